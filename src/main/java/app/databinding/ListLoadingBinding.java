/*
 * Holds typed references to seven views of a list screen with loading and retry controls: two
 * buttons, two constraint layouts, an image, a progress bar and a recycler view. A subclass
 * supplies each view once through the constructor, and the final fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingBinding extends ViewDataBinding {
  public final Button retryButton;

  public final Button cancelButton;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView emptyImage;

  public final ProgressBar progressBar;

  public final RecyclerView itemList;

  /**
   * Forwards the first three arguments to ViewDataBinding, then stores each view as given.
   */
  protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton, Button cancelButton, ConstraintLayout topLayout,
      ConstraintLayout contentLayout, ImageView emptyImage, ProgressBar progressBar,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.progressBar = progressBar;
    this.itemList = itemList;
  }
}
