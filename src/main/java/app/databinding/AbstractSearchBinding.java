/*
 * Holds the two description labels, the search input and the result list of a search layout. The
 * subclass constructor sets them once, and their field names differ from the constructor's
 * parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final android.widget.EditText queryInput;
    @NonNull
    public final RecyclerView resultList;
    /**
     * The parameters map to fields as follows: txtDescription1 becomes firstLabel, txtDescription2
     * becomes secondLabel, txtSearch becomes queryInput and rvSearchList becomes resultList.
     * Subclasses must order their arguments by these parameters, not by the field names.
     */
    protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView txtDescription1
            , android.widget.TextView txtDescription2
            , android.widget.EditText txtSearch
          ,RecyclerView rvSearchList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = txtDescription1;
        this.secondLabel = txtDescription2;
        this.queryInput = txtSearch;
        this.resultList = rvSearchList;
    }
}
