/*
 * Presents an array of RespSegment records as a table with two-line column headings: one frozen
 * heading row, then one row per segment. The constructor fixes the column layout once from the
 * request. reportSubtype chooses which location columns follow the creator and name columns.
 * reportType chooses whether column 0 holds unused space or the extent count. adjust or adjustInit
 * must then be called to attach the data and allocate per-row number holders before getNumberRows
 * or getCellData is used, and getCellData maps a column index back to a record field by comparing
 * it with the column-index fields set in the constructor.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class MostSegmentsAdjuster extends SegmentsAdjuster
{
	////////////////
	//            //
	// Attributes //
	//            //
	////////////////
	static final String COMPUTER  = MessageLog.getMessageNoID("STG1102L");
	static final String INSTANCE  = MessageLog.getMessageNoID("DBG0093L");
	static final String DATABASE  = MessageLog.getMessageNoID("DBG0020L");
	static final String TABLESPACE= MessageLog.getMessageNoID("DBG0050L");
	static final String PARTITION = MessageLog.getMessageNoID("DBG0225L");
	static final String    BLANK  = " ";

	/**
	 * Display names for segment type codes; getType maps a 1-based code to index code-1, and entry
	 * 16 also serves as the fallback for any code outside 1 to 17.
	 */
	public static final String[] SEGMENT_TYPE = new String[17];
	static {
		SEGMENT_TYPE[0] = MessageLog.getMessageNoID("DBG0228L");
		SEGMENT_TYPE[1] = MessageLog.getMessageNoID("DBG0229L");
		SEGMENT_TYPE[2] = MessageLog.getMessageNoID("DBG0230L");
		SEGMENT_TYPE[3] = MessageLog.getMessageNoID("DBG0231L");
		SEGMENT_TYPE[4] = MessageLog.getMessageNoID("DBG0232L");
		SEGMENT_TYPE[5] = MessageLog.getMessageNoID("DBG0233L");
		SEGMENT_TYPE[6] = MessageLog.getMessageNoID("DBG0234L");
		SEGMENT_TYPE[7] = MessageLog.getMessageNoID("DBG0235L");
		SEGMENT_TYPE[8] = MessageLog.getMessageNoID("DBG0236L");
		SEGMENT_TYPE[9] = MessageLog.getMessageNoID("DBG0237L");
		SEGMENT_TYPE[10]= MessageLog.getMessageNoID("DBG0238L");
		SEGMENT_TYPE[11]= MessageLog.getMessageNoID("DBG0239L");
		SEGMENT_TYPE[12]= MessageLog.getMessageNoID("DBG0240L");
		SEGMENT_TYPE[13]= MessageLog.getMessageNoID("DBG0241L");
		SEGMENT_TYPE[14]= MessageLog.getMessageNoID("DBG0242L");
		SEGMENT_TYPE[15]= MessageLog.getMessageNoID("DBG0243L");
		SEGMENT_TYPE[16]= MessageLog.getMessageNoID("DBG0244L");
	}

	/**
	 * These start empty and receive their values from the static block that follows, so any static
	 * initializer that reads them must appear after that block in the source.
	 */
	static String EMPTY_M1="";
	static String USED_SPACE_M1="";
	static String FREELIST_M1="";
	static String BLOCKS_M1="";
	static String FREELIST_M2="";
	static String GROUPS_M1="";
	static String GROUP_M1="";
	static String CREATOR_M1="";
	static String GROUP_M2="";
	static String NAME_M1="";
	static String INITIAL_M1="";
	static String EXTENT_M1="";
	static String MAXIMUM_M1="";
	static String EXTENTS_M1="";
	static String MINIMUM_M1="";
	static String EXTENTS_M2="";
	static String NEXT_M1="";
	static String EXTENT_M2="";
	static String NUMBER_M1="";
	static String EXTENTS_M3="";
	static String PARENT_M1="";
	static String CREATOR_M2="";
	static String PARENT_M2="";
	static String NAME_M2="";
	static String PARENT_M3="";
	static String TYPE_M1="";
	static String PERCENT_M1="";
	static String INCREASE_M1="";
	static String SEGMENT_M1="";
	static String CREATOR_M3="";
	static String SEGMENT_M2="";
	static String NAME_M3="";
	static String SEGMENT_M3="";
	static String TYPE_M2="";
	static String TOTAL_M1="";
	static String SIZE_M1="";
	static {
		// Each heading message is split into a top line and a bottom line.
		String[] mArray = new String[2];
		// The same two-element array is reused for every message, so each pair is copied out right
		// after its breakIntoTwo call, before the next call reuses the array.
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7140L"),mArray);
		EMPTY_M1      = mArray[0];
		USED_SPACE_M1 = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7141L"),mArray);
		FREELIST_M1   = mArray[0];
		BLOCKS_M1     = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7142L"),mArray);
		FREELIST_M2   = mArray[0];
		GROUPS_M1     = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7143L"),mArray);
		GROUP_M1      = mArray[0];
		CREATOR_M1    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7144L"),mArray);
		GROUP_M2      = mArray[0];
		NAME_M1       = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7145L"),mArray);
		INITIAL_M1    = mArray[0];
		EXTENT_M1     = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7146L"),mArray);
		MAXIMUM_M1    = mArray[0];
		EXTENTS_M1    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7147L"),mArray);
		MINIMUM_M1    = mArray[0];
		EXTENTS_M2    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7148L"),mArray);
		NEXT_M1       = mArray[0];
		EXTENT_M2     = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7149L"),mArray);
		NUMBER_M1     = mArray[0];
		EXTENTS_M3    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7150L"),mArray);
		PARENT_M1     = mArray[0];
		CREATOR_M2    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7151L"),mArray);
		PARENT_M2     = mArray[0];
		NAME_M2       = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7152L"),mArray);
		PARENT_M3     = mArray[0];
		TYPE_M1       = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7153L"),mArray);
		PERCENT_M1    = mArray[0];
		INCREASE_M1   = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7154L"),mArray);
		SEGMENT_M1    = mArray[0];
		CREATOR_M3    = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7155L"),mArray);
		SEGMENT_M2    = mArray[0];
		NAME_M3       = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7156L"),mArray);
		SEGMENT_M3    = mArray[0];
		TYPE_M2       = mArray[1];
		Util.breakIntoTwo(MessageLog.getMessageNoID("DBG7157L"),mArray);
		TOTAL_M1      = mArray[0];
		SIZE_M1       = mArray[1];
	}
	/**
	 * Java runs static initializers in source order, so these arrays capture the split headings
	 * only because they are declared after the block above; declared earlier, they would hold the
	 * empty strings. GROUP_NAMES1 and GROUP_NAMES2 give the top and bottom heading lines for
	 * columns 3 to 8 of the group subtypes.
	 */
	final static String[] GROUP_NAMES1 = new String[] {
		GROUP_M1,
		GROUP_M2,
		COMPUTER,
		INSTANCE,
		DATABASE,
		TABLESPACE,
	};
	final static String[] GROUP_NAMES2 = new String[] {
		CREATOR_M1,
		NAME_M1,
		BLANK,
		BLANK,
		BLANK,
		BLANK,
	};

	/**
	 * Each four-entry order puts one location level first and is paired with COM_NAMES, whose
	 * blanks give those columns a one-line heading.
	 */
	final static String[] TS_NAMES = new String[] {
		TABLESPACE,
		COMPUTER,
		INSTANCE,
		DATABASE,
	};

	final static String[] DB_NAMES = new String[] {
		DATABASE,
		COMPUTER,
		INSTANCE,
		TABLESPACE,
	};

	final static String[] IN_NAMES = new String[] {
		INSTANCE,
		COMPUTER,
		DATABASE,
		TABLESPACE,
	};

	final static String[] CN_NAMES = new String[] {
		COMPUTER,
		INSTANCE,
		DATABASE,
		TABLESPACE,
	};

	final static String[] COM_NAMES = new String[] {
		BLANK,
		BLANK,
		BLANK,
		BLANK,
	};

	/**
	 * Top heading lines for the columns from PARTITION_COL on, in the order the constructor
	 * assigns their indexes; the BLANK at position 6 is a placeholder that the constructor
	 * overwrites with the unused-space or extents heading.
	 */
	final static String[] NAMES1 = new String[] {
		PARTITION,
		SEGMENT_M3,
		PARENT_M3,
		PARENT_M1,
		PARENT_M2,
		TOTAL_M1,
		BLANK,
		FREELIST_M1,
		FREELIST_M2,
		INITIAL_M1,
		NEXT_M1,
		MINIMUM_M1,
		MAXIMUM_M1,
		PERCENT_M1,
	};
	final static String[] NAMES2 = new String[] {
		BLANK,          // PARTITION
		TYPE_M2,        // SEGMENT_M3 2nd Line
		TYPE_M1,        // PARENT_M3 2nd Line
		CREATOR_M2,     // PARENT_M1 2nd Line
		NAME_M2,        // PARENT_M2 2nd Line
		SIZE_M1,        // TOTAL_M1 2nd Line
		BLANK,
		BLOCKS_M1,      // FREELIST_M1 2nd Line
		GROUPS_M1,      // FREELIST_M2 2nd Line
		EXTENT_M1,      // INITIAL_M1 2nd Line
		EXTENT_M2,      // NEXT_M1 2nd Line
		EXTENTS_M2,     // MINIMUM_M1 2nd Line
		EXTENTS_M1,     // MAXIMUM_M1 2nd Line
		INCREASE_M1,    // PERCENT_M1 2nd Line
	};


	/**
	 * Fixed positions of the segment creator and name; column 0 is shared between unused space and
	 * extents, and the location columns start at 3.
	 */
	final static int CREATOR_COL = 1;
	final static int NAME_COL = 2;

	/**
	 * Column indexes are set once by the constructor; GROUP_CREATOR_COL and GROUP_NAME_COL hold
	 * -777 when the subtype has no group columns, a value no real column index can equal, so
	 * getCellData never selects them.
	 */
	public final int GROUP_CREATOR_COL;
	public final int GROUP_NAME_COL;
	public final int COMPUTER_COL;
	public final int INSTANCE_COL;
	public final int DATABASE_COL;
	public final int TABLESPACE_COL;
	public final int PARTITION_COL;
	public final int SEGMENT_TYPE_COL;
	public final int PARENT_TYPE_COL;
	public final int PARENT_CREATOR_COL;
	public final int PARENT_NAME_COL;
	public final int TOTAL_SIZE_COL;
	public final int UNUSED_SPACE_COL;
	public final int EXTENTS_COL;
	public final int FREELIST_BLOCKS_COL;
	public final int FREELIST_GROUPS_COL;
	public final int INITIAL_EXTENT_COL;
	public final int NEXT_EXTENT_COL;
	public final int MINIMUM_EXTENTS_COL;
	public final int MAXIMUM_EXTENTS_COL;
	public final int PERCENT_INCREASE_COL;

	public String[] topArray;
	public String[] bottomArray;
	/**
	 * Bottom heading line per column, parallel to colNames, which holds the top line; getCellData
	 * returns it for the frozen heading row.
	 */
	public String[] colName2;

	// Store the original Request here
	public GuiReportReq grr;
	
	/**
	 * Records from the last adjustInit call; dataArray[r] is shown at grid row r+1, below the
	 * heading row.
	 */
	public RespSegment[] dataArray;

	// Renderer type for each column
	private int []  rendererArray;

	// Hold mutable versions of fields.  This avoid data allocation every time.
	// They are allocated when the adjust method called and only modified to
	// hold the value of the current cell.
	private MutableInteger[] mInt;
	private MutableLong[] mLong;
	private MutableShort[] mShort;

	/**
	 * Cursor used while the constructor hands out column indexes; when construction finishes it
	 * equals the column count, 21 or 23.
	 */
	private int currentColumn;

	private boolean batch;

	//////////////////
	//              //
	// Constructors //
	//              //
	//////////////////
	public MostSegmentsAdjuster(GuiReportReq grr)
	{
		super(grr);

		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"MostSegmentsAdjuster", "grr");

		this.grr = grr;

		// The heading row stays frozen, as do columns 0 to 2 (unused space or extents, creator,
		// name).
		frozenRows=1;
		frozenColumns=3;

		// Subtypes 42 and 13 get six columns after the name: group creator, group name, then the
		// four location columns. Every other subtype gets only the four location columns, in an
		// order that starts with one level; for example, 41 puts the tablespace at column 3.
		if (grr.reportSubtype==42 || grr.reportSubtype==13) {
			GROUP_CREATOR_COL=3;
			GROUP_NAME_COL=4;
			COMPUTER_COL=5;
			INSTANCE_COL=6;
			DATABASE_COL=7;
			TABLESPACE_COL=8;
			topArray=GROUP_NAMES1;
			bottomArray=GROUP_NAMES2;
		} else {
			GROUP_CREATOR_COL=-777;
			GROUP_NAME_COL=-777;
			if (grr.reportSubtype==41) {
				TABLESPACE_COL=3;
				COMPUTER_COL=4;
				INSTANCE_COL=5;
				DATABASE_COL=6;
				topArray=TS_NAMES;
				bottomArray=COM_NAMES;
			} else if (grr.reportSubtype==43) {
				DATABASE_COL=3;
				COMPUTER_COL=4;
				INSTANCE_COL=5;
				TABLESPACE_COL=6;
				topArray=DB_NAMES;
				bottomArray=COM_NAMES;
			} else if (grr.reportSubtype==44) {
				INSTANCE_COL=3;
				COMPUTER_COL=4;
				DATABASE_COL=5;
				TABLESPACE_COL=6;
				topArray=IN_NAMES;
				bottomArray=COM_NAMES;
			} else {
				COMPUTER_COL=3;
				INSTANCE_COL=4;
				DATABASE_COL=5;
				TABLESPACE_COL=6;
				topArray=CN_NAMES;
				bottomArray=COM_NAMES;
			}
		}

		// Data columns after the location block start here: 3 + 6 = 9 for the group subtypes and 3
		// + 4 = 7 otherwise.
		currentColumn=topArray.length+3;

		colNames = new String[NAMES1.length+currentColumn];
		colName2 = new String[NAMES1.length+currentColumn];

		colNames[CREATOR_COL]=SEGMENT_M1;
		colName2[CREATOR_COL]=CREATOR_M3;

		colNames[NAME_COL]=SEGMENT_M2;
		colName2[NAME_COL]=NAME_M3;

		System.arraycopy(topArray,0,colNames,3,topArray.length);
		// Copying topArray.length entries is enough because each branch pairs top and bottom
		// arrays of equal length.
		System.arraycopy(bottomArray,0,colName2,3,topArray.length);

		System.arraycopy(NAMES1,0,colNames,currentColumn,NAMES1.length);
		System.arraycopy(NAMES2,0,colName2,currentColumn,NAMES1.length);
		
		// These increments must follow the order of NAMES1 so that each index lands on its own
		// heading; for a non-group subtype PARTITION_COL is 7 and TOTAL_SIZE_COL is 12.
		PARTITION_COL=currentColumn++;
		SEGMENT_TYPE_COL=currentColumn++;

		PARENT_TYPE_COL=currentColumn++;
		PARENT_CREATOR_COL=currentColumn++;
		PARENT_NAME_COL=currentColumn++;

		TOTAL_SIZE_COL=currentColumn++;

		// Some reports want to report used first and unused second,
		// some want unused before used.  Here, we control where
		// they are.
		if (grr.reportType==51) {
			colNames[0]=EMPTY_M1;
			colName2[0]=USED_SPACE_M1;

			// The slot after TOTAL_SIZE_COL, which NAMES1 left blank, receives the extents heading
			// in this branch and the unused-space heading in the other; on a non-group subtype
			// that slot is column 13.
			colNames[currentColumn]=NUMBER_M1;
			colName2[currentColumn]=EXTENTS_M3;

			UNUSED_SPACE_COL=0;
			EXTENTS_COL=currentColumn++;
		} else {
			colNames[0]=NUMBER_M1;
			colName2[0]=EXTENTS_M3;

			colNames[currentColumn]=EMPTY_M1;
			colName2[currentColumn]=USED_SPACE_M1;

			UNUSED_SPACE_COL=currentColumn++;
			EXTENTS_COL=0;
		}

		// For a non-group subtype these run from 14 to 20, leaving currentColumn at 21, which is 7
		// + 14 and equals the length of colNames.
		FREELIST_BLOCKS_COL=currentColumn++;
		FREELIST_GROUPS_COL=currentColumn++;
		INITIAL_EXTENT_COL=currentColumn++;
		NEXT_EXTENT_COL=currentColumn++;
		MINIMUM_EXTENTS_COL=currentColumn++;
		MAXIMUM_EXTENTS_COL=currentColumn++;
		PERCENT_INCREASE_COL=currentColumn++;

		// Renderer codes follow the holder type getCellData returns: 7 for columns served through
		// MutableLong, 5 for MutableInteger and 6 for the MutableShort percent column; every text
		// column keeps the default 0.
		rendererArray = new int[colNames.length];

		rendererArray[TOTAL_SIZE_COL]=7;
		rendererArray[UNUSED_SPACE_COL]=7;
		rendererArray[INITIAL_EXTENT_COL]=7;
		rendererArray[NEXT_EXTENT_COL]=7;

		rendererArray[EXTENTS_COL]=5;
		rendererArray[FREELIST_BLOCKS_COL]=5;
		rendererArray[FREELIST_GROUPS_COL]=5;
		rendererArray[MINIMUM_EXTENTS_COL]=5;
		rendererArray[MAXIMUM_EXTENTS_COL]=5;
		rendererArray[PERCENT_INCREASE_COL]=6;

		// This runs after every heading is in place and replaces colNames with the result;
		// colName2 is not passed in and keeps its values.
		colNames = getCustomizedColNames(colNames);

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"MostSegmentsAdjuster");
	}

	////////////////////////
	//                    //
	// Concrete Methods   //
	//                    //
	////////////////////////
	public void adjust(Object[] tableArray,boolean batch) {
		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"adjust", "tableArray, batch");

		adjustInit(tableArray,batch);

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"adjust");
	}
	
	/**
	 * Must run before getNumberRows or getCellData, which read dataArray. The cast throws
	 * ClassCastException unless the array's runtime type is RespSegment[]; an empty array gives
	 * zero data rows and empty holder arrays.
	 */
	public void adjustInit(Object[] tableArray,boolean batch) {
		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"adjustInit", "tableArray, batch");

		this.batch = batch;

		dataArray=(RespSegment[])tableArray;

		int length = dataArray.length;
		mInt    = new MutableInteger[length];
		mLong   = new MutableLong[length];
		mShort   = new MutableShort[length];

		// One holder of each width per row, so cells of different rows never share an object; two
		// numeric cells of the same row and width do share one, and a later getCellData call
		// changes the value seen through the earlier result.
		for(int i=0;i<length;i++) {
			mInt[i]     = new MutableInteger();
			mLong[i]    = new MutableLong();
			mShort[i]   = new MutableShort();
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"adjustInit");
	}

	public void adjustData() {
		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"adjustData", "");

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"adjustData");
	}

	/**
	 * Sets the valid values of the segment type and parent type columns.
	 */
	protected void addValidValues(ColumnDescriptor[] colArray) {
		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"addValidValues", "colArray");

		// colArray must be indexed by the same layout the constructor built, since the type column
		// indexes are used directly.
		colArray[SEGMENT_TYPE_COL].cdValidValue=ColumnDescriptor.DB_SEGMENT_TYPES;
		colArray[PARENT_TYPE_COL].cdValidValue=ColumnDescriptor.DB_SEGMENT_TYPES;

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"addValidValues");
	}

	/////////////////
	//             //
	// Overrides   //
	//             //
	/////////////////
	public int getNumberRows() { return dataArray.length;}

	public int getNumberColumns() { return colNames.length;}

	public int[] getRenderers() { return rendererArray;}

	/**
	 * Number of frozen rows.
	 */
	public int getNumberFrozenRows() {
		return frozenRows;
	}

	public Object getCellData(int row,int col) {

		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"getCellData","row, col");

		Object o;

		// Grid row 0 is the frozen heading row, so subtracting frozenRows turns it into -1 and
		// turns data grid row r+1 into index r.
		row-=frozenRows;

		// The heading row yields only the bottom line, since the top line lives in colNames.
		// Column 0 needs no special test here: for data rows it matches whichever of
		// UNUSED_SPACE_COL or EXTENTS_COL is 0.
		if (row==-1) {
			o=colName2[col];
		} else if (col==CREATOR_COL) {
			o=dataArray[row].creator;
		} else if (col==NAME_COL) {
			o=dataArray[row].getName();
		} else if (col==GROUP_CREATOR_COL) {
			// Group Creator
			o=dataArray[row].groupCreator;
		} else if (col==GROUP_NAME_COL) {
			// Group Name
			o=dataArray[row].getGroupName();
		} else if (col==COMPUTER_COL) {
			o=dataArray[row].computer;
		} else if (col==INSTANCE_COL) {
			o=dataArray[row].instance;
		} else if (col==DATABASE_COL) {
			o=dataArray[row].database;
		} else if (col==TABLESPACE_COL) {
			o=dataArray[row].tablespace;

		} else if (col==PARTITION_COL) {
			o=dataArray[row].partition;

		} else if (col==SEGMENT_TYPE_COL) {
			// Segment and parent type codes go through getType, so an out-of-range code shows the
			// fallback name instead of throwing.
			o=getType(dataArray[row].segmentType);

		} else if (col==PARENT_TYPE_COL) {
			o=getType(dataArray[row].parentType);

		} else if (col==PARENT_CREATOR_COL) {
			o=dataArray[row].parentCreator;

		} else if (col==PARENT_NAME_COL) {
			o=dataArray[row].parentName;

		} else if (col==TOTAL_SIZE_COL) {
			// The returned holder keeps this value only until the next MutableLong cell of the
			// same row is requested.
			mLong[row].value=dataArray[row].totalSize;
			o=mLong[row];

		} else if (col==UNUSED_SPACE_COL) {
			mLong[row].value=dataArray[row].unusedSpace;
			o=mLong[row];

		} else if (col==EXTENTS_COL) {
			mInt[row].value=dataArray[row].extents;
			o=mInt[row];

		} else if (col==FREELIST_BLOCKS_COL) {
			mInt[row].value=dataArray[row].freelistBlocks;
			o=mInt[row];

		} else if (col==FREELIST_GROUPS_COL) {
			mInt[row].value=dataArray[row].freelistGroups;
			o=mInt[row];

		} else if (col==INITIAL_EXTENT_COL) {
			mLong[row].value=dataArray[row].initialExtent;
			o=mLong[row];

		} else if (col==NEXT_EXTENT_COL) {
			mLong[row].value=dataArray[row].nextExtent;
			o=mLong[row];

		} else if (col==MINIMUM_EXTENTS_COL) {
			mInt[row].value=dataArray[row].minExtents;
			o=mInt[row];

		} else if (col==MAXIMUM_EXTENTS_COL) {
			mInt[row].value=dataArray[row].maxExtents;
			o=mInt[row];

		} else if (col==PERCENT_INCREASE_COL) {
			mShort[row].value=dataArray[row].pctIncrease;
			o=mShort[row];

		} else {
			// Any index that matches no column field, such as one past the last column, yields
			// null.
			o=null;
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"getCellData",o);
		return o;
	}
	
	private  Object getType(short typeID) {
		if(TraceLogger.enableTrace) TraceLogger.entry(MostSegmentsAdjuster.class.getName(),"getType", "typeID");
		
		Object o;
		
		// Codes are 1-based, so code 3 reads SEGMENT_TYPE[2]. Code 0 becomes -1 and code 18
		// becomes 17, both outside the array, so both read the fallback entry 16, the same entry
		// that code 17 reads.
		typeID--;

		if(typeID<0 || typeID>=SEGMENT_TYPE.length) {
			o = SEGMENT_TYPE[16];
		} else {
			o = SEGMENT_TYPE[typeID];
		}

		if(TraceLogger.enableTrace) TraceLogger.exit(MostSegmentsAdjuster.class.getName(),"getType",o);
		return o;
	}
}
