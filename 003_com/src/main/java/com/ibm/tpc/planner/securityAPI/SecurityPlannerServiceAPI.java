/*
 * Plans fabric zoning from the data paths in a PlannerData. It groups host ports and storage ports
 * into candidate zones under one of four guidance policies, groups those zones by fabric, splits
 * or rejects them under validation policies, and then adds zone set, zone, zone-to-zone-set and
 * zone-to-port objects to the same PlannerData. adviseZoning drives the flow through
 * zonesByGuidancePolicy, groupZones, and then checkValidationPolicies and createPlan for each
 * fabric. Every candidate zone is a two-element Vector: a Vector of host ports at HOST_INDEX and a
 * Vector of storage ports at STG_INDEX, and the split helpers rewrite that list in place. Host,
 * HBA and subsystem details come from the plan when it has them and otherwise from database
 * queries that open and close their own connection. Zone naming keeps instance state (taken names
 * and a load flag) across getNewZone calls, and createPlan resets that flag for each fabric.
 */
package com.ibm.tpc.planner.securityAPI;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.data.PlannerConstants;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_Zone2Port;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;
import com.ibm.tpc.planner.security.ISecurityPlannerServiceAPI;
import com.ibm.tpc.planner.security.SecurityPlannerServiceUtil;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

/**
<p>
Title: ISecurityPlannerServiceAPI
</p>
<p>Description:
This class provides the implementation for the following:
&nbsp;&nbsp;&nbsp;1. Evaluate the list of data paths passed in to this service based on
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;the policies passed in.
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Decide the number zones needed to support these data paths.
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Populate a planner data object with with information for the list of zone sets,
&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;list of zones, list of ports per zone a and list of zone type members.
</p>
@see Planner_DataPath
@see Planner_Port
@see Planner_Subsystem
@see Planner_Zone
@see Planner_ZoneSet
@see Planner_Host
@see Planner_HBA
@see Planner_AdviseZoningArgs
*/

public class SecurityPlannerServiceAPI implements ISecurityPlannerServiceAPI {
	/**
	 * Names already used for zones. getNewZone fills this from the database the first time it runs
	 * after createPlan resets maxZoneID to 0, then adds every name it hands out, so later zones in
	 * the same plan get distinct suffixes. The Vector is never cleared, so names loaded or issued
	 * for earlier fabrics stay in it and also count as taken.
	 */
	private Vector zoneNames; 
	//Set once the existing zone names of the fabric have been loaded.
	private int maxZoneID = 0;
	/**
	 * Default limit on the length of a generated zone name, and the fallback limit in abbreviate
	 * when a non-positive one is passed. getNewZone replaces it with the fabric's reported maximum
	 * name length when that value is positive and different.
	 */
	private static final int MAX_RESOURCE_LENGTH = 54 ;
    private static final String  className = SecurityPlannerServiceAPI.class.getName();

    /**
     * Both loggers are static and shared by every instance. Each use below first checks for null
     * and isLogging, so turning tracing or messages off does not change any result.
     */
    @Deprecated
	private static ILogger traceLogger = null;
    @Deprecated
	private static ILogger msgLogger = null;
    static {
            // Runs once at class load. The trace logger records method entry, exit and exceptions;
            // the message logger resolves keys such as those in PlannerConstants against the
            // message file set just below.
            traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
            msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
            msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }
    
    
	//Private internal class created temporarily to handle zone creation 
	private class TempZone {
		/**
		 * Scratch record used only by getInitialZoning. It holds one storage port, the distinct
		 * host ports that reach it, and a merged flag. The flag marks a record already absorbed
		 * into an earlier record's zone, so that record does not become a zone of its own.
		 */
		private Vector hostPorts ;
		private Planner_Port ssPort ;
		private boolean merged;
		
		@Override
		public String toString() {
			// Renders as SP: (storage port ID) HP: (comma-separated host port IDs), for example
			// SP: (7) HP: (3,4).
			StringBuffer s = new StringBuffer("SP: (" + ssPort.getPortID() + ") HP: (");
			for(int i=0; i<hostPorts.size();i++){
				Planner_Port port = (Planner_Port)hostPorts.elementAt(i);
				s.append((0 == i?"":",")+port.getPortID());
			}
			s.append(")");
			return new String(s);
		}
		
		public Vector getHostPorts(){
			return hostPorts;
		}
		
		public boolean isMerged(){
			return merged;
		}
		
		public Planner_Port getSsPort(){
			return ssPort;
		}
		
		public void setHostPorts(Vector v){
			hostPorts = v;
		}
		
		public void setMerged(boolean b){
			merged = b;
		}
		
		public void setSsPort(Planner_Port sp){
			ssPort = sp;
		}
	}
	
	//Hard index definition used for managing the Zone vector 
	private static final int HOST_INDEX = 0;
	/**
	 * Every zone handled here is a Vector of exactly two Vectors: host ports at HOST_INDEX (0) and
	 * storage ports at STG_INDEX (1). Several methods still read positions 0 and 1 directly, so
	 * changing these values means changing those reads too.
	 */
	private static final int STG_INDEX = 1;

	// The Constructor. 
	public SecurityPlannerServiceAPI() {
        // State is per instance. Concurrent adviseZoning calls on one instance would share
        // zoneNames and maxZoneID.
        zoneNames = new Vector();
	}
	
	//Check whether two vectors of host ports have the same size and contain the same ports
	private boolean sameHostPorts(Vector v1, Vector v2){
		String methodName = "sameHostPorts";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, v1, v2);
        }
		// Ports are compared by port ID only. The vectors match when they are the same size and
		// every port of v1 has a port with the same ID in v2. When neither vector repeats an ID,
		// this means the two sets are equal. For example, {3,4} against {4,3} gives true, and
		// {3,4} against {3,5} gives false as soon as 4 is missed. The break leaves found false on
		// the first miss, so after the loop it serves as the overall result.
		boolean found = false, sameHost = false;
		if(v1.size() == v2.size()){
			for(int i = 0; i<v1.size(); i++){
				found = false;
				Planner_Port p1 = (Planner_Port)v1.elementAt(i);
				for(int j=0; j<v2.size(); j++){
					Planner_Port p2 = (Planner_Port)v2.elementAt(j);
					if(p2.getPortID() == p1.getPortID()){
						found = true;
						break;
					}
				}
				if(!found){
					sameHost = false;
					break;
				}
			}
			if(found)
				sameHost = true;
		}else
			sameHost = false;
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sameHost);
        }
		return sameHost;		
	}

	// Create zones according to the given guidancePolicyID.
    private Vector zonesByGuidancePolicy(PlannerData plan, int guidancePolicyID){
    	Vector zones = null;
    	// Chooses the grouping strategy from the guidance policy ID. 0 groups by storage port and
    	// merges storage ports that share the same host ports; 1 groups by host and fabric; 2 by
    	// HBA and fabric; 3 by single host port. Any other ID leaves zones null.
    	switch(guidancePolicyID){
    		// InitialZoning
    		case 0:
    			zones = getInitialZoning(plan);
    			break;
    		// Host
    		case 1:
    			zones = hostGuidancePolicy(plan);
    			break;
    		// HBA
    		case 2:
    			zones = hbaGuidancePolicy(plan);
    			break;
    		// Host port
    		case 3:
    			zones = hostPortGuidancePolicy(plan);
    			break;
    	}
    	return zones;
    }
    
    // Create zones according to the host-port guidance policy.
    private Vector hostPortGuidancePolicy(PlannerData plan){
    	
        // Makes one zone per host port. portMap is keyed by the host port's ID and holds the host
        // port at index 0, followed by each distinct storage port it reaches. For example, paths
        // H1-S1, H1-S2 and H2-S1 give zones [{H1},{S1,S2}] and [{H2},{S1}], in HashMap order.
        Vector zones = new Vector();
    	Map portMap = new HashMap();
    	Planner_DataPath[] paths = plan.getAllDataPaths();
        for(int i=0; i<paths.length; i++){
            Planner_Port hsPort = paths[i].getHostPort();
            Integer hsPortID = new Integer(hsPort.getPortID());
            Vector v = (Vector)portMap.get(hsPortID);
            if(null == v){
                v = new Vector();
                v.add(hsPort);
            }
            // The map is written only when a new storage port is appended. A first sighting always
            // gets here, because a fresh vector cannot yet contain the storage port, so every key
            // is stored.
            if(!v.contains(paths[i].getSsPort())){
                v.add(paths[i].getSsPort());
                portMap.put(hsPortID, v);
            }
        }
        Set portSet = portMap.entrySet();
        Iterator it1 = portSet.iterator();
        while(it1.hasNext()){
            Map.Entry e1 = (Map.Entry) it1.next();
            Vector ports = (Vector)e1.getValue();
            Vector hostPort = new Vector();
            hostPort.add((Planner_Port)ports.elementAt(0));
            Vector zoneMembers = new Vector();
            zoneMembers.add(hostPort);
            // The host port has been copied into its own one-element vector, so removing it from
            // the front turns the map value itself into the zone's storage-port list.
            ports.remove(0);
            zoneMembers.add(ports);
            zones.add(zoneMembers);
        }
        return zones;
    } 
    
    // Create zones according to the host guidance policy.
    private Vector hostGuidancePolicy(PlannerData plan){
    	// Makes one zone per host per fabric. The key joins the host ID (or 'port:' plus the port
    	// ID when no host is found) with the WWN of the path's first fabric. Each map value holds
    	// a vector of host ports at index 0, followed by distinct storage ports.
    	Vector zones = new Vector();
        Map portMap = new HashMap();
        int hostID = 0;
        String fabricID = null;
        Planner_DataPath[] paths = plan.getAllDataPaths();
        for(int i=0; i<paths.length; i++){
        	Planner_Port hsPort = paths[i].getHostPort();
        	String hostKey;
        	try{
        		// If the host lookup fails, the port is grouped on its own.
        		Planner_Host[] host = getHostByPort(hsPort);
        		// getHostByPort returns an empty array when there is no host row, and host[0] then
        		// throws into the catch below, just as a database failure does. Either way the
        		// port forms a group of its own.
        		hostID = host[0].getHostID();
        		hostKey = ""+hostID;
        	} catch (Exception he) {
            		//hsPort doesn't relate to a host
            		hostKey = "port:"+hsPort.getPortID();
        	}
        	// Only the first fabric WWN of the path is used, so a path listed on several fabrics
        	// is zoned on the first one.
        	fabricID = paths[i].getFabricWWN().firstElement().toString();
        	String entryID = hostKey+fabricID;
        	Vector v = (Vector)portMap.get(entryID);
        	if(null == v){
        		v = new Vector();
        		Vector hp = new Vector();
        		hp.add(hsPort);
        		v.add(hp);
        	} else {
        	    // A later path with the same key adds its host port to the shared host-port vector
        	    // at index 0, unless that port is already there.
        	    Vector cp = (Vector) v.firstElement();
        	    if (!cp.contains(hsPort)) {
        	        cp.add(hsPort);
        	    }
        	}
        	if(!v.contains(paths[i].getSsPort()))
        		v.add(paths[i].getSsPort());
        	portMap.put(entryID, v);
        }
        Set portSet = portMap.entrySet();
        Iterator it1 = portSet.iterator();
        while(it1.hasNext()){
        	Map.Entry e1 = (Map.Entry)it1.next();
        	Vector ports = (Vector)e1.getValue();
        	Vector zoneMembers = new Vector();
        	// Index 0 becomes the zone's host-port vector. After it is removed, the rest of the
        	// map value is the zone's storage-port list.
        	zoneMembers.add((Vector)ports.elementAt(0));
        	ports.remove(0);
        	zoneMembers.add(ports);
        	zones.add(zoneMembers);
        }
        return zones;
    }
    
    // Create zones according to the hba guidance policy.
    private Vector hbaGuidancePolicy(PlannerData plan){
    	// Same grouping as hostGuidancePolicy, but keyed by the HBA ID of the host port plus the
    	// first fabric WWN. Ports on one HBA share a zone, while two HBAs of one host get separate
    	// zones.
    	Vector zones = new Vector();        
    	Map portMap = new HashMap();
    	int hbaID = 0;
    	String fabricID = null;
    	Planner_DataPath[] paths = plan.getAllDataPaths();
    	for(int i=0; i<paths.length; i++){
    		Planner_Port hsPort = paths[i].getHostPort();
    		String hbaKey;
    		try{
    			// An empty result from getHBAByPort makes hba[0] throw. Like a database error,
    			// this sends the port to its own 'port:' group.
    			Planner_HBA[] hba = getHBAByPort(hsPort);
    			hbaID = hba[0].getHBA_ID();
    			hbaKey = ""+hbaID;
    		} catch (Exception he){
    			//hsPort doesn't relate to an HBA, so it is grouped on its own
    			hbaKey = "port:"+hsPort.getPortID();
    		}
    		fabricID = paths[i].getFabricWWN().firstElement().toString();
    		String entryID = hbaKey+fabricID;
    		Vector v = (Vector)portMap.get(entryID);
    		if(null == v){
    			v = new Vector();
    			Vector hp = new Vector();
    			hp.add(hsPort);
    			v.add(hp);
    		} else {
    		    Vector cp = (Vector) v.firstElement();
                if (!cp.contains(hsPort)) {
                    cp.add(hsPort);
                }
    		}
    		if(!v.contains(paths[i].getSsPort()))
    			v.add(paths[i].getSsPort());
    		portMap.put(entryID, v);
    	}
    	Set portSet = portMap.entrySet();
    	Iterator it1 = portSet.iterator();
    	while(it1.hasNext()){
    		Map.Entry e1 = (Map.Entry)it1.next();
    		Vector ports = (Vector)e1.getValue();
    		Vector zoneMembers = new Vector();
    		zoneMembers.add((Vector)ports.elementAt(0));
    		ports.remove(0);
    		zoneMembers.add(ports);
    		zones.add(zoneMembers);
    	}
    	return zones;
	}
    
    //Print the content of given zones.
    private void printZones(Vector zones){
        // Writes each zone to standard output, numbered from 1, with host and storage port WWNs
        // separated by colons. It reads positions 0 and 1, the same layout as HOST_INDEX and
        // STG_INDEX.
        for(int i=0; i<zones.size();i++){
            System.out.println("\n---------------------------");
            System.out.println("Zone " + (i+1));
            Vector zone = (Vector)zones.elementAt(i);
            Vector hostPorts = (Vector)zone.elementAt(0);
            Vector ssPorts = (Vector)zone.elementAt(1);
            System.out.print("\nHost ports: ");
            for(int j = 0; j<hostPorts.size(); j++){
                System.out.print((0 == j?"":":")+
                    ((Planner_Port)hostPorts.elementAt(j)).getWWN());
            }
            System.out.print("\nStorage ports: ");
            for(int j = 0; j<ssPorts.size(); j++){
                System.out.print((0 == j?"":":")+
                    ((Planner_Port)ssPorts.elementAt(j)).getWWN());
            }
        }
    }
    
	// Create zones according to the initial zoning policy.
	private Vector getInitialZoning(PlannerData plan) {
	    String methodName = "getInitialZoning";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan);
		}
		// First pass: for each storage port, collects the distinct host ports that reach it, keyed
		// by the storage port's ID, with the storage port itself kept at index 0.
		Map portMap = new HashMap();
        Vector zones = new Vector();
        Planner_DataPath[] paths = plan.getAllDataPaths();
        for(int i=0; i<paths.length; i++){
            Planner_Port ssPort = paths[i].getSsPort();
            Integer ssPortID = new Integer(ssPort.getPortID());
            Vector v = (Vector)portMap.get(ssPortID);
            if(null == v){
                v = new Vector();
                v.add(ssPort);
            }
            if(!v.contains(paths[i].getHostPort())){
                v.add(paths[i].getHostPort());
            }
            portMap.put(ssPortID, v);
        }
        Set portSet = portMap.entrySet();
        Iterator it1 = portSet.iterator();
        Vector set1 = new Vector();
        while(it1.hasNext()){
            Map.Entry e1 = (Map.Entry) it1.next();
            Vector ports = (Vector)e1.getValue();
            // Each map entry becomes a TempZone. Removing index 0 leaves the value vector holding
            // exactly the host ports.
            TempZone tz = new TempZone();
            tz.setSsPort((Planner_Port)ports.elementAt(0));
            ports.remove(0);
            tz.setHostPorts(ports);
            tz.setMerged(false);
            set1.add(tz);
        }
        // Second pass: merges storage ports whose host-port sets are the same. For each unmerged
        // record it scans the later records, takes the storage port of every match and marks that
        // record merged, so the outer loop skips it. For example, S1 with {H1,H2}, S2 with {H2,H1}
        // and S3 with {H1} give zones [{H1,H2},{S2,S1}] and [{H1},{S3}]; the exact order follows
        // HashMap iteration.
        for(int i=0; i<set1.size(); i++){
            TempZone tz1 = (TempZone)set1.elementAt(i);
            if(!tz1.isMerged()){
                Vector hostPorts1 = tz1.getHostPorts();
                Planner_Port ssPort1 = tz1.getSsPort();
                Vector ssPorts = new Vector();
                for(int j=i+1; j<set1.size(); j++){
                    TempZone tz2 = (TempZone)set1.elementAt(j);
                    if(!tz2.isMerged()){
                        Vector hostPorts2 = tz2.getHostPorts();
                        Planner_Port ssPort2 = tz2.getSsPort();
                        if(sameHostPorts(hostPorts1, hostPorts2)){
                            ssPorts.add(ssPort2);
                            tz2.setMerged(true);
                        }
                    }
                }
                // The record's own storage port is appended after its matches, so it comes last in
                // the zone's storage list. The zone reuses the record's host-port vector rather
                // than a copy.
                ssPorts.add(ssPort1);
                Vector zoneMembers = new Vector();
                zoneMembers.add(hostPorts1);
                zoneMembers.add(ssPorts);
                zones.add(zoneMembers);
            }
        }
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
		}
		return zones;
	}
	
	// Break up zones by HBA vendor.
    private void checkVendorHBA(PlannerData plan, Vector zones)
		 throws DeviceCfgDataException, InvalidParameterException {
        String methodName = "checkVendorHBA";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // numZones is taken before the loop because split pieces are appended to the same Vector.
        // The loop therefore never revisits the new pieces, and the originals are removed after it
        // ends.
        int numZones = zones.size();
        Vector removeZones = new Vector();
        for (int i = 0; i < numZones; i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector hostPorts = (Vector) zone.elementAt(0);
            Map vendorMap = new HashMap();
            for (int j = 0; j < hostPorts.size(); j++) {
                Planner_Port hport = (Planner_Port) hostPorts.elementAt(j);
                // The plan's HBA association is tried first, and the database only when the plan
                // has none. If both are empty, vendorMap is set to null and the zone is left
                // whole.
                Planner_HBA[] HBAs = plan.getAssociatedHBAs(hport);
                if (null == HBAs || 0 == HBAs.length) {
                    HBAs = getHBAByPort(hport);
                    if (null == HBAs || 0 == HBAs.length) {
                        //Operation is terminated when the HBA for at least one port is not known
                        vendorMap = null;
                        break;
                    }
                }
                Planner_HBA HBA = HBAs[0];
                Integer vendorID = new Integer(HBA.getVendorID());
                // A vendor ID of zero aborts the whole planning request with
                // InvalidParameterException code 2, rather than skipping the zone.
                if (vendorID.intValue() == 0){
                    String em = "Can not create zones base on HBA vendor because "+
                        "vendor for at least one HBA is unknown.";
                    throw new InvalidParameterException(2, em);
                }
                if (null == vendorID) {
                    //Operation is terminated when the vendor for at least one HBA is not known
                    vendorMap = null;
                    break;
                }
                Vector v = (Vector)vendorMap.get(vendorID);
                if(null == v) {
                    v = new Vector();
                }
                v.add(hostPorts.elementAt(j));
                vendorMap.put(vendorID, v);
            }
            // A zone is split only when its host ports span two or more vendors. Each piece gets
            // one vendor's host ports and the original zone's storage-port vector, shared by
            // reference among all pieces. For example, host ports with vendors 5, 5 and 9 become
            // one zone with two host ports and one with a single host port, both with the same
            // storage ports.
            if (null != vendorMap && 1 < vendorMap.size()) {
                // Break up the zone according to vendor
                Set vendorSet = vendorMap.entrySet();
                Iterator it1 = vendorSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, ports);
                    newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        // Removal indices were recorded in ascending order, and each earlier removal shifts later
        // zones down by one, so the i-th recorded index is reduced by i. For example, recorded
        // indices 1 and 3 remove element 1 and then element 2, which was element 3 before the
        // first removal.
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
    }

    //Get the HBAs associated with a host port from the persistence layer
    private Planner_HBA[] getHBAByPort(Planner_Port hport)
		 throws DeviceCfgDataException {
        String methodName = "getHBAByPort";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);
        }
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        Vector hbaV = new Vector();
        Planner_HBA[] hbaArray = null;
        // Each lookup gets its own connection and closes it in the finally block, so callers can
        // invoke it repeatedly inside loops.
        DBConnection connection = ServiceUtils.getConnection();
        try {
            dbps = connection.prepareStatement(
                    "SELECT HBA.HBA_ID, HBA.VENDOR_ID " +
                    "FROM T_RES_HBA HBA, T_RES_PORT PORT " +
                    "WHERE (PORT.HBA_ID = HBA.HBA_ID) AND " +
                    "(PORT.PORT_ID = ?)");
            dbps.setInt(1, hport.getPortID());
            dbrs = dbps.executeQuery();
            while (dbrs.next()) {
                int  hbaId    = dbrs.getInt   (1);
                // The vendor column is read as a short and widened to int. One HBA is built per
                // joined row, so the array is empty when the port has no HBA row.
                int vendorId  = dbrs.getShort (2);
                Planner_HBA hba = new Planner_HBA(hbaId);
                hba.setVendorID(vendorId);
                hbaV.add(hba);
            }
            // Returns an empty array, not null, when no rows match. Callers treat null and empty
            // the same way.
            hbaArray = new Planner_HBA[hbaV.size()];
            hbaV.toArray(hbaArray);
        } catch (SQLException se) {
            if (null != traceLogger && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, se);
            }
            // Any SQL failure is traced and wrapped in DeviceCfgDataException with code 5, the
            // same code the other queries in this class use.
            throw new DeviceCfgDataException((short) 5, null, null, se);
        } finally {
            // The statement is closed through the result set, then the connection is closed.
            // Errors while closing are ignored, so they cannot replace the result or the exception
            // already being thrown.
            try { if (dbrs != null) dbrs.getStatement().close(); } catch (Exception ignore) { }
            try { if (connection != null  ) connection.close();   } catch (Exception ignore) { }
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hbaArray);
        }
        return hbaArray;
    }

    // Break up zones by storage controller type.
    private void checkCtrlType(PlannerData plan, Vector zones)
        throws DeviceCfgDataException {
        String methodName = "checkCtrlType";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // Splits each zone's storage ports by subsystem type and keeps its host ports. The
        // structure mirrors checkVendorHBA, with storage ports in place of host ports.
        int numZones = zones.size();
        Vector removeZones = new Vector();
        for (int i = 0; i < numZones; i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector ssPorts = (Vector) zone.elementAt(STG_INDEX);
            Map ctrlMap = new HashMap();
            for (int j = 0; j < ssPorts.size(); j++) {
                Planner_Port ssPort = (Planner_Port) ssPorts.elementAt(j);
                // The plan's association is tried first and the database second. An unknown
                // subsystem or a null type stops grouping for this zone, which then stays unsplit.
                Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(ssPort);
                if (null == subsystems || 0 == subsystems.length) {
                    subsystems = getSubsystemByPort(ssPort);
                    if (null == subsystems || 0 == subsystems.length) {
                        //Operation is terminated when the storage controller is not known for at least one port
                        ctrlMap = null;
                        break;
                    }
                }
                Planner_Subsystem subsystem = subsystems[0];
                String type = subsystem.getType();
                if (null == type) {
                    //Operation is terminated when the type for at least one storage controller is not known
                    ctrlMap = null;
                    break;
                }
                Vector v = (Vector)ctrlMap.get(type);
                if(null == v) {
                    v = new Vector();
                }
                v.add(ssPorts.elementAt(j));
                ctrlMap.put(type, v);
            }
            // Each type gets a new zone that shares the original host-port vector and holds only
            // that type's storage ports. The original zone is removed after the loop.
            if (null != ctrlMap && 1 < ctrlMap.size()) {
                // Break up the zone according to controller type
                Set ctrlSet = ctrlMap.entrySet();
                Iterator it1 = ctrlSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
                    newZone.add(STG_INDEX, ports);
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
    }

    //Get subsystem information associated with a port from the persistence layer 
    private Planner_Subsystem[] getSubsystemByPort(Planner_Port hport)
         throws DeviceCfgDataException {
        String methodName = "getSubsystemByPort";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);
        }
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        Vector subsystemV = new Vector();
        Planner_Subsystem[] subsystemArray = null;
        DBConnection connection = ServiceUtils.getConnection();
        try {
            // Returns one Planner_Subsystem per subsystem row joined to the port, with only ID and
            // type set. An empty array means the port belongs to no stored subsystem.
            dbps = connection.prepareStatement(
                   "SELECT SUBSYSTEM.SUBSYSTEM_ID, SUBSYSTEM.TYPE " +
                   "FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_PORT PORT " +
                   "WHERE (SUBSYSTEM.SUBSYSTEM_ID = PORT.SUBSYSTEM_ID) AND " +
                   "(PORT.PORT_ID = ?)");
            dbps.setInt(1, hport.getPortID());
            dbrs = dbps.executeQuery();
            while (dbrs.next()) {
               int  subsystemId    = dbrs.getInt   (1);
               String type  = dbrs.getString(2);
               Planner_Subsystem subsystem = new Planner_Subsystem(subsystemId);
               subsystem.setType(type);
               subsystemV.add(subsystem);
            }
            subsystemArray = new Planner_Subsystem[subsystemV.size()];
            subsystemV.toArray(subsystemArray);
        } catch (SQLException se) {
            if (null != traceLogger && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, se);
            }
            throw new DeviceCfgDataException((short) 5, null, null, se);
        } finally {
            try { if (dbrs != null) dbrs.getStatement().close(); } catch (Exception ignore) { }
            try { if (connection != null  ) connection.close();   } catch (Exception ignore) { }
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, subsystemArray);
        }
        return subsystemArray;
    }

    // Retrieve a vector with a sublist of the elements in a given vector.
    private Vector subList(Vector v, int start, int finish) {
        String methodName = "subList";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Vector result = new Vector();
        // Copies elements from start up to, but not including, finish, stopping early at the end
        // of v. A range that runs past the end just gives a shorter vector: v of size 5 with start
        // 4 and finish 6 gives one element.
        for (int i = start; i < finish && i < v.size(); i++) {
            result.add(v.elementAt(i));
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
        }
        return result;
    }

    // Check for maximum zone members and break up large zones.
    private void checkMaxZoneMembers(PlannerData plan, Vector zones, int maxMembers) {
        String methodName = "checkMaxZoneMembers";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                    zones, String.valueOf(maxMembers));
        }
        Vector removeZones = new Vector();
        int numZones = zones.size();
        // hMembers is half of maxMembers rounded down, because the integer division happens before
        // Math.ceil sees the value. With maxMembers 5 it is 2.
        int hMembers = (int)Math.ceil(maxMembers/2);
        for (int i = 0; i < numZones; i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector hostPorts = (Vector) zone.elementAt(HOST_INDEX);
            Vector ssPorts = (Vector) zone.elementAt(STG_INDEX);
            int numHostPorts = hostPorts.size();
            int numSSPorts = ssPorts.size();
            // Only zones with more members than the limit are split; every other zone is left as
            // it is.
            if(numHostPorts + numSSPorts > maxMembers) {
                //break the original zone into many zones
                for (int j = 0; j < numHostPorts; j+=hMembers) {
                    Vector hPorts = subList(hostPorts, j, j+hMembers);
                    int currHPorts = hPorts.size();
                    // The step maxMembers minus currHPorts is at least 1. currHPorts never exceeds
                    // hMembers, which is below maxMembers whenever maxMembers is 2 or more, and
                    // checkValidationPolicies only calls this method under that condition.
                    for(int k = 0; k < numSSPorts; k+=maxMembers-currHPorts){
                        Vector sPorts = subList(ssPorts, k, k+maxMembers-currHPorts);
                        Vector newZone = new Vector();
                        newZone.add(HOST_INDEX, hPorts);
                        newZone.add(STG_INDEX, sPorts);
                        zones.add(newZone);
                    }
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
    }

    // Return the current number of zones in a fabric.
    private int getCurrZones(String fabricWWN)throws DeviceCfgDataException{
        String methodName = "getCurrZones";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWWN);
        }
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        DBConnection connection = ServiceUtils.getConnection();
        int numZones = 0;
        try {
            // Counts the distinct zone names stored for the fabric by stepping through the result
            // set. The count is added to the planned zone count in the maximum-zones check.
            dbps = connection.prepareStatement(
                "SELECT DISTINCT Z.ZONE_NAME " +
                "FROM T_RES_ZONE AS Z " +
                "WHERE Z.FABRIC_WWN = ?");
            dbps.setString(1, fabricWWN);
            dbrs = dbps.executeQuery();
            while (dbrs.next()) {
                numZones++;
            }
        } catch (SQLException se) {
            if (null != traceLogger && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, se);
            }
            throw new DeviceCfgDataException((short) 5, null, null, se);
        } finally {
            try { if (dbrs != null) dbrs.getStatement().close(); } catch (Exception ignore) { }
            try { if (connection != null  ) connection.close();   } catch (Exception ignore) { }
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Integer(numZones));
        }
        return numZones;
    }

    //Check the zones for currently configured validation policies.
    private boolean checkValidationPolicies(PlannerData plan, Vector zones, 
            Planner_Policy[] validationPolicies, String fabricWWN)
            throws DeviceCfgDataException, InvalidParameterException {
        boolean notViolated = true;
        String methodName = "checkValidationPolicies";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    zones, validationPolicies);
        }
        // A null or empty validationPolicies means there is nothing to check, so the zones are
        // accepted unchanged.
        if ((null != validationPolicies) && (0 != validationPolicies.length)) {
            String maxMembers = null;
            String maxZones = null;
            int policyIDs[] = new int[validationPolicies.length];
            // Parameters are gathered before any check runs. Policy 53 carries the maximum members
            // per zone and policy 54 the maximum zones per fabric, each as its first string
            // parameter.
            for(int i=0; i<validationPolicies.length; i++){
                policyIDs[i] = validationPolicies[i].getPolicyID();
                if(53 == policyIDs[i])
                    maxMembers = validationPolicies[i].getParameters()[0];
                if(54 == policyIDs[i])
                    maxZones = validationPolicies[i].getParameters()[0];
            }
            // Sorting the IDs runs the checks in a fixed order, whatever order the caller gave:
            // vendor split (51), controller type split (52), member limit split (53), and the zone
            // count (54) last. The count therefore sees every zone the splits created.
            Arrays.sort(policyIDs);
            for (int i = 0; i < policyIDs.length; i++) {
                switch(policyIDs[i]){
                case 51:
                    checkVendorHBA(plan, zones);
                    break;
                case 52:
                    checkCtrlType(plan, zones);
                    break;
                case 53:
                    // A value below 2 skips the member limit, which also keeps checkMaxZoneMembers
                    // from looping on a zero-sized chunk. A non-numeric value throws
                    // NumberFormatException out of this method.
                    if(null!= maxMembers){
                        int maxZoneMembers = Integer.parseInt(maxMembers);
                        if(2<=maxZoneMembers)
                            checkMaxZoneMembers(plan, zones, maxZoneMembers);
                    }
                    break;
                case 54:
                    if (null != maxZones) {
                        int maxNumZones = Integer.parseInt(maxZones);
                        // The count is the zones planned for this fabric plus the distinct zones
                        // already stored for it. For example, 10 planned and 95 existing against a
                        // limit of 100 gives 105, which fails.
                        int currentNumZones = zones.size()+getCurrZones(fabricWWN);
                        if (currentNumZones > maxNumZones) {
                            for(int k=0; k<validationPolicies.length; k++){
                                // The matching policy object is marked violated before the
                                // exception is thrown, so a caller holding the plan's policies can
                                // see which one failed.
                                if(policyIDs[i] == validationPolicies[k].getPolicyID()){
                                    notViolated = false;
                                    validationPolicies[k].setViolated(true);
                                    if (null != msgLogger && msgLogger.isLogging()) {
                                        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
                                            PlannerConstants.MAX_NUM_ZONES_INFO, new Integer(maxNumZones),
                                            new Integer(currentNumZones));
                                        msgLogger.message(IRecordType.TYPE_ERROR, className,
                                            methodName, PlannerConstants.MAX_NUM_ZONES_FAIL);
                                    }
                                    // The message is a key followed by the fabric WWN, the
                                    // resulting count and the limit, separated by semicolons and
                                    // ended by '#', for example
                                    // PLNMSG_PlanFailExceedMaxZones;<fabric>;105;100#. The method
                                    // throws here rather than returning false.
                                    String em = "PLNMSG_PlanFailExceedMaxZones;" + fabricWWN + ";"
                                        + String.valueOf(currentNumZones) + ";" + String.valueOf(maxNumZones)
                                        + "#";
                                    throw new InvalidParameterException(1, em);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            if (null != traceLogger && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Boolean(notViolated));
            }
            return notViolated;
        } else {
            return true;
        }
    }

    // Check if there is a zone per host
    private boolean checkZonePerHost(PlannerData plan, Vector zones)
        throws DeviceCfgDataException {
        String methodName = "checkZonePerHost";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // Works in two passes. The first confirms that no host has ports in two different zones.
        // The second splits any zone holding ports of several hosts, so each host gets its own
        // zone with the same storage ports.
        Map hostMap = new HashMap();
        // Make quick check
        for (int i = 0; i < zones.size(); i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector hostPorts = (Vector) zone.elementAt(0);
            for (int j = 0; j < hostPorts.size(); j++) {
                Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
                Planner_Host[] hosts = plan.getAssociatedHosts(port);
                // In the first pass, a port with no known host ends the check with true, leaving
                // the zones unchanged. In the second pass, the same case returns false.
                if (null == hosts || 0 == hosts.length) {
                    hosts = getHostByPort(port);
                    if (null == hosts || 0 == hosts.length) {
                        // Operation is terminated when the host for at least one port is not known
                        return true;
                    }
                }
                Planner_Host host = hosts[0];
                Integer hostID = new Integer(host.getHostID());
                // hostMap records the first zone index seen for each host. A later port of that
                // host in a different zone returns false at once.
                Integer zoneID = (Integer)hostMap.get(hostID);
                if (null == zoneID) {
                    hostMap.put(hostID, new Integer(i));
                } else {
                    // More than one zone obtained from two ports associated to
                    // the same host
                    if (zoneID.intValue() != i)
                        return false;
                }
            }
        }

        // There is a zone per host. Now, make sure that all the host ports
        // that belong to a host are in the same zone.
        Vector removeZones = new Vector();
        // Pieces appended by the split lie beyond numZones, so they are not checked again.
        int numZones = zones.size();
        for (int i = 0; i < numZones; i++) {
            Map hostPortMap = new HashMap();
            Vector zone = (Vector) zones.elementAt(i);
            Vector hostPorts = (Vector) zone.elementAt(HOST_INDEX);
            for (int j = 0; j < hostPorts.size(); j++) {
                Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
                Planner_Host[] hosts = plan.getAssociatedHosts(port);
                if (null == hosts || 0 == hosts.length) {
                    hosts = getHostByPort(port);
                    if (null == hosts || 0 == hosts.length) {
                        // Operation is terminated when the host for at least one port is not known
                        return false;
                    }
                }
                Planner_Host host = hosts[0];
                Integer hostID = new Integer(host.getHostID());
                if (null == hostID) {
                    // Operation is terminated when the host for at least one port is not known
                    return false;
                }
                Vector ports = (Vector)hostPortMap.get(hostID);
                if(null == ports)
                    ports = new Vector();
                ports.add(hostPorts.elementAt(j));
                hostPortMap.put(hostID, ports);
            }
            // The split happens only when a zone holds two or more hosts. Every piece shares the
            // original zone's storage-port vector, and the original is removed after the loop.
            if (null != hostPortMap && 1 < hostPortMap.size()) {
                // Break up the zone according to host
                Set hostPortSet = hostPortMap.entrySet();
                Iterator it1 = hostPortSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, ports);
                    newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
        return true;
    }

    // Get the host related to the host port from the persistence layer.
    private Planner_Host[] getHostByPort(Planner_Port hport)
         throws DeviceCfgDataException {
        String methodName = "getHostByPort";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);
        }
        DBPreparedStatement dbps = null;
        DBResultSet dbrs = null;
        Vector hostV = new Vector();
        Planner_Host[] hostArray = null;
        DBConnection connection = ServiceUtils.getConnection();
        try {
             // Joins the host-to-port view with the host table, keeping only rows whose prefix
             // marks a server. Returns one Planner_Host per matching row with its ID and name; the
             // array is empty when the port has no such host.
             dbps = connection.prepareStatement(
                  "SELECT HOST.COMPUTER_ID, HOST.HOST_NAME "+ 
                  "FROM T_VIEW_VHOST2PORT AS H2P, T_RES_HOST AS HOST "+
                  "WHERE H2P.PREFIX_ID='server:' AND H2P.HOST_ID = HOST.COMPUTER_ID "+
                  "AND H2P.PORT_ID =  ? ");
            dbps.setInt(1, hport.getPortID());
            dbrs = dbps.executeQuery();
            while (dbrs.next()) {
                int  hostId = dbrs.getInt(1);
                String name = dbrs.getString(2);
                Planner_Host host = new Planner_Host(hostId);
                host.setName(name);
                hostV.add(host);
            }
            hostArray = new Planner_Host[hostV.size()];
            hostV.toArray(hostArray);
        } catch (SQLException se) {
            if (null != traceLogger && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, se);
            }
            throw new DeviceCfgDataException((short) 5, null, null, se);
        } finally {
            try { if (dbrs != null) dbrs.getStatement().close(); } catch (Exception ignore) { }
            try { if (connection != null  ) connection.close();   } catch (Exception ignore) { }
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hostArray);
        }
        return hostArray;
    }

    // Check if there is a zone per HBA
    private boolean checkZonePerHBA(PlannerData plan, Vector zones)
        throws DeviceCfgDataException {
        String methodName = "checkZonePerHBA";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // Same two-pass logic as checkZonePerHost, keyed by HBA ID. One HBA spread across zones
        // returns false, and a zone holding several HBAs is split into one zone per HBA that
        // shares the storage ports.
        Map hbaMap = new HashMap();

        // make quick check
        for (int i = 0; i < zones.size(); i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector hbaPorts = (Vector) zone.elementAt(0);
            for (int j = 0; j < hbaPorts.size(); j++) {
                Planner_Port port = (Planner_Port)hbaPorts.elementAt(j);
                Planner_HBA[] HBAs = plan.getAssociatedHBAs(port);
                if (null == HBAs || 0 == HBAs.length) {
                    HBAs = getHBAByPort(port);
                    if (null == HBAs || 0 == HBAs.length) {
                        // Operation is terminated when the HBA for at least one port is not known
                        return true;
                    }
                }
                Planner_HBA HBA = HBAs[0];
                Integer hbaID = new Integer(HBA.getHBA_ID());
                Integer zoneID = (Integer)hbaMap.get(hbaID);
                if (null == zoneID) {
                    hbaMap.put(hbaID, new Integer(i));
                } else {
                    // More than one zone obtained from two ports associated to
                    // the same HBA
                    if (zoneID.intValue() != i)
                        return false;
                }
            }
        }

        // There is a zone per HBA. Now, make sure that all the host ports
        // that belong to a HBA are in the same zone.
        Vector removeZones = new Vector();
        int numZones = zones.size();
        for (int i = 0; i < numZones; i++) {
            Map hbaPortMap = new HashMap();
            Vector zone = (Vector) zones.elementAt(i);
            Vector hbaPorts = (Vector) zone.elementAt(0);
            for (int j = 0; j < hbaPorts.size(); j++) {
                Planner_Port port = (Planner_Port)hbaPorts.elementAt(j);
                Planner_HBA[] HBAs = plan.getAssociatedHBAs(port);
                if (null == HBAs || 0 == HBAs.length) {
                    HBAs = getHBAByPort(port);
                    if (null == HBAs || 0 == HBAs.length) {
                        // Operation is terminated when the HBA for at least one port is not known
                        return false;
                    }
                }
                Planner_HBA HBA = HBAs[0];
                Integer hbaID = new Integer(HBA.getHBA_ID());
                if (null == hbaID) {
                    // Operation is terminated when the HBA for at least one port is not known
                    return false;
                }
                Vector ports = (Vector)hbaPortMap.get(hbaID);
                if(null == ports)
                    ports = new Vector();
                ports.add(hbaPorts.elementAt(j));
                hbaPortMap.put(hbaID, ports);
            }
            if (null != hbaPortMap && 1 < hbaPortMap.size()) {
                // Break up the zone according to HBA
                Set hbaPortSet = hbaPortMap.entrySet();
                Iterator it1 = hbaPortSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, ports);
                    newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
        return true;
    }

    // Check if there is a zone per cluster type guidance policy.
    private boolean checkZonePerCluster(PlannerData plan, Vector zones, Planner_Policy guidancePolicy)
		throws DeviceCfgDataException {
		String methodName = "checkZonePerCluster";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, guidancePolicy);
		}
		// The guidance policy's parameters are host IDs given as decimal strings. A non-numeric
		// one throws NumberFormatException.
		String[] sHostIDs = guidancePolicy.getParameters();
		Integer[] hostIDs = new Integer[sHostIDs.length];
		for(int i=0; i<hostIDs.length; i++){
			hostIDs[i] = new Integer( Integer.parseInt(sHostIDs[i]));
		}
		Map hostMap = new HashMap();
        // make quick check
        for (int i = 0; i < zones.size(); i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector hostPorts = (Vector) zone.elementAt(0);
            for (int j = 0; j < hostPorts.size(); j++) {
                Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
                Planner_Host[] hosts = plan.getAssociatedHosts(port);
                if (null == hosts || 0 == hosts.length) {
                    hosts = getHostByPort(port);
                    if (null == hosts || 0 == hosts.length) {
                        // Operation is terminated when the host for at least one port is not known
                        return true;
                    }
                }
                Planner_Host host = hosts[0];
                Integer hostID = new Integer(host.getHostID());
                // Unlike the other per-host checks, each host maps to a list of zone indices with
                // one entry per port. A host with two ports, even in the same zone, therefore gets
                // two entries.
                Vector zoneIDs = (Vector)hostMap.get(hostID);
				if(null == zoneIDs)
					zoneIDs = new Vector();
                zoneIDs.add(new Integer(i));
				hostMap.put(hostID, zoneIDs);
            }
        } 
		Integer sameZone = null;
		// A listed host with no ports is skipped. A listed host with more than one entry, or two
		// listed hosts in different zones, returns false. Passing means every listed host that has
		// ports sits in one common zone, sameZone.
		for(int i =0; i<hostIDs.length; i++){
			Vector hostZones = (Vector)hostMap.get(hostIDs[i]);
			if(null == hostZones || 0 == hostZones.size())
				continue;	
			if(hostZones.size() > 1){
				// There is more than one host port for the same host corresponding to more
				// than one zone 
				return false;
			}
			if(null == sameZone)
				sameZone = (Integer)hostZones.elementAt(0);
			else if(!sameZone.equals((Integer)hostZones.elementAt(0))){
				// There are host ports from different hosts corresponding to more
                // than two zones 
				return false;
			}	
		}
		//If it is here the hosts are in the same zone.
		//Take the zone and split it in two according to the cluster. 
		Vector zone = (Vector)zones.elementAt(sameZone);
		Vector hostPorts = (Vector)zone.elementAt(0);
		Vector ssPorts = (Vector)zone.elementAt(1);
		// Ports of the listed hosts go to hp1, and all other host ports of that zone go to hp2.
		Vector hp1 = new Vector();
		Vector hp2 = new Vector();
		for(int i=0; i<hostPorts.size(); i++){
			Planner_Port port = (Planner_Port)hostPorts.elementAt(i);
			Planner_Host[] hosts = plan.getAssociatedHosts(port);
            if (null == hosts || 0 == hosts.length) {
                // A port with no known host here returns true and leaves the zones unchanged.
                hosts = getHostByPort(port);
                if (null == hosts || 0 == hosts.length) {
                    // Operation is terminated when the host for at least one port is not known
                    return true;
                }
            }
            Planner_Host host = hosts[0];
            Integer hostID = new Integer(host.getHostID());
			if(inside(hostIDs, hostID)){
				hp1.add(port);
			}else{
				hp2.add(port);
			}
		}
		// The zone is replaced only when it also holds ports of unlisted hosts. Both new zones
		// share the original storage-port vector and are appended at the end, so every zone after
		// sameZone shifts down by one index.
		if(hp2.size()>0){
			Vector zone1 = new Vector();
			zone1.add(HOST_INDEX, hp1);
			zone1.add(STG_INDEX, ssPorts);
			Vector zone2 = new Vector();
            zone2.add(HOST_INDEX, hp2);
            zone2.add(STG_INDEX, ssPorts);
			zones.remove(sameZone.intValue());
			zones.add(zone1);
			zones.add(zone2);
		}
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
		}
		return true;
	}

	// Determine whether a the given integer is one if the elements of the
	// integer array.
	private boolean inside(Integer[] IDs, Integer value){
		String methodName = "checkZonePerCluster";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, IDs, value);
		}
		boolean exist = false;
		// A linear search using Integer.equals, so values are compared by number, not by object
		// identity.
		for(int i=0; i<IDs.length; i++){
			if(IDs[i].equals(value)){
				exist = true;
				break;
			}
		}
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Boolean(exist));
	    }
		return exist;
	}

	// Determine whether there is a zone per controller 
	private boolean checkZonePerController(PlannerData plan, Vector zones)
		throws DeviceCfgDataException {
        String methodName = "checkZonePerController";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // Two passes keyed by subsystem ID. A subsystem whose ports fall in two zones returns
        // false. Then any zone with ports of several subsystems is split into one zone per
        // subsystem, each sharing the original host-port vector.
        Map subsystemMap = new HashMap();
        // Make quick check
        for (int i = 0; i < zones.size(); i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector ssPorts = (Vector) zone.elementAt(STG_INDEX);
            for (int j = 0; j < ssPorts.size(); j++) {
                Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
                Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
                if (null == subsystems || 0 == subsystems.length) {
                    subsystems = getSubsystemByPort(port);
                    if (null == subsystems || 0 == subsystems.length) {
                        // Operation is terminated when the subsystem for at least one port is not known
                        return true;
                    }
                }
                Planner_Subsystem subsystem = subsystems[0];
                Integer ssID = new Integer(subsystem.getId());
                Integer zoneID = (Integer)subsystemMap.get(ssID);
                if (null == zoneID) {
                    subsystemMap.put(ssID, new Integer(i));
                } else {
                    // More than one zone obtained from two ports associated to
                    // the same subsystem
                    if (zoneID.intValue() != i)
                        return false;
                }
            }
        }
        
        // There is a zone per subsystem. Now, make sure that all the subsystem
        // ports that belong to a subsystem are in the same zone.
        Vector removeZones = new Vector();
        int numZones = zones.size();
        for (int i = 0; i < numZones; i++) {
            Map ssPortMap = new HashMap();
            Vector zone = (Vector) zones.elementAt(i);
            Vector ssPorts = (Vector) zone.elementAt(1);
            for (int j = 0; j < ssPorts.size(); j++) {
                Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
                Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
                if (null == subsystems || 0 == subsystems.length) {
                    subsystems = getSubsystemByPort(port);
                    if (null == subsystems || 0 == subsystems.length) {
                        // Operation is terminated when the storage controller
                        // for at least one port is not known
                        return false;
                    }
                }
                Planner_Subsystem subsystem = subsystems[0];
                Integer ssID = new Integer(subsystem.getId());
                if (null == ssID) {
                    // Operation is terminated when the subsystem
                    // for at least one port is not known
                    return false;
                }
                Vector ports = (Vector)ssPortMap.get(ssID);
                if(null == ports)
                    ports = new Vector();
                ports.add(ssPorts.elementAt(j));
                ssPortMap.put(ssID, ports);
            }
            if (null != ssPortMap && 1 < ssPortMap.size()) {
                // Break up the zone according to subsystem
                Set ssPortSet = ssPortMap.entrySet();
                Iterator it1 = ssPortSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
                    newZone.add(STG_INDEX, ports);
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
        return true;
    }

    // Check if there is a zone per storage controller type.
    private boolean checkZonePerControllerType(PlannerData plan, Vector zones)
        throws DeviceCfgDataException {
        String methodName = "checkZonePerControllerType";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
        }
        // Same as checkZonePerController but keyed by the subsystem type string. In the first pass
        // a null type is still usable as a HashMap key; in the second pass it returns false.
        Map subsystemMap = new HashMap();
        // Make quick check
        for (int i = 0; i < zones.size(); i++) {
            Vector zone = (Vector) zones.elementAt(i);
            Vector ssPorts = (Vector) zone.elementAt(STG_INDEX);
            for (int j = 0; j < ssPorts.size(); j++) {
                Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
                Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
                if (null == subsystems || 0 == subsystems.length) {
                    subsystems = getSubsystemByPort(port);
                    if (null == subsystems || 0 == subsystems.length) {
                        // Operation is terminated when the subsystem
                        // related to a port is not known
                        return true;
                    }
                }
                Planner_Subsystem subsystem = subsystems[0];
                String ssType = subsystem.getType();
                Integer zoneID = (Integer)subsystemMap.get(ssType);
                if (null == zoneID) {
                    subsystemMap.put(ssType, new Integer(i));
                } else {
                    // More than one zone obtained from two ports associated to
                    // the same subsystem type
                    if (zoneID.intValue() != i)
                        return false;
                }
            }
        }

        // There is a zone per subsystem type. Now, make sure that all the
        // subsystem ports that belong to a subsystem type are in the same zone.
        Vector removeZones = new Vector();
        int numZones = zones.size();
        for (int i = 0; i < numZones; i++) {
            Map ssPortMap = new HashMap();
            Vector zone = (Vector) zones.elementAt(i);
            Vector ssPorts = (Vector) zone.elementAt(1);
            for (int j = 0; j < ssPorts.size(); j++) {
                Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
                Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
                if (null == subsystems || 0 == subsystems.length) {
                    subsystems = getSubsystemByPort(port);
                    if (null == subsystems || 0 == subsystems.length) {
                        // Operation is terminated when the subsystem
                        // for at least one port is not known
                        return false;
                    }
                }
                Planner_Subsystem subsystem = subsystems[0];
                String ssType = subsystem.getType();
                if (null == ssType) {
                    // Operation is terminated when the subsystem type
                    // for at least one port is not known
                    return false;
                }
                Vector ports = (Vector)ssPortMap.get(ssType);
                if(null == ports)
                    ports = new Vector();
                ports.add(ssPorts.elementAt(j));
                ssPortMap.put(ssType, ports);
            }
            if (null != ssPortMap && 1 < ssPortMap.size()) {
                // Break up the zone according to subsystem type
                Set ssPortSet = ssPortMap.entrySet();
                Iterator it1 = ssPortSet.iterator();
                while(it1.hasNext()) {
                    Map.Entry e1 = (Map.Entry) it1.next();
                    Vector ports = (Vector)e1.getValue();
                    Vector newZone = new Vector();
                    newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
                    newZone.add(STG_INDEX, ports);
                    zones.add(newZone);
                }
                removeZones.add(new Integer(i));
            }
        }
        for (int i = 0; i < removeZones.size(); i++) {
            Integer elemID = (Integer)removeZones.elementAt(i);
            zones.remove(elemID.intValue()-i);
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
        }
        return true;
    }

    // Check if there is a conflict with the guidance policy passed by input.
    private boolean checkGuidance(PlannerData plan, Vector zones, Planner_Policy guidancePolicy)throws DeviceCfgDataException{
        String methodName = "checkGuidance";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, guidancePolicy);
        }
        // Only a null policy is handled explicitly, and the result is true either way. The exit
        // trace is written only when a policy is given.
        boolean notViolated = true;
        if (null == guidancePolicy)
            return notViolated;
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Boolean(notViolated));
        }
        return notViolated;
    }

    // Retrieve the integer value at the end of a string
    private int getID(String name){
        String methodName = "getID";
        if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, name);
        }
        // Reads the run of decimal digits at the end of name, from right to left, with i as the
        // place value. For example, TPC_ZONESET_12 gives 2*1 + 1*10 = 12, and a name ending in a
        // letter gives 0.
        int i = 1;
        int j = name.length()-1;
        int ID = 0;
        while(Character.isDigit(name.charAt(j))){
            ID += (name.charAt(j)-'0')*i;
            j--;
            i *= 10;
        }
        if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Integer(ID));
        }
        return ID;
    }

    //Create a new planner_zone object which is added to the plan.
    private Planner_Zone getNewZone(int zoneID, String fabricWWN, PlannerData plan, String zoneAliasPrefix, Planner_Port hostPort, Planner_Port ssPort) throws DeviceCfgDataException{
		String methodName = "getNewZone";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					String.valueOf(zoneID), fabricWWN);
		}
		// Builds a name of the form [alias prefix_]host_subsystem_N. The name is shortened to fit
		// the fabric's limit, adjusted to the fabric's vendor character rules, and numbered with
		// the lowest N not already taken.
		Planner_Zone retZone = null;
		DBConnection connection = ServiceUtils.getConnection();
		Zone.ZoneCursor cursor = null;
		String zNamePrefix = "TPC_ZONE_";
		String hostName = "";
		String subsysName = "";
		int maxLength = MAX_RESOURCE_LENGTH ;
		try {
			//Look for the host name
			Planner_Host[] host = plan.getAssociatedHosts(hostPort);
			if (host!=null&& host.length >0) {
				hostName = host[0].getName().toString();
				if (hostName != null && hostName.length() >0 ) {
					// Keeps only the part before the first dot, so app01.lab.local becomes app01.
					// An empty name falls back to the host port's WWN.
					int mPoint = hostName.indexOf(".");
					if (mPoint != -1) {
						hostName = hostName.substring(0, mPoint);
					}
					
				}
				else {
					hostName = hostPort.getWWN();
				}
			}
			// End look for host name 
			Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(ssPort);
			// Look for Subsystem name
			if (subsystems != null && subsystems.length > 0) {
				// The subsystem is looked up in the database by the plan's subsystem ID. The name
				// used is the user-provided name when it is non-blank, otherwise the display name,
				// or the storage port's WWN when the database has no such subsystem. With no
				// subsystem in the plan, it stays empty.
				StorageSubsystem bSubSys = null;
				DBHelper mDbHelper = new DBHelper();
				bSubSys = mDbHelper.getSubSystemByAutoId(subsystems[0]
						.getId());
				mDbHelper.close();
				if (bSubSys != null) {
					subsysName = bSubSys.getUserProvidedName();
					if (subsysName == null || (subsysName.trim()).isEmpty()) {
						subsysName = bSubSys.getDisplayName();
					}
				} else {
					// fall back on the wwn
					subsysName = ssPort.getWWN();
				}
			}
			// End Subsystem name
            //Look for max name length
            ZoneCapabilities zc;
            // A positive maximum name length from the fabric's zone capabilities overrides the
            // default of 54.
            zc = FabricDbAccess.getZoneControlCapabilities(fabricWWN);
            if (zc != null ) {
            	if(zc.getMaxNameLength() > 0
            		&& zc.getMaxNameLength() != MAX_RESOURCE_LENGTH ){
            		maxLength = zc.getMaxNameLength(); 
            	}           
            } // if ZoneCapabilities 
			//End Max name length 
			if (zoneAliasPrefix != null && zoneAliasPrefix.length() != 0 ) {
				// With an alias prefix, the limit covers the prefix, host and subsystem plus five
				// characters set aside. If both names reach half the remaining room, the host is
				// cut to half and the subsystem to what is left. Otherwise only one name is cut,
				// to the room the other leaves. abbreviate returns three characters fewer than its
				// limit, so the result ends up below the limit.
				if((zoneAliasPrefix+"_"+hostName+"_"+subsysName).length() > maxLength){
					if((hostName.length() >= (int)Math.ceil((maxLength-zoneAliasPrefix.length()-5)/2)) 
						&& (subsysName.length() >= (int)Math.ceil((maxLength-zoneAliasPrefix.length()-5)/2))){
						hostName = abbreviate(hostName,(((int)Math.ceil((maxLength-zoneAliasPrefix.length()-5)/2))));
						subsysName = abbreviate(subsysName,(((int)Math.ceil(maxLength-zoneAliasPrefix.length()-hostName.length()-5))));
					}
					else {
						if((hostName.length()>= (int)Math.ceil((maxLength-zoneAliasPrefix.length()-5)/2)) 
							&& (subsysName.length() < (int)Math.ceil((maxLength-zoneAliasPrefix.length()-5)/2))){
							hostName = abbreviate(hostName,(((int)Math.ceil((maxLength
									- zoneAliasPrefix.length()
									- subsysName.length() - 5)))));
						} 
						else {
							subsysName = abbreviate(subsysName, (((int)Math
									.ceil(maxLength
											- zoneAliasPrefix.length()
											- hostName.length() - 5))));
						}
					}
				}
				zNamePrefix = zoneAliasPrefix+"_"+hostName+"_"+subsysName+"_";
			}
			else {
				// Same shortening without a prefix, with four characters set aside. For example,
				// with limit 54, a 40-character host and a 30-character subsystem, half the room
				// is 25 and both exceed it. abbreviate makes the host 22 characters; the subsystem
				// is then cut against 54-22-4=28 and becomes 25 characters, giving 22+1+25=48.
				if((hostName+"_"+subsysName).length() > maxLength){
					if((hostName.length() >= (int)Math.ceil(((maxLength-4)/2)))
						&&(subsysName.length() >= (int)Math.ceil(((maxLength-4)/2)))){
							hostName = abbreviate(hostName,((int)Math.ceil(((maxLength-4)/2))));
							subsysName = abbreviate(subsysName,((int)Math.ceil(maxLength-hostName.length()-4)));		
					}else{
						if((hostName.length()>= (int)Math.ceil(((maxLength-4)/2)))
								&&(subsysName.length() < (int)Math.ceil(((maxLength-4)/2)))){
							hostName = abbreviate(hostName,((int)Math.ceil(maxLength-subsysName.length()-4)));		
						}else{
							subsysName = abbreviate(subsysName,((int)Math.ceil(maxLength-hostName.length()-4)));		
						}
					}
				}
				zNamePrefix = hostName+"_"+subsysName+"_";
			}
			// The prefix goes through the vendor character rules after shortening. Characters
			// deleted there can shorten it further.
			zNamePrefix = validateStringAgainstVendorPolicies(zNamePrefix,fabricWWN );
			// Obtain current zone names
			if(0 == maxZoneID){
				// The fabric's existing zone names are read once per createPlan run. maxZoneID is
				// then set to 1 purely as a loaded flag; the name counter below starts at 1 on its
				// own.
				Hashtable ht = new Hashtable();
				ht.put(Zone.getColumnInfo("FABRIC_WWN"), fabricWWN);
				cursor = Zone.getCursor(connection, ht, null);
				while (cursor.next()) {
					Zone zone = cursor.getObject();
					String zoneName = zone.getZoneName();
					zoneNames.add(zoneName);
				}
				maxZoneID = 1;
			}
			//And find a proper name for the new zone
			int i = 1;
			// Tries suffixes 1, 2 and so on until the name is not in zoneNames, then records it so
			// the next zone in this plan skips it. For example, with prefix_1 and prefix_2 taken,
			// the zone gets prefix_3.
			String zoneName = zNamePrefix + i;
			while (zoneNames.contains(zoneName))
				zoneName = zNamePrefix + ++i;
			zoneNames.add(zoneName);
			// The new zone carries the temporary ID chosen by createPlan and action 0, the same
			// action value getZoneSet gives a newly named zone set.
			retZone = new Planner_Zone(zoneID);
			retZone.setName(zoneName);
			retZone.setFabricWWN(fabricWWN);
			retZone.setAction(0);
		} catch (SQLException se) {
			if (null != traceLogger && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
						se);
			}
			throw new DeviceCfgDataException((short) 5,
					null, null, se);
		}catch (Exception e) {
			// Any non-SQL failure, including one from the capability or subsystem lookup, is only
			// traced, and the method returns null; createPlan retries when it gets null.
			if (null != traceLogger && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_ERROR, className, methodName,
						e.getMessage());
			}
		}
		finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore){}
			}
			if (connection != null)
				try { connection.close(); } catch (Exception ignore) {}
		}
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retZone);
		}
		return retZone;
    }

    // Create a new planner_zoneSet object. 
    private Planner_ZoneSet getZoneSet(int zSetID,  boolean useActiveZoneSet, String fabricWWN, String zoneSetName)
			throws DeviceCfgDataException {
		String methodName = "getZoneSet";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
					new Boolean(useActiveZoneSet), fabricWWN);
		}
		Planner_ZoneSet retZSet = null;
		Zset activeZset = null;
		DBConnection connection = ServiceUtils.getConnection();
		Zset.ZsetCursor cursor = null;
		boolean zSetZonesNA = false;
		try {
			// With useActiveZoneSet, the fabric's active zone set is reused. The first cursor row
			// with ACTIVE equal to 1 becomes a planner zone set with action 5 that keeps its
			// database ID and name.
			if (useActiveZoneSet) {
				Hashtable ht = new Hashtable();
				ht.put(Zset.getColumnInfo("FABRIC_WWN"), fabricWWN);
				ht.put(Zset.getColumnInfo("ACTIVE"), "1");
				cursor = Zset.getCursor(connection, ht, null);
				while (cursor.next()) {
					Zset zSet = cursor.getObject();
					if (1 == zSet.getActive()) { // assume only one zone set is allowed to be active
						activeZset = zSet;
						break;
					}
				}
				if (null != activeZset) {
					retZSet = new Planner_ZoneSet(activeZset.getZsetId());
					retZSet.setAction(5);
					retZSet.setActive(true);
					retZSet.setName(activeZset.getZsetName());
					retZSet.setFabricWWN(fabricWWN);
				}
				else { // Fall-through case - No active zoneset for a fabric can be retrieved
					// When no active set is found, the code checks whether the fabric has no zone
					// sets and also no zones. Only then is zSetZonesNA set, which lets the code
					// below create a new zone set even though the active one was asked for.
					// Otherwise retZSet stays null and the method returns null.
					if (connection != null) {
						Zone.ZoneCursor zone_c = null;
						Zset.ZsetCursor zSet_c = null;
						try {
						Hashtable htz = null;
						Hashtable htzs =  new Hashtable();
						htzs.put(Zset.getColumnInfo("FABRIC_WWN"), fabricWWN);
						zSet_c = Zset.getCursor(connection, htzs, null);
						if ( !zSet_c.next() ) {
							htz = new Hashtable();
							htz .put(Zone.getColumnInfo("FABRIC_WWN"), fabricWWN);
							zone_c = Zone.getCursor(connection, htz, null);
							if (!zone_c.next()) {
								zSetZonesNA = true;						
							}							
						}
						} catch (Exception e) {
							if (null != traceLogger && traceLogger.isLogging()){
								traceLogger.exception(IRecordType.TYPE_ERROR,
									className, methodName, e);
							}
						} 
						finally {
							if (zSet_c != null) {
								try {
									zSet_c.close(); 
								 } catch (Exception ignore) {
									if (null != traceLogger && traceLogger.isLogging()) {
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ignore);
									}
								}
							}
							if (zone_c != null) {
								try {
									zone_c.close();
								} catch (Exception ignore) {
									if (null != traceLogger && traceLogger.isLogging()){
										traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ignore);
									}
								}
							}
						}
					}
					else if (null != traceLogger && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
								" No DB2 connection available for Fabric: " +fabricWWN);
					}
					// The error trace is skipped when the fabric has no zoning at all, because
					// that case is handled by creating a new zone set.
					if (!zSetZonesNA && null != traceLogger && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
								" Active ZoneSet could not be retrieved for Fabric: " +fabricWWN);
					}
				}
			}
			
			// A new zone set is built when the caller did not ask for the active one, or when the
			// fabric has no zoning yet.
			if ((retZSet == null) && (!useActiveZoneSet || zSetZonesNA)) {

                // The base name is adjusted to the vendor character rules first. A null or empty
                // name becomes empty, which selects the default TPC_ZONESET_ prefix.
                zoneSetName = validateStringAgainstVendorPolicies(zoneSetName, fabricWWN);
                if (zoneSetName == null) {
                    zoneSetName = "";
                }
				// An option to use active set was no specified or Active ZoneSet could not be obtained
				// or zSetZonesNA so we look for the zone set to assign and call it
				// pname[TPC_ZONESET_] + provided fields
				int maxzSetID = 0;
				// Finds the highest trailing number among existing zone set names with the chosen
				// prefix (TPC_ZONESET_, or the base name plus '_') and uses the next number. For
				// example, with TPC_ZONESET_3 and TPC_ZONESET_7 present, the new set is
				// TPC_ZONESET_8; with base name vol1 and vol1_2 present, it is vol1_3.
				cursor = Zset.getCursor(connection, null, null);
				while (cursor.next()) {
					Zset zSet = cursor.getObject();
					String zSetName = zSet.getZsetName();
					if (zoneSetName.isEmpty()) { // No zoneSetName was provided
						if (zSetName.startsWith("TPC_ZONESET_")) {
							maxzSetID = Math.max(maxzSetID, getID(zSetName));
						}
					} else if (zSetName.startsWith(zoneSetName + "_")) {
						maxzSetID = Math.max(maxzSetID, getID(zSetName));
					}
				}
				String zSetName = null;
				if (zoneSetName.isEmpty()) { // No zoneSetName was provided
					zSetName = "TPC_ZONESET_" + ++maxzSetID;
				} else {
					zSetName = zoneSetName + "_" + ++maxzSetID;
				}
				retZSet = new Planner_ZoneSet(zSetID);
				retZSet.setAction(0);
				retZSet.setName(zSetName);
				retZSet.setFabricWWN(fabricWWN);
				// A zone set created because the fabric had no zoning is flagged active when
				// useActiveZoneSet was requested.
				retZSet.setActive(useActiveZoneSet);
			} // End if - Default behaviour
		} catch (SQLException se) {
			if (null != traceLogger && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
						se);
			}
			throw new DeviceCfgDataException((short) 5,
					null, null, se);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
			if (connection != null)
				try { connection.close(); } catch (Exception ignore) {}
		}
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retZSet);
		}
		return retZSet;
	}
	
	/** create the plan.
	 * 
	 * @param plan the original planner data.
	 * @param zones the current zones.
	 * @param fabricWWN the fabric ID for these zones.
	 * @param useActiveZoneSet Use the currently active zone set.
	 */
    private void createPlan(PlannerData plan, Vector zones, String fabricWWN, boolean useActiveZoneSet, String zoneAliasPrefix, String namePrefix)
			throws DeviceCfgDataException {
		String methodName = "createPlan";
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan,
					zones);
		}
		// Mapping between zones to be created and existing zones as planner objects
		// As those should not be created again
		Map<Integer,Planner_Zone> mAlreadyExistingZones = null;
		try {
			// Zones already present in the fabric are found first, keyed by their index in zones,
			// and are skipped below so they are not created twice.
			mAlreadyExistingZones = SecurityPlannerServiceUtil.getExistingZones(fabricWWN, zones);
		} catch (SQLException se) {
			if (null != traceLogger && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName,
						se);
			}
			throw new DeviceCfgDataException((short) 5,
					null, null, se);
		}
		Planner_ZoneSet tempZoneSet;
		String zoneSetName;
		int zoneSetID = -1;
		// Resetting maxZoneID makes the next getNewZone call reload the fabric's existing zone
		// names.
		maxZoneID = 0;
		int tries = 0;

		// getZoneSet is called until it returns a zone set, at most six times, since tries is
		// tested after it is incremented. If it still returns null, that becomes a
		// DeviceCfgDataException with code 0.
		do {
			tempZoneSet = getZoneSet(zoneSetID, useActiveZoneSet, fabricWWN, namePrefix);
			tries++;
		} while (null == tempZoneSet && tries <= 5);
		if (tempZoneSet == null) {
			throw new DeviceCfgDataException((short) 0, null, 
					null, new NullPointerException("tempZoneSet == null"));
		}
		zoneSetName = tempZoneSet.getName();
		plan.add(tempZoneSet);
		// Action 0 marks a newly named zone set, the only case logged as a creation; a reused
		// active set has action 5.
		if (tempZoneSet.getAction() == 0) {
			if (null != msgLogger && msgLogger.isLogging()) {
				msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
					PlannerConstants.ZONE_SET_CREATE, zoneSetName);
			}
		}

		int i = 0;
		// j supplies temporary negative zone IDs: the zone at index i gets -(i+1). j is also
		// decremented for skipped existing zones, so the IDs used have gaps where zones were
		// skipped.
		int j = -1;
		//For each given zone
		while (i < zones.size()) {
			// containsKey autoboxes i to an Integer, which matches the map's Integer keys.
			if (!mAlreadyExistingZones.containsKey(i)) {
				//Get host ports and storage ports
				Vector hostPorts = (Vector) ((Vector) zones.elementAt(i))
						.elementAt(HOST_INDEX);
				Vector ssPorts = (Vector) ((Vector) zones.elementAt(i))
						.elementAt(STG_INDEX);
				Planner_Zone tempZone;
				tries = 0;
				// The name is built from the zone's first host port and first storage port.
				// Because getNewZone returns null on unexpected errors, the call is tried up to
				// six times before failing.
				do {
					tempZone = getNewZone(j, fabricWWN, plan, zoneAliasPrefix,
							(Planner_Port) hostPorts.elementAt(0),
							(Planner_Port) ssPorts.elementAt(0));
					tries++;
				} while (null == tempZone && tries <= 5);
				if (tempZone == null) {
					throw new DeviceCfgDataException(
							(short) 0, null, null,
							new NullPointerException("tempZone == null"));
				}
				plan.add(tempZone);
				String zoneName = tempZone.getName();
				if (null != msgLogger && msgLogger.isLogging()) {
					msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
						PlannerConstants.ZONE_CREATE, zoneName);
				}
				// Links the zone to the zone set with action 2, the same action value used for
				// every member added below.
				Planner_ZoneSet2Zone zSet2Zone = new Planner_ZoneSet2Zone(
						tempZone, tempZoneSet,
						2);
				plan.add(zSet2Zone);
				if (null != msgLogger && msgLogger.isLogging()) {
					msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
						PlannerConstants.ZONE_ADD_TO_ZONE_SET, zoneName, 
						zoneSetName);
				}
				//Each host port of the zone is added to it
				Planner_Zone2Port[] z2p = new Planner_Zone2Port[hostPorts.size()
						+ ssPorts.size()];
				// z2p holds host-port members at positions 0 to h-1 and storage-port members from
				// h onward. k carries on from the host loop, so the storage loop fills the array
				// after the host ports.
				int k;
				for (k = 0; k < hostPorts.size(); k++) {
					z2p[k] = new Planner_Zone2Port(tempZone,
							(Planner_Port) hostPorts.elementAt(k),
							2);
					plan.add(z2p[k]);
					if (null != msgLogger && msgLogger.isLogging()) {
						msgLogger.message(IRecordType.TYPE_INFO, className,
							methodName, PlannerConstants.HOST_PORT_ADD_TO_ZONE,
							z2p[k].getPort().getWWN(), zoneName);
					}
				}
				//Then each storage port of the zone
				for (int m = 0; m < ssPorts.size(); m++) {
						// Each storage port becomes a member of the same zone and is added to the
						// plan right away; only k moves the array position forward.
						z2p[k] = new Planner_Zone2Port(tempZone,(Planner_Port) ssPorts.elementAt(m),2);
						plan.add(z2p[k]);
						if (null != msgLogger && msgLogger.isLogging()) {
							msgLogger.message(IRecordType.TYPE_INFO, className,
									methodName,
									PlannerConstants.SUBSYSTEM_PORT_ADD_TO_ZONE,
									z2p[k].getPort().getWWN(), zoneName);
						}
					
						
					k++;
				}
			}
			i++;
			j--;
		}
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, plan);
		}
	}
	
    //Create the host ports to fabricID map
    private HashMap hostPort2FabricMap(PlannerData plan) {
        String methodName = "port2FabricMap";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Maps each host port WWN to the first fabric WWN of the first data path that uses the
        // port. Later paths for the same port do not change the entry.
        HashMap port2Fabric = new HashMap();
        Planner_DataPath[] dPaths = plan.getAllDataPaths();
        for (int dpi = 0; dpi < dPaths.length; dpi++) {
            String hPort = dPaths[dpi].getHostPort().getWWN();
            if (!(port2Fabric.containsKey(hPort))){
                String fabricWWN = dPaths[dpi].getFabricWWN().firstElement().toString();
                port2Fabric.put(hPort,fabricWWN);
            }
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);
        }
        return port2Fabric;
    }
    
    // Group a set of zones according to the fabric ID.
    private HashMap groupZones(Vector zones, PlannerData plan) {
        String methodName = "groupZones";
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        HashMap port2Fabric = hostPort2FabricMap(plan);
        HashMap fabric2Zones = new HashMap();
        String zoneFabric = null;
        Enumeration zoneEnu = zones.elements();
        while (zoneEnu.hasMoreElements()){
            Vector thisZone = (Vector)zoneEnu.nextElement();
            Vector hosts = (Vector)thisZone.firstElement();
            Planner_Port firstHost = (Planner_Port)hosts.firstElement();
            // A zone's fabric is taken from its first host port only. A zone whose first host port
            // is missing from the map is grouped under a null key.
            zoneFabric = (String)port2Fabric.get(firstHost.getWWN());
            if (fabric2Zones.containsKey(zoneFabric)) {
                Vector v = (Vector)fabric2Zones.get(zoneFabric);
                v.add(thisZone);
                fabric2Zones.put(zoneFabric,v);
            } else {
                Vector v = new Vector();
                v.add(thisZone);
                fabric2Zones.put(zoneFabric,v); 
            }	
        }
        if (null != traceLogger && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName,
                    fabric2Zones.keySet().toString());
        }
        return fabric2Zones;
    }

    /**
     * <p>This function takes input in the form of a PlannerData object, analyzes the
     * guidance and validation policies, and attempts to create zones that fit within these
     * guidelines. Zones that already exist in the fabric are not created again; the new
     * zones, zone sets and zone members are added to the PlannerData object.</p>
     * @param plan Planning data passed in by the caller of this interface.
     * @return Planning data with the changes (zones, zone sets, members, etc), if any, to the
     * current fabric.
     */
    @Override
    public PlannerData adviseZoning(PlannerData plan)
			throws TPCServerException, TPCRemoteException,
			DeviceCfgDataException, InvalidParameterException {
		boolean notViolated = true;
		// The guidance policy must be present, since its toString and getPolicyID are called
		// without a null check.
		Planner_AdviseZoningArgs args = plan.getAdviseZoningArgs();
		Planner_Policy guidancePolicy = args.getGuidancePolicy();
		Planner_Policy[] validationPolicies = args.getValidationPolicies();
		String fabricWWN = null;
		boolean useActiveZoneSet = args.useActiveZoneSet();
		String zoneAliasPrefix = args.getZoneAliaxPrefix();
		String methodName = "adviseZoning";
        if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan);
        }
        if (null != msgLogger && msgLogger.isLogging()) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
					PlannerConstants.SECURITY_PLANNER_STARTED,
					new String[] { guidancePolicy.toString(), String.valueOf(validationPolicies),
					args.getFabricWWN(),
					String.valueOf(useActiveZoneSet), zoneAliasPrefix });
        }
        int gPolicyID = guidancePolicy.getPolicyID();
        // Generate the zones according to the guidance policy.
        Vector zones = zonesByGuidancePolicy(plan, gPolicyID);
        // Group the newly created zone appropriately to fabrics
        HashMap fabric2Zones = groupZones(zones,plan);
        // namePrefix becomes the zone set's base name: the first non-empty storage volume name, or
        // failing that the first non-empty SVC vdisk name. With neither, it stays empty and
        // getZoneSet uses TPC_ZONESET_.
        String namePrefix = "";
        
        // Snapshot check
        Planner_StorageVolume[] volumes = plan.getAllStorageVolumes();
        for (int idx = 0; idx < volumes.length; ++idx) {
            namePrefix = volumes[idx].getName();
            if (!namePrefix.isEmpty())
                break;
        }

        // SVC case
        if (namePrefix.isEmpty()) {
            Planner_SVCVdisk[] vdisks = plan.getAllSVCVdisks();
            for (int idx = 0; idx < vdisks.length; ++idx) {
                namePrefix = vdisks[idx].getName();
                if (!namePrefix.isEmpty())
                    break;
            }
        }
        
        // A volume path starting with /vol/ is reduced to its last segment, so /vol/data/vol1
        // becomes vol1.
        if (!namePrefix.isEmpty() && namePrefix.startsWith("/vol/")) {
            namePrefix = namePrefix.substring(namePrefix.lastIndexOf("/") + 1);
        }
        // Over the different fabrics
        Iterator fIt = fabric2Zones.keySet().iterator();
        // Each fabric is checked and planned separately, in HashMap key order. A validation
        // failure throws and stops the remaining fabrics; notViolated holds only the latest
        // fabric's result.
        while (fIt.hasNext()){
	        fabricWWN = fIt.next().toString();
            Vector fZones = (Vector)fabric2Zones.get(fabricWWN);
            // Check with validation policies
            notViolated = checkValidationPolicies(plan, fZones, validationPolicies, fabricWWN);
			// Since no presently enforced Validation Policy is violated then a plan is to be created
			if (notViolated) {
                // createPlan adds this fabric's zone set, zones and members to the same plan
                // object that is returned.
                createPlan(plan, fZones, fabricWWN, useActiveZoneSet, zoneAliasPrefix, namePrefix);
            }
        }
        if (null != msgLogger && msgLogger.isLogging()) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
					PlannerConstants.SECURITY_PLANNER_ENDED);
        }
		if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, plan);
		}
		return plan;
	}
    /**
     * Input String is sanity checked and  replaces all 
     * characters by vendor specific policies
     * @param String the input String to be checked
     * @param fabricWWN  
     * @return String The sanity checked String
     */
    protected String validateStringAgainstVendorPolicies(String pName, String fabricWWN){

    	String methodName = "validateStringAgainstVendorPolicies";
        if (null != traceLogger && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, pName);
        }
        // POINT_SEQUENCE matches any single character except a period, so passing it to
        // replaceUnallowedCharacters turns periods into underscores. The other patterns are
        // applied to one character at a time, so with their anchors and star each simply accepts
        // one allowed character.
        final String POINT_SEQUENCE="[^.]";
        final String REGULAR_CHAR_BROCADE="^[a-zA-Z0-9_]*$";
        final String REGULAR_CHAR_SMIS="^[A-Za-z0-9._-]*$";
        final String REGULAR_CHAR_GS3="^[A-Za-z0-9.$_-]*$";
        final String REGULAR_CHAR="^[a-zA-Z0-9_]";
        String mCheckedName=null;
        boolean allowNumericStart=false;
        boolean allowSpecialCharacters=false;
        boolean allowsPeriodCharacter = false;
        final int BROCADE=0;
        final int CISCO_GS3=1;
        final int CISCO_GS4=2;
        final int ICBS40=3;
        int agentType=-1;
        // Null or empty input returns null; getZoneSet turns that null into an empty name.
        if((pName==null) || pName.length()==0)
        	{mCheckedName=null;
        	return  null;
        	}
        try {
        	  ZoneCapabilities zc;
			zc = FabricDbAccess.getZoneControlCapabilities(fabricWWN);
			
        	// Without zone capabilities for the fabric, all three allowances are false, so the
        	// stricter checks apply.
        	allowNumericStart =  zc != null && zc.isAllowsNumericNameStart();
        	allowSpecialCharacters =  zc != null && zc.isSupportsSpecialCharacters(); 
        	allowsPeriodCharacter = zc != null && zc.isSupportsPeriodCharacter();
        	
        	// The Brocade test takes precedence over the agent type in the capabilities. With no
        	// capabilities and no Brocade match, agentType stays -1 and the default pattern
        	// applies.
        	if(FabricDbAccess.isBrocadeWWN(fabricWWN))
        		agentType=BROCADE; 
        	else if (zc != null)
        		agentType = zc.getZcAgentType();
        	/*Check if String begins with a number */
        	if(!allowNumericStart && Character.isDigit(pName.charAt(0)))
        	{
        		if (null != traceLogger && traceLogger.isLogging()){ 
        			traceLogger.exit(IRecordType.TYPE_WARNING, className, methodName,
        					"The string"+pName + " begins with a number. This is not allowed by the Vendor");
			      }
        		// A leading digit is made acceptable by adding an underscore in front, so 9host_
        		// becomes _9host_.
        		pName="_"+pName; // prepend underscore
        	}
        	/*Check if input String includes period sequences (".")*/
        	if(!allowsPeriodCharacter && pName.indexOf(".")>-1)
        	{
        		if (null != traceLogger && traceLogger.isLogging()){ 
		            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					"The string"+pName + "includes unsupported period (.) character" );
        		}
		           // Each period becomes an underscore, and a run of periods becomes a single
		           // underscore.
		           pName=replaceUnallowedCharacters(POINT_SEQUENCE, pName);
        	}
        	/*Sanitize String's containing special characters*/	
        	if(allowSpecialCharacters){
			mCheckedName=pName;
        	}
        	else{
        		String allowedCharacters="";
			// Brocade allows letters, digits and underscore. Agent types 1 and 2 also allow
			// period, dollar and hyphen; type 3 allows period and hyphen. Any other type allows
			// letters, digits and underscore only.
			switch (agentType){			
			case BROCADE:
			   allowedCharacters=REGULAR_CHAR_BROCADE;
			   break;
			case CISCO_GS3:
			case CISCO_GS4:
			   allowedCharacters=REGULAR_CHAR_GS3;
			   break;
			case ICBS40:
			   allowedCharacters=REGULAR_CHAR_SMIS;
			   break;
			default:
			   allowedCharacters=REGULAR_CHAR;
			   break;
			}
			// Disallowed characters are replaced by underscores. The trace message is written only
			// when the result no longer contains the input.
			mCheckedName=replaceUnallowedCharacters(allowedCharacters, pName);
			if(!mCheckedName.contains(pName) && null != traceLogger && traceLogger.isLogging()){
			   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					"The string"+pName + "was modified. All , by the specific vendor, unsupported characters were replaced with '_'" );
			}
        }	
        } catch (Exception e) {
		// Any exception is traced and the current mCheckedName is returned, which is null if the
		// failure came before it was set.
		if (null != traceLogger && traceLogger.isLogging()){ 
			traceLogger.exit(IRecordType.TYPE_ERROR, className, methodName,
					e.getMessage());
			}
		return mCheckedName;
		}
		finally{	
		if(null != traceLogger && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mCheckedName);
	        }
		}	
		return mCheckedName;		
	
    }
    /**
     * Sequentially verifies that the name String only contains allowed characters,
     * where non allowed characters will be replaced with '_'.
     * Multiple unallowed consecutive characters will be replaced with single '_'
     * @param String allowedChar
     * @param String nameToBeChecked
     * @return String mCheckedString
     */
    private String replaceUnallowedCharacters(String allowedChar, String nameToBeChecked) {
    	
    	// Scans the buffer in place. The first disallowed character of a run becomes '_', and
    	// later ones are deleted.
    	StringBuffer bBuffer = new StringBuffer(nameToBeChecked);
    	boolean bInvalidCharFound=false;
    	for (int pos=0;pos < bBuffer.length();pos++){
    		if(!Pattern.matches(allowedChar, bBuffer.subSequence(pos, pos+1))){
    			
    			/*Verify if previous character was invalid and already replaced with underscore*/
        		if(!bInvalidCharFound && (pos == 0 || !Pattern.matches("_",bBuffer.subSequence(pos-1,pos))))
    			{ 
    				// A character is replaced only when the previous character was allowed and is
    				// not already '_'. A disallowed character right after an existing underscore
    				// is deleted instead. For example, with the letters-digits-underscore pattern,
    				// a..b gives a_b, and a_.b also gives a_b.
    				bBuffer.replace(pos, pos+1, "_");
    				bInvalidCharFound=true;
    			}    				
        		else{ 
        		    // After a deletion the next character slides into pos, so pos is stepped back
        		    // and the loop's increment checks that character next.
        		    bBuffer.replace(pos, pos+1, "");
                    pos--;
        			}
    		}
            else{
                // An allowed character ends the run, so the next disallowed one can again become
                // an underscore.
                bInvalidCharFound=false;
            }
    	}
    			  
       return(bBuffer.toString());
    }
    /**
     * Shortens the given String by removing characters from its middle when it is
     * longer than the maximum length.
     * <b>str_MAX</b> is  the Maximum number of characters per resource name,
     * set by the user, or the default length = 54 when not positive.
     * @param String string
     * @param str_MAX
     * @return String abbr
     */
	public static String abbreviate(String string, int str_MAX) {
		// The result keeps the first n1 characters and the last sansEllipsis-n1 characters, so its
		// length is str_MAX minus 3, with no ellipsis text inserted. n1 is half of sansEllipsis
		// rounded down, because the division is integer. For example, ABCDEFGHIJ with limit 8
		// gives sansEllipsis 5, n1 2, n2 7 and the result ABHIJ.
		String abbr = string;
		int lengthMAX = MAX_RESOURCE_LENGTH;
		int sansEllipsis, n1, n2;
		// A limit of zero or less falls back to MAX_RESOURCE_LENGTH, 54.
		if (str_MAX > 0) {
			lengthMAX = str_MAX;
		}

		if (string != null) {
			// Null, and any string at or below the limit, is returned unchanged.
			if (string.length() > lengthMAX) {
				/*
				 * three characters are reserved below the maximum length
				 */
				sansEllipsis = lengthMAX - 3; 
				/* retain the integer part of the substring before the cut */
				n1 = (int) Math.ceil(sansEllipsis / 2);
				/* retain the index of the last part of the string after the cut */
				n2 = string.length() - (sansEllipsis - n1);
				abbr = string.substring(0, n1) + string.substring(n2);			
			}	
		}
		return abbr;

	}
}
