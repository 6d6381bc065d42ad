package android.slkmedia.p2p;

import static org.junit.Assert.assertEquals;

import android.slkmedia.mediaplayer.nativehandler.NativeCrashHandlerTest;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeCrashHandlerTest.LoadedNativeSide.class)
public class P2PEngineTest {
    @Test
    public void loadsStartsAndStops() {
        AtomicInteger crashes = new AtomicInteger();
        P2PEngine.loadP2PEngineLibrary(P2PEngine.P2PENGINETYPE_PPTV, "/nonexistent/lib", crashes::incrementAndGet);
        P2PEngine engine = P2PEngine.getInstance();
        engine.Open(P2PEngine.P2PENGINETYPE_PPTV, "http://127.0.0.1:8080/live/1", "/nonexistent/cfg", "app", false);
        engine.Close(P2PEngine.P2PENGINETYPE_PPTV);
        NativeCrashHandlerTest.crashNatively();
        assertEquals(1, crashes.get());
    }
}
