package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Gives the app's package a signing certificate, as an installed app has (Robolectric's package has none). */
public final class Signing {
    private Signing() {
    }

    public static void sign() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Replaces the signatures on Robolectric's package info, so the app finds exactly one
        // certificate for its own package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature("home1".getBytes(StandardCharsets.UTF_8))};
    }
}
