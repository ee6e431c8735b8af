/*
 * Application class that takes all its behaviour from CnApplication without additions.
 */
package com.wf.sdk;

public class WFApplication extends CnApplication {
}
