package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 句子类
 */

public class Sentence {
}
