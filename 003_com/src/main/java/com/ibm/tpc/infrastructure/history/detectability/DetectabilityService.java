package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.Response;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.Chunk;
import com.ibm.tpc.infrastructure.database.objects.ChunkCllctn;
import com.ibm.tpc.infrastructure.database.objects.DevAccess;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Share;
import com.ibm.tpc.infrastructure.database.sql.SqlChunk;
import com.ibm.tpc.infrastructure.database.sql.SqlChunkCllctn;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyPort;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyPortPort;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyVolumeVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlCopyPair;
import com.ibm.tpc.infrastructure.database.sql.SqlDevAccess;
import com.ibm.tpc.infrastructure.database.sql.SqlElementProbeStatus;
import com.ibm.tpc.infrastructure.database.sql.SqlFilesystem;
import com.ibm.tpc.infrastructure.database.sql.SqlLogicalDisk;
import com.ibm.tpc.infrastructure.database.sql.SqlNode;
import com.ibm.tpc.infrastructure.database.sql.SqlNodePort;
import com.ibm.tpc.infrastructure.database.sql.SqlPhysicalVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlPhysicalVolumePhysicalVolume2Extent;
import com.ibm.tpc.infrastructure.database.sql.SqlPhysicalvolume2extent;
import com.ibm.tpc.infrastructure.database.sql.SqlPort;
import com.ibm.tpc.infrastructure.database.sql.SqlScantype2table;
import com.ibm.tpc.infrastructure.database.sql.SqlShare;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageExtentVolume2Extent;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlSwitch2port;
import com.ibm.tpc.infrastructure.database.sql.SqlSwitchSwitch2Port;
import com.ibm.tpc.infrastructure.database.sql.SqlVmwareFile;
import com.ibm.tpc.infrastructure.database.sql.SqlVol2vg;
import com.ibm.tpc.infrastructure.database.sql.SqlVolume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResScantype2tableTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.ibm.tpc.infrastructure.history.detectability.interfaces.DetectabilityConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class DetectabilityService implements DetectabilityConstants
{
	/**
	 * In-flight scans keyed by scan id. Every lookup, insert and removal is done inside
	 * synchronized(inFlight), so a scan id maps to at most one InFlightScan at a time.
	 */
	private static Hashtable<String, InFlightScan> inFlight = new Hashtable<String, InFlightScan>();

	private static ILogger traceLogger = null;
	private static String className = DetectabilityService.class.getName();
	//flag for tracing
	private static boolean TRACE;

	private static IEventMonitorService eventMonitor = null;

	// generator for random numbers, used in retry logic
	private static Random randGen;

	static {
	    traceLogger = DBConstants.getLogger();
	    if (traceLogger != null)
	        TRACE = traceLogger.isLogging();
	    else
	        TRACE = false;

	    eventMonitor = getEventMonitorProxy();

	    randGen = new Random();
	}


	public static int cancelDiscovery(String scanId)
	{
	    return cancelDiscovery(scanId, null);
	}

	public static int startDiscovery(String scanId, int systemType, int systemId, String processId) throws SQLException
	{
	    InFlightScan scanner = null;

	    String methodName = "startDiscovery ("+scanId+", "+systemId+", "+systemType+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(scanId == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return 1;
	    }

	    scanner = getCurrScanner(scanId, systemId,systemType,true);
	    if(scanner == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null scanner");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return 1;
	    }

	    if(!scanner.isNew())
	        cancelDiscovery(scanId, scanner);

	    if (null != processId)
	    {
	        scanner.setProcessID(processId);
	    }
	    else
	    {
	        if (TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_WARN,
	                                       className,
	                                       methodName,
	                                       "Null processId received as input; using default " + scanner.getProcessID());
	        }
	    }

		int metaClass = 0;
        String scannerClass = Discover.getClassFromScanId(scanId);
        if (null != scannerClass) {
            metaClass = DetSvcTableInfo.getMetaScannerClass(scannerClass);
            scanner.setScannerClass(metaClass);
        }
        String scanType = Discover.getTypeFromScanId(scanId);
        scanner.setScanType(scanType);

	    try
        { // begin 'try'
	        scanner.setScanTime();
        } // end 'try'
        finally
        {
            scanner.resetLock();
        }

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                0);
	    return 0;
	}

	public static DetectabilityResult stopDiscovery(String scanId) throws SQLException, Exception
	{
	    return stopDiscovery(scanId, true, Response.RETURN_CODE_OK);
	}

	public static DetectabilityResult stopDiscovery(String scanId, boolean autodelete) throws SQLException, Exception
	{
	    return stopDiscovery(scanId, autodelete, Response.RETURN_CODE_OK);
	}

	/**
	 * This method is called whenever a scan has completed or the scan's
	 * results need to be checked.  This method is the primary entry point
	 * into the logic that will determine if the scan has been detected or
	 * has not and then deleted or updated accordingly.
	 * @param scanId
     * @param autodelete flag indicating if entries should be autodeleted if they are not found in scan.
     * @param scanStatus status of completed scan
	 * @throws SQLException
	 * @throws Exception
	 */
	public static DetectabilityResult stopDiscovery(String scanId, boolean autodelete, int scanStatus) throws SQLException, Exception
    {
	    String methodName = "stopDiscovery ("+scanId+")";
	    DetectabilityResult dr = new DetectabilityResult(0, null);

	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(scanId == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }

	        dr.result = 1;
	        return dr;
	    }

	    InFlightScan scanner = null;
	    boolean hybridTable = false;
	    boolean detTracked = false;
	    boolean subCimUpd = false;
	    boolean subCimAuth = false;
	    boolean fabAgtUpd = false;
	    boolean fabAgtAuth = false;
	    boolean swiCimUpd = false;
	    boolean swiCimAuth = false;
        boolean eventGen = false;
        int rc = 0;

	    // what tables to scan?
	    scanner = getCurrScanner(scanId);
	    if(scanner == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null scanner");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        dr.result = 1;
	        return dr;
	    }

	    rc = resolveTablesToScan(scanner);

	    DBConnPoolDataSource ds = null;
	    DBConnection dbCon = null;

	    ds = DBConnPoolDataSource.getInstance();
	    try
        {
	    	dbCon = (DBConnection)ds.getPooledConnection();
        }
	    catch(SQLException e)
	    {
	        endScannerFlight(scanner.getScanId());
	        scanner.resetLock();
	        throw e;
	    }

	    Class tableClass = null;
	    Class helperClass = null;
        Method methodExecute = null;
        Hashtable<String,ColumnInfo> htColsToGet = null;
        ColumnInfo colDet = null;
        ColumnInfo colTS = null;
        ColumnInfo colFKey = null;
        ColumnInfo colAutoID = null;
        String nameFKey = null;
        String nameAutoID = null;
        int result = -1;
        Set<String> scanList = scanner.getList();
        HashMap<String,List<String>> modEntries_tab2Ids = new HashMap<String,List<String>>();

	    // The scan list stays locked for the whole pass so that tableUpdated and
	    // resolveTablesToScan cannot change it mid-iteration. Waiters are woken through notifyAll
	    // after the finally block.
	    synchronized(scanList)
	    {
	        Iterator<String> iterTables = null;
	        // PVM scans use a fixed order in which the hypervisor component tables come last.
	        // Other scan types take the set's own iteration order.
	        if (!scanner.getScanType().equals("PVM")) {
	        	iterTables = scanList.iterator();
	        } else {
	        	iterTables = orderTablesForHypervisor(scanList);
	        }
	        String T = null;
	        int numRetries = 0;
	        long msWaitPeriod = 0;
	        boolean toRetry = false;
	        ArrayList<String> cpMissingSwitchesIDs = new ArrayList<String>();
	        ArrayList<String> ds2MissingFabricWwns = new ArrayList<String>();
	        boolean is_fabric_tracked = false;
	        boolean is_high_level_discovery = scanId.indexOf("DS2") >= 0;

	        try
            {  // begin 'try'
	            short ssOSType = getOSType(dbCon, scanner);

	            while(iterTables.hasNext())
		        {
		            T = iterTables.next();

	                if (!is_fabric_tracked)
	                    is_fabric_tracked = "T_RES_FABRIC".equals(T);

		            // reset the per-table state
		            hybridTable = false;
		            detTracked = false;
		            subCimUpd = false;
		            subCimAuth = false;
		            fabAgtUpd = false;
		            fabAgtAuth = false;
		            swiCimUpd = false;
		            swiCimAuth = false;
		            helperClass = null;
		            tableClass = null;
		            methodExecute = null;
		            htColsToGet = null;
		            colDet = null;
		            colTS = null;
		            colFKey = null;
		            colAutoID = null;
		            nameFKey = null;
		            nameAutoID = null;
		            result = -1;
                    eventGen = false;

		            if (!TRACE)
		            	System.out.println("stopDiscovery: table=" + T);

		            // On deadlock the changes for this table are rolled back
		            // and the table is processed again.
		            do {
		                try
                        { // begin 'try'
		                    // is table detectable tracked?
                            detTracked = DetSvcTableInfo.isDetectableTracked(T);
                            subCimUpd = DetSvcTableInfo.isSubsysCIMOMScanned(T);
                            subCimAuth = DetSvcTableInfo.isSubsysCIMOMAuth(T);
                            fabAgtUpd = DetSvcTableInfo.isFabricAgentScanned(T);
                            fabAgtAuth = DetSvcTableInfo.isFabricAgentAuth(T);
                            swiCimUpd = DetSvcTableInfo.isSwitchCIMOMScanned(T);
                            swiCimAuth = DetSvcTableInfo.isSwitchCIMOMAuth(T);
                            hybridTable = DetSvcTableInfo.isHybrid(T);
                            eventGen = DetSvcTableInfo.isEventGen(T);

                            helperClass = DetSvcUtils.getHelper(T);
                            tableClass = DetSvcUtils.getHelperSuper(T);
                            methodExecute = tableClass.getDeclaredMethod(
                                    "getColumns",
                                    null);
                            htColsToGet = (Hashtable<String,ColumnInfo>)methodExecute.invoke(
                                    tableClass,
                                    null);

                            colTS = htColsToGet.get("UPDATE_TIMESTAMP");
                            if (colTS != null)
                                colTS = colTS.addOperator("<");
                            colDet = htColsToGet.get("DETECTABLE");
                            nameFKey = DetSvcTableInfo.getFKeyName(T, scanner.getScanType());
                            if (nameFKey != null)
                                colFKey = htColsToGet.get(nameFKey);
                            nameAutoID = DetSvcTableInfo.getAutoIDName(T);
                            if (nameAutoID != null)
                                colAutoID = htColsToGet.get(nameAutoID);

	                        // Scanner classes 100 to 103 are authoritative only for the tables
	                        // flagged for them. Those tables are reconciled by timestamp against
	                        // the scanned system. All other tables go through the probe-status
	                        // path in nonAuthScan.
	                        if(
                                (scanner.getScannerClass() == 100
                                        && subCimAuth) ||
                                (scanner.getScannerClass() == 101
                                        && fabAgtAuth) ||
                                (scanner.getScannerClass() == 103
                                        && DetSvcTableInfo.isVmwareAgentAuth(T)) ||
                                (scanner.getScannerClass() == 102
                                        && swiCimAuth))
                            {
                                // On a hybrid table the probe-status rows are cleared before the
                                // authoritative update. A non-zero result ends stopDiscovery
                                // without committing this table.
                                if(hybridTable)
                                {
                                    result = deleteProbeStatus(
                                            dbCon,
                                            T,
                                            scanner,
                                            colTS,
                                            colAutoID,
                                            colFKey);

                                    if(result != 0)
                                    {
                                        if(TRACE)
                                        {
                                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                                    methodName,
                                                    methodName+
                                                    " deleteProbeStatus returned "+
                                                        result);
                                            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                    methodName,
                                                    result);
                                        }
                                        dr.result = result;
                                        // This early return still runs the outer finally, which
                                        // closes the connection, ends the flight and drops the
                                        // lock. Uncommitted work for this table is not committed.
                                        return dr;
                                    }
                                }

                                Map<String, Vector<String>> res = authScanUpdateDelete(
                                        dbCon,
                                        T,
                                        helperClass,
                                        htColsToGet,
                                        scanner,
                                        colTS,
                                        colDet,
                                        colFKey,
                                        detTracked,
                                        eventGen,
                                        autodelete,
                                        ssOSType);
                                if(res == null)
                                {
                                    if(TRACE)
                                    {
                                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                                methodName,
                                                methodName+" authScanUpd returned "+result);
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                methodName,
	                                                1);
                                    }

                                    dr.result = 1;
                                    return dr;
                                }
                                // putAll replaces any earlier entry with the same table name. The
                                // resulting map holds one id vector per table.
                                modEntries_tab2Ids.putAll(res);
                            }
                            else
                            {
                                Map res = nonAuthScan(dbCon, T, scanner, detTracked, eventGen, tableClass, scanStatus);
                                if(res == null)
                                {
                                    if(TRACE)
                                    {
                                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                                methodName,
                                                methodName+" nonAuthScan returned "+result);
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                methodName,
	                                                1);
                                    }
                                    dr.result = 1;
                                    return dr;
                                }

	                            // Missing fabric ids are turned into WWNs here so that the PFST
	                            // and PFSZ scans for those fabrics can be marked not found after
	                            // the loop. Duplicates are skipped.
	                            if ("T_RES_FABRIC".equals(T))
	                            {
                                    Vector missingFabricIDs = (Vector)res.get(T);
	                                Iterator iter = missingFabricIDs.iterator();
                                    while (iter.hasNext())
	                                { // begin iterating
	                                    String thisFabricID = (String)iter.next();
                                        String thisFabricWWN = ChangeDetection.subWwnForId(dbCon,"T_RES_FABRIC", thisFabricID);
		                                if (!ds2MissingFabricWwns.contains(thisFabricWWN))
		                                {
		                                    ds2MissingFabricWwns.add(thisFabricWWN);
		                                }
	                                } // end iterating
                                }

	                            // Only PO2 scans collect missing switches. These ids are
	                            // candidates for removing critical-path bits further down.
	                            if ("T_RES_SWITCH".equals(T) && scanId.startsWith("PO2")) {
				                    Vector missingSwitchIDs = (Vector)res.get(T);
	                                Iterator iter = missingSwitchIDs.iterator();
	                                while (iter.hasNext())
	                                { // begin iterating
	                                    String thisSwitchID = (String)iter.next();
	                                    cpMissingSwitchesIDs.add(thisSwitchID);
	                                } // end iterating
	                            }

                                modEntries_tab2Ids.putAll(res);
                            }

                            // commit any changes related to this table
                            dbCon.commit();

                            if(TRACE)
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                        methodName,
                                        "Committed changes relevant to "+T);
                            }
	                        else
                            {
	                            System.out.println(className+" "+
	                            		methodName+" "+
		                                "committed "+T);
                            }

	                        // the table was successfully committed without deadlock, end retry
		                    numRetries = 0;
		                    toRetry = false;
                        } // end 'try'
                        catch(SQLException e)
                        {
                            // if deadlock occured, roll back and retry
                            if (SQLExceptionHelper.isDeadlock(dbCon, e))
			                {
			                    if(TRACE)
                                {
			                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
			                                methodName,
			                                "Deadlock occured for table " + T + "; rolling back relevant changes");
			                    }
			                    else
                                {
			                        System.out.println(className+" "+
	                            		methodName+" "+
	                            		"Deadlock for table " + T);
                                }

                                // roll back any changes, we' re retrying it on the next loop
			                    dbCon.rollback();

			     				// once it has retried numTries, it should give up
			    	            if (++numRetries > 6)
			                    {
			                        if(TRACE)
		                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
		                                        methodName,
		                                        "Retries complete; aborting with SQLException");

				                    // pass through the SQLException

				                    throw e;
		                        }
				                else
			    	            {
				                    if(TRACE)
				                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
		                                        methodName,
		                                        "Retry " + numRetries + " after deadlock");
				                    else
				      				    System.out.println(className+" "+
		                            		methodName+" "+
				    	            		"Retry " + numRetries);

				                    toRetry = true;
				                    // Backoff grows with each attempt: retry 1 waits 15000 to
				                    // 29999 ms, retry 6 waits 90000 to 104999 ms. The random part
				                    // keeps two deadlocked threads from retrying in step.
				                    msWaitPeriod = (15000 * numRetries) + randGen.nextInt(15000);
					    	        Thread.sleep(msWaitPeriod);
				    			}
			                }
                            else
	                            throw e; // not a deadlock, so throw exception
                        }
                    } while(toRetry);
                    // while retry is true this will iterate through again
		        }

                // A DS2 scan that tracks T_RES_FABRIC also adds every fabric it no longer finds
                // (FOUND = 0) to the WWN list, even if nonAuthScan reported none.
                boolean has_dependent_scanners = is_fabric_tracked && is_high_level_discovery;
	            if (has_dependent_scanners)
	            {
                    ElementProbeStatus[] eps = com.ibm.tpc.common.dbaccess.FabricDbAccess.getElementProbeStatusEntriesForScanner(dbCon,scanId);
                    for (int i = 0; i < eps.length; i++)
                    {
                        if (eps[i].getElementType() == DetSvcTableInfo.getElementType("T_RES_FABRIC") && eps[i].getFound() == 0)
                        {
                            String thisFabricWWN = ChangeDetection.subWwnForId(dbCon, "T_RES_FABRIC", new Integer(eps[i].getElementId()).toString());
                            if (!ds2MissingFabricWwns.contains(thisFabricWWN))
                            {
                                ds2MissingFabricWwns.add(thisFabricWWN);
                            }
                        }
                    }
	            }

	            // The list is never null, so this test is always true. With an empty list the loop
	            // simply does nothing.
	            if (null != ds2MissingFabricWwns || ds2MissingFabricWwns.size() > 0)
	            {
	                String scanID = scanner.getScanId();
	                // subScanID is the part of the scan id after the first ':'. If there is no
	                // ':', indexOf returns -1 and the whole id is used.
	                String subScanID = scanID.substring(scanID.indexOf(":")+1);
	                Iterator iter = ds2MissingFabricWwns.iterator();
	                while (iter.hasNext())
	                { // begin iterating
	                    String thisFabricWWN = (String)iter.next();

	                    // mark each of the PFST entries as not found
                        String pfstScanID = "PFST:" + subScanID + "+" + thisFabricWWN;
                        ElementProbeStatus[] epsArray;
                        try
                        {
                            epsArray = com.ibm.tpc.common.dbaccess.FabricDbAccess.getElementProbeStatusEntriesForScanner(dbCon, pfstScanID);
                            if (epsArray != null && epsArray.length > 0)
                            {
                                // Each dependent scan is started and stopped with no tables
                                // touched. That ages out its probe-status entries as not found.
                                // The recursive call uses its own pooled connection.
                                startDiscovery(pfstScanID, 0, 0, "");
                                stopDiscovery(pfstScanID);
                            }
                        }
                        catch (Exception e)
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }

                        // mark each of the PFSZ entries as not found
                        String pfszScanID = "PFSZ:" + thisFabricWWN;
                        try
                        {
                            epsArray = com.ibm.tpc.common.dbaccess.FabricDbAccess.getElementProbeStatusEntriesForScanner(dbCon, pfszScanID);
                            if (epsArray != null && epsArray.length > 0)
                            {
                                startDiscovery(pfszScanID, 0, 0, "");
                                stopDiscovery(pfszScanID);
                            }
                        }
                        catch (Exception e)
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }

	                    if(TRACE)
	                    {
	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,methodName, " Set FOUND=0 for scan ids " + pfstScanID + ", " + pfszScanID);
	                    }

	                } // end iterating
	            } // end if

	            if(scanId.startsWith("PO2"))
	            {
				    // The query sums FOUND over all PO2 scanners for the switches this scan did
				    // not find. A sum of 0 means no PO2 scan sees the switch any more.
				    String SWITCH_SQL = "select element_id, sum(found) found  from t_res_element_probe_status  where scanner_id like 'PO2%' and  element_type= " + DetSvcTableInfo.getElementType("T_RES_SWITCH") + " and element_id in " + " (select element_id from t_res_element_probe_status " + " where scanner_id= ? and element_type= " + DetSvcTableInfo.getElementType("T_RES_SWITCH") + " and found = 0) group by element_id";

				    DBPreparedStatement pStmt = null;

					try {

				        pStmt = dbCon.prepareStatement(SWITCH_SQL);

				        pStmt.setString(1, scanId);

		                DBResultSet rs = pStmt.executeQuery();

				    	try {
							while(rs.next()){

								int switch_ID = rs.getInt("element_id");
								int found = rs.getInt("found");
								// Switch ids found above may also already be in the list from
								// nonAuthScan, so the same switch can appear twice. Removing the
								// bit twice is the result.
								if(found == 0){
								  cpMissingSwitchesIDs.add(String.valueOf(switch_ID));
								}
							} // end iterating
						} finally {
				            if(rs != null){
				            	rs.close();
				            }
				         }
					}
				    finally {
				        if(pStmt != null){
				        	pStmt.close();
				        }
				     }

					// remove the critical path bits from switches that are no longer
					// found by any PO2 scan
					if(cpMissingSwitchesIDs.size() > 0) {

					    Iterator iter = cpMissingSwitchesIDs.iterator();
				        // make a connection.
					    DBConnection connection = ServiceUtils.getConnection();
					    try {
					        while (iter.hasNext())
					        {
					        	String thisSwitchID = (String)iter.next();
					        	String switchWWN = null;
					        	int operationalStatus = -1;
					        	if(thisSwitchID != null){
					        		// get operational status and switch wwn from switch table
					        	    Hashtable mWhereClause = new Hashtable();
						    		mWhereClause.put(TResSwitchTable.getColumnInfo("SWITCH_ID"),thisSwitchID);
							    	Vector columns = new Vector();
							    	columns.add("SWITCH_WWN");
							    	columns.add("OPERATIONAL_STATUS");
							    	DBResultSet rs = DBQueryAssistant.performRetrieve(
								    	   TResSwitchTable.getTablename(),
								    	   connection, mWhereClause, columns);
							    	try {
							    		// retrieve the switch wwn and operational status
							    		if (rs.next()) {
								    		switchWWN = rs.getString("SWITCH_WWN");
								    		operationalStatus = rs.getInt("OPERATIONAL_STATUS");
							    		}
							    		// remove all critical path bits from the switch
							    		if(operationalStatus != -1 //success
							    		   && switchWWN != null //success
							    		   && FabricDbAccess.isBrocadeWWN(switchWWN))
							    		{
							    			FabricManagerService.removeCPBit(connection,
						    					                             switchWWN,
						    					                             operationalStatus);
							    		}
							    	}
						    		finally {
							            rs.close();
						            }
						        }
					        }// end while
					    } finally {
        	                if (connection != null)
        	                    connection.close();
					    }
				    }
				}

	        } // end 'try'
	        finally
            {
	            // close the database connection
	    	    if (dbCon != null && !dbCon.isClosed())
    	        {
				    dbCon.close();
                }

				endScannerFlight(scanner.getScanId());

                // Drop the lock from the current scanner
		    	scanner.resetLock(); // resetLock is atomic
	        }

	        // notify all other threads in waiting that are blocked.
	        // that the monitor object is available.
	        scanList.notifyAll();
	    }

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                0);

	    dr.modifiedEntities = modEntries_tab2Ids;

	    dr.result = 0;
        return dr;
    }

	/**
	 * Records that the given table was updated by the scan and, for tables
	 * tracked in T_RES_ELEMENT_PROBE_STATUS, marks the element as found.
	 * @param scanId
	 * @param tableName
	 * @param hTable
	 * @throws SQLException
	 * @throws Exception
	 */
	public static void tableUpdated(String scanId, String tableName, Hashtable hTable) throws SQLException, Exception
	{
		InFlightScan scanner = null;

	    String methodName = "tableUpdated ("+scanId+", "+tableName+", "+hTable+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(scanId == null || tableName == null || hTable == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return;
	    }

	    // IM1 and IV1 scans never record table updates.
	    if (scanId.startsWith("IM1") || scanId.startsWith("IV1"))
	    {
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" no-op on prefix in scanID "+scanId);
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        0);
            }
	        return;
        }

		if(!DetSvcTableInfo.isDetSvcTable(tableName))
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" no-op on table "+tableName);
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    0);
	        }
	        return;
	    }

	    scanner = getCurrScanner(scanId);
	    if(scanner == null)
	    {
	    	if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null scanner; table not processed");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return;
	    }

	    // The table is added to the scan list before the probe-status step, so it is reconciled in
	    // stopDiscovery even if the rest of this method fails.
	    scanner.addTable(tableName);

	    if(!DetSvcTableInfo.isProbeStatusUpd(tableName))
	    {
	        if(TRACE)
	        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	        			0);
	        scanner.resetLock();
	        return;
	    }

	    if(hTable == null || hTable.size() == 0)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+"Input hashtable null, cannot process this"+
	                    " tuple for table "+tableName);
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	            		1);
	        }
	        scanner.resetLock();
	        return;
	    }

	    Iterator iterRow = hTable.values().iterator();
	    // Only the first value of hTable is used, and it must be the auto id as a numeric string.
	    // Any other value makes parseInt throw NumberFormatException while the scanner is still
	    // locked.
	    String strAutoIDVal = (String)iterRow.next();
	    int autoID = Integer.parseInt(strAutoIDVal);
	    short elemType = DetSvcTableInfo.getElementType(tableName);
	    if(TRACE)
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                methodName+" "+tableName+" autoID = "+autoID);

	    Hashtable<String,ColumnInfo> htCols =
	        TResElementProbeStatusTable.getColumns();
	    Iterator<ColumnInfo> ciCols= htCols.values().iterator();
	    // must create a hashtable for use in this database call
	    Hashtable htInput = new Hashtable();
	    ColumnInfo ciCol = null;

	    DBConnPoolDataSource ds = null;
	    DBConnection dbCon = null;

	    ds = DBConnPoolDataSource.getInstance();

	    try
        {
		    try
            {
		        dbCon = (DBConnection)ds.getPooledConnection();
	        }
		    catch(SQLException e)
		    {
		        scanner.resetLock();
		        throw e;
	        }

		    // Fill in the probe status columns; any other column aborts.
		    while(ciCols.hasNext())
            {
		        ciCol = ciCols.next();
			    // The string comparison uses ==, so it matches only when getName returns the
			    // interned literal.
			    if( ciCol.getName() == "ELEMENT_ID" )
			    {
			        htInput.put(ciCol, Integer.toString(autoID));
			        continue;
		        }
			    if( ciCol.getName() == "ELEMENT_TYPE" )
			    {
			        htInput.put(ciCol, Short.toString(elemType));
			        continue;
		        }
			    if( ciCol.getName() == "SCANNER_ID" )
			    {
			        htInput.put(ciCol, scanId);
			        continue;
		        }
			    if( ciCol.getName() == "UPDATE_TIMESTAMP" )
			    {

			        Timestamp currTime = null;

			        try
			        {
			            currTime = CurrentTime.getTimestamp(dbCon);
			        }
			        catch(SQLException e)
			        {
			            if(TRACE)
			                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
			                    methodName,
		                        methodName + " error getting teimestamp, aborting");

				        abortDbCon(dbCon);
			            scanner.resetLock();
			            throw e;
			        }

			        htInput.put(ciCol, currTime);

			        continue;
		        }
			    if( ciCol.getName() == "FOUND" )
			    {
			        htInput.put(ciCol, Short.toString((short) 1));
			        continue;
		        }
			    // Any probe-status column not named above aborts the whole update: the transaction
			    // is rolled back and the method returns.
			    if(TRACE)
	            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	            			1);

			    // abort the database connection
			    abortDbCon(dbCon);
		        scanner.resetLock();
	            return;
		    }

		    if(TRACE){
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    hTable.toString());
		    }

		    // when attempting to write into
		    // probestatus table, best to check if the entry
		    // already exists.

            ElementProbeStatus elProbeStatus = new ElementProbeStatus();

		    try {

		    	// check if the entry exists
		        if (null!=(com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus.retrieve(dbCon, htInput))){

		          // entry exists, update it with current timestamp
		    	  int result = elProbeStatus.update(dbCon, htInput);

		          // entry was not updated properly, log it and bail out
		          if(result != 1) {
		        	// Log an error, something is wrong here.
		        	if(TRACE)
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
		                    methodName,
		                    methodName+" incorrect number of rows updated: "+result);

	            	if(TRACE){
	            		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,	            				1);
	            	}

	            	abortDbCon(dbCon);
	            	scanner.resetLock();
	            	return;
		          }
		        }

		        // entry is not there
		        // insert new entry in table
		        else {

			      try {
		    		  boolean result = elProbeStatus.insert(dbCon, htInput);

			    	  if(!result){// verification of successful insert

			        	if(TRACE){
			                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
				                    methodName,
				                    methodName+ " had false result");

			                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,	                        		1);

			        	}
				        // abort the database connection
				        abortDbCon(dbCon);
				        // This path returns without calling resetLock itself. The outer finally
				        // still releases the lock.
				        return;
			    	 }

			    	 }

			    	catch(SQLException SqlEx) {
				    // Check if insert was failed due to key contraint
				    // SQL0803N The statement was not executed as all or part of the UNIQUE INDEX
                    // was invalid because it would result in duplicate values in the index for
                    // index "ESTP6416X". SQLSTATE=23505

			    	if (SqlEx.getErrorCode() == -803 &&
				        SqlEx.getSQLState().equalsIgnoreCase("23505"))
		            {

			    		// key already exists,so update the entry
		    		    int result = elProbeStatus.update(dbCon, htInput);
		    		    if(result != 1) // failed
		    		    {
		    	    		// Log an error, something is wrong here.
		    	    		if(TRACE)
		    	                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
		    	                    methodName,
		    	                    methodName+" incorrect number of rows updated: "+result);

	 		    	        if(TRACE){
			    	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
			    	            		1);

	 		    	        }

			    	        // abort the database connection
			    	        abortDbCon(dbCon);
			    	        scanner.resetLock();
			    	        return;
		    		    }
	            }
	            else
	                throw SqlEx;
		       }
		      }
		      // commit the db updates to the connection
		      dbCon.commit();
		    }
	      catch (SQLException e)
          {
	    		// If the connection is already closed after an abort, this rollback throws.
	    		dbCon.rollback();
	    		throw e;
	      }
        }
        finally
        {
	        // close the database connection
		    if (dbCon != null)
	        {
	        	if (!dbCon.isClosed())
	        	{
				    dbCon.close();
                }
            }

	        // Drop the lock from the current scanner
		    scanner.resetLock();
        }

		if(TRACE)
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
        			0);
	}

	/**
	 * The caller's transaction is rolled back and the connection closed. The caller must not use
	 * dbCon afterwards.
	 */
	private static void abortDbCon(	DBConnection dbCon) throws SQLException
	{
		dbCon.rollback();
		dbCon.close();
	}

	/*
	 *  Internal Methods
	 */

	private static Map<String,Vector<String>> authScanUpdateDelete(DBConnection dbCon, String tableName, Class helperClass, Hashtable<String,ColumnInfo> htCols, InFlightScan scanner, ColumnInfo colTTS, ColumnInfo colTDet, ColumnInfo colTFKey, boolean detTracked, boolean eventGen, boolean autodelete, short ssOsType) throws SQLException, Exception
    {
	    String methodName = "authScanUpdateDelete ("+dbCon+", "+tableName+
	    						", "+helperClass+","+htCols+", "+scanner+", "+
	    						colTTS+", "+colTDet+", "+colTFKey+")";
	    HashMap<String,Vector<String>> retMap = new HashMap<String,Vector<String>>();
	    if(TRACE)
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(dbCon == null || tableName == null || helperClass == null ||
	    	htCols == null || scanner == null || colTTS == null)
	    {
	    	if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	            		1);
	        }
	        return null;
	    }

	    // Tables that need special handling
        if (tableName.equals("T_RES_VOLUME2EXTENT")
            || tableName.equals("T_RES_CIMKEY_VOLUME")
            || tableName.equals("T_RES_CIMKEY_PORT")
            || tableName.equals("T_RES_SWITCH2PORT")
            || tableName.equals("T_RES_PHYSICALVOLUME2EXTENT")
            || (2 == scanner.getSystemType() && tableName.equals("T_RES_PORT"))
            || tableName.equals("T_RES_VOL2VG")
            || tableName.equals(COPY_PAIR_NAME))
        {
            retMap = (HashMap)authScanSpecialCase(
                    dbCon,
                    tableName,
                    helperClass,
                    htCols,
                    scanner,
                    colTTS);
            if(retMap == null)
            {
                if(TRACE)
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                            methodName,
                            "authScanSpecialCase returned null");
                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
                            methodName,
                            1);
                }
                return null;
            }
        }
        else
        //end special cases.
        {
            if (tableName.equals("T_RES_STORAGE_EXTENT")) {
                //Generic case for T_RES_STORAGE_EXTENT.
                retMap = (HashMap)authScanExtentCase(dbCon, tableName,
                                                     helperClass, htCols,
                                                     scanner, colTTS, colTDet,
                                                     colTFKey, detTracked,
                                                     eventGen, autodelete);
                if (retMap == null) {
                    if(TRACE) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                         className, methodName,
                                         "authScanExtentRemovalCase returned null");
                        traceLogger.exit(IRecordType.TYPE_EXIT,
                                         className, methodName, 1);
                    }
                    return null;
                }
            }
            else if (scanner.getScanType().equals("PVM") &&
                    (tableName.equals("T_RES_PHYSICAL_VOLUME")
                    || tableName.equals("T_RES_FILESYSTEM")
                    || tableName.equals("T_RES_LOGICAL_DISK")
                    || tableName.equals("T_RES_CHUNK")
                    || tableName.equals("T_RES_CHUNK_CLLCTN")
                    || tableName.equals("T_RES_VMWARE_FILE")
                    || tableName.equals("T_RES_DEV_ACCESS")
                )) {
                //Generic case for hypervisor table
                retMap = (HashMap)authScanHypervisorCase(dbCon, scanner, tableName);
                if (retMap == null ) {
                    if (TRACE) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                                methodName,
                                "authScanHypervisorCase returned null");
                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                methodName,
                                1);
                    }
                    return null;
                }
            }
            else {

            	// These tables are matched by foreign key per logical disk or computer of the
            	// system, not by the scanned system id directly.
            	boolean isSONAStable=false;

            	if(
                   tableName.equals("T_RES_HOST")
                   || tableName.equals("T_RES_FILESYSTEM")
                   || tableName.equals(QUOTA_DEFINITION_NAME)
                   || tableName.equals(EXPORT_NAME)
                   || tableName.equals(VOLGROUP_NAME)
                   || tableName.equals("T_RES_LOGICAL_DISK")

                ){
            		isSONAStable=true;
            	}

            	if (isSONAStable)
            	{

            		// special case for the SONAS-based tables.
                    retMap = (HashMap)authScanSONASUpdateDelete(
                       dbCon,
                       tableName,
                       helperClass,
                       htCols,
                       scanner,
                       colTTS,
                       colTDet,
                       colTFKey,
                       detTracked,
                       eventGen,
                       autodelete);
                    if (retMap==null){
                        if(TRACE) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                             className, methodName,
                                             "authScanSONASUpdateDelete returned null");
                            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                             methodName, 1);
                        }
                        return null;
                    }
                }
            	else
            	{
                    // Generic case.

                    retMap = (HashMap)authScanGeneralUpdateDelete(
                       dbCon,
                       tableName,
                       helperClass,
                       htCols,
                       scanner,
                       colTTS,
                       colTDet,
                       colTFKey,
                       detTracked,
                       eventGen,
                       autodelete);
                    if (retMap==null)
                    {
                        if(TRACE) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                             className, methodName,
                                             "authScanGeneralUpdateDelete returned null");
                            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                             methodName, 1);
                        }
                        return null;
                    }
                }
            }
        }
	    return retMap;
	}


	/**
	 * Handles the tables that are derived from SONAS device data.  The entries
	 * are checked for each logical disk or computer belonging to the scanned system.
	 */
	private static Map<String,Vector<String>> authScanSONASUpdateDelete(DBConnection dbCon, String tableName, Class helperClass, Hashtable<String,ColumnInfo> htCols, InFlightScan scanner, ColumnInfo colTTS, ColumnInfo colTDet, ColumnInfo colTFKey, boolean detTracked, boolean eventGen, boolean autodelete) throws SQLException, Exception
    {
	    String methodName = "authScanSONASUpdateDelete ("+dbCon+", "+tableName+
	    						", "+helperClass+","+htCols+", "+scanner+", "+
	    						colTTS+", "+colTDet+", "+colTFKey+")";
	    HashMap<String,Vector<String>> retMap = new HashMap<String,Vector<String>>();
	    if(TRACE)
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(dbCon == null || tableName == null || helperClass == null ||
	    	htCols == null || scanner == null || colTTS == null)
	    {
	    	if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	            		1);
	        }
	        return null;
	    }

		// A null value for the table means there were no ids. It is replaced only when detTracked
		// is set.
		retMap.put(tableName, null);

	    int numRowsUpdated = -1;
	    Method methodExecute = null;
	    Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();

	    htWhereClause.put(colTTS, scanner.getScanTime());

        String paramQuery;
        DBResultSet rsUndetectedEntities = null;

        Vector<String> v_id = new Vector<String>();
        Hashtable<ColumnInfo,Object> htInput = new Hashtable<ColumnInfo,Object>();

        // ids of the logical disks or computers belonging to the scanned system
        ArrayList<Integer> IDs = new ArrayList<Integer>();

    	//query special case for logical disks
        if(tableName.equals("T_RES_LOGICAL_DISK")){

        	//pulling out all logical disk IDs associated with the SONAS subsystem
            String VOLGROUP_ID_SQL="select logical_disk_id from t_res_sonas_nsd where subsystem_id= " +  scanner.getScanSystemID();

            DBPreparedStatement pStmt = null;

    	    try {

    	    	pStmt = dbCon.prepareStatement(VOLGROUP_ID_SQL);

    	    DBResultSet rs = pStmt.executeQuery();

    	    try {
    	    	//add logical disk ids to list "IDs"
    			while(rs.next()){
    		    	 int logical_disk_id = rs.getInt("logical_disk_id");
    		    	 IDs.add(logical_disk_id);
    			} // end iterating
    		} finally {
                        if(rs != null)
                        rs.close();
                  }
    	    }
    	    finally {
    	        if(pStmt != null)
                pStmt.close();
    	     }

    	}

    //end of query special logical disk.

      // 	pulling all associated host device Computer_ID's.
      else
      {
    	   //query for computer ids of the subsystem
    	   String COMPUTER_ID_SQL="select computer_id from t_res_device_personality where subsystem_id="+ scanner.getScanSystemID();

           DBPreparedStatement pStmt = null;

        	  try {

        	    pStmt = dbCon.prepareStatement(COMPUTER_ID_SQL);

        	    DBResultSet rs = pStmt.executeQuery();

        	    try {
        	    	//add computer ids to list "IDs"
        			while(rs.next()){
        	    	int computer_id = rs.getInt("computer_id");
        	    	IDs.add(computer_id);
        			} // end iterating
        		} finally {
                    if(rs != null)
                        rs.close();
                }
        	    }
        	    finally {
        	        if(pStmt != null){
                        pStmt.close();
        	        }
        	     }
        }

        if(colTDet != null)
	    {
            ColumnInfo colTDetCompare = colTDet.addOperator("<>");
	        htWhereClause.put(colTDetCompare, String.valueOf(0));
	    }

    	//performing for each item inside list IDs
    	for(int x=0;x<IDs.size();x++){

    	    // The foreign-key value is replaced on each pass, so each query and update covers one
    	    // logical disk or computer. When IDs is empty nothing is touched.
    	    htWhereClause.put(colTFKey, String.valueOf(IDs.get(x)));

	        //query
	        paramQuery = createAuthParamQuery(tableName,
                        detTracked ? getColsForEventGen(htCols) : null,
	                    	htWhereClause);

	        if (TRACE)
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
				                     className,
				                     methodName,
				                     "Query: " + paramQuery);
			    else
				    System.out.println(className+methodName+" Query: " + paramQuery);

	        try
	        { // begin 'try'
	                rsUndetectedEntities = ParameterizedSql.sqlQuery(
	                        dbCon,
	                        paramQuery,
	                        new Hashtable(),
	                        htWhereClause);

	      	    // With TRACE off, a null result set falls through to the branches below, which
	      	    // dereference it.
	      	    if(rsUndetectedEntities == null && TRACE)
	      	    {
	      	            traceLogger.text(IRecordType.TYPE_WARN, className,
	       	                    methodName,
	       	                    "sqlQuery returned null; no missing elements"+
	       	                    " found to generate events or to return; "+
	       	                    "continue with update");
	            }
	      	    else if(detTracked)
	            {
	                while (rsUndetectedEntities.next())
	                {
	                    // v_id collects ids across every pass, so it returns the union of ids for
	                    // all logical disks or computers.
	                    v_id.add(rsUndetectedEntities.getObject(1).toString());
	                }
	            }
	            else if (eventGen)
	            {
	                delEventGen(scanner.getProcessID(),
	                            tableName,
	                            rsUndetectedEntities);
	            }
	        } // end 'try'
	        finally
            { // begin 'try'
	            if(rsUndetectedEntities != null)
                {
	        		rsUndetectedEntities.close();
	        		rsUndetectedEntities.getStatement().close();
	        		rsUndetectedEntities = null;
	        	}
            } // end 'try'

	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" table = "+tableName);
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" detTracked = "+detTracked);
	        }

	        if(detTracked)
	        {
	            methodExecute = helperClass.getDeclaredMethod(
	                    "update",
	                    new Class[] {DBConnection.class,
	                    		Hashtable.class, Hashtable.class});

	            if(methodExecute == null)
	            {
	                if(TRACE)
	                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
	                            methodName,
	                            1);
	                return null;
	            }

	            // Undetected rows are marked DETECTABLE = 0 and stamped with the current time. A
	            // later scan then sees them as already handled.
	            htInput.put(colTDet, String.valueOf(0));

	            htInput.put(colTTS, CurrentTime.getTimestamp(dbCon));
	            //execute updates/deletes
                numRowsUpdated = ((Integer)methodExecute.invoke(helperClass,
                		new Object[] {dbCon,htInput, htWhereClause})).intValue();
            }

	        else
	        {
	            // Rows that are not detectability-tracked are deleted only when autodelete is set.
	            // Otherwise they are left as they are.
	            if(autodelete)
                {
	                methodExecute = helperClass.getDeclaredMethod(
	                        "deletes",
	                        new Class[] {DBConnection.class, Hashtable.class});

	                if(methodExecute == null)
                    {
	                    if(TRACE)
	                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
	                                methodName,
	                                1);
	                    return null;
	                }

	                numRowsUpdated = ((Integer)methodExecute.invoke(
	                        helperClass,
	                        new Object[] {dbCon, htWhereClause})).intValue();
	            }
	        }

	      	if(TRACE)
	      	{
	      	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	      	            methodName,
	      	            methodName+" numrowsupdated="+numRowsUpdated);
	      	}
    	}

    	if(detTracked)
    	{
    	    retMap.put(tableName, v_id);
    	}

        return retMap;
	}

	/**
	 * Marks as undetectable, or deletes, the entries of the scanned system
	 * that were not updated by the scan.
	 * @param dbCon
	 * @param tableName
	 * @param helperClass
	 * @param htCols
	 * @param scanner
	 * @param colTTS
	 * @param colTDet
	 * @param colTFKey
	 * @param detTracked
	 * @param eventGen
	 * @param autodelete
	 * @throws SQLException
	 * @throws Exception
	 */
	private static Map<String, Vector<String>> authScanGeneralUpdateDelete(
			DBConnection dbCon, String tableName, Class helperClass,
			Hashtable htCols, InFlightScan scanner, ColumnInfo colTTS,
			ColumnInfo colTDet, ColumnInfo colTFKey, boolean detTracked,
			boolean eventGen, boolean autodelete) throws SQLException, Exception {
		String methodName = "authScanGeneralUpdateDelete ("+dbCon+", "+tableName+
				", "+helperClass+","+htCols+", "+scanner+", "+
				colTTS+", "+colTDet+", "+colTFKey+")";
		HashMap<String,Vector<String>> retMap = new HashMap<String,Vector<String>>();
		if(TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		if(dbCon == null || tableName == null || helperClass == null ||
				htCols == null || scanner == null || colTTS == null){
			if(TRACE){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						methodName+" had null parm");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						1);
			}
			return null;
		}

		retMap.put(tableName, null);

		int numRowsUpdated = -1;
		Method methodExecute = null;
		Hashtable htWhereClause = new Hashtable();

		htWhereClause.put(colTTS, scanner.getScanTime());
		htWhereClause.put(colTFKey, Integer.toString(scanner.getScanSystemID()));

		// The DETECTABLE <> 0 condition skips rows already marked undetectable, so they are
		// neither reported again nor re-stamped.
		if(colTDet != null){
			ColumnInfo colTDetCompare = colTDet.addOperator("<>");
			htWhereClause.put(colTDetCompare, String.valueOf(0));
		}

		String paramQuery = createAuthParamQuery(
				tableName,
				detTracked ? getColsForEventGen(htCols) : null,
						htWhereClause);

		if (TRACE)
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className,
					methodName,
					"Query: " + paramQuery);
		else
			System.out.println(className+methodName+" Query: " + paramQuery);

		DBResultSet rsUndetectedEntities = null;
		try{
			rsUndetectedEntities = ParameterizedSql.sqlQuery(
					dbCon,
					paramQuery,
					new Hashtable(),
					htWhereClause);

			// With TRACE off, a null result set reaches the branches below and is dereferenced
			// there.
			if(rsUndetectedEntities == null && TRACE){
					traceLogger.text(IRecordType.TYPE_WARN, className,
							methodName,
							"sqlQuery returned null; no missing elements"+
							" found to generate events or to return; "+
							"continue with update");
			}
			else if(detTracked){
				Vector<String> v_id = new Vector<String>();
				while (rsUndetectedEntities.next()){
					v_id.add(rsUndetectedEntities.getObject(1).toString());
				}
				retMap.put(tableName, v_id);
			}
			else if (eventGen){
				delEventGen(scanner.getProcessID(),	tableName, rsUndetectedEntities);
			}
		} // end 'try'
		finally{ // begin 'try'
			if(rsUndetectedEntities != null){
				rsUndetectedEntities.close();
				rsUndetectedEntities.getStatement().close();
				rsUndetectedEntities = null;
			}
		} // end 'try'

		if(TRACE){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,new StringBuilder(methodName).append(" table = ").append(tableName).toString());
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,new StringBuilder(methodName).append(" detTracked = ").append(detTracked).toString());
		}

		if(detTracked){
			methodExecute = helperClass.getDeclaredMethod(
					"update",
					new Class[] {DBConnection.class,
							Hashtable.class, Hashtable.class});
			if(methodExecute == null){
				if(TRACE)
					traceLogger.exit(IRecordType.TYPE_EXIT, className,
							methodName,
							1);
				return null;
			}
			Hashtable htInput = new Hashtable();
			htInput.put(colTDet, String.valueOf(0));
			htInput.put(colTTS, CurrentTime.getTimestamp(dbCon));
			numRowsUpdated = ((Integer)methodExecute.invoke(helperClass,
					new Object[] {dbCon, htInput, htWhereClause})).intValue();
		}
		else if(autodelete){
			methodExecute = helperClass.getDeclaredMethod(
					"deletes",
					new Class[] {DBConnection.class, Hashtable.class});
			if(methodExecute == null){
				if(TRACE)
					traceLogger.exit(IRecordType.TYPE_EXIT, className,
							methodName,
							1);
				return null;
			}

			numRowsUpdated = ((Integer)methodExecute.invoke(
					helperClass,
					new Object[] {dbCon, htWhereClause})).intValue();
		}

		if(TRACE){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,new StringBuilder(methodName).append(" numrowsupdated=").append(numRowsUpdated).toString());
		}

		return retMap;
	}

	/**
	 * Updates the storage volumes of virtual storage extents that were not
	 * found by the scan, then handles the extents as in the general case.
	 * @param dbCon
	 * @param tableName
	 * @param helperClass
	 * @param htCols
	 * @param scanner
	 * @param colTTS
	 * @param colTDet
	 * @param colTFKey
	 * @param detTracked
	 * @param eventGen
	 * @param autodelete
	 * @throws SQLException
	 * @throws Exception
	 */
	private static Map<String, Vector<String>> authScanExtentCase(
			DBConnection dbCon, String tableName, Class helperClass,
			Hashtable htCols, InFlightScan scanner, ColumnInfo colTTS,
			ColumnInfo colTDet, ColumnInfo colTFKey, boolean detTracked,
			boolean eventGen, boolean autodelete) throws SQLException, Exception {
		String methodName = "authScanExtentRemovalCase ("+dbCon+", "+tableName+
				", "+helperClass+","+htCols+", "+scanner+", "+
				colTTS+")";
		Map<String,Vector<String>> retMap = new HashMap<String,Vector<String>>();
		if(TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		if(dbCon == null || tableName == null || helperClass == null ||
				htCols == null || scanner == null || colTTS == null){
			if(TRACE){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						methodName+" had null parm");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						1);
			}
			return null;
		}

		retMap.put(tableName, null);

		DBResultSet rsUndetectedEntities = null;
		short virtual = 1;
		int result = 0;
		Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();

		htWhereClause.put(colTTS, scanner.getScanTime());
		htWhereClause.put(colTFKey, Integer.toString(scanner.getScanSystemID()));
		// Only virtual extents (IS_VIRTUAL = 1) are checked here for storage volumes that must be
		// updated.
		htWhereClause.put(TResStorageExtentTable.getColumnInfo("IS_VIRTUAL"), Short.toString(virtual));

		String paramQuery = createAuthParamQuery(
				tableName,
				detTracked ? getColsForEventGen(htCols) : null,
						htWhereClause);

		if (TRACE)
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className,
					methodName,
					"Query: " + paramQuery);
		else
			System.out.println(className+methodName+" Query: " + paramQuery);

		try {
			rsUndetectedEntities = ParameterizedSql.sqlQuery(dbCon,	paramQuery,	new Hashtable(), htWhereClause);
			if(rsUndetectedEntities == null && TRACE){
					traceLogger.text(IRecordType.TYPE_WARN, className,
							methodName,
	       	                "sqlQuery returned null; this is just an update");
			}
			else if(!detTracked){
				String mdisk_ids = "";
				while (rsUndetectedEntities.next()){
					// Builds a comma-separated id list. With ids 7 and 9 the loop gives "7,9," and
					// the trim below gives "7,9)". The opening parenthesis must come from
					// statement 4's text.
					mdisk_ids = mdisk_ids.concat(rsUndetectedEntities.getObject(1).toString()+",");
				}
				if (mdisk_ids.length() != 0) {
					mdisk_ids = mdisk_ids.substring(0, mdisk_ids.length()-1) + ")";
					result = SqlStorageVolume.sqlUpdate(dbCon,4,mdisk_ids, new Hashtable());
					if(TRACE){
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
								methodName,
								methodName+" updated rows = "+result);
					}
				}
			}

			// After the volume update, the extents themselves are reconciled by the general path.
			// Its map replaces retMap.
			retMap = authScanGeneralUpdateDelete(dbCon, tableName, helperClass,
					htCols, scanner, colTTS, colTDet, colTFKey, detTracked,
					eventGen, autodelete);
		} // end 'try'
		finally{ // begin 'try'
			if(rsUndetectedEntities != null){
				rsUndetectedEntities.close();
				rsUndetectedEntities.getStatement().close();
				rsUndetectedEntities = null;
			}
		} // end 'try'
	    return retMap;
	}

	/**
	 * This method handles the tables whose entries are deleted or updated through
	 * a parent table, for entries with update timestamp less than the scan time.
	 * @param dbCon database connection
	 * @param tableName name of table to manage
	 * @param helperClass class of helper associated with table
	 * @param htCols hashtable of ColumnInfo objects describing relevant columns in table
	 * @param scanner delete scanner in flight
	 * @param colTTS timestamp ColumnInfo for table being considered
	 * @return map of the table name to the ids of undetected entries, or null on error
	 * @throws SQLException if error occurs with database
	 * @throws Exception if error occurs with method invocation
	 */
	private static Map<String,Vector<String>> authScanSpecialCase( DBConnection dbCon,
													String tableName,
													Class helperClass,
													Hashtable htCols,
													InFlightScan scanner,
													ColumnInfo colTTS) throws SQLException, Exception
    {
		String methodName = "authScanSpecialCase ("+dbCon+", "+tableName+", "+helperClass+","+htCols+", "+scanner+", "+colTTS+")";
		HashMap<String,Vector<String>> retMap = new HashMap<String,Vector<String>>();
	    if(TRACE)
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(dbCon == null || tableName == null || helperClass == null ||
	    	htCols == null || scanner == null || colTTS == null)
	    {
	    	if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	            		1);
	        }
	        return null;
	    }

	    retMap.put(tableName, null);

		Class tableClass = null;
		Method methodColInfo = null;
		StringBuffer strSQL = new StringBuffer();
		ColumnInfo colParent = null;

	    Hashtable<ColumnInfo,Object> params = new Hashtable<ColumnInfo,Object>();
	    DBResultSet rsUndetectedEntities = null;
	    int result = 0;

	    if(tableName.equals("T_RES_VOL2VG")) {
			params.put(TResSubsystemVolumeGroupTable.getColumnInfo("SSID"), Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			// The fragment is appended to a delete statement. The parameters go in
			// SSID-then-timestamp order, which must match the placeholders.
			strSQL.append(" where VGID in (");
			strSQL.append(SqlVol2vg.getQueryString(SqlVol2vg.queryForVolumeGroupIDsBySubsystem));
			strSQL.append(") and UPDATE_TIMESTAMP < ? ");

			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,"appended string="+strSQL.toString());
			}

			result = SqlVol2vg.sqlUpdate(dbCon, SqlVol2vg.deleteSQL,strSQL.toString(), params);
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
				                 methodName,methodName+" deleted rows = "+result);
			}

			// Orphan cleanup runs after the delete, on the same connection and in the same
			// transaction.
			deleteOrphanVol2VGEntries(dbCon);
		}
		else if(tableName.equals("T_RES_VOLUME2EXTENT")){

			// obtain column info for subsystem id
			tableClass = DetSvcUtils.getHelperSuper("T_RES_STORAGE_EXTENT");
			methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
					new Class[] {String.class});
			colParent = (ColumnInfo)methodColInfo.invoke(
					tableClass,
					new Object[] {String.valueOf("SUBSYSTEM_ID")});

			// build parameter hashtable
			params.put(colParent, Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			strSQL.append(" where STORAGE_EXTENT_ID in (");
			strSQL.append(SqlStorageExtentVolume2Extent.getQueryString(SqlStorageExtentVolume2Extent.querySE));
			strSQL.append(") and UPDATE_TIMESTAMP < ?");

			if(TRACE){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,"appended string="+strSQL.toString());
			}

			result = SqlVolume2extent.sqlUpdate(dbCon, SqlVolume2extent.delAll,strSQL.toString(), params);
			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,methodName+" deleted rows = "+result);
			}

			/* also delete the rows in T_RES_VOLUME2EXTENT
			 * that are no longer referenced
			 */
			delete_not_referenced_entries(dbCon);

	    }
	    else if(tableName.equals("T_RES_CIMKEY_PORT")) {

			if (2 == scanner.getSystemType()) {
				// obtain column info for tapelib_id Port
				tableClass = DetSvcUtils.getHelperSuper("T_RES_NODE");
				methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
						new Class[] { String.class });
				colParent = (ColumnInfo) methodColInfo.invoke(tableClass,
						new Object[] { String.valueOf("TAPE_LIBRARY_ID") });

				// build parameter hashtable
				params.put(colParent,
						Integer.toString(scanner.getScanSystemID()));
				params.put(colTTS, scanner.getScanTime());

				strSQL.append(" where PORT_ID in (");
				strSQL.append(SqlNodePort
						.getQueryString(SqlNodePort.queryPortsInTapeLibrary));
				strSQL.append(") and UPDATE_TIMESTAMP < ?");
			} else {
				// obtain column info for subsystem id
				tableClass = DetSvcUtils.getHelperSuper("T_RES_PORT");
				methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
						new Class[] { String.class });
				colParent = (ColumnInfo) methodColInfo.invoke(tableClass,
						new Object[] { String.valueOf("SUBSYSTEM_ID") });

				// build parameter hashtable
				params.put(colParent,
						Integer.toString(scanner.getScanSystemID()));
				params.put(colTTS, scanner.getScanTime());

				strSQL.append(" where CIMKEY_PORT_ID in (");
				strSQL.append(SqlCimkeyPortPort
						.getQueryString(SqlCimkeyPortPort.queryPort));
				strSQL.append(") and UPDATE_TIMESTAMP < ?");
			}

			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "appended string=" + strSQL.toString());
			}

			result = SqlCimkeyPort.sqlUpdate(dbCon, SqlCimkeyPort.delAll,
					strSQL.toString(), params);
			if(TRACE) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, methodName + " deleted rows = " + result);
			}
		}
		else if(tableName.equals("T_RES_SWITCH2PORT")) {

			// obtain column info for switch id
			tableClass = DetSvcUtils.getHelperSuper("T_RES_SWITCH");
			methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
				                                     new Class[] {String.class});
			colParent = (ColumnInfo)methodColInfo.invoke(
				tableClass, new Object[] {String.valueOf("SWITCH_ID")});

			// build parameter hashtable
			params.put(colParent, Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			// add SWITCH2PORTs to return map for event gen
			try {
				// The ids are collected before the update below moves their timestamps. Doing it
				// afterwards would find no rows.
				rsUndetectedEntities = ParameterizedSql.sqlQuery(dbCon, SqlSwitchSwitch2Port.getQueryString(SqlSwitchSwitch2Port.querySwitch2PortUpdatedBeforeTime), new Hashtable(),params);
				Vector<String> v_id = new Vector<String>();
				while (rsUndetectedEntities.next()){
					v_id.add(rsUndetectedEntities.getObject(1).toString());
				}
				retMap.put(tableName, v_id);
			} // end 'try'
			finally{ // begin 'try'
				if(rsUndetectedEntities != null){
					rsUndetectedEntities.close();
					rsUndetectedEntities.getStatement().close();
					rsUndetectedEntities = null;
				}
			} // end 'try'

			// update SWITCH2PORTs
			strSQL.append(", UPDATE_TIMESTAMP = '");
			strSQL.append(CurrentTime.getTimestamp(dbCon));
			strSQL.append("' where SWITCH2PORT_ID in (");
			strSQL.append(SqlSwitchSwitch2Port.getQueryString(SqlSwitchSwitch2Port.querySwitch2PortForSwitch));
			strSQL.append(") and UPDATE_TIMESTAMP < ?");

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,"appended string="+strSQL.toString());
			}

			result = SqlSwitch2port.sqlUpdate(dbCon,
					SqlSwitch2port.updateAllDetectable,strSQL.toString(),
					params);

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,methodName+" deleted rows = "+result);
			}

	    }
	    else if(tableName.equals("T_RES_PHYSICALVOLUME2EXTENT")){
		    // obtain column info for subsystem id
		    tableClass = DetSvcUtils.getHelperSuper("T_RES_PHYSICAL_VOLUME");
		    methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
						new Class[] {String.class});
		    colParent = (ColumnInfo)methodColInfo.invoke(
					tableClass, new Object[] {String.valueOf("SUBSYSTEM_ID")});

		    // build parameter hashtable
		    params.put(colParent, Integer.toString(scanner.getScanSystemID()));
		    params.put(colTTS, scanner.getScanTime());

		    strSQL.append(" where PHYSICAL_VOLUME_ID in (");
		    strSQL.append(SqlPhysicalVolumePhysicalVolume2Extent.getQueryString(SqlPhysicalVolumePhysicalVolume2Extent.queryPVForSS));
		    strSQL.append(") and UPDATE_TIMESTAMP < ?");

		    //delete each entry in phys2ext for each phys vol in phys vol table belonging
		    //to the current subsystem whose update timestamp is inferior to current scantime
		    result = SqlPhysicalvolume2extent.sqlUpdate(dbCon, SqlPhysicalvolume2extent.delAll,
				strSQL.toString(), params);

		    if(TRACE)
		    {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,methodName+" deleted rows = "+result);
		    }

	    }
		else if(tableName.equals("T_RES_CIMKEY_VOLUME")) {
			// obtain column info for subsystem id
			tableClass = DetSvcUtils.getHelperSuper("T_RES_STORAGE_VOLUME");
			methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
			                                     new Class[] {String.class});
			colParent = (ColumnInfo)methodColInfo.invoke(
				tableClass, new Object[] {String.valueOf("SUBSYSTEM_ID")});

			// build parameter hashtable
			params.put(colParent, Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			strSQL.append(" where VOLUME_ID in (");
			strSQL.append(SqlCimkeyVolumeVolume.getQueryString(SqlCimkeyVolumeVolume.queryVolume));
			strSQL.append(") and UPDATE_TIMESTAMP < ?");

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,"appended string="+strSQL.toString());
			}

			result = SqlCimkeyVolume.sqlUpdate(dbCon,
					1,strSQL.toString(),
					params);
			if(TRACE){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						methodName+" deleted rows = "+result);
			}
		}
		else if(tableName.equals("T_RES_PORT")) {
			// obtain column info fot tapelib_id port
			tableClass = DetSvcUtils.getHelperSuper("T_RES_NODE");
			methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
			                                     new Class[] {String.class});
			colParent = (ColumnInfo)methodColInfo.invoke(
				tableClass, new Object[] {String.valueOf("TAPE_LIBRARY_ID")});

			// build parameter hashtable
			params.put(colParent, Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			// add PORTs to return map for event gen
			try {
				// As with switch ports, the port ids must be read before the update below changes
				// their timestamps.
				rsUndetectedEntities = ParameterizedSql.sqlQuery(dbCon, SqlNodePort.getQueryString(SqlNodePort.queryPortsInTapeLibraryUpdatedBeforeTime), new Hashtable(),params);
				Vector v_id = new Vector();
				while (rsUndetectedEntities.next()){
					v_id.add(rsUndetectedEntities.getObject(1).toString());
				}
				retMap.put(tableName, v_id);
			} // end 'try'
			finally{ // begin 'try'
				if(rsUndetectedEntities != null){
					rsUndetectedEntities.close();
					rsUndetectedEntities.getStatement().close();
					rsUndetectedEntities = null;
				}
			} // end 'try'

			// update ports
			strSQL.append(", UPDATE_TIMESTAMP = '");
			strSQL.append(CurrentTime.getTimestamp(dbCon));
			strSQL.append("' where NODE_ID in (");
			strSQL.append(SqlNode.getQueryString(SqlNode.queryNodeForTapeLib));
			strSQL.append(") and UPDATE_TIMESTAMP < ?");

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,"appended string="+strSQL.toString());
			}

			result = SqlPort.sqlUpdate(dbCon,
					SqlPort.updateAllDetectable,strSQL.toString(),
					params);

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,methodName+" updated rows = "+result);
			}
		}
		else if(tableName.equals(DetectabilityConstants.COPY_PAIR_NAME)) {
			// obtain column info for subsystem id
			tableClass = DetSvcUtils.getHelperSuper("T_RES_STORAGE_VOLUME");
			methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
			                                     new Class[] {String.class});
			colParent = (ColumnInfo)methodColInfo.invoke(
				tableClass, new Object[] {String.valueOf("SUBSYSTEM_ID")});

			// build parameter hashtable
			params.put(colParent, Integer.toString(scanner.getScanSystemID()));
			params.put(colTTS, scanner.getScanTime());

			// add copy pairs to return map for event gen
			try {
				String sql = SqlCopyPair.getQueryString(SqlCopyPair.queryCopyPairUpdatedBeforeTime);
				rsUndetectedEntities = ParameterizedSql.sqlQuery(dbCon, sql, new Hashtable(),params);
				Vector v_id = new Vector();
				while (rsUndetectedEntities.next()){
					v_id.add(rsUndetectedEntities.getObject(1).toString());
				}
				retMap.put(tableName, v_id);
			} // end 'try'
			finally{ // begin 'try'
				if(rsUndetectedEntities != null){
					rsUndetectedEntities.close();
					rsUndetectedEntities.getStatement().close();
					rsUndetectedEntities = null;
				}
			} // end 'try'

			// update copy pairs
			strSQL.append(", UPDATE_TIMESTAMP = '");
			strSQL.append(CurrentTime.getTimestamp(dbCon));
			strSQL.append("' where COPY_PAIR_ID in (");
			strSQL.append(SqlCopyPair.getQueryString(SqlCopyPair.queryCopyPairForSS));
			strSQL.append(") and UPDATE_TIMESTAMP < ?");

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,"appended string="+strSQL.toString());
			}

			result = SqlCopyPair.sqlUpdate(dbCon,
					SqlCopyPair.updateAllDetectable,strSQL.toString(),
					params);

			if(TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
					methodName,methodName+" deleted rows = "+result);
			}
		}
		else
		{
			// An unknown table name returns null, which stopDiscovery treats as a failure.
			if(TRACE)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					1);

			if(TRACE)
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					methodName+" tablename invalid "+tableName);
			return null;
		}

		if (TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                             methodName,
                             0);
        return retMap;
	}


	/**
	 * This method deletes all entries from table
	 * T_RES_ELEMENT_PROBE_STATUS for the scannerID set with UCT less
	 * than the current time.  This transaction should have a minimal
	 * impact on the overall scan but will clear out the entries scanned
	 * in this run so that entries marked as found will not exist for the
	 * next run.  This should only be called for hybrid tables!
	 * @param dbCon database connection
	 * @param tableName name of table to manage
	 * @param scanner delete scanner in flight
	 * @param colTTS
	 * @param colTAutoID
	 * @param colTFKey
	 * @return 0 if operation was successful; 1 on invalid input
	 * @throws SQLException if error occurs with database
	 * @throws Exception if error occurs with method invocations or strings manipulation
	 */
	private static int deleteProbeStatus(	DBConnection dbCon,
											String tableName,
											InFlightScan scanner,
											ColumnInfo colTTS,
											ColumnInfo colTAutoID,
											ColumnInfo colTFKey
											)	throws SQLException, Exception
	{
		String methodName = "deleteProbeStatus ("
				+ dbCon + ", "
				+ tableName + ", "
				+ scanner + ", "
				+ colTTS + ", "
				+ colTAutoID + ", "
				+ colTFKey +")";

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className,
					methodName);

		if (dbCon == null || tableName == null ||
			scanner == null || colTTS == null ||
			colTAutoID == null)
		{
			if (TRACE)
			{
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
						className,
						methodName,
						methodName+" had null parm");
				traceLogger.exit(IRecordType.TYPE_EXIT,
						className,
						methodName,
						1);
			}
			return 1;
		}

		Class tableClass = null;
		Method methodColInfo = null;
		String paramSql = null;
		Hashtable tokenParams = new Hashtable(); /* Sql tokens and value */
		Hashtable params = null;// condition Value
		Vector vColInfo = new Vector();
		Vector vValues = new Vector();
		ColumnInfo colParent = null;

		// This repeats the null check above and is never reached.
		if (null==colTAutoID)
		{
			if (TRACE)
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
						className,
						methodName,
						methodName + " Returning null as autoID missing for " + tableName);
			if (TRACE)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						1);
			return 1;
		}

		// special cases. these cases are required because they contain delete sql statements
		if (tableName.equals("T_RES_SWITCH2PORT"))
		{
			paramSql = SqlSwitchSwitch2Port.getQueryString(SqlSwitchSwitch2Port.querySwitch2PortUpdatedBeforeTime);
			try {
				tableClass = DetSvcUtils.getHelperSuper("T_RES_SWITCH");
				methodColInfo = tableClass.getDeclaredMethod("getColumnInfo", new Class[] {String.class });
				colParent = (ColumnInfo) methodColInfo.invoke(tableClass, new Object[] {String.valueOf("SWITCH_ID") });
				vColInfo.add(colParent);
				vValues.add(String.valueOf(scanner.getScanSystemID()));
				vColInfo.add(colTTS);
				vValues.add(scanner.getScanTime());
				params = ComplexQuery.generateHashtable(vColInfo,vValues);
			}
			catch (SQLException se) {
				throw se;
			}
			catch (Exception e)
			{
				if (TRACE)
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName,
						methodName + " DeleteProbeStatus: could "
								+ " not find columninfo for switch_id for table T_RES_SWITCH");
				throw e;
			}
		}
		else if (tableName.equals("T_RES_CIMKEY_PORT"))
		{
			paramSql = SqlCimkeyPortPort.getQueryString(SqlCimkeyPortPort.queryPortUpdatedBeforeTime);

			try {
				// obtain column info for subsystem id
				tableClass = DetSvcUtils.getHelperSuper("T_RES_PORT");
				methodColInfo = tableClass.getDeclaredMethod("getColumnInfo",
						new Class[] { String.class });
				colParent = (ColumnInfo) methodColInfo.invoke(tableClass,
						new Object[] { String.valueOf("SUBSYSTEM_ID") });

				vColInfo.add(colParent);
				vValues.add(String.valueOf(scanner.getScanSystemID()));
				vColInfo.add(colTTS);
				vValues.add(scanner.getScanTime());
				params = ComplexQuery.generateHashtable(vColInfo, vValues);

			} catch (SQLException se) {
				throw se;
			} catch (Exception e) {
				if (TRACE)
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									methodName
											+ " DeleteProbeStatus: could "
											+ " not find columninfo for switch_id for table T_RES_SWITCH");
				throw e;
			}
		}
		else
		{

			// Generic case execution path

			// check parameters to make sure methods can be executed
			if (null==colTFKey)
			{
				if (TRACE)
					traceLogger.text(IRecordType.TYPE_MISC_DATA,
							className,
							methodName,
							methodName + " FKey is null for hybrid table " + tableName);
				if (TRACE)
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
							1);
				return 1;
			}

			// The inner select lists the auto ids of rows in this table for the scanned system
			// that the scan did not refresh. Their probe-status rows are deleted below.
			paramSql = "select T1.<<AUTOID-COL>> from <<TABLENAME>> T1 where T1.<<FKEY-COL>> = ? and T1.UPDATE_TIMESTAMP < ?";
			tokenParams.put("<<AUTOID-COL>>", colTAutoID.getName());
			tokenParams.put("<<TABLENAME>>", tableName);
			tokenParams.put("<<FKEY-COL>>", colTFKey.getName());

			vColInfo.add(colTFKey);
			vValues.add(String.valueOf(scanner.getScanSystemID()));
			vColInfo.add(colTTS);
			vValues.add(scanner.getScanTime());
			params = ComplexQuery.generateHashtable(vColInfo,vValues);
		}

		// paramSql is set by now, generate the delete query
		StringBuffer paramDel = new StringBuffer();

		paramDel.append("delete from T_RES_ELEMENT_PROBE_STATUS where T_RES_ELEMENT_PROBE_STATUS.ELEMENT_TYPE = ");
		// The element type is put into the SQL text as a number, which keeps the delete to this
		// table's entries.
		paramDel.append(Short.toString(DetSvcTableInfo.getElementType(tableName)));
		paramDel.append(" AND T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID in (");
		paramDel.append(paramSql);
		paramDel.append(")");

		int result = -1;
		result = ParameterizedSql.sqlUpdate(dbCon,
											paramDel.toString(),
											tokenParams,
											params);


		if (TRACE)
		{
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										methodName + " Updated rows = " + result);
		}

		if (TRACE)
		{
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										methodName + " Result = " + result);
		}

			if (TRACE)
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
							0);
		// Returns 0 whatever the number of deleted rows, including zero.
		return 0;
	}

	/**
	 * This method just removes the given InFlightScan from the map
	 * that holds all of them.  This should be called only after all
	 * work has been committed for this scanner.
	 * @param scanId scanID of inFlight scan
	 */
	private static void endScannerFlight(String scanId)
	{
        String methodName = "endScannerFlight ("+scanId+")";
        if(TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if(scanId == null)
        {
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" had null parm");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        1);
            }
            return;
        }

        synchronized(inFlight)
        {
        	inFlight.remove(scanId);
        }

        if(TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                0);
	}


	/**
     * This method is used to cancel an in memory list and also clear out the scanning flags
     * from an active list.  Clear the structures that had entries for the scanID
     * @param scanId scanID of scan to cancel
     */
	private static int cancelDiscovery(String scanId, InFlightScan scannerIn)
	{
	    InFlightScan scanner = null;
        // This label shows the scanner as null, because the local variable is read before it is
        // assigned.
        String methodName = "createSnapshot ("+scanId+" "+scanner+")";
        if(TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if(scanId == null)
        {
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" had null parm");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        1);
            }
            return 1;
        }

        if (scannerIn != null) {
        	scanner = scannerIn;
        } else {
        	scanner = getCurrScanner(scanId);
        }

	    if(scanner != null)
        {
            scanner.clearTables();

            // Drop the lock, but only if the scanner was
            // looked up here.
            if(scannerIn == null)
            {
                scanner.resetLock();
            }

            if(TRACE)
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        0);
	        return 0;
        }
	    else
        {
            if(TRACE)
	        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	        			1);
	        return 1;
        }

	}

	/**
     * Take the database ResultSet output from the query in
     * <code>resolveTablesToScan</code> and convert it
     * to an in memory HashSet.
     *
     * Result set MUST be closed by caller.
     *
     * SQLException is not caught and is thrown to the caller.
	 * @param rs out from resolveTablesToScan
     * @return a set of tables to scan built from the ResultSet
     */

	private static HashSet dsRSToHSForResolveTab(DBResultSet rs) throws SQLException
	{
	    String methodName = "dsRSToHSForResolveTab";
	    HashSet retResult = new HashSet();
	    String tableName = "";

	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    while(rs.next())
        {
            // Column 2 of the scantype2table query is taken as the table name.
            tableName = rs.getString(2);
            retResult.add(tableName);
            if(TRACE)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" adding table: "+tableName);
	    }

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                0);
	    return retResult;
	}

	/**
	 * This method is used to see if an InFlightScan object exists in the
	 * in memory list for the given scanId.  If it does, it is locked and
	 * returned; otherwise null is returned.
	 * @param scanId scanID of desired InFlightScan
	 * @return InFlightScan - Existing InFlightScan or null
	 */
	private static InFlightScan getCurrScanner(String scanId)
	{
        String methodName = "getCurrScanner ("+scanId+")";
        if(TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    // Lookup only: with firstCall false, an unknown scan id gives null and no scanner is
	    // created.
	    return getCurrScanner(scanId, -1, -1, false);
	}

	/**
	 * This method is used to see if an InFlightScan object exists in the
	 * in memory list for the given scanId.  If it does, its lock is set and
	 * it is returned.  Otherwise, on the first call, a new InFlightScan is
	 * generated, added to the memory list and returned.
     * @param scanId scanID of desired InFlightScan
     * @param systemId systemId associated with DS scan
     * @param systemType type of scanner
     * @param firstCall whether a new InFlightScan may be created
     * @return InFlightScan - Existing InFlightScan, new InFlightScan or null
	 */
	private static InFlightScan getCurrScanner(String scanId,
	        int systemId,
	        int systemType,
            boolean firstCall)
	{
	    InFlightScan scanner = null;
        String methodName = "getCurrScanner ("+scanId+", "+systemId+")";
        if(TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if(scanId == null)
        {
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" had null parm");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        1);
            }
            return null;
        }

        synchronized(inFlight)
        {
	    if(inFlight.containsKey(scanId))
            {
                scanner = inFlight.get(scanId);

                // lock the scanner
                scanner.setLock();

                if(TRACE)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                            methodName,
                            methodName+" found scanner on scan "+scanId);
	    }
            else if(firstCall)
            {
                // create a new one from input data
                scanner = new InFlightScan(scanId, systemId, systemType);
		        inFlight.put(scanId, scanner);

			    if(TRACE)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                            methodName,
                            methodName+" created scanner for scan "+scanId);
            } // end if
        	else if(TRACE)
        	{
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"Scanner for scanId ="+scanId+" should already exist for this function call. \nCannot continue - returning null");
        	}
        } // end 'synchronized' scope

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    			0);
	    return scanner;
	}

	/**
	 * Probe-status reconciliation: entries this scanner did not refresh get FOUND = 0. Then every
	 * element whose highest FOUND over all scanners is 0 is marked undetectable or deleted. The
	 * caller commits.
	 */
	private static Map nonAuthScan(DBConnection dbCon, String T, InFlightScan scanner, boolean detTracked, boolean eventGen, Class tableClass, int responseStatus) throws SQLException, Exception
    {
	    String methodName = "nonAuthScan ("+dbCon+", "+T+", "+scanner+","+
	            				detTracked+", "+tableClass+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    else
	        System.out.println(className+" "+
	        		methodName);

		HashMap retMap = new HashMap();
	    retMap.put(T, null);

	    int updatePSResult = updateProbeStatus(scanner, dbCon, T);
        List<String> alertEntitiesToSkip = null;
	    if (1 == scanner.getSystemType() && T.equals("T_RES_PORT")) {
	        // For system type 1 port scans, the subsystem's host ports get pseudo entries of type
	        // 999 and are left out of the returned ids. This keeps them from raising alerts.
	        alertEntitiesToSkip = resetSubsystemHostportProbeStatus(scanner, dbCon);
	    }

	    if(0 != updatePSResult)
	    {
	        if(TRACE)
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    updatePSResult);
	        return null;
	    }

	    String nameAutoID = DetSvcTableInfo.getAutoIDName(T);
        if(nameAutoID == null)
        {
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" Auto ID not found for table "+T+
                        "; CONTINUE WITH NEXT TABLE");
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                        1);
            }
            return null;
        }

	    ColumnInfo colAutoID = null;
        try
        {
            if(TRACE)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" nameAutoID = "+nameAutoID);

            // Determine the 'auto generated' column from the helper class for
            // the table that is in memory.
            colAutoID = (ColumnInfo)tableClass.getDeclaredMethod(
                    "getColumnInfo",
				new Class[] {String.class}).invoke(tableClass,
				        new Object[] {new String(nameAutoID)});

            if(TRACE)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        methodName+" colAutoID = "+colAutoID);
        }
        catch(Exception e)
        {
            if(TRACE)
	        	traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                methodName+" column "+nameAutoID+
	                " not found in helper for table "+T);
	        throw e;
        }

        // Build up the parameters to be used in the database WHERE clause
        Hashtable<ColumnInfo,Object> params = new Hashtable<ColumnInfo,Object>();
        // attribute: ELEMENT_TYPE
        // value: the given type of the element we care about.
        ColumnInfo colEleType =
            TResElementProbeStatusTable.getColumnInfo(
            "ELEMENT_TYPE");
        params.put(colEleType,
                Short.toString(DetSvcTableInfo.getElementType(T)));
        int queryZeroMaxF = SqlElementProbeStatus.queryZeroMaxFound;
        // Element type 26 uses a scanner-specific query. PS3 scans and other scans match the
        // scanner id in opposite ways.
        if(DetSvcTableInfo.getElementType(T) == 26)
        {
            queryZeroMaxF = scanner.getScanId().startsWith("PS3") ? SqlElementProbeStatus.queryZeroMaxFoundByScannerLike : SqlElementProbeStatus.queryZeroMaxFoundByScannerNotLike;
        }

        // Points of impact in the concatenated SQL string
		String concatSql = "("+ SqlElementProbeStatus.getQueryString(queryZeroMaxF)+")";

		/* Token parameters for the Sql originating from query string as well as local only */
	    Hashtable<String,String> tokenParams = new Hashtable<String,String>();
	    tokenParams.put("<<TABLENAME>>",T);
	    tokenParams.put("<<AUTOID-COL>>",nameAutoID);

		String paramSql = null;
	    if(detTracked)
	    {
	             // The timestamp is put into the SQL as a literal. The concatSql subquery
	             // completes the IN list.
	             paramSql = "update <<TABLENAME>> T1 set T1.DETECTABLE = 0, T1.UPDATE_TIMESTAMP = '"+CurrentTime.getTimestamp(dbCon)+"' where T1.<<AUTOID-COL>> in ";
        }
        else
        {
            paramSql = "delete from <<TABLENAME>> T1 where T1.<<AUTOID-COL>> in ";
        }


        DBResultSet rsUndetectedEntities = null;
        try
        {
            // Run the query that was built using the parameters above, search for
   			// elements whose maximum FOUND is 0.
   			if(detTracked)
            {
                rsUndetectedEntities = ParameterizedSql.sqlQuery(
                        dbCon,
                        SqlElementProbeStatus.getQueryString(queryZeroMaxF),
                        new Hashtable(),
                        params);
                Vector v_id = new Vector();
                while (rsUndetectedEntities.next())
                {
                    String element = rsUndetectedEntities.getObject(1).toString();
                    if (alertEntitiesToSkip != null && alertEntitiesToSkip.contains(element))
                    {
                        continue;
                    }
                    v_id.add(element);
                }
                retMap.put(T, v_id);
            }
            else if (eventGen)
            {
                rsUndetectedEntities = ParameterizedSql.sqlQuery(
                        dbCon,
                        SqlElementProbeStatus.getQueryString(SqlElementProbeStatus.queryZeroMaxFound2),
                        tokenParams,
                        params);
                delEventGen(scanner.getProcessID(), T, rsUndetectedEntities);
            }
        }
        finally
        { // begin 'try'
            if(rsUndetectedEntities != null)
            {
                rsUndetectedEntities.close();
                rsUndetectedEntities.getStatement().close();
                rsUndetectedEntities = null;
            }
        } // end 'try'

        if(TRACE)
        {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                    methodName,
                    new StringBuilder(methodName).append(" paramSql = ").append(paramSql).append("\n").append("concatSql = ").append(concatSql).append("\n").append("tokenParams = ").append(tokenParams).toString());
        }

        //Update the database entries.
        ParameterizedSql.sqlUpdate(dbCon, paramSql, tokenParams, concatSql, params);

        // clear the SMI-S source bits of the switches for DS2 scans
		if (T.equals("T_RES_SWITCH") && scanner.getScanId().startsWith("DS2"))
		{
		    FabricManagerService.clearSMISSourceBits(dbCon,scanner.getScanId());
		}

        // SPECIAL CASE: T_RES_FABRIC uses unique scanID regardless of underlying subscanner, so we must clean up
        //               the zone database checksums of the fabrics of the data source instead.
	    if(!"T_RES_FABRIC".equals(T))
	    {
            // The probe-status rows of elements that no scanner still finds are deleted after the
            // entities themselves are updated. Deleting them first would empty the subquery above.
            String epsDelStmt = "delete from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = <<ELEM_TYPE>> AND T1.ELEMENT_ID in (select T2.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T2 where T2.ELEMENT_TYPE = ? group by T2.ELEMENT_ID having MAX(T2.FOUND) = 0)";
            tokenParams.clear();
            tokenParams.put("<<ELEM_TYPE>>", Short.toString(DetSvcTableInfo.getElementType(T)));
            ParameterizedSql.sqlUpdate(dbCon, epsDelStmt, tokenParams, params);
        }
        else
        {
            // get all associated sources
            String scanID = scanner.getScanId();
            String subScanID = scanID.substring(scanID.indexOf(":")+1);
            ArrayList sourceFabrics = com.ibm.tpc.common.dbaccess.FabricDbAccess.getFabricsForZoneSetDataSource(dbCon,subScanID);
            if (null != sourceFabrics)
            {
                Iterator i = sourceFabrics.iterator();
                while (i.hasNext())
                {
		            String fabricWWN = (String)i.next();
		            com.ibm.tpc.common.dbaccess.FabricDbAccess.deleteZoneDBChecksumsFromFabricTable(fabricWWN,dbCon,scanID);
                }
            }
        }

        if ("T_RES_HBA".equals(T)  &&  scanner.getScanId().startsWith("PI2")
        		  && responseStatus != Response.RETURN_CODE_INACTIVE_SCANNER) // i.e. PI2+ scanner
        {
            ElementProbeStatus[] eps = FabricDbAccess.getElementProbeStatusEntriesForScanner(dbCon,scanner.getScanId());
            if (null != eps  && eps.length > 0)
            {
               for (int eps_idx = 0; eps_idx < eps.length; eps_idx++)
               {
                  if (eps[eps_idx].getElementType() == 12 &&
                      eps[eps_idx].getFound() == 0)
                  {
                	 // this code supports PI2: scan ID format i.e. PI2:<SCANNER_IP>:<DEVICE_ID>
                	 int secondColon = scanner.getScanId().indexOf(':',5);
                	 String ipAddress = scanner.getScanId().substring(4, secondColon);
                     FabricDbAccess.processMissingHBA(eps[eps_idx].getElementId(), ipAddress, true);
                  }
               }
            }
        }


	    if(TRACE)
		    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    		0);

	    // Commit is left to the caller.
	    return retMap;
    }

	/**
	 * This method is used to look up a table list in the database for a given
	 * scanner type and place the list into the InFlightScan's in memory list.
	 * @param scanner InFlightScan to create the list on
	 */
	private static int resolveTablesToScan(InFlightScan scanner) throws SQLException
	{

	    String methodName = "resolveTablesToScan ("+scanner+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(scanner == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return 1;
	    }

	    String scanType = scanner.getScanType();

	    // check to see if scanner is ps9, it doesn't have any table mappings
	    if ("PS9".equals(scanType))
	    	return 0;

	    DBConnPoolDataSource ds = null;
	    DBConnection dbCon = null;
	    DBResultSet rs = null;

	    try
	    {
		    ds = DBConnPoolDataSource.getInstance();
	    	dbCon = (DBConnection)ds.getPooledConnection();
		    Set inMemList = scanner.getList();

	        /* scan2table builder:
	         * Get the tables configured for the given scan type.
	 	     */

	        ColumnInfo ciScanType =
	            TResScantype2tableTable.getColumnInfo("SCAN_TYPE");
	        ColumnInfo ciTableName =
	            TResScantype2tableTable.getColumnInfo("TABLE_NAME");

	        Hashtable<ColumnInfo, Object> params = new Hashtable<ColumnInfo, Object>();
	        params.put(ciScanType, scanType);

	        try
            {
		        rs = SqlScantype2table.sqlQuery(dbCon, SqlScantype2table.queryAllOfScanType, params);
	        }
		    catch(SQLException e)
		    {
		        abortDbCon(dbCon);
		        throw e;
		    }

			HashSet listTables = dsRSToHSForResolveTab(rs);

	        /* list builder:
	         * Take the in memory list and if no table is located in the
	         * HashSet from above, add it to the list.
	         */
	        synchronized(inMemList)
            {
	            Iterator iterInMemList = inMemList.iterator();
		    String tableName = null;

	            while(iterInMemList.hasNext())
                {
		        tableName = (String)iterInMemList.next();

	                // Tables recorded in memory but missing from the database mapping are written
	                // to T_RES_SCANTYPE2TABLE. Future scans of this type then pick them up.
	                if(!listTables.contains(tableName))
	                {
	            	    if(TRACE)
	            	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                            methodName,
	                            methodName+" adding table "+tableName);

	            	    listTables.add(tableName);

				        /* new --> need to add this record to properties table */
				        params.put(ciTableName, tableName);
						try
	                    {
						    SqlScantype2table.sqlUpdate(dbCon, SqlScantype2table.insertRow, params);
	                    }
						catch(SQLException e)
						{
				            rs.close();
					        abortDbCon(dbCon);
				            throw e;
						}
		            }
	            }
	            // indicate to all threads blocked on list monitor that it is ok to run.
			    inMemList.notifyAll();
		    }

            // The list is replaced by the union of the stored mapping and the tables seen in
            // memory.
            scanner.replaceList(listTables);
	    } // end 'try'
	    finally
        {
            // close the database result set if needed
            try
            {
                if (rs != null)
            	    rs.close();
            }
            catch (Exception ignore)
            {}

            // commit and close the database connection
			if (dbCon != null) {
			    try  {
			        // The commit is what persists the rows inserted above. Any failure here is
			        // silently ignored.
			        dbCon.commit();
				}
			    catch (Exception ignore)
	            {}

			    try
                {
			        dbCon.close();
				}
			    catch (Exception ignore)
                {}
		    }
	    } // end 'try'


	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                0);
	    return 0;
	}


	/**
	 * This method is used to find the entries in the table
	 * T_RES_ELEMENT_PROBE_STATUS for the scanner who's ID is passed
	 * in, and to update those entries to indicate they have not been
	 * found.
	 * inparam scanner InFlightScan to update the probes on
	 * inparam tablename to use in PS table fixes.
	 */
	private static int updateProbeStatus(InFlightScan scanner, DBConnection dbCon, String tableName) throws SQLException
	{
	    String methodName = "updateProbeStatus ("+scanner+", "+dbCon+", "+tableName+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(scanner == null || dbCon == null || tableName == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return 1;

	    }
	    int result = 0;

	    // Entries older than the scan time get the FOUND
	    // flag set to '0'
	    Hashtable htInput = new Hashtable();
	    Hashtable htWhereClause = new Hashtable();

	    String scannerID = scanner.getScanId();
	    Timestamp scanTS = scanner.getScanTime();

	    if(TRACE)
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                new StringBuilder("scannerID = ").append(scannerID).append(", ").append("scanTS = ").append(scanTS).toString());

	    // fill the input hashtable with member values from the
	    // Scanner. (key == scannerID).
	    ColumnInfo colFound =
	        TResElementProbeStatusTable.getColumnInfo("FOUND");
	    ColumnInfo colScannerID =
	        TResElementProbeStatusTable.getColumnInfo("SCANNER_ID");
	    TResElementProbeStatusTable.getColumnInfo("ELEMENT_ID");
	    ColumnInfo colEleType =
	        TResElementProbeStatusTable.getColumnInfo("ELEMENT_TYPE");
	    ColumnInfo colTS =
	        TResElementProbeStatusTable.getColumnInfo("UPDATE_TIMESTAMP");
	    colTS = colTS.addOperator("<");

	    // Sets FOUND = 0 for this scanner's entries of this element type that are older than the
	    // scan time. Rows the scan refreshed keep FOUND = 1.
	    htInput.put(colFound, Short.toString((short) 0));

	    htWhereClause.put(colScannerID, scannerID);
	    htWhereClause.put(colEleType,
	            Short.toString(DetSvcTableInfo.getElementType(tableName)));
	    htWhereClause.put(colTS, scanTS);

	    // run the update
	    if(TRACE)
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                new StringBuilder("Calling getCursor: \nhtInput = \n\t").append(htInput).append("\n").append("Where clause = \n\t").append(htWhereClause).append("\n").toString());

	    result = ElementProbeStatus.update(dbCon, htInput, htWhereClause);

	    if(TRACE)
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                "result = "+result);

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                0);
	    // Always returns 0. The number of rows updated does not affect the caller.
	    return 0;
	}

	private static ArrayList<String> resetSubsystemHostportProbeStatus(InFlightScan scanner,
	        DBConnection dbCon) throws SQLException
	{
	    String methodName = "resetSubsystemHostportProbeStatus ("+scanner+", "+dbCon+", "+")";
	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    ArrayList<String> hostport_ids = new ArrayList<String>();

	    if(scanner == null || dbCon == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    methodName+" had null parm");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                    1);
	        }
	        return hostport_ids;

	    }

	    // dynamically build our sql for querying T_RES_PORT
	    String selectSql = new StringBuilder("select PST.").append("ELEMENT_ID").append(", PST.").append("UPDATE_TIMESTAMP").append(" from ").append(TResElementProbeStatusTable.getTablename()).append(" PST, ").append(TResPortTable.getTablename()).append(" PORT ").append(" where ").append("ELEMENT_TYPE").append(" = ").append(Short.toString(DetSvcTableInfo.getElementType(TResPortTable.getTablename()))).append(" and ").append("SCANNER_ID").append(" = ?").append(" and ").append("ELEMENT_ID").append(" = PORT.").append("PORT_ID").append(" and ( PORT.").append("SUBSYSTEM_ID").append(" is null or PORT.").append("SUBSYSTEM_ID").append(" <> ? )").toString();

	    // dynamically build our sql for updating T_RES_ELEMENT_PROBE_STATUS
	    String updateSql = new StringBuilder("update ").append(TResElementProbeStatusTable.getTablename()).append(" set ").append("FOUND").append(" = 0 ").append(" where ").append("ELEMENT_TYPE").append(" = ").append(Short.toString(DetSvcTableInfo.getElementType(TResPortTable.getTablename()))).append(" and ").append("SCANNER_ID").append(" = ?").append(" and ").append("ELEMENT_ID").append(" in ( <<SSHOSTLIST>> ) ").toString();

        // This will remove all pseudo probe status scanner entries.
        String clearSSHostPort = "delete from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = 999 AND T1.SCANNER_ID  = ?";

	    int result = 0;

        try
        {
            Hashtable htParams = new Hashtable();
		    ColumnInfo colScanId = TResElementProbeStatusTable.getColumnInfo("SCANNER_ID");
            htParams.put(colScanId, scanner.getScanId());
            // clear out old pseudo probe status scanner entries.
            result = ComplexQuery.sqlUpdate(dbCon, clearSSHostPort, htParams);

            if(TRACE)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        "clearSSHostPort result: "+result);

            // gather up a list of all hostports referring to the subsystem we are scanning
            ColumnInfo colSubsysId = TResPortTable.getColumnInfo("SUBSYSTEM_ID");
            // htParams now holds two parameters, scanner id then subsystem id, in the order of the
            // ? markers in selectSql.
            htParams.put(colSubsysId, scanner.getScanSystemID());
            DBResultSet hostportsResultSet = ComplexQuery.sqlQuery(dbCon, selectSql, htParams);

            ElementProbeStatus prob = new ElementProbeStatus();
            prob.setElementType( (short) 999 );
            prob.setScannerId( scanner.getScanId() );
            prob.setFound( (short) 1 );

            while ( hostportsResultSet.next() )
            {
                // add an entry in T_RES_ELEMENT_PROBE_STATUS
                int elementId = hostportsResultSet.getInt(1); // column 1 holds the PORT_ID
                prob.setElementId( elementId );
                // The port's own timestamp is copied rather than the current time, so the pseudo
                // entry ages like the real one.
                prob.setUpdateTimestamp( hostportsResultSet.getTimestamp(2) );
                prob.insert(dbCon);
                hostport_ids.add( hostportsResultSet.getObject(1).toString() );
            }

            String portlist = hostport_ids.toString();
            if(TRACE)
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        "Hostports configured on Subsystem: "+portlist);
            }

            // if any found, mark them all as 'not found'
            if (hostport_ids.size() > 0)
            {
                // remove the brackets left over from the string representation of the array
                portlist = portlist.substring(1,portlist.length()-1);

                // fill the where clause hashtable
                htParams.clear();
                htParams.put(colScanId, scanner.getScanId());

                // insert the list of host ports into the rest of our sql
                Hashtable tokenParams = new Hashtable();
                tokenParams.put("<<SSHOSTLIST>>",portlist);
                result = ParameterizedSql.sqlUpdate(dbCon, updateSql, tokenParams, htParams);

                if(TRACE)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
                        "update element_probe_status result = "+result);
            }
        } // end 'try'
        catch(Throwable e)
        {
            if (TRACE)
                traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,e);
        } // end 'try'

	    if(TRACE)
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
	                0);
	    return hostport_ids;
	}


	/**
	 * Gets a vector of ColumnInfo objects for when events
	 * are being generated.  The vector is used to look up
	 * certain key attributes' values in the tuples intended
	 * for deletion.
	 * @param columns hashtable of ColumnInfo for table in question
	 * @return Vector of ColumnInfo entries from columns Hashtable
	 */
	private static Vector<ColumnInfo> getColsForEventGen(Hashtable<String,ColumnInfo> columns)
	{
        String methodName = "getColsForEventGen("+columns+")";
	    if(TRACE)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                methodName);

        // The return variable for this method
        Vector retVector = new Vector();

        // Setup pointers to use to traverse the hashtable
        Iterator iterHT = columns.values().iterator();
        ColumnInfo valCI = null;
        Object iterContent = null;

        // iterate through values and add them if applicable
        while(iterHT.hasNext())
        {
            iterContent = iterHT.next();
            if(iterContent instanceof ColumnInfo)
            {
                valCI = (ColumnInfo)iterContent;

                // Only add those columns that are flagged as auto generated
                // as these are the ones we will be required to recover primary keys for.
                if(valCI.isAutoGenerated())
                    retVector.add(valCI);
            }
            else
            {
                if(TRACE)
	                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
                        methodName,
	                            "Input hashtable has non-ColumnInfo object; ignoring...");
            }
        }

        if(TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                0);
        return retVector;
	}

    /**
     * This method is used to build the SQL statement used to determine which
     *   entries were not updated during specified time.
     *
     * @param tableName the resouce table being scanned.
     * @param columns The list of columns to fetch from the table.
     * @param htWhereClause The list where clause.
     * @return The SELECT statement
     */
    private static String createAuthParamQuery(String tableName, Vector columns, Hashtable htWhereClause)
    {
        String methodName = "createAuthParamQuery(" + tableName + "," + columns + "," + htWhereClause
            + ")";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // SELECT
        StringBuffer sqlStatement = new StringBuffer();
        sqlStatement.append("SELECT ");

        // COLUMNS
        if ((columns == null) || (columns.size() == 0))
        {
            sqlStatement.append("* ");
        }
        else
        {
            for (int i = 0; i < columns.size(); i++)
            {
                sqlStatement.append(((ColumnInfo) columns.elementAt(i)).getName());
                if (i < columns.size() - 1)
                {
                    sqlStatement.append(",");
                }
            }
        }

        // FROM
        sqlStatement.append(" FROM ");
        sqlStatement.append(tableName);

        // WHERE CLAUSE
        if (htWhereClause != null && htWhereClause.size() != 0)
        {
            sqlStatement.append(" WHERE ");
            String whereString = buildWhereClause(htWhereClause);
            sqlStatement.append(whereString);
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, 0);
        }
        return sqlStatement.toString();
    }

    /**
     * This method is used to build the part of the SQL statement that represents the WHERE clause
     *
     * @param htWhereClause map of ColumnInfo to value
     * @return the conditions joined with AND, using parameter markers
     */
    private static String buildWhereClause(Hashtable htWhereClause)
    {
        String methodName = "buildWhereClause (" + htWhereClause + ")";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        StringBuffer sb = new StringBuffer();

        // The TreeMap sorts conditions by ColumnInfo order, so the ? markers come out in a fixed
        // order that matches how the parameters are bound. ColumnInfo must be Comparable.
        TreeMap tMap = new TreeMap(htWhereClause);
        Iterator iterator = tMap.keySet().iterator();
        ColumnInfo colInfo = null;
        while (iterator.hasNext())
        {
            colInfo = (ColumnInfo) iterator.next();
            sb.append(colInfo.getName());

            // create an equal to operator
            if (htWhereClause.get(colInfo).getClass() != Null.class)
            {
                if (colInfo.getOperator() != null)
                {
                    sb.append(colInfo.getOperator());
                }
                else
                {
                    sb.append("=");
                }
                sb.append("?");
            }
            else
            {
                sb.append(" IS NULL");
            }

            // Append the 'AND'
            if (iterator.hasNext())
            {
                sb.append(" AND ");
            }
        }
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, 0);
        }

        return sb.toString();
    }

	/**
	 * Generates a TPCEvent and sends it to the event monitor if the event monitor is
	 * initialized and running.
	 * @param processID process ID needed to send to event monitor
	 * @param tableName name of table being considered
	 * @param rs result set from which to build various objects needed by monitor
	 * @throws SQLException if error occurs processing results
	 */
	private static void delEventGen(String processID, String tableName, DBResultSet rs) throws SQLException
	{
	    // Generate event to event gen service for alert purposes.
	    String methodName = "delEventGen("+processID+","+tableName+","+
	    			"DBResultSet with missing entities' autoIDs";

	    if(TRACE)
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

	    if(processID == null || tableName == null || rs == null)
	    {
	        if(TRACE)
	        {
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                    methodName,
	                    "Null input parameter");
	            traceLogger.exit(IRecordType.TYPE_EXIT, className,
	                    methodName,
	                    1);
	        }
	        return;
	    }

	    // get the number of columns for use in following while loop
        int numColumns = rs.getMetaData().getColumnCount();
        String nameFKey;
		Object obj;

        // look up the event monitor if it is not known yet
	    if(eventMonitor == null)
	    	eventMonitor = getEventMonitorProxy();

	    boolean justLog = (eventMonitor == null);
	    // iterate through all entries to be deleted
	    while(rs.next())
	    {
		    // construct a HashMap containing the columns and values from the rs
		    HashMap entity = new HashMap();
		    for(int i = 1; i <= numColumns; i++)
		    {
				entity.put(rs.getMetaData().getColumnName(i), rs.getObject(i));
		    }

			if(justLog)
		    {
	            // just trace what was supposed to happen
	            if(TRACE)
	                traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                        methodName,
	                        "Cannot obtain IEventMonitorService instance; cannot"+
	                        " generate events for:"+
	                        entity.toString());
			}
		    else
            {
			    // Get the key to determine whether the device was T_RES_STORAGESUBSYSTEM or TAPELIBRARY etc
	            nameFKey = DetSvcTableInfo.getFKeyName( tableName, "" );

	            // The foreign-key value is cast to Integer. A null or non-Integer column value
	            // throws here.
	            if ( null != nameFKey && nameFKey.equalsIgnoreCase("SUBSYSTEM_ID"))
	            {
	                // generate TPC event if the storage subsystem has been deleted
	                obj = entity.get(nameFKey);
	                eventMonitor.handleDeletedDevice(
				      processID,
		    		  tableName,
		    		  entity,
		    		  TPCEvent.AlertTopLevelType.STORAGESYSTEM,
		    		  ((Integer)obj).intValue(),
		    		  TPCEvent.AlertCat.STORAGESYSTEM);
	            }
	            else if ( null != nameFKey && nameFKey.equalsIgnoreCase("TAPE_LIBRARY_ID") )
	            {
	                // generate TPC event if the tape library has been deleted
	                obj = entity.get(nameFKey);
	                eventMonitor.handleDeletedDevice(
				      processID,
		    		  tableName,
		    		  entity,
		    		  TPCEvent.AlertTopLevelType.TAPELIBRARY,
		    		  ((Integer)obj).intValue(),
		    		  TPCEvent.AlertCat.TAPE);
	            }
	            else
	            {
	                eventMonitor.handleDeletedDevice(
				      processID,
					  tableName,
					  entity,
					  TPCEvent.AlertTopLevelType.OTHER,
					  0,
					  TPCEvent.AlertCat.OTHER);
	            }
		    }
	    }

        if(TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    0);
	}


	/**
	 * This method is used to cleanup orphan entries in T_RES_VOL2VG
	 * @param dbCon database connection
	 * @throws SQLException if any database errors occur
	 */
	private static void deleteOrphanVol2VGEntries(
			DBConnection dbCon) throws SQLException
	{
	    String methodName = "deleteOrphanVol2VGEntries";
	    int res = SqlVolume2extent.sqlUpdate(dbCon, SqlVol2vg.cleanUpOrphanSQL, "", null);
	    if(TRACE)
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	                methodName,
	                "Deleted T_RES_VOL2VG orphan row count = "+res);
	}


	/**
	 * This method is used to cleanup orphan entries in T_RES_VOLUME2EXTENT
	 * @param dbCon database connection
	 * @throws SQLException if any database errors occur
	 */
	private static void delete_not_referenced_entries( DBConnection dbCon) throws SQLException
	{
		String mMethodName = "delete_not_referenced_entries";
		int mResult = 0;
        int mDeleteStatment =2;
		if(TRACE)
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
				mMethodName, SqlVolume2extent.getQueryString( mDeleteStatment ) );
		mResult = SqlVolume2extent.sqlUpdate(dbCon, mDeleteStatment, "" , null);
		if(TRACE)
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
				mMethodName,mMethodName+" not referenced deleted rows = "+mResult);
	}


	/**
	 * This method is used to get an event monitor reference.
	 * @return IEventMonitor the event monitor, or null if not found
	 */
	private static IEventMonitorService getEventMonitorProxy()
	{
		if (eventMonitor == null)
			eventMonitor= (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);

		return eventMonitor;
	}

	/**
	 * This method is used to query t_res_storage_subsystem and retrieve the os_type
	 * attribute for the subsystem that the scanner is scanning.
	 * @param dbCon database connection
	 * @param scanner InFlightScanner serving the subsytem
	 * @return short containing the OS type of the device
	 */
	private static short getOSType(DBConnection dbCon, InFlightScan scanner) throws SQLException {
		String OS_TYPE_SQL ="select os_type from t_res_storage_subsystem where subsystem_id="+ scanner.getScanSystemID();

		DBPreparedStatement pStmt = null;
		short os_type = 0;
	    try
        {
	        pStmt = dbCon.prepareStatement(OS_TYPE_SQL);
	        DBResultSet rs = pStmt.executeQuery();
	        try
            {
	            if(rs.next())
                    os_type = rs.getShort("os_type");
	    	} // end 'try'
	        finally
            {
	            if(rs != null)
                    rs.close();
	        }
	    } // end 'try'
	    finally
        {
	        if(pStmt != null)
                pStmt.close();
	     } // end 'try'

	    return os_type;

	}

	 /**
	 * Handles the hypervisor tables: components that are still used by other
	 * hypervisors are reassigned, unused chunks are removed.
	 * @param dbConn
	 * @param scanner
	 * @param tableName
	 * @throws SQLException
	 * @throws Exception
	 */
	private static Map<String, Vector<String>> authScanHypervisorCase(
			DBConnection dbConn, InFlightScan scanner, String tableName)
			throws SQLException, Exception {
		String methodName = "authScanHypervisorCase (" + dbConn + ", "
				+ scanner + ", " + tableName + ")";
		Map<String, Vector<String>> retMap = new HashMap<String, Vector<String>>();

		if (TRACE)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		if (dbConn == null || scanner == null || tableName == null) {
			if (TRACE) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, methodName + " had null parm");
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						1);
			}
			return null;
		}

		retMap.put(tableName, null);
		Integer hypervisorId = new Integer(scanner.getScanSystemID());
		Timestamp updateTimestamp = scanner.getScanTime();
		String tablePrefix = null;
		DBResultSet outerRS = null;
		DBResultSet innerRS = null;
		try {

			// Remove the chunks or chunk collections of this hypervisor that
			// were not updated by the scan.
			if (tableName.equals("T_RES_CHUNK")
					|| tableName.equals("T_RES_CHUNK_CLLCTN")) {

				Vector<ColumnInfo> queryKeys = new Vector<ColumnInfo>();
				queryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
				queryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
				queryKeys.add(Chunk.getColumnInfo("UPDATE_TIMESTAMP"));

				Vector<Object> queryValues = new Vector<Object>();
				queryValues.add(hypervisorId);
				queryValues.add(hypervisorId);
				queryValues.add(updateTimestamp);

				Hashtable queryParams = ComplexQuery.generateHashtable(
						queryKeys, queryValues);

				outerRS = SqlChunk.sqlQuery(dbConn,
						0, queryParams);

				// The update runs only if the query returned at least one row. The same parameters
				// drive both statements.
				if (outerRS.next()) {
					if (tableName.equals("T_RES_CHUNK"))
						SqlChunk.sqlUpdate(dbConn,
								1, queryParams);
					else {
						// update the where clause to use the column info of
						// ChunkCllctn instead of Chunk
						queryKeys.removeElementAt(2);
						queryKeys.add(ChunkCllctn
								.getColumnInfo("UPDATE_TIMESTAMP"));
						queryParams = ComplexQuery.generateHashtable(
								queryKeys, queryValues);
						SqlChunkCllctn.sqlUpdate(dbConn,
								0,
								queryParams);
					}
				}
			}

			else if (tableName.equals("T_RES_VMWARE_FILE")) {
				Hashtable params = new Hashtable();
				params.put(TResVmwareFileTable.getColumnInfo("UPDATE_TIMESTAMP"), scanner.getScanTime());
				int result = SqlVmwareFile.sqlUpdate(dbConn, SqlVmwareFile.cleanUpDeletedFiles, "", params);
				if(TRACE)
				{
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
								methodName,
								methodName + " deleted vmware files = " + result);
				}
			}
			else if (tableName.equals("T_RES_DEV_ACCESS")) {
				Hashtable params = new Hashtable();
				params.put(TResDevAccessTable.getColumnInfo("HYPERVISOR_ID"), hypervisorId);
				params.put(TResDevAccessTable.getColumnInfo("UPDATE_TIMESTAMP"), scanner.getScanTime());
				int result = SqlDevAccess.sqlUpdate(dbConn, SqlDevAccess.setRemovedPathsUndetectable, "", params);
				if(TRACE)
				{
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
								methodName,
								methodName + " undetectable paths = " + result);
				}
			}
			else {

				Vector components = new Vector();

				Vector<ColumnInfo> outerQueryKeys = new Vector<ColumnInfo>();
				if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
					tablePrefix = "pv";
					outerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
					outerQueryKeys.add(PhysicalVolume
							.getColumnInfo("UPDATE_TIMESTAMP"));
				} else if (tableName.equals("T_RES_FILESYSTEM")) {
					tablePrefix = "f";
					outerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
					outerQueryKeys.add(Filesystem
							.getColumnInfo("UPDATE_TIMESTAMP"));
				} else if (tableName.equals("T_RES_LOGICAL_DISK")) {
					tablePrefix = "ld";
					outerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
					outerQueryKeys.add(LogicalDisk
							.getColumnInfo("UPDATE_TIMESTAMP"));
				}

				Vector<Object> outerQueryValues = new Vector<Object>();
				outerQueryValues.add(hypervisorId);
				outerQueryValues.add(updateTimestamp);

				Hashtable outerQueryParams = ComplexQuery.generateHashtable(
						outerQueryKeys, outerQueryValues);

				// 1. Find the shared components for the hypervisor. Make
				// sure
				// to check the update timestamp as that is how we know if the component
				// in question was actually seen recently in a scan.
				String detectabilityClause = " and " + tablePrefix
						+ ".update_timestamp < ? and " + tablePrefix
						+ ".detectable <> 0 ";
				if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
					outerRS = SqlPhysicalVolume.sqlQuery(dbConn,
							3,
							detectabilityClause, outerQueryParams);
				} else if (tableName.equals("T_RES_FILESYSTEM")) {
					outerRS = SqlFilesystem.sqlQuery(dbConn,
							1,
							detectabilityClause, outerQueryParams);
				} else if (tableName.equals("T_RES_LOGICAL_DISK")) {
					outerRS = SqlLogicalDisk.sqlQuery(dbConn,
							1,
							detectabilityClause, outerQueryParams);
				}

				// 2. For each component, determine whether another hypervisor
				// still uses it.
				while (outerRS != null && outerRS.next()) {

					Integer componentId = new Integer(outerRS.getInt(1));

					short useCount = outerRS.getShort(2);
					// last column will contain the hypervisor that currently
					// owns the component in question.
					int hId = outerRS.getInt(3);
					// The count drops by one for the hypervisor being checked. A remaining count
					// above 0 means the component is still shared.
					useCount = (short) --useCount;

					// 3. If the component is still in use and is owned by this
					// hypervisor, look for another hypervisor using it.
					if (useCount > 0 && hId == hypervisorId.intValue()) {

						Vector<ColumnInfo> innerQueryKeys = new Vector<ColumnInfo>();
						if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
							innerQueryKeys.add(DevAccess.getColumnInfo("DEVICE_ID"));
							innerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
						} else if (tableName.equals("T_RES_FILESYSTEM")
								|| tableName.equals("T_RES_LOGICAL_DISK")) {
							innerQueryKeys.add(Share.getColumnInfo("RESOURCE_ID"));
							innerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
						}

						// hypervisor id is last
						Vector<Object> innerQueryValues = new Vector<Object>();
						innerQueryValues.add(componentId);
						innerQueryValues.add(hypervisorId);

						Hashtable innerQueryParams = ComplexQuery.generateHashtable(
								innerQueryKeys, innerQueryValues);

						if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
							innerRS = SqlDevAccess
									.sqlQuery(
											dbConn,
											SqlDevAccess.mapperGetOtherHypervisorsUsingDevice,
											innerQueryParams);
						} else if (tableName.equals("T_RES_FILESYSTEM")
								|| tableName.equals("T_RES_LOGICAL_DISK")) {
							innerRS = SqlShare.sqlQuery(dbConn,
									SqlShare.mapperGetOtherHypervisorsUsingShare,
									innerQueryParams);
						}

						// scroll the results until a hypervisor with a non-zero flag is found
						while (innerRS.next()) {
							hId = innerRS.getInt(1);
							if (innerRS.getShort(2) != 0) {
								break;
							}
						}
						innerRS.close();
						innerRS = null;
					}

					// 4. Assign the component to the hypervisor found above
					String updateHypervisorId = new Integer(hId).toString();

					Vector<ColumnInfo> innerUpdateKeys = new Vector<ColumnInfo>();
					if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
						innerUpdateKeys.add(PhysicalVolume
								.getColumnInfo("HYPERVISOR_ID"));
						innerUpdateKeys.add(PhysicalVolume
								.getColumnInfo("PHYSICAL_VOLUME_ID"));
					} else if (tableName.equals("T_RES_FILESYSTEM")) {
						innerUpdateKeys.add(Filesystem.getColumnInfo("COMPUTER_ID"));
						innerUpdateKeys.add(Filesystem.getColumnInfo("FILESYSTEM_ID"));
					} else if (tableName.equals("T_RES_LOGICAL_DISK")) {
						innerUpdateKeys.add(LogicalDisk.getColumnInfo("HYPERVISOR_ID"));
						innerUpdateKeys.add(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"));
					}

					Vector<Object> innerUpdateValues = new Vector<Object>();
					innerUpdateValues.add(updateHypervisorId);
					innerUpdateValues.add(componentId);

					Hashtable innerUpdateParams = ComplexQuery.generateHashtable(
							innerUpdateKeys, innerUpdateValues);

					if (tableName.equals("T_RES_PHYSICAL_VOLUME")) {
						SqlPhysicalVolume.sqlUpdate(dbConn,
								4,
								innerUpdateParams);
					} else if (tableName.equals("T_RES_FILESYSTEM")) {
						SqlFilesystem.sqlUpdate(dbConn, 2,
								innerUpdateParams);
					} else if (tableName.equals("T_RES_LOGICAL_DISK")) {
						SqlLogicalDisk.sqlUpdate(dbConn, 2,
								innerUpdateParams);
					}

					components.add(componentId.toString());
				}
				retMap.put(tableName, components);
			}

			// This method commits on its own, ahead of stopDiscovery's commit for the table.
			dbConn.commit();
		} finally {
			// clean up the result sets
			if (innerRS != null) {
				try {
					innerRS.close();
				} catch (SQLException ignore) {
				}
			}

			if (outerRS != null) {
				try {
					outerRS.close();
				} catch (SQLException ignore) {
				}
			}
		}

		return retMap;
	}

	 /**
	 * Orders the scan list so that the hypervisor component tables come last,
	 * in a fixed order, after all other tables.
	 * @param scanList tables to scan
	 * @return iterator over the ordered tables
	*/

	private static Iterator<String> orderTablesForHypervisor(Set scanList)
	{
	    Iterator<String> hypervisorTableIterator = scanList.iterator();
	    Vector<String> hypervisorTableVector = new Vector<String>();

	    while (hypervisorTableIterator.hasNext()) {
	    	String tableName = hypervisorTableIterator.next();
	    	if (!tableName.equals("T_RES_SHARE") && !tableName.equals("T_RES_LOGICAL_DISK") &&
	    		!tableName.equals("T_RES_FILESYSTEM") && !tableName.equals("T_RES_DEV_ACCESS") &&
	    		!tableName.equals("T_RES_PHYSICAL_VOLUME") && !tableName.equals("T_RES_CHUNK") &&
	    		!tableName.equals("T_RES_CHUNK_CLLCTN")) {
	    		// Non-hypervisor tables come first. The component tables follow in a fixed
	    		// dependency order: physical volume, logical disk, filesystem, chunk collection,
	    		// chunk, device access, share.
	    		hypervisorTableVector.add(tableName);
	    	}
	    }

	    if (scanList.contains("T_RES_PHYSICAL_VOLUME")) {
	    	hypervisorTableVector.add("T_RES_PHYSICAL_VOLUME");
	    }

		if (scanList.contains("T_RES_LOGICAL_DISK")) {
	    	hypervisorTableVector.add("T_RES_LOGICAL_DISK");
	    }

	    if (scanList.contains("T_RES_FILESYSTEM")) {
	    	hypervisorTableVector.add("T_RES_FILESYSTEM");
	    }

	    if (scanList.contains("T_RES_CHUNK_CLLCTN")) {
	    	hypervisorTableVector.add("T_RES_CHUNK_CLLCTN");
	    }

	    if (scanList.contains("T_RES_CHUNK")) {
	    	hypervisorTableVector.add("T_RES_CHUNK");
	    }

	    if (scanList.contains("T_RES_DEV_ACCESS")) {
	    	hypervisorTableVector.add("T_RES_DEV_ACCESS");
	    }

	    if (scanList.contains("T_RES_SHARE")) {
	    	hypervisorTableVector.add("T_RES_SHARE");
	    }

	    return hypervisorTableVector.iterator();
	}
}
