package com.syrerio.itsrm.gui.lic;

import com.ibm.usmi.console.lic.framework.ExternalTaskCommand;
import com.ibm.usmi.console.lic.framework.ExternalTaskException;
import com.ibm.usmi.console.lic.framework.ExternalTaskReceiver;
import com.ibm.usmi.console.lic.framework.LicLogger;
import com.ibm.usmi.console.lic.framework.LicUtils;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiConnect;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.TokenConnect;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class LICExternalTaskReceiver extends ExternalTaskReceiver
{
    private ExternalTaskCommand _command = null;

    private GuiMain _console = null;

    protected boolean _isCommandReady = false;

    private Object cmdObj = new Object();

    private Object responseObj = new Object();

    private boolean _isResponseReady = false;

    private String _serverName = null;

    private String _fastpath = null;

    private String _errmsg = null;

    private String _errid = null;

    private boolean _validFastpath = true;

	private static LICExternalTaskReceiver receiver = null;
	
	private HashMap supportedPanelList = null;

    public LICExternalTaskReceiver(String serverName, GuiMain console)
    {
        // The framework file is named from the home directory and server, e.g. server "S1" gives
        // home + "tpcgui_S1.etc".
        super(LicUtils.getHomeDir() + "tpcgui"
            + "_" + serverName + ".etc");
        _console = console;
        _serverName = serverName;
    }
	
	public static LICExternalTaskReceiver getInstance(String serverName, GuiMain console)
	{
		if (receiver == null)
		{
			// A null server name falls back to a fixed default before the single shared instance
			// is built; later calls return that instance and ignore both arguments.
			if (serverName == null) serverName = "LICTPCServer";
			receiver = new LICExternalTaskReceiver(serverName, console);
		}
		return receiver;
	}
	
    protected void launchExternalTask(ExternalTaskCommand command) throws ExternalTaskException
    {
        ExternalTaskException et = null;
        LICArguments gargs = LICArguments.getArguments(command);
        LicLogger.licLogger.logp( Level.INFO, "LICExternaltaskReceiver", "launchExternalTask",
            "Function Entry.. status = " + gargs.getStatus());

		// Status -2 and 2 end the launch with a dialog; -1, 6, 7 and 10 build an exception but
		// still go through login and selection, and the exception is thrown only afterwards.
		switch (gargs.getStatus())
        {
            // License status errors are handled here.
            
			case -2: // disabled
                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                    MessageLog.getMessageNoID("GUI8246E", ""),
                    MessageLog.getMessageNoID("GUI0000T"), JOptionPane.ERROR_MESSAGE);
				return;
            case -1: // Invalid license
            case 6: // expired
            case 7: // function disabled
                et = new ExternalTaskException(MessageLog.getMessageNoID("GUI8247E",
                    new LICContextLaunch(gargs.getUserid()).getFunctions()), "GUI8247E:");
               break;
            case 2:
                // Show the licensed functions as an informational message.
                GuiMain.displayLICHelpMessage(MessageLog
                    .getMessageNoID("GUI8247E", ""), new LICContextLaunch(gargs.getUserid())
                    .getFunctions(), MessageLog.getMessageNoID("GUI0067L"),
                    JOptionPane.INFORMATION_MESSAGE);
				return;
            case 10: // not for function
                et = new ExternalTaskException(MessageLog.getMessageNoID("GUI8253E",
                    gargs.getFunction()), "GUI8253E:");
                break;
        }

        // If the license is valid, let the select method to deter the selection based on the
        // licensed functions.
        GuiMain.userid = gargs.getUserid();
        GuiMain.pwd = gargs.getPasswd();
 
		// Check if launch from the SSO token.
		boolean connected = false;
		TokenConnect tk = null;
		String sToken = LICArguments.getSSOToken();
        // With an SSO launch the token login is tried first; only if it does not connect does the
        // code fall back to the login page.
        if (LICArguments.isSSOLaunch()) 
		{
            LicLogger.licLogger.logp(Level.INFO, "LICExternaltaskReceiver", "launchExternalTask", 
				"LTPA token");
			tk = new TokenConnect(sToken, gargs);
			connected = tk.getConnected();
		}
		
        LicLogger.licLogger.logp(Level.INFO, "LICExternaltaskReceiver", "launchExternalTask",
			"connected = " + connected);
		if (!connected)
		{
			// Empty credentials become null so the login path treats them as absent; this assumes
			// the arguments never return null here.
			if (GuiMain.userid.length() <= 0) GuiMain.userid = null;
			if (GuiMain.pwd.length() <= 0) GuiMain.pwd = null;
		
			// log to server with SSO or login page.
				LicLogger.licLogger.logp(Level.INFO, "LICExternaltaskReceiver", "launchExternalTask",
					"connecting via GuiConnect ..");

            GuiConnect.setContext(true);
		
			// pass into server list from LIC.
			// Either a single or a list of servers can be selected from LIC.
			String[] servers = gargs.getServers();
			// The first server passed in becomes the current one; with an empty list the existing
			// server setting is kept.
			if (servers.length > 0)
			{
				GuiConnect.createServerList(servers);
				GuiConnect.setServer(servers[0]);
			}

			// Login
			GuiConnect connect = new GuiConnect();
			// A failed or cancelled login ends the launch quietly, without raising any pending
			// exception.
			if (!connect.connected()) return;
		
			// Select the first row of BaseTree and focus it.
			BaseTree.pBaseTree.setSelectionRow(0);
			BaseTree.pBaseTree.requestFocus();
		}

        LicLogger.licLogger.logp(Level.INFO, "LICExternaltaskReceiver", "launchExternalTask",
		    "logged in ..");

        LICContextLaunch claunch = new LICContextLaunch(gargs.getUserid());
		int retVal = claunch.select(gargs);
		
		// Return codes from select: 3 and 2 map to their own messages; any other value is treated
		// as success unless a status error was already recorded.
		if (retVal == 3)
        {
            et = new ExternalTaskException(MessageLog.getMessageNoID("GUI8245E"), "GUI8245E:");
        }
        else
        if (retVal == 2)
        {
            et = new ExternalTaskException(MessageLog.getMessageNoID("GUI8248E",
                gargs.getFunction()), "GUI8248E:");
        }

        // One exception covers both the license status and the selection result; a selection error
        // replaces a status error.
        if (et != null)
        {
            throw et;
        }
        LicLogger.licLogger.logp(Level.INFO, "LICExternaltaskReceiver", "launchExternalTask",
            "Function Exit.. ");
    }

    public void shutDown()
    {
        close();
    }

    /**
     * Wakes one thread blocked in holdCommand; a command sent before anyone waits is kept until
     * holdCommand takes it.
     */
    public void sendCommand()
    {
        synchronized (cmdObj)
        {
            _isCommandReady = true;
            cmdObj.notify();
        }
    }

    /**
     * Blocks until sendCommand has been called; an interruption ends the wait and keeps the
     * thread's interrupt status.
     */
    public void holdCommand()
    {
        synchronized (cmdObj)
        {
            try
            {
                while (!_isCommandReady)
                {
                    cmdObj.wait();
                }
                _isCommandReady = false;
            } catch (InterruptedException t)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Result fields are written before the notify, so a thread woken from waitForResponse reads
     * the values for this response.
     */
    public void sendResponse(boolean valid, String msg, String id)
    {
        _validFastpath = valid;
        _errmsg = msg;
        _errid = id;

        synchronized (responseObj)
        {
            _isResponseReady = true;
            responseObj.notify();
        }
    }

    /**
     * Blocks until sendResponse has been called; a response sent before this call begins waiting
     * is kept and returned at once.
     */
    public void waitForResponse()
    {
        synchronized (responseObj)
        {
            try
            {
                while (!_isResponseReady)
                {
                    responseObj.wait();
                }
                _isResponseReady = false;
            } catch (InterruptedException t)
            {
                Thread.currentThread().interrupt();
            }
        }
    }
}
