/*
 * Checks at xhdpi density that dpToPx drops the fraction instead of rounding.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {
    @Test
    @Config(qualifiers = "xhdpi", application = android.app.Application.class)
    public void dpToPxTruncatesAtTheScreenDensity() {
        // At xhdpi the density is 2, so 1.5 dp gives 3 px, and 0.4 dp gives 0.8, which truncates
        // to 0.
        assertEquals(3, DisplayUtils.dpToPx(1.5f));
        assertEquals(0, DisplayUtils.dpToPx(0.4f));
    }
}
