package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Database Table for T_RES_VC_POLICY.
 *  
 */
abstract public class TResVcPolicyTable extends DBTable
{
    /** Static Class Variables **/
    protected static final String TABLE_NM = "T_RES_VC_POLICY";
    /**
     * Filled once by the static block and never changed afterwards; it is keyed by the exact
     * upper-case column name, so a lookup with any other spelling returns null.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /** Static initialization - named ColumnInfo objects for each column. **/
    static
    {
    	ColumnInfo colInfo = new ColumnInfo();
	    colInfo.setTableName("T_RES_VC_POLICY");
	    colInfo.setName("VC_POLICY_ID");
	    // Data type codes follow java.sql.Types, where 5 is SMALLINT, matching the short fields
	    // that hold these ids; 12 below is VARCHAR.
	    colInfo.setDataType(5);
	    m_colList.put("VC_POLICY_ID", colInfo);
    	ColumnInfo colInfo1 = new ColumnInfo();
	    colInfo1.setTableName("T_RES_VC_POLICY");
	    colInfo1.setName("SPC_POLICY_ID");
	    colInfo1.setDataType(5);
	    m_colList.put("SPC_POLICY_ID", colInfo1);
    	ColumnInfo colInfo2 = new ColumnInfo();
	    colInfo2.setTableName("T_RES_VC_POLICY");
	    colInfo2.setName("ZONING_POLICY_ID");
	    colInfo2.setDataType(5);
	    m_colList.put("ZONING_POLICY_ID", colInfo2);
    	ColumnInfo colInfo3 = new ColumnInfo();
	    colInfo3.setTableName("T_RES_VC_POLICY");
	    colInfo3.setName("DESCRIPTION");
	    colInfo3.setDataType(12);
	    m_colList.put("DESCRIPTION", colInfo3);
    }

    /** Instance Variables **/
    protected short m_VcPolicyId;
    protected short m_SpcPolicyId;
    protected short m_ZoningPolicyId;
    protected String m_Description;
    
    /** Table Column Constants **/
    public static final String VC_POLICY_ID = "VC_POLICY_ID";
    public static final String SPC_POLICY_ID = "SPC_POLICY_ID";
    public static final String ZONING_POLICY_ID = "ZONING_POLICY_ID";
    public static final String DESCRIPTION = "DESCRIPTION";

    /**  Getter Methods  **/
     /**
     *
     * @return m_VcPolicyId
     */
    public short getVcPolicyId() { 
        return m_VcPolicyId;
    }

     /**
     *
     * @return m_SpcPolicyId
     */
    public short getSpcPolicyId() { 
        return m_SpcPolicyId;
    }

     /**
     *
     * @return m_ZoningPolicyId
     */
    public short getZoningPolicyId() { 
        return m_ZoningPolicyId;
    }

     /**
     *
     * @return m_Description
     */
    public String getDescription() { 
        return m_Description;
    }

    /**  Setter Methods  **/
     /**
     *
     * @param VcPolicyId
     */
    public void setVcPolicyId(short VcPolicyId) { 
        m_VcPolicyId=VcPolicyId;
    }

     /**
     *
     * @param SpcPolicyId
     */
    public void setSpcPolicyId(short SpcPolicyId) { 
        m_SpcPolicyId=SpcPolicyId;
    }

     /**
     *
     * @param ZoningPolicyId
     */
    public void setZoningPolicyId(short ZoningPolicyId) { 
        m_ZoningPolicyId=ZoningPolicyId;
    }

     /**
     *
     * @param Description
     */
    public void setDescription(String Description) { 
        m_Description=Description;
    }

    /**
     *  toString()
     *  Function to display the table contents as a string.
     *
     *  @return  result   contents of the table
     */
     @Override
     public String toString()
    {
         StringBuffer output = new StringBuffer();

         // Each value goes on its own line under its column name, and a null description prints as
         // the text "null".
         output.append("VC_POLICY_ID:\t\t");
         output.append(getVcPolicyId());
         output.append("\n");
         output.append("SPC_POLICY_ID:\t\t");
         output.append(getSpcPolicyId());
         output.append("\n");
         output.append("ZONING_POLICY_ID:\t\t");
         output.append(getZoningPolicyId());
         output.append("\n");
         output.append("DESCRIPTION:\t\t");
         output.append(getDescription());
         output.append("\n");

         return output.toString();
    }

    /**
     *  clear()
     *  Function to wipe all table values and sets them to the respective default values (which reflect 'unset' values)
     */
    public void clear()
    {
        // Short.MIN_VALUE marks an id as unset, so a real id of -32768 cannot be told apart from a
        // cleared one.
        m_VcPolicyId = Short.MIN_VALUE;
        m_SpcPolicyId = Short.MIN_VALUE;
        m_ZoningPolicyId = Short.MIN_VALUE;
        // The description is reset to the shared invalid marker rather than null, so callers can
        // tell a cleared row from one whose value was never read.
        m_Description = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     *  getTablename()
     *  getColumns()
     *  getColumnInfo()
     *  Functions for returning statically held information about the table and it's columns
     */
    public static String getTablename() {
        return TABLE_NM ;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for a name that is not one of the four column constants.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Hands out a shallow copy, so callers may add or remove entries without touching the
        // shared map, but the ColumnInfo objects inside are still shared.
        return (Hashtable) m_colList.clone();
    }


}
