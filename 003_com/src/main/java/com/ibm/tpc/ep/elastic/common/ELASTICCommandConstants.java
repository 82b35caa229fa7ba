/*
 * Holds the column delimiters, header names and shell command strings used to query cluster nodes
 * and parse their output. Only DELIMITER and FIELD_DELIMITER are final. The rest are public static
 * fields whose values any code can reassign. Some commands carry tokens such as %SRV%, %DEV%, %FS%
 * and %FSET% in place of a server, device, file system or fileset name.
 */
package com.ibm.tpc.ep.elastic.common;

public class ELASTICCommandConstants
{
    /**
     * ELASTICCLIOutputParser splits rows on this value with String.split, which reads it as a
     * regular expression. A metacharacter such as "|" would need escaping.
     */
    public static final String DELIMITER = ":";

    public static final String FIELD_DELIMITER = ",";

    /**
     * Only CLUSTER_INFO and CLUSTER_CONFIG get this prefix. Those concatenations are built once at
     * class initialisation, so changing COMMAND_PATH later leaves them unchanged.
     */
    public static String COMMAND_PATH = "/usr/lpp/mmfs/bin/";

    public static String CLUSTER_INFO = COMMAND_PATH + "mmsdrquery sdrq_cluster_info all";

    public static String CLUSTER_CONFIG = COMMAND_PATH + "mmlsconfig -Y";

    public static String CLUSTER_VERSION = "minReleaseLevel";

    /**
     * Gives "/usr/lpp/mmfs/bin/mmlsconfig -Y minReleaseLevel".
     */
    public static String CLUSTER_VERSION_COMMAND = CLUSTER_CONFIG + " " + CLUSTER_VERSION;

    public static String HOST_OS_RELEASE_COMMAND_REDHAT = "cat /etc/redhat-release";

    public static String HOST_OS_RELEASE_RED_HAT = "RedHat";

    public static String HOST_OS_RELEASE_RED_HAT_REL = "6.";

    /**
     * RedHat 6.x
     */
    public static String HOST_OS_RELEASE_RED_HAT_6 = "Santiago";

    /**
     * RedHat 7.x
     */
    public static String HOST_OS_RELEASE_RED_HAT_7 = "Maipo";

    public static String HOST_OS_RELEASE_SUSE = "SUSE LINUX";

    public static String HOST_OS_RELEASE_COMMAND_SUSE = "cat /etc/SuSE-release";

    /**
     * Squeze => Debian 6.x
     */
    public static String HOST_OS_RELEASE_DEBIAN_6 = "squeeze";

    /**
     * Wheezy => Debian 7.x
     */
    public static String HOST_OS_RELEASE_DEBIAN_7 = "wheezy";

    public static String HOST_OS_RELEASE_COMMAND_DEBIAN = "lsb_release -a";

    public static String LIST_NODE_FOR_CLUSTERS = "mmsdrquery sdrq_node_info all";

    public static String GET_STATE_FOR_NODES = "mmgetstate -a -Y";

    public static String GET_NSD_NODES_FOR_CLUSTER = "mmlsnodeclass nsdNodes -Y";

    public static String GET_ID_FOR_NSD_DEVICE = "mmdsh -N %SRV% /lib/udev/scsi_id --whitelisted %DEV%";

    public static String LIST_FS_INFO = "mmsdrquery sdrq_fs_info all";
    
    public static String LIST_FS_DETAIL = "mmlsfs all_local -aABdDEfFiIjkKLmMnoPQrRsStTuVYz --striped-logs --perfileset --filesetdf --fastea";

    public static String LIST_FS_SIZES = "mmdf %FS% -Y";

    public static String LIST_NSD_INFO = "mmsdrquery sdrq_nsd_info all";

    public static String LIST_NSD_TO_DEVICE = "mmlsnsd -m";

    public static String LIST_DEVICE_SIZE = "mmdsh -N %SRV% /sbin/blockdev --getsize64 '%DEV%'";

    public static String LIST_PORTS_FOR_LINUX_NODES = "mmdsh -N linuxNodes 'cat /sys/class/fc_host/host[0-9]*/port_name'";

    public static String LIST_FILESETS = "mmlsfileset %FSET% -Ydi";

    public static String LIST_SNAPSHOTS = "mmlssnapshot %FS% -dY";

    public static String HOST_OS_RELEASE_UNKNOWN = "UNKNOWN";
    
    /**
     * This and the next two names are the header columns that parseMMLSFSDetailCommand locates
     * with exact, case-sensitive comparison.
     */
    public static String FIELD_DEVICE_NAME = "deviceName";
    
    public static String FIELD_FIELD_NAME = "fieldName";
    
    public static String FIELD_DATA = "data";
}
