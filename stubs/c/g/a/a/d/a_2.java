/* Stands in for the UPnP casting library's device (obfuscated c.g.a.a.d.a_2): a renderer with an AVTransport service. */
package c.g.a.a.d;

import org.fourthline.cling.model.meta.Device;

public class a_2 {

    private final String id;
    private final String name;
    private final Device device = new Device(true);
    /** The URL last cast to this renderer, and whether it plays. */
    public String castUrl;
    public boolean playing;

    public a_2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Device a() {
        return device;
    }

    public String b() {
        return id;
    }

    public String c() {
        return name;
    }
}
