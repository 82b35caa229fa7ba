/*
 * Narrows the generic masking and mapping probe to one SCSI protocol controller supplied as a
 * parameter. The controller step becomes a SingleParameterStep reading "SPC_PARAM", and the
 * per-node controller step is replaced by a bare SimpleStep. getScannerId builds the scanner
 * identity from the first CIMOM entry and DEVICEID, throwing ParameterException when either is
 * missing.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.collection.step.SingleParameterStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

/**
 * Masking and mapping probe process for a single SCSI protocol controller.
 * 
 */
public class ProbeSingleMaskingMappingProcess extends
        ProbeGenericMaskingMappingProcess implements CIMNames {

    /** Constructor */
    public ProbeSingleMaskingMappingProcess(String description,
            boolean mainProcess) {

        super(description, mainProcess);
    } // Constructor

    /** Constructor */
    public ProbeSingleMaskingMappingProcess() {
        super();

    } // Constructor

    /**
     * Registration entries of this process
     * 
     * @return an array of RegistrationData
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {

        // One entry that sets only the process name; every other argument is null.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("collectSingleSHWIDsFromStorageSubsystem", 
                        null, null, null, null, null),

                };
    } // getRegistrationData

    /**
     * 
     * @param pProcessor
     * @param pLTH
     * @return IStep - getStepCollectSCSIProtocolController
     */
    @Override
    protected IStep getStepCollectSCSIProtocolController(
            DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {

        
        // Takes the controller from the "SPC_PARAM" parameter as a "CIM_SCSIProtocolController"
        // instead of querying for all controllers.
        SingleParameterStep mCollectViewStep = new SingleParameterStep(
                "SPC_PARAM", "CIM_SCSIProtocolController", pProcessor);
        
        pLTH
                .traceInfo("getStepCollectSCSIProtocolController has defined SingleParameterStep for SPC_PARAM");
        

        return mCollectViewStep;
    }

    /**
     * 
     * @param pCollectSCSIProtocolController
     * @param pVPL
     * @param pLTH
     * @return IStep
     */
    protected IStep getStepCollectSCSIProtocolControllerForNode(
            IStep pCollectSCSIProtocolController,
            ProgressLogger pVPL, LogTraceHelper pLTH) {

        // Returns a new SimpleStep with no successors attached here, whatever the arguments are.
        SimpleStep mNonGenericStep = new SimpleStep();
                
        pLTH.traceInfo("getStepCollectSCSIProtocolControllerForNode has defined SimpleStep");

        return mNonGenericStep;
    } // end getStepCollectSCSIProtocolControllerForNode

    /**
     * Method process
     * 
     * @param pDiscoverRequest
     * @param pParameters
     * @return TPCResult
     * @throws ParameterException
     */
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters)
            throws ParameterException 
    {

        // Delegates unchanged to the parent's process.
        return super.process(pDiscoverRequest, pParameters);
    } // end process

    /**
     * Method getScannerId
     * 
     * @param pParameters
     * @return String
     * @throws ParameterException
     */
    @Override
    public String getScannerId(Map pParameters) throws ParameterException {

        String mIMPrefix = "IM1";
        // Expects a String[]; any other value type makes this cast throw ClassCastException.
        String[] mCIMOM = (String[]) pParameters.get("CIMOM");

        // A null or zero-length CIMOM array is rejected; when several entries are given only the
        // first is used.
        if (mCIMOM == null || mCIMOM.length < 1) {

            throw new ParameterException("Missing parameter: CIMOM");
        } // mCIMOM == null

        String mCIMOMServiceURL = mCIMOM[0];

        String mSubsystemID = (String) pParameters.get("DEVICEID");

        // Only null is rejected here; a DEVICEID that is not a String fails at the cast above.
        if (mSubsystemID == null) {

            throw new ParameterException("Missing parameter: DEVICEID");
        } // mSubsystemID == null

        // Example: CIMOM {"A", "C"} and DEVICEID "B" give "IM1:A+B".
        String mScannerId = mIMPrefix + ":" + mCIMOMServiceURL + "+"
                + mSubsystemID;

        return mScannerId;
    } // end getScannerId
}
