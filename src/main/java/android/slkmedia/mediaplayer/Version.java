/*
 * Reports the library version as a fixed string.
 */
package android.slkmedia.mediaplayer;

public class Version {
    public static String getVersionCode() {
        return "3.2.5";
    }
}
