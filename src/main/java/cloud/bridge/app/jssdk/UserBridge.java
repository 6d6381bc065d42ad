package cloud.bridge.app.jssdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.listener.LoginType;

/** Tells a web page who is signed in, and opens the sign-in screen for it. */
public class UserBridge {
    private final Activity activity;
    private final Handler handler;

    public UserBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void getUserInfo() {
        sendUserInfo("userGetInfo");
    }

    public void getEncryptInfo(String method) {
        sendUserInfo(method);
    }

    private void sendUserInfo(String method) {
        JsSdkEntity<AccountEntity> entity = new JsSdkEntity<>();
        entity.setMethod(method);
        entity.setData(AccountUtils.isLogin(activity) ? AccountUtils.getAccountEntity(activity) : null);
        Message msg = handler.obtainMessage();
        msg.what = 200;
        msg.obj = FastJsonTools.createJsonString(entity);
        handler.sendMessage(msg);
    }

    public void login(boolean relogin) {
        if (relogin) {
            AccountUtils.clearAccount(activity);
        }
        ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
    }
}
