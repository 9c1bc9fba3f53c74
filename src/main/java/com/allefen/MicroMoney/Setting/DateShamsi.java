/*
 * Converts a Date to Jalali year, month and day with integer arithmetic only: the Gregorian date
 * becomes a day count, which is split into 33-year cycles of 12053 days, then 4-year cycles of
 * 1461 days, then single years.
 */
package com.allefen.MicroMoney.Setting;

import java.util.Calendar;
import java.util.Date;

/**
 * A date of the device's time zone in the Persian solar (Jalali) calendar.
 */
public class DateShamsi {

    public int year;
    public int month;
    public int date;

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public DateShamsi(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);

        int gy2 = gm > 2 ? gy + 1 : gy;
        // Days since the Jalali epoch, counted on the Gregorian side.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // The first year of each 4-year block has 366 days (0 to 365); e.g. 19 March 2024 leaves
        // days 1460 here, so jy goes from 1399 to 1402 and days becomes 364.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) jy;
        // Day 364 is past 186, so month is 7 + 178 / 30 = 12 and date is 1 + 178 % 30 = 29.
        if (days < 186) {
            month = (int) (1 + days / 31);
            date = (int) (1 + days % 31);
        } else {
            month = (int) (7 + (days - 186) / 30);
            date = (int) (1 + (days - 186) % 30);
        }
    }
}
