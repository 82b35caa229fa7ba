/*
 * Maps rows of table T_RES_ZSET to Zset objects and runs insert, update, delete and retrieve
 * through DBQueryAssistant. Instance methods build their column and WHERE maps from the object's
 * m_ fields, reusing the htColsAndValues and htWhereClause maps held by the base table class. The
 * hashtable overloads take the same four key columns, FABRIC_WWN, ACTIVE, ZSET_NAME and
 * SWITCH_WWN, from caller input instead. Each single-row operation throws SQLException before any
 * database call if one of those keys is missing. Rows read back always pass through setFields,
 * either into a fresh Zset or into one object reused by the cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for all CRUD operations on DB table T_RES_ZSET
 */
public class Zset extends TResZsetTable {
	
	/**
	 * Walks T_RES_ZSET rows matching the given WHERE map; DBrs is the result set held by DBCursor,
	 * and both getters read from it.
	 */
	public static class ZsetCursor extends DBCursor {	
		/**
		 * Shared by every getAttributes call, so each call overwrites the object a caller got from
		 * the previous one.
		 */
		private Zset element = new Zset();
		private DBConnection con;
		
		public ZsetCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_ZSET", con, htWhereClause, columns);
			// Kept because setFields needs the connection when filling a Zset from the current
			// row.
			this.con = con;
		}

		public Zset getObject() throws SQLException {
			Zset el = null;
			// When the base cursor holds no result set this returns null; otherwise each call
			// builds a new Zset that later calls do not touch.
			if (DBrs != null) {
				el = new Zset();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public Zset getAttributes() throws SQLException {
			if (DBrs != null) {
				// Refills the single reused element rather than allocating, so callers must copy
				// values they want to keep before the next call.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

    public static ZsetCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new ZsetCursor(con, htWhereClause, columns);
    }
	
	
	/**
	 * Default constructor
	 * This creates a blank object with no values
	 * To get values in this object you have to use retrieve()
	 */

	public Zset() {
		clear();
	}

	/**
	 * constructor to create a object with value equivalent to supplied params
	 */

	/**
	 * A zone set without its switch; SWITCH_WWN stays unset.
	 */
	public Zset(int ZsetId, String FabricWwn, short Active, String Description, String ZsetName) {
		// Passes INVALID_STRING_VALUE for SwitchWwn, so insert, update, delete and retrieve on
		// such an object throw "key SWITCH_WWN not found" until a switch WWN is set.
		this(ZsetId, FabricWwn, Active, Description, ZsetName, DBConstants.INVALID_STRING_VALUE);
	}

	public Zset (
	int ZsetId,
	String FabricWwn,
	short Active,
	String Description,
	String ZsetName,
	String SwitchWwn) {
		clear();
		m_ZsetId = ZsetId;
		m_FabricWwn = FabricWwn;
		m_Active = Active;
		m_Description = Description;
		m_ZsetName = ZsetName;
		m_SwitchWwn = SwitchWwn;
	}
	

	/**
	 * puts the set non-key values into the given hashtable
	 */

	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues) {
		// Integer.MIN_VALUE marks ZSET_ID as unset; a set id such as 42 is stored as the string
		// "42".
		if (m_ZsetId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));
		}
		//fabricWwn and ZsetName and SwitchWwn are keys
		//active is key
		if (m_Description != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description );
		}
	}

	/**
	 * inserts the information about a Zset into database
	 */
 
	@Override
	public boolean insert(DBConnection con)  throws SQLException {
	
		// Cleared first so columns from an earlier insert or update on this object do not leak
		// into this row.
		htColsAndValues.clear();
		// A null field is not the marker, so it reaches Hashtable.put, which throws
		// NullPointerException rather than the SQLException below.
		if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		}
		else {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		// -32768 is the short minimum and serves as the unset marker for ACTIVE, so that value
		// itself can never be written through this method.
		if (m_Active != -32768) {
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		}
		else {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		if (m_ZsetName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		}
		else {
			throw new SQLException("ERROR: key ZSET_NAME not found");
		}
		if (m_SwitchWwn != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		}
		else {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}

		// Non-key columns go in after the keys, so the row carries ZSET_ID and DESCRIPTION only
		// when they are set.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_ZSET", con, htColsAndValues);
	}
	
	/**
	 * inserts the information about a Zset into database
     *@param htinput - This inputs the column and its value in a Hashtable
	 */
	 
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		// Only the presence of the four keys is checked; every entry in htinput, keys or not, is
		// inserted as given.
		if((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

	    if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) {
            throw new SQLException(" ERROR: key FABRIC_WWN not found"); 
        }			
	    if (htinput.get(getColumnInfo("ACTIVE")) == null) {
            throw new SQLException(" ERROR: key ACTIVE not found"); 
        }			
	    if (htinput.get(getColumnInfo("ZSET_NAME")) == null) {
            throw new SQLException(" ERROR: key ZSET_NAME not found"); 
        }			
	    if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found"); 
        }			
	
		return DBQueryAssistant.performInsert("T_RES_ZSET", con, htinput);
	}

	/**
	 * updates the information about a Zset into database
	 */

	@Override
	public int update(DBConnection con) throws SQLException {
		
		// Keys go only into the WHERE map and just ZSET_ID and DESCRIPTION into the SET map, so if
		// neither is set an empty SET map is passed to performUpdate.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		}
		else {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		if (m_Active != -32768) {
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		}
		else {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		if (m_ZsetName != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		}
		else {
			throw new SQLException("ERROR: key ZSET_NAME not found");
		}
		if (m_SwitchWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		}
		else {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}

		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}		
		
		return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htColsAndValues, htWhereClause);
	}

	/**
	 * updates information about a Zset
     *@param htinput - This inputs the column and its value in a Hashtable 
	 */

	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
	    if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) {
            throw new SQLException(" ERROR: key FABRIC_WWN not found"); 
        }
		// Each key value is copied into the WHERE map only after its null check, so the first
		// missing key stops the method.
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
	    if (htinput.get(getColumnInfo("ACTIVE")) == null) {
            throw new SQLException(" ERROR: key ACTIVE not found"); 
        }
		htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
	    if (htinput.get(getColumnInfo("ZSET_NAME")) == null) {
            throw new SQLException(" ERROR: key ZSET_NAME not found"); 
        }
		htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
	    if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found"); 
        }
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));

		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}

		// htinput is also the SET list, so the key columns appear in both the SET and the WHERE
		// parts, assigned the values they are matched on.
		return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htinput, htWhereClause);
	}

	/**
	 * deletes a particular Zset
	 */

	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// Only the WHERE map is rebuilt; htColsAndValues is left as the last insert or update made
		// it.
		htWhereClause.clear();
		if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		}
		else {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		if (m_Active != -32768) {
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		}
		else {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		if (m_ZsetName != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		}
		else {
			throw new SQLException("ERROR: key ZSET_NAME not found");
		}
		if (m_SwitchWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		}
		else {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}

		return DBQueryAssistant.performDelete("T_RES_ZSET", con, htWhereClause);
	}

	/**
	 * deletes a particular Zset
     *@param htinput - This inputs the column and its value in a Hashtable
	 */

	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
		
		// Only the four key columns are copied into the WHERE map; any other entries in htinput
		// are ignored.
		htWhereClause.clear();
 	    if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) {
            throw new SQLException(" ERROR: key FABRIC_WWN not found"); 
        }
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
	    if (htinput.get(getColumnInfo("ACTIVE")) == null) {
            throw new SQLException(" ERROR: key ACTIVE not found"); 
        }
		htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
	    if (htinput.get(getColumnInfo("ZSET_NAME")) == null) {
            throw new SQLException(" ERROR: key ZSET_NAME not found"); 
        }
		htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
	    if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found"); 
        }
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
				
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}
		
		return DBQueryAssistant.performDelete("T_RES_ZSET", con, htWhereClause);
	}

	/**
	 * retrieves the info of a Zset from database
	 */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
		if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		}
		else {
			throw new SQLException("ERROR: key FABRIC_WWN not found");
		}
		if (m_Active != -32768) {
			htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		}
		else {
			throw new SQLException("ERROR: key ACTIVE not found");
		}
		if (m_ZsetName != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("ZSET_NAME"), m_ZsetName);
		}
		else {
			throw new SQLException("ERROR: key ZSET_NAME not found");
		}
		if (m_SwitchWwn != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		}
		else {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}
		
	    // Declared outside the try so the finally block can close its statement.
	    DBResultSet DBrs     = null;
        boolean     res =  false;
		
		try {
			// A null column list is passed; setFields reads all six columns by name, so the result
			// must include each of them.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET", con, htWhereClause, null);
			// Only the first matching row is used; when none matches, the fields keep their values
			// and false is returned.
			if (DBrs.next()) {
			    setFields(con,DBrs);
				res = true;
			}
	    } finally {
	    	// Runs even if next or setFields throws; DBrs stays null only when performRetrieve
	    	// itself threw, so there is nothing to close.
	    	if (DBrs != null)
				DBrs.getStatement().close();
		}
	    return res;
	}

	/**
	 * retrieves the info of a particular Zset from database
     *@param htinput - This inputs the column and its value in a Hashtable
	 */

	public static Zset retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}
	    // A local WHERE map is used because this static method has no instance maps to reuse.
	    Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
	    Zset el = null;
	
	    if (htinput.get(getColumnInfo("FABRIC_WWN")) == null) {
            throw new SQLException(" ERROR: key FABRIC_WWN not found"); 
        }
		htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
	    if (htinput.get(getColumnInfo("ACTIVE")) == null) {
            throw new SQLException(" ERROR: key ACTIVE not found"); 
        }
		htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
	    if (htinput.get(getColumnInfo("ZSET_NAME")) == null) {
            throw new SQLException(" ERROR: key ZSET_NAME not found"); 
        }
		htWhereClause.put(getColumnInfo("ZSET_NAME"), htinput.get(getColumnInfo("ZSET_NAME")));
	    if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
            throw new SQLException(" ERROR: key SWITCH_WWN not found"); 
        }
		htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
			
		if(htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		}
			
	    DBResultSet DBrs     = null;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET", con, htWhereClause, null);				
			if (DBrs.next()) {
				// A Zset is created only when a row is found, so callers get null for no match
				// rather than an empty object.
				el = new Zset();
				el.setFields(con, DBrs);
			}
	    } finally {
	    	if (DBrs != null)
				DBrs.getStatement().close();
		}
	    return el;
	}

 	
 	/**
	 * updates information about a particular Zset 
	 * @param htinput - hashtable which contains values to be given to these fields
	 * @param htWhereClause - hashtable containing the (column/value) pairs to be satisfied before updating this table
	 */

	public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
		
		// Unlike the instance overloads, no key columns are required here, so the WHERE map may
		// match many rows or be empty, and it is passed on unchanged.
		if((con == null) || (htinput == null) || (htWhereClause == null) ) {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_ZSET", con, htinput, htWhereClause);
	
	}
	
	/**
	 * deletes a bunch of Zset
 	 * @param htWhereClause - hashtable containing the (column / value) pairs to identify entries to be deleted
	 */
	
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
	    
	    // The WHERE map is not checked for keys, so one call can remove any number of rows; the
	    // int from performDelete is returned as is.
	    if( (con == null) || (htWhereClause == null) ) {
			throw new SQLException("ERROR invalid input");
		}
	    return DBQueryAssistant.performDelete("T_RES_ZSET", con, htWhereClause);
	}


	/**
	 * this will populate all values in this object from the result set DBrs
	 */
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
	
		// Each column is read by name, so the order of these calls does not depend on the column
		// order in the query.
		setZsetId(DBrs.getInt("ZSET_ID"));
		setFabricWwn(DBrs.getString("FABRIC_WWN"));
		setActive(DBrs.getShort("ACTIVE"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setZsetName(DBrs.getString("ZSET_NAME"));
		setSwitchWwn(DBrs.getString("SWITCH_WWN"));

	}

}
