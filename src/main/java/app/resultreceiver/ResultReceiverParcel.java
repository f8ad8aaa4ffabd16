/*
 * Wraps a result callback so it can be sent through a Parcel and called back across processes.
 * Writing the parcel lazily creates a ReceiverBinderStub and writes its binder. Reading it back
 * resolves the binder to a local receiver or a Proxy, and incoming call code 1 ends in
 * onReceiveResult, which subclasses override.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {

    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new Parcelable.Creator<ResultReceiverParcel>() {
        @Override
        public final ResultReceiverParcel createFromParcel(Parcel in) {
            return new ResultReceiverParcel(in);
        }

        @Override
        public final ResultReceiverParcel[] newArray(int size) {
            return new ResultReceiverParcel[size];
        }
    };

    public ResultReceiverBinder receiver;

    /**
     * A null binder leaves receiver null. A binder from the same process resolves through
     * queryLocalInterface to the original stub, so no IPC is involved; any other binder is wrapped
     * in a Proxy.
     */
    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int protocolVersion = ResultReceiverBinder.Stub.protocolVersion;
        ResultReceiverBinder receiver = null;
        if (binder != null) {
            IInterface iInterface = binder.queryLocalInterface(ResultReceiverBinder.DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ResultReceiverBinder) {
                receiver = (ResultReceiverBinder) iInterface;
            } else {
                receiver = new ResultReceiverBinder.Stub.Proxy(binder);
            }
        }
        this.receiver = receiver;
    }

    @Override
    public final int describeContents() {
        // 0: the parcel carries a binder and no file descriptors.
        return 0;
    }

    /**
     * Creates the stub at most once per instance; the lock keeps two concurrent writes from
     * creating two different binders. The written binder is what the receiving process sends call
     * code 1 to.
     */
    @Override
    public final void writeToParcel(Parcel dest, int descriptor) {
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverBinderStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    /**
     * Empty by default; subclasses override it to handle the code and the data, which may be null,
     * delivered through the stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {

    }

    public final class ReceiverBinderStub extends ResultReceiverBinder.Stub {
        // Parcel that receives the results delivered to this binder.
        final ResultReceiverParcel owner = ResultReceiverParcel.this;
    }
}
