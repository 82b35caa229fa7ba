package com.ibm.tpc.ep.base;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * <code>EPLauncher</code> is the startup class for an external process. It is invoked from the command line to process
 * all sub-jobs assigned to the external process.
 * 
 */
public class EPLauncher 
{
	private static final String CLASS_NAME = EPLauncher.class.getName();
	private ExternalProcessCommon cEPCommon = null;
	private ThreadGroup cSJThreads = null;
	private PDLogger cTraceLogger = null;
	
	/**
	 * Invocation method of launcher.
	 * 
	 * @param pArgs The command line arguments from the supplier job runner.
	 */
	public static void main(String[] pArgs)
	{	
		EPLauncher mLauncher = new EPLauncher();
		mLauncher.launch(pArgs);	
	}
	
	/**
	 * Constructor.
	 */
	public EPLauncher()
	{
		cEPCommon = new ExternalProcessCommon();
	}
	
	/**
	 * Launcher method.
	 */
	private void launch(String[] pArgs)
	{
		List<Properties> mSubJobProps = null;
		
		// The process's home (its installation key, its settings) is the working folder's part
		// before its last "log", as EPLauncherPm and the runtime's launchers take it, unless the
		// starter names it.
		if (System.getProperty("tsnm.baseDir") == null && pArgs.length > 0 && pArgs[0].lastIndexOf("log") > 0)
		{
			System.setProperty("tsnm.baseDir", pArgs[0].substring(0, pArgs[0].lastIndexOf("log")));
		}
		try
		{
			mSubJobProps = cEPCommon.initialize(pArgs);
			// The trace logger must be set before launchSJ runs, since launchSJ and the
			// SubJobThread constructor log through it.
			cTraceLogger = cEPCommon.getJobTraceLogger();
			
			// Every sub-job thread joins this group, which is how the wait below finds them.
			cSJThreads = new ThreadGroup("External Process");
			Iterator<Properties> mSJIt = mSubJobProps.iterator();
			
			while (mSJIt.hasNext())
			{
				Properties bSJ = mSJIt.next();			
				// Sub-jobs start one after another but run concurrently; a failure inside one
				// thread does not stop the others from starting.
				launchSJ(bSJ);				
			}
			
			// wait for completion of all subjobs
			if (cSJThreads.activeCount() > 0)
			{
				// The count is only an estimate, so slots can stay null when threads end before
				// enumerate() runs.
				Thread[] mThreads = new Thread[cSJThreads.activeCount()];
				cSJThreads.enumerate(mThreads);
				for (Thread bThread : mThreads)
				{
					// slots stay empty for threads that ended before enumerate()
					if (bThread != null)
					{
						try 
						{
							// An interrupt is ignored and waiting moves on to the next thread, so
							// this join can end before that thread is done.
							bThread.join();
						} 
						catch (InterruptedException bIgnored) {}
					}
				}
			}
		}
		catch (IOException pEx)
		{
			// Only an IOException from initialization ends the process with -1; other exceptions
			// escape launch().
			System.exit(-1);
		}
	}
	
	/**
	 * Launches the assigned subjob.
	 */
	private void launchSJ(Properties pSj)
	{
		@SuppressWarnings("unused")
		String mMethodName = "launchSJ";
		cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "launchSJ");
		
		String bSJID = pSj.getProperty("ep_subjobid");
		// The thread is named after ep_subjobid; a missing id gives the name "EP-SubJob: null".
		SubJobThread cSJT = new SubJobThread(bSJID, pSj);
		cSJT.start();				
		
		cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "launchSJ");
	}	
	
	/**
	 * Thread to execute the {@link IEPHandler external processing handler} assigned to the sub-job.
	 */
	private class SubJobThread extends Thread 
	{		
		private final String CLASS_NAME = SubJobThread.class.getName();
		private String cSubJobID = null;
		private Properties cSJProps = null;
		private IEPHandler cSJHdlr = null;
		
		private SubJobThread(String pSubJobID, Properties pSJProps)
		{
			// The group must be set here in the constructor, since a thread cannot change its
			// group after creation.
			super(cSJThreads, "EP-SubJob: " + pSubJobID);
			@SuppressWarnings("unused")
			String mMethodName = "SubJobThread";
			cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "SubJobThread", pSubJobID);
			
			cSubJobID = pSubJobID;
			cSJProps = pSJProps;
			
			cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "SubJobThread", pSubJobID);
		}
		
		/**
		 * Executes the assigned handler. Internal errors during initialization of the handler
		 * and its execution are caught and reported in the sub-job's output file.
		 */
		@Override
		public void run() 
		{	
			@SuppressWarnings("unused")
			String mMethodName = "run";
			cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "run", cSubJobID);
			
			try
			{
				cTraceLogger.text(Level.INFO, CLASS_NAME, "run", "Loading handler for subjob " + cSubJobID);
				loadSJHdlr();
				cTraceLogger.text(Level.INFO, CLASS_NAME, "run", "Initializing handler for subjob " + cSubJobID);
				// The handler is loaded before init so that a load failure leaves cSJHdlr null,
				// which the catch and finally below check.
				cSJHdlr.init(cEPCommon, cTraceLogger, cSJProps);
				cTraceLogger.text(Level.INFO, CLASS_NAME, "run", "Starting handler for subjob " + cSubJobID);
				cSJHdlr.run();
			}
			// Catch any errors; log to subjob logger (and resulting messages will be routed to the parent job) and exit
			catch (Throwable pEx)
			{
				cTraceLogger.exception(Level.ERROR, this, "run", pEx, "Error while trying to execute subjob " + cSubJobID);
				
				//Get the subjob logger and log the error in the subjob logger, messages will be routed to the parent job
				PDLogger mSJMsgLogger = cEPCommon.getSubjobLogger(cSJProps.getProperty("parent_job_log_directory"), 
						cSJProps.getProperty("parent_job_log_name"), cSJProps.getProperty("ep_joblogfile"));
				mSJMsgLogger.message(Level.ERROR, this, "run", "HWNEP0134E", pEx.getMessage());
				
				try
				{
					//Update status with the failed error code returned/generated
					int errorStatus = -1;
					// Stays -1 when the handler could not be loaded; otherwise it is whatever the
					// handler recorded before failing.
					if(cSJHdlr != null)
						errorStatus = cSJHdlr.getErrorStatus();
					
					// A failure to write the status is ignored, because the error has already been
					// logged.
					cEPCommon.updateJobStatus(cSJProps.getProperty("ep_statusfile"), errorStatus, -1);
				}
				catch (Exception pEx2)
				{
					//We've already logged the error message above
				}
			}
			finally
			{
				if(cSJHdlr != null)
					cSJHdlr.cleanup();
				
				cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "run", cSubJobID);
			}
		}
		
		/**
		 * Dynamically instantiates the {@link IEPHandler external processing handler} for this sub-job.
		 */
		@SuppressWarnings("unchecked")
		private void loadSJHdlr()
		{
			@SuppressWarnings("unused")
			String mMethodName ="loadSJHdlr";
			cTraceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "loadSJHdlr");
			
			String mSelectorClassName = cSJProps.getProperty("ep_sjselector");
			String mHandlerClassName = cSJProps.getProperty("ep_sjhandler");
			
			Class<IEPHandler> mHdlrClass = null;	    	
			
			// With no selector, the handler class comes straight from ep_sjhandler.
			if ((mSelectorClassName == null || mSelectorClassName.trim().length() == 0))
			{
			
			}
			else
			{
				try
				{
					Class<IEPHdlrImplSelector> mSlctrClass = (Class<IEPHdlrImplSelector>)Class.forName(mSelectorClassName);
					IEPHdlrImplSelector mSelInst = mSlctrClass.newInstance();
					// The selector's answer replaces ep_sjhandler, even when that answer is null
					// or empty.
					mHandlerClassName = mSelInst.getHdlrImplClassName(cSJProps);
					mSelInst = null;
					mSlctrClass = null;
				}
				catch (Exception pEx)
				{
					throw new RuntimeException("Error instantiating selector class " + mSelectorClassName + " for subjob " + cSubJobID, pEx);
				}
			}
			
			// Blank or whitespace-only names are treated as missing.
			if ((mHandlerClassName == null) || mHandlerClassName.trim().length() == 0)
			{
				throw new RuntimeException("Missing ep_sjhandler and/or ep_sjselector property for subjob " + cSubJobID);
			}
			else
			{
				try
				{
					mHdlrClass = (Class<IEPHandler>)Class.forName(mHandlerClassName);
					// newInstance needs a public no-argument constructor; any failure is wrapped
					// in a RuntimeException that run() catches.
					cSJHdlr = mHdlrClass.newInstance();
				}				
				catch (Exception pEx)
				{
					throw new RuntimeException("Error instantiating handler class " + mHandlerClassName + " for subjob " + cSubJobID, pEx);
				}
			}		
			
			cTraceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "loadSJHdlr");
		}
	}
}
