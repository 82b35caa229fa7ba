/*
 * libTSRMins: the installer's native library (com.syrerio.itsrm.install), loaded by SRMUtility
 * and the installer. Holds com.syrerio.itsrm.install.Util.mkdir, which the installation
 * registry uses (Util.ensureDirectoryExists) to make its folders.
 */
#include <jni.h>
#include <errno.h>
#include <sys/stat.h>

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_Util_mkdir(JNIEnv *env, jclass cls, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	int rc = mkdir(p, 0755);
	(*env)->ReleaseStringUTFChars(env, path, p);
	if (rc != 0 && errno != EEXIST) {
		jclass exc = (*env)->FindClass(env, "com/syrerio/itsrm/xmsg/LocalizableException");
		jclass obj = (*env)->FindClass(env, "java/lang/Object");
		jmethodID init = (*env)->GetMethodID(env, exc, "<init>", "(Ljava/lang/String;[Ljava/lang/Object;)V");
		jobjectArray args = (*env)->NewObjectArray(env, 1, obj, path);
		jstring key = (*env)->NewStringUTF(env, "INS2078E");
		(*env)->Throw(env, (jthrowable) (*env)->NewObject(env, exc, init, key, args));
	}
}
