package ir.brireto.cashbox.models;

/**
 * The text typed into a group-pay search field, kept so that a rebound card shows it again.
 */
public class SearchValue {
    private String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
