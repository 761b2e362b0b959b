/*
 * Shows a month grid as a custom LinearLayout. The header holds the month name, the year, a
 * weekday label and a button labelled from the thla array, and a seven-column RecyclerView gets a
 * fresh KalendarAdapter each time the month changes. One Calendar field, kept on day 1 of the
 * shown month, is the shared state. The arrow buttons, the picker dialog's searchDay call and the
 * setters each move or reread that field and then call setMonth, which passes the adapter only the
 * badge, thlate and restricted entries for that month.
 */
package com.ralraro.kawlni.zokalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralraro.kawlni.zokalendar.Adapters.KalendarAdapter;
import com.ralraro.kawlni.zokalendar.Helpers.Badge;
import com.ralraro.kawlni.zokalendar.Helpers.ClickInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendar extends LinearLayout {

    /**
     * Upper bound for the year picker in the dialog; the lower bound is 1900.
     */
    private static final int MAX_YEAR = 2099;
    /**
     * Full lists handed in by the three setters; each may stay null, and setMonth receives only
     * the current month's subset of each.
     */
    List<Badge> badges, thlate, restricted;
    /**
     * Held on day 1 of the displayed month so DAY_OF_WEEK gives the weekday of the first cell; the
     * listeners change only MONTH and YEAR.
     */
    Calendar calendar;
    TextView tvMonth, tvKum, tvNi, tvHead;
    Button btThla, btGoto, btCancel;
    ImageView ivPreviousMonth, ivNextMonth;
    LinearLayout llMonth, llRecycler, llBottom;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mRLayoutManager;
    Dialog dateSelector;
    NumberPicker npMonth;
    NumberPicker npYear;
    GestureDetector gd;

    /**
     * Side of one day cell in pixels; header and grid are sized to seven cells, so the default 50
     * gives a 350-pixel-wide header and a 350 by 350 grid.
     */
    int iCellSize = 50;
    int ncount = 0;
    int pcount = 0;
    int flag = -1;

    /**
     * Twelve labels indexed by the 0-based Calendar.MONTH value, shown on btThla and in the dialog
     * header.
     */
    String[] thla = {"Pawlk<t Thla", "Ramtuk Thla", "Vau Thla", "|au Thla",
            "|omir Thla", "Nikir Thla", "Vawkhniakzawn Thla",
            "Thi\\in Thla", "Mimk<t Thla", "Khuangchawi Thla",
            "Sahmulphah Thla", "Pawltl^k Thla"};

    String[] months = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (SUNDAY) to 7 (SATURDAY), so
     * slot 0 is only filler.
     */
    String[] kar = {"", "Pathianni", "Thawh\\anni", "Thawhlehni", "Nilaini", "Ningani",
            "Zirtawpni", "Inrinni"};

    Context context;

    /**
     * Static, so one listener is shared by every instance and the last setOnClickDate call
     * replaces it for all of them.
     */
    static ClickInterface clickDate;

    public CustomCalendar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomCalendar,
                0, 0);

        // Index 0 is the first attribute declared in R.styleable.CustomCalendar; if the XML omits
        // it the default 50 is kept. It must be read before init() because init sizes the layouts
        // from iCellSize.
        iCellSize = a.getInt(0, iCellSize);

        a.recycle();

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.kalendarview, this);

        llMonth = (LinearLayout) findViewById(R.id.llMonth);
        llRecycler = (LinearLayout) findViewById(R.id.llMyRecyclearView);
        btThla = (Button) findViewById(R.id.btThla);
        // Clearing the transformation method keeps the label's own letter case instead of a
        // theme's all-caps transform.
        btThla.setTransformationMethod(null);
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvKum = (TextView) findViewById(R.id.tvKum);
        tvNi = (TextView) findViewById(R.id.tvNi);

        // Both containers are exactly seven cells wide so the seven-column grid lines up under the
        // header.
        llMonth.setLayoutParams(new LayoutParams(iCellSize * 7, LayoutParams.WRAP_CONTENT));
        llRecycler.setLayoutParams(new LayoutParams(iCellSize * 7, iCellSize * 7));

        setFont(1);
        setFont(2);
        setFont(3);
        setFont(4);

        calendar = Calendar.getInstance();

        // Today's weekday is read before the date moves to 1, so tvNi names today rather than the
        // first of the month.
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // From here on the calendar points at the first of the month, which setMonth relies on for
        // the grid's starting weekday.
        calendar.set(Calendar.DATE, 1);
        Log.d("Day", "" + day);

        tvNi.setText("" + kar[day]);

        mRecyclerView = (RecyclerView) findViewById(R.id.rView);
        mRLayoutManager = new GridLayoutManager(context, 7);
        mRecyclerView.setLayoutManager(mRLayoutManager);
        setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));

        ivPreviousMonth = (ImageView)findViewById(R.id.ivPrevesMonth);
        ivNextMonth = (ImageView)findViewById(R.id.ivNextMonth);

        tvMonth.setText("" + months[calendar.get(Calendar.MONTH)]);
        tvKum.setText("" + calendar.get(Calendar.YEAR));
        btThla.setText("" + thla[calendar.get(Calendar.MONTH)]);

        ivPreviousMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar is lenient by default, so setting MONTH to -1 from January of year Y
                // yields December of Y-1 when the next get recomputes the fields.
                calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)-1);
                int month = calendar.get(Calendar.MONTH);
                btThla.setText("" + thla[calendar.get(Calendar.MONTH)]);

                tvMonth.setText("" + months[calendar.get(Calendar.MONTH)]);
                tvKum.setText("" + calendar.get(Calendar.YEAR));

                setMonth(month, calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
                pcount=pcount+1;
                ncount=ncount-1;
                flag=0;
            }
        });

        ivNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise MONTH 12 past December rolls to January of the next year; day 1 exists
                // in every month, so the day never shifts.
                calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)+1);
                ncount=ncount+1;

                int month = calendar.get(Calendar.MONTH);
                btThla.setText("" + thla[calendar.get(Calendar.MONTH)]);

                tvMonth.setText("" + months[calendar.get(Calendar.MONTH)]);
                tvKum.setText("" + calendar.get(Calendar.YEAR));

                setMonth(month, calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
                flag=1;
                pcount=pcount - 1;

            }

        });

        btThla.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // cal holds today's date and only seeds the pickers; the displayed month comes
                // from calendar.
                final Calendar cal = Calendar.getInstance();
                dateSelector = new Dialog(getContext());
                dateSelector.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dateSelector.setContentView(R.layout.dateselector);
                npMonth = (NumberPicker)dateSelector.findViewById(R.id.picker_month);
                npYear = (NumberPicker)dateSelector.findViewById(R.id.picker_year);

                tvHead = (TextView)dateSelector.findViewById(R.id.tvHead);
                // The header starts with the displayed month and year, while the pickers start at
                // today's, so the two can differ until a picker moves.
                tvHead.setText(thla[calendar.get(Calendar.MONTH)] + " \n " + calendar.get(Calendar.YEAR));

                // The picker is 1-based; each use subtracts 1 to get back to Calendar's 0-based
                // month and the thla index.
                npMonth.setMinValue(1);
                npMonth.setMaxValue(12);
                npMonth.setValue(cal.get(Calendar.MONTH)+1);

                final int year = cal.get(Calendar.YEAR);
                npYear.setMinValue(1900);
                npYear.setMaxValue(MAX_YEAR);
                npYear.setValue(year);
                // The bold typeface is loaded from the app's assets again each time the dialog
                // opens.
                AssetManager am = getContext().getApplicationContext().getAssets();
                Typeface bold_font = Typeface.createFromAsset(am,
                        String.format(Locale.US, "fonts/%s", "vntbold.TTF"));
                tvHead.setTypeface(bold_font);
                tvHead.setGravity(Gravity.CENTER_HORIZONTAL);

                // Both listeners rebuild the header from the current values of both pickers, so
                // changing either keeps the text in step.
                npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        tvHead.setText(thla[npMonth.getValue()-1] + " \n " + npYear.getValue());
                    }
                });

                npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                        tvHead.setText(thla[npMonth.getValue()-1] + " \n " + npYear.getValue());
                    }
                });

                btGoto = (Button)dateSelector.findViewById(R.id.btGoto);
                btCancel = (Button)dateSelector.findViewById(R.id.btCancel);

                btGoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picker month 3 becomes Calendar month 2 before the jump.
                        searchDay(npMonth.getValue()-1, npYear.getValue());
                        dateSelector.dismiss();
                    }
                });

                btCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dateSelector.dismiss();
                    }
                });

                dateSelector.show();
            }
        });
    }

    /**
     * m is 0-based like Calendar.MONTH and y comes from the picker's 1900 to MAX_YEAR range; with
     * the calendar on day 1, setting month then year needs no day clamping before the labels and
     * grid are redrawn.
     */
    public void searchDay(int m, int y) {
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.YEAR,y);

        Log.d("Month", calendar.get(Calendar.MONTH) + "");
        Log.d("Year", calendar.get(Calendar.YEAR) + "");

        int month = calendar.get(Calendar.MONTH);
        btThla.setText("" + thla[calendar.get(Calendar.MONTH)]);

        tvMonth.setText("" + months[calendar.get(Calendar.MONTH)]);
        tvKum.setText("" + calendar.get(Calendar.YEAR));

        setMonth(month, calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
    }

    /**
     * dayOfMonth and dayOfWeek come from calendar itself, not from the arguments, so calendar must
     * already sit on day 1 of the target month; month, year and toDay are only passed through. A
     * new adapter replaces the old one on each call.
     */
    public void setMonth(int month, int year, int toDay) {
        int dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // KalendarAdapter.kum is static, so this year value is shared by every adapter instance
        // and is written before the new one is built.
        KalendarAdapter.kum = calendar.get(Calendar.YEAR);
        mAdapter = new KalendarAdapter(context, dayOfMonth, dayOfWeek, month, year, toDay, iCellSize, badgsMonth(month), thlateThla(month), restrictedThla(month));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Static access to the listener stored by setOnClickDate; null until one is set.
     */
    public static ClickInterface staticClickInterface()
    {
        return clickDate;
    }

    public void setOnClickDate(ClickInterface date)
    {
        clickDate = date;
    }


    /**
     * TextView.setTextSize takes sp, so size is first divided by the scaled density: 40 pixels at
     * scaledDensity 2.0 becomes 20 sp, which renders as 40 pixels again.
     */
    public void setMonthTextSize(float size)
    {
        btThla.setTextSize(pixelsToSp(size));
    }

    /**
     * ref selects which views get a font from assets/fonts: 1 the month button, 2 the month and
     * year texts, 3 the weekday text; other values change nothing.
     */
    public void setFont(int ref)
    {
        AssetManager am = context.getApplicationContext().getAssets();

        switch (ref)
        {
            case 1:
                Typeface bold_font = Typeface.createFromAsset(am,
                        String.format(Locale.US, "fonts/%s", "vntbold.TTF"));
                btThla.setTypeface(bold_font);
                break;

            case 2:
                Typeface italic_font = Typeface.createFromAsset(am,
                        String.format(Locale.US, "fonts/%s", "vntitalic.TTF"));
                tvMonth.setTypeface(italic_font);
                tvKum.setTypeface(italic_font);
                break;

            case 3:
                Typeface italic_bold_font = Typeface.createFromAsset(am,
                        String.format(Locale.US, "fonts/%s", "vntitalicbold.TTF"));
                tvNi.setTypeface(italic_bold_font);
                break;
        }
    }

    public void setMonthTextColor(int color)
    {
        btThla.setTextColor(color);
    }

    /**
     * Each of the three setters stores its list, then rebuilds the grid for the displayed month so
     * the new marks appear at once.
     */
    public void setBadgeDateList(List<Badge> date)
    {
        badges = date;
        setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
    }

    public void setThlaDateList(List<Badge> thla)
    {
        thlate = thla;
        setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
    }

    public void setRestrictedDateList(List<Badge> restrictedDate)
    {
        restricted = restrictedDate;
        setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
    }

    /**
     * Badge months are 1-based, hence m + 1: for m = 0 only badges with getMonth() 1 are kept.
     * Year is not compared, so entries of any year with that month pass; a null list yields an
     * empty one.
     */
    private List<Badge> badgsMonth(int m)
    {
        List<Badge> badgeMonth = new ArrayList<Badge>();
        if(badges != null)
        {
            for (int i = 0; i < badges.size(); i++)
            {
                if (badges.get(i).getMonth() == m + 1)
                    badgeMonth.add(badges.get(i));
            }
        }

            return badgeMonth;
    }

    /**
     * Same month filter as badgsMonth, applied to the thlate list.
     */
    private List<Badge> thlateThla(int t)
    {
        List<Badge> thlaThlate = new ArrayList<Badge>();
        if (thlate != null)
        {
            for (int i = 0; i < thlate.size(); i++)
            {
                if (thlate.get(i).getMonth() == t + 1)
                    thlaThlate.add(thlate.get(i));
            }
        }

        return thlaThlate;
    }

    /**
     * Same month filter again, applied to the restricted list.
     */
    private List<Badge> restrictedThla(int r)
    {
        List<Badge> restrictedThlate = new ArrayList<Badge>();
        if(restricted != null)
        {
            for (int i = 0; i < restricted.size(); i++)
            {
                if (restricted.get(i).getMonth() == r + 1)
                    restrictedThlate.add(restricted.get(i));
            }
        }

        return restrictedThlate;
    }

    /**
     * Width is split by integer division, so a 1080-pixel screen gives 154-pixel cells and a
     * 1078-pixel grid; with false nothing changes.
     */
    public void setFullScreenWidth(boolean option)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        if(option) {
            iCellSize = width / 7;
            llMonth.setLayoutParams(new LayoutParams(iCellSize * 7, LayoutParams.WRAP_CONTENT));
            llRecycler.setLayoutParams(new LayoutParams(iCellSize * 7, iCellSize * 7));
            // setMonth must run again because the adapter receives iCellSize only when it is
            // built.
            setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DATE));
        }
    }

    private float pixelsToSp(float px)
    {
        // scaledDensity includes the user's font scale, so the result tracks that setting as well
        // as screen density.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;

    }
}
