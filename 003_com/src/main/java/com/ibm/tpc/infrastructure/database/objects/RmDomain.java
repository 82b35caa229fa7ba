/*
 * Maps rows of T_RES_RM_DOMAIN, keyed by NAME, to objects and back. Instance methods build a
 * column map from the fields, skipping any that still hold an unset marker, and pass it with a
 * NAME filter to DBQueryAssistant to insert, update, delete or retrieve one row. The Hashtable
 * overloads do the same with a map the caller builds. htColsAndValues and htWhereClause are
 * inherited instance maps that each instance method clears and refills, so one object should not
 * serve two calls at once. Rows read back by retrieve or by the cursor go through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRmDomainTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RmDomain extends TResRmDomainTable
{
    /**
     * Reads rows of T_RES_RM_DOMAIN that match the given where map, limited to the given column
     * list. Both getters read the base cursor's current row, DBrs, and return null while it is
     * null.
     */
    public static class RmDomainCursor extends DBCursor
    {
		/**
		 * The one object that getAttributes refills for every row.
		 */
		private RmDomain element = new RmDomain();
		private DBConnection con = null;
		public RmDomainCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_RM_DOMAIN", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object from the cursor's current row.
		 */
		public RmDomain getObject() throws SQLException {
			// Builds a new object on each call, so callers may keep the results across rows.
			RmDomain el = null;
			if (DBrs != null) {
				el = new RmDomain();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the cursor's shared object from the current row.
		 */
		public RmDomain getAttributes() throws SQLException {
			// Returns the same element each time, so a kept reference shows whichever row was read
			// last.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static RmDomainCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new RmDomainCursor(con, htWhereClause, columns);
	}

    public RmDomain()
    {
        clear();
    }
	
	/**
	 * clear() runs before the four assignments, so base-class state not set here starts from its
	 * cleared values.
	 */
	public RmDomain( int RmDomainId, String Name, String Description, short HealthStatus)
	{
	    clear();
	
	        m_RmDomainId = RmDomainId;
	        m_Name = Name;
	        m_Description = Description;
	        m_HealthStatus = HealthStatus;

	}
    

    /**
     * Adds each non-key field that differs from its unset marker, with numbers turned into
     * strings. NAME is left out because each caller places it itself: as a value on insert and as
     * a filter on update. For example, HealthStatus 2 with Description unset adds HEALTH_STATUS →
     * "2" and no DESCRIPTION entry. A real value equal to Integer.MIN_VALUE or Short.MIN_VALUE is
     * skipped the same way.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_RmDomainId!=Integer.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("RM_DOMAIN_ID"), String.valueOf(m_RmDomainId));
        }
        // Uses != on the reference, so only the INVALID_STRING_VALUE object itself counts as
        // unset; a separate string that is equal to it is still written.
        if (m_Description!=DBConstants.INVALID_STRING_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }
        if (m_HealthStatus!=Short.MIN_VALUE)
        { 
            htColsAndValues.put(getColumnInfo("HEALTH_STATUS"), String.valueOf(m_HealthStatus));
        }
    }

    /**
     * Insert an object
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The map is an inherited field, so without clearing it, columns from an earlier call on
        // this object would be sent again.
        htColsAndValues.clear();

        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_RM_DOMAIN", con, htColsAndValues);
    }


    /**
     * The caller's map is the whole row and no instance field is read. It must be keyed by the
     * getColumnInfo objects, or the NAME lookup finds nothing and the call throws.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");
	
        if (htinput.get(getColumnInfo("NAME")) == null)
	        throw new SQLException(" ERROR: key NAME not found"); 

	    return DBQueryAssistant.performInsert("T_RES_RM_DOMAIN", con, htinput);
    }


    /**
     * Update an object
     */
    public int update(DBConnection con) throws SQLException
    {
        // NAME goes only into the filter, so this update never renames a row; every other field
        // that is set gets written.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        }
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_RM_DOMAIN", con, htColsAndValues, htWhereClause);
    }


    /**
     * The whole input map, NAME included, becomes the SET list, while NAME alone forms the filter.
     * htColsAndValues is not used here, so only the where map is cleared.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");
	
	    htWhereClause.clear();

        if (htinput.get(getColumnInfo("NAME")) == null)
	        throw new SQLException(" ERROR: key NAME not found"); 
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

	    return DBQueryAssistant.performUpdate("T_RES_RM_DOMAIN", con, htinput, htWhereClause);
    }


    /**
     * Delete an object
     */
    public int delete(DBConnection con) throws SQLException
    {
        // Only NAME is read; the object's other fields play no part in choosing the row.
        htWhereClause.clear();

        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_RM_DOMAIN", con, htWhereClause);
    }


    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("NAME")) == null)
	        throw new SQLException(" ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

	    return DBQueryAssistant.performDelete("T_RES_RM_DOMAIN", con, htWhereClause);
    }


    /**
     * Retrieve an object
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // If a row matches NAME, every field is overwritten from it and true is returned.
        // Otherwise the fields stay as they were and false is returned.
        htWhereClause.clear();

        if (m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("NAME"), m_Name);
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
	    boolean res = false;

	    try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_DOMAIN", con, htWhereClause, null);
            if(DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The finally block closes the statement even if setFields throws. If performRetrieve
            // itself throws, DBrs stays null and nothing is closed.
            if (DBrs!=null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }


    /**
     * Being static, it builds a local where map rather than touching any object's shared maps. It
     * returns null when no row matches.
     */
    public static RmDomain retrieve(DBConnection con,  Hashtable htinput) throws SQLException
    {
        if ((con == null) || (htinput == null))
	        throw new SQLException("ERROR invalid input");

	    Hashtable htWhereClause = new Hashtable();
	    RmDomain el = null;

        if (htinput.get(getColumnInfo("NAME")) == null)
	        throw new SQLException(" ERROR: key NAME not found");
        else
            htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

	    try { 
	        DBrs = DBQueryAssistant.performRetrieve("T_RES_RM_DOMAIN", con, htWhereClause, null);
            if(DBrs.next()) {
        		el = new RmDomain();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs!=null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /**
     * Update objects
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
	    // Unlike the per-object update, this checks for no key column, so the caller's filter is
	    // used as given and may match several rows.
	    if ((con == null) || (htinput == null) || (htWhereClause == null))
	        throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_RES_RM_DOMAIN", con, htinput, htWhereClause);
	}


    /**
     * Delete objects
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Any filter is accepted, with no check for the NAME key.
        if ((con == null) || (htWhereClause == null))
	        throw new SQLException("ERROR invalid input");
	
	        return DBQueryAssistant.performDelete("T_RES_RM_DOMAIN", con, htWhereClause);
    }


    /**
     * Set object's fields from a DBResultSet
     */
    protected void setFields(DBConnection con,  DBResultSet DBrs) throws SQLException
    {
        // Both retrieve methods and both cursor getters fill objects through these four setter
        // calls.
        setRmDomainId(DBrs.getInt("RM_DOMAIN_ID"));
        setName(DBrs.getString("NAME"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setHealthStatus(DBrs.getShort("HEALTH_STATUS"));
    }
}
