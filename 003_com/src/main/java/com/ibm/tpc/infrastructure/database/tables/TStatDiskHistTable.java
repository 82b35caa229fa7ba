/*
 * Maps one row of the T_STAT_DISK_HIST table onto a Java object: each of its seventeen columns has
 * a name constant, a protected typed field, a getter and a setter. A static initializer runs once
 * when the class loads and builds a metadata table keyed by column name. The static lookups read
 * that table but do not write to it. Field values belong to each instance, while the metadata
 * table is shared by every instance and subclass. clear sets every field to a per-type "no value"
 * marker, and toString prints the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a concrete subclass of this row holder is what gets created; the subclass inherits
 * the fields and accessors declared here.
 */
public abstract class TStatDiskHistTable extends DBTable {
		protected static final String TABLE_NM = "T_STAT_DISK_HIST";

	  /**
	   * Raw Hashtable from column name to ColumnInfo, written only by the static initializer
	   * below; keys are the exact upper-case constants, so lookups are case-sensitive.
	   */
	  private static Hashtable m_colList;

    /**
     * Until clear runs, the fields hold Java defaults (0 for numbers, null for the Timestamp and
     * String), not the markers that clear sets.
     */
    protected int m_DiskId;
    protected Timestamp m_StatisticTime;
    protected String m_StatisticType;
    protected int m_PrimaryDefects;
    protected int m_GrownDefects;
    protected int m_RecovrdWrtErrs;
    protected int m_UnrecovrdWrtErrs;
    /**
     * Byte counts are held as double, matching the DOUBLE type recorded for this column and
     * BYTES_READ.
     */
    protected double m_BytesWritten;
    protected int m_RecovrdRdErrs;
    protected int m_UnrecovrdRdErrs;
    protected double m_BytesRead;
    protected int m_RecovrdVfyErrs;
    protected int m_UnrecovrdVfyErrs;
    protected int m_NonMediumErrs;
    /**
     * Capacity and free space are recorded as DECIMAL in the metadata but held here as double, so
     * values outside double precision lose digits.
     */
    protected double m_Capacity;
    protected double m_FreeSpace;
    protected short m_Temperature;

    /**
     * These strings serve three purposes: the database column names, the keys of m_colList, and
     * the labels printed by toString.
     */
    public static final String DISK_ID = "DISK_ID";
    public static final String STATISTIC_TIME = "STATISTIC_TIME";
    public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
    public static final String PRIMARY_DEFECTS = "PRIMARY_DEFECTS";
    public static final String GROWN_DEFECTS = "GROWN_DEFECTS";
    public static final String RECOVRD_WRT_ERRS = "RECOVRD_WRT_ERRS";
    public static final String UNRECOVRD_WRT_ERRS = "UNRECOVRD_WRT_ERRS";
    public static final String BYTES_WRITTEN = "BYTES_WRITTEN";
    public static final String RECOVRD_RD_ERRS = "RECOVRD_RD_ERRS";
    public static final String UNRECOVRD_RD_ERRS = "UNRECOVRD_RD_ERRS";
    public static final String BYTES_READ = "BYTES_READ";
    public static final String RECOVRD_VFY_ERRS = "RECOVRD_VFY_ERRS";
    public static final String UNRECOVRD_VFY_ERRS = "UNRECOVRD_VFY_ERRS";
    public static final String NON_MEDIUM_ERRS = "NON_MEDIUM_ERRS";
    public static final String CAPACITY = "CAPACITY";
    public static final String FREE_SPACE = "FREE_SPACE";
    public static final String TEMPERATURE = "TEMPERATURE";

	static {
		// The table is filled before any instance or static method can run, so getColumnInfo and
		// getColumns always see all seventeen entries.
		m_colList = new Hashtable();

		ColumnInfo colInfo;
	  // A fresh ColumnInfo is made before each put; reusing one object would leave every key
	  // pointing at the last column's settings.
	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(DISK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DISK_ID, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(STATISTIC_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATISTIC_TIME, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(STATISTIC_TYPE);
		// STATISTIC_TYPE is stored as CHAR and read through a String field; the code places no
		// length limit on it.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(STATISTIC_TYPE, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(PRIMARY_DEFECTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PRIMARY_DEFECTS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(GROWN_DEFECTS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GROWN_DEFECTS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(RECOVRD_WRT_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RECOVRD_WRT_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(UNRECOVRD_WRT_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UNRECOVRD_WRT_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(BYTES_WRITTEN);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BYTES_WRITTEN, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(RECOVRD_RD_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RECOVRD_RD_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(UNRECOVRD_RD_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UNRECOVRD_RD_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(BYTES_READ);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BYTES_READ, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(RECOVRD_VFY_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(RECOVRD_VFY_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(UNRECOVRD_VFY_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UNRECOVRD_VFY_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(NON_MEDIUM_ERRS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NON_MEDIUM_ERRS, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(CAPACITY, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(FREE_SPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREE_SPACE, colInfo);

	  colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
	  colInfo.setName(TEMPERATURE);
		colInfo.setDataType(Types.SMALLINT);
		// TEMPERATURE is SMALLINT, which is why its field, getter and setter use short rather than
		// int.
		m_colList.put(TEMPERATURE, colInfo);
	}

	    /**
	     * The getters return the stored field unchanged, so after clear a caller sees the sentinel
	     * values, for example -2147483648 for getDiskId.
	     */
	    public int getDiskId(){
	       return m_DiskId;
	    }

	    public Timestamp getStatisticTime(){
	       return m_StatisticTime;
	    }

	    public String getStatisticType(){
	       return m_StatisticType;
	    }

	    public int getPrimaryDefects(){
	       return m_PrimaryDefects;
	    }

	    public int getGrownDefects(){
	       return m_GrownDefects;
	    }

	    public int getRecovrdWrtErrs(){
	       return m_RecovrdWrtErrs;
	    }

	    public int getUnrecovrdWrtErrs(){
	       return m_UnrecovrdWrtErrs;
	    }

	    public double getBytesWritten(){
	       return m_BytesWritten;
	    }

	    public int getRecovrdRdErrs(){
	       return m_RecovrdRdErrs;
	    }

	    public int getUnrecovrdRdErrs(){
	       return m_UnrecovrdRdErrs;
	    }

	    public double getBytesRead(){
	       return m_BytesRead;
	    }

	    public int getRecovrdVfyErrs(){
	       return m_RecovrdVfyErrs;
	    }

	    public int getUnrecovrdVfyErrs(){
	       return m_UnrecovrdVfyErrs;
	    }

	    public int getNonMediumErrs(){
	       return m_NonMediumErrs;
	    }

	    public double getCapacity(){
	       return m_Capacity;
	    }

	    public double getFreeSpace(){
	       return m_FreeSpace;
	    }

	    public short getTemperature(){
	       return m_Temperature;
	    }

	    /**
	     * The setters store their argument without any checks; null, negative and sentinel values
	     * are all accepted.
	     */
	    public void setDiskId(int DiskId){
	       m_DiskId = DiskId;
	    }

	    public void setStatisticTime(Timestamp StatisticTime){
	       m_StatisticTime = StatisticTime;
	    }

	    public void setStatisticType(String StatisticType){
	       m_StatisticType = StatisticType;
	    }

	    public void setPrimaryDefects(int PrimaryDefects){
	       m_PrimaryDefects = PrimaryDefects;
	    }

	    public void setGrownDefects(int GrownDefects){
	       m_GrownDefects = GrownDefects;
	    }

	    public void setRecovrdWrtErrs(int RecovrdWrtErrs){
	       m_RecovrdWrtErrs = RecovrdWrtErrs;
	    }

	    public void setUnrecovrdWrtErrs(int UnrecovrdWrtErrs){
	       m_UnrecovrdWrtErrs = UnrecovrdWrtErrs;
	    }

	    public void setBytesWritten(double BytesWritten){
	       m_BytesWritten = BytesWritten;
	    }

	    public void setRecovrdRdErrs(int RecovrdRdErrs){
	       m_RecovrdRdErrs = RecovrdRdErrs;
	    }

	    public void setUnrecovrdRdErrs(int UnrecovrdRdErrs){
	       m_UnrecovrdRdErrs = UnrecovrdRdErrs;
	    }

	    public void setBytesRead(double BytesRead){
	       m_BytesRead = BytesRead;
	    }

	    public void setRecovrdVfyErrs(int RecovrdVfyErrs){
	       m_RecovrdVfyErrs = RecovrdVfyErrs;
	    }

	    public void setUnrecovrdVfyErrs(int UnrecovrdVfyErrs){
	       m_UnrecovrdVfyErrs = UnrecovrdVfyErrs;
	    }

	    public void setNonMediumErrs(int NonMediumErrs){
	       m_NonMediumErrs = NonMediumErrs;
	    }

	    public void setCapacity(double Capacity){
	       m_Capacity = Capacity;
	    }

	    public void setFreeSpace(double FreeSpace){
	       m_FreeSpace = FreeSpace;
	    }

	    public void setTemperature(short Temperature){
	       m_Temperature = Temperature;
	    }

	    /**
	     * Builds one line per column, in declaration order, shaped as NAME, colon, two tabs,
	     * value, newline; a disk id of 42 prints as "DISK_ID:\t\t42\n".
	     */
	    public String toString(){
	       StringBuffer output = new StringBuffer();
	    output.append(DISK_ID + ":\t\t");
		output.append(getDiskId());
		output.append("\n");
	    output.append(STATISTIC_TIME + ":\t\t");
		// A null Timestamp or String is appended as the text "null", for instance on a new
		// instance that has not been filled or cleared.
		output.append(getStatisticTime());
		output.append("\n");
	    output.append(STATISTIC_TYPE + ":\t\t");
		output.append(getStatisticType());
		output.append("\n");
	    output.append(PRIMARY_DEFECTS + ":\t\t");
		output.append(getPrimaryDefects());
		output.append("\n");
	    output.append(GROWN_DEFECTS + ":\t\t");
		output.append(getGrownDefects());
		output.append("\n");
	    output.append(RECOVRD_WRT_ERRS + ":\t\t");
		output.append(getRecovrdWrtErrs());
		output.append("\n");
	    output.append(UNRECOVRD_WRT_ERRS + ":\t\t");
		output.append(getUnrecovrdWrtErrs());
		output.append("\n");
	    output.append(BYTES_WRITTEN + ":\t\t");
		output.append(getBytesWritten());
		output.append("\n");
	    output.append(RECOVRD_RD_ERRS + ":\t\t");
		output.append(getRecovrdRdErrs());
		output.append("\n");
	    output.append(UNRECOVRD_RD_ERRS + ":\t\t");
		output.append(getUnrecovrdRdErrs());
		output.append("\n");
	    output.append(BYTES_READ + ":\t\t");
		output.append(getBytesRead());
		output.append("\n");
	    output.append(RECOVRD_VFY_ERRS + ":\t\t");
		output.append(getRecovrdVfyErrs());
		output.append("\n");
	    output.append(UNRECOVRD_VFY_ERRS + ":\t\t");
		output.append(getUnrecovrdVfyErrs());
		output.append("\n");
	    output.append(NON_MEDIUM_ERRS + ":\t\t");
		output.append(getNonMediumErrs());
		output.append("\n");
	    output.append(CAPACITY + ":\t\t");
		// Double fields print in Java's default double form; after clear this prints 4.9E-324.
		output.append(getCapacity());
		output.append("\n");
	    output.append(FREE_SPACE + ":\t\t");
		output.append(getFreeSpace());
		output.append("\n");
	    output.append(TEMPERATURE + ":\t\t");
		output.append(getTemperature());
		output.append("\n");

	       return output.toString();
	    }

	    /**
	     * Marks every field as empty using a per-type marker: the type's MIN_VALUE for the int,
	     * short and double fields, and DBConstants constants for the Timestamp and String fields.
	     */
	    public void clear(){
	       m_DiskId = Integer.MIN_VALUE;
	       m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	       m_StatisticType = DBConstants.INVALID_STRING_VALUE;
	       m_PrimaryDefects = Integer.MIN_VALUE;
	       m_GrownDefects = Integer.MIN_VALUE;
	       m_RecovrdWrtErrs = Integer.MIN_VALUE;
	       m_UnrecovrdWrtErrs = Integer.MIN_VALUE;
	       // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a large
	       // negative value like the Integer and Short markers, so a check for "unset" must
	       // compare against that exact value.
	       m_BytesWritten = Double.MIN_VALUE;
	       m_RecovrdRdErrs = Integer.MIN_VALUE;
	       m_UnrecovrdRdErrs = Integer.MIN_VALUE;
	       m_BytesRead = Double.MIN_VALUE;
	       m_RecovrdVfyErrs = Integer.MIN_VALUE;
	       m_UnrecovrdVfyErrs = Integer.MIN_VALUE;
	       m_NonMediumErrs = Integer.MIN_VALUE;
	       m_Capacity = Double.MIN_VALUE;
	       m_FreeSpace = Double.MIN_VALUE;
	       m_Temperature = Short.MIN_VALUE;
	    }

	    /**
	     * Static, so it returns the same table name no matter which subclass or instance it is
	     * called through.
	     */
	    public static String getTablename(){
	    	return TABLE_NM;
	    }

		/**
		 * Returns the shared ColumnInfo itself, so changes made to it are seen by every later
		 * caller; an unknown or wrongly cased name returns null, and a null name throws
		 * NullPointerException from Hashtable.
		 */
		public static ColumnInfo getColumnInfo(String colName)	{
			return (ColumnInfo)m_colList.get(colName);
		}

		/**
		 * Returns a shallow clone, so callers can add or remove entries without touching
		 * m_colList, while the ColumnInfo objects inside are still the shared ones.
		 */
		public static Hashtable getColumns() {
			return (Hashtable)m_colList.clone();
		}
	}
