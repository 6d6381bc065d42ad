// Stand-in for the SA statistics SDK (obfuscated c.k.a.a_2, builder a_3), which no registry serves.
// It keeps the properties it is given and the events it is told of; it sends nothing.
package c.k.a;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    static final Map<String, Object> properties = new HashMap<>();
    static final List<String> events = new ArrayList<>();

    public static final class a_3 {
        public a_3 a(boolean debug) { properties.put("debug", debug); return this; }
        public a_3 b(String appName) { properties.put("appName", appName); return this; }
        public a_3 c(int environment) { properties.put("environment", environment); return this; }
        public void d(Application application) { properties.put("started", application != null); }
    }

    public static a_3 g() { return new a_3(); }
    public static void p(String terminal) { properties.put("terminal", terminal); }
    public static void k(String channel) { properties.put("channel", channel); }
    public static void n(String mac) { properties.put("mac", mac); }
    public static void o(String appType) { properties.put("appType", appType); }
    public static void i(String cpu) { properties.put("cpu", cpu); }
    public static void q(long interval) { properties.put("interval", interval); }
    public static void s(String userType) { properties.put("userType", userType); }
    public static void l(Map<String, String> custom) { properties.putAll(custom); }
    public static void m(String userName) { properties.put("userName", userName); }
    public static void h() { events.add("appStart"); }
}
