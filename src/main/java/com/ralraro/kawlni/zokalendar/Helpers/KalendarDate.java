package com.ralraro.kawlni.zokalendar.Helpers;

/**
 * A tapped date: the day, the 1-based month and the year.
 */
public class KalendarDate {
    private int day;
    private int month;
    private int year;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The month is stored as given, and callers keep it 1-based (January is 1), unlike
     * Calendar.MONTH.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
