/*
 * Changes a volume's capacity. parseInputParameter turns the task properties into a
 * SVCCliVolModificationData carrying volume, pool, IO group, display name, original size and
 * target size. setParameter stores that model, and generateCliCmd and execute read it.
 * generateCliCmd renders an expand command sized by the difference between target and original
 * size in bytes. execute logs a start message, hands the volume ID and the absolute target size to
 * executeCommand under VOL_RESIZE, logs a completion message and returns null.
 */
package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;

import java.util.Properties;

public class SVCCliResizeVDiskCmd extends SVCCliCommand {

    public static final String CLI_EXPAND_CMD = "svctask expandvdisksize";
    public static final String CLI_SHRINK_CMD = "svctask shrinkvdisksize";
    public static final String CLI_PARAM_SIZE = "-size";
    public static final String CLI_PARAM_UNIT = "-unit";
    public static final String CLI_PARAM_UNIT_VALUE_BYTES = "b";

    SVCCliVolModificationData data = null; // has info required for command

    public synchronized void setParameter(final INapiData param) {

        // Null also fails this test, so only a SVCCliVolModificationData instance is accepted;
        // anything else raises IllegalArgumentException.
        if (!(param instanceof SVCCliVolModificationData)) {
            throw new IllegalArgumentException("Data model instance is not SVCCliVolModificationData:" + param);
        } else {
            data = (SVCCliVolModificationData) param;
        }

    }


    /**
     * Ignores its argument and returns the stored model, which is null before setParameter.
     */
    public synchronized INapiData getParameter(final INapiData param) {
        // return model to requester
        return data;
    }


    @Override
    public synchronized String execute() throws NAPIConnectionException, CommandFailedException {
        final String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        isSecureSessionDefined();

        // The start message carries the volume ID, the display name, and the original and new
        // sizes as strings, all read before the command runs.
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0266I",
                new Object[] {
                        data.getVolumeID(),
                        data.getDisplayName(),
                        Long.toString(data.getOriginalSize()),
                        Long.toString(data.getSize()) });

        // The command below receives the absolute target size, not the difference computed in
        // generateCliCmd. Whatever it returns is discarded, and execute returns null.
        setAllowRetry(true);
        setAllowOutputStringRetry(false);

        // execute the resize command
        executeCommand(ExternalProcessConstants.NapiOperation.VOL_RESIZE,
                new String[] {
                        data.getVolumeID(),
                        Long.toString(data.getSize()) });

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0267I",
                new Object[] {
                        data.getVolumeID(),
                        data.getDisplayName(),
                        Long.toString(data.getSize()) });

        traceLogger.exit(Level.INFO, this, methodName);

        return null;
    }


    @Override
    public synchronized String generateCliCmd() {
        final String methodName = "generateCliCmd()";
        traceLogger.entry(Level.INFO, this, methodName);

        if (data == null) {
            throw new NullPointerException("data is null");
        }

        traceLogger.text(Level.INFO, this, methodName, "Validating the resize vdisk model.");

        // Validate the vdisk resize model
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VOL_RESIZE);

        // Example: an original size of 5368709120 and a target of 10737418240 give a delta of
        // 5368709120. That produces expandvdisksize with -unit b, -size 5368709120 and then the
        // volume ID.
        final long deltaSize = data.getSize() - data.getOriginalSize();

        final StringBuilder cmd = new StringBuilder();

        // Always generates the expand command with the size difference in bytes
        cmd.append(CLI_EXPAND_CMD);
        // Sizes are given in bytes, so the delta is used without any unit conversion.
        SVCNAPIUtilities.addParameter(cmd, CLI_PARAM_UNIT, CLI_PARAM_UNIT_VALUE_BYTES); // hard coded as bytes
        SVCNAPIUtilities.addParameter(cmd, CLI_PARAM_SIZE, deltaSize);
        SVCNAPIUtilities.addParameter(cmd, data.getVolumeID(), false);

        final String strCmd = cmd.toString();

        // exit trace
        traceLogger.exit(Level.INFO, this, strCmd);
        // return the generated command line
        return strCmd;
    }


    public INapiData parseInputParameter(final Properties props, final int taskIndex) throws EPHdlrRunException {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)";
        // entry trace (optional)
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        // Checked before any property lookup so a missing Properties object fails with a direct
        // message.
        if (props == null) {
            throw new NullPointerException("props is null");
        }

        String vdiskID;

        // The volume ID comes from the modify key here, unlike the delete key read by the copy
        // removal command.
        vdiskID = NapiUtilities.retrieveRequiredProperty("task_modify_vdisk_vdisk_id", props, taskIndex);

        final SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();
        parsedModel.setVolumeID(vdiskID);

        /**
         * Set Pool ID that the volume is associated with.
         */
        final String poolId = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_pool_id", props, taskIndex);
        parsedModel.setPoolID(poolId);

        /**
         * Set IO group ID that the volume is associated with.
         */
        final String ioGroup = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_iogrp", props, taskIndex);
        parsedModel.setIOGroupID(ioGroup);

        // Set the vdisk display name - required
        final String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);
        // Unlike the other commands, the display name is required here; execute prints it in both
        // of its messages.
        parsedModel.setDisplayName(displayName);

        // Set the vdisk original size - can be optional
        final Long originalSize = NapiUtilities.retrieveOptionalLongProperty("task_modify_volume_orgsize", props, taskIndex);
        // Both sizes are read as optional values and handed to the setters whether or not a value
        // was found.
        parsedModel.setOriginalSize(originalSize);

        // Set the new size to expand to.
        final Long newSize = NapiUtilities.retrieveOptionalLongProperty("task_create_vdisk_size", props, taskIndex);
        parsedModel.setSize(newSize);

        // exit trace (optional)
        traceLogger.exit(Level.INFO, this, methodName, parsedModel);
        // return the parameter model to access the data
        return parsedModel;
    }
}
