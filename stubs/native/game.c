/*
 * Stand-in for the game's native library (libgame.so), which cannot be had here: each native
 * method that Native declares logs its name and arguments through android.util.Log, tag "game".
 */
#include <jni.h>
#include <stdio.h>

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_garlenor_dinobabyadv_Native_##name

static void log_line(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"),
                                (*env)->NewStringUTF(env, line));
}

static void log_int(JNIEnv *env, const char *name, jint value) {
    char line[128];
    snprintf(line, sizeof line, "%s %d", name, value);
    log_line(env, line);
}

NATIVE(videoFinished)(JNIEnv *env, jclass cls, jint level) {
    log_int(env, "videoFinished", level);
}

NATIVE(handlePaymentResult)(JNIEnv *env, jclass cls, jint result) {
    log_int(env, "handlePaymentResult", result);
}

NATIVE(handleGotGift)(JNIEnv *env, jclass cls, jint giftType, jint p1, jint p2, jint p3, jint p4) {
    char line[128];
    snprintf(line, sizeof line, "handleGotGift %d %d %d %d %d", giftType, p1, p2, p3, p4);
    log_line(env, line);
}

NATIVE(passActivityInstanceToNative)(JNIEnv *env, jclass cls, jobject activity) {
    jmethodID toString = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, activity),
                                             "toString", "()Ljava/lang/String;");
    jstring text = (jstring) (*env)->CallObjectMethod(env, activity, toString);
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    char line[256];
    snprintf(line, sizeof line, "passActivityInstanceToNative %s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    log_line(env, line);
}

NATIVE(exitGame)(JNIEnv *env, jclass cls) {
    log_line(env, "exitGame");
}

NATIVE(handlePreExitResult)(JNIEnv *env, jclass cls, jint result) {
    log_int(env, "handlePreExitResult", result);
}
