package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** This class represents instances of rows in the table T_STAT_REQ. The
  * primary key columns TYPE_CODE and SUB_TYPE must be set before inserting,
  * updating, deleting or retrieving a row.
  */
  
public class Req extends TStatReqTable {
  
  /** Get a cursor for this table 
   */
  public static ReqCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
    // Returns a new cursor each call; the where clause and column list are passed through to
    // DBCursor unchanged.
    return new ReqCursor(con,htWhereClause,columns);
  }
  
  public Req() {
    clear();
  }
  /**
   * The key columns come first; all three values are set, so an insert sends every column.
   */
  public Req(int TypeCode, int SubType, long SubmitCount) {
    clear();
  
    m_TypeCode= TypeCode;
    m_SubType= SubType;
    m_SubmitCount= SubmitCount;
  
  }
  
  /**
   * Only SUBMIT_COUNT is a non-key column; Long.MIN_VALUE marks it unset and leaves it out of the
   * map.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if (m_SubmitCount != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBMIT_COUNT"), String.valueOf(m_SubmitCount)); 
  }
  
  /** Insert this row into T_STAT_REQ
   */
  public boolean insert(DBConnection con) throws SQLException {
    // The shared map is emptied so values from earlier calls are not reused.
    htColsAndValues.clear();
  
    // Both keys must be set; Integer.MIN_VALUE means unset, so a real key of that value cannot be
    // inserted.
    if (m_TypeCode == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TYPE_CODE not found");
    htColsAndValues.put(getColumnInfo("TYPE_CODE"), String.valueOf(m_TypeCode));  
  
  
    if (m_SubType == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUB_TYPE not found");
    htColsAndValues.put(getColumnInfo("SUB_TYPE"), String.valueOf(m_SubType));  
  
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_STAT_REQ",con,htColsAndValues);
  }
  
  /** Insert a row into T_STAT_REQ having the values specified in the hashtable.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
  
    // Only presence of the keys is checked; their values and any other entries go to the insert
    // unchanged.
    if(htinput.get(getColumnInfo("TYPE_CODE")) == null)
      throw new SQLException(" ERROR: key TYPE_CODE not found");
  
    if(htinput.get(getColumnInfo("SUB_TYPE")) == null)
      throw new SQLException(" ERROR: key SUB_TYPE not found");
  
    return DBQueryAssistant.performInsert("T_STAT_REQ",con,htinput);
  }
  
  /** Updates all the columns(only non-key values) of the row in T_STAT_REQ.
   */
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are emptied before the keys are copied into the where clause.
    htColsAndValues.clear();
    htWhereClause.clear();
  
  
    if (m_TypeCode == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TYPE_CODE not found");
    // Keys go into the where clause only, never into the SET map, so an update cannot change a
    // row's key.
    htWhereClause.put(getColumnInfo("TYPE_CODE"), String.valueOf(m_TypeCode));  
  
  
    if (m_SubType == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUB_TYPE not found");
    htWhereClause.put(getColumnInfo("SUB_TYPE"), String.valueOf(m_SubType));  
  
    // If SUBMIT_COUNT is unset the SET map is empty, and the result depends on DBQueryAssistant.
    setNonKeyValues(htColsAndValues);
    // Cannot hold once both keys were added; a later check guards against key checks being
    // removed.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performUpdate("T_STAT_REQ",con,htColsAndValues,htWhereClause);
  }
  
  /** Updates all the columns having the values specified in the hashtable of the row of T_STAT_REQ.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
  
    // The key values are copied as given, so they are matched in the where clause and are also
    // left in the SET map.
    if(htinput.get(getColumnInfo("TYPE_CODE")) == null)
      throw new SQLException(" ERROR: key TYPE_CODE not found");
    else
      htWhereClause.put(getColumnInfo("TYPE_CODE"), htinput.get(getColumnInfo("TYPE_CODE")));
  
    if(htinput.get(getColumnInfo("SUB_TYPE")) == null)
      throw new SQLException(" ERROR: key SUB_TYPE not found");
    else
      htWhereClause.put(getColumnInfo("SUB_TYPE"), htinput.get(getColumnInfo("SUB_TYPE")));
  
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    // Because htinput still holds the keys, they are written back with the same values they were
    // matched on.
    return DBQueryAssistant.performUpdate("T_STAT_REQ",con,htinput,htWhereClause);
  }
  
  /** Deletes the row in T_STAT_REQ by given primary key values..
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();
  
  
    // Deletes only the single row matching both keys; a missing key throws before any delete runs.
    if (m_TypeCode == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TYPE_CODE not found");
    htWhereClause.put(getColumnInfo("TYPE_CODE"), String.valueOf(m_TypeCode));  
  
  
    if (m_SubType == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUB_TYPE not found");
    htWhereClause.put(getColumnInfo("SUB_TYPE"), String.valueOf(m_SubType));  
  
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performDelete("T_STAT_REQ",con,htWhereClause);
  }
  
  /** Deletes the row by specifying values of all primary key columns in a hashtable.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
  
    // Only the two key entries of htinput are used; any other entries are ignored.
    if(htinput.get(getColumnInfo("TYPE_CODE")) == null)
      throw new SQLException(" ERROR: key TYPE_CODE not found");
    else
      htWhereClause.put(getColumnInfo("TYPE_CODE"), htinput.get(getColumnInfo("TYPE_CODE")));
  
    if(htinput.get(getColumnInfo("SUB_TYPE")) == null)
      throw new SQLException(" ERROR: key SUB_TYPE not found");
    else
      htWhereClause.put(getColumnInfo("SUB_TYPE"), htinput.get(getColumnInfo("SUB_TYPE")));
  
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    return DBQueryAssistant.performDelete("T_STAT_REQ",con,htWhereClause);
  }
  
  /** Retrieves from T_STAT_REQ. All the members of this class are populated from the returned resultset.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
  
    // Both keys are required; the members are then overwritten from the row found.
    if (m_TypeCode == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TYPE_CODE not found");
    htWhereClause.put(getColumnInfo("TYPE_CODE"), String.valueOf(m_TypeCode));  
  
  
    if (m_SubType == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SUB_TYPE not found");
    htWhereClause.put(getColumnInfo("SUB_TYPE"), String.valueOf(m_SubType));  
  
  
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    DBResultSet DBrs = null;
    boolean res = false;
  
    try{
  	    DBrs= DBQueryAssistant.performRetrieve("T_STAT_REQ",con,htWhereClause,null);
  	    // At most one row is read; when none matches the members keep their prior values and false
  	    // is returned.
  	    if (DBrs.next()) {
  		  setFields(con,DBrs);
  		  res = true;
  	    }
    }finally{
  	 // Closing the statement also releases the result set; the finally block ensures this runs
  	 // even when setFields throws.
  	 if(DBrs!=null) DBrs.getStatement().close();
    }
  
    return res;
  }
  
  /** Static method to retrieve row from T_STAT_REQ by specifying the primary key values in the hashtable.
   */
  public static Req retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // A local map is used so this static method does not touch any instance state.
    Hashtable htWhereClause = new Hashtable();
  
    if (htinput.get(getColumnInfo("TYPE_CODE")) == null) 
        throw new SQLException(" ERROR: key TYPE_CODE not found");
    htWhereClause.put(getColumnInfo("TYPE_CODE"),
           htinput.get(getColumnInfo("TYPE_CODE"))); 
    if (htinput.get(getColumnInfo("SUB_TYPE")) == null) 
        throw new SQLException(" ERROR: key SUB_TYPE not found");
    htWhereClause.put(getColumnInfo("SUB_TYPE"),
           htinput.get(getColumnInfo("SUB_TYPE"))); 
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    DBResultSet DBrs = null;
    Req el = null;
  
    try{
  	    DBrs= DBQueryAssistant.performRetrieve("T_STAT_REQ",con,htWhereClause,null);
  	    // Returns null when no row matches the keys.
  	    if (DBrs.next()) {
  		  el = new Req();
  		  el.setFields(con,DBrs);
  	    }
    }finally{
  	 if(DBrs!=null) DBrs.getStatement().close();
    }
  
    return (el);
  }
  
  /**
   * Updates every row matching the caller's where clause, which may include non-key columns, and
   * returns the count.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)
      throws SQLException {
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_STAT_REQ", con, htinput, htWhereClause);
  }
  
  /** delete the table rows by supplying the hash table containing column name to
    * value mapping that needs to be satisfied for delete
    */
  public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException{
   if ((con == null) || (htWhereClause == null))
     throw new SQLException("ERROR invalid input");
   return DBQueryAssistant.performDelete("T_STAT_REQ",con,htWhereClause); 
  }
  
  /** Method to set the values of column members of this class.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    // Each column is read by name. SUBMIT_COUNT is read as a long to match the type of its member.
    setTypeCode(DBrs.getInt("TYPE_CODE")); 
    setSubType(DBrs.getInt("SUB_TYPE")); 
    setSubmitCount(DBrs.getLong("SUBMIT_COUNT")); 
  }
  
  
  //Table cursor class
  /** Maintains a cursor over T_STAT_REQ. The current row is returned
   * as a Req object with its column variables populated.
   * @see com.ibm.tpc.infrastructure.database.DBCursor
   */
  public static class ReqCursor extends DBCursor {
  
    /**
     * Reused by getAttributes for every row, so each call overwrites the object returned by the
     * previous call.
     */
    private Req element;
    private DBConnection con = null;
  
    public ReqCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
      throws SQLException {
      super("T_STAT_REQ", con, htWhereClause, columns);
      element = new Req();
      this.con = con;
    }
    /**
     * Builds a fresh object per call; returns null when the cursor has no result set.
     */
    public Req getObject() throws SQLException {
      Req el = null;
      if(DBrs != null){
        el = new Req();
        el.setFields(con,DBrs);
      }
      return el;
    }
    /**
     * Returns the shared element after loading the current row into it; copy its values before
     * moving the cursor if they must be kept.
     */
    public Req getAttributes() throws SQLException {
      if(DBrs != null){ 
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
  }
}
