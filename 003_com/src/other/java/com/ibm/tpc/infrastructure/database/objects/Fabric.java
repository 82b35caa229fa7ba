/*
 * Maps rows of the T_RES_FABRIC table to Fabric objects and back. The instance insert, update,
 * delete and retrieve methods build column maps from the object's fields, using FABRIC_WWN as the
 * only key, and pass them to DBQueryAssistant. The overloads that take a Hashtable work from the
 * caller's map instead, and the static ones work on caller maps alone. Wherever a
 * CREATION_CLASS_NAME_ID value arrives as a name string, it is first replaced with the id
 * Normalizer returns, and setFields does the reverse when reading a row. FabricCursor runs a
 * filtered query and turns the current row into a Fabric through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Fabric extends TResFabricTable
{
   /**
    * Name string for the creation class. When non-null, insert, update, delete and retrieve first
    * overwrite m_CreationClassNameId with the id Normalizer.CreationClassNameGetID returns for it,
    * so the name wins over an id set directly. setFields fills it from each row's id.
    */
   private String m_CreationClassNameId_str;
   
   public void setCreationClassName(String el)
   {
	   m_CreationClassNameId_str = el;
   }

   public String getCreationClassName()
   {
	   return( m_CreationClassNameId_str );
   }

   /**
    * Cursor over T_RES_FABRIC rows that match a where map. The current row is held in DBrs,
    * inherited from DBCursor, and is read out through setFields.
    */
   public static class FabricCursor extends DBCursor
   {
	   /**
	    * Single reusable instance handed back by getAttributes; each call overwrites its fields.
	    */
	   private Fabric element = new Fabric();
	   /**
	    * Kept so setFields can resolve the creation class name for each row the cursor reads.
	    */
	   private DBConnection con;
	   /**
	    * Static because it runs inside the super(...) argument list, before the instance exists.
	    * It rewrites the caller's map in place: a name under CREATION_CLASS_NAME_ID becomes
	    * String.valueOf of its looked-up id, so "x" becomes "5" if the lookup gives 5. A
	    * non-String value there throws ClassCastException, and a null map passes through as null.
	    */
	   private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) 
	           throws SQLException
	   {
       if (htWhereClause == null)
	        return null;
	    if (htWhereClause.get(TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
	          htWhereClause.put(TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	     } 
		return htWhereClause;
	   }
    public FabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
	   // The filter is normalized before DBCursor receives it, so the query compares ids rather
	   // than names.
	   super("T_RES_FABRIC", con, normalize(con,htWhereClause),columns);  
	   // Assigned after super(...) because Java allows no statement before that call.
	   this.con = con;
    }
   /**
    * builds a new Fabric from the current row
    * @return a new element if a result set exists, otherwise null
    */
   public Fabric getObject() throws SQLException
   {
      // Unlike getAttributes, each call builds a fresh Fabric, so objects taken from earlier rows
      // stay unchanged after the cursor moves.
      Fabric el = null;
      if( DBrs != null )
      {
      	 el = new Fabric();
      	 el.setFields(con, DBrs);
      }
      return el;
   }

   /**
    * Refills and returns the shared element, so a reference kept from an earlier row now shows the
    * current row. Returns null when there is no result set.
    */
   public Fabric getAttributes() throws SQLException
   {
      if( DBrs != null )
      {
      	 element.setFields(con, DBrs);
      	 return element;
      }
      return null;
   }

}

// Get a cursor for the class.
	static public FabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		// Thin factory over the FabricCursor constructor; the where map passed here is mutated by
		// normalize.
		return new FabricCursor(con, htWhereClause, columns);
	}
	public Fabric()
	{
	   super();
	   // Same reset that the all-field constructor runs before it assigns its values.
	   clear();
	}

/**
 * Constructor for Fabric which takes all primary and non primary keys as input
 */
			
public Fabric(String FabricWwn,int FabricId,String SanWwn,short SupportsZoning,short Active,String ParentFabricWwn,short IsPhysical,String DisplayName,short CreationClassNameId,short Detectable,int OperationalStatus,short ConsolidatedStatus,short PropagatedStatus,Timestamp ChangedTimestamp,String UserAttrib1,String UserAttrib2,String UserAttrib3,String Name,Timestamp UpdateTimestamp,int GroupId,long ActZonedbChecksum,long DefZonedbChecksum,short Mode,String ProbeStatus,String UserProvidedLocation,Timestamp LastProbeTime,short AckStatus)
{
	super();
	// clear() runs before the assignments, so every field below ends with its argument value.
	// m_CreationClassNameId_str stays null, so insert and update store CreationClassNameId as
	// passed rather than a looked-up id.
	clear();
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
 	m_UserProvidedLocation = UserProvidedLocation;
 	m_LastProbeTime = LastProbeTime;
 	m_AckStatus = AckStatus;
	
}
	
// Set the non primary key values in the hashtable
private void setNonKeyValues(Hashtable htColsAndValues){
//nonkeys
    if (m_FabricId != Integer.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
    // Each non-key field is copied into the map only when it differs from its unset mark:
    // Integer.MIN_VALUE for ints, -32768 (Short.MIN_VALUE) for shorts, Long.MIN_VALUE for longs,
    // and the DBConstants values for strings and timestamps. For example, m_Active = 1 adds "1",
    // while m_Active = -32768 leaves ACTIVE out of the map entirely.
    if (m_SanWwn != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("SAN_WWN"), m_SanWwn);
    if (m_SupportsZoning != -32768) 
        htColsAndValues.put(getColumnInfo("SUPPORTS_ZONING"), String.valueOf(m_SupportsZoning));
    if (m_Active != -32768) 
        htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
    if (m_ParentFabricWwn != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("PARENT_FABRIC_WWN"), m_ParentFabricWwn);
    if (m_IsPhysical != -32768) 
        htColsAndValues.put(getColumnInfo("IS_PHYSICAL"), String.valueOf(m_IsPhysical));
    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
    if (m_CreationClassNameId != -32768) 
        htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
    if (m_Detectable != -32768) 
        htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_OperationalStatus != Integer.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    if (m_ConsolidatedStatus != -32768) 
        htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
    if (m_PropagatedStatus != -32768) 
        htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
    // Timestamps go in as Timestamp objects, not strings, unlike the numeric columns.
    if (m_ChangedTimestamp !=  DBConstants.INVALID_TIMESTAMP_VALUE) 
        htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);
    if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
    if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
    if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
    if (m_Name != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    if (m_UpdateTimestamp !=  DBConstants.INVALID_TIMESTAMP_VALUE) 
        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    if (m_GroupId != Integer.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
    // Checksums are written as decimal strings; 12345 is put as "12345".
    if (m_ActZonedbChecksum != Long.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("ACT_ZONEDB_CHECKSUM"), String.valueOf(m_ActZonedbChecksum));
    if (m_DefZonedbChecksum != Long.MIN_VALUE) 
        htColsAndValues.put(getColumnInfo("DEF_ZONEDB_CHECKSUM"), String.valueOf(m_DefZonedbChecksum));
    if (m_Mode != -32768) 
        htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode));
    if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
    if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
    if (m_LastProbeTime !=  DBConstants.INVALID_TIMESTAMP_VALUE) 
        htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
    if (m_AckStatus != -32768) 
        htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	
	
}

/**
 * insert tuple into DB
 * @param con DB Connection reference
 * 	 
 * @return - true or false
 */
@Override
public boolean insert(DBConnection con) throws SQLException
{
       // htColsAndValues is an inherited field shared by calls on this object; clearing it keeps
       // columns from an earlier insert or update out of this one.
       htColsAndValues.clear();
	
   // The name, if set, overrides any id stored directly. This lookup must come before
   // setNonKeyValues reads m_CreationClassNameId.
   if (m_CreationClassNameId_str != null)
   {
      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
   }
//primary keys
    if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) 
        htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
    else
        throw new SQLException("ERROR: key FABRIC_WWN not found");
   // Non-key columns are added after the key, and only those not at their unset mark, so a Fabric
   // with only FABRIC_WWN set yields a map holding just that column.
   setNonKeyValues(htColsAndValues);
   // Returns the result of performInsert; the filled map stays in htColsAndValues until the next
   // clear.
   return DBQueryAssistant.performInsert("T_RES_FABRIC", con, htColsAndValues);
	
}

/**
 * insert tuple into DB
 * @param con DB Connection reference
 * @param htinput - data populated in Hashtable 
 * @return - true or false
 */
@Override
public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
{
      // If either argument is null, the method ends in the SQLException at the bottom rather than
      // a NullPointerException.
      if (( con != null) && ( htinput != null)) 
      {
            // Normalizes the caller's map in place, so after the call it holds the id string
            // instead of the name.
            if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
         //primary keys	
    if (htinput.get(getColumnInfo("FABRIC_WWN"))== null) 
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
 
   // The whole caller map, not this object's fields, is handed to performInsert.
   return DBQueryAssistant.performInsert("T_RES_FABRIC", con, htinput);
       }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * update into DB
 * @param con DB Connection reference
 * 	 
 * @return - int type
 */
@Override
public int update(DBConnection con) throws SQLException
{
   // Both shared maps are cleared: htColsAndValues becomes the SET list and htWhereClause the key
   // filter.
   htColsAndValues.clear();
   htWhereClause.clear();
   if (m_CreationClassNameId_str != null)
   {
      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
   }
    // FABRIC_WWN goes only into the where map, never into the SET list, so this method cannot
    // change a fabric's WWN.
    if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) 
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
    else
        throw new SQLException("ERROR: key FABRIC_WWN not found");
   // Only fields away from their unset mark become SET columns, so untouched fields are not
   // written.
   setNonKeyValues(htColsAndValues);
   if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");

   return DBQueryAssistant.performUpdate("T_RES_FABRIC", con, htColsAndValues, htWhereClause);
	
}

/**
 * update into DB
 * @param con DB Connection reference
 * @param htinput - data populated in Hashtable 
 * @return - int type
 */
@Override
public int update(DBConnection con, Hashtable htinput) throws SQLException
{
      if (( con != null) && ( htinput != null)) 
      {
         // htWhereClause is this object's inherited map; clearing it keeps a key from a prior call
         // out of this filter.
         htWhereClause.clear();
            if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
         //primary keys	
    if (htinput.get(getColumnInfo("FABRIC_WWN"))== null) 
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    else
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
   if (htWhereClause.size() == 0)
   	   throw new SQLException("Method does not work as no primary keys are specified for this table");

   // htinput serves as the SET list, including FABRIC_WWN itself, which is set to the same value
   // it is matched on.
   return DBQueryAssistant.performUpdate("T_RES_FABRIC", con, htinput, htWhereClause);
       }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * delete tuple into DB
 * @param con DB Connection reference
 * 	 
 * @return - int type
 */
@Override
public int delete(DBConnection con) throws SQLException
{
   // Only the key feeds the delete. The name lookup below still runs and updates
   // m_CreationClassNameId as a side effect.
   htWhereClause.clear();
   if (m_CreationClassNameId_str != null)
   {
      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
   }
    if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) 
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
    else
        throw new SQLException("ERROR: key FABRIC_WWN not found");
   if (htWhereClause.size() == 0)
   	   throw new SQLException("Method does not work as no primary keys are specified for this table");

   // The filter holds only this object's FABRIC_WWN; other fields do not narrow it.
   return DBQueryAssistant.performDelete("T_RES_FABRIC", con, htWhereClause);
	
}

/**
 * delete tuple into DB
 * @param con DB Connection reference
 * @param htinput - data populated in Hashtable 
 * @return - int type
 */
@Override
public int delete(DBConnection con, Hashtable htinput) throws SQLException
{
      if ((con != null) && ( htinput != null))
      {
         htWhereClause.clear();
            // The caller's map is normalized in place, even though only FABRIC_WWN feeds the
            // delete filter.
            if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
         //primary keys	
    if (htinput.get(getColumnInfo("FABRIC_WWN"))== null) 
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    else
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
   if (htWhereClause.size() == 0)
   	   throw new SQLException("Method does not work as no primary keys are specified for this table");

   // Other entries in htinput are ignored here; only the FABRIC_WWN entry copied above is passed.
   return DBQueryAssistant.performDelete("T_RES_FABRIC", con, htWhereClause);
      }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * fetch a tuple from DB
 * @param con DB Connection reference
 * 	 
 * @return - true or false
 */
@Override
public boolean retrieve(DBConnection con) throws SQLException
{
   // The filter is built from m_FabricWwn; the other fields are overwritten only if a row is
   // found.
   htWhereClause.clear();
   if (m_CreationClassNameId_str != null)
   {
      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
   }
    if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) 
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
    else
        throw new SQLException("ERROR: key FABRIC_WWN not found");
		
   if (htWhereClause.size() == 0)
   	   throw new SQLException("Method does not work as no primary keys are specified for this table");

   DBResultSet DBrs = null;
	boolean res = false;
   try {
   DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC", con, htWhereClause, null);
   // Only the first returned row is read; any further rows are ignored.
   if (DBrs.next())
   {
      setFields(con, DBrs);
      res = true;
   }
   } finally {
   // Runs even when next or setFields throws. If performRetrieve itself throws, DBrs is still null
   // and nothing is closed.
   if(  DBrs != null ) DBrs.getStatement().close();
   }
   // Returns false when no row matched, and in that case this object's fields are left as they
   // were.
   return res;
}

/**
 * fetch a tuple from DB
 * @param con DB Connection reference
 * @param htinput - data populated in Hashtable 
 * @return - returns the Fabric Object
 */
public static Fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException
{
      if ((con != null) && ( htinput != null)) 
      {
         // A local map is used because a static method has no inherited htWhereClause.
         Hashtable htWhereClause = new Hashtable();
           Fabric el = null;
            if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
         //primary keys	
    if (htinput.get(getColumnInfo("FABRIC_WWN"))== null) 
        throw new SQLException(" ERROR: key FABRIC_WWN not found");
    else
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
   if (htWhereClause.size() == 0)
   	   throw new SQLException("Method does not work as no primary keys are specified for this table");

   DBResultSet DBrs = null;
	try {
 DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC", con, htWhereClause, null);
 if (DBrs.next())
   {
      // A Fabric is built only when a row exists, so a missing match returns null rather than an
      // empty object.
      el = new Fabric();
	  el.setFields(con, DBrs);
   }
	} finally {
   if(  DBrs != null ) DBrs.getStatement().close();
   }
   return el; 
       }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * update tuples in DB
 * @param con DB Connection reference
 * @param htinput - data populated in Hashtable
 * @param  htWhereClause - data populated in Hashtable 
 * @return - int type 
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
{
      // Bulk update: no key is required, so htWhereClause alone decides which rows are affected.
      if ((con != null) && (  htinput != null) && ( htWhereClause != null))
      {
            if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Both maps are normalized, because a name can appear as a new value or as a filter;
            // each is changed in place.
            if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
   return DBQueryAssistant.performUpdate("T_RES_FABRIC", con, htinput, htWhereClause);
      }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * delete tuples from DB
 * @param con DB Connection reference
 * @param  htWhereClause - data populated in Hashtable 
 * @return - int type 
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
{
      // As in the static update, there is no key check; the where map alone selects the rows to
      // delete.
      if ((con != null) && (  htWhereClause != null)) 
      {
            if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
   return DBQueryAssistant.performDelete("T_RES_FABRIC", con, htWhereClause);
      }
      else 
          throw new SQLException("ERROR invalid input");
}

/**
 * fillup values from DB
 * @param con DB Connection reference
 * @param DBrs - result set 
 */
@Override
protected void setFields(DBConnection con,  DBResultSet DBrs) throws SQLException
{
   // Reads the columns by name. Order matters only for the creation class pair below.
   setFabricWwn(DBrs.getString("FABRIC_WWN")); 
   setFabricId(DBrs.getInt("FABRIC_ID")); 
   setSanWwn(DBrs.getString("SAN_WWN")); 
   setSupportsZoning(DBrs.getShort("SUPPORTS_ZONING")); 
   setActive(DBrs.getShort("ACTIVE")); 
   setParentFabricWwn(DBrs.getString("PARENT_FABRIC_WWN")); 
   setIsPhysical(DBrs.getShort("IS_PHYSICAL")); 
   setDisplayName(DBrs.getString("DISPLAY_NAME")); 
   setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID")); 
   // Reads m_CreationClassNameId, so it relies on the line above having stored the row's id there.
   // Moved earlier, it would look up whatever id the object held before.
   setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
   setDetectable(DBrs.getShort("DETECTABLE")); 
   setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS")); 
   setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS")); 
   setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS")); 
   setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP")); 
   setUserAttrib1(DBrs.getString("USER_ATTRIB1")); 
   setUserAttrib2(DBrs.getString("USER_ATTRIB2")); 
   setUserAttrib3(DBrs.getString("USER_ATTRIB3")); 
   setName(DBrs.getString("NAME")); 
   setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
   setGroupId(DBrs.getInt("GROUP_ID")); 
   setActZonedbChecksum(DBrs.getLong("ACT_ZONEDB_CHECKSUM")); 
   setDefZonedbChecksum(DBrs.getLong("DEF_ZONEDB_CHECKSUM")); 
   setMode(DBrs.getShort("MODE")); 
   setProbeStatus(DBrs.getString("PROBE_STATUS")); 
   setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION")); 
   setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME")); 
   setAckStatus(DBrs.getShort("ACK_STATUS")); 
	
}

}
