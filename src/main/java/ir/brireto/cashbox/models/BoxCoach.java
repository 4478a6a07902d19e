/*
 * A plain data holder kept whole by @Keep. Five numbers, two info strings and a list of
 * BoxCoachItem entries are set through the constructor and can be read or replaced one by one
 * through getters and setters.
 */
package ir.brireto.cashbox.models;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BoxCoach {
    private int vector;

    private int month;

    private long balance;

    private long capital;

    private int memberCount;

    private String firstMoreInfo;
    private String secondMoreInfo;


    /**
     * Holds the caller's list object itself, so changes the caller makes later show up here.
     */
    private List<BoxCoachItem> items;

    /**
     * Takes every field at once. Numbers are stored as given, with no range checks.
     */
    public BoxCoach(int vector,int month,long balance,long capital, int memberCount, String firstMoreInfo, String secondMoreInfo, List<BoxCoachItem> items) {
        this.vector = vector;
        this.month = month;
        this.balance = balance;
        this.capital = capital;
        this.memberCount = memberCount;
        this.firstMoreInfo = firstMoreInfo;
        this.secondMoreInfo = secondMoreInfo;
        this.items = items;
    }

    public long getBalance() {
        return balance;
    }

    public long getCapital() {
        return capital;
    }

    public String getFirstMoreInfo() {
        return firstMoreInfo;
    }

    public List<BoxCoachItem> getItems() {
        return items;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getMonth() {
        return month;
    }

    public String getSecondMoreInfo() {
        return secondMoreInfo;
    }

    public int getVector() {
        return vector;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setCapital(long capital) {
        this.capital = capital;
    }

    public void setFirstMoreInfo(String firstMoreInfo) {
        this.firstMoreInfo = firstMoreInfo;
    }

    /**
     * Swaps the whole list reference. The old list is not changed.
     */
    public void setItems(List<BoxCoachItem> items) {
        this.items = items;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSecondMoreInfo(String secondMoreInfo) {
        this.secondMoreInfo = secondMoreInfo;
    }

    public void setVector(int vector) {
        this.vector = vector;
    }
}
