/*
 * Holds one row of the T_RES_MODEL table (model id, name and description) and describes its three
 * columns for lookup by name. The columns are registered in a static map when the class loads.
 * Each instance is then filled by setters, reset by clear and printed by toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResModelTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_MODEL";
    /**
     * Separate from the column maps of other table classes that declare columns with the same
     * names, so every entry here reports T_RES_MODEL as its table.
     */
    private static Hashtable m_colList = new Hashtable();

    protected short m_ModelId; //Short

    protected String m_ModelName; //String

    protected String m_ModelDescription; //String

    public static final String MODEL_ID = "MODEL_ID";

    public static final String MODEL_NAME = "MODEL_NAME";

    public static final String MODEL_DESCRIPTION = "MODEL_DESCRIPTION";

    static {

    // MODEL_ID
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

    // MODEL_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_NAME, colInfo);

    // MODEL_DESCRIPTION
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_DESCRIPTION, colInfo);
    }

    public short getModelId() {
        return m_ModelId;
    }

    public String getModelName() {
        return m_ModelName;
    }

    public String getModelDescription() {
        return m_ModelDescription;
    }

    public void setModelId(short ModelId) {
        m_ModelId = ModelId;
    }

    public void setModelName(String ModelName) {
        m_ModelName = ModelName;
    }

    public void setModelDescription(String ModelDescription) {
        m_ModelDescription = ModelDescription;
    }

    @Override
    public String toString() {
        // Prints three lines, for example MODEL_ID, a colon, two tabs, then the value; after clear
        // that value is -32768, and a model name never set since construction prints as "null".
        StringBuffer output = new StringBuffer();
        output.append(MODEL_ID+":\t\t");
        output.append(getModelId());
        output.append("\n");
        output.append(MODEL_NAME+":\t\t");
        output.append(getModelName());
        output.append("\n");
        output.append(MODEL_DESCRIPTION+":\t\t");
        output.append(getModelDescription());
        output.append("\n");
        return output.toString();
    }

    /**
     * Uses -32768, the smallest short, as the unset marker for the SMALLINT id, and the
     * DBConstants invalid marker for both strings, rather than 0 or null.
     */
    public void clear() {
        m_ModelId = -32768;
        m_ModelName = DBConstants.INVALID_STRING_VALUE;
        m_ModelDescription = DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Gives null for any name other than the three constants above; a null colName throws
        // NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // A shallow copy: adding or removing entries leaves the shared map alone, but the
        // ColumnInfo values are shared with it.
        return (Hashtable)m_colList.clone();
    }

}
