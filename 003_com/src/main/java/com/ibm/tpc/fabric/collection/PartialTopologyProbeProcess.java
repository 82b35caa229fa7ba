/*
 * Probes the switch and port topology of one or more fabrics over CIM and stores it, taking an
 * association-driven path or an enumeration-driven path chosen by the PROBE_APPROACH parameter.
 * process runs the chosen path and then asks the database for switches that ended up without
 * ports. Each path either sends one router request per switch, or enumerates CIM classes once for
 * the whole CIMOM and hands the lists to populateData. populateData matches the lists to each
 * switch and writes ports or blades through a FabricCIMProcessor, which is started before the
 * writes and ended and shut down after them. Lists already enumerated travel inside parameter
 * maps, so other fabrics on the same CIMOM are dispatched with them. Results are integer codes: 0
 * for success, 1 for failure, and 3 from process when ports are missing.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.cim.CIMInstance;

public class PartialTopologyProbeProcess extends ProbeFabricGenericProcess implements CIMNames
{
    public static final String COPYRIGHT =
        "\n    " +
"Licensed Materials - Property of Acme\n    " +
"5608-VC4\n    " +
"(c) Copyright Acme 2005  All Rights Reserved.\n    " +
"US Government Users Restricted Rights - Use, duplication or\n    " +
"disclosure restricted by GSA ADP Schedule Contract with\n    " +
"Acme.\n";

    /**
     * Trace helper shared by every method; most methods pair traceEntry with a traceExit in a
     * finally block, so early returns and exceptions still record the exit and the current result
     * code.
     */
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
    /**
     * Used by the association path only to copy the request timeout into step parameters; the
     * enumeration and persistence methods create their own local FabricProbeUtility, which shadows
     * this field.
     */
    private FabricProbeUtility mFPU = new FabricProbeUtility();

    /**
     * Router needs to have this to add this process to the routing framework
     */
    static {
        // Runs once when the class loads and registers a process under the name that the
        // per-switch dispatches in processTopologyViaAssoc and processTopologyViaEnum send, so
        // Router.perform can resolve those requests by name.
        Router.getRouter().addProcess("collectTopologyDataForCisco", new Switch2PortProbeProcess("collectTopologyDataForCisco", false));
    }

    /**
     * Gives the superclass a single parameter key, FABRIC, paired with the class name of String;
     * the description and the mainProcess flag are forwarded unchanged.
     */
    public PartialTopologyProbeProcess(String description, boolean mainProcess){
        super(description, mainProcess,
                new String[] { "FABRIC" }, new String[] { String.class.getName() } );
    }

    /**
     * Runs the selected topology path and, only when it did not fail, checks each fabric in the
     * database for switches with no SMI-S ports. The returned TPCResult carries 0, or 1 when the
     * path failed, or 3 when any checked fabric has switches without ports.
     */
    public TPCResult process(Request pRequest, Map pParameters)
        throws ParameterException, DiscoveryException {

        final String method = "process";
        // The job prefix, scanner id and full parameter map are traced, so the trace shows which
        // fabric and approach this run used.
        mLTH.traceEntry(this, method, new Object[] {pRequest.getJobPrefix(), pRequest.getScannerId(), pParameters });

        int rc = 0;

        // The job logger may be null, and every job-log call in this class is guarded for that;
        // the trace output is written in either case.
        ILogger mJobLogger = pRequest.getJobLogger();

        try{

            // PROBE_APPROACH must be present: "0" selects association traversal and "1" selects
            // enumeration. Any other string leaves mTRst at 0, so no probe runs but the database
            // port check below still does.
            String mProbeApproach = (String)pParameters.get("PROBE_APPROACH");

            int mTRst = 0;

            if (mProbeApproach.equals("0")){
                mTRst = processTopologyViaAssoc(pRequest, pParameters);
            }else if(mProbeApproach.equals("1")){
                mTRst = processTopologyViaEnum(pRequest, pParameters);
            }

            // Both path methods return only 0 or 1, and only 1 counts as failure here; in that
            // case the database port check is skipped and rc is 1.
            if(mTRst == 1){
                rc = 1;
            }else{
                try
                {
                    // The fabric under FABRIC is always checked. Any fabrics listed under FABRICS,
                    // which must be a List, are added, so every fabric this run covered is checked
                    // for missing ports.
                    Set<FabricEntityData> fabrics = new HashSet<FabricEntityData>();
                    fabrics.add((FabricEntityData)pParameters.get("FABRIC"));

                    Object moreFabrics = pParameters.get("FABRICS");
                    if ( moreFabrics!=null) {
                        List<FabricEntityData> temp = (List<FabricEntityData>)moreFabrics;
                        fabrics.addAll(temp);

                    }

                    for ( FabricEntityData fed : fabrics ) {
                        // Switches for which no port was found.
                        List<String> switchWWN = FabricDbAccess.getSwitchIDsWIthNoSMISFoundPorts(fed.getName());
                        // A fabric with portless switches sets rc to 3. The loop keeps going, so
                        // every affected fabric gets its warning, and a later fabric with no such
                        // switches does not reset rc to 0.
                        if ( !switchWWN.isEmpty() ) {
                            rc = 3;

                            if ( mJobLogger!=null) {
                                // The warning message id is logged with the whole list of WWNs of
                                // the switches that have no ports.
                                mJobLogger.message(IRecordType.TYPE_WARNING, getClass().getName(), method, "BTAFM0689W", switchWWN);
                            }
                            mLTH.traceWarning(this, method, "No ports found for the switch : " + switchWWN );
                        }
                    }
                }
                catch (SQLException e)
                {
                    // Only logged; the result code is kept.
                    mLTH.traceWarning(this, method,
                            "SQL exception encountered while trying to check if all switches have ports: " + e );
                }
            }
        }finally{
            // Records the final code even when a path method throws, before the exception leaves
            // process.
            mLTH.traceExit(this, method, rc);
        }

        // Codes 0, 1 and 3 all reach the caller through the same TPCResult constructor; an
        // exception from a path method leaves before this line.
        return(new TPCResult(rc));
    }

    /**
     * Association path for the fabric under FABRIC. It returns 1 when the fabric lists no
     * switches. Otherwise it either sends one router request per switch and returns 0 whatever
     * those requests do, or probes all the switches in this call through
     * processSubEntitiesInSwitchViaAssoc and returns that code.
     */
    private int processTopologyViaAssoc(Request pRequest, Map pParameters) {
        final String method = "processTopologyViaAssoc";
        mLTH.traceEntry(this, method, new Object[] {pRequest.getJobPrefix(), pRequest.getScannerId(), pParameters });

        ILogger mJobLogger = pRequest.getJobLogger();

        int rc = 0;

        ArrayList mSList = null;
        String mFabricWWN = null;
        try{
            // FABRIC must hold a FabricEntityData; its name is the fabric WWN and its sub-entities
            // are the switches.
            FabricEntityData mFData = (FabricEntityData)pParameters.get("FABRIC");
            mFabricWWN = mFData.getName();

            if (mJobLogger != null)
                mJobLogger.message(IRecordType.TYPE_INFO, this, method, "BTAFM0606I", mFabricWWN);

            mSList = mFData.getSubEntities();

            // A null switch list and an empty one are handled the same way: an error message id is
            // logged at info level and 1 is returned, which makes process skip its database port
            // check.
            if ((mSList == null) || (mSList != null && mSList.size() == 0)){
                mLTH.traceWarning(this, method, "No switches are found for Fabric " + mFabricWWN);

                if ( mJobLogger != null )
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5005E", mFabricWWN);

                rc = 1;
                return(rc);
            }

            // Logs the switch count as a string, for example "4" for four switches.
            if (mJobLogger != null)
               mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0605I", "" + mSList.size());

            // Switches are sent one by one through the router when the fabric WWN passes the
            // vendor test and the fabric is not served by that vendor's proxy CIMOM; every other
            // fabric is probed directly in this call.
            if (FabricDbAccess.isCiscoWWN(mFabricWWN) && !FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData)){
                Hashtable<String, Object> mParams = null;
                FabricEntityData mSData = null;

                for (int index = 0; index < mSList.size(); index++)
                {
                    mSData = (FabricEntityData)mSList.get(index);
                    // Each switch gets a new table, so requests never share parameters. Hashtable
                    // rejects null values, so every value put here must be non-null; PROBE_SCOPE
                    // is first turned into a string, which gives "null" when the key is absent.
                    mParams = new Hashtable<String, Object>();

                    mParams.put("SWITCH", mSData);
                    mParams.put("FABRIC", mFData);
                    mParams.put("populate_scan_id", "true");
                    mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
                    mParams.put("PROBE_APPROACH", "0");

                    CIMOMSelector.SwitchConnectionData mCimomInfo = mSData.getCIMOM();

                    // CIMOM connection data always goes as a four-element array in this fixed
                    // order: service URL, namespace, user id, encrypted password.
                    mParams.put("CIMOM", new String[] {mCimomInfo.getCimom().getServiceUrl(),
                                                       mCimomInfo.getCimNamespace(),
                                                       mCimomInfo.getCimom().getUserId(),
                                                       mCimomInfo.getCimom().getEncryptedPassword() });
                    // Router parameters take one "Request" entry: an Object array holding the
                    // target process name and its parameter table.
                    Map mDispatchParams = new HashMap();

                    mDispatchParams.put("Request", new Object[] { "collectTopologyDataForCisco", mParams});
                    // The request id is passed as a decimal string, for example id 42 becomes
                    // "42"; the result of perform is not read.
                    Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(pRequest.getId()));
                }

            }else{

                rc = processSubEntitiesInSwitchViaAssoc(pRequest, mSList);
            }

            return(rc);
        }finally{
            mLTH.traceExit(this, method, rc);
        }
    }

    /**
     * Probes every switch in the list with the inherited step machinery, using one
     * FabricCIMProcessor shared by all switches. It returns 1 when the fabric id lookup or any
     * switch's steps fail, but it still processes every switch.
     */
    private int processSubEntitiesInSwitchViaAssoc(Request mRequest, ArrayList mSList)
    {
        final String method = "processSubEntitiesInSwitchViaAssoc";
        mLTH.traceEntry(this, method, new Object[] {mRequest.getJobPrefix(), mRequest.getScannerId(), mSList });

        ILogger mJobLogger = mRequest.getJobLogger();

        int rc = 0;

        FabricCIMProcessor mProcessor = null;

        // Created before the try block, so the finally block can always end and shut down the
        // processor, even when a step throws.
        mProcessor = new FabricCIMProcessor(mRequest.getScannerId());

        try
        {
            boolean mStatus = true;
            FabricEntityData mSData = null;
            String mRegisteredSubProfile = null;

            // The fabric WWN comes from the scanner id. When the id lookup throws, rc becomes 1
            // and the probe still goes on with fabricId -1; the processor is then ended with a
            // failed status.
            String fabricWWN = FabricAlertUtility.getFabricWWNFromCIMScannerId(mRequest.getScannerId());
            int fabricId = -1;
            try {
                fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
            } catch (Exception e) {
                rc = 1;
            }
            // Initialized for the fabric and started once, before the loop, with the same request
            // id that end receives in the finally block.
            mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.FABRIC, fabricId);
            mProcessor.start(mRequest.getId());

            for(int i = 0; i < mSList.size(); i++)
            {
                mSData = (FabricEntityData)mSList.get(i);

                mRegisteredSubProfile = mSData.getSubProfile();

                // A raw Hashtable, so getInstance("") and every CIMOM field put below must be
                // non-null, or put throws.
                Hashtable mParam = new Hashtable();
                mParam.put("SWITCH", mSData.getName());
                mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mSData.getInstance(""));

                CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();

                mParam.put("CIMOM", new String[] { mCimom.getCimom().getServiceUrl(),
                                                   mCimom.getCimNamespace(),
                                                   mCimom.getCimom().getUserId(),
                                                   mCimom.getCimom().getEncryptedPassword() });
                // The namespace id is stored as a decimal string, for example 12 becomes "12".
                mParam.put("ref_toplevelsystem_cimom2namespaceid", new Integer(mCimom.getCimNamespaceId()).toString());

                // Copies the request's timeout settings into mParam before the steps read it.
                mFPU.setTimeout(mRequest, mParam);

                Hashtable<String, String> mSwitchKey = new Hashtable<String, String>();
                mSwitchKey.put("ref_switch_wwn", mSData.getName());
                mSwitchKey.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
                mSwitchKey.put("ref_namespace", mCimom.getCimNamespace());

                // Points the shared processor's database references at this switch, by WWN,
                // service URL and namespace; this is done per switch, before its steps run, so
                // each switch's writes go under its own keys.
                mProcessor.setDBReferences(mSwitchKey);

                ArrayList mSteps = new ArrayList();

                // collect blades related information if any
                if ((mRegisteredSubProfile != null) && (mRegisteredSubProfile.indexOf("BLAD") != -1))
                {
                    // A sub-profile containing BLAD gets two steps in order, blades first and then
                    // ports found through the blades. For example "FCP,BLAD" takes this branch,
                    // while "FCP" or a null sub-profile goes to the single port step below.
                    mSteps.add(getStepCollectBladesFromSwitch(mProcessor, new FabricProgressLogger(mJobLogger, mSData.getName(),
                               "BTAFM0601I", "BTAFM0600I", "BTAFM0602I",
                               "BTAFM5000E")));

                    mSteps.add(getStepCollectPortFromViaBlade(mProcessor, new FabricProgressLogger(mJobLogger, mSData.getName(),
							   "BTAFM0603I", "BTAFM0609I", "BTAFM0604I",
							   "BTAFM5000E")));
                }else{

                    // Non-blade switches collect FC ports straight from the switch; the progress
                    // message ids match those of the blade port step.
                    mSteps.add(getStepCollectFCPortFromSwitchViaSwitch(mProcessor, new FabricProgressLogger(mJobLogger, mSData.getName(),
                               "BTAFM0603I", "BTAFM0609I", "BTAFM0604I",
                               "BTAFM5000E")));
                }

                String mRequestId = Integer.toString(mRequest.getId());

                // processSteps returns true on success. A failure sets rc to 1, but the loop moves
                // on to the next switch instead of stopping.
                mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);

                int rst = mStatus ? 0 : 1;

                if(rst == 1)
                    rc = 1;
            }
        }finally{
            if (mProcessor != null)
            {
                boolean status = true;
                if (rc != 0)
                {
                    status = false;
                }
                // The processor is ended as successful only when rc stayed 0, then shut down and
                // dropped; this happens once for all the switches together.
                mProcessor.end(status, mRequest.getId());
                mProcessor.shutdown();
                mProcessor = null;
            }
        }
        return(rc);
    }


    /**
     * Enumeration path. Without T_Mode it checks the switches, chooses the plain or blade variant
     * from the sub-profiles and vendor tokens, and either enumerates the CIMOM here or sends one
     * router request per switch. With T_Mode present it only prepares the detectability service
     * for the ids under "elementid" and returns 0.
     */
    private int processTopologyViaEnum(Request pRequest, Map pParameters) throws DiscoveryException {
        final String method = "processTopologyViaEnum";
        mLTH.traceEntry(this, method, new Object[] {pRequest.getJobPrefix(), pRequest.getScannerId(), pParameters });

        ILogger mJobLogger = pRequest.getJobLogger();

        int rc = 0;

        ArrayList mSList = null;
        String mFabricWWN = null;

        FabricCIMProcessor mProcessor = null;

        // T_Mode is tested only for presence; any non-null value selects the detectability branch.
        Object mTMode = pParameters.get("T_Mode");
        if (mTMode == null ) {
	        try{
                FabricEntityData mFData = (FabricEntityData)pParameters.get("FABRIC");
                // The fabric instance's CreationClassName is lower-cased, so the vendor substring
                // tests below ignore case.
                String mCCName = ((String)CIMInstanceHelper.getCIMProperyValue(mFData.getInstance(""), "CreationClassName")).toLowerCase();
                mFabricWWN = mFData.getName();

                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, this, method, "BTAFM0606I", mFabricWWN);

                mSList = mFData.getSubEntities();

                // Same rule as the association path: no switches means an error message id and a
                // return of 1. The finally block then skips the processor, which is still null.
                if ((mSList == null) || (mSList != null && mSList.size() == 0))
                {
                    mLTH.traceWarning(this, method, "No switches are found for Fabric " + mFabricWWN);

                    if ( mJobLogger != null )
                    {
                        mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5005E", mFabricWWN);
                    }

                    rc = 1;
                    return(rc);
                }

                if ( mJobLogger != null )
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0605I", "" + mSList.size());
                }

                // The first switch's sub-profile stands for the whole fabric when the plain or
                // blade variant is chosen.
                FabricEntityData mSData = (FabricEntityData)mSList.get(0);

                String mSubProfileSupported = mSData.getSubProfile();

                boolean isBrocadeSwitch = mCCName.indexOf("brocade") != -1;

                // With the vendor flag set and the first switch lacking BLAD, the other switches
                // are scanned and the first BLAD sub-profile found is used. For example,
                // sub-profiles "FCP", "ZON", "FCP,BLAD" send the fabric down the blade variant. A
                // null first sub-profile skips the scan.
                if (isBrocadeSwitch && (mSubProfileSupported != null) && (mSubProfileSupported.indexOf("BLAD") == -1))
                {
                    String mSubProfile = null;

                    for (int i = 1; i < mSList.size(); i++)
                    {
                        mSubProfile = ((FabricEntityData) mSList.get(i)).getSubProfile();

                        if ((mSubProfile != null) && (mSubProfile.indexOf("BLAD") != -1))
                        {
                            mSubProfileSupported = mSubProfile;
                            break;
                        }
                    }
                }

                // The blade sub-profile is only used for Brocade switches; strip it for other vendors.
                if (!isBrocadeSwitch && (mSubProfileSupported != null) && (mSubProfileSupported.indexOf("BLAD") != -1))
                {
                    // Removes BLAD together with its trailing comma first, then any bare BLAD
                    // left. For example "BLAD,ZON" becomes "ZON", so the blade variant below is
                    // not chosen.
                    mSubProfileSupported = mSubProfileSupported.replaceAll("BLAD,", "");
                    mSubProfileSupported = mSubProfileSupported.replaceAll("BLAD", "");
                }

                // Non-Cisco/QLogic fabrics and Cisco proxy CIMOMs are enumerated here;
                // other Cisco switches are dispatched one by one.
                if (mCCName.indexOf("cisco") == -1 && mCCName.indexOf("qlgc") == -1
                        || FabricDbAccess.isCISCOProxyCIMOMforFabric(mFData))
                {
                    // Because && binds tighter than ||, this branch runs when neither vendor token
                    // is in the class name, or when the fabric uses the proxy CIMOM. Only this
                    // branch creates a processor, so the finally block ends one only here.
                    mProcessor = new FabricCIMProcessor(pRequest.getScannerId());

                    // This three-argument initialization is used, not the fabric-id form of the
                    // association path.
                    mProcessor.initializeForFabric(null, null, null);
                    mProcessor.start(pRequest.getId());

                    int rst = 0;

                    // The blade variant is used when the chosen sub-profile still contains BLAD.
                    // Either variant's nonzero code becomes 1.
                    if ((mSubProfileSupported != null) && (mSubProfileSupported.indexOf("BLAD") != -1))
                    {
                        rst = processProxyTopologyInBlades(pRequest, mSList, mProcessor, pParameters, isBrocadeSwitch);
                    }else{
                        rst = processProxyTopology(pRequest, mSList, mProcessor, pParameters);
                    }

                    if(rst != 0)
                        rc = 1;
                }else{

                    Hashtable<String, Object> mParams = null;
                    FabricEntityData mSwitchData = null;

                    // One router request per switch, with PROBE_APPROACH "1". The outcomes are not
                    // collected, so rc stays 0 on this branch.
                    for (int i = 0; i < mSList.size(); i++)
                    {
                        mParams = new Hashtable<String, Object>();
                        mSwitchData = (FabricEntityData)mSList.get(i);

                        mParams.put("SWITCH", mSwitchData);
                        mParams.put("FABRIC", mFData);
                        mParams.put("PROBE_APPROACH", "1");
                        mParams.put("populate_scan_id", "true");
                        mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));

                        CIMOMSelector.SwitchConnectionData mSwitchCimom = mSwitchData.getCIMOM();

                        mParams.put("CIMOM", new String[] {
                                mSwitchCimom.getCimom().getServiceUrl(), mSwitchCimom.getCimNamespace(),
                                mSwitchCimom.getCimom().getUserId(), mSwitchCimom.getCimom().getEncryptedPassword() });

                        Map mDispatchParams = new HashMap();
                        mDispatchParams.put("Request", new Object[] { "collectTopologyDataForCisco", mParams });
                        Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(pRequest.getId()));
                    }
                }
            }finally{
                // The processor is ended with success only when rc is 0, then shut down. This runs
                // even after the early return for an empty switch list or an exception from a
                // variant.
                if (mProcessor != null)
                {
                    boolean status = true;
                    if (rc != 0)
                    {
                        status = false;
                    }
                    mProcessor.end(status, pRequest.getId());
                    mProcessor.shutdown();
                    mProcessor = null;
                }
                mLTH.traceExit(this, method, rc);
            }
        } else {
            // T_Mode branch: a processor is opened and started, then the detectability service is
            // prepared for the element ids. Any exception, including a failed cast of "elementid"
            // to int[], is only traced, so rc stays 0 and the processor always ends with success.
            mProcessor = new FabricCIMProcessor(pRequest.getScannerId());
		    try {
                mProcessor.initializeForFabric(null,  null, null);
                mProcessor.start(pRequest.getId());
	    		FabricSMISInquiryDispatcher.prepareDetectabilityService(pRequest.getScannerId(), new FabricLogTraceHelper(), (int[])pParameters.get("elementid"));
    	    } catch (Exception e) {
        		mLTH.traceException(this, method, e);
    	    } finally {
                if (mProcessor != null)
                {
                    boolean status = true;
                    if (rc != 0)
                    {
                        status = false;
                    }
                    mProcessor.end(status, pRequest.getId());
                    mProcessor.shutdown();
                    mProcessor = null;
                }
                mLTH.traceExit(this, method, rc);
    	    }
    	    // This branch returns its own code, so the final return below is reached only from the
    	    // branch without T_Mode.
    	    return(rc);
        }

        return(rc);
    }

    /**
     * Plain-port enumeration for all switches in mSList, done once through the first switch's
     * CIMOM. It fetches system devices and FC ports, reusing lists found in pParameters, forwards
     * them to any other fabrics under FABRICS, and then stores this fabric's switches through
     * populateData. It returns 1 when the CIMOM is missing or either list is empty.
     */
    private int processProxyTopology(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor,
                                           Map pParameters) throws DiscoveryException{

        final String method = "processProxyTopology";
        mLTH.traceEntry(this, method, new Object[] {mRequest.getJobPrefix(), mRequest.getScannerId(), mSList, pParameters });

        ILogger mJobLogger = mRequest.getJobLogger();

        // A local FabricProbeUtility that shadows the field, used for the two enumerations.
        FabricProbeUtility mFPU = new FabricProbeUtility();

        int rc = 0;

        try{

            // The first switch's CIMOM serves the enumeration for every switch in mSList; mSList
            // is non-empty because the caller already returned on an empty one.
            CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)mSList.get(0)).getCIMOM();

            if ( mCimom != null )
            {
                String mCimomUrl = mCimom.getCimom().getServiceUrl();

                // Look up CIM_SystemDevice instances from the whole CIMOM

                ArrayList mSystemDeviceList = null;

                if ( mJobLogger != null )
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
                }

                // A list found under "systemdevice", the key this class fills in its
                // collectPartialTopologyData requests, is used as given and the CIM call is
                // skipped.
                Object mSystemDeviceObj = pParameters.get("systemdevice");

                if ( mSystemDeviceObj != null )
                {
                    mSystemDeviceList = (ArrayList)mSystemDeviceObj;
                }
                else
                {
                    FabricEntityData fed = (FabricEntityData)( pParameters.get("FABRIC"));
                    String fabricWWN = null;
                    if (fed!=null)
                     fabricWWN = fed.getName();

                     // fabricWWN stays null when FABRIC is absent, which selects the generic
                     // CIM_SystemDevice class; a fabric passing the vendor WWN test enumerates a
                     // vendor-specific association class under its own id.
                     if (fabricWWN!=null && FabricDbAccess.isCiscoWWN(fabricWWN)) {
                        mSystemDeviceList = mFPU.enumInstance("CISCO_FCPortsInPhysicalComputerSystem", null,
                                   "ENUM_SYSTEMDEVICE_CISCO", mCimom, mRequest);
                     } else {
                        mSystemDeviceList = mFPU.enumInstance("CIM_SystemDevice", null,
                                   "ENUM_SYSTEMDEVICE", mCimom, mRequest);
                     }
                }

                // An empty or null device list returns 1 without a job-log message, unlike the FC
                // port check below.
                if ( (mSystemDeviceList == null) || (mSystemDeviceList != null && mSystemDeviceList.size() == 0) )
                {
                    rc = 1;
                    return(rc);
                }
                else
                {
                    if ( mJobLogger != null )
                    {
                        mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                                                              mSystemDeviceList.size() + " " + "CIM_SystemDevice",
                                                              mCimomUrl);
                        mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0612I", mCimomUrl);
                    }
                }

                // Look up CIM_FCPort instances from the whole CIMOM
                ArrayList mFCPortList = null;

                // Same reuse rule under the "fcport" key.
                Object mFCPortObj = pParameters.get("fcport");

                if ( mFCPortObj != null )
                {
                    mFCPortList = (ArrayList)mFCPortObj;
                }
                else
                {
                    mFCPortList = mFPU.enumInstance("CIM_FCPort", null, "ENUM_FCPORT",
                                                   mCimom, mRequest);

                }

                // Only an empty or null FC port list is reported with both an error message id and
                // a trace warning before 1 is returned.
                if ((mFCPortList == null) || (mFCPortList != null && mFCPortList.size() == 0))
                {
                    if ( mJobLogger != null )
                    {
                        mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", "CIM_FCPort");
                    }

                    mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");

                    rc = 1;
                    return(rc);
                }
                else
                {
                    if ( mJobLogger != null )
                    {
                        mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0613I", "" + mFCPortList.size(), mCimomUrl);
                    }
                }

                // Each other fabric on the same CIMOM gets a collectPartialTopologyData request
                // carrying the lists just fetched, under the keys this method reads, so the
                // enumeration is not repeated for it. The scope is fixed to TOPOLOGY_ZONING, and
                // each such fabric needs at least one switch, because its first switch supplies
                // the CIMOM fields.
                Object mFabricFrmSameCimom = pParameters.get("FABRICS");

                if (mFabricFrmSameCimom != null)
                {
                    FabricEntityData mFData = null;
                    Hashtable mParams = null;
                    ArrayList mFabricFrmSameCimomList = (ArrayList)mFabricFrmSameCimom;

                    for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
                    {
                        mFData = (FabricEntityData)mFabricFrmSameCimomList.get(i1);
                        mParams = new Hashtable();

                        mParams.put("FABRIC", mFData);
                        mParams.put("IN_SYSTEM_ADMINDOMAIN", mFData.getInstance(""));
                        mParams.put("PROBE_APPROACH", "1");
                        mParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
                        mParams.put("populate_scan_id", "true");

                        CIMOMSelector.SwitchConnectionData mCimomInfo = ((FabricEntityData)mFData.getSubEntities().get(0)).getCIMOM();

                        mParams.put("CIMOM", new String[] {mCimomInfo.getCimom().getServiceUrl(),
                                                           mCimomInfo.getCimNamespace(),
                                                           mCimomInfo.getCimom().getUserId(),
                                                           mCimomInfo.getCimom().getEncryptedPassword() });

                        mParams.put("systemdevice", mSystemDeviceList);
                        mParams.put("fcport", mFCPortList);
                        mParams.put("curProcessScannerId", "true");

                        Map mDispatchParams = new HashMap();
                        mDispatchParams.put("Request", new Object[] { "collectPartialTopologyData", mParams });
                        Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(mRequest.getId()));

                        mLTH.traceInfo(this, method, "frontEndProcessHandler called with: " + mDispatchParams);
                    }
                }

                // The other fabrics are dispatched before this fabric's own switches are stored;
                // the result of populateData becomes this method's code.
                rc = populateData(mRequest, mSList, mProcessor,
                                  mSystemDeviceList,
                                  mFCPortList);
            }else{
                // No CIMOM: a trace warning, a console line only in debug mode, an error message
                // id in the job log, and a result of 1.
                mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug)
                {
                    System.out.println("CIMOM is not available");
                }
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
                }
                rc = 1;
            }

            return(rc);

        }finally{
            mLTH.traceExit(this, method, rc);
        }
    }

    /**
     * Plain-port storage. For each switch, getFCPortForSwitch picks that switch's ports out of the
     * CIMOM-wide lists, and each port is then persisted. Once any port fails, by a nonzero return
     * or an exception, rc stays 1, while the remaining ports and switches are still written.
     */
    private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor,
                             ArrayList mSystemDeviceList,
                             ArrayList mFCPortList){

       final String method = "populateData";
       mLTH.traceEntry(this, method, new Object[] {mRequest.getJobPrefix(), mRequest.getScannerId(), mSList,
                       mSystemDeviceList, mFCPortList });

       ILogger mJobLogger = mRequest.getJobLogger();

       int rc = 0;

       FabricProbeUtility mFPU = new FabricProbeUtility();

       try{
           FabricEntityData mSData = null;
           String mSwitchWWN = null;
           ArrayList mPortList = null;

           // Store topology data for each switch and its FC ports

           for (int m = 0; m < mSList.size(); m++)
           {
               mSData = (FabricEntityData)mSList.get(m);
               mSwitchWWN = mSData.getName();

               mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, mSystemDeviceList, mFCPortList,
                        new ArrayList(), new ArrayList(), null, null, null, null
                      );

               // Storing data into the database
               for (int j = 0; j < mPortList.size(); j++)
               {
                   try{
                       int iRst = mFPU.persistTopology(mRequest, mProcessor, mRequest.getScannerId(),
                                                  mSData, (FabricEntityData)mPortList.get(j), null);

                       // The rc test keeps an earlier failure. For example, port results 0, 2, 0
                       // end with rc 1, and results 0, 0 leave rc at 0.
                       if(iRst != 0 || (rc != 0)){
                           rc = 1;
                       }
                   }catch(Exception e){
                       rc = 1;
                   }
               }

               if ( mJobLogger != null )
               {
                   // Logs how many ports were found for the switch, not how many were stored
                   // successfully.
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
               }

           }
       }finally{
           mLTH.traceExit(this, method, rc);
       }

       return(rc);
   }

   /*
    * Blade environment -- involves CIM_LogicalModule / CIM_PhysicalPackage and, for Brocade,
    * the physical computer systems on the blades
    */

   private int processProxyTopologyInBlades(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor,
                                            Map pParameters, boolean isBrocadeFabric) throws DiscoveryException{

       // Blade counterpart of processProxyTopology. It fetches six lists in order (logical
       // modules, system devices, physical packages, Realizes associations, FC ports, module
       // ports); each is reused from pParameters when present, and the method returns 1 at the
       // first empty one. With the vendor flag it also fetches physical computer systems and, if
       // any exist, their blade packaging; these two lists may be empty.
       final String method = "processProxyTopologyInBlades";
       mLTH.traceEntry(this, method, new Object[] {mRequest.getJobPrefix(), mRequest.getScannerId(), mSList, pParameters, isBrocadeFabric });

       ILogger mJobLogger = mRequest.getJobLogger();

       FabricProbeUtility mFPU = new FabricProbeUtility();

       int rc = 0;

       try{

           // Same first-switch CIMOM rule as the plain variant; a null CIMOM returns 1 before any
           // enumeration.
           CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData)mSList.get(0)).getCIMOM();

           String mCimomUrl = null;
           if ( mCimom != null )
           {
               mCimomUrl = mCimom.getCimom().getServiceUrl();
               mLTH.traceInfo(this, method, "CIMOM used in enumeration = " + mCimomUrl);
           }else{
               mLTH.traceWarning(this, method, "CIMOM is not available");
               if (Configuration.debug)
               {
                   System.out.println("CIMOM is not available");
               }
               if (mJobLogger != null)
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
               }
               rc = 1;
               return(rc);
           }

           // Pick up CIM_LogicalModule from whole CIMOM
           ArrayList mLogModuleList = null;

           if ( mJobLogger != null )
           {
               // Each success message is followed by a BTAFM0607I line announcing the next class,
               // so the job log reads as one lookup after another.
               mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0610I", mCimomUrl);
           }

           Object mLogModuleObj = pParameters.get("logicalmodule");

           if ( mLogModuleObj != null )
           {
               mLogModuleList = (ArrayList)mLogModuleObj;
           }
           else
           {
               mLogModuleList = mFPU.enumInstance("CIM_LogicalModule", null,
                                                  "ENUM_LOGICALMODULE", mCimom, mRequest);
           }

           // Like the other required lists except FC ports, an empty logical module list returns 1
           // without a job-log error.
           if ((mLogModuleList == null) || (mLogModuleList != null && mLogModuleList.size() == 0))
           {
               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0611I", mLogModuleList.size() + "", mCimomUrl);
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
               }
           }

           // Pick up CIM_SystemDevice from whole CIMOM
           ArrayList mSystemDeviceList = null;

           Object mSystemDevObj = pParameters.get("systemdevice");

           if ( mSystemDevObj != null )
           {
               mSystemDeviceList = (ArrayList)mSystemDevObj;
           }
           else
           {
               FabricEntityData fed = (FabricEntityData)( pParameters.get("FABRIC"));
               String fabricWWN = null;

               if (fed!=null)
                fabricWWN = fed.getName();

                // Same choice as in processProxyTopology: a vendor-specific association class for
                // fabrics passing the WWN test, CIM_SystemDevice for all others and when FABRIC is
                // absent.
                if (fabricWWN!=null && FabricDbAccess.isCiscoWWN(fabricWWN)) {
                    mSystemDeviceList = mFPU.enumInstance("CISCO_FCPortsInPhysicalComputerSystem", null,
                               "ENUM_SYSTEMDEVICE_CISCO", mCimom, mRequest);
                 } else {
                         mSystemDeviceList = mFPU.enumInstance("CIM_SystemDevice", null,
                                                               "ENUM_SYSTEMDEVICE", mCimom, mRequest);
                 }
           }

           if ((mSystemDeviceList == null) || (mSystemDeviceList != null && mSystemDeviceList.size() == 0))
           {
               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I", mSystemDeviceList.size() +
                                                               " " + "CIM_SystemDevice", mCimomUrl);
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_PhysicalPackage", mCimomUrl);
               }
           }

           // Pick up CIM_PhysicalPackage from whole CIMOM
           ArrayList mPhyPkgList = null;

           Object mPhyPkgObj = pParameters.get("phypkg");

           if ( mPhyPkgObj != null )
           {
               mPhyPkgList = (ArrayList)mPhyPkgObj;
           }
           else
           {
               mPhyPkgList = mFPU.enumInstance("CIM_PhysicalPackage", null,
                                               "ENUM_PHYSICALPACKAGE", mCimom, mRequest);
           }

           if ((mPhyPkgList == null) || (mPhyPkgList != null && mPhyPkgList.size() == 0))
           {
               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                                      mPhyPkgList.size() + " " + "CIM_PhysicalPackage", mCimomUrl);
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_Realizes", mCimomUrl);
               }
           }

           // Pick up CIM_Realizes from whole CIMOM
           ArrayList mRealizesList = null;

           Object mRealizesObj = pParameters.get("realizes");

           if ( mRealizesObj != null )
           {
               mRealizesList = (ArrayList)mRealizesObj;
           }
           else
           {
               mRealizesList = mFPU.enumInstance("CIM_Realizes", null,
                                                 "ENUM_REALIZES", mCimom, mRequest);
           }

           if ((mRealizesList == null) || (mRealizesList != null && mRealizesList.size() == 0))
           {
               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I", mRealizesList.size() +
                           " " + "CIM_Realizes", mCimomUrl);
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0612I", mCimomUrl);

               }
           }

           ArrayList mFCPortList = null;

           Object mFCPortObj = pParameters.get("fcport");

           if ( mFCPortObj != null )
           {
               mFCPortList = (ArrayList)mFCPortObj;
           }
           else
           {
               mFCPortList = mFPU.enumInstance("CIM_FCPort", null,
                                               "ENUM_FCPORT", mCimom, mRequest);
           }

           if ((mFCPortList == null) || (mFCPortList != null && mFCPortList.size() == 0))
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", "CIM_FCPort");
               }

               mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");

               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0613I", mFCPortList.size() + "", mCimomUrl);
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_ModulePort", mCimomUrl);
               }
           }

           // Pick up CIM_ModulePort from whole CIMOM
           ArrayList mModulePortList = null;

           Object mModulePortObj = pParameters.get("moduleport");

           if ( mModulePortObj != null )
           {
               mModulePortList = (ArrayList)mModulePortObj;
           }
           else
           {
               mModulePortList = mFPU.enumInstance("CIM_ModulePort", null,
                                                   "ENUM_MODULEPORT", mCimom, mRequest);
           }

           if ((mModulePortList == null) || (mModulePortList != null && mModulePortList.size() == 0))
           {
               rc = 1;
               return(rc);
           }
           else
           {
               if ( mJobLogger != null )
               {
                  mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                                     mModulePortList.size() + " " + "CIM_ModulePort", mCimomUrl);
               }
           }

           // Both lists start empty, so populateData and the dispatches get non-null lists when
           // the vendor flag is off or no physical computer systems are found.
           ArrayList mPCSOnBladeList = new ArrayList();
           ArrayList mPhyCSList = new ArrayList();

           if (isBrocadeFabric)
           {
              // Lookup for Brocade PhysicalComputerSystem and the blades carrying them
              if ( mJobLogger != null )
              {
                  mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_ComputerSystem", mCimomUrl);
              }

              Object mPhyCSObj = pParameters.get("physicalcs");

              if ( mPhyCSObj != null )
              {
                  mPhyCSList = (ArrayList)mPhyCSObj;
              }
              else
              {
                  mPhyCSList = mFPU.enumInstance("Brocade_PhysicalComputerSystem", null,
                                                 "ENUM_PHYSICALCS", mCimom, mRequest);
              }

              if ( mJobLogger != null )
              {
                  // The logged count is 0 when the list is null or empty.
                  mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                                     ((mPhyCSList != null && mPhyCSList.size() > 0) ? mPhyCSList.size() : 0)
                                     + " " + "CIM_ComputerSystem", mCimomUrl);
              }

              // Blade packaging is looked up only when physical computer systems exist; otherwise
              // mPCSOnBladeList stays empty.
              if (mPhyCSList != null && mPhyCSList.size() > 0)
              {
                  if ( mJobLogger != null )
                  {
                      mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I", "CIM_ComputerSystemPackage", mCimomUrl);
                  }

                  Object mPCSOnBladeObj = pParameters.get("pcsonblade");

                  if ( mPCSOnBladeObj != null )
                  {
                      mPCSOnBladeList = (ArrayList)mPCSOnBladeObj;
                  }
                  else
                  {
                      mPCSOnBladeList = mFPU.enumInstance("Brocade_PCSOnBlade", null,
                                                          "ENUM_PCSONBLADE", mCimom, mRequest);
                  }

                  if ( mJobLogger != null )
                  {
                      mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                              ((mPCSOnBladeList != null && mPCSOnBladeList.size() > 0) ? mPCSOnBladeList.size() : 0)
                              + " " + "CIM_ComputerSystemPackage", mCimomUrl);
                  }
              }
           }

           // Same forwarding as the plain variant, but every list goes along, the two optional
           // ones included, so a receiver reading these keys skips each enumeration.
           Object mFabricFrmSameCimom = pParameters.get("FABRICS");

           if (mFabricFrmSameCimom != null)
           {
               FabricEntityData mFData = null;
               Hashtable mParams = null;
               ArrayList mFabricFrmSameCimomList = (ArrayList)mFabricFrmSameCimom;

               for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
               {
                   mFData = (FabricEntityData)mFabricFrmSameCimomList.get(i1);
                   mParams = new Hashtable();

                   mParams.put("FABRIC", mFData);
                   mParams.put("IN_SYSTEM_ADMINDOMAIN", mFData.getInstance(""));
                   mParams.put("PROBE_APPROACH", "1");
                   mParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
                   mParams.put("populate_scan_id", "true");

                   CIMOMSelector.SwitchConnectionData mCimomInfo = ((FabricEntityData)mFData.getSubEntities().get(0)).getCIMOM();

                   mParams.put("CIMOM", new String[] {mCimomInfo.getCimom().getServiceUrl(),
                                                      mCimomInfo.getCimNamespace(),
                                                      mCimomInfo.getCimom().getUserId(),
                                                      mCimomInfo.getCimom().getEncryptedPassword() });

                   mParams.put("logicalmodule", mLogModuleList);
                   mParams.put("systemdevice", mSystemDeviceList);
                   mParams.put("phypkg", mPhyPkgList);
                   mParams.put("realizes", mRealizesList);
                   mParams.put("fcport", mFCPortList);
                   mParams.put("moduleport", mModulePortList);
                   mParams.put("pcsonblade", mPCSOnBladeList);
                   mParams.put("physicalcs", mPhyCSList);
                   mParams.put("curProcessScannerId", "true");

                   Map mDispatchParams = new HashMap();
                   mDispatchParams.put("Request", new Object[] { "collectPartialTopologyData", mParams });
                   Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(mRequest.getId()));

                   mLTH.traceInfo(this, method, "frontEndProcessHandler called with: " + mDispatchParams);
                }
           }

           // Calls the ten-argument populateData overload, which writes blades and CP blades as
           // well as plain switches.
           rc = populateData(mRequest, mSList, mProcessor,
                             mSystemDeviceList,
                             mLogModuleList,
                             mPhyPkgList,
                             mRealizesList,
                             mFCPortList,
                             mModulePortList,
                             mPCSOnBladeList,
                             mPhyCSList);

           return(rc);
       }finally{
           mLTH.traceExit(this, method, rc);
       }
   }

   /**
    * Blade-aware storage for each switch. A switch with a non-blade sub-profile gets plain port
    * storage. Any other switch has its logical-module blades resolved with physical packages and
    * ports, and then its CP blades, taken from the physical packages, stored. Every failure sets
    * rc to 1 and leaves it there, while the remaining items are still written.
    */
   private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor,
                            ArrayList mSystemDeviceBladeList,
                            ArrayList mLogModuleList,
                            ArrayList mPhyPkgList,
                            ArrayList mRealizesList,
                            ArrayList mFCPortList,
                            ArrayList mModulePortList,
                            ArrayList mPCSOnBladeList,
                            ArrayList mPhyscialCSList){

       final String method = "populateData";
       // The size calls assume non-null lists, which the caller guarantees by returning early on
       // null or empty lists.
       mLTH.traceEntry(this, method, new Object[] {mRequest.getJobPrefix(), mRequest.getScannerId(), mSList, mProcessor,
                       mSystemDeviceBladeList, mLogModuleList, mPhyPkgList, mRealizesList.size(), mFCPortList.size(), mModulePortList.size(),
                       mPCSOnBladeList, mPhyscialCSList });

       ILogger mJobLogger = mRequest.getJobLogger();

       int rc = 0;

       FabricProbeUtility mFPU = new FabricProbeUtility();

       int iCountFCPortInSwitch = 0;
       try{
           FabricEntityData mSData = null;
           String mSwitchWWN = null;
           ArrayList mPortList = null;
           // CIM instance of the switch
           CIMInstance mSwitchInst = null;

           //Blade information related

           ArrayList mModuleList = null;
           ArrayList mCPBladeList = null;

           HashMap mCPBladeHash = new HashMap();
           // CP-blade packages are grouped by switch WWN once, before the switch loop, and each
           // switch then looks up its own entry.
           getCPBladeHash(mPhyPkgList, mCPBladeHash);

           for (int m = 0; m < mSList.size(); m++)
           {
               mSData = (FabricEntityData)mSList.get(m);
               mSwitchWWN = mSData.getName();

               mSwitchInst = mSData.getInstance("");

               //reset the count of FC because for each switch it should be initialized new
               iCountFCPortInSwitch = 0;


               // Switches without the blade sub-profile are stored port by port

               String mSubProfile = mSData.getSubProfile();

               // Only a non-null sub-profile without BLAD takes the plain port path and skips the
               // blade steps; a null sub-profile falls through to the blade steps. For example
               // "FCP" is stored port by port, while "FCP,BLAD" or null goes through blades.
               if ( mSubProfile != null && ( mSubProfile.indexOf("BLAD")) == -1 )
               {
                   mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, mSystemDeviceBladeList, mFCPortList,
                                                       new ArrayList(),
                                                       new ArrayList(),
                                                       null,
                                                       null,
                                                       null,
                                                       null);

                   for (int j = 0; j < mPortList.size(); j++)
                   {
                       try{
                           // Persist each FC port of the switch

                           int iRst = mFPU.persistTopology(mRequest, mProcessor, mRequest.getScannerId(),
                                                           mSData, (FabricEntityData)mPortList.get(j), null);

                           if(iRst != 0 || (rc != 0)){
                               rc = 1;
                           }
                       }catch(Exception e){
                           rc = 1;
                       }
                   }

                   if ( mJobLogger != null )
                   {
                       mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
                   }

                   continue;
               }

               // Step 1 - Getting blades information from CIM_LogicalModule
               mModuleList = mFPU.getSwitchBlade(mRequest, mSData.getName(), mSwitchInst, mLogModuleList,
                                                 mSystemDeviceBladeList, mCPBladeHash, false);

               // Reset for each switch, so a switch with no CP blades never reuses the previous
               // switch's list.
               mCPBladeList = new ArrayList();

               // Step 2 - Getting CP Blade information of the switch (if any)
               if ( mCPBladeHash != null && mCPBladeHash.containsKey(mSwitchWWN))
               {
                   ArrayList mBladePhyPkg = (ArrayList)mCPBladeHash.get(mSwitchWWN);

                   mCPBladeList = mFPU.populateCPBlade(mRequest, mBladePhyPkg, mPCSOnBladeList, mPhyscialCSList);
               }

               if ( mJobLogger != null )
               {
                   // The blade count adds logical modules and CP blades; for example 6 modules and
                   // 2 CP blades log 8.
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0602I",
                                                           "" + (mModuleList.size() + mCPBladeList.size()), mSwitchWWN);
               }

               // Step 3 - process each blade one by one
               FabricEntityData mLogModuleData = null;

               for (int i = 0; i < mModuleList.size(); i++)
               {
                   // Initially, it should get the blade data
                   mLogModuleData = (FabricEntityData)mModuleList.get(i);
                   // Each blade takes the switch's CIMOM connection before its package and ports
                   // are resolved.
                   mLogModuleData.setCIMOM(mSData.getCIMOM());

                   // A blade whose physical package cannot be found sets rc to 1 but is still
                   // stored, through persistTopologyBlade2 instead of persistTopologyBlade.
                   boolean isPhyPkgAvail = true;

                   // For each blade, need to associate the Blade with the physical package
                   if (!mFPU.getPhyPkgForBlade(mRequest, mSwitchWWN, mLogModuleData, mPhyPkgList, mRealizesList) )
                   {
                       rc = 1;
                       isPhyPkgAvail = false;
                   }

                    // For each blades, there should be a list of FCPorts -- may be empty
                   mFPU.getFCPortForBlade(mRequest, mLogModuleData, mFCPortList, mModulePortList,
                       new ArrayList(),
                       new ArrayList(),
                       null,
                       null,
                       null,
                       null,
                       null);

                   // Count the FC ports found on the blade
                   iCountFCPortInSwitch += mLogModuleData.getSubEntities().size();

                   // The writer is chosen by package availability; for both, a nonzero return or
                   // an exception sets rc to 1.
                   if (isPhyPkgAvail)
                   {
                       try{
                           int iRst = mFPU.persistTopologyBlade(mRequest, mProcessor, mRequest.getScannerId(),
                                                                mSData.getName(), mLogModuleData, null);

                           if(iRst != 0 || (rc != 0)){
                               rc = 1;
                           }
                       }catch(Exception e){
                           rc = 1;
                       }
                   }else{
                       // Store the blade without any physical packages.
                       try{
                           int iRst = mFPU.persistTopologyBlade2(mRequest, mProcessor, mRequest.getScannerId(),
                                                                 mSData.getName(), mLogModuleData, null);

                           if(iRst != 0 || (rc != 0)){
                               rc = 1;
                           }
                       }catch(Exception e){
                           rc = 1;
                       }
                   }

               }

               if ( mJobLogger != null )
               {
                   // The port count is the sum of sub-entities of this switch's logical modules,
                   // read after getFCPortForBlade; CP blades add nothing. For example modules with
                   // 12, 0 and 16 ports log 28.
                   mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0604I",
                                      "" + iCountFCPortInSwitch, mSwitchWWN);
               }

               // Step 4 - store topology data for CP Blades
               for (int i = 0; i < mCPBladeList.size(); i++)
               {
                   try
                   {
                       FabricEntityData mCPBladeData = (FabricEntityData) mCPBladeList.get(i);
                       // The return value of persistCPBlade is not read, so only an exception
                       // marks a CP blade as failed; the last argument is false at this call.
                       mFPU.persistCPBlade(mRequest, mProcessor, mRequest.getScannerId(), mSwitchWWN, mCPBladeData, false);
                   }
                   catch (Exception e)
                   {
                       rc = 1;
                   }
               }
           }
       }finally{
           mLTH.traceExit(this, method, rc);
       }

       return(rc);
   }

   /**
    * Fills the given map in place, mapping switch WWN to the physical packages whose
    * VendorEquipmentType equals "CP Blade", ignoring case. Packages without that property, or with
    * any other value, are skipped; entries already in the map are kept and extended.
    */
   private void getCPBladeHash(ArrayList mPhyPkg, HashMap mCPBladeHash)
   {
       final String method = "populateData";
       mLTH.traceEntry(this, method, mPhyPkg, mCPBladeHash);

       if (mPhyPkg != null && mPhyPkg.size() > 0)
       {
           CIMInstance mPhyPkgInst = null;
           
           for (int i = 0; i < mPhyPkg.size(); i++)
           {
               // Every element of the package list must be a CIMInstance.
               mPhyPkgInst = (CIMInstance) mPhyPkg.get(i);   
               Object mVendorEquipTypeObj = CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst, "VendorEquipmentType");
               
               if (mVendorEquipTypeObj != null)
               {
                   String mVendorEquipTypeStr = (String) mVendorEquipTypeObj;
                   if (mVendorEquipTypeStr.equalsIgnoreCase("CP Blade"))
                   {
                       String mTag = (String) CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst, "Tag");
                       // The switch WWN is the Tag text before the first semicolon; for example
                       // the Tag "AB12;slot7" gives the key "AB12".
                       String mSwitchWWN = mTag.substring(0, mTag.indexOf(";"));
                       
                       // The first package for a WWN creates its list and later ones are appended;
                       // for example three CP packages tagged for two switches give one list of
                       // two and one list of one.
                       if (mCPBladeHash.containsKey(mSwitchWWN))
                       {
                           ArrayList mBladeList = (ArrayList) mCPBladeHash.get(mSwitchWWN);
                           mBladeList.add(mPhyPkgInst);
                       }else{
                           ArrayList mBladeList = new ArrayList();    
                           mBladeList.add(mPhyPkgInst);
                           mCPBladeHash.put(mSwitchWWN, mBladeList);
                       }
                   }
               }
           }
       }
       
       mLTH.traceExit(this, method);
   }
}
