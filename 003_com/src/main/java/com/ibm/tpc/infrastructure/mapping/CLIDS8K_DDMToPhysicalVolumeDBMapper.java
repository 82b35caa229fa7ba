/*
 * Maps one parsed lsddm record for a disk drive onto a physical volume table row and links that
 * row to a storage extent. The constructor registers which record keys feed which table columns.
 * persist first rewrites the record in place, then hands it to the base class, and upserts a
 * physical volume to extent link when a row was modified. Values from other mappers come from the
 * thread-local cache: subsystem id, system name, disk group id, array id per array site, rank
 * encryption group and storage extent id.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_OutputParser;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_DDMToPhysicalVolumeDBMapper extends DBAttributeMapper {
  /**
   * Section name used for registration; the discovery machinery matches incoming data to this
   * mapper by it.
   */
  public static final String section_name = "lsddm";
  
  // for persisting
  private static final String VENDOR_ID = "manufacturer";
  private static final String MODEL_ID = "model";
  private static final String SERIAL_NUMBER = "id";
  private static final String FIRMWARE_REV = "firmwarelevel"; 
  private static final String DISK_GROUP_ID = "arsite";
  private static final String NAME = "position";
  private static final String STATE = "state";
  private static final String DISPLAY_NAME = "loc";
  private static final String CAPACITY = "dkcap (10^9b)";
  private static final String ISENCRYPTABLE = "encryption_supported";
  private static final String ISENCRYPTED = "encrypted";
// Some 8K diskdrives report diskclass as SAS
  private static final String DISKCLASS = "diskclass";
  private static final String DISKINTERFACETYPE = "diskinterfacetype";
 
  /**
   * Compared case-sensitively and exactly against the diskinterfacetype value, so only "SAS" picks
   * the SAS disk type.
   */
  private static final String SAS = "SAS";
  
  private static final String ISSOLIDSTATE = "is_solid_state";
  
  // Usage type for a physical volume. Used to determine if it is a "spare" drive. 
  private static final String USAGE = "usage";
  
  private static final String DDMSPEED = "diskrpm";
  
  /**
   * A DBMapper relies on a specific file format. This method exposes the RegistrationData
   * for this type of mapper. It is used by the general discovery machinery to tell if a
   * dbmapper class can handle the incoming file. Marking code static allows it to be called
   * before instantiating any of the dbmappers.
   * 
   * @return the registration data for the lsddm section
   */
  public static RegistrationData[] getRegistrationData() {
    // Registers for the NAPI_DS8K device type with no version given.
    String deviceType = "NAPI_DS8K";
    String version = null;
    RegistrationData rd = new RegistrationData(CLIDS8K_DDMToPhysicalVolumeDBMapper.section_name, version, deviceType, null);
    return new RegistrationData[] {rd};
  }

  /**
   * Default constructor
   *
   */
  public CLIDS8K_DDMToPhysicalVolumeDBMapper() {
    
    mapperVersion = 2;
    
    ColumnInfo column;
    // Id used for identifying and for persisting
    column = TResPhysicalVolumeTable.getColumnInfo("DEVICE_ID");
    // DEVICE_ID and SYSTEM_NAMES_ID are both flagged as primary key columns, so together they
    // identify the row.
    column.setIsPrimaryKey();
    // Not a raw record key; processPropertiesForUpdate copies the serial number into it.
    m_htAttribToMapperInfo.put("ref_physicalvolume_device_id".toLowerCase(), new MapperInfo(column));
    
    column = TResPhysicalVolumeTable.getColumnInfo("SYSTEM_NAMES_ID");
    column.setIsPrimaryKey();
    // Filled from the cached system name in processPropertiesForUpdate; the integer is passed
    // through to the base class unchanged.
    addSpecializedMapping(column,5);

    m_htAttribToMapperInfo.put(SERIAL_NUMBER, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SERIAL_NUMBER")));
    m_htAttribToMapperInfo.put(CAPACITY, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CAPACITY")));
    m_htAttribToMapperInfo.put("TAG".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("TAG")));
    m_htAttribToMapperInfo.put(FIRMWARE_REV, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FIRMWARE_REV")));
    m_htAttribToMapperInfo.put("ref_diskgroup_id".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISK_GROUP_ID")));
    m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID")));
    
    m_htAttribToMapperInfo.put(NAME, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("NAME")));
    m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISPLAY_NAME")));
    m_htAttribToMapperInfo.put(ISENCRYPTABLE, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));
    m_htAttribToMapperInfo.put(ISENCRYPTED, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_ENCRYPTED")));
    
    // The raw diskclass value is replaced with a translated disk type before persisting, so this
    // column receives the translated type.
    m_htAttribToMapperInfo.put(DISKCLASS, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("DISK_TYPE")));
    m_htAttribToMapperInfo.put(ISSOLIDSTATE, new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("IS_SOLID_STATE")));
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),5);
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"),3);
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DISCOVERED_TIME"),9);
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("DETECTABLE"),1);
    // Model and vendor use the overload that names the record key explicitly; the model value is
    // rewritten with the capacity when it is short.
    addSpecializedMapping(MODEL_ID, TResPhysicalVolumeTable.getColumnInfo("MODEL_ID"),7); 
    addSpecializedMapping(VENDOR_ID, TResPhysicalVolumeTable.getColumnInfo("VENDOR_ID"),6);
    addSpecializedMapping(TResPhysicalVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"),4);

    // None of these four keys comes from the raw record; processPropertiesForUpdate computes all
    // of them.
    m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("OPERATIONAL_STATUS")));
    m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));
    m_htAttribToMapperInfo.put("FLAGS".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("FLAGS")));
    m_htAttribToMapperInfo.put("SPEED".toLowerCase(), new MapperInfo(TResPhysicalVolumeTable.getColumnInfo("SPEED")));
  }

  /**
   * (non-Javadoc)
   * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(DBConnection, java.util.Hashtable, String)
   *
   */
  @Override
  public MapperResult persist(DBConnection connection, Hashtable hashtable,String scanID) throws SQLException
  {
    MapperResult objectMapperResult = new MapperResult();
    // Must run before super.persist, because the base class reads the rewritten values from the
    // same hashtable.
    processPropertiesForUpdate(connection, hashtable); // prepare the properties for persisting
    objectMapperResult = super.persist(connection, hashtable,scanID);
    
    // The link needs the physical volume id from the modified row, so nothing is linked when the
    // base class reports no modified rows.
    if (!objectMapperResult.getModifiedRows().isEmpty())
    {
      ColumnInfo pvid_column = TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID");
      Hashtable modifiedRow = (Hashtable) objectMapperResult.getModifiedRows().get(TResPhysicalVolumeTable.getTablename());
      // Modified rows are keyed by table name, then by ColumnInfo; the id is held as a String and
      // parsed to int in upSertPV2Extent.
      String pvid = (String) modifiedRow.get(pvid_column);
      handlePVtoExtentTable(connection,hashtable,pvid,scanID);
    }
    return objectMapperResult;
  }
  
  /**
   * Resolves array site to array id, then to a cached storage extent id under the key
   * "storage_extent_id:<arrayid>" in lower case; a miss at either step skips the link.
   */
  private void handlePVtoExtentTable(DBConnection connection, Hashtable hashtable, String pvid, String scanID) throws SQLException
  {
    // link physical volumes to extent
    String arraysiteid = (String)hashtable.get(DISK_GROUP_ID);
    arraysiteid = getArrayID(arraysiteid);
    if (arraysiteid != null) {

      String name = "STORAGE_EXTENT_ID" + ":" + arraysiteid;
      Integer storage_extent_id = (Integer) getThreadLocalCache().get(name.toLowerCase());
      if (storage_extent_id != null){
        upSertPV2Extent(connection, storage_extent_id.intValue(), pvid,scanID);
      }
    }  
  }
  
  /**
   * Upsert: updates the timestamp of an existing link and inserts a new row only when the update
   * matched zero rows. Any exception, including a non-numeric pvid, is logged and swallowed, so
   * persist still returns normally.
   */
  private void upSertPV2Extent(DBConnection connection, int extentID, String pvid, String scanID)
  {
    DBPreparedStatement ps = null;
    try
    {
      String updateSQL = "update " + TResPhysicalvolume2extentTable.getTablename() + " set " + "UPDATE_TIMESTAMP" + "=? where "
                + "PHYSICAL_VOLUME_ID" + " = ? AND " + "STORAGE_EXTENT_ID" + " = ?";
      
      String insertSQL = "insert into " + TResPhysicalvolume2extentTable.getTablename() + " ( " + "PHYSICAL_VOLUME_ID" + ", " + "STORAGE_EXTENT_ID" + ", "
               + "UPDATE_TIMESTAMP" + ") VALUES ( ?, ?, ? )";
      Timestamp now = CurrentTime.getTimestamp();
  
      ps = connection.prepareStatement(updateSQL);
      ps.setTimestamp(1, now);
      ps.setInt(2, Integer.valueOf(pvid).intValue());
      ps.setInt(3, extentID);
      int count = ps.executeUpdate();
  
      if (count == 0)
      {
        // Closes the update statement before the variable is reused, so only the insert statement
        // is left for the finally block.
        ps.close();
        ps = connection.prepareStatement(insertSQL);
        ps.setInt(1, Integer.valueOf(pvid).intValue());
        ps.setInt(2, extentID);
        ps.setTimestamp(3, now);
        ps.executeUpdate();
      }

      // Reports the link table as updated for this scan, with an empty hashtable.
      DetectabilityService.tableUpdated(scanID, TResPhysicalvolume2extentTable.getTablename(), new Hashtable());

    }
    catch (Exception e)
    {
      logException(myClassname, "upSertPV2Extent", e, "Error updating " + TResPhysicalvolume2extentTable.getTablename() + " with " + "STORAGE_EXTENT_ID" + " = "
              + extentID + " and " + "PHYSICAL_VOLUME_ID" + " = " + pvid);
    }
    finally
    {
      if (ps!= null)
        try { ps.close();} catch (SQLException bIgnored){}
    }
  }

  /**
   * @param connection 
   * @param hashtable
   * @throws SQLException 
   */
  private void processPropertiesForUpdate(DBConnection connection, Hashtable hashtable) throws SQLException
  {
    String position = null;
    Vector opsstatus = new Vector();

    // Firmware level is removed and put back only when present, cut to 8 characters, e.g.
    // "1234567890" becomes "12345678".
    String fwlvl = (String) hashtable.remove(FIRMWARE_REV);

    if (fwlvl != null)
    {
      if (fwlvl.length() > 8)
      {
        fwlvl = fwlvl.substring(0, 8);
      }
      hashtable.put(FIRMWARE_REV, fwlvl);
    }

    Integer subsystemid = (Integer)MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
    // Hashtable rejects null values, so the subsystem id must already be in the cache.
    hashtable.put("ref_toplevelsystem_id".toLowerCase(),subsystemid);
    String arraysite = (String) hashtable.get(DISK_GROUP_ID);
    // The disk group key drops the first character of arsite, e.g. "S12" gives
    // "ibmtsds_arraysiteextent:12"; arsite must be present or substring fails.
    String name = "IBMTSDS_ArraySiteExtent" + ":" + arraysite.substring(1);
    Integer disk_group_id = null;
    disk_group_id = (Integer) (getThreadLocalCache().get(name.toLowerCase()));
    if (disk_group_id != null)
    {
      hashtable.put("ref_diskgroup_id".toLowerCase(), disk_group_id);
    }
    
    // Unlike the disk group lookup, the array id lookup uses the full arsite value.
    String arrayid = getArrayID(arraysite);
    // The encryption flag is always removed and restored only when an array id, a cached rank
    // encryption group and the flag are all present. It becomes "1" for "true" in any case,
    // otherwise "0". IS_ENCRYPTED is "0" when the group id ends with "0", e.g. "10", and "1"
    // otherwise.
    String encription = (String) hashtable.remove(ISENCRYPTABLE);
    if (arrayid != null) {
      name = CLIDS8K_RanktoStorageExtentDBMapper.buildRankEncryptionCacheKey(arrayid, subsystemid);
      
      String encryptionGroupID = (String)getThreadLocalCache().get(name.toLowerCase());
      if (encryptionGroupID != null)
      {
        if (encription != null){
          if (encription.equalsIgnoreCase("true")){
            hashtable.put(ISENCRYPTABLE,"1");
          } else {
            hashtable.put(ISENCRYPTABLE,"0");
          }
            
          if (encryptionGroupID.endsWith("0")){
            hashtable.put(ISENCRYPTED,"0");
          } else {
            hashtable.put(ISENCRYPTED,"1");
          }
        }
      }
    }
    
    // Defaults to the UNKNOWN type when diskclass is missing or unrecognised. Trimmed classes map
    // as follows: 1 gives SAS_HDD with a "SAS" interface and FC otherwise; 2 gives NEARLINE_ATA; 4
    // and 10 give SAS_SSD; 5 gives SATA.
    String isSSD = DBConstants.DiskType.UNKNOWN.isSSDType();
    String diskClass = DBConstants.DiskType.UNKNOWN.getType();
    String disktype = (String) hashtable.get(DISKCLASS);
    String diskinterface = (String) hashtable.get(DISKINTERFACETYPE);
    if (disktype != null) {
      // Translate ds8k diskclass to TPC disktype class
      if (disktype.trim().equals("1")) {
        // 8K has FC type drives and SAS drives as class = 1, check interface to
        // resolve  
        if (SAS.equals(diskinterface)) {
          // A missing diskinterfacetype is treated as a non-SAS interface and gives the FC disk
          // type.
          diskClass = DBConstants.DiskType.SAS_HDD.getType();
        } else {
          diskClass = DBConstants.DiskType.FC.getType();
        }
      } else if (disktype.trim().equals("2")) {
        diskClass = DBConstants.DiskType.NEARLINE_ATA.getType();
      } else if (disktype.trim().equals("4") || disktype.trim().equals("10")) {
        // 8K FlashDrive class is 4 or 10
        isSSD = DBConstants.DiskType.SAS_SSD.isSSDType();
        diskClass = DBConstants.DiskType.SAS_SSD.getType();
      } else if (disktype.trim().equals("5")) {
        diskClass = DBConstants.DiskType.SATA.getType();
      }
    }
    // Always overwritten, so a missing diskclass still stores the UNKNOWN type and its solid state
    // value.
    hashtable.put(DISKCLASS, diskClass); 
    hashtable.put(ISSOLIDSTATE, isSSD);

    hashtable.put("SYSTEM_CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_StorageSystem");
    hashtable.put("CREATION_CLASS_NAME_ID".toLowerCase(), "IBMTSDS_DiskDrive");
    
    String ssname = (String) MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
    // Both the system name and, below, the serial number are put into a Hashtable, so neither may
    // be null.
    hashtable.put("SYSTEM_NAMES_ID".toLowerCase(), ssname);

    // DEVICE_ID is the serial number
    String serialNumber = (String) hashtable.get(SERIAL_NUMBER);
    hashtable.put("ref_physicalvolume_device_id".toLowerCase(), serialNumber);
           
    arraysite  = (String) hashtable.get(DISK_GROUP_ID);
    position = (String)hashtable.get(NAME);
    // Builds the display name from position and arsite, e.g. position "3" on "S12" gives
    // "DiskDrive3 on 12". The tag is the built subsystem name, a hyphen and "12".
    hashtable.put(NAME,"DiskDrive"+position + " on " + arraysite.substring(1));
    hashtable.put("TAG".toLowerCase(), CLIDS8K_StorageSubsystemDBMapper.buildSSName(ssname) + "-" + arraysite.substring(1));
    String capacity = (String)hashtable.remove(CAPACITY);
    if (capacity != null) {    	
    	//DS8K has capacity in GiB
    	Object obj = NAPI_DS_SVC_OutputParser.parseCapacity(capacity+"GiB",512,-5);		
        if(obj != null){
        	hashtable.put(CAPACITY,obj);
        }        	
        //append the capacity, padded to 3 digits, to short model names
      	String model = (String)hashtable.get(MODEL_ID);
      	// Models of at most 4 characters get the capacity appended, padded to 3 digits, e.g. "ABC"
      	// with "73" gives "ABC073". Longer capacities are appended unchanged. The model must be
      	// present whenever capacity is.
      	if (model.length() <= 4){
      	  if (capacity.length() == 1){
      	    capacity = "00"+capacity;
      	  } else if (capacity.length() == 2){
        	  capacity = "0"+capacity;
      	  }
      	  model = model + capacity;
      	}
      	hashtable.put(MODEL_ID,model);
      	
    }
    
    String usage = (String)hashtable.get(USAGE);
    if (usage != null){
      // usage 2 and 3 mark spare drives
      if ("2".equalsIgnoreCase(usage) || "3".equalsIgnoreCase(usage)){
          hashtable.put("FLAGS".toLowerCase(),DBConstants.PHYSICAL_VOLUME_FLAG_SPARE);
      } else {
          hashtable.put("FLAGS".toLowerCase(),"0");
      }
    }
    String speed = (String)hashtable.get(DDMSPEED);
    if (speed != null){
     hashtable.put("SPEED".toLowerCase(),speed);
    }
    
    // status from Record
    String state = (String) hashtable.get(STATE);

    // Stays "2" when state is missing or not an integer, since the parse exception is ignored.
    String status = "2";
    if(state != null)
    {
      try {
      status = getOperationalStatusFromState(Integer.valueOf(state).intValue());
      } catch (Exception eIgnore ) {
        
      }
    }
    opsstatus.add(status);

    // The single status is turned into both the bit value and the consolidated value the table
    // stores.
    String statusBitValue = DBConstants.convertOperationalstatusArrayToBitValue(opsstatus);
    hashtable.put("OPERATIONAL_STATUS".toLowerCase(), statusBitValue);
    
    String cStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opsstatus);
    hashtable.put("CONSOLIDATED_STATUS".toLowerCase(), cStatus);
    
  }
  
  /** The operational status code of a DDM state (also of the drive state change events). */
  public static String getOperationalStatusFromState(int stateValue)
  {
      // States 0 and any unlisted value give "2"; 1 to 8 give "11"; 9, 10, 0x102 (258) and 0x103
      // (259) give "6".
      String status = "2";
      switch(stateValue)
      {
        case 0:   status = "2"; break;
        case 1:   case 2:   case 3:   
        case 4:   case 5:   case 6:
        case 7:   case 8:   
                  status = "11";  break;
        case 9:   case 10:
        case 0x102:
        case 0x103:
                  status = "6"; break;
        default:  status = "2";
      }
      return status;
  }

  private String getArrayID(String arraysite)
  {
    // Returns null when the array site was not cached; a null arraysite just produces the key
    // "arraysitetorank:null".
    String name = "ARRAYSITETORANK" + ":" + arraysite;
    String arrayid = (String) getThreadLocalCache().get(name.toLowerCase());
    return arrayid;
  }
}
