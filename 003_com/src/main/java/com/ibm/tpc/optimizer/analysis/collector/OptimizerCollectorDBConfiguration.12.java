package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class OptimizerCollectorDBConfiguration {

	public static String className = OptimizerService.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	// composite object of all the entities
	protected OptimizerEntityMap iDb = null;
	protected ILogger jobLogger = null;

	// SVC backend storage systems
	protected SortedSet <Integer> svcBackendSubSystemIdSet = null;

	// db connection
	protected DBConnection conn = null;

	/**
	 * Loads every mdisk group of the SVC cluster, then the configuration of each backend subsystem
	 * collected into svcBackendSubSystemIdSet. Requires that set to be non-null, as
	 * createOptimizerDBConfiguration does before calling here.
	 */
	protected void getSVCBackendSubSystemConfigurationData(int subSystemId) throws Exception {
		String methodName = "getSVCBackendSubSystemConfigurationData";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		SVCCluster svc = null;
		Object o = iDb.getEntityObject(new Long( subSystemId));
		if (o != null && o instanceof SVCCluster) {
			svc = (SVCCluster)o;
			List < StoragePool > poolList = svc.getStoragePools();
			// On an empty pool list this returns before the exit trace, so entry and exit records
			// do not pair.
			if (poolList == null || poolList.size() == 0)
				return;

			Iterator < StoragePool > iterPool = poolList.iterator();
			while (iterPool.hasNext()) {
				StoragePool sp = iterPool.next();
				getSVCMDiskFromMDiskGroup((int)sp.getEntityId());
			}
			// back end storage systems
			Iterator <Integer> iter = svcBackendSubSystemIdSet.iterator();
			while (iter.hasNext()) {
				int beSubSystemId = iter.next().intValue();
				getSubsystemConfigurationData(beSubSystemId);
			}

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}


    /**
     * Opens the shared connection for the whole load and always releases it in finally, even when
     * a load step throws. Returns the front end id plus those SVC backends whose controller type
     * supports BSO.
     */
    public Set <Integer> createOptimizerDBConfiguration(int subSystemId, int sageUsage) throws Exception {
        Set <Integer> retSubSystemSet = new TreeSet <Integer>();
        try {
            conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
            // front end sub system
            getSubsystemConfigurationData(subSystemId);

            // back end sub systems
            Object o = iDb.getEntityObject(new Long(subSystemId));
            if( o != null)
            	retSubSystemSet.add(new Integer((int)((StorageController)o).getEntityId()));
            if (o instanceof SVCCluster) {
                // SVC backend subsystems
                this.svcBackendSubSystemIdSet = new TreeSet<Integer>();

                // Backend configuration is loaded only when sageUsage is 0; otherwise the set
                // stays empty and only the front end id is returned.
                if(sageUsage == 0)
                	getSVCBackendSubSystemConfigurationData(subSystemId);

                Iterator <Integer> svcBackEndSubSystemSetIter = svcBackendSubSystemIdSet.iterator();
                while( svcBackEndSubSystemSetIter.hasNext()) {
                    Integer beSubSystemId = svcBackEndSubSystemSetIter.next();
                    ControllerType controllerType = getControllerType(beSubSystemId);
                    if(controllerType != null && controllerType.isBSOSupported())
                        retSubSystemSet.add(beSubSystemId);
                }
        	}
        } // try
        finally {
            OptimizerDBUtils.releaseDBConnection(conn, this, jobLogger);
        }
		return retSubSystemSet;
    }

	/**
	 * Returns null until an SVC front end has been processed.
	 */
	public SortedSet <Integer> getSvcBackendSubSystemIdSet() {
		return this.svcBackendSubSystemIdSet;
	}

	/**
	 * Uses the connection opened by createOptimizerDBConfiguration. Returns an empty string when
	 * no row matches; if several rows match, the last one read wins.
	 */
	public String getSubsystemName(int subsystemId) throws Exception
	{
		String methodName = "getSubsystemName";
		String ssName = "";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;
		
		try {
    		
			stmtSelectConfig = OptimizerDBUtils.prepareOptimizerDBStatement(
					"SELECT SUBSYSTEM.NAME " +
					"FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
					"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ",
					conn, this, jobLogger);
    		
    		stmtSelectConfig.setInt(1, subsystemId);
    		
    		dbrRuns = stmtSelectConfig.executeQuery();
    		while (dbrRuns.next()) {
				ssName = dbrRuns.getString("NAME");
    		}
    		
		} catch (SQLException e) {
			e.printStackTrace();
	    	traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
	    	throw e;
		} catch (Exception e) {
			e.printStackTrace();
	    	traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
	    	throw e;
		} finally {
			// The exit trace runs here so it is written on success and on failure.
			try {
				if (dbrRuns!=null)
					dbrRuns.closeAll();
				
				if (stmtSelectConfig != null)
					stmtSelectConfig.close();
				
				if (traceLogger != null && traceLogger.isLogging()) 
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				
			} catch(SQLException e) {
				e.printStackTrace();
		    	traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		    	throw e;
			}
		} // finally
		
		return ssName;

	}
	
	
	
	/**
	 * Prints each mdisk's backend volume, or the mdisk and volume ids when the backend volume was
	 * not resolved.
	 */
	private void testSVCMdiskAndVolumeMap() {
		Set <Long> entitySet = iDb.entityMapKeySet();
		Iterator <Long> iter = entitySet.iterator();
		while(iter.hasNext()) {
			Object o = iDb.getEntityObject(iter.next());
			if (o instanceof Mdisk) {
				Mdisk md = (Mdisk)o;
				StorageVolume sv = md.getBackendStorageVolume();
				if (sv == null) {
System.out.println("Did not find be vol for mdisk " + md.getEntityId() + " " +  md.getBackendVolumeId());
					continue;
				}
				else
System.out.println(sv.toString());
			}
		}
		
	}
	
	
	/**
	 * Needs conn to be open. Returns null when the subsystem id has no row.
	 */
	public String getSubSystemDisplayName(int id) throws SQLException
	{
		String methodName = "getSubSystemDisplayName";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, Integer.toString(id));
		}
	
		String displayName = null;
		
		DBPreparedStatement selectStmt = null;
		DBResultSet resultSet = null;
	
		try {
			selectStmt = conn.prepareStatement("select DISPLAY_NAME from t_res_storage_subsystem where subsystem_id = ?"); 
			selectStmt.setInt(1, id);
			resultSet = selectStmt.executeQuery();
			if (resultSet.next()) {
				displayName = resultSet.getString(1);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			throw e;
		} finally { 
			// Close failures are swallowed so that an exception thrown by the query is not masked.
			try { if (resultSet != null) resultSet.close();
				    resultSet = null; 
			} catch(Exception ignore){
				resultSet = null;
			} finally {
				try { if (selectStmt != null) selectStmt.close(); 
				    selectStmt = null;
				} catch (Exception ignore1){
					selectStmt = null;
				} finally {
				}
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
		return displayName;
	}
	
	
	
	// disk speed from the current row; a missing or non-numeric value counts as 0
	private long getHddRpm(
		DBResultSet dbRS
	) throws SQLException
	{
		long val = 0;
		String valStr = dbRS.getString("DDM_SPEED");
		if (valStr != null) {
			try {
				// Trimmed first, because padded text would otherwise fail to parse and be read as
				// 0.
				val = Long.parseLong(valStr.trim());
			} catch(NumberFormatException ignore) {}
		}

		return val;
	}	

	
}
