/*
 * Checks that a name was entered, turns the checked interval button into 1, 2 or 3, and sends
 * these with the charge type from the arguments to AptboxApi.createAptbox. While the call runs,
 * the progress bar takes the button's place. On success the new fund goes to the listener set
 * through setOnAptboxCreatedListener.
 */
package hj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.TextStyler;

import ek.ApiCallback;
import ek.AptboxApi;

import ir.brireto.cashbox.R;

import zj.Aptbox;

/**
 * Second step of creating a building fund: its name and how often the units are charged. Takes
 * the first step's "charge_type" from its arguments and creates the fund on the server.
 */
public class AptboxFormFragment extends Fragment {

    public interface OnAptboxCreatedListener {
        void onAptboxCreated(Aptbox aptbox);
    }

    /**
     * May stay null; the created fund is then not handed on.
     */
    private OnAptboxCreatedListener onAptboxCreatedListener;
    private EditText nameEdit;
    private RadioGroup intervals;
    private Button createButton;
    private ProgressBar progressBar;

    public void setOnAptboxCreatedListener(OnAptboxCreatedListener listener) {
        this.onAptboxCreatedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_form, container, false);
        nameEdit = view.findViewById(R.id.et_aptbox_name);
        intervals = view.findViewById(R.id.rg_aptbox_interval);
        createButton = view.findViewById(R.id.btn_aptbox_create);
        progressBar = view.findViewById(R.id.pb_aptbox_create);
        progressBar.setVisibility(View.GONE);
        createButton.setOnClickListener(v -> create());
        return view;
    }

    private void create() {
        String name = nameEdit.getText().toString().trim();
        // A name that is empty after trimming shows an error on the field, and no request is sent.
        if (name.isEmpty()) {
            TextStyler.getInstance().setErrorText(nameEdit, getString(R.string.add_activity_name_error));
            return;
        }
        int checked = intervals.getCheckedRadioButtonId();
        // The third button gives 3 and the second gives 2. The first button, or no checked button
        // at all (id -1), gives 1.
        int interval = checked == R.id.rb_aptbox_interval_3 ? 3 : checked == R.id.rb_aptbox_interval_2 ? 2 : 1;
        // Falls back to "act_mnl" when there are no arguments or the key is absent.
        String chargeType = getArguments() == null ? "act_mnl" : getArguments().getString("charge_type", "act_mnl");

        // Hiding the button during the call means a second tap cannot send a second request.
        setLoading(true);
        AptboxApi.createAptbox(name, 1, chargeType, interval, 1, new ApiCallback.ResponseCallback<Aptbox>() {
            @Override
            public void onSuccess(Aptbox aptbox) {
                // The button comes back before the listener runs, both on success and on error.
                setLoading(false);
                if (onAptboxCreatedListener != null)
                    onAptboxCreatedListener.onAptboxCreated(aptbox);
            }

            @Override
            public void onError(Throwable t, int code) {
                super.onError(t, code);
                setLoading(false);
                AppUtils.showHttpError(getContext(), code);
            }
        });
    }

    /**
     * The progress bar and the button are always shown one at a time.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        createButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
