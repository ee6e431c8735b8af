/*
 * Marks the SDK kind by the string code from getValue: "1" for universal, "2" for framework.
 */
package com.wf.sdk.base.constants;

/**
 * @Description SDK分类
 */
public enum SdkType {
    /**
     * 普通SDK
     */
    UNIVERSAL("1"),
    /**
     * 框架SDK
     */
    FRAMEWORK("2");
    private final String mValue;
    SdkType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

}
