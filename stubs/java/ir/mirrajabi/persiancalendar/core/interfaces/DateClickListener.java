/*
 * Stand-in (part of the persian calendar view, ir.mirrajabi.persiancalendar, which no registry
 * serves): told of the day the user picked, or that selectDate picked.
 */
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.JalaliDate;

public interface DateClickListener {
    void onDateClicked(JalaliDate date);
}
