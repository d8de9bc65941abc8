package d.g.b.b.g.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class eb extends z22 implements cb {
    public eb(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void U() throws RemoteException {
        b(15, b());
    }

    @Override
    public final void V() throws RemoteException {
        b(20, b());
    }

    @Override
    public final void X0() throws RemoteException {
        b(18, b());
    }

    @Override
    public final void a(db payload) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, payload);
        b(7, parcel);
    }

    @Override
    public final void b(int value) throws RemoteException {
        Parcel parcel = b();
        parcel.writeInt(value);
        b(3, parcel);
    }

    @Override
    public final void b0() throws RemoteException {
        b(11, b());
    }

    @Override
    public final void e(int value) throws RemoteException {
        Parcel parcel = b();
        parcel.writeInt(value);
        b(17, parcel);
    }

    @Override
    public final void i(String text) throws RemoteException {
        Parcel parcel = b();
        parcel.writeString(text);
        b(12, parcel);
    }

    @Override
    public final void j() throws RemoteException {
        b(6, b());
    }

    @Override
    public final void k() throws RemoteException {
        b(8, b());
    }

    @Override
    public final void l(String text) throws RemoteException {
        Parcel parcel = b();
        parcel.writeString(text);
        b(21, parcel);
    }

    @Override
    public final void m() throws RemoteException {
        b(1, b());
    }

    @Override
    public final void o() throws RemoteException {
        b(2, b());
    }

    @Override
    public final void o0() throws RemoteException {
        b(13, b());
    }

    @Override
    public final void p() throws RemoteException {
        b(5, b());
    }

    @Override
    public final void r() throws RemoteException {
        b(4, b());
    }

    @Override
    public final void a(String first, String second) throws RemoteException {
        Parcel parcel = b();
        parcel.writeString(first);
        parcel.writeString(second);
        b(9, parcel);
    }

    @Override
    public final void b(Bundle bundle) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, bundle);
        b(19, parcel);
    }

    @Override
    public final void a(h3 payload, String text) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, payload);
        parcel.writeString(text);
        b(10, parcel);
    }

    @Override
    public final void a(ah payload) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, payload);
        b(14, parcel);
    }

    @Override
    public final void a(ch payload) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, payload);
        b(16, parcel);
    }

    @Override
    public final void a(int value, String text) throws RemoteException {
        Parcel parcel = b();
        parcel.writeInt(value);
        parcel.writeString(text);
        b(22, parcel);
    }

    @Override
    public final void a(tf2 payload) throws RemoteException {
        Parcel parcel = b();
        a32.a(parcel, payload);
        b(23, parcel);
    }
}
