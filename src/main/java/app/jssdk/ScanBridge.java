/*
 * Opens a QR scanner for a web page, choosing the scanner screen by the template count from
 * TemplateManager.
 */
package app.jssdk;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.FiveScannerActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.zbar.lib.CaptureActivity;

import xunwu.jxtvcn.nortato.R;

public class ScanBridge {

    private Activity activity;

    public ScanBridge(Activity activity) {
        this.activity = activity;
    }

    public void startScanner() {
        // A count of 5 or more selects FiveScannerActivity with picture scanning enabled and frame
        // padding and size from dimension resources. For example, a count of 4 selects
        // CaptureActivity with only the isFromJsSdk extra.
        boolean flag = TemplateManager.getTemplates(activity) >= 5;
        Intent intent = new Intent(activity, flag ? FiveScannerActivity.class : CaptureActivity.class);
        intent.putExtra("isFromJsSdk", true);
        if (flag) {
            intent.putExtra("is_enable_scan_from_pic", true);
            intent.putExtra("scan_frame_top_padding", activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_180DP));
            intent.putExtra("scan_frame_width", activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
            intent.putExtra("scan_frame_height", activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        }
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }
}
