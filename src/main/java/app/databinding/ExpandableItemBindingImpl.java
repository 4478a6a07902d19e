/*
 * Binds a card layout, rooted at a CardView and containing an ExpandableLayout, to the
 * ExpandableCardBinding fields, with no variables or expressions. Nine view ids are mapped to
 * slots 1 through 9, and mapBindings fills a ten-slot array whose slot 0 is the root. The private
 * constructor casts each slot and passes it in the order of the base constructor's parameters.
 * After construction the binding stays pending until executeBindings, which only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExpandableItemBindingImpl extends ExpandableCardBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(AppResources.ViewIds.LF , 1);
		sViewsWithIds.put(AppResources.ViewIds.mJ , 2);
		sViewsWithIds.put(AppResources.ViewIds.ng , 3);
		sViewsWithIds.put(AppResources.ViewIds.Sw , 4);
		sViewsWithIds.put(AppResources.ViewIds.fk , 5);
		sViewsWithIds.put(AppResources.ViewIds.i7 , 6);
		sViewsWithIds.put(AppResources.ViewIds.H, 7);
		sViewsWithIds.put(AppResources.ViewIds.g3 , 8);
		sViewsWithIds.put(AppResources.ViewIds.K0 , 9);
	}

	private long dirtyFlags = -1L;
	public ExpandableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	/**
	 * A slot whose view has a different type than its cast throws ClassCastException here, so a
	 * changed view type in the layout needs a changed cast; the root from slot 0 is passed fifth.
	 */
	private ExpandableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView)bindings[7], //AppResources.ViewIds.H
				(AppCompatImageButton)bindings[9], //AppResources.ViewIds.K0
				(TextView)bindings[8], //AppResources.ViewIds.g3
				(LinearLayout)bindings[6], //AppResources.ViewIds.i7
				(CardView)bindings[0], // root view
				(ImageView)bindings[3], //AppResources.ViewIds.ng
				(ExpandableLayout)bindings[5], //AppResources.ViewIds.fk
				(TextView)bindings[4], //AppResources.ViewIds.Sw
				(TextView)bindings[1], //AppResources.ViewIds.LF
				(TextView)bindings[2] //AppResources.ViewIds.mJ
				);
		this.cardView.setTag(null);
		setRootTag(root);
		// Sets the flag to 1 and schedules a rebind, so the first pass through executeBindings
		// clears the pending state.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		    return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
