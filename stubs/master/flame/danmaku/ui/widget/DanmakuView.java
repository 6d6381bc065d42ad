/* Stand-in for DanmakuFlameMaster's DanmakuView: a plain view that keeps the texts it was handed while
 * running; it draws nothing. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.a.f_2;

public class DanmakuView extends View implements f_2 {
    private final List<String> shown = new ArrayList<>();
    private boolean paused;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addDanmaku(String text) {
        if (!paused) {
            shown.add(text);
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void release() {
        shown.clear();
    }

    public List<String> getShown() {
        return shown;
    }
}
