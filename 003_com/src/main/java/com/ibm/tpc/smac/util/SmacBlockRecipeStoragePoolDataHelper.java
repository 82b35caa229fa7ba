package com.ibm.tpc.smac.util;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Reservation;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the query required to retrieve storage pool data from database and provides the data in
 * a nice format with POJOs.
 * 
 *
 */

public class SmacBlockRecipeStoragePoolDataHelper {

  /** SQL Query String part, where Select is defined */
  private static final String SQL_SELECT = "select subsys.SUBSYSTEM_ID, pool.POOL_ID"
      + ", COALESCE(pool.DISPLAY_NAME, pool.NAME"
      + ") as pool_displayname, pool.TOTAL_MANAGED_SPACE, pool.REMAINING_MANAGED_SPACE"
      + ", pool.CONSOLIDATED_STATUS, subsys.NAME, "
      + "COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME"
      + ", subsys.NAME) as subsys_displayname" + ", subsys.TYPE"
      + " , subsys.CONSOLIDATED_STATUS, COALESCE (NULLIF(pool.RAID_LEVEL"
      + ", ''),"
      + "(select case backend_raid_type when 2 then 'raid0'  when 3 then 'raid1' when 4 then 'raid5' when 5 then 'raid6' when 6 then 'raid10' when 7 then 'raidX'"
      + " ELSE CAST(NULL as varchar(256)) end from t_res_star_storage_pool spool where "
      + "pool.pool_id=spool.pool_id)) as raid_level, cd.SE_VOLUME_CREATION"
      + ", pool.IS_ENCRYPTED, subsys.IS_COMPRESSION_ACTIVE, pool."
      + "OVERALLOCATION_PERCENTAGE, pool.CONFIGURED_SPACE, pool."
      + "VIRTUAL_CAPACITY, pool.FREE_SPACE,COALESCE(   (select tier."
      + "TIER_VALUE    from T_RES_TIER tier    where tier.T_RES_TIER_ID" +
      " = pool.POOL_TIER_ID" +
        ") ,-1) as storage_tier, " + " pool.ENCRYPTION_GROUP_ID as encryption_group, pool."
      + "REPOSITORY_CAPACITY, subsys.DETECTABLE as subsys_detectable "
      + ", COALESCE( (select sum(RESERVED_PHYSICAL_SPACE)" + " from " + Reservation.getTablename()
      + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId() +
        " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_PHYSICAL_SPACE" +
        ", COALESCE( (select sum(RESERVED_VIRTUAL_SPACE) from "
        + Reservation.getTablename() + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()
        + " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_VIRTUAL_SPACE"
      + ", pool.IS_SE_POOL, (case when " + " (subsys.TYPE in ('Storwize V7000U' , 'SVC"
      + "' , 'Storwize V7000' ) " + " and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500') "
      + " or subsys.DISPLAY_PRODUCT_LABEL is null))" +
        " then 1 else 0 end) as is_ibm_virtualizer" + ", subsys.OS_TYPE" +
        ", (select count(child_pool.pool_id) from t_res_storage_pool"
        + " child_pool where pool.pool_id=child_pool.parent_pool_id and child_pool."
        + "DETECTABLE = 1 ) as noOfPoolChildren ";

  /** SQL Query String part, where From is defined */
  private static final String SQL_FROM = " from " + StoragePool.getTablename() + " as pool, "
      + StorageSubsystem.getTablename() + " as subsys, " + DevicePersonality.getTablename() + " as dp, "
      + CapabilityData.getTablename() + " as cd ";

  /** SQL Query String part, where WHERE is defined */
  private static final String SQL_WHERE = "where pool.DETECTABLE = 1 and pool.PRIMORDIAL"
      + " = 0 and " + "COALESCE(pool.FORMAT, -1) not in (5, 6, 7, 8) and pool."
      + "SUBSYSTEM_ID  =  subsys.SUBSYSTEM_ID and dp.SUBSYSTEM_ID"
      + "  =  subsys.SUBSYSTEM_ID and dp.IS_BLOCK_STORAGE = '1' and "
      + "subsys.SUBSYSTEM_ID = cd.SUBSYSTEM_ID and cd.VOLUME_CREATION > 0";

  /** Complete Query String */
  private static final String SQL_STRING = SQL_SELECT + SQL_FROM + SQL_WHERE;

  /** Filer AutoID */
  private int bFilerAutoid;

  /** Pool AutoID */
  private int bAutoId;

  /** Pool Name */
  private String bName;

  /** Storage Pool Capacity */
  private long bCapacity;

  /** Free Capacity of Storage Pool */
  private long bFreeCapacity;

  /** Storage Pool Consolidated status */
  private short bConsolidatedStatus;

  /** Filer Name */
  private String bFilerName;

  /** Filer Display name */
  private String bFilerDisplayName;

  /** Storage Subsystem Type */
  private String bFilerType;

  /** Storage Subsystem consolidated status */
  private short ssConsolidatedStatus;

  /** Storage Pool Raid level */
  private String poolRaidLevel;

  /** Subsystem Thin Provisioning capable or not */
  private short subsysTPCapable;

  /** Is Storage Pool encrypted or not */
  private short poolEncStatus;

  /** Is Storage Pool Compression enable or not */
  private short poolCompStatus;

  /** Storage Pool Over Allocation percent */
  private long overAllocationPercentage;

  /** Storage Pool configured Space */
  private double configuredSpace;

  /** Storage Pool virtual capacity */
  private long bVirtualCapacity;

  /** Storage Pool free Virtual Capacity */
  private long bFreeVirtualSpace;

  /** Storage Pool Storage Tier */
  private short poolStorageTier;

  /** Storage Pool Encryption Group */
  private String poolEncGroup;

  /** Storage Pool Repository Capacity */
  private long bRepositoryCapacity;

  /** Is Storage Subsystem detectable */
  private boolean bSubsysDetectable;

  /** The Reserved Physical Capacity of this Storpool */
  private long bReservedPhysicalCapacity;

  /** The Reserved Virtual Capacity of this Storpool */
  private long bReservedVirtualCapacity;

  /** Is Thin Provisioning enable for these Storage Pool or not */
  private short poolTPStatus;

  /** Is Storage subsystem Virtualizer or not */
  private short bIsIbmVirtualizer;

  /** Storage Subsystem OS Type */
  private String bFilerOsType;

  /**
   * Set from the child pool count in column 28: PARENT_POOL when the pool has any detectable child
   * pools, otherwise NONE.
   */
  private SMACCPResource.CPResourceSubType resourceSubType;

  /** @return the complete query string */
  public static String getDbQueryString() {
    // The query joins pool, subsystem, device personality and capability data. It keeps only
    // detectable, non-primordial pools on block-storage subsystems that can create volumes. Column
    // positions here must match the index reads in init.
    return SQL_STRING;
  }

  /**
   * initialize Storage Pool Data object with parameter is Database result set
   * 
   * @param mRes
   *          Pointer to database result set, positioned on a row
   *          (should be after a dbResultSet.next)
   * 
   */
  public void init(DBResultSet mRes) throws SQLException {
    // Columns are read by position in SELECT order; reordering SQL_SELECT shifts every index
    // below.
    bFilerAutoid = mRes.getInt(1);
    bAutoId = mRes.getInt(2);
    bName = mRes.getString(3);
    bCapacity = mRes.getLong(4);
    // Capacity columns are scaled by 512 to get bytes, for example 2048 becomes 1,048,576. Zero,
    // negative and NULL values (read as 0) all become 0.
    bCapacity = (bCapacity > 0) ? (bCapacity * 512) : 0;
    bFreeCapacity = mRes.getLong(5);
    bFreeCapacity = (bFreeCapacity > 0) ? (bFreeCapacity * 512) : 0;
    bConsolidatedStatus = mRes.getShort(6);
    bFilerName = mRes.getString(7);
    bFilerDisplayName = mRes.getString(8);
    bFilerType = mRes.getString(9);
    ssConsolidatedStatus = mRes.getShort(10);
    poolRaidLevel = mRes.getString(11);
    subsysTPCapable = mRes.getShort(12);
    poolEncStatus = mRes.getShort(13);
    poolCompStatus = mRes.getShort(14);
    // A NULL over-allocation percentage maps to Long.MAX_VALUE, so a missing limit compares as
    // unlimited rather than zero.
    overAllocationPercentage = mRes.getLong(15);
    if (mRes.wasNull())
      overAllocationPercentage = Long.MAX_VALUE;
    configuredSpace = mRes.getDouble(16);
    // Same 512 scaling as the long capacities, but done in double, so large values lose no range.
    configuredSpace = (configuredSpace > 0) ? (configuredSpace * 512) : 0;
    bVirtualCapacity = mRes.getLong(17);
    bVirtualCapacity = (bVirtualCapacity > 0) ? (bVirtualCapacity * 512) : 0;
    bFreeVirtualSpace = mRes.getLong(18);
    bFreeVirtualSpace = (bFreeVirtualSpace > 0) ? (bFreeVirtualSpace * 512) : 0;
    // storage_tier is -1 from the query when the pool has no tier row.
    poolStorageTier = mRes.getShort(19);
    poolEncGroup = mRes.getString(20);
    bRepositoryCapacity = mRes.getLong(21);
    bRepositoryCapacity = (bRepositoryCapacity > 0) ? (bRepositoryCapacity * 512) : 0;
    // Any non-zero DETECTABLE value means detectable.
    bSubsysDetectable = (mRes.getShort(22) != 0);
    bReservedPhysicalCapacity = mRes.getLong(23);
    bReservedPhysicalCapacity = (bReservedPhysicalCapacity > 0) ? (bReservedPhysicalCapacity * 512) : 0;
    bReservedVirtualCapacity = mRes.getLong(24);
    bReservedVirtualCapacity = (bReservedVirtualCapacity > 0) ? (bReservedVirtualCapacity * 512) : 0;
    // Read by column label, unlike the other positional reads; the labels must stay in the SELECT
    // list.
    poolTPStatus = mRes.getShort("IS_SE_POOL");
    bIsIbmVirtualizer = mRes.getShort("is_ibm_virtualizer");
    bFilerOsType = mRes.getString(27);
    // Column 28 is noOfPoolChildren; a count above zero marks the pool as a parent pool.
    resourceSubType = mRes.getShort(28) > 0 ? SMACCPResource.CPResourceSubType.PARENT_POOL : SMACCPResource.CPResourceSubType.NONE;
  }

  /**
   * @return list with the SMACCPResource of the storage system and of the storage pool of this row
   */
  public List<SMACCPResource> getRelatedSmacCpResources() {
    // Always two entries: the storage system first, then the pool.
    List<SMACCPResource> mReturn = new ArrayList<SMACCPResource>();
    mReturn.add(new SMACCPResource(bFilerAutoid, SMACCPResource.CPResourceType.STORAGE_SYSTEM));
    mReturn.add(new SMACCPResource(bAutoId, SMACCPResource.CPResourceType.STORAGE_POOL));
    return mReturn;
  }

  public int getbFilerAutoid() {
    return bFilerAutoid;
  }

  public int getbAutoId() {
    return bAutoId;
  }

  public String getbName() {
    return bName;
  }

  public long getbCapacity() {
    return bCapacity;
  }

  public long getbFreeCapacity() {
    return bFreeCapacity;
  }

  public short getbConsolidatedStatus() {
    return bConsolidatedStatus;
  }

  public String getbFilerName() {
    return bFilerName;
  }

  public String getbFilerDisplayName() {
    return bFilerDisplayName;
  }

  public String getbFilerType() {
    return bFilerType;
  }

  public String getbFilerOsType() {
    return bFilerOsType;
  }

  public SMACCPResource.CPResourceSubType getResourceSubType() {
    return resourceSubType;
  }

  public void setResourceSubType(SMACCPResource.CPResourceSubType resourceSubType) {
    this.resourceSubType = resourceSubType;
  }

  public short getSsConsolidatedStatus() {
    return ssConsolidatedStatus;
  }

  public String getPoolRaidLevel() {
    return poolRaidLevel;
  }

  public short getSubsysTPCapable() {
    return subsysTPCapable;
  }

  public short getPoolEncStatus() {
    return poolEncStatus;
  }

  public short getPoolCompStatus() {
    return poolCompStatus;
  }

  public long getOverAllocationPercentage() {
    return overAllocationPercentage;
  }

  public double getConfiguredSpace() {
    return configuredSpace;
  }

  public long getbVirtualCapacity() {
    return bVirtualCapacity;
  }

  public long getbFreeVirtualSpace() {
    return bFreeVirtualSpace;
  }

  public short getPoolStorageTier() {
    return poolStorageTier;
  }

  public String getPoolEncGroup() {
    return poolEncGroup;
  }

  public long getbRepositoryCapacity() {
    return bRepositoryCapacity;
  }

  public boolean isbSubsysDetectable() {
    return bSubsysDetectable;
  }

  public long getbReservedPhysicalCapacity() {
    return bReservedPhysicalCapacity;
  }

  public long getbReservedVirtualCapacity() {
    return bReservedVirtualCapacity;
  }

  public short getPoolTPStatus() {
    return poolTPStatus;
  }

  public short getbIsIbmVirtualizer() {
    return bIsIbmVirtualizer;
  }

}
