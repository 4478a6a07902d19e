package ir.brireto.cashbox.models;

import Y2.b_2;

public class BulletinReach {

    @b_2("total")
    private int total;
    @b_2("app_only")
    private int appOnly;
    @b_2("messenger")
    private int messenger;
    @b_2("sms_available")
    private boolean smsAvailable;
    @b_2("sms_count")
    private int smsCount;

    public BulletinReach() {
    }

    public int getAppOnly() {
        return appOnly;
    }

    public int getMessenger() {
        return messenger;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSmsAvailable() {
        return smsAvailable;
    }

    /**
     * SMS is offered only when it is available and the count is above zero. For example, available
     * with a count of 0 gives false.
     */
    public boolean offersSms() {
        return smsAvailable && smsCount > 0;
    }
}
