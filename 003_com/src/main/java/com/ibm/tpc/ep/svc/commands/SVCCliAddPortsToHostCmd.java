/*
 * Builds and runs the CLI command that adds either Fibre Channel WWPNs or iSCSI names to an
 * existing host. parseInputParameter reads the host name, the two optional port lists and a
 * display name, and accepts the input only when exactly one port list is present. setParameter
 * stores the model in the private data field that generateCliCmd and execute both read. execute
 * generates the command text itself, sends it over the inherited secure session, passes stderr to
 * processCmdErrString and returns stdout. Start and end messages are logged with whichever port
 * list is set.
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
import com.ibm.tpc.ep.svc.model.impl.SVCCliAddPortsToHostData;

import java.util.Properties;

public class SVCCliAddPortsToHostCmd extends SVCCliCommand
{

    /**
     * Set only by setParameter; generateCliCmd throws NullPointerException while it is still null.
     */
    private SVCCliAddPortsToHostData data = null;

    // svctask addhostport
    // Add host ports to an existing host.
    public static final String CLI_ADDHOSTPORT_CMD = "svctask addhostport";

    // -hbawwpn
    // Fibre channel ports (WWPNs) to be added to a host.
    public static final String CLI_ADDHOSTPORT_PARAM_HBAWWPN = "-hbawwpn";

    // -iscsiname
    // iSCSI names to be added to a host.
    public static final String CLI_ADDHOSTPORT_PARAM_ISCSINAME = "-iscsiname";

    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException
    {
        final String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        isSecureSessionDefined();

        String cmd = generateCliCmd();

        // The log shows the WWPN list when it is non-null, otherwise the iSCSI names, whereas the
        // command text chooses between them with isParameterDefined.
        String portsForLogging = data.getHbaWWPNs() == null ? data.getIscsiNames() : data.getHbaWWPNs();

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0250I", new Object[] { portsForLogging, data.getHostName(), data.getDisplayName() });

        secureSession.executeCommand(cmd, null, false, false);

        String stdErr = secureSession.getStdErrString();
        String stdOut = secureSession.getStdOutString();

        // stderr goes through processCmdErrString before the end message is logged; stdout is
        // returned to the caller unchanged.
        processCmdErrString(cmd, stdErr);
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0251I", new Object[] { portsForLogging, data.getHostName(), data.getDisplayName() });

        traceLogger.exit(Level.INFO, this, methodName);
        return stdOut;
    }

    @Override
    public String generateCliCmd()
    {
        final String methodName = "generateCliCmd()";
        traceLogger.entry(Level.INFO, this, methodName);

        if (this.data == null)
        {
            throw new NullPointerException("data is null");
        }
        // Validation for ADD_PORTS_TO_HOST runs before any text is built.
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.ADD_PORTS_TO_HOST);

        StringBuilder cmd = new StringBuilder();
        // 1 svctask addhostport
        cmd.append(CLI_ADDHOSTPORT_CMD);
        // 2 -hbawwpn<name list>
        // if hbawwpn parameter is defined in input data, it will be used, otherwise iscsiname
        // If we are supplementing a host with FC HBAs
        if (NapiUtilities.isParameterDefined(data.getHbaWWPNs()))
        {
            // WWPNs win when both lists are defined, so the command carries at most one port flag;
            // if neither is defined no port flag is added.
            SVCNAPIUtilities.addParameter(cmd, CLI_ADDHOSTPORT_PARAM_HBAWWPN, data.getHbaWWPNs());
        }

        // 2 OR -iscsiname [<name>]
        // If we are supplementing a host with iSCSI names
        else if (NapiUtilities.isParameterDefined(data.getIscsiNames()))
        {
            SVCNAPIUtilities.addParameter(cmd, CLI_ADDHOSTPORT_PARAM_ISCSINAME, data.getIscsiNames());
        }

        // always specify -force and -nomsg
        SVCNAPIUtilities.addParameter(cmd, "-force", false);
        // -force and -nomsg are appended in every case, followed by the host name as the last
        // positional argument, giving the order command, port flag with its list, -force, -nomsg,
        // host.
        SVCNAPIUtilities.addParameter(cmd, "-nomsg", false);

        // 3 name/id (positional parameter) too.
        SVCNAPIUtilities.addParameter(cmd, data.getHostName(), false);

        traceLogger.exit(Level.INFO, this, methodName, cmd);
        return cmd.toString();
    }

    /**
     * Ignores its argument and returns the stored model, or null if none was set.
     */
    @Override
    public INapiData getParameter(INapiData param)
    {
        // there is only a single parameter, so just return it
        return this.data;
    }

    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException
    {
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(taskIndex) });

        SVCCliAddPortsToHostData parsedModel = new SVCCliAddPortsToHostData();

        String hostName = NapiUtilities.retrieveRequiredProperty("task_create_host_hostname", props, taskIndex);
        parsedModel.setHostName(hostName);

        // Each port list is optional on its own; a null lookup result leaves that field of the
        // model unset.
        String wwpns = NapiUtilities.retrieveOptionalProperty("task_create_host_hbawwpns", props, taskIndex);

        if (wwpns != null)
        {
            parsedModel.setHbaWWPNs(wwpns);
        }

        String iscsiNames = NapiUtilities.retrieveOptionalProperty("task_create_host_iscsinames", props, taskIndex);

        if (iscsiNames != null)
        {
            parsedModel.setIscsiNames(iscsiNames);
        }

        // Exclusive-or passes only when exactly one list is present: WWPNs given with no iSCSI
        // names passes, while both given or both absent throws EPHdlrRunException.
        if ((iscsiNames == null) ^ (wwpns == null))
        {
            // we found only 1 of the parameter, and it isn't null, so all good
        }
        else
        {
            throw new EPHdlrRunException("WWPNs or iSCSI names must be provided!");
        }

        // The display name is required and read from the key the volume commands also use; it is
        // used only for the log messages.
        String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex);
        parsedModel.setDisplayName(displayName);

        traceLogger.exit(Level.INFO, this, methodName, parsedModel);

        return parsedModel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.ep.base.api.IHdlrOperation#setParameter(com.ibm.tpc.ep.common.model.INapiData)
     */
    @Override
    public void setParameter(INapiData param)
    {
        // A null or wrong-typed model is rejected with IllegalArgumentException before it is
        // stored.
        if (!(param instanceof SVCCliAddPortsToHostData))
        {
            throw new IllegalArgumentException("Data model instance is not SVCCliAddPortsToHostData:" + param);
        }
        this.data = (SVCCliAddPortsToHostData) param;
    }

}
