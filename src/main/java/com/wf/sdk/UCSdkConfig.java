/*
 * Mutable static ids that default to zero, and a debug flag that defaults to true.
 */
package com.wf.sdk;

public class UCSdkConfig {
     public static int gameId =0;
     public static int cpId =0;
     public static int serverId =0;
     public static boolean debugMode=true;
}
