package com.ralraro.kawlni.zokalendar;

/**
 * One row of the holiday list: day, three-letter month, title and the type code for its colour.
 */
public class Holidays {
    /**
     * Day and month are kept as display text, so the list filter can match typed text such as "26"
     * or "jan".
     */
    private String day;
    private String month;
    private String title;
    private String type;

    public Holidays(String day, String month, String title, String type) {
        this.day = day;
        this.month = month;
        this.title = title;
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
