/*
 * libTSRMagt2: the natives of the agent's probe and scan jobs (loaded by StormLoader); it links
 * with NativeSvcs for its exceptions and messages:
 * - the scan: Scanner (a NAS file system read at its local mount point), DirectoryReader (a folder's
 *   entries appended to the scanner's path buffer; an entry's attributes, and the selections that
 *   it meets), Selection (the rules that the server sends, compiled: see parse below),
 *   UnixUserTable (user and group names), FileAttributes.toUnicode;
 * - the probe: Mounts (the mount table and statvfs, sizes in 512-byte blocks), ExecProbe (the
 *   probe class of this platform and the probe's definition), Probe (NFS exports: this machine's
 *   /etc/exports, a filer's by showmount), ProbeLinux (this machine's facts from /proc and uname;
 *   SCSI, IDE and multipath disks from sysfs, /proc/ide and SCSI inquiries; their partitions),
 *   LinuxDeviceQuery.stat.
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <ctype.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <limits.h>
#include <linux/hdreg.h>
#include <mntent.h>
#include <pwd.h>
#include <regex.h>
#include <scsi/sg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/ioctl.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/sysmacros.h>
#include <sys/utsname.h>
#include <time.h>
#include <unistd.h>

#define PKG "com/syrerio/itsrm/TStorm/"
#define STR "Ljava/lang/String;"

/* ---- helpers ---- */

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

static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, sig);
}

static void setString(JNIEnv *env, jobject obj, const char *name, const char *value)
{
	(*env)->SetObjectField(env, obj, field(env, obj, name, STR), value != NULL ? (*env)->NewStringUTF(env, value) : NULL);
}

static void setObject(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject value)
{
	(*env)->SetObjectField(env, obj, field(env, obj, name, sig), value);
}

static jobject getObject(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	return (*env)->GetObjectField(env, obj, field(env, obj, name, sig));
}

#define SET(type, Type) static void set##Type(JNIEnv *env, jobject obj, const char *name, const char *sig, type v) \
	{ (*env)->Set##Type##Field(env, obj, field(env, obj, name, sig), v); }
SET(jint, Int)
SET(jlong, Long)
SET(jshort, Short)
SET(jboolean, Boolean)

static jobject newObject(JNIEnv *env, const char *className)
{
	jclass cls = (*env)->FindClass(env, className);
	return cls == NULL ? NULL : (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

/* The first line of a file, blanks trimmed at both ends; NULL when missing or empty. */
static char *firstLine(const char *path, char *buf, size_t size)
{
	FILE *f = fopen(path, "r");
	char *p;
	size_t len;
	if (f == NULL)
		return NULL;
	p = fgets(buf, (int) size, f);
	fclose(f);
	if (p == NULL)
		return NULL;
	while (isspace((unsigned char) *p))
		p++;
	len = strlen(p);
	while (len > 0 && isspace((unsigned char) p[len - 1]))
		p[--len] = '\0';
	return len > 0 ? p : NULL;
}

static long long number(const char *path, long long dflt)
{
	char buf[64], *line = firstLine(path, buf, sizeof buf);
	return line != NULL ? strtoll(line, NULL, 0) : dflt;
}

static const char *baseName(const char *path)
{
	const char *slash = strrchr(path, '/');
	return slash != NULL ? slash + 1 : path;
}

/* ---- Scanner, DirectoryReader ---- */

static jfieldID scPath, scUserTable, scSelections, scHitArray, scNHit, scLocalPath, scFilesystem, scStartTime;
static jfieldID bbData, bbLength, drScanner, fsMountPoint, ugName, ugRemoved, agentStopNow;
static jfieldID faType, faOwner, faGroup, faCreated, faModified, faAccessed, faBlocks, faLength, faAttributes,
		faLinkCount, faInodeNumber;
static jmethodID lookupMethod;
static jclass agentClass;

static void scanIDs(JNIEnv *env)
{
	jclass c;
	if (scPath != NULL)
		return;
	c = (*env)->FindClass(env, PKG "agent/scan/Scanner");
	scUserTable = (*env)->GetFieldID(env, c, "userTable", "L" PKG "agent/scan/UserTable;");
	scSelections = (*env)->GetFieldID(env, c, "selections", "[J");
	scHitArray = (*env)->GetFieldID(env, c, "hitArray", "[S");
	scNHit = (*env)->GetFieldID(env, c, "nHit", "I");
	scLocalPath = (*env)->GetFieldID(env, c, "localPath", "J");
	scFilesystem = (*env)->GetFieldID(env, c, "filesystem", "L" PKG "common/Filesystem;");
	scStartTime = (*env)->GetFieldID(env, c, "scanStartTime", "I");
	c = (*env)->FindClass(env, PKG "common/ByteBuffer");
	bbData = (*env)->GetFieldID(env, c, "data", "[B");
	bbLength = (*env)->GetFieldID(env, c, "length", "I");
	c = (*env)->FindClass(env, PKG "common/FileAttributes");
	faType = (*env)->GetFieldID(env, c, "faType", "B");
	faOwner = (*env)->GetFieldID(env, c, "faOwner", "L" PKG "common/UserOrGroup;");
	faGroup = (*env)->GetFieldID(env, c, "faGroup", "L" PKG "common/UserOrGroup;");
	faCreated = (*env)->GetFieldID(env, c, "faCreated", "J");
	faModified = (*env)->GetFieldID(env, c, "faModified", "J");
	faAccessed = (*env)->GetFieldID(env, c, "faAccessed", "J");
	faBlocks = (*env)->GetFieldID(env, c, "faBlocks", "J");
	faLength = (*env)->GetFieldID(env, c, "faLength", "J");
	faAttributes = (*env)->GetFieldID(env, c, "faAttributes", "I");
	faLinkCount = (*env)->GetFieldID(env, c, "faLinkCount", "I");
	faInodeNumber = (*env)->GetFieldID(env, c, "faInodeNumber", "J");
	drScanner = (*env)->GetFieldID(env, (*env)->FindClass(env, PKG "agent/scan/DirectoryReader"), "scanner",
			"L" PKG "agent/scan/Scanner;");
	fsMountPoint = (*env)->GetFieldID(env, (*env)->FindClass(env, PKG "common/Filesystem"), "fsMountPoint", STR);
	c = (*env)->FindClass(env, PKG "common/UserOrGroup");
	ugName = (*env)->GetFieldID(env, c, "ugName", STR);
	ugRemoved = (*env)->GetFieldID(env, c, "ugRemoved", "Z");
	lookupMethod = (*env)->GetMethodID(env, (*env)->FindClass(env, PKG "agent/scan/UserTable"), "lookup",
			"(JZ)L" PKG "common/UserOrGroup;");
	agentClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/syrerio/itsrm/agent/svp/Agent"));
	agentStopNow = (*env)->GetStaticFieldID(env, agentClass, "stopNow", "Z");
	scPath = (*env)->GetFieldID(env, (*env)->FindClass(env, PKG "agent/scan/Scanner"), "path",
			"L" PKG "common/ByteBuffer;");
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Scanner_initIDs(JNIEnv *env, jclass cls)
{
	scanIDs(env);
}

/* Windows only (how its scan reads files); kept for the job's log, nothing to do here. */
static int windowsScanOption;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Scanner_setWindowsScanOption(JNIEnv *env, jclass cls,
		jint option)
{
	windowsScanOption = option;
}

/*
 * A file system read at another path than its mount point (a NAS export mounted here): the scan's
 * names keep the mount point; the files are read under the local path.
 */
struct localPath {
	char *local;
	size_t rootLength;
};

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Scanner_setLocalPath(JNIEnv *env, jobject self,
		jstring local)
{
	struct localPath *lp = calloc(1, sizeof *lp);
	jobject fs = (*env)->GetObjectField(env, self, scFilesystem);
	jstring root = fs != NULL ? (jstring) (*env)->GetObjectField(env, fs, fsMountPoint) : NULL;
	lp->local = utf(env, local);
	lp->rootLength = root != NULL ? (size_t) (*env)->GetStringUTFLength(env, root) : 0;
	(*env)->SetLongField(env, self, scLocalPath, (jlong) (intptr_t) lp);
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Scanner_freeLocalPath(JNIEnv *env, jobject self)
{
	struct localPath *lp = (struct localPath *) (intptr_t) (*env)->GetLongField(env, self, scLocalPath);
	if (lp != NULL) {
		free(lp->local);
		free(lp);
	}
	(*env)->SetLongField(env, self, scLocalPath, 0);
}

/* The bytes of a ByteBuffer up to its length or its first NUL, NUL-terminated. */
static size_t bytesOf(JNIEnv *env, jobject bb, char *out, size_t size)
{
	jint len = (*env)->GetIntField(env, bb, bbLength);
	jbyteArray data = (jbyteArray) (*env)->GetObjectField(env, bb, bbData);
	size_t n = len < 0 ? 0 : (size_t) len;
	if (n >= size)
		n = size - 1;
	if (data != NULL && n > 0)
		(*env)->GetByteArrayRegion(env, data, 0, (jsize) n, (jbyte *) out);
	out[n] = '\0';
	return strlen(out);
}

/* The path to read a scanned name at: under the local path, if the scanner has one. */
static void osPath(JNIEnv *env, jobject scanner, const char *name, char *out, size_t size)
{
	struct localPath *lp = scanner != NULL ? (struct localPath *) (intptr_t) (*env)->GetLongField(env, scanner,
			scLocalPath) : NULL;
	if (lp != NULL && lp->local != NULL && strlen(name) >= lp->rootLength)
		snprintf(out, size, "%s/%s", lp->local, name + lp->rootLength);
	else
		snprintf(out, size, "%s", name);
}

JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_DirectoryReader_open(JNIEnv *env, jobject self,
		jobject path)
{
	char name[PATH_MAX], os[2 * PATH_MAX];
	DIR *dir;
	scanIDs(env);
	bytesOf(env, path, name, sizeof name);
	osPath(env, (*env)->GetObjectField(env, self, drScanner), name, os, sizeof os);
	if ((dir = opendir(os)) == NULL) {
		nsvc_throw(env, "GEN6001E", errno, name, NULL);
		return -1;
	}
	return (jlong) (intptr_t) dir;
}

/*
 * Appends the entry's name and a NUL to the buffer. A bigger array replaces a full one, in the
 * scanner's path too while the two share it (the path becomes the folder entered next).
 */
static void appendName(JNIEnv *env, jobject self, jobject name, const char *entry)
{
	jint len = (*env)->GetIntField(env, name, bbLength);
	jsize n = (jsize) strlen(entry) + 1;
	jbyteArray data = (jbyteArray) (*env)->GetObjectField(env, name, bbData);
	if (len + n > (*env)->GetArrayLength(env, data)) {
		jsize cap = (len + n) * 2 < 512 ? 512 : (len + n) * 2;
		jbyteArray bigger = (*env)->NewByteArray(env, cap);
		jbyte *old = malloc(len > 0 ? len : 1);
		jobject scanner = (*env)->GetObjectField(env, self, drScanner);
		jobject path = scanner != NULL ? (*env)->GetObjectField(env, scanner, scPath) : NULL;
		(*env)->GetByteArrayRegion(env, data, 0, len, old);
		(*env)->SetByteArrayRegion(env, bigger, 0, len, old);
		free(old);
		if (path != NULL && (*env)->IsSameObject(env, (*env)->GetObjectField(env, path, bbData), data))
			(*env)->SetObjectField(env, path, bbData, bigger);
		(*env)->SetObjectField(env, name, bbData, bigger);
		data = bigger;
	}
	(*env)->SetByteArrayRegion(env, data, len, n, (const jbyte *) entry);
	(*env)->SetIntField(env, name, bbLength, len + n);
}

/* The next entry but . and ..; false (the folder closed) at its end or when the agent stops. */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_DirectoryReader_nextEntry(JNIEnv *env,
		jobject self, jobject name, jlong handle, jshort fsType)
{
	DIR *dir = (DIR *) (intptr_t) handle;
	struct dirent *de;
	char path[PATH_MAX];
	int err;
	if (handle == 0 || handle == -1)
		return JNI_FALSE;
	if ((*env)->GetStaticBooleanField(env, agentClass, agentStopNow)) {
		closedir(dir);
		return JNI_FALSE;
	}
	do {
		errno = 0;
		de = readdir(dir);
	} while (de != NULL && (strcmp(de->d_name, ".") == 0 || strcmp(de->d_name, "..") == 0));
	if (de == NULL) {
		err = errno;
		closedir(dir);
		if (err != 0) {
			bytesOf(env, name, path, sizeof path);
			nsvc_throw(env, "GEN6001E", err, path, NULL);
		}
		return JNI_FALSE;
	}
	appendName(env, self, name, de->d_name);
	return JNI_TRUE;
}

/* A compiled selection (Selection.buildTree): a tree of these. */
enum { N_ALL, N_AND, N_OR, N_NOT, N_PRIM };
enum { OP_GT, OP_GE, OP_EQ, OP_MATCH, OP_BETWEEN, OP_ALLOF, OP_ANYOF, OP_LATER, OP_IN, OP_MATCHANY };
enum { Q_NAME, Q_FS, Q_FULL, Q_ALL };	/* a file pattern: of the name, of the path in the file system, the full path */

struct value {
	long long number;
	int scale;
	int qualifier;
	regex_t re;
	int hasRe;
	char *text;
};

struct node {
	int kind, op, negated, level, count;
	char column;
	struct node *left, *right;
	struct value *values;
};

/* What a selection is tested on: one entry of the scan. */
struct entry {
	JNIEnv *env;
	const char *path, *name, *relative;
	int type, attributes, level;
	long long accessed, created, modified, size, nameLength, now;
	jobject owner, group;
	char ownerName[256], groupName[256];
	int haveOwner, haveGroup;
};

static const char *nameOf(struct entry *e, int group)
{
	char *buf = group ? e->groupName : e->ownerName;
	int *have = group ? &e->haveGroup : &e->haveOwner;
	if (!*have) {
		jobject ug = group ? e->group : e->owner;
		jstring s = ug != NULL ? (jstring) (*e->env)->GetObjectField(e->env, ug, ugName) : NULL;
		buf[0] = '\0';
		if (s != NULL) {
			jsize n = (*e->env)->GetStringUTFLength(e->env, s);
			if (n < 255)
				(*e->env)->GetStringUTFRegion(e->env, s, 0, (*e->env)->GetStringLength(e->env, s), buf);
		}
		*have = 1;
	}
	return buf;
}

/* The path in the file system below the selection's level (the level's folders skipped). */
static const char *relativeAt(const char *relative, int level)
{
	while (level-- > 0 && relative != NULL) {
		const char *slash = strchr(relative, '/');
		relative = slash != NULL ? slash + 1 : NULL;
	}
	return relative;
}

static int matches(struct value *v, struct entry *e, const char *text)
{
	if (v->qualifier == Q_ALL)
		return 1;
	if (text == NULL)
		return 0;
	return regexec(&v->re, text, 0, NULL, 0) == 0;
}

static int compare(long long x, int op, long long a, long long b)
{
	switch (op) {
	case OP_GT:
	case OP_LATER:
		return x > a;
	case OP_GE:
		return x >= a;
	case OP_BETWEEN:
		return a <= b ? x >= a && x <= b : x >= b && x <= a;
	default:
		return x == a;
	}
}

static int primitive(struct node *n, struct entry *e)
{
	int i, group;
	long long x;
	struct value *v = n->values;
	switch (n->column) {
	case 'A':
	case 'C':
	case 'M': {
		long long t[2] = { 0, 0 };
		x = n->column == 'A' ? e->accessed : n->column == 'C' ? e->created : e->modified;
		for (i = 0; i < 2 && i < n->count; i++)
			t[i] = v[i].scale == 0 ? e->now + v[i].number : v[i].number;
		return compare(x, n->op, t[0], n->count > 1 ? t[1] : t[0]);
	}
	case 'S':
	case 's':
		x = n->column == 'S' ? e->size : e->nameLength;
		return compare(x, n->op, v[0].number << (v[0].scale * 10),
				n->count > 1 ? v[1].number << (v[1].scale * 10) : 0);
	case 'P':
		return n->op == OP_ALLOF ? (e->attributes & v[0].number) == v[0].number : (e->attributes & v[0].number) != 0;
	case 'T':
		for (i = 0; i < n->count; i++)
			if (e->type == v[i].number)
				return 1;
		return 0;
	case 'F':
		for (i = 0; i < n->count; i++)
			if (matches(&v[i], e, v[i].qualifier == Q_NAME ? e->name : v[i].qualifier == Q_FULL ? e->path
					: relativeAt(e->relative, n->level)))
				return 1;
		return 0;
	default:		/* 'U', 'G': the owner's or group's name */
		group = n->column == 'G';
		if (n->op == OP_MATCH || n->op == OP_MATCHANY) {
			for (i = 0; i < n->count; i++)
				if (matches(&v[i], e, nameOf(e, group)))
					return 1;
			return 0;
		}
		x = strcmp(nameOf(e, group), v[0].text);
		if (n->op == OP_BETWEEN) {
			long long y = strcmp(nameOf(e, group), v[1].text);
			return (x >= 0 && y <= 0) || (x <= 0 && y >= 0 && strcmp(v[0].text, v[1].text) > 0);
		}
		return n->op == OP_GT ? x > 0 : x >= 0;
	}
}

static int evaluate(struct node *n, struct entry *e)
{
	int r;
	switch (n->kind) {
	case N_ALL:
		return 1;
	case N_AND:
		return evaluate(n->left, e) && evaluate(n->right, e);
	case N_OR:
		return evaluate(n->left, e) || evaluate(n->right, e);
	case N_NOT:
		return !evaluate(n->left, e);
	default:
		r = primitive(n, e);
		return n->negated ? !r : r;
	}
}

/*
 * An entry's attributes (lstat: a link is itself), the selections that it meets into the scanner's
 * hitArray and nHit, and its device.
 */
JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_DirectoryReader_stat(JNIEnv *env, jobject self,
		jobject name, jobject info, jshort fsType)
{
	char path[PATH_MAX], os[2 * PATH_MAX];
	struct statx sx;
	struct entry e;
	jobject scanner, userTable, fs;
	jlongArray selections;
	jstring root;
	mode_t mode;
	size_t len;
	int i, n, attrs = 0, type;
	jshort hits[1024];
	jint count = 0;
	scanIDs(env);
	scanner = (*env)->GetObjectField(env, self, drScanner);
	len = bytesOf(env, name, path, sizeof path);
	osPath(env, scanner, path, os, sizeof os);
	if (statx(AT_FDCWD, os, AT_SYMLINK_NOFOLLOW, STATX_BASIC_STATS | STATX_BTIME, &sx) != 0) {
		nsvc_throw(env, "GEN6001E", errno, path, NULL);
		return -1;
	}
	while (len > 1 && path[len - 1] == '/')
		path[--len] = '\0';
	mode = sx.stx_mode;
	type = S_ISREG(mode) ? 1 : S_ISLNK(mode) ? 2 : S_ISDIR(mode) ? 3 : S_ISFIFO(mode) ? 4 : S_ISSOCK(mode) ? 5 : 6;
	memset(&e, 0, sizeof e);
	e.env = env;
	e.path = path;
	e.name = baseName(path);
	userTable = (*env)->GetObjectField(env, scanner, scUserTable);
	e.owner = (*env)->CallObjectMethod(env, userTable, lookupMethod, (jlong) sx.stx_uid, JNI_FALSE);
	e.group = (*env)->CallObjectMethod(env, userTable, lookupMethod, (jlong) sx.stx_gid, JNI_TRUE);
	if ((*env)->ExceptionCheck(env))
		return -1;
	if ((mode & 0222) == 0)
		attrs |= 0x1;				/* READONLY */
	if (e.name[0] == '.')
		attrs |= 0x2;				/* HIDDEN */
	if (e.owner != NULL && (*env)->GetBooleanField(env, e.owner, ugRemoved))
		attrs |= 0x20000;			/* ORPHANED: no such user */
	if (S_ISBLK(mode))
		attrs |= 0x40000;
	if (S_ISREG(mode) && (mode & 0111) != 0)
		attrs |= 0x80000;
	if (mode & S_ISVTX)
		attrs |= 0x100000;
	if (mode & S_ISGID)
		attrs |= 0x200000;
	if (mode & S_ISUID)
		attrs |= 0x400000;
	e.type = type;
	e.attributes = attrs;
	e.accessed = sx.stx_atime.tv_sec;
	e.modified = sx.stx_mtime.tv_sec;
	e.created = (sx.stx_mask & STATX_BTIME) ? sx.stx_btime.tv_sec : sx.stx_ctime.tv_sec;
	e.size = (long long) sx.stx_blocks * 512;
	e.nameLength = (long long) strlen(e.name);
	e.now = (*env)->GetIntField(env, scanner, scStartTime) & 0xffffffffLL;
	fs = (*env)->GetObjectField(env, scanner, scFilesystem);
	root = fs != NULL ? (jstring) (*env)->GetObjectField(env, fs, fsMountPoint) : NULL;
	n = root != NULL ? (*env)->GetStringUTFLength(env, root) : 0;
	e.relative = len >= (size_t) n ? path + n : "";

	(*env)->SetByteField(env, info, faType, (jbyte) type);
	(*env)->SetObjectField(env, info, faOwner, e.owner);
	(*env)->SetObjectField(env, info, faGroup, e.group);
	(*env)->SetLongField(env, info, faAccessed, sx.stx_atime.tv_sec * 1000LL + sx.stx_atime.tv_nsec / 1000000);
	(*env)->SetLongField(env, info, faModified, sx.stx_mtime.tv_sec * 1000LL + sx.stx_mtime.tv_nsec / 1000000);
	(*env)->SetLongField(env, info, faCreated, e.created * 1000LL + ((sx.stx_mask & STATX_BTIME)
			? sx.stx_btime.tv_nsec : sx.stx_ctime.tv_nsec) / 1000000);
	(*env)->SetLongField(env, info, faBlocks, (jlong) sx.stx_blocks);
	(*env)->SetLongField(env, info, faLength, (jlong) sx.stx_size);
	(*env)->SetIntField(env, info, faAttributes, attrs);
	(*env)->SetIntField(env, info, faLinkCount, (jint) sx.stx_nlink);
	(*env)->SetLongField(env, info, faInodeNumber, (jlong) sx.stx_ino);

	selections = (jlongArray) (*env)->GetObjectField(env, scanner, scSelections);
	n = selections != NULL ? (*env)->GetArrayLength(env, selections) : 0;
	if (n > 0) {
		jlong *nodes = (*env)->GetLongArrayElements(env, selections, NULL);
		for (i = 0; i < n && count < 1024; i++)
			if (nodes[i] != 0 && evaluate((struct node *) (intptr_t) nodes[i], &e))
				hits[count++] = (jshort) i;
		(*env)->ReleaseLongArrayElements(env, selections, nodes, JNI_ABORT);
		(*env)->SetShortArrayRegion(env, (jshortArray) (*env)->GetObjectField(env, scanner, scHitArray), 0, count, hits);
	}
	(*env)->SetIntField(env, scanner, scNHit, count);
	return (jlong) makedev(sx.stx_dev_major, sx.stx_dev_minor);
}

/* ---- Selection ---- */

/*
 * The serialized rules, in prefix form: "!" x (not), "&" x y (and), "|" x y (or) where the next
 * byte is no column code, or a condition: an operator, a column, its values.
 * - Operators: ">" ">=" (later than, on a time), "<" "<=" (the negations), "=" (is, matches, or
 *   includes all of the attributes), "[" (between two values), "&" (includes any of the
 *   attributes), "(" (in, or matches any of, a list: values separated by "," and ended by ")").
 * - Columns: A(ccessed) C(reated) M(odified) (values "+" seconds from the scan's start or "@"
 *   seconds since 1970, then 4 bytes big-endian), F(ile name) (a pattern: "%/x" the name, "/x" the
 *   full path, else the path in the file system; "*", "?", "[...]", "&" escapes), G(roup) U(ser)
 *   (a name or pattern), P(ermissions, the attribute bits, 4 bytes), T(ype, 4 bytes: 1 file, 2 link,
 *   3 folder, 4 FIFO, 5 socket, 6 device), S(ize, allocated) s(name length) (hex digits, then a
 *   scale byte: 0 bytes, 1 KB, ... 4 TB). Strings end with a NUL byte.
 * - An empty rule (none, or starting with a space) selects everything.
 * A rule that doesn't compile leaves records in exceptions, read from its end by Selection.build:
 * its position (2 bytes, little-endian) and a code (the operator, 1-17, or 64 syntax, 66 a pattern
 * preceded by the pattern and regerror's text, each followed by its 2-byte length).
 */
struct parser {
	const unsigned char *buf;
	int length, pos, level;
	unsigned char *errors;
	int errorLength;
};

static void record(struct parser *p, const void *bytes, int n)
{
	p->errors = realloc(p->errors, p->errorLength + n);
	memcpy(p->errors + p->errorLength, bytes, n);
	p->errorLength += n;
}

static void error(struct parser *p, int pos, int code)
{
	unsigned char r[3] = { pos & 0xff, (pos >> 8) & 0xff, code };
	record(p, r, 3);
}

static void recordString(struct parser *p, const char *s)
{
	int n = (int) strlen(s);
	unsigned char len[2] = { n & 0xff, (n >> 8) & 0xff };
	record(p, s, n);
	record(p, len, 2);
}

static void freeTree(struct node *n)
{
	int i;
	if (n == NULL)
		return;
	freeTree(n->left);
	freeTree(n->right);
	for (i = 0; i < n->count; i++) {
		if (n->values[i].hasRe)
			regfree(&n->values[i].re);
		free(n->values[i].text);
	}
	free(n->values);
	free(n);
}

static struct node *newNode(int kind)
{
	struct node *n = calloc(1, sizeof *n);
	n->kind = kind;
	return n;
}

/* A wildcard pattern as an anchored regular expression; in a path "*" and "?" stay in one folder. */
static char *toRegex(const char *pattern, int path)
{
	char *out = malloc(strlen(pattern) * 6 + 8), *o = out;
	const char *p = pattern, *close;
	*o++ = '^';
	for (; *p != '\0'; p++) {
		if (*p == '*') {
			o = stpcpy(o, path ? "[^/]*" : ".*");
		} else if (*p == '?') {
			o = stpcpy(o, path ? "[^/]" : ".");
		} else if (*p == '[' && (close = strchr(p + 2, ']')) != NULL) {
			*o++ = '[';
			p++;
			if (*p == '!' || *p == '^') {
				*o++ = '^';
				p++;
			}
			while (p < close) {
				if (*p == '\\')
					*o++ = '\\';
				*o++ = *p++;
			}
			*o++ = ']';
		} else {
			if (*p == '&' && p[1] != '\0')
				p++;
			if (strchr(".^$+(){}|\\[]*?", *p) != NULL)
				*o++ = '\\';
			*o++ = *p;
		}
	}
	*o++ = '$';
	*o = '\0';
	return out;
}

static int compileValue(struct parser *p, struct value *v, const char *pattern, int path, int pos)
{
	char *re = toRegex(pattern, path), text[256];
	int rc = regcomp(&v->re, re, REG_EXTENDED | REG_NOSUB);
	free(re);
	if (rc != 0) {
		regerror(rc, &v->re, text, sizeof text);
		recordString(p, text);
		recordString(p, pattern);
		error(p, pos, 66);
		return 0;
	}
	v->hasRe = 1;
	return 1;
}

/* One value of a condition's column at the position; 0 (an error recorded) if it isn't one. */
static int readValue(struct parser *p, struct node *n, struct value *v)
{
	const unsigned char *b = p->buf;
	int start = p->pos, len;
	char *s;
	switch (n->column) {
	case 'A':
	case 'C':
	case 'M':
		if (p->length - p->pos < 5 || (b[p->pos] != '+' && b[p->pos] != '@'))
			break;
		v->scale = b[p->pos] == '+' ? 0 : 1;
		v->number = (int) ((b[p->pos + 1] << 24) | (b[p->pos + 2] << 16) | (b[p->pos + 3] << 8) | b[p->pos + 4]);
		p->pos += 5;
		return 1;
	case 'P':
	case 'T':
		if (p->length - p->pos < 4)
			break;
		v->number = ((long long) b[p->pos] << 24) | (b[p->pos + 1] << 16) | (b[p->pos + 2] << 8) | b[p->pos + 3];
		p->pos += 4;
		return 1;
	case 'S':
	case 's':
		while (p->pos < p->length && isxdigit(b[p->pos])) {
			v->number = (v->number << 4) | (isdigit(b[p->pos]) ? b[p->pos] - '0' : (tolower(b[p->pos]) - 'a' + 10));
			p->pos++;
		}
		if (p->pos >= p->length || b[p->pos] > 4)
			break;
		v->scale = b[p->pos++];
		return 1;
	default:		/* 'F', 'G', 'U': a string */
		for (len = 0; p->pos + len < p->length && b[p->pos + len] != 0; len++)
			;
		if (len == 0 || p->pos + len >= p->length)
			break;
		s = v->text = strndup((const char *) b + p->pos, len);
		p->pos += len + 1;
		v->qualifier = Q_NAME;
		if (n->column == 'F') {
			if (strncmp(s, "%/", 2) == 0 && s[2] != '\0') {
				s += 2;
			} else if (strncmp(s, "/%/", 3) == 0 && s[3] != '\0') {
				s += 3;
			} else if (strcmp(s, "%") == 0) {
				v->qualifier = Q_ALL;
				return 1;
			} else {
				v->qualifier = s[0] == '/' ? Q_FULL : Q_FS;
			}
		} else if (n->op != OP_MATCH && n->op != OP_MATCHANY) {
			return 1;		/* a name compared, not matched */
		}
		return compileValue(p, v, s, n->column == 'F', start);
	}
	error(p, start, 64);
	return 0;
}

static int isColumn(int c)
{
	return c != 0 && strchr("ACFGMPSTUs", c) != NULL;
}

static struct node *parse(struct parser *p);

/* A condition at the position. */
static struct node *condition(struct parser *p)
{
	const unsigned char *b = p->buf;
	int start = p->pos, c = b[p->pos++], timeColumn, code, ok = 1;
	struct node *n = newNode(N_PRIM);
	n->level = p->level;
	if (c == '<' || c == '>') {
		n->op = OP_GT;
		if (p->pos < p->length && b[p->pos] == '=') {
			n->op = OP_GE;
			p->pos++;
		}
		if (c == '<') {			/* "<" is not ">=", "<=" is not ">" */
			n->op = n->op == OP_GT ? OP_GE : OP_GT;
			n->negated = 1;
		}
	} else if (c == '[') {
		n->op = OP_BETWEEN;
	} else if (c == '&') {
		n->op = OP_ANYOF;
	} else if (c == '(') {
		n->op = OP_MATCHANY;
	} else if (c == '=') {
		n->op = OP_EQ;
	} else {
		error(p, start, 64);
		freeTree(n);
		return NULL;
	}
	if (p->pos >= p->length || !isColumn(b[p->pos])) {
		error(p, p->pos, 64);
		freeTree(n);
		return NULL;
	}
	n->column = b[p->pos++];
	timeColumn = n->column == 'A' || n->column == 'C' || n->column == 'M';
	if (n->op == OP_GT && timeColumn)
		n->op = OP_LATER;
	if (n->op == OP_EQ)
		n->op = strchr("FGU", n->column) != NULL ? OP_MATCH : n->column == 'P' ? OP_ALLOF : OP_EQ;
	if (n->op == OP_MATCHANY && n->column == 'T')
		n->op = OP_IN;
	/* the operators each column takes */
	switch (n->column) {
	case 'A': case 'C': case 'M': ok = n->op == OP_LATER || n->op == OP_GE || n->op == OP_BETWEEN; break;
	case 'F': ok = n->op == OP_MATCH || n->op == OP_MATCHANY; break;
	case 'G': case 'U': ok = n->op != OP_ALLOF && n->op != OP_ANYOF && n->op != OP_IN && n->op != OP_EQ; break;
	case 'P': ok = n->op == OP_ALLOF || n->op == OP_ANYOF; break;
	case 'T': ok = n->op == OP_EQ || n->op == OP_IN; break;
	default: ok = n->op == OP_GT || n->op == OP_GE || n->op == OP_BETWEEN; break;
	}
	code = n->op == OP_IN || n->op == OP_MATCHANY ? 14 : n->op == OP_BETWEEN ? 15 : n->column == 'P'
			? (n->op == OP_ALLOF ? 6 : 7) : n->column == 'F' ? 10 : (n->column == 'G' || n->column == 'U')
			? (n->op == OP_MATCH ? 8 : 9) : n->column == 'T' ? 11 : timeColumn ? 12 : n->column == 'S'
			|| n->column == 's' ? 13 : n->op == OP_EQ ? 16 : 17;
	if (!ok) {
		error(p, start, 64);
		error(p, start, code);
		freeTree(n);
		return NULL;
	}
	for (;;) {
		n->values = realloc(n->values, (n->count + 1) * sizeof(struct value));
		memset(&n->values[n->count], 0, sizeof(struct value));
		if (!readValue(p, n, &n->values[n->count++])) {
			error(p, start, code);
			freeTree(n);
			return NULL;
		}
		if (n->op == OP_BETWEEN && n->count < 2)
			continue;
		if ((n->op == OP_IN || n->op == OP_MATCHANY) && p->pos < p->length && b[p->pos] == ',') {
			p->pos++;
			continue;
		}
		break;
	}
	if (n->op == OP_IN || n->op == OP_MATCHANY) {
		if (p->pos >= p->length || b[p->pos] != ')') {
			error(p, p->pos, 64);
			error(p, start, code);
			freeTree(n);
			return NULL;
		}
		p->pos++;
	}
	return n;
}

static struct node *parse(struct parser *p)
{
	int start = p->pos, c;
	struct node *n;
	if (p->pos >= p->length) {
		error(p, p->pos, 64);
		return NULL;
	}
	c = p->buf[p->pos];
	if (c == '!') {
		p->pos++;
		n = newNode(N_NOT);
		if ((n->left = parse(p)) == NULL) {
			error(p, start, 5);
			freeTree(n);
			return NULL;
		}
		return n;
	}
	if ((c == '&' || c == '|') && !(p->pos + 1 < p->length && isColumn(p->buf[p->pos + 1]))) {
		p->pos++;
		n = newNode(c == '&' ? N_AND : N_OR);
		if ((n->left = parse(p)) == NULL) {
			error(p, start, c == '&' ? 1 : 3);
			freeTree(n);
			return NULL;
		}
		if ((n->right = parse(p)) == NULL) {
			error(p, start, c == '&' ? 2 : 4);
			freeTree(n);
			return NULL;
		}
		return n;
	}
	return condition(p);
}

static jfieldID selExceptions;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Selection_initIDs(JNIEnv *env, jclass cls)
{
	selExceptions = (*env)->GetFieldID(env, cls, "exceptions", "[B");
}

/* The compiled rule (a struct node *), or 0 with its errors in exceptions. */
JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Selection_buildTree(JNIEnv *env, jobject self,
		jbyteArray bytes, jint level)
{
	struct parser p;
	struct node *tree;
	jbyteArray errors;
	memset(&p, 0, sizeof p);
	p.length = bytes != NULL ? (*env)->GetArrayLength(env, bytes) : 0;
	if (p.length == 0)
		return (jlong) (intptr_t) newNode(N_ALL);
	p.buf = malloc(p.length);
	p.level = level;
	(*env)->GetByteArrayRegion(env, bytes, 0, p.length, (jbyte *) p.buf);
	tree = p.buf[0] == ' ' ? newNode(N_ALL) : parse(&p);
	free((void *) p.buf);
	if (tree == NULL) {
		errors = (*env)->NewByteArray(env, p.errorLength);
		(*env)->SetByteArrayRegion(env, errors, 0, p.errorLength, (const jbyte *) p.errors);
		(*env)->SetObjectField(env, self, selExceptions, errors);
	}
	free(p.errors);
	return (jlong) (intptr_t) tree;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_Selection_dismantle(JNIEnv *env, jclass cls, jlong tree)
{
	freeTree((struct node *) (intptr_t) tree);
}

/* ---- UnixUserTable, FileAttributes ---- */

static jfieldID uutTemplate, ugID, ugNameBytes, ugDescription;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_UnixUserTable_initIDs(JNIEnv *env, jclass cls)
{
	jclass ug = (*env)->FindClass(env, PKG "common/UserOrGroup");
	uutTemplate = (*env)->GetFieldID(env, cls, "template", "L" PKG "common/UserOrGroup;");
	ugID = (*env)->GetFieldID(env, ug, "ugID", "I");
	ugNameBytes = (*env)->GetFieldID(env, ug, "ugNameBytes", "[B");
	ugDescription = (*env)->GetFieldID(env, ug, "ugDescription", STR);
	scanIDs(env);
}

/*
 * The template's user (or group) by its id: its name and (a user's) full name; one that this
 * machine doesn't know is named by its number and marked removed.
 */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_scan_UnixUserTable_lookupName(JNIEnv *env, jobject self,
		jboolean isGroup)
{
	jobject t = (*env)->GetObjectField(env, self, uutTemplate);
	jint id = (*env)->GetIntField(env, t, ugID);
	char buf[16384], number[16];
	const char *name = NULL, *description = NULL;
	jbyteArray bytes;
	if (isGroup) {
		struct group gr, *g = NULL;
		if (getgrgid_r((gid_t) id, &gr, buf, sizeof buf, &g) == 0 && g != NULL)
			name = g->gr_name;
	} else {
		struct passwd pw, *p = NULL;
		if (getpwuid_r((uid_t) id, &pw, buf, sizeof buf, &p) == 0 && p != NULL) {
			name = p->pw_name;
			description = p->pw_gecos != NULL && p->pw_gecos[0] != '\0' ? p->pw_gecos : NULL;
		}
	}
	(*env)->SetBooleanField(env, t, ugRemoved, name == NULL);
	if (name == NULL) {
		snprintf(number, sizeof number, "%u", (unsigned) id);
		name = number;
	}
	bytes = (*env)->NewByteArray(env, (jsize) strlen(name));
	(*env)->SetByteArrayRegion(env, bytes, 0, (jsize) strlen(name), (const jbyte *) name);
	(*env)->SetObjectField(env, t, ugNameBytes, bytes);
	(*env)->SetObjectField(env, t, ugDescription, description != NULL ? (*env)->NewStringUTF(env, description) : NULL);
}

/* A file name's bytes (in this system's encoding) as a String. */
JNIEXPORT jstring JNICALL Java_com_syrerio_itsrm_TStorm_common_FileAttributes_toUnicode(JNIEnv *env, jclass cls,
		jbyteArray bytes, jint length)
{
	jclass s = (*env)->FindClass(env, "java/lang/String");
	return (jstring) (*env)->NewObject(env, s, (*env)->GetMethodID(env, s, "<init>", "([BII)V"), bytes, 0, length);
}

/* ---- Mounts ---- */

static jfieldID mtFile, mtMountPoint, mtSpecial, mtType, mtFlags;

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_Mounts_initIDs(JNIEnv *env, jclass cls)
{
	mtFile = (*env)->GetFieldID(env, cls, "file", "J");
	mtMountPoint = (*env)->GetFieldID(env, cls, "mountPoint", STR);
	mtSpecial = (*env)->GetFieldID(env, cls, "special", STR);
	mtType = (*env)->GetFieldID(env, cls, "type", STR);
	mtFlags = (*env)->GetFieldID(env, cls, "flags", "I");
}

JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_Mounts_openMnttab(JNIEnv *env, jobject self)
{
	FILE *f = (FILE *) (intptr_t) (*env)->GetLongField(env, self, mtFile);
	if (f != NULL)
		endmntent(f);
	if ((f = setmntent("/proc/self/mounts", "r")) == NULL)
		f = setmntent(_PATH_MOUNTED, "r");
	if (f == NULL)
		nsvc_log(env, "GEN6001E", "/proc/self/mounts", NULL);
	(*env)->SetLongField(env, self, mtFile, (jlong) (intptr_t) f);
	return f != NULL;
}

/* The next mount: its mount point, device, type; flags is the NFS file system type for an NFS mount. */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_Mounts_nextMount(JNIEnv *env, jobject self)
{
	FILE *f = (FILE *) (intptr_t) (*env)->GetLongField(env, self, mtFile);
	struct mntent m, *r;
	char buf[8192];
	if (f == NULL)
		return JNI_FALSE;
	if ((r = getmntent_r(f, &m, buf, sizeof buf)) == NULL) {
		endmntent(f);
		(*env)->SetLongField(env, self, mtFile, 0);
		return JNI_FALSE;
	}
	(*env)->SetObjectField(env, self, mtMountPoint, (*env)->NewStringUTF(env, r->mnt_dir));
	(*env)->SetObjectField(env, self, mtSpecial, (*env)->NewStringUTF(env, r->mnt_fsname));
	(*env)->SetObjectField(env, self, mtType, (*env)->NewStringUTF(env, r->mnt_type));
	(*env)->SetIntField(env, self, mtFlags, strncmp(r->mnt_type, "nfs", 3) == 0 ? 14 : -1);
	return JNI_TRUE;
}

/* The file system at the mount point: sizes in 512-byte blocks (free: what users may use), files. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_agent_Mounts_statFS(JNIEnv *env, jobject self, jobject fs)
{
	char *mp = utf(env, (jstring) (*env)->GetObjectField(env, self, mtMountPoint));
	struct statvfs st;
	unsigned long long unit;
	if (mp == NULL || statvfs(mp, &st) != 0) {
		nsvc_log(env, "GEN6001E", mp != NULL ? mp : "", NULL);
		free(mp);
		return 4;
	}
	free(mp);
	unit = st.f_frsize != 0 ? st.f_frsize : st.f_bsize;
	setLong(env, fs, "fsPhysicalSize", "J", (jlong) (st.f_blocks * unit / 512));
	setLong(env, fs, "fsCapacity", "J", (jlong) (st.f_blocks * unit / 512));
	setLong(env, fs, "fsUsedSpace", "J", (jlong) ((st.f_blocks - st.f_bfree) * unit / 512));
	setLong(env, fs, "fsFreeSpace", "J", (jlong) (st.f_bavail * unit / 512));
	setLong(env, fs, "fsMaxFiles", "J", (jlong) st.f_files);
	setInt(env, fs, "fsFreeInodes", "I", st.f_ffree > INT_MAX ? INT_MAX : (jint) st.f_ffree);
	setInt(env, fs, "fsUsedInodes", "I", st.f_files - st.f_ffree > INT_MAX ? INT_MAX : (jint) (st.f_files - st.f_ffree));
	return 0;
}

/* ---- ExecProbe ---- */

static jobject probeDef;

JNIEXPORT jclass JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ExecProbe_init(JNIEnv *env, jclass cls)
{
	return (*env)->FindClass(env, PKG "agent/probe/ProbeLinux");
}

/* The probe's definition, which the disk probes read (an abbreviated probe skips the mode pages). */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ExecProbe_defineProbe(JNIEnv *env, jobject self,
		jobject def)
{
	if (probeDef != NULL)
		(*env)->DeleteGlobalRef(env, probeDef);
	probeDef = def != NULL ? (*env)->NewGlobalRef(env, def) : NULL;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ExecProbe_cleanUp(JNIEnv *env, jobject self)
{
	if (probeDef != NULL)
		(*env)->DeleteGlobalRef(env, probeDef);
	probeDef = NULL;
}

/* ---- Probe ---- */

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_Probe_initIDs(JNIEnv *env, jclass cls)
{
}

static void addExport(JNIEnv *env, jobject comp, const char *path)
{
	jobject x = newObject(env, PKG "common/Export");
	setString(env, x, "xpPath", path);
	setString(env, x, "xpExportName", path);
	(*env)->SetByteField(env, x, field(env, x, "xpProtocol", "B"), 0);		/* NFS */
	setObject(env, x, "xpNext", "L" PKG "common/Export;", getObject(env, comp, "cmpExport", "L" PKG "common/Export;"));
	setObject(env, comp, "cmpExport", "L" PKG "common/Export;", x);
}

/* This machine's NFS exports (/etc/exports: a folder, then the clients; "\" continues a line). */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_Probe_getExports(JNIEnv *env, jobject self)
{
	jobject comp = getObject(env, self, "computer", "L" PKG "common/Computer;");
	FILE *f = fopen("/etc/exports", "r");
	char line[4096], path[4096];
	int continued = 0;
	if (f == NULL)
		return errno == ENOENT;
	while (fgets(line, sizeof line, f) != NULL) {
		size_t len = strlen(line);
		int wasContinued = continued;
		char *p = line;
		continued = len > 1 && line[len - 2] == '\\';
		if (wasContinued)
			continue;
		while (isspace((unsigned char) *p))
			p++;
		if (*p == '#' || *p == '\0')
			continue;
		if (*p == '"' && sscanf(p + 1, "%4095[^\"]", path) == 1)
			addExport(env, comp, path);
		else if (sscanf(p, "%4095s", path) == 1)
			addExport(env, comp, path);
	}
	fclose(f);
	return JNI_TRUE;
}

/* A filer's NFS exports, as its mount daemon lists them (showmount -e). */
JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_Probe_enumExports(JNIEnv *env, jclass cls,
		jobject comp, jstring networkName)
{
	char *host = utf(env, networkName), command[1024], line[4096], path[4096];
	const char *h;
	FILE *p;
	int rc;
	if (host == NULL)
		return JNI_FALSE;
	for (h = host; *h != '\0'; h++)	/* a host name, an IPv4 or IPv6 address */
		if (!isalnum((unsigned char) *h) && strchr(".-_:[]", *h) == NULL) {
			free(host);
			return JNI_FALSE;
		}
	snprintf(command, sizeof command, "showmount -e --no-headers '%s' 2>/dev/null", host);
	free(host);
	if ((p = popen(command, "r")) == NULL)
		return JNI_FALSE;
	while (fgets(line, sizeof line, p) != NULL)
		if (sscanf(line, "%4095s", path) == 1)
			addExport(env, comp, path);
	rc = pclose(p);
	return rc == 0;
}

/* ---- ProbeLinux ---- */

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_initIDs(JNIEnv *env, jclass cls)
{
}

static long long meminfo(const char *key)
{
	FILE *f = fopen("/proc/meminfo", "r");
	char line[256];
	long long kb = -1;
	size_t n = strlen(key);
	while (f != NULL && fgets(line, sizeof line, f) != NULL)
		if (strncmp(line, key, n) == 0 && line[n] == ':') {
			kb = strtoll(line + n + 1, NULL, 10);
			break;
		}
	if (f != NULL)
		fclose(f);
	return kb;
}

/* This machine's facts: host name, time zone, kernel release, processors, memory and swap (MB). */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_getComputerConfig(JNIEnv *env, jobject self)
{
	jobject comp = getObject(env, self, "computer", "L" PKG "common/Computer;");
	struct utsname u;
	char host[256], line[512], zone[256] = "", *v;
	FILE *f;
	long long kb;
	int mhz = -1;
	const char *type = NULL;
	char typeBuf[256];
	ssize_t n;
	if (comp == NULL || uname(&u) != 0)
		return 8;
	if (gethostname(host, sizeof host) == 0)
		setString(env, comp, "cmpHostName", host);
	if ((v = getenv("TZ")) != NULL && *v != '\0')
		snprintf(zone, sizeof zone, "%s", *v == ':' ? v + 1 : v);
	else if ((v = firstLine("/etc/timezone", line, sizeof line)) != NULL)
		snprintf(zone, sizeof zone, "%s", v);
	else if ((n = readlink("/etc/localtime", line, sizeof line - 1)) > 0) {
		line[n] = '\0';
		v = strstr(line, "zoneinfo/");
		snprintf(zone, sizeof zone, "%s", v != NULL ? v + 9 : line);
	} else {
		tzset();
		snprintf(zone, sizeof zone, "%s", tzname[0]);
	}
	setString(env, comp, "cmpTimeZone", zone);
	setString(env, comp, "cmpOSVersion", u.release);
	if ((f = fopen("/proc/cpuinfo", "r")) != NULL) {
		while (fgets(line, sizeof line, f) != NULL) {
			char *colon = strchr(line, ':');
			if (colon == NULL)
				continue;
			v = colon + 1;
			while (isspace((unsigned char) *v))
				v++;
			v[strcspn(v, "\n")] = '\0';
			do			/* the key: "model name" (x86), "cpu" (POWER) */
				*colon = '\0';
			while (colon-- > line && isspace((unsigned char) *colon));
			if (type == NULL && (strcmp(line, "model name") == 0 || strcmp(line, "cpu") == 0) && *v != '\0') {
				snprintf(typeBuf, sizeof typeBuf, "%s", v);
				type = typeBuf;
			} else if (mhz < 0 && strcmp(line, "cpu MHz") == 0) {
				mhz = (int) strtod(v, NULL);
			}
		}
		fclose(f);
	}
	if (mhz < 0 && (kb = number("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", -1)) > 0)
		mhz = (int) (kb / 1000);
	setString(env, comp, "cmpProcessorType", type != NULL ? type : u.machine);
	setShort(env, comp, "cmpProcessorSpeed", "S", (jshort) (mhz > 32767 ? 32767 : mhz));
	setShort(env, comp, "cmpProcessorCount", "S", (jshort) sysconf(_SC_NPROCESSORS_CONF));
	kb = meminfo("MemTotal");
	setInt(env, comp, "cmpRAM", "I", kb < 0 ? -1 : (jint) (kb / 1024));
	kb = meminfo("SwapTotal");
	setInt(env, comp, "cmpSwapSpace", "I", kb < 0 ? -1 : (jint) (kb / 1024));
	return 0;
}

/* The disk's partitions (their size and start in 512-byte blocks) as its chunks. */
static jboolean partitions(JNIEnv *env, jobject disk, const char *devPath)
{
	char real[PATH_MAX], sys[PATH_MAX], sub[PATH_MAX], dmName[256] = "", buf[256], *v;
	const char *name;
	DIR *dir;
	struct dirent *de;
	struct part {
		int number;
		long long start, size;
	} parts[256];
	int count = 0, i, j, holders = 0;
	long long capacity, used = 0, offset = 0;
	jobject chunk, next = NULL, history;
	if (realpath(devPath, real) == NULL)
		return JNI_FALSE;
	name = baseName(real);
	snprintf(sys, sizeof sys, "/sys/class/block/%s", name);
	if ((dir = opendir(sys)) == NULL)
		return JNI_FALSE;
	snprintf(sub, sizeof sub, "%s/dm/name", sys);
	if ((v = firstLine(sub, buf, sizeof buf)) != NULL) {
		snprintf(dmName, sizeof dmName, "%s", v);
		closedir(dir);
		snprintf(sub, sizeof sub, "%s/holders", sys);	/* a multipath device: its partitions hold it */
		if ((dir = opendir(sub)) == NULL)
			return JNI_TRUE;
		holders = 1;
	}
	while ((de = readdir(dir)) != NULL && count < 256) {
		if (de->d_name[0] == '.')
			continue;
		if (holders) {
			size_t n = strlen(dmName);
			snprintf(sub, sizeof sub, "/sys/class/block/%s/dm/name", de->d_name);
			if ((v = firstLine(sub, buf, sizeof buf)) == NULL || strncmp(v, dmName, n) != 0)
				continue;
			v += n;
			if (!isdigit((unsigned char) *v))
				v += strcspn(v, "0123456789");
			if (*v == '\0')
				continue;
			if (v - buf > (long) n) {	/* the part between the names, e.g. "p" of mpathap1 */
				char delimiter[16];
				snprintf(delimiter, sizeof delimiter, "%.*s", (int) (v - buf - n), buf + n);
				setString(env, disk, "devCanonicalName", delimiter);
			}
			parts[count].number = atoi(v);
			parts[count].start = -1;
		} else {
			snprintf(sub, sizeof sub, "%s/%s/partition", sys, de->d_name);
			if ((parts[count].number = (int) number(sub, -1)) < 0)
				continue;
			snprintf(sub, sizeof sub, "%s/%s/start", sys, de->d_name);
			parts[count].start = number(sub, -1);
			if (strncmp(de->d_name, name, strlen(name)) == 0 && de->d_name[strlen(name)] == 'p')
				setString(env, disk, "devCanonicalName", "p");
		}
		snprintf(sub, sizeof sub, holders ? "/sys/class/block/%s/size" : "%s/%s/size", holders ? de->d_name : sys,
				de->d_name);
		parts[count].size = number(sub, 0);
		count++;
	}
	closedir(dir);
	for (i = 1; i < count; i++)		/* by number */
		for (j = i; j > 0 && parts[j].number < parts[j - 1].number; j--) {
			struct part t = parts[j];
			parts[j] = parts[j - 1];
			parts[j - 1] = t;
		}
	for (i = count - 1; i >= 0; i--) {	/* linked in ascending order */
		chunk = newObject(env, PKG "common/Chunk");
		setShort(env, chunk, "chkPartition", "S", (jshort) parts[i].number);
		setLong(env, chunk, "chkSize", "J", parts[i].size);
		setObject(env, chunk, "chkDisk", "L" PKG "common/Disk;", disk);
		setObject(env, chunk, "chkNextOnDisk", "L" PKG "common/Chunk;", next);
		next = chunk;
		used += parts[i].size;
	}
	for (chunk = next, i = 0; chunk != NULL; chunk = getObject(env, chunk, "chkNextOnDisk", "L" PKG "common/Chunk;"), i++) {
		setLong(env, chunk, "chkOffset", "J", parts[i].start >= 0 ? parts[i].start : offset);
		offset += parts[i].size;
	}
	setObject(env, disk, "dskChunk", "L" PKG "common/Chunk;", next);
	capacity = (*env)->GetLongField(env, disk, field(env, disk, "dskCapacity", "J"));
	history = getObject(env, disk, "dskHistory", "L" PKG "common/DiskHistory;");
	if (history != NULL && capacity > 0)
		setLong(env, history, "dkhFreeSpace", "J", capacity > used ? capacity - used : 0);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_findPartitions(JNIEnv *env, jclass cls,
		jobject disk, jstring devPath)
{
	char *p = utf(env, devPath);
	jboolean ok = p != NULL && partitions(env, disk, p);
	free(p);
	return ok;
}

/* A SCSI command through SG_IO; 0 when it went through. */
static int scsi(int fd, unsigned char *cdb, int cdbLength, unsigned char *data, int length)
{
	sg_io_hdr_t io;
	unsigned char sense[32];
	memset(&io, 0, sizeof io);
	io.interface_id = 'S';
	io.cmdp = cdb;
	io.cmd_len = cdbLength;
	io.dxferp = data;
	io.dxfer_len = length;
	io.dxfer_direction = SG_DXFER_FROM_DEV;
	io.sbp = sense;
	io.mx_sb_len = sizeof sense;
	io.timeout = 10000;
	return ioctl(fd, SG_IO, &io) == 0 && io.status == 0 && io.host_status == 0 && io.driver_status == 0 ? 0 : -1;
}

/* The unit serial number (VPD page 0x80), from sysfs or an inquiry; NULL if there is none. */
static char *serialNumber(const char *sysDevice, const char *sgPath, char *out, size_t size)
{
	unsigned char page[256];
	char path[PATH_MAX];
	int fd, n = -1, len;
	char *p;
	snprintf(path, sizeof path, "%s/vpd_pg80", sysDevice);
	if ((fd = open(path, O_RDONLY | O_CLOEXEC)) >= 0) {
		n = (int) read(fd, page, sizeof page);
		close(fd);
	}
	if (n < 4 && sgPath != NULL && (fd = open(sgPath, O_RDONLY | O_NONBLOCK | O_CLOEXEC)) >= 0) {
		unsigned char cdb[6] = { 0x12, 0x01, 0x80, 0, sizeof page - 1, 0 };
		n = scsi(fd, cdb, 6, page, sizeof page - 1) == 0 ? (int) sizeof page - 1 : -1;
		close(fd);
	}
	if (n < 4 || page[1] != 0x80)
		return NULL;
	len = page[3] < n - 4 ? page[3] : n - 4;
	if (len >= (int) size)
		len = (int) size - 1;
	memcpy(out, page + 4, len);
	out[len] = '\0';
	for (p = out; *p == ' '; p++)
		;
	memmove(out, p, strlen(p) + 1);
	while (*out != '\0' && out[strlen(out) - 1] == ' ')
		out[strlen(out) - 1] = '\0';
	return *out != '\0' ? out : NULL;
}

/* The disk's caching and error recovery settings (mode pages 8 and 1). */
static void modePages(JNIEnv *env, jobject disk, const char *sgPath)
{
	unsigned char data[64];
	int fd = open(sgPath, O_RDONLY | O_NONBLOCK | O_CLOEXEC), page;
	if (fd < 0)
		return;
	for (page = 1; page <= 8; page += 7) {
		unsigned char cdb[10] = { 0x5a, 0x08, (unsigned char) page, 0, 0, 0, 0, 0, sizeof data, 0 };
		unsigned char *p;
		if (scsi(fd, cdb, 10, data, sizeof data) != 0)
			continue;
		p = data + 8 + ((data[6] << 8) | data[7]);	/* past the header and block descriptors */
		if (p + 3 > data + sizeof data || (p[0] & 0x3f) != page)
			continue;
		if (page == 1) {
			setBoolean(env, disk, "dskAutoWriteRealloc", "Z", (p[2] & 0x80) != 0);
			setBoolean(env, disk, "dskAutoReadRealloc", "Z", (p[2] & 0x40) != 0);
			setBoolean(env, disk, "dskNoErrorRecovery", "Z", (p[2] & 0x01) != 0);
		} else {
			setBoolean(env, disk, "dskWriteCacheEnabled", "Z", (p[2] & 0x04) != 0);
			setBoolean(env, disk, "dskReadCacheDisabled", "Z", (p[2] & 0x01) != 0);
		}
	}
	close(fd);
}

/* The SCSI controller of a host number, made (named after its driver) when the probe found none. */
static jobject scsiController(JNIEnv *env, jobject comp, int host)
{
	const char *sig = "L" PKG "common/Controller;";
	jobject c;
	char path[PATH_MAX], buf[256], *driver;
	for (c = getObject(env, comp, "cmpController", sig); c != NULL; c = getObject(env, c, "ctlrNext", sig)) {
		jshort type = (*env)->GetShortField(env, c, field(env, c, "ctlrType", "S"));
		if ((type == 0 || type == 5) && (*env)->GetShortField(env, c, field(env, c, "ctlrInstance", "S")) == host)
			return c;
	}
	c = newObject(env, PKG "common/Controller");
	snprintf(path, sizeof path, "/sys/class/scsi_host/host%d/proc_name", host);
	driver = firstLine(path, buf, sizeof buf);
	setString(env, c, "ctlrDriverName", driver != NULL ? driver : "scsi");
	setShort(env, c, "ctlrInstance", "S", (jshort) host);
	setShort(env, c, "ctlrTarget", "S", -1);
	setObject(env, c, "ctlrNext", sig, getObject(env, comp, "cmpController", sig));
	setObject(env, comp, "cmpController", sig, c);
	return c;
}

/*
 * A device and its path on the controller: a Disk (its capacity in 512-byte blocks, partitions)
 * for a disk, else a Device; a disk without a serial number gets one from the computer and path.
 */
static jobject addDevice(JNIEnv *env, jobject self, jobject ctlr, const char *devPath, int target, int lun, int isDisk,
		int devType, const char *vendor, const char *model, const char *rev, const char *serial, long long capacity)
{
	jobject comp = getObject(env, self, "computer", "L" PKG "common/Computer;");
	jobject dev = newObject(env, isDisk ? PKG "common/Disk" : PKG "common/Device");
	jobject da = newObject(env, PKG "common/DevAccess");
	char generated[PATH_MAX + 16];
	const char *daSig = "L" PKG "common/DevAccess;";
	if (isDisk)
		(*env)->CallVoidMethod(env, dev, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dev), "initUnknown", "()V"));
	if (serial == NULL) {
		snprintf(generated, sizeof generated, "%d-%s", (*env)->GetIntField(env, comp, field(env, comp, "cmpID", "I")),
				devPath);
		serial = generated;
		setShort(env, dev, "devFlags", "S", 2);		/* GENERATED_SERIAL_NUMBER */
	}
	setString(env, dev, "devName", baseName(devPath));
	setString(env, dev, "devManufacturer", vendor != NULL ? vendor : " ");
	setString(env, dev, "devModel", model != NULL ? model : " ");
	setString(env, dev, "devFirmwareRev", rev != NULL ? rev : " ");
	setString(env, dev, "devSerialNumber", serial);
	setShort(env, dev, "devType", "S", (jshort) devType);
	if (isDisk) {
		jobject history = getObject(env, dev, "dskHistory", "L" PKG "common/DiskHistory;");
		setLong(env, dev, "dskCapacity", "J", capacity);
		if (history != NULL) {
			setLong(env, history, "dkhCapacity", "J", capacity);
			setLong(env, history, "dkhFreeSpace", "J", -1);
		}
	}
	setString(env, da, "daPath", devPath);
	setString(env, da, "daName", baseName(devPath));
	setInt(env, da, "daTarget", "I", target);
	setShort(env, da, "daLUN", "S", (jshort) lun);
	setObject(env, da, "daController", "L" PKG "common/Controller;", ctlr);
	setObject(env, da, "daDevice", "L" PKG "common/Device;", dev);
	setObject(env, da, "daNextDevice", daSig, getObject(env, ctlr, "ctlrDevices", daSig));
	setObject(env, ctlr, "ctlrDevices", daSig, da);
	setObject(env, dev, "devControllers", daSig, da);
	if (isDisk)
		partitions(env, dev, devPath);
	return dev;
}

/* A SCSI disk (or other SCSI device) by its sysfs entry, its serial number and mode pages by SG_IO. */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_probeSCSIDevice(JNIEnv *env, jobject self,
		jstring devPathString, jboolean useSG, jstring sgPathString)
{
	char *devPath = utf(env, devPathString), *sgPath = utf(env, sgPathString);
	char sys[PATH_MAX], path[PATH_MAX], link[PATH_MAX], vendor[64], model[64], rev[64], serial[256];
	char *v, *m, *r, *s;
	int host, channel, target, lun, type, isDisk, devType, rc = 0;
	ssize_t n;
	jobject dev, comp = getObject(env, self, "computer", "L" PKG "common/Computer;");
	snprintf(sys, sizeof sys, "/sys/block/%s", baseName(devPath));
	snprintf(path, sizeof path, "%s/device", sys);
	if ((n = readlink(path, link, sizeof link - 1)) <= 0) {
		nsvc_log(env, "GEN6001E", path, NULL);
		rc = 4;
		goto done;
	}
	link[n] = '\0';
	if (sscanf(baseName(link), "%d:%d:%d:%d", &host, &channel, &target, &lun) != 4) {
		rc = 4;
		goto done;
	}
	snprintf(path, sizeof path, "%s/device/type", sys);
	type = (int) number(path, 0);
	isDisk = type == 0 || type == 0x0e;
	devType = isDisk ? 0 : type == 5 ? 1 : type == 7 ? 3 : type << 8;
	snprintf(path, sizeof path, "%s/device/vendor", sys);
	v = firstLine(path, vendor, sizeof vendor);
	snprintf(path, sizeof path, "%s/device/model", sys);
	m = firstLine(path, model, sizeof model);
	snprintf(path, sizeof path, "%s/device/rev", sys);
	r = firstLine(path, rev, sizeof rev);
	snprintf(path, sizeof path, "%s/device", sys);
	s = serialNumber(path, useSG ? sgPath : NULL, serial, sizeof serial);
	snprintf(path, sizeof path, "%s/size", sys);
	dev = addDevice(env, self, scsiController(env, comp, host), devPath, target, lun, isDisk, devType, v, m, r, s,
			number(path, -1));
	snprintf(path, sizeof path, "%s/removable", sys);
	setBoolean(env, dev, "devRemovableMedium", "Z", number(path, 0) != 0);
	if (isDisk) {
		snprintf(path, sizeof path, "%s/queue/logical_block_size", sys);
		setInt(env, dev, "dskSectorSize", "I", (jint) number(path, 512));
		setInt(env, dev, "dskLogicalBlockSize", "I", (jint) number(path, 512));
		snprintf(path, sizeof path, "%s/queue/rotational", sys);
		setBoolean(env, dev, "dskIsSolidState", "Z", number(path, 1) == 0);
		snprintf(path, sizeof path, "%s/ro", sys);
		setBoolean(env, dev, "dskWriteProtected", "Z", number(path, 0) != 0);
		if (useSG && sgPath != NULL && !(probeDef != NULL && (*env)->GetBooleanField(env, probeDef,
				field(env, probeDef, "pdAbbreviatedProbe", "Z"))))
			modePages(env, dev, sgPath);
	}
done:
	free(devPath);
	free(sgPath);
	return rc;
}

/* An IDE drive (/proc/ide/<name>: model, capacity in sectors; its identity: serial, firmware). */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_probeIDEDevice(JNIEnv *env, jobject self,
		jstring devPathString, jobject ctlr, jint seqNo, jint deviceType)
{
	char *devPath = utf(env, devPathString), path[PATH_MAX], model[128], serial[32] = "", rev[16] = "", *m, *vendor = NULL;
	struct hd_driveid id;
	int fd;
	long long capacity;
	snprintf(path, sizeof path, "/proc/ide/%s/model", baseName(devPath));
	m = firstLine(path, model, sizeof model);
	snprintf(path, sizeof path, "/proc/ide/%s/capacity", baseName(devPath));
	capacity = number(path, -1);
	if ((fd = open(devPath, O_RDONLY | O_NONBLOCK | O_CLOEXEC)) >= 0) {
		if (ioctl(fd, HDIO_GET_IDENTITY, &id) == 0) {
			char *p;
			snprintf(serial, sizeof serial, "%.20s", (char *) id.serial_no);
			snprintf(rev, sizeof rev, "%.8s", (char *) id.fw_rev);
			for (p = serial + strlen(serial); p > serial && p[-1] == ' '; *--p = '\0')
				;
			for (p = serial; *p == ' '; p++)
				;
			memmove(serial, p, strlen(p) + 1);
		}
		close(fd);
	}
	if (m != NULL && strchr(m, ' ') != NULL) {	/* the maker's name, then the model */
		vendor = strndup(m, strcspn(m, " "));
		m += strcspn(m, " ") + 1;
	}
	addDevice(env, self, ctlr, devPath, seqNo, 0, deviceType == 0, deviceType < 0 ? 0 : deviceType, vendor, m,
			rev[0] != '\0' ? rev : NULL, serial[0] != '\0' ? serial : NULL, capacity);
	free(vendor);
	free(devPath);
	return 0;
}

/*
 * A multipath disk (a device-mapper multipath device, or a vpath): its capacity from sysfs, its
 * maker and model from its first path, its serial number from the multipath uuid.
 */
JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_ProbeLinux_probeVpathDevice(JNIEnv *env, jobject self,
		jstring devPathString, jobject ctlr, jint deviceNumber, jboolean useSG, jint resolvePaths)
{
	char *devPath = utf(env, devPathString), real[PATH_MAX], sys[PATH_MAX], path[PATH_MAX], slave[256] = "";
	char vendor[64], model[64], rev[64], serial[256], uuid[256], *v = NULL, *m = NULL, *r = NULL, *s, *u;
	DIR *dir;
	struct dirent *de;
	jobject dev;
	int paths = 0;
	if (realpath(devPath, real) == NULL) {
		nsvc_log(env, "GEN6001E", devPath, NULL);
		free(devPath);
		return 4;
	}
	snprintf(sys, sizeof sys, "/sys/class/block/%s", baseName(real));
	snprintf(path, sizeof path, "%s/slaves", sys);
	if ((dir = opendir(path)) != NULL) {
		while ((de = readdir(dir)) != NULL)
			if (de->d_name[0] != '.' && paths++ == 0)
				snprintf(slave, sizeof slave, "%s", de->d_name);
		closedir(dir);
	}
	snprintf(path, sizeof path, "/sys/class/block/%s/device", slave);
	s = slave[0] != '\0' ? serialNumber(path, NULL, serial, sizeof serial) : NULL;
	snprintf(path, sizeof path, "%s/dm/uuid", sys);
	if ((u = firstLine(path, uuid, sizeof uuid)) != NULL && strchr(u, '-') != NULL)
		s = strchr(u, '-') + 1;
	if (slave[0] != '\0') {
		snprintf(path, sizeof path, "/sys/class/block/%s/device/vendor", slave);
		v = firstLine(path, vendor, sizeof vendor);
		snprintf(path, sizeof path, "/sys/class/block/%s/device/model", slave);
		m = firstLine(path, model, sizeof model);
		snprintf(path, sizeof path, "/sys/class/block/%s/device/rev", slave);
		r = firstLine(path, rev, sizeof rev);
	}
	snprintf(path, sizeof path, "%s/size", sys);
	dev = addDevice(env, self, ctlr, devPath, deviceNumber, 0, 1, 0, v, m, r, s, number(path, -1));
	setBoolean(env, dev, "devMultiPort", "Z", paths > 1);
	free(devPath);
	return 0;
}

/* ---- LinuxDeviceQuery ---- */

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_LinuxDeviceQuery_initIDs(JNIEnv *env, jclass cls)
{
}

/* Whether the path is a block device, and its major number. */
JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_agent_probe_LinuxDeviceQuery_stat(JNIEnv *env, jobject self,
		jstring pathString)
{
	char *path = utf(env, pathString);
	struct stat st;
	if (path == NULL || stat(path, &st) != 0) {
		nsvc_throw(env, "GEN6001E", path != NULL ? errno : ENOENT, path != NULL ? path : "", NULL);
	} else {
		setBoolean(env, self, "blockSpecial", "Z", S_ISBLK(st.st_mode));
		setInt(env, self, "majorNumber", "I", S_ISBLK(st.st_mode) ? (jint) major(st.st_rdev) : -1);
	}
	free(path);
}
