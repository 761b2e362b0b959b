/*
 * Exercises the calendar tab inside a running MainActivity: month grids with their badges, moon
 * icons and today's ring, the arrow buttons, the month picker dialog, the snackbar for a tapped
 * date and the floating buttons. Cells are found by adapter position in the RecyclerView, which
 * holds seven weekday headers, then one blank per weekday before the 1st, then one cell per day.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/**
 * The calendar tab as MainActivity shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private MainActivity activity;
    private CustomCalendar calendar;

    @Before
    public void start() {
        // setupActivity runs create, start and resume, so the calendar fragment is attached and
        // its CustomCalendar can be found by id.
        activity = Robolectric.setupActivity(MainActivity.class);
        calendar = (CustomCalendar) activity.findViewById(R.id.view);
    }

    private View cellAt(int position) {
        // Idles first so the grid has laid out after the last searchDay or click;
        // findViewHolderForAdapterPosition finds only holders that are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rView);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cell of a day of the month on display, which starts on weekday firstDay (1 = Sunday). */
    private View cell(int firstDay, int day) {
        // The position is 7 headers plus firstDay - 1 blanks plus day - 1. For March 2017, which
        // starts on a Wednesday (firstDay 4), day 1 sits at 7 + 3 + 0 = 10, which is 1 + 4 + 5.
        return cellAt(day + firstDay + 5);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int dateColor(View cell) {
        return ((TextView) cell.findViewById(R.id.tvDate)).getCurrentTextColor();
    }

    private boolean badged(View cell, int color) {
        View badge = cell.findViewById(R.id.tvBadge);
        // True only when the badge is showing and filled with exactly the given colour.
        return badge.getVisibility() == View.VISIBLE && ((ColorDrawable) badge.getBackground()).getColor() == color;
    }

    private int moon(View cell) {
        View moon = cell.findViewById(R.id.ivThla);
        // Gives the drawable resource the moon image was made from, or 0 when no moon is shown.
        return moon.getVisibility() == View.VISIBLE ? shadowOf(moon.getBackground()).getCreatedFromResId() : 0;
    }

    @Test
    public void monthGridMarksHolidaysRestrictedDaysAndMoons() {
        // searchDay takes a 0-based month, so 2 is March.
        calendar.searchDay(2, 2017);
        // Seven headers, three blanks before Wednesday the 1st, and 31 days.
        assertEquals(7 + 3 + 31, ((RecyclerView) activity.findViewById(R.id.rView)).getAdapter().getItemCount());
        // Position 0 is the Sunday header, drawn in red.
        View sunday = cellAt(0);
        assertEquals("Sun", text(sunday, R.id.tvDate));
        assertEquals(Color.RED, dateColor(sunday));
        assertEquals("1", text(cell(4, 1), R.id.tvDate));

        // The 3rd and the 13th carry red badges, and a red badge also turns the date red; the 14th
        // has none.
        assertTrue(badged(cell(4, 3), Color.RED) && dateColor(cell(4, 3)) == Color.RED);
        assertTrue(badged(cell(4, 13), Color.RED));
        assertFalse(cell(4, 14).findViewById(R.id.tvBadge).getVisibility() == View.VISIBLE);
        // Each moon phase has its own drawable, and a day without a phase, such as the 13th,
        // reports 0.
        assertEquals(R.drawable.full, moon(cell(4, 12)));
        assertEquals(R.drawable.dark, moon(cell(4, 25)));
        assertEquals(R.drawable.crescent, moon(cell(4, 28)));
        assertEquals(0, moon(cell(4, 13)));

        // 1 April 2017 is a Saturday; the 13th is a restricted day
        calendar.searchDay(3, 2017);
        // A restricted day uses blue for both its badge and its date number.
        assertTrue(badged(cell(7, 13), Color.BLUE) && dateColor(cell(7, 13)) == Color.BLUE);

        // a year-0 holiday is red in any year; a 2017 one is not, in 2030
        calendar.searchDay(11, 2030);
        // December 2030 starts on a Sunday (firstDay 1) and March 2030 on a Friday (firstDay 6).
        assertTrue(badged(cell(1, 25), Color.RED));
        calendar.searchDay(2, 2030);
        assertFalse(cell(6, 13).findViewById(R.id.tvBadge).getVisibility() == View.VISIBLE);
    }

    @Test
    public void todayIsRinged() {
        // The grid opens on the current month, so its first weekday is taken from the clock rather
        // than from a fixed month.
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DATE);
        now.set(Calendar.DATE, 1);
        int firstDay = now.get(Calendar.DAY_OF_WEEK);
        View ring = cell(firstDay, today).findViewById(R.id.tvDate);
        assertEquals(R.drawable.ring, shadowOf(ring.getBackground()).getCreatedFromResId());
        // Any other day has no background; day 2 stands in for that other day when today is the
        // 1st.
        View other = cell(firstDay, today == 1 ? 2 : 1).findViewById(R.id.tvDate);
        assertNull(other.getBackground());

        // a cell rebound to the Monday header loses the ring and the Sunday red
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rView);
        RecyclerView.ViewHolder holder = grid.getChildViewHolder(cell(firstDay, today));
        // RecyclerView reuses holders, so binding one to a new position has to clear the ring and
        // colour the earlier binding set.
        grid.getAdapter().bindViewHolder(holder, 1);
        assertNull(holder.itemView.findViewById(R.id.tvDate).getBackground());
        holder = grid.getChildViewHolder(cellAt(0));
        grid.getAdapter().bindViewHolder(holder, 1);
        assertNotEquals(Color.RED, dateColor(holder.itemView));

        // a calendar that is given no lists still shows the month
        RecyclerView bare = (RecyclerView) new CustomCalendar(activity).findViewById(R.id.rView);
        // Uses the same cell count as above for the current month: headers, the blanks before the
        // 1st, and its days.
        assertEquals(7 + firstDay - 1 + now.getActualMaximum(Calendar.DATE), bare.getAdapter().getItemCount());
    }

    @Test
    public void arrowsMoveAMonthAcrossTheYear() {
        // Starting in January means one step back crosses into December of the year before, and
        // the picker button then shows thla[11].
        calendar.searchDay(0, 2017);
        activity.findViewById(R.id.ivPrevesMonth).performClick();
        assertEquals("December", text(calendar, R.id.tvMonth));
        assertEquals("2016", text(calendar, R.id.tvKum));
        assertEquals(calendar.thla[11], text(calendar, R.id.btThla));
        // 1 December 2016 is a Thursday
        assertEquals(7 + 4 + 31, ((RecyclerView) activity.findViewById(R.id.rView)).getAdapter().getItemCount());

        // Two steps forward from December 2016 cross the year again and land on February 2017.
        activity.findViewById(R.id.ivNextMonth).performClick();
        activity.findViewById(R.id.ivNextMonth).performClick();
        assertEquals("February", text(calendar, R.id.tvMonth));
        assertEquals("2017", text(calendar, R.id.tvKum));
    }

    @Test
    public void monthPickerGoesToThePickedMonthOrCancels() {
        Calendar now = Calendar.getInstance();
        // The picker dialog opens on the current 1-based month and on the current year.
        activity.findViewById(R.id.btThla).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker month = picker.findViewById(R.id.picker_month);
        NumberPicker year = picker.findViewById(R.id.picker_year);
        assertEquals(now.get(Calendar.MONTH) + 1, month.getValue());
        assertEquals(now.get(Calendar.YEAR), year.getValue());

        // NumberPicker.setValue does not notify its OnValueChangeListener, so each listener is
        // called by hand to update the dialog header.
        month.setValue(7);
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 1, 7);
        year.setValue(2018);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 2017, 2018);
        // Picked month 7 appears as thla[6], then a newline, then the year.
        assertEquals(calendar.thla[6] + " \n 2018", text(picker.getWindow().getDecorView(), R.id.tvHead));
        // The Go button closes the dialog and moves the calendar to the picked July 2018.
        picker.findViewById(R.id.btGoto).performClick();
        assertFalse(picker.isShowing());
        assertEquals("July", text(calendar, R.id.tvMonth));
        assertEquals("2018", text(calendar, R.id.tvKum));

        activity.findViewById(R.id.btThla).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(1);
        // Cancel closes the dialog without moving the calendar, even after the month picker was
        // changed.
        picker.findViewById(R.id.btCancel).performClick();
        assertFalse(picker.isShowing());
        assertEquals("July", text(calendar, R.id.tvMonth));
    }

    /**
     * Reads the snackbar on screen, then lets it time out: one made while another shows waits
     * behind a weak reference, and a garbage collection in between would drop it.
     */
    private String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Null when no snackbar was shown at all.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void tappedDateNamesItsHolidayOfThatYear() {
        calendar.searchDay(2, 2017);
        // March 2017 holds Holi on the 13th, so tapping that cell names it.
        cell(4, 13).performClick();
        assertEquals("Holi", snackbar());

        activity = Robolectric.setupActivity(MainActivity.class);
        calendar = (CustomCalendar) activity.findViewById(R.id.view);
        calendar.searchDay(2, 2026);
        // In March 2026 neither a tap on the Sunday header nor one on the 13th shows a snackbar,
        // because that holiday belongs to 2017.
        cellAt(0).performClick();
        cell(1, 13).performClick();
        assertNull(snackbar());

        // 15 June is YMA Day every year, and YMA Day/Jamat-Ul-Vida in 2018 only
        calendar.searchDay(5, 2017);
        // June 2017 starts on a Thursday (firstDay 5).
        cell(5, 15).performClick();
        assertEquals("YMA Day", snackbar());

        // 14 January is Pongal in 2017 and Basant Panchami in 2018
        calendar.searchDay(0, 2017);
        // January 2017 starts on a Sunday (firstDay 1), and only the 2017 name for the 14th is
        // shown.
        cell(1, 14).performClick();
        assertEquals("Pongal", snackbar());
    }

    @Test
    public void fabOpensAndClosesTheTwoButtons() {
        View fab1 = activity.findViewById(R.id.fab1);
        View fab2 = activity.findViewById(R.id.fab2);
        // Before any tap both small buttons are unclickable, and each tap on the main fab toggles
        // both of them together.
        assertFalse(fab1.isClickable() || fab2.isClickable());
        activity.findViewById(R.id.fab).performClick();
        assertTrue(fab1.isClickable() && fab2.isClickable());
        activity.findViewById(R.id.fab).performClick();
        assertFalse(fab1.isClickable() || fab2.isClickable());
    }
}
