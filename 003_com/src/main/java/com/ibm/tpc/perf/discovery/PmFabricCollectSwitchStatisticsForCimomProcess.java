/*
 * Collects Fibre Channel port statistics for every port behind one CIM/OM, choosing Brocade, Cisco
 * or generic CIM classes from the namespace. It builds a map from port WWN to port data, a map
 * from WWN to statistics and, when selected, a map from WWN to rate statistics. If every
 * statistics instance carries the port WWN, the maps come straight from those instances. Otherwise
 * the ports and the ElementStatisticalData associations are enumerated and joined by object path,
 * and the port enumeration is retried once when the counts disagree. The resulting list of maps
 * goes into the enumerated response, and the return code follows the async result's rc.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class PmFabricCollectSwitchStatisticsForCimomProcess
extends DiscoverProcess
{
    /**
     * Set by the static block below, which runs after this null initializer, so the service is in
     * place before any constructor or process call uses it.
     */
    private static ILoggingService LOGGING_SERVICE = null;
    private static ILoggingService getLoggingService()
    {
        return LOGGING_SERVICE;            
    }
    
    private static final String CLASSNAME
        = PmFabricCollectSwitchStatisticsForCimomProcess.class.getName();
    
    static
    {
        LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
    }
    
    public PmFabricCollectSwitchStatisticsForCimomProcess()
    {
        // The parameter-name array and the type-name array pair up by position: "CIMOM" is
        // declared as a String[].
        super("Use Enumeration to collect Statistics for each port behind a CIM/OM",
              true,
              new String[]{"CIMOM"},
              new String[]{String[].class.getName()});
        String methodName = "PmFabricCollectSwitchStatisticsForCimomProcess()";
        getLoggingService().traceEntry(CLASSNAME, methodName);
        
        getLoggingService().traceExit(CLASSNAME, methodName, " .. instantiation complete");
    }
    
    /**
     * Runs the whole collection in one pass, reusing cimInstances for each enumeration and
     * clearing it before each new result replaces it.
     */
    @Override
    public TPCResult process(Request request, Map parameters)
    throws ParameterException, Exception
    {
        String methodName = "process";
        long start = System.currentTimeMillis();
        
        TPCAsyncResult asyncResult = null;
        EnumeratedResponse enumResponse = null;
        ArrayList cimInstances = null;
        Hashtable portWwn2Stats = null;
        Hashtable portWwn2RateStats = null;
        Hashtable portWwn2Arr = null;
        Hashtable portOp2Wwn_ = null;
        Hashtable portStatsOp2CIMInst_ = null;
        Hashtable portRateStatsOp2CIMInst_ = null;
        Hashtable essdMEleOp2StatsOp_ = null;
        // An index of -1 means the WWN was not found embedded in the statistics instances; any
        // value above -1 is handed back to the helpers as the position to read the WWN from.
        int portWwnIndexEmbeddedInPortStats = -1;
        int portWwnIndexEmbeddedInPortRateStats = -1;
        boolean isEnumPortNotNeeded = false; //false when portWwnIndexEmbeddedInPortStats is -1
        
        boolean errorsOccured = false;

        ArrayList retList = null;
        StringBuffer sb1 = new StringBuffer(512);

        getLoggingService().traceEntry(CLASSNAME, methodName,
                    "Performance data collection process starting ...minimize");
        
        //0 for dont collect, 1 for collect
        int collectRateStats = ((Integer)getParameter(parameters,
                                                    "FcPortRateStatistics COLLECTION",
                                                    Integer.class.getName()))
                               .intValue();
        
        // These parameter lookups run before the try block, so a failing cast or a short cimom
        // array reaches the caller and does not go through the catch block's async-result
        // handling. Index 0 of cimom is the CIM/OM URL elsewhere; index 1 is the namespace used
        // here.
        String[] cimom = (String[])getParameter(parameters,
                                            "CIMOM",
                                            String[].class.getName());
        String namespace = cimom[1];

        Switch fcSwitch = (Switch)getParameter(parameters,
                                    "SYSTEM",
                                    Switch.class.getName());   
        
        // Passed to the WWN-index helper to recognise WWNs that belong to this switch.
        String switchWWN = fcSwitch.getSwitchWwn();

        // asyncResult must exist before the try, because the catch block writes the rc, status and
        // exception into it.
        asyncResult = PmFabricInternalApi.getReturnObject(request);
        enumResponse = PmFabricInternalApi.createEnumeratedResponse(asyncResult, parameters);
        
        try{
            
            
            // The namespace is lower-cased before comparison, so "ROOT/BROCADE1" also matches the
            // Brocade constant; only an exact match selects the Brocade classes.
            if (namespace.toLowerCase().equals(PmFabricCIMNames.BROCADE_NAMESPACE)){
                
                cimInstances = PmFabricCollectionUtility
                    .enumerateInstances(PmFabricCIMNames.BROCADE_FCPORT_STATS,
                    "PmEnumerateBrocadeSwitchPortStatisticsForCimom", cimom, request);
                
            }else if (namespace.toLowerCase().indexOf(PmFabricCIMNames.CISCO_NAMESPACE) > -1){
                
                // Reached when the lower-cased namespace contains "cimv2" without being the
                // Brocade namespace, so both "cimv2" and "root/cimv2" enumerate the Cisco
                // statistics class.
                cimInstances = PmFabricCollectionUtility
                    .enumerateInstances(PmFabricCIMNames.CISCO_FCPORT_STATS,
                    "PmEnumerateCiscoSwitchPortStatisticsForCimom", cimom, request);
                
            }else{
                
                cimInstances = PmFabricCollectionUtility
                    .enumerateInstances(PmFabricCIMNames.CIM_FCPORT_STATS, 
                    "PmEnumerateSwitchPortStatisticsForCimom", cimom, request); 
                
            }
      
            // Do this even if we need to go enumerating for the ports.
            portStatsOp2CIMInst_ = 
                PmFabricCollectionUtility.mapObjectPathToCIMInst(cimInstances);
            
            // May save a port enumeration op by doing this.
            portWwnIndexEmbeddedInPortStats = PmFabricCollectionUtility
                            .portWwnIndexEmbedInPortStatsOrPortRateStats(
                            cimInstances, PmFabricCIMNames.CIM_FCPORT_STATS, switchWWN);
                        
            
            // Collect rate statistics only if they have been selected.
            if (collectRateStats == 1){
                
                // Clear old list.
                cimInstances.clear();

                // Rate statistics are always enumerated through the generic CIM class, whatever
                // the vendor; only the plain statistics use vendor classes.
                cimInstances = PmFabricCollectionUtility.enumerateInstances(
                    PmFabricCIMNames.CIM_FCPORT_RATE_STATS,
                    "PmEnumerateSwitchPortRateStatisticsForCimom",
                    cimom, request);
                
                portRateStatsOp2CIMInst_ 
                    = PmFabricCollectionUtility.mapObjectPathToCIMInst(cimInstances);
                
                // May save a port enumeration op by doing this.
                portWwnIndexEmbeddedInPortRateStats = PmFabricCollectionUtility
                    .portWwnIndexEmbedInPortStatsOrPortRateStats(
                    cimInstances, PmFabricCIMNames.CIM_FCPORT_RATE_STATS, switchWWN);
                
            }

                            
            // Port enumeration is skipped only when the stats carry the WWN and rate stats either
            // are not wanted or also carry it. Example: stats index 3 and collectRateStats 0 give
            // true; stats index 3, collectRateStats 1 and rate index -1 give false. A
            // collectRateStats value other than 0 or 1, such as 2, also gives false, and rate
            // stats are then not collected.
            isEnumPortNotNeeded = 
                portWwnIndexEmbeddedInPortStats > -1 &&
                ( collectRateStats == 0 || 
                  // Collect rate stats was selected _and_ the rate statistics
                  // also carry the port WWN.
                  ( collectRateStats == 1 
                    && portWwnIndexEmbeddedInPortRateStats > -1
                  )
                );
            
            // portWwn2Arr is still null here, so this block fills the WWN-to-port map either from
            // the statistics instances or from a fresh port enumeration.
            if (portWwn2Arr == null){
                
                if (isEnumPortNotNeeded){
                    
                    // Builds the WWN-to-port map from the statistics instances alone, using the
                    // embedded WWN position; no port instances are fetched.
                    portWwn2Arr = PmFabricCollectionUtility.mapPortWwnToArr(
                                        portStatsOp2CIMInst_,
                                        portWwnIndexEmbeddedInPortStats);
                }else{
                
                    // Clear old list.
                    cimInstances.clear();

                    if (namespace.toLowerCase().equals(PmFabricCIMNames.BROCADE_NAMESPACE)){

                        cimInstances = PmFabricCollectionUtility
                            .enumerateInstances(PmFabricCIMNames.BROCADE_FCPORT,
                            "PmEnumerateBrocadeSwitchPortsForCimom", cimom, request);

                    }else if (namespace.toLowerCase().indexOf(PmFabricCIMNames.CISCO_NAMESPACE) > -1){

                        cimInstances = PmFabricCollectionUtility
                            .enumerateInstances(PmFabricCIMNames.CISCO_FCPORT,
                            "PmEnumerateCiscoSwitchPortsForCimom", cimom, request);

                    }else{

                        cimInstances = PmFabricCollectionUtility
                            .enumerateInstances("CIM_FCPort", 
                            "PmEnumerateSwitchPortsForCimom", cimom, request);     

                    }
                    
                    // Two maps come from the same port list: one from port object path to WWN,
                    // used for correlation, and one from WWN to port data, returned to the caller.
                    portOp2Wwn_ = PmFabricCollectionUtility.mapObjectPathToWWN(cimInstances, 
                                                        "CIM_FCPort");

                    portWwn2Arr = PmFabricCollectionUtility.mapWwnToArr(
                                                        cimInstances, "CIM_FCPort");
                    
                }
                
            }
            
            if (!isEnumPortNotNeeded){

                // The list now holds the port instances just enumerated; they are no longer needed
                // once the two port maps exist.
                cimInstances.clear(); // Clear old list out and re-use this object.

                if (namespace.toLowerCase().equals(PmFabricCIMNames.BROCADE_NAMESPACE)){
                    
                    cimInstances = PmFabricCollectionUtility.enumerateInstances(
                                            PmFabricCIMNames.BROCADE_ELEMENTSTATISTICALDATA_FCPORT,
                                            "PmEnumerateBrocadeSwitchFcPortElementStatisticalDataForCimom", 
                                            cimom, request);                              

                    // Brocade has separate association classes for plain and rate statistics, so
                    // both are enumerated into one list. The single map built from it then serves
                    // both the plain and the rate correlation.
                    cimInstances.addAll(PmFabricCollectionUtility.enumerateInstances(
                                            PmFabricCIMNames.BROCADE_ELEMENTSTATISTICALDATA_FCPORTRATE,
                                            "PmEnumerateBrocadeSwitchFcPortRateElementStatisticalDataForCimom",
                                            cimom, request));
                    
                }else if (namespace.toLowerCase().equals(PmFabricCIMNames.CISCO_PROXY_NAMESPACE)){

                    // Only an exact lower-cased "cimv2" selects the proxy association class;
                    // "root/cimv2" falls through to the embedded branch below.
                    cimInstances = PmFabricCollectionUtility.enumerateInstances(
                                            PmFabricCIMNames.CISCO_PROXY_ELEMENTSTATISTICALDATA_FCPORT,
                                            "PmEnumerateCiscoProxySwitchFcPortElementStatisticalDataForCimom", 
                                            cimom, request);

                }else if (namespace.toLowerCase().equals(PmFabricCIMNames.CISCO_EMBED_NAMESPACE)){

                    cimInstances = PmFabricCollectionUtility.enumerateInstances(
                                            PmFabricCIMNames.CISCO_EMBED_ELEMENTSTATISTICALDATA_FCPORT,
                                            "PmEnumerateCiscoEmbedSwitchFcPortElementStatisticalDataForCimom", 
                                            cimom, request);

                }else{            

                    cimInstances = PmFabricCollectionUtility.enumerateInstances(
                                            PmFabricCIMNames.CIM_ELEMENTSTATISTICALDATA,
                                            "PmEnumerateSwitchElementStatisticalDataForCimom", 
                                            cimom, request);    

                }

                // Builds one map from each association's Stats and ManagedElement reference
                // properties. Correlation uses it to link a port's object path to its statistics
                // instance.
                essdMEleOp2StatsOp_ = PmFabricCollectionUtility
                    .mapObjectPathToObjectPath(cimInstances, PmFabricCIMNames.PROPERTY_STATS, 
                                               "ManagedElement");        
            }
            
            if (!isEnumPortNotNeeded){
                
                /// Now, correlate all the stuff ...
                if ((portOp2Wwn_ != null) &&  (portStatsOp2CIMInst_ != null) && 
                    (essdMEleOp2StatsOp_ != null)){      

                    portWwn2Stats = PmFabricCollectionUtility.correlatePortsAndStats(
                                            portOp2Wwn_, PmFabricCIMNames.CIM_FCPORT_STATS,
                                            portStatsOp2CIMInst_,
                                            essdMEleOp2StatsOp_);                

                    // Post correlation check: # of correlated statistics vs
                    // # of statistics instances that were enumerated.
                    if (portWwn2Stats != null && 
                        portWwn2Stats.size() != portStatsOp2CIMInst_.size()){                  

                        // Enumerate the ports again and retry the correlation.
                        if (namespace.toLowerCase().equals(PmFabricCIMNames.BROCADE_NAMESPACE)){

                            cimInstances = PmFabricCollectionUtility
                                .enumerateInstances(PmFabricCIMNames.BROCADE_FCPORT, 
                                                    "PmEnumerateBrocadeSwitchPortsForCimom", 
                                                    cimom, request);

                        }else if (namespace.toLowerCase().indexOf(PmFabricCIMNames.CISCO_NAMESPACE) > -1){

                            cimInstances = PmFabricCollectionUtility
                                .enumerateInstances(PmFabricCIMNames.CISCO_FCPORT,
                                                    "PmEnumerateCiscoSwitchPortsForCimom", 
                                                    cimom, request);

                        }else{
                            cimInstances = PmFabricCollectionUtility
                                .enumerateInstances("CIM_FCPort", 
                                                    "PmEnumerateSwitchPortsForCimom", 
                                                    cimom, request);
                        }

                        // The new port list replaces only the path-to-WWN map; the WWN-to-port map
                        // built earlier is kept as returned.
                        portOp2Wwn_ = PmFabricCollectionUtility.mapObjectPathToWWN(cimInstances, 
                                                "CIM_FCPort");

                        portWwn2Stats = PmFabricCollectionUtility.correlatePortsAndStats(
                                                portOp2Wwn_,
                                                PmFabricCIMNames.CIM_FCPORT_STATS,
                                                portStatsOp2CIMInst_,
                                                essdMEleOp2StatsOp_);  

                        // Last check .. # of correlated statistics vs
                        // # of element statistical data associations.
                        if (portWwn2Stats != null && 
                            portWwn2Stats.size() != essdMEleOp2StatsOp_.size()){  

                            // The discrepancy is only logged; the partly correlated map is still
                            // returned below.
                            getLoggingService().traceMsg(CLASSNAME, methodName, 
                                    getCorrelationDiscrepancyMsg(essdMEleOp2StatsOp_.size(),
                                           portWwn2Stats.size()));
                        }
                    }              

                    // Entries go in a fixed order: WWN-to-port map first, then WWN-to-statistics,
                    // then, when collected, WWN-to-rate-statistics.
                    retList = new ArrayList();
                    retList.add((Object)portWwn2Arr);
                    sb1.append("--> Added ").append(portWwn2Arr.size())
                        .append(" <WWN, PortArray> pairs to return list .. ");

                    retList.add((Object)portWwn2Stats);
                    sb1.append("--> Added ").append(portWwn2Stats.size())
                        .append(" <WWN, FCPortStatistics> pairs to return list .. ");

                }else{
                    // With the flag set, the rate stage and the response update below are both
                    // skipped.
                    errorsOccured = true;

                    StringBuffer sb2 = new StringBuffer(512);
                    sb2.append("ERROR: one or more hashtables required to correlate ")
                        .append("ports to statistics could not be populated .. ")
                        .append("unable to proceed further.");
                    getLoggingService().traceMsg(CLASSNAME, methodName, sb2.toString());
                }
                
            }else{
                
                if (portStatsOp2CIMInst_ != null){
                    
                    // This overload reads each port's WWN from the statistics instance at the
                    // embedded index, so no port or association maps are needed.
                    portWwn2Stats = PmFabricCollectionUtility.correlatePortsAndStats(
                                        portStatsOp2CIMInst_,
                                        portWwnIndexEmbeddedInPortStats);

                    retList = new ArrayList();
                    retList.add((Object)portWwn2Arr);
                    sb1.append("--> Added ").append(portWwn2Arr.size())
                        .append(" <WWN, PortArray> pairs to return list .. ");

                    retList.add((Object)portWwn2Stats);
                    sb1.append("--> Added ").append(portWwn2Stats.size())
                        .append(" <WWN, FCPortStatistics> pairs to return list .. ");                    

                }else{
                    
                    errorsOccured = true;

                    StringBuffer sb2 = new StringBuffer(512);
                    sb2.append("ERROR: portStatsOp2CIMInst_ hashtables required to correlate ")
                        .append("ports to statistics could not be populated .. ")
                        .append("unable to proceed further.");
                    getLoggingService().traceMsg(CLASSNAME, methodName, sb2.toString());
                }
            }           
            
            // The rate stage runs only after the plain stage succeeded, which guarantees retList
            // has been created.
            if (!errorsOccured){
                if (collectRateStats == 1){
                    if (portRateStatsOp2CIMInst_ != null){
                        
                        if (!isEnumPortNotNeeded){
                            // Rate statistics are joined through the same port-path and
                            // association maps as the plain statistics.
                            portWwn2RateStats = 
                                PmFabricCollectionUtility.correlatePortsAndStats(portOp2Wwn_,
                                        PmFabricCIMNames.CIM_FCPORT_RATE_STATS,
                                        portRateStatsOp2CIMInst_,
                                        essdMEleOp2StatsOp_);                

                            // Post correlation check: # of correlated rate statistics vs
                            // # of rate statistics instances that were enumerated.
                            if (portWwn2RateStats != null && 
                                portWwn2RateStats.size() != portRateStatsOp2CIMInst_.size()){  

                                // The warning reports the association count as the requested
                                // number.
                                getLoggingService().traceMsg(CLASSNAME, methodName, 
                                        getCorrelationDiscrepancyMsg(essdMEleOp2StatsOp_.size(),
                                            portWwn2RateStats.size()));                        
                            }                          
                        }else{
                            portWwn2RateStats = PmFabricCollectionUtility.
                                correlatePortsAndStats(portRateStatsOp2CIMInst_,
                                                      portWwnIndexEmbeddedInPortRateStats);
                        }

                        // The rate map is added even if the helper returned null; the trace then
                        // counts it as 0 pairs.
                        retList.add((Object)portWwn2RateStats);
                        
                        sb1.append("--> Added ")
                            .append(portWwn2RateStats != null ? portWwn2RateStats.size() : 0)
                            .append(" ")
                            .append("<WWN, FCPortRateStatistics> pairs to return list; ");
                        
                    }else{
                        // Failing here also discards the two maps already placed in retList,
                        // because the response update below is skipped.
                        errorsOccured = true;

                        StringBuffer sb3 = new StringBuffer(512);
                        sb3.append("ERROR: one or more hashtables required to correlate")
                            .append(" ports to statistics could not be populated .. ")
                            .append("unable to proceed further.");
                        getLoggingService().traceMsg(CLASSNAME, methodName, sb3.toString());
                    }
                }
            }

            if (!errorsOccured){
                // The list is added and the response is marked ready before it is released below.
                enumResponse.add(retList);
                enumResponse.readyForNext();      
                
                sb1.append("--> Added: ").append(retList.size())
                    .append(" hashtables to return List.");    
                getLoggingService().traceMsg(CLASSNAME, methodName, sb1.toString());
            }

            // The response is released on every path, both after a success or logged error and in
            // the catch block.
            PmFabricInternalApi.releaseEnumResponse(enumResponse);

            // Build the summary message for the trace log.
            StringBuffer sb = PmFabricInternalApi.generateAsyncResultSettings(asyncResult,
                                                                              methodName,
                                                                              start);

            // The returned code depends only on the async result's rc: 0 gives -1000, anything
            // else gives -1001. The local error flag does not change it.
            boolean retStatus = (asyncResult.getRc() == 0);

            getLoggingService().traceMsg(CLASSNAME, methodName, sb.toString());
            getLoggingService().traceExit(CLASSNAME, methodName);
            
            return (retStatus) ? new TPCResult(-1000)
                                : new TPCResult(-1001);
            
        }catch(Exception e){
            // Any exception inside the try is turned into rc 1, status 0, the stored exception and
            // message 4092 carrying the exception's class name, and the call returns -1001.
            PmFabricInternalApi.releaseEnumResponse(enumResponse);

            getLoggingService().traceException(CLASSNAME, methodName, e);

            asyncResult.setRc(1);
            asyncResult.setStatus(0);
            asyncResult.setReturnException(e);
            TPCMessage msg = MsgUtil.getMsg(4092, 'E', e.getClass().getName());
            asyncResult.setTPCMessage(msg);
            
            return new TPCResult(-1001);
        } // End of outer try-catch block.
        
    }
    
    /**
     * Builds the warning text for a correlation count mismatch. Example: arguments 48 and 46
     * produce "... requested correlation of 48 statistics instances; got back only 46 correlated
     * instances ".
     */
    private String getCorrelationDiscrepancyMsg(int numCorrelationsRequested,
                                                int numActuallyCorrelated)
    {
        StringBuffer sb1 = new StringBuffer(512);
        sb1.append("WARNING: Encountered problems during")
        .append(" correlation of ports and statistics: ")
        .append(" requested correlation of ")
        .append(numCorrelationsRequested).append(" statistics")
        .append(" instances; got back only ")
        .append(numActuallyCorrelated)
        .append(" correlated instances ");

        return sb1.toString();
    }            
}
