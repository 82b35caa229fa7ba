/*
 * Recognizes performance-management requests and answers them locally with canned data instead of
 * forwarding them. A caller builds it around one Request, calls isResponseSimulated(), which
 * classifies the request and caches the type in reqType, and then calls getSimulatedResponse(),
 * which dispatches on that cached type to one builder method. Report, metric, threshold and
 * advisor data come from the PmSimulator, MonitorAlertSimulator and VpaSimulator singletons.
 * Monitor job lists, run histories, job nodes and log lines are built here from fixed counts and
 * id offsets. The call order matters: without the classification step reqType stays OTHER_REQUEST
 * and no response is built. The static print helpers echo request fields to standard output.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.gui.perf.common.PMUtil;
import com.ibm.tpc.gui.perf.common.model.MonitorAlertSimulator;
import com.ibm.tpc.gui.perf.common.model.PmSimulator;
import com.ibm.tpc.gui.perf.common.model.VpaSimulator;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.pm.common.CollectionServiceReq;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.common.PerfThresholdServiceReq;
import com.syrerio.itsrm.pm.common.ReportingServiceReq;
import com.syrerio.itsrm.pm.common.ThresholdReportReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.SchHistoryNameList;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.server.req.GuiToAgentReq;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class PmResponseSimulator  {


  /**
   * Internal request-type codes that getRequestType assigns and getSimulatedResponse switches on.
   * OTHER_REQUEST means the request is not simulated, so isResponseSimulated returns false for it.
   */
  private static final int OTHER_REQUEST = 0;	
  private static final int PM_SELECTION_REQUEST = 1;
  private static final int PM_REPORT_REQUEST = 2;
  private static final int PM_METRICS_REQUEST = 3;
  private static final int PM_REPORT_HISTORY_REQUEST = 4;
  private static final int PM_REPORT_DRILL_UP_DOWN_REQUEST = 5;
  private static final int PM_EXC_REPORT_REQUEST = 6;
  private static final int PM_EXC_DETAILS_REPORT_REQUEST = 7;
  private static final int PM_ALERT_THRESHOLD_REQUEST = 8;
  private static final int PM_MONITOR_REQUEST = 9;
  private static final int PM_PERF_COLLECTION_RULES_REQUEST = 10;
  private static final int PM_THRESHOLD_REPORT_REQUEST = 11;
  private static final int PM_ADVISOR_WORKLOAD_REQUEST = 12;
  private static final int PM_MONITORED_SUBSYSTEMS_REQUEST = 13;
  private static final int PM_REPORT_THRESHOLD_REQUEST = 14;
  private static final int PM_SWITCH_ALERT_DEF = 15;
  private static final int PM_MONITORED_SWITCHES_REQUEST = 16;
  
  /**
   * Codes 17 to 24 come in subsystem/fabric pairs. Each pair shares one builder method, which
   * branches on the code to choose its labels, id offsets and log prefix.
   */
  private static final int PM_SUBSYSTEM_MONITOR_LIST_REQUEST = 17;
  private static final int PM_SUBSYSTEM_MONITOR_RUN_LIST_REQUEST = 18;
  private static final int PM_SUBSYSTEM_MONITOR_RUN_STATUS_REQUEST = 19;
  private static final int PM_SUBSYSTEM_MONITOR_RUN_LOG_REQUEST = 20;
  private static final int PM_FABRIC_MONITOR_LIST_REQUEST = 21;
  private static final int PM_FABRIC_MONITOR_RUN_LIST_REQUEST = 22;
  private static final int PM_FABRIC_MONITOR_RUN_STATUS_REQUEST = 23;
  private static final int PM_FABRIC_MONITOR_RUN_LOG_REQUEST = 24;
  
  /**
   * The request is fixed at construction. The response is the one built by the last
   * getSimulatedResponse call.
   */
  private Request request = null;
  private Response response = null;
  /**
   * Starts at 12 and is set to 0 only inside a handled branch of getSimulatedResponse, so an
   * unhandled request leaves it at 12.
   */
  private short status = 12;
  /**
   * Written by isResponseSimulated and read by getSimulatedResponse, so the classification must
   * run first.
   */
  private int reqType = OTHER_REQUEST;
  
  /**
   * Monitor job ids are offsets from these starts. Subsystem monitors get 300..305 and fabric
   * monitors get 599..604. getRequestType reads a queryID of 599 or more as fabric, 300 to 598 as
   * subsystem, and anything below 300 as not simulated.
   */
  private int SUBSYSTEM_MONITOR_ID_START = 300;
  private int FABRIC_MONITOR_ID_START = 599;
  /**
   * Number of runs that initMonitorRuns creates. The monitorRuns array is rebuilt on every
   * run-list and run-status request, so it holds no state between calls.
   */
  private int monitorRunCount = 4;
  private SchHistoryNameList[] monitorRuns;
  /**
   * Run-status responses name each job log as prefix plus job index, for example
   * fabricMonitorPerfTestLogFile2. getRequestType routes log reads back to the log builder by
   * these same prefixes, so changing one side breaks the round trip.
   */
  private String subsystemMonitorJobLogPrefix = "subsytemMonitorPerfTestLogFile";
  private String fabricMonitorJobLogPrefix = "fabricMonitorPerfTestLogFile";
	
  /**
   * Only stores the request. Classification is deferred to isResponseSimulated.
   */
  public PmResponseSimulator( Request request ) {
    this.request = request;
  }

  /**
   * Must be called before getSimulatedResponse. It classifies the request and caches the result in
   * reqType.
   */
  public boolean isResponseSimulated() {
    this.reqType = getRequestType( request );
    return (reqType != OTHER_REQUEST);
  }

  /**
   * Returns 0 once a handled request has been answered. Otherwise it returns the initial 12.
   */
  public short getStatus() {
    return status;
  }

  public Response getResponse() {
    return response;
  }	
	
  /**
   * Return a response containing some hard coded data
   */
  public Response getSimulatedResponse( ) {
	
    // Cleared first so that an unhandled type returns null rather than an earlier response.
    response = null;
		
    // process based on request type
    switch( reqType ) {
    case PM_SELECTION_REQUEST:
      // Each case casts requestData to the class that getRequestType tested or implied for that
      // type, so the two methods must stay in step.
      ListComponentReq lcr = (ListComponentReq)this.request.requestData;
      response = getSelectionResponse( lcr );
      status = 0;
      break;
    case PM_REPORT_REQUEST:
      GuiReportReq grr = (GuiReportReq)this.request.requestData;
      response = getReportResponse( grr );
      status = 0;
      break;
    case PM_METRICS_REQUEST:
      ReportingServiceReq req = (ReportingServiceReq)this.request.requestData;
      response = getMetricsResponse( req );
      status = 0;
      break;
    case PM_REPORT_HISTORY_REQUEST:
      GuiReportReq grrh = (GuiReportReq)this.request.requestData;
      response = getReportHistoryResponse( grrh );
      status = 0;
      break;
    case PM_REPORT_DRILL_UP_DOWN_REQUEST:
      GuiReportReq reportRequest = (GuiReportReq)this.request.requestData;
      response = getReportDrillUpDownResponse( reportRequest );
      status = 0;
      break;
    case PM_EXC_REPORT_REQUEST:
      GuiReportReq gerr = (GuiReportReq)this.request.requestData;
      response = getExcReportResponse( gerr );
      status = 0;
      break;
    case PM_EXC_DETAILS_REPORT_REQUEST:
      GuiReportReq gedrr = (GuiReportReq)this.request.requestData;
      response = getExcReportResponseByComponent( gedrr );
      status = 0;
      break;
    case PM_ALERT_THRESHOLD_REQUEST:
      PerfThresholdServiceReq ptsr = (PerfThresholdServiceReq)this.request.requestData;
      response = getAlertThresholdResponse( ptsr );
      status = 0;
      break;
    case PM_MONITOR_REQUEST:
      PerfMonitor monitor = (PerfMonitor)this.request.requestData;		
      response = getMonitorResponse( monitor );			
      status = 0;
      break;		
    case PM_PERF_COLLECTION_RULES_REQUEST:
      CollectionServiceReq serviceReq = (CollectionServiceReq)this.request.requestData;
      // Only the device array is read from the collection request.
      DeviceId[]dids = serviceReq.devices;
      response = getPerfCollectionRules( dids );
      status = 0;
      break;		
    case PM_THRESHOLD_REPORT_REQUEST:
      ThresholdReportReq trr = (ThresholdReportReq)this.request.requestData;
      response = getThresholdReportResponse( trr );
      status = 0;
      break;
    case PM_ADVISOR_WORKLOAD_REQUEST: 
      response = getAdvisorWorkloadResponse( this.request );
      status = 0;
      break;
    case PM_MONITORED_SUBSYSTEMS_REQUEST:
      response = getMonitoredDevicesResponse( this.request );
      status = 0;
      break;
    case PM_REPORT_THRESHOLD_REQUEST:
      PerfThresholdServiceReq prtsr = (PerfThresholdServiceReq)this.request.requestData;
      response = getReportThresholdResponse( prtsr );
      status = 0;
      break;
    case PM_SWITCH_ALERT_DEF:
    	AlertHeader alertHeader = (AlertHeader) this.request.requestData;
    	// The switch alert definition is echoed back unchanged as the response data.
    	response = Response.getResponse((short)0, null);
    	response.responseData = alertHeader;
    	status = 0;
        break;
    case PM_MONITORED_SWITCHES_REQUEST:
      // The monitored fabric list is turned into the switch name list that the GUI receives.
      DeviceId[] fabrics = MonitorAlertSimulator.getMonitoredFabricList();
      NameList nl = PMUtil.createFabricSwitchNameList(fabrics);
      
      response = new Response((short)0, nl);
      status = 0;
      break;
    // Both list codes share one builder, which uses reqType to choose the subsystem or fabric name
    // prefix and id start.
    case PM_SUBSYSTEM_MONITOR_LIST_REQUEST:
    case PM_FABRIC_MONITOR_LIST_REQUEST:
      GuiListReq glr = (GuiListReq)this.request.requestData;
      response = getMonitorListResponse( reqType, glr );			
      status = 0;
      break;
    case PM_SUBSYSTEM_MONITOR_RUN_LIST_REQUEST:
    case PM_FABRIC_MONITOR_RUN_LIST_REQUEST:
      SchHistoryRequestNode shr = (SchHistoryRequestNode)this.request.requestData;
      response = getMonitorRunListResponse( reqType, shr );
      status = 0;
      break;
    case PM_SUBSYSTEM_MONITOR_RUN_STATUS_REQUEST:		
    case PM_FABRIC_MONITOR_RUN_STATUS_REQUEST:		
      SchHistoryRequestNode shsr = (SchHistoryRequestNode)this.request.requestData;
      response = getMonitorRunStatusResponse( reqType, shsr );
      status = 0;
      break;
    case PM_SUBSYSTEM_MONITOR_RUN_LOG_REQUEST:
    case PM_FABRIC_MONITOR_RUN_LOG_REQUEST:		
      GuiToAgentReq rlr = (GuiToAgentReq)this.request.requestData;
      response = getMonitorJobLogResponse( reqType, rlr );
      status = 0;
      break;
    default:
      break;
    }
	
    return response;

  }	
	
	
  private int getRequestType( Request req ) {
	
    // The data-type tests run before the subType switch. Any request carrying a GuiListReq,
    // SchHistoryRequestNode or GuiToAgentReq is classified only by those branches and never
    // reaches the subType cases.
    int rc = OTHER_REQUEST;
        
    // List codes 153 and 152 are tested before the general GuiListReq branch. Of the other list
    // codes, only 10112 and 10116 are simulated, and every remaining GuiListReq stays
    // OTHER_REQUEST.
    if( (this.request.requestData instanceof GuiListReq) &&
	(((GuiListReq)this.request.requestData).listRequested == 153) ){
      rc = PM_MONITORED_SUBSYSTEMS_REQUEST;
    }else if( (this.request.requestData instanceof GuiListReq) &&
	      (((GuiListReq)this.request.requestData).listRequested == 152) ){
      rc = PM_MONITORED_SWITCHES_REQUEST;
    }else if( this.request.requestData instanceof GuiListReq ) {
      int listType = ((GuiListReq)this.request.requestData).listRequested;
      if( listType == 10112 ) {
	rc = PM_SUBSYSTEM_MONITOR_LIST_REQUEST;
      }else if( listType == 10116 ) {
	rc = PM_FABRIC_MONITOR_LIST_REQUEST;
      }
    }else if( (this.request.requestData instanceof SchHistoryRequestNode) &&
	      (((SchHistoryRequestNode)this.request.requestData).queryID >= SUBSYSTEM_MONITOR_ID_START) ) {
      if( ((SchHistoryRequestNode)this.request.requestData).queryID >= FABRIC_MONITOR_ID_START ) {
	if( ((SchHistoryRequestNode)this.request.requestData).queryRunNumber == 0 ) {
	  rc = PM_FABRIC_MONITOR_RUN_LIST_REQUEST;
	}else{
	  rc = PM_FABRIC_MONITOR_RUN_STATUS_REQUEST;
	}
      }else{
	if( ((SchHistoryRequestNode)this.request.requestData).queryRunNumber == 0 ) {
	  rc = PM_SUBSYSTEM_MONITOR_RUN_LIST_REQUEST;
	}else{
	  rc = PM_SUBSYSTEM_MONITOR_RUN_STATUS_REQUEST;
	}
      }
    }else if( this.request.requestData instanceof GuiToAgentReq ) {
	Object agentData = ((GuiToAgentReq)this.request.requestData).agentData;
	// Agent data that is not a ReadLogRequest gives an empty name, which matches neither prefix,
	// so the request stays OTHER_REQUEST. The subsystem prefix is checked first.
	String logName = (agentData instanceof ReadLogRequest) ? ((ReadLogRequest)agentData).name : "";
      if( logName.startsWith(this.subsystemMonitorJobLogPrefix) ) {
	rc = PM_SUBSYSTEM_MONITOR_RUN_LOG_REQUEST;
      }else if( logName.startsWith(this.fabricMonitorJobLogPrefix) ) {
	rc = PM_FABRIC_MONITOR_RUN_LOG_REQUEST;
      }
    } else{
      // Requests whose data matched none of the type tests above are classified by the request
      // subType.
      switch( req.subType ) {
	// determine if a report request is a history, drill up/down or exception report
      case 4:
	// For subType 4 the data is assumed to be a GuiReportReq.
	GuiReportReq grr = (GuiReportReq)this.request.requestData;
	// Report types 77 and 79 are regular reports: subtype 28 means history, and otherwise the
	// drill direction picks a drill request or a plain report. Types 78 and 80 are exception
	// reports, split by subtype into summary or details. Other subtypes stay OTHER_REQUEST.
	if( (grr.reportType == 77) || (grr.reportType == 79) ) {
	  if( grr.reportSubtype == 28 ) {
	    rc = PM_REPORT_HISTORY_REQUEST;
	  }else{
	    if( (grr.pmReportDrillDirection == GuiReportReq.PM_REPORT_DRILL_DOWN) ||
		(grr.pmReportDrillDirection == GuiReportReq.PM_REPORT_DRILL_UP)
		) {
	      rc = PM_REPORT_DRILL_UP_DOWN_REQUEST;
	    }else{
	      rc = PM_REPORT_REQUEST;
	    }
	  }
	}else if( (grr.reportType == 78) || (grr.reportType == 80) ) {
	  if( (grr.reportSubtype == 98) || (grr.reportSubtype == 107) ) {
	    rc = PM_EXC_REPORT_REQUEST;
	  }
	  else if( (grr.reportSubtype == 99) || (grr.reportSubtype == 108) ) {
	    rc = PM_EXC_DETAILS_REPORT_REQUEST;
	  }
	}
	break;
      case 15:
	// Only an AlertHeader with perfDevType 2 is simulated. Every other alert request passes
	// through.
	if( req.requestData instanceof AlertHeader ) {
	  if( ((AlertHeader)req.requestData).perfDevType == 2 ) {
	    rc = PM_SWITCH_ALERT_DEF;
	  }
	}		
	break;
      case 78:
	rc = PM_MONITOR_REQUEST;
	break;
      // These twelve subtypes all go to getAdvisorWorkloadResponse, which switches on the subtype
      // again to decide between fetching data and performing an action.
      case 82:
      case 83:
      case 84:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 110:
      case 111:
	rc = PM_ADVISOR_WORKLOAD_REQUEST;
	break;			
      case 93:
	rc = PM_METRICS_REQUEST;
	break;
      case 94:
	// A request whose machineName is "PM Report Sim" gets the report-threshold variant. A null or
	// different machineName gets the alert thresholds.
	if( (req.machineName != null) &&
	    (req.machineName.equals("PM Report Sim")) ) {
	  rc = PM_REPORT_THRESHOLD_REQUEST;
	}else{
	  rc = PM_ALERT_THRESHOLD_REQUEST;
	}
	break;
      case 95:
	rc = PM_PERF_COLLECTION_RULES_REQUEST;
	break;
      case 102:
	rc = PM_THRESHOLD_REPORT_REQUEST;
	break;
      case 103:
	rc = PM_SELECTION_REQUEST;
	break;
      default:
	break;
      }				
    }
	
    return rc;
  }
	

  /**
   * Return a response contain the list of components to select from a perf report
   * @param gsr
   */
  private Response getSelectionResponse( ListComponentReq gsr )
  {
	
    // Delays the reply by one second. If the thread is interrupted, it prints the trace and
    // returns null, so the caller gets a null response even though status becomes 0.
    try {
      Thread.sleep( 1000 );
    } catch (InterruptedException e1) {
      e1.printStackTrace();
      return null;
    }
	
    int subType  = gsr.reportSubtype;
	
    ComponentId[] components;
    // Subtypes 98 and 107 match the exception-report subtypes in getRequestType and return only
    // components that have exception data. Every other subtype is passed to the per-report
    // selection lookup.
    if( subType == 98 ) {
      components = PmSimulator.getInstance().getComponentsWithDiskExceptionData();
    } else if( subType == 107 ) {
      components = PmSimulator.getInstance().getComponentsWithFabricExceptionData();	
    } else{
      components = PmSimulator.getInstance().getComponentsToSelectByReport( subType );
    }
	
    // A null lookup is replaced with an empty array, so the response always carries an array.
    if( components == null ) {
      components = new ComponentId[0];
    }
	
    Response response = new Response( (short)0, components );
    return response;
  }	
	
  private Response getReportResponse( GuiReportReq grr ) {
	
    printReportRequest(grr);
	
    PmSimulator pm = PmSimulator.getInstance();		
    // Recent data is filtered by the components and metrics selected in the request.
    PerfReport data =  pm.getRecentPerfData(grr.reportSubtype, grr.selectedComponents, grr.selectedMetrics );		
    Response resp = new Response( (short)0, data );
    return resp;
  }
	
  private Response getReportDrillUpDownResponse( GuiReportReq grr ) {
	
    printReportRequest(grr);
	
    PmSimulator pm = PmSimulator.getInstance();		
    // Drill data is looked up by subtype and selected metrics only. The selected components are
    // not passed.
    PerfReport data =  pm.getDrillUpDownPerfData(grr.reportSubtype, grr.selectedMetrics );		
    Response resp = new Response( (short)0, data );
    return resp;
  }	
	
  private Response getMetricsResponse( ReportingServiceReq req ) {
	
    PmSimulator pm = PmSimulator.getInstance();
    // The response is built before the one-second delay, and an interruption only prints a trace,
    // so this method still returns the response.
    Response resp = new Response( (short)0, pm.getMetricsByComponent(req.componentType, req.summarizationLevel) );

    try {
      Thread.sleep( 1000 );
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    System.out.println("got metrics!");
    return resp;	
  }
	
  private Response getReportHistoryResponse( GuiReportReq grr ) {
	
    printReportRequest(grr);

    PmSimulator pm = PmSimulator.getInstance();		
    // Uses the original subtype and only the first selected metric, so selectedMetrics needs at
    // least one element.
    PerfReport data =  pm.getHistoryPerfData(grr.reportSubtypeOrig,
					     grr.selectedComponents, grr.selectedMetrics[0], grr.histType );		
    Response resp = new Response( (short)0, data );
    return resp;
  }
	
  private Response getExcReportResponse( GuiReportReq grr ) {
	
    printReportRequest(grr);

    PmSimulator pm = PmSimulator.getInstance();		
    PerfReport data =  pm.getExcSummaryData( grr.reportSubtype, grr.selectedMetrics, grr.selectedComponents );		
    Response resp = new Response( (short)0, data );
    return resp;	
  }	

  private Response getExcReportResponseByComponent( GuiReportReq grr ) {
	
    printReportRequest(grr);

    PmSimulator pm = PmSimulator.getInstance();		
    // Wraps the single drill component from grrPmID1 in a one-element array for the per-component
    // exception lookup.
    ComponentId[] components = new ComponentId[1];
    components[0] = grr.grrPmID1;		
    PerfReport data =  pm.getExcResponseByComponents( components );		
    Response resp = new Response( (short)0, data );
    return resp;	
  }	
	
  private Response getMonitorResponse( PerfMonitor monitor ) {
	
    Response resp = null;
		
    // perfDevType 1 uses getDiskMonitor and 2 uses getSwitchMonitor. Any other value returns a
    // null response.
    if( monitor.perfDevType == 1 ) {
      resp = new Response( (short)0, MonitorAlertSimulator.getDiskMonitor( monitor ) );
    } else 		
      if( monitor.perfDevType == 2 ) {
	resp = new Response( (short)0, MonitorAlertSimulator.getSwitchMonitor( monitor ) );
      }
		
    return resp;
  }	

  private Response getPerfCollectionRules( DeviceId[] dids) {
		
    // The rules array runs parallel to the device array. Device types 1 through 6 get simulated
    // rules and any other type leaves a null entry, so the Vector keeps the input's size and
    // order. For example, types [1, 9, 3] give [rules, null, rules].
    IPerfCollectionRules rules[] = new IPerfCollectionRules[dids.length];
		
    for(int i=0; i<dids.length; i++) {
      short devtype = dids[i].getDeviceType();
      if(devtype == 1 || 
	 devtype == 2 ||
	 devtype == 3 || 
	 devtype == 4 || 
	 devtype == 5 ||
	 devtype == 6)
      {
	rules[i] = MonitorAlertSimulator.getPerfCollectionRules( dids[i] );
      }else{
	rules[i] = null;
      }
    }
		
    Vector data = new Vector(rules.length);
    for(int i=0; i<rules.length; i++){
      data.add(rules[i]);
    }

    Response resp = new Response((short)0, data);
	
    return resp;
  }	
	
  private Response getAlertThresholdResponse( PerfThresholdServiceReq ptsr ) {
	
    IThreshold[] thresholds = null;
		
    if( this.request.requestData instanceof PerfThresholdServiceReq ) {
			
      // Device type 25 gets the switch thresholds. Any other type gets the disk thresholds.
      if( ptsr.deviceType == 25 ) {
	thresholds = MonitorAlertSimulator.getSwitchMdThresholds();
      }else{
	thresholds = MonitorAlertSimulator.getDiskMdThresholds();
      }
    }
		
    // The thresholds are copied in order into a Vector, which becomes the response payload.
    Vector data = new Vector(thresholds.length);
    for(int i=0; i<thresholds.length; i++){
      data.add(thresholds[i]);
    }

    Response resp = new Response((short)0, data);
	
    return resp;
        
  }	
	
private Response getReportThresholdResponse( PerfThresholdServiceReq ptsr ) {

    printThresholdServiceRequest(ptsr);
	
    IThreshold[] thresholds = null;
		
    // Unlike the alert variant, this returns the threshold array itself, not a Vector, taken from
    // PmSimulator by device type.
    if( this.request.requestData instanceof PerfThresholdServiceReq ) {
      PmSimulator pm = PmSimulator.getInstance();
      thresholds = pm.getThresholdsForReport( ptsr.deviceType );
    }
		
    Response resp = new Response((short)0, thresholds);
	
    return resp;
        
  }		
	
  private Response getThresholdReportResponse( ThresholdReportReq trr ) {
	
    printThresholdReportRequest(trr);
	
    PmSimulator pm = PmSimulator.getInstance();		
    PerfReport data =  pm.getThresholdReport( trr.cid, trr.metrics );
    Response resp = new Response( (short)0, data );

    return resp;		
  }	
	
  private Response getAdvisorWorkloadResponse( Request request ) {
		
    Serializable data = null;
    Response resp;
    VpaSimulator vpa = VpaSimulator.getInstance();
		
    // Subtypes 84 and 86 tag the response with session ids 100 and 200. Subtypes 88 to 90, 110 and
    // 111 run an action on VpaSimulator and return no data. The default case also returns no data.
    switch( request.subType ) {
    case 82:
    case 83:
    case 87:
    case 91:
    case 92:
      data = vpa.getData( request );
      return new Response( (short)0, data );			
    case 84:
      data = vpa.getData( request );
      resp = new Response( (short)0, data );
      resp.sessionID = 100;
      return resp;
    case 86:
      data = vpa.getData( request );
      resp = new Response( (short)0, data );
      resp.sessionID = 200;
      return resp;		
    case 88:
    case 89:
    case 90:
    case 110:
    case 111:			
      vpa.doAction( request );
      return new Response( (short)0, null );						
    default:
      return new Response( (short)0, null );
    }
  }

  private Response getMonitoredDevicesResponse( Request req ) {
	
    DeviceId[] subsystem_list = MonitorAlertSimulator.getSubsystemList();

    // The subsystem name list is built with the resourceType passed through from the list request.
    NameList nameList = PMUtil.createSubsystemNameList( subsystem_list, ((GuiListReq)this.request.requestData).resourceType );		
    Response resp = new Response( (short)0, nameList );
    return resp;
  }

  private Response getMonitorListResponse( int reqType, GuiListReq req ) {
    // Strips the 10000 offset from the list code: 10112 gives 112 and 10116 gives 116. The result
    // is stored as nlInfo, matching the values initMonitorRuns uses.
    int objectType = req.listRequested - 10000;
    String monitorNamePrefix = "Undefined Monitor";
    int monitorJobIdStart = 0;

    if( reqType == PM_SUBSYSTEM_MONITOR_LIST_REQUEST ) {
      monitorNamePrefix = "Subsystem Monitor";
      monitorJobIdStart = this.SUBSYSTEM_MONITOR_ID_START;
    }else if( reqType == PM_FABRIC_MONITOR_LIST_REQUEST ) {
      monitorNamePrefix = "Fabric Monitor";
      monitorJobIdStart = this.FABRIC_MONITOR_ID_START;
    }

    printListRequest(req);

    // build a linked name list of the monitor jobs
    NameList head = null;
    // Each element is prepended, so the list comes out reversed. For fabric, the head is "Fabric
    // Monitor5" with id 604 and the tail is "Fabric Monitor0" with id 599. Every element has state
    // 2.
    for( int idx=0; idx < 6; idx++ ) {
      NameList element = new NameList();
      element.nlName = new StringBuffer().
	append(monitorNamePrefix).
	append(idx).toString();
      element.nlID = monitorJobIdStart + idx;
      element.nlInfo = (short)objectType;
      element.nlState = 2;
      element.nlNext = head;
      head = element;
    }

    Response response = new Response( (short)0, head );
    return response;
  }

  /**
   * Only the two run-list codes set the labels. When a run-status code is passed, the name stays
   * "Undefined Run" and the ids and nlInfo start at 0, but status responses read only state and
   * times, which do not depend on the code.
   */
  private void initMonitorRuns( int reqType ) {
    // create the monitor runs for this monitor job
    this.monitorRuns = new SchHistoryNameList[this.monitorRunCount];		
    String runName = "Undefined Run";
    int nlIDStart = 0;
    short nlInfo = (short)0;		
		
    if( reqType == PM_SUBSYSTEM_MONITOR_RUN_LIST_REQUEST ) {
      runName = "Subsystem Run";
      nlIDStart = this.SUBSYSTEM_MONITOR_ID_START;
      nlInfo = (short)112;
    }else if( reqType == PM_FABRIC_MONITOR_RUN_LIST_REQUEST ) {
      runName = "Fabric Run";
      nlIDStart = this.FABRIC_MONITOR_ID_START;
      nlInfo = (short)116;	
    }
		
    for( int idx=0; idx < this.monitorRunCount; idx++ ) {
      SchHistoryNameList element = new SchHistoryNameList();
      element.nlName = new StringBuffer().
	append(runName).
	append(idx).toString();
      element.nlID = nlIDStart + idx;
      element.nlID2 = idx;
      element.nlInfo = nlInfo;
      // create the various executed states for these schedule runs
      if( idx < 1 ) {
	element.nlState = 0;
	element.successfulJobs = 0;				
      }else if( idx < 2 ) {
	element.nlState = 3;
	element.successfulJobs = 0;
      }else if( idx < 3 ) {
	element.nlState = 2;
	element.successfulJobs = 4;				
      }else{
	element.nlState = 1;
	element.successfulJobs = 4;				
      }
      // Every run starts three days before now and finishes one day before now, because the
      // calendar moves back 3 days and then forward 2.
      Calendar cal = Calendar.getInstance(); 
      cal.setTime(new Date());
      cal.add(Calendar.DATE, -3 );
      long startTime = cal.getTimeInMillis();
      cal.add(Calendar.DATE, 2 );
      long finishTime = cal.getTimeInMillis();	
      element.numberJobs = 4;
      element.startTime = startTime;
      element.finishTime = finishTime;
			
      // add to the monitor run array
      this.monitorRuns[idx] = element;
    }		
		
  }
	
  private Response getMonitorRunListResponse( int reqType, SchHistoryRequestNode req  ) {
    printMonitorRunListRequest(req);

    SchHistoryNameList head = null;
		
    // initialize the monitor run array
    this.initMonitorRuns( reqType );
		
    // Prepending makes the head the last run, index 3, with index 0 at the tail.
    for( int idx=0; idx < this.monitorRunCount; idx++ ) {
      SchHistoryNameList element = this.monitorRuns[idx];
      element.nlNext = head;
      head = element;
    }		
		
    Response response = new Response( (short)0, head );
    return response;
  }
	
  private Response getMonitorRunStatusResponse( int reqType, SchHistoryRequestNode req ) {
    // Every run reports exactly four jobs.
    int noOfJobs = 4;
		
    printMonitorRunListRequest(req);
		
    // initialize the monitor run array
    this.initMonitorRuns( reqType );
		
    int id = 0;
    String computerName = "Undefined";
    String logFileName = "Undefined";		
		
    if( reqType == PM_SUBSYSTEM_MONITOR_RUN_STATUS_REQUEST ) {
      // The monitor's offset from its id start selects the run. For example, queryID 302 gives id
      // 2, which selects run 2 with state 2, so every job gets return code -1.
      id = req.queryID - this.SUBSYSTEM_MONITOR_ID_START;
      computerName = "Subsystem";
      logFileName = this.subsystemMonitorJobLogPrefix;
    }else if( reqType == PM_FABRIC_MONITOR_RUN_STATUS_REQUEST ) {
      id = req.queryID - this.FABRIC_MONITOR_ID_START;
      computerName = "Fabric";
      logFileName = this.fabricMonitorJobLogPrefix;
    }
		
    // The run index wraps onto the monitorRunCount runs, so every listed monitor maps to a run.
    SchHistoryNameList run = monitorRuns[id % this.monitorRunCount];		
    SchHistoryJobNode[] jobs = new SchHistoryJobNode[noOfJobs];

    for( int idx=0; idx < noOfJobs; idx++ ) {
      SchHistoryJobNode job = new SchHistoryJobNode();
      job.computer = computerName;
      job.computerID = -1;
      job.jobNumber = idx;
      job.startTime = run.startTime;
      job.finishTime = run.finishTime;
      job.jobNumber = idx;
      // Maps the run state to a job return code, so every job in a run shares one code.
      if( run.nlState == 0 ) {
	job.returnCode = 8;
      }else if( run.nlState == 3 ) {
	job.returnCode = 4;
      }else if( run.nlState == 2 ) {
	job.returnCode = -1;
      }else if( run.nlState == 1 ) {
	job.returnCode = 0;
      }
      // The log name is prefix plus job index. When the GUI asks for that log, getRequestType
      // matches the prefix and routes the request to getMonitorJobLogResponse.
      job.logFileName = new StringBuffer().append(logFileName).append(idx).toString();
      jobs[idx] = job;
    }
		
    Response response = new Response( (short)0, jobs );
    return response;
  }	

  private Response getMonitorJobLogResponse( int reqType, GuiToAgentReq req ) {
    ReadLogResponse lr = new ReadLogResponse();

    lr.status = 0;
    // Always returns 30 fixed lines, whatever log or position was asked for. The start and end are
    // default LogFilePos objects, and foundIndex and foundOffset are -1.
    int logSize = 30;
    String[] lineArray = new String[logSize];
    String startLine = "Sample log file entry for Undefined Monitor #";

    if( reqType == PM_SUBSYSTEM_MONITOR_RUN_LOG_REQUEST ) {
      startLine = "Sample log file entry for Subsytem Monitor #";
    }else if( reqType == PM_FABRIC_MONITOR_RUN_LOG_REQUEST ) {
      startLine = "Sample log file entry for Fabric Monitor #";
    }
		
    for( int idx=0; idx < logSize; idx++ ) {
      lineArray[idx] = new StringBuffer().append(startLine).append(idx).append("\n").toString();
    }
    lr.lineArray = lineArray;
		
    lr.start = new LogFilePos();
    lr.end = new LogFilePos();
    lr.foundIndex = -1;
    lr.foundOffset = -1;

    Response response = new Response( (short)0, lr );
    return response;
  }

  /**
   * Dumps the report request to standard output. An empty component list prints as "All", empty
   * column or metric lists print as "None", and a null array prints as "null".
   */
  public static void printReportRequest( GuiReportReq grr ){
	
    System.out.println("Report Request");
    System.out.println("*************************");
	
    System.out.println(new StringBuffer().append("Report Type =").append(grr.reportType).toString());
    System.out.println(new StringBuffer().append("Report Subtype =").append(grr.reportSubtype).toString());
    System.out.println(new StringBuffer().append("Batch Report =").append(grr.isBatchReport).toString());
    System.out.println(new StringBuffer().append("Report Subtype Origin =").append(grr.reportSubtypeOrig).toString());
    System.out.println(new StringBuffer().append("Profile =").append(grr.profile).toString());
    System.out.println(new StringBuffer().append("Rows To Return =").append(grr.rowsToReturn).toString());
    System.out.println(new StringBuffer().append("Start Time =").append(grr.startTime).toString());
    System.out.println(new StringBuffer().append("End Time =").append(grr.endTime).toString());
    System.out.println(new StringBuffer().append("History Type =").append(grr.histType).toString());
    System.out.println(new StringBuffer().append("History Subtype =").append(grr.histSubtype).toString());
	
    if( grr.selectedComponents != null ) {
      if( grr.selectedComponents.length == 0 ) {
	System.out.println("Selected Components : All");
      } else {
	System.out.println("Selected Components : ");
	for(int idx=0; idx<grr.selectedComponents.length; idx++) {
		System.out.println(new StringBuffer().append("   ").append(grr.selectedComponents[idx].getDisplayName()).toString());
	}
      }
    } else {
      System.out.println("Selected Components : null");
    }
		
    if( grr.selectedColumns != null ) {
      if( grr.selectedColumns.length == 0 ) {
	System.out.println("Selected columns : None");
      } else {
	System.out.println("Selected columns : ");
	System.out.print("   ");
	for(int idx=0; idx<grr.selectedColumns.length; idx++) {
	  System.out.print(new StringBuffer().append("[").append(grr.selectedColumns[idx]).append("] ").toString());
	}
	System.out.println("");
      }
    } else {
      System.out.println("Selected columns : null");
    }

    if( grr.selectedMetrics != null ) {
      if( grr.selectedMetrics.length == 0 ) {
	System.out.println("Selected Metrics : None");
      } else {
	System.out.println("Selected Metrics : ");
	System.out.print("   ");
	for(int idx=0; idx<grr.selectedMetrics.length; idx++) {
	  System.out.print(new StringBuffer().append("[").append(grr.selectedMetrics[idx]).append("] ").toString());
	}		
	System.out.println("");
      }
    } else {
      System.out.println("Selected Metrics : null");
    }		
		
    System.out.println(new StringBuffer().append("Drill Direction =").append(grr.pmReportDrillDirection).toString());	
	
    if( grr.grrPmID1 != null ) {
      System.out.println(new StringBuffer().append("Drill Component =").append(grr.grrPmID1.getDisplayName()).toString());
    } else {
      System.out.println("Drill Component = null");
    }		
	
    if( grr.metricSummLevel != null ) {
      if( grr.metricSummLevel.length == 0 ) {
	System.out.println("Supported Summation Levels : All");
      } else {
	System.out.println("Supported Summation Levels : ");
	for(int idx=0; idx<grr.metricSummLevel.length; idx++) {
	  System.out.println(new StringBuffer().append("   ").append(grr.metricSummLevel[idx]).toString());
	}
      }
    } else {
      System.out.println("Supported Summation Levels : null");
    }
	
    System.out.println();
  }


  /**
   * Prints only the device type of a threshold service request.
   */
  public static void printThresholdServiceRequest( PerfThresholdServiceReq ptsr ){
	
    System.out.println("Threshold Service Request");
    System.out.println("*************************");
	
    System.out.println(new StringBuffer().append("Device Type =").append(ptsr.deviceType).toString());
	
    System.out.println();
  }

  /**
   * Prints the threshold id, target component, timestamp in milliseconds, metrics and volume
   * limit. A null metrics array prints as "None", the same as an empty one.
   */
  public static void printThresholdReportRequest( ThresholdReportReq trr ){
	
    System.out.println("Threshold Report Request");
    System.out.println("*************************");
	
	System.out.println(new StringBuffer().append("Threshold ID =").append(trr.iThresholdId).toString());
    System.out.println(new StringBuffer().append("Target Component =").append(trr.cid.getDisplayName()).toString());    
	System.out.println(new StringBuffer().append("TimeStamp =").append(trr.timeStamp.getTimeInMillis()).toString());
	
    if( trr.metrics != null ) {
      if( trr.metrics.length == 0 ) {
	System.out.println("Metrics : None");
      } else {
	System.out.println("Metrics : ");
	for(int idx=0; idx<trr.metrics.length; idx++) {
	  System.out.println(new StringBuffer().append("   ").append(trr.metrics[idx]).toString());
	}		
      }
    } else {
      System.out.println("Metrics : None");
    }
	
	System.out.println(new StringBuffer().append("Max # of volumes =").append(trr.iMaxVols).toString());
	
	System.out.println();
    }
	
  /**
   * Prints the list code, resource type and qualifier of a name-list request.
   */
  public static void printListRequest( GuiListReq glr ){
	
    System.out.println("Name List Request");
    System.out.println("*************************");
	
    System.out.println(new StringBuffer().append("List Requested =").append(glr.listRequested).toString());
    System.out.println(new StringBuffer().append("Resource Type =").append(glr.resourceType).toString());    
    System.out.println(new StringBuffer().append("Qualifier =").append(glr.qualifier).toString());
	
    System.out.println();
  }   
	
  /**
   * Shared by the run-list and run-status builders. It prints the query fields that getRequestType
   * uses to tell the two apart.
   */
  public static void printMonitorRunListRequest( SchHistoryRequestNode shr ){
	
    System.out.println("Monitor Run Request");
    System.out.println("*************************");
	
	System.out.println(new StringBuffer().append("Query Type =").append(shr.queryType).toString());

    System.out.println(new StringBuffer().append("Query ID =").append(shr.queryID).toString());
    System.out.println(new StringBuffer().append("Query Run Number =").append(shr.queryRunNumber).toString());
    System.out.println(new StringBuffer().append("Query Device Run Number =").append(shr.queryDeviceRunNumber).toString()); 
	
    System.out.println();
  }   
	
}
