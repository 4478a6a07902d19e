/*
 * Plain mutable holder for a query, a selected ModelItem, a sort direction, three flags and a page
 * number. Setters store values unchecked, so until they are set the query and selection are null,
 * the flags are false and the page is 0.
 */
package app.model;

public class FilterState {

    private String query;               //取得查詢的字串
    private ModelItem selection;        //取得已選定的Model
    private boolean ascending;          //升冪
    private boolean loaded;             //已被加載
    private boolean enabled;            //已啟用
    private boolean changed;            //已改變
    private int page;                   //頁數

    //取得頁數
    public int getPage() {
        return page;
    }

    //取得查詢字串
    public String getQuery() {
        return query;
    }
    //或得已選定Model
    public ModelItem getSelection() {
        return selection;
    }

    //升冪
    public boolean isAscending() {
        return ascending;
    }

    //己被加載
    public boolean isLoaded() {
        return loaded;
    }

    //己被啟用
    public boolean isEnabled() {
        return enabled;
    }

    //己被改變
    public boolean isChanged() {
        return changed;
    }

    //設定頁數
    public void setPage(int page) {
        this.page = page;
    }

    //升冪且己被啟用
    public void setAscendingAndEnabled(boolean ascending, boolean enabled) {
        // This is the only setter for ascending and enabled, and it always writes both, so
        // changing one means passing the current value of the other.
        this.ascending = ascending;
        this.enabled = enabled;
    }

    //設定己被加載
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    //設定查詢字串
    public void setQuery(String query) {
        this.query = query;
    }

    //設定已選取的ModelItem
    public void setSelection(ModelItem selection) {
        this.selection = selection;
    }

    //設定己被改變
    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
