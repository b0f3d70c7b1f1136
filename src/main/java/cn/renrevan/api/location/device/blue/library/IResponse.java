/*
 * Defines a Binder callback that carries an integer code and an optional Bundle across processes.
 * Stub is the receiving side: onTransact reads the code, a presence flag and the Bundle, calls
 * onResponse, then writes the Bundle back into the reply. Proxy is the sending side, returned by
 * asInterface for non-local binders; it writes the same layout, transacts, and copies any returned
 * Bundle into the caller's object. A process-wide default, set at most once, takes the call when
 * transact returns false.
 */
package cn.renrevan.api.location.device.blue.library;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResponse extends IInterface {
    void onResponse(int code, Bundle extras) throws RemoteException;

    public static abstract class Stub extends Binder implements cn.renrevan.api.location.device.blue.library.IResponse {
        private static final String DESCRIPTOR = "cn.renrevan.api.location.device.blue.library.IResponse";
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the object
            // itself, so in-process callers skip parceling.
            this.attachInterface(this, "cn.renrevan.api.location.device.blue.library.IResponse");
        }

        public static cn.renrevan.api.location.device.blue.library.IResponse asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("cn.renrevan.api.location.device.blue.library.IResponse");
            // A local object with this descriptor is returned directly; any other binder is
            // wrapped in a Proxy that sends each call through transact.
            return iin != null && iin instanceof cn.renrevan.api.location.device.blue.library.IResponse ? (cn.renrevan.api.location.device.blue.library.IResponse)iin : new cn.renrevan.api.location.device.blue.library.IResponse.Stub.Proxy(obj);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_onResponse:
                    data.enforceInterface("cn.renrevan.api.location.device.blue.library.IResponse");
                    int _arg0 = data.readInt();
                    Bundle _arg1;
                    // A nonzero int before the Bundle marks it present and zero means null,
                    // matching the layout the Proxy writes.
                    if(0 != data.readInt()) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onResponse(_arg0, _arg1);
                    reply.writeNoException();
                    // The Bundle is written after the no-exception header so the caller sees
                    // changes made by onResponse; the Proxy reads it in that same order.
                    if(_arg1 != null) {
                        reply.writeInt(TRANSACTION_onResponse);
                        _arg1.writeToParcel(reply, TRANSACTION_onResponse);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Answers a descriptor query by writing the interface name into the reply.
                case 1598968902:
                    reply.writeString("cn.renrevan.api.location.device.blue.library.IResponse");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static boolean setDefaultImpl(cn.renrevan.api.location.device.blue.library.IResponse impl) {
            // A second set throws, and a null argument returns false without storing anything, so
            // once set the default cannot be replaced.
            if(Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if(impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static cn.renrevan.api.location.device.blue.library.IResponse getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements cn.renrevan.api.location.device.blue.library.IResponse {
            private IBinder mRemote;
            public static cn.renrevan.api.location.device.blue.library.IResponse sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "cn.renrevan.api.location.device.blue.library.IResponse";
            }

            public void onResponse(int event, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("cn.renrevan.api.location.device.blue.library.IResponse");
                    _data.writeInt(event);
                    if(extras != null) {
                        _data.writeInt(TRANSACTION_onResponse);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A false result means the remote did not handle the code; only then, and only
                    // if a default is set, the call goes to that default instead of reading the
                    // reply.
                    boolean _status = this.mRemote.transact(TRANSACTION_onResponse, _data, _reply, 0);
                    if(!_status && cn.renrevan.api.location.device.blue.library.IResponse.Stub.getDefaultImpl() != null) {
                        cn.renrevan.api.location.device.blue.library.IResponse.Stub.getDefaultImpl().onResponse(event, extras);
                        return;
                    }

                    _reply.readException();
                    // A nonzero flag means the receiver sent the Bundle back, and its contents
                    // overwrite the caller's extras in place.
                    if(0 != _reply.readInt()) {
                        extras.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels are recycled on every path, including the early return and any
                    // thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Do-nothing implementation whose asBinder returns null, so it has no binder to transact with.
     */
    public static class Default implements cn.renrevan.api.location.device.blue.library.IResponse {
        public Default() {
        }

        public void onResponse(int requestId, Bundle data) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
