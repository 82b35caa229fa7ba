package com.syrerio.itsrm.endpoint.agent;

import com.ibm.osg.smf.tracker.ServiceTracker;
import com.syrerio.agent.configurator.ConfigurationService;
import com.syrerio.agent.connector.common.ConnectorService;
import com.syrerio.agent.nativemgr.NativeManager;
import com.syrerio.agent.utils.BasicLifecycleActivator;
import com.syrerio.agent.utils.OSGIUtils;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentEnvironment;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.agent.svp.Router;
import com.syrerio.itsrm.agent.svp.StandAloneAgentEnvironment;
import com.syrerio.itsrm.agent.svp.SubprocessRegistry;
import com.syrerio.itsrm.agent.svp.UpgradeHandler;
import com.syrerio.itsrm.common.Unzip;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.request.SocketRegistry;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.rmi.RemoteException;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceRegistration;

/**
 * The activator class needed to start any common agent manager service.
 */
public class TPCDActivator
	extends BasicLifecycleActivator
	implements AgentEnvironment, Assignable, TPCDController
{
	/**
	 * The relative path to the agent's installed products directory.
	 */
	private static final String SUBAGENTS_DIR = "subagents";
	/**
	 * The fixed product subdirectory path.
	 */
	private static final String PRODUCT_SUBDIR =
		"TPC" + File.separatorChar + "Data";

	/**
	 * Set to true when we should start listening for shutdown requests.
	 */
	private boolean entranceGateOpen;
	/**
	 * Set to true when we are shutting down and then later set to false
	 * when we are done.
	 */
	private boolean exitGateClosed;
	/**
	 * The service registration required to keep the UAS controller active.
	 */
	private ServiceRegistration serviceRegistration;
	/**
	 * The published bundle context.
	 */
	private static BundleContext bundleContext;

	/**
	 * The class that makes OSGI happen for native manager.
	 */
	private TPCDNativeManager nativeMgr;
	
	/**
	 * If set to any value, the agent will not wait for the Connector service.
	 */
	public static final String SYSTEM_PROP_DISABLE_WAIT =
		"com.syrerio.itsrm.endpoint.agent.disable_ca_wait";
	
	/**
	 * If set to any value, the agent will print debug information while
	 * waiting for the Connector service.
	 */
	public static final String SYSTEM_PROP_DEBUG =
		"com.syrerio.itsrm.endpoint.agent.ca_service_debug";

	/**
	 * How long to wait for service prerequisites before giving up and
	 * proceeding with startup.
	 */
	public static final int PREREQ_SERVICE_WAIT_TIME = 60000;

	/**
	 * Initializes a new instance
	 */
	public TPCDActivator()
	{
		// Starts with the entrance gate open and the exit gate closed, so the first stop()
		// initiates the shutdown and then blocks until execute() opens the exit gate.
		reset();
	}

	/**
	 * Called when the bundle is starting.
	 * @param context The context to work with
	 * @throws LocalizableException
	 */
	@Override
	public void start(BundleContext context)
		throws LocalizableException
	{
		System.setProperty("tpc.environment", "Common Agent"); //$NON-NLS-1$
		try
		{
			super.start(context);			
		}
		catch (Exception x)
		{
			Object[] args = { x.getMessage() };
			throw new LocalizableException("AGT0250E", args); //$NON-NLS-1$
		}
		// When a restart has been requested the agent is neither started nor registered, so
		// serviceRegistration stays null for this activation.
		if (isRestartRequested())
			return;
		// Published before waitForCaServices(), which builds its ServiceTracker from this static
		// context, so the order matters.
		bundleContext = context;
		UpgradeHandler.unzipLangPacks(homeDirectory());
		waitForCaServices();
		Agent.start(this);
		// Registered last so the controller is visible to the CLI and socket callers only after
		// Agent.start has run.
		serviceRegistration =
			OSGIUtils.registerService(
				bundleContext,
				TPCDController.class,
				this,
				null,
				"TPCData"); //$NON-NLS-1$
	}

	/**
	 * Called when the bundle is stopping. Initiates the shutdown if it has
	 * not already started and waits until the shutdown has completed.
	 *
	 * @param ignored Not used
	 */
	public void stop(BundleContext ignored) 
	{
		// Close our entrance gate so the shutdown is initiated only once,
		// then wait until the exit gate has been opened by the shutdown.
		boolean entranceWasOpen;
		// Both gates are guarded by the class monitor, not the instance, so that stop() and
		// execute() agree on one lock.
		synchronized (TPCDActivator.class)
		{
			entranceWasOpen = entranceGateOpen;
			entranceGateOpen = false;
		}
		// Only the first caller through the entrance gate initiates the shutdown; if execute()
		// already ran, stop() just waits.
		if (entranceWasOpen)
			initiateShutdown(
				(byte) 1,
				(byte) 2);
		synchronized (TPCDActivator.class)
		{
			// Loops rather than waiting once, since the wait can also end on an interrupt, which
			// is swallowed here.
			while (exitGateClosed)
			{
				try
				{
					TPCDActivator.class.wait();
				}
				catch (InterruptedException eIgnored)
				{
				}
			}
		}
		// Cleared only after the shutdown has finished, because execute() still reads it to stop
		// the bundle.
		bundleContext = null;
	}

	/**
	 * Processes a socket connection. Add router to the queue of jobs to process.
	 * @param socket The socket to handle.
	 */
	public void handleSocket(Socket socket)
	{
		Assignable task = new Router(socket); 
		Agent.breadLine.assign(task);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.syrerio.itsrm.agent.svp.AgentEnvironment#isUnderEndpoint()
	 */
	public boolean isUnderEndpoint()
	{
		return true;
	}
	
	/**
	 * Returns the port on which to listen. It either obtains the value from
	 * the configuration service and if that is not available, gets the
	 * default port number.
	 */
	public int listeningPort()
	{
		int result = ConfigurationService.getPort();
		// A zero or negative port from the configuration service means none is set, so 9510 is
		// used.
		if (result <= 0)
			result = 9510;
		return result;
	}

	/**
	 * loadLibrary. This will find a library for the agent to load at runtime.
	 *
	 * @param libName The name of the library needing to loaded.
	 */
	public void loadLibrary(String libName)
	{
		NativeManager.getBundleLocation(getClass());
		NativeManager.loadLibrary(nativeMgr, libName, NativeManager.getBundleLocation(getClass()));
	}

	/**
	 * Returns the home directory of the currently running agent.
	 *
	 * @exception LocalizableException If anything goes wrong.
	 */
	public String homeDirectory()
		throws LocalizableException
	{
		String cwd = StandAloneAgentEnvironment.getWorkingDirectory();
		StringBuffer buf = new StringBuffer(100);
		buf.append(cwd);
		buf.append(File.separatorChar);
		buf.append(SUBAGENTS_DIR);
		buf.append(File.separatorChar);
		buf.append(PRODUCT_SUBDIR);
		return buf.toString();
	}

	/**
	 * Returns the bin directory of the currently running agent, derived
	 * from the description of this class's class loader.
	 */
	public String binDirectory()
		throws LocalizableException
	{
		String result = null;
		ClassLoader classLoader = TPCDActivator.class.getClassLoader();
		String classLoaderName = classLoader.toString();
		// Relies on the class loader's toString() holding a path after '('; for example
		// "loader(/opt/ca/bin/x.jar)" yields "/opt/ca/bin".
		int index = classLoaderName.indexOf('(');
		if (index >= 0)
		{
			String x = classLoaderName.substring(index + 1);
			index = x.lastIndexOf(File.separatorChar);
			// Must be greater than zero: a separator at position 0 would leave an empty result,
			// which is treated the same as not found.
			if (index > 0)
				result = x.substring(0, index);
		}
		if (result == null)
		{
			Object[] parms = { classLoaderName };
			throw new LocalizableException("AGT0020E", parms); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Reset values so activator could be called multiple times within
	 * in a single java VM.
	 */
	public void reset()
	{
		// Returns both gates to their initial state so a later start and stop cycle in the same VM
		// behaves like the first.
		entranceGateOpen = true;
		exitGateClosed = true;
		nativeMgr = new TPCDNativeManager();
	}

	/**
	 * Records information about how the agent is to be shutdown. This
	 * also starts a thread if necessary to perform the shutdown after
	 * the current job has finished.
	 *
	 * @param shutdownMode how the agent is to be shut down
	 * @param targetState the agent state to move to
	 */
	public void initiateShutdown(byte shutdownMode, byte targetState)
	{
		boolean startThread = true;
		byte oldState;
		synchronized (this)
		{
			oldState = Agent.state;
			// States only move forward: a request for a state at or below the current one is
			// ignored, so repeated calls are harmless.
			if (oldState >= targetState)
				return;
			Agent.quickShutdown = (targetState == 3);
			Agent.state = targetState;
			Agent.shutdownMode = shutdownMode;
		}
		// Mode 1 lets the current job finish; any other mode interrupts sleeping jobs and kills
		// their subprocesses first.
		if (shutdownMode != 1)
		{
			// Set the stopNow flag in case the job is sleeping.
			// Then kill any subtasks.  A job holding a subprocess in
			// the registry will resume.  The subprocess resources will be
			// freed and if the job terminates the job resources will be freed
			// too.
			Agent.setStopNow(true);
			SocketRegistry.deactivate();
			SubprocessRegistry.killAll();
			// No thread is queued in this case, so execute() does not run and stop() is never
			// woken by this call.
			if (oldState != 1)
			{
				// The agent must be in the process of restarting, which means
				// that we would wait forever if the current job is the one
				// doing a restart.  Force the agent to stop instead.
				startThread = false;
				Agent.closeAgentLog();
			}
		}
		// Assign a task to the bread line which will cause the shutdown
		// to continue on another thread after the current job has
		// finished running.
		if (startThread)
			Agent.breadLine.assign(this);
	}

	/**
	 * Does whatever cleanup we want to do during shutdown. This includes
	 * unregistering our service and stopping the bundle if that has not
	 * already been requested.
	 */
	public void execute()
	{
		// Wait til any currently running jobs have finished their work.
		Agent.runningJobs.waitUntilEmpty();
		synchronized (this)
		{
			// Set under the same instance lock that initiateShutdown uses to read and compare the
			// state.
			Agent.state = 3;
		}
		serviceRegistration.unregister();
		Agent.commonRundown(true);
		Agent.closeAgentLog();
		// Close the entrance gate, open the exit gate and wake up a
		// waiting stop().
		boolean entranceWasOpen;
		synchronized (TPCDActivator.class)
		{
			// If stop() has not been called yet, the bundle is stopped here; stop() will then find
			// the entrance closed and the exit already open.
			entranceWasOpen = entranceGateOpen;
			entranceGateOpen = false;
			exitGateClosed = false;
			// A single notify is enough because only a stop() call blocks on this monitor.
			TPCDActivator.class.notify();
		}
		if (entranceWasOpen)
		{
			// Stop the bundle in our own thread.
			Bundle bundle = bundleContext.getBundle();
			try
			{
				bundle.stop();
			}
			catch (BundleException e)
			{
				MessageLog.logException("AGT0021E", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Get the bundle context
	 * @return bundle context
	 */
	public static BundleContext getBundleContext()
	{
	  return bundleContext;
	}
	
	/**
	 * If cmd is <code>stop</code> then initiates a shutdown of the agent;
	 * otherwise, returns the help text. The only option of
	 * <code>stop</code> is <code>abort</code>.
	 */
	public String[] handleCLICommand(String cmd, String[] args, String locale)
		throws RemoteException
	{
		if (cmd.equalsIgnoreCase("stop")) //$NON-NLS-1$
			return cliInitiateShutdown(args, locale);
		else
			return handleCLIHelp(locale);
	}

	/**
	 * Returns a help string for the CLI.
	 */
	public String[] handleCLIHelp(String locale)
		throws RemoteException
	{
		return new String[] { MessageLog.getMessage("AGT0158I") }; //$NON-NLS-1$
	}

	/** 
	 * handles stop command for CLI
	 */
	private String[] cliInitiateShutdown(String[] args, String locale)
	{
		try
		{
			byte mode = 1;
			byte targetState = 2;
			// Only the first argument is looked at; a null or empty array means a normal stop.
			if (args != null && args.length > 0 && args[0].equalsIgnoreCase("abort"))   //$NON-NLS-1$
			{
				//Immediate stop of the Agent.
				mode = 3;
				targetState = 3;
			}
			String[] result =
				new String[] { MessageLog.getMessage("AGT0040E") }; //$NON-NLS-1$
			initiateShutdown(mode, targetState);
			// An abort returns at once; a normal stop waits until the shutdown reaches its final
			// phase.
			if (mode != 3)
			{
				// Wait until the singleton monitor is locked, which happens
				// in the final phase of the shutdown process.
				try
				{
					SingleInstance.wait(Agent.server.host, Agent.server.port);
				}
				catch (LocalizableException e)
				{
					result[0] = e.getMessage();
				}
			}
			return result;
		}
		catch (Exception e)
		{
			// When args is null or empty, no argument is shown in the reply.
			return new String[] 
				{MessageLog.getMessage("AGT0159E") + (args != null && args.length > 0 ? args[0] : "") + ": " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					e.getMessage() };
		}
	}
	
	/**
	 * Pre update
	 * @return 0
	 */
	public int preUpdate()
	{
		return 0;
	}
	
	/**
	 * Pre uninstall
	 * @return 0
	 */
	public int preUninstall()
	{
		return 0;
	}
	
	/**
	 * Post install
	 * @param context 
	 * @return 0
	 */
	public int postInstall(BundleContext context)
	{
		return 0;
	}
	
	/**
	 * Post update
	 * @param context 
	 * @return 1
	 */
	public int postUpdate(BundleContext context)
	{
		try
		{
			//  Delete the agent's TIVINV directory.
			String tivoliInvDir = homeDirectory() + File.separatorChar + "agent" + File.separatorChar + "TIVINV"; //$NON-NLS-1$ //$NON-NLS-2$
			File tivInvDir = new File(tivoliInvDir);
			if (tivInvDir.exists())
				deleteTree(tivInvDir, true);
			
			//   Unzip the maintenance zip file from the bundle data directory
			//   into the agent home directory if it exists.
			File fileMaintLoc = context.getDataFile("");
			String strMaintLoc = fileMaintLoc.getCanonicalPath();
			String strZipFile = strMaintLoc + File.separator + "AgentMaint.zip";
			if (new File(strZipFile).exists())
			{
				Unzip unzip = new Unzip();
				unzip.unZIP(strZipFile, homeDirectory(), "755", true); //$NON-NLS-1$
			}
			
			//   Update the pkginfo on Solaris.
			String osName = System.getProperty("os.name", " "); //$NON-NLS-1$
			if( osName.equalsIgnoreCase("SunOS") ) {
				int retval = updatePkginfo();	
				if( retval != -1 )	{
					// The script ran; report its exit code.
					switch(retval) {
						case 0:
							MessageLog.logMessage("INS3029I"); //$NON-NLS-1$
							break;
						case 1:
							MessageLog.logMessage("INS3030I"); //$NON-NLS-1$
							break;
						default:
							// unexpected exit code
							MessageLog.logMessage("INS3030E", "IBMtpcda"); //$NON-NLS-1$
							break;
					}
				}
			}
		}
		catch(IOException e) {	}
		// Returns 1 even when an IOException cut the update short.
		return 1;
	}
	
	// Runs the script that updates the Solaris pkginfo; returns its exit
	// code, or -1 if it could not be run.
	private int updatePkginfo()
	{
		String baseDir = null;
		String installScript = null;
		Runtime run = Runtime.getRuntime();
		Process process = null;
		String execCmd = new String();
		boolean platformSupported = false;
		int exitval = 0;
		try	{
			baseDir = homeDirectory();
			installScript = baseDir + File.separatorChar + "agent" + //$NON-NLS-1$
				File.separatorChar + "pkg" + File.separatorChar + //$NON-NLS-1$
				"updatepkginfo.sh "; //$NON-NLS-1$
			// The script path ends with a space, so the home directory becomes the script's single
			// argument.
			execCmd = installScript + baseDir;
		} catch ( IOException e ) { /* forget it do nothing */ }
	
		// Run the script to update the pkginfo
		try	{
			MessageLog.logMessage("INS3028I"); //$NON-NLS-1$
			// If the home directory could not be resolved, execCmd is empty, exec throws and -1 is
			// returned.
			process = run.exec(execCmd);
			process.waitFor();
			exitval = process.exitValue();
			return exitval;
		} catch (Exception e) {	
			MessageLog.logMessage("INS3031E", e.toString()); //$NON-NLS-1$
		}	
		return -1;
	}

	/**
	 * If the {@link #SYSTEM_PROP_DISABLE_WAIT} system property is not set,
	 * wait for the Connector (CA) service to become available.
	 * 
	 * This is designed to hold up the agent startup process by a maximum
	 * of {@link #PREREQ_SERVICE_WAIT_TIME} milliseconds.
	 */
	private void waitForCaServices()
	{
		try
		{
			String waitDisabled =
				System.getProperty(SYSTEM_PROP_DISABLE_WAIT);
			String debug =
				System.getProperty(SYSTEM_PROP_DEBUG);

			// First we wait for the Connector (CA) service.
			if (waitDisabled == null)
			{
				// Built from the static bundleContext, which start() must set before calling this
				// method.
				ServiceTracker serviceTracker = new ServiceTracker(
					bundleContext,
					ConnectorService.class.getName(),
					null);
				if (serviceTracker != null)
				{
					serviceTracker.open();
					if (debug != null)
						System.out.println("TPC for Data bundle waiting for connector service."); //$NON-NLS-1$
					// Returns after at most 60000 ms whether or not the service appeared, so
					// startup goes on regardless.
					serviceTracker.waitForService(PREREQ_SERVICE_WAIT_TIME);
					if (debug != null)
						System.out.println("TPC for Data bundle is proceeding with startup."); //$NON-NLS-1$
					serviceTracker.close();
				}
				else
				{
					System.err.println("The Data agent failed to create the service tracker for the Connector service."); //$NON-NLS-1$
					System.err.println("The Data agent will start without waiting for the Connector service."); //$NON-NLS-1$
				}
			}
		}
		catch (InterruptedException e)
		{
			System.out.println("The Data agent was interupted while waiting for the Connector Service."); //$NON-NLS-1$
		}
	}

	/**
	 * Deletes the specified file and, if it is a directory, everything
	 * under it.
	 *
	 * @param file the file to delete
	 * @param complete passed on to the recursive calls; if
	 *	<code>false</code> the result is always <code>false</code>
	 * @return <code>true</code> if <code>complete</code> is set and
	 * <code>file</code> itself was deleted, <code>false</code> otherwise
	 */
	private static boolean deleteTree(File file, boolean complete)
	{
		boolean deleteStatus = complete;

		// If given a directory, make sure it is empty before trying to
		// delete it
		if (file.isDirectory())
		{
			File files[] = file.listFiles();
			// Children are deleted first because a directory can only be deleted once it is empty;
			// their results are ignored.
			if (files != null && files.length != 0)
			{
				// Recursively delete all children
				for (int i = 0; i < files.length; i++)
					deleteTree(files[i], complete);
			}
		}

		// Now delete the file, directory should be empty now
		if ( !file.delete() || !deleteStatus )
			deleteStatus = false;
		// Done
		return deleteStatus;
	}

}
