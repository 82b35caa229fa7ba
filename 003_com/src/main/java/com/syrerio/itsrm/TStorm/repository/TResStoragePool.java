/*
 * Reads storage pool rows from the repository database and turns each one into a
 * StoragePoolObject. getStoragePoolBySubsystemId picks one of two subsystem-scoped SQL queries and
 * runs it on the inherited statement and result-set fields. For each row it gathers tiering data
 * and backend STAR attributes, then hands both to populateStoragePool, which copies the current
 * row's columns into the object. getStoragePoolExtentInfo separately marks an existing pool object
 * as virtual, non-virtual or hybrid from the distinct IS_VIRTUAL values of its extents. Each
 * method replaces the inherited selectStmt and resultSet, so calls on one instance must not
 * overlap.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.gui.disk.common.model.GUIEntityFactory;
import com.ibm.tpc.gui.disk.storagepool.StoragePoolObject;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.server.guireq.topology.views.ViewerConstants;
import com.ibm.tpc.server.guireq.topology.views.ViewerSanL1;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * This class contains storage pool specific data access functions.
 * @see RepositoryAccessor
 */
public class TResStoragePool extends RepositoryAccessor {

	/**
	 * Class name handed to the TraceLogger and LogTraceHelper calls so that trace records identify
	 * this accessor.
	 */
	private String className = TResStoragePool.class.getName();

	/**
	 * Query used by getStoragePoolBySubsystemId when bVirtual is true; its one placeholder is the
	 * subsystem id. DISPLAY_NAME falls back to POOL_ID cast to CHAR(4) when the name is null or
	 * blank after RTRIM. Sizes are multiplied by 512, and three of them are cast to BIGINT.
	 * NUMBER_OF_STORAGE_VOLUMES keeps the stored column unless it is null or 0, and then takes the
	 * POOL2DISK count. POOL2DISK inner-joins VOLUME2POOL, so pools without volumes get null
	 * TOTAL_DISKS. ISVIRTUAL2POOL groups by pool and IS_VIRTUAL, so a pool whose extents carry two
	 * IS_VIRTUAL values yields one row per value.
	 */
	public static final String SELECT_STORAGEPOOLS_FROM_VIRTUALIZER = 
	 "SELECT distinct " +
		"  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL " +
		" and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != ''" +
		" THEN T_RES_STORAGE_POOL.DISPLAY_NAME  " +
	 	" \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) "+
	 " END DISPLAY_NAME, "+  
           "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
           "CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, " +
           "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, " +
           "CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, " +
           "CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, " +
           "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
           "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
           "T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, " +
           "CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL " +  
           "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +  
           "     WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0 "+ 
           "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES "+  
           "     ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END "+
           "NUMBER_OF_STORAGE_VOLUMES, "+
           "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
           "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
           "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
           "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, "+
           "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
           "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
           "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
           "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
           "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
           "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
           "T_RES_STORAGE_POOL.IS_ENCRYPTED   " +  
           "IS_ENCRYPTED, " +
           "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY " +  
           "  ,ISVIRTUAL2POOL.LOCAL_BACKEND_POOL " + 
           "   ,ISVIRTUAL2POOL.IS_VIRTUAL " +
		   "\t,CAST(NULL AS INTEGER) PERF_STATUS "+ 
	   "FROM " +
	   "   T_RES_STORAGE_POOL left outer join " + 
	   	"\t(SELECT distinct  " +  
	   	"  \tCOUNT(EXTENT.STORAGE_EXTENT_ID) TOTAL_DISKS, "+
	       "       VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
	   	"   \tPOOL.POOL_ID POOL_ID "+
	   	"\tFROM "+
	       "       T_RES_STORAGE_EXTENT  EXTENT, "+
	       "       T_RES_STORAGE_POOL POOL, "+
	       "        (SELECT distinct "+ 
	       "           COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, " + 
	       "           POOL.POOL_ID POOL_ID "+
	       "       FROM " +
	       "          T_RES_STORAGE_POOL POOL, "+
	       "          T_RES_STORAGE_VOLUME VOLUME "+
	       "       WHERE "+
	       "           VOLUME.POOL_ID = POOL.POOL_ID "+
	       "       GROUP BY POOL.POOL_ID " +
	       "       ) VOLUME2POOL " +
	   	"   WHERE "+ 
	   	"    \tEXTENT.POOL_ID = POOL.POOL_ID " +
	       "       AND VOLUME2POOL.POOL_ID = POOL.POOL_ID "+
	   	"   GROUP BY POOL.POOL_ID, " +
	       "       VOLUME2POOL.NUMBER_OF_STORAGE_VOLUMES"+
	   	"\t) POOL2DISK on T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "+
	   	"\tleft outer join " + 
		"\t(SELECT DISTINCT COUNT(VIRTUAL.DISTINCT_IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID, VIRTUAL.IS_VIRTUAL IS_VIRTUAL  " + 
		"\t FROM  " + 
		"\t\t(SELECT distinct EXTENT.IS_VIRTUAL DISTINCT_IS_VIRTUAL, EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID  " +
		"\t\t FROM T_RES_STORAGE_EXTENT EXTENT  " +
		"\t\t GROUP BY POOL_ID, IS_VIRTUAL " +
		"       ) VIRTUAL " +
		"\tGROUP BY VIRTUAL.POOL_ID, IS_VIRTUAL ) ISVIRTUAL2POOL  on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID " + 
	   "WHERE " + 
	   "    T_RES_STORAGE_POOL.SUBSYSTEM_ID = ?";
	
	/**
	 * Query over every pool, with no WHERE clause and no placeholder. Sizes are multiplied by 512
	 * cast to DECIMAL(20,0), so they come back as decimals rather than BIGINT. TOTAL_DISKS counts
	 * distinct physical volumes reached through the physical-volume-to-extent link.
	 * LOCAL_BACKEND_POOL counts the distinct IS_VIRTUAL values of the pool's extents, so extents
	 * marked 0 and 1 give 2. The left outer joins keep pools that have no disks, volumes or
	 * extents, with those columns left null.
	 */
	public static final String SELECT_STORAGEPOOLS = 
	 " SELECT distinct " +
		"  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL " +
		" and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != ''" +
		" THEN T_RES_STORAGE_POOL.DISPLAY_NAME  " +
	"       WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) "+ 
	 " END DISPLAY_NAME, "+ 
           "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
           "(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
           "(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
           "(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
           "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
           "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
           "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
           "POOL2VOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
           "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
           "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
           "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
           "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, "+
           "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
           "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
           "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
           "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
           "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
           "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
           "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
           "T_RES_STORAGE_POOL.IS_ENCRYPTED   " +
           "IS_ENCRYPTED, " +
           "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY," +
           "    ISVIRTUAL2POOL.LOCAL_BACKEND_POOL " +
	   " FROM " +
	   "   T_RES_STORAGE_POOL T_RES_STORAGE_POOL "+
	   " left outer join " + 
	   "\t(SELECT distinct   " + 
	   " \tCOUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,   "+
	   " \tPOOL.POOL_ID POOL_ID "+
	   "\t FROM "+
	   "      T_RES_PHYSICAL_VOLUME DISK, "+
	   "      T_RES_STORAGE_EXTENT EXTENT, "+
	   "      T_RES_STORAGE_POOL POOL, "+ 
	   "      T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT "+ 
	   "    WHERE "+
	   "      DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and "+ 
	   "      DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and "+
	   "      EXTENT.POOL_ID = POOL.POOL_ID "+
	   "    GROUP BY POOL.POOL_ID "+
	   "   ) POOL2DISK on T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "+
	   " left outer join  (SELECT    "+ 
	   " COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID "+
	   "  FROM T_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME "+ 
	   "  WHERE VOLUME.POOL_ID = POOL.POOL_ID "+
	   "  GROUP BY POOL.POOL_ID "+ 
	   ") POOL2VOL on T_RES_STORAGE_POOL.POOL_ID = POOL2VOL.POOL_ID "+
	   " left outer join  (SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID  " + 
		"\t FROM  " + 
		"\t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
		"\t     FROM T_RES_STORAGE_EXTENT EXTENT  " +
		"\t     GROUP BY POOL_ID, IS_VIRTUAL " +
		"       ) VIRTUAL " +
		"\tGROUP BY VIRTUAL.POOL_ID ) ISVIRTUAL2POOL on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID ";
	
	
	/**
	 * Query over every pool, with no WHERE clause or placeholder, that joins the same disk, volume
	 * and extent subqueries as SELECT_STORAGEPOOLS. It casts TOTAL_MANAGED_SPACE, CONFIGURED_SPACE
	 * and FREE_SPACE to BIGINT after multiplying by 512, and it also selects
	 * NUMBER_OF_BACKEND_VOLUMES.
	 */
	public static final String SELECT_SVC_POOLS = 
		 " SELECT distinct " +
			"  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL " +
			" and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != ''" +
			" THEN T_RES_STORAGE_POOL.DISPLAY_NAME  " +
		 	" \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) "+
		 " END DISPLAY_NAME, "+  
	           "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
	           "CAST((T_RES_STORAGE_POOL.CAPACITY*512) AS BIGINT) TOTAL_MANAGED_SPACE, " +
	           "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*512) REMAINING_MANAGED_SPACE, " +
	           "CAST((T_RES_STORAGE_POOL.CONFIGURED_SPACE*512) AS BIGINT) CONFIGURED_SPACE, " +
	           "CAST((T_RES_STORAGE_POOL.FREE_SPACE*512) AS BIGINT) FREE_SPACE, " +
	           "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
	           "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
	           "T_RES_STORAGE_POOL.NUMBER_OF_BACKEND_VOLUMES NUMBER_OF_BACKEND_VOLUMES, " +
	           "CASE WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES IS NULL " +  
	           "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES " +  
	           "     WHEN T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES = 0 "+ 
	           "     THEN POOL2DISK.NUMBER_OF_STORAGE_VOLUMES "+  
	           "     ELSE T_RES_STORAGE_POOL.NUMBER_OF_STORAGE_VOLUMES END "+
	           "NUMBER_OF_STORAGE_VOLUMES, "+
	           "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
	           "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
	           "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
	           "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, "+
	           "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
	           "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	           "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
	           "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
	           "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTED   " +  
	           "IS_ENCRYPTED, " +
	           "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY," +  
	           "    ISVIRTUAL2POOL.LOCAL_BACKEND_POOL " +
		   " FROM " +
         "   T_RES_STORAGE_POOL T_RES_STORAGE_POOL "+
	   " left outer join " + 
	   "\t(SELECT distinct   " + 
	   " \tCOUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,   "+
	   " \tPOOL.POOL_ID POOL_ID "+
	   "\t FROM "+
	   "      T_RES_PHYSICAL_VOLUME DISK, "+
	   "      T_RES_STORAGE_EXTENT EXTENT, "+
	   "      T_RES_STORAGE_POOL POOL, "+ 
	   "      T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT "+ 
	   "    WHERE "+
	   "      DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and "+ 
	   "      DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and "+
	   "      EXTENT.POOL_ID = POOL.POOL_ID "+
	   "    GROUP BY POOL.POOL_ID "+
	   "   ) POOL2DISK on T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "+
	   " left outer join  (SELECT    "+ 
	   " COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID "+
	   "  FROM T_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME "+ 
	   "  WHERE VOLUME.POOL_ID = POOL.POOL_ID "+
	   "  GROUP BY POOL.POOL_ID "+ 
	   ") POOL2VOL on T_RES_STORAGE_POOL.POOL_ID = POOL2VOL.POOL_ID "+
	   " left outer join  (SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID  " + 
			"\t FROM  " + 
			"\t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
			"\t     FROM T_RES_STORAGE_EXTENT EXTENT  " +
			"\t     GROUP BY POOL_ID, IS_VIRTUAL " +
			"       ) VIRTUAL " +
			"\tGROUP BY VIRTUAL.POOL_ID ) ISVIRTUAL2POOL on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID ";
	 
	 /**
	  * Same select list and joins as SELECT_STORAGEPOOLS, limited by one placeholder to a
	  * subsystem id; it is used when bVirtual is false. It has no NUMBER_OF_BACKEND_VOLUMES
	  * column, which matches populateStoragePool reading TOTAL_DISKS whenever bVirtual is false.
	  */
	 public static final String SELECT_STORAGEPOOL_BY_SUBSYSTEM_ID = 
		 " SELECT distinct " +
			"  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL " +
			" and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != ''" +
			" THEN T_RES_STORAGE_POOL.DISPLAY_NAME  " +
		"       WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) "+ 
		 " END DISPLAY_NAME, "+ 
	           "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
	           "(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
	           "(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
	           "(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
	           "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
	           "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
	           "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
	           "POOL2VOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
	           "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
	           "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
	           "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
	           "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, "+
	           "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
	           "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	           "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
	           "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
	           "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTED   " +
	           "IS_ENCRYPTED, " +
	           "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY," +
	           "    ISVIRTUAL2POOL.LOCAL_BACKEND_POOL " +
		   " FROM " +
		   "   T_RES_STORAGE_POOL T_RES_STORAGE_POOL "+
		   " left outer join " + 
		   "\t(SELECT distinct   " + 
		   " \tCOUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,   "+
		   " \tPOOL.POOL_ID POOL_ID "+
		   "\t FROM "+
		   "      T_RES_PHYSICAL_VOLUME DISK, "+
		   "      T_RES_STORAGE_EXTENT EXTENT, "+
		   "      T_RES_STORAGE_POOL POOL, "+ 
		   "      T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT "+ 
		   "    WHERE "+
		   "      DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and "+ 
		   "      DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and "+
		   "      EXTENT.POOL_ID = POOL.POOL_ID "+
		   "    GROUP BY POOL.POOL_ID "+
		   "   ) POOL2DISK on T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "+
		   " left outer join  (SELECT    "+ 
		   " COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID "+
		   "  FROM T_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME "+ 
		   "  WHERE VOLUME.POOL_ID = POOL.POOL_ID "+
		   "  GROUP BY POOL.POOL_ID "+ 
		   ") POOL2VOL on T_RES_STORAGE_POOL.POOL_ID = POOL2VOL.POOL_ID "+
		   " left outer join  (SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID  " + 
			"\t FROM  " + 
			"\t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
			"\t     FROM T_RES_STORAGE_EXTENT EXTENT  " +
			"\t     GROUP BY POOL_ID, IS_VIRTUAL " +
			"       ) VIRTUAL " +
			"\tGROUP BY VIRTUAL.POOL_ID ) ISVIRTUAL2POOL on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID " + 
	                " WHERE T_RES_STORAGE_POOL.SUBSYSTEM_ID = ?";

	 /**
	  * Same select list and joins as SELECT_STORAGEPOOLS, limited by one placeholder to a single
	  * POOL_ID. Because every joined subquery is grouped by pool alone, it returns at most one
	  * row.
	  */
	 public static final String SELECT_STORAGEPOOL_DETAILS = 
		 " SELECT distinct " +
			"  CASE WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL " +
			" and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != ''" +
			" THEN T_RES_STORAGE_POOL.DISPLAY_NAME  " +
		"       WHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) "+ 
		 " END DISPLAY_NAME, "+ 
	           "T_RES_STORAGE_POOL.POOL_ID POOL_ID, " +
	           "(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
	           "(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
	           "(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
	           "(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
	           "T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
	           "T_RES_STORAGE_POOL.SUBSYSTEM_ID SUBSYSTEM_ID, " +
	           "POOL2VOL.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
	           "T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
	           "T_RES_STORAGE_POOL.FORMAT FORMAT, " +
	           "T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
	           "POOL2DISK.TOTAL_DISKS TOTAL_DISKS, "+
	           "T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
	           "T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
	           "T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
	           "T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
	           "T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
	           "T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
	           "T_RES_STORAGE_POOL.IS_ENCRYPTED   " +
	           "IS_ENCRYPTED, " +
	           "T_RES_STORAGE_POOL.THEORETICAL_IO_CAPABILITY THEORETICAL_IO_CAPABILITY," +
	           "    ISVIRTUAL2POOL.LOCAL_BACKEND_POOL " +
		   " FROM " +
		   "   T_RES_STORAGE_POOL T_RES_STORAGE_POOL "+
		   " left outer join " + 
		   "\t(SELECT distinct   " + 
		   " \tCOUNT(DISTINCT DISK.PHYSICAL_VOLUME_ID) TOTAL_DISKS,   "+
		   " \tPOOL.POOL_ID POOL_ID "+
		   "\t FROM "+
		   "      T_RES_PHYSICAL_VOLUME DISK, "+
		   "      T_RES_STORAGE_EXTENT EXTENT, "+
		   "      T_RES_STORAGE_POOL POOL, "+ 
		   "      T_RES_PHYSICALVOLUME2EXTENT DISK2EXTENT "+ 
		   "    WHERE "+
		   "      DISK.PHYSICAL_VOLUME_ID = DISK2EXTENT.PHYSICAL_VOLUME_ID and "+ 
		   "      DISK2EXTENT.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID and "+
		   "      EXTENT.POOL_ID = POOL.POOL_ID "+
		   "    GROUP BY POOL.POOL_ID "+
		   "   ) POOL2DISK on T_RES_STORAGE_POOL.POOL_ID = POOL2DISK.POOL_ID "+
		   " left outer join  (SELECT    "+ 
		   " COUNT(VOLUME.SVID) NUMBER_OF_STORAGE_VOLUMES, POOL.POOL_ID POOL_ID "+
		   "  FROM T_RES_STORAGE_POOL POOL, T_RES_STORAGE_VOLUME VOLUME "+ 
		   "  WHERE VOLUME.POOL_ID = POOL.POOL_ID "+
		   "  GROUP BY POOL.POOL_ID "+ 
		   ") POOL2VOL on T_RES_STORAGE_POOL.POOL_ID = POOL2VOL.POOL_ID "+
		   " left outer join  (SELECT DISTINCT COUNT(VIRTUAL.IS_VIRTUAL) LOCAL_BACKEND_POOL, VIRTUAL.POOL_ID  " + 
			"\t FROM  " + 
			"\t\t(SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
			"\t     FROM T_RES_STORAGE_EXTENT EXTENT  " +
			"\t     GROUP BY POOL_ID, IS_VIRTUAL " +
			"       ) VIRTUAL " +
			"\tGROUP BY VIRTUAL.POOL_ID ) ISVIRTUAL2POOL on T_RES_STORAGE_POOL.POOL_ID = ISVIRTUAL2POOL.POOL_ID " + 
	                " WHERE T_RES_STORAGE_POOL.POOL_ID = ?";

	/**
	 * Reads the backend type, RAID type, disk type and disk count of one pool by pool id. The
	 * column aliases are the same key names that populateStoragePool looks up in the backend map.
	 */
	private static final String SELECT_STAR_STORAGE_POOL_ATTR =
		"SELECT T_RES_STAR_STORAGE_POOL.POOL_ID POOL_ID, " +
		"       T_RES_STAR_STORAGE_POOL.BACKEND_TYPE BACKEND_TYPE, " +
		"       T_RES_STAR_STORAGE_POOL.BACKEND_RAID_TYPE BACKEND_RAID_TYPE, " +
		"       T_RES_STAR_STORAGE_POOL.BACKEND_DISK_TYPE BACKEND_DISK_TYPE, " +
		"       T_RES_STAR_STORAGE_POOL.BACKEND_DISK_COUNT BACKEND_DISK_COUNT " +
		" FROM T_RES_STAR_STORAGE_POOL " +
		" WHERE POOL_ID = ?";

	/**
	 * Returns one row per distinct IS_VIRTUAL value among one pool's extents;
	 * getStoragePoolExtentInfo classifies the pool by how many rows come back.
	 */
	private static final String SELECT_IS_VIRTUAL_FOR_STORAGE_POOL =
		"SELECT distinct EXTENT.IS_VIRTUAL IS_VIRTUAL, EXTENT.POOL_ID POOL_ID " +
		"FROM T_RES_STORAGE_EXTENT EXTENT " +
		"WHERE POOL_ID = ?";
	 
	/**
	 * Constructor
	 * @param dbc
	 */
	public TResStoragePool(Connection dbc) {
		// The connection passed here is later reached as the inherited dbc, which
		// getStoragePoolBySubsystemId hands to the tiering lookup.
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "TResStoragePool", "dbc");
		}
		tableName = "T_RES_STORAGE_POOL";
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "TResStoragePool");
		}
	}

	/**
	 * Get a map of <code>StoragePoolObject</code> objects keyed by pool id.
	 * @param subsystemId subsystem id bound to the query
	 * @param bVirtual true to use the virtualizer query
	 * @return map of pool id to pool object
	 * @throws GeneralException, Exception
	 */
	public HashMap getStoragePoolBySubsystemId(int subsystemId,
                                               boolean bVirtual)
      throws GeneralException, Exception {

		String methodName = "getStoragePoolBySubsystemId";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "subsystemId");
		}
		
		// The flag must match the query's shape, because populateStoragePool uses the same flag to
		// choose between NUMBER_OF_BACKEND_VOLUMES and TOTAL_DISKS. Asking JDBC for a column that
		// is absent from the result set throws an SQLException.
		if ( bVirtual )
		{
		    selectStmt = prepareStmt( SELECT_STORAGEPOOLS_FROM_VIRTUALIZER );	
		}else
		{
		    selectStmt = prepareStmt( SELECT_STORAGEPOOL_BY_SUBSYSTEM_ID);
		}
		
		// The map is keyed by the pool id string that populateStoragePool sets, so a second row
		// for the same pool replaces the first. When the query returns no rows, this empty map is
		// returned.
		HashMap poolHashMap = new HashMap();
		StoragePoolObject poolObj = null;
		// stmtPhase records the stage reached: 0 before binding, 3 just before executing and 1
		// while a row is processed. It is still at the last stage reached when an SQLException is
		// passed to sqlError.
		stmtPhase = 0;

		// setInt below takes no position argument, and colIndex is set to 1 right before it.
		// Either query has exactly one placeholder, which receives the subsystem id.
		colIndex = 1; 
		try {
			setInt(selectStmt, subsystemId); 
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			while (nextResult()) {
				stmtPhase = 1;

				poolObj = new StoragePoolObject();
				// POOL_ID is read directly from the row because the tiering and STAR lookups need
				// it before populateStoragePool fills the object.
				Integer poolId = (Integer)resultSet.getObject("POOL_ID");
				// Tiering data is read through the accessor's own dbc with the invalid-snapshot
				// constant. populateStoragePool reads its EASYTIER and TIER* keys.
				HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(dbc, poolId, subsystemId, ViewerConstants.INVALID_SNAPSHOT_ID);

                // Populate backend subsystem STAR pool attributes
                HashMap<String, Integer> backendSSInfo;
                // Each row opens and closes its own service connection inside
                // getStoragePoolSTARAttributes, so a subsystem with 10 pools makes 10 extra
                // connections.
                backendSSInfo = getStoragePoolSTARAttributes(poolId.intValue());

				// populateStoragePool reads the current row of the inherited resultSet, so it has
				// to run before nextResult moves on.
				populateStoragePool(poolObj, tiers, backendSSInfo, bVirtual);
				GUIEntityFactory ef = GUIEntityFactory.getInstance();
				// This runs after populateStoragePool has set the pool and subsystem ids on the
				// object as strings, and it converts them back to Integer for the factory lookup.
				poolObj.setTieringInfo(
						ef.getTieringInfo(new Integer(poolObj.getPoolId()), new Integer(poolObj.getSubsystemId())));
				poolHashMap.put(poolObj.getPoolId(), poolObj);
			}
		} catch (SQLException e) {	
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			stmtType = 0;
			sqlError(e);
		}
		// closeResultSet sits after the try block rather than in a finally block, so it runs after
		// normal completion or after a handled SQLException.
		closeResultSet();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "subsystemId");
		}
		return poolHashMap;
	}


	
    /**
     * Get the backend STAR attributes of a storage pool.
     * @param poolId pool id
     * @return map of attribute name to value
     * @throws TPCServerException, InvalidParameterException, MissingParameterException
     */
    private HashMap<String, Integer> getStoragePoolSTARAttributes(int poolId)
      throws TPCServerException, InvalidParameterException, MissingParameterException {

        String methodName = "getStoragePoolSTARAttributes";
        // The helper carries the entry trace for this call; it is passed to the reporting and
        // message helpers and ends with exit in the finally block.
        LogTraceHelper mLTH = LogTraceHelper.entry(className, methodName, new Object[] { poolId });

        HashMap mPortArray = null;
        // A separate connection is taken from ServiceUtils instead of the accessor's dbc. The
        // finally block closes it whether the lookup succeeds or throws.
        DBConnection mConn = ServiceUtils.getConnection();

        try {
            // The pool id is passed as its decimal string, so 42 becomes "42".
            mPortArray =
              DiskReportingOperationsBase.getStoragePoolSTARAttributes(new Integer(poolId).toString(),
                                                                       mLTH,
                                                                       mConn);

            return mPortArray;
        } catch (SQLException pEx) {
            // An SQLException is rethrown as a TPCServerException built by DiskMessageHelper from
            // the code HWN021503E and the SQL message text.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
        } finally {
            try {
                // A failure to close is only traced, so it does not replace the returned map or an
                // exception already being thrown.
                mConn.close();
            } catch (SQLException pEx) {
                mLTH.traceError(pEx.getMessage(), pEx);
            }

            // exit logs the map, which is still null when the lookup threw.
            mLTH.exit(mPortArray);
        }

    }
	

	/**
	 * Sets the virtual and hybrid flags of an existing pool object from the extents stored for its
	 * id, and returns the same object.
	 */
	public StoragePoolObject getStoragePoolExtentInfo(StoragePoolObject poolObj) throws GeneralException, Exception {

		String methodName = "getStoragePoolExtentInfo";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "poolObj");
		}
		
		Integer iPoolId = new Integer(poolObj.getPoolId());
		
		int rowCount = 0;
		// The initial true is only applied in the single-row case, and that row's value always
		// overwrites it first.
		boolean isVirtual = true;

		try {
            // The statement is bound with an explicit position 1 through selectStmt.setInt, so
            // colIndex plays no part here.
            selectStmt = prepareStmt(SELECT_IS_VIRTUAL_FOR_STORAGE_POOL);
			stmtPhase = 0;
	        selectStmt.setInt(1, iPoolId);
	        stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			while (resultSet.next()) {
				Integer iIsVirtual = (Integer) resultSet.getObject("IS_VIRTUAL");
				// Only 1 counts as virtual; 0 or any other integer makes isVirtual false.
				isVirtual = (iIsVirtual.intValue() == 1 ? true : false);				
				rowCount++;
			}
			// Both virtual and non-virtual extents make the pool a hybrid
			if (rowCount == 1)
			{
				// Example: if all extents have IS_VIRTUAL 1, one row comes back and the pool is
				// virtual and not hybrid. If all are 0, the single row gives a non-virtual pool.
				poolObj.setIsVirtual(isVirtual);
				poolObj.setIsHybrid(false);
			}
			else if (rowCount == 2)
			{
				// Two rows mean the extents hold two different IS_VIRTUAL values, such as 0 and 1.
				// Zero rows, for a pool without extents, or any other count leave both flags
				// unchanged.
				poolObj.setIsVirtual(false);
				poolObj.setIsHybrid(true);				
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			stmtType = 0;
			sqlError(e);
		}
		// As in getStoragePoolBySubsystemId, the result set is closed after the try block rather
		// than in a finally block.
		closeResultSet();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "poolId");
		}
		return poolObj;
	}

	/**
	 * This method populates a StoragePool object pointed to by this table accessor's result set.
	 * 
	 * @param poolObj StoragePool that is to be populated
	 * @param tiers HashMap of easy tier data for this pool
	 * @param backendSSInfo HashMap of backend subsystem pool attributes
	 * @param bVirtual true if the result set comes from the virtualizer query
	 * @throws SQLException
	 */
	private void populateStoragePool(StoragePoolObject poolObj, HashMap<String, String> tiers,
                                     HashMap<String, Integer> backendSSInfo, boolean bVirtual) throws SQLException {
		String methodName = "populateStoragePool";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "poolObj, tiers, backend subsystem pool info");
		}
		// The four size columns are read as plain Objects because their Java type depends on the
		// query: the virtualizer query casts to BIGINT, while the subsystem query yields DECIMAL
		// products.
		Object totalManagedSpaceObject = resultSet.getObject("TOTAL_MANAGED_SPACE");
		Object configuredSpaceObject = resultSet.getObject("CONFIGURED_SPACE");
		Object freeSpaceObject = resultSet.getObject("FREE_SPACE");
		Object remaningManagedSpaceObject = resultSet.getObject("REMAINING_MANAGED_SPACE");		
		
		Long totalManagedSpace;
		try {
			// The Double cast is tried first, and any other non-null type raises
			// ClassCastException and is parsed from its string form. For example, a CAPACITY of
			// 2048 gives 2048*512 = 1048576, which becomes 1048576L. A null value passes the cast,
			// fails in longValue and lands in the generic catch, which stores null.
			totalManagedSpace = new Long( ((Double)totalManagedSpaceObject).longValue() );
		} catch( ClassCastException cce ) {
            // Parsing the string throws NumberFormatException for a value with a fraction, such as
            // "1024.5". Thrown inside this catch, it is not handled by the sibling catch and
            // leaves the method.
            totalManagedSpace = new Long( totalManagedSpaceObject.toString() );
		} catch( Exception e ) {
			totalManagedSpace = null;
		}

		Long configuredSpace;
		try {
			configuredSpace = new Long( ((Double)configuredSpaceObject).longValue() );
		} catch( ClassCastException cce ) {
            configuredSpace = new Long( configuredSpaceObject.toString() );
		} catch( Exception e ) {
			configuredSpace = null;
		}

		Long freeSpace;
		try {
			// FREE_SPACE and REMAINING_MANAGED_SPACE try BigDecimal first, matching the DECIMAL
			// products of the subsystem query. Other types fall back to string parsing, and null
			// becomes null as above.
			freeSpace = new Long( ((BigDecimal)freeSpaceObject).longValue() );
		} catch( ClassCastException cce ) {
            freeSpace = new Long( freeSpaceObject.toString() );
		} catch( Exception e ) {
			freeSpace = null;
		}

		Long remaningManagedSpace;
		try {
			remaningManagedSpace = new Long( ((BigDecimal)remaningManagedSpaceObject).longValue() );
		} catch( ClassCastException cce ) {
            remaningManagedSpace = new Long( remaningManagedSpaceObject.toString() );
		} catch( Exception e ) {
			remaningManagedSpace = null;
		}		
		
		String RAIDLevel = (String) resultSet.getObject("RAID_LEVEL");		
		Integer primordialVal = (Integer) resultSet.getObject("PRIMORDIAL");		
		Boolean primordial = null;
		// Only 1 marks the pool primordial; null, 0 or any other value gives FALSE, so primordial
		// is never null.
		if (primordialVal != null && primordialVal.intValue() == 1)
		{
			primordial = Boolean.TRUE;
		}
		else
		{
			primordial = Boolean.FALSE;
		}
		Integer numOfStorageVolumes = (Integer) resultSet.getObject("NUMBER_OF_STORAGE_VOLUMES");
		
		Integer totalDisks = null;
		// Get backend volumes if this is a virtualizer pool.
		if ( bVirtual )
		{
		    // NUMBER_OF_BACKEND_VOLUMES is selected only by the virtualizer and SVC queries, so
		    // bVirtual must match the query that produced this row.
		    totalDisks = (Integer) resultSet.getObject("NUMBER_OF_BACKEND_VOLUMES");
		}else
		{
			// TOTAL_DISKS counts distinct physical volumes in the subsystem query, but extents in
			// the virtualizer query.
			totalDisks = (Integer) resultSet.getObject("TOTAL_DISKS");
		}
		Integer localBackendPool = (Integer) resultSet.getObject("LOCAL_BACKEND_POOL");
		String displayName = (String) resultSet.getObject("DISPLAY_NAME");

		// default missing counts to zero
		if (numOfStorageVolumes == null){
			// Null counts come from left outer joins that found no volumes, disks or extents for
			// the pool, so such a pool shows 0 rather than null.
			numOfStorageVolumes = new Integer(0);
		}
		if (totalDisks == null){
			totalDisks = new Integer(0);
		}
		if (localBackendPool == null){
			localBackendPool = new Integer(0);
		}
		
		// In the subsystem-scoped queries SUBSYSTEM_ID equals the bound id, so the cast and
		// toString on the next line always see a value.
		Integer poolId = (Integer) resultSet.getObject("POOL_ID");
		poolObj.setPoolId(poolId.toString());
		poolObj.setSubsystemId(((Integer)resultSet.getObject("SUBSYSTEM_ID")).toString());
		poolObj.setName(displayName);
		poolObj.setNumOfDisks(totalDisks);
		poolObj.setTotalPoolSpaceGB(totalManagedSpace);
		poolObj.setConfigRealSpaceGB(configuredSpace);
		poolObj.setAvailableSpaceGB(freeSpace);
		poolObj.setAvialableRealSpaceGB(remaningManagedSpace);
		poolObj.setRAIDLevel(RAIDLevel);
		poolObj.setIsPrimordial(primordial);
		poolObj.setNumOfVolumes(numOfStorageVolumes);
		Integer consolidateStatus = (Integer) resultSet.getObject("CONSOLIDATED_STATUS");
		Integer detectable = (Integer) resultSet.getObject("DETECTABLE");
		Integer operationalStatus = (Integer) resultSet.getObject("OPERATIONAL_STATUS");
		// The operational status is passed through unchanged, including null.
		poolObj.setOperationalStatus(operationalStatus);
		
		Integer propagatedStatus = (Integer) resultSet.getObject("PROPAGATED_STATUS");
		
		Integer isEncryptable = (Integer) resultSet.getObject("IS_ENCRYPTABLE");
		// Null leaves the encryptable flag unset on the object; 0 maps to FALSE and any other
		// value, such as 1 or 2, maps to TRUE.
		if (isEncryptable != null) {
			poolObj.setIsEncryptable(isEncryptable.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
		}
		
		Integer isEncrypted = (Integer) resultSet.getObject("IS_ENCRYPTED");
		if (isEncrypted != null) {
			poolObj.setIsEncrypted(isEncrypted.intValue() == 0 ? Boolean.FALSE : Boolean.TRUE);
		}

		// The solid-state value is passed on as the raw integer, and only when it is non-null.
		Integer solidState = (Integer) resultSet.getObject("IS_SOLID_STATE");
		if (solidState != null) {
			poolObj.setIsSolidState(solidState);
		}

		// A key missing from the tiers map yields null through HashMap.get, so the matching field
		// is set to null.
		poolObj.setEasyTier(tiers.get("EASYTIER"));
		poolObj.setEasyTierStatus(tiers.get("EASYTIERSTATUS"));
		poolObj.setTiers(tiers.get("TIERS"));
		poolObj.setTierDiskCounts(tiers.get("TIERDISKCOUNTS"));
		poolObj.setTierCapacities(tiers.get("TIERCAPACITIES"));
		poolObj.setTierFreeCapacities(tiers.get("TIERFREECAPACITIES"));

        // Backend subsystem pool information
        poolObj.setBackendType(backendSSInfo.get("BACKEND_TYPE"));
        // These keys match the aliases in SELECT_STAR_STORAGE_POOL, and a missing key sets null.
        // The map itself must be non-null, because get is called on it directly.
        poolObj.setBackendRAIDType(backendSSInfo.get("BACKEND_RAID_TYPE"));
        poolObj.setBackendDiskType(backendSSInfo.get("BACKEND_DISK_TYPE"));
        poolObj.setBackendDiskCount(backendSSInfo.get("BACKEND_DISK_COUNT"));
        // The theoretical I/O capability is read from the pool row, not from the backend map, and
        // it must come back as an Integer for the cast to succeed.
        poolObj.setBackendTheoIOCapabilities((Integer)resultSet.getObject("THEORETICAL_IO_CAPABILITY"));
	}
}
