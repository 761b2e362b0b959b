/*
 * Checks the holiday tab inside MainActivity: how many rows it shows and in what order, and the
 * colours of the day and month boxes chosen from each row's type. It also checks the SearchView
 * filter, which works on a worker looper and posts its answer to the main one.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The holiday tab as MainActivity shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {

    private int boxColor(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with no view to reuse, so the colour comes straight
        // from getView for that position.
        View row = list.getAdapter().getView(position, null, list);
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    /** Types the text and waits for the filter's thread and its answer on the main thread. */
    private void search(SearchView searchView, String text) {
        searchView.setQuery(text, false);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsColoursAndFiltersTheHolidays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listviewHoliday);
        HolidayAdapter adapter = (HolidayAdapter) list.getAdapter();

        assertEquals(38, adapter.getCount());
        assertEquals("Kumthar Ni", adapter.getItem(0).getTitle());
        assertEquals("Krismas Lawm Ni", adapter.getItem(37).getTitle());
        int darkRed = activity.getResources().getColor(R.color.darkRed);
        int darkBlue = activity.getResources().getColor(R.color.darkBlue);
        // Row 0 colours both its boxes dark red. Row 3's type gives dark blue, and so does a type
        // that is a year string.
        assertEquals(darkRed, boxColor(list, 0, R.id.txtDay));
        assertEquals(darkRed, boxColor(list, 0, R.id.txtMonth));
        assertEquals(darkBlue, boxColor(list, 3, R.id.txtMonth));
        // Easter Monday's type is "2017"
        assertEquals(darkBlue, boxColor(list, 12, R.id.txtDay));

        SearchView searchView = (SearchView) activity.findViewById(R.id.search_view);
        // Padding spaces and capital letters still match three rows, so the query is trimmed and
        // compared without regard to case.
        search(searchView, " KRISMAS ");
        assertEquals(3, adapter.getCount());
        // Month abbreviations and day numbers match as well: jan matches five rows, jun four and
        // 26 three.
        search(searchView, "jan");
        assertEquals(5, adapter.getCount());
        search(searchView, "jun");
        assertEquals(4, adapter.getCount());
        search(searchView, "26");
        assertEquals(3, adapter.getCount());
        // An empty query brings back all 38 rows.
        search(searchView, "");
        assertEquals(38, adapter.getCount());
    }
}
