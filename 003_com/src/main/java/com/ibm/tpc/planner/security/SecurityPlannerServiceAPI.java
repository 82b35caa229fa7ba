package com.ibm.tpc.planner.security;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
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
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Zone;
import com.ibm.tpc.planner.data.spec.Planner_Zone2Port;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet;
import com.ibm.tpc.planner.data.spec.Planner_ZoneSet2Zone;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Zones are passed around as a two-element Vector: the host-port Vector at HOST_INDEX and the
 * storage-port Vector at STG_INDEX. Every split, merge and createPlan depends on this layout.
 */
public class SecurityPlannerServiceAPI implements ISecurityPlannerServiceAPI {
  private static final int HOST_INDEX = 0;
  private static final int STG_INDEX = 1;
  private int maxZoneID = 0;
  private Vector zoneNames = new Vector();
 
  private static final String className = SecurityPlannerServiceAPI.class.getName();
    
  
  private static ILogger traceLogger = null;
  private static ILogger msgLogger = null;
  
  static {
    traceLogger = LogManagerFactory.getTraceLogger("san.PlannerTraceLogger");
    msgLogger = LogManagerFactory.getMessageLogger("san.PlannerMsgLogger");
    msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
  }

  public SecurityPlannerServiceAPI() {
  }
  
  /**
   * True only when both Vectors have the same size and every port ID of v1 was found in v2. Ports
   * are compared by ID, not by object identity.
   */
  private boolean sameHostPorts (Vector v1, Vector v2) {
    String methodName = "sameHostPorts";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, v1, v2);

    boolean found = false;
    boolean sameHost = false;
    
    if (v1.size() == v2.size()) {
      for (int i=0; i<v1.size(); i++) {
        Planner_Port p1 = (Planner_Port)v1.elementAt(i);
        found = false;

        for (int j=0; j<v2.size(); j++) {
          Planner_Port p2 = (Planner_Port)v2.elementAt(j);

          if (p2.getPortID() == p1.getPortID()) {
            found = true;
            break;
          }
        }

        if (!found) {
          sameHost = false;
          break;
        }
      }

      if (found) {
        // all the ports are the same
        sameHost = true;
      }
    }
    else {
      // they are different
      sameHost = false;
    }
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sameHost);
    return sameHost;
  }
  
  private Vector zonesByGuidancePolicy (PlannerData plan, int guidancePolicyID) {
    Vector zones = null;
    
    switch (guidancePolicyID){
    case 0:
      // no guidance policy was defined
      zones = getInitialZoning (plan);
      break;

    case 1:
      // host guidance policy
      zones = hostGuidancePolicy (plan);
      break;

    case 2:
      // Host/HBA guidance policy
      zones = hbaGuidancePolicy (plan);
      break;
      
    case 3:
      // Host/HBAPort guidance policy
      zones = hostPortGuidancePolicy (plan);
      break;
      
    default:
      // shouldn't be here...
      break;
    }
    return zones;
  }

  /**
   * One zone per host port, holding that port and every distinct storage port it reaches. Each map
   * entry starts with the host port, which is later split off as the host side.
   */
  private Vector hostPortGuidancePolicy (PlannerData plan) {
    Vector zones = new Vector();
    Map portMap = new HashMap();
    
    Planner_DataPath[] paths = plan.getAllDataPaths();
    for (int i=0; i<paths.length; i++) {
      Planner_Port hsPort = paths[i].getHostPort();
      Integer hsPortID = new Integer(hsPort.getPortID());
      
      Vector v = (Vector)portMap.get(hsPortID);
      
      if (null == v) {
        // the vector doesn't exist yet
        v = new Vector();
        v.add(hsPort); // add the host port
      }
      
      // contains relies on Planner_Port equality, so a storage port reached twice through the same
      // host port is stored once.
      if (!v.contains(paths[i].getSsPort())) {
        // we have a new storage port
        v.add(paths[i].getSsPort());
      
        // store the vector into the map
        portMap.put(hsPortID, v);
      }
    }

    // build the zones
    Set portSet = portMap.entrySet();
    Iterator it = portSet.iterator();
    
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      
      Vector ports = (Vector)e.getValue();
      Vector hostPort = new Vector();
      
      // the first port in the vector is the host port
      hostPort.add((Planner_Port)ports.elementAt(0));

      // zone members
      Vector zoneMembers = new Vector();
      zoneMembers.add(hostPort);
      
      // take the host port out of the ports vector
      ports.remove(0);
      // and add the rest to the zone as storage ports
      zoneMembers.add(ports);
      
      zones.add(zoneMembers);
    }
    
    return zones;
  }
  
  /**
   * Groups paths by host ID plus fabric, so one host spanning two fabrics yields two zones.
   * Element 0 of each entry is the host-port Vector and the rest are storage ports.
   */
  private Vector hostGuidancePolicy (PlannerData plan) {
    Vector zones = new Vector();
    Map portMap = new HashMap();
    
    int hostID = 0;
    String fabricID = null;
    
    Planner_DataPath[] paths = plan.getAllDataPaths();
    for (int i=0; i<paths.length; i++) {
      Planner_Port hsPort = paths[i].getHostPort();
      
      // get the host ID
      String hostKey;
      try {
        Planner_Host[] host = this.getHostByPort(hsPort);
        hostID = host[0].getHostID();
        hostKey = "" + hostID;
      }
      catch (Exception e){
        if ((null != traceLogger) && traceLogger.isLogging())
          traceLogger.exception(IRecordType.TYPE_ERROR, className, "hostGuidancePolicy", e);
        hostKey = "port" + hsPort.getPortID(); // unknown host: keep this port in its own group
      }
      fabricID = paths[i].getFabricWWN().firstElement().toString(); // get the fabric ID
      // The key is a plain concatenation, so host 1 on a fabric starting "2..." and host 12 on one
      // starting "..." are kept apart only by the fabric text.
      String entryID = hostKey + fabricID;

      Vector v = (Vector)portMap.get(entryID);
      
      if (null == v) {
        // the vector doesn't exist yet
        v = new Vector();
        Vector hp = new Vector();
        hp.add(hsPort); // add the host port
        v.add(hp);
      }
      else {
        Vector cp = (Vector)v.firstElement(); // get the vector that has all the ports
        // check if this host port is in the vector
        if (!cp.contains(hsPort)) {
          // if port not in vector, add it
          cp.add(hsPort);
        }
      }
      
      if (!v.contains(paths[i].getSsPort())) {
        // add the storage port to the vector
        v.add(paths[i].getSsPort());
      }
      
      // store the vector into the map
      portMap.put(entryID, v);
      
    }
    
    // build the zones
    Set portSet = portMap.entrySet();
    Iterator it = portSet.iterator();
    
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      
      Vector ports = (Vector)e.getValue();
      Vector zoneMembers = new Vector();
      
      // create the vector with all the host ports in it
      Vector hP = (Vector)ports.elementAt(0);
      zoneMembers.add(hP);
      
      // take all the ports out of the ports vector
      ports.remove(0);
      // and add the rest to the zone as storage ports
      zoneMembers.add(ports);
      
      // add this zone to the zones vector
      zones.add(zoneMembers);
    }
      
    return zones;
  }

  /**
   * Same grouping as hostGuidancePolicy, but keyed on HBA ID plus fabric.
   */
  private Vector hbaGuidancePolicy(PlannerData plan) {
    Vector zones = new Vector();
    Map portMap = new HashMap();
    
    int hbaID = 0;
    String fabricID = null;

    Planner_DataPath[] paths = plan.getAllDataPaths();
    for (int i=0; i<paths.length; i++) {
      Planner_Port hsPort = paths[i].getHostPort();
      
      // get the HBA ID
      String hbaKey;
      try {
        Planner_HBA[] hba = this.getHBAByPort(hsPort);
        hbaID = hba[0].getHBA_ID();
        hbaKey = "" + hbaID;
      }
      catch (Exception e){
        if ((null != traceLogger) && traceLogger.isLogging())
          traceLogger.exception(IRecordType.TYPE_ERROR, className, "hbaGuidancePolicy", e);
        hbaKey = "port" + hsPort.getPortID(); // unknown HBA: keep this port in its own group
      }
      fabricID = paths[i].getFabricWWN().firstElement().toString(); // get the fabric ID
      String entryID = hbaKey + fabricID;

      Vector v = (Vector)portMap.get(entryID);
      
      if (null == v) {
        // the vector doesn't exist yet
        v = new Vector();
        Vector hp = new Vector();
        hp.add(hsPort); // add the host port
        v.add(hp);
      }
      else {
        Vector cp = (Vector)v.firstElement(); // get the vector that has all the ports
        // check if this host port is in the vector
        if (!cp.contains(hsPort)) {
          // if port not in vector, add it
          cp.add(hsPort);
        }
      }
      
      if (!v.contains(paths[i].getSsPort())) {
        // add the storage port to the vector
        v.add(paths[i].getSsPort());
      }
      
      // store the vector into the map
      portMap.put(entryID, v);
      
    }
    
    // build the zones
    Set portSet = portMap.entrySet();
    Iterator it = portSet.iterator();
    
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      
      Vector ports = (Vector)e.getValue();
      Vector zoneMembers = new Vector();
      
      // create the vector with all the host ports in it
      Vector hP = (Vector)ports.elementAt(0);
      zoneMembers.add(hP);
      
      // take all the ports out of the ports vector
      ports.remove(0);
      // and add the rest to the zone as storage ports
      zoneMembers.add(ports);
      
      // add this zone to the zones vector
      zones.add(zoneMembers);
    }
    
    return zones;
  }
  
  private void printZones (Vector zones) {
    for (int i=0; i<zones.size(); i++) {
      System.out.println("\n---------------------------");
      System.out.println("Zone " + (i + 1) );
      Vector zone = (Vector)zones.elementAt(i);

      Vector hostPorts = (Vector)zone.elementAt(HOST_INDEX);
      Vector ssPorts = (Vector)zone.elementAt(STG_INDEX);

      System.out.print("\nHost ports: ");
      for (int j=0; j<hostPorts.size(); j++) {
        System.out.print (((0==j)?"":":") + ((Planner_Port)hostPorts.elementAt(j)).getWWN() );
      }
      System.out.print("\nStorage ports: ");
      for (int j=0; j<ssPorts.size(); j++) {
        System.out.print ( ((0==j)?"":":") + ((Planner_Port)ssPorts.elementAt(j)).getWWN() );
      }
    }
  }
  
  private class TempZone {
   private Vector hostPorts;
   private Planner_Port ssPort;
   private boolean merged;
   
   public String toString () {
     StringBuffer s =  new StringBuffer ("SP: ("+ssPort.getPortID()+") HP: (");
     for (int i=0; i<hostPorts.size(); i++) {
       Planner_Port port = (Planner_Port)hostPorts.elementAt(i);
       s.append( ((0==i)?"":",") + port.getPortID() );
     }
     s.append(")");
     return new String(s);
   }

  public Vector getHostPorts() {
    return hostPorts;
  }

  public boolean isMerged() {
    return merged;
  }

  public Planner_Port getSsPort() {
    return ssPort;
  }

  public void setHostPorts(Vector vector) {
    hostPorts = vector;
  }

  public void setMerged(boolean b) {
    merged = b;
  }

  public void setSsPort(Planner_Port port) {
    ssPort = port;
  }

  }

  /**
   * Builds the initial zones by grouping the storage ports that are seen
   * by the same set of host ports.
   */
  
  private Vector getInitialZoning (PlannerData plan) {
    
    String methodName = "getInitialZoning";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan);
  
    Map portMap = new HashMap();
    Vector zones = new Vector();
    
    // PASS 1
    // find all the different storage ports in the data paths and
    // for each find all the host ports it sees
    Planner_DataPath[] paths = plan.getAllDataPaths();
    for (int i=0; i<paths.length; i++) {
      Planner_Port ssPort = paths[i].getSsPort();     
      Integer ssPortID = new Integer(ssPort.getPortID());
      
      Vector v = (Vector)portMap.get(ssPortID);
      
      if (null == v) {
        // the vector doesn't exist yet
        v = new Vector();
        v.add(ssPort); // add the storage port
      }
      
     v.add(paths[i].getHostPort()); // add the host port
      
      // store the vector into the map
      portMap.put(ssPortID, v);
      
    }

    // turn each storage port entry into a temporary zone
    Set portSet = portMap.entrySet();
    Iterator it1 = portSet.iterator();
    
    Vector set1 = new Vector();
    while (it1.hasNext()) {
      Map.Entry e1 = (Map.Entry)it1.next();  // get next storage port's set of path

      Vector ports = (Vector)e1.getValue(); // the storage port followed by all the host ports
                             // that see it
      TempZone tz = new TempZone();
      tz.setSsPort((Planner_Port)ports.elementAt(0));
      ports.remove(0);
      tz.setHostPorts(ports);
      tz.setMerged(false);
      set1.add(tz);
    }
    
    // PASS 2

    for (int i=0; i<set1.size(); i++) {
      TempZone tz1 = (TempZone)set1.elementAt(i);
      
      // A TempZone already absorbed into an earlier zone is skipped, so each storage port lands in
      // exactly one zone.
      if (!tz1.isMerged()) {
        Vector hostPorts1 = tz1.getHostPorts();
        Planner_Port ssPort1 = tz1.getSsPort();
        
        Vector ssPorts = new Vector();
      
        // search through remaining set of rules searching for those
        // that have a host port set that is identical
                
        for (int j=i+1; j<set1.size(); j++) {

          // compare each element in set1 against all elements in set1 below
          // it and if any element has a host port set that is equal to the 
          // element we're processing in set1, add it to the
          // storage port set and mark it as merged
          
          TempZone tz2 = (TempZone)set1.elementAt(j);
          if (!tz2.isMerged()) {
            Vector hostPorts2 = tz2.getHostPorts();
            Planner_Port ssPort2 = tz2.getSsPort();
            
            if (sameHostPorts(hostPorts1, hostPorts2)){
              ssPorts.add(ssPort2);   
              tz2.setMerged(true);
            }
          }
        }
       
       // add this storage port to the ssPort vector
       ssPorts.add(ssPort1);

       Vector zoneMembers = new Vector();
       zoneMembers.add(hostPorts1);
       zoneMembers.add(ssPorts);
       zones.add(zoneMembers);
      }
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
   
    return zones;
  }
  
  /**
   * For each zone whose host ports come from HBAs of more than one vendor, the zone is replaced by
   * one zone per vendor, each keeping the original storage ports. A host port with no known HBA
   * leaves that zone untouched.
   */
  private void checkVendorHBA(PlannerData plan, Vector zones) throws
  DeviceCfgDataException, InvalidParameterException {
    String methodName = "checkVendorHBA";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
    
    int numZones = zones.size();
    Vector removeZones = new Vector();
    
    // numZones is read before the loop, so zones appended during the loop are not examined again
    // in this pass.
    for ( int i=0; i<numZones; i++ ) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector hostPorts = (Vector)zone.elementAt(0);
      Map vendorMap = new HashMap();

      // for every host port find the vendor id.
      for ( int j=0; j<hostPorts.size(); j++ ) {
        Planner_Port hport = (Planner_Port)hostPorts.elementAt(j);
        // find the HBA given the port
        Planner_HBA[] HBAs = plan.getAssociatedHBAs(hport);
        if (null == HBAs || 0 == HBAs.length) {
          HBAs = getHBAByPort(hport);
          if ((null == HBAs) || (0 == HBAs.length)) {
            vendorMap = null;
            break;
          }
        }
        Planner_HBA HBA = HBAs[0]; // get the first HBA
        
        Integer vendorID = new Integer(HBA.getVendorID());
        // Vendor ID 0 counts as unknown and stops the whole advise with an exception rather than
        // skipping the zone.
        if (vendorID.intValue() == 0) {
          String em = "Can not create zones base on HBA vendor because vendor for at least one HBA is unknown.";
          throw new InvalidParameterException(2,em);
        }
        
        if (null == vendorID) {
          vendorMap = null;
          break;
        }
        
        Vector v = (Vector)vendorMap.get(vendorID);
        
        if (null == v) {
          // the vector doesn't exist yet
          v = new Vector();
        }
        
        // add the host port to the vector
        v.add(hostPorts.elementAt(j));
        
        // store the vector into the map, indexed by vendor ID
        vendorMap.put(vendorID, v);
      }

      if (null != vendorMap && 1 < vendorMap.size()) {
        // create a zone for each different vendor
        Set vendorSet = vendorMap.entrySet();
        Iterator it1 = vendorSet.iterator();
        
        while (it1.hasNext()) {
          Map.Entry e1 = (Map.Entry)it1.next();
          
          Vector ports = (Vector)e1.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, ports);
          // Split zones share the same storage-port Vector object.
          newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      // Indices in removeZones are ascending, and each earlier removal shifts later zones left by
      // one, so the i-th index is reduced by i. For example, marked indices 2 and 5 remove element
      // 2 and then element 4. The replacement zones were appended after the original numZones
      // entries, so this loop never reaches them.
      zones.remove(elemID.intValue()-i);
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
  }
  
  /**
   * Looks up the HBA of a port through T_RES_PORT. The result is empty, not null, when no row
   * matches. SQL failures are rethrown as DeviceCfgDataException code 5.
   */
  private Planner_HBA[] getHBAByPort (Planner_Port hport) throws DeviceCfgDataException {
    String methodName = "getHBAByPort";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);
    
    DBPreparedStatement dbps = null;
    DBResultSet dbrs = null;
    DBConnection conn = null;
    Vector hbaV = new Vector();
    Planner_HBA[] hbaArray = null;
    int hbaId;
    int vendorId;
    
    conn = ServiceUtils.getConnection();
    try {
      String sql = "SELECT HBA.HBA_ID, HBA.VENDOR_ID " +
                   "FROM T_RES_HBA HBA, T_RES_PORT PORT " +
                   "WHERE (PORT.HBA_ID = HBA.HBA_ID) AND (PORT.PORT_ID = ?)";
      dbps = conn.prepareStatement(sql);
      dbps.setInt(1, hport.getPortID());
      dbrs = dbps.executeQuery();
      
      while (dbrs.next()) {
        hbaId = dbrs.getInt(1);
        vendorId = dbrs.getShort(2);
        
        Planner_HBA hba = new Planner_HBA(hbaId);
        hba.setVendorID(vendorId);
        
        hbaV.add(hba);
      }
      
      hbaArray = new Planner_HBA[hbaV.size()];
      hbaV.toArray(hbaArray);
    }
    catch (SQLException e ) { 
      if ((null != traceLogger) && traceLogger.isLogging())
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e); 
    }
    finally {
      try { if (dbrs != null) { dbrs.getStatement().close(); } } catch (Exception ignore) {}
      try { if ((null != conn)) { conn.close(); } } catch (Exception ignore) {}
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hbaArray);
    return hbaArray;
  }  
  
  /**
   * Mirrors checkVendorHBA on the storage side: zones whose storage ports belong to subsystems of
   * different types are split per type, keeping the same host ports. A missing subsystem or type
   * leaves the zone as is.
   */
  private void checkCtrlType(PlannerData plan, Vector zones) throws
  DeviceCfgDataException {
    String methodName = "checkCtrlType";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
    
    int numZones = zones.size();
    Vector removeZones = new Vector();
    
    for ( int i=0; i<numZones; i++ ) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector ssPorts = (Vector)zone.elementAt(1);
      Map ctrlMap = new HashMap();

      // for every storage port find the ctrl type.
      for ( int j=0; j<ssPorts.size(); j++ ) {
        Planner_Port ssPort = (Planner_Port)ssPorts.elementAt(j);
        Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(ssPort);
        if (null == subsystems || 0 == subsystems.length) {
          subsystems = getSubsystemByPort(ssPort);
          if ((null == subsystems) || (0 == subsystems.length)) {
            ctrlMap = null;
            break;
          }
        }
        Planner_Subsystem subsystem = subsystems[0];
        String type = subsystem.getType();
        if (null == type) {
          ctrlMap = null;
          break;
        }
        Vector v = (Vector)ctrlMap.get(type);
        
        if (null == v) {
          // the vector doesn't exist yet
          v = new Vector();
        }
        
        // add the storage port to the vector
        v.add(ssPorts.elementAt(j));
        
        // store the vector into the map, indexed by ctrl type
        ctrlMap.put(type, v);
      }

      if (null != ctrlMap && 1 < ctrlMap.size()) {
        // create a zone for each different ctrl type
        Set ctrlSet = ctrlMap.entrySet();
        Iterator it1 = ctrlSet.iterator();
        
        while (it1.hasNext()) {
          Map.Entry e1 = (Map.Entry)it1.next();
          
          Vector ports = (Vector)e1.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
          newZone.add(STG_INDEX, ports);
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
  }

  /**
   * Returns the subsystem ID and type for a port, as an empty array when none match.
   */
  private Planner_Subsystem[] getSubsystemByPort (Planner_Port hport) throws DeviceCfgDataException {
    String methodName = "getSubsystemByPort";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);

    DBPreparedStatement dbps = null;
    DBResultSet dbrs = null;
    DBConnection conn = null;
    Vector subsystemV = new Vector();
    Planner_Subsystem[] subsystemArray = null;
    int subsystemId;
    String type;

    conn = ServiceUtils.getConnection();
    try {
      String sql = "SELECT SUBSYSTEM.SUBSYSTEM_ID, SUBSYSTEM.TYPE " +
                   "FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_PORT PORT " +
                   "WHERE (SUBSYSTEM.SUBSYSTEM_ID = PORT.SUBSYSTEM_ID) AND (PORT.PORT_ID = ?)";
      dbps = conn.prepareStatement(sql);
      dbps.setInt(1, hport.getPortID());
      dbrs = dbps.executeQuery();

      while (dbrs.next()) {
        subsystemId = dbrs.getInt(1);
        type = dbrs.getString(2);

        Planner_Subsystem subsystem = new Planner_Subsystem(subsystemId);
        subsystem.setType(type);

        subsystemV.add(subsystem);
      }

      subsystemArray = new Planner_Subsystem[subsystemV.size()];
      subsystemV.toArray(subsystemArray);
    }
    catch (SQLException e ) {
      if ((null != traceLogger) && traceLogger.isLogging())
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e);
    }
    finally {
      try { if (dbrs != null) { dbrs.getStatement().close(); } } catch (Exception ignore) {}
      try { if ((null != conn)) { conn.close(); } } catch (Exception ignore) {}
    }

    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, subsystemArray);
    return subsystemArray;
  }

  /**
   * Copies elements start..finish-1, clipped to v's size, into a new Vector.
   */
  private Vector subList (Vector v, int start, int finish) {
    String methodName = "subList";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    Vector result = new Vector();
    for (int i=start; i<finish && i<v.size(); i++) {
      result.add(v.elementAt(i));
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
    return result;
  }

  /**
   * Splits every zone over maxMembers into zones of at most maxMembers members. The split zones
   * share the host-chunk Vectors.
   */
  private void checkMaxZoneMembers(PlannerData plan, Vector zones, int maxMembers) {
    String methodName = "checkMaxZoneMembers";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, String.valueOf(maxMembers));
    
    Vector removeZones = new Vector();
    int numZones = zones.size();
    // With int division the ceiling adds nothing. maxMembers 5 gives 2 host ports per chunk, and
    // maxMembers 4 also gives 2.
    int hMembers = (int)Math.ceil(maxMembers/2);
    
    for ( int i=0; i<numZones; i++ ) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector hostPorts = (Vector)zone.elementAt(0);
      Vector ssPorts = (Vector)zone.elementAt(1);
      int numHostPorts = hostPorts.size();
      int numSSPorts = ssPorts.size();

      // Example with maxMembers 4, 3 host ports and 7 storage ports. Host chunks are {0,1} and
      // {2}. The 2-port chunk is paired with storage chunks of 2 (4 zones). The 1-port chunk is
      // paired with storage chunks of 3 (3 zones). That makes 7 zones, none with more than 4
      // members.
      if (numHostPorts + numSSPorts > maxMembers) {
        
        // split the zone into chunks of host ports, each paired with
        // chunks of storage ports filling the remaining member slots
        for (int j=0; j<numHostPorts; j += hMembers) {
          Vector hPorts = subList(hostPorts, j, j+hMembers);
          int currHPorts = hPorts.size();
          
          // The caller only passes maxMembers of 2 or more, so hMembers is at least 1 and this
          // step is at least maxMembers - hMembers, which is 1 or more. Both loops therefore
          // advance.
          for (int k=0; k<numSSPorts; k += (maxMembers-currHPorts)) {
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
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
  }  
  
  private boolean checkValidationPolicies (PlannerData plan, Vector zones, 
  Planner_Policy[] validationPolicies, String fabricWWN) 
  throws DeviceCfgDataException, InvalidParameterException {
    boolean notViolated = true;
    String methodName = "checkValidationPolicies";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, validationPolicies);
       
    if ((null == validationPolicies) || (0 == validationPolicies.length)) {
      return true;
    }
    String maxMembers = null;
    String maxZones = null;
    
    int[] policyIDs = new int[validationPolicies.length];
    for (int i=0; i<validationPolicies.length; i++) {
      policyIDs[i] = validationPolicies[i].getPolicyID();
      // Only the first parameter of policies 53 and 54 is read, and it must parse as an int or
      // parseInt throws.
      if (53 == policyIDs[i])
        maxMembers = validationPolicies[i].getParameters()[0]; 
      if (54 == policyIDs[i])
        maxZones = validationPolicies[i].getParameters()[0];
    }
    
    // Sorting by ID runs the splitting policies (51 vendor, 52 controller type, 53 member limit)
    // before 54. The zone-count check then counts the zones as they finally stand.
    Arrays.sort(policyIDs);

    for (int i=0; i<policyIDs.length; i++) {
      switch (policyIDs[i]){
      case 51:
        // create a zone for each HBA vendor
        checkVendorHBA(plan, zones);
        break;

      case 52:
        // create a zone for each control type
        checkCtrlType(plan, zones);
        break;
        
      case 53:
        int maxZoneMembers;
        
        // no more than maxZoneMembers members per zone
        if (null != maxMembers ) {
          maxZoneMembers = Integer.parseInt(maxMembers);
          // A limit below 2 is ignored, which keeps checkMaxZoneMembers' chunk steps positive.
          if (2 <= maxZoneMembers) {
            checkMaxZoneMembers(plan, zones, maxZoneMembers);
          }
        }
        
        break;

      case 54:
        int maxNumZones;
        
        // check that max # of zones doesn't exceed a certain amount
        if (null != maxZones) {
          maxNumZones = Integer.parseInt(maxZones);
          // The total is the new zones for this fabric plus the distinct zone names already
          // recorded for the fabric.
          int currentNumZones = zones.size() + getCurrZones(fabricWWN); // number of current zones 
          if (currentNumZones > maxNumZones) {
            // current zones plus the new ones exceed the maximum 
            for (int k=0; k<validationPolicies.length; k++) {
              if (policyIDs[i] == validationPolicies[k].getPolicyID()) {
                notViolated = false;
                validationPolicies[k].setViolated(true);
                
                if (msgLogger != null && msgLogger.isLogging())
                {
                  msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.MAX_NUM_ZONES_INFO, 
                      new Integer(maxNumZones),
                      new Integer(currentNumZones));

                  msgLogger.message(IRecordType.TYPE_ERROR, className, methodName, PlannerConstants.MAX_NUM_ZONES_FAIL);                  
                }

                String em = "PLNMSG_PlanFailExceedMaxZones;" + fabricWWN + ";" +
                      String.valueOf(currentNumZones) + ";" +
                      String.valueOf(maxNumZones) + "#";                
               
                // The matching policy is marked violated before the throw, so the caller sees the
                // flag along with the exception. The false return is never reached on this path.
                throw new InvalidParameterException(1,em);
              }
            }
          }
        }
        
        break;
        
      default:
        // shouldn't be here...
        break;
      }
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, notViolated);
    return notViolated;
  }
  
  /**
   * Counts distinct zone names recorded for the fabric in T_RES_ZONE.
   */
  private int getCurrZones(String fabricWWN) throws DeviceCfgDataException {
    String methodName = "getCurrZones";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWWN);

    DBPreparedStatement dbps = null;
    DBResultSet dbrs = null;
    DBConnection conn = ServiceUtils.getConnection();
    int numZones = 0;

    try {
      String sql = "SELECT DISTINCT Z.ZONE_NAME FROM T_RES_ZONE AS Z WHERE Z.FABRIC_WWN = ?";
      dbps = conn.prepareStatement(sql);
      dbps.setString(1, fabricWWN);
      dbrs = dbps.executeQuery();

      // count the distinct zone names in the fabric
      while (dbrs.next()) {
        numZones++;
      }
    }
    catch (SQLException e ) {
      if ((null != traceLogger) && traceLogger.isLogging())
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e);
    }
    finally {
      try { if (dbrs != null) { dbrs.getStatement().close(); } } catch (Exception ignore) {}
      try { if ((null != conn)) { conn.close(); } } catch (Exception ignore) {}
    }

    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, numZones);
    return numZones;
  }
  
  /**
   * Returns false if a host already has ports in more than one zone. Otherwise splits zones
   * holding several hosts into one zone per host. Missing host data returns true in the first pass
   * but false in the second.
   */
  private boolean checkZonePerHost(PlannerData plan, Vector zones) throws DeviceCfgDataException {
    String methodName = "checkZonePerHost";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);

    Map hostMap = new HashMap();
    
    // 1st pass => check if all the host ports in the same zone are associated to the same host
    // if yes it means that there is no host that has ports in more than one zone
    for (int i=0; i<zones.size(); i++) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector hostPorts = (Vector) zone.elementAt(0);

      for (int j=0; j<hostPorts.size(); j++) {
        Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
        Planner_Host[] hosts = plan.getAssociatedHosts(port);
        if (null == hosts || 0 == hosts.length) {
          hosts = getHostByPort(port);
          if ((null == hosts) || (0 == hosts.length)) {
            // we don't have the info to do the checking => return true
            return true;
          }
        }
        Planner_Host host = hosts[0]; // get the first host
        Integer hostID = new Integer(host.getHostID());
        
        Integer zoneID = (Integer)hostMap.get(hostID);
        
        if (null == zoneID) {
          // this host was not seen before
          // add the zone id and continue
          hostMap.put(hostID, new Integer(i));
        }
        else {
          // this host has already been seen
          if (zoneID.intValue() != i) {
            // this host is already seen for another zone
            // currently the host is in more than one zone
            return false;
          }
        }
      }
    }

    // 2nd pass => we already know that there are no hosts that have ports in more than one 
    // zone (from the first pass) => split every zone that holds ports of more than one host
    
    Vector removeZones = new Vector();
    int numZones = zones.size();
    
    for ( int i=0; i<numZones; i++ ) {
      Map hostPortMap = new HashMap(); // host ports of this zone, indexed by host ID
      Vector zone = (Vector)zones.elementAt(i);
      Vector hostPorts = (Vector)zone.elementAt(0);
      
      // for every host port find the host id.
      for ( int j=0; j<hostPorts.size(); j++ ) {
        Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
        
        // find the host given the port
        Planner_Host[] hosts = plan.getAssociatedHosts(port);
        if (null == hosts || 0 == hosts.length) {
          hosts = getHostByPort(port);
          if ((null == hosts) || (0 == hosts.length)) {
            // we don't have the info to do the checking => return false
            return false;
          }
        }
        Planner_Host host = hosts[0]; // get the first host
        
        Integer hostID = new Integer(host.getHostID());
        if (null == hostID) {
          // we don't have the info to do the checking => return false
          return false;
        }
        
        Vector ports = (Vector)hostPortMap.get(hostID);
        
        if (null == ports) {
          // the vector doesn't exist yet
          ports = new Vector();
        }
        
        // add the host port to the vector
        ports.add(hostPorts.elementAt(j));
        
        // store the vector into the map, indexed by host ID
        hostPortMap.put(hostID, ports);
      }

      if (null != hostPortMap && 1 < hostPortMap.size()) {
        // create a zone for each different host ID
        Set hostPortSet = hostPortMap.entrySet();
        Iterator it = hostPortSet.iterator();
        
        while (it.hasNext()) {
          Map.Entry e = (Map.Entry)it.next();
          
          Vector ports = (Vector)e.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, ports);
          newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }    
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
    return true;
  }
  
  /**
   * Host lookup through T_VIEW_VHOST2PORT, limited to rows with PREFIX_ID 'server:'.
   */
  private Planner_Host[] getHostByPort (Planner_Port hport) throws DeviceCfgDataException {
    String methodName = "getHostByPort";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, hport);
    
    DBPreparedStatement dbps = null;
    DBResultSet dbrs = null;
    DBConnection conn = null;
    Vector hostV = new Vector();
    Planner_Host[] hostArray = null;
    int hostId;
    String name;
    
    conn = ServiceUtils.getConnection();
    try {
      String sql = "SELECT HOST.COMPUTER_ID, HOST.HOST_NAME " +
                   "FROM T_VIEW_VHOST2PORT AS H2P, T_RES_HOST AS HOST " +
                   "WHERE H2P.PREFIX_ID='server:' AND H2P.HOST_ID = HOST.COMPUTER_ID AND H2P.PORT_ID =  ? ";
      dbps = conn.prepareStatement(sql);
      dbps.setInt(1, hport.getPortID());
      dbrs = dbps.executeQuery();
      
      while (dbrs.next()) {
        hostId = dbrs.getInt(1);
        name = dbrs.getString(2);
        
        Planner_Host host = new Planner_Host(hostId);
        host.setName(name);
        
        hostV.add(host);
      }
      
      hostArray = new Planner_Host[hostV.size()];
      hostV.toArray(hostArray);
    }
    catch (SQLException e ) { 
      if ((null != traceLogger) && traceLogger.isLogging())
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e); 
    }
    finally {
      try { if (dbrs != null) { dbrs.getStatement().close(); } } catch (Exception ignore) {}
      try { if ((null != conn)) { conn.close(); } } catch (Exception ignore) {}
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hostArray);
    return hostArray;
  }  
  
  /**
   * Same two passes as checkZonePerHost, keyed on HBA ID instead of host ID.
   */
  private boolean checkZonePerHBA(PlannerData plan, Vector zones) throws DeviceCfgDataException {
    String methodName = "checkZonePerHBA";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
    
    Map hbaMap = new HashMap();
    
    // 1st pass => check if all the host ports in the same zone are associated to the same HBA
    // if yes it means that there is no HBA that has ports in more than one zone
    for (int i=0; i<zones.size(); i++) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector hbaPorts = (Vector) zone.elementAt(0);
      
      for (int j=0; j<hbaPorts.size(); j++) {
        Planner_Port port = (Planner_Port)hbaPorts.elementAt(j);
        Planner_HBA[] HBAs = plan.getAssociatedHBAs(port);
        if (null == HBAs || 0 == HBAs.length) {
          HBAs = getHBAByPort(port);
          if ((null == HBAs) || (0 == HBAs.length)) {
            // we don't have the info to do the checking => return true
            return true;
          } 
        }
        Planner_HBA HBA = HBAs[0]; // get the first HBA
        Integer hbaID = new Integer(HBA.getHBA_ID());
        
        Integer zoneID = (Integer)hbaMap.get(hbaID);
        
        if (null == zoneID) {
          // this HBA was not seen before
          // add the zone id and continue
          hbaMap.put(hbaID, new Integer(i));
        }
        else {
          // this HBA has already been seen
          if (zoneID.intValue() != i) {
            // this HBA is already seen for another zone
            // currently the HBA is in more than one zone
            return false;
          }
        }
      }
    }
    
    // 2nd pass => we already know that there are no HBAs that have ports in more than one 
    // zone (from the first pass) => split every zone that holds ports of more than one HBA
    
    Vector removeZones = new Vector();
    int numZones = zones.size();
    
    for ( int i=0; i<numZones; i++ ) {
      Map hbaPortMap = new HashMap(); // host ports of this zone, indexed by HBA ID
      Vector zone = (Vector)zones.elementAt(i);
      Vector hbaPorts = (Vector)zone.elementAt(0);
      
      // for every host port find the HBA id.
      for ( int j=0; j<hbaPorts.size(); j++ ) {
        Planner_Port port = (Planner_Port)hbaPorts.elementAt(j);
        
        // find the HBA given the port
        Planner_HBA[] HBAs = plan.getAssociatedHBAs(port);
        if (null == HBAs || 0 == HBAs.length) {
          HBAs = getHBAByPort(port);
          if ((null == HBAs) || (0 == HBAs.length)) {
            // we don't have the info to do the checking => return false
            return false;
          } 
        }
        Planner_HBA HBA = HBAs[0]; // get the first HBA
        
        Integer hbaID = new Integer(HBA.getHBA_ID());
        if (null == hbaID) {
          // we don't have the info to do the checking => return false
          return false;
        }
        
        Vector ports = (Vector)hbaPortMap.get(hbaID);
        
        if (null == ports) {
          // the vector doesn't exist yet
          ports = new Vector();
        }
        
        // add the host port to the vector
        ports.add(hbaPorts.elementAt(j));
        
        // store the vector into the map, indexed by HBA ID
        hbaPortMap.put(hbaID, ports);
      }
      
      if (null != hbaPortMap && 1 < hbaPortMap.size()) {
        // create a zone for each different HBA ID
        Set hbaPortSet = hbaPortMap.entrySet();
        Iterator it = hbaPortSet.iterator();
        
        while (it.hasNext()) {
          Map.Entry e = (Map.Entry)it.next();
          
          Vector ports = (Vector)e.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, ports);
          newZone.add(STG_INDEX, zone.elementAt(STG_INDEX));
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }    
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
    return true;
  }
  
  /**
   * The policy parameters are host IDs that must all share one zone. The return is false if any of
   * them is in several zones or in different zones. Otherwise that zone is split into cluster
   * hosts and other hosts, both sides keeping the same storage ports.
   */
  private boolean checkZonePerCluster(PlannerData plan, Vector zones, Planner_Policy guidancePolicy ) throws DeviceCfgDataException {
    String methodName = "checkZonePerCluster";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, guidancePolicy);

    String[] sHostIDs = guidancePolicy.getParameters(); 
    
    Integer[] hostIDs = new Integer[sHostIDs.length];
    
    // get the host IDs as Integer array
    for (int i=0; i<hostIDs.length; i++) {
      // Each parameter must be a decimal int or parseInt throws.
      hostIDs[i] = new Integer(Integer.parseInt(sHostIDs[i]));
    }
    
    
    Map hostMap = new HashMap();
    // 1st pass => for each host get all the zones it has ports in
    for (int i=0; i<zones.size(); i++) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector hostPorts = (Vector) zone.elementAt(0);

      for (int j=0; j<hostPorts.size(); j++) {
        Planner_Port port = (Planner_Port)hostPorts.elementAt(j);
        Planner_Host[] hosts = plan.getAssociatedHosts(port);
        if (null == hosts || 0 == hosts.length) {
          hosts = getHostByPort(port);
          if ((null == hosts) || (0 == hosts.length)) {
            // we don't have the info to do the checking => return true
            return true;
          }
        }
        Planner_Host host = hosts[0]; // get the first host
        Integer hostID = new Integer(host.getHostID());
        
        Vector zoneIDs = (Vector)hostMap.get(hostID);
        
        if (null == zoneIDs) {
          // this host was not seen before
          zoneIDs = new Vector();
        }
        
        zoneIDs.add(new Integer(i)); // add the zone index
        hostMap.put(hostID, zoneIDs);
      }
    }
    

    // 2nd pass => all the hosts of the cluster must have their ports
    // in one and the same zone
    
    Integer sameZone = null;
    
    for (int i=0; i<hostIDs.length; i++) {
      Vector hostZones = (Vector)hostMap.get(hostIDs[i]);
      
      if (null == hostZones || 0 == hostZones.size()) {
        // this host ID is not seen; continue
        continue;
      }
      
      if (hostZones.size() > 1) {
        // this host ID is seen in many zones => the policy can not be enforced
        return false;
      }
      
      if (null == sameZone) {
        sameZone = (Integer)hostZones.elementAt(0);
      }
      else {
        if (!sameZone.equals((Integer)hostZones.elementAt(0))) {
          // this host ID is seen in a different zones => the policy can not be enforced
          return false;
        }
      }
    }

    Vector zone = (Vector)zones.elementAt(sameZone);
    Vector hostPorts = (Vector) zone.elementAt(0);
    Vector ssPorts = (Vector)zone.elementAt(1);

    // At this point all the hosts in the hostIDs list have ports in only one zone
    // => if there are hosts with ports that are not part of this list, we need to
    // split that zone in two zones
    Vector hp1 = new Vector();
    Vector hp2 = new Vector();
    
    for (int i=0; i<hostPorts.size(); i++) {
      Planner_Port port = (Planner_Port)hostPorts.elementAt(i);
      
      Planner_Host[] hosts = plan.getAssociatedHosts(port);
      if (null == hosts || 0 == hosts.length) {
        hosts = getHostByPort(port);
        if ((null == hosts) || (0 == hosts.length)) {
          // we don't have the info to do the checking => return true
          return true;
        }
      }
      Planner_Host host = hosts[0]; // get the first host
      Integer hostID = new Integer(host.getHostID());
      
      if (inside (hostIDs, hostID)) {
        hp1.add(port);
      }
      else {
        hp2.add(port);
      }
    }

    if (hp2.size() > 0) {
      Vector zone1 = new Vector();
      zone1.add(HOST_INDEX, hp1);
      zone1.add(STG_INDEX, ssPorts);
      
      Vector zone2 = new Vector();
      zone2.add(HOST_INDEX, hp2);
      zone2.add(STG_INDEX, ssPorts);
      
      // The combined zone is removed before the two halves are appended, so the remaining zone
      // indices shift down by one.
      zones.remove(sameZone.intValue());
      zones.add(zone1);
      zones.add(zone2);
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
    return true;
  }
  
  private boolean inside (Integer[] IDs, Integer value) {
    String methodName = "checkZonePerCluster";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, IDs, value);
    
    boolean exist = false;
    
    for (int i=0; i<IDs.length; i++) {
      if (IDs[i].equals(value)) {
        exist = true;
        break;
      }
    }
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, exist);
    
    return exist;
  }
  
  /**
   * Same two passes as checkZonePerHost, but on storage ports keyed by subsystem ID, so each
   * resulting zone reaches one subsystem.
   */
  private boolean checkZonePerController(PlannerData plan, Vector zones) throws DeviceCfgDataException {
    String methodName = "checkZonePerController";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);
    
    Map subsystemMap = new HashMap();
    
    // 1st pass => check if all the subsystem ports in the same zone are associated to the same subsystem
    // if yes it means that there is no subsystem that has ports in more than one zone
    for (int i=0; i<zones.size(); i++) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector ssPorts = (Vector) zone.elementAt(1);
      
      for (int j=0; j<ssPorts.size(); j++) {
        Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
        Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
        if (null == subsystems || 0 == subsystems.length) {
          subsystems = getSubsystemByPort(port);
          if ((null == subsystems) || (0 == subsystems.length)) {
            // we don't have the info to do the checking => return true
            return true;
          } 
        }
        Planner_Subsystem subsystem = subsystems[0]; // get the first subsystem
        Integer ssID = new Integer(subsystem.getId());
        
        Integer zoneID = (Integer)subsystemMap.get(ssID);
        
        if (null == zoneID) {
          // this subsystem was not seen before
          // add the zone id and continue
          subsystemMap.put(ssID, new Integer(i));
        }
        else {
          // this subsystem has already been seen
          if (zoneID.intValue() != i) {
            // this subsystem is already seen for another zone
            // currently the subsystem is in more than one zone
            return false;
          }
        }
      }
    }

    // 2nd pass => we already know that there are no subsystems that have ports in more than one 
    // zone (from the first pass) => split every zone that holds ports of more than one subsystem
    
    Vector removeZones = new Vector();
    int numZones = zones.size();
    
    for ( int i=0; i<numZones; i++ ) {
      Map ssPortMap = new HashMap(); // subsystem ports of this zone, indexed by subsystem ID
      Vector zone = (Vector)zones.elementAt(i);
      Vector ssPorts = (Vector)zone.elementAt(1);
      
      // for every subsystem port find the subsystem id.
      for ( int j=0; j<ssPorts.size(); j++ ) {
        Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
        
        // find the subsystem given the port
        Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
        if (null == subsystems || 0 == subsystems.length) {
          subsystems = getSubsystemByPort(port);
          if ((null == subsystems) || (0 == subsystems.length)) {
            // we don't have the info to do the checking => return false
            return false;
          } 
        }
        Planner_Subsystem subsystem = subsystems[0]; // get the first subsystem
        Integer ssID = new Integer(subsystem.getId());
        if (null == ssID) {
          // we don't have the info to do the checking => return false
          return false;
        }
        
        Vector ports = (Vector)ssPortMap.get(ssID);
        
        if (null == ports) {
          // the vector doesn't exist yet
          ports = new Vector();
        }
        
        // add the subsystem port to the vector
        ports.add(ssPorts.elementAt(j));
        
        // store the vector into the map, indexed by subsystem ID
        ssPortMap.put(ssID, ports);
      }
      
      if (null != ssPortMap && 1 < ssPortMap.size()) {
        // create a zone for each different subsystem ID
        Set ssPortSet = ssPortMap.entrySet();
        Iterator it = ssPortSet.iterator();
        
        while (it.hasNext()) {
          Map.Entry e = (Map.Entry)it.next();
          
          Vector ports = (Vector)e.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
          newZone.add(STG_INDEX, ports);
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }    
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
    return true;
  }
  
  /**
   * Like checkZonePerController, keyed by subsystem type string.
   */
  private boolean checkZonePerControllerType(PlannerData plan, Vector zones) throws DeviceCfgDataException {
    String methodName = "checkZonePerControllerType";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);

    Map subsystemMap = new HashMap();
    
    // 1st pass => check if all the subsystem ports in the same zone are associated to the same subsystem type
    // if yes it means that there is no subsystem type that has ports in more than one zone
    for (int i=0; i<zones.size(); i++) {
      Vector zone = (Vector)zones.elementAt(i);
      Vector ssPorts = (Vector) zone.elementAt(1);
      
      for (int j=0; j<ssPorts.size(); j++) {
        Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
        Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
        if (null == subsystems || 0 == subsystems.length) {
          subsystems = getSubsystemByPort(port);
          if ((null == subsystems) || (0 == subsystems.length)) {
            // we don't have the info to do the checking => return true
            return true;
          }
        }
        Planner_Subsystem subsystem = subsystems[0]; // get the first subsystem
        String ssType = subsystem.getType();
        
        Integer zoneID = (Integer)subsystemMap.get(ssType);
        
        if (null == zoneID) {
          // this subsystem (sub-type) was not seen before
          // add the zone id and continue
          subsystemMap.put(ssType, new Integer(i));
        }
        else {
          // this subsystem  (sub-type) has already been seen
          if (zoneID.intValue() != i) {
            // this subsystem (sub-type) is already seen for another zone
            // currently the subsystem (sub-type) is in more than one zone
            return false;
          }
        }
      }
    }
    
    // 2nd pass => we already know that there are no subsystem types that have ports in more than one 
    // zone (from the first pass) => split every zone that holds ports of more than one subsystem type
    
    Vector removeZones = new Vector();
    int numZones = zones.size();
    
    for ( int i=0; i<numZones; i++ ) {
      Map ssPortMap = new HashMap(); // subsystem ports of this zone, indexed by subsystem type
      Vector zone = (Vector)zones.elementAt(i);
      Vector ssPorts = (Vector)zone.elementAt(1);
      
      // for every subsystem port find the subsystem type.
      for ( int j=0; j<ssPorts.size(); j++ ) {
        Planner_Port port = (Planner_Port)ssPorts.elementAt(j);
        
        // find the subsystem given the port
        Planner_Subsystem[] subsystems = plan.getAssociatedSubsystems(port);
        if (null == subsystems || 0 == subsystems.length) {
          subsystems = getSubsystemByPort(port);
          if ((null == subsystems) || (0 == subsystems.length)) {
            // we don't have the info to do the checking => return false
            return false;
          } 
        }
        Planner_Subsystem subsystem = subsystems[0]; // get the first subsystem
        String ssType = subsystem.getType();
        if (null == ssType) {
          // we don't have the info to do the checking => return false
          return false;
        }
        
        Vector ports = (Vector)ssPortMap.get(ssType);
        
        if (null == ports) {
          // the vector doesn't exist yet
          ports = new Vector();
        }
        
        // add the subsystem port to the vector
        ports.add(ssPorts.elementAt(j));
        
        // store the vector into the map, indexed by subsystem type
        ssPortMap.put(ssType, ports);
      }
      
      if (null != ssPortMap && 1 < ssPortMap.size()) {
        // create a zone for each different subsystem type
        Set ssPortSet = ssPortMap.entrySet();
        Iterator it = ssPortSet.iterator();
        
        while (it.hasNext()) {
          Map.Entry e = (Map.Entry)it.next();
          
          Vector ports = (Vector)e.getValue();
          Vector newZone = new Vector();
          newZone.add(HOST_INDEX, zone.elementAt(HOST_INDEX));
          newZone.add(STG_INDEX, ports);
          zones.add(newZone);
        }
        
        // mark this zone to be removed
        removeZones.add(new Integer(i));
      }
    }
    
    for (int i=0; i<removeZones.size(); i++) {
      Integer elemID = (Integer)removeZones.elementAt(i);
      zones.remove(elemID.intValue()-i);
    }    
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zones);
    return true;
  }
  
  /**
   * Only the null case is handled. Any non-null guidance policy also reports not violated.
   */
  private boolean checkGuidance (PlannerData plan, Vector zones, Planner_Policy guidancePolicy) throws DeviceCfgDataException {
    String methodName = "checkGuidance";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, zones, guidancePolicy);

    boolean notViolated = true;
    
    if (null == guidancePolicy) {
      // no guidance policy defined by the user
      return notViolated;
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, notViolated);

    return notViolated;
  }
  
  private int getID (String name) {
    String methodName = "getID";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, name);
  
    // Reads the run of trailing digits right to left, so "TPC_ZONE_12" yields 2*1 + 1*10 = 12. A
    // name with no trailing digit yields 0.
    int i = 1;
    int j = name.length()-1;
    int ID = 0;
    
    // parse the trailing digits of the name
    while (Character.isDigit(name.charAt(j))) {
      ID += (name.charAt(j) - '0') * i;
      i *= 10;
      j--;
    }
      
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ID);
   
    return ID;
  }

  /**
   * Builds a new zone with a name of the form prefix + number, unique against zones already seen.
   * The prefix defaults to "TPC_ZONE_". Action 0 marks it as new.
   */
  private Planner_Zone getNewZone(int zoneID, String fabricWWN, String zoneAliasPrefix) throws DeviceCfgDataException {
    
    String methodName = "getNewZone";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, String.valueOf(zoneID), fabricWWN);
  
    Planner_Zone retZone = null;
    
    DBConnection conn = ServiceUtils.getConnection();
    Zone.ZoneCursor cursor = null;
    String zNamePrefix = "TPC_ZONE_";
    if (zoneAliasPrefix != null)
    	zNamePrefix = zoneAliasPrefix;
    try {
      // maxZoneID 0 means the fabric's existing zones have not been scanned yet. createPlan resets
      // it to 0 for each fabric, so the scan runs once per fabric. Later calls keep incrementing
      // from the cached value.
      if (0 == maxZoneID) {
        Hashtable ht = new Hashtable();
        ht.put(Zone.getColumnInfo("FABRIC_WWN"), fabricWWN);

        cursor = Zone.getCursor(conn, ht, null);
        while (cursor.next()) {
          Zone zone = cursor.getObject();
          
          String zoneName = zone.getZoneName();

          // get a list of all the zone names
          zoneNames.add(zoneName);

          // find the maximum ID for the custom zone name
          if (zoneName.startsWith(zNamePrefix)) {

            maxZoneID = Math.max(maxZoneID, getID(zoneName));
          }
        }
      }
      
      // get the new zone name
      String zoneName = zNamePrefix + (++maxZoneID);
      
      // check if the zone name is unique
      while (zoneNames.contains(zoneName)) {
        zoneName = zNamePrefix + (++maxZoneID);
      }

      retZone = new Planner_Zone(zoneID);

      retZone.setName(zoneName);
      retZone.setFabricWWN(fabricWWN);
      retZone.setAction(0);
      
    } catch (SQLException e) {

      if ((null != traceLogger) && traceLogger.isLogging())
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e);

    } finally {
      if (cursor != null)
        try { cursor.close(); } catch (Exception ignore) {}
      if (conn != null)
        try { conn.close(); } catch (Exception ignore) {}
    }
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retZone);
   
    return retZone;
  }

  /**
   * Returns the fabric's active zone set when requested and present, otherwise a new uniquely
   * named zone set.
   */
  private Planner_ZoneSet getZoneSet (int zSetID, boolean useActiveZoneSet, String fabricWWN) throws DeviceCfgDataException {
    String methodName = "getZoneSet";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
          new Boolean(useActiveZoneSet), fabricWWN);
  
    Planner_ZoneSet retZSet = null;
    
    
    Zset activeZset = null;

    DBConnection conn = ServiceUtils.getConnection();
    Zset.ZsetCursor cursor = null;
    try {
      
      // An existing active zone set of the fabric is reused with action 5. Otherwise a new one is
      // built with action 0, and createPlan logs ZONE_CREATE only for that case.
      if (useActiveZoneSet) {
        Hashtable ht = new Hashtable();
        ht.put(Zset.getColumnInfo("FABRIC_WWN"), fabricWWN);
        ht.put(Zset.getColumnInfo("ACTIVE"), "1");
        
        cursor = Zset.getCursor(conn, ht, null);

        while (cursor.next()) {
          Zset zSet = cursor.getObject();
          
          if (1 == zSet.getActive()) {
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
      }
      
      if (retZSet == null) {
        int maxzSetID = 0;
        Vector zSetNames = new Vector();
        Hashtable ht = null;
        // A null filter table means this cursor walks zone sets of every fabric, so generated
        // names are unique across all of them.
        cursor = Zset.getCursor(conn, ht, null);
      
        while (cursor.next()) {
          Zset zSet = cursor.getObject();
      
          String zSetName = zSet.getZsetName();
      
          // get a list of all the zSet names
          zSetNames.add(zSetName);     
          
          // find the maximum ID for the custom zSet name
          if (zSetName.startsWith("TPC_ZONESET_")) {
            maxzSetID = Math.max(maxzSetID, getID(zSetName));
          }
        }
      
        // get the new zSet name
        String zSetName = "TPC_ZONESET_" + (++maxzSetID);
      
        // check if the zSet name is unique
        while (zSetNames.contains(zSetName)) {
          // Retries after a collision use the "TPC_ZONE_" prefix rather than "TPC_ZONESET_".
          zSetName = "TPC_ZONE_" + (++maxzSetID);
        }
      
        retZSet = new Planner_ZoneSet(zSetID);
      
        retZSet.setAction(0);
        retZSet.setName(zSetName);
        retZSet.setFabricWWN(fabricWWN);
        retZSet.setActive(useActiveZoneSet);
      }
      
    } catch (SQLException e) {

      if ((null != traceLogger) && traceLogger.isLogging())
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      throw new DeviceCfgDataException((short) 5,null,null,e);
      
    } finally {
      if (cursor != null)
        try { cursor.close(); } catch (Exception ignore) {}
      if (conn != null)
        try { conn.close(); } catch (Exception ignore) {}
    }
    
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retZSet);
   
    return retZSet;
  }
  
  /**
   * For one fabric, adds to the plan the zone set, then for each zone the zone itself, its
   * zone-set link and one zone-port link per host and storage port.
   */
  private void createPlan (PlannerData plan, Vector zones, String fabricWWN, boolean useActiveZoneSet, String zoneAliasPrefix) throws DeviceCfgDataException {
    String methodName = "createPlan";
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan, zones);

    // get the zone set information
    int zoneSetID = -1;
    
    // Forces getNewZone to rescan zone names for this fabric.
    maxZoneID = 0;
    int tries = 0;
    Planner_ZoneSet tempZoneSet  = null;
    // getZoneSet is tried up to 6 times while it returns null.
    do{
    	tempZoneSet  = this.getZoneSet(zoneSetID, useActiveZoneSet, fabricWWN);
    	tries++;
    }while(null == tempZoneSet && tries <= 5);
    
    plan.add(tempZoneSet);
    
    String zoneSetName = tempZoneSet.getName();
    
    if(tempZoneSet.getAction() == 0){
	    if (msgLogger != null && msgLogger.isLogging())
	    {
	      msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.ZONE_CREATE, 
	          zoneSetName);
	    }
    }
    
    int i=0;
    // New zones get temporary negative IDs -1, -2, ... in order, one per zone within this call.
    // The zone set uses -1.
    int j=-1 ;

    while (i < zones.size()) {
      
      tries = 0;
      Planner_Zone tempZone = null;
      do{
    	  tempZone = this.getNewZone(j,fabricWWN,zoneAliasPrefix);
    	  tries++;
      }while(null == tempZone && tries <= 5);
      
      plan.add(tempZone);
      
      String zoneName = tempZone.getName();
      
      if (msgLogger != null && msgLogger.isLogging())
      {
        msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.ZONE_CREATE, 
            zoneName);
      }

      Planner_ZoneSet2Zone zSet2Zone = new Planner_ZoneSet2Zone(tempZone, tempZoneSet, 2);
      plan.add(zSet2Zone);
      
      if (msgLogger != null && msgLogger.isLogging())
      {
        msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.ZONE_ADD_TO_ZONE_SET, 
            zoneName,
            zoneSetName);
      }
      
      Vector hostPorts = (Vector)((Vector)zones.elementAt(i)).elementAt(HOST_INDEX);
      Vector ssPorts = (Vector)((Vector)zones.elementAt(i)).elementAt(STG_INDEX);

      Planner_Zone2Port[] z2p = new Planner_Zone2Port[hostPorts.size() + ssPorts.size()];
      
      // k continues across both loops, so storage entries fill z2p right after the host entries.
      // The total equals hostPorts.size() + ssPorts.size().
      int k;
      
      for (k=0; k<hostPorts.size(); k++) {
        z2p[k] = new Planner_Zone2Port(tempZone, (Planner_Port)hostPorts.elementAt(k), 2);
        plan.add(z2p[k]);

        if (msgLogger != null && msgLogger.isLogging())
        {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.HOST_PORT_ADD_TO_ZONE, 
              z2p[k].getPort().getWWN(),
              zoneName);
        }
      }

      for (int m=0; m<ssPorts.size(); m++) {
        z2p[k] = new Planner_Zone2Port(tempZone, (Planner_Port)ssPorts.elementAt(m), 2);
        plan.add(z2p[k]);

        if (msgLogger != null && msgLogger.isLogging())
        {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.SUBSYSTEM_PORT_ADD_TO_ZONE, 
              z2p[k].getPort().getWWN(),
              zoneName);
        }
        
        k++;
      }

      i++;
      j--;
    }

    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, plan);
  }
  
  private HashMap hostPort2FabricMap(PlannerData plan) {
    String methodName = "port2FabricMap";
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    
    HashMap port2Fabric = new HashMap();
    
    Planner_DataPath[] dPaths = plan.getAllDataPaths();
    
    for (int dpi = 0; dpi < dPaths.length; dpi++) {      
      String hPort = dPaths[dpi].getHostPort().getWWN();
      
      // A host port seen on several paths keeps the fabric of the first path, using the first
      // element of that path's fabric list.
      if (!port2Fabric.containsKey(hPort)) {
        String fabricWWN = dPaths[dpi].getFabricWWN().firstElement().toString();
        port2Fabric.put(hPort,fabricWWN);
      }
    }
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);
    
    return port2Fabric;
  }
  
  /**
   * Returns fabric WWN to the Vector of zones for that fabric. A zone whose first host port has no
   * data path is keyed under null.
   */
  private HashMap groupZones (Vector zones, PlannerData plan) {
    String methodName = "groupZones";
    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    HashMap port2Fabric = hostPort2FabricMap(plan);
    
    HashMap fabric2Zones = new HashMap();
    
    String zoneFabric = null;
    
    Enumeration zoneEnu = zones.elements();
    while (zoneEnu.hasMoreElements()) {
      // each zone belongs to the fabric of its first host port,
      // so we place the zone in that fabric's bucket
      Vector thisZone = (Vector)zoneEnu.nextElement();
      // Each zone is filed under the fabric of its first host port. A zone whose host ports span
      // fabrics still goes into a single bucket.
      Vector hosts = (Vector)thisZone.firstElement();
      Planner_Port firstHost = (Planner_Port)hosts.firstElement();
      zoneFabric = (String) port2Fabric.get(firstHost.getWWN());
      
      if (fabric2Zones.containsKey(zoneFabric)) {
        // is there a zone of this fabric already?
        Vector v = (Vector) fabric2Zones.get(zoneFabric);
        v.add(thisZone); // then append to it
        fabric2Zones.put(zoneFabric,v);
      } else {
        // this is the first entry of this fabric bucket
        Vector v = new Vector();
        v.add(thisZone);
        fabric2Zones.put(zoneFabric,v);
      }
    }
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName, fabric2Zones.keySet().toString());
    
    return fabric2Zones;
  }

  /**
   * Builds zones from the guidance policy, groups them by fabric, then for each fabric applies the
   * validation policies and adds the resulting zones to the plan. The same plan object is
   * returned.
   */
  public PlannerData adviseZoning(PlannerData plan) throws TPCServerException, 
  TPCRemoteException, DeviceCfgDataException, InvalidParameterException {
    boolean notViolated = true;
  
    Planner_AdviseZoningArgs args = plan.getAdviseZoningArgs();
    Planner_Policy guidancePolicy = args.getGuidancePolicy();
    Planner_Policy[] validationPolicies = args.getValidationPolicies();
    String fabricWWN=null;
    boolean useActiveZoneSet = args.useActiveZoneSet();
    String zoneAliasPrefix = args.getZoneAliaxPrefix();
    
    String methodName = "adviseZoning";    
    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, plan);

    if (msgLogger != null && msgLogger.isLogging())
    {
      String argsInfo[] = new String[5];
      argsInfo[0] = guidancePolicy.toString();
      argsInfo[1] = String.valueOf(validationPolicies);
      argsInfo[2] = fabricWWN;
      argsInfo[3] = String.valueOf(useActiveZoneSet);
      argsInfo[4] = zoneAliasPrefix;        

      msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.SECURITY_PLANNER_STARTED, 
          argsInfo);
    }
    
    // 0 = initial zoning, 1 = per host, 2 = per HBA, 3 = per host port. Any other ID leaves zones
    // null.
    int gPolicyID = guidancePolicy.getPolicyID(); 
      
    // based on guidance policy get the initial zoning 
    Vector zones = zonesByGuidancePolicy(plan, gPolicyID);
    
    //split the zoneSet into unique fabrics
    HashMap fabric2Zones = groupZones(zones,plan);
    
    Iterator fIt = fabric2Zones.keySet().iterator();
    
    while (fIt.hasNext()) {
      fabricWWN = fIt.next().toString();
      Vector fZones =(Vector) fabric2Zones.get(fabricWWN);
      // Policies are checked and applied per fabric. A fabric that fails policy 54 throws, which
      // stops the remaining fabrics. A false return only skips plan creation for that fabric.
      notViolated = checkValidationPolicies(plan, fZones, validationPolicies, fabricWWN);

      if (notViolated) {
        createPlan (plan, fZones, fabricWWN,useActiveZoneSet,zoneAliasPrefix);
      }
    }
    if (msgLogger != null && msgLogger.isLogging())
    {
      msgLogger.message(IRecordType.TYPE_INFO, className, methodName, PlannerConstants.SECURITY_PLANNER_ENDED);
    }

    if ((null != traceLogger) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, plan);
   
    return plan;
  }
}
