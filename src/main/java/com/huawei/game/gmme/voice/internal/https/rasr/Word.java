package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 单词类
 */

public class Word {
}
