package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a data wrapper class for the T_RES_LDAP_TREE table.
 */
public abstract class TResLdapTreeTable extends DBTable {

    //Table Name Constant
    protected final static String TABLE_NM = "T_RES_LDAP_TREE";

    //Column Layout
    public final static String TREE_ID = "TREE_ID";
    public final static String NAME = "NAME";
    public final static String COMPUTER_ID = "COMPUTER_ID";


    /**
     * A raw Hashtable keyed by column name and shared by all instances, loaded once in the static
     * block below.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One fresh ColumnInfo per column; reusing a single instance would make every key point to the
     * last column's settings.
     */
    static
    {
        // loading the hash with the table columns
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TREE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TREE_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);
    }


    /**
     * Field types follow the declared SQL types: INTEGER maps to int and VARCHAR maps to String.
     */
    protected int m_TreeId;
    protected String m_Name;
    protected int m_ComputerId;

    /**
     * This method returns the TreeId
     * @return   The TreeId
     */
    public int getTreeId()
    {
	    return m_TreeId;
    }
    /**
     * This method returns the Name
     * @return   The Name
     */
    public String getName()
    {
	    return m_Name;
    }
    /**
     * This method returns the ComputerId
     * @return   The ComputerId
     */
    public int getComputerId()
    {
	    return m_ComputerId;
    }

    /**
     * This method set the TreeId
     * @param TreeId The TreeId the set
     */
    public void setTreeId(int TreeId)
    {
		m_TreeId = TreeId;
    }
    /**
     * This method set the Name
     * @param Name The Name the set
     */
    public void setName(String Name)
    {
	    m_Name = Name;
    }
    /**
     * This method set the ComputerId
     * @param ComputerId The ComputerId the set
     */
    public void setComputerId(int ComputerId)
    {
		m_ComputerId = ComputerId;
    }

	/**
     * This method is used to format the output String
     *
     */
    public String toString()
    {
		StringBuffer output = new StringBuffer();
		output.append(TREE_ID+":\t\t");
		output.append(getTreeId());
		output.append("\n");
		output.append(NAME+":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(COMPUTER_ID+":\t\t");
		output.append(getComputerId());
		output.append("\n");
		return output.toString();
    }

	/**
     * This method is used to clear the attributes
     */
    public void clear()
    {
	    m_TreeId = Integer.MIN_VALUE;
	    m_Name = DBConstants.INVALID_STRING_VALUE;
	    m_ComputerId = Integer.MIN_VALUE;
    }

    /**
     * This method is used to get the tablename
     *
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * This method is used to get the ColumnInfo
     *
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
		return (ColumnInfo)(m_colList.get(colName));
    }


	/**
     * This method is used to get the column list
     *
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)(m_colList.clone());
    }

} // end of class
