/*
 * Reads and writes rows of the T_RES_VMWARE_MAC_ADDR table, whose key is the pair VM_ID and
 * MAC_ADDR. Instance methods build their column and where maps from the object's fields, and the
 * Hashtable overloads take maps keyed by getColumnInfo results; every method passes the actual SQL
 * to DBQueryAssistant. Fields that are still Integer.MIN_VALUE or a DBConstants INVALID value
 * count as unset: keys that are unset raise SQLException, and unset non-key columns are left out.
 * The nested cursor and both retrieve methods fill objects from a result row through setFields.
 * The instance methods reuse the inherited maps htColsAndValues and htWhereClause, so one object
 * should not run two of these calls at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareMacAddrTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Access to the T_RES_VMWARE_MAC_ADDR table.
 */

public class VmwareMacAddr extends TResVmwareMacAddrTable
{


  /**
   * Walks the rows that match the conditions, in the given order; DBrs is the current row held by
   * DBCursor and is null when there is no result set.
   */
  static public class VmwareMacAddrCursor extends  DBCursor
  {


    /**
     * getAttributes overwrites this one instance for every row, so a reference it returned changes
     * when the cursor moves on; call getObject for rows that must be kept.
     */
    private VmwareMacAddr element = new VmwareMacAddr(); // to be reused by all calls to getAttributes

    /**
     * Kept so that setFields gets the same connection the cursor was opened with.
     */
    private DBConnection con;

    public VmwareMacAddrCursor(DBConnection con,
      Hashtable conditions,
      Vector orderByColumnsInfo) throws SQLException
    {
      super("T_RES_VMWARE_MAC_ADDR", con, conditions, orderByColumnsInfo);
      this.con = con;
    }

    /**
     * Builds a new object for each call, so the rows it returns stay independent; returns null
     * when there is no result set.
     */
    public VmwareMacAddr getObject() throws SQLException
    {
      VmwareMacAddr el= null;
      if (DBrs!=null)
      {
        el=new VmwareMacAddr();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Cheaper than getObject because it allocates nothing, but every caller shares the same
     * returned instance.
     */
    public VmwareMacAddr getAttributes() throws SQLException
    {
      if (DBrs!=null)
      {
        element.setFields(con, DBrs);
        return element;
      } else {
        return null;
      }
    }
  }


  public  static  VmwareMacAddrCursor getCursor(DBConnection con,
    Hashtable conditions,
    Vector orderByColumnsInfo) throws SQLException
  {
    return new VmwareMacAddrCursor(con, conditions, orderByColumnsInfo);
  }


  public VmwareMacAddr()
  {
    clear();
  }

  /**
   * Only VmId and MacAddr form the key; VmwareMacAddrId and UpdateTimestamp are written as
   * ordinary columns.
   */
  public VmwareMacAddr(int VmwareMacAddrId, int VmId, 
    String MacAddr, Timestamp UpdateTimestamp)
  {
    clear();
    m_VmwareMacAddrId= VmwareMacAddrId;
    m_VmId= VmId;
    m_MacAddr= MacAddr;
    m_UpdateTimestamp= UpdateTimestamp;
  }

  /**
   * Adds VMWARE_MAC_ADDR_ID and UPDATE_TIMESTAMP only when they hold something other than their
   * unset markers, so an unset value is never written over a stored one.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) 
  {
    if (m_VmwareMacAddrId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("VMWARE_MAC_ADDR_ID"), String.valueOf(m_VmwareMacAddrId));
    }
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // Cleared first so that columns from an earlier call on this object do not leak into this
    // insert.
    htColsAndValues.clear();

    // Both key checks run before anything reaches the database, so a missing key fails without any
    // SQL being sent.
    if (m_VmId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key VM_ID not found");
    }
    htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));

    if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
    {
      throw new SQLException("ERROR: key MAC_ADDR not found");
    }
    htColsAndValues.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_VMWARE_MAC_ADDR",con, htColsAndValues);
  }

  /**
   * Passes htinput through unchanged once the two key columns are present; every other entry in
   * the map becomes an inserted column as given.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con==null)|| (htinput==null))
    {
      throw new SQLException("ERROR invalid input");
    }

    if (htinput.get(getColumnInfo("VM_ID")) == null)
    {
      throw new SQLException(" ERROR: key VM_ID not found");
    }

    if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
    {
      throw new SQLException(" ERROR: key MAC_ADDR not found");
    }

    return DBQueryAssistant.performInsert("T_RES_VMWARE_MAC_ADDR",con, htinput);
  }

  /**
   * The keys go into the WHERE map and the non-key columns into the SET map, so at most one row
   * (VM_ID, MAC_ADDR) is targeted and the key columns are never changed; returns the count from
   * performUpdate.
   */
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();

    if (m_VmId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));

    if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
    {
      throw new SQLException("ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_RES_VMWARE_MAC_ADDR",con, htColsAndValues, htWhereClause);
  }

  /**
   * htinput is both the SET list and the source of the WHERE values, so its key columns are set to
   * the same values they match, and every other entry is updated.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con==null)|| (htinput==null))
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    if (htinput.get(getColumnInfo("VM_ID")) == null)
    {
      throw new SQLException(" ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));

    if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
    {
      throw new SQLException(" ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));


    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_VMWARE_MAC_ADDR",con, htinput, htWhereClause);
  }

  /**
   * Deletes the row chosen by this object's two key fields and returns the count that
   * performDelete reports.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_VmId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));

    if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
    {
      throw new SQLException("ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);
    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_VMWARE_MAC_ADDR",con, htWhereClause);
  }


  /**
   * Only the two key entries of htinput are used, to build the WHERE map; any other entries are
   * ignored.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con==null)|| (htinput==null))
    {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();

    if (htinput.get(getColumnInfo("VM_ID")) == null)
    {
      throw new SQLException(" ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));

    if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
    {
      throw new SQLException(" ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_VMWARE_MAC_ADDR",con, htWhereClause);

  }

  /**
   * Loads the first matching row into this object and returns true; when no row matches it returns
   * false and the fields keep their earlier values.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_VmId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));

    if (m_MacAddr == DBConstants.INVALID_STRING_VALUE)
    {
      throw new SQLException("ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), m_MacAddr);

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs= null;
    boolean res=false;
    try
    {
      // perform retrieve
      DBrs= DBQueryAssistant.performRetrieve("T_RES_VMWARE_MAC_ADDR",con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con, DBrs);
        res=true;
      }
    } finally {
      // Closing in finally releases the statement even when next or setFields throws; if
      // performRetrieve itself throws, DBrs is still null and there is nothing to close.
      if (DBrs!=null) DBrs.getStatement().close();
    }
    return res;

  }



  /**
   * Static form of retrieve that uses a local WHERE map instead of the inherited one, and returns
   * a new object, or null when no row matches.
   */
  public static VmwareMacAddr retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con==null)|| (htinput==null))
    {
      throw new SQLException("ERROR invalid input");
    }

    Hashtable htWhereClause= new Hashtable();
    VmwareMacAddr el= null;

    if (htinput.get(getColumnInfo("VM_ID")) == null)
    {
      throw new SQLException(" ERROR: key VM_ID not found");
    }
    htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));

    if (htinput.get(getColumnInfo("MAC_ADDR")) == null)
    {
      throw new SQLException(" ERROR: key MAC_ADDR not found");
    }
    htWhereClause.put(getColumnInfo("MAC_ADDR"), htinput.get(getColumnInfo("MAC_ADDR")));

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs= null;
    try
    {
      // perform retrieve
      DBrs= DBQueryAssistant.performRetrieve("T_RES_VMWARE_MAC_ADDR",con, htWhereClause, null);
      if (DBrs.next())
      {
        el= new VmwareMacAddr();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs!=null) DBrs.getStatement().close();
    }

    return el;
  }
  /**
   * Does no key check: the WHERE map is used as given, so a partial condition can update many
   * rows.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if ((con==null)|| (htinput==null) || (htWhereClause==null))
    {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_RES_VMWARE_MAC_ADDR",con, htinput, htWhereClause);
  }

  /**
   * Removes every row that matches htWhereClause without requiring the key columns, so a broad
   * condition deletes many rows.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con==null)|| (htWhereClause==null))
    {
      throw new SQLException("ERROR invalid input");
    }

    return DBQueryAssistant.performDelete("T_RES_VMWARE_MAC_ADDR",con, htWhereClause);
  }

  /**
   * Copies the four columns from the current row by name; the cursor and both retrieve methods
   * depend on it, so a column added to the table must be added here too.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setVmwareMacAddrId(DBrs.getInt("VMWARE_MAC_ADDR_ID"));

    setVmId(DBrs.getInt("VM_ID"));

    setMacAddr(DBrs.getString("MAC_ADDR"));

    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));



  }

}
