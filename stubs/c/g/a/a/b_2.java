/*
 * Stands in for the UPnP casting library's manager (obfuscated c.g.a.a.b_2; no registry serves the
 * library). A device stand-in: searching finds the renderers given at start in the system property
 * "dlna.renderers" ("id=name;id=name", none by default); connecting, casting, playing, stopping
 * and disconnecting report to the listeners on the main thread, as the renderer's answers arrive,
 * and the renderer keeps the URL cast to it.
 */
package c.g.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.g.a.a.c.f_2;
import c.g.a.a.c.i;
import c.g.a.a.d.a_2;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.TransportInfo;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** The MediaRenderer device type searched for. */
    public static final DeviceType h = new DeviceType("MediaRenderer");
    /** The AVTransport service a renderer must offer to be cast to. */
    public static final ServiceType i = new ServiceType("AVTransport");

    private static b_2 instance;
    private final List<i> controlListeners = new ArrayList<>();
    private final List<c.g.a.a.a_2.c_2> deviceListeners = new ArrayList<>();
    private final List<a_2> found = new ArrayList<>();
    private a_2 connected;
    private f_2 cast;
    private final Handler main = new Handler(Looper.getMainLooper());

    private interface Call {
        void to(i listener);
    }

    private void tell(Call call) {
        for (i l : new ArrayList<>(controlListeners)) {
            main.post(() -> call.to(l));
        }
    }

    public static synchronized b_2 m() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Whether a renderer is connected. */
    public boolean n() {
        return connected != null;
    }

    public void f(i listener) {
        if (!controlListeners.contains(listener)) {
            controlListeners.add(listener);
        }
    }

    public void o(i listener) {
        controlListeners.remove(listener);
    }

    public void g(c.g.a.a.a_2.c_2 listener) {
        if (!deviceListeners.contains(listener)) {
            deviceListeners.add(listener);
        }
    }

    public void p(c.g.a.a.a_2.c_2 listener) {
        deviceListeners.remove(listener);
    }

    /** Binds to the casting service from a screen. */
    public void h(Context context) {
    }

    /** Starts the casting service: reads the renderers on the network. */
    public void j() {
        found.clear();
        String list = System.getProperty("dlna.renderers", "");
        for (String entry : list.split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                found.add(new a_2(entry.substring(0, eq), entry.substring(eq + 1)));
            }
        }
    }

    /** Searches for devices of the type for the given seconds; each one found is reported. */
    public void q(DeviceType type, int seconds) {
        for (a_2 device : found) {
            for (c.g.a.a.a_2.c_2 l : new ArrayList<>(deviceListeners)) {
                l.onDeviceAdded(device);
            }
        }
    }

    /** Connects to a renderer. */
    public void k(a_2 device) {
        tell(l -> l.onConnecting(device));
        connected = device;
        tell(l -> l.onConnected(device, new TransportInfo(), new MediaInfo(), 50));
    }

    /** Sends a cast to the connected renderer. */
    public void i(f_2 castInfo) {
        if (connected == null) {
            tell(l -> l.onError("not connected"));
            return;
        }
        cast = castInfo;
        connected.castUrl = castInfo.url;
        tell(l -> l.onCast(castInfo));
    }

    /** Plays what was cast. */
    public void r() {
        if (cast != null) {
            connected.playing = true;
            tell(l -> l.onStart());
        }
    }

    /** Stops playing. */
    public void l() {
        if (connected != null) {
            connected.playing = false;
        }
        tell(l -> l.onStop());
    }

    /** Disconnects. */
    public void s() {
        connected = null;
        cast = null;
        tell(l -> l.onDisconnect());
    }
}
