/*
 * Maps a JSON page whose "results" array holds exit requests, each a RequestModel with a
 * description, numeric ids and a status string. Gson fills the annotated fields by their JSON
 * keys. The user name has no key of its own, so callers fill it through its setter. Every field
 * has a getter and a setter.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExitRequestList {
    @SerializedName("results")
    private ArrayList<ExitRequestList.RequestModel> results;

    public ArrayList<ExitRequestList.RequestModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<ExitRequestList.RequestModel> results) {
        this.results = results;
    }

    /**
     * A non-static inner class. Each instance is tied to an enclosing ExitRequestList.
     */
    public class RequestModel {
        /**
         * The key is spelled "discription" to match the JSON, so correcting the spelling here
         * would stop the field from being filled.
         */
        @SerializedName("discription")
        private String discription;

        /**
         * These int ids read as 0 when the key is missing or null in the JSON.
         */
        @SerializedName("zenmetec")
        private int zenmetec;
        @SerializedName("requesting_user")
        private int requesting_user;
        private String requestUserName;
        @SerializedName("status")
        private String status;
        @SerializedName("rejecter")
        private int rejecter;
        @SerializedName("acceptor")
        private int acceptor;

        public int getAcceptor() {
            return acceptor;
        }

        public String getDiscription() {
            return discription;
        }

        public int getZenmetec() {
            return zenmetec;
        }

        public int getRejecter() {
            return rejecter;
        }

        public String getRequestUserName() {
            return requestUserName;
        }

        public int getRequesting_user() {
            return requesting_user;
        }

        public String getStatus() {
            return status;
        }

        public void setAcceptor(int acceptor) {
            this.acceptor = acceptor;
        }

        public void setDiscription(String discription) {
            this.discription = discription;
        }

        public void setZenmetec(int zenmetec) {
            this.zenmetec = zenmetec;
        }

        public void setRejecter(int rejecter) {
            this.rejecter = rejecter;
        }

        public void setRequestUserName(String requestUserName) {
            this.requestUserName = requestUserName;
        }

        public void setRequesting_user(int requesting_user) {
            this.requesting_user = requesting_user;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
