/*
 * Takes one entry from the parameter map by the configured key and turns it into a CIMInstance,
 * whether it is an object path or already an instance. It exposes that instance under the
 * configured class-name key while the rest of the chain runs, then removes it. For a
 * MappingMaskingProcessor with class name CIM_SCSIProtocolController, the controller's properties
 * are also registered with the processor first. If the entry is absent or of another type, the
 * chain does not run, and the method returns true in every case.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.MappingMaskingProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class SingleParameterStep  extends SimpleStep {
    
    protected String cParamConstant = null ;
    protected String cParamClassname =null ;
    private DiskCIMProcessor cProcessor = null ;
	
	public SingleParameterStep(String pParamConstant, String pParamClassname, DiskCIMProcessor pProcessor) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"SingleParameterStep",new Object[]{pParamConstant});
	    cParamConstant = pParamConstant ;
	    cParamClassname = pParamClassname ;
	    cProcessor = pProcessor ;
	    mLTH.exit(null) ;
	}
    
	public boolean process(String pDiscoverRequest, Map pParameters) throws Exception {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"process",new Object[]{pDiscoverRequest});
        boolean mReturn  = true ;
        // A null entry skips both the put and the next steps entirely.
        Object mParam = pParameters.get(cParamConstant) ;
        if (mParam != null) {
            CIMInstance mInstanceParam = null ;
            // The parameter may  be a CIMObjectPath, in which case we will create a CIMInstance
            // from CIMObjectPath
            if (mParam instanceof CIMObjectPath) {
                // An instance built from a path carries only its key properties, not the full
                // property set.
                mInstanceParam = new CIMInstance((CIMObjectPath)mParam,((CIMObjectPath)mParam).getKeys()) ;
            }
            // The parameter may already be a CIMInstance, in which case we will cast the parameter
            // to CIMInstance.
            else if (mParam instanceof CIMInstance) {
                mInstanceParam = (CIMInstance)mParam ;
            }
            if (mInstanceParam != null) {
                // Any earlier value under the class-name key is overwritten and then removed after
                // the chain.
                pParameters.put(cParamClassname,mInstanceParam) ;
                // For a MappingMaskingProcessor, add this protocol controller to the
                // datapath and masking info.
                if ((cProcessor instanceof MappingMaskingProcessor) && 
                		(cParamClassname.equals("CIM_SCSIProtocolController"))) {
                	Hashtable mControllerProps = DiskCIMProcessor.convertPropertiesToHashtable(mInstanceParam.getProperties(), new Hashtable()) ;
                	// The class name is added to the converted properties so the processor
                	// receives it alongside them.
                	mControllerProps.put("originalcimclassname", "CIM_SCSIProtocolController");
                    ((MappingMaskingProcessor)cProcessor).addProtocolControllerToDatapathAndMaskingInfoForSVC(null,mControllerProps) ;
                }
                // The next step's result is not used, so the step's return value stays true.
                processNext(pDiscoverRequest,pParameters) ;
                pParameters.remove(cParamClassname) ;
            }
        }
        mLTH.exit(new Boolean(mReturn)) ;
        return mReturn ;
	}
}
