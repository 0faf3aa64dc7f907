/* Stand-in for the host platform's native add-in library, libScanportScanner.so. Only OnRefreshData is
   called, so only it is written: it hands its arguments to the Java stand-in of the host's event queue. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_galnodex_onesnativescanner_ScannerClass_OnRefreshData(
        JNIEnv *env, jclass caller, jlong callObject, jbyteArray source, jbyteArray message, jbyteArray data) {
    jclass queue = (*env)->FindClass(env, "host/EventQueue");
    if (queue == NULL) return;
    jmethodID post = (*env)->GetStaticMethodID(env, queue, "post", "(J[B[B[B)V");
    if (post == NULL) return;
    (*env)->CallStaticVoidMethod(env, queue, post, callObject, source, message, data);
}
