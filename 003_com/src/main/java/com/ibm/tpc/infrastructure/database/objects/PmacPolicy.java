/*
 * Maps rows of T_PLAN_PMAC_POLICY to objects and back, with PMAC_KEY as its only key column. The
 * inherited m_ fields hold one row, and setNonKeyValues copies every set non-key field into a
 * column-to-value Hashtable. The instance insert, update, delete and retrieve methods then add
 * PMAC_KEY, as a value or as the where clause, before calling DBQueryAssistant. Each keyed method
 * throws SQLException before any statement runs when the key is unset, or when it is missing from
 * the caller's map. setFields refills every field from a result set, and PmacPolicyCursor uses it
 * to hand out the rows of a filtered query.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanPmacPolicyTable;

import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class PmacPolicy extends TPlanPmacPolicyTable 
{
  /**
   * Cursor over the policy table; the DBrs result set and the row position are inherited from
   * DBCursor.
   */
  public static class PmacPolicyCursor extends DBCursor
   {
	  /**
	   * Shared instance that getAttributes overwrites on every call.
	   */
	  private PmacPolicy element;
	  private DBConnection con;
	   
	   public PmacPolicyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	   {
		   super("T_PLAN_PMAC_POLICY", con, htWhereClause, columns);
		   element = new PmacPolicy();
		   this.con = con;
	   }
	   
	   /**
	    * Allocates a new PmacPolicy on each call, so returned objects stay valid after the cursor
	    * moves; returns null when there is no result set.
	    */
	   public PmacPolicy getObject() throws SQLException
	   {
		   PmacPolicy el = null;
		   if (DBrs != null )
		   {
			   el = new PmacPolicy();
			   el.setFields(con, DBrs);
			 
		   }
		   return el;
	   }
	   /**
	    * Costs less than getObject but returns the same object every time, so earlier references
	    * change with each row.
	    */
	   public PmacPolicy getAttributes() throws SQLException
	   {
		   if (DBrs != null )
		   {
			   element.setFields(con, DBrs);
			   return element;
		   }
		   return null;
	   }
   }

   /**
    * Factory for the cursor; htWhereClause filters the rows and columns chooses what is read.
    */
   public static PmacPolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
   {
	   return new PmacPolicyCursor(con, htWhereClause, columns);
   }
  
  /**
   * Starts every field at its unset sentinel. PMAC_KEY must be assigned before insert, update,
   * delete or retrieve, or they throw.
   */
  public PmacPolicy()
   {
      this.clear();
   }
   /**
    * Severity and PolicyType are shorts whose sentinel is -32768, so passing that value leaves the
    * column out of writes.
    */
   public PmacPolicy(String PmacKey, String Flag, String Scope, String Name, String Version, Timestamp ModifiedDate, String ModifiedBy, Timestamp LockedDate, String LockedBy, String State, Timestamp StateChangedDate, String Description, int UserPolicyId, Clob PolicyOrTemplate, short Severity, short PolicyType, int TemplateId, String Creator, String PolicyName)
   {
      this.clear();
         m_PmacKey = PmacKey;
         m_Flag = Flag;
         m_Scope = Scope;
         m_Name = Name;
         m_Version = Version;
         m_ModifiedDate = ModifiedDate;
         m_ModifiedBy = ModifiedBy;
         m_LockedDate = LockedDate;
         m_LockedBy = LockedBy;
         m_State = State;
         m_StateChangedDate = StateChangedDate;
         m_Description = Description;
         m_UserPolicyId = UserPolicyId;
         m_PolicyOrTemplate = PolicyOrTemplate;
         m_Severity = Severity;
         m_PolicyType = PolicyType;
         m_TemplateId = TemplateId;
         m_Creator = Creator;
         m_PolicyName = PolicyName;

   }
  /**
   * PMAC_KEY is not added here. This lets update keep the key only in the where clause, while
   * insert adds it itself. Strings, timestamps and the Clob go in as objects, and ints and shorts
   * are written as strings; for example, Severity 3 becomes "3".
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // The sentinel checks compare references, so only the exact sentinel object is treated as
    // unset.
    if(m_Flag != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("FLAG"),m_Flag );

    if(m_Scope != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("SCOPE"),m_Scope );

    if(m_Name != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("NAME"),m_Name );

    if(m_Version != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("VERSION"),m_Version );

    if(m_ModifiedDate != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
         htColsAndValues.put(getColumnInfo("MODIFIED_DATE"),m_ModifiedDate );

    if(m_ModifiedBy != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("MODIFIED_BY"),m_ModifiedBy );

    if(m_LockedDate != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
         htColsAndValues.put(getColumnInfo("LOCKED_DATE"),m_LockedDate );

    if(m_LockedBy != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("LOCKED_BY"),m_LockedBy );

    if(m_State != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("STATE"),m_State );

    if(m_StateChangedDate != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
         htColsAndValues.put(getColumnInfo("STATE_CHANGED_DATE"),m_StateChangedDate );

    if(m_Description != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description );

    if(m_UserPolicyId != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("USER_POLICY_ID"),String.valueOf(m_UserPolicyId) );

    // The Clob itself goes into the map; its content is not read into a string.
    if(m_PolicyOrTemplate != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_CLOB_VALUE )
         htColsAndValues.put(getColumnInfo("POLICY_OR_TEMPLATE"),m_PolicyOrTemplate );

    // -32768 is Short.MIN_VALUE, which matches the Integer.MIN_VALUE sentinel used for the int
    // columns.
    if(m_Severity != -32768 )
         htColsAndValues.put(getColumnInfo("SEVERITY"),String.valueOf(m_Severity) );

    if(m_PolicyType != -32768 )
         htColsAndValues.put(getColumnInfo("POLICY_TYPE"),String.valueOf(m_PolicyType) );

    if(m_TemplateId != java.lang.Integer.MIN_VALUE )
         htColsAndValues.put(getColumnInfo("TEMPLATE_ID"),String.valueOf(m_TemplateId) );

    if(m_Creator != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("CREATOR"),m_Creator );

    if(m_PolicyName != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
         htColsAndValues.put(getColumnInfo("POLICY_NAME"),m_PolicyName );

  }
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
        // The key is checked first, so a missing key throws before the map is filled. The key then
        // goes into the map with the non-key values.
        if(m_PmacKey == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key PMAC_KEY not found");

      htColsAndValues.put(getColumnInfo("PMAC_KEY"),m_PmacKey);
      setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PLAN_PMAC_POLICY",con,htColsAndValues);
  }
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            // Only the presence of the key entry is checked; its value and every other entry go to
            // performInsert as given.
            if(htinput.get(getColumnInfo("PMAC_KEY")) == null) { 
         throw new SQLException(" ERROR: key PMAC_KEY not found");
            }
            return DBQueryAssistant.performInsert("T_PLAN_PMAC_POLICY",con,htinput);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
        // The key goes into the where clause and not into the value map, so this update does not
        // write PMAC_KEY.
        if(m_PmacKey != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("PMAC_KEY"),m_PmacKey);
      else
         throw new SQLException("ERROR: key PMAC_KEY not found");

        // Only set fields are written; columns whose field is at its sentinel keep their stored
        // values.
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    return DBQueryAssistant.performUpdate("T_PLAN_PMAC_POLICY",con,htColsAndValues,htWhereClause);
  }
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            htWhereClause.clear();
            // The key is copied from htinput into the where clause, but htinput is still passed
            // unchanged as the value map with its key entry included. For example, {PMAC_KEY:'a',
            // NAME:'b'} targets the row whose key is 'a'.
            if(htinput.get(getColumnInfo("PMAC_KEY")) != null) { 
         htWhereClause.put(getColumnInfo("PMAC_KEY"),htinput.get(getColumnInfo("PMAC_KEY")));
            } else {
         throw new SQLException(" ERROR: key PMAC_KEY not found");
            }
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");


            return DBQueryAssistant.performUpdate("T_PLAN_PMAC_POLICY",con,htinput,htWhereClause);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
      // Deletes the rows whose PMAC_KEY equals this object's key; no other field takes part.
      if(m_PmacKey != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("PMAC_KEY"),m_PmacKey);
      else
       throw new SQLException("ERROR: key PMAC_KEY not found");

        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    return DBQueryAssistant.performDelete("T_PLAN_PMAC_POLICY",con,htWhereClause);
  }
  @Override
  public int delete(DBConnection con,Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            htWhereClause.clear();
            // Only the key entry of htinput is used, and its other entries play no part in the
            // delete.
            if(htinput.get(getColumnInfo("PMAC_KEY")) != null) { 
         htWhereClause.put(getColumnInfo("PMAC_KEY"),htinput.get(getColumnInfo("PMAC_KEY")));
            } else {
         throw new SQLException(" ERROR: key PMAC_KEY not found");
            }
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");


            return DBQueryAssistant.performDelete("T_PLAN_PMAC_POLICY",con,htWhereClause);
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
      // On a match, this object's fields are overwritten from the row and true is returned. With
      // no match, the fields keep their values and the method returns false.
      if(m_PmacKey != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("PMAC_KEY"),m_PmacKey);
      else
       throw new SQLException("ERROR: key PMAC_KEY not found");

        if(htWhereClause.size() == 0 )
      throw new SQLException("Method does not work as no primary keys are specified for this table");


    // The result set and its statement are closed before this method returns.
    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PMAC_POLICY",con,htWhereClause,null);
    try {
    // Only the first row is read, even if more rows match.
    if (DBrs.next())
    {
      setFields(con, DBrs);
            return true;
    }
  return false;
    } finally {
      DBrs.close();
    }
  }
  /**
   * Static form that looks the row up by the key in htinput and returns a new object, or null when
   * no row matches. No instance state is involved.
   */
  public static PmacPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
         if (con != null && htinput != null) {
            Hashtable htWhereClause = new Hashtable();
            if(htinput.get(getColumnInfo("PMAC_KEY")) != null) { 
         htWhereClause.put(getColumnInfo("PMAC_KEY"),htinput.get(getColumnInfo("PMAC_KEY")));
            } else {
         throw new SQLException(" ERROR: key PMAC_KEY not found");
            }
            if(htWhereClause.size() == 0 )
         throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PMAC_POLICY",con,htWhereClause,null);
            try {
            if (DBrs.next()) {
               PmacPolicy el = new PmacPolicy();
               el.setFields(con, DBrs);
               return el;
            } else {
               return null;
            }
            } finally {
               DBrs.close();
            }
         } else {
            throw new SQLException("ERROR invalid input");
         }
  }
   /**
    * Bulk update by a where clause built by the caller, with no key required; only null arguments
    * are rejected.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
          if (con != null && htinput != null && htWhereClause != null) {
              return DBQueryAssistant.performUpdate("T_PLAN_PMAC_POLICY",con,htinput,htWhereClause); 
          } else {
              throw new SQLException("ERROR invalid input");
          }
   }

   /**
    * Deletes the rows matching any condition the caller builds; only null arguments are rejected.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
          if (con != null && htWhereClause != null) {
             return DBQueryAssistant.performDelete("T_PLAN_PMAC_POLICY",con,htWhereClause); 
          } else {
             throw new SQLException("ERROR invalid input");
          }
   }

  /**
   * Reads every column, PMAC_KEY included, so after retrieve or a cursor read the object carries
   * its own key and can be updated or deleted directly. The result set must already be on a row.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
   setPmacKey(DBrs.getString("PMAC_KEY"));
   setFlag(DBrs.getString("FLAG"));
   setScope(DBrs.getString("SCOPE"));
   setName(DBrs.getString("NAME"));
   setVersion(DBrs.getString("VERSION"));
   setModifiedDate(DBrs.getTimestamp("MODIFIED_DATE"));
   setModifiedBy(DBrs.getString("MODIFIED_BY"));
   setLockedDate(DBrs.getTimestamp("LOCKED_DATE"));
   setLockedBy(DBrs.getString("LOCKED_BY"));
   setState(DBrs.getString("STATE"));
   setStateChangedDate(DBrs.getTimestamp("STATE_CHANGED_DATE"));
   setDescription(DBrs.getString("DESCRIPTION"));
   setUserPolicyId(DBrs.getInt("USER_POLICY_ID"));
   setPolicyOrTemplate(DBrs.getClob("POLICY_OR_TEMPLATE"));
   setSeverity(DBrs.getShort("SEVERITY"));
   setPolicyType(DBrs.getShort("POLICY_TYPE"));
   setTemplateId(DBrs.getInt("TEMPLATE_ID"));
   setCreator(DBrs.getString("CREATOR"));
   setPolicyName(DBrs.getString("POLICY_NAME"));

  }
}
