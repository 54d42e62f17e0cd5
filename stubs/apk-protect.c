/*
 * Stand-in for the apk-protect native protection library, which can't be had: it only provides
 * the JNI entry com.veltevio.sdk.util.NativeUtil.javaInit(Context) links to. It checks, decodes
 * and hides nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_veltevio_sdk_util_NativeUtil_javaInit(JNIEnv *env, jclass cls, jobject context) {
}
