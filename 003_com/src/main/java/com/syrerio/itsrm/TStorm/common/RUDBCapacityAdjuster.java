/*
 * Turns capacity rows returned by the server for one of five report subtypes (115, 128, 138, 141,
 * 143) into table cells. The constructor fixes the column layout for the subtype: the header
 * names, the renderer codes and one frozen column. adjust then converts sizes from 512-byte blocks
 * to bytes in place and, for subtype 115, sorts the rows by server name. getCellData maps a row
 * and column to a field of that row and returns sizes and counts through per-row holders that
 * adjustInit allocates, so adjust must run before any cell is read. undo divides the sizes by 512
 * again, which returns the rows to the block units the server sent.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBCapacity;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;

/**
 * This class adjusts the response data after its returned from the server.
 */
public class RUDBCapacityAdjuster extends CustomReportDataAdjuster {
    /**
     * Column header texts, each looked up once by message ID when the class loads.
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
    private static final String COMPUTER_GROUP = MessageLog.getMessageNoID("STG3125T");
    private static final String TOTAL_FILE_CAPACITY = MessageLog.getMessageNoID("STG8737L");
    private static final String TPC_SERVER = MessageLog.getMessageNoID("STG7582L");
    private static final String DATABASE = MessageLog.getMessageNoID("STG8738L");

    /**
     * Header of each column for the current subtype, in display order; its length sets the column
     * count and the size of rendererArray.
     */
    public String[] colNames = null;
    /**
     * Column positions for the current subtype; positions a subtype does not use stay at the
     * default 0, so they collide with the real column 0, and getCellData must check the subtype
     * before comparing them.
     */
    public int RDBMS_INSTANCE_COL,RDBMS_TYPE_COL,COMPUTER_NAME_COL,TOTAL_SIZE_COL,FILE_CAPACITY_COL,FILE_FREE_SPACE_COL,
                DB_TS_COUNT_COL,FILE_COUNT_COL,LOG_FILE_COUNT_COL,COMPUTER_GROUP_COL,TOTAL_FILE_CAPACITY_COL, TPC_SERVER_COL, DATABASE_COL;
    /**
     * One reusable holder per row, created in adjustInit, that getCellData refills and returns for
     * size columns (mLong) and count columns (mInt); a value handed out for one cell is
     * overwritten when another cell of the same row and kind is read.
     */
    private MutableLong[] mLong;
    private MutableInteger[] mInt;
    private GuiReportReq grr;
    /**
     * Set only for subtype 115; it stays null otherwise and is used only in that case.
     */
    private Comparator sorter;
    /**
     * The array given to adjustInit, cast and not copied, so the conversions and the sort change
     * the caller's rows.
     */
    private RespRUDBCapacity[] data;
    private int[] rendererArray;
    private int rowCount;

    /**
     * The subtype must be one of the five cases below; any other leaves colNames null, and the
     * rendererArray allocation after the switch then throws a NullPointerException.
     */
    public RUDBCapacityAdjuster(GuiReportReq grr) {
        super(grr);
        this.grr=grr;
        switch (grr.reportSubtype) {
        // Each case lists headers in display order and sets the matching indices; 115 shows a
        // total file capacity column where the other subtypes show file capacity, and 141 adds a
        // server column at the end.
        case 115:
        	colNames=new String[]{TPC_SERVER,TOTAL_SIZE,TOTAL_FILE_CAPACITY,FILE_FREE_SPACE,DB_TS_COUNT,FILE_COUNT, 
            		LOG_FILE_COUNT};
            TPC_SERVER_COL =0;
            TOTAL_SIZE_COL =1;
            TOTAL_FILE_CAPACITY_COL=2;
            FILE_FREE_SPACE_COL=3;
            DB_TS_COUNT_COL=4;
            FILE_COUNT_COL=5;
            LOG_FILE_COUNT_COL=6;
            sorter = new NameSorter();
            break;
        case 128:
        	colNames=new String[]{COMPUTER_NAME,TOTAL_SIZE,FILE_CAPACITY,FILE_FREE_SPACE,DB_TS_COUNT,FILE_COUNT, 
        		LOG_FILE_COUNT};
        	COMPUTER_NAME_COL=0;
        	TOTAL_SIZE_COL =1;
        	FILE_CAPACITY_COL=2;
        	FILE_FREE_SPACE_COL=3;
        	DB_TS_COUNT_COL=4;
        	FILE_COUNT_COL=5;
        	LOG_FILE_COUNT_COL=6;
            break;
        case 138:
            colNames=new String[]{RDBMS_INSTANCE,RDBMS_TYPE,COMPUTER_NAME,TOTAL_SIZE,FILE_CAPACITY,FILE_FREE_SPACE,
            		DB_TS_COUNT,FILE_COUNT,LOG_FILE_COUNT};
            RDBMS_INSTANCE_COL=0;
            RDBMS_TYPE_COL=1;
            COMPUTER_NAME_COL=2;
            TOTAL_SIZE_COL =3;
            FILE_CAPACITY_COL=4;
            FILE_FREE_SPACE_COL=5;
            DB_TS_COUNT_COL=6;
            FILE_COUNT_COL=7;
            LOG_FILE_COUNT_COL=8;
            break;
        case 141:
        	colNames=new String[]{COMPUTER_GROUP,TOTAL_SIZE,FILE_CAPACITY,FILE_FREE_SPACE,DB_TS_COUNT,FILE_COUNT, 
        		LOG_FILE_COUNT,TPC_SERVER};
        	COMPUTER_GROUP_COL =0;
        	TOTAL_SIZE_COL =1;
        	FILE_CAPACITY_COL=2;
        	FILE_FREE_SPACE_COL=3;
        	DB_TS_COUNT_COL=4;
        	FILE_COUNT_COL=5;
        	LOG_FILE_COUNT_COL=6;
        	TPC_SERVER_COL=7;
        	break;
        case 143:
        	colNames=new String[]{DATABASE,COMPUTER_NAME,TOTAL_SIZE,FILE_CAPACITY,FILE_FREE_SPACE,DB_TS_COUNT,FILE_COUNT, 
            		LOG_FILE_COUNT};
        	DATABASE_COL =0;
        	COMPUTER_NAME_COL=1;
        	TOTAL_SIZE_COL =2;
        	FILE_CAPACITY_COL=3;
        	FILE_FREE_SPACE_COL=4;
        	DB_TS_COUNT_COL=5;
        	FILE_COUNT_COL=6;
        	LOG_FILE_COUNT_COL=7;
            break;
        }

        // Only the first column is frozen; getFrozenColumns reports this value.
        frozenColumns=1;
        // Size columns get renderer code 7 and count columns get 5, while the name columns keep
        // the 0 they get at allocation.
        rendererArray = new int[colNames.length];
        // Subtype 115 never sets FILE_CAPACITY_COL, which stays 0 and would mark its server name
        // column, so its total file capacity column gets the size renderer instead.
        if (grr.reportSubtype==115){
        	rendererArray[TOTAL_FILE_CAPACITY_COL] = 7;
        }else {
        	rendererArray[FILE_CAPACITY_COL] = 7;
        }
        rendererArray[TOTAL_SIZE_COL] = 7;
        rendererArray[FILE_FREE_SPACE_COL] = 7;
        rendererArray[DB_TS_COUNT_COL] = 5;
        rendererArray[FILE_COUNT_COL] = 5;
        rendererArray[LOG_FILE_COUNT_COL] = 5;

        // The names are replaced by the superclass's customized version, but the indices and
        // renderer codes set above are not recomputed.
        colNames = getCustomizedColNames(colNames);
    }

    // Superclass overrides ---------------------------

    /** Adjusts the given array (and all its objects) before displaying.
     * */
    @Override
    public void adjust(Object[] dataArray, boolean batch) {
        // Order matters: adjustInit sets data and rowCount, which adjustData loops over, and the
        // sort then runs on rows already converted to bytes.
        adjustInit(dataArray, batch);
        adjustData();
        
        if (grr.reportSubtype==115){
        // Sort the rows by server name
        	Arrays.sort(data,0,data.length,sorter);
        }
    }
    
    @Override
    public void adjustInit(Object[] dataArray, boolean batch) {
         // Throws ClassCastException if the array is not a RespRUDBCapacity[]; an empty array
         // gives rowCount 0 and empty holder arrays, so the later loops do nothing.
         data= (RespRUDBCapacity[]) dataArray;
         rowCount = data.length;
         mLong = new MutableLong[rowCount];
         mInt = new MutableInteger[rowCount];
    
         for (int i=0; i < rowCount; i++) {
         	mLong[i] = new MutableLong();
         	mInt[i] = new MutableInteger();
         }
    }

    @Override
    public void adjustData() {
        // Calling this twice multiplies twice, so it must run once per fresh array, with undo to
        // reverse it; for example, a total_size of 2048 blocks becomes 1,048,576 bytes.
        for (int i = 0; i < rowCount; i++) {
        	// These four subtypes carry sizes in BigDecimal fields; 141, and any other subtype,
        	// falls to the long group fields instead.
        	if (grr.reportSubtype==138
        			|| grr.reportSubtype==128
        			|| grr.reportSubtype==115 
        			|| grr.reportSubtype==143){
        		//these queries return the values in 512-byte blocks, so we adjust by
        		//multiplying by 512 to get bytes
        		data[i].total_size = data[i].total_size.multiply(new BigDecimal(512));
        		data[i].file_capacity = data[i].file_capacity.multiply(new BigDecimal(512));
        		data[i].file_free_space = data[i].file_free_space.multiply(new BigDecimal(512));
        	}else{
        		// Values above Long.MAX_VALUE / 512 wrap here, because long arithmetic does not
        		// check for overflow, unlike the BigDecimal branch.
        		data[i].file_capacity_group *= 512L;
        		data[i].file_free_space_group *= 512L;
        		data[i].total_capacity *= 512L;
        	}
        }
    }
	
    @Override
    public Object getArray() {
        // Returns the converted array itself, which for subtype 115 is also sorted.
        return data;
    }

    @Override
    public int getNumberRows() {
        // Reads data directly, so adjustInit must have run first.
        return data.length;
    }

    @Override
    public int getNumberColumns(){
        return colNames.length;
    }

    @Override
    public int[] getRenderers() {
        // Returns the same array on every call, so a caller's change to it persists.
        return rendererArray;
    }

    @Override
    public int getFrozenColumns(){
        return frozenColumns;
    }

    /**
     * Branches on the subtype first because unused index fields are 0; a column that matches no
     * index of the subtype returns null. BigDecimal sizes go through longValue, which drops any
     * fraction and keeps only the low 64 bits of larger values.
     */
    @Override
    public Object getCellData(int row, int col) {
        Object value = null;

        if (grr.reportSubtype==138) {
	        if (col==RDBMS_INSTANCE_COL) {
	        	value = data[row].rdbms_instance;
	        } else if (col == RDBMS_TYPE_COL) {
	        	// The stored type code is passed through DbUtil.getDbmsType before display.
	        	value = DbUtil.getDbmsType((data[row]).rdbms_type);
	        } else if (col == COMPUTER_NAME_COL) {
	        	value = data[row].computer_name;
	        } else if (col == TOTAL_SIZE_COL) {
	        	(mLong[row]).value = (data[row]).total_size.longValue();
	        	value = mLong[row];
	        } else if (col == FILE_CAPACITY_COL) {
	        	(mLong[row]).value = (data[row]).file_capacity.longValue();
	        	value = mLong[row];
	        } else if (col == FILE_FREE_SPACE_COL) {
	        	(mLong[row]).value = (data[row]).file_free_space.longValue();
	        	value = mLong[row];
	        } else if (col == DB_TS_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).db_ts_count;
	        	value = mInt[row];
	        } else if (col == FILE_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).file_count;
	        	value = mInt[row];
	        } else if (col == LOG_FILE_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).log_file_count;
	        	value = mInt[row];
	        }
        }else if (grr.reportSubtype==143) {
	        if (col==DATABASE_COL) {
	        	// Subtype 143 shows the instance name under the database header.
	        	value = data[row].rdbms_instance;
	        } else if (col == COMPUTER_NAME_COL) {
	        	value = data[row].computer_name;
	        } else if (col == TOTAL_SIZE_COL) {
	        	(mLong[row]).value = (data[row]).total_size.longValue();
	        	value = mLong[row];
	        } else if (col == FILE_CAPACITY_COL) {
	        	(mLong[row]).value = (data[row]).file_capacity.longValue();
	        	value = mLong[row];
	        } else if (col == FILE_FREE_SPACE_COL) {
	        	(mLong[row]).value = (data[row]).file_free_space.longValue();
	        	value = mLong[row];
	        } else if (col == DB_TS_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).db_ts_count;
	        	value = mInt[row];
	        } else if (col == FILE_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).file_count;
	        	value = mInt[row];
	        } else if (col == LOG_FILE_COUNT_COL) {
	        	(mInt[row]).value = (data[row]).log_file_count;
	        	value = mInt[row];
	        }
        } else if (grr.reportSubtype==128) {
            if (col == COMPUTER_NAME_COL) {
                value = data[row].computer_name;
            } else if (col == TOTAL_SIZE_COL) {
            	(mLong[row]).value = (data[row]).total_size.longValue();
            	value = mLong[row];
            } else if (col == FILE_CAPACITY_COL) {
            	(mLong[row]).value = (data[row]).file_capacity.longValue();
            	value = mLong[row];
            } else if (col == FILE_FREE_SPACE_COL) {
            	(mLong[row]).value = (data[row]).file_free_space.longValue();
            	value = mLong[row];
            } else if (col == DB_TS_COUNT_COL) {
            	(mInt[row]).value = (data[row]).db_ts_count;
            	value = mInt[row];
            } else if (col == FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).file_count;
            	value = mInt[row];
            } else if (col == LOG_FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).log_file_count;
            	value = mInt[row];
            }
        } else if (grr.reportSubtype==141) {
            if (col == COMPUTER_GROUP_COL) {
                // Subtype 141 reads the long group totals, already in bytes after adjustData, and
                // uses the group log file count.
                value = data[row].group;
            }else if (col == TOTAL_SIZE_COL) {
            	(mLong[row]).value = (data[row]).total_capacity;
            	value = mLong[row];
            } else if (col == FILE_CAPACITY_COL) {
            	(mLong[row]).value = (data[row]).file_capacity_group;
            	value = mLong[row];
            } else if (col == FILE_FREE_SPACE_COL) {
            	(mLong[row]).value = (data[row]).file_free_space_group;
            	value = mLong[row];
            } else if (col == DB_TS_COUNT_COL) {
            	(mInt[row]).value = (data[row]).db_ts_count;
            	value = mInt[row];
            } else if (col == FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).file_count;
            	value = mInt[row];
            } else if (col == LOG_FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).log_file_count_group;
            	value = mInt[row];
            } else if (col == TPC_SERVER_COL) {
            	value = data[row].display_tpc_server_name;
            }
        }else if (grr.reportSubtype==115) {
        	if (col == TPC_SERVER_COL){
        		value = data[row].display_tpc_server_name;
        	}else if (col == TOTAL_SIZE_COL) {
            	(mLong[row]).value = (data[row]).total_size.longValue();
            	value = mLong[row];
        	}else if (col == TOTAL_FILE_CAPACITY_COL) {
            	(mLong[row]).value = (data[row]).file_capacity.longValue();
            	value = mLong[row];
            } else if (col == FILE_FREE_SPACE_COL) {
            	(mLong[row]).value = (data[row]).file_free_space.longValue();
            	value = mLong[row];
            } else if (col == DB_TS_COUNT_COL) {
            	(mInt[row]).value = (data[row]).db_ts_count;
            	value = mInt[row];
            } else if (col == FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).file_count;
            	value = mInt[row];
            } else if (col == LOG_FILE_COUNT_COL) {
            	(mInt[row]).value = (data[row]).log_file_count;
            	value = mInt[row];
            }
        }
		return value;
    }
    
	/**
	 * Orders rows by display_tpc_server_name through its compareTo; the casts mean it accepts only
	 * RespRUDBCapacity objects.
	 */
	private class NameSorter implements Comparator{
	    public int compare(Object o1, Object o2) {
	    	RespRUDBCapacity r1 = (RespRUDBCapacity) o1;
	    	RespRUDBCapacity r2 = (RespRUDBCapacity) o2;
	    	return r1.display_tpc_server_name.compareTo(r2.display_tpc_server_name);
	    }
	}

	/** 
	 * Undoes the changes made by adjustData by dividing by 512.
	 */
    @Override
    public void undo() {   	   	
    	// Restores the block values only if adjustData ran exactly once before; calling it without
    	// adjustData shrinks the raw block counts.
    	for (int i = 0; i < rowCount; i++) {
        	if (grr.reportSubtype==138
        			|| grr.reportSubtype==128
        			|| grr.reportSubtype==115 
        			|| grr.reportSubtype==143){
        		//convert the byte values back to 512-byte blocks
        		data[i].total_size = data[i].total_size.divide(new BigDecimal(512),0);
        		data[i].file_capacity = data[i].file_capacity.divide(new BigDecimal(512),0);
        		data[i].file_free_space = data[i].file_free_space.divide(new BigDecimal(512),0);
        	}else{
        		// Integer division truncates, but after the multiply in adjustData the values
        		// divide exactly unless that multiply overflowed.
        		data[i].file_capacity_group /= 512L;
        		data[i].file_free_space_group /= 512L;
        		data[i].total_capacity /= 512L;
        	}
        }
    }
}
