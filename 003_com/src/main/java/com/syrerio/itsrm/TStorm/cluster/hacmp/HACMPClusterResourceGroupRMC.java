/*
 * Reads cluster resource groups from the RMC session and builds data objects for them, with their
 * storage and network resources. getClusterResourceGroups first maps node handles to node names.
 * For each group it then finds the first online position in the per-node RgState array and
 * resolves the node from the equivalency's Membership list at that same position. The volume
 * group, export and network lookups select entries whose MemberOf attribute equals the group name.
 * Physical disks and logical volumes come from those volume groups through DiskUtility. Each query
 * gets its session from the inherited session manager, and RMC failures are wrapped in
 * StorageException with a message id.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.ibm.rsct.rmc.McResource;
import com.ibm.rsct.rmc.McResourceSelectGrp;
import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CtUint32Array;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.cluster.data.ClusterResourceGroup;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredExport;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredPhysicalVolume;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredVolumeGroup;
import com.syrerio.itsrm.TStorm.cluster.interfaces.IClusterResourceGroup;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * rmcClientSessionMgr and getResourcesOfClass come from RmcClient, so each query in this class
 * runs on the session that manager hands out.
 */
public class HACMPClusterResourceGroupRMC extends RmcClient implements IClusterResourceGroup {

	/**
	 * Compared with the toString text of each CtUint32 in RgState, so a match depends on that text
	 * being exactly this value.
	 */
	static final String   ONLINE    = "2";      //    online state
	static final String CLASSNAME = "HACMPClusterResourceGroupRMC";

	
	
	/**
	 * Constructor for HACMPClusterResourceGroupRMC.
	 * @param sessionMgr
	 */
	public HACMPClusterResourceGroupRMC(RmcClientSessionMgr sessionMgr) {
		// The manager is only stored by the superclass; each method below asks it for a session
		// when it runs a query.
		super(sessionMgr);
	}

	/**
	 * Returns a list of all Cluster Resource Groups (CRGs) defined in the current cluster.
	 * @return Vector
	 */
	public Vector getClusterResourceGroups() throws StorageException {
		
		String method = "getClusterResourceGroups";
		Vector clusterResourceGroups = new Vector();

		// Any failure below, including a StorageException from getNetworkNames, is rewrapped as
		// AGT0268E with no arguments, so one bad group aborts the whole call and no partial list
		// is returned.
		try {
			
			if( TraceLogger.enableTrace ){
				TraceLogger.entry( CLASSNAME, method,    "");
			}
		
			//
			// Create a lookup table to map the HACMP node IDs to its names. We will need this later
			// to retrieve the name of the node that contains the group in 'online' status.
			//
			Hashtable nodeHandleHashtable = new Hashtable();
			// Node handles are kept in their toString form because they are later matched against
			// text tokens cut from the Membership attribute; a repeated handle overwrites the
			// earlier name.
			Vector    nodes               = getResourcesOfClass("IBM.HacmpNode");
			
			for (Iterator nodeItr = nodes.iterator(); nodeItr.hasNext();) {
				
				McResource nodeResource       = (McResource) nodeItr.next();	
				String nodeResourceHandle     = nodeResource.getHandle().toString();
				String nodeName               = nodeResource.getPersistentAttribute("Name").getValue().toString();
				
				nodeHandleHashtable.put(nodeResourceHandle,nodeName);
				
				if( TraceLogger.enableTrace ){
					TraceLogger.traceMessage( 3, 
	                     CLASSNAME, 
	                     method, 
	                     nodeName + " : " + nodeResourceHandle );
			    }
			}
			
			//
			// Process the CRGs.
			//
			Vector clusterResourceGroupResources = getResourcesOfClass("IBM.HacmpResourceGroup");
			
			for (Iterator crgItr = clusterResourceGroupResources.iterator(); crgItr.hasNext();) {
				
				McResource tmpCrgResource     = (McResource)crgItr.next();	
				ClusterResourceGroup tmpCRG   = new ClusterResourceGroup();


				tmpCRG.crgName                = tmpCrgResource.getPersistentAttribute("Name").getValue().toString();
				// Runs one extra set of RMC queries per group, so the cost grows with the number
				// of groups.
				tmpCRG.crgNetworkNameList     = getNetworkNames(tmpCRG.crgName);
				//
				// Check if CRG resource is online. If yes, we should have exactly one entry. Note that the index
				// in rgStateArray() is the index to the corresponding node in the MemberShip array as an array
				// position to check
				//
				CtUint32[] rgStateArray    = ((CtUint32[])((CtUint32Array)tmpCrgResource.getDynamicAttribute("RgState").getValue()).getData());
				
				final int INVALID_INDEX              = -1;
				int onlineIndex                      = INVALID_INDEX;
				
				StringBuffer stateList = new StringBuffer(tmpCRG.crgName);
				stateList.append(": ");
				
				// The loop stops at the first online position, so the traced state list ends
				// there. For example, states [1, 2, 2] give onlineIndex 1 and a trace of "name: 1
				// 2".
				for( int i = 0; (onlineIndex == INVALID_INDEX) && (i < rgStateArray.length); i++ ){
					String crgState = rgStateArray[i].toString(); 
					stateList.append(crgState);
					stateList.append(" ");
				    if( crgState.equalsIgnoreCase(ONLINE) ){ 
				    	onlineIndex = i;
                    }
                }
				
				if( TraceLogger.enableTrace ){
					TraceLogger.traceMessage( 3, 
	                        CLASSNAME, 
	                        method, 
	                        stateList.toString() );
					
				}
				
				// An offline group is still returned, but crgNode is not assigned for it.
				if( onlineIndex != INVALID_INDEX ){
				    // Get the name of the node that is in 'online' state.
				    McSession mcSession = rmcClientSessionMgr.getMcSession();
				    String className = "IBM.HacmpEquivalency";
				    // The filter selects the equivalency whose Name equals the group name.
				    String filter = "Name == \'" +  tmpCRG.crgName + "\'";
				    	
				    McResourceSelectGrp hacmpEquivalencySelectGrp = new McResourceSelectGrp(mcSession,className, filter );
				    Vector crgs = hacmpEquivalencySelectGrp.getResources();
				    //
				    // Note: There should be exactly one equivalency for the crg.
				    if( crgs.size() == 1 ){
				    	McResource crg = (McResource)crgs.get(0);
				        String crgMembership = ((CtArray)crg.getPersistentAttribute("Membership").getValue()).toString();
				    		    	
				    	if( TraceLogger.enableTrace ){
				    		TraceLogger.traceMessage( 3, 
				                    CLASSNAME, 
				                    method, 
				                    "Membership: " + crgMembership );
				    	}
				    				    	
				    	// Keeps only the text between the first "{" and the last "}". Splitting on
				    	// commas alone keeps any spaces around each token. For example, "{a,b,c}"
				    	// becomes a, b, c, and onlineIndex 1 picks "b".
				    	crgMembership = crgMembership.trim().substring(crgMembership.indexOf("{")+1, crgMembership.lastIndexOf("}"));
				    	String[] crgMembershipArray = crgMembership.split(",");
				    	// This relies on RgState and Membership listing the nodes in the same
				    	// order. If Membership is shorter than onlineIndex, the index error is
				    	// caught above and reported as AGT0268E.
				    	String onlineNodeID = crgMembershipArray[onlineIndex];
				    	
				    	String onlineNodeName = (String) nodeHandleHashtable.get(onlineNodeID);
				    	tmpCRG.crgNode = onlineNodeName;
				    }else{
				    	TraceLogger.traceMessage( 3, 
				                CLASSNAME, 
				                method, 
				                "Unexpected number of CRGs returned: " + className + " and filter " + filter );
				    }
				}else{
					//
				    // Should log or handle crgs that are not online. Should we set a flag if it exists or not?
				    //
                    if( TraceLogger.enableTrace ){
                    	TraceLogger.traceMessage( 3, 
		                        CLASSNAME, 
		                        method, 
		                        tmpCRG.crgName + " is offline." );
                    	 
                    }
                }

				clusterResourceGroups.add(tmpCRG);
			}
		}catch ( Exception e ){
			throw new StorageException("AGT0268E", null, null, e);
		}
		
		// The exit trace is written only when the call succeeds; a failure leaves the method
		// through the throw instead.
		if( TraceLogger.enableTrace ){
			TraceLogger.exit( CLASSNAME, method);
	    }
		
		return clusterResourceGroups;
	}

	public Vector getClusteredPhysicalDisks(String crgName) throws StorageException {
	    String method = "getClusteredPhysicalDisks";
	    // Entry and exit are logged unconditionally here, but the disk list message and its buffer
	    // exist only while tracing is enabled.
	    TraceLogger.entry( CLASSNAME, method, crgName );
	    StringBuffer traceMsg = null;
	    
	    if( TraceLogger.enableTrace ){
	    	TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    "Clustered physical disks:" );
	    	traceMsg = new StringBuffer("   ");
        }
	    
		// A failure in the volume group lookup propagates unchanged as AGT0270E.
		Vector volumeGroups = getClusteredVolumeGroups(crgName);
		Vector physicalDisks = new Vector();
		
		for (Iterator itrVolumeGroups = volumeGroups.iterator(); itrVolumeGroups.hasNext();) {
			ClusteredVolumeGroup cVG = (ClusteredVolumeGroup)itrVolumeGroups.next();
			Vector physicalVolumes = DiskUtility.getPhysicalVolumes(cVG);
			if( physicalVolumes.size() > 0 ){
			    for (Iterator itrPV = physicalVolumes.iterator(); itrPV.hasNext();) {
			    	// Each disk name returned for a volume group is paired with the group name. A
			    	// disk listed under two volume groups appears twice.
			    	ClusteredPhysicalVolume cPV = new ClusteredPhysicalVolume((String)itrPV.next(), crgName); 
				    physicalDisks.add(cPV);
				    if( TraceLogger.enableTrace ){
				    	traceMsg.append(cPV.getName());
				    	traceMsg.append(",");
				    }
                }
            }
		}
		
		if( TraceLogger.enableTrace ){
        	TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    traceMsg.toString() );
        	TraceLogger.exit( CLASSNAME, method );
        }
		return physicalDisks;
	}


	public Vector getClusteredLogicalVolumes(String crgName) throws StorageException {
	    String method = "getClusteredLogicalVolumes";
	    TraceLogger.entry( CLASSNAME, method, crgName );
	
	
		Vector volumeGroups = getClusteredVolumeGroups(crgName);
		Vector logicalVolumes = new Vector();
		
		for (Iterator itrVolumeGroups = volumeGroups.iterator(); itrVolumeGroups.hasNext();) {
			ClusteredVolumeGroup cVG = (ClusteredVolumeGroup)itrVolumeGroups.next();
			// Nothing is deduplicated, and the output keeps the volume groups' order followed by
			// DiskUtility's order within each group.
			Vector tmpLogicalVolumes = DiskUtility.getLogicalVolumes(cVG);
			// Add the contents of tmpLogicalVolumes to our return list
			logicalVolumes.addAll(tmpLogicalVolumes);
		}
		
		TraceLogger.exit( CLASSNAME, method );
		return logicalVolumes;
	}

	/**
	 * Helper method to return a list of volume groups that belong to a resource group.
	 * @param crgname, String
	 * @return Vector
	 */
	public Vector getClusteredVolumeGroups ( String crgname ) throws StorageException {

	    Vector volumeGroups = new Vector();
	    String method = "getClusteredVolumeGroups";
	    TraceLogger.entry( CLASSNAME, method, crgname );
	    
	    StringBuffer traceMsg = null;
	    if( TraceLogger.enableTrace ){
	    	TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    "Clustered volume groups:" );
	    	traceMsg = new StringBuffer("   ");
        }
	    
	 	McSession mcSession = rmcClientSessionMgr.getMcSession();
 	    // This selects managed storage entries of the group whose Type is 2. Each entry
 	    // contributes at most one volume group, taken from its VolumeGroups attribute.
 	    McResourceSelectGrp vgs = new McResourceSelectGrp(mcSession,"IBM.HacmpManagedStorage", "MemberOf == '" + crgname + "' AND Type == 2" );
 	    
 	    Vector filteredMS = new Vector();
 	    try{
 	    	filteredMS = vgs.getResources();
 	    	
 	    	for( Iterator itrManagedStorage = filteredMS.iterator(); itrManagedStorage.hasNext(); ) {
				McResource tmpResource = (McResource)itrManagedStorage.next();
				CtString tmpVG = null;
				tmpVG = (CtString)tmpResource.getPersistentAttribute("VolumeGroups").getValue();
				// An empty VolumeGroups value is skipped, so entries without a volume group add
				// nothing.
				if( tmpVG.toString().length() > 0 ){
					ClusteredVolumeGroup cVG = new ClusteredVolumeGroup(tmpVG.toString(), crgname);
					volumeGroups.addElement( cVG );
				    
					// populate debug string
				    if( TraceLogger.enableTrace ){
				    	traceMsg.append(cVG.getName());
				    	traceMsg.append(",");
				    }
				}
 	    	}
 	    }catch( Exception e){
 	    	String[] args = {crgname};
 	    	// The group name is passed as the message argument, and the RMC cause is kept as the
 	    	// nested exception.
 	    	throw new StorageException( "AGT0270E", args, null, e);
 	    }
	    
 	    if( TraceLogger.enableTrace ){
        	TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    traceMsg.toString() );
        	TraceLogger.exit( CLASSNAME, method );
        }
	    
		return volumeGroups;
	}
	
	/**
	 * Helper method to return a list of file shares that belong to a resource group.
	 * @param crgName, String
	 * @return Vector
	 */
	public Vector getClusteredExports(String crgName) throws StorageException {
	    Vector fileShares = new Vector();
	    String method = "getClusteredExports";
	    TraceLogger.entry( CLASSNAME, method, crgName );
		    
	    StringBuffer traceMsg = null;
	    if( TraceLogger.enableTrace ){
	    	TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    "Clustered exports:" );
	    	traceMsg = new StringBuffer("   ");
        }
		  
	 	McSession mcSession = rmcClientSessionMgr.getMcSession();
 	    // Uses the same selection as getClusteredVolumeGroups; the two methods differ only in the
 	    // attribute they read from each entry.
 	    McResourceSelectGrp rsg = new McResourceSelectGrp(mcSession,"IBM.HacmpManagedStorage", "MemberOf == '" + crgName + "' AND Type == 2" );
 	    
 	    Vector filteredFileShares = new Vector();
 	    try{
 	    	filteredFileShares = rsg.getResources();
 	    	
 	    	for( Iterator itrManagedStorage = filteredFileShares.iterator(); itrManagedStorage.hasNext(); ) {
				McResource tmpResource = (McResource)itrManagedStorage.next();
				CtString tmpFS = null;
				tmpFS = (CtString)tmpResource.getPersistentAttribute("ExportFS").getValue();
				// Only values beginning with "/" are kept. For example, "/export/data" is kept,
				// while an empty value is skipped.
				if( tmpFS.toString().startsWith("/") ){
					ClusteredExport tmpFileShare = new ClusteredExport(tmpFS.toString(), crgName);
					fileShares.add( tmpFileShare );
				    
					// populate debug string
				    if( TraceLogger.enableTrace ){
				    	traceMsg.append(tmpFileShare.getName());
				    	traceMsg.append(",");
				    }
				}
 	    	}
 	    }catch( Exception e){
 	    	String[] args = {crgName};
 	    	// Failures are reported as AGT0271E, with the group name as the argument.
 	    	throw new StorageException( "AGT0271E", args, null, e);
 	    }

		if( TraceLogger.enableTrace ){
			TraceLogger.traceMessage( 3, 
	                                  CLASSNAME, 
	                                  method, 
	                                  traceMsg.toString() );
			TraceLogger.exit( CLASSNAME, method );
		}
			
	    return fileShares;
	}

	/**
	 * Method returns the type of the cluster resource group (Scalability, Failover, Concurrent, Hybrid)
	 * @return short
	 */
	public short getClusterResourceGroupType(){
		// Returns the same constant on every call without querying RMC.
		return 34;
	}
	
	public boolean containsConcurrentCRG() throws StorageException {
	    // Fetched outside the try block, so a failure here is not rewrapped as AGT0272E.
	    Vector rgList = getResourcesOfClass("IBM.HacmpResourceGroup");
	    boolean concurrentFound = false;
	    String method = "containsConcurrentCRG";
	    
	    if( TraceLogger.enableTrace ){
	    	TraceLogger.entry( CLASSNAME, method, "" );
	    }
	            
		// Stops scanning groups as soon as one is found online on more than one node.
		for (Iterator rgItr = rgList.iterator(); rgItr.hasNext() && !concurrentFound;) {
			McResource tmpRS = (McResource)rgItr.next();	
			CtUint32Array tempCtArray = null;
			StringBuffer traceMsg = null;
			
			if( TraceLogger.enableTrace ){
				TraceLogger.traceMessage( 3, 
	                                      CLASSNAME, 
	                                      method, 
	                                      "Resource " + tmpRS );
	            
				traceMsg = new StringBuffer (": ");
			}
			try{
				tempCtArray = (CtUint32Array)tmpRS.getDynamicAttribute("RgState").getValue();
				CtUint32[] tempInt   = (CtUint32[])tempCtArray.getData();
				// The count restarts for each group, so online nodes in different groups are never
				// added together. For example, [2, 1, 2] reaches 2 at position 2 and returns true,
				// while [2] alone returns false.
				int onlineNodes = 0;
				for(int position = 0; position < tempInt.length && !concurrentFound; position++) {
					String tmpValue = tempInt[position].toString();
					
					if( TraceLogger.enableTrace ){
						traceMsg.append(tmpValue);
		                traceMsg.append(",");
		            }
					
					if( tmpValue.equalsIgnoreCase(ONLINE) ){
						onlineNodes++;
					}
					if( onlineNodes > 1 ){
						concurrentFound = true;
					}
				}
			}catch( Exception e ){
				// A missing or unreadable RgState in any group aborts the whole check.
				throw new StorageException("AGT0272E", null ,null, e);
			}
			
			if( TraceLogger.enableTrace ){
				TraceLogger.traceMessage( 3, 
	                                      CLASSNAME, 
	                                      method, 
	                                      traceMsg.toString() );
			}
	    }
		
		// Exit is logged unconditionally, although entry is logged only while tracing.
		TraceLogger.exit( CLASSNAME, method, concurrentFound );
		return concurrentFound;
	}
	

	private Vector getNetworkNames(String crgName) throws StorageException{
		final String SERVICE_IP_CLASSNAME = "IBM.HacmpServiceIP";
		Vector networkNames = new Vector();
		String method = "getNetworkNames";
		
		StringBuffer traceMsg = null;
		
		if( TraceLogger.enableTrace ){
			TraceLogger.entry( CLASSNAME, method, crgName );
			
			TraceLogger.traceMessage( 3, 
                    CLASSNAME, 
                    method, 
                    "Network names for " + crgName + ":" );
			
			traceMsg = new StringBuffer("   ");
		}
		
	 	McSession mcSession = rmcClientSessionMgr.getMcSession();
 	    // This selects every managed resource of the group, of any kind; the class check below
 	    // keeps only the service IP resources.
 	    McResourceSelectGrp rsg = new McResourceSelectGrp(mcSession,"IBM.HacmpManagedResource", "MemberOf == '" + crgName +"'" );
 	    
 	    Vector filteredResourceList = new Vector();
 	    try {
 	    	filteredResourceList = rsg.getResources();
 	    	
 	    	for( Iterator itrManagedResource = filteredResourceList.iterator(); itrManagedResource.hasNext(); ) {
 	    		// IBM.HacmpManagedResource
				McResource tmpResource = (McResource)itrManagedResource.next();
				CtRsrcHandle rcHandle = null;
				rcHandle = (CtRsrcHandle)tmpResource.getPersistentAttribute("ManagedResource").getValue();
				McResource tmpIPResource = new McResource( mcSession, rcHandle, SERVICE_IP_CLASSNAME, true );
				if( tmpIPResource != null ){
					String tmpClassName = McResource.getClassName( mcSession, tmpIPResource.getHandle() );
					if( tmpClassName != null && SERVICE_IP_CLASSNAME.equals(tmpClassName) ){
						NetworkName tmpNN = new NetworkName();
						CtString tmpName = null;
						CtString tmpIP = null;
						CtString tmpNetName = null;
						
						tmpName = (CtString)tmpIPResource.getPersistentAttribute("Name").getValue();
						tmpIP = (CtString)tmpIPResource.getPersistentAttribute("IPAddress").getValue();
						tmpNetName = (CtString)tmpIPResource.getPersistentAttribute("NetName").getValue();
						tmpNN.nwName = tmpName.toString();
				    	tmpNN.depIP  = tmpIP.toString();
				    	
				    	// Looks up the network by the service IP's NetName. If several networks
				    	// match, the last one's mask wins; if none match, depIPMask stays
				    	// unassigned.
				    	McResourceSelectGrp rsg2 = new McResourceSelectGrp(mcSession,"IBM.HacmpNetwork", "Name == '" + tmpNetName.toString() +"'" );
				    	Vector filteredNetworkList = rsg2.getResources();

				    	for( Iterator itrNetResource = filteredNetworkList.iterator(); itrNetResource.hasNext(); ) {
							McResource tmpNetResource = (McResource)itrNetResource.next();
							CtString tmpNetMask = null;
							tmpNetMask = (CtString)tmpNetResource.getPersistentAttribute("NetMask").getValue();
							tmpNN.depIPMask = tmpNetMask.toString();
				    	}
				    	
				    	
						networkNames.add(tmpNN);
						// populate debug string
					    if( TraceLogger.enableTrace ){
					    	traceMsg.append(tmpNN.primary);
					    	traceMsg.append(",");
					    	traceMsg.append(tmpNN.nwName);
					    	traceMsg.append(",");
					    	traceMsg.append(tmpNN.depIP);
					    	traceMsg.append(",");
					    	traceMsg.append(tmpNN.depIPMask);
					    	traceMsg.append(";");
					    }
					}
				}
 	    	}
 	    }catch( Exception e){
 	    	// The exception is logged here before it is rethrown as AGT0269E;
 	    	// getClusterResourceGroups then wraps it again as AGT0268E.
 	    	TraceLogger.exception( CLASSNAME, method, e );

 	    	String[] args = {crgName};
 	    	throw new StorageException( "AGT0269E", args, null, e);
 	    }
		
		if( TraceLogger.enableTrace ){
	        	TraceLogger.traceMessage( 3, 
	                    CLASSNAME, 
	                    method, 
	                    traceMsg.toString() );
	        	TraceLogger.exit( CLASSNAME, method );
	    }
		
		return networkNames;
	}
}
