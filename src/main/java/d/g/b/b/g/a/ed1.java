package d.g.b.b.g.a;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class ed1 {
    public final xa a;

    public ed1(xa adapter) {
        this.a = adapter;
    }

    public final void a(Context context, gg2 options, ag2 request, String value, String extra, cb listener) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), options, request, value, extra, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, ag2 request, String value, String extra, cb listener) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), request, value, extra, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, ag2 request, String value, String extra, cb listener, d2 settings, List<String> list) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), request, value, extra, listener, settings, list);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, w6 config, List<d7> list) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), config, list);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, ag2 request, wg callback, String value) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), request, null, callback, value);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(ag2 request, String value) throws ad1 {
        try {
            this.a.a(request, value);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final View c() throws ad1 {
        try {
            return (View) d.g.b.b.e.b_2.C(this.a.y0());
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final boolean d() throws ad1 {
        try {
            return this.a.isInitialized();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void b(Context context, ag2 request, String value, cb listener) throws ad1 {
        try {
            this.a.b(new d.g.b.b.e.b_2<>(context), request, value, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void c(Context context, ag2 request, String value, cb listener) throws ad1 {
        try {
            this.a.c(new d.g.b.b.e.b_2<>(context), request, value, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, ag2 request, String value, cb listener) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), request, value, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void e() throws ad1 {
        try {
            this.a.pause();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void f() throws ad1 {
        try {
            this.a.M();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void g() throws ad1 {
        try {
            this.a.showInterstitial();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void h() throws ad1 {
        try {
            this.a.showVideo();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a() throws ad1 {
        try {
            this.a.destroy();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void b(Context context) throws ad1 {
        try {
            this.a.u(new d.g.b.b.e.b_2<>(context));
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(boolean enabled) throws ad1 {
        try {
            this.a.a(enabled);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context, gg2 options, ag2 request, String value, cb listener) throws ad1 {
        try {
            this.a.a(new d.g.b.b.e.b_2<>(context), options, request, value, listener);
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final void a(Context context) throws ad1 {
        try {
            this.a.e(new d.g.b.b.e.b_2<>(context));
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final fb i() throws ad1 {
        try {
            return this.a.h0();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final kb j() throws ad1 {
        try {
            return this.a.U0();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final lb k() throws ad1 {
        try {
            return this.a.b1();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final ti2 b() throws ad1 {
        try {
            return this.a.getVideoController();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final dd l() throws ad1 {
        try {
            return this.a.Z();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }

    public final dd m() throws ad1 {
        try {
            return this.a.W();
        } catch (Throwable th) {
            throw new ad1(th);
        }
    }
}
