/*
 * Holds the typed views of a scrolling screen: a Button, three LinearLayouts, a ProgressBar, a
 * RecyclerView, a NestedScrollView, a MyToolbar and nine TextViews. The protected constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * of the 17 views in the final field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ScrollScreenBinding extends ViewDataBinding {

    public final Button actionButton;
    /**
     * headerLayout, contentLayout and footerLayout share the LinearLayout type but are split up by
     * the ProgressBar and RecyclerView parameters. Their position in the call is what tells them
     * apart.
     */
    public final LinearLayout headerLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView itemList;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final NestedScrollView scrollContainer;
    public final MyToolbar toolbar;
    /**
     * Nine TextViews, numbered in constructor order.
     */
    public final TextView textField1;
    public final TextView textField2;
    public final TextView textField3;
    public final TextView textField4;
    public final TextView textField5;
    public final TextView textField6;
    public final TextView textField7;
    public final TextView textField8;
    public final TextView textField9;



    /**
     * flag is passed to ViewDataBinding as its local field count. The views follow, and the nine
     * trailing TextViews are matched only by position.
     */
    protected ScrollScreenBinding(Object component, View view, int flag,
                                  Button actionButton,
                                  LinearLayout headerLayout,
                                  ProgressBar loadingProgress,
                                  RecyclerView itemList,
                                  LinearLayout contentLayout,
                                  LinearLayout footerLayout,
                                  NestedScrollView scrollContainer,
                                  MyToolbar toolbar,
                                  TextView textField1,
                                  TextView textField2,
                                  TextView textField3,
                                  TextView textField4,
                                  TextView textField5,
                                  TextView textField6,
                                  TextView textField7,
                                  TextView textField8,
                                  TextView textField9) {

        // Java requires this call before any field is assigned, and each final field is written
        // once below.
        super(component, view, flag);

        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.loadingProgress = loadingProgress;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
        this.textField1 = textField1;
        this.textField2 = textField2;
        this.textField3 = textField3;
        this.textField4 = textField4;
        this.textField5 = textField5;
        this.textField6 = textField6;
        this.textField7 = textField7;
        this.textField8 = textField8;
        this.textField9 = textField9;

    }
}
