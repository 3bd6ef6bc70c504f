/*
 * A mutable holder for the meet-screen filter, saved as JSON and read back later. Each choice
 * pairs a label with its code, except the two ages, which are plain strings.
 */
package com.fenrotra.model.bean;

/**
 * 遇见筛选条件, kept as JSON in SpUtils "meetScreenContent".
 */
public class SaveScreenBean {

    /**
     * Every field starts as "", so a filter with nothing chosen still holds non-null values, and
     * equals("") tests mean the field was not set.
     */
    private String live = "";
    /**
     * The setters don't link a label with its code, so setting only one of them leaves the pair
     * out of step.
     */
    private String liveCode = "";
    /**
     * Nothing here checks that startAges is at most endAges, or that either one is numeric.
     */
    private String startAges = "";
    private String endAges = "";
    private String isMarry = "";
    private String isMarryCode = "";
    private String education = "";
    private String educationCode = "";

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getStartAges() {
        return startAges;
    }

    public void setStartAges(String startAges) {
        this.startAges = startAges;
    }

    public String getEndAges() {
        return endAges;
    }

    public void setEndAges(String endAges) {
        this.endAges = endAges;
    }

    public String getIsMarry() {
        return isMarry;
    }

    public void setIsMarry(String isMarry) {
        this.isMarry = isMarry;
    }

    public String getIsMarryCode() {
        return isMarryCode;
    }

    public void setIsMarryCode(String isMarryCode) {
        this.isMarryCode = isMarryCode;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }
}
