/*
 * Gson model for one question: its id, the answer sheet it belongs to, its text, its list of
 * choices and the questioner's id, with plain getters and setters.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HamyarQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("answer_sheet_id")
    private int answerSheetId;
    @SerializedName("text")
    private String text;
    /**
     * Null when the JSON has no "choices" key, so callers check before iterating.
     */
    @SerializedName("choices")
    private ArrayList<HamyarAnswer> answers;
    /**
     * Read from the "questioner" key, which this class stores as an int id.
     */
    @SerializedName("questioner")
    private int questionerId;

    public int getAnswerSheetId() {
        return answerSheetId;
    }

    public ArrayList<HamyarAnswer> getAnswers() {
        return answers;
    }

    public int getId() {
        return id;
    }

    public int getQuestionerId() {
        return questionerId;
    }

    public String getText() {
        return text;
    }

    public void setAnswerSheetId(int answerSheetId) {
        this.answerSheetId = answerSheetId;
    }

    public void setAnswers(ArrayList<HamyarAnswer> answers) {
        this.answers = answers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionerId(int questionerId) {
        this.questionerId = questionerId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
