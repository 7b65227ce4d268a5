/*
 * Stand-in for Samsung's native video engine (lib_AnimationEngine_kk44.so).
 *
 * The real engine is a proprietary renderer/encoder that is not part of this
 * project. This plain C library only gives every native method of
 * com.samsung.app.video.editor.external.NativeInterface a JNI symbol and
 * returns what the Java callers need in order to proceed:
 *  - handles: NewVideoEditorLaunch and thumbnailInit return 1;
 *  - FindIfJPEG looks at the file signature (JPEG FF D8, PNG 89 50 4E 47);
 *  - the "summary" fills the theme's slots (the Elements of the destination
 *    TranscodeElement, each Element.getDuration() ms long) from the source
 *    clips in turn: a photo lasts the slot, a video gives its next piece of
 *    the slot's length; there is no analysis;
 *  - startVeEngine runs a clock: the position advances in real time (faster
 *    for an export) from the start time up to TranscodeElement
 *    .getTotalDuration(), then a thread of this library posts
 *    PLAYBACK_COMPLETE through NativeInterface.postEventFromNative; an export
 *    first writes a small placeholder file (no video is encoded);
 *  - frame getters return a blank (black) RGB565 buffer of width*height*2;
 *  - everything else does nothing and returns 0 / NULL.
 * Nothing is decoded, rendered or encoded.
 */

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE 2

/* an export runs this many times faster than real time */
#define EXPORT_SPEED 10

#define EXPORT_PLACEHOLDER \
    "Placeholder written by the stand-in for Samsung's native video engine: no video was encoded.\n"

static JavaVM *g_vm;

/* the NativeInterface object and the static postEventFromNative, kept as global refs */
static jobject g_native_interface;
static jclass g_native_interface_class;
static jmethodID g_post_event;

/* ------------------------------------------------------------------ */
/* playback / export clock                                             */
/* ------------------------------------------------------------------ */

static pthread_once_t g_once = PTHREAD_ONCE_INIT;
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t g_cond;

static struct {
    int active;             /* started and not stopped */
    int paused;
    int completed;          /* reached the end */
    unsigned generation;    /* changes on every start and stop */
    long long duration;     /* ms */
    long long position;     /* ms, at base_time (held while paused) */
    long long base_time;    /* monotonic ms */
    int speed;
    char *output_file;      /* export only */
    pthread_t thread;
    int has_thread;
} g_player;

static void init_once(void)
{
    pthread_condattr_t attr;

    pthread_condattr_init(&attr);
    pthread_condattr_setclock(&attr, CLOCK_MONOTONIC);
    pthread_cond_init(&g_cond, &attr);
    pthread_condattr_destroy(&attr);
}

static long long now_ms(void)
{
    struct timespec ts;

    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static long long clamp_position(long long pos)
{
    if (pos < 0)
        return 0;
    if (pos > g_player.duration)
        return g_player.duration;
    return pos;
}

/* call with g_lock held */
static long long current_position(void)
{
    if (!g_player.active || g_player.paused || g_player.completed)
        return g_player.position;
    return clamp_position(g_player.position +
            (now_ms() - g_player.base_time) * g_player.speed);
}

/* call with g_lock held: make the current position the new base */
static void rebase(long long pos)
{
    g_player.position = clamp_position(pos);
    g_player.base_time = now_ms();
}

static void keep_native_interface(JNIEnv *env, jobject thiz)
{
    jclass cls;

    if (g_native_interface != NULL || thiz == NULL)
        return;
    cls = (*env)->GetObjectClass(env, thiz);
    g_post_event = (*env)->GetStaticMethodID(env, cls, "postEventFromNative",
            "(Ljava/lang/Object;IIILjava/lang/Object;)V");
    g_native_interface_class = (*env)->NewGlobalRef(env, cls);
    g_native_interface = (*env)->NewGlobalRef(env, thiz);
    (*env)->DeleteLocalRef(env, cls);
}

static void write_export_placeholder(const char *path)
{
    FILE *f = fopen(path, "wb");

    if (f != NULL) {
        fputs(EXPORT_PLACEHOLDER, f);
        fclose(f);
    }
}

static void post_event(int eventType)
{
    JNIEnv *env;
    int attached = 0;

    if (g_vm == NULL || g_post_event == NULL)
        return;
    if ((*g_vm)->GetEnv(g_vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        if ((*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) != JNI_OK)
            return;
        attached = 1;
    }
    (*env)->CallStaticVoidMethod(env, g_native_interface_class, g_post_event,
            g_native_interface, eventType, 0, 0, NULL);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    if (attached)
        (*g_vm)->DetachCurrentThread(g_vm);
}

/* one thread per start: waits for the end of the movie, then posts PLAYBACK_COMPLETE */
static void *player_thread(void *arg)
{
    unsigned generation = (unsigned) (uintptr_t) arg;
    char *output_file;

    pthread_mutex_lock(&g_lock);
    for (;;) {
        long long pos, remaining;
        struct timespec deadline;

        if (!g_player.active || g_player.generation != generation) {
            /* stopped or restarted: no completion */
            pthread_mutex_unlock(&g_lock);
            return NULL;
        }
        if (g_player.paused) {
            pthread_cond_wait(&g_cond, &g_lock);
            continue;
        }
        pos = current_position();
        if (pos >= g_player.duration)
            break;
        remaining = (g_player.duration - pos + g_player.speed - 1) / g_player.speed;
        clock_gettime(CLOCK_MONOTONIC, &deadline);
        deadline.tv_sec += remaining / 1000;
        deadline.tv_nsec += (remaining % 1000) * 1000000;
        if (deadline.tv_nsec >= 1000000000) {
            deadline.tv_sec++;
            deadline.tv_nsec -= 1000000000;
        }
        pthread_cond_timedwait(&g_cond, &g_lock, &deadline);
    }
    g_player.completed = 1;
    g_player.position = g_player.duration;
    output_file = g_player.output_file;
    g_player.output_file = NULL;
    pthread_mutex_unlock(&g_lock);

    /* a stop arriving now waits (join) until this post is done */
    if (output_file != NULL) {
        write_export_placeholder(output_file);
        free(output_file);
    }
    post_event(VT_PREVIEW_PLAYER_PLAYBACK_COMPLETE);
    return NULL;
}

/* ends the current start (if any); when it returns no completion of it can be posted any more */
static void stop_player(void)
{
    pthread_t thread;
    int has_thread;

    pthread_once(&g_once, init_once);
    pthread_mutex_lock(&g_lock);
    g_player.position = current_position();
    g_player.active = 0;
    g_player.generation++;
    free(g_player.output_file);
    g_player.output_file = NULL;
    thread = g_player.thread;
    has_thread = g_player.has_thread;
    g_player.has_thread = 0;
    pthread_cond_broadcast(&g_cond);
    pthread_mutex_unlock(&g_lock);

    if (has_thread) {
        if (pthread_equal(thread, pthread_self()))
            pthread_detach(thread);     /* stopped from inside its own callback */
        else
            pthread_join(thread, NULL);
    }
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    g_vm = vm;
    pthread_once(&g_once, init_once);
    return JNI_VERSION_1_6;
}

/* ------------------------------------------------------------------ */
/* helpers                                                             */
/* ------------------------------------------------------------------ */

/* blank RGB565 frame, the size the callers copy into their bitmaps */
static jbyteArray blank_frame(JNIEnv *env, jint width, jint height)
{
    if (width <= 0 || height <= 0)
        return NULL;
    return (*env)->NewByteArray(env, width * height * 2);
}

static char *dup_java_string(JNIEnv *env, jstring str)
{
    const char *utf;
    char *copy;

    if (str == NULL)
        return NULL;
    utf = (*env)->GetStringUTFChars(env, str, NULL);
    if (utf == NULL)
        return NULL;
    copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, str, utf);
    return copy;
}

/* ------------------------------------------------------------------ */
/* summary: the theme's slots, filled from the input clips in turn     */
/* ------------------------------------------------------------------ */

struct summary_clip {
    char *file_path;
    jlong start_time;
    jlong end_time;
    jint group_id;
    jint type;
};

#define ELEMENT_TYPE_IMAGE 2

static pthread_mutex_t g_summary_lock = PTHREAD_MUTEX_INITIALIZER;
static jint g_summary_handle;
static jint g_summary_next_handle = 1;
static int g_summary_count;
static struct summary_clip *g_summary_clips;

/* call with g_summary_lock held */
static void free_summary(void)
{
    int i;

    for (i = 0; i < g_summary_count; i++)
        free(g_summary_clips[i].file_path);
    free(g_summary_clips);
    g_summary_clips = NULL;
    g_summary_count = 0;
    g_summary_handle = 0;
}

/* ------------------------------------------------------------------ */
/* NativeInterface natives                                             */
/* ------------------------------------------------------------------ */

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_CreateGPUEngine__(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_CreateGPUEngine__I(JNIEnv *env, jobject thiz, jint instance)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_FindIfJPEG(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
    static const unsigned char jpeg[] = { 0xFF, 0xD8 };
    static const unsigned char png[] = { 0x89, 0x50, 0x4E, 0x47 };
    unsigned char head[4];
    size_t n = 0;
    char *path = dup_java_string(env, inputFilePath);
    FILE *f;

    if (path == NULL)
        return 0;
    f = fopen(path, "rb");
    free(path);
    if (f == NULL)
        return 0;
    n = fread(head, 1, sizeof(head), f);
    fclose(f);
    if (n >= sizeof(jpeg) && memcmp(head, jpeg, sizeof(jpeg)) == 0)
        return 1;
    if (n >= sizeof(png) && memcmp(head, png, sizeof(png)) == 0)
        return 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_GetCodecFileProperties(JNIEnv *env, jobject thiz, jstring file)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_GetEstimatedTime(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_Height(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ImageHeight(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ImageWidth(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_JpegtoRGB565(JNIEnv *env, jobject thiz, jstring path, jint cWidth, jint cHeight)
{
    return blank_frame(env, cWidth, cHeight);
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_NewVideoEditorLaunch(JNIEnv *env, jobject thiz)
{
    return 1;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PauseVEEditExportFunction(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PauseVeEngine(JNIEnv *env, jobject thiz, jint instance)
{
    long long pos;

    pthread_once(&g_once, init_once);
    pthread_mutex_lock(&g_lock);
    pos = current_position();
    if (g_player.active && !g_player.paused && !g_player.completed) {
        g_player.position = pos;
        g_player.paused = 1;
        pthread_cond_broadcast(&g_cond);
    }
    pthread_mutex_unlock(&g_lock);
    return (jint) pos;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PinchDeInit(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PinchInit(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PinchVEGetFrameRGB565Buffer(JNIEnv *env, jobject thiz, jint nCurrentClippedTime, jint cWidth, jint cHeight)
{
    return blank_frame(env, cWidth, cHeight);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PlayerDeinitImage__ILjava_lang_String_2(JNIEnv *env, jobject thiz, jint instance, jstring inputFilePath)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PlayerDeinitImage__Ljava_lang_String_2(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PlayerInitImage__ILjava_lang_String_2(JNIEnv *env, jobject thiz, jint instance, jstring inputFilePath)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_PlayerInitImage__Ljava_lang_String_2(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ReadJpegHeader(JNIEnv *env, jobject thiz, jstring path)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ResumeVEEditExportFunction(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ResumeVeEngine(JNIEnv *env, jobject thiz, jint instance, jint pausePosition)
{
    pthread_once(&g_once, init_once);
    pthread_mutex_lock(&g_lock);
    if (g_player.active && !g_player.completed) {
        rebase(pausePosition);
        g_player.paused = 0;
        pthread_cond_broadcast(&g_cond);
    }
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_StopVEEditExportFunction(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VEEdit(JNIEnv *env, jobject thiz, jobject TEInstance, jstring audioPath, jboolean faceDetect)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VEGetFrameRGB565Buffer(JNIEnv *env, jobject thiz, jstring filepath, jint timeOfRequest, jint videoWidth, jint videoHeight)
{
    return blank_frame(env, videoWidth, videoHeight);
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VEGetKenburnsFrame(JNIEnv *env, jobject thiz, jstring filepath, jobject currentElem, jobject nextElem, jint timeOfRequest, jint videoWidth, jint videoHeight, jint storyboardTime)
{
    return blank_frame(env, videoWidth, videoHeight);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VideoEditorLaunch(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VideoEditorTerminate__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_VideoEditorTerminate__I(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_Width(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_applyEffectToVideoThumbnail(JNIEnv *env, jobject thiz, jbyteArray image, jint videoWidth, jint videoHeight, jint effect, jint effectValue)
{
    return image;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_createInstanceSummary(JNIEnv *env, jobject thiz, jobject teInstance, jint rotation, jint summaryVersion)
{
    return 1;   /* SUMMARY_ANALYSIS_SUCCESS */
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_createPreviewPlayer__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_createPreviewPlayer__Lcom_samsung_app_video_editor_external_TranscodeElement_2(JNIEnv *env, jobject thiz, jobject teInstance)
{
}

/*
 * fills the slots of teInstanceDst from the clips of teInstanceSrc: slot k
 * takes clip k % n; a photo lasts the slot's duration, a video gives its next
 * piece of that length (the whole clip if it is shorter), wrapping to the
 * clip's start at its end. getSummaryElementInElementListAt hands them back.
 */
JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_createSummary__Lcom_samsung_app_video_editor_external_TranscodeElement_2Lcom_samsung_app_video_editor_external_TranscodeElement_2DI(JNIEnv *env, jobject thiz, jobject teInstanceSrc, jobject teInstanceDst, jdouble mSummaryDuration, jint rotation)
{
    jclass teClass, elemClass;
    jmethodID getElementCount, getElement, getStartTime, getEndTime, getGroupID, getType, getDuration;
    jfieldID filePath;
    struct summary_clip *clips, *slots;
    jlong *next;
    jint count, slotCount, i, handle;

    if (teInstanceSrc == NULL || teInstanceDst == NULL)
        return 0;
    teClass = (*env)->GetObjectClass(env, teInstanceSrc);
    getElementCount = (*env)->GetMethodID(env, teClass, "getElementCount", "()I");
    getElement = (*env)->GetMethodID(env, teClass, "getElement",
            "(I)Lcom/samsung/app/video/editor/external/Element;");
    if ((*env)->ExceptionCheck(env))
        return 0;
    elemClass = (*env)->FindClass(env, "com/samsung/app/video/editor/external/Element");
    if (elemClass == NULL)
        return 0;
    filePath = (*env)->GetFieldID(env, elemClass, "filePath", "Ljava/lang/String;");
    getStartTime = (*env)->GetMethodID(env, elemClass, "getStartTime", "()J");
    getEndTime = (*env)->GetMethodID(env, elemClass, "getEndTime", "()J");
    getGroupID = (*env)->GetMethodID(env, elemClass, "getGroupID", "()I");
    getType = (*env)->GetMethodID(env, elemClass, "getType", "()I");
    getDuration = (*env)->GetMethodID(env, elemClass, "getDuration", "()J");
    if ((*env)->ExceptionCheck(env))
        return 0;
    count = (*env)->CallIntMethod(env, teInstanceSrc, getElementCount);
    if ((*env)->ExceptionCheck(env) || count < 0)
        return 0;
    slotCount = (*env)->CallIntMethod(env, teInstanceDst, getElementCount);
    if ((*env)->ExceptionCheck(env) || slotCount < 0)
        return 0;
    if (count == 0)
        slotCount = 0;
    clips = calloc(count > 0 ? count : 1, sizeof(*clips));
    slots = calloc(slotCount > 0 ? slotCount : 1, sizeof(*slots));
    next = calloc(count > 0 ? count : 1, sizeof(*next));
    if (clips == NULL || slots == NULL || next == NULL)
        goto fail;
    for (i = 0; i < count; i++) {
        jobject elem = (*env)->CallObjectMethod(env, teInstanceSrc, getElement, i);
        jstring path;

        if ((*env)->ExceptionCheck(env) || elem == NULL)
            goto fail;
        path = (*env)->GetObjectField(env, elem, filePath);
        clips[i].file_path = dup_java_string(env, path);
        clips[i].start_time = (*env)->CallLongMethod(env, elem, getStartTime);
        if (!(*env)->ExceptionCheck(env))
            clips[i].end_time = (*env)->CallLongMethod(env, elem, getEndTime);
        if (!(*env)->ExceptionCheck(env))
            clips[i].group_id = (*env)->CallIntMethod(env, elem, getGroupID);
        if (!(*env)->ExceptionCheck(env))
            clips[i].type = (*env)->CallIntMethod(env, elem, getType);
        if (path != NULL)
            (*env)->DeleteLocalRef(env, path);
        (*env)->DeleteLocalRef(env, elem);
        if ((*env)->ExceptionCheck(env))
            goto fail;
        next[i] = clips[i].start_time;
    }
    for (i = 0; i < slotCount; i++) {
        jobject elem = (*env)->CallObjectMethod(env, teInstanceDst, getElement, i);
        struct summary_clip *clip = &clips[i % count];
        jlong duration, piece;

        if ((*env)->ExceptionCheck(env) || elem == NULL)
            goto fail;
        duration = (*env)->CallLongMethod(env, elem, getDuration);
        (*env)->DeleteLocalRef(env, elem);
        if ((*env)->ExceptionCheck(env))
            goto fail;
        slots[i] = *clip;
        slots[i].file_path = clip->file_path != NULL ? strdup(clip->file_path) : NULL;
        if (clip->type == ELEMENT_TYPE_IMAGE) {
            slots[i].start_time = 0;
            slots[i].end_time = duration;
            continue;
        }
        piece = duration < clip->end_time - clip->start_time ? duration : clip->end_time - clip->start_time;
        if (next[i % count] + piece > clip->end_time)
            next[i % count] = clip->start_time;
        slots[i].start_time = next[i % count];
        slots[i].end_time = next[i % count] = slots[i].start_time + piece;
    }
    for (i = 0; i < count; i++)
        free(clips[i].file_path);
    free(clips);
    free(next);

    pthread_mutex_lock(&g_summary_lock);
    free_summary();
    g_summary_clips = slots;
    g_summary_count = slotCount;
    handle = g_summary_handle = g_summary_next_handle++;
    if (g_summary_next_handle <= 0)
        g_summary_next_handle = 1;
    pthread_mutex_unlock(&g_summary_lock);
    return handle;

fail:
    for (i = 0; clips != NULL && i < count; i++)
        free(clips[i].file_path);
    for (i = 0; slots != NULL && i < slotCount; i++)
        free(slots[i].file_path);
    free(clips);
    free(slots);
    free(next);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_createSummary__Lcom_samsung_app_video_editor_external_TranscodeElement_2Lcom_samsung_app_video_editor_external_TranscodeElement_2DII(JNIEnv *env, jobject thiz, jobject teInstanceSrc, jobject teInstanceDst, jdouble mSummaryDuration, jint rotation, jint summaryVersion)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_currentBinaryType__I(JNIEnv *env, jobject thiz, jint type)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_currentBinaryType__II(JNIEnv *env, jobject thiz, jint instance, jint type)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_deleteSummaryInstance__(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_deleteSummaryInstance__I(JNIEnv *env, jobject thiz, jint version)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_denit(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_freeSummaryOutput(JNIEnv *env, jobject thiz, jint editPtr)
{
    pthread_mutex_lock(&g_summary_lock);
    if (editPtr != 0 && editPtr == g_summary_handle)
        free_summary();
    pthread_mutex_unlock(&g_summary_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getClipArtParamsAtParamsList(JNIEnv *env, jobject thiz, jobject paramsPtr, jint pos)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getCurrentPositionOfPreviewPlayer(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getCurrentPositionOfVeEngine(JNIEnv *env, jobject thiz, jint instance)
{
    long long pos;

    pthread_once(&g_once, init_once);
    pthread_mutex_lock(&g_lock);
    pos = current_position();
    pthread_mutex_unlock(&g_lock);
    return (jint) pos;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getEditInEditListAt(JNIEnv *env, jobject thiz, jobject editPtr, jint editListPtr, jint pos)
{
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getEstimatedSize(JNIEnv *env, jobject thiz, jobject TEInstance, jint duration, jint iNumberOfRetries)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getMetadataOfPreviewPlayer(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getOverlapCondition(JNIEnv *env, jobject thiz, jobject leftElement, jobject rightElement)
{
    return JNI_FALSE;
}

JNIEXPORT jbyteArray JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getProjectPreviewImage(JNIEnv *env, jobject thiz, jobject assetManager, jobject ele, jint projectPreviewTime, jint videoWidth, jint videoHeight, jint isThemeRequired, jint isEffectRequired, jint ifCaptionRequired, jint ifDrawingRequired)
{
    return blank_frame(env, videoWidth, videoHeight);
}

/* fills elePtr from the pos-th filled slot; past the last slot filePath stays null */
JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getSummaryElementInElementListAt(JNIEnv *env, jobject thiz, jobject elePtr, jint teInstancePtr, jint pos)
{
    struct summary_clip clip;
    jclass elemClass;
    jfieldID filePath;
    jmethodID setStartTime, setEndTime, setGroupID, setType;
    jstring path = NULL;
    int found = 0;

    if (elePtr == NULL)
        return -1;
    pthread_mutex_lock(&g_summary_lock);
    if (teInstancePtr != 0 && teInstancePtr == g_summary_handle && pos >= 0 && pos < g_summary_count) {
        clip = g_summary_clips[pos];
        found = 1;
        if (clip.file_path != NULL)
            path = (*env)->NewStringUTF(env, clip.file_path);
    }
    pthread_mutex_unlock(&g_summary_lock);
    if (!found)
        return -1;

    elemClass = (*env)->GetObjectClass(env, elePtr);
    filePath = (*env)->GetFieldID(env, elemClass, "filePath", "Ljava/lang/String;");
    setStartTime = (*env)->GetMethodID(env, elemClass, "setStartTime", "(J)V");
    setEndTime = (*env)->GetMethodID(env, elemClass, "setEndTime", "(J)V");
    setGroupID = (*env)->GetMethodID(env, elemClass, "setGroupID", "(I)V");
    setType = (*env)->GetMethodID(env, elemClass, "setType", "(I)V");
    (*env)->DeleteLocalRef(env, elemClass);
    if (filePath == NULL || setStartTime == NULL || setEndTime == NULL || setGroupID == NULL || setType == NULL)
        return -1;
    (*env)->CallVoidMethod(env, elePtr, setStartTime, clip.start_time);
    if (!(*env)->ExceptionCheck(env))
        (*env)->CallVoidMethod(env, elePtr, setEndTime, clip.end_time);
    if (!(*env)->ExceptionCheck(env))
        (*env)->CallVoidMethod(env, elePtr, setGroupID, clip.group_id);
    if (!(*env)->ExceptionCheck(env))
        (*env)->CallVoidMethod(env, elePtr, setType, clip.type);
    if ((*env)->ExceptionCheck(env))
        return -1;
    (*env)->SetObjectField(env, elePtr, filePath, path);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getSummaryInstance(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getThumbnail__Lcom_samsung_app_video_editor_external_Element_2Lcom_samsung_app_video_editor_external_Element_2IIIIILjava_util_List_2F(JNIEnv *env, jobject thiz, jobject current, jobject next, jint timeOfRequest, jint intervalFactor, jint videoWidth, jint videoHeight, jint storyboardTime, jobject paramsList, jfloat lastcurrenttime)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getThumbnail__Lcom_samsung_app_video_editor_external_Element_2Lcom_samsung_app_video_editor_external_Element_2IIIIILjava_util_List_2Ljava_util_List_2F(JNIEnv *env, jobject thiz, jobject current, jobject next, jint handle, jint timeOfRequest, jint videoWidth, jint videoHeight, jint storyboardTime, jobject paramsList, jobject drawPathList, jfloat lastcurrenttime)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_getVideoType(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1initfimc__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1initfimc__I(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1setup__(JNIEnv *env, jobject thiz)
{
    keep_native_interface(env, thiz);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1setup__I(JNIEnv *env, jobject thiz, jint instance)
{
    keep_native_interface(env, thiz);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1terminate__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_native_1terminate__I(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_pausePreviewPlayer(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_pauseVeEngine(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_playbackCompleted(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_previewFrame(JNIEnv *env, jobject thiz, jobject element, jobject nextElement, jint seektime, jint mThumbnailWidth, jint mThumbnailHeight)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_release(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_resumePreviewPlayer(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_resumeVeEngine(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_seekPreviewPlayer(JNIEnv *env, jobject thiz, jint seektime)
{
    pthread_once(&g_once, init_once);
    pthread_mutex_lock(&g_lock);
    rebase(seektime);
    pthread_cond_broadcast(&g_cond);
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_setAR(JNIEnv *env, jobject thiz, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_setDisplayForPreviewPlayer(JNIEnv *env, jobject thiz, jobject teInstance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_setPreviewDisplay__ILandroid_view_Surface_2(JNIEnv *env, jobject thiz, jint instance, jobject surface)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_setPreviewDisplay__Landroid_view_Surface_2(JNIEnv *env, jobject thiz, jobject surface)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_startPreviewPlayer__Lcom_samsung_app_video_editor_external_TranscodeElement_2I(JNIEnv *env, jobject thiz, jobject slotInfo, jint previewStartTime)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_startPreviewPlayer__(JNIEnv *env, jobject thiz)
{
}

/* plays (ex == NULL) or exports (ex != NULL) te from startTime; PLAYBACK_COMPLETE comes later from player_thread */
JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_startVeEngine(JNIEnv *env, jobject thiz, jint instance, jobject te, jint startTime, jobject ex)
{
    long long duration = 0;
    char *output_file = NULL;
    unsigned generation;

    keep_native_interface(env, thiz);
    if (te != NULL) {
        jclass teClass = (*env)->GetObjectClass(env, te);
        jmethodID getTotalDuration = (*env)->GetMethodID(env, teClass, "getTotalDuration", "()J");

        (*env)->DeleteLocalRef(env, teClass);
        if (getTotalDuration == NULL)
            return 0;
        duration = (*env)->CallLongMethod(env, te, getTotalDuration);
        if ((*env)->ExceptionCheck(env))
            return 0;
    }
    if (ex != NULL) {
        jclass exClass = (*env)->GetObjectClass(env, ex);
        jfieldID outputFileName = (*env)->GetFieldID(env, exClass, "outputFileName", "Ljava/lang/String;");
        jstring name;

        (*env)->DeleteLocalRef(env, exClass);
        if (outputFileName == NULL)
            return 0;
        name = (*env)->GetObjectField(env, ex, outputFileName);
        output_file = dup_java_string(env, name);
        if (name != NULL)
            (*env)->DeleteLocalRef(env, name);
    }

    stop_player();

    pthread_mutex_lock(&g_lock);
    g_player.active = 1;
    g_player.paused = 0;
    g_player.completed = 0;
    g_player.generation++;
    generation = g_player.generation;
    g_player.duration = duration > 0 ? duration : 0;
    g_player.speed = ex != NULL ? EXPORT_SPEED : 1;
    g_player.output_file = output_file;
    rebase(startTime);
    if (pthread_create(&g_player.thread, NULL, player_thread, (void *) (uintptr_t) generation) != 0) {
        g_player.active = 0;
        free(g_player.output_file);
        g_player.output_file = NULL;
        pthread_mutex_unlock(&g_lock);
        return 0;
    }
    g_player.has_thread = 1;
    pthread_mutex_unlock(&g_lock);
    return 1;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_stopPreviewPlayer(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_stopSummary__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_stopSummary__I(JNIEnv *env, jobject thiz, jint version)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_stopVeEngine(JNIEnv *env, jobject thiz, jint instance)
{
    stop_player();
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_surfaceDestroyed__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_surfaceDestroyed__I(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_terminatePreviewPlayer(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_thumbnailDeinit(JNIEnv *env, jobject thiz, jint instance)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_thumbnailInit(JNIEnv *env, jobject thiz, jobject mgr, jstring inputPath)
{
    return 1;
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_updatePackagePath(JNIEnv *env, jobject thiz, jstring packagePath)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_updatePreviewDisplay(JNIEnv *env, jobject thiz, jobject currentElem, jint displayValue)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ve_1appexitfromJNI__(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT void JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_ve_1appexitfromJNI__I(JNIEnv *env, jobject thiz, jint instance)
{
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_waveformDeinit(JNIEnv *env, jobject thiz, jint instance)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_waveformInit(JNIEnv *env, jobject thiz, jstring inputFilePath)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_waveformProcess(JNIEnv *env, jobject thiz, jint instance, jint waveFormIndex)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_waveformSampleCount(JNIEnv *env, jobject thiz, jint instance)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_samsung_app_video_editor_external_NativeInterface_waveformSetFrequency(JNIEnv *env, jobject thiz, jint instance, jint freq)
{
    return 0;
}
