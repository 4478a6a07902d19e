/*
 * Declares a callback with one no-argument, no-result method, onContentChanged.
 */
package app.callbacks;

public interface OnContentChangedListener {
    void onContentChanged();
}
