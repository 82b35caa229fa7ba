/*
 * Represents a storage pool as an Entity that carries identity, status codes, capacity and
 * percentage figures, flags and lists, and converts it to and from a SerializableObject whose keys
 * are the ATTR_ string constants. toSerializableObject writes the fields under those keys, and
 * fromJSON parses text and hands the result to fromSerializableObject, which rebuilds a Pool and
 * uses the field defaults (-1, 0, false or null) for any key that is absent. toHashtable builds a
 * separate, flatter map for table updates: it clamps some capacities at zero, exports one format
 * code and a solid-state flag, and derives a class name from the datasource id. The inner
 * PoolAllocation records space used per consumer, and two lookup methods search a pool's
 * allocation list by id.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Numeric capacity, count and percentage fields start at -1, and fromSerializableObject passes -1
 * as the default for the same keys, so -1 marks a figure the source did not supply; short codes
 * and flags start at 0 and false.
 */
public class Pool extends Entity {
  /**
   * Codes stored in operationalStatus; STATUS_UNKNOWN (0) is also the fallback when an element of
   * the serialized status array cannot be read as an int.
   */
  public static final short STATUS_UNKNOWN                    =   0;
  public static final short STATUS_OTHER                      =   1;
  public static final short STATUS_OK                         =   2;
  public static final short STATUS_DEGRADED                   =   3;
  public static final short STATUS_STRESSED                   =   4;
  public static final short STATUS_PREDICTIVEFAILURE          =   5;
  public static final short STATUS_ERROR                      =   6;
  public static final short STATUS_NONRECOVERABLEERROR        =   7;
  public static final short STATUS_STARTING                   =   8;
  public static final short STATUS_STOPPING                   =   9;
  public static final short STATUS_STOPPED                    =  10;
  public static final short STATUS_INSERVICE                  =  11;
  public static final short STATUS_NOCONTACT                  =  12;
  public static final short STATUS_LOSTCOMMUNICATION          =  13;
  public static final short STATUS_ABORTED                    =  14;
  public static final short STATUS_DORMANT                    =  15;
  public static final short STATUS_SUPPORTINGENTITYINERROR    =  16;
  public static final short STATUS_COMPLETED                  =  17;
  public static final short STATUS_POWERMODE                  =  18;
  public static final short STATUS_RELOCATING                 =  19;

  /**
   * Codes for diskType, whose default of 0 equals DISKTYPE_UNKNOWN; toHashtable tests only for
   * DISKTYPE_SOLIDSTATE, so a hybrid pool is reported there as not solid state.
   */
  public static final short DISKTYPE_UNKNOWN    = 0;
  public static final short DISKTYPE_OTHER      = 1;
  public static final short DISKTYPE_HARDDISK   = 2;
  public static final short DISKTYPE_SOLIDSTATE = 3;
  public static final short DISKTYPE_HYBRID     = 4;

  /**
   * Codes for compressionRate; they start at 1, so the field's default and read fallback of 0
   * matches none of them.
   */
  public static final short COMPRESSIONRATE_NONE                       = 1;
  public static final short COMPRESSIONRATE_HIGH                       = 2;
  public static final short COMPRESSIONRATE_MEDIUM                     = 3;
  public static final short COMPRESSIONRATE_LOW                        = 4;
  public static final short COMPRESSIONRATE_IMPLEMENTATIONDECIDES      = 5;

  /**
   * Codes for spaceLimitDetermination; they start at 2, so its default of 0 matches none of them.
   */
  public static final short SPACELIMIT_ALLOCATED       = 2;
  public static final short SPACELIMIT_QUOTA           = 3;
  public static final short SPACELIMIT_LIMITLESS       = 4;

  /**
   * Resolves to the simple class name, which is written under "entityType", assigned by
   * fromSerializableObject and returned by getEntityType.
   */
  public static final String ATTR_ENTITYTYPE = Pool.class.getSimpleName();
  /**
   * These key strings are the names used in the serialized form, and both the writer and the
   * reader use them, so changing a value here changes the format and data written earlier would no
   * longer be read into the matching field.
   */
  public static final String ATTR_POOLID = "poolId";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
  public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
  public static final String ATTR_ISTHINPROVISIONED = "isThinProvisioned";
  public static final String ATTR_THINPROVISIONMETADATASPACE = "thinProvisionMetaDataSpace";
  public static final String ATTR_RAIDLEVEL = "raidLevel";
  public static final String ATTR_ISCOMPRESSIONACTIVE = "isCompressionActive";
  public static final String ATTR_COMPRESSIONRATE = "compressionRate";
  public static final String ATTR_DISKS = "disks";
  public static final String ATTR_NUMVOLUMES = "numVolumes";
  public static final String ATTR_FORMAT = "format";
  public static final String ATTR_DISKTYPE = "diskType";
  public static final String ATTR_ISENCRYPTABLE = "isEncryptable";
  public static final String ATTR_ISENCRYPTED = "isEncrypted";
  public static final String ATTR_PARENTPOOL = "parentPool";
  public static final String ATTR_ISSPARE = "isSpare";
  public static final String ATTR_ISRAIDGROUP = "isRaidGroup";
  public static final String ATTR_ISBLOCKPOOL = "isBlockPool";
  public static final String ATTR_ISFILERPOOL = "isFilerPool";
  public static final String ATTR_CAPACITY = "capacity";
  public static final String ATTR_FREE_CAPACITY = "freeCapacity";
  public static final String ATTR_USED_SPACE = "usedSpace";
  public static final String ATTR_SPACELIMITDETERMINATION = "spaceLimitDetermination";
  public static final String ATTR_SPACELIMIT = "spaceLimit";
  public static final String ATTR_AVAILABLE_SPACE = "availableSpace";
  public static final String ATTR_METADATA_SPACE = "metadataSpace";
  public static final String ATTR_SNAPSHOT_RESERVED_SPACE = "snapReservedSpace";
  public static final String ATTR_THIN_PROVISIONING_RESERVED_SPACE = "thinReservedSpace";
  public static final String ATTR_UNRESERVED_SPACE = "unreservedSpace";
  public static final String ATTR_VOLUME_TOTAL_CAPACITY = "totalVolumeCapacity";
  public static final String ATTR_VOLUME_VIRTUAL_CAPACITY = "volumeVirtualCapacity";
  public static final String ATTR_VOLUME_ALLOCATED_SPACE = "volumeAllocatedSpace";
  public static final String ATTR_VOLUME_UNALLOCATED_SPACE = "volumeUnallocatedSpace";
  public static final String ATTR_VOLUME_USED_SPACE = "volumeUsedSpace";
  public static final String ATTR_VOLUME_UNALLOCATABLE_SPACE = "volumeUnallocatableSpace";
  public static final String ATTR_VOLUME_ASSIGNED_SPACE = "volumeAssignedSpace";
  public static final String ATTR_VOLUME_UNASSIGNED_SPACE = "volumeUnassignedSpace";
  public static final String ATTR_VOLUME_COMPRESSED_CAPACITY = "volumeCompressedCapacity";
  public static final String ATTR_VOLUME_UNCOMPRESSED_CAPACITY = "volumeUncompressedCapacity";
  public static final String ATTR_RESERVED_SPACE_PERCENT = "reservedSpacePercent";
  public static final String ATTR_PHYSICAL_ALLOCATION_PERCENT = "physicalAllocationPercent";
  public static final String ATTR_VIRTUAL_ALLOCATION_PERCENT = "virtualAllocationPercent";
  public static final String ATTR_SHORTFALL_PERCENT = "shortfallPercent";
  public static final String ATTR_COMPRESSION_SAVING_PERCENT = "compressedVolumeSavingPercent";
  public static final String ATTR_DEDUPLICATION_SAVING_PERCENT = "duduplicationSavingPercent";
  public static final String ATTR_DATA_REDUCTION_SAVING_PERCENT = "dataReductionSavingPercent";
  public static final String ATTR_FREESSDCAPACITY = "freeSsdCapacity";
  public static final String ATTR_TOTALSSDCAPACITY = "totalSsdCapacity";
  public static final String ATTR_FREEENTERPRISEHDDCAPACITY = "freeEnterpriseHddCapacity";
  public static final String ATTR_TOTALENTERPRISEHDDCAPACITY = "totalEnterpriseHddCapacity";
  public static final String ATTR_FREENEARLINEENTERPRISECAPACITY = "freeNearlineEnterpriseCapacity";
  public static final String ATTR_TOTALNEARLINEENTERPRISECAPACITY = "totalNearlineEnterpriseCapacity";
  /**
   * The keys from here to the end of the list are used only by toHashtable, never by the JSON
   * writer or reader.
   */
  public static final String ATTR_CLASSNAME = "className";
  public static final String ATTR_TOTALAVAILABLESPACE = "totalAvaiableSpace";
  public static final String ATTR_REMAININGMANAGEDSPACE = "remainingManagedSpace";
  public static final String ATTR_TOTALMANAGEDSPACE = "totalManagedSpace";
  public static final String ATTR_CONFIGUREDSPACE = "configuredSpace";
  public static final String ATTR_ISSOLIDSTATE = "isSolidState";

  /**
   * Separate from the inherited id; both are written and read under their own keys.
   */
  private String poolId = null;
  private String name = null;
  /**
   * Holds STATUS_ codes and stays null when none were supplied; a null or empty array is written
   * as a null value, so after a round trip an empty array comes back as null.
   */
  private int[] operationalStatus = null;
  /**
   * Like the other long figures, -1 means unset; toHashtable turns a negative value into 0 before
   * export.
   */
  private long capacity = -1;
  private long usedSpace = -1;
  private long freeCapacity = -1;
  private long availableSpace = -1;
  private long snapReservedSpace = -1;
  private long thinReservedSpace = -1;
  private long unreservedSpace = -1;
  private long metadataSpace = -1;
  /**
   * Expected to hold one of the SPACELIMIT_ codes.
   */
  private short spaceLimitDetermination = 0;
  private long spaceLimit = -1;

  private boolean isThinProvisioned = false;
  private long thinProvisionMetaDataSpace = -1;
  private String raidLevel = null;
  private boolean isCompressionActive = false;
  /**
   * Expected to hold one of the COMPRESSIONRATE_ codes.
   */
  private short compressionRate = 0;

  /**
   * Stays null unless set or read from a non-empty serialized array; entries may be null when an
   * element could not be read as a string.
   */
  private List<String> disks = null;
  /**
   * Searched by getThinProvisionWarningLevel and getSpaceConsumed, which treat null and empty the
   * same way.
   */
  private List<PoolAllocation> poolAllocations = null;

  /**
   * Only the first element is exported by toHashtable; the JSON form keeps the whole array.
   */
  private short[] format = null;
  /**
   * Expected to hold one of the DISKTYPE_ codes.
   */
  private short diskType = 0;
  private boolean isEncryptable = false;
  private boolean isEncrypted = false;
  private boolean isSpare = false;

  /**
   * Null when no parents are known; like the other arrays, an empty one is written as null.
   */
  private String[] parentPool = null;


  private boolean isRaidGroup = false;
  private boolean isBlockPool = false;
  private boolean isFilerPool = false;
  /**
   * -1 means the count was not supplied; toHashtable passes it through unchanged.
   */
  private int numVolumes = -1;
  private long volumeTotalCapacity = -1;
  private long volumeVirtualCapacity = -1;
  private long volumeAllocatedSpace = -1;
  private long volumeUnallocatableSpace = -1;
  private long volumeAssignedSpace = -1;
  private long volumeUnassignedSpace = -1;
  private long volumeUnallocatedSpace = -1;
  private long volumeUsedSpace = -1;
  private long volumeCompressedCapacity = -1;
  private long volumeUncompressedCapacity = -1;
  /**
   * Percentages are doubles with -1 meaning unset, and they are written and read with the same -1
   * default.
   */
  private double physicalAllocationPercent = -1;
  private double virtualAllocationPercent = -1;
  private double shortfallPercent = -1;
  private double compressionSavingPercent = -1;
  private double reservedSpacePercent = -1;

  private double dataReductionSavingPercent = -1;
  private double deduplicationSavingPercent = -1;

  private long freeSsdCapacity = -1;
  private long totalSsdCapacity = -1;
  private long freeEnterpriseHddCapacity = -1;
  private long totalEnterpriseHddCapacity = -1;
  private long freeNearlineEnterpriseCapacity = -1;
  private long totalNearlineEnterpriseCapacity = -1;

  /**
   * Written and read as a short with 0 as the default, and exported unchanged by toHashtable.
   */
  private short consolidatedStatus = 0;
  
  /**
   * A non-static inner class, so each instance is bound to an enclosing Pool and code outside Pool
   * creates one through createPoolAllocation.
   */
  public class PoolAllocation implements Serializable{
    private static final long serialVersionUID = 3264679018847585979L;
    public static final String ATTR_TYPE = "typeOfAllocation";
    public static final String ATTR_ID = "id";
    public static final String ATTR_SPACECONSUMED = "spaceConsumed";
    public static final String ATTR_THINPROVISIONWARNINGLEVEL = "thinProvisionWarningLevel";

    private String type = null;
    private String id = null;
    private long spaceConsumed = -1;
    private int thinProvisionWarningLevel = 0;

    /**
     * A null type is replaced by "Unknown", so getType never returns null; id is kept as given and
     * may be null.
     */
    public PoolAllocation(String type, String id, long spaceConsumed, int thinProvisionWarningLevel){
      if (type == null)
        this.type = "Unknown";
      else
        this.type = type;

      this.id = id;
      this.spaceConsumed = spaceConsumed;
      this.thinProvisionWarningLevel = thinProvisionWarningLevel;
    }

    public String getType(){
      return type;
    }

    public String getId(){
      return id;
    }


    public long getSpaceConsumed(){
      return spaceConsumed;
    }

    public int getThinProvisionWarningLevel(){
      return thinProvisionWarningLevel;
    }

    /**
     * Writes the four fields under the class's own ATTR_ keys, with type already defaulted to
     * "Unknown" by the constructor.
     */
    public SerializableObject toSerializableObject(){
      SerializableObject obj = new SerializableObject();

      obj.putString(PoolAllocation.ATTR_TYPE, type);
      obj.putString(PoolAllocation.ATTR_ID, id);
      obj.putLong(PoolAllocation.ATTR_SPACECONSUMED, spaceConsumed);
      obj.putInt(PoolAllocation.ATTR_THINPROVISIONWARNINGLEVEL, thinProvisionWarningLevel);

      return obj;
    }
  }

  /**
   * Only creates the allocation; it is not added to poolAllocations, so the caller must place it
   * in a list and pass that to setPoolAllocations before the lookup methods can find it.
   */
  public PoolAllocation createPoolAllocation(String type, String id, long spaceConsumed, int thinProvisionWarningLevel){
    return new PoolAllocation(type, id, spaceConsumed, thinProvisionWarningLevel);
  }

  /**
   * The identity keys "entityType", "id" and "datasourceId" are plain literals that
   * fromSerializableObject reads with the same strings; unset numeric figures are written as -1
   * rather than left out.
   */
  @Override
  protected SerializableObject toSerializableObject() {
    SerializableObject obj = new SerializableObject();
    obj.putString("entityType", ATTR_ENTITYTYPE);
    obj.putString("id", id);
    obj.putString("datasourceId", datasourceId);
    obj.putString(Pool.ATTR_POOLID, poolId);
    obj.putString(Pool.ATTR_NAME, name);

    // Null and empty arrays are treated alike and stored as a null value under the key, so the
    // reader finds no array and leaves the field null.
    if (operationalStatus != null && operationalStatus.length > 0) {
      SerializableArray osArray = new SerializableArray();
      for (int i = 0; i < operationalStatus.length; i++) {
        osArray.addInt(operationalStatus[i]);
      }
      obj.putSerializableArray(Pool.ATTR_OPERATIONALSTATUS, osArray);
    }
    else {
      obj.putString(Pool.ATTR_OPERATIONALSTATUS, null);
    }

    // Capacity figures go out exactly as stored, so -1 in the output means the value was never
    // set.
    obj.putLong(Pool.ATTR_CAPACITY, capacity);
    obj.putLong(Pool.ATTR_FREE_CAPACITY, freeCapacity);
    obj.putLong(Pool.ATTR_SNAPSHOT_RESERVED_SPACE, snapReservedSpace);
    obj.putLong(Pool.ATTR_THIN_PROVISIONING_RESERVED_SPACE, thinReservedSpace);
    obj.putLong(Pool.ATTR_UNRESERVED_SPACE, unreservedSpace);
    obj.putLong(Pool.ATTR_AVAILABLE_SPACE, availableSpace);
    obj.putLong(Pool.ATTR_METADATA_SPACE, metadataSpace);

    obj.putLong(Pool.ATTR_VOLUME_TOTAL_CAPACITY, volumeTotalCapacity);
    obj.putLong(Pool.ATTR_VOLUME_VIRTUAL_CAPACITY, volumeVirtualCapacity);
    obj.putLong(Pool.ATTR_VOLUME_ALLOCATED_SPACE, volumeAllocatedSpace);
    obj.putLong(Pool.ATTR_VOLUME_UNALLOCATED_SPACE, volumeUnallocatedSpace);
    obj.putLong(Pool.ATTR_VOLUME_UNALLOCATABLE_SPACE, volumeUnallocatableSpace);
    obj.putLong(Pool.ATTR_VOLUME_USED_SPACE, volumeUsedSpace);
    obj.putLong(Pool.ATTR_VOLUME_ASSIGNED_SPACE, volumeAssignedSpace);
    obj.putLong(Pool.ATTR_VOLUME_UNASSIGNED_SPACE, volumeUnassignedSpace);
    obj.putLong(Pool.ATTR_VOLUME_COMPRESSED_CAPACITY, volumeCompressedCapacity);
    obj.putLong(Pool.ATTR_VOLUME_UNCOMPRESSED_CAPACITY, volumeUncompressedCapacity);
    obj.putDouble(Pool.ATTR_PHYSICAL_ALLOCATION_PERCENT, physicalAllocationPercent);
    obj.putDouble(Pool.ATTR_VIRTUAL_ALLOCATION_PERCENT, virtualAllocationPercent);
    obj.putDouble(Pool.ATTR_RESERVED_SPACE_PERCENT, reservedSpacePercent);
    obj.putDouble(Pool.ATTR_SHORTFALL_PERCENT, shortfallPercent);
    obj.putDouble(Pool.ATTR_COMPRESSION_SAVING_PERCENT, compressionSavingPercent);
    obj.putDouble(Pool.ATTR_DEDUPLICATION_SAVING_PERCENT, deduplicationSavingPercent);
    obj.putDouble(Pool.ATTR_DATA_REDUCTION_SAVING_PERCENT, dataReductionSavingPercent);

    obj.putLong(Pool.ATTR_FREESSDCAPACITY, freeSsdCapacity);
    obj.putLong(Pool.ATTR_TOTALSSDCAPACITY, totalSsdCapacity);
    obj.putLong(Pool.ATTR_FREEENTERPRISEHDDCAPACITY, freeEnterpriseHddCapacity);
    obj.putLong(Pool.ATTR_TOTALENTERPRISEHDDCAPACITY, totalEnterpriseHddCapacity);
    obj.putLong(Pool.ATTR_FREENEARLINEENTERPRISECAPACITY, freeNearlineEnterpriseCapacity);
    obj.putLong(Pool.ATTR_TOTALNEARLINEENTERPRISECAPACITY, totalNearlineEnterpriseCapacity);

    // Codes are written as shorts, matching the getShort calls with a short 0 default on the read
    // side.
    obj.putShort(Pool.ATTR_SPACELIMITDETERMINATION, spaceLimitDetermination);
    obj.putLong(Pool.ATTR_SPACELIMIT, spaceLimit);
    obj.putBoolean(Pool.ATTR_ISTHINPROVISIONED, isThinProvisioned);
    obj.putLong(Pool.ATTR_THINPROVISIONMETADATASPACE, thinProvisionMetaDataSpace);
    obj.putString(Pool.ATTR_RAIDLEVEL, raidLevel);

    obj.putBoolean(Pool.ATTR_ISCOMPRESSIONACTIVE, isCompressionActive);
    obj.putShort(Pool.ATTR_COMPRESSIONRATE, compressionRate);

    // Same pattern as the status array: each short is copied into a SerializableArray, or a null
    // value is written when there are none.
    if (format != null && format.length > 0) {
      SerializableArray formatArray = new SerializableArray();
      for (int i = 0; i < format.length; i++) {
        formatArray.addShort(format[i]);
      }
      obj.putSerializableArray(Pool.ATTR_FORMAT, formatArray);
    }
    else {
      obj.putString(Pool.ATTR_FORMAT, null);
    }

    obj.putShort(Pool.ATTR_DISKTYPE, diskType);
    obj.putBoolean(Pool.ATTR_ISENCRYPTABLE, isEncryptable);
    obj.putBoolean(Pool.ATTR_ISSPARE, isSpare);
    obj.putBoolean(Pool.ATTR_ISRAIDGROUP, isRaidGroup);
    obj.putBoolean(Pool.ATTR_ISBLOCKPOOL, isBlockPool);
    obj.putBoolean(Pool.ATTR_ISFILERPOOL, isFilerPool);
    obj.putInt(Pool.ATTR_NUMVOLUMES, numVolumes);

    // Parent pool identifiers are copied in order, and a null or empty array becomes a null value
    // under the key.
    if (parentPool != null && parentPool.length > 0) {
      SerializableArray parentArray = new SerializableArray();
      for (int i = 0; i < parentPool.length; i++) {
        parentArray.addString(parentPool[i]);
      }
      obj.putSerializableArray(Pool.ATTR_PARENTPOOL, parentArray);
    }
    else {
      obj.putString(Pool.ATTR_PARENTPOOL, null);
    }

    // The disk list is copied by index into a SerializableArray; a null or empty list becomes a
    // null value under the key.
    if (disks != null && disks.size() > 0) {
      SerializableArray diskArray = new SerializableArray();
      for (int i = 0; i < disks.size(); i++) {
        diskArray.addString(disks.get(i));
      }
      obj.putSerializableArray(Pool.ATTR_DISKS, diskArray);
    }
    else {
      obj.putString(Pool.ATTR_DISKS, null);
    }

    obj.putShort(Pool.ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
    
    return obj;
  }

  /**
   * Parsing errors surface as IOException from parseJSON; a parse result that is null or empty
   * makes this return null instead of a Pool.
   */
  public static Pool fromJSON(String json) throws IOException {
    SerializableObject so = SerializableObject.parseJSON(json);
    return fromSerializableObject(so);
  }

  /**
   * Returns null for null or empty input; otherwise every field is filled either from its key or
   * from the same default the field starts with.
   */
  protected static Pool fromSerializableObject(SerializableObject so) {
    if (so != null && !so.isEmpty()) {
      SerializableArray arr;
      int len;

      Pool entity = new Pool();
      // entityType is set from the constant rather than read, so whatever the input holds under
      // "entityType" has no effect.
      entity.entityType = Pool.ATTR_ENTITYTYPE;
      entity.id = so.getString("id", null);
      entity.datasourceId = so.getString("datasourceId", null);
      entity.poolId = so.getString(Pool.ATTR_POOLID, null);
      entity.name = so.getString(Pool.ATTR_NAME, null);

      // The same array variable and length are reused for each of the four list fields; when
      // getSerializableArray gives null or an empty array the field keeps its null default.
      arr = so.getSerializableArray(Pool.ATTR_OPERATIONALSTATUS);
      if (arr != null && !arr.isEmpty()) {
        len = arr.size();
        entity.operationalStatus = new int[len];
        for (int i = 0; i < len; i++) {
          // An element that getInt cannot supply becomes STATUS_UNKNOWN, so the array keeps its
          // length; for example, three elements with the middle one unreadable give [x, 0, z].
          entity.operationalStatus[i] = arr.getInt(i, STATUS_UNKNOWN);
        }
      }

      // Every default here equals the field's initial value, so a missing key leaves the field
      // exactly as in a freshly constructed Pool.
      entity.capacity = so.getLong(Pool.ATTR_CAPACITY, -1);
      entity.freeCapacity = so.getLong(Pool.ATTR_FREE_CAPACITY, -1);
      entity.availableSpace = so.getLong(Pool.ATTR_AVAILABLE_SPACE, -1);
      entity.metadataSpace = so.getLong(Pool.ATTR_METADATA_SPACE, -1);
      entity.snapReservedSpace =  so.getLong(Pool.ATTR_SNAPSHOT_RESERVED_SPACE, -1);
      entity.thinReservedSpace =  so.getLong(Pool.ATTR_THIN_PROVISIONING_RESERVED_SPACE, -1);
      entity.unreservedSpace =  so.getLong(Pool.ATTR_UNRESERVED_SPACE, -1);     
      entity.volumeTotalCapacity = so.getLong(Pool.ATTR_VOLUME_TOTAL_CAPACITY, -1);
      entity.volumeVirtualCapacity = so.getLong(Pool.ATTR_VOLUME_VIRTUAL_CAPACITY, -1);
      entity.volumeAllocatedSpace = so.getLong(Pool.ATTR_VOLUME_ALLOCATED_SPACE, -1);
      entity.volumeUnallocatedSpace = so.getLong(Pool.ATTR_VOLUME_UNALLOCATED_SPACE, -1);
      entity.volumeUnallocatableSpace = so.getLong(Pool.ATTR_VOLUME_UNALLOCATABLE_SPACE, -1);
      entity.volumeUsedSpace = so.getLong(Pool.ATTR_VOLUME_USED_SPACE, -1);
      entity.volumeAssignedSpace = so.getLong(Pool.ATTR_VOLUME_ASSIGNED_SPACE, -1);
      entity.volumeUnassignedSpace = so.getLong(Pool.ATTR_VOLUME_UNASSIGNED_SPACE, -1);
      entity.volumeCompressedCapacity = so.getLong(Pool.ATTR_VOLUME_COMPRESSED_CAPACITY, -1);
      entity.volumeUncompressedCapacity = so.getLong(Pool.ATTR_VOLUME_UNCOMPRESSED_CAPACITY, -1);
      entity.physicalAllocationPercent = so.getDouble(Pool.ATTR_PHYSICAL_ALLOCATION_PERCENT, -1);
      entity.reservedSpacePercent = so.getDouble(Pool.ATTR_RESERVED_SPACE_PERCENT, -1);
      entity.virtualAllocationPercent = so.getDouble(Pool.ATTR_VIRTUAL_ALLOCATION_PERCENT, -1);
      entity.shortfallPercent = so.getDouble(Pool.ATTR_SHORTFALL_PERCENT, -1);
      entity.compressionSavingPercent = so.getDouble(Pool.ATTR_COMPRESSION_SAVING_PERCENT, -1);
      entity.deduplicationSavingPercent = so.getDouble(Pool.ATTR_DEDUPLICATION_SAVING_PERCENT, -1);
      entity.dataReductionSavingPercent = so.getDouble(Pool.ATTR_DATA_REDUCTION_SAVING_PERCENT, -1);
      entity.freeSsdCapacity = so.getLong(Pool.ATTR_FREESSDCAPACITY, -1);
      entity.totalSsdCapacity = so.getLong(Pool.ATTR_TOTALSSDCAPACITY, -1);
      entity.freeEnterpriseHddCapacity = so.getLong(Pool.ATTR_FREEENTERPRISEHDDCAPACITY, -1);
      entity.totalEnterpriseHddCapacity = so.getLong(Pool.ATTR_TOTALENTERPRISEHDDCAPACITY, -1);
      entity.freeNearlineEnterpriseCapacity = so.getLong(Pool.ATTR_FREENEARLINEENTERPRISECAPACITY, -1);
      entity.totalNearlineEnterpriseCapacity = so.getLong(Pool.ATTR_TOTALNEARLINEENTERPRISECAPACITY, -1);

      // The casts are needed because getShort takes a short default and a bare 0 literal is an
      // int.
      entity.spaceLimitDetermination = so.getShort(Pool.ATTR_SPACELIMITDETERMINATION, (short) 0);
      entity.spaceLimit = so.getLong(Pool.ATTR_SPACELIMIT, -1);
      entity.isThinProvisioned = so.getBoolean(Pool.ATTR_ISTHINPROVISIONED, false);
      entity.thinProvisionMetaDataSpace = so.getLong(Pool.ATTR_THINPROVISIONMETADATASPACE, -1);
      entity.raidLevel = so.getString(Pool.ATTR_RAIDLEVEL, null);

      entity.isCompressionActive = so.getBoolean(Pool.ATTR_ISCOMPRESSIONACTIVE, false);
      entity.compressionRate = so.getShort(Pool.ATTR_COMPRESSIONRATE, (short) 0);

      // Elements that cannot be read as shorts become 0, keeping each code at its original index.
      arr = so.getSerializableArray(Pool.ATTR_FORMAT);
      if (arr != null && !arr.isEmpty()) {
        len = arr.size();
        entity.format = new short[len];
        for (int i = 0; i < len; i++) {
          entity.format[i] = arr.getShort(i, (short) 0);
        }
      }

      entity.diskType = so.getShort(Pool.ATTR_DISKTYPE, (short) 0);
      entity.isEncryptable = so.getBoolean(Pool.ATTR_ISENCRYPTABLE, false);
      entity.isSpare = so.getBoolean(Pool.ATTR_ISSPARE, false);
      entity.isRaidGroup = so.getBoolean(Pool.ATTR_ISRAIDGROUP, false);
      entity.isBlockPool = so.getBoolean(Pool.ATTR_ISBLOCKPOOL, false);
      entity.isFilerPool = so.getBoolean(Pool.ATTR_ISFILERPOOL, false);

      // Unreadable parent entries become null rather than being skipped, so the array length
      // always equals the serialized array size.
      arr = so.getSerializableArray(Pool.ATTR_PARENTPOOL);
      if (arr != null && !arr.isEmpty()) {
        len = arr.size();
        entity.parentPool = new String[len];
        for (int i = 0; i < len; i++) {
          entity.parentPool[i] = arr.getString(i, null);
        }
      }

      entity.numVolumes = so.getInt(Pool.ATTR_NUMVOLUMES, -1);

      // In a newly built Pool disks is still null here, so the check always creates a list sized
      // to the array before appending to it.
      arr = so.getSerializableArray(Pool.ATTR_DISKS);
      if (arr != null && !arr.isEmpty()) {
        len = arr.size();
        if(entity.disks == null)
          entity.disks = new ArrayList<String>(len);
        for (int i = 0; i < len; i++) {
          entity.disks.add(arr.getString(i, null));
        }
      }
      // Read last but independent of the others, with 0 as the fallback.
      entity.consolidatedStatus = so.getShort(Pool.ATTR_CONSOLIDATEDSTATUS, (short)0);

      return entity;
    }
    // Null or empty input yields null, which fromJSON passes straight back to its caller.
    return null;
  }

  public String getPoolId() {
    return poolId;
  }

  public void setPoolId(String poolId){
    this.poolId = poolId;
  }

  public String getName() {
    return name;
  }


  public void setName(String name) {
    this.name = name;
  }


  /**
   * Get operational status
   * @return The operational status
   */
  public int[] getOperationalStatus() {
    return operationalStatus;
  }

  /**
   * Sets the operational status
   * @param operationalStatus The operational status
   */
  public void setOperationalStatus(int[] operationalStatus) {
    this.operationalStatus = operationalStatus;
  }

  public long getCapacity() {
    return capacity;
  }

  public void setCapacity(long capacity) {
    this.capacity = capacity;
  }

  public long getFreeCapacity() {
    return freeCapacity;
  }

  public void setFreeCapacity(long freeCapacity) {
    this.freeCapacity = freeCapacity;
  }


  public long getVolumeUnallocatableSpace() {
    return volumeUnallocatableSpace;
  }

  public void setVolumeUnallocatableSpace(long unallocatableCapacity) {
    this.volumeUnallocatableSpace = unallocatableCapacity;
  }

  public short getSpaceLimitDetermination() {
    return spaceLimitDetermination;
  }

  public void setSpaceLimitDetermination(short spaceLimitDetermination) {
    this.spaceLimitDetermination = spaceLimitDetermination;
  }

  public long getSpaceLimit() {
    return spaceLimit;
  }

  public void setSpaceLimit(long spaceLimit) {
    this.spaceLimit = spaceLimit;
  }

  public long getThinProvisionMetaDataSpace() {
    return thinProvisionMetaDataSpace;
  }

  public void setThinProvisionMetaDataSpace(long thinProvisionMetaDataSpace) {
    this.thinProvisionMetaDataSpace = thinProvisionMetaDataSpace;
  }

  public String getRaidLevel() {
    return raidLevel;
  }

  public void setRaidLevel(String raidLevel) {
    this.raidLevel = raidLevel;
  }

  public boolean isCompressionActive() {
    return isCompressionActive;
  }

  public void setCompressionActive(boolean isCompressionActive) {
    this.isCompressionActive = isCompressionActive;
  }

  public short getCompressionRate() {
    return compressionRate;
  }

  public void setCompressionRate(short compressionRate) {
    this.compressionRate = compressionRate;
  }

  public List<String> getDisks() {
    return disks;
  }

  public void setDisks(List<String> disks) {
    this.disks = disks;
  }

  /**
   * The list returned here is the same one the two id lookups below iterate over.
   */
  public List<PoolAllocation> getPoolAllocations() {
    return poolAllocations;
  }

  public void setPoolAllocations(List<PoolAllocation> poolAllocations) {
    this.poolAllocations = poolAllocations;
  }

  public short[] getFormat() {
    return format;
  }

  public void setFormat(short[] format) {
    this.format = format;
  }

  public boolean isEncryptable() {
    return isEncryptable;
  }

  public void setEncryptable(boolean isEncryptable) {
    this.isEncryptable = isEncryptable;
  }

  public boolean isEncrypted() {
    return isEncrypted;
  }

  public void setEncrypted(boolean isEncrypted) {
    this.isEncrypted = isEncrypted;
  }

  public boolean isSpare() {
    return isSpare;
  }

  public void setSpare(boolean isSpare) {
    this.isSpare = isSpare;
  }

  public short getDiskType() {
    return diskType;
  }

  public void setDiskType(short diskType) {
    this.diskType = diskType;
  }


  public String[] getParentPool() {
    return parentPool;
  }

  public void setParentPool(String[] parentPool) {
    this.parentPool = parentPool;
  }

  /**
   * Scans every allocation without stopping, so with duplicate ids the last match wins:
   * allocations ("a",5) then ("a",9) give 9 for "a"; returns 0 when the list is null, empty or has
   * no match, and each allocation needs a non-null id because getId().equals is called on it.
   */
  public int getThinProvisionWarningLevel(String id){
    if (poolAllocations == null || poolAllocations.isEmpty())
      return 0;

    int thinProvisionWarningLevel = 0;
    for (PoolAllocation pa: poolAllocations) {
      if(pa.getId().equals(id))
        thinProvisionWarningLevel = pa.getThinProvisionWarningLevel();
    }
    return thinProvisionWarningLevel;
  }

  /**
   * Works like getThinProvisionWarningLevel: the last allocation whose id equals the argument
   * supplies the result, and 0 is returned both when nothing matches and when the match really
   * consumed 0.
   */
  public long getSpaceConsumed(String id){
    if (poolAllocations == null || poolAllocations.isEmpty())
      return 0;

    long spaceConsumed = 0;
    for (PoolAllocation pa: poolAllocations) {
      if(pa.getId().equals(id))
        spaceConsumed = pa.getSpaceConsumed();
    }

    return spaceConsumed;
  }

  public int getNumVolumes() {
    return numVolumes;
  }

  public void setNumVolumes(int numVolumes){
    this.numVolumes = numVolumes;
  }

  public long getVolumeAssignedSpace() {
    return volumeAssignedSpace;
  }

  public void setVolumeAssignedSpace(long assignedVolumeCapacity) {
    this.volumeAssignedSpace = assignedVolumeCapacity;
  }

  public long getVolumeUnassignedSpace() {
    return volumeUnassignedSpace;
  }

  public void setVolumeUnassignedSpace(long unassignedVolumeCapacity) {
    this.volumeUnassignedSpace = unassignedVolumeCapacity;
  }

  public boolean isThinProvisioned() {
    return isThinProvisioned;
  }

  public void setThinProvisioned(boolean isThinProvisioned) {
    this.isThinProvisioned = isThinProvisioned;
  }

  public long getVolumeUnallocatedSpace() {
    return volumeUnallocatedSpace;
  }

  public void setVolumeUnallocatedSpace(long unallocatedVolumeCapacity) {
    this.volumeUnallocatedSpace = unallocatedVolumeCapacity;
  }

  public double getPhysicalAllocationPercent() {
    return physicalAllocationPercent;
  }

  public void setPhysicalAllocationPercent(double physicalAllocationPercent) {
    this.physicalAllocationPercent = physicalAllocationPercent;
  }

  public double getVirtualAllocationPercent() {
    return virtualAllocationPercent;
  }

  public void setVirtualAllocationPercent(double virtualAllocationPercent) {
    this.virtualAllocationPercent = virtualAllocationPercent;
  }

  public double getDeduplicationSavingPercent() {
    return deduplicationSavingPercent;
  }

  public void setDeduplicationSavingPercent(double deduplicationSavingsPercent) {
    this.deduplicationSavingPercent = deduplicationSavingsPercent;
  }
  
  public double getDataReductionSavingPercent() {
    return dataReductionSavingPercent;
  }

  public void setDataReductionSavingPercent(double dataReductionSavingPercent) {
    this.dataReductionSavingPercent = dataReductionSavingPercent;
  }

  public double getShortfallPercent() {
    return shortfallPercent;
  }

  public void setShortfallPercent(double shortfallPercent) {
    this.shortfallPercent = shortfallPercent;
  }

  public long getVolumeCompressedCapacity() {
    return volumeCompressedCapacity;
  }

  public void setVolumeCompressedCapacity(long compressedVolumeCapacity) {
    this.volumeCompressedCapacity = compressedVolumeCapacity;
  }

  public long getVolumeUncompressedCapacity() {
    return volumeUncompressedCapacity;
  }

  public void setVolumeUncompressedCapacity(long uncompressedVolumeCapacity) {
    this.volumeUncompressedCapacity = uncompressedVolumeCapacity;
  }

  public double getCompressionSavingPercent() {
    return compressionSavingPercent;
  }

  public void setCompressionSavingPercent(double compressedVolumeSavingPercent) {
    this.compressionSavingPercent = compressedVolumeSavingPercent;
  }

  public short getConsolidatedStatus() {
    return consolidatedStatus;
  }

  public void setConsolidatedStatus(short consolidatedStatus) {
    this.consolidatedStatus = consolidatedStatus;
  }

  public boolean isRaidGroup() {
    return isRaidGroup;
  }

  public void setRaidGroup(boolean isRaidGroup) {
    this.isRaidGroup = isRaidGroup;
  }

  public boolean isBlockPool() {
    return isBlockPool;
  }

  public void setBlockPool(boolean isBlockPool) {
    this.isBlockPool = isBlockPool;
  }

  public boolean isFilerPool() {
    return isFilerPool;
  }

  public void setFilerPool(boolean isFilerPool) {
    this.isFilerPool = isFilerPool;
  }

  public long getFreeSsdCapacity() {
    return freeSsdCapacity;
  }

  public void setFreeSsdCapacity(long freeSsdCapacity) {
    this.freeSsdCapacity = freeSsdCapacity;
  }

  public long getTotalSsdCapacity() {
    return totalSsdCapacity;
  }

  public void setTotalSsdCapacity(long totalSsdCapacity) {
    this.totalSsdCapacity = totalSsdCapacity;
  }

  public long getFreeEnterpriseHddCapacity() {
    return freeEnterpriseHddCapacity;
  }

  public void setFreeEnterpriseHddCapacity(long freeEnterpriseHddCapacity) {
    this.freeEnterpriseHddCapacity = freeEnterpriseHddCapacity;
  }

  public long getTotalEnterpriseHddCapacity() {
    return totalEnterpriseHddCapacity;
  }

  public void setTotalEnterpriseHddCapacity(long totalEnterpriseHddCapacity) {
    this.totalEnterpriseHddCapacity = totalEnterpriseHddCapacity;
  }

  public long getFreeNearlineEnterpriseCapacity() {
    return freeNearlineEnterpriseCapacity;
  }

  public void setFreeNearlineEnterpriseCapacity(long freeNearlineEnterpriseCapacity) {
    this.freeNearlineEnterpriseCapacity = freeNearlineEnterpriseCapacity;
  }

  public long getTotalNearlineEnterpriseCapacity() {
    return totalNearlineEnterpriseCapacity;
  }

  public void setTotalNearlineEnterpriseCapacity(long totalNearlineEnterpriseCapacity) {
    this.totalNearlineEnterpriseCapacity = totalNearlineEnterpriseCapacity;
  }

  public long getVolumeTotalCapacity() {
    return volumeTotalCapacity;
  }

  public void setVolumeTotalCapacity(long volumeTotalCapacity) {
    this.volumeTotalCapacity = volumeTotalCapacity;
  }

  public long getVolumeUsedSpace() {
    return volumeUsedSpace;
  }

  public void setVolumeUsedSpace(long volumeUsedSpace) {
    this.volumeUsedSpace = volumeUsedSpace;
  }

  public long getVolumeAllocatedSpace() {
    return volumeAllocatedSpace;
  }

  public void setVolumeAllocatedSpace(long volumeAllocatedSpace) {
    this.volumeAllocatedSpace = volumeAllocatedSpace;
  }

  public long getAvailableSpace(){
    return availableSpace;
  }

  public void setAvailableSpace(long availableSpace){
    this.availableSpace = availableSpace;
  }

  public long getUsedSpace(){
    return usedSpace;
  }

  public void setUsedSpace(long usedSpace){
    this.usedSpace = usedSpace;
  }

  public long getMetadataSpace(){
    return metadataSpace;
  }

  public void setMetadataSpace(long metadataSpace){
    this.metadataSpace = metadataSpace;
  }

  public long getSnapshotReservedSpace(){
    return snapReservedSpace;
  }

  public void setSnapshotReservedSpace(long snapReservedSpace){
    this.snapReservedSpace = snapReservedSpace;
  }
  
  /**
   * Returns the same constant that toSerializableObject writes under "entityType".
   */
  @Override
  public String getEntityType() {
    return ATTR_ENTITYTYPE;
  }

  /**
   * Builds a flat map separate from the JSON form: some figures go under several keys, some are
   * clamped at zero, and others pass through as stored; putInHashtable is inherited and decides
   * how each value is stored.
   */
  @Override
  public Hashtable<Object, Object> toHashtable() {
    Hashtable<Object, Object> tableUpdates = new Hashtable<Object, Object>();
    String datasourceId = getDatasourceId();
    if (null != datasourceId) {
      // When a '.' appears after position 0, the class name is the text between the first ':' and
      // the first '.': "abc:Store.1" gives "Store"; with no ':' indexOf returns -1, so the start
      // is 0 and "Store.1" gives "Store"; the first ':' must come before the first '.', since
      // substring needs start <= end.
      if (datasourceId.indexOf(".") > 0) {
        putInHashtable(tableUpdates, ATTR_CLASSNAME, datasourceId.substring(
                (datasourceId.indexOf(":") + 1), datasourceId.indexOf(".")));          
      } else {
        // With no '.' past the first character, the whole datasource id serves as the class name.
        putInHashtable(tableUpdates, ATTR_CLASSNAME, datasourceId);          
      }
      // The raw datasource id is also exported, but only when it is non-null, and the same holds
      // for the class name.
      putInHashtable(tableUpdates, "datasourceId", datasourceId);
    }

    putInHashtable(tableUpdates, ATTR_NAME, getName());

    // free capacity
    long freeCapacity = getFreeCapacity() < 0L ? 0L : getFreeCapacity();
    // The clamp just above turns an unset -1 into 0, and that single value is exported under three
    // keys, so a consumer reading any of them sees the same free figure.
    putInHashtable(tableUpdates, ATTR_TOTALAVAILABLESPACE, freeCapacity);
    putInHashtable(tableUpdates, ATTR_REMAININGMANAGEDSPACE, freeCapacity);
    putInHashtable(tableUpdates, ATTR_FREE_CAPACITY, freeCapacity);

    // total capacity
    long totalCapacity = getCapacity() < 0L ? 0L : getCapacity();
    // Total capacity is clamped the same way and likewise exported under three keys.
    putInHashtable(tableUpdates, ATTR_CONFIGUREDSPACE, totalCapacity);
    putInHashtable(tableUpdates, ATTR_TOTALMANAGEDSPACE, totalCapacity);
    putInHashtable(tableUpdates, ATTR_CAPACITY, totalCapacity);

    // assigned space (bytes)  - capacity
    putInHashtable(tableUpdates, ATTR_VOLUME_ASSIGNED_SPACE, Math.max(getVolumeAssignedSpace(), 0L));
    // unassigned space
    putInHashtable(tableUpdates, ATTR_VOLUME_UNASSIGNED_SPACE, Math.max(getVolumeUnassignedSpace(), 0L));
    // is thin provisioned
    putInHashtable(tableUpdates, ATTR_ISTHINPROVISIONED, isThinProvisioned());
    // is encryptable
    putInHashtable(tableUpdates, ATTR_ISENCRYPTABLE, isEncryptable());

    // uncompressed space --- capacity
    putInHashtable(tableUpdates, ATTR_VOLUME_UNCOMPRESSED_CAPACITY, getVolumeUncompressedCapacity());

    // pool status
    putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, getConsolidatedStatus());
    // pool id
    putInHashtable(tableUpdates, "id", getId());

    // Unlike the clamped figures above, these volume figures and the tier capacities further down
    // are exported as stored, so an unset -1 reaches the table unchanged.
    putInHashtable(tableUpdates, ATTR_VOLUME_COMPRESSED_CAPACITY, getVolumeCompressedCapacity());
    putInHashtable(tableUpdates, ATTR_VOLUME_UNALLOCATABLE_SPACE, getVolumeUnallocatableSpace());
    putInHashtable(tableUpdates, ATTR_VOLUME_ALLOCATED_SPACE, getVolumeAllocatedSpace());
    putInHashtable(tableUpdates, ATTR_VOLUME_USED_SPACE, getVolumeUsedSpace());
    putInHashtable(tableUpdates, ATTR_VOLUME_TOTAL_CAPACITY, getVolumeTotalCapacity());

    putInHashtable(tableUpdates, ATTR_RAIDLEVEL, getRaidLevel());

    // Passed through as stored, so -1 still means the count was never set.
    putInHashtable(tableUpdates, ATTR_NUMVOLUMES, getNumVolumes());

    // Only the first format code is exported; when the array is null or empty the key is left out
    // entirely.
    short[] format = getFormat();
    if (format != null && format.length > 0) {
      putInHashtable(tableUpdates, ATTR_FORMAT, format[0]);
    }

    // A 1 or 0 short is derived from diskType: only DISKTYPE_SOLIDSTATE (3) gives 1, and 0, 1, 2,
    // 4 or any other value gives 0.
    putInHashtable(tableUpdates, ATTR_ISSOLIDSTATE,
                   (getDiskType() == DISKTYPE_SOLIDSTATE) ? (short)1 : (short)0);

    //SSD, enterprise, nearlineenterprise
    putInHashtable(tableUpdates, ATTR_TOTALSSDCAPACITY, getTotalSsdCapacity());
    putInHashtable(tableUpdates, ATTR_FREESSDCAPACITY, getFreeSsdCapacity());
    putInHashtable(tableUpdates, ATTR_TOTALENTERPRISEHDDCAPACITY, getTotalEnterpriseHddCapacity());
    putInHashtable(tableUpdates, ATTR_FREEENTERPRISEHDDCAPACITY, getFreeEnterpriseHddCapacity());
    putInHashtable(tableUpdates, ATTR_TOTALNEARLINEENTERPRISECAPACITY, getTotalNearlineEnterpriseCapacity());
    putInHashtable(tableUpdates, ATTR_FREENEARLINEENTERPRISECAPACITY, getFreeNearlineEnterpriseCapacity());

    // The map is newly built on each call, so callers may modify it without affecting the Pool.
    return tableUpdates;
  }
}
