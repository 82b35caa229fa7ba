/*
 * Holds one row of the T_PRF_T_SVC_HOST table in memory as 37 typed fields: seven int, three short
 * and twenty-seven double. It also describes each column of that table in a static map that is
 * built once, when the class is loaded. Callers fill a row through the setters, read it back
 * through the getters, and can reset every field at once with clear(), which writes each type's
 * MIN_VALUE. The static methods expose the table name and the column descriptions without needing
 * an instance. toString walks the same 37 columns in declaration order to produce a readable dump.
 * Adding a column means touching six places together: the field, its name constant, its
 * static-block entry, its getter and setter, its toString lines and its clear line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Being abstract, the class is only used through subclasses. Those subclasses inherit the
 * protected fields, the accessors and the static column map. Because m_colList is static, every
 * subclass and every instance shares one set of column descriptions rather than holding its own.
 */
public abstract class TPrfTSvcHostTable extends DBTable{

        /**
         * Used as the table name in every ColumnInfo built by the static block and returned
         * unchanged by getTablename(). Renaming it changes both places at once.
         */
        protected static final String TABLE_NM = "T_PRF_T_SVC_HOST";
        /**
         * Keyed by column-name string, with one ColumnInfo per column as its value. It is filled
         * only by the static initializer and is private. Outside code reaches it only through
         * getColumnInfo, which reads one entry, and getColumns, which returns a copy. Hashtable
         * methods are synchronized, so concurrent lookups after class loading need no extra
         * locking.
         */
        private static Hashtable m_colList = new Hashtable();

        /**
         * The int fields map to INTEGER columns in the static block. They are protected so
         * subclasses can assign them directly without going through the setters. A new instance
         * holds Java's default of 0 in every field until a setter or clear() changes it.
         */
        protected int m_TimeId;
        protected int m_SnapshotId;
        protected int m_DevId;
        protected int m_ElementId;
        protected int m_IntervalLen;
        /**
         * The three short fields are registered as SMALLINT columns, so each holds only values
         * from -32768 to 32767. clear() sets them to Short.MIN_VALUE, which is -32768.
         */
        protected short m_Zone;
        protected short m_SampleTime;
        protected short m_SampleNum;
        protected int m_RecId;
        protected int m_NumVols;
        /**
         * This field and every field below it down to m_MNprfKb are doubles and are registered as
         * DOUBLE columns. clear() gives each of them Double.MIN_VALUE.
         */
        protected double m_ReadIo;
        protected double m_WriteIo;
        protected double m_ReadKb;
        protected double m_WriteKb;
        protected double m_ReadTime;
        protected double m_WriteTime;
        protected double m_PeakReadTime;
        protected double m_PeakWriteTime;
        protected double m_GmWrites;
        protected double m_GmWriteOlaps;
        protected double m_GmWriteTime;
        protected double m_ReadCacheKb;
        protected double m_WriteCacheKb;
        protected double m_ReadTrks;
        protected double m_WriteTrks;
        protected double m_WriteFastTrks;
        protected double m_WriteThruTrks;
        protected double m_WriteFlshTrks;
        protected double m_WriteOflwTrks;
        protected double m_PrestageTrks;
        protected double m_DestageTrks;
        protected double m_ReadHitTrks;
        protected double m_PrestageHitTrks;
        protected double m_DirtyWriteHitTrks;
        protected double m_HostTime;
        protected double m_MNprfIo;
        protected double m_MNprfKb;

        // Columns static variables
        public static final String TIME_ID = "TIME_ID";
        /**
         * Each constant's value is spelled exactly like its name. The static block uses the
         * constant both as the map key and as the ColumnInfo name, so getColumnInfo(SNAPSHOT_ID)
         * and getColumnInfo("SNAPSHOT_ID") return the same entry.
         */
        public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
        public static final String DEV_ID = "DEV_ID";
        public static final String ELEMENT_ID = "ELEMENT_ID";
        public static final String INTERVAL_LEN = "INTERVAL_LEN";
        public static final String ZONE = "ZONE";
        public static final String SAMPLE_TIME = "SAMPLE_TIME";
        public static final String SAMPLE_NUM = "SAMPLE_NUM";
        public static final String REC_ID = "REC_ID";
        public static final String NUM_VOLS = "NUM_VOLS";
        public static final String READ_IO = "READ_IO";
        public static final String WRITE_IO = "WRITE_IO";
        public static final String READ_KB = "READ_KB";
        public static final String WRITE_KB = "WRITE_KB";
        public static final String READ_TIME = "READ_TIME";
        public static final String WRITE_TIME = "WRITE_TIME";
        public static final String PEAK_READ_TIME = "PEAK_READ_TIME";
        public static final String PEAK_WRITE_TIME = "PEAK_WRITE_TIME";
        public static final String GM_WRITES = "GM_WRITES";
        public static final String GM_WRITE_OLAPS = "GM_WRITE_OLAPS";
        public static final String GM_WRITE_TIME = "GM_WRITE_TIME";
        public static final String READ_CACHE_KB = "READ_CACHE_KB";
        public static final String WRITE_CACHE_KB = "WRITE_CACHE_KB";
        public static final String READ_TRKS = "READ_TRKS";
        public static final String WRITE_TRKS = "WRITE_TRKS";
        public static final String WRITE_FAST_TRKS = "WRITE_FAST_TRKS";
        public static final String WRITE_THRU_TRKS = "WRITE_THRU_TRKS";
        public static final String WRITE_FLSH_TRKS = "WRITE_FLSH_TRKS";
        public static final String WRITE_OFLW_TRKS = "WRITE_OFLW_TRKS";
        public static final String PRESTAGE_TRKS = "PRESTAGE_TRKS";
        public static final String DESTAGE_TRKS = "DESTAGE_TRKS";
        public static final String READ_HIT_TRKS = "READ_HIT_TRKS";
        public static final String PRESTAGE_HIT_TRKS = "PRESTAGE_HIT_TRKS";
        public static final String DIRTY_WRITE_HIT_TRKS = "DIRTY_WRITE_HIT_TRKS";
        public static final String HOST_TIME = "HOST_TIME";
        public static final String M_NPRF_IO = "M_NPRF_IO";
        public static final String M_NPRF_KB = "M_NPRF_KB";


        static{
                // Every column below follows the same four steps: create a ColumnInfo, stamp it
                // with TABLE_NM, set the column name, and set the java.sql.Types code. The Types
                // code matches the Java type of the field: INTEGER for int, SMALLINT for short and
                // DOUBLE for double. Keep that match when a column is added or its field type
                // changes.
                ColumnInfo colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TIME_ID);
                colInfo.setDataType(Types.INTEGER);


                // The key is the same constant that was passed to setName, so a lookup by column
                // name always finds the ColumnInfo carrying that name. Putting a second entry
                // under an existing key would silently replace the first one.
                m_colList.put(TIME_ID,colInfo);

                // A fresh ColumnInfo is created before each column is configured. If the one
                // object were reused, every key in the map would point to it, and all 37 lookups
                // would report the last column configured, M_NPRF_KB.
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(SNAPSHOT_ID);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(SNAPSHOT_ID,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DEV_ID);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(DEV_ID,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(ELEMENT_ID);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(ELEMENT_ID,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(INTERVAL_LEN);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(INTERVAL_LEN,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(ZONE);
                // ZONE is the first of three SMALLINT columns, matching the short fields m_Zone,
                // m_SampleTime and m_SampleNum.
                colInfo.setDataType(Types.SMALLINT);


                m_colList.put(ZONE,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(SAMPLE_TIME);
                colInfo.setDataType(Types.SMALLINT);


                m_colList.put(SAMPLE_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(SAMPLE_NUM);
                colInfo.setDataType(Types.SMALLINT);


                m_colList.put(SAMPLE_NUM,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(REC_ID);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(REC_ID,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(NUM_VOLS);
                colInfo.setDataType(Types.INTEGER);


                m_colList.put(NUM_VOLS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_IO);
                // From READ_IO through M_NPRF_KB, all twenty-seven remaining columns are
                // registered as DOUBLE, matching their double fields.
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_IO,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_IO);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_IO,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_KB);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_KB,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_KB);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_KB,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(PEAK_READ_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(PEAK_READ_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(PEAK_WRITE_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(PEAK_WRITE_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(GM_WRITES);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(GM_WRITES,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(GM_WRITE_OLAPS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(GM_WRITE_OLAPS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(GM_WRITE_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(GM_WRITE_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_CACHE_KB);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_CACHE_KB,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_CACHE_KB);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_CACHE_KB,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_FAST_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_FAST_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_THRU_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_THRU_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_FLSH_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_FLSH_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(WRITE_OFLW_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(WRITE_OFLW_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(PRESTAGE_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(PRESTAGE_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DESTAGE_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(DESTAGE_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(READ_HIT_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(READ_HIT_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(PRESTAGE_HIT_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(PRESTAGE_HIT_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DIRTY_WRITE_HIT_TRKS);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(DIRTY_WRITE_HIT_TRKS,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(HOST_TIME);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(HOST_TIME,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(M_NPRF_IO);
                colInfo.setDataType(Types.DOUBLE);


                m_colList.put(M_NPRF_IO,colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(M_NPRF_KB);
                colInfo.setDataType(Types.DOUBLE);


                // After this put, the map holds 37 entries, one for each column constant declared
                // above. The static initializer runs once per class load, before any static method
                // of the class can be called.
                m_colList.put(M_NPRF_KB,colInfo);


        }


        /**
         * Returns the value of TIME_ID
         */
        public int getTimeId(){
                // Before setTimeId or clear() has been called, this returns 0. After clear(), it
                // returns Integer.MIN_VALUE, which is -2147483648.
                return m_TimeId;
        }
        /**
         * Returns the value of SNAPSHOT_ID
         */
        public int getSnapshotId(){
                return m_SnapshotId;
        }
        /**
         * Returns the value of DEV_ID
         */
        public int getDevId(){
                return m_DevId;
        }
        /**
         * Returns the value of ELEMENT_ID
         */
        public int getElementId(){
                return m_ElementId;
        }
        /**
         * Returns the value of INTERVAL_LEN
         */
        public int getIntervalLen(){
                return m_IntervalLen;
        }
        /**
         * Returns the value of ZONE
         */
        public short getZone(){
                // After clear(), this returns -32768. A caller that checks for the cleared state
                // must compare against Short.MIN_VALUE, not Integer.MIN_VALUE, because the field
                // is a short.
                return m_Zone;
        }
        /**
         * Returns the value of SAMPLE_TIME
         */
        public short getSampleTime(){
                return m_SampleTime;
        }
        /**
         * Returns the value of SAMPLE_NUM
         */
        public short getSampleNum(){
                return m_SampleNum;
        }
        /**
         * Returns the value of REC_ID
         */
        public int getRecId(){
                return m_RecId;
        }
        /**
         * Returns the value of NUM_VOLS
         */
        public int getNumVols(){
                return m_NumVols;
        }
        /**
         * Returns the value of READ_IO
         */
        public double getReadIo(){
                // After clear(), this returns Double.MIN_VALUE, the smallest positive double,
                // about 4.9E-324. A test such as value < 0 does not detect that state; only an
                // exact comparison with Double.MIN_VALUE does. The same holds for every double
                // getter in the class.
                return m_ReadIo;
        }
        /**
         * Returns the value of WRITE_IO
         */
        public double getWriteIo(){
                return m_WriteIo;
        }
        /**
         * Returns the value of READ_KB
         */
        public double getReadKb(){
                return m_ReadKb;
        }
        /**
         * Returns the value of WRITE_KB
         */
        public double getWriteKb(){
                return m_WriteKb;
        }
        /**
         * Returns the value of READ_TIME
         */
        public double getReadTime(){
                return m_ReadTime;
        }
        /**
         * Returns the value of WRITE_TIME
         */
        public double getWriteTime(){
                return m_WriteTime;
        }
        /**
         * Returns the value of PEAK_READ_TIME
         */
        public double getPeakReadTime(){
                return m_PeakReadTime;
        }
        /**
         * Returns the value of PEAK_WRITE_TIME
         */
        public double getPeakWriteTime(){
                return m_PeakWriteTime;
        }
        /**
         * Returns the value of GM_WRITES
         */
        public double getGmWrites(){
                return m_GmWrites;
        }
        /**
         * Returns the value of GM_WRITE_OLAPS
         */
        public double getGmWriteOlaps(){
                return m_GmWriteOlaps;
        }
        /**
         * Returns the value of GM_WRITE_TIME
         */
        public double getGmWriteTime(){
                return m_GmWriteTime;
        }
        /**
         * Returns the value of READ_CACHE_KB
         */
        public double getReadCacheKb(){
                return m_ReadCacheKb;
        }
        /**
         * Returns the value of WRITE_CACHE_KB
         */
        public double getWriteCacheKb(){
                return m_WriteCacheKb;
        }
        /**
         * Returns the value of READ_TRKS
         */
        public double getReadTrks(){
                return m_ReadTrks;
        }
        /**
         * Returns the value of WRITE_TRKS
         */
        public double getWriteTrks(){
                return m_WriteTrks;
        }
        /**
         * Returns the value of WRITE_FAST_TRKS
         */
        public double getWriteFastTrks(){
                return m_WriteFastTrks;
        }
        /**
         * Returns the value of WRITE_THRU_TRKS
         */
        public double getWriteThruTrks(){
                return m_WriteThruTrks;
        }
        /**
         * Returns the value of WRITE_FLSH_TRKS
         */
        public double getWriteFlshTrks(){
                return m_WriteFlshTrks;
        }
        /**
         * Returns the value of WRITE_OFLW_TRKS
         */
        public double getWriteOflwTrks(){
                return m_WriteOflwTrks;
        }
        /**
         * Returns the value of PRESTAGE_TRKS
         */
        public double getPrestageTrks(){
                return m_PrestageTrks;
        }
        /**
         * Returns the value of DESTAGE_TRKS
         */
        public double getDestageTrks(){
                return m_DestageTrks;
        }
        /**
         * Returns the value of READ_HIT_TRKS
         */
        public double getReadHitTrks(){
                return m_ReadHitTrks;
        }
        /**
         * Returns the value of PRESTAGE_HIT_TRKS
         */
        public double getPrestageHitTrks(){
                return m_PrestageHitTrks;
        }
        /**
         * Returns the value of DIRTY_WRITE_HIT_TRKS
         */
        public double getDirtyWriteHitTrks(){
                return m_DirtyWriteHitTrks;
        }
        /**
         * Returns the value of HOST_TIME
         */
        public double getHostTime(){
                return m_HostTime;
        }
        /**
         * Returns the value of M_NPRF_IO
         */
        public double getMNprfIo(){
                return m_MNprfIo;
        }
        /**
         * Returns the value of M_NPRF_KB
         */
        public double getMNprfKb(){
                // This is the last of the 37 getters, which follow the column order of the static
                // block. toString calls the getters in that same order.
                return m_MNprfKb;
        }


        /**
         * Sets the value of TIME_ID
         */
        public void setTimeId(int TimeId){
                // The setters store their argument as given, with no range check. Passing
                // Integer.MIN_VALUE here leaves the field indistinguishable from one reset by
                // clear().
                this.m_TimeId = TimeId;
        }
        /**
         * Sets the value of SNAPSHOT_ID
         */
        public void setSnapshotId(int SnapshotId){
                this.m_SnapshotId = SnapshotId;
        }
        /**
         * Sets the value of DEV_ID
         */
        public void setDevId(int DevId){
                this.m_DevId = DevId;
        }
        /**
         * Sets the value of ELEMENT_ID
         */
        public void setElementId(int ElementId){
                this.m_ElementId = ElementId;
        }
        /**
         * Sets the value of INTERVAL_LEN
         */
        public void setIntervalLen(int IntervalLen){
                this.m_IntervalLen = IntervalLen;
        }
        /**
         * Sets the value of ZONE
         */
        public void setZone(short Zone){
                // The parameter is a short, so a caller holding an int must cast it, and
                // out-of-range values wrap around. For example, (short) 40000 stores -25536,
                // because 40000 - 65536 = -25536.
                this.m_Zone = Zone;
        }
        /**
         * Sets the value of SAMPLE_TIME
         */
        public void setSampleTime(short SampleTime){
                this.m_SampleTime = SampleTime;
        }
        /**
         * Sets the value of SAMPLE_NUM
         */
        public void setSampleNum(short SampleNum){
                this.m_SampleNum = SampleNum;
        }
        /**
         * Sets the value of REC_ID
         */
        public void setRecId(int RecId){
                this.m_RecId = RecId;
        }
        /**
         * Sets the value of NUM_VOLS
         */
        public void setNumVols(int NumVols){
                this.m_NumVols = NumVols;
        }
        /**
         * Sets the value of READ_IO
         */
        public void setReadIo(double ReadIo){
                // Any double is accepted, including NaN, the infinities and negatives. Storing
                // Double.MIN_VALUE makes the field look cleared to anyone comparing against
                // clear()'s marker.
                this.m_ReadIo = ReadIo;
        }
        /**
         * Sets the value of WRITE_IO
         */
        public void setWriteIo(double WriteIo){
                this.m_WriteIo = WriteIo;
        }
        /**
         * Sets the value of READ_KB
         */
        public void setReadKb(double ReadKb){
                this.m_ReadKb = ReadKb;
        }
        /**
         * Sets the value of WRITE_KB
         */
        public void setWriteKb(double WriteKb){
                this.m_WriteKb = WriteKb;
        }
        /**
         * Sets the value of READ_TIME
         */
        public void setReadTime(double ReadTime){
                this.m_ReadTime = ReadTime;
        }
        /**
         * Sets the value of WRITE_TIME
         */
        public void setWriteTime(double WriteTime){
                this.m_WriteTime = WriteTime;
        }
        /**
         * Sets the value of PEAK_READ_TIME
         */
        public void setPeakReadTime(double PeakReadTime){
                this.m_PeakReadTime = PeakReadTime;
        }
        /**
         * Sets the value of PEAK_WRITE_TIME
         */
        public void setPeakWriteTime(double PeakWriteTime){
                this.m_PeakWriteTime = PeakWriteTime;
        }
        /**
         * Sets the value of GM_WRITES
         */
        public void setGmWrites(double GmWrites){
                this.m_GmWrites = GmWrites;
        }
        /**
         * Sets the value of GM_WRITE_OLAPS
         */
        public void setGmWriteOlaps(double GmWriteOlaps){
                this.m_GmWriteOlaps = GmWriteOlaps;
        }
        /**
         * Sets the value of GM_WRITE_TIME
         */
        public void setGmWriteTime(double GmWriteTime){
                this.m_GmWriteTime = GmWriteTime;
        }
        /**
         * Sets the value of READ_CACHE_KB
         */
        public void setReadCacheKb(double ReadCacheKb){
                this.m_ReadCacheKb = ReadCacheKb;
        }
        /**
         * Sets the value of WRITE_CACHE_KB
         */
        public void setWriteCacheKb(double WriteCacheKb){
                this.m_WriteCacheKb = WriteCacheKb;
        }
        /**
         * Sets the value of READ_TRKS
         */
        public void setReadTrks(double ReadTrks){
                this.m_ReadTrks = ReadTrks;
        }
        /**
         * Sets the value of WRITE_TRKS
         */
        public void setWriteTrks(double WriteTrks){
                this.m_WriteTrks = WriteTrks;
        }
        /**
         * Sets the value of WRITE_FAST_TRKS
         */
        public void setWriteFastTrks(double WriteFastTrks){
                this.m_WriteFastTrks = WriteFastTrks;
        }
        /**
         * Sets the value of WRITE_THRU_TRKS
         */
        public void setWriteThruTrks(double WriteThruTrks){
                this.m_WriteThruTrks = WriteThruTrks;
        }
        /**
         * Sets the value of WRITE_FLSH_TRKS
         */
        public void setWriteFlshTrks(double WriteFlshTrks){
                this.m_WriteFlshTrks = WriteFlshTrks;
        }
        /**
         * Sets the value of WRITE_OFLW_TRKS
         */
        public void setWriteOflwTrks(double WriteOflwTrks){
                this.m_WriteOflwTrks = WriteOflwTrks;
        }
        /**
         * Sets the value of PRESTAGE_TRKS
         */
        public void setPrestageTrks(double PrestageTrks){
                this.m_PrestageTrks = PrestageTrks;
        }
        /**
         * Sets the value of DESTAGE_TRKS
         */
        public void setDestageTrks(double DestageTrks){
                this.m_DestageTrks = DestageTrks;
        }
        /**
         * Sets the value of READ_HIT_TRKS
         */
        public void setReadHitTrks(double ReadHitTrks){
                this.m_ReadHitTrks = ReadHitTrks;
        }
        /**
         * Sets the value of PRESTAGE_HIT_TRKS
         */
        public void setPrestageHitTrks(double PrestageHitTrks){
                this.m_PrestageHitTrks = PrestageHitTrks;
        }
        /**
         * Sets the value of DIRTY_WRITE_HIT_TRKS
         */
        public void setDirtyWriteHitTrks(double DirtyWriteHitTrks){
                this.m_DirtyWriteHitTrks = DirtyWriteHitTrks;
        }
        /**
         * Sets the value of HOST_TIME
         */
        public void setHostTime(double HostTime){
                this.m_HostTime = HostTime;
        }
        /**
         * Sets the value of M_NPRF_IO
         */
        public void setMNprfIo(double MNprfIo){
                this.m_MNprfIo = MNprfIo;
        }
        /**
         * Sets the value of M_NPRF_KB
         */
        public void setMNprfKb(double MNprfKb){
                // This is the last setter. Like the others, it changes only its own field and does
                // not touch the static column map.
                this.m_MNprfKb = MNprfKb;
        }


/**
 * Builds one line per column in the same order as the fields, each formed from a label, two tabs,
 * the getter's value and a newline. The labels are string literals rather than the column
 * constants, so renaming a constant does not change the text produced here.
 */
@Override
public String toString(){

        // StringBuffer.append has overloads for int, short (by widening to int) and double, so
        // every getter result is printed as a number, not as an object reference.
        StringBuffer output = new StringBuffer();

        // Worked example: with m_TimeId set to 5, the first line is "TIME_ID:\t\t5\n". After
        // clear(), the same line reads "TIME_ID:\t\t-2147483648\n".
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append("ZONE:\t\t");
        // getZone returns a short, which widens to append(int). A cleared zone therefore prints as
        // -32768.
        output.append(getZone());
        output.append("\n");
        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");
        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");
        output.append("REC_ID:\t\t");
        output.append(getRecId());
        output.append("\n");
        output.append("NUM_VOLS:\t\t");
        output.append(getNumVols());
        output.append("\n");
        output.append("READ_IO:\t\t");
        // Doubles are formatted by Double.toString, so 2.5 prints as "2.5", 0.0001 prints as
        // "1.0E-4", and a cleared field prints as "4.9E-324".
        output.append(getReadIo());
        output.append("\n");
        output.append("WRITE_IO:\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append("READ_KB:\t\t");
        output.append(getReadKb());
        output.append("\n");
        output.append("WRITE_KB:\t\t");
        output.append(getWriteKb());
        output.append("\n");
        output.append("READ_TIME:\t\t");
        output.append(getReadTime());
        output.append("\n");
        output.append("WRITE_TIME:\t\t");
        output.append(getWriteTime());
        output.append("\n");
        output.append("PEAK_READ_TIME:\t\t");
        output.append(getPeakReadTime());
        output.append("\n");
        output.append("PEAK_WRITE_TIME:\t\t");
        output.append(getPeakWriteTime());
        output.append("\n");
        output.append("GM_WRITES:\t\t");
        output.append(getGmWrites());
        output.append("\n");
        output.append("GM_WRITE_OLAPS:\t\t");
        output.append(getGmWriteOlaps());
        output.append("\n");
        output.append("GM_WRITE_TIME:\t\t");
        output.append(getGmWriteTime());
        output.append("\n");
        output.append("READ_CACHE_KB:\t\t");
        output.append(getReadCacheKb());
        output.append("\n");
        output.append("WRITE_CACHE_KB:\t\t");
        output.append(getWriteCacheKb());
        output.append("\n");
        output.append("READ_TRKS:\t\t");
        output.append(getReadTrks());
        output.append("\n");
        output.append("WRITE_TRKS:\t\t");
        output.append(getWriteTrks());
        output.append("\n");
        output.append("WRITE_FAST_TRKS:\t\t");
        output.append(getWriteFastTrks());
        output.append("\n");
        output.append("WRITE_THRU_TRKS:\t\t");
        output.append(getWriteThruTrks());
        output.append("\n");
        output.append("WRITE_FLSH_TRKS:\t\t");
        output.append(getWriteFlshTrks());
        output.append("\n");
        output.append("WRITE_OFLW_TRKS:\t\t");
        output.append(getWriteOflwTrks());
        output.append("\n");
        output.append("PRESTAGE_TRKS:\t\t");
        output.append(getPrestageTrks());
        output.append("\n");
        output.append("DESTAGE_TRKS:\t\t");
        output.append(getDestageTrks());
        output.append("\n");
        output.append("READ_HIT_TRKS:\t\t");
        output.append(getReadHitTrks());
        output.append("\n");
        output.append("PRESTAGE_HIT_TRKS:\t\t");
        output.append(getPrestageHitTrks());
        output.append("\n");
        output.append("DIRTY_WRITE_HIT_TRKS:\t\t");
        output.append(getDirtyWriteHitTrks());
        output.append("\n");
        output.append("HOST_TIME:\t\t");
        output.append(getHostTime());
        output.append("\n");
        output.append("M_NPRF_IO:\t\t");
        output.append(getMNprfIo());
        output.append("\n");
        output.append("M_NPRF_KB:\t\t");
        output.append(getMNprfKb());
        output.append("\n");
        // The result holds 37 lines and ends with a newline, so concatenating the output of
        // several rows keeps each row's lines separate.
        return output.toString();
}



/**
* Invalidates all values by setting them to their type's MIN_VALUE marker.
*/
public void clear (){
        // Every field gets its type's MIN_VALUE rather than 0, so a cleared row differs from a new
        // instance, whose fields hold 0. A maintainer adding a field must add it here too, or it
        // keeps its old value across calls to clear().
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short.MIN_VALUE, which is -32768, is the lowest value a SMALLINT column can hold. Unlike
        // the double marker, it is negative.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumVols = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. Every cleared double field therefore holds a value just above zero, and code that
        // detects clearing must compare for exact equality with this constant.
        m_ReadIo = Double.MIN_VALUE;
        m_WriteIo = Double.MIN_VALUE;
        m_ReadKb = Double.MIN_VALUE;
        m_WriteKb = Double.MIN_VALUE;
        m_ReadTime = Double.MIN_VALUE;
        m_WriteTime = Double.MIN_VALUE;
        m_PeakReadTime = Double.MIN_VALUE;
        m_PeakWriteTime = Double.MIN_VALUE;
        m_GmWrites = Double.MIN_VALUE;
        m_GmWriteOlaps = Double.MIN_VALUE;
        m_GmWriteTime = Double.MIN_VALUE;
        m_ReadCacheKb = Double.MIN_VALUE;
        m_WriteCacheKb = Double.MIN_VALUE;
        m_ReadTrks = Double.MIN_VALUE;
        m_WriteTrks = Double.MIN_VALUE;
        m_WriteFastTrks = Double.MIN_VALUE;
        m_WriteThruTrks = Double.MIN_VALUE;
        m_WriteFlshTrks = Double.MIN_VALUE;
        m_WriteOflwTrks = Double.MIN_VALUE;
        m_PrestageTrks = Double.MIN_VALUE;
        m_DestageTrks = Double.MIN_VALUE;
        m_ReadHitTrks = Double.MIN_VALUE;
        m_PrestageHitTrks = Double.MIN_VALUE;
        m_DirtyWriteHitTrks = Double.MIN_VALUE;
        m_HostTime = Double.MIN_VALUE;
        m_MNprfIo = Double.MIN_VALUE;
        m_MNprfKb = Double.MIN_VALUE;
}

/**
 * Returns the name of the database table corresponding to this class.
 * 
 * @return The table name.
 */
public static String getTablename(){
        // This is static, so the table name is available without creating an instance. It returns
        // the same TABLE_NM string stamped into every ColumnInfo.
        return TABLE_NM;
}

/**
 * Gets the <code>ColumnInfo</code> object for a column.
 * 
 * @param colName	Name of the column
 * @return A <code>ColumnInfo</code> object describing the column
 */
public static ColumnInfo getColumnInfo(String colName){
        // Hashtable.get returns null for a name that is not one of the 37 column constants, so
        // callers must handle a null result. A null colName throws NullPointerException, because
        // Hashtable accepts no null keys. Names are matched case-sensitively, so "time_id" finds
        // nothing.
        return (ColumnInfo) m_colList.get(colName);
}

/**
 * Returns a Hashtable containing a <code>ColumnInfo</code> object for each
 * column of the database table.
 * 
 * @return The column information list.
 */
public static Hashtable getColumns(){
        // Hashtable.clone is shallow. Adding or removing entries in the returned table leaves
        // m_colList untouched, but the ColumnInfo values are the same objects. Calling a setter on
        // one of them changes the shared column description seen by every later lookup.
        return (Hashtable) m_colList.clone();
}

}
