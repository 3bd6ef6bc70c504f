package com.fenrotra.model.bean;

import java.util.List;

/**
 * 我喜欢谁 / 谁喜欢我 (one page). Each entry is a like: users is the person liked, usersI the
 * person who likes.
 */
public class IlikeWhoBean {

    private String status;
    private String msg;
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }

    /**
     * The page.
     */
    public static class CodeBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One like.
         */
        public static class DataBean {
            private int id;
            private UsersBean users;
            private UsersBean usersI;
            private String likeTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public UsersBean getUsers() {
                return users;
            }

            public void setUsers(UsersBean users) {
                this.users = users;
            }

            public UsersBean getUsersI() {
                return usersI;
            }

            public void setUsersI(UsersBean usersI) {
                this.usersI = usersI;
            }

            public String getLikeTime() {
                return likeTime;
            }

            public void setLikeTime(String likeTime) {
                this.likeTime = likeTime;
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

            public void setId(String id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLive() {
                return live;
            }

            public void setLive(String live) {
                this.live = live;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getIsVip() {
                return isVip;
            }

            public void setIsVip(String isVip) {
                this.isVip = isVip;
            }
        }
    }
}
