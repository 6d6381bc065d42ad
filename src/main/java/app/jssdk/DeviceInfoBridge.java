/*
 * Answers a page's deviceGetInfo request with a JsSdkDeviceEntity holding the phone model, OS
 * release, device id and fixed SDK and site values. The entity is serialized as JSON and posted to
 * the handler with what set to 200.
 */
package app.jssdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.drabetro.cloud.entities.JsSdkDeviceEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.PhoneInfoUtils;

public class DeviceInfoBridge {
    private Activity activity;
    private Handler handler;

    public DeviceInfoBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void sendDeviceInfo() {
        JsSdkEntity<JsSdkDeviceEntity> entity = new JsSdkEntity<>();
        JsSdkDeviceEntity device = new JsSdkDeviceEntity();
        device.setName(PhoneInfoUtils.getModel());
        device.setOs("android");
        device.setType("Android");
        device.setVersion(PhoneInfoUtils.getSystemVerison());
        device.setSign(DeviceUtils.getDeviceId(activity));
        // These two values are constants in the code and do not come from the device.
        device.setJssdkVersion("1.0.0");
        device.setSiteId("10027");
        entity.setMethod("deviceGetInfo");
        entity.setData(device);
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
