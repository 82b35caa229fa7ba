/*
 * libTPCExecProcess: ExecUnixProc (com.ibm.tpc.epm.impl), with which the Device server starts its
 * external processes. exec starts the command (searched on PATH) in its own process group, in the
 * working folder, with the given environment (else this one), its standard output and error
 * written to the given files (created or emptied; the same file for both if named twice;
 * /dev/null if none) and the given bytes as its standard input; it returns the process id.
 * getExitCode gives STILL_ACTIVE while it runs, then its exit code (KILLED_BY_SIGNAL | the signal
 * when a signal ended it), until cleanup forgets it; NO_CHILD_PROCESS for a process it doesn't
 * know. terminateProcess sends SIGTERM to the process group.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <signal.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/mman.h>
#include <sys/wait.h>
#include <unistd.h>

#define STILL_ACTIVE 0x00010000
#define NO_CHILD_PROCESS 0x00020000
#define KILLED_BY_SIGNAL 0x00030000

extern char **environ;

/* The processes that have ended, with their exit codes, until cleanup. */
static struct ended {
	int pid, code;
	struct ended *next;
} *endedList;

static char **strings(JNIEnv *env, jobjectArray array)
{
	int n = array != NULL ? (*env)->GetArrayLength(env, array) : 0, i;
	char **result = calloc(n + 1, sizeof(char *));
	for (i = 0; i < n; i++) {
		jstring s = (jstring) (*env)->GetObjectArrayElement(env, array, i);
		const char *c = s != NULL ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
		result[i] = strdup(c != NULL ? c : "");
		if (c != NULL)
			(*env)->ReleaseStringUTFChars(env, s, c);
	}
	return result;
}

static void freeStrings(char **list)
{
	char **p;
	for (p = list; *p != NULL; p++)
		free(*p);
	free(list);
}

static char *string(JNIEnv *env, jstring s)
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

static void throwIO(JNIEnv *env, const char *what, int err)
{
	char message[1024];
	snprintf(message, sizeof message, "%s: %s", what, strerror(err));
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
}

JNIEXPORT jint JNICALL Java_com_ibm_tpc_epm_impl_ExecUnixProc_exec(JNIEnv *env, jclass cls, jobjectArray cmdArray,
		jobjectArray envArray, jstring stdoutFile, jstring stderrFile, jbyteArray stdinContent, jstring workingDirectory)
{
	char **argv = strings(env, cmdArray), **envp = envArray != NULL ? strings(env, envArray) : NULL;
	char *out = string(env, stdoutFile), *err = string(env, stderrFile), *dir = string(env, workingDirectory);
	posix_spawn_file_actions_t actions;
	posix_spawnattr_t attr;
	pid_t pid = -1;
	int in = -1, rc;
	if (argv[0] == NULL) {
		throwIO(env, "no command", EINVAL);
		goto done;
	}
	posix_spawn_file_actions_init(&actions);
	posix_spawnattr_init(&attr);
	posix_spawnattr_setflags(&attr, POSIX_SPAWN_SETPGROUP);
	posix_spawnattr_setpgroup(&attr, 0);
	if (stdinContent != NULL) {
		/* the input is written whole before the start, so a process that doesn't read can't block us */
		jsize len = (*env)->GetArrayLength(env, stdinContent);
		jbyte *bytes = (*env)->GetByteArrayElements(env, stdinContent, NULL);
		in = memfd_create("stdin", MFD_CLOEXEC);
		rc = in < 0 || write(in, bytes, len) != len || lseek(in, 0, SEEK_SET) != 0 ? errno : 0;
		(*env)->ReleaseByteArrayElements(env, stdinContent, bytes, JNI_ABORT);
		if (rc != 0) {
			throwIO(env, "standard input", rc);
			goto destroy;
		}
		posix_spawn_file_actions_adddup2(&actions, in, 0);
	} else {
		posix_spawn_file_actions_addopen(&actions, 0, "/dev/null", O_RDONLY, 0);
	}
	posix_spawn_file_actions_addopen(&actions, 1, out != NULL ? out : "/dev/null", O_WRONLY | O_CREAT | O_TRUNC, 0644);
	if (err != NULL && out != NULL && strcmp(err, out) == 0)
		posix_spawn_file_actions_adddup2(&actions, 1, 2);
	else
		posix_spawn_file_actions_addopen(&actions, 2, err != NULL ? err : "/dev/null", O_WRONLY | O_CREAT | O_TRUNC, 0644);
	if (dir != NULL && dir[strspn(dir, " ")] != '\0')
		posix_spawn_file_actions_addchdir_np(&actions, dir);
	rc = posix_spawnp(&pid, argv[0], &actions, &attr, argv, envp != NULL && envp[0] != NULL ? envp : environ);
	if (rc != 0) {
		throwIO(env, argv[0], rc);
		pid = -1;
	}
destroy:
	if (in >= 0)
		close(in);
	posix_spawn_file_actions_destroy(&actions);
	posix_spawnattr_destroy(&attr);
done:
	freeStrings(argv);
	if (envp != NULL)
		freeStrings(envp);
	free(out);
	free(err);
	free(dir);
	return pid;
}

JNIEXPORT void JNICALL Java_com_ibm_tpc_epm_impl_ExecUnixProc_terminateProcess(JNIEnv *env, jclass cls, jint pid)
{
	if (kill(-pid, SIGTERM) != 0)
		kill(pid, SIGTERM);
}

JNIEXPORT jint JNICALL Java_com_ibm_tpc_epm_impl_ExecUnixProc_getExitCode(JNIEnv *env, jclass cls, jint pid)
{
	struct ended *e;
	int status, rc;
	for (e = endedList; e != NULL; e = e->next)
		if (e->pid == pid)
			return e->code;
	while ((rc = waitpid(pid, &status, WNOHANG)) < 0 && errno == EINTR)
		;
	if (rc == 0)
		return STILL_ACTIVE;
	if (rc < 0)
		return NO_CHILD_PROCESS;
	e = malloc(sizeof *e);
	e->pid = pid;
	e->code = WIFSIGNALED(status) ? KILLED_BY_SIGNAL | WTERMSIG(status) : WEXITSTATUS(status);
	e->next = endedList;
	endedList = e;
	return e->code;
}

JNIEXPORT void JNICALL Java_com_ibm_tpc_epm_impl_ExecUnixProc_cleanup(JNIEnv *env, jclass cls, jint pid)
{
	struct ended **p, *e;
	for (p = &endedList; *p != NULL; p = &(*p)->next)
		if ((*p)->pid == pid) {
			e = *p;
			*p = e->next;
			free(e);
			return;
		}
}
