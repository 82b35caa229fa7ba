/*
 * Runs internal data jobs on a thread pool as a service. startup builds a cached pool whose
 * threads come from a TSThreadFactory. aggregator then wraps a new Aggregator in a
 * DataRequestHndlr and submits it to that pool. startup must run before aggregator, because
 * executorService stays null until then. shutdown lets jobs already submitted finish, and the pool
 * rejects any later submission.
 */
package com.ibm.tpc.data.consolidated;

import com.ibm.tpc.data.consolidated.interfaces.IDataServerInternalJobService;
import com.ibm.tpc.data.consolidated.interfaces.ServiceId;
import com.syrerio.itsrm.TStorm.server.svp.Aggregator;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Implemented the internal handlers as a service (prototype for consolidated server)
 */
public class DataServerInternalJobServiceImpl implements IDataServerInternalJobService,IService 
{
	/**
	 * A cached pool makes new threads on demand and reuses idle ones, so jobs submitted close
	 * together run concurrently.
	 */
	private ExecutorService executorService = null;
	/**
	 * Each thread is named from the prefix plus a running count, so the first is
	 * InternalDataJobs-1 and the second InternalDataJobs-2.
	 */
	private ThreadFactory internalJobThreadFactory = new TSThreadFactory("InternalDataJobs");

	@Override
	public void aggregator(int runNumber, String scheduleCreator,
			String scheduleName, int schedRunNumber, int schedID,
			String jobName)
	{
		Aggregator aggregator = new Aggregator(runNumber, scheduleCreator, scheduleName, 
				schedRunNumber, schedID, jobName, ServiceId.SERVER);
		// The Aggregator is handed over as the IDataRequestHndlr, and DataRequestHndlr's call()
		// sets up its log writer and database connection around it.
		DataRequestHndlr requestHndlr = new DataRequestHndlr(aggregator);
		// The returned Future is not kept, so the job's JobReturnCode and any exception it throws
		// stay inside that Future.
		executorService.submit(requestHndlr);
	}

	@Override
	public String getVersion() 
	{
		return "5.4.9.0";
	}

	@Override
	public String getName() 
	{
		return SERVICE_NAME;
	}

	@Override
	public boolean saveState() 
	{
		return true;
	}

	@Override
	public boolean restore() 
	{
		return true;
	}

	@Override
	public boolean remove() 
	{
		return true;
	}

	@Override
	public boolean startup() 
	{
		executorService = Executors.newCachedThreadPool(internalJobThreadFactory);
		return true;
	}

	@Override
	public boolean shutdown() 
	{
		executorService.shutdown();
		return false;
	}

	@Override
	public String getDescription() 
	{
		return "Prototype of internal handlers ported from the Data server";
	}

	@Override
	public Status getStatus() 
	{
		return new Status(5, 8);
	}

	@Override
	public String getStats() 
	{
		return "";
	}

	@Override
	public String getLocalizedName(Locale local) 
	{
		return getName();
	}

	@Override
	public String getLocalizedDescription(Locale local) 
	{
		return getDescription();
	}
}
