package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TBackupActionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * class: 	BackupAction.java
 * purpose:	Class for wrapping results from DB.
 * Table: 	T_BACKUP_ACTION
 */

public class BackupAction extends TBackupActionTable {

    /**
     * Cursor over T_BACKUP_ACTION rows that turns the current row into a BackupAction. It keeps
     * the connection so that setFields can be handed the same connection the cursor was opened
     * with.
     */
    public static class BackupActionCursor extends DBCursor {
    	private BackupAction element = new BackupAction();
    	private DBConnection con;
    	
    	public BackupActionCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    		throws SQLException {
    		super("T_BACKUP_ACTION", con, htWhereClause, columns);
    		this.con = con;
    	}
    
    	/**
    	 * Builds a fresh BackupAction for each call, so returned objects stay valid after the
    	 * cursor moves on. Returns null when the cursor has no result set.
    	 */
    	public BackupAction getObject() throws SQLException {
    		BackupAction el = null;
    		if (DBrs != null) {
    			el = new BackupAction();
    			el.setFields(con, DBrs);
    		}
    		return el;
    	}

    	/**
    	 * Refills one shared instance on every call, so an object returned earlier changes when
    	 * the cursor advances. Copy it, or use getObject, to keep it.
    	 */
    	public BackupAction getAttributes() throws SQLException {
    		if (DBrs != null) {
    			element.setFields(con, DBrs);
    			return element;
    		}
    		return null;
    	}
    }

    /**
     * The where-clause table and the column list are passed unchanged to the DBCursor constructor.
     */
    public static BackupActionCursor getCursor(DBConnection con,
            		                                Hashtable htWhereClause,
            		                                Vector columns) throws SQLException {
    	return new BackupActionCursor(con, htWhereClause, columns);
    }

    /**
     * Creates an empty instance of the class.
     */
    public BackupAction() {
        super();
        // Resets the fields so that setNonKeyValues can tell a field that was never set from one
        // that was.
        clear();
    }
    
    /**
     * Creates an instance of the class using specified values.
     */
    public BackupAction(int BackupId, String BackupType, String DeleteFile, String BackupOptions) {
        super();
        // The fields are reset before the given values are written. Anything not set here keeps
        // its reset value.
        clear();
        m_BackupId = BackupId;
        m_BackupType = BackupType;
        m_DeleteFile = DeleteFile;
        m_BackupOptions = BackupOptions;
    }

    /**
     * Puts every field holding a valid value into the given table, keyed by its column.
     * @param htColsAndValues Hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    	// Integer.MIN_VALUE marks an unset int. A real id of -2147483648 would therefore never be
    	// written.
    	if (m_BackupId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BACKUP_ID"), 
				String.valueOf(m_BackupId));
    	}
    	 
    	// These checks compare references against the marker object, not string contents. Only the
    	// marker instance itself is skipped.
    	if (m_BackupType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("BACKUP_TYPE"), 
				m_BackupType);
    	}
    	 
    	if (m_DeleteFile != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DELETE_FILE"), 
				m_DeleteFile);
    	}
    	 
    	if (m_BackupOptions != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("BACKUP_OPTIONS"), 
				m_BackupOptions);
    	}
    	 
    }

    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters are defaulted to the attributes of this instantiated
     * class.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Clears the map first so that columns from an earlier call on this instance are not
        // carried into this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_BACKUP_ACTION", con, htColsAndValues);
    }
    
    /**
     * Inserts fields in the class into the database as a single row.
     * The parameters specify which fields to use.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Null arguments are turned into an SQLException before any database call is made.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_BACKUP_ACTION", con,htinput);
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

        // Fills only the column values. The where clause is left as just cleared.
        setNonKeyValues(htColsAndValues);
        
        // Note: if there is no key for the current table, 
	        // this is an exception because we will not allow an update
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else {
            return DBQueryAssistant.performUpdate("T_BACKUP_ACTION",con,htColsAndValues,htWhereClause);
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
            return DBQueryAssistant.performUpdate("T_BACKUP_ACTION",con,htinput,htWhereClause);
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
            return DBQueryAssistant.performDelete("T_BACKUP_ACTION",con,htWhereClause);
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
            return DBQueryAssistant.performDelete("T_BACKUP_ACTION",con,htWhereClause);
        }
    }

    /**
     * This retrieves the field values of the referenced row into the clas application.
     * retrieve(DBConnection con)
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The where clause is built on the instance, so calls on the same object share and reset
        // it.
        htWhereClause.clear();
        
        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_BACKUP_ACTION",con,htWhereClause,null);
            // Only the first matching row is read. The method returns false when no row matches,
            // and the fields are then left as they were.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // Closing the statement in finally also frees it when setFields throws.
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
    public static BackupAction retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // Uses a local table, so this static method does not touch any instance state.
        Hashtable htWhereClause = new Hashtable();
        BackupAction el = null;

        // check if there is a key specified in the element
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_BACKUP_ACTION",con,htWhereClause,null);
            if (DBrs.next()) {
        		    el = new BackupAction();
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
        // Goes straight to performUpdate with the caller's where clause, so the caller decides
        // which rows change.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        return DBQueryAssistant.performUpdate("T_BACKUP_ACTION",con,htinput,htWhereClause);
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
        // Deletes every row matching the given where clause. The caller's table decides how many
        // rows that is.
        return DBQueryAssistant.performDelete("T_BACKUP_ACTION",con,htWhereClause);
    }
    
    /**
     * Sets the class attributes with the retrieve results from the table.
     */
     @Override
     protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Each column is read by name, so the order of these calls does not matter.
        setBackupId(DBrs.getInt("BACKUP_ID"));
        setBackupType(DBrs.getString("BACKUP_TYPE"));
        setDeleteFile(DBrs.getString("DELETE_FILE"));
        setBackupOptions(DBrs.getString("BACKUP_OPTIONS"));
     }
}
