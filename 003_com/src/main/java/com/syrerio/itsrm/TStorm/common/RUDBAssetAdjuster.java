/*
 * Adapts the database asset report rows returned by the server so the client table can show them.
 * The constructor picks a column layout, column index fields, renderer codes and, for subtype 115,
 * a sort comparator, all from the request's report subtype and report type. A caller then runs
 * adjust, which binds the response array, scales the three space fields from 512-byte blocks to
 * bytes and sorts the subtype 115 rows. After that, getCellData reads cells through per-row
 * mutable holders, and undo scales the space fields back to blocks. Every method branches on the
 * same request object held in grr.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * This class provides some utility functions for adjusting the 
 * Asset report data sent back from server before being presented 
 * to user on client GUI
 */
public class RUDBAssetAdjuster extends CustomReportDataAdjuster
{

	//names of columns
	public   String[] colNames = null;   

	/**
	 * Request that fixed the layout; later methods test its reportSubtype again, so it must not
	 * change after construction.
	 */
	private GuiReportReq   grr;

	/**
	 * Column header labels, looked up once when the class loads through MessageLog.getMessageNoID;
	 * the same labels are reused across every layout built below.
	 */
	private static final String RDBMS_INSTANCE = MessageLog.getMessageNoID("DBG0010L");
	private static final String RDBMS_TYPE = MessageLog.getMessageNoID("STG5175L");
	private static final String COMPUTER_NAME = MessageLog.getMessageNoID("STG8931L");

	private static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG2056L");
	private static final String FILE_CAPACITY = MessageLog.getMessageNoID("STG8733L");
	private static final String FILE_FREE_SPACE = MessageLog.getMessageNoID("STG8734L");
	private static final String DB_TS_COUNT = MessageLog.getMessageNoID("STG8735L");
	private static final String FILE_COUNT = MessageLog.getMessageNoID("STG2054L");	
	private static final String LOG_FILE_COUNT = MessageLog.getMessageNoID("STG8736L");

	private static final String TOTAL_FILE_CAPACITY = MessageLog.getMessageNoID("STG8737L");

	private static final String TPC_SERVER = MessageLog.getMessageNoID("STG7582L");
	private static final String DATABASE = MessageLog.getMessageNoID("STG8738L");

	private static final String VERSION = MessageLog.getMessageNoID("STG5180L");
	private static final String PORT = MessageLog.getMessageNoID("STG2709L");
	private static final String HOME_DIRECTORY = MessageLog.getMessageNoID("DBG0253L");
	private static final String LOGIN_ID = MessageLog.getMessageNoID("DBG0015L");
	private static final String PROBE_STATUS = MessageLog.getMessageNoID("DBG0016L");
	private static final String LAST_START_TIME = MessageLog.getMessageNoID("DBG0018L");
	private static final String LAST_PROBE_TIME = MessageLog.getMessageNoID("DBG0017L");

	private static final String TOTAL_OF_DBMS = MessageLog.getMessageNoID("STG8972L");

	private static final String TOTAL_OF_UDB = MessageLog.getMessageNoID("STG8973L");
	private static final String TOTAL_OF_ORACLE = MessageLog.getMessageNoID("STG8974L");
	private static final String TOTAL_OF_SQL_SERVER = MessageLog.getMessageNoID("STG8975L");
	private static final String TOTAL_OF_SYSBASE = MessageLog.getMessageNoID("STG8976L");

	private static final String IN_PROGRESS = MessageLog.getMessageNoID("STG1121T");
	private static final String FAILURE = MessageLog.getMessageNoID("STG1122T");
	private static final String SUCCESS = MessageLog.getMessageNoID("STG1123T");
	private static final String NEVER_PROBED = MessageLog.getMessageNoID("DBG0108L");

	/**
	 * Position of each column inside colNames for the current layout. A field the chosen layout
	 * never assigns keeps its default of 0, which is the same index as the first column.
	 */
	public int  RDBMS_INSTANCE_COL;
	public int  RDBMS_TYPE_COL;
	public int  COMPUTER_NAME_COL;
	public int  TOTAL_SIZE_COL;
	public int  FILE_CAPACITY_COL;
	public int  FILE_FREE_SPACE_COL;
	public int  DB_TS_COUNT_COL;
	public int  FILE_COUNT_COL;
	public int  LOG_FILE_COUNT_COL;

	public int  TOTAL_FILE_CAPACITY_COL;

	public int  TPC_SERVER_COL;
	public int  DATABASE_COL;

	public int  VERSION_COL;
	public int  PORT_COL;
	public int  HOME_DIRECTORY_COL;
	public int  LOGIN_ID_COL;
	public int  PROBE_STATUS_COL;
	public int  LAST_START_TIME_COL;
	public int  LAST_PROBE_TIME_COL;

	public int  TOTAL_OF_DBMS_COL;

	public int  TOTAL_OF_UDB_COL;
	public int  TOTAL_OF_ORACLE_COL;
	public int  TOTAL_OF_SQL_SERVER_COL;
	public int  TOTAL_OF_SYSBASE_COL;

	/**
	 * One holder per row, created in adjustInit; getCellData refills and returns these instead of
	 * allocating a new object per cell.
	 */
	private MutableLong[]   mLong;
	private MutableInteger[] mInt;
	private Date[]   mDate;

	/**
	 * Set only in the subtype 115 branches below; adjust uses it only for that subtype.
	 */
	private Comparator sorter;

	/**
	 * The response rows, edited in place by adjustData and undo; rowCount is captured from
	 * data.length in adjustInit.
	 */
	private RespRUDBAsset[] data;
	private int[]   rendererArray;
	private int     rowCount;

	//------------------------------------------------
	//  constructor
	//  initiate different set of columns for different report subtype
	//------------------------------------------------
	public  RUDBAssetAdjuster(GuiReportReq grr)
	{
		super(grr);

		this.grr = grr;

		// Each case fills colNames and the matching *_COL indices; the two must agree, since
		// getCellData maps a column number back to a field through those indices.
		switch (grr.reportSubtype)
		{
		case 115: // by TPC server

			// all database types
			if (grr.reportType == 97) 
			{
				// Layout with every per-DBMS total, 12 columns in all; the other report types
				// under this case keep one total column and have 8 columns.
				colNames = new String[] { TPC_SERVER, TOTAL_OF_DBMS,
						TOTAL_OF_UDB, TOTAL_OF_ORACLE,
						TOTAL_OF_SQL_SERVER, TOTAL_OF_SYSBASE,
						DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
						FILE_FREE_SPACE, TOTAL_SIZE, TOTAL_FILE_CAPACITY};

				// Indices follow the array order exactly, so TOTAL_FILE_CAPACITY at position 11 is
				// the last of 12 columns.
				TPC_SERVER_COL = 0;
				TOTAL_OF_DBMS_COL = 1;
				TOTAL_OF_UDB_COL = 2;
				TOTAL_OF_ORACLE_COL = 3;
				TOTAL_OF_SQL_SERVER_COL = 4;
				TOTAL_OF_SYSBASE_COL = 5;
				DB_TS_COUNT_COL = 6;
				FILE_COUNT_COL = 7;
				LOG_FILE_COUNT_COL = 8;
				FILE_FREE_SPACE_COL = 9;
				TOTAL_SIZE_COL = 10;
				TOTAL_FILE_CAPACITY_COL = 11;	
				
				// Each report type in this case installs the same comparator, which compares
				// display_tpc_server_name for this subtype.
				sorter = new NameSorter();
				
			}

			else if (grr.reportType == 98) // Oracle
			{
				// Same shape as the other single-type layouts: server name, one per-type total,
				// then the six shared count and space columns at indices 2 through 7.
				colNames = new String[] { TPC_SERVER,
						TOTAL_OF_ORACLE,
						DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
						FILE_FREE_SPACE, TOTAL_SIZE, TOTAL_FILE_CAPACITY};

				TPC_SERVER_COL = 0;
				TOTAL_OF_ORACLE_COL = 1;
				DB_TS_COUNT_COL = 2;
				FILE_COUNT_COL = 3;
				LOG_FILE_COUNT_COL = 4;
				FILE_FREE_SPACE_COL = 5;
				TOTAL_SIZE_COL = 6;
				TOTAL_FILE_CAPACITY_COL = 7;	
				
				sorter = new NameSorter();
			}

			else if (grr.reportType == 101) // UDB
			{
				colNames = new String[] { TPC_SERVER,
						TOTAL_OF_UDB,
						DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
						FILE_FREE_SPACE, TOTAL_SIZE, TOTAL_FILE_CAPACITY};

				TPC_SERVER_COL = 0;				
				TOTAL_OF_UDB_COL = 1;
				DB_TS_COUNT_COL = 2;
				FILE_COUNT_COL = 3;
				LOG_FILE_COUNT_COL = 4;				
				FILE_FREE_SPACE_COL = 5;
				TOTAL_SIZE_COL = 6;
				TOTAL_FILE_CAPACITY_COL = 7;
				
				sorter = new NameSorter();
			}

			else if (grr.reportType == 99) // SQLServer
			{
				colNames = new String[] { TPC_SERVER,
						TOTAL_OF_SQL_SERVER,
						DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
						FILE_FREE_SPACE, TOTAL_SIZE, TOTAL_FILE_CAPACITY};

				TPC_SERVER_COL = 0;
				TOTAL_OF_SQL_SERVER_COL = 1;
				DB_TS_COUNT_COL = 2;
				FILE_COUNT_COL = 3;
				LOG_FILE_COUNT_COL = 4;
				FILE_FREE_SPACE_COL = 5;
				TOTAL_SIZE_COL = 6;
				TOTAL_FILE_CAPACITY_COL = 7;		
				
				sorter = new NameSorter();
			}		

			else if (grr.reportType == 100) // Sybase
			{
				colNames = new String[] { TPC_SERVER,
						TOTAL_OF_SYSBASE,
						DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
						FILE_FREE_SPACE, TOTAL_SIZE, TOTAL_FILE_CAPACITY};
				TPC_SERVER_COL = 0;
				TOTAL_OF_SYSBASE_COL = 1;
				DB_TS_COUNT_COL = 2;
				FILE_COUNT_COL = 3;
				LOG_FILE_COUNT_COL = 4;
				FILE_FREE_SPACE_COL = 5;
				TOTAL_SIZE_COL = 6;
				TOTAL_FILE_CAPACITY_COL = 7;	
				
				sorter = new NameSorter();

			}

			break;

		case 126: // by version

			// Layout grouped by version, 16 columns; the computer and DBMS type layouts reorder
			// only the first four of these, and indices 4 to 15 are identical in all three.
			colNames = new String[] { VERSION,
					COMPUTER_NAME,
					RDBMS_INSTANCE,
					RDBMS_TYPE,
					PORT, HOME_DIRECTORY, LOGIN_ID,
					PROBE_STATUS, LAST_START_TIME, LAST_PROBE_TIME,
					DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
					FILE_FREE_SPACE, TOTAL_SIZE, FILE_CAPACITY
			};
			//---------------
			//columns array index
			VERSION_COL = 0;
			COMPUTER_NAME_COL = 1;  
			RDBMS_INSTANCE_COL = 2;
			RDBMS_TYPE_COL = 3;  		
			PORT_COL = 4;   
			HOME_DIRECTORY_COL = 5;
			LOGIN_ID_COL = 6;
			PROBE_STATUS_COL = 7;
			LAST_START_TIME_COL = 8;
			LAST_PROBE_TIME_COL = 9;
			DB_TS_COUNT_COL = 10;
			FILE_COUNT_COL = 11;
			LOG_FILE_COUNT_COL = 12;
			FILE_FREE_SPACE_COL = 13;
			TOTAL_SIZE_COL = 14;
			FILE_CAPACITY_COL = 15;    	

			// A fresh int array starts as all zeros, so any column not set here keeps renderer
			// code 0; the nonzero codes are returned unchanged by getRenderers.
			rendererArray = new int[colNames.length];
			rendererArray[PORT_COL] = 5;
			rendererArray[LAST_PROBE_TIME_COL] = 1;
			rendererArray[LAST_START_TIME_COL] = 1;
			rendererArray[DB_TS_COUNT_COL] = 5;
			rendererArray[FILE_COUNT_COL] = 5;
			rendererArray[LOG_FILE_COUNT_COL] = 5;
			rendererArray[FILE_FREE_SPACE_COL] = 7;
			rendererArray[TOTAL_SIZE_COL] = 7;
			rendererArray[FILE_CAPACITY_COL] = 7;

			break;

		case 138: // by computer

			// Computer name comes first so it lands in the frozen column 0.
			colNames = new String[] {
					COMPUTER_NAME,
					RDBMS_INSTANCE,					
					RDBMS_TYPE,
					VERSION,
					PORT, HOME_DIRECTORY, LOGIN_ID,
					PROBE_STATUS, LAST_START_TIME, LAST_PROBE_TIME,
					DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
					FILE_FREE_SPACE, TOTAL_SIZE, FILE_CAPACITY
			};
			//---------------
			//columns array index
			COMPUTER_NAME_COL = 0;
			RDBMS_INSTANCE_COL = 1;
			RDBMS_TYPE_COL = 2;
			VERSION_COL = 3;
			PORT_COL = 4;
			HOME_DIRECTORY_COL = 5;
			LOGIN_ID_COL = 6;
			PROBE_STATUS_COL = 7;
			LAST_START_TIME_COL = 8;
			LAST_PROBE_TIME_COL = 9;
			DB_TS_COUNT_COL = 10;
			FILE_COUNT_COL = 11;
			LOG_FILE_COUNT_COL = 12;
			FILE_FREE_SPACE_COL = 13;
			TOTAL_SIZE_COL = 14;
			FILE_CAPACITY_COL = 15;    	

			rendererArray = new int[colNames.length];
			rendererArray[PORT_COL] = 5;
			rendererArray[LAST_PROBE_TIME_COL] = 1;
			rendererArray[LAST_START_TIME_COL] = 1;
			rendererArray[DB_TS_COUNT_COL] = 5;
			rendererArray[FILE_COUNT_COL] = 5;
			rendererArray[LOG_FILE_COUNT_COL] = 5;
			rendererArray[FILE_FREE_SPACE_COL] = 7;
			rendererArray[TOTAL_SIZE_COL] = 7;
			rendererArray[FILE_CAPACITY_COL] = 7;
			break;

		case 139: // by DBMS type
			// DBMS type comes first so it lands in the frozen column 0; getCellData converts its
			// numeric code to text through DbUtil.getDbmsType.
			colNames = new String[] {
					RDBMS_TYPE,					
					COMPUTER_NAME,
					RDBMS_INSTANCE,
					VERSION,
					PORT, HOME_DIRECTORY, LOGIN_ID,
					PROBE_STATUS, LAST_START_TIME, LAST_PROBE_TIME,
					DB_TS_COUNT, FILE_COUNT, LOG_FILE_COUNT,						
					FILE_FREE_SPACE, TOTAL_SIZE, FILE_CAPACITY
			};
			//---------------
			//columns array index
			RDBMS_TYPE_COL = 0;
			COMPUTER_NAME_COL = 1;  		
			RDBMS_INSTANCE_COL = 2;
			VERSION_COL = 3;  		
			PORT_COL = 4;   
			HOME_DIRECTORY_COL = 5;
			LOGIN_ID_COL = 6;
			PROBE_STATUS_COL = 7;
			LAST_START_TIME_COL = 8;
			LAST_PROBE_TIME_COL = 9;
			DB_TS_COUNT_COL = 10;
			FILE_COUNT_COL = 11;
			LOG_FILE_COUNT_COL = 12;
			FILE_FREE_SPACE_COL = 13;
			TOTAL_SIZE_COL = 14;
			FILE_CAPACITY_COL = 15;    	

			rendererArray = new int[colNames.length];
			rendererArray[PORT_COL] = 5;
			rendererArray[LAST_PROBE_TIME_COL] = 1;
			rendererArray[LAST_START_TIME_COL] = 1;
			rendererArray[DB_TS_COUNT_COL] = 5;
			rendererArray[FILE_COUNT_COL] = 5;			
			rendererArray[LOG_FILE_COUNT_COL] = 5;						
			rendererArray[FILE_FREE_SPACE_COL] = 7;
			rendererArray[TOTAL_SIZE_COL] = 7;
			rendererArray[FILE_CAPACITY_COL] = 7;
			break;


		// Any other subtype sets no columns and no renderers here.
		default:
			break;
		}

		//freeze the first column
		this.frozenColumns = 1;

		//renderers for the by-server report
		if (grr.reportSubtype == 115) {
			// Built after the switch because its size depends on which layout the report type
			// chose: 12 entries for type 97, 8 for the others.
			rendererArray = new int[colNames.length];
			
			rendererArray[DB_TS_COUNT_COL] = 5;
			rendererArray[FILE_COUNT_COL] = 5;
			rendererArray[LOG_FILE_COUNT_COL] = 5;			
			rendererArray[FILE_FREE_SPACE_COL] = 7;
			rendererArray[TOTAL_SIZE_COL] = 7;
			rendererArray[TOTAL_FILE_CAPACITY_COL] = 7;
			
			// The six count and space codes above apply to every type; here only the total columns
			// that exist in the chosen layout get code 5, since an unused index would still be 0
			// and would overwrite the server name column's code.
			if (grr.reportType == 97)
			{
				rendererArray[TOTAL_OF_DBMS_COL] = 5;
				rendererArray[TOTAL_OF_UDB_COL] = 5;
				rendererArray[TOTAL_OF_ORACLE_COL] = 5;
				rendererArray[TOTAL_OF_SQL_SERVER_COL] = 5;
				rendererArray[TOTAL_OF_SYSBASE_COL] = 5;
				
			}
			else if (grr.reportType == 98)
			{
				rendererArray[TOTAL_OF_ORACLE_COL] = 5;
			}
			else if (grr.reportType == 101)
			{
				rendererArray[TOTAL_OF_UDB_COL] = 5;

			}
			else if (grr.reportType == 99)
			{
				rendererArray[TOTAL_OF_SQL_SERVER_COL] = 5;
			}

			else if (grr.reportType == 100) // Sybase
			{
				rendererArray[TOTAL_OF_SYSBASE_COL] = 5;
			}
		}


		//apply user defined column names
		colNames = getCustomizedColNames(colNames);

		return;
	}

	/**
	 * Entry point for a fresh result set; the steps must run in this order, because adjustData and
	 * the sort both read data and rowCount set by adjustInit.
	 */
	public void  adjust(Object[] dataArray, boolean batch)
	{
		adjustInit(dataArray, batch);

		// Runs before the sort, but the comparator only reads name fields, so this order does not
		// change the resulting row order.
		adjustData();
		// Only subtype 115 is sorted; rows of the other subtypes keep the order they arrived in.
		if (grr.reportSubtype == 115)
		{
			//sort the data by server name
			Arrays.sort(data, 0, data.length, sorter);			
		}

		return;
	}

	/**
	 * Also binds the rows for getCellData and undo, so it has to be called before either of them.
	 */
	public void adjustInit(Object[] dataArray, boolean batch)
	{
		// The argument must really be a RespRUDBAsset array; any other array type fails this cast
		// with ClassCastException.
		data = (RespRUDBAsset[])dataArray;

		rowCount=data.length;
		//latching private members 
		mLong = new MutableLong[rowCount];
		mInt  = new MutableInteger[rowCount];
		mDate = new Date[rowCount];
		// Each row gets its own holder objects, so cells in different rows never share one; within
		// one row the same holder is reused for every column of its type.
		for (int i=0;i<rowCount;i++)
		{
			mDate[i] = new Date();
			mLong[i] = new MutableLong();
			mInt[i]  = new MutableInteger();
		}
	}

	//--------------------------------------------------------------------
	//  Individual adjustment per row.
	//--------------------------------------------------------------------
	public void   adjustData()
	{
		// Multiplies in place with no guard against running twice, so each call scales again; it
		// must be paired with exactly one undo to get block counts back.
		for (int i=0;i<rowCount;i++)
		{
			// Example: a file_free_space of 10 blocks becomes 10 × 512 = 5120 bytes; total_size
			// and file_capacity scale the same way.
			if (grr.reportSubtype == 138 ||
					grr.reportSubtype == 126 ||
					grr.reportSubtype == 139 ||
					grr.reportSubtype == 115)
			{
				//convert 512 byte blocks to bytes
				data[i].file_free_space = data[i].file_free_space.multiply (new BigDecimal(512));
				data[i].total_size = data[i].total_size.multiply (new BigDecimal(512));
				data[i].file_capacity = data[i].file_capacity.multiply (new BigDecimal(512));
			}
		}
	}

	//--------------------------------------------------------------------
	//  retrieve raw, original data
	//--------------------------------------------------------------------
	public Object   getArray()
	{
		// Returns the live array, not a copy, so after adjust it holds byte values and, for
		// subtype 115, the sorted order.
		return data;
	}


	public int   getNumberRows()
	{
		// Same value as rowCount once adjustInit has run.
		return data.length;
	}


	public int   getNumberColumns()
	{
		// Counts the columns of the layout chosen in the constructor, after any customized names
		// have been applied.
		return colNames.length;
	}


	public int[] getRenderers()
	{
		// Returns the array itself, so changes a caller makes to it also change this adjuster's
		// renderers.
		return rendererArray;
	}

	public int        getFrozenColumns()
	{
		// Inherited field, set to 1 in the constructor so the grouping column stays in view.
		return frozenColumns;
	}

	//------------------------------------------------
	//  This will fetch individual cell data item
	//  For adjustment, we make sure that the return data
	//  should only be latched pre-allocated values
	//------------------------------------------------
	public Object     getCellData(int row, int col)
	{
		// Stays null for a column number that no branch matches.
		Object value=null;

		// Each subtype branch tests only the indices its own layout assigned, in the same order as
		// its columns.
		if (grr.reportSubtype == 138)
		{

			// The first-column test comes first, so a column index left at its default of 0 can
			// never capture column 0.
			if (col == COMPUTER_NAME_COL) {
				value = data[row].host_name;
			}
			else if (col == RDBMS_INSTANCE_COL) {
				value = data[row].rdbms_instance;
			}
			else if (col == RDBMS_TYPE_COL) {
				value = DbUtil.getDbmsType(data[row].rdbms_type);
			}			
			else if (col == VERSION_COL) {
				value = data[row].version;
			}

			else if (col == PORT_COL) {
				// The row's single MutableInteger is overwritten, so an earlier result from this
				// row (port, counts) changes too. Example: reading port then file_count for row 3
				// returns mInt[3] holding file_count both times.
				mInt[row].value = data[row].port;
				value = mInt[row];
			}
			else if (col == HOME_DIRECTORY_COL) {
				value = data[row].home;
			}
			else if (col == LOGIN_ID_COL) {
				value = data[row].login;
			}
			else if (col == PROBE_STATUS_COL) {
				// probe_status must be non-null, since equals is called on it. "0", "1" and "2"
				// map to IN_PROGRESS, FAILURE and SUCCESS; any other string, including an empty
				// one, maps to NEVER_PROBED.
				value = data[row].probe_status;
			                //correct the data: using word in place of numbers
			if (value.equals(String.valueOf(0)))
						value = IN_PROGRESS;
			else if (value.equals(String.valueOf(1)))
						value = FAILURE;
			else if (value.equals(String.valueOf(2)))
						value = SUCCESS;
			else    value = NEVER_PROBED;
		}
			else if (col == LAST_START_TIME_COL) {
			// The row's single Date is reset on every read, so start time and probe time share one
			// object per row, just as the integer holders do.
			mDate[row].setTime(data[row].last_start_time);
			value = mDate[row];
			}
			else if (col == LAST_PROBE_TIME_COL) {
			mDate[row].setTime(data[row].entity_probe_time);
			value = mDate[row];
			}
			
			else if (col == DB_TS_COUNT_COL) {
				mInt[row].value = data[row].db_ts_count;
				value = mInt[row];
			}

			else if (col == FILE_COUNT_COL) {
				mInt[row].value = data[row].file_count;
				value = mInt[row];
			}

			else if (col == LOG_FILE_COUNT_COL) {
				mInt[row].value = data[row].log_file_count;
				value = mInt[row];
			}
			
			else if (col == FILE_FREE_SPACE_COL) {
				// BigDecimal.longValue drops any fraction. These values are bytes because
				// adjustData ran first; read before adjust, they would still be block counts.
				mLong[row].value = data[row].file_free_space.longValue();
				value = mLong[row];
			}

			else if (col == TOTAL_SIZE_COL) {
				mLong[row].value = data[row].total_size.longValue();
				value = mLong[row];
			}

			else if (col == FILE_CAPACITY_COL) {
				mLong[row].value = data[row].file_capacity.longValue();
				value = mLong[row];
			}

		}	
		
		else if (grr.reportSubtype == 126)
		{
			// Same field mapping as the computer layout; only the column positions differ.
			if (col == VERSION_COL) {
				value = data[row].version;
			}
			else if (col == COMPUTER_NAME_COL) {
				value = data[row].host_name;
			}
			else if (col == RDBMS_INSTANCE_COL) {
				value = data[row].rdbms_instance;
			}
			else if (col == RDBMS_TYPE_COL) {
				value = DbUtil.getDbmsType(data[row].rdbms_type);
			}
			else if (col == PORT_COL) {
				mInt[row].value = data[row].port;
				value = mInt[row];
			}
			else if (col == HOME_DIRECTORY_COL) {
				value = data[row].home;
			}
			else if (col == LOGIN_ID_COL) {
				value = data[row].login;
			}

			else if (col == PROBE_STATUS_COL) {
				value = data[row].probe_status;
			                //correct the data: using word in place of numbers
			if (value.equals(String.valueOf(0)))
						value = IN_PROGRESS;
			else if (value.equals(String.valueOf(1)))
						value = FAILURE;
			else if (value.equals(String.valueOf(2)))
						value = SUCCESS;
			else    value = NEVER_PROBED;

			}
			else if (col == LAST_START_TIME_COL) {
			mDate[row].setTime(data[row].last_start_time);
			value = mDate[row];
			}
			else if (col == LAST_PROBE_TIME_COL) {
			mDate[row].setTime(data[row].entity_probe_time);
			value = mDate[row];
			}
			
			else if (col == DB_TS_COUNT_COL) {
				mInt[row].value = data[row].db_ts_count;
				value = mInt[row];
			}

			else if (col == FILE_COUNT_COL) {
				mInt[row].value = data[row].file_count;
				value = mInt[row];
			}

			else if (col == LOG_FILE_COUNT_COL) {
				mInt[row].value = data[row].log_file_count;
				value = mInt[row];
			}	

			else if (col == FILE_FREE_SPACE_COL) {
				mLong[row].value = data[row].file_free_space.longValue();
				value = mLong[row];
			}

			else if (col == TOTAL_SIZE_COL) {
				mLong[row].value = data[row].total_size.longValue();
				value = mLong[row];
			}

			else if (col == FILE_CAPACITY_COL) {
				mLong[row].value = data[row].file_capacity.longValue();
				value = mLong[row];
			}

		}

		else if (grr.reportSubtype == 139)
		{

			// Same field mapping again, with the DBMS type code turned to text as the first
			// column.
			if (col == RDBMS_TYPE_COL) {
				value = DbUtil.getDbmsType(data[row].rdbms_type);
			}			
			else if (col == COMPUTER_NAME_COL) {
				value = data[row].host_name;
			}
			else if (col == VERSION_COL) {
				value = data[row].version;
			}
			else if (col == RDBMS_INSTANCE_COL) {
				value = data[row].rdbms_instance;
			}
			else if (col == PORT_COL) {
				mInt[row].value = data[row].port;
				value = mInt[row];
			}
			else if (col == HOME_DIRECTORY_COL) {
				value = data[row].home;
			}
			else if (col == LOGIN_ID_COL) {
				value = data[row].login;
			}
			else if (col == PROBE_STATUS_COL) {
				value = data[row].probe_status;
			                //correct the data: using word in place of numbers
			if (value.equals(String.valueOf(0)))
						value = IN_PROGRESS;
			else if (value.equals(String.valueOf(1)))
						value = FAILURE;
			else if (value.equals(String.valueOf(2)))
						value = SUCCESS;
			else    value = NEVER_PROBED;

			}
			else if (col == LAST_START_TIME_COL) {
			mDate[row].setTime(data[row].last_start_time);
			value = mDate[row];
			}
			else if (col == LAST_PROBE_TIME_COL) {
			mDate[row].setTime(data[row].entity_probe_time);
			value = mDate[row];
			}

			else if (col == DB_TS_COUNT_COL) {
				mInt[row].value = data[row].db_ts_count;
				value = mInt[row];
			}

			else if (col == FILE_COUNT_COL) {
				mInt[row].value = data[row].file_count;
				value = mInt[row];
			}

			else if (col == LOG_FILE_COUNT_COL) {
				mInt[row].value = data[row].log_file_count;
				value = mInt[row];
			}

			else if (col == FILE_FREE_SPACE_COL) {
				mLong[row].value = data[row].file_free_space.longValue();
				value = mLong[row];
			}

			else if (col == TOTAL_SIZE_COL) {
				mLong[row].value = data[row].total_size.longValue();
				value = mLong[row];
			}

			else if (col == FILE_CAPACITY_COL) {
				mLong[row].value = data[row].file_capacity.longValue();
				value = mLong[row];
			}

		}		

		else if (grr.reportSubtype == 115)
		{

			// For single-type reports the unused total indices stay 0, but this first test already
			// claims column 0, so those later branches can never match.
			if (col == TPC_SERVER_COL) {
				value = data[row].display_tpc_server_name;
			}	

			else if (col == TOTAL_OF_DBMS_COL) {
				mInt[row].value = data[row].totalDbms;
				value = mInt[row];
			}

			else if (col == TOTAL_OF_UDB_COL) {
				mInt[row].value = data[row].totalUDB;
				value = mInt[row];
			}

			else if (col == TOTAL_OF_ORACLE_COL) {
				mInt[row].value = data[row].totalOracle;
				value = mInt[row];
			}

			else if (col == TOTAL_OF_SQL_SERVER_COL) {
				mInt[row].value = data[row].totalSQLServer;
				value = mInt[row];
			}
			else if (col == TOTAL_OF_SYSBASE_COL) {
				mInt[row].value = data[row].totalSybase;
				value = mInt[row];
			}

			else if (col == TOTAL_SIZE_COL) {
				// The space columns read the same fields that adjustData scaled for this subtype;
				// the column labelled total file capacity reads file_capacity.
				mLong[row].value = data[row].total_size.longValue();
				value = mLong[row];
			}

			else if (col == TOTAL_FILE_CAPACITY_COL) {
				mLong[row].value = data[row].file_capacity.longValue();
				value = mLong[row];
			}			

			else if (col == FILE_FREE_SPACE_COL) {
				mLong[row].value = data[row].file_free_space.longValue();
				value = mLong[row];
			}	

			else if (col == DB_TS_COUNT_COL) {
				mInt[row].value = data[row].db_ts_count;
				value = mInt[row];
			}

			else if (col == FILE_COUNT_COL) {
				mInt[row].value = data[row].file_count;
				value = mInt[row];
			}

			else if (col == LOG_FILE_COUNT_COL) {
				mInt[row].value = data[row].log_file_count;
				value = mInt[row];
			}
		}   	


		return value;
	}
//	------------------------------------------------
//	 Sort by the grouping column of the report subtype.
//	------------------------------------------------
private class NameSorter implements Comparator
{
	/**
	 * Rows are cast without a check, so only RespRUDBAsset elements may be compared. Only the
	 * subtype 115 branch is reached from adjust, since sorter exists only there.
	 */
	public int compare(Object o1, Object o2)
	{
		// Returned as is when the subtype matches none of the branches below.
		int compareResult=Integer.MIN_VALUE;

		RespRUDBAsset r1 = (RespRUDBAsset)o1;
		RespRUDBAsset r2 = (RespRUDBAsset)o2;

		if (grr.reportSubtype == 138)
		{
			// String.compareTo orders by UTF-16 code units, so it is case-sensitive; a null
			// host_name on either row throws NullPointerException.
			compareResult = r1.host_name.compareTo(r2.host_name);
		}
		else if (grr.reportSubtype == 126)
		{
			compareResult = r1.version.compareTo(r2.version);
		}
		else if (grr.reportSubtype == 139)
		{
			// Numeric order of the type codes, giving -1, 0 or 1 with no subtraction that could
			// overflow.
			if (r1.rdbms_type == r2.rdbms_type)
	            			compareResult = 0;
	        
			else if (r1.rdbms_type > r2.rdbms_type)
	            			compareResult = 1;
	        	else
	            			compareResult = -1;	
		}

		else if (grr.reportSubtype == 115) 
		{				
				// Lexicographic and case-sensitive, so "Zeta" sorts before "alpha".
				compareResult = r1.display_tpc_server_name.compareTo(r2.display_tpc_server_name);				
		}

		return compareResult;
	}

} 
	//--------------------------------------------------------------------
	//  recover original data
	//--------------------------------------------------------------------
	public void undo()
	{
		// Reverses adjustData in place; the row order from the sort is not restored.
		for (int i=0;i<rowCount;i++)
		{
			// divide(BigDecimal, int) keeps the current scale and rounds with mode 0, which rounds
			// away from zero. Example: 5120 bytes / 512 gives 10 blocks again, so one adjust
			// followed by one undo returns the original values.
			if (grr.reportSubtype == 138 ||
					grr.reportSubtype == 126 ||
					grr.reportSubtype == 139 ||
					grr.reportSubtype == 115)
			{
				//converts back to 512 byte blocks
				data[i].file_free_space = data[i].file_free_space.divide (new BigDecimal(512), 0);
				data[i].total_size = data[i].total_size.divide (new BigDecimal(512), 0);
				data[i].file_capacity = data[i].file_capacity.divide (new BigDecimal(512), 0);
			}
		}

		return;
	}

}
