/*
 * Holds one cycle as read by Gson: id, index, start stamp, a draw date string, days to the draw,
 * and the winner's id and name. The day, month and year getters split the date string on hyphens
 * and parse the parts in year-month-day order. update copies every field, and Cashbox.update uses
 * it to fill a fresh Cycle.
 */
package ir.brireto.cashbox.models.cashbox;

import com.google.gson.annotations.SerializedName;

public class Cycle {

    @SerializedName("id")
    private int id;

    @SerializedName("index")
    private int index;

    @SerializedName("start_date_stamp")
    private int startDateStamp;

    @SerializedName("draw_date_jalali")
    private String drawDateJalali;

    @SerializedName("days_to_draw")
    private int daysToDraw;

    @SerializedName("winner")
    private int winner;

    @SerializedName("winner_name")
    private String winnerName;

    public int getDaysToDraw() {
        return daysToDraw;
    }

    public String getDrawDateJalali() {
        return drawDateJalali;
    }

    /**
     * Parses the third hyphen-separated part. A missing part or non-numeric text throws, and so
     * does a null date string.
     */
    public int getDrawDateJalaliDay() {
        return Integer.parseInt(drawDateJalali.split("-")[2]);
    }

    public int getDrawDateJalaliMonth() {
        return Integer.parseInt(drawDateJalali.split("-")[1]);
    }

    public int getDrawDateJalaliYear() {
        return Integer.parseInt(drawDateJalali.split("-")[0]);
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getStartDateStamp() {
        return startDateStamp;
    }

    public int getWinner() {
        return winner;
    }

    public String getWinnerName() {
        return winnerName;
    }

    /**
     * The name check runs only when winner is positive, and then winnerName must be non-null
     * because equals is called on it.
     */
    public boolean hasWinner() {//return when provided winnerId > 0 && the winner name not equal to null String
        return winner > 0 && !winnerName.equals("null");
    }

    public void setDrawDateJalali(String drawDateJalali) {
        this.drawDateJalali = drawDateJalali;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartDateStamp(int startDateStamp) {
        this.startDateStamp = startDateStamp;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public void update(Cycle cycle) {
        this.id = cycle.id;
        this.index = cycle.index;
        this.startDateStamp = cycle.startDateStamp;
        this.drawDateJalali = cycle.drawDateJalali;
        this.daysToDraw = cycle.daysToDraw;
        this.winner = cycle.winner;
        this.winnerName = cycle.winnerName;
    }

}
