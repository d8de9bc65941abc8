package app.squad;

/**
 * Error listener that ignores the error, so a failed request changes nothing on screen.
 */
public class EmptyErrorListener implements d.a.b.q.a_2 {

    public EmptyErrorListener(SquadFragment2 squadFragment2) {
    }

    @Override
    public void a(d.a.b.u volleyError) {
    }
}
