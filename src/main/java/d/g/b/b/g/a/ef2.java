package d.g.b.b.g.a;

import android.text.TextUtils;

import d.a.a.a.UrlBuilder;

public final class ef2 {
    public final String a;
    public final String b;

    public ef2(String name, String value) {
        this.a = name;
        this.b = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ef2.class != obj.getClass()) {
            return false;
        }
        ef2 headerEntry = (ef2) obj;
        return TextUtils.equals(this.a, headerEntry.a) && TextUtils.equals(this.b, headerEntry.b);
    }

    @Override
    public final int hashCode() {
        return (this.a.hashCode() * 31) + this.b.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.a;
        String value = this.b;
        return UrlBuilder.a(UrlBuilder.b(value, UrlBuilder.b(name, 20)), "Header[name=", name, ",value=", value).append("]")
                .toString();
    }
}
