package d.g.b.b.g.a;

public abstract class ee0 extends fe0 {
}
