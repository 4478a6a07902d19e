/*
 * Describes a fund invitation: its code, share text, reach counts, view and join stats, and web
 * link. Getters replace a missing text, reach, stats or URL with an empty value. Two helpers use
 * the reach counts to get the share through the messenger channel and to decide whether a card is
 * shown.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

public class FundInvite {
    @SerializedName("code")
    private String code;

    @SerializedName("text")
    private String text;

    @SerializedName("reach")
    private Reach reach;

    @SerializedName("stats")
    private Stats stats;

    @SerializedName("urls")
    private Urls urls;

    public String getCode() {
        return code;
    }

    public Reach getReach() {
        return reach == null ? new Reach() : reach;
    }

    public Stats getStats() {
        return stats == null ? new Stats() : stats;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getWebUrl() {
        return urls == null || urls.web == null ? "" : urls.web;
    }

    /**
     * Guards against dividing by zero. A total of 0 gives 0. For example, 3 of 8 gives 37.5, which
     * rounds to 38.
     */
    public int messengerPercent() {
        Reach reach = getReach();
        if (reach.total <= 0) return 0;
        return (int) Math.round(reach.messenger * 100.0 / reach.total);
    }

    /**
     * True only when some reach is "off" and the messenger count is below 80% of the total. For
     * example, total 10, messenger 7 and off 1 gives 7 < 8.0, which is true.
     */
    public boolean showsCard() {
        Reach reach = getReach();
        return reach.off > 0 && reach.messenger < reach.total * 0.8;
    }

    public static class Reach {
        @SerializedName("messenger")
        private int messenger;
        @SerializedName("off")
        private int off;
        @SerializedName("total")
        private int total;

        public int getMessenger() {
            return messenger;
        }

        public int getOff() {
            return off;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class Stats {
        @SerializedName("landing_views")
        private int landingViews;

        @SerializedName("opened")
        private int opened;

        @SerializedName("joined")
        private int joined;

        public int getJoined() {
            return joined;
        }

        public int getOpened() {
            return opened;
        }
    }

    /**
     * Gson fills all three links, but only web is read, through getWebUrl().
     */
    public static class Urls {
        @SerializedName("web")
        private String web;

        @SerializedName("eitaa")
        private String eitaa;

        @SerializedName("bale")
        private String bale;
    }
}
