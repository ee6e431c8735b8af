package com.huawei.game.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.7.1.304";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String agcGateWay = "https://connect-drcn.dbankcloud.cn";
    public static final String mmeGateWay = "https://gmme-drcn.game.dbankcloud.cn";

    @Deprecated
    public static final String APPLICATION_ID = "com.huawei.game.common";

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.game.common";
}
