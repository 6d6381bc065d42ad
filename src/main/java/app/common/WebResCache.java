/*
 * Keeps local copies of four article web assets under the app's files directory and serves them to
 * WebViews in place of network requests. initWebResCache starts a chain of downloads: jquery, then
 * mc.js, then the article script, then the stylesheet. Each step starts only after the previous
 * one succeeds, and any failure stops the rest. Both intercept methods match request URLs against
 * the same CMS URLs. They return a stream over the cached file, an asset for injected font names,
 * or null.
 */
package app.common;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WebResCache {

    private static void downloadCssRes(Context context) {
        final String cssPath = getCssCachePath(context);
        // Writing to a .tmp file and renaming on success means a failed or partial download never
        // replaces the cached copy.
        CTMediaCloudRequest.getInstance().download(buildCmsUrl("/assets/v2/output/article_v5.min.css"), cssPath + ".tmp", new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                FileUtils.rename(cssPath + ".tmp", cssPath);
            }
            @Override
            public void onFailure(String msg) {}
        });

    }

    private static void downloadArticleJs(final Context context) {
        final String articleJsPath = getArticleJsPath(context);
        CTMediaCloudRequest.getInstance().download(buildCmsUrl("/assets/v2/output/article_v5.min.js"), articleJsPath + ".tmp", new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                FileUtils.rename(articleJsPath + ".tmp", articleJsPath);
                // The article script's success starts the stylesheet download, which is the last
                // step of the chain.
                downloadCssRes(context);
            }
            @Override
            public void onFailure(String msg) {}
        });
    }

    private static void downloadJqueryJs(final Context context) {
        final String jqueryPath = getJqueryPath(context);
        CTMediaCloudRequest.getInstance().download(buildCmsUrl("/assets/v2/js/jquery.js"), jqueryPath + ".tmp", new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                FileUtils.rename(jqueryPath + ".tmp", jqueryPath);
                // jquery is the first link; its success starts mc.js.
                downloadMcJs(context);
            }
            @Override
            public void onFailure(String msg) {}
        });
    }

    private static void downloadMcJs(final Context context) {
        final String mcJsPath = getMcJsPath(context);
        CTMediaCloudRequest.getInstance().download(buildCmsUrl("/sdk/v2/mc.js"), mcJsPath + ".tmp", new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                FileUtils.rename(mcJsPath + ".tmp", mcJsPath);
                // mc.js success starts the article script.
                downloadArticleJs(context);
            }
            @Override
            public void onFailure(String msg) {}
        });
    }

    private static String getCssCachePath(Context context) {
        return context.getFilesDir() + "/WebRes/article_v5.min.css";
    }

    private static String getArticleJsPath(Context context) {
        return context.getFilesDir() + "/WebRes/article_v5.min.js";
    }

    /**
     * Matching uses contains, so query strings or extra prefixes around the CMS URL still match. A
     * null return, including when the cached file is not there yet, lets the WebView fetch from
     * the network.
     */
    public static WebResourceResponse interceptRequest(Context context, String url) {
        if (url.contains(buildCmsUrl("/assets/v2/js/jquery.js"))) {
            return buildWebResponse("text/javascript", "UTF-8", getJqueryPath(context));
        } else if (url.contains(buildCmsUrl("/sdk/v2/mc.js"))){
            return buildWebResponse("text/javascript", "UTF-8", getMcJsPath(context));
        } else if (url.contains(buildCmsUrl("/assets/v2/output/article_v5.min.js"))) {
            return buildWebResponse("text/javascript", "UTF-8", getArticleJsPath(context));
        } else if (url.contains(buildCmsUrl("/assets/v2/output/article_v5.min.css"))) {
            return buildWebResponse("text/css", "UTF-8", getCssCachePath(context));
        } else if (url != null && url.contains("**injection**/")) {
            // Everything after the marker is taken as an asset file name. A missing asset prints
            // the IOException and returns null, so the WebView loads normally.
            String fileName = url.substring(url.indexOf("**injection**/") + "**injection**/".length(), url.length());
            WebResourceResponse fontResponse = null;
            try {
                fontResponse = new WebResourceResponse("application/x-font-ttf",
                        "UTF8",
                        context.getAssets().open(fileName));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fontResponse;
        }
        return null;
    }

    /**
     * Same matching and fallbacks as interceptRequest, but builds the smtt library's
     * WebResourceResponse type.
     */
    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse interceptRequestSmtt(Context context, String url) {
        if (url.contains(buildCmsUrl("/assets/v2/js/jquery.js"))) {
            return buildWebResponseSmtt("text/javascript", "UTF-8", getJqueryPath(context));
        } else if (url.contains(buildCmsUrl("/sdk/v2/mc.js"))){
            return buildWebResponseSmtt("text/javascript", "UTF-8", getMcJsPath(context));
        } else if (url.contains(buildCmsUrl("/assets/v2/output/article_v5.min.js"))) {
            return buildWebResponseSmtt("text/javascript", "UTF-8", getArticleJsPath(context));
        } else if (url.contains(buildCmsUrl("/assets/v2/output/article_v5.min.css"))) {
            return buildWebResponseSmtt("text/css", "UTF-8", getCssCachePath(context));
        } else if (url != null && url.contains("**injection**/")) {
            String fileName = url.substring(url.indexOf("**injection**/") + "**injection**/".length(), url.length());
            com.tencent.smtt.export.external.interfaces.WebResourceResponse fontResponse = null;
            try {
                fontResponse = new com.tencent.smtt.export.external.interfaces.WebResourceResponse("application/x-font-ttf",
                        "UTF8",
                        context.getAssets().open(fileName));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fontResponse;
        }
        return null;
    }

    private static String getJqueryPath(Context context) {
        return context.getFilesDir() + "/WebRes/jquery.js";
    }

    private static String getMcJsPath(Context context) {
        return context.getFilesDir() + "/WebRes/mc.js";
    }

    private static String buildCmsUrl(String path) {
        // Every "/v2/" is removed from the base URL before the path is appended. This gives the
        // same URL shape used both for downloads and for interception matching.
        return CTMediaCloudRequest.getBaseUrl().replace("/v2/", "") + path;
    }

    private static WebResourceResponse buildWebResponse(String mimeType, String encoding, String filePath) {
        try {
            // A missing or unreadable file makes FileInputStream throw, and null is returned so
            // the request goes to the network.
            return new WebResourceResponse(mimeType, encoding, new FileInputStream(filePath));
        } catch (Exception e) {
            return null;
        }
    }

    private static com.tencent.smtt.export.external.interfaces.WebResourceResponse buildWebResponseSmtt(String mimeType, String encoding, String filePath) {
        com.tencent.smtt.export.external.interfaces.WebResourceResponse response = null;
        try {
            response = new com.tencent.smtt.export.external.interfaces.WebResourceResponse(mimeType, encoding, new FileInputStream(filePath));
        } catch (Exception e) {
        }
        return response;
    }

    public static void initWebResCache(Context context) {
        // The directory must exist before any download writes its .tmp file into it.
        String webResDir = context.getFilesDir() + "/WebRes";
        File dir = new File(webResDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The application context is passed, so the callbacks in the download chain keep no
        // reference to an activity.
        downloadJqueryJs(context.getApplicationContext());
    }
}
