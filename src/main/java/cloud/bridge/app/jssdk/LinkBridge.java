package cloud.bridge.app.jssdk;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.LinkActivity;

/** Opens a link a web page asks for on the link screen. */
public class LinkBridge {
    private final Activity activity;

    public LinkBridge(Activity activity) {
        this.activity = activity;
    }

    public void openLink(String url) {
        Intent intent = new Intent(activity, LinkActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
