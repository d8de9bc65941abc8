package d.g.b.b.g.a;

public final class ed0 {
}
