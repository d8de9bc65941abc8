package d.g.b.b.g.a;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ec extends ob {
    public final d.g.b.b.a.x.v b;

    public ec(d.g.b.b.a.x.v mapper) {
        this.b = mapper;
    }

    @Override
    public final String v() {
        return this.b.a;
    }

    @Override
    public final List y() {
        List<d.g.b.b.a.s.b_2.b_3> list = this.b.b;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (d.g.b.b.a.s.b_2.b_3 item : list) {
                m2 entry = (m2) item;
                arrayList.add(new z1(entry.b, entry.c, entry.d_4, entry.e, entry.f));
            }
        }
        return arrayList;
    }

    @Override
    public final String D() {
        return this.b.i;
    }

    @Override
    public final l2 C() {
        d.g.b.b.a.s.b_2.b_3 item = this.b.d_4;
        if (item != null) {
            m2 entry = (m2) item;
            return new z1(entry.b, entry.c, entry.d_4, entry.e, entry.f);
        }
        return null;
    }

    @Override
    public final String x() {
        return this.b.e;
    }

    @Override
    public final String H() {
        return this.b.h;
    }

    @Override
    public final double B() {
        return this.b.g != null ? this.b.g.doubleValue() : -1.0d;
    }

    @Override
    public final String w() {
        return this.b.c;
    }

    @Override
    public final String F() {
        return this.b.f;
    }

    @Override
    public final ti2 getVideoController() {
        if (this.b.j != null) {
            return this.b.j.a();
        }
        return null;
    }

    @Override
    public final d.g.b.b.e.a_2 L() {
        View view = this.b.m;
        if (view == null) {
            return null;
        }
        return new d.g.b.b.e.b_2<>(view);
    }

    @Override
    public final boolean O() {
        return this.b.p;
    }

    @Override
    public final boolean P() {
        return this.b.q;
    }

    @Override
    public final void a(d.g.b.b.e.a_2 viewWrapper, d.g.b.b.e.a_2 firstWrapper, d.g.b.b.e.a_2 secondWrapper) {
        HashMap firstMap = (HashMap) d.g.b.b.e.b_2.C(firstWrapper);
        HashMap secondMap = (HashMap) d.g.b.b.e.b_2.C(secondWrapper);
        this.b.a((View) d.g.b.b.e.b_2.C(viewWrapper), firstMap, secondMap);
    }

    @Override
    public final void a(d.g.b.b.e.a_2 wrapper) {
        d.g.b.b.a.x.v mapper = this.b;
        View view = (View) d.g.b.b.e.b_2.C(wrapper);
        mapper.e();
    }

    @Override
    public final void b(d.g.b.b.e.a_2 wrapper) {
        d.g.b.b.a.x.v mapper = this.b;
        View view = (View) d.g.b.b.e.b_2.C(wrapper);
        mapper.c();
    }

    @Override
    public final void K() {
        this.b.d();
    }

    @Override
    public final float q0() {
        return this.b.r;
    }

    // The mapper is notified, but a fixed value of 0 is reported
    @Override
    public final float B0() {
        this.b.a();
        return 0.0f;
    }

    @Override
    public final float getVideoDuration() {
        this.b.b();
        return 0.0f;
    }

    @Override
    public final Bundle R() {
        return this.b.o;
    }

    @Override
    public final d.g.b.b.e.a_2 N() {
        View view = this.b.l;
        if (view != null) {
            return new d.g.b.b.e.b_2<>(view);
        }
        return null;
    }

    @Override
    public final d.g.b.b.e.a_2 I() {
        Object obj = this.b.n;
        if (obj != null) {
            return new d.g.b.b.e.b_2<>(obj);
        }
        return null;
    }

    @Override
    public final f2 u() {
        return null;
    }
}
