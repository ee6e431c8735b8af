// Stand-in for the UC (9game) channel SDK's screen orientation setting.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
