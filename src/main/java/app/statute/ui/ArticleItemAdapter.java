/*
 * Shows the text items of one article, each row being either a plain label for a read-only item or
 * an edit field, and writes typed text straight back into the ArticleItem objects of the list it
 * was given. The editable and editMode flags are fixed per instance, so ArticleAdapter builds a
 * new instance to switch a whole article between viewing and editing.
 */
package app.statute.ui;

import app.util.KeyboardUtils;

import app.adapters.PaginatedAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.statute.ArticleItem;

import java.util.ArrayList;

import app.databinding.ItemEditBinding;

public class ArticleItemAdapter extends PaginatedAdapter {

    /**
     * The article's own item list is held by reference, so text stored by the watcher lands in the
     * Article's items.
     */
    private ArrayList items;
    private boolean editable;
    private boolean editMode;

    public ArticleItemAdapter(Context context, ArrayList items, boolean editable, boolean editMode) {
        super(context);
        this.items = items;
        this.editMode = editMode;
        this.editable = editable;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ItemHolder) holder), position);
    }

    public void bindHolder(ItemHolder holder, int position) {
        ((ItemHolder) holder).bind ((ArticleItem)items.get(position));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ItemEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        ItemEditBinding binding;

        ItemHolder(ItemEditBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            addTextWatcher();
        }

        private void bind(ArticleItem item){
            // Read-only items hide the edit layout and show the label only when their text is
            // non-empty; null or empty text hides both.
            if(item.isReadOnly()){
                binding.rootLayout.setVisibility(View.GONE);
                if(item.getText() != null && item.getText().length() > 0){
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.titleText.setText(item.getText());
                }else binding.titleText.setVisibility(View.GONE);
            }else{
                binding.titleText.setVisibility(View.GONE);
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.editText.setText(item.getText());
                binding.editText.setHint(item.getHintText());

                // In edit mode every editable row requests focus and shows the keyboard with the
                // cursor at the end of its text. Outside edit mode the fields are disabled and the
                // keyboard is hidden. Items of a non-editable article stay enabled.
                if(editable){
                    if(editMode){
                        binding.editText.setEnabled(true);
                        binding.editText.requestFocus();
                        binding.editText.setSelection(binding.editText.length());
                        KeyboardUtils.showKeyboard(binding.editText);
                    }else{
                        binding.editText.setEnabled(false);
                        binding.editText.clearFocus();
                        KeyboardUtils.hideKeyboard(binding.editText);
                    }
                }else{
                    binding.editText.setEnabled(true);
                }


            }
        }

        private void addTextWatcher(){
            // The watcher is added once in the constructor so that rebinding does not stack
            // watchers. The setText call in bind also fires afterTextChanged, which stores that
            // same text into the item at the bound position.
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ((ArticleItem) items.get(getBindingAdapterPosition())).setText(s.toString());
                }
            });
        }
    }
}
