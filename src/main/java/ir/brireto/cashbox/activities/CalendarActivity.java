/*
 * Shows a Persian (Jalali) calendar month with a marker on each day that has events, plus a list
 * of the selected day's events that can be added, edited and removed. Two request paths feed it:
 * loadEvents fetches a whole month range into serverEvents and markEvents redraws the markers and
 * may move the selection, while fetchEvents loads one day into events and rebuilds the list
 * adapter. The fields selectedDate, startDate and suppressSelectionCallback are shared between
 * these callbacks and the calendar's scroll and click listeners. onCreate must run setupToolbar
 * and then initCalendar, which computes today before setupListeners reads it.
 */
package ir.brireto.cashbox.activities;

import ir.mirrajabi.persiancalendar.core.CalendarView;

import app.activity.BaseActivity;
import app.adapters.CalendarAdapter;
import api2.ApiClient;
import api2.CashboxApi2;
import app.databinding.CalendarToolbarBinding;
import app.dialog.MessageDialog2;
import ir.mirrajabi.persiancalendar.core.models.JalaliDate;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.PersianDateUtils2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import calendar.JalaliDateFields;

import ir.brireto.cashbox.models.CalendarEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ir.mirrajabi.persiancalendar.core.interfaces.DateClickListener;
import ir.mirrajabi.persiancalendar.core.interfaces.DateScrollListener;

public class CalendarActivity extends BaseActivity
{
    /**
     * Taken from the binding's calendar view in initCalendar; every method that adds markers or
     * reads month labels depends on it being set first.
     */
    private CalendarView calendar;
    private CalendarAdapter adapter;
    /**
     * Gives access to the layout's views; set in onCreate before any other method touches the UI.
     */
    CalendarToolbarBinding binding;
    JalaliDate today;
    JalaliDate selectedDate;
    /**
     * Raw SELECTED_DATE intent extra; null means the screen opens on today.
     */
    String selectedDateParam;

    /**
     * Start of the last month range requested by loadEvents, used by onScrolled to skip reloading
     * the same month.
     */
    private String startDate;
    /**
     * When true, the next date-click callback is ignored once and the flag is cleared, so a
     * selection made in code does not trigger a second fetch.
     */
    boolean suppressSelectionCallback;


    /**
     * Events of the currently selected day, replaced on each successful fetchEvents and shown by
     * the adapter.
     */
    private ArrayList events = new ArrayList();
    /**
     * Events of the whole loaded month range, used only to place day markers in markEvents.
     */
    private ArrayList serverEvents = new ArrayList();

    /// INITIAL DATE
    JalaliDate initialDate = null;

    private JalaliDate pendingDate = null;


    // ----------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle startState)
    {
        super.onCreate(startState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_calendar);

        applyLightStatusBar(this);

        // The extra must be three integers joined by '-' as year-month-day, for example
        // "1402-7-15" gives year 1402, month 7, day 15; any other shape throws while parsing.
        selectedDateParam = getIntent().getStringExtra("SELECTED_DATE");
        if (selectedDateParam != null)
            initialDate = new JalaliDate(Integer.parseInt(selectedDateParam.split("-")[0]),
                    Integer.parseInt(selectedDateParam.split("-")[1]),
                    Integer.parseInt(selectedDateParam.split("-")[2]));

        setupToolbar();
        initCalendar();
    }

    private void loadEvents(Map params)
    {
        // Recorded before the request is sent, so a scroll to the same month while this request is
        // in flight is already treated as loaded.
        startDate = (String) params.get("startDate");

        showLoading();
        CashboxApi2.getCalendarEventsRange((String) params.get("startDate"), (String) params.get("endDate"), new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                handleEvents((ArrayList) result);
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);
                hideLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            public void handleEvents(ArrayList list)
            {
                // The whole list is replaced rather than merged, so markers always reflect only
                // the most recent range.
                serverEvents = list;

                markEvents((String) params.get("startDate"));

                hideLoading();
            }
        });
    }

    /**
     * Builds the first and last day of the date's month with the shared date format; markEvents
     * later splits the start back on '-', so that format must yield year-month-day.
     */
    private Map buildDateRange(JalaliDate date)
    {
        Map params = new HashMap<>();

        String startDate = getString(ResourceIds2.date_format, date.getYear(), date.getMonth(), 1);
        // The last day comes from daysInMonth, so for month 12 of a year with year % 33 == 5 the
        // end day is 30, and otherwise 29.
        String endDate = getString(ResourceIds2.date_format, date.getYear(), date.getMonth(), daysInMonth(date));

        params.put("startDate", startDate);
        params.put("endDate", endDate);

        return params;
    }

    final void fetchEvents(JalaliDate date)
    {
        showLoading();

        // Only the single selected day is requested, unlike loadEvents which asks for a whole
        // month.
        String entity = getString(ResourceIds2.date_format, date.getYear(), date.getMonth(), date.getDay());
        CashboxApi2.getCalendarEvents(entity, new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                handleEvents((ArrayList) result);
            }


            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);

                hideLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            public void handleEvents(ArrayList list)
            {
                events = list;

                // The adapter is rebuilt with the new list and the month title of this date.
                setupCalendarList(date);

                hideLoading();
            }
        });

    }

    /**
     * Months 1 to 6 have 31 days and months 7 to 11 have 30; only month 12 depends on the
     * leap-year test.
     */
    private int daysInMonth(JalaliDate date)
    {
        int month = date.getMonth();
        int year = date.getYear();

        if (month <= 6)
            return 31;

        if (month <= 11)
            return 30;

        boolean leapYear = isLeapYear(year);

        return leapYear ? 30 : 29;
    }

    /**
     * Leap years follow a 33-year cycle. A year is leap when year % 33 is 1, 5, 9, 13, 17, 22, 26
     * or 30, so a remainder of 22 is leap and a remainder of 2 is not.
     */
    private boolean isLeapYear(int year)
    {
        int m = year % 33;

        // In Java a negative year gives a negative remainder, which matches none of the listed
        // values, so such years count as not leap.
        return !(m != 1 && m != 5 && m != 9 && m != 13 && m != 17 && m != 22 && m != 26 && m != 30);
    }

    private void setupToolbar()
    {
        binding.toolbar.setTitle(getString(ResourceIds2.calendar_title));
        binding.toolbar.applyPrimaryStyle();
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void setupCalendarList(JalaliDate date)
    {
        // A new adapter is created on every day fetch, so listeners and data always belong to the
        // latest selection.
        adapter = new CalendarAdapter(this);
        adapter.setListener(new CalendarAdapter.CalendarListener()
        {
            @Override
            public void onPicked(CalendarEvent event)
            {
                addEvent(event);
            }

            @Override
            public void onEdited(CalendarEvent event)
            {
                updateEvent(event);
            }

            @Override
            public void onRemoved(CalendarEvent event)
            {
                // Removal is not immediate: the confirm action runs deleteEvent and then closes
                // the dialog; dismissing it another way leaves the event untouched.
                final MessageDialog2 d = new MessageDialog2(getActivityContext());

                d.show();

                d.setMessageText(getString(ResourceIds2.delete_event_confirm));
                d.setActionClickListener(v -> {
                    deleteEvent(event);
                    d.dismiss();
                });
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter.setTitle(calendar.getMonthTitle(date));
        adapter.setEvents(events);

        binding.recyclerView.setAdapter(adapter);
    }

    private void markEvents(String requestedDate)
    {
        JalaliDate requested = new JalaliDate(Integer.parseInt(requestedDate.split("-")[0]),
                Integer.parseInt(requestedDate.split("-")[1]),
                Integer.parseInt(requestedDate.split("-")[2]));

        calendar.clearItems();

        // The raw list is cast unchecked, so the server result must contain CalendarEvent items
        // whose dates split on '-' into three integers.
        for (CalendarEvent e : (ArrayList<CalendarEvent>) serverEvents)
        {
            JalaliDate date = new JalaliDate(Integer.parseInt(e.getDate().split("-")[0]),
                    Integer.parseInt(e.getDate().split("-")[1]),
                    Integer.parseInt(e.getDate().split("-")[2]));
            calendar.addItem(new ir.mirrajabi.persiancalendar.core.models.CalendarEvent(date, "Custom event", false));
        }

        // The selection is cleared so the marker redraw does not leave a stale highlight before
        // the delayed reselection below.
        binding.calendarView.clearSelection();

        JalaliDate year;
        boolean fetch = true;

        // If the selection is already in the requested month it is kept and no day fetch is
        // needed; otherwise the selection jumps to the first day of that month and its events are
        // fetched.
        if (selectedDate.getYear() == requested.getYear() && selectedDate.getMonth() == requested.getMonth())
        {
            year = selectedDate;
            fetch = false;
        }
        else
            year = selectedDate = requested;

        JalaliDate finalTargetDate = year;

        boolean finalFetch = fetch;
        // The reselection and fetch run 100 ms later on the main thread, giving the calendar time
        // to apply the cleared items first.
        new Handler().postDelayed(() -> {
            binding.calendarView.selectDate(finalTargetDate);

            if (finalFetch)
                fetchEvents(finalTargetDate);
        }, 100);

        // The title is set right away from the chosen date, without waiting for the delayed
        // selection.
        binding.titleText.setText(getString(ResourceIds2.month_year_format, calendar.getDateLabel(year), year.getYear()));
    }

    private void setupListeners()
    {
        // Animation is turned off before the first programmatic selections and month changes
        // below.
        calendar.setAnimationEnabled(false);

        binding.titleText.setText(getString(ResourceIds2.month_year_format, calendar.getDateLabel(today), today.getYear()));


        /// PERFORM INITIAL SELECTION AND FETCH DATA
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (selectedDateParam != null)
                {
                    selectedDate = initialDate;
                    binding.calendarView.selectDate(initialDate);

                    fetchEvents(initialDate);
                }
                else
                {
                    // The flag makes the click listener ignore the callback from this selection,
                    // because fetchEvents is called directly on the next line.
                    suppressSelectionCallback = true;
                    binding.calendarView.selectDate(today);
                    fetchEvents(today);

                    // Today is selected a second time after 250 ms.
                    new Handler().postDelayed(() -> binding.calendarView.selectDate(today), 250);
                }
            }
        }, 50);

        // The month around today is loaded unless the screen opened on a date equal to today; for
        // example, opening on a date in another month still loads today's month range first.
        if (selectedDateParam == null || initialDate.isDifferentFrom(today))
            loadEvents(buildDateRange(today));

        calendar.setOnDateScrollListener(new DateScrollListener()
        {
            @Override
            public void onScrolled(JalaliDate year)
            {
                binding.titleText.setText(getString(ResourceIds2.month_year_format, calendar.getDateLabel(year), year.getYear()));

                // Months in a year before the current year cannot be browsed; the calendar jumps
                // back to today instead of loading them.
                if (year.getYear() < today.getYear())
                {
                    binding.calendarView.scrollToToday();
                    return;
                }

                Map dateRange = buildDateRange(year);

                String start = (String) dateRange.get("startDate");
                // If the scrolled month starts on the same day as the last requested range,
                // nothing is reloaded.
                if (start != null && start.equals(startDate))
                    return;

                pendingDate = year;
                loadEvents(buildDateRange(year));
            }
        });

        calendar.setOnDateClickListener(new DateClickListener()
        {
            @Override
            public void onDateClicked(JalaliDate date)
            {
                // A suppressed callback is consumed once and then ignored, so only the first
                // selection after the flag is set is skipped.
                if (suppressSelectionCallback)
                {
                    suppressSelectionCallback = false;
                    return;
                }

                selectedDate = date;
                fetchEvents(date);
            }
        });

        binding.middleLayout.setOnClickListener(v -> binding.calendarView.goToPreviousMonth());
        binding.bottomLayout.setOnClickListener(v -> {
            // Moving forward is allowed only while the selected year is not before the current
            // year; moving back has no such check here, but onScrolled returns to today from an
            // earlier year.
            if (selectedDate.getYear() >= today.getYear())
                binding.calendarView.goToNextMonth();
        });
    }

    /**
     * While a request runs, both month-navigation areas are made unclickable and disabled so the
     * month cannot change mid-load.
     */
    private void showLoading()
    {
        binding.progressBar.setVisibility(View.VISIBLE);

        binding.bottomLayout.setClickable(false);
        binding.middleLayout.setClickable(false);

        binding.bottomLayout.setEnabled(false);
        binding.middleLayout.setEnabled(false);
    }

    /**
     * Calls do not nest: one hideLoading re-enables the controls regardless of how many
     * showLoading calls came before it.
     */
    private void hideLoading()
    {
        binding.progressBar.setVisibility(View.GONE);

        binding.bottomLayout.setClickable(true);
        binding.middleLayout.setClickable(true);

        binding.bottomLayout.setEnabled(true);
        binding.middleLayout.setEnabled(true);
    }

    private void initCalendar()
    {
        calendar = binding.calendarView.getCalendar();
        calendar.setSelectionEnabled(true);

        JalaliDateFields s = PersianDateUtils2.currentDateObject();
        // Today comes from the current Persian date and is also set as the calendar's current
        // date.
        today = new JalaliDate(s.getYear(), s.getMonth(), s.getDay());
        calendar.setCurrentDate(today);

        // With no date passed in, today becomes the selection and the first click callback is
        // suppressed so the initial selection does not fetch twice.
        if (selectedDateParam == null)
        {
            selectedDate = today;
            suppressSelectionCallback = true;
        }

        setupListeners();
    }

    // ----------------------------------------------------------------------------------------------------

    public void addEvent(CalendarEvent event)
    {
        showLoading();

        // The new event is always dated to selectedDate, not to any date carried by the event
        // object.
        CashboxApi2.createEvent(event.getPrice(), event.getText(), getString(ResourceIds2.date_format, selectedDate.getYear(),
                selectedDate.getMonth(), selectedDate.getDay()), new ApiClient.BaseCallback()
        {

            @Override
            public void onSuccess(Object result)
            {
                handleAdded((CalendarEvent) result);
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);
                hideLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            // Both refreshes run as separate requests, and the loading state is hidden when each
            // of them completes rather than here.
            public void handleAdded(CalendarEvent e)
            {
                /// REFRESH EVENTS - ASYNC
                fetchEvents(selectedDate);

                /// REFRESH MARKED DAYS - ASYNC
                loadEvents(buildDateRange(selectedDate));

                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.event_added));
            }

        });

        // ---------------------------------------------------------------------------------------
    }

    final void deleteEvent(CalendarEvent event)
    {
        showLoading();

        CashboxApi2.removeCalendarEvent(event.getId(), new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                // The event is removed locally by list equality instead of fetching the day again;
                // the month markers are still reloaded from the server.
                events.remove(event);
                adapter.notifyDataSetChanged();

                /// REFRESH MARKED DAYS
                loadEvents(buildDateRange(selectedDate));

                hideLoading();
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);

                hideLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }
        });

    }

    // ----------------------------------------------------------------------------------------------------

    public void updateEvent(CalendarEvent event)
    {
        showLoading();

        String entity = getString(ResourceIds2.date_format, selectedDate.getYear(),
                selectedDate.getMonth(), selectedDate.getDay());
        CashboxApi2.updateEvent(event.getId(), event.getPrice(), event.getText(), entity, new ApiClient.BaseCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                handleUpdated((CalendarEvent) result);
            }

            @Override
            public void onFailure(Throwable t, int code)
            {
                super.onFailure(t, code);

                hideLoading();
                AppUtils.showHttpErrorToast(getActivityContext(), t, code);
            }

            // Only the day list is refreshed after an update; the month markers are not reloaded,
            // since the event keeps selectedDate as its date.
            public void handleUpdated(CalendarEvent e)
            {
                fetchEvents(selectedDate);

                AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.event_updated));

                hideLoading();
            }

        });

    }

    // ----------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------

}
