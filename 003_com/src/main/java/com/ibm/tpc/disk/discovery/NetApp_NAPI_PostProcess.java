/*
 * Reads a NetApp discovery output file line by line, turns each data line into an ONTAP entity,
 * and hands that entity's properties to the persist handler with a ref_classname chosen by its
 * type. parse keeps the handler and a pooled database connection in fields for the duration of one
 * read, and closes the connection and reader when it ends. dbPostProcess then runs relationship
 * post-processing and merges server disk, controller and path details. The merges use the
 * COMPUTERID entry that retrieveComputerIDFromCache writes into the same parameter map from the
 * thread-local cache.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.PersistHandler;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.RelationshipTableUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.ep.netapp.ontap.Aggregate;
import com.ibm.tpc.ep.netapp.ontap.CIFSShare;
import com.ibm.tpc.ep.netapp.ontap.Disk;
import com.ibm.tpc.ep.netapp.ontap.Entity;
import com.ibm.tpc.ep.netapp.ontap.EntityFactory;
import com.ibm.tpc.ep.netapp.ontap.NFSExport;
import com.ibm.tpc.ep.netapp.ontap.StorageFCAdapter;
import com.ibm.tpc.ep.netapp.ontap.StorageSASAdapter;
import com.ibm.tpc.ep.netapp.ontap.StorageSystem;
import com.ibm.tpc.ep.netapp.ontap.Volume;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.syrerio.itsrm.TStorm.server.svp.detailsprocessing.ServerDetailsSql;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

public class NetApp_NAPI_PostProcess extends NAPIProbePostProcess {

    /**
     * Lines starting with this prefix are treated as comments and skipped by readNextDataLine.
     */
    private static final String      outputFileCommentCharacter = "#";

    private static final String className  = NetApp_NAPI_PostProcess.class.getName();
    /**
     * Set at the start of parse and used by every persist method, so those methods only work after
     * parse has assigned it.
     */
    private        PersistHandler    persistHandler   = null;

    /**
     * Opened in parse and released in its finally block through closeDBConnection, which also
     * resets it to null.
     */
    DBConnection dbCon = null;
    
    public NetApp_NAPI_PostProcess(String name, boolean isMainProcess) {
        super(name, isMainProcess);
    }

    @Override
    @SuppressWarnings("resource")
    protected void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor,
            LogTraceHelper pLTH, ILoggerAndITracer loggerAndTracer) throws DiscoveryException {

        BufferedReader reader = null;
        
        // Assigned before any line is read, because the persist helpers called from the loop rely
        // on this field.
        this.persistHandler = pDiskCIMProcessor;
        pDiskCIMProcessor.setDeviceModel("NetApp");
        try {

            // If no connection can be obtained, the DiscoveryException propagates before any line
            // is read; the finally block still runs closeDBConnection, which skips a null field.
            dbCon = createDBConnection(loggerAndTracer);
            
            reader = new BufferedReader(pOutputFile);
            String line = readNextDataLine(reader);
            // readNextDataLine returns null at end of stream and never returns an empty line, so
            // the loop ends at end of file.
            while(line != null && line.length() > 0) {
                // Entity types not matched below, and a null entity (instanceof is false for
                // null), fall through and are skipped.
                Entity entity = EntityFactory.buildEntityFromString(line);
                if (entity instanceof StorageSystem) {
                    persistNetAppStorageSystem((StorageSystem)entity);
                } else if (entity instanceof Volume) {
                    // Volumes are stored under the netapp_filesystem class rather than a volume
                    // class.
                    persistNetAppShare((Volume)entity);
                } else if (entity instanceof StorageFCAdapter) {
                    persistNetAppDiskController((StorageFCAdapter)entity);
                } else if (entity instanceof StorageSASAdapter) {
                    persistNetAppDiskController((StorageSASAdapter)entity);
                } else if (entity instanceof Disk) {
                    persistNetAppDisk((Disk)entity);
                } else if (entity instanceof CIFSShare) {
                    persistNetAppCIFSShare((CIFSShare)entity);
                } else if (entity instanceof NFSExport) {
                    persistNetAppNFSExport((NFSExport)entity);               
                } else if (entity instanceof Aggregate) {
                    persistNetAppAggregate((Aggregate)entity);
                }
                line = readNextDataLine(reader);
            }
        } catch (java.io.IOException ioe) {
            ITracer.error(loggerAndTracer, className, "parse",
                    "Encountered error parsing output file: "+ioe.getMessage(), ioe);
        } finally {
        	closeDBConnection(loggerAndTracer);
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
    
    private void persistNetAppStorageSystem(StorageSystem ss) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        // Hashtable accepts no null keys or values, so putAll throws if the serialized entity map
        // holds a null.
        properties.putAll((java.util.Map)ss.toSerializableObject().getOrderedJSONObject());
        
        properties.put("ref_classname", "storagesubsystem");
        persistHandler.persist(properties);
        
        // The same table is reused: this put replaces the class name, so one storage system is
        // persisted first as storagesubsystem and then as hoststoragesystem with otherwise
        // identical properties.
        properties.put("ref_classname", "hoststoragesystem");
        persistHandler.persist(properties);
    }
    
    private void persistNetAppShare(Volume vol) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        properties.putAll((java.util.Map)vol.toSerializableObject().getOrderedJSONObject());
        
        properties.put("ref_classname", "netapp_filesystem");
        persistHandler.persist(properties);
    }

    /**
     * Takes the common Entity type so that FC and SAS adapters share one path and both are stored
     * as DiskAdapters.
     */
    private void persistNetAppDiskController(Entity controller) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        properties.putAll((java.util.Map)controller.toSerializableObject().getOrderedJSONObject());
        
        properties.put("ref_classname", "DiskAdapters");
        persistHandler.persist(properties);
    }
    
    private void persistNetAppDisk(Disk disk) throws DiscoveryException {
        
        // Disks whose RAID state is partner, compared case-insensitively so "Partner" also
        // matches, are skipped entirely; all other disks are persisted.
        if (!disk.getRaidState().equalsIgnoreCase("partner")) {
            Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
            properties.putAll((java.util.Map)disk.toSerializableObject().getOrderedJSONObject());
            
            properties.put("ref_classname", "Disk");
            persistHandler.persist(properties);
        }
    }

    private void persistNetAppCIFSShare(CIFSShare cifsShare) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        properties.putAll((java.util.Map)cifsShare.toSerializableObject().getOrderedJSONObject());
        
        // CIFS shares and NFS exports both map to the same export class, so they are told apart
        // only by their own properties.
        properties.put("ref_classname", "export");
        persistHandler.persist(properties);
    }
    
    private void persistNetAppNFSExport(NFSExport nfsExport) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        properties.putAll((java.util.Map)nfsExport.toSerializableObject().getOrderedJSONObject());
        
        properties.put("ref_classname", "export");
        persistHandler.persist(properties);
    }

    private void persistNetAppAggregate(Aggregate aggregate) throws DiscoveryException {
        Hashtable<Object,Object> properties = new Hashtable<Object,Object>();
        properties.putAll((java.util.Map)aggregate.toSerializableObject().getOrderedJSONObject());
        
        properties.put("ref_classname", "aggregate");
        persistHandler.persist(properties);
    }
    
    /**
     * Returns a connection from the shared pool; an SQLException is logged and wrapped in
     * DiscoveryException so parse fails before reading input.
     */
    private DBConnection createDBConnection(ILoggerAndITracer loggerAndTracer) throws DiscoveryException {
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            return (DBConnection) ds.getPooledConnection();
        } catch (SQLException e) {
            ITracer.error(loggerAndTracer, className, "createDBConnection", "Unable to create a database connection" , e);
            throw new DiscoveryException(e);
        }
    }
    
    private void closeDBConnection(ILoggerAndITracer loggerAndTracer) {
        try {
            if (dbCon != null) {
                dbCon.close();
            }
        } catch (SQLException e) {
            ITracer.error(loggerAndTracer, className, "closeDBConnection", "Unable to close DBConnection" , e);
        }
        // Cleared even when close fails, so a later call does not try to close the same connection
        // again.
        dbCon = null;
    }
    
    /**
     * Skips comment and blank lines; for the input "# header", "" and "disk ...", the first two
     * are skipped and "disk ..." is returned. Returns null once the reader is exhausted.
     */
    private String readNextDataLine(BufferedReader reader) throws IOException {
        String nextDataLine = null;
        boolean readNextLine = true;
        while (readNextLine) {
            readNextLine = false;
            nextDataLine = reader.readLine();
            if (nextDataLine != null && 
                    (nextDataLine.startsWith(outputFileCommentCharacter) || nextDataLine.isEmpty())) {
                readNextLine = true;
            }
        }
        return nextDataLine;
    }

    @Override
    @SuppressWarnings({ "rawtypes" })
    protected TPCResult dbPostProcess(final Request pDiscoverRequest, final Map pParameters,
            final TimeProfileHelper timeProfileHelper) throws Exception {
        
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pDiscoverRequest, pParameters);
        // Result code 0 means success; it is changed to 1 only when relationship post-processing
        // reports failure.
        TPCResult mResult = new TPCResult(0);
        
        RelationshipTableUpdatePostProcess rTableUpdatePostProcess = new RelationshipTableUpdatePostProcess();
        if (!rTableUpdatePostProcess.ssPostProcessing(pParameters, loggerAndTracer)) {
            mResult = new TPCResult(1);
        }
        // Runs whether or not the relationship post-processing succeeded, and its own failures are
        // only logged, so they never change the returned result.
        updateTServerTables(pParameters, loggerAndTracer);
        return mResult;
    }

    @Override
    @SuppressWarnings({ "unchecked" })
    protected void retrieveComputerIDFromCache(final Map pParameters, final ILoggerAndITracer loggerAndTracer) {
    	String methodName = "retrieveComputerIDFromCache";
        // The computer id is taken from the ref_cluster_id entry of the current thread's attribute
        // cache and copied into the parameters as COMPUTERID for updateTServerTables.
        final Object computerID = DBAttributeMapper.getThreadLocalCache().get("ref_cluster_id");
        if (computerID != null) {
        	pParameters.put("COMPUTERID", computerID);
        } else {
            ITracer.info(loggerAndTracer, className, "Error occurred in retrieveComputerIDFromCache: " +
            				"Expected NetApp device to have filer personality & computer id - none found", methodName);
        }
    }

	private void updateTServerTables(final Map<String,String> pParameters, final ILoggerAndITracer loggerAndTracer) {
		String methodName = "updateTServerTables";
		Integer computerID = null;
    	// Local connection that shadows the field, so this method owns and closes its own pooled
    	// connection independently of parse.
    	DBConnection dbCon = null;

		try {
			final DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbCon = (DBConnection) ds.getPooledConnection();
			Connection con = dbCon.getConnection();
			
			try {
				// Any failure here, such as a missing, non-numeric or non-String value, is logged
				// and leaves computerID null, which skips all three merges below.
				computerID = Integer.parseInt(pParameters.get("COMPUTERID"));
			} catch (final Exception e) {
				ITracer.error(loggerAndTracer, className, methodName, "Unable to determine computerID", e);
			}

			if (computerID != null) {
				// Each merge has its own try block, so an SQL failure in one is logged and the
				// following merges still run on the same connection.
				try (PreparedStatement pstmt = con.prepareStatement(ServerDetailsSql.MERGE_SERVER_DISK_DETAILS);) {
					// The same computer id is bound to all five placeholders of the disk merge;
					// the controller merge takes it twice and the path merge once.
					pstmt.setInt(1, computerID);
					pstmt.setInt(2, computerID);
					pstmt.setInt(3, computerID);
					pstmt.setInt(4, computerID);
					pstmt.setInt(5, computerID);
					pstmt.executeUpdate();
				} catch (final SQLException sqle) {
					ITracer.error(loggerAndTracer, className, methodName, "Error persisting T_SERVER_DISK data for compID="
							+ computerID, sqle);
				}
				try (PreparedStatement pstmt = con.prepareStatement(ServerDetailsSql.MERGE_SERVER_CONTROLLER_DETAILS);) {
					pstmt.setInt(1, computerID);
					pstmt.setInt(2, computerID);
					pstmt.executeUpdate();
				} catch (final SQLException sqle) {
					ITracer.error(loggerAndTracer, className, methodName, "Error persisting T_SERVER_CONTROLLER data for compID="
							+ computerID, sqle);
				}
				try (PreparedStatement pstmt = con.prepareStatement(ServerDetailsSql.MERGE_SERVER_PATH_DETAILS);) {
					pstmt.setInt(1, computerID);
					pstmt.executeUpdate();
				} catch (final SQLException sqle) {
					ITracer.error(loggerAndTracer, className, methodName, "Error persisting T_SERVER_PATH data for compID="
							+ computerID, sqle);
				}
			}
		} catch (final Exception e) {
			// Catches failures obtaining the pool or connection as well as anything not handled by
			// the inner blocks, so this method never throws.
			ITracer.error(loggerAndTracer, className, methodName, "Error occurred updating server tables", e);
		} finally {
        	// The connection is returned in the finally block whether the merges succeeded or not;
        	// close errors are ignored.
        	if (dbCon != null) {
	    		try {
	    			dbCon.close();
	    		} catch (final Exception e) {
	    			// ignore
	    		}
	    	}
		}
	}

}
