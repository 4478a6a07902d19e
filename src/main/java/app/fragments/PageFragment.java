package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.brireto.cashbox.R;

/**
 * One page of a TabPagerAdapter (the walkthrough): a primary and a secondary text. Texts set
 * before the page has its views are kept and shown when it does.
 */
public class PageFragment extends Fragment {
    private TextView primaryView;
    private TextView secondaryView;
    private CharSequence primaryText;
    private CharSequence secondaryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_page, container, false);
        primaryView = root.findViewById(R.id.pagePrimaryText);
        secondaryView = root.findViewById(R.id.pageSecondaryText);
        primaryView.setText(primaryText);
        secondaryView.setText(secondaryText);
        return root;
    }

    public void setPrimaryText(CharSequence text) {
        primaryText = text;
        if (primaryView != null) primaryView.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondaryText = text;
        if (secondaryView != null) secondaryView.setText(text);
    }

    /** The adapter resumes only its current page, so the resumed page is the active one. */
    public boolean isActive() {
        return isResumed();
    }
}
