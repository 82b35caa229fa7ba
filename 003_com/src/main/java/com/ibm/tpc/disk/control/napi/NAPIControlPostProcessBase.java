package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.common.helper.ExternalJobLogHelper;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPIProvisioningProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class NAPIControlPostProcessBase implements INAPIControlPostProcess {

    //
    // The following key is used to stored mapper results in a HashMap that is
    // used to pass data to QPs as they're doing SQL.
    //
    protected final static String MAPPER_RESULT_KEY = "MAPPER_RESULT";

    public NAPIControlPostProcessBase(Map<String, Object> pPostProcessData) {
        this.setPostProcessData(pPostProcessData);
    }

    protected ProvisioningResultProcessor resultProcessor = null;
    protected Map<String, Object> cPostProcessData;

    public TPCAsyncResult[] process(BasicExternalProcess pEP, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, "process", new Object[] { pEP, pToken });
        TPCAsyncResult[] mResult = null;

        try {
            mLTH.traceInfo("Waiting for completion of subjob " + pEP.getJobId() + "/" + pEP.getSubJobId());
            // Swap out the external process logger with the one we opened for the
            // parent HWN0110I message. This will set a new JobLog for messages
            String mExtJobLogPath = pEP.getWorkingDir() + File.separator + pEP.getLogMessagesFilename();
            // The returned path is the job log that was active before the swap, and it is swapped
            // back in after the subjob finishes; a null return means there was nothing to restore.
            String mJobLogPath = ExternalJobLogHelper.swapJobLog(pToken, mExtJobLogPath);

            // Wait for the subjob to complete
            ExternalProcessCoordinator.waitOnEP(pEP);

            // Runs after waitOnEP so the subjob's message file is complete before it is merged
            // into the local job log.
            ExternalJobLogHelper.updateLocalJobLog(pEP, mJobLogPath, mLTH);

            // Swap the external process log messages.
            if (mJobLogPath != null) {
                ExternalJobLogHelper.swapJobLog(pToken, mJobLogPath);
            }

            mLTH.traceInfo("Processing result of subjob " + pEP.getJobId() + "/" + pEP.getSubJobId());
            mResult = handleSubJobResult(pEP, pToken);

            // Deregistration happens only after the result has been handled; an exception thrown
            // from handleSubJobResult skips it.
            ExternalProcessCoordinator.deregisterEP(pEP);

            if (mResult == null) {
                mLTH.traceInfo("Received a null TPCAsyncResult result object.");
            } else {
                mLTH.traceInfo("Received a TPCAsyncResult array of size: " + mResult.length);
                mLTH.traceInfo("------------------------------------------------------------");

                for (int i = 0; i < mResult.length; i++) {

                    if (mResult[i] == null) {
                        mLTH.traceInfo(i + ") value is null!");
                    } else {
                        mLTH.traceInfo(i + ") " + mResult[i].toString());
                    }

                }

                mLTH.traceInfo("------------------------------------------------------------");
            }

            // Always refresh MQTs regardless of return code.
            IMQTRefresherService mqtService = MQTRefresher.getInstance();
            // A failure to refresh is only traced, so the result computed above is still returned.
            try {
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVirtualizer);
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
            } catch (Exception e) {
                mLTH.traceError("Could not refresh Cognos MQT Tables for Storage Subsystem or Storage Virtualizer reports", e);
            }

            return mResult;
        } finally {
            // ***************************************************************************
            // Do not clean up the Job Log Singleton. If the controller is queuing
            // child subjobs up, we still want to capture the messages in the parent job
            // log.
            // ***************************************************************************
            mLTH.exit(mResult);
        }
    }

    /**
     * Sets <code>IProcessor.cPostProcessData</code>.
     *
     * @param pPostProcessData
     *            The post processor data.
     */
    public void setPostProcessData(Map<String, Object> pPostProcessData) {
        this.cPostProcessData = pPostProcessData;
    }

    protected TPCAsyncResult[] handleSubJobResult(BasicExternalProcess pEp, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, "handleSubJobResult", new Object[] { pEp, pToken });
        List<TPCAsyncResult> mResults = null;
        NAPIProcessor np = null;
        // The base getNAPIIP returns null, so unless a subclass overrides it the scan ID becomes
        // the literal "IV1:null".
        String scanID = "IV1:" + getNAPIIP(pEp);

        try {

            HashMap<String, Object> pParameters = new HashMap<String, Object>();
            int ssID = pEp.getDeviceID();
            String subsystemId = String.valueOf(ssID);
            // Throws IllegalStateException when no row or no key is found; the catch below turns
            // that into an error result instead of propagating it.
            getStorageSubsystemKey(ssID, pParameters);
            pParameters.put("DEVICEID", subsystemId);
            cPostProcessData.put("ref_toplevelsystem_id", subsystemId);
            String serialNumber = (String) pParameters.get("ref_serial_num");
            if (serialNumber != null && serialNumber.length() > 0) {
                cPostProcessData.put("ref_serial_num", serialNumber);
            }
            // Copies the post-process data into the thread-local mapper cache; the finally block
            // clears it, so values never leak to the next job on this thread.
            DBAttributeMapper.getThreadLocalCache().putAll(cPostProcessData);
            pParameters.put("cli_id", getCliId(pEp));

            EPStatus pEPStatus = pEp.getStatus();
            EPStatus.Status st;
            boolean fullSuccess = false;
            if ((st = pEPStatus.getStatus()).compareTo(EPStatus.SUCCESS) == 0) {
                mLTH.logMsg("HWNEP0019I", new Object[] { pEp.getDeviceDisplayName() });
                fullSuccess = true;

                // set online status to TRUE
                //
                // On failures, the implementation has found that the disk could be
                // missing
                // (-100) or weird latency could cause errors that can't be
                // distinguished
                // from "missing disk".
                String mSubsystemID = (String) pParameters.get("DEVICEID");
                NAPIProcessor.markSubsystemOnline(mSubsystemID);
            } else {
                mLTH.traceError("External subjob " + pEp.getJobId() + "/" + pEp.getSubJobId() + " failed with status: " + st, null);
                int epErrorCode = pEPStatus.getProgress();
                // Progress carries the error code on failure; -100 marks the subsystem missing,
                // except for Storwize V7000U devices (see isIFS).
                if (epErrorCode == -100 && !isIFS(pParameters)) {
                    String devId = (String) pParameters.get("DEVICEID");
                    try {
                        NAPIProcessor.markSubsystemMissing(devId);
                    } catch (Exception e) {
                        mLTH.traceError("Unable to mark subsystem with autoID of " + devId + " as missing.", e);
                    }
                }
            }
            if (pToken != null) {
                // The processor ID comes from the token's job ID when a token exists and from the
                // subjob ID otherwise; either must parse as an int or NumberFormatException ends
                // up as an error result.
                np = getProcessor(scanID, Integer.parseInt(pToken.getJobId()), pToken);
            } else {
                np = getProcessor(scanID, Integer.parseInt(pEp.getSubJobId()), pToken);
            }
            np.setSubsystemID(Integer.parseInt(subsystemId));
            Integer cliId = (Integer) pParameters.get("cli_id");
            // A null CLI ID, as the base getCliId returns, is stored as 0.
            np.setMCLIID(cliId == null ? 0 : cliId);
            np.setDeviceModel(this.getDeviceModel());

            // Added so the DeviceType will be captured properly in post processing
            if (cPostProcessData.get("NAPI_DEVICETYPE") != null) {
                np.setDeviceType(cPostProcessData.get("NAPI_DEVICETYPE").toString());
            }

            np.start(scanID, pEp.getDeviceID());

            // Cheat for now and re-use the existing properties
            String outputFileName = pEp.getWorkingDir() + File.separator + pEp.getOutputFilename();

            // Create the return objects
            resultProcessor = getResultProcessor();

            // Get a timestamp
            Timestamp currTime = getCurrTime();
            // May be null when the database time could not be read; getCurrTime swallows the
            // SQLException.
            pParameters.put("TIMESTAMP", currTime);

            // Parse and persist the output file when the subjob succeeded or left one behind.
            // The post-process implementation may return only the MapperResult
            // objects it has actually persisted.
            if (fullSuccess || (new File(outputFileName)).exists()) {
                ArrayList<MapperResult> mapperResult = parseAndPersist(np, outputFileName);
                pParameters.put(MAPPER_RESULT_KEY, mapperResult);
            }

            if (resultProcessor != null) {
                String systemName = (String) MapperUtilities.retrieveKey("ref_system_name", pParameters);
                short nameFormat = getNameFormat();
                // getResults uses the name from getStorageSubsystemKey and the format from
                // getNameFormat, which is 0 unless overridden.
                mResults = resultProcessor.getResults(pEp, pToken, systemName, nameFormat);
            } else {
                mResults = new ArrayList<TPCAsyncResult>();
            }

            // Common post-processing runs for both success and failure, before the
            // implementation-specific doPostProcess.
            doCommonPostProcess(pParameters);

            doPostProcess(pEp, np, pParameters, mResults);

            // The returned list is ignored, so an override must change mResults in place to have
            // any effect.
            finalizeResults(mResults);

        } catch (Exception e) {
            mLTH.traceError("Error while processing output file/post processing", e);
            if (e instanceof SQLException) {
                mLTH.logMsg("HWN021802E", new Object[] { e.getMessage() });
            }
            mLTH.logMsg("HWNEP0134E", new Object[] { e.getMessage() });

            String messageText = e.getMessage();
            if (messageText == null) {
                messageText = e.getClass().getName();
            }

            TPCMessage mMessage = new TPCMessage("HWNEP0134E", new String[] { messageText });

            TPCAsyncResult mErrResult = new TPCAsyncResult();
            mErrResult.setTPCMessage(mMessage);
            // Any exception becomes a single error result with rc 10016 and status 0, appended to
            // whatever results were already gathered.
            mErrResult.setRc(10016);
            mErrResult.setReturnException(DiskMessageHelper.getTPCServerException("HWNEP0134E", new String[] { e.getMessage() }, mLTH));
            mErrResult.setStatus(0);
            if (mResults == null) {
                mResults = new ArrayList<TPCAsyncResult>();
            }
            mResults.add(mErrResult);

        } finally {
            DBAttributeMapper.clearThreadLocalCache();

            // scanID is never null here since it is built by concatenation; the processor is
            // stopped and its connection closed even after an exception.
            if (null != np && null != scanID) {
                np.stop(true, scanID);
                np.closeDbConnection();
            }
            mLTH.exit(mResults);
        }
        // mResults is non-null here: either the try assigned it or the catch created it.
        return mResults.toArray(new TPCAsyncResult[mResults.size()]);
    }

    /**
     * Retrieves the <code>StorageSubsystem</code> object for the specified subsystem and updates <code>pParameters</code> with the subsystem key used by the <code>IProcessor</code> object.
     *
     * @param ssId
     *            The subsystem id of the subsystem the data applies to.
     * @param pParameters
     *            The HashMap containing the parameters for the post process.
     * @throws SQLException
     *             Thrown if there is a SQL issue.
     */
    public static void getStorageSubsystemKey(int ssId, HashMap pParameters) throws SQLException {
        // Opens and closes its own connection; the result set, statement and connection are closed
        // in that order, and close failures do not mask the query outcome.
        LogTraceHelper mLTH = LogTraceHelper.entry(NAPIControlPostProcessBase.class, "getStorageSubsystemKey", new Object[] { ssId });
        final String SELECT_SS = "select name, name_format, serial_number, type " + " from t_res_storage_subsystem ss" + " where ss.subsystem_id = ? ";
        DBConnection dbConnection = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        boolean found = false;
        try {
            dbConnection = ServiceUtils.getConnectionOrException();
            ps = dbConnection.prepareStatement(SELECT_SS);
            ps.setInt(1, ssId);
            rs = ps.executeQuery();

            // Database column constants.
            final int NAME_COL = 1;
            final int NAMEFORMAT_COL = 2;
            final int ARRAY_SERIALNUMBER_COL = 3;
            final int DEVICETYPE_COL = 4;
            if (rs.next()) {
                // Create the StorageSubsystem object.
                StorageSubsystem subsystem = new StorageSubsystem();

                // Set the subsystem id.
                subsystem.setSubsystemId(ssId);

                // Grab the subsystem's name.
                String name = rs.getString(NAME_COL);
                subsystem.setName(name);

                // Grab the subsystem's name format.
                subsystem.setNameFormat(rs.getShort(NAMEFORMAT_COL));

                // Grab the subsystem's serial number and device type.
                String serialNum = rs.getString(ARRAY_SERIALNUMBER_COL);
                
                String type = rs.getString(DEVICETYPE_COL);

                // Get the subsystem key from the ExternalKeyConverter.
                Object storageSubsystemKey = ExternalKeyConverter.getStorageSubsystemKey(subsystem);

                // A row with a null name or no derivable key counts as missing, just like no row
                // at all.
                if (name == null || storageSubsystemKey == null) {
                    throw new IllegalStateException("No storage subsystem found for subsystem ID: " + ssId);
                } else {
                    found = true;
                    pParameters.put("ref_system_name", name);
                    pParameters.put("SUBSYSTEMID", storageSubsystemKey);
                    pParameters.put("ref_serial_num", serialNum);
                    pParameters.put("DEVICETYPE_PARAM", type);
                }
            }
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
            if (ps != null)
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            if (dbConnection != null) {
                try {
                    dbConnection.close();
                } catch (SQLException e) {
                    mLTH.traceError("Exception while closing the database connection: ", e);
                }
            }
            mLTH.exit(found);
        }

        // Covers the case where the query returned no rows.
        if (!found) {
            throw new IllegalStateException("No storage subsystem found for subsystem ID: " + ssId);
        }
    }

    /**
     * Hook for subclasses; the default null is used inside the scan ID.
     */
    protected String getNAPIIP(BasicExternalProcess ep) {
        return null;
    }

    /**
     * Hook for subclasses; a null result is stored in the parameters and later mapped to 0.
     */
    protected Integer getCliId(BasicExternalProcess ep) {
        return null;
    }

    protected short getNameFormat() {
        return 0;
    }

    protected abstract String getDeviceModel();

    /**
     * Returns the current field; subclasses override this to supply a processor, otherwise results
     * start empty.
     */
    protected ProvisioningResultProcessor getResultProcessor() {
        return this.resultProcessor;
    }

    /**
     * The doPostProcess method is called to allow an implementation class to take additional actions before returning the TPCAsyncResult objects. For example, an implementation may need to save additional information to the database not handles by the SWITCHES syntax
     *
     * @param svcEp
     *            The original external process object used to store the input and output files. It holds operation status and valued determined by the scanner (e.g. Return Code).
     * @param np
     *            The incoming NAPIProcessor object.
     * @param pParameters
     *            The HashMap containing all of the data used in the persistence layer.
     * @param pResult
     *            The List<TPCAsyncResult> object to be returned the caller.
     * @throws ParameterException
     *             The implementation of the method should throw a ParameterException when it encounters a parsing issue.
     * @throws SQLException
     *             The implementation of the method should throw a SQLException when it encounters a database issue.
     */
    protected void doPostProcess(BasicExternalProcess svcEp, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws ParameterException, SQLException {
    }

    /**
     * The doCommonPostProcess method is called in the process method to allow an implementation class to perform code that needs to execute regardless of successful or unsuccessful controller operations.
     *
     * @param pParameters
     *            The HashMap containing all of the data used in the persistence layer.
     * @throws ParameterException
     *             The implementation of the method should throw a ParameterException when it encounters a parsing issue.
     * @throws SQLException
     *             The implementation of the method should throw a SQLException when it encounters a database issue.
     */
    protected void doCommonPostProcess(HashMap pParameters) throws ParameterException, SQLException {
    }

    /**
     * The parseAndPersist() method is used to parse the OutputFile information, and, based on the NAPIProcessor implementation, persist it to the database. It is up to individual implementations to determine what is converted and persisted. This method is abstract so an implementation has to take it into consideration.
     *
     * @param np
     *            The NAPIProcessor used to parse the data.
     * @param outputFileName
     *            The name of the output file.
     * @throws FileNotFoundException
     *             Thrown when the output file cannot be found.
     * @throws DiscoveryException
     *             Thrown when the output file cannot be parsed.
     */
    protected abstract ArrayList<MapperResult> parseAndPersist(NAPIProcessor np, String outputFileName) throws FileNotFoundException, DiscoveryException;

    /**
     * The scanner ID is passed both here and to start/stop; subclasses can override this to supply
     * another processor type.
     */
    protected NAPIProcessor getProcessor(String scannerID, int processID, Token cToken) {
        return new NAPIProvisioningProcessor(scannerID, processID, cToken);
    }

    /**
     * The default does nothing; an override returns a value that the caller drops.
     */
    protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
        return null;
    }

    /**
     * Can perform a post-processing that is performed by operations that have performed at least a partial success.
     *
     * @param pEp
     *            The external process used to execute the operation/
     * @param pToken
     *            The token used to execute the operation.
     * @param pParameters
     *            Map containing all of the parameters used for the post-process.
     * @param results
     *            The results generated so far.
     * @throws Exception
     *             Any exception raised during the partial post-process.
     */
    protected void doPartialPostProcess(BasicExternalProcess pEp, Token pToken, HashMap<String, Object> pParameters, List<TPCAsyncResult> results) throws Exception {
    }

    public Set<ExecutableRecommendationData> getRecommendations() {
        // Lazily creates the set and stores it back so later callers and the caller's map share
        // one instance; the other getters below follow the same pattern.
        Set<ExecutableRecommendationData> recommendations = (Set) cPostProcessData.get("RECOMMENDATIONS");
        if (recommendations == null) {
            recommendations = new HashSet<ExecutableRecommendationData>();
            cPostProcessData.put("RECOMMENDATIONS", recommendations);
        }
        return recommendations;
    }

    public List<StorageVolume> getDeletedVolumes() {
        if (cPostProcessData.get("DELETED_VOLUMES") == null) {
            cPostProcessData.put("DELETED_VOLUMES", new ArrayList<StorageVolume>());
        }

        return (List<StorageVolume>) cPostProcessData.get("DELETED_VOLUMES");
    }

    public Map<Integer, Set<String>> getVolumeHostAssignments() {
        if (cPostProcessData.get("VOLUME_HOST_ASSIGNMENTS") == null) {
            cPostProcessData.put("VOLUME_HOST_ASSIGNMENTS", new HashMap<Integer, Set<String>>());
        }

        return (Map<Integer, Set<String>>) cPostProcessData.get("VOLUME_HOST_ASSIGNMENTS");
    }

    public Map<Integer, Set<String>> getVolumeHostUnassignments() {
        if (cPostProcessData.get("VOLUME_HOST_UNASSIGNMENTS") == null) {
            cPostProcessData.put("VOLUME_HOST_UNASSIGNMENTS", new HashMap<Integer, Set<String>>());
        }

        return (Map<Integer, Set<String>>) cPostProcessData.get("VOLUME_HOST_UNASSIGNMENTS");
    }

    public Map<Integer, Map<String, StorageVolume>> getSubsystemToVolInfoMap() {
        if (cPostProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP") == null) {
            cPostProcessData.put("SUBSYSTEM_TO_VOLINFO_MAP", new HashMap<Integer, Map<String, StorageVolume>>());
        }

        return (Map<Integer, Map<String, StorageVolume>>) cPostProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP");
    }

    public Map<String, String> getPortToHostMap() {
        if (cPostProcessData.get("PORT_TO_HOST_MAP") == null) {
            cPostProcessData.put("PORT_TO_HOST_MAP", new HashMap<String, String>());
        }

        return (Map<String, String>) cPostProcessData.get("PORT_TO_HOST_MAP");
    }

    /**
     * Returns 0 when the volume is not in the map. Throws NullPointerException if the map or the
     * subsystem entry was never populated, because this method does not create them lazily.
     */
    public int getVolumeAutoID(Integer subsystemID, String volumeName) {
        int volumeID = 0;

        Map<Integer, Map<String, StorageVolume>> subsystemtToVolInfoMap = (Map<Integer, Map<String, StorageVolume>>) cPostProcessData.get("SUBSYSTEM_TO_VOLINFO_MAP");

        Map<String, StorageVolume> hm = subsystemtToVolInfoMap.get(subsystemID);

        StorageVolume sv = hm.get(volumeName);

        if (sv != null) {
            volumeID = sv.getSvid();
        }

        return volumeID;
    }

    private boolean isIFS(HashMap<String, Object> pParameters) {
        boolean isIFS = false;
        if (pParameters != null) {
            Object type = pParameters.get("DEVICETYPE_PARAM");
            // Exact, case-sensitive match on the device type read from t_res_storage_subsystem.
            if (type != null && ((String) type).equals("Storwize V7000U")) {
                isIFS = true;
            }
        }
        return isIFS;
    }

    /**
     * Returns null if the connection or the query fails; callers must accept a null TIMESTAMP.
     */
    private Timestamp getCurrTime() {
        Timestamp currTime = null;
        DBConnection connection = null;
        try {
            connection = ServiceUtils.getConnectionOrException();
            currTime = CurrentTime.getTimestamp(connection);
        } catch (SQLException ignore) {
        } finally {
            try {
                if (connection != null && !connection.isClosed())
                    connection.close();
            } catch (SQLException ignore) {
            }
        }
        return currTime;
    }
}
