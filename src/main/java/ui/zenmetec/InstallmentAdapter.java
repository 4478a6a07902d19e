/*
 * Lists installments in a paginated RecyclerView and lets the user change one installment's amount
 * and Jalali due date inline. Each Installment carries saved values, temporary values and an
 * edit-mode flag; the flag chooses which view group its row shows. Typing stores the entered
 * number as the temp amount, and picking a date stores a temp date. The save tap copies both temp
 * values into the saved fields and derives a second due date string through a day number. The edit
 * button clears edit mode on every installment and then sets it on its own row, so after a tap
 * only that row is editing.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;
import app.cashbox.dialogs.JalaliDateSheet;
import app.databinding.EditFormBinding3;
import app.res.ResourceIds2;
import app.util.AmountFormatWatcher;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import calendar.JalaliDateFields;
import calendar.DateKey;
import calendar.CalendarDate;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.zenmetec.Installment;

import java.util.ArrayList;

public class InstallmentAdapter extends PaginatedAdapter {

    /**
     * Installment objects that the holders change in place, so getItems hands the caller the
     * edited values.
     */
    private ArrayList items;
    private JalaliCalendar calendar;
    private Activity activity;
    /**
     * Controls only the edit button; date picking and saving still work on a row that is already
     * in edit mode.
     */
    private boolean editable;

    public InstallmentAdapter(Activity activity, boolean isEditable, JalaliCalendar calendar) {
        super(activity);
        this.calendar = calendar;
        this.editable = isEditable;
        this.activity = activity;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindInstallment((InstallmentViewHolder) holder, position);}



    public ArrayList getItems() {
        return items;
    }


    public void bindInstallment(InstallmentViewHolder holder, int position) {

        // Entries are cast to Installment, so the list must contain only that type.
        Installment installment = (Installment) this.items.get(position);
        holder.bind(installment);
    }

    @NonNull
    @Override
    public InstallmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InstallmentViewHolder(EditFormBinding3.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    class InstallmentViewHolder  extends RecyclerView.ViewHolder{

        EditFormBinding3 binding;

        InstallmentViewHolder(EditFormBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
            initActions();
        }

        private void bind(Installment installment) {
            // The title always shows the saved amount, inserted into installment_detail_amount
            // after formatWithCommas.
            binding.titleText.setText(String.format(getContext().getString(ResourceIds2.installment_detail_amount)
                    , NumberFormatUtils.formatWithCommas(installment.getAmount())));
            binding.titleText.setSelected(true);
            // Setting this text also fires the watchers from initActions, so binding a non-empty
            // value writes it back into the temp amount, even for a row that is not in edit mode.
            if(installment.isEditMode())
                binding.inputField.setText(NumberFormatUtils.formatWithCommas(installment.getTempAmount()));
            else
               binding.inputField.setText(NumberFormatUtils.formatWithCommas(installment.getAmount()));
            binding.labelText.setText(PersianTextHelper.formatDate(getContext(), installment.getJalaliDueDateYear(), installment.getJalaliDueDateMonth(),
                    installment.getJalaliDueDateDay()));
            binding.labelText.setSelected(true);

            // hintText shows the temp date and is also the tap target that opens the date picker.
            binding.hintText.setText(PersianTextHelper.formatDate(getContext(), installment.getJalaliTempDueDateYear(), installment.getJalaliTempDueDateMonth(),
                    installment.getJalaliTempDueDateDay()));
            binding.hintText.setSelected(true);
            binding.errorText.setText(String.format(getContext().getString(ResourceIds2.installment_detail_number)
                    , installment.getIndex()));

            // Edit mode shows optionalGroup and hides extraGroup; otherwise the two swap.
            if(installment.isEditMode()){
                binding.optionalGroup.setVisibility(View.VISIBLE);
                binding.extraGroup.setVisibility(View.GONE);
            }else{
                binding.optionalGroup.setVisibility(View.GONE);
                binding.extraGroup.setVisibility(View.VISIBLE);
            }

            // Only the last row hides its divider.
            if(getBindingAdapterPosition() == items.size()-1){
                binding.divider.setVisibility(View.GONE);
            }else{
                binding.divider.setVisibility(View.VISIBLE);
            }

        }


        private void initActions(){
            // Two watchers are added once per holder: AmountFormatWatcher works on the field's
            // text, and the second stores the result of toDigitsLong on that text as the current
            // row's temp amount.
            binding.inputField.addTextChangedListener(new AmountFormatWatcher(binding.inputField));
            binding.inputField.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Empty text is ignored, so clearing the field keeps the previous temp
                            // amount rather than storing zero.
                            if(editable!=null && editable.length()>0){
                                ((Installment) items.get(getBindingAdapterPosition())).setTempAmount(
                                        PersianTextHelper.toDigitsLong(editable.toString()));
                            }
                        }
                    });
            binding.hintText.setOnClickListener(v -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Installment installment = (Installment) items.get(getBindingAdapterPosition());
                // The picker opens on the temp date as a {year, month, day} array.
                JalaliDateSheet picker = new JalaliDateSheet(activity, new int[]{
                        installment.getJalaliTempDueDateYear(),
                        installment.getJalaliTempDueDateMonth(),
                        installment.getJalaliTempDueDateDay()});
                picker.setResultListener(new JalaliDateSheet.DateResultListener() {
                    @Override
                    public void onResult(int[] newJalali) {
                        // The picked year, month and day are filled into date_format and stored as
                        // the temp date, and the row is rebound at the holder's position at that
                        // moment so hintText shows the new date.
                        picker.dismiss();
                        installment.setTempJalaliDueDate(getContext().getString(ResourceIds2.date_format
                                ,newJalali[0], newJalali[1], newJalali[2]));
                        InstallmentAdapter.this.notifyItemChanged(getBindingAdapterPosition());
                    }
                });
                picker.show();
            });
            binding.editButton.setOnClickListener(v -> {
                // The tap does nothing on a read-only adapter or when the holder has no adapter
                // position.
                if (!editable || getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Every installment leaves edit mode before this row enters it, and
                // notifyDataSetChanged rebinds all rows because any of them may have changed.
                for (Installment installment : (ArrayList<Installment>) items) {
                    installment.setEditMode(false);
                }
                ((Installment) items.get(getBindingAdapterPosition())).setEditMode(true);
               notifyDataSetChanged();
            });
            binding.footerText.setOnClickListener(v -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Installment installment = (Installment) items.get(getBindingAdapterPosition());
                // An empty input keeps the saved amount; only the due date is then updated.
                if(binding.inputField.length()>0){
                    installment.setAmount(
                            PersianTextHelper.toDigitsLong(
                        binding.inputField.getText().toString()));
                }
                // The temp date becomes the saved Jalali date, and split("-") requires it to be
                // three dash-separated integers with the year first; otherwise the array index or
                // parseInt throws.
                installment.setJalaliDueDate(installment.getTempJalaliDueDate());
                String [] date = installment.getJalaliDueDate().split("-");
                CalendarDate calendarDate = new CalendarDate(Integer.parseInt(date[0]),Integer.parseInt(date[1]),Integer.parseInt(date[2]));
                // CalendarDate turns the Jalali fields into a day number, and DateKey reads that
                // number back as year, month and day, which are filled into date_format and stored
                // as dueDate.
                JalaliDateFields key = new DateKey(calendarDate.toDayNumber());
                installment.setDueDate(getContext().getString(ResourceIds2.date_format,key.getYear(),key.getMonth(),key.getDay()));
                // The row leaves edit mode and is rebound so it shows the newly saved values.
                installment.setEditMode(false);
                InstallmentAdapter.this.notifyItemChanged(getBindingAdapterPosition());
            });
        }
    }

}
