/*
 * Opens the screen for a service: two local service IDs get their own activities, and everything
 * else goes to the generic service page. Every intent carries the service name and page source.
 * After any start that does not throw, a transition animation is applied.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.activities.IntegarlMallActivity;
import com.drabetro.cloud.activities.NewServiceActivity;
import com.drabetro.cloud.invite.InviteActivity;
import com.cmstopcloud.librarys.utils.AnimationUtil;

/**
 * 服务跳转工具类：处理特殊服务 ID 跳转逻辑。
 */
public class ServiceNavigator {

    /**
     * 根据服务 ID 跳转到对应 Activity（特殊服务）或通用服务页。
     *
     * @param context    上下文。
     * @param name       服务名称。
     * @param url        内置服务 id 或外链 url。
     * @param local      是否本地服务（{@code url} 为本地服务 ID）。
     * @param pageSource 页面来源标识。
     */
    public static void openService(Context context, String name, String url, boolean local, String pageSource) {
        try {
            if (local) {
                // A local url must parse as an integer; otherwise the exception is caught below,
                // and nothing opens and no animation runs.
                int id = Integer.valueOf(url);
                switch (id) {
                    case 10010:
                        Intent intent = new Intent(context, IntegarlMallActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("pageSource", pageSource);
                        context.startActivity(intent);
                        break;
                    case 10016:
                        Intent inviteIntent = new Intent(context, InviteActivity.class);
                        inviteIntent.putExtra("name", name);
                        inviteIntent.putExtra("pageSource", pageSource);
                        context.startActivity(inviteIntent);
                        break;
                    // local is always true in this branch, so the id travels under the "from"
                    // extra; for example, "10012" with local true reaches NewServiceActivity as
                    // from="10012".
                    default:
                        Intent serviceIntent = new Intent(context, NewServiceActivity.class);
                        serviceIntent.putExtra("local", local);
                        serviceIntent.putExtra(local ? "from" : "url", url);
                        serviceIntent.putExtra("name", name);
                        serviceIntent.putExtra("pageSource", pageSource);
                        context.startActivity(serviceIntent);
                }
            } else {
                // local is false here, so the link goes under the "url" extra instead.
                Intent intent = new Intent(context, NewServiceActivity.class);
                intent.putExtra("local", local);
                intent.putExtra(local ? "from" : "url", url);
                intent.putExtra("name", name);
                intent.putExtra("pageSource", pageSource);
                context.startActivity(intent);
            }
            // This runs after startActivity on every path that did not throw.
            AnimationUtil.setActivityAnimation(context, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
