package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract holder for one row of T_PRF_VDISK_STAR. It follows the same pattern as
 * TPrfTimestampTable, but it has its own m_colList and TABLE_NM, so its column metadata never
 * mixes with that table's metadata.
 */
public abstract class TPrfVdiskStarTable extends DBTable 
{
    // Table Name 
	protected static final String TABLE_NM = "T_PRF_VDISK_STAR";
	// Hash table containing the column information needed by the persistence engine
	private static Hashtable m_colList = new Hashtable();
    // data members
	protected int	   m_TimeId;
	/**
	 * Fields are 0 until clear() is called, and the MIN_VALUE markers are set only by clear().
	 */
	protected int	   m_ElementId;
	protected int	   m_ReadIoExceed;
	protected int	   m_WriteIoExceed;
	protected int	   m_ReadETimeExceed;
	protected int	   m_WriteETimeExceed;
	protected int	   m_ReadHitsExceed;
	protected double	   m_BeMaxReadIo;
  
    // static data members
	// column name constants
	public static final String TIME_ID = "TIME_ID";
	/**
	 * The column name doubles as the m_colList key. TIME_ID has the same text as in
	 * TPrfTimestampTable, but each class looks it up in its own map.
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String READ_IO_EXCEED = "READ_IO_EXCEED";
	public static final String WRITE_IO_EXCEED = "WRITE_IO_EXCEED";
	public static final String READ_E_TIME_EXCEED = "READ_E_TIME_EXCEED";
	public static final String WRITE_E_TIME_EXCEED = "WRITE_E_TIME_EXCEED";
	public static final String READ_HITS_EXCEED = "READ_HITS_EXCEED";
	public static final String BE_MAX_READ_IO = "BE_MAX_READ_IO";
	
	// setup the column information needed by the persistence engine
	static   
	{
		// As in the other table classes, this block depends on m_colList being declared and
		// initialized above it.
		ColumnInfo colInfo;
		
    // TIME_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
    // ELEMENT_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
    // READ_IO_EXCEED column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO_EXCEED);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(READ_IO_EXCEED, colInfo);
    // WRITE_IO_EXCEED column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO_EXCEED);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(WRITE_IO_EXCEED, colInfo);
    // READ_E_TIME_EXCEED column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_E_TIME_EXCEED);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(READ_E_TIME_EXCEED, colInfo);
    // WRITE_E_TIME_EXCEED column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_E_TIME_EXCEED);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(WRITE_E_TIME_EXCEED, colInfo);
    // READ_HITS_EXCEED column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HITS_EXCEED);
    // note - this column is mapped as an Integer in JDBC - turn the type into INTEGER for the persistence engine
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(READ_HITS_EXCEED, colInfo);
    // BE_MAX_READ_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BE_MAX_READ_IO);
    // note - this column is mapped as an Double in JDBC - turn the type into DOUBLE for the persistence engine
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BE_MAX_READ_IO, colInfo);
	}
	

  // Accessors and Mutators
	public int getTimeId()
	{
		 return m_TimeId;
  }
	public int getElementId()
	{
		 return m_ElementId;
  }
	public int getReadIoExceed()
	{
		 return m_ReadIoExceed;
  }
	public int getWriteIoExceed()
	{
		 return m_WriteIoExceed;
  }
	public int getReadETimeExceed()
	{
		 return m_ReadETimeExceed;
  }
	public int getWriteETimeExceed()
	{
		 return m_WriteETimeExceed;
  }
	public int getReadHitsExceed()
	{
		 return m_ReadHitsExceed;
  }
	public double getBeMaxReadIo()
	{
		 return m_BeMaxReadIo;
  }
	public void setTimeId(int TimeId)
	{
		 m_TimeId = TimeId;
  }
	public void setElementId(int ElementId)
	{
		 m_ElementId = ElementId;
  }
	public void setReadIoExceed(int ReadIoExceed)
	{
		 m_ReadIoExceed = ReadIoExceed;
  }
	public void setWriteIoExceed(int WriteIoExceed)
	{
		 m_WriteIoExceed = WriteIoExceed;
  }
	public void setReadETimeExceed(int ReadETimeExceed)
	{
		 m_ReadETimeExceed = ReadETimeExceed;
  }
	public void setWriteETimeExceed(int WriteETimeExceed)
	{
		 m_WriteETimeExceed = WriteETimeExceed;
  }
	public void setReadHitsExceed(int ReadHitsExceed)
	{
		 m_ReadHitsExceed = ReadHitsExceed;
  }
	public void setBeMaxReadIo(double BeMaxReadIo)
	{
		 m_BeMaxReadIo = BeMaxReadIo;
  }
	// provides a printable form of the class, overriding
	// the default toString method.
	public String toString() 
	{
		// Produces one tab-separated line per column, with the double column printed in Java's
		// default double format.
		StringBuffer output = new StringBuffer();
		
		output.append(TIME_ID + ":\t\t"); // give the headers tabs so the columns line up
		output.append(getTimeId());
		output.append("\n");
		
		output.append(ELEMENT_ID + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getElementId());
		output.append("\n");
		
		output.append(READ_IO_EXCEED + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getReadIoExceed());
		output.append("\n");
		
		output.append(WRITE_IO_EXCEED + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getWriteIoExceed());
		output.append("\n");
		
		output.append(READ_E_TIME_EXCEED + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getReadETimeExceed());
		output.append("\n");
		
		output.append(WRITE_E_TIME_EXCEED + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getWriteETimeExceed());
		output.append("\n");
		
		output.append(READ_HITS_EXCEED + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getReadHitsExceed());
		output.append("\n");
		
		output.append(BE_MAX_READ_IO + ":\t\t"); //$NON-NLS-1$ //$NON-NLS-2$
		output.append(getBeMaxReadIo());
		output.append("\n");
		
		return output.toString();
	}
	
    /**
   	 * Clear out all of the data.
     */	 
	public void clear()
	{
    // The int columns use Integer.MIN_VALUE as their "no value" marker, so readers must test for
    // that constant rather than 0.
    m_TimeId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_ReadIoExceed = Integer.MIN_VALUE;
    m_WriteIoExceed = Integer.MIN_VALUE;
    m_ReadETimeExceed = Integer.MIN_VALUE;
    m_WriteETimeExceed = Integer.MIN_VALUE;
    m_ReadHitsExceed = Integer.MIN_VALUE;
    m_BeMaxReadIo = Double.MIN_VALUE;
	}

    /**
     * Gets the table name of this table.
     *
     * @return String The name of the table represented by this class.
     */
	public static String getTablename() 
	{
		// This is static and hides, rather than overrides, the same-named method in other table
		// classes.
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
    	// Returns null when colName is not one of the eight columns above, and throws a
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
    	// This is a shallow copy. The map itself can be changed freely, but the ColumnInfo entries
    	// are the same objects held by the static map.
    	return (Hashtable) m_colList.clone();
    }

}
