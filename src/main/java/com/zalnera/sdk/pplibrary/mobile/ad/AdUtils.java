/*
 * Pulls the third-party SDK position id out of an XML ad reply. It walks the root's children, then
 * InLine, Creatives, each creative's Linear and CreativeExtensions, and each extension's
 * thirdPartySdk. It returns the trimmed text of the first sdkPositionId whose thirdPartySdk also
 * holds an sdkName, or null when parsing fails or no such pair exists.
 */
package com.zalnera.sdk.pplibrary.mobile.ad;

import com.zalnera.sdk.pplibrary.utils.TLog;

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class AdUtils {
    private static final String TAG = "Nolan-AdUtils";

    /**
     * Returns at the first match, so later ads and creatives are never read. Creatives is read
     * without a null check.
     */
    public static String parseStringXml(String result) {
        Document document = null;
        try {
            SAXReader reader = new SAXReader();
            // 不加载外部实体
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            document = reader.read(new StringReader(result)); // 将字符串转为XML
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // A DocumentException is only printed, so a malformed reply ends here as null.
        if (document == null) return null;

        Element rootElement = document.getRootElement();
        Iterator components = rootElement.elementIterator();// 获取根节点下所有节点

        while (components.hasNext()) {
            Element ad = (Element) components.next();
            TLog.d(TAG, "parseStringXml: " + ad.getName() + " : " + ad.getTextTrim());
            Element InLine = ad.element("InLine");
            if (InLine == null) continue;
            TLog.d(TAG, "parseStringXml: " + InLine.getName() + " : " + InLine.getTextTrim());
            Element Creatives = InLine.element("Creatives");
            TLog.d(TAG, "parseStringXml: " + Creatives.getName() + " : " + Creatives.getTextTrim());
            Iterator creative = Creatives.elementIterator();
            while (creative.hasNext()) {
                Element creativeItem = (Element) creative.next();
                Element linear = creativeItem.element("Linear");
                if (linear == null) continue;
                Element creativeExtensions = linear.element("CreativeExtensions");
                if (creativeExtensions == null) continue;
                Iterator thirdPartySdkItem = creativeExtensions.elementIterator();
                while (thirdPartySdkItem.hasNext()) {
                    Element eElement2 = (Element) thirdPartySdkItem.next();
                    Element thirdPartySdk = eElement2.element("thirdPartySdk");
                    if (thirdPartySdk == null) continue;
                    Element sdkName = thirdPartySdk.element("sdkName");
                    Element sdkPositionId = thirdPartySdk.element("sdkPositionId");
                    // Both children must be present. Otherwise the search moves to the next
                    // extension, creative or ad.
                    if (sdkName != null && sdkPositionId != null) {
                        TLog.d(TAG, "parseStringXml: " + sdkName.getName() + " : " + sdkName.getTextTrim());
                        TLog.d(TAG, "parseStringXml: " + sdkPositionId.getName() + " : " + sdkPositionId.getTextTrim());
                        return sdkPositionId.getTextTrim();
                    }
                }
            }
        }

        // Reached when no extension in any creative has both sdkName and sdkPositionId.
        return null;
    }
}
