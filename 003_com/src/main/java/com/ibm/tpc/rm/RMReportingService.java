/*
 * Answers reporting queries about resource-manager servers and their related entities by reading
 * database rows through cursor classes and returning either id strings or attribute maps. Each
 * public method takes a connection from ServiceUtils, builds a where-clause Hashtable, walks a
 * cursor, and closes the cursor and connection in finally. The where clause maps each attribute
 * name to the ColumnInfo returned by the entity class's static getColumnInfo. An integer entity
 * type chooses an entity class and one of the *KeysAttrs helpers. Attribute maps are filled by
 * reflection, matching attribute names to getter methods. SQL and reflection failures surface as
 * TPCServerException carrying message RMMS1503E and the cause's message.
 */
package com.ibm.tpc.rm;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RmDomain;
import com.ibm.tpc.infrastructure.database.objects.RmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDbvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmFilespace;
import com.ibm.tpc.infrastructure.database.objects.TsmLicense;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmNode;
import com.ibm.tpc.infrastructure.database.objects.TsmOccupancy;
import com.ibm.tpc.rm.api.IRMReportingService;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RMReportingService implements IRMReportingService {
	
	/**
	 * Joins the parts of a compound id. Lookups split on it and keep only the first part, so
	 * "12-multikey-abc" is looked up as "12". The text has no regex metacharacters, so
	 * String.split treats it literally.
	 */
	public static final String KEY_SEPARATOR = "-multikey-";

	/**
	 * Selector passed to the *KeysAttrs helpers: GET_KEYS collects id strings, GET_ATTRS collects
	 * one attribute map per row; any other value collects nothing.
	 */
	private static final int GET_KEYS = 0;
	private static final int GET_ATTRS = 1;
	
	/**
	 * Class name written into every trace record alongside the method name.
	 */
	protected static String className = RMReportingService.class.getName();
	
	/**
	 * Loggers are shared by all instances and set once in the static initializer below; every
	 * method tests traceLogger.isLogging() before writing entry, exit or exception records.
	 */
	protected static ILogger msgLogger = null;
	protected static ILogger traceLogger = null;
	static {
		msgLogger = LogManagerFactory.getMessageLogger("san.RMManagerMsgLogger");
		traceLogger = LogManagerFactory.getTraceLogger("san.RMManagerTraceLogger");
		msgLogger.setMessageFile("com.ibm.tpc.tsm.api.resources.RMManagerMsgs");
	}
	
	/**
	 * Returns the RM_SERVER_ID of every RmServer row that matches pAttributes, as decimal strings.
	 * A null map builds no where clause. Each key of pAttributes is converted through
	 * RmServer.getColumnInfo, so a name that reflection cannot resolve ends as TPCServerException.
	 */
	public String[] getRMServers(HashMap pAttributes) throws TPCServerException, TPCRemoteException {
		String methodName = "getRMServer";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		List mReturn = new LinkedList();
		
		DBConnection mConn = ServiceUtils.getConnection();
		RmServer.RmServerCursor mCursor = null;
		
		try {
			
			Hashtable mWhereClause = null;
			if (pAttributes != null) {
				mWhereClause = createWhereClauseMap(RmServer.class, pAttributes);
			}
			
			// mWhereClause is still null here when no filter map was given.
			mCursor = RmServer.getCursor(mConn, mWhereClause, null);
			
			while (mCursor.next()) {
				RmServer mCurrInst = mCursor.getAttributes();
				// Ids are returned as strings because getRMServerAttributes and getEntities take
				// them back as strings and split them on KEY_SEPARATOR.
				mReturn.add(new Integer(mCurrInst.getRmServerId()).toString());
			}
			
			return (String[])mReturn.toArray(new String[0]);
			
		} catch (SQLException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} finally {
			// The cursor is closed before the connection is committed and closed. An exception
			// thrown in this finally block replaces any exception already leaving the try block.
			if (mCursor != null) {
				try {
					mCursor.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (mConn != null) {
				try {
					// Commit ends the read transaction before the connection is closed.
					mConn.commit();
					mConn.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			// Inside finally, so the exit record is written on success and on a caught
			// SQLException, but not if one of the close calls above throws first.
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);			
		}
	}
	
	/**
	 * Same as passing a null filter, so every RmServer id is returned.
	 */
	public String[] getRMServers() throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
		return getRMServers(null);
	}
	
	/** Retrieves all information about Backup/Recovery management servers 
	 * 
	 * @return attributes describing Backup/Recovery servers
	 * @throws TPCServerException
	 * @throws TPCRemoteException
	 * @throws InvalidParameterException
	 * @throws MissingParameterException
	 */
	public HashMap[] getRMServerDetailedAttributes() throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
		String methodName = "getRMServerDetailedAttributes";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		ArrayList mResult = new ArrayList();
		
		DBConnection mConn = ServiceUtils.getConnection();
        DBResultSet rs = null;
        
        try {
            Hashtable<String, Object> mWhereClause = new Hashtable<String, Object>();
            
            while (rs.next()) {
            	
            	// One map per row, keyed by column name, with every column read through getString,
            	// including the numeric totals and the timestamp.
            	HashMap mAttr = new HashMap();
            	
            	mAttr.put("RM_SERVER_ID",rs.getString("RM_SERVER_ID"));
            	mAttr.put("COMPUTER_ID",rs.getString("COMPUTER_ID"));
            	mAttr.put("HOST",rs.getString("HOST"));
            	mAttr.put("PORT",rs.getString("PORT"));
            	mAttr.put("USER_NAME",rs.getString("USER_NAME"));
            	// The PASSWORD value goes into the map as stored; the decryption done by
            	// postProcessColumnValue runs only inside getAttributes.
            	mAttr.put("PASSWORD",rs.getString("PASSWORD"));
            	mAttr.put("NAME",rs.getString("NAME"));
            	mAttr.put("LABEL",rs.getString("LABEL"));
            	mAttr.put("DESCRIPTION",rs.getString("DESCRIPTION"));
            	mAttr.put("TYPE",rs.getString("TYPE"));
            	mAttr.put("GUID",rs.getString("GUID"));
            	mAttr.put("PLATFORM",rs.getString("PLATFORM"));
            	mAttr.put("VERSION",rs.getString("VERSION"));
            	mAttr.put("RELEASE",rs.getString("RELEASE"));
            	mAttr.put("LEVEL",rs.getString("LEVEL"));
            	mAttr.put("SUBLEVEL",rs.getString("SUBLEVEL"));
            	mAttr.put("CONNECTION_STATUS",rs.getString("CONNECTION_STATUS"));
            	mAttr.put("LICENSECOMPLIANCE",rs.getString("LICENSECOMPLIANCE"));
            	mAttr.put("USER_ATTRIB1",rs.getString("USER_ATTRIB1"));
            	mAttr.put("USER_ATTRIB2",rs.getString("USER_ATTRIB2"));
            	mAttr.put("USER_ATTRIB3",rs.getString("USER_ATTRIB3"));
            	mAttr.put("NODE_COUNT",rs.getString("NODE_COUNT"));
            	mAttr.put("NUM_FILES_TOTAL",rs.getString("NUM_FILES_TOTAL"));
            	mAttr.put("PHYSICAL_MB_TOTAL",rs.getString("PHYSICAL_MB_TOTAL"));
            	mAttr.put("LOGICAL_MB_TOTAL",rs.getString("LOGICAL_MB_TOTAL"));
            	mAttr.put("DETECTABLE",rs.getString("DETECTABLE"));
            	mAttr.put("UPDATE_TIMESTAMP",rs.getString("UPDATE_TIMESTAMP"));
            	mAttr.put("SUM_EST_CAPACITY_MB",rs.getString("SUM_EST_CAPACITY_MB"));
            	mAttr.put("SUM_USED_CAPACITY_MB",rs.getString("SUM_USED_CAPACITY_MB"));
            	mAttr.put("SUM_UNUSED_CAPACITY_MB",rs.getString("SUM_UNUSED_CAPACITY_MB"));
            	mAttr.put("STGPOOL_COUNT",rs.getString("STGPOOL_COUNT"));
            	mAttr.put("DB_SUM_CAPACITY_MB",rs.getString("DB_SUM_CAPACITY_MB"));
            	mAttr.put("DB_SUM_USED_SPACE_MB",rs.getString("DB_SUM_USED_SPACE_MB"));
            	mAttr.put("DB_SUM_UNUSED_SPACE_MB",rs.getString("DB_SUM_UNUSED_SPACE_MB"));
            	mAttr.put("LOG_SUM_CAPACITY_MB",rs.getString("LOG_SUM_CAPACITY_MB"));
            	mAttr.put("LOG_SUM_USED_SPACE_MB",rs.getString("LOG_SUM_USED_SPACE_MB"));
            	mAttr.put("LOG_SUM_UNUSED_SPACE_MB",rs.getString("LOG_SUM_UNUSED_SPACE_MB"));
            	mAttr.put("REGISTERED_LICENSES",rs.getString("REGISTERED_LICENSES"));
            	
            	mResult.add(mAttr);
            }
        } 
        catch (SQLException eDB) {
            // The failure is logged to the message log under STS0930E and to the trace log before
            // it is rethrown as TPCServerException.
            MessageLog.logException("STS0930E", eDB);
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, eDB);
            throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{eDB.getMessage()}));
        } 
        finally {
            // Closes the statement behind the result set, then the connection; this method does
            // not commit first.
            try {
                if (rs != null) {
                    rs.getStatement().close();
                }
                if (mConn != null) {
                    mConn.close();
                }
            } catch (SQLException e) {
            	throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{e.getMessage()}));
            }
        }
        // Outside finally, so the exit record is written only when the method completes normally.
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        // The array is sized to the number of rows read; zero rows gives an empty array.
        return (HashMap[])mResult.toArray(new HashMap[mResult.size()]);
	}
	
	/**
	 * Returns one attribute map per server id, in the order of pServerIDs. A null or empty array
	 * is replaced by all ids from getRMServers, which uses its own connection. A null pAttributes
	 * returns every column, with PASSWORD decrypted; otherwise only the named attributes are
	 * returned. An id with no matching row throws InvalidParameterException RMMS1519E.
	 */
	public HashMap[] getRMServerAttributes(String[] pServerIDs, String[] pAttributes) throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
		String methodName = "getRMServerAttributes";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (pServerIDs == null || pServerIDs.length == 0) {
			pServerIDs = getRMServers();
		}
		
		HashMap[] mTLArray = new HashMap[pServerIDs.length];
		
		DBConnection mConn = ServiceUtils.getConnection();
		RmServer.RmServerCursor mCursor = null;
		
		try {
			for (int i = 0; i < pServerIDs.length; i++) {
				
				HashMap mKey = new HashMap();
				
				// Only the part before the first separator is used, e.g. "7-multikey-x" queries
				// server 7.
				String[] keys = pServerIDs[i].split(RMReportingService.KEY_SEPARATOR);
				
				mKey.put("RM_SERVER_ID", keys[0]);
				
				Hashtable mWhereClause = createWhereClauseMap(RmServer.class, mKey);
				
				HashMap mRMSrv = null;
				
				mCursor = RmServer.getCursor(mConn, mWhereClause, null);
				
				// If several rows match, the map of the last row is the one kept.
				while (mCursor.next()) {
					RmServer mCurrInst = mCursor.getAttributes();
					mRMSrv = getAttributes(mCurrInst, pAttributes);
				}
				
				// The cursor is closed and cleared on every pass so each id gets its own cursor
				// and finally does not close one twice.
				mCursor.close();
				mCursor = null;
				
				// No row matched, so the error names the whole id as passed in, separator parts
				// included.
				if (mRMSrv == null) {
					throw new InvalidParameterException(1, new TPCMessage("RMMS1519E", new String[]{pServerIDs[i]}));
				}
				
				mTLArray[i] = mRMSrv;
			}
			return mTLArray;
		} catch (SQLException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} finally {
			if (mCursor != null) {
				try {
					mCursor.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (mConn != null) {
				try {
					mConn.commit();
					mConn.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);			
		}
	}

	/**
	 * Returns id strings of entities of type pEntityType. With server ids, the first part of each
	 * id is resolved to a numeric server id on this connection, set as RM_SERVER_ID in the filter,
	 * and the matching keys of every server are appended in order. Without server ids, all keys of
	 * the type are returned unfiltered.
	 */
	public String[] getEntities(int pEntityType, String[] pServerIDs, HashMap pAttributes) throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
		String methodName = "getEntities";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		List mReturn = new LinkedList();
		
		DBConnection mConn = ServiceUtils.getConnection();
		
		try {
			
			if (pServerIDs != null) {
				for (int i = 0; i < pServerIDs.length; i++) {
					if (pAttributes == null) {
						// A caller's map is reused, not copied, so the RM_SERVER_ID entry added
						// below stays in that map after the call.
						pAttributes = new HashMap();
					}
					// getRMServerID returns -1 when no RmServer row matches.
					int RMSrvID = getRMServerID(mConn, pServerIDs[i]);
					if (RMSrvID >= 0) {
						// The same key is overwritten on each pass, so each server's query filters
						// on that server alone.
						pAttributes.put("RM_SERVER_ID", new Integer(RMSrvID).toString());
						// getKeysAttrs opens its own connection; mConn here serves only the server
						// lookup.
						mReturn.addAll(getKeysAttrs(String.valueOf(RMSrvID), pEntityType, pAttributes));
					} else {
						if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Couldn't find RM Server for " + pServerIDs[i]);
						// The message is given the whole pServerIDs array, and parameter index 2
						// marks pServerIDs.
						throw new InvalidParameterException(2, new TPCMessage("RMMS1519E", pServerIDs));
					}
				}
			} else {
				// Without server ids the list from getKeysAttrs replaces the empty list.
				mReturn = getKeysAttrs(null, pEntityType, null);
			}
			
			return (String[])mReturn.toArray(new String[0]);
			
		} catch (SQLException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} finally {
			if (mConn != null) {
				try {
					// No commit here; getRMServerID already commits on this connection after each
					// lookup.
					mConn.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);			
		}
	}

	/**
	 * Returns one attribute map per entity id, in the order of pEntityIDs; a null or empty array
	 * is replaced by all ids from getEntities. The first switch picks the key column name for the
	 * type and builds the where clause from the id's first part. The second switch runs the
	 * matching helper with GET_ATTRS and keeps element 0. Type 3 and unknown types throw
	 * InvalidParameterException RMMS0003E.
	 */
	public HashMap[] getEntityAttributes(int pEntityType, String[] pEntityIDs, String[] pAttributes) throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
		String methodName = "getEntityAttributes";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (pEntityIDs == null || pEntityIDs.length == 0) {
			pEntityIDs = getEntities(pEntityType, null, null);
		}
		
		HashMap[] mEntityArray = new HashMap[pEntityIDs.length];
		
		DBConnection mConn = ServiceUtils.getConnection();
		// Null for types outside 1 to 7; those types reach the default branch below before mClass
		// is used.
		Class mClass = getClassForEntityType(pEntityType);
		
		try {
			for (int i = 0; i < pEntityIDs.length; i++) {
				
				HashMap mKey = new HashMap();
				// Every branch of the switch that does not throw replaces this empty table.
				Hashtable mWhereClause = new Hashtable();
				String[] keys;
				
				switch (pEntityType) {
					case 1:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						// The column name is read reflectively from a public static String field
						// of the entity class; a missing field raises NoSuchFieldException,
						// reported below as RMMS1503E.
						mKey.put((String)mClass.getField("RM_DEVCLASS_ID").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					case 2:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						mKey.put((String)mClass.getField("RM_NODE_ID").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					case 4:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						mKey.put((String)mClass.getField("RM_DBVOLUMES_ID").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					case 5:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						mKey.put((String)mClass.getField("RM_LOGVOLUMES_ID").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					case 6:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						mKey.put((String)mClass.getField("RM_DOMAIN_ID").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					case 7:
						keys = pEntityIDs[i].split(RMReportingService.KEY_SEPARATOR);
						mKey.put((String)mClass.getField("LICENSE_NAME").get(null), keys[0]);
						mWhereClause = createWhereClauseMap(getClassForEntityType(pEntityType), mKey);
						break;
					default:
						throw new InvalidParameterException(1, new TPCMessage("RMMS0003E", new String[]{"Invalid entity type: " + new Integer(pEntityType)}));
				}
				
				HashMap mEntityAttrs = null;
				
				switch (pEntityType) {
					case 1:
						// The helpers add a single null when no row matches, so get(0) yields null
						// instead of failing, and matches after the first are ignored.
						mEntityAttrs = (HashMap)getSessionKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					case 2:
						mEntityAttrs = (HashMap)getCopysetKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					case 4:
						mEntityAttrs = (HashMap)getSubsystemKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					case 5:
						mEntityAttrs = (HashMap)getCopyruleKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					case 6:
						mEntityAttrs = (HashMap)getDomainKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					case 7:
						mEntityAttrs = (HashMap)getVolpairKeysAttrs(mConn, mWhereClause, GET_ATTRS, pAttributes).get(0);
						break;
					default:
						throw new InvalidParameterException(1, new TPCMessage("RMMS0003E", new String[]{"Invalid entity type: " + new Integer(pEntityType)}));
				}
				
				// A null from the null placeholder means the id matched nothing.
				if (mEntityAttrs == null) {
					throw new InvalidParameterException(1, new TPCMessage("RMMS1519E", new String[]{pEntityIDs[i]}));
				}
				
				mEntityArray[i] = mEntityAttrs;
			}
			
			return mEntityArray;
			
		} catch (SQLException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} catch (IllegalAccessException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} catch (NoSuchFieldException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} finally {
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);			
		}
	}
	
	/**
	 * Returns the keys of one entity type, using its own connection. pAttributes, if given,
	 * becomes a where clause built against the class from getClassForEntityType. The helper for
	 * the type runs in GET_KEYS mode, and pServerId appears only in the error message. SQL
	 * failures become TPCServerException and the connection is always closed.
	 */
	public List getKeysAttrs(String pServerId, int pEntityType, HashMap pAttributes) {
		Hashtable mWhereClause = null;
		String methodName = "getKeysAttrs";
		
		// Null for types outside 1 to 7. With a filter map, getColumnInfo then fails on the null
		// class and throws TPCServerException before the switch is reached.
		Class entityClass = getClassForEntityType(pEntityType);
		
		if (pAttributes != null) {
			mWhereClause = createWhereClauseMap(entityClass, pAttributes);
		}

		DBConnection mConn = ServiceUtils.getConnection();
		
		List mEntityAttrs = null;
		
		try {

			// Each helper receives the caller's connection and commits on it before returning.
			switch (pEntityType) {
				case 1:
					mEntityAttrs = getDomainKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				case 2:
					mEntityAttrs = getCopysetKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				case 4:
					mEntityAttrs = getSubsystemKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				case 5:
					mEntityAttrs = getCopyruleKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				case 6:
					mEntityAttrs = getDomainKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				case 7:
					mEntityAttrs = getVolpairKeysAttrs(mConn, mWhereClause, GET_KEYS, null);
					break;
				default:
					throw new InvalidParameterException(1, new TPCMessage("RMMS0003E", new String[]{"Invalid entity type: " + new Integer(pEntityType)}));
			}
			
			if (mEntityAttrs == null) {
				// String.valueOf turns a null pServerId into the text "null" for the message.
				throw new InvalidParameterException(1, new TPCMessage("RMMS1519E", new String[]{String.valueOf(pServerId)}));
			}
			
		} catch (SQLException pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} finally {
			if (mConn != null) {
				try {
					mConn.close();
				} catch (SQLException pEx) {
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
					throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
				}
			}
			if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);			
		}
		
		return mEntityAttrs;
	}
	
	/**
	 * Builds a map from attribute name to getter result for one row object. With pAttributes, only
	 * those names are read, keyed exactly as given. With null, the keys of the Hashtable from the
	 * row's getColumns() are used and each value is passed to postProcessColumnValue. Any
	 * exception, including the InvalidParameterException for an unknown name and a decryption
	 * failure, is caught below and rethrown as TPCServerException RMMS1503E with the original
	 * message.
	 */
	private HashMap getAttributes(Object pCurrInst, String[] pAttributes) {

		String methodName = "getAttributes";
		
		HashMap mReturn = new HashMap();
		
		try {
			// getMethods lists public methods, inherited ones included, and findGetter searches
			// this array.
			Method[] mMethods = pCurrInst.getClass().getMethods();
			
			if (pAttributes != null) {
				for (int i = 0; i < pAttributes.length; i++) {
					Method mMethod = findGetter(mMethods, pAttributes[i]);
					
					if (mMethod == null) {
						throw new InvalidParameterException(2, new TPCMessage("RMMS1520E", new String[]{ pAttributes[i] }));
					} else {
						mMethod.invoke(pCurrInst, null);
						mReturn.put(pAttributes[i], mMethod.invoke(pCurrInst));
					}
				}

			} else {			
				// getColumns must be a public method taking no arguments that returns a Hashtable
				// whose keys are the column names.
				Method gcm = pCurrInst.getClass().getMethod("getColumns", null);
				Iterator it = ((Hashtable)gcm.invoke(pCurrInst, null)).keySet().iterator();
				
				while (it.hasNext()) {
					String attr = (String)it.next();
					
					Method mMethod = findGetter(mMethods, attr);
					
					if (mMethod == null) {
						throw new InvalidParameterException(2, new TPCMessage("RMMS1520E", new String[]{ attr }));
					} else {
						mMethod.invoke(pCurrInst, null);
						mReturn.put(attr, mMethod.invoke(pCurrInst));
                        
                        // Only this branch post-processes values, so a PASSWORD named explicitly
                        // in pAttributes comes back as stored.
                        postProcessColumnValue(mReturn, attr);
					}
				}
			}
			return mReturn;
			
		} catch (Exception pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} 
	}

    /**
     * Passwords are stored encrypted; the PASSWORD column value is replaced by its decrypted form.
     * 
     * @param pReturn attributes collected from source data
     * @param pColumnName name of column
     */
    private void postProcessColumnValue(HashMap pReturn, String pColumnName) {
        if (pColumnName.equals("PASSWORD")) {
            // A null PASSWORD value throws NullPointerException here, outside the try, and
            // getAttributes reports it as RMMS1503E.
            String password = pReturn.get("PASSWORD").toString();
            try {
                String bEncrypted = SRMCrypto.decrypt(password);
                // The value is replaced under the same key in the caller's map.
                pReturn.put(pColumnName, bEncrypted);
            } catch (Exception pE) {
                throw new TPCServerException(new TPCMessage("RMMS1503E", new String[] { pE.getMessage() }));
            }
        }
    }

	/**
	 * Removes every underscore from the attribute name, then compares each method name
	 * case-insensitively with "get" plus that name. When the name ends in "id" in any case, the
	 * form without the trailing id is tried first for the same method. For "RM_SERVER_ID" the
	 * candidates are "getRMSERVER" and "getRMSERVERID", so getRmServerId matches. The first match
	 * in array order wins, and null means no getter.
	 */
	private Method findGetter(Method[] pMethods, String pMethodName) {
		
		String pName = pMethodName.replaceAll("_", "");
		
		for (int mLoop = 0; mLoop < pMethods.length; mLoop++) {
			
			// if pName ends with "id" or "ID", then remove the "ID"
			if (pName.matches(".*[Ii][Dd]$")) {
			// The pattern is anchored at the end, so "PAID" becomes "PA" and "IDENT" is left
			// unchanged.
			String dmName = pName.replaceAll("[Ii][Dd]$", "");
			if (pMethods[mLoop].getName().equalsIgnoreCase("get" + dmName)) {
				return pMethods[mLoop];
			}
			}
			if (pMethods[mLoop].getName().equalsIgnoreCase("get" + pName)) {
				return pMethods[mLoop];
			}
		}
		
		return null;
	}

	/**
	 * Copies the map with each attribute name replaced by the ColumnInfo that the entity class
	 * returns for it; values are kept as given. pAttributes must not be null. Hashtable rejects
	 * null keys and values, so a null value or a null ColumnInfo throws NullPointerException.
	 */
	private Hashtable createWhereClauseMap(Class pClass, HashMap pAttributes) {
		Hashtable mReturn = new Hashtable();
		
		Iterator mPIt = pAttributes.keySet().iterator();
		while (mPIt.hasNext()) {
			String mKey = (String)mPIt.next();
			mReturn.put(getColumnInfo(pClass, mKey), pAttributes.get(mKey));
		}
		
		return mReturn;
	}

	/**
	 * Calls the entity class's public getColumnInfo(String) with a null receiver, so it must be
	 * static. Any failure, including a null pClass, is traced and rethrown as TPCServerException
	 * RMMS1503E.
	 */
	private ColumnInfo getColumnInfo(Class pClass, String pKey) {

		String methodName = "getColumnInfo";
		
		try{
			Method mGCIMethod = pClass.getMethod("getColumnInfo", new Class[]{String.class});
			return (ColumnInfo) mGCIMethod.invoke(null, new Object[]{pKey});
			
		} catch (Exception pEx) {
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
			throw new TPCServerException(new TPCMessage("RMMS1503E", new String[]{pEx.getMessage()}));
		} 
	}

	/**
	 * Resolves the first part of a server id to the integer RM_SERVER_ID of the matching row.
	 * Returns -1 when no row matches and the last row's id when several match. Commits on the
	 * caller's connection but leaves it open for the caller to close.
	 */
	private int getRMServerID(DBConnection pConn, String pRMSrvName) throws SQLException {
		
		HashMap mKey = new HashMap();
		
		String[] keys = pRMSrvName.split(RMReportingService.KEY_SEPARATOR);
		
		mKey.put("RM_SERVER_ID", keys[0]);
		
		Hashtable mWhereClause = createWhereClauseMap(RmServer.class, mKey);
		
		int srvId = -1;
		RmServer.RmServerCursor mCursor = RmServer.getCursor(pConn, mWhereClause, null);
		
		while (mCursor.next()) {
			RmServer mCurrInst = mCursor.getAttributes();
			srvId = mCurrInst.getRmServerId();
		}
			
		mCursor.close();
		pConn.commit();
		
		return srvId;
	}

	/**
	 * Maps entity type codes 1 to 7 to entity classes and returns null for any other code; callers
	 * reject other codes in their own switches.
	 */
	private Class getClassForEntityType(int pEntityType) {
		switch(pEntityType) {
			case 1:
				return TsmNode.class;
			case 2:
				return TsmLicense.class;
			case 3:
				return TsmDb.class;
			case 4:
				return TsmLog.class;
			case 5:
				return TsmDbvolumes.class;
			case 6:
				return RmDomain.class;
			case 7:
				return TsmDevclass.class;
			default:
				return null;
		}
	}
	
	/**
	 * Runs one RmDomain query with the given where clause. In GET_KEYS mode it collects domain ids
	 * as strings; in GET_ATTRS mode it collects one attribute map per row. It closes its cursor
	 * and commits on the caller's connection.
	 */
	private List getDomainKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		RmDomain.RmDomainCursor mCursor = RmDomain.getCursor(pConn, pWhereClause, null);
		List mReturn = new LinkedList();
		
		while (mCursor.next()) {
			RmDomain mCurrInst = mCursor.getAttributes();
			
			if (pGetType == GET_KEYS) {
				mReturn.add(new Integer(mCurrInst.getRmDomainId()).toString());
			} else if (pGetType == GET_ATTRS) {
				mReturn.add(getAttributes(mCurrInst, pAttrs));
			}
		}

		mCursor.close();
		pConn.commit();
			
		// An empty GET_ATTRS result holds one null so callers can take get(0) and test for null;
		// an empty GET_KEYS result stays empty.
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}
	
	/**
	 * In GET_KEYS mode, each RmDomain row matching pWhereClause triggers a TsmFilespace query, and
	 * the filespace ids are collected. In GET_ATTRS mode, TsmFilespace is queried directly with
	 * the caller's where clause and one attribute map per row is collected. Every cursor is closed
	 * and the caller's connection is committed.
	 */
	private List getSubsystemKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		List mReturn = new LinkedList();
		
		if (pGetType == GET_KEYS) {
			RmDomain.RmDomainCursor mCursor = RmDomain.getCursor(pConn, pWhereClause, null);
			HashMap mAttributes = new HashMap();
			
			while (mCursor.next()) {
				RmDomain mCurrInst = mCursor.getAttributes();
				
				// mAttributes stays empty, so every domain row runs the same filespace query and
				// its ids are added once per domain row.
				pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
				
				TsmFilespace.TsmFilespaceCursor mCur = TsmFilespace.getCursor(pConn, pWhereClause, null);
				while (mCur.next()) {
					TsmFilespace mFsInst = mCur.getAttributes();
					mReturn.add(new Integer(mFsInst.getTsmFilespaceId()).toString());
					}
					
					mCur.close();
			}
			
			mCursor.close();
		} else if (pGetType == GET_ATTRS) {
			TsmFilespace.TsmFilespaceCursor mCursor = TsmFilespace.getCursor(pConn, pWhereClause, null);
			
			while (mCursor.next()) {
				TsmFilespace mFsInst = mCursor.getAttributes();
				mReturn.add(getAttributes(mFsInst, pAttrs));
			}
			
			mCursor.close();
		}
		
		pConn.commit();
			
		// The same single-null placeholder as in getDomainKeysAttrs marks an empty GET_ATTRS
		// result.
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}
	
	/**
	 * Follows the same steps as getSubsystemKeysAttrs. GET_KEYS collects TsmFilespace ids once per
	 * matching RmDomain row, and GET_ATTRS maps TsmFilespace rows selected by the caller's where
	 * clause.
	 */
	private List getSessionKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		List mReturn = new LinkedList();
		
		if (pGetType == GET_KEYS) {
			RmDomain.RmDomainCursor mCursor = RmDomain.getCursor(pConn, pWhereClause, null);
			HashMap mAttributes = new HashMap();
			
			while (mCursor.next()) {
				RmDomain mCurrInst = mCursor.getAttributes();
				
				pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
				
				TsmFilespace.TsmFilespaceCursor mCur = TsmFilespace.getCursor(pConn, pWhereClause, null);
				while (mCur.next()) {
					TsmFilespace mFsInst = mCur.getAttributes();
					mReturn.add(new Integer(mFsInst.getTsmFilespaceId()).toString());
					}
					
					mCur.close();
			}
			
			mCursor.close();
		} else if (pGetType == GET_ATTRS) {
			TsmFilespace.TsmFilespaceCursor mCursor = TsmFilespace.getCursor(pConn, pWhereClause, null);
			
			while (mCursor.next()) {
				TsmFilespace mFsInst = mCursor.getAttributes();
				mReturn.add(getAttributes(mFsInst, pAttrs));
			}
			
			mCursor.close();
		}
		
		pConn.commit();
			
		// An empty GET_ATTRS result holds one null so getEntityAttributes can test get(0).
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}
	
	/**
	 * Follows the same steps as getSubsystemKeysAttrs. GET_KEYS collects TsmFilespace ids once per
	 * matching RmDomain row, and GET_ATTRS maps TsmFilespace rows selected by the caller's where
	 * clause.
	 */
	private List getCopyruleKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		List mReturn = new LinkedList();
		
		if (pGetType == GET_KEYS) {
			RmDomain.RmDomainCursor mCursor = RmDomain.getCursor(pConn, pWhereClause, null);
			HashMap mAttributes = new HashMap();
			
			while (mCursor.next()) {
				RmDomain mCurrInst = mCursor.getAttributes();
				
				pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
				
				TsmFilespace.TsmFilespaceCursor mCur = TsmFilespace.getCursor(pConn, pWhereClause, null);
				while (mCur.next()) {
					TsmFilespace mFsInst = mCur.getAttributes();
					mReturn.add(new Integer(mFsInst.getTsmFilespaceId()).toString());
					}
					
					mCur.close();
			}
			
			mCursor.close();
		} else if (pGetType == GET_ATTRS) {
			TsmFilespace.TsmFilespaceCursor mCursor = TsmFilespace.getCursor(pConn, pWhereClause, null);
			
			while (mCursor.next()) {
				TsmFilespace mFsInst = mCursor.getAttributes();
				mReturn.add(getAttributes(mFsInst, pAttrs));
			}
			
			mCursor.close();
		}
		
		pConn.commit();
			
		// An empty GET_ATTRS result holds one null so getEntityAttributes can test get(0).
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}
	
	/**
	 * Nests three cursors in GET_KEYS mode. For each matching RmDomain row it runs a TsmFilespace
	 * query, and for each filespace row a TsmOccupancy query, collecting the filespace id of each
	 * occupancy row. GET_ATTRS queries TsmOccupancy directly with the caller's where clause. Inner
	 * cursors are closed before the outer cursor advances.
	 */
	private List getCopysetKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		List mReturn = new LinkedList();
		
		if (pGetType == GET_KEYS) {
			RmDomain.RmDomainCursor mCursorNode = RmDomain.getCursor(pConn, pWhereClause, null);
			HashMap mAttributes = new HashMap();
			HashMap mAttributesNext = new HashMap();
			
			while (mCursorNode.next()) {
				RmDomain mCurrInst = mCursorNode.getAttributes();
				
				pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
				
				TsmFilespace.TsmFilespaceCursor mCursorFS = TsmFilespace.getCursor(pConn, pWhereClause, null);
				while (mCursorFS.next()) {
					TsmFilespace mFSInst = mCursorFS.getAttributes();
										
					// mAttributesNext stays empty, so the occupancy query is the same for every
					// filespace row, and its ids repeat once per filespace row per domain row.
					pWhereClause = createWhereClauseMap(TsmOccupancy.class, mAttributesNext);
					
					TsmOccupancy.TsmOccupancyCursor mCursorOcc = TsmOccupancy.getCursor(pConn, pWhereClause, null);
					while (mCursorOcc.next()) {
						TsmOccupancy mOccInst = mCursorOcc.getAttributes();
						mReturn.add(new Integer(mOccInst.getTsmFilespaceId()).toString());
					}
					
					mCursorOcc.close();
				}
				
				mCursorFS.close();
			}
			
			mCursorNode.close();
			
		} else if (pGetType == GET_ATTRS) {
			TsmOccupancy.TsmOccupancyCursor mCursor = TsmOccupancy.getCursor(pConn, pWhereClause, null);
			while (mCursor.next()) {
				TsmOccupancy mOccInst = mCursor.getAttributes();
				mReturn.add(getAttributes(mOccInst, pAttrs));
			}
			
			mCursor.close();
		}
		
		pConn.commit();
			
		// An empty GET_ATTRS result holds one null so getEntityAttributes can test get(0).
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}
	
	/**
	 * Follows the same three nested queries as getCopysetKeysAttrs. GET_KEYS collects TsmOccupancy
	 * filespace ids, and GET_ATTRS maps TsmOccupancy rows selected by the caller's where clause.
	 */
	private List getVolpairKeysAttrs(DBConnection pConn, Hashtable pWhereClause, int pGetType, String[] pAttrs) throws SQLException {
		List mReturn = new LinkedList();
		
		if (pGetType == GET_KEYS) {
			RmDomain.RmDomainCursor mCursorNode = RmDomain.getCursor(pConn, pWhereClause, null);
			HashMap mAttributes = new HashMap();
			HashMap mAttributesNext = new HashMap();
			
			while (mCursorNode.next()) {
				RmDomain mCurrInst = mCursorNode.getAttributes();
				
				pWhereClause = createWhereClauseMap(TsmFilespace.class, mAttributes);
				
				TsmFilespace.TsmFilespaceCursor mCursorFS = TsmFilespace.getCursor(pConn, pWhereClause, null);
				while (mCursorFS.next()) {
					TsmFilespace mFSInst = mCursorFS.getAttributes();
										
					pWhereClause = createWhereClauseMap(TsmOccupancy.class, mAttributesNext);
					
					TsmOccupancy.TsmOccupancyCursor mCursorOcc = TsmOccupancy.getCursor(pConn, pWhereClause, null);
					while (mCursorOcc.next()) {
						TsmOccupancy mOccInst = mCursorOcc.getAttributes();
						mReturn.add(new Integer(mOccInst.getTsmFilespaceId()).toString());
					}
					
					mCursorOcc.close();
				}
				
				mCursorFS.close();
			}
			
			mCursorNode.close();
			
		} else if (pGetType == GET_ATTRS) {
			TsmOccupancy.TsmOccupancyCursor mCursor = TsmOccupancy.getCursor(pConn, pWhereClause, null);
			while (mCursor.next()) {
				TsmOccupancy mOccInst = mCursor.getAttributes();
				mReturn.add(getAttributes(mOccInst, pAttrs));
			}
			
			mCursor.close();
		}
		
		pConn.commit();
			
		// An empty GET_ATTRS result holds one null so getEntityAttributes can test get(0).
		if (mReturn.size() == 0 && pGetType == GET_ATTRS) {
			mReturn.add(null);
		}
		
		return mReturn;
	}

}
