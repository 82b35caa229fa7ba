package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Disk data model class
 *
 */
public class Disk extends Entity {

    /**
     * Written as "entityType" in serialized output and used as the dispatch key when events
     * rebuild affected entities, so renaming the class changes the wire value.
     */
    public static final String ATTR_ENTITYTYPE = Disk.class.getSimpleName();

    /**
     * EnabledState values
     */
    // Unknown
    public static final short ENABLEDSTATE_UNKNOWN = 0;
    // Enabled
    public static final short ENABLEDSTATE_ENABLED = 2;
    // Disabled
    public static final short ENABLEDSTATE_DISABLED = 3;
    // ShuttingDown
    public static final short ENABLEDSTATE_SHUTTINGDOWN = 4;
    // EnabledButOffline
    public static final short ENABLEDSTATE_ENABLEDBUTOFFLINE = 6;
    // Starting
    public static final short ENABLEDSTATE_STARTING = 10;

    /**
     * FormFactor values
     */
    // Unknown 
    public static final  short FORMFACTOR_UNKNOWN = 0;
    // Other
    public static final  short FORMFACTOR_OTHER = 1;
    // Not Reported
    public static final  short FORMFACTOR_NOTREPORTED = 2;
    // 5.25 inch
    public static final  short FORMFACTOR_5_25INCH = 3;
    // 3.5 inch
    public static final  short FORMFACTOR_3_5INCH = 4;
    // 2.5 inch
    public static final  short FORMFACTOR_2_5INCH = 5;
    // 1.8 inch
    public static final  short FORMFACTOR_1_8INCH = 6;

    /**
     * Encryption values
     */
    // Unknown 
    public static final  short ENCRYPTION_UNKNOWN = 0;
    // Not Supported
    public static final  short ENCRYPTION_NOTSUPPORTED = 1;
    // Unlocked
    public static final  short ENCRYPTION_UNLOCKED = 2;
    // Locked
    public static final  short ENCRYPTION_LOCKED = 3;

    /**
     * DiskType values
     */
    // Unknown 
    public static final  short DISKTYPE_UNKNOWN = 0;
    // Other
    public static final  short DISKTYPE_OTHER = 1;
    // Hard Disk
    public static final  short DISKTYPE_HARDDISK = 2;
    // Solid State Disk
    public static final  short DISKTYPE_SOLIDSTATE = 3;
    // Hybrid Disk
    public static final  short DISKTYPE_HYBRID = 4;
    
    /**
     * InterconnectType values
     */
    // Unknown 
    public static final  short INTERCONNECTTYPE_UNKNOWN = 0;
    // Other
    public static final  short INTERCONNECTTYPE_OTHER = 1;
    // SAS
    public static final  short INTERCONNECTTYPE_SAS = 2;
    // SATA
    public static final  short INTERCONNECTTYPE_SATA = 3;
    // SASSATA
    public static final  short INTERCONNECTTYPE_SASSATA = 4;
    // FCAL
    public static final  short INTERCONNECTTYPE_FC = 5;
    // Serial Optical
    public static final  short INTERCONNECTTYPE_SOP = 6;
    // NL_SAS
    public static final  short INTERCONNECTTYPE_NLSAS = 7;

    /**
     * RPM constant
     */
    public static final long RPM_UNKNOWN = 4294967295L; // 0xFFFFFFFF
    
    /**
     * Field name constants
     */
    public static final String ATTR_NAME = "name";
    /**
     * Keys shared by the JSON form and the hashtable form; changing a value breaks reading data
     * written under the old key.
     */
    public static final String ATTR_ISVIRTUAL = "isVirtual";
    public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
    public static final String ATTR_ENABLEDSTATE = "enabledState";
    public static final String ATTR_DISKTYPE = "diskType";
    public static final String ATTR_FORMFACTOR = "formFactor";
    public static final String ATTR_ENCRYPTION = "encryption";
    public static final String ATTR_INTERCONNECTTYPE = "interconnectType";
    public static final String ATTR_INTERCONNECTSPEED = "interconnectSpeed";
    public static final String ATTR_RPM = "rpm";
    public static final String ATTR_MANUFACTURER = "manufacturer";
    public static final String ATTR_MODEL = "model";
    public static final String ATTR_SERIALNUMBER = "serialNumber";
    public static final String ATTR_HARDWARVERSION = "hardwareVersion";
    public static final String ATTR_PARTNUMBER = "partNumber";
    public static final String ATTR_SOFTWAREVERSION = "softwareVersion";
    public static final String ATTR_BLOCKSIZE = "blockSize";
    public static final String ATTR_NUMBEROFBLOCKS = "numberOfBlocks";
    public static final String ATTR_CONSUMABLEBLOCKS = "consumableBlocks";
    public static final String ATTR_POOLIDS = "poolIds";
    public static final String ATTR_ISENCRYPTED = "isEncrypted";
    public static final String ATTR_ISENCRYPTABLE = "isEncryptable";
    public static final String ATTR_ISSPARE = "isSpare";
    public static final String ATTR_CAPACITY = "capacity";
    public static final String ATTR_FREESPACE = "freeSpace";
    public static final String ATTR_USEDSPACE = "usedSpace";    
    public static final String ATTR_RAIDARRAYID = "raidArrayId";
    public static final String ATTR_DISKCLASS = "diskClass";
    public static final String ATTR_DISPLAY_NAME = "displayName";
    public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";

    /**
     * Field variables
     */
    // Human-readable name
    private String name = null;
    // Whether or not virtual
    private boolean virtual = false;
    // Status array
    private int[] operationalStatus = null;
    // EnableState is used to indicate the element's enabled state
    private short enabledState = -1;
    // The type of disk
    private short diskType = DISKTYPE_UNKNOWN;
    // Form factor
    private short formFactor = FORMFACTOR_UNKNOWN;
    // Encryption status
    private short encryption = ENCRYPTION_UNKNOWN;
    // Interconnect type
    private short interconnectType = INTERCONNECTTYPE_UNKNOWN;
    // Interconnect speed, -1 if not known
    private long interconnectSpeed = -1L;
    // Rotations per minute, if known or applicable
    private long rpm = -1L;
    // Manufacturer
    private String manufacturer = null;
    // Model number
    private String model = null;
    // Manufacturer HW serial number
    private String serialNumber = null;
    // Hardware version, if known
    private String hardwareVersion = null;
    // Manufacturer part number, if known
    private String partNumber = null;
    // Firmware version of the disk, if known
    private String softwareVersion = null;
    // The number of bytes per block
    private long blockSize = -1L;
    // The total number of blocks
    private long numberOfBlocks = -1L;
    // The number of consumable blocks
    private long consumableBlocks = -1L;
    // The IDs of any pool containing the disk
    private List<String> poolIds = null;
    // True if the disk is a spare
    private boolean isSpare = false;
    // The total raw storage on the disk, if monitored
    private long capacity = -1L;
    // The quantity of free space, if monitored
    private long freeSpace = -1L;
    // The quantity of used space, if monitored
    private long usedSpace = -1L;
    // The ID of the RAIDArray to which the disk belongs, if any
    private String raidArrayId = null;
    // Disk class
    private String diskClass = null;
    // The consolidated status of the disk
    private short consolidatedStatus = -1;




    /* (non-Javadoc)
     * @see com.ibm.srm.datamodel.Entity#toSerializableObject()
     */
    @Override
    protected SerializableObject toSerializableObject() {
        // Every field is written, including unset ones, so readers see the -1, 0 or null default
        // rather than a missing key.
        SerializableObject obj = new SerializableObject();
        obj.putString("entityType", Disk.ATTR_ENTITYTYPE);
        obj.putString("id", id);
        obj.putString("datasourceId", datasourceId);
        obj.putString(Disk.ATTR_NAME, name);
        obj.putBoolean(Disk.ATTR_ISVIRTUAL, virtual);
        // A null array and a zero-length array are both written as a null value, so after a round
        // trip an empty status array comes back as null.
        if (operationalStatus != null && operationalStatus.length > 0) {
            SerializableArray osArray = new SerializableArray();
            for (int i = 0; i < operationalStatus.length; i++) {
                // Entries are copied in order, so index positions survive the round trip.
                osArray.addInt(operationalStatus[i]);
            }
            obj.putSerializableArray(Disk.ATTR_OPERATIONALSTATUS, osArray);
        } else {
            obj.putString(Disk.ATTR_OPERATIONALSTATUS, null);
        }
        obj.putShort(Disk.ATTR_ENABLEDSTATE, enabledState);
        obj.putShort(Disk.ATTR_DISKTYPE, diskType);
        obj.putShort(Disk.ATTR_FORMFACTOR, formFactor);
        obj.putShort(Disk.ATTR_ENCRYPTION, encryption);
        // The two encryption flags are derived from the encryption code, not stored;
        // fromSerializableObject ignores them and derives them again from encryption.
        obj.putBoolean(Disk.ATTR_ISENCRYPTABLE, isEncryptable());
        obj.putBoolean(Disk.ATTR_ISENCRYPTED, isEncrypted());
        obj.putShort(Disk.ATTR_INTERCONNECTTYPE, interconnectType);
        obj.putLong(Disk.ATTR_INTERCONNECTSPEED, interconnectSpeed);
        obj.putLong(Disk.ATTR_RPM, rpm);
        obj.putString(Disk.ATTR_MANUFACTURER, manufacturer);
        obj.putString(Disk.ATTR_MODEL, model);
        obj.putString(Disk.ATTR_SERIALNUMBER, serialNumber);
        obj.putString(Disk.ATTR_HARDWARVERSION, hardwareVersion);
        obj.putString(Disk.ATTR_PARTNUMBER, partNumber);
        obj.putString(Disk.ATTR_SOFTWAREVERSION, softwareVersion);
        obj.putLong(Disk.ATTR_BLOCKSIZE, blockSize);
        obj.putLong(Disk.ATTR_NUMBEROFBLOCKS, numberOfBlocks);
        obj.putLong(Disk.ATTR_CONSUMABLEBLOCKS, consumableBlocks);
        obj.putBoolean(Disk.ATTR_ISSPARE, isSpare);
        obj.putLong(Disk.ATTR_CAPACITY, capacity);
        obj.putLong(Disk.ATTR_FREESPACE, freeSpace);
        obj.putLong(Disk.ATTR_USEDSPACE, usedSpace);
        obj.putString(Disk.ATTR_RAIDARRAYID, raidArrayId);
        obj.putString(Disk.ATTR_DISKCLASS, diskClass);
        // As with operational status, an empty pool list is written as null and reads back as
        // null, not as an empty list.
        if(poolIds != null && poolIds.size() > 0) {
            SerializableArray poolArray = new SerializableArray();
            for(String id : poolIds) {
                poolArray.addString(id);
            }
            obj.putSerializableArray(Disk.ATTR_POOLIDS, poolArray);
        } else {
            obj.putString(Disk.ATTR_POOLIDS, null);
        }
        // Written last, but readers go by key, so the order of puts does not matter.
        obj.putShort(Disk.ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
        return obj;
    }

    /**
     * Create an instance of Disk from the specified JSON
     * @param json a JSON string
     * @return a Disk object or null if the json is null or empty
     */
    public static Disk fromJSON(String json) throws IOException {
        // Anything the parser returns as null or empty gives a null Disk instead of an exception.
        SerializableObject so = SerializableObject.parseJSON(json);
        return Disk.fromSerializableObject(so);
    }

    /**
     * Create an instance of Disk from the specified SerializableObject
     * @param so a SerializableObject
     * @return a Disk object or null if the object is null or empty
     */
    protected static Disk fromSerializableObject(SerializableObject so) {
        // A null or empty object means there is no disk, so callers must handle a null result.
        if (so == null || so.isEmpty()) {
            return null;
        }
        // Each default below matches the field initializer, so a missing key leaves the same value
        // as a newly constructed Disk.
        Disk entity = new Disk();
        entity.entityType = Disk.ATTR_ENTITYTYPE;
        entity.id = so.getString("id", null);
        entity.datasourceId = so.getString("datasourceId", null);
        entity.name = so.getString(Disk.ATTR_NAME, null);
        entity.virtual = so.getBoolean(Disk.ATTR_ISVIRTUAL, false);
        SerializableArray arr = so.getSerializableArray(Disk.ATTR_OPERATIONALSTATUS);
        if (arr != null && !arr.isEmpty()) {
            int len = arr.size();
            entity.operationalStatus = new int[len];
            for (int i = 0; i < len; i++) {
                // Non-integer entries become 0 instead of failing the whole read.
                entity.operationalStatus[i] = arr.getInt(i, 0);
            }
        }
        // -1 marks an enabled state that was never reported, which keeps it apart from
        // ENABLEDSTATE_UNKNOWN (0).
        entity.enabledState = so.getShort(Disk.ATTR_ENABLEDSTATE, (short)-1);
        entity.diskType = so.getShort(Disk.ATTR_DISKTYPE, Disk.DISKTYPE_UNKNOWN);
        entity.formFactor = so.getShort(Disk.ATTR_FORMFACTOR, Disk.FORMFACTOR_UNKNOWN);
        entity.encryption = so.getShort(Disk.ATTR_ENCRYPTION, Disk.ENCRYPTION_UNKNOWN);
        entity.interconnectType = so.getShort(Disk.ATTR_INTERCONNECTTYPE, Disk.INTERCONNECTTYPE_UNKNOWN);
        entity.interconnectSpeed = so.getLong(Disk.ATTR_INTERCONNECTSPEED, -1L);
        entity.rpm = so.getLong(Disk.ATTR_RPM, -1L);
        entity.manufacturer = so.getString(Disk.ATTR_MANUFACTURER, null);
        entity.model = so.getString(Disk.ATTR_MODEL, null);
        entity.serialNumber = so.getString(Disk.ATTR_SERIALNUMBER, null);
        entity.hardwareVersion = so.getString(Disk.ATTR_HARDWARVERSION, null);
        entity.partNumber = so.getString(Disk.ATTR_PARTNUMBER, null);
        entity.softwareVersion = so.getString(Disk.ATTR_SOFTWAREVERSION, null);
        entity.blockSize = so.getLong(Disk.ATTR_BLOCKSIZE, -1L);
        entity.numberOfBlocks = so.getLong(Disk.ATTR_NUMBEROFBLOCKS, -1L);
        entity.consumableBlocks = so.getLong(Disk.ATTR_CONSUMABLEBLOCKS, -1L);
        entity.isSpare = so.getBoolean(Disk.ATTR_ISSPARE, false);
        entity.capacity = so.getLong(Disk.ATTR_CAPACITY, -1L);
        entity.freeSpace = so.getLong(Disk.ATTR_FREESPACE, -1L);
        entity.usedSpace = so.getLong(Disk.ATTR_USEDSPACE, -1L);
        entity.raidArrayId = so.getString(Disk.ATTR_RAIDARRAYID, null);
        entity.diskClass = so.getString(Disk.ATTR_DISKCLASS, null);
        arr = so.getSerializableArray(Disk.ATTR_POOLIDS);
        if(arr != null && !arr.isEmpty()) {
            int len = arr.size();
            // Null entries are kept in the list as null, so its size always matches the source
            // array.
            entity.poolIds = new Vector<String>();
            for(int i=0; i<len;i++) {
                entity.poolIds.add(arr.getString(i, null));
            }
        }
        // -1 means no consolidated status was supplied, as with enabledState.
        entity.consolidatedStatus = so.getShort(Disk.ATTR_CONSOLIDATEDSTATUS, (short)-1);
        return entity;
    }

    /**
     * Get the 'name' value
     * @return the 'name' value
     */
    public String getName() {

        return this.name;
    }

    /**
     * Set the 'name' value
     * @param name the 'name' value to set
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * Get the 'virtual' value
     * @return the 'virtual' value
     */
    public boolean isVirtual() {

        return this.virtual;
    }

    /**
     * Set the 'virtual' value
     * @param virtual the 'virtual' value to set
     */
    public void setVirtual(boolean virtual) {

        this.virtual = virtual;
    }

    /**
     * Get the 'operationalStatus' value 
     * @return the 'operationalStatus' value
     */
    public int[] getOperationalStatus() {

        return this.operationalStatus;
    }

    /**
     * Set the 'operationalStatus' value 
     * @param operationalStatus the 'operationalStatus' value to set
     */
    public void setOperationalStatus(int[] operationalStatus) {

        this.operationalStatus = operationalStatus;
    }

    /**
     * Gets the 'enabledState' value
     * @return the 'enabledState' value
     */
    public short getEnabledState() {

        return this.enabledState;
    }

    /**
     * Set the 'enabledState' value
     * @param enabledState the 'enabledState' value to set
     */
    public void setEnabledState(short enabledState) {

        this.enabledState = enabledState;
    }

    /**
     * Get the 'encrypted' value
     * @return the 'encrypted' value
     */
    public boolean isEncrypted() {
        // Only LOCKED counts as encrypted. For example, encryption 3 gives true, while 2
        // (UNLOCKED) gives false.
        if (encryption == ENCRYPTION_LOCKED) {
            return true;
        }
        return false;
    }

    /**
     * Get the 'isEncryptable' value
     * @return the 'isEncryptable' value
     */
    public boolean isEncryptable() {
        // Both UNLOCKED and LOCKED count as encryptable. NOTSUPPORTED and UNKNOWN, or any other
        // code, give false.
        if ((encryption == ENCRYPTION_UNLOCKED) || (encryption == ENCRYPTION_LOCKED)) {
            return true;
        }
        return false;
    }

    /**
     * Get the 'diskType' value
     * @return the 'diskType' value 
     */
    public short getDiskType() {

        return this.diskType;
    }

    /**
     * Sets the 'diskType' value 
     * @param diskType the 'diskType' value to set
     */
    public void setDiskType(short diskType) {

        this.diskType = diskType;
    }

    /**
     * Get the 'formFactor' value
     * @return the 'formFactor' value
     */
    public short getFormFactor() {

        return this.formFactor;
    }

    /**
     * Set the 'formFactor' value
     * @param formFactor the 'formFactor' value to set
     */
    public void setFormFactor(short formFactor) {

        this.formFactor = formFactor;
    }

    /**
     * Get the 'encryption' value
     * @return the 'encryption' value
     */
    public short getEncryption() {

        return this.encryption;
    }

    /**
     * Set the 'encryption' value
     * @param encryption the 'encryption' value to set
     */
    public void setEncryption(short encryption) {

        this.encryption = encryption;
    }

    /**
     * Get the 'interconnectType' value
     * @return the 'interconnectType' value
     */
    public short getInterconnectType() {

        return this.interconnectType;
    }

    /**
     * Set the 'interconnectType' value
     * @param interconnectType the 'interconnectType' value to set 
     */
    public void setInterconnectType(short interconnectType) {

        this.interconnectType = interconnectType;
    }

    /**
     * Get the 'interconnectSpeed' value
     * @return the 'interconnectSpeed' value
     */
    public long getInterconnectSpeed() {

        return this.interconnectSpeed;
    }


    /**
     * Set the 'interconnectSpeed' value 
     * @param interconnectSpeed the 'interconnectSpeed' value to set
     */
    public void setInterconnectSpeed(long interconnectSpeed) {

        this.interconnectSpeed = interconnectSpeed;
    }

    /**
     * Get the 'rpm' value
     * @return the 'rpm' value
     */
    public long getRpm() {

        return this.rpm;
    }

    /**
     * Set the 'rpm' value
     * @param rpm the 'rpm' value to set
     */
    public void setRpm(long rpm) {

        this.rpm = rpm;
    }

    /**
     * Get the 'manufacturer' value
     * @return the 'manufacturer' value
     */
    public String getManufacturer() {

        return this.manufacturer;
    }

    /**
     * Set the 'manufacturer' value
     * @param manufacturer the 'manufacturer' value to set
     */
    public void setManufacturer(String manufacturer) {

        this.manufacturer = manufacturer;
    }

    /**
     * Get the 'model' value
     * @return the 'model' value
     */
    public String getModel() {

        return this.model;
    }

    /**
     * Set the 'model' value
     * @param model the 'model' value to set
     */
    public void setModel(String model) {

        this.model = model;
    }

    /**
     * Get the 'serialNumber' value
     * @return the 'serialNumber' value
     */
    public String getSerialNumber() {

        return this.serialNumber;
    }

    /**
     * Set the 'serialNumber' value
     * @param serialNumber the 'serialNumber' value to set
     */
    public void setSerialNumber(String serialNumber) {

        this.serialNumber = serialNumber;
    }

    /**
     * Get the 'hardwareVersion' value
     * @return the 'hardwareVersion' value
     */
    public String getHardwareVersion() {

        return this.hardwareVersion;
    }

    /**
     * Set the 'hardwareVersion' value
     * @param hardwareVersion the 'hardwareVersion' value to set
     */
    public void setHardwareVersion(String hardwareVersion) {

        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Get the 'partNumber' value
     * @return the 'partNumber' value
     */
    public String getPartNumber() {

        return this.partNumber;
    }

    /**
     * Set the 'partNumber' value
     * @param partNumber the 'partNumber' value to set
     */
    public void setPartNumber(String partNumber) {

        this.partNumber = partNumber;
    }

    /**
     * Get the 'softwareVersion' value
     * @return the 'softwareVersion' value
     */
    public String getSoftwareVersion() {

        return this.softwareVersion;
    }

    /**
     * Set the 'softwareVersion' value
     * @param softwareVersion the 'softwareVersion' value to set
     */
    public void setSoftwareVersion(String softwareVersion) {

        this.softwareVersion = softwareVersion;
    }

    /**
     * Get the 'blockSize' value
     * @return the 'blockSize' value
     */
    public long getBlockSize() {

        return this.blockSize;
    }

    /**
     * Set the 'blockSize' value
     * @param blockSize the 'blockSize' value to set
     */
    public void setBlockSize(long blockSize) {

        this.blockSize = blockSize;
    }

    /**
     * Get the 'numberOfBlocks' value
     * @return the 'numberOfBlocks' value
     */
    public long getNumberOfBlocks() {

        return this.numberOfBlocks;
    }


    /**
     * Set the 'numberOfBlocks' value
     * @param numberOfBlocks the 'numberOfBlocks' value to set
     */
    public void setNumberOfBlocks(long numberOfBlocks) {

        this.numberOfBlocks = numberOfBlocks;
    }

    /**
     * Get the 'consumableBlocks' value
     * @return the 'consumableBlocks' value
     */
    public long getConsumableBlocks() {

        return this.consumableBlocks;
    }

    /**
     * Set the 'consumableBlocks' value
     * @param consumableBlocks the 'consumableBlocks' value to set
     */
    public void setConsumableBlocks(long consumableBlocks) {

        this.consumableBlocks = consumableBlocks;
    }

    /**
     * Get the 'poolIds' value
     * @return the 'poolIds' value
     */
    public List<String> getPoolIds() {
        // The stored list is returned as is, so changes a caller makes show up in this Disk.
        return this.poolIds;
    }

    /**
     * Set the 'poolIds' value
     * @param ids the 'poolIds' value to set
     */
    public void setPoolIds(List<String> ids) {
        // The list is stored by reference, not copied.
        this.poolIds = ids;
    }
    
    /**
     * Get the 'consolidatedStatus' value
     * @return the 'consolidatedStatus' value
     */
    public short getConsolidatedStatus() {

        return this.consolidatedStatus;
    }

    /**
     * Set the 'consolidatedStatus' value
     * @param consolidatedStatus the 'consolidatedStatus' value to set 
     */
    public void setConsolidatedStatus(short consolidatedStatus) {

        this.consolidatedStatus = consolidatedStatus;
    }

    /**
     * Get the 'isSpare' value
     * @return the 'isSpare' value
     */
    public boolean isSpare() {

        return this.isSpare;
    }

    /**
     * Set the 'isSpare' value
     * @param isSpare the 'isSpare' value to set 
     */
    public void setSpare(boolean isSpare) {

        this.isSpare = isSpare;
    }

    /**
     * Get the 'capacity' value
     * @return the 'capacity' value
     */
    public long getCapacity() {

        return this.capacity;
    }


    /**
     * Set the 'capacity' value
     * @param capacity the 'capacity' value to set
     */
    public void setCapacity(long capacity) {

        this.capacity = capacity;
    }

    /**
     * Get the 'freeSpace' value
     * @return the 'freeSpace' value
     */
    public long getFreeSpace() {

        return this.freeSpace;
    }


    /**
     * Set the 'freeSpace' value
     * @param freeSpace the 'freeSpace' value to set
     */
    public void setFreeSpace(long freeSpace) {

        this.freeSpace = freeSpace;
    }

    /**
     * Get the 'usedSpace' value
     * @return the 'usedSpace' value
     */
    public long getUsedSpace() {

        return this.usedSpace;
    }


    /**
     * Set the 'usedSpace' value
     * @param usedSpace the 'usedSpace' value to set
     */
    public void setUsedSpace(long usedSpace) {

        this.usedSpace = usedSpace;
    }

    /**
     * Get the 'raidArrayId' value
     * @return the 'raidArrayId' value
     */
    public String getRaidArrayId() {

        return this.raidArrayId;
    }

    /**
     * Set the 'raidArrayId' value
     * @param raidArrayId the 'raidArrayId' value to set
     */
    public void setRaidArrayId(String raidArrayId) {

        this.raidArrayId = raidArrayId;
    }

    /**
     * Get the 'diskClass' value
     * @return the 'diskClass' value
     */
    public String getDiskClass() {

        return this.diskClass;
    }

    /**
     * Set the 'diskClass' value
     * @param diskClass the 'diskClass' value to set
     */
    public void setDiskClass(String diskClass) {

        this.diskClass = diskClass;
    }

    /* (non-Javadoc)
     * @see com.ibm.srm.datamodel.Entity#getEntityType()
     */
    @Override
    public String getEntityType() {

        return Disk.ATTR_ENTITYTYPE;
    }

    
    /**
     * This flat view holds only a subset of the fields, all keyed by the same attribute names as
     * the JSON form.
     */
    @Override
    public Hashtable<Object, Object> toHashtable() {
        Hashtable<Object, Object> tableUpdates;
        tableUpdates = new Hashtable<Object, Object>();

        String name = getName();

        putInHashtable(tableUpdates, ATTR_NAME, name);
        // The display name always mirrors name, so both keys hold the same value.
        putInHashtable(tableUpdates, ATTR_DISPLAY_NAME, name);
        // The flags come from the encryption code at call time, not from stored values.
        putInHashtable(tableUpdates, ATTR_ISENCRYPTABLE, isEncryptable());
        putInHashtable(tableUpdates, ATTR_ISENCRYPTED, isEncrypted());
        putInHashtable(tableUpdates, ATTR_SOFTWAREVERSION, getSoftwareVersion());
        putInHashtable(tableUpdates, ATTR_RPM, getRpm());
        putInHashtable(tableUpdates, "id", getId());
        putInHashtable(tableUpdates, ATTR_SERIALNUMBER, getSerialNumber());
        putInHashtable(tableUpdates, ATTR_MANUFACTURER, getManufacturer());
        putInHashtable(tableUpdates, ATTR_MODEL, getModel());
        putInHashtable(tableUpdates, "datasourceId", getDatasourceId());
        putInHashtable(tableUpdates, ATTR_DISKTYPE, getDiskType());
        List<String> poolIds = getPoolIds();
        // Pool IDs are flattened to one comma-joined string. For example, ["p1","p2"] becomes
        // "p1,p2", and an empty list becomes "". A comma inside an ID cannot be told apart from
        // the separator.
        putInHashtable(tableUpdates, ATTR_POOLIDS, poolIds != null ? String.join(",", poolIds) : null);
        
        return tableUpdates;
    }

}
