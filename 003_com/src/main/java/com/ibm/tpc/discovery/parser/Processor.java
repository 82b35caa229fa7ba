/*
 * Maps each discovered entity or association to DB attribute mappers found through mapperRouter,
 * and persists it on the inherited shared connection. Each record is tagged with the job's scan ID
 * and an event name built from discoverEventPrefix plus the request ID. A per-scan level, kept in
 * the benchmark column of the scanner table, gates the work: checkLevel skips a job whose response
 * level equals the stored level, and updateLevel later writes the new level, or -1. An SQL failure
 * while persisting rolls back the shared connection, clears history and is rethrown as
 * DiscoveryException.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Processes discovered entities and associations of one source type and
 * persists them through the matching DB mappers.
 */
public class Processor extends GenericProcessor { 

	/**
	 * Static, so one flag is shared by every Processor instance; within this class it is read and
	 * written only through the two static accessors.
	 */
	private static boolean timeToShutdown = false;
	private boolean debug = false;
	
	private String missingDeviceTimestamp = null;
	private String missingBigDeviceTimestamp = null;
	private String missingLinkTimestamp = null;
	private String missingBigLinkTimestamp = null;

	private Hashtable headerParams = new Hashtable();

	public Processor(String sourceType) {
		super(sourceType);
	}

	/**
	 * Returns null when the router has no request for this ID or the lookup throws. The exception
	 * is only traced, so every caller must null-check the result.
	 */
	protected ILogger retrieveJobLogger(String requestID) {
		ILogger logger = null;
		try {
			Request req = Router.getRouter().getRequest(requestID);
			if (req != null) {
				logger = req.getJobLogger();
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
						"retrieveJobLogger",
						"Unable to retrieve a job logger for discovery requestID: " + requestID);
			}
		}
		return logger;
	}

	/**
	 * Returns false without parsing when checkLevel finds the stored level already current.
	 * Otherwise it parses through start(int), so a non-numeric request ID throws
	 * NumberFormatException, and then reports whether the response return code is OK.
	 */
	public boolean start(JobInfo job) {
		if (!checkLevel(job)) {
			return false;
		}

		start(Integer.parseInt(job.getDiscoverRequest()));
		return isReturnCodeOK(job);
	}
	
	public void updateLevel(JobInfo job) {
		updateLevel(job, false);
	}
	/**
	 * Writes the benchmark on its own connection, separate from the shared parsing connection. It
	 * commits on success and rolls back on failure, and the connection is closed in every case.
	 * Errors are logged and never thrown to the caller.
	 */
	public void updateLevel(JobInfo job, boolean clearLevel) {

		boolean updateOK = true;
		String methodName = "updateLevel";
		DBConnection conn = ServiceUtils.getConnection();
		Scanner scanner = new Scanner();
		scanner.setScannerId(getScanID(job));
		// A failed job or clearLevel=true stores -1; on the next run checkLevel treats -1 as
		// "never completed" and parses again.
		if ((!job.isSuccessful()) || clearLevel) {
			scanner.setBenchmark(-1);  // set to -1 indicating that scan failed and should be rerun
		} else {
			// getLevel yields -1 unless the request data is a Response with an OK code, so a job
			// marked successful but carrying no such Response also stores -1.
			scanner.setBenchmark(getLevel(job));
		}
		try {
			scanner.update(conn);
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			updateOK = false;
		} finally {
			try {
				if (conn != null) {
					if (updateOK) {
						conn.commit();
					} else {
						conn.rollback();
					}
				}
			} catch (Exception e) {
				msgLogger
						.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
				updateOK = false;
			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				msgLogger
						.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
				updateOK = false;
			}
		}
	}
	 
	/*
	 * Stores the given inactiveProcessed value in the scanner table row
	 * of this job's scan.
	 */

	public void setInactiveProcessed(JobInfo job, int inactiveProcessed) {
		
		// Uses the same commit, rollback and close sequence as updateLevel, but sets only
		// inactiveProcessed on the Scanner before the update.
		boolean updateOK = true;
		String methodName = "setInactiveProcessed";
		DBConnection conn = ServiceUtils.getConnection();
		Scanner scanner = new Scanner();
		scanner.setScannerId(getScanID(job));
		scanner.setInactiveProcessed(inactiveProcessed);
		try {
			scanner.update(conn);
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			updateOK = false;
		} finally {
			try {
				if (conn != null) {
					if (updateOK) {
						conn.commit();
					} else {
						conn.rollback();
					}
				}
			} catch (Exception e) {
				msgLogger
						.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
				updateOK = false;
			}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				msgLogger
						.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
				updateOK = false;
			}
		}
	}

	/**
	 * Answers whether the job must be parsed. It returns true in every uncertain case: a non-OK
	 * response, no benchmark level, a read error, a missing row or a stored -1. It returns false
	 * only on a match, so stored 5 with response level 5 gives false, and stored 5 with level 6
	 * gives true.
	 */
	public boolean checkLevel(JobInfo job) {
		Scanner scanner = null;
		int dbLevel = -1;
		if (!isReturnCodeOK(job)) {
			return true; // No levels for failed requests
		}
		if (getBenchmarkLevel(job) == -1) {
			return true; // If no benchmark level, no checking
		}
		DBConnection conn = ServiceUtils.getConnection();
		try {
			Hashtable parm = new Hashtable();
			// The lookup table maps the column info for SCANNER_ID to this job's scan ID.
			parm.put(Scanner.getColumnInfo("SCANNER_ID"), getScanID(job));
			scanner = Scanner.retrieve(conn, parm);
			if (scanner != null) {
				dbLevel = scanner.getBenchmark();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The return inside catch still runs the finally block, so the connection is closed on
			// this path too.
			return true;
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// dbLevel stays -1 when no scanner row is found, as well as when the row stores -1.
		if (dbLevel == -1) {
			return true; // Scan was never completed.
		}
		if (dbLevel == getLevel(job)) {
			return false; // Same level.  No parse
		}
		return true; // Different level.  Parse

	}

	public static boolean isTimeToShutdown() {
		return timeToShutdown;
	}

	public static void setTimeToShutdown(boolean b) {
		timeToShutdown = b;
	}

	/**
	 * Resolves three mappers, one for the association and one for each endpoint, each looked up by
	 * name plus the optional "dedicated" value of its own property table. If any mapper is
	 * missing, it prints a line and returns without persisting anything.
	 */
	public void handleAssociation(JobInfo job, String association, String entity1,
			Hashtable entity1_properties, String entity2,
			Hashtable entity2_properties, Hashtable properties)
			throws DiscoveryException {

		String methodName = "handleAssociation";
		if (Configuration.debug) {
			printAssociation(association, entity1, entity1_properties, entity2,
					entity2_properties, properties);
		}

		try {
			String dedicated = null;
			
			// A null table (NullPointerException) or a non-String value (ClassCastException) is
			// swallowed here, leaving dedicated null.
			try {
				dedicated = (String) properties.get("dedicated");
			} catch (Exception e) {

			}
			
			DBAttributeMapper invokerMapper = mapperRouter.findMapper(
					association, null, null, null, dedicated);

			if (invokerMapper == null) {
				System.out.println("DB Mapper does not exist for " + association
						+ " " + properties);

				return;
			}

			// Reset so that when entity1's read fails, the association's dedicated value is not
			// reused for entity1's lookup.
			dedicated = null;
			
			try {
				dedicated = (String) entity1_properties.get("dedicated");
			} catch (Exception e) {

			}
			
			DBAttributeMapper entity1Mapper = mapperRouter.findMapper(entity1,
					null, null, null, dedicated);

			if (entity1Mapper == null) {
				System.out.println("DB Mapper does not exist for " + entity1 + " "
						+ entity1_properties);

				return;
			}

			dedicated = null;
			
			try {
				dedicated = (String) entity2_properties.get("dedicated");
			} catch (Exception e) {

			}
			
			DBAttributeMapper entity2Mapper = mapperRouter.findMapper(entity2,
					null, null, null, dedicated);

			if (entity2Mapper == null) {
				System.out.println("DB Mapper does not exist for " + entity2 + " "
						+ entity2_properties);

				return;
			}

			// persist receives the shared connection, history, newEntities and modifiedEntities,
			// which build up across calls rather than per association.
			persist(connection, invokerMapper, properties, entity1Mapper,
					entity1_properties, entity2Mapper, entity2_properties,
					getScanID(job), this.history, discoverEventPrefix + job.getDiscoverRequest(), newEntities,
					modifiedEntities);
		} catch (SQLException e) {
			e.printStackTrace();
			ILogger jobLogger = retrieveJobLogger(job.getDiscoverRequest());
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_ERROR, className,
						methodName, "ParserMapper_Error", new String[] {e.getSQLState()});
			}
			// Rollback discards all uncommitted work on the shared connection, not just this
			// association, so history is cleared along with it.
			try {
				this.connection.rollback();
				history.clear();
			} catch (SQLException E2) {
				// ignore
			}

			throw new DiscoveryException(e);
		} catch (Exception e) {
			// Exceptions other than SQLException are wrapped without any rollback or clearing of
			// history.
			throw new DiscoveryException(e);
		}
	}

	/**
	 * Same flow as handleAssociation with a single mapper. A missing mapper is only traced and the
	 * entity is skipped, not treated as an error.
	 */
	public void handleEntity(JobInfo job, String instance, Hashtable properties)
			throws DiscoveryException {

		String methodName = "handleEntity";

		if (Configuration.debug) {
			printEntity(instance, properties);
		}

		try {
			String dedicated = null;
			String origcimclass = null;
			DBAttributeMapper mapper = null;
			
			try {
				dedicated = (String) properties.get("dedicated");
				origcimclass = (String) properties.get("originalcimclassname");
			} catch (Exception e) {

			}			
			
			// When originalcimclassname is present and non-empty, the six-argument findMapper also
			// keys on it; otherwise the five-argument form is used. In both branches, an instance
			// named SanXml2FcPortIdXml (in any case) returns before any lookup.
			if (origcimclass != null && !"".equals(origcimclass))  {

			// instance carries its original CIM class name
				if (instance.equalsIgnoreCase("SanXml2FcPortIdXml")) {
					return;
				}
			
				mapper = mapperRouter.findMapper(instance, null, null, null,
						dedicated, origcimclass);

				if (mapper == null) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_WARN,
								className,
								methodName,
								"DB Mapper does not exist for instance " + instance + " originalcimclassname " + origcimclass 
								+ " " + properties);
					} 
					return;
				}
			} else {
			// no original CIM class name: map by instance name only
				if (instance.equalsIgnoreCase("SanXml2FcPortIdXml")) {
					return;
				}

				mapper = mapperRouter.findMapper(instance, null, null, null,
					dedicated);

				if (mapper == null) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_WARN, className, methodName,
							"DB Mapper does not exist for instance " + instance
							+ " " + properties);
					}
					return;
				}
			}

			persist(connection, mapper, properties, getScanID(job), this.history,
					discoverEventPrefix + job.getDiscoverRequest(), newEntities, modifiedEntities);
			
		} catch (SQLException e) {
			e.printStackTrace();
			ILogger jobLogger = retrieveJobLogger(job.getDiscoverRequest());
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_ERROR, className,
						methodName, "ParserMapper_Error", new String[] {e.getSQLState()});
			}
			try {
				this.connection.rollback();
				this.history.clear();
			} catch (SQLException E2) {
				// ignore
			}

			throw new DiscoveryException(e);
		} catch (Throwable e) {

			// Catches Throwable, unlike handleAssociation, so Errors are wrapped in
			// DiscoveryException as well.
			throw new DiscoveryException(e);
		}
	}

	/**
	 * Debug dump. ArrayList values print element by element with " : " separators, and an empty
	 * list or an empty string prints as "null". Keys and list elements are cast to String, so
	 * other types throw ClassCastException.
	 */
	public static void printHashtable(Hashtable properties) {

		if (properties != null) {

			Enumeration e = properties.keys();

			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				Object value = properties.get(key);

				if (value instanceof ArrayList) {
					System.out.print("    Property = " + key + ", ValueArray = ");
					ArrayList arr = (ArrayList) value;

					if (arr.isEmpty()) {
						System.out.print("null");
					} else {
						for (int i = 0; i < arr.size(); i++) {
							System.out.print((String) arr.get(i) + " : ");
						}
					}
					System.out.println();
				} else {

					String val = value.toString();
					if ("".equals(val))
						val = "null";
					System.out.println("    Property = " + key + ", Value = " + val);
				}
			}
		} else
			System.out.println("    Property hashtable is null");
	}

	public static void printEntity(String instance, Hashtable properties) {

		System.out.println("Instance = " + instance);
		printHashtable(properties);
	}

	/**
	 * Called from handleAssociation when Configuration.debug is set. It prints the association
	 * name, each entity with its table, and then the association's own properties.
	 */
	public static void printAssociation(String association, String entity1,
			Hashtable entity1_properties, String entity2,
			Hashtable entity2_properties, Hashtable properties) {

		System.out.println("Association = " + association);

		System.out.println("Entity1 = " + entity1);
		printHashtable(entity1_properties);

		System.out.println("Entity2 = " + entity2);
		printHashtable(entity2_properties);

		System.out.println("Properties:");
		printHashtable(properties);
	}
	
	/**
	 * Returns -1 when there is no request, the data is not a Response, or the return code is not
	 * OK. For example, a Response with an OK code and level 7 gives 7.
	 */
	private int getLevel(JobInfo job) {
		int result = -1;
		if (job.getRequest() != null
				&& job.getRequest().getData() instanceof Response) {
			if (((Response) job.getRequest().getData()).getReturnCode() == Response.RETURN_CODE_OK) {
				result = ((Response) job.getRequest().getData()).getLevel();
			}
		}
		return result;
	}
	
	/**
	 * Same guards as getLevel; the -1 result tells checkLevel that no benchmark exists and parsing
	 * should go ahead.
	 */
	private int getBenchmarkLevel(JobInfo job) {
		int result = -1;
		if (job.getRequest() != null
				&& job.getRequest().getData() instanceof Response) {
			if (((Response) job.getRequest().getData()).getReturnCode() == Response.RETURN_CODE_OK) {
				result = ((Response) job.getRequest().getData()).getBenchmarkLevel();
			}
		}
		return result;
	}
	
	/**
	 * Returns true when there is no Response to inspect, so only an explicit non-OK Response
	 * counts as a failure.
	 */
	private boolean isReturnCodeOK(JobInfo job) {
		if (job.getRequest() != null && job.getRequest().getData() != null
				&& job.getRequest().getData() instanceof Response) {
			return ((Response) job.getRequest().getData()).getReturnCode() == Response.RETURN_CODE_OK;
		}
		return true;
	}
}
