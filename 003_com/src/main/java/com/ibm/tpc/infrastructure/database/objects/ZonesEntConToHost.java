package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZonesEntConToHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps rows of T_VIEW_ZONES_ENT_CON_TO_HOST. This class defines no key columns, so every
 * single-row update, delete and retrieve in it always throws, because its where clause is always
 * empty.
 */
public class ZonesEntConToHost extends TViewZonesEntConToHostTable {

   // Cursor
   public static class ZonesEntConToHostCursor extends DBCursor {   	
   	 // used by getAttributes() to populate itself with the attributes of the last result row
   	 private ZonesEntConToHost element;
   	 /**
   	  * Kept so that setFields receives the connection the cursor was opened with.
   	  */
   	 private DBConnection con;

   	 public ZonesEntConToHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
   		 throws SQLException {
   		 // The cursor path is how rows are read here, since the keyed retrieve methods always
   		 // throw.
   		 super("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause, columns);
  		 // A single shared instance that getAttributes fills again for each row. Copy values out
  		 // before advancing the cursor.
  		 element = new ZonesEntConToHost();
   		 this.con = con;
   	 }

   	 /**
   	  * Returns an independent object for each row, or null when there is no result set.
   	  */
   	 public ZonesEntConToHost getObject() throws SQLException {
   	 	 ZonesEntConToHost el = null;
   		 if (this.DBrs != null) {
   			 el = new ZonesEntConToHost();
   			 el.setFields(con, DBrs);
   		 }
   		 return el;
   	 }

   	 // reuses the same element instance for every row
   	 public ZonesEntConToHost getAttributes() throws SQLException {
   	 	 if (this.DBrs != null) {
  		 	 // Overwrites the object returned by the previous call.
  		 	 element.setFields(con, DBrs);
   		 	 return element;
   		 }
   		 else
   			 return null;
   	 }
   	 
   }

   /**
    * The caller owns the returned cursor and is responsible for closing it.
    */
   public static ZonesEntConToHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		 throws SQLException {
   	 return new ZonesEntConToHostCursor(con, htWhereClause, columns);
   }
       
   // default constructor
   public ZonesEntConToHost()
   {
   	// clear() is expected to put every field into its "not set" state.
   	clear();
   }

   // constructor by value
   public ZonesEntConToHost(String PrefixId,int HostId,int ZoneId)
   {
      // Clears first so that every field starts out in a defined state.
      clear();
      m_PrefixId = PrefixId;
      m_HostId = HostId;
      m_ZoneId = ZoneId;
   }

   // helper method for insert and update
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // do not fill key values for insert
      if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
      // do not fill key values for insert
      if (m_HostId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
      // do not fill key values for insert
      if (m_ZoneId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
   }

   // method to run insert and return result
   @Override
   public boolean insert(DBConnection con)
      throws SQLException
   {
      // use the populated data members in the object
      htColsAndValues.clear();
      // With no key columns, every column that is set is inserted. Columns left at their sentinel
      // are omitted.
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htColsAndValues);
   }

   // method to run insert and return result
   @Override
   public boolean insert(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      // htinput is inserted as given. No columns are required beyond a non-null map.
      return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htinput);
   }

   // method to run update using fields filled in and return result
   @Override
   public int update(DBConnection con)
      throws SQLException
   {
      // use the populated data members in the object for non key columns
      htColsAndValues.clear();	
      // Nothing is added to the where clause after this, so the check below always throws and no
      // update is ever issued.
      htWhereClause.clear();

      // Builds the SET values, which are never used because the method always throws below.
      setNonKeyValues(htColsAndValues);

      // this table has no primary keys, so the where clause stays empty
      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htColsAndValues, htWhereClause);
		
   }

    // method to run update using input hashtable and return result
   @Override
   public int update(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      // The where clause stays empty, so this method always throws after the null checks.
      htWhereClause.clear();	

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htinput, htWhereClause);
   }

   // method to run delete and return result
   @Override
   public int delete(DBConnection con)
      throws SQLException
   {
       // The where clause stays empty, so this method always throws and deletes nothing.
       htWhereClause.clear();

       if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

       return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause);
   }
     
   // method to run delete using input hashtable and return result
   @Override
   public int delete(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      // Nothing from htinput is added to the where clause, so this method always throws.
      htWhereClause.clear();

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause);
   }
        

   // method to run lookup and return result
   @Override
   public boolean retrieve(DBConnection con)
      throws SQLException
   {
       // The where clause stays empty, so this method always throws before any query runs.
       htWhereClause.clear();

      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

       DBResultSet DBrs = null;
       boolean res = false;
       try {
		  DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause, null);
		 
	 	  if (DBrs.next()) 
	      {
	 		 setFields(con,DBrs);
	 		 res = true;
	      }
       }
       finally {
		  if (DBrs != null)
			 DBrs.getStatement().close();
	   }
       return res;
   }
    
   // method to run lookup and return a new object, or null if no row matches
  public static ZonesEntConToHost retrieve(DBConnection con, Hashtable htinput)
      throws SQLException
   {
      if((con==null) || (htinput==null))
         throw new SQLException("ERROR invalid input");

      // This local map is never filled, so the check below always throws.
      Hashtable htWhereClause = new Hashtable();
      ZonesEntConToHost el = null;
 	  
      if (htWhereClause.size() == 0)
	      throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      try {
		 DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause, null);

		 if (DBrs.next())
		 {
			 el = new ZonesEntConToHost();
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

		// The usable path for changing rows in this table. The caller supplies the where clause,
		// and only a null map is rejected.
		return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htinput, htWhereClause);
	}

    // method to run delete using the where clause hashtable and return result
   public static int deletes(DBConnection con, Hashtable htWhereClause)
      throws SQLException
   {
	   // does not allow a full delete on the entire table. The where clause must be non null
	   if ((con==null) || (htWhereClause==null))
		   throw new SQLException("ERROR invalid input");

	   // Deletes every row matching htWhereClause. Only a null map is rejected, not an empty one.
	   return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_HOST", con, htWhereClause);
   }

   //helper method for inherited class to populate itself using the retrieved result set
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
   		// The columns are read by name. A column missing from the result set makes the matching
   		// getter throw.
   		setPrefixId(DBrs.getString("PREFIX_ID"));
   		setHostId(DBrs.getInt("HOST_ID"));
   		setZoneId(DBrs.getInt("ZONE_ID"));
     }

}
