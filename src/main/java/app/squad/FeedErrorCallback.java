package app.squad;

import d.a.b.q.a_2;
import d.a.b.u;

/**
 * Error callback for feed requests; the error is ignored and the fragment is not kept.
 */
public class FeedErrorCallback implements a_2 {

        public FeedErrorCallback(FeedFragment feedFragment) {
        }

        @Override
        public void a(u error) {
        }
    }
