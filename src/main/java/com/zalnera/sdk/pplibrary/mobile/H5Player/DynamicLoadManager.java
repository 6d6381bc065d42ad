/*
 * Checks whether the plugin files listed in a locally stored configuration are already present on
 * disk for this device's CPU family. A lazily created singleton fixes the CPU family and a per-app
 * directory under the app's data path. isLocalExist reads the configuration file, picks the
 * dependencies entry for that family and the requested plugin type, and looks for each listed file
 * in that directory. deleteOldFile removes a plugin file from the same directory together with its
 * temp copy and zip twin.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicLoadManager {
    public static DynamicLoadManager instance;
    private String cpuArch ;
    private Context mContext;
    private static final String CONFIG_CENTER_FILENAME = "configcenter.txt";
    public static final String TEMP  = ".temp";
    public static final String CPU_ARM = "arm";
    public static final String CPU_X86 = "x86";

    private DynamicLoadManager(Context mContext) {
        this.mContext = mContext;
        cpuArch = getCpuArch();
        // The field initializer that sets filePath to null runs before this constructor body, so
        // this value stands; e.g. package com.example.app on an ARM device gives
        // /data/data/com.example.app/arm.
        filePath = "/data/data/"+this.mContext.getPackageName()+"/"+cpuArch;
    }

    public static String getCpuArch() {
        String cpuArch = "arm";
        if (TextUtils.isEmpty(Build.CPU_ABI)) {
            return cpuArch;
        }
        // Any ABI whose name contains arm, such as arm64-v8a, maps to arm; every other non-empty
        // ABI is treated as x86, and an empty one defaults to arm.
        cpuArch = Build.CPU_ABI.toLowerCase().contains("arm") ? CPU_ARM : CPU_X86;
        return cpuArch;
    }

    /**
     * The Context from the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized DynamicLoadManager getInstance(Context context){
        if (instance == null) {
            instance = new DynamicLoadManager(context);
        }
        return instance;
    }

    public String filePath = null;
    private void deleteOldFile(String fileName){
        File file = new File(filePath, fileName);

        if (file.exists()) {
            file.delete();
        }


        // The temp copy is named fileName plus .temp.pdd, e.g. foo.apk.temp.pdd.
        String lastCopyPath = filePath + "/" + fileName + TEMP+ ".pdd";
        File f1 = new File(lastCopyPath);
        if (f1.exists()) {
            f1.delete();
        }

        // For an APK the zip twin is removed too, e.g. foo.apk also deletes foo.zip, which matches
        // the name isLocalExist looks for.
        if(fileName.toLowerCase().endsWith(".apk")){
            File zipFile = new File(filePath + "/"+ fileName.substring(0,fileName.lastIndexOf(".")) +".zip");
            if(zipFile.exists()){
                zipFile.delete();
            }
        }
    }

    /**
     * Each constant's string is the key looked up inside the per-CPU dependencies object.
     */
    public enum PluginType{
        CLOUD("cloud"),
        P2PSDK("p2psdk"),
        GAMECENTER("gamecenter"),
        PPKUAICHUAN("ppkuaichuan");


        String type;
        PluginType(String type){
            this.type = type;
        }
        String getType(){
            return type;
        }
    }

    /**
     * Reads configcenter.txt from the app's private files and returns the dependencies object only
     * when resultcode is 1 and configvalue is a non-empty JSON string that contains dependencies;
     * an empty file, any other code, or any read or parse error yields null.
     */
    private JSONObject getJsonObject(Context context){
        FileInputStream is = null;
        BufferedInputStream bis = null;
        try {
            is = context.openFileInput(CONFIG_CENTER_FILENAME);
            bis = new BufferedInputStream(is);
            StringBuffer result = new StringBuffer();
            byte buffer[] = new byte[512];
            int readByte = 0;
            while ((readByte = bis.read(buffer)) != -1) {
                String chunk = new String(buffer, 0, readByte);
                result.append(chunk);
            }
            String confString = result.toString();
            if (TextUtils.isEmpty(confString)) {
                return null;
            }
            JSONObject response = new JSONObject(confString);

            int resultCode = response.optInt("resultcode");
            if (1 == resultCode) {
                String configValue = response.optString("configvalue");
                if (!TextUtils.isEmpty(configValue)) {
                    JSONObject config = new JSONObject(configValue);
                    if (config.has("dependencies")) {
                        return config.getJSONObject("dependencies");
                    }
                }
            }

        } catch (Exception e){

        } finally {
            try{
                if (is != null)
                    is.close();
            } catch (Exception e) {}
            try{
                if (bis != null)
                    bis.close();
            } catch (Exception e) {}
        }
        return null;
    }

    /**
     * Returns true only if the dependencies hold this CPU family and the plugin type's array, and
     * every entry has a link whose file exists under filePath; a missing link or missing file
     * returns false at once.
     */
    public boolean isLocalExist(PluginType type){

        try{
            JSONObject dependencies = null;
            dependencies = getJsonObject(mContext);
            if (dependencies == null) return false;

            if(dependencies.has(cpuArch)) {
                dependencies = dependencies.getJSONObject(cpuArch);
                JSONArray jsonArray = dependencies.optJSONArray(type.getType());
                if(jsonArray != null){
                    int size = jsonArray.length();
                    int count = 0;
                    for(int i = 0; i < size; i ++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(jsonObject != null){
                            String link = jsonObject.optString("link");
                            if(TextUtils.isEmpty(link)){
                                return false;
                            }
                            int index = link.lastIndexOf("/");
                            // The file name is the part after the last slash, e.g. a link ending
                            // in /lib/foo.apk gives foo.apk, which then becomes foo.zip.
                            String fileName = link.substring(index + 1);
                            if(fileName.toLowerCase().endsWith(".apk")){
                                fileName = fileName.substring(0, fileName.lastIndexOf(".")) +".zip";
                            }
                            File file = new File(filePath, fileName);
                            if (!file.exists()) {
                                return false;
                            }
                            count ++;
                        }
                    }
                    // A null entry is skipped without being counted, so it makes the check fail;
                    // an empty array gives 0 == 0 and returns true.
                    if(count == size) return true;
                }
            }
        }catch (Exception e){
            // A JSON error is logged with an empty tag and the method falls through to false.
            android.util.Log.e("",""+e);
        }
        return false;
    }

}
