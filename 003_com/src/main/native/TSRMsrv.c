/*
 * libTSRMsrv: the Data server's natives (loaded by Server, UnixStopServer and the import/export tool):
 * - Server.initIDs: the Server class and its adminGroup, which the sign-on reads;
 * - SignonHndlr.validate: the user's password is checked against this machine's users (the shadow
 *   file, else the passwd file, with crypt(3)); a wrong one is refused; the user is an
 *   administrator when a member of the server's admin group;
 * - Alerter: alerts to syslog (a facility 0-7 is local0-local7, 8 is user);
 * - LogFileReader: log files read by lines, forwards and backwards, by file descriptor.
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <crypt.h>
#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <pwd.h>
#include <shadow.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <syslog.h>
#include <unistd.h>

/* ---- Server, SignonHndlr ---- */

static jclass serverClass;
static jfieldID adminGroupField;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_server_Server_initIDs(JNIEnv *env, jclass cls)
{
	adminGroupField = (*env)->GetStaticFieldID(env, cls, "adminGroup", "Ljava/lang/String;");
	serverClass = (*env)->NewGlobalRef(env, cls);
}

static int isMember(const char *user, gid_t primary, const char *group)
{
	struct group gr, *g = NULL;
	char buf[16384];
	gid_t groups[256];
	int n = 256, i;
	if (getgrnam_r(group, &gr, buf, sizeof buf, &g) != 0 || g == NULL)
		return 0;
	if (getgrouplist(user, primary, groups, &n) < 0)
		n = 256;
	for (i = 0; i < n; i++)
		if (groups[i] == g->gr_gid)
			return 1;
	return 0;
}

JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_server_SignonHndlr_validate(JNIEnv *env, jobject self,
		jstring user, jstring password)
{
	struct passwd pw, *p = NULL;
	struct spwd sp, *s = NULL;
	char pwBuf[16384], spBuf[16384];
	struct crypt_data *data;
	const char *u, *pass, *hash, *result;
	jstring group;
	int ok;
	jboolean admin = JNI_FALSE;
	if (user == NULL || password == NULL) {
		nsvc_throw(env, "GEN6010E", 0, "", NULL);
		return JNI_FALSE;
	}
	u = (*env)->GetStringUTFChars(env, user, NULL);
	pass = (*env)->GetStringUTFChars(env, password, NULL);
	getpwnam_r(u, &pw, pwBuf, sizeof pwBuf, &p);
	if (p != NULL && getspnam_r(u, &sp, spBuf, sizeof spBuf, &s) == 0 && s != NULL)
		hash = s->sp_pwdp;
	else
		hash = p != NULL ? p->pw_passwd : "";
	data = calloc(1, sizeof *data);
	result = crypt_r(pass, hash, data);
	ok = p != NULL && result != NULL && result[0] != '*' && strcmp(result, hash) == 0;
	free(data);
	if (!ok) {
		nsvc_throw(env, "GEN6010E", 0, u, NULL);
	} else {
		if (serverClass == NULL)
			Java_com_syrerio_itsrm_server_Server_initIDs(env,
					(*env)->FindClass(env, "com/syrerio/itsrm/server/Server"));
		group = (jstring) (*env)->GetStaticObjectField(env, serverClass, adminGroupField);
		if (group != NULL) {
			const char *g = (*env)->GetStringUTFChars(env, group, NULL);
			admin = isMember(u, p->pw_gid, g) ? JNI_TRUE : JNI_FALSE;
			(*env)->ReleaseStringUTFChars(env, group, g);
		}
	}
	(*env)->ReleaseStringUTFChars(env, user, u);
	(*env)->ReleaseStringUTFChars(env, password, pass);
	return admin;
}

/* ---- Alerter ---- */

JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_server_Alerter_osLogOpen(JNIEnv *env, jobject self, jint instance)
{
	char *ident;
	if (asprintf(&ident, "TSRMsrv%d", (int) instance) < 0) {
		nsvc_throw(env, "GEN6009E", ENOMEM, "openlog", NULL);
		return 0;
	}
	openlog(ident, LOG_PID | LOG_NDELAY, LOG_USER);
	return (jlong) (intptr_t) ident;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_server_Alerter_osLogAlert(JNIEnv *env, jobject self, jlong handle,
		jstring message, jbyte severity, jshort category, jint event, jbyte facility)
{
	/* severities 0-6, from the least: debug, info, warning, error, critical, alert, emergency */
	static const int priorities[] = { LOG_DEBUG, LOG_INFO, LOG_WARNING, LOG_ERR, LOG_CRIT, LOG_ALERT, LOG_EMERG };
	const char *m;
	int priority, where;
	if (handle == 0 || severity < 0 || severity > 6 || facility < 0 || facility > 8) {
		char what[32];
		snprintf(what, sizeof what, "%d/%d", severity, facility);
		nsvc_throw(env, "GEN6009E", EINVAL, "syslog", what);
		return;
	}
	priority = priorities[(int) severity];
	where = facility == 8 ? LOG_USER : LOG_LOCAL0 + (facility << 3);
	m = (*env)->GetStringUTFChars(env, message, NULL);
	syslog(where | priority, "%s", m);
	(*env)->ReleaseStringUTFChars(env, message, m);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_server_Alerter_osLogClose(JNIEnv *env, jobject self, jlong handle)
{
	closelog();
	free((char *) (intptr_t) handle);
}

/* ---- LogFileReader ---- */

/* A line of the file as a Java string (UTF-8), without its line end. */
static jstring line(JNIEnv *env, const char *bytes, int len)
{
	jbyteArray array;
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	if (len > 0 && bytes[len - 1] == '\r')
		len--;
	array = (*env)->NewByteArray(env, len);
	(*env)->SetByteArrayRegion(env, array, 0, len, (const jbyte *) bytes);
	return (*env)->NewObject(env, stringClass, (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V"),
			array, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Opens the file at the offset, or at its end for a negative one. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_openFile(JNIEnv *env, jobject self, jstring name,
		jint offset)
{
	const char *n = name != NULL ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
	int fd = n != NULL ? open(n, O_RDONLY | O_CLOEXEC) : -1;
	if (fd < 0 || lseek(fd, offset < 0 ? 0 : offset, offset < 0 ? SEEK_END : SEEK_SET) < 0) {
		nsvc_throw(env, "GEN6001E", n != NULL ? errno : ENOENT, n != NULL ? n : "", NULL);
		if (fd >= 0)
			close(fd);
		fd = -1;
	}
	if (n != NULL)
		(*env)->ReleaseStringUTFChars(env, name, n);
	return fd;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_closeFile(JNIEnv *env, jobject self, jint fd)
{
	close(fd);
}

JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_getFilePosition(JNIEnv *env, jobject self, jint fd)
{
	return (jint) lseek(fd, 0, SEEK_CUR);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_setFilePosition(JNIEnv *env, jobject self, jint fd,
		jint offset)
{
	lseek(fd, offset, SEEK_SET);
}

/* Lines from the position on, into lines[first...]; the position ends after the last line read. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_readForwards(JNIEnv *env, jobject self, jint fd,
		jobjectArray lines, jint first)
{
	int size = (*env)->GetArrayLength(env, lines), count = 0, len = 0, cap = 4096, n = 0, i;
	char *buf = malloc(cap), chunk[4096];
	off_t pos = lseek(fd, 0, SEEK_CUR);
	while (first + count < size && (n = read(fd, chunk, sizeof chunk)) > 0) {
		for (i = 0; i < n && first + count < size; i++) {
			if (chunk[i] == '\n') {
				(*env)->SetObjectArrayElement(env, lines, first + count++, line(env, buf, len));
				pos += len + 1;
				len = 0;
				continue;
			}
			if (len == cap)
				buf = realloc(buf, cap *= 2);
			buf[len++] = chunk[i];
		}
	}
	if (n < 0) {
		nsvc_throw(env, "GEN6001E", errno, "", NULL);
	} else if (len > 0 && first + count < size && n == 0) {	/* the last line, without its end */
		(*env)->SetObjectArrayElement(env, lines, first + count++, line(env, buf, len));
		pos += len;
	}
	free(buf);
	lseek(fd, pos, SEEK_SET);
	return count;
}

/* The start of the line whose text ends at end (the offset of its line end, or of the position). */
static off_t lineStart(int fd, off_t end)
{
	char chunk[4096];
	int want, i;
	while (end > 0) {
		want = end < (off_t) sizeof chunk ? (int) end : (int) sizeof chunk;
		if (pread(fd, chunk, want, end - want) != want)
			return -1;
		for (i = want - 1; i >= 0; i--)
			if (chunk[i] == '\n')
				return end - want + i + 1;
		end -= want;
	}
	return 0;
}

/*
 * The lines before the position, the nearest last, into the end of lines[0...max-1]; the position
 * ends at the start of the first line read.
 */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_backend_LogFileReader_readBackwards(JNIEnv *env, jobject self, jint fd,
		jobjectArray lines, jint max)
{
	off_t pos = lseek(fd, 0, SEEK_CUR), end = pos, start;
	int count = 0;
	char c, *buf;
	if (pos > 0 && pread(fd, &c, 1, pos - 1) == 1 && c == '\n')
		end = pos - 1;
	while (count < max && pos > 0) {
		if ((start = lineStart(fd, end)) < 0 || (buf = malloc(end - start + 1)) == NULL) {
			nsvc_throw(env, "GEN6001E", errno != 0 ? errno : EIO, "", NULL);
			break;
		}
		if (pread(fd, buf, end - start, start) == end - start)
			(*env)->SetObjectArrayElement(env, lines, max - 1 - count++, line(env, buf, end - start));
		free(buf);
		pos = start;
		end = start - 1;
	}
	lseek(fd, pos, SEEK_SET);
	return count;
}
