/*
 * Maps rows of the T_RES_REDUNDANCY table to objects and back, keyed by SUBSYSTEM_ID plus
 * COMPONENT_ID. Instance methods build their column and where maps from the inherited m_ fields,
 * skipping any field still at its unset sentinel, and hand them to DBQueryAssistant. Static and
 * map-based methods take caller-built Hashtables instead. Every path rewrites a creation class
 * name into its numeric ID through Normalizer before the query runs. setFields does the reverse,
 * filling an object from a result row. The nested cursor streams many rows through that same
 * method.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Redundancy extends TResRedundancyTable
{
  /**
   * Text form of the creation class. When non-null, insert, update, delete and retrieve convert it
   * with Normalizer into m_CreationClassNameId before building their maps, so this value overrides
   * any numeric ID set directly. setFields also fills it from the ID that was read.
   */
  private String m_CreationClassNameId_str;
  public void setCreationClassName(String el){m_CreationClassNameId_str=el;}
  public String getCreationClassName(){return m_CreationClassNameId_str;}
  
  /**
   * Iterates over rows matching a where map. The where map is normalized before the superclass
   * constructor runs its query. The connection is kept so each row's creation class ID can be
   * turned back into a name.
   */
  public static class RedundancyCursor extends DBCursor
  {
    /**
     * One object reused by getAttributes for every row. Callers that keep a result across rows
     * must copy it or use getObject.
     */
    private Redundancy element = new Redundancy();
    private DBConnection con;

    // Replaces a creation class name in the where clause with its normalized ID
    private static Hashtable normalize(DBConnection con,Hashtable htWhereClause)
        throws java.sql.SQLException
    {
      if (htWhereClause == null)
      {
        return null;
      }

      if (htWhereClause.get(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htWhereClause.put(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htWhereClause.get(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      return htWhereClause;
    }

    public RedundancyCursor(DBConnection con, Hashtable htWhereClause,
        Vector columns) throws java.sql.SQLException
    {
      // normalize is a static call inside the super(...) argument list because nothing else may
      // run before the superclass constructor. this.con can only be assigned afterwards.
      super("T_RES_REDUNDANCY",con, normalize(con,htWhereClause),columns);
      this.con=con;
    }

    /**
     * Builds a new Redundancy from the current row, so each returned object stays independent of
     * later rows. Returns null when the cursor has no result set.
     */
    public Redundancy getObject() throws SQLException
    {
      Redundancy el = null;
      if (DBrs!= null){
            el = new Redundancy();
            el.setFields(con,DBrs);
      }
      return el;
    }
    
    /**
     * Refills and returns the shared element, avoiding an allocation per row. The same object is
     * returned on every call and is overwritten by the next one.
     */
    public Redundancy getAttributes() throws SQLException
    {
      if (DBrs!= null){
            element.setFields(con,DBrs);
            return element;
      }
      return null;
    }
  }

  public static RedundancyCursor getCursor(DBConnection con,
      Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
  {
    return (new RedundancyCursor(con, htWhereClause, columns));
  }

  /**
   * clear() puts every column field at its unset sentinel, so setNonKeyValues and the key checks
   * treat fields never assigned as absent.
   */
  public Redundancy(){clear();}

  /**
   * Sets every column value directly, after clear() so nothing is left from defaults. The creation
   * class is given here as its numeric ID. The name field stays as it was, so the ID is used
   * unless setCreationClassName is called later.
   */
  public Redundancy(int RedundancyId, int SubsystemId,String
      ComponentId, String IpAddress, int NodeId, Timestamp UpdateTimestamp,
      short CreationClassNameId, String Name, short NameFormat, int
      OperationalStatus, String Wwn, String DisplayName, int IoGroupId,
      String Status, String Hardware, String ConfigNode, String InterfaceNode,
      String StorageNode, String Version, short Detectable, short
      ConsolidatedStatus, short PropagatedStatus, int ComputerId, short
      AckStatus, short IsCache)
  {
    clear();
    m_RedundancyId = RedundancyId;
    m_SubsystemId = SubsystemId;
    m_ComponentId = ComponentId;
    m_IpAddress = IpAddress;
    m_NodeId = NodeId;
    m_UpdateTimestamp = UpdateTimestamp;
    m_CreationClassNameId = CreationClassNameId;
    m_Name = Name;
    m_NameFormat = NameFormat;
    m_OperationalStatus = OperationalStatus;
    m_Wwn = Wwn;
    m_DisplayName = DisplayName;
    m_IoGroupId = IoGroupId;
    m_Status = Status;
    m_Hardware = Hardware;
    m_ConfigNode = ConfigNode;
    m_InterfaceNode = InterfaceNode;
    m_StorageNode = StorageNode;
    m_Version = Version;
    m_Detectable = Detectable;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_PropagatedStatus = PropagatedStatus;
    m_ComputerId = ComputerId;
    m_AckStatus = AckStatus;
    m_IsCache = IsCache;
  }

  /**
   * Adds each non-key column whose field differs from its sentinel: Integer.MIN_VALUE for ints,
   * Short.MIN_VALUE for shorts, or the DBConstants invalid string or timestamp. Numbers are stored
   * as decimal strings, while strings and the Timestamp go in as they are. REDUNDANCY_ID is
   * written here as ordinary data, not as part of the key.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_RedundancyId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"),
          String.valueOf(m_RedundancyId));

    if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

    if (m_NodeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
          m_UpdateTimestamp);

    if (m_CreationClassNameId != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
          String.valueOf(m_CreationClassNameId));

    if (m_Name != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);

    if (m_NameFormat != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NAME_FORMAT"),
          String.valueOf(m_NameFormat));

    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
          String.valueOf(m_OperationalStatus));

    if (m_Wwn != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("WWN"), m_Wwn);

    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);

    if (m_IoGroupId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IO_GROUP_ID"),
          String.valueOf(m_IoGroupId));

    if (m_Status != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("STATUS"), m_Status);

    if (m_Hardware != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("HARDWARE"), m_Hardware);

    if (m_ConfigNode != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("CONFIG_NODE"), m_ConfigNode);

    if (m_InterfaceNode != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("INTERFACE_NODE"), m_InterfaceNode);

    if (m_StorageNode != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("STORAGE_NODE"), m_StorageNode);

    if (m_Version != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("VERSION"), m_Version);

    if (m_Detectable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE"),
          String.valueOf(m_Detectable));

    if (m_ConsolidatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
          String.valueOf(m_ConsolidatedStatus));

    if (m_PropagatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
          String.valueOf(m_PropagatedStatus));

    if (m_ComputerId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("COMPUTER_ID"),
          String.valueOf(m_ComputerId));

    if (m_AckStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACK_STATUS"),
          String.valueOf(m_AckStatus));

    if (m_IsCache != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_CACHE"),
          String.valueOf(m_IsCache));
  }

  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // htColsAndValues is an inherited field shared by all instance operations. Clearing it keeps
    // columns from an earlier call out of this insert.
    htColsAndValues.clear();
    if (m_CreationClassNameId_str!=null)
    {
       m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
       m_CreationClassNameId_str);
    }
    // Both key columns are required. An unset SUBSYSTEM_ID or COMPONENT_ID aborts with
    // SQLException before anything reaches the database.
    if (m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
      String.valueOf(m_SubsystemId));

    else 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    if (m_ComponentId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("COMPONENT_ID"), m_ComponentId);

    else
      throw new SQLException("ERROR: key COMPONENT_ID not found");

    // Non-key columns are added after the keys into the same map. Any column left unset is simply
    // missing from the INSERT.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_REDUNDANCY", con,
        htColsAndValues);
  }

  /**
   * Inserts the caller's map as it stands, with keys as the column entries. The caller's Hashtable
   * is modified: a creation class name in it is replaced by the ID string. Only the presence of
   * the two key entries is checked, not their values.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws
      SQLException
  {
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
    {
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    }

    if (htinput.get(getColumnInfo("COMPONENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key COMPONENT_ID not found");
    }

    return DBQueryAssistant.performInsert("T_RES_REDUNDANCY", con, htinput);
  }

  @Override
  public int update(DBConnection con) throws SQLException
  {
    // Both inherited maps are cleared so a reused object does not carry columns or conditions from
    // a previous call into this UPDATE.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_CreationClassNameId_str!=null)
    {
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
         m_CreationClassNameId_str);
    }
    // The keys go only into the where map and never into the SET columns. Because of this, this
    // method cannot change a row's SUBSYSTEM_ID or COMPONENT_ID.
    if (m_SubsystemId != Integer.MIN_VALUE)
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
          String.valueOf(m_SubsystemId));

    else
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    if (m_ComponentId != DBConstants.INVALID_STRING_VALUE)
      htWhereClause.put(getColumnInfo("COMPONENT_ID"), m_ComponentId);

    else
      throw new SQLException("ERROR: key COMPONENT_ID not found");

    // Only fields differing from their sentinels become SET columns. An object built with the
    // no-argument constructor that sets just the keys and one field updates that one column alone.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY", con,
        htColsAndValues, htWhereClause);
  }

  /**
   * The whole input map, keys included, is passed as the SET values. The key entries are also
   * copied into the where map, so the row matched is the one whose keys equal the input's. Those
   * key columns are then set to the same values.
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws
      SQLException
  {
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
    {
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    }

    // The key value is copied as given, with no conversion. It must already be in the form
    // DBQueryAssistant expects for that column.
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
        htinput.get(getColumnInfo("SUBSYSTEM_ID")));

    if (htinput.get(getColumnInfo("COMPONENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key COMPONENT_ID not found");
    }

    htWhereClause.put(getColumnInfo("COMPONENT_ID"),
        htinput.get(getColumnInfo("COMPONENT_ID")));

    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY", con, htinput,
        htWhereClause);
  }

  @Override
  public int delete(DBConnection con) throws SQLException
  {
    // Deletes at most the rows matching both key columns of this object. Non-key fields play no
    // part in which rows are removed.
    htWhereClause.clear();
    if (m_CreationClassNameId_str!=null)
    {
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
         m_CreationClassNameId_str);
    }
    if( m_SubsystemId!= Integer.MIN_VALUE)
      htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
          String.valueOf(m_SubsystemId));

    else 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");

    if( m_ComponentId!= DBConstants.INVALID_STRING_VALUE)
      htWhereClause.put(getColumnInfo("COMPONENT_ID"), m_ComponentId);

    else 
      throw new SQLException("ERROR: key COMPONENT_ID not found");

    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con,
        htWhereClause);
  }

  /**
   * Deletes by the two key entries of the caller's map, and any other entries are ignored. The
   * creation class entry in that map is still replaced by its ID, which changes the caller's
   * Hashtable.
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws
      SQLException
  {
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
    {
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    }

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
        htinput.get(getColumnInfo("SUBSYSTEM_ID")));

    if (htinput.get(getColumnInfo("COMPONENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key COMPONENT_ID not found");
    }

    htWhereClause.put(getColumnInfo("COMPONENT_ID"),
        htinput.get(getColumnInfo("COMPONENT_ID")));

    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con,
        htWhereClause);
  }

  /**
   * Loads this object from the row matching its two keys. It returns true and overwrites every
   * field from that row, or returns false and leaves the fields untouched.
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_CreationClassNameId_str!=null)
    {
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
         m_CreationClassNameId_str);
    }
    if (m_SubsystemId == Integer.MIN_VALUE)
    throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    else
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
    String.valueOf(m_SubsystemId));
    if (m_ComponentId == DBConstants.INVALID_STRING_VALUE)
    throw new SQLException("ERROR: key COMPONENT_ID not found");
    else
    htWhereClause.put(getColumnInfo("COMPONENT_ID"), m_ComponentId);
    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY", con,
          htWhereClause, null);

      // Only the first row is read. With both key columns in the where map, a second row would be
      // ignored.
      if (DBrs.next())
      {
        setFields(con,DBrs);
        res = true;
      }
    } finally
    {
      // The statement behind the result set is closed in finally, so it is released even when
      // next() or setFields throws. DBrs stays null if performRetrieve itself throws, hence the
      // check.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Static variant that builds its own where map from the input's two keys. It returns a new
   * Redundancy for the first matching row, or null when none matches. The caller's map has its
   * creation class name replaced by the ID.
   */
  public static Redundancy retrieve(DBConnection con, Hashtable htinput)
      throws SQLException
  {
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    Redundancy el = null;

    if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
    {
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    }

    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
        htinput.get(getColumnInfo("SUBSYSTEM_ID")));

    if (htinput.get(getColumnInfo("COMPONENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key COMPONENT_ID not found");
    }

    htWhereClause.put(getColumnInfo("COMPONENT_ID"),
        htinput.get(getColumnInfo("COMPONENT_ID")));

    if (htWhereClause.size()==0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY", con,
          htWhereClause, null);

      if (DBrs.next())
      {
        el = new Redundancy();
        el.setFields(con,DBrs);
      }
    } finally
    {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  /**
   * Updates every row matching an arbitrary where map, with no check that key columns are present.
   * A where map that names only STATUS could change many rows at once. A creation class name is
   * converted in both maps, since either may name that column.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable
      htWhereClause) throws SQLException
  {
    if (con == null || htinput == null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }
    if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY", con, htinput,
        htWhereClause);
  }

  /**
   * Deletes every row matching the given conditions with no key check, so the where map alone
   * decides how many rows go. The map is normalized in place like the others.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause)
      throws SQLException
  {
    if (con == null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null){
      htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
      String.valueOf(Normalizer.CreationClassNameGetID(con, 
      (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    }

    return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con,
        htWhereClause);
  }

  @Override
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
  {
    // Every column is read into its field, replacing any sentinels. After this call
    // setNonKeyValues would treat all fields as set.
    setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setComponentId(DBrs.getString("COMPONENT_ID"));
    setIpAddress(DBrs.getString("IP_ADDRESS"));
    setNodeId(DBrs.getInt("NODE_ID"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
    // The name lookup reads m_CreationClassNameId, so it must stay after the line that loads
    // CREATION_CLASS_NAME_ID from the row. Moved earlier, it would resolve a stale or sentinel ID.
    setCreationClassName(Normalizer.CreationClassNameGetName(con, 
    m_CreationClassNameId));
    setName(DBrs.getString("NAME"));
    setNameFormat(DBrs.getShort("NAME_FORMAT"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setWwn(DBrs.getString("WWN"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
    setStatus(DBrs.getString("STATUS"));
    setHardware(DBrs.getString("HARDWARE"));
    setConfigNode(DBrs.getString("CONFIG_NODE"));
    setInterfaceNode(DBrs.getString("INTERFACE_NODE"));
    setStorageNode(DBrs.getString("STORAGE_NODE"));
    setVersion(DBrs.getString("VERSION"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    // IS_CACHE is the last column read. setFields is shared by retrieve, the static retrieve and
    // both cursor getters, so a column added here reaches all of them.
    setIsCache(DBrs.getShort("IS_CACHE"));
  }
}
