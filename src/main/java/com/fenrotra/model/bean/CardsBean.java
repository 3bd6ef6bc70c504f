/*
 * Holds one response of the card list as parsed JSON: code is a list of people, each read into a
 * CodeBean. Nothing here computes anything; callers read the getters once the private fields have
 * been filled, and setId is the only setter.
 */
package com.fenrotra.model.bean;

import java.util.List;

/**
 * 缘分卡片列表.
 */
public class CardsBean {

    /**
     * No initializer, so this stays null unless the parsed response fills it, and callers check
     * before iterating.
     */
    private List<CodeBean> code;

    public List<CodeBean> getCode() {
        return code;
    }

    /**
     * One card: a person.
     */
    public static class CodeBean {
        private String id;
        private String avatar;
        private String nickname;
        private String isVip;
        private int age;
        private String education;
        private String marry;
        private String live;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIsVip() {
            return isVip;
        }

        public int getAge() {
            return age;
        }

        public String getEducation() {
            return education;
        }

        public String getMarry() {
            return marry;
        }

        public String getLive() {
            return live;
        }
    }
}
