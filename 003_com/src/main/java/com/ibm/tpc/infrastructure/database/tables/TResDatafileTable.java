/*
 * Describes the T_RES_DATAFILE table as shared column metadata plus one in-memory row of eighteen
 * column values. When the class loads, a static initializer fills a single map from column name to
 * ColumnInfo; getColumnInfo and getColumns serve lookups from that map. Each instance holds one
 * row in protected fields, filled through the setters and read through the getters. toString
 * prints the row and clear resets every field to a sentinel value. The class is abstract, so rows
 * are only held by subclass instances.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Inherits from DBTable; the column map and getTablename are static, so they can be used without
 * any row object.
 */
public abstract class TResDatafileTable extends DBTable {
    /**
     * Gives subclasses the table name; getTablename and every ColumnInfo in the map repeat the
     * same literal, so a rename must touch all of them.
     */
    protected static final String TABLE_NM = "T_RES_DATAFILE";
    /**
     * Keyed by the exact column-name strings that the public constants below also hold, so either
     * the literal or the constant finds the same entry. It is filled once by the static block and
     * then only read.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        // Runs once at class load. Each column gets a fresh ColumnInfo carrying the table name,
        // column name and a type code, and the variable is then reassigned for the next column.
        // Reusing one object would make every map entry share the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("TABLESPACE_ID");
        // The type codes follow the Java type of the matching field: 4 goes with int fields, 12
        // and 1 with String fields, 3 with double fields, and 93 with Timestamp fields.
        colInfo.setDataType(4);
        m_colList.put("TABLESPACE_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("FILE_ID");
        colInfo.setDataType(4);
        m_colList.put("FILE_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("OID");
        colInfo.setDataType(4);
        m_colList.put("OID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("NAME");
        colInfo.setDataType(12);
        m_colList.put("NAME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("STATUS");
        colInfo.setDataType(1);
        m_colList.put("STATUS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("AUTOEXTEND");
        colInfo.setDataType(1);
        m_colList.put("AUTOEXTEND", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("MAX_SIZE");
        colInfo.setDataType(3);
        m_colList.put("MAX_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("FILE_TYPE");
        colInfo.setDataType(1);
        m_colList.put("FILE_TYPE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(4);
        m_colList.put("FILESYSTEM_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("TOTAL_SIZE");
        colInfo.setDataType(3);
        m_colList.put("TOTAL_SIZE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("FREESPACE");
        colInfo.setDataType(3);
        m_colList.put("FREESPACE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("FREE_EXTENTS");
        colInfo.setDataType(4);
        m_colList.put("FREE_EXTENTS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("COALESCED_EXTENTS");
        colInfo.setDataType(4);
        m_colList.put("COALESCED_EXTENTS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("MIN_FREE_EXTENT");
        colInfo.setDataType(4);
        m_colList.put("MIN_FREE_EXTENT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("MAX_FREE_EXTENT");
        colInfo.setDataType(4);
        m_colList.put("MAX_FREE_EXTENT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("CREATE_TIME");
        // CREATE_TIME and DISCOVER_TIME are the only two columns with code 93, and they are the
        // only Timestamp fields.
        colInfo.setDataType(93);
        m_colList.put("CREATE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("DISCOVER_TIME");
        colInfo.setDataType(93);
        m_colList.put("DISCOVER_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_DATAFILE");
        colInfo.setName("DBMS_TYPE");
        colInfo.setDataType(1);
        m_colList.put("DBMS_TYPE", colInfo);
    }
    /**
     * One protected field per registered column, in the same order as the static block, so
     * subclasses can read and write a row directly without the accessors.
     */
    protected int m_TablespaceId;
    protected int m_FileId;
    protected int m_Oid;
    protected String m_Name;
    protected String m_Status;
    protected String m_Autoextend;
    /**
     * MAX_SIZE, TOTAL_SIZE and FREESPACE are held as double, matching their shared type code 3.
     */
    protected double m_MaxSize;
    protected String m_FileType;
    protected int m_FilesystemId;
    protected double m_TotalSize;
    protected double m_Freespace;
    protected int m_FreeExtents;
    protected int m_CoalescedExtents;
    protected int m_MinFreeExtent;
    protected int m_MaxFreeExtent;
    protected Timestamp m_CreateTime;
    protected Timestamp m_DiscoverTime;
    protected String m_DbmsType;
    /**
     * Public column-name constants, each equal to the key under which its ColumnInfo is stored,
     * for callers of getColumnInfo.
     */
    public static final String TABLESPACE_ID = "TABLESPACE_ID";
    public static final String FILE_ID = "FILE_ID";
    public static final String OID = "OID";
    public static final String NAME = "NAME";
    public static final String STATUS = "STATUS";
    public static final String AUTOEXTEND = "AUTOEXTEND";
    public static final String MAX_SIZE = "MAX_SIZE";
    public static final String FILE_TYPE = "FILE_TYPE";
    public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
    public static final String TOTAL_SIZE = "TOTAL_SIZE";
    public static final String FREESPACE = "FREESPACE";
    public static final String FREE_EXTENTS = "FREE_EXTENTS";
    public static final String COALESCED_EXTENTS = "COALESCED_EXTENTS";
    public static final String MIN_FREE_EXTENT = "MIN_FREE_EXTENT";
    public static final String MAX_FREE_EXTENT = "MAX_FREE_EXTENT";
    public static final String CREATE_TIME = "CREATE_TIME";
    public static final String DISCOVER_TIME = "DISCOVER_TIME";
    public static final String DBMS_TYPE = "DBMS_TYPE";

    /**
     * The getters return the fields as they stand, so after clear they return the sentinel values,
     * not a zero or null.
     */
    public int getTablespaceId() {
        return m_TablespaceId;
    }

    public int getFileId() {
        return m_FileId;
    }

    public int getOid() {
        return m_Oid;
    }

    public String getName() {
        return m_Name;
    }

    public String getStatus() {
        return m_Status;
    }

    public String getAutoextend() {
        return m_Autoextend;
    }

    public double getMaxSize() {
        return m_MaxSize;
    }

    public String getFileType() {
        return m_FileType;
    }

    public int getFilesystemId() {
        return m_FilesystemId;
    }

    public double getTotalSize() {
        return m_TotalSize;
    }

    public double getFreespace() {
        return m_Freespace;
    }

    public int getFreeExtents() {
        return m_FreeExtents;
    }

    public int getCoalescedExtents() {
        return m_CoalescedExtents;
    }

    public int getMinFreeExtent() {
        return m_MinFreeExtent;
    }

    public int getMaxFreeExtent() {
        return m_MaxFreeExtent;
    }

    public Timestamp getCreateTime() {
        return m_CreateTime;
    }

    public Timestamp getDiscoverTime() {
        return m_DiscoverTime;
    }

    public String getDbmsType() {
        return m_DbmsType;
    }

    /**
     * The setters store their argument without checks, so a null String or Timestamp is accepted
     * and later printed as "null".
     */
    public void setTablespaceId(int TablespaceId) {
        m_TablespaceId = TablespaceId;
        return;
    }

    public void setFileId(int FileId) {
        m_FileId = FileId;
        return;
    }

    public void setOid(int Oid) {
        m_Oid = Oid;
        return;
    }

    public void setName(String Name) {
        m_Name = Name;
        return;
    }

    public void setStatus(String Status) {
        m_Status = Status;
        return;
    }

    public void setAutoextend(String Autoextend) {
        m_Autoextend = Autoextend;
        return;
    }

    public void setMaxSize(double MaxSize) {
        m_MaxSize = MaxSize;
        return;
    }

    public void setFileType(String FileType) {
        m_FileType = FileType;
        return;
    }

    public void setFilesystemId(int FilesystemId) {
        m_FilesystemId = FilesystemId;
        return;
    }

    public void setTotalSize(double TotalSize) {
        m_TotalSize = TotalSize;
        return;
    }

    public void setFreespace(double Freespace) {
        m_Freespace = Freespace;
        return;
    }

    public void setFreeExtents(int FreeExtents) {
        m_FreeExtents = FreeExtents;
        return;
    }

    public void setCoalescedExtents(int CoalescedExtents) {
        m_CoalescedExtents = CoalescedExtents;
        return;
    }

    public void setMinFreeExtent(int MinFreeExtent) {
        m_MinFreeExtent = MinFreeExtent;
        return;
    }

    public void setMaxFreeExtent(int MaxFreeExtent) {
        m_MaxFreeExtent = MaxFreeExtent;
        return;
    }

    public void setCreateTime(Timestamp CreateTime) {
        m_CreateTime = CreateTime;
        return;
    }

    public void setDiscoverTime(Timestamp DiscoverTime) {
        m_DiscoverTime = DiscoverTime;
        return;
    }

    public void setDbmsType(String DbmsType) {
        m_DbmsType = DbmsType;
        return;
    }

    @Override
    public String toString() {
        // Builds one line per column in field order, each formatted as the name, two tabs, the
        // value and a newline. For example, a tablespace id of 7 gives "TABLESPACE_ID:\t\t7\n".
        StringBuffer output = new StringBuffer();
        output.append("TABLESPACE_ID:\t\t");
        output.append(getTablespaceId());
        output.append("\n");
        output.append("FILE_ID:\t\t");
        output.append(getFileId());
        output.append("\n");
        output.append("OID:\t\t");
        output.append(getOid());
        output.append("\n");
        output.append("NAME:\t\t");
        // StringBuffer.append writes a null String as the text "null", so an unset name prints
        // without an exception.
        output.append(getName());
        output.append("\n");
        output.append("STATUS:\t\t");
        output.append(getStatus());
        output.append("\n");
        output.append("AUTOEXTEND:\t\t");
        output.append(getAutoextend());
        output.append("\n");
        output.append("MAX_SIZE:\t\t");
        output.append(getMaxSize());
        output.append("\n");
        output.append("FILE_TYPE:\t\t");
        output.append(getFileType());
        output.append("\n");
        output.append("FILESYSTEM_ID:\t\t");
        output.append(getFilesystemId());
        output.append("\n");
        output.append("TOTAL_SIZE:\t\t");
        output.append(getTotalSize());
        output.append("\n");
        output.append("FREESPACE:\t\t");
        output.append(getFreespace());
        output.append("\n");
        output.append("FREE_EXTENTS:\t\t");
        output.append(getFreeExtents());
        output.append("\n");
        output.append("COALESCED_EXTENTS:\t\t");
        output.append(getCoalescedExtents());
        output.append("\n");
        output.append("MIN_FREE_EXTENT:\t\t");
        output.append(getMinFreeExtent());
        output.append("\n");
        output.append("MAX_FREE_EXTENT:\t\t");
        output.append(getMaxFreeExtent());
        output.append("\n");
        output.append("CREATE_TIME:\t\t");
        // Timestamps are printed with their own toString. A null timestamp appears as "null".
        output.append(getCreateTime());
        output.append("\n");
        output.append("DISCOVER_TIME:\t\t");
        output.append(getDiscoverTime());
        output.append("\n");
        output.append("DBMS_TYPE:\t\t");
        output.append(getDbmsType());
        output.append("\n");
        return output.toString();
    }

    /**
     * This method will initialize all the columns data to Invalid values. **
     */
    public void clear() {
        // Integer columns are reset to Integer.MIN_VALUE. After clear, toString prints them as
        // -2147483648.
        m_TablespaceId = Integer.MIN_VALUE; // Invalid value.
        m_FileId = Integer.MIN_VALUE; // Invalid value.
        m_Oid = Integer.MIN_VALUE; // Invalid value.
        // String columns get the shared DBConstants sentinel rather than null, so a cleared row
        // can be told apart from one where a caller set null.
        m_Name = DBConstants.INVALID_STRING_VALUE; // Invalid value.
        m_Status = DBConstants.INVALID_STRING_VALUE; // Invalid value.
        m_Autoextend = DBConstants.INVALID_STRING_VALUE; // Invalid value.
        // The double columns are reset to Double.MIN_VALUE, which is the smallest positive double,
        // not a negative number. A test for the cleared state must therefore compare against that
        // exact value.
        m_MaxSize = Double.MIN_VALUE; // Invalid value.
        m_FileType = DBConstants.INVALID_STRING_VALUE; // Invalid value.
        m_FilesystemId = Integer.MIN_VALUE; // Invalid value.
        m_TotalSize = Double.MIN_VALUE; // Invalid value.
        m_Freespace = Double.MIN_VALUE; // Invalid value.
        m_FreeExtents = Integer.MIN_VALUE; // Invalid value.
        m_CoalescedExtents = Integer.MIN_VALUE; // Invalid value.
        m_MinFreeExtent = Integer.MIN_VALUE; // Invalid value.
        m_MaxFreeExtent = Integer.MIN_VALUE; // Invalid value.
        // Both timestamp columns share the single DBConstants timestamp sentinel, so comparing
        // against that constant detects a cleared time.
        m_CreateTime = DBConstants.INVALID_TIMESTAMP_VALUE; // Invalid value.
        m_DiscoverTime = DBConstants.INVALID_TIMESTAMP_VALUE; // Invalid value.
        m_DbmsType = DBConstants.INVALID_STRING_VALUE; // Invalid value.
    }

    /**
     * Returns the same literal as TABLE_NM, but as a public static method that can be called
     * without an instance.
     */
    public static String getTablename() {
        return "T_RES_DATAFILE";
    }

    /**
     * Looks up the shared map by exact, case-sensitive name. An unknown name such as "file_id"
     * returns null, and a null name makes Hashtable.get throw a NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow clone, so callers can add or remove keys without changing the shared map.
     * The ColumnInfo values inside are the same objects, so changing one through the copy also
     * changes what getColumnInfo returns.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
