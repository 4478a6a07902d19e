/*
 * Looks up five views of an activity layout by id and keeps them in final fields, without the slot
 * array that the other bindings use.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Binds layout activity_edit_zenmetec_members: the toolbar, the member search field and its
 * button, and the refreshable member list. The layout declares no variables.
 */
public class EditMoneypoolMembersBinding extends ViewDataBinding {
    public final MyToolbar toolbar;
    public final EditText searchInput;
    public final ImageView searchButton;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public EditMoneypoolMembersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id that is missing from the tree. Its result is cast to
        // each field's type, so a view of another type under that id throws ClassCastException
        // here.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.searchInput = root.findViewById(R.id.searchInput);
        this.searchButton = root.findViewById(R.id.searchButton);
        this.refreshLayout = root.findViewById(R.id.refreshLayout);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        root.setTag(null);
    }
}
