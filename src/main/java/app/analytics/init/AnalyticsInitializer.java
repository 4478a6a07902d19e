/*
 * Declares two abstract setup steps that take an Android Context; subclasses supply both, and
 * preInitialize may throw MetrixException.
 */
package app.analytics.init;

import android.content.Context;

import ir.metrix.internal.MetrixException;

public abstract class AnalyticsInitializer {

    public abstract void postInitialize(Context context);

    public abstract void preInitialize(Context context) throws MetrixException;
}
