/*
 * Gson-mapped member of a cashbox, either a single membership or a share group as reported by the
 * type field, carrying share counts, balance, share residue and win chance. The non-won share
 * counter can be moved by incNonWonShare, decNonWonShare or setNonWonShares, or reset to
 * numberOfShares. The two pay-amount helpers split the balance against shareResidue. Display names
 * fall back from a device contact, to the stored name, to the local-form phone number, and update
 * copies every mapped field from another Member.
 */
package ir.brireto.cashbox.models.cashbox;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

public class Member extends _BaseModel implements java.io.Serializable {
	@SerializedName("member_id") private int memberId;
	@SerializedName("is_owner_accept") private boolean isOwnerAccept;
	@SerializedName("is_member_accept") private boolean isMemberAccept;
	@SerializedName("phone_number") private String phoneNumber;
	@SerializedName("phone_numbers") private ArrayList<String> phoneNumbers;
	@SerializedName("number_of_shares") private int numberOfShares;
	@SerializedName("non_won_shares") private int nonWonShares;
	@SerializedName("balance") private int currentPayAmount;
	@SerializedName("share_residue") private long shareResidue;
	@SerializedName("chance") private double winChance;
	/**
	 * Stays -1 unless a share_group value is read; ShareGroup.addMembers matches this against the
	 * group's id.
	 */
	@SerializedName("share_group") private int shareGroupId = -1;
	@SerializedName("type") private String type;
	@SerializedName("remaining_share_amount") private int remainingShareAmount;
	@SerializedName("role") private String role;
	@SerializedName("have_cashout") private boolean haveCashout;
	@SerializedName("is_won") private boolean isWon;
	
	private String getRole() {
		return this.role;
	}
	
	public void decNonWonShare() {
		this.nonWonShares--;
	}
	
	public int getCurrentPayAmount() {
		return this.currentPayAmount;
	}
	
	/**
	 * Returns the smaller of balance and shareResidue; e.g. a balance of 70000 with residue 50000
	 * gives 50000, and a balance of 30000 gives 30000.
	 */
	public long getCurrentPayAmountForGroup() {
		if (this.currentPayAmount >= this.shareResidue) {
			return this.shareResidue;
		} else {
			return this.currentPayAmount;
		}
	}
	
	/**
	 * Returns the balance left after the residue, never below zero; e.g. 70000 minus a residue of
	 * 50000 gives 20000, while 30000 gives 0.
	 */
	public long getCurrentPayAmountWithoutResidue() {
		if (this.currentPayAmount - this.shareResidue > 0) {
			return this.currentPayAmount - this.shareResidue;
		} else {
			return 0;
		}
	}
	
	public int getMemberId() {
		return this.memberId;
	}
	
	@Override
	public String getName() {
		// fall back to the phone number when the name is empty or the "no name" placeholder
		if (TextUtils.isEmpty(super.getName()) || super.getName().equals("بی نام"))
			if (!TextUtils.isEmpty(phoneNumber))
				return PersianTextHelper.toLocalPhone(phoneNumber);
		return super.getName();
	}
	
	/**
	 * Prefers the device contact name found for the phone in international form; with no phone, no
	 * context or no matching contact it falls back to getName().
	 */
	public String getName(Context context) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			if (context != null) {
				String contactName = ContactHelper.findContactName(context,PersianTextHelper.toInternationalPhone(phoneNumber));
				if (contactName != null) {
					return contactName;
				}
				else
				{
					return getName();
				}
			}
			
		}
		return getName();
	}
	
	public int getNonWonShares() {
		return this.nonWonShares;
	}
	
	public int getNumberOfShares() {
		return this.numberOfShares;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
	
	public ArrayList<String> getPhoneNumbers() {
		return phoneNumbers;
	}
	
	public int getRemainingShareAmount() {
		return this.remainingShareAmount;
	}
	
	public int getShareGroupId() {
		return shareGroupId;
	}
	
	public long getShareResidue() {
		return this.shareResidue;
	}
	
	/**
	 * Any value other than membership or share_group, including null, is reported as membership.
	 */
	public String getType() {
		if (type == null) {
			return "membership";
		}
		return !type.equals("membership") && !(type.equals("share_group")) ? "membership" : type;
	}
	
	/**
	 * Scales the stored fraction to a percentage, so a chance of 0.25 reads as 25.0.
	 */
	public double getWinChance() {
		return winChance * 100;
	}
	
	public boolean haveCashout() {
		return haveCashout;
	}
	
	public void incNonWonShare() {
		this.nonWonShares++;
	}
	
	public boolean isMemberAccept() {
		return this.isMemberAccept;
	}
	
	public boolean isOwnerAccept() {
		return this.isOwnerAccept;
	}
	
	/**
	 * Compares the role code with "own"; role must have been set, since getRole returns the field
	 * unchanged.
	 */
	public boolean isRoleOwner() {
		return getRole().equals("own");
	}
	
	/**
	 * Marks every share as not yet won again by copying numberOfShares back into the counter.
	 */
	public void resetWonShare() {
		this.nonWonShares = numberOfShares;
	}
	
	public void setNonWonShares(int nonWonShares) {
		this.nonWonShares = nonWonShares;
	}
	
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public void setPhoneNumbers(ArrayList<String> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
	
	public void setRemainingShareAmount(int remainingShareAmount) {
		this.remainingShareAmount = remainingShareAmount;
	}
	
	public void setShareResidue(long shareResidue) {
		this.shareResidue = shareResidue;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void update(Member o) {
		super.update(o);
		memberId = o.memberId;
		isOwnerAccept = o.isOwnerAccept;
		isMemberAccept = o.isMemberAccept;
		phoneNumber = o.phoneNumber;
		// The phone number list is shared with o, not copied.
		phoneNumbers = o.phoneNumbers;
		numberOfShares = o.numberOfShares;
		nonWonShares = o.nonWonShares;
		currentPayAmount = o.currentPayAmount;
		shareResidue = o.shareResidue;
		winChance = o.winChance;
		shareGroupId = o.shareGroupId;
		type = o.type;
		remainingShareAmount = o.remainingShareAmount;
		role = o.role;
		haveCashout = o.haveCashout;
		isWon = o.isWon;
	}
	
}
