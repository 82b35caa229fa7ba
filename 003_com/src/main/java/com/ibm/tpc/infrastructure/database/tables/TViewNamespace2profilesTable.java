/*
 * Holds one row of the T_VIEW_NAMESPACE2PROFILES view, made of two int ids and four strings,
 * together with a static catalogue mapping each column name to its ColumnInfo. The static
 * initializer runs once when the class is loaded and creates one ColumnInfo per column, with the
 * table name, the column name and a java.sql.Types code. Instance fields are independent of the
 * catalogue. They change only through the setters and clear, and toString reads them back through
 * the getters, so a subclass overriding a getter also changes the printed text.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewNamespace2profilesTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_NAMESPACE2PROFILES";
    /**
     * Private and static: the only ways in are getColumnInfo for one entry and getColumns for a
     * copy.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_NamespaceId;
    protected int m_CimomId;
    protected String m_Namespace;
    protected String m_SmisVersion;
    protected String m_SmisProfiles;
    protected String m_SmisSubProfiles;
    public static final String NAMESPACE_ID = "NAMESPACE_ID";
    public static final String CIMOM_ID = "CIMOM_ID";
    public static final String NAMESPACE = "NAMESPACE";
    public static final String SMIS_VERSION = "SMIS_VERSION";
    public static final String SMIS_PROFILES = "SMIS_PROFILES";
    public static final String SMIS_SUB_PROFILES = "SMIS_SUB_PROFILES";
    
    static
    {
        // NAMESPACE_ID and CIMOM_ID are INTEGER. The other four columns are VARCHAR and map to the
        // String fields.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAMESPACE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NAMESPACE_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CIMOM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CIMOM_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAMESPACE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAMESPACE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMIS_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMIS_VERSION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMIS_PROFILES);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMIS_PROFILES, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SMIS_SUB_PROFILES);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SMIS_SUB_PROFILES, colInfo);
    }
    
    public int getNamespaceId()
    {
        return m_NamespaceId;
    }

    public int getCimomId()
    {
        return m_CimomId;
    }

    public String getNamespace()
    {
        return m_Namespace;
    }

    public String getSmisVersion()
    {
        return m_SmisVersion;
    }

    public String getSmisProfiles()
    {
        return m_SmisProfiles;
    }

    public String getSmisSubProfiles()
    {
        return m_SmisSubProfiles;
    }

    public void setNamespaceId(int NamespaceId )
    {
        m_NamespaceId = NamespaceId;
    }

    public void setCimomId(int CimomId )
    {
        m_CimomId = CimomId;
    }

    public void setNamespace(String Namespace )
    {
        m_Namespace = Namespace;
    }

    public void setSmisVersion(String SmisVersion )
    {
        m_SmisVersion = SmisVersion;
    }

    public void setSmisProfiles(String SmisProfiles )
    {
        m_SmisProfiles = SmisProfiles;
    }

    public void setSmisSubProfiles(String SmisSubProfiles )
    {
        m_SmisSubProfiles = SmisSubProfiles;
    }

    public String toString()
    {
        // StringBuffer.append of a null String writes the text null, so a row whose string fields
        // were never assigned still prints without error.
        StringBuffer output = new StringBuffer();
        output.append("NAMESPACE_ID:\t\t");
        output.append(getNamespaceId());
        output.append("\n");
        output.append("CIMOM_ID:\t\t");
        output.append(getCimomId());
        output.append("\n");
        output.append("NAMESPACE:\t\t");
        output.append(getNamespace());
        output.append("\n");
        output.append("SMIS_VERSION:\t\t");
        output.append(getSmisVersion());
        output.append("\n");
        output.append("SMIS_PROFILES:\t\t");
        output.append(getSmisProfiles());
        output.append("\n");
        output.append("SMIS_SUB_PROFILES:\t\t");
        output.append(getSmisSubProfiles());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        // Both ids get Integer.MIN_VALUE and all four strings get
        // DBConstants.INVALID_STRING_VALUE. Code testing for an unset value must compare against
        // these sentinels, not against 0 or null.
        m_NamespaceId = Integer.MIN_VALUE;
        m_CimomId = Integer.MIN_VALUE;
        m_Namespace = DBConstants.INVALID_STRING_VALUE;
        m_SmisVersion = DBConstants.INVALID_STRING_VALUE;
        m_SmisProfiles = DBConstants.INVALID_STRING_VALUE;
        m_SmisSubProfiles = DBConstants.INVALID_STRING_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the stored ColumnInfo itself, or null when the name is not one of the six
        // constants. Passing null throws NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // Returns a new Hashtable holding the same six ColumnInfo objects. Removing a key from it
        // leaves the catalogue intact, while changing an entry does not.
        return (Hashtable)m_colList.clone();
    }
    
}
