/* Stands in for the UPnP casting library's device registry listener holder (obfuscated c.g.a.a.a_2). */
package c.g.a.a;

public class a_2 {

    /** Hears renderers appear and go. */
    public interface c_2 {
        void onDeviceAdded(c.g.a.a.d.a_2 device);

        void onDeviceRemoved(c.g.a.a.d.a_2 device);
    }
}
