/*
 * Empty abstract subclass of Android's Animation; subclasses supply all behavior.
 */
package app.animation;

import android.view.animation.Animation;

public abstract class BaseAnimation extends Animation {
}
