package com.wf.sdk.base.model;

import java.util.TreeMap;

/**
 * RequestData
 *
 */
public class RequestData extends TreeMap<String, Object> {

}
