/*
 * Holds one storage pool's attributes as a plain serializable bean: identifiers, status,
 * capacities in GB, easy-tier and per-tier figures, RAID and disk counts, encryption flags and
 * backend details. Every instance field is an object reference that starts out null and is set
 * through its setter with no checks. Readers such as StoragePoolTableModel turn the stored values
 * into display cells. The getters return exactly what was stored, including the same tieringInfo
 * array reference that was passed to setTieringInfo.
 */
package com.ibm.tpc.gui.disk.storagepool;

import com.ibm.tpc.gui.disk.common.model.GUITieringInfo;

import java.io.Serializable;

public class StoragePoolObject implements Serializable
{

  /**
   * Java serialization compares this value when reading. Keeping it fixed lets already-serialized
   * pools be read after compatible field changes, while changing it makes those reads fail with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 4587487534391492418L;
  
  /**
   * Three Integer codes, 0, 1 and 2. The backend setters accept any Integer and never check it
   * against these codes, so comparing against them is up to the caller, using equals because the
   * fields are boxed.
   */
  public final static Integer BACKEND_TYPE = Integer.valueOf(0);
  public final static Integer BACKEND_RAID_TYPE = Integer.valueOf(1);
  public final static Integer BACKEND_DISK_TYPE = Integer.valueOf(2);

  

  private String             poolId;
  private String             subsystemId;
  private String             name;
  private Integer            operationalStatus;
  /**
   * Capacities in GB, held as Long. StoragePoolTableModel unboxes this field and the next three
   * with longValue(), so each must be non-null for any pool shown in the table.
   */
  private Long               totalPoolSpaceGB;
  private Long               configRealSpaceGB;
  private Long               availableSpaceGB;
  private Long               avialableRealSpaceGB;
  /**
   * The easy tier setting and its status are raw strings; the table translates them through
   * GUITieringInfo for display.
   */
  private String             easyTier;
  private String             easyTierStatus;
  /**
   * Per-tier disk counts are Strings while the matching capacities are Long, so counts are kept
   * exactly as given with no numeric conversion.
   */
  private String             tierHddDiskCount;
  private Long               tierHddCapacityGB;
  private Long               tierHddFreeCapacityGB;
  private String             tierSsdDiskCount;
  private Long               tierSsdCapacityGB;
  private Long               tierSsdFreeCapacityGB;
  private Boolean            isPrimordial;
  /**
   * RAID level text. The table rewrites each lowercase "raid" to "RAID ", and it needs this field
   * to be non-null for any pool it shows.
   */
  private String             RAIDLevel;
  /**
   * The table shows volume and disk counts as Double by unboxing them, so a null here cannot be
   * displayed.
   */
  private Integer            numOfVolumes;
  private Integer            numOfDisks;
  /**
   * Encryption flags have three states, but the table treats null the same as false and shows No.
   */
  private Boolean            isEncryptable;
  private Boolean            isEncrypted;
  private Boolean            isVirtual;
  private Boolean            isHybrid;
  /**
   * Solid-state indicator, held as an Integer rather than a Boolean. The table hands it to
   * GraphModelUtilities.getSolidState to get the disk-type text.
   */
  private Integer            isSolidState;
  /**
   * Backend codes; nothing in this class ties them to the constants above.
   */
  private Integer backendType;
  private Integer backendRAIDType;
  private Integer backendDiskType;
  private Integer backendDiskCount;
  /**
   * Theoretical IO capability. Null is allowed and shows as an empty cell in the table.
   */
  private Integer backendTheoIOCapabilities;

  /**
   * Tier summaries kept as preformatted strings. The table shows each one as it is, or a
   * not-available label when it is null.
   */
  private String             Tiers;
  private String             TierDiskCounts;
  private String             TierCapacities;
  private String             TierFreeCapacities;
    
  /**
   * Per-tier details, held by reference. setTieringInfo stores the caller's array and
   * getTieringInfo returns that same array, so element changes made through either one are seen by
   * both.
   */
  private GUITieringInfo[]   tieringInfo = null;
  
  
  public StoragePoolObject()
  {
    super();
  }

  public String getPoolId()
  {
    return this.poolId;
  }

  public void setPoolId(String poolId)
  {
    this.poolId = poolId;
  }

  public String getSubsystemId()
  {
    return subsystemId;
  }

  public void setSubsystemId(String subsystemId)
  {
    this.subsystemId = subsystemId;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public Integer getOperationalStatus()
  {
    return operationalStatus;
  }

  public void setOperationalStatus(Integer operationalStatus)
  {
    this.operationalStatus = operationalStatus;
  }

  public Long getTotalPoolSpaceGB()
  {
    return this.totalPoolSpaceGB;
  }

  public void setTotalPoolSpaceGB(Long totalPoolSpaceGB)
  {
    this.totalPoolSpaceGB = totalPoolSpaceGB;
  }

  public Long getConfigRealSpaceGB()
  {
    return configRealSpaceGB;
  }

  public void setConfigRealSpaceGB(Long configRealSpaceGB)
  {
    this.configRealSpaceGB = configRealSpaceGB;
  }
  
  public Long getAvailableSpaceGB()
  {
    return this.availableSpaceGB;
  }

  public void setAvailableSpaceGB(Long availableSpaceGB)
  {
    this.availableSpaceGB = availableSpaceGB;
  }

  public Long getAvialableRealSpaceGB() {
      return avialableRealSpaceGB;
  }

  public void setAvialableRealSpaceGB(Long avialableRealSpaceGB) {
      this.avialableRealSpaceGB = avialableRealSpaceGB;
  }

  public String getEasyTier() {
      return easyTier;
  }

  public void setEasyTier(String easyTier) {
      this.easyTier = easyTier;
  }

  public String getEasyTierStatus() {
      return easyTierStatus;
  }

  public void setEasyTierStatus(String easyTierStatus) {
      this.easyTierStatus = easyTierStatus;
  }

  public String getTierHddDiskCount() {
      return tierHddDiskCount;
  }

  public void setTierHddDiskCount(String tierHddDiskCount) {
      this.tierHddDiskCount = tierHddDiskCount;
  }

  public Long getTierHddCapacityGB() {
      return tierHddCapacityGB;
  }

  public void setTierHddCapacityGB(Long tierHddCapacityGB) {
      this.tierHddCapacityGB = tierHddCapacityGB;
  }

  public Long getTierHddFreeCapacityGB() {
      return tierHddFreeCapacityGB;
  }

  public void setTierHddFreeCapacityGB(Long tierHddFreeCapacityGB) {
      this.tierHddFreeCapacityGB = tierHddFreeCapacityGB;
  }

  public String getTierSsdDiskCount() {
      return tierSsdDiskCount;
  }

  public void setTierSsdDiskCount(String tierSsdDiskCount) {
      this.tierSsdDiskCount = tierSsdDiskCount;
  }

  public Long getTierSsdCapacityGB() {
      return tierSsdCapacityGB;
  }

  public void setTierSsdCapacityGB(Long tierSsdCapacityGB) {
      this.tierSsdCapacityGB = tierSsdCapacityGB;
  }

  public Long getTierSsdFreeCapacityGB() {
      return tierSsdFreeCapacityGB;
  }

  public void setTierSsdFreeCapacityGB(Long tierSsdFreeCapacityGB) {
      this.tierSsdFreeCapacityGB = tierSsdFreeCapacityGB;
  }

  public Boolean getIsPrimordial()
  {
    return isPrimordial;
  }

  public void setIsPrimordial(Boolean isPrimordial)
  {
    this.isPrimordial = isPrimordial;
  }
  
  public String getRAIDLevel()
  {
    return RAIDLevel;
  }

  /**
   * Stores into the RAIDLevel field; because the parameter is named level, no this qualifier is
   * needed.
   */
  public void setRAIDLevel(String level)
  {
    RAIDLevel = level;
  }

  public Integer getNumOfVolumes()
  {
    return this.numOfVolumes;
  }

  public void setNumOfVolumes(Integer numOfVolumes)
  {
    this.numOfVolumes = numOfVolumes;
  }

  public Integer getNumOfDisks()
  {
    return this.numOfDisks;
  }

  public void setNumOfDisks(Integer numOfDisks)
  {
    this.numOfDisks = numOfDisks;
  }

  public Boolean getIsEncryptable()
  {
    return this.isEncryptable;
  }

  public void setIsEncryptable(Boolean isEncryptable)
  {
    this.isEncryptable = isEncryptable;
  }

  public Boolean getIsEncrypted()
  {
    return this.isEncrypted;
  }

  public void setIsEncrypted(Boolean isEncrypted)
  {
    this.isEncrypted = isEncrypted;
  }

  public Boolean getIsVirtual()
  {
    return isVirtual;
  }

  public void setIsVirtual(Boolean isVirtual)
  {
    this.isVirtual = isVirtual;
  }

  public Boolean getIsHybrid()
  {
    return isHybrid;
  }

  public void setIsHybrid(Boolean isHybrid)
  {
    this.isHybrid = isHybrid;
  }

  public Integer getIsSolidState()
  {
    return isSolidState;
  }

  public void setIsSolidState(Integer isSolidState)
  {
    this.isSolidState = isSolidState;
  }
  
  public Integer getBackendType()
  {
    return backendType;
  }

  public void setBackendType(Integer backendType)
  {
    this.backendType = backendType;
  }
  
  public Integer getBackendRAIDType()
  {
    return backendRAIDType;
  }

  public void setBackendRAIDType(Integer backendRAIDType)
  {
    this.backendRAIDType = backendRAIDType;
  }
  
  public Integer getBackendDiskType()
  {
    return backendDiskType;
  }

  public void setBackendDiskType(Integer backendDiskType)
  {
    this.backendDiskType = backendDiskType;
  }
 
  public Integer getBackendDiskCount()
  {
    return backendDiskCount;
  }

  public void setBackendDiskCount(Integer backendDiskCount)
  {
    this.backendDiskCount = backendDiskCount;
  }
  
  public Integer getBackendTheoIOCapabilities()
  {
    return backendTheoIOCapabilities;
  }

  public void setBackendTheoIOCapabilities(Integer backendTheoIOCapabilities)
  {
    this.backendTheoIOCapabilities = backendTheoIOCapabilities;
  }
  
  public GUITieringInfo[] getTieringInfo ()
  {
    return tieringInfo;
  }
 
  public void setTieringInfo (GUITieringInfo[] poolTiers)
  {
    this.tieringInfo = poolTiers;
  }

  public String getTiers() {
      return Tiers;
  }

  public void setTiers(String tiers) {
      this.Tiers = tiers;
  }

  public String getTierDiskCounts() {
      return TierDiskCounts;
  }

  public void setTierDiskCounts(String tierDiskCounts) {
      this.TierDiskCounts = tierDiskCounts;
  }

  public String getTierCapacities() {
      return TierCapacities;
  }

  public void setTierCapacities(String tierCapacities) {
      this.TierCapacities = tierCapacities;
  }

  public String getTierFreeCapacities() {
      return TierFreeCapacities;
  }

  public void setTierFreeCapacities(String tierFreeCapacities) {
      this.TierFreeCapacities = tierFreeCapacities;
  }
}
