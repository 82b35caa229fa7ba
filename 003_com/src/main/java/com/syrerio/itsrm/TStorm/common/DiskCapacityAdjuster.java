/*
 * Turns arrays of RespFSspace records from a disk capacity report request into table cells. The
 * constructor reads the request's reportType, reportSubtype and reportSubtypeOrig and from them
 * chooses the column labels, renderer codes, hidden columns and one of six ColumnPopulator
 * strategies. Callers construct the adjuster, call adjust (or adjustInit and then adjustData), and
 * only then read cells through getCellData and the other accessors. adjustInit may put a summed
 * totals row in front through addTotal, and it allocates one MutableLong and one MutableInteger
 * per row. adjustData then scales the stored quantities by 512 and fills in per-computer details.
 * The data array, rows, totalRow, bHasTotalRow and gcomputer are the state these steps hand on to
 * the populators.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Builds on CustomReportDataAdjuster: the constructor sets the inherited frozenColumns and
 * hiddenColumns and runs the final labels through getCustomizedColNames, and the populators use
 * the inherited NA text for missing values.
 */
public class DiskCapacityAdjuster extends CustomReportDataAdjuster
{
    // Disk File System Columns (Summary)
    private static final String PATH = MessageLog
            .getMessageNoID("STG1219L"); //$NON-NLS-1$
    
    /**
     * DOMAIN, CLUSTER and GROUP replace the label of column 1 for subtypes 14, 82 and 146/13, and
     * CREATOR replaces column 0 for subtypes 13, 82 and 146.
     */
    private static final String DOMAIN  = MessageLog
            .getMessageNoID("STG1104L"); //$NON-NLS-1$

    private static final String CREATOR  = MessageLog
            .getMessageNoID("STG0021L"); //$NON-NLS-1$

    private static final String GROUP  = MessageLog
            .getMessageNoID("STG1103L"); //$NON-NLS-1$

    private static final String COMPUTER  = MessageLog
            .getMessageNoID("STG1102L"); //$NON-NLS-1$

    private static final String CLUSTER  = MessageLog
            .getMessageNoID("STG1136L"); //$NON-NLS-1$

    private static final String OSTYPE  = MessageLog
            .getMessageNoID("STG1108L"); //$NON-NLS-1$

    private static final String NETWORKADDR  = MessageLog
            .getMessageNoID("STG1281L"); //$NON-NLS-1$

    private static final String IPADDRESS  = MessageLog
            .getMessageNoID("STG1280L"); //$NON-NLS-1$

    private static final String TIMEZONE = MessageLog
            .getMessageNoID("STG1282L"); //$NON-NLS-1$
        
    /**
     * DEVICE, SUBSYSTEM and COMPUTER become the label of column 0 in the subtype 27 disk listings;
     * reportSubtypeOrig decides which one.
     */
    private static final String DEVICE   = MessageLog
            .getMessageNoID("STG6023L"); //$NON-NLS-1$
        
    private static final String SUBSYSTEM =  MessageLog
            .getMessageNoID("STG4201L"); //$NON-NLS-1$

    private static final String NAME = MessageLog
            .getMessageNoID("STG0023T");    //$NON-NLS-1$
        
    private static final String NUM_DISKS =  MessageLog
            .getMessageNoID("STG6057L"); //$NON-NLS-1$

    private static final String DISK_CAP = DiskConstants.COL_DISK_SPACE;
        
    private static final String DISK_FREESP =  DiskConstants.COL_AVAILABLE_DISK_SPACE;
        
    private static final String PHYS_DISK_CAP =  DiskConstants.COL_PHYSICAL_DISK_SPACE;
        
    private static final String LUNS =  MessageLog
            .getMessageNoID("STG6058L"); //$NON-NLS-1$
        
    private static final String LUN_CAP =  DiskConstants.COL_VOL_SPACE;
        
    private static final String BACKEND_CAP =  DiskConstants.COL_BACKEND_VOL_SPACE; 
        
    public static final String OVERHEAD =  DiskConstants.COL_UNAVAIL_DISK_SPACE;
        
    private static final String CACHE =  MessageLog
            .getMessageNoID("STG6056L"); //$NON-NLS-1$

    private static final String FIRMWARE =  MessageLog
            .getMessageNoID("STG1146L"); //$NON-NLS-1$


    // Disk Capacity Columns
    private static final String CAPACITY  = MessageLog
            .getMessageNoID("STG3334L"); //$NON-NLS-1$

    public static final String UNALLOCATED =  MessageLog
            .getMessageNoID("STG4131L"); //$NON-NLS-1$
        
    private static final String MANUF =  MessageLog
            .getMessageNoID("STG1105L"); //$NON-NLS-1$
        
    private static final String MODEL =  MessageLog
            .getMessageNoID("STG1106L"); //$NON-NLS-1$
        
    private static final String PRIDEF =  MessageLog
            .getMessageNoID("STG1174L"); //$NON-NLS-1$
        
    private static final String GROWNDEF =  MessageLog
            .getMessageNoID("STG1175L"); //$NON-NLS-1$
        
    private static final String SERIAL =  MessageLog
            .getMessageNoID("STG1107L"); //$NON-NLS-1$
        
    private static final String UNKNOWN =  MessageLog
            .getMessageNoID("STG1020L"); //$NON-NLS-1$
        
    private static final String NETWORK =  MessageLog
            .getMessageNoID("STG5048L"); //$NON-NLS-1$
        
    public static final String USED_SPACE =  MessageLog
            .getMessageNoID("STG2005L"); //$NON-NLS-1$
        
    public static final String FREE_SPACE =  MessageLog
            .getMessageNoID("STG2006L"); //$NON-NLS-1$
        
    public static final String RAW_CAPACITY =  MessageLog
            .getMessageNoID("STG5521L"); //$NON-NLS-1$
        
    public static final String UNKNOWN_LCAP =  MessageLog
            .getMessageNoID("STG5522L"); //$NON-NLS-1$
        
    public static final String NOT_APPLICABLE = MessageLog
            .getMessageNoID("STG0019T"); //$NON-NLS-1$

    private static final String IN_DISK_ARRAY =  MessageLog
            .getMessageNoID("SAG0200L"); //$NON-NLS-1$

    private static final String FABRIC =  MessageLog
            .getMessageNoID("STG1313L"); //$NON-NLS-1$

    private static final String MAPPED =  MessageLog
            .getMessageNoID("STG1314L"); //$NON-NLS-1$
    private static final String USEABLE =DiskConstants.COL_CONSUMABLE_VOL_SPACE;
    private static final String FCCAP =DiskConstants.COL_FC_TARGET_VOL_SPACE;
    private static final String ASSIGNED =DiskConstants.COL_IDENTIFIED_VOL_SPACE;
    private static final String UNASSIGNED =DiskConstants.COL_UNIDENTIFIED_VOL_SPACE;
    private static final String VS_CAP =DiskConstants.COL_FORMATTED_DISK_SPACE;
    private static final String VS_FREESP =DiskConstants.COL_FORMATTED_DISK_SPACE_WITH_NO_VOLUMES;
    private static final String VS_OVERHEAD =DiskConstants.COL_OVERALL_UNAVAILABLE_DISK_SPACE;
    private static final String DG_UFCAP =DiskConstants.COL_AVAIL_DG_ARRAY_SITE_SPACE;
    private static final String STORSUBASSIGNEDCAPACITY =DiskConstants.COL_ASSIGNED_VOL_SPACE;
    private static final String STORSUBUNASSIGNEDCAPACITY =DiskConstants.COL_UNASSIGNED_VOL_SPACE;
    private static final String STORSUBFORMATTEDDFRESPACE =DiskConstants.COL_UNASSIGN_AVAIL_FORMATTED_DISK_SPACE;
    private static final String ZOSLUNCAPACITY =DiskConstants.COL_ZOS_VOL_SPACE;
    private static final String OPENSYSLUNCAPACITY =DiskConstants.COL_OPEN_SYSTEM_VOL_SPACE;
    /**
     * Name given to the summed row that addTotal places at index 0; for subtype 27, adjustData
     * later moves this text into creator and empties the name.
     */
    static final String TOTAL_LABEL = MessageLog.getMessageNoID("STG4136L"); //$NON-NLS-1$
    static final String ADJUSTED_TOTAL_LABEL = MessageLog.getMessageNoID("STG7876L"); //$NON-NLS-1$

    /**
     * Legacy label variants, used in place of the standard labels when the constructor is asked
     * for legacy column names.
     */
    private static final String LEGACY_COL_FS_USED_SPACE        = GuiUtil.getString("LEGACY_RPT_COL_FS_USED_SPACE");
    private static final String LEGACY_COL_FS_FREE_SPACE        = GuiUtil.getString("LEGACY_RPT_COL_FS_FREE_SPACE");
    private static final String LEGACY_COL_UNALLOCATED_SPACE    = GuiUtil.getString("LEGACY_RPT_COL_UNALLOCATED_SPACE");
    private static final String LEGACY_COL_UNKNOWN_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_UNKNOWN_LUN_CAPACITY");

    private static final String LEGACY_COL_TOTAL_CAPACITY = MessageLog.getMessageNoID("STG9215L");
    private static final String LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY = MessageLog.getMessageNoID("STG9216L");
    private static final String LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY = MessageLog.getMessageNoID("STG9217L");
    private static final String LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE = MessageLog.getMessageNoID("STG9218L");
    private static final String LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE    = MessageLog.getMessageNoID("STG9219L");
    private static final String LEGACY_COL_TOTAL_UNALLOCATED_SPACE      = MessageLog.getMessageNoID("STG9220L");
    private static final String LEGACY_COL_OWNED_CAPACITY      = MessageLog.getMessageNoID("STG9221L");
    private static final String LEGACY_COL_OWNED_UNALLOCATED_SPACE      = MessageLog.getMessageNoID("STG9222L");
    
    /**
     * Standard multi-line labels that initMultiSpanCols splits into header pieces; in legacy mode
     * the LEGACY_ labels above are split instead.
     */
    private static final String TOTAL_CAPACITY = MessageLog.getMessageNoID("STG7012L");
    private static final String TOTAL_UNALLOCATED_SPACE = MessageLog.getMessageNoID("STG7013L");
    private static final String OWNED_CAPACITY = MessageLog.getMessageNoID("STG7014L");
        private static final String OWNED_UNALLOCATED_SPACE = MessageLog.getMessageNoID("STG7015L");
        /**
         * Capacity and unallocated labels placed in colNames1 (capacity only) and dskColNames;
         * initColNames swaps in the legacy text before initColNamesArrays copies these values into
         * those arrays.
         */
        private String strCapacity = CAPACITY;
        private String strUnallocated = UNALLOCATED;

        /**
         * Number of rows addTotal prepends. adjustInit and adjustData add a totals row only when
         * there are more records than this, so a single record never gets one.
         */
        static final int TOTAL_ROW_COUNT_DISK = 1;        // Summary row is always first.

        private static final String TOTAL_SCSI_CAPACITY = MessageLog.getMessageNoID("STG7038L");
        private static final String TOTAL_FC_CAPACITY = MessageLog.getMessageNoID("STG7039L");
        private static final String TOTAL_SCSI_UNALLOCATED_SPACE = MessageLog.getMessageNoID("STG7040L");
        private static final String TOTAL_FC_UNALLOCATED_SPACE = MessageLog.getMessageNoID("STG7041L");

        private static final String DETECTABLE = MessageLog.getMessageNoID("STG7748L");
        private static final String IS_VIRTUAL = MessageLog.getMessageNoID("STG9205L");
        private static final String IS_SOLID_STATE = MessageLog.getMessageNoID("STG9225L");
    	    	private static final String IS_ENCRYPTABLE = MessageLog.getMessageNoID("STG9223L");
    	    	private static final String IS_ENCRYPTED = MessageLog.getMessageNoID("STG9224L");
	
        /**
         * Static label pieces written by initMultiSpanCols on every constructor call, so all
         * instances share whichever label set the most recent constructor built; the first piece
         * of each label heads a column and the others come back from ByComputerPopulator's label
         * rows.
         */
        private static String TOTAL_TC ;
        private static String TOTAL_TF;
        private static String OWNED_OC;
        private static String OWNED_OF;
        private static String CAPACITY_TC;
        private static String CAPACITY_OC;
        private static String UNALLOCATED_TF;
        private static String UNALLOCATED_OF;
        private static String SPACE_TF;
        private static String SPACE_OF;
        private static String CPU;
        private static String ARCHITECTURE;

        /**
         * Pieces of the other-attached and FC-attached labels. The first piece heads the column in
         * compColNames and compColNames2, and the second and third are returned for display rows 0
         * and 1 by ByComputerPopulator.
         */
        private static String TOTAL_SCSI;
        private static String TOTAL_SCSI_U;
        private static String SCSI_CAPACITY;
        private static String SCSI_UNALLOCATED;
        private static String SCSI_SPACE;
        private static String TOTAL_FC;
        private static String TOTAL_FC_U;
        private static String FC_CAPACITY;
        private static String FC_UNALLOCATED;
        private static String FC_SPACE;
        private static String REAL_CONFIGURED_SPACE = DiskConstants.COL_REAL_CONFIGURED_SPACE;
        private static String REAL_FREE_SPACE = DiskConstants.COL_REAL_FREE_SPACE;
        private static final String TIER = MessageLog.getMessageNoID("SAG0216L");
        private static final String TIERS = MessageLog.getMessageNoID("SAG0217L");
        private static final String TIER_CAPACITIES = MessageLog.getMessageNoID("SAG0221L");
        private static final String TIER_FREE_CAPACITIES = MessageLog.getMessageNoID("SAG0223L");
        /**
         * Joins tier names or formatted tier capacities in the subsystem tier columns; for
         * example, tiers A then B give "A; B".
         */
        private static final String TierSeparator = "; ";

        /**
         * Labels of the active layout. The constructor points this at one of the arrays below and
         * finally replaces it with the result of getCustomizedColNames; getNumberColumns reports
         * its length.
         */
        public String [] colNames; // give public access

        // Standard Column Labels
        // Disk Report
        private String[] colNames1;
        private String[] compColNames1;
        private String[] dskColNames;
        /**
         * Disk listing without the in-disk-array column, so every column from manufacturer onward
         * sits one index lower than in dskColNames; the *_FOR_DRILL_DOWN constants follow this
         * layout. The constructor relabels column 0 as SUBSYSTEM or COMPUTER.
         */
        private String[] dskColNamesForDrillDown = new String[] { " ",
                " ",
                CAPACITY,
                UNALLOCATED,
                MANUF,
                MODEL,
                SERIAL,
                PRIDEF,
                GROWNDEF,
                FABRIC,
                MAPPED,
                DETECTABLE,
                IS_VIRTUAL,
                IS_SOLID_STATE,
                IS_ENCRYPTABLE,
                IS_ENCRYPTED,
                TIER};

        // Computer Disk Report
        private String[] compColNames2;
        private String[] compColNames;
        
        private String[] netColNames;
        private String[] subColNames;
        private String[] subGroupColNames;
        /**
         * Network-wide layout read by NetworkWidePopulator; legacyNetColNames keeps the same
         * positions with legacy labels, and initColNamesArrays picks one of the two.
         */
        private String[] standardNetColNames = new String[] {
                " ",                //  0
                " ",                //  1
                CAPACITY,           //  2
                USED_SPACE,         //  3
                FREE_SPACE,         //  4
                RAW_CAPACITY,       //  5
                OVERHEAD,           //  6
                UNALLOCATED,        //  7
                UNKNOWN_LCAP        //  8
        };

        private String[] legacyNetColNames = new String[] {
                " ",                //  0
                " ",                //  1
                DiskConstants.LEGACY_COL_CAPACITY,            //  2
                LEGACY_COL_FS_USED_SPACE,    //  3
                LEGACY_COL_FS_FREE_SPACE, //  4
                RAW_CAPACITY,       //  5
                DiskConstants.LEGACY_COL_OVERHEAD,         //  6
                LEGACY_COL_UNALLOCATED_SPACE,      //  7
                LEGACY_COL_UNKNOWN_LUN_CAPACITY  //  8
        };

    // Disk Subsystem Report
    {
        // Subsystem layout, built in an instance initializer so each adjuster owns its own array
        // before the constructor relabels it; its positions must match the S*_COL constants used
        // by BySubsystemPopulator and the renderer setup.
        subColNames = new String[] {
                " ",            //  0
                NAME,           //  1
                DISK_CAP,       //  2
                DISK_FREESP,    //  3
                NUM_DISKS,      //  4
                LUNS,           //  5
                LUN_CAP,        //  6
                USEABLE, //  7
                FCCAP, //  8
                ASSIGNED, //  9
                UNASSIGNED, // 10
                OVERHEAD,       // 11
                VS_CAP, // 12
                VS_FREESP,      // 13
                VS_OVERHEAD, // 14
                DG_UFCAP, // 15
                CACHE,          // 16
                MANUF,          // 17
                MODEL,          // 18
                SERIAL,         // 19
                FIRMWARE,       // 20
                STORSUBASSIGNEDCAPACITY, // 21
                STORSUBUNASSIGNEDCAPACITY, // 22
                STORSUBFORMATTEDDFRESPACE, // 23
                ZOSLUNCAPACITY, // 24
                OPENSYSLUNCAPACITY, // 25
                PHYS_DISK_CAP,  // 26
                BACKEND_CAP, // 27
                REAL_CONFIGURED_SPACE, // 28
                REAL_FREE_SPACE, //29
                TIERS, //30
                TIER_CAPACITIES, //31
                TIER_FREE_CAPACITIES //32
        };

    }

    {
        // Subsystem group layout. It drops the computed overhead, manufacturer, model, serial,
        // firmware, formatted free space and tier columns, so positions 0 to 13 match subColNames
        // and the STORSUBGRP_* constants apply from index 14.
        subGroupColNames = new String[] {
                " ",            //  0
                NAME,           //  1
                DISK_CAP,       //  2
                DISK_FREESP,    //  3
                NUM_DISKS,      //  4
                LUNS,           //  5
                LUN_CAP,        //  6
                USEABLE, //  7
                FCCAP, //  8
                ASSIGNED, //  9
                UNASSIGNED, // 10
                OVERHEAD,       // 11
                VS_CAP, // 12
                VS_FREESP,      // 13
                DG_UFCAP, // 14
                CACHE,          // 15
                STORSUBASSIGNEDCAPACITY, // 16
                STORSUBUNASSIGNEDCAPACITY, // 17
                ZOSLUNCAPACITY, // 18
                OPENSYSLUNCAPACITY, // 19
                PHYS_DISK_CAP,  // 20
                BACKEND_CAP, // 21
                REAL_CONFIGURED_SPACE, // 22
                REAL_FREE_SPACE //23
        };
    }


        // Indices into the Column Names

        // Null Labels
        public static final int QUAL_COL=0;

        // Computer Report
        private static final int NAME_COL=1;
        /**
         * Shared positions: QUAL_COL and COMPUTER_COL are 0 and NAME_COL is 1. CAPACITY_COL and
         * UNALLOCATED_COL are 2 and 3 in the computer, disk and drill-down layouts, and indices 4
         * to 14 below address compColNames.
         */
        private static final int CAPACITY_COL=2;
        private static final int UNALLOCATED_COL=3;
        private static final int OWNEDCAP_COL = 4;
        private static final int OWNEDFREESP_COL = 5;
        private static final int SCSI_DISK_CAP_COL = 6;
        private static final int SCSI_DISK_FREE_COL = 7;
        private static final int FC_DISK_CAP_COL = 8;
        private static final int FC_DISK_FREE_COL = 9;
        private static final int OSTYPE_COL = 10;
        private static final int NETWORKADDR_COL = 11;
        private static final int IPADDRESS_COL = 12;
        private static final int TIMEZONE_COL = 13;
        private static final int CPU_ARCH_COL = 14;

        /**
         * Positions in dskColNames. IN_ARRAY_COL and OWNEDCAP_COL are both 4 but belong to
         * different layouts, and each populator reads only its own set.
         */
        private static final int COMPUTER_COL=0;
        private static final int IN_ARRAY_COL=4;
        private static final int MFR_COL=5;
        private static final int MODEL_COL=6;
        private static final int SERIAL_NUM_COL=7;
        private static final int PRI_DEF_COL=8;
        private static final int GROWN_DEF_COL=9;
        private static final int FABRIC_COL=10;
        private static final int MAPPED_COL=11;
        private static final int DETECTABLE_COL=12;
        private static final int IS_VIRTUAL_COL=13;
        private static final int IS_SOLID_STATE_COL=14;
        private static final int IS_ENCRYPTABLE_COL=15;
	    private static final int IS_ENCRYPTED_COL=16;
        private static final int TIER_COL=17;
        /**
         * The same disk columns in dskColNamesForDrillDown, each one lower because that layout has
         * no in-disk-array column.
         */
        private static final int MFR_COL_FOR_DRILL_DOWN=4;
        private static final int MODEL_COL_FOR_DRILL_DOWN=5;
        private static final int SERIAL_NUM_COL_FOR_DRILL_DOWN=6;
        private static final int PRI_DEF_COL_FOR_DRILL_DOWN=7;
        private static final int GROWN_DEF_COL_FOR_DRILL_DOWN=8;
        private static final int FABRIC_COL_FOR_DRILL_DOWN=9;
        private static final int MAPPED_COL_FOR_DRILL_DOWN=10;
        private static final int DETECTABLE_COL_FOR_DRILL_DOWN=11;
        private static final int IS_VIRTUAL_COL_FOR_DRILL_DOWN=12;
        private static final int IS_SOLID_STATE_COL_FOR_DRILL_DOWN=13;
    	    	private static final int IS_ENCRYPTABLE_COL_FOR_DRILL_DOWN=14;
	    	private static final int IS_ENCRYPTED_COL_FOR_DRILL_DOWN=15;
        private static final int TIER_COL_FOR_DRILL_DOWN=16;
        // Network Report
        private static final int USED_SPACE_COL=3;
        private static final int FREE_SPACE_COL=4;
        private static final int RAW_CAPACITY_COL=5;
        private static final int OVERHEAD_COL=6;
        private static final int NET_UNALLOCATED_COL=7;
        private static final int UNKNOWN_COL=8;

        // Subsystem Report Columns
        public static final int SQUAL_COL=0;
        /**
         * Positions in subColNames. Positions 0 to 13 hold the same columns in subGroupColNames,
         * so BySubsystemGroupPopulator reuses these constants for them.
         */
        private static final int SNAME_COL=1;
        private static final int SCAPACITY_COL=2;
        private static final int SFREESP_COL=3;
        private static final int SDISKS_COL=4;
        private static final int SLUNS_COL=5;
        private static final int SLUNCAP_COL=6;
        private static final int SUSEABLE_COL=7;
        private static final int SFCTCAP_COL=8;
        private static final int SASSIGNED_COL=9;
        private static final int SUNASSIGNED_COL=10;
        private static final int SOVERHEAD_COL=11;
        private static final int SVSCAPACITY_COL=12;
        private static final int SVSFREESPACE_COL=13;
        private static final int SVOVERHEAD_COL=14;
        private static final int SUFDGCAP_COL=15;
        private static final int SCACHE_COL=16;
        private static final int SMANUF_COL=17;
        private static final int SMODEL_COL=18;
        private static final int SSERIAL_COL=19;
        private static final int SFIRM_COL=20;
        private static final int STORSUBASSIGNEDCAPACITY_COL=21;
        private static final int STORSUBUNASSIGNEDCAPACITY_COL=22;
        private static final int STORSUBFORMATTEDDFRESPACE_COL=23;
        private static final int ZOSLUNCAPACITY_COL=24;
        private static final int OPENSYSLUNCAPACITY_COL=25;
        private static final int PHYSICAL_DISK_CAPACITY_COL=26;
        private static final int SBACKENDCAP_COL=27;
        private static final int REAL_CONFIGURED_SPACE_COL = 28;
        private static final int REAL_FREE_SPACE_COL = 29;
        private static final int TIERS_COL = 30;
        private static final int TIER_CAPACITIES_COL = 31;
        private static final int TIER_FREE_CAPACITIES_COL = 32;
        // Subsystem Group Report Columns
        private static final int STORSUBGRP_SUFDGCAP_COL=14;
        private static final int SGRP_CACHE_COL=15;
        private static final int STORSUBGRP_STORSUBASSIGNEDCAPACITY_COL=16;
        private static final int STORSUBGRP_STORSUBUNASSIGNEDCAPACITY_COL=17;
        private static final int STORSUBGRP_ZOSLUNCAPACITY_COL=18;
        private static final int STORSUBGRP_OPENSYSLUNCAPACITY_COL=19;
        private static final int STORSUBGRP_PHYSICAL_DISK_CAPACITY_COL=20;
        private static final int STORSUBGRP_BACKEND_LUN_CAPACITY_COL = 21;
        private static final int STORSUBGRP_REAL_CONFIGURED_SPACE_COL = 22;
        private static final int STORSUBGRP_REAL_FREE_SPACE_COL = 23;

    /**
     * Request whose reportType, reportSubtype and reportSubtypeOrig select the layout and
     * populator, whether a totals row is added, the per-computer work in adjustData and the
     * valid-value lists.
     */
    private GuiReportReq          grr;
    /**
     * Records being shown. adjustInit casts the caller's array to this type, addTotal may replace
     * it with a longer copy that has the totals at index 0, and adjust may sort it, so later row
     * indexes refer to that final array.
     */
    private RespFSspace [] data;
    /**
     * One holder per row, reused by every numeric cell of that row: each getCellData call
     * overwrites value and returns the same object, so a caller must read one cell before asking
     * for another numeric column of the same row.
     */
    private MutableLong   []mLong;
    private MutableInteger [] mInt;
    /**
     * Per-row computer details for the computer-report branch, filled by adjustData; totals rows
     * get an empty GComputer, and rows whose lookup finds nothing may stay null.
     */
    private GComputer   [] gcomputer;

    /**
     * Created only for batch runs in adjustInit; adjustData resolves computers through it when the
     * report is not run on the server.
     */
    private ComputerList computerList;
    /**
     * Renderer code per column, zero for any column the constructor leaves unset. Byte-valued
     * columns returned as MutableLong get 7, and count columns returned as MutableInteger get 5.
     */
    private int []              rendererArray;
    /**
     * Record count, kept equal to data.length after addTotal adds its row.
     */
    private int                 rows;
    
    // count of rows where the all of the values are totals
    // totalRow indicates length of totals section 
    public int                  frozenRows;

    // the number of rows in the totals section which appear as labels
    public int                  frozenLabels;
    /**
     * Number of totals rows at the front of data: 0 until addTotal sets it to 1. Populators blank
     * several columns for rows below it, and adjustData skips per-record work for them.
     */
    public int                  totalRow;
    /**
     * Two header rows for subtypes 12, 13 and 82, matching the two label rows that
     * ByComputerPopulator returns before the data.
     */
    public static final int     FROZEN_LABEL_ROWS=2;
    public static final int     FROZEN_ROWS=2;
    public static final int     FROZEN_COLUMNS=2;
    /**
     * Set by adjustInit. In adjustData it chooses between ComputerList or server-supplied
     * computers (batch) and GuiMain lookups (interactive).
     */
    private boolean             batch;
    
    // flag to indicate whether this adjuster contains a total row
    private boolean             bHasTotalRow = false;

    /**
     * Strategy chosen in the constructor; getCellData delegates every cell to it.
     */
    private ColumnPopulator populator;

    /**
     * Maps a row and column to a cell value: a String, the row's reused MutableLong or
     * MutableInteger, or null for columns the layout does not fill.
     */
    private interface ColumnPopulator {
        Object getCellData(int row, int col);
    }
    
    /**
     * Cells for the subsystem layout (subColNames), used for subtype 77 and for reportType 72; row
     * 0 is the totals row when addTotal ran.
     */
    private class BySubsystemPopulator implements ColumnPopulator
    {
            public Object getCellData(int row, int column)
            {
                switch (column)
                {
                case SNAME_COL:
                    return data[row].getName();

                case SCAPACITY_COL:
                    mLong[row].value = data[row].capacity;
                    return mLong[row];

                case SFREESP_COL:
                    mLong[row].value = data[row].freeSpace;
                    return mLong[row];

                case SDISKS_COL:
                    mInt[row].value = data[row].disks;
                    return mInt[row];

                case SLUNS_COL:
                    mInt[row].value = data[row].luns;
                    return mInt[row];

                case SLUNCAP_COL:
                    mLong[row].value = data[row].lun_capacity;
                    return mLong[row];

                case SUSEABLE_COL:
                    mLong[row].value = data[row].fs_capacity;
                    return mLong[row];

                case SFCTCAP_COL:
                    mLong[row].value = data[row].fs_FCTargetCapacity;
                    return mLong[row];
 
                // The assigned column reports fsFreeSpace and the unassigned column the rest of
                // fs_capacity; for example, fs_capacity 800 with fsFreeSpace 300 shows 300
                // assigned and 500 unassigned.
                case SASSIGNED_COL:
                    mLong[row].value = data[row].fsFreeSpace;
                    return mLong[row];
                
                case SUNASSIGNED_COL:
                    mLong[row].value = data[row].fs_capacity - data[row].fsFreeSpace;
                    return mLong[row];

                case SOVERHEAD_COL:
                    mLong[row].value = data[row].overhead;
                    return mLong[row];
                    
                case SVSCAPACITY_COL:
                    mLong[row].value = data[row].vs_capacity;
                    return mLong[row];
                    
                case SVSFREESPACE_COL:
                    mLong[row].value = data[row].vs_freespace;
                    return mLong[row];
                    
                case SVOVERHEAD_COL:
                    // The totals row uses the total_overhead that addTotal summed. Other rows with
                    // one of four osType values compute capacity minus the positive parts of
                    // dg_freecap, lun_capacity and vs_freespace, for example 1000 - 200 - 500 -
                    // 100 = 200; every other row shows -1.
                    if (bHasTotalRow && row == 0)
                    {
                        mLong[row].value = data[row].total_overhead;
                    }
                    else if ((data[row].osType == 27 || data[row].osType == 37 || data[row].osType == 15 || data[row].osType == 12)  && data[row].dg_freecap >= 0 && data[row].capacity >= 0)
                        mLong[row].value = data[row].capacity - (data[row].dg_freecap>0 ? data[row].dg_freecap:0) - (data[row].lun_capacity>0 ? data[row].lun_capacity:0) - (data[row].vs_freespace>0 ? data[row].vs_freespace:0);
                    else
                        mLong[row].value = -1;
                    
                    return mLong[row];
                    
                case SUFDGCAP_COL:
                    mLong[row].value = data[row].dg_freecap;
                    return mLong[row];
                    
                case SCACHE_COL:
                    // Cache Storage is in MB
                    long bytes = (long)data[row].cache;
                    // Shifting left by 20 multiplies by 1048576, so a cache value of 4 becomes
                    // 4194304; the cast to long comes first so the shift is done in 64 bits.
                    bytes = bytes << 20;
                    mLong[row].value = bytes;
                    return mLong[row];

                // Null text shows as a single space and any casing of "unknown" as the localized
                // UNKNOWN label; model, serial number and firmware below follow the same rule.
                case SMANUF_COL:
                    if ( data[row].manufacturer == null)
                    {
                        return " ";
                    }
                    else if ( data[row].manufacturer.toLowerCase().equals("unknown") )
                    {
                        return UNKNOWN;
                    }
                    else
                    {
                        return data[row].manufacturer;
                    }

                case SMODEL_COL:
                    if ( data[row].model == null)
                    {
                        return " ";
                    }
                    else if ( data[row].model.toLowerCase().equals("unknown") )
                    {
                        return UNKNOWN;
                    }
                    else
                    {
                        return data[row].model;
                    }

                case SSERIAL_COL:
                    if ( data[row].serialNumber == null)
                    {
                        return " ";
                    }
                    else if ( data[row].serialNumber.toLowerCase().equals("unknown") )
                    {
                        return UNKNOWN;
                    }
                    else
                    {
                        return data[row].serialNumber;
                    }
                    
                case SFIRM_COL:
                    if (data[row].firmware == null)
                    {
                        return " ";
                    }
                    else if (data[row].firmware.toLowerCase().equals("unknown"))
                    {
                        return UNKNOWN;
                    }
                    else
                    {
                        return data[row].firmware;
                    }

                case STORSUBASSIGNEDCAPACITY_COL:
                    mLong[row].value = data[row].disk_assigned_capacity;
                    return mLong[row];
         
                case STORSUBUNASSIGNEDCAPACITY_COL:
                    mLong[row].value = data[row].disk_unassigned_capacity;
                    return mLong[row];
                    
                case STORSUBFORMATTEDDFRESPACE_COL:
                    mLong[row].value = data[row].disk_total_formatted_free_space;
                    return mLong[row];
                    
                case ZOSLUNCAPACITY_COL:
                    mLong[row].value = data[row].zos_lun_capacity;
                    return mLong[row];
         
                case OPENSYSLUNCAPACITY_COL:
                    mLong[row].value = data[row].open_sys_lun_capacity;
                    return mLong[row];
                    
                case PHYSICAL_DISK_CAPACITY_COL:
                    mLong[row].value = data[row].physical_disk_capacity;
                    return mLong[row];
                    
                case SBACKENDCAP_COL:
                    mLong[row].value = data[row].backend_capacity;
                    return mLong[row];

                case REAL_CONFIGURED_SPACE_COL:
                    mLong[row].value = data[row].real_configured_space;
                    return mLong[row];

                case REAL_FREE_SPACE_COL:
                    mLong[row].value = data[row].real_free_space;
                    return mLong[row];

                // Walks the tieringInfo linked list and adds the separator only when another
                // element follows, so tiers T1 and T2 give "T1; T2"; a record with no list shows
                // NA.
                case TIERS_COL:
                    TieringInfo ti = data[row].tieringInfo;
                    String tiers = (ti != null) ? "" : NA;
                    while (null != ti)
                    {
                        tiers += ti.tier;
                        ti = ti.tiNext;
                        if (null != ti)
                        {
                            tiers += TierSeparator;
                        }
                    }
                    return tiers;

                // Same walk, with each tierCapacity formatted through Util.formatPrefBytes and
                // trimmed; adjustData has already scaled these values by 512.
                case TIER_CAPACITIES_COL:
                    TieringInfo tiCap = data[row].tieringInfo;
                    String tierCaps = (tiCap != null) ? "" : NA;
                    while (null != tiCap)
                    {
                        tierCaps += Util.formatPrefBytes(tiCap.tierCapacity).trim();
                        tiCap = tiCap.tiNext;
                        if (null != tiCap)
                        {
                            tierCaps += TierSeparator;
                        }
                    }
                    return tierCaps;

                // Free capacities in list order, so the nth entry lines up with the nth name in
                // the tiers column.
                case TIER_FREE_CAPACITIES_COL:
                    TieringInfo tiFreeCap = data[row].tieringInfo;
                    String tierFreeCaps = (tiFreeCap != null) ? "" : NA;
                    while (null != tiFreeCap)
                    {
                        tierFreeCaps += Util.formatPrefBytes(tiFreeCap.tierFreeCapacity).trim();
                        tiFreeCap = tiFreeCap.tiNext;
                        if (null != tiFreeCap)
                        {
                            tierFreeCaps += TierSeparator;
                        }
                    }
                    return tierFreeCaps;

                // Column 0 and any index this layout does not define fall through to null.
                default:
                    return null;
                }
            }
        }


        /**
         * Cells for subtype 146 (subGroupColNames). Unlike the subsystem populator it returns
         * creator in column 0 and has no computed-overhead, text or tier columns; adjustInit never
         * adds a totals row for this subtype.
         */
        private class BySubsystemGroupPopulator implements ColumnPopulator
        {
            public Object getCellData(int row, int column)
            {
                switch (column)
                {
                case SQUAL_COL:
                    return data[row].creator;

                case SNAME_COL:
                    return data[row].getName();

                case SCAPACITY_COL:
                    mLong[row].value = data[row].capacity;
                    return mLong[row];

                case SFREESP_COL:
                    mLong[row].value = data[row].freeSpace;
                    return mLong[row];

                case SDISKS_COL:
                    mInt[row].value = data[row].disks;
                    return mInt[row];

                case SLUNS_COL:
                    mInt[row].value = data[row].luns;
                    return mInt[row];

                case SLUNCAP_COL:
                    mLong[row].value = data[row].lun_capacity;
                    return mLong[row];

                case SUSEABLE_COL:
                    mLong[row].value = data[row].fs_capacity;
                    return mLong[row];

                case SFCTCAP_COL:
                    mLong[row].value = data[row].fs_FCTargetCapacity;
                    return mLong[row];
 
                case SASSIGNED_COL:
                    mLong[row].value = data[row].fsFreeSpace;
                    return mLong[row];

                case SUNASSIGNED_COL:
                    mLong[row].value = data[row].fs_capacity - data[row].fsFreeSpace;
                    return mLong[row];

                case SOVERHEAD_COL:
                    mLong[row].value = data[row].overhead;
                    return mLong[row];

                case SVSCAPACITY_COL:
                    mLong[row].value = data[row].vs_capacity;
                    return mLong[row];

                case SVSFREESPACE_COL:
                    mLong[row].value = data[row].vs_freespace;
                    return mLong[row];

                case STORSUBGRP_SUFDGCAP_COL:
                    mLong[row].value = data[row].dg_freecap;
                    return mLong[row];

                // Same shift from the cache value to bytes as in the subsystem layout, here at the
                // group layout's index 15.
                case SGRP_CACHE_COL:
                    // Cache Storage is in MB
                    long bytes = (long) data[row].cache;
                    bytes = bytes << 20;
                    mLong[row].value = bytes;
                    return mLong[row];

                case STORSUBGRP_STORSUBASSIGNEDCAPACITY_COL:
                    mLong[row].value = data[row].disk_assigned_capacity;
                    return mLong[row];
    
                case STORSUBGRP_STORSUBUNASSIGNEDCAPACITY_COL:
                    mLong[row].value = data[row].disk_unassigned_capacity;
                    return mLong[row];
                    
                case STORSUBGRP_ZOSLUNCAPACITY_COL:
                    mLong[row].value = data[row].zos_lun_capacity;
                    return mLong[row];
        
                case STORSUBGRP_OPENSYSLUNCAPACITY_COL:
                    mLong[row].value = data[row].open_sys_lun_capacity;
                    return mLong[row];
                    
                case STORSUBGRP_PHYSICAL_DISK_CAPACITY_COL:
                    mLong[row].value = data[row].physical_disk_capacity;
                    return mLong[row];
                    
                case STORSUBGRP_BACKEND_LUN_CAPACITY_COL:
                    mLong[row].value = data[row].backend_capacity;
                    return mLong[row];

                case STORSUBGRP_REAL_CONFIGURED_SPACE_COL:
                    mLong[row].value = data[row].real_configured_space;
                    return mLong[row];

                case STORSUBGRP_REAL_FREE_SPACE_COL:
                    mLong[row].value = data[row].real_free_space;
                    return mLong[row];

                default:
                    return null;
                }
            }
        }

        /**
         * Cells for the subtype 27 disk listing (dskColNames) when reportSubtypeOrig is neither 77
         * nor 12; row 0 holds the totals when there were at least two records.
         */
        private class ByDiskPopulator implements ColumnPopulator
        {
            public Object getCellData(int row, int column)
            {
                RespFSspace record = data[row];

                switch (column)
                {
                case COMPUTER_COL:
                    return record.creator;
                // A non-total record with no name shows UNKNOWN. The totals row is exempt because
                // adjustData moves its label into creator and leaves the name empty, and that
                // empty name must stay blank.
                case NAME_COL:
                    String name = record.getName();
                    if (!record.isTotalRow && (name == null || name.length() == 0))
                        return UNKNOWN;
                    return name;
                case CAPACITY_COL:
                    mLong[row].value = record.capacity;
                    return mLong[row];

                case UNALLOCATED_COL:
                    mLong[row].value = record.freeSpace;
                    return mLong[row];

                // Blank for totals rows; for other rows any positive directoryCount shows YES.
                case IN_ARRAY_COL:
                    if (row < totalRow)
                        return "";
                    return record.directoryCount > 0 ? DiskAdjuster.YES : DiskAdjuster.NO;

                // Manufacturer and serial number are returned as stored, null included, while
                // model falls back to UNKNOWN when empty.
                case MFR_COL:
                    return record.manufacturer;

                case MODEL_COL:
                    if (row < totalRow)
                        return "";
                    if (Util.isEmpty(record.model))
                        return UNKNOWN;
                    return record.model;

                case SERIAL_NUM_COL:
                    return record.serialNumber;

                case PRI_DEF_COL:
                    mInt[row].value = record.primaryDefects;
                    return mInt[row];

                case GROWN_DEF_COL:
                    mInt[row].value = record.grownDefects;
                    return mInt[row];

                // The check row == 0 && totalRow >= 1 picks out the totals row, because addTotal
                // always puts it at index 0; the same test guards each yes/no column and the tier
                // column below.
                case FABRIC_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                             
                    return record.FC_Connected ? DiskAdjuster.YES : DiskAdjuster.NO;

                case MAPPED_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isMapped ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case DETECTABLE_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isDetectable ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_VIRTUAL_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isVirtualized ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_SOLID_STATE_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isSolidState ? DiskAdjuster.YES : DiskAdjuster.NO;
                case IS_ENCRYPTABLE_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isEncryptable ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_ENCRYPTED_COL:
                	// don't show totals
                	if (row == 0 && totalRow >= 1)
                		return "";
                	return record.isEncrypted ? DiskAdjuster.YES : DiskAdjuster.NO;

                // Only the first tier in the record's list appears here, unlike the joined list in
                // the subsystem layout.
                case TIER_COL:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return (record.tieringInfo != null) ? record.tieringInfo.tier : DiskAdjuster.NA;

                default:
                    return null;
                }
            }
        }
        
        /**
         * Same cells as ByDiskPopulator for the drill-down layout used when reportSubtypeOrig is
         * 77 or 12; because there is no in-disk-array column, each case uses the index one lower.
         */
        private class ByDiskForDrillDownPopulator implements ColumnPopulator
        {
            public Object getCellData(int row, int column)
            {
                RespFSspace record = data[row];

                switch (column)
                {
                case COMPUTER_COL:
                    return record.creator;
                case NAME_COL:
                    String name = record.getName();
                    if (!record.isTotalRow && (name == null || name.length() == 0))
                        return UNKNOWN;
                    return name;
                case CAPACITY_COL:
                    mLong[row].value = record.capacity;
                    return mLong[row];

                case UNALLOCATED_COL:
                    mLong[row].value = record.freeSpace;
                    return mLong[row];

                case MFR_COL_FOR_DRILL_DOWN:
                    return record.manufacturer;

                case MODEL_COL_FOR_DRILL_DOWN:
                    if (row < totalRow)
                        return "";
                    if (Util.isEmpty(record.model))
                        return UNKNOWN;
                    return record.model;

                case SERIAL_NUM_COL_FOR_DRILL_DOWN:
                    return record.serialNumber;

                case PRI_DEF_COL_FOR_DRILL_DOWN:
                    mInt[row].value = record.primaryDefects;
                    return mInt[row];

                case GROWN_DEF_COL_FOR_DRILL_DOWN:
                    mInt[row].value = record.grownDefects;
                    return mInt[row];

                case FABRIC_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.FC_Connected ? DiskAdjuster.YES : DiskAdjuster.NO;

                case MAPPED_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isMapped ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case DETECTABLE_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isDetectable ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_VIRTUAL_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isVirtualized ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_SOLID_STATE_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isSolidState ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_ENCRYPTABLE_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return record.isEncryptable ? DiskAdjuster.YES : DiskAdjuster.NO;
                    
                case IS_ENCRYPTED_COL_FOR_DRILL_DOWN:
		    // don't show totals
		    if (row == 0 && totalRow >= 1)
			return "";
		    return record.isEncrypted ? DiskAdjuster.YES : DiskAdjuster.NO;

                case TIER_COL_FOR_DRILL_DOWN:
                    // don't show totals
                    if (row == 0 && totalRow >= 1)
                        return "";
                    return (record.tieringInfo != null) ? record.tieringInfo.tier : DiskAdjuster.NA;

                default:
                    return null;
                }
            }
        }

        /**
         * Serves colNames1, compColNames and compColNames2, and every subtype for which the
         * constructor picked no other populator.
         */
        private class ByComputerPopulator implements ColumnPopulator
        {
            public Object getCellData(int row, int col)
            {
                // For every subtype but 14, display rows 0 and 1 are extra header rows, so display
                // row r reads data[r - 2]; subtype 14 indexes data directly.
                if(grr.reportSubtype != 14)
                {
                    // the first two rows hold the split column labels
                    row = row - 2;
                    // After the shift, -2 is the first label row and -1 the second. For example,
                    // column 3 reads TOTAL_TF in the header, then UNALLOCATED_TF, then SPACE_TF;
                    // column 2 reads TOTAL_TC, then CAPACITY_TC, then a blank.
                    if (row < 0)
                    {
                        if (row == -2)
                        {
                            String result = " ";
                            switch (col)
                            {
                                case SCSI_DISK_CAP_COL:
                                    result = SCSI_CAPACITY;
                                    break;
                                case SCSI_DISK_FREE_COL:
                                    result  = SCSI_UNALLOCATED;
                                    break;
                                case FC_DISK_CAP_COL:
                                    result  = FC_CAPACITY;
                                    break;
                                case FC_DISK_FREE_COL:
                                    result  = FC_UNALLOCATED;
                                    break;
                                case UNALLOCATED_COL:
                                    result  = UNALLOCATED_TF;
                                    break;
                                case OWNEDCAP_COL:
                                    result  = CAPACITY_OC;
                                    break;
                                case OWNEDFREESP_COL:
                                    result  = UNALLOCATED_OF;
                                    break;
                                case CAPACITY_COL:
                                    result  = CAPACITY_TC;
                                    break;
                                case CPU_ARCH_COL:
                                    result = ARCHITECTURE;
                                    break;
                            }
                            return result;
                        }
                        else
                        {
                            // Only the three-piece labels have a third part, so the second label
                            // row fills just the four unallocated-space columns and leaves the
                            // rest blank.
                            String result = " ";
                            switch (col)
                            {
                                case SCSI_DISK_FREE_COL:
                                    result  = SCSI_SPACE;
                                    break;
                                case FC_DISK_FREE_COL:
                                    result  = FC_SPACE;
                                    break;
                                case UNALLOCATED_COL:
                                    result  = SPACE_TF;
                                    break;
                                case OWNEDFREESP_COL:
                                    result  = SPACE_OF;
                                    break;

                            }
                        return result;
                        }
                    }
                }
                // Data cells; from here on, row indexes data and gcomputer directly.
                switch (col)
                {
                    case COMPUTER_COL:
                        return data[row].creator;

                    case NAME_COL:
                        return data[row].getName();

                    case OWNEDCAP_COL:
                        mLong[row].value = data[row].owned_capacity;
                        return mLong[row];
                        
                    case OWNEDFREESP_COL:
                        mLong[row].value = data[row].owned_freeSp;
                        return mLong[row];

                    case CAPACITY_COL:
                        mLong[row].value = data[row].capacity;
                        return mLong[row];

                    case UNALLOCATED_COL:
                        mLong[row].value = data[row].freeSpace;
                        return mLong[row];

                    case SCSI_DISK_CAP_COL:
                        mLong[row].value = data[row].SCSI_capacity;
                        return mLong[row];

                    case SCSI_DISK_FREE_COL:
                        mLong[row].value = data[row].SCSI_freespace;
                        return mLong[row];

                    case FC_DISK_CAP_COL:
                        mLong[row].value = data[row].FC_capacity;
                        return mLong[row];

                    case FC_DISK_FREE_COL:
                        mLong[row].value = data[row].FC_freespace;
                        return mLong[row];
                    // Totals rows stay blank. An OS type of 0 shows UNKNOWN; types accepted by
                    // Constants.isSoNasBox map two display types to resource strings and others to
                    // one fixed message; every other value indexes Constants.OSTYPES for a message
                    // ID.
                    case OSTYPE_COL:
                        // Do not compute on the subtotal lines - just return a null value
                        if (row  < totalRow)
                            return "";
                        else
                        if (gcomputer[row].gcOsType == 0)
                            return UNKNOWN;
                        else if (Constants.isSoNasBox(gcomputer[row].gcOsType))
                        {
                            if (gcomputer[row].gcDisplayOsType == 44)
                            {
                                return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
                            }
                            else if (gcomputer[row].gcDisplayOsType == 39)
                            {
                                return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
                            }
                            else
                            {
                                return MessageLog.getMessageNoID("GUI0129T");
                            }                              
                        }
                        else
                            return MessageLog.getMessageNoID(Constants.OSTYPES[gcomputer[row].gcOsType]);

                    // The network address is the computer's network name joined with its domain
                    // name by Util.getDotName.
                    case NETWORKADDR_COL:
                        return Util.getDotName(gcomputer[row].gcNetworkName,
                                gcomputer[row].gcDomainName);

                    case IPADDRESS_COL:
                        return gcomputer[row].gcIpAddress;

                    // A missing timezone ID shows NA instead of being formatted.
                    case TIMEZONE_COL:
                    	if(gcomputer[row].gcTimezoneID!=null){
                    		return Util.formatTimeZone(gcomputer[row].gcTimezoneID);
                    	}else {
                    		return NA;
                    		
                    	}
                    // The architecture text comes from ComputersAdjuster.getCPUArchString; totals
                    // rows stay blank.
                    case CPU_ARCH_COL:
                        // Do not compute on the subtotal lines - just return a null value
                        if (row  < totalRow)
                            return "";
                        else
                            return ComputersAdjuster.getCPUArchString(gcomputer[row].gcCPUArchitecture);

                    default:
                        return null;
                } 
            }
        }
        
        /**
         * Cells for subtype 15 (netColNames). Every row shows NETWORK in column 1, and the
         * constructor hides that column along with column 0.
         */
        private class NetworkWidePopulator implements ColumnPopulator
        {
            public Object getCellData(int row, int column)
            {
                RespFSspace record = data[row];

                switch (column)
                { 
                    case NAME_COL:
                        return NETWORK;

                    case CAPACITY_COL:
                        mLong[row].value = record.capacity;
                        return mLong[row];

                    case USED_SPACE_COL:
                        mLong[row].value = record.usedSpace;
                        return mLong[row];

                    case FREE_SPACE_COL:
                        mLong[row].value = record.fsFreeSpace;
                        return mLong[row];

                    // The raw capacity column is filled from fs_capacity and the free space column
                    // from fsFreeSpace, values that adjustData scales only for rows at or past
                    // totalRow.
                    case RAW_CAPACITY_COL:
                        mLong[row].value = record.fs_capacity;
                        return mLong[row];

                    case OVERHEAD_COL:
                        mLong[row].value = record.overhead;
                        return mLong[row];

                    case NET_UNALLOCATED_COL:
                        mLong[row].value = record.unallocated;
                        return mLong[row];

                    case UNKNOWN_COL:
                        mLong[row].value = record.unknown;
                        return mLong[row];

                    default:
                        return null;
                }
            }
        }

        /**
         * Picks the layout and populator from the request, fills rendererArray, decides the hidden
         * columns, and passes the labels through getCustomizedColNames last so that step receives
         * the final per-subtype labels.
         */
        public DiskCapacityAdjuster(GuiReportReq grr, boolean useLegacyColNames)
        {
            super(grr);
            this.grr = grr;
            populator = null;
            frozenColumns = 2;
            // Must run before the branches below, which read the label arrays it builds.
            initColNamesArrays(useLegacyColNames);

            // reportType 72 routes here whatever the subtype, so a subtype 78 request reaches the
            // three-column freeze only through that report type.
            if (grr.reportSubtype == 77 ||
                    grr.reportType == 72) // Request to Report on Subsystems
            {
                populator = new BySubsystemPopulator();
                colNames = subColNames;
                frozenRows = 0;
                frozenLabels = 0;

                if (grr.reportSubtype == 78) frozenColumns = 3;

                // Sized to the layout so every unset column defaults to renderer code 0; the three
                // tier text columns are also set to 0 explicitly.
                rendererArray = new int[colNames.length]; 
                rendererArray[SCAPACITY_COL]=7; 
                rendererArray[SFREESP_COL]=7; 
                rendererArray[SLUNCAP_COL]=7; 
                rendererArray[SUSEABLE_COL]=7; 
                rendererArray[SFCTCAP_COL]=7; 
                rendererArray[SBACKENDCAP_COL]=7; 
                rendererArray[SASSIGNED_COL]=7; 
                rendererArray[SUNASSIGNED_COL]=7; 
                rendererArray[SOVERHEAD_COL]=7; 
                rendererArray[SCACHE_COL]=7; 
                rendererArray[SVSCAPACITY_COL]=7; 
                rendererArray[SVSFREESPACE_COL]=7; 
                rendererArray[SVOVERHEAD_COL]=7; 
                rendererArray[SUFDGCAP_COL]=7;
                rendererArray[SDISKS_COL]=5;
                rendererArray[SLUNS_COL]=5;
                rendererArray[STORSUBASSIGNEDCAPACITY_COL]=7;
                rendererArray[STORSUBUNASSIGNEDCAPACITY_COL]=7;
                rendererArray[STORSUBFORMATTEDDFRESPACE_COL]=7;
                rendererArray[ZOSLUNCAPACITY_COL]=7;
                rendererArray[OPENSYSLUNCAPACITY_COL]=7;
                rendererArray[PHYSICAL_DISK_CAPACITY_COL]=7;
                rendererArray[REAL_CONFIGURED_SPACE_COL]=7;
                rendererArray[REAL_FREE_SPACE_COL]=7;
                rendererArray[TIERS_COL]=0;
                rendererArray[TIER_CAPACITIES_COL]=0;
                rendererArray[TIER_FREE_CAPACITIES_COL]=0;

                if (useLegacyColNames)
                    DiskConstants.updateLegacyColNames(colNames);
            }
            else
            if (grr.reportSubtype == 146)    // Request to Report on Subsytem Groups
            {
                // Group report: columns 0 and 1 of this instance's subGroupColNames are relabelled
                // CREATOR and GROUP before any legacy update.
                populator = new BySubsystemGroupPopulator();
                colNames = subGroupColNames;
                colNames[0] = CREATOR;
                colNames[1] = GROUP;

                if (useLegacyColNames)
                    DiskConstants.updateLegacyColNames(colNames);
                
                frozenRows = 0;
                frozenLabels = 0;

                if (grr.reportSubtype == 78) frozenColumns = 3;
              
                // Renderer slots set through subsystem indices land on group columns here: 14 is
                // the group's dg free column, 15 its cache and 16 its assigned capacity, all of
                // which take code 7 as well.
                rendererArray = new int[colNames.length]; 
                rendererArray[SCAPACITY_COL]=7; 
                rendererArray[SFREESP_COL]=7; 
                rendererArray[SLUNCAP_COL]=7; 
                rendererArray[SUSEABLE_COL]=7; 
                rendererArray[SFCTCAP_COL]=7; 
                rendererArray[STORSUBGRP_BACKEND_LUN_CAPACITY_COL]=7; 
                rendererArray[SASSIGNED_COL]=7; 
                rendererArray[SUNASSIGNED_COL]=7; 
                rendererArray[SOVERHEAD_COL]=7; 
                rendererArray[SCACHE_COL]=7; 
                rendererArray[SVSCAPACITY_COL]=7; 
                rendererArray[SVSFREESPACE_COL]=7; 
                rendererArray[SVOVERHEAD_COL]=7; 
                rendererArray[SUFDGCAP_COL]=7; 
                
                rendererArray[SDISKS_COL]=5;
                rendererArray[SLUNS_COL]=5;
                rendererArray[STORSUBGRP_STORSUBASSIGNEDCAPACITY_COL]=7;
                rendererArray[STORSUBGRP_STORSUBUNASSIGNEDCAPACITY_COL]=7;
                rendererArray[STORSUBGRP_ZOSLUNCAPACITY_COL]=7;
                rendererArray[STORSUBGRP_OPENSYSLUNCAPACITY_COL]=7;
                rendererArray[STORSUBGRP_PHYSICAL_DISK_CAPACITY_COL]=7;
                rendererArray[STORSUBGRP_REAL_CONFIGURED_SPACE_COL]=7;
                rendererArray[STORSUBGRP_REAL_FREE_SPACE_COL]=7;
            }
            else    // Request to Report on Computer
            {
                // Computer-style reports start from colNames1; subtypes 12, 82 and 13 freeze two
                // label rows and switch to compColNames1 before the switch below may replace it
                // again.
                colNames = colNames1;

                if(grr.reportSubtype == 12 ||
                        grr.reportSubtype == 82 ||
                        grr.reportSubtype == 13)
                {
                    frozenRows = FROZEN_ROWS;
                    frozenLabels = FROZEN_LABEL_ROWS;
                    colNames = compColNames1;
                }
                else
                {
                    frozenRows = 0;
                    frozenLabels = 0;
                }

                switch (grr.reportSubtype)
                {

                    // Full per-computer layout whose OS, address, timezone and CPU columns come
                    // from gcomputer.
                    case 12:
                        colNames = compColNames;
                        break;

                    case 13:
                        colNames = compColNames2;
                        colNames[0] = CREATOR;
                        colNames[1] = GROUP;
                        break;

                    // colNames is still colNames1 for this subtype, so column 1 of that array is
                    // relabelled DOMAIN; ByComputerPopulator skips the two-row shift for subtype
                    // 14.
                    case 14:
                        colNames[1] = DOMAIN;
                        break;

                    case 15:
                        populator = new NetworkWidePopulator();
                        colNames = netColNames;
                        break;

                    // Disk listings pick the drill-down layout when reportSubtypeOrig is 77 or 12
                    // and the plain disk layout otherwise; addValidValues and the renderer setup
                    // below make the same choice.
                    case 27:
                        if ((grr.reportSubtypeOrig == 77) || (grr.reportSubtypeOrig == 12))  // drill down report from disk capacity summary
                        {
                            populator = new ByDiskForDrillDownPopulator();
                            colNames = dskColNamesForDrillDown;
                            if ((grr.reportSubtypeOrig == 77))
                            {
                               // Changes this instance's drill-down array, so column 0 is labelled
                               // after the kind of object named by reportSubtypeOrig.
                               dskColNamesForDrillDown[0] = SUBSYSTEM;
                            }
                            else
                            {
                                dskColNamesForDrillDown[0] = COMPUTER;
                            }
                        }
                        else 
                        {
                            populator = new ByDiskPopulator();
                            colNames = dskColNames;
                            colNames[0] = DEVICE;
                        }
                        
                        // Column 1 is labelled PATH in either disk layout.
                        colNames[1] = PATH;

                        break;

                    case 82:
                        colNames = compColNames2;
                        colNames[0] = CREATOR;
                        colNames[1] = CLUSTER;
                        break;
                }

                // Every subtype not given a populator above, including 12, 13, 14 and 82, ends up
                // with ByComputerPopulator.
                if (populator == null)
                    populator = new ByComputerPopulator();

                // CAPACITY_COL is 2 in every computer-branch layout, so it always gets code 7.
                rendererArray = new int[colNames.length]; 
                rendererArray[CAPACITY_COL]=7; 

                // Index 3 in the network layout is USED_SPACE_COL, which the subtype 15 block sets
                // instead.
                if( grr.reportSubtype != 15 ) 
                {
                    rendererArray[UNALLOCATED_COL]=7; 
                }
                    
                if(grr.reportSubtype == 12 ||
                        grr.reportSubtype == 13 ||
                        grr.reportSubtype == 82 )
                {
                    rendererArray[OWNEDCAP_COL]=7; // by computer drill downs (only)
                    rendererArray[OWNEDFREESP_COL]=7; 
                    rendererArray[SCSI_DISK_CAP_COL]=7; 
                    rendererArray[SCSI_DISK_FREE_COL]=7; 
                    rendererArray[FC_DISK_CAP_COL]=7; 
                    rendererArray[FC_DISK_FREE_COL]=7; 
                }
                else
                if(grr.reportSubtype == 27 )
                {
                    // Defect counts are returned as MutableInteger, so they get code 5 at
                    // whichever index the chosen disk layout uses.
                    if ((grr.reportSubtypeOrig == 77) || (grr.reportSubtypeOrig == 12))  // drill down report from disk capacity summary
                    {
                        rendererArray[PRI_DEF_COL_FOR_DRILL_DOWN]=5;
                        rendererArray[GROWN_DEF_COL_FOR_DRILL_DOWN]=5;
                    }
                    else
                    {
                        rendererArray[PRI_DEF_COL]=5;
                        rendererArray[GROWN_DEF_COL]=5;
                    }
                }
                else
                if(grr.reportSubtype == 15) 
                { 
                    rendererArray[USED_SPACE_COL]=7; 
                    rendererArray[FREE_SPACE_COL]=7; 
                    rendererArray[RAW_CAPACITY_COL]=7; 
                    rendererArray[OVERHEAD_COL]=7; 
                    rendererArray[NET_UNALLOCATED_COL]=7; 
                    rendererArray[UNKNOWN_COL]=7; 
                }
            }
            
            // The by-disk, computer-by-disk and subsystem group reports hide no columns.
            if (grr.reportSubtype != 27 &&
                grr.reportSubtype != 13 &&
                grr.reportSubtype != 146) 
            {
                // Subtype 15 hides columns 0 and 1, and every other subtype reaching this block
                // hides only column 0; for 27, 13 and 146 hiddenColumns keeps whatever the
                // superclass holds.
                if(grr.reportSubtype == 15)
                {
                    hiddenColumns = new int[2];
                    hiddenColumns[1]=1;//Hide the NAME column
                }
                else
                {
                    hiddenColumns = new int[1];
                }
                hiddenColumns[0]=0; // hide the qualifier column
            }
            // Runs after all relabelling, so customization starts from the final labels.
            colNames = getCustomizedColNames(colNames);
        }
        
        /**
         * Uses the standard, non-legacy labels.
         */
        public DiskCapacityAdjuster(GuiReportReq grr)
        {
            this(grr, false);
        }

        /**
         * Initialize the column names based on the default, or legacy mode.
         */
        private void initColNamesArrays(boolean useLegacyColNames)
        {
            // Sets the split label pieces and strCapacity/strUnallocated first, because the arrays
            // below copy those values when they are created.
            initColNames(useLegacyColNames);

            colNames1 = new String[] {
                    " ",            // 0
                    " ",            // 1
                    strCapacity,       // 2
                    UNALLOCATED     // 3
            };
            
            compColNames1 = new String[] {
                    " ",
                    " ",            
                    CAPACITY_TC,
                    UNALLOCATED_TF
            };
            
            dskColNames = new String[] {
                    " ",            // 0
                    " ",            // 1
                    strCapacity,       // 2
                    strUnallocated,      // 3
                    IN_DISK_ARRAY,  // 4
                    MANUF,          // 5
                    MODEL,          // 6
                    SERIAL,         // 7
                    PRIDEF,         // 8
                    GROWNDEF,       // 9
                    FABRIC,         // 10
                    MAPPED,          //11
                    DETECTABLE,     //12
                    IS_VIRTUAL,     //13
                    IS_SOLID_STATE, //14
                    IS_ENCRYPTABLE, //15
		    IS_ENCRYPTED, //16
                    TIER
            };
            
            // Header tops for subtypes 13 and 82, without the per-computer detail columns;
            // ByComputerPopulator supplies the lower label pieces in its two label rows.
            compColNames2 = new String[] {
                    " ",
                    " ",
                    TOTAL_TC,
                    TOTAL_TF,
                    OWNED_OC,
                    OWNED_OF,
                    TOTAL_SCSI,
                    TOTAL_SCSI_U,
                    TOTAL_FC,
                    TOTAL_FC_U
            };
    
            // Header tops for subtype 12, adding OS type, network address, IP address, timezone
            // and CPU columns at indices 10 to 14.
            compColNames = new String[] {
                    " ",
                    COMPUTER,
                    TOTAL_TC,
                    TOTAL_TF,
                    OWNED_OC,
                    OWNED_OF,
                    TOTAL_SCSI,
                    TOTAL_SCSI_U,
                    TOTAL_FC,
                    TOTAL_FC_U,
                    OSTYPE,
                    NETWORKADDR,
                    IPADDRESS,
                    TIMEZONE,
                    CPU
            };

            // Both network arrays share positions, so choosing one changes only the labels.
            if (useLegacyColNames)
            {
                netColNames = legacyNetColNames;
            }
            else
            {
                netColNames = standardNetColNames;
            }

        }


        private void initColNames(boolean useLegacyColNames)
        {
            initMultiSpanCols(useLegacyColNames);

            if (useLegacyColNames)
            {
                strCapacity = DiskConstants.LEGACY_COL_CAPACITY;
                strUnallocated = LEGACY_COL_UNALLOCATED_SPACE;
            }

        }


        private void initMultiSpanCols(boolean useLegacyColNames)
        {
            // Splits each multi-line label with Util.breakIntoTwo or Util.breakIntoThree and
            // stores the pieces in static fields; the first piece heads the column and the rest
            // feed ByComputerPopulator's label rows.
            String [] twopieces = new String[2];
            String [] threepieces = new String[3];

            // default col list
            String strTotalCapacity = TOTAL_CAPACITY;
            String strOtherCapacity = TOTAL_SCSI_CAPACITY;
            String strFCCapacity = TOTAL_FC_CAPACITY;
            String strTotalOtherUnallocatedSpace = TOTAL_SCSI_UNALLOCATED_SPACE;
            String strTotalFCUnallocatedSpace = TOTAL_FC_UNALLOCATED_SPACE;
            String strTotalUnallocatedSpace = TOTAL_UNALLOCATED_SPACE;
            String strOwnedCapacity = OWNED_CAPACITY;
            String strOwnedUnallocatedSpace = OWNED_UNALLOCATED_SPACE;

            // Legacy mode swaps every source label before splitting, so the pieces stored below
            // come from the legacy text.
            if ( useLegacyColNames )
            {
                // use the legacy column labels
                strTotalCapacity = LEGACY_COL_TOTAL_CAPACITY;
                strOtherCapacity = LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY;
                strFCCapacity = LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY;
                strTotalOtherUnallocatedSpace = LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE;
                strTotalFCUnallocatedSpace = LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE;
                strTotalUnallocatedSpace = LEGACY_COL_TOTAL_UNALLOCATED_SPACE;
                strOwnedCapacity = LEGACY_COL_OWNED_CAPACITY;
                strOwnedUnallocatedSpace = LEGACY_COL_OWNED_UNALLOCATED_SPACE;
		                
            }

            // Total Capacity
            Util.breakIntoTwo(strTotalCapacity, twopieces);
            // twopieces and threepieces are reused for every split, so each piece is copied into
            // its field before the next split overwrites the array.
            TOTAL_TC = twopieces[0];
            CAPACITY_TC = twopieces[1];


            // Other Capacity
            Util.breakIntoTwo(strOtherCapacity, twopieces);
            TOTAL_SCSI = twopieces[0];
            SCSI_CAPACITY = twopieces[1];

            // FC Capacity
            Util.breakIntoTwo(strFCCapacity, twopieces);
            TOTAL_FC = twopieces[0];
            FC_CAPACITY = twopieces[1];


            // Unallocated other capacity.
            Util.breakIntoThree(strTotalOtherUnallocatedSpace, threepieces);
            TOTAL_SCSI_U = threepieces[0];
            SCSI_UNALLOCATED = threepieces[1];
            SCSI_SPACE = threepieces[2];


            // Unallocated FC capacity.
            Util.breakIntoThree(strTotalFCUnallocatedSpace, threepieces);
            TOTAL_FC_U = threepieces[0];
            FC_UNALLOCATED = threepieces[1];
            FC_SPACE = threepieces[2];

            // Total Unallocated Space
            Util.breakIntoThree(strTotalUnallocatedSpace, threepieces);
            TOTAL_TF = threepieces[0];
            UNALLOCATED_TF = threepieces[1];
            SPACE_TF = threepieces[2];

            // Owned Capacity
            Util.breakIntoTwo(strOwnedCapacity, twopieces);
            OWNED_OC = twopieces[0];
            CAPACITY_OC = twopieces[1];

            // Owned Unallocated Space
            Util.breakIntoThree(strOwnedUnallocatedSpace, threepieces);
            OWNED_OF = threepieces[0];
            UNALLOCATED_OF = threepieces[1];
            SPACE_OF = threepieces[2];
            
            // The CPU architecture label is split in two: CPU heads CPU_ARCH_COL and ARCHITECTURE
            // fills that column in the first label row.
            Util.breakIntoTwo(MessageLog
                    .getMessageNoID("STG1038L"), //$NON-NLS-1$
                    twopieces);
            CPU = twopieces[0];
            ARCHITECTURE = twopieces[1];
        }

        /**
         * Shortcut with no server-supplied computer list; batch runs then look computers up in
         * ComputerList.
         */
        public void adjust(Object[] dataArray, boolean batch)
        {
             adjust(dataArray, batch, null, false);
        }
        /**
         * Runs adjustInit, then adjustData, then sorts. Subtype 146 is sorted by name in reverse
         * order across all rows, and subtype 77 the same way but only below row 0, which holds the
         * totals when there is more than one record.
         */
        public void adjust(Object[] dataArray, boolean batch, GComputer[]gComputer, boolean isReportOnServer)
        {
             adjustInit (dataArray, batch);
             adjustData (gComputer, isReportOnServer);
             
             
            if (grr.reportSubtype == 146)
            {
                Arrays.sort(this.data, new SubSysSorter()); // Sort by Name in reverse order
            }
            else
            if (grr.reportSubtype == 77 && data.length > 0) 
            {
                // keep the total row first
                RespFSspace[] subdata = new RespFSspace[data.length-1]; 
                // Copies rows 1 onward out, sorts them and copies them back so the totals row
                // stays at index 0; with a single record the copy is empty and nothing moves.
                System.arraycopy(data, 1, subdata, 0, subdata.length);
                Arrays.sort(subdata, new SubSysSorter());
                System.arraycopy(subdata, 0, data, 1, subdata.length);
            }
            
            

        }
        
        /**
         * Stores the data, may prepend the totals row and allocates the per-row holders; it must
         * precede adjustData, which reads data, rows, totalRow and gcomputer.
         */
        public void adjustInit(Object[] dataArray, boolean batch)
        {
            this.batch = batch; 
          
            data = (RespFSspace []) dataArray;
            rows = data.length;

            if (grr.reportSubtype == 77 ||
                grr.reportSubtype == 146 ||
                grr.reportType == 72) 
            {
                // Subsystem totals are added only when there are at least two records, and never
                // for group reports.
                if (grr.reportSubtype != 146 && rows > TOTAL_ROW_COUNT_DISK)
                    addTotal();
                // Counted after addTotal so the holder arrays also cover the totals row.
                int cnt=data.length;
                    
                mLong = new MutableLong[cnt];
                mInt = new MutableInteger[cnt];
                
                for (int i=0; i<cnt; i++)
                {
                    mLong[i] = new MutableLong();
                    mInt[i] = new MutableInteger();
                }
            }
            else // by computer report, by Disk report, NetworkWide Report
            {
                // Among computer-branch subtypes only the disk listing (27) gets a totals row, and
                // again only with at least two records.
                if(grr.reportSubtype == 27 && rows > TOTAL_ROW_COUNT_DISK)
                    addTotal();
                int cnt=data.length;
                mLong = new MutableLong[cnt];
                mInt = new MutableInteger[cnt];
                
                gcomputer = new GComputer[cnt]; // computer info if logged in
                
                // Batch runs resolve computers through a ComputerList created here, which
                // adjustData reads when the report is not run on the server.
                if (batch) 
                {
                    computerList = new ComputerList();
                }
                
                for (int i=0; i < cnt; i++)
                {
                    mLong[i] = new MutableLong();
                    mInt[i] = new MutableInteger();
                }
            }
      
            // Adjust any capacity values which are negative, except -1 (NA).
            // this is for thin provisioned volumes, virtual disk space
            for( int i=0; i < rows; ++i )
            {
                // rows already includes any totals row, so its capacity is checked too; for
                // example, -2048 becomes 2048 while -1 is left alone. Records that addTotal
                // skipped as duplicates get flipped here.
                long capacity = data[i].capacity;
          
                if( capacity < 0 && capacity != -1 )
                {
                    data[i].capacity = -capacity;
                }
            }
        }
        
        public void adjustData()
        {
            adjustData(null, false);
        }
        
        /**
         * Scales the stored values by 512 after addTotal has summed them, so totals and records
         * end up on the same scale; for example, a capacity of 8 becomes 4096.
         */
        public void adjustData(GComputer[]gComputer, boolean isReportOnServer)
        {
              int cnt;

              if (grr.reportSubtype == 77||
                  grr.reportSubtype == 146 ||
                  grr.reportType == 72) 
              {
                  cnt=data.length;
                  for (int i=0; i<cnt; i++) 
                  {
                      RespFSspace info = data[i];
                      // Subsystem rows get a blank creator; group rows keep theirs, which column 0
                      // of the group layout shows.
                      if (grr.reportSubtype != 146)
                          info.creator = " ";
                      
                      info.capacity *= 512;
                      info.freeSpace *= 512;
                      info.lun_capacity *= 512;
                      info.backend_capacity *= 512;
                      info.fsFreeSpace *= 512;
                      info.fs_capacity *= 512;
                      info.fs_FCTargetCapacity *= 512;
                      info.vs_capacity *= 512;
                      info.vs_freespace *= 512;
                      info.dg_freecap *= 512;
                      info.overhead *= 512;
                      info.total_overhead *= 512;
                      info.disk_assigned_capacity *= 512;
                      info.disk_unassigned_capacity *= 512;
                      info.disk_total_formatted_free_space *= 512;
                      info.zos_lun_capacity *= 512;
                      info.open_sys_lun_capacity *= 512;
                      info.physical_disk_capacity *= 512;
                      info.real_configured_space *=512;
                      info.real_free_space *=512;
                      // Tier capacities are scaled as well, including the list addTotal built for
                      // the totals row, since this loop covers every row.
                      TieringInfo ti = info.tieringInfo;
                      for (ti=info.tieringInfo; null != ti; ti=ti.tiNext)
                      {
                          ti.tierCapacity *= 512;
                          ti.tierFreeCapacity *= 512;
                      }
                  }
              }
              else // by computer report
              {
                  // The eight capacity fields are scaled for every row, totals included; the
                  // remaining work below applies only to records.
                  cnt=data.length;
                  for (int i=0; i<cnt; i++) 
                  {
                      RespFSspace info = data[i];
                      
                      info.capacity *= 512;
                      info.freeSpace *= 512;
                      info.owned_capacity *= 512;
                      info.owned_freeSp *= 512;
                      info.FC_capacity *= 512;
                      info.FC_freespace *= 512;
                      info.SCSI_capacity *= 512;
                      info.SCSI_freespace *= 512;

                      // Per-record work only: totals rows skip the network-wide scaling and the
                      // computer lookup.
                      if (i >= totalRow )
                      {
                          if(grr.reportSubtype == 15) 
                          { 
                              info.usedSpace *= 512;
                              info.fsFreeSpace *= 512;
                              info.fs_capacity *= 512;
                              info.overhead *= 512;
                              info.unallocated *= 512;
                              info.unknown *= 512;
                          }
                          
                        if(batch)
                        {
                            if(isReportOnServer)
                            {
                                // When addTotal ran for subtype 27, the server list is one entry
                                // shorter than data, so record i reads gComputer[i-1]; the totals
                                // slot gets null.
                                if (grr.reportSubtype == 27 && rows > TOTAL_ROW_COUNT_DISK )
                                {
                                    if( i == 0 )    // this is the overall total row - do not show a Creator.
                                        gcomputer[i] = null;
                                    else
                                        gcomputer[i] = gComputer[i-1];  //Subtract one row because the gComputer list doesn't have the total row, grids do.
                                }
                                else
                                    gcomputer[i] = gComputer[i];


                            }
                            else
                                gcomputer[i] = computerList.getComputer(info.id);
                            // If no computer is found, the name and creator stay as they are.
                            if (gcomputer[i] != null)
                            {
                                // Subtype 12 shows the computer's gcTSName as the row name, 27
                                // shows it as the creator, and 14 blanks the creator.
                                switch (grr.reportSubtype)
                                {

                                    case 12:
                                        info.setName(gcomputer[i].gcTSName);
                                        break;

                                    case 27:
                                        info.creator = gcomputer[i].gcTSName;
                                        break;

                                    case 14:
                                        info.creator = " ";
                                        break;
                                }
                            }
                        }
                        else
                        {
                            // Outside batch mode the same three subtypes look the computer up
                            // through GuiMain; for other subtypes gcomputer[i] stays null.
                            switch (grr.reportSubtype)
                            {
                                case 12:
                                    gcomputer[i] = GuiMain.getComputer(info.id);
                                    info.setName(gcomputer[i].gcTSName);
                                    break;

                                case 27:
                                    info.creator = GuiMain.getComputer(info.id).gcTSName;
                                    break;

                                case 14:
                                    info.creator = " ";
                                    break;
                            }
                        }
                      }
                      else
                      {
                          // Totals row: the label moves from name to creator and the name is
                          // emptied, which ByDiskPopulator's name check allows for.
                          switch (grr.reportSubtype)
                          {
                              case 27:
                              case 13:
                              case 82:
                                  info.creator = info.getName();
                                  info.setName("");
                                  break;                        
                          }
                          // Gives totals rows an empty GComputer so columns that read
                          // gcomputer[row] have an object to read.
                          gcomputer[i]= new GComputer();
                      }
                  }
              }

        }
        
        /**
         * Limits the yes/no disk columns to the values 0 and 1, and subtype 12's OS and CPU
         * columns to the lists in ColumnDescriptor. The indices must match the layout the
         * constructor chose for the same reportSubtypeOrig.
         */
        protected void addValidValues(ColumnDescriptor[] colArray)
        {
            if (grr.reportSubtype == 27)
            {
                if ((grr.reportSubtypeOrig == 77) || (grr.reportSubtypeOrig == 12))  // drill down report from disk capacity summary
                {
                    ColumnDescriptor col = colArray[FABRIC_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};

                    col = colArray[MAPPED_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};

                    col = colArray[DETECTABLE_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};

                    col = colArray[IS_VIRTUAL_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_SOLID_STATE_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_ENCRYPTABLE_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_ENCRYPTED_COL_FOR_DRILL_DOWN];
                    col.cdValidValue = new int[] {0, 1};
                }
                else
                {
                    // The plain disk layout also has the in-disk-array column, so it is limited to
                    // 0 and 1 as well.
                    ColumnDescriptor col = colArray[IN_ARRAY_COL];
                    col.cdValidValue = new int[] {0, 1};

                    col = colArray[FABRIC_COL];
                    col.cdValidValue = new int[] {0, 1};
    
                    col = colArray[MAPPED_COL];
                    col.cdValidValue = new int[] {0, 1};
    
                    col = colArray[DETECTABLE_COL];
                    col.cdValidValue = new int[] {0, 1};

                    col = colArray[IS_VIRTUAL_COL];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_SOLID_STATE_COL];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_ENCRYPTABLE_COL];
                    col.cdValidValue = new int[] {0, 1};
                    
                    col = colArray[IS_ENCRYPTED_COL];
                    col.cdValidValue = new int[] {0, 1};
                }
                
            }
            else
            if (grr.reportSubtype == 12)
            {
                ColumnDescriptor col = colArray[OSTYPE_COL];
                col.cdValidValue = ColumnDescriptor.OS_TYPES;
                
                col = colArray[CPU_ARCH_COL];
                col.cdValidValue = ColumnDescriptor.CPU_ARCHITECTURES;
            }

        }
        
        /**
         * Returns data after any totals row and sorting, not the array passed to adjust.
         */
        public Object getArray()
        {
            return data;
        }
        
        /**
         * Includes the totals row. For ByComputerPopulator layouts with label rows, data row r
         * appears at display row r + 2.
         */
        public int getNumberRows()
        {
            return data.length;
        }
        
        public int getNumberColumns()
        {
            return colNames.length;
        }
    
        /**
         * Depends only on the subtype, not on frozenRows, which addTotal may raise.
         */
        public int getNumberFrozenRows()
        {
            if(grr.reportSubtype == 12 ||
                    grr.reportSubtype == 82 ||
                    grr.reportSubtype == 13)
            {
                return FROZEN_ROWS;
            }
            return 0;
        }
        public int[] getRenderers()
        {
            return rendererArray;
        }
        public int [] getHiddenColumns()
        {
            return hiddenColumns;
        }
        
        /**
         * True once addTotal has run for this adjuster.
         */
        public boolean hasTotalsRow()
        {
            return this.bHasTotalRow;
        }
        
        /**
         * Registers every row, totals included, with HistChartProcessor under its creator, name
         * and id, where subtype 27 uses fs_id; it always returns null.
         */
        public int [] initHistoryLegend()
        {
            HistChartProcessor.initLegend(grr);
    
            for (int i=0; i < data.length; i++)
            {
                RespFSspace dataRow = data[i];
                int objectID = dataRow.id;
    
                if(grr.reportSubtype == 27)
                    objectID = dataRow.fs_id;
    
                HistChartProcessor.addLegend(grr, dataRow.creator, dataRow.getName(), objectID);
            }
    
            return null;
        }
    
        
        /**
         * getSelectedIDs - return list of selected IDs
         * 
         * @return int[] - return array of selected IDs
         */
        public int [] getSelectedIDs()
        {
            // Entry i holds data[i]'s id, or fs_id for subtype 27, so when a totals row exists it
            // supplies the entry at index 0.
            int[] IDarray = new int[data.length];
            for (int i = 0; i < data.length; i++)
            {
                RespFSspace dataRow = data[i];
                int objectID = dataRow.id;

                if (grr.reportSubtype == 27)
                    objectID = dataRow.fs_id;

                IDarray[i] = objectID;
            }
            return IDarray;
        }
        
        /**
         * Valid only after adjust has filled data and the holder arrays.
         */
        public Object getCellData(int row, int col)
        {
            return populator.getCellData(row, col);
        }

        ///////////////////////////////////////////////////////////////////////////////

        private class Sorter implements Comparator
        {
            /**
             * Orders records by capacity, largest first; equal capacities compare as 0.
             */
            public int compare(Object o1, Object o2)
            {
                RespFSspace r1 = (RespFSspace) o1;
                RespFSspace r2 = (RespFSspace) o2;
    
                if (r1.capacity == r2.capacity)
                {
                    return 0;
                }
                else if (r1.capacity > r2.capacity)
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
        }

        private class SubSysSorter implements Comparator
        {
                public int compare(Object o1, Object o2)
                {
                    RespFSspace r1 = (RespFSspace) o1;
                    RespFSspace r2 = (RespFSspace) o2;

                    // Negating compareTo puts names in descending order, for example "b" before
                    // "a".
                    return -(r1.getName().compareTo(r2.getName()));
                }
        }

        /**
         * Adjust the data to account for the Summary row.
         * Computes the total amount of availible space
         */
        private void addTotal()
        {
            // Marks the adjuster, then builds a copy one row longer with a new record at index 0
            // whose fields are sums of the positive values of the counted records.
            bHasTotalRow = true;
            // fs_id values seen so far: a record whose positive fs_id is already present is copied
            // but not summed, and records with fs_id 0 or less are always summed.
            HashMap idMap = new HashMap();
            int totalRows = TOTAL_ROW_COUNT_DISK;
            
            // totalRows is TOTAL_ROW_COUNT_DISK on both paths, so the totalRows test in the
            // summing condition below always passes and only countRow decides.
            if (grr.reportSubtype == 27)
            {
                totalRows = TOTAL_ROW_COUNT_DISK;
            }
            RespFSspace [] plusArray = new RespFSspace[rows+totalRows]; // plus summary row

            plusArray[0] = new RespFSspace();
            plusArray[0].creator = " ";
            plusArray[0].setName(TOTAL_LABEL);
            plusArray[0].isTotalRow = true;

            // Maps each tier name to a two-element sum of capacity and free capacity.
            Hashtable <String, Long[]> tierCapacities = new Hashtable<String,Long[]>();
            // Set when any counted record has no tier list; the totals row then gets no list and
            // its tier columns show NA.
            boolean tierNADetected = false;

            for (int ix=0;ix<rows; ix++)
            {   
                boolean isVirtual = false;
                boolean countRow = true;
                // count each file system id only once
                if(data[ix].fs_id > 0){
                    MutableInteger id= new MutableInteger(data[ix].fs_id);

                             MutableInteger oldid = (MutableInteger)idMap.get(id);

                             if(oldid != null){
                              countRow = false;


                    }
                    else{
                        idMap.put(id,id);

                    }
                }
                
                if(totalRows == TOTAL_ROW_COUNT_DISK && countRow )
                {
                    // thin provisioned virtual volumes are reported with a negative capacity
                    if( data[ix].capacity < 0 && data[ix].capacity != -1)
                    {
                        // A negative capacity other than -1 is flipped here and the record left
                        // out of the capacity sum, though its other positive fields are still
                        // added; for example, capacities 100, -50 and 30 total 130. SVC/Storwize
                        // and SONAS cluster records carrying one specific flags value each are
                        // also left out.
                        isVirtual = true;
                        data[ix].capacity  = -data[ix].capacity;
                    }

                    // do not add flagged storwize/svc capacities and sonas cluster capacities
                    if (data[ix].capacity > 0 && isVirtual==false &&
                      (!Constants.isSVCorStorwize(data[ix].osType) || data[ix].flags != 0xFFFFFFFE) && 
                      (!Constants.isSonasCluster(data[ix].osType) || data[ix].flags != 0xFFFFFFFD)) 
                        plusArray[0].capacity += data[ix].capacity;
                    // Free space leaves out only the flagged SONAS cluster case, not the flagged
                    // SVC/Storwize one.
                    if (data[ix].freeSpace > 0 && 
                      (!Constants.isSonasCluster(data[ix].osType) || data[ix].flags != 0xFFFFFFFD))
                        plusArray[0].freeSpace += data[ix].freeSpace;

                    // Each remaining field adds only positive values, so -1 markers and zeros
                    // never lower a sum.
                    if (data[ix].owned_capacity > 0) plusArray[0].owned_capacity += data[ix].owned_capacity;
                    if (data[ix].owned_freeSp > 0) plusArray[0].owned_freeSp += data[ix].owned_freeSp;
                    
                    
                    if (data[ix].primaryDefects > 0) plusArray[0].primaryDefects += data[ix].primaryDefects;
                    if (data[ix].grownDefects > 0) plusArray[0].grownDefects += data[ix].grownDefects;
                    if (data[ix].lun_capacity > 0) plusArray[0].lun_capacity += data[ix].lun_capacity;
                    if (data[ix].backend_capacity > 0) plusArray[0].backend_capacity += data[ix].backend_capacity;
                    if (data[ix].overhead > 0) plusArray[0].overhead += data[ix].overhead;
                    
                    // Same per-record overhead formula as the subsystem overhead column, limited
                    // to the same four osType values; only positive results are added.
                    if (data[ix].capacity > 0 && data[ix].dg_freecap >= 0 && (data[ix].osType == 15 || data[ix].osType == 37 || data[ix].osType == 27 || data[ix].osType == 12))
                    {
                        long total_overhead = data[ix].capacity - (data[ix].dg_freecap>0 ? data[ix].dg_freecap:0) - (data[ix].lun_capacity>0 ? data[ix].lun_capacity:0) - (data[ix].vs_freespace>0 ? data[ix].vs_freespace:0);
                        if (total_overhead > 0)
                            plusArray[0].total_overhead += total_overhead;
                    } 
                    if (data[ix].cache > 0) plusArray[0].cache += data[ix].cache;

                    if (data[ix].disks > 0)  plusArray[0].disks += data[ix].disks;
                    if (data[ix].luns > 0) plusArray[0].luns += data[ix].luns;
                    
                    if (data[ix].vs_capacity > 0) plusArray[0].vs_capacity += data[ix].vs_capacity;
                    if (data[ix].vs_freespace > 0) plusArray[0].vs_freespace += data[ix].vs_freespace;
                    if (data[ix].dg_freecap > 0) plusArray[0].dg_freecap += data[ix].dg_freecap;
                    
                    if (data[ix].fs_capacity > 0) plusArray[0].fs_capacity += data[ix].fs_capacity;
                    if (data[ix].fsFreeSpace > 0) plusArray[0].fsFreeSpace += data[ix].fsFreeSpace;
                    if (data[ix].fs_FCTargetCapacity > 0) plusArray[0].fs_FCTargetCapacity += data[ix].fs_FCTargetCapacity;

                    if (data[ix].disk_assigned_capacity > 0) plusArray[0].disk_assigned_capacity +=
                            data[ix].disk_assigned_capacity;
                    if (data[ix].disk_unassigned_capacity > 0) plusArray[0].disk_unassigned_capacity += data[ix].disk_unassigned_capacity;
                    if (data[ix].disk_total_formatted_free_space > 0) plusArray[0].disk_total_formatted_free_space += data[ix].disk_total_formatted_free_space;
                    if (data[ix].zos_lun_capacity > 0) plusArray[0].zos_lun_capacity += data[ix].zos_lun_capacity;
                    if (data[ix].open_sys_lun_capacity > 0) plusArray[0].open_sys_lun_capacity += data[ix].open_sys_lun_capacity;
                    if (data[ix].physical_disk_capacity > 0) plusArray[0].physical_disk_capacity += data[ix].physical_disk_capacity;
                    if (data[ix].real_configured_space > 0 ) plusArray[0].real_configured_space += data[ix].real_configured_space;
                    if (data[ix].real_free_space > 0 ) plusArray[0].real_free_space += data[ix].real_free_space;
                    TieringInfo ti = data[ix].tieringInfo;
                    if (ti == null)
                    {
                        tierNADetected = true;
                    }
                    for (; null != ti; ti = ti.tiNext)
                    {
                        // An existing sum is updated in place, and a new tier name starts from
                        // this record's values; for example, A(10,4) followed by A(5,1) gives
                        // A(15,5).
                        String tier = ti.tier;
                        Long [] cap = new Long[2];
                        cap = tierCapacities.get(tier);

                        if (cap != null && cap[0] != null && cap[1] != null)
                        {
                            cap[0] += ti.tierCapacity;
                            cap[1] += ti.tierFreeCapacity;
                            tierCapacities.put(tier, cap);
                        }
                        else
                        {
                            //add the tier
                            tierCapacities.put(tier, new Long[] {ti.tierCapacity, ti.tierFreeCapacity});
                        }
                    }
                }
                // Every record is kept after the totals row, whether or not it was summed.
                plusArray[ix+totalRows] = data[ix];
            }
            
            // Rebuilds a linked list from the map; its order follows Hashtable enumeration, not
            // the order in which tiers appeared.
            if (!tierNADetected)
            {
                //create the tieringInfo linked list and add it to the Totals row
                TieringInfo tiOrig = null;
                TieringInfo ti = null;
                Enumeration<String> keys = tierCapacities.keys();
                while (keys.hasMoreElements())
                {
                    if (ti == null)
                    {
                        ti = new TieringInfo(); 
                    }
                    else
                    {
                        ti.tiNext = new TieringInfo();
                        ti = ti.tiNext;
                    }

                    if (tiOrig == null)
                    {
                        tiOrig = ti;
                    }

                    ti.tier    = keys.nextElement();
                    Long [] cap = tierCapacities.get(ti.tier);
                    ti.tierCapacity = cap[0];
                    ti.tierFreeCapacity = cap[1];
                    ti.tiNext = null;
                }
                plusArray[0].tieringInfo = tiOrig;
            }
            
            /* A summary capacity of 0 would display 0 Bytes instead of NA,
               so for the purpose of display both are set to -1. */
            if (plusArray[0].capacity == 0)
            {
                plusArray[0].capacity = -1;
                plusArray[0].freeSpace = -1;
            }

            // Swaps in the longer array and accounts for the added row: frozenRows and rows each
            // grow by one and totalRow becomes 1.
            data = plusArray;
            frozenRows += totalRows;
            totalRow = totalRows;
            rows += totalRows;
    }
    
        /**
         * 0 until addTotal runs, then 1.
         */
        public int getTotalRows ()
        {
            return totalRow;
        }
}
