/*
 * Maps rows of the T_VIEW_ZONES_ENT_CON_TO_TAPE view to objects and back; each row holds a prefix
 * id, a tape library id and a zone id. Rows come in through the nested cursor or through retrieve,
 * and in each case setFields copies the three columns into the inherited fields. Writes go through
 * DBQueryAssistant with a column-to-value Hashtable, either built by setNonKeyValues or given by
 * the caller. The keyed instance forms clear the shared htWhereClause and then check it, while the
 * static update and deletes take the caller's own where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZonesEntConToTapeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
  *This class represents the T_VIEW_ZONES_ENT_CON_TO_TAPE records from the database.
 **/

public class ZonesEntConToTape extends TViewZonesEntConToTapeTable{


 /**
  * Walks a query over the view and turns its current row into objects: getObject hands out a fresh
  * object per call, while getAttributes refills one shared instance.
  */
 public static class ZonesEntConToTapeCursor  extends DBCursor
 {
  /**
   * Single instance reused by getAttributes, so a reference returned earlier shows the values of
   * whichever row was read last.
   */
  private ZonesEntConToTape element;
  /**
   * Kept so setFields is given the same connection the cursor was opened on.
   */
  private DBConnection con;
 
 
  public ZonesEntConToTapeCursor(DBConnection con,Hashtable htWhereClause, Vector columns ) throws SQLException{ 
	  super("T_VIEW_ZONES_ENT_CON_TO_TAPE",con, htWhereClause,columns);
	  element = new ZonesEntConToTape();
	  this.con = con;
      }
	
	
  /**
   * Returns null when the cursor has no result set; otherwise it returns a new object filled from
   * the current row, which keeps its values after the cursor moves on.
   */
  public ZonesEntConToTape getObject() throws SQLException{ 
   ZonesEntConToTape el =null;
   
   if (DBrs!=null)
      {
       el = new ZonesEntConToTape();
       el.setFields(con,DBrs);
      }
  	return el;
  }

  

  /**
   * Unlike getObject there is no allocation per row: the same element is overwritten on every
   * call.
   */
  public ZonesEntConToTape getAttributes() 
   throws SQLException{

	 if (DBrs!=null)
     {
       element.setFields(con,DBrs);
       return element;
      }
     else
       return null;
   }

   } 

 /**
  * Passes the filter and column list unchanged to the cursor constructor.
  */
 public static  ZonesEntConToTapeCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns)throws SQLException
 {
	 return new ZonesEntConToTapeCursor( con,htWhereClause, columns);
 }
 
 
 /**
  * Starts from the state set by the inherited clear(), so fields not assigned later keep those
  * values.
  */
 public ZonesEntConToTape()
 {
  clear();
 }
 

 public ZonesEntConToTape(String PrefixId, int TapeLibraryId, int ZoneId )
 {
  clear();
 m_PrefixId=PrefixId; 
 m_TapeLibraryId=TapeLibraryId; 
 m_ZoneId=ZoneId; 
 }
 

 /**
  * Adds each field that does not hold its invalid marker, writing ints as decimal strings under
  * getColumnInfo keys; for example, PrefixId "P1", TapeLibraryId 7 and ZoneId Integer.MIN_VALUE
  * give two entries, "P1" and "7".
  */
 private void setNonKeyValues(Hashtable htColsAndValues )
 {

	 if (m_PrefixId!=DBConstants.INVALID_STRING_VALUE)
	    htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);


	 if (m_TapeLibraryId!=Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));


	 if (m_ZoneId!=Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

 }

 /**
  * The view has no key columns, so all three fields go in as plain values; the shared map is
  * cleared first so entries from an earlier call are not written again.
  */
 public  boolean insert(DBConnection con) throws SQLException 
 {
  htColsAndValues.clear();
  setNonKeyValues(htColsAndValues); 
  return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htColsAndValues);
 }


 /**
  * Passes the caller's map straight through with no key check, since the view defines none.
  */
 public boolean insert(DBConnection con, Hashtable htinput)
 throws SQLException {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");
  return DBQueryAssistant.performInsert("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htinput); 
 }


 // The view has no primary key, so the keyed operations below always fail.
 public int update(DBConnection con) throws SQLException {  
  htColsAndValues.clear();
  htWhereClause.clear();
  setNonKeyValues(htColsAndValues); 
  
  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");

  return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htColsAndValues,htWhereClause);
 }


 public int update(DBConnection con, Hashtable htinput) throws SQLException 
 {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");

  htWhereClause.clear();

  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");

  return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htinput,htWhereClause);
 }



 public int delete(DBConnection con) throws SQLException {
  htWhereClause.clear();
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_TAPE", con, htWhereClause);
 }


 public int delete(DBConnection con, Hashtable htinput) throws SQLException {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");
  htWhereClause.clear();

  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_TAPE", con, htWhereClause);
 }



 /**
  * After the where-clause check it would copy the first matching row into this object and report
  * whether one was found.
  */
 public boolean retrieve(DBConnection con) throws SQLException {
  htWhereClause.clear();  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
 
  DBResultSet DBrs = null;
  boolean res = false;  

  try
     {  
      DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htWhereClause,null);
     
      if (DBrs.next())
      {
       setFields(con,DBrs);
       res = true;
      }
     }

  finally
      {
       // Closes the statement behind the result set, not just the set, so the query's resources
       // are released even if next or setFields throws.
       if (DBrs!=null)
         DBrs.getStatement().close();
      }

   return res;

 }


 /**
  * Builds its own empty where clause rather than reading keys from htinput, so htinput is only
  * checked for null before the size check throws.
  */
 public static ZonesEntConToTape retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  if ((con==null)||(htinput==null))
    throw new SQLException("ERROR invalid input");

  Hashtable htWhereClause = new Hashtable();
  ZonesEntConToTape el=null;  

  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
 
  DBResultSet DBrs = null;


  try
     {  
      DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htWhereClause,null);
     
      if (DBrs.next())
      {
       el = new ZonesEntConToTape();
       el.setFields(con, DBrs);
      }
     }

  finally
      {
       if (DBrs!=null)
         DBrs.getStatement().close();
      }     
    return el;
 }


 /**
  * For this keyless view the caller supplies both the new values and the where clause; apart from
  * the null checks, both are passed on unchecked.
  */
 public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) 
 throws SQLException {

  if ((con==null)||(htinput==null)||(htWhereClause==null))
 	 throw new SQLException("ERROR invalid input");

  return DBQueryAssistant.performUpdate("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htinput,htWhereClause);
 }


 /**
  * Deletes the rows matching the caller's where clause and returns whatever performDelete reports.
  */
 public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
 if ((con==null)||(htWhereClause==null))
 	 throw new SQLException("ERROR invalid input");

  return DBQueryAssistant.performDelete("T_VIEW_ZONES_ENT_CON_TO_TAPE",con,htWhereClause);
 }


 /**
  * Copies the three columns of the current row through the setters; both retrieve forms and the
  * cursor use it.
  */
 protected void setFields(DBConnection con, DBResultSet DBrs) 
 throws SQLException 
 {
  setPrefixId(DBrs.getString("PREFIX_ID"));
  setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
  setZoneId(DBrs.getInt("ZONE_ID"));
 }

}
