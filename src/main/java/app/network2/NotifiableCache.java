/*
 * Shared in-memory store of notifiable lists for cashboxes, money pools and pending items, plus
 * RxJava BehaviorSubjects that carry progress for cashboxes, money pools and members. Consumers
 * get these objects from the getters and observe them; clearAll empties the lists while every
 * holder keeps its reference.
 */
package app.network2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import ir.brireto.cashbox.models.Event;
import ir.brireto.cashbox.models.NotifiableArrayList;

public class NotifiableCache {


    private static NotifiableCache instance;
    private final NotifiableArrayList cashboxList;
    private final NotifiableArrayList zenmetecList;
    private final NotifiableArrayList pendingList;
    private final Event cashboxEvent;
    private final Event zenmetecEvent;
    private final BehaviorSubject cashboxProgress;
    private final BehaviorSubject zenmetecProgress;
    private final BehaviorSubject memberProgress;

    /**
     * The constructor is public, so new NotifiableCache() gives a separate set of lists and
     * subjects that getInstance callers never see. Subjects made by create() hold no value, so a
     * subscriber receives nothing until the first onNext, and after that gets the latest value on
     * subscribing.
     */
    public NotifiableCache() {
        this.cashboxList = new NotifiableArrayList();
        this.zenmetecList = new NotifiableArrayList();
        this.pendingList = new NotifiableArrayList();
        this.cashboxEvent = new Event();
        this.zenmetecEvent = new Event();
        this.cashboxProgress = BehaviorSubject.create();
        this.zenmetecProgress = BehaviorSubject.create();
        this.memberProgress = BehaviorSubject.create();
    }

    /**
     * Lazily creates the shared instance on the first call and returns it afterwards.
     */
    public static NotifiableCache getInstance() {
        if (instance == null) {
            instance = new NotifiableCache();
        }
        return instance;
    }

    /**
     * Empties the three lists in place. The events and subject fields are kept, and getters keep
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

    /** The lightbox messages waiting to be shown: the same list as getCashboxList(). */
    public NotifiableArrayList getLightboxMessages() {
        return cashboxList;
    }

    public BehaviorSubject getCashboxProgress() {
        return cashboxProgress;
    }

    public BehaviorSubject getMemberProgress() {
        return memberProgress;
    }

    public BehaviorSubject getZenmetecProgress() {
        return zenmetecProgress;
    }
}
