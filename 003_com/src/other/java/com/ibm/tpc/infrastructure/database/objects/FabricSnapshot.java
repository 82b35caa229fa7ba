/*
 * Maps rows of T_RES_FABRIC_SNAPSHOT to objects and back, with each row identified by FABRIC_WWN
 * plus SNAPSHOT_ID. Instance methods build column/value and where-clause hashtables from the
 * inherited fields and hand them to DBQueryAssistant; the static methods and the Hashtable
 * overloads take tables built by the caller instead. Before any write or lookup, a creation class
 * name is turned into its numeric id through Normalizer, and setFields turns the id back into a
 * name when a row is read. The nested cursor runs over the same table and applies the same
 * name-to-id rewrite to its filter. The instance methods clear and refill the inherited
 * htColsAndValues and htWhereClause on every call, so calls on one object share those tables.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResFabricSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
*
* The object wrapper class for records in the table T_RES_FABRIC_SNAPSHOT.
* field names and types depend on those in the TResFabricSnapshotTable class.
*/

public class FabricSnapshot extends TResFabricSnapshotTable
{

	/**
	* The creation class name, resolved to CREATION_CLASS_NAME_ID before writing.
	*/
  private String m_CreationClassNameId_str;

	/**
	* To Set a value for the attribute CREATION_CLASS_NAME_ID
	* @param el the value for the field
	*/
  public void setCreationClassName(String el) { m_CreationClassNameId_str = el;}

	/**
	* To get a value for the attribute CREATION_CLASS_NAME_ID
	* @return creationClassName the value for the field
	*/
	public String getCreationClassName() { return m_CreationClassNameId_str; }

  /**
  * The Cursor Class for Cursors on T_RES_FABRIC_SNAPSHOT table
  */

	public static class FabricSnapshotCursor extends DBCursor
	{
		/**
		 * One reusable instance that getAttributes refills for each row, so the object it returns
		 * is overwritten by the next call on this cursor.
		 */
		private FabricSnapshot    element = new FabricSnapshot();

		/**
		 * Kept so that setFields can reach Normalizer when it turns the stored class id back into
		 * a name.
		 */
		private DBConnection      con;

		/**
		* This normalizes the htWhereClause from string fields to their ids
		*/

		private static Hashtable normalize (DBConnection con,
																				Hashtable htWhereClause)
			throws SQLException
		{

      // A null filter passes through unchanged, so the cursor is built with no where clause rather
      // than failing.
      if (htWhereClause == null) { return null; }

			// Rewrites the caller's table in place. For example, a filter mapping
			// CREATION_CLASS_NAME_ID to "SomeClass" becomes "12" if Normalizer returns 12 for that
			// name. The value must be a String, or the cast throws ClassCastException.
			if (htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
        String.valueOf(Normalizer.CreationClassNameGetID(con,( ( String)
					   htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID"))) )) );
		
			// The same Hashtable the caller passed in, now holding ids where names were.
			return htWhereClause;
		}

		/**
		* The constructor
		* @param con The connection class
		* @param htWhereClause this {key,value} pair defines the where clause
		*/
		public FabricSnapshotCursor(DBConnection con,Hashtable htWhereClause, Vector columns )
			throws SQLException
		{
			// normalize runs before the superclass query is built, so the filter already holds
			// numeric ids when DBCursor receives it.
			super ("T_RES_FABRIC_SNAPSHOT", con, normalize(con, htWhereClause), columns );
			// Stored after super returns because a constructor cannot assign fields before its
			// super call.
			this.con      = con;
		}

		/**
		* The method to get the current element from the cursor
		* @return the current element or null if there is no result set
		*/
		public FabricSnapshot getObject()  throws SQLException
		{
			// Stays null when DBrs is null, which tells the caller that no result set exists.
			FabricSnapshot el = null;

			// DBrs is the inherited result set of the cursor. A fresh FabricSnapshot is built for
			// each call, so callers may keep the objects they get back.
			if (DBrs != null)
			{
				el = new FabricSnapshot();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		* The method to get the current FabricSnapshot (Attributes) from the cursor
		* @return the current element or null if there is no result set
		*/
		public FabricSnapshot getAttributes()  throws SQLException
		{
			// Unlike getObject, no new object is allocated. The shared element is refilled, so a
			// caller that keeps two rows must copy the first before it moves on.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}

	}

	/**
	* This method returns the cursor of FabricSnapshot
	* @param con the connection for the specified table
	* @param htWhereClause this {key,value} pair defines the where clause
	*/
	public static FabricSnapshotCursor getCursor (DBConnection con,
									   																	  Hashtable htWhereClause, Vector columns )
									   throws SQLException
	{
		// The table name and the normalizing of the filter are handled inside the cursor
		// constructor. Note that the caller's Hashtable is rewritten there.
		return new FabricSnapshotCursor ( con, htWhereClause, columns );
	}

					
/**
 * Constructor
 */
public FabricSnapshot ()
{
	// The inherited clear() runs before anything else reads or writes the fields.
	super ();
  clear();
	
}
			
/**
* Constructor
*/
public FabricSnapshot (int SnapshotId, String FabricWwn, int FabricId,
                   String SanWwn, short SupportsZoning, short Active,
                   String ParentFabricWwn, short IsPhysical, String DisplayName,
                   short CreationClassNameId, short Detectable, int OperationalStatus,
                   short ConsolidatedStatus, short PropagatedStatus,
                   Timestamp ChangedTimestamp, String UserAttrib1, String UserAttrib2, 
										String UserAttrib3, String Name, Timestamp UpdateTimestamp, int GroupId,
                   long ActZonedbChecksum, long DefZonedbChecksum,
                   short Mode,String ProbeStatus,int SnapshotToId,String UserProvidedLocation,
                   Timestamp LastProbeTime,short AckStatus)
{
	// clear() runs first so that any field this constructor does not set keeps its cleared value.
	// All parameters are then copied as given, including any sentinel values, which later writes
	// skip.
	super ();
	clear();

   m_SnapshotId = SnapshotId;
   m_FabricWwn = FabricWwn;
   m_FabricId = FabricId;
   m_SanWwn = SanWwn;
   m_SupportsZoning = SupportsZoning;
   m_Active = Active;
   m_ParentFabricWwn = ParentFabricWwn;
   m_IsPhysical = IsPhysical;
   m_DisplayName = DisplayName;
   m_CreationClassNameId = CreationClassNameId;
   m_Detectable = Detectable;
   m_OperationalStatus = OperationalStatus;
   m_ConsolidatedStatus = ConsolidatedStatus;
   m_PropagatedStatus = PropagatedStatus;
   m_ChangedTimestamp = ChangedTimestamp;
   m_UserAttrib1 = UserAttrib1;
   m_UserAttrib2 = UserAttrib2;
   m_UserAttrib3 = UserAttrib3;
   m_Name = Name;
   m_UpdateTimestamp = UpdateTimestamp;
   m_GroupId = GroupId;
   m_ActZonedbChecksum = ActZonedbChecksum;
   m_DefZonedbChecksum = DefZonedbChecksum;
   m_Mode = Mode;
   m_ProbeStatus = ProbeStatus;
   m_SnapshotToId = SnapshotToId;
   m_UserProvidedLocation=UserProvidedLocation;
   m_LastProbeTime = LastProbeTime;
   m_AckStatus = AckStatus;

}

	/**
	* set all columns other than keys
	* @param htColsAndValues Hashtable(param) where the key,value pairings will be put
	*/

	private void setNonKeyValues(Hashtable htColsAndValues)
	{

    // Each field is written only if it differs from its sentinel: Integer.MIN_VALUE for int,
    // -32768 (Short.MIN_VALUE) for short, Long.MIN_VALUE for long, and the DBConstants invalid
    // values for String and Timestamp. A field left at its sentinel leaves that column untouched
    // on update and absent on insert.
    if (m_FabricId != Integer.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId) );        
		
    if (m_SanWwn != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("SAN_WWN"), m_SanWwn );        
		
    // Short values are sent as decimal strings through String.valueOf, the same way as int and
    // long. Strings and Timestamps are put into the table as objects.
    if (m_SupportsZoning != -32768)
    htColsAndValues.put(getColumnInfo("SUPPORTS_ZONING"), String.valueOf(m_SupportsZoning) );        
		
    if (m_Active != -32768)
    htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active) );        
		
    if (m_ParentFabricWwn != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("PARENT_FABRIC_WWN"), m_ParentFabricWwn );        
		
    if (m_IsPhysical != -32768)
    htColsAndValues.put(getColumnInfo("IS_PHYSICAL"), String.valueOf(m_IsPhysical) );        
		
    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName );        
		
    if (m_CreationClassNameId != -32768)
    htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId) );        
		
    if (m_Detectable != -32768)
    htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) );        
		
    if (m_OperationalStatus != Integer.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus) );        
		
    if (m_ConsolidatedStatus != -32768)
    htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus) );        
		
    if (m_PropagatedStatus != -32768)
    htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus) );        
		
    // Timestamp and String fields are compared by reference against the DBConstants sentinels, not
    // by equals.
    if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
    htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp );        
		
    if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1 );        
		
    if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2 );        
		
    if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3 );        
		
    if (m_Name != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("NAME"), m_Name );        
		
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
    htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );        
		
    if (m_GroupId != Integer.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId) );        
		
    if (m_ActZonedbChecksum != Long.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("ACT_ZONEDB_CHECKSUM"), String.valueOf(m_ActZonedbChecksum) );        
		
    if (m_DefZonedbChecksum != Long.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("DEF_ZONEDB_CHECKSUM"), String.valueOf(m_DefZonedbChecksum) );        
		
    if (m_Mode != -32768)
    htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode) );        
		
    if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus );        
		
    if (m_SnapshotToId != Integer.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId) );        
		
    if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
    htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation );        
		
    if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
    htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime );        
		
    if (m_AckStatus != -32768)
    htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus) );        
	}

	/**
	* this method inserts the row
	* @param con the table's connection
	*/

  @Override
  public boolean insert (DBConnection con) throws SQLException
  {
	  // Clears entries left from an earlier insert or update on this object so they do not leak
	  // into this row.
	  htColsAndValues.clear();

	  // A name set through setCreationClassName takes precedence over the numeric id and is
	  // resolved first, so the id written below reflects the name.
	  if (m_CreationClassNameId_str != null)
		  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

    // Both key columns must be set. A missing key throws before anything reaches the database, and
    // htColsAndValues keeps whatever was put into it up to that point.
    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
 		 throw new SQLException("ERROR: key FABRIC_WWN not found");
    htColsAndValues.put( getColumnInfo("FABRIC_WWN"), m_FabricWwn );

    if (m_SnapshotId == Integer.MIN_VALUE)
 		 throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htColsAndValues.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );

	  // Non-key columns are added after the keys, so the one table holds the full row for the
	  // insert.
	  setNonKeyValues(htColsAndValues);
		
	  // Returns whatever DBQueryAssistant reports for the insert.
	  return DBQueryAssistant.performInsert("T_RES_FABRIC_SNAPSHOT", con, htColsAndValues);
    
  }

  /**
   * Inserts the caller's table as given. The table is mutated: a class name under
   * CREATION_CLASS_NAME_ID is replaced with its id string.
   */
  @Override
  public boolean insert (DBConnection con, Hashtable htinput)
    throws SQLException
  {
    // Null input fails with SQLException rather than NullPointerException, so callers handle one
    // exception type.
    if ( ( con == null ) || ( htinput == null ) )
      throw new SQLException ("ERROR invalid input");

    // Resolves the class name before the key checks, so a bad name fails even when a key is
    // missing.
    if (htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      (String) htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));
		
		// Only the presence of the key is checked. Its type and format are left to the database.
		if(htinput.get (getColumnInfo("FABRIC_WWN")) == null )
        throw new SQLException(" ERROR: key FABRIC_WWN not found");

		if(htinput.get (getColumnInfo("SNAPSHOT_ID")) == null )
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

		// The input goes straight to the insert, so every entry becomes a column value.
		return DBQueryAssistant.performInsert("T_RES_FABRIC_SNAPSHOT",con,htinput);
    
  }


	/**
	* this method updates the row
	* @param con the table's connection
	*/

  @Override
  public int update (DBConnection con) throws SQLException
  {
  	// Both shared tables are reset because this method refills each of them.
  	htColsAndValues.clear();
	  htWhereClause.clear();

	  // As in insert, a set class name overrides the numeric id before the SET values are built.
	  if (m_CreationClassNameId_str != null)
		  m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);

    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
 		 throw new SQLException("ERROR: key FABRIC_WWN not found");
    // The keys go only into the where clause. setNonKeyValues never adds them, so this method
    // cannot change a row's keys.
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), m_FabricWwn );

    if (m_SnapshotId == Integer.MIN_VALUE)
 		 throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );

	  // Only columns whose fields differ from their sentinels go into the SET list. For example,
	  // an object with just m_Name set updates only NAME.
	  setNonKeyValues(htColsAndValues);

    if ( htWhereClause.size() == 0 )
		  throw new SQLException ("Method does not work as no primary keys are specified for this table");

    // Returns the count reported by performUpdate, presumably the number of rows changed. Zero
    // means no row matched the two keys.
    return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT",con,htColsAndValues,htWhereClause);
  }

  /**
   * The input table serves as the SET list. It still contains FABRIC_WWN and SNAPSHOT_ID, so those
   * columns are set to the same values that the where clause matches.
   */
  @Override
  public int  update (DBConnection con, Hashtable htinput) throws SQLException
  {
    if ( ( con == null ) || ( htinput == null ) )
      throw new SQLException("ERROR invalid input");

		// Only the where clause is shared state here. The values come from htinput.
		htWhereClause.clear();

    if (htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      (String) htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));
		
		if(htinput.get (getColumnInfo("FABRIC_WWN")) == null )
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    // The key value is copied from the input object as is, without the String.valueOf conversion
    // used by the instance methods.
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), htinput.get (getColumnInfo("FABRIC_WWN")) );

		if(htinput.get (getColumnInfo("SNAPSHOT_ID")) == null )
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get (getColumnInfo("SNAPSHOT_ID")) );

    if ( htWhereClause.size() == 0 )
  		throw new SQLException ("Method does not work as no primary keys are specified for this table");

    // The caller's table is passed as the set of column values, after the class name was rewritten
    // above.
    return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT",con,htinput,htWhereClause);
    
  }

	/**
	* this method deletes the row
	* @param con the table's connection
	*/
  @Override
  public int delete (DBConnection con) throws SQLException
  {
	  // Only the where clause is needed for a delete, so htColsAndValues is left as it was.
	  htWhereClause.clear();

	  if (m_CreationClassNameId_str != null)
		  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
 		 throw new SQLException("ERROR: key FABRIC_WWN not found");
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), m_FabricWwn );

    if (m_SnapshotId == Integer.MIN_VALUE)
 		 throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );

    if ( htWhereClause.size() == 0 )
  		throw new SQLException ("Method does not work as no primary keys are specified for this table");

	  // Deletes the rows matching both keys and returns the count that performDelete reports.
	  return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT",con,htWhereClause);
  }

  /**
   * Builds the where clause from just the two keys in htinput. All other entries are ignored,
   * apart from the class-name rewrite that mutates htinput.
   */
  @Override
  public int delete (DBConnection con, Hashtable htinput)
    throws SQLException
  {
    if ( ( con == null ) || ( htinput == null ) )
      throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

    if (htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      ( String) htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));
		
		if(htinput.get (getColumnInfo("FABRIC_WWN")) == null )
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    // Only FABRIC_WWN and SNAPSHOT_ID reach the where clause, so the delete cannot be widened by
    // other entries in the input.
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), htinput.get (getColumnInfo("FABRIC_WWN")) );

		if(htinput.get (getColumnInfo("SNAPSHOT_ID")) == null )
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get (getColumnInfo("SNAPSHOT_ID")) );

    if ( htWhereClause.size() == 0 )
  		throw new SQLException ("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT",con,htWhereClause);
    
  }
	
	/**
	* this method retrieves the row
	* @param con the table's connection
	*/
  @Override
  public boolean retrieve (DBConnection con) throws SQLException
  {
	  // Builds a key-only where clause from this object's fields. On a match it overwrites every
	  // field with the row's values.
	  htWhereClause.clear();

	  if (m_CreationClassNameId_str != null)
		  m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);

    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
 		 throw new SQLException("ERROR: key FABRIC_WWN not found");
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), m_FabricWwn );

    if (m_SnapshotId == Integer.MIN_VALUE)
 		 throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );

    if ( htWhereClause.size() == 0 )
  		throw new SQLException ("Method does not work as no primary keys are specified for this table");

  	// Declared outside the try so that the finally block can close its statement.
  	DBResultSet DBrs = null;
	  boolean res      = false;
  	
  	try
  	{
	  	// A null column list is passed, the same value the static retrieve passes.
	  	DBrs  = DBQueryAssistant.performRetrieve("T_RES_FABRIC_SNAPSHOT",con,htWhereClause,null);

   		// Only the first matching row is read. With both keys given, at most one row is expected.
   		// When no row matches, the fields are left as they were and false is returned.
   		if ( DBrs.next() )
	  	{
		  	setFields( con, DBrs );
    		res = true;
			}
  	}
  	finally
  	{
  		// Closing the statement in finally frees it even if setFields throws. If performRetrieve
  		// itself throws, DBrs is still null and nothing is closed.
  		if ( DBrs != null )
				DBrs.getStatement().close();
    	}

    	return res;
  }

  /**
   * Static lookup by the two keys taken from htinput. Returns a new object, or null when no row
   * matches.
   */
  public static FabricSnapshot retrieve (DBConnection con,Hashtable htinput) throws SQLException
  {
    if ( ( con == null ) || ( htinput == null ) )
      throw new SQLException("ERROR invalid input");

		// A local where clause is used because a static method cannot reach the inherited instance
		// table.
		Hashtable htWhereClause = new Hashtable();
		FabricSnapshot el    = null;

    // The class-name rewrite changes the caller's table, but the value is never used in the where
    // clause below.
    if (htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      (String) htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));
		
		if(htinput.get (getColumnInfo("FABRIC_WWN")) == null )
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    htWhereClause.put( getColumnInfo("FABRIC_WWN"), htinput.get (getColumnInfo("FABRIC_WWN")) );

		if(htinput.get (getColumnInfo("SNAPSHOT_ID")) == null )
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get (getColumnInfo("SNAPSHOT_ID")) );

    if ( htWhereClause.size() == 0 )
  		throw new SQLException ("Method does not work as no primary keys are specified for this table");

  	DBResultSet DBrs = null;
  	
  	try
  	{
	  	DBrs  = DBQueryAssistant.performRetrieve("T_RES_FABRIC_SNAPSHOT",con,htWhereClause,null);

   		// The object is created only when a row exists, so a null return means not found, not a
   		// failure.
   		if ( DBrs.next() )
	  	{
    		el = new FabricSnapshot();
		  	el.setFields( con, DBrs );
			}
  	}
  	finally
  	{
  		if ( DBrs != null )
				DBrs.getStatement().close();
    }

    // Holds the first matching row, or null when no row matched.
    return el;

  }

  /**
   * Updates any rows matching an arbitrary where clause. No key is required, so a broad filter can
   * change many rows.
   */
  public static int update (DBConnection con,Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {

    if ( ( con == null ) || ( htinput == null ) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    if (htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
		  String.valueOf (Normalizer.CreationClassNameGetID( con,
		  ( String) htinput.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));

    // Both tables are normalized independently, so a class name may appear as a filter, as a new
    // value, or as both.
    if (htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htWhereClause.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      ( String) htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));

    return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT",con,htinput,htWhereClause);
    
  }

  /**
   * Deletes every row matching the caller's filter, with no key checks. The filter is mutated by
   * the class-name rewrite.
   */
  public static int deletes (DBConnection con, Hashtable htWhereClause)
    throws SQLException
  {
    if ( ( con == null ) || ( htWhereClause == null ))
      throw new SQLException("ERROR invalid input");

    // Same name-to-id rewrite as the cursor's normalize, done in place on the caller's table.
    if (htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htWhereClause.put (getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf (Normalizer.CreationClassNameGetID( con,
      ( String) htWhereClause.get (getColumnInfo("CREATION_CLASS_NAME_ID")))));

    return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT",con,htWhereClause);
    

  }


 	/**
	* set all fields from the result set
	* @param con the table's connection
	* @param DBrs the DBResultSet object
	*/

	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Copies each column of the current row into its field through the inherited setters. The
		// caller must already have positioned DBrs on a row.
		setSnapshotId(DBrs.getInt ("SNAPSHOT_ID"));
		setFabricWwn(DBrs.getString ("FABRIC_WWN"));
		setFabricId(DBrs.getInt ("FABRIC_ID"));
		setSanWwn(DBrs.getString ("SAN_WWN"));
		setSupportsZoning(DBrs.getShort ("SUPPORTS_ZONING"));
		setActive(DBrs.getShort ("ACTIVE"));
		setParentFabricWwn(DBrs.getString ("PARENT_FABRIC_WWN"));
		setIsPhysical(DBrs.getShort ("IS_PHYSICAL"));
		setDisplayName(DBrs.getString ("DISPLAY_NAME"));
		// Must run before the next line, which reads m_CreationClassNameId to look up the matching
		// name.
		setCreationClassNameId(DBrs.getShort ("CREATION_CLASS_NAME_ID"));
		// Fills the name field from the id just read. A later insert, update, delete or retrieve
		// on this object will then turn the name back into an id.
		setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
		setDetectable(DBrs.getShort ("DETECTABLE"));
		setOperationalStatus(DBrs.getInt ("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort ("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort ("PROPAGATED_STATUS"));
		setChangedTimestamp(DBrs.getTimestamp ("CHANGED_TIMESTAMP"));
		setUserAttrib1(DBrs.getString ("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString ("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString ("USER_ATTRIB3"));
		setName(DBrs.getString ("NAME"));
		setUpdateTimestamp(DBrs.getTimestamp ("UPDATE_TIMESTAMP"));
		setGroupId(DBrs.getInt ("GROUP_ID"));
		// The checksum columns are read as long, matching the Long.MIN_VALUE sentinels that
		// setNonKeyValues uses for them.
		setActZonedbChecksum(DBrs.getLong ("ACT_ZONEDB_CHECKSUM"));
		setDefZonedbChecksum(DBrs.getLong ("DEF_ZONEDB_CHECKSUM")); 
		setMode(DBrs.getShort ("MODE"));
		setProbeStatus(DBrs.getString ("PROBE_STATUS"));
		setSnapshotToId(DBrs.getInt ("SNAPSHOT_TO_ID"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setLastProbeTime(DBrs.getTimestamp ("LAST_PROBE_TIME"));
		setAckStatus(DBrs.getShort ("ACK_STATUS"));
	}


}
