/*
 * Drives the removal of one copy of a mirrored volume. parseInputParameter builds a
 * SVCCliVolModificationData from the task properties for one task index. setParameter stores that
 * model in the shared data field, and generateCliCmd and execute both read it, so setParameter
 * must run first or they fail on a null data. generateCliCmd validates the model and renders the
 * rmvdiskcopy line. execute instead passes the copy and volume IDs to executeCommand under the
 * VDISK_REMOVE_COPY operation and returns the output with newlines removed.
 */
package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;

import java.util.List;
import java.util.Properties;

public class SVCCliRemoveVDiskCopyCmd extends SVCCliCommand {

    public static final String CLI_REMOVEVDISKCOPY_CMD = "svctask rmvdiskcopy";
    public static final String CLI_REMOVEVDISKCOPY_PARAM_COPY = "-copy";

    private static final String CLASS_NAME = SVCCliRemoveVDiskCopyCmd.class.getName();

    SVCCliVolModificationData data = null; //local POJO for storing modifier data from requester

    public synchronized void setParameter(final INapiData param) {

        // A null argument also fails this instanceof test. Both null and any other model type
        // raise IllegalArgumentException and leave the previously stored data in place.
        if (!(param instanceof SVCCliVolModificationData)) {
            throw new IllegalArgumentException("Data model instance is not SVCCliVolModificationData:" + param);
        } else {
            data = (SVCCliVolModificationData) param;
        }

    }

    /**
     * The argument is ignored and the stored model is returned, which is null until setParameter
     * has been called.
     */
    public synchronized INapiData getParameter(final INapiData param) {
        // return model to requester
        return data;
    }


    @Override
    public synchronized String execute() throws NAPIConnectionException, CommandFailedException {
        final String methodName = "execute()";
        if (traceLogger != null) {
            traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
        }

        isSecureSessionDefined();

        setAllowRetry(true);
        setAllowOutputStringRetry(false);

        // Arguments go copy ID first, then volume ID, the same order the generated command line
        // uses.
        String stdOut = executeCommand(
                ExternalProcessConstants.NapiOperation.VDISK_REMOVE_COPY,
                new String[] {
                        data.getCopyID(),
                        data.getVolumeID() });

        // The output may be null, so newlines are only stripped when present; a two-line reply
        // comes back joined into a single line.
        if (stdOut != null) {
            stdOut = stdOut.replace("\n", "");
        }

        if (traceLogger != null) {
            traceLogger.exit(Level.INFO, CLASS_NAME, methodName, stdOut);
        }

        return stdOut;
    }


    @Override
    public synchronized String generateCliCmd() {
        final String methodName = "generateCliCmd()";
        // entry trace
        traceLogger.entry(Level.INFO, this, methodName);

        // Checked before validatePreExecution so an unset model fails with a plain message rather
        // than deeper in the call.
        if (data == null) {
            throw new NullPointerException("data is null");
        }

        // Validate the remove vdisk copy model
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VDISK_REMOVE_COPY);

        final StringBuilder cmd = new StringBuilder();
        cmd.append(SVCCliRemoveVDiskCopyCmd.CLI_REMOVEVDISKCOPY_CMD);

        // Add copy parameter
        SVCNAPIUtilities.addParameter(
                cmd,
                SVCCliRemoveVDiskCopyCmd.CLI_REMOVEVDISKCOPY_PARAM_COPY,
                data.getCopyID());

        // The volume ID goes last with no flag. For copy 1 of volume 12 the line is rmvdiskcopy,
        // then -copy 1, then 12, with separators added by addParameter.
        SVCNAPIUtilities.addParameter(cmd, data.getVolumeID(), false);

        final String strCmd = cmd.toString();

        // exit trace
        traceLogger.exit(Level.INFO, methodName, strCmd);
        // return the generated command line
        return strCmd;
    }

    /**
     * Reads this task's keys for the given taskIndex. Required values go through
     * retrieveRequiredProperty, and optional values are copied only when non-null so the model
     * otherwise keeps its own defaults.
     */
    public INapiData parseInputParameter(final Properties props, final int taskIndex) throws EPHdlrRunException {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)";
        // entry trace (optional)
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        final SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();

        // Set Copy ID to remove
        final String copyId = NapiUtilities.retrieveRequiredProperty("task_remove_vdisk_copy_copy_id", props, taskIndex);
        parsedModel.setCopyID(copyId);

        // Set Volume ID to get the required information
        final String vdiskID = NapiUtilities.retrieveRequiredProperty("task_delete_vdisk_vdisk_id", props, taskIndex);
        parsedModel.setVolumeID(vdiskID);

        // Set the vdisk name
        final String pName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_name", props, taskIndex);
        parsedModel.setName(pName);

        // Set the vdisk display name - optional
        final String displayName = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_display_name", props, taskIndex);
        if (displayName != null) {
            parsedModel.setDisplayName(displayName);
        }

        // Set the vdisk storage pool
        final String poolId = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_pool_id", props, taskIndex);
        parsedModel.setPoolID(poolId);

        // Set the number of copies for the disk - optional
        final Short copies = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_copies", props, taskIndex);
        // A missing copies value, or a value of 1, skips the pool list. A value of 2 or more makes
        // the copy pool list mandatory, and a string such as 0:3 becomes the list [0, 3].
        if (copies != null) {
            parsedModel.setNumberOfCopies(copies);

            // To support multiple copies, we will need
            // a list of pool IDs if the number of copies is more than one.
            if (copies > 1) {
                final String strCopyPoolIds = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_copy_pool_ids", props, taskIndex);
                final List<String> copyPoolIds = ExternalProcessUtil.convertDelimitedStringToList(strCopyPoolIds,
                        ExternalProcessUtil.Delimiter.COLON);
                parsedModel.setCopiesPoolIds(copyPoolIds);
            }
        }

        // Set the vdisk iogrp id
        final String ioGroup = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_iogrp", props, taskIndex);
        parsedModel.setIOGroupID(ioGroup);

        // exit trace (optional)
        traceLogger.exit(Level.INFO, this, methodName, parsedModel);

        return parsedModel;
    }
}
