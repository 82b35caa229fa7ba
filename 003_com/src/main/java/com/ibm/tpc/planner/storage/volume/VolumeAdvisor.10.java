package com.ibm.tpc.planner.storage.volume;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Narrows a set of candidate subsystems for a volume plan; filters record rejected subsystems
 * through markUnacceptable and throw PlannerException when none remain.
 */
public class VolumeAdvisor {

    private StoragePlannerInputs inputs;
    private PlannerData planIn;
    private int[] subsystemIDs;
    private double size;
    
    private OptimizerEntityMap iDb;

    private HashMap<Long, Boolean> unacceptableSubsystems;
    private HashMap<Long, String> unacceptableExplanations;

    private AdjustedVolSizeMap adjustedVolSizeMap = new AdjustedVolSizeMap();

    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger msgLogger = null;
    private static boolean msgLogging = false;
    private static boolean traceLogging = false;
    private Collection<RMSubSystemBean> tpcrRegisteredVolumes;


    /**
     * Method that removes subsystems from consideration due to lack of
     * Fabric connectivity on between the subsystem and the hosts in the plan
     * inputs based on certain policy-related fields in the inputs.
     */

    private void fabricBasedFilter() throws PlannerException {
    	String methodName = "fabricBasedFilter";
    	if (traceLogger != null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Redundant Fabric Structure check. The minFabricCommonalityRequired defines how
        // many common fabrics must be there, in order to take a subsystem under consideration.
        Planner_Policy []policies = planIn.getAllPolicies();
        boolean redundantFabrics = false;
        boolean multiplePaths = false;
        int unAcceptableSubsystems = 0;
        String hostNames = "";
        String subsystemNames = "";
        // Only the last policy in the array decides redundant-path and multipath requirements;
        // earlier policies are ignored.
        if (policies != null && policies.length > 0 && policies[policies.length-1].isRedPath()) {
            redundantFabrics = true;
        }
        if (policies != null && policies.length > 0 && policies[policies.length-1].isMultiPath()) {
            multiplePaths = true;
        }
        // Redundant paths need every host to share at least two distinct fabrics with the
        // subsystem; otherwise one shared fabric is enough.
        int minFabricCommonalityRequired = (redundantFabrics ? 2 : 1);
         

        // Calculate a list of the fabrics that each host has ports on and store
        // them in a hashtable keyed by the host's ID. The purpose is to be able to
        // check the number of common fabrics that each subsystem in the input
        // array has on each host in the input.
        HashMap<Integer, HashMap<String, Integer>> hostsFabrics = new HashMap();
        // An empty host list returns before the all-rejected check, so this filter never throws
        // when the plan has no hosts.
        Planner_Host []pHosts = planIn.getAllHosts();
        if (pHosts == null || pHosts.length==0) {
        	// Without hosts there is nothing to filter.
        	return;
        }
         
        for (int hi=0;hi<pHosts.length;hi++) {

            if (hi==0) {
                hostNames = pHosts[hi].getName(); 
            } else {
                hostNames = hostNames + " , " + pHosts[hi].getName();
            }

            HashMap<String, Integer> fabrics4host = new HashMap();
            try {
            	// Each entry maps a host port to its fabric; the count per fabric below is the
            	// host's number of ports on that fabric, e.g. three ports on two fabrics give
            	// counts 2 and 1.
            	HashMap<String,String> hostPorts = lookupHostPorts(pHosts[hi].getHostID());

                Iterator<String> it = hostPorts.keySet().iterator();
                while (it.hasNext()) {
                    String fabric4port = hostPorts.get(it.next());
                    Integer numPorts = fabrics4host.get(fabric4port);
                    if (numPorts == null) {
                        fabrics4host.put(fabric4port, new Integer(1));
                    } else {
                        fabrics4host.put(fabric4port,  numPorts.intValue() + new Integer(1).intValue());
                    }
                }
            } catch (Exception ex) {
            	if (traceLogger != null && traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_ERROR,className,methodName,ex.getMessage());
            	ex.printStackTrace();
            }
          hostsFabrics.put(new Integer(pHosts[hi].getHostID()),fabrics4host);
        }

        //Loop thru all the hosts
		{
			String debugPrint = "[" + pHosts.length + "] ";
			for (int hi = 0; hi < pHosts.length; hi++) {
				debugPrint += "HOST::" + pHosts[hi].getName() + "::";
				Iterator<String> it = hostsFabrics.get(pHosts[hi].getHostID()).keySet().iterator();
				int numHostFabric = 0;
				if (it.hasNext()) {
					while (it.hasNext()) {
						if (numHostFabric == 0) {
							debugPrint += (String) it.next();
						} else {
							debugPrint += "," + (String) it.next();
						}
						numHostFabric++;
					}
				} else {
					debugPrint += "NONE";
				}
				debugPrint += "\n";
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
		}
        
        //Loop thru all the subsystems
        for (int i=0;i<subsystemIDs.length;i++) {

            StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            if (i==0) {
                subsystemNames = subsys.getDisplayName();
            } else {
                subsystemNames = subsystemNames + " , " + subsys.getDisplayName();
            }
            if (isUnacceptable(subsys)) {
                // Skip the subsystem if it is already unacceptable for some reason
                unAcceptableSubsystems++;
                // Already rejected subsystems still count toward the all-rejected total at the
                // end.
                continue;
            }

            HashMap<Integer, Integer> numCommonFabricsWithHosts = new HashMap();
            HashMap<Integer, Integer> numPathsWithHosts = new HashMap();
            // Per host, the fabrics already counted as common with this subsystem, so several
            // subsystem ports on one fabric raise the fabric count only once.
            HashMap<Integer, HashMap<String, Integer>> hostssFabrics = new HashMap();

            // Get the fabrics the ports are on for this subsystem and see which
            // fabrics are common w/ the hosts.
            List<Port> ports4subsys = subsys.getPortList();
            for (int k=0;k<ports4subsys.size();k++) {
                String fabric = ports4subsys.get(k).getFabricWWN();
                // Ports without a fabric WWN cannot connect to any host and are skipped.
                if (fabric != null) {
                    for (int hi=0;hi<pHosts.length;hi++) {
                        HashMap<String, Integer> hostFabrics = hostsFabrics.get(pHosts[hi].getHostID());

                        HashMap<String, Integer> commonFabrics = hostssFabrics.get(pHosts[hi].getHostID());

                        // The host's port count on this fabric; null means the host has no port
                        // there.
                        Integer numOfPorts = hostFabrics.get(fabric);
                        if (numOfPorts != null) {
                            if (commonFabrics==null || !commonFabrics.containsKey(fabric)) {
                                Integer numCommon = numCommonFabricsWithHosts.get(new Integer(pHosts[hi].getHostID()));
                                if (numCommon == null) {
                                    numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(1));
                                } else {
                                    numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(numCommon.intValue()+1));
                                }
                                if (commonFabrics==null ) { 
                                    commonFabrics = new HashMap<String, Integer>();
                                }
                                commonFabrics.put(fabric, numOfPorts);
                                hostssFabrics.put(pHosts[hi].getHostID(), commonFabrics);
                            }
                            // Paths are added for every subsystem port on a shared fabric, so two
                            // subsystem ports on a fabric where the host has three ports give six
                            // paths.
                            Integer hostPaths = numPathsWithHosts.get(pHosts[hi].getHostID());
                            if (hostPaths != null) {
                                Integer hostPorts = new Integer(hostPaths.intValue()+numOfPorts.intValue());
                                numPathsWithHosts.put(pHosts[hi].getHostID(), hostPorts);
                            } else {
                                numPathsWithHosts.put(pHosts[hi].getHostID(), numOfPorts);                            
                            }
                        } else if (!numCommonFabricsWithHosts.containsKey(new Integer(pHosts[hi].getHostID()))) {
                            numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(0));
                        }
                    }
                }
            }
			// This block only builds trace output listing the subsystem's fabrics.
			int numFabric = 0;
			String debugPrint = "SUBSYSTEM::" + subsys.getDisplayName() + "::";
			for (int k = 0; k < ports4subsys.size(); k++) {
				String fabricName = ports4subsys.get(k).getFabricWWN();
				if (fabricName != null) {
					if (numFabric == 0) {
						debugPrint += fabricName;
					} else {
						debugPrint += "," + fabricName;
					}
					numFabric++;
				}
			}
			if (numFabric == 0)
				debugPrint += "NONE";
			debugPrint += "\n";
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);

            // Check to see if there are enough common fabrics between the given subsystem
            // and the hosts.
            Iterator<Integer> it = numCommonFabricsWithHosts.keySet().iterator();
            int numCommonFabrics;
            if (it.hasNext()) {
                // Stops at the first host below the minimum, so numCommonFabrics holds the failing
                // value when the loop exits early, or the last host's value otherwise.
                do {
                    numCommonFabrics = numCommonFabricsWithHosts.get(it.next()).intValue();
                    
                    String numFabrics = "Number of common fabrics with hosts: " + numCommonFabrics 
                        + " Number of required common fabrics: " + minFabricCommonalityRequired;
                	if (traceLogger != null && traceLogger.isLogging())
                		traceLogger.text(IRecordType.TYPE_INFO,className,methodName,numFabrics);

                } while (it.hasNext() && numCommonFabrics >= minFabricCommonalityRequired);
                if (numCommonFabrics < minFabricCommonalityRequired)
                {
                    String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                        + " since there are not enough common fabrics to the the host to satisfy the request.";
                    markUnacceptable(subsys, reason);
                    unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                    
                    if(traceLogging)
                    	traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
                    
                    unAcceptableSubsystems++;
                }
            } else {
                String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                    + " since there are no common fabrics to the the host to satisfy the request.";
                markUnacceptable(subsys, reason);
                unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                
                if(traceLogging)
                	traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
                
                unAcceptableSubsystems++;
            }

            // When multipathing is required, each host needs at least two paths.
            if (!isUnacceptable(subsys)) {
                it = numPathsWithHosts.keySet().iterator();
                int numPaths;
                if (it.hasNext()) {
                    do {
                        numPaths = numPathsWithHosts.get(it.next()).intValue();
                        String numFabrics = "Number of paths with hosts: " + numPaths; 
                    	if (traceLogger != null && traceLogger.isLogging())
                    		traceLogger.text(IRecordType.TYPE_INFO,className,methodName,numFabrics);
                    	
                    } while (it.hasNext() && (!multiplePaths || numPaths >= 2));
                    if (multiplePaths && numPaths < 2)
                    {
                        String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                            + " since there are not enough enough paths to the the host to satisfy the request.";
                        markUnacceptable(subsys, reason);
                        unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);

                        if(traceLogging)
                    		traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);

                        unAcceptableSubsystems++;
                        continue;
                    }
                } else {
                    String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                        + " since there are no paths to the the host to satisfy the request.";
                    markUnacceptable(subsys, reason);
                    unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                    
                    if(traceLogging)
                		traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);

                    unAcceptableSubsystems++;
                    continue;
                }

            }
        }

        // Fails the whole plan only when every candidate subsystem is rejected, including those
        // rejected before this filter.
        if (unAcceptableSubsystems == subsystemIDs.length) {
            throw new PlannerException("PLNMSG_PlanFailCommonFabrics", null, null);      
        }
    	if (traceLogger != null && traceLogger.isLogging())
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /* Set PoolDMIDs of the planner StoragePool (if any) */
    private void setPoolDMID() {
        // Fills in a pool DMID only where it is missing or blank; existing values are kept.
        Planner_StoragePool []pPools = planIn.getAllStoragePools();
        for (int i=0; i < pPools.length; i++) {
            if (pPools[i].poolDMID != null && !pPools[i].poolDMID.trim().equals("")) {
                continue;
            }

            StoragePool sp = (StoragePool) iDb.getEntityObject(new Long(pPools[i].getId()));
            if (sp != null) {
                // Pools with no entity in the map are left without a DMID.
                pPools[i].poolDMID = ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), sp.getStorageController().getNameFormat());
            }

        }

    }


    /**
     * This method finds the statistic type with the highest utilization.
     */
    @Deprecated
    public ArrayList<Object> getMaxUtilization(EntityStats aggrStatsDB, double time) {
    	
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add("");                    // Stats type
        ret.add(new Double(0.0));       // MaxUtilization

        double maxUtil = 0.0;
        Object []results = aggrStatsDB.getStats(time, time);
        if (results == null)
            return ret;
        // Only the first result entry is examined.
        HashMap statsMap = (HashMap)results[0];
        if (statsMap==null)
            return ret;

        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext()) {
            String statsType = (String)iter.next();
            // I/O rate and service time are not utilization figures, so they are excluded from the
            // maximum.
            if (statsType.equals("IOrate") || statsType.equals("SERVICE_TIME"))
                continue;
            double statUtil = ((Double)statsMap.get(statsType)).doubleValue();
            if ( statUtil> maxUtil ) {
                //set max utilization

                maxUtil = statUtil;
                ret.set(0,statsType);
                ret.set(1,new Double(maxUtil));
            }
        }
        return ret;
    }

    /**
     * Returns true when the number between the last "-P" and the next "+" is even; a missing "-P"
     * or an unparsable number gives false.
     */
    private static boolean getEvenOrOddSFI(String aPoolDMID) {
    	String methodName = "getEvenOrOddSFI";
        // True=even
        // False=odd
        boolean even = false;
        int idx = aPoolDMID.lastIndexOf("-P");
        if (idx != -1) {
            try {
                // If "-P" is present but no "+" follows it, indexOf returns -1 and substring
                // throws, which is not caught here.
                int poolNumber = Integer
                        .parseInt(aPoolDMID.substring(idx+2, aPoolDMID.indexOf("+", idx)));

                if (poolNumber % 2 == 0)
                    even = true;
            } catch (java.lang.NumberFormatException e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    String warn = "Unable to parse Pool Name " + aPoolDMID + ".";
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, warn);
                }
            }
        }

        return even;
    }

    /**
     * A volume matches when its size lies between the requested and adjusted sizes, or when both
     * sizes divided by 1024 agree to two decimal places.
     */
    private boolean matchESSVolSize(StorageVolume vol)
    {
        if(this.isUsableVolumeSize(size, vol)) {
            return true;

        }

        long essVolSize = vol.getSize();
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        // Rounding to two decimals absorbs small differences, e.g. 10240 and 10241 both format as
        // "10" and "10" once scaled and rounded.
        String reqSz = format.format(size / 1024.0);
        String volSz = format.format(essVolSize / 1024.0);
        if(reqSz.equals(volSz)) {
            return true;

        }
        return false;
    }

    /**
     * Applies only to planning task type 2, which requires the replication manager; subsystems not
     * registered with it are rejected.
     */
    private void subsystemTPCRFilter() throws PlannerException
    {
    	String methodName = "subsystemTPCRFilter";
    	if(traceLogging)
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        try {
        		
        	if (!inputs.planningTaskType.equals(2)) {
        		return;

        	}

        	boolean replicationInstalled = ReplicationManager.isReplicationManagerInstalled();
        	if(!replicationInstalled) {

        		throw new PlannerException("PLNMSG_ReplicationManagerNotInstalled", null, null);
        	}

        	// Counts rejected subsystems before this filter so the final check can tell whether
        	// this filter alone rejected all of them.
        	int unacceptableBefore = unacceptableSubsystems.size();
        	String name = "";

        	Collection<RMSubSystemBean> tpcrRegisteredSubsystems 
        		= ReplicationManager.getRMEnabledSubSystems(); 


        	if (tpcrRegisteredSubsystems == null || tpcrRegisteredSubsystems.size() == 0) {

                // The name is still empty here, so the message carries no subsystem names.
                throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", 
                                 new String [] {name}, null);      
        	}

        	//Check for matching Subsystems
        	for (int i=0;i<subsystemIDs.length;i++) {

        		StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));

        		if(isUnacceptable(subsys)) {
        			//continue to next
        			continue;
        		}

        		boolean foundInTPCR = false;

        		for (RMSubSystemBean rmssbn : tpcrRegisteredSubsystems) {

        			if(traceLogging)
        				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
        						rmssbn.getType() + " " + subsys.getType().getContType() + " "
                                + /*tpcr serial*/ rmssbn.getSerialNumber()  + " " 
                                + /*tpc serial*/ subsys.getSerialNum());
        			
                    // Registered entries are compared by controller name, while the trace line
                    // above prints the controller type.
                    if(!rmssbn.getType().equals(subsys.getType().getContName()))
                        continue;
                    
                    String rmser = rmssbn.getSerialNumber();
                    // Drops the first five characters of the registered serial and matches the
                    // rest as a suffix of the subsystem serial, e.g. "ABCDE12345" matches a
                    // subsystem serial ending in "12345".
                    rmser = rmser.trim().substring(5);
                    if(subsys.getSerialNum().trim().endsWith(rmser)) {
                        foundInTPCR = true;
                        break;
                    }
        		}

        		if(!foundInTPCR) {

        			//Found a subsystem that is not registered into 
                	//TPC-R
        			String reason = "Subsystem " +subsys.getDisplayName()
        				+ " not registerred into TPC-R, skipping it.";
        			name += " " + subsys.getDisplayName();
        			this.markUnacceptable(subsys, reason);
        			if(traceLogging) {
        				traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
        			}
        			if(msgLogging) {
        				msgLogger.message(IRecordType.TYPE_INFO, className, methodName, 
        						"HWNLM815W",subsys.getDisplayName());
        			}
        		}
        	} //outer for end. 0 -num subs


        	int unacceptableAfter = unacceptableSubsystems.size();

        	// Throws only when nothing was rejected before and this filter rejected every
        	// subsystem; if earlier filters rejected some, a total rejection here does not throw.
        	if((unacceptableBefore == 0 && unacceptableAfter == subsystemIDs.length)) {
        		throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", 
        				new String [] {name}, null);      
        	}
        }
        catch (RMException e)
        {
        	if(traceLogging) {

        		traceLogger.exception(IRecordType.TYPE_ERR, className, methodName,e);
        	}
        }

    	if(traceLogging)
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

    /**
     * True only when the volume's serial, the part after "/" in its unique ID, matches a volume of
     * a registered subsystem with the same controller name and a serial suffix; with no registered
     * data the answer is false.
     */
    private boolean isVolumeInReplication(StorageVolume sv)
    {
        String methodName = "isVolumeInReplication";
        if(traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        }
        if(tpcrRegisteredVolumes != null && tpcrRegisteredVolumes.size() != 0) {
            
            Collection<RMVolumeBean> vols;
            String ssSN = sv.getStoragePool().getStorageController().getSerialNum();
            String ssType = sv.getStoragePool().getStorageController().getType().getContName();
            for (RMSubSystemBean rmssbn : tpcrRegisteredVolumes) {
                if(traceLogging)
        			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, rmssbn.getType()
        					+ " " + rmssbn.getSerialNumber());
                
                if(ssType.equals(rmssbn.getType())) {
                    // Unlike the subsystem filter, the full registered serial is matched as a
                    // suffix here, with nothing stripped.
                    if(ssSN.endsWith(rmssbn.getSerialNumber())) {
                        
                        vols = rmssbn.getRMVolumes();
                        String tpcsvSerial = this.getSerialFromUniqueId(sv.getUniqueId());
                        for (RMVolumeBean rmVol : vols) {
                            if(traceLogging)
                    			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, 
                    					rmVol.getVolumeSerial() + " " + tpcsvSerial);
                            
                            // The comparison ignores case; an unparsable unique ID gives an empty
                            // serial that matches only an empty registered serial.
                            if(tpcsvSerial.equalsIgnoreCase(rmVol.getVolumeSerial())) {
                            	if(traceLogging)
                            		traceLogger.text(IRecordType.TYPE_INFO,className,methodName
                                		, sv.getElementName() + " found in existing replication relationship");
                                return true;
                            }
                        }
                        
                    }
                }
           }
            
            if(traceLogging) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

            }

            return false;
        } 
        
        return false;
    }
    
    //Unique ID - subsystem.uid/volume.uid
    private String getSerialFromUniqueId(String volUniqueId)
    {
        if(volUniqueId == null) {
            return ""; // invalid
        }
        // Anything other than exactly one "/" yields an empty serial.
        String split[] = volUniqueId.split("/");
        if(split.length == 2) {
            return split[1];

        } 
        
        return "";
    }
    
    //The size of a created volume may differ from what the user asks for,
    //so the adjusted size is remembered per requested size and pool.
    private void putAdjustedSize(double requestedSize, StoragePool sp, double adjSize)
    {
        adjustedVolSizeMap.putAdjustedVolSize(requestedSize, sp, adjSize);
    }

    private double adjustedSize(double requestedSize, StoragePool sp)
    {
        return adjustedVolSizeMap.getAdjustedVolSize(requestedSize, sp);
    }
     
    private boolean wasVolumeSizeAdjusted(double requestedSize, StoragePool sp)
    {
        return adjustedVolSizeMap.wasVolSizeAdjusted(requestedSize, sp);

    }

    
    /**
     * The bounds are ordered first so the adjusted size may be smaller or larger than the request;
     * e.g. request 100 and adjusted 96 accept sizes 96 through 100.
     */
    private boolean isUsableVolumeSize(double requestedSize, StorageVolume vol)
    {
        boolean usable = false;
        double volSize = vol.getSize();
        double size1 = requestedSize;
        double size2 = this.adjustedSize(requestedSize, vol.getStoragePool());
        if(size1 > size2) {
            double tmp = size1;
            size1 = size2;
            size2 = tmp;
        }
        // The 1e-06 tolerance keeps floating-point rounding from rejecting a volume that sits
        // exactly on a bound.
        usable = ( volSize - size1 >= -1e-06) && ( volSize - size2 <= 1e-06);
        return usable;
    }
}
