/*
 * Builds a two-tab pager with the calendar on the first tab and the holiday list on the second,
 * and passes the launch to AppRater. It then sets a repeating wake-up alarm that broadcasts to
 * BroadcastManager once a day, starting at the coming local midnight.
 */
package com.ralraro.kawlni.zokalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.Calendar;

/**
 * The start of the app: the calendar and the holiday list on two tabs. Each launch counts for
 * the rate prompt and schedules BroadcastManager once a day, from the next local midnight.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet;
        // position 0 gets the calendar and every other position the holiday list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new KalendarFragment() : new HolidayFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_kalendar : R.string.tab_holidays);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        // Runs on each onCreate, so every start of the activity counts as a launch for the rate
        // prompt.
        AppRater.app_launched(this);

        // Zeroing hour, minute and second of now and adding one day gives the next midnight: a
        // launch at 15:20 puts the first alarm at 00:00 the next day. Milliseconds keep their
        // current value.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.add(Calendar.DATE, 1);
        // The same Intent, request code 0 and no flags give back the same PendingIntent on every
        // launch, and setRepeating replaces an alarm with an equal PendingIntent, so repeated
        // launches do not stack alarms.
        PendingIntent daily = PendingIntent.getBroadcast(this, 0, new Intent(this, BroadcastManager.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                midnight.getTimeInMillis(), AlarmManager.INTERVAL_DAY, daily);
    }
}
