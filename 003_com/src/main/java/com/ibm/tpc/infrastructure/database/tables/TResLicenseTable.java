package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a data wrapper class for the T_RES_LICENSE table.
 */
public abstract class TResLicenseTable extends DBTable {

    //Table Name Constant
    protected final static String TABLE_NM = "T_RES_LICENSE";

    //Column Layout
    public final static String PRODUCT_INDEX = "PRODUCT_INDEX";
    public final static String PRODUCT_NAME = "PRODUCT_NAME";
    public final static String LICENSED = "LICENSED";


    /**
     * A static raw map keyed by column name, filled once when the class loads and never changed
     * afterwards here.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each column gets a new ColumnInfo before it is put into the map; sharing one object would
     * make all keys report the last column.
     */
    static
    {
        // loading the hash with the table columns
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_INDEX);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PRODUCT_INDEX, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_NAME);
        // PRODUCT_NAME is declared CHAR, so values read back may be padded by the database, and
        // callers comparing names should allow for that.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PRODUCT_NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LICENSED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LICENSED, colInfo);
    }


    protected int m_ProductIndex;
    protected String m_ProductName;
    /**
     * LICENSED is a SMALLINT column, so it is held as a short, not a boolean.
     */
    protected short m_Licensed;

    /**
     * This method returns the ProductIndex
     * @return   The ProductIndex
     */
    public int getProductIndex()
    {
	    return m_ProductIndex;
    }
    /**
     * This method returns the ProductName
     * @return   The ProductName
     */
    public String getProductName()
    {
	    return m_ProductName;
    }
    /**
     * This method returns the Licensed
     * @return   The Licensed
     */
    public short getLicensed()
    {
	    return m_Licensed;
    }

    /**
     * This method set the ProductIndex
     * @param ProductIndex The ProductIndex the set
     */
    public void setProductIndex(int ProductIndex)
    {
		m_ProductIndex = ProductIndex;
    }
    /**
     * This method set the ProductName
     * @param ProductName The ProductName the set
     */
    public void setProductName(String ProductName)
    {
	    m_ProductName = ProductName;
    }
    /**
     * This method set the Licensed
     * @param Licensed The Licensed the set
     */
    public void setLicensed(short Licensed)
    {
		m_Licensed = Licensed;
    }

	/**
     * This method is used to format the output String
     *
     */
    public String toString()
    {
		StringBuffer output = new StringBuffer();
		output.append(PRODUCT_INDEX+":\t\t");
		output.append(getProductIndex());
		output.append("\n");
		output.append(PRODUCT_NAME+":\t\t");
		output.append(getProductName());
		output.append("\n");
		output.append(LICENSED+":\t\t");
		output.append(getLicensed());
		output.append("\n");
		return output.toString();
    }

	/**
     * This method is used to clear the attributes
     */
    public void clear()
    {
	    m_ProductIndex = Integer.MIN_VALUE;
	    m_ProductName = DBConstants.INVALID_STRING_VALUE;
	    m_Licensed = Short.MIN_VALUE;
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
