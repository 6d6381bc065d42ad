/*
 * Parses a play-info XML document with SAX into one BoxPlayInfo tree. The constructor builds the
 * empty tree first, so the callbacks can reach the program, media, resource, dt, point and logo
 * parts without null checks. parsePlayInfo runs the reader, which calls startElement, characters
 * and endElement in document order. startElement reads attributes and adds list entries, while
 * endElement reads element text for dt and logo children. Both callbacks share currentTag and
 * textBuffer, and a handler keeps this state after a parse.
 */
package com.mivaro.oneplayer.ppstreaming.parser;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class BoxPlayHandler extends DefaultHandler {

    //当前正在解析的节点类型
    private String currentTag;
    /**
     * Built once per handler by initPlayInfo and never reset, so a second parse on the same
     * handler adds to the first result's lists.
     */
    private BoxPlayInfo playInfo;
    /**
     * Null until the first start tag and replaced at every start tag, so at an end tag it holds
     * only the text after the most recent start tag.
     */
    private StringBuilder textBuffer;
    /**
     * The dt entry opened most recently; it is already in the dt list, and later sh and bwt end
     * tags fill it in place.
     */
    private BoxPlayInfo.DataBean.ProgramBean.MediaBean.DtBean currentDt;
    /**
     * Allowed ft values as one string, matched by substring against each file item's ft attribute;
     * null or empty turns the filter off.
     */
    private final String allowedFt;
    private String logoExt;

    public BoxPlayHandler(String ft){
        allowedFt = ft;
        initPlayInfo();
    }

    /**
     * Links a new BoxPlayInfo to new data, program, media, resource-info and logo objects with
     * empty lists, so the add(...) calls in the callbacks have lists to append to. Pay and
     * service-info objects are not made here; they appear only once a channel element is read.
     */
    private void initPlayInfo(){
        playInfo = new BoxPlayInfo();
        BoxPlayInfo.DataBean dataBean = new BoxPlayInfo.DataBean();
        BoxPlayInfo.DataBean.ProgramBean program = new BoxPlayInfo.DataBean.ProgramBean();
        BoxPlayInfo.DataBean.ProgramBean.MediaBean media = new BoxPlayInfo.DataBean.ProgramBean.MediaBean();
        BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean resBean = new BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean();
        ArrayList<BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> boxList = new ArrayList<>();
        resBean.setItem(boxList);
        media.setResourceInfo(resBean);

        media.setDtList(new ArrayList<BoxPlayInfo.DataBean.ProgramBean.MediaBean.DtBean>());
        media.setPoint(new ArrayList<BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean>());

        BoxPlayInfo.DataBean.ProgramBean.LogoBean logoBean = new BoxPlayInfo.DataBean.ProgramBean.LogoBean();
        logoBean.setItem(new ArrayList<BoxPlayInfo.DataBean.ProgramBean.LogoBean.ItemBean>());
        program.setLogo(logoBean);

        program.setMedia(media);
        dataBean.setProgram(program);
        playInfo.setData(dataBean);
    }

    /**
     * Returns null for a null or empty string and for any parse, configuration or IO error, which
     * is logged. Otherwise it returns the filled playInfo. The raw string is stored before
     * parsing, so it is set even when the caller gets null.
     */
    public  BoxPlayInfo parsePlayInfo(String xmlString){
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }
        XMLReader mXmlReader;
        try{
            playInfo.rawPlayString = xmlString;
            SAXParserFactory factory = SAXParserFactory.newInstance();
            mXmlReader = factory.newSAXParser().getXMLReader();
            // 禁止解析外部实体
            try {
                // Turning off external general and parameter entities stops the parser from
                // loading outside resources named in the document.
                mXmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                mXmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // 解析器不支持该特性时照常解析
            }
            mXmlReader.setContentHandler(this);
            // getBytes() uses the platform default charset and the InputSource is given no
            // encoding, so the parser works out the encoding from the bytes and any XML
            // declaration.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            InputSource inputSource = new InputSource(inputStream);
            mXmlReader.parse(inputSource);
        }catch (SAXException se){
            LogUtils.error("ppStreaming: parse XML Play error: "+ se.getMessage());
            return null;
        }catch (ParserConfigurationException pe){
            LogUtils.error("ppStreaming: parse XML Play error: "+ pe.getMessage());
            return null;
        }catch (IOException exception){
            LogUtils.error("ppStreaming: parse XML Play error: " + exception.getMessage());
            return null;
        }
        return playInfo;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text before the first start tag is dropped because no buffer exists yet. SAX may deliver
        // one text node in several calls, and appending joins them.
        if(null!=textBuffer) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The default SAXParserFactory is not namespace-aware, so localName usually arrives empty
        // and the qualified name is used instead.
        if (localName.length() <=0) {
            localName = qName;
        }
        if (null == textBuffer) {
            return;
        }
        // currentTag is set only by start tags and never cleared here, so it names the last
        // container opened, not the one still open. Example: for <dt><sh>a</sh><bwt>5</bwt></dt>,
        // the sh end tag sees "a" and sets sh to "a". The bwt end tag then sees "5" and sets bwt
        // from it on the same currentDt.
        if(null!=currentTag&&"dt".equalsIgnoreCase(currentTag)&&currentDt!=null){
            if("sh".equalsIgnoreCase(localName)){
                String shStr = textBuffer.toString().trim();
                currentDt.setSh(shStr);
            }else if("bwt".equalsIgnoreCase(localName)){
                int waiteTime = ParseUtil.parseInt(textBuffer.toString().trim());
                currentDt.setBwt(waiteTime);
            }
        }else if("logo".equalsIgnoreCase(currentTag)&&"url".equalsIgnoreCase(localName)){
            if(logoExt!=null) {
                BoxPlayInfo.DataBean.ProgramBean.LogoBean.ItemBean logItem = new BoxPlayInfo.DataBean.ProgramBean.LogoBean.ItemBean();
                logItem.setExt(logoExt);
                logItem.setUrl(textBuffer.toString().trim());
                playInfo.getData().getProgram().getLogo().getItem().add(logItem);
            }
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (TextUtils.isEmpty(localName)) {
            localName = qName;
        }
    // At most one branch runs, in this order. The bare point, file and stream branches come before
    // the item branches, so those container tags only change currentTag at the end of the method.
    if("error".equalsIgnoreCase(localName)){
            String errorCode = attributes.getValue("code");
            playInfo.setCode(ParseUtil.parseInt(errorCode));

            playInfo.setMessage(attributes.getValue("message"));
        }
    else if("channel".equalsIgnoreCase(localName)){
            playInfo.getData().getProgram().setId(ParseUtil.parseLong(attributes.getValue("id")));
            playInfo.getData().getProgram().setHjId(ParseUtil.parseLong(attributes.getValue("hjid")));
            playInfo.getData().getProgram().getMedia().setDuration(ParseUtil.parseInt(attributes.getValue("dur")));

            int vt = ParseUtil.parseInt(attributes.getValue("vt"));
            playInfo.getData().getProgram().setVt(vt);
            // For vt 3, olt is multiplied by 1000 (olt 1700 gives start 1700000). For vt 0 or 4,
            // sectionStart and sectionEnd are stored unscaled. Any other vt leaves start and end
            // unchanged.
            if(vt==3){//直播(olt)
                playInfo.getData().getProgram().setStart(ParseUtil.parseLong(attributes.getValue("olt"))*1000);
            }else if(vt==0||vt==4){//点播
                playInfo.getData().getProgram().setStart(ParseUtil.parseLong(attributes.getValue("sectionStart")));
                playInfo.getData().getProgram().setEnd(ParseUtil.parseLong(attributes.getValue("sectionEnd")));
            }
            playInfo.getData().getProgram().setNm(attributes.getValue("nm"));
            playInfo.getData().getProgram().setCoverPic(attributes.getValue("mv"));
            playInfo.getData().getProgram().setTbcId(ParseUtil.parseInt(attributes.getValue("tbcid")));
            playInfo.getData().getProgram().setPn(attributes.getValue("pno"));
            playInfo.getData().getProgram().setHasDrm(ParseUtil.parseInt(attributes.getValue("hasDrm")));

            // Each channel element replaces the pay and service-info objects with new ones; ts is
            // also multiplied by 1000.
            BoxPlayInfo.DataBean.ProgramBean.PayBean payBean = new BoxPlayInfo.DataBean.ProgramBean.PayBean();
            payBean.setPt(ParseUtil.parseInt(attributes.getValue("pt")));
            payBean.setFd(ParseUtil.parseInt(attributes.getValue("fd")));
            playInfo.getData().getProgram().setPay(payBean);

            BoxPlayInfo.ServiceInfoBean serviceInfo = new BoxPlayInfo.ServiceInfoBean();
            serviceInfo.setTs(ParseUtil.parseLong(attributes.getValue("ts"))*1000);
            playInfo.setServiceInfo(serviceInfo);
        }
    else if("point".equalsIgnoreCase(localName)) {
            //点播标记打点信息
        }
    else if(null!=currentTag&&"point".equalsIgnoreCase(currentTag)&&"item".equalsIgnoreCase(localName)) {
            BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean pointItem = new BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean();
            pointItem.setType(ParseUtil.parseInt(attributes.getValue("type")));
            pointItem.setTime(ParseUtil.parseLong(attributes.getValue("time")));
            pointItem.setTitle(attributes.getValue("title"));
            if(playInfo.getData().getProgram().getMedia().getPoint()!=null) {
                playInfo.getData().getProgram().getMedia().getPoint().add(pointItem);
            }
        }
    else if("file".equalsIgnoreCase(localName)) {
            //vod节点

        }
    else if(null!=currentTag&&"file".equalsIgnoreCase(currentTag)&&"item".equalsIgnoreCase(localName)) {
            //video list
            BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean boxItem = new BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean();
            boxItem.setBitrate(ParseUtil.parseInt(attributes.getValue("bitrate")));
            boxItem.setFt(ParseUtil.parseInt(attributes.getValue("ft")));
            boxItem.setRid(attributes.getValue("rid"));
            boxItem.setWatch(ParseUtil.parseInt(attributes.getValue("watch")));
            boxItem.setWidth(ParseUtil.parseInt(attributes.getValue("width")));
            boxItem.setHeight(ParseUtil.parseInt(attributes.getValue("height")));
            boxItem.setVip(ParseUtil.parseInt(attributes.getValue("vip")));
            boxItem.setFileSize(ParseUtil.parseInt(attributes.getValue("filesize")));
            boxItem.setFormat(attributes.getValue("format"));
            boxItem.setDrm(ParseUtil.parseInt(attributes.getValue("drm")));
            boxItem.setToken(attributes.getValue("token"));
            // Filtering runs after the item is filled but before it is added. With allowedFt
            // "0,1,2", ft "1" is kept and ft "3" is dropped. Because contains is a substring test,
            // allowedFt "12" also keeps ft "1". A missing or empty ft skips both the filter and
            // the label.
            if(!TextUtils.isEmpty(attributes.getValue("ft"))) {
                if(!TextUtils.isEmpty(allowedFt)){
                    if(!allowedFt.contains(attributes.getValue("ft"))){
                        // Returning here also skips the textBuffer reset and the currentTag update
                        // at the end of this method.
                        return;
                    }
                }
                // Only ft 0 to 3 get a display name; any other value leaves the name unset.
                if(attributes.getValue("ft").equals("0")){
                    boxItem.setFtn("标清");
                }else if(attributes.getValue("ft").equals("1")){
                    boxItem.setFtn("高清");
                }else if(attributes.getValue("ft").equals("2")){
                    boxItem.setFtn("超清");
                }else if(attributes.getValue("ft").equals("3")){
                    boxItem.setFtn("蓝光");
                }
            }
            playInfo.getData().getProgram().getMedia().getResourceInfo().getItem().add(boxItem);
        }
    else if("stream".equalsIgnoreCase(localName)) {
            //直播，节点信息
        }
    else if(null!=currentTag&&"stream".equalsIgnoreCase(currentTag)&&"item".equalsIgnoreCase(localName)) {
            //streamList
            BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean boxItem = new BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean();
            // Stream items share the resource list with file items but read fewer attributes and
            // get no ft filter or display name.
            boxItem.setBitrate(ParseUtil.parseInt(attributes.getValue("bitrate")));
            boxItem.setFt(ParseUtil.parseInt(attributes.getValue("ft")));
            boxItem.setRid(attributes.getValue("rid"));
            boxItem.setWatch(ParseUtil.parseInt(attributes.getValue("watch")));
            boxItem.setWidth(ParseUtil.parseInt(attributes.getValue("width")));
            boxItem.setHeight(ParseUtil.parseInt(attributes.getValue("height")));
            boxItem.setVip(ParseUtil.parseInt(attributes.getValue("vip")));
            boxItem.setFileSize(ParseUtil.parseInt(attributes.getValue("filesize")));
            boxItem.setFormat(attributes.getValue("format"));
            playInfo.getData().getProgram().getMedia().getResourceInfo().getItem().add(boxItem);
        }
    else if("dt".equalsIgnoreCase(localName)) {
            //分发节点
            currentDt = new BoxPlayInfo.DataBean.ProgramBean.MediaBean.DtBean();
            playInfo.getData().getProgram().getMedia().getDtList().add(currentDt);
        }
    else if("logo".equalsIgnoreCase(localName)){
            // 水印信息
            playInfo.getData().getProgram().getLogo().setAlign(attributes.getValue("align"));
            playInfo.getData().getProgram().getLogo().setAx(attributes.getValue("ax"));
            playInfo.getData().getProgram().getLogo().setAy(attributes.getValue("ay"));
            playInfo.getData().getProgram().getLogo().setWidth(attributes.getValue("width"));
        }else if("logo".equalsIgnoreCase(currentTag)&&"url".equalsIgnoreCase(localName)){
            // Overwritten at every url start under logo, so an absent ext resets it to null for
            // this url.
            logoExt = attributes.getValue("ext");
    }

        textBuffer = new StringBuilder();
        // Only these names change currentTag. drag, e, lang and itemList have no item branch, so
        // items under them match no branch until another listed container starts.
        if("file".equalsIgnoreCase(localName)||"channel".equalsIgnoreCase(localName)
                ||"dt".equalsIgnoreCase(localName)||"drag".equalsIgnoreCase(localName)
                ||"stream".equalsIgnoreCase(localName)||"point".equalsIgnoreCase(localName)
                ||"logo".equalsIgnoreCase(localName)||"drag".equalsIgnoreCase(localName)
                ||"e".equalsIgnoreCase(localName)||"lang".equalsIgnoreCase(localName)||"itemList".equalsIgnoreCase(localName)){
            currentTag = localName;
        }
    }
}
