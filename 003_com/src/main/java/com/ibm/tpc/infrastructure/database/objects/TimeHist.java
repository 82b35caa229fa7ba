package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatTimeHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_STAT_TIME_HIST. A field holding its sentinel value counts as unset and is left
 * out of inserts and updates.
 */
public class TimeHist extends TStatTimeHistTable {
	/**
	 * Cursor over T_STAT_TIME_HIST rows. It keeps the connection so that each row can be loaded
	 * through setFields.
	 */
	public static class TimeHistCursor extends DBCursor {
		/**
		 * A single instance that getAttributes refills on every call, so callers must copy values
		 * before moving the cursor if they need them later.
		 */
		private TimeHist element = new TimeHist();
		private DBConnection con;
		
		public TimeHistCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
			super("T_STAT_TIME_HIST",con,htWhereClause,columns);
			this.con = con;
		}
		
		/**
		 * Builds a new TimeHist from the current row on each call, so the returned objects stay
		 * independent as the cursor advances. Returns null when the cursor has no result set.
		 */
		public com.ibm.tpc.infrastructure.database.objects.TimeHist getObject() throws SQLException {
			TimeHist el = null;
			if (DBrs != null) {
				el = new TimeHist();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Overwrites and returns the shared element, which avoids allocation but means each call
		 * changes objects returned earlier. Returns null when there is no result set.
		 */
		public com.ibm.tpc.infrastructure.database.objects.TimeHist getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	public static TimeHistCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException{
		return new TimeHistCursor(con,htWhereClause,columns);
	}
	
	
	/**
	 * clear() sets every field to its unset sentinel, so a new object inserts no columns until
	 * values are assigned.
	 */
	public TimeHist() {
		clear();
	}
	
	
	
	public TimeHist(
		int FilesystemId,
		int StatisticId,
		String StatisticType,
		Timestamp StatisticTime,
		String ReportType,
		short AccumCount,
		double Range1Count,
		double Range1Size,
		double Range2Count,
		double Range2Size,
		double Range3Count,
		double Range3Size,
		double Range4Count,
		double Range4Size,
		double Range5Count,
		double Range5Size,
		double Range6Count,
		double Range6Size,
		double Range7Count,
		double Range7Size,
		double Range8Count,
		double Range8Size,
		double Range9Count,
		double Range9Size,
		double Range10Count,
		double Range10Size
	) {
		// clear() runs first so that any field this constructor does not assign still holds its
		// sentinel.
		clear();
		m_FilesystemId = FilesystemId;
		m_StatisticId = StatisticId;
		m_StatisticType = StatisticType;
		m_StatisticTime = StatisticTime;
		m_ReportType = ReportType;
		m_AccumCount = AccumCount;
		m_Range1Count = Range1Count;
		m_Range1Size = Range1Size;
		m_Range2Count = Range2Count;
		m_Range2Size = Range2Size;
		m_Range3Count = Range3Count;
		m_Range3Size = Range3Size;
		m_Range4Count = Range4Count;
		m_Range4Size = Range4Size;
		m_Range5Count = Range5Count;
		m_Range5Size = Range5Size;
		m_Range6Count = Range6Count;
		m_Range6Size = Range6Size;
		m_Range7Count = Range7Count;
		m_Range7Size = Range7Size;
		m_Range8Count = Range8Count;
		m_Range8Size = Range8Size;
		m_Range9Count = Range9Count;
		m_Range9Size = Range9Size;
		m_Range10Count = Range10Count;
		m_Range10Size = Range10Size;
	}
	
	/**
	 * Adds only the fields that differ from their sentinels, so unset columns are left out of the
	 * statement rather than written as sentinel values. The table defines no key columns, so all
	 * columns count as non-key and are added here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an unset int, so a real value of Integer.MIN_VALUE can never be
		// written.
		if (m_FilesystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),String.valueOf(m_FilesystemId));
		}
		if (m_StatisticId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STATISTIC_ID"),String.valueOf(m_StatisticId));
		}
		// This is a reference comparison, so only the exact DBConstants instance is skipped. An
		// equal string from another source is still written.
		if (m_StatisticType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"),m_StatisticType);
		}
		// Reference comparison as well: only the DBConstants timestamp instance itself counts as
		// unset.
		if (m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("STATISTIC_TIME"),m_StatisticTime);
		}
		if (m_ReportType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("REPORT_TYPE"),m_ReportType);
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short field.
		if (m_AccumCount != -32768) {
			htColsAndValues.put(getColumnInfo("ACCUM_COUNT"),String.valueOf(m_AccumCount));
		}
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one. Zero and negative values are therefore written, and only that exact tiny value is
		// skipped. The same rule applies to every range column below.
		if (m_Range1Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE1_COUNT"),String.valueOf(m_Range1Count));
		}
		if (m_Range1Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE1_SIZE"),String.valueOf(m_Range1Size));
		}
		if (m_Range2Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE2_COUNT"),String.valueOf(m_Range2Count));
		}
		if (m_Range2Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE2_SIZE"),String.valueOf(m_Range2Size));
		}
		if (m_Range3Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE3_COUNT"),String.valueOf(m_Range3Count));
		}
		if (m_Range3Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE3_SIZE"),String.valueOf(m_Range3Size));
		}
		if (m_Range4Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE4_COUNT"),String.valueOf(m_Range4Count));
		}
		if (m_Range4Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE4_SIZE"),String.valueOf(m_Range4Size));
		}
		if (m_Range5Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE5_COUNT"),String.valueOf(m_Range5Count));
		}
		if (m_Range5Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE5_SIZE"),String.valueOf(m_Range5Size));
		}
		if (m_Range6Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE6_COUNT"),String.valueOf(m_Range6Count));
		}
		if (m_Range6Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE6_SIZE"),String.valueOf(m_Range6Size));
		}
		if (m_Range7Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE7_COUNT"),String.valueOf(m_Range7Count));
		}
		if (m_Range7Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE7_SIZE"),String.valueOf(m_Range7Size));
		}
		if (m_Range8Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE8_COUNT"),String.valueOf(m_Range8Count));
		}
		if (m_Range8Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE8_SIZE"),String.valueOf(m_Range8Size));
		}
		if (m_Range9Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE9_COUNT"),String.valueOf(m_Range9Count));
		}
		if (m_Range9Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE9_SIZE"),String.valueOf(m_Range9Size));
		}
		if (m_Range10Count != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE10_COUNT"),String.valueOf(m_Range10Count));
		}
		if (m_Range10Size != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("RANGE10_SIZE"),String.valueOf(m_Range10Size));
		}
	}
	
	/**
	 * inserts a record into the table using passed connection object and the values in the object
	 * @param con is a valid DBConnection Object
	 * @return boolean indicating outcome of the operation
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		// The shared map is cleared first so that values from an earlier call on this object do
		// not leak into this insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_TIME_HIST",con,htColsAndValues);
	}
	
	/**
	 * inserts a record into the table using passed connection object and parameters
	 * @param con is a valid DBConnection Object
	 * @param htinput is a valid Hashtable Object
	 * @return boolean indicating outcome of the operation
	 */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException{
		// htinput is handed to the insert unchanged, so its keys must already be in the form
		// DBQueryAssistant expects.
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_STAT_TIME_HIST",con,htinput);
	}
	
	/**
     * 
     * updates the value of a record based on the values set in the object
     * @param con is a valid DBConnection Object
     * @return returns an integer representing the number of records updated in the operation
     */
	@Override
	public int update(DBConnection con)  throws SQLException{
		htColsAndValues.clear();
		// Nothing adds entries after this clear, because the table has no key columns. The check
		// below therefore always throws, and performUpdate is never reached from here.
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_TIME_HIST",con,htColsAndValues,htWhereClause);
	}


	/**
     * 
     * updates the value of a record based on the values passed
     * @param con is a valid DBConnection Object
     * @param htinput is a valid Hashtable Object consisting of values to be set
     * @return returns an integer representing the number of records updated in the operation
     */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The where clause stays empty, so this overload always throws once the null check passes.
		htWhereClause.clear();
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_TIME_HIST",con,htinput,htWhereClause);
	}
	
	/**
	 * deletes a record from the table based on values in the object
	 * @param con is a valid DBConnection Object
	 * @return returns an integer representing the number of records deleted in the operation
	 */
	@Override
	public int delete(DBConnection con) throws SQLException{
		// With no key columns to match on, the where clause stays empty and the method always
		// throws rather than deleting rows.
		htWhereClause.clear();
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_TIME_HIST",con,htWhereClause);
	}
	
	/**
	 * deletes a record from the table based on values passed
	 * @param con is a valid DBConnection Object
	 * @param htinput is a valid Hashtable Object
	 * @return returns an integer representing the number of records deleted in the operation
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// As in delete(con), the clause stays empty and the call always throws. htinput is only
		// checked for null.
		htWhereClause.clear();
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_TIME_HIST",con,htWhereClause);
	}
	
	/**
	 * retrieves the data from the database for the current object values based on db.connection object passed 
	 * @param con is a valid DBConnection Object
	 * @return boolean representing the data is found or not.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		// The key-based lookup cannot be built for this table, so this always throws before any
		// query runs.
		htWhereClause.clear();
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		// The statement is closed in finally so that it is released even when next() or setFields
		// throws.
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_TIME_HIST",con,htWhereClause,null);
			if (DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		}finally{
			// DBrs stays null when performRetrieve throws, and this check avoids a
			// NullPointerException that would hide the original exception.
			if(DBrs!=null)
				DBrs.getStatement().close();	
		}
		return res;
	}

	/**
	 * retrieves the data from the database based on the db.connection object passed 
	 * @param con is a valid DBConnection Object
	 * @param htinput is a valid Hashtable Object
	 * @return the found TimeHist, or null if no data is found
	 */
	public static TimeHist retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The clause is new and empty, and htinput is never copied into it, so the check below
		// always throws.
		Hashtable htWhereClause = new Hashtable();
		TimeHist el = null;
		if (htWhereClause.size() == 0){
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_TIME_HIST",con,htWhereClause,null);
			if (DBrs.next()){
				el =  new TimeHist();
				el.setFields(con,DBrs);
			}
		}finally{
			if(DBrs!=null)
				DBrs.getStatement().close();	
		}
		return el;
	}

	/**
	 * is the method to update the database rows based on the data passed
	 * @param con is a valid DBConnection Object
	 * @param htinput represents the Hashtable Object containing values to be updated
	 * @param htWhereClause represents the Hashtable Object containing the conditions selecting the rows
	 * @return returns an integer representing the number of records updated in the operation
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_STAT_TIME_HIST",con,htinput,htWhereClause);
	}
	
	/**
	 * is the method to delete the database rows based on the data passed
	 * @param con is a valid DBConnection Object
	 * @param htWhereClause represents the Hashtable Object containing the conditions selecting the rows to be deleted
	 * @return returns an integer representing the number of records deleted in the operation
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_STAT_TIME_HIST",con,htWhereClause);
	}
	
	/**
	 * 
	 * internal method to set values into object based on resultset passed in
	 * @param con  aDBConnection object is passed for database operations inside
	 * @param DBrs the resultset to use to set the values
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		// A SQL NULL read through the primitive getters becomes 0 or false, not the unset
		// sentinel, so a NULL read here will be written back as 0 on a later insert.
		this.setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		this.setStatisticId(DBrs.getInt("STATISTIC_ID"));
		this.setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		this.setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
		this.setReportType(DBrs.getString("REPORT_TYPE"));
		this.setAccumCount(DBrs.getShort("ACCUM_COUNT"));
		this.setRange1Count(DBrs.getDouble("RANGE1_COUNT"));
		this.setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
		this.setRange2Count(DBrs.getDouble("RANGE2_COUNT"));
		this.setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
		this.setRange3Count(DBrs.getDouble("RANGE3_COUNT"));
		this.setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
		this.setRange4Count(DBrs.getDouble("RANGE4_COUNT"));
		this.setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
		this.setRange5Count(DBrs.getDouble("RANGE5_COUNT"));
		this.setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
		this.setRange6Count(DBrs.getDouble("RANGE6_COUNT"));
		this.setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
		this.setRange7Count(DBrs.getDouble("RANGE7_COUNT"));
		this.setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
		this.setRange8Count(DBrs.getDouble("RANGE8_COUNT"));
		this.setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
		this.setRange9Count(DBrs.getDouble("RANGE9_COUNT"));
		this.setRange9Size(DBrs.getDouble("RANGE9_SIZE"));
		this.setRange10Count(DBrs.getDouble("RANGE10_COUNT"));
		this.setRange10Size(DBrs.getDouble("RANGE10_SIZE"));
	}
}
