/*
 * Runs a batch of EPs in one JVM. It is the main class that TimerQueue starts, with the batch
 * process ID and a multi-tenant flag as arguments and a BatchedEpData XML document on stdin. Each
 * entry gets its own launcher, wrapped in a RunBatchInThread and submitted to a completion
 * service. As each one finishes, its process ID is printed after TimerQueue.STDOUT_MATCH_STRING.
 * IDs never reported through a completed future are printed at the end, so each ID read from stdin
 * is printed at least once.
 */
package com.ibm.saas.agent.tasks.batch;

import com.ibm.srm.dc.runtime.ep.ExternalProcessLauncher;
import com.ibm.tpc.ep.base.EPLauncherPm;
import com.ibm.tpc.saas.request.Result;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BatchedEPLauncher
{

    public static void main(String[] args)
    {
	// One thread per EP in the batch read from stdin.
	ExecutorService execRequestExecutorService = Executors
		.newCachedThreadPool();
	ExecutorCompletionService<Result> execCompletionService = new ExecutorCompletionService<Result>(
		execRequestExecutorService);
	// args[0] only appears in the final stderr message. args[1] goes through Boolean.valueOf, so
	// only "true", in any letter case, selects the multi-tenant launcher.
	String batchProcessID = args[0];
	String isMultiTenant = args[1];

	HashSet<Integer> processIDs = new HashSet<Integer>();
	// If parsing or a launcher constructor throws, this count stops at the entries already
	// submitted, so take() never waits for a task that was never created.
	int submitted = 0;

	try
	{
	    // Set the environment for the EP code running in this JVM.
	    System.setProperty("tpc.environment", "Collector EP");

	    BatchedEpData batchedEpData = BatchedEpData.fromXML(System.in);

	    for (BatchedEpData.ExternalProcess currEp : batchedEpData.getExternalProcesses())
	    {
		String []epArgs = new String[4];
		int epProcessId = currEp.processID;
		// The ID is added before the launcher is built, so an entry whose constructor throws is
		// still reported by the final loop.
		processIDs.add(epProcessId);
		epArgs[0] = currEp.getWorkingDir();
		epArgs[1] = "-p";
		epArgs[2] = currEp.getPassword();
		epArgs[3] = currEp.getInputFileName(); 

		Object launcherPm;
		if (Boolean.valueOf(isMultiTenant))
		{
		    launcherPm = new ExternalProcessLauncher(epArgs);
		}
		else
		{
		    launcherPm = new EPLauncherPm(epArgs);
		}
		
		Callable<Result> callable = new RunBatchInThread(launcherPm, epProcessId, epArgs[0], Boolean.valueOf(isMultiTenant));
		execCompletionService.submit(callable);
		submitted++;
	    }
	}
	catch (Throwable t)
	{
	    t.printStackTrace();
	}

	Future<Result> futureResult = null;

	try {
	    int nb = submitted;

	    // Takes exactly as many completions as tasks were submitted.
	    for (int i = 0; i < nb; i++) {
		futureResult = execCompletionService.take();

		// This stays Integer.MIN_VALUE when get() fails, so the remove in finally does nothing and
		// the ID is left for the final report.
		int currProcessId = Integer.MIN_VALUE;
		try {
		    if (futureResult != null) {
			Result result = futureResult.get();
			currProcessId = result.getProcessID();
			System.out.println(TimerQueue.STDOUT_MATCH_STRING + currProcessId);
			System.out.flush();
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    processIDs.remove(currProcessId);
		}

	    }
	}
	catch (InterruptedException e) {
	    // An interrupt abandons the remaining takes, and the unreported IDs are still printed
	    // below.
	    e.printStackTrace();
	}
	
	execRequestExecutorService.shutdown();
	
	System.out.println("Remaining process IDs: " + processIDs);
	// Report the process IDs that have not been reported as completed yet.
	Iterator<Integer> remainingIDs = processIDs.iterator();
	while (remainingIDs.hasNext())
	{
	    int currProcessID = remainingIDs.next();
	    System.out.println(TimerQueue.STDOUT_MATCH_STRING + currProcessID);
	    System.out.flush();
	    remainingIDs.remove();
	    
	}
	System.err.println("BATCH batch process ID " + batchProcessID +
		" has completed. JVM will exit.");

    }
}
