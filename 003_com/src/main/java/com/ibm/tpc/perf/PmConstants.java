/*
 * Shared constant codes and lookup tables, inherited from ApiConstants; every field of an
 * interface is implicitly public static final, so implementing classes use them unqualified. Small
 * short codes number origins, modes, agent types and switch types, with 0 as the unknown value
 * and, where a tag array exists, the code doubling as its index. A device-type position (as in
 * DEVTYPE_TAGS) and a component-type position (as in COMPTYPE_TAGS, 0 to 23) together index the
 * statistics class tables and, behind a summary level of 0 or 1, TAB_SUMLEV_DEV_COMP_MAP, where an
 * empty string means no table. Rows 0, 8 and 9 of that map hold one empty string, so only
 * component 0 is valid there.
 */
package com.ibm.tpc.perf;

import com.ibm.tpc.perf.api.ApiConstants;

/**
 * Performance Manager constants.
 */
public interface PmConstants extends ApiConstants
{
    /**
     * Origin codes run from 0 to 3, and origin_unknown takes 0, the value every code group here
     * uses for its unknown case, so a default-initialised short field reads as unknown.
     */
    static final short origin_unknown               = 0;  /* Origin of measured device */
    static final short origin_ibm                   = 1;
    static final short origin_default               = 2;
    static final short origin_user                  = 3;

    /**
     * Performance data collection modes.
     */
    static final short mode_disabled = 0;
    /**
     * Only the values 0 and 1 exist, so a default-initialised short reads as mode_disabled.
     */
    static final short mode_enabled  = 1;

    /**
     * Agent type constants.
     */
    static final short agenttype_unknown = 0;
    /**
     * Agent codes double as indexes into AGENTTYPE_TAGS, e.g. agenttype_napi (2) selects "Napi".
     */
    static final short agenttype_cim     = 1;
    static final short agenttype_napi    = 2;
    static final short agenttype_snmp    = 3;
    static final short agenttype_tpc     = 4;
    /**
     * agenttype_last repeats the highest code (4, equal to agenttype_tpc), which is the last valid
     * index of the five-entry AGENTTYPE_TAGS; a loop from 1 to agenttype_last inclusive visits
     * every known agent type, so a new agent type needs this bound raised and a tag appended
     * together.
     */
    static final short agenttype_last    = 4;

    /**
     *  Switch type constants.
     */
    static final short switchtype_unknown = 0;
    /**
     * Switch codes index SWITCHTYPE_TAGS, e.g. switchtype_cisco (2) gives "Cisco".
     */
    static final short switchtype_brocade = 1;
    static final short switchtype_cisco   = 2;
    static final short switchtype_other   = 3;
    /**
     * switchtype_last equals switchtype_other (3), the last index of the four-entry
     * SWITCHTYPE_TAGS; a larger code used as an index throws ArrayIndexOutOfBoundsException.
     */
    static final short switchtype_last    = 3;

    /**
     * Time unit factors feeding the derived constants below; all are int, so every product built
     * from them is computed in int arithmetic.
     */
    static final int   MSECS_PER_SEC            = 1000;
    static final int   SECS_PER_MIN             = 60;
    static final int   MINS_PER_HOUR            = 60;
    static final int   HOURS_PER_DAY            = 24;
    /**
     * Evaluated at compile time as 1000 * 60 * 60 * 24 = 86,400,000, well inside the int range,
     * but multiplying it by a day count of 25 or more in int arithmetic passes 2,147,483,647 and
     * wraps, so such products need a long operand.
     */
    static final int   MSECS_PER_DAY            = MSECS_PER_SEC * SECS_PER_MIN * MINS_PER_HOUR * HOURS_PER_DAY;
    /**
     * A negative sentinel rather than a duration, so it lies outside the range of any real timeout
     * and must be checked for before the value is used as a length of time.
     */
    static final int   INFINITE_TIMEOUT_VALUE   = -1;

    static final int   RES_POLICY_IDS           = 999;

    static final int   DFLT_SBUF_SIZE           = 512;
    /**
     * Binary multipliers: KILO is 1024 and MEGA is 1024 * 1024 = 1,048,576.
     */
    static final int   KILO_CONVERTER           = 1024;
    static final int   MEGA_CONVERTER           = KILO_CONVERTER * KILO_CONVERTER;
    /**
     * 1024 cubed is 1,073,741,824, which fits an int, but any int product with a factor of 2 or
     * more wraps (2 * 1,073,741,824 becomes -2,147,483,648), so widen to long before multiplying.
     */
    static final int   GIGA_CONVERTER           = MEGA_CONVERTER * KILO_CONVERTER;
    /**
     * Unlike the multipliers above it, this value is not a power of 1024; it fits an int, but an
     * int product with a factor of 3 or more overflows, so the same widening applies.
     */
    static final int   BPS_CONVERTER            = 1062500000;

    /**
     * Resource category codes; DEV_TYPE_CAT_GUI_MAP below has one entry per position of
     * DEVTYPE_TAGS (twelve each), so a device type index looks up its GUI category, e.g. 6
     * ("Switch") gives RES_STORAGE_SWITCH while 0 ("unknown"), 8 ("Host") and 9 ("Group") give 0,
     * which matches no category code here.
     */
    static final short RES_STORAGE_SUBSYSTEM  = 117;
    static final short RES_STORAGE_SWITCH     = 121;
    static final short RES_HOST_SUBSYSTEM     = 119;

    /**
     *  GUI resource category for each device type.
     */
    static final short DEV_TYPE_CAT_GUI_MAP[] = { 
            0, RES_STORAGE_SUBSYSTEM,   RES_STORAGE_SUBSYSTEM, RES_STORAGE_SUBSYSTEM, 
            RES_STORAGE_SUBSYSTEM, RES_STORAGE_SUBSYSTEM, RES_STORAGE_SWITCH, RES_STORAGE_SUBSYSTEM,
            0, 0, RES_STORAGE_SUBSYSTEM, RES_STORAGE_SUBSYSTEM 
    };

    /**
     *  Tags text for device types.
     */
    static final String DEVTYPE_TAGS[] = {
            "unknown", "Ess", "Ds6000", "Ds8000", "Svc", "Smis", "Switch", "Xiv", "Host", "Group", "Sonas", "Elastic"
    };

    /**
     *  Tags text for component types.
     */
    static final String COMPTYPE_TAGS[] = {
            "unknown",            /*  0 */
            "Subsytem",           /*  1 */
            "Port",               /*  2 */
            "Controller",         /*  3 */
            "Host Connection",    /*  4 */
            "I/O Group",          /*  5 */
            "RIO Loop",           /*  6 */
            "Pool",               /*  7 */
            "Device Adapter",     /*  8 */
            "Rank",               /*  9 */
            "Array",              /* 10 */
            "MDisk",              /* 11 */
            "Volume",             /* 12 */
            "Switch",             /* 13 */
            "Switch Port",        /* 14 */
            "Module/Node",        /* 15 */
            "Node by Node",          /* 16 */
            "MDisk by Node",         /* 17 */
            "Volume by Module/Node", /* 18 */
            "Port by Port",          /* 19 */
            "Disk",                  /* 20 */
            "Disk by Node",          /* 21 */
            "Host",                  /* 22 */
            "Group"                  /* 23 */
    };

    /**
     *  Tags text for agent types.
     */
    /**
     *  Tags text for switch types, indexed by the switchtype codes.
     */
    static final String SWITCHTYPE_TAGS[] = {
            "unknown", "Brocade", "Cisco", "Other"
    };

    /**
     * Indexed by the agenttype codes from 0 to agenttype_last, e.g. agenttype_snmp (3) selects
     * "Snmp"; like every array here, only the reference is final, so an element assignment
     * anywhere would change the table for all users.
     */
    static final String AGENTTYPE_TAGS[] = {
            "unknown", "Cim", "Napi", "Snmp", "Tpc"
    };

    /**
     * Lower-case type names used as string keys; strings read at run time must be matched with
     * equals rather than ==, since only literal constants are interned, and all values in this
     * group are distinct.
     */
    static final String RAW_TYPE_PORT      = "port";
    static final String RAW_TYPE_RANK      = "rank";
    static final String RAW_TYPE_VOLUME    = "volume";
    static final String RAW_TYPE_NODE      = "node";
    static final String RAW_TYPE_NNODE     = "nnode";
    /**
     * The name and the value differ in form here: RAW_TYPE_LNODE holds "nldisk", RAW_TYPE_MNODE
     * "nmdisk" and RAW_TYPE_VNODE "nvdisk", each an n before a disk word.
     */
    static final String RAW_TYPE_LNODE     = "nldisk";
    static final String RAW_TYPE_MNODE     = "nmdisk";
    static final String RAW_TYPE_VNODE     = "nvdisk";
    static final String RAW_TYPE_LDISK     = "ldisk";
    static final String RAW_TYPE_MDISK     = "mdisk";
    static final String RAW_TYPE_MDISK_NM  = "mdisknm";
    static final String RAW_TYPE_MODULE    = "module";
    static final String RAW_TYPE_MOD_VOL   = "modvol";
    static final String RAW_TYPE_HOSTPORT  = "hostport";

    static final String RAW_TYPE_SONAS_CLUSTER  = "cluster";            // SONAS cluster level
    /**
     * Holds the same text as RAW_TYPE_NODE, so a raw type of "node" alone cannot show which group
     * it belongs to; the surrounding context must decide.
     */
    static final String RAW_TYPE_SONAS_NODE     = "node";               // SONAS interface node
    static final String RAW_TYPE_SONAS_FS       = "filesystem";         // SONAS filesystem
    static final String RAW_TYPE_SONAS_POOL     = "pool";               // SONAS pool

    /**
     *   Performance statistics associated classes are according to device type.
     */
    static final String PERF_STATS_CLASSES[][] = { 
        {
            null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null
        },
        { /* ESS(1) */
            null,
            "com.ibm.tpc.perf.stats.PdAggSystemStats",
            "com.ibm.tpc.perf.stats.PdSmpPortStats",
            "com.ibm.tpc.perf.stats.PdAggContrStats",
            "com.ibm.tpc.perf.stats.PdAggHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdAggPoolStats",
            "com.ibm.tpc.perf.stats.PdAggDaStats",
            "com.ibm.tpc.perf.stats.PdSmpRankStats",
            "com.ibm.tpc.perf.stats.PdAggArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSmpEssVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* DS6000(2) */
            null,
            "com.ibm.tpc.perf.stats.PdAggSystemStats",
            "com.ibm.tpc.perf.stats.PdSmpPortStats",
            "com.ibm.tpc.perf.stats.PdAggContrStats",
            "com.ibm.tpc.perf.stats.PdAggHostStats", 
            null, null,
            "com.ibm.tpc.perf.stats.PdAggPoolStats",
            "com.ibm.tpc.perf.stats.PdAggDaStats",
            "com.ibm.tpc.perf.stats.PdSmpRankStats",
            "com.ibm.tpc.perf.stats.PdAggArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSmpVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* DS8000(3) */
            null,
            "com.ibm.tpc.perf.stats.PdAggSystemStats",
            "com.ibm.tpc.perf.stats.PdSmpPortStats",
            "com.ibm.tpc.perf.stats.PdAggContrStats",
            "com.ibm.tpc.perf.stats.PdAggHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdAggPoolStats",
            "com.ibm.tpc.perf.stats.PdAggDaStats",
            "com.ibm.tpc.perf.stats.PdSmpRankStats",
            "com.ibm.tpc.perf.stats.PdAggArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSmpVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* SVC(4) */
            null,
            "com.ibm.tpc.perf.stats.PdAggSvcSysStats",
            "com.ibm.tpc.perf.stats.PdSmpSvcPortStats",
            null,
            "com.ibm.tpc.perf.stats.PdAggSvcHostStats",
            "com.ibm.tpc.perf.stats.PdAggIogStats",
            null,
            "com.ibm.tpc.perf.stats.PdAggMdgStats",
            null,
            null,
            null,
            "com.ibm.tpc.perf.stats.PdAggMdiskStats",
            "com.ibm.tpc.perf.stats.PdAggVdiskStats",
            null, 
            null,
            "com.ibm.tpc.perf.stats.PdAggNodeStats",
            "com.ibm.tpc.perf.stats.PdSmpNodeStats",
            "com.ibm.tpc.perf.stats.PdSmpMdiskStats",
            "com.ibm.tpc.perf.stats.PdSmpVdiskStats",
            null, 
            "com.ibm.tpc.perf.stats.PdAggLdiskStats",
            "com.ibm.tpc.perf.stats.PdSmpLdiskStats",
            null, null
        },
        { /* SMIS(5) */
            null,
            "com.ibm.tpc.perf.stats.PdSmpSmisStats",
            "com.ibm.tpc.perf.stats.PdSmpSmisStats",
            "com.ibm.tpc.perf.stats.PdSmpSmisStats",
            null, null, null, null, null, null, null, null,
            "com.ibm.tpc.perf.stats.PdSmpSmisStats",
            null, null, null, null, null, null, null, null,
            null, null, null
        },
        { /* SWITCH(6) */
            null, null, null, null, null, null, null,
            null, null, null, null, null, null,
            "com.ibm.tpc.perf.stats.PdAggSwitchStats",
            "com.ibm.tpc.perf.stats.PdSmpFcPortStats",
            null, null, null, null,
            null, null, null, null, null
        },
        { /* 7 - XIV */
            null,
            "com.ibm.tpc.perf.stats.PdAggXivSysStats",
            "com.ibm.tpc.perf.stats.PdAggXivPortStats",
            null,
            "com.ibm.tpc.perf.stats.PdAggXivHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdAggXivPoolStats",
            null, null, null, null, // device adapter/rank/array/mdisk  XIV has none
            "com.ibm.tpc.perf.stats.PdAggXivVolStats",
            null, null, // switch/switch port  XIV has none
            "com.ibm.tpc.perf.stats.PdAggXivModStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdSmpXivVolStats",
            "com.ibm.tpc.perf.stats.PdSmpXivPortStats",
            null, null,
            null, null
        },
        { /* TYPE_HOST(8) has none */ 
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        },
        { /* TYPE_HGROUP(9)  has none */
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        }
    };

    /**
     * Summary-class counterpart of PERF_STATS_CLASSES: both have ten rows indexed by device type 0
     * to 9, each of 24 entries indexed by component type as in COMPTYPE_TAGS, holding fully
     * qualified class names with null where a pair has none. For example [4][12] is
     * PdAggVdiskStats there and PdSumVdiskStats here, while SVC entries 16 to 18 and 21 have a
     * sample class there but null here. DEVTYPE_TAGS positions 10 and 11 have no row in either
     * table, so indexing with them throws ArrayIndexOutOfBoundsException.
     */
    static final String PERF_STATS_CLASSES_SUM[][] = { 
        {
            null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null
        },
        { /* ESS(1) */
            null,
            "com.ibm.tpc.perf.stats.PdSumSystemStats",
            "com.ibm.tpc.perf.stats.PdSumPortStats",
            "com.ibm.tpc.perf.stats.PdSumContrStats",
            "com.ibm.tpc.perf.stats.PdSumHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdSumPoolStats",
            "com.ibm.tpc.perf.stats.PdSumDaStats",
            "com.ibm.tpc.perf.stats.PdSumRankStats",
            "com.ibm.tpc.perf.stats.PdSumArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSumVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* DS6000(2) */
            null,
            "com.ibm.tpc.perf.stats.PdSumSystemStats",
            "com.ibm.tpc.perf.stats.PdSumPortStats",
            "com.ibm.tpc.perf.stats.PdSumContrStats",
            "com.ibm.tpc.perf.stats.PdSumHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdSumPoolStats",
            "com.ibm.tpc.perf.stats.PdSumDaStats",
            "com.ibm.tpc.perf.stats.PdSumRankStats",
            "com.ibm.tpc.perf.stats.PdSumArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSumVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* DS8000(3) */
            null,
            "com.ibm.tpc.perf.stats.PdSumSystemStats",
            "com.ibm.tpc.perf.stats.PdSumPortStats",
            "com.ibm.tpc.perf.stats.PdSumContrStats",
            "com.ibm.tpc.perf.stats.PdSumHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdSumPoolStats",
            "com.ibm.tpc.perf.stats.PdSumDaStats",
            "com.ibm.tpc.perf.stats.PdSumRankStats",
            "com.ibm.tpc.perf.stats.PdSumArrayStats",
            null,
            "com.ibm.tpc.perf.stats.PdSumVolStats",
            null, null, null, null, null, null, null,
            null, null, null, null
        },
        { /* SVC(4) */
            null,
            "com.ibm.tpc.perf.stats.PdSumSvcSysStats",
            "com.ibm.tpc.perf.stats.PdSumSvcPortStats",
            null, 
            "com.ibm.tpc.perf.stats.PdSumSvcHostStats",
            "com.ibm.tpc.perf.stats.PdSumIogStats",
            null,
            "com.ibm.tpc.perf.stats.PdSumMdgStats",
            null, null, null,
            "com.ibm.tpc.perf.stats.PdSumMdiskStats",
            "com.ibm.tpc.perf.stats.PdSumVdiskStats",
            null,
            null,
            "com.ibm.tpc.perf.stats.PdSumNodeStats",
            null, null, null, null,
            "com.ibm.tpc.perf.stats.PdSumLdiskStats",
            null, null, null
        },
        { /* SMIS(5) */
            null,
            "com.ibm.tpc.perf.stats.PdSumSmisStats",
            "com.ibm.tpc.perf.stats.PdSumSmisStats",
            "com.ibm.tpc.perf.stats.PdSumSmisStats",
            null, null, null, null, null, null, null, null,
            "com.ibm.tpc.perf.stats.PdSumSmisStats",
            null, null, null, null, null, null, null, null,
            null, null, null
        },
        { /* SWITCH(6) */
            null, null, null, null, null, null, null,
            null, null, null, null, null, null,
            "com.ibm.tpc.perf.stats.PdSumSwitchStats",
            "com.ibm.tpc.perf.stats.PdSumFcPortStats",
            null, null, null, null,
            null, null, null, null, null
        },
        { /* 7 - XIV */
            null,
            "com.ibm.tpc.perf.stats.PdSumXivSysStats",
            "com.ibm.tpc.perf.stats.PdSumXivPortStats",
            null,
            "com.ibm.tpc.perf.stats.PdSumXivHostStats",
            null, null,
            "com.ibm.tpc.perf.stats.PdSumXivPoolStats",
            null, null, null, null, // device adapter/rank/array/mdisk  XIV has none
            "com.ibm.tpc.perf.stats.PdSumXivVolStats",
            null, null, // switch/switch port  XIV has none
            "com.ibm.tpc.perf.stats.PdSumXivModStats",
            null, null, null, null, null, null, null, null
        },
        { /* TYPE_HOST(8) has none */ 
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        },
        { /* TYPE_HGROUP(9)  has none */
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        }
    };

    /**
     * Table names for reporting, indexed by summary level, device type and component type.
     */

    static final String TAB_SUMLEV_DEV_COMP_MAP[][][] = {
        { /* summary level 0 */
            { "" },
            { /* ESS - 1 */
                 "", "T_PRF_DSSYSTEM", "T_PRF_DSPORT", "T_PRF_DSCONTROLLER", "T_PRF_DSHOST", "", "",
                 "T_PRF_DSPOOL", "T_PRF_DSDEV_ADAPTER", "T_PRF_DSRANK", "T_PRF_DSARRAY", "", "T_PRF_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""},
            { /* DS6000 - 2 */
                 "", "T_PRF_DSSYSTEM", "T_PRF_DSPORT", "T_PRF_DSCONTROLLER", "T_PRF_DSHOST", "", "",
                 "T_PRF_DSPOOL", "T_PRF_DSDEV_ADAPTER", "T_PRF_DSRANK", "T_PRF_DSARRAY", "", "T_PRF_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""},
            { /* DS8000 - 3 */
                 "", "T_PRF_DSSYSTEM", "T_PRF_DSPORT", "T_PRF_DSCONTROLLER", "T_PRF_DSHOST", "", "",
                 "T_PRF_DSPOOL", "T_PRF_DSDEV_ADAPTER", "T_PRF_DSRANK", "T_PRF_DSARRAY", "", "T_PRF_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""},
            { /* SVC - 4 */
                 "", "T_PRF_SVC_SYSTEM", "T_PRF_SVC_PORT", "", "T_PRF_SVC_HOST",
                 "T_PRF_SVC_IOG", "", "T_PRF_SVC_MDISK_GROUP", "", "", "",
                 "T_PRF_SVC_MDISK", "T_PRF_SVC_VDISK", "", "", "T_PRF_SVC_NODE", "T_PRF_SVC_COMM",
                 "T_PRF_SVC_NODE_MDISK", "T_PRF_SVC_NODE_VDISK", 
                 "", "T_PRF_SVC_LDISK", "T_PRF_SVC_NODE_LDISK", "", ""},
            { /* SMIS - 5 */
                 "", "T_PRF_BSP_STATS", "T_PRF_BSP_STATS", "T_PRF_BSP_STATS", "", "", "", "",
                 "", "", "", "", "T_PRF_BSP_STATS", "", "", "", "", "", "", "", 
                 "", "", "", ""},
            { /* SWITCH - 6 */
                 "", "", "", "", "", "", "", "", 
                 "", "", "", "", "", "T_PRF_SWITCH", "T_PRF_SWITCH_PORT", "", "", "", 
                 "", "", "", "", "", ""},
            { /* XIV - 7 */
                 "", "T_PRF_XIV_SYSTEM", "T_PRF_XIV_PORT", "", "T_PRF_XIV_HOST",
                 "", "", "T_PRF_XIV_POOL", "", "", "", "",
                 "T_PRF_XIV_VOL", "", "", "T_PRF_XIV_MODULE", "", "", "T_PRF_XIV_MOD_VOL",
                 "T_PRF_XIV_COMM", "", "", "", "" },
            { "" }, /* Host Connection - 8 */
            { "" }  /* Host Group - 9 */
        },

        { /* summary level 1 */
            { "" },
            { /* ESS - 1 */
                 "", "T_PRF_T_DSSYSTEM", "T_PRF_T_DSPORT", "T_PRF_T_DSCONTROLLER", "T_PRF_T_DSHOST", 
                 "", "",
                 "T_PRF_T_DSPOOL", "T_PRF_T_DSDEV_ADAPTER", "T_PRF_T_DSRANK", "T_PRF_T_DSARRAY", 
                 "", "T_PRF_T_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""
            },
            { /* DS6000 - 2 */
                 "", "T_PRF_T_DSSYSTEM", "T_PRF_T_DSPORT", "T_PRF_T_DSCONTROLLER", "T_PRF_T_DSHOST", 
                 "", "",
                 "T_PRF_T_DSPOOL", "T_PRF_T_DSDEV_ADAPTER", "T_PRF_T_DSRANK", "T_PRF_T_DSARRAY", 
                 "", "T_PRF_T_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""
            },
            { /* DS8000 - 3 */
                 "", "T_PRF_T_DSSYSTEM", "T_PRF_T_DSPORT", "T_PRF_T_DSCONTROLLER", "T_PRF_T_DSHOST", 
                 "", "",
                 "T_PRF_T_DSPOOL", "T_PRF_T_DSDEV_ADAPTER", "T_PRF_T_DSRANK", "T_PRF_T_DSARRAY", 
                 "", "T_PRF_T_DSVOL",
                 "", "", "", "", "", "", "", "", "", "", ""
            },
            { /* SVC - 4 */
                 "", "T_PRF_T_SVC_SYSTEM", "T_PRF_T_SVC_PORT", "", "T_PRF_T_SVC_HOST",
                 "T_PRF_T_SVC_IOG", "", "T_PRF_T_SVC_MDISK_GROUP", "", "", "",
                 "T_PRF_T_SVC_MDISK", "T_PRF_T_SVC_VDISK", "", "", "T_PRF_T_SVC_NODE",
                 "", "", "", "", "T_PRF_T_SVC_LDISK", "", "", ""
            },
            { /* SMIS - 5 */
                 "", "T_PRF_T_BSP_STATS", "T_PRF_T_BSP_STATS", "T_PRF_T_BSP_STATS", "", "", "", "",
                 "", "", "", "", "T_PRF_T_BSP_STATS", "", "", "", "", "", "", "",
                 "", "", "", ""
            },
            { /* SWITCH - 6 */
                 "", "", "", "", "", "", "", "",
                 "", "", "", "", "", "T_PRF_T_SWITCH", "T_PRF_T_SWITCH_PORT", "", "", "",
                 "", "", "", "", "", ""
            },
            { /* XIV - 7 */
                 "", "T_PRF_T_XIV_SYSTEM", "T_PRF_T_XIV_PORT", "", "T_PRF_T_XIV_HOST",
                 "", "", "T_PRF_T_XIV_POOL", "", "", "", "",
                 "T_PRF_T_XIV_VOL", "", "", "T_PRF_T_XIV_MODULE", "", "", "",
                 "", "", "", "", ""
            },
            { "" }, /* Host Connection - 8 */
            { "" }  /* Host Group - 9 */
        }

    };

    /**
     * Sort-direction flags: ASCENDING is 1 and DESCEDNING is 0, so a default-initialised short
     * means descending.
     */
    static final short ASCENDING = 1;
    static final short DESCEDNING = 0;
    static final int PERF_FUNC_COL_START_INDEX = 8;

    /**
     * 75 * 60 * 1000 = 4,500,000 milliseconds, while MIN_INTVL_LEN below is in seconds, so one
     * limit must be converted before an interval is checked against both: the minimum of 60
     * seconds is 60,000 ms.
     */
    static final int  MAX_INTVL_LEN = 75 * SECS_PER_MIN * MSECS_PER_SEC;  /* Maximum interval length in msecs */
    /**
     * Declared short yet built from int constants; it compiles because 1 * SECS_PER_MIN is a
     * constant expression worth 60, which fits a short, so the compiler narrows it implicitly.
     */
    static final short MIN_INTVL_LEN = 1 * SECS_PER_MIN;                   /* Minimum interval length in secs */
}
