package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * Process used for running discovery without a DataSource.
 */
public class VMMgrDiscoverWithoutDatasourceProcess extends VMMgrDiscoverGenericDatasourceProcess 
{
    public static final String PROCESS_DISCOVER_WITHOUT_DATASOURCE = "PROCESS_DISCOVER_WITHOUT_DATASOURCE";
    
    
    
    /**
     * Method returns an array of all the registrations for this process.
     * 
     * @return RegistrationData[]
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData(){
        return new VMMgrDiscoverProcess.RegistrationData[]{new VMMgrDiscoverProcess.RegistrationData(PROCESS_DISCOVER_WITHOUT_DATASOURCE)};
    }
    
    
    
    //default constructor
    public VMMgrDiscoverWithoutDatasourceProcess(){
        // Runs under the same name that getRegistrationData registers, so the dispatcher's
        // PROCESS_DISCOVER_WITHOUT_DATASOURCE request reaches this process; never the main
        // process.
        this( PROCESS_DISCOVER_WITHOUT_DATASOURCE, false );
    }
    //constructor
    public VMMgrDiscoverWithoutDatasourceProcess( String pDescription, boolean pIsMainProcess ){
        super( pDescription, pIsMainProcess);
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
        // Starts as failure; the finally block sets 0 only once the processor has been created and
        // started.
        int rc = 1;
        
        //Get the job logger associated with this job
        ILogger mJobLogger = pRequest.getJobLogger();
        
        VMMgrProcessor mProcessor = null;
        // Stays false if the constructor or start throws, so the finally block reports rc 1 and
        // ends the processor as unsuccessful.
        boolean mStatus = false;
        try {
            //Create and start the VMMgrProcessor
            mProcessor = new VMMgrProcessor( pRequest.getScannerId());
            mProcessor.start( pRequest.getId());
            
            mStatus = true;
        } catch( Exception bEx ){
            if( traceLogger.isLogging() ){
                // Failures are logged rather than rethrown; the caller sees them only through rc 1
                // in the returned result.
                traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "discovery without data source failed " +TraceHelper.getStackTraceMsg(bEx));
            }
            // No datasource is involved here, so "N/A" fills the message insert in both the job
            // log and the message log.
            mJobLogger.message( Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[]{"N/A"});
            msgLogger.message( Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[]{"N/A"});
        } finally {
            //The status is true if the processor was started.
            rc = mStatus ? 0 : 1;
            mResult.setRc( rc );
            
            //End and shut down the processor
            if( mProcessor != null ){
                // Runs only when the constructor succeeded; if start failed, the processor is
                // still ended with a false status and shut down so it is not left open.
                mProcessor.end( pRequest.getId(), mStatus, mStatus );
                mProcessor.shutdown();
            }
            // Always runs, whether start succeeded or failed, after the processor has been shut
            // down.
            VMMgrPropagateDetectableHelper.propagateNotDetected();
            
            if( traceLogger.isLogging() ){
                traceLogger.exit( IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }
        
        return mResult;
    }
}
