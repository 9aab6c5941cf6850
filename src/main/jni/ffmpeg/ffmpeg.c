/*
 * libffmpeg: the video clipper's native side over the FFmpeg libraries (libavformat, libavcodec,
 * libswscale, libswresample). Called members only:
 *  - Frame: one decoded frame, video (square, YUV420P) or audio (as decoded), with its time.
 *  - FFmpegGrabber: opens a file, seeks, and hands out its frames; video is cropped to a square at
 *    the clip offset, scaled to the square size and turned by the orientation.
 *  - FFmpegRecorder: encodes frames into a file (MPEG-4 video, AAC audio, MP4).
 *  - FFmpegMediaMetadataRetriever: the frame at a time, scaled, as ARGB pixels.
 * Each Java object keeps in its int field nativeId the slot of its native state in a table.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>

#include <libavformat/avformat.h>
#include <libavcodec/avcodec.h>
#include <libswscale/swscale.h>
#include <libswresample/swresample.h>
#include <libavutil/audio_fifo.h>
#include <libavutil/imgutils.h>
#include <libavutil/opt.h>

/* ---- handle table ---- */

#define MAX_HANDLES 256
static void *handles[MAX_HANDLES];
static pthread_mutex_t handles_lock = PTHREAD_MUTEX_INITIALIZER;

static void set_id(JNIEnv *env, jobject obj, int id) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, "nativeId", "I"), id);
}

static int put_handle(JNIEnv *env, jobject obj, void *p) {
    pthread_mutex_lock(&handles_lock);
    int id = -1;
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!handles[i]) {
            handles[i] = p;
            id = i;
            break;
        }
    }
    pthread_mutex_unlock(&handles_lock);
    set_id(env, obj, id);
    return id;
}

static void *get_handle(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    int id = (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "nativeId", "I"));
    return id >= 0 && id < MAX_HANDLES ? handles[id] : NULL;
}

static void *take_handle(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    int id = (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, "nativeId", "I"));
    void *p = NULL;
    if (id >= 0 && id < MAX_HANDLES) {
        pthread_mutex_lock(&handles_lock);
        p = handles[id];
        handles[id] = NULL;
        pthread_mutex_unlock(&handles_lock);
    }
    return p;
}

/* ---- Frame ---- */

typedef struct {
    AVFrame *video; /* YUV420P, square */
    AVFrame *audio; /* as decoded */
    int has_video, has_audio;
    int64_t time_ms;
} NFrame;

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_Frame_nativeAllocate(JNIEnv *env, jobject obj) {
    NFrame *f = calloc(1, sizeof(NFrame));
    f->video = av_frame_alloc();
    f->audio = av_frame_alloc();
    return put_handle(env, obj, f) >= 0;
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_Frame_nativeDeallocate(JNIEnv *env, jobject obj) {
    NFrame *f = take_handle(env, obj);
    if (f) {
        av_frame_free(&f->video);
        av_frame_free(&f->audio);
        free(f);
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_Frame_hasAudioFrame(JNIEnv *env, jobject obj) {
    NFrame *f = get_handle(env, obj);
    return f && f->has_audio;
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_Frame_hasVideoFrame(JNIEnv *env, jobject obj) {
    NFrame *f = get_handle(env, obj);
    return f && f->has_video;
}

JNIEXPORT jlong JNICALL Java_com_travel_videoeditor_Frame_getTimeStamp(JNIEnv *env, jobject obj) {
    NFrame *f = get_handle(env, obj);
    return f ? f->time_ms : 0;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_Frame_setTimeStamp(JNIEnv *env, jobject obj, jlong ms) {
    NFrame *f = get_handle(env, obj);
    if (f) {
        f->time_ms = ms;
    }
}

/* ---- shared decoding ---- */

typedef struct {
    AVFormatContext *fmt;
    AVCodecContext *vdec, *adec;
    int vstream, astream;
    AVPacket *pkt;
    AVFrame *decoded;
    int eof;
} Input;

static AVCodecContext *open_decoder(AVFormatContext *fmt, int stream) {
    const AVCodec *codec = avcodec_find_decoder(fmt->streams[stream]->codecpar->codec_id);
    if (!codec) {
        return NULL;
    }
    AVCodecContext *ctx = avcodec_alloc_context3(codec);
    avcodec_parameters_to_context(ctx, fmt->streams[stream]->codecpar);
    ctx->pkt_timebase = fmt->streams[stream]->time_base;
    if (avcodec_open2(ctx, codec, NULL) < 0) {
        avcodec_free_context(&ctx);
    }
    return ctx;
}

static int input_open(Input *in, const char *path, int want_audio) {
    memset(in, 0, sizeof(Input));
    in->vstream = in->astream = -1;
    if (avformat_open_input(&in->fmt, path, NULL, NULL) < 0) {
        return -1;
    }
    if (avformat_find_stream_info(in->fmt, NULL) < 0) {
        return -1;
    }
    in->vstream = av_find_best_stream(in->fmt, AVMEDIA_TYPE_VIDEO, -1, -1, NULL, 0);
    if (in->vstream >= 0) {
        in->vdec = open_decoder(in->fmt, in->vstream);
    }
    if (want_audio) {
        in->astream = av_find_best_stream(in->fmt, AVMEDIA_TYPE_AUDIO, -1, -1, NULL, 0);
        if (in->astream >= 0) {
            in->adec = open_decoder(in->fmt, in->astream);
        }
        if (!in->adec) {
            in->astream = -1;
        }
    }
    in->pkt = av_packet_alloc();
    in->decoded = av_frame_alloc();
    return 0;
}

static void input_close(Input *in) {
    avcodec_free_context(&in->vdec);
    avcodec_free_context(&in->adec);
    av_packet_free(&in->pkt);
    av_frame_free(&in->decoded);
    if (in->fmt) {
        avformat_close_input(&in->fmt);
    }
}

/* Decodes the next frame of the video or audio stream into in->decoded; returns its stream or -1 at the end. */
static int input_next(Input *in) {
    for (;;) {
        if (in->vdec && avcodec_receive_frame(in->vdec, in->decoded) == 0) {
            return in->vstream;
        }
        if (in->adec && avcodec_receive_frame(in->adec, in->decoded) == 0) {
            return in->astream;
        }
        if (in->eof) {
            return -1;
        }
        if (av_read_frame(in->fmt, in->pkt) < 0) {
            in->eof = 1;
            if (in->vdec) {
                avcodec_send_packet(in->vdec, NULL);
            }
            if (in->adec) {
                avcodec_send_packet(in->adec, NULL);
            }
            continue;
        }
        if (in->pkt->stream_index == in->vstream && in->vdec) {
            avcodec_send_packet(in->vdec, in->pkt);
        } else if (in->pkt->stream_index == in->astream && in->adec) {
            avcodec_send_packet(in->adec, in->pkt);
        }
        av_packet_unref(in->pkt);
    }
}

static int64_t frame_ms(Input *in, int stream, AVFrame *frame) {
    int64_t pts = frame->best_effort_timestamp;
    if (pts == AV_NOPTS_VALUE) {
        return 0;
    }
    int64_t start = in->fmt->streams[stream]->start_time;
    if (start != AV_NOPTS_VALUE) {
        pts -= start;
    }
    return av_rescale_q(pts, in->fmt->streams[stream]->time_base, (AVRational) {1, 1000});
}

static void input_seek(Input *in, int64_t ms) {
    av_seek_frame(in->fmt, -1, av_rescale(ms, AV_TIME_BASE, 1000), AVSEEK_FLAG_BACKWARD);
    if (in->vdec) {
        avcodec_flush_buffers(in->vdec);
    }
    if (in->adec) {
        avcodec_flush_buffers(in->adec);
    }
    in->eof = 0;
}

/* ---- FFmpegGrabber ---- */

typedef struct {
    char *path;
    Input in;
    int opened;
    int square, orientation, offset_x, offset_y;
    int64_t time_ms;
    int frame_number;
} Grabber;

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegGrabber_nativeAllocate(JNIEnv *env, jobject obj, jstring path) {
    Grabber *g = calloc(1, sizeof(Grabber));
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    g->path = strdup(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    g->square = 480;
    return put_handle(env, obj, g) >= 0;
}

static void grabber_close(Grabber *g) {
    if (g->opened) {
        input_close(&g->in);
        g->opened = 0;
    }
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegGrabber_nativeDeallocate(JNIEnv *env, jobject obj) {
    Grabber *g = take_handle(env, obj);
    if (g) {
        grabber_close(g);
        free(g->path);
        free(g);
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_nativeRelease(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    if (g) {
        grabber_close(g);
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_start(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    if (g && !g->opened && input_open(&g->in, g->path, 1) == 0) {
        g->opened = 1;
    } else if (g && !g->opened) {
        input_close(&g->in);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "can't open the video");
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_stop(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    if (g) {
        grabber_close(g);
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_setSquareSize(JNIEnv *env, jobject obj, jint size) {
    ((Grabber *) get_handle(env, obj))->square = size;
}

JNIEXPORT jint JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getSquareSize(JNIEnv *env, jobject obj) {
    return ((Grabber *) get_handle(env, obj))->square;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_setOrientation(JNIEnv *env, jobject obj, jint degrees) {
    ((Grabber *) get_handle(env, obj))->orientation = ((degrees % 360) + 360) % 360;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_setClipOffset(JNIEnv *env, jobject obj, jint x, jint y) {
    Grabber *g = get_handle(env, obj);
    g->offset_x = x;
    g->offset_y = y;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegGrabber_setTimestamp(JNIEnv *env, jobject obj, jlong ms) {
    Grabber *g = get_handle(env, obj);
    if (g && g->opened) {
        input_seek(&g->in, ms);
    }
}

JNIEXPORT jlong JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getTimestamp(JNIEnv *env, jobject obj) {
    return ((Grabber *) get_handle(env, obj))->time_ms;
}

JNIEXPORT jint JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getFrameNumber(JNIEnv *env, jobject obj) {
    return ((Grabber *) get_handle(env, obj))->frame_number;
}

JNIEXPORT jint JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getLengthInFrames(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    if (!g || !g->opened || g->in.vstream < 0) {
        return 0;
    }
    AVStream *s = g->in.fmt->streams[g->in.vstream];
    if (s->nb_frames > 0) {
        return (jint) s->nb_frames;
    }
    double fps = av_q2d(s->avg_frame_rate);
    return (jint) (g->in.fmt->duration / (double) AV_TIME_BASE * fps);
}

JNIEXPORT jint JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getAudioChannels(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    return g && g->opened && g->in.adec ? g->in.adec->ch_layout.nb_channels : 0;
}

JNIEXPORT jint JNICALL Java_com_travel_videoeditor_FFmpegGrabber_getSampleRate(JNIEnv *env, jobject obj) {
    Grabber *g = get_handle(env, obj);
    return g && g->opened && g->in.adec ? g->in.adec->sample_rate : 0;
}

/* Turns a square YUV420P picture by the degrees (90, 180, 270), clockwise. */
static void rotate_plane(uint8_t *dst, int dst_stride, const uint8_t *src, int src_stride, int n, int degrees) {
    for (int y = 0; y < n; y++) {
        for (int x = 0; x < n; x++) {
            int sx, sy;
            if (degrees == 90) {
                sx = y;
                sy = n - 1 - x;
            } else if (degrees == 180) {
                sx = n - 1 - x;
                sy = n - 1 - y;
            } else {
                sx = n - 1 - y;
                sy = x;
            }
            dst[y * dst_stride + x] = src[sy * src_stride + sx];
        }
    }
}

/* The square of side min(w, h) at the clip offset along the longer side, scaled to size and turned. */
static void square_frame(Grabber *g, AVFrame *src, AVFrame *dst) {
    int w = src->width, h = src->height, side = w < h ? w : h;
    int x = w > h ? g->offset_x : 0, y = h > w ? g->offset_y : 0;
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > w - side) x = w - side;
    if (y > h - side) y = h - side;
    AVFrame *full = av_frame_alloc();
    full->format = AV_PIX_FMT_YUV420P;
    full->width = w;
    full->height = h;
    av_frame_get_buffer(full, 32);
    struct SwsContext *to420 = sws_getContext(w, h, src->format, w, h, AV_PIX_FMT_YUV420P, SWS_BILINEAR, NULL, NULL, NULL);
    sws_scale(to420, (const uint8_t *const *) src->data, src->linesize, 0, h, full->data, full->linesize);
    sws_freeContext(to420);
    x &= ~1;
    y &= ~1;
    const uint8_t *crop[4] = {full->data[0] + y * full->linesize[0] + x, full->data[1] + (y / 2) * full->linesize[1] + x / 2,
                              full->data[2] + (y / 2) * full->linesize[2] + x / 2, NULL};
    av_frame_unref(dst);
    dst->format = AV_PIX_FMT_YUV420P;
    dst->width = dst->height = g->square;
    av_frame_get_buffer(dst, 32);
    struct SwsContext *scale = sws_getContext(side, side, AV_PIX_FMT_YUV420P, g->square, g->square, AV_PIX_FMT_YUV420P, SWS_BILINEAR,
                                              NULL, NULL, NULL);
    sws_scale(scale, crop, full->linesize, 0, side, dst->data, dst->linesize);
    sws_freeContext(scale);
    av_frame_free(&full);
    if (g->orientation == 90 || g->orientation == 180 || g->orientation == 270) {
        AVFrame *turned = av_frame_alloc();
        turned->format = AV_PIX_FMT_YUV420P;
        turned->width = turned->height = g->square;
        av_frame_get_buffer(turned, 32);
        for (int p = 0; p < 3; p++) {
            int n = p == 0 ? g->square : g->square / 2;
            rotate_plane(turned->data[p], turned->linesize[p], dst->data[p], dst->linesize[p], n, g->orientation);
        }
        av_frame_unref(dst);
        av_frame_move_ref(dst, turned);
        av_frame_free(&turned);
    }
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegGrabber_grabFrame(JNIEnv *env, jobject obj, jobject jframe) {
    Grabber *g = get_handle(env, obj);
    NFrame *f = get_handle(env, jframe);
    if (!g || !g->opened || !f) {
        return JNI_FALSE;
    }
    int stream = input_next(&g->in);
    if (stream < 0) {
        return JNI_FALSE;
    }
    f->has_video = stream == g->in.vstream;
    f->has_audio = !f->has_video;
    g->time_ms = frame_ms(&g->in, stream, g->in.decoded);
    f->time_ms = g->time_ms;
    if (f->has_video) {
        square_frame(g, g->in.decoded, f->video);
        g->frame_number++;
    } else {
        av_frame_unref(f->audio);
        av_frame_ref(f->audio, g->in.decoded);
    }
    av_frame_unref(g->in.decoded);
    return JNI_TRUE;
}

/* ---- FFmpegRecorder ---- */

typedef struct {
    char *path;
    int width, height, channels, sample_rate, video_codec, audio_codec, video_bitrate, audio_bitrate;
    double frame_rate;
    AVFormatContext *oc;
    AVCodecContext *venc, *aenc;
    AVStream *vst, *ast;
    struct SwrContext *swr;
    AVAudioFifo *fifo;
    int64_t last_video_pts, audio_pts;
    int started;
} Recorder;

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegRecorder_nativeAllocate(JNIEnv *env, jobject obj, jstring path, jint w, jint h,
                                                                                     jint channels) {
    Recorder *r = calloc(1, sizeof(Recorder));
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    r->path = strdup(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    r->width = w;
    r->height = h;
    r->channels = channels;
    r->sample_rate = 44100;
    r->frame_rate = 24;
    r->video_codec = 13;
    r->audio_codec = 86018;
    r->video_bitrate = 1000000;
    r->audio_bitrate = 64000;
    r->last_video_pts = -1;
    return put_handle(env, obj, r) >= 0;
}

/* Codec numbers as the Java side names them: 13 is MPEG-4 part 2 and 28 H.264 (the older FFmpeg numbering), 86018 AAC. */
static enum AVCodecID codec_id(int java_id) {
    switch (java_id) {
        case 13:
            return AV_CODEC_ID_MPEG4;
        case 28:
            return AV_CODEC_ID_H264;
        default:
            return (enum AVCodecID) java_id;
    }
}

#define RECORDER_SETTER(name, field, type) \
    JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegRecorder_##name(JNIEnv *env, jobject obj, type value) { \
        ((Recorder *) get_handle(env, obj))->field = value; \
    }
#define RECORDER_GETTER(name, field, type) \
    JNIEXPORT type JNICALL Java_com_travel_videoeditor_FFmpegRecorder_##name(JNIEnv *env, jobject obj) { \
        return ((Recorder *) get_handle(env, obj))->field; \
    }

RECORDER_SETTER(setAudioChannels, channels, jint)
RECORDER_SETTER(setSampleRate, sample_rate, jint)
RECORDER_SETTER(setAudioCodec, audio_codec, jint)
RECORDER_SETTER(setVideoCodec, video_codec, jint)
RECORDER_SETTER(setFrameRate, frame_rate, jdouble)
RECORDER_SETTER(setVideoBitrate, video_bitrate, jint)
RECORDER_SETTER(setAudioBitrate, audio_bitrate, jint)
RECORDER_GETTER(getAudioChannels, channels, jint)
RECORDER_GETTER(getSampleRate, sample_rate, jint)
RECORDER_GETTER(getFrameRate, frame_rate, jdouble)
RECORDER_GETTER(getAudioBitrate, audio_bitrate, jint)
RECORDER_GETTER(getVideoBitrate, video_bitrate, jint)

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegRecorder_start(JNIEnv *env, jobject obj) {
    Recorder *r = get_handle(env, obj);
    if (!r || r->started) {
        return;
    }
    avformat_alloc_output_context2(&r->oc, NULL, "mp4", r->path);
    const AVCodec *vcodec = avcodec_find_encoder(codec_id(r->video_codec));
    r->vst = avformat_new_stream(r->oc, NULL);
    r->venc = avcodec_alloc_context3(vcodec);
    r->venc->width = r->width;
    r->venc->height = r->height;
    r->venc->pix_fmt = AV_PIX_FMT_YUV420P;
    r->venc->time_base = (AVRational) {1, (int) (r->frame_rate + 0.5)};
    r->venc->framerate = (AVRational) {(int) (r->frame_rate + 0.5), 1};
    r->venc->bit_rate = r->video_bitrate;
    r->venc->gop_size = 12;
    if (r->oc->oformat->flags & AVFMT_GLOBALHEADER) {
        r->venc->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
    }
    avcodec_open2(r->venc, vcodec, NULL);
    avcodec_parameters_from_context(r->vst->codecpar, r->venc);
    r->vst->time_base = r->venc->time_base;
    if (r->channels > 0 && r->sample_rate > 0) {
        const AVCodec *acodec = avcodec_find_encoder(codec_id(r->audio_codec));
        r->ast = avformat_new_stream(r->oc, NULL);
        r->aenc = avcodec_alloc_context3(acodec);
        r->aenc->sample_fmt = AV_SAMPLE_FMT_FLTP;
        r->aenc->sample_rate = r->sample_rate;
        av_channel_layout_default(&r->aenc->ch_layout, r->channels);
        r->aenc->bit_rate = r->audio_bitrate;
        r->aenc->time_base = (AVRational) {1, r->sample_rate};
        if (r->oc->oformat->flags & AVFMT_GLOBALHEADER) {
            r->aenc->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
        }
        avcodec_open2(r->aenc, acodec, NULL);
        avcodec_parameters_from_context(r->ast->codecpar, r->aenc);
        r->ast->time_base = r->aenc->time_base;
        r->fifo = av_audio_fifo_alloc(AV_SAMPLE_FMT_FLTP, r->channels, 4096);
    }
    avio_open(&r->oc->pb, r->path, AVIO_FLAG_WRITE);
    if (avformat_write_header(r->oc, NULL) < 0) {
        return;
    }
    r->started = 1;
}

static void write_packets(Recorder *r, AVCodecContext *enc, AVStream *st) {
    AVPacket *pkt = av_packet_alloc();
    while (avcodec_receive_packet(enc, pkt) == 0) {
        av_packet_rescale_ts(pkt, enc->time_base, st->time_base);
        pkt->stream_index = st->index;
        av_interleaved_write_frame(r->oc, pkt);
    }
    av_packet_free(&pkt);
}

static void encode_audio_fifo(Recorder *r, int flush) {
    int size = r->aenc->frame_size > 0 ? r->aenc->frame_size : 1024;
    while (av_audio_fifo_size(r->fifo) >= size || (flush && av_audio_fifo_size(r->fifo) > 0)) {
        int n = av_audio_fifo_size(r->fifo) < size ? av_audio_fifo_size(r->fifo) : size;
        AVFrame *frame = av_frame_alloc();
        frame->nb_samples = n;
        frame->format = AV_SAMPLE_FMT_FLTP;
        frame->sample_rate = r->sample_rate;
        av_channel_layout_copy(&frame->ch_layout, &r->aenc->ch_layout);
        av_frame_get_buffer(frame, 0);
        av_audio_fifo_read(r->fifo, (void **) frame->data, n);
        frame->pts = r->audio_pts;
        r->audio_pts += n;
        avcodec_send_frame(r->aenc, frame);
        write_packets(r, r->aenc, r->ast);
        av_frame_free(&frame);
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegRecorder_recordFrame(JNIEnv *env, jobject obj, jobject jframe) {
    Recorder *r = get_handle(env, obj);
    NFrame *f = get_handle(env, jframe);
    if (!r || !r->started || !f) {
        return;
    }
    if (f->has_video && f->video->data[0]) {
        int64_t pts = av_rescale_q(f->time_ms, (AVRational) {1, 1000}, r->venc->time_base);
        if (pts <= r->last_video_pts) {
            return; /* two frames in one tick of the output rate: the later is dropped */
        }
        r->last_video_pts = pts;
        AVFrame *frame = av_frame_clone(f->video);
        if (frame->width != r->width || frame->height != r->height) {
            AVFrame *scaled = av_frame_alloc();
            scaled->format = AV_PIX_FMT_YUV420P;
            scaled->width = r->width;
            scaled->height = r->height;
            av_frame_get_buffer(scaled, 32);
            struct SwsContext *sws = sws_getContext(frame->width, frame->height, frame->format, r->width, r->height,
                                                    AV_PIX_FMT_YUV420P, SWS_BILINEAR, NULL, NULL, NULL);
            sws_scale(sws, (const uint8_t *const *) frame->data, frame->linesize, 0, frame->height, scaled->data, scaled->linesize);
            sws_freeContext(sws);
            av_frame_free(&frame);
            frame = scaled;
        }
        frame->pts = pts;
        frame->pict_type = AV_PICTURE_TYPE_NONE;
        avcodec_send_frame(r->venc, frame);
        write_packets(r, r->venc, r->vst);
        av_frame_free(&frame);
    } else if (f->has_audio && r->aenc && f->audio->nb_samples > 0) {
        AVFrame *in = f->audio;
        if (!r->swr) {
            swr_alloc_set_opts2(&r->swr, &r->aenc->ch_layout, AV_SAMPLE_FMT_FLTP, r->sample_rate, &in->ch_layout, in->format,
                                in->sample_rate, 0, NULL);
            swr_init(r->swr);
        }
        int max = (int) av_rescale_rnd(in->nb_samples, r->sample_rate, in->sample_rate, AV_ROUND_UP) + 32;
        uint8_t **out = NULL;
        av_samples_alloc_array_and_samples(&out, NULL, r->channels, max, AV_SAMPLE_FMT_FLTP, 0);
        int n = swr_convert(r->swr, out, max, (const uint8_t **) in->extended_data, in->nb_samples);
        if (n > 0) {
            av_audio_fifo_write(r->fifo, (void **) out, n);
            encode_audio_fifo(r, 0);
        }
        av_freep(&out[0]);
        av_freep(&out);
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegRecorder_stop(JNIEnv *env, jobject obj) {
    Recorder *r = get_handle(env, obj);
    if (!r || !r->started) {
        return;
    }
    avcodec_send_frame(r->venc, NULL);
    write_packets(r, r->venc, r->vst);
    if (r->aenc) {
        encode_audio_fifo(r, 1);
        avcodec_send_frame(r->aenc, NULL);
        write_packets(r, r->aenc, r->ast);
    }
    av_write_trailer(r->oc);
    avio_closep(&r->oc->pb);
    r->started = 0;
}

static void recorder_free_codec(Recorder *r) {
    avcodec_free_context(&r->venc);
    avcodec_free_context(&r->aenc);
    swr_free(&r->swr);
    if (r->fifo) {
        av_audio_fifo_free(r->fifo);
        r->fifo = NULL;
    }
    if (r->oc) {
        avformat_free_context(r->oc);
        r->oc = NULL;
    }
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegRecorder_nativeRelease(JNIEnv *env, jobject obj) {
    Recorder *r = get_handle(env, obj);
    if (r) {
        recorder_free_codec(r);
    }
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegRecorder_nativeDeallocate(JNIEnv *env, jobject obj) {
    Recorder *r = take_handle(env, obj);
    if (r) {
        recorder_free_codec(r);
        free(r->path);
        free(r);
    }
    return JNI_TRUE;
}

/* ---- FFmpegMediaMetadataRetriever ---- */

typedef struct {
    Input in;
    int opened;
} Retriever;

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegMediaMetadataRetriever_nativeAllocate(JNIEnv *env, jobject obj) {
    return put_handle(env, obj, calloc(1, sizeof(Retriever))) >= 0;
}

JNIEXPORT jboolean JNICALL Java_com_travel_videoeditor_FFmpegMediaMetadataRetriever_nativeDeallocate(JNIEnv *env, jobject obj) {
    Retriever *r = take_handle(env, obj);
    if (r) {
        if (r->opened) {
            input_close(&r->in);
        }
        free(r);
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_travel_videoeditor_FFmpegMediaMetadataRetriever_setVideoFile(JNIEnv *env, jobject obj, jstring path) {
    Retriever *r = get_handle(env, obj);
    if (r->opened) {
        input_close(&r->in);
        r->opened = 0;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    if (input_open(&r->in, p, 0) == 0 && r->in.vdec) {
        r->opened = 1;
    } else {
        input_close(&r->in);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT jintArray JNICALL Java_com_travel_videoeditor_FFmpegMediaMetadataRetriever_nativeGetFrameAtTime(JNIEnv *env, jobject obj, jint w,
                                                                                                         jint h, jlong time_us) {
    Retriever *r = get_handle(env, obj);
    if (!r || !r->opened || w <= 0 || h <= 0) {
        return NULL;
    }
    int64_t want = time_us / 1000;
    input_seek(&r->in, want);
    AVFrame *best = NULL;
    int stream;
    while ((stream = input_next(&r->in)) >= 0) {
        if (stream != r->in.vstream) {
            av_frame_unref(r->in.decoded);
            continue;
        }
        av_frame_free(&best);
        best = av_frame_clone(r->in.decoded);
        int64_t ms = frame_ms(&r->in, stream, r->in.decoded);
        av_frame_unref(r->in.decoded);
        if (ms >= want) {
            break;
        }
    }
    if (!best) {
        return NULL;
    }
    uint8_t *dst[4];
    int dst_linesize[4];
    av_image_alloc(dst, dst_linesize, w, h, AV_PIX_FMT_BGRA, 4);
    struct SwsContext *sws = sws_getContext(best->width, best->height, best->format, w, h, AV_PIX_FMT_BGRA, SWS_BILINEAR, NULL, NULL, NULL);
    sws_scale(sws, (const uint8_t *const *) best->data, best->linesize, 0, best->height, dst, dst_linesize);
    sws_freeContext(sws);
    av_frame_free(&best);
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    for (int y = 0; y < h; y++) {
        (*env)->SetIntArrayRegion(env, pixels, y * w, w, (const jint *) (dst[0] + y * dst_linesize[0]));
    }
    av_freep(&dst[0]);
    return pixels;
}
