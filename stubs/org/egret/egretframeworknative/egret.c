/* Stand-in for the Egret engine's native half: each timer tick that reaches it is logged
 * through android.util.Log, tag "EgretTimer". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_egret_runtime_timer_JniShell_intervalCallback(JNIEnv *env, jclass cls, jint timerId) {
    char text[32];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");

    snprintf(text, sizeof text, "tick %d", (int) timerId);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "EgretTimer"), (*env)->NewStringUTF(env, text));
}
