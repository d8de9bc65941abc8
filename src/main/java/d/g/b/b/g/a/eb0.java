package d.g.b.b.g.a;

import android.content.Context;

public final class eb0 implements t50 {
    public final Context b;
    public final wm c;
    public final fc1 d_4;
    public final wc1 e;

    public eb0(Context context, wm config, fc1 response, wc1 settings) {
        this.b = context;
        this.c = config;
        this.d_4 = response;
        this.e = settings;
    }

    @Override // d.g.b.b.g.a.t50
    public final void j() {
        d.g.b.b.a.w.q.B.m.a(this.b, this.c.b_4, this.d_4.B.toString(), this.e.f);
    }
}
