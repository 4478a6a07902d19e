/*
 * Gson-mapped membership record with role, share count, balance, residue, cashout details and a
 * linked bank account id. The two accept flags combine into three states: both true is done, owner
 * only is invited, and member only is requested. With both flags false, none of those three
 * methods returns true. update copies every mapped field from another Membership after the base
 * fields.
 */
package ir.brireto.cashbox.models.cashbox;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models._BaseModel;

public class Membership extends _BaseModel {
	@SerializedName("member_id") private int memberId;
	@SerializedName("role") private String role;
	@SerializedName("created") private String created;
	@SerializedName("number_of_shares") private int numberOfShares;
	@SerializedName("is_owner_accept") private boolean isOwnerAccept;
	@SerializedName("is_member_accept") private boolean isMemberAccept;
	/**
	 * The JSON balance lands here, as it does in Member.
	 */
	@SerializedName("balance") private int currentPayAmount;
	@SerializedName("remaining_share_amount") private int remainingShareAmount;
	@SerializedName("share_residue") private int shareResidue;
	@SerializedName("cashout_state") private String cashoutState;
	@SerializedName("cashout_amount") private int cashoutAmount;
	@SerializedName("bank_account") private int bankAccountId;
	@SerializedName("global_credit") private float globalCredit;
	
	public int getBankAccountId() {
		return bankAccountId;
	}
	
	public int getCashoutAmount() {
		return cashoutAmount;
	}
	
	public String getCashoutState() {
		return cashoutState;
	}
	
	public String getCreated() {
		return this.created;
	}
	
	public int getCurrentPayAmount() {
		return this.currentPayAmount;
	}
	
	public float getGlobalCredit() {
		return globalCredit;
	}
	
	public int getMemberId() {
		return this.memberId;
	}
	
	public int getNumberOfShares() {
		return this.numberOfShares;
	}
	
	public int getRemainingShareAmount() {
		return this.remainingShareAmount;
	}
	
	public String getRole() {
		return this.role;
	}
	
	public int getShareResidue() {
		return this.shareResidue;
	}
	
	/**
	 * An id of 0 or below, which is also the int default when bank_account is absent, counts as no
	 * account.
	 */
	public boolean haveBankAccount() {
		return bankAccountId > 0;
	}
	
	public boolean isDone() {
		return isOwnerAccept && isMemberAccept;
	}
	
	public boolean isInvited() {
		return isOwnerAccept && !isMemberAccept;
	}
	
	public boolean isMemberAccept() {
		return this.isMemberAccept;
	}
	
	public boolean isOwnerAccept() {
		return this.isOwnerAccept;
	}
	
	public boolean isRequested() {
		return !isOwnerAccept && isMemberAccept;
	}
	
	/**
	 * Role codes are compared literally, "mgr" here and "own" for owner, so role must be non-null.
	 */
	public boolean isRoleManager() {
		return getRole().equals("mgr");
	}
	
	public boolean isRoleOwner() {
		return getRole().equals("own");
	}
	
	public void setBankAccountId(int bankAccountId) {
		this.bankAccountId = bankAccountId;
	}
	
	public void setNumberOfShares(int i) {
		this.numberOfShares = i;
	}
	
	/**
	 * Copies all mapped fields.
	 */
	public void update(Membership o) {
		// Copying the base-class fields first leaves only the fields declared here to assign
		// below.
		super.update(o);
		
		memberId = o.memberId;
		role = o.role;
		created = o.created;
		numberOfShares = o.numberOfShares;
		isOwnerAccept = o.isOwnerAccept;
		isMemberAccept = o.isMemberAccept;
		currentPayAmount = o.currentPayAmount;
		remainingShareAmount = o.remainingShareAmount;
		shareResidue = o.shareResidue;
		cashoutState = o.cashoutState;
		cashoutAmount = o.cashoutAmount;
		bankAccountId = o.bankAccountId;
		globalCredit = o.globalCredit;
	}
	
}
