/*
 * Handles block-type service classes in three steps: it checks the block attributes and advanced
 * properties of an incoming service class, copies them onto a database ServiceClass and a list of
 * name/value advanced-property rows, and rebuilds an API service class from those stored rows. The
 * populate methods call getId() on the same enums that the assert methods require. A value of -1
 * marks an unset field: storage tier range and IO density are alternatives, and the one not in use
 * is stored as -1. Advanced properties are saved as strings under fixed names, which the write and
 * read methods must spell the same way.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.ServiceClassAdvancedProperties;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit.DUType;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties.GrainSize;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties.ThinProvisioningType;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring;
import com.ibm.tpc.smac.api.ISMACServiceClass.ISMACSCBlockAttributes.Virtualization;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;
import com.ibm.tpc.smac.api.impl.SMACServiceClass.SMACSCBlockAdvancedProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SMACBlockServiceClassHndlr extends SMACServiceClassHndlr {
    /**
     * Constructor.
     * @param pSCType service class type
     */
    protected SMACBlockServiceClassHndlr(DUType pSCType) {
        // Passes the type and a one-element array holding the default recipe class name to the
        // base handler.
        super(pSCType, new String[] {
                              "com.ibm.tpc.smac.serviceclass.recipe.DefaultBlockRecipe"
                    });
    }    
    /**
     * Lazily created shared instance; only get() assigns it.
     */
    private static SMACBlockServiceClassHndlr stSingletonInstance = null;
    
    /**
     * Synchronized, so concurrent first calls cannot create two instances; the instance is always
     * built for the BLOCK type, even though the declared return type is the base handler.
     */
    public static synchronized SMACServiceClassHndlr get() {
        if (stSingletonInstance == null) {
            stSingletonInstance = new SMACBlockServiceClassHndlr(ISMACDeliveryUnit.DUType.BLOCK);
        }
        return stSingletonInstance;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.SMACServiceClassHndlr#assertServiceClassAttributes(com.ibm.tpc.smac.api.ISMACServiceClass)
     */
    protected void assertServiceClassAttributes(ISMACServiceClass pServiceClass) {
    	// The finally block below calls exit on both a normal return and a thrown exception, so
    	// entry and exit stay paired in the trace.
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertServiceClassAttributes", new Object[] {pServiceClass});
        try {
            ISMACSCBlockAttributes blockAttributes = pServiceClass.getBlockTypeAttributes();
            // object itself must not be null
            ParameterChecker.assertMandatoryParameter(1, "blockTypeAttributes", blockAttributes, mLTH);
            // assert values
            int tierMin = blockAttributes.getStorageTierRangeMin();
            int tierMax = blockAttributes.getStorageTierRangeMax();
            int overallocationLimit = blockAttributes.getOverallocationLimit();
            double ioDensity = blockAttributes.getIODensity();
            
            // Only one of the two modes is checked: IO density when the flag is set, otherwise the
            // storage tier range, and the values of the other mode are ignored.
            if (blockAttributes.getUseIoDensity()) {
                // treat ioDensity as mandatory parameter
                if (ioDensity == -1) {
                    throw DiskMessageHelper.getMissingParameterException(1, "HWN020002E", "ioDensity", mLTH);
                }
                ParameterChecker.assertMandatoryDoubleParameterInRange(1, "ioDensity", ioDensity, 0.0, 10.0, mLTH);
            } else {
                // storageTierRangeMin has special check:
                if (tierMin < -1) {
                    throw DiskMessageHelper.getMissingParameterException(1, "HWN020002E", "storageTierMin", mLTH);
                } 
                if (tierMin > -1) {
                    // low/high range for the storage tier.
                    ParameterChecker.assertMandatoryParameterInRange(1, "storageTierMin", tierMin, 1, 10, mLTH);
                }
                // storageTierRangeMax has special check:
                if (tierMax < -1) {
                    throw DiskMessageHelper.getMissingParameterException(1, "HWN020002E", "storageTierMax", mLTH);
                } 
                if (tierMax > -1) {
                	// low/high range for the storage tier.
                    ParameterChecker.assertMandatoryParameterInRange(1, "storageTierMax", tierMax, 1, 10, mLTH);
                }
                // storageTierRangeMax cannot be less than storageTierRangeMin:
                if (tierMax < tierMin) {
                    throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", "storageTierMax=" + tierMax + " < storageTierMin=" + tierMin, mLTH);
                }
            }
            // raid level is mandatory
            RaidLevel raidLevel = blockAttributes.getRaidLevel();
            // Each enum below is checked before it is compared and before
            // populateServiceClassAttributes calls getId() on it.
            ParameterChecker.assertMandatoryParameter(1, "raidLevel", raidLevel, mLTH);
            //Thin Provisioning Status
            ThinProvisioningStatus thinprovStatus = blockAttributes.getThinProvisioningStatus();
            ParameterChecker.assertMandatoryParameter(1, "thinprovStatus", thinprovStatus, mLTH);
            //Compression Status
            CompressionStatus compressionStatus = blockAttributes.getCompressionStatus();
            ParameterChecker.assertMandatoryParameter(1, "compressionStatus", compressionStatus, mLTH);
            //If compression enabled, then thin prov must be enabled
            if (compressionStatus == CompressionStatus.ENABLED && thinprovStatus != ThinProvisioningStatus.ENABLED) {
                throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", "thinprovStatus="+thinprovStatus
                        +" while compressionStatus=" + compressionStatus, mLTH);
            }
            //The overallocation limit is required unless thin provisioning is disabled
            if(thinprovStatus != ThinProvisioningStatus.DISABLED){
                if(overallocationLimit == -1) {
                    throw DiskMessageHelper.getMissingParameterException(1, "HWN020002E", "overallocationLimit", mLTH);
               }           
                
                //check for bounds only if there is thinprovisioning
                ParameterChecker.assertMandatoryParameterInRange(1, "overallocationLimit", overallocationLimit, 100, 10000, mLTH);
            }
            
            //Encryption status
            EncryptionStatus encryptionStatus = blockAttributes.getEncryptionStatus();
            ParameterChecker.assertMandatoryParameter(1, "encryptionStatus", encryptionStatus, mLTH);          
            
            //If mirrored is enabled, then virtualization must be enabled
            VdiskMirroring vdiskMirroring = blockAttributes.getUseVdiskMirroring();
            Virtualization virtualization = blockAttributes.getUseVirtualization();
            ParameterChecker.assertMandatoryParameter(1, "vdiskMirroring", vdiskMirroring, mLTH);
            ParameterChecker.assertMandatoryParameter(1, "virtualization", virtualization, mLTH);
            if(vdiskMirroring == VdiskMirroring.ENABLED && virtualization != Virtualization.ENABLED) {
                throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", "vdiskMirroring=" + vdiskMirroring
                        + " while virtualization=" + virtualization, mLTH);
           }
           
        } finally {
            // Exits with null because the method returns nothing.
            mLTH.exit(null);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.smac.SMACServiceClassHndlr#assertAdvancedServiceClassProperties(com.ibm.tpc.smac.api.ISMACServiceClass)
     */
    protected void assertAdvancedServiceClassProperties(ISMACServiceClass pServiceClass) {
        // Only checks the advanced properties of the given service class; nothing is changed or
        // stored.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "assertAdvancedServiceClassProperties", new Object[] {pServiceClass});
        try {
            ISMACSCBlockAdvancedProperties blockAdvProps = pServiceClass.getBlockTypeAdvancedProperties();
            // object itself must not be null
            ParameterChecker.assertMandatoryParameter(1, "blockTypeAdvancedAttributes", blockAdvProps, mLTH);
            
            // assert values
            int allocatedSpace = blockAdvProps.getAllocatedSpace();
            // Allocated space is checked against bounds 0 and 100.
            ParameterChecker.assertMandatoryParameterInRange(1, "allocatedSpace", allocatedSpace, 0, 100, mLTH);
            
            int warningLevel = blockAdvProps.getWarningLevel();
            // The warning level's upper bound is 99, one below the bound used for allocated space.
            ParameterChecker.assertMandatoryParameterInRange(1, "warningLevel", warningLevel, 0, 99, mLTH);
            
            int numberOfPaths = blockAdvProps.getNumberOfPaths();
            // The number of paths is checked against bounds 0 and 16.
            ParameterChecker.assertMandatoryParameterInRange(1, "numberOfPaths", numberOfPaths, 0, 16, mLTH);
            
            GrainSize gs = blockAdvProps.getGrainSize();
            // Each enum-valued property is mandatory because populateAdvancedProperties calls
            // getId() on it without a null check.
            ParameterChecker.assertMandatoryParameter(1, "grainSize", gs,mLTH);
            
            LockBehavior lb = blockAdvProps.getLockBehavior();
            ParameterChecker.assertMandatoryParameter(1, "lockBehavior", lb,mLTH);
            
            ThinProvisioningType tpt = blockAdvProps.getThinProvisioningType();
            ParameterChecker.assertMandatoryParameter(1, "thinProvisioningType",tpt,mLTH);    

            ServerMultiPathingMode server_mpm = blockAdvProps.getServerMultiPathingMode();
            ParameterChecker.assertMandatoryParameter(1, "serverMultiPathingMode", server_mpm, mLTH);
            
            VMwareMultiPathingMode vmware_mpm = blockAdvProps.getVMwareMultiPathingMode();
            ParameterChecker.assertMandatoryParameter(1, "vmwareMultiPathingMode", vmware_mpm, mLTH);
            
            String encryptionGroup = blockAdvProps.getEncryptionGroup();
            // Checked with the optional-string variant, using length bounds 0 and 256, unlike the
            // mandatory checks above; populateAdvancedProperties stores this string unchanged.
            ParameterChecker.assertOptionalStringParameterLengthInRange(1, "encryptionGroup", encryptionGroup, 0, 256, mLTH);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Copies the API block attributes onto the database ServiceClass passed in and returns that
     * same object.
     */
    @Override
    protected ServiceClass populateServiceClassAttributes(ISMACServiceClass pServiceClass, ServiceClass pNewSC) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] {pServiceClass, pNewSC});
        try {
            // set service-class-specific properties
            ISMACSCBlockAttributes blockAttrs = pServiceClass.getBlockTypeAttributes();
            // store either the storage tier range or the IO density, the other one is reset to -1:
            if (!blockAttrs.getUseIoDensity()) {
                pNewSC.setStorageTierRangeMin(blockAttrs.getStorageTierRangeMin());
                pNewSC.setStorageTierRangeMax(blockAttrs.getStorageTierRangeMax());
                // The -1.0 density is what the reverse mapping uses to set useIoDensity to false,
                // so it has to be written whenever the tier range is used.
                pNewSC.setIoDensity(-1.0);
            } else {
                // The tier range becomes -1, and getServiceClassAttributes still emits these -1
                // values, since it writes the tier fields unconditionally.
                pNewSC.setStorageTierRangeMin(-1);
                pNewSC.setStorageTierRangeMax(-1);
                pNewSC.setIoDensity(blockAttrs.getIODensity());
            }           
            // Copied even when thin provisioning is DISABLED, where validation skipped the limit,
            // so -1 or any other value can be stored here.
            pNewSC.setOverallocationLimit(blockAttrs.getOverallocationLimit());
            // Enums are stored as their numeric ids; getId() on a null enum would throw a
            // NullPointerException, which the mandatory checks in assertServiceClassAttributes are
            // there to exclude.
            pNewSC.setRaidLevel(blockAttrs.getRaidLevel().getId());
            pNewSC.setThinprovisioningStatus(blockAttrs.getThinProvisioningStatus().getId());
            pNewSC.setCompressionStatus(blockAttrs.getCompressionStatus().getId());
            pNewSC.setEncryptionStatus(blockAttrs.getEncryptionStatus().getId());
            // The boolean becomes 1 or 0; the reverse mapping reads back true only for 1.
            pNewSC.setUseRedundantFabrics(blockAttrs.getUseRedundantFabrics() ? (short) 1 : (short) 0);
            pNewSC.setUseVirtualization(blockAttrs.getUseVirtualization().getId());
            pNewSC.setUseVdiskMirroring(blockAttrs.getUseVdiskMirroring().getId());
            
            return pNewSC;
        } finally {
            mLTH.exit(pNewSC);
        }
    }

    @Override
    protected Properties getServiceClassAttributes(ServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassAttributes", new Object[] {pServiceClass});
        // Created before the try so the finally block can pass it to exit even if a getter throws.
        Properties mAttrs = new Properties();
        try {
            // The tier range is always emitted, even as -1; an IO density class yields
            // STORAGE_TIER_RANGE_MIN=-1, STORAGE_TIER_RANGE_MAX=-1 and, for example,
            // IO_DENSITY=2.5.
            mAttrs.setProperty("STORAGE_TIER_RANGE_MIN", String.valueOf(pServiceClass.getStorageTierRangeMin()));            
            mAttrs.setProperty("STORAGE_TIER_RANGE_MAX", String.valueOf(pServiceClass.getStorageTierRangeMax()));
            // The remaining keys are left out when their stored value is -1, so callers must allow
            // for absent keys.
            if (pServiceClass.getOverallocationLimit() != -1) {
                mAttrs.setProperty("OVERALLOCATION_LIMIT", String.valueOf(pServiceClass.getOverallocationLimit()));
            }
            // The double is compared with the int -1, which is promoted to -1.0 and so matches the
            // -1.0 written by populateServiceClassAttributes.
            if (pServiceClass.getIoDensity() != -1) {
                mAttrs.setProperty("IO_DENSITY", String.valueOf(pServiceClass.getIoDensity()));
            }
            if (pServiceClass.getRaidLevel() != -1) {
                mAttrs.setProperty("RAID_LEVEL", String.valueOf(pServiceClass.getRaidLevel()));
            }
            if (pServiceClass.getThinprovisioningStatus() != -1) {
                mAttrs.setProperty("THINPROVISIONING_STATUS", String.valueOf(pServiceClass.getThinprovisioningStatus()));
            }
            if (pServiceClass.getCompressionStatus() != -1) {
                mAttrs.setProperty("COMPRESSION_STATUS", String.valueOf(pServiceClass.getCompressionStatus()));
            }
            if (pServiceClass.getEncryptionStatus() != -1) {
                mAttrs.setProperty("ENCRYPTION_STATUS", String.valueOf(pServiceClass.getEncryptionStatus()));
            }
            if (pServiceClass.getUseRedundantFabrics() != -1) {
                mAttrs.setProperty("USE_REDUNDANT_FABRICS", String.valueOf(pServiceClass.getUseRedundantFabrics()));
            }
            if (pServiceClass.getUseVirtualization() != -1) {
                mAttrs.setProperty("USE_VIRTUALIZATION", String.valueOf(pServiceClass.getUseVirtualization()));
            }
            if (pServiceClass.getUseVdiskMirroring() != -1) {
                mAttrs.setProperty("VDISKMIRROR", String.valueOf(pServiceClass.getUseVdiskMirroring()));
            }
            
            return mAttrs;
        } finally {
            mLTH.exit(mAttrs);
        }
    }    

    @Override
    protected List<ServiceClassAdvancedProperties> populateAdvancedProperties(int pServiceClassId, ISMACServiceClass pServiceClass) {
        // Builds one row per advanced property, each tagged with the given service class id.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateAdvancedProperties", new Object[] {pServiceClassId, pServiceClass});
        ArrayList<ServiceClassAdvancedProperties> lst = new ArrayList<ServiceClassAdvancedProperties>();
        try {
            ISMACSCBlockAdvancedProperties blockAdvProps = pServiceClass.getBlockTypeAdvancedProperties();
            // If the container is null, a warning is traced and an empty list is returned, so no
            // advanced properties are produced.
            if (blockAdvProps == null) {
                // weird situation because the availability of this object was checked before...
                mLTH.traceWarning("Advanced block type service class properties exceptected, but object container is null");
                return lst;
            }
            // collect properties to be stored.
            ServiceClassAdvancedProperties allocatedSpace = new ServiceClassAdvancedProperties();
            allocatedSpace.setScId(pServiceClassId);
            allocatedSpace.setPropertyName("Allocated Space");
            allocatedSpace.setPropertyValue(String.valueOf(blockAdvProps.getAllocatedSpace()));
            lst.add(allocatedSpace);
            
            ServiceClassAdvancedProperties autoExpand = new ServiceClassAdvancedProperties();
            autoExpand.setScId(pServiceClassId);
            autoExpand.setPropertyName("Auto Expand");
            // Written as "true" or "false", which Boolean.parseBoolean reads back.
            autoExpand.setPropertyValue(String.valueOf(blockAdvProps.getAutoExpand()));
            lst.add(autoExpand);
            
            ServiceClassAdvancedProperties encrGroup = new ServiceClassAdvancedProperties();
            encrGroup.setScId(pServiceClassId);
            encrGroup.setPropertyName("Encryption Group");
            // Stored as-is without String.valueOf, so a null group gives a null value rather than
            // the text "null".
            encrGroup.setPropertyValue(blockAdvProps.getEncryptionGroup());
            lst.add(encrGroup);
            
            ServiceClassAdvancedProperties grainSize = new ServiceClassAdvancedProperties();
            grainSize.setScId(pServiceClassId);
            grainSize.setPropertyName("Grain Size");
            // Enum-valued properties are stored as the text of their numeric id, for example id 2
            // becomes "2", and are read back with Short.parseShort and the enum's lookup by id.
            grainSize.setPropertyValue(String.valueOf(blockAdvProps.getGrainSize().getId()));
            lst.add(grainSize);
            
            ServiceClassAdvancedProperties lockingBehavior = new ServiceClassAdvancedProperties();
            lockingBehavior.setScId(pServiceClassId);
            lockingBehavior.setPropertyName("Locking Behavior");
            lockingBehavior.setPropertyValue(String.valueOf(blockAdvProps.getLockBehavior().getId()));
            lst.add(lockingBehavior);
           
            ServiceClassAdvancedProperties pathsNumber = new ServiceClassAdvancedProperties();
            pathsNumber.setScId(pServiceClassId);
            pathsNumber.setPropertyName("Number of Paths");
            pathsNumber.setPropertyValue(String.valueOf(blockAdvProps.getNumberOfPaths()));
            lst.add(pathsNumber);
            
            ServiceClassAdvancedProperties serverMultiPathingMode = new ServiceClassAdvancedProperties();
            serverMultiPathingMode.setScId(pServiceClassId);
            serverMultiPathingMode.setPropertyName("Server Multi-pathing Mode");
            serverMultiPathingMode.setPropertyValue(String.valueOf(blockAdvProps.getServerMultiPathingMode().getId()));
            lst.add(serverMultiPathingMode);

            ServiceClassAdvancedProperties vmwareMultiPathingMode = new ServiceClassAdvancedProperties();
            vmwareMultiPathingMode.setScId(pServiceClassId);
            vmwareMultiPathingMode.setPropertyName("VMware Multi-pathing Mode");
            vmwareMultiPathingMode.setPropertyValue(String.valueOf(blockAdvProps.getVMwareMultiPathingMode().getId()));
            lst.add(vmwareMultiPathingMode);

            ServiceClassAdvancedProperties thinProvType = new ServiceClassAdvancedProperties();
            thinProvType.setScId(pServiceClassId);
            // The name keeps this mixed-case spelling; reading compares it ignoring case, so only
            // the letters must stay the same.
            thinProvType.setPropertyName("TPTYpe");
            thinProvType.setPropertyValue(String.valueOf(blockAdvProps.getThinProvisioningType().getId()));
            lst.add(thinProvType);            
            
            ServiceClassAdvancedProperties warningLevel = new ServiceClassAdvancedProperties();
            warningLevel.setScId(pServiceClassId);
            warningLevel.setPropertyName("Warning Level");
            warningLevel.setPropertyValue(String.valueOf(blockAdvProps.getWarningLevel()));
            lst.add(warningLevel);
            
            ServiceClassAdvancedProperties syncRate = new ServiceClassAdvancedProperties();
            syncRate.setScId(pServiceClassId);
            syncRate.setPropertyName("Sync Rate");
            // Written with String.valueOf but read back with Short.parseShort, so the stored text
            // must fit the short range.
            syncRate.setPropertyValue(String.valueOf(blockAdvProps.getSyncRate()));
            lst.add(syncRate);
                         
            // When the container is present, the list holds eleven rows.
            return lst;
        } finally {
            mLTH.exit(lst);
        }
    }
    
    @Override
    protected SMACServiceClass populateServiceClassAttributes(ServiceClass pSC, SMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateServiceClassAttributes", new Object[] {pSC, pServiceClass});
        try {
            SMACServiceClass.SMACSCBlockAttributes blockAttrs = new SMACServiceClass.SMACSCBlockAttributes();
            // Tier values are copied as stored, so they stay -1 when the class used IO density.
            blockAttrs.setStorageTierRangeMin(pSC.getStorageTierRangeMin());
            blockAttrs.setStorageTierRangeMax(pSC.getStorageTierRangeMax());
            blockAttrs.setIODensity(pSC.getIoDensity());
            // The mode is inferred from the density sentinel: a stored -1.0 gives false, and any
            // other value such as 2.5 gives true.
            if (pSC.getIoDensity() == -1) {
                blockAttrs.setUseIoDensity(false);
            } else {
                blockAttrs.setUseIoDensity(true);
            }
            blockAttrs.setOverallocationLimit(pSC.getOverallocationLimit());
            // Each stored id is turned back into its enum through that enum's static lookup; the
            // result for an unknown id depends on those lookups.
            blockAttrs.setRaidLevel(ISMACSCBlockAttributes.RaidLevel.getRaidLevel(pSC.getRaidLevel()));
            blockAttrs.setThinProvisioningStatus(ISMACSCBlockAttributes.ThinProvisioningStatus.getThinProvisioningStatus(pSC.getThinprovisioningStatus()));
            blockAttrs.setCompressionStatus(ISMACSCBlockAttributes.CompressionStatus.getCompressionStatus(pSC.getCompressionStatus()));
            blockAttrs.setEncryptionStatus(ISMACSCBlockAttributes.EncryptionStatus.getEncryptionStatus(pSC.getEncryptionStatus()));
            // Only a stored 1 means true; 0 or -1 both become false.
            blockAttrs.setUseRedundantFabrics(pSC.getUseRedundantFabrics() == 1);
            blockAttrs.setUseVirtualization(ISMACSCBlockAttributes.Virtualization.getVirtualization(pSC.getUseVirtualization()));
            blockAttrs.setUseVdiskMirroring(ISMACSCBlockAttributes.VdiskMirroring.getUseVdiskMirroring(pSC.getUseVdiskMirroring()));
                        
            // Replaces the block attributes held by the passed object.
            pServiceClass.setBlockTypeAttributes(blockAttrs);
            return pServiceClass;
        } finally {
            mLTH.exit(pServiceClass);
        }
    }

    @Override
    protected SMACServiceClass retrieveAdvancedProperties(List<ServiceClassAdvancedProperties> pAdvProps, SMACServiceClass pServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "retrieveAdvancedProperties", new Object[] {pAdvProps, pServiceClass});
        try {
            // Properties with no matching row keep whatever a newly built
            // SMACSCBlockAdvancedProperties holds.
            SMACSCBlockAdvancedProperties advProps = new SMACSCBlockAdvancedProperties();
            // Each row is dispatched by name ignoring case, and unknown names are skipped; if a
            // name repeats, the later row wins because its setter is called again.
            for (ServiceClassAdvancedProperties ap : pAdvProps) {
                if ("TPTYpe".equalsIgnoreCase(ap.getPropertyName())) {
                    // Short.parseShort throws NumberFormatException for null or non-numeric text;
                    // the exception leaves the method after the finally block logs the exit.
                    advProps.setThinProvisioningType(ISMACSCBlockAdvancedProperties.ThinProvisioningType.getThinProvisioningType(Short.parseShort(ap.getPropertyValue())));
                } else if ("Allocated Space".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setAllocatedSpace(Integer.parseInt(ap.getPropertyValue()));
                } else if ("Auto Expand".equalsIgnoreCase(ap.getPropertyName())) {
                    // Boolean.parseBoolean gives true only for "true", ignoring case; anything
                    // else, null included, gives false.
                    advProps.setAutoExpand(Boolean.parseBoolean(ap.getPropertyValue()));
                } else if ("Grain Size".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setGrainSize(ISMACSCBlockAdvancedProperties.GrainSize.getGrainSize(Short.parseShort(ap.getPropertyValue())));
                } else if ("Warning Level".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setWarningLevel(Integer.parseInt(ap.getPropertyValue()));
                } else if ("Locking Behavior".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setLockBehavior(ISMACSCBlockAdvancedProperties.LockBehavior.getLockBehavior(Short.parseShort(ap.getPropertyValue())));
                } else if ("Number of Paths".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setNumberOfPaths(Integer.parseInt(ap.getPropertyValue()));
                } else if ("Server Multi-pathing Mode".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setServerMultiPathingMode(ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.getMultiPathingMode(Short.parseShort(ap.getPropertyValue())));
                } else if ("VMware Multi-pathing Mode".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setVMwareMultiPathingMode(ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.getMultiPathingMode(Short.parseShort(ap.getPropertyValue())));
                } else if ("Encryption Group".equalsIgnoreCase(ap.getPropertyName())) {
                    // The stored string is used directly, so a null value is set as null.
                    advProps.setEncryptionGroup(ap.getPropertyValue());
                } else if ("Sync Rate".equalsIgnoreCase(ap.getPropertyName())) {
                    advProps.setSyncRate(Short.parseShort(ap.getPropertyValue()));
                }
            }
            // Replaces the advanced properties held by the passed object with the rebuilt set.
            pServiceClass.setBlockTypeAdvancedProperties(advProps);
            return pServiceClass;
        } finally {
            mLTH.exit(pServiceClass);
        }
    }

}
