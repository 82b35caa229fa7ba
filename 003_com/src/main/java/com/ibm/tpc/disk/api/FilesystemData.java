/*
 * Holds the parameters of one filesystem request (make, modify, mount, unmount or remove) and
 * refuses to set or read any parameter that the request's operation does not list. A static
 * factory fixes the operation when the object is built. Every accessor then checks that
 * operation's option set and throws InvalidDataException, with the option name as message, when
 * the option is absent. Storage choices exclude each other through the use* flags, which the
 * storage setters both check and set, so the first storage setter called decides which later ones
 * throw. validate() runs after the setters and checks required fields and value combinations for
 * each operation.
 */
package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.Set;

/*
 * Represents operation data for filesystem related operations
 */
public class FilesystemData extends DiskManagerOperationData {
	private static final long serialVersionUID = -5641639298215451199L;
    /**
     * Marker for "not set" in the numeric fields; getters compare against it and return null
     * instead of a string. A caller passing -1 explicitly cannot be told apart from leaving the
     * value unset.
     */
    public static final int     NO_VALUE          = -1;

    /**
     * NO_VALUE is the first constant of each of these enums and is the default of the matching
     * field; validate() treats it as "not requested" when deciding whether a modify request asks
     * for anything.
     */
    public enum AllocationType { NO_VALUE, CLUSTER, SCATTER }
    public enum ReplicationType { NO_VALUE, NONE, META, ALL }
    public enum QuotaType { NO_VALUE, FILESYSTEM, FILESET, DISABLED }
    public enum LogType { NO_VALUE, PINNED, STRIPED }
    public enum ExternalPool { NO_VALUE, DMAPI, NODMAPI }
    /**
     * Has no "no unit" constant, so getBlockSize always appends a unit to a set value, e.g. 256
     * with K gives "256K".
     */
    public enum BlockUnit { K, M }
    /**
     * NO_UNIT makes getNumInodes and getNumInodesToPreallocate return the bare number with no
     * suffix.
     */
    public enum InodeUnit { NO_UNIT, K, M }
    public enum AccessTime { NO_VALUE, EXACT, SUPPRESS }
    public enum ModificationTime { NO_VALUE, EXACT, ROUGH }
    /**
     * Used by the create-disks size; with NO_UNIT getCreateDisksSize returns just the number.
     */
    public enum SizeUnit { NO_UNIT, K, M, G, T, P }

    /**
     * Keys that each Operation lists as permitted; every getter and setter tests membership in the
     * current operation's set before touching its field.
     */
    private enum Option {
        // Identification and layout options
        NAME, CLUSTER_ID, FILESYSTEM_ID, MOUNTPOINT, BLOCKSIZE,
        
        // Decisions on storage
        // One of these options has to be filled up
        DISKS, POOL, DISCOVERDISKS, CREATEDISKS,
        
        // Decisions on file system management and performance
        NUMINODES, ALLOCATION, NUMNODES, EXTERNAL_POOL, VERIFY_DISK,
        REPLICATION, QUOTA, LOGTYPE,
        
        // Modify specific options
        ATIME, MTIME, ADDDISK, RMDISK,
        
        // Mount and Unmount specific options
        NODES, WAIT,
    }

    // Options valid for each operation 
    public enum Operation { 
        /**
         * Make is the only operation that allows NAME, CLUSTER_ID, MOUNTPOINT, BLOCKSIZE, DISKS
         * and DISCOVERDISKS, and it lacks FILESYSTEM_ID, so getFilesystem throws on a make packet.
         */
        MAKE(EnumSet.<Option>of(Option.NAME, 
        		Option.CLUSTER_ID,
        		Option.MOUNTPOINT, 
        		Option.BLOCKSIZE, 
        		Option.DISKS, 
        		Option.POOL,
        		Option.DISCOVERDISKS,
        		Option.CREATEDISKS,
        		Option.NUMINODES, 
        		Option.ALLOCATION, 
        		Option.NUMNODES, 
        		Option.EXTERNAL_POOL, 
        		Option.VERIFY_DISK,
        		Option.REPLICATION, 
        		Option.QUOTA, 
        		Option.LOGTYPE)), 
        
        /**
         * Modify takes its storage through ADDDISK, POOL or CREATEDISKS only; DISKS and
         * DISCOVERDISKS are absent, so useDisks and useDiscoverDisks can never become true on a
         * modify packet.
         */
        MODIFY(EnumSet.<Option>of(Option.FILESYSTEM_ID, 
        		Option.ATIME, 
        		Option.NUMINODES, 
        		Option.MTIME, 
        		Option.QUOTA, 
        		Option.REPLICATION, 
        		Option.ADDDISK,
        		Option.POOL,
        		Option.CREATEDISKS,
        		Option.VERIFY_DISK, 
        		Option.RMDISK, 
        		Option.EXTERNAL_POOL, 
        		Option.LOGTYPE)), 
        
        /**
         * Mount only carries the filesystem id and the target nodes.
         */
        MOUNT(EnumSet.<Option>of(Option.FILESYSTEM_ID, Option.NODES)), 
        
        /**
         * Unmount differs from mount only by the WAIT option.
         */
        UNMOUNT(EnumSet.<Option>of(Option.FILESYSTEM_ID, Option.NODES, Option.WAIT)), 
        
        /**
         * Remove carries nothing beyond the filesystem id.
         */
        REMOVE(EnumSet.<Option>of(Option.FILESYSTEM_ID)); 

        /**
         * Set of permitted options, one per enum constant, so all packets of the same operation
         * share it; nothing in this class changes it after construction.
         */
        private final Set<Option> options;
        
        private Operation(Set<Option> options) {
        	this.options = options;
        }
    }

    /**
     * Set once by the private constructor from a factory constant and never reassigned, so
     * accessors dereference it without a null check.
     */
    private Operation           operation         = null;
    private String              name              = null;
    private String              cluster_id        = null;
    private String              filesystem_id     = null;
    private String              mountpoint        = null;
    /**
     * Paired with blocksizeUnit; validate() only accepts the combinations 256 K, 1 M and 4 M once
     * a value is set.
     */
    private int                 blocksizeVal      = NO_VALUE;
    private BlockUnit           blocksizeUnit     = null;
    
    // One of these options must be used for make
    // For modify, only added disks, pool or created disks can be used
    private String []           disks;
    /**
     * Written by setPool and also by the modify form of setCreateDisks; setAddDisks reads it to
     * decide whether a pool is already in use.
     */
    private String              pool;
    private boolean             discoverDisks = false;
    private long                size = NO_VALUE;
    private SizeUnit            sizeUnit = null;
    private String              mdiskgrp1 = null;
    private String              mdiskgrp2 = null;
    /**
     * Count of disks to create; stored as short and widened to int by getCreateDisksNumDisks.
     */
    private short               numDisks = NO_VALUE;

    private int                 numInodes         = NO_VALUE;
    /**
     * Defaults to NO_UNIT so an unset unit adds no suffix in getNumInodes.
     */
    private InodeUnit           inodesUnit        = InodeUnit.NO_UNIT;
    private int                 numInodesToPreallocate = NO_VALUE;
    private InodeUnit           preInodesUnit       = null;
    
    private AllocationType      allocation        = AllocationType.NO_VALUE;
    private int                 numNodes          = NO_VALUE;
    private ExternalPool        externalPool      = ExternalPool.NO_VALUE;
    private boolean             verifyDisks       = false;
    private ReplicationType     replication       = ReplicationType.NO_VALUE;
    private QuotaType           quota             = QuotaType.NO_VALUE;
    private LogType             logType           = LogType.NO_VALUE;
    
    // Options for modify operation
    private AccessTime          atime             = AccessTime.NO_VALUE;
    private ModificationTime    mtime             = ModificationTime.NO_VALUE;
    private String []           rmdisks           = null;
    /**
     * Set only by the modify form of setCreateDisks and always one of the three USAGETYPE
     * spellings or null.
     */
    private String				usageType 		  = null;
    
    // Options for mount and unmount operations
    private String []           nodes             = null;
    private boolean             wait              = false;
    /**
     * Canonical spellings that setCreateDisks maps any case-insensitive match onto.
     */
    public static String        USAGETYPE_DATAANDMETADATA = "dataAndMetadata";
    public static String        USAGETYPE_DATAONLY = "dataOnly";
    public static String        USAGETYPE_METADATAONLY = "metadataOnly";

    /**
     * Record which storage setter has run; the setters read them to enforce one storage choice per
     * request, and toString and validate read them to pick what to show or require.
     */
    private boolean             useDisks          = false;
    private boolean             usePool           = false;
    private boolean             useDiscoverDisks = false;
    private boolean             useCreateDisks = false;
    private boolean             useAddDisks = false;
    
    /**
     * Private so instances come only from the factories, which guarantees a non-null operation.
     */
    private FilesystemData(Operation operation) {
        this.operation = operation;
    }
    
    /**
     * Static method to get a new make filesystem packet
     * @param name
     * @param cluster_id
     * @return
     */
    public static FilesystemData newMakeFilesystemData(String name, String cluster_id) {
        // Name and cluster are stored unchecked here; validate() later rejects them when null or
        // blank.
        FilesystemData fsData = new FilesystemData(Operation.MAKE);
        fsData.name = name;
        fsData.cluster_id = cluster_id;
        return fsData;
    }

    /**
     * Static method to get a new modify filesystem packet
     * @param filesystem_id
     * @return
     */
    public static FilesystemData newModifyFilesystemData(String filesystem_id) {
        // The id is stored unchecked; validate() rejects a null or blank id for modify, mount,
        // unmount and remove alike.
        FilesystemData fsData = new FilesystemData(Operation.MODIFY);
        fsData.filesystem_id = filesystem_id;
        return fsData;
    }

    /**
     * Static method to get a new mount filesystem packet
     * @param filesystem_id
     * @return
     */
    public static FilesystemData newMountFilesystemData(String filesystem_id) {
        FilesystemData fsData = new FilesystemData(Operation.MOUNT);
        fsData.filesystem_id = filesystem_id;
        return fsData;
    }

    /**
     * Static method to get a new unmount filesystem packet
     * @param filesystem_id
     * @return
     */
    public static FilesystemData newUnmountFilesystemData(String filesystem_id) {
        FilesystemData fsData = new FilesystemData(Operation.UNMOUNT);
        fsData.filesystem_id = filesystem_id;
        return fsData;
    }

    /**
     * Static method to get new remove filesystem packet
     * @param filesystem_id
     * @return
     */
    public static FilesystemData newRemoveFilesystemData(String filesystem_id) {
        FilesystemData fsData = new FilesystemData(Operation.REMOVE);
        fsData.filesystem_id = filesystem_id;
        return fsData;
    }

    /**
     * Get the operation type of this filesystem
     * @return
     */
    public Operation getOperation() {
        return operation;
    }

    /**
     * Get the file system name
     * @return
     * @throws InvalidDataException
     */
    public String getName() throws InvalidDataException {
        // Same guard as every accessor below: if the operation's option set lacks the option,
        // throw with the option's name as message.
        if (!operation.options.contains(Option.NAME)) {
            throw new InvalidDataException(Option.NAME.toString());
        }
        return this.name;
    }

    /**
     * Get the cluster_Id for the file system
     * @return
     * @throws InvalidDataException
     */
    public String getCluster() throws InvalidDataException {
        if (!operation.options.contains(Option.CLUSTER_ID)) {
            throw new InvalidDataException(Option.CLUSTER_ID.toString());
        }
        return this.cluster_id;
    }

    public void setMountPoint(String mountpoint) throws InvalidDataException {
        if (!operation.options.contains(Option.MOUNTPOINT)) {
            throw new InvalidDataException(Option.MOUNTPOINT.toString());
        }
        this.mountpoint = mountpoint;
    }

    public String getMountPoint() throws InvalidDataException {
        if (!operation.options.contains(Option.MOUNTPOINT)) {
            throw new InvalidDataException(Option.MOUNTPOINT.toString());
        }
        return this.mountpoint;
    }

    public void setBlockSize(int value, BlockUnit unit) throws InvalidDataException {
        if (!operation.options.contains(Option.BLOCKSIZE)) {
            throw new InvalidDataException(Option.BLOCKSIZE.toString());
        }
        this.blocksizeVal = value;
        this.blocksizeUnit = unit;
    }

    /**
     * Builds value plus unit, e.g. 1 with M gives "1M"; returns null while blocksizeVal is still
     * NO_VALUE.
     */
    public String getBlockSize() throws InvalidDataException {
        if (!operation.options.contains(Option.BLOCKSIZE)) {
            throw new InvalidDataException(Option.BLOCKSIZE.toString());
        }
        if (this.blocksizeVal == NO_VALUE) {
            return null;
        }
        return Integer.toString(this.blocksizeVal) + this.blocksizeUnit.toString();
    }

    public String getFilesystem() throws InvalidDataException {
        if (!operation.options.contains(Option.FILESYSTEM_ID)) {
            throw new InvalidDataException(Option.FILESYSTEM_ID.toString());
        }
        return this.filesystem_id;
    }

    /**
     * Storage setter for make; calling it again is allowed because useDisks itself is not checked,
     * which simply replaces the array.
     */
    public void setDisks(String[] disks) throws InvalidDataException {
        if (!operation.options.contains(Option.DISKS)) {
            throw new InvalidDataException(Option.DISKS.toString());
        }
        // Only one of the storage options may be used
        if(usePool || useDiscoverDisks || useCreateDisks) {
        	throw new InvalidDataException(Option.DISKS.toString());
        }
        this.disks = disks;
        this.useDisks = true;
    }

    public String[] getDisks() throws InvalidDataException {
        if (!operation.options.contains(Option.DISKS)) {
            throw new InvalidDataException(Option.DISKS.toString());
        }
        return this.disks;
    }

    /**
     * Accepted by both make and modify, with different conflict rules per operation.
     */
    public void setPool(String pool) throws InvalidDataException {
        if (!operation.options.contains(Option.POOL)) {
            throw new InvalidDataException(Option.POOL.toString());
        }
        
        // Make only requires one of the storage options
        if(getOperation() == Operation.MAKE && 
        		(useDisks || useDiscoverDisks || useCreateDisks)) {
        	throw new InvalidDataException(Option.POOL.toString());
        }
        
        // Modify allows either pool, added disks or created disks
        if(getOperation() == Operation.MODIFY && 
        		(useAddDisks || useCreateDisks )) {
        	throw new InvalidDataException(Option.POOL.toString());
        }

        this.pool = pool;
        this.usePool = true;        
    }

    public String getPool() throws InvalidDataException {
        if (!operation.options.contains(Option.POOL)) {
            throw new InvalidDataException(Option.POOL.toString());
        }
        return this.pool;
    }

    /**
     * Storage setter for make only; marks discover-disks as chosen even when called with false.
     */
    public void setDiscoverDisks(boolean discoverDisks) throws InvalidDataException {
        if (!operation.options.contains(Option.DISCOVERDISKS)) {
            throw new InvalidDataException(Option.DISCOVERDISKS.toString());
        }
        // Ensure we use only one storage option per request
        if(useDisks || usePool || useCreateDisks) {
        	throw new InvalidDataException(Option.DISCOVERDISKS.toString());
        }
        this.discoverDisks = discoverDisks;
        this.useDiscoverDisks = true;
    }

    public boolean getDiscoverDisks() throws InvalidDataException {
        if (!operation.options.contains(Option.DISCOVERDISKS)) {
            throw new InvalidDataException(Option.DISCOVERDISKS.toString());
        }
        return this.discoverDisks;
    }

    /**
     * Make form of create-disks; both make and modify list CREATEDISKS, so the explicit operation
     * test is what stops this overload being used on a modify packet.
     */
    public void setCreateDisks(long size, SizeUnit unit, String mdiskgrp1, String mdiskgrp2, short numDisks) throws InvalidDataException {
        if(getOperation() != Operation.MAKE || 
        		!operation.options.contains(Option.CREATEDISKS)) {
        	throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        
        // Ensure we use only one storage option per request
        if(useDisks || usePool || useDiscoverDisks) {
        	throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        
        this.size = size;
        this.sizeUnit = unit;
        this.mdiskgrp1 = mdiskgrp1;
        this.mdiskgrp2 = mdiskgrp2;
        this.numDisks = numDisks;
        this.useCreateDisks = true;
    }
    
    /**
     * Modify form of create-disks: takes one disk group, a target pool and an optional usage type;
     * throws on a make packet because of the operation test.
     */
    public void setCreateDisks(long size, SizeUnit unit, String mdiskgrp, short numDisks, String pool, String usageType) throws InvalidDataException {
        if(getOperation() != Operation.MODIFY || 
        		!operation.options.contains(Option.CREATEDISKS)) {
        	throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        
        // Ensure we use only one storage option per request
        if(useAddDisks || usePool) {
        	throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        
        this.size = size;
        this.sizeUnit = unit;
        this.mdiskgrp1 = mdiskgrp;
        this.mdiskgrp2 = null;
        this.numDisks = numDisks;
        this.pool = pool;
        // Cleared before parsing, so a rejected usage type leaves usageType null while size, unit,
        // group, count and pool above are already overwritten and useCreateDisks is left
        // unchanged.
        this.usageType = null;
        if(usageType != null) {
        	// Case-insensitive match onto a canonical spelling, e.g. "DATAONLY" becomes "dataonly"
        	// and is stored as "dataOnly"; any other text is thrown as the exception message in
        	// lower case.
        	usageType = usageType.toLowerCase();
        	if(usageType.equalsIgnoreCase(USAGETYPE_DATAANDMETADATA)) {
        		usageType = USAGETYPE_DATAANDMETADATA;
        	} else if(usageType.equalsIgnoreCase(USAGETYPE_DATAONLY)) {
        		usageType = USAGETYPE_DATAONLY;
        	} else if(usageType.equalsIgnoreCase(USAGETYPE_METADATAONLY)) {
        		usageType = USAGETYPE_METADATAONLY;
        	} else {
        		throw new InvalidDataException(usageType);
        	}
        }
        this.usageType = usageType;
        this.useCreateDisks = true;
    }
    
    /**
     * Returns size plus unit, e.g. 500 with G gives "500G", the bare number under NO_UNIT, and
     * null while size is NO_VALUE.
     */
    public String getCreateDisksSize() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        
        if(this.size == NO_VALUE) {
        	return null;
        }
        
        if(this.sizeUnit != SizeUnit.NO_UNIT) {
            return Long.toString(this.size) +this.sizeUnit.toString();        	
        }

        return Long.toString(this.size);
    }

    public SizeUnit getCreateDisksSizeUnit() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        return sizeUnit;
    }

    public String getCreateDisksMdiskgroup1() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        return mdiskgrp1;
    }

    public String getCreateDisksMdiskgroup2() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        return mdiskgrp2;
    }

    public int getCreateDisksNumDisks() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        return numDisks;
    }

    public String getCreateDisksUsageType() throws InvalidDataException {
        if (!operation.options.contains(Option.CREATEDISKS)) {
            throw new InvalidDataException(Option.CREATEDISKS.toString());
        }
        return this.usageType;
    }

    /**
     * The unit is stored as given; getNumInodes appends it unless it is NO_UNIT.
     */
    public void setNumInodes(int value, InodeUnit unit) throws InvalidDataException {
        if (!operation.options.contains(Option.NUMINODES)) {
            throw new InvalidDataException(Option.NUMINODES.toString());
        }
        this.numInodes = value;
        this.inodesUnit = unit;
    }

    /**
     * Example: 1000 with M gives "1000M", 1000 with NO_UNIT gives "1000", and an unset count gives
     * null.
     */
    public String getNumInodes() throws InvalidDataException {
        if (!operation.options.contains(Option.NUMINODES)) {
            throw new InvalidDataException(Option.NUMINODES.toString());
        }
        if (this.numInodes == NO_VALUE) {
            return null;
        }
        
        if(this.inodesUnit != InodeUnit.NO_UNIT) 
      	return Integer.toString(this.numInodes) + this.inodesUnit.toString();
        
        return Integer.toString(this.numInodes);       
    }
    
    /**
     * Gated by the same NUMINODES option as the inode count, so it is available exactly where
     * setNumInodes is.
     */
    public void setNumInodesToPreallocate(int value, InodeUnit unit) throws InvalidDataException {
        if (!operation.options.contains(Option.NUMINODES)) {
            throw new InvalidDataException(Option.NUMINODES.toString());
        }
        this.numInodesToPreallocate = value;
        this.preInodesUnit = unit;
    }

    /**
     * Formats like getNumInodes, but against preInodesUnit, which starts as null rather than
     * NO_UNIT.
     */
    public String getNumInodesToPreallocate() throws InvalidDataException {
        if (!operation.options.contains(Option.NUMINODES)) {
            throw new InvalidDataException(Option.NUMINODES.toString());
        }
        if (this.numInodesToPreallocate == NO_VALUE) {
            return null;
        }
        if(this.preInodesUnit != InodeUnit.NO_UNIT)
       	    return Integer.toString(this.numInodesToPreallocate) + this.preInodesUnit.toString();
        return Integer.toString(this.numInodesToPreallocate);
    }

    public void setBlockAllocationType(AllocationType allocation) throws InvalidDataException {
        if (!operation.options.contains(Option.ALLOCATION)) {
            throw new InvalidDataException(Option.ALLOCATION.toString());
        }
        this.allocation = allocation;
    }

    public AllocationType getBlockAllocationType() throws InvalidDataException {
        if (!operation.options.contains(Option.ALLOCATION)) {
            throw new InvalidDataException(Option.ALLOCATION.toString());
        }
        return this.allocation;
    }

    public void setNumNodes(int numNodes) throws InvalidDataException {
        if (!operation.options.contains(Option.NUMNODES)) {
            throw new InvalidDataException(Option.NUMNODES.toString());
        }
        this.numNodes = numNodes;
    }

    public int getNumNodes() throws InvalidDataException {
        if (!operation.options.contains(Option.NUMNODES)) {
            throw new InvalidDataException(Option.NUMNODES.toString());
        }
        return this.numNodes;
    }

    /**
     * Stores the external-pool choice under the EXTERNAL_POOL option.
     */
    public void setDmapi(ExternalPool externalPool) throws InvalidDataException {
        if (!operation.options.contains(Option.EXTERNAL_POOL)) {
            throw new InvalidDataException(Option.EXTERNAL_POOL.toString());
        }
        this.externalPool = externalPool;
    }

    public ExternalPool getDmapi() throws InvalidDataException {
        if (!operation.options.contains(Option.EXTERNAL_POOL)) {
            throw new InvalidDataException(Option.EXTERNAL_POOL.toString());
        }
        return this.externalPool;
    }

    public void setVerify(boolean verifyDisks) throws InvalidDataException {
        if (!operation.options.contains(Option.VERIFY_DISK)) {
            throw new InvalidDataException(Option.VERIFY_DISK.toString());
        }
        this.verifyDisks = verifyDisks;
    }

    public boolean getVerify() throws InvalidDataException {
        if (!operation.options.contains(Option.VERIFY_DISK)) {
            throw new InvalidDataException(Option.VERIFY_DISK.toString());
        }
        return this.verifyDisks;
    }

    public void setReplication(ReplicationType replication) throws InvalidDataException {
        if (!operation.options.contains(Option.REPLICATION)) {
            throw new InvalidDataException(Option.REPLICATION.toString());
        }
        this.replication = replication;
    }

    public ReplicationType getReplication() throws InvalidDataException {
        if (!operation.options.contains(Option.REPLICATION)) {
            throw new InvalidDataException(Option.REPLICATION.toString());
        }
        return this.replication;
    }

    public void setQuota(QuotaType quota) throws InvalidDataException {
        if (!operation.options.contains(Option.QUOTA)) {
            throw new InvalidDataException(Option.QUOTA.toString());
        }
        this.quota = quota;
    }

    public QuotaType getQuota() throws InvalidDataException {
        if (!operation.options.contains(Option.QUOTA)) {
            throw new InvalidDataException(Option.QUOTA.toString());
        }
        return this.quota;
    }

    /**
     * Make accepts any log type; modify additionally rejects PINNED, so only NO_VALUE or STRIPED
     * get through there.
     */
    public void setLogPlacement(LogType logType) throws InvalidDataException {
        if (!operation.options.contains(Option.LOGTYPE)) {
            throw new InvalidDataException(Option.LOGTYPE.toString());
        }
        if(getOperation() == Operation.MODIFY && logType == LogType.PINNED) {
        	throw new InvalidDataException(Option.LOGTYPE.toString());
        }
        this.logType = logType;
    }

    public LogType getLogPlacement() throws InvalidDataException {
        if (!operation.options.contains(Option.LOGTYPE)) {
            throw new InvalidDataException(Option.LOGTYPE.toString());
        }
        return this.logType;
    }

    public void setAccessTime(AccessTime atime) throws InvalidDataException {
        if (!operation.options.contains(Option.ATIME)) {
            throw new InvalidDataException(Option.ATIME.toString());
        }
        this.atime = atime;
    }

    public AccessTime getAccessTime() throws InvalidDataException {
        if (!operation.options.contains(Option.ATIME)) {
            throw new InvalidDataException(Option.ATIME.toString());
        }
        return this.atime;
    }

    public void setModificationTime(ModificationTime mtime) throws InvalidDataException {
        if (!operation.options.contains(Option.MTIME)) {
            throw new InvalidDataException(Option.MTIME.toString());
        }
        this.mtime = mtime;
    }

    public ModificationTime getModificationTime() throws InvalidDataException {
        if (!operation.options.contains(Option.MTIME)) {
            throw new InvalidDataException(Option.MTIME.toString());
        }
        return this.mtime;
    }

    /**
     * Modify storage setter; getPool passes its option check because modify lists POOL.
     */
    public void setAddDisks(String[] disks) throws InvalidDataException {
        if (!operation.options.contains(Option.ADDDISK)) {
            throw new InvalidDataException(Option.ADDDISK.toString());
        }
        String pool = getPool();
        // A non-blank pool, whether from setPool or from the modify form of setCreateDisks, or a
        // create-disks choice, blocks adding disks; a blank pool string does not.
        if((pool != null && pool.trim().length() > 0) || useCreateDisks) {
        	throw new InvalidDataException(Option.ADDDISK.toString());
        }
        // Reuses the disks field, so getAddDisks returns what this stores.
        this.disks = disks;
        useAddDisks = true;
    }

    public String[] getAddDisks() throws InvalidDataException {
        if (!operation.options.contains(Option.ADDDISK)) {
            throw new InvalidDataException(Option.ADDDISK.toString());
        }
        return this.disks;
    }

    /**
     * Removal list has no conflict check against the storage choices.
     */
    public void setRemoveDisks(String[] rmdisks) throws InvalidDataException {
        if (!operation.options.contains(Option.RMDISK)) {
            throw new InvalidDataException(Option.RMDISK.toString());
        }
        this.rmdisks = rmdisks;
    }

    public String[] getRemoveDisks() throws InvalidDataException {
        if (!operation.options.contains(Option.RMDISK)) {
            throw new InvalidDataException(Option.RMDISK.toString());
        }
        return this.rmdisks;
    }

    /**
     * Target nodes for mount or unmount; stored as given.
     */
    public void setNodes(String[] nodes) throws InvalidDataException {
        if (!operation.options.contains(Option.NODES)) {
            throw new InvalidDataException(Option.NODES.toString());
        }
        this.nodes = nodes;
    }

    public String[] getNodes() throws InvalidDataException {
        if (!operation.options.contains(Option.NODES)) {
            throw new InvalidDataException(Option.NODES.toString());
        }
        return this.nodes;
    }

    public void setWait(boolean wait) throws InvalidDataException {
        if (!operation.options.contains(Option.WAIT)) {
            throw new InvalidDataException(Option.WAIT.toString());
        }
        this.wait = wait;
    }

    public boolean getWait() throws InvalidDataException {
        if (!operation.options.contains(Option.WAIT)) {
            throw new InvalidDataException(Option.WAIT.toString());
        }
        return this.wait;
    }

    /**
     * Mixes every stored field with multiplier 31, using 0 for null references; enum fields that
     * default to NO_VALUE are never null unless a setter stored null.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + operation.hashCode();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((cluster_id == null) ? 0 : cluster_id.hashCode());
        result = prime * result + ((filesystem_id == null) ? 0 : filesystem_id.hashCode());
        result = prime * result + ((mountpoint == null) ? 0 : mountpoint.hashCode());
        result = prime * result + this.blocksizeVal;
        result = prime * result + ((blocksizeUnit == null) ? 0 : blocksizeUnit.hashCode());
        result = prime * result + ((disks == null) ? 0 : disks.hashCode());
        result = prime * result + ((pool == null) ? 0 : pool.hashCode());
        result = prime * result + Boolean.valueOf(discoverDisks).hashCode();
        // Size is cut to int and added together with both group hashes and the disk count in a
        // single step, so these four do not each get their own multiplier.
        result = prime * result + (int)size + ((mdiskgrp1 == null) ? 0 :  mdiskgrp1.hashCode()) +
        		((mdiskgrp2 == null) ? 0 : mdiskgrp2.hashCode()) + numDisks;
        result = prime * result + numInodes;
        result = prime * result + ((inodesUnit == null) ? 0 : inodesUnit.hashCode());
        result = prime * result + numInodesToPreallocate;
        result = prime * result + ((preInodesUnit == null) ? 0 : preInodesUnit.hashCode());
        result = prime * result + allocation.hashCode();
        result = prime * result + numNodes;
        result = prime * result + externalPool.hashCode();
        result = prime * result + Boolean.valueOf(verifyDisks).hashCode();
        result = prime * result + replication.hashCode();
        result = prime * result + quota.hashCode();
        result = prime * result + logType.hashCode();
        result = prime * result + atime.hashCode();
        result = prime * result + mtime.hashCode();
        result = prime * result + ((rmdisks == null) ? 0 : rmdisks.hashCode());
        result = prime * result + ((nodes == null) ? 0 : nodes.hashCode());
        result = prime * result + Boolean.valueOf(wait).hashCode();
        return result;
    }

    /**
     * Starts with the hex hash code, then prints only the fields relevant to the operation;
     * missing strings print as "NULL".
     */
    @Override
    public String toString() {
        StringBuffer strbuff = new StringBuffer();
        strbuff.append("FilesystemData@" + Integer.toHexString(hashCode()));
        strbuff.append("( Operation=" + operation.toString());        
        switch(operation) {
            case MAKE:
                strbuff.append(", FilesystemName=" + (name == null ? "NULL" : name));
                strbuff.append(", Cluster=" + (cluster_id == null ? "NULL" : cluster_id));
                strbuff.append(", MountPoint=" + (mountpoint == null ? "NULL" : mountpoint));
                // Prints the raw value even when unset, so an unset block size shows as "-1NULL".
                strbuff.append(", BlockSize=" + Integer.toString(blocksizeVal) + (blocksizeUnit == null ? "NULL" : blocksizeUnit.toString()));
                // At most one storage choice is shown, tested in the order disks, pool,
                // discover-disks, create-disks.
                if(useDisks) {
                	strbuff.append(", Disks=" + (disks == null ? "NULL" : disks.toString()));
                } else if(usePool) {
	                strbuff.append(", Pool=" + (pool == null ? "NULL" : pool));
                } else if(useDiscoverDisks) {
                	strbuff.append(", DiscoverDisks=" + Boolean.valueOf(discoverDisks).toString());
                } else if(useCreateDisks) {
                	strbuff.append(", CreateDisks=" + 
                	  "size=" + Long.toString(size) +
                	  "mdiskgrp1=" + (mdiskgrp1 == null ? "NULL" : mdiskgrp1) +
                	  "mdiskgrp2=" + (mdiskgrp2 == null ? "NULL" : mdiskgrp2) + 
                	  "numdisks=" + Integer.toString(numDisks));
                }
                // The preallocation count follows the inode count with no separator, e.g. 1000 M
                // and 10 M print as "1000M10M".
                strbuff.append(", INodes=" + Integer.toString(numInodes) + (inodesUnit == null ? "NULL" : inodesUnit.toString()));
                strbuff.append(Integer.toString(numInodesToPreallocate) + (preInodesUnit == null ? "NULL" : preInodesUnit.toString()));
                strbuff.append(", Allocation=" + allocation.toString());
                strbuff.append(", NumNodes=" + Integer.toString(numNodes));
                strbuff.append(", ExternalPool=" + externalPool.toString());
                strbuff.append(", Noverify=" + Boolean.valueOf(verifyDisks).toString());
                strbuff.append(", Replication=" + replication.toString());
                strbuff.append(", Quota=" + quota.toString());
                strbuff.append(", Log=" + logType.toString());
                break;
            case MODIFY:
                strbuff.append(", FilesystemId=" + (filesystem_id == null ? "NULL" : filesystem_id));
                strbuff.append(", AccessTime=" + atime.toString());
                strbuff.append(", INodes=" + Integer.toString(numInodes) + (inodesUnit == null ? "NULL" : inodesUnit.toString()));
                strbuff.append(Integer.toString(numInodesToPreallocate) + (preInodesUnit == null ? "NULL" : preInodesUnit.toString()));
                strbuff.append(", ModificationTime=" + mtime.toString());
                strbuff.append(", Quota=" + quota.toString());
                strbuff.append(", Replication=" + replication.toString());
                // Tested in the order add-disks, pool, create-disks; the create-disks text
                // includes the pool and usage type passed with it.
                if(useAddDisks) {
                	strbuff.append(", AddDisks=" + (disks == null ? "NULL" : disks.toString()));
                } else if(usePool) {
	                strbuff.append(", Pool=" + (pool == null ? "NULL" : pool));
                } else if(useCreateDisks) {
                	strbuff.append(", CreateDisks=" + 
                			"size=" + Long.toString(size) +
                			" mdiskgrp=" + (mdiskgrp1 == null ? "NULL" : mdiskgrp1) +
                			" numdisks=" + Integer.toString(numDisks) + 
                			" pool=" + (pool == null ? "NULL" : pool) +
                			" usagetype=" + (usageType == null ? "NULL" : usageType));
                }
                strbuff.append(", Noverify=" + Boolean.valueOf(verifyDisks).toString());
                strbuff.append(", RemoveDisks=" + (rmdisks == null ? "NULL" : rmdisks.toString()));
                strbuff.append(", ExternalPool=" + externalPool.toString());
                strbuff.append(", Log=" + logType.toString());
                break;
            case MOUNT:
                strbuff.append(", FilesystemId=" + (filesystem_id == null ? "NULL" : filesystem_id));
                strbuff.append(", Nodes=" + (nodes == null ? "NULL" : nodes.toString()));
                break;
            // The unmount section lists nodes and the wait flag only.
            case UNMOUNT:
                strbuff.append(", Nodes=" + (nodes == null ? "NULL" : nodes.toString()));
                strbuff.append(", Wait=" + Boolean.valueOf(wait).toString());
                break;
            case REMOVE:
                strbuff.append(", FilesystemId=" + (filesystem_id == null ? "NULL" : filesystem_id));
                break;
        }
        strbuff.append(")");
        return strbuff.toString();
    }

    /**
     * Throws on the first rule broken for the current operation and returns normally otherwise; it
     * reads fields directly, so it never hits the option guards.
     */
    public void validate() throws InvalidDataException {
        switch(this.getOperation()) {
            case MAKE:
                // Make needs a non-blank name and cluster id.
                if(this.name == null || this.name.trim().length() == 0 ||
                   this.cluster_id == null || this.cluster_id.trim().length() == 0) {
                    throw new InvalidDataException("Incomplete Data");
                }
                // Only three block sizes pass once one is set: 256 K, 1 M or 4 M; for example, 512
                // K throws "Invalid block size".
                if (this.blocksizeVal != NO_VALUE) {
                    if((this.blocksizeVal != 256 || this.blocksizeUnit != BlockUnit.K) &&
                       (this.blocksizeVal != 1   || this.blocksizeUnit != BlockUnit.M) &&
                       (this.blocksizeVal != 4   || this.blocksizeUnit != BlockUnit.M)) {
                        throw new InvalidDataException("Invalid block size");
                    }
                }
                // No storage has been specified
                if(!useDisks && !usePool && !useDiscoverDisks && !useCreateDisks) {
                	throw new InvalidDataException("Missing Storage");
                }
                // Created disks need a unit and a non-empty first group; size and count are not
                // checked.
                if(useCreateDisks && 
                		(sizeUnit == null || mdiskgrp1 == null || 
                		  mdiskgrp1.length() == 0)) {
                	throw new InvalidDataException("Invalid createdisks");
                }
                
                break;

            case MODIFY:
                // Modify needs a non-blank id and at least one requested change; an id alone
                // fails, while a create-disks choice counts as a change even if every listed field
                // is still at its default.
                if(this.filesystem_id == null || this.filesystem_id.trim().length() == 0 ||
                   (this.atime == AccessTime.NO_VALUE && this.numInodes == NO_VALUE && this.mtime == ModificationTime.NO_VALUE &&
                    this.quota == QuotaType.NO_VALUE && this.replication == ReplicationType.NO_VALUE &&
                    (this.disks == null || this.disks.length == 0) &&
                    (this.pool == null || this.pool.trim().length() == 0) &&
                    verifyDisks == false &&
                    (this.rmdisks == null || this.rmdisks.length == 0) &&
                    this.externalPool == ExternalPool.NO_VALUE && this.logType == LogType.NO_VALUE) &&
                    !useCreateDisks) {
                    throw new InvalidDataException("Incomplete Data");
                }
                
                break;

            case MOUNT:
                if (this.filesystem_id == null || this.filesystem_id.trim().length() == 0 ) {
                    throw new InvalidDataException("Incomplete Data");
                }
                break;

            case UNMOUNT:
                if (this.filesystem_id == null || this.filesystem_id.trim().length() == 0 ) {
                    throw new InvalidDataException("Incomplete Data");
                }
                break;

            case REMOVE:
                if (this.filesystem_id == null || this.filesystem_id.trim().length() == 0 ) {
                    throw new InvalidDataException("Incomplete Data");
                }
                break;

            // Reached only by an operation constant with no case above, which is rejected with its
            // name as message.
            default:
                throw new InvalidDataException(this.getOperation().toString());
        }
    }

    /**
     * Runs one request per factory through setters and validate(); each setter is on the allowed
     * list of its operation, so any exception is printed rather than propagated.
     */
    public static void main(String[] argv) {
        try {
            FilesystemData fsd = newMakeFilesystemData("gpfs2", "node01.example+00000200A2E0153C+0");
            fsd.setMountPoint("/ibm/gpfs2/test");
            fsd.setBlockSize(256, BlockUnit.K);
            fsd.setDisks(new String[] {"disk1", "disk2"});
            fsd.setNumInodes(1000, InodeUnit.M);
            fsd.setNumInodesToPreallocate(10, InodeUnit.M);
            fsd.setBlockAllocationType(AllocationType.SCATTER);
            fsd.setNumNodes(10);
            fsd.setDmapi(ExternalPool.NODMAPI);
            fsd.setVerify(true);
            fsd.setReplication(ReplicationType.META);
            fsd.setQuota(QuotaType.DISABLED);
            // PINNED is accepted here because the packet is a make; the modify request below has
            // to use STRIPED.
            fsd.setLogPlacement(LogType.PINNED);
            fsd.validate();

            fsd = newModifyFilesystemData("gpfs0+" + "node01.example+00000200A2E0153C+0");
            fsd.setAccessTime(AccessTime.EXACT);
            fsd.setNumInodes(100, InodeUnit.M);
            fsd.setModificationTime(ModificationTime.ROUGH);
            fsd.setQuota(QuotaType.FILESYSTEM);
            fsd.setReplication(ReplicationType.ALL);
            // Succeeds because no pool or created disks were set on this modify packet.
            fsd.setAddDisks(new String[] {"disk10", "disk11"});
            fsd.setVerify(true);
            fsd.setRemoveDisks(new String[] {"disk2"});
            fsd.setDmapi(ExternalPool.DMAPI);
            fsd.setLogPlacement(LogType.STRIPED);
            fsd.validate();

            fsd = newMountFilesystemData("gpfs2+" + "node01.example+00000200A2E0153C+0");
            fsd.setNodes(new String[] {"node1", "node2"});
            fsd.validate();

            fsd = newUnmountFilesystemData("gpfs2+" + "node01.example+00000200A2E0153C+0");
            fsd.setNodes(new String[] {"node1"});
            fsd.setWait(true);
            fsd.validate();

            fsd = newRemoveFilesystemData("gpfs2+" + "node01.example+00000200A2E0153C+0");
            fsd.validate();
        }
        catch (InvalidDataException e) {
        	e.printStackTrace();
        }
    }
}
