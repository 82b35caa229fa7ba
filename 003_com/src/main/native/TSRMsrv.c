/*
 * libTSRMsrv: the Data server's natives (loaded by Server, UnixStopServer and the import/export tool):
 * - Server.initIDs: the Server class and its adminGroup, which the sign-on reads;
 * - SignonHndlr.validate: the user's password is checked against this machine's users (the shadow
 *   file, else the passwd file, with crypt(3)); a wrong one is refused; the user is an
 *   administrator when a member of the server's admin group;
 * - Alerter: alerts to syslog (a facility 0-7 is local0-local7, 8 is user).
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
