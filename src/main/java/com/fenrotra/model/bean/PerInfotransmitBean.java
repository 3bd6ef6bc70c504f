/*
 * A mutable holder of thirteen profile fields, all strings, which code fills with setters and
 * reads back with getters. It does no checking or conversion, and every field is null until it is
 * set.
 */
package com.fenrotra.model.bean;

/**
 * 个人资料页的默认值 (client side).
 */
public class PerInfotransmitBean {

    /**
     * Names here differ from PersonalInfoBean.CodeBean's (livecity vs live, wxid vs wechat,
     * profession vs occupation, birthday vs birthdate, ismarry vs marry, havehouse vs house,
     * lovewords vs idea), so copying between the two cannot rely on matching names.
     */
    private String livecity;
    private String nickname;
    private String wxid;
    private String profession;
    /**
     * The birthday is a plain string, so its format is whatever the caller sets; nothing here
     * parses it.
     */
    private String birthday;
    private String hometown;
    private String ismarry;
    private String education;
    /**
     * Height, weight and income are strings too, so an empty or non-numeric value passes through
     * unchanged.
     */
    private String height;
    private String weight;
    private String income;
    private String havehouse;
    private String lovewords;

    public String getLivecity() {
        return livecity;
    }

    public void setLivecity(String livecity) {
        this.livecity = livecity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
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

    public String getHavehouse() {
        return havehouse;
    }

    public void setHavehouse(String havehouse) {
        this.havehouse = havehouse;
    }

    public String getLovewords() {
        return lovewords;
    }

    public void setLovewords(String lovewords) {
        this.lovewords = lovewords;
    }
}
