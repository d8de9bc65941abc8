package d.g.b.b.g.a;

import android.os.IInterface;

public interface ed2 extends IInterface {
}
