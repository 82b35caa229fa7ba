/*
 * Holds one row of the T_RES_TSM_DEVCLASS table as plain fields and describes that table's ten
 * columns for generic database code. A static initializer runs once, when the class loads. It
 * builds one ColumnInfo per column and stores it in a private map keyed by column name, which
 * every instance and subclass shares. getColumnInfo and getColumns only read that map. Row values
 * move in and out through the getters and setters, clear() resets every field to a sentinel, and
 * toString() prints the columns in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so a row must be held by a concrete subclass; the protected fields let that subclass
 * fill columns directly instead of through the setters.
 */
public abstract class TResTsmDevclassTable extends DBTable
{
    /** generic table info **/
    protected static final String TABLE_NM = "T_RES_TSM_DEVCLASS";

    /** column info **/
    private static Hashtable m_colList = new Hashtable(); 

	/**
	 * One field per column. No initializer or constructor is shown, so until a setter or clear()
	 * runs these hold Java defaults (0 or null), not the sentinels that clear() writes.
	 */
	protected int m_TsmDevclassId;
	protected int m_TsmServerId;
	protected String m_DevclassName;
	protected String m_AccessStrategy;
	protected int m_StgpoolCount;
	protected String m_Devtype;
	protected int m_TsmLibraryId;
	protected String m_Directory;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

    /** basic constants available by member **/
    public final static String TSM_DEVCLASS_ID = "TSM_DEVCLASS_ID";
    /**
     * Each constant is both the column name stored in its ColumnInfo and the key of that
     * ColumnInfo in m_colList, so changing a constant changes the lookup key as well.
     */
    public final static String TSM_SERVER_ID = "TSM_SERVER_ID";
    public final static String DEVCLASS_NAME = "DEVCLASS_NAME";
    public final static String ACCESS_STRATEGY = "ACCESS_STRATEGY";
    public final static String STGPOOL_COUNT = "STGPOOL_COUNT";
    public final static String DEVTYPE = "DEVTYPE";
    public final static String TSM_LIBRARY_ID = "TSM_LIBRARY_ID";
    public final static String DIRECTORY = "DIRECTORY";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * This gets called when the class is loaded to define all the
     * Column names for the table
     **/
    static {
        
        // Each column gets a fresh ColumnInfo; reusing one object would leave every map entry
        // pointing to the same, last-written description.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_DEVCLASS_ID);        
        // Type codes follow the field types throughout: 4 for every int column, 12 for every
        // String column, 5 for the short column and 93 for the Timestamp column.
        colInfo.setDataType(4);        
        // Hashtable.put replaces an existing entry with the same key, so two columns sharing one
        // constant would leave a single entry.
        m_colList.put(TSM_DEVCLASS_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_SERVER_ID);        
        colInfo.setDataType(4);        
        m_colList.put(TSM_SERVER_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DEVCLASS_NAME);        
        colInfo.setDataType(12);        
        m_colList.put(DEVCLASS_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(ACCESS_STRATEGY);        
        colInfo.setDataType(12);        
        m_colList.put(ACCESS_STRATEGY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(STGPOOL_COUNT);        
        colInfo.setDataType(4);        
        m_colList.put(STGPOOL_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DEVTYPE);        
        colInfo.setDataType(12);        
        m_colList.put(DEVTYPE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(TSM_LIBRARY_ID);        
        colInfo.setDataType(4);        
        m_colList.put(TSM_LIBRARY_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DIRECTORY);        
        colInfo.setDataType(12);        
        m_colList.put(DIRECTORY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(DETECTABLE);        
        colInfo.setDataType(5);        
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);        
        colInfo.setName(UPDATE_TIMESTAMP);        
        colInfo.setDataType(93);        
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /** Getter methods **/
    public int getTsmDevclassId() {
        return m_TsmDevclassId;
    }

    public int getTsmServerId() {
        return m_TsmServerId;
    }

    public String getDevclassName() {
        return m_DevclassName;
    }

    public String getAccessStrategy() {
        return m_AccessStrategy;
    }

    public int getStgpoolCount() {
        return m_StgpoolCount;
    }

    public String getDevtype() {
        return m_Devtype;
    }

    public int getTsmLibraryId() {
        return m_TsmLibraryId;
    }

    public String getDirectory() {
        return m_Directory;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /** Setter methods **/
    public void setTsmDevclassId(int TsmDevclassId) {
        // Setters store the argument as given, with no range or null check; a null String is later
        // printed as "null" by toString().
        m_TsmDevclassId = TsmDevclassId;
    }

    public void setTsmServerId(int TsmServerId) {
        m_TsmServerId = TsmServerId;
    }

    public void setDevclassName(String DevclassName) {
        m_DevclassName = DevclassName;
    }

    public void setAccessStrategy(String AccessStrategy) {
        m_AccessStrategy = AccessStrategy;
    }

    public void setStgpoolCount(int StgpoolCount) {
        m_StgpoolCount = StgpoolCount;
    }

    public void setDevtype(String Devtype) {
        m_Devtype = Devtype;
    }

    public void setTsmLibraryId(int TsmLibraryId) {
        m_TsmLibraryId = TsmLibraryId;
    }

    public void setDirectory(String Directory) {
        m_Directory = Directory;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * To String
     *
     * @return string representation of this table with all column values
     **/
    @Override
    public String toString()
    {
        // StringBuffer.append prints ints and shorts as decimal text, Timestamps in their toString
        // form and null references as "null".
        StringBuffer output = new StringBuffer();

        // Each column yields one line of name, colon, two tabs, value and newline; for example an
        // id of 12 gives "TSM_DEVCLASS_ID:\t\t12\n".
        output.append(TSM_DEVCLASS_ID+":\t\t");
        output.append(getTsmDevclassId());
        output.append("\n");

        output.append(TSM_SERVER_ID+":\t\t");
        output.append(getTsmServerId());
        output.append("\n");

        output.append(DEVCLASS_NAME+":\t\t");
        output.append(getDevclassName());
        output.append("\n");

        output.append(ACCESS_STRATEGY+":\t\t");
        output.append(getAccessStrategy());
        output.append("\n");

        output.append(STGPOOL_COUNT+":\t\t");
        output.append(getStgpoolCount());
        output.append("\n");

        output.append(DEVTYPE+":\t\t");
        output.append(getDevtype());
        output.append("\n");

        output.append(TSM_LIBRARY_ID+":\t\t");
        output.append(getTsmLibraryId());
        output.append("\n");

        output.append(DIRECTORY+":\t\t");
        output.append(getDirectory());
        output.append("\n");

        output.append(DETECTABLE+":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP+":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Clears the data in the columns
     **/
    public void clear()
    {
		// Every int column is set to Integer.MIN_VALUE, so after clear() toString() prints
		// -2147483648 for each of them.
		this.m_TsmDevclassId = Integer.MIN_VALUE;		
		this.m_TsmServerId = Integer.MIN_VALUE;		
		this.m_DevclassName = DBConstants.INVALID_STRING_VALUE;		
		this.m_AccessStrategy = DBConstants.INVALID_STRING_VALUE;		
		this.m_StgpoolCount = Integer.MIN_VALUE;		
		this.m_Devtype = DBConstants.INVALID_STRING_VALUE;		
		this.m_TsmLibraryId = Integer.MIN_VALUE;		
		this.m_Directory = DBConstants.INVALID_STRING_VALUE;		
		// -32768 is the lowest short value, matching the Integer.MIN_VALUE used for the int
		// columns.
		this.m_Detectable = -32768;		
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
    * get a table name 
    *
    * @return table name
    */
    public static String getTablename()
    {
        // Static, so the name is available without an instance.
        return TABLE_NM;
    }

    /**
     * get corresponding column info from passed column name;
     **/
    public static ColumnInfo getColumnInfo(String colName) {

        // Returns null for a name not in the map, for example a lower-case "devclass_name",
        // because Hashtable keys match exactly; a null name throws NullPointerException, since
        // Hashtable rejects null keys.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * get all columns
     **/
    public static Hashtable getColumns() {

        // Hashtable.clone is shallow: callers may add or remove entries without touching
        // m_colList, but the ColumnInfo objects are shared, so changing one changes this table's
        // description too.
        return (Hashtable) m_colList.clone();
    }
}
