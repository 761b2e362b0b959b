/*
 * Callback contract for receiving the KalendarDate of a tapped calendar day.
 */
package com.ralraro.kawlni.zokalendar.Helpers;

public interface ClickInterface {
    public void setDateClicked(KalendarDate kalendarDate);
}
