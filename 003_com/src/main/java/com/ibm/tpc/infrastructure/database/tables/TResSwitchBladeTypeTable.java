/*
 * Holds one row of T_RES_SWITCH_BLADE_TYPE as a short id and a string name, and keeps a class-wide
 * map from column name to ColumnInfo that is built once in a static initializer. The static
 * lookups read that shared map. The instance accessors, toString and clear work only on the two
 * row fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitchBladeTypeTable   extends DBTable
{
	protected static final String TABLE_NM =  "T_RES_SWITCH_BLADE_TYPE";
	/**
	 * Keyed by the public column-name constants and written only in the static block, so every
	 * instance and caller sees the same two entries.
	 */
	private static Hashtable m_colList;
	
	protected short m_SwitchBladeTypeId;
	protected String m_TypeName;
	
	public static final String      SWITCH_BLADE_TYPE_ID        = "SWITCH_BLADE_TYPE_ID";
	public static final String      TYPE_NAME                   = "TYPE_NAME";
	
	
	//Initialize the columns info
	static {
		m_colList = new Hashtable();
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_TYPE_ID);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(SWITCH_BLADE_TYPE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE_NAME);
		colInfo.setDataType(Types.VARCHAR);
	// The key is the same constant passed to setName, so getColumnInfo(TYPE_NAME) finds this
	// entry.
	m_colList.put(TYPE_NAME, colInfo);
	}
	
	//Get methods
	
	/**
	 * Get the Surrogate key ID of Switchblade type
	*/
	public short getSwitchBladeTypeId()
	{
		return m_SwitchBladeTypeId;
	}

	/**
	 * Get the name of the Switchblade type
	*/
	public String getTypeName()
	{
		return m_TypeName;
	}


	//Set methods
	
	/**
	 *Set the Surrogate key ID of Switchblade type
	*/
	public void setSwitchBladeTypeId(short SwitchBladeTypeId)
	{
		m_SwitchBladeTypeId = SwitchBladeTypeId;
	
	}

	/**
	 *Set the name of the Switchblade type
	*/
	public void setTypeName(String TypeName)
	{
		m_TypeName = TypeName;
	
	}


	public String toString()
	{
		StringBuffer output =  new StringBuffer();
		
		output.append(SWITCH_BLADE_TYPE_ID);
		output.append(":\t\t");
		output.append(getSwitchBladeTypeId()); 
		output.append("\n");
		output.append(TYPE_NAME);
		output.append(":\t\t");
		output.append(getTypeName()); 
		output.append("\n");
		return output.toString();
	}

	public void clear()
	{
		// -32768 is Short.MIN_VALUE, so a cleared row prints SWITCH_BLADE_TYPE_ID:\t\t-32768 from
		// toString.
		m_SwitchBladeTypeId = -32768;
		m_TypeName = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename(){
		return TABLE_NM;
	}
	
	public static ColumnInfo getColumnInfo(String colName){
	// An unknown column name gives null, and a null name throws NullPointerException from
	// Hashtable.get.
	return (ColumnInfo)m_colList.get(colName);
	}
	
	public static Hashtable getColumns(){
	// Hashtable.clone copies only the map, so callers may add or remove keys without touching the
	// shared map, but the ColumnInfo values are the same objects held here.
	return (Hashtable)m_colList.clone();
	}
	
}
