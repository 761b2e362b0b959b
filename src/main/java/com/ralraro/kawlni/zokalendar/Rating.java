/*
 * Builds an alert dialog whose whole content is the inflated rate layout; the text view and three
 * buttons are looked up from it, with no listeners attached here.
 */
package com.ralraro.kawlni.zokalendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Rating extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // A null root means the root's layout parameters in the XML are not applied; setView
        // supplies the dialog as parent.
        View rateView = inflater.inflate(R.layout.rate,null);
        TextView body = (TextView)rateView.findViewById(R.id.tvRate);
        Button btNo = (Button)rateView.findViewById(R.id.btNo);
        Button btRate = (Button)rateView.findViewById(R.id.btRate);
        Button btLater = (Button)rateView.findViewById(R.id.btLater);

        builder.setView(rateView);
        return builder.create();
    }
}
