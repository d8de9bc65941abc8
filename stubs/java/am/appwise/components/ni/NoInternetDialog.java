/*
 * Stand-in for the NoInternetDialog library (not served by the registries here): built by an activity,
 * it shows a dialog while the device is offline and hides it when the connection returns, until the
 * activity is destroyed.
 */
package am.appwise.components.ni;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class NoInternetDialog {
    private final AlertDialog dialog;
    private final ConnectivityManager cm;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            dialog.dismiss();
        }

        @Override
        public void onLost(Network network) {
            dialog.show();
        }
    };

    NoInternetDialog(Builder builder) {
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle("No internet connection")
                .setMessage("Check your connection and try again.")
                .setCancelable(builder.cancelable)
                .create();
        cm = (ConnectivityManager) builder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            dialog.show();
        }
        cm.registerDefaultNetworkCallback(callback, new Handler(Looper.getMainLooper()));
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void onDestroy() {
        cm.unregisterNetworkCallback(callback);
        dialog.dismiss();
    }

    public static class Builder {
        final Context context;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This stub ignores the color; the library's dialog uses the gradient colors for its
         * background.
         */
        public Builder setBgGradientStart(int color) {
            return this;
        }

        public Builder setBgGradientCenter(int color) {
            return this;
        }

        public Builder setBgGradientEnd(int color) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NoInternetDialog build() {
            return new NoInternetDialog(this);
        }
    }
}
