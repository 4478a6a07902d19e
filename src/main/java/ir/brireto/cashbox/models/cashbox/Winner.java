/*
 * Draw winner bound to a Cashbox, which is used to resolve the winner's member id and phone number
 * from the cashbox's members. The draw date is kept as a dash-separated string that may be
 * year-first or day-first; the day, month and year getters and toDraftJson sort out the parts by
 * their length or size. update copies another Winner, falls back to the backup date, fills an
 * empty phone from the matching member, and reports whether a membership is set.
 */
package ir.brireto.cashbox.models.cashbox;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger2;

import ir.brireto.cashbox.models._BaseModel;

public class Winner extends _BaseModel {
	private Cashbox cashbox;

	public Winner(Cashbox c) {
		cashbox = c;
	}

	@SerializedName("membership") private int membershipId;
	@SerializedName("member_id") private int memberId;
	@SerializedName("drawing_date") private String drawDate = "";
	/**
	 * A second key for the date; update uses it when drawing_date leaves drawDate empty.
	 */
	@SerializedName("draw_date") private String drawDateBackup = "";
	@SerializedName("cycle_index") private int cycleIndex;
	@SerializedName("cycle") private int cycleId;
	@SerializedName("loan_amount") private long loanAmount = 0;
	@SerializedName("phone_number") private String draftPhoneNumber;
	private String type;

	public Cashbox getCashbox() {
		return cashbox;
	}

	public int getCycleId() {
		return cycleId;
	}

	public int getCycleIndex() {
		return cycleIndex;
	}

	public String getDraftPhoneNumber() {
		return draftPhoneNumber == null ? "" : draftPhoneNumber;
	}

	public String getDrawDate() {
		return drawDate;
	}

	public String getDrawDateBackup() {
		return drawDateBackup;
	}

	/**
	 * An empty date gives 1. A third part of at most two characters is the day, as in 1402-05-17;
	 * otherwise the day comes first, as in 17-05-1402; both give 17.
	 */
	public int getDrawDateDay() {
		if (drawDate.equals("")) {
			return 1;
		} else {
			if (drawDate.split("-")[2].length() <= 2) {
				return Integer.parseInt(drawDate.split("-")[2]);
			} else {
				return Integer.parseInt(drawDate.split("-")[0]);
			}
		}
	}

	public int getDrawDateMonth() {
		if (drawDate.equals("")) {
			return 1;
		} else {
			return Integer.parseInt(drawDate.split("-")[1]);
		}
	}

	/**
	 * An empty date gives 0; a first part longer than two characters is the year, otherwise the
	 * third part is.
	 */
	public int getDrawDateYear() {
		if (drawDate.equals("")) {
			return 0;
		} else {
			if (drawDate.split("-")[0].length() > 2) {
				return Integer.parseInt(drawDate.split("-")[0]);
			} else {
				return Integer.parseInt(drawDate.split("-")[2]);
			}
		}
	}

	public long getLoanAmount() {
		return loanAmount;
	}

	/**
	 * Any id of 0 or below triggers a search of the cashbox members for one whose id equals
	 * membershipId; a hit is cached in memberId, while no hit returns -1 and leaves the field as
	 * it is.
	 */
	public int getMemberId() {
		if (memberId > 0)
			return memberId;
		else {
			for (Member member : cashbox.getMembers()) {
				if (member.getId() == membershipId) {
					memberId = member.getMemberId();
					return memberId;
				}
			}
			return -1;
		}
	}

	public int getMembershipId() {
		return membershipId;
	}

	@Override
	public String getName() {
		// fall back to the phone number when the name is empty or the "no name" placeholder
		if (TextUtils.isEmpty(super.getName()) || super.getName().equals("بی نام"))
			if (!TextUtils.isEmpty(draftPhoneNumber))
				return PersianTextHelper.toLocalPhone(draftPhoneNumber);
		return super.getName();
	}
	public String getName(Context context) {
		if (!TextUtils.isEmpty(draftPhoneNumber)) {
			if (context != null) {
				String contactName = ContactHelper.findContactName(context,PersianTextHelper.toInternationalPhone(draftPhoneNumber));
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

	public String getType() {
		return type;
	}

	/**
	 * Only fills draftPhoneNumber when it is null or empty, so a phone already set wins over the
	 * member's.
	 */
	private void setPhoneFromId() {
		Member member = cashbox.findWinnerMember(this);
		if (member != null) {
			if (this.draftPhoneNumber == null || this.draftPhoneNumber.equals("")) {
				this.draftPhoneNumber = member.getPhoneNumber();
			}
		}
	}

	public void setCycleId(int cycleId) {
		this.cycleId = cycleId;
	}

	public void setCycleIndex(int cycleIndex) {
		this.cycleIndex = cycleIndex;
	}

	public void setDraftPhoneNumber(String draftPhoneNumber) {
		this.draftPhoneNumber = draftPhoneNumber;
	}

	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}

	public void setDrawDateBackup(String drawDate) {
		this.drawDateBackup = drawDate;
	}

	public void setLoanAmount(long amount) {
		this.loanAmount = amount;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setMembershipId(int membershipId) {
		this.membershipId = membershipId;
	}

	public void setPhoneNumber(String input) {
		this.draftPhoneNumber = input;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A membershipId of -1 yields a placeholder with -1 ids and an empty date; otherwise both ids
	 * carry membershipId. The year is the third part when it is above 1300, else the first; the
	 * day is the first part when it is at most 31, else the third; e.g. 17-05-1402 becomes
	 * 1402-05-17. A parse failure is logged, and the partly built object is returned.
	 */
	public JsonObject toDraftJson() {
		JsonObject jsonObject = new JsonObject();
		try {
			if (membershipId == -1) {
				jsonObject.addProperty("type", "membership");
				jsonObject.addProperty("share_group_id", -1);
				jsonObject.addProperty("membership_id", -1);
				jsonObject.addProperty("cycle_index", cycleIndex);
				jsonObject.addProperty("draw_date", "");
			} else {
				jsonObject.addProperty("share_group_id", membershipId);
				jsonObject.addProperty("membership_id", membershipId);
				jsonObject.addProperty("cycle_index", cycleIndex);
				// normalize the date to year-month-day whichever order it is stored in
				jsonObject.addProperty(
						"draw_date",
						(Integer.parseInt(drawDate.split("-")[2]) > 1300 ? drawDate.split("-")[2] : drawDate
								.split("-")[0])
								+ "-"
								+ drawDate.split("-")[1]
										+ "-"
										+ (Integer.parseInt(drawDate.split("-")[0]) <= 31 ? drawDate.split("-")[0] : drawDate
												.split("-")[2]));
				jsonObject.addProperty("type", type);
			}
		} catch (Exception ex) {
			Logger2.forTag("_draft").log(ex.toString());
		}
		return jsonObject;
	}

	/**
	 * Needs the cashbox given to the constructor, since setPhoneFromId runs after the copy;
	 * returns false when membershipId is -1.
	 */
	public boolean update(Winner o) {
		super.update(o);
		membershipId = o.membershipId;
		memberId = o.memberId;
		cycleId = o.cycleId;
		cycleIndex = o.cycleIndex;

		drawDate = o.drawDate;
		if (drawDate.equals("")) {
			drawDate = o.drawDateBackup;
		}
		loanAmount = o.loanAmount;
		draftPhoneNumber = o.draftPhoneNumber;

		// Runs after draftPhoneNumber is copied, so the copied phone is kept and the member lookup
		// only fills a gap.
		setPhoneFromId();

		return membershipId != -1;
	}
}
