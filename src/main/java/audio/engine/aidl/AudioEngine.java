/*
 * Binder client for the audio engine service. asInterface turns an IBinder into either an
 * in-process implementation or a Proxy. The Proxy packs each call into a Parcel transaction. Each
 * proxy call writes the interface token, then its arguments, and sends its own transaction code.
 * It then rethrows any remote exception from the reply before reading a result.
 */
package audio.engine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioEngine extends IInterface {
    boolean isSupported(int feature) throws RemoteException;

    void setParameter(String key, String value) throws RemoteException;

    public abstract static class Stub extends Binder implements AudioEngine {

        /**
         * Returns null for a null binder. If the binder is in this process and its local object
         * implements AudioEngine, that object is used directly. Otherwise calls go through a Proxy
         * across processes.
         */
        public static AudioEngine asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
                return localInterface != null && localInterface instanceof AudioEngine ? (AudioEngine)localInterface : new AudioEngine.Stub.Proxy(binder);
            }
        }


        private static class Proxy implements AudioEngine {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void setParameter(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token is the same descriptor queried in asInterface, which the receiving
                    // stub expects before it reads arguments.
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    data.writeString(key);
                    data.writeString(value);
                    // Code 3 must match the code the service assigns to setParameter; flag 0 makes
                    // this a blocking two-way call.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels are
                    // always returned.
                    reply.recycle();
                    data.recycle();
                }

            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isSupported(int feature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean supported;
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    data.writeInt(feature);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    // Any nonzero reply maps to true and zero to false; a reply of 2 yields true.
                    supported = false;
                    if (result != 0) {
                        supported = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return supported;
            }
        }
    }
}
