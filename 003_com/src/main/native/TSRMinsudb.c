/*
 * libTSRMinsudb: the natives of com.syrerio.itsrm.install.UdbUtil, loaded by the repository
 * installer, the repository copy tool and the Data server's statistics (UdbStats). Their DB2
 * commands do the same work on the repository's PostgreSQL, through libpq: the server and the
 * user are the ones that PostgreSQL's own tools take (PGHOST, PGPORT, PGUSER, PGPASSWORD; the
 * database of runstats from PGDATABASE), as DB2's took the instance of DB2INSTANCE.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libpq-fe.h>

static jclass foundClass;
static jmethodID foundInit;
static jfieldID fName, fAlias, fPath, fInstance, fNext;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_UdbUtil_initIDs(JNIEnv *env, jclass cls)
{
	jclass c = (*env)->FindClass(env, "com/syrerio/itsrm/install/FoundUDBDatabase");
	foundClass = (jclass) (*env)->NewGlobalRef(env, c);
	foundInit = (*env)->GetMethodID(env, c, "<init>", "()V");
	fName = (*env)->GetFieldID(env, c, "udbName", "Ljava/lang/String;");
	fAlias = (*env)->GetFieldID(env, c, "udbAlias", "Ljava/lang/String;");
	fPath = (*env)->GetFieldID(env, c, "udbPath", "Ljava/lang/String;");
	fInstance = (*env)->GetFieldID(env, c, "udbInstance", "Ljava/lang/String;");
	fNext = (*env)->GetFieldID(env, c, "udbNext", "Lcom/syrerio/itsrm/install/FoundUDBDatabase;");
}

/* "DB2INSTANCE=<instance>" into this process's environment, which the installer's scripts inherit */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_UdbUtil_setDb2Instance(JNIEnv *env, jclass cls, jstring setting)
{
	const char *s = (*env)->GetStringUTFChars(env, setting, NULL);
	putenv(strdup(s));
	(*env)->ReleaseStringUTFChars(env, setting, s);
}

/* DB2's RUNSTATS ON TABLE <schema.table>: PostgreSQL's ANALYZE of the table */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_install_UdbUtil_runstats(JNIEnv *env, jclass cls, jstring table)
{
	const char *t = (*env)->GetStringUTFChars(env, table, NULL);
	PGconn *con = PQconnectdb("");
	if (PQstatus(con) != CONNECTION_OK) {
		fprintf(stderr, "runstats %s: %s", t, PQerrorMessage(con));
	} else {
		char *sql = malloc(strlen(t) + 9);
		sprintf(sql, "ANALYZE %s", t);
		PGresult *r = PQexec(con, sql);
		if (PQresultStatus(r) != PGRES_COMMAND_OK)
			fprintf(stderr, "runstats %s: %s", t, PQresultErrorMessage(r));
		PQclear(r);
		free(sql);
	}
	PQfinish(con);
	(*env)->ReleaseStringUTFChars(env, table, t);
}

/* the databases of the server (name and alias, its data folder as path, host:port as instance), a list by udbNext; null for none */
JNIEXPORT jobject JNICALL Java_com_syrerio_itsrm_install_UdbUtil_queryUDBDatabase(JNIEnv *env, jclass cls)
{
	const char *keys[] = { "dbname", NULL };
	const char *values[] = { getenv("PGDATABASE") != NULL ? getenv("PGDATABASE") : "postgres", NULL };
	PGconn *con = PQconnectdbParams(keys, values, 0);
	jobject head = NULL;
	if (PQstatus(con) != CONNECTION_OK) {
		jclass exc = (*env)->FindClass(env, "com/syrerio/itsrm/xmsg/LocalizableException");
		jclass obj = (*env)->FindClass(env, "java/lang/Object");
		jmethodID init = (*env)->GetMethodID(env, exc, "<init>", "(Ljava/lang/String;[Ljava/lang/Object;)V");
		jobjectArray args = (*env)->NewObjectArray(env, 1, obj, (*env)->NewStringUTF(env, PQerrorMessage(con)));
		(*env)->Throw(env, (jthrowable) (*env)->NewObject(env, exc, init, (*env)->NewStringUTF(env, "INS5010E"), args));
		PQfinish(con);
		return NULL;
	}
	PGresult *r = PQexec(con, "select datname, coalesce((select setting from pg_settings where name = 'data_directory'), '')"
		" from pg_database where datallowconn and not datistemplate order by datname");
	char instance[512];
	snprintf(instance, sizeof instance, "%s:%s", PQhost(con), PQport(con));
	for (int i = 0; PQresultStatus(r) == PGRES_TUPLES_OK && i < PQntuples(r); i++) {
		jobject db = (*env)->NewObject(env, foundClass, foundInit);
		jstring name = (*env)->NewStringUTF(env, PQgetvalue(r, i, 0));
		(*env)->SetObjectField(env, db, fName, name);
		(*env)->SetObjectField(env, db, fAlias, name);
		(*env)->SetObjectField(env, db, fPath, (*env)->NewStringUTF(env, PQgetvalue(r, i, 1)));
		(*env)->SetObjectField(env, db, fInstance, (*env)->NewStringUTF(env, instance));
		(*env)->SetObjectField(env, db, fNext, head);
		head = db;
	}
	PQclear(r);
	PQfinish(con);
	return head;
}
