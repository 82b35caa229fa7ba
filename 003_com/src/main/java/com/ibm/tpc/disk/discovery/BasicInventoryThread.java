/*
 * Repeats an inventory pass on its own thread until shutdown is requested, sleeping between
 * passes. Each pass borrows a pooled DB connection, reads the wait interval from configuration,
 * asks Inventory to add inventory systems, and deletes the alert file on success. A
 * HarmonyException instead appends a timestamp and stack trace to that file and shortens the wait
 * to 15 minutes. The dbCon field is shared with getBasicInventoryInterval, so the interval query
 * must run after the connection is fetched in the same pass. shutdown sets the volatile flag and
 * interrupts the sleep so the loop ends promptly.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.harmony.HarmonyConstants;
import com.ibm.tpc.harmony.HarmonyException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.inventory.Inventory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.SQLException;
import java.time.ZonedDateTime;

public class BasicInventoryThread extends Thread {

	private static final String className = BasicInventoryThread.class.getName();
	
	private static final long HOUR_IN_MILLIS = 3600 * 1000;
	/**
	 * 24 * 3,600,000 = 86,400,000 ms; used when the configured value is missing, unreadable or
	 * below 1.
	 */
	private static final long DEFAULT_INVENTORY_INTERVAL = 24 * HOUR_IN_MILLIS;
	private static final long DEFAULT_INTERVAL_SMARTCARE_ERROR = 15 * 60 * 1000;

	protected static ITracer traceLogger = null;
	static {
		traceLogger = LogAndTraceManager.getProcessTracer();
	}
	private volatile boolean bShutdown;
	private DBConnection dbCon = null;
	
	public BasicInventoryThread() {
		super("BasicInventoryThread");
		bShutdown = false;
	}
	@Override
	public void run() {
		final String methodName = "run()";
		long wakeupTime = DEFAULT_INVENTORY_INTERVAL;
		final Path alertFile = Paths.get(HarmonyConstants.INVENTORY_ALERT_FILE);
		final Path devopsAlertsDir = Paths.get(HarmonyConstants.DEVOPS_INVENTORY_ALERT_DIR);
		while (!isShutdownInProgress()) {
			try {
				// Get DB connection
				final DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbCon = (DBConnection) ds.getPooledConnection();
				// Read before getInventory, so a pass that fails with a non-Harmony exception
				// still waits the configured interval.
				wakeupTime = getBasicInventoryInterval();
				getInventory();
				Files.deleteIfExists(alertFile);
			} catch (HarmonyException e) {
				// 15 * 60 * 1000 = 900,000 ms, which replaces any interval already read in this
				// pass.
				wakeupTime = DEFAULT_INTERVAL_SMARTCARE_ERROR;
				try {
					// The directory is created first so the append below has a place to write.
					if (!Files.exists(devopsAlertsDir)) {
						Files.createDirectories(devopsAlertsDir);
					}
					try (final OutputStream os = Files.newOutputStream(alertFile, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
							final PrintWriter pw = new PrintWriter(os)) {
						pw.println(ZonedDateTime.now().toString());
						pw.println(e);
						e.printStackTrace(pw);
					}
				} catch (IOException ioException) {
					if (traceLogger != null) {
						traceLogger.error(className, methodName, "", ioException);
					}
				}
			} catch (Exception e) {
				if (traceLogger != null) {
					traceLogger.error(className, methodName, "Exception in calling inventory", e);
				}
			} finally {
				try {
					// Closed on every pass whatever happened, so each pass borrows a fresh
					// connection.
					if (dbCon != null) {
						dbCon.close();
					}
				} catch (SQLException e) {
					if (traceLogger != null) {
						traceLogger.error(className, methodName, "Could not close a DB connection.");
					}
				}
			}

			try {
				sleep(wakeupTime);
			} catch (InterruptedException e) {
				// An interrupt from shutdown is expected and not traced; any other interrupt is
				// traced and simply starts the next pass early.
				if (isShutdownInProgress() == false) {
					if (traceLogger != null) {
						traceLogger.error(className, methodName, "BasicInventoryThread is interrupted", e);
						e.printStackTrace();
					}
				}
			}
		}

	}
	
	private void getInventory() throws HarmonyException, SQLException {
		Inventory.INSTANCE.addInventorySystems();
	}

	/**
	 * synchronized holds the monitor that notifyAll requires; without it notifyAll throws
	 * IllegalMonitorStateException.
	 */
	public synchronized void shutdown() {
		bShutdown = true;
		notifyAll();
		this.interrupt();
	}

	public final boolean isShutdownInProgress() {
		return bShutdown;
	}

	private long getBasicInventoryInterval() {
		final String methodName = "getBasicInventoryInterval()";
		DBResultSet dbRes = null;
		long lInterval = DEFAULT_INVENTORY_INTERVAL;
		try {
			final String query1 = "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='BasicInventoryInterval' ";
			dbRes = ComplexQuery.sqlQuery(dbCon, query1, null);
			if (dbRes != null) {
				// With no rows the 24-hour default stays; with several rows the last one decides.
				while (dbRes.next()) {
					// The value is in hours, e.g. 6 gives 6 * 3,600,000 = 21,600,000 ms; a
					// non-numeric value throws, is caught below, and leaves the value reached so
					// far.
					lInterval = (new Long(dbRes.getString(1)));
					if (lInterval >= 1) {
						lInterval = lInterval * HOUR_IN_MILLIS;
					} else {
						lInterval = DEFAULT_INVENTORY_INTERVAL;
					}
				} // while
			}
		} catch (Exception e) {
			if (traceLogger != null) {
				traceLogger.error(className, methodName,
						"Exception in getting the inventory interval from T_RES_CONFIG_DATA table.");
			}

		} finally {
			try {
				if (dbRes != null) {
					// Closes the statement behind the result; the connection stays open for run to
					// close.
					dbRes.getStatement().close();
				}
			} catch (SQLException e) {
				if (traceLogger != null) {
					traceLogger.error(className, methodName, "Could not close a DBResult.");
				}
			}
		}
		return lInterval;
	}
	
}
