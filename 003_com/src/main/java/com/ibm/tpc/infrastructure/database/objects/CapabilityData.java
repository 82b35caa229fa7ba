package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * Object wrapper for the T_RES_CAPABILITY_DATA table.  Stores information about
 * what capabilities are supported by the device.
 *
 */
public class CapabilityData extends TResCapabilityDataTable {

  /**
   * Inner Class for handling cursors with CapabilityData objects.  This provides a way to encapsulate the incrementing
   * of a cursor and retrieval of a CapabilityData object.
   *
   * Example usage:
   * <pre>
   *
   * col = new java.util.Vector();
   *
   * // Choose the columns the cursor should use
   * col.add("COL");
   *
   * // Set any column search criteria
   * ht = new java.util.Hashtable();
   * ht.put("COL", "value");
   *
   * // Obtain a cursor for the matching rows
   * CapabilityData.CapabilityDataCursor c = CapabilityData.getCursor(conn, ht, col);
   *
   * // Iterate over each matching row
   * while(c.next()) {
   *   // Get the CapabilityData object
   *   CapabilityData o = c.getObject();
   * }
   * c.close();
   *
   * </pre>
   */
  public static class CapabilityDataCursor extends DBCursor {

    // variables used for the latest getAttributes() call
    private CapabilityData element;
    private DBConnection con;


    /**
     * Before invoking getObject() or getAttributes() call next() to move the cursor to a row. Then, invoke
     * getAttributes() to fill in the contents of the exposed element for this row.
     *
     * @param con
     *            DBConnection to be used for all subsequent operations
     * @param htWhereClause
     *            clause to select the rows either by performing a <i>select * from table_name where</i> or <i>select *
     *            from table_name </i>
     * @param columns
     *            list of columns to be selected if any
     *
     * @throws SQLException
     *             on a sql error
     */
    public CapabilityDataCursor(DBConnection con, Hashtable htWhereClause,
        Vector columns) throws SQLException {
        // The table name is fixed, so this cursor only ever reads T_RES_CAPABILITY_DATA.
        super("T_RES_CAPABILITY_DATA", con, htWhereClause, columns);
        // A single reusable object is created once per cursor. getAttributes refills it for every
        // row.
        element = new CapabilityData();
        // The connection is kept for the later setFields calls that read each row.
        this.con = con;
    }

    /**
     * Get the object this cursor represents if the column values are needed.  This object is not filled by the
     * cursor.  To do this, use the getAttributes() call.  Returns null if the the table T_RES_CAPABILITY_DATA does not contain a row following the iterator’s current position.
     *
     * @return CapabilityData the object represented by this cursor or null if none exist
     * @throws SQLException on a sql error
     */
    public CapabilityData getObject() throws SQLException {
      // A new object is built on each call. Objects returned earlier are not changed when the
      // cursor moves on.
      CapabilityData el = null;
      // The only check is whether the result set is null. The row read is whichever row next()
      // last moved to.
      if ((DBrs != null)) {
        el = new CapabilityData();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Get the object’s attributes represented by the current position of the cursor. Returns null if the table
     * T_RES_CAPABILITY_DATA does not contain a row following the iterator’s current position.
     *
     * @return CapabilityData the object’s attributes represented by the current position of the cursor or null
     *         if none exist
     *
     * @throws SQLException on a sql error
     *
     */
    public CapabilityData getAttributes() throws SQLException {
      // The same object is returned on every call. A caller that keeps it across next() will see
      // its fields replaced by the next row.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  };

  /**
   * Create a new cursor over a set of rows matched by the input parameters
   *
   * @param con
   *            DBConnection to be used for all subsequent operations
   * @param htWhereClause
   *            clause to select the rows either by performing a <i>select * from table_name where</i> or <i>select *
   *            from table_name </i>
   * @param columns
   *            list of columns to be selected if any
   *
   * @return new cursor ready to be moved forward
   * @throws SQLException on a sql error
   */
  public static CapabilityDataCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException {
    return new CapabilityDataCursor(con, htWhereClause, columns);
  }

  /**
   * Create an empty CapabilityData object
   */
  public CapabilityData() {
    // clear() puts every field at its unset marker, so insert, update, delete and retrieve on an
    // empty object throw until the key is set.
    clear();
  }

  /**
   * Create a CapabilityData object with all fields
   */
  public CapabilityData(int CapabilityDataId, String SmisVersion,String SmisProfile,String SmisSubProfiles,short VolumeCreation,short VolumeDeletion,short AccessAssignment,short AccessUnassignment,short VolumeExpansion,short VolumeShrinking,short ExtentData,short DiskData,short AccessPoint,long NumVolumes,String RaidLevels,short TargetPortRestriction,int PortsPerView,short OneHwIdPerView,short ControllerReqIdentity,short ControllerSuppColl,short UniqueNumPerPort,short AttachDevice,short ExposePath,short SpcAllowsNoLus,short SpcAllowsNoTgts,short SpcAllowsNoInitiators,short SpcAllowsDefaultViews,String ValidHwidTypes,short ClntSelctblDevno,int MaxMapCount,short ReturncodeMessage,short SeVolumeCreation,long MaxSeVolumeSize,int MaxVdisksPerIogroup,short MaxVdiskMirror,short Sv2seCorrelationSupport,int SubsystemId,short DiskEncryption,short VolumeCopy){
    // clear() runs first so that any field without a constructor argument keeps its unset marker.
    // Every field passed in here, including marker values, overrides that.
    clear();
    this.m_CapabilityDataId = CapabilityDataId;
    this.m_SmisVersion = SmisVersion;
    this.m_SmisProfile = SmisProfile;
    this.m_SmisSubProfiles = SmisSubProfiles;
    this.m_VolumeCreation = VolumeCreation;
    this.m_VolumeDeletion = VolumeDeletion;
    this.m_AccessAssignment = AccessAssignment;
    this.m_AccessUnassignment = AccessUnassignment;
    this.m_VolumeExpansion = VolumeExpansion;
    this.m_VolumeShrinking = VolumeShrinking;
    this.m_ExtentData = ExtentData;
    this.m_DiskData = DiskData;
    this.m_AccessPoint = AccessPoint;
    this.m_NumVolumes = NumVolumes;
    this.m_RaidLevels = RaidLevels;
    this.m_TargetPortRestriction = TargetPortRestriction;
    this.m_PortsPerView = PortsPerView;
    this.m_OneHwIdPerView = OneHwIdPerView;
    this.m_ControllerReqIdentity = ControllerReqIdentity;
    this.m_ControllerSuppColl = ControllerSuppColl;
    this.m_UniqueNumPerPort = UniqueNumPerPort;
    this.m_AttachDevice = AttachDevice;
    this.m_ExposePath = ExposePath;
    this.m_SpcAllowsNoLus = SpcAllowsNoLus;
    this.m_SpcAllowsNoTgts = SpcAllowsNoTgts;
    this.m_SpcAllowsNoInitiators = SpcAllowsNoInitiators;
    this.m_SpcAllowsDefaultViews = SpcAllowsDefaultViews;
    this.m_ValidHwidTypes = ValidHwidTypes;
    this.m_ClntSelctblDevno = ClntSelctblDevno;
    this.m_MaxMapCount = MaxMapCount;
    this.m_ReturncodeMessage = ReturncodeMessage;
    this.m_SeVolumeCreation = SeVolumeCreation;
    this.m_MaxSeVolumeSize = MaxSeVolumeSize;
    this.m_MaxVdisksPerIogroup = MaxVdisksPerIogroup;
    this.m_MaxVdiskMirror = MaxVdiskMirror;
    this.m_Sv2seCorrelationSupport = Sv2seCorrelationSupport;
    this.m_SubsystemId = SubsystemId;
    this.m_DiskEncryption = DiskEncryption;
    this.m_VolumeCopy = VolumeCopy;
  }


  /**
   * Copies every non-key field that holds a real value into the given table, keyed by column info.
   * A field still at its "unset" marker is left out, so the insert or update only touches columns
   * this object actually set.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {

      // String fields count as unset while they still hold DBConstants.INVALID_STRING_VALUE.
      if ( m_SmisVersion != DBConstants.INVALID_STRING_VALUE ) {
          htColsAndValues.put(getColumnInfo("SMIS_VERSION"), m_SmisVersion);
      }
      if ( m_SmisProfile != DBConstants.INVALID_STRING_VALUE ) {
          htColsAndValues.put(getColumnInfo("SMIS_PROFILE"), m_SmisProfile);
      }
      if ( m_SmisSubProfiles != DBConstants.INVALID_STRING_VALUE ) {
          htColsAndValues.put(getColumnInfo("SMIS_SUB_PROFILES"), m_SmisSubProfiles);
      }

      // -32768 is Short.MIN_VALUE, the marker for an unset short field. A column whose real value
      // is -32768 can never be written through this path.
      if ( m_VolumeCreation != -32768 ) {
          htColsAndValues.put(getColumnInfo("VOLUME_CREATION"), String.valueOf(m_VolumeCreation));
      }

      if ( m_VolumeDeletion != -32768 ) {
          htColsAndValues.put(getColumnInfo("VOLUME_DELETION"), String.valueOf(m_VolumeDeletion));
      }

      if ( m_AccessAssignment != -32768 ) {
          htColsAndValues.put(getColumnInfo("ACCESS_ASSIGNMENT"), String.valueOf(m_AccessAssignment));
      }

      if ( m_AccessUnassignment != -32768 ) {
          htColsAndValues.put(getColumnInfo("ACCESS_UNASSIGNMENT"), String.valueOf(m_AccessUnassignment));
      }

      if ( m_VolumeExpansion != -32768 ) {
          htColsAndValues.put(getColumnInfo("VOLUME_EXPANSION"), String.valueOf(m_VolumeExpansion));
      }

      if ( m_VolumeShrinking != -32768 ) {
          htColsAndValues.put(getColumnInfo("VOLUME_SHRINKING"), String.valueOf(m_VolumeShrinking));
      }

      if ( m_ExtentData != -32768 ) {
          htColsAndValues.put(getColumnInfo("EXTENT_DATA"), String.valueOf(m_ExtentData));
      }

      if ( m_DiskData != -32768 ) {
          htColsAndValues.put(getColumnInfo("DISK_DATA"), String.valueOf(m_DiskData));
      }

      if ( m_AccessPoint != -32768 ) {
          htColsAndValues.put(getColumnInfo("ACCESS_POINT"), String.valueOf(m_AccessPoint));
      }

      // Long.MIN_VALUE marks an unset long field, so NUM_VOLUMES is skipped while it holds that
      // value.
      if ( m_NumVolumes != Long.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("NUM_VOLUMES"), String.valueOf(m_NumVolumes));
      }
      if ( m_RaidLevels != DBConstants.INVALID_STRING_VALUE ) {
          htColsAndValues.put(getColumnInfo("RAID_LEVELS"), m_RaidLevels);
      }

      if ( m_TargetPortRestriction != -32768 ) {
          htColsAndValues.put(getColumnInfo("TARGET_PORT_RESTRICTION"), String.valueOf(m_TargetPortRestriction));
      }

      // Integer.MIN_VALUE marks an unset int field. The same rule applies to MAX_MAP_COUNT,
      // MAX_VDISKS_PER_IOGROUP and SUBSYSTEM_ID below.
      if ( m_PortsPerView != Integer.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("PORTS_PER_VIEW"), String.valueOf(m_PortsPerView));
      }

      if ( m_OneHwIdPerView != -32768 ) {
          htColsAndValues.put(getColumnInfo("ONE_HW_ID_PER_VIEW"), String.valueOf(m_OneHwIdPerView));
      }

      if ( m_ControllerReqIdentity != -32768 ) {
          htColsAndValues.put(getColumnInfo("CONTROLLER_REQ_IDENTITY"), String.valueOf(m_ControllerReqIdentity));
      }

      if ( m_ControllerSuppColl != -32768 ) {
          htColsAndValues.put(getColumnInfo("CONTROLLER_SUPP_COLL"), String.valueOf(m_ControllerSuppColl));
      }

      if ( m_UniqueNumPerPort != -32768 ) {
          htColsAndValues.put(getColumnInfo("UNIQUE_NUM_PER_PORT"), String.valueOf(m_UniqueNumPerPort));
      }

      if ( m_AttachDevice != -32768 ) {
          htColsAndValues.put(getColumnInfo("ATTACH_DEVICE"), String.valueOf(m_AttachDevice));
      }

      if ( m_ExposePath != -32768 ) {
          htColsAndValues.put(getColumnInfo("EXPOSE_PATH"), String.valueOf(m_ExposePath));
      }

      if ( m_SpcAllowsNoLus != -32768 ) {
          htColsAndValues.put(getColumnInfo("SPC_ALLOWS_NO_LUS"), String.valueOf(m_SpcAllowsNoLus));
      }

      if ( m_SpcAllowsNoTgts != -32768 ) {
          htColsAndValues.put(getColumnInfo("SPC_ALLOWS_NO_TGTS"), String.valueOf(m_SpcAllowsNoTgts));
      }

      if ( m_SpcAllowsNoInitiators != -32768 ) {
          htColsAndValues.put(getColumnInfo("SPC_ALLOWS_NO_INITIATORS"), String.valueOf(m_SpcAllowsNoInitiators));
      }

      if ( m_SpcAllowsDefaultViews != -32768 ) {
          htColsAndValues.put(getColumnInfo("SPC_ALLOWS_DEFAULT_VIEWS"), String.valueOf(m_SpcAllowsDefaultViews));
      }
      if ( m_ValidHwidTypes != DBConstants.INVALID_STRING_VALUE ) {
          htColsAndValues.put(getColumnInfo("VALID_HWID_TYPES"), m_ValidHwidTypes);
      }

      if ( m_ClntSelctblDevno != -32768 ) {
          htColsAndValues.put(getColumnInfo("CLNT_SELCTBL_DEVNO"), String.valueOf(m_ClntSelctblDevno));
      }

      if ( m_MaxMapCount != Integer.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("MAX_MAP_COUNT"), String.valueOf(m_MaxMapCount));
      }

      if ( m_ReturncodeMessage != -32768 ) {
          htColsAndValues.put(getColumnInfo("RETURNCODE_MESSAGE"), String.valueOf(m_ReturncodeMessage));
      }

      if ( m_SeVolumeCreation != -32768 ) {
          htColsAndValues.put(getColumnInfo("SE_VOLUME_CREATION"), String.valueOf(m_SeVolumeCreation));
      }

      if ( m_MaxSeVolumeSize != Long.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("MAX_SE_VOLUME_SIZE"), String.valueOf(m_MaxSeVolumeSize));
      }

      if ( m_MaxVdisksPerIogroup != Integer.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("MAX_VDISKS_PER_IOGROUP"), String.valueOf(m_MaxVdisksPerIogroup));
      }

      if ( m_MaxVdiskMirror != -32768 ) {
          htColsAndValues.put(getColumnInfo("MAX_VDISK_MIRROR"), String.valueOf(m_MaxVdiskMirror));
      }

      if ( m_Sv2seCorrelationSupport != -32768 ) {
          htColsAndValues.put(getColumnInfo("SV2SE_CORRELATION_SUPPORT"), String.valueOf(m_Sv2seCorrelationSupport));
      }

      if ( m_SubsystemId != Integer.MIN_VALUE ) {
          htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
      }

      if ( m_DiskEncryption != -32768 ) {
          htColsAndValues.put(getColumnInfo("DISK_ENCRYPTION"), String.valueOf(m_DiskEncryption));
      }

      if ( m_VolumeCopy != -32768 ) {
          htColsAndValues.put(getColumnInfo("VOLUME_COPY"), String.valueOf(m_VolumeCopy));
      }
  }


  /**
   * Insert through all fields of this object into the table T_RES_CAPABILITY_DATA.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @return true if insert is successful, else false
   * @throws SQLException on a sql error
   */
  public boolean insert(DBConnection con) throws SQLException {
    // The column map is an instance field shared by insert and update. Clearing it first keeps
    // values from an earlier call out of this insert.
    htColsAndValues.clear();

      // The key must be set before inserting. Integer.MIN_VALUE is the unset marker, so an object
      // built with the no-arg constructor and no key fails here.
      if ( m_CapabilityDataId == Integer.MIN_VALUE ) {
        throw new SQLException("ERROR: key CAPABILITY_DATA_ID not found");
      }
    // The key column goes in alongside the non-key columns, because an insert writes the whole
    // row.
    htColsAndValues.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_CAPABILITY_DATA", con, htColsAndValues);
  }

  /**
   * Insert representing object as a row into the table T_RES_CAPABILITY_DATA.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @param  htinput     key/values pair to be inserted
   * @return true if insert is successful, else false
   * @throws SQLException on a sql error
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

    if(con == null || htinput == null) {
    throw new SQLException("ERROR invalid input");
    }

      // Only the key column is checked. The table is passed to the insert unchanged, so every
      // other entry in it is written as given.
      if ( htinput.get(getColumnInfo("CAPABILITY_DATA_ID")) == null ) { 
        throw new SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
      }
    return DBQueryAssistant.performInsert("T_RES_CAPABILITY_DATA", con, htinput);
  }

  /**
   * Update through all fields of this object for the row represented by the object.
   * The key field(s) in this object will be used for the search criteria.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @return count       number of rows updated
   * @throws SQLException on a sql error
   */
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared, so neither the SET nor the WHERE part carries entries from an
    // earlier call.
    htColsAndValues.clear();
    htWhereClause.clear();

    if ( m_CapabilityDataId == Integer.MIN_VALUE ) {
      throw new SQLException("ERROR: key CAPABILITY_DATA_ID not found");
    }
    // The key goes only into the WHERE map. setNonKeyValues never adds it to the SET map, so the
    // update cannot change the key itself.
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));

    // Unset fields are left out, so those columns keep their stored values rather than being
    // overwritten.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_RES_CAPABILITY_DATA", con, htColsAndValues, htWhereClause);
  }

  /**
   * Update representing object as a row into the table T_RES_CAPABILITY_DATA.
   *
   * @param  con a DBConnection to use
   * @param  htinput a hashtable with models
   * @return count   number of rows updated
   * @throws SQLException on a sql error
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {

    if(con == null || htinput == null) {
    throw new SQLException("ERROR invalid input");
    }
    // Only the WHERE map is cleared and refilled. The column values come straight from htinput.
    htWhereClause.clear();

    if ( htinput.get(getColumnInfo("CAPABILITY_DATA_ID")) == null ) { 
      throw new SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
    }
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("CAPABILITY_DATA_ID")));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // htinput is used as the SET map, key column included. The row's key is therefore written back
    // with the same value it is matched on.
    return DBQueryAssistant.performUpdate("T_RES_CAPABILITY_DATA", con, htinput, htWhereClause);
  }

  /**
   * Delete the row identified by the key field(s) of this object.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @return count       number of rows deleted
   * @throws SQLException on a sql error
   */
  public int delete(DBConnection con) throws SQLException {
    // The WHERE map is shared with update and retrieve, so it is cleared before the key is added.
    htWhereClause.clear();

    if ( m_CapabilityDataId == Integer.MIN_VALUE ) {
      throw new SQLException("ERROR: key CAPABILITY_DATA_ID not found");
    }
    // The delete is matched on the key alone, so it removes at most the rows that share this
    // CAPABILITY_DATA_ID.
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_CAPABILITY_DATA", con, htWhereClause);
  }

  /**
   * Delete representing object as a row found in the table T_RES_CAPABILITY_DATA.
   *
   * @param  con a DBConnection to use
   * @param  htinput a hashtable with values
   * @return count   number of rows deleted
   * @throws SQLException on a sql error
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {

    if(con == null || htinput == null) {
    throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();

    if ( htinput.get(getColumnInfo("CAPABILITY_DATA_ID")) == null ) { 
      throw new SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
    }
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("CAPABILITY_DATA_ID")));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_CAPABILITY_DATA", con, htWhereClause);
  }
   /**
   * Retrieve the row identified by the key field(s) of this object and fill in
   * this object's fields from it.
   *
   * If no rows are found, then false is returned.
   *
   * @param   con DBConnection to use
   * @return true if a row is retrieved, else false
   * @throws  SQLException on a sql error
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    // retrieve fills this object in place. The key must already be set, and the other fields are
    // overwritten only when a row is found.
    htWhereClause.clear();

    if ( m_CapabilityDataId == Integer.MIN_VALUE ) {
      throw new SQLException("ERROR: key CAPABILITY_DATA_ID not found");
    }
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // This local result set hides the cursor's field of the same name. It is closed through its
    // statement in the finally block.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CAPABILITY_DATA", con, htWhereClause,
          null);

      // Only the first matching row is read. If there is no row, this object keeps its current
      // field values and false is returned.
      if(DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed even when next() or setFields throws, so the retrieve leaves no
      // open statement behind. It is skipped when performRetrieve threw before assigning DBrs.
      if (DBrs != null) DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Retrieve the object present in the CapabilityData for criteria/keys specified by the input hashtable
   * through the DBConnection specified. If no rows are found, then null is
   * returned.
   *
   * @param   con DBConnection to use
   * @param   htinput a hashtable with models
   * @return  the object as an instanceof CapabilityData it the row is retrieved,
   *          else null
   * @throws  SQLException on a sql error
   */
  public static CapabilityData retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if(con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    // This static method builds its own local WHERE map because it has no instance whose shared
    // maps it could use.
    Hashtable htWhereClause = new Hashtable();

    CapabilityData el = null;

    // The lookup is by key only. Any other entries in htinput are ignored when building the WHERE
    // clause.
    if ( htinput.get(getColumnInfo("CAPABILITY_DATA_ID")) == null ) { 
      throw new SQLException(" ERROR: key CAPABILITY_DATA_ID not found");
    }
    htWhereClause.put(getColumnInfo("CAPABILITY_DATA_ID"), htinput.get(getColumnInfo("CAPABILITY_DATA_ID")));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CAPABILITY_DATA", con, htWhereClause, null);

      // A new object is created only when a row exists. Otherwise null is returned instead of an
      // empty object.
      if(DBrs.next()) {
        el = new CapabilityData();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null) DBrs.getStatement().close();
    }
    return el;
  }

  /**
   * Update representing object as a row into the table T_RES_CAPABILITY_DATA.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @param  htinput     key/values pair to be updated
   * @param  htWhereClause update clause, some fields of the rows to be updated
   * @return count       number of rows updated
   * @throws SQLException on a sql error
   */
  public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    // There is no key check here. The given WHERE map is used as is, so it may match many rows, or
    // every row if it is empty.
    if(con == null || htinput == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_RES_CAPABILITY_DATA", con, htinput, htWhereClause);
  }

  /**
   * Delete representing object as a row found in the table T_RES_CAPABILITY_DATA.
   *
   * @param  con         DBConnection to be used for all subsequent operations
   * @param  htWhereClause search clause, some fields of the rows to be deleted
   * @return count       number of rows deleted
   * @throws SQLException on a sql error
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // The given WHERE map is used with no key check, so one call can remove several rows.
    if(con == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_RES_CAPABILITY_DATA", con, htWhereClause);
  }

  /**
   * Fill in this object's member variables for the given DBConnection
   * ResultSet pair.
   *
   * @param  con         DBConnection to be used for subsequent operations
   * @param  DBrs        DBResultSet to read values from
   * @throws SQLException on a sql error
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

    // Each column is read through its setter in table order. A column that is missing from the
    // selected columns makes the read throw SQLException.
    setCapabilityDataId(DBrs.getInt("CAPABILITY_DATA_ID"));
    setSmisVersion(DBrs.getString("SMIS_VERSION"));
    setSmisProfile(DBrs.getString("SMIS_PROFILE"));
    setSmisSubProfiles(DBrs.getString("SMIS_SUB_PROFILES"));
    setVolumeCreation(DBrs.getShort("VOLUME_CREATION"));
    setVolumeDeletion(DBrs.getShort("VOLUME_DELETION"));
    setAccessAssignment(DBrs.getShort("ACCESS_ASSIGNMENT"));
    setAccessUnassignment(DBrs.getShort("ACCESS_UNASSIGNMENT"));
    setVolumeExpansion(DBrs.getShort("VOLUME_EXPANSION"));
    setVolumeShrinking(DBrs.getShort("VOLUME_SHRINKING"));
    setExtentData(DBrs.getShort("EXTENT_DATA"));
    setDiskData(DBrs.getShort("DISK_DATA"));
    setAccessPoint(DBrs.getShort("ACCESS_POINT"));
    setNumVolumes(DBrs.getLong("NUM_VOLUMES"));
    setRaidLevels(DBrs.getString("RAID_LEVELS"));
    setTargetPortRestriction(DBrs.getShort("TARGET_PORT_RESTRICTION"));
    setPortsPerView(DBrs.getInt("PORTS_PER_VIEW"));
    setOneHwIdPerView(DBrs.getShort("ONE_HW_ID_PER_VIEW"));
    setControllerReqIdentity(DBrs.getShort("CONTROLLER_REQ_IDENTITY"));
    setControllerSuppColl(DBrs.getShort("CONTROLLER_SUPP_COLL"));
    setUniqueNumPerPort(DBrs.getShort("UNIQUE_NUM_PER_PORT"));
    setAttachDevice(DBrs.getShort("ATTACH_DEVICE"));
    setExposePath(DBrs.getShort("EXPOSE_PATH"));
    setSpcAllowsNoLus(DBrs.getShort("SPC_ALLOWS_NO_LUS"));
    setSpcAllowsNoTgts(DBrs.getShort("SPC_ALLOWS_NO_TGTS"));
    setSpcAllowsNoInitiators(DBrs.getShort("SPC_ALLOWS_NO_INITIATORS"));
    setSpcAllowsDefaultViews(DBrs.getShort("SPC_ALLOWS_DEFAULT_VIEWS"));
    setValidHwidTypes(DBrs.getString("VALID_HWID_TYPES"));
    setClntSelctblDevno(DBrs.getShort("CLNT_SELCTBL_DEVNO"));
    setMaxMapCount(DBrs.getInt("MAX_MAP_COUNT"));
    setReturncodeMessage(DBrs.getShort("RETURNCODE_MESSAGE"));
    setSeVolumeCreation(DBrs.getShort("SE_VOLUME_CREATION"));
    setMaxSeVolumeSize(DBrs.getLong("MAX_SE_VOLUME_SIZE"));
    setMaxVdisksPerIogroup(DBrs.getInt("MAX_VDISKS_PER_IOGROUP"));
    setMaxVdiskMirror(DBrs.getShort("MAX_VDISK_MIRROR"));
    setSv2seCorrelationSupport(DBrs.getShort("SV2SE_CORRELATION_SUPPORT"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setDiskEncryption(DBrs.getShort("DISK_ENCRYPTION"));
    setVolumeCopy(DBrs.getShort("VOLUME_COPY"));
  }
}
