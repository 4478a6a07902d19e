/*
 * Stand-in (part of the persian calendar view, ir.mirrajabi.persiancalendar, which no registry
 * serves): told of the first day of the month the calendar moved to.
 */
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.JalaliDate;

public interface DateScrollListener {
    void onScrolled(JalaliDate firstDayOfMonth);
}
