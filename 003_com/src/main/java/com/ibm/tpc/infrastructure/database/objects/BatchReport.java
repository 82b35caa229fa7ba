package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TBatchReportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class: 	BatchReport.java
 * purpose:	Class for wrapping results from DB.
 * Table: 	T_BATCH_REPORT
 */

public class BatchReport extends TBatchReportTable {

    /**
     * Cursor over T_BATCH_REPORT rows that turns the current row into a BatchReport. It keeps the
     * connection for setFields.
     */
    public static class BatchReportCursor extends DBCursor {
    	private BatchReport element = new BatchReport();
    	private DBConnection con;
    	
    	public BatchReportCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    		throws SQLException {
    		super("T_BATCH_REPORT", con, htWhereClause, columns);
    		this.con = con;
    	}
    
    	/**
    	 * Creates a new BatchReport for each row. Returns null when there is no result set.
    	 */
    	public BatchReport getObject() throws SQLException {
    		BatchReport el = null;
    		if (DBrs != null) {
    			el = new BatchReport();
    			el.setFields(con, DBrs);
    		}
    		return el;
    	}

    	/**
    	 * Reuses one element for every row. A reference kept from an earlier call shows the latest
    	 * row.
    	 */
    	public BatchReport getAttributes() throws SQLException {
    		if (DBrs != null) {
    			element.setFields(con, DBrs);
    			return element;
    		}
    		return null;
    	}
    }

    public static BatchReportCursor getCursor(DBConnection con,
            		                                Hashtable htWhereClause,
            		                                Vector columns) throws SQLException {
    	return new BatchReportCursor(con, htWhereClause, columns);
    }

    /**
     * Creates an empty instance of the class.
     */
    public BatchReport() {
        super();
        clear();
    }
    
    /**
     * Creates an instance of the class using specified values.
     */
    public BatchReport(int ReportId, String FileMask, String ReportType, String ScriptName, byte[] Definition, String Headers, String Totals, String HistoryHeader, String SpaceUnits) {
        super();
        // The fields are reset before the given values are stored. The byte array is stored as
        // passed in, not copied.
        clear();
        m_ReportId = ReportId;
        m_FileMask = FileMask;
        m_ReportType = ReportType;
        m_ScriptName = ScriptName;
        m_Definition = Definition;
        m_Headers = Headers;
        m_Totals = Totals;
        m_HistoryHeader = HistoryHeader;
        m_SpaceUnits = SpaceUnits;
    }

    /**
     * Puts every field holding a valid value into the given table, keyed by its column.
     * @param htColsAndValues Hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    	// Integer.MIN_VALUE marks an unset report id, so that id value cannot be written.
    	if (m_ReportId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("REPORT_ID"), 
				String.valueOf(m_ReportId));
    	}
    	 
    	if (m_FileMask != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("FILE_MASK"), 
				m_FileMask);
    	}
    	 
    	if (m_ReportType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("REPORT_TYPE"), 
				m_ReportType);
    	}
    	 
    	if (m_ScriptName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SCRIPT_NAME"), 
				m_ScriptName);
    	}
    	 
    	// The marker check compares the array reference.
    	if (m_Definition != DBConstants.INVALID_BYTE_ARRAY_VALUE) {
			htColsAndValues.put(getColumnInfo("DEFINITION"), 
				m_Definition);
    	}
    	 
    	if (m_Headers != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("HEADERS"), 
				m_Headers);
    	}
    	 
    	if (m_Totals != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTALS"), 
				m_Totals);
    	}
    	 
    	if (m_HistoryHeader != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("HISTORY_HEADER"), 
				m_HistoryHeader);
    	}
    	 
    	if (m_SpaceUnits != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SPACE_UNITS"), 
				m_SpaceUnits);
    	}
    	 
    }

    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters are defaulted to the attributes of this instantiated
     * class.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Clearing first keeps columns from an earlier call on this instance out of this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_BATCH_REPORT", con, htColsAndValues);
    }
    
    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters specify which fields to use.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Null arguments fail with an SQLException before the database is reached.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_BATCH_REPORT", con,htinput);
    }

    /**
    * Updates the field values of the current row with the class attrbute values.
    * The attribute values in the class are first set. Then this method is called.
    * update(DBConnection con)
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();

        // Column values are gathered after both maps are cleared. The where clause gets no entries
        // here.
        setNonKeyValues(htColsAndValues);
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performUpdate("T_BATCH_REPORT",con,htColsAndValues,htWhereClause);
        }
    }

    /**
     * Updates the row identified by the primary key with the given values.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        htWhereClause.clear();
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performUpdate("T_BATCH_REPORT",con,htinput,htWhereClause);
        }
    }

    /**
     * deletes the field values of the current row with the class attrbute values.
     * delete(DBConnection con)
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

            // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performDelete("T_BATCH_REPORT",con,htWhereClause);
        }
    }
    
    /**
     * This allows users to delete by primary key
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        htWhereClause.clear();
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performDelete("T_BATCH_REPORT",con,htWhereClause);
        }
    }

    /**
     * This retrieves the field values of the referenced row into the clas application.
     * retrieve(DBConnection con)
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        
        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_BATCH_REPORT",con,htWhereClause,null);
            // Only the first matching row is loaded. No match returns false and leaves the fields
            // unchanged.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // The statement is closed whether or not setFields throws.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * This retrieves the field values of the referenced row into a
     * new object instantiation.
     * retrieve(DBConnection con, Hashtable htinput)
     */
    public static BatchReport retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // The local table keeps this static method free of instance state.
        Hashtable htWhereClause = new Hashtable();
        BatchReport el = null;

        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_BATCH_REPORT",con,htWhereClause,null);
            if (DBrs.next()) {
        		    el = new BatchReport();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        
        return el;
    }
    
    /**
     * update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
     * This will update the referenced table with values specified with the
     * where clause values passed in by the user.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // Passes the caller's where clause through unchanged, so its entries decide which rows are
        // updated.
        return DBQueryAssistant.performUpdate("T_BATCH_REPORT",con,htinput,htWhereClause);
    }
    
    /**
     * This will delete the referenced row with the given
     * where clause values passed in by the user.
     * deletes(DBConnection con, Hashtable htWhereClause)
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        // All rows matching the given where clause are deleted.
        return DBQueryAssistant.performDelete("T_BATCH_REPORT",con,htWhereClause);
    }
    
    /**
     * Sets the class attributes with the retrieve results from the table.
     */
     @Override
     protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setReportId(DBrs.getInt("REPORT_ID"));
        setFileMask(DBrs.getString("FILE_MASK"));
        setReportType(DBrs.getString("REPORT_TYPE"));
        setScriptName(DBrs.getString("SCRIPT_NAME"));
        // DEFINITION is read as bytes, matching the byte array field. setNonKeyValues writes it
        // back as a String.
        setDefinition(DBrs.getBytes("DEFINITION"));
        setHeaders(DBrs.getString("HEADERS"));
        setTotals(DBrs.getString("TOTALS"));
        setHistoryHeader(DBrs.getString("HISTORY_HEADER"));
        setSpaceUnits(DBrs.getString("SPACE_UNITS"));
     }
}
