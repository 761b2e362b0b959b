package com.ralraro.kawlni.zokalendar;

/**
 * One dated notification: the day as dd/MM/yyyy, its title and its type.
 */
public class Notify {
    /**
     * The day is text as dd/MM/yyyy, so it is parsed before it is compared as a date.
     */
    private String day;
    private String title;
    private String type;

    public Notify(String day, String title, String type) {
        this.day = day;
        this.title = title;
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
