// Stand-in for the UC (9game) channel SDK's exception for a call made without an Activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
