/*
 * Maps rows of T_REPORT_PREFS to objects holding one user string and twenty integer columns, with
 * the fields inherited from TReportPrefsTable. Writes go through setNonKeyValues, which turns each
 * set field into a column-to-string entry before DBQueryAssistant runs the SQL. Reads come back
 * through setFields, which copies one result row into the fields through setters. Instance methods
 * share the inherited htColsAndValues and htWhereClause maps and clear them on entry, so one
 * object should not be used by two threads at once. The static update and deletes methods, which
 * take caller-built maps, are the only update and delete paths that reach the database;
 * ReportPrefsCursor walks a filtered result set.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReportPrefsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** This class represents instances of rows in the table T_REPORT_PREFS.
  * The table has no primary key columns, so the key-based update, delete
  * and retrieve methods always fail.
  */
  
public class ReportPrefs extends TReportPrefsTable {
  
  /** Get a cursor for this table 
   */
  public static ReportPrefsCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
    // The where-clause map and column list go unchanged to the DBCursor constructor, which runs
    // the query on T_REPORT_PREFS.
    return new ReportPrefsCursor(con,htWhereClause,columns);
  }
  
  /**
   * Calls clear() so the fields start in whatever state it sets before any setter or setFields
   * call.
   */
  public ReportPrefs() {
    clear();
  }
  public ReportPrefs(String TrellisoftUser, int ReportType, int ProfileId, int FsMaxRows, int FsGrpMaxRows, int DirMaxRows, int DirGrpMaxRows, int ComputerMaxRows, int CompGrpMaxRows, int UserMaxRows, int GroupMaxRows, int DomainMaxRows, int NetworkMaxRows, int QuotaMaxRows, int DatafileMaxRows, int TsMaxRows, int TsGrpMaxRows, int DatabaseMaxRows, int InstanceMaxRows, int TbMaxRows, int TbGrpMaxRows) {
    // clear() runs first, and every column field is then overwritten with the argument of the same
    // name.
    clear();
  
    m_TrellisoftUser= TrellisoftUser;
    m_ReportType= ReportType;
    m_ProfileId= ProfileId;
    m_FsMaxRows= FsMaxRows;
    m_FsGrpMaxRows= FsGrpMaxRows;
    m_DirMaxRows= DirMaxRows;
    m_DirGrpMaxRows= DirGrpMaxRows;
    m_ComputerMaxRows= ComputerMaxRows;
    m_CompGrpMaxRows= CompGrpMaxRows;
    m_UserMaxRows= UserMaxRows;
    m_GroupMaxRows= GroupMaxRows;
    m_DomainMaxRows= DomainMaxRows;
    m_NetworkMaxRows= NetworkMaxRows;
    m_QuotaMaxRows= QuotaMaxRows;
    m_DatafileMaxRows= DatafileMaxRows;
    m_TsMaxRows= TsMaxRows;
    m_TsGrpMaxRows= TsGrpMaxRows;
    m_DatabaseMaxRows= DatabaseMaxRows;
    m_InstanceMaxRows= InstanceMaxRows;
    m_TbMaxRows= TbMaxRows;
    m_TbGrpMaxRows= TbGrpMaxRows;
  
  }
  
  /**
   * Integer.MIN_VALUE marks an unset integer field and is left out of the map. For example, with
   * m_ProfileId at Integer.MIN_VALUE and m_FsMaxRows at 50, PROFILE_ID is absent and FS_MAX_ROWS
   * maps to "50". The user string is skipped when it is the INVALID_STRING_VALUE sentinel, which
   * is compared by reference. Because there are no key columns, all twenty-one columns are handled
   * here.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if (m_TrellisoftUser != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("TRELLISOFT_USER"), m_TrellisoftUser); 
    if (m_ReportType != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REPORT_TYPE"), String.valueOf(m_ReportType)); 
    if (m_ProfileId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PROFILE_ID"), String.valueOf(m_ProfileId)); 
    if (m_FsMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FS_MAX_ROWS"), String.valueOf(m_FsMaxRows)); 
    if (m_FsGrpMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FS_GRP_MAX_ROWS"), String.valueOf(m_FsGrpMaxRows)); 
    if (m_DirMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DIR_MAX_ROWS"), String.valueOf(m_DirMaxRows)); 
    if (m_DirGrpMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DIR_GRP_MAX_ROWS"), String.valueOf(m_DirGrpMaxRows)); 
    if (m_ComputerMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("COMPUTER_MAX_ROWS"), String.valueOf(m_ComputerMaxRows)); 
    if (m_CompGrpMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("COMP_GRP_MAX_ROWS"), String.valueOf(m_CompGrpMaxRows)); 
    if (m_UserMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USER_MAX_ROWS"), String.valueOf(m_UserMaxRows)); 
    if (m_GroupMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("GROUP_MAX_ROWS"), String.valueOf(m_GroupMaxRows)); 
    if (m_DomainMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DOMAIN_MAX_ROWS"), String.valueOf(m_DomainMaxRows)); 
    if (m_NetworkMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NETWORK_MAX_ROWS"), String.valueOf(m_NetworkMaxRows)); 
    if (m_QuotaMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("QUOTA_MAX_ROWS"), String.valueOf(m_QuotaMaxRows)); 
    if (m_DatafileMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DATAFILE_MAX_ROWS"), String.valueOf(m_DatafileMaxRows)); 
    if (m_TsMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TS_MAX_ROWS"), String.valueOf(m_TsMaxRows)); 
    if (m_TsGrpMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TS_GRP_MAX_ROWS"), String.valueOf(m_TsGrpMaxRows)); 
    if (m_DatabaseMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DATABASE_MAX_ROWS"), String.valueOf(m_DatabaseMaxRows)); 
    if (m_InstanceMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("INSTANCE_MAX_ROWS"), String.valueOf(m_InstanceMaxRows)); 
    if (m_TbMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TB_MAX_ROWS"), String.valueOf(m_TbMaxRows)); 
    if (m_TbGrpMaxRows != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TB_GRP_MAX_ROWS"), String.valueOf(m_TbGrpMaxRows)); 
  }
  
  /** Insert this row into T_REPORT_PREFS
   */
  public boolean insert(DBConnection con) throws SQLException {
    // Clearing the shared map stops entries left over from an earlier call on this object from
    // being inserted too.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_REPORT_PREFS",con,htColsAndValues);
  }
  
  /** Insert a row into T_REPORT_PREFS having the values specified in the hashtable.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    // Because the table has no key columns, the map is passed on as given, with no per-column
    // checks. Only null arguments are rejected.
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performInsert("T_REPORT_PREFS",con,htinput);
  }
  
  /** Updates all the columns(only non-key values) of the row in T_REPORT_PREFS.
   */
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
    // The values are built before the key check. When the check throws, they are simply dropped.
    setNonKeyValues(htColsAndValues);
    // htWhereClause was just cleared and nothing fills it, so this check throws before
    // performUpdate is reached.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performUpdate("T_REPORT_PREFS",con,htColsAndValues,htWhereClause);
  }
  
  /** Updates all the columns having the values specified in the hashtable of the row of T_REPORT_PREFS.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // Nothing from htinput is copied into the where clause, so the size check that follows always
    // throws.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performUpdate("T_REPORT_PREFS",con,htinput,htWhereClause);
  }
  
  /** Deletes the row in T_REPORT_PREFS by given primary key values..
   */
  public int delete(DBConnection con) throws SQLException {
    // The cleared where clause stays empty, so the exception below is raised and performDelete
    // never runs.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performDelete("T_REPORT_PREFS",con,htWhereClause);
  }
  
  /** Deletes the row by specifying values of all primary key columns in a hashtable.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // The where clause is rebuilt empty, and the size check throws before any delete is issued.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
    return DBQueryAssistant.performDelete("T_REPORT_PREFS",con,htWhereClause);
  }
  
  /** Retrieves from T_REPORT_PREFS. All the members of this class are populated from the returned resultset.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    // With the where clause left empty, the size check throws and none of the fields are changed.
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    DBResultSet DBrs = null;
    boolean res = false;
  
    try{
  	    // Only the first row returned is used, and setFields overwrites every column field from
  	    // it.
  	    DBrs= DBQueryAssistant.performRetrieve("T_REPORT_PREFS",con,htWhereClause,null);
  	    if (DBrs.next()) {
  		  setFields(con,DBrs);
  		  res = true;
  	    }
    }finally{
  	 // Closing the statement in finally releases it even when setFields throws. If performRetrieve
  	 // itself throws, DBrs is still null and nothing is closed.
  	 if(DBrs!=null) DBrs.getStatement().close();
    }
  
    return res;
  }
  
  /** Static method to retrieve row from T_REPORT_PREFS by specifying the primary key values in the hashtable.
   */
  public static ReportPrefs retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // This local map hides the inherited field and is never filled from htinput, so the size check
    // below always throws.
    Hashtable htWhereClause = new Hashtable();
  
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys "+
           "are specified for this table");
  
    DBResultSet DBrs = null;
    // This stays null when no row matches, so callers must test the result for null.
    ReportPrefs el = null;
  
    try{
  	    DBrs= DBQueryAssistant.performRetrieve("T_REPORT_PREFS",con,htWhereClause,null);
  	    if (DBrs.next()) {
  		  el = new ReportPrefs();
  		  el.setFields(con,DBrs);
  	    }
    }finally{
  	 if(DBrs!=null) DBrs.getStatement().close();
    }
  
    return (el);
  }
  
  /**
   * The caller supplies both the new values and the filter, so no key check applies. Every row the
   * filter matches is updated, and the result of performUpdate is returned.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)
      throws SQLException {
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_REPORT_PREFS", con, htinput, htWhereClause);
  }
  
  /** delete the table rows by supplying the hash table containing column name to
    * value mapping that needs to be satisfied for delete
    */
  public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException{
   // Only null arguments are rejected. The map is passed to performDelete as given, and its result
   // is returned.
   if ((con == null) || (htWhereClause == null))
     throw new SQLException("ERROR invalid input");
   return DBQueryAssistant.performDelete("T_REPORT_PREFS",con,htWhereClause); 
  }
  
  /** Method to set the values of column members of this class.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    // Each column is read by name and stored through its setter. This method is shared by both
    // retrieve methods and by the cursor.
    setTrellisoftUser(DBrs.getString("TRELLISOFT_USER")); 
    setReportType(DBrs.getInt("REPORT_TYPE")); 
    setProfileId(DBrs.getInt("PROFILE_ID")); 
    setFsMaxRows(DBrs.getInt("FS_MAX_ROWS")); 
    setFsGrpMaxRows(DBrs.getInt("FS_GRP_MAX_ROWS")); 
    setDirMaxRows(DBrs.getInt("DIR_MAX_ROWS")); 
    setDirGrpMaxRows(DBrs.getInt("DIR_GRP_MAX_ROWS")); 
    setComputerMaxRows(DBrs.getInt("COMPUTER_MAX_ROWS")); 
    setCompGrpMaxRows(DBrs.getInt("COMP_GRP_MAX_ROWS")); 
    setUserMaxRows(DBrs.getInt("USER_MAX_ROWS")); 
    setGroupMaxRows(DBrs.getInt("GROUP_MAX_ROWS")); 
    setDomainMaxRows(DBrs.getInt("DOMAIN_MAX_ROWS")); 
    setNetworkMaxRows(DBrs.getInt("NETWORK_MAX_ROWS")); 
    setQuotaMaxRows(DBrs.getInt("QUOTA_MAX_ROWS")); 
    setDatafileMaxRows(DBrs.getInt("DATAFILE_MAX_ROWS")); 
    setTsMaxRows(DBrs.getInt("TS_MAX_ROWS")); 
    setTsGrpMaxRows(DBrs.getInt("TS_GRP_MAX_ROWS")); 
    setDatabaseMaxRows(DBrs.getInt("DATABASE_MAX_ROWS")); 
    setInstanceMaxRows(DBrs.getInt("INSTANCE_MAX_ROWS")); 
    setTbMaxRows(DBrs.getInt("TB_MAX_ROWS")); 
    setTbGrpMaxRows(DBrs.getInt("TB_GRP_MAX_ROWS")); 
  }
  
  
  //Table cursor class
  /** Maintains a cursor over T_REPORT_PREFS. The current row is returned
   * as a ReportPrefs object with its column variables populated.
   * @see com.ibm.tpc.infrastructure.database.DBCursor
   */
  public static class ReportPrefsCursor extends DBCursor {
  
    /**
     * This one instance is reused by getAttributes, so each call overwrites the object returned by
     * the previous call.
     */
    private ReportPrefs element;
    /**
     * The connection is kept because setFields takes it as an argument when reading the current
     * row.
     */
    private DBConnection con = null;
  
    public ReportPrefsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
      throws SQLException {
      super("T_REPORT_PREFS", con, htWhereClause, columns);
      element = new ReportPrefs();
      this.con = con;
    }
    /**
     * Builds a new ReportPrefs from the current row, so the objects it returns stay independent as
     * the cursor moves. It returns null when the inherited DBrs is null.
     */
    public ReportPrefs getObject() throws SQLException {
      ReportPrefs el = null;
      if(DBrs != null){
        el = new ReportPrefs();
        el.setFields(con,DBrs);
      }
      return el;
    }
    /**
     * Fills the shared element from the current row and returns it. Callers that keep a row past
     * the next call should use getObject instead.
     */
    public ReportPrefs getAttributes() throws SQLException {
      if(DBrs != null){ 
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
  }
}
