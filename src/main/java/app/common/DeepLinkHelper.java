/*
 * Turns custom-scheme deep links into Bundles and then into activity launches. parseDeepLink reads
 * the link's host and its URL-encoded JSON query, deserialises the JSON into the entity type that
 * host expects, and stores it in a Bundle together with the host. applyNewsDetailExtras and
 * openDeepLink later read that host back from an intent's extras to decide what to do. The static
 * fromPush flag is shared state that openDeepLink reads when it opens news, so it must be set
 * before the open. Any non-empty host other than the four handled here is passed to PushManager.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.EnvConfig;

import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.TvBroadcastDetailActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nortato.push.PushManager;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.view.tvlive.BroadcastDetailActivity;

import java.net.URLDecoder;

public class DeepLinkHelper {

    /**
     * Written outside this class; when it is true, openDeepLink passes origin value 6 instead of 0
     * to the news detail launcher.
     */
    public static boolean fromPush = false;

    /**
     * Builds a fresh intent that carries only the itemEntity and class extras. A null intent, or
     * one without itemEntity, yields an empty intent rather than null.
     */
    public static Intent copyBroadcastIntent(Intent intent) {
        Intent newIntent = new Intent();
        if (intent != null && intent.getSerializableExtra("itemEntity") != null) {
            TvBroadcastItemEntity itemEntity = (TvBroadcastItemEntity) intent.getSerializableExtra("itemEntity");
            String className = intent.getStringExtra("class");
            newIntent.putExtra("itemEntity", itemEntity);
            newIntent.putExtra("class", className);
        }
        return newIntent;
    }

    /**
     * Returns an empty bundle when there is no data URI, the scheme does not match, or the query
     * is empty. Hosts other than the three parsed below still get the host key set.
     */
    public static Bundle parseDeepLink(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String params = uri.getQuery();
            if ("xunwu".equals(scheme)) {
                if (TextUtils.isEmpty(params)) {
                    return bundle;
                }
                // prefix stripped from the link to get the URL-encoded JSON payload
                String url = scheme + "://" + host + "?params=";
                bundle.putSerializable("host", host);
                if ("newsdetail".equals(host) || "platform".equals(host)) {
                    try {
                        // Removing the prefix leaves everything after "?params=", so a link ending
                        // in "newsdetail?params=%7B...%7D" yields "%7B...%7D", which is
                        // URL-decoded as UTF-8 before JSON parsing.
                        String paramsStr = uri.toString().replace(url, "");
                        NewItem newItem = FastJsonTools.createJsonBean(URLDecoder.decode(paramsStr, "UTF-8"), NewItem.class);
                        // For appid 3 with no content id, the id becomes "0".
                        // ContentRequestHelper's loaders only test for emptiness, so they will not
                        // resolve such an item from its URL.
                        if (newItem.getAppid() == 3 && TextUtils.isEmpty(newItem.getContentid())) {
                            newItem.setContentid("0");
                        }
                        bundle.putSerializable("newItem", newItem);
                        // An analytics event is reported only when scheme_source is 1; its name is
                        // a fixed prefix followed by the item description.
                        if (newItem.getScheme_source() == 1) {
                            AnalyticsReporter.getInstance().reportEvent("消息推送_" + newItem.getDescription());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("app".equals(host)) {
                    try {
                        String paramsStr = uri.toString().replace(url, "");
                        MenuEntity menuEntity = FastJsonTools.createJsonBean(URLDecoder.decode(paramsStr, "UTF-8"), MenuEntity.class);
                        bundle.putSerializable("MenuEntity", menuEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("broadcast".equals(host)) {
                    try {
                        String paramsStr = uri.toString().replace(url, "");
                        TvBroadcastItemEntity broadcastItemEntity = FastJsonTools.createJsonBean(URLDecoder.decode(paramsStr, "UTF-8"), TvBroadcastItemEntity.class);
                        // Stored under default_content, which is the key openDeepLink reads back
                        // for broadcasts.
                        bundle.putSerializable("default_content", broadcastItemEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * For a newsdetail link whose item has appid 209, this copies the configured environment id
     * and the numeric content id onto targetIntent as the default menu and TV ids. It then blanks
     * the host on the link intent, so a later openDeepLink on that intent matches no branch and
     * does nothing.
     */
    public static void applyNewsDetailExtras(Intent targetIntent, Intent linkIntent) {
        if (linkIntent == null || linkIntent.getExtras() == null) {
            return;
        }
        Bundle bundle = linkIntent.getExtras();
        String host = bundle.getString("host");
        if ("newsdetail".equals(host)) {
            NewItem newItem = (NewItem) bundle.getSerializable("newItem");
            if (newItem != null && newItem.getAppid() == 209) {
                int id;
                // A content id that is not an integer, such as "abc", returns before anything is
                // written, leaving both intents unchanged.
                try {
                    id = Integer.parseInt(newItem.getContentid());
                } catch (NumberFormatException e) {
                    return;
                }
                targetIntent.putExtra("default_menu_id", EnvConfig.envId);
                targetIntent.putExtra("default_tv_id", id);
                linkIntent.putExtra("host", "");
            }
        }
    }

    /**
     * Dispatches on the host stored by parseDeepLink. Every launched intent gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context that
     * is not an activity.
     */
    public static void openDeepLink(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String host = bundle.getString("host");
        if ("newsdetail".equals(host)) {
            NewItem newItem = (NewItem) bundle.getSerializable("newItem");
            Intent newIntent = new Intent();
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (newItem != null) {
                // from is 6 for pushed links and 0 otherwise; the final argument is fixed at 0,
                // and a null item launches nothing.
                int from = 0;
                if (DeepLinkHelper.fromPush) {
                    from = 6;
                }
                ActivityUtils.startNewsDetailActivity(context, newIntent, new Bundle(), newItem, from, 0);
            }
        } else if ("app".equals(host)) {
            MenuEntity menuEntity = (MenuEntity) bundle.getSerializable("MenuEntity");
            Intent newIntent = new Intent(context, FindNewsContainersActivity.class);
            newIntent.putExtra("MenuEntity", menuEntity);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        } else if ("broadcast".equals(host)) {
            TvBroadcastItemEntity broadcastItemEntity = (TvBroadcastItemEntity) intent.getSerializableExtra("default_content");
            if (broadcastItemEntity != null) {
                Intent newIntent = new Intent();
                // A live_type of 1 opens TvBroadcastDetailActivity and any other value opens
                // BroadcastDetailActivity; both receive the type and the id as extras.
                if (broadcastItemEntity.getLive_type() == 1) {
                    newIntent.setClass(context, TvBroadcastDetailActivity.class);
                } else {
                    newIntent.setClass(context, BroadcastDetailActivity.class);
                }
                newIntent.putExtra("is_boolean", true);
                newIntent.putExtra("default_type", broadcastItemEntity.getLive_type());
                newIntent.putExtra("default_id", broadcastItemEntity.getId());
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        } else if ("platform".equals(host)) {
            NewItem newItem = (NewItem) bundle.getSerializable("newItem");
            // A platform link opens nothing unless its item carries a non-empty account id.
            if (newItem != null && !StringUtils.isEmpty(newItem.getAccountId())) {
                Intent newIntent = new Intent(context, PublicPlatformDetailActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtra("accountid", newItem.getAccountId());
                context.startActivity(newIntent);
            }
        } else if (!StringUtils.isEmpty(host)) {
            PushManager.getInstance().handleIntent(intent, context);
        }
    }
}
