package hj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import ir.brireto.cashbox.R;

/**
 * First step of creating a building fund: how the units are charged (by hand, a fixed amount per
 * unit, or by residents and area). Next hands the choice on as "charge_type" in a bundle.
 */
public class AptboxTypeFragment extends Fragment {

    public interface OnNextListener {
        void onNext(Bundle args);
    }

    private OnNextListener onNextListener;

    public void setOnNextListener(OnNextListener listener) {
        this.onNextListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_type, container, false);
        RadioGroup types = view.findViewById(R.id.rg_aptbox_charge_type);
        Button next = view.findViewById(R.id.btn_aptbox_type_next);
        next.setOnClickListener(v -> {
            Bundle args = new Bundle();
            int checked = types.getCheckedRadioButtonId();
            args.putString("charge_type", checked == R.id.rb_aptbox_charge_fixed ? "act_fxd"
                    : checked == R.id.rb_aptbox_charge_dynamic ? "act_dmc" : "act_mnl");
            if (onNextListener != null)
                onNextListener.onNext(args);
        });
        return view;
    }
}
