package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the search layout: two description texts, the search input and its result list.
 */
public abstract class AbstractSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtDescription1;
    @NonNull
    public final android.widget.TextView txtDescription2;
    @NonNull
    public final android.widget.EditText txtSearch;
  @NonNull public  final RecyclerView rvSearchList;
    /**
     * The two description TextViews share a type, so swapping them compiles but puts each on the
     * other's field.
     */
    protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView txtDescription1
            , android.widget.TextView txtDescription2
            , android.widget.EditText txtSearch
          ,RecyclerView rvSearchList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtDescription1 = txtDescription1;
        this.txtDescription2 = txtDescription2;
        this.txtSearch = txtSearch;
        this.rvSearchList = rvSearchList;
    }
}
