/*
 * Holds one row of T_RES_ZONING_POLICY, a two-column table with a SMALLINT ZONING_POLICY_ID and a
 * VARCHAR DESCRIPTION. The static block builds a class-wide column registry once. The getters and
 * setters move values in and out, toString prints them, and clear resets them to sentinels.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZoningPolicyTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_ZONING_POLICY";

    /**
     * Shared by all instances and holding exactly two entries, keyed by ZONING_POLICY_ID and
     * DESCRIPTION.
     */
    private static Hashtable m_colList = new Hashtable();
    
    
    /**
     * The id is a short to match its SMALLINT registration. A new instance holds 0 and null until
     * clear runs.
     */
    protected short	m_ZoningPolicyId;
    protected String	m_Description;

    public static final String ZONING_POLICY_ID = "ZONING_POLICY_ID";
    public static final String DESCRIPTION = "DESCRIPTION";


    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONING_POLICY_ID);
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(ZONING_POLICY_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);    
        m_colList.put(DESCRIPTION, colInfo); 

    }



    /**
     * Returns the ZONING_POLICY_ID value.
     * 
     * @return ZONING_POLICY_ID
     */
    public short getZoningPolicyId()
    {
        return m_ZoningPolicyId;
    }

    /**
     * Returns the DESCRIPTION value.
     * 
     * @return DESCRIPTION
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Sets the ZONING_POLICY_ID field.
     * 
     * @param ZoningPolicyId
     */
    public void setZoningPolicyId(short ZoningPolicyId)
    {
        this.m_ZoningPolicyId = ZoningPolicyId;
    }

    /**
     * Sets the DESCRIPTION field.
     * 
     * @param Description
     */
    public void setDescription(String Description)
    {
        this.m_Description = Description;
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("ZONING_POLICY_ID:\t\t");
        output.append(getZoningPolicyId());
        output.append("\n");

        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");


        return(output.toString());
    }
    
    /**
     * After clear, toString shows ZONING_POLICY_ID as -32768 (Short.MIN_VALUE) and DESCRIPTION as
     * DBConstants.INVALID_STRING_VALUE.
     */
    public void clear()
    {
       m_ZoningPolicyId = Short.MIN_VALUE;
       m_Description = DBConstants.INVALID_STRING_VALUE;

    }
    
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * Returns null for any name other than the two registered keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return ((ColumnInfo) m_colList.get(colName));
    }
    
    /**
     * Shallow clone: the map is new, but its ColumnInfo values are shared with the registry.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}
