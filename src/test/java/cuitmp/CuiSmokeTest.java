package cuitmp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import calendar.CalendarDate;
import ir.brireto.cashbox.customViews.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34, application = android.app.Application.class)
public class CuiSmokeTest {
    @Test
    public void views() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        JalaliRangeCalendar cal = new JalaliRangeCalendar(a, null);
        final CalendarDate[] got = new CalendarDate[2];
        cal.setOnRangeChanged((s, e) -> { got[0] = s; got[1] = e; });
        cal.setRange(new CalendarDate(1403, 7, 10), null);
        // find a day cell with text "12"
        TextView found = null;
        for (int r = 2; r < cal.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) cal.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView t = (TextView) row.getChildAt(c);
                if ("12".equals(t.getText().toString())) found = t;
            }
        }
        assertNotNull(found);
        found.performClick();
        assertEquals(new CalendarDate(1403, 7, 10), got[0]);
        assertEquals(new CalendarDate(1403, 7, 12), got[1]);
        System.out.println("title " + ((TextView) ((LinearLayout) cal.getChildAt(0)).getChildAt(1)).getText());

        CustomEditText et = new CustomEditText(a, null);
        et.setText("123");
        assertEquals("123", et.getText());
        CustomTextView tv = new CustomTextView(a, null);
        tv.setText("5");
        assertEquals("5", tv.getText());
        new DotsLoader(a, null);
        CustomSwipeToRefresh sr = new CustomSwipeToRefresh(a);
        RecyclerView rv = new RecyclerView(a);
        CustomLayoutManager lm = new CustomLayoutManager(a);
        lm.setScrollEnabled(false);
        assertFalse(lm.canScrollVertically());
        sr.setAllowedViews(rv);
        app.util.ViewInsets.applyStatusBarStyle(a, app.res.DimenIds.defaultStatusBarStyle);
        app.util.KeyboardUtils.showKeyboard(et.getEditText());
        app.util.KeyboardUtils.hideKeyboard(et.getEditText());
    }
}
