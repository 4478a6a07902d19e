/*
 * Keeps final references to a drawer screen's views: the DrawerLayout, a frame and a relative
 * layout, the MainToolbar, a TabLayout with a CustomViewPager, and a ViewStubProxy for content
 * that is inflated later.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arefbhrn.usefulcustomviews.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import ir.brireto.cashbox.customViews.MainToolbar;

public abstract class DrawerMainBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final FrameLayout frameLayout;
    public final MainToolbar mainToolbar;
    public final RelativeLayout relativeLayout;
    /**
     * A ViewStubProxy wraps a ViewStub, so its content views do not exist until the stub is
     * inflated; check isInflated() before using its binding.
     */
    public final ViewStubProxy contentBinding;
    public final TabLayout tabLayout;
    public final CustomViewPager viewPager;

    protected DrawerMainBinding(Object obj, View view, int n, DrawerLayout drawerLayout, FrameLayout frameLayout, MainToolbar mainToolbar, RelativeLayout relativeLayout, ViewStubProxy contentBinding, TabLayout tabLayout, CustomViewPager viewPager) {
        super(obj, view, n);
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.mainToolbar = mainToolbar;
        this.relativeLayout = relativeLayout;
        this.contentBinding = contentBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
