/*
 * Supplies the two tabs of a draft cashbox's detail pager and forwards the activity's reload, back
 * press, activity results and configuration changes to them. Both fragments are created in the
 * constructor for the id in the static CashboxDetailActivity.instance, so that activity must
 * already exist. instantiateItem swaps in whatever fragments the FragmentManager actually
 * attaches, so the forwarded calls reach the fragments on screen.
 */
package pagers;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.res.ResourceIds2;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.activities.cashbox.CashboxDetailActivity;

/**
 * Tabs of a draft cashbox's detail screen: the winners recorded so far (0) and the members (1),
 * for the cashbox that CashboxDetailActivity shows. The members tab also serves as the bulletin
 * fragment.
 */
public class DraftPagerAdapter extends FragmentPagerAdapter {
    private CashboxDraftWinnersFragment winnersFragment;
    private CashboxMembersFragment membersFragment;

    public DraftPagerAdapter(FragmentManager fm) {
        // Only the visible tab is moved to resumed; the other stays at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Read from the activity's static instance; if it is null this constructor throws
        // NullPointerException.
        int cashboxId = CashboxDetailActivity.instance.cashboxId;
        winnersFragment = CashboxDraftWinnersFragment.newInstance(cashboxId);
        membersFragment = CashboxMembersFragment.newInstance(cashboxId, true);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the members tab.
        return position == 0 ? winnersFragment : membersFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the FragmentManager can return fragments it restored by tag instead of
        // the ones made in the constructor; keeping those lets reload and the other forwards act
        // on the attached fragments.
        Object item = super.instantiateItem(container, position);
        if (item instanceof CashboxDraftWinnersFragment) {
            winnersFragment = (CashboxDraftWinnersFragment) item;
        } else if (item instanceof CashboxMembersFragment) {
            membersFragment = (CashboxMembersFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the application context, so they follow its configuration, not the
        // activity's.
        return MyApp.getAppContext().getString(position == 0 ? ResourceIds2.winnersTabTitle : ir.brireto.cashbox.R.string.members_tab_title);
    }

    public CashboxMembersFragment getBulletinFragment() {
        return membersFragment;
    }

    public void reload() {
        // Winners reload fully, while members only refresh their header.
        winnersFragment.reload();
        membersFragment.refreshHeader();
    }

    public boolean handleBackPress() {
        return membersFragment.handleBackPress();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        membersFragment.handleActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        membersFragment.refreshHeader();
    }
}
