/*
 * Prompts for an app update when the built-in version string is missing from a list of accepted
 * versions. That list is a JSON array stored under "vnames" in the "admobad" preferences.
 * checkVersion parses the array and compares, and showUpdateDialog shows a non-cancelable dialog
 * with English and Hindi text whose button opens the store page for this package.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spinbitapps.mplguide.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VersionChecker {
    public Activity activity;
    public String versionsJson;
    public String currentVersion;

    public VersionChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkVersion() {
        // Compared with List.contains, so it must equal a listed entry exactly; for
        // ["4.0.0","3.9.1"] no dialog shows, while for ["4.1.0"] it does.
        currentVersion = "4.0.0";
        SharedPreferences sharedPreferences = activity.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        versionsJson = sharedPreferences.getString("vnames", "");
        try {
            // Text that is not a JSON array throws JSONException, caught below, so no dialog is
            // shown.
            JSONArray jsonArray = new JSONArray(versionsJson);

            List<String> vList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                vList.add(jsonArray.getString(i));
                Log.e("vlog", "check_version: " + jsonArray.getString(i) + "       " + versionsJson);
            }
            // An empty array also means no prompt.
            if (vList.size() == 0) {
                return;
            }
            // Ask for an update when this version is not in the list
            if (!vList.contains(currentVersion)) {
                showUpdateDialog(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Back presses and outside taps cannot close it, and the update button does not dismiss it
        // either, so it stays up once shown.
        dialog.setCancelable(false);
        LayoutInflater l = LayoutInflater.from(context);
        View v = l.inflate(R.layout.updatenewdialog, null);
        dialog.setContentView(v);
        TextView update = v.findViewById(R.id.update);
        TextView update_text_en = v.findViewById(R.id.update_text_en);
        TextView update_text_hi = v.findViewById(R.id.update_text_hi);
        update_text_en.setText("Please update the "+context.getResources().getString(R.string.app_name) + " , " + "Do not miss latest Features.");
        update_text_hi.setText("कृपया " +context.getResources().getString(R.string.app_name)+ " को अपडेट करें नवीनतम सुविधाओं को न चूकें");

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store URI is a string resource prefix followed by the package name; if
                    // no app handles it, the exception is swallowed and the dialog remains.
                    Uri uri = Uri.parse(context.getResources().getString(R.string.playstorurl_front) + context.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }

        dialog.show();
        // The window is adjusted after show(): full width, content height, and a transparent
        // background in place of the default dialog frame.
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(d);
    }
}
