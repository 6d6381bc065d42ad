/*
 * Answers a page's networkGetInfo request with the current network type from NetWorkUtil,
 * serialized as JSON and posted to the handler with what set to 200.
 */
package app.jssdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkNetworkEntity;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.NetWorkUtil;
import com.cmstopcloud.librarys.utils.StringUtils;

public class NetworkBridge {
    private Activity activity;
    private Handler handler;

    public NetworkBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void sendNetworkInfo() {
        JsSdkEntity<JsSdkNetworkEntity> entity = new JsSdkEntity<>();
        entity.setMethod("networkGetInfo");
        JsSdkNetworkEntity network = new JsSdkNetworkEntity();
        String type = NetWorkUtil.getCurrentNetworkType(activity);
        // An empty type is read as no connection, giving state false and no type field; otherwise
        // the state is true and the type string is passed on as given.
        if (StringUtils.isEmpty(type)) {
            network.setState(false);
        } else {
            network.setState(true);
            network.setType(type);
        }
        entity.setData(network);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
