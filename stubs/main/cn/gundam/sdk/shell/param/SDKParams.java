// Stand-in for the UC (9game) channel SDK's parameter map passed to each call.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
