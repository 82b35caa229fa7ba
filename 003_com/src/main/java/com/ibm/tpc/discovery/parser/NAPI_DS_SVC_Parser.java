/*
 * Reads sectioned command output through NAPI_DS_SVC_OutputParser and turns each record into a
 * property table for the PersistHandler. It collects the MapperResults only when the run is not a
 * probe. The Meta_Data record is merged into every later record. Some sections get a cluster id
 * looked up by cluster name, and others get a temporary device model and type swap around
 * persistence. These values pass through DBAttributeMapper's thread-local cache, which after the
 * full read also drives the subsystem-to-NAPI link, the element manager URL and the device type
 * update.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.dmc.api.impl.ElementManagerMgmtService;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances keep only the persist handler, the logger references and the class name. All parse
 * state lives in the locals of processOutputFile and in the thread-local cache of
 * DBAttributeMapper.
 */
public class NAPI_DS_SVC_Parser 
{
	/**
	 * Receives every parsed record and supplies the MCLI id. Several sections cast it to
	 * NAPIProvisioningProcessor, so when those sections appear outside a probe run it must be of
	 * that type.
	 */
	protected PersistHandler persistHandler = null;
	
	private final String className = NAPI_DS_SVC_Parser.class.getName();
	
	/*
	 * Cache key names for the running capacity totals.
	 */
	public final static String VG_CAPACITY_RUNNING_TOTAL = "VG_CAPACITY_RUNNING_TOTAL";
	public final static String VG_FREESPACE_RUNNING_TOTAL = "VG_FREESPACE_RUNNING_TOTAL";
	public final static String AVAILABLE_CAPACITY_RUNNING_TOTAL = "AVAILABLE_CAPACITY_RUNNING_TOTAL";
	
	/**
	 * Null unless setJobLogger is called. Every progress message checks it for null first.
	 */
	private LogTraceHelper jobLogger = null;
	private ILoggerAndITracer loggerAndTracer = null;
	
	/**
	 * Stores the persist handler that receives the parsed entities.
	 * @param pH
	 */
	public NAPI_DS_SVC_Parser(PersistHandler pH) 
	{			
		this.persistHandler = pH;
	}

	/**
	 * Must be called before processOutputFile for section counts to be logged and for
	 * persistEntity to have a logger to add.
	 */
	public void setJobLogger(LogTraceHelper lth)
	{
		jobLogger = lth;
	}

	/** The job's logger and tracer of the newer post processes; the parse logs through the log trace helper. */
	public void setJobLoggerAndTracer(ILoggerAndITracer pLoggerAndTracer)
	{
		loggerAndTracer = pLoggerAndTracer;
	}
	/**
	 * Parse the NAPI mcli job output file.
	 * @param outputDataReader BufferedReader for the mcli job's output stream.
	 * @param knownClusterID if set, a cluster section with a different id aborts the parse
	 * @return ArrayList<MapperResult> The list of results coming back from the database persist logic.
	 * @throws DiscoveryException
	 */
	@SuppressWarnings("unchecked") // when reading in generic Vector of type Hashtable<Object, Object>
	public ArrayList<MapperResult> processOutputFile(BufferedReader outputDataReader, 
			                                         String knownClusterID) throws DiscoveryException
	{
		// Filled with one result per persisted record only when not probing, so a probe run
		// returns it empty.
		ArrayList<MapperResult> mapperResult = new ArrayList<MapperResult>();				
        
		Vector data = null;
		Hashtable<Object, Object> meta = null;
		final String methodName = "processOutputFile";
		
		if(TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "processOutputFile");
		}
		
		// Taken from the handler only when it is one of the two processor types checked below,
		// otherwise null; the output parser is built with it.
		String deviceModel = null;
		/*
		 * The persist handler may be either the NAPIProcessor or the DiskCIMProcessor,
		 * so check the instance before downcasting.
		 */
		String machineType = null;
		if(persistHandler instanceof NAPIProcessor)
			deviceModel = ((NAPIProcessor)persistHandler).getDeviceModel();
		else if (persistHandler instanceof DiskCIMProcessor)
			deviceModel = ((DiskCIMProcessor)persistHandler).getDeviceModel();
		NAPI_DS_SVC_OutputParser parser = new NAPI_DS_SVC_OutputParser(deviceModel);		
		try
		{						
			Hashtable<Object, Object> props = null;
			String previousSection = null;
			String section = null;
			// Number of consecutive records seen in the current section, starting at 1 for a
			// section's first record.
			int count = 1;
			boolean shouldLog = false;
			// Holds the result of the first record of the section that is ending, and decides
			// whether that section's final count is logged.
			MapperResult prevProbeMapperResult = null;
			// Reset to a fresh MapperResult for each record. Only the probe branch replaces it
			// with the persist result, and its affected row count gates logging.
			MapperResult probeMapperResult = null;
			
			boolean isProbe = false;
			// Probe mode is on only when the cached DEVICE_TASK equals probe exactly, case
			// included. In that mode records are persisted but not collected, and the device model
			// swap is skipped.
			if(DBAttributeMapper.getThreadLocalCache().get("DEVICE_TASK")!=null && ((String)DBAttributeMapper.getThreadLocalCache().get("DEVICE_TASK")).equals("probe"))
				isProbe = true;
			// Each call returns a Vector of property tables, and null at end of stream.
			while((data = parser.getNextSection(outputDataReader)) != null)
			{
				for(int i=0; i<data.size(); i++)
				{
					boolean resetDeviceModel = false;
					String dModel = null;
					String dType = null;
					shouldLog = false;
					
					props = (Hashtable)data.get(i);
					// Keeps the first machine_type seen in any record, so probe runs can copy it
					// into later records that lack one.
					if ((machineType == null) && (null != props.get("machine_type")))
					{
						machineType = (String)props.get("machine_type");
					}
					// Looked up under the lowercased key. Records without a section name are
					// skipped entirely, logging included.
					section = (String)props.get("Section Name".toLowerCase()); 
					if(section != null)
					{					
						probeMapperResult = new MapperResult();
						if(section.equalsIgnoreCase("Meta_Data"))
						{							
							// meta is the same table as props, so removing the section name keeps
							// it from overwriting each record's own section when merged. A later
							// Meta_Data record replaces it.
							meta = props;
							meta.remove("Section Name".toLowerCase());
						}					
						else
						{
							// don't swap out the cluster if the cluster id has changed
							if(knownClusterID != null &&
							   section.equalsIgnoreCase("cluster") &&
							   props.get("id") != null &&
							   !((String)props.get("id")).equalsIgnoreCase(knownClusterID))
							{
								// Aborts the whole parse and discards the results collected so
								// far. The message is the fixed prefix followed by the new id, so
								// an id of 42 gives CLUSTERIDCHANGE42.
								throw new DiscoveryException("CLUSTERIDCHANGE" + (String)props.get("id"));
							}
							int napiID = 0;
							
							if(section.equalsIgnoreCase("cluster"))
							{																
								// add the discovered napi id into the cluster's
								// persistence for easier sync fixup logic.
								napiID = persistHandler.getMCLIID();
								// A zero MCLI id is treated as not set, and no reference is added.
								if(napiID != 0)
								{
									props.put("ref_napi_id".toLowerCase(), String.valueOf(napiID));
								}
							} 
							
							// Some entities' output doesn't include link information with their
							// parent cluster, so look up the cluster id by the cluster name and keep
							// it in the thread local cache for the persistence of these entities.
							if(section.equalsIgnoreCase("export protocol") ||
							   section.equalsIgnoreCase("quota") ||
							   section.equalsIgnoreCase("fileset") ||
							   section.equalsIgnoreCase("filesystem") ||
							   section.equalsIgnoreCase("wcachesource") ||
							   section.equalsIgnoreCase("wcache") || 				
							   section.equalsIgnoreCase("elasticnode") ||
							   section.equalsIgnoreCase("gpfsnode"))
							{
								Object clusterObj = props.get("clustername");
						    	if(clusterObj != null)
						    	{
						    		// The id stays in the cache for later records and sections
						    		// until it is overwritten. If this lookup returns null, the
						    		// previous value is kept.
						    		String computerID = SONASDBHelper.getClusterIdFromDB((String)clusterObj);
						    		if(computerID != null)
						    		{
						    			DBAttributeMapper.getThreadLocalCache().put("ref_cluster_id", computerID);
						    		}
						    	}
							}
							
							/*
							 * Temporarily switch the device model and type to SVC for these
							 * sections; they are restored after the entity has been persisted.
							 */
							if(!isProbe &&
							   (section.equalsIgnoreCase("mdiskgroup") || 
								section.equalsIgnoreCase("storagevolume") || 
								section.equalsIgnoreCase("storageextent") || 
								section.equalsIgnoreCase("mdiskextent") || 
								section.equalsIgnoreCase("io_grp")))
							{
						    	Object clusterObj = props.get("clustername");
						    	if(clusterObj != null)
						    	{
						    		// The swap applies only to records carrying a cluster name.
						    		// dModel and dType keep the handler's values so they can be
						    		// restored after persisting.
						    		resetDeviceModel = true;
						    		dModel = ((NAPIProvisioningProcessor)persistHandler).getDeviceModel();
						    		dType = ((NAPIProvisioningProcessor)persistHandler).getDeviceType();
						    		((NAPIProvisioningProcessor)persistHandler).setDeviceModel("NAPI_SVC");
						    		((NAPIProvisioningProcessor)persistHandler).setDeviceType("SVC 5");
						    		/*
						    		 * only run this code if the section has changed
						    		 */
						    		if (section.equalsIgnoreCase("storageextent") &&
						    				section.equals(previousSection) == false)
						    		{
						    			// Runs once per run of consecutive storageextent records.
						    			// populatePrimordialPoolID also skips the lookup when an
						    			// id is already cached.
						    			populatePrimordialPoolID();
						    		}
						    	}
							}
							// Tells the handler which section the record came from.
							props.put("ref_classname".toLowerCase(), section);
							// Meta values overwrite record values of the same name. Meta_Data must
							// precede every other section, since putAll with a null map throws
							// NullPointerException.
							props.putAll(meta);
							/**
							 * Mapping is only done when not probing.
							 */
							if(!isProbe)
							{
								mapperResult.add(persistEntity(props));
								// Restores the values saved above. If persistEntity throws, the
								// swapped model and type remain on the handler.
								if(resetDeviceModel && dModel != null & dType != null)
								{
				    				((NAPIProvisioningProcessor)persistHandler).setDeviceModel(dModel);
				    				((NAPIProvisioningProcessor)persistHandler).setDeviceType(dType);
				    			}
							}
							else
							{
								
								// Probe results are not added to the returned list; they only feed
								// the logging decision below.
								if((null != machineType) && (null == props.get("machine_type")))
								{
									props.put("machine_type", machineType);
								}
								probeMapperResult = (persistEntity(props));
							}
						}
						
						// want to log each MCLI section only when there are records returned
						shouldLog = (jobLogger != null && 
								probeMapperResult != null && 
								probeMapperResult.getNoOfRowsAffected() > 0);
						
						// Consecutive records of one section only raise the count, and each
						// multiple of 50 is logged. For example, a 120-record section logs at 50
						// and 100, and its final 120 is logged when the next section starts or
						// after the loop.
						if(section.equals(previousSection))
						{
							count++;							
							if(count % 50  == 0 && shouldLog)
								jobLogger.logMsg("HWNEP0001I", new Object[] {count + " " + stripSectionName(section)});
							continue;
						}
						else
						{
							// We should not display the count for meta_data
							if(previousSection != null && 
									jobLogger != null &&
									prevProbeMapperResult != null &&
									prevProbeMapperResult.getNoOfRowsAffected() > 0 &&
									!previousSection.equalsIgnoreCase("Meta_Data"))
								jobLogger.logMsg("HWNEP0001I", new Object[] {count + " " + stripSectionName(previousSection)});
							
							previousSection = section;
							
							prevProbeMapperResult = probeMapperResult;
							count = 1;
						}
					}
				} 
			}
			
			// Logs the last section's total unless it was just logged as a multiple of 50.
			// shouldLog comes from the last record and implies a non-null jobLogger.
			if(section != null &&
			   section.equals(previousSection) && 
			    shouldLog &&
			   (count % 50 != 0))
				jobLogger.logMsg("HWNEP0001I",  new Object[] {count + " " + stripSectionName(section)});
			
			// Reached only after a complete read; any exception thrown earlier skips it.
			performPostProbeProcessing();
		}
		catch(IOException e)
		{
			// Read errors are wrapped so callers deal only with DiscoveryException.
			throw new DiscoveryException(e);
		}
		
		return mapperResult;
	}
	
	/**
	 * Same as passing no known cluster id, so changes of cluster id are not checked.
	 */
	public ArrayList<MapperResult> processOutputFile(BufferedReader outputDataReader) throws DiscoveryException
	{
		return processOutputFile(outputDataReader, null);
	}
	
	/**
	 * Hashtable rejects null values, so in this class a non-null job logger must be set before any
	 * record is persisted.
	 */
	protected MapperResult persistEntity(Hashtable<Object, Object> props) throws DiscoveryException
	{
		props.put("job_logger", jobLogger);
		return persistHandler.persist(props);
	}
	/*
	 * If we have the SS record, let's do SS to MCLI mapping.
	 */
	private void performPostProbeProcessing() throws DiscoveryException
	{
		Object ssIDObj = DBAttributeMapper.getThreadLocalCache().get("ref_toplevelsystem_id"); 
		if(ssIDObj != null)
		{
			// OK, we have the SS to MCLIID link to persist.
			DBConnection conn = null;
			try
			{				
				conn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
				// Cached values may be of any type and are parsed from their text, so an Integer 7
				// and a string "7" both give 7.
				int ssID = Integer.valueOf(ssIDObj.toString());
				Object capabilityIdObj = DBAttributeMapper.getThreadLocalCache().get("ref_capability_id");
				if(capabilityIdObj != null)
				{
					int capabilityId = Integer.valueOf(capabilityIdObj.toString()); 
					persistNAPI2SS(conn, ssID, persistHandler.getMCLIID(), capabilityId);
				}
				else
				{
					// Without a cached capability id, the link is written with -1, which leaves
					// the capability unset.
					persistNAPI2SS(conn, ssID, persistHandler.getMCLIID());
				}				
				persistEMURL(conn);			
				
				persistSVCVersion(conn, ssID);		
				
				NAPIProcessor.deleteAutoDiscoveredEntry(conn, persistHandler.getMCLIID());
    		}
			catch(Exception ignore) {}
			finally
			{
				if(conn != null) try{conn.close();}catch(Exception ignore){}	
				conn = null;
			}
    	}
	}

	/**
	 * Sets the device type of the registered NAPI linked to the given subsystem. It applies only
	 * for the listed os types and only where the current device type does not match the excluded
	 * type name.
	 */
	private static final String UPDATE_NAPI_DEVTYPE_SQL = " update t_res_registered_napi" +
														  " napi set napi.device_type = ? " +
														  " where napi_id = (select napi_id" +
														  "   from t_res_napi2device napi2d, t_res_storage_subsystem ss" +
														  "   where ss.subsystem_id = ? and ss.os_type in (21,38,44,54) " +
														  " and ss.subsystem_id = napi2d.device_id " +
														  "  and napi2d.napi_id = napi.napi_id) " +
														  " and napi.device_type not like '" + StorageSubsystemType.SONAS.toString() + "'";
	private static final String QUERY_STORAGE_SUBSYSTEM_OS_TYPE_SQL = " select os_type from t_res_storage_subsystem where subsystem_id = ?"; 
	/**
	 * Internal method to persist the SVC version as the device type of the registered NAPI entry.
	 * @param conn
	 * @param ssID
	 * @throws DiscoveryException
	 */
	private void persistSVCVersion(DBConnection conn, int ssID) throws DiscoveryException
	{
		final String methodName = "persistSVCVersion()";
		if(TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, methodName);
		}
		
		Double fwVersion = (Double)DBAttributeMapper.getThreadLocalCache().get("ref_firmware");
		if(fwVersion == null)
			return;
		
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		// Stays 0 if the subsystem row is missing or the query fails, which leads to the
		// firmware-based choice.
		int ss_ostype = 0;
		try
		{						
			ps = conn.prepareStatement(QUERY_STORAGE_SUBSYSTEM_OS_TYPE_SQL);
			ps.setInt(1, ssID);
			rs = ps.executeQuery();
			if(rs.next())
			{
				ss_ostype = rs.getInt("OS_TYPE");
			}
		}
		catch(Exception ignore)
		{
			if(TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, ignore);
		}
		finally
		{
			if(ps != null) try{ps.close();}catch(Exception ignore){}
			if(rs != null) try{rs.close();}catch(SQLException ignore){}
		}
		String svcVersion;
		// The os type is checked first; otherwise the firmware prefix picks the type, with
		// SVC6_SVC7_1 as the default. For example, 5.1 selects SVC5 and 8.2 keeps the default.
		if(ss_ostype == 44)
		{
			svcVersion = StorageSubsystemType.IFS.toString();
		}
		else
		{
			svcVersion = StorageSubsystemType.SVC6_SVC7_1.toString();
			// Double text such as 4.3 starts with the major version. startsWith compares from the
			// first character, so 14.0 does not match the 4. case.
			if(String.valueOf(fwVersion).startsWith("4."))
        	{
        		svcVersion = StorageSubsystemType.SVC4.toString();
        	}
        	else if(String.valueOf(fwVersion).startsWith("5."))
        	{
        		svcVersion = StorageSubsystemType.SVC5.toString();
        	}
        	else if(String.valueOf(fwVersion).startsWith("6."))
        	{
        		svcVersion = StorageSubsystemType.SVC6_SVC7_1.toString();
        	}
        	else if(String.valueOf(fwVersion).startsWith("7."))
        	{
        		svcVersion = StorageSubsystemType.SVC6_SVC7_1.toString();
        	}
		}
		try
		{			
			ps = conn.prepareStatement(UPDATE_NAPI_DEVTYPE_SQL);
			int i = 1;
			ps.setString(i++, svcVersion);
			ps.setInt(i++, ssID);            	
        	ps.executeUpdate();       	
        	// Committed right away so the update stands even if a later step fails.
        	conn.commit();

        	if(TraceLogger.enableTrace)
        	{
        		TraceLogger.traceMessage(2, className, methodName, "SVC version updated to " + svcVersion + " for ssID " + ssID);
        	}     
		}
		catch(Exception ignore) 
		{
			if(TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, ignore);
		}
		finally
		{
			if(ps != null) try{ps.close();}catch(Exception ignore){}
		}
		if(TraceLogger.enableTrace)
    	{
    		TraceLogger.exit(className, methodName);
    	}
	}
	
	/**
	 * Persist the element manager connection URL
	 * for future connection attempts.
	 * @param conn
	 * @throws DiscoveryException
	 */
	private void persistEMURL(DBConnection conn) throws DiscoveryException
	{
		// The URL ends in a colon and an element manager type number, and only type 25 is
		// persisted, with that suffix removed. A non-numeric suffix makes Short.valueOf throw, and
		// the caller drops the exception.
		String url = (String)DBAttributeMapper.getThreadLocalCache().get("em_url");
		if(url == null)
			return;
		
		// With no colon, lastIndexOf gives -1 and the whole string is read as the type.
		int typeIndex = url.lastIndexOf(":");
		String emType = url.substring(typeIndex+1);
		
		if(Short.valueOf(emType).shortValue() == 25)
		{
			url = url.substring(0, typeIndex);
			RegisteredEm em = new RegisteredEm();
			em.setEmType(Short.valueOf(emType));
			try
			{
				em.setUrl(ElementManagerMgmtService.convertToIpAddressBasedUrl(url, false));
			}
			catch(Exception ex)
			{
				// Falls back to the stripped URL as given when the conversion fails.
				em.setUrl(url);
				if(TraceLogger.enableTrace)
					TraceLogger.exception(NAPI_DS_SVC_Parser.class.getName(), "persistEMURL()", ex);
			}
			em.setRegCimomId(0);
			try
			{
				// Tries an update first and inserts under a newly allocated id only when no row
				// was updated.
				if(em.update(conn) < 1)
				{					
					em.setEmId(AutoIdentifier.getIdentifier(1, 1));
					em.insert(conn);
				}
				conn.commit();
			}
			catch(SQLException e)
			{
				throw new DiscoveryException(e);
			}			
		}
	}
	
	/**
	 * Currently not used.
	 * @param ssID
	 * @param vgCapTotal
	 * @param vgFreeTotal
	 * @param allocatedCap
	 * @param availableCap
	 * @throws DiscoveryException
	 */
	@SuppressWarnings("unused")
	private void persistSSCapacityInfo(int ssID, 
			                           BigInteger vgCapTotal,
			                           BigInteger vgFreeTotal,
			                           BigInteger allocatedCap,
			                           BigInteger availableCap) throws DiscoveryException
	{
		StringBuilder sqlBuffer = new StringBuilder();
		sqlBuffer.append("update ");
		sqlBuffer.append(TResStorageSubsystemTable.getTablename());
		sqlBuffer.append(" set ");
		sqlBuffer.append("VG_CAPACITY").append("=?, ");
		sqlBuffer.append("VG_FREESPACE").append("=?, ");
		sqlBuffer.append("ALLOCATED_CAPACITY").append("=?, ");	
		sqlBuffer.append("AVAILABLE_CAPACITY").append("=? ");
		sqlBuffer.append(" where ");
		sqlBuffer.append("SUBSYSTEM_ID").append("=?");
		
		DBConnection conn = null;
		PreparedStatement ps = null;
		try
		{
			conn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
			ps = conn.getConnection().prepareStatement(sqlBuffer.toString());
			ps.setLong(1, vgCapTotal.longValue());
			ps.setLong(2, vgFreeTotal.longValue());
			ps.setLong(3, allocatedCap.longValue());	
			ps.setLong(4, availableCap.longValue());
			ps.setInt(5, ssID);
			ps.executeUpdate();
		}
		catch(Exception e)
		{
			throw new DiscoveryException(e);
		}
		finally
		{
			if(ps != null) try{ps.close();}catch(SQLException bIgnored){}
			if(conn != null) try{conn.close();}catch(Exception ignore){}
		}
	}
	
	/**
	 * Persist the mapping from the storage subsystem to the NAPI instance.
	 * @param conn
	 * @param ssID
	 * @param napiID
	 * @throws DiscoveryException
	 */
	private void persistNAPI2SS(DBConnection conn, 
							    int ssID, 
							    int napiID) throws DiscoveryException
	{
		// -1 tells the four-argument form to leave the capability id unset.
		persistNAPI2SS(conn, ssID, napiID, -1);
	}
	
	/**
	 * The capability id is only set when it is not negative.
	 * @param conn
	 * @param ssID
	 * @param napiID
	 * @param capabilityId
	 * @throws DiscoveryException
	 */
	private void persistNAPI2SS(DBConnection conn, 
			                    int ssID, 
			                    int napiID, 
			                    int capabilityId) throws DiscoveryException
	{
		Napi2device napi2dev = new Napi2device();
		try
		{
			napi2dev.setDeviceId(ssID);
			napi2dev.setNapiId(napiID);
			if(capabilityId >= 0)
			{
				napi2dev.setCapabilityId(capabilityId);
			}
			napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(conn));
			if(napi2dev.update(conn) < 1)
				napi2dev.insert(conn);
			
			conn.commit();
		}
		catch (Exception e)
		{
			throw new DiscoveryException(e);
		}
			
	}
	
	/**
	 * Looks up the id only when the cache has no non-empty value. The result is cached as a string
	 * and only when positive, so a failed lookup is tried again at the next storageextent run.
	 */
	private void populatePrimordialPoolID()
	{
		Object primordialId = DBAttributeMapper.getThreadLocalCache().get(
								"ref_storagepool_primordial_id");
		if(primordialId == null || 
				("" + primordialId).length() == 0)
		{
			int promordialPoolId = ((NAPIProvisioningProcessor)persistHandler).populatePrimordialPoolID();
			if(promordialPoolId > 0)
			{
				DBAttributeMapper.getThreadLocalCache().put(
						"ref_storagepool_primordial_id", "" + promordialPoolId);
			}
		}	
	}
		

	/**
	 * Quick manual test of the parser against a local output file.
	 * @param args
	 */
	public static void main(String[] args)
	{
		String driver = "com.ibm.db2.jcc.DB2Driver";
		String	url = "jdbc:db2://localhost:50000/TPCDB1";
		String	schema = "TPC";  
		String	user = "db2admin";
		String	password = "<db-password>";
	
		int poolMax = 5;
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "c:\\program files\\ibm\\TPC\\device");
		
		LogManagerFactory.getLogManagerFactory();
		
		String outputFilename = "C:\\Program Files\\IBM\\TPC\\device\\log\\epm\\msg.31\\1\\DS8000-101_output.txt";
		
		DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);
		DBConnection conn = null;
		
		BufferedReader in = null;
		NAPIProcessor napiProcessor = null;
		String scannerID = "DS2:";
		try
		{
			conn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
			in = new BufferedReader(new FileReader(outputFilename));
			napiProcessor = new NAPIProcessor(scannerID, 101, null);
			napiProcessor.setDeviceModel("NAPI_DS8K");
			napiProcessor.start(scannerID, 101);			
		
			NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(napiProcessor);
			
			parser.processOutputFile(in);
			
			System.out.println("Done with the program");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(napiProcessor != null)
			{
				napiProcessor.stop(true, scannerID);
				napiProcessor = null;
			}
			if(conn != null) {try{conn.close();}catch(SQLException ignore){}
			                  try{DBConnPoolDataSource.closeInstance();}catch(SQLException ignore){ignore.printStackTrace();}}
			if(in != null) { try { in.close(); } catch (IOException ignore) { ignore.printStackTrace(); } } 
		}
	}

	/**
	 * Strip off leading "ls" or "show" when printing section names
	 * @param section
	 * @return the section name without the prefix
	 */
	private String stripSectionName (String section)
	{
		final String LS = "ls";
		final String SHOW = "show";
	
		if(section != null && section.toLowerCase().startsWith(LS))
		{
			return section.substring(LS.length());
		}
		else if (section != null && section.toLowerCase().startsWith(SHOW))
		{
			return section.substring(SHOW.length());
		}
		else
		{
			return section;
		}
	}
}
