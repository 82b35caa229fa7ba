/*
 * Maps rows of the T_PLAN_PARAMETER_VALUES table to objects and runs inserts, updates, deletes and
 * lookups on it through DBQueryAssistant. Instances hold one row in the inherited m_ fields, where
 * MIN_VALUE or the DBConstants invalid string marks a field as unset. ParameterValuesCursor walks
 * a query result and fills objects through setFields. Writes build column maps keyed by
 * getColumnInfo(name); the instance update, delete and retrieve methods find no key columns and
 * throw SQLException before querying, so changing rows goes through the static update and deletes,
 * which take a caller-built where clause.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanParameterValuesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ParameterValues extends TPlanParameterValuesTable
{
  //---------------------------------------------------------------------------
  // cursor related object
  //---------------------------------------------------------------------------

   /**
    ** Description: Cursor class
    ** Super       : DBCursor
    */
   public static class ParameterValuesCursor extends DBCursor
   {
     /**
      * Single instance that getAttributes refills on every call, so callers that keep the returned
      * object see it overwritten by the next row.
      */
     private ParameterValues element = new ParameterValues();
     /**
      * Kept so that setFields can be given the same connection the cursor query was opened with.
      */
     private DBConnection con;
     //-------------------------------------------------------------------------
     /**
      ** ParameterValuesCursor
      */
      public ParameterValuesCursor(DBConnection con, Hashtable htWhereClause,
                  Vector columns) throws SQLException
      {
        // DBCursor runs the query from the table name, where clause and column list, and exposes
        // the current row as DBrs.
        super("T_PLAN_PARAMETER_VALUES",con,htWhereClause,columns);
        this.con = con;
      }
     //-------------------------------------------------------------------------
     /**
      ** getObject
      */
      public ParameterValues getObject() throws SQLException
      {
        ParameterValues el = null;
        // Returns a new object for each call, so results from earlier rows stay intact; null when
        // the cursor has no result set.
        if (DBrs != null)
        {
          el = new ParameterValues();
          el.setFields(con,DBrs);
        }
        return el;
      }
     //-------------------------------------------------------------------------
     /**
      ** getAttributes
      */
      public ParameterValues getAttributes() throws SQLException
      {
        // Unlike getObject, this reuses the shared element, which avoids an allocation per row.
        if(DBrs !=null) {
          element.setFields(con,DBrs);
          return element;
        }
        else {
          return null;
        }
      }

   }
   //---------------------------------------------------------------------------
   // getCursor
   //---------------------------------------------------------------------------
   public static ParameterValuesCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
     return new ParameterValuesCursor(con,htWhereClause,columns);
   }


   public ParameterValues()
   {
    // clear() from the table class runs before any field is set, so in the four-argument
    // constructor the assignments below override whatever it leaves.
    clear();
   }

   public ParameterValues(int ParameterId, short PolicyType,
                         int ParametricPolicyId, String Value)

   {
    clear();
    m_ParameterId = ParameterId;
    m_PolicyType = PolicyType;
    m_ParametricPolicyId = ParametricPolicyId;
    m_Value = Value;
   }

   /**
    * Copies each field that is not at its unset sentinel into the map as a string, keyed by
    * getColumnInfo. For example, ParameterId 5 with everything else unset gives one entry,
    * PARAMETER_ID to "5".
    */
   private void setNonKeyValues(Hashtable htColsAndValues) 
   {
     if (m_ParameterId != java.lang.Integer.MIN_VALUE) {
       htColsAndValues.put(getColumnInfo("PARAMETER_ID"), String.valueOf(m_ParameterId));
     }
     if (m_PolicyType != java.lang.Short.MIN_VALUE) {
       htColsAndValues.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
     }
     if (m_ParametricPolicyId != java.lang.Integer.MIN_VALUE) {
       htColsAndValues.put(getColumnInfo("PARAMETRIC_POLICY_ID"), String.valueOf(m_ParametricPolicyId));
     }
     // The check uses !=, so it compares the string reference with the constant rather than its
     // contents.
     if (m_Value != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE) {
       htColsAndValues.put(getColumnInfo("VALUE"), m_Value);
     }
   }

   /**
    * use this method to insert values for all table columns
    */
   public boolean insert(DBConnection con) throws SQLException 
   {
     // htColsAndValues is an inherited field shared across calls, so it must be emptied first or
     // values from an earlier insert would carry over.
     htColsAndValues.clear();
     // setup values for non-key columns
     setNonKeyValues(htColsAndValues);
     return DBQueryAssistant.performInsert("T_PLAN_PARAMETER_VALUES",con,htColsAndValues);
   }

   /**
    * use this method for just setting values for some table columns
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
   {
     if (con != null && htinput !=null) 
     {
       // htinput goes to performInsert unchanged, so its keys must already be column info objects
       // from getColumnInfo.
       return DBQueryAssistant.performInsert("T_PLAN_PARAMETER_VALUES",con,htinput);
     } 
     else 
     {
       throw new SQLException("ERROR invalid input");
     }
   }

   /**
    * use this method to update values for all table columns using primary keys
    */
   public int update(DBConnection con) throws SQLException 
   {
    htColsAndValues.clear();
    // Nothing is added to the where clause after this clear, so the size check below always throws
    // before performUpdate is reached.
    htWhereClause.clear();
    // setup values for non-key columns
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER_VALUES",con,htColsAndValues,htWhereClause);
   }

   /**
    * use this method to update table columns with primary keys in the Hashtable
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      // Same as the no-argument update: the where clause stays empty and the method throws
      // SQLException.
      htWhereClause.clear();
      // this table has no primary keys
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER_VALUES",con,htinput,htWhereClause);
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

   /**
    * use this method to delete a table row with primary keys as retrieved
    */
   public int delete(DBConnection con) throws SQLException 
   {
    // With no key columns the where clause stays empty, so this always throws before performDelete
    // runs.
    htWhereClause.clear();
    // this table has no primary keys
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_PLAN_PARAMETER_VALUES",con,htWhereClause);
   }

   /**
    * use this method to delete a table row with primary keys in the Hashtable
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      htWhereClause.clear();
      // this table has no primary keys
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_PLAN_PARAMETER_VALUES",con,htWhereClause);
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

   /**
    * use this method to retrieve a table row from the Hashtable used through the set methods
    */
   public boolean retrieve(DBConnection con) throws SQLException 
   {
    // The where clause is left empty, so the check below throws and the lookup never happens.
    htWhereClause.clear();
    // this table has no primary keys
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PARAMETER_VALUES",con,htWhereClause,null);
    try {
    if (DBrs.next()) 
    {
      setFields(con,DBrs);
      return true;
    }
    else 
    {
      return false;
    }
    } finally {
      // Closing in finally releases the result set even when setFields throws.
      DBrs.close();
    }
   }

   public static ParameterValues retrieve(DBConnection con, Hashtable htinput) throws SQLException 
   {
    if (con != null && htinput !=null) 
    {
      // A fresh empty map is used instead of htinput, so the size check throws SQLException
      // whenever the inputs are non-null.
      Hashtable htWhereClause = new Hashtable();
      // check whether primary keys are set/setup in the where clause
      if (htWhereClause.size() == 0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_PARAMETER_VALUES",con,htWhereClause,null);
      try {
      if (DBrs.next()) 
      {
        ParameterValues el = new ParameterValues();
        el.setFields(con,DBrs);
        return el;
      }
      else 
      {
        return null;
      }
      } finally {
        DBrs.close();
      }
    } 
    else 
    {
      throw new SQLException("ERROR invalid input");
    }
   }

   /**
    * Here the where clause is supplied by the caller, so this path reaches performUpdate; it
    * returns whatever count performUpdate gives.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
    if (con != null && htinput!=null && htWhereClause!=null) {
      return DBQueryAssistant.performUpdate("T_PLAN_PARAMETER_VALUES",con,htinput,htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

   /**
    * Deletes every row that matches the caller's where clause; a null connection or map raises
    * SQLException instead.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
    if (con != null && htWhereClause!=null)
    {
      return DBQueryAssistant.performDelete("T_PLAN_PARAMETER_VALUES",con,htWhereClause);
    }
    else
    {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Reads each column by name from the current row and stores it through the setters, so the row
   * must already be positioned, for example by next().
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException 
  {
    setParameterId(DBrs.getInt("PARAMETER_ID"));
    setPolicyType(DBrs.getShort("POLICY_TYPE"));
    setParametricPolicyId(DBrs.getInt("PARAMETRIC_POLICY_ID"));
    setValue(DBrs.getString("VALUE"));
  }
}
