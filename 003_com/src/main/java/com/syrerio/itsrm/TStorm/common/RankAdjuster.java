/*
 * Turns an array of rank records into table cells for one of two report layouts, chosen by the
 * request's report subtype: subtype 77 gives seven columns per rank, and any other subtype gives
 * three columns per group. The constructor fixes each column's index once. adjustInit keeps the
 * record array and allocates one reusable integer holder and one long holder per row. adjustData
 * scales every space value in place, and getCellData then maps a row and a column to a value.
 * adjust runs adjustInit and then adjustData; getCellData needs adjustInit to have run, because it
 * reads the records and the per-row holders.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRank;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

public class RankAdjuster extends CustomReportDataAdjuster {
	// Subsystem
	private static final String STORAGE_SUBSYSTEM =
		MessageLog.getMessageNoID("STG5272L");
	private static final String NAME =
		MessageLog.getMessageNoID("STG5006L");
	private static final String TYPE =
		MessageLog.getMessageNoID("SAG0091L");
	private static final String TRACK_FORMAT =
		MessageLog.getMessageNoID("SAG0038L");
	private static final String RANK_SPACE =
		GuiUtil.getString("LABEL_RANK_SPACE");
	private static final String STATUS =
		MessageLog.getMessageNoID("SAG0042L");
	private static final String RANK_GROUP =
		MessageLog.getMessageNoID("SAG0097L");

	// Subsystem Group
	private static final String CREATOR =
		MessageLog.getMessageNoID("STG0021L");
	private static final String GROUP =
		MessageLog.getMessageNoID("STG1103L");

	/**
	 * Column indexes are fixed per layout in the constructor; a column absent from the chosen
	 * layout gets -777, which no non-negative column number matches, so a lookup for it falls
	 * through to null.
	 */
	private final int SUBSYSTEM_COL;
	private final int NAME_COL;
	private final int TYPE_COL;
	private final int TRACK_FORMAT_COL;
	private final int RANK_SPACE_COL;
	private final int STATUS_COL;
	private final int RANK_GROUP_COL;
	private final int CREATOR_COL;
	private final int GROUP_COL;

	public String[] colNames = null;
	
	// column names by subsystem
	private static final String[] BY_SUBSYSTEM_COL_NAMES = {
		STORAGE_SUBSYSTEM,
		NAME,
		TYPE,
		TRACK_FORMAT,
		RANK_SPACE,
		STATUS,
		RANK_GROUP
	};
	// column names by subsystem group
	private static final String[] BY_SUBSYSTEM_GROUP_COL_NAMES = {
		CREATOR,
		GROUP,
		RANK_SPACE
	};

	/**
	 * Kept so getCellData picks its layout from the same report subtype the constructor used to
	 * assign the column indexes.
	 */
	private GuiReportReq grr;
	private RespRank[] data;
	private int[] rendererArray;
	private int rows;
	/**
	 * One holder per row, reused: each numeric cell read overwrites its row's holder and returns
	 * that same object.
	 */
	private MutableInteger mInt[];
	private MutableLong mLong[];

	public RankAdjuster(GuiReportReq grr) {
		super(grr);
		this.grr = grr;
		// The first two columns stay frozen in both layouts: subsystem and name, or creator and
		// group.
		frozenColumns = 2;
		
		// init col names and col name index based on report subtype
		if (grr.reportSubtype == 77) {
			colNames = BY_SUBSYSTEM_COL_NAMES;
			SUBSYSTEM_COL = 0;
			NAME_COL = 1;
			TYPE_COL = 2;
			TRACK_FORMAT_COL = 3;
			RANK_SPACE_COL = 4;
			STATUS_COL = 5;
			RANK_GROUP_COL = 6;
			CREATOR_COL = -777;
			GROUP_COL = -777;
		} else { 
			// default report subtype is by subsystem group
			colNames = BY_SUBSYSTEM_GROUP_COL_NAMES;
			CREATOR_COL = 0;
			GROUP_COL = 1;
			RANK_SPACE_COL = 2;
			SUBSYSTEM_COL = -777;
			NAME_COL = -777;
			TYPE_COL = -777;
			TRACK_FORMAT_COL = -777;
			STATUS_COL = -777;
			RANK_GROUP_COL = -777;
		}
		// The renderer array is built before getCustomizedColNames runs, so its length follows the
		// uncustomized column list.
		initRenderersArray();
		colNames = getCustomizedColNames(colNames);
	}	// RankAdjuster
	
	private void initRenderersArray() {
		rendererArray = new int[colNames.length];
		// set renderer for columns that need a non-default one
		rendererArray[RANK_SPACE_COL] = 7;
		if( RANK_GROUP_COL >= 0 )
			rendererArray[RANK_GROUP_COL] = 5;
	} // initRenderersArray
	
	// this method adjusts all the data for the report
	@Override
	public void adjust(Object[] dataArray,  boolean batch) {
		adjustInit(dataArray, batch);
		adjustData();
	}	// adjust
	
	@Override
	public void adjustInit(Object[] dataArray, boolean batch) {
		// The cast needs the array itself to be a RespRank[] or a subtype array; a plain Object[]
		// holding RespRank elements still throws ClassCastException.
		data = (RespRank[]) dataArray;
		rows = data.length;
		mInt = new MutableInteger[rows];
		mLong = new MutableLong[rows];
		for( int i = 0; i < rows; i++ ) {
			mInt[i] = new MutableInteger();
			mLong[i] = new MutableLong();
		}
	}	// adjustInit
	
	@Override
	public void adjustData() {
		int cnt = data.length;
		RespRank info;
		for( int i = 0; i < cnt; i++ ) {
			info = data[i];
			// Scales in place, e.g. a space of 8 becomes 4096; calling adjustData again on the
			// same records scales them again.
			info.space *= 512L;
		}
	}	// adjustData
	
	// this method returns the array						
	@Override
	public Object getArray() {
		return data;
	}	// getArray

	// these methods return basic report data
	@Override
	public int getNumberRows() {
		return data.length;
	}	// getNumberRows
	
	@Override
	public int getNumberColumns() {
		return colNames.length;
	}	// getNumberColumns
	
	@Override
	public int[] getRenderers() {
		return rendererArray;
	}	// getRenderers

	// number of frozen columns
	@Override
	public int getFrozenColumns() {
		return frozenColumns;
	}
	
	@Override
	public Object getCellData(int row, int col) {
		Object value = null;
		if (grr.reportSubtype == 77) {
			// by subsystem datafields: SS subsys, SS name, type, track format, space, status, group
			value = getValueForBySubsystem(row, col);
		} else {
			// by subsystem group datafields: creator, name, space
			value = getValueForBySubsystemGroup(row, col);
		}
		return value;
	} // getCellData
	
	public Object getValueForBySubsystem(int row, int col) {
		Object value = null;
		// An unmatched column, including one past the end of the layout, yields null.
		if( col == SUBSYSTEM_COL )
			value = data[row].ssName;
		else if( col == NAME_COL )
			value = data[row].name;
		else if( col == TYPE_COL )
			value = Rank.CONFIGS[data[row].raidType];
		else if( col == TRACK_FORMAT_COL )
			value = Rank.getRankType(data[row].trackFormat);
		else if( col == RANK_SPACE_COL )
		{
			// The current space is copied into the row's holder on every read, so the returned
			// holder carries the value already scaled by adjustData.
			mLong[row].value = data[row].space;
			value = mLong[row];
		}
		else if( col == STATUS_COL )
			value = GraphModelUtilities.getOperationalStatus(new Integer(data[row].opStatus));
		else if( col == RANK_GROUP_COL )
		{
			mInt[row].value = data[row].rankGroup;
			value = mInt[row];
		}
		return value;
	}	// getValueForBySubsystem
	
	public Object getValueForBySubsystemGroup(int row, int col) {
		Object value = null;
		if( col == CREATOR_COL )
			value = data[row].groupCreator;
		else if( col == GROUP_COL )
			value = data[row].getGroupName();
		else if( col == RANK_SPACE_COL )
		{
			mLong[row].value = data[row].space;
			value = mLong[row];
		}
		return value;
	}	// getValueForBySubsystemGroup
}	// class RankAdjuster
