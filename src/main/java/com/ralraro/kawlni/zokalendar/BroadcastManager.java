/*
 * On each broadcast it receives, it builds a fixed list of dated entries typed "Holiday",
 * "Restricted", "f", "d" or "h", and posts a notification for every entry whose date matches
 * today. onReceive formats the current date as dd/MM/yyyy and compares it with each entry's
 * getDay(). createNotification turns a match into a system notification whose icon and id are
 * chosen by the type string, and then plays the default notification sound. Tapping the
 * notification opens MainActivity. Every date in the list falls in 2017, so on any other day
 * nothing is posted.
 */
package com.ralraro.kawlni.zokalendar;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BroadcastManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is rebuilt on every receive and nothing is kept between broadcasts; the third
        // argument is the type createNotification matches to choose the icon and id.
        List<Notify> notify = new ArrayList<>();
        notify.add(new Notify("01/01/2017", "Kumthar Ni", "Holiday"));
        notify.add(new Notify("02/01/2017", "Kumthar Lawm Ni", "Holiday"));
        notify.add(new Notify("11/01/2017", "Missionary Day", "Holiday"));
        notify.add(new Notify("26/01/2017", "Republic Day", "Holiday"));
        notify.add(new Notify("20/02/2017", "State Day", "Holiday"));
        notify.add(new Notify("03/03/2017", "Chapchar Kut", "Holiday"));
        notify.add(new Notify("13/03/2017", "Holi", "Holiday"));
        notify.add(new Notify("09/04/2017", "Mahavir Jayanti", "Holiday"));
        notify.add(new Notify("14/04/2017", "Good Friday", "Holiday"));
        notify.add(new Notify("10/05/2017", "Buddha Purnima", "Holiday"));
        notify.add(new Notify("15/06/2017", "YMA Day", "Holiday"));
        notify.add(new Notify("26/06/2017", "Idul Fitr", "Holiday"));
        notify.add(new Notify("30/06/2017", "Remna Ni", "Holiday"));
        notify.add(new Notify("06/07/2017", "MHIP Day", "Holiday"));
        notify.add(new Notify("15/08/2017", "Independence Day", "Holiday"));
        notify.add(new Notify("02/09/2017", "Id-ul-Zuha (Bakrid)", "Holiday"));
        notify.add(new Notify("30/09/2017", "Dussera", "Holiday"));
        notify.add(new Notify("01/10/2017", "Muharram", "Holiday"));
        notify.add(new Notify("19/10/2017", "Diwali (Deepavali)", "Holiday"));
        notify.add(new Notify("04/11/2017", "Guru Nanak's Birthday", "Holiday"));
        notify.add(new Notify("02/12/2017", "Prophet Muhammad's Birthday (Id-E Milad)", "Holiday"));
        notify.add(new Notify("25/12/2017", "Krismas Ni", "Holiday"));
        notify.add(new Notify("26/12/2017", "Krismas Lawm Ni", "Holiday"));

        // Some of these dates also carry an entry of another type: 20/10/2017 has this group's
        // "Govardhan" and an "h" entry, and both are posted because their ids differ.
        notify.add(new Notify("14/01/2017", "Pongal", "Restricted"));
        notify.add(new Notify("10/02/2017", "Guru Ravidas's Birthday", "Restricted"));
        notify.add(new Notify("13/04/2017", "Vaisakhi/Vishu", "Restricted"));
        notify.add(new Notify("17/04/2017", "Easter Monday", "Restricted"));
        notify.add(new Notify("23/06/2017", "Jamat-Ul-Vida", "Restricted"));
        notify.add(new Notify("17/08/2017", "Parsi New Year's Day/Nauraj", "Restricted"));
        notify.add(new Notify("04/09/2017", "Onam", "Restricted"));
        notify.add(new Notify("27/09/2017", "Dussehra (maha Saptami) Additional", "Restricted"));
        notify.add(new Notify("29/09/2017", "Dussehra (Maha Navmi)", "Restricted"));
        notify.add(new Notify("18/10/2017", "Deepavali (South India)", "Restricted"));
        notify.add(new Notify("20/10/2017", "Govardhan", "Restricted"));
        notify.add(new Notify("21/10/2017", "Bhai Duj", "Restricted"));
        notify.add(new Notify("24/11/2017", "Guru Teg Bahadur's Martyrdom Day", "Restricted"));
        notify.add(new Notify("27/12/2017", "Krismas Lawm Ni", "Restricted"));

        // The remaining entries come three per month, typed "f", "d" and "h", which
        // createNotification maps to the full, dark and crescent drawables.
        notify.add(new Notify("12/01/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("25/01/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("28/01/2017", "Thla det zan!", "h"));

        notify.add(new Notify("11/02/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("23/02/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("26/02/2017", "Thla det zan!", "h"));

        notify.add(new Notify("12/03/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("25/03/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("28/03/2017", "Thla det zan!", "h"));

        notify.add(new Notify("11/04/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("23/04/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("26/04/2017", "Thla det zan!", "h"));

        notify.add(new Notify("11/05/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("23/05/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("26/05/2017", "Thla det zan!", "h"));

        notify.add(new Notify("09/06/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("21/06/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("24/06/2017", "Thla det zan!", "h"));

        notify.add(new Notify("09/07/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("20/07/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("23/07/2017", "Thla det zan!", "h"));

        notify.add(new Notify("07/08/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("19/08/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("22/08/2017", "Thla det zan!", "h"));

        notify.add(new Notify("06/09/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("17/09/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("20/09/2017", "Thla det zan!", "h"));

        notify.add(new Notify("06/10/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("17/10/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("20/10/2017", "Thla det zan!", "h"));

        notify.add(new Notify("04/11/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("15/11/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("18/11/2017", "Thla det zan!", "h"));

        notify.add(new Notify("03/12/2017", "Thla bial zan!", "f"));
        notify.add(new Notify("15/12/2017", "Thla mang zan!", "d"));
        notify.add(new Notify("18/12/2017", "Thla det zan!", "h"));
        try {
            Date d = new Date();

            // Uses the default time zone and locale and pads the day and month with zeros, so 4
            // November 2017 becomes "04/11/2017", the same shape as the list entries.
            SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
            String today = date.format(d);
            // The loop does not stop at the first match, so a date with several entries posts one
            // notification per distinct type.
            for(int i = 0; i < notify.size(); i++) {
                if (today.equals(notify.get(i).getDay())) {
                    Intent it = new Intent(context, MainActivity.class);
                    createNotification(context,it,"Hriattirna",notify.get(i).getTitle(),notify.get(i).getType());
                }
            }

        } catch (Exception e) {
            Log.i("date", "error == "+e.getMessage());
        }

    }

    /**
     * Called once per matching entry with the ticker "Hriattirna", the entry title as content
     * title, and the raw type string as content text.
     */
    public void createNotification(final Context context, final Intent intent, final CharSequence ticker, final CharSequence title, final CharSequence type) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent p = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(type);
        // Each of the five recognised type strings picks its own drawable as the small icon.
        if (type.equals("Holiday")) {
            builder.setSmallIcon(R.drawable.holiday);
        } else if (type.equals("Restricted")) {
            builder.setSmallIcon(R.drawable.restricted);
        } else if (type.equals("f")) {
            builder.setSmallIcon(R.drawable.full);
        } else if (type.equals("d")) {
            builder.setSmallIcon(R.drawable.dark);
        } else if (type.equals("h")) {
            builder.setSmallIcon(R.drawable.crescent);
        }

        builder.setContentIntent(p);

        Notification n = builder.build();
        // The first value is the delay before vibrating, then on and off times alternate in ms:
        // wait 150, vibrate 300, pause 150, vibrate 400.
        n.vibrate = new long[]{150, 300, 150, 400};
        // Assigning FLAG_AUTO_CANCEL makes a tap remove the notification.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // The drawable id doubles as the notification id, giving one slot per type: a second post
        // of the same type replaces the first, while different types appear side by side. A type
        // outside the five is built but never posted.
        if (type.equals("Holiday")) {
            nm.notify(R.drawable.holiday, n);
        } else if (type.equals("Restricted")) {
            nm.notify(R.drawable.restricted, n);
        } else if (type.equals("f")) {
            nm.notify(R.drawable.full, n);
        } else if (type.equals("d")) {
            nm.notify(R.drawable.dark, n);
        } else if (type.equals("h")) {
            nm.notify(R.drawable.crescent, n);
        }
        // The sound plays separately from the notification; any failure here, including a null
        // Ringtone, is swallowed, so the post above stands.
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, sound);
            ringtone.play();
        } catch (Exception e) {
        }
        builder.setAutoCancel(true);
    }
}
