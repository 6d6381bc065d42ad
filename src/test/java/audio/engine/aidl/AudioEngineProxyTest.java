package audio.engine.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioEngineProxyTest {
    private static final String ENGINE = "com.huawei.multimedia.audioengine.IHwAudioEngine";
    private static final String KARAOKE = "com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature";
    private final List<String> calls = new ArrayList<>();

    // The audio service's side of an interface: records each call with its arguments and replies.
    private Binder service(final String descriptor) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(descriptor);
                String call = descriptor.substring(descriptor.lastIndexOf('.') + 1) + "#" + code;
                if (code == 2) {
                    int value = data.readInt();
                    calls.add(call + " " + value);
                    reply.writeNoException();
                    reply.writeInt(value);
                } else if (code == 4) {
                    calls.add(call + " " + data.readString() + " " + data.readInt());
                    reply.writeException(new IllegalArgumentException("unknown key"));
                } else {
                    calls.add(call + " " + data.readString() + (code == 3 ? " " + data.readString() : ""));
                    reply.writeNoException();
                }
                return true;
            }
        };
    }

    @Test
    public void proxiesSendCallsThroughTheBinderAndReadReplies() throws Exception {
        AudioEngine engine = AudioEngine.Stub.asInterface(service(ENGINE));
        assertTrue(engine.isSupported(1));
        assertFalse(engine.isSupported(0));
        engine.setParameter("karaoke", "on");
        AudioKaraokeFeature karaoke = AudioKaraokeFeature.Stub.asInterface(service(KARAOKE));
        assertEquals(1, karaoke.enableKaraoke(true));
        karaoke.setKaraokeMode("pop");
        try {
            karaoke.queryKaraokeParam("echo", 3);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("unknown key", expected.getMessage());
        }
        assertEquals("[IHwAudioEngine#2 1, IHwAudioEngine#2 0, IHwAudioEngine#3 karaoke on, IHwAudioKaraokeFeature#2 1,"
                + " IHwAudioKaraokeFeature#5 pop, IHwAudioKaraokeFeature#4 echo 3]", calls.toString());
    }
}
