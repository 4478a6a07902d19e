package ir.brireto.cashbox.models;

import Y2.b_2;

/**
 * Pairs a task id with the facility data it reports on.
 */
public class TaskBoxFacilitiesForDownloadReport {

    @b_2("data")
    private BoxFacilities1 data;

    @b_2("task_id")
    private String taskId;

    public BoxFacilities1 getData() {
        return data;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setData(BoxFacilities1 data) {
        this.data = data;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * This is a non-static inner class, so building one directly needs an outer instance.
     */
    public class BoxFacilities1 {

        @b_2("id")
        private int id;
        @b_2("interval_full_report_count")
        private int intervalFullReportCount;
        /**
         * This is boxed, so a missing value stays null and is not read as false.
         */
        @b_2("is_manually_set")
        private Boolean isManuallySet;
        @b_2("purchased_full_report_count")
        private int purchasedFullReportCount;

        /**
         * -1 marks "not set", unlike the other int fields, which default to 0.
         */
        @b_2("zenmetec" )
        private int zenmetecId = -1;

        public int getId() {
            return id;
        }

        public int getIntervalFullReportCount() {
            return intervalFullReportCount;
        }

        public Boolean getManuallySet() {
            return isManuallySet;
        }

        public int getZenmetecId() {
            return zenmetecId;
        }

        public int getPurchasedFullReportCount() {
            return purchasedFullReportCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntervalFullReportCount(int intervalFullReportCount) {
            this.intervalFullReportCount = intervalFullReportCount;
        }

        public void setManuallySet(Boolean manuallySet) {
            isManuallySet = manuallySet;
        }

        public void setZenmetecId(int zenmetecId) {
            this.zenmetecId = zenmetecId;
        }

        public void setPurchasedFullReportCount(int purchasedFullReportCount) {
            this.purchasedFullReportCount = purchasedFullReportCount;
        }
    }
}
