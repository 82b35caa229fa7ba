package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class is used for maintaining the schema for the table T_UPGRADE_LOG.
 * 
 */
public abstract class TUpgradeLogTable extends DBTable
{
	/**
	 * The name of this table.
	 */
	protected static final String TABLE_NM = "T_UPGRADE_LOG";
		
	/**
	 * Holder for the Column List for this table
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * The value for <tt>VENDOR</tt> 
	 */	
	protected String m_Vendor;
	
	/**
	 * The value for <tt>VERSN</tt> 
	 */	
	protected short m_Versn;
	
	/**
	 * The value for <tt>RELEASE</tt> 
	 */	
	protected short m_Release;
	
	/**
	 * The value for <tt>MODIFICATION</tt> 
	 */	
	protected short m_Modification;
	
	/**
	 * The value for <tt>STATEMENT_NUMBER</tt> 
	 */	
	protected int m_StatementNumber;
	
	/**
	 * The value for <tt>FIXPACK</tt> 
	 */	
	protected short m_Fixpack;
			
	/**
	 * These names are both the map keys in the column list and the labels in toString, so renaming
	 * one changes lookups through getColumnInfo as well.
	 */
	public static final String VENDOR = "VENDOR";
	public static final String VERSN = "VERSN";
	public static final String RELEASE = "RELEASE";
	public static final String MODIFICATION = "MODIFICATION";
	public static final String STATEMENT_NUMBER = "STATEMENT_NUMBER";
	public static final String FIXPACK = "FIXPACK";
	
	// load up the column list for this table.
	static {
		// Each column gets a fresh ColumnInfo; reusing one instance would leave every map entry
		// pointing at the last column set.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR);
		// VENDOR is registered as CHAR while the numeric columns use SMALLINT or INTEGER, matching
		// the short and int fields below.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(VENDOR, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSN);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VERSN, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RELEASE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(RELEASE, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODIFICATION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MODIFICATION, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATEMENT_NUMBER);
		// STATEMENT_NUMBER is the only INTEGER column here, which is why its field is an int and
		// its reset value is Integer.MIN_VALUE rather than -32768.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STATEMENT_NUMBER, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIXPACK);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(FIXPACK, colInfo);
				
	}

	/**
	 * Returns the value for <tt>VENDOR</tt>
	 * 
	 * @return String 
	 */
	 public String getVendor(){
		return m_Vendor;
	}
	
	/**
	 * Returns the value for <tt>VERSN</tt>
	 * 
	 * @return short 
	 */
	 public short getVersn(){
		return m_Versn;
	}
	
	/**
	 * Returns the value for <tt>RELEASE</tt>
	 * 
	 * @return short 
	 */
	 public short getRelease(){
		return m_Release;
	}
	
	/**
	 * Returns the value for <tt>MODIFICATION</tt>
	 * 
	 * @return short 
	 */
	 public short getModification(){
		return m_Modification;
	}
	
	/**
	 * Returns the value for <tt>STATEMENT_NUMBER</tt>
	 * 
	 * @return int 
	 */
	 public int getStatementNumber(){
		return m_StatementNumber;
	}
	
	/**
	 * Returns the value for <tt>FIXPACK</tt>
	 * 
	 * @return short 
	 */
	 public short getFixpack(){
		return m_Fixpack;
	}
	
	/**
	 * Sets the value of <tt>VENDOR</tt> for this record.
	 * 
	 * @param Vendor 
	 */
	 public void setVendor(String Vendor){
		m_Vendor = Vendor;
	}

	/**
	 * Sets the value of <tt>VERSN</tt> for this record.
	 * 
	 * @param Versn 
	 */
	 public void setVersn(short Versn){
		m_Versn = Versn;
	}

	/**
	 * Sets the value of <tt>RELEASE</tt> for this record.
	 * 
	 * @param Release 
	 */
	 public void setRelease(short Release){
		m_Release = Release;
	}

	/**
	 * Sets the value of <tt>MODIFICATION</tt> for this record.
	 * 
	 * @param Modification 
	 */
	 public void setModification(short Modification){
		m_Modification = Modification;
	}

	/**
	 * Sets the value of <tt>STATEMENT_NUMBER</tt> for this record.
	 * 
	 * @param StatementNumber 
	 */
	 public void setStatementNumber(int StatementNumber){
		m_StatementNumber = StatementNumber;
	}

	/**
	 * Sets the value of <tt>FIXPACK</tt> for this record.
	 * 
	 * @param Fixpack 
	 */
	 public void setFixpack(short Fixpack){
		m_Fixpack = Fixpack;
	}

	/**
	 * Returns values for each member variable of this class in String form.
	 * This method is primarily for debugging purposes.
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		// Each column prints as name, colon, two tabs, value and newline, so six columns give six
		// lines.
		StringBuffer output = new StringBuffer();
		
		//print each member variable of this class. Make sure to add a newline
		//at the end of each variable so the output is easily readable.

		output.append(VENDOR + ":\t\t");
		// A null vendor prints as the text "null" because StringBuffer.append accepts null.
		output.append(getVendor());
		output.append("\n");

		output.append(VERSN + ":\t\t");
		output.append(getVersn());
		output.append("\n");

		output.append(RELEASE + ":\t\t");
		output.append(getRelease());
		output.append("\n");

		output.append(MODIFICATION + ":\t\t");
		output.append(getModification());
		output.append("\n");

		output.append(STATEMENT_NUMBER + ":\t\t");
		output.append(getStatementNumber());
		output.append("\n");

		output.append(FIXPACK + ":\t\t");
		output.append(getFixpack());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Resets this object to its default values.
	 */
	public void clear()
	{
		// Every field is reset to the lowest value of its type, -32768 being Short.MIN_VALUE, so a
		// cleared record can be told apart from one holding zero.
		m_Vendor = DBConstants.INVALID_STRING_VALUE;
		// A short literal of -32768 fits without a cast because it is a constant within the short
		// range.
		m_Versn = -32768;
		m_Release = -32768;
		m_Modification = -32768;
		m_StatementNumber = Integer.MIN_VALUE;
		m_Fixpack = -32768;
	}
	
	/**
	 * Returns constant Table Name for this table.
	 * 
	 * @return String
	 */	
	public static String getTablename() {
		return TABLE_NM;
	}


	/**
	 * Returns the ColumnInfo for the specified column.
	 * 
	 * @param colName The name of the column you want information for.
	 * @returns ColumnInfo for the column specified by the interface. Returns null if no column exists which matches.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by exact, case-sensitive name; an unknown name or one in another case returns
		// null.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	
	/**
	 * Returns the Hashtable of ColumnInfos for this table. 
	 * 
	 * @returns Hashtable 
	 */
	public static Hashtable getColumns() {
		// A shallow clone is returned, so callers can add or remove entries without changing the
		// shared list, but the ColumnInfo objects inside are the same instances.
		return (Hashtable)m_colList.clone();
	}	

}
