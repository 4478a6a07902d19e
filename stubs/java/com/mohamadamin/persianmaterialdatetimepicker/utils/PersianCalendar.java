/*
 * Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
 * (PersianMaterialDateTimePicker), which no registry serves: a GregorianCalendar that also reads and
 * sets its date in the Persian (Jalali) calendar. Months are 0-based, as in Calendar. The Jalali
 * conversion is the arithmetic one of the 33-year break table (valid for years -61..3177).
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long timeInMillis) {
        super();
        setTimeInMillis(timeInMillis);
    }

    private int[] persian() {
        return gregorianToJalali(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH));
    }

    public int getPersianYear() {
        return persian()[0];
    }

    /** The Persian month, 0 for Farvardin. */
    public int getPersianMonth() {
        return persian()[1] - 1;
    }

    public int getPersianDay() {
        return persian()[2];
    }

    /** Moves to the given Persian date (month 0-based), keeping the time of day. */
    public void setPersianDate(int persianYear, int persianMonth, int persianDay) {
        int[] g = jalaliToGregorian(persianYear, persianMonth + 1, persianDay);
        set(g[0], g[1] - 1, g[2]);
    }

    /**
     * Adds to a Persian field: Calendar.YEAR, Calendar.MONTH (the day is kept, or the month's last
     * day when it is shorter) or a day field (DAY_OF_MONTH, DAY_OF_YEAR, DAY_OF_WEEK).
     */
    public void addPersianDate(int field, int amount) {
        if (amount == 0) return;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int[] p = persian();
            int months = p[0] * 12 + (p[1] - 1) + (field == Calendar.YEAR ? amount * 12 : amount);
            int year = Math.floorDiv(months, 12), month = Math.floorMod(months, 12) + 1;
            setPersianDate(year, month - 1, Math.min(p[2], monthLength(year, month)));
        } else {
            add(Calendar.DAY_OF_MONTH, amount);
        }
    }

    private static int monthLength(int jy, int jm) {
        if (jm <= 6) return 31;
        if (jm <= 11) return 30;
        return jalCal(jy)[0] == 0 ? 30 : 29;
    }

    // ── Jalali arithmetic ────────────────────────────────────────────────────

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635,
            2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private static int div(int a, int b) {
        return a / b;
    }

    private static int mod(int a, int b) {
        return a - (a / b) * b;
    }

    /** {leap (0 for a leap year), Gregorian year of its start, day of March of Farvardin 1}. */
    private static int[] jalCal(int jy) {
        int gy = jy + 621, leapJ = -14, jp = BREAKS[0], jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += div(jump, 33) * 8 + div(mod(jump, 33), 4);
            jp = jm;
        }
        int n = jy - jp;
        leapJ += div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
        if (mod(jump, 33) == 4 && jump - n == 4) leapJ += 1;
        int leapG = div(gy, 4) - div((div(gy, 100) + 1) * 3, 4) - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + div(jump + 4, 33) * 33;
        int leap = mod(mod(n + 1, 33) - 1, 4);
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int g2d(int gy, int gm, int gd) {
        int d = div((gy + div(gm - 8, 6) + 100100) * 1461, 4) + div(153 * mod(gm + 9, 12) + 2, 5) + gd - 34840408;
        return d - div(div(gy + 100100 + div(gm - 8, 6), 100) * 3, 4) + 752;
    }

    private static int[] d2g(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + div(div(4 * jdn + 183187720, 146097) * 3, 4) * 4 - 3908;
        int i = div(mod(j, 1461), 4) * 5 + 308;
        int gd = div(mod(i, 153), 5) + 1;
        int gm = mod(div(i, 153), 12) + 1;
        int gy = div(j, 1461) - 100100 + div(8 - gm, 6);
        return new int[]{gy, gm, gd};
    }

    /** {year, month 1..12, day} of a Gregorian date given with a 1-based month. */
    static int[] gregorianToJalali(int gy, int gm, int gd) {
        int jdn = g2d(gy, gm, gd);
        int jy = d2g(jdn)[0] - 621;
        int[] r = jalCal(jy);
        int k = jdn - g2d(r[1], 3, r[2]);
        if (k >= 0) {
            if (k <= 185) return new int[]{jy, 1 + div(k, 31), mod(k, 31) + 1};
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (r[0] == 1) k += 1;
        }
        return new int[]{jy, 7 + div(k, 30), mod(k, 30) + 1};
    }

    /** {year, month 1..12, day} of a Jalali date given with a 1-based month. */
    static int[] jalaliToGregorian(int jy, int jm, int jd) {
        int[] r = jalCal(jy);
        int jdn = g2d(r[1], 3, r[2]) + (jm - 1) * 31 - div(jm, 7) * (jm - 7) + jd - 1;
        return d2g(jdn);
    }
}
