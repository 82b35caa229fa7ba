/*
 * libNativeSvcs: the native services shared by the other libraries. A library that uses them links
 * with -lNativeSvcs (its .ldflags), so that they are found wherever it is loaded.
 */
#ifndef NATIVESVCS_H
#define NATIVESVCS_H

#include <jni.h>

/*
 * Throws an OSException (err != 0: the errno and its text) or else a LocalizableException with
 * the message key and up to two string parameters (NULL for none).
 */
void nsvc_throw(JNIEnv *env, const char *key, int err, const char *parm1, const char *parm2);

/* Logs a message through MessageLog.logMessage, with up to two string parameters. */
void nsvc_log(JNIEnv *env, const char *key, const char *parm1, const char *parm2);

/*
 * An environment block of EnvUtil (allocEnvBlock, modifyEnvBlock): the handle that Java keeps is a
 * pointer to this; envp is a NULL-terminated "NAME=value" list, as execve takes it.
 */
struct envblock {
	char **envp;
	int count;
};

#endif
