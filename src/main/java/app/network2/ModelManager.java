/*
 * Keeps the app's in-memory model (user, wallet, client, cashboxes, money pools, gateways, banks,
 * shares, service packages and extras) in one lazily created shared instance. Most update methods
 * take incoming objects and copy each into a new model object through its update method, rather
 * than storing the inputs. Most setters clear and refill the same final containers, so lists
 * returned by getters stay the ones the manager edits. clearAll empties everything and drops the
 * instance, so the next getInstance call builds a fresh manager.
 */
package app.network2;

import logging.Logger2;
import app.network.JsonHelper;
import ir.brireto.cashbox.models.Bank;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.CashboxTransaction;
import ir.brireto.cashbox.models.Client;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.Wallet;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Period;
import ir.brireto.cashbox.models.cashbox.Winner;
import ir.brireto.cashbox.models.zenmetec.LoanGrant;
import ir.brireto.cashbox.models.zenmetec.LoanRequest;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModelManager {

    /**
     * Stored by reference from setPendingItems and stays null until that is called; clearAll does
     * not touch it.
     */
    private ArrayList pendingItems;
    private final ArrayList<Zenmetec> moneypools;
    private final ArrayList<Cashbox> activeCashboxes;
    private final ArrayList<Cashbox> allCashboxes;
    private final ArrayList<GateWay> gateways;
    private final ArrayList history;
    private final ArrayList<Bank> banks;
    private final ArrayList<ServicePackage> servicePackages;
    private final HashMap extras;
    private final User user;
    private static ModelManager instance;
    private String sessionToken;
    private int selectedIndex;
    /**
     * Not final, unlike the other lists: updateShares with clear=true swaps in the caller's list,
     * so a list fetched earlier from getShares stops tracking the manager.
     */
    private ArrayList shares;
    private Client client;
    private Wallet wallet;
    private Cashbox currentCashbox;

    /**
     * The user is final and initialised once here, and the wallet starts as a fresh Wallet; after
     * clearAll only a new instance gets them back.
     */
    private ModelManager() {
        moneypools = new ArrayList();
        activeCashboxes = new ArrayList();
        allCashboxes = new ArrayList();
        gateways = new ArrayList();
        history = new ArrayList();
        shares = new ArrayList();
        banks = new ArrayList();
        servicePackages = new ArrayList();
        extras = new HashMap();
        user = new User();
        user.init();
        wallet = new Wallet();
    }

    public static ModelManager getInstance() {
        if (instance == null) {
            instance = new ModelManager();
        }
        return instance;
    }

    public ArrayList getServicePackages() {
        return servicePackages;
    }

    /**
     * Returns copies, not the stored banks: each card-supporting bank goes through a JSON round
     * trip via JsonHelper, so callers can edit or reorder the result without touching the stored
     * list. The copies are sorted by name with String.compareTo, which orders by character code,
     * so uppercase names come before lowercase ones.
     */
    public ArrayList<Bank> getCardBanks() {
        ArrayList<Bank> cardBanks = new ArrayList<>();
        for (Bank b : banks) {
            if (b.isCardSupport()) {
                cardBanks.add(JsonHelper.getInstance().fromJson(JsonHelper.getInstance().toJson(b), Bank.class));
            }
        }
        Collections.sort(cardBanks, (lhs, rhs) -> {
            return lhs.getName().compareTo(rhs.getName());
        });
        return cardBanks;
    }

    public ArrayList getShares() {
        return shares;
    }

    public User getUser() {
        return user;
    }

    public long getBalance() {
        return wallet.getBalance();
    }

    public void setBanks(ArrayList<Bank> banks) {
        this.banks.clear();
        this.banks.addAll(banks);
    }

    /**
     * Passing getExtras() back in would empty the map, since it is cleared before copying.
     */
    public void setExtras(Map extras) {
        this.extras.clear();
        this.extras.putAll(extras);
    }

    /**
     * Passing getServicePackages() back in would empty the list, since it is cleared before
     * copying.
     */
    public void setServicePackages(ArrayList<ServicePackage> packages) {
        this.servicePackages.clear();
        this.servicePackages.addAll(packages);
    }

    /**
     * After this, wallet is null on this object, so getBalance and setBalance need the fresh
     * instance from getInstance; holders of the old reference keep seeing the emptied lists.
     * Static state in LoanRequest and LoanGrant is cleared too. sessionToken, selectedIndex and
     * pendingItems are not reset but go away with the dropped instance.
     */
    public void clearAll() {
        LoanRequest.clearAll();
        LoanGrant.clearAll();
        user.logout();
        moneypools.clear();
        activeCashboxes.clear();
        allCashboxes.clear();
        gateways.clear();
        history.clear();
        shares.clear();
        banks.clear();
        servicePackages.clear();
        extras.clear();
        client = null;
        wallet = null;
        currentCashbox = null;
        instance = null;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public void setPendingItems(ArrayList pendingItems) {
        this.pendingItems = pendingItems;
    }

    /**
     * With append false the cashbox's member list is emptied first; with true the copies are added
     * after the existing members.
     */
    public void updateMembers(int cashboxId, ArrayList<Member> members, boolean append) {
        Cashbox cashbox = getCashboxById(cashboxId);
        // A cashbox no longer in the active list has nowhere to keep them.
        if (cashbox == null) return;

        if (!append) {
            cashbox.getMembers().clear();
        }

        for (int i = 0; i < members.size(); i++) {
            Member member = new Member();
            member.update(members.get(i));
            cashbox.addMember(member);
        }
    }

    /**
     * The list is emptied before copying; if a copy throws, the error is only logged and the items
     * copied before it stay.
     */
    public void updateCashboxTransactions(int cashboxId, ArrayList<CashboxTransaction> items) {
        Cashbox cashbox = getCashboxById(cashboxId);
        cashbox.getCashboxTransactionList().clear();
        try {
            for (int i = 0; i < items.size(); i++) {
                CashboxTransaction item = new CashboxTransaction();
                item.update(items.get(i));
                cashbox.getCashboxTransactionList().add(item);
            }
        } catch (Exception ex) {

            Logger2.tag("ModelManager").log(ex.toString());
        }
    }

    /**
     * Resets every member's won share, then walks the winner list and calls decNonWonShare on each
     * winner's member, so a member matched by two winners is decremented twice. Winners with no
     * matching member are skipped.
     */
    public void resetWonShares(int cashboxId) {
        Cashbox cashbox = getCashboxById(cashboxId);
        if (cashbox == null) return;
        for (int j = 0; j < cashbox.getMembers().size(); j++) {
            Member member = cashbox.getMembers().get(j);
            member.resetWonShare();
        }

        for (int i = 0; i < cashbox.getWinnerList().size(); i++) {
            Winner w = cashbox.getWinnerList().get(i);
            Member winnerMember = cashbox.findWinnerMember(w);
            if (winnerMember != null) {
                winnerMember.decNonWonShare();
            }
        }
    }

    /**
     * The client is created once and then updated in place, so a reference taken from getClient
     * stays current.
     */
    public void updateClient(Client item) {
        if (client == null) {
            client = new Client();
        }
        client.update(item);
    }

    /**
     * Null or empty input leaves the current gateways unchanged instead of clearing them.
     */
    public void updateGateways(ArrayList<GateWay> gateways) {
        if (gateways != null && !gateways.isEmpty()) {
            this.gateways.clear();
            for (int i = 0; i < gateways.size(); i++) {
                GateWay item = new GateWay();
                item.update(gateways.get(i));
                this.gateways.add(item);
            }
        }
    }

    /**
     * clear=true adopts the caller's list itself, so later edits to it show through getShares;
     * clear=false appends into the current list.
     */
    public void updateShares(ArrayList shares, boolean clear) {
        if (clear) {
            this.shares = shares;
        } else {
            this.shares.addAll(shares);
        }
    }

    public void setBalance(long balance) {
        wallet.setBalance(balance);
    }

    /**
     * Each winner is built against its cashbox before update copies the fields in; the old winners
     * are discarded first.
     */
    public void updateWinners(int cashboxId, ArrayList<Winner> winners) {

        Cashbox cashbox = getCashboxById(cashboxId);
        if (cashbox == null) return;

        cashbox.getWinnerList().clear();

        for (int i = 0; i < winners.size(); i++) {
            Winner winner = new Winner(cashbox);
            winner.update(winners.get(i));
            cashbox.getWinnerList().add(winner);
        }

    }

    /**
     * Stores the given object itself, not a copy, and only when it has a period, the same filter
     * updateActiveCashboxes applies.
     */
    public void addActiveCashbox(Cashbox cashbox) {
        if (cashbox.getPeriod() != null) {
            activeCashboxes.add(cashbox);
        }
    }

    /**
     * Copies the item into a new Zenmetec, appends it and returns the stored copy, not the
     * argument.
     */
    public Zenmetec addZenmetec(Zenmetec item) {
        Zenmetec zenmetec = new Zenmetec();
        zenmetec.update(item);
        moneypools.add(zenmetec);
        return zenmetec;
    }

    /**
     * A null slug returns null without searching; otherwise the first bank whose slug equals it
     * gives the name, else null.
     */
    public String getBankNameBySlug(String slug) {
        if (slug == null) {
            return null;
        }
        for (Bank b : banks) {
            if (slug.equals(b.getSlug())) {
                return b.getName();
            }
        }
        return null;
    }

    /**
     * Builds a detached cashbox without adding it to any list. resId becomes the image only when
     * file is null. The schedule goes into a new Period: dayOfPeriod sets the draw day and maxRent
     * the number of loans.
     */
    public Cashbox createCashbox(String name, int resId, File file, long shareValue, String interval, int dayOfPeriod, int maxRent) {
        Cashbox cashbox = new Cashbox();
        cashbox.setName(name);
        if (file == null) {
            cashbox.setImageId(resId);
        }
        Period period = new Period();
        period.setShareValue(shareValue);
        period.setInterval(interval);
        period.setDayOfDraw(dayOfPeriod);
        period.setNumberOfLoans(maxRent);
        cashbox.setPeriod(period);
        return cashbox;
    }

    /**
     * Rebuilds the list from copies, keeping only cashboxes whose copy has a period. A failure
     * midway is logged and leaves the cashboxes copied before it.
     */
    public void updateActiveCashboxes(ArrayList<Cashbox> cashboxes) {

        activeCashboxes.clear();
        try {
            for (int i = 0; i < cashboxes.size(); i++) {
                Cashbox item = new Cashbox();
                item.update(cashboxes.get(i), true, true, false);
                if (item.getPeriod() != null) {
                    activeCashboxes.add(item);
                }
            }
        } catch (Exception ex) {

            Logger2.tag("ModelManager").log(ex.toString());
        }
    }

    /**
     * Unlike updateActiveCashboxes, every cashbox is kept and there is no catch, so an exception
     * reaches the caller after the list was cleared and partly refilled. The update flags passed
     * also differ.
     */
    public void updateAllCashboxes(ArrayList<Cashbox> cashboxes) {

        allCashboxes.clear();

        for (int i = 0; i < cashboxes.size(); i++) {
            Cashbox item = new Cashbox();
            item.update(cashboxes.get(i), true, false, true);
            allCashboxes.add(item);
        }
    }

    /**
     * Copies each entry through addZenmetec. Errors are logged and leave a partial list.
     */
    public void updateMoneypools(ArrayList<Zenmetec> moneypools) {

        this.moneypools.clear();
        try {
            for (int i = 0; i < moneypools.size(); i++) {
                addZenmetec(moneypools.get(i));
            }
        } catch (Exception ex) {

            Logger2.tag("ModelManager").log(ex.toString());
        }
    }

    /**
     * Delegates to the user; the result for an unknown id is whatever User.getBankAccountById
     * gives.
     */
    public BankAccount getBankAccount(int id) {
        return user.getBankAccountById(id);
    }

    /**
     * Falls back to currentCashbox when no active cashbox has this id; nothing sets it, so that
     * gives null.
     */
    public Cashbox getCashboxById(int id) {
        for (int i = 0; i < activeCashboxes.size(); i++) {
            if (activeCashboxes.get(i).getId() == id) {
                return activeCashboxes.get(i);
            }
        }
        return currentCashbox;
    }

    public ArrayList<Cashbox> getActiveCashboxes() {
        return activeCashboxes;
    }

    /**
     * Creates an empty Client on first use, so this never returns null.
     */
    public Client getClient() {
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    /**
     * The first gateway flagged default decides the result. Example: for [A, B default, C default]
     * this gives B's id; with none flagged it returns -1.
     */
    public int getDefaultGatewayId() {
        for (int i = 0; i < gateways.size(); i++) {
            if (gateways.get(i).isDefault()) {
                return gateways.get(i).getId();
            }
        }
        return -1;
    }

    /**
     * Same search, but falls back to 0, so an empty list or no default both yield index 0, which
     * cannot be told apart from a default at position 0.
     */
    public int getDefaultGatewayIndex() {
        for (int i = 0; i < gateways.size(); i++) {
            if (gateways.get(i).isDefault()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as getDefaultGatewayId, falling back to null when no gateway is flagged default.
     */
    public String getDefaultGatewayCode() {
        for (int i = 0; i < gateways.size(); i++) {
            if (gateways.get(i).isDefault()) {
                return gateways.get(i).getUniqueCode();
            }
        }
        return null;
    }

    public HashMap getExtras() {
        return extras;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public ArrayList<GateWay> getGateways() {
        return gateways;
    }

    /**
     * Searches only allCashboxes, with no fallback: an unknown id returns null.
     */
    public Cashbox getAllCashboxById(int id) {
        for (int i = 0; i < allCashboxes.size(); i++) {
            if (allCashboxes.get(i).getId() == id) {
                return allCashboxes.get(i);
            }
        }
        return null;
    }

    public ArrayList<Cashbox> getAllCashboxes() {
        return allCashboxes;
    }

    public int getSelectedIndex() {

        return selectedIndex;
    }

    public ArrayList getPendingItems() {
        return pendingItems;
    }

    /**
     * Linear search by id; returns null when no money pool matches.
     */
    public Zenmetec getZenmetecById(int zenmetecId) {
        for (int i = 0; i < moneypools.size(); i++) {
            if (moneypools.get(i).getId() == zenmetecId) {
                return moneypools.get(i);
            }
        }
        return null;
    }

    public ArrayList<Zenmetec> getMoneypools() {
        return moneypools;
    }

    /**
     * Matches on getPk(), returning the first package with that value, or null.
     */
    public ServicePackage getServicePackageByPk(int pk) {
        for (int i = 0; i < servicePackages.size(); i++) {
            if (servicePackages.get(i).getPk() == pk) {
                return servicePackages.get(i);
            }
        }
        return null;
    }

}
