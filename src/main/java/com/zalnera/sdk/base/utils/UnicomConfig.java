/*
 * Reads two stored server responses from the app's private files and a small SharedPreferences
 * store, and serves their fields through static getters. The parse-content file is parsed once by
 * loadParseContent and then kept in a static cache. getWapurl rereads and reparses the wap-url
 * file on every call. Phone number, channel and order state live in the "unicom" preferences, and
 * a getter whose read throws clears the key it read. isBuy combines the network type with those
 * preferences, and UnicomParam gathers values from both files into a query-string fragment.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class UnicomConfig 
{
    /**
     * One preferences file, opened in private mode, holds all three keys below and is shared by
     * every getter and setter here.
     */
    private static final String prefsName = "unicom";

    private static final String mobKey = "mob";
    private static final String orderKey = "order";
    private static final String mobChannelKey = "mob_channel";
    
    /**
     * Context.openFileInput resolves both names inside the app's private files directory; nothing
     * in this class writes them.
     */
    private static final String wapUrlFile = "unicom_wapurl.txt";
    private static final String parseContentFile = "unicom_parsecontent.txt";
    
    /**
     * Keeps the first successfully parsed parse-content result for the life of the process. A null
     * parse is never stored, so a missing or empty file is retried on the next call, and nothing
     * shown clears the cache once it is set.
     */
    private static UnicomParseContentResult parseContentCache;
    
    /**
     * Returns the cache if it is set. Otherwise it reads the whole file byte by byte into memory,
     * decodes it with the platform default charset and parses it. Any failure, including a missing
     * file, is logged and gives null.
     */
    private static UnicomParseContentResult loadParseContent(Context context)
    {
        if (parseContentCache != null)
        {
            return parseContentCache;
        }
        
        try
        {
            FileInputStream fis = context.openFileInput(parseContentFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int s = 0;
            while ((s = fis.read()) != -1)
            {
                baos.write(s);
            }
            
            String response = baos.toString();
            fis.close();
            baos.close();
            
            // Assigns and returns in one step; when parseContentResponse returns null, the cache
            // stays null.
            return (parseContentCache = parseContentResponse(response));
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
        }
        
        return null;
    }
    
    /**
     * Builds a UnicomWapUrlResult from a JSON object string, or returns null for a null or empty
     * string or one that isn't a JSON object. Missing top-level ints become 0 through
     * getIntFromJson, except subcribe, which falls back to SUBCRIBE_YES. Example:
     * {"result":1,"from":99} gives result 1, from 99, step 0, subcribe 1, userhost null, and no
     * data, backInfo or free.
     */
    private static UnicomWapUrlResult parseWapUrlResponse(String resopnse)
    {
        if (!TextUtils.isEmpty(resopnse))
        {
            UnicomWapUrlResult result = new UnicomWapUrlResult();
            try
            {
                JSONObject o = new JSONObject(resopnse);
                
                result.result = getIntFromJson(o, "result");
                result.step = getIntFromJson(o, "step");
                result.from = getIntFromJson(o, "from");
                result.subcribe = getIntFromJson(o, "subcribe", UnicomConstants.SUBCRIBE_YES);
                result.userhost = getStringFromJson(o, "userhost");
                result.netmob = getIntFromJson(o, "netmob");

                // If "data", "getparameter" or "postparameter" exists but isn't an object,
                // getJSONObject throws into the outer catch and the whole result becomes null.
                if (o.has("data"))
                {
                    JSONObject data = o.getJSONObject("data");
                    result.data = new UnicomWapUrlResult.Data();
                    result.data.url = getStringFromJson(data, "url");
                    if (data.has("getparameter"))
                    {
                        JSONObject getparameter = data.getJSONObject("getparameter");
                        Iterator<?> keys = getparameter.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            // Entries go into the Bundle that Data creates at construction, so
                            // putString needs no null check.
                            result.data.getparameter.putString(key, getparameter.getString(key));
                        }
                    }
                    if (data.has("postparameter"))
                    {
                        JSONObject postparameter = data.getJSONObject("postparameter");
                        Iterator<?> keys = postparameter.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            result.data.postparameter.putString(key, postparameter.getString(key));
                        }
                    }
                    result.data.parseurl = getStringFromJson(data, "parseurl");
                }
                
                if (o.has("backinfo"))
                {
                    JSONObject backOrder = o.getJSONObject("backinfo");
                    result.backInfo = new UnicomWapUrlResult.BackInfo();
                    result.backInfo.url = getStringFromJson(backOrder, "url");
                    result.backInfo.cancelurl =getStringFromJson(backOrder, "cancelurl");
                    result.backInfo.submiturl = getStringFromJson(backOrder, "submiturl");
                }
                
                // The free block has its own try so that a malformed free object leaves only
                // result.free null instead of voiding the rest. Free is attached only after both
                // open and ip are read, so it is never half-filled.
                try
                {
                    if (o.has("free"))
                    {
                        JSONObject free = o.getJSONObject("free");
                        int open = free.getInt("open");
                        String ip = free.getString("ip");
                    
                        UnicomWapUrlResult.Free f = new UnicomWapUrlResult.Free();
                        result.free = f;
                        
                        f.open = open;
                        f.ip = ip;
                    }
                }
                catch (Exception e)
                {
                    LogUtils.error(String.valueOf(e));
                }
                
                
                return result;
            }
            catch (Exception e)
            {
                LogUtils.error(e.toString());
            }
        }
        
        return null;
    }
    
    /**
     * commit writes synchronously, so the key is removed on disk before the caller goes on;
     * failures are only logged.
     */
    private static void removePreference(Context context, String key)
    {
        try
        {
            SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = p.edit();
            edit.remove(key);
            edit.commit();
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
        }
    }
    
    /**
     * Uses 0 as the fallback, so callers can't tell a missing key from a stored 0.
     */
    public static int getIntFromJson(JSONObject json, String name)
    {
        return getIntFromJson(json, name, 0);
    }
    
    /**
     * Returns the named int, or val when the key is missing or can't be read as an int, logging
     * each miss. Example: for {"step":"x"}, getIntFromJson(o, "step", 5) logs the error and
     * returns 5.
     */
    public static int getIntFromJson(JSONObject json, String name, int val)
    {
        try
        {
            return json.getInt(name);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString());
        }
        
        return val;
    }
    
    /**
     * Returns null instead of throwing when the key is absent, so any string field of a parsed
     * result may be null.
     */
    public static String getStringFromJson(JSONObject json, String name)
    {
        try
        {
            return json.getString(name);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString());
        }
        
        return null;
    }
    
    /**
     * Rereads the wap-url file on each call. It returns 0, the value of FROM_UNKNOWN, when the
     * file is missing or can't be parsed.
     */
    public static int getUnicomFrom(Context context)
    {
        UnicomWapUrlResult result = getWapurl(context);
        if (result != null)
        {
            return result.from;
        }
        
        return 0;
    }
    
    /**
     * SharedPreferences.getString throws ClassCastException when the key holds another type. The
     * catch then deletes the key, so later reads return null instead of failing again.
     */
    public static String getUnicomNumber(Context context)
    {
        try
        {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            
            return preferences.getString(mobKey, null);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
            removePreference(context, mobKey);
        }
        
        return null;
    }
    
    /**
     * Same recovery as getUnicomNumber, applied to the channel key.
     */
    public static String getUnicomNumberChannel(Context context)
    {
        try
        {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            
            return preferences.getString(mobChannelKey, null);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
            removePreference(context, mobChannelKey);
        }
        
        return null;
    }
    
    /**
     * Returns ORDER_UNKNOWN (-1) when nothing is stored. The catch path also returns -1, so a
     * failed read looks the same as an unset order.
     */
    public static int getUnicomOrder(Context context)
    {
        try
        {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            
            return preferences.getInt(orderKey, UnicomConstants.ORDER_UNKNOWN);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
            removePreference(context, orderKey);
        }
        
        return -1;
    }
    
    /**
     * This getter and the ones for portalid, spid, spkey and unicomlb share loadParseContent's
     * cache. After the first successful parse they read no files. They return null while the file
     * is missing or unparsable, or when it has no data object.
     */
    public static String getUnicomPid(Context context)
    {
        UnicomParseContentResult result = loadParseContent(context);
        if (result != null && result.data != null)
        {
            return result.data.pid;
        }
        
        return null;
    }
    
    public static String getUnicomPortalid(Context context)
    {
        UnicomParseContentResult result = loadParseContent(context);
        if (result != null && result.data != null)
        {
            return result.data.portalid;
        }
        
        return null;
    }
    
    public static String getUnicomSpid(Context context)
    {
        UnicomParseContentResult result = loadParseContent(context);
        if (result != null && result.data != null)
        {
            return result.data.spid;
        }
        
        return null;
    }
    
    public static String getUnicomSpkey(Context context)
    {
        UnicomParseContentResult result = loadParseContent(context);
        if (result != null && result.data != null)
        {
            return result.data.spkey;
        }
        
        return null;
    }
    
    /**
     * Returns the top-level userhost of the wap-url result, not the data.userhost field of the
     * parse-content result.
     */
    public static String getUnicomUserhost(Context context)
    {
        UnicomWapUrlResult result = getWapurl(context);
        if (result != null)
        {
            return result.userhost;
        }
        
        return null;
    }
    
    /**
     * Returns the unicomlb string from the parse-content data, which UnicomParam sends as if5x.
     * UnicomConstants.getUnicomlb instead picks a fixed address from the from code.
     */
    public static String getUnicomlb(Context context)
    {
        UnicomParseContentResult result = loadParseContent(context);
        if (result != null && result.data != null)
        {
            return result.data.unicomlb;
        }
        
        return null;
    }
    
    /**
     * Reads and parses the file on every call without caching, so each caller sees the file's
     * current contents. It returns null on any failure, including a missing file.
     */
    public static UnicomWapUrlResult getWapurl(Context context)
    {
        try
        {
            FileInputStream fis = context.openFileInput(wapUrlFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int s = 0;
            while ((s = fis.read()) != -1)
            {
                baos.write(s);
            }
            
            String response = baos.toString();
            fis.close();
            baos.close();
            
            return parseWapUrlResponse(response);
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
        }
        
        return null;
    }
    
    /**
     * True only when the device isn't on Wi-Fi, a phone number is stored, and the stored order is
     * ORDER_YES (1) or ORDER_NO_NEXT (2). Example: with a number stored, order 0 or the default -1
     * still gives false.
     */
    public static boolean isBuy(Context context)
    {
        if (NetworkUtils.isWifiNetwork(context))
        {
            return false;
        }
        
        if (TextUtils.isEmpty(getUnicomNumber(context)))
        {
            return false;
        }
        
        return (getUnicomOrder(context) == UnicomConstants.ORDER_YES || getUnicomOrder(context) == UnicomConstants.ORDER_NO_NEXT) ? true : false;
    }
    
    /**
     * Parses like parseWapUrlResponse, with missing ints as 0 and missing strings as null, except
     * that data.order falls back to ORDER_UNKNOWN. The raw string goes into jsonString only on
     * success. A null, empty or non-object string, or a data, orderinfo, cancelinfo or parameter
     * value that isn't an object, gives null.
     */
    public static UnicomParseContentResult parseContentResponse(String resopnse)
    {
        if (!TextUtils.isEmpty(resopnse))
        {
            UnicomParseContentResult result = new UnicomParseContentResult();
            try
            {
                JSONObject o = new JSONObject(resopnse);
                
                result.result = getIntFromJson(o, "result");
                result.step = getIntFromJson(o, "step");
                result.from = getIntFromJson(o, "from");
                result.action = getIntFromJson(o, "action");
                result.description = getStringFromJson(o, "description");
                result.desSimple = getStringFromJson(o, "desSimple");
                result.originType = getIntFromJson(o, "originType");

                if (o.has("data"))
                {
                    JSONObject data = o.getJSONObject("data");
                    result.data = new UnicomParseContentResult.Data();
                    result.data.mobile = getStringFromJson(data, "mobile");
                    result.data.order = getIntFromJson(data, "order", UnicomConstants.ORDER_UNKNOWN);
                    result.data.unicomlb = getStringFromJson(data, "unicomlb");
                    result.data.url = getStringFromJson(data, "url");
                    if (data.has("getparameter"))
                    {
                        JSONObject getparameter = data.getJSONObject("getparameter");
                        Iterator<?> keys = getparameter.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            result.data.getparameter.putString(key, getparameter.getString(key));
                        }
                    }
                    if (data.has("postparameter"))
                    {
                        JSONObject postparameter = data.getJSONObject("postparameter");
                        Iterator<?> keys = postparameter.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            result.data.postparameter.putString(key, postparameter.getString(key));
                        }
                    }
                    result.data.parseurl = getStringFromJson(data, "parseurl");
                    result.data.userhost = getStringFromJson(data, "userhost");
                    result.data.spid = getStringFromJson(data, "spid");
                    result.data.pid = getStringFromJson(data, "pid");
                    result.data.portalid = getStringFromJson(data, "portalid");
                    result.data.spkey = getStringFromJson(data, "spkey");
                }

                if (o.has("orderinfo"))
                {
                    JSONObject createOrder = o.getJSONObject("orderinfo");
                    result.orderInfo = new UnicomParseContentResult.OrderInfo();
                    result.orderInfo.url = getStringFromJson(createOrder, "url");
                    result.orderInfo.successurl = getStringFromJson(createOrder, "successurl");
                    result.orderInfo.submiturl = getStringFromJson(createOrder, "submiturl");
                    result.orderInfo.cancelurl = getStringFromJson(createOrder, "cancelurl");
                }

                if (o.has("cancelinfo"))
                {
                    JSONObject cancelinfo = o.getJSONObject("cancelinfo");
                    result.cancelInfo = new UnicomParseContentResult.CancelInfo();
                    result.cancelInfo.url = getStringFromJson(cancelinfo, "url");
                    result.cancelInfo.successurl = getStringFromJson(cancelinfo, "successurl");
                    result.cancelInfo.submiturl = getStringFromJson(cancelinfo, "submiturl");
                    result.cancelInfo.cancelurl = getStringFromJson(cancelinfo, "cancelurl");
                }
                
                result.jsonString = resopnse;
                return result;
            }
            catch (Exception e)
            {
                LogUtils.error(e.toString());
            }
        }
        
        return null;
    }
    
    /**
     * Writes number and channel in one commit so both change together; on failure only the number
     * key is removed.
     */
    public static void setUnicomNumberChannel(Context context, String mob, String channel)
    {
        try
        {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(mobKey, mob);
            edit.putString(mobChannelKey, channel);
            edit.commit();
        }
        catch (Exception e)
        {
            LogUtils.error(e.toString(), e);
            removePreference(context, mobKey);
        }
    }
    
    
    /**
     * 联通读if5x时必须带的参数.
     */
    public static class UnicomParam
    {
        /**
         * Takes a snapshot of every value at construction. unicomLb, spid, pid, portalId and enKey
         * come from the cached parse-content result, telephoneNumber from preferences, userIp from
         * the wap-url file, and preview from UnicomConstants. Later changes to those sources don't
         * reach an existing instance.
         */
        public UnicomParam(Context context, String seekTime, String type)
        {
            this.seekTime = seekTime;
            this.unicomLb = UnicomConfig.getUnicomlb(context);
            this.telephoneNumber = UnicomConfig.getUnicomNumber(context);
            this.userIp = UnicomConfig.getUnicomUserhost(context);
            this.spid = UnicomConfig.getUnicomSpid(context);
            this.pid = UnicomConfig.getUnicomPid(context);
            this.preview = UnicomConstants.getPreview(context);
            this.portalId = UnicomConfig.getUnicomPortalid(context);
            this.svcType = type;
            this.enKey = UnicomConfig.getUnicomSpkey(context);
        }
     
        private String seekTime;
        private String telephoneNumber;
        private String unicomLb;
        private String userIp;
        private String spid;
        private String pid;
        private String portalId;
        private String preview;
        private String svcType;
        private String enKey;
        /**
         * toString adds the unicomBackupIP pair only when this is non-null.
         */
        private String backupIp = null;
        
        @Override
        public String toString()
        {
            // Builds a fragment that starts with '&', to be appended after an existing query. Only
            // backupIp, seekTime and svcType are skipped when null; other null fields appear as
            // the text null, and no value is URL-encoded. Example: seekTime "30" with svcType null
            // gives "&seekTime=30&if5x=…&enkey=…" with no svctp pair.
            StringBuilder builder = new StringBuilder();
            if (backupIp != null)
                builder.append("&unicomBackupIP=" + backupIp);
            if (seekTime != null)
                builder.append("&seekTime=" + seekTime);
            builder.append("&if5x=" + unicomLb);
            builder.append("&telephoneNumber=" + telephoneNumber);
            builder.append("&userip=" + userIp);
            builder.append("&spid=" + spid);
            builder.append("&pid=" + pid);
            builder.append("&preview=" + preview);
            builder.append("&portalid=" + portalId);
            if (svcType != null)
                builder.append("&svctp=" + svcType);
            builder.append("&enkey=" + enKey);
            return builder.toString();
        }
    }
}
