/*
 * libTPCCommon: the natives of TPCRoles (com.syrerio.sanmgmt.middleware.data), with which the
 * sign-on finds a user's roles: isGroupMember, whether this machine's user is a member of a local
 * group (its primary group or a supplementary one).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <grp.h>
#include <pwd.h>

JNIEXPORT jboolean JNICALL Java_com_syrerio_sanmgmt_middleware_data_TPCRoles_isGroupMember(JNIEnv *env, jclass cls,
		jstring user, jstring group, jint groupType)
{
	struct passwd pw, *p = NULL;
	struct group gr, *g = NULL;
	char pwBuf[16384], grBuf[16384];
	gid_t groups[256];
	int n = 256, i;
	jboolean member = JNI_FALSE;
	const char *u, *gn;
	if (user == NULL || group == NULL)
		return JNI_FALSE;
	u = (*env)->GetStringUTFChars(env, user, NULL);
	gn = (*env)->GetStringUTFChars(env, group, NULL);
	getpwnam_r(u, &pw, pwBuf, sizeof pwBuf, &p);
	getgrnam_r(gn, &gr, grBuf, sizeof grBuf, &g);
	if (p != NULL && g != NULL) {
		if (getgrouplist(u, p->pw_gid, groups, &n) < 0)
			n = 256;
		for (i = 0; i < n; i++)
			if (groups[i] == g->gr_gid)
				member = JNI_TRUE;
	}
	(*env)->ReleaseStringUTFChars(env, user, u);
	(*env)->ReleaseStringUTFChars(env, group, gn);
	return member;
}
