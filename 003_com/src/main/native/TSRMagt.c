/*
 * libTSRMagt: the storage resource agent's natives (loaded by Agent as it starts, and by
 * UnixStopAgent); it links with NativeSvcs for its exceptions and messages:
 * - Agent: its start (isWindows and the cluster flags of this machine), the SymAPI database
 *   setting, the boot time, the processors, ports by number or service name, the permissions of
 *   its log folder, the stop flag, a job's kill and the free space of a folder;
 * - Pipe and CmdExecer: unnamed pipes (the handles are file descriptors) and a command started
 *   on them as its standard input, output and error, in this environment or an environment block
 *   of EnvUtil (the Probe's commands, the upgrade's installer, the database agents' commands);
 * - unixscripts.Shared: the scripts the server sends, started from the scripts folder with their
 *   output appended to the job log, and waited for (their exit code, or 128 + the signal);
 * - UnixScriptRunner, UpgradeHandler: a script or installer made executable.
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <ctype.h>
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <netdb.h>
#include <signal.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/ioctl.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/utsname.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

static char *utf(JNIEnv *env, jstring s)
{
	const char *c;
	char *result;
	if (s == NULL)
		return NULL;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	result = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return result;
}

/* A NULL-terminated copy of a String[] (a null element becomes ""). */
static char **strings(JNIEnv *env, jobjectArray array)
{
	int n = array != NULL ? (*env)->GetArrayLength(env, array) : 0, i;
	char **result = calloc(n + 1, sizeof(char *));
	for (i = 0; i < n; i++) {
		char *s = utf(env, (jstring) (*env)->GetObjectArrayElement(env, array, i));
		result[i] = s != NULL ? s : strdup("");
	}
	return result;
}

static void freeStrings(char **list)
{
	char **p;
	for (p = list; p != NULL && *p != NULL; p++)
		free(*p);
	free(list);
}

/* ---- Agent ---- */

static volatile int nativeStopNow;

static void setStaticBoolean(JNIEnv *env, jclass cls, const char *name, jboolean value)
{
	jfieldID fid = (*env)->GetStaticFieldID(env, cls, name, "Z");
	if (fid != NULL)
		(*env)->SetStaticBooleanField(env, cls, fid, value);
	(*env)->ExceptionClear(env);
}

/* This machine is no Windows machine, no cluster (MSCS) node and no domain controller. */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_initialize(JNIEnv *env, jclass cls)
{
	setStaticBoolean(env, cls, "isWindows", JNI_FALSE);
	setStaticBoolean(env, cls, "isMSCSNode", JNI_FALSE);
	setStaticBoolean(env, cls, "isDomainController", JNI_FALSE);
	return JNI_TRUE;
}

/* The SymAPI database of the Symmetrix probes (SYMAPI_DB); null goes back to SymAPI's own. */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_setSymAPIDB(JNIEnv *env, jclass cls, jstring path)
{
	char *p = utf(env, path);
	if (p != NULL)
		setenv("SYMAPI_DB", p, 1);
	else
		unsetenv("SYMAPI_DB");
	free(p);
}

/* The time the system started, in milliseconds since 1970 (/proc/stat btime); 0 if unknown. */
JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_getBootTime(JNIEnv *env, jclass cls)
{
	FILE *f = fopen("/proc/stat", "r");
	char line[256];
	long long btime = 0;
	while (f != NULL && fgets(line, sizeof line, f) != NULL)
		if (sscanf(line, "btime %lld", &btime) == 1)
			break;
	if (f != NULL)
		fclose(f);
	return (jlong) btime * 1000;
}

/* Sends the signal to the job's process; false when it has none or the signal can't be delivered. */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_kill(JNIEnv *env, jclass cls, jobject job, jint sig)
{
	jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, job), "pid", "I");
	jint pid = (*env)->GetIntField(env, job, fid);
	return pid > 0 && kill(pid, sig) == 0;
}

/* The processor type (Constants' CPU codes) in the bits from 16 up, the processors online below. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_getCPUInfo(JNIEnv *env, jclass cls)
{
	struct utsname u;
	long n = sysconf(_SC_NPROCESSORS_ONLN);
	int type = 9;
	if (uname(&u) == 0) {
		if (strcmp(u.machine, "x86_64") == 0)
			type = 7;
		else if (u.machine[0] == 'i' && strcmp(u.machine + 2, "86") == 0)
			type = 2;
		else if (strncmp(u.machine, "ppc", 3) == 0)
			type = 1;
		else if (strncmp(u.machine, "s390", 4) == 0)
			type = 5;
		else if (strcmp(u.machine, "ia64") == 0)
			type = 6;
	}
	return (type << 16) | (int) (n > 0 ? n & 0xffff : 1);
}

/* A port given by number or by TCP service name (/etc/services); 0 when there is none. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_resolvePortPrimitive(JNIEnv *env, jclass cls,
		jstring service)
{
	char *s = utf(env, service), *end;
	struct servent se, *result = NULL;
	char buf[1024];
	long port = 0;
	if (s == NULL)
		return 0;
	if (isdigit((unsigned char) s[0])) {
		port = strtol(s, &end, 10);
		if (*end != '\0' || port > 65535)
			port = 0;
	} else if (getservbyname_r(s, "tcp", &se, buf, sizeof buf, &result) == 0 && result != NULL) {
		port = ntohs(result->s_port);
	}
	free(s);
	return (jint) port;
}

/* The log folder that the agent made: read and search for all, written by its owner. */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_setPermissions(JNIEnv *env, jclass cls, jstring dirname)
{
	char *d = utf(env, dirname);
	if (d == NULL || chmod(d, 0755) != 0)
		nsvc_throw(env, "GEN6002E", d != NULL ? errno : ENOENT, d != NULL ? d : "", NULL);
	free(d);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_setNativeStopNow(JNIEnv *env, jclass cls, jboolean stop)
{
	nativeStopNow = stop;
}

/* The bytes free for the agent in the folder's file system, in decimal; null if unknown. */
JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_agent_svp_Agent_getFreeSpace(JNIEnv *env, jclass cls, jstring directory)
{
	char *d = utf(env, directory), text[32];
	struct statvfs st;
	int ok = d != NULL && statvfs(d, &st) == 0;
	free(d);
	if (!ok)
		return NULL;
	snprintf(text, sizeof text, "%llu", (unsigned long long) st.f_bavail * st.f_frsize);
	return (*env)->NewStringUTF(env, text);
}

/* ---- Pipe ---- */

static jfieldID readerField, writerField;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_Pipe_create(JNIEnv *env, jobject self)
{
	int fds[2];
	jclass cls = (*env)->GetObjectClass(env, self);
	if (readerField == NULL) {
		readerField = (*env)->GetFieldID(env, cls, "reader", "J");
		writerField = (*env)->GetFieldID(env, cls, "writer", "J");
	}
	if (pipe2(fds, O_CLOEXEC) != 0) {
		nsvc_throw(env, "GEN6001E", errno, "pipe", NULL);
		return;
	}
	(*env)->SetLongField(env, self, readerField, fds[0]);
	(*env)->SetLongField(env, self, writerField, fds[1]);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_Pipe_close(JNIEnv *env, jobject self, jlong fd)
{
	if (close((int) fd) != 0 && errno != EINTR)
		nsvc_throw(env, "GEN6001E", errno, "pipe", NULL);
}

/* Up to count bytes, waiting for the first; 0 once the write side is closed. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_Pipe_readBytes(JNIEnv *env, jobject self, jlong fd,
		jbyteArray bytes, jint offset, jint count)
{
	char *buf = malloc(count > 0 ? count : 1);
	ssize_t n;
	while ((n = read((int) fd, buf, count)) < 0 && errno == EINTR)
		;
	if (n < 0)
		nsvc_throw(env, "GEN6001E", errno, "pipe", NULL);
	else if (n > 0)
		(*env)->SetByteArrayRegion(env, bytes, offset, (jsize) n, (const jbyte *) buf);
	free(buf);
	return n < 0 ? 0 : (jint) n;
}

JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_Pipe_bytesAvailable(JNIEnv *env, jobject self, jlong fd)
{
	int n = 0;
	if (ioctl((int) fd, FIONREAD, &n) != 0)
		nsvc_throw(env, "GEN6001E", errno, "pipe", NULL);
	return n;
}

JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_Pipe_writeBytes(JNIEnv *env, jobject self, jlong fd,
		jbyteArray bytes, jint offset, jint count)
{
	char *buf = malloc(count > 0 ? count : 1);
	ssize_t n;
	(*env)->GetByteArrayRegion(env, bytes, offset, count, (jbyte *) buf);
	while ((n = write((int) fd, buf, count)) < 0 && errno == EINTR)
		;
	free(buf);
	if (n < 0) {
		nsvc_throw(env, "GEN6001E", errno, "pipe", NULL);
		return 0;
	}
	return (jint) n;
}

/* ---- CmdExecer ---- */

static jfieldID commandLineField, envBlockField;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_CmdExecer_initIDs(JNIEnv *env, jclass cls)
{
	commandLineField = (*env)->GetFieldID(env, cls, "commandLine", "[Ljava/lang/String;");
	envBlockField = (*env)->GetFieldID(env, cls, "envBlock", "J");
}

/*
 * Starts a program (searched on PATH) with the file descriptors as its standard input (0), output
 * (1) and error (2) and the environment (a block, or else this one); the caller closes its own
 * copies. Returns the pid; a failure throws AGT0116E.
 */
static pid_t spawn(JNIEnv *env, char **argv, const char *exe, int in, int out, int err, const char *dir, jlong envBlock)
{
	posix_spawn_file_actions_t actions;
	struct envblock *block = (struct envblock *) (intptr_t) envBlock;
	pid_t pid = -1;
	int rc;
	posix_spawn_file_actions_init(&actions);
	posix_spawn_file_actions_adddup2(&actions, in, 0);
	posix_spawn_file_actions_adddup2(&actions, out, 1);
	posix_spawn_file_actions_adddup2(&actions, err, 2);
	if (dir != NULL)
		posix_spawn_file_actions_addchdir_np(&actions, dir);
	rc = posix_spawnp(&pid, exe, &actions, NULL, argv, block != NULL ? block->envp : environ);
	posix_spawn_file_actions_destroy(&actions);
	if (rc != 0) {
		nsvc_throw(env, "AGT0116E", rc, exe, NULL);
		return -1;
	}
	return pid;
}

JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_agent_svp_CmdExecer_fork(JNIEnv *env, jobject self, jlongArray pipeFDs)
{
	jlong fds[6];
	char **argv = strings(env, (jobjectArray) (*env)->GetObjectField(env, self, commandLineField));
	pid_t pid = -1;
	(*env)->GetLongArrayRegion(env, pipeFDs, 0, 6, fds);
	if (argv[0] == NULL)
		nsvc_throw(env, "AGT0116E", EINVAL, "", NULL);
	else		/* the child reads the in pipe's read end, writes the out and err pipes' write ends */
		pid = spawn(env, argv, argv[0], (int) fds[0], (int) fds[3], (int) fds[5], NULL,
				(*env)->GetLongField(env, self, envBlockField));
	freeStrings(argv);
	return pid;
}

/* ---- unixscripts.Shared ---- */

static char *scriptsDir;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_unixscripts_Shared_init(JNIEnv *env, jclass cls, jstring dir)
{
	free(scriptsDir);
	scriptsDir = utf(env, dir);
}

/* Starts exe in the scripts folder, its output and errors appended to the log, no input. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_unixscripts_Shared_doFork(JNIEnv *env, jclass cls, jstring exe,
		jobjectArray argvArray, jstring logFile, jlong envBlock)
{
	char *e = utf(env, exe), *log = utf(env, logFile), **argv = strings(env, argvArray);
	int in = open("/dev/null", O_RDONLY | O_CLOEXEC);
	int out = log != NULL ? open(log, O_WRONLY | O_APPEND | O_CREAT | O_CLOEXEC, 0644) : open("/dev/null",
			O_WRONLY | O_CLOEXEC);
	pid_t pid = -1;
	if (e == NULL || in < 0 || out < 0)
		nsvc_throw(env, out < 0 ? "GEN6001E" : "AGT0116E", errno != 0 ? errno : EINVAL,
				out < 0 && log != NULL ? log : e != NULL ? e : "", NULL);
	else
		pid = spawn(env, argv, e, in, out, out, scriptsDir, envBlock);
	if (in >= 0)
		close(in);
	if (out >= 0)
		close(out);
	free(e);
	free(log);
	freeStrings(argv);
	return pid;
}

/* Waits for the child: its exit code, or 128 + the signal that ended it. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_agent_svp_unixscripts_Shared_awaitChild(JNIEnv *env, jclass cls,
		jlong handle)
{
	int status, rc;
	char pid[24];
	while ((rc = waitpid((pid_t) handle, &status, 0)) < 0 && errno == EINTR)
		;
	if (rc < 0) {
		snprintf(pid, sizeof pid, "%lld", (long long) handle);
		nsvc_throw(env, "AGT0116E", errno, pid, NULL);
		return -1;
	}
	return WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);
}

/* ---- UnixScriptRunner, UpgradeHandler ---- */

static int makeExecutable(JNIEnv *env, jstring path)
{
	char *p = utf(env, path);
	struct stat st;
	int rc = p != NULL && stat(p, &st) == 0 ? chmod(p, (st.st_mode & 07777) | 0111) : -1;
	if (rc != 0)
		nsvc_throw(env, "GEN6002E", p != NULL ? errno : ENOENT, p != NULL ? p : "", NULL);
	free(p);
	return rc;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_unixscripts_UnixScriptRunner_makeExecutable(JNIEnv *env,
		jclass cls, jstring path)
{
	if (makeExecutable(env, path) != 0)		/* the start that follows reports it */
		(*env)->ExceptionClear(env);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_agent_svp_UpgradeHandler_makeExecutable(JNIEnv *env, jclass cls,
		jstring file)
{
	makeExecutable(env, file);
}
