/*
 * Reads storage-management database tables to fill planner inputs and to build PlannerData graphs
 * of storage entities and the links between them. createStoragePlannerInputs turns one
 * provisioning-profile row into a StoragePlannerInputs, which may include a one-week performance
 * window. getStorageResourceGroupContents lists a group's member ids by resource type.
 * createPlannerData and createPlannerDataVirtual turn those ids into entities and links, using
 * single-row lookup helpers and adding each item only when PlannerData does not already hold it.
 * Methods that run a query open their own connection from ServiceUtils.getConnection and close it
 * in a finally block, logging errors and returning null, "" or -1 instead of throwing.
 */
package com.ibm.tpc.planner.storage.resiliency.common;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.perf.vpa.config.Logger;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Helper methods that build PlannerData objects from the TPC database
 */
public class PlannerDataHelper
{

    /**
     * Looks up a provisioning profile by PROFILE_ID, bound as the single placeholder;
     * createStoragePlannerInputs reads only WORKLOAD_PROFILE_NAME, RAID_LEVEL and
     * VOLUME_NAME_PREFIX from the row.
     */
    public static String GET_PROVISIONING_PROFILE_DETAILS = 
        "SELECT" +
         " PROFILE_ID, NAME, DESCRIPTION," +
         " WORKLOAD_PROFILE_NAME, RAID_LEVEL, VOLUME_NAME_PREFIX," +
         " ACTIVATE_USE_EXISTING_VOLS" +
        " FROM" +
        " T_SLO_PROVISIONING_PROFILE" +
        " WHERE" +
        " PROFILE_ID=?";

    /**
     * Joins a subsystem to its model row through MODEL_ID, so a subsystem whose MODEL_ID matches
     * no model row returns no row and getSubsystemName yields null.
     */
    public static String
      GET_SUBSYSTEM_DETAILS_FROM_TPC_ID =
         "SELECT"
       + " SUBSYSTEM.TYPE, MODEL.MODEL_NAME, SUBSYSTEM.SERIAL_NUMBER"
       + " FROM"
       + " T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_MODEL MODEL"
       + " WHERE" + " SUBSYSTEM.SUBSYSTEM_ID = ?" + " AND " + " SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID";

    /**
     * Single-placeholder lookup of one subsystem's CODE_LEVEL, used only by getSubsystemCodeLevel.
     */
    public static String
      GET_SUBSYSTEM_CODE_LEVEL_FROM_TPC_ID =
        "SELECT SUBSYSTEM.CODE_LEVEL"
       + " FROM"
       + " T_RES_STORAGE_SUBSYSTEM SUBSYSTEM"
       + " WHERE" + " SUBSYSTEM.SUBSYSTEM_ID = ? ";

    /**
     * Resolves the subsystem that owns a pool; getSubsystemIDFromPoolID returns -1 when no row
     * matches.
     */
    public static String
      GET_SUBSYSTEM_ID_FROM_TPC_POOL_ID =
        "SELECT SUBSYSTEM_ID" + " FROM T_RES_STORAGE_POOL" + " WHERE POOL_ID = ?";

    /**
     * Volumes are keyed by SVID in this table, and the given volume id is bound to that column.
     */
    public static String
      GET_SUBSYSTEM_ID_FROM_TPC_VOLUME_ID =
        "SELECT SUBSYSTEM_ID" + " FROM T_RES_STORAGE_VOLUME" + " WHERE SVID = ?";

    /**
     * Resolves the pool a volume belongs to, keyed by SVID like the subsystem lookup above.
     */
    public static String
      GET_STORAGE_POOL_ID_FROM_TPC_VOLUME_ID =
        "SELECT POOL_ID" + " FROM T_RES_STORAGE_VOLUME" + " WHERE SVID = ?";

    /**
     * Three SELECTs joined by UNION that differ only in the RES_TYPE filter, so the same group id
     * must be bound to all three placeholders; UNION also drops duplicate rows.
     * getStorageResourceGroupContents sorts the rows by RES_TYPE.
     */
    public static String
      GET_NON_NESTED_SRG_STORAGE_CONTENTS =
        "SELECT G2R.GROUP_ID, G2R.RESOURCE_ID, G2R.RES_TYPE"
        + " FROM T_GROUP G, T_GROUP2RES G2R"
        + " WHERE G.GROUP_ID=? AND G.GROUP_TYPE=179 AND G.GROUP_ID=G2R.GROUP_ID AND G2R.RES_TYPE=194"
        + " UNION "
        + "SELECT G2R.GROUP_ID, G2R.RESOURCE_ID, G2R.RES_TYPE"
        + " FROM T_GROUP G, T_GROUP2RES G2R"
        + " WHERE G.GROUP_ID=? AND G.GROUP_TYPE=179 AND G.GROUP_ID=G2R.GROUP_ID AND G2R.RES_TYPE=190"
        + " UNION "
        + "SELECT G2R.GROUP_ID, G2R.RESOURCE_ID, G2R.RES_TYPE"
        + " FROM T_GROUP G, T_GROUP2RES G2R"
        + " WHERE G.GROUP_ID=? AND G.GROUP_TYPE=179 AND G.GROUP_ID=G2R.GROUP_ID AND G2R.RES_TYPE=189";


    /**
     * create a StoragePlanningInputs object from input
     * ProvisioningProfile
     *
     * @param provProfID
     * @return spInputs
     */

    public static StoragePlannerInputs
      createStoragePlannerInputs(int provProfID)
    {
        // The object is returned even when the profile row is missing or the query fails; in that
        // case this method sets none of its fields, so callers never get null.
        StoragePlannerInputs spInputs = new StoragePlannerInputs();
        DBConnection dbc = null;
        Logger.MethodTracer log =
          new Logger.MethodTracer("PlannerDataHelper.createStoragePlannerInputs");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;

            // Only the first matching row is read; any further rows for the same id are ignored.
            pStmt = dbc.prepareStatement(GET_PROVISIONING_PROFILE_DETAILS);
            pStmt.setInt(1, provProfID);
            rs = pStmt.executeQuery();
            if (rs.next())
            {
                String perfProfileName = rs.getString("WORKLOAD_PROFILE_NAME");
                spInputs.perfProfileName = perfProfileName;
                spInputs.RAIDLevel = rs.getShort("RAID_LEVEL");
                spInputs.userDefinedVolumeLabelPrefix = rs.getString("VOLUME_NAME_PREFIX");
                // The analysis window is filled only when the workload profile name differs,
                // ignoring case, from this literal; otherwise the start and end times stay as the
                // StoragePlannerInputs constructor left them.
                if(!perfProfileName.equalsIgnoreCase("PERF_PROF6_NAME"))
                {
                    // The end of the window is "now"; endDate captures its year, month and day
                    // before the time of day is replaced.
                    Calendar calendar = Calendar.getInstance();
                    short[] endDate = getDate(calendar);
                    Calendar endTimeCal = Calendar.getInstance();
                    // lstart is derived from lend, so lend - lstart is always 604800000 ms, one
                    // week.
                    long lend = calendar.getTimeInMillis();
                    long lstart = lend - 604800000L;  // one week before end time
                    // Converts the window length into days using the class's minute and day
                    // constants; the result only serves as a guard before the calendars are set.
                    double days =
                      (double) (lend - lstart)
                        / (ResiliencyPlannerConstants.MILLISECONDS_PER_MINUTE * ResiliencyPlannerConstants.MINUTES_PER_DAY);
                    if (days >= 0)
                    {
	                    Calendar startTimeCal = Calendar.getInstance();
	                    startTimeCal.setTimeInMillis(lstart);
	                    Date newStartDate = startTimeCal.getTime();
	                    // Date.getYear() counts from 1900, so 1900 is added back, and getMonth()
	                    // is zero-based like Calendar.MONTH. This set(...) replaces year, month,
	                    // day, hour and minute only, so seconds and milliseconds remain from
	                    // lstart. 01 is an octal literal equal to 1, giving 12:01.
	                    startTimeCal.set(newStartDate.getYear() + 1900,
	                    		newStartDate.getMonth(), newStartDate.getDate(), 
	                    		12, 01);
	                    // Uses the year, zero-based month and day captured from calendar by
	                    // getDate, so the end is 12:01 on today's date and the start is 12:01
	                    // seven days earlier.
	                    endTimeCal.set(endDate[0], endDate[1], endDate[2], 12, 01);
	                    spInputs.startTimeForPerfAnalysis = startTimeCal;
	                    spInputs.endTimeForPerfAnalysis = endTimeCal;
                    }
                }
            }
        }
        catch (SQLException e)
        {
            log.msg(e);

        }
        finally
        {
            try
            {
                if (dbc != null)
                {
                    // Commit before close ends the connection's transaction; the same
                    // commit-then-close order is repeated in most query methods here.
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return spInputs;
    }


    /**
     * Get the contents of a storage resource group 
     *
     * @param srgID
     * @return ArrayList: (subsystemIDs ArrayList, poolIDs ArrayList, volIDs ArrayList)
     */
    public static ArrayList
      getStorageResourceGroupContents(int srgID)
    {
        // The result always holds three lists in fixed order: index 0 subsystem ids, 1 pool ids, 2
        // volume ids, each holding Integer values.
        ArrayList srgContents = new ArrayList();
        ArrayList volumes = new ArrayList();
        ArrayList pools = new ArrayList();
        ArrayList subsystems = new ArrayList();

        String subSystemName = null;
        Logger.MethodTracer log =
          new Logger.MethodTracer("PlannerDataHelper.getStorageResourceGroupContents");

        DBConnection con = null;
        try
        {
            con = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            // The group id is bound to each of the three UNION branches; leaving one unbound would
            // make the statement fail when executed.
            pStmt = con.prepareStatement(GET_NON_NESTED_SRG_STORAGE_CONTENTS);
            pStmt.setInt(1, srgID);
            pStmt.setInt(2, srgID);
            pStmt.setInt(3, srgID);
            rs = pStmt.executeQuery();
            while (rs.next())
            {
                short resType = rs.getShort("RES_TYPE");
                // RES_TYPE decides which list receives the id: 189 goes to subsystems, 190 to
                // pools, 194 to volumes. For example a row (group 5, resource 42, type 190) adds
                // 42 to the pool list. Other types match no case and are skipped.
                switch (resType)
                {
                    case 189:
                        subsystems.add(new Integer(rs.getInt("RESOURCE_ID")));
                        break;
                    case 190:
                        pools.add(new Integer(rs.getInt("RESOURCE_ID")));
                        break;
                    case 194:
                        volumes.add(new Integer(rs.getInt("RESOURCE_ID")));
                        break;
                }

            }
        }
        catch (Exception e)
        {
        	// Any exception stops reading, but the lists gathered so far are still returned, so a
        	// failure can yield partial or empty lists rather than an error.
        	e.printStackTrace();
            log.msg(e);
        }
        finally
        {
            try
            {
                if (con != null)
                {
                    con.commit();
                    con.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }

        // Lists are added after the connection is closed, so the three-element shape holds on
        // every path, including after an error.
        srgContents.add(subsystems);
        srgContents.add(pools);
        srgContents.add(volumes);

        return srgContents;
    }


    /**
     * add the given subsystems, pools and volumes together with their
     * pool-to-subsystem, volume-to-subsystem and volume-to-pool
     * relations to plannerData; plannerData is created when it is null
     * and any id array is non-empty
     *
     * @params plannerData, int subsystemIDs array, int poolIDs array, int volIDs array
     * @return plannerData
     */

    public static PlannerData
      createPlannerData(PlannerData plannerData, int[] subsystemIDs, int[] poolIDs,
                                           int[] volumeIDs)
    {
        // A new PlannerData is created when plannerData is null and at least one id array is
        // non-empty. If plannerData is null and every array is empty, null is returned.
        if (plannerData == null)
          if (subsystemIDs.length > 0 || poolIDs.length > 0 || volumeIDs.length > 0)
        	  plannerData = new PlannerData();

        // Unlike pools and volumes, each subsystem is added as fetched, without first looking it
        // up in plannerData.
        for (int idx = 0; idx < subsystemIDs.length; idx++)
        {

            Planner_Subsystem subSys = getSubSystem(subsystemIDs[idx]);        
            plannerData.add(subSys);
        }
        for (int idx = 0; idx < poolIDs.length; idx++)
        {
            Planner_StoragePool pool =
              getPool(poolIDs[idx]);
            // getPool returns null only when building the object threw; a pool with no database
            // row still comes back with an empty display name.
            if (pool != null)
            {
            	// The pool is added only when plannerData has no pool with this id, yet the
            	// pool-to-subsystem link below is still checked for pools that were already
            	// present.
            	Planner_StoragePool tempPool = plannerData.getPool(poolIDs[idx]);
            	if ( tempPool == null)
            		plannerData.add(pool);
            	// When the pool has no row, -1 is returned and getSubSystem builds a subsystem
            	// object with id -1 and null name fields for the link.
            	int subsystemIDOfPool = getSubsystemIDFromPoolID(poolIDs[idx]);
                Planner_Subsystem subSys = getSubSystem(subsystemIDOfPool);
                // The link is added only when plannerData.getPool2Subsystem returns null for it,
                // so repeated pool ids create one link.
                Planner_Pool2Subsystem pool2subsystem = new Planner_Pool2Subsystem(pool,subSys);
                Planner_Pool2Subsystem tempp2s = plannerData.getPool2Subsystem(pool2subsystem);
                if ( tempp2s == null)
                	plannerData.add(pool2subsystem);
            }
        }
        // Each volume id costs six database connections: one for its name, one each for its
        // subsystem id and pool id, two inside getSubSystem (itself plus getSubsystemName) and one
        // for the pool name.
        for (int idx = 0; idx < volumeIDs.length; idx++)
        {
            Planner_StorageVolume volume =
              getVolume(volumeIDs[idx]);
            if (volume != null)
            {
            	// Existence is checked by volume id; the relation links below are checked
            	// independently of whether the volume itself was new.
            	Planner_StorageVolume tempVol = plannerData.getVolume(volumeIDs[idx]);
            	if ( tempVol == null)
            		plannerData.add(volume);
            	
            	// Subsystem and pool ids come from the volume's own table row, so -1 is passed on
            	// when the volume row is missing.
            	int subsystemIDOfVolume =
            			getSubsystemIDFromVolumeID(volumeIDs[idx]);
            	Planner_Subsystem subSys = getSubSystem(subsystemIDOfVolume);   
            	int poolIDOfVolume = getStoragePoolIDFromVolumeID(volumeIDs[idx]);      		
            	Planner_StoragePool pool = getPool(poolIDOfVolume);
            	// Both links use the volume object fetched in this iteration, not the copy found
            	// in plannerData.
            	Planner_Volume2Subsystem volume2subsystem = new Planner_Volume2Subsystem(volume,subSys);
            	Planner_Volume2Subsystem tempv2s = plannerData.getVolume2Subsystem(volume2subsystem);
            	if (tempv2s == null)
            		plannerData.add(volume2subsystem);
            	
       	 		// The pool object here is newly built from the volume's pool id and is not itself
       	 		// added to plannerData; only the link that refers to it is added.
       	 		Planner_Volume2Pool volume2pool = new Planner_Volume2Pool(volume,pool);
       	 		Planner_Volume2Pool tempv2p = plannerData.getVolume2Pool(volume2pool);
       	 		if (tempv2p == null)
       	 			plannerData.add(volume2pool);
            }

        }

        return plannerData;
    }
    
    /**
     *
     * @params plannerData, int subsystemIDs array, int poolIDs array, int volIDs array
     * @return PlannerData
     * vdisk = volume
     * mdg = pool
     * svc = subsystem
     */
    
    public static PlannerData
    createPlannerDataVirtual(PlannerData plannerData, int[] subsystemIDs, int[] poolIDs,
                                         int[] volumeIDs)
    {
      // A null plannerData is replaced when at least one array is non-empty.
      if (plannerData == null)
      if (subsystemIDs.length > 0 || poolIDs.length > 0 || volumeIDs.length > 0)       
      plannerData = new PlannerData();

      // Same id-driven construction as createPlannerData, but with SVC, mdisk group and vdisk
      // objects; SVCs are de-duplicated here by id through isSVCInPlannerData.
      for (int idx = 0; idx < subsystemIDs.length; idx++)
      {

      Planner_SVC svc = getSVC(subsystemIDs[idx]);
      if (!isSVCInPlannerData(plannerData, svc))
      	plannerData.add(svc);
      }
      for (int idx = 0; idx < poolIDs.length; idx++)
      {
      	Planner_Mdiskgroup mDiskGroup =
            getmdg(poolIDs[idx]);
      	if (mDiskGroup != null)
      	{
    	  // Lookup by the mdisk group's own id, which equals the pool id passed to getmdg.
    	  Planner_Mdiskgroup tempmDiskGroup = plannerData.getMdiskgroup(mDiskGroup.getId());
    	  if ( tempmDiskGroup == null)
    		  plannerData.add(mDiskGroup);
    	  // The owning SVC comes from the pool row; -1 leads to an SVC object with id -1.
    	  int subsystemIDOfPool = getSubsystemIDFromPoolID(poolIDs[idx]);
          Planner_SVC svc = getSVC(subsystemIDOfPool);
          Planner_Mdiskgroup2SVC mDiskGroup2SVC = new Planner_Mdiskgroup2SVC(mDiskGroup, svc);
          // The mdisk-group-to-SVC link is added only when getMdiskgroup2SVC returns null for it.
          Planner_Mdiskgroup2SVC tempp2s = plannerData.getMdiskgroup2SVC(mDiskGroup2SVC);
          if ( tempp2s == null)
              plannerData.add(mDiskGroup2SVC);
      	}
      }
      for (int idx = 0; idx < volumeIDs.length; idx++)
      {
      	// getVdisk returns null only when building the object threw; a missing volume row still
      	// yields a vdisk with a null name.
      	Planner_SVCVdisk vDisk =
      		getVdisk(volumeIDs[idx]);
      	if (vDisk != null)
      	{
      		Planner_SVCVdisk tempVol = plannerData.getSVCVdisk(vDisk.getId());
      		if ( tempVol == null)
      			plannerData.add(vDisk);

      		// Two further lookups per vdisk find its SVC and mdisk group from the volume row.
      		int subsystemIDOfVolume =
      			getSubsystemIDFromVolumeID(volumeIDs[idx]);
      		Planner_SVC svc = getSVC(subsystemIDOfVolume);   
      		int poolIDOfVolume = getStoragePoolIDFromVolumeID(volumeIDs[idx]);
      		// The vdisk's mdisk group is added here if missing, so a vdisk pulls in its group even
      		// when that pool id was not in poolIDs.
      		Planner_Mdiskgroup mDiskGroup = getmdg(poolIDOfVolume);
      		Planner_Mdiskgroup tempmDiskGroup = plannerData.getMdiskgroup(mDiskGroup.getId());
    	    if ( tempmDiskGroup == null)
    		    plannerData.add(mDiskGroup);
       	 	// The vdisk-to-mdisk-group link is added only when getSVCVdisk2Mdiskgroup returns null
       	 	// for it.
       	 	Planner_SVCVdisk2Mdiskgroup vDisk2MDiskGroup = new Planner_SVCVdisk2Mdiskgroup(vDisk,mDiskGroup);
       	 	Planner_SVCVdisk2Mdiskgroup tempvDisk2MDiskGroup = plannerData.getSVCVdisk2Mdiskgroup(vDisk2MDiskGroup);
            if ( tempvDisk2MDiskGroup == null)
         	   plannerData.add(vDisk2MDiskGroup);
    
      		// The vdisk's SVC is reached through its mdisk group: this link is added, but the SVC
      		// object itself is not added as an entity in this loop.
      		Planner_Mdiskgroup2SVC mDG2svc = new Planner_Mdiskgroup2SVC(mDiskGroup, svc);
            if (!isMDiskGroup2SVCInPlannerData(plannerData,mDG2svc))
              plannerData.add(mDG2svc);
      	}

      }

      return plannerData;
    }

    /**
     * get SVC (subsystem) object from TPC DB for the provided sub
     * system ID and create SVC logical object for the same containing
     * subsystem name, display name and type
     *
     * @param tpcID
     * @return svc
     */
    public static Planner_SVC
      getSVC(int tpcID)
    {
        // Builds the SVC from two separate queries: the StorageSubsystem cursor supplies display
        // name and type, and getSubsystemName supplies the composed name.
        DBConnection dbc = null;
        StorageSubsystem.StorageSubsystemCursor cursor = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getSVC");
        log.entry();

        Planner_SVC svc = null;
        String displayName = null;
        String type = null;

        try
        {
            dbc = ServiceUtils.getConnection();
            Hashtable queryHT = new Hashtable();
            // The cursor filter takes the id as a string keyed by the SUBSYSTEM_ID column info, so
            // 42 becomes "42".
            queryHT.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), tpcID + "");
            cursor = StorageSubsystem.getCursor(dbc, queryHT, null);

            if (cursor.next())
            {
                StorageSubsystem storageSubsystem = cursor.getObject();

                displayName = storageSubsystem.getDisplayName();
                type = storageSubsystem.getType();
            }

            // getSubsystemName opens a second connection while dbc is still open, so each call
            // holds two connections at once.
            String ssName = getSubsystemName(tpcID);
            // The SVC is created whether or not the cursor found a row; without a row, display
            // name and type stay null.
            svc = new Planner_SVC(tpcID);
            svc.setName(ssName);
            svc.setDisplayName(displayName);
            svc.setType(type);

        }
        catch (Exception e)
        {
            // svc stays null only when an exception is raised before construction; callers that
            // pass the result on must allow for null.
            log.msg(e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return svc;
    }
   
    /**
     * get subsystem object from TPC DB for the provided sub
     * system ID and create subsystem logical object for the same containing
     * subsystem name, display name and type
     *
     * @param tpcID
     * @return subsystem
     */
    public static Planner_Subsystem
      getSubSystem(int tpcID)
    {
        // Same steps as getSVC, producing a Planner_Subsystem: cursor lookup for display name and
        // type, then getSubsystemName for the composed name.
        DBConnection dbc = null;
        StorageSubsystem.StorageSubsystemCursor cursor = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getSubSystem");
        log.entry();

        Planner_Subsystem ss = null;
        String displayName = null;
        String type = null;

        try
        {
            dbc = ServiceUtils.getConnection();
            Hashtable queryHT = new Hashtable();
            queryHT.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), tpcID + "");
            cursor = StorageSubsystem.getCursor(dbc, queryHT, null);

            if (cursor.next())
            {
                StorageSubsystem storageSubsystem = cursor.getObject();

                displayName = storageSubsystem.getDisplayName();
                type = storageSubsystem.getType();
            }

            // As in getSVC, this nested call uses its own connection while dbc is open.
            String ssName = getSubsystemName(tpcID);
            ss = new Planner_Subsystem(tpcID);
            ss.setName(ssName);
            ss.setDisplayName(displayName);
            ss.setType(type);

        }
        catch (Exception e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return ss;
    }

    /**
     * get subsystem name from the subsystem ID
     *
     * @param tpcID
     * @return subsystemName
     */
    public static String
      getSubsystemName(int tpcID)
        throws Exception
    {
        // Composes the name from TYPE, MODEL_NAME and SERIAL_NUMBER joined by '-'; returns null
        // when no joined row exists or a query error is logged.
        String subSystemName = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getSubsystemName");
        DBConnection con = null;
        try
        {
            con = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            pStmt = con.prepareStatement(GET_SUBSYSTEM_DETAILS_FROM_TPC_ID);
            pStmt.setInt(1, tpcID);
            rs = pStmt.executeQuery();
            // For a row with TYPE "T", MODEL_NAME "M" and SERIAL_NUMBER "123" the result is
            // "T-M-123"; a null column appears as the text "null".
            if (rs.next()) 
            		subSystemName = 
            			rs.getString("TYPE") + '-'
            			+ rs.getString("MODEL_NAME") + '-'
            			+ rs.getString("SERIAL_NUMBER");
        }
        catch (Exception e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (con != null)
                {
                    con.commit();
                    con.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        return subSystemName;
    }

    /**
     * get subsystem code level from the subsystem ID
     *
     * @param tpcID
     * @return subsystemcode_level
     */
    public static String
      getSubsystemCodeLevel(int tpcID)
    {
        // Returns the CODE_LEVEL text for the subsystem, or null when there is no row or an error
        // is logged.
        String codeLevel = null;
        Logger.MethodTracer log = new Logger.MethodTracer("getSubsystemCodeLevel");	
        DBConnection con = null;
        try
        {
            con = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            pStmt = con.prepareStatement(GET_SUBSYSTEM_CODE_LEVEL_FROM_TPC_ID);
            pStmt.setInt(1, tpcID);
            rs = pStmt.executeQuery();
            if (rs.next())
                codeLevel = rs.getString("CODE_LEVEL");
            // Result set and statement are closed on the success path only; an exception skips
            // these two calls.
            rs.close();
            pStmt.close();

        }
        catch (Exception e)
        {
        	 log.msg(e);
        }
        finally
        {
            try
            {
                // Unlike the other query methods, the connection is closed here without a commit
                // first.
                if (con != null)
                {
                    con.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }

        return codeLevel;
    }

    /**
     * create pool logical object for the provided pool ID
     * containing the pool display name from TPC DB
     *
     * @param tpcID
     * @return pool
     */
    public static Planner_StoragePool 
      getPool(int tpcID)
    {
        // Always builds a pool object unless an exception occurs; the display name is "" when the
        // pool row is missing.
        Planner_StoragePool pool = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getPool");
        try
        {
            String poolName = getPoolName(tpcID);
            pool = new Planner_StoragePool(tpcID);
            pool.setDisplayName(poolName);
        }
        catch (Exception e)
        {
            log.msg(e);
        }

        return pool;
    }
 
    /**
     * create mdisk group logical object for the provided pool ID
     * containing the pool display name from TPC DB
     *
     * @param tpcID
     * @return mdg
     */
    public static Planner_Mdiskgroup
      getmdg(int tpcID)
    {
        // Same as getPool but yields a Planner_Mdiskgroup with the pool's id and display name.
        Planner_Mdiskgroup mdg = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getmdg");
        try
        {
            String mdgName = getPoolName(tpcID);
            mdg = new Planner_Mdiskgroup(tpcID);
            mdg.setDisplayName(mdgName);
        }
        catch (Exception e)
        {
            log.msg(e);
        }

        return mdg;
    }


    /**
     * Reads a pool's display name through a StoragePool cursor keyed by POOL_ID; returns "" when
     * no row matches or an SQLException is logged.
     */
    private static String
      getPoolName(int tpcID)
    {
        DBConnection dbc = null;
        StoragePool.StoragePoolCursor cursor = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getPoolName");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            Hashtable queryHT = new Hashtable();
            // The id is passed as a string, matching the other cursor lookups in this class.
            queryHT.put(StoragePool.getColumnInfo("POOL_ID"), tpcID + "");
            cursor = StoragePool.getCursor(dbc, queryHT, null);

            if (cursor.next())
            {
                StoragePool storagePool = cursor.getObject();
                String displayName = storagePool.getDisplayName();

                // Returning inside try still runs the finally block, so cursor and connection are
                // closed on this path too, but log.exit below is not reached.
                return displayName;
            }
        }
        catch (SQLException e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        // "" rather than null keeps setDisplayName callers from receiving null.
        return "";
    }

    
    /**
     * create volume logical object for the provided volume ID
     * containing the volume display name from TPC DB
     *
     * @param tpcID
     * @return volume
     */
    public static Planner_StorageVolume
      getVolume(int tpcID)
    {
        // Builds a volume whose name may be null when getVolumeName finds no row.
        Planner_StorageVolume volume = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getVolume");
        try
        {
            String volumeName = getVolumeName(tpcID);
            volume = new Planner_StorageVolume(tpcID);
            volume.setName(volumeName);
        }
        catch (Exception e)
        {
            log.msg(e);
        }

        return volume;
    }

    /**
     * Same as getVolume but produces a Planner_SVCVdisk named from the volume display name.
     */
    public static Planner_SVCVdisk
    getVdisk(int tpcID)
  {
      Planner_SVCVdisk vdisk = null;
      Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getVdisk");
      try
      {
          String vdiskName = getVolumeName(tpcID);
          vdisk = new Planner_SVCVdisk(tpcID);
          vdisk.setName(vdiskName); 
      }
      catch (Exception e)
      {
      	log.msg(e);
      }

      return vdisk;
  }

    /**
     * Loads the StorageVolume row through a cursor; returns null when no row matches or an
     * SQLException is logged.
     */
    public static StorageVolume
      getVolumeObject(int tpcID)
    {
        DBConnection dbc = null;
        StorageVolume storageVolume = null;
        StorageVolume.StorageVolumeCursor cursor = null;
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getVolumeObject");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            Hashtable queryHT = new Hashtable();
            // Filters on the VOLUME_ID column, while the SQL lookups in this class key volumes by
            // SVID.
            queryHT.put(StorageVolume.getColumnInfo("VOLUME_ID"), tpcID + "");
            cursor = StorageVolume.getCursor(dbc, queryHT, null);

            if (cursor.next())
            {
                storageVolume = cursor.getObject();
                // Returning from inside try still runs finally, closing cursor and connection
                // before the caller gets the object.
                return storageVolume;
            }
        }
        catch (SQLException e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return storageVolume;
    }


    /**
     * Returns the volume's display name, or null when getVolumeObject returns null.
     */
    public static String
      getVolumeName(int tpcID)
    {
        Logger.MethodTracer log = new Logger.MethodTracer("PlannerDataHelper.getVolumeName");
        log.entry();
        String volName = null;
        StorageVolume sv = getVolumeObject(tpcID);
        if (sv != null)
            volName = sv.getDisplayName();

        log.exit();
        return volName;
    }

    /**
     * Returns the SUBSYSTEM_ID of the volume row keyed by SVID, or -1 when none matches or a query
     * error is logged.
     */
    public static int
      getSubsystemIDFromVolumeID(int volumeID)
    {
        // -1 is the sentinel passed on to getSubSystem and getSVC, which then build objects with
        // id -1.
        int subsystemID = -1;
        DBConnection dbc = null;
        Logger.MethodTracer log =
          new Logger.MethodTracer("PlannerDataHelper.getSubsystemIDFromVolumeID");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            pStmt = dbc.prepareStatement(GET_SUBSYSTEM_ID_FROM_TPC_VOLUME_ID);
            pStmt.setInt(1, volumeID);
            rs = pStmt.executeQuery();
            if (rs.next())
            {
                subsystemID = rs.getInt("SUBSYSTEM_ID");
            }
        }
        catch (SQLException e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return subsystemID;
    }

    /**
     * Returns the POOL_ID of the volume row keyed by SVID, or -1 when no row matches or on
     * SQLException.
     */
    public static int
      getStoragePoolIDFromVolumeID(int volumeID)
    {
        int poolID = -1;
        DBConnection dbc = null;
        Logger.MethodTracer log =
          new Logger.MethodTracer("PlannerDataHelper.getStoragePoolIDFromVolumeID");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            pStmt = dbc.prepareStatement(GET_STORAGE_POOL_ID_FROM_TPC_VOLUME_ID);
            pStmt.setInt(1, volumeID);
            rs = pStmt.executeQuery();
            if (rs.next())
            {
                poolID = rs.getInt("POOL_ID");
            }
        }
        catch (SQLException e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return poolID;
    }

    /**
     * Returns the SUBSYSTEM_ID owning the pool, or -1 when no pool row matches or on SQLException.
     */
    public static int
      getSubsystemIDFromPoolID(int poolID)
    {
        int subsystemID = -1;
        DBConnection dbc = null;
        Logger.MethodTracer log =
          new Logger.MethodTracer("PlannerDataHelper.getSubsystemIDFromPoolID");
        log.entry();
        try
        {
            dbc = ServiceUtils.getConnection();
            DBPreparedStatement pStmt = null;
            DBResultSet rs = null;
            pStmt = dbc.prepareStatement(GET_SUBSYSTEM_ID_FROM_TPC_POOL_ID);
            pStmt.setInt(1, poolID);
            rs = pStmt.executeQuery();
            if (rs.next())
            {
                subsystemID = rs.getInt("SUBSYSTEM_ID");
            }
        }
        catch (SQLException e)
        {
            log.msg(e);
        }
        finally
        {
            try
            {
                if (dbc != null)
                {
                    dbc.commit();
                    dbc.close();
                }
            }
            catch (SQLException e2)
            {
                log.msg(e2);
            }
        }
        log.exit();
        return subsystemID;
    }
    
    /**
     * Check if Subsystem exists in plannerData
     *
     * @param PlannerData plannerData, SubSystem iSubsystem
     * @return boolean
     */

    public static boolean
      ifSubsystemExistsInPlannerData(PlannerData plannerData, 
    		                         Planner_Subsystem iSubsystem)
    {
        // Linear scan comparing getId values with ==; stops at the first match. An empty
        // plannerData gives false.
        boolean result = false;
        Planner_Subsystem[] subsystems = plannerData.getAllSubsystems();
        for (int idx = 0; idx < subsystems.length ; idx++)
        {
        	if (iSubsystem.getId() == subsystems[idx].getId())
            {
            	result = true;
            	break;
            }
        }
        
        return result;
    }
    
    /**
     * Check if StoragePool exists in plannerData
     *
     * @param PlannerData plannerData, StoragePool iSPool
     * @return boolean
     */

    public static boolean
      ifStoragePoolExistsInPlannerData(PlannerData plannerData, 
    		                           Planner_StoragePool iSPool)
    {
        // Same linear id comparison as the subsystem check, over all storage pools.
        boolean result = false;
        Planner_StoragePool[] pools = plannerData.getAllStoragePools();
        for (int idx = 0; idx < pools.length ; idx++)
        {
        	if (iSPool.getId() == pools[idx].getId())
            {
            	result = true;
            	break;
            }
        }
        
        return result;
    }
    
    /**
     * Returns {year, zero-based month, day of month} as shorts, the order Calendar.set(year,
     * month, date, hour, minute) expects.
     */
    private static short[] getDate(Calendar calendar)
    {
        short[] date = new short[3];
        date[0] = (short) calendar.get(Calendar.YEAR);
        date[1] = (short) calendar.get(Calendar.MONTH);
        date[2] = (short) calendar.get(Calendar.DATE);
        return date;
    }
    
    /**
     * Copies the vdisks of the plan together with their associated
     * mdisk groups, nodes, IO groups and SVCs into a new PlannerData.
     * Returns null unless the planning task type is 3 and the storage
     * is virtualized.
     *
     * @param plan
     * @param spInputs
     * @return PlannerData
     */
    public static PlannerData
    filterPlannerDataVirtualReplicationOnlySrc(PlannerData plan,
                                      StoragePlannerInputs spInputs)
    {
    	PlannerData filteredData = null;
    	// equals(3) autoboxes 3 to Integer; for any other task type, or storage that is not
    	// virtualized, null is returned with no copy made.
    	if (spInputs.planningTaskType.equals(3) && spInputs.virtualizedStorage)
    	{
    		filteredData = new PlannerData();

    		// Only items reachable from a vdisk are copied; mdisk groups, nodes, IO groups or SVCs
    		// in plan that no vdisk refers to are left out. With no vdisks the result is an empty
    		// PlannerData.
    		Planner_SVCVdisk[] inpvDisks = plan.getAllSVCVdisks();
    		for (int idx = 0; idx < inpvDisks.length ; idx++)
    		{
    			Planner_SVCVdisk aVDisk = inpvDisks[idx];
    			// Add this vDisk info to filteredData if not already added
    			if (!isSVCvDiskInPlannerData(filteredData,aVDisk))
    				filteredData.add(aVDisk);

    			//vDisk -> mdg
    			Planner_Mdiskgroup[] mDiskgroups = plan.getAssociatedMdiskgroups(aVDisk);
    			// For each mdisk group of the vdisk, adds the group, the vdisk-to-group link, the
    			// group's SVC and the group-to-SVC link, each only when absent.
    			for (int idxMDG = 0; idxMDG < mDiskgroups.length; idxMDG++)
    			{
    				//vDisk Associated MDG info
    				Planner_Mdiskgroup aMDG = mDiskgroups[idxMDG];
    				// Add it to filteredData if not already added
    				if (!isSVCMDiskGroupInPlannerData(filteredData,aMDG))
    					filteredData.add(aMDG);

    				// Add vDisk2MDG to filteredData if not already added
    				Planner_SVCVdisk2Mdiskgroup aVDisk2MDG = new Planner_SVCVdisk2Mdiskgroup(aVDisk, aMDG);
    				if (!isVDisk2MDiskGroupInPlannerData(filteredData,aVDisk2MDG))
    					filteredData.add(aVDisk2MDG);

    				//vDisk Associated svc info
    				Planner_SVC aSVC = plan.getAssociatedSVC(aMDG);
    				// aSVC comes from plan's association for this mdisk group, so an SVC shared by
    				// several groups is added once.
    				if (!isSVCInPlannerData(filteredData,aSVC))
    					filteredData.add(aSVC);

    				Planner_Mdiskgroup2SVC aMDG2SVC = new Planner_Mdiskgroup2SVC(aMDG, aSVC);
    				if (!isMDiskGroup2SVCInPlannerData(filteredData,aMDG2SVC))
    					filteredData.add(aMDG2SVC);

    			}

    			//vDisk -> SVCNode
    			Planner_SVCNode[] nodes = plan.getAssociatedSVCNodes(aVDisk);
    			// The second branch follows vdisk to node to IO group to SVC, adding each entity
    			// and link once.
    			for (int idxNode=0; idxNode<nodes.length; idxNode++)
    			{
    				Planner_SVCNode aNode = nodes[idxNode];
    				// Add this to filteredData if not already added
    				if (!isSVCNodeInPlannerData(filteredData,aNode))
    					filteredData.add(aNode);

    				// Add vDisk2Node to filteredData if not already added
    				Planner_SVCVdisk2SVCNode aVDisk2Node = new Planner_SVCVdisk2SVCNode(aVDisk, aNode);
    				if (!isVDisk2NodeInPlannerData(filteredData,aVDisk2Node))
    					filteredData.add(aVDisk2Node);

    				// A node's IO group is looked up in plan; the id checks keep one copy even
    				// when many nodes share it.
    				Planner_Iogroup ioGroup = plan.getAssociatedIogroup(aNode);
    				// Add this to filteredData if not already added
    				if (!isSVCIOGroupInPlannerData(filteredData,ioGroup))
    					filteredData.add(ioGroup);

    				// Add Node2 IOGroup to filteredData if not already added
    				Planner_SVCNode2Iogroup aNode2IOGrp = new Planner_SVCNode2Iogroup(aNode, ioGroup);
    				if (!isNode2IOGroupInPlannerData(filteredData,aNode2IOGrp))
    					filteredData.add(aNode2IOGrp);

    				// The SVC reached through the IO group may be the one already added via the
    				// mdisk group branch; isSVCInPlannerData skips it then.
    				Planner_SVC aSVC = plan.getAssociatedSVC(ioGroup);
    				// Add this to filteredData if not already added
    				if (!isSVCInPlannerData(filteredData,aSVC))
    					filteredData.add(aSVC);

    				Planner_Iogroup2SVC aIOGrp2SVC = new Planner_Iogroup2SVC(ioGroup, aSVC);
    				if (!isIOGroup2SVCInPlannerData(filteredData,aIOGrp2SVC))
    					filteredData.add(aIOGrp2SVC);
    			}

    		}

    	}

    	// Each existence check scans the full array it checks, so the copy work grows roughly with
    	// the square of the number of items copied.
    	return filteredData;
    }
    
    
    /**
     * Check if SVC Vdisk (volume) exists in plannerData
     *
     * @param PlannerData plan, Planner_SVCVdisk iVDisk
     * @return boolean
     */

    public static boolean
      isSVCvDiskInPlannerData(PlannerData plan,
    		                         Planner_SVCVdisk iVDisk)
    {
        // Compares by id, so a different vdisk object with the same id counts as present.
        boolean result = false;
        Planner_SVCVdisk[] vDisks = plan.getAllSVCVdisks();
        for (int idx = 0; idx < vDisks.length ; idx++)
        {
        	if (vDisks[idx].getId() == iVDisk.getId())
            {
            	result = true;
           	    break;
            }
        }
        
        return result;
    }
    
    /**
     * Check if SVC MDisk Group (Pool) exists in plan
     *
     * @param PlannerData plan, Planner_Mdiskgroup iMDiskGroup
     * @return boolean
     */

    public static boolean
      isSVCMDiskGroupInPlannerData(PlannerData plan,
    		     Planner_Mdiskgroup iMDiskGroup)
    {
        // Id-based match over all mdisk groups; the first match ends the scan.
        boolean result = false;
        Planner_Mdiskgroup[] mDiskGroups = plan.getAllMdiskgroups();
        for (int idx = 0; idx < mDiskGroups.length ; idx++)
        {
        	if (mDiskGroups[idx].getId() == iMDiskGroup.getId())
        	{
        		result = true;
        		break;
        	}
        }

        return result;
    }
    
    
    
    
    
    /**
     * Check if SVC  (Subsystem) exists in plan
     *
     * @param PlannerData plan, Planner_SVC iSVC
     * @return boolean
     */

    public static boolean
      isSVCInPlannerData(PlannerData plan,
    		     Planner_SVC iSVC)
    {
        // Id-based match over all SVCs in plan; empty plan yields false.
        boolean result = false;
        Planner_SVC[] svcs = plan.getAllSVCs();
        for (int idx = 0; idx < svcs.length ; idx++)
        {
        	if (svcs[idx].getId() == iSVC.getId())
            {
            	result = true;
            	break;
            }
        }
        
        return result;
    }

    /**
     * Check if SVC Node exists in plan
     *
     * @param PlannerData plan, Planner_SVCNode iSVCNode
     * @return boolean
     */

    public static boolean
      isSVCNodeInPlannerData(PlannerData plan, Planner_SVCNode iSVCNode)
    {
        // Same id scan over all SVC nodes.
        boolean result = false;
        Planner_SVCNode[] svcNodes = plan.getAllSVCNodes();
        for (int idx = 0; idx < svcNodes.length ; idx++)
        {
        	if (svcNodes[idx].getId() == iSVCNode.getId())
            {
            	result = true;
            	break;
            }
        }
        
        return result;
    }
    /**
     * Check if SVC IOGroup exists in plan
     *
     * @param PlannerData plan, Planner_Iogroup iSVCIOGroup
     * @return boolean
     */

    public static boolean
      isSVCIOGroupInPlannerData(PlannerData plan, Planner_Iogroup iSVCIOGroup)
    {
        // Same id scan over all IO groups.
        boolean result = false;
        Planner_Iogroup[] svcIOGroups = plan.getAllIogroups();
        for (int idx = 0; idx < svcIOGroups.length ; idx++)
        {
        	if (svcIOGroups[idx].getId() == iSVCIOGroup.getId())
            {
            	result = true;
            	break;
            }
        }
        
        return result;
    }
    /**
     * Check if Virtual Disk2MDiskGroup exists in plan
     *
     * @param PlannerData plan, Planner_SVCVdisk2Mdiskgroup iVDisk2MDiskGroup
     * @return boolean
     */

    public static boolean
      isVDisk2MDiskGroupInPlannerData(PlannerData plan, 
    		     Planner_SVCVdisk2Mdiskgroup iVDisk2MDiskGroup)
    {
        // A link counts as present only when both its vdisk id and its mdisk group id match one
        // stored link.
        boolean result = false;
        Planner_SVCVdisk2Mdiskgroup[] svcVDisk2MDGs = plan.getAllSVCVdisk2Mdiskgroups();
        for (int idx = 0; idx < svcVDisk2MDGs.length ; idx++)
        {
        	Planner_SVCVdisk2Mdiskgroup aVDisk2MDG = svcVDisk2MDGs[idx];
        	Planner_SVCVdisk aVDisk = aVDisk2MDG.getVdisk();
        	Planner_Mdiskgroup aMDiskGroup = aVDisk2MDG.getMdiskgroup();

        	if (aVDisk.getId() == iVDisk2MDiskGroup.getVdisk().getId() &&
        			aMDiskGroup.getId() == iVDisk2MDiskGroup.getMdiskgroup().getId())
        	{
        		result = true;
               	break;
        	}
        }

        return result;
    }
    /**
     * Check if MDiskGroup2SVC exists in plan
     *
     * @param PlannerData plan,  Planner_Mdiskgroup2SVC iMDG2SVC
     * @return boolean
     */

    public static boolean
      isMDiskGroup2SVCInPlannerData(PlannerData plan, Planner_Mdiskgroup2SVC iMDG2SVC)
    {
        // Matches a stored link on both mdisk group id and SVC id; one matching end is not enough.
        boolean result = false;
        Planner_Mdiskgroup2SVC[] mdiskGroup2SVCs = plan.getAllMdiskgroup2SVCs();
        for (int idx = 0; idx < mdiskGroup2SVCs.length ; idx++)
        {
        	Planner_Mdiskgroup2SVC aMDG2SVC = mdiskGroup2SVCs[idx];
        	Planner_Mdiskgroup aMDiskGroup = aMDG2SVC.getMdg();
        	Planner_SVC aSVC = aMDG2SVC.getSvc();
        	if (aMDiskGroup.getId() == iMDG2SVC.getMdg().getId() &&
        			aSVC.getId() == iMDG2SVC.getSvc().getId())
        	{
        		result = true;
               	break;
        	}
        }

        return result;
    }
    /**
     * Check if Virtual Disk2Node exists in plan
     *
     * @param PlannerData plan, Planner_SVCVdisk2SVCNode iVDisk2Node
     * @return boolean
     */

    public static boolean
      isVDisk2NodeInPlannerData(PlannerData plan, 
    		     Planner_SVCVdisk2SVCNode iVDisk2Node)
    {
        // Matches on the vdisk id and the preferred node id of each stored vdisk-to-node link.
        boolean result = false;
        Planner_SVCVdisk2SVCNode[] svcVDisk2Nodes = plan.getAllSVCVdisk2SVCNodes();
        for (int idx = 0; idx < svcVDisk2Nodes.length ; idx++)
        {
        	Planner_SVCVdisk2SVCNode aVDisk2Node = svcVDisk2Nodes[idx];
        	Planner_SVCVdisk aVDisk = aVDisk2Node.getVdisk();
        	Planner_SVCNode aNode = aVDisk2Node.getPreferredNode();
        	if (aVDisk.getId() == iVDisk2Node.getVdisk().getId() &&
        			aNode.getId() == iVDisk2Node.getPreferredNode().getId())
        	{
        		result = true;
        		break;
        	}
        }

        return result;
    }

    /**
     * Check if Node2IOGroup exists in plan
     *
     * @param PlannerData plan, Planner_SVCNode2Iogroup iNode2Iogroup
     * @return boolean
     */

    public static boolean
      isNode2IOGroupInPlannerData(PlannerData plan, 
    		     Planner_SVCNode2Iogroup iNode2Iogroup)
    {
        // Matches on node id and IO group id together.
        boolean result = false;
        Planner_SVCNode2Iogroup[] svcNode2Iogroups = plan.getAllSVCNodes2Iogroups();
        for (int idx = 0; idx < svcNode2Iogroups.length ; idx++)
        {
        	Planner_SVCNode2Iogroup aNode2Iogroup = svcNode2Iogroups[idx];
        	Planner_SVCNode aNode = aNode2Iogroup.getNode();
        	Planner_Iogroup aIOGroup = aNode2Iogroup.getIogrp();
        	if (aNode.getId() == iNode2Iogroup.getNode().getId() &&
        			aIOGroup.getId() == iNode2Iogroup.getIogrp().getId())
        	{
        		result = true;
        		break;
        	}
        }

        return result;
    }

    /**
     * Check if IOGroup2SVC exists in plan
     *
     * @param PlannerData plan, Planner_Iogroup2SVC iIogroup2SVC
     * @return boolean
     */

    public static boolean
      isIOGroup2SVCInPlannerData(PlannerData plan, 
    		     Planner_Iogroup2SVC iIogroup2SVC)
    {
        // Matches on IO group id and SVC id together; returns false for an empty array.
        boolean result = false;
        Planner_Iogroup2SVC[] iogroup2SVCs = plan.getAllIogroup2SVCs();
        for (int idx = 0; idx < iogroup2SVCs.length ; idx++)
        {
        	Planner_Iogroup2SVC aioGroup2SVC = iogroup2SVCs[idx];
        	Planner_Iogroup aIOGroup = aioGroup2SVC.getIogrp();
        	Planner_SVC aSVC = aioGroup2SVC.getSvc();

        	if ( aIOGroup.getId() == iIogroup2SVC.getIogrp().getId() &&
        			aSVC.getId() == iIogroup2SVC.getSvc().getId())
        	{
        		result = true;
        		break;
        	}
        }

        return result;
    }

}
