/*
 * Serves data-server monitoring requests. handle checks that the request carries a DSMRequest.
 * handleRequest maps its numeric method code to one call on the monitoring service and wraps the
 * result in a DSMResponse. For code 80, retrieveDataServerProperties builds a snapshot map of
 * server, agent and service counters. The monitoring service is looked up lazily through getSvc
 * and kept in cSvc for later requests. A missing service or an unknown code surfaces as
 * IllegalStateException or UnsupportedOperationException, which handle turns into status 12 with
 * the exception message as response data.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.helper.TPCServiceInfo;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.srm.dc.common.sra.client.RXATracker;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.api.impl.SrvMonitorService;
import com.ibm.tpc.srvmon.util.DSMRequest;
import com.ibm.tpc.srvmon.util.DSMResponse;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.proxy.TPCDBDriverManager;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class DataSrvMonitorReqHndlr implements ThreadSafe, RequestHandler {

  /**
   * Cached monitoring service; it stays null until the first request that needs it, then is reused
   * for every later request on this handler.
   */
  private SrvMonitorService cSvc = null;

  public Response handle(Request pRequest, Transceiver pTransceiver) {
    final String METHODNAME = "handle";
    final String CLASSNAME = getClass().getName();
    
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(CLASSNAME, METHODNAME, "request, transceiver");
    }
    
    // Starts as status 0 with no data; only the two caught exception types below change the
    // status.
    Response mResponse = Response.getResponse((short) 0, null);     
    // When the check returns false, handleRequest is skipped and mResponse is returned without
    // being filled here.
    if (RequestChecker.isDesiredType(DSMRequest.class, pRequest, mResponse) == true) {
      try {
        if (DevSrvMonitorConfig.stDbg == true) {
          System.out.println("SrvMon: Received request: " + pRequest.requestData.toString());
        }
        DSMRequest mReqData = (DSMRequest) pRequest.requestData;       
        mResponse.responseData = handleRequest(mReqData);
        if (DevSrvMonitorConfig.stDbg == true) {
          System.out.println("SrvMon: Response returned: " + DiskMessageHelper.toMsgString(mResponse.responseData));
        }
      } catch (IllegalStateException pEx) {      
        mResponse.responseData = pEx.getMessage();
        mResponse.status = 12;
        System.out.println("SrvMon: ERROR - Exception in request handling: " + pEx.toString());
        pEx.printStackTrace(System.out);
      } catch (UnsupportedOperationException pEx) {  
        mResponse.responseData = pEx.getMessage();
        mResponse.status = 12;
        System.out.println("SrvMon: ERROR - Exception in request handling: " + pEx.toString());
        pEx.printStackTrace(System.out);
      }
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(CLASSNAME, METHODNAME, mResponse);
    }
    
    return mResponse;
  }
  
  /**
   * Asks ServiceManager only while cSvc is null, so a null result is retried on the next call; it
   * throws IllegalStateException instead of returning null.
   */
  private SrvMonitorService getSvc() {
    if (cSvc == null) {
      cSvc = ServiceManager.getMonSvc();
      if (cSvc == null) {
        throw new IllegalStateException("Monitoring service not initialized.");
      }
    }
    return cSvc;
  }
  
  /**
   * Parameters are read by position and cast to the expected type, so a missing entry throws
   * ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException. The setter codes
   * 42, 44, 46, 48 and 50 return a DSMResponse holding null.
   */
  private DSMResponse handleRequest(DSMRequest pRequest) {    
    DSMResponse mReturn = null;
    
    int mMC = pRequest.getMethodCode();
    Object[] mP = pRequest.getParameters();
    switch (mMC) {
      case 10 :     
        mReturn = new DSMResponse(getSvc().getMemoryData());
        break;
      case 11 :     
        mReturn = new DSMResponse(getSvc().getHeapData());
        break;
      case 12 :
        mReturn = new DSMResponse(new Integer(getSvc().getProcessorCount()));
        break;    
      case 13 :
        mReturn = new DSMResponse(getSvc().getThreadCount());
        break;    
      
      case 20 :
        // The second argument is optional: with two or more parameters it is taken as an Integer,
        // otherwise the one-argument form is used; an empty array fails on mP[0].
        if (mP.length > 1) {
          mReturn = new DSMResponse(getSvc().readMonitorData(((String) mP[0]), ((Integer) mP[1]).intValue()));
        } else {
          mReturn = new DSMResponse(getSvc().readMonitorData(((String) mP[0])));
        }
        break;
      case 21 :
        mReturn = new DSMResponse(getSvc().readMonitorDataInfo(((String) mP[0])));
        break;
      
      case 31 :
        mReturn = new DSMResponse(getSvc().getDump(((String) mP[0])));
        break;
      case 32 :
        mReturn = new DSMResponse(getSvc().writeDump(((String) mP[0])));
        break;
      // This block runs on every code 33 request before getSvc is reached, so the connections and
      // driver trace are printed even if the service then turns out to be missing.
      case 33 : {
          RXATracker rxaTracker = RXATracker.getRXATracker();
          rxaTracker.printOpenConnections();
          TPCDBDriverManager.dbtrace();
        }
        mReturn = new DSMResponse(new Boolean(getSvc().writeJavaCore()));
        break;
      case 34 :
        mReturn = new DSMResponse(new Boolean(getSvc().writeHeapDump()));
        break;
      case 35 :
        mReturn = new DSMResponse(getSvc().getCacheDump(((String) mP[0])));
        break;
      case 36 :
        mReturn = new DSMResponse(getSvc().writeCacheDump(((String) mP[0])));
        break;
      case 41 :
        mReturn = new DSMResponse(new Integer(getSvc().getConfiguration(((String) mP[0]))));
        break;     
      case 42 :
        getSvc().setConfiguration(((String) mP[0]), ((Integer) mP[1]));
        mReturn = new DSMResponse(null);
        break;     
      
      case 43 :
        mReturn = new DSMResponse(new Boolean(getSvc().isCaptureEnabled(((String) mP[0]))));
        break;
      case 44 :
        getSvc().setCaptureEnabled(((String) mP[0]), ((Boolean) mP[1]));
        mReturn = new DSMResponse(null);
        break;
      case 45 :
        mReturn = new DSMResponse(new Long(getSvc().getInterval(((String) mP[0]))));
        break;
      case 46 :
        getSvc().setInterval(((String) mP[0]), ((Long) mP[1]));
        mReturn = new DSMResponse(null);
        break;
      case 47 :
        mReturn = new DSMResponse(new Long(getSvc().getPeriod(((String) mP[0]))));
        break;     
      case 48 :
        getSvc().setPeriod(((String) mP[0]), ((Long) mP[1]));
        mReturn = new DSMResponse(null);
        break;     
      case 49 :
        mReturn = new DSMResponse(getSvc().getAreas());
        break;    
      case 50 :
        getSvc().enableDebug(((Boolean) mP[0]));
        mReturn = new DSMResponse(null);
        break;
      case 51 :
        mReturn = new DSMResponse(new Boolean(getSvc().isDebugEnabled()));
        break;         
     
      case 60 :
        mReturn = new DSMResponse(getSvc().getDSMData(((String) mP[0]), ((Integer) mP[1])));
        break;
      case 61 :
        mReturn = new DSMResponse(getSvc().getDataInfo(((String) mP[0])));
        break;
      
      case 70 :
        mReturn = new DSMResponse(getSvc().loadCollector(((String) mP[0])));
        break;
      
      case 80 :
          mReturn = new DSMResponse(retrieveDataServerProperties());
          break;
        
      // Any code without a case, including gaps such as 14 or 22, ends here.
      default :
        throw new UnsupportedOperationException("Unsupported request: " + pRequest.toString());   
    }
    return mReturn;
  }

  /**
   * Values are strings except the service list, which is a TPCServiceInfo array. Hashtable rejects
   * null values, so a null Server.name makes the put below throw NullPointerException.
   */
  private Map retrieveDataServerProperties() {
    Map resultMap = new Hashtable();
    // Collects the Data Server properties; it becomes the returned map.
    Map dataServerPropertiesMap = new Hashtable();
    long timeStamp = System.currentTimeMillis();
    String value;
    String elapsedTime;    
    
    //Data Collection Timestamp
    value = Long.toString(timeStamp);
    dataServerPropertiesMap.put("Data Collection Timestamp", value);
    
    //Data Server Name
    value = Server.name;
    dataServerPropertiesMap.put("Data Server Name", value);
    
    //Data Server Port
    value = Integer.toString(Server.listenerPort);
    dataServerPropertiesMap.put("Data Server Port", value);
    
    //Data Server Start Time
    if (Server.startTime != null) {
      value = Long.toString(Server.startTime.getTime());
    } else {
      value = Long.toString(0);
    }
    dataServerPropertiesMap.put("Data Server Start Time", value);
    
    //Data Server Elapsed Time
    long endTime = System.currentTimeMillis();
    // Without a start time, startMillis equals endTime and the elapsed time is 0:00:00.
    long startMillis = (Server.startTime != null) ? Server.startTime.getTime() : endTime;
    long elapsedTimeInSeconds = ((endTime - startMillis) / 1000);
    long remainingSeconds;
    long hours;
    long minutes;
    long seconds;
    // Splits whole seconds into H:MM:SS, with hours unpadded and unbounded. For example, 3725
    // seconds gives 1 hour, 125 remaining seconds, 2 minutes and 5 seconds, so 1:02:05.
    hours = elapsedTimeInSeconds / (60 * 60);
    remainingSeconds = elapsedTimeInSeconds % (60 * 60);
    minutes = remainingSeconds / 60;
    seconds = elapsedTimeInSeconds % 60;
    
    String hoursStr = Long.toString(hours);
    String minutesStr = (minutes < 10) ? "0" + Long.toString(minutes) : Long.toString(minutes);
    String secondsStr = (seconds < 10) ? "0" + Long.toString(seconds) : Long.toString(seconds);
    
    elapsedTime = hoursStr + ":" + minutesStr + ":" + secondsStr;
    
    value = elapsedTime;
    dataServerPropertiesMap.put("Data Server Elapsed Time", value);
    
    //Data Server VM Size
    final long KBYTES = 1000;
    final long MBYTES = 1000000;
    long vmSizeMB = Runtime.getRuntime().totalMemory() / MBYTES;
    long vmSizeKB = (Runtime.getRuntime().totalMemory() % MBYTES) / KBYTES;
    value = Long.toString(vmSizeMB) + "." + Long.toString(vmSizeKB) + " MB";
    dataServerPropertiesMap.put("Data Server VM Size", value);
    
    //Data Server Network Connection
    value = Integer.toString(Server.connectionCount);
    dataServerPropertiesMap.put("Data Server Network Connection", value);
    
    //Data Server Max. Connections
    value = Integer.toString(Server.maxConnections);
    dataServerPropertiesMap.put("Data Server Max. Connections", value);
    
    //Data Server Server Agents Total
    //Data Server Server Agents Online
    //Data Server Server Agents Offline
    //Data Server Server Agents Unreachable
    //Data Server Server Agents Upgrading
    //Date Server Server Agents Upgrade Required
    int numTotal = 0;
    int numOnline = 0;
    int numOffline = 0;
    int numUnreachable = 0;
    int numUpgrading = 0;
    int numUpgradeRequired = 0;
    // Without an agent manager, all six agent counts are reported as 0.
    AgentManager agentMgr = Server.agentMgr;
    if (agentMgr!=null) {
    Iterator iterAgents = Server.agentMgr.listAgents();
    while (iterAgents.hasNext())
      {
        AgentManager.AgentAddress agent = (AgentManager.AgentAddress)iterAgents.next();
        //discard alien agents
        if (agent.computerID <=0) 
          continue;
        //discard deleted agents
        if (agent.state == 2)
          continue;
        // Counted agents are split into online or unreachable (state 1), offline (state 0) and
        // upgrading (state 3); any other state counts only toward the total. Upgrade-required is
        // counted on top of online, unreachable or offline, so it overlaps those counts.
        numTotal++;
        
        if (agent.state == 1) {
          if (agent.upgradeRequired != 0)
            numUpgradeRequired++;
          // A state-1 agent with any consecutive errors counts as unreachable instead of online.
          if (agent.consecutiveErrors > 0)
            numUnreachable++;
          else 
            numOnline++;
        } else if (agent.state == 0) {
          numOffline++;
          if (agent.upgradeRequired != 0)
            numUpgradeRequired++;
       } else if (agent.state == 3) {
          numUpgrading++;
       }
      }
    }
    value = Integer.toString(numTotal);
    dataServerPropertiesMap.put("Data Server Server Agents Total", value);
    value = Integer.toString(numOnline);
    dataServerPropertiesMap.put("Data Server Server Agents Online", value);
    value = Integer.toString(numOffline);
    dataServerPropertiesMap.put("Data Server Server Agents Offline", value);
    value = Integer.toString(numUnreachable);
    dataServerPropertiesMap.put("Data Server Server Agents Unreachable", value);
    value = Integer.toString(numUpgrading);
    dataServerPropertiesMap.put("Data Server Server Agents Upgrading", value);
    value = Integer.toString(numUpgradeRequired);
    dataServerPropertiesMap.put("Date Server Server Agents Upgrade Required", value);
    
    //Data Server Service
    ServiceManager svcMgr = Server.getServiceManager();
    // Without a service manager, the Data Server Service entry is left out of the map entirely.
    if (svcMgr != null) {
        // The service list is walked twice: once to size the array, then again to fill it.
        int numberOfServices = 0;
        Iterator svcsItr = svcMgr.listServices();
        while (svcsItr.hasNext()) {
            svcsItr.next();
            numberOfServices ++;
        }
        svcsItr = svcMgr.listServices();
        TPCServiceInfo[] tpcServiceInfoList = new TPCServiceInfo[numberOfServices];
        int index = 0;
        while (svcsItr.hasNext()) {
            Service svc = (Service) svcsItr.next();
            // Reads each service's fields while holding its monitor, so the name, state and queue
            // counters are taken together.
            synchronized (svc) {
              // State 1 is the default. A service with request type 1 becomes 3 while agents are
              // in upgrade mode, otherwise 2 when it has no instance; the else belongs to the
              // inner if.
              byte serviceState = 1;
              if (svc.requestType == 1)
                if (AgentUpgrader.inUpgradeMode())
                  serviceState = 3;
                else
                  if (svc.instance == null)
                    serviceState = 2;
              tpcServiceInfoList[index] = new TPCServiceInfo(svc.serviceName, 
                                                 Byte.toString(serviceState),
                                                 svc.queue.pending, svc.queue.processed,
                                                 svc.queue.waiting);
              index = index + 1;
            }
        }
        
        dataServerPropertiesMap.put("Data Server Service", tpcServiceInfoList);
    }
    // The empty map created at the start is dropped in favour of the filled one.
    resultMap = dataServerPropertiesMap;
    
    return resultMap;
  }
}
