/*
 * Models a cashbox as a Box subclass: its joined and requested members, share groups, period and
 * current cycle, the user's own membership, and the lists used for drawing winners. Server data
 * arrives through the update methods, which copy each source element into new instances.
 * update(Cashbox, ...) also resets numberOfWinnersSelect from the period's number of loans. Prize,
 * loan value, remaining cycles and draw eligibility are computed on demand from period, membership
 * and balance. The manual-draw candidate list is cached in pureDrawables and rebuilt only after
 * setPureToNull.
 */
package ir.brireto.cashbox.models.cashbox;

import app.network.JsonHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import logging.Logger2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxShip;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.CashboxTransaction;

import java.util.ArrayList;
import java.util.List;

public class Cashbox extends Box {

    /**
     * Joined members. The winner lookups, share sums and flat indexing read this list, and
     * acceptRequestedMemberById moves entries into it.
     */
    private final ArrayList<Member> members = new ArrayList<>();

    /**
     * Filled only by updateNonZeroShareMembers from members. It does not follow later changes to
     * members until that method runs again.
     */
    private final ArrayList<Member> nonZeroShareMembers = new ArrayList<>();

    /**
     * Filled by updateNonZeroShareMembersExceptOwner with the members that method's condition
     * keeps. Like the list above, it is only refreshed when that method is called.
     */
    private final ArrayList<Member> nonZeroShareMembersExceptOwner = new ArrayList<>();

    /**
     * Share groups, rebuilt by updateShareGroups. Each copy there gets this cashbox through
     * addMembers before it is stored.
     */
    private final ArrayList<ShareGroup> shareGroups = new ArrayList<>();

    /**
     * Pending members. acceptRequestedMemberById moves one into members, and
     * removeRequestedMemberById drops one.
     */
    private final ArrayList<Member> requestedMembers = new ArrayList<>();

    // Cashbox Dashboard Parameters
    @SerializedName("manual_cashout")
    private boolean manualCashout;

    @SerializedName("can_add_more_than_100_memberships")
    private boolean canAddMoreThan100Membership;

    @SerializedName("editable_members")
    private boolean editableMembers;

    @SerializedName("custom_avatar")
    private String customAvatar;
    /**
     * Has no serialized name here. toJson sends image_id only while this is null.
     */
    private String imagePath;

    @SerializedName("bank_account_data")
    private BankAccount bankAccount;

    // Current Cashbox User Membership Information
    private Member member;
    @SerializedName("period")
    private Period period;

    /**
     * toJson writes this back as number_of_cycles only when the cashbox's own state is the draft
     * code.
     */
    @SerializedName("number_of_cycles")
    /*  This is only sent for drafts  */
    private int draftCycleCount;

    // Current Cycle Information
    @SerializedName("cycle")
    private Cycle currentCycle;

    // Winner List
    private final ArrayList<Winner> winnerList = new ArrayList<>();

    private final ArrayList<CashboxTransaction> cashboxTransactionList = new ArrayList<>();

    private final ArrayList<Member> drawMemberList = new ArrayList<>();

    /**
     * Manual draw slots. A membership id of -1 marks an empty slot, which
     * isAllWinnersSelectedInManualDraw and getPureManualDrawableMembers skip.
     */
    private final ArrayList<Winner> manualDrawWinners = new ArrayList<>();

    /**
     * Replaced wholesale by either fillDrawResultWinnerList overload. Each entry is a new Winner
     * built with this cashbox.
     */
    private final ArrayList<Winner> drawResultWinners = new ArrayList<>();

    @SerializedName("last_cycle_unpaid_winners")
    private ArrayList<LastCycleUnpaidWinner> lastCycleUnpaidWinners;

    @SerializedName("membership")
    private Membership membership;

    @SerializedName("period_index")
    private int periodIndex;

    /**
     * Cache for getPureManualDrawableMembers, where null means not built. After drawMemberList or
     * manualDrawWinners change, setPureToNull must be called, or the old list keeps being
     * returned.
     */
    private ArrayList<Member> pureDrawables = null;

    private List<Bulletin> bulletins;

    private final ArrayList<GroupPayMembership> groupPayMemberships = new ArrayList<>();

    // -1 means not set yet
    private int numberOfWinnersSelect = -1;

    /**
     * Pot of one cycle, computed as total shares times share value: 20 shares at 500000 give
     * 10000000. Returns 0 when no period is set.
     */
    private long getPrizeValue() {
        if (period == null) {
            return 0;
        } else {
            return period.getTotalShares() * period.getShareValue();
        }
    }

    /**
     * Counts members across every share group; the members list is not included.
     */
    private int getShareGroupsMemberSize() {
        int a = 0;
        for (int i = 0; i < shareGroups.size(); i++) {
            a += shareGroups.get(i).getMembers().size();
        }
        return a;
    }

    /**
     * Only the first requested member with this id moves to members. An unknown id leaves both
     * lists unchanged.
     */
    public void acceptRequestedMemberById(int id) {
        int index = -1;
        for (int i = 0; i < requestedMembers.size(); i++) {
            if (requestedMembers.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        members.add(requestedMembers.get(index));
        requestedMembers.remove(index);
    }

    public void addMember(Member member) {
        members.add(member);
    }

    public void addRequestedMember(Member member) {
        requestedMembers.add(member);
    }

    /**
     * Drawing needs all of the following: an owner membership, an active state, no unpaid winners
     * left from the last cycle, and a total balance exactly equal to total shares times share
     * value. Period is read only after the earlier checks pass, so it must be set by then.
     */
    public boolean canDraw() {
        return membership != null
                && membership.isRoleOwner()
                && isActiveState()
                && getLastCycleUnpaidWinners().size() <= 0
                && period.getTotalShares() * period.getShareValue() == getTotalBalance();
    }

    /**
     * Pads winnerList with placeholder winners (membership id -1) up to cycle index times loans
     * per cycle. For cycle 3 with 2 loans, a 4-entry list grows to 6. A list already at or above
     * that size is left unchanged.
     */
    public void expandDraftWinnerSize() {
        int x = period.getCycleIndex() * period.getNumberOfLoans();
        int i = winnerList.size();
        for (; i < x; i++) {
            Winner winner = new Winner(this);
            winner.setMembershipId(-1);
            winnerList.add(winner);
        }
    }

    /**
     * Each JSON element is parsed into a Winner and copied into a new Winner built with this
     * cashbox. An exception stops the loop and is logged, and the winners added so far are kept.
     */
    public void fillDrawResultWinnerList(JsonArray jsonArray) {
        try {
            drawResultWinners.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();
                Winner winner = new Winner(this);
                winner.update((Winner) JsonHelper.getInstance().fromJsonObject(object, Winner.class));
                drawResultWinners.add(winner);
            }
        } catch (Exception e) {
            Logger2.forTag("_draw").error(e.toString());
        }
    }

    /**
     * Compares the winner's membership id with member ids and returns the first match, or null if
     * there is none. findWinnerShareGroup does the same over share groups.
     */
    public Member findWinnerMember(Winner winner) {
        for (int i = 0; i < members.size(); i++) {
            if (winner.getMembershipId() == members.get(i).getId()) {
                return members.get(i);
            }
        }
        return null;
    }

    public ShareGroup findWinnerShareGroup(Winner winner) {
        for (int i = 0; i < shareGroups.size(); i++) {
            if (winner.getMembershipId() == shareGroups.get(i).getId()) {
                return shareGroups.get(i);
            }
        }
        return null;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    @Override
    public BoxShip getBoxShip() {
        // Built from the user's membership, so haveMembership() must be true. The third argument
        // is always an empty string.
        return new BoxShip(membership.getId(), membership.getName(), "", membership.getRole(), membership.getCreated());
    }

    public List<Bulletin> getBulletins() {
        return bulletins;
    }

    public ArrayList<CashboxTransaction> getCashboxTransactionList() {
        return cashboxTransactionList;
    }

    public Cycle getCurrentCycle() {
        return currentCycle;
    }

    public String getCustomAvatar() {
        return customAvatar;
    }

    public int getDraftCycleCount() {
        return draftCycleCount;
    }

    /**
     * Builds the draft draw candidates. First come members with unwon shares; then, for each unwon
     * share group, one synthetic Member typed share_group with the group's id and name. That
     * synthetic Member holds its members' phone numbers in the list and a null single phone.
     */
    public ArrayList<Member> getDraftSelectWinnerList() {
    	
        ArrayList<Member> list = new ArrayList<>();
        
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getNonWonShares() > 0) {
                list.add(members.get(i));
            }
        }

        for (int i = 0; i < shareGroups.size(); i++) {
        	
            if (!shareGroups.get(i).isWon()) {
            	
                Member member = new Member();
                member.setName(shareGroups.get(i).getName());
                member.setPhoneNumber(null);
                ArrayList<String> temp = new ArrayList<>();
                
                for (Member me : shareGroups.get(i).getMembers()) {
                    temp.add(me.getPhoneNumber());
                }
                
                member.setPhoneNumbers(temp);
                member.setType("share_group");
                member.setId(shareGroups.get(i).getId());
                list.add(member);
                
            }
            
        }
        
        return list;
    }

    public ArrayList<Member> getDrawMemberList() {
        return drawMemberList;
    }

    public ArrayList<Winner> getDrawResultWinners() {
        return drawResultWinners;
    }

    public ArrayList<GroupPayMembership> getGroupPayMemberships() {
        return groupPayMemberships;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Counts members accepted on both sides, by the owner and by the member.
     */
    public int getJoinedMemberSize() {
        int a = 0;
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isOwnerAccept() && members.get(i).isMemberAccept()) {
                a++;
            }
        }
        return a;
    }

    /**
     * Replaces a null list with an empty one, so callers can always read its size.
     */
    public ArrayList<LastCycleUnpaidWinner> getLastCycleUnpaidWinners() {
        if (lastCycleUnpaidWinners == null) {
            lastCycleUnpaidWinners = new ArrayList<>();
        }
        return lastCycleUnpaidWinners;
    }

    /**
     * Splits the prize evenly over the winners to select using integer division: 10000000 over 3
     * gives 3333333.
     */
    public long getLoanValue() {
        if (period == null) {
            return 0;
        } else {
            return getPrizeValue() / numberOfWinnersSelect;
        }
    }

    public boolean getManualCashout() {
        return manualCashout;
    }

    public ArrayList<Winner> getManualDrawWinners() {
        return manualDrawWinners;
    }

    public Member getMember() {
        return member;
    }

    /**
     * Treats members followed by each share group's members as one flat list. With 5 members and
     * groups of 3 and 2, index 7 gives the first group's third member and index 9 the second
     * group's second member. Indexes past the end give null.
     */
    public Member getMemberIncludingGroup(int index) {
        if (index > members.size() + getShareGroupsMemberSize()) {
            return null;
        }
        if (index < members.size()) {
            return members.get(index);
        } else {
            index -= members.size();
            for (int i = 0; i < shareGroups.size(); i++) {
                if (shareGroups.get(i).getMembers().size() > index) {
                    return shareGroups.get(i).getMembers().get(index);
                }
                index -= shareGroups.get(i).getMembers().size();
            }
            return null;
        }
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * Sums the shares of members only; share group members are not counted.
     */
    public int getMembersShareSum() {
        int shares = 0;
        for (int i = 0; i < members.size(); i++) {
            shares += members.get(i).getNumberOfShares();
        }
        return shares;
    }

    public Membership getMembership() {
        return membership;
    }

    public ArrayList<Member> getNonZeroShareMembers() {
        return nonZeroShareMembers;
    }

    public ArrayList<Member> getNonZeroShareMembersExceptOwner() {
        return nonZeroShareMembersExceptOwner;
    }

    /**
     * Cycles left, counting the current one: the cycles in the period (total shares divided by
     * loans, rounded down) minus those already passed. With 20 shares, 2 loans and current index
     * 4, this gives 10 - 3 = 7. Both period and currentCycle must be set.
     */
    public int getNumberOfRemainCycle() {
        return (period.getTotalShares() / period.getNumberOfLoans()) - (currentCycle.getIndex() - 1);
    }

    public int getNumberOfWinnersSelect() {
        return numberOfWinnersSelect;
    }

    public Period getPeriod() {
        return period;
    }

    public int getPeriodIndex() {
        return periodIndex;
    }

    /**
     * Copies drawMemberList so the source is never changed. Each filled manual slot then removes
     * one unwon share from the first matching copy, and copies left with zero are dropped. A
     * member with 2 unwon shares picked once keeps 1. The result is cached until setPureToNull.
     */
    public ArrayList<Member> getPureManualDrawableMembers(Context context) {
        if (pureDrawables != null) {
            return pureDrawables;
        }
        pureDrawables = new ArrayList<>();
        for (int i = 0; i < drawMemberList.size(); i++) {
            Member member = new Member();
            member.update(drawMemberList.get(i));
            pureDrawables.add(member);
        }

        for (int j = 0; j < manualDrawWinners.size(); j++) {
            if (manualDrawWinners.get(j).getMembershipId() != -1) {
                for (int i = 0; i < pureDrawables.size(); i++) {
                    if (pureDrawables.get(i).getId() == manualDrawWinners.get(j).getMembershipId()) {
                        pureDrawables.get(i).decNonWonShare();
                        break;
                    }
                }
            }

        }

        // Stepping j back after a removal keeps the next element from being skipped.
        for (int j = 0; j < pureDrawables.size(); j++) {
            if (pureDrawables.get(j).getNonWonShares() == 0) {
                pureDrawables.remove(j);
                j--;
            }
        }
        return pureDrawables;

    }

    public Member getRequestedMemberById(int id) {
        for (int i = 0; i < requestedMembers.size(); i++) {
            if (requestedMembers.get(i).getId() == id) {
                return requestedMembers.get(i);
            }
        }
        return null;
    }

    public ArrayList<Member> getRequestedMembers() {
        return requestedMembers;
    }

    public ShareGroup getShareGroupById(int id) {
        for (int i = 0; i < shareGroups.size(); i++) {
            if (shareGroups.get(i).getId() == id) {
                return shareGroups.get(i);
            }
        }
        return null;
    }

    public ArrayList<ShareGroup> getShareGroups() {
        return shareGroups;
    }

    public ArrayList<Winner> getWinnerList() {
        return winnerList;
    }

    public boolean haveMembership() {
        return membership != null;
    }

    /**
     * True only when the count of filled slots equals numberOfWinnersSelect. While that value is
     * still -1, it never matches.
     */
    public boolean isAllWinnersSelectedInManualDraw() {
        int size = 0;
        for (int i = 0; i < manualDrawWinners.size(); i++) {
            if (manualDrawWinners.get(i).getMembershipId() != -1) {
                size++;
            }
        }
        return size == numberOfWinnersSelect;
    }

    public boolean isCanAddMoreThan100Membership() {
        return canAddMoreThan100Membership;
    }

    /**
     * With no current cycle, the share counts as paid. Otherwise the paid amount must exactly
     * equal share value times own shares plus the share residue: 500000 times 2 plus 0 needs
     * exactly 1000000.
     */
    public boolean isCurrentCycleSharePaid() {
        if (currentCycle == null) {
            return true;
        } else {
            return getMembership().getCurrentPayAmount() == getPeriod().getShareValue() * getMembership().getNumberOfShares() + getMembership().getShareResidue();
        }
    }

    /**
     * A null state is neither draft nor not-active; otherwise the state is compared with fixed
     * codes.
     */
    public boolean isDraft() {
        if (getState() == null) {
            return false;
        } else {
            return getState().equals("dft");
        }
    }

    public boolean isEditableMembers() {
        return editableMembers;
    }

    /**
     * A null trust state counts as not linked; otherwise only its prefix is checked.
     */
    public boolean isLinkedToManager() {
        return getTrustState() != null && getTrustState().startsWith("wd");
    }

    public boolean isManager() {
        return membership.isRoleManager() || membership.isRoleOwner();
    }

    /**
     * equals is called on the cashout state, so it must be non-null whenever a membership exists.
     */
    public boolean isMemberInCashoutPendingState() {
        if (membership == null) {
            return false;
        } else {
            return membership.getCashoutState().equals("inpg");
        }
    }

    public boolean isNotActivate() {
        if (getState() == null) {
            return false;
        } else {
            return getState().equals("nct");
        }
    }

    /**
     * A draft always counts as not started. The nct state counts only while there is no period or
     * the cycle index is zero or less.
     */
    public boolean isNotStartedYet() {
        if (isDraft()) {
            return true;
        } else {
            if ("nct".equals(getState()) && (period == null || period.getCycleIndex() <= 0)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isPeriodTerminated() {
        return period.isTerminated();
    }

    /**
     * Drops only the first requested member with this id; an unknown id is ignored.
     */
    public void removeRequestedMemberById(int id) {
        int index = -1;
        for (int i = 0; i < requestedMembers.size(); i++) {
            if (requestedMembers.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        requestedMembers.remove(index);
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBulletins(List<Bulletin> bulletins) {
        this.bulletins = bulletins;
    }

    public void setCanAddMoreThan100Membership(boolean canAddMoreThan100Membership) {
        this.canAddMoreThan100Membership = canAddMoreThan100Membership;
    }

    public void setCurrentCycle(Cycle currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setCustomAvatar(String customAvatar) {
        this.customAvatar = customAvatar;
    }

    public void setDraftCycleCount(int draftCycleCount) {
        this.draftCycleCount = draftCycleCount;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNumberOfWinnersSelect(int numberOfWinnersSelect) {
        this.numberOfWinnersSelect = numberOfWinnersSelect;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public void setPureToNull() {
        pureDrawables = null;
    }

    /**
     * Builds a request body. The isDraft argument adds id, state, balances, the bank account id,
     * trust state and period index, and it picks the period's JSON form. Separately, the cashbox's
     * own draft state decides whether number_of_cycles is sent. Errors are logged and the partly
     * filled object is returned.
     */
    public JsonObject toJson(boolean withAvatar, boolean withPeriod, boolean isDraft) {
        JsonObject jsonObject = new JsonObject();
        try {
            if (isDraft) {
                jsonObject.addProperty("id", getId());
                jsonObject.addProperty("state", getState());
                jsonObject.addProperty("hamyan_balance", getHamyanBalance());
                jsonObject.addProperty("bank_balance", getBankBalance());
                jsonObject.addProperty("inprogress_balance", getInprogressBalance());
                if (bankAccount != null) {
                    jsonObject.addProperty("bank_account", bankAccount.getId());
                }
                jsonObject.addProperty("trust_state", getTrustState());
                jsonObject.addProperty("period_index", periodIndex);
            }

            if (withAvatar) {
                if (getImageId() != 4) {
                    jsonObject.addProperty("custom_avatar", "None");
                }
            }

            if (getImagePath() == null) {
                jsonObject.addProperty("image_id", getImageId());
            }

            jsonObject.addProperty("name", getName());

            if (withPeriod) {
                jsonObject.add("period", period.toJson(isDraft));
            }

            if (isDraft()) {
                jsonObject.addProperty("number_of_cycles", draftCycleCount);
            }
        } catch (Exception e) {
            Logger2.forTag("Cashbox").warn(e.toString());
        }
        return jsonObject;
    }

    /**
     * Scalars and the unpaid winners, bulletins and bank account references are taken straight
     * from the source, while period, membership, member and cycle go into new objects. member is
     * rebuilt by turning the source membership into JSON and reading it back as a Member. Period
     * must be present even when withPeriod is false, because numberOfWinnersSelect is reset from
     * it.
     */
    public void update(Cashbox cashbox, boolean withPeriod, boolean withMembership, boolean asMember) {
        super.update(cashbox);
        this.periodIndex = cashbox.periodIndex;
        this.customAvatar = cashbox.customAvatar;
        this.canAddMoreThan100Membership = cashbox.canAddMoreThan100Membership;
        this.manualCashout = cashbox.manualCashout;
        this.editableMembers = cashbox.editableMembers;
        this.bankAccount = cashbox.bankAccount;
        this.lastCycleUnpaidWinners = cashbox.lastCycleUnpaidWinners;
        this.bulletins = cashbox.bulletins;

        if (withPeriod) {
            period = new Period();
            period.update(cashbox.getPeriod());
        }

        if (withMembership) {
            membership = new Membership();
            membership.update(cashbox.getMembership());
        }

        if (asMember) {
            member = new Member();
            member.update((Member) JsonHelper.getInstance().fromJson(JsonHelper.getInstance().toJson(cashbox.getMembership()), Member.class));
        }

        // A null source cycle leaves the current cycle as it was.
        if (cashbox.getCurrentCycle() != null) {
            currentCycle = new Cycle();
            currentCycle.update(cashbox.getCurrentCycle());
        }

        numberOfWinnersSelect = period.getNumberOfLoans();

    }

    /**
     * Replaces drawMemberList with copies. share_group entries get exactly one unwon share,
     * whatever the source held. equals is called on each type, so every entry needs one.
     */
    public void updateDrawMemberList(ArrayList<Member> drawableMembers) {
        drawMemberList.clear();
        for (int i = 0; i < drawableMembers.size(); i++) {
            Member member = new Member();
            member.update(drawableMembers.get(i));
            if (member.getType().equals("share_group")) {
                member.setNonWonShares(1);
            }
            this.drawMemberList.add(member);
        }
    }

    public void updateGroupPayMemberships(ArrayList<GroupPayMembership> groupPayMembers) {

        groupPayMemberships.clear();
        for (int i = 0; i < groupPayMembers.size(); i++) {
            GroupPayMembership groupPayMembership = new GroupPayMembership();
            groupPayMembership.update(groupPayMembers.get(i));
            groupPayMemberships.add(groupPayMembership);
        }
    }

    public void updateNonZeroShareMembers() {
        nonZeroShareMembers.clear();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getNumberOfShares() > 0) {
                nonZeroShareMembers.add(members.get(i));
            }
        }
    }

    /**
     * Keeps members with shares, plus owners whose share residue is zero even if they hold no
     * shares, since && binds tighter than ||.
     */
    public void updateNonZeroShareMembersExceptOwner() {
        nonZeroShareMembersExceptOwner.clear();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getNumberOfShares() > 0 || members.get(i).isRoleOwner() && members.get(i).getShareResidue() == 0) {
                nonZeroShareMembersExceptOwner.add(members.get(i));
            }
        }
    }

    /**
     * Clears the groups and adds copies; addMembers runs on each copy with this cashbox before it
     * is stored.
     */
    public void updateShareGroups(ArrayList<ShareGroup> shareGroups, boolean area) {
        this.shareGroups.clear();
        for (int i = 0; i < shareGroups.size(); i++) {
            ShareGroup shareGroup = new ShareGroup();
            shareGroup.update(shareGroups.get(i));
            shareGroup.addMembers(this);
            this.shareGroups.add(shareGroup);
        }
    }

    /**
     * Removes groups with id -100, stepping i back after each removal so the next entry is still
     * checked.
     */
    public void wipeUnusedShareGroups() {
        for (int i = 0; i < shareGroups.size(); i++) {
            if (shareGroups.get(i).getId() == -100) {
                shareGroups.remove(i);
                i--;
            }
        }
    }

    /**
     * Works like the JSON overload but copies already parsed winners, and it catches no
     * exceptions.
     */
    public void fillDrawResultWinnerList(ArrayList<Winner> drawResultWinnerList) {
        drawResultWinners.clear();
        for (int i = 0; i < drawResultWinnerList.size(); i++) {
            Winner winner = new Winner(this);
            winner.update(drawResultWinnerList.get(i));
            drawResultWinners.add(winner);
        }
    }
}
