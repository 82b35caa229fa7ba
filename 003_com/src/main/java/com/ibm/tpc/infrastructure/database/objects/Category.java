package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmCategoryTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a Category.
 * This class is a child of TPmmCategoryTable and 
 * provides methods for storing and retrieving the member
 * variables of the TPmmCategoryTable.
 * 
 */
public class Category extends TPmmCategoryTable {
	
	/**
	 * Cursor over T_PMM_CATEGORY rows; DBrs is the current row held by DBCursor and is null when
	 * there is no row to read.
	 */
	static public class CategoryCursor extends DBCursor{
		private Category element = new Category();
		private DBConnection con = null;

		public CategoryCursor(DBConnection conn,Hashtable whereClause,Vector columns)
			throws SQLException{
			super("T_PMM_CATEGORY",conn,whereClause,columns);
			con = conn;
		}
		/**
		 * A new Category is built on each call, so results stay valid after the cursor moves on.
		 */
		public Category getObject() throws SQLException{
			Category el = null;
			if (DBrs != null) {
				el = new Category();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Returns the same element instance every time, refilled from the current row; a caller
		 * that keeps it sees later rows overwrite it.
		 */
		public Category getAttributes() throws SQLException{
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * No key is needed; the cursor returns every row that matches the where clause given.
	 */
	static public CategoryCursor getCursor(DBConnection conn,Hashtable htWhereClause,Vector columns)
		throws SQLException{
		CategoryCursor result = new CategoryCursor(conn,htWhereClause, columns);
		return result;
	}

	public Category() { clear(); }
	/**
	 * Sets all columns at once; pass Integer.MIN_VALUE or DBConstants.INVALID_STRING_VALUE for a
	 * field that should be left out of insert and update.
	 */
	public Category(int CategoryId, int ParentId, String NameKey, String DescKey,String MainCat) {
		clear();
		m_CategoryId = CategoryId;
		m_ParentId = ParentId;
		m_NameKey = NameKey;
		m_DescKey = DescKey;
		m_MainCat = MainCat;
	}
	// This method sets all columns which are NOT key columns
	// into htColsAndValues
	private void setNonKeyValues(Hashtable htColsAndValues){

		// Fields still holding the unset marker are skipped, so update leaves those columns
		// untouched and insert leaves them to the table default.
		if(m_ParentId != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("PARENT_ID"), String.valueOf(m_ParentId));
		// The string check uses != and so compares references; only the exact INVALID_STRING_VALUE
		// instance counts as unset, and an equal string from elsewhere is written.
		if(m_NameKey != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put(getColumnInfo("NAME_KEY"), m_NameKey);
		if(m_DescKey != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put(getColumnInfo("DESC_KEY"), m_DescKey);
		if(m_MainCat != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put(getColumnInfo("MAIN_CAT"), m_MainCat);

	}
	/**
     * Inserts an entry into T_PMM_CATEGORY using the 
     * attributes modified using the setter methods.
     * Must be invoked after setter methods are used to set the valid attributes
     * @param con DBConnection Object
     * @return result of the insert
     * @exception SQLException
     */
	public boolean insert(DBConnection con )throws SQLException{
		// The shared column table is emptied so that columns from an earlier call on this object
		// are not written again.
		htColsAndValues.clear();
		//key columns
		if(m_CategoryId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key CATEGORY_ID not found");
		}
		htColsAndValues.put(getColumnInfo("CATEGORY_ID"), String.valueOf(m_CategoryId));

		// non-key columns
		setNonKeyValues(htColsAndValues);
		// Columns are CATEGORY_ID plus each non-key field that is set; for example, with only
		// NAME_KEY set the insert writes two columns.
		return DBQueryAssistant.performInsert("T_PMM_CATEGORY", con, htColsAndValues);
	}

	/**
	 * Inserts an entry into T_PMM_CATEGORY using the values specfied in htinput.
	 * @param con DBConnection Object
	 * @param htinput Hashtable containing the column name and their respective 
	 * values of the object to be inserted.
	 * @return result of the insert
	 * @exception Throws SQLException
	 */
	public boolean insert(DBConnection con,Hashtable htinput )throws SQLException{
		// Setters on this object are ignored here; htinput alone supplies the row.
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
		// check for key values being non-null
		if(htinput.get(getColumnInfo("CATEGORY_ID"))== null){
			throw new SQLException(" ERROR: key CATEGORY_ID not found");
		}
		// Only CATEGORY_ID is required; other columns missing from htinput are not sent.
		return DBQueryAssistant.performInsert("T_PMM_CATEGORY", con, htinput);
	}
	/**
	 * Updates a single row in the table from the values of the attributes of the
	 * object. Update is performed using primary keys as
	 *  part of where clause
	 * @param con DBConnection object
	 * @return Returns the number of rows affected
	 * @exception SQLException
	 */	
	public int update( DBConnection con) throws SQLException{

		// Both shared tables are emptied so that neither the SET list nor the where clause keeps
		// entries from earlier calls.
		htColsAndValues.clear();
		htWhereClause.clear();
		// key columns are added to the htWhereClause Hashtable
		if(m_CategoryId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key CATEGORY_ID not found");
		}
		// The key goes only into the where clause, so CATEGORY_ID itself is never changed by this
		// update.
		htWhereClause.put(getColumnInfo("CATEGORY_ID"),String.valueOf(m_CategoryId));

		// non-key columns
		setNonKeyValues(htColsAndValues);
		// The key was just put in, so this check cannot fire while CATEGORY_ID is the key.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// If no non-key field is set, the SET list is empty and the outcome is up to
		// performUpdate.
		return DBQueryAssistant.performUpdate("T_PMM_CATEGORY", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates a single row in the table from htinput. Update is performed using primary keys as
	 *  part of where clause
	 * @param con DBConnection object
	 * @param htinput Hashtable containing the column names as keys and their respective data as values.
	 * @return Returns the number of rows affected
	 * @exception SQLException
	 */	
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
			if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
			// Only the where clause is rebuilt; htinput is used as the SET list and so also
			// carries CATEGORY_ID.
			htWhereClause.clear();
			// key columns are added to the htWhereClause Hashtable
			// check for key values being non-null
			if(htinput.get(getColumnInfo("CATEGORY_ID"))== null){
				throw new SQLException(" ERROR: key CATEGORY_ID not found");
			}
			// The key object is copied from htinput unconverted, unlike the String used by the
			// instance methods.
			htWhereClause.put(getColumnInfo("CATEGORY_ID"),htinput.get(getColumnInfo("CATEGORY_ID")));
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_PMM_CATEGORY", con, htinput, htWhereClause);
    }

    /**
     * Deletes a single row in the table from the values of the attributes of the
	 * object. Delete is performed using primary keys as
	 * part of where clause
     * @param con DBConnection object
     * @return Returns the number of rows that got deleted
     * @exception SQLException
     */	
    public int delete( DBConnection con) throws SQLException{
		// The where clause is emptied first so that a key left by an earlier call does not change
		// which row is deleted.
		htWhereClause.clear();
		//key columns
		if(m_CategoryId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key CATEGORY_ID not found");
		}
		// Deletes by key alone; the other fields on this object do not narrow the delete.
		htWhereClause.put(getColumnInfo("CATEGORY_ID"),String.valueOf(m_CategoryId));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PMM_CATEGORY", con, htWhereClause);
	}

    /**
     * Deletes a single row in the table from htinput. 
	 * Delete is performed using primary keys as part of where clause.
     * @param con DBConnection object
     * @param htinput Hashtable containing the column names as keys and their respective data as values.
     * @return Returns the number of rows that got deleted
     * @exception SQLException
     */	
    public int delete(DBConnection con, Hashtable htinput)throws SQLException{
			if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
        	// The shared where clause is reused, so this method must not run on the same object
        	// from two threads at once.
        	htWhereClause.clear();
		// check for key values being non-null
		if(htinput.get(getColumnInfo("CATEGORY_ID"))== null){
			throw new SQLException(" ERROR: key CATEGORY_ID not found");
		}
		htWhereClause.put(getColumnInfo("CATEGORY_ID"),htinput.get(getColumnInfo("CATEGORY_ID")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PMM_CATEGORY", con, htWhereClause);
    }
    /**
     * Retrieves a single row in the table into the object attributes.
     * Retrieval is performed using primary keys as part of where clause.
     * Must be invoked after key attributes are set;
     * attributes are set with the corresponding data from the retrieved row.
     * @param con DBConnection object
     * @return true if successful retrieval
     * @exception SQLException
     */	
    public boolean retrieve( DBConnection con) throws SQLException{
        
		// Only CATEGORY_ID is matched; any other field set on this object is overwritten from the
		// row.
		htWhereClause.clear();
		//key columns
		if(m_CategoryId == Integer.MIN_VALUE ){
			throw new SQLException("ERROR: key CATEGORY_ID not found");
		}
		htWhereClause.put(getColumnInfo("CATEGORY_ID"),String.valueOf(m_CategoryId));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside the try so the finally block can close the statement when next() or
		// setFields throws.
		DBResultSet DBrs = null;	
		boolean res = false;
		try{
			
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_CATEGORY", con, htWhereClause, null);
			// Only the first row is read; the object is left unchanged and false is returned when
			// none matches.
			if (DBrs.next()) {
				
				setFields(con,DBrs);
				res = true;
			}
		}
		finally{
			// DBrs is null only when performRetrieve threw; otherwise the statement is always
			// closed.
			if(DBrs!=null)
				DBrs.getStatement().close();		
		}
		return res;
    }

    /**
     * Returns the object representing a single row in the table returned
     * by the corresponding key in the passed hashtable.
     * @param con DBConnection object
     * @return Category object, or null if no row matches
     * @exception SQLException
     */	
    static public Category retrieve( DBConnection con, Hashtable htinput) throws SQLException{
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");
		// A local table is used, since a static method has no instance state to reuse.
		Hashtable htWhereClause = new Hashtable();
		Category el = null;
		//key columns
		if(htinput.get(getColumnInfo("CATEGORY_ID"))== null){
			throw new SQLException(" ERROR: key CATEGORY_ID not found");
		}
		htWhereClause.put(getColumnInfo("CATEGORY_ID"),htinput.get(getColumnInfo("CATEGORY_ID")));
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;	
		try{
			
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_CATEGORY", con, htWhereClause, null);
			if (DBrs.next()) {
				// Created only on a match, so null means no such category.
				el = new Category();
				el.setFields(con,DBrs);
			}
		}
		finally{
			if(DBrs!=null)
				DBrs.getStatement().close();		
		}
		return el;
    }

	/**
	 * Updates the multiple rows in the table from the set values. Modifies for the rows meeting the where clause defined in htWhereClause
	 * @param con DBConnection object
	 * @param htinput Hashtable containing column names and their corresponding values that need to be modified.
	 * @param htWhereClause Hashtable containing column names and their corresponding values that need to be satisfied for the entry to be modified in the database.
	 * @return Returns the number of rows actually modified.
	 * @exception SQLException
	 */
	static public int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
			// No key or empty check is made, so the where clause given decides how many rows
			// change.
			if((con==null)||(htinput==null)||(htWhereClause==null))
				throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performUpdate("T_PMM_CATEGORY", con, htinput, htWhereClause);
	}


	/**
	 * Deletes the multiple rows in the table. Deletes for the rows meeting the where clause defined in htWhereClause.
	 * @param con DBConnection object
	 * @param htWhereClause Hashtable containing column names and their corresponding values that need to be satisfied 
	 * for the entry to be deleted from the database.
	 * @return Returns the number of rows actually deleted.
	 * @exception SQLException
	 */
	static public int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
			// An empty htWhereClause is not refused here; which rows it removes is up to
			// performDelete.
			if((con==null)||(htWhereClause==null))
				throw new SQLException("ERROR invalid input");
			return DBQueryAssistant.performDelete("T_PMM_CATEGORY", con, htWhereClause);
	}
	/**
     * Worker level function for setting all attributes of this class.
     * This method sets the various attributes for the object.
     * @param con DBConnection Object
     * @param DBrs DBResultSet obtained from the database
     */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		
		// Columns are read by name, so the order of these calls does not matter; a null numeric
		// column reads as whatever getInt gives for it.
		setCategoryId(DBrs.getInt("CATEGORY_ID"));
		setParentId(DBrs.getInt("PARENT_ID"));
		setNameKey(DBrs.getString("NAME_KEY"));
		setDescKey(DBrs.getString("DESC_KEY"));
		setMainCat(DBrs.getString("MAIN_CAT"));
		
		
	}
}
