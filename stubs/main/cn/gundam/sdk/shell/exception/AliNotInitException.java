// Stand-in for the UC (9game) channel SDK's exception for a call made before initSdk succeeded.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
