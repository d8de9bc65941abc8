package app.squad;

import d.a.b.q.a_2;
import d.a.b.u;

/**
 * Error callback for team name requests; the error is ignored and the labels stay unchanged.
 */
public class TeamErrorCallback implements a_2 {

        public TeamErrorCallback(SquadFragment2 scoreFragment) {
        }

        @Override
        public void a(u error) {
        }
    }
