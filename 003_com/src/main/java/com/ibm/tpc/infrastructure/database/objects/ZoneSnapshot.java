package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps one row of T_RES_ZONE_SNAPSHOT. The four key columns are FABRIC_WWN, ZONE_NAME, ACTIVE and
 * SNAPSHOT_ID. Every single-row operation refuses to run until all four are set. A field holding
 * Integer.MIN_VALUE, Short.MIN_VALUE or DBConstants.INVALID_STRING_VALUE counts as not set.
 */
public class ZoneSnapshot extends TResZoneSnapshotTable {

   // Cursor
   public static class ZoneSnapshotCursor extends DBCursor {   	
   	 // used by getAttributes() to populate itself with the attributes of the last result row
   	 private ZoneSnapshot element;
   	 /**
   	  * Kept so that setFields can be handed the same connection the cursor was opened with.
   	  */
   	 private DBConnection con;

   	 public ZoneSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
   		 throws SQLException {
   		 // The superclass runs the query. When htWhereClause is empty or columns is empty, what
   		 // gets selected depends on DBCursor.
   		 super("T_RES_ZONE_SNAPSHOT", con, htWhereClause, columns);
  		 // Created once and filled again for each row by getAttributes. Callers must copy anything
  		 // they need before the cursor moves on.
  		 element = new ZoneSnapshot();
   		 this.con = con;
   	 }

   	 /**
   	  * Returns a new object for each call, so the result stays valid after the cursor advances.
   	  * Returns null when there is no result set.
   	  */
   	 public ZoneSnapshot getObject() throws SQLException {
   	 	 ZoneSnapshot el = null;
   		 if (this.DBrs != null) {
   			 el = new ZoneSnapshot();
   			 el.setFields(con, DBrs);
   		 }
   		 return el;
   	 }

   	 // reuses the same element instance for every row
   	 public ZoneSnapshot getAttributes() throws SQLException {
   	 	 if (this.DBrs != null) {
  		 	 // Overwrites the values a previous call returned, because every call hands back this
  		 	 // one shared instance.
  		 	 element.setFields(con, DBrs);
   		 	 return element;
   		 }
   		 else
   			 return null;
   	 }
   	 
   }

   /**
    * Convenience factory for iterating over many rows. The caller owns the returned cursor and is
    * responsible for closing it.
    */
   public static ZoneSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		 throws SQLException {
   	 return new ZoneSnapshotCursor(con, htWhereClause, columns);
   }
       
   // default constructor
   public ZoneSnapshot()
   {
   	// clear() is expected to set every field to its "not set" value. That is what makes the key
   	// checks below fail on a new object until each key is assigned.
   	clear();
   }

   // constructor by value
   public ZoneSnapshot(int SnapshotId,int SnapshotToId,int ZoneId,String FabricWwn,short ZoneType,short Active,String ZoneName,short ZoneSubtype,short VendorType,short VendorSubtype,String Description)
   {
      // Clears first so that no field is left without a defined "not set" value before the
      // arguments are copied in.
      clear();
      m_SnapshotId = SnapshotId;
      m_SnapshotToId = SnapshotToId;
      m_ZoneId = ZoneId;
      m_FabricWwn = FabricWwn;
      m_ZoneType = ZoneType;
      m_Active = Active;
      m_ZoneName = ZoneName;
      m_ZoneSubtype = ZoneSubtype;
      m_VendorType = VendorType;
      m_VendorSubtype = VendorSubtype;
      m_Description = Description;
   }

   // helper method for insert and update
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // do not fill key values for insert
      if (m_SnapshotToId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
      // do not fill key values for insert
      if (m_ZoneId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
      // do not fill key values for insert
      if (m_ZoneType != Short.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ZONE_TYPE"), String.valueOf(m_ZoneType));
      // do not fill key values for insert
      if (m_ZoneSubtype != Short.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ZONE_SUBTYPE"), String.valueOf(m_ZoneSubtype));
      // do not fill key values for insert
      if (m_VendorType != Short.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("VENDOR_TYPE"), String.valueOf(m_VendorType));
      // do not fill key values for insert
      if (m_VendorSubtype != Short.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("VENDOR_SUBTYPE"), String.valueOf(m_VendorSubtype));
      // do not fill key values for insert
      if (m_Description != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
   }

   // method to run insert and return result
   @Override
   public boolean insert(DBConnection con)
      throws SQLException
   {
      // use the populated data members in the object
      htColsAndValues.clear();
      // primary key must be filled in
      if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key FABRIC_WWN not found");
      // Each key is checked and then added in turn. A missing key throws before any SQL runs, and
      // this object's htColsAndValues may then hold only part of the key.
      htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      // primary key must be filled in
      if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key ZONE_NAME not found");
      htColsAndValues.put(getColumnInfo("ZONE_NAME"), m_ZoneName);
      // primary key must be filled in
      if (m_Active == Short.MIN_VALUE)
        throw new SQLException("ERROR: key ACTIVE not found");
      htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
      // primary key must be filled in
      if (m_SnapshotId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      // The numeric keys are stored as their decimal text, e.g. SNAPSHOT_ID 42 becomes "42". The
      // String columns are put in unchanged.
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      // Adds every non-key column that is set and leaves out the ones that are not, so those
      // columns fall back to the table's own defaults.
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_RES_ZONE_SNAPSHOT", con, htColsAndValues);
   }

   // method to run insert and return result
   @Override
   public boolean insert(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      // Both arguments are required. The four key columns must be present in htinput under the
      // names getColumnInfo returns; the values are passed through without checks.
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      // primary key must be filled in
      if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
         throw new SQLException(" ERROR: key FABRIC_WWN not found");
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ZONE_NAME"))==null)
         throw new SQLException(" ERROR: key ZONE_NAME not found");
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ACTIVE"))==null)
         throw new SQLException(" ERROR: key ACTIVE not found");
      // primary key must be filled in
      if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

      // htinput is passed on as it is, so any extra entries it holds become inserted columns as
      // well.
      return DBQueryAssistant.performInsert("T_RES_ZONE_SNAPSHOT", con, htinput);
   }

   // method to run update using fields filled in and return result
   @Override
   public int update(DBConnection con)
      throws SQLException
   {
      // use the populated data members in the object for primary key and non key columns
      htColsAndValues.clear();	
      // The two maps belong to this object and are reused. Clearing both prevents values from an
      // earlier call from leaking into this statement.
      htWhereClause.clear();

      // primary key must be filled in
      if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key FABRIC_WWN not found");
      // The key fields identify the row to update. Because they go only into the where clause,
      // this method cannot change a key.
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      // primary key must be filled in
      if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key ZONE_NAME not found");
      htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);
      // primary key must be filled in
      if (m_Active == Short.MIN_VALUE)
        throw new SQLException("ERROR: key ACTIVE not found");
      htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
      // primary key must be filled in
      if (m_SnapshotId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      // Only non-key fields that are set are written. A field left at its sentinel keeps its value
      // in the database.
      setNonKeyValues(htColsAndValues);

      // The four keys are always put in before this point, so this check never fails here.
      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      // Returns the count from performUpdate. Zero means no row had these four key values.
      return DBQueryAssistant.performUpdate("T_RES_ZONE_SNAPSHOT", con, htColsAndValues, htWhereClause);
		
   }

    // method to run update using input hashtable and return result
   @Override
   public int update(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      // htWhereClause is an instance field, so this method changes this object's state even though
      // the values come from htinput.
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      htWhereClause.clear();	

      // primary key must be filled in
      if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
         throw new SQLException(" ERROR: key FABRIC_WWN not found");
      // The key values are taken from htinput exactly as given, whether String or number, without
      // the conversion the field-based variant applies.
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ZONE_NAME"))==null)
         throw new SQLException(" ERROR: key ZONE_NAME not found");
      htWhereClause.put(getColumnInfo("ZONE_NAME"), htinput.get(getColumnInfo("ZONE_NAME")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ACTIVE"))==null)
         throw new SQLException(" ERROR: key ACTIVE not found");
      htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
      // htinput is also passed as the SET list, so the key columns it holds are written back onto
      // the matched row.
      return DBQueryAssistant.performUpdate("T_RES_ZONE_SNAPSHOT", con, htinput, htWhereClause);
   }

   // method to run delete and return result
   @Override
   public int delete(DBConnection con)
      throws SQLException
   {
       // use the populated data members in the object
       htWhereClause.clear();
       // primary key must be filled in
       if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key FABRIC_WWN not found");
       // The delete targets exactly one row, identified by all four keys. If any key is not set,
       // the method throws and nothing is deleted.
       htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
       // primary key must be filled in
       if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key ZONE_NAME not found");
       htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);
       // primary key must be filled in
       if (m_Active == Short.MIN_VALUE)
        throw new SQLException("ERROR: key ACTIVE not found");
       htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
       // primary key must be filled in
       if (m_SnapshotId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

       if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

       // Returns the number of rows deleted, which is 0 when nothing matched.
       return DBQueryAssistant.performDelete("T_RES_ZONE_SNAPSHOT", con, htWhereClause);
   }
     
   // method to run delete using input hashtable and return result
   @Override
   public int delete(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      htWhereClause.clear();

      // primary key must be filled in
      if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
         throw new SQLException(" ERROR: key FABRIC_WWN not found");
      // Only the key entries of htinput are copied into the where clause. Any other entries are
      // ignored by this delete.
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ZONE_NAME"))==null)
         throw new SQLException(" ERROR: key ZONE_NAME not found");
      htWhereClause.put(getColumnInfo("ZONE_NAME"), htinput.get(getColumnInfo("ZONE_NAME")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ACTIVE"))==null)
         throw new SQLException(" ERROR: key ACTIVE not found");
      htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_RES_ZONE_SNAPSHOT", con, htWhereClause);
   }
        

   // method to run lookup using the populated fields and return result
   @Override
   public boolean retrieve(DBConnection con)
      throws SQLException
   {
      // use the populated data members in the object
       htWhereClause.clear();

       // primary key must be filled in
       if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key FABRIC_WWN not found");
      // The lookup uses only the key fields. On a match, every field, including the keys, is
      // overwritten from the row.
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
       // primary key must be filled in
       if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key ZONE_NAME not found");
      htWhereClause.put(getColumnInfo("ZONE_NAME"), m_ZoneName);
       // primary key must be filled in
       if (m_Active == Short.MIN_VALUE)
        throw new SQLException("ERROR: key ACTIVE not found");
      htWhereClause.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
       // primary key must be filled in
       if (m_SnapshotId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

       // Held outside the try block so that the finally block can close the statement even when
       // next() or setFields throws.
       DBResultSet DBrs = null;
       boolean res = false;
       try {
		  DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_SNAPSHOT", con, htWhereClause, null);
		 
	 	  // Only the first row is read; with the full key there should be at most one. When
	 	  // nothing matches, the fields keep their values and false is returned.
	 	  if (DBrs.next()) 
	      {
	 		 setFields(con,DBrs);
	 		 res = true;
	      }
       }
       finally {
		  // Closing the statement also releases its result set. A null check is needed because
		  // performRetrieve may have thrown before assigning DBrs.
		  if (DBrs != null)
			 DBrs.getStatement().close();
	   }
       return res;
   }
    
   // method to run lookup using the input hashtable and return a new object, or null if no row matches
  public static ZoneSnapshot retrieve(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      // A static variant. It uses its own local where-clause map, so it never touches any instance
      // state.
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      Hashtable htWhereClause = new Hashtable();
      ZoneSnapshot el = null;
 	  
 	  // primary key must be filled in
      if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
         throw new SQLException(" ERROR: key FABRIC_WWN not found");
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ZONE_NAME"))==null)
         throw new SQLException(" ERROR: key ZONE_NAME not found");
      htWhereClause.put(getColumnInfo("ZONE_NAME"), htinput.get(getColumnInfo("ZONE_NAME")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("ACTIVE"))==null)
         throw new SQLException(" ERROR: key ACTIVE not found");
      htWhereClause.put(getColumnInfo("ACTIVE"), htinput.get(getColumnInfo("ACTIVE")));
      // primary key must be filled in
      if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      try {
		 DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_SNAPSHOT", con, htWhereClause, null);

		 // Returns null when no row matches, rather than an object left cleared.
		 if (DBrs.next())
		 {
			 el = new ZoneSnapshot();
			 el.setFields(con,DBrs);
		 }
      }
      finally {
		 if (DBrs != null)
			DBrs.getStatement().close();
      }
          	  
      return el;
   }


   // method to run update using the input and where clause hashtables and return result
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
      throws SQLException
   {
		// does not allow a full update on the entire table. The where clause must be non null
	    if ((con==null) || (htinput==null) || (htWhereClause==null))
	       throw new SQLException("ERROR invalid input");

		// Only null is rejected. An empty htWhereClause is still passed on, and what happens then
		// is up to performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_ZONE_SNAPSHOT", con, htinput, htWhereClause);
	}

    // method to run delete using the where clause hashtable and return result
   public static int deletes(DBConnection con, Hashtable htWhereClause)
      throws SQLException
   {
	   // does not allow a full delete on the entire table. The where clause must be non null
	   if ((con==null) || (htWhereClause==null))
		   throw new SQLException("ERROR invalid input");

	   // Deletes every row matching htWhereClause and can remove many rows. Only a null map is
	   // rejected.
	   return DBQueryAssistant.performDelete("T_RES_ZONE_SNAPSHOT", con, htWhereClause);
   }

   //helper method for inherited class to populate itself using the retrieved result set
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
   		// The columns are read by name, so they do not need to follow the SELECT order. A column
   		// missing from the result set makes the matching getter throw.
   		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
   		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
   		setZoneId(DBrs.getInt("ZONE_ID"));
   		setFabricWwn(DBrs.getString("FABRIC_WWN"));
   		setZoneType(DBrs.getShort("ZONE_TYPE"));
   		setActive(DBrs.getShort("ACTIVE"));
   		setZoneName(DBrs.getString("ZONE_NAME"));
   		setZoneSubtype(DBrs.getShort("ZONE_SUBTYPE"));
   		setVendorType(DBrs.getShort("VENDOR_TYPE"));
   		setVendorSubtype(DBrs.getShort("VENDOR_SUBTYPE"));
   		setDescription(DBrs.getString("DESCRIPTION"));
     }

}
