/*
 * Abstract binding for a screen with a toolbar, title and message texts, an input field, a list
 * and a submit button inside a relative-layout panel. Its constructor passes the root and field
 * count to ViewDataBinding, then stores the seven views a subclass supplies, exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView;

public abstract class ScreenBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText inputField;

  public final RelativeLayout rootPanel;

  public final NonFadableScrollbarsRecyclerView itemList;

  public final MyToolbar toolbar;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * View arguments arrive already cast; none is checked for null.
   */
  protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText inputField, RelativeLayout rootPanel,
      NonFadableScrollbarsRecyclerView itemList, MyToolbar toolbar, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.rootPanel = rootPanel;
    this.itemList = itemList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
