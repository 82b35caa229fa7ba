/*
 * Builds and runs the host-change CLI command, optionally carrying a CHAP secret, for a named
 * host. parseInputParameter reads the host and the optional secret into a SVCCliChangeHostData,
 * and setParameter stores that model. execute generates the text, runs it on the inherited secure
 * session, checks stderr and returns stdout. setParameter must be called before execute or
 * generateCliCmd, because neither checks data for null.
 */
package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliChangeHostData;

import java.util.Properties;

/**
 * Class to construct and run CLI command: svctask chhost
 */
public class SVCCliChangeHostCmd extends SVCCliCommand
{
    // Command: changes host properties, such as the CHAP secret
    // used to authenticate the host to the system.
    private static final String CMD_CHHOST = "svctask chhost"; //$NON-NLS-1$

    // Parameter: CHAP secret
    private static final String PARAM_CHAP_SECRET = "-chapsecret"; //$NON-NLS-1$

    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException
    {
        // The command is built before the session check, so a missing model fails with
        // NullPointerException in generateCliCmd before the session is examined.
        String changeHostCmd = generateCliCmd();
        isSecureSessionDefined();
        secureSession.executeCommand(changeHostCmd, null, false);
        String stdErr = secureSession.getStdErrString();
        String stdOut = secureSession.getStdOutString();
        // processCmdErrString receives only the base command text, not the generated string that
        // may hold the CHAP secret, together with stderr.
        processCmdErrString(CMD_CHHOST, stdErr);
        return stdOut;
    }

    @Override
    public void setParameter(INapiData param)
    {
        // The cast has no type check, so a wrong model type raises ClassCastException, while null
        // is stored as is.
        this.data = (SVCCliChangeHostData) param;
    }

    @Override
    public INapiData getParameter(INapiData param)
    {
        return this.data;
    }

    /**
     * data model used
     */
    private SVCCliChangeHostData data = null;
    @Override
    public INapiData parseInputParameter(Properties props, int taskIndex)  throws EPHdlrRunException   
    {
        final String methodName = "parseInputParameter";   //$NON-NLS-1$
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { Integer.valueOf(taskIndex) });
        SVCCliChangeHostData parsedModel = new SVCCliChangeHostData();
        
        String host =  NapiUtilities.retrieveRequiredProperty("task_change_host_hostname", props, taskIndex);
        parsedModel.setHost(host);
        
        // Without the secret property the model's secret stays unset, and generateCliCmd then adds
        // no -chapsecret flag.
        String chapSecret = NapiUtilities.retrieveOptionalProperty("task_change_host_chapsecret", props, taskIndex);
        

        if(chapSecret!= null)
        {
            parsedModel.setCHAPSecret(chapSecret);
        }
 
        
        traceLogger.exit(Level.INFO, this, methodName, parsedModel);
        return parsedModel;
           
    }

    @Override
    public String generateCliCmd()
    {
        final String methodName = "generateCliCmd";
        traceLogger.entry(Level.INFO, this, methodName);
        StringBuilder cmd = new StringBuilder();

        // 1) svctask chhost
        cmd.append(CMD_CHHOST);

         // 2) chap secret
        if(data.getCHAPSecret()!=null)
        {
            // The secret is added only when non-null, so a model without one yields just the
            // command followed by the host id.
            SVCNAPIUtilities.addParameter(cmd, PARAM_CHAP_SECRET, data.getCHAPSecret());
        }
          
        // 3) host id
        SVCNAPIUtilities.addParameter(cmd, data.getHost(), false);

        // The command may contain the CHAP secret, so it is not traced
        traceLogger.exit(Level.INFO, this, methodName);
    
        return cmd.toString();
        
    }
    
}
