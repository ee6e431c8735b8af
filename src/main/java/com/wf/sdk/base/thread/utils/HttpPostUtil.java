/*
 * Sends POST requests over HttpURLConnection and turns replies into JSONObjects. postBackJson
 * encrypts the payload with EncryptUtil using the RequestHeader, posts it with the header map, and
 * decrypts the reply unless it already contains the description key, then parses it. post
 * configures and connects the connection through setHttpUrlConnection and reads the body only on
 * HTTP 200. Failures become null or a synthetic object from getDefaultJsonObj holding code,
 * description and tips.
 */
package com.wf.sdk.base.thread.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.model.RequestHeader;
import com.wf.sdk.base.thread.protect.AppProtect;
import com.wf.sdk.base.utils.EncryptUtil;
import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.file.CloseUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostUtil {
    private static final String TAG = HttpPostUtil.class.getSimpleName();
    /**
     * Also serves as a marker: any reply containing this text anywhere is treated as plain JSON,
     * and synthetic errors store their message under it.
     */
    public static final String DEFAULT_RESPONSE_KEY = "description";
    public static final String DEFAULT_TIPS_KEY = "tips";
    /**
     * 10 * 1000 = 10000 ms for both connect and read.
     */
    private static final int CONNECTION_TIME_OUT = 10 * 1000;//连接超时，10s
    private static final int READ_TIME_OUT = 10 * 1000;//读取超时，10s

    /**
     * Returns null for a URL not starting with "http", a malformed URL or any IOException, and a
     * synthetic JSON string for a non-200 code. Otherwise it returns the body.
     */
    public static String post(String url, String data, Map<String, Object> headMap) {
        if(!isUrlCorrect(url)){
            return null;
        }
        String result = null;
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        BufferedReader buffer = null;
        OutputStreamWriter out = null;
        StringBuilder resultBuffer = new StringBuilder();
        try {
            LogUtil.iT(TAG, "request-url:" + url + " ,request-data:" + data);
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            // The header is added only when AppProtect covers the URL, and the signature covers
            // the already encrypted data. It must be set before setHttpUrlConnection connects,
            // because request properties cannot change on a connected HttpURLConnection.
            if (AppProtect.getInstance().supportProtect(url)) {
                connection.setRequestProperty("wToken", AppProtect.getInstance().vmpSign(data));
            }
            setHttpUrlConnection(connection,headMap);
            // 写入数据data
            out = new OutputStreamWriter(
                    connection.getOutputStream());
            out.write(data);
            out.flush();
            out.close();
            // getResponseCode blocks until the response status arrives and then returns the cached
            // value on the later calls.
            LogUtil.iT(TAG, "request-url:" + url+" ,responseCode:"+connection.getResponseCode());
            String sCurrentLine;
            // 为输入创建BufferedReader
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                in = new InputStreamReader(connection.getInputStream());
                buffer = new BufferedReader(in,2048);
                // readLine drops line terminators, so a body "{\n\"a\":1}" is joined to
                // "{\"a\":1}".
                while ((sCurrentLine = buffer.readLine()) != null) {
                    resultBuffer.append(sCurrentLine);
                }
                connection.disconnect();
                result = resultBuffer.toString();
                LogUtil.iT(TAG, "request-url:" + url + " ,result:" + result);
            } else {
                // For example, a 500 reply yields
                // {"code":"500","description":"ResponseCode异常：500","tips":...}. Since it contains
                // the description key, postBackJson parses it without decrypting. Redirects are
                // not followed, so a 3xx also lands here.
                JSONObject defaultObj = getDefaultJsonObj(String.valueOf(connection.getResponseCode()),"ResponseCode异常："+connection.getResponseCode());
                return defaultObj.toString();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs for every exit, including the early returns; close failures are printed, not
            // rethrown.
            try {
                CloseUtils.close(in);
                CloseUtils.close(buffer);
                CloseUtils.close(out);
                if (connection != null) {
                    connection.disconnect();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }


    ///带JSONObject数据解析
    public static JSONObject postBackJson(String url, String data, RequestHeader headMap) {
        data = EncryptUtil.encryptData(url, data,headMap);
        LogUtil.iT(TAG, "request-url:" + url + " ;原始请求数据：" +  EncryptUtil.decryptData(url,data,headMap));
        LogUtil.iT(TAG, "header：" + headMap.getMap());
        String postResult = HttpPostUtil.post(url, data, headMap.getMap());
        LogUtil.iT(TAG, "post 响应：" + postResult);
        // A null from post, caused by a bad URL or an I/O error, is returned as null.
        if (TextUtils.isEmpty(postResult)) {
            return null;
        }
        // An encrypted body lacks the key and is decrypted, while synthetic error strings from
        // post carry it and skip decryption.
        if (!postResult.contains(DEFAULT_RESPONSE_KEY)) {
            postResult = EncryptUtil.decryptData(url, postResult, headMap);
            if (TextUtils.isEmpty(postResult)) {
                // Decryption that yields an empty string becomes code "-1".
                JSONObject defaultObj = getDefaultJsonObj("-1", "解密失败");

                return defaultObj;
            }
        }
        LogUtil.iT(TAG, "request-url:" + url + " ,res-result:" + postResult);
        JSONObject jsonObject = null;
        try {
            // A body that is not a JSON object is replaced by a code "-1" object instead of an
            // exception.
            jsonObject = new JSONObject(postResult);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject defaultObj = getDefaultJsonObj("-1", "server数据解析异常");
            return defaultObj;
        }
        return jsonObject;
    }



    /**
     * http请求配置
     *
     * @param connection
     * @throws IOException
     */
    private static void setHttpUrlConnection(HttpURLConnection connection,Map<String, Object> headMap) throws IOException {
        // Sets fixed headers first and then the caller's entries, which replace same-named
        // defaults because setRequestProperty overwrites; a null value is sent as the text "null".
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(CONNECTION_TIME_OUT);
        connection.setReadTimeout(READ_TIME_OUT);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept", "application/json;" +
                "charset=UTF-8");
        connection.setRequestProperty("Pragma", "no-cache");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Content-Type",
                "application/json;charset=UTF-8");
        // User-Agent is sent only when BaseLibManager holds a context.
        Context appContext = BaseLibManager.getInstance().getContext();
        if (appContext != null) {
            connection.setRequestProperty("User-Agent", getUAInfo(appContext));
        }
        for(Map.Entry<String,Object> kv : headMap.entrySet()){
            connection.setRequestProperty(kv.getKey(),String.valueOf(kv.getValue()));
        }
        connection.connect();

    }

    private static boolean isUrlCorrect(String url){
        if(url == null || !url.startsWith("http")){
            return false;
        }
        return true;
    }

    private static String getUAInfo(Context context) {
        String agent;
        // WebSettings.getDefaultUserAgent exists from API 17. Below that level, or when the call
        // throws, the http.agent system property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                agent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                agent = System.getProperty("http.agent");
            }
        } else {
            agent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = agent.length();
        for (int i = 0; i < length; i++) {
            char c = agent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 解析失败信息的默认Json数据
     *
     * @return
     */
    private static JSONObject getDefaultJsonObj(String errorCode,String errorDesc) {
        JSONObject defaultObj = null;
        try {
            defaultObj = new JSONObject();
            defaultObj.put("code", errorCode);
            defaultObj.put(DEFAULT_RESPONSE_KEY, errorDesc);
            defaultObj.put(DEFAULT_TIPS_KEY, "你的网络走丢啦，再试一次吧~");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultObj;
    }

}
