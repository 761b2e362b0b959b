/*
 * Decides on each app launch whether to ask the user for a store rating, and builds that prompt as
 * a dialog assembled in code. app_launched keeps a launch count, the first-launch time and an
 * opt-out flag in the private preferences file "apprater". It calls showRateDialog only once both
 * the launch threshold and the day threshold are met. It hands the dialog the same editor it is
 * filling, so the opt-out button can write its flag through it; the other two buttons only close
 * the dialog or open the store page.
 */
package com.ralraro.kawlni.zokalendar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
    private final static String APP_PNAME = "com.ralraro.kawlni.mizokalendar";  //Package name of App
    /**
     * Appears in the dialog title after "Rate " and at the start of the body text.
     */
    private final static String APP_TITLE = "Zo Kalendar";  //App Name
    /**
     * Both thresholds must hold together; three days comes to 3*24*60*60*1000 = 259,200,000 ms,
     * which still fits in an int.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Meant to be called once per launch; once "dontshowagain" is true it returns before counting,
     * so the counter stops moving. Example: the first call at time T stores count 1 and T. The
     * third call a day later has count 3 but is short of T + 259,200,000 ms, so nothing shows. A
     * call four days after T shows the dialog, and so does each later call until the flag is set.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the default for a missing key, so the current time is stored only on the first
        // counted launch and kept after that.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // dialog.show() does not wait for a button, so this method goes on to commit while
                // the dialog is still open; a later button press commits through the same editor
                // again.
                showRateDialog(mContext, editor);
            }
        }

        // Saves the new count and, on the first launch, the first-launch time in one write; an
        // early return above saves nothing.
        editor.commit();
    }

    /**
     * Builds the view tree by hand: a vertical root holding a title row, a 5-pixel grey rule, the
     * message and a row of three buttons. The editor may be null, and then the opt-out button only
     * closes the dialog.
     */
    public static void showRateDialog(final Context mContext,
                                      final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        // Drops the system title bar, since the title row below takes its place.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout LL = new LinearLayout(mContext);
        LL.setBackgroundResource(R.drawable.list_selector);
        LL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        LL.setLayoutParams(LLParams);

        LinearLayout llTitle = new LinearLayout(mContext);
        llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        llTitle.setBackgroundResource(R.drawable.thlaborder);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llTitle.setLayoutParams(paramsTitle);

        TextView tvTitle = new TextView(mContext);
        tvTitle.setText("Rate " + APP_TITLE);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setPadding(10, 10, 10, 10);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams paramstv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llTitle.addView(tvTitle, paramstv);

        View view = new View(mContext);
        view.setBackgroundColor(Color.parseColor("#c0c0c0"));
        LinearLayout.LayoutParams paramsview = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 5);
        view.setLayoutParams(paramsview);

        LL.addView(llTitle);
        LL.addView(view);

        LinearLayout llText = new LinearLayout(mContext);
        llTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llText.setLayoutParams(paramsText);

        TextView tvText = new TextView(mContext);
        tvText.setText(APP_TITLE + " hi tha i tih chuan khawngaihin rating pe la, a that lehzualna" +
                " tur rawtna i siam duh paw'n inthlahrung suh ang che.");
        LinearLayout.LayoutParams textmargin = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textmargin.setMargins(20, 20, 20, 20);
        tvText.setLayoutParams(textmargin);

        llText.addView(tvText);
        LL.addView(llText);

        LinearLayout llbuttons = new LinearLayout(mContext);
        llbuttons.setOrientation(LinearLayout.HORIZONTAL);
        llbuttons.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        llbuttons.setPadding(0, 0, 0, 5);
        LinearLayout.LayoutParams paramsButtons = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llbuttons.setLayoutParams(paramsButtons);

        Button btno = new Button(mContext);
        Button btlater = new Button(mContext);
        Button btrate = new Button(mContext);
        // Clearing the transformation method removes any all-caps styling from the theme, so the
        // labels show as written.
        btno.setTransformationMethod(null);
        btlater.setTransformationMethod(null);
        btrate.setTransformationMethod(null);
        btno.setBackgroundResource(R.drawable.footer_border);
        btlater.setBackgroundResource(R.drawable.footer_border);
        btrate.setBackgroundResource(R.drawable.footer_border);
        btno.setTextSize(12);
        btlater.setTextSize(12);
        btrate.setTextSize(12);
        btno.setText("Ti tawh e");
        btlater.setText("Nakinah le");
        btrate.setText("Rate");

        //No, thanks button
        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag app_launched checks first, so no later launch counts or prompts.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        //Maybe later button
        btlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes nothing, so the next launch still meets both thresholds and prompts
                // again.
                dialog.dismiss();
            }
        });

        //Rate now button
        btrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page through the market: scheme for APP_PNAME. It starts the
                // activity from whatever Context was given; with no store app to open it, the
                // dialog just closes.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                }
                // This path leaves "dontshowagain" unset, so later launches keep prompting.
                dialog.dismiss();
            }
        });
        llbuttons.addView(btno, new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT));
        llbuttons.addView(btlater, new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT));
        llbuttons.addView(btrate, new LinearLayout.LayoutParams(150, LinearLayout.LayoutParams.WRAP_CONTENT));
        LL.addView(llbuttons);
        dialog.setContentView(LL);
        dialog.show();
    }
}
