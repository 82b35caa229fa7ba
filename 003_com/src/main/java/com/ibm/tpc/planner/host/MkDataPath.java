package com.ibm.tpc.planner.host;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerConstants;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Matches ports between the host and the storage subsystems
 * 
 */
public class MkDataPath {

    /**
     * The loggers are static and shared by all instances. Every use checks for null and isLogging
     * before building trace text.
     */
    private static final String className = MkDataPath.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger messageLogger = null;
    
    private static final short ERROR_POLICY = 4;
    
    static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        messageLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        // Planner message keys are resolved against this resource file.
        messageLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    /**
     * When creating a planned allocation without fabrics and switches use this function.
     * This function will find the paths from the host to the storage systems
     * 
     *  @param hostsObj - HostPort object which describes host/switch configuration
     *  @param storageObj - SubsystemPort object which describes the ports of the Target
     *  @param multipath - Boolean flag to indicate whether this is a multipath request or not
     *  @param paths - Number of paths requested for allocation
     *  @param dataRate - for calculation of workload for each port/path
     *  @param metricType - The metric number to be compared,i.e., 
	 *                      Constant.TRANSFER_RATE or
	 *                      Constant.IOPS_RATE
	 *  @param singleHost - The name of a particular host to use in pairing the paths. 
	 *                      A null value will indicate that all hosts can be used 
	 *                      to find paths to storage.
     *  @param iogroup - String representation of the id of an io group on subsystem
     *		    a null value indicates all I/O groups on the subsystem
     *		    can be used to find paths
	 *  @return - dataPaths - The paths that match specified parameters or empty set if there are no matches.
     *  @exception - DeviceCfgDataException Problems getting data from TPC database
     */
    public Set<Data_Path> MatchPorts(HostPort hostsObj, SubsystemPort storageObj, boolean multipath, int paths, double dataRate, int metricType, String singleHost, String iogroup)
                                                               throws DeviceCfgDataException,InvalidParameterException,PlannerException{
        
    	String methodName = "MatchPorts";
    	if( traceLogger != null && traceLogger.isLogging()){
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,null);
        }

    	Set<Data_Path> dataPaths = new HashSet<Data_Path>();
    	
    	//If this is a SVC subsystem find paths for each of the I/O groups
    	if(storageObj.getSubsystemType() == 1) {
    		// A null iogroup on this subsystem type means every I/O group is planned separately,
    		// each with its own full path count.
    		if(iogroup == null) {
    			if( traceLogger != null && traceLogger.isLogging()){
    	        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "IOGRPS: " + storageObj.ListIOGroups());
    	        }
    			Iterator iogroupsIt = storageObj.ListIOGroups().iterator();
    			while (iogroupsIt.hasNext()){
    				String iog = iogroupsIt.next().toString();
    				
    				dataPaths.addAll(MatchPortsHelper(hostsObj, storageObj, multipath, 
    						paths, dataRate, metricType, singleHost, iog));
    			}
    		} else
    			dataPaths.addAll(MatchPortsHelper(hostsObj, storageObj, multipath, 
						paths, dataRate, metricType, singleHost, iogroup));
    	} else {
    		// Other subsystem types have no I/O groups, so null is passed and the helper treats
    		// all ports as one pool.
    		dataPaths.addAll(MatchPortsHelper(hostsObj, storageObj, multipath, 
					paths, dataRate, metricType, singleHost, null));
    	}
    	
    	if( traceLogger != null && traceLogger.isLogging()){
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }
    	
    	return dataPaths;
    }

       	
    private Set<Data_Path> MatchPortsHelper(HostPort hostsObj, SubsystemPort storageObj, boolean multipath, 
			int paths, double dataRate, int metricType, String singleHost, String iogroup)
								throws DeviceCfgDataException, InvalidParameterException, PlannerException {

    	String methodName = "MatchPortsHelper";
    	// The requested rate is split evenly across paths. For example, a rate of 400 over 4 paths
    	// gives 100 per path. The division is in double, so a zero path count yields infinity or
    	// NaN rather than an exception.
    	double pathWorkload = dataRate / paths;
    	if( traceLogger != null && traceLogger.isLogging()){
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName,"Parameters: HostPort Obj, Subsystem Port Obj, Multipath support "+multipath+", number of paths "+paths);
        }
    	// This is the actual data structure that the planner will build which will be returned.
    	Set<Data_Path> dataPaths = new HashSet<Data_Path>();

    	List<String> hosts;

    	// A null singleHost means every host known to hostsObj is planned. Otherwise only that
    	// host is planned, without checking that hostsObj knows it.
    	if (singleHost == null)
    		hosts = hostsObj.listHosts();
    	else {
    		hosts = new ArrayList<String>();
    		hosts.add(singleHost);
    	}


    	Iterator hIt = hosts.iterator(); // start iterating through the hosts.
    	String thisHost=null;
    	String thisHostName=null;
    	Port_Fabric bestHostPort = new Port_Fabric();
    	Port_Fabric bestTargetPort = new Port_Fabric();
    	String lastHostPort = null;
    	String lastTargetPort = null;
    	// This maps each host port to the paths already paired with it. Those paths feed the
    	// per-node counts and the target exclusions.
    	HashMap<String,List> portPairMap = new HashMap<String,List>();
    	// This holds, per host port, how many targets remain before the port is exhausted.
    	HashMap<String,Integer> portCountMap = new HashMap<String,Integer>();
    	ArrayList<String> portExcludeList = new ArrayList<String>();
    	ArrayList<String> hostExcludeList = new ArrayList<String>();
    	ArrayList<String> targetExcludeList = new ArrayList<String>();


    	//We need to save the list of
    	//already found target ports for this host so we can determine if 
    	//port pairs are coming from separate modules when building paths
    	//on the SVC.
    	ArrayList<String> alreadyFoundTargetPorts = new ArrayList<String>();
    	ArrayList<String> extendedTargetExcludeList = new ArrayList<String>();


    	Set<String> CommonFabrics = new HashSet<String>();

    	// One node-count map is kept per node name, in the same order, so a node's index in
    	// nodeNames selects its map.
    	List nodeNames = storageObj.getNodeNames(iogroup);
    	List<HashMap> hport2NodeCountMaps = new ArrayList<HashMap>();
    	if(nodeNames != null) {
    		Iterator it = nodeNames.iterator();
    		while(it.hasNext()) {
    			it.next();
    			
    			hport2NodeCountMaps.add(new HashMap());
    		}
    	}

    	int pathLimit = 0;
    	
    	// This maps each host port to the target ports not yet paired with it, and findPort
    	// consults it. It is kept for the whole call rather than per host.
    	Map<String, Set> hp2availTargets = new HashMap<String, Set>();
    	
    	while(hIt.hasNext()){
        	thisHost = hIt.next().toString(); 
            thisHostName = hostsObj.getHostName(thisHost);
            
            //If this is a SVC subsystem clear the current port to node mappings
            for(int i = 0; i < hport2NodeCountMaps.size(); i++) {
            	hport2NodeCountMaps.get(i).clear();
            }
            
            CommonFabrics.clear();
    		CommonFabrics.addAll(hostsObj.ListFabrics(thisHost));
    		// Find out if host has any fabrics in common with subsystem
    		CommonFabrics.retainAll(storageObj.ListFabrics(iogroup));
    		if( traceLogger != null && traceLogger.isLogging()){
            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"host fabs:"+hostsObj.ListFabrics(thisHost));
            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"svc fabs:"+storageObj.ListFabrics(iogroup));
            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"io group id: " + iogroup);
            }
    		// One host without a common fabric fails the whole request, including any paths
    		// already found for earlier hosts.
    		if(CommonFabrics.isEmpty()){
    			if( traceLogger != null && traceLogger.isLogging()){
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Info: "+methodName + " method " + "Host"+thisHostName+" and "+storageObj.getSubsystemName()+" have no common fabric. Throwing exception");
    			}
    			String em = "There is not a common fabric between "+thisHostName+" and "+storageObj.getSubsystemName();
    			if((messageLogger != null) && (messageLogger.isLogging())) {
					messageLogger.message(IRecordType.TYPE_INFO, className,
							methodName, PlannerConstants.HOST_FABRIC_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
	            }
    			// The message key and its arguments use ';' as separator and '#' as terminator.
    			// The readable text built above is only used in the trace.
    			em = "PLNMSG_PlanFailCommonFabrics;#";
    			throw new InvalidParameterException(1, em);
    		}

			// Pairing state is kept per host. hp2availTargets is not cleared here, so targets
			// removed for a host port stay removed across hosts in this call.
			portPairMap.clear();
			portCountMap.clear();
			portExcludeList.clear();
			
			alreadyFoundTargetPorts.clear();
			
			// Only a non-multipath request on a non-SVC subsystem takes this branch. It builds
			// exactly one path per host. An SVC subsystem always goes through the multipath
			// pairing below.
			if ((multipath == false) && (storageObj.getSubsystemType() != 1)) {
				
    			bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,pathWorkload,metricType,iogroup);
    			if( traceLogger != null && traceLogger.isLogging()){
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"BEST HOST:"+bestHostPort.getPort()+ " FAB:"+bestHostPort.getFabric());
    			}
    			
    			// Use a different storage port for each host port
    			// Check to see if fabric mapping has a target port already
    			List<String> targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), storageObj.getSubsystemId());
    			if( traceLogger != null && traceLogger.isLogging()){
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,targetPortsForInitiatorPortsOnSubsystem.toString());
    			}
    			
    			//Finds target port only if it is 
    			//seen from the switch to which host port is connected
    			if(bestHostPort.getFabric()!=null && (bestHostPort.getFabric().size()>0)){
    				
                // Targets are restricted to the first fabric of the chosen host port, so only a
                // port seen from that switch is kept.
                Set<String> ssPortsInFabric = storageObj.ListPorts((String) bestHostPort.getFabric().get(0),null);
    				        					 				
    				targetPortsForInitiatorPortsOnSubsystem.retainAll(ssPortsInFabric);
    			}
    			
    			//Pass a list of target ports which are not already paired with an initiator port on the subsystem
    			ArrayList<String> excludeSubsystemPorts = new ArrayList<String>();
    			// An empty list means the host port has no recorded paths to this subsystem, so no
    			// target is excluded. Otherwise every subsystem port outside the recorded set is
    			// excluded.
    			if (!(targetPortsForInitiatorPortsOnSubsystem.isEmpty())) {
    				excludeSubsystemPorts = new ArrayList<String>(storageObj.ListPorts());
    				excludeSubsystemPorts.removeAll(targetPortsForInitiatorPortsOnSubsystem);
    			}
    			//null is passed as param for msin, as in this mode we do not need to do
    			//any msin calculations for targets.
    			bestTargetPort = storageObj.FindPort(bestHostPort.getFabric(), excludeSubsystemPorts, pathWorkload, null, iogroup);
    			
    			if( traceLogger != null && traceLogger.isLogging()){
    				traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"BEST TARGET:"+bestTargetPort.getPort()+ " FAB:"+bestTargetPort.getFabric());
    			}
    			
    			//Here if there are no paths between target subsystem and host.
    			if(bestTargetPort.getPort()==null || bestTargetPort.getFabric()==null){
    				if( traceLogger != null && traceLogger.isLogging()){
    					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Could not find any target port for the given host ports ");			
    				}
    				continue;
    			}

                
    			Vector<String> HostTargetFabric = bestHostPort.getFabric();
    			HostTargetFabric.retainAll(bestTargetPort.getFabric());
    			// Data_Path equality decides whether the set grows. An equal path found earlier,
    			// for example in another I/O group, is not added twice.
    			if( dataPaths.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric))){
    				if( traceLogger != null && traceLogger.isLogging()){
    					traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Info: "+methodName + " method " + "Added data path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort());			
    				}
    			} else {
    				if( dataPaths.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric))){
    					if( traceLogger != null && traceLogger.isLogging()){
    						traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Info: "+methodName + " method " + "There was a problem adding single path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort() + " to the data path list.");			
    					}
    				}
    				
    			}
			} else {
				//sub type 1 means svc subsystem.
				//the portPairMap is used to keep a list of which host port is
				//paired with which storage port
				if( traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"in port pairing MULTIPATH code!");
				}
				//total possible paths between this host and the subsystem
				int possiblePaths = 0;
				String fabric=null;
				Iterator fIt = CommonFabrics.iterator();
				
				while(fIt.hasNext()){ // get the ports in the fabric
					fabric = fIt.next().toString();
					
					Set<String> thisHostPorts = hostsObj.ListHostPorts(thisHost,fabric);
					Set<String> targetPorts = storageObj.ListPorts(fabric,iogroup);
					//try to see what fabrics exist between host Port and storage ports
					Iterator hpIt = thisHostPorts.iterator();
					while(hpIt.hasNext()){ // iterate through host ports and find possible paths
						int numTargetPorts=0;
						String currHostPort = (String)hpIt.next();
						
    					//Finds target port only if it is 
    					//seen from the switch to which host port is connected
						Set<String> possibleTargetPorts = new HashSet<String>();
						possibleTargetPorts.addAll(targetPorts);
						
    					List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(currHostPort, storageObj.getSubsystemId());
        					 				
    					// A host port with no recorded paths to this subsystem can reach every
    					// target port in the fabric. One with recorded paths counts only those
    					// recorded targets that lie in this fabric and I/O group.
    					if (targetPortsForInitiatorPortsOnSubsystem.isEmpty()){

    						numTargetPorts=targetPorts.size();
							
							Set<String> tgtSet = hp2availTargets.get(currHostPort);
							if(tgtSet == null) {
								tgtSet = new HashSet<String>();
								hp2availTargets.put(currHostPort, tgtSet);
							}
							tgtSet.addAll(targetPorts);
							
	    					//If this is a SVC subsystem save the port - node mappings
	    					if(storageObj.getSubsystemType() == 1) {
	    						Iterator tpIt = targetPorts.iterator();
	    						while(tpIt.hasNext()) {
	    							String targetPort = (String)tpIt.next();
	    							String node = storageObj.getNode(targetPort);
	    							// Node names not in this I/O group's list give index -1 and
	    							// are not counted. Each map holds, for one node, how many of
	    							// its target ports a host port can reach.
	    							int index = nodeNames.indexOf(node);
	    							
	    							if(index != -1) {
	    								Map<String, Integer> port2CountMap = hport2NodeCountMaps.get(index);
	    								if(port2CountMap.get(currHostPort) == null) {
	    									port2CountMap.put(currHostPort, new Integer(1));
	    								} else {
	    									port2CountMap.put(currHostPort, new Integer(port2CountMap.get(currHostPort).intValue()+1));
	    								}
	    							}
	    						}
	    					}
    					} else {
    						Iterator tpIt = targetPortsForInitiatorPortsOnSubsystem.iterator();
							while(tpIt.hasNext()){
								String targetPort = (String)tpIt.next();
	    					
	    						if (possibleTargetPorts.contains(targetPort)) {
	    							numTargetPorts++;
	    							
	    							Set<String> tgtSet = hp2availTargets.get(currHostPort);
	    							if(tgtSet == null) {
	    								tgtSet = new HashSet<String>();
	    								hp2availTargets.put(currHostPort, tgtSet);
	    							}
	    							tgtSet.add(targetPort);
	    							
	    	    					//If this is a SVC subsystem save the port - node mappings
	    	    					if(storageObj.getSubsystemType() == 1) {
	    	    							String node = storageObj.getNode(targetPort);
	    	    							int index = nodeNames.indexOf(node);
	    	    							
	    	    							if(index != -1) {
	    	    								Map<String, Integer> port2CountMap = hport2NodeCountMaps.get(index);
	    	    								if(port2CountMap.get(currHostPort) == null) {
	    	    									port2CountMap.put(currHostPort, new Integer(1));
	    	    								} else {
	    	    									port2CountMap.put(currHostPort, new Integer(port2CountMap.get(currHostPort).intValue()+1));
	    	    								}
	    	    							}
	    	    					}
	    						}
							}
						}
						//Here found the fabric and storage ports and also updating the structure with the host ports and number of 
						//possible paths it can hold
						
						portCountMap.put(currHostPort, new Integer(numTargetPorts));
    					if( traceLogger != null && traceLogger.isLogging()){
    						traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"host:"+currHostPort+" numTargets:"+numTargetPorts);
    					}
						possiblePaths+=numTargetPorts;
					
					} //end of outer while going through host ports in a fabric
					
				} //end of while going through fabrics
				
				
				if( traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"possiblePaths:"+possiblePaths+ " reqPaths:"+paths);
				}
				
				// The check is per host and counts paths over all common fabrics. For example, 2
				// host ports seeing 3 targets each give 6 possible paths, which is enough for a
				// request of 4.
				if(possiblePaths < paths){ // if there are not enough available paths.
					//throw exception - stop Matching Ports
					if( traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "There are "+possiblePaths+" between "+thisHostName+" and "+storageObj.getSubsystemName()+". Stopping due to not enough paths");			
					}
					String em = "Insufficient number of possible paths between "+thisHostName+" and "+storageObj.getSubsystemName()+".  Possible number of paths "+ possiblePaths+ " is less than the required number of paths "+paths;
					if((messageLogger != null) && (messageLogger.isLogging())) {
						messageLogger
						.message(IRecordType.TYPE_INFO,
								className,
								methodName,
								PlannerConstants.HOST_PATH_FAIL,
								new String[]{
										thisHostName,
										storageObj.getSubsystemName(),
										String.valueOf(possiblePaths),
										String.valueOf(paths)});
		
		            }
					throw new PlannerException("PLNMSG_PlanFailInsufficientPaths", 
					   new String[]{thisHostName,storageObj.getSubsystemName(),
										Integer.toString(paths),
										Integer.toString(possiblePaths)},
										null);
		       }
				if( traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Info: "+methodName + " method " + "There are "+possiblePaths+" between "+thisHostName+" and "+storageObj.getSubsystemName()+". Will create "+paths+" number of paths.");			
				}

				// Each host gets the full requested number of paths. The limit is not shared
				// between hosts.
				pathLimit=paths;
				//Now that we found the possible paths between the host and storage system
				//This is where we select a host port and storage port for a path
				if(storageObj.getSubsystemType() == 1) {
					ArrayList<Port_Fabric> targetPorts = new ArrayList<Port_Fabric>();
					Set<String> hports = portCountMap.keySet();
					Set<String> insuffConnHPorts = new HashSet<String>();
					Set<String> compConnHPorts = new HashSet<String>();
					Iterator hpIt = hports.iterator();
					while(hpIt.hasNext()) {
						String hPortName = hpIt.next().toString();
						int count = 0;
						for(int i = 0; i < hport2NodeCountMaps.size(); i++) {
							HashMap port2NodeCount = hport2NodeCountMaps.get(i);
							
							if(port2NodeCount.get(hPortName) != null) {
								count++;
								if( traceLogger != null && traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "PORT:" +
											hPortName + " conn to node " + i + " w " + 
											port2NodeCount.get(hPortName) + " connections");			
								}
							}
						}
						//If a host port is not connected to all of the subsystem nodes add the port to the list
						if(count < nodeNames.size()) {
							insuffConnHPorts.add(hPortName);
						} else {
							compConnHPorts.add(hPortName);
						}
					}
					
					boolean compConnectionExists = false;
					boolean multPathsRemaining = true;
					for(int pathNum = 0; pathNum < pathLimit; pathNum++) {
						// Fewer than two paths left means a host port cannot be paired with two
						// nodes. The flag tells findPort that only one more path is needed.
						if((pathLimit-pathNum) < 2) {
							multPathsRemaining = false;
						}
						
						targetPorts.clear();
						hostExcludeList.clear();
						targetExcludeList.clear();

						//This is to prevent host ports already paired from being reused, which
						//keeps the host multipathing from varying on a single path.
						hostExcludeList.addAll(portExcludeList);
						
						if( traceLogger != null && traceLogger.isLogging()){
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "insuffConnHPorts: " + insuffConnHPorts);
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "compConnHPorts: " + compConnHPorts);							
						}
						
						// While fully connected host ports remain unused, every other port of the
						// host is excluded so they are consumed first. Once they are used up, the
						// ports that reach only some nodes are allowed instead.
						if(compConnHPorts.size() > 0) {
							//If there's still host ports with complete connections to the subsystem nodes
							//then exclude any of the host ports that aren't completely connected to avoid
							//reducing the number of complete host port - subsystem node connections.
							Set<String> excludePorts = hostsObj.ListHostPorts(thisHost);
							excludePorts.removeAll(compConnHPorts);	
							
							// With an odd path total, the last path may also use host ports that
							// do not reach every node. One remaining path cannot span both nodes
							// anyway. For example, with pathLimit 3 this applies at pathNum 2.
							if((pathLimit % 2) == 1) {
								if((pathLimit-pathNum) == 1) {
									excludePorts.removeAll(insuffConnHPorts);	
								}
							}
							
							hostExcludeList.addAll(excludePorts);
						} else if(insuffConnHPorts.size() > 0) {
							Set<String> excludePorts = hostsObj.ListHostPorts(thisHost);
							excludePorts.removeAll(insuffConnHPorts);	
							hostExcludeList.addAll(excludePorts);
						}
						// This overload also receives the exclude list and the flag for whether
						// two or more paths remain. A null port means no acceptable host port is
						// left, and the request fails.
						bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,hostExcludeList,pathWorkload,metricType,iogroup,multPathsRemaining);
						if(bestHostPort.getPort() == null){ // no more or required ports
		        		
		        			if( traceLogger != null && traceLogger.isLogging()){
		        				traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Host"+thisHostName+" and "+storageObj.getSubsystemName()+" could not find a host port under SVC connection restrictions. Throwing exception");
		        			}
		        			String em = "Could not find a host port under SVC connection restrictions when connecting "+thisHostName+" and "+storageObj.getSubsystemName();
		        		
		        			if((messageLogger != null) && (messageLogger.isLogging())) {
		        				messageLogger.message(IRecordType.TYPE_INFO, className,methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
		        			}
		        			// The message arguments carry the requested total and the path index
		        			// reached before failing.
		        			em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + storageObj.getSubsystemName() + ";" + pathLimit + ";" + pathNum + "#";
		        			throw new InvalidParameterException(1, em);
						}
						
						//Remove the best host port from the list of ports on the subsystem
						//that aren't completely connected to the subsystem nodes so that we
						//don't build up multiple paths through the same host port.
						compConnHPorts.remove(bestHostPort.getPort());
						insuffConnHPorts.remove(bestHostPort.getPort());
						
        			if( traceLogger != null && traceLogger.isLogging()){
	        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, 
	        					"Path Number: " + pathNum + ".MP HostBestPort:"+bestHostPort.getPort()+ " Fab:"+bestHostPort.getFabric());
	        		}
		        		
	        		List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), storageObj.getSubsystemId());
	        		if( traceLogger != null && traceLogger.isLogging()){
	        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "TARGETS FOR HPORT: " + targetPortsForInitiatorPortsOnSubsystem);
	        		}
	        		
	        		// Targets are limited to those already recorded for this host port, as in the
	        		// counting pass.
	        		if ((!(targetPortsForInitiatorPortsOnSubsystem.isEmpty()))){
	        			targetExcludeList.addAll(storageObj.ListPorts());
	        			targetExcludeList.removeAll(targetPortsForInitiatorPortsOnSubsystem);
	        		}
	        		
		        	lastHostPort=bestHostPort.getPort();
		        	
		        	//Build up a list of paths for a host port.  This will be used later to
		        	//make a decision about which host port to use on the next iteration of
		        	//the loop.
	            	int node0Count = 0;
	            	int node1Count = 0;
		        	if( traceLogger != null && traceLogger.isLogging()){
		        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "portPairMap KEYSET:"+portPairMap.keySet());
		        	}
		        	// Targets already paired with this host port are both excluded and counted per
		        	// node. That count decides which node gets the next pairing.
		        	if(portPairMap.containsKey(lastHostPort)) {
		        		List<String> targets = ListTargetPorts(portPairMap.get(lastHostPort));
			        	if( traceLogger != null && traceLogger.isLogging()){
			        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"lastHostPort"+lastHostPort);
			        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"targets"+targets);
			        		}
		        		Iterator tIt = targets.iterator();
		        		while(tIt.hasNext()){
		        			String targetName = tIt.next().toString();
			        		String nodeName = storageObj.getNode(targetName);
			        		
			                // Target nodes are counted against the first two node names only, so
			                // nodeNames must hold at least two entries here. A target on any other
			                // node is traced as unknown and left out of both counts.
			                if(nodeNames.get(0).toString().equals(nodeName)) {
			                	node0Count++;
			                } else if(nodeNames.get(1).toString().equals(nodeName)) {
			                	node1Count++;                   	
			                } else {
		                		if( traceLogger != null && traceLogger.isLogging()){
		                			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "********UNKNOWN NODE NAME!!!!!********");			
		                		}
			                }
		        		}
			        	targetExcludeList.addAll(targets);
		        	}
	        		
		        	if( traceLogger != null && traceLogger.isLogging()){
	        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "TARGET EXCL LIST: "+targetExcludeList);
	        		}
		        	
	            	
	            	Iterator nodeIt = nodeNames.iterator();
	            	int count = 0;
	            	int index = 0;
	            	while(nodeIt.hasNext()) {
	            		//When completing the path add the node that has the lesser number of
	            		//connections. If both nodes are equal then there is no particular order
	            		//to keep the paths.
	            		String nodeName = nodeIt.next().toString();
	            		// This pairs only with a node that does not already carry more paths from
	            		// this host port than the other node. When the counts are equal, both
	            		// nodes are tried. Only indexes 0 and 1 are compared, so any further node
	            		// is always tried.
	            		if(!((index == 0) && (node0Count > node1Count))) {
	            			if(!((index == 1) && (node1Count > node0Count))) {
								
				        		// The search is restricted to one node, so each found target lands
				        		// on a distinct node.
				        		Port_Fabric bestTarget = storageObj.FindPort(bestHostPort.getFabric(), targetExcludeList, pathWorkload, nodeName, iogroup);
				        		if(bestTarget.getPort() != null) {
				        			targetPorts.add(bestTarget);
				        			pathNum++;
				        			count++;
				        		}
	            			}
	            		}
	            		// The flag is raised once any single host port has been paired with a
	            		// target on every node in the I/O group. If no host port ever reaches all
	            		// nodes, the check after the loop fails the request.
	            		if(count == nodeNames.size()) {
	            			compConnectionExists = true;
	            		}
	            		
	            		// This stops pairing as soon as the requested number of paths is reached,
	            		// even if nodes remain. For example, with pathLimit 3 the last host port
	            		// gets one target only.
	            		if(pathNum >= pathLimit) {
	            			break;
	            		}
	            		
	            		index++;
	            	}
	            	// The node loop below advances pathNum once per target port it paired, and the
	            	// for statement will advance it once more. This undoes that extra step. For
	            	// example, with pathLimit 4 and pathNum 0, two targets take pathNum to 2, this
	            	// makes it 1, and the loop moves it to 2.
	            	pathNum--;

	            	// If no target could be found on any node for the chosen host port, the
	            	// request fails. The message reports how many paths were reached.
	            	if(targetPorts.size() == 0) {
	            		if (traceLogger != null && traceLogger.isLogging()){
	            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Info: " + methodName + " method " +
	            					"Host" + thisHostName + " and " + storageObj.getSubsystemName() + " could not connect a host port to any SVC port. Throwing exception");						
	            		}
	        			String em = "Could not connect a host port to any SVC port when connecting "+thisHostName+" and "+storageObj.getSubsystemName();

	        			if((messageLogger != null) && (messageLogger.isLogging())) {
	        				messageLogger.message(IRecordType.TYPE_INFO, className,
	        						methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
	                	}
	                	em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + storageObj.getSubsystemName() + ";" + pathLimit + ";" + pathNum + "#";
	        			throw new InvalidParameterException(1, em);
	        		}
	                
	              //Adjust total host port + storage port metric based only on using one
            	//pair even though we paired with more than one.
	            	if(targetPorts.size() > 1) {
	            		// FindPort was charged pathWorkload once per target found. This adjusts
	            		// the host port by the extra targets beyond the first, so the host port is
	            		// counted as carrying one pair's workload. For example, with 2 targets the
	            		// adjustment count is 1.
	            		hostsObj.adjustMetric(thisHost, bestHostPort.getPort(), pathWorkload, targetPorts.size()-1);
	            	}
	            	
	    		   	Iterator tpIt = targetPorts.iterator();
	    	    	while(tpIt.hasNext()) {
	    	    		bestTargetPort = (Port_Fabric)tpIt.next();
	    	    		
				    	Vector<String> HostTargetFabric = bestHostPort.getFabric();
						HostTargetFabric.retainAll(bestTargetPort.getFabric());
						if(dataPaths.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric))) {
					    	
					    	if( traceLogger != null && traceLogger.isLogging()){
			        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Info: "+methodName + " method. " + "Added path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort());			
			        		}

					    	List<Data_Path> pairedTargetPorts = new ArrayList<Data_Path>();
					    	if(portPairMap.containsKey(bestHostPort.getPort()))
					    		pairedTargetPorts.addAll(portPairMap.get(bestHostPort.getPort()));
					    	
							pairedTargetPorts.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric));
							portPairMap.put(bestHostPort.getPort(), pairedTargetPorts);
							
							// An entry exists for every host port that was counted as having
							// targets. Removing the paired target stops findPort from offering the
							// same target again for this host port.
							Set availTargets = hp2availTargets.get(bestHostPort.getPort());
							availTargets.remove(bestTargetPort.getPort());
							
							
							//Decrement the number of possible subsystem ports for this host port
							//when a path is added.
							int currentCount = portCountMap.get(bestHostPort.getPort()).intValue();
							// The per-port count starts at the number of reachable targets. When
							// it reaches zero, the port joins portExcludeList, and every later
							// path selection for this host excludes it.
							if(--currentCount == 0) {
								//Add host port to the host port exclude list if 
								//there are no more subsystem ports for that host
								//port.
								portExcludeList.add(bestHostPort.getPort());
							}
							portCountMap.put(bestHostPort.getPort(), new Integer(currentCount));
							
						} else {
							if( traceLogger != null && traceLogger.isLogging()){
			        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Data path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort() + " could not be added. Going on to next path selection");
			        		}
						}
	    	    	}
				}
	    	    	
				// This is checked after all paths are built for the host. It fails the request if
				// no host port ever reached all nodes, even when enough paths exist.
				if(!compConnectionExists) {
					if( traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Host"+thisHostName+" and "+storageObj.getSubsystemName()+" could not connect a host port to both nodes. Throwing exception");
					}
					String em = "Could not connect a host port to both nodes when connecting "+thisHostName+" and "+storageObj.getSubsystemName();

					if((messageLogger != null) && (messageLogger.isLogging())) {
						messageLogger.message(IRecordType.TYPE_INFO, className,
								methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
					}
					// The reached count is reported as 0 because no fully connected pairing was
					// achieved.
					em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + storageObj.getSubsystemName() + ";" + pathLimit + ";" + 0 + "#";
					throw new InvalidParameterException(1, em);
	            }
			} else {
				// This is to keep track of the last 2 target ports so that when the ports go from SDD they will go accross both modules

	        	for(int pathNum=0;pathNum<pathLimit;pathNum++){ // begin looping through the path requirement
					hostExcludeList.clear();
	        		targetExcludeList.clear();
				    hostExcludeList.addAll(portExcludeList);
				    // This is so that the pair will have a host port which can alternate between target ports
	        		// When we get to the odd path for the subsystem
				    if (pathNum%2==0) {
				    	if(portExcludeList.isEmpty())
				    		bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,pathWorkload,metricType,null);
				    	else
				    		bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,portExcludeList,pathWorkload,metricType,null);
	        	
						//find best hPort - i.e. least loaded,least connected best switch
	        		
	        			if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Path Number: " + pathNum + ".MP HostBestPort:"+bestHostPort.getPort()+ " Fab:"+bestHostPort.getFabric());
		        		}
		        		
		        		List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), storageObj.getSubsystemId());
		        		if ((!(targetPortsForInitiatorPortsOnSubsystem.isEmpty()))){
		        			targetExcludeList.addAll(storageObj.ListPorts());
		        			targetExcludeList.removeAll(targetPortsForInitiatorPortsOnSubsystem);
		        		}
		        		
			        	lastHostPort=bestHostPort.getPort();
		        		
		        		if(portPairMap.containsKey(lastHostPort))
				        	targetExcludeList.addAll(ListTargetPorts(portPairMap.get(lastHostPort)));
	
		        		boolean foundTargetPort = false;
		        		// The first attempt also excludes every port sharing a redundancy module
		        		// with targets already chosen, which spreads paths across modules. If that
		        		// finds nothing, the attempt is repeated with only the plain exclude list.
		        		if (findExtendedTargetExcludeList(extendedTargetExcludeList,targetExcludeList,storageObj.getSubsystemId(),alreadyFoundTargetPorts)) {
		        			bestTargetPort = storageObj.FindPort(bestHostPort.getFabric(),extendedTargetExcludeList,pathWorkload,null,null);
					    	if(bestTargetPort.getPort() == null) {
					    		foundTargetPort = false;
					    	} else {
					    		foundTargetPort = true;
					    	}
		        		}
					    if (! foundTargetPort) {
					    	bestTargetPort = storageObj.FindPort(bestHostPort.getFabric(),targetExcludeList,pathWorkload,null,null);
					    }
					    if(bestTargetPort.getPort() == null){
							//no more required ports        				
			        			if( traceLogger != null && traceLogger.isLogging()){
			        				traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Host"+thisHostName+" and "+storageObj.getSubsystemName()+" could not split paths between the two subsystem nodes. Throwing exception");
			        			}
	            			String em = "Could not split paths between two subsystem nodes when connecting "+thisHostName+" and "+storageObj.getSubsystemName();

	            			if((messageLogger != null) && (messageLogger.isLogging())) {
	            				messageLogger.message(IRecordType.TYPE_INFO, className,
	            						methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
	            			}
	            			em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + storageObj.getSubsystemName() + ";" + pathLimit + ";" + pathNum + "#";
	            			throw new InvalidParameterException(1, em);
					    }
					    // Recording the target feeds the module-spreading exclusion for later
					    // paths of this host. The list is cleared per host.
					    alreadyFoundTargetPorts.add(bestTargetPort.getPort());
					    
					    lastTargetPort = bestTargetPort.getPort();
					    if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Path Number: " + pathNum + ".MP BestTargetPort:"+bestTargetPort.getPort()+ " Fab:"+bestTargetPort.getFabric() + " Node:" + storageObj.getNode(bestTargetPort.getPort()));
		        		}	
						
	        	   }else{ // This is for the odd number and accros both modules
	        		   // This excludes the host port of the previous path. If no other port
	        		   // qualifies, selection is retried with only the exhausted ports excluded,
	        		   // so the same host port may be reused.
	        		   hostExcludeList.add(lastHostPort);
	
					    bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,hostExcludeList,pathWorkload,metricType,null);
					    if (bestHostPort.getPort() == null ){
						    bestHostPort = hostsObj.findPort(thisHost,storageObj,hp2availTargets,CommonFabrics,portExcludeList,pathWorkload,metricType,null);
					    }

					    
					    if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Path Number: " + pathNum + ".MP HostBestPort:"+bestHostPort.getPort()+ " Fab:"+bestHostPort.getFabric());
		        		}
		        		
					    
					    List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), storageObj.getSubsystemId());
					     
						if ((!(targetPortsForInitiatorPortsOnSubsystem.isEmpty()))){
							targetExcludeList.addAll(storageObj.ListPorts());
							targetExcludeList.removeAll(targetPortsForInitiatorPortsOnSubsystem);
						}
						
						lastHostPort=bestHostPort.getPort();
					  
						if(portPairMap.containsKey(lastHostPort))
						  targetExcludeList.addAll(ListTargetPorts(portPairMap.get(lastHostPort)));
		
					   
						boolean foundTargetPort = false;
						if (findExtendedTargetExcludeList(extendedTargetExcludeList,targetExcludeList,storageObj.getSubsystemId(),alreadyFoundTargetPorts)) {
						    bestTargetPort = storageObj.FindPort(bestHostPort.getFabric(),extendedTargetExcludeList,pathWorkload,null,iogroup);
						    if(bestTargetPort.getPort() == null) {
						    	foundTargetPort = false;
						    } else {
						    	foundTargetPort = true;
						    }
						}
						if (! foundTargetPort) {
							bestTargetPort = storageObj.FindPort(bestHostPort.getFabric(),targetExcludeList,pathWorkload,null,iogroup);
						}
						if(bestTargetPort.getPort() == null){
							// No more paths
		        			if( traceLogger != null && traceLogger.isLogging()){
		        				traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Host"+thisHostName+" and "+storageObj.getSubsystemName()+" could not find target for chosen host port. Throwing exception");
		        			}
		        			String em = "Could not find target for chosen host port when connecting "+thisHostName+" and "+storageObj.getSubsystemName();

		        			if((messageLogger != null) && (messageLogger.isLogging())) {
		        				messageLogger.message(IRecordType.TYPE_INFO, className,
		        						methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, storageObj.getSubsystemName()});
		        			}
		        			em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + storageObj.getSubsystemName() + ";" + pathLimit + ";" + pathNum + "#";
		        			throw new InvalidParameterException(1, em);
						}
						
						alreadyFoundTargetPorts.add(bestTargetPort.getPort());
	    				if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Path Number: " + pathNum + ".MP BestTargetPort:"+bestTargetPort.getPort()+ " Fab:"+bestTargetPort.getFabric() + " Node:" + storageObj.getNode(bestTargetPort.getPort()));
		        		}
	
	            	}
				    
	    		   Vector<String> HostTargetFabric = bestHostPort.getFabric();
	    		   HostTargetFabric.retainAll(bestTargetPort.getFabric());
			    	if(dataPaths.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric))){
				    	
				    	if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Added path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort());			
		        		}

				    	List<Data_Path> pairedTargetPorts = new ArrayList<Data_Path>();
				    	if(portPairMap.containsKey(bestHostPort.getPort()))
				    		pairedTargetPorts.addAll(portPairMap.get(bestHostPort.getPort()));
				    	
						pairedTargetPorts.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric));
						portPairMap.put(bestHostPort.getPort(), pairedTargetPorts);
						
						//  mark success
						// Decrement number of paths
						//update map with number of paths to the host port
						
						Set availTargets = hp2availTargets.get(bestHostPort.getPort());
						availTargets.remove(bestTargetPort.getPort());
						
						//Decrement the number of possible subsystem ports for this host port
						//when a path is added.
						int currentCount = portCountMap.get(bestHostPort.getPort()).intValue();
						if(--currentCount == 0) {
							//Add host port to the host port exclude list if 
							//there are no more subsystem ports for that host
							//port.
							portExcludeList.add(bestHostPort.getPort());
						}
						portCountMap.put(bestHostPort.getPort(), new Integer(currentCount));
						
					} else {
						if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Data path " + bestHostPort.getPort() + ":" + bestTargetPort.getPort() + " could not be added. Going on to next path selection");
		        		}
					}
	        	}
			}
			}
        }//end of the while through the hosts
    	
        if( traceLogger != null && traceLogger.isLogging()){
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
        }
        
        return dataPaths;
    }// end of match ports

    /**
     * Determines the paths from the host to the storage arrays which is used with a fabric and switches
     * 
     *  @param hPorts - HostPort object which describes hosts
     *  @param sPorts - SubsystemPort object which describes the ports of the Target
     *  @param NoPaths - Number of paths required
     *  @param dataRate - The data rate of the input request for allocation
     *  @param metricType - The metric number to be compared,i.e., 
	 *                      Constant.TRANSFER_RATE or
	 *                      Constant.IOPS_RATE
     *  @param singleHost - The name of a particular host to use in pairing the paths. 
	 *                      A null value will indicate that all hosts can be used 
	 *                      to find paths to storage.
     *  @param iogroup - String representation of the id of an io group on subsystem
     *		    a null value indicates all I/O groups on the subsystem
     *		    can be used to find paths
     *  @return - dataPaths - The paths that match specified parameters or empty set if there are no matches.
     *  @exception - DeviceCfgDataException Problems getting data from TPC database
     */
    public Set<Data_Path> FabricMatchPorts(HostPort hPorts, SubsystemPort sPorts, int NoPaths, double dataRate, int metricType, String singleHost, String iogroup)
                  throws DeviceCfgDataException,InvalidParameterException,PlannerException{
		    
    	Set<Data_Path> dataPaths = new HashSet<Data_Path>();
    	
    	//If this is a SVC subsystem find paths for each of the I/O groups
    	if(sPorts.getSubsystemType() == 1) {
    		if(iogroup == null) {
    			Iterator iogroupsIt = sPorts.ListIOGroups().iterator();
    			while (iogroupsIt.hasNext()){
    				String iog = iogroupsIt.next().toString();
    				
    				dataPaths.addAll(FabricMatchPortsHelper(hPorts, sPorts, NoPaths, 
		    				dataRate, metricType, singleHost, iog));
    			}
    		} else
    			dataPaths.addAll(FabricMatchPortsHelper(hPorts, sPorts, NoPaths, 
	    				dataRate, metricType, singleHost, iogroup));	    		
    	}else { // storage type is not SVC
    		dataPaths.addAll(FabricMatchPortsHelper(hPorts, sPorts, NoPaths, 
    				dataRate, metricType, singleHost, null));
    	}
    	
    	return dataPaths;
	}

    
    private Set<Data_Path> FabricMatchPortsHelper(HostPort hPorts, SubsystemPort sPorts, int NoPaths, double dataRate, int metricType, String singleHost, String iogroup)
            throws DeviceCfgDataException,InvalidParameterException,PlannerException{

    	String methodName = "FabricMatchPorts";
    	// The requested rate is split evenly across paths. For example, a rate of 300 over 6 paths
    	// gives 50 per path.
    	double pathWorkload = dataRate/NoPaths;
    	
    	if( traceLogger != null && traceLogger.isLogging()){
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName,"Parameters: Host Port Obj, Subsystem Port Obj, number of paths "+NoPaths);
    	}
    	
    	// This is the actual data structure that the planner will build which will be returned.
    	Set<Data_Path> dataPaths = new HashSet<Data_Path>(NoPaths);
    	HashMap<String,Map> hostFabricPathCountMap = new HashMap<String,Map>();
    	HashMap<String,List> hostPortPathMap = new HashMap<String,List>(NoPaths);
    	HashMap<String,Integer> hostPortCount = new HashMap<String,Integer>();
    	
 
    	// This construct is for keeping track of the target ports which are already assigned a path
    	// So that the paths can go across 2 modules in the event SDD is used.
    	ArrayList<String> alreadyFoundTargetPorts = new ArrayList<String>();
    	ArrayList<String> extendedTargetExcludeList = new ArrayList<String>();

    	List<String> hostList;

    	if(singleHost == null) {
    		hostList = new ArrayList<String>(hPorts.listHosts());
    	} else {
    		hostList = new ArrayList<String>();
    		hostList.add(singleHost);
    	}
    	
    	Iterator hIt = hostList.iterator();
    	Set<String> hostFabricPorts = new HashSet<String>();

    	//If minimum required paths is less then 4
    	//on a subsystem running virtual disks this will cause a problem.
    	if((sPorts.getSubsystemType() == 1) && (NoPaths < 4)) {
	        if( traceLogger != null && traceLogger.isLogging()){
	            traceLogger.exit( IRecordType.TYPE_EXIT,className , methodName,
	                   "Number of required paths ("+NoPaths+") does not satisfy minimum number of paths for creating redundant paths " +
	                   "for virtual disks. Throwing exception...");
	        }
	        if((messageLogger != null) && (messageLogger.isLogging())) {
	            messageLogger.message(IRecordType.TYPE_INFO, className,
	                    methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{String.valueOf(NoPaths)});
	        }
	        String me = "PLNMSG_PlanFailMinimumSVCPaths;" + String.valueOf(NoPaths) + "#";
			throw new InvalidParameterException(5, me);
    	}
    	
		// The path count must be even and at least 2. Odd counts fall through to the final branch,
		// which throws.
		if(NoPaths >= 2 && ((NoPaths % 2) == 0)) {
			Set<String> cFabrics = new HashSet<String>();

			List nodeNames = sPorts.getNodeNames(iogroup);
			List<Map> hport2NodeCountMaps = new ArrayList<Map>();
			if(nodeNames != null) {
				Iterator it = nodeNames.iterator();
				while(it.hasNext()) {
					it.next();
					
					hport2NodeCountMaps.add(new HashMap());
				}
			}
			
		    String thisHost=null;
		    String thisHostName=null;
		    String thisFabric=null;
		    int numFabricTargetPorts=0;
			Map<String, Set> hp2availTargets = new HashMap<String, Set>();
			
		    while(hIt.hasNext()) {
		    	thisHost = hIt.next().toString();
		    	thisHostName = hPorts.getHostName(thisHost);
		    	cFabrics.clear();
		    	cFabrics.addAll(hPorts.ListFabrics(thisHost)); // get the fabrics of the host and storage syst.
		    	cFabrics.retainAll(sPorts.ListFabrics(iogroup));
				// Redundant paths here require at least two fabrics in common. One shared fabric
				// fails the request for all hosts.
				if(cFabrics.size() < 2) {
					if( traceLogger != null && traceLogger.isLogging()){
		            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Host "+thisHostName+" does not have 2 fabrics in common with the storage subsystem "+sPorts.getSubsystemName());
		            }
					if((messageLogger != null) && (messageLogger.isLogging())){
						messageLogger.message(IRecordType.TYPE_INFO, className, methodName,PlannerConstants.HOST_REDUN_FABRIC_FAIL,new String[]{thisHostName, sPorts.getSubsystemName()});
					}
		            String em = "PLNMSG_PlanFailNoTwoCommonFabrics;"+thisHostName+";"+sPorts.getSubsystemName() + "#";
		            Exception ex1 = new Exception( em );
		            throw new PlannerException( "PLNMSG_PlanFailNoTwoCommonFabrics",new String[] 
		                                {thisHostName,sPorts.getSubsystemName()},ex1);
				}
				if( traceLogger != null && traceLogger.isLogging()){
	            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"Host " + thisHostName + " and subsystem " + sPorts.getSubsystemName() + " share " + cFabrics.size() + " fabrics");
	            }

				
		    	Map<String,Integer> fabricPathCountMap = new HashMap<String,Integer>(cFabrics.size());
		    	Iterator cfIt = cFabrics.iterator();
		    	int possiblePaths=0;
		    	
		    	while(cfIt.hasNext()) {
		    		thisFabric = cfIt.next().toString();
			       	hostFabricPorts.clear();
			       	hostFabricPorts.addAll(hPorts.ListHostPorts(thisHost,thisFabric));
			       	Set<String> targetFabricPorts = sPorts.ListPorts(thisFabric, iogroup);

			       	numFabricTargetPorts=targetFabricPorts.size();
			       	Iterator hpIt = hostFabricPorts.iterator();
			       	
			       	int numPossibleFabricPaths=0;
			       	while(hpIt.hasNext()) {
			       		String currHostPort = (String)hpIt.next();
			       		//Finds target port only if it is 
    					//seen from the switch to which host port is connected
			       		Set<String> possibleTargetPorts = new HashSet<String>();
			       		possibleTargetPorts.addAll(targetFabricPorts);
			       		
		    			List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(currHostPort, sPorts.getSubsystemId());
		       					   	 
		    			if (targetPortsForInitiatorPortsOnSubsystem.isEmpty()){
		    				// This is set per host port, not summed, so within a fabric the last
		    				// host port with no recorded paths determines the count. Host ports
		    				// with recorded paths add to the count instead.
		    				numPossibleFabricPaths=targetFabricPorts.size();
		    				
		    				Set<String> tgtSet = hp2availTargets.get(currHostPort);
		    				if(tgtSet == null) {
		    					tgtSet = new HashSet<String>();
		    					hp2availTargets.put(currHostPort, tgtSet);
		    				}
		    				tgtSet.addAll(targetFabricPorts);
		    				
			    			//If this is a SVC subsystem save the port - node mappings
			    			if(sPorts.getSubsystemType() == 1) {
			    				Iterator tpIt = targetFabricPorts.iterator();
			    					
			    				while(tpIt.hasNext()) {
			    					String targetPort = (String)tpIt.next();
			    					String node = sPorts.getNode(targetPort);
			    					int index = nodeNames.indexOf(node);
			    					
			    					if(index != -1) {
			    						Map<String, Integer> port2CountMap = hport2NodeCountMaps.get(index);
			    						if(port2CountMap.get(currHostPort) == null) {
			    							port2CountMap.put(currHostPort, new Integer(1));
			    						} else {
			    							port2CountMap.put(currHostPort, new Integer(port2CountMap.get(currHostPort).intValue()+1));
			    						}
			    					}
			    				}
			    			}
		    			} else {
		    				Iterator tpIt = targetPortsForInitiatorPortsOnSubsystem.iterator();
							while(tpIt.hasNext()) {
								String targetPort = (String)tpIt.next();
								
								if(possibleTargetPorts.contains(targetPort)){
		    						numPossibleFabricPaths++;
		    						
		    						Set<String> tgtSet = hp2availTargets.get(currHostPort);
		    						if(tgtSet == null) {
		    							tgtSet = new HashSet<String>();
		    							hp2availTargets.put(currHostPort, tgtSet);
		    						}
		    						tgtSet.add(targetPort);
		    						
					    			//If this is a SVC subsystem save the port - node mappings
					    			if(sPorts.getSubsystemType() == 1) {
					    				String node = sPorts.getNode(targetPort);
					    				int index = nodeNames.indexOf(node);
					    				
					    				if(index != -1) {
					    					Map<String, Integer> port2CountMap = hport2NodeCountMaps.get(index);
			    							if(port2CountMap.get(currHostPort) == null) {
			    								port2CountMap.put(currHostPort, new Integer(1));
			    							} else {
			    								port2CountMap.put(currHostPort, new Integer(port2CountMap.get(currHostPort).intValue()+1));
			    							}
		    							}
					    			}
		    					}
		    				}
		    			}
			       	}
			       	//The total number of paths for the specified host port and storage array
			       	fabricPathCountMap.put(thisFabric,new Integer(numPossibleFabricPaths));
			       	possiblePaths+=numPossibleFabricPaths;
			       	Iterator hpI = hostFabricPorts.iterator();
			    	// Every host port in the fabric gets the total number of target ports in that
			    	// fabric, whether or not it has recorded paths.
			    	while(hpI.hasNext())
			    		//This is tracking all of the host ports, not just one per host
			    		hostPortCount.put(hpI.next().toString(),new Integer(numFabricTargetPorts));
		    	}

		    	// This is checked per host, but the test is the same as the overall requirement.
		    	// One host short of paths stops the whole plan.
		    	if (possiblePaths < NoPaths) { // if there are not enough available paths.
		    		//throw exception - stop Matching Ports
		    		if( traceLogger != null && traceLogger.isLogging()){
		            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"There are "+possiblePaths+" between the hosts and subsystems. Stopping due to not enough paths");
		            }
		    		String em = "PLNMSG_PlanFailInsufficientPaths;"+thisHostName+";"+sPorts.getSubsystemName()+";"+
							String.valueOf(NoPaths)+";"+String.valueOf(possiblePaths) + "#";
		    		throw new InvalidParameterException( 6 ,em );
		    	}
		    	// The fabric counts saved here are used up as paths are paired below.
		    	hostFabricPathCountMap.put(thisHost,fabricPathCountMap);
		    }
		    
		    //Now we need to select the correct paths through iterating over the host ports
		    int requiredPaths=0;
		    ArrayList<String> hostPortExcludeList = new ArrayList<String>();
			Set<String> searchFabrics = new HashSet<String>();
			ArrayList<String> excludePortList = new ArrayList<String>();
		    Port_Fabric bestHostPort = new Port_Fabric();
		    Port_Fabric bestTargetPort = new Port_Fabric();
		    String thisPort = null;
		    
		    			    
		    // Host ports whose fabric has no target ports are excluded from every later selection.
		    Iterator pIt = hostPortCount.keySet().iterator();
		    while(pIt.hasNext()) {
		    	thisPort = pIt.next().toString();
		    	if(hostPortCount.get(thisPort).intValue() == 0)
		    		hostPortExcludeList.add(thisPort);
		    }
		    
		    hIt = hostList.iterator();
		    while(hIt.hasNext()) {
		        thisHost = hIt.next().toString();
		        Map<String, Integer> hostFabricPaths = hostFabricPathCountMap.get(thisHost);
		        cFabrics.clear();
		        alreadyFoundTargetPorts.clear();
		        // Each host gets the full NoPaths count. Module spreading restarts per host.
		        requiredPaths=NoPaths;

		        cFabrics.addAll(hostFabricPaths.keySet());
		        Vector<String> lastCommonFabric = new Vector<String>();
		        if(sPorts.getSubsystemType() == 1) {
					ArrayList<Port_Fabric> targetPorts = new ArrayList<Port_Fabric>();
					Set<String> hports = hostPortCount.keySet();
					Set<String> compConnHPorts = new HashSet<String>();
					Set<String> compConnHPortsCopy = new HashSet<String>();
					Iterator hpIt = hports.iterator();
					// The node counts are copied so they can be used up during pairing without
					// changing the originals counted per host.
					List<Map> hport2NodeCountMapsCopy = new ArrayList<Map>();
					//lets prepare now copy node connection info
					if(nodeNames != null) {
						Iterator it = nodeNames.iterator();
						while(it.hasNext()) {
							it.next();
							hport2NodeCountMapsCopy.add(new HashMap());
						}
					}
					
					while(hpIt.hasNext()) {
						String hPortName = hpIt.next().toString();
						int count = 0;
						for(int i = 0; i < hport2NodeCountMaps.size(); i++) {
							Map<String, Integer> port2NodeCount = hport2NodeCountMaps.get(i);
							Map<String, Integer> port2NodeCountCopy = hport2NodeCountMapsCopy.get(i); 
							if(port2NodeCount.get(hPortName) != null) {
								//counting and copying is performed at one step 
								port2NodeCountCopy.put(hPortName, port2NodeCount.get(hPortName));
								count++;
								if( traceLogger != null && traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "PORT:" +
											hPortName + " conn to node " + i + " w " + 
											port2NodeCount.get(hPortName) + " connections");			
								}	
								
							}
						}
						
						// Only ports reaching every node count as fully connected. Ports reaching
						// some nodes are never selected in this mode.
						if(count == nodeNames.size()) {
							compConnHPorts.add(hPortName);
							compConnHPortsCopy.add(hPortName);
						}
					}
					
					Set<String> tempHPortExcludeList = new HashSet<String>();
					
					//Main loop over paths
					for(int pathCount = 0; pathCount < requiredPaths; pathCount++) {
						targetPorts.clear();
						excludePortList.clear();
						tempHPortExcludeList.clear();
						
						//Start with the host ports that have no target ports left
						tempHPortExcludeList.addAll(hostPortExcludeList);
						
						
						if(compConnHPorts.size() > 0) {
							//If there's still host ports with complete connections to the subsystem nodes
							//then exclude any of the host ports that aren't completely connected to avoid
							//reducing the number of complete host port - subsystem node connections.
							Set<String> excludePorts = hPorts.ListHostPorts(thisHost);
							excludePorts.removeAll(compConnHPorts);	
							tempHPortExcludeList.addAll(excludePorts);
							
						} else if(compConnHPortsCopy.size() > 0) {
							//No unused completely connected host ports are left, so fall back
							//to completely connected host ports that were already used.
							Set<String> excludePorts = hPorts.ListHostPorts(thisHost);
							excludePorts.removeAll(compConnHPortsCopy);
							tempHPortExcludeList.addAll(excludePorts);
						} else {
			            	if(traceLogger != null && traceLogger.isLogging())	 {
			            		traceLogger.text(IRecordType.TYPE_INFO, className,
			    					methodName, "Host"+thisHostName+" and "+sPorts.getSubsystemName()+" could not find a host port under SVC connection restrictions. Throwing exception");
			            	}
			        		String em = "Could not find a host port under SVC connection restrictions when connecting "+thisHostName+" and "+sPorts.getSubsystemName();
			        		
			        		if((messageLogger != null) && (messageLogger.isLogging())) {
			        			messageLogger.message(IRecordType.TYPE_INFO, className,
			        					methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, sPorts.getSubsystemName()});
			        		}
			        		em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + sPorts.getSubsystemName() + ";" + requiredPaths + ";" + pathCount + "#";
			        		throw new InvalidParameterException(1, em);
						}
						
						// For paths 1 to 3, the fabric of the previous path is left out, so
						// consecutive host ports land on different fabrics. From the fourth path
						// on, all common fabrics are searched again.
						if(pathCount != 0 && pathCount < 4) {
							//This is to prevent host ports completely connected to the subsystem nodes
							//from varying on the same fabric while it is still possible to path around it.
							//In the end if all the host ports from that fabric get exhausted, this
							//can't be done.
							searchFabrics.clear();
							searchFabrics.addAll(cFabrics);
							// firstElement needs lastCommonFabric to hold an element. It does once
							// a path has been paired, since pathCount is above 0 here.
							searchFabrics.remove(lastCommonFabric.firstElement().toString());
							bestHostPort = hPorts.findPort(thisHost,sPorts,hp2availTargets,searchFabrics,tempHPortExcludeList,pathWorkload,metricType,iogroup, true);
						} else {
							bestHostPort = hPorts.findPort(thisHost,sPorts,hp2availTargets,cFabrics,tempHPortExcludeList,pathWorkload,metricType,iogroup, true);
						}
						
						if(bestHostPort.getPort() == null) {
		        		
		        			if( traceLogger != null && traceLogger.isLogging()){
		        				traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Host"+thisHostName+" and "+sPorts.getSubsystemName()+" could not find a host port under SVC connection restrictions. Throwing exception");
		        			}
		        			String em = "Could not find a host port under SVC connection restrictions when connecting "+thisHostName+" and "+sPorts.getSubsystemName();
		        		
		        			if((messageLogger != null) && (messageLogger.isLogging())) {
		        				messageLogger.message(IRecordType.TYPE_INFO, className,
		        						methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, sPorts.getSubsystemName()});
		        			}
		        			
		        			em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + sPorts.getSubsystemName() + ";" + requiredPaths + ";" + pathCount + "#";
		        			throw new InvalidParameterException(1, em);
		        		}
						
						//Remove the best host port from the list of completely connected host ports
						//so that we don't build up multiple paths through the same host port.
						compConnHPorts.remove(bestHostPort.getPort());
		            	if( traceLogger != null && traceLogger.isLogging()){
		            		traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Path Count: " + pathCount + ".MP HostBestPort:"+bestHostPort.getPort()+ " Fab:"+bestHostPort.getFabric());
		            	}
		        		List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), sPorts.getSubsystemId());
		        		if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "TARGETS FOR HPORT: " + targetPortsForInitiatorPortsOnSubsystem);
		        		}
		         		
		        		if ((!(targetPortsForInitiatorPortsOnSubsystem.isEmpty()))){
		        			excludePortList.addAll(sPorts.ListPorts());
		        			excludePortList.removeAll(targetPortsForInitiatorPortsOnSubsystem);
		        		}
		        		
		        		if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "portPairMap KEYSET:"+hostPortPathMap.keySet());
		        		}

		        		if(hostPortPathMap.containsKey(bestHostPort.getPort())){
				        	List<String> targets = ListTargetPorts(hostPortPathMap.get(bestHostPort.getPort()));
				        	if( traceLogger != null && traceLogger.isLogging()){
				        		traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "targets"+targets);
				        	}
				        	excludePortList.addAll(targets);
		        		}

			        	if( traceLogger != null && traceLogger.isLogging()){
		        			traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "TARGET EXCL LIST: "+excludePortList);
		        		}

		        		
		            	Iterator nodeIt = nodeNames.iterator();
		            	int count = 0;
		            	int index = 0;
		            	while(nodeIt.hasNext()) {
		            		//Pair the host port with a target port on each node
		            		String nodeName = nodeIt.next().toString();

							Port_Fabric bestTarget = sPorts.FindPort(bestHostPort.getFabric(), excludePortList, pathWorkload, nodeName, iogroup);
							if(bestTarget.getPort() != null) {
								targetPorts.add(bestTarget);
								pathCount++;
				        		count++;
							}

		            		if(pathCount >= requiredPaths) {
		            			break;
		            		}
		            		
		            		index++;
		            	}
		            	// This has the same role as in MatchPortsHelper. Each paired target
		            	// already advanced pathCount, so one step is taken back before the for
		            	// statement adds its own.
		            	pathCount--;
		            	
		            	// Every node must supply a target for the chosen host port. A partial
		            	// pairing fails the request rather than leaving a node unpaired.
		            	if(targetPorts.size() != nodeNames.size()) {
		            		if( traceLogger != null && traceLogger.isLogging()){
		            			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Host" + thisHostName + " and " + sPorts.getSubsystemName() + " could not connect a host port to any SVC port. Throwing exception");						
		            		}
		        			String em = "Could not connect a host port to any SVC port when connecting "+thisHostName+" and "+sPorts.getSubsystemName();

		        			if((messageLogger != null) && (messageLogger.isLogging())) {
		        				messageLogger.message(IRecordType.TYPE_INFO, className,
		        						methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{thisHostName, sPorts.getSubsystemName()});
		                	}
		                	em = "PLNMSG_PlanFailInsufficientPaths;" + thisHostName + ";" + sPorts.getSubsystemName() + ";" + requiredPaths + ";" + pathCount + "#";
		        			throw new InvalidParameterException(1, em);
		        		}

		            	//Adjust total host port + storage port metric based only on using one
		            	//pair even though we paired with more than one.
		            	if(targetPorts.size() > 1) {
		            		// The chosen host port was charged once per target. This reduces the
		            		// charge by the extra targets beyond the first.
		            		hPorts.adjustMetric(thisHost, bestHostPort.getPort(), pathWorkload, targetPorts.size()-1);
		            	}
		            	
		        		ArrayList<Data_Path> pairedTargetPorts = new ArrayList<Data_Path>();
		            	if(hostPortPathMap.containsKey(bestHostPort.getPort()))
		            		pairedTargetPorts.addAll((ArrayList)hostPortPathMap.get(bestHostPort.getPort()));
		            	
		            	Iterator tpIt = targetPorts.iterator();
		            	while(tpIt.hasNext()) {
		            		bestTargetPort = (Port_Fabric)tpIt.next();

		            		Vector<String> HostTargetFabric = bestHostPort.getFabric();
		            		HostTargetFabric.retainAll(bestTargetPort.getFabric());
		            		pairedTargetPorts.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric));
		            		hostPortPathMap.put(bestHostPort.getPort(), pairedTargetPorts);

		            		Set availTargets = hp2availTargets.get(bestHostPort.getPort());
		            		availTargets.remove(bestTargetPort.getPort());

		            		//Decrement the node connection counts of the host port and stop
		            		//using the port once a node has no connections left.
		            		for(int i = 0; i < hport2NodeCountMapsCopy.size(); i++) {
		            			Map<String, Integer> port2NodeCountCopy = hport2NodeCountMapsCopy.get(i);
		            			int currentCount = port2NodeCountCopy.get(bestHostPort.getPort()).intValue() - 1;

		            			if(currentCount == 0) {
		            				hostPortExcludeList.add(bestHostPort.getPort());
		            				compConnHPortsCopy.remove(bestHostPort.getPort());
		            				break;
		            			} else {
		            				port2NodeCountCopy.put(bestHostPort.getPort(), new Integer(currentCount));
		            			}
		            		}

		            		lastCommonFabric = bestHostPort.getFabric();
		            		lastCommonFabric.retainAll(bestTargetPort.getFabric());

		            		//Decrement the number of subsystem ports for this host port / fabric
		            		//pair when a path is added.
		            		int fabricCount = hostFabricPaths.get(lastCommonFabric.firstElement().toString()).intValue();
		            		if(traceLogger != null && traceLogger.isLogging()) {
		            			traceLogger.text(IRecordType.TYPE_INFO, className,methodName,"CHOSEN FAB:"+lastCommonFabric.firstElement().toString()+";FAB COUNT: "+fabricCount);
		            		}
		            		if(--fabricCount == 0) {
		            			cFabrics.remove(lastCommonFabric.firstElement().toString());
		            		}
		            		hostFabricPaths.put(lastCommonFabric.firstElement().toString(), new Integer(fabricCount));
		            	}
					}
		        } else {
		        	//Subsystem is not an SVC
		        	
		        	for(int pathCount=0; pathCount < requiredPaths; pathCount++) { // begin looping through the path count
		        		// Only the second path is forced onto a different fabric from the first.
		        		// From the third path on, all remaining common fabrics are searched.
		        		if(pathCount != 0 && pathCount < 2) {
		        			//Prefer a host port on a fabric other than the one used for the previous path
		        			searchFabrics.clear();
		        			searchFabrics.addAll(cFabrics);
		        			searchFabrics.remove(lastCommonFabric.firstElement().toString());
		        			bestHostPort = hPorts.findPort(thisHost,sPorts,hp2availTargets,searchFabrics,hostPortExcludeList,pathWorkload,metricType,null);
		        		} else {
		        			bestHostPort = hPorts.findPort(thisHost,sPorts,hp2availTargets,cFabrics,hostPortExcludeList,pathWorkload,metricType,null);
		        		}

		        		// A path that finds no host port is skipped without retry, yet it still
		        		// uses one step of the count. A host can therefore end up with fewer than
		        		// NoPaths paths.
		        		if(bestHostPort.getFabric() == null || bestHostPort.getPort() == null){
		        			// no host port with a common fabric was found for this path
		        			continue;
		        		}

		        		List targetPortsForInitiatorPortsOnSubsystem = ListTargetPortsForInitiatorPortOnSubsystem(bestHostPort.getPort(), sPorts.getSubsystemId());
		        		// The exclude list is reset only when the host port has recorded paths.
		        		// Otherwise, exclusions from the previous path selection carry over.
		        		if (!(targetPortsForInitiatorPortsOnSubsystem.isEmpty())){
		        			excludePortList.clear();
		        			excludePortList.addAll(sPorts.ListPorts());
		        			excludePortList.removeAll(targetPortsForInitiatorPortsOnSubsystem);
		        		}

		        		if(hostPortPathMap.containsKey(bestHostPort.getPort())) {
		        			// exclude the target ports already paired with this host port
		        			excludePortList.addAll(ListTargetPorts((ArrayList)hostPortPathMap.get(bestHostPort.getPort())));
		        		}
		        		boolean foundTargetPort = false;
		        		// The first attempt spreads across redundancy modules. If it finds
		        		// nothing, the attempt falls back to the plain exclude list, as in the
		        		// non-fabric case.
		        		if (findExtendedTargetExcludeList(extendedTargetExcludeList,excludePortList,sPorts.getSubsystemId(),alreadyFoundTargetPorts)) {
		        			bestTargetPort = sPorts.FindPort(bestHostPort.getFabric(),extendedTargetExcludeList,pathWorkload,null,null);
		        			if(bestTargetPort.getFabric() == null || bestTargetPort.getPort() == null) {
		        				foundTargetPort = false;
		        		    } else {
		        		    	foundTargetPort = true;
		        		    }
		        		}
		                if (! foundTargetPort) {
		        			bestTargetPort = sPorts.FindPort(bestHostPort.getFabric(),excludePortList,pathWorkload,null,null);
		                }
		      
						if(bestTargetPort.getFabric() == null || bestTargetPort.getPort() == null){
							// no target port was found for this path
							continue;
						}
						alreadyFoundTargetPorts.add(bestTargetPort.getPort());
						List<Data_Path> pairedTargetPorts = new ArrayList<Data_Path>();

						if(hostPortPathMap.containsKey(bestHostPort.getPort())) {
							pairedTargetPorts.addAll((ArrayList)hostPortPathMap.get(bestHostPort.getPort()));
						}

						Set availTargets = hp2availTargets.get(bestHostPort.getPort());
						availTargets.remove(bestTargetPort.getPort());
						Vector<String> HostTargetFabric = bestHostPort.getFabric();
						HostTargetFabric.retainAll(bestTargetPort.getFabric());
						pairedTargetPorts.add(new Data_Path(bestHostPort.getPort(), bestTargetPort.getPort(),"-1",HostTargetFabric));
						hostPortPathMap.put(bestHostPort.getPort(), pairedTargetPorts);
					
						//update the path count
						int currentCount = hostPortCount.get(bestHostPort.getPort()).intValue() - 1;
						// A host port whose count reaches zero is excluded for every host for the
						// rest of this call, since the list is not cleared per host.
						if(currentCount == 0) {
							hostPortExcludeList.add(bestHostPort.getPort());
						}
						hostPortCount.put(bestHostPort.getPort(), new Integer(currentCount));
						
						//Decrement the number of subsystem ports for this host port / fabric
						//pair when a path is added.
						lastCommonFabric = bestHostPort.getFabric();
						lastCommonFabric.retainAll(bestTargetPort.getFabric());
						int fabricCount = hostFabricPaths.get(lastCommonFabric.firstElement().toString()).intValue();
						if(--fabricCount == 0) {
							cFabrics.remove(lastCommonFabric.firstElement().toString());
						}
						hostFabricPaths.put(lastCommonFabric.firstElement().toString(), new Integer(fabricCount));
		        	}
		        }
		    } // while hosts
		    
		    // Paths are collected only after all hosts are planned, so a failure for any host
		    // returns none of them.
		    Iterator hppIt = hostPortPathMap.keySet().iterator();
		    	while(hppIt.hasNext()) {
		    	thisPort = hppIt.next().toString();
		    	if(dataPaths.addAll((ArrayList)hostPortPathMap.get(thisPort))) {
		    		if( traceLogger != null && traceLogger.isLogging()){
		            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Added paths for host port " + thisPort + " to list of data paths");
		            	}
		    	} else {
		    		if( traceLogger != null && traceLogger.isLogging()){
		            	traceLogger.text(IRecordType.TYPE_INFO, className,methodName, "Trouble adding paths for host port " + thisPort + " to list of data paths");
		            	}
		    		}		    
			}

	        if( traceLogger != null && traceLogger.isLogging()){
	        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
	        }
	        
	        return dataPaths;
		    
		} else {
			if( traceLogger != null && traceLogger.isLogging()){
	            traceLogger.exit( IRecordType.TYPE_EXIT,className , methodName,
	                   "Number of required paths ("+NoPaths+") is not even number of paths required for creating redundant paths. " +
	                   " Throwing exception...");
	        }
	        if((messageLogger != null) && (messageLogger.isLogging())) {
	            messageLogger.message(IRecordType.TYPE_INFO, className,
	                    methodName, PlannerConstants.HOST_REDUN_PATH_FAIL, new String[]{String.valueOf(NoPaths)});
	        }
	        String me = "PLNMSG_PlanFailRedundantPaths;" + String.valueOf(NoPaths) + "#";
			throw new InvalidParameterException(5, me);
		}
    }// end of fabric match ports
    
    /**
     * This returns the subsystem port of each path in list order. Duplicates are kept and an empty
     * list gives an empty result.
     */
    private List<String> ListTargetPorts(List datapaths) {
        List<String> targetPorts = new ArrayList<String>(datapaths.size());
        Iterator dpI = datapaths.iterator();
        Data_Path thisPath = new Data_Path();
        while(dpI.hasNext()) {
            thisPath = (Data_Path)dpI.next();
            targetPorts.add(thisPath.getSubsystemPort());
        }
        
        return targetPorts;
    }



	/**
	 * This returns the distinct target port names that have recorded data paths from the named
	 * initiator port on this subsystem. An empty list means none are recorded. Database errors are
	 * rethrown as server exceptions.
	 */
	private List<String> ListTargetPortsForInitiatorPortOnSubsystem(
			String initiatorPort, int subsystemID) {
		
        final String methodName = "ListTargetPortsForInitiatorPortsOnSubsystem";
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }
        
        LogTraceHelper mLTH = null;
		
		List<String> targetPorts = new ArrayList<String>();

		// GROUP BY collapses duplicate rows, so each target name appears once even when several
		// paths use it.
		String sql = "SELECT TP.NAME " +
				" FROM T_RES_DATA_PATH DP, T_RES_PORT IP, T_RES_PORT TP " +
				" WHERE DP.TARGET_PORT_ID = TP.PORT_ID " +
				" AND DP.INITIATOR_PORT_ID = IP.PORT_ID " +
				" AND IP.NAME = ? " +
				" AND DP.SUBSYSTEM_ID = ? " +
				" GROUP BY TP.NAME ";
		
        DBConnection con = ServiceUtils.getConnection();
        DBPreparedStatement dbps = null;
    
        try {
            DBResultSet dbrs = null;
            dbps = con.prepareStatement(sql);
            dbps.setString(1, initiatorPort);
            dbps.setInt(2, subsystemID);
            dbrs = dbps.executeQuery();
            // An SQL error while reading rows ends the read quietly. The names read so far are
            // still returned.
            try {
                while(dbrs.next()) {
                	String targetPort = dbrs.getString(1);
                	targetPorts.add(targetPort);
                }
            } catch (SQLException sqlex){
                //noop - no result set
            }
            dbrs.close();
            dbps.close();
        } catch (SQLException pEx) {
            // The statement is closed before the error is rethrown. A failure to close it is
            // ignored so the original error is the one reported.
            try {
                if( dbps != null ){
                    dbps.close();
                }
            } catch (SQLException ex) {
                //noop - just want to attempt to close the statement
                //       and if it fails, no big deal
            }
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
        } finally {
            try {
                // The connection is closed on every exit path. A close failure raises the same
                // server exception as a query failure.
                con.close();
            } catch (SQLException pEx) {
                throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
            }
            if (traceLogger != null && traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
            }
        } 
		
		return targetPorts;
	}
    
    // Extends the target exclude list with the ports that share a redundancy module
    // with the already found target ports; returns true if the list was extended
    private boolean findExtendedTargetExcludeList(List<String> extendedTargetExcludeList,List<String> targetExcludeList,int subsystemId,List<String> alreadyFoundTargetPorts) {
		final String methodName = "getExtendedTargetExcludeList";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		LogTraceHelper mLTH = null;
		boolean result = false;
		HashSet extendedSet = null;

		DBConnection con = null;
		DBPreparedStatement dbps = null;
		try {
			// With no target ports chosen yet there is nothing to spread away from. No query runs,
			// the result is false and the output list becomes a copy of targetExcludeList.
			if (! alreadyFoundTargetPorts.isEmpty()) {
				List<String> portsInTheSameModules = new ArrayList<String>();
				String sql1 = "select distinct "
						+ "PORT2.NAME from T_RES_PORT PORT1 "
						+ "join T_RES_PORT2REDUNDANCY PORT2RED1 on PORT2RED1.PORT_ID = PORT1.PORT_ID and PORT2RED1.SUBSYSTEM_ID = PORT1.SUBSYSTEM_ID "
						+ "join T_RES_REDUNDANCY RED on RED.REDUNDANCY_ID = PORT2RED1.REDUNDANCY_ID and RED.SUBSYSTEM_ID = PORT2RED1.SUBSYSTEM_ID "
						+ "join T_RES_PORT2REDUNDANCY PORT2RED2 on PORT2RED2.REDUNDANCY_ID = RED.REDUNDANCY_ID and PORT2RED2.SUBSYSTEM_ID = RED.SUBSYSTEM_ID "
						+ "join T_RES_PORT PORT2 on PORT2.PORT_ID = PORT2RED2.PORT_ID and PORT2.SUBSYSTEM_ID = PORT2RED2.SUBSYSTEM_ID "
						+ "where PORT1.SUBSYSTEM_ID = ? and PORT1.NAME in (";

				String sql2 = ")";
				StringBuilder sql = new StringBuilder(sql1);
				
				// One placeholder is added per already-found port. For example, three ports give
				// "in (?,?,?)". Parameter 1 is the subsystem id, so port i binds at index i+2.
				for (int i=0;i<alreadyFoundTargetPorts.size();i++) {
					sql.append(i==0?"?":",?");
				}
				sql.append(sql2);
				
				// A connection is opened only when a query is needed. Both resources are closed in
				// finally and close failures are ignored.
				con = ServiceUtils.getConnection();
				dbps = con.prepareStatement(sql.toString());
				dbps.setInt(1, subsystemId);
				
				for (int i=0;i<alreadyFoundTargetPorts.size();i++) {
					dbps.setString(i+2, alreadyFoundTargetPorts.get(i));
				}
				
				DBResultSet dbrs = dbps.executeQuery();
				while (dbrs.next()) {
					portsInTheSameModules.add(dbrs.getString(1));
				}
				
				// A port that belongs to no redundancy row yields no rows here. In that case the
				// extended list equals the plain exclude list and the result is false.
				if (! portsInTheSameModules.isEmpty()) {
					extendedSet = new HashSet<String>(targetExcludeList);
					// Set.addAll returns true only if at least one module port was not already
					// excluded. If every same-module port was already in targetExcludeList, the
					// result stays false and the caller skips the extended search.
					if ( extendedSet.addAll(portsInTheSameModules) ) {
						result = true;
					}
				}
			}
		} catch (SQLException ex) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", ex
					.getMessage(), mLTH);
		} finally {
			if (dbps != null) {
				try {
					dbps.close();
				} catch (SQLException ignore) {
				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (SQLException ignore) {
				}
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
			}
		}
		
		extendedTargetExcludeList.clear(); // Clear the input value
		// The output list is always rewritten, whatever the query found. It gets the extended set
		// when the result is true and a plain copy of targetExcludeList otherwise. Callers may
		// therefore pass the same list on every call without clearing it.
		extendedTargetExcludeList.addAll(result ? extendedSet : targetExcludeList);
		
		return result;
	}    
 
}
