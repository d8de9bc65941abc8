/*
 * Drives the app by hand in one Robolectric session: the package is signed, the splash is built,
 * and each line read from stdin becomes a command on the activity at the top of a stack. After the
 * start and after every command, settle() pumps the main looper for about two seconds, pushes each
 * activity the app started and pops finishing ones from the top, so the next command acts on the
 * screen now shown. The static backend must be up through startBackend() before session() runs,
 * and TryAppTest uses it too; the stack and the screenshot counter belong to one instance.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsario.livescore.activity.Splash_Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stub.backend.Backend;

/**
 * Try the app by hand (the host's part, run by ./try-app): starts Splash_Activity under Robolectric against the
 * stand-in backend serving the data under src/test/resources/api, and reads commands from stdin:
 * ids | click ID_NAME | tap TEXT | text | shot | back | quit. Screenshots go to target/try/screen-N.png.
 * Robolectric has no public way to run outside JUnit, so main() runs session() through JUnitCore; surefire
 * does not pick this class up (its name matches none of its patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TryApp {
    /**
     * Running only "session" through JUnitCore lets the Robolectric runner build the Android
     * environment and run the class hooks around it. Failure traces go to stderr, and the exit
     * code is 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(TryApp.class, "session"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Static so the class-level hooks can set and close it, and so TryAppTest can read its request
     * log.
     */
    static Backend backend;
    /**
     * The top is the activity that commands act on; the bottom one is never popped, so peek() does
     * not return null.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Counts screenshots per instance, so the first file is screen-1.png.
     */
    private int shots;

    /** The backend is up before the application starts, as a phone's server is. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Every folder under api except common goes first and common goes last. The backend
        // answers from the first folder that has the file, so an area's data overrides common.
        // Among area folders the order is whatever listFiles gives, which is not fixed.
        List<String> dirs = new ArrayList<>();
        for (File dir : new File("src/test/resources/api").listFiles()) {
            if (!dir.getName().equals("common")) {
                dirs.add(dir.getPath());
            }
        }
        dirs.add("src/test/resources/api/common");
        backend = new Backend(dirs.toArray(new String[0])).withHttps();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void session() throws Exception {
        Signing.sign();
        // The package is signed before the splash is built, so the splash sees a certificate when
        // it starts.
        stack.push(Robolectric.buildActivity(Splash_Activity.class).setup().get());
        settle();
        System.out.println("now " + stack.peek().getLocalClassName());
        System.out.println("commands: ids | click ID_NAME | tap TEXT | text | shot | back | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends on "quit" or at the end of stdin.
        for (String line; (line = in.readLine()) != null; ) {
            // An empty or blank line splits to a single empty string, which the empty case
            // ignores.
            String[] cmd = line.trim().split("\\s+");
            Activity a = stack.peek();
            switch (cmd[0]) {
                case "ids":
                    dump(a.getWindow().getDecorView(), "", false);
                    break;
                case "text":
                    dump(a.getWindow().getDecorView(), "", true);
                    break;
                case "click": {
                    // getIdentifier gives 0 for an unknown name, and a missing name also gives 0,
                    // so both cases print "no view".
                    int id = cmd.length < 2 ? 0 : a.getResources().getIdentifier(cmd[1], "id", a.getPackageName());
                    View v = id == 0 ? null : a.findViewById(id);
                    System.out.println(v == null ? "no view " + line : "clicked: " + v.performClick());
                    break;
                }
                case "tap": {
                    // Takes everything after "tap" and looks for the first shown TextView whose
                    // whole text equals it.
                    View v = find(a.getWindow().getDecorView(), line.trim().substring(3).trim());
                    // Climbs to the nearest clickable ancestor, so a label inside a clickable row
                    // clicks the row.
                    while (v != null && !v.isClickable()) {
                        v = v.getParent() instanceof View ? (View) v.getParent() : null;
                    }
                    System.out.println(v == null ? "nothing clickable shows that text" : "tapped: " + v.performClick());
                    break;
                }
                case "shot":
                    shot(a);
                    break;
                case "back":
                    // Any finish this causes is picked up by the settle() that follows.
                    a.onBackPressed();
                    break;
                case "quit":
                    return;
                case "":
                    break;
                default:
                    System.out.println("?");
            }
            // Runs after every command, unknown ones included.
            settle();
        }
    }

    /** Lets the app's requests answer, follows the activities it starts and drops the ones it finished. */
    private void settle() throws Exception {
        // 100 rounds of 20 ms of looper time plus 20 ms of real sleep give about 2000 ms of each.
        // The sleep lets responses on other threads arrive and post back to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Intent next;
        // getNextStartedActivity removes each intent it returns, so this loop drains them all.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component, such as one meant for another app, is only printed.
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start and resume with the started intent,
            // so its extras reach it.
            stack.push(Robolectric.buildActivity(cls, next).setup().get());
            System.out.println("started " + cls.getSimpleName());
            // Idling here lets the new activity's startup posts run before the next intent is
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only finishing activities at the top are popped; one under a live activity stays until
        // it reaches the top.
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            stack.pop();
            System.out.println("now " + stack.peek().getLocalClassName());
        }
    }

    /**
     * In ids mode only views with an id are printed, and the indent grows only under them. In text
     * mode every shown TextView with non-empty text is printed, whatever its id.
     */
    private void dump(View v, String indent, boolean textOnly) {
        // Views without an id have a non-positive id and are skipped in ids mode.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (!textOnly && id != null) {
            System.out.println(indent + id + "  " + v.getClass().getSimpleName() + (text != null ? "  \"" + text + "\"" : ""));
        }
        if (textOnly && text != null && !text.isEmpty() && v.isShown()) {
            System.out.println(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + (id != null ? "  " : ""), textOnly);
            }
        }
    }

    /**
     * Searches depth first in child order and returns the first match, or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Draws the decor view at its laid-out size into an ARGB bitmap and saves it as a PNG.
     */
    private void shot(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/try/screen-" + (++shots) + ".png");
        // Creates target/try if it is not there yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + f);
    }
}
