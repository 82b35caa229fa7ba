/*
 * Represents one row of T_RES_CREATION_CLASS_NAME as a short ID and a String NAME. It also keeps a
 * class-wide map from column name to ColumnInfo, which the static initializer fills once and
 * getColumnInfo and getColumns then only read.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResCreationClassNameTable extends DBTable  {
	protected static final String TABLE_NM = "T_RES_CREATION_CLASS_NAME";


	/**
	 * Shared by every instance. Keys are the exact strings held in ID and NAME, so
	 * getColumnInfo("id") returns null while getColumnInfo(ID) finds the entry.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected short m_Id;
	protected String m_Name;

	public final static String ID = "ID";
	public final static String NAME = "NAME";

	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_CREATION_CLASS_NAME" );
		colInfo.setName("ID");
		colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("ID",colInfo); 

		colInfo = new ColumnInfo();
		colInfo.setTableName( "T_RES_CREATION_CLASS_NAME" );
		colInfo.setName("NAME");
		colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("NAME",colInfo); 

	}

	public short getId() {
		return m_Id;
	}


	public String getName() {
		return m_Name;
	}

	public void setId( short Id ) {
		m_Id = Id;
	}


	public void setName( String Name ) {
		m_Name = Name;
	}

	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("ID:\t\t");
		output.append(getId());
		output.append("\n");

		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");

		return output.toString();
	}

	/**
	 * A new instance holds Java defaults (0 and null), and only this call sets the sentinels, so
	 * after clear() toString prints "ID:\t\t-32768".
	 */
	public void clear() {
		m_Id = Short.MIN_VALUE ;
		m_Name = DBConstants.INVALID_STRING_VALUE ;

	}


	public static String getTablename(){
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get( colName );
	}

	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: callers may add or remove keys in the copy without touching
		// the shared map, but the ColumnInfo objects are the same ones.
		return (Hashtable) m_colList.clone();
	}

}
