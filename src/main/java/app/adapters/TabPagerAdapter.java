/*
 * Fixed-count pager of PageFragment pages. On construction it reuses the fragments already held by
 * the FragmentManager when their count equals the page count, and otherwise creates fresh pages.
 * instantiateItem overwrites each slot with the fragment the base class actually attaches, and
 * findActivePageIndex scans those slots for the first active page.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.fragments.PageFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private PageFragment[] pages;

    public TabPagerAdapter(FragmentManager fm, int count) {
        // 1: only the current fragment is resumed
        super(fm, 1);

        pages = new PageFragment[count];

        // A matching count is taken to mean the manager's fragments are these pages, in page
        // order; each one is cast to PageFragment.
        if (fm.getFragments().size() == count) {
            for (int i = 0; i < count; i++) {
                pages[i] = (PageFragment) fm.getFragments().get(i);
            }
        } else {
            for (int i = 0; i < count; i++) {
                pages[i] = new PageFragment();
            }
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    public int findActivePageIndex() {
        for (int i = 0; i < getCount(); i++) {
            if (pages[i].isActive()) {
                return i;
            }
        }

        // When no page reports active, the first page is returned.
        return 0;
    }

    @Override
    public PageFragment getItem(int position) {
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The base may return a fragment restored by the manager instead of the one from getItem,
        // so the slot is updated to point at the fragment on screen.
        pages[position] = (PageFragment) item;
        return item;
    }
}
