/*
 * Holds a times value and a list of image details, each with its own times, score, image link and
 * time string; the outer and inner times fields are independent, and nothing here ties them
 * together.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class GasScoreBean {

    private String times;
    /**
     * This is null when the input has no list, so iterate only after a null check.
     */
    private List<ImgDetails> imgDetails;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<ImgDetails> getImgDetails() {
        return imgDetails;
    }

    public void setImgDetails(List<ImgDetails> imgDetails) {
        this.imgDetails = imgDetails;
    }

    public static class ImgDetails {

        private String times;
        /**
         * The score stays text, so parse it before doing arithmetic on it.
         */
        private String score;
        private String imgUrl;
        private String defecateTime;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDefecateTime() {
            return defecateTime;
        }

        public void setDefecateTime(String defecateTime) {
            this.defecateTime = defecateTime;
        }
    }
}
