/*
 * libTSRMlog: the native trace logger of NativeLogManager, the first library that every program
 * loads (it brings NativeSvcs with it). The Java side reads config/nativelog.config and hands the
 * level, the number of files and their size to initToolkit, names the trace file with
 * initTraceLogger, and reads and changes them through the logger's property (level) and the
 * handler's (fileName, maxFiles, maxFileSize). Trace lines go to the file from the first one on
 * (nothing at DEBUG_OFF); a file that grows past maxFileSize moves to <file>.1 (and so on, keeping
 * maxFiles files in all).
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <errno.h>
#include <limits.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

static const char *levels[] = { "DEBUG_OFF", "DEBUG_MIN", "DEBUG_MID", "DEBUG_MAX" };

static int level = 1;
static long maxFiles = 5, maxFileSize = 1024000;
static char fileName[PATH_MAX], component[64];
static FILE *out;

static int levelOf(const char *name)
{
	int i;
	for (i = 0; i < 4; i++)
		if (strcmp(name, levels[i]) == 0)
			return i;
	return -1;
}

/* A whole number in [min, max], else -1. */
static long number(const char *text, long min, long max)
{
	char *end;
	long n;
	errno = 0;
	n = strtol(text, &end, 10);
	return errno != 0 || end == text || *end != '\0' || n < min || n > max ? -1 : n;
}

static void closeFile(void)
{
	if (out != NULL)
		fclose(out);
	out = NULL;
}

static void makeParent(const char *path)
{
	char dir[PATH_MAX], *p;
	snprintf(dir, sizeof dir, "%s", path);
	for (p = strchr(dir + 1, '/'); p != NULL; p = strchr(p + 1, '/')) {
		*p = '\0';
		mkdir(dir, 0755);
		*p = '/';
	}
}

static void rotate(void)
{
	char from[PATH_MAX + 24], to[PATH_MAX + 24];
	long i;
	closeFile();
	for (i = maxFiles - 1; i >= 1; i--) {
		snprintf(from, sizeof from, i > 1 ? "%s.%ld" : "%s", fileName, i - 1);
		snprintf(to, sizeof to, "%s.%ld", fileName, i);
		rename(from, to);
	}
}

/* Writes a trace line at the given level; 0, or an errno when the file can't be written. */
static int trace(int at, const char *format, ...)
{
	struct timeval tv;
	struct tm tm;
	char stamp[32];
	va_list args;
	if (at > level || fileName[0] == '\0')
		return 0;
	if (out != NULL && ftell(out) >= maxFileSize)
		rotate();
	if (out == NULL) {
		makeParent(fileName);
		if ((out = fopen(fileName, "a")) == NULL)
			return errno;
	}
	gettimeofday(&tv, NULL);
	localtime_r(&tv.tv_sec, &tm);
	strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", &tm);
	fprintf(out, "%s.%03ld %d %s %s ", stamp, (long) tv.tv_usec / 1000, (int) getpid(), levels[at], component);
	va_start(args, format);
	vfprintf(out, format, args);
	va_end(args);
	fputc('\n', out);
	fflush(out);
	return 0;
}

static void setLevel(JNIEnv *env, const char *value)
{
	int l = levelOf(value);
	if (l < 0) {
		nsvc_throw(env, "GEN6007E", 0, "level", value);
		return;
	}
	level = l;
	trace(2, "level=%s", value);
}

static void setMaxFiles(JNIEnv *env, const char *value)
{
	long n = number(value, 2, 100);
	if (n < 0) {
		nsvc_throw(env, "GEN6007E", 0, "maxFiles", value);
		return;
	}
	maxFiles = n;
	trace(2, "maxFiles=%ld", n);
}

static void setMaxFileSize(JNIEnv *env, const char *value)
{
	long n = number(value, 128000, 102400000);
	if (n < 0) {
		nsvc_throw(env, "GEN6007E", 0, "maxFileSize", value);
		return;
	}
	maxFileSize = n;
	trace(2, "maxFileSize=%ld", n);
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_getDefaultTraceLevel(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "DEBUG_MIN");
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_getDefaultTraceMaxFiles(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "5");
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_getDefaultTraceMaxFileSize(JNIEnv *env,
		jclass cls)
{
	return (*env)->NewStringUTF(env, "1024000");
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_initToolkit(JNIEnv *env, jclass cls,
		jstring lvl, jstring files, jstring size)
{
	const char *l = (*env)->GetStringUTFChars(env, lvl, NULL);
	const char *f = (*env)->GetStringUTFChars(env, files, NULL);
	const char *s = (*env)->GetStringUTFChars(env, size, NULL);
	setLevel(env, l);
	if (!(*env)->ExceptionCheck(env))
		setMaxFiles(env, f);
	if (!(*env)->ExceptionCheck(env))
		setMaxFileSize(env, s);
	(*env)->ReleaseStringUTFChars(env, lvl, l);
	(*env)->ReleaseStringUTFChars(env, files, f);
	(*env)->ReleaseStringUTFChars(env, size, s);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_initTraceLogger(JNIEnv *env, jclass cls,
		jstring file, jstring comp)
{
	const char *f = (*env)->GetStringUTFChars(env, file, NULL);
	const char *c = (*env)->GetStringUTFChars(env, comp, NULL);
	int err;
	closeFile();
	snprintf(fileName, sizeof fileName, "%s", f);
	snprintf(component, sizeof component, "%s", c);
	err = trace(1, "trace started: level=%s maxFiles=%ld maxFileSize=%ld", levels[level], maxFiles, maxFileSize);
	if (err != 0)
		nsvc_throw(env, "GEN6001E", err, f, NULL);
	(*env)->ReleaseStringUTFChars(env, file, f);
	(*env)->ReleaseStringUTFChars(env, comp, c);
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_getTraceLoggerProperty(JNIEnv *env,
		jclass cls, jstring name)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	jstring value = NULL;
	if (strcmp(n, "level") == 0)
		value = (*env)->NewStringUTF(env, levels[level]);
	else
		nsvc_throw(env, "GEN6006E", 0, n, NULL);
	(*env)->ReleaseStringUTFChars(env, name, n);
	return value;
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_getTraceHandlerProperty(JNIEnv *env,
		jclass cls, jstring name)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	char value[PATH_MAX];
	int known = 1;
	if (strcmp(n, "fileName") == 0)
		snprintf(value, sizeof value, "%s", fileName);
	else if (strcmp(n, "maxFiles") == 0)
		snprintf(value, sizeof value, "%ld", maxFiles);
	else if (strcmp(n, "maxFileSize") == 0)
		snprintf(value, sizeof value, "%ld", maxFileSize);
	else
		known = 0;
	if (!known)
		nsvc_throw(env, "GEN6006E", 0, n, NULL);
	(*env)->ReleaseStringUTFChars(env, name, n);
	return known ? (*env)->NewStringUTF(env, value) : NULL;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_setTraceLoggerProperty(JNIEnv *env,
		jclass cls, jstring name, jstring value)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *v = (*env)->GetStringUTFChars(env, value, NULL);
	if (strcmp(n, "level") == 0)
		setLevel(env, v);
	else
		nsvc_throw(env, "GEN6006E", 0, n, NULL);
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, value, v);
}

/* A new fileName continues the trace in that file (the Java side has copied the old one there). */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_logging_NativeLogManager_setTraceHandlerProperty(JNIEnv *env,
		jclass cls, jstring name, jstring value)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *v = (*env)->GetStringUTFChars(env, value, NULL);
	if (strcmp(n, "fileName") == 0) {
		closeFile();
		snprintf(fileName, sizeof fileName, "%s", v);
		trace(2, "fileName=%s", v);
	} else if (strcmp(n, "maxFiles") == 0) {
		setMaxFiles(env, v);
	} else if (strcmp(n, "maxFileSize") == 0) {
		setMaxFileSize(env, v);
	} else {
		nsvc_throw(env, "GEN6006E", 0, n, NULL);
	}
	(*env)->ReleaseStringUTFChars(env, name, n);
	(*env)->ReleaseStringUTFChars(env, value, v);
}
