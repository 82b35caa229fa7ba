/*
 * Holds one row of the T_PRF_T_ELASTIC_SYSTEM performance table as typed fields, and describes the
 * table's 22 columns in a static map. A static initializer fills a shared map from column name to
 * ColumnInfo once, when the class is initialized. The static lookups getTablename, getColumnInfo
 * and getColumns read that map without needing an instance. Row values go in and out through plain
 * getters and setters with no checks or conversion, and clear() resets every field to its type's
 * MIN_VALUE constant. toString reads the same fields in column order and builds a
 * one-line-per-column text dump.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * The class is abstract, so rows live in concrete subclasses, while every static member here is
 * shared by all of them; the column map describes the table once for the whole process, not once
 * per row.
 */
public abstract class TPrfTElasticSystemTable extends DBTable {

	/**
	 * Copied into every ColumnInfo built in the static block and returned unchanged by
	 * getTablename.
	 */
	protected static final String TABLE_NM = "T_PRF_T_ELASTIC_SYSTEM";
	/**
	 * Keyed by the exact upper-case column name and filled only in the static block; no shown
	 * method writes to it afterwards, so every reader sees the same 22 entries. Hashtable
	 * synchronizes each call and throws NullPointerException on a null key.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	
	// column variables
	protected int m_TimeId;
	/**
	 * Each column field follows the SQL type registered for its column below: INTEGER maps to int,
	 * SMALLINT to short and DOUBLE to double.
	 */
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * Short fields hold only -32768 to 32767, and the setters take an already narrowed short, so a
	 * caller casting from int must check the range first; for example, (short) 40000 becomes
	 * -25536.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	/**
	 * Backs the NUM_FILESYSTEMS column through getNumFilesystems and setNumFilesystems.
	 */
	protected short m_NumFileSystems;
	protected int m_RecId;
	/**
	 * The double fields from here down back the DOUBLE columns registered from FS_BYTES_READ
	 * onward.
	 */
	protected double m_FsBytesRead;
	protected double m_FsBytesWrite;
	protected double m_FsReadIo;
	protected double m_FsWriteIo;
	protected double m_FsWaitRdTimeSec;
	protected double m_FsWaitWrTimeSec;
	/**
	 * Read by getFsMaxBytesRead and printed under the FS_MAX_READ_DATA_RATE label in toString; no
	 * column constant uses the MaxBytes name, so toString is where this field is paired with that
	 * column.
	 */
	protected double m_FsMaxBytesRead;
	/**
	 * Paired the same way with FS_MAX_WRITE_DATA_RATE through getFsMaxBytesWrite in toString.
	 */
	protected double m_FsMaxBytesWrite;
	protected double m_FsMaxReadIoRate;
	protected double m_FsMaxWriteIoRate;
	protected double m_FsMaxReadRespTime;
	protected double m_FsMaxWriteRespTime;
	
// column name constants
	public static final String TIME_ID = "TIME_ID";
	/**
	 * These constants spell the same strings the static block uses as map keys, so passing one to
	 * getColumnInfo finds its entry.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String NUM_FILESYSTEMS = "NUM_FILESYSTEMS";
	public static final String REC_ID = "REC_ID";
	public static final String FS_BYTES_READ = "FS_BYTES_READ";
	public static final String FS_BYTES_WRITE = "FS_BYTES_WRITE";
	public static final String FS_READ_IO = "FS_READ_IO";
	public static final String FS_WRITE_IO = "FS_WRITE_IO";
	public static final String FS_WAIT_RD_TIME_SEC = "FS_WAIT_RD_TIME_SEC";
	public static final String FS_WAIT_WR_TIME_SEC = "FS_WAIT_WR_TIME_SEC";
	/**
	 * This data-rate column is backed by m_FsMaxBytesRead, and the next one by m_FsMaxBytesWrite.
	 */
	public static final String FS_MAX_READ_DATA_RATE = "FS_MAX_READ_DATA_RATE";
	public static final String FS_MAX_WRITE_DATA_RATE = "FS_MAX_WRITE_DATA_RATE";
	public static final String FS_MAX_READ_IO_RATE = "FS_MAX_READ_IO_RATE";
	public static final String FS_MAX_WRITE_IO_RATE = "FS_MAX_WRITE_IO_RATE";
	public static final String FS_MAX_READ_RESPONSE_TIME = "FS_MAX_READ_RESPONSE_TIME";
	public static final String FS_MAX_WRITE_RESPONSE_TIME = "FS_MAX_WRITE_RESPONSE_TIME";
	
	static{
		// Each column gets a fresh ColumnInfo with the same three settings: table name, column
		// name and java.sql.Types code. Reusing one object for every put would leave all 22 keys
		// pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TIME_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key and the name given to setName are the same literal, so getColumnInfo(TIME_ID)
		// returns this entry.
		m_colList.put("TIME_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEV_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ZONE");
		// ZONE, SAMPLE_TIME, SAMPLE_NUM and NUM_FILESYSTEMS are registered as SMALLINT to match
		// their short fields; REC_ID after them goes back to INTEGER.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("ZONE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NUM_FILESYSTEMS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put("NUM_FILESYSTEMS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REC_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("REC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_BYTES_READ");
		// From here to the end of the block every column is DOUBLE, matching the double fields.
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_BYTES_READ", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_BYTES_WRITE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_BYTES_WRITE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_READ_IO");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_READ_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_WRITE_IO");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_WRITE_IO", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_WAIT_RD_TIME_SEC");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_WAIT_RD_TIME_SEC", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_WAIT_WR_TIME_SEC");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_WAIT_WR_TIME_SEC", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_READ_DATA_RATE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_MAX_READ_DATA_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_WRITE_DATA_RATE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_MAX_WRITE_DATA_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_READ_IO_RATE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_MAX_READ_IO_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_WRITE_IO_RATE");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_MAX_WRITE_IO_RATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_READ_RESPONSE_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put("FS_MAX_READ_RESPONSE_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FS_MAX_WRITE_RESPONSE_TIME");
		colInfo.setDataType(java.sql.Types.DOUBLE);
		// Last of the 22 registrations. A new column needs its own block here plus a field, a
		// constant, accessors and matching lines in toString and clear to keep them in step.
		m_colList.put("FS_MAX_WRITE_RESPONSE_TIME", colInfo);

}
	
	   /**
	    * 
	    *
	    * @return Returns the TimeId.	
	    */
	   public int getTimeId(){
		   // Returns the stored value as is; after clear() this is Integer.MIN_VALUE (-2147483648)
		   // rather than zero.
		   return m_TimeId;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the SnapshotId.	
	    */
	   public int getSnapshotId(){
		   return m_SnapshotId;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the DevId.	
	    */
	   public int getDevId(){
		   return m_DevId;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the ElementId.	
	    */
	   public int getElementId(){
		   return m_ElementId;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the IntervalLen.	
	    */
	   public int getIntervalLen(){
		   return m_IntervalLen;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the Zone.	
	    */
	   public short getZone(){
		   // After clear() this returns Short.MIN_VALUE, -32768.
		   return m_Zone;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the SampleTime.	
	    */
	   public short getSampleTime(){
		   return m_SampleTime;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the SampleNum.	
	    */
	   public short getSampleNum(){
		   return m_SampleNum;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the NumFilesystems.	
	    */
	   public short getNumFilesystems(){
		   // Returns the NUM_FILESYSTEMS value; a cleared row gives -32768.
		   return m_NumFileSystems;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the RecId.	
	    */
	   public int getRecId(){
		   return m_RecId;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsBytesRead.	
	    */
	   public double getFsBytesRead(){
		   // After clear() the double getters return Double.MIN_VALUE, the smallest positive
		   // double (about 4.9E-324), not a negative number and not exactly zero.
		   return m_FsBytesRead;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsBytesWrite.	
	    */
	   public double getFsBytesWrite(){
		   return m_FsBytesWrite;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsReadIo.	
	    */
	   public double getFsReadIo(){
		   return m_FsReadIo;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsWriteIo.	
	    */
	   public double getFsWriteIo(){
		   return m_FsWriteIo;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsWaitRdTimeSec.	
	    */
	   public double getFsWaitRdTimeSec(){
		   return m_FsWaitRdTimeSec;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsWaitWrTimeSec.	
	    */
	   public double getFsWaitWrTimeSec(){
		   return m_FsWaitWrTimeSec;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxBytesRead.	
	    */
	   public double getFsMaxBytesRead(){
		   // Supplies the value printed on the FS_MAX_READ_DATA_RATE line of toString.
		   return m_FsMaxBytesRead;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxBytesWrite.	
	    */
	   public double getFsMaxBytesWrite(){
		   // Supplies the value printed on the FS_MAX_WRITE_DATA_RATE line of toString.
		   return m_FsMaxBytesWrite;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxReadIoRate.	
	    */
	   public double getFsMaxReadIoRate(){
		   return m_FsMaxReadIoRate;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxWriteIoRate.	
	    */
	   public double getFsMaxWriteIoRate(){
		   return m_FsMaxWriteIoRate;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxReadRespTime.	
	    */
	   public double getFsMaxReadRespTime(){
		   return m_FsMaxReadRespTime;
	   }
	   
	   /**
	    * 
	    *
	    * @return Returns the FsMaxWriteRespTime.	
	    */
	   public double getFsMaxWriteRespTime(){
		   return m_FsMaxWriteRespTime;
	   }
	   	   
	   /**
	    * 
	    * @param TimeId The TimeId to set.
	    */
	   public void setTimeId(int TimeId){
		   // Setters store the value with no range or sentinel check; passing Integer.MIN_VALUE
		   // makes the field indistinguishable from a cleared one.
		   this.m_TimeId = TimeId;
	   }
	   
	   /**
	    * 
	    * @param SnapshotId The SnapshotId to set.
	    */
	   public void setSnapshotId(int SnapshotId){
		   this.m_SnapshotId = SnapshotId;
	   }
	   
	   /**
	    * 
	    * @param DevId The DevId to set.
	    */
	   public void setDevId(int DevId){
		   this.m_DevId = DevId;
	   }
	   
	   /**
	    * 
	    * @param ElementId The ElementId to set.
	    */
	   public void setElementId(int ElementId){
		   this.m_ElementId = ElementId;
	   }
	   
	   /**
	    * 
	    * @param IntervalLen The IntervalLen to set.
	    */
	   public void setIntervalLen(int IntervalLen){
		   this.m_IntervalLen = IntervalLen;
	   }
	   
	   /**
	    * 
	    * @param Zone The Zone to set.
	    */
	   public void setZone(short Zone){
		   this.m_Zone = Zone;
	   }
	   
	   /**
	    * 
	    * @param SampleTime The SampleTime to set.
	    */
	   public void setSampleTime(short SampleTime){
		   this.m_SampleTime = SampleTime;
	   }
	   
	   /**
	    * 
	    * @param SampleNum The SampleNum to set.
	    */
	   public void setSampleNum(short SampleNum){
		   this.m_SampleNum = SampleNum;
	   }
	   
	   /**
	    * 
	    * @param NumFileSystems The NumFilesystems to set.
	    */
	   public void setNumFilesystems(short NumFileSystems){
		   // Writes m_NumFileSystems, the field read by getNumFilesystems.
		   this.m_NumFileSystems = NumFileSystems;
	   }
	   
	   /**
	    * 
	    * @param RecId The RecId to set.
	    */
	   public void setRecId(int RecId){
		   this.m_RecId = RecId;
	   }
	   
	   /**
	    * 
	    * @param FsBytesRead The FsBytesRead to set.
	    */
	   public void setFsBytesRead(double FsBytesRead){
		   this.m_FsBytesRead = FsBytesRead;
	   }
	   
	   /**
	    * 
	    * @param FsBytesWrite The FsBytesWrite to set.
	    */
	   public void setFsBytesWrite(double FsBytesWrite){
		   this.m_FsBytesWrite = FsBytesWrite;
	   }
	   
	   /**
	    * 
	    * @param FsReadIo The FsReadIo to set.
	    */
	   public void setFsReadIo(double FsReadIo){
		   this.m_FsReadIo = FsReadIo;
	   }
	   
	   /**
	    * 
	    * @param FsWriteIo The FsWriteIo to set.
	    */
	   public void setFsWriteIo(double FsWriteIo){
		   this.m_FsWriteIo = FsWriteIo;
	   }
	   
	   /**
	    * 
	    * @param FsWaitRdTimeSec The FsWaitRdTimeSec to set.
	    */
	   public void setFsWaitRdTimeSec(double FsWaitRdTimeSec){
		   this.m_FsWaitRdTimeSec = FsWaitRdTimeSec;
	   }
	   
	   /**
	    * 
	    * @param FsWaitWrTimeSec The FsWaitWrTimeSec to set.
	    */
	   public void setFsWaitWrTimeSec(double FsWaitWrTimeSec){
		   this.m_FsWaitWrTimeSec = FsWaitWrTimeSec;
	   }
	   
	   /**
	    * 
	    * @param FsMaxBytesRead The FsMaxBytesRead to set.
	    */
	   public void setFsMaxBytesRead(double FsMaxBytesRead){
		   this.m_FsMaxBytesRead = FsMaxBytesRead;
	   }
	   
	   /**
	    * 
	    * @param FsMaxBytesWrite The FsMaxBytesWrite to set.
	    */
	   public void setFsMaxBytesWrite(double FsMaxBytesWrite){
		   this.m_FsMaxBytesWrite = FsMaxBytesWrite;
	   }
	   
	   /**
	    * 
	    * @param FsMaxReadIoRate The FsMaxReadIoRate to set.
	    */
	   public void setFsMaxReadIoRate(double FsMaxReadIoRate){
		   this.m_FsMaxReadIoRate = FsMaxReadIoRate;
	   }
	   
	   /**
	    * 
	    * @param FsMaxWriteIoRate The FsMaxWriteIoRate to set.
	    */
	   public void setFsMaxWriteIoRate(double FsMaxWriteIoRate){
		   this.m_FsMaxWriteIoRate = FsMaxWriteIoRate;
	   }
	   
	   /**
	    * 
	    * @param FsMaxReadRespTime The FsMaxReadRespTime to set.
	    */
	   public void setFsMaxReadRespTime(double FsMaxReadRespTime){
		   this.m_FsMaxReadRespTime = FsMaxReadRespTime;
	   }
	   
	   /**
	    * 
	    * @param FsMaxReadRespTime The FsMaxWriteRespTime to set.
	    */
	   public void setFsMaxWriteRespTime(double FsMaxReadRespTime){
		   // The argument goes to m_FsMaxWriteRespTime, which getFsMaxWriteRespTime returns and
		   // toString prints under FS_MAX_WRITE_RESPONSE_TIME.
		   this.m_FsMaxWriteRespTime = FsMaxReadRespTime;
	   }
	   
	   /** toString
		 * @return String representation of this table instance
		 */
		@Override
		public String toString() {
		    // Values are read through the public getters, not the fields, so a subclass that
		    // overrides a getter changes what is printed here.
		    StringBuffer output = new StringBuffer();
		    // Build string from the column data
		    output.append("TIME_ID:\t\t");   
		    // Each column adds one line of the form NAME:\t\tvalue\n; with a time id of 42 the
		    // first line is "TIME_ID:\t\t42\n".
		    output.append(this.getTimeId());
		    output.append("\n");
		    output.append("SNAPSHOT_ID:\t\t");   
		    output.append(this.getSnapshotId());
		    output.append("\n");
		    output.append("DEV_ID:\t\t");   
		    output.append(this.getDevId());
		    output.append("\n");
		    output.append("ELEMENT_ID:\t\t");   
		    output.append(this.getElementId());
		    output.append("\n");
		    output.append("INTERVAL_LEN:\t\t");   
		    output.append(this.getIntervalLen());
		    output.append("\n");
		    output.append("ZONE:\t\t");   
		    // A short is appended as its decimal value, so a cleared zone prints as -32768.
		    output.append(this.getZone());
		    output.append("\n");
		    output.append("SAMPLE_TIME:\t\t");   
		    output.append(this.getSampleTime());
		    output.append("\n");
		    output.append("SAMPLE_NUM:\t\t");   
		    output.append(this.getSampleNum());
		    output.append("\n");
		    output.append("NUM_FILESYSTEMS:\t\t");   
		    output.append(this.getNumFilesystems());
		    output.append("\n");
		    output.append("REC_ID:\t\t");   
		    output.append(this.getRecId());
		    output.append("\n");
		    output.append("FS_BYTES_READ:\t\t");   
		    // Doubles are printed through Double.toString, so 15000000.0 appears as 1.5E7 and a
		    // cleared field as 4.9E-324.
		    output.append(this.getFsBytesRead());
		    output.append("\n");
		    output.append("FS_BYTES_WRITE:\t\t");   
		    output.append(this.getFsBytesWrite());
		    output.append("\n");
		    output.append("FS_READ_IO:\t\t");   
		    output.append(this.getFsReadIo());
		    output.append("\n");
		    output.append("FS_WRITE_IO:\t\t");   
		    output.append(this.getFsWriteIo());
		    output.append("\n");
		    output.append("FS_WAIT_RD_TIME_SEC:\t\t");   
		    output.append(this.getFsWaitRdTimeSec());
		    output.append("\n");
		    output.append("FS_WAIT_WR_TIME_SEC:\t\t");   
		    output.append(this.getFsWaitWrTimeSec());
		    output.append("\n");
		    output.append("FS_MAX_READ_DATA_RATE:\t\t");   
		    // The data-rate labels are filled from the MaxBytes getters, not from getters named
		    // after the labels.
		    output.append(this.getFsMaxBytesRead());
		    output.append("\n");
		    output.append("FS_MAX_WRITE_DATA_RATE:\t\t");   
		    output.append(this.getFsMaxBytesWrite());
		    output.append("\n");
		    output.append("FS_MAX_READ_IO_RATE:\t\t");   
		    output.append(this.getFsMaxReadIoRate());
		    output.append("\n");
		    output.append("FS_MAX_WRITE_IO_RATE:\t\t");   
		    output.append(this.getFsMaxWriteIoRate());
		    output.append("\n");
		    output.append("FS_MAX_READ_RESPONSE_TIME:\t\t");   
		    output.append(this.getFsMaxReadRespTime());
		    output.append("\n");
		    output.append("FS_MAX_WRITE_RESPONSE_TIME:\t\t");   
		    output.append(this.getFsMaxWriteRespTime());
		    output.append("\n");
		    
		    // The text holds 22 lines in column order and ends with a newline after the last one.
		    return output.toString();
			}
		
		/**
		 * clears values by setting them to Integer.MIN_VALUE
		 * sets double values to Double.MIN_VALUE
		 * sets short values to Short.MIN_VALUE 
		 *
		 */
		public void clear(){
		    	// set all of the values to the MIN_VALUE values
		    m_TimeId = Integer.MIN_VALUE;   
		    // Integer fields get Integer.MIN_VALUE so a caller can tell a cleared field from a
		    // stored zero by comparing against that constant.
		    m_SnapshotId = Integer.MIN_VALUE;   
		    m_DevId = Integer.MIN_VALUE;   
		    m_ElementId = Integer.MIN_VALUE;   
		    m_IntervalLen = Integer.MIN_VALUE;   
		    // Short fields get Short.MIN_VALUE, -32768, the short counterpart of the integer
		    // sentinel.
		    m_Zone = Short.MIN_VALUE;   
		    m_SampleTime = Short.MIN_VALUE;   
		    m_SampleNum = Short.MIN_VALUE;   
		    m_NumFileSystems = Short.MIN_VALUE;   
		    m_RecId = Integer.MIN_VALUE;   
		    // Double.MIN_VALUE is positive, unlike the integer and short sentinels, so a test such
		    // as value < 0 does not detect a cleared double; only an exact comparison with
		    // Double.MIN_VALUE does.
		    m_FsBytesRead = Double.MIN_VALUE;
		    m_FsBytesWrite = Double.MIN_VALUE;
		    m_FsReadIo = Double.MIN_VALUE;
		    m_FsWriteIo = Double.MIN_VALUE;
		    m_FsWaitRdTimeSec = Double.MIN_VALUE;
		    m_FsWaitWrTimeSec = Double.MIN_VALUE;
		    m_FsMaxBytesRead = Double.MIN_VALUE;
		    m_FsMaxBytesWrite = Double.MIN_VALUE;
		    m_FsMaxReadIoRate = Double.MIN_VALUE;
		    m_FsMaxWriteIoRate = Double.MIN_VALUE;
		    m_FsMaxReadRespTime = Double.MIN_VALUE;
		    // All 22 row fields are reset by this point; the static column map is left untouched.
		    m_FsMaxWriteRespTime = Double.MIN_VALUE;
		    
		}
	
		/**
		 * gets the name of the specified table
		 * @return table name
		 */
		public static String getTablename(){
		    // Static, so the table name is available without an instance.
		    return TABLE_NM;
		}
		
		/**
		 * gets the column definition for the specified column
		 * @param colName
		 * @return ColumnInfo blueprint for the specified column
		 */
		public static ColumnInfo getColumnInfo(String colName){
		    // Lookup is case-sensitive on the upper-case names. An unknown name returns null, and
		    // a null name makes Hashtable.get throw NullPointerException. The ColumnInfo returned
		    // is the shared map entry itself, so changes to it are seen by every later caller.
		    return m_colList.get(colName);
		}
		
		/**
		 * Returns a clone of the column list for this table
		 * As a hashtable of columns, indexed by coulmn name
		 * 
		 * @return clone of the column list for this table
		 */
		public static Hashtable<String, ColumnInfo> getColumns(){
			// Hashtable.clone is shallow: a caller may add or remove keys in its copy without
			// affecting m_colList, but the ColumnInfo values are the same objects held in the
			// shared map.
			return (Hashtable) m_colList.clone();
		}
	
}
