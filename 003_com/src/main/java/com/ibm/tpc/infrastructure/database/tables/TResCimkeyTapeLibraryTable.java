/*
 * Holds one row of T_RES_CIMKEY_TAPE_LIBRARY as typed fields and describes that table's nine
 * columns. A static initializer fills a private name-to-ColumnInfo map once when the class loads,
 * and the static lookups getColumnInfo and getColumns read from it. Each instance carries one
 * row's values through paired getters and setters. clear resets every field to an "unset"
 * sentinel, and toString prints the row one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Database table class for T_RES_CIMKEY_TAPE_LIBRARY.
 */
public abstract class TResCimkeyTapeLibraryTable extends DBTable
{
    /**
     * Returned by getTablename. The same literal is repeated in every ColumnInfo built below, so
     * renaming the table means changing all of them.
     */
    protected static final String TABLE_NM = "T_RES_CIMKEY_TAPE_LIBRARY";
    /**
     * Shared by all instances and keyed by column name. In this class it is written only by the
     * static block, so after class loading it is only read.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per column: int fields back INTEGER columns and short fields back SMALLINT
     * columns. A new instance holds Java defaults (0 and null), not the unset sentinels, until
     * clear is called.
     */
    protected int m_CimkeyTapeLibraryId;
    protected int m_TapeLibraryId;
    protected int m_CimNamespaceId;
    protected String m_Name;
    protected short m_NameFormat;
    protected short m_CreationClassNameId;
    protected int m_CapabilityDataId;
    protected short m_Active;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Each constant equals the key used in m_colList, so getColumnInfo(ACTIVE) finds the ACTIVE
     * entry.
     */
    public static final String CIMKEY_TAPE_LIBRARY_ID = "CIMKEY_TAPE_LIBRARY_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String CAPABILITY_DATA_ID = "CAPABILITY_DATA_ID";
    public static final String ACTIVE = "ACTIVE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Runs once on class load. It builds one ColumnInfo per column, holding its table name, column
     * name and java.sql.Types code, and stores it under the column name. A column left out here
     * makes getColumnInfo return null for it.
     */
    static
    {
        ColumnInfo colInfo;

        // A new ColumnInfo is needed for each column because the map stores references. Reusing
        // one object would leave every key holding the last column's settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("CIMKEY_TAPE_LIBRARY_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("CIMKEY_TAPE_LIBRARY_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("TAPE_LIBRARY_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("TAPE_LIBRARY_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("CIM_NAMESPACE_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("CIM_NAMESPACE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("NAME");
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put("NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("NAME_FORMAT");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("NAME_FORMAT", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("CAPABILITY_DATA_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("CAPABILITY_DATA_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("ACTIVE");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("ACTIVE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_CIMKEY_TAPE_LIBRARY");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
    }

    public int getCimkeyTapeLibraryId()
    {
        return (m_CimkeyTapeLibraryId);
    }

    public int getTapeLibraryId()
    {
        return (m_TapeLibraryId);
    }

    public int getCimNamespaceId()
    {
        return (m_CimNamespaceId);
    }

    public String getName()
    {
        return (m_Name);
    }

    public short getNameFormat()
    {
        return (m_NameFormat);
    }

    public short getCreationClassNameId()
    {
        return (m_CreationClassNameId);
    }

    public int getCapabilityDataId()
    {
        return (m_CapabilityDataId);
    }

    public short getActive()
    {
        return (m_Active);
    }

    public Timestamp getUpdateTimestamp()
    {
        return (m_UpdateTimestamp);
    }

    public void setCimkeyTapeLibraryId(int CimkeyTapeLibraryId)
    {
        m_CimkeyTapeLibraryId = CimkeyTapeLibraryId;
    }

    public void setTapeLibraryId(int TapeLibraryId)
    {
        m_TapeLibraryId = TapeLibraryId;
    }

    public void setCimNamespaceId(int CimNamespaceId)
    {
        m_CimNamespaceId = CimNamespaceId;
    }

    public void setName(String Name)
    {
        m_Name = Name;
    }

    /**
     * NAME_FORMAT is a SMALLINT column, so an int literal needs a cast, as in
     * setNameFormat((short) 2).
     */
    public void setNameFormat(short NameFormat)
    {
        m_NameFormat = NameFormat;
    }

    public void setCreationClassNameId(short CreationClassNameId)
    {
        m_CreationClassNameId = CreationClassNameId;
    }

    public void setCapabilityDataId(int CapabilityDataId)
    {
        m_CapabilityDataId = CapabilityDataId;
    }

    public void setActive(short Active)
    {
        m_Active = Active;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Appends "COLUMN:\t\tvalue\n" for each column in declaration order. A null NAME prints as
     * "null", and a cleared int prints as -2147483648.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("CIMKEY_TAPE_LIBRARY_ID" + ":\t\t");
        output.append(getCimkeyTapeLibraryId());
        output.append("\n");
        output.append("TAPE_LIBRARY_ID" + ":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");
        output.append("CIM_NAMESPACE_ID" + ":\t\t");
        output.append(getCimNamespaceId());
        output.append("\n");
        output.append("NAME" + ":\t\t");
        output.append(getName());
        output.append("\n");
        output.append("NAME_FORMAT" + ":\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID" + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append("CAPABILITY_DATA_ID" + ":\t\t");
        output.append(getCapabilityDataId());
        output.append("\n");
        output.append("ACTIVE" + ":\t\t");
        output.append(getActive());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP" + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        return output.toString();
    }

    /**
     * Uses out-of-range sentinels instead of 0, so that 0 stays usable as real data. Int fields
     * get Integer.MIN_VALUE, short fields get -32768 (Short.MIN_VALUE), and the String and
     * Timestamp get the DBConstants invalid values.
     */
    public void clear()
    {
        m_CimkeyTapeLibraryId = Integer.MIN_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
        m_CimNamespaceId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = -32768;
        m_CreationClassNameId = -32768;
        m_CapabilityDataId = Integer.MIN_VALUE;
        m_Active = -32768;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename()
    {
        return (TABLE_NM);
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared ColumnInfo itself, so any change to it is seen by later callers. An
        // unknown name returns null, and a null name throws NullPointerException from
        // Hashtable.get.
        return ((ColumnInfo) m_colList.get(colName));
    }

    public static Hashtable getColumns()
    {
        // The clone is shallow: callers can add or remove keys without affecting the registry, but
        // the ColumnInfo values are the same objects.
        return (Hashtable) m_colList.clone();
    }
}
