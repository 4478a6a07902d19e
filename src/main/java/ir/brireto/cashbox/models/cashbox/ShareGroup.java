/*
 * Gson-mapped share group: one share held jointly by several members, each carrying a residue that
 * is its part of the share value. Members are added from contacts one at a time, deduplicated by
 * phone, or taken from a cashbox by share group id. convertToJson turns them into a
 * phone-and-residue payload with the group name. The validity checks compare residues with a 5000
 * floor and with the period share value.
 */
package ir.brireto.cashbox.models.cashbox;

import app.util.PersianTextHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import logging.Logger2;

import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models._BaseModel;

import java.util.ArrayList;

public class ShareGroup extends _BaseModel implements java.io.Serializable {
	@SerializedName("index") private int index;
	@SerializedName("memberships") private ArrayList<Member> members = new ArrayList<>();
	@SerializedName("is_won") private boolean isWon;

	/**
	 * New members start with residue 0 and are added only if no existing member has an equal phone
	 * number string.
	 */
	public void addMemberFromContact(Contact contact) {
		Member newMember = new Member();
		newMember.setPhoneNumber(contact.getPhoneNumber());
		newMember.setShareResidue(0);
		boolean repeated = false;
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).getPhoneNumber().equals(newMember.getPhoneNumber())) {
				repeated = true;
				break;
			}
		}
		if (!repeated) {
			members.add(newMember);
		}
	}
	
	/**
	 * Replaces the member list with the cashbox's members whose shareGroupId equals this group's
	 * id, keeping the same Member objects rather than copies.
	 */
	public void addMembers(Cashbox cashbox) {
		members.clear();
		for (int i = 0; i < cashbox.getMembers().size(); i++) {
			Member member = cashbox.getMembers().get(i);
			if (member.getShareGroupId() == getId()) {
				members.add(member);
			}
		}
	}
	
	public JsonObject convertToJson() {
		JsonObject jsonObject = new JsonObject();
		JsonArray gMembers = new JsonArray();
		try {
			for (int i = 0; i < members.size(); i++) {
				JsonObject singleMember = new JsonObject();
				// Each phone is converted to local form and then to international form before it
				// is sent.
				singleMember.addProperty("phone_number", PersianTextHelper.toInternationalPhone(PersianTextHelper.toLocalPhone(members.get(i).getPhoneNumber())));
				singleMember.addProperty("share_residue", members.get(i).getShareResidue());
				gMembers.add(singleMember);
			}
			jsonObject.add("group_members", gMembers);
			JsonObject share_group = new JsonObject();
			share_group.addProperty("name", getName());
			jsonObject.add("share_group", share_group);
		} catch (Exception ex) {
			Logger2.forTag("_shareGroup").log(ex.toString());
		}
		return jsonObject;
	}
	
	/**
	 * The new group gets its own list, but the Member objects in it are the same ones this group
	 * holds.
	 */
	public ShareGroup createCopy() {
		ShareGroup newShareGroup = new ShareGroup();
		newShareGroup.setName(getName());
		newShareGroup.setId(getId());
		newShareGroup.index = this.index;
		newShareGroup.isWon = this.isWon;
		
		newShareGroup.members.addAll(this.members);
		return newShareGroup;
	}
	
	public int getIndex() {
		return index;
	}
	
	public ArrayList<Member> getMembers() {
		return members;
	}

	/**
	 * Returns the share value minus the residues already assigned, or 0 once they reach it; e.g. a
	 * share value of 100000 with residues 30000 and 50000 gives 20000.
	 */
	public long getNewMemberResidueDefault(Cashbox cashbox) {
		long total = 0;
		for (int i = 0; i < members.size(); i++) {
			total += members.get(i).getShareResidue();
		}
		if (total < cashbox.getPeriod().getShareValue()) return cashbox.getPeriod().getShareValue() - total ;
		else return 0;
	}

	public int getSize() {
		return this.members.size();
	}
	
	/**
	 * Every member needs a residue of at least 5000; a group with no members passes.
	 */
	public boolean isPartialValid() {
		for (int i = 0; i < members.size(); i++) {
			
			if (members.get(i).getShareResidue() < 5000L) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The residues must add up to exactly the period share value; e.g. 40000 + 60000 passes for
	 * 100000, while 40000 + 50000 fails.
	 */
	public boolean isTotalValid(Cashbox c) {
		long totalSum = 0;
		long groupRules = c.getPeriod().getShareValue();
		for (int i = 0; i < members.size(); i++) {
			totalSum += members.get(i).getShareResidue();
		}
		if (totalSum == groupRules) {
			return true;
		} else {
			return false;
		}
		
	}

	public boolean isTotalValidForCreateCashbox(long groupRules) {
		long totalSum = 0;
		for (int i = 0; i < members.size(); i++) {
			totalSum += members.get(i).getShareResidue();
		}
		if (totalSum == groupRules) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isWon() {
		return isWon;
	}
	
	public void removeMember(int index) {
		if (index >= 0 && index < members.size()) {
			members.remove(index);
		}
	}
	
	public void setIsWon(boolean isWon) {
		this.isWon = isWon;
	}
	
	public void update(ShareGroup o) {
		super.update(o);
		index = o.index;
		isWon = o.isWon;
		members = o.members; // replace instead of append
	}
}
