package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class is used for maintaining the schema for the table T_USER_PREFERENCES.
 * 
 */
public abstract class TUserPreferencesTable extends DBTable
{
	/**
	 * The name of this table.
	 */
	protected static final String TABLE_NM = "T_USER_PREFERENCES";
		
	/**
	 * Holder for the Column List for this table
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * The value for <tt>USER_ID</tt> 
	 */	
	protected String m_UserId;
	
	/**
	 * The value for <tt>LOOK_AND_FEEL</tt> 
	 */	
	protected String m_LookAndFeel;
	
	/**
	 * The value for <tt>MAX_PANEL_CHAIN</tt> 
	 */	
	protected int m_MaxPanelChain;
	
	/**
	 * The value for <tt>MAX_PANELS</tt> 
	 */	
	protected int m_MaxPanels;
	
	/**
	 * The value for <tt>SHOW_LOGIN_ALERTS</tt> 
	 */	
	protected String m_ShowLoginAlerts;
	
	/**
	 * The value for <tt>TAB_TO_DISPLAY</tt> 
	 */	
	protected String m_TabToDisplay;
	
	/**
	 * The value for <tt>EXPORT_PATH</tt> 
	 */	
	protected String m_ExportPath;
	
	/**
	 * The value for <tt>SPACE_UNITS</tt> 
	 */	
	protected String m_SpaceUnits;
			
	/**
	 * These names are both the map keys in the column list and the labels in toString, so a rename
	 * changes lookups through getColumnInfo too.
	 */
	public static final String USER_ID = "USER_ID";
	public static final String LOOK_AND_FEEL = "LOOK_AND_FEEL";
	public static final String MAX_PANEL_CHAIN = "MAX_PANEL_CHAIN";
	public static final String MAX_PANELS = "MAX_PANELS";
	public static final String SHOW_LOGIN_ALERTS = "SHOW_LOGIN_ALERTS";
	public static final String TAB_TO_DISPLAY = "TAB_TO_DISPLAY";
	public static final String EXPORT_PATH = "EXPORT_PATH";
	public static final String SPACE_UNITS = "SPACE_UNITS";
	
	// load up the column list for this table.
	static {
		// A new ColumnInfo is made per column; reusing one object would make every map entry
		// describe the last column set.
		ColumnInfo colInfo = null;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_ID, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOOK_AND_FEEL);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(LOOK_AND_FEEL, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_PANEL_CHAIN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// MAX_PANEL_CHAIN and MAX_PANELS are the only INTEGER columns, held as int and reset to
		// Integer.MIN_VALUE.
		m_colList.put(MAX_PANEL_CHAIN, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_PANELS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MAX_PANELS, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SHOW_LOGIN_ALERTS);
		// SHOW_LOGIN_ALERTS, TAB_TO_DISPLAY and SPACE_UNITS are CHAR while the other text columns
		// are VARCHAR, though all are held as String.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SHOW_LOGIN_ALERTS, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAB_TO_DISPLAY);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(TAB_TO_DISPLAY, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPORT_PATH);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(EXPORT_PATH, colInfo);
				
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPACE_UNITS);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SPACE_UNITS, colInfo);
				
	}

	/**
	 * Returns the value for <tt>USER_ID</tt>
	 * 
	 * @return String 
	 */
	 public String getUserId(){
		return m_UserId;
	}
	
	/**
	 * Returns the value for <tt>LOOK_AND_FEEL</tt>
	 * 
	 * @return String 
	 */
	 public String getLookAndFeel(){
		return m_LookAndFeel;
	}
	
	/**
	 * Returns the value for <tt>MAX_PANEL_CHAIN</tt>
	 * 
	 * @return int 
	 */
	 public int getMaxPanelChain(){
		return m_MaxPanelChain;
	}
	
	/**
	 * Returns the value for <tt>MAX_PANELS</tt>
	 * 
	 * @return int 
	 */
	 public int getMaxPanels(){
		return m_MaxPanels;
	}
	
	/**
	 * Returns the value for <tt>SHOW_LOGIN_ALERTS</tt>
	 * 
	 * @return String 
	 */
	 public String getShowLoginAlerts(){
		return m_ShowLoginAlerts;
	}
	
	/**
	 * Returns the value for <tt>TAB_TO_DISPLAY</tt>
	 * 
	 * @return String 
	 */
	 public String getTabToDisplay(){
		return m_TabToDisplay;
	}
	
	/**
	 * Returns the value for <tt>EXPORT_PATH</tt>
	 * 
	 * @return String 
	 */
	 public String getExportPath(){
		return m_ExportPath;
	}
	
	/**
	 * Returns the value for <tt>SPACE_UNITS</tt>
	 * 
	 * @return String 
	 */
	 public String getSpaceUnits(){
		return m_SpaceUnits;
	}
	
	/**
	 * Sets the value of <tt>USER_ID</tt> for this record.
	 * 
	 * @param UserId 
	 */
	 public void setUserId(String UserId){
		m_UserId = UserId;
	}

	/**
	 * Sets the value of <tt>LOOK_AND_FEEL</tt> for this record.
	 * 
	 * @param LookAndFeel 
	 */
	 public void setLookAndFeel(String LookAndFeel){
		m_LookAndFeel = LookAndFeel;
	}

	/**
	 * Sets the value of <tt>MAX_PANEL_CHAIN</tt> for this record.
	 * 
	 * @param MaxPanelChain 
	 */
	 public void setMaxPanelChain(int MaxPanelChain){
		m_MaxPanelChain = MaxPanelChain;
	}

	/**
	 * Sets the value of <tt>MAX_PANELS</tt> for this record.
	 * 
	 * @param MaxPanels 
	 */
	 public void setMaxPanels(int MaxPanels){
		m_MaxPanels = MaxPanels;
	}

	/**
	 * Sets the value of <tt>SHOW_LOGIN_ALERTS</tt> for this record.
	 * 
	 * @param ShowLoginAlerts 
	 */
	 public void setShowLoginAlerts(String ShowLoginAlerts){
		m_ShowLoginAlerts = ShowLoginAlerts;
	}

	/**
	 * Sets the value of <tt>TAB_TO_DISPLAY</tt> for this record.
	 * 
	 * @param TabToDisplay 
	 */
	 public void setTabToDisplay(String TabToDisplay){
		m_TabToDisplay = TabToDisplay;
	}

	/**
	 * Sets the value of <tt>EXPORT_PATH</tt> for this record.
	 * 
	 * @param ExportPath 
	 */
	 public void setExportPath(String ExportPath){
		m_ExportPath = ExportPath;
	}

	/**
	 * Sets the value of <tt>SPACE_UNITS</tt> for this record.
	 * 
	 * @param SpaceUnits 
	 */
	 public void setSpaceUnits(String SpaceUnits){
		m_SpaceUnits = SpaceUnits;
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
		// Each column prints as name, colon, two tabs, value and newline, giving eight lines for
		// eight columns.
		StringBuffer output = new StringBuffer();
		
		//print each member variable of this class. Make sure to add a newline
		//at the end of each variable so the output is easily readable.

		output.append(USER_ID + ":\t\t");
		// A null string field prints as the text "null" because StringBuffer.append accepts null.
		output.append(getUserId());
		output.append("\n");

		output.append(LOOK_AND_FEEL + ":\t\t");
		output.append(getLookAndFeel());
		output.append("\n");

		output.append(MAX_PANEL_CHAIN + ":\t\t");
		output.append(getMaxPanelChain());
		output.append("\n");

		output.append(MAX_PANELS + ":\t\t");
		output.append(getMaxPanels());
		output.append("\n");

		output.append(SHOW_LOGIN_ALERTS + ":\t\t");
		output.append(getShowLoginAlerts());
		output.append("\n");

		output.append(TAB_TO_DISPLAY + ":\t\t");
		output.append(getTabToDisplay());
		output.append("\n");

		output.append(EXPORT_PATH + ":\t\t");
		output.append(getExportPath());
		output.append("\n");

		output.append(SPACE_UNITS + ":\t\t");
		output.append(getSpaceUnits());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Resets this object to its default values.
	 */
	public void clear()
	{
		// All String fields reset to DBConstants.INVALID_STRING_VALUE and both int fields to
		// Integer.MIN_VALUE, so a cleared record can be told apart from one holding real values
		// such as zero.
		m_UserId = DBConstants.INVALID_STRING_VALUE;
		m_LookAndFeel = DBConstants.INVALID_STRING_VALUE;
		m_MaxPanelChain = Integer.MIN_VALUE;
		m_MaxPanels = Integer.MIN_VALUE;
		m_ShowLoginAlerts = DBConstants.INVALID_STRING_VALUE;
		m_TabToDisplay = DBConstants.INVALID_STRING_VALUE;
		m_ExportPath = DBConstants.INVALID_STRING_VALUE;
		m_SpaceUnits = DBConstants.INVALID_STRING_VALUE;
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
		// Lookup is by exact, case-sensitive column name; any other name returns null.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	
	/**
	 * Returns the Hashtable of ColumnInfos for this table. 
	 * 
	 * @returns Hashtable 
	 */
	public static Hashtable getColumns() {
		// A shallow clone is returned, so changing the returned map leaves the shared list intact,
		// while its ColumnInfo entries are the same shared instances.
		return (Hashtable)m_colList.clone();
	}	

}
