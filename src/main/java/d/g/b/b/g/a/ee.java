package d.g.b.b.g.a;

import android.os.IBinder;
import android.os.IInterface;

public final class ee extends y22 implements fe {
    public static fe a(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
        return (queryLocalInterface instanceof fe) ? (fe) queryLocalInterface : new he(iBinder);
    }

    protected ee() {
        super(null);
    }
}
