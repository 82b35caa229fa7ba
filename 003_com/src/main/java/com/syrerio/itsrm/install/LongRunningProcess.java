package com.syrerio.itsrm.install;

import javax.swing.SwingUtilities;

/**
** Runs a long-running process in a background thread
** and blocks user-input while it runs.
**
** Currently does the following:
**
**	1.	Runs the long running process.
**	2.	Runs another InstallProcess, if appropriate.
**
** @see			com.syrerio.itsrm.install.LongRunner
*/
class LongRunningProcess
{

	private InstallProcess ip;
	private LongRunner lr;
	private boolean goOn;
	
	LongRunningProcess(LongRunner pLR, InstallProcess pIP, boolean pGoOn)
	{
		ip = pIP;
		lr = pLR;
		goOn = pGoOn;

		// The running flag and frame protection are set before the thread starts. finished clears
		// both on the event thread.
		ip.longRunnerRunning = true;
		Install.frame.protect(true);
		
		/*
		** Build a Runnable instance that kicks off the next
		** InstallProcess when the long running process finishes
		*/
		Runnable doFinished =
			new Runnable()
			{
				public void run()
				{
					finished();
				}
			};

		/*
		** Build a Runnable instance for the long-running process
		*/
		Runnable runLongRunner =
			new Runnable()
			{
				public void run()
				{
					try
					{
						lr.go();
					}
					finally
					{
						// In finally, so the frame is unprotected and the flag cleared even if go
						// throws.
						SwingUtilities.invokeLater(doFinished);
					}
				}
			};
		
		/*
		** Run the long-running process in a background thread
		*/
		new Thread(runLongRunner).start();
	}
	
	
	LongRunningProcess(LongRunner pLR, InstallProcess pIP)
	{
		this(pLR, pIP, true);
	}
	
	private void finished()
	{
		Install.frame.protect(false);
		ip.longRunnerRunning = false;
		boolean goodRun = lr.status();
		if (goodRun)
		{
			if (goOn)
			{
				Install.my.nextProcess();
			}
		}
		else
		{
			// A failed panel stays in place. Any other failed process aborts the install, unless
			// the user cancelled, in which case it moves on as if it had succeeded.
			if (!(ip instanceof InstallPanel))
			{
				if (InstallData.cancel) // cancelled: move on instead of aborting
				{
					if (goOn)
					{
						Install.my.nextProcess();
					}
				}
				else
				{
					Install.my.abort();
				}
			}
		}
	}
}
