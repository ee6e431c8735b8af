/*
 * Base bean for an HTTP request whose fields are tagged for reflection: url with @Url, five header
 * fields with @Header, and requestId and method with @Field. serviceName and sdkType start at
 * fixed constants, and url starts at the system setting or its default. The methods ending in Set
 * return this, so a request can be built in one chained expression, while the void setters change
 * single fields.
 */
package com.huawei.game.common.https.model;

import com.huawei.game.common.https.annotation.Field;
import com.huawei.game.common.https.annotation.Header;
import com.huawei.game.common.https.annotation.Url;

import java.util.UUID;

/**
 * Http请求Bean基类
 */
public class BaseRequest {
    public static final String SERVICE_NAME = "GameMMEService";
    public static final String SDK_TYPE = "android";

    /**
     * Setting (system property) that points every request at another endpoint.
     */
    public static final String URL_SETTING = "gmme.gateway.url";

    /**
     * The endpoint request comes with this default address, or the setting's, unless urlSet
     * replaces it.
     */
    @Url
    public String url = System.getProperty(URL_SETTING, "https://service.example/gamex-edge-service/v1/gameXClientApi");

    @Header("appId")
    public String appId;

    @Header("serviceToken")
    public String serviceToken;

    @Header("sdkVersionCode")
    public String sdkVersionCode;

    @Header("serviceName")
    public String serviceName = SERVICE_NAME;

    @Header("sdkType")
    public String sdkType = SDK_TYPE;

    @Field("requestId")
    public String requestId;

    @Field("method")
    public String method;

    public String getAppId() {
        return appId;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getUrl() {
        return url;
    }

    public BaseRequest methodSet(String method) {
        this.method = method;
        return this;
    }


    /**
     * Each call makes a new random UUID and strips its dashes: the 36-character text minus 4
     * dashes gives a 32-character id.
     */
    public BaseRequest requestIdSet() {
        this.requestId = UUID.randomUUID().toString().replaceAll("-", "");
        return this;
    }

    public BaseRequest appIdSet(String appId) {
        this.appId = appId;
        return this;
    }

    public BaseRequest sdkVersionCodeSet(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
        return this;
    }

    public BaseRequest serviceTokenSet(String serviceToken) {
        this.serviceToken = serviceToken;
        return this;
    }

    /**
     * Changes the endpoint for this request object only; other requests keep the default or the
     * setting's value.
     */
    public BaseRequest urlSet(String url) {
        this.url = url;
        return this;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }
    /**
     * Sets the same field as sdkVersionCodeSet, but without returning the request for chaining.
     */
    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

}
