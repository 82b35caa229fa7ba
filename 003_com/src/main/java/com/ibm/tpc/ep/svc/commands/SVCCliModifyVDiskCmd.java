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

/**
 * Reuses the create command's data field and parameter handling; only execute, generateCliCmd and
 * parsing differ.
 */
public class SVCCliModifyVDiskCmd extends SVCCliCreateVDiskCmd {

    public static final String CLI_MODIFYVDISK_CMD = "svctask chvdisk";

    @Override
    public synchronized String execute() throws NAPIConnectionException, CommandFailedException {
        final String methodName = "execute()";
        // execute the command and get the results
        traceLogger.entry(Level.INFO, this, methodName);
        isSecureSessionDefined();

        // The volume ID is the only argument passed with the operation; the command text itself
        // comes from generateCliCmd.
        String stdOut = executeCommand(ExternalProcessConstants.NapiOperation.VDISK_MODIFY, new String[] { data.getVolumeID() });

        // Newlines are stripped so multi-line device output is returned as a single string.
        stdOut = stdOut.replace("\n", "");
        traceLogger.exit(Level.INFO, this, methodName, stdOut);
        return stdOut;
    }




    @Override
    public synchronized String generateCliCmd() {
        final String methodName = "generateCliCmd()";
        traceLogger.entry(Level.INFO, this, methodName);

        // The explicit check makes an unset model fail before validation is attempted.
        if (data == null) {
            throw new NullPointerException("data is null");
        }

        // Validate the Modification vdisk model
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VDISK_MODIFY);

        final StringBuilder cmd = new StringBuilder();
        cmd.append(CLI_MODIFYVDISK_CMD);

        // A negative rate means no rate was given: the parameter is omitted, while 0 is still sent
        // as "-syncrate 0".
        final short synchRate = data.getSyncronisationRate();
        // When the synchronized rate is specified
        // Add optional parameter of syncrate
        if (synchRate >= 0) {
            SVCNAPIUtilities.addParameter(cmd, "-syncrate", Short.valueOf(synchRate));
        }

        // A copy ID makes the named copy the primary; without one, no -primary parameter is added.
        final String copyId = data.getCopyID();
        // When the copyID is specified
        // Add optional parameter of primary
        if (copyId != null) {
            SVCNAPIUtilities.addParameter(cmd, "-primary", copyId);
        }

        // The volume ID goes last as a positional argument, without a flag, e.g. "svctask chvdisk
        // -syncrate 50 -primary 1 7".
        SVCNAPIUtilities.addParameter(cmd, data.getVolumeID(), false);

        String strCmd = cmd.toString();
        traceLogger.exit(Level.INFO, methodName, strCmd);
        return strCmd;
    }




    @Override
    public INapiData parseInputParameter(final Properties props, final int taskIndex) throws EPHdlrRunException {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        final SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();

        // Set Volume ID to modify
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

        // Set the vdisk iogrp id
        final String ioGroup = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_iogrp", props, taskIndex);
        parsedModel.setIOGroupID(ioGroup);

        // Set the number of copies for the disk - optional
        final Short copies = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_copies", props, taskIndex);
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

        // Set copy ID to modify - optional
        final String copyId = NapiUtilities.retrieveOptionalProperty("task_modify_vdisk_copy_id", props, taskIndex);
        // Optional here, unlike the list command, where the copy ID is required.
        if (copyId != null) {
            parsedModel.setCopyID(copyId);
        }

        // Set Sync rate to Modify
        final Short sync_rate = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_synch_rate", props, taskIndex);
        if (sync_rate != null) {
            parsedModel.setSyncronisationRate(sync_rate);
        }

        traceLogger.exit(Level.INFO, this, methodName, parsedModel);

        return parsedModel;
    }

}
