/*
 * Runs TryApp.session() as a test with scripted stdin and captured stdout. It checks that the
 * splash led to startactivity2 and that the backend logged exactly one download_count POST. The
 * class hooks call TryApp's, so TryApp.backend is set before the test runs.
 */
package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TryAppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TryApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TryApp.stopBackend();
    }

    @Test
    public void startCommandShowsTheStartScreenAfterTheSplash() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // "text" prints the shown texts and "quit" ends the session.
        System.setIn(new ByteArrayInputStream("text\nquit\n".getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(seen, true, "UTF-8"));
        try {
            new TryApp().session();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String shown = seen.toString("UTF-8");
        // The simple class name is printed as given, so the lowercase name matches.
        assertTrue(shown, shown.contains("started startactivity2\n"));
        assertEquals(1, TryApp.backend.requests().stream().filter(r -> r.startsWith("POST /api/download_count")).count());
    }
}
