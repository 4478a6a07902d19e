/*
 * Ties a TextView button and any dependent views to the shared CooldownTimer: while locked,
 * meaning this controller is busy or the timer is cooling down, all of them are disabled,
 * optionally dimmed to half alpha, and the button shows the locked text. The refresh task is
 * registered with the timer only while the view is attached, and refresh reposts itself until a
 * timer-only lock runs out. tryLock starts a cooldown and sets busy, release expires it and clears
 * busy, finish restarts it while busy, and cancel clears a cooldown this controller started.
 */
package app.ui;

import app.res.StringIds;

import app.util.CooldownTimer;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class CooldownButtonController {
  private final TextView textView;
  private final View[] dependentViews;
  private final Runnable refreshTask = this::refresh;
  private CharSequence idleText;
  private CharSequence lockedText;
  private boolean dimWhenDisabled = true;
  private boolean started;
  private boolean busy;
  private boolean waitingForResult;

  public CooldownButtonController(TextView textView, View... dependentViews) {
    this.textView = textView;
    this.dependentViews = dependentViews;
    idleText = textView.getText();
    lockedText = textView.getContext().getString(StringIds.send_otp_cooldown);
    textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View view) {
        CooldownTimer.addListener(refreshTask);
        refresh();
      }

      @Override
      public void onViewDetachedFromWindow(View view) {
        CooldownTimer.removeListener(refreshTask);
      }
    });
    // The attach callback fires only on a later attach, so a view that is already attached is
    // registered here.
    if (textView.isAttachedToWindow()) {
      CooldownTimer.addListener(refreshTask);
    }
  }

  public boolean tryLock(boolean waitForRequestResult) {
    // When CooldownTimer.startCooldown returns false, nothing changes and the caller gets false.
    if (!CooldownTimer.startCooldown()) {
      return false;
    }
    started = true;
    busy = true;
    waitingForResult = !waitForRequestResult;
    refresh();
    return true;
  }

  public void release() {
    if (!busy) {
      return;
    }
    busy = false;
    waitingForResult = false;
    CooldownTimer.expireCooldown();
    refresh();
  }

  public CooldownButtonController setDimWhenDisabled(boolean dimWhenDisabled) {
    this.dimWhenDisabled = dimWhenDisabled;
    return this;
  }

  public boolean isLocked() {
    return busy || CooldownTimer.isCoolingDown();
  }

  /**
   * Only a cooldown started through tryLock is cleared, so a cancel does not end another
   * controller's cooldown; the view is not refreshed here.
   */
  public void cancel() {
    textView.removeCallbacks(refreshTask);
    if (started) {
      CooldownTimer.clearCooldown();
    }
    started = false;
    busy = false;
  }

  public void refresh() {
    boolean locked = isLocked();
    float alpha = locked && dimWhenDisabled ? 0.5f : 1f;
    textView.setEnabled(!locked);
    textView.setAlpha(alpha);
    // The locked text is shown only while waitingForResult is false; otherwise the locked button
    // keeps its idle text.
    CharSequence targetText = locked && !waitingForResult ? lockedText : idleText;
    // The text is set only when it differs, so the repeated refreshes posted below do not reset an
    // unchanged label.
    if (!TextUtils.equals(textView.getText(), targetText)) {
      textView.setText(targetText);
    }
    for (View view : dependentViews) {
      view.setEnabled(!locked);
      view.setAlpha(alpha);
    }
    // Any pending tick is removed first, so at most one refresh is queued at a time.
    textView.removeCallbacks(refreshTask);
    // Polling is needed only for a lock held by the timer alone; a busy lock ends through release
    // or cancel. With 1200 ms remaining the next refresh runs after 1250 ms, and the 50 ms margin
    // lets it observe the cooldown as finished.
    if (locked && !busy) {
      textView.postDelayed(refreshTask, CooldownTimer.getRemainingMillis() + 50L);
    }
  }

  public void finish() {
    if (busy) {
      CooldownTimer.restartCooldown();
    }
  }

  public void setIdleText(CharSequence text) {
    idleText = text;
    refresh();
  }

  public void setTexts(CharSequence idleText, CharSequence lockedText) {
    this.idleText = idleText;
    this.lockedText = lockedText;
    refresh();
  }
}
