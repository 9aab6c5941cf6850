/*
 * Builds recording presets and applies them to an FFmpegRecorder. The factories chain.
 * createH264Config fills the preset fields, the high variant raises only videoBitrate, the MPEG-4
 * variant changes only videoCodec, and the MPEG-4 high variant combines both. createRecorderConfig
 * maps a CONFIG_TYPE code to one of these presets, and setRecorderConfig copies part of the result
 * into a recorder.
 */
package com.travel.videoeditor;

import android.media.AudioFormat;

/**
 * 音视频录制配置类
 */
public class RecorderConfig {

    /**
     * Private, so instances come only from the static factories. Fields the factories leave unset
     * keep Java defaults of 0 or null.
     */
    private RecorderConfig(){

    }

    /**目标宽高**/
    public int targetWidth;
    public int targetHeight;


    /**sampleFormat 决定采样精度**/
    public int sampleFormat;
    /**
     * Sample format codes from -1 to 9; the factories choose AV_SAMPLE_FMT_FLTP.
     */
    public static final int AV_SAMPLE_FMT_NONE = -1;
    public static final int AV_SAMPLE_FMT_U8 = 0;
    public static final int AV_SAMPLE_FMT_S16 = 1;
    public static final int AV_SAMPLE_FMT_S32 = 2;
    public static final int AV_SAMPLE_FMT_FLT = 3;
    public static final int AV_SAMPLE_FMT_DBL = 4;
    public static final int AV_SAMPLE_FMT_U8P = 5;
    public static final int AV_SAMPLE_FMT_S16P = 6;
    public static final int AV_SAMPLE_FMT_S32P = 7;
    public static final int AV_SAMPLE_FMT_FLTP = 8;
    public static final int AV_SAMPLE_FMT_DBLP = 9;



    /**sampleAudioRateInHz 采样率 (一秒钟采多少个点) **/
    public int sampleAudioRateInHz;

    /**video audio 编解码格式**/
    public int videoCodec;
    public int audioCodec;


    /**
     * 比特率越高视频越清晰
     */
    public int videoBitrate;

    /**
     * 视频质量
     */
    public int videoQuality;

    /**
     * 1 单声道 2 双声道 双通道
     */
    public int audioChannels;

    /** frameRate 帧率 即 1秒钟多少画面**/
    public int frameRate;


    /**
     * 内容容器格式
     */
    public String format;


    /**
     * 44.1 kHz
     * 每秒种采样44100次
     */
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    /**
     * Candidate sample rates in Hz, starting with DEFAULT_SAMPLE_RATE.
     */
    public static int[] SAMPLE_RATE_LIST={
            44100,48000,22050,16000,11025,8000
    };
    /** 采样精度 **/

    public static short[] SAMPLE_FROMAT_LIST={
            AudioFormat.ENCODING_PCM_8BIT,
            AudioFormat.ENCODING_PCM_16BIT
    };

    /** 声道选择**/
    public static short[] SAMPLE_CHANNEL_LIST={
            AudioFormat.CHANNEL_IN_MONO,/**单声道**/
            AudioFormat.CHANNEL_IN_STEREO/**立体声双通道**/
    };

    /**
     * 默认帧率
     */
    public static final int DEFAULT_FRAME_RATE = 30;

    /**
     * 默认录制视频码率
     */
    public static final int DEFAULT_VIDEO_BITRATE = 1000000;

    /**
     * 高质量视频码率
     */
    public static final int VIDEO_BITRATE_HIGH = 5000000;


    /**
     * 目标视频Width，
     */
    public static final int TARGET_VIDEO_WIDTH = 480;

    /**
     * 目标视频Height
     */
    public static final int TARGET_VIDEO_HEIGHT = 480;


    /**
     * 默认双声道
     */
    public static final int DEFAULT_AUDIO_CHANNELS = 2;

    /**
     * 默认容器格式
     */
    public static final String DEFAULT_CONTAINER_FORMAT = "mp4";

    /**
     * H264 编码
     */
    public static final String h264_CONTAINER_FORMAT = "h264";

    /**
     * Preset codes for createRecorderConfig and setRecorderConfig; any other value falls back to
     * the MPEG-4 preset.
     */
    public static final int CONFIG_TYPE_H264 = 1;
    public static final int CONFIG_TYPE_MPEG4 = 2;
    public static final int CONFIG_TYPE_MPEG4_HIGH = 3;

    /**
     * 创建Recorder 配置类
     *
     * @return
     */
    public static RecorderConfig createH264Config(){
        // Base preset: mp4 container, 44100 Hz stereo audio in planar float samples, 30 fps video
        // at 1000000 bit/s, and a 480 by 480 target. videoQuality stays 0.
        RecorderConfig config =new RecorderConfig();
        config.format= DEFAULT_CONTAINER_FORMAT;
        config.sampleAudioRateInHz=DEFAULT_SAMPLE_RATE;
        config.audioCodec=86018; // AV_CODEC_ID_AAC
        config.audioChannels =DEFAULT_AUDIO_CHANNELS;
        config.sampleFormat=AV_SAMPLE_FMT_FLTP;

        config.frameRate=DEFAULT_FRAME_RATE;
        config.videoBitrate=DEFAULT_VIDEO_BITRATE;
        config.videoCodec=28; // AV_CODEC_ID_H264

        config.targetWidth=TARGET_VIDEO_WIDTH;
        config.targetHeight=TARGET_VIDEO_HEIGHT;
        return config;
    }

    /**
     * 创建Recorder 配置类 高质量 较大
     *
     * @return
     */
    public static RecorderConfig createH264HighConfig(){
        // Same as the base preset except videoBitrate, which goes from 1000000 to 5000000.
        RecorderConfig config = createH264Config();
        config.videoBitrate = VIDEO_BITRATE_HIGH;
        return config;
    }

    /**
     * 创建Recorder 配置类
     *
     * @return
     */
    public static RecorderConfig createMPEG4Config(){
        // Reuses the base preset and swaps only the video codec id, so audio, size and bitrate
        // stay as in createH264Config.
        RecorderConfig config = createH264Config();
        config.videoCodec = 13; // AV_CODEC_ID_MPEG4
        return config;
    }

    /**
     * 配置MPEG4高质量视频
     * @return
     */
    public static RecorderConfig createMPEG4HighConfig(){
        // Built on createMPEG4Config, so the result pairs codec id 13 with the 5000000 bitrate.
        RecorderConfig config = createMPEG4Config();
        config.videoBitrate = VIDEO_BITRATE_HIGH;
        return config;
    }

    public static RecorderConfig createRecorderConfig(int configType){
        RecorderConfig config = null;
        switch (configType){
            case CONFIG_TYPE_MPEG4:
                config = createMPEG4Config();
                break;
            case CONFIG_TYPE_MPEG4_HIGH:
                config = createMPEG4HighConfig();
                break;
            case CONFIG_TYPE_H264:
                config = createH264Config();
                break;
            // Unknown codes, including 0 and negatives, get the MPEG-4 preset, so this method
            // never returns null.
            default:
                config = createMPEG4Config();
                break;
        }
        return config;
    }

    /**
     * Copies only the frame rate, video bitrate, video codec, audio channel count, audio codec and
     * sample rate. format, sampleFormat, videoQuality and target size are not applied. Example:
     * type 3 sets 30 fps, 5000000 bit/s, codec 13, 2 channels, audio codec 86018 and 44100 Hz. The
     * preset rate of 30 differs from FFmpegRecorder.DEFAULT_FRAME_RATE, which is 24.
     */
    public static void setRecorderConfig(FFmpegRecorder recorder,int configType){
        RecorderConfig config = createRecorderConfig(configType);
        recorder.setFrameRate(config.frameRate);
        recorder.setVideoBitrate(config.videoBitrate);
        recorder.setVideoCodec(config.videoCodec);
        recorder.setAudioChannels(config.audioChannels);
        recorder.setAudioCodec(config.audioCodec);
        recorder.setSampleRate(config.sampleAudioRateInHz);
    }
}
