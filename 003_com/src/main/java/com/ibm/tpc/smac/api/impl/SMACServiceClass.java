/*
 * Holds one storage service class as a plain serializable bean, with no behaviour beyond storing
 * values and printing them. It keeps an id, name and description, a delivery-unit type fixed at
 * construction, and capacity figures that toString treats as bytes. It also keeps lists of free
 * capacities, restricted capacity pool ids, required resource tags and authorized users, plus four
 * optional sub-objects for block and file attributes and advanced properties. The four nested
 * static classes implement those sub-object interfaces as getter/setter beans, each with its own
 * toString. Setters store what they are given unchecked, and the outer toString builds a
 * multi-line report by calling the isRestricted/isRequiring/has checks and then each non-null
 * sub-object's toString.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;

import java.util.List;

/**
 * The SMACServiceClass class is a JAVA bean class which represents a TPC storage service class 
 * from a SMAC API perspective.
 * It is made up of a set of simpler "sub-objects" (block and file attributes and advanced properties)
 * as well as properties that define their own values.
 */
public class SMACServiceClass implements ISMACServiceClass, java.io.Serializable
{
    /**
     * Fixed stream version for Java serialization; if it changes, streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1768150847442047875L;

    /**
     * Inner Class that implements the BlockTypeAttributes interface of the ISMACServiceClass interface
     */
    public static class SMACSCBlockAttributes implements ISMACServiceClass.ISMACSCBlockAttributes, java.io.Serializable
    {
        private static final long serialVersionUID = -4999484575915342555L;

        /**
         * The tier bounds, overallocation limit and IO density start at -1 and keep it until a
         * setter runs. The setters store any value without range checks, so min may end up above
         * max, and toString prints whatever is held.
         */
        private int cStorageTierRangeMin = -1;
        private int cStorageTierRangeMax = -1;
        private int cOverallocationLimit = -1;
        private double cIOdensity = -1.0;
        /**
         * Only a flag: the IO density value is stored and printed whether this is true or false.
         */
        private boolean cUseIoDensity = false;
        /**
         * Enum-typed fields start null, unlike the advanced properties below, and toString prints
         * "null" for any left unset.
         */
        private RaidLevel cRaidLevel;
        private ThinProvisioningStatus cTPStatus;
        private EncryptionStatus cEncStatus;
        private CompressionStatus cCompStatus;
        private boolean useRedundantFabrics = false;
        private Virtualization cUseVirtualization;
        private VdiskMirroring cVdiskMirroring;

        // Constructor
        public SMACSCBlockAttributes() {
        }

        public int getStorageTierRangeMin() {
            return cStorageTierRangeMin;
        }

        public void setStorageTierRangeMin(int pStorageTier) {
            this.cStorageTierRangeMin = pStorageTier;
        }
        
        public int getStorageTierRangeMax() {
            return cStorageTierRangeMax;
        }

        public void setStorageTierRangeMax(int pStorageTier) {
            this.cStorageTierRangeMax = pStorageTier;
        }

        public int getOverallocationLimit() {
            return cOverallocationLimit;
        }

        public void setOverallocationLimit(int pOverallocationLimit) {
            this.cOverallocationLimit = pOverallocationLimit;
        }

        public double getIODensity() {
            return cIOdensity;
        }

        public void setIODensity(double pIODensity) {
            this.cIOdensity = pIODensity;
        }

        public boolean getUseIoDensity() {
        	return cUseIoDensity;
        }
        
        public void setUseIoDensity(boolean pUseIoDensity) {
        	this.cUseIoDensity = pUseIoDensity;
        }
        
        public RaidLevel getRaidLevel() {
            return cRaidLevel;
        }

        public void setRaidLevel(RaidLevel pRaidLevel) {
            this.cRaidLevel = pRaidLevel;

        }

        public ThinProvisioningStatus getThinProvisioningStatus() {
            return cTPStatus;
        }

        public void setThinProvisioningStatus(ThinProvisioningStatus pTPStatus) {
            this.cTPStatus = pTPStatus;
        }

        public EncryptionStatus getEncryptionStatus() {
            return cEncStatus;
        }

        public void setEncryptionStatus(EncryptionStatus pEncStatus) {
            this.cEncStatus = pEncStatus;
        }

        public CompressionStatus getCompressionStatus() {
            return cCompStatus;
        }

        public void setCompressionStatus(CompressionStatus pCompStatus) {
            this.cCompStatus = pCompStatus;
        }

        public boolean getUseRedundantFabrics() {
            return useRedundantFabrics;
        }

        /**
         * The parameter shadows the field of the same name, so the this. qualifier is what makes
         * the value reach the field; without it the parameter would be assigned to itself.
         */
        public void setUseRedundantFabrics(boolean useRedundantFabrics) {
            this.useRedundantFabrics = useRedundantFabrics;
        }

        public Virtualization getUseVirtualization() {
            return cUseVirtualization;
        }

        public void setUseVirtualization(Virtualization pUseVirtualization) {
            this.cUseVirtualization = pUseVirtualization;
        }

        /**
         * Same shadowing as setUseRedundantFabrics: the parameter carries the field's name, so
         * this. is required for the store to take effect.
         */
        public void setUseVdiskMirroring(VdiskMirroring cVdiskMirroring) {
            this.cVdiskMirroring = cVdiskMirroring;
        }

        public VdiskMirroring getUseVdiskMirroring() {
            return cVdiskMirroring;
        }

        @Override
        public String toString()
        {
            // Every line ends in a newline so the outer service class can append this text
            // straight after its own header line.
            StringBuffer sb = new StringBuffer();
            sb.append("Storage Tier Min: ").append(cStorageTierRangeMin).append("\n");
            sb.append("Storage Tier Max: ").append(cStorageTierRangeMax).append("\n");
            sb.append("Overallocation Limit: ").append(cOverallocationLimit).append("\n");
            sb.append("IO Density: ").append(cIOdensity).append("\n");
            sb.append("Use IO Density: ").append(cUseIoDensity).append("\n");
            sb.append("RAID Level: ").append(cRaidLevel).append("\n");
            sb.append("Thin-Provisioning Status: ").append(cTPStatus).append("\n");
            sb.append("Encryption Status: ").append(cEncStatus).append("\n");
            sb.append("Compression Status: ").append(cCompStatus).append("\n");
            sb.append("Use redundant fabrics? ").append(useRedundantFabrics).append("\n");
            sb.append("Use IBM Virtualizers? ").append(cUseVirtualization).append("\n");
            sb.append("Use vdisk mirror? ").append(cVdiskMirroring).append("\n");

            return sb.toString();
        }
    }

    /**
     * Inner Class that implements the Block Advanced Properties interface of the 
     * ISMACServiceClass interface
     */
    public static class SMACSCBlockAdvancedProperties implements ISMACServiceClass.ISMACSCBlockAdvancedProperties, java.io.Serializable
    {
		private static final long serialVersionUID = -4124082728590702458L;

		/**
		 * Defaults here are concrete rather than sentinels: allocated space and paths 0,
		 * auto-expand true, warning level 80, sync rate 50, an empty encryption group, and each
		 * enum taken from that enum's getDefault(). A fresh object therefore prints no nulls
		 * unless a setter is passed null.
		 */
		private int allocatedSpace = 0;
        private boolean autoExpand = true;
        private int warningLevel = 80;
        private int numberOfPaths = 0;
        private String encryptionGroup = "";
        private ThinProvisioningType thinProvisioningType = ISMACSCBlockAdvancedProperties.ThinProvisioningType.getDefault();
        private GrainSize grainSize = ISMACSCBlockAdvancedProperties.GrainSize.getDefault();
        private LockBehavior lockBehavior = ISMACSCBlockAdvancedProperties.LockBehavior.getDefault();
        private ServerMultiPathingMode serverMPMode = ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.getDefault();
        private VMwareMultiPathingMode vmwareMPMode = ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.getDefault();
        /**
         * Held as a short, so callers with an int must cast first; a narrowing cast wraps
         * out-of-range values, e.g. (short) 40000 becomes -25536 before it reaches setSyncRate.
         */
        private short syncRate = 50;
        
        //Constructor
        public SMACSCBlockAdvancedProperties() {
        }

        public int getAllocatedSpace() {
            return allocatedSpace;
        }

        public void setAllocatedSpace(int allocatedSpace) {
            this.allocatedSpace = allocatedSpace;
        }

        public boolean getAutoExpand() {
            return autoExpand;
        }

        public void setAutoExpand(boolean autoExpand) {
            this.autoExpand = autoExpand;
        }

        public int getWarningLevel() {
            return warningLevel;
        }

        public void setWarningLevel(int warningLevel) {
            this.warningLevel = warningLevel;
        }

        public int getNumberOfPaths() {
            return numberOfPaths;
        }

        public void setNumberOfPaths(int numberOfPaths) {
            this.numberOfPaths = numberOfPaths;
        }

        public ServerMultiPathingMode getServerMultiPathingMode() {
            return serverMPMode;
        }

        public void setServerMultiPathingMode(ServerMultiPathingMode pMPMode) {
            this.serverMPMode = pMPMode;
        }
        
        public void setVMwareMultiPathingMode(VMwareMultiPathingMode pMPMode) {
            this.vmwareMPMode = pMPMode;
        }

        public VMwareMultiPathingMode getVMwareMultiPathingMode() {
            return vmwareMPMode;
        }

        public String getEncryptionGroup() {
            return encryptionGroup;
        }

        public void setEncryptionGroup(String encryptionGroup) {
            this.encryptionGroup = encryptionGroup;
        }

        public ThinProvisioningType getThinProvisioningType() {
            return thinProvisioningType;
        }

        public void setThinProvisioningType(ThinProvisioningType thinProvisioningType) {
            this.thinProvisioningType = thinProvisioningType;
        }

        public GrainSize getGrainSize() {
            return grainSize;
        }

        public void setGrainSize(GrainSize grainSize) {
            this.grainSize = grainSize;
        }

        public LockBehavior getLockBehavior() {
            return lockBehavior;
        }

        public void setLockBehavior(LockBehavior lockBehavior) {
            this.lockBehavior = lockBehavior;
        }

        public void setSyncRate(short syncRate)
        {
        	this.syncRate = syncRate;

        }

        public short getSyncRate()
        {
            return syncRate;
        }

        @Override
        public String toString()
        {
            // Output order differs from declaration order: the two multipathing modes come before
            // the encryption group.
            StringBuffer sb = new StringBuffer();
            sb.append("Allocated Space: ").append(allocatedSpace).append("\n");
            sb.append("Auto-expand? ").append(autoExpand).append("\n");
            sb.append("Warning level: ").append(warningLevel).append("\n");
            sb.append("Number of paths: ").append(numberOfPaths).append("\n");
            sb.append("Server Multi-Pathing Mode: ").append(serverMPMode).append("\n");
            sb.append("VMware Multi-Pathing Mode: ").append(vmwareMPMode).append("\n");
            sb.append("Encryption group: ").append(encryptionGroup).append("\n");
            sb.append("Thin-provisioning type: ").append(thinProvisioningType).append("\n");
            sb.append("Grain size: ").append(grainSize).append("\n");
            sb.append("Lock behavior: ").append(lockBehavior).append("\n");
            sb.append("Sync Rate: ").append(syncRate).append("\n");

            return sb.toString();
        }
    }

    /**
     * Inner Class that implements the FileTypeAttributes interface of the ISMACServiceClass interface
     */
    public static class SMACSCFileAttributes implements ISMACServiceClass.ISMACSCFileAttributes, java.io.Serializable
    {
		private static final long serialVersionUID = -7845997604155282492L;
    	
		/**
		 * The only file attribute; no constructor is declared, so the implicit one leaves it null
		 * and toString then prints "Storage Isolation: null".
		 */
		private StorageIsolation cStorageIsolation;

        public StorageIsolation getStorageIsolation() {
            return cStorageIsolation;
        }

        public void setStorageIsolation(StorageIsolation pStorageIsolation) {
            this.cStorageIsolation = pStorageIsolation;
        }

        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Storage Isolation: ").append(cStorageIsolation).append("\n");

            return sb.toString();
        }
    }

    /**
     * Inner Class that implements the File Advanced Properties interface of the 
     * ISMACServiceClass interface
     */
    public static class SMACSCFileAdvancedProperties implements ISMACServiceClass.ISMACSCFileAdvancedProperties, java.io.Serializable
    {
        private static final long serialVersionUID = -3602152291975371168L;
        
        /**
         * Both start null and stay so until set; the implicit no-arg constructor does nothing
         * else.
         */
        private FileSetType fileSetType;
        private AccessPathHostReplacement accessPathHostReplacement;
        
        public FileSetType getFileSetType() {
            return fileSetType;
        }

        public void setFileSetType(FileSetType fileSetType) {
            this.fileSetType = fileSetType;
        }

        public AccessPathHostReplacement getAccessPathHostReplacement() {
            return accessPathHostReplacement;
        }

        public void setAccessPathHostReplacement(AccessPathHostReplacement accessPathHostReplacement) {
            this.accessPathHostReplacement = accessPathHostReplacement;
        }
        

        @Override
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("FileSet Type: ").append(fileSetType).append("\n");
            sb.append("AccessPath Host Replacement: ").append(accessPathHostReplacement).append("\n");

            return sb.toString();
        }
    }
    
    /**
     * Constructor method
     * @param cType
     */
    public SMACServiceClass(ISMACDeliveryUnit.DUType cType) {
        // Field initializers, including the cType = null declaration further down, run before this
        // body wherever they appear in the source, so this assignment is the one that remains. No
        // setter for the type exists, so the value passed here, null included, stays for the
        // object's life.
        this.cType = cType;
    }

    /*
     * Private Instance Variables
     */
    private int cSCId = -1;
    /**
     * Name and description start null; the id above starts at -1 until setId runs.
     */
    private String cSCName;
    private String cSCDescription;
    private ISMACDeliveryUnit.DUType cType = null;
    /**
     * Capacities start at 0 and are divided by 1024^3 in toString to show GiB, so they are treated
     * as byte counts. Nothing checks them against each other; free plus unavailable may exceed
     * total.
     */
    private long cTotalCapacity = 0;
    private long cFreeCapacity = 0;
    private long cUnavailableCapacity = 0;
    private long cMaxDUSize = 0;
    /**
     * These lists start null, and the setters keep the caller's reference rather than a copy.
     * Later changes the caller makes to its list therefore show through the getters and in
     * toString.
     */
    private List<Long> cFreeCapacityList = null;                      // The list of free capacities
    private List<Integer> cRestrictedCapacityPoolList = null;         // The list of restricted Capacity Pools
    private List<String> cRequiredResourceTagList = null;             // The list of required resource tags
    private List<String> cAuthorizedUsersList = null;                 // The list of authorized users
    /**
     * A plain int with no enumeration behind it here; toString prints the number as stored.
     */
    private int cApprovalRequired = 0;

    /**
     * The four sub-objects are held by interface type and start null. Any mix may be set whatever
     * cType is, and toString prints each non-null one. Serializing this object also serializes
     * them, so any implementation stored here must itself be Serializable, as the four nested
     * classes are.
     */
    private ISMACServiceClass.ISMACSCBlockAttributes cBlockAttributes;
    private ISMACServiceClass.ISMACSCFileAttributes cFileAttributes;
    private ISMACServiceClass.ISMACSCBlockAdvancedProperties cBlockAdvancedProperties;
    private ISMACServiceClass.ISMACSCFileAdvancedProperties cFileAdvancedProperties;
    
    public int getId()
    {
        return this.cSCId;
    }

    public String getName()
    {
        return this.cSCName;
    }

    public String getDescription()
    {
        return this.cSCDescription;
    }

    public ISMACDeliveryUnit.DUType getType()
    {
        return cType;
    }

    /**
     * Returns the value stored by setTotalCapacity; the getter and setter use different names for
     * the same field.
     */
    public long getTotalSpace()
    {
        return this.cTotalCapacity;
    }

    public long getFreeCapacity()
    {
        return this.cFreeCapacity;
    }

    public long getUnavailableCapacity()
    {
        return this.cUnavailableCapacity;
    }

    public long getMaxDuSize()
    {
        return this.cMaxDUSize;
    }

    /**
     * Returns the stored reference itself, which is null until setFreeCapacityList has been
     * called.
     */
    public List<Long> getFreeCapacityList()
    {
        return this.cFreeCapacityList;
    }

    public List<Integer> getRestrictedCapacityPoolIdList()
    {
        return this.cRestrictedCapacityPoolList;
    }

    public boolean isRestrictedToCapacityPools()
    {
        // True only for a non-null list with at least one element: null gives false, size 0 gives
        // false, and size 2 gives true. toString relies on this check before looping, so the loop
        // never sees a null list.
        if (this.cRestrictedCapacityPoolList != null && this.cRestrictedCapacityPoolList.size() > 0)
            return true;
        else
            return false;
    }

    public List<String> getRequiredResourceTagList()
    {
        return this.cRequiredResourceTagList;
    }

    public boolean isRequiringResourceTags()
    {
        // Same null-or-empty rule as isRestrictedToCapacityPools, applied to the resource tag
        // list.
        if (this.cRequiredResourceTagList != null && this.cRequiredResourceTagList.size() > 0)
            return true;
        else
            return false;
    }

    public List<String> getAuthorizedUsersList()
    {
        return this.cAuthorizedUsersList;
    }

    public boolean hasAuthorizedUsers()
    {
        // Same null-or-empty rule again, applied to the authorized users list.
        if (this.cAuthorizedUsersList != null && this.cAuthorizedUsersList.size() > 0)
            return true;
        else
            return false;
    }

    public int getApprovalRequired()
    {
        return this.cApprovalRequired;
    }
    
    /*
     * Setter methods for the private instance variables
     */
    public void setId(int pSCId)
    {
        this.cSCId = pSCId;
    }

    public void setName(String pSCName)
    {
        this.cSCName = pSCName;
    }

    public void setDescription(String pSCDescription)
    {
        this.cSCDescription = pSCDescription;
    }

    /**
     * Stores the value as given, with no check that it is non-negative or consistent with the free
     * and unavailable figures.
     */
    public void setTotalCapacity(long pTotalCapacity)
    {
        this.cTotalCapacity = pTotalCapacity;
    }

    public void setFreeCapacity(long pFreeCapacity)
    {
        this.cFreeCapacity = pFreeCapacity;
    }

    public void setUnavailableCapacity(long pUnavailableCapacity)
    {
        this.cUnavailableCapacity = pUnavailableCapacity;
    }

    public void setMaxDUSize(long pMaxDUSize)
    {
        this.cMaxDUSize = pMaxDUSize;
    }

    /**
     * Stores the reference passed in; passing null turns the free-capacity section of toString off
     * entirely.
     */
    public void setFreeCapacityList(List<Long> pFreeCapacities)
    {
        this.cFreeCapacityList = pFreeCapacities;
    }

    public void setRestrictedCapacityPoolIdList(List<Integer> pRestrictedCapacityPools)
    {
        this.cRestrictedCapacityPoolList = pRestrictedCapacityPools;
    }

    public void setRequiredResourceTagList(List<String> pRequiredResourceTags)
    {
        this.cRequiredResourceTagList = pRequiredResourceTags;
    }

    /**
     * Stores the reference passed in; null or an empty list both make hasAuthorizedUsers return
     * false.
     */
    public void setAuthorizedUsersList(List<String> authorizedUsers) {
        this.cAuthorizedUsersList = authorizedUsers;
    }

    public void setApprovalRequired(int approvalRequired) {
        this.cApprovalRequired = approvalRequired;
    }

    public ISMACServiceClass.ISMACSCBlockAttributes getBlockTypeAttributes() {
        return cBlockAttributes;
    }

    /**
     * Replaces any previous block attributes object; null is accepted and just drops that section
     * from toString.
     */
    public void setBlockTypeAttributes(ISMACServiceClass.ISMACSCBlockAttributes pBlockAttributes) {
        this.cBlockAttributes = pBlockAttributes;
    }
    
    public ISMACServiceClass.ISMACSCBlockAdvancedProperties getBlockTypeAdvancedProperties() {
        
        return this.cBlockAdvancedProperties;
    }
    
    public void setBlockTypeAdvancedProperties(ISMACServiceClass.ISMACSCBlockAdvancedProperties pBlockAdvancedProperties) {
        this.cBlockAdvancedProperties = pBlockAdvancedProperties;
    }

    public ISMACServiceClass.ISMACSCFileAttributes getFileTypeAttributes() {
        return cFileAttributes;
    }

    public void setFileTypeAttributes(ISMACServiceClass.ISMACSCFileAttributes pFileAttributes) {
        this.cFileAttributes = pFileAttributes;
    }
    
    public ISMACServiceClass.ISMACSCFileAdvancedProperties getFileTypeAdvancedProperties() {
        
        return this.cFileAdvancedProperties;
    }
    
    public void setFileTypeAdvancedProperties(ISMACServiceClass.ISMACSCFileAdvancedProperties pFileAdvancedProperties) {
        this.cFileAdvancedProperties = pFileAdvancedProperties;
    }
    
    @Override
    public String toString()
    {
        // The report always prints the basics, the three list sections and the approval value,
        // then appends each sub-object's text only when that sub-object is non-null.
        StringBuffer sb = new StringBuffer();
        // Basics
        sb.append("ServiceClass ID: ").append(cSCId);
        sb.append(", Name: ").append(cSCName);
        sb.append(", Type: ").append(cType).append("\n");
        // 1024 * 1024 * 1024 is computed in int as 1073741824, which still fits, and the long
        // division truncates. For example, 5368709120 bytes shows 5 GiB, 1610612736 shows 1, and
        // anything below 1073741824 shows 0.
        sb.append("Total Capacity: ").append(cTotalCapacity).append(" (").append(cTotalCapacity / (1024 * 1024 * 1024)).append(" GiB)").append("\n");
        sb.append("Free Capacity: ").append(cFreeCapacity).append(" (").append(cFreeCapacity / (1024 * 1024 * 1024)).append(" GiB)").append("\n");
        sb.append("Unavailable Capacity: ").append(cUnavailableCapacity).append(" (").append(cUnavailableCapacity / (1024 * 1024 * 1024)).append(" GiB)").append("\n");
        sb.append("Max DU size: ").append(cMaxDUSize).append(" (").append(cMaxDUSize / (1024 * 1024 * 1024)).append(" GiB)").append("\n");
        sb.append("SMAC Approval Needed:").append(cApprovalRequired).append("\n");

        // Free Capacity
        if(cFreeCapacityList != null) {
            // Each element is followed by ", ", the last one included, and an empty list prints
            // just the label and a newline. A null list prints nothing here, unlike the three
            // sections below, which each print a fallback sentence.
            sb.append("Free capacity list: ");
            for(Long capacity : cFreeCapacityList) {
                sb.append(capacity).append(", ");
            }
            sb.append("\n");
        }

        // Restricted to capacity pools?
        if(isRestrictedToCapacityPools()) {
            // Only reached when the pool list is non-null and non-empty, so iterating it directly
            // cannot fail on null.
            sb.append("This service class is restricted to the following capacity pools:").append("\n");
            for(Integer cpId : cRestrictedCapacityPoolList) {
                sb.append("CP Id: ").append(cpId).append("\n");
            }
        } else
            sb.append("This service class is not restricted to any capacity pool!").append("\n");

        // Requiring resource tags?
        if(isRequiringResourceTags()) {
            // Guarded by isRequiringResourceTags, so the tag list is known to be non-null with at
            // least one entry.
            sb.append("This service class requires the following resource tags:").append("\n");
            for(String resTag : cRequiredResourceTagList){
                sb.append("Resource tag: ").append(resTag).append("\n");
            }
        } else
            sb.append("This service class does not require any resource tag!").append("\n");

        // Has authorized users?
        if(hasAuthorizedUsers()) {
            // Guarded by hasAuthorizedUsers, so the user list is known to be non-null with at
            // least one entry.
            sb.append("This service class has the following authorized users:").append("\n");
            for(String authUser : cAuthorizedUsersList) {
                sb.append("User name: ").append(authUser).append("\n");
            }
        } else
            sb.append("This service class does not have any explicitly authorized users!").append("\n");

        // Block-type specific attributes
        if(cBlockAttributes != null) {
            // Delegates to the sub-object's own toString. The nested classes end every line with a
            // newline, so the next header starts on a fresh line; other implementations may not.
            sb.append("Block-type specific attributes:").append("\n");
            sb.append(cBlockAttributes.toString());
        }

        // Block-Type specific advanced properties
        if(cBlockAdvancedProperties != null) {
            sb.append("Block-Type specific advanced properties").append("\n");
            sb.append(cBlockAdvancedProperties.toString());
        }

        // File-type specific attributes
        if(cFileAttributes != null) {
            // File sections are printed after both block sections, so a class carrying both kinds
            // shows block first.
            sb.append("File-type specific attributes:").append("\n");
            sb.append(cFileAttributes.toString());
        }

        // File-Type specific advanced properties
        if(cFileAdvancedProperties != null) {
            sb.append("File-Type specific advanced properties").append("\n");
            sb.append(cFileAdvancedProperties.toString());
        }

        // Returns one multi-line string; nothing in this class parses it back, so its format can
        // change without affecting the stored fields.
        return sb.toString();
    }
    
    
}
