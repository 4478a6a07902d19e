/*
 * Gson-mapped settings and progress of a cashbox period: share value, draw interval and day, loan
 * count, cycle index, totals and termination state. toJson writes the editable settings back as a
 * JsonObject, adding the identifying fields only when asked. update copies every mapped field from
 * another Period, and getTotalNonWonShares sums the not-yet-won shares of a cashbox's draw
 * members.
 */
package ir.brireto.cashbox.models.cashbox;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import logging.Logger2;

public class Period {
	@SerializedName("id") private int id;
	/**
	 * Held as a long, like the residue sums in ShareGroup that are compared with it.
	 */
	@SerializedName("share_value") private long shareValue;
	@SerializedName("interval") private String interval;
	@SerializedName("index") private int index;
	@SerializedName("is_manager_first_winner") private boolean isManagerFirstWinner;
	@SerializedName("cycle_index") private int cycleIndex;
	@SerializedName("day_of_draw") private int dayOfDraw;
	@SerializedName("total_shares") private int totalShares;
	@SerializedName("valid_memberships_count") private int totalValidMembershipCount;
	@SerializedName("is_terminated") private boolean isTerminated;
	@SerializedName("number_of_loans") private int numberOfLoans;
	@SerializedName("last_winner_name") private String lastWinnerName;
	
	public int getCycleIndex() {
		return cycleIndex;
	}
	
	public int getDayOfDraw() {
		return dayOfDraw;
	}
	
	public int getId() {
		return id;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getInterval() {
		return interval;
	}
	
	public String getLastWinnerName() {
		return lastWinnerName;
	}
	
	public int getNumberOfLoans() {
		return numberOfLoans;
	}
	
	public long getShareValue() {
		return shareValue;
	}
	
	public int getTotalShares() {
		return totalShares;
	}
	
	public int getTotalValidMembershipCount() {
		return totalValidMembershipCount;
	}
	
	public boolean isManagerFirstWinner() {
		return isManagerFirstWinner;
	}
	
	public boolean isTerminated() {
		return isTerminated;
	}
	
	public void setCycleIndex(int cycleIndex) {
		this.cycleIndex = cycleIndex;
	}
	
	public void setDayOfDraw(int dayOfDraw) {
		this.dayOfDraw = dayOfDraw;
	}
	
	public void setInterval(String interval) {
		this.interval = interval;
	}
	
	public void setLastWinnerName(String lastWinnerName) {
		this.lastWinnerName = lastWinnerName;
	}
	
	public void setManagerFirstWinner(boolean isManagerFirstWinner) {
		this.isManagerFirstWinner = isManagerFirstWinner;
	}
	
	public void setNumberOfLoans(int numberOfLoans) {
		this.numberOfLoans = numberOfLoans;
	}
	
	public void setShareValue(long shareValue) {
		this.shareValue = shareValue;
	}
	
	public void setTotalShares(int totalShares) {
		this.totalShares = totalShares;
	}
	
	public void setTotalValidMembershipCount(int totalValidMembershipCount) {
		this.totalValidMembershipCount = totalValidMembershipCount;
	}
	
	/**
	 * With withId false, only share_value, interval, is_manager_first_winner, day_of_draw and
	 * number_of_loans are written; true adds id, index and cycle_index. totalShares, the
	 * membership count, isTerminated and lastWinnerName are never written. Any exception is logged
	 * under the Cashbox tag, and the object built so far is returned.
	 */
	public JsonObject toJson(boolean withId) {
		JsonObject jsonObject = new JsonObject();
		try {
			if (withId) {
				jsonObject.addProperty("id", id);
				jsonObject.addProperty("index", index);
				jsonObject.addProperty("cycle_index", cycleIndex);
			}
			jsonObject.addProperty("share_value", shareValue);
			// A null interval is stored as a JSON null by Gson's addProperty.
			jsonObject.addProperty("interval", interval);
			jsonObject.addProperty("is_manager_first_winner", isManagerFirstWinner);
			jsonObject.addProperty("day_of_draw", dayOfDraw);
			jsonObject.addProperty("number_of_loans", numberOfLoans);
		} catch (Exception ex) {
			
			Logger2.forTag("Cashbox").log(ex.toString());
		}
		return jsonObject;
	}
	
	public void update(Period o) {
		id = o.id;
		index = o.index;
		shareValue = o.shareValue;
		cycleIndex = o.cycleIndex;
		interval = o.interval;
		isManagerFirstWinner = o.isManagerFirstWinner;
		dayOfDraw = o.dayOfDraw;
		totalShares = o.totalShares;
		totalValidMembershipCount = o.totalValidMembershipCount;
		isTerminated = o.isTerminated;
		numberOfLoans = o.numberOfLoans;
		lastWinnerName = o.lastWinnerName;
	}

	/**
	 * Calls getDrawMemberList on every pass and adds up each member's non-won share count; e.g.
	 * members holding 2, 0 and 3 such shares give 5, and an empty list gives 0.
	 */
	public static int getTotalNonWonShares(Cashbox c) {
		int total = 0;
		for(int i = 0; i < c.getDrawMemberList().size() ; i++){
			total += c.getDrawMemberList().get(i).getNonWonShares();
		}
		return total;
	}
}
