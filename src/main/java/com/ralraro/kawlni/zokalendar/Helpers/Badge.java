package com.ralraro.kawlni.zokalendar.Helpers;

/**
 * One marked date: an id, the day, the month (1 to 12), a caption and the year, where year 0
 * marks a date that repeats every year.
 */
public class Badge {
    /**
     * The id is kept with the date, but only day, month, caption and year are read back.
     */
    private int id;
    private int day;
    private int month;
    private String caption;
    private int year;

    public Badge(int id, int day, int month, String caption, int year) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.caption = caption;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Year 0 means the date repeats, so a caller matches it against any year and not only year 0.
     */
    public int getYear() {
        return year;
    }
}
