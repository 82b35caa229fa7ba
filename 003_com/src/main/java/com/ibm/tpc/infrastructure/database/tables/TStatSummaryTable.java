/*
 * Holds one row of the T_STAT_SUMMARY table as typed fields and keeps a static catalogue of its
 * five columns, built once. The catalogue is keyed by the same strings as the public name
 * constants. Instances are filled through setters, reset with clear and printed with toString,
 * while getColumnInfo and getColumns give access to the shared column metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TStatSummaryTable extends DBTable
{
	protected static final String TABLE_NM = "T_STAT_SUMMARY";
	/**
	 * Filled only by the static block below when the class loads; every instance reads the same
	 * map.
	 */
	private static Hashtable m_colList = new Hashtable();
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILESYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put ("FILESYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STATISTIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put ("STATISTIC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);

                colInfo.setName("FILE_COUNT");
               colInfo.setDataType(Types.INTEGER);
                m_colList.put ("FILE_COUNT", colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName("DIRECTORY_COUNT");
                colInfo.setDataType(Types.INTEGER);
        	m_colList.put ("DIRECTORY_COUNT", colInfo);

       		colInfo = new ColumnInfo();
        	colInfo.setTableName(TABLE_NM);
        	colInfo.setName("TOTAL_SIZE");
        	// TOTAL_SIZE is the only column that is not INTEGER; its DECIMAL type pairs with the
        	// double field m_TotalSize.
        	colInfo.setDataType(Types.DECIMAL);
        	m_colList.put ("TOTAL_SIZE", colInfo);

	}
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	/**
	 * All fields hold Java defaults of 0 or 0.0 until a setter or clear assigns them.
	 */
	protected int m_FilesystemId;
	public static final String STATISTIC_ID = "STATISTIC_ID";
	protected int m_StatisticId;
	public static final String FILE_COUNT = "FILE_COUNT";
	protected int m_FileCount;
	public static final String DIRECTORY_COUNT = "DIRECTORY_COUNT";
	protected int m_DirectoryCount;
	public static final String TOTAL_SIZE = "TOTAL_SIZE";
	protected double m_TotalSize;
	public int getFilesystemId()
	{
		return m_FilesystemId;
	}
	public int getStatisticId()
	{
		return m_StatisticId;
	}
	public int getFileCount()
	{
		return m_FileCount;
	}
	public int getDirectoryCount()
	{
		return m_DirectoryCount;
	}
	public double getTotalSize()
	{
		return m_TotalSize;
	}
	public void setFilesystemId(int FilesystemId)
	{
		m_FilesystemId = FilesystemId;
	}
	public void setStatisticId(int StatisticId)
	{
		m_StatisticId = StatisticId;
	}
	public void setFileCount(int FileCount)
	{
		m_FileCount = FileCount;
	}
	public void setDirectoryCount(int DirectoryCount)
	{
		m_DirectoryCount = DirectoryCount;
	}
	public void setTotalSize(double TotalSize)
	{
		m_TotalSize = TotalSize;
	}
	/**
	 * Writes one line per column in declaration order: the name, two tabs, then the value. A total
	 * size of 1024.0 prints as TOTAL_SIZE:, two tabs, 1024.0.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("FILESYSTEM_ID:\t\t");
		output.append(this.getFilesystemId());
		output.append("\n");
		output.append("STATISTIC_ID:\t\t");
		output.append(this.getStatisticId());
		output.append("\n");
                output.append("FILE_COUNT:\t\t");
		output.append(this.getFileCount());
		output.append("\n");
                output.append("DIRECTORY_COUNT:\t\t");
                output.append(this.getDirectoryCount());
		output.append("\n");
		output.append("TOTAL_SIZE:\t\t");
		output.append(this.getTotalSize());
		output.append("\n");
		return output.toString();
	}
	public void clear()
	{
		// The int fields become Integer.MIN_VALUE, which is -2147483648, instead of 0. This way a
		// cleared row differs from a row whose counts really are zero.
		m_FilesystemId = Integer.MIN_VALUE;
		m_StatisticId = Integer.MIN_VALUE;
		m_FileCount = Integer.MIN_VALUE;
		m_DirectoryCount = Integer.MIN_VALUE;
		m_TotalSize = Double.MIN_VALUE;
	}
	public static String getTablename()
	{
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for an unknown name and throws NullPointerException for a null one, as
		// Hashtable.get does.
		return (ColumnInfo)m_colList.get(colName);
	}
	public static Hashtable getColumns()
	{
		// Returns a shallow copy. The returned map can be changed freely, but its ColumnInfo
		// values are the same shared objects that getColumnInfo returns.
		return (Hashtable)m_colList.clone();
	}
}
