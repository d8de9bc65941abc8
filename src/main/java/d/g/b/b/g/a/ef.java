package d.g.b.b.g.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ef extends z22 implements cf {
    public ef(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    @Override
    public final void a(pf request, jf listener) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, request);
        a32.a(parcel, listener);
        b(4, parcel);
    }

    @Override
    public final void b(pf request, jf listener) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, request);
        a32.a(parcel, listener);
        b(5, parcel);
    }

    @Override
    public final void c(pf request, jf listener) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, request);
        a32.a(parcel, listener);
        b(6, parcel);
    }

    @Override
    public final void a(String value, jf listener) throws RemoteException {
        Parcel parcel = b();
        parcel.writeString(value);
        a32.a(parcel, listener);
        b(7, parcel);
    }
}
