package app.core.lib.jssdk;

/** What a web view's client hands a page's cloudjs:// calls to; true when the call was answered. */
public interface JsBridge {
    boolean handleCloudJs(String jsUrl);
}
