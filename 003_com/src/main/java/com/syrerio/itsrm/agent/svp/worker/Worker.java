/*
 * Runs tasks on one thread and sleeps on its own monitor between them. dispatch stores a task and
 * notifies. run executes that task, clears it and calls Agent.breadLine.join, and the loop ends
 * when join refuses the worker.
 */
package com.syrerio.itsrm.agent.svp.worker;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

class Worker implements Runnable
{
	private Assignable task;

	Worker(Assignable pTask)
	{
		task = pTask;
	}

	Worker()
	{
		this(null);
	}

	/**
	 * run holds this object's monitor except while inside wait, so dispatch can only set a task
	 * while the worker is waiting.
	 */
	public synchronized void run()
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Worker.class.getName(), "run", "");
		}

		boolean going = true;

		while (going)
		{
			// A loop instead of a single wait guards against spurious wakeups; an interrupt is
			// only traced, and waiting resumes.
			while (task == null)
			{
				try
				{
					wait();
				}
				catch (InterruptedException x)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception(Worker.class.getName(), "run", x);
					}
				}
			}

			// Get a reference to the thread so that we may change its properties
			TSThread t = (TSThread)Thread.currentThread();
			// Sets property 0 to the default message log before every task.
			TSThread.setProperty(0, MessageLog.getDefaultLog());

			task.execute();
			// Cleared before join so the worker waits for the next dispatch instead of running the
			// same task again.
			task = null;
			going = Agent.breadLine.join(this);
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(Worker.class.getName(), "run");
		}
	}

	synchronized void dispatch(Assignable pTask)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(Worker.class.getName(), "dispatch", "pTask");
		}

		task = pTask;
		notify();

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(Worker.class.getName(), "dispatch");
		}
	}
}
