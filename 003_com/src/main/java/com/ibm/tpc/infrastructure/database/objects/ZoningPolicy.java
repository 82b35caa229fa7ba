/*
 * Maps rows of T_RES_ZONING_POLICY to objects and back; each row is keyed by a short
 * ZONING_POLICY_ID and carries a DESCRIPTION. Instance methods read the key from m_ZoningPolicyId,
 * where Short.MIN_VALUE means unset. The Hashtable forms read it from the caller's map under the
 * getColumnInfo key. Either way the key is placed in the shared htWhereClause or htColsAndValues
 * before DBQueryAssistant is called. setFields copies a fetched row into the fields and is used by
 * retrieve and by the nested cursor, whose getObject allocates per row while getAttributes reuses
 * one object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoningPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
  *This class represents the T_RES_ZONING_POLICY records from the database.
 **/

public class ZoningPolicy extends TResZoningPolicyTable{


 /**
  * Cursor over T_RES_ZONING_POLICY that builds ZoningPolicy objects from its current result set
  * row.
  */
 public static class ZoningPolicyCursor  extends DBCursor
 {
  /**
   * Refilled by every getAttributes call, so references returned earlier show later rows.
   */
  private ZoningPolicy element;
  private DBConnection con;
 
 
  public ZoningPolicyCursor(DBConnection con,Hashtable htWhereClause, Vector columns ) throws SQLException{ 
	  super("T_RES_ZONING_POLICY",con, htWhereClause,columns);
	  element = new ZoningPolicy();
	  this.con = con;
      }
	
	
  /**
   * Returns a new object per call, or null when the cursor has no result set.
   */
  public ZoningPolicy getObject() throws SQLException{ 
   ZoningPolicy el =null;
   
   if (DBrs!=null)
      {
       el = new ZoningPolicy();
       el.setFields(con,DBrs);
      }
  	return el;
  }

  

  public ZoningPolicy getAttributes() 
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

 public static  ZoningPolicyCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns)throws SQLException
 {
	 return new ZoningPolicyCursor( con,htWhereClause, columns);
 }
 
 
 public ZoningPolicy()
 {
  clear();
 }
 

 /**
  * Passing Short.MIN_VALUE as the id leaves the object without a usable key, so insert, update,
  * delete and retrieve then throw.
  */
 public ZoningPolicy(short ZoningPolicyId, String Description )
 {
  clear();
 m_ZoningPolicyId=ZoningPolicyId; 
 m_Description=Description; 
 }
 

 /**
  * DESCRIPTION is the only non-key column; it is skipped when it holds
  * DBConstants.INVALID_STRING_VALUE, which leaves the value map empty.
  */
 private void setNonKeyValues(Hashtable htColsAndValues )
 {

	 if (m_Description!=DBConstants.INVALID_STRING_VALUE)
	    htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);

 }

 /**
  * The key goes in first as a decimal string; for example, id 4 and description "core" give the
  * entries "4" and "core" under their getColumnInfo keys.
  */
 public  boolean insert(DBConnection con) throws SQLException 
 {
  htColsAndValues.clear();
  if (m_ZoningPolicyId==Short.MIN_VALUE)
      throw new SQLException("ERROR: key ZONING_POLICY_ID not found");
  htColsAndValues.put(getColumnInfo("ZONING_POLICY_ID"), String.valueOf(m_ZoningPolicyId));
  setNonKeyValues(htColsAndValues); 
  return DBQueryAssistant.performInsert("T_RES_ZONING_POLICY",con,htColsAndValues);
 }


 public boolean insert(DBConnection con, Hashtable htinput)
 throws SQLException {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");
  // The lookup uses the getColumnInfo key, so htinput must be built with getColumnInfo keys rather
  // than plain column names.
  if (htinput.get(getColumnInfo("ZONING_POLICY_ID"))==null)
	  throw new SQLException(" ERROR: key ZONING_POLICY_ID not found");

  return DBQueryAssistant.performInsert("T_RES_ZONING_POLICY",con,htinput); 
 }


 /**
  * The key goes only into the where clause and htColsAndValues gets only DESCRIPTION, so this form
  * never changes the id itself.
  */
 public int update(DBConnection con) throws SQLException {  
  htColsAndValues.clear();
  htWhereClause.clear();
  if (m_ZoningPolicyId==Short.MIN_VALUE)
      throw new SQLException("ERROR: key ZONING_POLICY_ID not found");
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"), String.valueOf(m_ZoningPolicyId));
  setNonKeyValues(htColsAndValues); 
  
  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");

  return DBQueryAssistant.performUpdate("T_RES_ZONING_POLICY",con,htColsAndValues,htWhereClause);
 }


 /**
  * The key is copied from htinput into the where clause, while htinput itself is the SET map, so
  * the row is matched and set on the same id; changing an id needs the static update with a
  * separate where clause.
  */
 public int update(DBConnection con, Hashtable htinput) throws SQLException 
 {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");

  htWhereClause.clear();
  if (htinput.get(getColumnInfo("ZONING_POLICY_ID"))==null)
	  throw new SQLException(" ERROR: key ZONING_POLICY_ID not found");
  
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"),htinput.get(getColumnInfo("ZONING_POLICY_ID")));
  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");

  return DBQueryAssistant.performUpdate("T_RES_ZONING_POLICY",con,htinput,htWhereClause);
 }



 /**
  * Deletes by m_ZoningPolicyId alone; the description plays no part in the match.
  */
 public int delete(DBConnection con) throws SQLException {
  htWhereClause.clear();
  if (m_ZoningPolicyId==Short.MIN_VALUE)
      throw new SQLException("ERROR: key ZONING_POLICY_ID not found");
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"), String.valueOf(m_ZoningPolicyId));
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_RES_ZONING_POLICY", con, htWhereClause);
 }


 /**
  * Only the key entry of htinput is used; its other entries are ignored.
  */
 public int delete(DBConnection con, Hashtable htinput) throws SQLException {
  if ((con==null)||(htinput==null))
 	 throw new SQLException("ERROR invalid input");
  htWhereClause.clear();
  if (htinput.get(getColumnInfo("ZONING_POLICY_ID"))==null)
	  throw new SQLException(" ERROR: key ZONING_POLICY_ID not found");
  
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"),htinput.get(getColumnInfo("ZONING_POLICY_ID")));
  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_RES_ZONING_POLICY", con, htWhereClause);
 }



 /**
  * On a match it overwrites this object's fields and returns true; with no row it returns false
  * and leaves the fields unchanged.
  */
 public boolean retrieve(DBConnection con) throws SQLException {
  htWhereClause.clear();  
  if (m_ZoningPolicyId==Short.MIN_VALUE)
      throw new SQLException("ERROR: key ZONING_POLICY_ID not found");
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"), String.valueOf(m_ZoningPolicyId));

  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
 
  DBResultSet DBrs = null;
  boolean res = false;  

  try
     {  
      DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONING_POLICY",con,htWhereClause,null);
     
      if (DBrs.next())
      {
       setFields(con,DBrs);
       res = true;
      }
     }

  finally
      {
       // Closes the statement even when next or setFields throws, so the query's resources are
       // released.
       if (DBrs!=null)
         DBrs.getStatement().close();
      }

   return res;

 }


 /**
  * Static lookup that returns a new object, or null when no row matches the key taken from
  * htinput.
  */
 public static ZoningPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  if ((con==null)||(htinput==null))
    throw new SQLException("ERROR invalid input");

  Hashtable htWhereClause = new Hashtable();
  ZoningPolicy el=null;  
  if (htinput.get(getColumnInfo("ZONING_POLICY_ID"))==null)
	  throw new SQLException(" ERROR: key ZONING_POLICY_ID not found");
  
  htWhereClause.put(getColumnInfo("ZONING_POLICY_ID"),htinput.get(getColumnInfo("ZONING_POLICY_ID")));
  
  
  if ( htWhereClause.size() == 0 )
    throw new SQLException("Method does not work as no primary keys are specified for this table");
 
  DBResultSet DBrs = null;


  try
     {  
      DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONING_POLICY",con,htWhereClause,null);
     
      if (DBrs.next())
      {
       el = new ZoningPolicy();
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
  * The caller controls both maps, so unlike the instance forms this one can rewrite
  * ZONING_POLICY_ID; both maps are checked only for null.
  */
 public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) 
 throws SQLException {

  if ((con==null)||(htinput==null)||(htWhereClause==null))
 	 throw new SQLException("ERROR invalid input");

  return DBQueryAssistant.performUpdate("T_RES_ZONING_POLICY",con,htinput,htWhereClause);
 }


 /**
  * Removes the rows matching the caller's where clause; no key entry is required.
  */
 public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
 if ((con==null)||(htWhereClause==null))
 	 throw new SQLException("ERROR invalid input");

  return DBQueryAssistant.performDelete("T_RES_ZONING_POLICY",con,htWhereClause);
 }


 /**
  * Reads the key with getShort to match its short field type.
  */
 protected void setFields(DBConnection con, DBResultSet DBrs) 
 throws SQLException 
 {
  setZoningPolicyId(DBrs.getShort("ZONING_POLICY_ID"));
  setDescription(DBrs.getString("DESCRIPTION"));
 }

}
