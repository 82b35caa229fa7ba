/*
 * Maps a volume to a host, optionally changing the host type first. parseInputParameter builds a
 * SVCCliVolAssignmentData with the shared assignment parser and adds a required display name.
 * setParameter stores the model and strips formatting from its display name. execute runs a chhost
 * command with -type when a host type is set. It then either runs the VOL_ASSIGN operation through
 * the inherited executeCommand or only records a sub-result for it, depending on the model's
 * executeCommand flag. generateCliCmd builds the mkvdiskhostmap text with -host, -force and the
 * volume id.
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

public class SVCCliAssignHostCmd extends SVCCliCommand
{
    // Command
    public static final String CLI_MKVDISKHOSTMAP_CMD = "svctask mkvdiskhostmap"; //$NON-NLS-1$

    // Parameters
    // -host<identifier>
    // Host object to which the volume is mapped.
    public static final String CLI_MKVDISKHOSTMAP_PARAM_HOST = "-host"; //$NON-NLS-1$

    // Command
    public static final String CLI_CHHOST_CMD = "svctask chhost"; //$NON-NLS-1$

    // Parameters
    // -type<type>
    // Specify the type of host.
    public static final String CLI_CHHOST_PARAM_TYPE = "-type"; //$NON-NLS-1$

    // svcinfo lshost
    public static final String CLI_LSHOST_CMD = "svcinfo lshost"; //$NON-NLS-1$

    /**
     * Set by setParameter; execute throws IllegalArgumentException and both command builders throw
     * NullPointerException while it is null.
     */
    public SVCCliVolAssignmentData data = null;

    @Override
    /*
     * (non-Javadoc)
     * 
     * @see SVCCliCommand#getParameter(INapiData)
     */
    public INapiData getParameter(INapiData param)
    {
        return this.data;
    }

    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex)
            throws EPHdlrRunException
    {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)"; //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(taskIndex) });

        // The shared parser returns the INapiData interface, and the cast below needs it to be a
        // SVCCliVolAssignmentData, otherwise ClassCastException is thrown.
        INapiData parsedModel = SVCNAPIUtilities.parseAssignmentParam(props, taskIndex);

        String displayName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_display_name", props, taskIndex); //$NON-NLS-1$
        ((SVCCliVolAssignmentData) parsedModel).setDisplayName(displayName);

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
        // A null or wrong-typed model is rejected with IllegalArgumentException before it is
        // stored.
        if (!(param instanceof SVCCliVolAssignmentData))
        {
            throw new IllegalArgumentException("Data model instance is not SVCCliVolAssignmentData:" + param); //$NON-NLS-1$
        }
        // The display name is rewritten on the stored object itself, so any caller holding the
        // same model sees the unformatted value.
        this.data = (SVCCliVolAssignmentData) param;
        // Remove formatting from the display name
        this.data.setDisplayName(SVCNAPIUtilities.unformatStringValue(this.data.getDisplayName()));
    }

    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException
    {
        final String methodName = "execute()"; //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName);

        if (data == null)
        {
            // This should never happen
            throw new IllegalArgumentException("data is null"); //$NON-NLS-1$
        }

        String vDiskId = data.getVdiskId();
        String displayName = data.getDisplayName();
        String host = data.getHost();
        String wwpn = data.getWwpn();
        String iscsiName = data.getISCSIName();
        // The WWPN is used for logging and reporting when it is non-null, otherwise the iSCSI
        // name; port is null if both are.
        String port = wwpn != null ? wwpn : iscsiName;

        isSecureSessionDefined();

        // -----------------------------------------------------------------------------
        // Execute command
        // -----------------------------------------------------------------------------
        msgLogger.message(Level.INFO, this, methodName,
                "HWNEP0122I",
                new Object[] { vDiskId, displayName, host, port });

        // chhost runs only when a host type is given, and it completes before the mapping step
        // begins.
        if (data.getHostType() != null)
        {
            final String changeHostCmd = generateChangeHostCmd();
            // stdout of the type change is not read; only its stderr is passed to
            // processCmdErrString.
            secureSession.executeCommand(changeHostCmd, null, false);
            String stdErr = secureSession.getStdErrString();
            processCmdErrString(changeHostCmd, stdErr);
        }

        // Output retry is switched on before the mapping step and is not reset in this method.
        setAllowOutputStringRetry(true);
        // Both branches receive the same five values: volume id, host, port, the flag as "true" or
        // "false", and the duplicate-WWPN value; when the flag is false no command is sent and the
        // sub-result is recorded with null and 0.
        if (data.executeCommand())
        {
            executeCommand(ExternalProcessConstants.NapiOperation.VOL_ASSIGN, new String[] { vDiskId, host, port,
                    Boolean.toString(data.executeCommand()), data.getDuplicateWWPN() });
        }
        else
        {
            setSubResultsStatus(ExternalProcessConstants.NapiOperation.VOL_ASSIGN, new String[] { vDiskId, host, port,
                    Boolean.toString(data.executeCommand()), data.getDuplicateWWPN() }, null, 0);
        }

        msgLogger.message(Level.INFO, this, methodName,
                "HWNEP0123I",
                new Object[] { vDiskId, displayName, host, port });
        vDiskId = null;
        displayName = null;
        host = null;

        traceLogger.exit(Level.INFO, this, methodName);
        return null;
    }

    @Override
    public String generateCliCmd()
    {
        final String methodName = "generateCliCmd()"; //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName);

        if (this.data == null)
        {
            throw new NullPointerException("data is null"); //$NON-NLS-1$
        }
        // Validation for VOL_ASSIGN runs before any text is built.
        data.validatePreExecution(ExternalProcessConstants.NapiOperation.VOL_ASSIGN);

        StringBuilder cmd = new StringBuilder();

        // 1 svctask mkvdiskhostmap
        cmd.append(CLI_MKVDISKHOSTMAP_CMD);

        // 2 -host
        SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISKHOSTMAP_PARAM_HOST, data.getHost());

        // -force
        SVCNAPIUtilities.addParameter(cmd, "-force", false);

        // 3 vdisk name/id (positional parameter) too.
        SVCNAPIUtilities.addParameter(cmd, data.getVdiskId(), false);

        // The resulting order is the command, -host with the host, -force, then the volume id as
        // the last positional argument.
        String strCmd = cmd.toString();
        traceLogger.exit(Level.INFO, methodName, strCmd);
        return strCmd;
    }

    /**
     * Builds the chhost text with -type and the host name for execute, which calls it only when
     * the host type is non-null; unlike generateCliCmd it runs no validatePreExecution.
     */
    private String generateChangeHostCmd()
    {
        final String methodName = "generateChangeHostCmd()"; //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName);

        if (this.data == null)
        {
            throw new NullPointerException("data is null"); //$NON-NLS-1$
        }

        StringBuilder cmd = new StringBuilder();

        // 1 svctask chhost
        cmd.append(CLI_CHHOST_CMD);

        // 2 -type
        SVCNAPIUtilities.addParameter(cmd, CLI_CHHOST_PARAM_TYPE, data.getHostType());

        // 3 hostname
        SVCNAPIUtilities.addParameter(cmd, data.getHost(), false);

        String strCmd = cmd.toString();
        traceLogger.exit(Level.INFO, methodName, strCmd);
        return strCmd;

    }
}
