/*
 * Gson model for a response carrying a task id and a nested record of an id, two counts, a manual
 * flag and a zenmetec id, each field mapped by its SerializedName key. The getters and setters
 * only read and write fields; nothing is computed.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class TaskBoxFacilitiesForDownloadReport {

    @SerializedName("data")
    private BoxFacilities1 data;

    @SerializedName("task_id")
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
     * Static, so Gson builds it with its constructor and the field initializers below run.
     */
    public static class BoxFacilities1 {

        @SerializedName("id")
        private int id;
        @SerializedName("interval_full_report_count")
        private int intervalFullReportCount;
        @SerializedName("is_manually_set")
        private Boolean isManuallySet;
        @SerializedName("purchased_full_report_count")
        private int purchasedFullReportCount;

        @SerializedName("zenmetec" )
        private int zenmetecId = -1;

        public int getId() {
            return id;
        }

        public int getIntervalFullReportCount() {
            return intervalFullReportCount;
        }

        /**
         * May return null; unboxing it into a boolean would then throw.
         */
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
