/*
 * A one-page FragmentPagerAdapter whose only page is a RoscaboxOptionsFragment. refresh,
 * onActivityResult and onConfigurationChanged all reload that page's list. The host activity has
 * to forward its results and configuration changes to these methods, because the adapter does not
 * receive them itself.
 */
package li;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.R;

/**
 * Pages of a rotating box's detail screen; the options page is the one that pays.
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Swapped in instantiateItem when the FragmentManager hands back an existing fragment, so
     * calls reach the fragment on screen rather than this fresh one.
     */
    private RoscaboxOptionsFragment detailFragment = new RoscaboxOptionsFragment();

    public DetailPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return detailFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof RoscaboxOptionsFragment) {
            detailFragment = (RoscaboxOptionsFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyApp.getAppContext().getString(R.string.roscabox_options_tab_title);
    }

    public RoscaboxOptionsFragment getDetailFragment() {
        return detailFragment;
    }

    public void refresh() {
        // Before the fragment's view exists, its refresh does nothing.
        detailFragment.refresh();
    }

    /** A finished payment (10032) changes what the options show. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancel, leads to a reload.
        if (requestCode == 10032)
            detailFragment.refresh();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        detailFragment.refresh();
    }
}
