/*
 * Binder client for the karaoke feature of the audio engine service, built the same way as
 * AudioEngine under its own descriptor. asInterface picks a local implementation or a Proxy. Each
 * Proxy method writes the descriptor token and its arguments, then sends its transaction code: 2
 * to enable, 4 to query, 5 to set mode. It rethrows remote exceptions from the reply, and the int
 * methods then read one int back.
 */
package audio.engine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioKaraokeFeature extends IInterface {
    int enableKaraoke(boolean enable) throws RemoteException;

    int queryKaraokeParam(String key, int value) throws RemoteException;

    void setKaraokeMode(String value) throws RemoteException;

    public abstract static class Stub extends Binder implements AudioKaraokeFeature {

        /**
         * Null binder gives null. A local object that implements AudioKaraokeFeature is returned
         * as is. Anything else is wrapped in a Proxy.
         */
        public static AudioKaraokeFeature asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                return localInterface != null && localInterface instanceof AudioKaraokeFeature ? (AudioKaraokeFeature)localInterface : new AudioKaraokeFeature.Stub.Proxy(binder);
            }
        }

        private static class Proxy implements AudioKaraokeFeature {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int enableKaraoke(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    // Parcel has no boolean writer here, so the flag goes out as an int: true
                    // sends 1 and false sends 0.
                    byte flag;
                    if (enable) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }

                    data.writeInt(flag);
                    // The int returned by the service is passed back unchanged; its meaning is set
                    // by the service, not checked here.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public int queryKaraokeParam(String key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    data.writeString(key);
                    data.writeInt(value);
                    // Code 4 must match the service's code for this query; a mismatch would invoke
                    // a different remote method.
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public void setKaraokeMode(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    data.writeString(value);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the parcels are returned even when transact fails.
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
