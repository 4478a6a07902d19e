package verification;

import app.res.ResourceIds2;

import app.util.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * Base for verification screens; an Activity passed to setActivity takes precedence over getActivity().
 */
public abstract class BaseVerificationFragment extends Fragment {

    private Activity activity;
    private Bundle savedState;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the bundle from onCreate for later use.
        savedState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = requireActivity().findViewById(android.R.id.content);
        ViewCompat.setLayoutDirection(contentView, ViewCompat.LAYOUT_DIRECTION_LTR);
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void applyInputFilter(final EditText inputView) {
        inputView.setFilters(new InputFilter[] {
                new InputFilter() {

                    // Cuts the input at the first surrogate character (e.g. emoji)
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The last character is never examined, but a surrogate pair is still
                        // caught by its first half at the position before it.
                        for (int i = start; i < end - 1; i++) {
                            int type = Character.getType(source.charAt(i));
                            if (type == Character.SURROGATE) {
                                AppUtils.showErrorToast(getActivity(), getString(ResourceIds2.error_unsupported_character));
                                // Everything from the first surrogate onward is dropped.
                                return source.subSequence(start, i);
                            }
                        }

                        // Returning null keeps the input unchanged.
                        return null;
                    }
                }
        });
    }
    
    public Activity resolveActivity() {
        // Falls back to getActivity() when no activity was set.
        return activity != null ? activity : getActivity();
    }
}
