/*
 * Holds a point total and two task lists. Each task has a name, a point value and a done flag, all
 * stored as strings. The total is stored as given and is never summed from the task points here.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class MyCoinsBean {

    private String totalPoint;
    /**
     * DailyTaskBean and OtherTaskBean have the same three fields but are distinct types. A list of
     * one cannot be assigned to the other's field without converting each item.
     */
    private List<DailyTaskBean> dailyTask;
    private List<OtherTaskBean> otherTask;

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public List<DailyTaskBean> getDailyTask() {
        return dailyTask;
    }

    public void setDailyTask(List<DailyTaskBean> dailyTask) {
        this.dailyTask = dailyTask;
    }

    public List<OtherTaskBean> getOtherTask() {
        return otherTask;
    }

    public void setOtherTask(List<OtherTaskBean> otherTask) {
        this.otherTask = otherTask;
    }

    public static class DailyTaskBean {

        private String taskName;
        /**
         * point is text, so adding task points needs parsing. Non-numeric or null values are not
         * rejected here.
         */
        private String point;
        /**
         * isDone is a String flag with no limit on its values, so checks compare text. Null means
         * it was never set.
         */
        private String isDone;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getIsDone() {
            return isDone;
        }

        public void setIsDone(String isDone) {
            this.isDone = isDone;
        }
    }

    public static class OtherTaskBean {

        private String taskName;
        private String point;
        private String isDone;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getIsDone() {
            return isDone;
        }

        public void setIsDone(String isDone) {
            this.isDone = isDone;
        }
    }
}
