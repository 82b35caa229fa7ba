/*
 * Turns rows of RUCapacityDiskBean objects into the cells of a capacity report table whose layout
 * depends on the request's reportSubtype. The constructor reads that subtype once to pick a
 * column-title array, a matching renderer-code array and the frozen column and row counts, then
 * passes the titles through the inherited getCustomizedColNames into uiColNames. adjust replaces
 * the row vector in batch mode, and getCellData later maps a row and column index to one bean
 * getter, scaling most capacity values by 512 and wrapping them in MutableLong, MutableInteger or
 * MutableDouble. For each subtype, the title array, the renderer array and the getCellData switch
 * share column indices, so a column added or moved in one must be matched in the other two. The
 * legacy flag swaps in older title strings but does not change the cell values.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Vector;

public class RUCapacityDiskAdjuster extends RUAdjusterAdapter {
	/**
	 * Kept so that getCellData switches on the same reportSubtype that chose the columns in the
	 * constructor.
	 */
	private GuiReportReq grr;
	/**
	 * Returned by getTotalRows; the constructor sets it to 1 only for subtype 141, otherwise it
	 * keeps the int default 0.
	 */
	private int frozenRows;
	/**
	 * Returned by hasTotalsRow(); the constructors here do not assign it, so it is false after
	 * construction.
	 */
	private boolean hasTotalsRow;
	
	// we use different strings for the capacity columns depending on whether or not we're using legacy support
	// default to non-legacy names
	private String strAvailDiskSpace = DiskConstants.COL_AVAILABLE_DISK_SPACE;	
	private String strIdentifiedVolSpace = DiskConstants.COL_IDENTIFIED_VOL_SPACE;
	private String strUnidentifiedVolSpace = DiskConstants.COL_UNIDENTIFIED_VOL_SPACE;
	private String strFormattedDiskSpaceWithNoVol = DiskConstants.COL_FORMATTED_DISK_SPACE_WITH_NO_VOLUMES;
	
	/**
	 * Shared titles for the non-legacy computer, group, cluster and TPC server arrays below,
	 * looked up once when the class is loaded.
	 */
	private static final String DISK_SPACE =  MessageLog.getMessageNoID("STG1115L");	
	private static final String AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG8827L");
	private static final String OWNED_DISK_SPACE = MessageLog.getMessageNoID("STG8987L");
    private static final String OTHER_AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG8988L");
    private static final String NON_FC_ATTACHED_DISK_SPACE = MessageLog.getMessageNoID("STG9123L");
    private static final String FC_ATTACHED_DISK_SPACE = MessageLog.getMessageNoID("STG9124L");
    private static final String NON_FC_ATTACHED_AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG9125L");
    private static final String FC_ATTACHED_AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG9126L");
	
	/**
	 * Older titles that initColNamesForLegacySupport copies into the four str fields above.
	 */
	private static final String LEGACY_COL_AVAIL_CAPACITY =  MessageLog.getMessageNoID("STG8985L");
	private static final String LEGACY_COL_VISIBLE_LUN_CAPACITY =  MessageLog.getMessageNoID("STG8983L");
	private static final String LEGACY_COL_NOT_VISIBLE_LUN_CAPACITY =  MessageLog.getMessageNoID("STG8984L");
	private static final String LEGACY_COL_TOTAL_FORMATTED_SPACE_WITH_NO_VOL =  MessageLog.getMessageNoID("STG8959L");
	
	/**
	 * Legacy titles for the computer, group, cluster and TPC server layouts, read through
	 * GuiUtil.getString rather than MessageLog.
	 */
	private static final String LEGACY_COL_TOTAL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_CAPACITY");
	private static final String LEGACY_COL_TOTAL_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_UNALLOCATED_SPACE");

	private static final String LEGACY_COL_OWNED_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_OWNED_CAPACITY");
	private static final String LEGACY_COL_OTHER_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_OTHER_UNALLOCATED_SPACE");
	
	private static final String LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_OTHER_ATTACHED_CAPACITY");
	private static final String LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY =	GuiUtil.getString("LEGACY_RPT_COL_TOTAL_FC_ATTACHED_CAPACITY");
	private static final String LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE");
	private static final String LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE");
    
	/**
	 * Titles for subtype 128; the index order must match the 128 branch of getCellData and
	 * getByComputerRenderers, e.g. index 3 is the disk count, rendered with code 5 and returned as
	 * a MutableInteger.
	 */
	private final String[] byComputerCols = new String[] {
			MessageLog.getMessageNoID("STG8931L"), DISK_SPACE, AVAILABLE_DISK_SPACE, MessageLog.getMessageNoID("STG6057L"),
			OWNED_DISK_SPACE, OTHER_AVAILABLE_DISK_SPACE, NON_FC_ATTACHED_DISK_SPACE,
			FC_ATTACHED_DISK_SPACE, NON_FC_ATTACHED_AVAILABLE_DISK_SPACE, FC_ATTACHED_AVAILABLE_DISK_SPACE	
		};
	
	/**
	 * Legacy counterpart with the same ten positions, so getByComputerRenderers can size its array
	 * from the non-legacy one in either mode.
	 */
	private final String[] legacyByComputerCols = new String[] {
			MessageLog.getMessageNoID("STG8931L"), LEGACY_COL_TOTAL_CAPACITY, LEGACY_COL_TOTAL_UNALLOCATED_SPACE,
			MessageLog.getMessageNoID("STG6057L"), LEGACY_COL_OWNED_CAPACITY, LEGACY_COL_OTHER_UNALLOCATED_SPACE,
		    LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY, LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY, LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE,
		    LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE
		};

	/**
	 * Subtype 141 titles; at index 3 the legacy array uses a different message key, not just a
	 * reworded one.
	 */
	private final String[] byComputerGroupCols = new String[] {
			MessageLog.getMessageNoID("STG8989L"), DISK_SPACE, AVAILABLE_DISK_SPACE, MessageLog.getMessageNoID("STG3314L"),
			OWNED_DISK_SPACE, OTHER_AVAILABLE_DISK_SPACE, NON_FC_ATTACHED_DISK_SPACE,
			FC_ATTACHED_DISK_SPACE, NON_FC_ATTACHED_AVAILABLE_DISK_SPACE, FC_ATTACHED_AVAILABLE_DISK_SPACE
		}; 
	
	private final String[] legacyByComputerGroupCols = new String[] {
			MessageLog.getMessageNoID("STG8989L"), LEGACY_COL_TOTAL_CAPACITY, LEGACY_COL_TOTAL_UNALLOCATED_SPACE, 
			MessageLog.getMessageNoID("STG8950L"), LEGACY_COL_OWNED_CAPACITY, LEGACY_COL_OTHER_UNALLOCATED_SPACE,
		    LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY, LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY, 
		    LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE, LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE
		}; 
	
	/**
	 * Subtype 142 titles have no disk-count column, so every later index is one lower than in the
	 * computer layout: owned space is at 3 here and at 4 there.
	 */
	private final String[] byClusterCols = new String[] {
			MessageLog.getMessageNoID("STG8969L"), DISK_SPACE, AVAILABLE_DISK_SPACE, OWNED_DISK_SPACE,
			OTHER_AVAILABLE_DISK_SPACE, NON_FC_ATTACHED_DISK_SPACE, FC_ATTACHED_DISK_SPACE,
			NON_FC_ATTACHED_AVAILABLE_DISK_SPACE, FC_ATTACHED_AVAILABLE_DISK_SPACE
			
		};
	
	private final String[] legacyByClusterCols = new String[] {
			MessageLog.getMessageNoID("STG8969L"), LEGACY_COL_TOTAL_CAPACITY, LEGACY_COL_TOTAL_UNALLOCATED_SPACE,
			LEGACY_COL_OWNED_CAPACITY, LEGACY_COL_OTHER_UNALLOCATED_SPACE, LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY,
			LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY, LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE,
			LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE
		};

	
	// By TPC server (subsystems)
	private final String[] byTPCServerSubsystemsCols = new String[] {
			MessageLog.getMessageNoID("STG7582L"), DISK_SPACE, AVAILABLE_DISK_SPACE, MessageLog.getMessageNoID("STG6057L"),
			DiskConstants.COL_PHYSICAL_DISK_SPACE
		};
	
	/**
	 * Five titles for subtype 150 in either mode; this count matches the fixed size 5 in
	 * getByTPCServerRenderersSubsystems and cases 0 to 4 of getCellData.
	 */
	private final String[] legacyByTPCServerSubsystemsCols = new String[] {
			MessageLog.getMessageNoID("STG7582L"), LEGACY_COL_TOTAL_CAPACITY, LEGACY_COL_TOTAL_UNALLOCATED_SPACE,
			MessageLog.getMessageNoID("STG6057L"), DiskConstants.LEGACY_COL_PHYSICAL_DISK_CAPACITY
		};
	
	// By TPC server (computers)
	private final String[] byTPCServerComputersCols = new String[] {
			MessageLog.getMessageNoID("STG7582L"), DISK_SPACE, AVAILABLE_DISK_SPACE, MessageLog.getMessageNoID("STG6057L"),
			NON_FC_ATTACHED_DISK_SPACE, FC_ATTACHED_DISK_SPACE, NON_FC_ATTACHED_AVAILABLE_DISK_SPACE, FC_ATTACHED_AVAILABLE_DISK_SPACE
		};
	
	/**
	 * Eight titles for subtype 149; getByTPCServerRenderersComputers sizes its array from the
	 * non-legacy one, which also has eight.
	 */
	private final String[] legacyByTPCServerComputersCols = new String[] {
			MessageLog.getMessageNoID("STG7582L"), LEGACY_COL_TOTAL_CAPACITY, LEGACY_COL_TOTAL_UNALLOCATED_SPACE,
			MessageLog.getMessageNoID("STG6057L"), LEGACY_COL_TOTAL_OTHER_ATTACHED_CAPACITY, LEGACY_COL_TOTAL_FC_ATTACHED_CAPACITY,
			LEGACY_COL_TOTAL_OTHER_ATTACHED_UNALLOCATED_SPACE, LEGACY_COL_TOTAL_FC_ATTACHED_UNALLOCATED_SPACE
		};
	 
	/**
	 * Delegates down to the three-argument constructor with no rows and non-legacy names, so the
	 * whole setup is already done before the trace calls below run.
	 */
	public RUCapacityDiskAdjuster(GuiReportReq inGrr) {
		this(inGrr, null);
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUCapacityDiskAdjuster.class.getName(), "RUCapacityDiskAdjuster", "GuiReportReq grr");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUCapacityDiskAdjuster.class.getName(), "RUCapacityDiskAdjuster");
	}

	/**
	 * Takes the non-legacy column titles.
	 */
	public RUCapacityDiskAdjuster(GuiReportReq grr, Vector rows) {
		this(grr, rows, false);
	}
	
	/**
	 * Starts with no rows; they can be supplied later through a batch call to adjust.
	 */
	public RUCapacityDiskAdjuster(GuiReportReq inGrr, boolean useLegacyColNames) {
		this(inGrr, null, useLegacyColNames);
	}
		
	/*
	 * Constructor
	 */	
	public RUCapacityDiskAdjuster(GuiReportReq inGrr, Vector rows, boolean useLegacyColNames) {
		// The superclass receives the rows first; field initializers such as the title arrays run
		// after this call returns and before the switch below reads them.
		super(inGrr, rows);
		
		if (TraceLogger.enableTrace) {
			// m is an inherited field that carries the method name to the exit trace at the end;
			// it is assigned only when tracing is on.
			m = "RUCapacityDiskAdjuster";
			TraceLogger.entry(RUCapacityDiskAdjuster.class.getName(),
					"RUCapacityDiskAdjuster", "GuiReportReq grr");
		}

		// Must be set before the switch, which reads reportSubtype through this field.
		grr = inGrr;
		
		// Must run before getColsByStorageSubsystem or getColsByStorageSubsystemGroup, because
		// they read the str fields this call overwrites while building their arrays.
		if (useLegacyColNames)
			initColNamesForLegacySupport();
		
		// An unmatched subtype leaves this empty array, so getCustomizedColNames gets no titles,
		// and renderers and frozenColumns keep their inherited values.
		String[] uncustomizedColumnNames = new String[] {};
		
		// Each case picks the title array and the renderer array for one layout; every case
		// freezes the first column, and only 141 also freezes one row.
		switch (grr.reportSubtype) {
		case 129:
			uncustomizedColumnNames = getColsByStorageSubsystem(useLegacyColNames);
			renderers = getByStorageSubsystemRenderers();
			frozenColumns = 1;
			break;
		case 128:
			uncustomizedColumnNames = getColsByComputer(useLegacyColNames);
			renderers = getByComputerRenderers();
			frozenColumns = 1;
			break;
		case 141:
			uncustomizedColumnNames = getColsByComputerGroup(useLegacyColNames);
			renderers = getByComputerGroupRenderers();
			frozenRows = 1;
			frozenColumns = 1;
			break;
		case 142:
			uncustomizedColumnNames = getColsByCluster(useLegacyColNames);
			renderers = getByClusterRenderers();
			frozenColumns = 1;
			break;
		case 140:
			uncustomizedColumnNames = getColsByStorageSubsystemGroup(useLegacyColNames);
			renderers = getByStorageSubsystemGroupRenderers();
			frozenColumns = 1;
			break;
		case 150:
			uncustomizedColumnNames = getColsByTpcServerSubsystems(useLegacyColNames);
			renderers = getByTPCServerRenderersSubsystems();
			frozenColumns = 1;
			break;
		case 149:
			uncustomizedColumnNames = getColsByTpcServerComputers(useLegacyColNames);
			renderers = getByTPCServerRenderersComputers();
			frozenColumns = 1;
			break;
		}
		
		// Built after the switch from the chosen titles, so it already reflects any legacy swap
		// made above.
		uiColNames = getCustomizedColNames(uncustomizedColumnNames);
		
		if (TraceLogger.enableTrace)
			TraceLogger
					.exit(RUCapacityDiskAdjuster.class.getName(), m);
	}
	
	/**
	 * Replaces the four default titles with legacy ones; the constructor calls it before building
	 * any column array.
	 */
	private void initColNamesForLegacySupport() {
		strAvailDiskSpace = LEGACY_COL_AVAIL_CAPACITY;
		strIdentifiedVolSpace = LEGACY_COL_VISIBLE_LUN_CAPACITY;
		strUnidentifiedVolSpace = LEGACY_COL_NOT_VISIBLE_LUN_CAPACITY;
		strFormattedDiskSpaceWithNoVol = LEGACY_COL_TOTAL_FORMATTED_SPACE_WITH_NO_VOL;
	}
	
	@Override
	public int getTotalRows() {
		// Gives the frozen row count set in the constructor: 1 for subtype 141, 0 for the others.
		return frozenRows;
	}
	
	@Override
	public boolean hasTotalsRow() {
		return hasTotalsRow;
	}

	
	// renderer type codes: 7 for long values, 5 for integer values
	private int[] getByStorageSubsystemRenderers() {
		// Indices match getColsByStorageSubsystem: 0 and 1 are the name and type strings and keep
		// code 0, 4 and 5 are the disk and LUN counts returned as MutableInteger, and the
		// remaining columns are capacity values.
		int[] types = new int[22];
		types[2] = 7;
		types[3] = 7;
		types[4] = 5;
		types[5] = 5;
		types[6] = 7;
		types[7] = 7;
		types[8] = 7;
		types[9] = 7;
		types[10] = 7;
		types[11] = 7;
		types[12] = 7;
		types[13] = 7;
		types[14] = 7;
		types[15] = 7;
		types[16] = 7;
		types[17] = 7;
		types[18] = 7;
		types[19] = 7;
		types[20] = 7;
		types[21] = 7;
		
		return types;
	}
	
	/**
	 * Renderers for By Storage Subsystem Group 
	 */
	private int[] getByStorageSubsystemGroupRenderers() {
		// Same codes as the subsystem layout; the 140 branch of getCellData also returns strings
		// at 0 and 1 and counts at 4 and 5, though some value columns come in a different order.
		int[] types = new int[22];
		types[2] = 7;
		types[3] = 7;
		types[4] = 5;
		types[5] = 5;
		types[6] = 7;
		types[7] = 7;
		types[8] = 7;
		types[9] = 7;
		types[10] = 7;
		types[11] = 7;
		types[12] = 7;
		types[13] = 7;
		types[14] = 7;
		types[15] = 7;
		types[16] = 7;
		types[17] = 7;
		types[18] = 7;
		types[19] = 7;
		types[20] = 7;
		types[21] = 7;
		
		return types;
	}
	
	private int[] getByComputerRenderers() {
		// Sized from the non-legacy titles; both computer arrays have ten entries, so the size
		// fits either mode. Index 0, the computer name, keeps code 0.
		int[] types = new int[getColsByComputer(false).length];
		types[1] = 7;
		types[2] = 7;
		types[3] = 5;
		types[4] = 7;
		types[5] = 7;
		types[6] = 7;
		types[7] = 7;
		types[8] = 7;
		types[9] = 7;
		return types;
	}
	
	private int[] getByComputerGroupRenderers() {
		// Fixed at 10 to match the ten group titles; index 3 is the disk count.
		int[] types = new int[10];
		types[1] = 7;
		types[2] = 7;
		types[3] = 5;
		types[4] = 7;
		types[5] = 7;
		types[6] = 7;
		types[7] = 7;
		types[8] = 7;
		types[9] = 7;
		
		return types;
	}
	
	private int[] getByClusterRenderers() {
		// The cluster layout has no count column, so every value column from 1 to 8 gets code 7.
		int[] types = new int[getColsByCluster(false).length];
		types[1] = 7;
		types[2] = 7;
		types[3] = 7;
		types[4] = 7;
		types[5] = 7;
		types[6] = 7;
		types[7] = 7;
		types[8] = 7;
		
		return types;
	}

	public int[] getByTPCServerRenderersSubsystems() {
		// The fixed size 5 matches the five TPC server subsystem titles; index 3 is the disk
		// count.
		int[] types = new int[5];
		types[1] = 7;
		types[2] = 7;
		types[3] = 5;
		types[4] = 7;
		
		return types;
	}

	public int[] getByTPCServerRenderersComputers() {
		// Eight entries taken from the computers titles; index 3 is the disk count and 4 to 7 are
		// the attached-capacity values.
		int[] types = new int[getColsByTpcServerComputers(false).length];
		types[1] = 7;
		types[2] = 7;
		types[3] = 5;
		types[4] = 7;
		types[5] = 7;
		types[6] = 7;
		types[7] = 7;
		
		return types;
	}
	
	private String[] getColsByStorageSubsystem(boolean useLegacyColNames) {
		// Builds a new 22-entry array on each call because four entries come from the str fields,
		// which the legacy setting may have changed. The order must match the 129 branch of
		// getCellData and the 22 renderer codes.
		String[] cols = new String[] { MessageLog.getMessageNoID("STG8981L"),
				MessageLog.getMessageNoID("STG8982L"), 
				MessageLog.getMessageNoID("STG1115L"), strAvailDiskSpace,
				MessageLog.getMessageNoID("STG6057L"), MessageLog.getMessageNoID("STG6058L"), 
				MessageLog.getMessageNoID("STG6059L"), 
				MessageLog.getMessageNoID("STG6080L"), 
				strIdentifiedVolSpace, 
				MessageLog.getMessageNoID("STG6085L"),
				strUnidentifiedVolSpace, MessageLog.getMessageNoID("STG6054L"), MessageLog.getMessageNoID("SAG0048I"),
				strFormattedDiskSpaceWithNoVol, MessageLog.getMessageNoID("SAG0051I"), MessageLog.getMessageNoID("STG6056L"),
				MessageLog.getMessageNoID("STG7559L"), MessageLog.getMessageNoID("STG7560L"), 
				MessageLog.getMessageNoID("STG7562L"), MessageLog.getMessageNoID("STG7563L"), MessageLog.getMessageNoID("STG9130L"),
				MessageLog.getMessageNoID("STG6086L")
		};
		
		// Works on this call's local array, so whatever it changes leaves the str fields and any
		// earlier result as they were.
		if (useLegacyColNames)
			DiskConstants.updateLegacyColNames(cols);
		
		return cols;
	}
	
	/**
	 * Columne names for By Storage Subsystem Group
	*/
	 
	private String[] getColsByStorageSubsystemGroup(boolean useLegacyColNames) 


	{
		// Also 22 titles, but index 1 is the server title and STG6085L sits at 8, ahead of
		// STG6081L and STG6082L; the 140 branch of getCellData follows this order and returns the
		// flash copy target at 8, not at 9 as in subsystem 129.
		String[] cols = new String[] { 
				                       MessageLog.getMessageNoID("STG8986L"),
									   MessageLog.getMessageNoID("STG7582L"), 
									   MessageLog.getMessageNoID("STG1115L"),
									   strAvailDiskSpace,
									   MessageLog.getMessageNoID("STG6057L"),
									   MessageLog.getMessageNoID("STG6058L"),
									   MessageLog.getMessageNoID("STG6059L"),
									   MessageLog.getMessageNoID("STG6080L"),
									   MessageLog.getMessageNoID("STG6085L"),
									   MessageLog.getMessageNoID("STG6081L"), 
									   MessageLog.getMessageNoID("STG6082L"),
							           MessageLog.getMessageNoID("STG6054L"),
									   MessageLog.getMessageNoID("SAG0048I"),
									   MessageLog.getMessageNoID("STG8959L"),
									   MessageLog.getMessageNoID("SAG0051I"),
									   MessageLog.getMessageNoID("STG6056L"),
									   MessageLog.getMessageNoID("STG7559L"),
									   MessageLog.getMessageNoID("STG7560L"),
									   MessageLog.getMessageNoID("STG7562L"),
									   MessageLog.getMessageNoID("STG7563L"),
									   MessageLog.getMessageNoID("STG9130L"),
									   MessageLog.getMessageNoID("STG6086L") 
		};
		
		if (useLegacyColNames)
			DiskConstants.updateLegacyColNames(cols);
		
		return cols;
	}

	private String[] getColsByComputer(boolean useLegacyColNames) {
		// Returns the instance array itself, not a copy, so a caller that writes into the result
		// changes the titles for later calls on this object; the getters below follow the same
		// pattern.
		String[] cols = null;
		if (useLegacyColNames)
			cols = legacyByComputerCols;
		else
			cols = byComputerCols;
		
		return cols;
	}

	private String[] getColsByComputerGroup(boolean useLegacyColNames) {
		String[] cols = null;
		if (useLegacyColNames)
			cols = legacyByComputerGroupCols;
		else
			cols = byComputerGroupCols;
		
		return cols;
	}

	private String[] getColsByCluster(boolean useLegacyColNames) {
		String[] cols = null;
		if (useLegacyColNames)
			cols = legacyByClusterCols;
		else
			cols = byClusterCols;
		
		return cols;
	}
	
	private String[] getColsByTpcServerSubsystems(boolean useLegacyColNames) {
		String[] cols = null;
		if (useLegacyColNames)
			cols = legacyByTPCServerSubsystemsCols;
		else
			cols = byTPCServerSubsystemsCols;
		
		return cols;
	}
	
	private String[] getColsByTpcServerComputers(boolean useLegacyColNames) {
		String[] cols = null;
		if (useLegacyColNames)
			cols = legacyByTPCServerComputersCols;
		else
			cols = byTPCServerComputersCols;
		
		return cols;
	}

	@Override
	public void adjust(Object[] rowArray, boolean batch) {
		// Only a batch call with a non-null array replaces the rows; any other call leaves the
		// current rows untouched. Null elements are copied too, and getCellData throws a
		// NullPointerException on them when it calls a getter.
		if (batch && rowArray != null) {
			// A new Vector is built on each call and filled in order, so row i of the table is
			// rowArray[i].
			rows = new Vector<>();
			for (int i = 0; i < rowArray.length; i++) {
				rows.add(rowArray[i]);
			}
		}
	}

	@Override
	public Object getCellData(int row, int col) {
		// each RUCapacityDiskBean object seems to represent a row
		Object rowObject = getRows().elementAt(row);
		// The cast throws ClassCastException if a row is not an RUCapacityDiskBean.
		RUCapacityDiskBean bean = (RUCapacityDiskBean) rowObject;

		// Most value columns are multiplied by 512 before wrapping: a getDiskCapacity of 2048
		// becomes a MutableLong of 1,048,576. Unknown subtypes and out-of-range columns return an
		// empty string instead of throwing.
		switch (grr.reportSubtype) {
		// Subtype 129 follows getColsByStorageSubsystem index for index.
		case 129:
			switch (col) {
			case 0:
				return bean.getSubsystemName();
			case 1:
				return bean.getSubsystemType();
			case 2:
				//STG1115L
				return new MutableLong(bean.getDiskCapacity() * 512L);
			case 3:
				return new MutableLong(bean.getAvailableCapacity() * 512L);
			case 4:
				//STG6057L --Number disks
				return new MutableInteger(bean.getNumDisks());
			case 5:
				//STG6058L
				return new MutableInteger(bean.getNumLuns());
			case 6:
				return new MutableLong(bean.getLunCapacity() * 512L);
			case 7:
             	return new MutableLong(bean.getUsableLunCapacity() * 512L);
			case 8:
				return new MutableLong(bean.getVisibleLunCapacity() * 512L);
			case 9:
				return new MutableLong(bean.getFlashCopyTargetCapacity() * 512L);
			case 10:
				return new MutableLong(bean.getNotVisibleLunCapacity() * 512L);
			case 11:
			    //STG6054L
				return new MutableLong(bean.getOverhead() * 512L);
			case 12:
				return new MutableLong(bean.getFormattedCapacity() * 512L);
			case 13:
			    // Formatted Disk Space without Volumes
				return new MutableLong(bean.getFormattedSpaceWithNoVolumes() * 512L);
			case 14:
				return new MutableLong(bean.getUndefinedDiskGroupOrArraySiteCapacity() * 512L);
			case 15:
				// Unlike the columns around it, the cache value is wrapped as returned, with no
				// 512 factor; the 140 branch does the same.
				return new MutableLong(bean.getCache());
			case 16:
				//STG7559L
				return new MutableLong(bean.getSubsystemAssignedLunCapacity() * 512L);
			case 17:
				//STG7560L
				return new MutableLong(bean.getSubsystemUnassignedLunCapacity() * 512L);
			case 18:
				//STG7562L
				return new MutableLong(bean.getZosLunCapacity() * 512L);
			case 19:
				//STG7563L
				return new MutableLong(bean.getOpenSystemLunCapacity() * 512L);
			case 20:
				//STG9130L
				return new MutableDouble(bean.getPhysical_disk_capacity() * 512.0);
			case 21:
				//STG6086L
				return new MutableLong(bean.getBackendLunCapacity() * 512L); 
			default:
				return "";
			}
		// Under 128, columns 1 and 2 come back as MutableLong and 4 to 9 as MutableDouble, so code
		// reading these cells must accept both wrapper types.
		case 128:
			switch (col) {
			case 0:
				return bean.getComputerName();
			case 1:
				return new MutableLong(bean.getTotalCapacity() * 512L);
			case 2:
				return new MutableLong(bean.getTotalUnallocatedSpace() * 512L);
			case 3:
				return new MutableInteger(bean.getNumDisks());
			case 4:
				return new MutableDouble(bean.getOwnedCapacity() * 512.0);
			case 5:
				return new MutableDouble(bean.getOtherUnallocatedSpace() * 512.0);
			case 6:
				return new MutableDouble(bean.getOther_attached_capacity() * 512L);
			case 7:
				return new MutableDouble(bean.getFc_attached_capacity() * 512L);
			case 8:
				return new MutableDouble(bean.getOther_attached_unalloc() * 512L);
			case 9:
				return new MutableDouble(bean.getFc_attached_unalloc() * 512L);
			default:
				return "";
			}
		// Subtype 141 matches the computer layout except for column 0, which is the group name.
		case 141:
			switch (col) {
			case 0:
				return bean.getComputerGroupName();
			case 1:
				return new MutableLong(bean.getTotalCapacity() * 512L);
			case 2:
				return new MutableLong(bean.getTotalUnallocatedSpace() * 512L);
			case 3:
				//num disks
				return new MutableInteger(bean.getNumDisks());
			case 4:
				return new MutableDouble(bean.getOwnedCapacity() * 512.0);
			case 5:
				return new MutableDouble(bean.getOtherUnallocatedSpace() * 512.0);
			case 6:
				return new MutableDouble(bean.getOther_attached_capacity() * 512L);
			case 7:
				return new MutableDouble(bean.getFc_attached_capacity() * 512L);
			case 8:
				return new MutableDouble(bean.getOther_attached_unalloc() * 512L);
			case 9:
				return new MutableDouble(bean.getFc_attached_unalloc() * 512L);
			default:
				return "";
			}
		// Subtype 142 has no disk-count column, so each capacity value is one index lower than
		// under 128.
		case 142:
			switch (col) {
			case 0:
				return bean.getClusterName();
			case 1:
				return new MutableLong(bean.getTotalCapacity() * 512L);
			case 2:
				return new MutableLong(bean.getTotalUnallocatedSpace() * 512L);
			case 3:
				return new MutableDouble(bean.getOwnedCapacity() * 512.0);
			case 4:
				return new MutableDouble(bean.getOtherUnallocatedSpace() * 512.0);
			case 5:
				return new MutableDouble(bean.getOther_attached_capacity() * 512L);
			case 6:
				return new MutableDouble(bean.getFc_attached_capacity() * 512L);
			case 7:
				return new MutableDouble(bean.getOther_attached_unalloc() * 512L);
			case 8:
				return new MutableDouble(bean.getFc_attached_unalloc() * 512L);
			default:
				return "";
			}
		// Subtype 140 keeps the group title order: flash copy target at 8, then visible and
		// not-visible capacities at 9 and 10, whereas 129 has visible at 8 and flash copy at 9.
		case 140:
			switch (col) {
			case 0:
				return bean.getSubsystemGroupName();
			case 1:
				//server name
				return bean.getTpcServer();
			case 2:
				//STG1115L
				return new MutableLong(bean.getDiskCapacity() * 512L);
			case 3:
				return new MutableLong(bean.getAvailableCapacity() * 512L);
			case 4:
				//STG6057L --- Number disks
				return new MutableInteger(bean.getNumDisks());
			case 5:
				//STG6058L
				return new MutableInteger(bean.getNumLuns());
			case 6:
				return new MutableLong(bean.getLunCapacity() * 512L);
			case 7:
             	return new MutableLong(bean.getUsableLunCapacity() * 512L);
			case 8:
				return new MutableLong(bean.getFlashCopyTargetCapacity() * 512L);
		    case 9:
				//STG6081L
				return new MutableLong(bean.getVisibleLunCapacity() * 512L);
			case 10:
				//STG6082L
				return new MutableLong(bean.getNotVisibleLunCapacity() * 512L);
			case 11:
				return new MutableLong(bean.getOverhead() * 512L);
			case 12:
				return new MutableLong(bean.getFormattedCapacity() * 512L);
			case 13:
				return new MutableLong(bean.getFormattedSpaceWithNoVolumes() * 512L);
			case 14:
				return new MutableLong(bean.getUndefinedDiskGroupOrArraySiteCapacity() * 512L);
			case 15:
				return new MutableLong(bean.getCache());
			case 16:
				//STG7559L
				return new MutableLong(bean.getSubsystemAssignedLunCapacity() * 512L);
			case 17:
				//STG7560L
				return new MutableLong(bean.getSubsystemUnassignedLunCapacity() * 512L);
			case 18:
				//STG7562L
				return new MutableLong(bean.getZosLunCapacity() * 512L);
			case 19:
				//STG7563L
				return new MutableLong(bean.getOpenSystemLunCapacity() * 512L);
			case 20:
				//STG9130L
				return new MutableDouble(bean.getPhysical_disk_capacity() * 512.0);
			case 21:
				//STG6086L
				return new MutableLong(bean.getBackendLunCapacity() * 512L);
			default:
				return "";
			}
			
		// Subtype 150 answers columns 0 to 4 directly, the five titles of its layout.
		case 150:
			switch (col) {
			case 0:
				//STG7582L
				return bean.getTpcServer();
			case 1:
				//STG1115L
				return new MutableLong(bean.getTotalCapacity() * 512L);
			case 2:
				return new MutableLong(bean.getTotalUnallocatedSpace() * 512L);
		    case 3:
				//STG6057L
				return new MutableInteger(bean.getNumDisks());
			case 4:
				// Physical Disk Space
				return new MutableDouble(bean.getPhysical_disk_capacity() * 512.0);
			// Example: col 6 breaks out here, and the 149 switch returns the other-attached
			// unallocated value; col 8 or higher returns an empty string.
			default:
				// other columns fall through to the computers layout below
				break;
			}
		// Subtype 149 follows the eight computers titles; columns 1 to 3 are the same as under
		// 150, and 4 to 7 are the attached capacities.
		case 149:
			switch (col) {
			case 0:
				//STG7582L
				// Server Name
				return bean.getTpcServer();
			case 1:
				//STG1115L
				return new MutableLong(bean.getTotalCapacity() * 512L);
			case 2:
				return new MutableLong(bean.getTotalUnallocatedSpace() * 512L);
			case 3:
			 	//STG6057L
				return new MutableInteger(bean.getNumDisks());
			case 4:
				return new MutableDouble(bean.getOther_attached_capacity() * 512L);
			case 5:
				return new MutableDouble(bean.getFc_attached_capacity() * 512L);
			case 6:
				return new MutableDouble(bean.getOther_attached_unalloc() * 512L);
			case 7:
				return new MutableDouble(bean.getFc_attached_unalloc() * 512L);
			default:
				return "";
			}
		// Any other subtype gives an empty string for every cell, in line with the empty title
		// array the constructor used for it.
		default:
			return "";
		}
	}
}
