package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/** * This table is provisioned to cache various Storage Pool attributes */
public abstract class TResTsmStgpoolTable extends DBTable {

    /**
     * Table name shared by every ColumnInfo built in the static block below, and returned by
     * getTablename(); subclasses can read it because it is protected.
     */
    protected final static String TABLE_NM = "T_RES_TSM_STGPOOL";
    /**
     * One map per class, keyed by the column-name constants below. It is filled once in the static
     * block when the class loads, and every instance shares it.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * The fields start at Java defaults (0, 0.0 or null) until a setter or clear() runs. The
     * clear() sentinels only appear after clear() is called.
     */
    protected int m_TsmStgpoolId;
    protected int m_TsmDevclassId;
    protected String m_StgpoolName;
    protected String m_Pooltype;
    /**
     * Sized in megabytes, going by the column name. It is stored as a double and declared DECIMAL
     * in the column map.
     */
    protected double m_EstCapacityMb;
    protected int m_NextstgpoolId;
    protected double m_PctUtilized;
    protected double m_PctMigr;
    protected double m_PctLogical;
    protected String m_Description;
    protected int m_Maxscratch;
    protected int m_Numscratchused;
    /**
     * Stored as a short to match the SMALLINT column type registered below.
     */
    protected short m_Detectable;
    protected Timestamp m_UpdateTimestamp;
    /**
     * These constants are both the SQL column names and the keys of m_colList. Renaming one
     * changes the lookup key for getColumnInfo.
     */
    public final static String TSM_STGPOOL_ID = "TSM_STGPOOL_ID";    //$NON-NLS-1$
    public final static String TSM_DEVCLASS_ID = "TSM_DEVCLASS_ID";    //$NON-NLS-1$
    public final static String STGPOOL_NAME = "STGPOOL_NAME";    //$NON-NLS-1$
    public final static String POOLTYPE = "POOLTYPE";    //$NON-NLS-1$
    public final static String EST_CAPACITY_MB = "EST_CAPACITY_MB";    //$NON-NLS-1$
    public final static String NEXTSTGPOOL_ID = "NEXTSTGPOOL_ID";    //$NON-NLS-1$
    public final static String PCT_UTILIZED = "PCT_UTILIZED";    //$NON-NLS-1$
    public final static String PCT_MIGR = "PCT_MIGR";    //$NON-NLS-1$
    public final static String PCT_LOGICAL = "PCT_LOGICAL";    //$NON-NLS-1$
    public final static String DESCRIPTION = "DESCRIPTION";    //$NON-NLS-1$
    public final static String MAXSCRATCH = "MAXSCRATCH";    //$NON-NLS-1$
    public final static String NUMSCRATCHUSED = "NUMSCRATCHUSED";    //$NON-NLS-1$
    public final static String DETECTABLE = "DETECTABLE";    //$NON-NLS-1$
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";  //$NON-NLS-1$

	/**
	 * Static block to initialize the Table structure definition.
	 */

    static {
        // TSM_STGPOOL_ID INT
        ColumnInfo colInfo = new ColumnInfo();
        // Each entry is built on a fresh ColumnInfo. Reusing one object would leave every key
        // pointing at the last definition.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_STGPOOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Hashtable.put replaces any earlier entry with the same key, so a repeated constant would
        // silently keep only the last definition.
        m_colList.put(TSM_STGPOOL_ID, colInfo);

        // TSM_DEVCLASS_ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_DEVCLASS_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TSM_DEVCLASS_ID, colInfo);

        // STGPOOL_NAME VARCHAR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STGPOOL_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(STGPOOL_NAME, colInfo);

        // POOLTYPE VARCHAR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOLTYPE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(POOLTYPE, colInfo);

        // EST_CAPACITY_MB DECIMAL
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(EST_CAPACITY_MB);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        // DECIMAL is recorded here while the field is a double, so values pass through binary
        // floating point.
        m_colList.put(EST_CAPACITY_MB, colInfo);

        // NEXTSTGPOOL_ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NEXTSTGPOOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(NEXTSTGPOOL_ID, colInfo);

        // PCT_UTILIZED DECIMAL
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PCT_UTILIZED);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(PCT_UTILIZED, colInfo);

        // PCT_MIGR DECIMAL
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PCT_MIGR);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(PCT_MIGR, colInfo);

        // PCT_LOGICAL DECIMAL
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PCT_LOGICAL);
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(PCT_LOGICAL, colInfo);

        // DESCRIPTION VARCHAR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);

        // MAXSCRATCH INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAXSCRATCH);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(MAXSCRATCH, colInfo);

        // NUMSCRATCHUSED INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUMSCRATCHUSED);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(NUMSCRATCHUSED, colInfo);

        // DETECTABLE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // SMALLINT matches the short field. A value outside -32768..32767 cannot be held by the
        // field at all.
        m_colList.put(DETECTABLE, colInfo);

        // UPDATE_TIMESTAMP TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

	}

    /**
     * This method provides a way to access the current value of the column TSM_STGPOOL_ID
     */
    public int getTsmStgpoolId() {
        // Returns Integer.MIN_VALUE after clear(), or 0 if the field was never set or cleared.
        return m_TsmStgpoolId;
    }

    /**
     * This method provides a way to access the current value of the column TSM_DEVCLASS_ID
     */
    public int getTsmDevclassId() {
        return m_TsmDevclassId;
    }

    /**
     * This method provides a way to access the current value of the column STGPOOL_NAME
     */
    public String getStgpoolName() {
        return m_StgpoolName;
    }

    /**
     * This method provides a way to access the current value of the column POOLTYPE
     */
    public String getPooltype() {
        return m_Pooltype;
    }

    /**
     * This method provides a way to access the current value of the column EST_CAPACITY_MB
     */
    public double getEstCapacityMb() {
        // After clear() this returns Double.MIN_VALUE, the smallest positive double (about
        // 4.9e-324), not a negative number. A test for "unset" has to compare against that exact
        // constant, not check for less than zero.
        return m_EstCapacityMb;
    }

    /**
     * This method provides a way to access the current value of the column NEXTSTGPOOL_ID
     */
    public int getNextstgpoolId() {
        return m_NextstgpoolId;
    }

    /**
     * This method provides a way to access the current value of the column PCT_UTILIZED
     */
    public double getPctUtilized() {
        return m_PctUtilized;
    }

    /**
     * This method provides a way to access the current value of the column PCT_MIGR
     */
    public double getPctMigr() {
        return m_PctMigr;
    }

    /**
     * This method provides a way to access the current value of the column PCT_LOGICAL
     */
    public double getPctLogical() {
        return m_PctLogical;
    }

    /**
     * This method provides a way to access the current value of the column DESCRIPTION
     */
    public String getDescription() {
        return m_Description;
    }

    /**
     * This method provides a way to access the current value of the column MAXSCRATCH
     */
    public int getMaxscratch() {
        return m_Maxscratch;
    }

    /**
     * This method provides a way to access the current value of the column NUMSCRATCHUSED
     */
    public int getNumscratchused() {
        return m_Numscratchused;
    }

    /**
     * This method provides a way to access the current value of the column DETECTABLE
     */
    public short getDetectable() {
        return m_Detectable;
    }

    /**
     * This method provides a way to access the current value of the column UPDATE_TIMESTAMP
     */
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    /**
     * This method sets the value of the column TSM_STGPOOL_ID
     */
    public void setTsmStgpoolId(int TsmStgpoolId) {
        m_TsmStgpoolId = TsmStgpoolId;
    }

    /**
     * This method sets the value of the column TSM_DEVCLASS_ID
     */
    public void setTsmDevclassId(int TsmDevclassId) {
        m_TsmDevclassId = TsmDevclassId;
    }

    /**
     * This method sets the value of the column STGPOOL_NAME
     */
    public void setStgpoolName(String StgpoolName) {
        m_StgpoolName = StgpoolName;
    }

    /**
     * This method sets the value of the column POOLTYPE
     */
    public void setPooltype(String Pooltype) {
        m_Pooltype = Pooltype;
    }

    /**
     * This method sets the value of the column EST_CAPACITY_MB
     */
    public void setEstCapacityMb(double EstCapacityMb) {
        m_EstCapacityMb = EstCapacityMb;
    }

    /**
     * This method sets the value of the column NEXTSTGPOOL_ID
     */
    public void setNextstgpoolId(int NextstgpoolId) {
        m_NextstgpoolId = NextstgpoolId;
    }

    /**
     * This method sets the value of the column PCT_UTILIZED
     */
    public void setPctUtilized(double PctUtilized) {
        m_PctUtilized = PctUtilized;
    }

    /**
     * This method sets the value of the column PCT_MIGR
     */
    public void setPctMigr(double PctMigr) {
        m_PctMigr = PctMigr;
    }

    /**
     * This method sets the value of the column PCT_LOGICAL
     */
    public void setPctLogical(double PctLogical) {
        m_PctLogical = PctLogical;
    }

    /**
     * This method sets the value of the column DESCRIPTION
     */
    public void setDescription(String Description) {
        m_Description = Description;
    }

    /**
     * This method sets the value of the column MAXSCRATCH
     */
    public void setMaxscratch(int Maxscratch) {
        m_Maxscratch = Maxscratch;
    }

    /**
     * This method sets the value of the column NUMSCRATCHUSED
     */
    public void setNumscratchused(int Numscratchused) {
        m_Numscratchused = Numscratchused;
    }

    /**
     * This method sets the value of the column DETECTABLE
     */
    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    /**
     * This method sets the value of the column UPDATE_TIMESTAMP
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * This method returns the string representation of the object
     */
    @Override
    public String toString() {
        // Builds one "NAME:\t\tvalue\n" line per column, in declaration order. A null String or
        // Timestamp prints as the text "null".
        StringBuffer output = new StringBuffer();
        output.append(TSM_STGPOOL_ID+":\t\t");    //$NON-NLS-1$
        output.append(getTsmStgpoolId());
        output.append("\n");    //$NON-NLS-1$
        output.append(TSM_DEVCLASS_ID+":\t\t");    //$NON-NLS-1$
        output.append(getTsmDevclassId());
        output.append("\n");    //$NON-NLS-1$
        output.append(STGPOOL_NAME+":\t\t");    //$NON-NLS-1$
        output.append(getStgpoolName());
        output.append("\n");    //$NON-NLS-1$
        output.append(POOLTYPE+":\t\t");    //$NON-NLS-1$
        output.append(getPooltype());
        output.append("\n");    //$NON-NLS-1$
        output.append(EST_CAPACITY_MB+":\t\t");    //$NON-NLS-1$
        // Doubles print in Java's default form, so a cleared value shows as 4.9E-324.
        output.append(getEstCapacityMb());
        output.append("\n");    //$NON-NLS-1$
        output.append(NEXTSTGPOOL_ID+":\t\t");    //$NON-NLS-1$
        output.append(getNextstgpoolId());
        output.append("\n");    //$NON-NLS-1$
        output.append(PCT_UTILIZED+":\t\t");    //$NON-NLS-1$
        output.append(getPctUtilized());
        output.append("\n");    //$NON-NLS-1$
       output.append(PCT_MIGR+":\t\t");    //$NON-NLS-1$
        output.append(getPctMigr());
        output.append("\n");    //$NON-NLS-1$
        output.append(PCT_LOGICAL+":\t\t");    //$NON-NLS-1$
        output.append(getPctLogical());
        output.append("\n");    //$NON-NLS-1$
        output.append(DESCRIPTION+":\t\t");    //$NON-NLS-1$
        output.append(getDescription());
        output.append("\n");    //$NON-NLS-1$
        output.append(MAXSCRATCH+":\t\t");    //$NON-NLS-1$
        output.append(getMaxscratch());
        output.append("\n");    //$NON-NLS-1$
        output.append(NUMSCRATCHUSED+":\t\t");    //$NON-NLS-1$
        output.append(getNumscratchused());
        output.append("\n");    //$NON-NLS-1$
        output.append(DETECTABLE+":\t\t");    //$NON-NLS-1$
        output.append(getDetectable());
        output.append("\n");    //$NON-NLS-1$
        output.append(UPDATE_TIMESTAMP+":\t\t");    //$NON-NLS-1$
        // Timestamp prints through its own toString. A null prints as "null".
        output.append(getUpdateTimestamp());
        output.append("\n");    //$NON-NLS-1$
        return output.toString();
    }

    /**
     * This method resets the values of all fields in the object to the
     *   specific default values.
     */
    public void clear() {
        // Each field is reset to a sentinel for its type: MIN_VALUE for numbers and the
        // DBConstants invalid values for String and Timestamp. Code that checks for "unset" must
        // compare against these exact values.
        m_TsmStgpoolId = Integer.MIN_VALUE; 
        m_TsmDevclassId = Integer.MIN_VALUE; 
        m_StgpoolName = DBConstants.INVALID_STRING_VALUE; 
        m_Pooltype = DBConstants.INVALID_STRING_VALUE; 
        // Double.MIN_VALUE is positive, so this sentinel sorts above 0.0 and below any ordinary
        // percentage or capacity.
        m_EstCapacityMb = Double.MIN_VALUE; 
        m_NextstgpoolId = Integer.MIN_VALUE; 
        m_PctUtilized = Double.MIN_VALUE; 
        m_PctMigr = Double.MIN_VALUE; 
        m_PctLogical = Double.MIN_VALUE; 
        m_Description = DBConstants.INVALID_STRING_VALUE; 
        m_Maxscratch = Integer.MIN_VALUE; 
        m_Numscratchused = Integer.MIN_VALUE; 
        // Short.MIN_VALUE is -32768.
        m_Detectable = Short.MIN_VALUE; 
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE; 

    }

    /**
     * This method returns the string value representing the Table's name
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * This method returns a ColumnInfo object that contains the definition of
     *   the column specified.
     * @param colName The name of the column for which info is desired
     * @return ColumnInfo Information about the specified column
     */
    static public ColumnInfo getColumnInfo(String colName) {
        // Returns null for a name that is not a key. A null colName throws NullPointerException,
        // because Hashtable rejects null keys.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * This method returns a cloned instance of the Hashtable that contains
     *   the ColumnInfo objects for this Table.
     */
    static public Hashtable getColumns() {
        // Hashtable.clone is shallow. Adding or removing keys in the copy leaves this table alone,
        // but the ColumnInfo objects are shared, so changing one changes the class-wide
        // definition.
        return (Hashtable)m_colList.clone();
    }
}
