/*
 * Defines the one-character string codes that tag each schedule or job type, plus arrays that
 * group those codes (and some schedule and group names) by the kind of administrator allowed to
 * see them. The codes run through the digits 1 to 9, then upper-case letters, then lower-case
 * letters, so any comparison must be case-sensitive: "a" and "A", or "p" and "P", name different
 * types. The role arrays reference the code constants rather than repeating literals, so changing
 * a code's value here carries over to every grouping that lists it.
 */
package com.syrerio.itsrm.common;

/**
 * Externally defined schedule constants.
 */
public interface TScheduleConstants {

    /**
     * The pieces are joined into one constant string whose lines are split by explicit newline
     * characters; the last piece has no trailing newline.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n" + "5608-VC3\n" + "(C)Copyright IBM Corp. 2011 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Digit codes run from "1" here to "9" at DB_DISCOVERY_EXTERNAL; the sequence then continues
     * with upper-case letters.
     */
    public static final String SCAN_EXTERNAL = "1";

    public static final String PING_EXTERNAL = "2";

    public static final String PROBE_EXTERNAL = "3";

    public static final String QUOTA_EXTERNAL = "4";

    public static final String AGGREGATE_EXTERNAL = "5";

    public static final String DISCOVERY_EXTERNAL = "6";

    public static final String REPORT_EXTERNAL = "7";

    public static final String DB_REPORT_EXTERNAL = "8";

    public static final String DB_DISCOVERY_EXTERNAL = "9";

    /**
     * Upper-case codes begin here; they are distinct from the lower-case codes further down, which
     * reuse some of the same letters.
     */
    public static final String DB_PROBE_EXTERNAL = "A";

    public static final String DB_SCAN_EXTERNAL = "B";

    public static final String DB_QUOTA_EXTERNAL = "C";

    public static final String NAS_DISCOVERY_EXTERNAL = "D";

    public static final String SCRIPT_EXTERNAL = "E";

    public static final String NETAPP_QUOTA_EXTERNAL = "F";

    public static final String FS_EXTENSION_EXTERNAL = "G";

    public static final String UPGRADE_EXTERNAL = "H";

    public static final String BACKUP_EXTERNAL = "I";

    public static final String CIMOM_DISCOVERY_EXTERNAL = "J";

    public static final String SNMP_DISCOVERY_EXTERNAL = "K";

    public static final String NETWARE_DISCOVERY_EXTERNAL = "L";

    public static final String DISK_JOBS_EXTERNAL = "M";

    public static final String FABRIC_JOBS_EXTERNAL = "N";

    public static final String PM_JOBS_EXTERNAL = "O";

    public static final String TAPE_JOBS_EXTERNAL = "P";

    public static final String API_JOBS_EXTERNAL = "Q";

    /**
     * This code has the same value, "R", as PERF_SUBSYSTEM_MONITOR_EXTERNAL, so a lookup by code
     * cannot tell the two apart; DISK_ADMIN_JOBS lists it through this constant.
     */
    public static final String MIGRATION_EXTERNAL = "R";

    /**
     * Shares "R" with MIGRATION_EXTERNAL and is not listed in any of the role arrays under its own
     * name, though the shared value appears in DISK_ADMIN_JOBS.
     */
    public static final String PERF_SUBSYSTEM_MONITOR_EXTERNAL = "R";

    public static final String PERF_FABRIC_MONITOR_EXTERNAL = "S";

    public static final String TSM_DISCOVERY_EXTERNAL = "T";

    public static final String SERVER_DISCOVERY_EXTERNAL = "U";

    public static final String CONFIG_CHECKER_EXTERNAL = "V";

    /**
     * The name lacks the _EXTERNAL suffix, but the code is grouped like the others: it is listed
     * in both ANY_ADMIN_JOBS and LEGACY_VISIBLE_JOBS.
     */
    public static final String RU_PROBE = "W";

    public static final String PLANNER_JOB_EXTERNAL = "X";

    public static final String VMWARE_DISCOVERY_EXTERNAL = "Y";

    /**
     * Of the role arrays, only LEGACY_VISIBLE_JOBS includes this code.
     */
    public static final String RRR_SCHEDULE = "Z";

    /** AP discovery type schedule */
    public static final String NA_DEPLOYMENT_SCHEDULE_EXTERNAL = "a";

    /**
     * Lower-case codes begin here; "b" is a different type from DB_SCAN_EXTERNAL's "B" because
     * matching is case-sensitive.
     */
    public static final String ANALYSIS_JOB_EXTERNAL = "b";

    /**
     * This code and ANALYSIS_JOB_EXTERNAL are the lower-case codes listed in ANY_ADMIN_JOBS;
     * SRA_MIGRATION_EXTERNAL and NA_DEPLOYMENT_SCHEDULE_EXTERNAL are the lower-case ones in
     * DATA_ADMIN_JOBS.
     */
    public static final String OPTIMIZER_JOB_EXTERNAL = "c";

    /** Migration of data between storage resources. */
    public static final String SRA_MIGRATION_EXTERNAL = "d";

    /** Migrate to a new virtualized storage subsystem. */
    public static final String STORAGE_MIGRATE_TO_VIRT = "e";

    /** Executes a migrate to virt job. */
    public static final String STORAGE_MIGRATE_TO_VIRT_EXECUTION = "f";

    /** Provisioning schedule */
    public static final String PROVISIONING = "t";

    /** Tiering analysis */
    public static final String OPTIMIZATION_ANALYSIS = "u";

    /** Tiering analysis */
    public static final String TIERING_ANALYSIS = OPTIMIZATION_ANALYSIS;

    /** Auto Tier Plan - Optimization operation (step 3) */
    public static final String OPTIMIZATION_EXECUTION = "v";

    /** Auto Tier Plan - Optimization Undo (step 3.5) */
    public static final String OPTIMIZATION_CANCELATION = "w";

    /**
     * The lower-case codes jump from "f" to "p" and "t" onward, so "g" through "o" and "q" through
     * "s" have no constant assigned; a new code taken from those gaps will not collide with an
     * existing one.
     */
    public static final String BALANCE_ANALYSIS = "x";

    /**
     * Like every lower-case code after "d", this one appears in none of the role arrays, so a
     * check against those arrays alone will never match it.
     */
    public static final String TRANSFORMS = "y";

    /** Volume reclamation analysis */
    public static final String VOLUME_RECLAMATION_ANALYSIS = "z";

    /** Tier planning - planning job */
    public static final String TIER_PLANNING_ANALYSIS = "p";

    /** Jobs visible to Data Admins and Operators. */
    public static final String[] DATA_ADMIN_JOBS = {SCAN_EXTERNAL, PING_EXTERNAL, DB_DISCOVERY_EXTERNAL,
        DB_PROBE_EXTERNAL, DB_SCAN_EXTERNAL, DB_QUOTA_EXTERNAL, NAS_DISCOVERY_EXTERNAL, SCRIPT_EXTERNAL,
        NETAPP_QUOTA_EXTERNAL, UPGRADE_EXTERNAL, QUOTA_EXTERNAL, NETWARE_DISCOVERY_EXTERNAL,
        VMWARE_DISCOVERY_EXTERNAL, SRA_MIGRATION_EXTERNAL, NA_DEPLOYMENT_SCHEDULE_EXTERNAL};

    /** Jobs visible to Data Operators . */
    public static final String[] DATA_OPERATOR_JOBS = {REPORT_EXTERNAL, DB_REPORT_EXTERNAL};

    /** Jobs visible to Any Admins . */
    public static final String[] ANY_ADMIN_JOBS = {PROBE_EXTERNAL, AGGREGATE_EXTERNAL, DISCOVERY_EXTERNAL,
        CIMOM_DISCOVERY_EXTERNAL, SNMP_DISCOVERY_EXTERNAL, PM_JOBS_EXTERNAL, SERVER_DISCOVERY_EXTERNAL,
        CONFIG_CHECKER_EXTERNAL, RU_PROBE, PLANNER_JOB_EXTERNAL, ANALYSIS_JOB_EXTERNAL, OPTIMIZER_JOB_EXTERNAL};

    /** Jobs visible to Disk Admins . */
    public static final String[] DISK_ADMIN_JOBS = {DISK_JOBS_EXTERNAL, MIGRATION_EXTERNAL};

    /** Jobs visible to Tape Admins . */
    public static final String[] TAPE_ADMIN_JOBS = {TAPE_JOBS_EXTERNAL};

    /** Jobs visible to Fabric Admins . */
    public static final String[] FABRIC_ADMIN_JOBS = {FABRIC_JOBS_EXTERNAL, PERF_FABRIC_MONITOR_EXTERNAL};

    /** Jobs visible to Legacy Admins. */
    public static final String[] LEGACY_VISIBLE_JOBS = {PING_EXTERNAL, SCAN_EXTERNAL, RRR_SCHEDULE, AGGREGATE_EXTERNAL,
        QUOTA_EXTERNAL, DB_QUOTA_EXTERNAL, NETAPP_QUOTA_EXTERNAL, NA_DEPLOYMENT_SCHEDULE_EXTERNAL, DISCOVERY_EXTERNAL,
        DB_REPORT_EXTERNAL, CONFIG_CHECKER_EXTERNAL, DB_PROBE_EXTERNAL, DB_SCAN_EXTERNAL,
        RU_PROBE, SCRIPT_EXTERNAL, NETAPP_QUOTA_EXTERNAL, BACKUP_EXTERNAL, REPORT_EXTERNAL, CIMOM_DISCOVERY_EXTERNAL,
        VMWARE_DISCOVERY_EXTERNAL};

    /** Schedules visible to Legacy Admins. */
    public static final String[] LEGACY_VISIBLE_SCHEDULES = {"SQL_NAME_API_SCHEDULE", "SQL_NAME_CHECK_QUOTA",
        "SQL_NAME_SET_QUOTA", "SQL_NAME_CREATE_FILESET", "SQL_NAME_CREATE_FILESYSTEM", "SQL_NAME_LINK_FILESET",
        "SQL_NAME_MODIFY_FILESET", "SQL_NAME_MODIFY_FILESYSTEM", "SQL_NAME_MOUNT_FILESYSTEM",
        "SQL_NAME_REMOVE_FILESET", "SQL_NAME_REMOVE_FILESYSTEM", "SQL_NAME_UNLINK_FILESET",
        "SQL_NAME_UNMOUNT_FILESYSTEM", "SQL_NAME_CREATE_EXPORT", "SQL_NAME_MODIFY_EXPORT", "SQL_NAME_REMOVE_EXPORT",
        "SQL_NAME_SCAN", "SQL_NAME_CREATE_VOLUME", "SQL_NAME_REMOVE_VOLUME", "SQL_NAME_ASSIGN_HOST",
        "SQL_NAME_UNASSIGN_HOST", "SQL_NAME_CREATE_ZONE_SET", "SQL_NAME_CREATE_ZONE", "SQL_NAME_CREATE_ZONE_ALIAS",
        "SQL_NAME_CREATE_ZONE_MEMBER_SETTING_DATA", "SQL_NAME_ADD_ZONE_TO_ZONE_SET",
        "SQL_NAME_ADD_ZONE_MEMBER_TO_ZONE", "SQL_NAME_ADD_ZONE_ALIAS_TO_ZONE",
        "SQL_NAME_ADD_ZONE_MEMBER_TO_ZONE_ALIAS", "SQL_NAME_REMOVE_ZONE_FROM_ZONE_SET",
        "SQL_NAME_REMOVE_ZONE_ALIAS_FROM_ZONE", "SQL_NAME_REMOVE_ZONE_MEMBER_FROM_ZONE",
        "SQL_NAME_REMOVE_ZONE_MEMBER_FROM_ZONE_ALIAS", "SQL_NAME_DELETE_ZONE_MEMBER", "SQL_NAME_DELETE_ZONE",
        "SQL_NAME_DELETE_ZONE_SET", "SQL_NAME_DELETE_ZONE_ALIAS", "SQL_NAME_ACTIVATE_ZONE_SET",
        "SQL_NAME_DEACTIVATE_ZONE_SET"};

    /** Groups hidden from Legacy Admins. */
    public static final String[] LEGACY_HIDDEN_DEVICES = {"SQL_NAME_TAPE_ADVANCED_MON_GROUP",
        "SQL_NAME_TAPE_STANDARD_MON_GROUP", "SQL_NAME_TAPE_BASIC_MON_GROUP", "SQL_NAME_DEFAULT_LIBRARIES_GROUP"};

    /** Prefix for storage discovery done for NA deployment */
    public static final String NADeploymentScheduleNamePrefix = "__NADeployment__";
}
