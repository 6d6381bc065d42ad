/*
 * Settings holder for a player action, starting with volume and cache time at -1, looping off and
 * latency zero.
 */
package android.slkmedia.mediaplayer;

public class ActionToDo {
    public int mAudioLatency;
    public int mDataCacheTime;
    public boolean mIsLooping;
    public float mVolume;

    public ActionToDo() {
        this.mVolume = -1.0f;
        this.mDataCacheTime = -1;
        this.mIsLooping = false;
        this.mAudioLatency = 0;
    }
}
