/*
 * Adds a copy of an existing volume in one or more pools, extending SVCCliCreateVDiskCmd and
 * reusing its data field and parameter helpers. parseInputParameter fills a
 * SVCCliVolModificationData with the volume id, name, optional display name and size, then lets
 * the inherited parseCommonInputParameters fill the rest. generateCliCmd validates the model and
 * builds the addvdiskcopy text from the pool list, the inherited common and mdisk parameters,
 * -nomsg and the volume id. execute logs the pool list, runs the VDISK_ADD_COPY operation through
 * the inherited executeCommand and returns its output with newlines removed. execute and
 * generateCliCmd are both synchronized on the instance.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class SVCCliAddVDiskCopyCmd extends SVCCliCreateVDiskCmd
{
    // Command
    public static final String CLI_ADDVDISKCOPY_CMD = "svctask addvdiskcopy"; //$NON-NLS-1$

    @Override
    public synchronized String execute() throws NAPIConnectionException, CommandFailedException
    {
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        isSecureSessionDefined();

        // -----------------------------------------------------------------------------
        // Execute command
        // -----------------------------------------------------------------------------
        String copiesPoolIds = "";
        // The pool ids are joined with " ; " for the log messages only, and a null list leaves the
        // text empty; for ids "1" and "2" the loop builds "1 ; 2 ; " and the trailing separator is
        // cut to give "1 ; 2".
        if (null != this.data.getCopiesPoolIds())
        {
            Iterator<String> copiesPoolIdsListIterator = this.data.getCopiesPoolIds().iterator();
            while (copiesPoolIdsListIterator.hasNext())
            {
                copiesPoolIds += copiesPoolIdsListIterator.next() + " ; ";
            }
            int index = copiesPoolIds.lastIndexOf(" ; ");
            // An empty list leaves the text empty, so lastIndexOf returns -1 and nothing is cut.
            if (index != -1)
            {
                copiesPoolIds = copiesPoolIds.substring(0, index);
            }
        }
        msgLogger.message(
                Level.INFO,
                this,
                "execute()",
                "HWNEP0139I",
                new Object[] {
                        data.getName(),
                        Long.valueOf(data.getSize()),
                        copiesPoolIds,
                        this.data.getDisplayName() });

        // The model's pool id and display name go with the operation, and the returned text
        // becomes the result of execute.
        String stdOut = executeCommand(ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY, new String[] { data.getPoolID(), data.getDisplayName() });

        // Only "\n" characters are removed, so output "12\n" becomes "12" both in the completion
        // message and in the returned value.
        stdOut = stdOut.replace("\n", "");

        msgLogger.message(Level.INFO,
                this,
                "execute()",
                "HWNEP0140I",
                new Object[] {
                        data.getName(),
                        Long.valueOf(data.getSize()),
                        stdOut,
                        copiesPoolIds,
                        this.data.getDisplayName() });

        traceLogger.exit(Level.INFO, this, methodName, stdOut);
        return stdOut;
    }

    @Override
    public synchronized String generateCliCmd()
    {
        String methodName = "generateCliCmd()";
        traceLogger.entry(Level.INFO, this, methodName);

        if (this.data == null)
        {
            throw new NullPointerException("data is null");
        }
        // Validation for VDISK_ADD_COPY runs before any text is built.
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VDISK_ADD_COPY);

        StringBuilder cmd = new StringBuilder();
        // Command
        cmd.append(CLI_ADDVDISKCOPY_CMD);

        // Pools List
        final String CLI_CREATE_VDISK_PARAM_MDISKGROUP = "-mdiskgrp";
        // The pool ids are copied into a new list before joining, so getCopiesPoolIds must be
        // non-null here, whereas execute tolerates null.
        List<String> pools = new ArrayList<String>();
        pools.addAll(data.getCopiesPoolIds());

        // Every pool id is joined with the COLON delimiter into the single value of -mdiskgrp.
        String mdiskgroups = ExternalProcessUtil.convertToDelimitedString(pools, ExternalProcessUtil.Delimiter.COLON);
        SVCNAPIUtilities.addParameter(cmd, CLI_CREATE_VDISK_PARAM_MDISKGROUP, mdiskgroups);

        boolean unitParamNeeded = false;
        final boolean isIntent = false;
        // isIntent is fixed to false for this command; the boolean returned by generateCommonParam
        // decides whether "-unit b" is appended next.
        unitParamNeeded = generateCommonParam(cmd, unitParamNeeded, isIntent);

        if (unitParamNeeded)
        {
            SVCNAPIUtilities.addParameter(cmd, "-unit", "b");
        }

        // mdisk options come after the unit flag and before -nomsg, and the volume id stays last
        // as the positional target.
        generateMDiskParam(cmd);

        // nomsg
        SVCNAPIUtilities.addParameter(cmd, "-nomsg", false);

        // VDisk ID
        SVCNAPIUtilities.addParameter(cmd, this.data.getVolumeID(), false);

        String strCmd = cmd.toString();
        traceLogger.exit(Level.INFO, methodName, strCmd);
        return strCmd;
    }

    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex)
            throws EPHdlrRunException
    {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)"; //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(taskIndex) });

        // Retrieve all required properties and ensure there are no nulls:
        SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();
        // The volume id is read from the delete command's key and the name from the create
        // command's key; both are required.
        String vdiskID = NapiUtilities.retrieveRequiredProperty("task_delete_vdisk_vdisk_id", props, taskIndex); //$NON-NLS-1$
        parsedModel.setVolumeID(vdiskID);
        String pName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_name", props, taskIndex); //$NON-NLS-1$
        parsedModel.setName(pName);

        // Retrieve optional property for display name
        String displayName = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_display_name", props, taskIndex); //$NON-NLS-1$
        if (displayName != null)
        {
            parsedModel.setDisplayName(displayName);
        }

        // Size is optional; when it is absent the model keeps its own default, and execute logs
        // that value.
        Long size = NapiUtilities.retrieveOptionalLongProperty("task_create_vdisk_size", props, taskIndex); //$NON-NLS-1$
        if (size != null)
        {
            parsedModel.setSize(size);
        }

        // Runs after the specific fields, so the shared parser adds the remaining options to the
        // same model.
        parseCommonInputParameters(parsedModel, props, taskIndex);

        traceLogger.exit(Level.INFO, this, methodName, parsedModel);
        return parsedModel;
    }
}
