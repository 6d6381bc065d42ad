// Stand-in for the X5 web view SDK's WebResourceResponse (com.tencent.smtt), which no registry serves:
// the answer a web view client gives for an intercepted request.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }
}
