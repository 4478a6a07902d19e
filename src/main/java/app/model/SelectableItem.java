package app.model;

/**
 * Pairs a model item with a label and a selection flag; these are set only by the constructor.
 */
public class SelectableItem {

    private ModelItem item;//Model本體
    private String label;//標籤
    private boolean selected;//被選取

    //建構式
    public SelectableItem(ModelItem item, String label, boolean selected) {

        this.item = item;
        this.label = label;
        this.selected = selected;
    }

    /**
     * 取得Model
     * @return item
     */
    public ModelItem getItem() {
        return item;
    }

    /**
     * 取得標籤
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 是否被選取
     * @return selected
     */
    public boolean isSelected() {
        return selected;
    }
}
