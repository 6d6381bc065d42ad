/* Stand-in for the zbar scanner library's camera screen (com.zbar.lib), which no registry serves: a
 * device stand-in with no camera decoder, so it shows its frame (sized by "scan_frame_width" and
 * "scan_frame_height", "scan_frame_top_padding" below the top) and reads no code; back closes it. */
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        View frame = new View(this);
        frame.setBackgroundColor(0x5522AA22);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getIntent().getIntExtra("scan_frame_width", FrameLayout.LayoutParams.MATCH_PARENT),
                getIntent().getIntExtra("scan_frame_height", FrameLayout.LayoutParams.MATCH_PARENT),
                Gravity.CENTER_HORIZONTAL);
        params.topMargin = getIntent().getIntExtra("scan_frame_top_padding", 0);
        root.addView(frame, params);
        setContentView(root);
    }
}
