/* Stands in for the UPnP casting library's cast request (obfuscated c.g.a.a.c.f_2): URL, id, name, duration. */
package c.g.a.a.c;

public class f_2 {

    public final String url;
    public final String id;
    public final String name;
    public int durationSeconds;

    private f_2(String url, String id, String name) {
        this.url = url;
        this.id = id;
        this.name = name;
    }

    public static f_2 b(String url, String id, String name) {
        return new f_2(url, id, name);
    }

    public void c(int seconds) {
        durationSeconds = seconds;
    }
}
