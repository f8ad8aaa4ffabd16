/*
 * Implements the receiving side of a binder interface for delivering a result code and an optional
 * Bundle. Stub registers itself under DESCRIPTOR, answers interface queries, checks the interface
 * token on calls and routes call code 1 to the owning ResultReceiverParcel's onReceiveResult.
 * Proxy only holds a remote binder.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverBinder extends IInterface {

    /**
     * Replacing '$' with '.' yields the dotted interface name; the sender's token must match it
     * exactly, or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public static abstract class Stub extends Binder implements ResultReceiverBinder {

        public static final int protocolVersion = 0;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only user call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION are checked without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            final String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case 1: {
                    // The parcel holds the result code, then an int flag that is non-zero when a
                    // Bundle follows; a flag of 0 delivers null data.
                    int _arg0 = data.readInt();
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The cast requires this stub to be a ReceiverBinderStub; any other subclass
                    // would throw ClassCastException here. No reply is written for this call.
                    ResultReceiverParcel owner = ((ResultReceiverParcel.ReceiverBinderStub) this).owner;
                    owner.onReceiveResult(_arg0, _arg1);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static final class Proxy implements ResultReceiverBinder {
            /**
             * The remote binder, returned unchanged by asBinder.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }

    }

}
