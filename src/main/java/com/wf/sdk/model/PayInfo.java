/*
 * Plain serializable holder of twelve string fields, an int and an Integer, each reached only
 * through a getter and setter pair. Setters store values as given with no checks, so callers fill
 * the object field by field and readers get back exactly what was stored, including null for any
 * string never set.
 */
package com.wf.sdk.model;

import java.io.Serializable;

public class PayInfo implements Serializable {

	/**
	 * Fixed serialization version; changing it makes Java deserialization reject instances written
	 * with the old value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive, so it reads 0 until set, and an unset price cannot be told apart from an explicit
	 * 0.
	 */
	private int cpPrice;
	private String cpOrderId;
	private String cpProductId;
	private String cpProductName;
	private String cpCallbackUrl;
	private String sdkOrderId;
	private String cpExtension; 
	private String payType;
	private String cpRoleId;
	private String cpRoleName;
	private String cpServerId;
	private String cpZoneId;
	private String sdkParam;
	/**
	 * Boxed, so it stays null until set; unboxing the getter's result into an int would then throw
	 * NullPointerException.
	 */
	private Integer cpCallbackVersion;

	public Integer getCpCallbackVersion() {
		return cpCallbackVersion;
	}

	public void setCpCallbackVersion(Integer cpCallbackVersion) {
		this.cpCallbackVersion = cpCallbackVersion;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	public String getCpProductId() {
		return cpProductId;
	}
	public void setCpProductId(String cpProductId) {
		this.cpProductId = cpProductId;
	}
	public String getCpProductName() {
		return cpProductName;
	}
	public void setCpProductName(String cpProductName) {
		this.cpProductName = cpProductName;
	}

	public int getCpPrice() {
		return cpPrice;
	}
	public void setCpPrice(int cpPrice) {
		this.cpPrice = cpPrice;
	}
	public String getCpCallbackUrl() {
		return cpCallbackUrl;
	}

	public void setCpCallbackUrl(String cpCallbackUrl) {
		this.cpCallbackUrl = cpCallbackUrl;
	}
	public String getSdkOrderId() {
		return sdkOrderId;
	}
	public void setSdkOrderId(String sdkOrderId) {
		this.sdkOrderId = sdkOrderId;
	}

	public String getCpExtension() {
		return cpExtension;
	}

	public void setCpExtension(String cpExtension) {
		this.cpExtension = cpExtension;
	}

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

	public String getCpRoleId() {
		return cpRoleId;
	}

	public void setCpRoleId(String cpRoleId) {
		this.cpRoleId = cpRoleId;
	}

	public String getCpRoleName() {
		return cpRoleName;
	}

	public void setCpRoleName(String cpRoleName) {
		this.cpRoleName = cpRoleName;
	}

	public String getCpServerId() {
		return cpServerId;
	}

	public void setCpServerId(String cpServerId) {
		this.cpServerId = cpServerId;
	}

	public String getCpZoneId() {
		return cpZoneId;
	}

	public void setCpZoneId(String cpZoneId) {
		this.cpZoneId = cpZoneId;
	}

	public String getSdkParam() {
		return sdkParam;
	}

	public void setSdkParam(String sdkParam) {
		this.sdkParam = sdkParam;
	}
}
