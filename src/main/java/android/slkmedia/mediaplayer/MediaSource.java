/*
 * One clip for setMultiDataSource: url, start and end positions, duration, and speed and volume
 * defaulting to 1.0.
 */
package android.slkmedia.mediaplayer;

public class MediaSource {
    public long duration = 0;
    public long endPos = 0;
    public float speed = 1.0f;
    public long startPos = 0;
    public String url = null;
    public float volume = 1.0f;
}
