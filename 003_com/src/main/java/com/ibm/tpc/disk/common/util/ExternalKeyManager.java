/*
 * Maps external key strings and numeric ids to rows of the persistence layer, and turns stored CIM
 * key rows into CIMObjectPath values. Most lookups run the same sequence: open a trace entry,
 * split the key with ExternalKeyConverter, fill a where-clause table or the key fields of a new
 * object, take the first matching row, and throw EntityNotFoundException when none matches. Each
 * SQLException is wrapped by DiskMessageHelper. Most lookups then call commit on the caller's
 * connection in a finally block, even on failure. The path builders near the end do no I/O; the
 * last group of methods runs hand-built SQL joins that return a single integer id. Every member is
 * static, and the only shared state is the class-name constant passed to each trace entry.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset2zone;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.ClientSettingData;
import com.ibm.tpc.infrastructure.database.objects.Model;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Vendor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * Resolves external keys to database objects and builds CIM object paths from stored keys.
 *
 */
public class ExternalKeyManager
{
	/**
	 * Class name given to every LogTraceHelper.entry call in this class, so trace records from all
	 * methods are grouped under one name.
	 */
	private static String cClassName = "ExternalKeyManager";
	
	/**
	 * Finds a non-primordial storage pool of the given subsystem whose INSTANCE_ID equals the
	 * first part of the parsed key. Returns null without touching the database when the converter
	 * yields no key parts. Throws EntityNotFoundException, carrying the raw key, when no row
	 * matches.
	 */
	public static StoragePool getStoragePool(String ep_storagePoolKey, int subsystemID, DBConnection con) throws IDParseException, EntityNotFoundException{
	        
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStoragePool", new Object[] { ep_storagePoolKey, String.valueOf(subsystemID), con });
		StoragePool sp = null;
		StoragePool.StoragePoolCursor mResCur = null;
		try{
			// A null parts array skips the query entirely, so sp stays null and null is returned;
			// the finally block still logs the exit and commits.
			String [] keys = ExternalKeyConverter.obtainStoragePoolKeyParts(ep_storagePoolKey, mLTH);
			if (keys!=null){
				//get persistent object of StoragePool
				Hashtable mQueryParams = new Hashtable();
                // Each where-clause value is a string, including the numeric subsystem id, so the
                // cursor layer is given text for every column it compares.
                mQueryParams.put(StoragePool.getColumnInfo("INSTANCE_ID"), keys[0]);
                mQueryParams.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), "" + subsystemID );     
                // PRIMORDIAL is pinned to "0", so a primordial pool with the same instance id and
                // subsystem is never returned by this lookup.
                mQueryParams.put(StoragePool.getColumnInfo("PRIMORDIAL"), "0" );                
		        mResCur = StoragePool.getCursor(con, mQueryParams, null);
			    // Only the first row is read; if several rows match, the rest are ignored and the
			    // cursor is closed at once.
			    if (mResCur.next()) {
				    sp = mResCur.getObject();
				    mResCur.close();
			    }				
				else{
					mResCur.close();
					// The cursor is closed before the throw so the not-found path does not leave
					// it open; the exception carries the original, unparsed key.
					throw new EntityNotFoundException(null,ep_storagePoolKey);
				}
			}
		}catch (SQLException ex){
			mLTH.traceError(ex.getMessage(), ex);
			// The SQL error is traced with its own message, then replaced by a server exception
			// under a fixed message code with the cause attached. The method does not declare that
			// exception, so it must be unchecked.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,ex, mLTH);
		}
		finally{
			// Runs on every exit path, including the not-found throw. If commit itself throws in
			// this finally, that exception replaces whatever was already being thrown.
			mLTH.exit(( sp == null ? null : new Integer(sp.getPoolId()) ));
			commit(con);
		}
		return sp;
	}
	
	/**
	 * Looks up a storage extent by device id (the first key part) within one subsystem, by filling
	 * the key fields of a blank object and letting retrieve load the rest of the row.
	 */
	public static StorageExtent getStorageExtent(String pStorageExtentKey, int subsystemID, DBConnection con) throws IDParseException, EntityNotFoundException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageExtent", new Object[] { pStorageExtentKey, String.valueOf(subsystemID), con });
		StorageExtent mSe = null;
		try{
            String [] keys = ExternalKeyConverter.obtainStorageExtentKeyParts(pStorageExtentKey, mLTH);
			if (keys!=null){
				// The object is created before retrieve, so on the not-found path mSe is non-null
				// and the exit trace logs its id as it stands before any row is loaded.
				mSe = new StorageExtent();
				mSe.setDeviceId(keys[0]);
				mSe.setSubsystemId(subsystemID);

                // Presumably retrieve fills the object from the row matching the fields set above;
                // false means no row, which becomes EntityNotFoundException with the raw key.
                boolean bRes = mSe.retrieve(con);
				if(!bRes)
				{
					throw new EntityNotFoundException(null,pStorageExtentKey);
				}
			}
		}catch (SQLException ex){
			mLTH.traceError(ex.getMessage(), ex);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,ex, mLTH);
		}finally{
			mLTH.exit((mSe == null ? null : new Integer(mSe.getStorageExtentId())));
			commit(con);
		}
		return mSe;
	}

    /**
     * Resolves a storage volume from a two-part key: the first part is the volume name and the
     * second a numeric name format. Both parts plus the subsystem id are used to retrieve the row.
     */
    public static StorageVolume getStorageVolume(String pStorageVolumeKey, int subsystemID, DBConnection con) throws IDParseException, EntityNotFoundException{
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageVolume", new Object[] { pStorageVolumeKey, String.valueOf(subsystemID), con });
        StorageVolume sv = null;
        try{
            String [] keys = ExternalKeyConverter.obtainStorageVolumeKeyParts(pStorageVolumeKey, mLTH);
            if (keys!=null){
                sv = new StorageVolume();
                sv.setName(keys[0]);
                // The second key part must parse as a short; for example "2" becomes 2, while
                // "abc" or "70000" throw NumberFormatException, which is not caught here and
                // escapes without the SQL wrapping.
                sv.setNameFormat( Short.parseShort(keys[1]));
                sv.setSubsystemId(subsystemID);
            
                boolean bRes = sv.retrieve(con);
                if(!bRes)
                {
                    throw new EntityNotFoundException(null,pStorageVolumeKey);
                }
            }
        }catch (SQLException ex){
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null,ex, mLTH);
        }finally{
            mLTH.exit((sv == null ? null : new Integer(sv.getSvid())));
            commit(con);
        }
        return sv;
    }

    /**
     * Checks that an autodiscovered device row exists for the subsystem key. The method returns
     * true or throws; it never returns false.
     */
    public static boolean resourceDiskArrayExists(String pStorageDeviceKey, DBConnection con) throws EntityNotFoundException, IDParseException{
       
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "autoDiscoverDeviceExists", new Object[] { pStorageDeviceKey, con });
        try{
            String [] keys = ExternalKeyConverter.obtainStorageSubsystemKeyParts(pStorageDeviceKey, mLTH);
            AutodiscoveredDevices ad = new AutodiscoveredDevices();
            // The resource type is fixed to 78, so only autodiscovered rows of that one type can
            // match.
            ad.setResourceType(78);
            // The first key part is written to both the name and the IP address fields, so the row
            // must hold the same value in both for retrieve to find it.
            ad.setName(keys[0]);
        	ad.setIpAddress(keys[0]);
            boolean bResAuto = ad.retrieve(con);
            if (!bResAuto){
            	throw new EntityNotFoundException(null,pStorageDeviceKey);                		
            }
        }catch (SQLException ex){
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null,ex, mLTH);
        }finally{
        	mLTH.exit(true);
        }
        // Reached only when retrieve succeeded; a missing device leaves through
        // EntityNotFoundException instead.
        return true;
    }
    
    /**
     * Resolves a storage subsystem from a two-part key, using name and numeric name format. The
     * result's subsystem id is what the subsystem-scoped lookups in this class take as their int
     * argument.
     */
    public static StorageSubsystem getStorageSubsystem(String storageSubsystemKey, DBConnection con)
    throws IDParseException, EntityNotFoundException {
	LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageSubsystem", new Object[] {
	        storageSubsystemKey, con });
	StorageSubsystem ss = null;

	try {
	    String[] keys = ExternalKeyConverter.obtainStorageSubsystemKeyParts(storageSubsystemKey, mLTH);
	    if (keys != null) {
		ss = new StorageSubsystem();
		ss.setName(keys[0]);
		// As with volumes, the second key part goes through Short.parseShort, so a non-numeric
		// format raises NumberFormatException before any database call.
		ss.setNameFormat(Short.parseShort(keys[1]));
		boolean bRes = ss.retrieve(con);
		if (!bRes) {
		    throw new EntityNotFoundException(null, storageSubsystemKey);
		}
	    }
	} catch (SQLException e) {
	    // This lookup uses its own message code and passes the SQL message text as the message
	    // argument; it does not call traceError first, unlike most methods here.
	    throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
	} finally {
	    mLTH.exit((ss == null ? null : new Integer(ss.getSubsystemId())));
	    commit(con);
	}

	return ss;
    }

	/**
	 * Fetch a particular Port, given its name
	 * @param pPortKey name of the port
	 * @param pDBConnection database connection
	 * @return Port if it exists
	 * @exception EntityNotFoundException if Port does not exist
	 */
	public static Port getPort(String pPortKey, int subsystemID, DBConnection pDBConnection) 
		throws EntityNotFoundException {
		
		// Returns the first Port whose NAME column equals the given key. subsystemID is not part
		// of the query, so ports with the same name on different subsystems are not told apart.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getPort", new Object[]{pPortKey, pDBConnection});
		Port mPort = null;
		try{
			Hashtable mWhereClause = new Hashtable();
			// The column metadata comes from DiskReportingHelper rather than Port.getColumnInfo,
			// which the CIMKEY lookups below use.
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "NAME", mLTH);
			mWhereClause.put(mInfo,pPortKey);
			
			Port.PortCursor mCursor = Port.getCursor(pDBConnection, mWhereClause, null);
			if(mCursor.next()){
				mPort = mCursor.getObject();
				mCursor.close();
			}else{
				mCursor.close();
				// The cursor is closed before the throw so a missing port does not leave it open.
				throw new EntityNotFoundException(null,pPortKey);
			}
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			// Here commit runs before the trace exit, the reverse of the storage lookups above; a
			// commit failure therefore throws before the exit is logged.
			commit(pDBConnection);
			mLTH.exit((mPort==null ? null : new Integer(mPort.getPortId()) ));
		}
		return mPort;
	}

	/**
	 * Fetch a particular Port, given its port id
	 * @param pPort_ID id of the port
	 * @param pDBConnection database connection
	 * @return Port if it exists
	 * @exception EntityNotFoundException if Port does not exist
	 */
	public static Port getPort(String pPort_ID, DBConnection pDBConnection) 
		throws EntityNotFoundException {
		
		// Overload that matches PORT_ID instead of NAME. Both overloads take the key as a String,
		// so the only difference at the call site is the extra int argument of the by-name form.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getPort", new Object[]{pPort_ID, pDBConnection});
		Port mPort = null;
		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "PORT_ID", mLTH);
			mWhereClause.put(mInfo,pPort_ID);
			
			Port.PortCursor mCursor = Port.getCursor(pDBConnection, mWhereClause, null);
			if(mCursor.next()){
				mPort = mCursor.getObject();
				mCursor.close();
			}else{
				mCursor.close();
				throw new EntityNotFoundException(null,pPort_ID);
			}
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mPort==null ? null : new Integer(mPort.getPortId()) ));
		}
		return mPort;
	}
	
	/**
	 * Fetches one Vendor whose VENDOR_ID equals the given string, using the same first-row, close,
	 * throw-if-empty and commit-in-finally sequence as the Port lookups.
	 */
	public static Vendor getVendor(String pVendorID, DBConnection pDBConnection) 
		throws EntityNotFoundException {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getVendor", new Object[]{pVendorID, pDBConnection});
		Vendor mVendor = null;
		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Vendor.class, "VENDOR_ID", mLTH);
			mWhereClause.put(mInfo,pVendorID);
			
			Vendor.VendorCursor mCursor = Vendor.getCursor(pDBConnection, mWhereClause, null);
			if(mCursor.next()){
				mVendor = mCursor.getObject();
				mCursor.close();
			}else{
				mCursor.close();
				throw new EntityNotFoundException(null,pVendorID);
			}
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mVendor==null ? null : new Integer(mVendor.getVendorId()) ));
		}
		return mVendor;
	}
	
	/**
	 * Fetches one Model by MODEL_ID with the same cursor pattern; the id is passed as text and no
	 * parsing is done on it here.
	 */
	public static Model getModel(String pModelID, DBConnection pDBConnection) 
		throws EntityNotFoundException {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getModel", new Object[]{pModelID, pDBConnection});
		Model mModel = null;
		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Model.class, "MODEL_ID", mLTH);
			mWhereClause.put(mInfo,pModelID);
			
			Model.ModelCursor mCursor = Model.getCursor(pDBConnection, mWhereClause, null);
			if(mCursor.next()){
				mModel = mCursor.getObject();
				mCursor.close();
			}else{
				mCursor.close();
				throw new EntityNotFoundException(null,pModelID);
			}
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mModel==null ? null : new Integer(mModel.getModelId()) ));
		}
		return mModel;
	}
	
	
	/**
	 * Fetches one Node by NODE_ID with the same cursor pattern as getModel and getVendor.
	 */
	public static Node getNode(String pNodeID, DBConnection pDBConnection) 
		throws EntityNotFoundException {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getNode", new Object[]{pNodeID, pDBConnection});
		Node mNode = null;
		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Node.class, "NODE_ID", mLTH);
			mWhereClause.put(mInfo,pNodeID);
			
			Node.NodeCursor mCursor = Node.getCursor(pDBConnection, mWhereClause, null);
			if(mCursor.next()){
				mNode = mCursor.getObject();
				mCursor.close();
			}else{
				mCursor.close();
				throw new EntityNotFoundException(null,pNodeID);
			}
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mNode==null ? null : new Integer(mNode.getNodeId()) ));
		}
		return mNode;
	}
	
	
	/**
	 * Finds a registered CIMOM whose service URL equals the given string, matched exactly as
	 * passed, without normalization.
	 */
	public static RegisteredCimom getCIMOM(String pCIMOM_URL, DBConnection pDBConnection) 
	throws EntityNotFoundException{
		        
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCIMOM", new Object[] { pCIMOM_URL, pDBConnection });
	    // The object is created outside the try, so mCIMOM is never null and the exit trace always
	    // logs an id, even on the not-found path.
	    RegisteredCimom mCIMOM = new RegisteredCimom();
        try {
        	mCIMOM.setServiceUrl(pCIMOM_URL);
	        // The empty true branch is intentional in effect: retrieve has already loaded the row
	        // into mCIMOM, and only the false case needs handling.
	        if(mCIMOM.retrieve(pDBConnection)){
	        }
	        else
	        {
	        	throw new EntityNotFoundException(null, pCIMOM_URL);
	        }
        }catch (SQLException ex){
        	mLTH.traceError(ex.getMessage(), ex);
        	throw DiskMessageHelper.getTPCServerException("HWN021503E", null,ex, mLTH);
        } finally {
        	commit(pDBConnection);
        	mLTH.exit( ((mCIMOM == null) ? null : new Integer(mCIMOM.getRegCimomId()) ) );
        }
        return mCIMOM;
	}

	/**
	 * Returns every namespace row linked to the given CIMOM id as an array, or an empty array when
	 * there are none. It never returns null.
	 */
	public static Cimom2namespace[] getCimom2namespace(int pRegisteredCimomID, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimom2namespace", new Object[]{new Integer(pRegisteredCimomID), pDBConnection});
		Cimom2namespace mCimom2namespace = null;

		ArrayList mAllCimom2namespaces = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Cimom2namespace.class, "CIMOM_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pRegisteredCimomID));
			
			Cimom2namespace.Cimom2namespaceCursor mCursor = Cimom2namespace.getCursor(pDBConnection, mWhereClause, null);
			// The first next() is split out only to allow an early return; the loop below then
			// drains any remaining rows, so for three rows the list ends with size 3.
			if(mCursor.next()){
				mAllCimom2namespaces.add(mCursor.getObject());
			} else {
				mCursor.close();
				// The early return still runs the finally block, so the connection is committed
				// even when the result is empty.
				return new Cimom2namespace[0];
			}
			while(mCursor.next()){
				mAllCimom2namespaces.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimom2namespace==null ? null : new Integer(mCimom2namespace.getCimNamespaceId()) ));
		}
		// toArray with a zero-length typed array yields a correctly typed array sized to the list,
		// e.g. length 3 for three rows.
		return (Cimom2namespace[])mAllCimom2namespaces.toArray(new Cimom2namespace[0]);

	}

	/**
	 * Collects all subsystem CIM key rows of one namespace into a raw ArrayList of
	 * CimkeySubsystem. An empty namespace gives an empty list, not an exception.
	 */
	public static ArrayList getCimKeySubsystem(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimKeySubsystem", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeySubsystem mCimkeySubsystem = null;

		ArrayList mAllCimkeySubsystems = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeySubsystem.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeySubsystem.CimkeySubsystemCursor mCursor = CimkeySubsystem.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeySubsystems.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeySubsystem==null ? null : new Integer(mCimkeySubsystem.getCimkeySubsystemId()) ));
		}
		return mAllCimkeySubsystems;
	}

	/**
	 * Same as getCimKeySubsystem but for switch key rows; the list holds CimkeySwitch objects and
	 * is empty when the namespace has none.
	 */
	public static ArrayList getCimkeySwitch(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeySwitch", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeySwitch mCimkeySwitch = null;

		ArrayList mAllCimkeySwitchs = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeySwitch.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeySwitch.CimkeySwitchCursor mCursor = CimkeySwitch.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeySwitchs.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeySwitch==null ? null : new Integer(mCimkeySwitch.getCimkeySwitchId()) ));
		}
		return mAllCimkeySwitchs;
	}


	/**
	 * Collects the tape library key rows of a namespace; the list elements are CimkeyTapeLibrary
	 * and can be passed one by one to the matching getCIMObjectPath overload.
	 */
	public static ArrayList getCimkeyTapeLibrary(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeyTapeLibrary", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeyTapeLibrary mCimkeyTapeLibrary = null;

		ArrayList mAllCimkeyTapeLibrarys = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeyTapeLibrary.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeyTapeLibrary.CimkeyTapeLibraryCursor mCursor = CimkeyTapeLibrary.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeyTapeLibrarys.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeyTapeLibrary==null ? null : new Integer(mCimkeyTapeLibrary.getCimkeyTapeLibraryId()) ));
		}
		return mAllCimkeyTapeLibrarys;
	}

	/**
	 * Collects the zone set key rows of one namespace in cursor order, as CimkeyZset objects in a
	 * raw list.
	 */
	public static ArrayList getCimkeyZset(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeyZset", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeyZset mCimkeyZset = null;

		ArrayList mAllCimkeyZset = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeyZset.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeyZset.CimkeyZsetCursor mCursor = CimkeyZset.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeyZset.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeyZset==null ? null : new Integer(mCimkeyZset.getCimkeyZsetId()) ));
		}
		return mAllCimkeyZset;
	}

	/**
	 * Collects the zone key rows of one namespace, as CimkeyZone objects in a raw list, empty when
	 * none exist.
	 */
	public static ArrayList getCimkeyZone(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeyZone", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeyZone mCimkeyZone = null;

		ArrayList mAllCimkeyZone = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeyZone.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeyZone.CimkeyZoneCursor mCursor = CimkeyZone.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeyZone.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeyZone==null ? null : new Integer(mCimkeyZone.getCimkeyZoneId()) ));
		}
		return mAllCimkeyZone;
	}


	/**
	 * Collects the alias key rows of one namespace, as CimkeyAlias objects in a raw list.
	 */
	public static ArrayList getCimkeyAlias(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeyZone", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeyAlias mCimkeyAlias = null;

		ArrayList mAllCimkeyAlias = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeyAlias.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeyAlias.CimkeyAliasCursor mCursor = CimkeyAlias.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeyAlias.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeyAlias==null ? null : new Integer(mCimkeyAlias.getCimkeyAliasId()) ));
		}
		return mAllCimkeyAlias;
	}

	/**
	 * Collects the zone member key rows of one namespace, as CimkeyZoneMember objects in a raw
	 * list.
	 */
	public static ArrayList getCimkeyZoneMember(int pCimNamespaceId, DBConnection pDBConnection) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCimkeyZone", new Object[]{new Integer(pCimNamespaceId), pDBConnection});
		CimkeyZoneMember mCimkeyZoneMember = null;

		ArrayList mAllCimkeyZoneMember = new ArrayList();

		try{
			Hashtable mWhereClause = new Hashtable();
			ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(CimkeyZoneMember.class, "CIM_NAMESPACE_ID", mLTH);
			mWhereClause.put(mInfo,String.valueOf(pCimNamespaceId));
			
			CimkeyZoneMember.CimkeyZoneMemberCursor mCursor = CimkeyZoneMember.getCursor(pDBConnection, mWhereClause, null);
			while(mCursor.next()){
				mAllCimkeyZoneMember.add(mCursor.getObject());
			}
			mCursor.close();
		}catch(SQLException e){
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		}finally{
			commit(pDBConnection);
			mLTH.exit((mCimkeyZoneMember==null ? null : new Integer(mCimkeyZoneMember.getCimkeyZoneMemberId()) ));
		}
		return mAllCimkeyZoneMember;
	}

	public static CapabilityData getCapabilityData(int capabilityDataID, DBConnection con)
			throws TPCServerException, EntityNotFoundException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCapabilityData",
				new Object[]{new Integer(capabilityDataID), con});
		CapabilityData cap = null;

		// No CapabilityData is required: a capabilityDataID <= 0 returns null.
		if (capabilityDataID <= 0) {
			// This return is before the try, so neither commit nor the trace exit runs for ids of
			// zero or below.
			return cap;
		}
		try {
			// The primary key is set on a blank object and retrieve loads the row; a missing row
			// becomes EntityNotFoundException carrying the id as text.
			cap = new CapabilityData();
			cap.setCapabilityDataId(capabilityDataID);
			boolean bRes = cap.retrieve(con);
			if (!bRes) {
				throw new EntityNotFoundException(null, Integer.toString(capabilityDataID));
			}
		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit(cap == null ? null : new Integer(cap.getCapabilityDataId()));
			commit(con);
		}
		return cap;
	}

	/**
	 * Loads one namespace row by its namespace id through retrieve. The finally block logs the
	 * exit but issues no commit, unlike the lookups around it.
	 */
	public static Cimom2namespace getNamespace(int namespaceID, DBConnection con)
			throws TPCServerException, EntityNotFoundException {
		Cimom2namespace cm2ns = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageSubsystemCIM",
				new Object[]{new Integer(namespaceID), con});
		try {
			cm2ns = new Cimom2namespace();
			cm2ns.setCimNamespaceId(namespaceID);
			if (!cm2ns.retrieve(con)) {
				throw new EntityNotFoundException(null, Integer.toString(namespaceID));
			}
		} catch (SQLException e) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((cm2ns == null ? null : new Integer(cm2ns.getCimNamespaceId())));
		}
		return cm2ns;
	}

	/**
	 * Retrieves the subsystem's CIM key row for one namespace, keyed by both ids. The not-found
	 * exception carries only the namespace id.
	 */
	public static CimkeySubsystem getStorageSubsystemCIM(int subsystemID, int namespaceID, DBConnection con)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageSubsystemCIM",
				new Object[]{String.valueOf(subsystemID), String.valueOf(namespaceID), con});
		CimkeySubsystem storageSubsystemCIM = null;
		
		try {
		    storageSubsystemCIM = new CimkeySubsystem();
			storageSubsystemCIM.setSubsystemId(subsystemID);
			storageSubsystemCIM.setCimNamespaceId(namespaceID);

			boolean bRes = storageSubsystemCIM.retrieve(con);
			if (!bRes) {
				throw new EntityNotFoundException(null, Integer.toString(namespaceID));
			}
		} catch (SQLException ex) {
			// This overload receives the SQL message text but not the exception itself, so the
			// stack trace of the cause is not passed along.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", ex.getMessage(), mLTH);
		} finally {
			mLTH.exit(storageSubsystemCIM == null ? null : new Integer(storageSubsystemCIM.getCimkeySubsystemId()));
			commit(con);
		}
		return storageSubsystemCIM;
	}

	/**
	 * Looks up a volume's CIM key row by VOLUME_ID alone; namespaceID appears only in the trace
	 * entry, so the first row for the volume is returned whatever its namespace.
	 */
	public static CimkeyVolume getStorageVolumeCIM(int volumeID, int namespaceID, DBConnection con)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getStorageVolumeCIM",
				new Object[]{String.valueOf(volumeID), String.valueOf(namespaceID), con});
		CimkeyVolume storageVolumeCIM = null;

		try {
			CimkeyVolume.CimkeyVolumeCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyVolume.getColumnInfo("VOLUME_ID"), String.valueOf(volumeID));

			mResCur = CimkeyVolume.getCursor(con, mQueryParams, null);
			if (mResCur.next()) {
				storageVolumeCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(volumeID));
			}

		} catch (SQLException ex) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", ex.getMessage(), mLTH);
		} finally {
			mLTH.exit(storageVolumeCIM == null ? null : new Integer(storageVolumeCIM.getVolumeId()));
			commit(con);
		}
		return storageVolumeCIM;
	}

	// ==================== CIMKEY stuff starts here ====================    
	public static CimkeyPort getPortCIM(int pPortID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		// Returns the port's CIM key row, whose DeviceID, SystemName and class names feed the
		// CimkeyPort path overload further down.
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getPortCIM", new Object[]{
				new Integer(pPortID), new Integer(pNamespaceID), pDBConnection});

		CimkeyPort mPortCIM = null;

		try {
			CimkeyPort.CimkeyPortCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			// Looked up by port id only; pNamespaceID is not part of the query
			mQueryParams.put(CimkeyPort.getColumnInfo("PORT_ID"), String.valueOf(pPortID));
			mResCur = CimkeyPort.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mPortCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pPortID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mPortCIM == null ? null : new Integer(mPortCIM.getCimkeyPortId())));
			commit(pDBConnection);
		}
		return mPortCIM;
	}

	/**
	 * Matches a zone set key row on both ZSET_ID and namespace, so the same zone set seen through
	 * two namespaces yields distinct rows.
	 */
	public static CimkeyZset getZsetCIM(int pZsetID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZsetCIM", new Object[]{
				new Integer(pZsetID), new Integer(pNamespaceID), pDBConnection});

		CimkeyZset mZsetCIM = null;

		try {
			CimkeyZset.CimkeyZsetCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZset.getColumnInfo("ZSET_ID"), String.valueOf(pZsetID));
			mQueryParams.put(CimkeyZset.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyZset.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZsetCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pZsetID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZsetCIM == null ? null : new Integer(mZsetCIM.getCimkeyZsetId())));
			commit(pDBConnection);
		}
		return mZsetCIM;
	}

	/**
	 * Matches a zone key row on ZONE_ID and namespace; the not-found exception reports only the
	 * zone id.
	 */
	public static CimkeyZone getZoneCIM(int pZoneID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZoneCIM", new Object[]{
				new Integer(pZoneID), new Integer(pNamespaceID), pDBConnection});

		CimkeyZone mZoneCIM = null;

		try {
			CimkeyZone.CimkeyZoneCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZone.getColumnInfo("ZONE_ID"), String.valueOf(pZoneID));
			mQueryParams.put(CimkeyZone.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyZone.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZoneCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pZoneID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZoneCIM == null ? null : new Integer(mZoneCIM.getCimkeyZoneId())));
			commit(pDBConnection);
		}
		return mZoneCIM;
	}

	/**
	 * Matches an alias key row on ALIAS_ID and namespace, with the same cursor handling as the
	 * zone lookup.
	 */
	public static CimkeyAlias getAliasCIM(int pAliasID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getAliasCIM", new Object[]{
				new Integer(pAliasID), new Integer(pNamespaceID), pDBConnection});

		CimkeyAlias mAliasCIM = null;

		try {
			CimkeyAlias.CimkeyAliasCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyAlias.getColumnInfo("ALIAS_ID"), String.valueOf(pAliasID));
			mQueryParams.put(CimkeyAlias.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyAlias.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mAliasCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pAliasID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mAliasCIM == null ? null : new Integer(mAliasCIM.getCimkeyAliasId())));
			commit(pDBConnection);
		}
		return mAliasCIM;
	}

	/**
	 * Zone members need three columns to match: member id, namespace and fabric WWN. The WWN is
	 * passed through unchanged, so its text must match the stored form exactly.
	 */
	public static CimkeyZoneMember getZoneMemberCIM(int pZoneMemberID, int pNamespaceID, String pFabricWWN, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZoneMemberCIM", new Object[]{
				new Integer(pZoneMemberID), new Integer(pNamespaceID), pFabricWWN, pDBConnection});

		CimkeyZoneMember mZoneMemberCIM = null;

		try {
			CimkeyZoneMember.CimkeyZoneMemberCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZoneMember.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(pZoneMemberID));
			mQueryParams.put(CimkeyZoneMember.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));
			mQueryParams.put(CimkeyZoneMember.getColumnInfo("FABRIC_WWN"), pFabricWWN);

			mResCur = CimkeyZoneMember.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZoneMemberCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pZoneMemberID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZoneMemberCIM == null ? null : new Integer(mZoneMemberCIM.getCimkeyZoneMemberId())));
			commit(pDBConnection);
		}
		return mZoneMemberCIM;
	}

	/**
	 * The ids are compared with the CIMKEY_ZSET_ID and CIMKEY_ZONE_ID columns, not with ZSET_ID or
	 * ZONE_ID as in getZsetCIM, so callers pass ids read from the CIMKEY rows.
	 */
	public static CimkeyZset2zone getZset2zoneCIM(int pZsetID, int pZoneID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZset2zoneCIM", new Object[]{
				new Integer(pZsetID), new Integer(pZoneID), new Integer(pNamespaceID), pDBConnection});

		CimkeyZset2zone mZset2zoneCIM = null;

		try {
			CimkeyZset2zone.CimkeyZset2zoneCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZset2zone.getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(pZsetID));
			mQueryParams.put(CimkeyZset2zone.getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(pZoneID));
			mQueryParams.put(CimkeyZset2zone.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyZset2zone.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZset2zoneCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				// Only the zset id is reported when the association row is missing, even though
				// three values were matched.
				throw new EntityNotFoundException(null, String.valueOf(pZsetID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZset2zoneCIM == null ? null : new Integer(mZset2zoneCIM.getCimkeyZset2zoneId())));
			commit(pDBConnection);
		}
		return mZset2zoneCIM;
	}

	/**
	 * Finds the zone-to-member association row by the CIMKEY zone id, CIMKEY zone member id and
	 * namespace; the not-found exception reports the zone id.
	 */
	public static CimkeyZone2member getZone2memberCIM(int pZoneID, int pZoneMemberID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZone2memberCIM", new Object[]{
				new Integer(pZoneID), new Integer(pZoneMemberID), new Integer(pNamespaceID), pDBConnection});

		CimkeyZone2member mZone2memberCIM = null;

		try {
			CimkeyZone2member.CimkeyZone2memberCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZone2member.getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(pZoneID));
			mQueryParams.put(CimkeyZone2member.getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(pZoneMemberID));
			mQueryParams.put(CimkeyZone2member.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyZone2member.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZone2memberCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pZoneID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZone2memberCIM == null ? null : new Integer(mZone2memberCIM.getCimkeyZone2memberId())));
			commit(pDBConnection);
		}
		return mZone2memberCIM;
	}

	/**
	 * Finds the alias-to-member association row by the CIMKEY alias id, CIMKEY zone member id and
	 * namespace.
	 */
	public static CimkeyAlias2member getAlias2memberCIM(int pAliasID, int pZoneMemberID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getAlias2memberCIM", new Object[]{
				new Integer(pAliasID), new Integer(pZoneMemberID), new Integer(pNamespaceID), pDBConnection});

		CimkeyAlias2member mAlias2memberCIM = null;

		try {
			CimkeyAlias2member.CimkeyAlias2memberCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyAlias2member.getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(pAliasID));
			mQueryParams.put(CimkeyAlias2member.getColumnInfo("CIMKEY_ZONE_MEMBER_ID"), String.valueOf(pZoneMemberID));
			mQueryParams.put(CimkeyAlias2member.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyAlias2member.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mAlias2memberCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pAliasID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mAlias2memberCIM == null ? null : new Integer(mAlias2memberCIM.getCimkeyAlias2memberId())));
			commit(pDBConnection);
		}
		return mAlias2memberCIM;
	}

	/**
	 * Finds the zone-to-alias association row by the CIMKEY zone id, CIMKEY alias id and
	 * namespace; the not-found exception reports the zone id.
	 */
	public static CimkeyZone2alias getZone2aliasCIM(int pZoneID, int pAliasID, int pNamespaceID, DBConnection pDBConnection)
			throws TPCServerException, EntityNotFoundException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getZone2aliasCIM", new Object[]{
				new Integer(pZoneID), new Integer(pAliasID), new Integer(pNamespaceID), pDBConnection});

		CimkeyZone2alias mZone2aliasCIM = null;

		try {
			CimkeyZone2alias.CimkeyZone2aliasCursor mResCur = null;
			Hashtable mQueryParams = new Hashtable();
			mQueryParams.put(CimkeyZone2alias.getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(pZoneID));
			mQueryParams.put(CimkeyZone2alias.getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(pAliasID));
			mQueryParams.put(CimkeyZone2alias.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(pNamespaceID));

			mResCur = CimkeyZone2alias.getCursor(pDBConnection, mQueryParams, null);
			if (mResCur.next()) {
				mZone2aliasCIM = mResCur.getObject();
				mResCur.close();
			} else {
				mResCur.close();
				throw new EntityNotFoundException(null, String.valueOf(pZoneID));
			}

		} catch (SQLException e) {
			mLTH.traceError("Internal error: SQLException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
		} finally {
			mLTH.exit((mZone2aliasCIM == null ? null : new Integer(mZone2aliasCIM.getCimkeyZone2aliasId())));
			commit(pDBConnection);
		}
		return mZone2aliasCIM;
	}

    //
    // CIM object paths built from the stored keys
    //
    public static CIMObjectPath getCIMObjectPath(CimkeySubsystem system, String namespace) {
        // System paths are keyed by Name and CreationClassName, both read from the stored key row.
        CIMProperty name = new CIMProperty("Name",  CIMDataType.STRING_T, system.getName());
        CIMProperty ccName = new CIMProperty("CreationClassName",  CIMDataType.STRING_T, system.getCreationClassName());
        // The stored creation class name serves both as the key property and as the object name,
        // so the path's class always matches its CreationClassName key.
        CIMObjectPath ssCIMOP = new CIMObjectPath(system.getCreationClassName(), namespace, new CIMProperty[]{name, ccName});
        return ssCIMOP;
    }

    /**
     * Builds a tape library path in exactly the same form as the subsystem overload, from Name and
     * CreationClassName.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyTapeLibrary system, String namespace) {
        CIMProperty name = new CIMProperty("Name",  CIMDataType.STRING_T, system.getName());
        CIMProperty ccName = new CIMProperty("CreationClassName",  CIMDataType.STRING_T, system.getCreationClassName());
        CIMObjectPath ssCIMOP = new CIMObjectPath(system.getCreationClassName(), namespace, new CIMProperty[]{name, ccName});
        return ssCIMOP;
    }

    /**
     * Builds a switch path in the same two-key form as the subsystem and tape library overloads.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeySwitch pSwitch, String pNamespace) {
        CIMProperty mName = new CIMProperty("Name",  CIMDataType.STRING_T,
                pSwitch.getName());
        CIMProperty mCreationClassName = new CIMProperty("CreationClassName",
                CIMDataType.STRING_T, pSwitch.getCreationClassName());
        CIMProperty<?>[] mKeys = { mName, mCreationClassName };
        CIMObjectPath mSwitchCop = new CIMObjectPath(pSwitch.getCreationClassName(),
                pNamespace, mKeys);
        return mSwitchCop;
    }
    
    /**
     * The path of an SVC IO group, keyed like the systems above by Name and CreationClassName;
     * the name joins the cluster's address and the group's id, e.g. "9.1.2.3:0".
     */
    public static CIMObjectPath getIOGroupCIMObjectPath(String pClusterAddress, String pGroupId, String pClassName, String pNamespace) {
        CIMProperty name = new CIMProperty("Name", CIMDataType.STRING_T, pClusterAddress + ":" + pGroupId);
        CIMProperty ccName = new CIMProperty("CreationClassName", CIMDataType.STRING_T, pClassName);
        return new CIMObjectPath(pClassName, pNamespace, new CIMProperty[]{name, ccName});
    }

    /** @deprecated */
    public static CIMObjectPath getJSR48CIMObjectPath(CimkeySwitch pSwitch, String pNamespace)
    {
        // Delegates to the switch overload, so both methods return equal paths for the same
        // arguments.
        return getCIMObjectPath(pSwitch, pNamespace);
    }
    
    /**
     * Pools are keyed by InstanceID alone. The object name comes from the pool's class name field,
     * not from a creation class name as in the other overloads.
     */
    public static CIMObjectPath getCIMObjectPath(StoragePool pool, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pool.getInstanceId());
        CIMProperty<?>[] keys = {instanceID};
        CIMObjectPath mPoolCIMOP = new CIMObjectPath(pool.getClassName(), namespace, keys);
        return mPoolCIMOP;
    }

    /**
     * Client setting data is also keyed by InstanceID alone, but its object name is its stored
     * creation class name.
     */
    public static CIMObjectPath getCIMObjectPath(ClientSettingData pClientSettingData, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pClientSettingData.getInstanceId());
        CIMProperty<?>[] keys = {instanceID};
        CIMObjectPath mClientSettingDataCOP = new CIMObjectPath(pClientSettingData.getCreationClassName(), namespace, keys);
        return mClientSettingDataCOP;
    }
    
    /**
     * Extents carry the four device keys: DeviceID, CreationClassName, SystemCreationClassName and
     * SystemName.
     */
    public static CIMObjectPath getCIMObjectPath(StorageExtent extent, String namespace) {
        CIMProperty deviceID = new CIMProperty("DeviceID", CIMDataType.STRING_T, extent.getDeviceId());
        CIMProperty creationClassName = new CIMProperty("CreationClassName", CIMDataType.STRING_T, extent.getCreationClassName());
        CIMProperty systemCreationClassName = new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, extent.getSystemCreationClassName());
        // The SystemName key takes its value from getSystemNames on the extent.
        CIMProperty systemName = new CIMProperty("SystemName", CIMDataType.STRING_T, extent.getSystemNames());
        CIMProperty<?>[] keys = {deviceID, creationClassName, systemCreationClassName, systemName};
        CIMObjectPath extentCIMOP = new CIMObjectPath(extent.getCreationClassName(), namespace, keys);
        return extentCIMOP;
    }
    
    /**
     * Volume paths use the same four device keys as extents, taken from the CIM key row rather
     * than from a StorageVolume.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyVolume vol, String namespace) {
        CIMProperty deviceID = new CIMProperty("DeviceID",  CIMDataType.STRING_T, vol.getDeviceId());
        CIMProperty systemName = new CIMProperty("SystemName",  CIMDataType.STRING_T, vol.getSystemNames());
        CIMProperty ccName = new CIMProperty("CreationClassName",  CIMDataType.STRING_T, vol.getCreationClassName());
        CIMProperty sccName = new CIMProperty("SystemCreationClassName",  CIMDataType.STRING_T, vol.getSystemCreationClassName());
        CIMObjectPath volCIMOP = new CIMObjectPath(vol.getCreationClassName(), namespace, new CIMProperty[]{deviceID, systemName, ccName, sccName});
        return volCIMOP;
    }

    /**
     * Port paths use the same four device keys, read from the port's CIM key row.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyPort pPort, String namespace) {
        CIMProperty deviceID = new CIMProperty("DeviceID", CIMDataType.STRING_T, pPort.getDeviceId());
        CIMProperty systemName = new CIMProperty("SystemName", CIMDataType.STRING_T, pPort.getSystemNames());
        CIMProperty ccName = new CIMProperty("CreationClassName", CIMDataType.STRING_T, pPort.getCreationClassName());
        CIMProperty sccName = new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, pPort.getSystemCreationClassName());
        CIMProperty<?>[] keys = { deviceID, systemName, ccName, sccName };
        CIMObjectPath mPortCOP = new CIMObjectPath(pPort.getCreationClassName(), namespace, keys);
        return mPortCOP;
    }

    /**
     * Zone set paths are keyed by InstanceID alone, with the stored creation class name as the
     * object name.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZset pZoneSet, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pZoneSet.getInstanceId());
        CIMProperty keys[] = {instanceID};
        CIMObjectPath mZsetCOP = new CIMObjectPath(pZoneSet.getCreationClassName(), namespace, keys);
        return mZsetCOP;
    }

    /**
     * Zone paths follow the same single InstanceID form as zone sets.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZone pZone, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pZone.getInstanceId());
        CIMProperty keys[] = {instanceID};
        CIMObjectPath mZoneCOP = new CIMObjectPath(pZone.getCreationClassName(), namespace, keys);
        return mZoneCOP;
    }

    /**
     * Alias paths follow the same single InstanceID form.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyAlias pZoneAlias, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pZoneAlias.getInstanceId());
        CIMProperty keys[] = {instanceID};
        CIMObjectPath mZoneAliasCOP = new CIMObjectPath(pZoneAlias.getCreationClassName(), namespace, keys);
        return mZoneAliasCOP;
    }

    /**
     * Zone member paths follow the same single InstanceID form.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZoneMember pZoneMember, String namespace) {
        CIMProperty instanceID = new CIMProperty("InstanceID", CIMDataType.STRING_T, pZoneMember.getInstanceId());
        CIMProperty keys[] = {instanceID};
        CIMObjectPath mZoneMemberCOP = new CIMObjectPath(pZoneMember.getCreationClassName(), namespace, keys);
        return mZoneMemberCOP;
    }

    /**
     * Builds an association path whose keys are references. The zone set and zone paths are
     * embedded as given, so callers build them first, for example with the InstanceID overloads
     * above; the association row supplies only the class name.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZset2zone pZset2Zone, CIMObjectPath pCOPZset, CIMObjectPath pCOPZone, String namespace) {
        // The property value is the CIMObjectPath itself, and its data type is built from the name
        // "Collection" with the type code 14.
        CIMProperty collection = new CIMProperty("Collection", new CIMDataType("Collection",14), pCOPZset);
        CIMProperty member = new CIMProperty("Member", new CIMDataType("Member",14), pCOPZone);
        CIMProperty keys[] = {collection, member};
        CIMObjectPath mZset2ZoneCOP = new CIMObjectPath(pZset2Zone.getCreationClassName(), namespace, keys);
        return mZset2ZoneCOP;
    }

    /**
     * Zone-to-alias associations use the same Collection and Member reference keys, with the zone
     * as Collection and the alias as Member.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZone2alias pZone2alias, CIMObjectPath pCOPZone, CIMObjectPath pCOPAlias, String namespace) {
        CIMProperty collection = new CIMProperty("Collection", new CIMDataType("Collection",14), pCOPZone);
        CIMProperty member = new CIMProperty("Member", new CIMDataType("Member",14), pCOPAlias);
        CIMProperty keys[] = {collection, member};
        CIMObjectPath mZone2aliasCOP = new CIMObjectPath(pZone2alias.getCreationClassName(), namespace, keys);
        return mZone2aliasCOP;
    }

    /**
     * Zone-to-member associations use ManagedElement and SettingData as reference keys, with the
     * zone as ManagedElement and the member as SettingData.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyZone2member pZone2Member, CIMObjectPath pCOPZone, CIMObjectPath pCOPZoneMember, String namespace) {
        CIMProperty mgtElement = new CIMProperty("ManagedElement", new CIMDataType("ManagedElement",14), pCOPZone);
        CIMProperty settingData = new CIMProperty("SettingData", new CIMDataType("SettingData",14), pCOPZoneMember);
        CIMProperty keys[] = {mgtElement, settingData};
        CIMObjectPath mZone2MemberCOP = new CIMObjectPath(pZone2Member.getCreationClassName(), namespace, keys);
        return mZone2MemberCOP;
    }

    /**
     * Alias-to-member associations use the same ManagedElement and SettingData keys, with the
     * alias as ManagedElement.
     */
    public static CIMObjectPath getCIMObjectPath(CimkeyAlias2member pAlias2Member, CIMObjectPath pCOPAlias, CIMObjectPath pCOPZoneMember, String namespace) {
        CIMProperty mgtElement = new CIMProperty("ManagedElement", new CIMDataType("ManagedElement",14), pCOPAlias);
        CIMProperty settingData = new CIMProperty("SettingData", new CIMDataType("SettingData",14), pCOPZoneMember);
        CIMProperty keys[] = {mgtElement, settingData};
        CIMObjectPath mAlias2MemberCOP = new CIMObjectPath(pAlias2Member.getCreationClassName(), namespace, keys);
        return mAlias2MemberCOP;
    }

	// ==================== CIMKEY stuff ends here ====================

	protected static void commit(DBConnection pDBConnection) {
		// A null connection is silently skipped, so lookups called without a connection still
		// finish their finally blocks.
		if(pDBConnection != null) {
			LogTraceHelper mLTH = null;
			try {
				pDBConnection.commit();
			}
			catch(SQLException e) {
				// The trace entry is opened only when commit fails, so successful commits leave no
				// trace record.
				mLTH = LogTraceHelper.entry(cClassName, "commit", new Object []{pDBConnection});
				mLTH.traceError("Internal error: SQLException", e);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
			}
			finally {
				// mLTH is non-null only after a failure, so the exit is logged just for commits
				// that threw.
				if (mLTH != null) {
					mLTH.exit(null);
				}
			}
		}
	    

	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// Each single quote becomes two, so a value such as a'b becomes a''b and stays inside its
		// quoted SQL literal; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * From the subsystem's id and name, finds the corresponding cluster id in the
	 * database, assuming cluster is a manged computer of the subsystem personality.
	 * 
	 * @param subsystemId	primary key value of the parent t_res_storage_subsystem row
	 * @param clusterName	name of cluster
	 */
	public static int getClusterId(int subsystemId, String clusterName, DBConnection con)
	throws TPCServerException, IDParseException, EntityNotFoundException {
	    // Returns the computer id of a host named by the parsed key and linked to the subsystem
	    // through the device personality table. The -1 start value is never returned, because a
	    // missing row throws.
	    LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getClusterId", 
	            new Object[] {subsystemId, clusterName, con });

        int clusterId = -1;
        
        /* clusterName ep key format is "host_name" 
         */
        String [] keys = ExternalKeyConverter.obtainClusterKeyParts(clusterName, mLTH);
	    
        // The subsystem id is an int and is concatenated directly; only the host name, a string,
        // goes through escapeSqlLiteral.
        String sql = 
            "select cluster.computer_id " +
            "from t_res_host cluster, t_res_device_personality dp " +
            "where dp.subsystem_id = " + subsystemId + " and " + 
            "      dp.computer_id = cluster.computer_id and " +
            "      cluster.host_name = '" + escapeSqlLiteral(keys[0]) + "'";
        
        DBResultSet dbr = null;
	    try {
	        // ComplexQuery runs the built SQL text on the caller's connection; no commit follows
	        // in this method or in the other SQL lookups below.
	        dbr = ComplexQuery.sqlQuery(con, sql, null);
	        if (dbr.next()) {
	            // Only the first row is used; if two personality hosts share a name, the first one
	            // returned wins.
	            clusterId = dbr.getInt(1);
	        } else {
	            throw new EntityNotFoundException(null, clusterName);
	        }
	    } catch (SQLException ex) {
	        mLTH.traceError(ex.getMessage(), ex);
	        throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
	    } finally {
	        // The statement behind the result set is closed on every path, and any SQLException
	        // raised while closing is ignored so it cannot hide the real outcome.
	        try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
	    }

	    return clusterId;
	}

	/**
	 * From the subsystem's id and name, finds the corresponding filesystem id in the
	 * database, assuming cluster is a manged computer of the subsystem personality.
	 * 
	 * @param subsystemId	primary key value of the parent t_res_storage_subsystem row
	 * @param filesystemName name of filesystem
	 */
	public static int getFilesystemId(int subsystemId, String filesystemName, DBConnection con)
	throws TPCServerException, IDParseException, EntityNotFoundException {
	    // Returns the id of a filesystem with the given parsed name on any computer linked to the
	    // subsystem through the device personality table.
	    LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getFilesystemId", 
	            new Object[] {subsystemId, filesystemName, con });

        int filesystemId = -1;
        
        /* filesystemName ep key format is "filesystem_name" 
         */  
        String [] keys = ExternalKeyConverter.obtainFilesystemKeyParts(filesystemName, mLTH);

        // The first key part is matched exactly against fs.name after quote escaping; the join
        // through dp.computer_id restricts the search to that subsystem's computers.
        String sql = 
            "select fs.filesystem_id " +
            "from t_res_device_personality dp, t_res_filesystem fs " +
            " where dp.subsystem_id = " + subsystemId + " and " + 
            "      dp.computer_id = fs.computer_id and " +
            "      fs.name = '" + escapeSqlLiteral(keys[0]) + "'";    
        
        
        DBResultSet dbr = null;
	    try {
	        dbr = ComplexQuery.sqlQuery(con, sql, null);
	        if (dbr.next()) {
	            filesystemId = dbr.getInt(1);
	        } else {
	            throw new EntityNotFoundException(null, filesystemName);
	        }
	    } catch (SQLException ex) {
	        mLTH.traceError(ex.getMessage(), ex);
	        throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
	    } finally {
	        try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
	    }

	    return filesystemId;
	}
	
	/**
     * From the cluster id and export name, finds the corresponding export id in the
     * database, assuming cluster is a manged computer of the subsystem personality.
     * 
     * @param clusterId     primary key value of the parent t_res_host row
     * @param exportName    name of export
     */
    public static int getExportId(int clusterId, String exportName, DBConnection con)
    throws TPCServerException, IDParseException, EntityNotFoundException {
        // Returns the export id for an export name on one computer. The name is used as passed,
        // with no key parsing, and only quote escaping is applied.
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getExportId", 
                new Object[] {clusterId, exportName, con });

        int exportId = -1;
        
        // computer_id is matched against the cluster id, such as the value getClusterId returns.
        String sql = 
                    "select export_id " +
                    "from t_res_export " +
                    "where computer_id = " + clusterId + " and " + 
                    "      export_name = '" + escapeSqlLiteral(exportName) + "'";
                
        
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, sql, null);
            if (dbr.next()) {
                exportId = dbr.getInt(1);
            } else {
                throw new EntityNotFoundException(null, exportName);
            }
        } catch (SQLException ex) {
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
        } finally {
            try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
        }

        return exportId;
    }
    
    /**
     * From the quota name, finds the corresponding quota id in the
     * database.
     * 
     * @param quotaName     name of quota
     */
    public static int getQuotaId(String quotaName, DBConnection con)
    throws TPCServerException, IDParseException, EntityNotFoundException {
        // Returns the id of the quota definition with the given name; the lookup is not scoped by
        // subsystem.
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getQuotaId", 
                new Object[] {quotaName, con });

        int quotaId = -1;

        // The name is matched exactly after escaping, so a stored name that differs only in case
        // or spacing will not be found.
        String sql = 
            "select quota_id " +
            "from t_quota_definition " +
            "where name = '" + escapeSqlLiteral(quotaName) + "'";    
                
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, sql, null);
            if (dbr.next()) {
                quotaId = dbr.getInt(1);
            } else {
                throw new EntityNotFoundException(null, quotaName);
            }
        } catch (SQLException ex) {
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
        } finally {
            try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
        }

        return quotaId;
    }
	
    /**
     * From the subsystem's id, fileset name and filesystem name find the corresponding fileset id in the
     * database.
     * 
     * @param subsystemId   primary key of the parent t_res_subsystem row
     * @param filesetName     name of fileset
     */
    public static int getFilesetId(int subsystemId, String filesetName, DBConnection con)
    throws TPCServerException, IDParseException, EntityNotFoundException {
        // Resolves a fileset id from a two-part key: the first part is the fileset name and the
        // second the name of its filesystem, both within one subsystem.
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getFilesetId", 
                new Object[] {subsystemId, filesetName, con });

        int filesetId = -1;
        String [] keys = ExternalKeyConverter.obtainFilesetKeyParts(filesetName, mLTH);
        
        // For key parts {"A", "B"} this matches fset.name = 'A' and fs.name = 'B', joined on
        // filesystem_id, so equal fileset names in different filesystems stay distinct.
        String sql = "select fset.nas_fileset_id " +
            "from t_res_nas_fileset fset, t_res_filesystem fs " +
            " where fset.subsystem_id = " + subsystemId + " and " + 
            "      fset.name = '" +  escapeSqlLiteral(keys[0]) + "' and " +
            "      fset.filesystem_id = fs.filesystem_id and " +
            "      fs.name = '" + escapeSqlLiteral(keys[1]) + "' ";
        
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, sql, null);
            if (dbr.next()) {
                filesetId = dbr.getInt(1);
            } else {
                throw new EntityNotFoundException(null, filesetName);
            }
        } catch (SQLException ex) {
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
        } finally {
            try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
        }

        return filesetId;
    }
    
    /**
     * From the device's id and cachesource name, finds the corresponding fileset id in the
     * database, assuming cluster is a manged computer of the subsystem personality.
     * 
     * @param subsystemId       primary key of the parent t_res_subsystem row
     * @param cachesourceName   name of cachesource
     */
    public static int getCacheSourceId(int subsystemId, String cachesourceName, DBConnection con)
    throws TPCServerException, IDParseException, EntityNotFoundException {
        // Resolves the fileset id of a cache source from a two-part key: the first part is the
        // cache source name and the second the host name linked to the subsystem.
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCacheSourceId", 
                new Object[] {subsystemId, cachesourceName, con }); 

        int filesetId = -1;
        String [] keys = ExternalKeyConverter.obtainCachesourceKeyParts(cachesourceName, mLTH);
        
        // Requires fileset_type 1, so a fileset with the same subsystem and cache source name but
        // another type is not returned.
        String sql = "select fset.nas_fileset_id " +
            "from t_res_nas_fileset fset, t_res_device_personality dp, t_res_host h " +
            "where fset.subsystem_id = " + subsystemId + " and " + 
            "      fset.cache_source_name = '" +  escapeSqlLiteral(keys[0]) + "' and " +
            "      dp.subsystem_id = fset.subsystem_id and " +
            "      dp.computer_id = h.computer_id and " +
            "      h.host_name = '" + escapeSqlLiteral(keys[1]) + "' and " +
            "      fset.fileset_type = 1 "; //filesetType 1 --> cache source
        
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, sql, null);
            if (dbr.next()) {
                filesetId = dbr.getInt(1);
            } else {
                throw new EntityNotFoundException(null, cachesourceName);
            }
        } catch (SQLException ex) {
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
        } finally {
            try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
        }

        return filesetId;
    }

    /**
     * From the subsystem's id and cache name, finds the corresponding fileset id in the
     * database.
     * 
     * @param subsystemId       primary key of the parent t_res_subsystem row
     * @param cacheName   name of cache
     */
    public static int getCacheId(int subsystemId, String cacheName, DBConnection con)
    throws TPCServerException, IDParseException, EntityNotFoundException {
        // Resolves a cache fileset from a two-part key: the first part is the fileset name and the
        // second its filesystem name, as in getFilesetId.
        LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getCacheId", 
                new Object[] {subsystemId, cacheName, con }); 

        int filesetId = -1;
        String [] keys = ExternalKeyConverter.obtainCacheKeyParts(cacheName, mLTH);
        
        // Same join as getFilesetId plus fileset_type = 2, so only cache filesets match, and a
        // plain fileset with the same name and filesystem is skipped.
        String sql = "select fset.nas_fileset_id " +
            "from t_res_nas_fileset fset, t_res_filesystem fs " +
            " where fset.subsystem_id = " + subsystemId + " and " + 
            "      fset.name = '" +  escapeSqlLiteral(keys[0]) + "' and " +
            "      fset.filesystem_id = fs.filesystem_id and " +
            "      fs.name = '" + escapeSqlLiteral(keys[1]) + "' and " +
            "      fset.fileset_type = 2"; //filesetType 2 --> cache
        
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery(con, sql, null);
            if (dbr.next()) {
                filesetId = dbr.getInt(1);
            } else {
                throw new EntityNotFoundException(null, cacheName);
            }
        } catch (SQLException ex) {
            mLTH.traceError(ex.getMessage(), ex);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, ex, mLTH);
        } finally {
            try { if (dbr != null) dbr.getStatement().close(); } catch (SQLException ignore) {}
        }

        return filesetId;
    }
}
