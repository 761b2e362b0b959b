/*
 * Starts MainActivity and checks that the calendar opens on the current month. Its month name,
 * year, month label and weekday label are taken from the calendar's own arrays, and the pager
 * shows two tabs.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnThisMonthsCalendarWithTheHolidayTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CustomCalendar calendar = (CustomCalendar) activity.findViewById(R.id.view);
        Calendar now = Calendar.getInstance();

        assertEquals(calendar.months[now.get(Calendar.MONTH)], ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());
        assertEquals("" + now.get(Calendar.YEAR), ((TextView) activity.findViewById(R.id.tvKum)).getText().toString());
        assertEquals(calendar.thla[now.get(Calendar.MONTH)], ((TextView) activity.findViewById(R.id.btThla)).getText().toString());
        // kar is indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
        assertEquals(calendar.kar[now.get(Calendar.DAY_OF_WEEK)], ((TextView) activity.findViewById(R.id.tvNi)).getText().toString());

        // The date is moved to the 1st to count the blanks before it: a 30-day month starting on a
        // Wednesday (4) gives 7 + 3 + 30 = 40 cells.
        now.set(Calendar.DATE, 1);
        int cells = 7 + now.get(Calendar.DAY_OF_WEEK) - 1 + now.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(cells, ((RecyclerView) activity.findViewById(R.id.rView)).getAdapter().getItemCount());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_holidays), tabs.getTabAt(1).getText().toString());
    }
}
