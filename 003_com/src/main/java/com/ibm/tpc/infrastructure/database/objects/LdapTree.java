package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLdapTreeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* this class is for the results of 
* a single query on the T_RES_LDAP_TREE table of 
* the database
* 
*/
public class LdapTree extends TResLdapTreeTable
{
  /**
   *  sets up a cursor for the table
   */
  static public class LdapTreeCursor extends DBCursor
  {
    /**
     * A single shared instance. getAttributes rewrites it on each call, so a held reference
     * changes as the cursor advances.
     */
    private LdapTree element = new LdapTree();    
    /**
     * Stored because setFields takes the connection and the superclass does not expose it here.
     */
    private DBConnection con;
    
    /**
     * constructor
     * references the super function
     */     
    public LdapTreeCursor(DBConnection con, Hashtable htWhereClause, Vector  columns ) throws SQLException
    {
      super("T_RES_LDAP_TREE", con, htWhereClause, columns);   
      this.con = con;
    }
    
    /**
     * get a LdapTreetable object
     * @return the object
     */  
    public LdapTree getObject() throws SQLException
    {
      // Null is returned when the cursor has no result set.
      LdapTree el = null;
      if(DBrs!=null){
        // A new instance per call, independent of later cursor movement.
        el = new LdapTree();
        el.setFields(con ,DBrs);
      } 
      return el;
    }
    
    /**
     * get a LdapTreetable object
     * reuses a single object held by the cursor instead of creating a new one
     * @return the object
     */  
    public LdapTree getAttributes() throws SQLException
    {
      // Returns null rather than a stale element when there is no result set.
      if(DBrs!=null){
        element.setFields(con, DBrs);
        return element;
      } 
      return null;
    } 
  } 
  
  /**
   *  gives the cursor to higher level
   */
  static public LdapTreeCursor getCursor(DBConnection con, Hashtable htWhereClause,  Vector  columns) throws SQLException
  {
    return new LdapTreeCursor(con, htWhereClause, columns);
  }


/**
 * Constructor
 * sets clear status
 */
public LdapTree()
{
    clear();
}

/**
 * constructor for new objects
 */
public LdapTree(
    int TreeId,
    String Name,
    int ComputerId
)
{
   // Clears inherited state before the three columns are assigned.
   clear();
   m_TreeId = TreeId;
   m_Name = Name;
   m_ComputerId = ComputerId;
}

/**
 * sets the values
 * @param htColsAndValues are the column values to set
 */
private void setNonKeyValues(Hashtable htColsAndValues)
{
   // Fields still at their "not set" value are skipped. For example, new LdapTree(5, "x",
   // Integer.MIN_VALUE) inserts only TREE_ID and NAME.
   if (m_TreeId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("TREE_ID"), String.valueOf(m_TreeId));
   // Reference comparison. Only the exact sentinel instance is treated as unset.
   if (m_Name != DBConstants.INVALID_STRING_VALUE)
       htColsAndValues.put(getColumnInfo("NAME"), m_Name);
   if (m_ComputerId != Integer.MIN_VALUE)
       htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
}

/**
 * insert the values into the table
 * @param con is the connection to use
 * @return true if successful
 */
public boolean insert(DBConnection con) throws SQLException
{
    // Clears the reused inherited table so earlier values are not resent.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_LDAP_TREE", con, htColsAndValues);
}

/**
 * inserts values into the table
 *  @param con is the connection to use
 * @param htinput repreesnts the column/values to insert
 * @return true if successfull
 */
public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
{
   // Null input is reported as SQLException for uniform caller handling.
   if(con==null || htinput==null){
     throw new SQLException("ERROR invalid input");
   }
   return DBQueryAssistant.performInsert("T_RES_LDAP_TREE", con, htinput);
}

/**
 * update the database with the values in the current object.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @return the updated record count
 */
public int update(DBConnection con) throws SQLException
{
    // Both tables are reset first. The where clause is never refilled, so the check below always
    // throws.
    htColsAndValues.clear();   
    htWhereClause.clear();
    setNonKeyValues(htColsAndValues);
    
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_LDAP_TREE", con, htColsAndValues, htWhereClause);
}

/**
 * update the database with the given values.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput represents the column/values to insert into the table
 * @return the updated record count
 */
public int update(DBConnection con, Hashtable htinput) throws SQLException
{
   if(con==null || htinput==null){
     throw new SQLException("ERROR invalid input");
   }
   // htinput does not contribute to the where clause, which stays empty.
   htWhereClause.clear();
   if (htWhereClause.size() == 0)
       throw new SQLException("Method does not work as no primary keys are specified for this table");
   return DBQueryAssistant.performUpdate("T_RES_LDAP_TREE", con, htinput, htWhereClause);
}

/**
 * delete the row of this object.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @return the deleted record count
 */
public int delete(DBConnection con) throws SQLException
{
    // The where clause is empty after this line, so the delete call below is never reached.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_LDAP_TREE", con, htWhereClause);
}

/**
 * delete the row specified.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput is the attributes of the input
 * @return the deleted record count
 */
public int delete(DBConnection con, Hashtable htinput) throws SQLException
{
  if(con==null || htinput==null){
    throw new SQLException("ERROR invalid input");
  }
  // As in delete(con), htinput is not used once the null check passes.
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
     throw new SQLException("Method does not work as no primary keys are specified for this table");
  return DBQueryAssistant.performDelete("T_RES_LDAP_TREE", con, htWhereClause);
}

/**
 *  retrieve a row specified by a single entry.
 *  The table has no primary keys, so this always throws
 *  @param con is the DBConnection object
*   @return true if exists
 */
public boolean retrieve(DBConnection con) throws SQLException
{
    // Nothing is added to the where clause, so the method throws before querying.
    htWhereClause.clear();

    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
        
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
       DBrs = DBQueryAssistant.performRetrieve("T_RES_LDAP_TREE", con, htWhereClause, null);
       if (DBrs.next())
       {
          setFields(con, DBrs);
          res = true;
       }
    }
    finally
    {
       // Closing the statement in finally frees it even if reading the row fails.
       if(DBrs!=null){
         DBrs.getStatement().close();
       }
    }
    return res;
}

/**
 * retrieve a row specified by a single entry.
 * The table has no primary keys, so this always throws
 * @param con is the DBConnection object
 * @param htinput represents the column values to use
 * @return data
 */
static public LdapTree retrieve(DBConnection con, Hashtable htinput) throws SQLException
{
  if(con==null || htinput==null){
    throw new SQLException("ERROR invalid input");
  }
  // A new empty local table, so the key check always fails.
  Hashtable htWhereClause = new Hashtable();
  LdapTree el = null;
  if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
      
  DBResultSet DBrs = null;
  try
  {
     DBrs = DBQueryAssistant.performRetrieve("T_RES_LDAP_TREE", con, htWhereClause, null);
     if (DBrs.next())
     {
       // An object is created only when a row exists. With no row, null is returned.
       el = new LdapTree();
       el.setFields(con, DBrs);
     }
  } 
  finally
  {
     if(DBrs!=null){
       DBrs.getStatement().close();
     }
  }
  return el;
}

/**
 * update the attributes.
 * @param con is the DBConnection object
 * @param htinput represents the column values
 * @param htWhereClause represents the query to create
 * @return the updated count
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
{
    // The caller's where clause determines which rows are updated.
    if(con==null || htinput==null || htWhereClause==null){
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_RES_LDAP_TREE", con, htinput, htWhereClause);
}

/**
 * delete  attributes.
 * @param con is the DBConnection object
 * @param htWhereClause is the query to create
 * @return rows deleted count
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
{
  // Deletes every row matching the caller's where clause.
  if(con==null || htWhereClause==null){
    throw new SQLException("ERROR invalid input");
  }
  return DBQueryAssistant.performDelete("T_RES_LDAP_TREE", con, htWhereClause);
}

/** 
 * set the fileds from the column entries of the resultset
 * @param con is the DBConnection object
 * @param DBrs is the set of data
 */
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
{
     
    // Column names must match the T_RES_LDAP_TREE schema exactly.
    setTreeId(DBrs.getInt("TREE_ID"));
    setName(DBrs.getString("NAME"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
}

}
