package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VIMethodInvocationSpec;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;
import java.util.Map;

/**
 * This Process finds a hypervisor by the hardware system UUID of the host,
 * using the SearchIndex findByUuid method.
 */
public class VMMgrFindHypervisorProcess extends VMMgrCollectWithMethodInvocationProcess 
{
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData(){
        // Registered for VMware only, with null product and version, so this process matches any
        // product and version from that vendor.
        return new VMMgrDiscoverProcess.RegistrationData[]{new VMMgrDiscoverProcess.RegistrationData( "PROCESS_FIND_HYPERVISOR_BY_UUID", "VMware, Inc.", null, null)};
    }

    //default constructor
    public VMMgrFindHypervisorProcess(){
        this( "PROCESS_FIND_HYPERVISOR_BY_UUID", false );
    }
    
    //constructor
    public VMMgrFindHypervisorProcess( String pDescription, boolean pIsMainProcess ){
        super( pDescription, pIsMainProcess );
    }


    /**
     * Sets up the findByUuid invocation spec before building the scanner operation.
     */
    @Override
    protected ScannerOperation buildScannerOperation( Request pRequest, Map pParameters ){
        //let's setup the invocation spec
        setInvocationSpec( pParameters );
        // The spec must be in the parameters before the superclass builds the operation from it.
        return super.buildScannerOperation( pRequest, pParameters );
    }
    
    
    /**
     * Stores the found object on the hypervisor container and sets the job response.
     * 
     * @param pResult
     * @param pParameters
     * 
     * @return TPCResult
     */
    @Override
    protected TPCResult handleResult( List pResult, Map pParameters ){
        String methodName = "handleResult";
        if( traceLogger.isLogging() ){
            traceLogger.entry( IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[]{pResult, pParameters});
        }
        TPCResult mResult = new TPCResult();
        // Failure by default; only a single match sets 0.
        mResult.setRc( 1);
        
        //Remove the invocation spec from the parameters.
        pParameters.remove( "PARAM_VI_INVOCATION_SPEC" );
        
        HypervisorContainer mHypervisor = (HypervisorContainer)pParameters.get( "PARAM_HYPERVISOR_CONTAINER" );
        //If we find a managed object, we're in business!
        if( pResult != null && pResult.size() == 1 ){
            ObjectPropertyContainer mCont = (ObjectPropertyContainer)pResult.get(0);
            mHypervisor.setObjValue( mCont.getObjValue());
            mResult.setRc( 0);
        } else {
            //Log error message...
            mResult.setRc( 1 );
            String bMessage = "Invalid search result.";
            if( traceLogger.isLogging() ){
                traceLogger.text( IRecordType.TYPE_ERROR, getClass().getName(), methodName, bMessage);
            }
        }

        //Set the response object on the job that encapsulates all the scanner objects and their properties.
        cJob.setResponse( new ObjectResponse( pResult, cJob ));
        
        if( traceLogger.isLogging() ){
            traceLogger.exit( IRecordType.TYPE_EXIT, getClass().getName(), methodName, pResult);
        }
        return mResult;
    }
    
        
    
    protected void setInvocationSpec( Map pParameters ){
        HypervisorContainer mHypervisor = (HypervisorContainer)pParameters.get( "PARAM_HYPERVISOR_CONTAINER" );
        // With no container, the search still runs with a null UUID.
        String mUuid = null;
        
        //Use the host UUID from the hypervisor container, if there is one.
        if( mHypervisor != null ){
            mUuid = (String)mHypervisor.getAllProperties().get( HostSystem.HARDWARE_SYSTEMINFO_UUID.name());
        }

        VIMethodInvocationSpec bSpec = new VIMethodInvocationSpec();
        bSpec.setMethodName( "findByUuid");
        // Only the type name "SearchIndex" is given; no actual object reference is used as the
        // start point.
        ObjectPropertyContainer mDummySearchIndex = new ObjectPropertyContainer( "SearchIndex");
        
        //findByUuid(ManagedObjectReference dc, String uuid, boolean vmSearch, Boolean instanceUuid)
        bSpec.setStartReference( mDummySearchIndex);
        // A null datacenter searches the whole inventory, and FALSE searches hosts rather than
        // virtual machines.
        bSpec.setParameters( new Object[]{null, mUuid, Boolean.FALSE, null });
        // The primitive boolean.class must match the method signature exactly; the Boolean.FALSE
        // value is unboxed at invocation.
        bSpec.setParameterTypes( new Class[]{ManagedObjectReference.class, String.class, boolean.class, Boolean.class});
        pParameters.put( "PARAM_VI_INVOCATION_SPEC", bSpec );
    }
}
