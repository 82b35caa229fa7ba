/*
 * Removes a host mapping from a volume. parseInputParameter builds a SVCCliVolAssignmentData
 * through SVCNAPIUtilities.parseAssignmentParam and then sets an unformatted display name on it.
 * setParameter stores the model in the public data field, which generateCliCmd and execute then
 * read. execute runs the VOL_UNASSIGN operation only when the model's executeCommand flag is true;
 * otherwise it just records a subresult. The same start and end messages are logged in both cases.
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
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolAssignmentData;

import java.util.Properties;

public class SVCCliUnassignHostCmd extends SVCCliCommand {
    // General commands used
    public static final String CLI_RMVDISKHOSTMAP_CMD = "svctask rmvdiskhostmap";
    public static final String CLI_RMVDISKHOSTMAP_PARAM_HOST = "-host";

    /**
     * Must be set through setParameter before generateCliCmd or execute, since both dereference
     * it.
     */
    public SVCCliVolAssignmentData data = null;





    @Override
    public INapiData getParameter(INapiData param) {

        return data;
    }




    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.common.ep.gen.IExternalProcessCommand#parseInputParameter(
     * java.util.Properties, int)
     */
    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        // The cast below assumes parseAssignmentParam returns a SVCCliVolAssignmentData; any other
        // type would throw ClassCastException.
        final INapiData parsedModel = SVCNAPIUtilities.parseAssignmentParam(props, taskIndex);

        // Need to unformat DISPLAY_NAME
        final String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);
        // The display name is read again and passed through unformatStringValue, so the model ends
        // up holding the unformatted value.
        final String newDisplayName = SVCNAPIUtilities.unformatStringValue(displayName);
        ((SVCCliVolAssignmentData) parsedModel).setDisplayName(newDisplayName);

        // exit trace (optional)
        traceLogger.exit(Level.INFO, this, methodName, parsedModel);

        // return the parameter model to access the data
        return parsedModel;
    }

    @Override
    public void setParameter(INapiData param) {
        // Null also fails instanceof, so both null and models of other types raise
        // IllegalArgumentException.
        if (!(param instanceof SVCCliVolAssignmentData)) {
            throw new IllegalArgumentException("Data model is not correct:" + param);
        } else {
            data = (SVCCliVolAssignmentData) param;
        }
    }




    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException {
        final String methodName = "execute()";

        traceLogger.entry(Level.INFO, this, methodName);
        isSecureSessionDefined();

        // Message - "About to unassign [VDISK] to port [HOST WWPN]."
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0124I",
                new Object[] {
                        data.getVdiskId(),
                        data.getDisplayName(),
                        data.getHost(),
                        data.getWwpn() });

        setAllowRetry(true);
        setAllowOutputStringRetry(false);

        /*
         * We run the command only when the command here is not just a place holder for duplicate calls to unassign
         * host to the same host instance in one task. At the end, we log the successful message. We will ignore the
         * duplicated calls for host assignment task.
         */
        if (data.executeCommand()) {
            // Both branches pass the same five strings. The fourth is the flag itself, so it reads
            // true here and false in the subresult branch, which keeps the two cases
            // distinguishable in the arguments.
            executeCommand(ExternalProcessConstants.NapiOperation.VOL_UNASSIGN,
                    new String[] {
                            data.getVdiskId(),
                            data.getHost(),
                            data.getWwpn(),
                            Boolean.toString(data.executeCommand()),
                            data.getDuplicateWWPN() });
        } else {
            // No CLI call is made here. The subresult is recorded with a null third argument and
            // 0, and the success message below is still logged.
            setSubResultsStatus(
                    ExternalProcessConstants.NapiOperation.VOL_UNASSIGN,
                    new String[] {
                            data.getVdiskId(),
                            data.getHost(),
                            data.getWwpn(),
                            Boolean.toString(data.executeCommand()),
                            data.getDuplicateWWPN() },
                    null,
                    0);
        }

        // Message - "Unassign [VDISK] from port [HOST WWPN] successfully."
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0125I",
                new Object[] {
                        data.getVdiskId(),
                        data.getDisplayName(),
                        data.getHost(),
                        data.getWwpn() });

        traceLogger.exit(Level.INFO, this, methodName);

        return null;

    }




    @Override
    public String generateCliCmd() {
        final String methodName = "generateCliCmd()";
        // entry trace

        traceLogger.entry(Level.INFO, this, methodName);
        // An unset model raises IllegalArgumentException here, unlike the NullPointerException
        // used by the volume commands.
        if (data == null) {
            throw new IllegalArgumentException("data is null");
        }

        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VOL_ASSIGN);

        final StringBuilder cmd = new StringBuilder();
        cmd.append(SVCCliUnassignHostCmd.CLI_RMVDISKHOSTMAP_CMD);

        // The host flag comes first and the volume ID goes last without a flag. For host h1 and
        // volume 7 the line is rmvdiskhostmap, then -host h1, then 7.
        SVCNAPIUtilities.addParameter(cmd, SVCCliUnassignHostCmd.CLI_RMVDISKHOSTMAP_PARAM_HOST, data.getHost());
        SVCNAPIUtilities.addParameter(cmd, data.getVdiskId(), false);

        final String strCmd = cmd.toString();

        // exit trace
        traceLogger.exit(Level.INFO, methodName, strCmd);
        // return the generated command line
        return strCmd;
    }
}
