/*
 * Holds the strings that callers join into command lines for the file module's CLI, the delimiters
 * that SoNASCLIOutputParser splits output on, and a small resource enum. Command names end in a
 * space and most options are padded on both sides. For example, LIST_FS_FOR_CLUSTERS + "c1" +
 * FS_OPTION gives "lsfs -c c1 -d ", with the tokens already separated. The parser's
 * parseFields(String) splits records on DELIMITER. Its getGraphNameFromCommand locates the graph
 * name between PERFORMANCE_GRAPH_OPTION and PERFORMANCE_TIMEPERIOD_OPTION.
 */
package com.ibm.tpc.ep.sonas.common;

/**
 * Static class that contains the SoNAS commands.
 *
 */
public class SoNASCommandConstants {

    public static final int SUCCESS = 0;

    /**
     * SoNASCLIOutputParser.parseFields(String) passes this to parseFieldsGenericDelimiterBased, so
     * output read through that overload is split on colons; changing it changes how every such
     * caller reads CLI output.
     */
    public static final String DELIMITER = ":";

    /**
     * Suppose this and PERF_DELIMITER_ALT are passed as delimiter and delimiter_alt to the
     * three-argument parseFields. replaceUnwantedCommas first turns each comma inside double
     * quotes into a colon and drops the quotes, and the result is then split on commas. For
     * example, a,"b,c",d becomes a,b:c,d and yields the three fields a, b:c and d.
     */
    public static final String PERF_DELIMITER="," ;
    
    /**
     * In that pairing it must differ from PERF_DELIMITER; if it were a comma, quoted commas would
     * be rewritten as commas and split like any other.
     */
    public static final String PERF_DELIMITER_ALT=":" ;

    /**
     * Unlike the delimiters, the command and option strings from here on are not final, so any
     * code may reassign them and every command built afterwards changes with them. The trailing
     * space lets a command name be appended directly.
     */
    public static String CLI_PATH = "cli ";
    /**
     * An option padded on both sides can sit between a preceding value and a following argument
     * with no extra separator. Options that end without a space, such as FORCE_OPTION or
     * WAIT_OPTION, take no argument, so whatever is appended after them must bring its own leading
     * space.
     */
    public static String PARSABLE_OPTION = " -Y ";
    public static String VERBOSE_OPTION = " -v ";
    public static String CLUSTER_OPTION = " -c ";
    public static String FS_OPTION = " -d ";
    public static String REFRESH_OPTION = " -r ";
    public static String GROUP_OPTION = " -g ";
    public static String GROUP_ID_OPTION = " -gid ";
    public static String USER_OPTION = " -u ";
    public static String USER_ID_OPTION = " -uid ";
    public static String KEY_OPTION = " -k ";
    public static String PASSWORD_OPTION = " -p ";
    /**
     * Several flags share one string, so their meaning depends on the command they follow. " -j "
     * appears here, in ALLOCATION_OPTION and in CACHE_NEWNAME; " -N " in NUMDISK_OPTION and
     * NUMNODES_OPTION; " -n " in NODES_OPTION and FSET_INDEPENDENT_OPTION.
     */
    public static String FILESET_OPTION = " -j ";
    public static String HSPACE_OPTION = " -h ";
    public static String SSPACE_OPTION = " -s ";
    public static String HINODE_OPTION = " -H ";
    public static String SINODE_OPTION = " -S ";
    public static String FORCE_OPTION = " --force";
    public static String COMMENT_OPTION = " -comment ";
    public static String COMMENT_CHANGE_OPTION = " -t ";
    public static String CLEAR_KEYS_OPTION = " --clear-ssh-key ";
    public static String NUMDISK_OPTION = " -N ";
    public static String NODELIST_OPTION = " --nodelist ";
    /**
     * The double quotes are part of the text, so they reach the command line around the asterisk;
     * if that line passes through a shell, they keep the asterisk from being expanded as a file
     * pattern.
     */
    public static String ANY_OPTION = " \"*\" ";
    public static String BLOCKSIZE_OPTION = " -b ";
    public static String DISKS_OPTION = " -F ";
    public static String POOL_OPTION = " --pool ";
    public static String DISCOVER_DISKS_OPTION = " --discoverdisks";
    public static String CREATE_DISKS_OPTION = " --createdisks ";
    public static String INODES_OPTION = " -i ";
    public static String ALLOCATION_OPTION = " -j ";
    public static String NUMNODES_OPTION = " -N ";
    public static String DMAPI_OPTION = " --dmapi";
    public static String NODMAPI_OPTION = " --nodmapi";
    public static String NOVERIFY_OPTION = " --noverify";
    public static String REPLICATION_OPTION = " -R ";
    public static String QUOTA_OPTION = " -q ";
    public static String LOG_OPTION = " --logplacement ";
    public static String ATIME_OPTION = " --atime ";
    public static String MTIME_OPTION = " --mtime ";
    public static String ADDDISKS_OPTION = " --add ";
    public static String RMDISKS_OPTION = " --remove ";
    public static String NODES_OPTION = " -n ";
    public static String WAIT_OPTION = " -w";
    public static String FSET_FORCE_OPTION = " -f";
    public static String FSET_OWNER_OPTION = " -o ";
    public static String FSET_INDEPENDENT_OPTION = " -n ";
    public static String WCACHE_CONNECTION_STATE_OPTION = " --connectionstatus";
    public static String EXPORT_FTP_ON = " --ftp";
    public static String EXPORT_FTP_OFF = " --ftpoff";
    public static String EXPORT_SCP_ON = " --scp";
    public static String EXPORT_SCP_OFF = " --scpoff";
    public static String EXPORT_WSS_ON = " --wss";
    public static String EXPORT_WSS_OFF = " --wssoff";
    public static String EXPORT_HTTP_ON = " --http";
    public static String EXPORT_HTTP_OFF = " --httpoff";
    public static String EXPORT_NFS_ON = " --nfs";
    public static String EXPORT_NFS_OFF = " --nfsoff";
    public static String EXPORT_CIFS_ON = " --cifs";
    public static String EXPORT_CIFS_OFF = " --cifsoff";
    public static String EXPORT_ACITVE = " --active";
    public static String EXPORT_INACTIVE = " --inactive";
    public static String EXPORT_OWNER = " --owner";
    public static String EXPORT_REFERENCE = " --reference";
    public static String EXPORT_NFS_ADD = " --nfsadd ";
    public static String EXPORT_NFS_CHANGE = " --nfschange ";
    public static String EXPORT_NFS_POSITION = " --nfsPosition ";
    public static String EXPORT_NFS_REMOVE = " --nfsremove ";
    public static String CLIENT_OPTION = " --client ";
    public static String ADDCLIENT_OPTION = " --addclient ";
    public static String REMOVECLIENT_OPTION = " --removeclient ";
    public static String UPDATEKEYS_OPTION = " --updateKeys";
    public static String CACHE_MODE = " --cachemode ";
    public static String CACHE_COMMENT = " -t ";
    public static String FILEOPENREFRESH = " --fileopenrefreshinterval ";
    public static String FILELOOKUPREFRESH = " --filelookuprefreshinterval ";
    public static String DIROPENREFRESH = " --diropenrefreshinterval ";
    public static String DIRLOOKUPREFRESH = " --dirlookuprefreshinterval ";
    public static String EXPIRATION = " --expirationtimeout ";
    public static String REMOTE_PATH = " --remotepath ";
    public static String HOMEIP = " --homeip ";
    public static String ASYNCDELAY = " --asyncdelay ";
    public static String CACHE_NEWNAME = " -j ";
    public static String CACHE_FORCE_OPTION = " -f";
    public static String CACHE_FLUSHQUEUE_OPTION = " --flushqueue";
    public static String CACHE_RESYNC_OPTION = " --resync";
    public static String CACHE_EXPIRE_OPTION = " --expire";
    public static String CACHE_UNEXPIRE_OPTION = " --unexpire";
    public static String CACHE_EVICT_OPTION = " --evict";
    public static String CACHE_EVICTORDER_OPTION = " --evictorder";
    public static String CACHE_EVICTSAFELIMIT_OPTION = " --evictsafelimit";
    public static String CACHE_LOG_OPTION = " --log";
    public static String CACHE_EVICTMAXFILESIZE_OPTION = " --evictmaxfilesize";
    public static String CACHE_EVICTMINFILESIZE_OPTION = " --evictminfilesize";
    public static String CACHE_EVICTFILENAMEPATTERN_OPTION = " --evictfilenamepattern";

    /**
     * Commands ending in "-c " expect a cluster name appended right after them; the others end in
     * a single space and receive their arguments through the option strings.
     */
    public static String LIST_CLUSTERS = "lscluster";
    public static String LIST_CFG_OF_CLUSTER = "lscfg -c ";
    public static String LIST_FS_FOR_CLUSTERS = "lsfs -c ";
    public static String LIST_FS = "lsfs ";
    public static String LIST_NODE_FOR_CLUSTERS = "lsnode -c ";
    public static String LIST_NSD_FOR_CLUSTERS = "lsdisk -c ";
    public static String LIST_FILESET = "lsfset ";
    public static String LIST_QUOTA_FOR_CLUSTERS = "lsquota -c ";
    public static String LIST_EXPORT_FOR_CLUSTERS = "lsexport -c ";
    public static String LIST_POOL_FOR_CLUSTERS = "lspool -c ";
    public static String LIST_NODE_FOR_FS = "lsmount -c ";
    public static String LOOKUP_IN_CLUSTER = "lookupname -c ";
    public static String LIST_USER_GRP_FOR_FS = "lsfsuser ";
    public static String LIST_SNAPSHOTS_FOR_CLUSTERS = "lssnapshot -c ";
    public static String LIST_NWINTERFACE_FOR_CLUSTERS = "lsnwinterface -c ";
    public static String LIST_AUTH_FOR_CLUSTERS = "lsauth -c ";
    public static String LIST_USERS = "lsuser ";
    public static String CHANGE_USER = "chuser ";
    public static String LIST_WCACHE = "lswcache ";
    public static String LIST_WCACHE_SOURCE_FOR_CLUSTERS = "lswcachesource -c ";
    public static String LIST_WCACHE_STATE = "lswcachestate ";
    public static String EXPORT_CREATE = "mkexport ";
    public static String EXPORT_CHANGE = "chexport ";
    public static String EXPORT_REMOVE = "rmexport ";

    public static String QUOTA_SET = "setquota ";
    public static String QUOTA_CHECK = "chkquota ";
    /**
     * These are bare letters with no padding, unlike the options, so the caller must supply the
     * spacing around them.
     */
    public static String QUOTA_TYPE_GROUP_STR = "G";
    public static String QUOTA_TYPE_USER_STR = "U";
    public static String QUOTA_TYPE_FILESET_STR = "F";

    public static String FILESET_CREATE = "mkfset ";
    public static String FILESET_REMOVE = "rmfset ";
    public static String FILESET_MODIFY = "chfset ";
    public static String FILESET_LINK = "linkfset ";
    public static String FILESET_UNLINK = "unlinkfset ";
    public static String SNAPSHOT_REMOVE = "rmsnapshot ";
    public static String FILESYSTEM_CREATE = "mkfs ";
    public static String FILESYSTEM_CHANGE = "chfs ";
    public static String FILESYSTEM_MOUNT = "mountfs ";
    public static String FILESYSTEM_UNMOUNT = "unmountfs ";
    public static String FILESYSTEM_REMOVE = "rmfs ";
    public static String MDISK_CREATE = "mkdisk ";
    public static String CACHESOURCE_CREATE = "mkwcachesource ";
    public static String CACHESOURCE_MODIFY = "chwcachesource ";
    public static String CACHESOURCE_REMOVE = "rmwcachesource ";
    public static String CACHENODE_CREATE = "mkwcachenode ";
    public static String CACHENODE_REMOVE = "rmwcachenode ";
    public static String CACHE_CREATE = "mkwcache ";
    public static String CACHE_MODIFY = "chwcache ";
    public static String CACHE_REMOVE = "rmwcache ";
    public static String CACHE_CTL = "ctlwcache ";

    /**
     * Ordinals follow declaration order, CLUSTER 0 through FILESYSTEM 3, so reordering the values
     * changes any use that relies on ordinals.
     */
    public enum ResourceType {
        CLUSTER, NODE, POOL, FILESYSTEM
    }
    // SoNAS Performance Commands

    public static final String PERFORMANCE_DELIMITER = ",";
    /**
     * A performance command starts with this, then a cluster name, then options such as
     * PERFORMANCE_GRAPH_OPTION and PERFORMANCE_TIMEPERIOD_OPTION.
     */
    public static final String PERFORMANCE_LIST_DATA = "lsperfdata -c ";
    public static final String PERFORMANCE_LIST_OPTION = " -list ";
    /**
     * getGraphNameFromCommand finds this string, cuts from three characters past its start up to
     * PERFORMANCE_TIMEPERIOD_OPTION, and trims the result. In "lsperfdata -c c1 -g cpu -t hour"
     * the cut is " cpu" and the result is "cpu". The leading space and length must stay as they
     * are for that offset to land right. If the time-period option comes first, the substring call
     * throws.
     */
    public static final String PERFORMANCE_GRAPH_OPTION = " -g ";
    public static final String PERFORMANCE_NODE_OPTION = " -n ";
    public static final String PERFORMANCE_POOL_OPTION = " -p ";
    public static final String PERFORMANCE_FILESYSTEM_OPTION = " -f ";
    /**
     * getGraphNameFromCommand uses the first occurrence of this text. COMMENT_CHANGE_OPTION and
     * CACHE_COMMENT share the same text, so neither may come before the graph option in a command
     * passed there.
     */
    public static final String PERFORMANCE_TIMEPERIOD_OPTION = " -t ";

    // CLI values -t minute, -t hour
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_MINUTE = " minute ";
    /**
     * The period values are padded on both sides, so appending one after
     * PERFORMANCE_TIMEPERIOD_OPTION gives a doubled space, as in " -t  hour ".
     */
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_HOUR = " hour ";
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_DAY = " day ";
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_WEEK = " week ";
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_MONTH = " month ";
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_QUARTER = " quarter ";
    public static final String PERFORMANCE_TIMEPERIOD_VALUE_YEAR = " year ";

    /**
     * It is padded on both sides, so it can follow an option directly without extra separators.
     */
    public static final String PERFORMANCE_ALL_NODES_PARAM = " all ";

    // SoNAS prepopulation commands
    public static String PREPOP_RUN = "runprepop ";
    public static String PREPOP_LIST = "lsprepop ";
    /**
     * This shares " -f " with PERFORMANCE_FILESYSTEM_OPTION. PREPOP_LATEST_OPTION ends in a space,
     * so it expects a value appended after it.
     */
    public static String PREPOP_FILESET_OPTION = " -f ";
    public static String PREPOP_LATEST_OPTION = " -l ";

}
