/* Stand-in for DanmakuFlameMaster's DanmakuView: a plain view; it draws nothing, so the texts it is handed
 * are dropped. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.a.f_2;

public class DanmakuView extends View implements f_2 {
    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addDanmaku(String text) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
