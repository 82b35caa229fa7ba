package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.client.VIExceptionResponse;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * VMware discovery dispatcher controls the discovery of 
 * hypervisors registered and VC instances discovered in the devices adapters.
 * This process does fan out discovery to the datasources recorded in the map.
 * 
 */
public class VMMgrDiscoveryDispatcher extends VMMgrBaseProcess 
{
    public static final String PROCESS_VMWARE_DISCOVERY_DISPATCHER = "PROCESS_VMWARE_DISCOVERY_DISPATCHER";
    
    /**
     * Method returns an array of all the registrations for this process.
     * 
     * @return RegistrationData[]
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData(){
        return new VMMgrDiscoverProcess.RegistrationData[]{new VMMgrDiscoverProcess.RegistrationData(PROCESS_VMWARE_DISCOVERY_DISPATCHER)};
    }

    
    //default constructor
    public VMMgrDiscoveryDispatcher(){
        this( PROCESS_VMWARE_DISCOVERY_DISPATCHER, false );
    }
    //constructor
    public VMMgrDiscoveryDispatcher( String pDescription, boolean pIsMainProcess ){
        super( pDescription, pIsMainProcess );
    }
    
    
    /**
     * Method does the work.
     * 
     * @param pRequest     The Request object passed down to the Process object is typically
     *                     associated with a Job in the Discovery system.
     * @param pParameters  A Map containing all informations needed to perform the required task.
     *                     Parameters destined for the Processer object should be added to this object
     *                     by the caller. At the end of the process, any information needed by the
     *                     caller should be added to this object by the Processor.
     * @return TPCResult
     * 
     * @exception ParameterException
     */
    @Override
    public TPCResult process( Request pRequest, Map pParameters ) throws ParameterException{
        String methodName = "process";
        if( traceLogger.isLogging() ){
            traceLogger.entry( IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[]{pRequest, pParameters});
        }
        
        TPCResult mResult = new TPCResult();
        // Stays 0 unless a datasource is not connected or dispatching throws; both cases set 1.
        int rc = 0;
        boolean mBoolResult = false;
        
        pRequest.getJobLogger();
        
        try {
            List mDSHList = null;
            // A null or empty map counts as having no datasources and leads to the
            // without-datasource branch.
            if( pParameters != null && pParameters.size() > 0 ){
                mDSHList = (List)pParameters.get("PARAM_MULTIPLE_VM_DATASOURCES");
            }
            
            //Collect versions and connection status if datasources were passed in.
            if( mDSHList != null && mDSHList.size() > 0 ){
                if( traceLogger.isLogging() ){
                    traceLogger.text( IRecordType.TYPE_INFO, getClass().getName(), methodName, "Collecting datasource availability and versions " +mDSHList);
                }
                // Blocks until the version and status collection job completes, since the
                // connection status and versions read below come from it. Its boolean result is
                // never checked; an exception it throws falls to the catch.
                mBoolResult = performJobAndWait("PROCESS_COLLECT_DATASOURCE_VERSIONS", pParameters, new Integer( pRequest.getId()).toString());
                
                //Dispatch a discovery for each datasource.
                for( Iterator indx = mDSHList.iterator(); indx.hasNext();){
                    VMDatasourceHypervisors bDSH = (VMDatasourceHypervisors)indx.next();
                    
                    //Skip datasources that could not be connected to and report an error.
                    if( bDSH.getDataSource().getConnectionStatus() != VMWareConnectionStatus.SUCCESS ){
                        // One unreachable datasource marks the whole dispatch as failed, but the
                        // remaining datasources are still dispatched.
                        rc = 1;
                        continue;
                    }
                    
                    Hashtable mParams = new Hashtable();
                    // Each datasource gets its own parameter table, so parameters are never shared
                    // between dispatched jobs.
                    mParams.put( "PARAM_VM_DATASOURCE", bDSH );;
                    if( traceLogger.isLogging() ){
                        traceLogger.text( IRecordType.TYPE_INFO, getClass().getName(), methodName, "Dispatching hypervisor discovery for " +bDSH);
                    }
                    
                    //Add product, vendor and version data for hypervisor discovery.
                    initializeVersionData( mParams, bDSH );
                    
                    Map mDispatchParams = new HashMap();
                    mDispatchParams.put("Request", new Object[]{"PROCESS_DISCOVER_DATASOURCE", mParams});
                    // Fire and forget: this does not wait, so rc reflects only dispatching, not
                    // how each discovery ends.
                    Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString( pRequest.getId()));
                    if( traceLogger.isLogging() ){
                        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "frontEndProcessHandler called with: " +mDispatchParams);
                    }
                }            
            } else {
                //No datasources: dispatch a discovery without datasource.
                Map mDispatchParams = new HashMap();
                Hashtable mParams = new Hashtable();
                // A holder with a null datasource is still passed, so the receiving process finds
                // the key present.
                mParams.put( "PARAM_VM_DATASOURCE", new VMDatasourceHypervisors( null ));;
                mDispatchParams.put("Request", new Object[]{VMMgrDiscoverWithoutDatasourceProcess.PROCESS_DISCOVER_WITHOUT_DATASOURCE, mParams});
                Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString( pRequest.getId()));
                if( traceLogger.isLogging() ){
                    traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName, "frontEndProcessHandler called with: " +mDispatchParams);
                }
            }
            
        } catch( Exception bEx ){
            rc = 1;
            String bMessage = "Failed to dispatch VMMgr discovery in VMManagerService ";
            if( traceLogger.isLogging() ){
                traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, bMessage + TraceHelper.getStackTraceMsg(bEx));
            }
            // The finally block still runs before this return, so the caller gets rc 1 and the
            // exit trace.
            return mResult;
        } finally {
            mResult.setRc( rc );
            if( traceLogger.isLogging() ){
                traceLogger.exit( IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }
        
        return mResult;
    }
    
    
    
    /**
     * Convenience method to execute job and wait for completion.
     * 
     * @param pCommand
     * @param pParameters
     * @param pDiscoverRequest
     * 
     * @return boolean
     * 
     * @throws Exception 
     */
    protected boolean performJobAndWait( String pCommand, Map pParameters, String pDiscoverRequest ) throws Exception{
        String methodName = "performJobAndWait";
        if( traceLogger.isLogging() ){
            traceLogger.entry( IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[]{pCommand, pDiscoverRequest, pParameters});
        }
        boolean mResult = false;
        // A null id means the job could not be queued; nothing is waited on and false is returned
        // without an exit trace.
        String[] id = Router.getRouter().perform( pCommand, pParameters, pDiscoverRequest);
        if( id == null ){
            if( traceLogger.isLogging() ){
                traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Router.getRouter().perform for job " +pCommand +" with parameters "+pParameters +" failed.");
            }
            mResult = false;
        } else {
            //Block waiting for the command to complete.
            Router.getRouter().waitTilComplete(id);
            boolean mProcessSucceeded = false;
            Response mResponse = null;
            // The job lookup uses id[1], so the router is expected to return at least two
            // elements.
            List mjobList = JobEngine.getInstance().getJobs( id[1]);
            JobInfo job = null;
            
            // The job engine's record takes precedence. A PARAM_PROCESS_RESULT is used only when
            // no job is found, and it is removed so a later call on the same map cannot reuse it.
            if( mjobList != null && mjobList.size() > 0 ){
                job = (JobInfo)mjobList.get(0);
                mProcessSucceeded = job.isSuccessful();
                mResponse = job.getResponse();
            } else if( pParameters.containsKey("PARAM_PROCESS_RESULT") && pParameters.get("PARAM_PROCESS_RESULT") instanceof VMMgrProcessResult ){
                VMMgrProcessResult bProcResult = (VMMgrProcessResult)pParameters.remove("PARAM_PROCESS_RESULT");
                mProcessSucceeded = bProcResult.isSuccessful();
                mResponse = bProcResult.getResponse();
            } else {
                if( traceLogger.isLogging() ){
                    traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Process for job " +pCommand +" with parameters "+pParameters +" did not return a VMMgrProcessResult. ");
                }
            }
            
            // Success is false unless one of the two sources reported it, so a missing result
            // counts as failure.
            if( !mProcessSucceeded ){
                if( traceLogger.isLogging() ){
                    traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Router.getRouter().perform for job " +pCommand +" with parameters "+pParameters +" failed.");
                }

                //Let's grab the exception message for reporting.
                if( mResponse != null && mResponse instanceof VIExceptionResponse ){
                    VIExceptionResponse viExResponse = (VIExceptionResponse)mResponse;
                    Throwable bException = (Throwable)viExResponse.getData();
                    if( traceLogger.isLogging() ){
                        traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Router.getRouter().perform for job " +pCommand +" with parameters "+pParameters +" failed. " +TraceHelper.getStackTraceMsg(bException));
                    }
                    // Only a VMware exception response is raised to the caller; other failures
                    // return false quietly.
                    throw new Exception( bException );
                } else {
                    mResult = false;
                }
            } else {
                mResult = true;
            }
            
            if( traceLogger.isLogging() ){
                traceLogger.exit( IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult );
            }
        }
        return mResult;
    }//end method
    
    
    protected void initializeVersionData( Map pParameters, VMDatasourceHypervisors pDSH ){
        if( pParameters == null || pDSH == null ){
            return;
        }
        // getDataSource() is called without a null check, so the holder must carry a datasource;
        // the dispatcher only calls this for connected datasources.
        pParameters.put( "PARAM_PRODUCT", pDSH.getDataSource().getProductTypeIdentifier());
        pParameters.put( "PARAM_VENDOR", "VMware, Inc.");
        String version = pDSH.getDataSource().getSoftwareVersion();
        String apiVersion = pDSH.getDataSource().getApiVersion();
        // -1 means no build, so it never passes the build checks below. A non-numeric build string
        // throws NumberFormatException.
        int build = -1;
        if( pDSH.getDataSource().getBuild() != null ){
            build = Integer.valueOf( pDSH.getDataSource().getBuild());
        }
        
        // Types other than 0 and 1 keep the reported version unchanged.
        switch( pDSH.getDataSource().getType()){
            case 0:
                // This is a String comparison, not a numeric one: "10.0" sorts below "2.5.0". A
                // null version throws here.
                if( version.compareTo("2.5.0") >= 0){
                    //report the update level for API 2.5u2 at or above this build
                    if( apiVersion.compareTo("2.5u2") == 0 && build >= 174768 ){
                        version = "2.5u5";
                    }
                }
                break;
            case 1:
                if( version.compareTo("3.5.0") >= 0){
                    //report the update level for API 2.5u2 at or above this build
                    if( apiVersion.compareTo("2.5u2") == 0 && build >= 207095 ){
                        version = "3.5u5";
                    }
                }
                break;
        }
        pParameters.put( "PARAM_VERSION", version );
    }


    @Override
    public String getScannerId( Map pParameters ) throws ParameterException{
      // A null scanner id here means the dispatcher itself runs on no particular scanner.
      return null;
    }
}
