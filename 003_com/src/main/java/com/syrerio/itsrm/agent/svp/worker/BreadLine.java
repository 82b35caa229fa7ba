/*
 * Keeps a bounded queue of idle Worker objects so that their threads can be reused. assign gives
 * each task to the longest-waiting idle worker, or starts a new TSThread in Agent.threadGroup when
 * none is waiting. After its task, a worker calls join to queue again; join refuses it once
 * maxInLine workers are queued, and that ends the worker's thread.
 */
package com.syrerio.itsrm.agent.svp.worker;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.LinkedList;
import java.util.List;

public class BreadLine
{
	/**
	 * Idle workers in arrival order; read and changed only while holding this object's lock.
	 */
	private List workerList = new LinkedList();

	public int maxInLine;

	public BreadLine(int pMaxInLine)
	{
		maxInLine = pMaxInLine;
	}

	synchronized boolean join(Worker worker)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(BreadLine.class.getName(), "join", "worker");
		}

		// When the line is full the worker is not queued, and the false result makes Worker.run
		// leave its loop.
		if (workerList.size() >= maxInLine)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(BreadLine.class.getName(), "join", false);
			}

			return(false);
		}

		workerList.add(worker);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(BreadLine.class.getName(), "join", true);
		}

		return(true);
	}

	public void assign(Assignable task)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(BreadLine.class.getName(), "assign", "task");
		}

		Worker worker = null;

		synchronized(this)
		{
			if (workerList.size() > 0)
			{
				// Removing index 0 hands out the oldest idle worker. dispatch is called after the
				// lock is released, so a caller waiting inside dispatch does not hold up other
				// join or assign calls.
				worker = (Worker)workerList.remove(0);
			}
		}

		if (worker != null)
			worker.dispatch(task);
		else
		{
			worker = new Worker(task);
			Thread thread = new TSThread(Agent.threadGroup, worker);
			thread.start();
		}

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(BreadLine.class.getName(), "assign");
		}
	}
}
