/*
 * Holds one row of the T_PRF_SONAS_CLUSTER table in memory: four int columns and sixteen long
 * columns, each with a name constant, a field, a getter and a setter. A static initializer runs
 * once when the class is initialized and fills a shared Hashtable with one ColumnInfo per column,
 * keyed by the same name constants. The static methods read that map by name or hand out a copy of
 * it. Each row object keeps its own field values: setters store values without checks, getters
 * return them, toString prints them in declaration order, and clear resets every field to its
 * type's minimum value. The class is abstract, so rows exist only as instances of concrete
 * subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *
 * The Cluster Perf Table
 **/
public abstract class TPrfSonasClusterTable extends DBTable
{
    /** The table name */
    protected static final String TABLE_NM = "T_PRF_SONAS_CLUSTER";

	/** The table columns */
	private static Hashtable m_colList = new Hashtable();

	// fields
    protected int m_TimeId;
    /**
     * Like m_TimeId above, these ints back the columns registered as java.sql.Types.INTEGER. A
     * column added here needs a matching constant, metadata entry, getter, setter, toString line
     * and clear line to stay consistent with the rest of the class.
     */
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * From here on each field is a long and its column is registered as java.sql.Types.BIGINT, so
     * the Java type and the SQL type move together. Changing one side alone would make the
     * metadata disagree with the value held in the field.
     */
    protected long m_ClntRecd;
    protected long m_ClntSend;
    protected long m_ClstrRead;
    protected long m_ClstrWrite;
    /**
     * The six _OPER fields and the six _LAT fields that follow pair up by name (READ, WRITE, OPEN,
     * CLOSE, CREAT, DEL), but each is stored on its own with no check linking a pair.
     */
    protected long m_ClstrReadOper;
    protected long m_ClstrWriteOper;
    protected long m_ClstrOpenOper;
    protected long m_ClstrCloseOper;
    protected long m_ClstrCreatOper;
    protected long m_ClstrDelOper;
    protected long m_ClstrReadLat;
    protected long m_ClstrWriteLat;
    protected long m_ClstrOpenLat;
    protected long m_ClstrCloseLat;
    protected long m_ClstrCreatLat;
    protected long m_ClstrDelLat;

	// fields names
    /** The Column Name <code> TIME_ID </code>. */
    public static final String TIME_ID = "TIME_ID";
    /** The Column Name <code> DEV_ID </code>. */
    public static final String DEV_ID = "DEV_ID";
    /** The Column Name <code> ELEMENT_ID </code>. */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    /** The Column Name <code> INTERVAL_LEN </code>. */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /** The Column Name <code> CLNT_RECD </code>. */
    public static final String CLNT_RECD = "CLNT_RECD";
    /** The Column Name <code> CLNT_SEND </code>. */
    public static final String CLNT_SEND = "CLNT_SEND";
    /** The Column Name <code> CLSTR_READ </code>. */
    public static final String CLSTR_READ = "CLSTR_READ";
    /** The Column Name <code> CLSTR_WRITE </code>. */
    public static final String CLSTR_WRITE = "CLSTR_WRITE";
    /** The Column Name <code> CLSTR_READ_OPER </code>. */
    public static final String CLSTR_READ_OPER = "CLSTR_READ_OPER";
    /** The Column Name <code> CLSTR_WRITE_OPER </code>. */
    public static final String CLSTR_WRITE_OPER = "CLSTR_WRITE_OPER";
    /** The Column Name <code> CLSTR_OPEN_OPER </code>. */
    public static final String CLSTR_OPEN_OPER = "CLSTR_OPEN_OPER";
    /** The Column Name <code> CLSTR_CLOSE_OPER </code>. */
    public static final String CLSTR_CLOSE_OPER = "CLSTR_CLOSE_OPER";
    /** The Column Name <code> CLSTR_CREAT_OPER </code>. */
    public static final String CLSTR_CREAT_OPER = "CLSTR_CREAT_OPER";
    /** The Column Name <code> CLSTR_DEL_OPER </code>. */
    public static final String CLSTR_DEL_OPER = "CLSTR_DEL_OPER";
    /** The Column Name <code> CLSTR_READ_LAT </code>. */
    public static final String CLSTR_READ_LAT = "CLSTR_READ_LAT";
    /** The Column Name <code> CLSTR_WRITE_LAT </code>. */
    public static final String CLSTR_WRITE_LAT = "CLSTR_WRITE_LAT";
    /** The Column Name <code> CLSTR_OPEN_LAT </code>. */
    public static final String CLSTR_OPEN_LAT = "CLSTR_OPEN_LAT";
    /** The Column Name <code> CLSTR_CLOSE_LAT </code>. */
    public static final String CLSTR_CLOSE_LAT = "CLSTR_CLOSE_LAT";
    /** The Column Name <code> CLSTR_CREAT_LAT </code>. */
    public static final String CLSTR_CREAT_LAT = "CLSTR_CREAT_LAT";
    /** The Column Name <code> CLSTR_DEL_LAT </code>. */
    public static final String CLSTR_DEL_LAT = "CLSTR_DEL_LAT";

    /**
     * Runs once, when the class is initialized and before any static method can read the map, and
     * registers twenty entries, one per column constant. Because Hashtable.put replaces an
     * existing entry with the same key, two constants with equal text would silently leave only
     * the later ColumnInfo.
     */
    static
    {
        // TIME_ID
        ColumnInfo colInfo = new ColumnInfo();
        // Every entry records TABLE_NM, so a ColumnInfo taken from the map still tells which table
        // it belongs to, even though the filesystem table in the same package also defines a
        // TIME_ID column.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // Matches the int type of m_TimeId: the four int columns use INTEGER and the sixteen long
        // columns use BIGINT.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The key is the public name constant, so getColumnInfo(TIME_ID) returns exactly this
        // object.
        m_colList.put(TIME_ID, colInfo);
        // DEV_ID
        colInfo = new ColumnInfo();
        // colInfo was just reassigned to a fresh object; setting fields on the previous object
        // instead would make the TIME_ID and DEV_ID keys share one ColumnInfo whose name ends up
        // as DEV_ID.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
        // ELEMENT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        // INTERVAL_LEN
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        // CLNT_RECD
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLNT_RECD);
        // First BIGINT column; it and the fifteen entries after it mirror the long fields in
        // declaration order.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLNT_RECD, colInfo);
        // CLNT_SEND
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLNT_SEND);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLNT_SEND, colInfo);
        // CLSTR_READ
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_READ);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_READ, colInfo);
        // CLSTR_WRITE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_WRITE);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_WRITE, colInfo);
        // CLSTR_READ_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_READ_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_READ_OPER, colInfo);
        // CLSTR_WRITE_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_WRITE_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_WRITE_OPER, colInfo);
        // CLSTR_OPEN_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_OPEN_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_OPEN_OPER, colInfo);
        // CLSTR_CLOSE_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_CLOSE_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_CLOSE_OPER, colInfo);
        // CLSTR_CREAT_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_CREAT_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_CREAT_OPER, colInfo);
        // CLSTR_DEL_OPER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_DEL_OPER);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_DEL_OPER, colInfo);
        // CLSTR_READ_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_READ_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_READ_LAT, colInfo);
        // CLSTR_WRITE_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_WRITE_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_WRITE_LAT, colInfo);
        // CLSTR_OPEN_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_OPEN_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_OPEN_LAT, colInfo);
        // CLSTR_CLOSE_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_CLOSE_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_CLOSE_LAT, colInfo);
        // CLSTR_CREAT_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_CREAT_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(CLSTR_CREAT_LAT, colInfo);
        // CLSTR_DEL_LAT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLSTR_DEL_LAT);
        colInfo.setDataType(java.sql.Types.BIGINT);
        // Last of the twenty entries, so after this put getColumns() returns a map of size 20.
        m_colList.put(CLSTR_DEL_LAT, colInfo);
    }

    /**
     * GetTIME_ID
     * @return m_TIME_ID
     */
    public int getTimeId() {
        // Returns the raw stored value: 0 on a new instance that no setter has touched,
        // Integer.MIN_VALUE after clear(), otherwise whatever the last setTimeId call stored.
        return m_TimeId;
    }

    /**
     * GetDEV_ID
     * @return m_DEV_ID
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * GetELEMENT_ID
     * @return m_ELEMENT_ID
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * GetINTERVAL_LEN
     * @return m_INTERVAL_LEN
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * GetCLNT_RECD
     * @return m_CLNT_RECD
     */
    public long getClntRecd() {
        // The long getters behave the same way, returning 0 before any set and Long.MIN_VALUE
        // after clear().
        return m_ClntRecd;
    }

    /**
     * GetCLNT_SEND
     * @return m_CLNT_SEND
     */
    public long getClntSend() {
        return m_ClntSend;
    }

    /**
     * GetCLSTR_READ
     * @return m_CLSTR_READ
     */
    public long getClstrRead() {
        return m_ClstrRead;
    }

    /**
     * GetCLSTR_WRITE
     * @return m_CLSTR_WRITE
     */
    public long getClstrWrite() {
        return m_ClstrWrite;
    }

    /**
     * GetCLSTR_READ_OPER
     * @return m_CLSTR_READ_OPER
     */
    public long getClstrReadOper() {
        return m_ClstrReadOper;
    }

    /**
     * GetCLSTR_WRITE_OPER
     * @return m_CLSTR_WRITE_OPER
     */
    public long getClstrWriteOper() {
        return m_ClstrWriteOper;
    }

    /**
     * GetCLSTR_OPEN_OPER
     * @return m_CLSTR_OPEN_OPER
     */
    public long getClstrOpenOper() {
        return m_ClstrOpenOper;
    }

    /**
     * GetCLSTR_CLOSE_OPER
     * @return m_CLSTR_CLOSE_OPER
     */
    public long getClstrCloseOper() {
        return m_ClstrCloseOper;
    }

    /**
     * GetCLSTR_CREAT_OPER
     * @return m_CLSTR_CREAT_OPER
     */
    public long getClstrCreatOper() {
        return m_ClstrCreatOper;
    }

    /**
     * GetCLSTR_DEL_OPER
     * @return m_CLSTR_DEL_OPER
     */
    public long getClstrDelOper() {
        return m_ClstrDelOper;
    }

    /**
     * GetCLSTR_READ_LAT
     * @return m_CLSTR_READ_LAT
     */
    public long getClstrReadLat() {
        return m_ClstrReadLat;
    }

    /**
     * GetCLSTR_WRITE_LAT
     * @return m_CLSTR_WRITE_LAT
     */
    public long getClstrWriteLat() {
        return m_ClstrWriteLat;
    }

    /**
     * GetCLSTR_OPEN_LAT
     * @return m_CLSTR_OPEN_LAT
     */
    public long getClstrOpenLat() {
        return m_ClstrOpenLat;
    }

    /**
     * GetCLSTR_CLOSE_LAT
     * @return m_CLSTR_CLOSE_LAT
     */
    public long getClstrCloseLat() {
        return m_ClstrCloseLat;
    }

    /**
     * GetCLSTR_CREAT_LAT
     * @return m_CLSTR_CREAT_LAT
     */
    public long getClstrCreatLat() {
        return m_ClstrCreatLat;
    }

    /**
     * GetCLSTR_DEL_LAT
     * @return m_CLSTR_DEL_LAT
     */
    public long getClstrDelLat() {
        return m_ClstrDelLat;
    }

    /**
     * SetTIME_ID
     * @param TIME_ID
     */
    public void setTimeId(int TIME_ID) {
        // No range check: negative values and Integer.MIN_VALUE are stored as given. A caller that
        // passes Integer.MIN_VALUE therefore gets a field that looks the same as a cleared one.
        m_TimeId = TIME_ID;
    }

    /**
     * SetDEV_ID
     * @param DEV_ID
     */
    public void setDevId(int DEV_ID) {
        m_DevId = DEV_ID;
    }

    /**
     * SetELEMENT_ID
     * @param ELEMENT_ID
     */
    public void setElementId(int ELEMENT_ID) {
        m_ElementId = ELEMENT_ID;
    }

    /**
     * SetINTERVAL_LEN
     * @param INTERVAL_LEN
     */
    public void setIntervalLen(int INTERVAL_LEN) {
        // Stored as an int like the other identifier columns, with nothing enforcing that the
        // length is positive.
        m_IntervalLen = INTERVAL_LEN;
    }

    /**
     * SetCLNT_RECD
     * @param CLNT_RECD
     */
    public void setClntRecd(long CLNT_RECD) {
        // Stores the long as given; like every setter here, it neither validates the value nor
        // touches the static column map.
        m_ClntRecd = CLNT_RECD;
    }

    /**
     * SetCLNT_SEND
     * @param CLNT_SEND
     */
    public void setClntSend(long CLNT_SEND) {
        m_ClntSend = CLNT_SEND;
    }

    /**
     * SetCLSTR_READ
     * @param CLSTR_READ
     */
    public void setClstrRead(long CLSTR_READ) {
        m_ClstrRead = CLSTR_READ;
    }

    /**
     * SetCLSTR_WRITE
     * @param CLSTR_WRITE
     */
    public void setClstrWrite(long CLSTR_WRITE) {
        m_ClstrWrite = CLSTR_WRITE;
    }

    /**
     * SetCLSTR_READ_OPER
     * @param CLSTR_READ_OPER
     */
    public void setClstrReadOper(long CLSTR_READ_OPER) {
        m_ClstrReadOper = CLSTR_READ_OPER;
    }

    /**
     * SetCLSTR_WRITE_OPER
     * @param CLSTR_WRITE_OPER
     */
    public void setClstrWriteOper(long CLSTR_WRITE_OPER) {
        m_ClstrWriteOper = CLSTR_WRITE_OPER;
    }

    /**
     * SetCLSTR_OPEN_OPER
     * @param CLSTR_OPEN_OPER
     */
    public void setClstrOpenOper(long CLSTR_OPEN_OPER) {
        m_ClstrOpenOper = CLSTR_OPEN_OPER;
    }

    /**
     * SetCLSTR_CLOSE_OPER
     * @param CLSTR_CLOSE_OPER
     */
    public void setClstrCloseOper(long CLSTR_CLOSE_OPER) {
        m_ClstrCloseOper = CLSTR_CLOSE_OPER;
    }

    /**
     * SetCLSTR_CREAT_OPER
     * @param CLSTR_CREAT_OPER
     */
    public void setClstrCreatOper(long CLSTR_CREAT_OPER) {
        m_ClstrCreatOper = CLSTR_CREAT_OPER;
    }

    /**
     * SetCLSTR_DEL_OPER
     * @param CLSTR_DEL_OPER
     */
    public void setClstrDelOper(long CLSTR_DEL_OPER) {
        m_ClstrDelOper = CLSTR_DEL_OPER;
    }

    /**
     * SetCLSTR_READ_LAT
     * @param CLSTR_READ_LAT
     */
    public void setClstrReadLat(long CLSTR_READ_LAT) {
        m_ClstrReadLat = CLSTR_READ_LAT;
    }

    /**
     * SetCLSTR_WRITE_LAT
     * @param CLSTR_WRITE_LAT
     */
    public void setClstrWriteLat(long CLSTR_WRITE_LAT) {
        m_ClstrWriteLat = CLSTR_WRITE_LAT;
    }

    /**
     * SetCLSTR_OPEN_LAT
     * @param CLSTR_OPEN_LAT
     */
    public void setClstrOpenLat(long CLSTR_OPEN_LAT) {
        m_ClstrOpenLat = CLSTR_OPEN_LAT;
    }

    /**
     * SetCLSTR_CLOSE_LAT
     * @param CLSTR_CLOSE_LAT
     */
    public void setClstrCloseLat(long CLSTR_CLOSE_LAT) {
        m_ClstrCloseLat = CLSTR_CLOSE_LAT;
    }

    /**
     * SetCLSTR_CREAT_LAT
     * @param CLSTR_CREAT_LAT
     */
    public void setClstrCreatLat(long CLSTR_CREAT_LAT) {
        m_ClstrCreatLat = CLSTR_CREAT_LAT;
    }

    /**
     * SetCLSTR_DEL_LAT
     * @param CLSTR_DEL_LAT
     */
    public void setClstrDelLat(long CLSTR_DEL_LAT) {
        m_ClstrDelLat = CLSTR_DEL_LAT;
    }

    /**
     * toString override.
     * This method dumps all column values of the object.
     *
     * @return String The column names and values, one per line.
     */
    @Override
    public String toString() {
        // Output follows field declaration order, not the Hashtable's iteration order, with one
        // line per column. For example, a row with TIME_ID 42 starts with TIME_ID, a colon, two
        // tabs, 42 and a newline.
        StringBuffer output = new StringBuffer();
        // Each label is written from its name constant, so renaming a constant also changes the
        // printed label.
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(CLNT_RECD + ":\t\t");
        // Long values print in full decimal, so after clear() this line shows
        // -9223372036854775808.
        output.append(getClntRecd());
        output.append("\n");
        output.append(CLNT_SEND + ":\t\t");
        output.append(getClntSend());
        output.append("\n");
        output.append(CLSTR_READ + ":\t\t");
        output.append(getClstrRead());
        output.append("\n");
        output.append(CLSTR_WRITE + ":\t\t");
        output.append(getClstrWrite());
        output.append("\n");
        output.append(CLSTR_READ_OPER + ":\t\t");
        output.append(getClstrReadOper());
        output.append("\n");
        output.append(CLSTR_WRITE_OPER + ":\t\t");
        output.append(getClstrWriteOper());
        output.append("\n");
        output.append(CLSTR_OPEN_OPER + ":\t\t");
        output.append(getClstrOpenOper());
        output.append("\n");
        output.append(CLSTR_CLOSE_OPER + ":\t\t");
        output.append(getClstrCloseOper());
        output.append("\n");
        output.append(CLSTR_CREAT_OPER + ":\t\t");
        output.append(getClstrCreatOper());
        output.append("\n");
        output.append(CLSTR_DEL_OPER + ":\t\t");
        output.append(getClstrDelOper());
        output.append("\n");
        output.append(CLSTR_READ_LAT + ":\t\t");
        output.append(getClstrReadLat());
        output.append("\n");
        output.append(CLSTR_WRITE_LAT + ":\t\t");
        output.append(getClstrWriteLat());
        output.append("\n");
        output.append(CLSTR_OPEN_LAT + ":\t\t");
        output.append(getClstrOpenLat());
        output.append("\n");
        output.append(CLSTR_CLOSE_LAT + ":\t\t");
        output.append(getClstrCloseLat());
        output.append("\n");
        output.append(CLSTR_CREAT_LAT + ":\t\t");
        output.append(getClstrCreatLat());
        output.append("\n");
        output.append(CLSTR_DEL_LAT + ":\t\t");
        output.append(getClstrDelLat());
        output.append("\n");
        // The result always ends with a newline, since the last column appends one too; twenty
        // lines in total.
        return (output.toString());
    }

    /**
     * Resets every instance field to the smallest value of its type rather than to 0, so a cleared
     * row differs from a new instance, whose fields start at 0. The static column map is not
     * affected.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648, so toString on a cleared row prints that number for
        // each of the four int columns.
        m_TimeId  = Integer.MIN_VALUE;
        m_DevId  = Integer.MIN_VALUE;
        m_ElementId  = Integer.MIN_VALUE;
        m_IntervalLen  = Integer.MIN_VALUE;
        // Long fields use Long.MIN_VALUE, which is -9223372036854775808, for the same reason.
        m_ClntRecd  = Long.MIN_VALUE;
        m_ClntSend  = Long.MIN_VALUE;
        m_ClstrRead  = Long.MIN_VALUE;
        m_ClstrWrite  = Long.MIN_VALUE;
        m_ClstrReadOper  = Long.MIN_VALUE;
        m_ClstrWriteOper  = Long.MIN_VALUE;
        m_ClstrOpenOper  = Long.MIN_VALUE;
        m_ClstrCloseOper  = Long.MIN_VALUE;
        m_ClstrCreatOper  = Long.MIN_VALUE;
        m_ClstrDelOper  = Long.MIN_VALUE;
        m_ClstrReadLat  = Long.MIN_VALUE;
        m_ClstrWriteLat  = Long.MIN_VALUE;
        m_ClstrOpenLat  = Long.MIN_VALUE;
        m_ClstrCloseLat  = Long.MIN_VALUE;
        m_ClstrCreatLat  = Long.MIN_VALUE;
        // All twenty fields are reset by this point; a field added to the class and left out of
        // this list would keep its old value across clear().
        m_ClstrDelLat  = Long.MIN_VALUE;
    }

    /**
     * Gets the table name
     *
     * @return table name
     */
    public static String getTablename()
    {
        // Static, so the name is available without an instance; it is the same TABLE_NM stored in
        // each ColumnInfo.
        return TABLE_NM;
    }

    /**
     * Returns metadata for a given column.
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup is by exact, case-sensitive column name: getColumnInfo("time_id") returns null
        // because only upper-case keys were put, and a null name makes Hashtable.get throw
        // NullPointerException. The returned ColumnInfo is the shared instance, so changes made to
        // it are seen by every later caller.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Gets the table columns
     * @return table columns
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone makes a shallow copy. A caller may add or remove keys in the result
        // without affecting the shared map, but the ColumnInfo values are the same objects held by
        // the static map.
        return (Hashtable) m_colList.clone();
    }
}
