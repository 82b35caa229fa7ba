package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract holder for one row of T_PRF_TIMESTAMP. Each data member matches one column constant and
 * one ColumnInfo entry, so adding a column means changing all four places: field, name constant,
 * static block and clear().
 */
public abstract class TPrfTimestampTable extends DBTable 
{
    // Table Name 
	protected static final String TABLE_NM = "T_PRF_TIMESTAMP";
	// Hash table containing the column information needed by the persistence engine
	private static Hashtable m_colList = new Hashtable();
    // data members
	protected int	   m_TimeId;
	/**
	 * Until clear() is called, the primitive fields hold the Java default 0 and the timestamp
	 * holds null, not the MIN_VALUE markers that clear() sets.
	 */
	protected int	   m_PassId;
	protected int	   m_StartDateUtc;
	protected int	   m_StartTimeUtc;
	protected int	   m_IntervalLen;
	protected short	   m_Incomplete;
	protected short	   m_SummType;
	protected short	   m_DevType;
	protected short	   m_CompType;
	protected int	   m_SnapshotId;
	protected int	   m_DevId;
	protected int	   m_StartDateDev;
	protected int	   m_StartTimeDev;
	protected int	   m_StartDateSrv;
	protected int	   m_StartTimeSrv;
	protected short	   m_TzOffsetDev;
	protected short	   m_TzOffsetSrv;
	protected int	   m_NumElements;
	protected int	   m_NumExceptions;
	protected Timestamp	   m_PrfTimestamp;
  
    // static data members
	// column name constants
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant is both the database column name and the key in m_colList. Renaming one
	 * changes the key the persistence engine looks up.
	 */
	public static final String PASS_ID = "PASS_ID";
	public static final String START_DATE_UTC = "START_DATE_UTC";
	public static final String START_TIME_UTC = "START_TIME_UTC";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String INCOMPLETE = "INCOMPLETE";
	public static final String SUMM_TYPE = "SUMM_TYPE";
	public static final String DEV_TYPE = "DEV_TYPE";
	public static final String COMP_TYPE = "COMP_TYPE";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String START_DATE_DEV = "START_DATE_DEV";
	public static final String START_TIME_DEV = "START_TIME_DEV";
	public static final String START_DATE_SRV = "START_DATE_SRV";
	public static final String START_TIME_SRV = "START_TIME_SRV";
	public static final String TZ_OFFSET_DEV = "TZ_OFFSET_DEV";
	public static final String TZ_OFFSET_SRV = "TZ_OFFSET_SRV";
	public static final String NUM_ELEMENTS = "NUM_ELEMENTS";
	public static final String NUM_EXCEPTIONS = "NUM_EXCEPTIONS";
	public static final String PRF_TIMESTAMP = "PRF_TIMESTAMP";
	
	// setup the column information needed by the persistence engine
	static   
	{
		// This block runs after m_colList is initialized only because m_colList is declared
		// earlier in the file. Moving that declaration below the block would make these put calls
		// fail with a NullPointerException.
		ColumnInfo colInfo;
		
    // TIME_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		// Keys are unique, so a second put with the same name would silently replace the earlier
		// ColumnInfo.
		m_colList.put(TIME_ID, colInfo);
    // PASS_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PASS_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PASS_ID, colInfo);
    // START_DATE_UTC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_DATE_UTC);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_DATE_UTC, colInfo);
    // START_TIME_UTC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_TIME_UTC);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_TIME_UTC, colInfo);
    // INTERVAL_LEN column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
    // INCOMPLETE column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INCOMPLETE);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(INCOMPLETE, colInfo);
    // SUMM_TYPE column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUMM_TYPE);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SUMM_TYPE, colInfo);
    // DEV_TYPE column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_TYPE);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DEV_TYPE, colInfo);
    // COMP_TYPE column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMP_TYPE);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COMP_TYPE, colInfo);
    // SNAPSHOT_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
    // DEV_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
    // START_DATE_DEV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_DATE_DEV);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_DATE_DEV, colInfo);
    // START_TIME_DEV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_TIME_DEV);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_TIME_DEV, colInfo);
    // START_DATE_SRV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_DATE_SRV);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_DATE_SRV, colInfo);
    // START_TIME_SRV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_TIME_SRV);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(START_TIME_SRV, colInfo);
    // TZ_OFFSET_DEV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TZ_OFFSET_DEV);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TZ_OFFSET_DEV, colInfo);
    // TZ_OFFSET_SRV column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TZ_OFFSET_SRV);
    // note - this column is mapped as an Short in JDBC - turn the type into SMALLINT for the persistence engine
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TZ_OFFSET_SRV, colInfo);
    // NUM_ELEMENTS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_ELEMENTS);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_ELEMENTS, colInfo);
    // NUM_EXCEPTIONS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_EXCEPTIONS);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_EXCEPTIONS, colInfo);
    // PRF_TIMESTAMP column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRF_TIMESTAMP);
		// The java.sql.Types code must agree with the field's Java type, here Timestamp, for the
		// engine to bind and read the value correctly.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(PRF_TIMESTAMP, colInfo);
	}
	

  // Accessors and Mutators
	public int getTimeId()
	{
		 return m_TimeId;
  }
	/**
	 * Plain accessors with no validation. Any int or short value, including the MIN_VALUE markers
	 * set by clear(), is returned as is.
	 */
	public int getPassId()
	{
		 return m_PassId;
  }
	public int getStartDateUtc()
	{
		 return m_StartDateUtc;
  }
	public int getStartTimeUtc()
	{
		 return m_StartTimeUtc;
  }
	public int getIntervalLen()
	{
		 return m_IntervalLen;
  }
	public short getIncomplete()
	{
		 return m_Incomplete;
  }
	public short getSummType()
	{
		 return m_SummType;
  }
	public short getDevType()
	{
		 return m_DevType;
  }
	public short getCompType()
	{
		 return m_CompType;
  }
	public int getSnapshotId()
	{
		 return m_SnapshotId;
  }
	public int getDevId()
	{
		 return m_DevId;
  }
	public int getStartDateDev()
	{
		 return m_StartDateDev;
  }
	public int getStartTimeDev()
	{
		 return m_StartTimeDev;
  }
	public int getStartDateSrv()
	{
		 return m_StartDateSrv;
  }
	public int getStartTimeSrv()
	{
		 return m_StartTimeSrv;
  }
	public short getTzOffsetDev()
	{
		 return m_TzOffsetDev;
  }
	public short getTzOffsetSrv()
	{
		 return m_TzOffsetSrv;
  }
	public int getNumElements()
	{
		 return m_NumElements;
  }
	public int getNumExceptions()
	{
		 return m_NumExceptions;
  }
	public Timestamp getPrfTimestamp()
	{
		 return m_PrfTimestamp;
  }
	/**
	 * Mutators store the value unchanged, and nothing is checked against the column's range.
	 */
	public void setTimeId(int TimeId)
	{
		 m_TimeId = TimeId;
  }
	public void setPassId(int PassId)
	{
		 m_PassId = PassId;
  }
	public void setStartDateUtc(int StartDateUtc)
	{
		 m_StartDateUtc = StartDateUtc;
  }
	public void setStartTimeUtc(int StartTimeUtc)
	{
		 m_StartTimeUtc = StartTimeUtc;
  }
	public void setIntervalLen(int IntervalLen)
	{
		 m_IntervalLen = IntervalLen;
  }
	public void setIncomplete(short Incomplete)
	{
		 m_Incomplete = Incomplete;
  }
	public void setSummType(short SummType)
	{
		 m_SummType = SummType;
  }
	public void setDevType(short DevType)
	{
		 m_DevType = DevType;
  }
	public void setCompType(short CompType)
	{
		 m_CompType = CompType;
  }
	public void setSnapshotId(int SnapshotId)
	{
		 m_SnapshotId = SnapshotId;
  }
	public void setDevId(int DevId)
	{
		 m_DevId = DevId;
  }
	public void setStartDateDev(int StartDateDev)
	{
		 m_StartDateDev = StartDateDev;
  }
	public void setStartTimeDev(int StartTimeDev)
	{
		 m_StartTimeDev = StartTimeDev;
  }
	public void setStartDateSrv(int StartDateSrv)
	{
		 m_StartDateSrv = StartDateSrv;
  }
	public void setStartTimeSrv(int StartTimeSrv)
	{
		 m_StartTimeSrv = StartTimeSrv;
  }
	public void setTzOffsetDev(short TzOffsetDev)
	{
		 m_TzOffsetDev = TzOffsetDev;
  }
	public void setTzOffsetSrv(short TzOffsetSrv)
	{
		 m_TzOffsetSrv = TzOffsetSrv;
  }
	public void setNumElements(int NumElements)
	{
		 m_NumElements = NumElements;
  }
	public void setNumExceptions(int NumExceptions)
	{
		 m_NumExceptions = NumExceptions;
  }
	/**
	 * The reference is stored as given, so a caller that later changes the same Timestamp object
	 * also changes this row.
	 */
	public void setPrfTimestamp(Timestamp PrfTimestamp)
	{
		 m_PrfTimestamp = PrfTimestamp;
  }
	// provides a printable form of the class, overriding
	// the default toString method.
	public String toString() 
	{
		// Builds one "NAME:<tab><tab>value" line per column, in declaration order. A cleared row
		// prints the MIN_VALUE markers, for example -2147483648 for int columns.
		StringBuffer output = new StringBuffer();
		
		output.append(TIME_ID + ":\t\t"); // give the headers tabs so the columns line up
		output.append(getTimeId());
		output.append("\n");
		
		output.append(PASS_ID + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getPassId());
		output.append("\n");
		
		output.append(START_DATE_UTC + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartDateUtc());
		output.append("\n");
		
		output.append(START_TIME_UTC + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartTimeUtc());
		output.append("\n");
		
		output.append(INTERVAL_LEN + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getIntervalLen());
		output.append("\n");
		
		output.append(INCOMPLETE + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getIncomplete());
		output.append("\n");
		
		output.append(SUMM_TYPE + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getSummType());
		output.append("\n");
		
		output.append(DEV_TYPE + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getDevType());
		output.append("\n");
		
		output.append(COMP_TYPE + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getCompType());
		output.append("\n");
		
		output.append(SNAPSHOT_ID + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getSnapshotId());
		output.append("\n");
		
		output.append(DEV_ID + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getDevId());
		output.append("\n");
		
		output.append(START_DATE_DEV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartDateDev());
		output.append("\n");
		
		output.append(START_TIME_DEV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartTimeDev());
		output.append("\n");
		
		output.append(START_DATE_SRV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartDateSrv());
		output.append("\n");
		
		output.append(START_TIME_SRV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getStartTimeSrv());
		output.append("\n");
		
		output.append(TZ_OFFSET_DEV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getTzOffsetDev());
		output.append("\n");
		
		output.append(TZ_OFFSET_SRV + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getTzOffsetSrv());
		output.append("\n");
		
		output.append(NUM_ELEMENTS + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getNumElements());
		output.append("\n");
		
		output.append(NUM_EXCEPTIONS + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getNumExceptions());
		output.append("\n");
		
		output.append(PRF_TIMESTAMP + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		// StringBuffer appends the text "null" when the timestamp is null, so this line cannot
		// throw.
		output.append(getPrfTimestamp());
		output.append("\n");
		
		return output.toString();
	}
	
    /**
   	 * Clear out all of the data.
     */	 
	public void clear()
	{
    // Integer.MIN_VALUE and Short.MIN_VALUE serve as the "no value" markers for int and short
    // columns. Code that tests for an unset column must compare against these constants, not
    // against 0.
    m_TimeId = Integer.MIN_VALUE;
    m_PassId = Integer.MIN_VALUE;
    m_StartDateUtc = Integer.MIN_VALUE;
    m_StartTimeUtc = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_Incomplete = Short.MIN_VALUE;
    m_SummType = Short.MIN_VALUE;
    m_DevType = Short.MIN_VALUE;
    m_CompType = Short.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_StartDateDev = Integer.MIN_VALUE;
    m_StartTimeDev = Integer.MIN_VALUE;
    m_StartDateSrv = Integer.MIN_VALUE;
    m_StartTimeSrv = Integer.MIN_VALUE;
    m_TzOffsetDev = Short.MIN_VALUE;
    m_TzOffsetSrv = Short.MIN_VALUE;
    m_NumElements = Integer.MIN_VALUE;
    m_NumExceptions = Integer.MIN_VALUE;
    // The timestamp is reset to a shared constant rather than null, so a cleared row never returns
    // null from getPrfTimestamp.
    m_PrfTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE; // TODO - may want to set this to null instead
	}

    /**
     * Gets the table name of this table.
     *
     * @return String The name of the table represented by this class.
     */
	public static String getTablename() 
	{
		// This is static, so a subclass declaring its own getTablename hides this method rather
		// than overriding it. Calls through a TPrfTimestampTable reference still return this
		// table's name.
		return TABLE_NM;
	}
	
    /**
     * Gets columns information used by the persistence engine.
     *
     * @param colName Name of this column.
     * @return ColumnInfo This column's ColumnInfo object.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
    	// Returns null for a name that is not a column of this table, and Hashtable throws a
    	// NullPointerException for a null colName.
    	return (ColumnInfo) m_colList.get(colName);
    }
    
    /**
     * Gets a copy of the Hashtable containing, for each column in this
     * table, the ColumnInfo object used by the persistence engine.
     *
     * @return	Hashtable	a copy of the table collection
     */
    public static Hashtable getColumns()
    {
    	// The clone is shallow. Callers may add or remove entries without affecting m_colList, but
    	// the ColumnInfo objects are shared, so changing one changes it for every user of this
    	// class.
    	return (Hashtable) m_colList.clone();
    }

}
