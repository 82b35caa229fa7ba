/*
 * Maps rows of the T_VIEW_VTAPE_LIBRARY view to VtapeLibrary objects and writes objects or column
 * hashtables back through DBQueryAssistant. Vendor and model are kept twice: as numeric IDs in the
 * inherited m_VendorId and m_ModelId fields, and as name strings in this class. Normalizer turns
 * names into IDs before any write or lookup, and turns IDs back into names when a row is read in
 * setFields. The nested cursor runs a query over the view and builds objects from its current row.
 * Before a statement is built, non-key fields still holding their minimum sentinel values are left
 * out.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TViewVtapeLibraryTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** This class extends TViewVtapeLibraryTable to handle access
 *  to the T_VIEW_VTAPE_LIBRARY view via a DB connection
 */
public class VtapeLibrary extends TViewVtapeLibraryTable {

    // Instance variables members
    private String m_VendorId_str;
    /**
     * Name strings for vendor and model; when non-null they take precedence over the numeric IDs,
     * because insert, update, delete and retrieve overwrite m_VendorId and m_ModelId with the IDs
     * looked up from them.
     */
    private String m_ModelId_str;

    /**
     * Stores a vendor name, not an ID; the ID lookup only happens later, when one of the database
     * methods runs. A null name leaves m_VendorId as it is.
     */
    public void setVendor(String el) {
        m_VendorId_str = el;
    }

    /**
     * After a row is read through setFields, holds the name that Normalizer.VendorGetName resolved
     * from the row's VENDOR_ID.
     */
    public String getVendor(){
        return m_VendorId_str;
    }

    // sets the model for the corresponding model id
    public void setModel(String el) {
        m_ModelId_str = el;
    }

    /**
     * After setFields, holds the name resolved from the row's MODEL_ID; before that, whatever
     * setModel stored, possibly null.
     */
    public String getModel(){
        return m_ModelId_str;
    }


    // Cursor class
    public static class VtapeLibraryCursor extends DBCursor {
        // Instance variable members
        private VtapeLibrary element = new VtapeLibrary();
        /**
         * Kept so that getObject and getAttributes can hand it to setFields, which needs a
         * connection to resolve vendor and model names.
         */
        private DBConnection con;

        /**
         * Rewrites the caller's where clause in place so that VENDOR_ID and MODEL_ID hold numeric
         * IDs rather than names; a null table returns null and is passed on as is. Values under
         * these two keys must be Strings, or the cast fails.
         */
        private static Hashtable normalize (DBConnection con, Hashtable htWhereClause)
            throws SQLException {
            if (htWhereClause == null)
                return null;
            // Example: a clause mapping the VENDOR_ID column to a vendor name becomes a mapping to
            // String.valueOf of the ID returned by VendorGetID for that name; other entries are
            // untouched.
            if (htWhereClause.get(TViewVtapeLibraryTable.getColumnInfo("VENDOR_ID")) != null)
                htWhereClause.put(TViewVtapeLibraryTable.getColumnInfo("VENDOR_ID"),
            		   String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TViewVtapeLibraryTable.getColumnInfo("VENDOR_ID")))));
            if (htWhereClause.get(TViewVtapeLibraryTable.getColumnInfo("MODEL_ID")) != null)
            	htWhereClause.put(TViewVtapeLibraryTable.getColumnInfo("MODEL_ID"), 
            		   String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TViewVtapeLibraryTable.getColumnInfo("MODEL_ID")))));
            return htWhereClause;
        }


        /**
         * normalize runs while the super() arguments are evaluated, so the query is always built
         * from IDs. The caller's hashtable is left holding the converted values afterwards.
         */
        public VtapeLibraryCursor(DBConnection con, Hashtable htWhereClause,
        		                 Vector columns) throws SQLException {
    	    // make superclass call with the normalized where clause
    	    super("T_VIEW_VTAPE_LIBRARY", con, normalize(con,htWhereClause), columns);

    	    // save away connection object
    	    this.con = con;
    	}

        /**
         * Builds a fresh object on each call, so earlier results stay independent; returns null
         * when the cursor holds no result set.
         */
        public VtapeLibrary getObject() throws SQLException
        {
    	    VtapeLibrary el = null;
    	    if (DBrs != null)
    	    {
    		el = new VtapeLibrary();  // create a new object
    		el.setFields (con, DBrs); // populate the object
    	    }
    	    return el;
    	}

        /**
         * Unlike getObject, refills the single element instance on every call, so a reference kept
         * from an earlier call changes to the latest row.
         */
        public VtapeLibrary getAttributes() throws SQLException
        {
         if (DBrs != null)
           {
    	       element.setFields(con, DBrs);
    	       return element;
            }
           else
    	       return null;
        }
    }

    /**
     * Convenience factory; the where clause goes through the same in-place name-to-ID conversion
     * as the cursor constructor.
     */
    public static VtapeLibraryCursor getCursor(DBConnection con, Hashtable htWhereClause,
        Vector columns)    throws SQLException	{
    	return new VtapeLibraryCursor(con, htWhereClause, columns);
    }

    // Constructors
  public VtapeLibrary() {
    // Starts from the state produced by the inherited clear(), the same state the full constructor
    // starts from before assigning.
    clear();
  }


    /* constructor that sets all non-key fields */
    public VtapeLibrary (
        String PrefixId,
        int TapeLibraryId,
        String DisplayName,
        String Name,
        String FirmwareVersion,
        int MaxCartridges,
        short VendorId,
        short ModelId,
        String SerialNumber,
        String AccessInfo,
        short Detectable,
        int OperationalStatus,
        short ConsolidatedStatus,
        short PropagatedStatus,
        int TotalDrives,
        int TotalCartridges,
        String UserProvidedName,
        String UserAttrib1,
        String UserAttrib2,
        String UserAttrib3
        )
    {
        // clear() runs first so any field this constructor does not assign keeps its cleared
        // value.
        clear ();
        m_PrefixId = PrefixId ;
        m_TapeLibraryId = TapeLibraryId ;
        m_DisplayName = DisplayName ;
        m_Name = Name ;
        m_FirmwareVersion = FirmwareVersion ;
        m_MaxCartridges = MaxCartridges ;
        // Only the numeric IDs are set here; m_VendorId_str and m_ModelId_str stay null, so insert
        // writes these IDs without any name lookup.
        m_VendorId = VendorId ;
        m_ModelId = ModelId ;
        m_SerialNumber = SerialNumber ;
        m_AccessInfo = AccessInfo ;
        m_Detectable = Detectable ;
        m_OperationalStatus = OperationalStatus ;
        m_ConsolidatedStatus = ConsolidatedStatus ;
        m_PropagatedStatus = PropagatedStatus ;
        m_TotalDrives = TotalDrives ;
        m_TotalCartridges = TotalCartridges ;
        m_UserProvidedName = UserProvidedName ;
        m_UserAttrib1 = UserAttrib1 ;
        m_UserAttrib2 = UserAttrib2 ;
        m_UserAttrib3 = UserAttrib3 ;
    }

    // Methods
    private void setNonKeyValues (Hashtable htColsAndValues)
    {
        // Fills the given table with column-to-string entries for every field that differs from
        // its unset marker. Strings are compared by reference to DBConstants.INVALID_STRING_VALUE,
        // ints to Integer.MIN_VALUE, and shorts to -32768.
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("PREFIX_ID"), m_PrefixId);
        if (m_TapeLibraryId != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf (m_TapeLibraryId));
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        if (m_Name != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("NAME"), m_Name);
        if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
        if (m_MaxCartridges != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo("MAX_CARTRIDGES"), String.valueOf (m_MaxCartridges));
        // -32768 is Short.MIN_VALUE, the unset marker for short columns; for example, a VendorId
        // of 5 adds VENDOR_ID mapped to "5", while -32768 leaves the column out of the statement.
        if (m_VendorId != -32768)
            htColsAndValues.put (getColumnInfo("VENDOR_ID"), String.valueOf (m_VendorId));
        if (m_ModelId != -32768)
            htColsAndValues.put (getColumnInfo("MODEL_ID"), String.valueOf (m_ModelId));
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("ACCESS_INFO"), m_AccessInfo);
        if (m_Detectable != -32768)
            htColsAndValues.put (getColumnInfo("DETECTABLE"), String.valueOf (m_Detectable));
        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo("OPERATIONAL_STATUS"), String.valueOf (m_OperationalStatus));
        if (m_ConsolidatedStatus != -32768)
            htColsAndValues.put (getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf (m_ConsolidatedStatus));
        if (m_PropagatedStatus != -32768)
            htColsAndValues.put (getColumnInfo("PROPAGATED_STATUS"), String.valueOf (m_PropagatedStatus));
        if (m_TotalDrives != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo("TOTAL_DRIVES"), String.valueOf (m_TotalDrives));
        if (m_TotalCartridges != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo("TOTAL_CARTRIDGES"), String.valueOf (m_TotalCartridges));
        if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put (getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
    }



    /**
     * Insert the current object into the DB table. If a value does not need to be inserted,
     *  then it is set to an invalid value and is not part of the insert statement.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // check what values need to be set
        htColsAndValues.clear();

        // normalize to get the IDs
        if(m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

        // Name-to-ID conversion must happen before setNonKeyValues, because that method reads
        // m_VendorId and m_ModelId; when neither name string is set, the IDs already in the fields
        // are used.
        if(m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

        // htColsAndValues is an inherited table reused across calls, and it was cleared above so
        // that columns from a previous call are not inserted again.
        setNonKeyValues (htColsAndValues);
        // now call the DBQueryAssistant insert method
        return(DBQueryAssistant.performInsert("T_VIEW_VTAPE_LIBRARY", con, htColsAndValues));
    }

     /**
      * Version of above method taking the column values from a hashtable.
      */
    public boolean insert(DBConnection con, Hashtable htinput)
                    throws SQLException {
        // Rejects a missing connection or table before any lookup, so Normalizer is never reached
        // with nulls.
        if (con == null || htinput == null)
    	    throw new SQLException ("ERROR invalid input");

        // Converts names to IDs directly in the caller's table, which therefore holds ID strings
        // after the call; values under these keys must be Strings.
        if (htinput.get (getColumnInfo("VENDOR_ID")) != null)
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        if (htinput.get (getColumnInfo("MODEL_ID")) != null)
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
        return(DBQueryAssistant.performInsert("T_VIEW_VTAPE_LIBRARY", con, htinput));
    }

    /**
     * Update the current object in the DB table. This table has no
     *  primary keys, so no where clause is built and an SQLException is thrown.
     */
    public int update(DBConnection con) throws SQLException {
        // Both inherited tables are reset, so nothing from an earlier statement leaks into this
        // one.
        htColsAndValues.clear();
        htWhereClause.clear();

       // normalize to get the IDs
        if (m_VendorId_str != null )
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if  (m_ModelId_str != null )
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

        // The column table is filled from the fields, but the where clause stays empty, so the
        // size check below is what decides the outcome.
        setNonKeyValues (htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return(DBQueryAssistant.performUpdate("T_VIEW_VTAPE_LIBRARY", con, htColsAndValues, htWhereClause));
    }

    /**
     * Version of above method taking the column values from a hashtable.
     */
    public int update(DBConnection con, Hashtable htinput)
                    throws SQLException {
        if (con == null || htinput == null)
    	    throw new SQLException ("ERROR invalid input");

        // The caller's table is still rewritten by the two lookups below before the where-clause
        // check is reached.
        htWhereClause.clear();

        if (htinput.get (getColumnInfo("VENDOR_ID")) != null)
             htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        if (htinput.get (getColumnInfo("MODEL_ID")) != null)
           htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

        // htWhereClause was cleared above and nothing adds to it, so this check is reached with an
        // empty table.
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return(DBQueryAssistant.performUpdate("T_VIEW_VTAPE_LIBRARY", con, htinput, htWhereClause));
    }

    /**
     * Delete the current object in the DB table. This table has no
     *  primary keys, so no where clause is built and an SQLException is thrown.
     */
    public int delete(DBConnection con) throws SQLException {
        // The ID lookups below still run first, updating m_VendorId and m_ModelId as a side effect
        // before the empty-clause check.
        htWhereClause.clear();

        // normalize to get the IDs
        if (m_VendorId_str != null )
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null )
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

        // Same check as in update; performDelete is reached only when the where clause holds at
        // least one entry.
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return(DBQueryAssistant.performDelete("T_VIEW_VTAPE_LIBRARY", con, htWhereClause));
    }

    /**
     * Version of the above method taking the column values from a hashtable.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
         if (con == null || htinput == null)
	         throw new SQLException ("ERROR invalid input");

         htWhereClause.clear();

        if (htinput.get (getColumnInfo("VENDOR_ID")) != null)
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        if (htinput.get (getColumnInfo("MODEL_ID")) != null)
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return(DBQueryAssistant.performDelete("T_VIEW_VTAPE_LIBRARY", con, htWhereClause));
    }

    /**
     * Retrieve the current object from the DB table. This table has no
     *  primary keys, so no where clause is built and an SQLException is thrown.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        // Follows the same order as update: clear the clause, resolve names to IDs, then check the
        // clause size.
        htWhereClause.clear();

        // normalize to get the IDs
        if (m_VendorId_str != null )
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null )
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

         // DBrs is declared outside the try block so the finally block can see it, and it stays
         // null if performRetrieve throws.
         DBResultSet DBrs = null;
         boolean res = false;
         try {
    	    DBrs = DBQueryAssistant.performRetrieve ("T_VIEW_VTAPE_LIBRARY", con, htWhereClause, null);
    	    // Only the first matching row is used; res turns true only when a row was found and
    	    // copied into this object.
    	    if (DBrs.next())
    	    {
    	        setFields (con, DBrs);
    	        res = true;
    	    }
       }
       finally {
    	    // Closes the statement behind the result set on both the normal path and the exception
    	    // path; the null check covers a failure inside performRetrieve.
    	    if (DBrs != null)
    	        DBrs.getStatement().close();
       }
       return res;
    }

    /**
     * Static version of the above method
     */
    public static VtapeLibrary retrieve(DBConnection con, Hashtable htinput)
		          throws SQLException {
        // Static counterpart that returns a new object, or null when no row matches, instead of
        // filling this one.
        if (con == null || htinput == null)
	        throw new SQLException ("ERROR invalid input");


        // A local table, separate from any instance's htWhereClause, since a static method has no
        // instance state.
        Hashtable htWhereClause = new Hashtable ();
        VtapeLibrary el = null;

        // As in the other hashtable variants, the caller's input table is rewritten in place with
        // ID strings.
        if (htinput.get (getColumnInfo("VENDOR_ID")) != null)
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        if (htinput.get (getColumnInfo("MODEL_ID")) != null)
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));


       if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
	      try {
	        DBrs = DBQueryAssistant.performRetrieve ("T_VIEW_VTAPE_LIBRARY", con, htWhereClause, null);
	    if (DBrs.next()) {
	        el  = new VtapeLibrary();
	        el.setFields (con, DBrs);
	    }
	}
	finally {
	    if (DBrs != null)
	        DBrs.getStatement().close();
	}
	return el;
    }

    /**
     * Static update with an explicit where clause.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
                       throws SQLException {

    // All three tables are required, and the explicit where clause supplied by the caller is what
    // lets this variant reach performUpdate.
    if (con == null || htinput == null || htWhereClause == null)
	    throw new SQLException ("ERROR invalid input");


    // normalize to get the IDs
    if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
        htinput.put (getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
    // Both the new values and the where clause get the same name-to-ID conversion, so a row can be
    // matched by vendor name and given a new vendor by name in one call.
    if (htinput.get(getColumnInfo("MODEL_ID")) != null)
        htinput.put (getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

    // process the where clause fields
    if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
        htWhereClause.put (getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
    if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
        htWhereClause.put (getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

    // Returns the int that performUpdate gives back; both caller tables stay converted afterwards.
    return(DBQueryAssistant.performUpdate("T_VIEW_VTAPE_LIBRARY", con, htinput, htWhereClause));
   }

   /**
    * Static delete with an explicit where clause.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause)
   throws SQLException {
     // Like the static update, this is driven by a caller-supplied clause; only the null check
     // guards it here.
     if (con == null || htWhereClause == null)
            throw new SQLException ("ERROR invalid input");

          // process the where clause fields
        if (htWhereClause.get (getColumnInfo("VENDOR_ID")) != null)
         htWhereClause.put (getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        if (htWhereClause.get (getColumnInfo("MODEL_ID")) != null)
        htWhereClause.put (getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

        // The clause reaches performDelete after the conversion, with VENDOR_ID and MODEL_ID
        // holding ID strings instead of names.
        return(DBQueryAssistant.performDelete("T_VIEW_VTAPE_LIBRARY", con, htWhereClause));
    }


    /**
     * Populate the fields of this object by using the column values passed in.
     */
    protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
        // Copies every column of the current row into the object through the inherited setters;
        // used by the cursor and both retrieve methods.
        setPrefixId ( DBrs.getString("PREFIX_ID"));
        setTapeLibraryId ( DBrs.getInt("TAPE_LIBRARY_ID"));
        setDisplayName ( DBrs.getString("DISPLAY_NAME"));
        setName ( DBrs.getString("NAME"));
        setFirmwareVersion ( DBrs.getString("FIRMWARE_VERSION"));
        setMaxCartridges ( DBrs.getInt("MAX_CARTRIDGES"));
        setVendorId ( DBrs.getShort("VENDOR_ID"));
	    // The name lookup reads m_VendorId rather than the column, so it relies on setVendorId on
	    // the line above having stored the row's value.
	    setVendor(Normalizer.VendorGetName(con, m_VendorId));
        setModelId ( DBrs.getShort("MODEL_ID"));
	    // Same ordering rule as for the vendor: setModelId must run first, so the lookup reads the
	    // current row's MODEL_ID and not a stale ID.
	    setModel(Normalizer.ModelGetName(con, m_ModelId));
        setSerialNumber ( DBrs.getString("SERIAL_NUMBER"));
        setAccessInfo ( DBrs.getString("ACCESS_INFO"));
        setDetectable ( DBrs.getShort("DETECTABLE"));
        setOperationalStatus ( DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus ( DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus ( DBrs.getShort("PROPAGATED_STATUS"));
        setTotalDrives ( DBrs.getInt("TOTAL_DRIVES"));
        setTotalCartridges ( DBrs.getInt("TOTAL_CARTRIDGES"));
        setUserProvidedName ( DBrs.getString("USER_PROVIDED_NAME"));
        setUserAttrib1 ( DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2 ( DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3 ( DBrs.getString("USER_ATTRIB3"));
    }
}
