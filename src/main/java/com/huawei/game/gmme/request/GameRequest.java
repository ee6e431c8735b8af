package com.huawei.game.gmme.request;

import com.huawei.game.common.https.model.BaseRequest;

/**
 * request
 *
 */
public class GameRequest extends BaseRequest {
}
