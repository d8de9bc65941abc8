package b.w;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velsario.livescore.ApplicationClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The app's own static helpers. */
public class AppUtils {

    /** Saves the list as JSON under the key of ApplicationClass.preferences. */
    public static void saveList(ArrayList<String> list, String key) {
        // apply() writes in the background and returns at once; the list is stored as one JSON
        // array string under key.
        ApplicationClass.preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** Shares the app's store link, with the image at imagePath when there is one. */
    public static void shareApp(Context context, String imagePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The image type is used only when a stream is attached; the store link text goes in
        // either way.
        share.setType(imagePath == null ? "text/plain" : "image/*");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        if (imagePath != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
        }
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    /** Opens the developer's page in the store. */
    public static void openDeveloperPage(Context context) {
        try {
            // Tries the store app's market: scheme first; with no handler for it, the same search
            // opens as a web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + context.getString(com.spinbitapps.mplguide.R.string.app_name))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + context.getString(com.spinbitapps.mplguide.R.string.app_name))));
        }
    }

    /**
     * Returns reference unchanged so the call can sit inline; message is only turned into text
     * when reference is null.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Formats an epoch-millisecond string with the pattern. */
    public static String formatDate(String pattern, String millis) {
        // millis must be the decimal digits of a long, or parseLong throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /** "5 minutes ago" for an epoch time in seconds or milliseconds. */
    public static String timeAgo(long time) {
        // Values below 100,000,000,000 count as seconds, so 1,700,000,000 becomes
        // 1,700,000,000,000 ms; larger values are already milliseconds.
        long millis = time < 100000000000L ? time * 1000 : time;
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(String millis) {
        long seconds = Long.parseLong(millis) / 1000;
        // 3,725,000 ms is 3725 s, shown as 1:02:05; 65,000 ms shows as 01:05. Parts of a second
        // are dropped, and Locale.US keeps the digits ASCII.
        return seconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
