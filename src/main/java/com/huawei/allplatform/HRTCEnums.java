/*
 * Gathers the enumerated types used by the SDK's real-time audio and video calls. They cover
 * network tests, audio scenes and routes, join areas, mixing-file states and errors, connection
 * states and their change reasons, local and remote stream states, video display, mirroring,
 * camera facing and leave reasons. HRTCEnums has no fields or methods of its own and only nests
 * these enums. HRTCVideoFrameFormat is the only enum here with an explicit integer, read through
 * getNumVal(). Every other constant is known only by its name and its declaration position, which
 * ordinal() and values() report.
 */
package com.huawei.allplatform;

/**
 * 本类定义了SDK中的枚举类型。
 */
public class HRTCEnums {
    /**
     * 网络测试状态
     */
    public enum HRTCNetworkTestState {
        /**
         * 测试成功
         */
        HRTC_NETWORK_TEST_OK,
        /**
         * 测试失败
         */
        HRTC_NETWORK_TEST_FAIL,
    }

    /**
     * 音频场景类型
     */
    public enum HRTCAudioSceneType {
        /**
         * 默认值，语音通话模式，通信场景
         */
        HRTC_AUDIO_SCENE_DEFAULT,
        /**
         * 音乐模式，有音乐场景下该模式
         */
        HRTC_AUDIO_SCENE_MUSIC;
    }

    /**
     * 音频操作模式
     */
    public enum HRTCAudioOperateMode {
        /**
         * 读写模式
         */
        HRTC_AUDIO_OPERATE_READ_AND_WRITE
    }

    /**
     * 音频质量等级
     */
    public enum HRTCAudioQualityLevel {
        /**
         * 默认值
         */
        HRTC_AUDIO_QUALITY_LEVEL_DEFAULT;
    }

    /**
     * 入会地区
     */
    public enum HRTCAreaCode {
        /**
         * 全局(系统优选就近地区)
         */
        HRTC_AREA_CODE_GLOB,
        /**
         * 中国
         */
        HRTC_AREA_CODE_CN,
        /**
         * 北美
         */
        HRTC_AREA_CODE_NA,
        /**
         * 南美
         */
        HRTC_AREA_CODE_SA,
        /**
         * 欧洲
         */
        HRTC_AREA_CODE_EU,
        /**
         * 东南亚
         */
        HRTC_AREA_CODE_SEA,
        /**
         * 非洲
         */
        HRTC_AREA_CODE_AF,
        /**
         * 亚太
         */
        HRTC_AREA_CODE_AS,
    }

    /**
     * 混音文件错误原因
     */
    public enum HRTCAudioFileReason {
        /**
         * 无错误
         */
        HRTC_AUDIO_FILE_REASON_NONE,
        /**
         * 指定的URL找不到文件
         */
        HRTC_AUDIO_FILE_REASON_URL_NOT_FOUND,
        /**
         * 指定的URL编码格式不支持
         */
        HRTC_AUDIO_FILE_REASON_CODEC_NOT_SUPPORTED,
        /**
         * 非法参数
         */
        HRTC_AUDIO_FILE_REASON_INVALID_ARGUMENTS,
        /**
         * 内部的ring buffer错误
         */
        HRTC_AUDIO_FILE_REASON_SRC_BUFFER_UNDERFLOW,
        /**
         * 内部错误
         */
        HRTC_AUDIO_FILE_REASON_INTERNAL,
        /**
         * 非法数据状态
         */
        HRTC_AUDIO_FILE_REASON_INVALID_STATE,
        /**
         * 当前无可用的资源
         */
        HRTC_AUDIO_FILE_REASON_NO_RESOURCE,
        /**
         * 对象未初始化或者已Release
         */
        HRTC_AUDIO_FILE_REASON_OBJ_NOT_INITIALIZED,
        /**
         * 非法连接状态
         */
        HRTC_AUDIO_FILE_REASON_INVALID_CONNECTION_STATE,
        /**
         * 未知的媒体类型
         */
        HRTC_AUDIO_FILE_REASON_UNKNOWN_STREAM_TYPE,
        /**
         * 视频渲染失败
         */
        HRTC_AUDIO_FILE_REASON_VIDEO_RENDER_FAILED,
        /**
         * 非法资源
         */
        HRTC_AUDIO_FILE_REASON_INVALID_MEDIA_SOURCE,
        /**
         * 无法定义的错误
         */
        HRTC_AUDIO_FILE_REASON_UNKNOWN
    }

    /**
     * 混音文件状态
     */
    public enum HRTCAudioFileState {
        /**
         * 混音文件打开成功
         */
        HRTC_AUDIO_FILE_OPEN_COMPLETED,
        /**
         * 混音文件正在打开
         */
        HRTC_AUDIO_FILE_OPENING,
        /**
         * 混音文件空闲
         */
        HRTC_AUDIO_FILE_IDLE,
        /**
         * 混音文件正在播放
         */
        HRTC_AUDIO_FILE_PLAYING,
        /**
         * 混音文件播放结束
         */
        HRTC_AUDIO_FILE_PLAY_COMPLETED,
        /**
         * 混音暂停
         */
        HRTC_AUDIO_FILE_PAUSED,
        /**
         * 混音停止
         */
        HRTC_AUDIO_FILE_STOPPED,
        /**
         * 混音失败
         */
        HRTC_AUDIO_FILE_FAILED,
        /**
         * 更新混音文件的进度
         */
        HRTC_AUDIO_FILE_POSITION_UPDATE,
        /**
         * 未知状态
         */
        HRTC_AUDIO_FILE_STATE_UNKNOWN
    }

    /**
     * Target direction of media
     */
    public enum HRTCMediaDirection {
        /**
         * Marks the local media direction. As the first constant its ordinal() is 0, and like
         * every constant in this enum it stores nothing beyond its name and position. Inserting a
         * constant above it would change that ordinal.
         */
        HRTC_MEDIA_LOCAL,
        /**
         * Marks the remote media direction, with ordinal() 1. The trailing comma after it is legal
         * Java and declares nothing more, so values() returns exactly these two entries in this
         * order.
         */
        HRTC_MEDIA_REMOTE,
    }

    /**
     * Video rotation type
     */
    public enum HRTCRotationType {
        /**
         * video rotation 0
         */
        HRTC_ROTATION_TYPE_0,

        /**
         * video rotation 90
         */
        HRTC_ROTATION_TYPE_90,

        /**
         * video rotation 180
         */
        HRTC_ROTATION_TYPE_180,

        /**
         * video rotation 270
         */
        HRTC_ROTATION_TYPE_270
    }

    /**
     * 视频帧格式
     */
    public enum HRTCVideoFrameFormat {
        /**
         * I420
         */
        HRTC_VIDEO_FRAME_FORMAT_YUV420P(0),

        /**
         * RGBA
         */
        HRTC_VIDEO_FRAME_FORMAT_RGBA(3),

        /**
         * Android GPU内部纹理采集模式
         */
        HRTC_VIDEO_IMAGE_FORMAT_2D(0X05);

        /**
         * Each constant passes its own code here while the enum class initialises: YUV420P gives
         * 0, RGBA gives 3, and IMAGE_FORMAT_2D gives the hex literal 0X05, which is 5. The codes
         * are not contiguous, so they do not match ordinal(). RGBA has ordinal 1 but code 3, and
         * IMAGE_FORMAT_2D has ordinal 2 but code 5. Enum constructors are implicitly private, so
         * no code outside this enum can create a format with a new code.
         */
        HRTCVideoFrameFormat(int numVal) {
            // Stores the code once per constant. Nothing else in the enum writes numVal, so the
            // value fixed in the declaration is the one getNumVal() returns for as long as the
            // class is loaded.
            this.numVal = numVal;
        }

        /**
         * Returns the explicit code rather than the position. For example,
         * HRTC_VIDEO_FRAME_FORMAT_RGBA.getNumVal() yields 3 where ordinal() yields 1. Code that
         * needs the numeric format value should use this method. Reordering the constants changes
         * ordinal() but leaves these codes untouched; changing a literal in a declaration changes
         * what this returns.
         */
        public int getNumVal() {
            // A plain read of the field with no lookup or check, so the call cannot fail for any
            // of the three constants and costs nothing to repeat.
            return numVal;
        }

        /**
         * Holds the per-constant format code. It is private and assigned only in the constructor,
         * so each constant keeps the code from its declaration. Enum constants are single shared
         * instances, so every caller sees the same value for a given format. This enum offers no
         * reverse lookup from a code to its constant. To map a number such as 3 back to
         * HRTC_VIDEO_FRAME_FORMAT_RGBA, compare it against getNumVal() across values().
         */
        private int numVal;
    }

    /**
     * 使用语音方式
     */
    public enum HRTCAudioRoute {
        /**
         * 扬声器
         */
        HRTC_AUDIO_ROUTE_SPEAKER,

        /**
         * 蓝牙
         */
        HRTC_AUDIO_ROUTE_BLUETOOTH,

        /**
         * 听筒
         */
        HRTC_AUDIO_ROUTE_RECEIVER,

        /**
         * 耳机
         * */
        HRTC_AUDIO_ROUTE_HEADSET
    }

    /**
     * 网络质量级别
     */
    public enum HRTCNetworkQualityLevel {
        /**
         * 未知
         */
        HRTC_NETWORK_QUALITY_UNKNOWN,

        /**
         * 优质
         */
        HRTC_NETWORK_QUALITY_EXCELLENT,

        /**
         * 良好
         */
        HRTC_NETWORK_QUALITY_GOOD,

        /**
         * 一般
         */
        HRTC_NETWORK_QUALITY_POOR,

        /**
         * 差
         */
        HRTC_NETWORK_QUALITY_BAD,

        /**
         * 很差
         */
        HRTC_NETWORK_QUALITY_VBAD,
    }

    /**
     * 视频编码分辨率模式
     */
    public enum HRTCVideoEncodeResolutionMode {
        /**
         * 无
         */
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,

        /**
         * 恒定比例
         */
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO
    }

    /**
     * 会议终端屏幕方向模式
     */
    public enum HRTCOrientationMode {
        /**
         * 竖屏
         */
        HRTC_ORIENTATION_MODE_PORTRAIT,

        /**
         * 横屏
         */
        HRTC_ORIENTATION_MODE_LANDSCAPE,

        /**
         * 左横屏和右横屏
         */
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE,

        /**
         * 横屏 竖屏都支持
         */
        HRTC_ORIENTATION_MODE_SENSOR,

        /**
         * 固定竖屏
         */
        HRTC_ORIENTATION_MODE_PORTRAIT_FIXED,

        /**
         * 随系统转屏设置
         */
        HRTC_ORIENTATION_MODE_ADAPTIVE
    }

    /**
     * 媒体信令通道状态
     */
    public enum HRTCMediaConnStateTypes {
        /**
         * 连接建立成功
         */
        HRTC_MEDIA_CONN_CONNECTED,

        /**
         * 连接建立失败
         */
        HRTC_MEDIA_CONN_FAILED,
    }

    /**
     * 媒体信令通道变化状态
     */
    public enum HRTCMediaConnChangeReason {
        /**
         * 连接建立成功
         */
        HRTC_MEDIA_CONN_CHANGED_CONNECTED,

        /**
         * 连接建立失败
         */
        HRTC_MEDIA_CONN_CHANGED_NAT_FAILED,
    }

    /**
     * Web Rtc Connection State
     */
    public enum HRTCConnStateTypes {
        /**
         * Connection closed
         */
        HRTC_CONN_DISCONNECTED,

        /**
         * Connecting or initializing
         */
        HRTC_CONN_CONNECTING,

        /**
         * Connection successfully established
         */
        HRTC_CONN_CONNECTED,

        /**
         * Reconnecting
         */
        HRTC_CONN_RECONNETING,

        /**
         * Connection failed
         */
        HRTC_CONN_FAILED,
    }

    /**
     * Web Rtc Connection State change reason
     */
    public enum HRTCConnChangeReason {
        /**
         * Connecting or initializing
         */
        HRTC_CONN_CHANGED_CONNECTING,

        /**
         * Connection joined room success.
         */
        HRTC_CONN_CHANGED_JOIN_SUCCESS,

        /**
         * Reconnecting.
         */
        HRTC_CONN_CHANGED_RECONNECTING,

        /**
         * Reconnecting success.
         */
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,

        /**
         * Join failed.
         */
        HRTC_CONN_CHANGED_JOIN_FAILED,

        /**
         * Reconnect failed.
         */
        HRTC_CONN_CHANGED_RECONNCET_FAILED,

        /**
         * Connection interrupted.
         */
        HRTC_CONN_CHANGED_INTERRUPTED,

        /**
         * Keep alive timeout .
         */
        HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT,

        /**
         * Leave room.
         */
        HRTC_CONN_CHANGED_LEAVE_ROOM,

        /**
         * Service error happened.
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR,

        /**
         * SFU break down
         */
        HRTC_CONN_CHANGED_SFU_BREAKDOWN,

        /**
         * Join room auth fail
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED,

        /**
         * Join room auth fail and retry.
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY,

        /**
         * Join room auth clock sync.
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC,

        /**
         * The join room url is not right.
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT,

        /**
         * Unreachable join room.
         */
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE,

        /**
         * Internal error happened.
         */
        HRTC_CONN_CHANGED_INTERNAL_ERROR,

        /**
         * Kicked off.
         */
        HRTC_CONN_CHANGED_KICKED_OFF,

        /**
         * Signature expired.
         */
        HRTC_CONN_CHANGED_SIGNATURE_EXPIRED,

        /**
         * User removed.
         */
        HRTC_CONN_CHANGED_USER_REMOVED,

        /**
         * 房间解散
         */
        HRTC_CONN_CHANGED_ROOM_DISMISSED,

        /**
         * 当前地区不可接入
         */
        HRTC_CONN_CHANGED_REGION_NOT_COVERED,
    }

    /**
     * 视频显示模式
     */
    public enum HRTCVideoDisplayMode {
        /**
         * 窗口渲染，保持视频原始宽高比，窗口有空白
         */
        HRTC_VIDEO_DISPLAY_MODE_FIT,

        /**
         * 窗口渲染，视频超出窗口的内容将会被遮住
         */
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN,

        /**
         * 同比例放大视频，填满窗口
         */
        HRTC_VIDEO_DISPLAY_MODE_FILL,

        /**
         * 自适应，当窗口没有空白的之后停止拉升视频
         */
        HRTC_VIDEO_DISPLAY_MODE_ADAPT,
    }

    /**
     * 视频流类型
     */
    public enum HRTCVideoStreamType {
        /**
         * 大流
         */
        HRTC_VIDEO_STREAM_TYPE_BIG,

        /**
         * 小流
         */
        HRTC_VIDEO_STREAM_TYPE_SMALL,
    }

    /**
     * 视频流的宽高
     */
    public enum HRTCStreamType {
        /**
         * First stream-size constant, with ordinal() 0. The enum comment speaks of width and
         * height, yet none of the five constants stores a size or any number. Each one is
         * identified only by its name and its position in the declaration order.
         */
        HRTC_STREAM_TYPE_LD,

        /**
         * Ordinal 1. Inserting a constant before this one would shift this ordinal and every later
         * one. That changes what ordinal() reports and the order in which values() lists the
         * entries.
         */
        HRTC_STREAM_TYPE_SD,

        /**
         * Ordinal 2, the middle of the five entries that values() returns. compareTo() ranks it
         * after HRTC_STREAM_TYPE_SD and before HRTC_STREAM_TYPE_FHD, because enum comparison
         * follows declaration order.
         */
        HRTC_STREAM_TYPE_HD,

        /**
         * Ordinal 3. As with its neighbours, any ordering by position follows the declaration
         * alone, so this constant ranks after HRTC_STREAM_TYPE_HD and before HRTC_STREAM_TYPE_THD.
         */
        HRTC_STREAM_TYPE_FHD,

        /**
         * Last constant, with ordinal 4, so values().length is 5. The trailing comma after it is
         * allowed by Java and declares nothing more. A constant added below it would take ordinal
         * 5 without shifting any existing entry.
         */
        HRTC_STREAM_TYPE_THD,
    }

    /**
     * 喇叭的模式
     */
    public enum HRTCSpeakerModel {
        /**
         * 听筒模式
         */
        HRTC_SPEAKER_MODE_EARPIECE,

        /**
         * 扬声器模式
         */
        HRTC_SPEAKER_MODE_SPEAKER,
    }

    /**
     * 媒体类型
     */
    public enum HRTCMediaType {
        /**
         * 音频类型
         */
        HRTC_MEDIA_TYPE_AUDIO,

        /**
         * 视频类型
         */
        HRTC_MEDIA_TYPE_VIDEO,
    }

    /**
     * 音频数据帧格式
     */
    public enum HRTCAudioFrameType {
        /**
         * 16位PCM格式
         */
        HRTC_AUDIO_FRAME_TYPE_PCM16
    }


    /**
     * 远端音频数据回调模式
     */
    public enum HRTCRemoteAudioMode {
        /**
         * 所有流中最大的N路
         */
        RTC_REMOTE_AUDIO_TOPN_OF_ALL,

        /**
         * 订阅的流
         */
        RTC_REMOTE_AUDIO_SUBSCRIBED,

        /**
         * 音量最大的前3路
         */
        RTC_REMOTE_AUDIO_TOP_THREE
    }

    /**
     * 本地音频流状态
     */
    public enum HRTCLocalAudioStreamState {
        /**
         * 停止
         */
        HRTC_LOCAL_AUDIO_STATE_STOPPED,

        /**
         * 录制中
         */
        HRTC_LOCAL_AUDIO_STATE_RECORDING,

        /**
         * 录制失败
         */
        HRTC_LOCAL_AUDIO_STATE_FAILED
    }

    /**
     * HRTCLocalAudioStreamStateReason
     */
    public enum HRTCLocalAudioStreamStateReason {
        /**
         * 录制成功
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_OK,

        /**
         * 录制失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,

        /**
         * 录制开启失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,

        /**
         * 录制停止失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE,

        /**
         * 麦克风访问被拒绝
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ACCESS_DENIED,

        /**
         * 录制独占模式（所有应用均无法使用麦克风）
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ON_EXCLUSIVE_MODE,

        /**
         * WASAPI端点创建失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ENDPOINT_CREATE_FAILED,

        /**
         * MM系统错误
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_INVALPARAM,

        /**
         * 无声卡驱动
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_NODRIVER,

        /**
         * 服务未启动
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_AUDIO_SERVER_NOT_RUNNING,

        /**
         * 录制无设备
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_NO_DEVICE,

        /**
         * 重启麦克风失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RESTART_FAILED
    }

    /**
     * HRTCRemoteAudioStreamState
     */
    public enum HRTCRemoteAudioStreamState {
        /**
         * 停止收流
         */
        HRTC_REMOTE_AUDIO_STATE_STOPPED,

        /**
         * 开始收流
         */
        HRTC_REMOTE_AUDIO_STATE_STARTING
    }

    /**
     * HRTCRemoteAudioStreamStateReason
     */
    public enum HRTCRemoteAudioStreamStateReason {

        /**
         * 远端用户离线
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,

        /**
         * 远端用户麦克风禁用
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,

        /**
         * 远端用户麦克风启用
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED
    }

    /**
     * HRTCRemoteVideoStreamState
     */
    public enum HRTCRemoteVideoStreamState {
        /**
         * 停止收流
         */
        HRTC_REMOTE_VIDEO_STATE_STOPPED,

        /**
         * 开始收流
         */
        HRTC_REMOTE_VIDEO_STATE_STARTING,
    }

    /**
     * HRTCRemoteVideoStreamStateReason
     */
    public enum HRTCRemoteVideoStreamStateReason {

        /**
         * 远端用户离线
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,

        /**
         * 远端用户摄像头禁用
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,

        /**
         * 远端用户摄像头启用
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,

        /**
         * 本地用户禁用视频摄像头导致的远端媒体流变更
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,

        /**
         * 本地用户启用视频摄像头导致的远端媒体流变更
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED,
    }

    /**
     * HRTCLocalVideoStreamState
     */
    public enum HRTCLocalVideoStreamState {
        /**
         * 停止采集
         */
        HRTC_LOCAL_VIDEO_STATE_STOPPED,

        /**
         * 采集中
         */
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,

        /**
         * 采集失败
         */
        HRTC_LOCAL_VIDEO_STATE_FAILED,
    }

    /**
     * HRTCLocalVideoStreamStateReason
     */
    public enum HRTCLocalVideoStreamStateReason {
        /**
         * 录制成功
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_OK,

        /**
         * 录制失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,

        /**
         * 录制开启失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,

        /**
         * 录制停止失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE,

        /**
         * 摄像头权限限制
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_NO_PERMISSION,

        /**
         * 摄像头被占用
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_BUSY,

        /**
         * 应用在后台
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_APP_IN_BACKGROUND,

        /**
         * 打开摄像头失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_OPEN_CAMERA_FAILED,

        /**
         * 多应用禁止前台使用摄像头
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_MULTIPLE_FOREGROUND_APP,

        /**
         * 摄像头断开连接
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_DISCONNECTED,
    }

    /**
     * HRTCLeaveReason:离会原因
     */
    public enum HRTCLeaveReason {
        /**
         * 用户正常离开房间，主动调用函数
         */
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,

        /**
         * 服务端错误导致离开
         */
        HRTC_LEAVE_REASON_SERVER_ERROR,

        /**
         * SFU故障导致离开
         */
        HRTC_LEAVE_REASON_BREAKDOWN,

        /**
         * 服务不可达导致离开
         */
        HRTC_LEAVE_REASON_SERVICE_UNREACHABLE,

        /**
         * SDK内部错误导致离开
         */
        HRTC_LEAVE_REASON_INTERNAL_ERROR,

        /**
         * 被移出房间
         */
        HRTC_LEAVE_REASON_KICKED_OFF,

        /**
         * 鉴权签名过期
         */
        HRTC_LEAVE_REASON_SIGNATURE_EXPIRED,

        /**
         * 重连失败
         */
        HRTC_LEAVE_REASON_RECONNECT_FAILED,

        /**
         * 网络测试结束
         */
        HRTC_LEAVE_REASON_NETWOKT_TEST,
         /**
         * 用户被剔除房间
         */
        HRTC_LEAVE_REASON_USER_REMOVED,
        /**
         * 房间解散
         */
        HRTC_LEAVE_REASON_ROOM_DISMISSED,
         /**
          * 当前地区不可接入
          */
        HRTC_LEAVE_REASON_REGION_NOT_COVERED,

    }

    /**
     * 视频镜像方式
     */
    public enum HRTCVideoMirrorType {
        /**
         * 只有前置摄像头时才会进行镜像渲染
         */
        HRTC_VIDEO_MIRROR_TYPE_AUTO,

        /**
         * 强制镜像渲染
         */
        HRTC_VIDEO_MIRROR_TYPE_ENABLE,

        /**
         * 强制不镜像渲染
         */
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
    }

    /**
     * 摄像头方向
     */
    public enum HRTCCameraDirection {
        /**
         * 后置摄像头
         */
        HRTC_CAMERA_REAR,

        /**
         * 前置摄像头
         */
        HRTC_CAMERA_FRONT,
    }


}
