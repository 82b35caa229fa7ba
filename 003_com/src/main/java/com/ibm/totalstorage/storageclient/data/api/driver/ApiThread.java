/*
 * Runs a load-generating client against the TSRMAPI server. Each instance signs on with its own
 * session, then loops: it picks a random host and either a random DB instance (type 1) or a random
 * file system (type 2), passing them to ApiMain helpers. After two passes it halts itself, then
 * signs off. A static mutex guards threadCount, which sets each thread's ID.
 */
package com.ibm.totalstorage.storageclient.data.api.driver;

import com.ibm.totalstorage.storageclient.data.api.TSRMAPI;
import com.ibm.totalstorage.storageclient.data.api.exception.APIException;

import java.util.Hashtable;
import java.util.Random;

/**
 * Multi-threaded API driver
 */
public class ApiThread extends Thread
{
	// Configureable parms
	private String server;
	private int    port;
	private String user;
	private String pswd;
	private int    iterations = 0;

	// Unique thread information
	private static Object mutex = new Object();
	/**
	 * Shared by all instances. Constructors raise it under mutex and halt lowers it.
	 */
	private static int threadCount = 0;
	/**
	 * Holds threadCount as it stood just after this instance's increment. For example, the third
	 * thread built with none halted gets "3".
	 */
	private String myID;
	private boolean stop;

	// Must be able to pass in a specific test to run to one of these objects
	private int threadType;

	private TSRMAPI myApi = null;

	/**
	 * constructor
	 */
	public ApiThread(String server, int port, String user, String pswd, int type) {
		// Locking makes the increment and the read of threadCount one step, so threads built
		// concurrently get distinct IDs.
		synchronized (mutex)
		{
			myApi = new TSRMAPI();

			// A type of 1 exercises the DB instance attribute calls.
			// A type of 2 exercises the file system attribute calls.
			threadType = type;

			// Configureable parms
			this.server = server;
			this.port   = port;
			this.user   = user;
			this.pswd   = pswd;

			// Unique thread information
			threadCount++;
			myID = new String (Integer.toString(threadCount));
		}
	}

	/**
	 * Entry point.
	 */
	public void run ()
	{
		Random generator = new Random();

		System.out.println();
		System.out.println("API thread '" + myID + "' running...");

		try
		{
			myApi.signOn(server, port, user, pswd, "Thread " + myID);

			while (!stop)
			{
				iterations++;

				// Get an arbitrary host to work with
				String [] hosts = myApi.getHosts();

				// nextInt(n) yields 0..n-1. An empty host array makes it throw
				// IllegalArgumentException, which the generic handler catches.
				String host = hosts[generator.nextInt(hosts.length)];

				switch (threadType)
				{
					case (1) :
						Hashtable [] dbInstances = myApi.getDBInstances(host);

						if (dbInstances != null && dbInstances.length != 0)
						{
							Hashtable dbInst = dbInstances[generator.nextInt(dbInstances.length)];
							String dbInstName = (String) dbInst.get("DB_INSTANCE_NAME");
							String dbType     = (String) dbInst.get("DB_TYPE");

							ApiMain.dbInstAttrib(myApi, host, dbInstName, dbType);
						}
						break;

					case (2) :
						String [] hostFS = myApi.getHostFileSystems(host);

						if (hostFS != null && hostFS.length != 0)
						{
							String vol = hostFS[generator.nextInt(hostFS.length)];

							ApiMain.fsAttrib( myApi, host, vol);
							ApiMain.getSingleLVs( myApi, host);
						}
						break;

					// Other types do no API work, but the pass still counts toward the halt at
					// two.
					default:
						break;
				}

				// Sets stop, so the while test fails and the loop ends after the second pass.
				if (iterations == 2)
					halt();
			}
		}
		catch (APIException ex)
		{
			halt();

			System.err.println();
			System.err.println("API thread '" + myID + "' stopping...");
			System.err.println("(" + myID + ") " + ex.getErrorNumber());
			System.err.println("(" + myID + ") " + ex.toString());
			// Ends the whole JVM, not just this thread, so it stops every other ApiThread too.
			// Because exit does not return, the finally block is not reached on these paths.
			System.exit(0);
		}
		catch (Exception ex)
		{
			halt();

			System.err.println();
			System.err.println("API thread '" + myID + "' stopping...");
			System.err.println("(" + myID + ") " + ex.getMessage());
			System.err.println("(" + myID + ") " + ex.toString());
			System.exit(0);
		}
		finally
		{
			// Reached on normal loop exit, releasing this thread's session.
			System.err.println("API thread '" + myID + "' stopping...");
			myApi.signOff();
		}
	}

	/**
	 * Callable from another thread to stop this one after its current pass.
	 */
	public void halt()
	{
		synchronized (mutex) {
			threadCount--;
			stop = true;
		}
	}
}
