package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;

import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Row value object for one provisioning profile, used by the profile table and the details panel.
 * Cloning goes through the copy constructor. Reference fields are shared with the source, and
 * Timestamp is mutable, so changing a copy's timestamp in place also changes the source.
 */
public class ProvisioningProfileData implements ITableObject, Cloneable, java.lang.Comparable, Serializable
{

    /**
     * Fixed so that serialized instances stay compatible as long as the field set is unchanged.
     * Adding or removing fields without revisiting this value can break deserialization of stored
     * or transmitted objects.
     */
    static final long serialVersionUID = -6193304848656019781L;

    private int ProfileId;
    private String Name;
    private String Description;
    private Timestamp UpdateTimestamp;
    /**
     * The Short and Integer fields may be null, meaning the setting was never set. They are kept
     * as wrappers so that equals can tell unset apart from zero.
     */
    private Short ActivateVolumeSettings;
    private Short ActivateMultipathSettings;
    private Short ActivateSecuritySettings;
    private Integer TotalCapacity;
    private Short CapacityDivision;
    private Integer CapacityDivisionStart;
    private Integer CapacityDivisionEnd;
    private String WorkloadProfileName;
    private Short RaidLevel;
    private String VolumeNamePrefix;
    private Short ActivateUseExistingVols;
    private Short MultipathingPolicy;
    private Short NumberOfPaths;
    private Short ActivateUseRedundantPaths;
    private Short CreateZoneFor;
    private Short MaxNumZones;
    private Short MaxNumZoneMem;
    private Short ActivateMultiTypeCntrlr;
    private Short ActivateUseActiveZoneset;
    private String ZoneNamePrefix;
    private boolean IsSystemDefault;
    private boolean ExcludeSolidStateDisks;
    private String EncryptionGroup;
    private String ThinProvisionProfileName;
    private boolean VirtualizedStorage;
    private Integer PMCollectionDays;

    /**
     * Field-by-field copy used by clone. Any new field must be added here as well as to equals,
     * otherwise copies silently lose it.
     */
    public ProvisioningProfileData(ProvisioningProfileData ppdObj)
    {
        ProfileId = ppdObj.ProfileId;
        Name = ppdObj.Name;
        Description = ppdObj.Description;
        UpdateTimestamp = ppdObj.UpdateTimestamp;
        ActivateVolumeSettings = ppdObj.ActivateVolumeSettings;
        ActivateMultipathSettings = ppdObj.ActivateMultipathSettings;
        ActivateSecuritySettings = ppdObj.ActivateSecuritySettings;
        TotalCapacity = ppdObj.TotalCapacity;
        CapacityDivision = ppdObj.CapacityDivision;
        CapacityDivisionStart = ppdObj.CapacityDivisionStart;
        CapacityDivisionEnd = ppdObj.CapacityDivisionEnd;
        WorkloadProfileName = ppdObj.WorkloadProfileName;
        RaidLevel = ppdObj.RaidLevel;
        VolumeNamePrefix = ppdObj.VolumeNamePrefix;
        ActivateUseExistingVols = ppdObj.ActivateUseExistingVols;
        MultipathingPolicy = ppdObj.MultipathingPolicy;
        NumberOfPaths = ppdObj.NumberOfPaths;
        ActivateUseRedundantPaths = ppdObj.ActivateUseRedundantPaths;
        CreateZoneFor = ppdObj.CreateZoneFor;
        MaxNumZones = ppdObj.MaxNumZones;
        MaxNumZoneMem = ppdObj.MaxNumZoneMem;
        ActivateMultiTypeCntrlr = ppdObj.ActivateMultiTypeCntrlr;
        ActivateUseActiveZoneset = ppdObj.ActivateUseActiveZoneset;
        ZoneNamePrefix = ppdObj.ZoneNamePrefix;
        IsSystemDefault = ppdObj.IsSystemDefault;
        ExcludeSolidStateDisks = ppdObj.ExcludeSolidStateDisks;
        EncryptionGroup = ppdObj.EncryptionGroup;
        ThinProvisionProfileName = ppdObj.ThinProvisionProfileName;
        VirtualizedStorage = ppdObj.VirtualizedStorage;
        PMCollectionDays = ppdObj.PMCollectionDays;
    }

    /**
     * Builds a profile holding only a name and marked as not a system default. All wrapper fields
     * start as null and ProfileId starts at 0.
     */
    public ProvisioningProfileData(String name)
    {
        Name = name;
        IsSystemDefault = false;
    }

    /**
     * Always returns 0, so every instance compares as equal. Sorting a list of these keeps the
     * input order, and a sorted set or map built with this ordering would hold at most one
     * profile.
     */
    public int compareTo(Object o)
    {
        int result = 0;

        return result;
    }

    /**
     * Compares every settings field but not ProfileId, so two profiles with different ids and
     * identical settings are equal. hashCode is built from a subset of the fields that equals
     * compares, so equal objects hash the same in hash-based collections.
     */
    public boolean equals(final Object o)
    {
        if (!(o instanceof ProvisioningProfileData))
        {
            return false;
        }

        final ProvisioningProfileData that = (ProvisioningProfileData) o;

        if (Name == null ? that.Name != null : !Name.equals(that.Name))
        {
            return false;
        }
        if (Description == null ? that.Description != null : !Description.equals(that.Description))
        {
            return false;
        }
        if (UpdateTimestamp == null ? that.UpdateTimestamp != null : !UpdateTimestamp.equals(that.UpdateTimestamp))
        {
            return false;
        }
        if (ActivateVolumeSettings == null ? that.ActivateVolumeSettings != null : !ActivateVolumeSettings
                .equals(that.ActivateVolumeSettings))
        {
            return false;
        }
        if (ActivateMultipathSettings == null ? that.ActivateMultipathSettings != null : !ActivateMultipathSettings
                .equals(that.ActivateMultipathSettings))
        {
            return false;
        }
        if (ActivateSecuritySettings == null ? that.ActivateSecuritySettings != null : !ActivateSecuritySettings
                .equals(that.ActivateSecuritySettings))
        {
            return false;
        }
        if (TotalCapacity == null ? that.TotalCapacity != null : !TotalCapacity.equals(that.TotalCapacity))
        {
            return false;
        }
        if (CapacityDivision == null ? that.CapacityDivision != null : !CapacityDivision.equals(that.CapacityDivision))
        {
            return false;
        }
        if (CapacityDivisionStart == null ? that.CapacityDivisionStart != null : !CapacityDivisionStart
                .equals(that.CapacityDivisionStart))
        {
            return false;
        }
        if (CapacityDivisionEnd == null ? that.CapacityDivisionEnd != null : !CapacityDivisionEnd
                .equals(that.CapacityDivisionEnd))
        {
            return false;
        }
        if (WorkloadProfileName == null ? that.WorkloadProfileName != null : !WorkloadProfileName
                .equals(that.WorkloadProfileName))
        {
            return false;
        }
        if (RaidLevel == null ? that.RaidLevel != null : !RaidLevel.equals(that.RaidLevel))
        {
            return false;
        }
        if (VolumeNamePrefix == null ? that.VolumeNamePrefix != null : !VolumeNamePrefix.equals(that.VolumeNamePrefix))
        {
            return false;
        }
        if (ActivateUseExistingVols == null ? that.ActivateUseExistingVols != null : !ActivateUseExistingVols
                .equals(that.ActivateUseExistingVols))
        {
            return false;
        }
        if (MultipathingPolicy == null ? that.MultipathingPolicy != null : !MultipathingPolicy
                .equals(that.MultipathingPolicy))
        {
            return false;
        }
        if (NumberOfPaths == null ? that.NumberOfPaths != null : !NumberOfPaths.equals(that.NumberOfPaths))
        {
            return false;
        }
        if (ActivateUseRedundantPaths == null ? that.ActivateUseRedundantPaths != null : !ActivateUseRedundantPaths
                .equals(that.ActivateUseRedundantPaths))
        {
            return false;
        }
        if (CreateZoneFor == null ? that.CreateZoneFor != null : !CreateZoneFor.equals(that.CreateZoneFor))
        {
            return false;
        }
        if (MaxNumZones == null ? that.MaxNumZones != null : !MaxNumZones.equals(that.MaxNumZones))
        {
            return false;
        }
        if (MaxNumZoneMem == null ? that.MaxNumZoneMem != null : !MaxNumZoneMem.equals(that.MaxNumZoneMem))
        {
            return false;
        }
        if (ActivateMultiTypeCntrlr == null ? that.ActivateMultiTypeCntrlr != null : !ActivateMultiTypeCntrlr
                .equals(that.ActivateMultiTypeCntrlr))
        {
            return false;
        }
        if (ActivateUseActiveZoneset == null ? that.ActivateUseActiveZoneset != null : !ActivateUseActiveZoneset
                .equals(that.ActivateUseActiveZoneset))
        {
            return false;
        }
        if (IsSystemDefault != that.IsSystemDefault)
        {
            return false;
        }
        if (ExcludeSolidStateDisks != that.ExcludeSolidStateDisks)
        {
            return false;
        }
        // The encryption group only matters for non-virtualized storage
        if (!VirtualizedStorage && (EncryptionGroup == null ? that.EncryptionGroup != null : !EncryptionGroup.equals(that.EncryptionGroup)))
        {
            return false;
        }
        if (VirtualizedStorage != that.VirtualizedStorage)
        {
            return false;
        }
        if (ThinProvisionProfileName == null ? that.ThinProvisionProfileName != null : !ThinProvisionProfileName.equals(that.ThinProvisionProfileName))
        {
            return false;
        }
        
        if (PMCollectionDays == null ? that.PMCollectionDays != null : !PMCollectionDays.equals(that.PMCollectionDays))
        {
            return false;
        }
        if (ZoneNamePrefix == null ? that.ZoneNamePrefix != null : !ZoneNamePrefix.equals(that.ZoneNamePrefix))
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        int result = Name == null ? 0 : Name.hashCode();
        result = 31 * result + (Description == null ? 0 : Description.hashCode());
        result = 31 * result + (WorkloadProfileName == null ? 0 : WorkloadProfileName.hashCode());
        result = 31 * result + (IsSystemDefault ? 1 : 0);
        result = 31 * result + (VirtualizedStorage ? 1 : 0);
        return result;
    }

    /**
     * Does not return the stored ProfileId: each call asks AutoIdentifier for a fresh identifier.
     * Calling it twice yields two different values. Use getProfileIdFromDB or getID for the stored
     * id.
     */
    public int getProfileId()
    {
        int id;
        try
        {
            // Obtain a new identifier rather than the stored one
            id = AutoIdentifier.getIdentifier(1, 1);
        } 
        catch (SQLException e)
        {
            // On a database failure the stack trace is printed and -1 is returned instead of
            // throwing, so callers must treat -1 as "no id".
            e.printStackTrace();
            id = -1;
        }

        return id;
    }
    
    public int getProfileIdFromDB()
    {
        return ProfileId;
    }
    
     public String getDescription()
    {
        return Description;
    }

    public String getName()
    {
        return Name;
    }

    public Timestamp getUpdateTimestamp()
    {
        return UpdateTimestamp;
    }

    public Short getActivateVolumeSettings()
    {
        return ActivateVolumeSettings;
    }

    public Short getActivateMultipathSettings()
    {
        return ActivateMultipathSettings;
    }

    public Short getActivateSecuritySettings()
    {
        return ActivateSecuritySettings;
    }

    public Integer getTotalCapacity()
    {
        return TotalCapacity;
    }

    public Short getCapacityDivision()
    {
        return CapacityDivision;
    }

    public Integer getCapacityDivisionStart()
    {
        return CapacityDivisionStart;
    }

    public Integer getCapacityDivisionEnd()
    {
        return CapacityDivisionEnd;
    }

    public String getWorkloadProfileName()
    {
        return WorkloadProfileName;
    }

    public Short getRaidLevel()
    {
        return RaidLevel;
    }

    public String getVolumeNamePrefix()
    {
        return VolumeNamePrefix;
    }

    public Short getActivateUseExistingVols()
    {
        return ActivateUseExistingVols;
    }

    public Short getMultipathingPolicy()
    {
        return MultipathingPolicy;
    }

    public Short getNumberOfPaths()
    {
        return NumberOfPaths;
    }

    public Short getActivateUseRedundantPaths()
    {
        return ActivateUseRedundantPaths;
    }

    public Short getCreateZoneFor()
    {
        return CreateZoneFor;
    }

    public Short getMaxNumZones()
    {
        return MaxNumZones;
    }

    public Short getMaxNumZoneMem()
    {
        return MaxNumZoneMem;
    }

    public Short getActivateMultiTypeCntrlr()
    {
        return ActivateMultiTypeCntrlr;
    }

    public Short getActivateUseActiveZoneset()
    {
        return ActivateUseActiveZoneset;
    }

    public String getZoneNamePrefix()
    {
        return ZoneNamePrefix;
    }

    /**
     * Returns the stored id, the same value as getProfileIdFromDB.
     */
    public int getID()
    {
        return ProfileId;
    }

    public boolean getIsSystemDefault()
    {
        return IsSystemDefault;
    }

    public boolean getExcludeSolidStateDisks()
    {
        return ExcludeSolidStateDisks;
    }

    public String getEncryptionGroup()
    {
        return EncryptionGroup;
    }
    
    public String getThinProvisionProfileName()
    {
        return ThinProvisionProfileName;
    }
    
    public boolean getVirtualizedStorage()
    {
        return VirtualizedStorage;
    }
    
    public Integer getPMCollectionDays()
    {
        return PMCollectionDays;
    }
    
    /**
     * Set the profile Id for the profile object
     * 
     * @param ProfileId - Set the specified id.
     */
    public void setProfileId(final int ProfileId)
    {
        this.ProfileId = ProfileId;
    }
    
    /**
     * Set the name for the profile object
     * 
     * @param Name - Set the specified name.
     */
    public void setName(final String Name)
    {
        this.Name = Name;
    }
    
    /**
     * Set the description for the profile object
     * 
     * @param Description - Set the specified description.
     */
    public void setDescription(final String Description)
    {
        this.Description = Description;
    }
    
    /**
     * Set the update timestamp for the profile object
     * 
     * @param UpdateTimestamp - Set the specified timestamp.
     */
    public void setUpdateTimestamp(final Timestamp UpdateTimestamp)
    {
        this.UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Set if volume settings should be used
     * 
     * @param ActivateVolumeSettings - Set the specified short.
     */
    public void setActivateVolumeSettings(final Short ActivateVolumeSettings)
    {
        this.ActivateVolumeSettings = ActivateVolumeSettings;
    }

    /**
     * Set if multipath settings should be used
     * 
     * @param ActivateMultipathSettings - Set the specified short.
     */
    public void setActivateMultipathSettings(final Short ActivateMultipathSettings)
    {
        this.ActivateMultipathSettings = ActivateMultipathSettings;
    }

    /**
     * Set if security settings should be used
     * 
     * @param ActivateSecuritySettings - Set the specified short.
     */
    public void setActivateSecuritySettings(final Short ActivateSecuritySettings)
    {
        this.ActivateSecuritySettings = ActivateSecuritySettings;
    }
    
    /**
     * Set the total capacity for the profile object
     * 
     * @param TotalCapacity - Set the specified total capacity.
     */
    public void setTotalCapacity(final Integer TotalCapacity)
    {
        this.TotalCapacity = TotalCapacity;
    }

    /**
     * Set if capacity should be divided
     * 
     * @param CapacityDivision - Set the specified short.
     */
    public void setCapacityDivision(final Short CapacityDivision)
    {
        this.CapacityDivision = CapacityDivision;
    }

    /**
     * Set the capacity to be divided beginning at
     * 
     * @param CapacityDivisionStart - Set the specified capacity.
     */
    public void setCapacityDivisionStart(final Integer CapacityDivisionStart)
    {
        this.CapacityDivisionStart = CapacityDivisionStart;
    }

    /**
     * Set the capacity to be divided ending at
     * 
     * @param CapacityDivisionEnd - Set the specified capacity.
     */
    public void setCapacityDivisionEnd(final Integer CapacityDivisionEnd)
    {
        this.CapacityDivisionEnd = CapacityDivisionEnd;
    }

    /**
     * Set the workload profile name for the profile object
     * 
     * @param WorkloadProfileName - Set the specified workload profile name.
     */
    public void setWorkloadProfileName(final String WorkloadProfileName)
    {
        this.WorkloadProfileName = WorkloadProfileName;
    }

    /**
     * Set the RAID level for the profile object
     * 
     * @param RaidLevel - Set the specified RAID level.
     */
    public void setRaidLevel(final Short RaidLevel)
    {
        this.RaidLevel = RaidLevel;
    }

    /**
     * Set the volume name prefix for the profile object
     * 
     * @param VolumeNamePrefix - Set the specified volume name prefix.
     */
    public void setVolumeNamePrefix(final String VolumeNamePrefix)
    {
        this.VolumeNamePrefix = VolumeNamePrefix;
    }

    /**
     * Set if existing volumes should be used
     * 
     * @param ActivateUseExistingVols - Set the specified short.
     */
    public void setActivateUseExistingVols(final Short ActivateUseExistingVols)
    {
        this.ActivateUseExistingVols = ActivateUseExistingVols;
    }

    /**
     * Set the multipathing policy
     * 
     * @param MultipathingPolicy - Set the specified short.
     */
    public void setMultipathingPolicy(final Short MultipathingPolicy)
    {
        this.MultipathingPolicy = MultipathingPolicy;
    }

    /**
     * Set number of paths
     * 
     * @param NumberOfPaths - Set the specified short.
     */
    public void setNumberOfPaths(final Short NumberOfPaths)
    {
        this.NumberOfPaths = NumberOfPaths;
    }

    /**
     * Set if redundant paths should be used
     * 
     * @param ActivateUseRedundantPaths - Set the specified short.
     */
    public void setActivateUseRedundantPaths(final Short ActivateUseRedundantPaths)
    {
        this.ActivateUseRedundantPaths = ActivateUseRedundantPaths;
    }

    /**
     * Set the zone settings for the profile object
     * 
     * @param CreateZoneFor - Set the specified short.
     */
    public void setCreateZoneFor(final Short CreateZoneFor)
    {
        this.CreateZoneFor = CreateZoneFor;
    }

    /**
     * Set the maximum number of zones
     * 
     * @param MaxNumZones - Set the specified short.
     */
    public void setMaxNumZones(final Short MaxNumZones)
    {
        this.MaxNumZones = MaxNumZones;
    }

    /**
     * Set the maximum number of zone members
     * 
     * @param MaxNumZoneMem - Set the specified short.
     */
    public void setMaxNumZoneMem(final Short MaxNumZoneMem)
    {
        this.MaxNumZoneMem = MaxNumZoneMem;
    }

    /**
     * Set if multiple types of controller are used
     * 
     * @param ActivateMultiTypeCntrlr - Set the specified short.
     */
    public void setActivateMultiTypeCntrlr(final Short ActivateMultiTypeCntrlr)
    {
        this.ActivateMultiTypeCntrlr = ActivateMultiTypeCntrlr;
    }

    /**
     * Set if the active zoneset should be used
     * 
     * @param ActivateUseActiveZoneset - Set the specified short.
     */
    public void setActivateUseActiveZoneset(final Short ActivateUseActiveZoneset)
    {
        this.ActivateUseActiveZoneset = ActivateUseActiveZoneset;
    }

    /**
     * Set the prefix for the zone name
     * 
     * @param ZoneNamePrefix - Set the specified zone name prefix.
     */
    public void setZoneNamePrefix(final String ZoneNamePrefix)
    {
        this.ZoneNamePrefix = ZoneNamePrefix;
    }
    
    /**
     * Set if this is a system default
     * 
     * @param isSystemDefault - Set the specified boolean.
     */
    public void setIsSystemDefault(final boolean isSystemDefault)
    {
        this.IsSystemDefault = isSystemDefault;
    }

    /**
     * Set if SSDs are to be excluded
     * 
     * @param ExcludeSolidStateDisks - Set the specified boolean.
     */
    public void setExcludeSolidStateDisks(final boolean ExcludeSolidStateDisks)
    {
        this.ExcludeSolidStateDisks = ExcludeSolidStateDisks;
    }

    /**
     * Set Encryption group
     * 
     * @param EncryptionGroup - Set the specified encryption group.
     */
    public void setEncryptionGroup(final String EncryptionGroup)
    {
        this.EncryptionGroup = EncryptionGroup;
    }
    
    /**
     * Set Thin provision profile name
     * 
     * @param ThinProvisionProfileName - Set the specified thin provision profile name.
     */
    public void setThinProvisionProfileName(final String ThinProvisionProfileName)
    {
        this.ThinProvisionProfileName = ThinProvisionProfileName;
    }
    
    /**
     * Set Virtualized storage
     * 
     * @param VirtualizedStorage - Set the specified virtualized storage.
     */
    public void setVirtualizedStorage(final boolean VirtualizedStorage)
    {
        this.VirtualizedStorage = VirtualizedStorage;
    }
    
    /**
     * Set PM Collection Days
     * 
     * @param PMCollectionDays - Set the specified PM Collection Days.
     */
    public void setPMCollectionDays(final Integer PMCollectionDays)
    {
        this.PMCollectionDays = PMCollectionDays;
    }
    
    public Object clone()
    {
        // Delegates to the copy constructor rather than super.clone, so the copy's fields are
        // exactly those the copy constructor sets.
        final ProvisioningProfileData that = new ProvisioningProfileData(this);
        
        return that;
    }
}
