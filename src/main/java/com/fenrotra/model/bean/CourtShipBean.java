/*
 * Holds one page of the courtship list as parsed JSON, nested as code, then data, then one
 * DataBean per person. Callers go from getCode() to getData() and read each person's fields; setId
 * and setIdea are the only ways to change a parsed entry.
 */
package com.fenrotra.model.bean;

import java.util.List;

/**
 * 征婚列表 (one page).
 */
public class CourtShipBean {

    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    /**
     * The page.
     */
    public static class CodeBean {
        /**
         * No initializer, so a missing list is null, which differs from an empty page for callers.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A person with a declaration.
         */
        public static class DataBean {
            private String id;
            private String avatar;
            private String nickname;
            private String education;
            /**
             * Height and weight are strings, so any unit or formatting is whatever the response
             * sent.
             */
            private String height;
            private String weight;
            private String live;
            private String idea;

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

            public String getEducation() {
                return education;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getLive() {
                return live;
            }

            public String getIdea() {
                return idea;
            }

            public void setIdea(String idea) {
                this.idea = idea;
            }
        }
    }
}
