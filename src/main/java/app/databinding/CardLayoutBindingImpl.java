/*
 * Binds a layout of ConstraintLayouts, ImageViews and TextViews to the DetailCardBinding fields
 * without binding any variable or expression. A static table maps nine view ids to slots 1 through
 * 9, and the public constructor has mapBindings fill a ten-slot array whose slot 0 is the root.
 * The private constructor casts each slot to the type DetailCardBinding expects. Construction then
 * marks the binding dirty and requests a rebind, and executeBindings only clears that mark under
 * the same lock as hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardLayoutBindingImpl extends DetailCardBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slot numbers must stay unique and below the count of 10 passed to mapBindings; slot 0 is
		// never listed because it holds the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(AppResources.ViewIds.cA, 1);
		sViewsWithIds.put(AppResources.ViewIds.Sw, 2);
		sViewsWithIds.put(AppResources.ViewIds.nh, 3);
		sViewsWithIds.put(AppResources.ViewIds.WK, 4);
		sViewsWithIds.put(AppResources.ViewIds.mJ, 5);
		sViewsWithIds.put(AppResources.ViewIds.Qy, 6);
		sViewsWithIds.put(AppResources.ViewIds.i7, 7);
		sViewsWithIds.put(AppResources.ViewIds.dA, 8);
		sViewsWithIds.put(AppResources.ViewIds.Ue, 9);
	}
	/**
	 * All bits are set, so the binding reports pending work even before the constructor's
	 * invalidateAll lowers the value to 1.
	 */
	private long dirtyFlags = -1L;


	public CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(ConstraintLayout)bindings[7], //AppResources.ViewIds.i7
				(ConstraintLayout)bindings[0], // root view
				(ImageView)bindings[9], //AppResources.ViewIds.Ue
				(ImageView)bindings[3], //AppResources.ViewIds.nh
				(TextView)bindings[2], //AppResources.ViewIds.Sw
				(TextView)bindings[6], //AppResources.ViewIds.Qy
				(TextView)bindings[1], //AppResources.ViewIds.cA
				(TextView)bindings[8], //AppResources.ViewIds.dA
				(TextView)bindings[5], //AppResources.ViewIds.mJ
				(TextView)bindings[4] //AppResources.ViewIds.WK
				);
		this.bottomLayout.setTag(null);
		setRootTag(root);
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
