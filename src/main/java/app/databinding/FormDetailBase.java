/*
 * Exposes the thirty-two views of a detail screen as public final fields: search header and input,
 * an empty state, a payables card, create buttons with labels, a list inside a SwipeRefreshLayout,
 * and overlay actions. A subclass constructor passes the views in a fixed positional order, and
 * the longer constructor copies them into fields. The shorter one forwards everything and adds a
 * null payablesButton. Four parameters carry the names of other fields, so the field a view lands
 * in is decided by its position and the assignment list, not by the parameter name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of FormDetailBinding.
 * The views after the first 31 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class FormDetailBase extends ViewDataBinding {
    /**
     * Typed as a ConstraintLayout Barrier, a helper that is not drawn and sits at the edge of the
     * views it references.
     */
    public final Barrier createBoxButton;
    public final Button clearSearchButton;
    public final ConstraintLayout emptyCreateButton;
    public final ConstraintLayout scrollContent;
    public final ConstraintLayout searchHeader;
    public final ConstraintLayout searchBar;
    public final ConstraintLayout actionsOverlay;
    public final ConstraintLayout emptyStateLayout;
    public final ConstraintLayout payablesCard;
    public final ConstraintLayout payablesCardContent;
    public final EditText searchInput;
    /**
     * These two FloatingActionButton fields receive the arguments named scrollContent and
     * searchBar, which are the twelfth and thirteenth view arguments.
     */
    public final FloatingActionButton primaryCreateFab;
    public final FloatingActionButton secondaryCreateFab;
    public final FloatingActionButton detailThirdFab;
    public final ImageView actionsFab;
    public final ImageView detailSecondImage;
    public final ImageView detailThirdImage;
    public final LinearLayout contentLayout;
    public final FrameLayout detailFrameLayout;
    public final RecyclerView fundsList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView noResultsText;
    public final TextView nothingPayableText;
    public final TextView payablesAmountText;
    public final TextView primaryCreateLabel;
    public final TextView secondaryCreateLabel;
    public final TextView detailSixthText;
    public final TextView detailSeventhText;
    public final TextView detailEighthText;
    public final TextView detailNinthText;
    public final TextView detailTenthText;
    /**
     * The only view the shorter constructor omits, so it is null whenever a subclass uses that
     * form.
     */
    public final Button payablesButton;

    /**
     * Parameter names do not all match the fields. The ConstraintLayout arguments named
     * primaryCreateFab and secondaryCreateFab (fourth and sixth views) go to scrollContent and
     * searchBar. The FloatingActionButton arguments named scrollContent and searchBar (twelfth and
     * thirteenth) go to primaryCreateFab and secondaryCreateFab. Each crossed pair shares a type,
     * so swapping arguments at a call site still compiles; subclasses must follow the positions.
     */
    protected FormDetailBase(Object bindingComponent, View root, int localFieldCount, Barrier createBoxButton, Button clearSearchButton, ConstraintLayout emptyCreateButton, ConstraintLayout primaryCreateFab, ConstraintLayout searchHeader, ConstraintLayout secondaryCreateFab, ConstraintLayout actionsOverlay, ConstraintLayout emptyStateLayout, ConstraintLayout payablesCard, ConstraintLayout payablesCardContent, EditText searchInput, FloatingActionButton scrollContent, FloatingActionButton searchBar, FloatingActionButton detailThirdFab, ImageView actionsFab, ImageView detailSecondImage, ImageView detailThirdImage, LinearLayout contentLayout, FrameLayout detailFrameLayout, RecyclerView fundsList, SwipeRefreshLayout swipeRefresh, TextView noResultsText, TextView nothingPayableText, TextView payablesAmountText, TextView primaryCreateLabel, TextView secondaryCreateLabel, TextView detailSixthText, TextView detailSeventhText, TextView detailEighthText, TextView detailNinthText, TextView detailTenthText, Button payablesButton) {
        super(bindingComponent, root, localFieldCount);
        this.createBoxButton = createBoxButton;
        this.clearSearchButton = clearSearchButton;
        this.emptyCreateButton = emptyCreateButton;
        // The parameter primaryCreateFab is a ConstraintLayout and is stored in scrollContent,
        // whose type matches.
        this.scrollContent = primaryCreateFab;
        this.searchHeader = searchHeader;
        this.searchBar = secondaryCreateFab;
        this.actionsOverlay = actionsOverlay;
        this.emptyStateLayout = emptyStateLayout;
        this.payablesCard = payablesCard;
        this.payablesCardContent = payablesCardContent;
        this.searchInput = searchInput;
        // The other half of the cross: the FloatingActionButton passed as scrollContent becomes
        // primaryCreateFab, and searchBar becomes secondaryCreateFab just below.
        this.primaryCreateFab = scrollContent;
        this.secondaryCreateFab = searchBar;
        this.detailThirdFab = detailThirdFab;
        this.actionsFab = actionsFab;
        this.detailSecondImage = detailSecondImage;
        this.detailThirdImage = detailThirdImage;
        this.contentLayout = contentLayout;
        this.detailFrameLayout = detailFrameLayout;
        this.fundsList = fundsList;
        this.swipeRefresh = swipeRefresh;
        this.noResultsText = noResultsText;
        this.nothingPayableText = nothingPayableText;
        this.payablesAmountText = payablesAmountText;
        this.primaryCreateLabel = primaryCreateLabel;
        this.secondaryCreateLabel = secondaryCreateLabel;
        this.detailSixthText = detailSixthText;
        this.detailSeventhText = detailSeventhText;
        this.detailEighthText = detailEighthText;
        this.detailNinthText = detailNinthText;
        this.detailTenthText = detailTenthText;
        this.payablesButton = payablesButton;
    }

    protected FormDetailBase(Object bindingComponent, View root, int localFieldCount, Barrier createBoxButton, Button clearSearchButton, ConstraintLayout emptyCreateButton, ConstraintLayout primaryCreateFab, ConstraintLayout searchHeader, ConstraintLayout secondaryCreateFab, ConstraintLayout actionsOverlay, ConstraintLayout emptyStateLayout, ConstraintLayout payablesCard, ConstraintLayout payablesCardContent, EditText searchInput, FloatingActionButton scrollContent, FloatingActionButton searchBar, FloatingActionButton detailThirdFab, ImageView actionsFab, ImageView detailSecondImage, ImageView detailThirdImage, LinearLayout contentLayout, FrameLayout detailFrameLayout, RecyclerView fundsList, SwipeRefreshLayout swipeRefresh, TextView noResultsText, TextView nothingPayableText, TextView payablesAmountText, TextView primaryCreateLabel, TextView secondaryCreateLabel, TextView detailSixthText, TextView detailSeventhText, TextView detailEighthText, TextView detailNinthText, TextView detailTenthText) {
        // Forwards all thirty-one views in the same order, so the crossed names pass through
        // unchanged. It supplies a Button-cast null for payablesButton, which code reading that
        // field must allow for.
        this(bindingComponent, root, localFieldCount, createBoxButton, clearSearchButton, emptyCreateButton, primaryCreateFab, searchHeader, secondaryCreateFab, actionsOverlay, emptyStateLayout, payablesCard, payablesCardContent, searchInput, scrollContent, searchBar, detailThirdFab, actionsFab, detailSecondImage, detailThirdImage, contentLayout, detailFrameLayout, fundsList, swipeRefresh, noResultsText, nothingPayableText, payablesAmountText, primaryCreateLabel, secondaryCreateLabel, detailSixthText, detailSeventhText, detailEighthText, detailNinthText, detailTenthText, (Button) null);
    }
}
