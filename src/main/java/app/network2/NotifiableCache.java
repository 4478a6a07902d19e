package app.network2;

import Y4.a_2;
import ir.brireto.cashbox.models.Event;
import ir.brireto.cashbox.models.NotifiableArrayList;

public class NotifiableCache {


    private static NotifiableCache instance;
    private final NotifiableArrayList cashboxList;
    private final NotifiableArrayList zenmetecList;
    private final NotifiableArrayList pendingList;
    private final Event cashboxEvent;
    private final Event zenmetecEvent;
    private final a_2 cashboxProgress;
    private final a_2 zenmetecProgress;
    private final a_2 memberProgress;

    /**
     * The constructor is public, so an instance made directly is separate from the one
     * getInstance() returns.
     */
    public NotifiableCache() {
        this.cashboxList = new NotifiableArrayList();
        this.zenmetecList = new NotifiableArrayList();
        this.pendingList = new NotifiableArrayList();
        this.cashboxEvent = new Event();
        this.zenmetecEvent = new Event();
        this.cashboxProgress = a_2.r();
        this.zenmetecProgress = a_2.r();
        this.memberProgress = a_2.r();
    }

    /**
     * Lazily created shared instance. Later calls return the same object.
     */
    public static NotifiableCache getInstance() {
        if (instance == null) {
            instance = new NotifiableCache();
        }
        return instance;
    }

    /**
     * Empties the three lists in place. The events and a_2 fields are kept, and getters keep
     * returning the same objects.
     */
    public void clearAll() {
        cashboxList.clear();
        zenmetecList.clear();
        pendingList.clear();
    }

    public NotifiableArrayList getZenmetecList() {
        return zenmetecList;
    }

    public NotifiableArrayList getCashboxList() {
        return cashboxList;
    }

    public a_2 getCashboxProgress() {
        return cashboxProgress;
    }

    public a_2 getMemberProgress() {
        return memberProgress;
    }

    public a_2 getZenmetecProgress() {
        return zenmetecProgress;
    }
}
