package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TStatFsetHistTable provides the field information in the
 * database relating to storage within the database. Data structure is
 * as follows.
 *
 *
 * NAS_FILESET_ID(INTEGER): Identifier of the fileset.<br>
 * STATISTIC_TYPE(CHAR): Type of statistics information each record within the table represents.<br>
 * STATISTIC_TIME(TIMESTAMP): The time of the statistics record.<br>
 * ACCUM_COUNT(SMALLINT): The number of samples that went into the statistic values.<br>
 * PRODUCT_ID(INTEGER): Identifier of the product.<br>
 * HARD_DISK_LIMIT(DECIMAL): The hard disk limit of the fileset quota.<br>
 * USED_SPACE(DECIMAL): The used space of the fileset.<br>
 *
 * This class wraps all the getters and setters for the table fields as well as
 * the static getColumns method.
 */

public abstract class TStatFsetHistTable extends DBTable
{
	/**
	 * Constant representing the table Name
	 */
	protected static final String TABLE_NM = "T_STAT_FSET_HIST";

	/**
	 * The list of Columns' information
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * NAS_FILESET_ID column of the table
	 */
	public static final String NAS_FILESET_ID="NAS_FILESET_ID";
	/**
	 * STATISTIC_TYPE column of the table
	 */
	public static final String STATISTIC_TYPE="STATISTIC_TYPE";
	/**
	 * STATISTIC_TIME column of the table
	 */
	public static final String STATISTIC_TIME="STATISTIC_TIME";
	/**
	 * ACCUM_COUNT column of the table
	 */
	public static final String ACCUM_COUNT="ACCUM_COUNT";
	/**
	 * PRODUCT_ID column of the table
	 */
	public static final String PRODUCT_ID="PRODUCT_ID";
    /**
	 * HARD_DISK_LIMIT column of the table
	 */
	public static final String QUOTA_HARD_DISK_LIMIT="HARD_DISK_LIMIT";
	 /**
	 * USED_SPACE column of the table
	 */
	public static final String USED_SPACE="USED_SPACE";

	/**
	 * Runs once at class load and fills the map before any static lookup. HARD_DISK_LIMIT is keyed
	 * by the QUOTA_HARD_DISK_LIMIT constant, whose value is "HARD_DISK_LIMIT", so lookups must use
	 * that string. Each entry needs a fresh ColumnInfo, because the map keeps references.
	 */
	static
	{
		//add all Column in to the list
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAS_FILESET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NAS_FILESET_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TYPE);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATISTIC_TYPE,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATISTIC_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATISTIC_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCUM_COUNT);
		// SMALLINT matches the short field below, so counts are limited to the range -32768 to
		// 32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACCUM_COUNT,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRODUCT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PRODUCT_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_HARD_DISK_LIMIT);
		// Both size columns are declared DECIMAL in the map but held as double in the fields
		// below, so very large or fractional values can lose precision when converted.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(QUOTA_HARD_DISK_LIMIT,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(USED_SPACE,colInfo);

	}

	//The following are the Column Value
   /**
	* The member variable for Fileset Id Column
	*/
    protected int m_NasFilesetId;
   /**
	* The member variable for Statistic Type Column
	*/
    protected String m_StatisticType;
    /**
 	* The member variable for Statistic time Column
 	*/
     protected Timestamp m_StatisticTime;
     /**
 	* The member variable for Accumulated count Column
 	*/
     protected short m_AccumCount;
     /**
 	* The member variable for Product Id Column
 	*/
     protected int m_ProductId;
     /**
     * The member variable for Quota Hard Disk Limit Column
     */
    protected double m_QuotaHardDiskLimit;
    /**
    * The member variable for Used Space Column
    */
    protected double m_UsedSpace;

	// getters

	/**
	 * Returns the value of the NAS_FILESET_ID column
	 *
	 * @return int value of NAS_FILESET_ID field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public int getNasFilesetId()
	{
		return m_NasFilesetId;
	}

	/**
	 * Returns the value of the STATISTIC_TYPE column
	 *
	 * @return String value of STATISTIC_TYPE field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public String getStatisticType()
	{
		return m_StatisticType;
	}

	/**
	 * Returns the value of the STATISTIC_TIME column
	 *
	 * @return Timestamp value of STATISTIC_TIME field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public Timestamp getStatisticTime()
	{
		return m_StatisticTime;
	}

	/**
	 * Returns the value of the ACCUM_COUNT column
	 *
	 * @return short value of ACCUM_COUNT field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public short getAccumCount()
	{
		return m_AccumCount;
	}

	/**
	 * Returns the value of the PRODUCT_ID column
	 *
	 * @return int value of PRODUCT_ID field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public int getProductId()
	{
		return m_ProductId;
	}
	
	/**
	 * Returns the value of the HARD_DISK_LIMIT column
	 *
	 * @return double value of HARD_DISK_LIMIT field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public double getQuotaHardDiskLimit()
	{
		return m_QuotaHardDiskLimit;
	}
	
	/**
	 * Returns the value of the USED_SPACE column
	 *
	 * @return double value of USED_SPACE field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 * </ul>
	 */
	public double getUsedSpace(){
		return m_UsedSpace;
	}


	//Setter
	/**
	 * Sets the value of the NAS_FILESET_ID column
	 *
	 * @param FilesetId The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setFilesetId( int FilesetId)
	{
		// Stores into the NAS_FILESET_ID field that getNasFilesetId returns.
		m_NasFilesetId = FilesetId;
	}

	/**
	 * Sets the value of the STATISTIC_TYPE column
	 *
	 * @param StatisticType The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setStatisticType( String StatisticType)
	{
		m_StatisticType = StatisticType;
	}

	/**
	 * Sets the value of the STATISTIC_TIME column
	 *
	 * @param StatisticTime The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setStatisticTime( Timestamp StatisticTime)
	{
		m_StatisticTime = StatisticTime;
	}

	/**
	 * Sets the value of the ACCUM_COUNT column
	 *
	 * @param AccumCount The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setAccumCount( short AccumCount)
	{
		m_AccumCount = AccumCount;
	}

	/**
	 * Sets the value of the PRODUCT_ID column
	 *
	 * @param ProductId The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setProductId( int ProductId)
	{
		m_ProductId = ProductId;
	}
	
	/**
	 * Sets the value of the HARD_DISK_LIMIT column
	 *
	 * @param QuotaHardDiskLimit The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setQuotaHardDiskLimit( double QuotaHardDiskLimit)
	{
		m_QuotaHardDiskLimit = QuotaHardDiskLimit;
	}
	
	/**
	 * Sets the value of the USED_SPACE column
	 *
	 * @param UsedSpace The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_STAT_FSET_HIST</li>
	 *</ul>
	 */
	public void setUsedSpace(double UsedSpace){
		m_UsedSpace = UsedSpace;
	}

	//===================================================================================end setters

	/**
	 * Overriding method that will return a formatted string of its contents
	 * @return type String
	 */
	public String toString()
	{
		// The numeric fields are always printed as numbers, so cleared fields show their markers.
		// For example, the fileset id shows -2147483648 and the sizes show 4.9E-324. The statistic
		// type and time print "null" only if they were never set.
		StringBuffer output = new StringBuffer();
		output.append("NAS_FILESET_ID:\t\t");
		output.append(getNasFilesetId());
		output.append("\n");
		output.append("STATISTIC_TYPE:\t\t");
		output.append(getStatisticType());
		output.append("\n");
		output.append("STATISTIC_TIME:\t\t");
		output.append(getStatisticTime());
		output.append("\n");
		output.append("ACCUM_COUNT:\t\t");
		output.append(getAccumCount());
		output.append("\n");
		output.append("PRODUCT_ID:\t\t");
		output.append(getProductId());
		output.append("\n");
		output.append("HARD_DISK_LIMIT:\t\t");
		output.append(getQuotaHardDiskLimit());
		output.append("\n");
		output.append("USED_SPACE:\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets the fileset id, statistic type, statistic time, hard disk limit
	 * and used space values to their invalid markers.
	 */
	public void clear()
	{
		// Only these five fields are reset. ACCUM_COUNT and PRODUCT_ID keep whatever they held
		// before the call. Integer.MIN_VALUE (-2147483648) marks an unset fileset id, since an int
		// cannot hold null.
		m_NasFilesetId = Integer.MIN_VALUE;
		m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one. So a cleared size reads as just above zero, and checks for an unset value must
		// compare against this exact constant.
		m_QuotaHardDiskLimit = Double.MIN_VALUE;
		m_UsedSpace = Double.MIN_VALUE;
	}



	/**
	 * Static accessor for the table name, shared by all subclasses.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Gets the information of a single column within the table represented by this class.
	 * @param colName The name of the column.
	 * @return The ColumnInfo of the column, or null if there is no such column.
	 * @see com.ibm.tpc.infrastructure.database.ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The cast is needed because the map is a raw Hashtable. The key must be the column's
		// string value, for example "HARD_DISK_LIMIT" and not "QUOTA_HARD_DISK_LIMIT". Unknown
		// names return null, and a null name throws.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Gets a list of all columns within the table represented by this class.
	 * @return A Hashtable containing a list of ColumnInfo objects.
	 * @see com.ibm.tpc.infrastructure.database.ColumnInfo
	 */
	public static Hashtable getColumns() {
		// Need to clone this table to prevent users from messing with the insides.
		return (Hashtable)m_colList.clone();
	}

}
