/*
 * Shows a searchable list of holidays. onCreateView builds a fixed list of entries, wraps it in a
 * HolidayAdapter bound to the ListView and connects the SearchView. Each change of the query text
 * goes to the adapter's filter, which matches the text against day, month and title and refreshes
 * the list, while submitting adds nothing further.
 */
package com.ralraro.kawlni.zokalendar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class HolidayFragment extends Fragment implements SearchView.OnQueryTextListener {

    private Context context = null, ctx;
    HolidayAdapter dataAdapter = null;

    private SearchView mSearchView;

    private int year;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ListView lvHolidays;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.holidaylistview, container, false);
        lvHolidays = (ListView)view.findViewById(R.id.listviewHoliday);
        ctx = view.getContext();

        // Each entry reads as a day number, a three-letter month, a title and a type code; the
        // adapter colours type "0" dark red and every other code dark blue, and searches the first
        // three fields.
        List<Holidays> listHoli = new ArrayList<Holidays>();
        listHoli.add(new Holidays("1","JAN","Kumthar Ni","0"));
        listHoli.add(new Holidays("2","JAN","Kumthar Lawm Ni","0"));
        listHoli.add(new Holidays("11","JAN","Missionary Day","0"));
        listHoli.add(new Holidays("14","JAN","Pongal","1"));
        listHoli.add(new Holidays("26","JAN","Republic Day","0"));
        listHoli.add(new Holidays("10","FEB","Guru Ravidas's Birthday","1"));
        listHoli.add(new Holidays("20","FEB","State Day","0"));
        listHoli.add(new Holidays("3","MAR","Chapchar Kut","0"));
        listHoli.add(new Holidays("13","MAR","Holi","0"));
        listHoli.add(new Holidays("9","APR","Mahavir Jayanti","0"));
        listHoli.add(new Holidays("13","APR","Vaisakhi/Vishu","1"));
        listHoli.add(new Holidays("14","APR","Good Friday","0"));
        listHoli.add(new Holidays("17","APR","Easter Monday","2017"));
        listHoli.add(new Holidays("10","MAY","Buddha Purnima","0"));
        listHoli.add(new Holidays("15","JUN","YMA Day","0"));
        listHoli.add(new Holidays("23","JUN","Jamat-Ul-Vida","1"));
        listHoli.add(new Holidays("26","JUN","Idul Fitr","0"));
        listHoli.add(new Holidays("30","JUN","Remna Ni","0"));
        listHoli.add(new Holidays("6","JUL","MHIP Day","0"));
        listHoli.add(new Holidays("15","AUG","Independence Day","0"));
        listHoli.add(new Holidays("17","AUG","Parsi New Year's Day/Nauraj","1"));
        listHoli.add(new Holidays("2","SEP","Id-ul-Zuha (Bakrid)","0"));
        listHoli.add(new Holidays("4","SEP","Onam","1"));
        listHoli.add(new Holidays("27","SEP","Dussehra (maha Saptami) Additional","1"));
        listHoli.add(new Holidays("29","SEP","Dussehra (Maha Navmi)","1"));
        listHoli.add(new Holidays("30","SEP","Dussera","0"));
        listHoli.add(new Holidays("1","OCT","Muharram","0"));
        listHoli.add(new Holidays("2","OCT","Mahatma Gandhi's Birthday","0"));
        listHoli.add(new Holidays("18","OCT","Deepavali (South India)","1"));
        listHoli.add(new Holidays("19","OCT","Diwali (Deepavali)","0"));
        listHoli.add(new Holidays("20","OCT","Govardhan","1"));
        listHoli.add(new Holidays("21","OCT","Bhai Duj","1"));
        listHoli.add(new Holidays("4","NOV","Guru Nanak's Birthday","0"));
        listHoli.add(new Holidays("24","NOV","Guru Teg Bahadur's Martyrdom Day","1"));
        listHoli.add(new Holidays("2","DEC","Prophet Muhammad's Birthday (Id-E Milad)","0"));
        listHoli.add(new Holidays("25","DEC","Krismas Ni","0"));
        listHoli.add(new Holidays("26","DEC","Krismas Lawm Ni","0"));
        listHoli.add(new Holidays("27","DEC","Krismas Lawm Ni","1"));

        // R.layout.holidays is the row layout; the adapter copies listHoli into its own search
        // list, so later changes to listHoli do not reach the filter.
        dataAdapter = new HolidayAdapter(ctx, R.layout.holidays, listHoli);

        lvHolidays.setAdapter(dataAdapter);

        mSearchView = (SearchView)view.findViewById(R.id.search_view);
        setupSearchView();

        return view;
    }

    private void setupSearchView() {
        // Not iconified, so the text field shows open from the start, with a submit button beside
        // it.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setSubmitButtonEnabled(true);

    }
    /**
     * Returning false leaves submission to the SearchView's default handling; filtering has
     * already happened as the text changed.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filter runs the match on a worker thread and publishes on the main thread, so the list
     * updates shortly after each keystroke; returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        dataAdapter.getFilter().filter(s);
        return true;
    }

}
