/*
 * Holds one page of the meet list as parsed JSON, nested as code, then data, then one DataBean per
 * person. It is what MeetPresenter passes to the view's showList, and all its fields are read-only
 * after parsing.
 */
package com.fenrotra.model.bean;

import java.util.List;

/**
 * 遇见列表 (one page).
 */
public class MeetBean {

    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    /**
     * The page.
     */
    public static class CodeBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A person.
         */
        public static class DataBean {
            private String id;
            private String avatar;
            /**
             * Starts as "" rather than null, so an equals() call on it works when parsing leaves
             * it unset.
             */
            private String isVip = "";
            private String live;
            private String nickname;
            /**
             * Age is an int, so a missing value reads as 0.
             */
            private int age;
            private String education;
            private String marry;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIsVip() {
                return isVip;
            }

            public String getLive() {
                return live;
            }

            public String getNickname() {
                return nickname;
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
        }
    }
}
