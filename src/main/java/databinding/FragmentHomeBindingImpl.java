package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.R;

import app.databinding.InvoiceBinding;

/**
 * Binds layout fragment_home: its views by id into the fields of InvoiceBinding. The layout declares no
 * variables, so a binding pass only clears the dirty flag.
 */
public class FragmentHomeBindingImpl extends InvoiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label1, 1);
        sViewsWithIds.put(R.id.label2, 2);
        sViewsWithIds.put(R.id.label3, 3);
        sViewsWithIds.put(R.id.label4, 4);
        sViewsWithIds.put(R.id.label5, 5);
        sViewsWithIds.put(R.id.label6, 6);
        sViewsWithIds.put(R.id.label7, 7);
        sViewsWithIds.put(R.id.label8, 8);
        sViewsWithIds.put(R.id.label9, 9);
        sViewsWithIds.put(R.id.section1, 10);
        sViewsWithIds.put(R.id.section2, 11);
        sViewsWithIds.put(R.id.section3, 12);
        sViewsWithIds.put(R.id.section4, 13);
        sViewsWithIds.put(R.id.section5, 14);
        sViewsWithIds.put(R.id.section6, 15);
        sViewsWithIds.put(R.id.section7, 16);
        sViewsWithIds.put(R.id.section8, 17);
        sViewsWithIds.put(R.id.section9, 18);
        sViewsWithIds.put(R.id.section10, 19);
        sViewsWithIds.put(R.id.section11, 20);
        sViewsWithIds.put(R.id.section12, 21);
        sViewsWithIds.put(R.id.section13, 22);
        sViewsWithIds.put(R.id.section14, 23);
        sViewsWithIds.put(R.id.card1, 24);
        sViewsWithIds.put(R.id.card2, 25);
        sViewsWithIds.put(R.id.card3, 26);
        sViewsWithIds.put(R.id.card4, 27);
        sViewsWithIds.put(R.id.inputField, 28);
        sViewsWithIds.put(R.id.image1, 29);
        sViewsWithIds.put(R.id.image2, 30);
        sViewsWithIds.put(R.id.image3, 31);
        sViewsWithIds.put(R.id.image4, 32);
        sViewsWithIds.put(R.id.image5, 33);
        sViewsWithIds.put(R.id.image6, 34);
        sViewsWithIds.put(R.id.image7, 35);
        sViewsWithIds.put(R.id.image8, 36);
        sViewsWithIds.put(R.id.image9, 37);
        sViewsWithIds.put(R.id.actionButton, 38);
        sViewsWithIds.put(R.id.image10, 39);
        sViewsWithIds.put(R.id.image11, 40);
        sViewsWithIds.put(R.id.image12, 41);
        sViewsWithIds.put(R.id.image13, 42);
        sViewsWithIds.put(R.id.image14, 43);
        sViewsWithIds.put(R.id.image15, 44);
        sViewsWithIds.put(R.id.image16, 45);
        sViewsWithIds.put(R.id.image17, 46);
        sViewsWithIds.put(R.id.image18, 47);
        sViewsWithIds.put(R.id.image19, 48);
        sViewsWithIds.put(R.id.image20, 49);
        sViewsWithIds.put(R.id.image21, 50);
        sViewsWithIds.put(R.id.image22, 51);
        sViewsWithIds.put(R.id.image23, 52);
        sViewsWithIds.put(R.id.section15, 53);
        sViewsWithIds.put(R.id.section16, 54);
        sViewsWithIds.put(R.id.section17, 55);
        sViewsWithIds.put(R.id.section18, 56);
        sViewsWithIds.put(R.id.section19, 57);
        sViewsWithIds.put(R.id.section20, 58);
        sViewsWithIds.put(R.id.section21, 59);
        sViewsWithIds.put(R.id.section22, 60);
        sViewsWithIds.put(R.id.section23, 61);
        sViewsWithIds.put(R.id.section24, 62);
        sViewsWithIds.put(R.id.section25, 63);
        sViewsWithIds.put(R.id.section26, 64);
        sViewsWithIds.put(R.id.section27, 65);
        sViewsWithIds.put(R.id.list1, 66);
        sViewsWithIds.put(R.id.list2, 67);
        sViewsWithIds.put(R.id.text1, 68);
        sViewsWithIds.put(R.id.text2, 69);
        sViewsWithIds.put(R.id.text3, 70);
        sViewsWithIds.put(R.id.text4, 71);
        sViewsWithIds.put(R.id.text5, 72);
        sViewsWithIds.put(R.id.text6, 73);
        sViewsWithIds.put(R.id.text7, 74);
        sViewsWithIds.put(R.id.text8, 75);
        sViewsWithIds.put(R.id.text9, 76);
        sViewsWithIds.put(R.id.text10, 77);
        sViewsWithIds.put(R.id.text11, 78);
        sViewsWithIds.put(R.id.text12, 79);
        sViewsWithIds.put(R.id.text13, 80);
        sViewsWithIds.put(R.id.text14, 81);
        sViewsWithIds.put(R.id.text15, 82);
        sViewsWithIds.put(R.id.text16, 83);
        sViewsWithIds.put(R.id.text17, 84);
        sViewsWithIds.put(R.id.text18, 85);
        sViewsWithIds.put(R.id.text19, 86);
        sViewsWithIds.put(R.id.text20, 87);
        sViewsWithIds.put(R.id.text21, 88);
        sViewsWithIds.put(R.id.text22, 89);
        sViewsWithIds.put(R.id.text23, 90);
        sViewsWithIds.put(R.id.text24, 91);
        sViewsWithIds.put(R.id.text25, 92);
        sViewsWithIds.put(R.id.text26, 93);
        sViewsWithIds.put(R.id.text27, 94);
        sViewsWithIds.put(R.id.text28, 95);
        sViewsWithIds.put(R.id.text29, 96);
        sViewsWithIds.put(R.id.text30, 97);
        sViewsWithIds.put(R.id.text31, 98);
        sViewsWithIds.put(R.id.text32, 99);
        sViewsWithIds.put(R.id.text33, 100);
        sViewsWithIds.put(R.id.text34, 101);
        sViewsWithIds.put(R.id.text35, 102);
        sViewsWithIds.put(R.id.text36, 103);
        sViewsWithIds.put(R.id.text37, 104);
        sViewsWithIds.put(R.id.text38, 105);
        sViewsWithIds.put(R.id.text39, 106);
        sViewsWithIds.put(R.id.text40, 107);
        sViewsWithIds.put(R.id.text41, 108);
        sViewsWithIds.put(R.id.text42, 109);
        sViewsWithIds.put(R.id.divider1, 110);
        sViewsWithIds.put(R.id.divider2, 111);
        sViewsWithIds.put(R.id.divider3, 112);
        sViewsWithIds.put(R.id.divider4, 113);
    }

    private final android.widget.LinearLayout mboundView0;

    /** Every bit set until the first pass. */
    private long mDirtyFlags = -1;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; slots 1 to 113 are the views and included layouts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 114, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16],
                (android.widget.LinearLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (android.widget.LinearLayout) bindings[20],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[23],
                (androidx.cardview.widget.CardView) bindings[24],
                (androidx.cardview.widget.CardView) bindings[25],
                (androidx.cardview.widget.CardView) bindings[26],
                (androidx.cardview.widget.CardView) bindings[27],
                (android.widget.EditText) bindings[28],
                (android.widget.ImageView) bindings[29],
                (android.widget.ImageView) bindings[30],
                (android.widget.ImageView) bindings[31],
                (android.widget.ImageView) bindings[32],
                (android.widget.ImageView) bindings[33],
                (android.widget.ImageView) bindings[34],
                (android.widget.ImageView) bindings[35],
                (android.widget.ImageView) bindings[36],
                (android.widget.ImageView) bindings[37],
                (android.widget.Button) bindings[38],
                (android.widget.ImageView) bindings[39],
                (android.widget.ImageView) bindings[40],
                (android.widget.ImageView) bindings[41],
                (android.widget.ImageView) bindings[42],
                (android.widget.ImageView) bindings[43],
                (android.widget.ImageView) bindings[44],
                (android.widget.ImageView) bindings[45],
                (android.widget.ImageView) bindings[46],
                (android.widget.ImageView) bindings[47],
                (android.widget.ImageView) bindings[48],
                (android.widget.ImageView) bindings[49],
                (android.widget.ImageView) bindings[50],
                (android.widget.ImageView) bindings[51],
                (android.widget.ImageView) bindings[52],
                (android.widget.LinearLayout) bindings[53],
                (android.widget.LinearLayout) bindings[54],
                (android.widget.LinearLayout) bindings[55],
                (android.widget.LinearLayout) bindings[56],
                (android.widget.LinearLayout) bindings[57],
                (android.widget.LinearLayout) bindings[58],
                (android.widget.LinearLayout) bindings[59],
                (android.widget.LinearLayout) bindings[60],
                (android.widget.LinearLayout) bindings[61],
                (android.widget.LinearLayout) bindings[62],
                (android.widget.LinearLayout) bindings[63],
                (android.widget.LinearLayout) bindings[64],
                (android.widget.LinearLayout) bindings[65],
                (androidx.recyclerview.widget.RecyclerView) bindings[66],
                (androidx.recyclerview.widget.RecyclerView) bindings[67],
                (android.widget.TextView) bindings[68],
                (android.widget.TextView) bindings[69],
                (android.widget.TextView) bindings[70],
                (android.widget.TextView) bindings[71],
                (android.widget.TextView) bindings[72],
                (android.widget.TextView) bindings[73],
                (android.widget.TextView) bindings[74],
                (android.widget.TextView) bindings[75],
                (android.widget.TextView) bindings[76],
                (android.widget.TextView) bindings[77],
                (android.widget.TextView) bindings[78],
                (android.widget.TextView) bindings[79],
                (android.widget.TextView) bindings[80],
                (android.widget.TextView) bindings[81],
                (android.widget.TextView) bindings[82],
                (android.widget.TextView) bindings[83],
                (android.widget.TextView) bindings[84],
                (android.widget.TextView) bindings[85],
                (android.widget.TextView) bindings[86],
                (android.widget.TextView) bindings[87],
                (android.widget.TextView) bindings[88],
                (android.widget.TextView) bindings[89],
                (android.widget.TextView) bindings[90],
                (android.widget.TextView) bindings[91],
                (android.widget.TextView) bindings[92],
                (android.widget.TextView) bindings[93],
                (android.widget.TextView) bindings[94],
                (android.widget.TextView) bindings[95],
                (android.widget.TextView) bindings[96],
                (android.widget.TextView) bindings[97],
                (android.widget.TextView) bindings[98],
                (android.widget.TextView) bindings[99],
                (android.widget.TextView) bindings[100],
                (android.widget.TextView) bindings[101],
                (android.widget.TextView) bindings[102],
                (android.widget.TextView) bindings[103],
                (android.widget.TextView) bindings[104],
                (android.widget.TextView) bindings[105],
                (android.widget.TextView) bindings[106],
                (android.widget.TextView) bindings[107],
                (android.widget.TextView) bindings[108],
                (android.widget.TextView) bindings[109],
                (android.view.View) bindings[110],
                (android.view.View) bindings[111],
                (android.view.View) bindings[112],
                (android.view.View) bindings[113]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
