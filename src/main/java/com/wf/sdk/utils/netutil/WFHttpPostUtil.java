/*
 * Sends HTTP POST requests over HttpURLConnection and turns the outcome into either a status code
 * or a JSONObject. Each public method checks the URL prefix, opens a connection and configures it
 * through one of the setHttpURLConnection overloads, which also connect. It then writes the body
 * and reads the status; the JSON methods also read the whole body and parse it. A malformed URL or
 * an I/O failure yields -1 or null. In the status methods a non-200 answer also gives -1, while
 * the JSON methods answer a non-200 status or an unparsable body with a synthesized error object
 * whose resultCode is -1.
 */
package com.wf.sdk.utils.netutil;

import android.content.Context;

import com.wf.sdk.base.utils.file.CloseUtils;
import com.wf.sdk.obj.WFRequestBean;
import com.wf.sdk.utils.WFLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no mutable state; each call opens and disconnects its own connection.
 */
public class WFHttpPostUtil {
    private static final String TAG = WFHttpPostUtil.class.getSimpleName();
    //连接超时时间
    private static final int CONNECTION_TIME_OUT = 8 * 1000;
    //读取超时时间
    private static final int READ_TIME_OUT = 8 * 1000;
    //XML内容类型
    public static final String Content_Type_XML = "application/xml; charset=UTF-8";

    /**
     * 初始化httpUrlConnection
     *
     * @param httpUrlConnection
     */
    private static void setHttpURLConnection(HttpURLConnection httpUrlConnection) {
        // All setters run before connect() because HttpURLConnection rejects request properties
        // once connected. ProtocolException and IOException are only printed, so the caller
        // carries on even if connecting failed here.
        try {
            //需要写入http正文，因此需要设为true, 默认情况下是false;
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            //设置连接超时时间
            httpUrlConnection.setConnectTimeout(CONNECTION_TIME_OUT);
            //设置从主机读取数据超时
            httpUrlConnection.setReadTimeout(READ_TIME_OUT);
            //Post 请求不能使用缓存
            httpUrlConnection.setUseCaches(false);
            // Redirects are not followed, so a 3xx answer reaches callers as a non-200 status and
            // takes their error path.
            httpUrlConnection.setInstanceFollowRedirects(false);
            httpUrlConnection.setRequestProperty("Accept", "application/json;charset=UTF-8");
            httpUrlConnection.setRequestProperty("Pragma", "no-cache");
            httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
            httpUrlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Opens the connection here; callers then write the body straight to getOutputStream.
            httpUrlConnection.connect();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same settings as the default overload, but time, in milliseconds, is used for both the
     * connect and read timeouts; HttpURLConnection treats 0 as no timeout.
     */
    private static void setHttpURLConnection(HttpURLConnection httpUrlConnection,int time) {
        try {
            //需要写入http正文，因此需要设为true, 默认情况下是false;
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            //设置连接超时时间
            httpUrlConnection.setConnectTimeout(time);
            //设置从主机读取数据超时
            httpUrlConnection.setReadTimeout(time);
            //Post 请求不能使用缓存
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setInstanceFollowRedirects(false);
            httpUrlConnection.setRequestProperty("Accept", "application/json;charset=UTF-8");
            httpUrlConnection.setRequestProperty("Pragma", "no-cache");
            httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
            httpUrlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            httpUrlConnection.connect();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化httpUrlConnection
     *
     * @param httpUrlConnection
     */
    private static void setHttpURLConnection(HttpURLConnection httpUrlConnection, String requestType) {
        // This variant uses the same read timeout as the default variant.
        // Content-Type comes from the caller instead of JSON.
        try {
            //需要写入http正文，因此需要设为true, 默认情况下是false;
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setRequestMethod("POST");
            //设置连接超时时间
            httpUrlConnection.setConnectTimeout(CONNECTION_TIME_OUT);
            //设置从主机读取数据超时
            httpUrlConnection.setReadTimeout(READ_TIME_OUT);
            //Post 请求不能使用缓存
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setInstanceFollowRedirects(false);
            // Unlike the JSON overloads, any response type is accepted, and Content-Type comes
            // from requestType, for example Content_Type_XML.
            httpUrlConnection.setRequestProperty("Accept", "*/*");
            httpUrlConnection.setRequestProperty("Pragma", "no-cache");
            httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
            // addRequestProperty appends rather than replaces, but the connection is fresh, so
            // requestType is the only Content-Type sent.
            httpUrlConnection.addRequestProperty("Content-Type", requestType);
            httpUrlConnection.connect();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * http post方式，获取接口状态
     *
     * @param context
     * @param server_url
     * @param data
     * @return
     */
    public static int doHttpPostReturnStatus(Context context, String server_url, String data) {
        // Returns 0 only when the server answers 200; an invalid URL, any other status or an I/O
        // failure gives -1. The response body is never read.
        HttpURLConnection httpUrlConnection = null;
        try {
            // Rejected before any connection is opened, so this path has nothing to release.
            if (!isUrlCorrect(server_url)) {
                return -1;
            }

            URL url = new URL(server_url);
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            setHttpURLConnection(httpUrlConnection);

            // No charset is given, so the platform default is used; on Android that is UTF-8,
            // matching the declared Content-Type.
            OutputStreamWriter reqStream = new OutputStreamWriter(httpUrlConnection.getOutputStream());
            reqStream.write(data);

            reqStream.flush();

            // The body is closed before getResponseCode, which sends the request and waits for the
            // status line.
            reqStream.close();
            WFLogUtil.iT("uRLConnection.getResponseCode()", httpUrlConnection.getResponseCode());
            if (200 == httpUrlConnection.getResponseCode()) {
                httpUrlConnection.disconnect();
                return 0;
            } else {
                httpUrlConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on every exit, including the returns inside try, so the connection is released
            // even when writing fails.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        // Reached only when the status was not 200.
        return -1;
    }

    /**
     * http post方式，获取接口状态
     *
     * @param context
     * @param server_url
     * @param data
     * @return
     */
    public static int doHttpPostReturnStatus(Context context, String server_url, String data, String requestType) {
        // Same flow as the three-argument overload, except the headers come from the requestType
        // overload and the request body is logged.
        HttpURLConnection httpUrlConnection = null;
        try {
            if (!isUrlCorrect(server_url)) {
                return -1;
            }

            URL url = new URL(server_url);
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            setHttpURLConnection(httpUrlConnection, requestType);

            OutputStreamWriter reqStream = new OutputStreamWriter(httpUrlConnection.getOutputStream());
            reqStream.write(data);
            reqStream.flush();

            reqStream.close();
            WFLogUtil.iT("data", data);
            WFLogUtil.iT("uRLConnection.getResponseCode()", httpUrlConnection.getResponseCode());
            if (200 == httpUrlConnection.getResponseCode()) {
                httpUrlConnection.disconnect();
                return 0;
            } else {
                httpUrlConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return -1;
    }

    /**
     * http post方式请求json数据，解析JsonObject
     *
     * @param context
     * @param server_url 请求url
     * @param data       只支持json数据
     * @return JSONObject
     */
    public static JSONObject doHttpPostReturnJsonObjects(Context context, String server_url, String data) {
        // Returns null for an invalid URL or an I/O failure; otherwise it returns a JSONObject.
        // Callers can therefore tell a network failure (null) from a server or parse error, which
        // comes back as {resultCode:-1, errMsg}.
        if (!isUrlCorrect(server_url)) {
            return null;
        }

        JSONObject responseJSON = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        //写回url请求的结果
        StringBuilder response = new StringBuilder();
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(server_url);
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            setHttpURLConnection(httpUrlConnection);
            //写json数据流
            OutputStreamWriter requestStream = new OutputStreamWriter(httpUrlConnection.getOutputStream());
            requestStream.write(data);
            requestStream.flush();

            requestStream.close();
            WFLogUtil.iT("uRLConnection.getResponseCode()", httpUrlConnection.getResponseCode());
            if (200 == httpUrlConnection.getResponseCode()) {
                //读响应流
                isr = new InputStreamReader(httpUrlConnection.getInputStream());
                // Lines are appended without separators, so newlines in the body are dropped; JSON
                // parses the same without them.
                reader = new BufferedReader(isr, 2048);

                String line = reader.readLine();
                while (line != null) {
                    response.append(line);
                    line = reader.readLine();
                }
                // Throws JSONException when the body is not a JSON object, for example an array
                // such as "[1,2]", which leads to the 数据解析异常 result below.
                responseJSON = new JSONObject(response.toString());
                WFLogUtil.iT("responseJSON", responseJSON.toString());
                // The connection is disconnected here and again in the finally block on every path.
                httpUrlConnection.disconnect();
            } else {
                // E.g. a 404 returns {"resultCode":-1,"errMsg":"服务器异常"} without reading the body.
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                responseJSON.put("errMsg", "服务器异常");
            }

        } catch (JSONException e) {
            // Any JSONException from parsing or from the put calls ends here; the fallback object
            // replaces whatever was built so far.
            e.printStackTrace();
            try {
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                responseJSON.put("errMsg", "数据解析异常");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Close failures are printed and ignored so that the disconnect below still runs.
            try {
                if (isr != null) {
                    isr.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return responseJSON;
    }

    /**
     * http post方式请求json数据，解析JsonObject
     *
     * @param context
     * @param server_url 请求url
     * @param data       只支持json数据
     * @param time    超时时间
     * @return JSONObject
     */
    public static JSONObject doHttpPostReturnJsonObjects(Context context, String server_url, String data,
                                                         int time) {
        // Identical to the previous overload, except that time sets both timeouts and the log tag
        // includes the URL.
        if (!isUrlCorrect(server_url)) {
            return null;
        }

        JSONObject responseJSON = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        //写回url请求的结果
        StringBuilder response = new StringBuilder();
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(server_url);
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            setHttpURLConnection(httpUrlConnection, time);
            //写json数据流
            OutputStreamWriter requestStream = new OutputStreamWriter(httpUrlConnection.getOutputStream());
            requestStream.write(data);
            requestStream.flush();

            requestStream.close();
            WFLogUtil.iT("uRLConnection.getResponseCode()", httpUrlConnection.getResponseCode());
            if (200 == httpUrlConnection.getResponseCode()) {
                //读响应流
                isr = new InputStreamReader(httpUrlConnection.getInputStream());
                reader = new BufferedReader(isr, 2048);

                String line = reader.readLine();
                while (line != null) {
                    response.append(line);
                    line = reader.readLine();
                }
                responseJSON = new JSONObject(response.toString());
                WFLogUtil.iT(server_url + "； responseJSON", responseJSON.toString());
                httpUrlConnection.disconnect();
            } else {
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                responseJSON.put("errMsg", "服务器异常");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            try {
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                responseJSON.put("errMsg", "数据解析异常");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return responseJSON;
    }

    /**
     * http post方式请求json数据，解析JsonObject
     *
     * @param context
     * @return JSONObject
     */
    public static JSONObject doHttpPostReturnJsonObject(Context context, WFRequestBean dataBean) {
        // Builds the request from the bean, taking the URL from getUrl and the body from toJson.
        // Error objects carry the same failure under two key pairs, resultCode/errMsg and c/b;
        // e.g. a 500 gives resultCode -1, errMsg "网络异常code:500", c -1 and b equal to errMsg.
        if (!isUrlCorrect(dataBean.getUrl())) {
            return null;
        }

        JSONObject responseJSON = null;
        OutputStreamWriter requestStream = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        //写回url请求的结果
        StringBuilder response = null;
        HttpURLConnection httpUrlConnection = null;
        try {
            response = new StringBuilder();
            URL url = new URL(dataBean.getUrl());
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            // Set before setHttpURLConnection because that method connects, after which headers
            // can no longer be added; the + "" turns any non-null value into its string form.
            if (dataBean.getParam("Cookie") != null) {
                httpUrlConnection.setRequestProperty("Cookie", dataBean.getParam("Cookie") + "");
            }
            setHttpURLConnection(httpUrlConnection);


            //写json数据流
            requestStream = new OutputStreamWriter(httpUrlConnection.getOutputStream());

            WFLogUtil.iT(dataBean.getUrl() + ";请求data:", dataBean.toJson());
            requestStream.write(dataBean.toJson());
            // The writer stays open here; the finally block closes it along with the readers.
            requestStream.flush();

            WFLogUtil.iT("uRLConnection.getResponseCode()", httpUrlConnection.getResponseCode());
            if (200 == httpUrlConnection.getResponseCode()) {
                //读响应流
                isr = new InputStreamReader(httpUrlConnection.getInputStream());
                reader = new BufferedReader(isr, 2048);

                String line = reader.readLine();
                while (line != null) {
                    response.append(line);
                    line = reader.readLine();
                }
                responseJSON = new JSONObject(response.toString());
                WFLogUtil.iT(dataBean.getUrl() + "； responseJSON：", responseJSON.toString());
            } else {
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                // The status code is appended to the message, so callers see which code failed.
                responseJSON.put("errMsg", "网络异常code:" + httpUrlConnection.getResponseCode());
                responseJSON.put("c", -1);
                responseJSON.put("b", "网络异常code:" + httpUrlConnection.getResponseCode());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            try {
                responseJSON = new JSONObject();
                responseJSON.put("resultCode", -1);
                responseJSON.put("errMsg", "json数据解析异常");
                responseJSON.put("c", -1);
                responseJSON.put("b", "json数据解析异常");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes in finally, so streams are released on every exit, including the null returns
            // from the catch blocks.
            CloseUtils.close(requestStream);
            CloseUtils.close(isr);
            CloseUtils.close(reader);
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return responseJSON;
    }

    private static boolean isUrlCorrect(String url) {
        return null != url && url.startsWith("http");
    }
}
