package bi;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.R;

/**
 * Pages of one unit's detail screen: its share of each cost.
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

    private final AptshipSharesFragment sharesFragment = new AptshipSharesFragment();

    public DetailPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        return sharesFragment;
    }

    /** The unit's shares may have changed: the page is built again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyApp.getAppContext().getString(R.string.aptbox_costs_tab_title);
    }
}
