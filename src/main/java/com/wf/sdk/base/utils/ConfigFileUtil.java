/*
 * Loads configuration from three sources: text or properties files under assets, a properties file
 * under META-INF on the class path, and meta-data entries in the app manifest. The properties
 * readers load with java.util.Properties and copy trimmed names and values into a HashMap. Every
 * reader closes its streams in a finally block and catches its own failures, returning null for
 * files and "" for meta-data.
 */
package com.wf.sdk.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.wf.sdk.base.utils.file.CloseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置信息读取
 */
public class ConfigFileUtil {

    private static final String TAG = ConfigFileUtil.class.getSimpleName();

    /**
     * 读取 assets 下文件的内容
     */
    public static String getAssetConfigs(Context context, String filename) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open(filename));
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks and nothing is added back, so a file with lines "a" and
            // "b" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the BufferedReader first and then the reader it wraps.
            CloseUtils.close(bufferedReader);
            CloseUtils.close(inputStreamReader);
        }
    }

    /**
     * 读取 assets 下的 properties 配置信息
     */
    public static Map<String, String> getAssetPropConfig(Context context, String filename) {
        Properties convertProperties;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open(filename));
            bufferedReader = new BufferedReader(inputStreamReader);
            convertProperties = new Properties();
            convertProperties.load(bufferedReader);
            HashMap<String, String> resultMap = new HashMap<>(30);
            for (Object key : convertProperties.stringPropertyNames()) {
                String name = key.toString().trim();
                String value = convertProperties.getProperty(name).trim();
                // If two names become equal after trimming, the first one met in the set's
                // iteration order is kept.
                if (!resultMap.containsKey(name)) {
                    resultMap.put(name, value);
                }
            }
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so null means the asset was missing or could not be
        // parsed, while an empty file gives an empty map.
        return null;
    }

    /**
     * 读取 META-INF 下的 properties 配置信息
     */
    public static Map<String, String> getMetaInfoPropConfig(Context context, String filename) {
        // Looks up the file through this class's class loader, so it must be packaged under
        // META-INF on the class path. A missing file returns null before any stream is opened.
        URL resource = ConfigFileUtil.class.getClassLoader().getResource("META-INF/" + filename);
        if (resource != null) {
            LogUtil.iT(TAG, "read META-INF/" + filename);
        } else {
            return null;
        }
        Properties convertProperties;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            // resource.getContent() must return an InputStream for this cast to succeed. Otherwise
            // the ClassCastException is caught and the method returns null.
            inputStreamReader = new InputStreamReader((InputStream) resource.getContent());
            bufferedReader = new BufferedReader(inputStreamReader);
            convertProperties = new Properties();
            convertProperties.load(bufferedReader);
            HashMap<String, String> resultMap = new HashMap<>(30);
            for (Object key : convertProperties.stringPropertyNames()) {
                String name = key.toString().trim();
                String value = convertProperties.getProperty(name).trim();
                if (!resultMap.containsKey(name)) {
                    resultMap.put(name, value);
                }
            }
            return resultMap;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            CloseUtils.close(bufferedReader);
            CloseUtils.close(inputStreamReader);
        }
        return null;
    }

    /**
     * 读取 AndroidManifest 中的 meta-data
     */
    public static String getMetaData(Context context, String params) {
        String tag = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return tag;
            }
            ApplicationInfo ai = pm
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null && ai.metaData.containsKey(params)) {
                // Appending "" turns any stored type into text, so an integer value of 5 becomes
                // "5". A missing key or missing meta-data leaves the result as "".
                tag = ai.metaData.get(params) + "";
            }
            return tag;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
