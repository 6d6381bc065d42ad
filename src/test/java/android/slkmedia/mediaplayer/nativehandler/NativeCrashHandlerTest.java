package android.slkmedia.mediaplayer.nativehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class NativeCrashHandlerTest {
    // The native side once its library is loaded: registration succeeds.
    @Implements(NativeCrashHandler.class)
    public static class LoadedNativeSide {
        @Implementation
        protected boolean nRegisterForNativeCrash() {
            return true;
        }
    }

    // What the native signal handler calls when it catches a crash.
    public static void crashNatively() {
        ReflectionHelpers.callInstanceMethod(NativeCrashHandler.getInstance(), "makeCrashReport",
                ClassParameter.from(String.class, "SIGSEGV"), ClassParameter.from(StackTraceElement[].class, new StackTraceElement[0]),
                ClassParameter.from(int.class, 1));
    }

    @Test
    @Config(shadows = LoadedNativeSide.class)
    public void registeredListenerHearsNativeCrashes() {
        AtomicInteger crashes = new AtomicInteger();
        NativeCrashHandler handler = NativeCrashHandler.getInstance();
        handler.setOnNativeCrashListener(crashes::incrementAndGet);
        handler.registerForNativeCrash();
        crashNatively();
        assertEquals(1, crashes.get());
    }

    @Test
    public void registrationFailsWithoutTheNativeLibrary() {
        try {
            NativeCrashHandler.getInstance().registerForNativeCrash();
            fail();
        } catch (RuntimeException expected) {
            assertEquals(true, expected.getMessage().startsWith("Could not register for native crash"));
        }
    }
}
