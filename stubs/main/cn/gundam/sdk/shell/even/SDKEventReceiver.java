// Stand-in for the UC (9game) channel SDK's event receiver base: the caller subclasses it and marks
// its handlers with @Subscribe; UCGameSdk calls them by reflection.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
