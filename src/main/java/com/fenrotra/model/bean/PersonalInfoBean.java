/*
 * Holds the profile response: status and msg describe the request, and code holds the profile
 * itself. Most profile fields are read-only, but nickname and the personal details from live to
 * idea have setters, so a caller can edit a parsed profile in place, and setCode replaces the
 * whole profile.
 */
package com.fenrotra.model.bean;

/**
 * 个人信息.
 */
public class PersonalInfoBean {

    /**
     * Starts as "" rather than null, so status.equals(...) works when the response leaves it out.
     */
    private String status = "";
    private String msg;
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }

    /**
     * A profile. avatarStatus is the literal true while no avatar was ever submitted, else an
     * object read as Headbean; idCard is null or an object read as IdCardDetailBean; live, marry,
     * education, income, house, hometown are display labels.
     */
    public static class CodeBean {
        /**
         * uuid (a string) and id (an int) are separate identifiers; the chat helper keys people by
         * uuid.
         */
        private String uuid;
        private int id;
        private String nickname;
        private String avatar;
        /**
         * Declared as Object because the same key holds either a boolean or an object, so callers
         * test the runtime type before converting it into a Headbean.
         */
        private Object avatarStatus;
        private String isVip;
        /**
         * The VIP end time is a string; nothing here parses it or compares it with the current
         * time.
         */
        private String vipEndTime;
        /**
         * The like counts are ints, so missing counts read as 0.
         */
        private int likeITotal;
        private int likeITotalDay;
        /**
         * A boxed Boolean, so null for an absent value stays distinct from false; unboxing it
         * without a null check throws NullPointerException.
         */
        private Boolean like;
        private int black;
        private String telephone;
        private int age;
        /**
         * Also declared as Object, so both null and an object fit; callers check for null before
         * converting it into an IdCardDetailBean.
         */
        private Object idCard;
        private String ipAddress;
        private String live;
        private String wechat;
        private String occupation;
        private String birthdate;
        private String hometown;
        private String marry;
        private String education;
        /**
         * Height and weight are strings like the other labels, so no numeric range is enforced
         * here.
         */
        private String height;
        private String weight;
        private String income;
        private String house;
        private String idea;

        public String getUuid() {
            return uuid;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Only nickname and the fields from live down have setters; uuid, id, avatar, the VIP
         * fields and the like fields can change only when setCode replaces the whole profile.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public Object getAvatarStatus() {
            return avatarStatus;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public int getLikeITotal() {
            return likeITotal;
        }

        public int getLikeITotalDay() {
            return likeITotalDay;
        }

        public Boolean getLike() {
            return like;
        }

        public int getBlack() {
            return black;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getAge() {
            return age;
        }

        public Object getIdCard() {
            return idCard;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getMarry() {
            return marry;
        }

        public void setMarry(String marry) {
            this.marry = marry;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getIdea() {
            return idea;
        }

        public void setIdea(String idea) {
            this.idea = idea;
        }
    }
}
