/*
 * Stress-tests the shared connection pool from many threads at once. main starts 200 named
 * threads; each one loops 1000 times, taking a pooled connection, holding it for a random pause,
 * closing it and pausing again. getDS builds the pool lazily on first use and caches it in the
 * static field ds, so all threads share one pool instance.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;

public class SqlTest extends Thread {

	static DBConnPoolDataSource ds = null;
	private  static final int THREADS = 200;
	private static int count = THREADS;


	/**
	 * Class-level synchronization means that when several threads call this at once, only one of
	 * them runs initialize. Later callers find ds already set and just return it.
	 */
	public static synchronized DBConnPoolDataSource getDS() {
    	if (ds == null) {
			String schemaName= "TPC";
	        String dbURL = "jdbc:db2://localhost:50000/TPCDB";
	        String userName = "db2admin";
	        String password = "<db2-password>";
	        String driverName = "com.ibm.db2.jcc.DB2Driver";

	        // Initialize connection pool
            DBConnPoolDataSource.initialize(driverName, dbURL, schemaName,
                                            userName, password,  10);
           	ds = DBConnPoolDataSource.getInstance();
        }
		return ds;
	}


	public void run() {
		DBConnection connection = null;
		for (int i=0; i<1000; i++) {
			try {
				System.out.println(i + ":Thread " + this.getName() + " getting a connection ");
				connection = (DBConnection) getDS().getPooledConnection();
				System.out.println(i + ":Thread " + this.getName() + " got connection " + connection);
				System.out.println(i + ":Thread " + this.getName() + " sleeping");
				// Math.round(5000 * Math.random()) gives a pause of 0 to 5000 ms; for example, a
				// random value of 0.4 sleeps 2000 ms.
				Thread.sleep(Math.round(5000*Math.random() ));
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				try {
					System.out.println(i + ":Thread " + this.getName() + " closing a connection " + connection);
					// The null check covers a first iteration where getPooledConnection threw
					// before anything was assigned.
					if (connection != null) connection.close();
					System.out.println(i + ":Thread " + this.getName() + " sleeping");
					Thread.sleep(Math.round(5000*Math.random() ));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		{
			// count starts at THREADS and drops by one as each thread finishes its 1000
			// iterations.
			System.out.println("Thread " + this.getName() + " finished, remaining = " + --count);
		}


	}

	public static void main(String args[])
	{
        // Both properties are set before any thread starts, so they are in place when the first
        // getDS call initializes the pool.
        System.setProperty("tpc.environment", "Device_Server");
        System.setProperty("tsnm.baseDir",    "C:\\");
		for (int i=0; i<THREADS; i++)
		{
			SqlTest st = new SqlTest();
			st.setName("ST" + i);
			st.start();
		}

	}
}
