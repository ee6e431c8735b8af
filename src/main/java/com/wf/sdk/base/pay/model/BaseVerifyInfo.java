/*
 * Empty base type that bounds the verification payload OrderRequestData carries.
 */
package com.wf.sdk.base.pay.model;

public abstract class BaseVerifyInfo {
}
