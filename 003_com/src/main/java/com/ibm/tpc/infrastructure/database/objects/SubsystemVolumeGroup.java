/*
 * Maps rows of T_RES_SUBSYSTEM_VOLUME_GROUP to objects and back, keyed by the pair SSID and ID. A
 * field that holds its sentinel (Integer.MIN_VALUE, DBConstants.INVALID_STRING_VALUE or
 * INVALID_TIMESTAMP_VALUE) counts as unset. Key fields must be set or the call throws, and unset
 * non-key fields are left out. Instance methods build the column map and the where clause in maps
 * shared through the parent table class, so each method clears them first. The htinput variants
 * read the keys from a caller map by getColumnInfo, and reads through retrieve or a cursor fill
 * objects via setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class SubsystemVolumeGroup extends TResSubsystemVolumeGroupTable{
  public static class SubsystemVolumeGroupCursor extends DBCursor {
    /**
     * A single instance reused by getAttributes, so each call overwrites the object returned by
     * the previous call.
     */
    private SubsystemVolumeGroup element = new SubsystemVolumeGroup();
    private DBConnection con;
    public SubsystemVolumeGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
      super("T_RES_SUBSYSTEM_VOLUME_GROUP",con,htWhereClause,columns);
      this.con = con;
    }
    /**
     * Builds a new object per call, so results stay valid after the cursor moves; returns null
     * when there is no result set.
     */
    public SubsystemVolumeGroup getObject() throws SQLException {
      SubsystemVolumeGroup el = null;
      if (DBrs!=null){
        el = new SubsystemVolumeGroup();
        el.setFields(con,DBrs);
      }
      return el;
    }
    public SubsystemVolumeGroup getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
    }
    /**
     * Wraps the connection, the filter and the column list in a new cursor; moving through rows is
     * left to DBCursor.
     */
    public static SubsystemVolumeGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
      return new SubsystemVolumeGroup.SubsystemVolumeGroupCursor(con,htWhereClause,columns );
    }
  public SubsystemVolumeGroup() {
    clear();
  }
  /**
   * Sets all five fields after clear(), so an object built here passes the key checks below unless
   * Ssid is Integer.MIN_VALUE or Id is the invalid string sentinel.
   */
  public SubsystemVolumeGroup(int Vgid, int Ssid, String Id, String Name, Timestamp UpdateTimestamp) {
    clear();
    m_Vgid            = Vgid;
    m_Ssid            = Ssid;
    m_Id              = Id;
    m_Name            = Name;
    m_UpdateTimestamp = UpdateTimestamp;
  }
  /**
   * Adds only non-key columns that differ from their sentinel: VGID as a decimal string, NAME and
   * UPDATE_TIMESTAMP as the values themselves. SSID and ID are left to the callers, which put them
   * into the insert map or the where clause.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if (m_Vgid            != Integer.MIN_VALUE)  htColsAndValues.put( getColumnInfo("VGID"),             String.valueOf(m_Vgid));
    if (m_Name            != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put( getColumnInfo("NAME"),        m_Name);
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)  htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"),    m_UpdateTimestamp);
  }
  // object methods
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // set the primary key - if set to null we can not do anything
    if (m_Ssid == Integer.MIN_VALUE) throw new SQLException("ERROR: key SSID not found");
    // With m_Ssid 7 and m_Id "A", the map gets SSID "7" and ID "A" before the non-key columns are
    // added.
    htColsAndValues.put( getColumnInfo("SSID"), String.valueOf(m_Ssid));
    if (m_Id == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ID not found");
    htColsAndValues.put( getColumnInfo("ID"), m_Id);
    // set only those values which have been set
    setNonKeyValues(htColsAndValues);
    // perform the insert
    return DBQueryAssistant.performInsert("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htColsAndValues);
  }
  /**
   * Checks only that SSID and ID are present in htinput; the map is inserted as given.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    if ((htinput.get(getColumnInfo("SSID"))==null)) throw new SQLException(" ERROR: key SSID not found");
    if ((htinput.get(getColumnInfo("ID"))==null)) throw new SQLException(" ERROR: key ID not found");
    // perform the insert
    return DBQueryAssistant.performInsert("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htinput);
  }  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared so keys and values from an earlier call on this object are not
    // reused.
    htColsAndValues.clear();
    htWhereClause.clear();
    // add primary keys
    if (m_Ssid == Integer.MIN_VALUE) throw new SQLException("ERROR: key SSID not found");
    htWhereClause.put( getColumnInfo("SSID"), String.valueOf(m_Ssid));
    if (m_Id == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ID not found");
    // The keys go into the where clause only, so this update never rewrites SSID or ID;
    // setNonKeyValues supplies the remaining columns.
    htWhereClause.put( getColumnInfo("ID"), m_Id);
    // set only those values which have been set
    setNonKeyValues(htColsAndValues);
    // now perform the update
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htColsAndValues, htWhereClause);
  }
  /**
   * Copies SSID and ID from htinput into the where clause but passes all of htinput as the new
   * values, so the keys also appear among the columns being set.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    htWhereClause.clear();
    if ((htinput.get(getColumnInfo("SSID"))==null)) throw new SQLException(" ERROR: key SSID not found");
    htWhereClause.put(getColumnInfo("SSID") , htinput.get(getColumnInfo("SSID")));
    if ((htinput.get(getColumnInfo("ID"))==null)) throw new SQLException(" ERROR: key ID not found");
    htWhereClause.put(getColumnInfo("ID") , htinput.get(getColumnInfo("ID")));
    // now perform the update
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htinput, htWhereClause);
  }
  /**
   * Deletes rows matching this object's SSID and ID, and throws before any database call if either
   * key is unset.
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();
    // add primary keys
    if (m_Ssid == Integer.MIN_VALUE) throw new SQLException("ERROR: key SSID not found");
    htWhereClause.put( getColumnInfo("SSID"), String.valueOf(m_Ssid));
    if (m_Id == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ID not found");
    htWhereClause.put( getColumnInfo("ID"), m_Id);
    // perform the delete
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htWhereClause);
  }
  /**
   * Other entries of htinput are ignored; only SSID and ID shape the delete.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    htWhereClause.clear();
    if ((htinput.get(getColumnInfo("SSID"))==null)) throw new SQLException(" ERROR: key SSID not found");
    htWhereClause.put(getColumnInfo("SSID") , htinput.get(getColumnInfo("SSID")));
    if ((htinput.get(getColumnInfo("ID"))==null)) throw new SQLException(" ERROR: key ID not found");
    htWhereClause.put(getColumnInfo("ID") , htinput.get(getColumnInfo("ID")));
    // perform the delete
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htWhereClause);
  }
  /**
   * Returns true and overwrites all five fields when a matching row exists; returns false and
   * leaves the fields untouched otherwise.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    // validate we have all primary keys
    htWhereClause.clear();
    // add primary keys
    if (m_Ssid == Integer.MIN_VALUE) throw new SQLException("ERROR: key SSID not found");
    htWhereClause.put( getColumnInfo("SSID"), String.valueOf(m_Ssid));
    if (m_Id == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ID not found");
    htWhereClause.put( getColumnInfo("ID"), m_Id);
    // now validate
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    // perform the retrieve
    DBResultSet DBrs = null;
    boolean res = false;
     try{
    DBrs = DBQueryAssistant.performRetrieve("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htWhereClause, null);
    // Only the first returned row is read into this object.
    if (DBrs.next()) {
      setFields(con,DBrs);
      res = true;
    }
     } finally {
       // The statement is closed in finally so it is released even if next or setFields throws.
       if (DBrs != null) DBrs.getStatement().close();
     }
    return res;
  }
  /**
   * Unlike the instance retrieve, this uses a local where clause, so no object's shared maps
   * change; returns null when no row matches.
   */
  public static SubsystemVolumeGroup retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    SubsystemVolumeGroup el = null;
    Hashtable htWhereClause = new Hashtable();
    if ((htinput.get(getColumnInfo("SSID"))==null)) throw new SQLException(" ERROR: key SSID not found");
    htWhereClause.put(getColumnInfo("SSID") , htinput.get(getColumnInfo("SSID")));
    if ((htinput.get(getColumnInfo("ID"))==null)) throw new SQLException(" ERROR: key ID not found");
    htWhereClause.put(getColumnInfo("ID") , htinput.get(getColumnInfo("ID")));
    // now validate
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    // perform the retrieve
    DBResultSet DBrs = null;
     try{
       DBrs = DBQueryAssistant.performRetrieve("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htWhereClause, null);
        if (DBrs.next())
        {
            el = new SubsystemVolumeGroup();
            el.setFields(con,DBrs);
        }
     }
     finally {
       if (DBrs != null) DBrs.getStatement().close();
     }
    return el;
  }
// Static methods
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    if (con == null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htinput, htWhereClause);
  }
  /**
   * Deletes every row matching htWhereClause; only null arguments are rejected.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if (con == null || htWhereClause==null) throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP", con, htWhereClause);
  }
  // protected methods
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setVgid            (DBrs.getInt("VGID"));
    setSsid            (DBrs.getInt("SSID"));
    setId              (DBrs.getString("ID"));
    setName            (DBrs.getString("NAME"));
    setUpdateTimestamp (DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}
