/*
 * libNativeSvcs: the native services that every program uses, loaded by OSException (through
 * MessageLog.initNative) and, as a dependency, with TSRMlog, TSRMsrv, TSRMsrv2, TSRMagt and
 * TSRMagt2:
 * - OSException.init and MessageLog.init: the classes and methods with which the natives throw
 *   and log (nsvc_throw, nsvc_log in NativeSvcs.h);
 * - EnvUtil: the process environment and environment blocks for child processes;
 * - SuperUser: the effective user is root; a folder open to its owner only for writing; a file
 *   (or folder) for its owner only;
 * - SingleInstance: one process per lock file (a server's INSTANCEn.DAT in its home, an agent's
 *   <host>.<port>), held with a POSIX write lock for the life of the process; the stop commands
 *   test it and wait for its release, and read the holder's process id from the lock;
 * - HardwareID: the host name, the machine's facts (DMI: maker, model, serial number, UUID) and
 *   the first Ethernet card's address;
 * - LogFileReader: log files read by lines, forwards and backwards, by file descriptor (the server's
 *   and the agent's job and daemon logs).
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <errno.h>
#include <fcntl.h>
#include <ifaddrs.h>
#include <limits.h>
#include <linux/if_packet.h>
#include <net/if.h>
#include <pwd.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <unistd.h>

extern char **environ;

static jclass osExceptionClass, localizableExceptionClass, messageLogClass;
static jmethodID osExceptionInit, localizableExceptionInit, logMessageMethod;

static jclass globalClass(JNIEnv *env, const char *name)
{
	jclass cls = (*env)->FindClass(env, name);
	return cls == NULL ? NULL : (*env)->NewGlobalRef(env, cls);
}

static jobjectArray parms(JNIEnv *env, const char *parm1, const char *parm2)
{
	int n = parm2 != NULL ? 2 : parm1 != NULL ? 1 : 0;
	jobjectArray array = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/Object"), NULL);
	if (n > 0)
		(*env)->SetObjectArrayElement(env, array, 0, (*env)->NewStringUTF(env, parm1));
	if (n > 1)
		(*env)->SetObjectArrayElement(env, array, 1, (*env)->NewStringUTF(env, parm2));
	return array;
}

void nsvc_throw(JNIEnv *env, const char *key, int err, const char *parm1, const char *parm2)
{
	jobject exc;
	if ((*env)->ExceptionCheck(env))
		return;
	if (err != 0) {
		if (osExceptionClass == NULL) {		/* its static block loads this library and calls init */
			jclass cls = (*env)->FindClass(env, "com/syrerio/itsrm/xmsg/OSException");
			if (cls != NULL)
				(*env)->CallStaticVoidMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "load", "()V"));
			if (osExceptionClass == NULL)
				return;
		}
		exc = (*env)->NewObject(env, osExceptionClass, osExceptionInit, (*env)->NewStringUTF(env, key),
				parms(env, parm1, parm2), (jint) err, (*env)->NewStringUTF(env, strerror(err)));
	} else {
		if (localizableExceptionClass == NULL) {
			localizableExceptionClass = globalClass(env, "com/syrerio/itsrm/xmsg/LocalizableException");
			localizableExceptionInit = (*env)->GetMethodID(env, localizableExceptionClass, "<init>",
					"(Ljava/lang/String;[Ljava/lang/Object;)V");
		}
		exc = (*env)->NewObject(env, localizableExceptionClass, localizableExceptionInit,
				(*env)->NewStringUTF(env, key), parms(env, parm1, parm2));
	}
	if (exc != NULL)
		(*env)->Throw(env, (jthrowable) exc);
}

void nsvc_log(JNIEnv *env, const char *key, const char *parm1, const char *parm2)
{
	if (messageLogClass == NULL) {
		messageLogClass = globalClass(env, "com/syrerio/itsrm/xmsg/MessageLog");
		logMessageMethod = (*env)->GetStaticMethodID(env, messageLogClass, "logMessage",
				"(Ljava/lang/String;[Ljava/lang/Object;)V");
	}
	(*env)->CallStaticVoidMethod(env, messageLogClass, logMessageMethod, (*env)->NewStringUTF(env, key),
			parms(env, parm1, parm2));
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_xmsg_OSException_init(JNIEnv *env, jclass cls)
{
	osExceptionInit = (*env)->GetMethodID(env, cls, "<init>",
			"(Ljava/lang/String;[Ljava/lang/Object;ILjava/lang/String;)V");
	osExceptionClass = (*env)->NewGlobalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_xmsg_MessageLog_init(JNIEnv *env, jclass cls)
{
	logMessageMethod = (*env)->GetStaticMethodID(env, cls, "logMessage",
			"(Ljava/lang/String;[Ljava/lang/Object;)V");
	messageLogClass = (*env)->NewGlobalRef(env, cls);
}

/* ---- EnvUtil ---- */

static jstring unsetMarker;		/* EnvUtil.UNSET: a value that removes the variable */

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_common_EnvUtil_initIDs(JNIEnv *env, jclass cls)
{
	jfieldID fid = (*env)->GetStaticFieldID(env, cls, "UNSET", "Ljava/lang/String;");
	unsetMarker = (*env)->NewGlobalRef(env, (*env)->GetStaticObjectField(env, cls, fid));
}

static int isUnset(JNIEnv *env, jstring value)
{
	if (unsetMarker == NULL)
		Java_com_syrerio_itsrm_common_EnvUtil_initIDs(env,
				(*env)->FindClass(env, "com/syrerio/itsrm/common/EnvUtil"));
	return value == NULL || (*env)->CallBooleanMethod(env, value,
			(*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"), "equals",
					"(Ljava/lang/Object;)Z"), unsetMarker);
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_common_EnvUtil_getEnv(JNIEnv *env, jclass cls, jstring name)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *value = getenv(n);
	(*env)->ReleaseStringUTFChars(env, name, n);
	return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_common_EnvUtil_allocEnvBlock(JNIEnv *env, jclass cls)
{
	struct envblock *block = calloc(1, sizeof *block);
	int n = 0;
	while (environ[n] != NULL)
		n++;
	block->envp = calloc(n + 1, sizeof(char *));
	for (block->count = 0; block->count < n; block->count++)
		block->envp[block->count] = strdup(environ[block->count]);
	return (jlong) (intptr_t) block;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_common_EnvUtil_modifyEnvBlock(JNIEnv *env, jclass cls, jlong handle,
		jstring name, jstring value)
{
	struct envblock *block = (struct envblock *) (intptr_t) handle;
	const char *n, *v;
	size_t len;
	int i;
	if (block == NULL)
		return;
	n = (*env)->GetStringUTFChars(env, name, NULL);
	len = strlen(n);
	for (i = 0; i < block->count; i++)
		if (strncmp(block->envp[i], n, len) == 0 && block->envp[i][len] == '=')
			break;
	if (i < block->count) {				/* drop the old entry */
		free(block->envp[i]);
		block->envp[i] = block->envp[--block->count];
		block->envp[block->count] = NULL;
	}
	if (!isUnset(env, value)) {
		v = (*env)->GetStringUTFChars(env, value, NULL);
		block->envp = realloc(block->envp, (block->count + 2) * sizeof(char *));
		if (asprintf(&block->envp[block->count], "%s=%s", n, v) >= 0)
			block->count++;
		block->envp[block->count] = NULL;
		(*env)->ReleaseStringUTFChars(env, value, v);
	}
	(*env)->ReleaseStringUTFChars(env, name, n);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_common_EnvUtil_freeEnvBlock(JNIEnv *env, jclass cls, jlong handle)
{
	struct envblock *block = (struct envblock *) (intptr_t) handle;
	if (block == NULL)
		return;
	while (block->count > 0)
		free(block->envp[--block->count]);
	free(block->envp);
	free(block);
}

/* Sets a variable in the given block, or, with no block, in this process's environment. */
JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_common_EnvUtil_putEnv(JNIEnv *env, jclass cls, jstring name,
		jstring value, jlong handle)
{
	const char *n, *v;
	int rc;
	if (handle != 0) {
		Java_com_syrerio_itsrm_common_EnvUtil_modifyEnvBlock(env, cls, handle, name, value);
		return handle;
	}
	n = (*env)->GetStringUTFChars(env, name, NULL);
	if (isUnset(env, value)) {
		rc = unsetenv(n);
	} else {
		v = (*env)->GetStringUTFChars(env, value, NULL);
		rc = setenv(n, v, 1);
		(*env)->ReleaseStringUTFChars(env, value, v);
	}
	if (rc != 0)
		nsvc_throw(env, "GEN6005E", errno, n, NULL);
	(*env)->ReleaseStringUTFChars(env, name, n);
	return 0;
}

/* ---- SuperUser ---- */

JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_identity_SuperUser_check(JNIEnv *env, jclass cls)
{
	struct passwd *pw;
	char uid[16];
	if (geteuid() == 0)
		return JNI_TRUE;
	pw = getpwuid(geteuid());
	snprintf(uid, sizeof uid, "%u", (unsigned) geteuid());
	nsvc_log(env, "GEN6011E", pw != NULL ? pw->pw_name : uid, NULL);
	return JNI_FALSE;
}

static void changeMode(JNIEnv *env, jstring path, mode_t dirMode, mode_t fileMode)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	struct stat st;
	if (stat(p, &st) != 0 || chmod(p, S_ISDIR(st.st_mode) ? dirMode : fileMode) != 0)
		nsvc_throw(env, "GEN6002E", errno, p, NULL);
	(*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_SuperUser_secureDirectory(JNIEnv *env, jclass cls, jstring path)
{
	changeMode(env, path, 0755, 0644);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_SuperUser_adminAccessOnly(JNIEnv *env, jclass cls, jstring path)
{
	changeMode(env, path, 0700, 0600);
}

/* ---- SingleInstance ---- */

static int lockFd = -1;
static struct stat lockStat;

static void lockName(JNIEnv *env, jstring name, jint number, char *path)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	if (number == 0)
		snprintf(path, PATH_MAX, "%s", n);
	else
		snprintf(path, PATH_MAX, "%s.%d", n, (int) number);
	(*env)->ReleaseStringUTFChars(env, name, n);
}

/* The lock of this process: opening and closing that file again would release it. */
static int ownLock(const char *path)
{
	struct stat st;
	return lockFd >= 0 && stat(path, &st) == 0 && st.st_dev == lockStat.st_dev && st.st_ino == lockStat.st_ino;
}

static struct flock wholeFile(short type)
{
	struct flock fl;
	memset(&fl, 0, sizeof fl);
	fl.l_type = type;
	fl.l_whence = SEEK_SET;
	return fl;
}

/* Takes the lock: 0, or the holder's process id (-1 if unknown) when another process has it. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_check(JNIEnv *env, jclass cls, jstring name,
		jint number)
{
	char path[PATH_MAX];
	struct flock fl = wholeFile(F_WRLCK);
	int fd;
	lockName(env, name, number, path);
	if (ownLock(path))
		return 0;
	fd = open(path, O_RDWR | O_CREAT | O_CLOEXEC, 0644);
	if (fd < 0) {
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
		return -1;
	}
	if (fcntl(fd, F_SETLK, &fl) == 0) {
		if (lockFd >= 0)
			close(lockFd);
		lockFd = fd;
		fstat(fd, &lockStat);
		return 0;
	}
	if (errno != EACCES && errno != EAGAIN) {
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
		close(fd);
		return -1;
	}
	fl = wholeFile(F_WRLCK);
	fcntl(fd, F_GETLK, &fl);
	close(fd);
	return fl.l_type != F_UNLCK && fl.l_pid > 0 ? fl.l_pid : -1;
}

/* 1 when no process holds the lock (or there is no lock file), 0 when one does. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_test(JNIEnv *env, jclass cls, jstring name,
		jint number)
{
	char path[PATH_MAX];
	struct flock fl = wholeFile(F_WRLCK);
	int fd;
	lockName(env, name, number, path);
	if (ownLock(path))
		return 0;
	fd = open(path, O_RDONLY | O_CLOEXEC);
	if (fd < 0) {
		if (errno == ENOENT)
			return 1;
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
		return 1;
	}
	if (fcntl(fd, F_GETLK, &fl) != 0)
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
	close(fd);
	return fl.l_type == F_UNLCK ? 1 : 0;
}

/* Waits until the process that holds the lock ends (or releases it). */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_wait(JNIEnv *env, jclass cls, jstring name,
		jint number)
{
	char path[PATH_MAX];
	struct flock fl = wholeFile(F_RDLCK);
	int fd, rc;
	lockName(env, name, number, path);
	if (ownLock(path))
		return;
	fd = open(path, O_RDONLY | O_CLOEXEC);
	if (fd < 0) {
		if (errno != ENOENT)
			nsvc_throw(env, "GEN6001E", errno, path, NULL);
		return;
	}
	while ((rc = fcntl(fd, F_SETLKW, &fl)) != 0 && errno == EINTR)
		;
	if (rc != 0)
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
	close(fd);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_cleanup(JNIEnv *env, jclass cls)
{
	if (lockFd >= 0)
		close(lockFd);
	lockFd = -1;
}

/* The lock's name changed (an agent's server): the old lock is released and the new one taken. */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_changed(JNIEnv *env, jclass cls, jstring name,
		jint number)
{
	Java_com_syrerio_itsrm_identity_SingleInstance_cleanup(env, cls);
	Java_com_syrerio_itsrm_identity_SingleInstance_check(env, cls, name, number);
	(*env)->ExceptionClear(env);
}

JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_identity_SingleInstance_getPID(JNIEnv *env, jclass cls)
{
	return getpid();
}

/* ---- HardwareID ---- */

static jfieldID hwIdField, manufacturerField, pcField, modelField, serialField;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_HardwareID_initIDs(JNIEnv *env, jclass cls)
{
	hwIdField = (*env)->GetFieldID(env, cls, "hardwareID", "[B");
	manufacturerField = (*env)->GetFieldID(env, cls, "manufacturer", "Ljava/lang/String;");
	pcField = (*env)->GetFieldID(env, cls, "isPCArchitecture", "Z");
	modelField = (*env)->GetStaticFieldID(env, cls, "model", "Ljava/lang/String;");
	serialField = (*env)->GetStaticFieldID(env, cls, "serialNumber", "Ljava/lang/String;");
}

JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_identity_HardwareID_getLocalHostName(JNIEnv *env, jclass cls)
{
	char name[HOST_NAME_MAX + 1];
	if (gethostname(name, sizeof name) != 0) {
		nsvc_throw(env, "GEN6003E", errno, NULL, NULL);
		return NULL;
	}
	name[HOST_NAME_MAX] = '\0';
	return (*env)->NewStringUTF(env, name);
}

/* One line of the machine's DMI table (/sys/class/dmi/id/<name>), blank-trimmed; 0 if absent. */
static int dmi(const char *name, char *value, size_t size)
{
	char path[128];
	FILE *f;
	size_t len;
	snprintf(path, sizeof path, "/sys/class/dmi/id/%s", name);
	if ((f = fopen(path, "r")) == NULL)
		return 0;
	len = fgets(value, size, f) != NULL ? strlen(value) : 0;
	fclose(f);
	while (len > 0 && (value[len - 1] == '\n' || value[len - 1] == ' '))
		value[--len] = '\0';
	return len > 0;
}

static void setBytes(JNIEnv *env, jobject self, const unsigned char *bytes, int len)
{
	jbyteArray array = (*env)->NewByteArray(env, len);
	(*env)->SetByteArrayRegion(env, array, 0, len, (const jbyte *) bytes);
	(*env)->SetObjectField(env, self, hwIdField, array);
}

/*
 * The machine's facts: the model and serial number, the maker where it is IBM or HP, and the
 * machine's UUID as the hardware id; a PC (x86) falls back on its Ethernet card without one.
 */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_HardwareID_queryHardware(JNIEnv *env, jobject self)
{
	jclass cls = (*env)->GetObjectClass(env, self);
	char value[256];
	unsigned char uuid[16];
	int n = 0;
	const char *p;
#if defined(__x86_64__) || defined(__i386__)
	(*env)->SetBooleanField(env, self, pcField, JNI_TRUE);
#endif
	if (dmi("product_name", value, sizeof value))
		(*env)->SetStaticObjectField(env, cls, modelField, (*env)->NewStringUTF(env, value));
	if (dmi("product_serial", value, sizeof value))
		(*env)->SetStaticObjectField(env, cls, serialField, (*env)->NewStringUTF(env, value));
	if (dmi("sys_vendor", value, sizeof value)) {
		if (strstr(value, "IBM") != NULL)
			(*env)->SetObjectField(env, self, manufacturerField, (*env)->NewStringUTF(env, "IBM"));
		else if (strncmp(value, "HP", 2) == 0 || strstr(value, "Hewlett") != NULL)
			(*env)->SetObjectField(env, self, manufacturerField, (*env)->NewStringUTF(env, "HP"));
	}
	if (dmi("product_uuid", value, sizeof value)) {
		for (p = value; *p != '\0' && n < 16; p++)
			if (*p != '-' && sscanf(p, "%2hhx", &uuid[n]) == 1)
				n++, p++;
		if (n == 16)
			setBytes(env, self, uuid, n);
	}
}

/* The address of the first Ethernet card (by interface order) that is up, else of the first one; loopback left out. */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_identity_HardwareID_queryEthernetCard(JNIEnv *env, jobject self)
{
	struct ifaddrs *list, *ifa;
	static const unsigned char zero[6];
	int found = 0, up;
	if (getifaddrs(&list) != 0) {
		nsvc_throw(env, "GEN6004E", errno, NULL, NULL);
		return;
	}
	for (up = IFF_UP; up >= 0 && !found; up -= IFF_UP)	/* a card that is up first */
		for (ifa = list; ifa != NULL && !found; ifa = ifa->ifa_next) {
			struct sockaddr_ll *ll = (struct sockaddr_ll *) ifa->ifa_addr;
			if (ll == NULL || ll->sll_family != AF_PACKET || (ifa->ifa_flags & IFF_LOOPBACK)
					|| (ifa->ifa_flags & up) != (unsigned) up || ll->sll_halen != 6
					|| memcmp(ll->sll_addr, zero, 6) == 0)
				continue;
			setBytes(env, self, ll->sll_addr, 6);
			found = 1;
		}
	freeifaddrs(list);
	if (!found)
		nsvc_throw(env, "GEN6004E", 0, NULL, NULL);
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
