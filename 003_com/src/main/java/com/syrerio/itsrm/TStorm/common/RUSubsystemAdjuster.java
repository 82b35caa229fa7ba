/*
 * Turns an array of RUSubsystemBean rows into a table model for a storage capacity report, using
 * either a per-subsystem layout or a per-server layout that the constructor picks from the
 * request's subtype fields. The constructor fixes the column headings, a renderer code for each
 * column and the populator that answers cell requests. adjust must run before any cell is read. It
 * sorts the rows, may prepend a summed total row, allocates one reusable value holder per row, and
 * multiplies the capacity fields by 512 in place. undo divides those same fields back by 512,
 * while getCellData reads through the chosen populator using the shared data array and holders.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * State set by adjustInit (data, the holder arrays, rows, bHasTotalRow) is read directly by both
 * populators, which are inner classes, so cells are only meaningful after adjust or adjustInit has
 * run.
 */
public class RUSubsystemAdjuster extends CustomReportDataAdjuster {

	// labels
	private final static String TOTAL_LABEL = MessageLog.getMessageNoID("STG4136L");
	/**
	 * Returned in place of manufacturer, model, serial or firmware text that equals "unknown" in
	 * any letter case.
	 */
	private final static String UNKNOWN     = MessageLog.getMessageNoID("STG1020L");
	// by subsystem column names
	private final static String NAME = MessageLog.getMessageNoID("STG0023T");				//subsystem name
	/**
	 * Each heading is looked up through MessageLog once, when the class is initialized; the order
	 * of entries in ruSubSystemColNames must follow the index order of the S..._COL constants
	 * below.
	 */
	private final static String DISK_CAP = MessageLog.getMessageNoID("STG1115L");				//known physical disks capacity
	private final static String DISK_FREESP = MessageLog.getMessageNoID("SAG0047I");		    //disks total unallocated space
	private final static String NUM_DISKS = MessageLog.getMessageNoID("STG6057L");		    //number of disks
	private final static String LUNS = MessageLog.getMessageNoID("STG6058L");					//number of luns
	private final static String LUN_CAP = MessageLog.getMessageNoID("STG3336L");				//total lun capacity
	private final static String USEABLE = MessageLog.getMessageNoID("STG3337L");				//usable lun capacity
	private final static String FCCAP = MessageLog.getMessageNoID("STG3338L");              //flashcopy target capacity
	private final static String ASSIGNED = MessageLog.getMessageNoID("STG6081L");			    //datamgr visible lun capacity
	private final static String UNASSIGNED = MessageLog.getMessageNoID("STG6082L");			//datamgr not visible lun capacity
	private final static String OVERHEAD = MessageLog.getMessageNoID("STG6054L");             //remote capcity overhead
	private final static String VS_CAP = MessageLog.getMessageNoID("SAG0048I");			    //total formatted capacity
	private final static String VS_FREESP = MessageLog.getMessageNoID("SAG0049I");			//total formatted space without volumes
	private final static String VS_OVERHEAD = MessageLog.getMessageNoID("SAG0050I");			//total capcity overhead
	private final static String DG_UFCAP = MessageLog.getMessageNoID("SAG0051I");			//total undefined disk group or ArraySite capacity
	private final static String CACHE = MessageLog.getMessageNoID("STG6056L");				//cache
	private final static String FIRMWARE = MessageLog.getMessageNoID("STG1146L");       //firmware rev
	private final static String MANUF = MessageLog.getMessageNoID("STG1105L");           //manufacturer name
	private final static String MODEL = MessageLog.getMessageNoID("STG1106L");           //model name
	private final static String SERIAL = MessageLog.getMessageNoID("STG1107L");          //serial number
	private final static String STORSUBASSIGNEDCAPACITY = MessageLog.getMessageNoID("STG7559L");                   //total subsystem assigned space/assigned lun capacity
	private final static String STORSUBUNASSIGNEDCAPACITY = MessageLog.getMessageNoID("STG7560L");                 //total subsystem unassigned space/unassigned lun capacity
	private final static String STORSUBFORMATTEDDFRESPACE = MessageLog.getMessageNoID("STG7561L");                 //total subsystem formatted and free space
	private final static String ZOSLUNCAPACITY = MessageLog.getMessageNoID("STG7562L");                            //z/os lun capacity
	private final static String OPENSYSLUNCAPACITY = MessageLog.getMessageNoID("STG7563L");                        //open system lun capacity
	private final static String LAST_PROBED_TIMESTAMP = MessageLog.getMessageNoID("STG8946L");
    private final static String PHYSICAL_DISK_CAPACITY = MessageLog.getMessageNoID("STG9130L"); //physical disk capacity

    private final static String BACKEND_LUN_CAPACITY = MessageLog.getMessageNoID("STG6086L"); //back end lun capacity

	// by TPC server column names
	private final static String TPC_SERVER_NAME = MessageLog.getMessageNoID("STG7582L");		//tpc server name
	private final static String TOTAL_SUBSYSTEMS = MessageLog.getMessageNoID("STG8947L"); //total subsystems
	private final static String TOTAL_DISK_CAPACITY = MessageLog.getMessageNoID("STG1115L"); //same message id as above //total known physical disks capacity
	private final static String TOTAL_DISK_UNALLOCATED = MessageLog.getMessageNoID("SAG0047I"); //same message id as above //total disks unallocated space
	private final static String TOTAL_NUMBER_OF_DISKS = MessageLog.getMessageNoID("STG3314L"); //total known number of physical disks
	private final static String TOTAL_NUMBER_OF_LUNS = MessageLog.getMessageNoID("STG6058L"); //same message id as above //total number of luns
	private final static String TOTAL_LUN_CAPACITY = MessageLog.getMessageNoID("STG3336L"); //same message id as above //total lun capacity
	private final static String TOTAL_USABLE_LUN_CAPACITY = MessageLog.getMessageNoID("STG3337L"); //same message id as above //total usable lun capacity
	private final static String TOTAL_FLASHCOPY_TARGET_CAPACITY = MessageLog.getMessageNoID("STG3338L"); //same message id as above //flashcopy target capacity
	private final static String TOTAL_LUN_CAPACITY_VISIBLE = MessageLog.getMessageNoID("STG6081L"); //same message id as above //total subsystem assigned space/total assigned lun capacity
	private final static String TOTAL_LUN_CAPACITY_NOT_VISIBLE = MessageLog.getMessageNoID("STG6082L"); //same message id as above //total subsystem unassigned space/total unassigned lun capacity
	private final static String TOTAL_OVERHEAD = MessageLog.getMessageNoID("SAG0050I"); //same message id as above //total capacity overhead
	private final static String TOTAL_FORMATTED_CAPACITY = MessageLog.getMessageNoID("SAG0048I"); //same message id as above //total formatted space with volumes
	private final static String TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME = MessageLog.getMessageNoID("SAG0049I"); //same message id as above //total formatted space without volumes
	private final static String TOTAL_CAPACITY_OVERHEAD = MessageLog.getMessageNoID("STG8960L"); //total capacity overhead
	private final static String TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY = MessageLog.getMessageNoID("SAG0051I"); //same message id as above //total undefined capacity
	private final static String TOTAL_CACHE = MessageLog.getMessageNoID("STG6056L"); //same message id as above //total cache
	private final static String TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY = MessageLog.getMessageNoID("STG7559L"); //same message id as above //total subsystem assigned space
	private final static String TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY = MessageLog.getMessageNoID("STG7560L"); //same message id as above //total subsystem unassigned space
	private final static String TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE = MessageLog.getMessageNoID("STG7561L"); //same message id as above //total subsystem formatted/free space

	private final static String TOTAL_ZOS_LUN_CAPACITY = MessageLog.getMessageNoID("STG7562L"); //same message id as above
	private final static String TOTAL_OPEN_SYSTEM_LUN_CAPACITY = MessageLog.getMessageNoID("STG7563L"); //same message id as above
	private final static String TOTAL_PHYSICAL_DISK_CAPACITY = PHYSICAL_DISK_CAPACITY; //same label as above
	private final static String TOTAL_BACKEND_LUN_CAPACITY = BACKEND_LUN_CAPACITY; //same label as above

    // ==== legacy report column names
    private final static String LEGACY_COL_TOTAL_SUBSYSTEMS = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_SUBSYSTEMS");
    /**
     * Legacy headings come from GuiUtil string resources and feed only
     * legacyRUByTPCServerColNames; the per-subsystem layout gets legacy names through
     * DiskConstants.updateLegacyColNames instead.
     */
    private final static String LEGACY_COL_TOTAL_DISK_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_DISK_CAPACITY");
    private final static String LEGACY_COL_TOTAL_DISK_UNALLOCATED = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_DISK_UNALLOCATED");
    private final static String LEGACY_COL_TOTAL_NUMBER_OF_DISKS = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_NUMBER_OF_DISKS");
    private final static String LEGACY_COL_TOTAL_NUMBER_OF_LUNS = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_NUMBER_OF_LUNS");
    private final static String LEGACY_COL_TOTAL_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_LUN_CAPACITY");
    private final static String LEGACY_COL_TOTAL_USABLE_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_USABLE_LUN_CAPACITY");
    private final static String LEGACY_COL_TOTAL_FLASHCOPY_TARGET_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_FLASHCOPY_TARGET_CAPACITY");
    private final static String LEGACY_COL_TOTAL_LUN_CAPACITY_VISIBLE = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_LUN_CAPACITY_VISIBLE");
    private final static String LEGACY_COL_TOTAL_LUN_CAPACITY_NOT_VISIBLE = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_LUN_CAPACITY_NOT_VISIBLE");
    private final static String LEGACY_COL_TOTAL_OVERHEAD = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_OVERHEAD");
    private final static String LEGACY_COL_TOTAL_FORMATTED_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_FORMATTED_CAPACITY");
    private final static String LEGACY_COL_TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME");
    private final static String LEGACY_COL_TOTAL_CAPACITY_OVERHEAD = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_CAPACITY_OVERHEAD");
    private final static String LEGACY_COL_TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY");
    private final static String LEGACY_COL_TOTAL_CACHE = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_CACHE");
    private final static String LEGACY_COL_TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY");
    private final static String LEGACY_COL_TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY");
    private final static String LEGACY_COL_TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE");
    private final static String LEGACY_COL_TOTAL_ZOS_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_ZOS_LUN_CAPACITY");
    private final static String LEGACY_COL_TOTAL_OPEN_SYSTEM_LUN_CAPACITY = GuiUtil.
            getString("LEGACY_RPT_COL_TOTAL_OPEN_SYSTEM_LUN_CAPACITY");

	// by subsystem column indexes
	private final static int SNAME_COL = 0;
	/**
	 * Indexes into ruSubSystemColNames and rendererArray for the per-subsystem layout, and the
	 * case labels of BySubsystemPopulator; the 28 headings run from 0 to 27 in this same order, so
	 * a column moved in one place must move in all three.
	 */
	private final static int SCAPACITY_COL = 1;
	private final static int SFREESP_COL = 2; //this is storsubtotalmgrdiskspace
	private final static int SDISKS_COL = 3;
	private final static int SLUNS_COL = 4;
	private final static int SLUNCAP_COL = 5;
	private final static int SUSEABLE_COL = 6;
	private final static int SFCTCAP_COL = 7;
	private final static int SASSIGNED_COL = 8;
	private final static int SUNASSIGNED_COL = 9;
	private final static int SOVERHEAD_COL = 10;
	private final static int SVSCAPACITY_COL = 11;
	private final static int SVSFREESPACE_COL = 12;
	private final static int SVOVERHEAD_COL = 13;
	private final static int SUFDGCAP_COL = 14;
	private final static int SCACHE_COL = 15;
	private final static int SMANUF_COL= 16;
	private final static int SMODEL_COL = 17;
	private final static int SSERIAL_COL = 18;
	private final static int SFIRM_COL = 19;
	private final static int STORSUBASSIGNEDCAPACITY_COL = 20; //this is subsystemassignedlucaltotal
	private final static int STORSUBUNASSIGNEDCAPACITY_COL = 21; //this is subsystemunassignedlucaltotal
	private final static int STORSUBFORMATTEDDFRESPACE_COL = 22; //this is subsystemformattedfreespace
	private final static int ZOSLUNCAPACITY_COL = 23; //this is zoslunswithoutvcmdeviceCapacity
	private final static int OPENSYSLUNCAPACITY_COL = 24; //this is openSystemLunswithoutvcmdeviceCapacity
	private final static int LAST_PROBED_TIMESTAMP_COL = 25; //this is lastprobeteimstamp
	private final static int PHYSICAL_DISK_CAPACITY_COL = 26; //this is physicalDiskCapacity
	private final static int BACKEND_LUN_CAPACITY_COL = 27; //this is backendLunCapacity

	/**
	 * Headings of the active layout: it first points at one of the label arrays chosen in the
	 * constructor, then is replaced by what getCustomizedColNames returns; its length is the
	 * column count given by getNumberColumns.
	 */
	public String[] colNames;

	// by TPC server column indexes
	private final static int TPC_SERVER_NAME_COL = 0;
	/**
	 * Indexes for the per-server layout, matching the 25 entries of both ruByTPCServerColNames and
	 * legacyRUByTPCServerColNames and the cases of ByTPCServerPopulator.
	 */
	private final static int TOTAL_SUBSYSTEMS_COL = 1;
	private final static int TOTAL_DISK_CAPACITY_COL = 2;
	private final static int TOTAL_DISK_UNALLOCATED_COL = 3;
	private final static int TOTAL_NUMBER_OF_DISKS_COL = 4;
	private final static int TOTAL_NUMBER_OF_LUNS_COL = 5;
	private final static int TOTAL_LUN_CAPACITY_COL = 6;
	private final static int TOTAL_USABLE_LUN_CAPACITY_COL = 7;
	private final static int TOTAL_FLASHCOPY_TARGET_CAPACITY_COL = 8;
	/**
	 * OVERHEAD_COL reads the same overhead field as TOTAL_CAPACITY_OVERHEAD_COL, under the
	 * per-subsystem OVERHEAD heading.
	 */
	private final static int OVERHEAD_COL = 9;
	private final static int TOTAL_LUN_CAPACITY_VISIBLE_COL = 10;
	private final static int TOTAL_LUN_CAPACITY_NOT_VISIBLE_COL = 11;
	private final static int TOTAL_OVERHEAD_COL = 12;
	private final static int TOTAL_FORMATTED_CAPACITY_COL = 13;
	private final static int TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME_COL = 14;
	private final static int TOTAL_CAPACITY_OVERHEAD_COL = 15;
	private final static int TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY_COL = 16;
	private final static int TOTAL_CACHE_COL = 17;
	private final static int TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY_COL = 18;
	private final static int TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY_COL = 19;
	private final static int TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE_COL = 20;
	private final static int TOTAL_ZOS_LUN_CAPACITY_COL = 21;
	private final static int TOTAL_OPEN_SYSTEM_LUN_CAPACITY_COL = 22;
	private final static int TOTAL_PHYSICAL_DISK_CAPACITY_COL = 23;
	private final static int TOTAL_BACKEND_LUN_CAPACITY_COL = 24;

	// report column names by report format
	private String[] ruSubSystemColNames = {
			NAME,
			DISK_CAP,
			DISK_FREESP,
			NUM_DISKS,
			LUNS,
			LUN_CAP,
			USEABLE,
			FCCAP,          //flashcopy target capacity
			ASSIGNED,
			UNASSIGNED,
			OVERHEAD,
			VS_CAP,
			VS_FREESP,
			VS_OVERHEAD,
			DG_UFCAP,
			CACHE,
			MANUF,
			MODEL,
			SERIAL,
			FIRMWARE,
			STORSUBASSIGNEDCAPACITY,        //subsystem assigned space/lun capacity
			STORSUBUNASSIGNEDCAPACITY,      //subsystem unassigned space/lun capacity
			STORSUBFORMATTEDDFRESPACE,      //subsysem total formatted/free space
			ZOSLUNCAPACITY,
			OPENSYSLUNCAPACITY,
			LAST_PROBED_TIMESTAMP,
			PHYSICAL_DISK_CAPACITY,
			BACKEND_LUN_CAPACITY,
	};

	/**
	 * Per-server headings; position 9 reuses the per-subsystem OVERHEAD label, while every other
	 * entry after the server name has a TOTAL_ label.
	 */
	private String[] ruByTPCServerColNames = {
			TPC_SERVER_NAME,
			TOTAL_SUBSYSTEMS,
			TOTAL_DISK_CAPACITY,
			TOTAL_DISK_UNALLOCATED,
			TOTAL_NUMBER_OF_DISKS,
			TOTAL_NUMBER_OF_LUNS,
			TOTAL_LUN_CAPACITY,
			TOTAL_USABLE_LUN_CAPACITY,
			TOTAL_FLASHCOPY_TARGET_CAPACITY,
			OVERHEAD,
			TOTAL_LUN_CAPACITY_VISIBLE,
			TOTAL_LUN_CAPACITY_NOT_VISIBLE,
			TOTAL_OVERHEAD,
			TOTAL_FORMATTED_CAPACITY,
			TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME,
			TOTAL_CAPACITY_OVERHEAD,
			TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY,
			TOTAL_CACHE,
			TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY,
			TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY,
			TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE,
			TOTAL_ZOS_LUN_CAPACITY,
			TOTAL_OPEN_SYSTEM_LUN_CAPACITY,
			TOTAL_PHYSICAL_DISK_CAPACITY,
			TOTAL_BACKEND_LUN_CAPACITY
	};

    /**
     * Same 25 positions as ruByTPCServerColNames with resource-based headings; it is chosen only
     * when the constructor asks for legacy names and the reportSubtype is 115.
     */
    private String[] legacyRUByTPCServerColNames = {
			TPC_SERVER_NAME,
            LEGACY_COL_TOTAL_SUBSYSTEMS,
            LEGACY_COL_TOTAL_DISK_CAPACITY,
            LEGACY_COL_TOTAL_DISK_UNALLOCATED,
            LEGACY_COL_TOTAL_NUMBER_OF_DISKS,
            LEGACY_COL_TOTAL_NUMBER_OF_LUNS,
            LEGACY_COL_TOTAL_LUN_CAPACITY,
            LEGACY_COL_TOTAL_USABLE_LUN_CAPACITY,
            LEGACY_COL_TOTAL_FLASHCOPY_TARGET_CAPACITY,
            DiskConstants.LEGACY_COL_OVERHEAD,
            LEGACY_COL_TOTAL_LUN_CAPACITY_VISIBLE,
            LEGACY_COL_TOTAL_LUN_CAPACITY_NOT_VISIBLE,
            LEGACY_COL_TOTAL_OVERHEAD,
            LEGACY_COL_TOTAL_FORMATTED_CAPACITY,
            LEGACY_COL_TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME,
            LEGACY_COL_TOTAL_CAPACITY_OVERHEAD,
            LEGACY_COL_TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY,
            LEGACY_COL_TOTAL_CACHE,
            LEGACY_COL_TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY,
            LEGACY_COL_TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY,
            LEGACY_COL_TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE,
            LEGACY_COL_TOTAL_ZOS_LUN_CAPACITY,
            LEGACY_COL_TOTAL_OPEN_SYSTEM_LUN_CAPACITY,
            DiskConstants.LEGACY_COL_PHYSICAL_DISK_CAPACITY,
            DiskConstants.LEGACY_COL_BACKEND_LUN_CAPACITY,
    };

	/**
	 * Request whose reportSubtype, idSubtype and reportSubtypeOrig pick the layout, the sort order
	 * and whether a total row is added.
	 */
	private GuiReportReq grr;
	/**
	 * Rows being reported; after addTotal this is a new array with the total row at index 0, and
	 * adjustData and undo change the beans in it in place.
	 */
	private RUSubsystemBean[] data;

	/**
	 * One holder per row, reused for every cell of that type in the row: a call for another long
	 * column of the same row overwrites the value of the object returned earlier, so a caller must
	 * read each cell before asking for the next.
	 */
	private MutableLong[] mLong;
	private MutableInteger[] mInt;
	private Date[] mDate;

	private MutableDouble[] mDouble;

	/**
	 * One renderer code per column; code 7 is given to the capacity columns, 5 to the count
	 * columns, 1 to the timestamp column, and text columns keep 0.
	 */
	private int[] rendererArray;
	/**
	 * Row count; it grows by one when addTotal prepends the total row, and the timestamp case of
	 * BySubsystemPopulator reads it after that growth.
	 */
	private int rows;

	/**
	 * frozenRows counts the prepended total row once addTotal runs, frozenLabels stays 0 in this
	 * class, and totalRow is set to 1 by addTotal.
	 */
	public int frozenRows;
	public int frozenLabels;
	public int totalRow;
	private boolean batch;

	/**
	 * Set only by addTotal; getTotalRows, hasTotalsRow and the per-subsystem overhead column read
	 * it.
	 */
	private boolean bHasTotalRow = false;
	/**
	 * Number of rows addTotal prepends; it sets the array growth, the shift of each data row, and
	 * the rise in rows and frozenRows.
	 */
	public static final int TOTAL_ROWS = 1;
	public static final int FROZEN_LABEL_ROWS = 1;
	public static final int FROZEN_ROWS = 1;

	/**
	 * Set once in the constructor; it stays null if the subtypes match neither layout.
	 */
	private ColumnPopulator populator;

	/**
	 * Same as the two-argument form with useLegacyColNames false.
	 */
	public RUSubsystemAdjuster(GuiReportReq grr) {
		this(grr, false);
	}

	/**
	 * Subtype 129, 130 or 160 in either reportSubtype or idSubtype gives the per-subsystem layout;
	 * only reportSubtype 115 gives the per-server layout. The per-subsystem test runs first, so
	 * idSubtype 129 together with reportSubtype 115 still yields per-subsystem columns.
	 */
	public RUSubsystemAdjuster(GuiReportReq grr, boolean useLegacyColNames) {
		super(grr);

		this.grr = grr;

	    // Reset here; addTotal later adds the total row to frozenRows.
	    frozenRows = 0;
		frozenLabels = 0;

		// by subsystem or by TPC server report format
		if ((grr.reportSubtype == 129)
				|| (grr.reportSubtype == 130)
				|| (grr.reportSubtype == 160)
				|| (grr.idSubtype == 129)
				|| (grr.idSubtype == 130)
				|| (grr.idSubtype == 160)) {
			setBySubsystemColumnInfo();
			if (useLegacyColNames) {
                // Legacy names for this layout are applied to the array already chosen and already
                // renamed at index 0, and before the customized names are fetched.
                DiskConstants.updateLegacyColNames(colNames);
            }
		} else if (grr.reportSubtype == 115) {
			setByTPCServerColumnInfo(useLegacyColNames);
		}

		// Runs for both layouts, after rendererArray was already sized from the headings before
		// customization.
		colNames = getCustomizedColNames(colNames);
	}

	/**
	 * Builds the per-subsystem layout: two frozen columns for reportSubtype 130 or 160, one
	 * otherwise.
	 */
	private void setBySubsystemColumnInfo() {
		populator = new BySubsystemPopulator();

		if (grr.reportSubtype == 130
				|| grr.reportSubtype == 160)
			frozenColumns = 2;
		else
			frozenColumns = 1;

		// colNames shares this instance's ruSubSystemColNames array, so the write to index 0 below
		// changes that array itself.
		colNames = ruSubSystemColNames;

		// Whenever idSubtype is 129, 130 or 160 the first heading becomes the server name; the
		// cell under it shows tpcServerName only when reportSubtype is outside that set.
		if ((grr.idSubtype == 129)
				|| (grr.idSubtype == 130)
				|| (grr.idSubtype == 160))
			colNames[0] = TPC_SERVER_NAME;

		// renderer type per column; unset columns keep renderer 0
		rendererArray = new int[colNames.length];
		rendererArray[SCAPACITY_COL] = 7; // capacity
		rendererArray[SFREESP_COL] = 7; // total unallocated
		rendererArray[SLUNCAP_COL] = 7;
		rendererArray[SUSEABLE_COL] = 7;
		rendererArray[SFCTCAP_COL] = 7;
		rendererArray[SASSIGNED_COL] = 7; // assigned
		rendererArray[SUNASSIGNED_COL] = 7;
		rendererArray[SOVERHEAD_COL] = 7;
		rendererArray[SCACHE_COL] = 7;
		rendererArray[SVSCAPACITY_COL] = 7; // capacity
		rendererArray[SVSFREESPACE_COL] = 7;
		rendererArray[SVOVERHEAD_COL] = 7;
		rendererArray[SUFDGCAP_COL] = 7;
		rendererArray[SDISKS_COL] = 5;
		rendererArray[SLUNS_COL] = 5;
		rendererArray[STORSUBASSIGNEDCAPACITY_COL] = 7;
		rendererArray[STORSUBUNASSIGNEDCAPACITY_COL] = 7;
		rendererArray[STORSUBFORMATTEDDFRESPACE_COL] = 7;
		rendererArray[ZOSLUNCAPACITY_COL] = 7;
		rendererArray[OPENSYSLUNCAPACITY_COL] = 7;
		// last probe timestamp
		rendererArray[LAST_PROBED_TIMESTAMP_COL] = 1;
		// Physical disk capacity shares the capacity code even though its cell comes back as a
		// MutableDouble rather than a MutableLong.
		rendererArray[PHYSICAL_DISK_CAPACITY_COL] = 7;
		rendererArray[BACKEND_LUN_CAPACITY_COL] = 7;
	}

	/**
	 * Builds the per-server layout with one frozen column; the legacy flag only swaps the heading
	 * array, since both arrays have the same 25 positions.
	 */
	private void setByTPCServerColumnInfo(boolean useLegacyColNames) {

		frozenColumns = 1;

        if (useLegacyColNames)
            colNames = legacyRUByTPCServerColNames;
        else
            colNames = ruByTPCServerColNames;

        populator = new ByTPCServerPopulator();
		// renderer type per column; the server name column keeps renderer 0
		rendererArray = new int[colNames.length];
		rendererArray[TOTAL_SUBSYSTEMS_COL] = 5;
		rendererArray[TOTAL_DISK_CAPACITY_COL] = 7;
		rendererArray[TOTAL_DISK_UNALLOCATED_COL] = 7;
		rendererArray[TOTAL_NUMBER_OF_DISKS_COL] = 5;
		rendererArray[TOTAL_NUMBER_OF_LUNS_COL] = 5;
		rendererArray[TOTAL_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_USABLE_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_DISK_UNALLOCATED_COL] = 7;
		rendererArray[TOTAL_FLASHCOPY_TARGET_CAPACITY_COL] = 7; // fctarget capacity
		rendererArray[OVERHEAD_COL] = 7;
		rendererArray[TOTAL_LUN_CAPACITY_VISIBLE_COL] = 7;
		rendererArray[TOTAL_LUN_CAPACITY_NOT_VISIBLE_COL] = 7;
		rendererArray[TOTAL_OVERHEAD_COL] = 7;
		rendererArray[TOTAL_FORMATTED_CAPACITY_COL] = 7;
		rendererArray[TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME_COL] = 7;
		rendererArray[TOTAL_CAPACITY_OVERHEAD_COL] = 7;
		rendererArray[TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY_COL] = 7;
		rendererArray[TOTAL_CACHE_COL] = 7;
		rendererArray[TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE_COL] = 7;
		rendererArray[TOTAL_ZOS_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_OPEN_SYSTEM_LUN_CAPACITY_COL] = 7;
		rendererArray[TOTAL_PHYSICAL_DISK_CAPACITY_COL] = 7;
		rendererArray[TOTAL_BACKEND_LUN_CAPACITY_COL] = 7;

	}

	/**
	 * Prepares rows without scaling them. It keeps the array and adds the total row when the
	 * report is not subtype 115, has more than one row, and has reportSubtypeOrig 0. It then makes
	 * the holders after addTotal, so their count includes the total row: three input rows give
	 * four holders of each kind.
	 */
	public void adjustInit(Object[] dataArray, boolean batch) {

		this.batch = batch;
		// The cast requires the runtime array type to be RUSubsystemBean[], not just an Object[]
		// that holds beans.
		this.data = (RUSubsystemBean[]) dataArray;
		this.rows = data.length;

		// add totals
		if (grr.reportSubtype != 115
				&& rows > 1 && grr.reportSubtypeOrig == 0)
			addTotal();
		int cnt = data.length;
		mLong = new MutableLong[cnt];
		mInt = new MutableInteger[cnt];
		mDate = new Date[cnt];
		mDouble = new MutableDouble[cnt];

		for (int i = 0; i < cnt; i++) {
			mLong[i] = new MutableLong();
			mInt[i] = new MutableInteger();
			mDate[i] = new Date();
			mDouble[i] = new MutableDouble();
		}
	}

	// returns the row position of the bean with the latest entity probe time
	public int latestProbeTime(Object dataArray) {
		// Assigns the argument to data, so later cell reads and getArray use this array instead of
		// the one adjustInit built.
		this.data = (RUSubsystemBean[]) dataArray;
		int position = 0;
	    // Needs at least one row and a non-null probe time on every row; an empty array fails
	    // here.
	    long max =  data[0].getEntityProbeTime().getTime(); // set highest to the first row to start
	    for (int i = 1; i < data.length; i++)
	    {
	        // Because of <=, ties go to the later row: probe times 5, 9, 9 give position 2.
	        if (max <= data[i].getEntityProbeTime().getTime())
	        {
	            max = data[i].getEntityProbeTime().getTime();
	            position = i;
	        }
	    }
	    return position;
	}

	/**
	 * Multiplies every capacity field by 512 in place, while cache and the disk, LUN and subsystem
	 * counts stay as they are. Each call scales again, so calling it twice without undo in between
	 * multiplies by 512 twice. A long above Long.MAX_VALUE / 512 wraps silently.
	 */
	public void adjustData() {
		int cnt = data.length;
		for (int i = 0; i < cnt; i++) {
			RUSubsystemBean info = data[i];

			// The total row is already in data at this point, so it is scaled together with the
			// other rows.
			info.diskCapacity *= 512L;
			info.diskUnallocSpace *= 512L;
			info.lunCapacity *= 512L;
			info.usableLunCapacity *= 512L;
			info.datamgrVisibleLunCapacity *= 512L;
			info.overhead *= 512L;
			info.total_overhead *= 512L;
			info.formattedCapacity *= 512L;
			info.formattedSpaceNoVols *= 512L;
			info.undefCapDGArraysite *= 512L;
			info.ssAssignedLunCapacity *= 512L;
			info.ssUnAssignedLunCapacity *= 512L;
			info.ssTotalFormattedFreeSpace *= 512L;
			info.lunCapacityZOS *= 512L;
			info.openSystemLunCapacity *= 512L;
			info.freshCopyTargetCapacity *= 512L;
			// This field is scaled by 512.0 and is later read through a MutableDouble holder.
			info.physicalDiskCapacity *= 512.0;
            info.backendLunCapacity *= 512L;
		}
	}

	/**
	 * Sorts the caller's array in place, before adjustInit, so the total row added there stays at
	 * index 0 whatever the order. Subtype 129 sorts by display name in descending order; any other
	 * subtype sorts by disk capacity, largest first.
	 */
	public void adjust(Object[] dataArray, boolean batch) {

		if (grr.reportSubtype == 129) {
			Arrays.sort(dataArray, new SubSysSorter());
		} else {
			Arrays.sort(dataArray, new Sorter());
		}

		// adjustInit runs first so the total row is summed from unscaled values and is then scaled
		// once along with the rows.
		adjustInit(dataArray, batch);
		adjustData();
	}

	/** Returns adjusted number of rows. */
	public int getNumberRows() {
		// Includes the total row when one was added.
		return data.length;
	}

	/** Returns number of columns. */
	public int getNumberColumns() {

		return colNames.length;
	}

	/** Returns an array used for column types. */
	public int[] getRenderers() {

		return rendererArray;
	}

	/** Returns cell data. */
	public Object getCellData(int row, int col) {
		// Forwards to the populator chosen in the constructor; row and column follow data and
		// colNames as they stand after adjust.
		return populator.getCellData(row, col);
	}

	/** Returns data array. */
	public Object getArray() {
		// Returns the working array, which starts with the total row when one was added.
		return data;
	}

	//
	// private methods
	//

	private void addTotal() {

		// Builds a new array one longer than data, with a fresh bean at index 0 and every existing
		// row shifted down by one. Each field is summed only from rows where it is positive: disk
		// capacities 100, -1 and 50 total 150.
		final int totalRows = TOTAL_ROWS;
		bHasTotalRow = true;

		RUSubsystemBean[] plusArray = new RUSubsystemBean[rows + totalRows];

		// The total label goes to both setName and tpcServerName, because the per-subsystem name
		// column reads displayName or tpcServerName depending on reportSubtype.
		plusArray[0] = new RUSubsystemBean();
		plusArray[0].creator = " ";
		plusArray[0].setName(TOTAL_LABEL);
		plusArray[0].tpcServerName = TOTAL_LABEL;

		for (int ix = 0; ix < rows; ix++) {
			// These sums run before adjustData, so the total is built in raw units and later gets
			// the same 512 scaling as each row.
			if (data[ix].nSubsystems > 0)
				plusArray[0].nSubsystems += data[ix].nSubsystems;
			if (data[ix].diskCapacity > 0)
				plusArray[0].diskCapacity += data[ix].diskCapacity;
			if (data[ix].diskUnallocSpace > 0)
				plusArray[0].diskUnallocSpace += data[ix].diskUnallocSpace;
			if (data[ix].nDisks > 0)
				plusArray[0].nDisks += data[ix].nDisks;
			if (data[ix].nLuns > 0)
				plusArray[0].nLuns += data[ix].nLuns;
			if (data[ix].lunCapacity > 0)
				plusArray[0].lunCapacity += data[ix].lunCapacity;
			if (data[ix].usableLunCapacity > 0)
				plusArray[0].usableLunCapacity += data[ix].usableLunCapacity;

			if (data[ix].freshCopyTargetCapacity > 0)
			    plusArray[0].freshCopyTargetCapacity += data[ix].freshCopyTargetCapacity;
			
			if (data[ix].datamgrVisibleLunCapacity > 0)
				plusArray[0].datamgrVisibleLunCapacity += data[ix].datamgrVisibleLunCapacity;
			if (data[ix].overhead > 0)
				plusArray[0].overhead += data[ix].overhead;
			// The total overhead is only summed for rows whose disk capacity is positive, whose
			// undefined capacity is not negative, and whose osType is one of the four listed. Each such
			// row adds diskCapacity - undefCapDGArraysite - usableLunCapacity -
			// formattedSpaceNoVols. For example, 1000 - 100 - 600 - 200 adds 100. The row's own
			// total_overhead field is not read.
			if (data[ix].diskCapacity > 0 && data[ix].undefCapDGArraysite >= 0) {
				// capacity overhead is only summed for these OS types
				if ((data[ix].osType == 15)
						|| (data[ix].osType == 37)
					    || (data[ix].osType == 27)
						|| (data[ix].osType == 12)) {
					plusArray[0].total_overhead += (data[ix].diskCapacity
							- data[ix].undefCapDGArraysite
							- data[ix].usableLunCapacity - data[ix].formattedSpaceNoVols);
				}
			}
			if (data[ix].formattedCapacity > 0)
				plusArray[0].formattedCapacity += data[ix].formattedCapacity;
			if (data[ix].formattedSpaceNoVols > 0)
				plusArray[0].formattedSpaceNoVols += data[ix].formattedSpaceNoVols;
			if (data[ix].undefCapDGArraysite > 0)
				plusArray[0].undefCapDGArraysite += data[ix].undefCapDGArraysite;
			if (data[ix].cache > 0)
				plusArray[0].cache += data[ix].cache;
			if (data[ix].ssAssignedLunCapacity > 0)
				plusArray[0].ssAssignedLunCapacity += data[ix].ssAssignedLunCapacity;
			if (data[ix].ssUnAssignedLunCapacity > 0)
				plusArray[0].ssUnAssignedLunCapacity += data[ix].ssUnAssignedLunCapacity;
			if (data[ix].ssTotalFormattedFreeSpace > 0)
				plusArray[0].ssTotalFormattedFreeSpace += data[ix].ssTotalFormattedFreeSpace;
			if (data[ix].lunCapacityZOS > 0)
				plusArray[0].lunCapacityZOS += data[ix].lunCapacityZOS;
			if (data[ix].openSystemLunCapacity > 0)
				plusArray[0].openSystemLunCapacity += data[ix].openSystemLunCapacity;
			if (data[ix].physicalDiskCapacity > 0)
				plusArray[0].physicalDiskCapacity += data[ix].physicalDiskCapacity;
			if (data[ix].backendLunCapacity > 0)
				plusArray[0].backendLunCapacity += data[ix].backendLunCapacity;

			// Copies the row one place down, which leaves index 0 free for the total.
			plusArray[ix + totalRows] = data[ix];
		}

		// data is replaced only after every row is copied; the row count, frozenRows and totalRow
		// then each grow by one.
		data = plusArray;

		this.frozenRows += totalRows;
		this.totalRow = totalRows;
		this.rows += totalRows;
	}

	/**
	 * Returns 1 once addTotal has run, and 0 otherwise.
	 */
	public int getTotalRows() {
		if (bHasTotalRow)
			return TOTAL_ROWS;
		else
			return 0;
	}

	/**
	 * Maps a per-subsystem column to a cell value for a row: numeric cells come back as that row's
	 * shared holder, and text cells as strings.
	 */
	private class BySubsystemPopulator implements ColumnPopulator {
		public Object getCellData(int row, int column) {
			switch (column) {
			case SNAME_COL:
				// The first column shows displayName for reportSubtype 129, 130 or 160, and
				// tpcServerName when only idSubtype selected this layout.
				if ((grr.reportSubtype == 129)
						|| (grr.reportSubtype == 130)
						|| (grr.reportSubtype == 160))
					return data[row].displayName;
				else
					return data[row].tpcServerName;

			case SCAPACITY_COL:
				mLong[row].value = data[row].diskCapacity;
				return mLong[row];

			case SFREESP_COL:
				mLong[row].value = data[row].diskUnallocSpace;
				return mLong[row];

			case SDISKS_COL:
				mInt[row].value = data[row].nDisks;
				return mInt[row];
			case SLUNS_COL:
				mInt[row].value = data[row].nLuns;
				return mInt[row];
			case SLUNCAP_COL:
				mLong[row].value = data[row].lunCapacity;
				return mLong[row];
			case SUSEABLE_COL:
				mLong[row].value = data[row].usableLunCapacity;
				return mLong[row];
			case SFCTCAP_COL:
				mLong[row].value = data[row].freshCopyTargetCapacity;
				return mLong[row];				
			case SASSIGNED_COL:
				mLong[row].value = data[row].datamgrVisibleLunCapacity;
				return mLong[row];
			case SUNASSIGNED_COL:
				// Unassigned capacity is derived, not stored: usable 800 minus visible 300 gives
				// 500, and the value goes negative when visible exceeds usable.
				mLong[row].value = data[row].usableLunCapacity
						- data[row].datamgrVisibleLunCapacity;
				return mLong[row];
			case SOVERHEAD_COL:
				mLong[row].value = data[row].overhead;
				return mLong[row];
			case SCACHE_COL:
				mLong[row].value = data[row].cache;
				return mLong[row];
			case SVSCAPACITY_COL:
				mLong[row].value = data[row].formattedCapacity;
				return mLong[row];
			case SVSFREESPACE_COL:
				mLong[row].value = data[row].formattedSpaceNoVols;
				return mLong[row];
			case SVOVERHEAD_COL:
				// The total row shows the sum addTotal built. Any other row shows -1 unless its
				// osType is 15, 37, 27 or 12 and neither disk capacity nor undefined capacity is
				// negative; otherwise it gets, for example, 2048 - 0 - 1024 - 512 = 512. A zero
				// disk capacity is still computed here but is left out of the addTotal sum, which
				// needs a positive one.
				if (bHasTotalRow && (row == 0))
					mLong[row].value = data[row].total_overhead;
				else if (((data[row].osType != 15)
						 && (data[row].osType != 37)
						 && (data[row].osType != 27)
						 && (data[row].osType != 12))
					|| ((data[row].diskCapacity < 0) || (data[row].undefCapDGArraysite < 0)))
					mLong[row].value = -1;
				else {
					mLong[row].value = data[row].diskCapacity
							- data[row].undefCapDGArraysite
							- data[row].usableLunCapacity
							- data[row].formattedSpaceNoVols;
				}
				return mLong[row];
			case SUFDGCAP_COL:
				mLong[row].value = data[row].undefCapDGArraysite;
				return mLong[row];
			case SMANUF_COL:
				// Null gives a single space and "unknown" in any letter case gives the UNKNOWN
				// label; model, serial and firmware below follow the same rule.
				if (data[row].manufacturerName == null)
					return " ";
				if (data[row].manufacturerName.toLowerCase().equals("unknown"))
					return UNKNOWN;
				return data[row].manufacturerName;
			case SMODEL_COL:
				if (data[row].modelName == null)
					return " ";
				if (data[row].modelName.toLowerCase().equals("unknown"))
					return UNKNOWN;
				return data[row].modelName;
			case SSERIAL_COL:
				if (data[row].serialNumber == null)
					return " ";
				if (data[row].serialNumber.toLowerCase().equals("unknown"))
					return UNKNOWN;
				return data[row].serialNumber;
			case SFIRM_COL:
				if (data[row].firmwareRev == null)
					return " ";
				if (data[row].firmwareRev.toLowerCase().equals("unknown"))
					return UNKNOWN;
				return data[row].firmwareRev;
			case STORSUBASSIGNEDCAPACITY_COL:
				mLong[row].value = data[row].ssAssignedLunCapacity;
				return mLong[row];
			case STORSUBUNASSIGNEDCAPACITY_COL:
				mLong[row].value = data[row].ssUnAssignedLunCapacity;
				return mLong[row];
			case STORSUBFORMATTEDDFRESPACE_COL:
				mLong[row].value = data[row].ssTotalFormattedFreeSpace;
				return mLong[row];
			case ZOSLUNCAPACITY_COL:
				mLong[row].value = data[row].lunCapacityZOS;
				return mLong[row];
			case OPENSYSLUNCAPACITY_COL:
				mLong[row].value = data[row].openSystemLunCapacity;
				return mLong[row];
			case LAST_PROBED_TIMESTAMP_COL:
				// Apart from the subtype test, this condition matches the one adjustInit uses to
				// add the total row, so the total row gets no date. For other rows the bean's
				// probe time is copied into the row's Date holder, and that probe time must not be
				// null.
				if ((row == 0) && (rows>1) && (grr.reportSubtypeOrig == 0))
					return null;
				mDate[row].setTime(data[row].entityProbeTime.getTime());
				return mDate[row];
			case PHYSICAL_DISK_CAPACITY_COL:
				// This column is returned through the double holder rather than the long one.
				mDouble[row].value = data[row].physicalDiskCapacity;
				return mDouble[row];
			case BACKEND_LUN_CAPACITY_COL:
					mLong[row].value = data[row].backendLunCapacity;
					return mLong[row];
			}
			// Column indexes outside this layout give null.
			return null;
		}
	}

	/**
	 * Maps a per-server column to a cell value; this layout never has a total row, because it only
	 * runs with reportSubtype 115, for which adjustInit skips addTotal.
	 */
	private class ByTPCServerPopulator implements ColumnPopulator {
		public Object getCellData(int row, int column) {
			switch (column) {
			case TPC_SERVER_NAME_COL:
				return data[row].tpcServerName;
			case TOTAL_SUBSYSTEMS_COL:
				mInt[row].value = data[row].nSubsystems;
				return mInt[row];
			case TOTAL_DISK_CAPACITY_COL:
				mLong[row].value = data[row].diskCapacity;
				return mLong[row];
			case TOTAL_DISK_UNALLOCATED_COL:
				mLong[row].value = data[row].diskUnallocSpace;
				return mLong[row];
			case TOTAL_NUMBER_OF_DISKS_COL:
				mInt[row].value = data[row].nDisks;
				return mInt[row];
			case TOTAL_NUMBER_OF_LUNS_COL:
				mInt[row].value = data[row].nLuns;
				return mInt[row];
			case TOTAL_LUN_CAPACITY_COL:
				mLong[row].value = data[row].lunCapacity;
				return mLong[row];
			case TOTAL_USABLE_LUN_CAPACITY_COL:
				mLong[row].value = data[row].usableLunCapacity;
				return mLong[row];
			case TOTAL_FLASHCOPY_TARGET_CAPACITY_COL:
				mLong[row].value = data[row].freshCopyTargetCapacity;
				return mLong[row];
			case OVERHEAD_COL:
				mLong[row].value = data[row].overhead;
				return mLong[row];
			case TOTAL_LUN_CAPACITY_VISIBLE_COL:
				mLong[row].value = data[row].datamgrVisibleLunCapacity;
				return mLong[row];
			case TOTAL_LUN_CAPACITY_NOT_VISIBLE_COL:
				// Derived in the same way as the per-subsystem unassigned column, so it can also
				// go negative.
				mLong[row].value = data[row].usableLunCapacity
						- data[row].datamgrVisibleLunCapacity;
				return mLong[row];
			case TOTAL_OVERHEAD_COL:
				// Here total_overhead is the bean's own value scaled by 512, since this layout
				// builds no total row.
				mLong[row].value = data[row].total_overhead;
				return mLong[row];
			case TOTAL_FORMATTED_CAPACITY_COL:
				mLong[row].value = data[row].formattedCapacity;
				return mLong[row];
			case TOTAL_FORMATTED_SPACE_WITHOUT_VOLUME_COL:
				mLong[row].value = data[row].formattedSpaceNoVols;
				return mLong[row];
			case TOTAL_CAPACITY_OVERHEAD_COL:
				// Reads the same overhead field as OVERHEAD_COL.
				mLong[row].value = data[row].overhead;
				return mLong[row];
			case TOTAL_UNDEFINED_DISK_GROUP_OR_ARRAYSITE_CAPACITY_COL:
				mLong[row].value = data[row].undefCapDGArraysite;
				return mLong[row];
			case TOTAL_CACHE_COL:
				// Cache is not scaled by adjustData, so it is shown as the bean holds it.
				long bytes = data[row].cache;
				mLong[row].value = bytes;
				return mLong[row];
			case TOTAL_SUBSYSTEM_ASSIGNED_LUN_CAPACITY_COL:
				mLong[row].value = data[row].ssAssignedLunCapacity;
				return mLong[row];
			case TOTAL_SUBSYSTEM_UNASSIGNED_LUN_CAPACITY_COL:
				mLong[row].value = data[row].ssUnAssignedLunCapacity;
				return mLong[row];
			case TOTAL_SUBSYSTEM_TOTAL_FORMATTED_FREE_SPACE_COL:
				mLong[row].value = data[row].ssTotalFormattedFreeSpace;
				return mLong[row];
			case TOTAL_ZOS_LUN_CAPACITY_COL:
				mLong[row].value = data[row].lunCapacityZOS;
				return mLong[row];
			case TOTAL_OPEN_SYSTEM_LUN_CAPACITY_COL:
				mLong[row].value = data[row].openSystemLunCapacity;
				return mLong[row];
			case TOTAL_PHYSICAL_DISK_CAPACITY_COL:
				mDouble[row].value = data[row].physicalDiskCapacity;
				return mDouble[row];
			case TOTAL_BACKEND_LUN_CAPACITY_COL:
				mLong[row].value = data[row].backendLunCapacity;
				return mLong[row];
			}
			return null;
		}
	}

	/**
	 * Orders rows by disk capacity, largest first; equal capacities compare as 0, and because
	 * Arrays.sort on objects is stable, such rows keep their input order.
	 */
	private class Sorter implements Comparator {
		public int compare(Object o1, Object o2) {
			RUSubsystemBean r1 = (RUSubsystemBean) o1;
			RUSubsystemBean r2 = (RUSubsystemBean) o2;

			if (r1.diskCapacity == r2.diskCapacity) {
				return 0;
			} else if (r1.diskCapacity > r2.diskCapacity) {
				return -1;
			} else {
				return 1;
			}
		}
	}

	/**
	 * Orders rows by displayName in reverse natural order, so "b" sorts before "a"; a null
	 * displayName throws NullPointerException.
	 */
	private class SubSysSorter implements Comparator {
		public int compare(Object o1, Object o2) {
			RUSubsystemBean r1 = (RUSubsystemBean) o1;
			RUSubsystemBean r2 = (RUSubsystemBean) o2;

			return -r1.displayName.compareTo(r2.displayName); // sort in opposite order
		}
	}

	/**
	 * Common shape of the two populators, so getCellData can forward without checking which layout
	 * is active.
	 */
	private interface ColumnPopulator {
		Object getCellData(int row, int column);
	}

	/**
	 * Reverses adjustData by dividing the same fields by 512; the result is exact unless the
	 * earlier multiplication wrapped. The total row, if any, stays in data.
	 */
	public void undo() {
		int cnt = data.length;
		for (int i = 0; i < cnt; i++) {
			RUSubsystemBean info = data[i];

			info.diskCapacity /= 512L;
			info.diskUnallocSpace /= 512L;
			info.lunCapacity /= 512L;
			info.usableLunCapacity /= 512L;
			info.datamgrVisibleLunCapacity /= 512L;
			info.overhead /= 512L;
			info.total_overhead /= 512L;
			info.formattedCapacity /= 512L;
			info.formattedSpaceNoVols /= 512L;
			info.undefCapDGArraysite /= 512L;
			info.ssAssignedLunCapacity /= 512L;
			info.ssUnAssignedLunCapacity /= 512L;
			info.ssTotalFormattedFreeSpace /= 512L;
			info.lunCapacityZOS /= 512L;
			info.openSystemLunCapacity /= 512L;
			info.freshCopyTargetCapacity /= 512L;
			info.physicalDiskCapacity /= 512.0;
			info.backendLunCapacity /= 512L;
		}
	}
	/**
	 * Reports whether addTotal ran, using the same flag as getTotalRows.
	 */
	@Override
	public boolean hasTotalsRow()
	{
		return this.bHasTotalRow;
	}

}
