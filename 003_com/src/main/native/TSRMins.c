/*
 * libTSRMins: the installer's native library (com.syrerio.itsrm.install), loaded by SRMUtility,
 * the installers and the tools. Holds, for Linux, the native methods that they call there:
 * Install.isBadOSVersion; Util.mkdir (with which the installation registry makes its folders),
 * rmdir, execCmd, makeSymbolicLink, validateUser, getFreeSpace and setFilePermissions;
 * DirectoryReader (the installer's directory walks); EtcServices (the services file);
 * InstallDirectory.checkOutFS (the file system of an install folder); ServiceUtil (a service as its
 * init script); DirChooser's default install folder.
 */
#include <jni.h>
#include <limits.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/utsname.h>
#include <sys/vfs.h>
#include <sys/wait.h>

#define MSDOS_SUPER_MAGIC 0x4d44

/* throws com.syrerio.itsrm.xmsg.LocalizableException(id, {arg}) */
static void throwLocalizable(JNIEnv *env, const char *id, jstring arg)
{
	jclass exc = (*env)->FindClass(env, "com/syrerio/itsrm/xmsg/LocalizableException");
	jclass obj = (*env)->FindClass(env, "java/lang/Object");
	jmethodID init = (*env)->GetMethodID(env, exc, "<init>", "(Ljava/lang/String;[Ljava/lang/Object;)V");
	jobjectArray args = (*env)->NewObjectArray(env, 1, obj, arg);
	jstring key = (*env)->NewStringUTF(env, id);
	(*env)->Throw(env, (jthrowable) (*env)->NewObject(env, exc, init, key, args));
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_Util_mkdir(JNIEnv *env, jclass cls, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	int rc = mkdir(p, 0755);
	(*env)->ReleaseStringUTFChars(env, path, p);
	if (rc != 0 && errno != EEXIST)
		throwLocalizable(env, "INS2078E", path);
}

/* a kernel older than 2.6 is not supported */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_Install_isBadOSVersion(JNIEnv *env, jclass cls)
{
	struct utsname u;
	int major = 0, minor = 0;
	if (uname(&u) != 0 || sscanf(u.release, "%d.%d", &major, &minor) != 2)
		return JNI_FALSE;
	return (major < 2 || (major == 2 && minor < 6)) ? JNI_TRUE : JNI_FALSE;
}

/* removes the folder and all it holds */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_Util_rmdir(JNIEnv *env, jclass cls, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	pid_t pid = fork();
	if (pid == 0) {
		execl("/bin/rm", "rm", "-rf", "--", p, (char *) NULL);
		_exit(127);
	}
	if (pid > 0)
		waitpid(pid, NULL, 0);
	(*env)->ReleaseStringUTFChars(env, path, p);
}

/* runs the command with the shell and returns its exit code */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_install_Util_execCmd(JNIEnv *env, jclass cls, jstring cmd)
{
	const char *c = (*env)->GetStringUTFChars(env, cmd, NULL);
	int rc = system(c);
	(*env)->ReleaseStringUTFChars(env, cmd, c);
	return rc == -1 ? -1 : (WIFEXITED(rc) ? WEXITSTATUS(rc) : -1);
}

/* makes link a symbolic link to target, in place of whatever link was there */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_Util_makeSymbolicLink(JNIEnv *env, jclass cls, jstring target, jstring link)
{
	const char *t = (*env)->GetStringUTFChars(env, target, NULL);
	const char *l = (*env)->GetStringUTFChars(env, link, NULL);
	unlink(l);
	int rc = symlink(t, l);
	(*env)->ReleaseStringUTFChars(env, target, t);
	(*env)->ReleaseStringUTFChars(env, link, l);
	if (rc != 0)
		throwLocalizable(env, "INS2078E", link);
}

/* the installer must run as the administrator: root */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_Util_validateUser(JNIEnv *env, jclass cls)
{
	return geteuid() == 0 ? JNI_TRUE : JNI_FALSE;
}

/*
 * the bytes free to users on the folder's file system, in decimal; empty when unknown. A folder
 * that is not there yet (an install folder to be made) is on the file system of its nearest
 * ancestor that is.
 */
JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_install_Util_getFreeSpace(JNIEnv *env, jclass cls, jstring dir)
{
	struct statvfs s;
	char buf[32] = "", *slash;
	const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
	char *path = strdup(d);
	(*env)->ReleaseStringUTFChars(env, dir, d);
	while (statvfs(path, &s) != 0 && errno == ENOENT && (slash = strrchr(path, '/')) != NULL)
		slash == path ? (void) (path[1] = '\0') : (void) (*slash = '\0');
	if (statvfs(path, &s) == 0)
		snprintf(buf, sizeof buf, "%llu", (unsigned long long) s.f_bavail * s.f_frsize);
	free(path);
	return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_Util_setFilePermissions(JNIEnv *env, jclass cls, jstring path, jint mode)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	int rc = chmod(p, (mode_t) mode);
	(*env)->ReleaseStringUTFChars(env, path, p);
	if (rc != 0)
		throwLocalizable(env, "INS2078E", path);
}

/* DirectoryReader: handle holds the open DIR*, atEnd is set once the folder is read and closed */
static jfieldID drName, drLength, drIsDirectory, drPhysicalSize, drMode, drHandle, drAtEnd;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_DirectoryReader_initIDs(JNIEnv *env, jclass cls)
{
	drName = (*env)->GetFieldID(env, cls, "name", "Ljava/lang/String;");
	drLength = (*env)->GetFieldID(env, cls, "length", "J");
	drIsDirectory = (*env)->GetFieldID(env, cls, "isDirectory", "Z");
	drPhysicalSize = (*env)->GetFieldID(env, cls, "physicalSize", "J");
	drMode = (*env)->GetFieldID(env, cls, "mode", "S");
	drHandle = (*env)->GetFieldID(env, cls, "handle", "J");
	drAtEnd = (*env)->GetFieldID(env, cls, "atEnd", "Z");
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_DirectoryReader_open(JNIEnv *env, jobject self, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	DIR *d = opendir(p);
	(*env)->ReleaseStringUTFChars(env, path, p);
	if (d == NULL) {
		throwLocalizable(env, "INS2078E", path);
		return;
	}
	(*env)->SetLongField(env, self, drHandle, (jlong) (intptr_t) d);
	(*env)->SetBooleanField(env, self, drAtEnd, JNI_FALSE);
}

/* the next entry but . and .., not following symbolic links; false (and closed) at the end */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_DirectoryReader_next(JNIEnv *env, jobject self)
{
	DIR *d = (DIR *) (intptr_t) (*env)->GetLongField(env, self, drHandle);
	struct dirent *e;
	struct stat st;
	if ((*env)->GetBooleanField(env, self, drAtEnd) || d == NULL)
		return JNI_FALSE;
	while ((e = readdir(d)) != NULL) {
		if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0)
			continue;
		if (fstatat(dirfd(d), e->d_name, &st, AT_SYMLINK_NOFOLLOW) != 0)
			continue;
		(*env)->SetObjectField(env, self, drName, (*env)->NewStringUTF(env, e->d_name));
		(*env)->SetLongField(env, self, drLength, (jlong) st.st_size);
		(*env)->SetBooleanField(env, self, drIsDirectory, S_ISDIR(st.st_mode) ? JNI_TRUE : JNI_FALSE);
		(*env)->SetLongField(env, self, drPhysicalSize, (jlong) st.st_blocks * 512);
		(*env)->SetShortField(env, self, drMode, (jshort) (st.st_mode & 07777));
		return JNI_TRUE;
	}
	closedir(d);
	(*env)->SetLongField(env, self, drHandle, 0);
	(*env)->SetBooleanField(env, self, drAtEnd, JNI_TRUE);
	return JNI_FALSE;
}

/* EtcServices: the services file and its entries by name */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_EtcServices_init(JNIEnv *env, jclass cls)
{
	jfieldID f = (*env)->GetStaticFieldID(env, cls, "etcServices", "Ljava/lang/String;");
	(*env)->SetStaticObjectField(env, cls, f, (*env)->NewStringUTF(env, "/etc/services"));
}

/* true when a line of the services file names the port (its name or one of its aliases) */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_EtcServices_entryExists(JNIEnv *env, jclass cls, jstring portName)
{
	jfieldID f = (*env)->GetStaticFieldID(env, cls, "etcServices", "Ljava/lang/String;");
	jstring file = (jstring) (*env)->GetStaticObjectField(env, cls, f);
	const char *fn = (*env)->GetStringUTFChars(env, file, NULL);
	const char *name = (*env)->GetStringUTFChars(env, portName, NULL);
	FILE *in = fopen(fn, "r");
	char line[1024];
	jboolean found = JNI_FALSE;
	while (in != NULL && !found && fgets(line, sizeof line, in) != NULL) {
		char *hash = strchr(line, '#'), *save = NULL, *tok;
		int i = 0;
		if (hash != NULL)
			*hash = '\0';
		for (tok = strtok_r(line, " \t\r\n", &save); tok != NULL; tok = strtok_r(NULL, " \t\r\n", &save), i++)
			if (i != 1 && strcmp(tok, name) == 0)
				found = JNI_TRUE;
	}
	if (in != NULL)
		fclose(in);
	(*env)->ReleaseStringUTFChars(env, portName, name);
	(*env)->ReleaseStringUTFChars(env, file, fn);
	return found;
}

/* InstallDirectory: nothing to cache on Linux; checkOutFS refuses a FAT file system */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_InstallDirectory_initIDs(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_InstallDirectory_checkOutFS(JNIEnv *env, jclass cls, jstring dir)
{
	struct statfs s;
	const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
	int rc = statfs(d, &s);
	(*env)->ReleaseStringUTFChars(env, dir, d);
	if (rc != 0) {
		throwLocalizable(env, "INS2078E", dir);
		return JNI_FALSE;
	}
	return s.f_type == MSDOS_SUPER_MAGIC ? JNI_FALSE : JNI_TRUE;
}

/*
 * ServiceUtil: on Linux a service is its System V init script, /etc/init.d/<name>, started at the
 * run levels by the links to it in /etc/rc<level>.d (the product's own are UnixScripts'). Services
 * of another machine (Windows' service manager) are not reached from here: machineName is unused.
 * A service that has no script is refused with GEN6001E naming the script.
 */
#define SERVICE_DIR "/etc/init.d/"

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_ServiceUtil_initIDs(JNIEnv *env, jclass cls)
{
}

/* the service's script, or NULL (the exception thrown) when there is none */
static char *serviceScript(JNIEnv *env, jstring serviceName)
{
	const char *n = (*env)->GetStringUTFChars(env, serviceName, NULL);
	char *path = malloc(strlen(SERVICE_DIR) + strlen(n) + 1);
	strcpy(path, SERVICE_DIR);
	strcat(path, n);
	(*env)->ReleaseStringUTFChars(env, serviceName, n);
	if (strchr(path + strlen(SERVICE_DIR), '/') != NULL || access(path, F_OK) != 0) {
		throwLocalizable(env, "GEN6001E", (*env)->NewStringUTF(env, path));
		free(path);
		return NULL;
	}
	return path;
}

/* runs "<script> stop"; true when it ended with 0 */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_install_ServiceUtil_stopService(JNIEnv *env, jclass cls, jstring serviceName, jstring machineName)
{
	int status = -1;
	char *path = serviceScript(env, serviceName);
	if (path == NULL)
		return JNI_FALSE;
	pid_t pid = fork();
	if (pid == 0) {
		execl(path, path, "stop", (char *) NULL);
		_exit(127);
	}
	if (pid > 0)
		waitpid(pid, &status, 0);
	free(path);
	return (status != -1 && WIFEXITED(status) && WEXITSTATUS(status) == 0) ? JNI_TRUE : JNI_FALSE;
}

/* removes the links to the script from the run levels' folders, then the script */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_ServiceUtil_destroyService(JNIEnv *env, jclass cls, jstring serviceName, jstring machineName)
{
	static const char levels[] = "0123456S";
	char *path = serviceScript(env, serviceName), dir[16], link[PATH_MAX], target[PATH_MAX];
	if (path == NULL)
		return;
	for (const char *l = levels; *l != '\0'; l++) {
		snprintf(dir, sizeof dir, "/etc/rc%c.d", *l);
		DIR *d = opendir(dir);
		struct dirent *e;
		while (d != NULL && (e = readdir(d)) != NULL) {
			snprintf(link, sizeof link, "%s/%s", dir, e->d_name);
			if (realpath(link, target) != NULL && strcmp(target, path) == 0)
				unlink(link);
		}
		if (d != NULL)
			closedir(d);
	}
	if (unlink(path) != 0)
		throwLocalizable(env, "GEN6001E", (*env)->NewStringUTF(env, path));
	free(path);
}

/* DirChooser: the folder under which a server or GUI is installed by default (<it>/ibm/TPC/Data) */
JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_install_DirChooser_getServerOrGuiDefaultDirectory(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "/opt");
}
