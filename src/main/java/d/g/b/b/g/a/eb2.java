package d.g.b.b.g.a;

public final class eb2 implements Runnable {
    public final bb2 f;
    public final int b;
    public final int c;
    public final int d;
    public final float e;

    public eb2(bb2 owner, int offsetX, int offsetY, int extraInt, float scale) {
        this.f = owner;
        this.b = offsetX;
        this.c = offsetY;
        this.d = extraInt;
        this.e = scale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        qp target = this.f.b;
        int offsetX = this.b;
        int offsetY = this.c;
        xp listener = target.k;
        if (listener != null) {
            listener.a(offsetX, offsetY);
        }
    }
}
