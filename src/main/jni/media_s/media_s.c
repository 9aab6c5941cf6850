/*
 * libmedia_s: the folder and file scanner behind com.peltevik.picscanner.JniUtil.
 * Type masks: bit 1 = images (jpg, jpeg, gif, png, bmp, wbmp, webp), bit 2 = videos (mp4, 3gp, m4v,
 * rm, mpg, wmv, rmvb, webm, avi); 255 takes both. Times are in seconds. Hidden folders (a name that
 * starts with '.') are not walked. setScanState(1) stops a folder walk that is under way.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

#define TYPE_IMAGE 1
#define TYPE_VIDEO 2

static volatile int scan_state = 0;

static const char *IMAGES[] = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", NULL};
static const char *VIDEOS[] = {"mp4", "3gp", "m4v", "rm", "mpg", "wmv", "rmvb", "webm", "avi", NULL};

/* The media type of a file name, 0 when it is not media. */
static int media_type(const char *name) {
    const char *dot = strrchr(name, '.');
    int i;
    if (dot == NULL || name[0] == '.') return 0;
    for (i = 0; IMAGES[i]; i++) if (strcasecmp(dot + 1, IMAGES[i]) == 0) return TYPE_IMAGE;
    for (i = 0; VIDEOS[i]; i++) if (strcasecmp(dot + 1, VIDEOS[i]) == 0) return TYPE_VIDEO;
    return 0;
}

static void join(char *out, size_t size, const char *dir, const char *name) {
    size_t len = strlen(dir);
    snprintf(out, size, (len > 0 && dir[len - 1] == '/') ? "%s%s" : "%s/%s", dir, name);
}

/* Counts the regular media files of one folder whose type is in mask, stopping at limit. */
static int count_media(const char *dir, int mask, int limit) {
    DIR *d = opendir(dir);
    struct dirent *e;
    char path[4096];
    struct stat st;
    int count = 0;
    if (d == NULL) return 0;
    while (count < limit && (e = readdir(d)) != NULL) {
        int type = media_type(e->d_name);
        if (type == 0 || !(type & mask)) continue;
        join(path, sizeof path, dir, e->d_name);
        if (stat(path, &st) == 0 && S_ISREG(st.st_mode)) count++;
    }
    closedir(d);
    return count;
}

static jclass info_class(JNIEnv *env) {
    return (*env)->FindClass(env, "com/peltevik/picscanner/ScanObjectInfo");
}

static jobject new_list(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

/* Adds a ScanObjectInfo with the given fields to list. */
static void add_info(JNIEnv *env, jobject list, const char *path, jlong type, jlong size, jlong mtime) {
    jclass cls = info_class(env);
    jobject info = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    jstring jpath = (*env)->NewStringUTF(env, path);
    jclass list_cls = (*env)->GetObjectClass(env, list);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "mFilePath", "Ljava/lang/String;"), jpath);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, cls, "mType", "J"), type);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, cls, "mFileSize", "J"), size);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, cls, "mModifyDate", "J"), mtime);
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, list_cls, "add", "(Ljava/lang/Object;)Z"), info);
    (*env)->DeleteLocalRef(env, info);
    (*env)->DeleteLocalRef(env, jpath);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, list_cls);
}

/* Adds dir to list, type 1 when it holds media of mask and 0 when not (the index watches those for
 * new sub-folders), then walks its visible sub-folders. */
static void walk(JNIEnv *env, jobject list, const char *dir, int mask, int depth) {
    DIR *d;
    struct dirent *e;
    struct stat st;
    char path[4096];
    if (scan_state == 1 || depth > 32) return;
    if (stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) return;
    add_info(env, list, dir, count_media(dir, mask, 1) > 0 ? 1 : 0, 0, (jlong) st.st_mtime);
    d = opendir(dir);
    if (d == NULL) return;
    while (scan_state != 1 && (e = readdir(d)) != NULL) {
        if (e->d_name[0] == '.') continue;
        join(path, sizeof path, dir, e->d_name);
        if (stat(path, &st) == 0 && S_ISDIR(st.st_mode)) walk(env, list, path, mask, depth + 1);
    }
    closedir(d);
}

/* The media files of one folder whose type is in mask; NULL when the folder can't be read. */
static jobject list_files(JNIEnv *env, jstring jfolder, int mask) {
    const char *dir = (*env)->GetStringUTFChars(env, jfolder, NULL);
    DIR *d = opendir(dir);
    struct dirent *e;
    struct stat st;
    char path[4096];
    jobject list = NULL;
    if (d != NULL) {
        list = new_list(env);
        while ((e = readdir(d)) != NULL) {
            int type = media_type(e->d_name);
            if (type == 0 || !(type & mask)) continue;
            join(path, sizeof path, dir, e->d_name);
            if (stat(path, &st) == 0 && S_ISREG(st.st_mode)) add_info(env, list, path, type, (jlong) st.st_size, (jlong) st.st_mtime);
        }
        closedir(d);
    }
    (*env)->ReleaseStringUTFChars(env, jfolder, dir);
    return list;
}

/* stat() of a Java path; 1 when it succeeds. */
static int stat_of(JNIEnv *env, jstring jpath, struct stat *st) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    int ok = stat(path, st) == 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return ok;
}

/* The file's inode number: a code that stays while the file does. */
JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_getCode(JNIEnv *env, jclass cls, jstring jpath) {
    struct stat st;
    return stat_of(env, jpath, &st) ? (jint) st.st_ino : 0;
}

static unsigned read16(const unsigned char *p, int le) { return le ? p[0] | p[1] << 8 : p[0] << 8 | p[1]; }
static unsigned long read32(const unsigned char *p, int le) {
    return le ? (unsigned long) p[0] | p[1] << 8 | p[2] << 16 | (unsigned long) p[3] << 24
              : (unsigned long) p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3];
}

/* The EXIF orientation tag of a JPEG's APP1 block as degrees, 0 when there is none. */
JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_getJpgOrientation(JNIEnv *env, jclass cls, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    FILE *f = fopen(path, "rb");
    unsigned char head[4], *seg = NULL;
    int degrees = 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (f == NULL) return 0;
    if (fread(head, 1, 2, f) == 2 && head[0] == 0xFF && head[1] == 0xD8) {
        while (fread(head, 1, 4, f) == 4 && head[0] == 0xFF && head[1] != 0xDA) {
            unsigned len = read16(head + 2, 0);
            if (len < 2) break;
            if (head[1] != 0xE1) { fseek(f, len - 2, SEEK_CUR); continue; }
            seg = malloc(len);
            if (seg != NULL && fread(seg, 1, len - 2, f) == len - 2 && len > 16 && memcmp(seg, "Exif\0\0", 6) == 0) {
                unsigned char *tiff = seg + 6;
                unsigned long size = len - 8, ifd;
                int le = tiff[0] == 'I', n, i;
                ifd = read32(tiff + 4, le);
                if (ifd + 2 <= size) {
                    n = read16(tiff + ifd, le);
                    for (i = 0; i < n && ifd + 2 + (i + 1) * 12 <= size; i++) {
                        unsigned char *entry = tiff + ifd + 2 + i * 12;
                        if (read16(entry, le) == 0x0112) {
                            switch (read16(entry + 8, le)) {
                            case 6: degrees = 90; break;
                            case 3: degrees = 180; break;
                            case 8: degrees = 270; break;
                            }
                        }
                    }
                }
            }
            free(seg);
            break;
        }
    }
    fclose(f);
    return degrees;
}

JNIEXPORT jobject JNICALL Java_com_peltevik_picscanner_JniUtil_getPicFolder(JNIEnv *env, jclass cls, jstring jroot, jint mask) {
    const char *root = (*env)->GetStringUTFChars(env, jroot, NULL);
    jobject list = new_list(env);
    walk(env, list, root, mask, 0);
    (*env)->ReleaseStringUTFChars(env, jroot, root);
    return list;
}

JNIEXPORT jobject JNICALL Java_com_peltevik_picscanner_JniUtil_scanFolder(JNIEnv *env, jclass cls, jstring folder, jint listType, jint checkType) {
    return list_files(env, folder, checkType);
}

JNIEXPORT jobject JNICALL Java_com_peltevik_picscanner_JniUtil_scanFolderPaths(JNIEnv *env, jclass cls, jstring folder, jint listType, jint checkType) {
    return list_files(env, folder, checkType);
}

/* A null folder is no folder: 0. */
JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_getFolderItemCount(JNIEnv *env, jclass cls, jstring jfolder, jint limit, jint mask) {
    const char *dir;
    jint count;
    if (jfolder == NULL) return 0;
    dir = (*env)->GetStringUTFChars(env, jfolder, NULL);
    count = count_media(dir, mask, limit);
    (*env)->ReleaseStringUTFChars(env, jfolder, dir);
    return count;
}

static jint has_media(JNIEnv *env, jstring jfolder, int mask) {
    return Java_com_peltevik_picscanner_JniUtil_getFolderItemCount(env, NULL, jfolder, 1, mask);
}

JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_getFolderType(JNIEnv *env, jclass cls, jstring folder) {
    return has_media(env, folder, TYPE_IMAGE | TYPE_VIDEO);
}

JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_isVideoFolderType(JNIEnv *env, jclass cls, jstring folder) {
    return has_media(env, folder, TYPE_VIDEO);
}

JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_isImageFolderType(JNIEnv *env, jclass cls, jstring folder) {
    return has_media(env, folder, TYPE_IMAGE);
}

JNIEXPORT jlong JNICALL Java_com_peltevik_picscanner_JniUtil_getFileLastModTime(JNIEnv *env, jclass cls, jstring jpath) {
    struct stat st;
    return stat_of(env, jpath, &st) ? (jlong) st.st_mtime : 0;
}

JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_setScanState(JNIEnv *env, jclass cls, jint state) {
    scan_state = state;
    return state;
}

JNIEXPORT jint JNICALL Java_com_peltevik_picscanner_JniUtil_getScanState(JNIEnv *env, jclass cls) {
    return scan_state;
}
