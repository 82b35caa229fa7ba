package com.ibm.tpc.planner.storage.resiliency.common;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.hw.base.GenericPathIdentification;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerExceptionCode;
import com.ibm.tpc.rm.server.RMDBManager;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class provides various utilities used by the 
 * Resiliency Planner functions.
 */
public class ResiliencyPlannerUtils {

	/** Query to check that 2 subsystem have a common fabric */
    public final static String SUBSYSTEM_COMMON_FABRIC_QUERY = "SELECT T1.FABRIC_ID" 
    			                                     + " FROM T_VIEW_SUBSYSTEM2FABRIC T1, T_VIEW_SUBSYSTEM2FABRIC T2 " 
    			                                     + "WHERE T1.FABRIC_ID=T2.FABRIC_ID AND " 
    			                                     + "T1.SUBSYSTEM_ID = ? AND T2.SUBSYSTEM_ID = ?";

    /** Query to get the mirror count for the virtual disk */
	public final static String VDISK_MIRROR_EXISTS_QUERY = "SELECT T1.MIRROR_COUNT FROM " +
            										"T_RES_STORAGE_VOLUME T1 WHERE T1.SVID=?";
    
    /** Query to obtain storage pools by subsystem */
    public final static String GET_POOLS_FOR_SUBSYSTEM_SFI = 
		"SELECT POOL_ID, INSTANCE_ID, FORMAT FROM T_RES_STORAGE_POOL WHERE SUBSYSTEM_ID=? AND PRIMORDIAL=0";
    
    /** Query to get storage pool instance id given a pool id */
    public final static String GET_INSTANCE_ID_FOR_POOL_ID = 
		"SELECT INSTANCE_ID FROM T_RES_STORAGE_POOL WHERE POOL_ID=?";
    
    /** Volumes existing on LSS '00' */
    public final static String VOL_EXISTING_ON_LSS_ZERO = 
    	"SELECT LAST_VOL_ID FROM T_RES_LSS WHERE IS_CKD=0 AND LSS_ID=? AND SUBSYSTEM_ID = ?";
    
    /** Volumes existing on any LSS '(00,01,02 etc)' */
    public final static String VOL_EXISTING_ON_ANY_LSS = 
    	"SELECT LSS_ID, LAST_VOL_ID FROM T_RES_LSS WHERE " +
    		"IS_CKD=0 AND SUBSYSTEM_ID = ?";
    
    /** String represenation of the class used in logging */
	private static final String className = ResiliencyPlannerUtils.class.getName();
        
	// Trace logger
	private static ILogger traceLogger = null;        
	
    /** Trace logging flag */
    private static boolean traceLogging = false;
    
    /** Initialize the logger and check if the trace logging is turned on */
    static {
        // The trace flag is read once at class load. Turning tracing on later has no effect on
        // this class until it is reloaded.
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        if(traceLogger != null) {
            if(traceLogger.isLogging()) {
                traceLogging = true;
            }
        }
    }
    
    /**
     * Checks whether if the subsystem under consideration is eligible
     * to be source or target in replication (both asynch and synchronous)
     * relationship. A subsystem is called as virtualized storage when it
     * can be used as a targetcandidate for source subsystems like DS8000's, 
     * ESS's and DS6000's.
     * 
     * @param iSubsystemInfo subsystem id
     * @return boolean value indicating whether the subsystem is eligible 
     * as source or target
     */
	public static boolean isSupportedVirtualizedSubsystemForReplication(String iSubsystemInfo) {
        
        // Default value indicating unreplicatable
		boolean supported = false;
        
        // Get the subsystem key parts
        String[] ssInfo = mapEssIdToEss(iSubsystemInfo);
        
        if(ssInfo != null) {
            int controllerType = getControllerTypeInternal(ssInfo[0]);
            // Only the virtualized codes from getControllerTypeInternal are accepted here: SVC
            // (21), Storwize V7000 (38), Storwize V7000U (44) and FLASHV840 (54).
            if (controllerType == 21 || 
            		controllerType == 38 || 
            		controllerType == 44 || 
            		controllerType == 54) {
                supported = true;
            }
        }
        
        // return asynch replication supported
        return supported;
    }
	
    /**
     * Checks whether if the subsystem under consideration is eligible
     * to be source in replication (both asynch and synchronous)
     * relationship. A subsystem is called as non-virtualized
     * storage when it cannot be used as a target candidate
     * for source subsystems like DS8000's, 
     * ESS's and DS6000's. SVC/virtualized storage
     * like Storwize CTR's etc cannot be used as sources.
     * @param iSubsystemInfo subsystem id
     * 
     * @return boolean value indicating whether
     * subsystem can be replicated from or not               
     */
    public static boolean isSupportedNonVirtualizedSubsystemForReplication(String iSubsystemInfo) {
        
        // Default value indicating unreplicatable
        boolean supported = false;
        
        // Get the subsystem key parts
        String[] ssInfo = mapEssIdToEss(iSubsystemInfo);
        
        if(ssInfo != null) {
            int controllerType = getControllerTypeInternal(ssInfo[0]);
            // Only the non-virtualized codes are accepted here: ESS (0), DS8000 (1), DS6000 (2)
            // and XIV (36).
            if(controllerType == 0 || 
            		controllerType == 2 || 
            		controllerType == 1 ||
            		controllerType == 36) {
                supported = true;
            }
        }
        // return asynch replication supported
        return supported;
    }
    
	/**
     * Checks whether if the subsystem under consideration is eligible
     * to be target in replication (both asynch and synchronous)
     * relationship.
     * 
     * @param type subsystem type
     * @param iSubsystemInfo subsystem id
     * 
     * @return boolean value indicating whether subsystem should be replicated to or not               
     */
	public static boolean isSupportedSubsystemForReplication(String type, String iSubsystemInfo) {
        
        // Default value indicating unreplicatable
		boolean supported = false;

        // Get the controller type
        if(type==null || type.trim().length()==0) {
        	// A blank type falls back to the type part of the parsed subsystem id. If that part is
        	// null, the check below rejects it.
        	String[] ssInfo = mapEssIdToEss(iSubsystemInfo);
        	if(ssInfo != null && ssInfo.length > 0) {
        		type = ssInfo[0];
        	} else {
        		type = null;
        	}
        }
        if(type != null && type.trim().length() > 0) {
            int controllerType = getControllerTypeInternal(type);
            // This is the union of the virtualized and non-virtualized sets, so any of the eight
            // known types can be a target.
            if(controllerType == 0 || 
            		controllerType == 2 || 
            		controllerType == 1 ||
            		controllerType == 21 ||
            		controllerType == 54 ||
            		controllerType == 38 ||
            		controllerType == 44 || 
            		controllerType == 36) {
                supported = true;
            }
        }
        // return asynch replication supported
        return supported;
    }
    
    /**
     * Determines whether if the subsystem is DS8000 or not.
     * 
     * @param iSubsystemInfo subsystem name
     * @return boolean value
     */
    public static boolean isSubsystemDS8000(String iSubsystemInfo) {
        
        // Default value indicating unreplicatable
    	boolean supported = false;
        
        // Get the subsystem key parts
        String[] ssInfo = mapEssIdToEss(iSubsystemInfo);

        if(ssInfo != null) {
            int controllerType = getControllerTypeInternal(ssInfo[0]);
            if(controllerType == 1) {
                supported = true;
            }
        }
        
        // return asynch replication supported
        return supported;
    }
        
    /**
     * Returns the controller type of the given subsystem.
     * 
     * @param iSubsystemInfo subsystem id
     * @return controller type, or -1 if unknown
     */
    public static int getControllerType(String iSubsystemInfo) {
        int controller_type = -1;
        String[] ssInfo = mapEssIdToEss(iSubsystemInfo);
        
        if(ssInfo != null) {
            controller_type = getControllerTypeInternal(ssInfo[0]);
        }
        
        return controller_type;
    }
    
    /**
     * Returns the subsystem type of the candidate (source or target) storage system.
     * @param sysType subsystem type string
     * 
     * @return subsystem type of the candidate (source or target) storage system.
     */
    private static  int getControllerTypeInternal(String sysType) {
        
        int controller_type = -1;
        
        // Matching is exact and case-sensitive. Any other string, including a model-qualified one,
        // maps to -1, which no support check accepts.
        if(sysType == null) {
            controller_type = -1;
        } else if(sysType.equals("ESS")) {
            controller_type = 0;
        } else if(sysType.equals("DS8000")) {
            controller_type = 1;
        } else if(sysType.equals("DS6000")) {
            controller_type = 2;
        } else if(sysType.equals("SVC")) {
            controller_type = 21;
        } else if(sysType.equals("FLASHV840")) {
            controller_type = 54;
        } else if(sysType.equals("Storwize V7000")) {
            controller_type = 38;
        } else if(sysType.equals("Storwize V7000U")) {
            controller_type = 44;
        } else if(sysType.equals("XIV")) {
            controller_type = 36;
        }
        return controller_type;
    }
	
	/**
	 * This method assumes that input planner data contains all the storage
	 * subsystem(s) from which the input storage resources to provision have 
	 * been selected.
	 * 
	 * @param plannerData
	 * @param spInputs
	 * @return Planner_Subsystem[]
	 */
	public static Planner_Subsystem[] getAllDistinctStorageSubsystemNamesSource(PlannerData plannerData, 
			StoragePlannerInputs spInputs) {
		
		ArrayList<Planner_Subsystem> subsystems = new ArrayList<Planner_Subsystem>();
		
		// This means that we need to return only volume source subsystems, 
		// where the source vdisk already exists. For example, this will happen
		// when the Provision action for storage volumes is invoked.
		if(spInputs.planningTaskType.intValue() == 2) {
			if(spInputs.virtualizedStorage) {
				Planner_SVCVdisk[] vDisks = plannerData.getAllSVCVdisks();
				for(int idx = 0; idx < vDisks.length; idx++) {
					Planner_SVCVdisk vDisk = vDisks[idx];
					if(vDisk.getState() == 2 ||
							vDisk.getState() == 1) {
						Planner_SVC svc = plannerData.getAssociatedSVC(vDisk);
						String svcName = svc.getName();
						boolean bFoundEntry = false;
						Iterator<Planner_Subsystem> it = subsystems.iterator();
						// Subsystems are matched by name to remove duplicates, so two different
						// objects with the same name are collected once.
						while(!bFoundEntry && it.hasNext()) {
							Planner_Subsystem plannerSubsys = it.next();
							if(plannerSubsys != null && plannerSubsys.getName() != null &&
									plannerSubsys.getName().equals(svcName)) {
								bFoundEntry = true;
							}
						}
						if(!bFoundEntry) {
							subsystems.add(svc);
						}
					}
				}
			} else {
				Planner_StorageVolume[] vols = plannerData.getAllStorageVolumes();
				for(int idx = 0; idx < vols.length; idx++) {
					Planner_StorageVolume vol = vols[idx];
					if(vol.getState() == 2 ||
							vol.getState() == 1) {
						Planner_Subsystem[] subSyss = plannerData.getAssociatedSubsystems(vol);
						// Only the first associated subsystem of each volume is considered.
						String ssName = subSyss[0].getName();
						boolean bFoundEntry = false;
						Iterator<Planner_Subsystem> it = subsystems.iterator();
						while(!bFoundEntry && it.hasNext()) {
							Planner_Subsystem plannerSubsys = it.next();
							if(plannerSubsys != null && plannerSubsys.getName() != null &&
									plannerSubsys.getName().equals(ssName)) {
								bFoundEntry = true;
							}
						}
						if(!bFoundEntry) {
							subsystems.add(subSyss[0]);
						}
					}
				}
			}
		} 
		// For this planning task type the planner data contains only the 
		// source end of the replication relationship.
		else if(spInputs.planningTaskType.intValue() == 3) {            
			Planner_StorageVolume[] vols = plannerData.getAllStorageVolumes();
			Planner_SVCVdisk[] vDisks = plannerData.getAllSVCVdisks();
			for(int idx = 0; idx < vols.length; idx++) {
				Planner_StorageVolume vol = vols[idx];
				Planner_Subsystem[] subSyss = plannerData.getAssociatedSubsystems(vol);
				String ssName = subSyss[0].getName();
				boolean bFoundEntry = false;
				Iterator<Planner_Subsystem> it = subsystems.iterator();
				while(!bFoundEntry && it.hasNext()) {
					Planner_Subsystem plannerSubsys = it.next();
					if(plannerSubsys != null && plannerSubsys.getName() != null &&
							plannerSubsys.getName().equals(ssName)) {
						bFoundEntry = true;
					}
				}
				if(!bFoundEntry) {
					subsystems.add(subSyss[0]);
				}                
			}
			for(int idx = 0; idx < vDisks.length; idx++) {
				Planner_SVCVdisk vDisk = vDisks[idx];
				Planner_SVC svc = plannerData.getAssociatedSVC(vDisk);
				String svcName = svc.getName();
				boolean bFoundEntry = false;
				Iterator<Planner_Subsystem> it = subsystems.iterator();
				while(!bFoundEntry && it.hasNext()) {
					Planner_Subsystem plannerSubsys = it.next();
					if(plannerSubsys != null && plannerSubsys.getName() != null &&
							plannerSubsys.getName().equals(svcName)) {
						bFoundEntry = true;
					}
				}
				if(!bFoundEntry) {
					subsystems.add(svc);
				}
			}            
		} 
		return subsystems.toArray(new Planner_Subsystem[subsystems.size()]);        
	}
	
	/**
	 * Returns the serial number of the subsystem in TPC format i.e. IBM ESSName.serial major minor
	 * For example, IBM ESSNI.75W5691 0 0.
	 * This format is used while comparing serial numbers of the
	 * ESS/DS8000 in Resiliency Manager database and the candidate ESS/DS8000's.
	 * 
	 * @param rmSubsystemBean
	 * @return String either the serial number or null, if not found
	 */
	public static String getStorageSubsystemSerialNumberTPCFormat(RMSubSystemBean rmSubsystemBean) {
		
		String res = null;

		if(rmSubsystemBean != null) {
			String serialNumber = rmSubsystemBean.getSerialNumber();
			String type = rmSubsystemBean.getType();
			// Only DS8000 beans give a serial. For every other type the result stays null, so
			// isSameSubsystem returns false for them. The part after the first dot is taken, and a
			// serial with no dot would make index 1 out of range.
			if(type.equals("DS8000")) {
				String[] serialNumberParts = serialNumber.split("\\.");
				res = serialNumberParts[1];
			} 
		}
		return res;
	}

	/**
	 * Returns the serial number of the subsystem in TPC format i.e. IBM ESSName.serial major minor
	 * For example, IBM ESSNI.75W5691 0 0.
	 * This format is used while comparing serial numbers of the
	 * ESS/DS8000 in Resiliency Manager database and the candidate ESS/DS8000 in TPC database.
	 * @param tpcSubsystemName TPC format name
	 * @return String either the serial number or null, if not found
	 */
	public static String getStorageSubsystemSerialNumberTPCFormat(String tpcSubsystemName) {

		String res = null;
		if(tpcSubsystemName != null) {
			String[] ssInfo = ResiliencyPlannerUtils.mapEssIdToEss(tpcSubsystemName);
			if(ssInfo != null) {
				// Index 2 is the serial from the type-model-serial split of the TPC name.
				res = ssInfo[2];
			}
		}
		return res;
	}

	/**
	 * Checks whether the replication manager subsystem and the TPC subsystem
	 * have the same type and serial number.
	 * 
	 * @param rmSubsystemBean replication manager subsystem
	 * @param tpcSubsystem TPC subsystem
	 * @return boolean
	 */
	public static boolean isSameSubsystem(RMSubSystemBean rmSubsystemBean, Planner_Subsystem tpcSubsystem) {

		boolean result = false;
		String tpc_r_serial_number = getStorageSubsystemSerialNumberTPCFormat(rmSubsystemBean);
		String tpc_serial_number = getStorageSubsystemSerialNumberTPCFormat(tpcSubsystem.getName());
		// Both serials must be found before the types are compared. A subsystem whose serial
		// cannot be found is never treated as the same subsystem.
		if(tpc_r_serial_number != null && tpc_serial_number != null) {
			result = rmSubsystemBean.getType().equals(tpcSubsystem.getType()) &&
					tpc_r_serial_number.equals(tpc_serial_number);
		}
		return result;
	}

	/**
	 * Returns the name of the storage synchronized role.
	 * 
	 * @param role role code
	 * @return role name, or "NONE" if unknown
	 */
	public static String getStorageSynchronizedRole(int role) {

		String roleString = "NONE";
		switch(role) {
		case 1:
			roleString = "ROLE_FLASH_COPY_H1_T1";
			break;
		case 2:
			roleString = "ROLE_METRO_MIRROR_H1_H2";
			break;
		case 3:
			roleString = "ROLE_METRO_MIRROR_H1_I2";
			break;
		case 4:
			roleString = "ROLE_METRO_MIRROR_I2_H2";
			break;
		case 5:
			roleString = "ROLE_GLOBAL_MIRROR_H1_H2";
			break;
		case 6:
			roleString = "ROLE_GLOBAL_MIRROR_H2_J2";
			break;
		case 7:
			roleString = "ROLE_GLOBAL_MIRROR_H1_I2";
			break;
		case 8:
			roleString = "ROLE_GLOBAL_MIRROR_I2_J2";
			break;
		case 9:
			roleString = "ROLE_GLOBAL_MIRROR_I2_H2";
			break;
		case 10:
			roleString = "ROLE_GLOBAL_MIRROR_H1_I1";
			break;
		case 11:
			roleString = "ROLE_GLOBAL_MIRROR_I1_J1";
			break;
		case 12:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_H1_H2";
			break;
		case 13:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_H2_I3";
			break;
		case 14:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_I3_J3";
			break;
		case 15:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_I3_H3";
			break;
		case 16:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_H2_H3";
			break;
		case 17:
			roleString = "ROLE_METRO_GLOBAL_MIRROR_H3_J3";
			break;
		case 18:
			roleString = "ROLE_SNAPSHOT_COPY_H1_S1";
			break;
		default:
			break;
		}
		return roleString;
	}

	/**
	 * Returns the short name (site pair) of the storage synchronized role.
	 * 
	 * @param role role code
	 * @return short role name, or "NONE" if unknown
	 */
	public static String getStorageSynchronizedRoleShortString(int role) {

		String roleString = "NONE";
		switch(role) {
		case 1:
			roleString = "H1_T1";
			break;
		case 2:
			roleString = "H1_H2";
			break;
		case 3:
			roleString = "H1_I2";
			break;
		case 4:
			roleString = "I2_H2";
			break;
		case 5:
			roleString = "H1_H2";
			break;
		case 6:
			roleString = "H2_J2";
			break;
		case 7:
			roleString = "H1_I2";
			break;
		case 8:
			roleString = "I2_J2";
			break;
		case 9:
			roleString = "I2_H2";
			break;
		case 10:
			roleString = "H1_I1";
			break;
		case 11:
			roleString = "I1_J1";
			break;
		case 12:
			roleString = "H1_H2";
			break;
		case 13:
			roleString = "H2_I3";
			break;
		case 14:
			roleString = "I3_J3";
			break;
		case 15:
			roleString = "I3_H3";
			break;
		case 16:
			roleString = "H2_H3";
			break;
		case 17:
			roleString = "H3_J3";
			break;
		case 18:
			roleString = "H1_S1";
			break;
		default:
			break;
		}
		return roleString;
	}

	/**
	 * Checks if the subsystem under consideration is already
	 * managed to TPC-R. If yes, it gets the subsystem key
	 * from the RMSubSystemBean, it queries TPC-R database 
	 * and returns true.
	 * 
	 * @param subsystem Planner_Subsystem
	 * @return boolean
	 * @throws ResiliencyPlannerException
	 */
	public static boolean checkForSubsystemRegistrationToReplnManager(Planner_Subsystem subsystem) 
			throws ResiliencyPlannerException {

		String methodName = "checkForSubsystemRegistrationToReplnManager";
		if(traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// Default return value
		boolean result = false;

		// Get a new connection to TPC database
		DBConnection con = ServiceUtils.getConnection();

		// Call Replication Manager
		try {
			
			// Query the RMSubsystemBean from TPC database
			RMSubSystemBean rmSubsystem = RMDBManager.getStorageSubSystemTPCInfo(subsystem.getId(), con);
			
			// Find the subsystem in the replication manager
			rmSubsystem = ReplicationManager.getRMEnabledSubSystemInfo(rmSubsystem.getSubsystemKey()); 
			
			// getStorageSubSystemTPCInfo returning null would throw NullPointerException on the
			// line above, which neither catch handles.
			if(rmSubsystem != null) {
				result = true;
			} else {
				result = false;
			}
		} catch(RMException rmEx) {
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_WARN, className, 
						methodName, "Unable to retrieve subsystem registration for ss id:  " + 
						subsystem.getId() + " due to replication manager error.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}           
			// A replication manager failure is reported as "not registered", while a database
			// failure is reported as an internal error.
			throw new ResiliencyPlannerException(rmEx.getMessage(), 
					ResiliencyPlannerExceptionCode.CANDIDATE_NOT_REGISTERED_TO_TPC_R);
		} catch(SQLException rmEx2) {
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_WARN, className, 
						methodName, "Unable to retrieve subsystem registration for ss id:  " + 
						subsystem.getId() + " due to replication manager error.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}           
			throw new ResiliencyPlannerException(rmEx2.getMessage(), 
					ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
		} finally {

			// Close the connection
			try {

				// Close the connection
				if(con != null) {
					con.close();
				}

			} catch(SQLException sqlEx) {
				
			}
		}
		if(traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return result;
	}
	
	/**
	 * Get if one or more fabric that connect source and target subsystem
	 * 
	 * @param sourceSubsystem
	 * @param targetSubsystem
	 * 
	 * @return boolean true: common fabric found
	 *                 false : common fabric not found
	 * @throws: ResiliencyPlannerException
	 */
	public static boolean checkForCommonFabric(
			Planner_Subsystem sourceSubsystem, Planner_Subsystem targetSubsystem) 
			throws ResiliencyPlannerException {
		
		String methodName = "checkForCommonFabric";
		if(traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		boolean result = false;
		DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
	        
        	// Query the TPC database
	        ps = con.prepareStatement(SUBSYSTEM_COMMON_FABRIC_QUERY);
	        ps.setInt(1, sourceSubsystem.getId());
	        ps.setInt(2, targetSubsystem.getId());
			rs = ps.executeQuery();
			// Any single shared fabric row is enough to return true.
			if(rs.next()) {
				result = true;
			}
		} catch(SQLException rmEx2) {
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_WARN, className, 
						methodName, "Unable to retrieve common fabric for source ss id:  " + 
						sourceSubsystem.getId() + " and target source id: " + 
						targetSubsystem.getId() + " due database error.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}           
			throw new ResiliencyPlannerException(rmEx2.getMessage(), 
					ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
		} finally {

			// Close resources
			if(rs != null) {
				try {
					rs.close();
				} catch(Exception e) {
				}
			}
			if(ps != null) {
				try {
					ps.close();
				} catch(Exception e) {
				}
			}
			if(con != null) {
				try {					
					con.close();
				} catch(Exception e) {
				}
			}
		}
		if(traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}
	
	/**
	 * Checks whether the virtual disk has more than one mirror copy.
	 * 
	 * @param vDisk virtual disk
	 * @return true if the mirror count is greater than one
	 * @throws ResiliencyPlannerException
	 */
	public static boolean checkMirrorExistsForSVCvDisk(Planner_SVCVdisk vDisk) 
			throws ResiliencyPlannerException {
		
		String methodName = "checkMirrorExistsForSVCvDisk";
		if(traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		boolean result = false;
		DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
	        
        	// Query the TPC database
	        ps = con.prepareStatement(VDISK_MIRROR_EXISTS_QUERY);
	        ps.setInt(1, vDisk.getId());
			rs = ps.executeQuery();
			if(rs.next()) {				
				short mirrorCount = rs.getShort("MIRROR_COUNT");
				// A missing row or a count of 0 or 1 all give false.
				if(mirrorCount > 1) {
					result = true;
				}
			}
		} catch(SQLException rmEx2) {
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_WARN, className, 
						methodName, "Unable to get mirror count for virtual disk id: " + 
						vDisk.getId() + " due to database error.");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}           
			throw new ResiliencyPlannerException(rmEx2.getMessage(), 
					ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
		} finally {

			// Close resources
			if(rs != null) {
				try {
					rs.close();
				} catch(Exception e) {
				}
			}
			if(ps != null) {
				try {
					ps.close();
				} catch(Exception e) {
				}
			}
			if(con != null) {
				try {					
					con.close();
				} catch(Exception e) {
				}
			}
		}
		if(traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return result;
	}
	
	/**
	 * Gets the number of target volumes a source volume has in a replication session based on the
	 * funciton code, Site (H1, H2 etc) and virtualization.
	 * @param sessionType session type
	 * @param site site code
	 * @param virtual true or false
	 * @param isXivGlobalMirror true for an XIV global mirror session
	 * @return number of target volumes
	 */
	public static int getNumberOfTargetVolumesForSessionType(int sessionType, int site, boolean virtual, boolean isXivGlobalMirror) {

		// Unlisted session types and sites default to one target volume.
		int numTargetVolumes = 1;
		switch(sessionType) {
		case 1:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1; // T1
				}
			}
			break; 
			
		// For non-virtual, or for sites other than 1, type 2 falls into the type 3 rules.
		case 2:
			if(virtual && site == 1) {
				numTargetVolumes = 1;
				break;
			}
			// falls through
			
		case 3:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			}
			break;
			
		case 4:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 2;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 2;
				}
			}
			break;
			
		case 5:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			}
			break;
			
		case 6:
			if(!virtual) {
				if(site == 1) {
					numTargetVolumes = 2;
				} else if(site == 2) {
					numTargetVolumes = 3;
				}
			}
			break;
			
		case 7:
			// XIV global mirror counts like virtual storage here: one target at site 2 instead of
			// two.
			if(!virtual && !isXivGlobalMirror) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 2;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			}
			break;
			
		case 8:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 2;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 3;
				}
			}
			break;
			
		case 9:
			if(virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				}
			} else {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 2;
				}
			}
			break;
			
		case 10:
			if(!virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				} else if(site == 3) {
					numTargetVolumes = 3;
				}
			}
			break;
			
		case 11:
			if(!virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} else if(site == 2) {
					numTargetVolumes = 1;
				} else if(site == 3) {
					numTargetVolumes = 2;
				}
			}
			break;
			
		case 12:
			if(!virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				} 
			}
			break;
			
		case 13:
			if(!virtual) {
				if(site == 1) {
					numTargetVolumes = 1;
				}	
			}
			break;
			
		default:
			break;
		}
		return numTargetVolumes;
	}
	
	/**
	 * Returns the replication manager copy type for the given session type.
	 * 
	 * @param virtual true for virtualized storage
	 * @param isXivSession true for an XIV session
	 * @param sessionType session type
	 * @return copy type, or null if unknown
	 */
	public static String getCopyTypeRMStyle(boolean virtual, boolean isXivSession, int sessionType) {
		
		String copyType = null;
		if(virtual) {
			switch(sessionType) {
			case 1:
				copyType = "FC";
				break;
			case 3:
				copyType = "MM";
				break;
			case 4:
				copyType = "MMPracticeOneSiteSVC";
				break;
			case 5:
				copyType = "MMBasic";
				break;
			case 7:
				copyType = "GMSVC";
				break;
			case 8:
				copyType = "GMPracticeOneSiteSVC";
				break;
			case 9:
				copyType = "GMBasicSVC";
				break;
			default:
				break;
			}
		
		} else {
			switch(sessionType) {
			case 1:
				copyType = "FC";
				break;
			case 3:
				if(isXivSession) {
					copyType = "MMXIV";
				} else {
					copyType = "MM";
				}
				break;
			case 4:
				copyType = "MMPracticeOneSite";
				break;
			case 5:
				copyType = "MMBasic";
				break;
			case 6:
				copyType = "GMPracticeTwoSite";
				break;
			case 7:
				// Only types 3 and 7 have XIV-specific copy types. Virtual storage has no type 2,
				// 6 or above 9, so those return null.
				if(isXivSession) {
					copyType = "GMXIV";
				} else {
					copyType = "GM";
				}
				break;
			case 8:
				copyType = "GMPracticeOneSite";
				break;
			case 9:
				copyType = "GMBasic";
				break;
			case 10:
				copyType = "MGMPracticeOneSite";
				break;
			case 11:
				copyType = "MGM";
				break;
			case 12:
				copyType = "Snapshot";
				break;
			default:
				break;
			} 
		}

		return copyType;
	}
	
	
	/**
	 * This method checks if a given pool is in even/odd SFI.
	 * @param aPoolName
	 * @return true or false
	 */
	public static boolean isPoolInEvenSFI(String aPoolName) {
		
		boolean even = false;
		
		// The "-P" suffix is tried first, so for a name like "X-P12" the number parsed is 12,
		// which is even. Without it, the text after the last "P" is parsed instead. If that text
		// is not purely numeric, parseInt throws NumberFormatException to the caller.
		int idx = aPoolName.lastIndexOf("-P");
		if ( idx != -1 ) {
			String poolIndexStr = aPoolName.substring(idx+2);
			int poolNumber = Integer.parseInt(poolIndexStr);
			if( poolNumber % 2 == 0) {
				even = true;
			}
		} else {
			// This fallback uses the last "P" of any kind, so a name whose last "P" is not
			// followed only by digits throws rather than returning false.
			idx = aPoolName.lastIndexOf("P");
			if ( idx != -1 ) {
				String poolIndexStr = aPoolName.substring(idx+1);
				int poolNumber = Integer.parseInt(poolIndexStr);
				if( poolNumber % 2 == 0) {
					even = true;
				}
			}
		}
		return even;
	}
		
	/**
	 * Gets the pool instance id given a pool id.
	 * Both pool id and the instance id are persisted in TPC database.
	 * @param poolId
	 * @return instance id, or null if not found
	 */
	public static String getStoragePoolInstanceIdByPool(int poolId) {
		
		String instanceId = null;
    	DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
        	ps = con.prepareStatement(GET_INSTANCE_ID_FOR_POOL_ID);
        	ps.setInt(1, poolId);
        	rs = ps.executeQuery();
        	if(rs.next()) {
        		instanceId = rs.getString("INSTANCE_ID");
        	}
        } catch(Exception ex) {

        } finally {
        	
            if (rs != null) {
                try { rs.close(); } catch(Exception e) {}
            }        	
            if (ps != null) {
                try { ps.close(); } catch(Exception e) {}
            }
            if (con != null) {
                try { con.close(); } catch(Exception e) {}
            }
		}
		return instanceId;
	}
	
	/**
	 * Filters the storage pools of a subsystem based on whether 
	 * they are in even or odd storage facility images.
	 * TPC database contains even and odd storage pools 
	 * for each of the storage sub system.
	 * 
	 * @param subsystemID subsystem id
	 * @param sfiEvenIdx true to select pools in even SFI
	 * @return matching storage pools
	 */
	public static Planner_StoragePool[] filterStoragePoolsBasedOnSFI(int subsystemID, boolean sfiEvenIdx) {
		
		ArrayList<Planner_StoragePool> pools = new ArrayList<Planner_StoragePool>();
		
    	DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
        	
        	// Execute the query
        	ps = con.prepareStatement(GET_POOLS_FOR_SUBSYSTEM_SFI);
        	ps.setInt(1, subsystemID);
        	rs = ps.executeQuery();
        	
        	while(rs.next()) {
        		int poolID = rs.getInt("POOL_ID");
        		String poolName = rs.getString("INSTANCE_ID");
        		// Pools whose INSTANCE_ID cannot be parsed throw inside isPoolInEvenSFI. That
        		// exception is swallowed by the catch below and ends the loop, so the pools
        		// gathered so far are returned as a partial list.
        		if(ResiliencyPlannerUtils.isPoolInEvenSFI(poolName) == sfiEvenIdx) {
        			Planner_StoragePool aPool = new Planner_StoragePool(poolID);
        			aPool.setDisplayName(poolName);
        			aPool.setFormat(rs.getShort("FORMAT"));
        			pools.add(aPool);
        		}
        	}
        } catch(Exception ex) {
        	
        } finally {
        	
            if (rs != null) {
                try { rs.close(); } catch(Exception e) {}
            }        	
            if (ps != null) {
                try { ps.close(); } catch(Exception e) {}
            }
            if (con != null) {
                try { con.close(); } catch(Exception e) {}
            }
		}
		return pools.toArray(new Planner_StoragePool[pools.size()]);
	}

	/**
	 * Checks if the path is valid between two virtual subsystems.
	 * @param sourceSVCSerial
	 * @param targetSVCSerial
	 * @return true if a path exists
	 */
	public static boolean isValidPathVirtual(String sourceSVCSerial, String targetSVCSerial) {

		boolean result = false;
		try {
			GenericPathIdentification[] gpis = ReplicationManager.getVirtualSubsystemPathDetails();
			if(gpis != null) {
				for(int idx = 0; idx < gpis.length; idx++) {
					GenericPathIdentification gpi = gpis[idx];
					if(gpi.getPathSourceID().equalsIgnoreCase(sourceSVCSerial) &&
							gpi.getPathTargetID().equalsIgnoreCase(targetSVCSerial)) {
						result = true;
						break;
					}
				}
			}
		} catch(Exception ex) {
		}
		return result;
	}
	/**
	 * Checks if there is a valid path between two non-virtual subsystems.
	 * @param sourceSubsystemID
	 * @param targetSubsystemID
	 * @return always false
	 */
	public static boolean isValidPathNonVirtual(
			int sourceSubsystemID, int targetSubsystemID) {

		// Default return value
		boolean result = false;

    	DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement dbps1 = null;
        DBPreparedStatement dbps2 = null;
        DBResultSet dbrs1 = null;
        DBResultSet dbrs2 = null;
        DBPreparedStatement dbps3 = null;
        DBPreparedStatement dbps4 = null;
        DBResultSet dbrs3 = null;
        DBResultSet dbrs4 = null;
        try {

			boolean volumeOnLSSZeroSrc = false;
	    	boolean volumeOnLSSZeroTgt = false;
        	
	    	dbps1 = con.prepareStatement(VOL_EXISTING_ON_LSS_ZERO);
        	dbps1.setString(1, "00");
        	dbps1.setInt(2, sourceSubsystemID);
        	dbrs1 = dbps1.executeQuery();
        	if(dbrs1.next()) {
        		volumeOnLSSZeroSrc = true;
        	}
        	
        	dbps2 = con.prepareStatement(VOL_EXISTING_ON_LSS_ZERO);
        	dbps2.setString(1, "00");
        	dbps2.setInt(2, targetSubsystemID);
        	dbrs2 = dbps2.executeQuery();
        	if(dbrs2.next()) {
        		volumeOnLSSZeroTgt = true;
        	}
        	
        	
        	// The per-LSS lookups run only when the source and target do not both have a volume on
        	// LSS "00". Their results are never used, and this method returns false on every path.
        	if(!(volumeOnLSSZeroSrc && volumeOnLSSZeroTgt)) {
        		dbps3 = con.prepareStatement(VOL_EXISTING_ON_ANY_LSS);
        		dbps3.setInt(1, sourceSubsystemID);
        		dbrs3 = dbps3.executeQuery();
        		String srcLSS = null;
        		if(dbrs3.next()) {
        			srcLSS = dbrs3.getString("LSS_ID");
        		}
        		
        		dbps4 = con.prepareStatement(VOL_EXISTING_ON_ANY_LSS);
        		dbps4.setInt(1, targetSubsystemID);
        		dbrs4 = dbps4.executeQuery();
        		String tgtLSS = null;
        		if(dbrs4.next()) {
        			tgtLSS = dbrs4.getString("LSS_ID");
        		}
        	} 
        } catch(Exception ex) {
        } finally {
        	
            if (dbrs1 != null) {
                try { dbrs1.close(); } catch(Exception e) {}
            }        	
            if (dbps1 != null) {
                try { dbps1.close(); } catch(Exception e) {}
            }
            if (dbrs2 != null) {
                try { dbrs2.close(); } catch(Exception e) {}
            }        	
            if (dbps2 != null) {
                try { dbps2.close(); } catch(Exception e) {}
            }
            if (dbrs3 != null) {
                try { dbrs3.close(); } catch(Exception e) {}
            }        	
            if (dbps3 != null) {
                try { dbps3.close(); } catch(Exception e) {}
            }
            if (dbrs4 != null) {
                try { dbrs4.close(); } catch(Exception e) {}
            }        	
            if (dbps4 != null) {
                try { dbps4.close(); } catch(Exception e) {}
            }
            if (con != null) {
                try { con.close(); } catch(Exception e) {}
            }
		}

		// Return result
		return result;
	}
	
	/**
	 * Non-Confirming Planner Data signifies the session/relationship set up under discussion 
	 * is not conforming to the resiliency configuration chosen for the primary volume.
	 * 
	 * @param spInputs
	 * @param plan
	 * @return non-conforming virtual disks
	 */
	public static Planner_SVCVdisk[] configurationCheckSessionConformance(StoragePlannerInputs spInputs, PlannerData plan) {

		ArrayList<Planner_SVCVdisk> nonConfirmingVDisks = new ArrayList<Planner_SVCVdisk>();

		// Only when a primary SRG is given
		if(spInputs.resiliencyPlannerInput.getPrimarySRGID() != null) {
			DBConnection con = ServiceUtils.getConnection();
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			try {

				Planner_SVCVdisk[] vDisks = plan.getAllSVCVdisks();
				String query = "SELECT SRC_VOL_ID FROM T_RES_REPLN_VDISK_COPYPAIRS WHERE SESSION_ID=?";
				ps = con.prepareStatement(query);
				// A session id that is not numeric throws NumberFormatException, which this
				// SQLException handler does not catch.
				ps.setInt(1, Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
				ArrayList<Integer> volIDs = new ArrayList<Integer>();
				rs = ps.executeQuery();
				while(rs.next()) {
					volIDs.add(new Integer(rs.getInt("SRC_VOL_ID")));
				}

				// Virtual disk from the input
				for(int idx1 = 0; idx1 < vDisks.length; idx1++) {
					
					int prVolID = vDisks[idx1].getId();
					boolean inSession = false;
					for(int idx2 = 0; idx2 < volIDs.size(); idx2++) {
						int volIDFromSession = volIDs.get(idx2);
						// A vDisk is marked non-conforming when it matches none of the session
						// source ids. With an empty session, none are.
						if(prVolID == volIDFromSession) {
							inSession = true;
							break;
						}
					}
					if(!inSession && volIDs.size() > 0) {
						nonConfirmingVDisks.add(vDisks[idx1]);
					}
				}

			} catch(SQLException ex) {
				ex.printStackTrace();
			} finally {
				if(rs != null) {
					try { rs.close(); } catch(Exception e) {}
				}        	
				if(ps != null) {
					try { ps.close(); } catch(Exception e) {}
				}        	
				if(con != null) {
					try { con.close(); } catch(Exception e) {}
				}
			}           
		}

		// Return the array of non-conforming virtual disks
		return nonConfirmingVDisks.toArray(
				new Planner_SVCVdisk[nonConfirmingVDisks.size()]);
	}

	/**
	 * Creates a new planning data given the non-conforming planner data and the associated source
	 * planner data.
	 * 
	 * @param plannerData
	 * @param spInputs
	 * @param vDisks
	 * @return non-conforming planner data
	 */
	public static PlannerData
	prepareNonConfirmingPlannerData(
			PlannerData plannerData, 
			StoragePlannerInputs spInputs, 
			Planner_SVCVdisk[] vDisks) {

		// Declare a new planner data
		PlannerData ncPlannerData = new PlannerData();

		// For each virtual disk
		for(int idx = 0; idx < vDisks.length; idx++) {

			// Associated MDG
			Planner_Mdiskgroup[] mDiskgroups = plannerData.getAssociatedMdiskgroups(vDisks[idx]);
			// Only the first associated MDisk group is carried into the new data. An empty array
			// here throws ArrayIndexOutOfBoundsException.
			Planner_Mdiskgroup assocPool = mDiskgroups[0];

			// Associated SVC
			Planner_SVC subsystem = plannerData.getAssociatedSVC(vDisks[idx]);

			// Associated MDG to SVC
			Planner_Mdiskgroup2SVC pool2Subsystem = new Planner_Mdiskgroup2SVC(assocPool, subsystem);

			// Associated MDG to VDisk
			Planner_SVCVdisk2Mdiskgroup vol2Pool = new Planner_SVCVdisk2Mdiskgroup(vDisks[idx], assocPool);

			// Associated SVC nodes
			Planner_SVCNode[] svcNodes = plannerData.getAssociatedSVCNodes(vDisks[idx]);

			// Add the virtual disk
			ncPlannerData.add(vDisks[idx]);

			// Add MDG and SVC only if not added yet
			Planner_Mdiskgroup tmpMDiskGroup = ncPlannerData.getMdiskgroup(assocPool.getId());
			// The pool and SVC are looked up by id before being added, so vDisks that share them
			// add each only once. The vDisk-to-pool link and the node, IO group and SVC links are
			// added every time with no check.
			Planner_SVC tmpSVC = ncPlannerData.getSVC(subsystem.getId());
			if(tmpMDiskGroup == null) {
				ncPlannerData.add(assocPool);
			}
			if(tmpSVC == null) {
				ncPlannerData.add(subsystem);
			}
			Planner_Mdiskgroup2SVC tmpMDiskGrp2SVC = ncPlannerData.getMdiskgroup2SVC(pool2Subsystem);
			if(tmpMDiskGrp2SVC == null) {
				ncPlannerData.add(pool2Subsystem);
			}
			ncPlannerData.add(vol2Pool);

			for(int idx2 = 0; idx2 < svcNodes.length; idx2++) {

				// Add each SVC Node once
				Planner_SVCNode tmpSVCNode = ncPlannerData.getSVCNode(svcNodes[idx2].getId());
				if(tmpSVCNode == null) {
					ncPlannerData.add(svcNodes[idx2]);
				}

				// SVC vDisk to SVC Node
				Planner_SVCVdisk2SVCNode svcVDisk2SVCNode = new Planner_SVCVdisk2SVCNode(
						vDisks[idx], svcNodes[idx2]);
				ncPlannerData.add(svcVDisk2SVCNode);

				// IO Group
				Planner_Iogroup ioGroup = plannerData.getAssociatedIogroup(svcNodes[idx2]);
				Planner_Iogroup tmpIOGroupH2 = ncPlannerData.getIogroup(ioGroup.getId());
				if(tmpIOGroupH2 == null) {
					ncPlannerData.add(ioGroup);
				}

				// SVC Node to IO Group
				Planner_SVCNode2Iogroup svcNode2IOGroup = new Planner_SVCNode2Iogroup(
						svcNodes[idx2], ioGroup);
				ncPlannerData.add(svcNode2IOGroup);

				// IO Group to SVC
				Planner_Iogroup2SVC ioGroup2SVC = new Planner_Iogroup2SVC(
						ioGroup, subsystem);
				ncPlannerData.add(ioGroup2SVC);
			}
		}

		// return the non-conforming planner data
		return ncPlannerData;
	}

    /**
     * Given an input as sanmgmt volume display name created returns a TPC comparable volume display name
     * @param vName the sanmgmt volume display name
     * @param userPrefix prefix used when no usable name is found
     * @param maxVolNameAllowed maximum length of the name
     * 
     * @return TPC comparable volume display name volume display name
     */
    public static String generatePrefixName(String vName, String userPrefix, int maxVolNameAllowed) {
        
        if(traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "generatePrefixName", vName, userPrefix);
        }

        // Remove leading * character
        if(vName.charAt(0) == '*'){
            vName = vName.substring(1);
        }
        
        if(userPrefix == null || userPrefix.length() == 0) {
            userPrefix = "vol";
        }
        
        // The return name
        String tempName = vName;
        
        // This assumes the name ends with ")" and drops its last character. For example, "db01
        // (ID:123)" becomes the volume name "db01", and a placeholder name such as "N/A (ID:123)"
        // becomes userPrefix + "123".
        if(tempName.indexOf("(ID:") > -1) {

            // Chop off the tailing ')' 
            tempName = tempName.substring(0, tempName.length()-1);
            
            // Look for index of (ID:
            int idIndex = tempName.indexOf("(ID:");

            // Get the ID name
            String idName = tempName.substring(idIndex+4);

            // Get volume name
            String volName = tempName.substring(0, idIndex);
            
            // Remove all spaces
            volName = volName.replace(" ", "");
            
            // Compare this name to list of default names
            if(volName.equalsIgnoreCase("N/A") || 
                    volName.equalsIgnoreCase("NOT_SET") || 
                    volName.equalsIgnoreCase("NOTSET")) {
                
                // Couldn't get a a good vol name
                idIndex = 0; 
            }

            // No good name found, check ID name. Check if it is available
            if(idIndex == 0 && idName.length() > 0) {
                tempName = userPrefix + idName;
            } else if(idIndex == 0 && idName.length() == 0) {
                tempName = userPrefix;
            } else {
                tempName = volName;
            }
            vName = tempName;
        }
        
        // Both Carrwize and SVC default names begin with vdisk
        if(vName.toLowerCase().startsWith("vdisk") ||
                vName.toLowerCase().startsWith("-") ||
                vName.toLowerCase().substring(0, 1).matches("\\d") || // should not begin with a number
                vName.startsWith(".") ||
                vName.startsWith(" ") ||
                vName.endsWith(" "))
        {
            vName = userPrefix;
        }
        
        // At lengths of 16 or less, names starting with "volume" are replaced by the prefix, and
        // all but letters, digits, "_" and "-" become "_". The class also keeps "^" literally, so
        // "^" is kept too. Spaces and dots are replaced here as well.
        if (maxVolNameAllowed <= 16) {
        	if (vName.toLowerCase().startsWith("volume")) {
                vName = userPrefix;
            }
        	vName = vName.replaceAll("[^A-Z^a-z^0-9^_^-]", "_");
        }
        
        if(vName.toLowerCase().startsWith("vdisk")){
            // After toLowerCase the whole name is lowercase, not just the replaced prefix. For
            // example, "VDisk_A" becomes "vol_a".
            vName = vName.toLowerCase().replaceFirst("vdisk", "vol");
        }
        if (vName.toLowerCase().startsWith("volume")) {
            vName = vName.toLowerCase().replaceFirst("volume", "vol");
        }
        
        // Replace a set of characters known to be disallowed in FC volume names
        // replace all characters excpet (space, dot, letter, digit, _, -)  with _
        vName = vName.replaceAll("[^\\s^.^A-Z^a-z^0-9^_^-]", "_");
        
        String result = vName;
        
        if(traceLogging) {
            traceLogger.text(IRecordType.TYPE_INFO, className, "generatePrefixName", "Vol Name " + vName + " MaxVolLen " + maxVolNameAllowed + ".");
        }

        
        // A limit of 0 or less means no truncation.
        if(maxVolNameAllowed > 0 && vName.length() > maxVolNameAllowed) {
            // name is too long, truncate
            result = vName.substring(0, maxVolNameAllowed);
        }

        // Return value
        return result;
    }
    
    /**
     * 
     * @param strEssId ess id
     * @return <code><String[]><code> type, model and serial number
     */
    public static String[] mapEssIdToEss(String strEssId) {

        // The result is never null, so the callers' null checks always pass. A type that failed to
        // parse arrives at getControllerTypeInternal as null, which maps to -1.
        String[] astrRet = new String[3];
        try {
            astrRet = validateEssId(strEssId);
        }
        catch (Exception exc) {
            // This path runs only if validateEssId throws. The array it clears is the one
            // allocated above, because the assignment inside the try never completed.
            astrRet[2] = null;
            astrRet[1] = null;
            astrRet[0] = null;
        }
        return astrRet;
    }

    /**
     * 
     * @param strEssId ess id
     * @return <code><String[]><code> type, model and serial number
     */
    public static String[] validateEssId(String strEssId) {
        String strType = null;
        String strModel = null;
        String strSerial = null;
        int iIdx = -1;
        boolean bErr = false;

        // Splits an id of the form type-model-serial at the first two dashes, for example
        // "2107-922-75W5691" gives type "2107", model "922" and serial "75W5691". Any dash after
        // the second stays inside the serial.
        if (strEssId != null && (iIdx = strEssId.indexOf('-')) != -1) {
            strType = strEssId.substring(0, iIdx);
            strSerial = strEssId.substring(iIdx + 1);
        }
        else {
            bErr = true;
        }

        // When the first dash is missing, bErr is already true and the short-circuit skips
        // strSerial, which would still be null here.
        if (!bErr && (iIdx = strSerial.indexOf('-')) != -1) {
            strModel = strSerial.substring(0, iIdx);
            strSerial = strSerial.substring(iIdx + 1);
        }
        else {
            bErr = true;
        }

        // bErr is never thrown or returned, so a malformed id still yields a three-element array
        // with null parts instead of an exception. With no dash at all, all three parts are null;
        // with one dash, the model is null and the serial is still the text after the dash.
        return new String[] { strType, strModel, strSerial };
    }
	
    /**
     * Finds all possible source and target SVC pairs based on the virtual path 
     * configuration of each of them. 
     * 
     * @param plan
     * @param spinputs
     * @return list of source and target SVC pairs
     * @throws ResiliencyPlannerException 
     */
    public static ArrayList<Planner_SVC[]> getSVCClusterPairsForResiliency(PlannerData plan, StoragePlannerInputs spinputs) 
    	throws ResiliencyPlannerException {

    	ArrayList<Planner_SVC[]> svcPairs = new ArrayList<Planner_SVC[]>();

    	// Get the database connection
    	DBConnection con = ServiceUtils.getConnection();
    	try {

    		// Does not apply for non-virtualized subsystems
    		if(spinputs.virtualizedStorage) {

    			// Source and target SVCs
    			Planner_SVC[] srcSVCs = null;
    			Planner_SVC[] tgtSVCs = null;

    			// Get all the valid paths
    			GenericPathIdentification[] gpis = ReplicationManager.getVirtualSubsystemPathDetails();

    			// Check if secondary SRG exists
    			if(spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null) {

    				// If this is add vDisk step, then candidate secondary can only have one SVC
    				if(spinputs.planningTaskType.equals(3)) {

    					// Get the input SVC
    					Planner_SVCVdisk[] inpVDisks = plan.getAllSVCVdisks();
    					// This relies on the plan holding at least one vDisk. The SVC of the first
    					// vDisk is the only source.
    					Planner_SVC inpSVC = plan.getAssociatedSVC(inpVDisks[0]);
    					srcSVCs = new Planner_SVC[1];
    					srcSVCs[0] = inpSVC;

    					// Get the candidate SRG id
    					int candidateSRGID = spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();

    					// Get the SRGContents
    					ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

    					ArrayList<Integer> subsystems, pools, vdisks; 
    					subsystems = srgContents.get(0); 
    					pools = srgContents.get(1); 
    					vdisks = srgContents.get(2); 

    					// Find all the subsystems that are eligible as target candidates
    					ArrayList<Integer> allSubsystems = new ArrayList<Integer>();
    					for(int idx = 0; idx < subsystems.size(); idx++) {

    						// Get the subsystem ID
    						int subsystemID = subsystems.get(idx);

    						// Add to the list
    						allSubsystems.add(new Integer(subsystemID));
    					}

    					// Get the pools from the pool ID's
    					for(int idx = 0; idx < pools.size(); idx++) {

    						// Get the primary pool ID
    						int poolID = pools.get(idx);

    						// Get the associated subsystem ID
    						int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);

    						// Check if this subsystem already exists in the list
    						if(!allSubsystems.contains(subsystemID)) {
    							allSubsystems.add(new Integer(subsystemID));
    						}
    					}

    					// Get the subsystems from the vdisk ID's
    					for(int idx = 0; idx < vdisks.size(); idx++) {

    						// Get the primary vdisk ID
    						int vdiskID = vdisks.get(idx);

    						// Get the associated subsystem ID
    						int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(vdiskID);

    						// Check if this subsystem already exists in the list
    						if(!allSubsystems.contains(subsystemID)) {
    							allSubsystems.add(new Integer(subsystemID));
    						}
    					}

    					// Get the svcs from the above list
    					ArrayList<Planner_SVC> tgtSVCList = new ArrayList<Planner_SVC>();
    					for(int idx = 0; idx < allSubsystems.size(); idx++) {

    						// Get the subsystem id
    						int subsystemID = allSubsystems.get(idx);

    						// Skip the SVC cluster for self-replication
    						if(subsystemID != inpSVC.getId()) {
    							// Get the SVC
    							Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);

    							// Add to the list 
    							tgtSVCList.add(subsystem);
    						}
    					}
    					tgtSVCs = tgtSVCList.toArray(new Planner_SVC[tgtSVCList.size()]);
    				} else {
    					// Get the input SVCs
    					srcSVCs = plan.getAllSVCs();

    					// Get the candidate SRG id
    					int candidateSRGID = spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();

    					// Get the SRGContents
    					ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

    					ArrayList<Integer> subsystems, pools, vdisks; 
    					subsystems = srgContents.get(0); 
    					pools = srgContents.get(1); 
    					vdisks = srgContents.get(2); 

    					// Find all the subsystems that are eligible as target candidates
    					ArrayList<Integer> allSubsystems = new ArrayList<Integer>();
    					for(int idx = 0; idx < subsystems.size(); idx++) {

    						// Get the subsystem ID
    						int subsystemID = subsystems.get(idx);

    						// Add to the list
    						allSubsystems.add(new Integer(subsystemID));
    					}

    					// Get the pools from the pool ID's
    					for(int idx = 0; idx < pools.size(); idx++) {

    						// Get the primary pool ID
    						int poolID = pools.get(idx);

    						// Get the associated subsystem ID
    						int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);

    						// Check if this subsystem already exists in the list
    						if(!allSubsystems.contains(subsystemID)) {
    							allSubsystems.add(new Integer(subsystemID));
    						}
    					}

    					// Get the subsystems from the vdisk ID's
    					for(int idx = 0; idx < vdisks.size(); idx++) {

    						// Get the primary vdisk ID
    						int vdiskID = vdisks.get(idx);

    						// Get the associated subsystem ID
    						int subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(vdiskID);

    						// Check if this subsystem already exists in the list
    						if(!allSubsystems.contains(subsystemID)) {
    							allSubsystems.add(new Integer(subsystemID));
    						}
    					}

    					// Get the svcs from the above list
    					tgtSVCs = new Planner_SVC[allSubsystems.size()];
    					for(int idx = 0; idx < allSubsystems.size(); idx++) {

    						// Get the subsystem id
    						int subsystemID = allSubsystems.get(idx);

    						// Get the SVC
    						Planner_SVC subsystem = PlannerDataHelper.getSVC(subsystemID);

    						// Add to the list 
    						tgtSVCs[idx] = (subsystem);
    					}
    				}

    				// Session types above 2 need a target cluster. Types 1 and 2 may go on with no
    				// targets, and then no pairs are produced.
    				if(spinputs.resiliencyPlannerInput.getSessionType() > 2 && 
    						(tgtSVCs == null || tgtSVCs.length <= 0))
    				{
    					if(traceLogging) {
    						traceLogger.text(IRecordType.TYPE_ERROR, className, "", 
    								"No target subsystem found in the input");
    					}                    
    					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[]{""}, null);
    				}

    				for(int idx1 = 0; idx1 < srcSVCs.length; idx1++) {
    					for(int idx2 = 0; idx2 < tgtSVCs.length; idx2++) {

    						// Check if a valid path exists between each of the source and target combination
    						if(gpis != null) {

    							// Get RMSubsystem objects
    							RMSubSystemBean tpcssSrc = RMDBManager.getStorageSubSystemTPCInfo(srcSVCs[idx1].getId(), con);
    							RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(tgtSVCs[idx2].getId(), con);

    							for(int gpIdx = 0; gpIdx < gpis.length; gpIdx++) {

    								// Get the generic path identification
    								GenericPathIdentification gpi = gpis[gpIdx];
    								if(traceLogging) {
    									traceLogger.text(IRecordType.TYPE_INFO, className, "getSVCClusterPairsForResiliency", "gpi.getPathSourceID()= " + gpi.getPathSourceID() + " tpcssSrc.getNameAlias()" + tpcssSrc.getNameAlias() + " gpi.getPathTargetID()= " + gpi.getPathTargetID() + " tpcssTgt.getNameAlias()= " + tpcssTgt.getNameAlias());
    								}

    								// Check for match
    								if(gpi.getPathSourceID().equalsIgnoreCase(tpcssSrc.getNameAlias()) &&
    										gpi.getPathTargetID().equalsIgnoreCase(tpcssTgt.getNameAlias())) {
    									// Create and add to the list of valid SVC pairs
    									Planner_SVC[] svcPair = new Planner_SVC[2];
    									svcPair[0] = srcSVCs[idx1]; svcPair[1] = tgtSVCs[idx2];
    									svcPairs.add(svcPair);
    									break; 
    								}
    							}
    						}
    					}
    				}
    			} else {

    				if(spinputs.planningTaskType.equals(3)) {                		
    					// Get the input SVC
    					Planner_SVCVdisk[] inpVDisks = plan.getAllSVCVdisks();
    					Planner_SVC inpSVC = plan.getAssociatedSVC(inpVDisks[0]);
    					srcSVCs = new Planner_SVC[1];
    					srcSVCs[0] = inpSVC;

    					// get all the SVCs
    					ArrayList<Planner_SVC>  tgtSVCList = new ArrayList<Planner_SVC>();
    					Planner_SVC[] tmpSrcSVCs = plan.getAllSVCs();

    					for(int idx = 0; idx < tmpSrcSVCs.length; idx++) {
    						if(tmpSrcSVCs[idx].getId() != inpSVC.getId()){
    							tgtSVCList.add(tmpSrcSVCs[idx]);
    						}
    					}                		
    					tgtSVCs = tgtSVCList.toArray(new Planner_SVC[tgtSVCList.size()]);                	

    					if(spinputs.resiliencyPlannerInput.getSessionType() > 2 && 
    							(tgtSVCs == null || tgtSVCs.length <= 0))
    					{
    						if(traceLogging) {
    							traceLogger.text(IRecordType.TYPE_ERROR, className, "", 
    									"No target subsystem found in the input");
    						}                    
    						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[]{""}, null);
    					}
    				} else {
    					if(traceLogging) {
    						traceLogger.text(IRecordType.TYPE_INFO, className, "", 
    								"Session Type = " + spinputs.resiliencyPlannerInput.getSessionType() + " Number of SVCs " + plan.getAllSVCs().length );
    					}
    					// With no secondary SRG, at least two SVCs must be in the plan, because
    					// the source and target sets are the same list.
    					if(spinputs.resiliencyPlannerInput.getSessionType() > 2 && 
    							(plan.getAllSVCs() == null || plan.getAllSVCs().length <= 1))
    					{
    						if(traceLogging) {
    							traceLogger.text(IRecordType.TYPE_ERROR, className, "", 
    									"No target subsystem found in the input");
    						}                    
    						throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[]{""}, null);
    					}
    					srcSVCs = plan.getAllSVCs();
    					tgtSVCs = plan.getAllSVCs();

    				}

    				for(int idx1 = 0; idx1 < srcSVCs.length; idx1++) {
    					for(int idx2 = 0; idx2 < tgtSVCs.length; idx2++) {

    						// Check if a valid path exists between each of the source and target combination
    						if(gpis != null) {

    							// Get RMSubsystem objects
    							RMSubSystemBean tpcssSrc = RMDBManager.getStorageSubSystemTPCInfo(srcSVCs[idx1].getId(), con);
    							RMSubSystemBean tpcssTgt = RMDBManager.getStorageSubSystemTPCInfo(tgtSVCs[idx2].getId(), con);

    							for(int gpIdx = 0; gpIdx < gpis.length; gpIdx++) {

    								// Get the generic path identification
    								GenericPathIdentification gpi = gpis[gpIdx];
    								if(traceLogging) {
    									traceLogger.text(IRecordType.TYPE_INFO, className, "getSVCClusterPairsForResiliency", "gpi.getPathSourceID()= " + gpi.getPathSourceID() + " tpcssSrc.getNameAlias()" + tpcssSrc.getNameAlias() + " gpi.getPathTargetID()= " + gpi.getPathTargetID() + " tpcssTgt.getNameAlias()= " + tpcssTgt.getNameAlias());
    								}

    								// Check for match
    								if(gpi.getPathSourceID().equalsIgnoreCase(tpcssSrc.getNameAlias()) &&
    										gpi.getPathTargetID().equalsIgnoreCase(tpcssTgt.getNameAlias())) {
    									// Create and add to the list of valid SVC pairs
    									Planner_SVC[] svcPair = new Planner_SVC[2];
    									svcPair[0] = srcSVCs[idx1]; svcPair[1] = tgtSVCs[idx2];
    									svcPairs.add(svcPair);
    									break; 
    								}
    							}
    						}                    
    					}
    				}
    			}
    		}
    	} catch(ResiliencyPlannerException e) {
    		throw e;
    	} catch(Exception ex) {
    		if(traceLogging) {
    			traceLogger.exception(
    					IRecordType.TYPE_ERROR, className, 
    					"getSVCClusterPairsForResiliency", ex);
    		}
    	} finally {
    		try {
    			// This commits on every exit path, including after an exception, before closing. A
    			// null connection would throw NullPointerException here.
    			con.commit(); 
    			con.close();
    		} catch (SQLException closingError) {
				closingError.printStackTrace();
			}
    	}

    	// Return the list of SVC pairs
    	return svcPairs;
    }

	/**
	 * Returns a filtered set of resources to display/solve resiliency equation
	 * using the TPC-BE.
	 * 
	 * @param plan
	 * @param selectedSVC
	 * @return filtered planner data
	 */
	public static PlannerData filterAndPreparePlannerData(
			PlannerData plan, Planner_SVC selectedSVC) {

		PlannerData newInputPlan = new PlannerData();
		
		plan.getAllSVCs();
		Planner_Mdiskgroup[] inpMDGs = plan.getAllMdiskgroups();
		plan.getAllMdiskgroup2SVCs();
		Planner_Host[] inpHosts = plan.getAllHosts();
		Planner_Policy[] inpPolicies = plan.getAllPolicies();
		Planner_AdviseZoningArgs args = plan.getAdviseZoningArgs();
		
		for(int idx = 0; idx < inpHosts.length; idx++) {
			Planner_Host aHost = inpHosts[idx];
			newInputPlan.add(aHost);
		}
		
		if(args != null) {
			newInputPlan.setAdviseZoningArgs(args);
		}
		
		// Add selected SVC to the planner data
		newInputPlan.add(selectedSVC);
		for(int idx = 0; idx < inpMDGs.length; idx++) {
			Planner_Mdiskgroup aMDG = inpMDGs[idx];
			Planner_SVC aSVC = plan.getAssociatedSVC(aMDG);
			
			// Only the MDisk groups of the selected SVC go into the new plan. Hosts, policies and
			// zoning arguments are copied as they are.
			if(aSVC.getId() == selectedSVC.getId()) {
				// Add MDG
				newInputPlan.add(aMDG);
				
				// Add MDG and SVC relationship
				Planner_Mdiskgroup2SVC aMDG2SVC = new Planner_Mdiskgroup2SVC(aMDG, aSVC);
				newInputPlan.add(aMDG2SVC);
			}
		}
		
		for(int idx = 0; idx < inpPolicies.length; idx++) {
			Planner_Policy aPolicy = inpPolicies[idx];
			newInputPlan.add(aPolicy);
		}
		
		return newInputPlan;
	}

	/**
	 * Appends the input planner data with the planner data related to 
	 * given SVC to produce the needed resource display resiliency equation
	 * using the TPC-BE.
	 * 
	 * @param plan
	 * @param sourcePlan
	 * @param selectedSVC
	 * @param spinputs
	 * @return the appended source plan
	 */
	public static PlannerData appendAndPreparePlannerData(
			PlannerData plan, PlannerData sourcePlan, Planner_SVC selectedSVC, StoragePlannerInputs spinputs) {
		
		// Check if there is secondary SRG
		if(spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null) {
			
			// Get the candidate SRG id
			int candidateSRGID = spinputs.resiliencyPlannerInput.getSecondaryCandidateSRGID();

			// Get the SRGContents
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

			ArrayList<Integer> subsystems, pools; 
			subsystems = srgContents.get(0); 
			pools = srgContents.get(1); 

			// Each add is guarded by a presence check, so calling this repeatedly for the same SVC
			// does not duplicate entries in sourcePlan.
			if(!PlannerDataHelper.isSVCInPlannerData(sourcePlan, selectedSVC)) {
				sourcePlan.add(selectedSVC);
			}   
			
			for(int idx = 0; idx < pools.size(); idx++) {

				// Get the primary pool ID
				int mdgID = pools.get(idx);
				
				Planner_Mdiskgroup aMDG = PlannerDataHelper.getmdg(mdgID);

				// Get the associated subsystem ID
				int subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(mdgID);
				
				// We should only add primary MDG's and MDG2SVC relationship
				if(subsystemID == selectedSVC.getId()) {
					
					if(!PlannerDataHelper.isSVCMDiskGroupInPlannerData(sourcePlan, aMDG)) {
						sourcePlan.add(aMDG);
					}
					// Add MDG and SVC relationship
					Planner_Mdiskgroup2SVC aMDG2SVC = new Planner_Mdiskgroup2SVC(aMDG, selectedSVC);
					if(!PlannerDataHelper.isMDiskGroup2SVCInPlannerData(sourcePlan, aMDG2SVC)) {
						sourcePlan.add(aMDG2SVC);
					}
				}
			}
		
		} else {
			
			plan.getAllSVCs();
			Planner_Mdiskgroup[] inpMDGs = plan.getAllMdiskgroups();
			plan.getAllMdiskgroup2SVCs();

			// Add selected SVC to the planner data
			if(!PlannerDataHelper.isSVCInPlannerData(sourcePlan, selectedSVC)) {
				sourcePlan.add(selectedSVC);
			}            
			for(int idx = 0; idx < inpMDGs.length; idx++) {
				Planner_Mdiskgroup aMDG = inpMDGs[idx];
				Planner_SVC aSVC = plan.getAssociatedSVC(aMDG);

				if(aSVC.getId() == selectedSVC.getId()) {
					// Add MDG
					if(!PlannerDataHelper.isSVCMDiskGroupInPlannerData(sourcePlan, aMDG)) {
						sourcePlan.add(aMDG);
					}
					// Add MDG and SVC relationship
					Planner_Mdiskgroup2SVC aMDG2SVC = new Planner_Mdiskgroup2SVC(aMDG, aSVC);
					if(!PlannerDataHelper.isMDiskGroup2SVCInPlannerData(sourcePlan, aMDG2SVC)) {
						sourcePlan.add(aMDG2SVC);
					}
				}
			}
		}
		
		// Return the prosed input planner data
		return sourcePlan;
	}

    /**
     * Given a storage array key it queries the database to find out all the volume names from it.
     * @param ssID Storage subsystem ID
     * @param virtual true for virtualized storage
     * @return Vector<String> Vector containing the names of the volumes defined in Array.
     */
    public static Vector<String> getExistingVNames(String ssID, boolean virtual) {
        
        String methodName = "getExistingVNames";
        if(traceLogging) {
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Query
        String volQuery = null;
        if (virtual) {
        	volQuery = "SELECT VOL.DISPLAY_NAME FROM T_RES_STORAGE_VOLUME VOL, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM WHERE VOL.SUBSYSTEM_ID=SUBSYSTEM.SUBSYSTEM_ID AND VOL.DETECTABLE = 1 AND SUBSYSTEM.NAME = ? AND SUBSYSTEM.NAME_FORMAT = ?";
        } else {
        	volQuery = "SELECT VOL.DISPLAY_NAME, VOL.ELEMENT_NAME FROM T_RES_STORAGE_VOLUME VOL, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM WHERE VOL.SUBSYSTEM_ID=SUBSYSTEM.SUBSYSTEM_ID AND VOL.DETECTABLE = 1 AND SUBSYSTEM.NAME = ? AND SUBSYSTEM.NAME_FORMAT = ?";
        }

        // Existing names vector
        Vector<String> volNames = new Vector<String>();

        // Subsystem key
    	String[] str = null;
		try {
			str = ExternalKeyConverter.obtainStorageSubsystemKeyParts(ssID, null);
		} catch(Exception e) {
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
						"Unable to parse ss id:  " + ssID + ".  Unable to locate existing volumes on subsystem.");
	        }
		}

    	// Exactly two key parts, the system name and the name format, are needed. Otherwise an
    	// empty list is returned with only a warning.
    	if(str != null && str.length == 2) {

    		// Query the database 
    		DBConnection con = ServiceUtils.getConnection();
    		DBPreparedStatement ps = null;
    		DBResultSet rs = null;
    		try {
    			// Get the volume details
    			ps = con.prepareStatement(volQuery);
    			ps.setString(1, str[0]); // System Name, for example 2107-75W5691
    			// str[1] must be a numeric name format. A non-numeric value throws
    			// NumberFormatException, which the SQLException catch below does not handle.
    			short nameFormat = new Short(str[1]); // Name format from SAN manager
    			ps.setShort(2, nameFormat);
    			rs = ps.executeQuery();
    			while(rs.next()) {
    				String volName = rs.getString(1); // nickname, display name
    				if(volName != null && volName.trim().length() > 0) {
    					volNames.add(volName.trim().toLowerCase());
    				}
    				// Non-virtual volumes count both their display name and element name as taken,
    				// so a generated name avoids both.
    				if (!virtual) {
						volName = rs.getString(2); // internal name, element name
						if (volName != null && volName.trim().length() > 0) {
							volNames.add(volName.trim().toLowerCase());
						}
					}
    			}
    			rs.close();
    		} catch(SQLException rmEx2) {
    			if(traceLogging) {
    				traceLogger.text(IRecordType.TYPE_WARN, className, 
    						methodName, "Unable to retrieve existing names for ss id: " + 
    						ssID + " due to database error.");
    				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    			}     
    			// The finally block still closes resources before this early return.
    			return volNames;
    		} finally {
    			// Close resources
    			if(rs != null) {
    				try {
    					rs.close();
    				} catch(Exception e) {
    				}
    			}
    			if(ps != null) {
    				try {
    					ps.close();
    				} catch(Exception e) {
    				}
    			}
    			if(con != null) {
    				try {					
    					con.close();
    				} catch(Exception e) {
    				}
    			}
    		}
    	} else {
    		if(traceLogging) {
    			traceLogger.text(IRecordType.TYPE_WARN, className, 
    					methodName, "Unable to retrieve subsystem from ss id:  " + 
    					ssID + ".");
    		}
    	}
    	if(traceLogging) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
        return volNames;
    }

    /**
     * Checks if the given "potential name" is already being used or not
     * for a given subsystem.
     * @param name Input name
     * @param existingNames list of existing volume name
     * @return boolean
     */
    protected static boolean isNewNameNeeded(String name, Collection<String> existingNames) {
    	
    	// TPC checks for regular, extent number and nickname before coming up
    	// with "suggested names". 
    	if (name == null || name.isEmpty()) {
    		// A null or empty name always asks for a generated name.
    		return true;
    	}
    	// Entries are stored in lowercase, so the check is case-insensitive. A name is also taken
    	// when the same name with a leading "*" exists.
    	return (existingNames.contains(name.toLowerCase()) || 
    			existingNames.contains("*" + name.toLowerCase()));
    }
    
    private static String truncateTo(String input, int maxLength){
    	if ( input == null) {
    		return input;
    	}
    	if ( input.length() <= maxLength ) {
    		return input;
    	}
    	return input.substring(0, maxLength);
    }

    /**
     * Chooses a volume name that is not yet used on the given subsystem.
     * If the potential name is empty or already used, a new name is built from 
     * the source prefix (or "vol"), a numeric suffix and the volume role. The 
     * suffix starts at the last suffix used for the subsystem and is increased 
     * until the name is free. When the name exceeds the maximum length, the 
     * prefix is truncated and the suffix starts again at 0.
     *  
     * @param ssId
     * @param potentialName
     * @param volumeRole
     * @param virtual
     * @param existingVNames
     * @param lastVSuffix
     * @param sourcePrefix
     * @param maxVolLengthAllowed
     * @return the chosen name
     */
    public static String setPotentialName(
    		String ssId, 
    		String potentialName,
    		String volumeRole, 
    		boolean virtual,
            HashMap<String, Vector<String>> existingVNames /* All subsystemID -> Vector of existing volumes on the sub system */,
            HashMap<String, Integer> lastVSuffix,
            String sourcePrefix, 
            int maxVolLengthAllowed) {

    	String methodName = "setPotentialName";
    	if(traceLogging) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
    	Vector<String> vNames = existingVNames.get(ssId);

    	// Check if there's an entry for this subsystem already
    	if(vNames == null) {
    		// The names for each subsystem are loaded from the database once and cached in
    		// existingVNames. Later calls add to the cached Vector, so names picked earlier in the
    		// same run are treated as taken.
    		vNames = ResiliencyPlannerUtils.getExistingVNames(ssId, virtual);
    		existingVNames.put(ssId, vNames);
    	}

    	// Trucantion
    	potentialName = truncateTo(potentialName, maxVolLengthAllowed);
    	
    	// Now vNames contains the list of existing volumes for this subsystem.
    	if(isNewNameNeeded(potentialName, vNames)) {

	    	// Trace logging
	    	if(traceLogging) {
	    		if(potentialName == null || potentialName.length() == 0) {
	    			traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
	        		"Potential name does not exist, will generate new potential name.");
	    		} else {
	    			traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
	    	        		"Potential name " + potentialName + " already exists in ss id : " + ssId);
	    		}
	    	}    		

    		String srcPrefix = sourcePrefix;
    		if(srcPrefix == null || srcPrefix.length() == 0) {
    			srcPrefix = "vol";
    		}
    		Integer lastSuffix = lastVSuffix.get(ssId);
    		int suffix = 0;
    		if(lastSuffix != null) {
    			suffix = lastSuffix.intValue();
    		}  
    		// The first try reuses the last stored suffix without incrementing it. For example,
    		// with a stored 3 and role "H2", the name is "vol3H2". The loop below moves to
    		// "vol4H2" if that one is taken.
    		String nameSuffix = suffix + volumeRole;
    		potentialName = srcPrefix + nameSuffix;
    		// check length
    		if(potentialName.length() > maxVolLengthAllowed) {
    			if(traceLogging) {
    				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
    						"Potential name " + potentialName + " needs to be truncated.");
    			}    		

    			// Truncate the prefix and start the suffix again
    			int prefixLength = maxVolLengthAllowed - nameSuffix.length();
    			srcPrefix = truncateTo(srcPrefix, prefixLength);
    			suffix = 0; // Start suffix again.
    			potentialName = srcPrefix + suffix + volumeRole;
    		}
			while(isNewNameNeeded(potentialName, vNames)) {
				suffix++;
				potentialName = srcPrefix + suffix + volumeRole;
				// check length
				if(potentialName.length() > maxVolLengthAllowed) {
					if(traceLogging) {
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
								"Potential name " + potentialName + " needs to be truncated.");
					}    		

					// Truncate the prefix and start the suffix again
					int prefixLength = maxVolLengthAllowed - (suffix + volumeRole).length();
					srcPrefix = truncateTo(srcPrefix, prefixLength);
					// Restarting at 0 after truncating the prefix can repeat a shorter name. The
					// loop condition rechecks it against the used names.
					suffix = 0; // Start suffix again.
					potentialName = srcPrefix + suffix + volumeRole;
				}
			}
			// The chosen name is recorded at once, so a second call for the same subsystem will
			// not pick it again. The suffix is saved as the starting point for the next call.
			vNames.add(potentialName.toLowerCase());
			lastVSuffix.put(ssId, new Integer(suffix));
    	} else { 
    		// vNames was already set from the cache or the database above, so this branch is never
    		// taken.
    		if(vNames == null) {
    			vNames = new Vector<String>();
    			existingVNames.put(ssId, vNames);
    		}    		
    		vNames.add(potentialName.toLowerCase());
    	}
    	if(traceLogging) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
        return potentialName;
    }

	/**
	 * Utility method to trace the resiliency planning output 
	 * to trace file in system out.
	 * 
	 * @param plan
	 * @param spi
	 * @return description of the plan output
	 */
	public static String resiliencyPlanOutputToString(PlannerData plan, StoragePlannerInputs spi) {

		StringBuffer sb = new StringBuffer();
		if(plan != null && spi != null) {
			sb.append("\n ...START.............Resiliency Plan Output............ \n");
			sb.append("Virtual : " + spi.virtualizedStorage + "\n");
			sb.append("Planning Task Type : " + spi.planningTaskType + "\n");
			Planner_ReplicationSession[] repSessions = plan.getAllReplicationSessions();
			for(int idx = 0; idx < repSessions.length; idx++) {
				sb.append("Replication Session ID : " + repSessions[idx].getID() + "\n");
				sb.append("Replication Session Name : " + repSessions[idx].getName() + "\n");
				sb.append("Replication Session State : " + repSessions[idx].getState() + "\n");
				sb.append("Replication Session Type : " + repSessions[idx].getType() + "\n");
			}
			// Get the volume sync state
			if(spi.virtualizedStorage) {
				Planner_SVCVdiskSynchronized[] volsSync = plan.getAllSVCVdiskSynchronized();
				sb.append("Volume Synchronized Length : " + volsSync.length + "\n");
				for(int idx = 0; idx < volsSync.length; idx++) {
					sb.append("SVCvDisk Synchronized[" + idx + "] \n");
					sb.append("SVCvDisk Synchronized Role = " + volsSync[idx].getRole() + " \n");
					Planner_SVCVdisk src = volsSync[idx].getAntecedent();

					// This assumes every synchronized vDisk has an MDisk group. An empty
					// association array throws here.
					Planner_Mdiskgroup srcMDG = plan.getAssociatedMdiskgroups(src)[0];

					Planner_SVC srcSVC = plan.getAssociatedSVC(srcMDG);

					Planner_SVCVdisk tgt = volsSync[idx].getDependent();
					Planner_Mdiskgroup tgtMDG = plan.getAssociatedMdiskgroups(tgt)[0];

					Planner_SVC tgtSVC = plan.getAssociatedSVC(tgtMDG);
					sb.append("SVCvDisk SRC ID=" + src.getId() + ", Name = " + src.getName() + ", Role = " + src.getVolumeRole() + ", MDG ID = " + srcMDG.getId() + ", MDG Name = " + srcMDG.getDisplayName() + ", SVC ID = " + srcSVC.getId() + ", SVC Name = " + srcSVC.getName() + "\n");
					sb.append("SVCvDisk TGT ID=" + tgt.getId() + ", Name = " + tgt.getName() + ", Role = " + tgt.getVolumeRole() + ", MDG ID = " + tgtMDG.getId() + ", MDG Name = " + tgtMDG.getDisplayName() + ", SVC ID = " + tgtSVC.getId() + ", SVC Name = " + tgtSVC.getName() + "\n");
				}
			} else {
				Planner_StorageVolumeSynchronized[] volsSync = plan.getAllStorageVolumeSynchronized();
				sb.append("Volume Synchronized Length : " + volsSync.length + "\n");
				for(int idx = 0; idx < volsSync.length; idx++) {
					sb.append("Volume Synchronized[" + idx + "] \n");
					sb.append("Volume Synchronized Role = " + volsSync[idx].getRole() + " \n");
					Planner_StorageVolume src = volsSync[idx].getSource();
					Planner_StoragePool srcPool = plan.getAssociatedPools(src)[0];
					Planner_Subsystem srcSS = plan.getAssociatedSubsystems(srcPool)[0];
					Planner_StorageVolume tgt = volsSync[idx].getTarget();
					Planner_StoragePool tgtPool = plan.getAssociatedPools(tgt)[0];
					Planner_Subsystem tgtSS = plan.getAssociatedSubsystems(tgtPool)[0];
					sb.append("Volume SRC ID=" + src.getId() + ", Name = " + src.getName() + ", Role = " + src.getVolumeRole() + ", Pool ID = " + srcPool.getId() + ", Pool Name = " + srcPool.getDisplayName() + ", SS ID = " + srcSS.getId() + ", SS Name = " + srcSS.getName() + "\n");
					sb.append("Volume TGT ID=" + tgt.getId() + ", Name = " + tgt.getName() + ", Role = " + tgt.getVolumeRole() + ", Pool ID = " + tgtPool.getId() + ", Pool Name = " + tgtPool.getDisplayName() + ", SS ID = " + tgtSS.getId() + ", SS Name = " + tgtSS.getName() + "\n");
				}                
			}                

			sb.append("\n ................Resiliency Plan Output............END... \n");
		}
		return sb.toString();
	}
	
    /**
     * Describes the given copy sets and their elements.
     * 
     * @param copySets
     * @return description of the copy sets
     */
    public static String copySetDetailsToString(CopySet[] copySets) {
    	
    	StringBuffer sb = new StringBuffer();
    	
    	if(copySets != null) {
    		for(int cpsIdx = 0; cpsIdx < copySets.length; cpsIdx++) {
    			
        		sb.append("\n CopySetDetails = CopySet[" + cpsIdx + "] = " + copySets[cpsIdx].toString());
    			ArrayList<Element> elements = (ArrayList<Element>)copySets[cpsIdx].getElements();
    			for(int elIdx = 0; elIdx < elements.size(); elIdx++) {
    				Element aElement = elements.get(elIdx);
    				sb.append("\n Element[" + elIdx + "] : " + "ID = " + aElement.getElementID() + 
    						"Internal Name = " + aElement.getInternalName() + ", Nick Name = " + aElement.getNickname() + "\n");
    			}
    		}
    	}
    	return sb.toString();
    }
}
