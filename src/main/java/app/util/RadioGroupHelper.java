/*
 * Fills a RadioGroup with one inflated button per value. Each button is tagged with its value, and
 * the one equal to selectedValue is checked. User changes go to a ChipGroupHelper listener only
 * when the value differs from the last one reported. selectByTag checks the button whose tag
 * matches.
 */
package app.util;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioGroupHelper {

    public static void populate(RadioGroup radioGroup, String[] values, int[] labelRes, String selectedValue, ChipGroupHelper.ChipSelectListener listener) {
        // The old listener is removed first, and the new one is attached after the loop, so
        // clearing and checking the initial button report nothing.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(radioGroup.getContext());

        // labelRes needs at least values.length entries.
        for (int i = 0; i < values.length; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(LayoutIds.radioOption, radioGroup, false);
            // Generated ids are needed because check() and the listener work by id.
            radioButton.setId(View.generateViewId());
            radioButton.setTag(values[i]);
            radioButton.setText(labelRes[i]);
            radioGroup.addView(radioButton);

            if (values[i].equals(selectedValue)) {
                radioGroup.check(radioButton.getId());
            }
        }

        // Held in a one-element array so the lambda can update it. A null becomes "", so any first
        // selection is reported.
        final String[] currentSelection = {selectedValue != null ? selectedValue : ""};

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            if (checked != null && checked.getTag() instanceof String) {
                String value = (String) checked.getTag();
                if (!currentSelection[0].equals(value)) {
                    currentSelection[0] = value;
                    listener.onChipSelected(value);
                }
            }
        });
    }

    public static void selectByTag(RadioGroup radioGroup, String tag) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (tag.equals(child.getTag())) {
                // Checks only when the button is not already checked. The listener's own duplicate
                // test also guards this.
                if (radioGroup.getCheckedRadioButtonId() != child.getId()) {
                    radioGroup.check(child.getId());
                }
                break;
            }
        }
    }
}
