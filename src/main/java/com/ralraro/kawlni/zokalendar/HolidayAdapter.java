/*
 * Fills a list with holiday rows and filters them by typed text. The constructor keeps
 * originalList, a copy of the given items, and SearchFilter searches that copy in both branches,
 * so narrowing and widening a query both start from the full set. publishResults refills the
 * adapter's own items with the matches, and getView draws each row from them.
 */
package com.ralraro.kawlni.zokalendar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HolidayAdapter extends ArrayAdapter<Holidays> {
    private ArrayList<Holidays> objects;
    private LayoutInflater inflater;
    private Context context;
    private int resource;
    private SearchFilter filter;

    /**
     * Separate copy of the constructor's items; clear() and add() in publishResults change the
     * list passed to super, so this copy keeps the full set for later queries.
     */
    private ArrayList<Holidays> originalList;

    public HolidayAdapter(Context ctx, int resourceId, List<Holidays> objects) {
        super(ctx, resourceId, objects);
        resource = resourceId;
        inflater = LayoutInflater.from(ctx);
        context = ctx;
        this.objects = new ArrayList<Holidays>();
        this.objects.addAll(objects);

        originalList = new ArrayList<Holidays>();
        originalList.addAll(objects);
    }

    /**
     * One SearchFilter is created on first request and reused afterwards.
     */
    @Override
    public Filter getFilter() {
        if(filter == null)
            filter = new SearchFilter();
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // The cast requires the row layout's root to be a RelativeLayout.
        RelativeLayout holidayView = (RelativeLayout)inflater.inflate(resource, null);
        Holidays holiday = getItem(position);

        TextView txtDay = (TextView)holidayView.findViewById(R.id.txtDay);
        txtDay.setText(holiday.getDay());
        txtDay.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView txtMonth = (TextView)holidayView.findViewById(R.id.txtMonth);
        txtMonth.setText(holiday.getMonth());
        txtMonth.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView txtTitle = (TextView)holidayView.findViewById(R.id.txtTitle);
        txtTitle.setText(holiday.getTitle());

        // Type "0" colours the date boxes darkRed; any other type, such as "1", gets darkBlue.
        if(holiday.getType().equals("0")){
        txtDay.setBackgroundColor(holidayView.getResources().getColor(R.color.darkRed));
        txtMonth.setBackgroundColor(holidayView.getResources().getColor(R.color.darkRed));
    }
        else{
        txtDay.setBackgroundColor(holidayView.getResources().getColor(R.color.darkBlue));
        txtMonth.setBackgroundColor(holidayView.getResources().getColor(R.color.darkBlue));
    }
        return holidayView;
    }
    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The query is lower-cased and trimmed, so " JAN" becomes "jan" and matches the month
            // "JAN" once that is lower-cased too.
            constraint = constraint.toString().toLowerCase();
            constraint = constraint.toString().trim();
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<Holidays> filteredItems = new ArrayList<Holidays>();
                filteredItems.clear();
                for (int i = 0, l = originalList.size(); i < l; i++)
                {
                    Holidays holiday = originalList.get(i);

                    // An item matches if the query occurs in its day, month or title; the single |
                    // evaluates all three tests rather than stopping at the first true one.
                    if((holiday.getDay().trim().toLowerCase().contains(constraint)) |
                       (holiday.getMonth().toLowerCase().contains(constraint)) |
                       (holiday.getTitle().toLowerCase().contains(constraint)))
                        filteredItems.add(holiday);

                }

                result.values = filteredItems;
            }
            else
            {
                // An empty query returns originalList itself, showing every holiday again.
                synchronized(this)
                {
                    result.values = originalList;
                    result.count = originalList.size();
                }
            }
            return result;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The matches become objects, then the adapter is emptied and refilled one item at a
            // time; by default each add() also notifies the list view.
            objects = (ArrayList<Holidays>)results.values;
            notifyDataSetChanged();
            clear();
            for(int i = 0, l = objects.size(); i < l; i++)
                add(objects.get(i));

        }
    }



}
