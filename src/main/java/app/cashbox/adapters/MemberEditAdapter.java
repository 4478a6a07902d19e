/*
 * Lists the members of one share group for editing inside ShareGroupDialog, with one share-residue
 * field per member. Each bind moves the holder's ShareResidueWatcher to the newly bound member. A
 * long press on a row asks the dialog to confirm removing that member.
 */
package app.cashbox.adapters;

import app.res.R;

import app.util.ShareResidueWatcher;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

import app.cashbox.dialogs2.ShareGroupDialog;

public class MemberEditAdapter extends ObjectListAdapter {

    /**
     * Dialog that receives removal requests by position.
     */
    private ShareGroupDialog listener;

    public MemberEditAdapter(Context context, ShareGroupDialog listener, ShareGroup shareGroup) {
        super(context, shareGroup.getMembers());
        this.listener = listener;
    }

    @Override
    public MemberEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashbox_edit_member, parent, false);
        return new MemberEditViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        bindMemberEdit((MemberEditViewHolder) vh, position);
    }

    public void bindMemberEdit(MemberEditViewHolder vh, final int position) {
        Member member = (Member) getItem(position);
        vh.card.setBackgroundResource(R.drawable.member_row);
        vh.nameText.setText(member.getName(getContext()));

        // The old watcher is detached before the field is cleared, so clearing a recycled row is
        // not reported against the member it showed before.
        if (vh.shareWatcher != null)
            vh.shareInput.removeTextChangedListener(vh.shareWatcher);
        vh.shareInput.setText("");
        // The new watcher is attached before the residue is written below, so that setText is seen
        // by this member's watcher.
        vh.shareWatcher = new ShareResidueWatcher(vh.shareInput, member);
        vh.shareInput.addTextChangedListener(vh.shareWatcher);

        // Tapping the field moves the cursor to the end of its current text.
        vh.shareInput.setOnClickListener(v -> vh.shareInput.setSelection(vh.shareInput.getText().length()));

        // position is captured at bind time. Returning false leaves the long press unconsumed.
        vh.row.setOnLongClickListener(v -> {
            listener.confirmRemoveMember(position);
            return false;
        });
        // A residue of zero or less leaves the field empty.
        if (member.getShareResidue() > 0)
            vh.shareInput.setText(String.valueOf(member.getShareResidue()));
    }

    static class MemberEditViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        RelativeLayout row;
        TextView nameText;
        EditText shareInput;
        /**
         * Watcher currently attached to shareInput; null until the first bind.
         */
        ShareResidueWatcher shareWatcher;


        MemberEditViewHolder(View rootView) {
            super(rootView);

            card = rootView.findViewById(R.id.card);
            row = rootView.findViewById(R.id.contentRow);
            nameText = rootView.findViewById(R.id.nameText);
            shareInput = rootView.findViewById(R.id.shareInput);

        }
    }
}
