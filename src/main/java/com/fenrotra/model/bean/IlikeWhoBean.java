/*
 * Holds one page of likes as parsed JSON: code, then data, then one DataBean per like, each
 * linking two UsersBean records. The same shape serves both directions, so a caller picks users or
 * usersI according to which side of the like it wants to show.
 */
package com.fenrotra.model.bean;

import java.util.List;

/**
 * 我喜欢谁 / 谁喜欢我 (one page). Each entry is a like: users is the person liked, usersI the
 * person who likes.
 */
public class IlikeWhoBean {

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
         * One like.
         */
        public static class DataBean {
            /**
             * The like's own id is an int, unlike the people's string ids.
             */
            private int id;
            /**
             * Both sides share the UsersBean type, and either one stays null if the response omits
             * it, since neither field has an initializer.
             */
            private UsersBean users;
            private UsersBean usersI;
            private String likeTime;

            public int getId() {
                return id;
            }

            public UsersBean getUsers() {
                return users;
            }

            public UsersBean getUsersI() {
                return usersI;
            }

            public String getLikeTime() {
                return likeTime;
            }
        }

        /**
         * A person of a like.
         */
        public static class UsersBean {
            private String id;
            private String avatar;
            private String live;
            private String nickname;
            private String isVip;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLive() {
                return live;
            }

            public String getNickname() {
                return nickname;
            }

            public String getIsVip() {
                return isVip;
            }
        }
    }
}
