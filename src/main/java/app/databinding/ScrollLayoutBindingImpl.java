/*
 * Binds a long scrolling layout to the InvoiceBinding fields without any variable or expression.
 * The static block maps 113 view ids to slots 1 through 113, and the public constructor has
 * mapBindings fill a 114-slot array from the root. The private constructor passes the mapped
 * views, cast to their expected types, into InvoiceBinding's constructor and keeps slot 0, the
 * NestedScrollView root, in its own field. Construction ends by marking the binding dirty and
 * requesting a rebind. executeBindings only clears that mark, and each later read or write of the
 * flag happens under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLayoutBindingImpl extends InvoiceBinding {
	/**
	 * Null, so mapBindings is given no included layouts to bind.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Filled once when the class loads and shared by every instance; mapBindings places each view
	 * whose id is a key here into the array slot given by its value.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots begin at 1 because slot 0 holds the root view, as the constructor reads it. Each
		// id must map to its own slot: SparseIntArray.put replaces an earlier value for the same
		// key, so a repeated id would leave its first slot unfilled and hand null to the base
		// class.
		sViewsWithIds.put(AppResources.ViewIds.bl, 1);
		sViewsWithIds.put(AppResources.ViewIds.P9, 2);
		sViewsWithIds.put(AppResources.ViewIds.qN, 3);
		sViewsWithIds.put(AppResources.ViewIds.qm, 4);
		sViewsWithIds.put(AppResources.ViewIds.W2, 5);
		sViewsWithIds.put(AppResources.ViewIds.pm, 6);
		sViewsWithIds.put(AppResources.ViewIds.PG, 7);
		sViewsWithIds.put(AppResources.ViewIds.MG, 8);
		sViewsWithIds.put(AppResources.ViewIds.OG, 9);
		sViewsWithIds.put(AppResources.ViewIds.pN, 10);
		sViewsWithIds.put(AppResources.ViewIds.om, 11);
		sViewsWithIds.put(AppResources.ViewIds.GG, 12);
		sViewsWithIds.put(AppResources.ViewIds.FG, 13);
		sViewsWithIds.put(AppResources.ViewIds.V2, 14);
		sViewsWithIds.put(AppResources.ViewIds.oN, 15);
		sViewsWithIds.put(AppResources.ViewIds.nm, 16);
		sViewsWithIds.put(AppResources.ViewIds.DG, 17);
		sViewsWithIds.put(AppResources.ViewIds.EG, 18);
		sViewsWithIds.put(AppResources.ViewIds.S2, 19);
		sViewsWithIds.put(AppResources.ViewIds.R2, 20);
		sViewsWithIds.put(AppResources.ViewIds.NG, 21);
		sViewsWithIds.put(AppResources.ViewIds.I9, 22);
		sViewsWithIds.put(AppResources.ViewIds.wC, 23);
		sViewsWithIds.put(AppResources.ViewIds.xC, 24);
		sViewsWithIds.put(AppResources.ViewIds.D9, 25);
		sViewsWithIds.put(AppResources.ViewIds.hN, 26);
		sViewsWithIds.put(AppResources.ViewIds.dk, 27);
		sViewsWithIds.put(AppResources.ViewIds.Xz, 28);
		sViewsWithIds.put(AppResources.ViewIds.Tz, 29);
		sViewsWithIds.put(AppResources.ViewIds.Vz, 30);
		sViewsWithIds.put(AppResources.ViewIds.Wz, 31);
		sViewsWithIds.put(AppResources.ViewIds.ck, 32);
		sViewsWithIds.put(AppResources.ViewIds.W0, 33);
		sViewsWithIds.put(AppResources.ViewIds.Uz, 34);
		sViewsWithIds.put(AppResources.ViewIds.o4, 35);
		sViewsWithIds.put(AppResources.ViewIds.SL, 36);
		sViewsWithIds.put(AppResources.ViewIds.q4, 37);
		sViewsWithIds.put(AppResources.ViewIds.TE, 38);
		sViewsWithIds.put(AppResources.ViewIds.N9, 39);
		// Slot order and parameter order are independent: slot 43 (v2) is passed second to
		// InvoiceBinding and slot 40 (w2) third.
		sViewsWithIds.put(AppResources.ViewIds.w2, 40);
		sViewsWithIds.put(AppResources.ViewIds.Fb, 41);
		sViewsWithIds.put(AppResources.ViewIds.tr, 42);
		sViewsWithIds.put(AppResources.ViewIds.v2, 43);
		sViewsWithIds.put(AppResources.ViewIds.QE, 44);
		sViewsWithIds.put(AppResources.ViewIds.kr, 45);
		sViewsWithIds.put(AppResources.ViewIds.L7, 46);
		sViewsWithIds.put(AppResources.ViewIds.Oi, 47);
		sViewsWithIds.put(AppResources.ViewIds.kk, 48);
		sViewsWithIds.put(AppResources.ViewIds.Xy, 49);
		sViewsWithIds.put(AppResources.ViewIds.qf, 50);
		sViewsWithIds.put(AppResources.ViewIds.yL, 51);
		sViewsWithIds.put(AppResources.ViewIds.yk, 52);
		sViewsWithIds.put(AppResources.ViewIds.Wy, 53);
		sViewsWithIds.put(AppResources.ViewIds.pf, 54);
		sViewsWithIds.put(AppResources.ViewIds.xL, 55);
		sViewsWithIds.put(AppResources.ViewIds.bn, 56);
		// The table carries no view types; slot 56 becomes a LinearLayout and slot 57 a TextView
		// only through the casts in the constructor.
		sViewsWithIds.put(AppResources.ViewIds.Vy, 57);
		sViewsWithIds.put(AppResources.ViewIds.of, 58);
		sViewsWithIds.put(AppResources.ViewIds.wL, 59);
		sViewsWithIds.put(AppResources.ViewIds.fn, 60);
		sViewsWithIds.put(AppResources.ViewIds.Uy, 61);
		sViewsWithIds.put(AppResources.ViewIds.nf, 62);
		sViewsWithIds.put(AppResources.ViewIds.vL, 63);
		sViewsWithIds.put(AppResources.ViewIds.cn, 64);
		sViewsWithIds.put(AppResources.ViewIds.dK, 65);
		sViewsWithIds.put(AppResources.ViewIds.rf, 66);
		sViewsWithIds.put(AppResources.ViewIds.az, 67);
		sViewsWithIds.put(AppResources.ViewIds.Ve, 68);
		sViewsWithIds.put(AppResources.ViewIds.eh, 69);
		sViewsWithIds.put(AppResources.ViewIds.U6, 70);
		sViewsWithIds.put(AppResources.ViewIds.cv, 71);
		sViewsWithIds.put(AppResources.ViewIds.lv, 72);
		sViewsWithIds.put(AppResources.ViewIds.Ae, 73);
		sViewsWithIds.put(AppResources.ViewIds.je, 74);
		sViewsWithIds.put(AppResources.ViewIds.m9, 75);
		sViewsWithIds.put(AppResources.ViewIds.T7, 76);
		sViewsWithIds.put(AppResources.ViewIds.rg, 77);
		sViewsWithIds.put(AppResources.ViewIds.KF, 78);
		sViewsWithIds.put(AppResources.ViewIds.g9, 79);
		sViewsWithIds.put(AppResources.ViewIds.sh, 80);
		sViewsWithIds.put(AppResources.ViewIds.qL, 81);
		sViewsWithIds.put(AppResources.ViewIds.y6, 82);
		sViewsWithIds.put(AppResources.ViewIds.Xe, 83);
		sViewsWithIds.put(AppResources.ViewIds.mx, 84);
		sViewsWithIds.put(AppResources.ViewIds.P8, 85);
		sViewsWithIds.put(AppResources.ViewIds.ch, 86);
		sViewsWithIds.put(AppResources.ViewIds.GJ, 87);
		sViewsWithIds.put(AppResources.ViewIds.K6, 88);
		sViewsWithIds.put(AppResources.ViewIds.If, 89);
		sViewsWithIds.put(AppResources.ViewIds.WA, 90);
		sViewsWithIds.put(AppResources.ViewIds.J7, 91);
		sViewsWithIds.put(AppResources.ViewIds.Yf, 92);
		sViewsWithIds.put(AppResources.ViewIds.wD, 93);
		sViewsWithIds.put(AppResources.ViewIds.r7, 94);
		sViewsWithIds.put(AppResources.ViewIds.gf, 95);
		sViewsWithIds.put(AppResources.ViewIds.Ix, 96);
		sViewsWithIds.put(AppResources.ViewIds.Pu, 97);
		sViewsWithIds.put(AppResources.ViewIds.O8, 98);
		sViewsWithIds.put(AppResources.ViewIds.oe, 99);
		sViewsWithIds.put(AppResources.ViewIds.Gu, 100);
		sViewsWithIds.put(AppResources.ViewIds.pe, 101);
		sViewsWithIds.put(AppResources.ViewIds.K8, 102);
		sViewsWithIds.put(AppResources.ViewIds.me, 103);
		sViewsWithIds.put(AppResources.ViewIds.Qu, 104);
		sViewsWithIds.put(AppResources.ViewIds.ne, 105);
		sViewsWithIds.put(AppResources.ViewIds.T8, 106);
		sViewsWithIds.put(AppResources.ViewIds.qe, 107);
		sViewsWithIds.put(AppResources.ViewIds.Hu, 108);
		sViewsWithIds.put(AppResources.ViewIds.se, 109);
		sViewsWithIds.put(AppResources.ViewIds.x7, 110);
		sViewsWithIds.put(AppResources.ViewIds.te, 111);
		sViewsWithIds.put(AppResources.ViewIds.Iu, 112);
		// Slot 113 is the last, so together with slot 0 the array needs 114 entries, the count
		// passed to mapBindings; a view added here needs slot 114 and a count of 115.
		sViewsWithIds.put(AppResources.ViewIds.ue, 113);
	}

	/**
	 * Starts with every bit set, so hasPendingBindings answers true even before the constructor's
	 * invalidateAll narrows the value to 1.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Slot 0 is not one of InvoiceBinding's parameters, so this class keeps its own reference to
	 * the root; it can only be assigned after the super call.
	 */
	private final NestedScrollView scrollView;

	public ScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the view tree under root once; calling it inside this() lets its array
		// reach the super call, which must come first in a Java constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
	}
	private ScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow InvoiceBinding's parameter order, not slot order: the first is slot 33
		// and the last is slot 3. The 0 means no observable fields are tracked, which matches
		// onFieldChange. Each cast must match the actual view under that id, or a
		// ClassCastException is thrown during construction. Because most parameters share a type
		// such as TextView or ImageView, passing a slot in the wrong position still compiles and
		// binds the wrong view without error.
		super(bindingComponent, root, 0,
				(TextView)bindings[33], //AppResources.ViewIds.W0
				(TextView)bindings[43], //AppResources.ViewIds.v2
				(TextView)bindings[40], //AppResources.ViewIds.w2
				(TextView)bindings[20], //AppResources.ViewIds.R2
				(TextView)bindings[19], //AppResources.ViewIds.S2
				(TextView)bindings[14], //AppResources.ViewIds.V2
				(TextView)bindings[5], //AppResources.ViewIds.W2
				(TextView)bindings[35], //AppResources.ViewIds.o4
				(TextView)bindings[37], //AppResources.ViewIds.q4
				(LinearLayout)bindings[82], //AppResources.ViewIds.y6
				(LinearLayout)bindings[88], //AppResources.ViewIds.K6
				(ConstraintLayout)bindings[70], //AppResources.ViewIds.U6
				(LinearLayout)bindings[94], //AppResources.ViewIds.r7
				(ConstraintLayout)bindings[110], //AppResources.ViewIds.x7
				(LinearLayout)bindings[91], //AppResources.ViewIds.J7
				(ConstraintLayout)bindings[46], //AppResources.ViewIds.L7
				(LinearLayout)bindings[76], //AppResources.ViewIds.T7
				(ConstraintLayout)bindings[102], //AppResources.ViewIds.K8
				(ConstraintLayout)bindings[98], //AppResources.ViewIds.O8
				(LinearLayout)bindings[85], //AppResources.ViewIds.P8
				(ConstraintLayout)bindings[106], //AppResources.ViewIds.T8
				(LinearLayout)bindings[79], //AppResources.ViewIds.g9
				(LinearLayout)bindings[75], //AppResources.ViewIds.m9
				(CardView)bindings[25], //AppResources.ViewIds.D9
				(CardView)bindings[22], //AppResources.ViewIds.I9
				(CardView)bindings[39], //AppResources.ViewIds.N9
				(CardView)bindings[2], //AppResources.ViewIds.P9
				(EditText)bindings[41], //AppResources.ViewIds.Fb
				(ImageView)bindings[74], //AppResources.ViewIds.je
				(ImageView)bindings[103], //AppResources.ViewIds.me
				(ImageView)bindings[105], //AppResources.ViewIds.ne
				(ImageView)bindings[99], //AppResources.ViewIds.oe
				(ImageView)bindings[101], //AppResources.ViewIds.pe
				(ImageView)bindings[107], //AppResources.ViewIds.qe
				(ImageView)bindings[109], //AppResources.ViewIds.se
				(ImageView)bindings[111], //AppResources.ViewIds.te
				(ImageView)bindings[113], //AppResources.ViewIds.ue
				(Button)bindings[73], //AppResources.ViewIds.Ae
				(ImageView)bindings[68], //AppResources.ViewIds.Ve
				(ImageView)bindings[83], //AppResources.ViewIds.Xe
				(ImageView)bindings[95], //AppResources.ViewIds.gf
				(ImageView)bindings[62], //AppResources.ViewIds.nf
				(ImageView)bindings[58], //AppResources.ViewIds.of
				(ImageView)bindings[54], //AppResources.ViewIds.pf
				(ImageView)bindings[50], //AppResources.ViewIds.qf
				(ImageView)bindings[66], //AppResources.ViewIds.rf
				(ImageView)bindings[89], //AppResources.ViewIds.If
				(ImageView)bindings[92], //AppResources.ViewIds.Yf
				(ImageView)bindings[77], //AppResources.ViewIds.rg
				(ImageView)bindings[86], //AppResources.ViewIds.ch
				(ImageView)bindings[69], //AppResources.ViewIds.eh
				(ImageView)bindings[80], //AppResources.ViewIds.sh
				(LinearLayout)bindings[47], //AppResources.ViewIds.Oi
				(LinearLayout)bindings[32], //AppResources.ViewIds.ck
				(LinearLayout)bindings[27], //AppResources.ViewIds.dk
				(LinearLayout)bindings[48], //AppResources.ViewIds.kk
				(LinearLayout)bindings[52], //AppResources.ViewIds.yk
				(LinearLayout)bindings[1], //AppResources.ViewIds.bl
				(LinearLayout)bindings[16], //AppResources.ViewIds.nm
				(LinearLayout)bindings[11], //AppResources.ViewIds.om
				(LinearLayout)bindings[6], //AppResources.ViewIds.pm
				(LinearLayout)bindings[4], //AppResources.ViewIds.qm
				(LinearLayout)bindings[56], //AppResources.ViewIds.bn
				(LinearLayout)bindings[64], //AppResources.ViewIds.cn
				(LinearLayout)bindings[60], //AppResources.ViewIds.fn
				(RecyclerView)bindings[45], //AppResources.ViewIds.kr
				(RecyclerView)bindings[42], //AppResources.ViewIds.tr
				(TextView)bindings[100], //AppResources.ViewIds.Gu
				(TextView)bindings[108], //AppResources.ViewIds.Hu
				(TextView)bindings[112], //AppResources.ViewIds.Iu
				(TextView)bindings[97], //AppResources.ViewIds.Pu
				(TextView)bindings[104], //AppResources.ViewIds.Qu
				(TextView)bindings[71], //AppResources.ViewIds.cv
				(TextView)bindings[72], //AppResources.ViewIds.lv
				(TextView)bindings[84], //AppResources.ViewIds.mx
				(TextView)bindings[96], //AppResources.ViewIds.Ix
				(TextView)bindings[61], //AppResources.ViewIds.Uy
				(TextView)bindings[57], //AppResources.ViewIds.Vy
				(TextView)bindings[53], //AppResources.ViewIds.Wy
				(TextView)bindings[49], //AppResources.ViewIds.Xy
				(TextView)bindings[67], //AppResources.ViewIds.az
				(TextView)bindings[29], //AppResources.ViewIds.Tz
				(TextView)bindings[34], //AppResources.ViewIds.Uz
				(TextView)bindings[30], //AppResources.ViewIds.Vz
				(TextView)bindings[31], //AppResources.ViewIds.Wz
				(TextView)bindings[28], //AppResources.ViewIds.Xz
				(TextView)bindings[90], //AppResources.ViewIds.WA
				(TextView)bindings[23], //AppResources.ViewIds.wC
				(TextView)bindings[24], //AppResources.ViewIds.xC
				(TextView)bindings[93], //AppResources.ViewIds.wD
				(TextView)bindings[44], //AppResources.ViewIds.QE
				(TextView)bindings[38], //AppResources.ViewIds.TE
				(TextView)bindings[78], //AppResources.ViewIds.KF
				(TextView)bindings[17], //AppResources.ViewIds.DG
				(TextView)bindings[18], //AppResources.ViewIds.EG
				(TextView)bindings[13], //AppResources.ViewIds.FG
				(TextView)bindings[12], //AppResources.ViewIds.GG
				(TextView)bindings[8], //AppResources.ViewIds.MG
				(TextView)bindings[21], //AppResources.ViewIds.NG
				(TextView)bindings[9], //AppResources.ViewIds.OG
				(TextView)bindings[7], //AppResources.ViewIds.PG
				(TextView)bindings[87], //AppResources.ViewIds.GJ
				(TextView)bindings[65], //AppResources.ViewIds.dK
				(TextView)bindings[81], //AppResources.ViewIds.qL
				(TextView)bindings[63], //AppResources.ViewIds.vL
				(TextView)bindings[59], //AppResources.ViewIds.wL
				(TextView)bindings[55], //AppResources.ViewIds.xL
				(TextView)bindings[51], //AppResources.ViewIds.yL
				(TextView)bindings[36], //AppResources.ViewIds.SL
				(View)bindings[26], //AppResources.ViewIds.hN
				(View)bindings[15], //AppResources.ViewIds.oN
				(View)bindings[10], //AppResources.ViewIds.pN
				(View)bindings[3] //AppResources.ViewIds.qN
				);
		// Slot 0 is the root that mapBindings received; if that view is not a NestedScrollView,
		// this cast fails.
		this.scrollView = (NestedScrollView) bindings[0];
		// Clears the plain tag on the root before setRootTag associates this binding with the same
		// view.
		this.scrollView.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules a rebind only after every field is assigned, so
		// the first executeBindings sees a fully built object.
		invalidateAll();
	}

	/**
	 * Resets the flag to 1 rather than to all bits; any nonzero value counts as pending.
	 */
	@Override
	public void invalidateAll() {
		// The lock makes the write visible to hasPendingBindings and executeBindings on other
		// threads.
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		// Called outside the lock, so scheduling the rebind does not hold this object's monitor.
		requestRebind();
	}

	/**
	 * True from construction until executeBindings runs, and true again after each invalidateAll.
	 */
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

	/**
	 * No observable objects are registered (the local field count is 0), so there is never a
	 * change to react to, and no rebind is requested from here.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * No variable or expression is written to the views here, so a rebind leaves their content as
	 * other code set it; the pass only clears the pending flag.
	 */
	@Override
	protected void executeBindings() {
		// Same lock as invalidateAll: an invalidation that comes first is cleared by this reset,
		// and one that comes after sets the flag again and requests another rebind.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
