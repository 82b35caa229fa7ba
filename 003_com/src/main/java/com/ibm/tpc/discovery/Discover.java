/*
 * Registers the discovery and probe processes with the shared Router under public name constants.
 * It also maps scan ids to scan-type categories and looks up an agent computer id by IP address.
 * All registration happens in static initializer blocks, which the JVM runs once, in source order,
 * when the class is first initialized. So no process named here can be found through Router until
 * something touches Discover. Two registered processes only wrap a request array into a JobInfo
 * and hand it to JobEngine; the two association processes chain other registered processes by
 * name.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.AbstractDiscoverProcess;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.fabric.collection.FabricSMISInquiryDispatcher;
import com.ibm.tpc.fabric.collection.FabricSMISProbeDispatcher;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

public class Discover {

  /**
   * Scan-id prefixes are the part of a scan id before its first ':'. getClassFromScanId resolves
   * only those placed in scannerIdToClassMappings. The SRA, SRAC, DS1, P01, IV1 and IM1 prefixes
   * have no entry there, so ids starting with them yield null.
   */
  public static final String SRADiscoveryPrefix			= "SRA";
  public static final String SRAComputerProbePrefix			= "SRAC";
  public static final String SRAZoneProbeScanPrefix			= "SRAZ";
  public static final String SRATopologyProbeScanPrefix			= "SRAT";
  public static final String SLPDiscoveryPrefix			= "DS1";
  public static final String DiscoverSubsystemsPrefix 		= "DS2";
  public static final String ProbeStorageSubsystemsBasicPrefix 	= "PS1";
  public static final String ProbeStorageSubsystemsMappingsPrefix = "PS2";
  public static final String ProbeStorageSubsystemsNAPIPrefix 	= "PS3";
  public static final String ProbeNASStorageSubsystemsPrefix 	= "PS4";
  public static final String PollNASStatusUpdatesPrefix 	= "PS9";  
  public static final String ProbeTapeLibraryPrefix		= "PT1";
  public static final String ProbeIndicationVolumePrefix = "IV1";
  public static final String ProbeIndicationMappingPrefix = "IM1";
  public static final String ProbeFabricSMISZoningPrefix = "PFSZ";
  public static final String ProbeFabricSMISTopologyPrefix = "PFST";
  
  public static final String DiscoverFabricPrefix 		= "DF1";
  public static final String ProbeSwitchSensorAndEventDataPrefix 	= "P01";
  
  public static final String OutbandSnmpTopologyScanPrefix 	= "PO2";
  public static final String OutbandBrocadeApiScanPrefix 	= "PO3";
  public static final String OutbandCiscoScanPrefix 		= "PO4";  
  public static final String InbandTopologyScanPrefix 	    = "PI1";
  public static final String InbandAttributeScanPrefix 	    = "PI2";
  
  public static final String DiscoverVMwarePrefix           = "DVM";
  public static final String ProbeVMwarePrefix              = "PVM";
 
  /**
   * Category strings returned by scannerIdToClassMappings; each value is spelled the same as its
   * constant name.
   */
  public static final String StorageSubsystemScanType = "StorageSubsystemScanType";
  public static final String FabricScanType = "FabricScanType";
  public static final String SwitchScanType = "SwitchScanType";
  public static final String TapeScanType = "TapeScanType";
  public static final String VMwareScanType = "VMwareScanType";
  
  /**
   * Prefix to scan-type category, filled by the next static block. Several prefixes share one
   * category; for example, DS2 and the five PS prefixes all map to StorageSubsystemScanType.
   */
  public static HashMap scannerIdToClassMappings = new HashMap();
  /**
   * Keyed both by the short names below and by two of the outband prefixes, so a lookup by either
   * form yields the same OutbandScanner constant. OutbandBrocadeApiScanPrefix is not a key here;
   * only the brocade name is.
   */
  public static HashMap snmpScannerToScannerClassMapping = new HashMap();
  
  public static String snmpTopology = "Topology";
  public static String snmpCisco = "Cisco";
  public static String brocade = "Brocade";
  
   public static Object scanIdUpdateLock = new Object();
  
  
  static{
    scannerIdToClassMappings.put(DiscoverSubsystemsPrefix, StorageSubsystemScanType);
    
    scannerIdToClassMappings.put(ProbeStorageSubsystemsBasicPrefix, StorageSubsystemScanType);
    scannerIdToClassMappings.put(ProbeStorageSubsystemsNAPIPrefix, StorageSubsystemScanType);
    scannerIdToClassMappings.put(ProbeStorageSubsystemsMappingsPrefix, StorageSubsystemScanType);
    scannerIdToClassMappings.put(ProbeNASStorageSubsystemsPrefix, StorageSubsystemScanType);
    scannerIdToClassMappings.put(PollNASStatusUpdatesPrefix, StorageSubsystemScanType);
    
    // The outband, inband, SRAT, SRAZ and SMI-S fabric probe prefixes all map to FabricScanType,
    // while fabric discovery (DF1) maps to SwitchScanType.
    scannerIdToClassMappings.put(OutbandSnmpTopologyScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(OutbandCiscoScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(OutbandBrocadeApiScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(InbandTopologyScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(InbandAttributeScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(SRATopologyProbeScanPrefix, FabricScanType);
    scannerIdToClassMappings.put(SRAZoneProbeScanPrefix, FabricScanType);

    scannerIdToClassMappings.put(ProbeTapeLibraryPrefix, TapeScanType);
    
    scannerIdToClassMappings.put(DiscoverFabricPrefix, SwitchScanType);
    
    scannerIdToClassMappings.put(DiscoverVMwarePrefix, VMwareScanType);
    scannerIdToClassMappings.put(ProbeVMwarePrefix, VMwareScanType);
    
    scannerIdToClassMappings.put(ProbeFabricSMISZoningPrefix, FabricScanType);
    scannerIdToClassMappings.put(ProbeFabricSMISTopologyPrefix, FabricScanType);
  }
 
  static{
    snmpScannerToScannerClassMapping.put(snmpCisco, OutbandScanner.CiscoMDSScanner);
    snmpScannerToScannerClassMapping.put(snmpTopology, OutbandScanner.TopologyScanner);
    snmpScannerToScannerClassMapping.put(brocade, OutbandScanner.BrocadeApiScanner);
    
    snmpScannerToScannerClassMapping.put(OutbandCiscoScanPrefix, OutbandScanner.CiscoMDSScanner);
    snmpScannerToScannerClassMapping.put(OutbandSnmpTopologyScanPrefix, OutbandScanner.TopologyScanner);
  }
  
  /**
   * Declared before the static blocks that call rb.getString, because static initializers run in
   * source order. If the bundle is missing, getBundle throws MissingResourceException and Discover
   * fails to initialize.
   */
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.discovery.resources.JobMessages");
  
  // Scan ids have the form "<prefix>:<rest>"; returns the prefix or null if there is no ':'
  public static String getTypeFromScanId(String scanId){
    // A null scanId throws NullPointerException here. The split is at the first ':', so "PS1:a:b"
    // gives "PS1".
    int index = scanId.indexOf(":");
 	if ( index == -1 )
 	{
 		return null;
 	}
    return scanId.substring(0,scanId.indexOf(":"));
  }
  
  /**
   * Two-step lookup: prefix, then category. For example, "PO4:x" gives "PO4", which maps to
   * FabricScanType. An id with no ':' or with an unmapped prefix returns null.
   */
  public static String getClassFromScanId(String scanId){
    String prefix = getTypeFromScanId(scanId);
    if ( prefix == null )
    {
      return null;
    }
    return (String) scannerIdToClassMappings.get(prefix);
    
  }
  
  public static String discoverAll = "DiscoverAll";
  
  static{
    String jobName = "Discover All Subsystem with Instantiate Instance queries";
    // Registered as "DiscoverAll": runs enumerate-instances queries for CIM_ComputerSystem and
    // CIM_StoragePool.
    SimpleCIMDiscoverProcess process = new SimpleCIMDiscoverProcess(jobName,false,new Query[]{com.ibm.tpc.discovery.interfaces.Query.enumerateInstancesQuery("CIM_ComputerSystem"), com.ibm.tpc.discovery.interfaces.Query.enumerateInstancesQuery("CIM_StoragePool")},true);
    Router.getRouter().addProcess(discoverAll, process);
  }
  
  public static String discoverByAssociation = "DiscoverByAssociation";
  
  static{
    Router.getRouter().addProcess(discoverByAssociation, new DiscoverByAssociation());
  }
  
  public static String discoverCimomMetadata = "DiscoverCimomMetadata";
  
  static{
    String jobName = "Discover CIM/OM Metadata";
    // Uses enumerateClassesQuery rather than enumerateInstancesQuery, so it asks for the class
    // definitions of the three CIM classes, not their instances.
    SimpleCIMDiscoverProcess process = new SimpleCIMDiscoverProcess(jobName,false,new Query[]{Query.enumerateClassesQuery("CIM_COMPUTERSYSTEM"),Query.enumerateClassesQuery("CIM_SYSTEMDEVICE") , Query.enumerateClassesQuery("CIM_FCPORT")},true);
    Router.getRouter().addProcess(discoverCimomMetadata, process);
  }
    
  // Looks up the id of the agent computer whose host has the given IP address
  public static Integer getComputerIDforSRA(String ipAddress){
    String methodName = "getComputerIDforSRA";
    // Whatever happens inside the try blocks, the outer finally commits and closes this
    // connection.
    DBConnection conn = ServiceUtils.getConnection();
    Integer storageID = null;
    conn.getSchema();
    DBResultSet rs = null;
    try
    {     
      // The IP is trimmed and each single quote is doubled so the value stays inside the SQL
      // string literal. Because the value is inlined, the parameters Hashtable passed below stays
      // empty. A null ipAddress throws here; the outer catch prints it and the method returns
      // null.
      String where =  " select a.COMPUTER_ID as NUMBER_ID from T_RES_AGENT a, T_RES_HOST b " +
                      " where b.IP_ADDRESS = '"+ipAddress.trim().replace("'", "''")+"'" +
                      " and a.COMPUTER_ID=b.COMPUTER_ID";
      try 
      {
        Hashtable parameters = new Hashtable();
        rs = ComplexQuery.sqlQuery(conn, where, parameters);
        // If several agent rows share the IP, each overwrites storageID, so the last row read
        // wins. When no row matches, storageID stays null.
        while(rs.next())
        {
          storageID = new Integer(rs.getInt("NUMBER_ID"));
        }

      }catch(Exception e)
      {  

        // Query errors are only printed; the method still returns whatever storageID holds at that
        // point, null if no row was read.
        e.printStackTrace();
      }finally
      {
        try
        {
          if(rs!=null)
          {
            // Closing the statement behind the result set releases the query before the connection
            // is committed and closed.
            rs.getStatement().close();
          }
        }catch(Exception ex)
        {
          ex.printStackTrace();
        }
      }

    }catch (Exception e) {
      e.printStackTrace();
    }finally{
      if ( conn != null ){
	try{
	  // The commit runs even though the method only reads. A commit failure is printed and close
	  // is still attempted.
	  conn.commit();
	}catch(Exception e){
	  e.printStackTrace();
	}
	try{
	  conn.close();
	}
	catch(Exception e){	
	  e.printStackTrace();
	}
      }
    }
    return storageID;
  } 
  
   public static String slpDiscover = "SLPDiscover";
  
  static{
    Router.getRouter().addProcess(slpDiscover, new SLPDiscoveryProcess());
  }
  
  public static String discoverFabric = "discoverFabric";
  public static String probeFabric = "probeFabric";
  public static String probeFabricWithAgents = "probeFabricWithAgents";
  public static String probeFabricAgents = "probeFabricAgents";
  public static String discoverSNMPAgents = "discoverSNMPAgents";
  
  static{
    String jobName = "Discover Fabric with Instantiate Instance queries";
    SimpleCIMDiscoverProcess process = new SimpleCIMDiscoverProcess(jobName,true,new Query[]{Query.enumerateInstancesQuery("CIM_AdminDomain"),Query.enumerateInstancesQuery("CIM_ContainedDomain"),
              Query.enumerateInstancesQuery("CIM_FCPort"),Query.enumerateInstancesQuery("CIM_SystemDevice") ,
              Query.enumerateInstancesQuery("CIM_ComputerSystem"),Query.enumerateInstancesQuery("CIM_ComponentCS") ,
              Query.enumerateInstancesQuery("CIM_DeviceSAPImplementation"),Query.enumerateInstancesQuery("CIM_ProtocolEndpoint"),
              Query.enumerateInstancesQuery("CIM_ActiveConnection")
    },true);
    Router.getRouter().addProcess(discoverFabric,process);
    
    Router.getRouter().addProcess(probeFabric,new ProbeFabric());
    
    Router.getRouter().addProcess(probeFabricWithAgents,new ProbeFabricWithAgents());
    
    Router.getRouter().addProcess(probeFabricAgents,new ProbeFabricAgents());

    // Registered under a string literal equal to the discoverSNMPAgents field value.
    Router.getRouter().addProcess("discoverSNMPAgents", new DiscoverSNMPAgents());
  }
  
  public static String discoverSubsystems = "discoverSubsystems";
  
  static{
    String jobName = "Discover Subsystems";
    SimpleCIMDiscoverProcess process = new SimpleCIMDiscoverProcess(jobName,false,new Query[]{Query.enumerateInstancesQuery("CIM_ComputerSystem")},true);
    Router.getRouter().addProcess(discoverSubsystems, process);
  }
  
  public static String discoverViaSNMP = "discoverViaSNMP";
  public static String runSNMPDiscovery = "runSNMPDiscovery";
  public static String ProcessMissingSNMPAgent = "ProcessMissingSNMPAgent";
  public static String discoverPortConnections = "discoverPortConnections";
  static{
    Router.getRouter().addProcess(discoverViaSNMP, new DiscoverViaSNMP());
    Router.getRouter().addProcess(runSNMPDiscovery, new RunSNMPDiscovery());
    Router.getRouter().addProcess(ProcessMissingSNMPAgent, new ProcessMissingSNMPAgent());
    String jobName = "Discover Port Connections";
    SimpleCIMDiscoverProcess process = new SimpleCIMDiscoverProcess(jobName,false,new Query[]{Query.enumerateInstancesQuery("CIM_ProtocolEndpoint"),
								  Query.enumerateInstancesQuery("CIM_ActiveConnection")},true);
    // Registered as "discoverPortConnections": enumerates CIM_ProtocolEndpoint and
    // CIM_ActiveConnection instances.
    Router.getRouter().addProcess(discoverPortConnections, process);
    
  }
  
  public static String frontEndProcessHandler = "frontEndProcessHandler";
  static{
    String jobName = rb.getString("Discovery_frontEndProcessor");
    // The name and type arrays pair by position: one parameter "Request" whose value must be an
    // Object[]. process does not run the request itself. It wraps the array in a JobInfo on
    // ProcessProcessor's queue, hands it to JobEngine, and returns TPCResult(0) at once.
    DiscoverProcess process = new DiscoverProcess(jobName,false,new String[]{"Request"},new String[]{Object[].class.getName()}){
      public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
	Object request[] = (Object[]) getParameter(parameters, "Request", Object[].class.getName());
	JobInfo job = new JobInfo();
	// The discover request's int id, as a decimal string, ties the queued job to its request.
	job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
	job.setResourceQueue(ProcessProcessor.queueName);
	// An array's toString is its type name plus identity hash, so this id depends on the array
	// object, not on its contents.
	job.setRequestId(request.toString());
	job.setRequest(new ObjectResponse(request, job));
	JobEngine.getInstance().addJob(job);
	return new TPCResult(0);
      }
      
      public String getProcessInfoForJobLog(Map parameters){
        try{
          Object[] request = (Object[])getParameter(parameters,"Request",Object[].class.getName());
          // The request array holds the target process name at index 0 and that process's
          // parameter Hashtable at index 1. getComputerForJobLog reads the same layout.
          String processName = (String)request[0];
          Hashtable processParameters = (Hashtable)request[1];
          AbstractDiscoverProcess process = Router.getRouter().findProcess(processName, processParameters);
          // The job-log text comes from the target process. When it returns null, the bare process
          // name, such as "discoverSubsystems", is used instead.
          String info = process.getProcessInfoForJobLog(processParameters);
          if ( info == null )
            return processName;
          
          return info;
        }
        catch(ParameterException e){
          // A missing or mistyped "Request" parameter yields null instead of an exception.
          return null;
        }
        
      }
      
      public String getComputerForJobLog(Map parameters){
        try{
          Object[] request = (Object[])getParameter(parameters,"Request",Object[].class.getName());
          String processName = (String)request[0];
          Hashtable processParameters = (Hashtable)request[1];
          AbstractDiscoverProcess process = Router.getRouter().findProcess(processName, processParameters);
          // Delegates entirely to the target process found by name, using that process's own
          // parameters.
          return process.getComputerForJobLog(processParameters);
        }
        catch(ParameterException e){
          return null;
        }
        
      }
    };
    Router.getRouter().addProcess(frontEndProcessHandler, process);
  }
  
  public static String discoverStoragePools = "discoverStoragePools";
  
  static{
    String jobName = "Discover Storage Pools";
    // The "SYSTEM" parameter, typed StorageSubsystem, is what DiscoverByAssociation fills with
    // each stored subsystem before performing this process.
    AssociatorCIMQuery process = new AssociatorCIMQuery(jobName,Query.associators("IBMTSESS_StorageSystem",
      "CIM_ComputerSystem",
      "CIM_StoragePool",
      "GroupComponent",
      "PartComponent"),
      "SYSTEM",StorageSubsystem.class.getName(),true);
    Router.getRouter().addProcess(discoverStoragePools, process);
  }
  
  public static String discoverStorageVolumes = "discoverStorageVolumes";
  
  static{
    String jobName = "Discover Storage Volumes";
    // Same pattern keyed by "POOL" with a StoragePool value; DiscoverByAssociation fills it once
    // per stored pool.
    AssociatorCIMQuery process = new AssociatorCIMQuery(jobName,Query.associators("IBMTSESS_VolumeSpace",
      "IBMTSESS_AllocatedFromStoragePool",
      "IBMTSESS_Volume",
      "Antecedent",
      "Dependent"),
      "POOL", StoragePool.class.getName(),true);
    Router.getRouter().addProcess(discoverStorageVolumes, process);
  }
  
  public static String subsystemDiscoverWithConcurrentStreams = "subsystemDiscoverWithConcurrentStreams";
  
  static{
    Router.getRouter().addProcess(subsystemDiscoverWithConcurrentStreams, new SubsystemDiscoverWithConcurrentStreams());
  }
  
  public static String fabricDiscoverWithConcurrentStreams = "fabricDiscoverWithConcurrentStreams";
  
  static{
    Router.getRouter().addProcess(fabricDiscoverWithConcurrentStreams, new FabricDiscoverWithConcurrentStreams());
  }
  
  public static String discoverViaInband = "discoverViaInband";
  public static String ProcessMissingInbandAgent = "ProcessMissingInbandAgent";
  static{
    Router.getRouter().addProcess(discoverViaInband, new DiscoverViaInband());
    Router.getRouter().addProcess(ProcessMissingInbandAgent, new ProcessMissingInbandAgent());
  }

  public static String discoverFabricByAssociation = "discoverFabricByAssociation";
  
  static{
    Router.getRouter().addProcess(discoverFabricByAssociation, new DiscoverFabricByAssociationProcess());
  }

  public static String discoverFabricViaSMIS = "discoverFabricViaSMIS";
  static{
  	Router.getRouter().addProcess(discoverFabricViaSMIS, new DiscoverFabricViaSMIS());
  }
  
  public static String probeFabricViaSMIS = "probeFabricViaSMIS";
  static{
  	Router.getRouter().addProcess(probeFabricViaSMIS, new ProbeFabricViaSMIS());
  }  
  
  static{
    String jobName = "Discover Performance Statistics Service for Subsystem";
    // Registered only under a literal name with no public constant. It is built with false as the
    // last argument, where the other two associator processes pass true.
    AssociatorCIMQuery process = new AssociatorCIMQuery(jobName,Query.associators("CIM_ComputerSystem",
      "CIM_HostedService",
      "IBMTSESS_PerformanceStatisticsService",
      "Antecedent",
      "Dependent"),
      "SYSTEM",StorageSubsystem.class.getName(),false);
    Router.getRouter().addProcess("DIMdiscoverPerformanceStatisticsServiceForSubsystem", process);
  }
  
  static
  {
  	// Each dispatcher is given the same name as the key it is registered under.
  	Router.getRouter().addProcess("collectDataFromSMISFabric", new FabricSMISProbeDispatcher("collectDataFromSMISFabric", false));
  	Router.getRouter().addProcess("fabricIndicationHandlerProcess", new FabricSMISInquiry());
  }
  
  static{
	  Router.getRouter().addProcess("fabricPostIndicationHandlerProcess", new FabricSMISInquiryDispatcher("fabricPostIndicationHandlerProcess", false));
  }
  
  public static String SSAutoDiscovery = "SSAutoDiscovery";
  static {
	  Router.getRouter().addProcess(SSAutoDiscovery, new SSAutoDiscovery());
  }
  
  public static String probeHypervisor = "probeHypervisor";
  
  static{
	    String jobName = rb.getString("Discovery_frontEndProcessor");	    
	    // Same front-end wrapper as frontEndProcessHandler, with the job name from the same bundle
	    // key, but built with true as the second argument. Its process queues the request array on
	    // ProcessProcessor's queue in the same way and returns TPCResult(0) without waiting.
	    DiscoverProcess process = new DiscoverProcess(jobName,true,new String[]{"Request"},new String[]{Object[].class.getName()}){
	      public TPCResult process(Request discoverRequest, Map parameters)throws ParameterException
	      {
	      	Object request[] = (Object[]) getParameter(parameters, "Request", Object[].class.getName());
	      	JobInfo job = new JobInfo();
	      	job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
	      	job.setResourceQueue(ProcessProcessor.queueName);
	      	job.setRequestId(request.toString());
	      	job.setRequest(new ObjectResponse(request, job));
	      	JobEngine.getInstance().addJob(job);
	      	return new TPCResult(0);
	      }
	      
	      public String getProcessInfoForJobLog(Map parameters)
	      {
	        try{
	          Object[] request = (Object[])getParameter(parameters,"Request",Object[].class.getName());
	          String processName = (String)request[0];
	          Hashtable processParameters = (Hashtable)request[1];
	          AbstractDiscoverProcess process = Router.getRouter().findProcess(processName, processParameters);
	          String info = process.getProcessInfoForJobLog(processParameters);
	          if ( info == null )
	            return processName;
	          
	          return info;
	        }
	        catch(ParameterException e){
	          return null;
	        }	        
	      }
	      
	      public String getComputerForJobLog(Map parameters)
	      {
	        try{
	          Object[] request = (Object[])getParameter(parameters,"Request",Object[].class.getName());
	          String processName = (String)request[0];
	          Hashtable processParameters = (Hashtable)request[1];
	          AbstractDiscoverProcess process = Router.getRouter().findProcess(processName, processParameters);
	          return process.getComputerForJobLog(processParameters);
	        }
	        catch(ParameterException e){
	          return null;
	        }	        
	      }
	    };
	    Router.getRouter().addProcess(probeHypervisor, process);
	  }    
}
