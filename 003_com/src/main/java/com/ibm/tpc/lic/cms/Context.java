package com.ibm.tpc.lic.cms;

import com.ibm.tpc.lic.model.LICEntity;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Base class for determining device IDs and context to be used for
 * collecting data, or to be used with alert (log) classes.
 */
public abstract class Context {
	/** Database connection */
	protected Connection dbc = null;
	/** Schema name */
	protected String schema = null;
	/** DB statement */
	protected Statement statement = null;
	/** Database query results */
	protected ResultSet results = null;
	/** SQL statement */
	protected String stmt = null;
	/** Device context */
	protected LICEntity context = null;
	/** Whether building the context needs a DB call to determine parameters */
	protected boolean makeDbCall = true;

	/**
	 * Constructs the object.
	 *
	 * @param dbc Database connection
	 * @param schema Schema name
	 */
	public Context(Connection dbc, String schema) {
		this.dbc = dbc;
		this.schema = schema;
	}

	/**
	 * @return Device context as a string
	 */
	@Override
	public String toString() {
		// String.valueOf gives "null" when no context has been built, so this never throws.
		return String.valueOf(context);
	}

	/**
	 * Gets the SQL statement.
	 *
	 * @return SQL statement
	 */
	public String getSqlStmt() {
		if (TraceLogger.enableTrace) {
			if (stmt != null) {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "getSqlStmt", "sql statement is " + stmt);
			} else {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "getSqlStmt", "sql statement is null");
			}
		}

		return stmt;
	}

	/**
	 * Gets the device context information.
	 *
	 * @return Device context
	 */
	public LICEntity getDeviceContext() {
		if (TraceLogger.enableTrace) {
			if (context != null) {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "getDeviceContext", "context is " + context);
			} else {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "getDeviceContext", "context is null");
			}
		}

		return context;
	}

	/**
	 * Determines whether one context is the same as another.
	 * 
	 * @param another The target context to compare with the current context
	 * @return true if the parameters of another are the same as the parameters of the context, false otherwise
	 */
	@Override
	public boolean equals(Object another) {
		boolean isEqual = false;
		Context anotherContext = null;
		LICEntity anotherDeviceContext = null;

		if (TraceLogger.enableTrace) {
			if (context != null) {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "equals", "context is " + context);
			} else {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "equals", "context is null");
			}
		}

		if (TraceLogger.enableTrace) {
			if (another != null) {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "equals", "anotherContext is " + another);
			} else {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), "equals", "anotherContext is null");
			}
		}

		// Equality depends only on the built context, not on the subclass, connection or schema,
		// so contexts of different types with equal entities compare equal; hashCode follows the
		// same rule.
		if (this == another) 
			return true;
		if ((another == null) || !(another instanceof Context))
			return false;

		anotherContext = (Context)another;
		anotherDeviceContext = anotherContext.getDeviceContext();
		// Two contexts that are both unbuilt count as equal.
		isEqual = ((context == anotherDeviceContext) || ((context != null) && context.equals((anotherDeviceContext))) );

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, 	
					this.getClass().getName(), "equals", "isEqual is " + isEqual);
		}

		return isEqual;
	}

	/**
	 * Constructs SQL statement to obtain context for a device
	 * 
	 * @param deviceId Device ID
	 * @return SQL statement to obtain the context for the device
	 * @throws LICNullDeviceIdException if device ID is null
	 */
	protected abstract String constructSQLStmtToBuildContext(String deviceId) throws LICNullDeviceIdException;

	/**
	 * Adds parameters such as device name to the local context. 
	 *
	 * @param results Database query result
	 * @throws SQLException if fails to read results
	 */
	protected abstract void addParametersToContextVector(ResultSet results) throws SQLException;

	/**
	 * @return SQL statement to determine the list of device IDs for TPC
	 */
	protected abstract  String constructSQLStmtToDetermineIds();

	/**
	 * Helper method to gather a list of device IDs.
	 *
	 * @param results Database query results
	 * @return List of device IDs
	 */
	protected Vector getIds(ResultSet results) {
		Vector ids = new Vector();
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(this.getClass().getName(), "getIds");
		}
		try {
			if (results != null) {
				// Every subclass ID query must alias its key column as ID, or this read fails.
				while (results.next()) {
					ids.add(results.getString("ID"));
				}	
			}
		} catch(Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "getIds", e);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(this.getClass().getName(), "getIds");
		}
		return ids;
	}

	/**
	 * Determines a list of device IDs that TPC manages. 
	 *
	 * @return List of device IDs
	 */
	public Vector determineIds() {
		Vector ids = null;
		final String helperMethod = "determineIds";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("Context", helperMethod);
		}

		try {
			// The stmt field is overwritten here, so after this call getSqlStmt returns the ID
			// query instead of any earlier context query.
			stmt = constructSQLStmtToDetermineIds();

			if (TraceLogger.enableTrace && stmt != null) {
				TraceLogger.traceMessage(2,
						this.getClass().getName(), helperMethod, "sql statement is " + stmt);
			}
			// If the statement is null, then do not bother going to the DB
			if ( stmt != null ) {
				statement = dbc.createStatement();
				results = statement.executeQuery(stmt);

				if (TraceLogger.enableTrace && results == null) {
					TraceLogger.traceMessage(2,
							this.getClass().getName(), helperMethod, "result is null");
				}

				ids = getIds(results);
			} else {
				// Without a statement, fall back to the single ID "TPCR"
				ids = new Vector();
				ids.add("TPCR");
			}

		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception("Context", helperMethod, e);
			}
		} finally {
			if (results != null) {
				try {
					results.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("Context", helperMethod, e);
					}
				}
				results = null;
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("Context", helperMethod, e);
					}
				}
				statement = null;
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("Context", helperMethod);
		}

		return ids;
	}

	/**
	 * Builds context information and verifies the results.
	 * 
	 * @param deviceId Device ID
	 * @throws SQLException if fails to execute the query
	 * @throws LICNullContextException if no context has been built
	 * @throws LICNullDeviceIdException if {@code deviceId} is null
	 */
	public void buildContext(String deviceId) throws SQLException, LICNullContextException, LICNullDeviceIdException {
		final String helperMethod = "buildContext";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("Context", "buildSubsystemContext");
		}

		if (TraceLogger.enableTrace) {
			if (deviceId != null) {
				TraceLogger.traceMessage(3, this.getClass().getName(), helperMethod, "deviceId is " + deviceId);
			} else {
				TraceLogger.traceMessage(3, this.getClass().getName(), helperMethod, "deviceId is null");
			}
		}

		try {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, this.getClass().getName(), helperMethod, "makeDbCall is " + makeDbCall);
			}
			if (makeDbCall) {
				// LICNullDeviceIdException thrown here passes up to the caller, but the finally
				// block still runs.
				stmt = constructSQLStmtToBuildContext(deviceId);
				if (TraceLogger.enableTrace && stmt != null) {
					TraceLogger.traceMessage(2,
							this.getClass().getName(), helperMethod, "sql statement is " + stmt);
				}

				// A scrollable, read-only result set is requested, and the subclasses shown only
				// call next() on it.
				statement = dbc.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				context = null;
				results = statement.executeQuery(stmt);
				if (TraceLogger.enableTrace && results == null) {
					TraceLogger.traceMessage(2,
							this.getClass().getName(), helperMethod, "result is null");
				}
				addParametersToContextVector(results);
			} else {
				addParametersToContextVector(null);
			}

			// The context is checked, not the row count; it is cleared before each query, so a
			// query that finds no rows leaves no context.
			if (getDeviceContext() == null) {
				throw new LICNullContextException();
			}

			if (TraceLogger.enableTrace && (getDeviceContext() != null)) {
				TraceLogger.traceMessage(3, 	
						this.getClass().getName(), helperMethod, "deviceContext is " + getDeviceContext().toString());
			}

		} finally {
			// The cleanup runs on success and on every exception, and close failures are only
			// traced so they cannot hide the exception already in flight.
			if (results != null) {
				try {
					results.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("Context", helperMethod, e);
					}
				}
				results = null;
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("Context", helperMethod, e);
					}
				}
				statement = null;
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("Context", helperMethod);
		}
	}

	/**
	 * Computes the hash code for the device context.
	 *
	 * @return hash code of the device context
	 */
	@Override
	public int hashCode() {
		// This agrees with equals: contexts with equal entities get equal hashes, and an unbuilt
		// context hashes to 0.
		return ((context != null) ? context.hashCode() : 0); 
	}
}
