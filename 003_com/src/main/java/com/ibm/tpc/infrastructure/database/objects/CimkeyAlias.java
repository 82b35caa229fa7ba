/*
 * Maps rows of table T_RES_CIMKEY_ALIAS to objects and back. It offers insert, update, delete and
 * retrieve, either from the object's own fields or from caller-supplied hashtables of columns and
 * values, plus a cursor for walking many rows. Before a write or lookup, most methods swap a
 * creation class name for its numeric id through Normalizer, and setFields maps the stored id back
 * to a name when a row is read. The instance methods share the inherited htColsAndValues and
 * htWhereClause tables and clear them at the start of each call, so one object should not run two
 * of these calls at once. CIM_NAMESPACE_ID and ALIAS_ID act as the key, and the single-row methods
 * refuse to run without both.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyAliasTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeyAlias extends TResCimkeyAliasTable {

  /**
   * Holds the readable creation class name. When it is non-null, insert, update, delete and
   * retrieve each resolve it to an id with the connection they are given, and that id replaces
   * whatever m_CreationClassNameId held.
   */
  private String m_CreationClassNameId_str;

  public void setCreationClassName(String el){
	m_CreationClassNameId_str = el;
  }

  public String getCreationClassName(){
	return m_CreationClassNameId_str;
  }

  public static class CimkeyAliasCursor extends DBCursor {
    /**
     * This is a single reusable instance that getAttributes refills for every row. A reference it
     * returned earlier therefore changes content as the cursor moves.
     */
    private CimkeyAlias element = new CimkeyAlias();
    private DBConnection con;
    // replaces a creation class name in the where clause with its normalized id
    private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // The method is static because it runs inside the super(...) argument list, before this.con is
    // assigned. A null where clause is passed through unchanged.
    if(htWhereClause==null){
       return null;
    }
    // If the where clause names a creation class, the name is replaced in the caller's own table
    // by its id as a string. For example, if Normalizer returns 12 for the given name, the entry
    // becomes "12", and the caller's table keeps that change.
    if (htWhereClause.get(TResCimkeyAliasTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
       htWhereClause.put(
       TResCimkeyAliasTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
       Normalizer.CreationClassNameGetID(con,
       (String)htWhereClause.get(TResCimkeyAliasTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
       );
    }
       return htWhereClause;
    }

    public CimkeyAliasCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
       // The where clause is normalized before the base cursor receives it, so its query compares
       // the column with an id and not a name.
       super("T_RES_CIMKEY_ALIAS", con, normalize(con, htWhereClause), columns);
       this.con = con;
    }

    /**
     * Builds a fresh object for the current row on each call, so the objects returned stay
     * independent as the cursor advances. It returns null when the cursor holds no result set.
     */
    public CimkeyAlias getObject() throws SQLException{
       CimkeyAlias el = null;
       if (DBrs!=null){
          el = new CimkeyAlias();
          el.setFields(con, DBrs);
       }
       return el;
    }

    /**
     * Refills and returns the shared element instead of a new object. A caller that keeps the
     * result past the next row sees it overwritten, so use getObject to keep rows.
     */
    public CimkeyAlias getAttributes() throws SQLException{
      if (DBrs!=null){
         element.setFields(con, DBrs);
       return element;
         }
      return null;
    }
  }

  /**
   * Same as calling the cursor constructor; the where clause is normalized in place as described
   * there.
   */
  public static CimkeyAliasCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new CimkeyAliasCursor(con, htWhereClause, columns);
  }


  // constructor(s)
  public CimkeyAlias() {
    clear();
  }

  public CimkeyAlias(int CimkeyAliasId,
                     int CimNamespaceId,
                     int AliasId,
                     String InstanceId,
                     short CreationClassNameId
                     ) {
    // Fields are assigned after clear() so the values passed in are not reset. The name field is
    // left unset, so the given numeric class id is used as is.
    clear();

    m_CimkeyAliasId=CimkeyAliasId;
    m_CimNamespaceId=CimNamespaceId;
    m_AliasId=AliasId;
    m_InstanceId=InstanceId;
    m_CreationClassNameId=CreationClassNameId;
  }

  /**
   * Adds only columns that hold a real value. Unset fields are therefore left out of the insert
   * and are not overwritten on update. An int of Integer.MIN_VALUE, a short of -Short.MAX_VALUE-1
   * (that is -32768) and the INVALID_STRING_VALUE constant count as unset. CIMKEY_ALIAS_ID is
   * written here as an ordinary column and never joins the where clause.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // set the values of the non-key columns in the hashtable

    if (m_CimkeyAliasId!=Integer.MIN_VALUE){
     htColsAndValues.put(getColumnInfo("CIMKEY_ALIAS_ID"),   String.valueOf(m_CimkeyAliasId));
    }
    if (m_InstanceId!=DBConstants.INVALID_STRING_VALUE){
     htColsAndValues.put(getColumnInfo("INSTANCE_ID"),     m_InstanceId);
    }
    if (m_CreationClassNameId!=-Short.MAX_VALUE-1){
     htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),  String.valueOf(m_CreationClassNameId));
    }
  }

  // instance methods

  public boolean insert(DBConnection con_entry) throws SQLException {
  // Method inserts a database record for the object.

    htColsAndValues.clear();

    // A set class name takes precedence over any numeric id already held, so the column gets the
    // id of that name at the time of this call.
    if(m_CreationClassNameId_str!=null){
         m_CreationClassNameId=Normalizer.CreationClassNameGetID(con_entry, m_CreationClassNameId_str);
         }

    // Both key columns are required, and Integer.MIN_VALUE marks a key that was never set. The
    // insert stops with an SQLException before anything is sent to the database.
    if (m_CimNamespaceId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");
    }

    htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"),   String.valueOf(m_CimNamespaceId));

    if (m_AliasId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key ALIAS_ID not found");
    }

    htColsAndValues.put(getColumnInfo("ALIAS_ID"),   String.valueOf(m_AliasId));

    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_RES_CIMKEY_ALIAS", con_entry, htColsAndValues);

  }

   /**
    * Inserts exactly the columns in htinput, after swapping a class name for its id inside that
    * same table. The two key columns must be present, but their values are passed on unchecked.
    */
   public boolean insert(DBConnection con_entry, Hashtable htinput) throws SQLException {

   // INPUT: A hashtable whose keys are column names and values are their values
   // In custom applications, the developer must make sure that the columns used
   // in any where condition (the key columns for instance) must have their
   // table name prefix

   if(con_entry==null || htinput==null){
        throw new SQLException("ERROR invalid input");
   }

   if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con_entry,
                    (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
   }

   if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null) {
       throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
   }

   if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
       throw new SQLException(" ERROR: key ALIAS_ID not found");
   }

    return DBQueryAssistant.performInsert("T_RES_CIMKEY_ALIAS", con_entry, htinput);

  } // insert

  /**
   * The key columns go only into the where clause, and the other set fields go into the values
   * table. The result is the int returned by performUpdate.
   */
  public int update(DBConnection con_entry) throws SQLException {
    // Method updates a database record for the object.

    htColsAndValues.clear();
    htWhereClause.clear();

    if(m_CreationClassNameId_str!=null){
         m_CreationClassNameId=Normalizer.CreationClassNameGetID(con_entry, m_CreationClassNameId_str);
         }

    if (m_CimNamespaceId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");
    }

    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),   String.valueOf(m_CimNamespaceId));

    if (m_AliasId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key ALIAS_ID not found");
    }

    htWhereClause.put(getColumnInfo("ALIAS_ID"),   String.valueOf(m_AliasId));

    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size()==0){
     throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS", con_entry, htColsAndValues,  htWhereClause);

  }// update

  /**
   * Unlike the field-based version, htinput is passed whole as the values to set, so the key
   * columns are also written back with their own values. The where clause copies the two key
   * entries as given, without string conversion.
   */
  public int update(DBConnection con_entry, Hashtable htinput) throws SQLException {

    if(con_entry==null || htinput==null){
     throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
             htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
             Normalizer.CreationClassNameGetID(con_entry, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) {
     throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
     }
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

    if (htinput.get(getColumnInfo("ALIAS_ID"))==null) {
     throw new SQLException(" ERROR: key ALIAS_ID not found");
     }
    htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));

    if (htWhereClause.size()==0){
      throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS", con_entry, htinput,  htWhereClause);

  }// update

  /**
   * Removes the row matched by the object's two key fields and returns the int from performDelete.
   */
  public int delete(DBConnection con_entry) throws SQLException {
    // Method deletes a database record for the object.

    htWhereClause.clear();

    if(m_CreationClassNameId_str!=null){
         m_CreationClassNameId=Normalizer.CreationClassNameGetID(con_entry, m_CreationClassNameId_str);
         }

    if (m_CimNamespaceId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");
    }
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),   String.valueOf(m_CimNamespaceId));

    if (m_AliasId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key ALIAS_ID not found");
    }
    htWhereClause.put(getColumnInfo("ALIAS_ID"),   String.valueOf(m_AliasId));

    if (htWhereClause.size()==0){
     throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS", con_entry, htWhereClause);
  }//delete

  /**
   * Only the two key columns from htinput form the where clause, so other entries in the table do
   * not narrow the delete.
   */
  public int delete(DBConnection con_entry, Hashtable htinput) throws SQLException {

    if(con_entry==null || htinput==null){
     throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
             htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
             Normalizer.CreationClassNameGetID(con_entry, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) {
     throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
     }
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

    if (htinput.get(getColumnInfo("ALIAS_ID"))==null) {
     throw new SQLException(" ERROR: key ALIAS_ID not found");
     }
    htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));

    if (htWhereClause.size()==0){
     throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS", con_entry, htWhereClause);
  }//delete

  /**
   * Returns true when a row matched and its values were copied into this object. Only the first
   * row is read. With no match, the fields keep the values they had, apart from a class id
   * resolved from a set name.
   */
  public boolean retrieve(DBConnection con_entry) throws SQLException {
    // Method gets a database record for the object based on the key fields and set
    // the attributes corresponding to the matched record.

    htWhereClause.clear();

    if(m_CreationClassNameId_str!=null){
         m_CreationClassNameId=Normalizer.CreationClassNameGetID(con_entry, m_CreationClassNameId_str);
         }

    if (m_CimNamespaceId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key CIM_NAMESPACE_ID not found");
    }
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),   String.valueOf(m_CimNamespaceId));

    if (m_AliasId==Integer.MIN_VALUE) {
     throw new SQLException ("ERROR: key ALIAS_ID not found");
    }
    htWhereClause.put(getColumnInfo("ALIAS_ID"),   String.valueOf(m_AliasId));

    if (htWhereClause.size()==0){
     throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    DBResultSet DBrs=null;
    boolean res=false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ALIAS", con_entry, htWhereClause, null);
      if (DBrs.next()) {
        // overwrite any values set on it with the retrieved data
        setFields(con_entry, DBrs);
        res=true;
      }
    } finally {
      // Closing the statement in finally releases it whether the read succeeded or threw. DBrs
      // stays null if performRetrieve itself threw, and then nothing is closed.
      if (DBrs!=null) DBrs.getStatement().close();
    }

    return res;
  }//retrieve

  /**
   * This static form builds its own where clause because it has no instance tables. It returns
   * null when no row matches; otherwise it returns a new object filled from the first row only.
   */
  public static CimkeyAlias retrieve(DBConnection con_entry, Hashtable htinput) throws SQLException {

    if(con_entry==null || htinput==null){
     throw new SQLException("ERROR invalid input");
    }

    final Hashtable htWhereClause = new Hashtable();
    CimkeyAlias el=null;

    if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
             htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
             Normalizer.CreationClassNameGetID(con_entry, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) {
     throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
     }
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

    if (htinput.get(getColumnInfo("ALIAS_ID"))==null) {
     throw new SQLException(" ERROR: key ALIAS_ID not found");
     }
    htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));

    if (htWhereClause.size()==0){
     throw new SQLException("Method does not work as no primary keys are specified for " +"this table");
    }

    DBResultSet DBrs=null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ALIAS", con_entry, htWhereClause, null);
      if (DBrs.next()) {
        el = new CimkeyAlias();
        el.setFields(con_entry, DBrs);
       }
     } finally {
      if (DBrs!=null) DBrs.getStatement().close();
    }

    return el;
 }//retrieve

 /**
  * Applies no key checks, so whatever htWhereClause holds decides which rows change, which may be
  * many. The class name is normalized in both tables, so a name can be used to set the column or
  * to select rows.
  */
 public static int update( DBConnection con_entry, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

    if(con_entry==null || htinput==null || htWhereClause==null){
     throw new SQLException("ERROR invalid input");
    }

    if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
        htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
        String.valueOf(Normalizer.CreationClassNameGetID(con_entry,
        (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
        htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
        String.valueOf(Normalizer.CreationClassNameGetID(con_entry,
        (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ALIAS", con_entry, htinput,
           htWhereClause);

 } // end method update(, hashtable, hashtable)

 /**
  * Deletes every row matching htWhereClause without requiring the key columns. Only a class name
  * entry is rewritten, to its id, before the call.
  */
 public static int deletes(DBConnection con_entry, Hashtable htWhereClause) throws SQLException {

    if(con_entry==null || htWhereClause==null){
     throw new SQLException("ERROR invalid input");
    }

    if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
        htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
        String.valueOf(Normalizer.CreationClassNameGetID(con_entry,
        (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ALIAS", con_entry, htWhereClause);

 }// end method deletes

 /**
  * Copies each column of the current row through the setters, then looks up the name for the
  * stored class id.
  */
 protected void setFields(DBConnection con_entry, DBResultSet DBrs) throws SQLException {
   setCimkeyAliasId(DBrs.getInt("CIMKEY_ALIAS_ID"));

   setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));

   setAliasId(DBrs.getInt("ALIAS_ID"));

   setInstanceId(DBrs.getString("INSTANCE_ID"));

   setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));

   // Must follow setCreationClassNameId, because the lookup reads m_CreationClassNameId. It also
   // fills m_CreationClassNameId_str, so a later insert, update, delete or retrieve on this object
   // resolves that name back to an id again.
   setCreationClassName(Normalizer.CreationClassNameGetName(con_entry, m_CreationClassNameId));
  }
}
