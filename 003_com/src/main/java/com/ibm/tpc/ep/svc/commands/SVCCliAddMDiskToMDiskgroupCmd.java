/*
 * Builds and runs the CLI command that adds mdisks to an mdisk group. parseInputParameter reads
 * the group id, a colon-separated mdisk id list and a display name from task-indexed properties
 * into a new data model. setParameter stores that model in the shared data field, which both
 * generateCliCmd and execute then read. generateCliCmd validates the model and builds the addmdisk
 * text with the mdisk list and the group id. execute logs a start and an end message around the
 * inherited executeCommand for the ADD_MDISK_TO_MDISKGROUP operation. setParameter must therefore
 * run before either of those two methods.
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
import com.ibm.tpc.ep.svc.model.impl.SVCCliAddMDiskToMDiskgroupData;

import java.util.Properties;

public class SVCCliAddMDiskToMDiskgroupCmd extends SVCCliCommand
{
    // Command
    public static final String  CLI_ADD_MDISK_CMD = "svctask addmdisk";

    // Parameters
    public static final String  CLI_ADD_MDISK_PARAM_MDISK = "-mdisk";

    /**
     * Holds the model set by setParameter and stays null until then; generateCliCmd throws if it
     * is still null, while execute dereferences it without a check.
     */
    public SVCCliAddMDiskToMDiskgroupData data = null;

    @Override
    /*
     * (non-Javadoc)
     * 
     * @see SVCCliCommand#getParameter(INapiData)
     */
    public INapiData getParameter(INapiData param)
    {
        // The argument is ignored; the stored model is returned, or null if setParameter has not
        // run.
        return this.data;
    }

    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex)
            throws EPHdlrRunException
    {
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(taskIndex) });

        // A null props is rejected up front with a NullPointerException instead of failing inside
        // the property lookups.
        if (props == null)
        {
            throw new NullPointerException("props is null");
        }

        // Retrieve all required properties and ensure there are no nulls

        String mdiskgroupID = NapiUtilities.retrieveRequiredProperty("task_add_mdisk_mdiskgroup_id", props, taskIndex);
        // The id list arrives as one string and is split on the COLON delimiter by the setter
        // below, so three ids joined by colons become a three-element list.
        String strMdiskIDList = NapiUtilities.retrieveRequiredProperty("task_add_mdisk_mdisk_id_list", props, taskIndex);
        // The display name is read from the same property key the volume and host commands use,
        // and in this class it appears only in the two log messages.
        String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);

        SVCCliAddMDiskToMDiskgroupData parsedModel = new SVCCliAddMDiskToMDiskgroupData();

        parsedModel.setMDiskgroupID(mdiskgroupID);
        parsedModel.setMDiskIDs(ExternalProcessUtil.convertDelimitedStringToList(strMdiskIDList, ExternalProcessUtil.Delimiter.COLON));
        parsedModel.setDisplayName(displayName);

        traceLogger.exit(Level.INFO, this, methodName, parsedModel);
        return parsedModel;

    }

    @Override
    /*
     * (non-Javadoc)
     * 
     * @see SVCCliCommand#setParameter(INapiData)
     */
    public void setParameter(INapiData param)
    {
        // instanceof is false for null, so a null model raises IllegalArgumentException rather
        // than being stored.
        if (!(param instanceof SVCCliAddMDiskToMDiskgroupData))
        {
            throw new IllegalArgumentException("Data model instance is not SVCCliAddMDiskToMDiskgroupData:" + param);
        }
        this.data = (SVCCliAddMDiskToMDiskgroupData) param;
    }

    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException
    {
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        // The session check is done first, before the start message is logged or anything is sent.
        isSecureSessionDefined();

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0118I",
                new Object[] { data.getMDiskIDs().toString(), data.getMDiskgroupID(), data.getDisplayName() });

        // The list's toString text and the group id are passed along with the operation; the
        // return value is discarded and execute always returns null.
        executeCommand(ExternalProcessConstants.NapiOperation.ADD_MDISK_TO_MDISKGROUP, new String[] { data.getMDiskIDs().toString(), data.getMDiskgroupID() });
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0119I",
                new Object[] { data.getMDiskIDs().toString(), data.getMDiskgroupID(), data.getDisplayName() });

        traceLogger.exit(Level.INFO, this, methodName);
        return null;

    }

    @Override
    public String generateCliCmd()
    {
        String methodName = "generateCliCmd()";
        traceLogger.entry(Level.INFO, this, methodName);

        if (this.data == null)
        {
            throw new NullPointerException("data is null");
        }

        traceLogger.text(Level.INFO, this, methodName, "Validating the add mdisk model.");
        // Validation for this operation runs before any command text is built.
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.ADD_MDISK_TO_MDISKGROUP);

        StringBuilder cmd = new StringBuilder();
        // The ids are re-joined with the COLON delimiter as the value of -mdisk, and the group id
        // follows as the final positional argument, giving the order command, -mdisk with the ids,
        // then the group id.
        cmd.append(CLI_ADD_MDISK_CMD);
        // Generate mdisks parameter
        SVCNAPIUtilities.addParameter(cmd, CLI_ADD_MDISK_PARAM_MDISK, ExternalProcessUtil.convertToDelimitedString(data.getMDiskIDs(), ExternalProcessUtil.Delimiter.COLON));
        // Add mdisk group ID
        SVCNAPIUtilities.addParameter(cmd, data.getMDiskgroupID(), false);
        String strCmd = cmd.toString();
        traceLogger.exit(Level.INFO, this, methodName, strCmd);
        return strCmd;

    }
}
