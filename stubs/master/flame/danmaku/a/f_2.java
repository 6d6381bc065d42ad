/* Stand-in for DanmakuFlameMaster's IDanmakuView (obfuscated here as master.flame.danmaku.a.f_2), a
 * renderer no registry serves: the calls the app makes on a danmaku view. */
package master.flame.danmaku.a;

public interface f_2 {
    void setVisibility(int visibility);

    void addDanmaku(String text);

    void pause();

    void resume();

    void release();
}
