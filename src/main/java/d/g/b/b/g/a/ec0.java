package d.g.b.b.g.a;

public final class ec0 implements p02 {
    public static String a() {
        // Null check for a value handed out by a non-nullable provider
        wj.b("interstitial", "Cannot return null from a non-@Nullable @Provides method");
        return "interstitial";
    }

    @Override
    public final Object get() {
        return a();
    }
}
