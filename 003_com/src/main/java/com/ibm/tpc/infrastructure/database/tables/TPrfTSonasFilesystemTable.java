package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a java representation of table 'T_PRF_T_SONAS_FILESYSTEM'.
 */
abstract public class TPrfTSonasFilesystemTable extends DBTable {

   // This is the name of the table. This is needed to provide static access to the table name.
   protected static final String TABLE_NM = "T_PRF_T_SONAS_FILESYSTEM";
   /**
    * Keyed by column name and shared by all instances, this map is filled once in the static block
    * and never written afterwards by the code here.
    */
   private static Hashtable m_colList = new Hashtable();

   // Fields to hold each column value
   protected int     m_TimeId;
   /**
    * Before clear() is called, each field holds the Java default of 0 and not the MIN_VALUE marker
    * that clear() sets.
    */
   protected int     m_ElementId;
   protected int     m_NodeId;
   protected int     m_IntervalLen;
   protected int     m_DevId;
   protected int     m_SnapshotId;
   protected short   m_Zone;
   protected short   m_SampleTime;
   protected short   m_SampleNum;
   protected int     m_RecId;
   protected long m_BytesRead;
   protected long m_BytesWrite;


   // *************
   // *Constants
   // *************

   public static final String TIME_ID = "TIME_ID";
   public static final String ELEMENT_ID = "ELEMENT_ID";
   public static final String NODE_ID = "NODE_ID";
   public static final String INTERVAL_LEN = "INTERVAL_LEN";
   public static final String DEV_ID = "DEV_ID";
   public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
   public static final String ZONE = "ZONE";
   public static final String SAMPLE_TIME = "SAMPLE_TIME";
   public static final String SAMPLE_NUM = "SAMPLE_NUM";
   public static final String REC_ID = "REC_ID";
   public static final String BYTES_READ = "BYTES_READ";
   public static final String BYTES_WRITE = "BYTES_WRITE";


   // *************
   // *Constructors
   // *************

   // --------------------------
   // *Constructor for this class
   // --------------------------
   public TPrfTSonasFilesystemTable() {
   }


   // used to initialize static varables
   static {
      // Each column gets its own ColumnInfo object; reusing one object would leave every map entry
      // pointing at the last column's settings.
      ColumnInfo colInfo = null;

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( TIME_ID );
      // The JDBC type chosen for each column has to agree with the Java type of its matching
      // field: INTEGER with int, SMALLINT with short and BIGINT with long.
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( TIME_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( ELEMENT_ID );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( ELEMENT_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( NODE_ID );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( NODE_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( INTERVAL_LEN );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( INTERVAL_LEN, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( DEV_ID );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( DEV_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( SNAPSHOT_ID );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( SNAPSHOT_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( ZONE );
      // SMALLINT columns are held in short fields, so values outside -32768 to 32767 cannot be
      // stored in them.
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put( ZONE, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( SAMPLE_TIME );
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put( SAMPLE_TIME, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( SAMPLE_NUM );
      colInfo.setDataType( Types.SMALLINT );
      m_colList.put( SAMPLE_NUM, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( REC_ID );
      colInfo.setDataType( Types.INTEGER );
      m_colList.put( REC_ID, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( BYTES_READ );
      // The byte counters are BIGINT and long because byte totals can go past the int limit of
      // about 2.1 billion.
      colInfo.setDataType( Types.BIGINT );
      m_colList.put( BYTES_READ, colInfo );

      colInfo = new ColumnInfo();
      colInfo.setTableName( TABLE_NM );
      colInfo.setName( BYTES_WRITE );
      colInfo.setDataType( Types.BIGINT );
      m_colList.put( BYTES_WRITE, colInfo );
   }


   // **************
   // *Public methods
   // **************


   // --------------------------
   // *Getters/setter for column
   // --------------------------


   // --------------------------
   // *Getter for TIME_ID
   // --------------------------
   /**
    * @return Returns the m_TimeId.
    */
   public int getTimeId() {
      return m_TimeId;
   }

   // --------------------------
   // *Getter for ELEMENT_ID
   // --------------------------
   /**
    * @return Returns the m_ElementId.
    */
   public int getElementId() {
      return m_ElementId;
   }

   // --------------------------
   // *Getter for NODE_ID
   // --------------------------
   /**
    * @return Returns the m_NodeId.
    */
   public int getNodeId() {
      return m_NodeId;
   }

   // --------------------------
   // *Getter for INTERVAL_LEN
   // --------------------------
   /**
    * @return Returns the m_IntervalLen.
    */
   public int getIntervalLen() {
      return m_IntervalLen;
   }

   // --------------------------
   // *Getter for DEV_ID
   // --------------------------
   /**
    * @return Returns the m_DevId.
    */
   public int getDevId() {
      return m_DevId;
   }

   // --------------------------
   // *Getter for BYTES_READ
   // --------------------------
   /**
    * @return Returns the m_BytesRead.
    */
   public long getBytesRead() {
      return m_BytesRead;
   }

   // --------------------------
   // *Getter for BYTES_WRITE
   // --------------------------
   /**
    * @return Returns the m_BytesWrite.
    */
   public long getBytesWrite() {
      return m_BytesWrite;
   }


   // --------------------------
   // *Setter for TIME_ID
   // --------------------------
   /**
    * @param mTimeId The mTimeId to set.
    */
   public void setTimeId( int mTimeId ) {
      m_TimeId = mTimeId;
   }

   // --------------------------
   // *Setter for ELEMENT_ID
   // --------------------------
   /**
    * @param mElementId The mElementId to set.
    */
   public void setElementId( int mElementId ) {
      m_ElementId = mElementId;
   }

   // --------------------------
   // *Setter for NODE_ID
   // --------------------------
   /**
    * @param mNodeId The mNodeId to set.
    */
   public void setNodeId( int mNodeId ) {
      m_NodeId = mNodeId;
   }

   // --------------------------
   // *Setter for INTERVAL_LEN
   // --------------------------
   /**
    * @param mIntervalLen The mIntervalLen to set.
    */
   public void setIntervalLen( int mIntervalLen ) {
      m_IntervalLen = mIntervalLen;
   }

   // --------------------------
   // *Setter for DEV_ID
   // --------------------------
   /**
    * @param mDevId The mDevId to set.
    */
   public void setDevId( int mDevId ) {
      m_DevId = mDevId;
   }

   // --------------------------
   // *Setter for BYTES_READ
   // --------------------------
   /**
    * @param mBytesRead The mBytesRead to set.
    */
   public void setBytesRead( long mBytesRead ) {
      m_BytesRead = mBytesRead;
   }

   // --------------------------
   // *Setter for BYTES_WRITE
   // --------------------------
   /**
    * @param mBytesWrite The mBytesWrite to set.
    */
   public void setBytesWrite( long mBytesWrite ) {
      m_BytesWrite = mBytesWrite;
   }

   /**
    * The accessors for SNAPSHOT_ID, ZONE, SAMPLE_TIME, SAMPLE_NUM and REC_ID only read and write
    * their fields and apply no range checks.
    */
   public int getSnapshotId() {
       return m_SnapshotId;
   }

   public short getZone() {
       return m_Zone;
   }

   public short getSampleTime() {
       return m_SampleTime;
   }

   public short getSampleNum() {
       return m_SampleNum;
   }

   public int getRecId() {
       return m_RecId;
   }

   /**
    * Any int is accepted here, including Integer.MIN_VALUE, which clear() uses to mean the column
    * is not set.
    */
   public void setSnapshotId(int snapshotId) {
       m_SnapshotId = snapshotId;
   }

   /**
    * The caller has to narrow to short before calling; the field cannot hold a value wider than
    * SMALLINT.
    */
   public void setZone(short zone) {
       m_Zone = zone;
   }

   public void setSampleTime(short sampleTime) {
       m_SampleTime = sampleTime;
   }

   public void setSampleNum(short sampleNum) {
       m_SampleNum = sampleNum;
   }

   public void setRecId( int recId ) {
       m_RecId = recId;
   }


   // ----------
   // *toString
   // ----------
   /**
    * Used to easily track what is in the Fields of this class.
    */
   @Override
   public String toString() {
      // Every column is written on its own line as NAME, two tabs, then the value; a cleared
      // column shows its type's MIN_VALUE, for example -2147483648 for an int.
      StringBuffer output = new StringBuffer();

      output.append( TIME_ID + ":\t\t" );
      output.append( getTimeId() );
      output.append( "\n" );
      output.append( ELEMENT_ID + ":\t\t" );
      output.append( getElementId() );
      output.append( "\n" );
      output.append( NODE_ID + ":\t\t" );
      output.append( getNodeId() );
      output.append( "\n" );
      output.append( INTERVAL_LEN + ":\t\t" );
      output.append( getIntervalLen() );
      output.append( "\n" );
      output.append( DEV_ID + ":\t\t" );
      output.append( getDevId() );
      output.append( "\n" );

      // The order of output follows the column constants rather than the order of the getters
      // above, so SNAPSHOT_ID through REC_ID appear between DEV_ID and BYTES_READ.
      output.append( SNAPSHOT_ID + ":\t\t" );
      output.append( getSnapshotId() );
      output.append( "\n" );

      output.append( ZONE + ":\t\t" );
      output.append( getZone() );
      output.append( "\n" );

      output.append( SAMPLE_TIME + ":\t\t" );
      output.append( getSampleTime() );
      output.append( "\n" );

      output.append( SAMPLE_NUM + ":\t\t" );
      output.append( getSampleNum() );
      output.append( "\n" );

      output.append( REC_ID + ":\t\t" );
      output.append( getRecId() );
      output.append( "\n" );

      output.append( BYTES_READ + ":\t\t" );
      output.append( getBytesRead() );
      output.append( "\n" );
      output.append( BYTES_WRITE + ":\t\t" );
      output.append( getBytesWrite() );
      output.append( "\n" );
      return output.toString();
   }


   // --------------------------
   // *Clears all columns in the table
   // --------------------------
   public void clear() {
      // Every numeric column is reset to the minimum value of its own Java type rather than to
      // zero, because zero can be a real stored value; anything checking whether a column was set
      // has to compare against that type's MIN_VALUE.
      m_TimeId = Integer.MIN_VALUE;
      m_ElementId = Integer.MIN_VALUE;
      m_NodeId = Integer.MIN_VALUE;
      m_IntervalLen = Integer.MIN_VALUE;
      m_DevId = Integer.MIN_VALUE;
      m_SnapshotId = Integer.MIN_VALUE;
      // The three SMALLINT columns reset to Short.MIN_VALUE, which differs from Integer.MIN_VALUE
      // even after widening to int.
      m_Zone = Short.MIN_VALUE;
      m_SampleTime = Short.MIN_VALUE;
      m_SampleNum = Short.MIN_VALUE;
      m_RecId = Integer.MIN_VALUE;
      // The two byte counters use Long.MIN_VALUE, so a check written for Integer.MIN_VALUE would
      // not recognise them as cleared.
      m_BytesRead = Long.MIN_VALUE;
      m_BytesWrite = Long.MIN_VALUE;
   }


   // ****************
   // *Static methods
   // ****************

   // --------------------------
   // *Gets the name of the table represented by this class
   // --------------------------
   public static String getTablename() {
       // This gives the table name through a static method, so it can be read without creating a
       // subclass instance.
       return TABLE_NM;
   }


   // --------------------------
   // *Used to retrieve information for the specified column
   // --------------------------
   public static ColumnInfo getColumnInfo( String colName ) {
      // An unknown name, or one spelled in different case, returns null; a null name makes
      // Hashtable throw NullPointerException.
      return  (ColumnInfo)m_colList.get( colName );
   }


   // --------------------------
   // *Gets a complete list of the columns and information for the table
   // --------------------------
   public static Hashtable getColumns() {
      // This hands out a shallow copy, so callers can add or remove entries without touching the
      // static map, but the ColumnInfo objects in it are still shared.
      return (Hashtable) m_colList.clone();
   }
}
