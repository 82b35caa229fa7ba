package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Result processor for create volume.
 *
 */
public class CreateVolumeResultProcessor extends ProvisioningResultProcessor {
  /**
   * Rows are picked out of mapper results under this table name.
   */
  static private final String volumeTableName = TResStorageVolumeTable.getTablename();
  /**
   * Entries take the form "SUBSYSTEM_ID:SERIAL_NUMBER", for example "12:ABC01". When this is null,
   * every volume row is cached.
   */
  private HashSet<String> requestedSerialNumbers = null ;

  /**
   * Constructor with no filtering onto the result set
   */
  public CreateVolumeResultProcessor() {
  }

  /**
   * Constructor that should be passed non-null set of SubsystemID:SerialNumber pairs
   * separated by a colon.
   *
   * @param serialNumbers
   */
  public CreateVolumeResultProcessor(HashSet<String> serialNumbers){
     this.requestedSerialNumbers = serialNumbers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void processMapperResult(MapperResult mr) {

    // if we have a null of requested volumes (i.e. no filtering)
    // cache all volumes.   
    if (mr != null) { 
      // With no filter, every non-empty volume row is cached.
      if (this.requestedSerialNumbers == null) {
      
        Hashtable<String, Hashtable<ColumnInfo, Object>> results = mr.getAllRows();
        if (results != null && !results.isEmpty()) {
          Hashtable<ColumnInfo, Object> columns = results.get(volumeTableName);
          if (columns != null && !columns.isEmpty()) {
            // it's a volume -- save it
            cache.add(columns);
          }
        }
        
        // we have an "optional" set of serial numbers for the vol.'s that are
        // requested.  When a set of serial numbers is passed,
        // only cache results for those requested volumes
      } else {
      
         Hashtable<String, Hashtable<ColumnInfo, Object>> results = mr.getAllRows();
         if (results != null && !results.isEmpty()) {
          Hashtable<ColumnInfo, Object> columns = results.get(volumeTableName);
          if (columns != null && !columns.isEmpty()) {
            // it's a volume -- check if it's in the requested array
            // and, if so, cache it
            String serialNumber = (String)columns.get(TResStorageVolumeTable.getColumnInfo(
                "SERIAL_NUMBER"));
            // Builds the key in the same "subsystem:serial" form as the requested set, so that
            // contains() matches.
            String cachedNumber = (String)columns.get(TResStorageVolumeTable.getColumnInfo(
                "SUBSYSTEM_ID"))+":"+serialNumber;
            if(this.requestedSerialNumbers.contains(cachedNumber)) {
              cache.add(columns);
            }
          }  // end if(columns != null && !columns.isEmpty())
        } // end if (results != null && !results.isEmpty()) 
      } // end if (this.requestedSerialNumbers == null)
    } // end if (mr != null)
  } // end processMapperResult(MapperResult mr)

  /**
   * Any parse or lookup failure is swallowed and leaves a partly filled VolumeID.
   */
  private VolumeID createVolumeID(Hashtable<ColumnInfo, Object> volume,
      String subsystemName, short subsystemNameFormat){
 
    VolumeID volID = new VolumeID();
    try {
      volID.setStoragePoolID((String) volume.get(TResStorageVolumeTable.getColumnInfo("POOL_ID")));
      String volName = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME"));
      String volNameFormat = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
      
      volID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, Short.parseShort(volNameFormat), subsystemName,
          subsystemNameFormat));
      volID.setStorageVolumeAutoID(Integer.parseInt((String)volume.get(TResStorageVolumeTable.getColumnInfo("SVID"))));
    } catch (Exception e){
    }
    return volID;
  }
  
  /**
   * Utility method to create key based onto volume attributes.
   *
   * @param volume
   * @param subsystemName
   * @param subsystemNameFormat
   * @return the external volume key, or null if it could not be built
   */
  protected  String createExtVolumeID(Hashtable<ColumnInfo, Object> volume,
      String subsystemName, short subsystemNameFormat){
    String extVolID = null;
    try {
      
      String volName = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME"));
      String volNameFormat = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
      extVolID = ExternalKeyConverter.frameKeyStorageVolume(volName, Short.parseShort(volNameFormat), subsystemName,
          subsystemNameFormat);
    } catch (Exception e){
    }
    return extVolID;
  }

  /**
   * Created volumes carry no port tokens, so the token position is returned unchanged.
   */
  @Override
  protected int getPorts(String[] tokens, int tokenPos, ArrayList<String> ports, String volumeID, BasicExternalProcess pEp) {  
    return tokenPos; //volume created 
  }

  /**
   * Takes the first cached row whose element name equals vol. If nothing matches, an empty
   * VolumeID comes back. The pool key is built from the pool's instance ID, which is read from the
   * database.
   */
  @Override
  protected VolumeID createVolumeID(BasicExternalProcess bEp, Token pToken, String vol, String subsystemName,
      short subsystemNameFormat) {
    DBHelper dh = new DBHelper();
    VolumeID volID = new VolumeID();
    try {
    for (Iterator iterator = cache.iterator(); iterator.hasNext();) {
        Hashtable<ColumnInfo, Object> volume = (Hashtable<ColumnInfo, Object>) iterator.next();    
        if (isStorageVolumeEqualToVol(vol, subsystemName, subsystemNameFormat, volume)) {
          String poolID = (String) volume.get(TResStorageVolumeTable.getColumnInfo("POOL_ID"));
          StoragePool sp = dh.getStoragePoolObject(Integer.valueOf(poolID));
          volID.setStoragePoolID(ExternalKeyConverter.frameKeyStoragePool(sp.getInstanceId(), subsystemName,
              subsystemNameFormat));
          String volName = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME"));
          String volNameFormat = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
          volID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, Short.parseShort(volNameFormat), subsystemName,
              subsystemNameFormat));
          volID.setStorageVolumeAutoID(Integer.parseInt((String)volume.get(TResStorageVolumeTable.getColumnInfo("SVID"))));
          break;
        }
    }
    } finally {
      // Closes the database helper whether the loop finishes, breaks out or throws.
      if (dh != null)
        dh.close();
      dh = null;
    }
    return volID;
  }

  protected boolean isStorageVolumeEqualToVol(String vol, String subsystemName, short subsystemNameFormat,
      Hashtable<ColumnInfo, Object> volume) {
    boolean isEqual = false;
    // A row with no ELEMENT_NAME does not match.
    if (vol != null && vol.equals(volume.get(TResStorageVolumeTable.getColumnInfo("ELEMENT_NAME")))) {
      isEqual = true;
    } 
    return isEqual;
  }
}
