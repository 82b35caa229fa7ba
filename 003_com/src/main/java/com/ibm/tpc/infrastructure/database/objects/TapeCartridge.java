/*
 * Maps one row of table T_RES_TAPE_CARTRIDGE, keyed by Tag and TapeLibraryId, onto an object and
 * offers insert, update, delete and retrieve either from the object's own fields or from
 * caller-built column-to-value Hashtables. Fields holding a sentinel (Short, Integer or Long
 * MIN_VALUE, or the DBConstants invalid string or timestamp) count as unset and are left out of
 * the column tables. The creation class travels as a name in m_CreationClassNameId_str or in a
 * Hashtable and is converted to its numeric ID through Normalizer before any SQL runs; setFields
 * does the reverse after a read. Table-based variants rewrite that entry in the caller's Hashtable
 * in place. TapeCartridgeCursor wraps a multi-row query and turns each current row into a
 * TapeCartridge.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 DBObject for accessing table T_RES_TAPE_CARTRIDGE.
  This class extends the base class TResTapeCartridgeTable.

  The following primary key fields are defined in this table:

  Tag
  TapeLibraryId

  When a null or invalid value is to be specified for a primary key field (of type String)
  the special constant DBConstants.INVALID_STRING_VALUE should be used.

 */
public class TapeCartridge extends TResTapeCartridgeTable
{
	/**
	 * Creation class name as text; when non-null, every instance write, delete or retrieve first
	 * resolves it into m_CreationClassNameId, so it overrides any ID set directly.
	 */
	private String m_CreationClassNameId_str;

    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }
    public String getCreationClassName()  {
        return m_CreationClassNameId_str ;
    }

	/**
	 * Cursor over rows of T_RES_TAPE_CARTRIDGE matching an optional where clause; the current row
	 * is read from DBrs, which the DBCursor base manages.
	 */
	public static class TapeCartridgeCursor extends DBCursor
	{
		/**
		 * Rewrites the CREATION_CLASS_NAME_ID entry of the caller's where clause from a name to
		 * its ID as a decimal string, mutating and returning the same table; for example, a name
		 * that resolves to 7 becomes "7".
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
			throws SQLException	{

		    // A null where clause is passed through unchanged to the base cursor.
		    if(htWhereClause == null) return null;

		    if(htWhereClause.get(TapeCartridge.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
		    htWhereClause.put(TapeCartridge.getColumnInfo("CREATION_CLASS_NAME_ID"),
		              String.valueOf(Normalizer.CreationClassNameGetID(con,
		              (String)htWhereClause.get(TapeCartridge.getColumnInfo("CREATION_CLASS_NAME_ID")))));

		     return htWhereClause;
		}
		/**
		 * Reused by getAttributes, so every call returns this same instance, overwritten with the
		 * current row.
		 */
		private TapeCartridge element =  new TapeCartridge();
		private DBConnection con;

		public TapeCartridgeCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		  throws SQLException {
		  // normalize runs inside the super call because Java requires the super call to be the
		  // first statement, so the where clause is converted before the base cursor uses it.
		  super("T_RES_TAPE_CARTRIDGE", con, normalize(con, htWhereClause), columns);
		  this.con = con;
		}

		/**
		 * Builds a fresh TapeCartridge for the current row, so results stay valid after the cursor
		 * moves on; returns null when there is no result set.
		 */
		public TapeCartridge getObject() throws SQLException {
			TapeCartridge el = null;
			if(DBrs != null) {
			    el = new TapeCartridge();
			    el.setFields(con,DBrs);
			}
		    return el;
		}

		/**
		 * Unlike getObject, fills and returns the single shared element, so a caller who keeps the
		 * reference sees it change on the next call.
		 */
		public TapeCartridge getAttributes() throws SQLException {
		  if(DBrs != null) {
		      element.setFields(con, DBrs);
		      return element;
		  }
		  return null;
		}
	}

	/**
	 * Convenience factory; columns is passed unchanged to the base cursor.
	 */
	public static TapeCartridgeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return new TapeCartridgeCursor(con, htWhereClause,columns);
	}


    /**
     * Starts from clear(); Tag and TapeLibraryId must be set before insert, update, delete or
     * retrieve, or those methods throw SQLException.
     */
    public TapeCartridge()
    {
        clear();
    }

	/**
	 * clear() runs first, then every column field is assigned from the arguments; passing a
	 * sentinel value leaves that column out of later writes.
	 */
	public TapeCartridge(	String						Tag,
						short						CreationClassNameId,
						long						Capacity,
						short						MediaType,
						short						CleanerMedia,
						short						DualSided,
						String						PhysicalLabel,
						int							LocationId,
						int							TapeLibraryId,
						String						MediaDescription,
						Timestamp					UpdateTimestamp
        ) 
	{
        clear();

        m_Tag = Tag ;

        m_CreationClassNameId = CreationClassNameId ;

        m_Capacity = Capacity ;

        m_MediaType = MediaType ;

        m_CleanerMedia = CleanerMedia ;

        m_DualSided = DualSided ;

        m_PhysicalLabel = PhysicalLabel ;

        m_LocationId = LocationId ;

        m_TapeLibraryId = TapeLibraryId ;

        m_MediaDescription = MediaDescription ;

        m_UpdateTimestamp = UpdateTimestamp ;

	}

	/**
	 * Copies each non-key field into the given table under its column key unless it holds its
	 * sentinel; numbers become strings, e.g. Capacity 500 becomes "500", while the timestamp is
	 * stored as a Timestamp object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // A short at Short.MIN_VALUE means unset, so the column is omitted rather than written as
        // -32768.
        if(m_CreationClassNameId != Short.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        if(m_Capacity != Long.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        if(m_MediaType != Short.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("MEDIA_TYPE"), String.valueOf(m_MediaType));
        if(m_CleanerMedia != Short.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("CLEANER_MEDIA"), String.valueOf(m_CleanerMedia));
        if(m_DualSided != Short.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("DUAL_SIDED"), String.valueOf(m_DualSided));
        // String fields are tested against the DBConstants.INVALID_STRING_VALUE sentinel with !=.
        if(m_PhysicalLabel != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("PHYSICAL_LABEL"), m_PhysicalLabel);
        if(m_LocationId != Integer.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("LOCATION_ID"), String.valueOf(m_LocationId));
        if(m_MediaDescription != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("MEDIA_DESCRIPTION"), m_MediaDescription);
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}

    /**
     * Inserts this object's fields as a new row; both key fields are required, and all
     * non-sentinel non-key fields are added to the column table.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared column table is cleared so values from an earlier call do not leak into this
        // insert.
        htColsAndValues.clear();

        // Resolved before setNonKeyValues so the inserted CREATION_CLASS_NAME_ID is the ID derived
        // from the name.
        if(m_CreationClassNameId_str != null) 
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

        // A missing key aborts with SQLException before any SQL runs.
        if(m_Tag != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("TAG"), m_Tag);
        else
        throw new SQLException("ERROR: key TAG not found");

        if(m_TapeLibraryId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        else
        throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TAPE_CARTRIDGE", con, htColsAndValues) ;
    }


    /**
     * Inserts the caller's column table as given after converting the class name to its ID in
     * place; only the presence of the two key entries is checked, not their values.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)throw new SQLException("ERROR invalid input");

        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
            String.valueOf(Normalizer.CreationClassNameGetID(con,
            (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if(htinput.get(getColumnInfo("TAG")) == null)
        throw new SQLException(" ERROR: key TAG not found");

        if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");

        return DBQueryAssistant.performInsert("T_RES_TAPE_CARTRIDGE", con, htinput) ;
    }

    /**
     * Updates the row identified by Tag and TapeLibraryId, setting every non-sentinel non-key
     * field; returns the count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both shared tables are reset because they keep their contents between calls.
        htWhereClause.clear();

        // Must precede setNonKeyValues, which writes m_CreationClassNameId into the SET columns.
        if(m_CreationClassNameId_str != null) 
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

        if(m_Tag != DBConstants.INVALID_STRING_VALUE)
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);
        else
        throw new SQLException("ERROR: key TAG not found");

        if(m_TapeLibraryId != Integer.MIN_VALUE)
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        else
        throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

        // Key fields go only into the where clause, so the update never changes Tag or
        // TapeLibraryId.
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE",con, htColsAndValues, htWhereClause) ;
    }


    /**
     * Uses htinput both as the SET columns and as the source of the key values, so the key columns
     * are also sent in the SET list with their existing values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
        // Only the where clause is cleared; htinput is the caller's and is rewritten in place for
        // the class ID.
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
            String.valueOf(Normalizer.CreationClassNameGetID(con,
            (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if(htinput.get(getColumnInfo("TAG")) == null)
        throw new SQLException(" ERROR: key TAG not found");
        else
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));

        if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        else
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE",con, htinput, htWhereClause) ;
    }

    /**
     * Deletes the row matching this object's two key fields; the class name is still resolved into
     * m_CreationClassNameId even though the delete uses only the keys.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        if(m_CreationClassNameId_str != null) 
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

        if(m_Tag != DBConstants.INVALID_STRING_VALUE)
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);
        else
        throw new SQLException("ERROR: key TAG not found");

        if(m_TapeLibraryId != Integer.MIN_VALUE)
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        else
        throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE",con, htWhereClause) ;
    }


    /**
     * Deletes by the key values found in htinput; other entries in htinput are converted but do
     * not narrow the delete.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
            String.valueOf(Normalizer.CreationClassNameGetID(con,
            (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if(htinput.get(getColumnInfo("TAG")) == null)
        throw new SQLException(" ERROR: key TAG not found");
        else
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));

        if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        else
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE", con, htWhereClause) ;
    }


    /**
     * Loads the row matching this object's keys into this object; returns false and leaves the
     * fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {

		htWhereClause.clear();

        if(m_CreationClassNameId_str != null) 
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

        if(m_Tag != DBConstants.INVALID_STRING_VALUE)
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);
        else
        throw new SQLException("ERROR: key TAG not found");

        if(m_TapeLibraryId != Integer.MIN_VALUE)
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        else
        throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Local DBrs is the single-row result here, distinct from the cursor's field of the same
		// name.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_CARTRIDGE", con, htWhereClause,null);
            // Only the first matching row is read; with both keys given at most one row is
            // expected.
            if(DBrs.next()) {
	    		setFields(con,DBrs);
                res = true;
            }
		}
		finally {
			// The finally block closes the statement behind the result set even when next or
			// setFields throws.
			if(DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
    }

    /**
     * Static lookup by the keys in htinput; returns a new TapeCartridge, or null when no row
     * matches.
     */
    public static TapeCartridge retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
        // A local where clause is used because a static method has no instance tables.
        Hashtable htWhereClause = new Hashtable();
        TapeCartridge el = null;

        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
            String.valueOf(Normalizer.CreationClassNameGetID(con,
            (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if(htinput.get(getColumnInfo("TAG")) == null)
        throw new SQLException(" ERROR: key TAG not found");
        else
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));

        if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        else
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_CARTRIDGE", con, htWhereClause, null);
            if(DBrs.next()) {
                el = new TapeCartridge();
                el.setFields(con,DBrs);
            }
		}
		finally {
			if(DBrs != null)
				DBrs.getStatement().close();
		}
        return el;
    }

    /**
     * Static update with a caller-supplied where clause; no key check is done, so the where clause
     * alone decides which rows change, and the class name is converted in both tables.
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)throw new SQLException("ERROR invalid input");

        if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
             String.valueOf(Normalizer.CreationClassNameGetID(con,
             (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
             String.valueOf(Normalizer.CreationClassNameGetID(con,
             (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        return DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE", con, htinput, htWhereClause) ;
    }

    /**
     * Static delete of every row matching the given where clause, with the class name converted to
     * its ID first.
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if(con == null || htWhereClause == null)throw new SQLException("ERROR invalid input");

        if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
        htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
             String.valueOf(Normalizer.CreationClassNameGetID(con,
             (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        return DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE", con, htWhereClause);
    }


	/**
	*		This is a protected, utility function used by retrieve
	*		to load the member data fields from a database result set.
	*
	* @exception		throws SQLException
	**/

	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Set the member fields based on the (DBResultSet) database result set obtained
        setTag(DBrs.getString("TAG"));

        // The ID must be loaded before the name lookup on the next line, which reads
        // m_CreationClassNameId.
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Fills m_CreationClassNameId_str from the ID, so a later instance write resolves the name
        // again and reuses the same ID.
        setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
        setCapacity(DBrs.getLong("CAPACITY"));

        setMediaType(DBrs.getShort("MEDIA_TYPE"));

        setCleanerMedia(DBrs.getShort("CLEANER_MEDIA"));

        setDualSided(DBrs.getShort("DUAL_SIDED"));

        setPhysicalLabel(DBrs.getString("PHYSICAL_LABEL"));

        setLocationId(DBrs.getInt("LOCATION_ID"));

        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));

        setMediaDescription(DBrs.getString("MEDIA_DESCRIPTION"));

        // Every column is read by name, so the result set must contain all eleven columns used
        // here or the read fails.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}



}
