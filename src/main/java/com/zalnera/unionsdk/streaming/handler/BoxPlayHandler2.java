/*
 * Parses a boxplay XML reply in one SAX pass into a BoxPlay2: channel data, file and stream
 * bitrate items, dt entries, drag segments, programs, logo, image, language items and error
 * attributes. startElement creates objects from attributes and records the innermost known
 * container in currentTag, and endElement uses that tag to decide where a child's text goes. The
 * BoxPlay2 is created once in the constructor, so every parse on one instance writes into the same
 * object. parseXMLforStreamSDK is the entry point and returns whatever was filled in, even when
 * parsing stops early.
 */
package com.zalnera.unionsdk.streaming.handler;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.sdk.base.model.playinfo.BoxPlay2;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;
import com.zalnera.sdk.base.utils.ParseUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX handler that parses boxplay XML into a BoxPlay2
 */
public class BoxPlayHandler2 extends BaseXmlHandler<Bundle, BoxPlay2> {

    /**
     * The dt entry opened most recently; endElement writes child text such as sh or port into it.
     */
    private BoxPlay2.Dt dtItem;

    /**
     * The drag entry opened most recently; the sgm elements that follow are added to its list.
     */
    private BoxPlay2.Drag drag;

    /**
     * The program entry opened by the most recent lowercase e element; endElement fills
     * liveEndTime and sectionID into it.
     */
    private BoxPlay2.Programs programs;

    // to fetch rest value of current element
    private StringBuilder textBuilder;

    /**
     * Set only when a container element starts (file, channel, dt, drag, stream, point, logo, e,
     * lang) and never cleared at its end. An item found after a container has closed is therefore
     * still routed by that last container.
     */
    private String currentTag;

    /**
     * The ext attribute of the latest url element inside logo; it becomes the urlMap key when that
     * url closes.
     */
    private String logoExt;

    /**
     * No Bundle parameter is used. The request time comes from elapsedRealtime, a monotonic clock
     * counted from boot, so it can only be compared with other elapsedRealtime values.
     */
    public BoxPlayHandler2() {
        super(null);
        this.result = new BoxPlay2();
        this.result.boxplayRequestTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one text node across several calls, so the pieces are appended. Text that
        // comes before the first element is dropped because the builder does not exist yet.
        if (textBuilder != null) {
            textBuilder.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // Copies the raw XML into the result once the whole document has been read, so a parse
        // that fails midway never reaches this step.
        result.setRawXML(this.mRawXML);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {

        // Parsers that are not namespace-aware leave localName empty, so the qualified name is
        // used in its place.
        if (localName.length() <= 0) {
            localName = name;
        }
        // No element has started yet, so there is no text to store.
        if (textBuilder == null)
            return;

        // textBuilder is reset at every element start, so at the end of a leaf such as sh it holds
        // only that leaf's text. The dt branch wins whenever currentTag is dt, even for tags it
        // does not match, which then fall through unhandled.
        if (currentTag != null && "dt".equalsIgnoreCase(currentTag) && dtItem != null) {
            if ("sh".equalsIgnoreCase(localName)) {
                dtItem.sh = textBuilder.toString().trim();
            } else if ("st".equalsIgnoreCase(localName)) {
                dtItem.st = textBuilder.toString().trim();
            } else if ("bwt".equalsIgnoreCase(localName)) {
                dtItem.bwt = textBuilder.toString().trim();
            } else if ("bh".equalsIgnoreCase(localName)) {
                dtItem.bh = textBuilder.toString().trim();
            } else if ("port".equalsIgnoreCase(localName)) {
                dtItem.port = textBuilder.toString().trim();
            } else if ("key".equalsIgnoreCase(localName)) {
                dtItem.k = textBuilder.toString().trim();
            }
        } else if (currentTag != null && "e".equalsIgnoreCase(currentTag) && programs != null) {
            if ("liveEndTime".equalsIgnoreCase(localName)) {
                programs.liveEndTime = textBuilder.toString().trim();
            } else if ("sectionID".equalsIgnoreCase(localName)) {
                programs.sectionId = textBuilder.toString().trim();
            }

        } else if ("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(localName)
                && logoExt != null && result.logo != null) {
            if ("png".equalsIgnoreCase(logoExt)) {
                result.logo.logoUrl = textBuilder.toString().trim();
            }
            result.logo.urlMap.put(logoExt, textBuilder.toString().trim());

        } else if (currentTag != null && "lang".equalsIgnoreCase(currentTag)) {
            if ("start".equalsIgnoreCase(localName)) {
                result.startTime = textBuilder.toString().trim();
            } else if ("end".equalsIgnoreCase(localName)) {
                result.endTime = textBuilder.toString().trim();
            }
        } else if (currentTag != null && "stream".equalsIgnoreCase(localName)) {
            for (int i = 0; i < result.channel.stream.itemList.size(); i++) {
                result.oldResolutions.add(result.channel.stream.itemList.get(i));
            }
        } else if (currentTag != null && "file".equalsIgnoreCase(localName)) {
            for (int i = 0; i < result.channel.file.itemList.size(); i++) {
                result.oldResolutions.add(result.channel.file.itemList.get(i));
            }

        }
        // Checked outside the chain above, so uh text is captured whatever container is current.
        if ("uh".equalsIgnoreCase(localName)) {
            result.uh = textBuilder.toString().trim();
        }
    }

    /**
     * Stores the raw text, turns off external entities where the parser supports that, and parses
     * the String's bytes in the platform default charset. Configuration, SAX or IO errors are only
     * printed, and the partly filled result is returned, with rawXML unset because endDocument
     * never ran.
     */
    public BoxPlay2 parseXMLforStreamSDK(String result) {
        try {
            this.mRawXML = result;
            XMLReader xmlreader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            try {
                xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support turning these features off
            }
            xmlreader.setContentHandler(this);
            ByteArrayInputStream is = new ByteArrayInputStream(this.mRawXML.getBytes());
            xmlreader.parse(new InputSource(is));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.result;
    }

    /**
     * The order of the branches matters. A container name such as file is matched before the item
     * branches, and the item branches tell file, stream, point and lang items apart only through
     * currentTag, which still names the enclosing container at that moment.
     */
    @Override
    public void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
        if (TextUtils.isEmpty(localName)) {
            localName = name;
        }

        // Keeps the raw code and pay attribute strings; either is null when the attribute is
        // absent.
        if ("error".equalsIgnoreCase(localName)) {
            String code = attrs.getValue("code");
            this.result.error = code;

            String error_pay_str = attrs.getValue("pay");
            this.result.pay = error_pay_str;

        } else if ("channel".equalsIgnoreCase(localName)) {
            BoxPlay2.Channel channel = new BoxPlay2.Channel();
            this.result.channel = channel;
            channel.id = attrs.getValue("id");
            channel.dur = ParseUtil.parseInt(attrs.getValue("dur"));
            channel.vt = attrs.getValue("vt");
            channel.nm = attrs.getValue("nm");
            channel.mv = attrs.getValue("mv");
            channel.sectionId = attrs.getValue("sectionId");
            channel.serverTime = ParseUtil.parseLong(attrs.getValue("ts")) * 1000;
            channel.share_slogan = attrs.getValue("share_slogan");
            channel.pno = attrs.getValue("pno");
            channel.pt = ParseUtil.parseInt(attrs.getValue("pt"));
        } else if ("point".equalsIgnoreCase(localName)) {
            // Writes into result.channel, so a channel element must already have started.
            this.result.channel.point = new BoxPlay2.Channel.Point();

        } else if (currentTag != null && "point".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(localName)) {

            // A point item keeps its type, title and integer time as given.
            BoxPlay2.Channel.Point.Item item = new BoxPlay2.Channel.Point.Item();
            item.type = attrs.getValue("type");
            item.time = ParseUtil.parseInt(attrs.getValue("time"));
            item.title = attrs.getValue("title");
            this.result.channel.point.itemList.add(item);
        } else if ("file".equalsIgnoreCase(localName)) {

            // Replaces any earlier File on the current channel; items added later go to this new
            // object.
            this.result.channel.file = new BoxPlay2.Channel.File();
            this.result.channel.file.cur = ParseUtil.parseInt(attrs.getValue("cur"));

        } else if (currentTag != null && "file".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(localName)) {

            // File items copy bitrate, ft as resolution, rid, token, and integer width, height and
            // vip.
            ChannelItem channelItem;
            channelItem = new ChannelItem();
            channelItem.setBitrate(attrs.getValue("bitrate"));
            channelItem.setResolution(attrs.getValue("ft"));
            channelItem.setRid(attrs.getValue("rid"));
            channelItem.setToken(attrs.getValue("token"));
            channelItem.setWidth(ParseUtil.parseInt(attrs.getValue("width")));
            channelItem.setHeight(ParseUtil.parseInt(attrs.getValue("height")));
            channelItem.setVip(ParseUtil.parseInt(attrs.getValue("vip")));
            this.result.channel.file.itemList.add(channelItem);

        } else if ("stream".equalsIgnoreCase(localName)) {
            // Like file, this replaces the channel's stream; delay and interval stay strings, and
            // cft is parsed as an int.
            this.result.channel.stream = new BoxPlay2.Channel.Stream();
            this.result.channel.stream.delay = attrs.getValue("delay");
            this.result.channel.stream.interval = attrs.getValue("interval");
            this.result.channel.stream.cft = ParseUtil.parseInt((attrs.getValue("cft")));

        } else if (currentTag != null && "stream".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(localName)) {

            // Stream items take the same attributes as file items but go to the stream's list.
            ChannelItem channelItem;
            channelItem = new ChannelItem();
            channelItem.setBitrate(attrs.getValue("bitrate"));
            channelItem.setResolution(attrs.getValue("ft"));
            channelItem.setRid(attrs.getValue("rid"));
            channelItem.setToken(attrs.getValue("token"));
            channelItem.setWidth(ParseUtil.parseInt(attrs.getValue("width")));
            channelItem.setHeight(ParseUtil.parseInt(attrs.getValue("height")));
            channelItem.setVip(ParseUtil.parseInt(attrs.getValue("vip")));
            this.result.channel.stream.itemList.add(channelItem);
            // start a dt item
        } else if ("dt".equalsIgnoreCase(localName)) {
            // ft is parsed only when the attribute is present; otherwise the Dt default stays.
            // Each dt is appended to dtList at once, and its text fields are filled as its
            // children close.
            dtItem = new BoxPlay2.Dt();
            if (attrs.getValue("ft") != null) {
                dtItem.ft = ParseUtil.parseInt(attrs.getValue("ft"));
            }
            this.result.dtList.add(dtItem);
        } else if ("img".equalsIgnoreCase(localName)) {
            BoxPlay2.Image image;
            image = new BoxPlay2.Image();
            // The c, h, r and i attributes are parsed as ints; a later img replaces an earlier
            // one.
            image.c = ParseUtil.parseInt(attrs.getValue("c"));
            image.h = ParseUtil.parseInt(attrs.getValue("h"));
            image.r = ParseUtil.parseInt(attrs.getValue("r"));
            image.i = ParseUtil.parseInt(attrs.getValue("i"));
            result.image = image;

        } else if ("logo".equalsIgnoreCase(localName)) {
            // Creates the Logo before its url children so that their text can be stored in urlMap.
            BoxPlay2.Logo logo = new BoxPlay2.Logo();
            result.logo = logo;
            logo.align = attrs.getValue("align");
            logo.ax = ParseUtil.parseDouble(attrs.getValue("ax"));
            logo.ay = ParseUtil.parseDouble(attrs.getValue("ay"));
            logo.width = ParseUtil.parseDouble(attrs.getValue("width"));

        } else if ("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(localName)) {
            // Reached only for a url while logo is the current container; the ext is kept until
            // that url closes.
            logoExt = attrs.getValue("ext");
        } else if ("drag".equalsIgnoreCase(localName)) {
            // Each drag is appended to dragList at once and becomes the target for the sgm
            // elements that follow.
            drag = new BoxPlay2.Drag();
            drag.ft = ParseUtil.parseInt(attrs.getValue("ft"));
            result.dragList.add(drag);
        } else if ("drag".equalsIgnoreCase(currentTag) && "sgm".equalsIgnoreCase(localName)) {

            // An sgm without a preceding drag is skipped, because there is no list to add it to.
            if (drag != null) {
                BoxPlay2.Drag.Sgm sgm = new BoxPlay2.Drag.Sgm();
                sgm.no = attrs.getValue("no");
                sgm.hl = attrs.getValue("hl");
                sgm.dur = attrs.getValue("dur");
                sgm.fs = attrs.getValue("fs");
                drag.sgmList.add(sgm);
            }

        } else if ("e".equals(localName)) {
            // Unlike the other names, e is compared case-sensitively here, so only a lowercase e
            // opens a program entry, while currentTag still accepts any case.
            programs = new BoxPlay2.Programs();
            result.programList.add(programs);
        } else if (currentTag != null && "lang".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(localName)) {
            // Language items keep their title and cId attributes as strings.
            BoxPlay2.LangItem langItem = new BoxPlay2.LangItem();
            langItem.langtitle = attrs.getValue("title");
            langItem.langcid = attrs.getValue("cId");
            result.langList.add(langItem);
        } else if ("barrage".equalsIgnoreCase(localName)) {
            result.default_display = attrs.getValue("default_display");
        }
        // Starting a fresh builder for every element means the text seen at endElement is only
        // what followed the most recent start tag.
        textBuilder = new StringBuilder();
        if ("file".equalsIgnoreCase(localName) || "channel".equalsIgnoreCase(localName)
                || "dt".equalsIgnoreCase(localName) || "drag".equalsIgnoreCase(localName)
                || "stream".equalsIgnoreCase(localName) || "point".equalsIgnoreCase(localName)
                || "logo".equalsIgnoreCase(localName) || "drag".equalsIgnoreCase(localName)
                || "e".equalsIgnoreCase(localName)
                || "lang".equalsIgnoreCase(localName)) {
            currentTag = localName;
        }
    }

}
