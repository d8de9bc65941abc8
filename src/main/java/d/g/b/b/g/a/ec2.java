package d.g.b.b.g.a;

import java.util.Comparator;

public final class ec2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        ic2 first = (ic2) left;
        ic2 second = (ic2) right;
        int difference = first.c - second.c;
        return difference != 0 ? difference : (int) (first.a - second.a);
    }
}
