/*
 * Gson model carrying a statute's PDF URL; @Keep stops code shrinking from removing or renaming
 * the class, which Gson's reflection-based parsing relies on.
 */
package ir.brireto.cashbox.models.zenmetec.statute;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a pdf link of a statute
 */
@Keep
public class StatutePdfLink {
    /**
     * Filled from the JSON key "link", and stays null when that key is absent.
     */
    @SerializedName("link")
    private String pdfLink;

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }
}
