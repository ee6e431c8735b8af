/*
 * Holds the settings sent when a session starts: audio format (encoding, sample rate, bit depth,
 * channel count), language, scene, optional metadata, and boolean switches for punctuation,
 * profanity filtering, timestamps and channel recognition. Every field is read and written through
 * plain accessors with no checks, so allowed values are not enforced here.
 */
package com.huawei.game.gmme.voice.internal.https.rasr;

/**
 * 参考对象 AudioConfig
 */

public class AudioConfig {
    /** 采样比特位，所有系统音频为16 */
    private Integer bitDepth;

    /** 音频声道数，目前只支持单字道音频识别 */
    private Integer channelCount = 1;

    /**
     * 是否开启多语音识别功能，语音识别服务器会使用自动语音检测功能检测语音，并把识别文本结果返回。
     */
    private boolean enableChannelRecognition;

    /**
     * 是否开启脏话检测。若开启脏话检测，则识别结果utf-8 string代替相应脏话。如果未设置，默认为false，即没有开启脏话检测
     */
    private boolean enableProfanityFilter;

    /**
     * 是否开启标点功能，默认不开启标点功能。打开标点时，相关结果字段的标点功能才能生效。
     */
    private boolean enablePunctuation;

    /** 是否返回分句时间戳 */
    private boolean enableSentenceTimeOffset;

    /** 是否返回分词时间戳 */
    private boolean enableWordTimeOffset;

    /**
     * 音频编码。 PCM/AMR
     */
    private String encoding;

    /**
     * 音频语言，目前支持的语言参考语言表。 涉及字段：RecognitionConfig.languageCode、
     * RecognitionConfig.alternativeLanguageCodes
     */
    private String languageCode;

    /** AudioRecognition的元数据，例如音频信息、场景信息等。 */
    private RecognitionMetadata metadata;

    /**
     * 音频采样率，涉及字段：RecognitionConfig:enableWordTimeOffset 、
     * RecognitionConfig:encoding时 为LINEAR16格式 、RecognitionMetadata:audioTopic、
     * RecognitionMetadata:scene
     * Note：输入参数是十进制数字。 场景检测开启时，
     * RecognitionConfig.sampleRate只接受16000、22050、48000。 音频检测关闭时，
     * RecognitionConfig.sampleRate除了8000，其它按照以上采样率检测，但是只会调用8000采样率的模型，可能会出现性能下降。
     */
    private Integer sampleRate;

    /** 语音识别的场景，做场景检测的参数。 */
    private String scene;

    public Integer getBitDepth() {
        // Null until set; the value of 16 named in the field comment is not enforced anywhere in
        // this class.
        return this.bitDepth;
    }

    public Integer getChannelCount() {
        // Returns 1 unless setChannelCount replaced it, because the field starts at 1; it can also
        // become null through that setter.
        return this.channelCount;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public RecognitionMetadata getMetadata() {
        // Null unless set, so callers reading metadata must allow for it being absent.
        return this.metadata;
    }

    public Integer getSampleRate() {
        // Null until set; the boxed type keeps an unset rate distinct from zero.
        return this.sampleRate;
    }

    public String getScene() {
        return this.scene;
    }

    public boolean isEnableChannelRecognition() {
        // This and the other boolean switches start false and stay false until their setters are
        // called.
        return this.enableChannelRecognition;
    }

    public boolean isEnableProfanityFilter() {
        return this.enableProfanityFilter;
    }

    public boolean isEnablePunctuation() {
        return this.enablePunctuation;
    }

    public boolean isEnableSentenceTimeOffset() {
        return this.enableSentenceTimeOffset;
    }

    public boolean isEnableWordTimeOffset() {
        return this.enableWordTimeOffset;
    }

    public void setBitDepth(Integer bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setChannelCount(Integer channelCount) {
        // Accepts any value, including null, and overrides the default of 1; the mono-only limit
        // in the field comment is not checked.
        this.channelCount = channelCount;
    }

    public void setEnableChannelRecognition(boolean enableChannelRecognition) {
        this.enableChannelRecognition = enableChannelRecognition;
    }

    public void setEnableProfanityFilter(boolean enableProfanityFilter) {
        this.enableProfanityFilter = enableProfanityFilter;
    }

    public void setEnablePunctuation(boolean enablePunctuation) {
        this.enablePunctuation = enablePunctuation;
    }

    public void setEnableSentenceTimeOffset(boolean enableSentenceTimeOffset) {
        this.enableSentenceTimeOffset = enableSentenceTimeOffset;
    }

    public void setEnableWordTimeOffset(boolean enableWordTimeOffset) {
        this.enableWordTimeOffset = enableWordTimeOffset;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMetadata(RecognitionMetadata metadata) {
        this.metadata = metadata;
    }

    public void setSampleRate(Integer sampleRate) {
        // Stores the rate as given; the rates listed in the field comment are not checked here.
        this.sampleRate = sampleRate;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
