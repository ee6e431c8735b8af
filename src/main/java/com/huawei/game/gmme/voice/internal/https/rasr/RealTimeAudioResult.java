/*
 * Holds one recognition result from the server: recognized text, final and partial-final flags, a
 * change position, and lists of sentences and words. AsrDataResponse carries it as its result. The
 * final flag is filled from a JSON key named either "final" or "isFinal" through Gson's
 * SerializedName, while the other fields use their own names.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语音识别结果数据结构
 */

public class RealTimeAudioResult {
    /**
     * 局部静音标志，服务器只识别了一句话中的一部分，并检测到局部静音，返回局部识别结果，
     * 该句话还没结束，还会将剩余的结果发送给端侧，表示该“部分最终结果” 为是
     */
    private boolean isPartialFinal;
    /** 识别出的文字：如果识别结果为简体中文或者其他非繁体文字，返回简体文字，不会删除标点符号 */
    private String text;

    /**
     * 检测到一句话结束，将该句话的文字内容返回客户端
     */
    @SerializedName(value = "final", alternate = "isFinal")
    private boolean isFinal;

    /** 文字数组起始位置 */
    private Integer changePosition;

    /** 语音识别结果列表 */
    private List<Sentence> sentences;

    /** 单词结果 */
    private List<Word> words;

    public Integer getChangePosition() {
        // Null when the reply gives no position; the boxed type keeps that distinct from zero.
        return this.changePosition;
    }

    public List<Sentence> getSentences() {
        // Null rather than an empty list when the reply has no sentences; the same holds for
        // getWords.
        return this.sentences;
    }

    public String getText() {
        return this.text;
    }

    public List<Word> getWords() {
        return this.words;
    }

    public boolean isFinal() {
        // Backed by the field that accepts either JSON key, so both spellings from the server
        // arrive here.
        return this.isFinal;
    }

    public boolean isPartialFinal() {
        return this.isPartialFinal;
    }

    public void setChangePosition(Integer changePosition) {
        this.changePosition = changePosition;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public void setPartialFinal(boolean isPartialFinal) {
        this.isPartialFinal = isPartialFinal;
    }

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    @Override
    public String toString() {
        // Word declares no toString, so each word prints in Object's default form.
        return "RealTimeAudioResult(isPartialFinal=" + isPartialFinal() + ", text=" + getText() + ", isFinal="
                + isFinal() + ", changePosition=" + getChangePosition() + ", sentences=" + getSentences() + ", words="
                + getWords() + ")";
    }
}
