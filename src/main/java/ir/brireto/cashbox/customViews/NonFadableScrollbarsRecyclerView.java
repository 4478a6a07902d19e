/*
 * RecyclerView whose scrollbars stay visible: it builds itself with the NonFadableScrollbars theme
 * overlay and then turns scrollbar fading off.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NonFadableScrollbarsRecyclerView extends RecyclerView {
    public NonFadableScrollbarsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The theme wrapper must be applied in the super call, because the view reads its styled
        // attributes while it is being constructed.
        super(new ContextThemeWrapper(context, ir.brireto.cashbox.R.style.NonFadableScrollbars), attrs);
        disableScrollbarFade();
    }

    private void disableScrollbarFade() {
        setScrollBarFadeDuration(0);
        setScrollbarFadingEnabled(false);
    }
}
