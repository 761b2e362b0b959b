/*
 * Fills a RecyclerView month grid with seven weekday header cells, then blank cells up to the
 * first weekday, then one cell per day of the month. Each bind first resets the cell, then marks
 * it with a ring for today, red or blue badges for holiday and restricted entries matched by day
 * and year, and a moon icon from thla entries. Tapping a day cell sends a KalendarDate to
 * CustomCalendar's click interface.
 */
package com.ralraro.kawlni.zokalendar.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralraro.kawlni.zokalendar.CustomCalendar;
import com.ralraro.kawlni.zokalendar.Helpers.Badge;
import com.ralraro.kawlni.zokalendar.Helpers.KalendarDate;
import com.ralraro.kawlni.zokalendar.R;

import java.util.Calendar;
import java.util.List;

public class KalendarAdapter extends RecyclerView.Adapter<KalendarAdapter.ViewHolder> {

    /**
     * Number of days in the month; together with firstDay it fixes the item count.
     */
    int maxDay;
    /**
     * Weekday of day 1 with Sunday as 1, so day 1 sits at position firstDay + 6, in column
     * firstDay - 1 of the second row.
     */
    int firstDay;
    /**
     * Zero-based like Calendar.MONTH, because it is compared directly with that field for today's
     * ring and gets one added before it is reported on click.
     */
    int month;
    int year;
    int tDay;
    List<Badge> holiday;
    List<Badge> thla;
    List<Badge> restricted;
    String[] day = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    int cellSize = 50;
    int x = 0;
    /**
     * Shared by every adapter instance, and badge entries only match when their year equals this
     * value (holidays also match year 0).
     */
    public static int kum;
    Context context;
    Calendar calendar;

    public KalendarAdapter(Context context, int maxDay, int firstDay, int month, int year, int tDay ,int cellSize,List<Badge> holiday,List<Badge> thla,List<Badge> restricted) {
        this.context = context;
        this.maxDay = maxDay;
        this.firstDay = firstDay;
        this.month = month;
        this.year = year;
        this.tDay = tDay;
        this.cellSize = cellSize;
        this.holiday = holiday;
        this.thla = thla;
        this.restricted = restricted;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kalendar_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Views are recycled, so any marking a previous bind may have set is cleared before this
        // cell is drawn.
        holder.tvBadge.setVisibility(TextView.GONE);
        holder.tvCaption.setVisibility(TextView.GONE);
        holder.ivThla.setVisibility(TextView.GONE);
        holder.tvDate.setTextColor(Color.BLACK);
        holder.tvDate.setBackgroundResource(0);

        calendar = Calendar.getInstance();

        // Column 0 is Sunday, so the "Sun" header and every Sunday date turn red; the holiday or
        // restricted matches below may recolour them.
        if (position % 7 == 0) {
            holder.tvDate.setTextColor(Color.RED);
        }

        if (position < 7) {
            holder.tvDate.setText("" + day[position]);
        }

        // cells after the weekday header row and the leading blanks hold the days of the month
        else if (position > (firstDay + 7) - 2) {
            // Example: firstDay 4 (Wednesday) gives a threshold of 9, so position 10 becomes day 1
            // and lands in column 3.
            int toDay = (position - ((firstDay + 7 ) - 2));

            // Rings only the cell whose day, month and year match the current date.
            if (toDay == calendar.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month ) {
                holder.tvDate.setBackgroundResource(R.drawable.ring); // set new background

            }
            holder.tvDate.setText("" + toDay);

            // Entries match on day and year only; the month is not checked here.
            for (int i = 0; i < holiday.size(); i++) {

                if (toDay == holiday.get(i).getDay() && holiday.get(i).getYear() == kum) {

                    holder.tvBadge.setVisibility(TextView.VISIBLE);
                    holder.tvBadge.setBackgroundColor(Color.RED);
                    holder.tvDate.setTextColor(Color.RED);


                }
            }

            // Holidays stored with year 0 get a badge whatever kum is.
            for (int i = 0; i < holiday.size(); i++) {

                if (toDay == holiday.get(i).getDay() && holiday.get(i).getYear() == 0) {

                    holder.tvBadge.setVisibility(TextView.VISIBLE);
                    holder.tvBadge.setBackgroundColor(Color.RED);
                    holder.tvDate.setTextColor(Color.RED);


                }
            }

            // Runs after both holiday loops, so a day that is in both lists ends up blue.
            for (int i = 0; i < restricted.size(); i++) {

                if (toDay == restricted.get(i).getDay() && restricted.get(i).getYear() == kum) {

                    holder.tvBadge.setVisibility(TextView.VISIBLE);
                    holder.tvDate.setTextColor(Color.BLUE);
                    holder.tvBadge.setBackgroundColor(Color.BLUE);

                }
            }

            for (int i = 0; i < thla.size(); i++) {

                if (toDay == thla.get(i).getDay() && thla.get(i).getYear() == kum) {

                    holder.ivThla.setVisibility(TextView.VISIBLE);

                   // The caption picks the moon icon: "full", then "dark", and anything else shows
                   // a crescent.
                   if( "full".equals(thla.get(i).getCaption())) {
                       holder.ivThla.setBackgroundResource(R.drawable.full); // set new background

                   }
                    else  if( "dark".equals(thla.get(i).getCaption())) {
                       holder.ivThla.setBackgroundResource(R.drawable.dark); // set new background

                   }
                    else {
                       holder.ivThla.setBackgroundResource(R.drawable.crescent); // set new background

                   }

                }
            }

        } else {
            // Blank leading cell before day 1.
            holder.tvDate.setText("");
        }

        holder.llCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Header and blank cells ignore taps; the threshold and day arithmetic repeat the
                // binding above.
                if (position > (firstDay + 7) - 2) {
                    int toDay = (position - ((firstDay + 7) - 2));
                    KalendarDate date = new KalendarDate();
                    date.setDay(toDay);
                    // The reported month is one-based.
                    date.setMonth(month + 1);
                    date.setYear(year);
                    // With no listener registered, the tap is dropped.
                    if (CustomCalendar.staticClickInterface() != null) {
                        CustomCalendar.staticClickInterface().setDateClicked(date);
                    }
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // 7 header cells plus firstDay - 1 blanks plus maxDay days; for example, 30 days starting
        // on Wednesday (4) gives 40 cells.
        return maxDay + 7 + firstDay - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvDate;
        protected TextView tvBadge;
        protected TextView tvCaption;
        protected LinearLayout llCell;
        protected ImageView ivThla;
        public ViewHolder(View v) {
            super(v);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvBadge = (TextView) v.findViewById(R.id.tvBadge);
            tvCaption = (TextView) v.findViewById(R.id.tvCaption);
            llCell = (LinearLayout) v.findViewById(R.id.llCell);
            ivThla = (ImageView) v.findViewById(R.id.ivThla);

            // Forces every cell square at cellSize, which LayoutParams treats as pixels.
            llCell.setLayoutParams(new LinearLayout.LayoutParams(cellSize, cellSize));
        }
    }

}
