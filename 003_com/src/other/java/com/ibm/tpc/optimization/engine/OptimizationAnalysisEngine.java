/*
 * Runs one scheduled storage optimization analysis job from start to finish and records its
 * outcome. performAnalysis opens a database connection, resolves the data server job run number
 * and job logger, and registers the run. It then reads the task inputs and policies and calls
 * buildAlgorithmObjectsToAnalyze to group the selected objects by subsystem ID. For each subsystem
 * it creates a job record, builds the chosen algorithm and, when needed, a subsystem model via
 * buildStorageSubsystemModel, then runAlgorithm runs the analysis and persists recommendations
 * plus pool or tier analysis data. Return codes follow one scheme throughout: 0 is success, values
 * at or below -10000 are warnings, values of 10000 and above are errors. The helpers read instance
 * fields (jobRunNumber, lat, ssID, deviceServerRunID) that performAnalysis sets first, so they
 * only make sense inside a performAnalysis call.
 */
package com.ibm.tpc.optimization.engine;

import com.ibm.log.util.LogException;
import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.deviceserver.utils.logging.LogPurgingHelper;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationConstants.MIRROR_HANDLING_OPTIONS;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_ALGORITHMS;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.algorithms.BalanceFirstThenTierAutomaticAlgorithm;
import com.ibm.tpc.optimization.algorithms.BasicTransformAlgorithm;
import com.ibm.tpc.optimization.algorithms.DRPTransformAlgorithm;
import com.ibm.tpc.optimization.algorithms.FIFO_Pool_Utilization_Balance_Algorithm;
import com.ibm.tpc.optimization.algorithms.OptimizationAlgorithm;
import com.ibm.tpc.optimization.algorithms.OptimizationAnalysisException;
import com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException;
import com.ibm.tpc.optimization.algorithms.OptimizationAutomaticAlgorithm;
import com.ibm.tpc.optimization.algorithms.OptimizationTieringAlgorithm;
import com.ibm.tpc.optimization.algorithms.VolumeReclamationAlgorithm;
import com.ibm.tpc.optimization.algorithms.VolumeTieringPlacementThresholdBasedAlgorithm;
import com.ibm.tpc.optimization.algorithms.VolumeTieringThresholdBasedAlgorithm;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.RecommendationData;
import com.ibm.tpc.optimization.entities.OptimizationEngineData;
import com.ibm.tpc.optimization.entities.OptimizationInputs;
import com.ibm.tpc.optimization.entities.OptimizationInputs.Input;
import com.ibm.tpc.optimization.entities.StoragePoolAnalysisData;
import com.ibm.tpc.optimization.modeling.IOScoreModelAnalyzer;
import com.ibm.tpc.optimization.modeling.SubsystemIORatePerformanceModeler;
import com.ibm.tpc.optimization.modeling.SubsystemModeler;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.ServerModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance is bound to one schedule ID and SID run number. performAnalysis writes several
 * instance fields as it goes, so two concurrent calls on one instance would share that state.
 */
public class OptimizationAnalysisEngine {
    /**
     * Schedule whose inputs, policies and log files this job works on; -1 only when the private
     * constructor is used.
     */
    private int scheduleID = -1;
    private int sidRunNumber = -1;
    /**
     * Data server job run number, read from the database at the start of performAnalysis. It tags
     * every persisted recommendation and analysis row, and it keys the deletes of old data.
     */
    private int jobRunNumber = -1;
    /**
     * Log file name of the job logger. It is stored in the data server and device server job
     * records so both point at the same log.
     */
    private String jobFilePath = null;
    /**
     * Process-wide tracer, available even before the job logger exists. For that reason the setup
     * error paths report through it rather than through lat.
     */
    private ITracer jobTracer = LogAndTraceManager.getProcessTracer();
    /**
     * Per-job logger. It stays null if it could not be created, which is why every log call in
     * this class checks it first.
     */
    private ILogger lat = null;
    /**
     * Subsystem being analyzed in the current loop iteration. It is set before
     * createDeviceServerJobEntryPerSS, which reads it to tag the per-subsystem job record.
     */
    private int ssID;
    /**
     * Display name of the current subsystem, taken from its model once that model is known. The
     * start, end and no-valid-pool messages use it.
     */
    private String ssDisplayName;
    /**
     * Identifier of the device server run. It is reset to -1 at the start of each performAnalysis
     * call, is read by createDataServerJobEntry, and is the key under which the job's result is
     * published.
     */
    private int deviceServerRunID = -1;

    private String className = getClass().getName();

    /**
     * Private, so callers must supply the schedule ID and SID run number through the public
     * constructor.
     */
    private OptimizationAnalysisEngine() {
    }

    public OptimizationAnalysisEngine(int scheduleID, int sidRunNumber) {
        this.scheduleID = scheduleID;
        this.sidRunNumber = sidRunNumber;
    }

    /**
     * Valid only after performAnalysis has read it; -1 before that or if the lookup failed.
     */
    public int getJobRunNumber() {
        return jobRunNumber;
    }

    /**
     * Null until performAnalysis has created the job logger.
     */
    public String getJobFilePath() {
        return jobFilePath;
    }

    /**
     * Runs the whole job and returns the last return code reached. That is 10003 or 10000 for
     * setup failures and 10001 for unexpected errors. Otherwise it is the code of the last
     * analyzed subsystem, with its specific warning code put back in place of the generic 3. If no
     * subsystem was analyzed, it is the code from input gathering. Whatever the path, the outer
     * finally block writes the overall status to the data server job record.
     */
    public int performAnalysis() {
        String methodName = "performAnalysis";

        OptimizationEngineData analysisEngineData = new OptimizationEngineData();
        DBConnection conn = null;
        deviceServerRunID = -1;
        int rc = 0;
        // Overall status uses 1 for success, 3 for warning and 0 for failure. Once it is 0, no
        // later subsystem result can raise it again.
        int overAllStatus = 1;
        int overAllRC = 0;
        // -1 means no warning has been seen. Any other value is the specific negative warning code
        // that the finally block reports instead of the generic 3.
        int overAllWarningRC = -1;
        // Set only by the tier planning and volume reclamation algorithms, whose results feed the
        // materialized query tables refreshed after the loop.
        boolean needsOptMQTRefresh = false;
        // Counts warnings as success too: any subsystem whose runAlgorithm code is below 10000
        // allows the table refresh.
        boolean atLeastOneSuccessfulRunAlgorithm = false;

        // The outer finally block runs on every exit, including the early returns in the setup
        // catches. So the connection is closed and a job record is written even when setup fails.
        try {
            // Get the data server job run number for job status purposes
            try {
                // Instantiate the tracer and logger
                // Establish a connection to the TPC data server DB
                conn = OptimizationAnalysisUtil.getTPCDBConnection();
                jobRunNumber = OptimizationDataHelper.getDataServerJobRunNumber(scheduleID, sidRunNumber, conn);
                lat = DeviceServerLogAndTraceManager.getJobLogger(scheduleID, sidRunNumber, jobRunNumber);
                if (null != lat) {
                    jobFilePath = lat.getLogFileName();
                }

            } catch (SQLException sqlE) {
                // The first value still at its initial state shows which setup step threw. No
                // connection gives 10003, and a missing run number or missing logger gives 10000.
                if (conn == null) {
                    jobTracer.error(className, methodName, "Can not get DB connection", sqlE);
                    rc = 10003;
                } else if (jobRunNumber == -1) {
                    jobTracer.error(className, methodName, "Couldn't get the Data Server job run number for schedule " + scheduleID + ", and SID run number " + sidRunNumber, sqlE);
                    rc = 10000;
                } else if (lat == null) {
                    jobTracer.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + scheduleID + ", and SID run number " + sidRunNumber + ", and job run number " + jobRunNumber, sqlE);
                    rc = 10000;
                }
                // This return still passes through the outer finally, which records status 0 under
                // whatever jobRunNumber had been read so far.
                overAllRC = rc;
                overAllStatus = 0;
                return rc;
            } catch (IOException ioE) {
                // Reading the job logger can also fail with an I/O error; this is reported the
                // same way as a missing logger, with code 10000.
                jobTracer.error(className, methodName, "Couldn't instantiate job logger and tracer for schedule " + scheduleID + ", and SID run number " + sidRunNumber + ", and job run number " + jobRunNumber, ioE);
                rc = 10000;
                overAllRC = rc;
                overAllStatus = 0;
                return rc;
            }
            // This is taken before createDataServerJobEntry, which reads this field.
            deviceServerRunID = ServiceUtils.getJobIdentifier(true, 7);
            // Create an entry in the TPC data server job table.
            createDataServerJobEntry(conn);

            // Log a message indicating the job started successfully
            if (lat != null) {
                // Start-of-job message, logged only after the run has been registered in both job
                // tables.
                lat.log("HWN024000I", new Object[0]);
            }
            jobTracer.debug(className, methodName, "Job params:", new Object[] { deviceServerRunID, jobRunNumber });

            // get the Optimization Analysis Inputs and options
            OptimizationInputs inputs = null;
            // rc is still 0 here because setup failures return early. Each later stage uses the
            // same test, so a warning code lets the job continue while an error code skips the
            // remaining stages.
            if (rc == 0 || rc <= -10000) {
                try {
                    inputs = OptimizationAnalysisUtil.getOptimizationAnalysisInputs(scheduleID, conn);
                    jobTracer.debug(className, methodName, "optimization inputs:", new Object[] { ((inputs == null) ? "object: " + inputs : "algorithm: " + inputs.getOptimationAlgorithm()) });
                    short inputsCount = 0;
                    // When the inputs or their algorithm are not readable yet, the inputs are read
                    // up to three more times, 2 seconds apart, so the wait is at most about 6
                    // seconds. After that the job goes on with whatever was last read.
                    while ((inputs == null || inputs.getOptimationAlgorithm() == null) && (inputsCount < 3)) {
                        Thread.sleep(2000L);
                        inputs = OptimizationAnalysisUtil.getOptimizationAnalysisInputs(scheduleID, conn);
                        inputsCount += 1;
                    }
                } catch (SQLException e) {
                    jobTracer.error(className, methodName, "Error occurred while getting the optimization analysis inputs. Schedule ID: " + scheduleID, e);
                    rc = 10001;
                    overAllRC = rc;
                    overAllStatus = 0;
                }
            }

            // Copies configuration settings from the database into inputs. It runs whatever rc
            // holds.
            OptimizationAnalysisUtil.getOptimizationConfigDataSettings(conn, inputs);

            // get qualified policies
            if (rc == 0 || rc <= -10000) {
                try {
                    // Volume reclamation uses no policies. The tier-to-policies map loaded here is
                    // what the tiering and tier planning constructors receive.
                    if (inputs.getOptimationAlgorithm() != OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION) {
                        OptimizationAnalysisUtil.populatePolicies(scheduleID, conn, inputs);
                    }
                } catch (SQLException e) {
                    jobTracer.error(className, methodName, "Error occurred while populate the policies for schedule: " + scheduleID, e);
                    rc = 10001;
                    overAllRC = rc;
                    overAllStatus = 0;
                }
            }

            // get analysis objects
            HashMap<Integer, HashSet<Integer>> analysisObjectMap = new HashMap<Integer, HashSet<Integer>>(); // map ssid and the volumes/virtualdisks to analyze
            HashMap<Integer, HashSet<Integer>> destinationsObjectMap = new HashMap<Integer, HashSet<Integer>>(); // map ssid and the destination pools to balance incoming data to
            if (rc == 0 || rc <= -10000) {
                try {
                    // Returns 0, -10011 when selected objects could not be found, or -10019 when
                    // copies of the same object were selected. Any exception is turned into error
                    // 10001.
                    rc = buildAlgorithmObjectsToAnalyze(conn, inputs, analysisObjectMap, destinationsObjectMap);
                } catch (Exception e) {
                    jobTracer.error(className, methodName, "Error occurred while building the algorithm objects ", e);
                    rc = 10001;
                    overAllRC = rc;
                    overAllStatus = 0;
                }
            }

            // a warning does not stop the job
            if (rc <= -10000) {
                // Keeping the warning means a job whose subsystems all succeed still ends with
                // warning status.
                overAllWarningRC = rc;
            }

            OptimizationAlgorithm algorithm = null;
            if (rc == 0 || rc <= -10000) {
                // perform the analysis per subsystem
                for (int subsystemID : analysisObjectMap.keySet()) {
                    // Per-subsystem status uses the same scheme (1, 3, 0). warningrc keeps the
                    // specific warning code when rc is replaced by 3.
                    int status = 0;
                    int warningrc = -1;
                    ssID = subsystemID;

                    // Allow the algorithm to potentially work with and build models related to storage pool cluster groups if the user specified that balancing should be performed within group boundaries
                    boolean useCapacityPool = (inputs.isOptimizeInPlace() && (inputs.getOptimationAlgorithm() == OptimizationConstants.OPTIMIZATION_ALGORITHMS.TIERING || inputs.getOptimationAlgorithm() == OptimizationConstants.OPTIMIZATION_ALGORITHMS.AUTOMATIC))
                            || ((inputs.getOptimationAlgorithm() == OptimizationConstants.OPTIMIZATION_ALGORITHMS.BALANCE) && inputs.isBalancedWithinCPBoundaries());

                    // Stays null while the algorithm is constructed, so each constructor gets null
                    // and the real model is handed over later through setTopLevelEntity.
                    StorageSubsystemModel ssm = null;
                    // A per-subsystem job record is created under the device server run before the
                    // algorithm is built. ssID must already hold this subsystem.
                    int ssJobRunNumber = createDeviceServerJobEntryPerSS(deviceServerRunID);

                    int maxAllowedDeviationForBalance = inputs.getAllowedDeviationValueForBalance();
                    HashMap<Integer, Double> maxAllowedActivityPerTier = inputs.getMaxAllowedActivityPerTier();
                    int minAllowedDeviationFromCurrentWorstCase = inputs.getMinAllowedDeviationFromCurrentWorstCase();
                    // Null when the user selected no target pools on this subsystem; the
                    // algorithms receive it as it is.
                    Set<Integer> destinationsToConsider = destinationsObjectMap.get(ssID);
                    IOScoreModelAnalyzer analyzer = new IOScoreModelAnalyzer();
                    try {
                        // create algorithm instance
                        switch (inputs.getOptimationAlgorithm()) {
                        case BALANCE:
                            algorithm = new FIFO_Pool_Utilization_Balance_Algorithm(ssm, analyzer, maxAllowedDeviationForBalance, minAllowedDeviationFromCurrentWorstCase);
                            algorithm.setEnforceGroupBoundaries(inputs.isBalancedWithinCPBoundaries());
                            algorithm.setColocateVolumes(inputs.isColocateVolumes());
                            break;
                        case AUTOMATIC:
                            algorithm = new BalanceFirstThenTierAutomaticAlgorithm(ssm, analyzer, maxAllowedDeviationForBalance, minAllowedDeviationFromCurrentWorstCase, destinationsToConsider);
                            algorithm.setEnforceGroupBoundaries(inputs.isOptimizeInPlace());
                            algorithm.setColocateVolumes(inputs.isColocateVolumes());
                            if (lat != null) {
                                lat.log("HWN024050I", new Object[0]);
                            }
                            break;
                        case TIERING:
                            algorithm = new VolumeTieringPlacementThresholdBasedAlgorithm(ssm, analyzer, maxAllowedDeviationForBalance, destinationsToConsider, inputs.getTierToPoliciesMap());
                            algorithm.setEnforceGroupBoundaries(inputs.isOptimizeInPlace());
                            algorithm.setColocateVolumes(inputs.isColocateVolumes());
                            if (lat != null) {
                                lat.log("HWN024051I", new Object[0]);
                            }
                            break;
                        case TRANSFORM:
                            // Whether any chosen destination is a DR pool decides between the
                            // DR-aware and the basic transform algorithm.
                            if (OptimizationAnalysisUtil.checkIfDestinationsContainsDrPools(destinationsToConsider, ssID, conn)) {
                                algorithm = new DRPTransformAlgorithm(ssm, analyzer, destinationsToConsider, inputs);
                            } else {
                                algorithm = new BasicTransformAlgorithm(ssm, analyzer, destinationsToConsider, inputs);
                            }
                            algorithm.setEnforceGroupBoundaries(false);
                            algorithm.setColocateVolumes(false);
                            break;
                        case VOLUME_RECLAMATION:
                            algorithm = new VolumeReclamationAlgorithm();
                            if (lat != null) {
                                lat.log("HWN024103I", new Object[0]);
                            }
                            break;
                        case TIER_PLANNING:
                            algorithm = new VolumeTieringThresholdBasedAlgorithm(ssm, analyzer, destinationsToConsider, inputs.getTierToPoliciesMap());
                            if (lat != null) {
                                lat.log("HWN024104I", new Object[0]);
                            }
                            break;
                        }
                        // Logger and tracer are attached after construction, so the constructors
                        // cannot log through them.
                        algorithm.setJobLogger(lat);
                        algorithm.setJobTracer(jobTracer);
                        if (algorithm instanceof BasicTransformAlgorithm) {
                            ((BasicTransformAlgorithm) algorithm).logTransformPoliciesAndParameters(scheduleID);
                        }

                        // Generate the Storage Subsystem Model
                        if (algorithm.isNeedsSubsystemModel()) {
                            ssm = this.buildStorageSubsystemModel(conn, analysisEngineData, ssID, inputs.getOptimationAlgorithm(), inputs.getNumDaysOfPMToUse(), useCapacityPool, inputs.isColocateVolumes(),
                                    inputs.isOperatesOnSecondaryCopies(), inputs.getDaysOfWeekToIgnore(), inputs.getTimeOfDayStart(), inputs.getTimeOfDayDuration());
                            ssDisplayName = ssm.getName();
                            algorithm.setTopLevelEntity(ssm);
                        } else {
                            // if model is not needed, use the SubsystemModeler to generate the top level entity model (containing no child storage pools or volumes).
                            algorithm.setTopLevelEntity(new SubsystemModeler(lat).generateTopLevelEntityModelOnly(subsystemID, conn));
                            ssDisplayName = algorithm.getTopLevelEntity().getName();
                        }
                        // Commits the work done on this connection while the model was built,
                        // before the algorithm runs.
                        conn.commit();

                        // With optimize-in-place, the destinations are replaced by every pool in
                        // the capacity pools that hold the selected inputs, computed from the
                        // model just built. The casts rely on the AUTOMATIC and TIERING algorithms
                        // implementing those interfaces.
                        if (inputs.isOptimizeInPlace()) {
                            if (inputs.getOptimationAlgorithm() == OPTIMIZATION_ALGORITHMS.AUTOMATIC) {
                                ((OptimizationAutomaticAlgorithm) algorithm).setDestinationsToConsider(calculateDestinationStoragePools(inputs, ssm));
                            } else if (inputs.getOptimationAlgorithm() == OPTIMIZATION_ALGORITHMS.TIERING) {
                                ((OptimizationTieringAlgorithm) algorithm).setDestinationsToConsider(calculateDestinationStoragePools(inputs, ssm));
                            }
                        }
                        if (lat != null) {
                            lat.log("HWN024015I", new Object[] { ssDisplayName });
                        }

                        // These are pool IDs for BALANCE and AUTOMATIC and volume IDs for the
                        // other types, following which column the queries in
                        // buildAlgorithmObjectsToAnalyze select. Volume reclamation gets an empty
                        // set.
                        algorithm.setObjectsToAnalyze(analysisObjectMap.get(ssID));
                        algorithm.setMaxAllowedActivityPerTier(maxAllowedActivityPerTier);
                        if (inputs.getMirrorHandlingOption().equals(MIRROR_HANDLING_OPTIONS.IGNORE)) {
                            algorithm.setIgnoreMirroredVolumes(true);
                        }

                        rc = runAlgorithm(ssm, algorithm, inputs);
                        if (!atLeastOneSuccessfulRunAlgorithm) {
                            // Once true it stays true. Any code below 10000, warnings included,
                            // counts as a successful run.
                            atLeastOneSuccessfulRunAlgorithm = (rc < 10000);
                        }
                        // 0 gives status 1. A listed warning such as -10011 gives status 3, with
                        // rc set to 3 and -10011 kept in warningrc. Anything else, including 10038
                        // or an unlisted negative code, gives status 0.
                        if (rc == 0) {
                            status = 1;
                        } else if (this.isOptAnalysisWarning(rc)) {
                            warningrc = rc;
                            // Tier planning keeps the specific warning code in its own job record;
                            // the other types record the generic 3.
                            if (inputs.getOptimationAlgorithm() != OPTIMIZATION_ALGORITHMS.TIER_PLANNING) {
                                rc = 3;
                            }
                            status = 3;
                        } else {
                            status = 0;
                        }

                        // update the device server job record for this subsystem
                        if (inputs.getOptimationAlgorithm() == OPTIMIZATION_ALGORITHMS.TIER_PLANNING) {
                            ServiceUtils.updateJobRecord(deviceServerRunID, ssJobRunNumber, status, rc, false);
                        } else {
                            ServiceUtils.updateJobRecord(deviceServerRunID, ssJobRunNumber, status, rc);
                        }
                        // The overall result follows the most recent non-zero subsystem result
                        // until the first failure. For example, subsystem A returns 0 (nothing
                        // changes), then B returns -10011, so overall becomes RC 3, status 3 and
                        // warning -10011.
                        if (rc != 0 && overAllStatus != 0) {
                            overAllRC = rc;
                            overAllWarningRC = warningrc;
                            overAllStatus = status;
                        }

                        if (!needsOptMQTRefresh) {
                            if (inputs.getOptimationAlgorithm() == OPTIMIZATION_ALGORITHMS.TIER_PLANNING || inputs.getOptimationAlgorithm() == OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION) {
                                needsOptMQTRefresh = true;
                            }
                        }
                    } catch (Exception e) {
                        // A missing-input exception with NO_VALID_STORAGE_POOL sets rc to the
                        // warning -10007. Other missing parameters leave rc as it was. Any other
                        // exception gives 10001. In every case overall status becomes 0.
                        if (e instanceof OptimizationAnalysisMissingInputException) {
                            OptimizationAnalysisMissingInputException.MISSING_PARAMETER mp = ((OptimizationAnalysisMissingInputException) e).getMissingParameter();
                            if (mp == OptimizationAnalysisMissingInputException.MISSING_PARAMETER.NO_VALID_STORAGE_POOL) {
                                if (lat != null) {
                                    lat.log("HWN024094W", new Object[] { ssDisplayName });
                                }
                                rc = -10007;
                            }
                        } else {
                            rc = 10001;
                        }

                        overAllRC = rc;
                        overAllStatus = 0;
                        jobTracer.error(className, methodName, "Error occurred while running the algorithm. ", e);
                    }

                    if (warningrc != -1) {
                        // Report the latest warning return code, if any.
                        rc = warningrc;
                    }
                    if (lat != null) {
                        lat.log("HWN024070I", new Object[] { ssDisplayName });
                    }
                } // end for

                // Done once after all subsystems, and only if at least one run of a type that
                // needs it produced a usable result.
                if (atLeastOneSuccessfulRunAlgorithm && needsOptMQTRefresh) {
                    MQTRefresher.getInstance().performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageInsightsRecommends);
                }
            }
        } catch (Exception e) {
            // Covers anything thrown outside the per-subsystem catch, such as failures while
            // registering the job or reading the configuration.
            jobTracer.error(className, methodName, "Error occurred while performing analysis " + scheduleID, e);
            rc = 10001;
            overAllRC = rc;
            overAllStatus = 0;
        } finally {

            // A failure to close is swallowed so the job record update below still happens.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e2) {
            }

            // update the data server job record with the appropriate return code and status
            if (overAllStatus != 0 && overAllWarningRC != -1) {
                overAllStatus = 3;
                overAllRC = 3;
            }
            // The data server job record is written against jobRunNumber, which is still -1 if the
            // run number could not be read.
            ServiceUtils.updateJobRecord(-1, jobRunNumber, overAllStatus, overAllRC);
            TPCAsyncResult result = new TPCAsyncResult(overAllRC, overAllStatus, null);
            result.setJobId(String.valueOf(deviceServerRunID));
            // Publishes the result under the device server run ID as a string, which is "-1" if
            // the job failed before that ID was taken.
            ServiceUtils.completedJobResults.put(String.valueOf(deviceServerRunID), result);
            // keep the real warning rc
            if (overAllStatus != 0 && overAllWarningRC != -1) {
                overAllRC = overAllWarningRC;
            }

            // End message and logger close come last, so every message of the run, including the
            // start and end messages of each subsystem, lands in the job log first.
            if (lat != null) {
                lat.log("HWN024001I", new Object[0]);
                lat.closeLogger();
            }

        }
        return rc;
    }

    /**
     * Exactly eleven codes count as analysis warnings. Any other value, including other negative
     * codes such as -10019, returns false, and performAnalysis then records the subsystem as
     * failed.
     */
    private boolean isOptAnalysisWarning(int rc) {
        boolean isOptAnalysisWarning = false;
        switch (rc) {
        case -10018:
        case -10015:
        case -10014:
        case -10013:
        case -10012:
        case -10011:
        case -10010:
        case -10009:
        case -10007:
        case -10006:
        case -10005:
            isOptAnalysisWarning = true;
            break;
        }
        return isOptAnalysisWarning;
    }

    /**
     * Runs the analysis, replaces the previous stored results for tier planning and volume
     * reclamation, persists each recommendation with retries, and finally persists the pool or
     * tier analysis. It returns the algorithm's code, or 10038 when the database writes fail.
     * Exceptions are rethrown, and a missing-input exception keeps its missing parameter.
     */
    private int runAlgorithm(StorageSubsystemModel ssm, OptimizationAlgorithm algorithm, OptimizationInputs inputs) throws OptimizationAnalysisException, SQLException, Exception {
        String methodName = "runAlgorithm";
        jobTracer.debug(className, methodName, "", new Object[] { ssm, algorithm, inputs });

        // Filled while recommendations are saved: source pool IDs for executable recommendations,
        // source and target tier levels for the others. It then tells the finally block what to
        // persist analysis for.
        Set<Integer> analyzedEntities = new HashSet<Integer>();
        // Volumes that received a recommendation. persistAnalyzedStoragePools skips them, since
        // their source pool is already in the analyzed set.
        Set<Integer> affectedVolumes = new HashSet<Integer>();
        int rc = 0;

        OPTIMIZATION_ALGORITHMS algorithmType = inputs.getOptimationAlgorithm();
        try {
            rc = algorithm.runAnalysis();
            // Any code below 10000, warnings included, still gets its results persisted.
            if (rc < 10000) {
                // delete old recommendations before persisting the new set
                try {
                    // Earlier results of the same type for this subsystem are removed before the
                    // new set is stored. If that delete fails, rc becomes 10038, so neither
                    // recommendations nor analysis data are written.
                    if (algorithmType == OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION || algorithmType == OPTIMIZATION_ALGORITHMS.TIER_PLANNING) {
                        OptimizationRecommendUtil.deleteOldRecommendationData(((StorageSubsystemModel) algorithm.getTopLevelEntity()).getID(), algorithmType.getValue(), jobRunNumber);
                        if (algorithmType == OPTIMIZATION_ALGORITHMS.TIER_PLANNING) {
                            OptimizationAnalysisUtil.deleteOldAnalyzedTierData(((StorageSubsystemModel) algorithm.getTopLevelEntity()).getID(), jobRunNumber);
                        }
                    }
                } catch (SQLException sqle) {
                    rc = 10038;
                    if (lat != null) {
                        lat.log("HWN024109W", new Object[] { ((StorageSubsystemModel) algorithm.getTopLevelEntity()).getName() });
                    }
                }

                if (rc < 10000) {
                    // now persist the algorithm results to the DB.
                    List<RecommendationData> recommendations = algorithm.getRecommendations();

                    for (RecommendationData rec : recommendations) {
                        // Executable recommendations carry the user's mirror handling option so it
                        // is stored with them.
                        if (rec instanceof ExecutableRecommendationData) {
                            ((ExecutableRecommendationData) rec).setMirrorHandlingInstruction(inputs.getMirrorHandlingOption());
                        }

                        // Tagging each row with the job run number is what lets deleteRecommends
                        // remove exactly this run's rows if a write fails.
                        rec.setJobId(this.jobRunNumber);
                        try {
                            OptimizationRecommendUtil.persistRecommendationData(rec);
                            if (rec instanceof ExecutableRecommendationData) {
                                analyzedEntities.add(rec.getSourcePoolId());
                            } else {
                                analyzedEntities.add(rec.getSrc_tier_level());
                                analyzedEntities.add(rec.getTgt_tier_level());
                            }
                            affectedVolumes.add(rec.getSvid());
                        } catch (SQLException sqle) {
                            // After a failed write, the same recommendation is retried up to three
                            // more times, 3 seconds apart. That is at most four attempts and about
                            // 9 seconds of waiting.
                            boolean x = true;
                            int i = 0;
                            do {
                                Thread.sleep(3000);
                                try {
                                    OptimizationRecommendUtil.persistRecommendationData(rec);
                                    if (rec instanceof ExecutableRecommendationData) {
                                        analyzedEntities.add(rec.getSourcePoolId());
                                    } else {
                                        analyzedEntities.add(rec.getSrc_tier_level());
                                        analyzedEntities.add(rec.getTgt_tier_level());
                                    }
                                    affectedVolumes.add(rec.getSvid());
                                    x = false;
                                    break;
                                } catch (SQLException e) {

                                }
                            } while (++i < 3);

                            // All attempts failed: rc becomes 10038 and the rows already written
                            // for this run are deleted. The break then leaves the recommendation
                            // loop, so the remaining recommendations are not written. With rc at
                            // 10038 the finally block also skips analysis persistence.
                            if (x) {
                                rc = 10038;
                                if (lat != null) {
                                    lat.log("HWN024108E", new Object[0]);
                                }
                                try {
                                    OptimizationRecommendUtil.deleteRecommends(this.jobRunNumber);
                                    break;
                                } catch (SQLException sqle1) {
                                    jobTracer.error(className, methodName, "Failed to delete recommendations", sqle1);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // An error code from the algorithm skips every write, including the analysis
                // persistence in the finally block.
                jobTracer.warning(className, methodName, "Algorithm's analysis call failed with return code: ", new Object[] { rc });
            }
        } catch (Exception e) {
            jobTracer.error(className, methodName, "An error occurred while running algorithm.", e);
            // The missing-input exception is rebuilt with the same missing parameter because
            // performAnalysis tests that parameter. Every other exception is wrapped in a plain
            // Exception and counts as error 10001 there.
            if (e instanceof OptimizationAnalysisMissingInputException) {
                throw new OptimizationAnalysisMissingInputException(((OptimizationAnalysisMissingInputException) e).getMissingParameter());
            } else {
                throw new Exception(e);
            }
        } finally {
            // now persist analysis results to the DB.
            if (rc < 10000) {
                try {
                    // Tier planning persists tier analysis unless rc is -10013, -10014 or -10015.
                    // Otherwise, including tier planning with those three codes, every type except
                    // volume reclamation goes to persistAnalyzedStoragePools.
                    if (algorithmType == OPTIMIZATION_ALGORITHMS.TIER_PLANNING && (rc != -10015
                            && rc != -10013 && rc != -10014)) {
                        OptimizationAnalysisUtil.persistAnalyzedTiers(ssm, algorithm, analyzedEntities, jobRunNumber);
                    } else {
                        if (algorithmType != OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION) {
                            persistAnalyzedStoragePools(ssm, algorithm, inputs, analyzedEntities, affectedVolumes);
                        }
                    }
                } catch (SQLException sqle) {
                    // Overwrites rc, so a subsystem whose analysis data could not be saved reports
                    // 10038 even if its recommendations were stored.
                    rc = 10038;
                    if (lat != null) {
                        lat.log("HWN024108E", new Object[0]);
                    }
                }
            }
        }
        return rc;
    }

    /**
     * Works out which pools to store before-and-after figures for, depending on the algorithm
     * type. It then saves each pool's analysis data with the projected performance and free
     * capacity read from the model after the algorithm ran. The analyzedPools parameter may be
     * replaced by the algorithm's own set.
     */
    private void persistAnalyzedStoragePools(StorageSubsystemModel ssm, OptimizationAlgorithm algorithm, OptimizationInputs inputs, Set<Integer> analyzedPools, Set<Integer> affectedVolumes) throws SQLException, Exception {
        String methodName = "persistAnalyzedStoragePools";
        HashMap<Integer, StorageVolumeModel> volumeModels = null;
        StorageVolumeModel volumeModel = null;
        StoragePoolModel poolModel = null;

        // Nothing is persisted when no full model was built.
        if (ssm == null) {
            return;
        }

        // Types without a case here keep the set passed in from runAlgorithm.
        switch (inputs.getOptimationAlgorithm()) {
        case BALANCE:
            // For BALANCE the analysis objects are already pool IDs, so they become the set to
            // persist.
            analyzedPools = algorithm.getObjectsToAnalyze();
            break;
        case AUTOMATIC:
            // analyze destinations and input pools (source)
            analyzedPools = algorithm.getObjectsToAnalyze();
            if (algorithm instanceof BalanceFirstThenTierAutomaticAlgorithm) {
                if (((BalanceFirstThenTierAutomaticAlgorithm) algorithm).getDestinationsToConsider() != null) {
                    analyzedPools.addAll(((BalanceFirstThenTierAutomaticAlgorithm) algorithm).getDestinationsToConsider());
                }
            } else {
                jobTracer.info(className, methodName, "Unknown algorithm:", new Object[] { algorithm });
            }
            break;
        case TIERING:
            // analyze destinations and input pools
            volumeModels = ssm.getAllStorageVolumes();
            for (Integer volumeID : algorithm.getObjectsToAnalyze()) {
                if (!affectedVolumes.contains(volumeID)) { // skip volumes that have a recommendation
                    volumeModel = volumeModels.get(volumeID);
                    if (volumeModel != null) {
                        poolModel = volumeModel.getParentStoragePool();
                        if (poolModel != null) {
                            // Volumes or parent pools missing from the model are skipped without a
                            // message.
                            analyzedPools.add(new Integer(poolModel.getID()));
                        }
                    }
                }
            }
            // Destination pools are analyzed too, but only when the algorithm is the
            // threshold-based placement class and has destinations.
            if (algorithm instanceof VolumeTieringPlacementThresholdBasedAlgorithm) {
                if (((VolumeTieringPlacementThresholdBasedAlgorithm) algorithm).getDestinationsToConsider() != null) {
                    analyzedPools.addAll(((VolumeTieringPlacementThresholdBasedAlgorithm) algorithm).getDestinationsToConsider());
                }
            } else {
                jobTracer.info(className, methodName, "Unknown algorithm:", new Object[] { algorithm });
            }

            break;
        case TRANSFORM:
            // analyze destinations and input pools
            volumeModels = ssm.getAllStorageVolumes();
            for (Integer volumeID : algorithm.getObjectsToAnalyze()) {
                if (!affectedVolumes.contains(volumeID)) { // skip volumes that have a recommendation
                    volumeModel = volumeModels.get(volumeID);
                    if (volumeModel != null) {
                        poolModel = volumeModel.getParentStoragePool();
                        if (poolModel != null) {
                            analyzedPools.add(new Integer(poolModel.getID()));
                        }
                    }
                }
            }
            if (algorithm instanceof BasicTransformAlgorithm) {
                if (((BasicTransformAlgorithm) algorithm).getDestinationsToConsider() != null) {
                    analyzedPools.addAll(((BasicTransformAlgorithm) algorithm).getDestinationsToConsider());
                }
            } else {
                jobTracer.info(className, methodName, "Unknown algorithm:", new Object[] { algorithm });
            }
            break;
        }

        // Now loop through and persist the set of all objects using the map keys.
        HashMap<Integer, StoragePoolAnalysisData> originalAndPredictedStatsForAllPools = algorithm.getPoolAnalysisData();

        // Pools the algorithm holds no analysis data for are only traced as a warning and skipped.
        for (Integer poolID : analyzedPools) {
            StoragePoolAnalysisData originalAndPredictedStatsForPool = originalAndPredictedStatsForAllPools.get(poolID);
            if (originalAndPredictedStatsForPool != null) {
                // Projected performance comes from the model's performance data after the
                // algorithm's moves, as a new instance, or null when the pool has none.
                PerformanceData pd = ssm.getStoragePool(poolID).getModelPerformanceData();
                originalAndPredictedStatsForPool.setProjectedPerformanceData(pd == null ? null : pd.newInstance());

                // Remaining managed space in the model after the moves is stored as the projected
                // available capacity.
                long projectedAvailableCapacity = ssm.getStoragePool(poolID).getRemainingManagedSpace();
                originalAndPredictedStatsForPool.setProjectedAvailableCapacity(projectedAvailableCapacity);

                OptimizationAnalysisUtil.persistPoolAnalysis(this.jobRunNumber, originalAndPredictedStatsForPool);
            } else {
                jobTracer.warning(className, methodName, "Invalid pool ID:", new Object[] { poolID });
            }
        }
    }

    /**
     * Builds the full subsystem model and fills it with performance data from a window that starts
     * at midnight some days back. Ignored weekdays do not count toward the number of days. Along
     * the way it logs the day count, the weekdays used and any time-of-day window.
     */
    private StorageSubsystemModel buildStorageSubsystemModel(DBConnection conn, OptimizationEngineData analysisEngineData, int ssID, OptimizationConstants.OPTIMIZATION_ALGORITHMS optimizationAlgorithm, short userSpecifiedNumPMDaysToUse,
            boolean retrieveGroupMembershipInformation, boolean colocateVolumes, boolean operatesOnSecondaryCopies, int daysOfWeekToIgnore, int timeOfDayStart, int timeOfDayDuration) throws Exception {
        String methodName = "buildStorageSubsystemModel";
        jobTracer.debug(className, methodName, "Entry parameters:", new Object[] { analysisEngineData, ssID, optimizationAlgorithm, userSpecifiedNumPMDaysToUse, retrieveGroupMembershipInformation });

        int pmDaysToUse;
        StorageSubsystemModel ssm = null;
        // Default summation level from configuration; a partial-day window overrides it below.
        short summationLevel = OptimizationAnalysisUtil.getOptimizationAnalysisSummationLevel(conn);

        // Get the max number of performance manager data days to analyze for this subsystem.
        if (userSpecifiedNumPMDaysToUse == -1) {
            // When the user gave no day count, BALANCE looks at one day and the other types use
            // the configured warning threshold.
            if (optimizationAlgorithm == OptimizationConstants.OPTIMIZATION_ALGORITHMS.BALANCE) {
                pmDaysToUse = 1;
            } else {
                pmDaysToUse = OptimizationAnalysisUtil.getOptimizationPMDayWarningThreshold(conn);
            }
        } else {
            pmDaysToUse = userSpecifiedNumPMDaysToUse;
            // A window other than the full day from midnight forces summation level 2. For
            // example, start 3600 with duration 7200 switches to level 2, while start 0 with
            // duration 86400 keeps the configured level.
            if (timeOfDayDuration > 0 && (timeOfDayDuration != 86400 || timeOfDayStart != 0)) {
                // A partial day of PM data has been specified, use summation level 2
                summationLevel = 2;
            }
        }
        // log a message outlining the number of performance manager days that will be analyzed
        if (lat != null) {
            lat.log("HWN024047I", new Object[] { pmDaysToUse });
        }

        // Bit i of daysOfWeekToIgnore matches weekday index i, in the same order as the
        // day-of-week array below. The loop collects names of the days that are not ignored. For
        // example, a mask of 0x41 lists the five names for indexes 1 to 5.
        int[] dayMask = { 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40 };
        String[] dayNameKey = { "GUI5050L", "GUI5051L", "GUI5052L", "GUI5053L", "GUI5054L", "GUI5055L", "GUI5056L" };
        StringBuilder sbdays = new StringBuilder();
        for (int i = 0; i < dayMask.length; i++) {
            if ((dayMask[i] & daysOfWeekToIgnore) == 0) {
                if (sbdays.length() > 0) {
                    sbdays.append(", ");
                }
                sbdays.append(GuiUtil.getString(dayNameKey[i]));
            }
        }
        // log a message outlining the day of week filter that will be applied
        if (lat != null) {
            lat.log("HWN024200I", new Object[] { sbdays });
        }

        // Only logged when a window is set.
        if (timeOfDayDuration > 0) {
            if (lat != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                // The start is set as seconds past midnight and the calendar carries them into
                // hours and minutes. For example, 28800 formats as 08:00, and adding a duration of
                // 3600 gives 09:00.
                cal.set(Calendar.SECOND, timeOfDayStart);
                cal.set(Calendar.MILLISECOND, 0);
                String todStart = dateFormat.format(cal.getTime());
                cal.add(Calendar.SECOND, timeOfDayDuration);
                String todEnd = dateFormat.format(cal.getTime());

                // The second message is used when the window crosses midnight. For example, start
                // 79200 plus duration 14400 is 93600, which is at least 86400, so a 22:00 to 02:00
                // window takes that message.
                String msg = (timeOfDayStart + timeOfDayDuration < 86400 ? "HWN024201I" : "HWN024202I");
                lat.log(msg, new Object[] { todStart, todEnd });
            }
        }

        // Calculate the starting point for the performance data timeframe.
        // Always start exactly at 00:00AM (so PM data is collected on exact hour boundaries), so set hours, minutes, seconds and milliseconds to zero before subtracting the appropriate number of days.
        // From the starting point, build backwards in time to get pmDaysToUse days with data to consider for analysis.
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.MILLISECOND, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        // The search walks back one day at a time and counts only days that are not ignored. For
        // example, with pmDaysToUse 2, mask 0x41 and a Monday run: Sunday and Saturday are
        // skipped, Friday counts 1, Thursday counts 2, so the window starts Thursday at 00:00.
        if (daysOfWeekToIgnore != 0) {
            // Some days are filtered out, so go back far enough to find pmDaysToUse number of days to use for analysis.
            boolean[] daysOfWeek = new boolean[7]; // indexed by Calendar.DAY_OF_WEEK - 1
            int[] daysMask = { 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40 };
            for (int i = 0; i < daysMask.length; i++) {
                daysOfWeek[i] = ((daysOfWeekToIgnore & daysMask[i]) == 0);
            }
            int numOfDays = 0;
            while (numOfDays < pmDaysToUse) {
                startTime.add(Calendar.DAY_OF_YEAR, -1);
                int day_of_week = startTime.get(Calendar.DAY_OF_WEEK);
                if (daysOfWeek[day_of_week - 1]) {
                    numOfDays++;
                }
            }
        } else {
            // Without a filter, the start is simply pmDaysToUse days before today's midnight.
            startTime.add(Calendar.DAY_OF_YEAR, -pmDaysToUse);
        }
        // The window then begins ten minutes before that midnight, at 23:50 of the previous day.
        startTime.add(Calendar.MINUTE, -10);
        System.out.println("Analyze PM data starting from: " + startTime.getTime());
        SubsystemModeler modeler = new SubsystemModeler(lat);
        // These three flags decide what the logical model holds: capacity-pool membership, host
        // assignments of volumes and secondary copy objects.
        modeler.setRetrieveGroupMembershipInformation(retrieveGroupMembershipInformation);
        modeler.setRetrieveHostAssignmentsForVolumes(colocateVolumes);
        modeler.setPopulateSecondaryCopyObjects(operatesOnSecondaryCopies);
        // The logical structure is built first; performance data is then added to that same model
        // for the computed start time and filters.
        ssm = (StorageSubsystemModel) modeler.generateLogicalModel(ssID, conn);

        SubsystemIORatePerformanceModeler ioRateModeler = new SubsystemIORatePerformanceModeler(lat);
        ioRateModeler.populateModelPerformance(ssm, conn, startTime, -1, summationLevel, daysOfWeekToIgnore, timeOfDayStart, timeOfDayDuration);
        jobTracer.debug(className, methodName, "Exit:", new Object[] { ssm });
        return ssm;
    }

    /**
     * Turns the user's selected objects into two maps keyed by subsystem ID: objects to analyze
     * and destination pools. Returns 0, -10011 when some inputs or destinations were not found, or
     * -10019 when copies were selected. Database errors are traced and rethrown.
     */
    private int buildAlgorithmObjectsToAnalyze(DBConnection conn, OptimizationInputs inputs, HashMap<Integer, HashSet<Integer>> analysisObjectMap, HashMap<Integer, HashSet<Integer>> destinationsObjectMap)
            throws SQLException {
        String methodName = "buildAlgorithmObjectsToAnalyze";
        jobTracer.debug(className, methodName, "Entry parameters:", new Object[] { inputs, analysisObjectMap, destinationsObjectMap });

        // Filled only through the volume-input path. It is then checked for copies of the same
        // object selected more than once.
        HashMap<Integer, ArrayList<HashMap<Integer, HashSet<Integer>>>> duplicateObjectMap = new HashMap<Integer, ArrayList<HashMap<Integer, HashSet<Integer>>>>(); // map ssid and the volume/virtualdisk copies to analyze
        int rc = 0;
        boolean entityFound = true;
        boolean allInputEntitiesFound = true;
        boolean allOutputEntitiesFound = true;

        OPTIMIZATION_ALGORITHMS algorithmType = inputs.getOptimationAlgorithm();
        // Destination and input selections share one set and are told apart later by their type.
        HashSet<Input> optimizationInputObjects = new HashSet<Input>();
        optimizationInputObjects.addAll(inputs.getUserSelectedDestinationObjects());
        optimizationInputObjects.addAll(inputs.getUserSelectedInputObjects());
        DBPreparedStatement getOptimizationInfoFromSubsystem = null;

        // These two types only look at subsystem inputs and ignore every other input type.
        if (algorithmType.equals(OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION) || algorithmType.equals(OPTIMIZATION_ALGORITHMS.TIER_PLANNING)) {
            // volume reclamation and tier planning only use subsystem(s) as input objects
            // and do not use destinationsToConsider elements.
            for (Input i : optimizationInputObjects) {
                if (i.type == OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.SUBSYSTEM_INPUT) {
                    if (algorithmType.equals(OPTIMIZATION_ALGORITHMS.VOLUME_RECLAMATION)) {
                        HashSet<Integer> objectsToAnalyze = new HashSet<Integer>();
                        // Volume reclamation keys each subsystem with an empty object set, which
                        // is enough for the per-subsystem loop to run it.
                        analysisObjectMap.put(i.value, objectsToAnalyze);
                        entityFound = true;
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                    } else {
                        try {
                            // A statement is prepared for each subsystem input and closed in the
                            // inner finally before the next one.
                            getOptimizationInfoFromSubsystem = conn.prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID"
                                    + " and ss.SUBSYSTEM_ID = sv.SUBSYSTEM_ID and  sv.POOL_ID = sp.POOL_ID and sv.DETECTABLE=1 and COALESCE(sv.RESERVED, 0) <> 1 ");
                            entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getOptimizationInfoFromSubsystem, i.value, algorithmType, analysisObjectMap);
                            // A subsystem with no matching volumes is still keyed with an empty
                            // set so it gets analyzed, but the missing entity turns into the
                            // -10011 warning.
                            if (!entityFound){
                                analysisObjectMap.put(i.value, new HashSet<Integer>());
                            }
                            allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        } catch (SQLException sqle) {
                            jobTracer.error(className, methodName, "Error occurred while getting the optimization inputs from subsystem: " + i.value, sqle);
                            throw sqle;
                        } finally {
                            if (getOptimizationInfoFromSubsystem != null) {
                                try {
                                    getOptimizationInfoFromSubsystem.close();
                                } catch (Exception e) {
                                }
                            }

                        }
                    }
                }
            }

            if (!allInputEntitiesFound) {
                if (lat != null) {
                    lat.log("HWN024030W", new Object[0]);
                }
                rc = -10011;
            }
        } else {
            // Generic Optimization Task:
            // ====================================
            // supports TIER, BALANCE, AUTOMATIC, TRANSFORM

            // set up the prepared statements for querying the optimization inputs and destinations
            DBPreparedStatement getOptimizationInfoFromVolume = null;
            DBPreparedStatement getInputOptimizationInfoFromPool = null;
            DBPreparedStatement getInputOptimizationInfoFromCapacityPool = null;
            DBPreparedStatement getDestinationOptimizationInfoFromPool = null;
            DBPreparedStatement getDestinationOptimizationInfoFromCapacityPool = null;
            DBPreparedStatement getOptimizationInfoFromServer = null;
            try {
                // set up queries that do not depend on which type of algorithm is being run
                getDestinationOptimizationInfoFromPool = conn.prepareStatement(
                        "select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID " + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv "
                                + " where sp.POOL_ID=? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ");
                getDestinationOptimizationInfoFromCapacityPool = conn
                        .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID " + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv , "
                                + "T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and  sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 62, 44, 21, 54) "
                                + " and g2r.GROUP_ID = ?and sp.DETECTABLE=1 ");

                // For BALANCE and AUTOMATIC each query returns the pool ID as its third column, so
                // the analysis maps hold pools.
                if (algorithmType.equals(OPTIMIZATION_ALGORITHMS.BALANCE) || algorithmType.equals(OPTIMIZATION_ALGORITHMS.AUTOMATIC)) {
                    // balance and automatic algorithms only work with storage pool input and output objects
                    getOptimizationInfoFromSubsystem = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID"
                                    + " and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ");

                    getOptimizationInfoFromVolume = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where sv.SVID = ? and sv.POOL_ID = sp.POOL_ID and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID"
                                    + " and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ");

                    getOptimizationInfoFromServer = conn
                            .prepareStatement(
                                    "select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID " + " from T_RES_HOST HOST "
                                            + "      INNER JOIN T_RES_SHARE SHARE ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID "
                                            + "             INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME ON SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID "
                                            + "      INNER JOIN T_RES_DEV_ACCESS ACCESS ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = ACCESS.DEVICE_ID "
                                            + "      INNER JOIN T_RES_CONTROLLER CTLR ON ACCESS.CONTROLLER_ID = CTLR.CONTROLLER_ID AND "
                                            + "         (CTLR.CONTROLLER_TYPE = 5 or CTLR.CONTROLLER_TYPE = 6 or CTLR.CONTROLLER_TYPE = 15)  " + "         AND CTLR.COMPUTER_ID = HOST.COMPUTER_ID "
                                            + "      LEFT OUTER JOIN T_RES_CHUNK  CHUNK  ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID "
                                            + "        LEFT OUTER JOIN T_RES_LOGICAL_DISK LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID OR "
                                            + "LOGICAL_DISK.LOGICAL_DISK_ID = SHARE.RESOURCE_ID "
                                            + "      LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = SSLUNCMP.PHYSICAL_VOLUME_ID "
                                            + "           LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SSLUNCMP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID OR SS.SERIAL_NUMBER = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER "
                                            + "       LEFT OUTER JOIN T_RES_STORAGE_VOLUME sv ON SSLUNCMP.SVID = sv.SVID AND sv.SUBSYSTEM_ID = SS.SUBSYSTEM_ID and sv.DETECTABLE=1 "
                                            + "      LEFT OUTER JOIN T_RES_STORAGE_POOL sp ON sv.POOL_ID = sp.POOL_ID "
                                            + "      LEFT OUTER JOIN T_RES_FILESYSTEM FS ON LOGICAL_DISK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID "
                                            + "Where  (SS.SUBSYSTEM_ID IS NOT NULL) AND   SHARE.COMPUTER_ID = HOST.COMPUTER_ID And SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID And "
                                            + "    ((HOST.DETECTABLE <> 0 Or HOST.COMPUTER_ID In (Select  "
                                            + "        T_STAT_COMPUTER.COMPUTER_ID From T_STAT_COMPUTER)) And "
                                            + "    SHARE.RESOURCE_TYPE = 10 And Year(SHARE.REMOVED_TIME) <= 1970 And  HOST.COMPUTER_ID In (?)  "
                                            + "and SS.SUBSYSTEM_ID is not null and SS.OS_TYPE in (38, 62, 44, 21, 54) )"
                            );
                    getInputOptimizationInfoFromPool = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where sp.POOL_ID=? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID"
                                    + " and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ");
                    getInputOptimizationInfoFromCapacityPool = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sp.POOL_ID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv , "
                                    + "T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and  sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 62, 44, 21, 54) "
                                    + " and g2r.GROUP_ID = ?and sp.DETECTABLE=1 ");

                } else {
                    // the remaining algorithms operate on storage volume input objects
                    getOptimizationInfoFromSubsystem = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where ss.SUBSYSTEM_ID = ? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID"
                                    + " and ss.SUBSYSTEM_ID = sv.SUBSYSTEM_ID and  sv.POOL_ID = sp.POOL_ID and sv.DETECTABLE=1 and COALESCE(sv.RESERVED, 0) <> 1 ");

                    if (algorithmType.equals(OPTIMIZATION_ALGORITHMS.TRANSFORM)) {
                        // TRANSFORM reads a different volume table, returns the primary volume ID
                        // as a fifth column and does not filter on detectability.
                        getOptimizationInfoFromVolume = conn
                                .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.ID, sp.POOL_TIER_ID, sv.PRIMARY_VOLUME_ID "
                                        + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_STORAGE_VOLUME sv "
                                        + " where sv.ID = ? and sv.POOL_ID = sp.POOL_ID and sv.STORAGE_SYSTEM_ID = ss.SUBSYSTEM_ID ");
                    } else {
                        getOptimizationInfoFromVolume = conn
                                .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID "
                                        + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv "
                                        + " where sv.SVID = ? and sv.POOL_ID = sp.POOL_ID and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.DETECTABLE=1 ");
                    }

                    getInputOptimizationInfoFromPool = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " + " where sp.POOL_ID=? and ss.SUBSYSTEM_ID=sp.SUBSYSTEM_ID"
                                    + " and sv.POOL_ID = sp.POOL_ID and sv.DETECTABLE=1 and sv.RESERVED <> 1 ");
                    getInputOptimizationInfoFromCapacityPool = conn
                            .prepareStatement("select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID "
                                    + " from T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv , "
                                    + "T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and  sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 62, 44, 21, 54) "
                                    + " and g2r.GROUP_ID = ? and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.POOL_ID = sp.POOL_ID  and sv.DETECTABLE=1 ");
                    getOptimizationInfoFromServer = conn
                            .prepareStatement(
                                    "select ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, sv.SVID, sp.POOL_TIER_ID " + " from T_RES_HOST HOST "
                                            + "      INNER JOIN T_RES_SHARE SHARE ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID "
                                            + "             INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME ON SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID "
                                            + "      INNER JOIN T_RES_DEV_ACCESS ACCESS ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = ACCESS.DEVICE_ID "
                                            + "      INNER JOIN T_RES_CONTROLLER CTLR ON ACCESS.CONTROLLER_ID = CTLR.CONTROLLER_ID AND "
                                            + "         (CTLR.CONTROLLER_TYPE = 5 or CTLR.CONTROLLER_TYPE = 6 or CTLR.CONTROLLER_TYPE = 15)  " + "         AND CTLR.COMPUTER_ID = HOST.COMPUTER_ID "
                                            + "      LEFT OUTER JOIN T_RES_CHUNK  CHUNK  ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID "
                                            + "        LEFT OUTER JOIN T_RES_LOGICAL_DISK LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID OR "
                                            + "LOGICAL_DISK.LOGICAL_DISK_ID = SHARE.RESOURCE_ID "
                                            + "      LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = SSLUNCMP.PHYSICAL_VOLUME_ID "
                                            + "           LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SSLUNCMP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID OR SS.SERIAL_NUMBER = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER "
                                            + "       LEFT OUTER JOIN T_RES_STORAGE_VOLUME sv ON SSLUNCMP.SVID = sv.SVID AND sv.SUBSYSTEM_ID = SS.SUBSYSTEM_ID and sv.DETECTABLE=1 "
                                            + "      LEFT OUTER JOIN T_RES_STORAGE_POOL sp ON sv.POOL_ID = sp.POOL_ID "
                                            + "      LEFT OUTER JOIN T_RES_FILESYSTEM FS ON LOGICAL_DISK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID "
                                            + "Where  (SS.SUBSYSTEM_ID IS NOT NULL) AND   SHARE.COMPUTER_ID = HOST.COMPUTER_ID And SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID And "
                                            + "    ((HOST.DETECTABLE <> 0 Or HOST.COMPUTER_ID In (Select  "
                                            + "        T_STAT_COMPUTER.COMPUTER_ID From T_STAT_COMPUTER)) And "
                                            + "    SHARE.RESOURCE_TYPE = 10 And Year(SHARE.REMOVED_TIME) <= 1970 And  HOST.COMPUTER_ID In (?)  "
                                            + "and SS.SUBSYSTEM_ID is not null and SS.OS_TYPE in (38, 62, 44, 21, 54) )"
                            );

                }
                // Evaluate the input objects selected by the user that may be of a disparate nature. Place all analysis objects into a hash map keyed by the subsystem ID.
                for (Input i : optimizationInputObjects) {
                    // Input types that fit no case add nothing and leave the found flags
                    // unchanged.
                    switch (i.type) {

                    case SUBSYSTEM_INPUT:
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getOptimizationInfoFromSubsystem, i.value, algorithmType, analysisObjectMap);
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        break;

                    case VOLUME_INPUT:
                        // Only volume inputs pass the duplicate map and a flag that marks the
                        // transform algorithm.
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getOptimizationInfoFromVolume, i.value, algorithmType, analysisObjectMap, duplicateObjectMap,
                                algorithmType.equals(OPTIMIZATION_ALGORITHMS.TRANSFORM));
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        break;

                    case VDISK_PRIMARY_COPY_INPUT:
                    case VDISK_SECONDARY_COPY_INPUT:
                        // only allow mirror copies for the transform algorithm
                        if (algorithmType.equals(OPTIMIZATION_ALGORITHMS.TRANSFORM)) {
                            inputs.setOperatesOnSecondaryCopies(true);
                            entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getOptimizationInfoFromVolume, i.value, algorithmType, analysisObjectMap);
                            allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        }
                        break;

                    case POOL_INPUT:
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getInputOptimizationInfoFromPool, i.value, algorithmType, analysisObjectMap);
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        break;
                    case CAPACITY_POOL_INPUT:
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getInputOptimizationInfoFromCapacityPool, i.value, algorithmType, analysisObjectMap);
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        break;
                    case SERVER_INPUT:
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getOptimizationInfoFromServer, i.value, algorithmType, analysisObjectMap);
                        allInputEntitiesFound = allInputEntitiesFound && entityFound;
                        break;

                    case TARGET_STORAGE_POOL:
                        // Target types fill the destination map, and their misses are tracked
                        // apart from input misses.
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getDestinationOptimizationInfoFromPool, i.value, algorithmType, destinationsObjectMap);
                        allOutputEntitiesFound = allOutputEntitiesFound && entityFound;
                        break;
                    case TARGET_CAPACITY_POOL:
                        entityFound = OptimizationAnalysisUtil.addObjectsToAnalyze(getDestinationOptimizationInfoFromCapacityPool, i.value, algorithmType, destinationsObjectMap);
                        allOutputEntitiesFound = allOutputEntitiesFound && entityFound;
                        break;
                    }
                }

                // check for duplicates. If copies of the same objects were selected as input objects for this optimization task, log a warning to the user.
                if (OptimizationAnalysisUtil.containsCopies(duplicateObjectMap)) {
                    if (lat != null) {
                        lat.log("HWN024032W", new Object[0]);
                    }
                    rc = -10019;
                }

                // Notify the user that not all inputs were able to be found.
                if (!allInputEntitiesFound) {
                    if (lat != null) {
                        lat.log("HWN024030W", new Object[0]);
                    }
                    rc = -10011;
                }
                if (!allOutputEntitiesFound) {
                    if (lat != null) {
                        lat.log("HWN024031W", new Object[0]);
                    }
                    rc = -10011;
                }

                // Log a message detailing the mirror handling option being used
                if (!inputs.getOptimationAlgorithm().equals(OPTIMIZATION_ALGORITHMS.TRANSFORM)) {
                    if (lat != null) {
                        switch (inputs.getMirrorHandlingOption()) {
                        case KEEP_SECONDARY_ELEVATED_TO_PRIMARY:
                            lat.log("HWN024061I", new Object[0]);
                            break;
                        case REVERT_SECONDARY_BACK_TO_SECONDARY:
                            lat.log("HWN024046I", new Object[0]);
                            break;
                        case IGNORE:
                            lat.log("HWN024062I", new Object[0]);
                            break;
                        default:
                            break;
                        }
                    }
                }
            } catch (SQLException sqle) {
                jobTracer.error(className, methodName, "Error occurred while getting the optimization inputs from DB.", sqle);
                throw sqle;
            } finally {
                if (getOptimizationInfoFromSubsystem != null) {
                    try {
                        getOptimizationInfoFromSubsystem.close();
                    } catch (Exception e) {
                    }
                }
                if (getOptimizationInfoFromVolume != null) {
                    try {
                        getOptimizationInfoFromVolume.close();
                    } catch (Exception e) {
                    }
                }
                if (getInputOptimizationInfoFromPool != null) {
                    try {
                        getInputOptimizationInfoFromPool.close();
                    } catch (Exception e) {
                    }
                }
                if (getInputOptimizationInfoFromCapacityPool != null) {
                    try {
                        getInputOptimizationInfoFromCapacityPool.close();
                    } catch (Exception e) {
                    }
                }
                if (getOptimizationInfoFromServer != null) {
                    try {
                        getOptimizationInfoFromServer.close();
                    } catch (Exception e) {
                    }
                }
                if (getDestinationOptimizationInfoFromCapacityPool != null) {
                    try {
                        getDestinationOptimizationInfoFromCapacityPool.close();
                    } catch (Exception e) {
                    }
                }
                if (getDestinationOptimizationInfoFromPool != null) {
                    try {
                        getDestinationOptimizationInfoFromPool.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        jobTracer.debug(className, methodName, "Exit:", new Object[] { rc });
        return rc;
    }

    /**
     * Records the device server run ID and server ID against the schedule run, then stores the log
     * file path in the data server job record, and finally purges old log files for this schedule.
     * deviceServerRunID, jobRunNumber and jobFilePath must already be set.
     */
    private boolean createDataServerJobEntry(DBConnection conn) throws SQLException {
        boolean updated = false;
        int serverID = OptimizationDataHelper.getServerID(conn);
        ServiceUtils.updateJobRunEntry(scheduleID, sidRunNumber, deviceServerRunID, serverID, conn);
        updated = ServiceUtils.updateDataServerJobRecord(jobRunNumber, jobFilePath);

        // purge the log files
        LogPurgingHelper.purgeLogFiles(scheduleID, sidRunNumber, jobTracer);
        return updated;
    }

    /**
     * Creates a job record for the current subsystem under the given device server run, tagged
     * with ssID and the shared log file. The local jobRunNumber hides the field, so the data
     * server run number is not changed.
     */
    private int createDeviceServerJobEntryPerSS(int deviceServerRunNumber) throws LogException, IOException {
        int jobRunNumber = -1;
        jobRunNumber = ServiceUtils.getJobIdentifier(true, 2);
        ServiceUtils.createJobRecord(deviceServerRunNumber, jobRunNumber, null, jobFilePath, this.ssID, (short) 117);
        return jobRunNumber;
    }

    /**
     * Returns the IDs of all model pools whose containing group equals the given capacity pool ID;
     * the set is empty when none match.
     */
    private Set<Integer> getStoragePoolIds(StorageSubsystemModel ssm, int capacityPoolId) {
        Set<Integer> storagePoolsInCapacityPool = new HashSet<Integer>();
        for (StoragePoolModel crtSpm : ssm.getStoragePools()) {
            if (crtSpm.getContainingGroupID() == capacityPoolId) {
                storagePoolsInCapacityPool.add(crtSpm.getID());
            }
        }
        return storagePoolsInCapacityPool;
    }

    /*
     * Returns the IDs of all storage pools in the capacity pools that contain a storage pool with at least one volume assigned to the given server.
     */
    private Set<Integer> getCpPoolIdsForServer(StorageSubsystemModel ssm, int serverId) {
        String methodName = "getCpPoolIdsForServer";
        jobTracer.debug(className, methodName, "Entry parameters:", new Object[] { ssm, serverId });
        Set<Integer> storagePoolsInCapacityPool = new HashSet<Integer>();

        boolean hasVolIdForServer = false;
        // For each pool, the server's assigned volumes are searched for one that lives in this
        // pool. The first hit adds every pool of this pool's capacity group.
        for (StoragePoolModel crtSpm : ssm.getStoragePools()) {
            HashMap<Integer, ServerModel> srvMap = crtSpm.getServers();
            for (ServerModel crtSm : srvMap.values()) {
                if (crtSm.getID() == serverId) {
                    Set<Integer> assignedVolIds = crtSm.getAssignedVolumes();
                    for (Integer volumeKey : assignedVolIds) {
                        int volumeID = volumeKey.intValue();
                        StorageVolumeModel svm = crtSpm.getStorageVolume(volumeID);
                        if (svm != null) {
                            hasVolIdForServer = true;
                            Set<Integer> crtCpPoolIds = getStoragePoolIds(ssm, crtSpm.getContainingGroupID());
                            storagePoolsInCapacityPool.addAll(crtCpPoolIds);
                            break;
                        }
                    }
                }

                // Once this pool has matched, its remaining servers are not checked.
                if (hasVolIdForServer) {
                    break;
                }
            }

            // Reset so the next pool is checked from scratch.
            if (hasVolIdForServer) {
                hasVolIdForServer = false;
            }
        }
        jobTracer.debug(className, methodName, "Exit:", new Object[] { storagePoolsInCapacityPool });
        return storagePoolsInCapacityPool;
    }

    /**
     * Used only for optimize-in-place. It turns each selected input into the pools of the capacity
     * pools around it, read from the built model, and returns their union. Destination selections
     * are not part of this set.
     */
    private Set<Integer> calculateDestinationStoragePools(OptimizationInputs inputs, StorageSubsystemModel ssm) {
        String methodName = "calculateDestinationStoragePools";
        jobTracer.debug(className, methodName, "Entry parameters:", new Object[] { inputs, ssm });
        Set<Integer> poolIds = new HashSet<Integer>();

        HashMap<Integer, StorageVolumeModel> allStorageVolumesMap = ssm.getAllStorageVolumes();
        Set<Input> optimizationInputObjects = inputs.getUserSelectedInputObjects();
        for (Input i : optimizationInputObjects) {
            int inputValue = i.value;
            switch (i.type) {

            case SUBSYSTEM_INPUT:
                // A whole subsystem input makes every pool in the model a destination.
                poolIds.addAll(ssm.getStoragePoolIDs());
                break;

            case VOLUME_INPUT:
                // Volumes of other subsystems are not in this model and are skipped.
                StorageVolumeModel svm = allStorageVolumesMap.get(inputValue);
                if (svm == null) {
                    break;
                }
                // The volume's parent pool decides the capacity pool, and every pool of that group
                // is added.
                int volCpId = svm.getParentStoragePool().getContainingGroupID();
                poolIds.addAll(getStoragePoolIds(ssm, volCpId));
                break;

            case POOL_INPUT:
                // A pool input that is not in this subsystem's model is skipped.
                StoragePoolModel inputPool = ssm.getStoragePool(inputValue);
                if (inputPool == null) {
                    break;
                }
                int poolCpId = inputPool.getContainingGroupID();
                poolIds.addAll(getStoragePoolIds(ssm, poolCpId));
                break;
            case CAPACITY_POOL_INPUT:
                // A capacity pool input is already a group ID and is used as it is.
                poolIds.addAll(getStoragePoolIds(ssm, inputValue));
                break;
            case SERVER_INPUT:
                // get all capacity pools where there is at least one assigned volume to the selected server. From these capacity pools, collect all of the storage pools that are members.
                poolIds.addAll(getCpPoolIdsForServer(ssm, inputValue));
                break;
            }
        }
        jobTracer.debug(className, methodName, "Exit:", new Object[] { poolIds });
        return poolIds;
    }

    /**
     * -1 until performAnalysis takes the run identifier, and -1 again at the start of each call.
     */
    public int getDeviceServerRunID() {
        return this.deviceServerRunID;
    }
}
