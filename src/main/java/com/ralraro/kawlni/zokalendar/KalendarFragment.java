/*
 * Shows a calendar view loaded with three fixed lists of dated entries, reports the captions of a
 * tapped date's entries in a Snackbar, and runs a small floating-button menu. onCreateView builds
 * the lists, hands them to the calendar, registers a tap callback that scans two of the same
 * lists, then wires three buttons to this fragment as their click listener. onClick sends taps on
 * the main button to animateFAB, which flips isFabOpen and animates and enables or disables the
 * other two buttons together, so the flag and their clickability stay in step.
 */
package com.ralraro.kawlni.zokalendar;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralraro.kawlni.zokalendar.Helpers.Badge;
import com.ralraro.kawlni.zokalendar.Helpers.ClickInterface;
import com.ralraro.kawlni.zokalendar.Helpers.KalendarDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the single View.OnClickListener for all three floating buttons, telling them apart by
 * view id in onClick.
 */
public class KalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * These buttons and animations are assigned in onCreateView, which also makes this fragment
     * the buttons' click listener.
     */
    private FloatingActionButton fab, fab1, fab2;
    /**
     * Loaded once per created view and reused on every tap; fab_open and fab_close each drive both
     * secondary buttons at once, so one Animation instance is started on two views.
     */
    private Animation fab_open, fab_close,rotate_forward,rotate_backward;
    /**
     * Starts false to match the two secondary buttons being made unclickable in onCreateView; only
     * animateFAB changes it, and auto-unboxing reads it in that method's if.
     */
    private Boolean isFabOpen = false;
    /**
     * Package-visible fields filled from the layout in onCreateView; tvToday is bound to the id
     * tvvawiin rather than an id matching its name.
     */
    TextView tvDe, tvBial, tvMang, tvToday, tvHoli, tvRes;

    /**
     * Runs each time the fragment's view is created, so the lists, listeners and animations are
     * built anew for each view; savedInstanceState is not read.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.kalendarlayout, container, false);

        // The layout must hold a CustomCalendar under the id view, or the cast throws
        // ClassCastException; a missing id gives null and fails on the next line.
        CustomCalendar customCalendar = (CustomCalendar) view.findViewById(R.id.view);
        customCalendar.setFullScreenWidth(true);

// preparing Holiday List
        final List<Badge> holiday = new ArrayList<>();
        // The first argument counts up from 1 in list order. Entries whose last argument is 0
        // recur every year, while those carrying a year only match dates in that year, so later
        // years get no match from them unless new entries are added.
        holiday.add(new Badge(1, 1, 1, "Kumthar Ni", 0));
        holiday.add(new Badge(2, 2, 1, "Kumthar Lawm Ni", 0));
        holiday.add(new Badge(3, 11, 1, "Missionsary Day", 0));
        holiday.add(new Badge(4, 26, 1, "Republic Day", 0));
        holiday.add(new Badge(5, 20, 2, "State Day", 0));
        holiday.add(new Badge(6, 3, 3, "Chapchar Kut", 2017));
        holiday.add(new Badge(7, 13, 3, "Holi", 2017));
        holiday.add(new Badge(8, 9, 4, "Mahavir Jayanti", 2017));
        holiday.add(new Badge(9, 14, 4, "Good Friday", 2017));
        holiday.add(new Badge(10, 10, 5, "Buddha Purnima", 2017));
        holiday.add(new Badge(11, 15, 6, "YMA Day", 0));
        holiday.add(new Badge(12, 26, 6, "Idul Fitr", 2017));
        holiday.add(new Badge(13, 30, 6, "Remna Ni", 0));
        holiday.add(new Badge(14, 6, 7, "MHIP Day", 0));
        holiday.add(new Badge(15, 15, 8, "Independence Day", 0));
        holiday.add(new Badge(16, 2, 9, "Id-ul-Zuha (Bakrid)", 2017));
        holiday.add(new Badge(17, 30, 9, "Dussera", 2017));
        holiday.add(new Badge(18, 1, 10, "Muharram", 2017));
        holiday.add(new Badge(19, 2, 10, "Mahatma Gandhi's Birthday", 0));
        holiday.add(new Badge(20, 19, 10, "Diwali (Deepavali)", 2017));
        holiday.add(new Badge(21, 4, 11, "Guru Nanak's Birthday", 2017));
        holiday.add(new Badge(22, 2, 12, "Prophet Muhammad's Birthday (Id-E Milad)", 2017));
        holiday.add(new Badge(23, 25, 12, "Krismas Ni", 0));
        holiday.add(new Badge(24, 26, 12, "Krismas Lawm Ni", 0));
        // Entries from here carry the following year; a joined caption such as this one covers two
        // observances on one date in a single entry, so a tap on that date yields one Snackbar for
        // it.
        holiday.add(new Badge(25, 2, 3, "Chapchar Kut/Holi", 2018));
        holiday.add(new Badge(26, 30, 3, "Good Friday", 2018));
        holiday.add(new Badge(27, 30, 4, "Buddha Purnima", 2018));
        holiday.add(new Badge(28, 15, 6, "YMA Day/Jamat-Ul-Vida", 2018));
        holiday.add(new Badge(29, 16, 6, "Idul Fitr", 2018));
        holiday.add(new Badge(30, 22, 8, "Id-ul-Zuha (Bakrid)", 2018));
        holiday.add(new Badge(31, 19, 10, "Dussera (Vijay Dashami", 2018));
        holiday.add(new Badge(32, 7, 11, "Diwali (Deepavali)", 2018));
        holiday.add(new Badge(33, 24, 12, "Krismas Inrinni", 2018));

// preparing Resticted Date List
        final List<Badge> restricted = new ArrayList<>();
        // Every restricted entry names a specific year, so none of them recur; the tap handler
        // scans this list after the holidays.
        restricted.add(new Badge(1, 14, 1, "Pongal", 2017));
        restricted.add(new Badge(2, 10, 2, "Guru Ravidas's Birthday", 2017));
        restricted.add(new Badge(3, 13, 4, "Vaisakhi/Vishu", 2017));
        restricted.add(new Badge(4, 17, 4, "Easter Monday", 2017));
        restricted.add(new Badge(5, 23, 6, "Jamat-Ul-Vida", 2017));
        restricted.add(new Badge(6, 17, 8, "Parsi New Year's Day/Nauraj", 2017));
        restricted.add(new Badge(7, 4, 9, "Onam", 2017));
        restricted.add(new Badge(8, 27, 9, "Dussehra (maha Saptami) Additional", 2017));
        restricted.add(new Badge(9, 29, 9, "Dussehra (Maha Navmi)", 2017));
        restricted.add(new Badge(10, 18, 10, "Deepavali (South India)", 2017));
        restricted.add(new Badge(11, 20, 10, "Govardhan", 2017));
        restricted.add(new Badge(12, 21, 10, "Bhai Duj", 2017));
        restricted.add(new Badge(13, 24, 11, "Guru Teg Bahadur's Martyrdom Day", 2017));
        restricted.add(new Badge(14, 27, 12, "Krismas Lawm Ni", 2017));
        restricted.add(new Badge(15, 14, 1, "Basant Panchami/Sri Panchami", 2018));
        restricted.add(new Badge(16, 31, 1, "Guru Ravidas's Birthday", 2018));
        restricted.add(new Badge(17, 10, 2, "Swami Dayananda/Saraswati Jayanti", 2018));
        restricted.add(new Badge(18, 14, 2, "Maha Shivaratri", 2018));
        restricted.add(new Badge(19, 19, 2, "Shivaji Jayanti", 2018));
        restricted.add(new Badge(20, 1, 3, "Holika Dahan/Dolytra", 2018));
        restricted.add(new Badge(21, 29, 3, "Mahavir Jayanti", 2018));
        restricted.add(new Badge(22, 2, 4, "Easter Monday", 2018));
        restricted.add(new Badge(23, 14, 4, "Vaisakhi/Vishu/Mesadi", 2018));
        restricted.add(new Badge(24, 9, 5, "Guru Rabindranath's Birthday", 2018));
        restricted.add(new Badge(25, 14, 7, "Rath Yatra", 2018));
        restricted.add(new Badge(26, 17, 8, "Parsi New Year's/Nauraj", 2018));
        restricted.add(new Badge(27, 25, 8, "Onam or Thiru Onam Day", 2018));
        restricted.add(new Badge(28, 13, 9, "Vinayaka Chaturthi/Ganesh Chaturthi", 2018));
        restricted.add(new Badge(29, 25, 8, "Onam or Thiru Onam Day", 2018));
        restricted.add(new Badge(30, 13, 9, "Vinayaka Chaturthi/Ganesh Chaturthi", 2018));
        restricted.add(new Badge(31, 21, 9, "Muharram", 2018));
        restricted.add(new Badge(32, 16, 10, "Dussehra (Maha Saptami)", 2018));
        restricted.add(new Badge(33, 17, 10, "Dussehra (Maha Ashtami)", 2018));
        restricted.add(new Badge(34, 18, 10, "Dussehra (Maha Navami)", 2018));
        restricted.add(new Badge(35, 24, 10, "Mahavir Valmiki's Birthday", 2018));
        restricted.add(new Badge(36, 27, 10, "Zirlaite Ni/Karaka Chaturhi (Karva Chouth)", 2018));
        restricted.add(new Badge(37, 6, 11, "Deepavali (South India) Naraka Chaturdasi", 2018));
        restricted.add(new Badge(38, 8, 11, "Govardhan Puja", 2018));
        restricted.add(new Badge(39, 9, 11, "Bhaj Duj", 2018));
        restricted.add(new Badge(40, 13, 11, "Pratihar Sashthi or Surya Sashthi (Chhat Puja)", 2018));
        restricted.add(new Badge(41, 21, 11, "Prophet Mohammad's Birthday (Id-E-Milad)", 2018));
        restricted.add(new Badge(42, 23, 11, "Guru Nannak's Birthday", 2018));
        restricted.add(new Badge(43, 24, 11, "Guru Teg Bahadur's Martyrdom Day", 2018));

// Preparing Thla Date List
        final List<Badge> thla = new ArrayList<>();
        // The first argument here cycles 1, 2, 3 alongside the captions full, dark and half, so
        // unlike the other two lists it repeats within the list. Only the calendar receives this
        // list; the tap handler does not scan it.
        thla.add(new Badge(1, 12, 1, "full", 2017));
        thla.add(new Badge(2, 25, 1, "dark", 2017));
        thla.add(new Badge(3, 28, 1, "half", 2017));
        thla.add(new Badge(1, 11, 2, "full", 2017));
        thla.add(new Badge(2, 23, 2, "dark", 2017));
        thla.add(new Badge(3, 26, 2, "half", 2017));
        thla.add(new Badge(1, 12, 3, "full", 2017));
        thla.add(new Badge(2, 25, 3, "dark", 2017));
        thla.add(new Badge(3, 28, 3, "half", 2017));
        thla.add(new Badge(1, 11, 4, "full", 2017));
        thla.add(new Badge(2, 23, 4, "dark", 2017));
        thla.add(new Badge(3, 26, 4, "half", 2017));
        thla.add(new Badge(1, 11, 5, "full", 2017));
        thla.add(new Badge(2, 23, 5, "dark", 2017));
        thla.add(new Badge(3, 26, 5, "half", 2017));
        thla.add(new Badge(1, 9, 6, "full", 2017));
        thla.add(new Badge(2, 21, 6, "dark", 2017));
        thla.add(new Badge(3, 24, 6, "half", 2017));
        thla.add(new Badge(1, 9, 7, "full", 2017));
        thla.add(new Badge(2, 20, 7, "dark", 2017));
        thla.add(new Badge(3, 23, 7, "half", 2017));
        thla.add(new Badge(1, 7, 8, "full", 2017));
        thla.add(new Badge(2, 19, 8, "dark", 2017));
        thla.add(new Badge(3, 22, 8, "half", 2017));
        thla.add(new Badge(1, 6, 9, "full", 2017));
        thla.add(new Badge(2, 17, 9, "dark", 2017));
        thla.add(new Badge(3, 20, 9, "half", 2017));
        thla.add(new Badge(1, 6, 10, "full", 2017));
        thla.add(new Badge(2, 17, 10, "dark", 2017));
        thla.add(new Badge(3, 20, 10, "half", 2017));
        thla.add(new Badge(1, 4, 11, "full", 2017));
        thla.add(new Badge(2, 15, 11, "dark", 2017));
        thla.add(new Badge(3, 18, 11, "half", 2017));
        thla.add(new Badge(1, 3, 12, "full", 2017));
        thla.add(new Badge(2, 15, 12, "dark", 2017));
        thla.add(new Badge(3, 18, 12, "half", 2017));
        thla.add(new Badge(1, 2, 1, "full", 2018));
        thla.add(new Badge(2, 17, 1, "dark", 2018));
        thla.add(new Badge(3, 20, 1, "half", 2018));
        thla.add(new Badge(1, 31, 1, "full", 2018));
        thla.add(new Badge(2, 16, 2, "dark", 2018));
        thla.add(new Badge(3, 19, 2, "half", 2018));
        thla.add(new Badge(1, 2, 3, "full", 2018));
        thla.add(new Badge(2, 17, 3, "dark", 2018));
        thla.add(new Badge(3, 19, 3, "half", 2018));
        thla.add(new Badge(1, 31, 3, "full", 2018));
        thla.add(new Badge(2, 16, 4, "dark", 2018));
        thla.add(new Badge(3, 19, 4, "half", 2018));
        thla.add(new Badge(1, 30, 4, "full", 2018));
        thla.add(new Badge(2, 15, 5, "dark", 2018));
        thla.add(new Badge(3, 18, 5, "half", 2018));
        thla.add(new Badge(1, 29, 5, "full", 2018));
        thla.add(new Badge(2, 14, 6, "dark", 2018));
        thla.add(new Badge(3, 17, 6, "half", 2018));
        thla.add(new Badge(1, 28, 6, "full", 2018));
        thla.add(new Badge(2, 13, 7, "dark", 2018));
        thla.add(new Badge(3, 16, 7, "half", 2018));
        thla.add(new Badge(1, 28, 7, "full", 2018));
        thla.add(new Badge(2, 11, 8, "dark", 2018));
        thla.add(new Badge(3, 13, 8, "half", 2018));
        thla.add(new Badge(1, 26, 8, "full", 2018));
        thla.add(new Badge(2, 9, 9, "dark", 2018));
        thla.add(new Badge(3, 12, 9, "half", 2018));
        thla.add(new Badge(1, 25, 9, "full", 2018));
        thla.add(new Badge(2, 9, 10, "dark", 2018));
        thla.add(new Badge(3, 12, 10, "half", 2018));
        thla.add(new Badge(1, 24, 10, "full", 2018));
        thla.add(new Badge(2, 7, 11, "dark", 2018));
        thla.add(new Badge(3, 10, 11, "half", 2018));
        thla.add(new Badge(1, 23, 11, "full", 2018));
        thla.add(new Badge(2, 7, 12, "dark", 2018));
        thla.add(new Badge(3, 10, 12, "half", 2018));
        thla.add(new Badge(1, 22, 12, "full", 2018));

        // The callback set next holds references to the same holiday and restricted list objects
        // given to the calendar here; they are declared final so the anonymous class may capture
        // them.
        customCalendar.setThlaDateList(thla);
        customCalendar.setBadgeDateList(holiday);
        customCalendar.setRestrictedDateList(restricted);
        // Runs on a date tap with the tapped KalendarDate and compares it against the holiday and
        // restricted lists only.
        customCalendar.setOnClickDate(new ClickInterface() {
            @Override
            public void setDateClicked(KalendarDate date) {
                // An entry matches on its day and month when its year is 0 or the tapped year, as
                // the badges do.
                for (int i = 0; i < holiday.size(); i++) {

                    // Example: an entry with year 0 and the tapped day and month matches in any
                    // year, while one with year 2017 matches that day only when the tapped year is
                    // 2017. The loop does not stop at the first match, so each matching entry
                    // makes its own show call. A null action listener leaves the Snackbar without
                    // an action button, so only the caption shows; getView() is read at tap time,
                    // when it is the view returned below.
                    if (holiday.get(i).getDay() == date.getDay() && holiday.get(i).getMonth() == date.getMonth()
                            && (holiday.get(i).getYear() == 0 || holiday.get(i).getYear() == date.getYear()))
                        Snackbar.make(getView(), holiday.get(i).getCaption(), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                }
                // Same test against the restricted list, so a date present in both lists gets a
                // show call from each loop, holidays first.
                for (int i = 0; i < restricted.size(); i++) {

                    if (restricted.get(i).getDay() == date.getDay() && restricted.get(i).getMonth() == date.getMonth()
                            && (restricted.get(i).getYear() == 0 || restricted.get(i).getYear() == date.getYear()))
                        Snackbar.make(getView(), restricted.get(i).getCaption(), Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                }
            }
        });
        // These lookups return null if the ids are absent from the layout, since nothing here
        // dereferences them.
        tvDe = (TextView) view.findViewById(R.id.tvDe);
        tvBial = (TextView) view.findViewById(R.id.tvBial);
        tvMang = (TextView) view.findViewById(R.id.tvMang);

        tvToday = (TextView) view.findViewById(R.id.tvvawiin);
        tvHoli = (TextView) view.findViewById(R.id.tvHoli);
        tvRes = (TextView) view.findViewById(R.id.tvRes);

        // The ids fab, fab1 and fab2 looked up here are the same ones onClick switches on.
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab1 = (FloatingActionButton) view.findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) view.findViewById(R.id.fab2);
        // getContext() is non-null here because onCreateView runs while the fragment is attached.
        fab_open = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);
        // Registering this fragment on all three buttons routes every tap into onClick.
        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        // A listener makes a button clickable, and the two closed ones must not be.
        fab1.setClickable(false);
        fab2.setClickable(false);

        // The font path is built with Locale.US and resolves to fonts/vntregular.TTF in the app's
        // assets; asset names are matched case-sensitively, so the capital extension must match
        // the file name.
        AssetManager am = getContext().getApplicationContext().getAssets();
        Typeface typeface = Typeface.createFromAsset(am, String.format(Locale.US, "fonts/%s", "vntregular.TTF"));
        // The returned view becomes the fragment's view, which the tap callback's getView() relies
        // on.
        return view;

    }
/**
 * Toggles the secondary buttons. On the first call isFabOpen is false, so the main button plays
 * rotate_forward, both others play fab_open, become clickable and the flag turns true; the next
 * call takes the other branch and undoes each step. Clickability and the flag change together in
 * each branch, so closed buttons never receive touch clicks.
 */
public void animateFAB(){
    if(isFabOpen){
        fab.startAnimation(rotate_backward);
        fab1.startAnimation(fab_close);
        fab2.startAnimation(fab_close);
        fab1.setClickable(false);
        fab2.setClickable(false);
        isFabOpen = false;
        Log.d("Alex","close");

    } else {
        fab.startAnimation(rotate_forward);
        fab1.startAnimation(fab_open);
        fab2.startAnimation(fab_open);
        fab1.setClickable(true);
        fab2.setClickable(true);
        isFabOpen = true;
        Log.d("Alex","open");

    }
}

    @Override
    public void onClick(View v) {
        // Switching on R.id values compiles because app-module resource ids are constants; an
        // unlisted id matches no case and does nothing.
        switch(v.getId()){
            case R.id.fab:
                animateFAB();
                break;
            // Reached by touch only while the menu is open, since animateFAB and onCreateView keep
            // this button unclickable otherwise; the tap is only logged.
            case R.id.fab1:

                Log.d("Alex", "Fab 1");
                break;
            case R.id.fab2:

                Log.d("Alex", "Fab 2");
                break;
        }
    }
}
