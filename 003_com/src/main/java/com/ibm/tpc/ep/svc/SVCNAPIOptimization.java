package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.commands.SVCCliCommand;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.modeling.VolumeConfigurationFactory;
import com.ibm.tpc.optimization.modeling.entities.VolumeConfiguration;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The external process handler for SVC optimization. Migrates volumes from one pool to another
 * within a single subsystem. Recommendations are passed in as numbered properties. lsvdisk is run
 * against each vdisk to be moved to detect recommendations that are already pending, in progress
 * or completed.
 *
 * A volume without a mirror is migrated by adding a volume copy in the target pool, waiting for
 * the copy to synchronize (monitored with lsvdisk), removing the original copy and restoring a
 * saved sync rate if needed.
 *
 * A mirrored volume is migrated by removing the copy to be moved, adding a new copy in the target
 * pool, waiting for the copy to synchronize, then optionally elevating the new copy to primary and
 * restoring a saved sync rate.
 *
 * After processing, lsiogrp, lsmdiskgrp and lsvdisk output of the involved objects is appended to
 * the output.
 */
public class SVCNAPIOptimization extends SVCNAPI
{

    /* Maximum number of volumes that we can be fixing concurrently. */
    private int maxConcurrentTasks = -1;
    /* Total number of volumes we will be fixing. */
    private int taskCount = -1;
    /* Actual return code of this task plugin */
    private final int errorStatusCode = -1;
    /* Constant return code of success */
    private final int SUCCESS = Integer.MAX_VALUE;
    /**
     * Default sync rate for new volume copies, parsed from the optimization settings at
     * construction; parseArgs replaces it with the task_sync_rate property. A value outside the
     * short range makes Short.valueOf throw when the object is built.
     */
    private short SYNC_RATE = Short.valueOf(OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS.DEFAULT_OPTIMIZATION_SYNC_RATE.getAttributeValue());

    // Task ids of all pending tasks.
    private Queue<Integer> pendingTaskIds = new LinkedList<Integer>();
    // Task ids of all tasks waiting for resources.
    private Queue<Integer> waitingForResourceTaskIds = new LinkedList<Integer>();
    // Volume ids that are currently being migrated and their status.
    private Map<Integer, Integer> migratingVolIds = new HashMap<Integer, Integer>();
    // Task ids of migrations that are in progress.
    protected Queue<Integer> waitingOnSyncCompletionTaskIds = new LinkedBlockingQueue<Integer>();
    // Task ids that are ready for post migration operations.
    protected Queue<Integer> pendingPostSyncTaskIds = new LinkedBlockingQueue<Integer>();
    // Recommendation ids and their corresponding statuses.
    protected ConcurrentHashMap<Integer, Integer> recIdStatusMap = new ConcurrentHashMap<Integer, Integer>();
    // Task ids and their respective recommendation data.
    protected Map<Integer, VirtualizerExecutableRecommendationData> taskRecommendationDataMap = new HashMap<Integer, VirtualizerExecutableRecommendationData>();

    /*
     * State of this external process. It is running initially, becomes paused on a pause action,
     * returns to a running state on a resume action and becomes cancelled on a cancel action.
     * Tasks are only started while the external process is not paused.
     */
    protected int externalProcessState = 2; // external process state.
    /**
     * Started for recovered syncs by executeRecommendations, otherwise lazily by
     * startRecommendationExecution after the first task that starts successfully, and restarted
     * there if it has died. executeRecommendations keeps looping while
     * this thread is alive, so it also keeps the main loop running until every sync has finished.
     */
    private Thread monitorThread = null; // Background Thread to monitor the progress of running
    // tasks.
    private SVCNAPIvDiskSyncMonitorThread vdiskSyncMonitor = null; // vDisk monitor. Informed of the
                                                                   // external process state when
                                                                   // it is paused or resumed.

    PrintWriter outWriter = null;

    /**
     * Selects what a VDISK_MODIFY command changes: ELEVATE_TO_PRIMARY makes the copy with the
     * remove copy id primary, and SET_SYNC_RATE sets the synchronization rate. The external
     * process state can override SET_SYNC_RATE, as generateSVCCliCommandParam shows.
     */
    private enum VDISK_MODIFY_PROPERTY
    {
        ELEVATE_TO_PRIMARY, SET_SYNC_RATE;
    }

    @Override
    public void run() throws EPHdlrRunException
    {
        final String methodName = "run()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        try
        {
            this.updateStatus(0, 2);

            parseArgs(cProperties);

            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0115I", new Object[] { getDisplayName() });

            // The number of tasks is known at start time, so it is used as the number of steps.
            setMaxSteps(taskCount);
            // Reports progress as 0 of taskCount steps before any work starts.
            this.updateStatus(0, taskCount);

            // processRecommendations returns -1 when there is nothing to do. Only a SUCCESS result
            // is refined further by determineOverallRc.
            int overallRc = processRecommendations();

            // If an earlier failure (rc) was encountered do not overwrite that value here
            if (overallRc == SUCCESS)
            {
                overallRc = determineOverallRc();
            }
            this.updateStatus(overallRc);

        } catch (NAPIConnectionException e)
        {
            cTraceLogger.exception(Level.WARN, this, methodName, e);
            cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0249W", e.getRc());
            // A connection failure reports -100, a failed command reports -101, and anything else
            // reports errorStatusCode, which is -1.
            updateStatus(-100);
        } catch (CommandFailedException e)
        {
            // Tags the exception with the display name so that processDetailedErrors can report it
            // with the object name.
            if (displayName != null && displayName.length() > 0)
            {
                e.setObjectIds(new String[] { displayName });
            }
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            processDetailedErrors(e, "HWNEP0265E");

            updateStatus(-101);

        } catch (Exception e)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);

            updateStatus(errorStatusCode);

        } catch (Throwable t)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);

            updateStatus(errorStatusCode);
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    private void processDetailedErrors(CommandFailedException e, String specificErrorMessage)
    {
        final String methodName = "processDetailedErrors()";
        cTraceLogger.entry(Level.INFO, this, methodName);
        String messageIdentifier = e.getMessageIdentifier().trim();

        if (e.getObjectIds() != null && e.getObjectIds().length > 0)
        {
            cMsgLogger.message(Level.ERROR, this, methodName, specificErrorMessage, e.getObjectIds()[0], e.getMessage());
        } else
        {
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
        }

        // These CLI message identifiers get an extra message that names the display name. For
        // CMMVC7017E the main message is logged a second time, followed by HWNEP0111E.
        if (messageIdentifier.equalsIgnoreCase("CMMVC6035E") || messageIdentifier.equalsIgnoreCase("CMMVC5758E")
            || messageIdentifier.equalsIgnoreCase("CMMVC5754E"))
        {

            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0115E", this.displayName);

        } else if (messageIdentifier.equalsIgnoreCase("CMMVC6253E") && this.displayName != null)
        {

            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0116E", this.displayName);
        } else if (messageIdentifier.equalsIgnoreCase("CMMVC7017E"))
        {
            if (e.getObjectIds() != null && e.getObjectIds().length > 0)
            {
                cMsgLogger.message(Level.ERROR, this, methodName, specificErrorMessage, e.getObjectIds()[0], e.getMessage());
            } else
            {
                cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
            }
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", "0");
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return;
    }

    public int processRecommendations() throws EPHdlrRunException, NAPIConnectionException, CommandFailedException, Exception
    {
        final String methodName = "processRecommendations()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        int rc = SUCCESS;

        // writeMetadata flushes this writer. It is replaced after the session opens, without being
        // closed first.
        // Only output written to the second writer is flushed and closed in the finally block.
        outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));
        writeMetadata(outWriter);

        try
        {
            ssh = new TPCSecureSession(cTraceLogger);

            // ssh is a field of the superclass SVCNAPI.
            ssh.openSession(clusterIP, authMechanism, certFile, userName, passPhrase, serverLocale);

            outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));

            verifyRecommendationData();

            // No pending, syncing or post sync tasks means every recommendation was already
            // completed or is in another state. The run then reports -1.
            if (pendingTaskIds.isEmpty() && waitingOnSyncCompletionTaskIds.isEmpty() && pendingPostSyncTaskIds.isEmpty())
            {
                // If we have no actual work to perform then we'll return a failed RC
                // If there is nothing to do then we have "failed" to do what we set out to do.
                rc = -1;
            } else
            {
                // Now we have valid commands(s) that we should attempt to run
                executeRecommendations();
            }
            outWriter.flush();
        } catch (Exception e)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            throw e;// Rethrow so that the failure is reported by the caller
        } finally
        {
            try
            {
                // Runs on both success and failure, so the sub results file and the post
                // processing output always reflect the last known statuses. Errors in this step
                // are logged only, so they cannot hide the original exception.
                writeTaskStatusToResultFile();
                doPostProcessing(outWriter);
            } catch (Exception e)
            {
                cTraceLogger.exception(Level.ERROR, this, methodName, e);
            }

            try
            {
                if (outWriter != null)
                    outWriter.close();
            } catch (Exception e)
            {
                cTraceLogger.exception(Level.ERROR, this, methodName, e);
            }

            // The session is closed last, because doPostProcessing still runs lsiogrp, lsmdiskgrp
            // and lsvdisk through it.
            if (ssh != null)
            {
                cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Closing secure session.");
                ssh.closeSecureSession();
            }
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return rc;
    }

    private void writeTaskStatusToResultFile()
    {
        try
        {
            // The lock file guards the shared sub results file while it is updated. If the update
            // throws, the delete is skipped and the lock file is left behind.
            cBaseLayer.createLockFile();
            cBaseLayer.updateSubJobResultStatus(cSubResultsFilename, recIdStatusMap);
            cBaseLayer.deleteLockFile();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses each numbered recommendation from 1 to taskCount, fills in capacity, copy, sync rate
     * and transform details from the current lsvdisk output, and decides each task's starting
     * state. Only tasks that are still pending go to pendingTaskIds. In recovery mode, tasks can
     * also be resumed into the sync or post sync queues.
     */
    private void verifyRecommendationData() throws EPHdlrRunException, NAPIConnectionException, CommandFailedException
    {

        // Parsed once for all tasks. A null value means the task type is not TRANSFORM, and each
        // volume then keeps its current copy settings.
        TransformData requestedTransform = parseTransformData(cProperties);
        for (int i = 1; i <= taskCount; i++)
        {
            VirtualizerExecutableRecommendationData rec = parseRecommendationArgs(cProperties, i);

            // Expected volume configurations while the recommendation is pending and after it has
            // succeeded.
            VolumeConfiguration vcPending = VolumeConfigurationFactory.getPendingOrSuccessVolumeConfiguration(rec, false);
            VolumeConfiguration vcSuccess = VolumeConfigurationFactory.getPendingOrSuccessVolumeConfiguration(rec, true);

            String[] output = runSVCInfo("lsvdisk", new String[] { rec.getVolume_name() });
            VolumeConfiguration crtVolVonfig = VolumeConfigurationFactory.buildVolumeConfiguration(output);

            // update capacity and copy details from the current volume configuration
            Long capacity = crtVolVonfig.getCapacity();
            if (capacity != null)
                rec.setCapacity(capacity);
            // The copy being moved is either the primary or the secondary copy. Its real capacity
            // is used as the real size of the new copy.
            Long realCapacity = rec.isCopyPrimary() ? crtVolVonfig.getPrimaryCopyCapacity() : crtVolVonfig.getSecondaryCopyCapacity();
            if (realCapacity != null)
                rec.setReal_capacity(realCapacity);
            // Records the pool of the copy that is not moved, so that doPostProcessing also
            // reports that pool.
            rec.setOtherCopySrcPoolName(rec.isCopyPrimary() ? crtVolVonfig.getSecondaryCopyPoolName() : crtVolVonfig.getPrimaryCopyPoolName());

            // remember a non-default sync rate of the current vdisk so that it can be restored
            Short syncRate = crtVolVonfig.getSyncRate();
            // A sync rate of 100 is treated as the default and is not saved. Any other rate is
            // saved and restored once the migration has completed.
            if (syncRate != null && syncRate != 100)
            {
                VolumeSynchData vsd = new VolumeSynchData();
                vsd.setSyncRate(syncRate);
                rec.setVolumeSynchData(vsd);
            }

            if (requestedTransform == null)
            {
                // if no transform was requested, keep the settings of the current volume copy
                TransformData transformData = new TransformData();
                // Each property is copied only when lsvdisk reported it. Unreported properties
                // keep the TransformData defaults.
                Boolean thinProvisioningOn = rec.isCopyPrimary() ? crtVolVonfig.getPrimaryCopyThinProvisioned() : crtVolVonfig.getSecondaryCopyThinProvisioned();
                if (thinProvisioningOn != null)
                    transformData.setThinProvisioningOn(thinProvisioningOn);
                Boolean compressionOn = rec.isCopyPrimary() ? crtVolVonfig.getPrimaryCopyCompressed() : crtVolVonfig.getSecondaryCopyCompressed();
                if (compressionOn != null)
                    transformData.setCompressionOn(compressionOn);
                OptimizationConstants.GRAIN_SIZE grainSize =
                                rec.isCopyPrimary() ? (crtVolVonfig.getPrimaryCopyGrainSize() == null ? null : OptimizationConstants.GRAIN_SIZE.convertGRAIN_SIZE(crtVolVonfig.getPrimaryCopyGrainSize()))
                                                    : (crtVolVonfig.getSecondaryCopyGrainSize() == null ? null : OptimizationConstants.GRAIN_SIZE.convertGRAIN_SIZE(crtVolVonfig.getSecondaryCopyGrainSize()));
                if (grainSize != null)
                    transformData.setGrainSize(grainSize);
                Boolean autoExpand = rec.isCopyPrimary() ? crtVolVonfig.getPrimaryCopyAutoExpand() : crtVolVonfig.getSecondaryCopyAutoExpand();
                if (autoExpand != null)
                    transformData.setAutoExpand(autoExpand);
                Short warningLevel = rec.isCopyPrimary() ? crtVolVonfig.getPrimaryCopyWarnLevel() : crtVolVonfig.getSecondaryCopyWarnLevel();
                if (warningLevel != null)
                    transformData.setWarningLevel(warningLevel);

                rec.setTransformCriteria(transformData);
            } else
            {
                rec.setTransformCriteria(requestedTransform);
            }

            if (rec.isRecoveryMode())
            {
                // Maps each intermediate configuration the volume can pass through to the
                // recommendation state that configuration implies. The first matching
                // configuration wins, and no match falls through to the default branch.
                Map<VolumeConfiguration, Integer> volConfigToState = VolumeConfigurationFactory.buildVolumeConfigToRecommendationState(rec);

                // 28 is not handled by the switch, so a volume whose configuration matches no
                // expected state is marked 24.
                int currentState = 28;
                for (VolumeConfiguration vc : volConfigToState.keySet())
                {
                    if (crtVolVonfig.equals(vc))
                    {
                        currentState = volConfigToState.get(vc);
                        break;
                    }
                }

                switch (currentState)
                {
                    case 1:
                        updateRecommendationStatusToFile(i, 1);
                        break;
                    case 17:
                        updateRecommendationStatusToFile(i, 17);
                        break;
                    case 18:
                        // sync task waiting for all the mirror data synced to new volume copy
                        updateRecommendationStatusToFile(i, 18);
                        // The volume is already syncing, so the task is queued for monitoring only
                        // and never goes through startRecommendationExecution. Its volume id is
                        // not added to migratingVolIds.
                        waitingOnSyncCompletionTaskIds.add(i);
                        break;
                    case 20:
                        // new volume copy fully synced with source copy
                        updateRecommendationStatusToFile(i, 20);
                        // Sync already finished, so only the post migration steps remain.
                        pendingPostSyncTaskIds.add(i);
                        break;
                    case 29:
                        // recommendation still pending; queue it for execution
                        updateRecommendationStatusToFile(i, 29);
                        pendingTaskIds.add(i);
                        break;
                    default:
                        updateRecommendationStatusToFile(i, 24);
                        break;
                }

            } else
                // then check CURRENT_VOLUME_CONFIG, if recommendation is pending or success
                if (crtVolVonfig.equals(vcPending))
                {
                    updateRecommendationStatusToFile(i, 29);

                    // Queue this for execution.
                    pendingTaskIds.add(i);
                } else if (crtVolVonfig.equals(vcSuccess))
                    updateRecommendationStatusToFile(i, 1); // The task has already completed
                else
                    updateRecommendationStatusToFile(i, 24); // Other state
        }
    }

    @Deprecated
    private boolean verifyVdiskInfo(VirtualizerExecutableRecommendationData rec, TransformData requestedTransform) throws NAPIConnectionException, CommandFailedException
    {
        final String methodName = "verifyVdiskInfo";
        cTraceLogger.entry(Level.INFO, this, methodName);

        boolean valid = true;

        String output[] = runSVCInfo("lsvdisk", new String[] { rec.getVolume_name() });

        String poolNameKey = "mdisk_grp_name";
        String copyCountKey = "copy_count";
        String copyIdKey = "copy_id";
        String capacityKey = "capacity";
        String realCapacityKey = "real_capacity";
        String primaryKey = "primary";
        String autoExpandKey = "autoexpand";
        String warningKey = "warning";
        String grainSizeKey = "grainsize";
        String compressed_copyKey = "compressed_copy";
        String sync_rateKey = "sync_rate";
        String se_copyKey = "se_copy";
        String se_CountKey = "_count";

        String poolName = null;
        String copyCount = null;
        String copyId = null;
        String capacity = null;
        String realCapacity = null;
        String primary = null;
        String otherCopyPoolName = null;

        String autoExpand = null;
        String warning = null;
        String grainSize = null;
        String compressed_copy = null;
        String sync_rate = null;
        String se_copy = null;

        // For a volume without a mirror there is a single copy, so its attributes are read from
        // the start. For a mirrored volume they are read only after the copy_id line that matches
        // the remove copy id.
        boolean grabNextAvailAttrForThisCopyId = false; // true while reading attributes of the copy
                                                        // of interest
        boolean grabOtherCopyPoolName = false;

        if (!rec.isMirrored())
        {
            grabNextAvailAttrForThisCopyId = true;
        }

        if (rec.isMirrored())
        {
            grabOtherCopyPoolName = false;
        }

        // output[1] holds the command output as key/value lines. A key match needs the key at the
        // very start of the line, and the value starts one character after the key.
        StringTokenizer strTokenizer = new StringTokenizer(output[1], "\n");

        while (strTokenizer.hasMoreElements())
        {
            String currentLine = (String) strTokenizer.nextElement();

            if (currentLine.toLowerCase().indexOf(copyCountKey) == 0)
            {
                copyCount = currentLine.substring(copyCountKey.length() + 1);
                continue;
            }

            // A line whose pool name contains "many" is skipped, so that only a concrete per copy
            // pool name is taken.
            if (poolName == null && currentLine.toLowerCase().indexOf(poolNameKey) == 0 && !currentLine.contains("many") && grabNextAvailAttrForThisCopyId)
            {
                poolName = currentLine.substring(poolNameKey.length() + 1);
                continue;
            }

            if (otherCopyPoolName == null && currentLine.toLowerCase().indexOf(poolNameKey) == 0 && !currentLine.contains("many") && grabOtherCopyPoolName)
            {
                otherCopyPoolName = currentLine.substring(poolNameKey.length() + 1);
                continue;
            }

            if (currentLine.toLowerCase().indexOf(copyIdKey) == 0)
            {
                copyId = currentLine.substring(copyIdKey.length() + 1);

                if (rec.isMirrored() && copyId != null && Integer.toString(rec.getRemoveCopyId()).equals(copyId))
                {
                    grabNextAvailAttrForThisCopyId = true;
                    continue;
                }

                if (rec.isMirrored() && copyId != null && !Integer.toString(rec.getRemoveCopyId()).equals(copyId))
                {
                    grabOtherCopyPoolName = true;
                    continue;
                }
                continue;
            }

            // Capacity is taken from the first matching line, whichever copy it belongs to,
            // because it is a volume level value.
            if (capacity == null && currentLine.toLowerCase().indexOf(capacityKey) == 0)
            {
                capacity = currentLine.substring(capacityKey.length() + 1);
                continue;
            }

            if (realCapacity == null && currentLine.toLowerCase().indexOf(realCapacityKey) == 0 && grabNextAvailAttrForThisCopyId)
            {
                realCapacity = currentLine.substring(realCapacityKey.length() + 1);
                continue;
            }

            if (primary == null && currentLine.toLowerCase().indexOf(primaryKey) == 0 && grabNextAvailAttrForThisCopyId)
            {
                primary = currentLine.substring(primaryKey.length() + 1);
                continue;
            }

            if (autoExpand == null && currentLine.toLowerCase().indexOf(autoExpandKey) == 0 && grabNextAvailAttrForThisCopyId)
            {
                autoExpand = currentLine.substring(autoExpandKey.length() + 1);
                continue;
            }

            if (warning == null && currentLine.toLowerCase().indexOf(warningKey) == 0 && grabNextAvailAttrForThisCopyId)
            {
                warning = currentLine.substring(warningKey.length() + 1);
                continue;
            }

            if (grainSize == null && currentLine.toLowerCase().indexOf(grainSizeKey) == 0 && grabNextAvailAttrForThisCopyId)
            {
                grainSize = currentLine.substring(grainSizeKey.length() + 1);
                continue;
            }

            // Lines containing "_count" are excluded, so that a summary count line with the same
            // prefix is not read as the per copy flag.
            if (compressed_copy == null && currentLine.toLowerCase().indexOf(compressed_copyKey) == 0 && currentLine.toLowerCase().indexOf(se_CountKey) == -1 && grabNextAvailAttrForThisCopyId)
            {
                compressed_copy = currentLine.substring(compressed_copyKey.length() + 1);
                continue;
            }

            if (sync_rate == null && currentLine.toLowerCase().indexOf(sync_rateKey) == 0)
            {
                sync_rate = currentLine.substring(sync_rateKey.length() + 1);
                continue;
            }

            if (se_copy == null && currentLine.toLowerCase().indexOf(se_copyKey) == 0 && currentLine.toLowerCase().indexOf(se_CountKey) == -1 && grabNextAvailAttrForThisCopyId)
            {
                se_copy = currentLine.substring(se_copyKey.length() + 1);
                continue;
            }

        }

        // only the first detected mismatch is reported
        if (rec.isMirrored() && (copyCount == null || !copyCount.equals("2")))
        {
            cTraceLogger.text(Level.ERROR, this, methodName, "vdisk " + rec.getVolume_name() + " is no longer mirrored");
            valid = false;
        } else if (!rec.isMirrored() && copyCount.equals("2"))
        {
            cTraceLogger.text(Level.ERROR, this, methodName, "vdisk " + rec.getVolume_name() + " is mirrored");
            valid = false;
        } else if (poolName != null && !rec.getSourcePoolName().equals(poolName))
        {
            cTraceLogger.text(Level.ERROR, this, methodName, "vdisk " + rec.getVolume_name() + " no longer belongs to " + rec.getSourcePoolName());
            valid = false;
        } else if (primary == null || (rec.isCopyPrimary() && primary.toLowerCase().equals("no")) || (!rec.isCopyPrimary() && primary.toLowerCase().equals("yes")))
        {
            cTraceLogger.text(Level.ERROR, this, methodName, "vdisk " + rec.getVolume_name() + " copy role has changed");
            valid = false;
        }

        // update capacity from the lsvdisk output
        if (capacity != null && !capacity.isEmpty())
            rec.setCapacity(Long.parseLong(capacity));
        else
            valid = false;
        // A missing real capacity makes the volume invalid only when a warning level is set, since
        // only then does the new copy need a real size.
        if (realCapacity != null && !realCapacity.isEmpty())
            rec.setReal_capacity(Long.parseLong(realCapacity));
        else
            if (realCapacity == null && rec.getTransformCriteria() != null && rec.getTransformCriteria().getWarningLevel() != -1)
                valid = false;
        if (otherCopyPoolName != null && !otherCopyPoolName.isEmpty())
            rec.setOtherCopySrcPoolName(otherCopyPoolName);

        // if empty transform data, get all info through lsvdisk
        if (requestedTransform == null)
        {
            // Set requested transform info
            TransformData transformData = new TransformData();

            // Thin provisioning takes priority over compression. The grain size is read only for a
            // thin provisioned copy. When neither flag is set, an empty TransformData is stored.
            if (se_copy != null && se_copy.equals("yes"))
            {
                transformData.setThinProvisioningOn(true);

                if (autoExpand != null && autoExpand.equals("on"))
                {
                    transformData.setAutoExpand(true);
                }

                if (warning != null && !warning.isEmpty() && Long.parseLong(warning) > -1)
                {
                    transformData.setWarningLevel(Long.parseLong(warning));
                }

                if (grainSize != null && !grainSize.isEmpty() && Short.parseShort(grainSize) > -1)
                {
                    transformData.setGrainSize(OptimizationConstants.GRAIN_SIZE.convertGRAIN_SIZE(Short.parseShort(grainSize)));
                }
            } else
                if (compressed_copy != null && compressed_copy.equals("yes"))
                {
                    transformData.setCompressionOn(true);

                    if (autoExpand != null && autoExpand.equals("on"))
                    {
                        transformData.setAutoExpand(true);
                    }

                    if (warning != null && !warning.isEmpty() && Long.parseLong(warning) > -1)
                    {
                        transformData.setWarningLevel(Long.parseLong(warning));
                    }
                }

            rec.setTransformCriteria(transformData);
        } else
        {
            rec.setTransformCriteria(requestedTransform);
        }

        if (sync_rate != null && !sync_rate.isEmpty() && !sync_rate.equals("100"))
        {
            // remember the non-default sync rate so that it can be restored
            VolumeSynchData vsd = new VolumeSynchData();
            vsd.setSyncRate(Short.parseShort(sync_rate));
            rec.setVolumeSynchData(vsd);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return valid;
    }

    /**
     * Looks at all subresults and returns an rc based on the data.
     *
     * @return the external process state if it is paused or cancelled, otherwise -1 if any
     *         subresult has a non-zero rc or any task is not completed, and SUCCESS if all
     *         subresults return 0 and all tasks are completed
     */
    private int determineOverallRc()
    {
        // If the external process is paused or cancelled, return the state as the final status
        // in the job and subjobs tabs
        if (externalProcessState == 22 || externalProcessState == 21)
        {
            return externalProcessState;
        }

        // Any failed sub result fails the whole job, even when the task it belongs to later
        // succeeded.
        for (SubResult result : subResults)
        {
            if (result.getResult() != 0)
            {
                return -1;
            }
        }

        // Every recommendation must end in status 1 for the job to succeed. A status of pending,
        // failed or cancelled gives -1.
        for (Integer status : recIdStatusMap.values())
        {
            if (status.intValue() != 1)
            {
                return -1;
            }
        }
        return SUCCESS;
    }

    /**
     * Returns false when the target pool shows no free_capacity, or when its free capacity is less
     * than the volume capacity. If several matching lines appear, the last one wins.
     */
    private boolean verifyDestinationPoolSpace(ExecutableRecommendationData rec) throws NAPIConnectionException, CommandFailedException
    {
        final String methodName = "verifyDestinationPoolSpace";
        cTraceLogger.entry(Level.INFO, this, methodName);

        boolean sufficient = true;

        String output[] = runSVCInfo("lsmdiskgrp", new String[] { rec.getTargetPoolName() });

        String freeCapacityKey = "free_capacity".toLowerCase();

        String freeCapacity = null;

        StringTokenizer strTokenizer = new StringTokenizer(output[1], "\n");

        while (strTokenizer.hasMoreElements())
        {
            String currentLine = (String) strTokenizer.nextElement();

            if (currentLine.toLowerCase().indexOf(freeCapacityKey) == 0)
            {
                freeCapacity = currentLine.substring(freeCapacityKey.length() + 1);
            }

        }

        if (freeCapacity == null)
        {
            cTraceLogger.message(Level.DEBUG_MIN, this, methodName, "Target pool " + rec.getTargetPoolName() + " does not have capacity information");
            sufficient = false;
        } else
            if (rec.getCapacity() > Long.parseLong(freeCapacity))
            {
                cTraceLogger.message(Level.DEBUG_MIN, this, methodName, "Target pool " + rec.getTargetPoolName() + " does not have sufficient capacity");
                sufficient = false;
            }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return sufficient;
    }

    private void executeRecommendations() throws NAPIConnectionException, CommandFailedException, EPHdlrRunException
    {
        final String methodName = "executeRecommendations";
        cTraceLogger.entry(Level.INFO, this, methodName);

        // Tasks recovered into the sync queue are monitored from the start.
        if (!waitingOnSyncCompletionTaskIds.isEmpty())
        {
            try
            {
                vdiskSyncMonitor = new SVCNAPIvDiskSyncMonitorThread(waitingOnSyncCompletionTaskIds, pendingPostSyncTaskIds, taskRecommendationDataMap, recIdStatusMap, cTraceLogger,
                                                                     cMsgLogger, cOutputStream, cBaseLayer, cSubResultsFilename, ssh, externalProcessState);
                monitorThread = new Thread(vdiskSyncMonitor);
                monitorThread.start();
            } catch (Exception ex)
            {
                cTraceLogger.exception(Level.ERROR, this, methodName, ex);
            }
        }

        // The loop ends only when no task is pending, waiting for resources, or waiting for post
        // processing, and the monitor thread has stopped. Tasks in waitingOnSyncCompletionTaskIds
        // are therefore tracked through the monitor thread.
        while (pendingTaskIds.size() > 0 || (monitorThread != null && monitorThread.isAlive()) || pendingPostSyncTaskIds.size() > 0 || waitingForResourceTaskIds.size() > 0)
        {
            // Actions are checked once per pass. While paused, processAction blocks inside its own
            // loop.
            processAction();
            // Check for any tasks that are ready to wrap up and complete their post processing
            if (pendingPostSyncTaskIds.size() > 0)
            {
                // Post sync work comes first, so the migrating vdisk ids are freed before new
                // tasks try to start.
                completeRecommendationExecution();
                continue;
            }

            // Check for additional tasks ready to process.
            // Tasks are not started while the external process is paused.
            if (pendingTaskIds.size() > 0 && externalProcessState != 22)
            {
                startRecommendationExecution(pendingTaskIds);
            }
            // No more pending; check if there are any waiting tasks that may be ready to run
            // Again, tasks are not processed in a paused state
            else if (pendingTaskIds.size() == 0 && pendingPostSyncTaskIds.size() == 0 && waitingForResourceTaskIds.size() > 0 && externalProcessState != 22)
            {
                startRecommendationExecution(waitingForResourceTaskIds);
            }
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /*
     * Checks to see if an action has been received. If an action has been received, processing is
     * done as specified below:
     *
     * PAUSE: If this external process is running, the sync rate of all active sync tasks is set to
     * 0, tasks that are ready to wrap up are completed and the external process becomes paused.
     * While paused, actions are checked again every minute.
     *
     * CANCEL: If this external process is running, it becomes cancelled and all pending and waiting
     * tasks are cancelled. If it is paused, the sync rate of all active sync tasks is set back to
     * 100 first.
     *
     * RESUME: If this external process is paused, the sync rate of all active sync tasks is set
     * back to 100 and the external process runs again.
     */
    private void processAction() throws EPHdlrRunException
    {
        final String methodName = "processAction";
        cTraceLogger.entry(Level.INFO, this, methodName);
        ServiceUtils.ACTION_TYPE actionType = null;

        do
        {
            actionType = cBaseLayer.getLastActionFromFile();

            if (actionType != null)
            {
                switch (actionType) {
                    case PAUSE:
                        // Change external process state.
                        if (externalProcessState == 2 || externalProcessState == 38)
                        {
                            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0255I", new Object[] { getDisplayName() });
                            externalProcessState = 22;
                            // The state is set to 22 before the sync rate change, because
                            // generateSVCCliCommandParam chooses a sync rate of 0 from that state.
                            modifyTasksWithSyncInProgress(22);
                            // Check for any tasks that are ready to wrap up
                            while (pendingPostSyncTaskIds.size() > 0)
                            {
                                completeRecommendationExecution();
                            }
                            updateStatus(22);
                        }
                        if (externalProcessState == 22)
                        {
                            try
                            {
                                // Wait before checking for the next action.
                                TimeUnit.MINUTES.sleep(1);
                            } catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        break;
                    case CANCEL:
                        // Change external process state.
                        if (externalProcessState == 2 || externalProcessState == 38)
                        {
                            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0256I", new Object[] { getDisplayName() });
                            updateStatus(39);
                            externalProcessState = 21;
                            // Only tasks that have not started yet are cancelled. Syncs already
                            // running continue and are still completed.
                            cancelPendingTasks();
                        } else if (externalProcessState == 22)
                        {
                            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0256I", new Object[] { getDisplayName() });
                            updateStatus(39);
                            // The state is moved to 38 briefly, so that
                            // modifyTasksWithSyncInProgress restores the sync rate to 100 before
                            // the cancel. Otherwise active syncs would stay at rate 0.
                            externalProcessState = 38;
                            modifyTasksWithSyncInProgress(38);
                            externalProcessState = 21;
                            cancelPendingTasks();
                        }
                        break;
                    case RESUME:
                    {
                        // Change external process state.
                        if (externalProcessState == 22)
                        {
                            cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0257I", new Object[] { getDisplayName() });
                            externalProcessState = 38;
                            modifyTasksWithSyncInProgress(38);
                            updateStatus(0, taskCount);
                        }
                        break;
                    }
                    default:
                        cTraceLogger.text(Level.ERROR, this, methodName, "Unsupported action");
                        break;
                }
            }
        } while (actionType == ServiceUtils.ACTION_TYPE.PAUSE && externalProcessState == 22); // stay here while paused

        cTraceLogger.exit(Level.INFO, this, methodName);
        return;
    }

    /*
     * Iterates through the tasks currently waiting for sync task to complete. For each task,
     * performs the following operation: chvdisk -syncrate value volume: (override sync rate value
     * to either 0 for pause or 100 otherwise).
     */
    private void modifyTasksWithSyncInProgress(int action)
    {
        // The traced name differs from the method name. Search traces for
        // pauseTasksWithSyncInProgress.
        final String methodName = "pauseTasksWithSyncInProgress";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { action });

        Integer taskId = -1;

        if (waitingOnSyncCompletionTaskIds != null && !waitingOnSyncCompletionTaskIds.isEmpty())
        {
            Iterator<Integer> queueIterator = waitingOnSyncCompletionTaskIds.iterator();
            ExternalProcessConstants.NapiOperation napiOp = ExternalProcessConstants.NapiOperation.VDISK_MODIFY;

            // signal synch rate monitor thread of new process state
            if ((action == 22 || action == 38) && vdiskSyncMonitor != null)
                vdiskSyncMonitor.setExternalProcessState(action);

            while (queueIterator.hasNext())
            {
                taskId = queueIterator.next();

                // Change the synchronization rate of the active sync task
                if (runCommand(outWriter, taskId.intValue(), napiOp, VDISK_MODIFY_PROPERTY.SET_SYNC_RATE))
                {
                    if (action == 22)
                    {
                        updateRecommendationStatusToFile(taskId, 22);
                    } else
                        if (action == 38)
                        {
                            // On resume the task status goes back to 3 rather than to 18.
                            updateRecommendationStatusToFile(taskId, 3);
                        }
                } else
                {
                    ExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);
                    if (action == 22)
                    {
                        cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0258E", new Object[] { rec.getVolume_name(), getDisplayName() });
                        updateRecommendationStatusToFile(taskId, 36);
                    } else
                        if (action == 38)
                        {
                            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0259E", new Object[] { rec.getVolume_name(), getDisplayName() });
                            updateRecommendationStatusToFile(taskId, 37);
                        }
                }
            }
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /*
     * Cancels all tasks remaining in the pendingTaskIds and waitingForResourceTaskIds queues.
     */
    private void cancelPendingTasks()
    {
        final String methodName = "cancelPendingTasks";
        cTraceLogger.entry(Level.INFO, this, methodName);

        Integer taskId = -1;
        if (pendingTaskIds != null)
        {
            while (!pendingTaskIds.isEmpty())
            {
                taskId = pendingTaskIds.poll();
                updateRecommendationStatusToFile(taskId, 21);
            }
        }
        if (waitingForResourceTaskIds != null)
        {
            while (!waitingForResourceTaskIds.isEmpty())
            {
                taskId = waitingForResourceTaskIds.poll();
                updateRecommendationStatusToFile(taskId, 21);
            }
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Starts at most one task taken from the given queue, and only while fewer than
     * maxConcurrentTasks syncs are active. It returns SUCCESS when nothing was started. Exceptions
     * are logged and not rethrown.
     */
    private int startRecommendationExecution(Queue<Integer> queue)
    {
        final String methodName = "startRecommendationExecution";
        cTraceLogger.entry(Level.INFO, this, methodName);

        int rc = SUCCESS;
        Integer taskId = -1;

        VirtualizerExecutableRecommendationData rec = null;
        try
        {
            if (waitingOnSyncCompletionTaskIds.size() < maxConcurrentTasks)
            {
                taskId = queue.poll();// poll() returns null on an empty queue
                if (taskId != null)
                {
                    rec = taskRecommendationDataMap.get(taskId);

                    // Check destination pool capacity before we start the task
                    if (!verifyDestinationPoolSpace(taskRecommendationDataMap.get(taskId)))
                    {
                        Integer recId = rec.getRecommendId();
                        if (recIdStatusMap.get(recId) != null && recIdStatusMap.get(recId).intValue() == 4)
                        {
                            // Task is already in a queued state and will not be placed in the
                            // waitingForResourceTaskIds queue again. The disposition for this task
                            // is set to failed
                            updateRecommendationStatusToFile(taskId, 5);
                            cMsgLogger.message(Level.ERROR, this, methodName, "HWN021535E", new Object[] { rec.getSourcePoolName(), rec.getSubsystemName(), Long.valueOf(rec.getCapacity()) });
                        } else
                        {
                            waitingForResourceTaskIds.add(taskId);
                            updateRecommendationStatusToFile(taskId, 4);
                        }
                    } else
                        // If a migrating vdisk id has already been recorded and the migration is
                        // still in process, we will not start the migration on the vdisk id with
                        // a different recommendation ID; the task waits for resources. If the
                        // migration of this vdisk id is no longer in process, the task is not
                        // started.
                        if (migratingVolIds.containsKey(rec.getVdisk_id()))
                        {
                            if (migratingVolIds.get(rec.getVdisk_id()) == 2)
                            {
                                waitingForResourceTaskIds.add(taskId);
                                updateRecommendationStatusToFile(taskId, 33);
                            } else
                            {
                                updateRecommendationStatusToFile(taskId, 34);
                            }
                        } else
                        {
                            // For purposes of concurrent task limitations, we consider a vdisk to
                            // be migrating starting here.
                            migratingVolIds.put(rec.getVdisk_id(), 2);
                            // The task to be fixed has all the resources it needs, start its
                            // execution
                            if (rec.isMirrored())
                            {
                                rc = startMigratingMirroredVDisk(taskId);
                            } else
                            {
                                rc = startMigratingNonMirroredVDisk(taskId);
                            }

                            // If the monitor thread has not been started, start it here
                            if (rc == SUCCESS)
                            {
                                // Only one monitor thread runs at a time. It shares the queues,
                                // the status map and the ssh session with this object.
                                if (monitorThread == null || (monitorThread != null && !monitorThread.isAlive()))
                                {
                                    try
                                    {
                                        vdiskSyncMonitor = new SVCNAPIvDiskSyncMonitorThread(waitingOnSyncCompletionTaskIds,
                                                                                             pendingPostSyncTaskIds,
                                                                                             taskRecommendationDataMap,
                                                                                             recIdStatusMap, cTraceLogger,
                                                                                             cMsgLogger, cOutputStream,
                                                                                             cBaseLayer,
                                                                                             cSubResultsFilename, ssh,
                                                                                             externalProcessState);
                                        monitorThread = new Thread(vdiskSyncMonitor);

                                        monitorThread.start();

                                        // Gives the new thread time to start. The state is only
                                        // checked, and a thread that is still not alive after a
                                        // second wait is not reported.
                                        TimeUnit.SECONDS.sleep(10L);
                                        if (!monitorThread.isAlive())
                                            TimeUnit.SECONDS.sleep(10L);

                                    } catch (Exception ex)
                                    {
                                        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, ex.getMessage());
                                        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "taskId=" + taskId + " threadState=" + monitorThread.getState() + " threadId=" + monitorThread.getId());
                                    }
                                }
                            } else // the start operations did not succeed
                            {
                                // mark the vdisk as no longer migrating in order to unblock any
                                // waiting tasks. The specific disposition of this volume has
                                // already been set in the respective start routine.
                                migratingVolIds.put(rec.getVdisk_id(), 28);
                            }
                        }
                }
            } else
            {
                cTraceLogger.message(Level.DEBUG_MIN, this, methodName, "Reached maximum number of concurrent tasks");
            }
        } catch (NAPIConnectionException e)
        {
            cTraceLogger.exception(Level.WARN, this, methodName, e);
            cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0249W", e.getRc());
        } catch (CommandFailedException e)
        {
            // rec can still be null here if the queue returned an id with no recommendation data.
            e.setObjectIds(new String[] { rec.getVolume_name() });
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            processDetailedErrors(e, "HWNEP0262E");
        } catch (Exception e)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
        } catch (Throwable t)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return rc;
    }

    private int completeRecommendationExecution()
    {
        final String methodName = "completeRecommendationExecution";
        cTraceLogger.entry(Level.INFO, this, methodName);

        int rc = SUCCESS;

        // Called only when the queue is not empty. A null taskId would make the map lookup return
        // null, and rec.isMirrored() would then throw.
        Integer taskId = pendingPostSyncTaskIds.poll();

        VirtualizerExecutableRecommendationData rec = null;

        // Determine if this is a mirrored or non-mirrored vdisk and proceed accordingly

        rec = taskRecommendationDataMap.get(taskId);

        if (rec.isMirrored())
        {
            rc = completeMigratingMirroredVDisk(taskId);
        } else
        {
            rc = completeMigratingNonMirroredVDisk(taskId);
        }
        // On success the vdisk is freed, otherwise it is marked as no longer migrating.
        if (rc == SUCCESS)
        {
            // Removing the entry, unlike setting 28, lets a later task for the same vdisk start.
            migratingVolIds.remove(rec.getVdisk_id());
        } else
        {
            migratingVolIds.put(rec.getVdisk_id(), 28);
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
        return rc;
    }

    private int startMigratingMirroredVDisk(Integer taskId)
    {
        final String methodName = "startMigratingMirroredVDisk";
        int rc = SUCCESS;
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskId });

        ExternalProcessConstants.NapiOperation napiOp = ExternalProcessConstants.NapiOperation.VDISK_REMOVE_COPY;
        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_REMOVE_COPY");
        // For a mirrored volume the old copy is removed before the new copy is added, because the
        // volume already has the maximum of two copies. The volume runs with a single copy until
        // the new copy is in sync.
        boolean cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, null); // Remove
                                                                                       // the
                                                                                       // vdisk copy
        if (cmdSucceeded)
        {
            // 17 is recorded as soon as the copy is removed. An add failure after that gives 31,
            // while a remove failure gives 30.
            updateRecommendationStatusToFile(taskId, 17);

            napiOp = ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY;
            cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_ADD_COPY");
            cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, null); // Now add new
                                                                                   // vdisk copy
            if (cmdSucceeded)
            {
                updateRecommendationStatusToFile(taskId, 18);
                // From here the monitor thread follows the sync and moves the task to
                // pendingPostSyncTaskIds.
                waitingOnSyncCompletionTaskIds.add(taskId); // add to list of waiting on sync
                                                            // completion
            } else
            {
                updateRecommendationStatusToFile(taskId, 31);
                rc = -1;
            }
        } else
        {
            updateRecommendationStatusToFile(taskId, 30);
            rc = -1;
        }
        cTraceLogger.exit(Level.INFO, this, methodName, rc);
        return rc;
    }

    private int startMigratingNonMirroredVDisk(Integer taskId)
    {
        final String methodName = "startMigratingNonMirroredVDisk";
        int rc = SUCCESS;
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskId });

        ExternalProcessConstants.NapiOperation napiOp = ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY;
        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_ADD_COPY");
        // For a volume without a mirror the copy is added first and the original is removed only
        // after the sync has finished, so the data stays on the source pool until then.
        boolean cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, null); // Add a new
                                                                                       // vdisk copy
                                                                                       // to target
                                                                                       // pool.
        if (cmdSucceeded)
        {
            updateRecommendationStatusToFile(taskId, 18);
            waitingOnSyncCompletionTaskIds.add(taskId); // add to list of waiting on sync
                                                        // completion
        } else
        {
            updateRecommendationStatusToFile(taskId, 31);
            rc = -1;
        }

        cTraceLogger.exit(Level.INFO, this, methodName, rc);
        return rc;
    }

    private int completeMigratingMirroredVDisk(Integer taskId)
    {
        final String methodName = "completeMigratingMirroredVDisk";
        int rc = SUCCESS;
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskId });

        ExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);

        // Elevate vdisk copy to primary if applicable
        ExternalProcessConstants.NapiOperation napiOp = ExternalProcessConstants.NapiOperation.VDISK_MODIFY;
        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_MODIFY");
        boolean cmdSucceeded = true;

        if (rec.isElevateToPrimary())
        {
            cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, VDISK_MODIFY_PROPERTY.ELEVATE_TO_PRIMARY);
            if (cmdSucceeded)
            {
                updateRecommendationStatusToFile(taskId, 19);
            } else
            {
                updateRecommendationStatusToFile(taskId, 32);
                rc = -1;
            }
        }
        if (rc == SUCCESS) // Don't do next operation if this one failed
        {
            // The sync rate is restored only when a non-default rate was saved. -1 and 100 both
            // mean there is nothing to restore.
            if (rec.getVolumeSynchData() != null && rec.getVolumeSynchData().getSyncRate() != -1 && rec.getVolumeSynchData().getSyncRate() != 100)
            {
                // restore the sync rate saved before the migration
                cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, VDISK_MODIFY_PROPERTY.SET_SYNC_RATE);
                if (cmdSucceeded)
                {
                    updateRecommendationStatusToFile(taskId, 1);
                } else
                {
                    updateRecommendationStatusToFile(taskId, 32);
                    rc = -1;
                }
            } else
            {
                updateRecommendationStatusToFile(taskId, 1);
            }
        }

        cTraceLogger.exit(Level.INFO, this, methodName, rc);
        return rc;
    }

    private int completeMigratingNonMirroredVDisk(Integer taskId)
    {
        final String methodName = "completeMigratingNonMirroredVDisk";
        int rc = SUCCESS;
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskId });

        ExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);

        ExternalProcessConstants.NapiOperation napiOp = ExternalProcessConstants.NapiOperation.VDISK_REMOVE_COPY;
        cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_REMOVE_COPY");
        // Remove original vdisk copy from source pool
        boolean cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, null);

        if (cmdSucceeded)
        {
            // Status 17 follows the remove. A failed restore of the sync rate afterwards sets 32
            // even though the migration itself has finished.
            updateRecommendationStatusToFile(taskId, 17);

            if (rec.getVolumeSynchData() != null && rec.getVolumeSynchData().getSyncRate() != -1 && rec.getVolumeSynchData().getSyncRate() != 100)
            {
                napiOp = ExternalProcessConstants.NapiOperation.VDISK_MODIFY;
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "VDISK_MODIFY");
                // restore the sync rate saved before the migration
                cmdSucceeded = runCommand(outWriter, taskId.intValue(), napiOp, VDISK_MODIFY_PROPERTY.SET_SYNC_RATE);
                if (cmdSucceeded)
                {
                    updateRecommendationStatusToFile(taskId, 1);
                } else
                {
                    updateRecommendationStatusToFile(taskId, 32);
                    rc = -1;
                }
            } else
            {
                updateRecommendationStatusToFile(taskId, 1);
            }
        } else
        {
            updateRecommendationStatusToFile(taskId, 30);
            rc = -1;
        }

        cTraceLogger.exit(Level.INFO, this, methodName, rc);
        return rc;
    }

    /**
     * Checks the sub results for the outcome of the last command run for the given task.
     */
    protected boolean lastCommandSucceeded(ExternalProcessConstants.NapiOperation napiOp, int taskId, ArrayList<SubResult> subResults)
    {
        final String methodName = "lastCommandSucceeded";
        cTraceLogger.entry(Level.INFO, this, methodName);

        VirtualizerExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);
        boolean succeeded = false;

        String vdiskId = null;
        SubResult result = null;

        if (subResults != null && subResults.size() > 0)
        {
            switch (napiOp) {
                case VDISK_REMOVE_COPY: {
                    // The sub result of a remove copy operation is identified by the removed copy
                    // id and the volume id.
                    vdiskId = rec.getRemoveCopyId() + ":" + rec.getVdisk_id();
                    break;
                }
                case VDISK_ADD_COPY:
                case VDISK_MODIFY:
                case VDISK_SYNC_PROGRESS: {
                    // For these specific commands, only the volume ID is supposed to be passed
                    // into the OK subresult.
                    vdiskId = String.valueOf(rec.getVdisk_id());
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unsupported optimization operation:" + napiOp);

            }

            // An add copy operation is considered successful once it has produced sub results.
            // For all other operations, the most recent successful sub result for the volume is
            // searched for.
            if (napiOp == ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY)
            {
                succeeded = true;
            } else
            {
                for (int i = subResults.size() - 1; i >= 0; i--)
                {
                    result = subResults.get(i);
                    // The sub result id for a removed copy looks like "copyId:vdiskId", for
                    // example copy 1 of vdisk 42 gives "1:42". Other operations use the bare vdisk
                    // id, "42". Results are scanned from the newest backwards, so an older success
                    // for the same volume also counts as success.
                    if (result != null && result.getVolumeID().equals(vdiskId) && result.getResult() == 0)
                    {
                        succeeded = true;
                        break;
                    }
                }
            }
        }
        cTraceLogger.exit(Level.INFO, this, methodName, succeeded);
        return succeeded;

    }

    /**
     * Runs an operation collecting its sub results in the shared sub result list.
     */
    private boolean runCommand(PrintWriter outWriter, int taskNumber, ExternalProcessConstants.NapiOperation napiOp, VDISK_MODIFY_PROPERTY modifyProp)
    {

        return runCommand(outWriter, taskNumber, napiOp, subResults, modifyProp);
    }

    protected boolean runCommand(PrintWriter outWriter, int taskNumber, ExternalProcessConstants.NapiOperation napiOp, ArrayList<SubResult> results, VDISK_MODIFY_PROPERTY modifyProp)
    {
        final String methodName = "runCommand";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskNumber });

        boolean succeeded = true;
        try
        {

            SVCCliCommand cmd = SVCCommandFactory.getCommand(napiOp);
            cmd.setTraceLogger(cTraceLogger);
            cmd.setMsgLogger(cMsgLogger);
            cmd.setSession(ssh);
            cmd.setSubResultList(results);

            INapiData param = generateSVCCliCommandParam(napiOp, taskNumber, modifyProp);
            cmd.setParameter(param);

            cmd.execute();
            // The SVC NAPI reference is set only after execute, so the command does not have it
            // while it runs.
            cmd.setSvcNAPI(this);

            // Always checks the shared subResults field, not the results argument. The two differ
            // only when a caller passes a different list.
            succeeded = lastCommandSucceeded(napiOp, taskNumber, subResults);

        } catch (NAPIConnectionException e)
        {
            cTraceLogger.exception(Level.WARN, this, methodName, e);
            cMsgLogger.message(Level.WARN, this, methodName, "HWNEP0249W", e.getRc());
            succeeded = false;
        } catch (CommandFailedException e)
        {
            e.setObjectIds(new String[] { getVolume_name(taskNumber) });
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            processDetailedErrors(e, "HWNEP0262E");
            succeeded = false;
        } catch (Exception e)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            succeeded = false;
        } catch (Throwable t)
        {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
            succeeded = false;
        }
        cTraceLogger.exit(Level.INFO, this, methodName, succeeded);
        return succeeded;
    }

    /**
     * Builds the command parameters of the given operation for the given task.
     */
    private INapiData generateSVCCliCommandParam(ExternalProcessConstants.NapiOperation op, int taskId, VDISK_MODIFY_PROPERTY modifyProp)
    {
        final String methodName = "generateSVCCliCommandParam";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { taskId });

        VirtualizerExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);
        SVCCliVolModificationData model = new SVCCliVolModificationData();

        ArrayList<String> copyPoolId = null;
        switch (op) {
            case VDISK_REMOVE_COPY: {
                model.setCopyID(String.valueOf(rec.getRemoveCopyId()));
                model.setVolumeID(String.valueOf(rec.getVdisk_id()));
                model.setName(rec.getVolume_name());
                if (this.getDisplayName() != null)
                    model.setDisplayName(this.getDisplayName());
                model.setPoolID(rec.getSourcePoolName());
                model.setNumberOfCopies(rec.getNumCopies());
                model.setIOGroupID(rec.getIo_group_name());
                break;
            }
            case VDISK_ADD_COPY: {
                model.setVolumeID(String.valueOf(rec.getVdisk_id()));
                model.setName(rec.getVolume_name());
                model.setPoolID(rec.getTargetPoolName());
                model.setIOGroupID(rec.getIo_group_name());

                if (this.getDisplayName() != null)
                    model.setDisplayName(this.getDisplayName());

                // -1 means the capacity is unknown. The size is then left unset.
                if (rec.getCapacity() != -1)
                    model.setSize(rec.getCapacity());

                model.setNumberOfCopies(rec.getNumCopies());
                model.setSyncronisationRate(SYNC_RATE);

                copyPoolId = new ArrayList<String>();
                copyPoolId.add(rec.getTargetPoolName()); // specify the destination pool
                model.setCopiesPoolIds(copyPoolId);

                // Compression is checked before thin provisioning, so when both flags are set the
                // new copy is compressed. The long warning level is cast to short, and values
                // outside the short range wrap around.
                if (rec.getTransformCriteria() == null)
                {
                    // do nothing, default is FULLY PROVISIONED, UNCOMPRESSED
                } else
                    if (rec.getTransformCriteria().isCompressionOn())
                    {
                        model.setCompressed(rec.getTransformCriteria().isCompressionOn());
                        model.setWarningLimit((short)rec.getTransformCriteria().getWarningLevel());
                        model.setAutoExpand(rec.getTransformCriteria().isAutoExpand());
                        model.setRealSize(rec.getReal_capacity());
                    } else
                        if (rec.getTransformCriteria().isThinProvisioningOn())
                        {
                            model.setWarningLimit((short)rec.getTransformCriteria().getWarningLevel());
                            SVCCliVolModificationData.GrainSize grainSize = OptimizationConstants.GRAIN_SIZE.convertGrainSize(rec.getTransformCriteria().getGrainSize());
                            model.setGrainSize(grainSize);
                            model.setAutoExpand(rec.getTransformCriteria().isAutoExpand());
                            model.setRealSize(rec.getReal_capacity());
                        } else
                            model.setRealSize(-1L); // no real size for a fully provisioned copy

                break;
            }
            case VDISK_MODIFY: {
                model.setVolumeID(String.valueOf(rec.getVdisk_id()));
                model.setName(rec.getVolume_name());
                if (this.getDisplayName() != null)
                    model.setDisplayName(this.getDisplayName());
                model.setPoolID(rec.getSourcePoolName());
                model.setIOGroupID(rec.getIo_group_name());
                copyPoolId = new ArrayList<String>();
                copyPoolId.add(rec.getTargetPoolName());
                model.setCopiesPoolIds(copyPoolId);

                if (modifyProp != null)
                {
                    // Elevation is checked first. After that, a paused or resumed process state
                    // forces a sync rate of 0 or 100 on an active sync. Otherwise the saved rate
                    // is used.
                    if (modifyProp == VDISK_MODIFY_PROPERTY.ELEVATE_TO_PRIMARY && rec.isElevateToPrimary())
                    {
                        // The copy with the remove copy id is made primary, which is the id of the
                        // new copy once the old copy has been removed.
                        model.setCopyID(String.valueOf(rec.getRemoveCopyId()));
                    } else
                        if (externalProcessState == 22 && waitingOnSyncCompletionTaskIds.contains(taskId))
                        {
                            short pauseSyncRate = 0;
                            model.setSyncronisationRate(pauseSyncRate);
                        } else
                            if (externalProcessState == 38 && waitingOnSyncCompletionTaskIds.contains(taskId))
                            {
                                short pauseSyncRate = 100;
                                model.setSyncronisationRate(pauseSyncRate);
                            } else
                                if (modifyProp == VDISK_MODIFY_PROPERTY.SET_SYNC_RATE)
                                {
                                    if (rec.getVolumeSynchData() != null && rec.getVolumeSynchData().getSyncRate() != -1)
                                        model.setSyncronisationRate(rec.getVolumeSynchData().getSyncRate()); // recover
                                                                                                             // synch
                                                                                                             // rate
                                }
                }
                break;
            }
            case VDISK_SYNC_PROGRESS: {
                model.setVolumeID(String.valueOf(rec.getVdisk_id()));
                model.setName(rec.getVolume_name());
                model.setCopyID(String.valueOf(rec.getRemoveCopyId()));
                if (this.getDisplayName() != null)
                    model.setDisplayName(this.getDisplayName());
                break;
            }
            default:
                throw new IllegalArgumentException("Unsupported optimization operation:" + op);
        }
        cTraceLogger.exit(Level.INFO, this, methodName, model);
        return model;
    }

    /*
     * Records the status of the recommendation of a particular task and writes all statuses to the
     * sub results file.
     */
    protected void updateRecommendationStatusToFile(Integer taskId, int status)
    {
        ExecutableRecommendationData rec = taskRecommendationDataMap.get(taskId);

        if (rec != null)
        {
            // This update is called from multiple threads, and the recIdStatusMap is a
            // ConcurrentHashMap so it should preserve values regardless of being updated on
            // multiple threads.
            recIdStatusMap.put(rec.getRecommendId(), status);
            // The whole map is rewritten on every status change, so the file always holds the
            // latest status of every recommendation.
            writeTaskStatusToResultFile();
        }
    }

    private void doPostProcessing(PrintWriter outWriter) throws NAPIConnectionException, CommandFailedException
    {
        final String methodName = "doPostProcessing";
        cTraceLogger.entry(Level.INFO, this, methodName);

        Set<String> ioGroups = new HashSet<String>();
        Set<String> mdiskGroups = new HashSet<String>();
        Set<String> vdisks = new HashSet<String>();

        Iterator iterator = taskRecommendationDataMap.values().iterator();
        while (iterator.hasNext())
        {
            ExecutableRecommendationData rec = (VirtualizerExecutableRecommendationData) iterator.next();

            // Skip post processing for recommendations which are still in pending state
            Integer recId = rec.getRecommendId();
            // Recommendations with no status, or still in state 29, are left out of the report.
            // Sets keep each object from being queried more than once.
            if (recId != null && recIdStatusMap.get(recId) != null && recIdStatusMap.get(recId).intValue() != 29)
            {
                if (rec.getIo_group_name() != null)
                    ioGroups.add(rec.getIo_group_name());
                if (rec.getSourcePoolName() != null)
                    mdiskGroups.add(rec.getSourcePoolName());
                if (rec.getTargetPoolName() != null)
                    mdiskGroups.add(rec.getTargetPoolName());
                if (rec.getVolume_name() != null)
                    vdisks.add(rec.getVolume_name());
                if (rec.getOtherCopySrcPoolName() != null)
                    mdiskGroups.add(rec.getOtherCopySrcPoolName());
            }
        }

        for (String ioGroup : ioGroups)
        {
            appendSVCInfo(outWriter, " lsiogrp ", new String[] { ioGroup }, "Properties", "io_grp");
        }

        for (String mdiskGroup : mdiskGroups)
        {
            appendSVCInfo(outWriter, " lsmdiskgrp ", new String[] { mdiskGroup }, "Properties", "mdiskgroup");
        }

        for (String vdisk : vdisks)
        {
            appendSVCInfo(outWriter, " lsvdisk ", new String[] { vdisk }, "Properties", "storagevolume");
        }

        cTraceLogger.exit(Level.INFO, this, methodName);
        return;
    }

    @Override
    protected void parseArgs(Properties properties) throws EPHdlrRunException
    {
        final String methodName = "parseArgs";
        cTraceLogger.entry(Level.INFO, this, methodName);

        // The base class fields are parsed first. taskCount and maxConcurrentTasks are both
        // required properties, read without a task number.
        super.parseArgs(properties);
        int taskCount = retrieveProperty("task_total_count", properties, -1);
        this.setTaskCount(taskCount);

        int maxConcurrentTask = retrieveProperty("task_max_count", properties, -1);
        this.setMaxConcurrentTasks(maxConcurrentTask);

        // Synchronization rate used for new volume copies.
        int syncRate = retrieveProperty("task_sync_rate", properties, -1);
        // A task_sync_rate outside the short range wraps around, for example 40000 becomes -25536.
        SYNC_RATE = (short)syncRate;

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    private VirtualizerExecutableRecommendationData parseRecommendationArgs(Properties properties, int taskNum) throws EPHdlrRunException
    {
        final String methodName = "parseRecommendationArgs";
        cTraceLogger.entry(Level.INFO, this, methodName);

        VirtualizerExecutableRecommendationData rec = new VirtualizerExecutableRecommendationData();

        // The task number selects the numbered property for this recommendation. Every
        // recommendation gets a numeric id, a vdisk id, names, pools and a remove copy id. A value
        // that is missing or is not an integer throws EPHdlrRunException.
        int recommendId = retrieveProperty("rec_id", properties, taskNum);
        int vdiskId = retrieveProperty("rec_vdisk_id", properties, taskNum);
        String vdiskName = NapiUtilities.retrieveRequiredProperty("rec_vdisk_name", properties, taskNum);
        String iogrp = NapiUtilities.retrieveRequiredProperty("rec_vdisk_iogrp", properties, taskNum);
        String srcPoolName = NapiUtilities.retrieveRequiredProperty("rec_src_pool_name", properties, taskNum);
        String tgtPoolName = NapiUtilities.retrieveRequiredProperty("rec_dest_pool_name", properties, taskNum);
        int removeCopyId = retrieveProperty("rec_remove_copy_id", properties, taskNum);
        boolean isMirrored = NapiUtilities.retrieveOptionalBooleanProperty("rec_is_mirrored", properties, taskNum);
        boolean isElevateToPrimary = NapiUtilities.retrieveOptionalBooleanProperty("rec_is_elevate_to_primary", properties, taskNum);
        boolean isCopyPrimary = NapiUtilities.retrieveOptionalBooleanProperty("rec_is_copy_primary", properties, taskNum);
        boolean isRecoveryMode = NapiUtilities.retrieveOptionalBooleanProperty("rec_recovery_mode", properties, taskNum);

        rec.setRecommendId(recommendId);
        rec.setVdisk_id(vdiskId);
        // Asterisks are removed from the volume name before it is used in CLI commands.
        rec.setVolume_name(vdiskName.replace("*", ""));
        rec.setIo_group_name(iogrp);
        // quote pool names containing blanks
        if (srcPoolName.indexOf(' ') != -1 && !srcPoolName.startsWith("\"") && !srcPoolName.startsWith("'"))
            srcPoolName = "\"" + srcPoolName + "\"";
        rec.setSourcePoolName(srcPoolName);
        if (tgtPoolName.indexOf(' ') != -1 && !tgtPoolName.startsWith("\"") && !tgtPoolName.startsWith("'"))
            tgtPoolName = "\"" + tgtPoolName + "\"";
        rec.setTargetPoolName(tgtPoolName);
        rec.setRemoveCopyId(removeCopyId);
        rec.setMirrored(isMirrored);
        rec.setElevateToPrimary(isElevateToPrimary);
        rec.setCopyPrimary(isCopyPrimary);
        rec.setRecoveryMode(isRecoveryMode);

        // Every migration works with two copies, either the old and new copy or the two mirror
        // copies.
        rec.setNumCopies(2);

        // Registering the data here, keyed by task number, is what every later task lookup depends
        // on.
        taskRecommendationDataMap.put(taskNum, rec);
        cTraceLogger.exit(Level.INFO, this, methodName);
        return rec;
    }

    private TransformData parseTransformData(Properties properties) throws EPHdlrRunException
    {
        final String methodName = "parseTransformData";
        cTraceLogger.entry(Level.INFO, this, methodName);
        TransformData requestedTransform = null;
        // A TRANSFORM task carries the requested transform settings as properties.
        String recTask = NapiUtilities.retrieveRequiredProperty("rec_task", properties, -1);
        if (recTask != null && recTask.equals("TRANSFORM"))
        {
            requestedTransform = new TransformData();
            boolean thinProvisioningOn = NapiUtilities.retrieveOptionalBooleanProperty("transform_thinProvisioningOn", properties, -1);
            boolean compressionOn = NapiUtilities.retrieveOptionalBooleanProperty("transform_compressionOn", properties, -1);
            boolean autoExpandOn = NapiUtilities.retrieveOptionalBooleanProperty("transform_autoExpandOn", properties, -1);
            Long virtualCapacity = NapiUtilities.retrieveOptionalLongProperty("transform_virtualCapacity", properties, -1);
            Long warningLevel = NapiUtilities.retrieveOptionalLongProperty("transform_warningLevel", properties, -1);
            Short grainSize = NapiUtilities.retrieveOptionalShortProperty("transform_grainSize", properties, -1);

            requestedTransform.setThinProvisioningOn(thinProvisioningOn);
            requestedTransform.setCompressionOn(compressionOn);
            requestedTransform.setAutoExpand(autoExpandOn);
            requestedTransform.setVirtualCapacity(virtualCapacity);
            requestedTransform.setWarningLevel(warningLevel);
            requestedTransform.setGrainSize(OptimizationConstants.GRAIN_SIZE.getEnumFromValue(grainSize));
        }
        cTraceLogger.exit(Level.INFO, this, methodName, requestedTransform);
        return requestedTransform;
    }

    /**
     * Parses a required integer property. The third argument is the task number, or -1 for a
     * property with no number. A missing or non-integer value throws EPHdlrRunException.
     */
    private int retrieveProperty(String key, Properties props, int taskCount) throws EPHdlrRunException
    {
        String strTaskCount = NapiUtilities.retrieveRequiredProperty(key, props, taskCount);

        if (strTaskCount == null)
            throw new EPHdlrRunException("The taskCount read from property key " + key + " is null");

        try
        {
            int count = Integer.valueOf(strTaskCount);
            return count;
        } catch (Exception e)
        {
            throw new EPHdlrRunException("The value, " + strTaskCount + ", associated with the required property key " + key + " is not a valid integer.");
        }
    }

    /**
     * @return the taskCount
     */
    public int getTaskCount()
    {
        return taskCount;
    }

    /**
     * @param taskCount
     *            the taskCount to set
     */
    protected void setTaskCount(int taskCount)
    {
        this.taskCount = taskCount;
    }

    /**
     * @return the maxConcurrentTasks
     */
    public int getMaxConcurrentTasks()
    {
        return maxConcurrentTasks;
    }

    /**
     * @param maxConcurrentTasks
     *            the maxConcurrentTasks to set
     */
    protected void setMaxConcurrentTasks(int maxConcurrentTasks)
    {
        this.maxConcurrentTasks = maxConcurrentTasks;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * @param displayName
     *            the displayName to set
     */
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    private String getVolume_name(int taskNumber)
    {
        ExecutableRecommendationData rd = taskRecommendationDataMap.get(taskNumber);
        return rd == null ? null : taskRecommendationDataMap.get(taskNumber).getVolume_name();
    }

}
