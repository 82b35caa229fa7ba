/*
 * Collects storage-network inventory for audit decisions: getData takes a decision name, a scope
 * code and a scope ID, then routes to one collector that queries the TPCDataClient proxy and wraps
 * the results in Shiraz_* data-model objects. Scope 1 covers the whole environment, 2 one fabric
 * and 3 one zone set, with the ID in indexes turned into a TPC_AdminDomain or TPC_ZoneSet; some
 * collectors log an unsupported scope and stop, others log it and still collect. The proxy comes
 * from the TPCDataClient constructor or from setUp and must be set before getData runs. Each
 * decision name that getData handles is appended to decisionNames, which getDecisionNames hands
 * back. Tracing follows a static TRACE flag that every constructor refreshes.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.designpatterns.auditor.AuditorException;
import com.ibm.autonomic.policy.designpatterns.auditor.ScanBuddy;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_ComputerSystem;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_DataPath;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_EntireScope;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_FCPort;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Fabric;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_HBA;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Host;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_StorageVolume;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Switch;
import com.ibm.tpc.policy.configurationchecker.datamodel.Shiraz_Zone;
import com.ibm.tpc.policy.data.TPCDataClient;
import com.ibm.tpc.policy.data.spec.TPC_AdminDomain;
import com.ibm.tpc.policy.data.spec.TPC_ComputerSystem;
import com.ibm.tpc.policy.data.spec.TPC_DataPath;
import com.ibm.tpc.policy.data.spec.TPC_DataPathWithSoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_FCPort;
import com.ibm.tpc.policy.data.spec.TPC_PhysicalPackage;
import com.ibm.tpc.policy.data.spec.TPC_PortController;
import com.ibm.tpc.policy.data.spec.TPC_SoftwareIdentity;
import com.ibm.tpc.policy.data.spec.TPC_Zone;
import com.ibm.tpc.policy.data.spec.TPC_ZoneMember;
import com.ibm.tpc.policy.data.spec.TPC_ZoneSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * The ShirazScanBuddy provides data for dynamic scan decisions
 *
 */
public class ShirazScanBuddy implements ScanBuddy{
	
  /**
   * The name of the message logger, used in LogManagerFactory to retrieve this logger at runtime.
   */
  public static final String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";
 
  /**
   * The name of the trace logger, used in LogManagerFactory to retrieve this logger at runtime.
   * A pattern for this name, 'san.logger.trace.' followed by a unique identifier was chosen
   * to make it easy to set a filter on all loggers in this family.
   */
  public static final String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger";
 
  /**
   * Handed to the message logger in the static initializer and read nowhere else, so changing it
   * after class load does not affect msgLogger.
   */
  public static String MSG_FILE = PolicyServiceConstants.MSG_FILE;
  
  // Create message and trace loggers for this class
  private static ILogger msgLogger = null;
  private static ILogger traceLogger = null;

  /**
   * Class identifier passed with every trace and message call below.
   */
  static final String CLASSNAME = ShirazScanBuddy.class.getName();
  
  static {
    // Runs once at class load, so every instance shares these two loggers, and the static getters
    // return the same objects.
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    msgLogger.setMessageFile(MSG_FILE);
  }

  // method for getting message and trace logger variables
  protected static ILogger getMessageLogger(){
    return msgLogger;
  }

  /**
   * @return ILogger object configured as the trace logger
   */
  protected static ILogger getTraceLogger(){
    return traceLogger;
  }
  
  /**
   * Shared by all instances and reset from traceLogger.isLogging() in each constructor, so the
   * most recently built instance decides whether every instance traces; it stays false when
   * traceLogger is null.
   */
  private static boolean TRACE = false;
  
  /**
   * Every collector queries this client, so it must be set, by the TPCDataClient constructor or by
   * setUp, before getData is called.
   */
  private TPCDataClient proxy;
  
  /**
   * Names of the decisions getData has served, in call order; a name requested twice is stored
   * twice, and names that match no branch are never added.
   */
  private Vector decisionNames;

  //dynamic scan constructor
  public ShirazScanBuddy(Map m) {
    super();
    //----------------------------------------------------------------------
    // tracing initialization
    //----------------------------------------------------------------------
    if ( traceLogger != null )
      TRACE = traceLogger.isLogging();
    // The Map argument is not read, and proxy stays null until setUp supplies one.
    decisionNames = new Vector();
  }
  
  // static scan constructor
  public ShirazScanBuddy(TPCDataClient proxy){
    super();
    
  //----------------------------------------------------------------------
  // tracing initialization
  //----------------------------------------------------------------------
  if(traceLogger != null)
    TRACE = traceLogger.isLogging();
  
  // With the proxy set here the instance can serve getData at once; setUp may still replace it
  // later.
  this.proxy = proxy;
  decisionNames = new Vector();
  }

  /**
   * Returns null for any input and leaves decisionNames unchanged.
   */
  public Map getData(Vector decisionNames) throws AuditorException {
    return null;
  }
  
  /**
   * @param decisionName - name of the decision for which data is requested
   * @param scope
   * @param indexes - decision indexes
   * @return Collection of data objects for each decision
   */
  public Collection getData(String decisionName, short scope, 
      String indexes)
  {
    // Stays null when decisionName matches none of the branches, so an unknown name yields null
    // rather than an empty collection.
    Collection data = null;
      String methodName = "getData";
      //----------------------------------------------------------------------
      // method entry trace
      //----------------------------------------------------------------------
      if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
              CLASSNAME, methodName);
      
      // decisionName must not be null, because equals is called on it; matching is exact and
      // case-sensitive, and a name is recorded only after its collector returns, so an exception
      // leaves decisionNames unchanged.
      if(decisionName.equals("Zone")){
        data = getAllZoneData(scope, indexes);
        decisionNames.add("Zone");
      }
      else if(decisionName.equals("Port"))
      {
        data = getAllFCPortData(scope, indexes);
        decisionNames.add("Port");
      }
      else if(decisionName.equals("HBA"))
      {
        // getAllHBAData returns null for any scope but 1, yet "HBA" is still recorded in that
        // case.
        data = getAllHBAData(scope, indexes);
        decisionNames.add("HBA");
      }
      else if(decisionName.equals("DataPath")){
        data = getAllDataPathData(scope, indexes);
        decisionNames.add("DataPath");
      }
      else if(decisionName.equals("StorageVolume")){
        data = getAllStorageVolumeData(scope, indexes);
        decisionNames.add("StorageVolume");
      }
      else if(decisionName.equals("Host")){
        data = getAllHostData(scope, indexes);
        decisionNames.add("Host");
      }
      else if(decisionName.equals("EntireScope")){
          // EntireScope data ignores zoning and groups hardware by vendor and model across the
          // scope.
          data = getEntireScopeData(scope, indexes);
          decisionNames.add("EntireScope");
        }
      else if(decisionName.equals("Fabric")){
          data = getFabricData(scope, indexes);
          decisionNames.add("Fabric");
        }
      

      //----------------------------------------------------------------------
      // method exit trace
      //----------------------------------------------------------------------
      if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
              CLASSNAME, methodName);
      
      return data;
  }

  private Collection getFabricData(short scope, String indexes) {
    
    TPC_AdminDomain fabrics[] = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    // A HashSet, so any Shiraz_Fabric objects that compare equal are kept once.
    Collection fabricData = new HashSet();
    
    String methodName = "getFabricData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    // For scope 1 the union of zone sets computed here is not what the loop uses, since the loop
    // asks for each fabric's own zone sets.
    if(scope == 1){
      fabrics = proxy.getAllAdminDomains();
      zoneSetsInScope = getZoneSet(fabrics);
    }
    else if(scope == 2){
      // indexes holds the fabric's TPC_ID; the proxy resolves this ID-only domain into the admin
      // domains it matches.
      TPC_AdminDomain fabric = new TPC_AdminDomain(indexes);
      fabrics = proxy.getAllAdminDomains(fabric);
    }
    else if(scope == 3){
      // Zone set scope returns an empty set after logging, not null.
      if(msgLogger != null){
        msgLogger.text(IRecordType.TYPE_ERROR_EXC,
            CLASSNAME,methodName,
            "ZoneSet Scope not supported for data collection.");
      }
      
      //----------------------------------------------------------------------
      // method exit trace
      //----------------------------------------------------------------------
      if (TRACE)
        traceLogger.exit(IRecordType.TYPE_EXIT,
                         CLASSNAME,methodName);
      
      return fabricData;
    }
    
    // The null check covers scope values other than 1, 2 and 3, which leave fabrics null, so the
    // result is an empty set.
    for(int i=0;fabrics!=null && i<fabrics.length;i++){
      zoneSetsInScope = this.getZoneSet(fabrics[i]);
      
      Set zoneSet = new HashSet();
      
      // Zones from all of the fabric's zone sets go into one Set, so a zone reached through
      // several zone sets is kept once, as far as TPC_Zone equality merges those instances.
      for(int j=0;j<zoneSetsInScope.length;j++){
        TPC_Zone[] zones = proxy.getAllZones(zoneSetsInScope[j]);
        for(int k=0;k<zones.length;k++){
          zoneSet.add(zones[k]);
        }
      }
      
      // One Shiraz_Fabric per fabric, holding the union of its zones across its zone sets.
      Shiraz_Fabric fabric = new Shiraz_Fabric(fabrics[i]);
      fabric.setZones(zoneSet);
      fabricData.add(fabric);
    }
    

    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    return fabricData;
  }

private Collection getEntireScopeData(short scope, String indexes) {
    
    TPC_AdminDomain fabrics[] = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    TPC_ComputerSystem[] computerSystems = null;
    
    // Holds three kinds of entries, HBA groups, switch groups and controller groups, each in its
    // own Shiraz_EntireScope.
    Collection entireScopeData = new HashSet();
    
    String methodName = "getEntireScopeData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    // Scope 1 takes every computer system, scope 2 those of the fabric whose TPC_ID is in indexes;
    // zone set scope returns an empty set after logging.
    if(scope == 1){
      computerSystems = proxy.getAllComputerSystems();
    }
    else if(scope == 2){
      TPC_AdminDomain fabric = new TPC_AdminDomain(indexes);
      computerSystems = proxy.getAllComputerSystems(fabric);
    }
    else if(scope == 3){
      if(msgLogger != null){
        msgLogger.text(IRecordType.TYPE_ERROR_EXC,
            CLASSNAME,methodName,
            "ZoneSet Scope not supported for data collection.");
      }
      
      //----------------------------------------------------------------------
      // method exit trace
      //----------------------------------------------------------------------
      if (TRACE)
        traceLogger.exit(IRecordType.TYPE_EXIT,
                         CLASSNAME,methodName);
      
      return entireScopeData;
    }

    // The three groups are filled in one pass over the systems; an empty system array leaves all
    // three empty and yields an empty result.
    Collection hosts = new HashSet();
    Collection switches = new HashSet();
    Collection controllers = new HashSet();
    
    // dedicated: 0 = host, 5 = switch, 3 = controller
    for(int i=0;i<computerSystems.length;i++){
        // Only the first dedicated code decides the group; a system whose first code is none of
        // the three joins no group, and an empty dedicated array throws
        // ArrayIndexOutOfBoundsException.
        TPC_ComputerSystem system = computerSystems[i];
        if(system.getDedicated()[0] == 0){
          hosts.add(system);
        }          
        if(system.getDedicated()[0] == 5){
          switches.add(system);
        }
        if(system.getDedicated()[0] == 3){
          controllers.add(system);
        }
    }

    // Each map value is one group of Shiraz_HBA objects sharing manufacturer, model and host
    // operating system; only the groups are used, not the keys.
    Map vendor2HBAs = getSameVendorModelHBAs(hosts);
    Collection hbaCollection = vendor2HBAs.values();
    
    // Groups come out in HashMap order, and the result is a HashSet, so no order is kept.
    Iterator iter = hbaCollection.iterator();
    
    while(iter.hasNext()){
        Collection hbas = (Collection)iter.next();
        Collection hbaIds = getHbaIds(hbas);
        // Each HBA group becomes its own Shiraz_EntireScope with only the HBA fields set; switch
        // and controller groups below get separate objects.
        Shiraz_EntireScope esData = new Shiraz_EntireScope();
        esData.setSameVendorModelHBAs(hbas);
        esData.setSameVendorModelHBAIds(hbaIds);
        entireScopeData.add(esData);
    }
    
    // Switches are grouped by manufacturer and model only, without the operating system that
    // splits HBA groups.
    Map vendor2Switches = getSameVendorModelSwitches(switches);
    Collection switchCollection = vendor2Switches.values();
    Iterator iter1 = switchCollection.iterator();
    
    while(iter1.hasNext()){
        Collection sameSwitches = (Collection)iter1.next();
        Collection switchIds = getSwitchIds(sameSwitches);
        Shiraz_EntireScope esData = new Shiraz_EntireScope();
        esData.setSameVendorModelSwitches(sameSwitches);
        esData.setSameVendorModelSwitchIds(switchIds);
        entireScopeData.add(esData);
    }
    
    Map vendor2Controllers = getSameVendorModelControllers(controllers);
    Collection controllerCollection = vendor2Controllers.values();
    Iterator iter2 = controllerCollection.iterator();
    
    while(iter2.hasNext()){
        Collection sameControllers = (Collection)iter2.next();
        // Controller IDs are taken in the group's iteration order, so they line up with the group
        // as iterated.
        Collection controllerIds = getControllerIds(sameControllers);
        Shiraz_EntireScope esData = new Shiraz_EntireScope();
        esData.setSameVendorModelControllers(sameControllers);
        esData.setSameVendorModelControllerIds(controllerIds);
        entireScopeData.add(esData);
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return entireScopeData;
  }
  
  private Collection getHbaIds(Collection hbas)
  {
    // Every element must be a Shiraz_HBA, as built by getSameVendorModelHBAs, or the cast throws
    // ClassCastException; one ID per HBA, in the group's iteration order.
    Collection hbaIds = new ArrayList();
    
    Iterator iter = hbas.iterator();
    
    while(iter.hasNext()){
        Shiraz_HBA element = (Shiraz_HBA)iter.next();
        String id = element.getTPC_ID();
        hbaIds.add(id);
    }
    
    return hbaIds;
}
  
  private Collection getSwitchIds(Collection switches)
  {
    // Same pattern as getHbaIds, for the Shiraz_Switch objects built by
    // getSameVendorModelSwitches.
    Collection switchIds = new ArrayList();
    
    Iterator iter = switches.iterator();
    
    while(iter.hasNext()){
        Shiraz_Switch element = (Shiraz_Switch)iter.next();
        String id = element.getTPC_ID();
        switchIds.add(id);
    }
    
    return switchIds;
}
  
  private Collection getControllerIds(Collection controllers)
  {
    // Elements are the Shiraz_ComputerSystem objects built by getSameVendorModelControllers.
    Collection controllerIds = new ArrayList();
    
    Iterator iter = controllers.iterator();
    
    while(iter.hasNext()){
        Shiraz_ComputerSystem element = (Shiraz_ComputerSystem)iter.next();
        String id = element.getTPC_ID();
        controllerIds.add(id);
    }
    
    return controllerIds;
}
  
  private Map getSameVendorModelControllers(Collection controllers){
    
    Map vendor2controllers = new HashMap();
    
    String methodName = "getSameVendorModelControllers";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    Iterator iter = controllers.iterator();
    while(iter.hasNext()){
      
      TPC_ComputerSystem tcs = (TPC_ComputerSystem)iter.next();
      
      // Only the first physical package is read; a controller with no package is left out of every
      // group instead of being filed under an empty key.
      TPC_PhysicalPackage[] pp = proxy.getAssociatedPhysicalPackage(tcs);
      
      if(pp.length>0){
          String manufacturer = pp[0].getManufacturer();
          String model = pp[0].getModel();
          String firmware = pp[0].getFirmware();
          
          Shiraz_ComputerSystem controller = new Shiraz_ComputerSystem(tcs);
          controller.setManufacturer(manufacturer);
          controller.setModel(model);
          controller.setFirmware(firmware);
          
          // The key is the plain concatenation of manufacturer and model, e.g. "Vendor" and "M200"
          // give "VendorM200", and a null manufacturer becomes the text "null"; firmware is stored
          // on the object but does not split groups.
          String key = manufacturer+model;
          // The set under an existing key is added to in place, and putting it back stores the
          // same object.
          if(vendor2controllers.keySet().contains(key)){
            Collection col = (Collection)vendor2controllers.get(key);
            col.add(controller);
            vendor2controllers.put(key,col);
          } else{
            Collection col = new HashSet();
            col.add(controller);
            vendor2controllers.put(key,col);
          }
      }
    }
    
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return vendor2controllers;
}

  private Map getSameVendorModelSwitches(Collection switches){
    
    Map vendor2switches = new HashMap();
    
    
    String methodName = "getSameVendorModelSwitches";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    Iterator iter = switches.iterator();
    while(iter.hasNext()){
      
      TPC_ComputerSystem tcs = (TPC_ComputerSystem)iter.next();
      
      TPC_PhysicalPackage[] pp = proxy.getAssociatedPhysicalPackage(tcs);
      
      // A switch without a physical package is skipped, as with controllers.
      if(pp.length>0){
          String manufacturer = pp[0].getManufacturer();
          String model = pp[0].getModel();
          String firmware = pp[0].getFirmware();
          
          Shiraz_Switch sswitch = new Shiraz_Switch(tcs);
          sswitch.setModel(model);
          sswitch.setManufacturer(manufacturer);
          sswitch.setFirmware(firmware);
          
          // Same manufacturer-plus-model key as for controllers, so two switches that differ only
          // in firmware share one group.
          String key = manufacturer+model;
          if(vendor2switches.keySet().contains(key)){
            Collection sswitches = (Collection)vendor2switches.get(key);
            sswitches.add(sswitch);
            vendor2switches.put(key,sswitches);
          } else{
            Collection sswitches = new HashSet();
            sswitches.add(sswitch);
            vendor2switches.put(key,sswitches);
          }
      }
    }
    
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return vendor2switches;
}
  
  private Map getSameVendorModelHBAs(Collection hosts){
    
    String methodName = "getSameVendorModelHBAs";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    Map vendor2HBAs = new HashMap();
    
    Iterator iter = hosts.iterator();
    while(iter.hasNext()){
      
      TPC_ComputerSystem tcs = (TPC_ComputerSystem)iter.next();
      
      // The operating system comes from the host's first software identity; a host with none uses
      // "", so its HBAs group by manufacturer and model alone.
      TPC_SoftwareIdentity[] si = proxy.getAssociatedSoftwareIdentity(tcs);
      
      String operatingSystem = "";
      if(si.length > 0){
        operatingSystem = si[0].getOperatingSystem();
      }
      
      // Every port controller of the host counts as an HBA, and each must have at least one
      // physical package because pp[0] is read directly; only the first package is used.
      TPC_PortController[] tpc = proxy.getAllPortControllers(tcs);
      for(int i=0;i<tpc.length;i++){

          TPC_PhysicalPackage[] pp = proxy.getAssociatedPhysicalPackage(tpc[i]);
          String manufacturer = pp[0].getManufacturer();
          String model = pp[0].getModel();
          String firmware = pp[0].getFirmware();
          String driver = pp[0].getDriver();
          
          Shiraz_HBA hba = new Shiraz_HBA(tpc[i]);
          hba.setManufacturer(manufacturer);
          hba.setModel(model);
          hba.setFirmware(firmware);
          hba.setDriver(driver);
          
          // Key example: manufacturer "Vendor", model "M200" and operating system "OS1" give
          // "VendorM200OS1", so identical HBAs on hosts with different operating systems form
          // separate groups; the driver is stored but not part of the key.
          String key = manufacturer+model+operatingSystem;
          if(vendor2HBAs.keySet().contains(key)){
              Collection hbas = (Collection)vendor2HBAs.get(key);
              hbas.add(hba);
              vendor2HBAs.put(key,hbas);
          } else{
              Collection hbas = new HashSet();
              hbas.add(hba);
              vendor2HBAs.put(key,hbas);
          }
      }
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    return vendor2HBAs;
}

  private Collection getAllHostData(short scope, String indexes) {
    
    TPC_ComputerSystem[] computerSystems = null;
    TPC_AdminDomain fabrics[] = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    
    Collection hostData = new HashSet();
    
    String methodName = "getAllHostData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    // Scope 1 takes every computer system and scope 2 those of the fabric in indexes; the host
    // walk below reads only computerSystems.
    if(scope == 1)
    {
      computerSystems = proxy.getAllComputerSystems();
    }
    else if(scope == 2)
    {
      TPC_AdminDomain fabric = new TPC_AdminDomain(indexes);
      computerSystems = proxy.getAllComputerSystems(fabric);
    }
    else if(scope == 3)
    {
      if(msgLogger != null){
        msgLogger.text(IRecordType.TYPE_ERROR_EXC,
            CLASSNAME,methodName,
            "ZoneSet Scope not supported for data collection.");
      }
      TPC_ZoneSet zs = new TPC_ZoneSet(indexes);
      fabrics = proxy.getAllAdminDomains(zs);
      zoneSetsInScope = new TPC_ZoneSet[1];
      zoneSetsInScope[0] = zs;
    }
    
    // Hosts are the systems whose first dedicated code is 0; all others are ignored.
    Collection hosts = new HashSet();
    for(int i=0;i<computerSystems.length;i++){
      TPC_ComputerSystem system = computerSystems[i];
      // dedicated 0 = host
      if(system.getDedicated()[0] == 0){
        hosts.add(system);
      }
    }
    
    Iterator iter = hosts.iterator();
    while(iter.hasNext()){
      
      TPC_ComputerSystem tcs = (TPC_ComputerSystem)iter.next();
      
      // Each port controller becomes a Shiraz_HBA with manufacturer, model and firmware from its
      // first physical package, which must exist; unlike the entire-scope grouping, no driver is
      // set.
      TPC_PortController[] tpc = proxy.getAllPortControllers(tcs);
      Collection shirazHBAs = new HashSet();
      for(int i=0;i<tpc.length;i++){
          TPC_PhysicalPackage[] pp = proxy.getAssociatedPhysicalPackage(tpc[i]);
          String manufacturer = pp[0].getManufacturer();
          String model = pp[0].getModel();
          String firmware = pp[0].getFirmware();
          
          Shiraz_HBA hba = new Shiraz_HBA(tpc[i]);
          hba.setManufacturer(manufacturer);
          hba.setModel(model);
          hba.setFirmware(firmware);
          
          shirazHBAs.add(hba);          
      }

      // One Shiraz_Host per host, including hosts with no port controllers, whose HBA set is then
      // empty.
      Shiraz_Host shost = new Shiraz_Host(tcs);
      shost.setHBAs(shirazHBAs);
      hostData.add(shost);
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return hostData;
  }

	private Collection getAllStorageVolumeData(short scope, String indexes)
	{
		String methodName = "getAllStorageVolumeData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
    	traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);

    TPC_AdminDomain[] fabrics = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    
    Collection storageVolumes = new HashSet();
    
    // Scopes 1 and 2 reach zone sets through fabrics, all fabrics or the one in indexes; scope 3
    // takes the single zone set whose TPC_ID is in indexes.
    if(scope == 1){
    	fabrics = proxy.getAllAdminDomains();
      zoneSetsInScope = getZoneSet(fabrics);
    }
    else if(scope == 2)
    {
    	TPC_AdminDomain domain = new TPC_AdminDomain(indexes);
    	fabrics = proxy.getAllAdminDomains(domain);
    	zoneSetsInScope = getZoneSet(fabrics);
    }
    else if(scope == 3)
    {
    	TPC_ZoneSet zs = new TPC_ZoneSet(indexes);
    	fabrics = proxy.getAllAdminDomains(zs);
    	zoneSetsInScope = new TPC_ZoneSet[1];
    	zoneSetsInScope[0] = zs;
    }
    
    TPC_FCPort port = null;
    TPC_DataPathWithSoftwareIdentity[] paths = null;
    Map volumeMap = new HashMap();
    VolumeId vid = null;
    
    TPC_SoftwareIdentity swIdentity = null;
    Collection existingSoftwareIds = null;
    
    TPC_Zone[] zones = null;
    TPC_ZoneMember[] members = null;
    // Any other scope leaves zoneSetsInScope null, and the guard then returns an empty set; the
    // walk goes zone set, zone, member, FC port, then the port's data paths that carry a software
    // identity.
    for(int i=0;zoneSetsInScope!=null && i<zoneSetsInScope.length;i++)
    {
      zones = proxy.getAllZones(zoneSetsInScope[i]);
      for(int j=0;j<zones.length;j++){
        members = proxy.getAllZoneMembers(zones[j]);
        for(int k=0;k<members.length;k++){
          port = proxy.getFCPort(members[k]);
          // Members that resolve to no FC port are skipped.
          if(port != null){
            paths = proxy.getAllDataPathWithSoftwareIdentity(port);
          
            for(int m=0;m<paths.length;m++){
              swIdentity = paths[m].getSoftwareIdentity();
              // Each path contributes its one identity; a volume seen through several ports or
              // paths collects every identity in visiting order, repeats included, since the lists
              // are ArrayLists.
              Collection thisSoftwareIds = new ArrayList();
              thisSoftwareIds.add(swIdentity);
              // Grouping by volume relies on VolumeId's equals and hashCode in the HashMap; e.g.
              // two paths with the same volume ID whose VolumeId objects compare equal share one
              // list of two identities.
              vid = new VolumeId(paths[m].getVolumeId());
              if(volumeMap.keySet().contains(vid))
              {
                existingSoftwareIds = (Collection)volumeMap.get(vid);
                existingSoftwareIds.addAll(thisSoftwareIds);
                volumeMap.put(vid,existingSoftwareIds);
              }else
              {
                volumeMap.put(vid,thisSoftwareIds);
              }
            }
          }
        }
      }
    }

    Collection softwareIds = null;
    Set keyset = volumeMap.keySet();
    Iterator iter = keyset.iterator();
    
    while (iter.hasNext()){
      vid = (VolumeId)iter.next();
      softwareIds = (Collection)volumeMap.get(vid);
      // The volume key becomes a string through "" + getId(), and the result holds one
      // Shiraz_StorageVolume per distinct VolumeId, in no fixed order.
      Shiraz_StorageVolume ssv = new Shiraz_StorageVolume(""+vid.getId());
      ssv.setHostSoftwareIdentities(softwareIds);
      storageVolumes.add(ssv);
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
    	traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return storageVolumes;
	}

	private Collection getSoftwareIdentities(TPC_DataPath path){
	  
	  String methodName = "getSoftwareIdentities";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    
    ArrayList softwareIdentities = new ArrayList();
    // The path carries only the initiator port's numeric TPC_ID, so the port is fetched by its
    // string form, e.g. 42 becomes "42".
    int portId = path.getTPC_ID_InitiatorPort();
    TPC_FCPort initPort = proxy.getFCPortInstance(""+portId);
    
    if(initPort != null){
      TPC_ComputerSystem[] hosts = proxy.getAllComputerSystems(initPort);
      
      // Only the first computer system found on the port supplies identities; a port with no
      // system gives an empty list.
      if(hosts.length>0)
      {
        TPC_SoftwareIdentity[] swid = proxy.getAssociatedSoftwareIdentity(hosts[0]);
        
        for(int i=0;i<swid.length;i++){
          softwareIdentities.add(swid[i]);
        }
      }
    }
    
    else if (TRACE)
    	traceLogger.text(IRecordType.TYPE_WARNING,CLASSNAME,methodName,
    			"Port with ID=["+portId+"] not found in T_RES_PORT but a " + "datapath for it exists in T_RES_DATA_PATH");
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    // A port not found also gives an empty list; the warning is written only when tracing is on.
    return softwareIdentities;
	}
		
	private Collection getAllDataPathData(short scope, String indexes)
	{
		String methodName = "getAllDataPathData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
    	traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);

    TPC_AdminDomain[] fabrics = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    TPC_FCPort[] portsInScope = null;
    
    // One Shiraz_DataPath per path in scope, in the iteration order of the path set.
    Collection dataPaths = new ArrayList();
    
    Map fcPortsMap = new HashMap();
    
    // Environment scope starts from active zone sets only, then takes their fabrics and every FC
    // port of those fabrics.
    if(scope == 1){
      zoneSetsInScope = getActiveZoneSets();
      fabrics = getAdminDomains(zoneSetsInScope);
      portsInScope = getPortsFromFabrics(fabrics);
    }
    else if(scope == 2)
    {
      // Fabric scope logs the message and still collects the ports of the fabric named by indexes,
      // building the domain from the ID without a proxy lookup.
      if(msgLogger != null){
        msgLogger.text(IRecordType.TYPE_ERROR_EXC,
            CLASSNAME,methodName,
            "Fabric Scope not supported for data collection.");
      }
      fabrics = new TPC_AdminDomain[1];
      fabrics[0] = new TPC_AdminDomain(indexes);
      portsInScope = getPortsFromFabrics(fabrics);
    }
    else if(scope == 3)
    {
    	// Zone set scope takes ports from every fabric that holds the zone set, not only from its
    	// zone members.
    	TPC_ZoneSet zs = new TPC_ZoneSet(indexes);
    	fabrics = proxy.getAllAdminDomains(zs);
    	portsInScope = getPortsFromFabrics(fabrics);
    }
    
    // fcPortsMap caches ports by TPC_ID; seeding it with the in-scope ports lets most initiator
    // and target lookups below skip a proxy call.
    for(int i=0;i<portsInScope.length;i++){
      Integer port_id = new Integer(portsInScope[i].getTPC_ID());
      fcPortsMap.put(port_id,portsInScope[i]);
    }
    
    Map initiatorZonePortsMap = new HashMap();
    // Paths touching any in-scope port, gathered in a HashSet so that a path reached from both its
    // ends is kept once, as far as equality of the wrapped objects merges them.
    Collection dataPathsInScope = getDataPaths(portsInScope);
    
    Iterator iter = dataPathsInScope.iterator();
    while(iter.hasNext())
    {
    	TPC_DataPath path = (TPC_DataPath)iter.next();
      Shiraz_DataPath spath = new Shiraz_DataPath(path);
      
      Integer iport_id = new Integer(path.getTPC_ID_InitiatorPort());
      
      TPC_FCPort iport = (TPC_FCPort)fcPortsMap.get(iport_id);
      // A port outside the scope, such as a target on another fabric, is fetched by TPC_ID once
      // and cached, so later paths through it reuse the result.
      if(iport==null){
        iport = proxy.getFCPortInstance(""+iport_id.intValue());
        fcPortsMap.put(iport_id,iport);
      }
      
      Shiraz_FCPort initiator = new Shiraz_FCPort(iport);
      spath.setInitiatorPort(initiator);
      
      Integer tport_id = new Integer(path.getTPC_ID_TargetPort());
      TPC_FCPort tport = (TPC_FCPort)fcPortsMap.get(tport_id);
      if(tport==null){
        tport = proxy.getFCPortInstance(""+tport_id.intValue());
        fcPortsMap.put(tport_id,tport);
      }
      Shiraz_FCPort target = new Shiraz_FCPort(tport);
      spath.setTargetPort(target);
      
      // Zone peers are computed once per initiator ID: three paths from initiator 7 cause one
      // getAllFCPortsFromZonesContainingFCPort call, and all three Shiraz_DataPath objects share
      // that same collection.
      Collection initiatorZonePorts = (Collection)initiatorZonePortsMap.get(iport_id);
      if(initiatorZonePorts==null){
        initiatorZonePorts = getPortsFromInitiatorZones(initiator);
        initiatorZonePortsMap.put(iport_id,initiatorZonePorts);
      }
      spath.setInitiatorZonePorts(initiatorZonePorts);
      
      dataPaths.add(spath);
    }
    
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
    	traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return dataPaths;
	}

	private TPC_AdminDomain[] getAdminDomains(TPC_ZoneSet[] zoneSets){
	  
	  String methodName = "getAdminDomains";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    // Union of the fabrics of every given zone set; the HashSet merges fabrics shared by several
    // zone sets as far as TPC_AdminDomain equality matches them, and the array order is
    // unspecified.
    Collection adminDomains = new HashSet();
    
    for(int i = 0; i < zoneSets.length; i++){
      TPC_AdminDomain[] tempDomains = proxy.getAllAdminDomains(zoneSets[i]);
      adminDomains.addAll(Arrays.asList(tempDomains));
    }

    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return (TPC_AdminDomain[])adminDomains.toArray(new TPC_AdminDomain[0]);
	}
	
	private TPC_ZoneSet[] getActiveZoneSets(){
	  
	  String methodName = "getActiveZoneSets";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    TPC_ZoneSet[] zoneSets = proxy.getAllZoneSets();
    
    Collection tempSet = new HashSet();
    
    for(int i = 0; i < zoneSets.length; i++){
      // Inactive zone sets are dropped; with no active zone set the array is empty, so scope 1
      // data-path collection finds no fabrics and no ports.
      if(zoneSets[i].isActive()) tempSet.add(zoneSets[i]);
    }

    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
	  
    return (TPC_ZoneSet[])tempSet.toArray(new TPC_ZoneSet[0]);
	}
	
	private Collection getDataPaths(TPC_FCPort[] portsInScope){
	  
	  String methodName = "getDataPaths";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);

	  Collection allDataPaths = new HashSet();
    // Every path connected to each port is wrapped in a new Shiraz_DataPath before going into the
    // set.
    for(int i=0;i<portsInScope.length;i++){
      TPC_DataPath[] paths = proxy.getAllConnectedDataPaths(portsInScope[i]);
      for(int j=0;j<paths.length;j++){
      	Shiraz_DataPath spath = new Shiraz_DataPath(paths[j]);
        allDataPaths.add(spath);
      }
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
   
	  return allDataPaths;
		}

	private TPC_FCPort[] getPortsFromFabrics(TPC_AdminDomain[] fabrics){
	  
	  String methodName = "getPortsFromFabrics";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    ArrayList portBag = new ArrayList();
    
    // The ArrayList with a contains check keeps first-seen order and drops a port returned by
    // several fabrics; a null answer from the proxy counts as no ports.
    for(int i=0; i< fabrics.length;i++){
      TPC_FCPort[] ports = proxy.getAllFCPorts(fabrics[i]);
      if(ports!=null){
        for(int k=0; k<ports.length;k++){
          if(!portBag.contains(ports[k]))
            portBag.add(ports[k]);
        }
      }
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
	  
    return (TPC_FCPort[])portBag.toArray(new TPC_FCPort[0]);
	}
	
	private TPC_FCPort[] getPortsFromFabric(TPC_AdminDomain fabric){
	  
	  String methodName = "getPortsFromFabrics";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    ArrayList portBag = new ArrayList();
    
    // Single-fabric form of getPortsFromFabrics: repeats within the one answer are dropped, and a
    // null answer gives an empty array.
    TPC_FCPort[] ports = proxy.getAllFCPorts(fabric);
    if(ports!=null){
      for(int k=0; k<ports.length;k++){
        if(!portBag.contains(ports[k]))
          portBag.add(ports[k]);
      }
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
	  
    return (TPC_FCPort[])portBag.toArray(new TPC_FCPort[0]);
	}
	
	private Collection getPortsFromZones(Collection initiatorZones){
	  
	  String methodName = "getPortsFromZones";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    Collection allPorts = new HashSet();
    
    Iterator iter = initiatorZones.iterator();
    while(iter.hasNext()){
      
      TPC_Zone zone = (TPC_Zone)iter.next();
      
      // Every member of each zone that resolves to an FC port is wrapped as a Shiraz_FCPort;
      // members with no port are skipped.
      TPC_ZoneMember[] members = proxy.getAllZoneMembers(zone);
      for(int i=0;i<members.length;i++){
        TPC_FCPort port = proxy.getFCPort(members[i]);
        
        if(port != null){
          Shiraz_FCPort sport = new Shiraz_FCPort(port);
          allPorts.add(sport);
        }
      }
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
   
	  return allPorts;
	}
	
	private Collection getPortsFromInitiatorZones(TPC_FCPort port){
	  
	  String methodName = "getPortsFromInitiatorZones";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    Collection ports = new HashSet();
    
    // The proxy supplies every FC port in any zone that also holds port, and each is wrapped as a
    // Shiraz_FCPort in a HashSet.
    TPC_FCPort[] allPorts = proxy.getAllFCPortsFromZonesContainingFCPort(port);
    for(int i=0;i<allPorts.length;i++){
        Shiraz_FCPort sport = new Shiraz_FCPort(allPorts[i]);
        ports.add(sport);
    }  
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
   
	  return ports;
	}
	
	private Collection getMergedInitiatorZones(TPC_DataPath path){
		
		String methodName = "getMergedInitiatorZones";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
		
	  Collection mergedZones = new HashSet();
		
		int initiator_id = path.getTPC_ID_InitiatorPort();
		// The initiator is looked up by the path's initiator TPC_ID and then by its zone member;
		// an initiator that is no zone member gives an empty set, otherwise every zone holding
		// that member is returned.
		TPC_FCPort initiator = proxy.getFCPortInstance(""+initiator_id);
		TPC_ZoneMember initMember = proxy.getZoneMember(initiator);
		
		if(initMember != null)
		{
			TPC_Zone[] zones = proxy.getAllZones(initMember);
			mergedZones.addAll(Arrays.asList(zones));
		}
		
		//----------------------------------------------------------------------
		// method exit trace
		//----------------------------------------------------------------------
		if ( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT,
              CLASSNAME, methodName);
		
		return mergedZones;
	}
	
	private Collection getDataPaths(TPC_ZoneSet[] zonesets){
	  
	  String methodName = "getDataPaths";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
    // First pass gathers the FC ports behind every member of every zone in the given zone sets;
    // members without a port are skipped.
    Collection allPorts = new HashSet();
    
    for(int i=0; i<zonesets.length;i++)
    {
      TPC_Zone[] zones = proxy.getAllZones(zonesets[i]);
      for(int j=0;j<zones.length;j++){
        TPC_ZoneMember members[] = proxy.getAllZoneMembers(zones[j]);
        for(int k=0;k<members.length;k++){
          TPC_FCPort port = proxy.getFCPort(members[k]);
          if(port != null){
            allPorts.add(port);
          }
        }
      }
    }

	  Collection allDataPaths = new HashSet();

	  // Second pass collects all data paths of those ports into a HashSet, so a path seen from its
	  // initiator and its target port is stored once when TPC_DataPath equality matches.
	  Iterator iter = allPorts.iterator();
	  while(iter.hasNext()){
	    TPC_FCPort port = (TPC_FCPort)iter.next();
	    TPC_DataPath[] paths = proxy.getAllDataPaths(port);
	    
	    for(int i=0; i<paths.length;i++){
	    	allDataPaths.add(paths[i]);
	    }
	  }
	  
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
   
	  return allDataPaths;
	}

  /**
   * @param indexes - identifier of the scope for which data 
   * should be collected (fabric or zone set TPC_ID) 
   * @return data for all zones in scope 
   */
  private Collection getAllZoneData(short scope, String indexes) 
  {
    String methodName = "getAllZoneData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);

    // One Shiraz_Zone per zone, in the order of the zone array.
    ArrayList allZoneData = new ArrayList();
    
    TPC_AdminDomain[] fabrics = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    TPC_Zone[] zones = null;
    Collection zoneSetCollectionInScope = null;
    
    // Scope 1 takes every zone directly; scope 2 takes the zones of all zone sets of the fabric in
    // indexes, with repeats removed by TPC_ID; scope 3 takes the zones of the one zone set in
    // indexes.
    if(scope == 1){
      zones = proxy.getAllZones();
    }
    else if(scope == 2)
    {
    	TPC_AdminDomain domain = new TPC_AdminDomain(indexes);
    	fabrics = proxy.getAllAdminDomains(domain);
    	zoneSetsInScope = getZoneSet(fabrics);
    	zones = getZoneArray(zoneSetsInScope);
    }
    else if(scope == 3)
    {
    	TPC_ZoneSet zs = new TPC_ZoneSet(indexes);
    	fabrics = proxy.getAllAdminDomains(zs);
    	zoneSetsInScope = new TPC_ZoneSet[1];
    	zoneSetsInScope[0] = zs;
    	zones = getZoneArray(zoneSetsInScope);
    }
    
    // zones stays null for any scope but 1, 2 or 3, and the guard then returns an empty list.
    for(int j=0;zones!=null && j<zones.length;j++){
      
      Collection shirazComputerSystems = new HashSet();

      Collection shirazHBAs = getHBAs(zones[j]);      
      Collection computerSystems = getComputerSystems(zones[j]);
      
      Iterator iter = computerSystems.iterator();
      
      while(iter.hasNext()){
        
        TPC_ComputerSystem cs = (TPC_ComputerSystem)iter.next();
        Shiraz_ComputerSystem scs = new Shiraz_ComputerSystem(cs);
        TPC_PhysicalPackage[] tpp = proxy.getAssociatedPhysicalPackage(cs);
        // Only systems with a physical package are kept, with manufacturer and model from the
        // first package; systems without one are left out of the zone's list.
        if(tpp.length>0){
            scs.setManufacturer(tpp[0].getManufacturer());  
            scs.setModel(tpp[0].getModel());
            shirazComputerSystems.add(scs);
        }
      }  
      
        Collection zoneSetCollection = new HashSet();
        
        // Every zone set that contains this zone, not only those in scope.
        TPC_ZoneSet[] zonesets = proxy.getAllZoneSets(zones[j]);
        for(int k=0;k<zonesets.length;k++){
          zoneSetCollection.add(zonesets[k]);
        }
      
      
      // HBAs, systems and members each come from a separate walk over the zone, so the proxy is
      // asked for the zone's members three times per zone.
      Shiraz_Zone szone = new Shiraz_Zone(zones[j]);
      szone.setComputerSystems(shirazComputerSystems);
      szone.setHBAs(shirazHBAs);
      szone.setZoneSets(zoneSetCollection);
      
      Collection memberCollection = getZoneMembers(zones[j]);
      szone.setZoneMembers(memberCollection);
      
      allZoneData.add(szone);
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);

    return allZoneData;
  }
  
  private Collection getHBAs(TPC_Zone zone)
  {
    String methodName = "getHBAs";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    HashSet hbas = new HashSet();
    
    TPC_ZoneMember[] zonemembers = proxy.getAllZoneMembers(zone);
    for(int i=0;i<zonemembers.length;i++){
      TPC_FCPort port = proxy.getFCPort(zonemembers[i]);
      if(port!=null){
        TPC_PortController[] pcArray = proxy.getAllPortControllers(port);
        // Only the first port controller of a member's port is taken as its HBA, and ports with no
        // controller add nothing.
        if(pcArray.length>0){
            Shiraz_HBA h = new Shiraz_HBA(pcArray[0]);
            
            TPC_PhysicalPackage[] tpp = proxy.getAssociatedPhysicalPackage(pcArray[0]);
            if(tpp.length>0)
            {
              // Manufacturer is set only when a package exists; model and firmware are not set
              // here.
              h.setManufacturer(tpp[0].getManufacturer());
            }
            hbas.add(h);
        }
      }
      
     
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return hbas;
  }

	private Collection getZoneMembers(TPC_Zone zone) {

		String methodName = "getZoneMembers";
		//----------------------------------------------------------------------
		// method entry trace
		//----------------------------------------------------------------------
		if ( TRACE )
		traceLogger.entry(IRecordType.TYPE_ENTRY,
		                    CLASSNAME, methodName);

		Collection memberCollection = new HashSet();
		
		// Members are returned as a HashSet, so the proxy's order is not kept.
		TPC_ZoneMember[] members = proxy.getAllZoneMembers(zone);
		
		for(int k=0;k<members.length;k++){
		memberCollection.add(members[k]);    
		}

		//----------------------------------------------------------------------
		// method exit trace
		//----------------------------------------------------------------------
		if ( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT,
			         CLASSNAME, methodName);

		return memberCollection;
	}

	/**
	* @param indexes - identifier of the scope for which data 
  		should be collected; only the environment scope is supported 
        * @return data for all HBAs, or null for an unsupported scope 
	*/
	private Collection getAllHBAData(short scope, String indexes) 
	{
		String methodName = "getAllHBAData";
		//----------------------------------------------------------------------
		// method entry trace
		//----------------------------------------------------------------------
		if ( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

		// Holds one Shiraz_HBA per zone-set/fabric pair and per merged pair, for every port
		// controller in turn.
		ArrayList allHBAData = new ArrayList();

		// Any scope value other than 1 returns null, not an empty list, after logging.
		if(scope != 1)
		{
			if(msgLogger != null){
			    msgLogger.text(IRecordType.TYPE_ERROR_EXC,
		            CLASSNAME,methodName,
		            "Fabric Scope or ZoneSet Scope not supported for data collection.");
			}
			if ( TRACE )
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			return null;
		}

		// Every port controller in the environment is treated as an HBA, and its FC ports lead to
		// fabrics and zone sets.
		TPC_PortController[] portControllers = proxy.getAllPortControllers();
		for(int i = 0; i < portControllers.length; i++)
		{
			TPC_FCPort[] ports = proxy.getAllFCPorts(portControllers[i]);
			Collection fabrics = new HashSet();
		  
			ArrayList zonesetFabricPairs = new ArrayList();
			// A controller whose port list is null adds nothing, and so does one whose ports have
			// no fabric or no zone, since no pairs form.
			if(ports != null)
			{
				for(int j = 0; j < ports.length; j++){
					TPC_AdminDomain[] fabs = proxy.getAllAdminDomains(ports[j]); 
					
					// only the first fabric of the port is used
					if(fabs.length > 0)
					{
						// Zone sets of every zone holding this port, possibly repeated; each is
						// paired with the port's first fabric ID.
						Collection zss = this.getZonesetCollection(ports[j]);
						Iterator iter = zss.iterator();
						while(iter.hasNext()){
							TPC_ZoneSet element = (TPC_ZoneSet)iter.next();
							String zsid = element.getTPC_ID();
							String fid = fabs[0].getTPC_ID();
							ZoneSetFabricData zsData = new ZoneSetFabricData(zsid,fid);
							// Only when isMemberOf reports the pair absent from zonesetFabricPairs
							// are its storage systems fetched and the pair added.
							if(!zsData.isMemberOf(zonesetFabricPairs)){
								Collection storageSystems = getAllStorageSystems(element);
								zsData.setStorageSystems(storageSystems);
								zonesetFabricPairs.add(zsData);
							}
						}
				    }
				}
				
				// One Shiraz_HBA per pair, each listing the disk and tape systems reached through
				// that zone set; a controller in two zone sets therefore yields two entries, plus
				// one per merged pair.
				Iterator iter = zonesetFabricPairs.iterator();
				while(iter.hasNext()){
					ZoneSetFabricData element = (ZoneSetFabricData)iter.next();
					Shiraz_HBA shba = new Shiraz_HBA(portControllers[i]);
					shba.setVisibleComputerSystems(element.getStorageSystems());
					allHBAData.add(shba);
				}
				
				// Merged pairs combine the systems of two pairs that differ in both zone set and
				// fabric.
				Collection mergedSets = getPairwiseMergedZonesets(zonesetFabricPairs);
				
				iter = mergedSets.iterator();
				while(iter.hasNext()){
					ZoneSetFabricData element = (ZoneSetFabricData)iter.next();
					Shiraz_HBA shba = new Shiraz_HBA(portControllers[i]);
					shba.setVisibleComputerSystems(element.getStorageSystems());
					allHBAData.add(shba);
				}
				
			}
		}
		//----------------------------------------------------------------------
		// method exit trace
		//----------------------------------------------------------------------
		if ( TRACE )
		traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

		return allHBAData;
	}

	private Collection getZonesetCollection(TPC_FCPort port)
	{
		Collection result = new ArrayList();
		// A port that is no zone member gives an empty list; otherwise each zone set of each zone
		// holding the port is added, so a zone set that holds the port through two zones appears
		// twice.
		TPC_ZoneMember member = proxy.getZoneMember(port);
		
		if(member != null){
			TPC_Zone[] zones = proxy.getAllZones(member);
			
			for(int i=0;i<zones.length;i++){
				TPC_ZoneSet[] sets = proxy.getAllZoneSets(zones[i]);
				for(int j=0;j<sets.length;j++){
					result.add(sets[j]);
				}
			}
		}
		
		return result;
	}
	
	private Collection getPairwiseMergedZonesets(ArrayList zonesetFabricPairs)
	{
		Collection result = new ArrayList();
		
		// Each unordered pair i < j is tried once, so n pairs give at most n(n-1)/2 merged
		// entries.
		for(int i=0;i<zonesetFabricPairs.size();i++)
		{
			ZoneSetFabricData first = (ZoneSetFabricData)zonesetFabricPairs.get(i);
			for(int j=i+1;j<zonesetFabricPairs.size();j++)
			{
				ZoneSetFabricData second = (ZoneSetFabricData)zonesetFabricPairs.get(j);
				
				// Merged only when both zone set and fabric IDs differ; e.g. (A,f1), (B,f2),
				// (C,f1) give "A+B" with "f1+f2" and "B+C" with "f2+f1", while A and C share f1
				// and are not merged.
				if(!(first.ZoneSetID.equals(second.ZoneSetID)) && (!first.FabricID.equals(second.FabricID))){
				
					String zsid = first.ZoneSetID+"+"+second.ZoneSetID;
					String fid = first.FabricID+"+"+second.FabricID;
					
					ZoneSetFabricData merged = new ZoneSetFabricData(zsid,fid);
					Collection mergedSystems = first.getStorageSystems();
					mergedSystems.addAll(second.getStorageSystems());
					merged.setStorageSystems(mergedSystems);
					result.add(merged);
				}
			}
		}
		
		return result;
	}

	private Collection getAllStorageSystems(TPC_ZoneSet set)
	{
		Collection storageSystems = new ArrayList();
		TPC_Zone[] zones = proxy.getAllZones(set);
		for(int i=0;i<zones.length;i++){
			TPC_ZoneMember[] members = proxy.getAllZoneMembers(zones[i]);
			for(int j=0;j<members.length;j++){
				TPC_FCPort port = proxy.getFCPort(members[j]);
				if(port != null)
				{
					TPC_ComputerSystem[] css = proxy.getAllComputerSystems(port);
					for(int k=0;k<css.length;k++){
						Shiraz_ComputerSystem scs = new Shiraz_ComputerSystem(css[k]);
						// Only systems whose dedicated string is "DISK" or "TAPE" are kept; the
						// ArrayList holds one entry per member port, so a system reached through
						// several ports is listed several times.
						if(scs.getDedicatedString().equals("DISK") || scs.getDedicatedString().equals("TAPE"))
							storageSystems.add(scs);
					}
				}
			}
		}
		return storageSystems;
	}
  
  private Collection getComputerSystems(TPC_Zone zone)
  {
    String methodName = "getComputerSystems";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
    
    HashSet computerSystems = new HashSet();
    
    TPC_ZoneMember[] zonemembers = proxy.getAllZoneMembers(zone);
    for(int i=0;i<zonemembers.length;i++){
      TPC_FCPort port = proxy.getFCPort(zonemembers[i]);
      if(port!=null){
        // All systems on the member ports, hosts included, are wrapped as Shiraz_ComputerSystem in
        // a HashSet, so merging of repeats depends on that class's equality.
        TPC_ComputerSystem[] css = proxy.getAllComputerSystems(port);
        for(int j=0;j<css.length;j++){
          Shiraz_ComputerSystem scs = new Shiraz_ComputerSystem(css[j]);
          computerSystems.add(scs);
        }
      }
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return computerSystems;
  }
  
  /**
   * @param indexes - identifier of the scope for which data 
   * should be collected (fabric or zone set TPC_ID) 
   * @return data for all FCPorts in scope 
   */
  private Collection getAllFCPortData(short scope, String indexes) 
  {
    String methodName = "getAllFCPortData";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);

    // One Shiraz_FCPort per port per fabric, in fabric order and then port order.
    ArrayList allFCPortData = new ArrayList();
    
    TPC_AdminDomain[] fabrics = null;
    TPC_ZoneSet[] zoneSetsInScope = null;
    TPC_FCPort[] portsInScope = null;
    Collection zoneSetCollectionInScope = null;
    
    // Scope 1 takes every fabric; scope 2 logs the message and still uses the fabric named by
    // indexes; scope 3 uses every fabric holding the zone set and fixes zoneSetsInScope to that
    // zone set.
    if(scope == 1){
      fabrics = proxy.getAllAdminDomains();
    }
    else if(scope == 2)
    {
    	if(msgLogger != null){
    	    msgLogger.text(IRecordType.TYPE_ERROR_EXC,
    	        CLASSNAME,methodName,
    	        "Fabric Scope not supported for data collection.");
    	}
    	TPC_AdminDomain domain = new TPC_AdminDomain(indexes);
    	fabrics = proxy.getAllAdminDomains(domain);
    }
    else if(scope == 3)
    {
    	TPC_ZoneSet zs = new TPC_ZoneSet(indexes);
    	fabrics = proxy.getAllAdminDomains(zs);
    	zoneSetsInScope = new TPC_ZoneSet[1];
    	zoneSetsInScope[0] = zs;
    }
    
    // Any other scope leaves fabrics null, and the guard then returns an empty list.
    for(int i = 0; fabrics!=null && i < fabrics.length; i++){
      // For scopes 1 and 2 the in-scope zone sets are recomputed for each fabric, so each port is
      // paired with the zone sets of the fabric it was listed under.
      if(scope != 3) {
        zoneSetsInScope = getZoneSet(fabrics[i]);
      }
      
      zoneSetCollectionInScope = getZoneSetIDs(zoneSetsInScope);
      // A port reported by two fabrics is emitted once for each fabric.
      portsInScope = getPortsFromFabric(fabrics[i]);
      
      TPC_FCPort[] ports = portsInScope;
      
      for (int k = 0; k < ports.length; k++) {
        TPC_FCPort port = ports[k];
        Shiraz_FCPort sport = new Shiraz_FCPort(port);

        // Connected means the proxy reports a peer port; end system means host or storage as
        // judged by isHostOrStoragePort.
        boolean isConnectedFlag = isConnected(port);
        boolean isHostOrStorageFlag = isHostOrStoragePort(port);
        
        sport.setConnectedFlag(isConnectedFlag);
        sport.setEndSystemFlag(isHostOrStorageFlag);
        
        // Gets all zone sets that the port resides in
        Collection zoneSets = getAssociatedZoneSetIDs(port);
        sport.setZoneSets(zoneSets);
        
        // Both collections hold zone set TPC_ID strings, one from the port's own zones and one
        // from the scope, e.g. {"12"} and {"12","15"}.
        sport.setZoneSetsInScope(zoneSetCollectionInScope);
        
        allFCPortData.add(sport);
      }
    }

    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);

    return allFCPortData;
  }
  
	private Collection getZoneSetsForZones(Collection zones){
	  
	  String methodName = "getZoneSetsForZones";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
	  
    Collection allZoneSets = new HashSet();
    
    Iterator iter = zones.iterator();
    
    while(iter.hasNext()){
      TPC_Zone element = (TPC_Zone)iter.next();
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);
    
    return null;
	}
	
	private Collection getZoneCollection(TPC_ZoneSet[] zoneSets){
	  
	  String methodName = "getZoneCollection";
	  //----------------------------------------------------------------------
	  // method entry trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.entry(IRecordType.TYPE_ENTRY,
	                    CLASSNAME, methodName);
	  
    // Null input gives null, not an empty list, and getZoneArray passes that null on.
    if(zoneSets!=null){
      ArrayList zoneCollection = new ArrayList();
      
      for(int i=0;i<zoneSets.length;i++){
        TPC_Zone[] zones = proxy.getAllZones(zoneSets[i]);
        for(int j=0;j<zones.length;j++){
          // Repeats are removed by TPC_ID through a linear scan that keeps the first zone object
          // seen, so a zone shared by two zone sets is listed once.
          if(!containsTpcId(zoneCollection,zones[j]))
            zoneCollection.add(zones[j]);
        }
      }
      
    //----------------------------------------------------------------------
	  // method exit trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.exit(IRecordType.TYPE_EXIT,
	                    CLASSNAME, methodName);
      return zoneCollection;
    }
    
    //----------------------------------------------------------------------
	  // method exit trace
	  //----------------------------------------------------------------------
	  if ( TRACE )
	    traceLogger.exit(IRecordType.TYPE_EXIT,
	                    CLASSNAME, methodName);
	  
    return null;
	}
	
	private boolean containsTpcId(ArrayList zoneCollection, TPC_Zone zone){
	  
    Iterator iter = zoneCollection.iterator();
    
    while(iter.hasNext()){
      TPC_Zone object = (TPC_Zone)iter.next();
      // True on the first stored zone whose TPC_ID equals the given zone's; an empty list gives
      // false.
      if(object.getTPC_ID().equals(zone.getTPC_ID()))
        return true;
    }
    
    return false;
	}
  
  private TPC_Zone[] getZoneArray(TPC_ZoneSet[] zoneSets) 
  {
  	// Turns getZoneCollection's list into an array in first-seen order; null zone sets give null,
  	// which the loop guard in getAllZoneData accepts.
  	Collection zones = getZoneCollection(zoneSets);
  	if(zones!=null)
  	{
  		return (TPC_Zone[])zones.toArray(new TPC_Zone[0]);
  	}
  	return null;
  }
  
    private Collection getZoneSetIDs(TPC_ZoneSet[] zoneSets){
      
      String methodName = "getZoneSetIDs";
      //----------------------------------------------------------------------
      // method entry trace
      //----------------------------------------------------------------------
      if ( TRACE )
        traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);
      
      // Returns a HashSet of the zone sets' TPC_IDs, dropping repeated IDs; null input gives null,
      // which getAllFCPortData stores as the in-scope collection.
      if(zoneSets!=null){
          HashSet zoneSetCollection = new HashSet();
          for(int i=0;i<zoneSets.length;i++)
          {
            zoneSetCollection.add(zoneSets[i].getTPC_ID());
          }
        
          
          //----------------------------------------------------------------------
          // method exit trace
          //----------------------------------------------------------------------
          if ( TRACE )
            traceLogger.exit(IRecordType.TYPE_EXIT,
                            CLASSNAME, methodName);
          return zoneSetCollection;
      }
      
      //----------------------------------------------------------------------
      // method exit trace
      //----------------------------------------------------------------------
      if ( TRACE )
        traceLogger.exit(IRecordType.TYPE_EXIT,
                        CLASSNAME, methodName);
        
      return null;
  }
  
  private TPC_ZoneSet[] getZoneSet(TPC_AdminDomain[] fabrics){
    
    String methodName = "getZoneSet";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                      CLASSNAME, methodName);
    
    if(fabrics!=null){
        HashSet zoneSetCollection = new HashSet();
        // Union of the zone sets of all given fabrics, returned as an array in HashSet order; null
        // fabrics give null.
        for(int i=0;i<fabrics.length;i++)
        {
          TPC_ZoneSet[] tempSet = proxy.getAllZoneSets(fabrics[i]);
          for(int j=0; j<tempSet.length;j++){
            zoneSetCollection.add(tempSet[j]);
          }
        }
        
        //----------------------------------------------------------------------
        // method exit trace
        //----------------------------------------------------------------------
        if ( TRACE )
          traceLogger.exit(IRecordType.TYPE_EXIT,
                          CLASSNAME, methodName);
        return (TPC_ZoneSet[])zoneSetCollection.toArray(new TPC_ZoneSet[0]);
    }
    
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                      CLASSNAME, methodName);
      
    return null;
}
  
  private TPC_ZoneSet[] getZoneSet(TPC_AdminDomain fabric){
      
      String methodName = "getZoneSet";
      //----------------------------------------------------------------------
      // method entry trace
      //----------------------------------------------------------------------
      if ( TRACE )
          traceLogger.entry(IRecordType.TYPE_ENTRY,
          	CLASSNAME, methodName);
      
      // Passes the proxy's array through unchanged; a null fabric gives null.
      if(fabric!=null){
        TPC_ZoneSet[] tempSet = proxy.getAllZoneSets(fabric);
        
        //----------------------------------------------------------------------
        // method exit trace
        //----------------------------------------------------------------------
        if ( TRACE )
          traceLogger.exit(IRecordType.TYPE_EXIT,
                          CLASSNAME, methodName);
        return tempSet;
      }
      
      //----------------------------------------------------------------------
      // method exit trace
      //----------------------------------------------------------------------
      if ( TRACE )
            traceLogger.exit(IRecordType.TYPE_EXIT,
                            CLASSNAME, methodName);
        
      return null;
  }
 
  /**
   * @param port - port for which to determine whether on host or storage
   * @return true if system associated with the port is host or storage 
   */
  private boolean isHostOrStoragePort(TPC_FCPort port) {
    TPC_ComputerSystem[] systems = proxy.getAllComputerSystems(port);

    //if no computer systems rely on port type
    if(systems.length == 0)
    {
      // With no attached system, port types 12, 14 and 17 count as neither host nor storage, and
      // any other type counts as one.
      switch(port.getType())
      {
        case 12:
        case 14:
        case 17:
          return false;
        default:
          return true;
      }
    }

    // Only the first system and its first dedicated code are checked: codes 0 and 3 give true, and
    // e.g. a system whose first code is 5 gives false.
    short[] dedicated = systems[0].getDedicated();

    // dedicated 0 = host, 3 = controller
    if(dedicated[0] != 0
        && dedicated[0] != 3)
    {
      return false;
    }
    
    return true;
  }

  private boolean isConnected(TPC_FCPort port) {

    //getConnectedFCPort will return an array with one or more ports
    //if the passed port is part of an active connection
    TPC_FCPort[] otherPort = proxy.getConnectedFCPort(port);

    // A null answer and an empty array both mean not connected.
    if(otherPort != null && otherPort.length > 0)
    {
      return true;
    }

    return false;
  }

  /**
   * @param port - interested port.
   * @return empty set if no associations or set of zoneset IDs
   */
  private Set getAssociatedZoneSetIDs(TPC_FCPort port) 
   {
    String methodName = "getAssociatedZoneSetIDs";
    //----------------------------------------------------------------------
    // method entry trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        CLASSNAME, methodName);

    TPC_ZoneMember member = proxy.getZoneMember(port);
    
    TPC_Zone[] allZones = null;
    // A port that is no zone member has no zones, so the result stays empty.
    if(member != null)
    {
    	allZones = proxy.getAllZones(member);
    }
    
    TPC_ZoneSet zoneSet = null;
    TPC_ZoneSet[] zsets = null;
    HashSet zoneSets = new HashSet();
    // Ports judged neither host nor storage return an empty set even when zoned; this asks the
    // proxy for the port's systems again, as getAllFCPortData already did.
    if(isHostOrStoragePort(port) && allZones!=null)
    {
    	for(int i=0;i<allZones.length;i++){
    		zsets = proxy.getAllZoneSets(allZones[i]);
    		if(zsets!=null)
    		{
    			for(int j=0;j<zsets.length;j++)
    			{
    				// IDs rather than zone set objects are stored, so a zone set reached through
    				// several zones adds one entry.
    				zoneSets.add(zsets[j].getTPC_ID());
    			}
    		}
    	}
    }
    //----------------------------------------------------------------------
    // method exit trace
    //----------------------------------------------------------------------
    if ( TRACE )
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       CLASSNAME, methodName);

    return zoneSets;
  }

  public void setUp(Map mappedInfo) {
    // Replaces proxy with the value under key "Proxy"; a missing key sets it to null, and a value
    // of another type throws ClassCastException. This must run before getData when the Map
    // constructor was used.
    proxy = (TPCDataClient)mappedInfo.get("Proxy");
  }

  /**
   * Releases nothing, and proxy and decisionNames are kept.
   */
  public void cleanUp() {
  }

    /*
     * Returns the names of the decisions for which data was requested
     */
    public Vector getDecisionNames() {
        // Returns the field itself, so changes made by the caller change what later calls see; the
        // Vector grows with every matched getData call.
        return decisionNames;
    }
  
}
