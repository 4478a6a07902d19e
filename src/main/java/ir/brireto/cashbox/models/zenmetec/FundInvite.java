package ir.brireto.cashbox.models.zenmetec;

import json.JsonKey;

public class FundInvite {
    @JsonKey("code")
    private String code;

    @JsonKey("text")
    private String text;

    @JsonKey("reach")
    private Reach reach;

    @JsonKey("stats")
    private Stats stats;

    @JsonKey("urls")
    private Urls urls;

    public String getCode() {
        return code;
    }

    /**
     * Returns an empty object instead of null, so its counts read as 0.
     */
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
     * Rounded percentage of messenger reach. Example: 2 of 3 gives 66.67, which rounds to 67. A
     * total of 0 or less returns 0 instead of dividing.
     */
    public int messengerPercent() {
        Reach reach = getReach();
        if (reach.total <= 0) return 0;
        return (int) Math.round(reach.messenger * 100.0 / reach.total);
    }

    /**
     * Requires some "off" reach and messenger below 80% of total. With total 10, messenger 7 shows
     * the card and 8 does not.
     */
    public boolean showsCard() {
        Reach reach = getReach();
        return reach.off > 0 && reach.messenger < reach.total * 0.8;
    }

    public static class Reach {
        @JsonKey("messenger")
        private int messenger;
        @JsonKey("off")
        private int off;
        @JsonKey("total")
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
        @JsonKey("landing_views")
        private int landingViews;

        @JsonKey("opened")
        private int opened;

        @JsonKey("joined")
        private int joined;

        public int getJoined() {
            return joined;
        }

        public int getOpened() {
            return opened;
        }
    }

    /**
     * Only web is read by this class. eitaa and bale have no getters.
     */
    public static class Urls {
        @JsonKey("web")
        private String web;

        @JsonKey("eitaa")
        private String eitaa;

        @JsonKey("bale")
        private String bale;
    }
}
