package com.ibm.tpc.vmmgr.api.impl;

import com.ibm.log.Level;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.VmwareDataSource;
import com.ibm.tpc.infrastructure.mapping.AbstractDBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.PROPRIETARYVMWARE_DatasourceToDBMapper;
import com.ibm.tpc.vmmgr.api.IVMDatasourceManagementService;
import com.ibm.tpc.vmmgr.api.VMWareHypervisor;
import com.ibm.tpc.vmmgr.client.VIClientPool;
import com.ibm.tpc.vmmgr.client.VIClientWrapper;
import com.ibm.tpc.vmmgr.client.VIClientWrapperIf;
import com.ibm.tpc.vmmgr.client.VIException;
import com.ibm.tpc.vmmgr.util.CertificateDownloadHelper;
import com.ibm.tpc.vmmgr.util.TPCVMWareExtnDeployment;
import com.ibm.tpc.vmmgr.util.TPCVMWareExtnVASAProviderReg;
import com.ibm.tpc.vmmgr.util.TPCVasaProviderRegistration;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;
import com.vmware.vim25.Permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Implementation of the IVMDatasourceManagementService service interface.
 */

public class VMDatasourceManager implements IVMDatasourceManagementService {
    
	
    /*
     * Declaration of SQL-Statement constants
     */
    public static final String SQL_BASE_SELECT = 
        "SELECT * FROM " + VmwareDataSource.getTablename() + " WHERE ";
    
    public static final String SQL_BASE_DELETE = 
        "DELETE FROM " + VmwareDataSource.getTablename() + " WHERE ";
    public static final String SQL_SELECT_FROM_HYPERVISOR = 
        "SELECT " 
        + "UUID,HYPERVISOR_ID,VMWARE_DATA_SOURCE_ID,LAST_VMW_DATA_SOURCE_ID,KERNEL_MEMORY,NAME,SC_MEMORY,SOFTWARE_API_VERSION,SOFTWARE_FULL_NAME,DETECTABLE,UPDATE_TIMESTAMP " 
        + "FROM " 
        + Hypervisor.getTablename();
    public static final String SQL_UPDATE_HYPERVISOR_SET_DETECTABLE_TO_0 = 
        "UPDATE " 
        + Hypervisor.getTablename() 
        + " SET " 
        +  "DETECTABLE" 
        + "=0 WHERE " 
        + "VMWARE_DATA_SOURCE_ID" 
        + " IN " 
        + "(SELECT " 
        + "VMWARE_DATA_SOURCE_ID"
        + " FROM " 
        + VmwareDataSource.getTablename() + " WHERE ";
    
    public static final String SQL_UPDATE_FOUND1 = 
    	"update t_res_element_probe_status set found = 0 where element_id in (   select     h2ds.hypervisor2_vmw_data_source_id   from     t_res_hypervisor2_vmware_data_source h2ds     inner join t_res_vmware_data_source ds on ds.vmware_data_source_id = h2ds.vmware_data_source_id     where ds.";
    
    public static final String SQL_UPDATE_FOUND2 = 
    		"  union all   select     h.hypervisor_id   from     t_res_hypervisor h     inner join t_res_hypervisor2_vmware_data_source h2ds on h2ds.hypervisor_id = h.hypervisor_id     inner join t_res_vmware_data_source ds on ds.vmware_data_source_id = h2ds.vmware_data_source_id     where ds.";
    
    /* 
     * Logger initialization
     */
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;
    
    static{
        // Logger
        msgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.VMManagerTraceLogger");
        msgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");

        /*
         * Instantiation of singleton 
         */
        theMgr = new VMDatasourceManager();
    }
    
    
    /*
     * Singleton
     */
    private VMDatasourceManager()
    {   
    }      
    
    /**
     * All callers share this one instance. The write methods are synchronized on it, and the read
     * methods are not.
     */
    public static IVMDatasourceManagementService getInstance(){
        return theMgr;
    }
    private static VMDatasourceManager theMgr;

    /** Hypervisors whose data a probe is collecting now, by name, with the number of such probes. */
    private static final Map<String, Integer> hypervisorsInUse = new HashMap<String, Integer>();

    /** Marks the hypervisor's data as being collected (by one more probe). */
    public static void registerHypervisorDataInUse(String pHypervisorName) {
        synchronized (hypervisorsInUse) {
            Integer mCount = hypervisorsInUse.get(pHypervisorName);
            hypervisorsInUse.put(pHypervisorName, mCount == null ? 1 : mCount + 1);
        }
    }

    /** Ends one probe's use of the hypervisor's data. */
    public static void deregisterHypervisorDataInUse(String pHypervisorName) {
        synchronized (hypervisorsInUse) {
            Integer mCount = hypervisorsInUse.get(pHypervisorName);
            if (mCount == null || mCount <= 1) {
                hypervisorsInUse.remove(pHypervisorName);
            } else {
                hypervisorsInUse.put(pHypervisorName, mCount - 1);
            }
        }
    }

    /** Whether a probe is collecting the hypervisor's data now. */
    public static boolean isHypervisorDataInUse(String pHypervisorName) {
        synchronized (hypervisorsInUse) {
            return hypervisorsInUse.containsKey(pHypervisorName);
        }
    }
    
    /**
     * Adds 1 or more new VMWare datasources to the expositor / to the underlying database. 
     * Since VMDatasourceManager is a singleton, access to the service method has to be
     * synchronized.
     * 
     * @params ds Array of VMWareDatasource objects to be added
     * @return always null
     * 
     * @exception com.ibm.tpc.common.api.TPCServerException
     */    
    public synchronized String[] addVMWareDatasources(VMWareDatasource[] ds) throws TPCServerException {
        String methodName = "addVMWareDatasources";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, ds);
        }
        String[] mResult = null;
        DBConnection con = null; 
        
        try {
        	con = ServiceUtils.getConnection();
        	
            if (con == null) {
                // Database Connection could not be established
                throw new TPCServerException(new TPCMessage("BTAVM2004E",
                    new String[] { this.getClass().getName() }));
            } 
            
            // Iterate all VMWareDatasource elements
            for (int i = 0; i < ds.length; i++) {
            	
            	VMWareDatasource d = ds[i];
            	String host = d.getHost();
            	short type = d.getType();
            	
            	/*
            	 * An empty host is never accepted. Otherwise the host is rejected
            	 * if it resolves to an address already used by an existing datasource.
            	 */
            	boolean is_not_accepted = true;
            	
            	// An empty host keeps is_not_accepted true, so it falls into the rejection branch
            	// below with BTAVM2013E. A non-empty host is accepted only if none of its resolved
            	// addresses is already used by a stored datasource.
            	if(!host.equals("")) {
            		is_not_accepted = validate_host(host);
            	}
            	
            	// The trim check also rejects hosts made only of blanks. Such a host still passed
            	// the lookup above, and it fails here with BTAVM2002E and the array index.
            	if ( (host != null) && (!host.trim().equals("")) && (!is_not_accepted) ) {
	                // Convert data source to Map-Parameter
	                Hashtable params = convertDatasourceToMapperParam(d);
	                if (params == null) {
	                    // A failed mapping rolls back all datasources added earlier in this call
	                    // before it throws.
	                    con.rollback();
	                    msgLogger.message(Level.ERROR,
	                        this.getClass(), 
	                        methodName, 
	                        "BTAVM2013E",
	                        new Object[] {d.getHost()});
	                    throw new TPCServerException(new TPCMessage("BTAVM2013E",
	                        new String[] { d.getHost() }));
	                }
	                
	                // Check if data source already exists
	                
	                VmwareDataSource s = new VmwareDataSource(); 
	                s.setHost(d.getHost());
	                
	                // retrieve looks up by host name only. The address check above catches a
	                // different name for the same machine, and this check catches the exact same
	                // name.
	                if (!s.retrieve(con)) {
	                	
	                    // Persist new data source
	                    PROPRIETARYVMWARE_DatasourceToDBMapper m = 
	                        new PROPRIETARYVMWARE_DatasourceToDBMapper();
	                    MapperResult mr = m.persist(con, params, null);
	                    
	                    // The mapper reporting zero inserted rows is handled the same way as a
	                    // mapping failure: the whole call is rolled back and aborted.
	                    if (mr == null || 
	                        mr.getInsertedRows() == null || 
	                        mr.getInsertedRows().size() == 0) {
	                        con.rollback();
	                        msgLogger.message(Level.ERROR,
	                            this.getClass(), 
	                            methodName, 
	                            "BTAVM2013E",
	                            new Object[] {d.getHost()});
	                        throw new TPCServerException(new TPCMessage("BTAVM2013E",
	                            new String[] { d.getHost() }));
	                    }
	                } else {
	                	
	                	// Data source already exists
	                	if(traceLogger.isLogging()) {
	                		traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName,
                				"Data source with the same host name already exists. For Updates please use modifyDatasource");
	                	}
                        throw new TPCServerException(new TPCMessage("BTAVM2013E",
                                new String[] { d.getHost() }));
	                }
            	}else {
                	// Any rejection rolls back datasources added earlier in this call. The commit
                	// is made only after the whole array is added, so the work done on this
                	// connection covers the whole array.
                	con.rollback();
                	
                	if(is_not_accepted) {
                		throw new TPCServerException(new TPCMessage("BTAVM2013E",
                                new String[] { d.getHost() }));
                	}
                	// throw new TPCServerException if there's a problem with i
                	throw new TPCServerException(new TPCMessage("BTAVM2002E",
                			new String[] { "VMWareDatasource array at index " + i }));
                }
            }
            
            con.commit();
            
            /*
             * Log the writing for each datasource at info - level.
             */
            for (int i = 0; i < ds.length; i++) {
                msgLogger.message(Level.INFO,
                    this.getClass(), 
                    methodName, 
                    "BTAVM0003I",
                    new Object[] {ds[i].getHost()});
            }
        } catch (MissingParameterException ex) {
            // Throw TPCServerException if there's a general problem with param
            throw new TPCServerException(new TPCMessage("BTAVM2001E",
                new String[] { "VMWareDatasource array" }), ex);
        } catch (SQLException ex) {
            // SQL Exception occured
            try {
                // The rollback is attempted before the error is reported. Any error from the
                // rollback itself is ignored, so that the original SQLException is the one that
                // surfaces.
                if (con != null) {
                    con.rollback();
                }
                if (traceLogger.isLogging()) {
                    traceLogger.text(
                        IRecordType.TYPE_ERROR,
                        this.getClass().getName(),
                        methodName,
                        "DatabaseError occured. All changes have been rolled back.",
                        ex);
                }
            } catch (SQLException e) {
                // noooop
            }
            throw new TPCServerException(new TPCMessage("BTAVM2003E",
                new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            
        	if (traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
								"TPCRuntimeException during Virtualization Manager service method execution.",
								pEx);
			}
			try {
				if (con != null) {
					con.rollback();
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
							"TPCRuntimeException occured. All changes have been rolled back.", pEx);
				}
			} catch (SQLException e) {
				// noooop
			}
            // TPCRuntimeException is passed on unchanged after rollback, while other runtime
            // errors are wrapped below.
            throw pEx;
        } catch (RuntimeException pEx) {
			try {
				if (con != null) {
					con.rollback();
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
							"RuntimeException occured. All changes have been rolled back.", pEx);
				}
			} catch (SQLException e) {
				// noooop
			}
			// Unexpected runtime errors are reported under the generic BTAVM1503E message, with
			// the cause attached.
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} finally {
            if (traceLogger.isLogging()) {
                traceLogger
                    .exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                //noooop
            }
        }
        // mResult is never assigned, so this method always returns null on success.
        return mResult;
    }

    
	/**
	 * Gets all VMWare datasources which are accessed/managed by TPC.
	 * 
	 * @exception com.ibm.tpc.common.api.TPCServerException
	 */
	public VMWareDatasource[] getVMwareDatasources() throws TPCServerException {
		String methodName = "getVMwareDatasources";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName);
		}

		VMWareDatasource[] mResult = null;
		DBConnection con = null;
		try {
			con = ServiceUtils.getConnection();
			if (con == null) {
				throw new TPCServerException(
						new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
			}
			
			// Null filter and column arguments make the cursor read every datasource row with all
			// its columns.
			VmwareDataSource.VmwareDataSourceCursor c = VmwareDataSource.getCursor(con, null, null);
			ArrayList dsources = new ArrayList();
			
			// Convert all retrieved data source (DBHelpers) into VMWareDatasources
			while (c.next()) {
				dsources.add(convertDBHelperToDatasource(c.getObject()));
			}
			mResult = (VMWareDatasource[]) dsources.toArray(new VMWareDatasource[dsources.size()]);
		} catch (SQLException ex) {
			throw new TPCServerException(
					new TPCMessage("BTAVM2003E", new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
        			this.getClass().getName(), methodName,
                    "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            throw pEx;
		} catch (RuntimeException pEx) {
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} finally {
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mResult);
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				//noooop
			}
		}
		return mResult;
	}
    
    
    /**
     * Gets VMWare datasources specified by datasourceIDs from TPC database.
     * 
     * @params dsIds Array of identifiers for existing data sources. If dsIds is not 
     * specified or it is an empty array all data sources will be returned 
     * @return
     * 
     * @exception com.ibm.tpc.common.api.TPCServerException
     */
    public VMWareDatasource[] getVMwareDatasources(String[] dsIds) throws TPCServerException {
        String methodName = "getVMwareDatasources";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, dsIds);
        }

        VMWareDatasource[] mResult = null;
        DBConnection con = null;
        DBResultSet rs = null;
        DBPreparedStatement pstmt = null;
        
        try {
            // A null or empty array would otherwise yield a WHERE clause with no condition, so it
            // is routed to the unfiltered overload instead. That overload opens its own
            // connection.
            if (dsIds == null || dsIds.length == 0) {
                // In case no datasource IDs are specified, return all data sources in TPC
                return getVMwareDatasources();
            }
            con = ServiceUtils.getConnection();
            if (con == null) {
                // Unable to create connection
                throw new TPCServerException(new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
			}
			// For each id, one " VMWARE_DATA_SOURCE_ID = ?" term is added, joined with OR. For
			// example, two ids give "... WHERE  VMWARE_DATA_SOURCE_ID = ? OR VMWARE_DATA_SOURCE_ID
			// = ?". Ids are bound as strings, and the database converts them to the column type.
			StringBuffer sb = new StringBuffer(SQL_BASE_SELECT);
			for (int i = 0; i < dsIds.length; i++) {
				// Add WHERE-condition for each datasource id
				// NOTE: type checking happens implictly
				sb.append(" VMWARE_DATA_SOURCE_ID = ?");
				if (i < dsIds.length - 1) {
					// Concatenate with OR for next element, will not be added if <last element>
					sb.append(" OR");
				}
			}
			pstmt = con.prepareStatement(sb.toString());
			// Add id-params for the statement
			for (int i = 1; i <= dsIds.length; i++) {
				pstmt.setString(i, dsIds[i - 1]);
			}
			rs = pstmt.executeQuery();

			// Convert all retrieved records into VMWareDatasources
			ArrayList dsources = new ArrayList();
			while (rs.next()) {
				// NOTE: password get decoded
				VMWareDatasource ds = new VMWareDatasource(rs
								.getInt("VMWARE_DATA_SOURCE_ID"),
						rs.getString("HOST"), 
						rs.getShort("PROTOCOL") == 1 ? true : false,
						rs.getInt("PORT"), 
						rs.getString("USER_NAME"),
						SRMCrypto.decrypt(rs.getString("PASSWORD")),
						rs.getString("LABEL"),
						rs.getString("DESCRIPTION"),
						rs.getShort("TYPE"),
						rs.getString("SOFTWARE_FULL_NAME"),
						rs.getString("SOFTWARE_VERSION"),
						rs.getString("SOFTWARE_API_VERSION"),
						rs.getShort("CONNECTION_STATUS"),
						rs.getTimestamp("UPDATE_TIMESTAMP"));
				dsources.add(ds);
			}
			mResult = (VMWareDatasource[]) dsources.toArray(new VMWareDatasource[dsources.size()]);
		} catch (SQLException ex) {
			if (traceLogger.isLogging()) {
				traceLogger
						.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
								"SQLException during Virtualization Manager service method execution.",
								ex);
			}
			throw new TPCServerException(
					new TPCMessage("BTAVM2003E", new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            throw pEx;
		} catch (RuntimeException pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"RuntimeException during Virtualization Manager service method execution.",
						pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} catch (Exception pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"Exception during Virtualization Manager service method execution.",
						pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} finally {
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName,
						mResult);
			}
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				//noooop
			}
		}
		return mResult;
	}

    
    /**
     * Gets all VMWare datasource IDs which are stored in TPC. 
     * 
     * @return Array of IDs identifying TPC datasources. Returns an empty String array
     * if there are no stored datasources.
     * 
     * @exception com.ibm.tpc.common.api.TPCServerException
     */
    public String[] getDatasourceIDs() throws TPCServerException {
        String methodName = "getDatasourceIDs";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName);
        }

        String[] mResult = null;
        DBConnection con = null;
        VmwareDataSource.VmwareDataSourceCursor c = null;
        
        try {
            con = ServiceUtils.getConnection();
            if (con == null) {
                // Unable to create connection
                TPCMessage bTPCMsg = new TPCMessage("BTAVM2004E",
                    new String[] { this.getClass().getName() });
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                    	methodName, bTPCMsg.getMessage());
                }
                throw new TPCServerException(bTPCMsg);
            } 
            
            Vector col = new Vector();
            col.add("VMWARE_DATA_SOURCE_ID");
            
            // Just put the datasource IDs of all stored datasources into our result list
            c = VmwareDataSource.getCursor(con, null, col);
            ArrayList dsources = new ArrayList();
                        
            while (c.next()) {
                Object[] bObj = c.getAttribute(col);
                // The cursor only fetches VMWARE_DATA_SOURCE_ID, so the first attribute is the id,
                // returned as an Integer. For example, 42 becomes "42". If no datasources are
                // stored, the result is an empty array.
                dsources.add(((Integer)bObj[0]).toString());
            }
            
            mResult = (String[]) dsources.toArray(new String[dsources.size()]);
            
        } catch (SQLException ex) {
            TPCMessage bTPCMsg = new TPCMessage("BTAVM2003E",
                new String[] { this.getClass().getName() });
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                	methodName, bTPCMsg.getMessage(), ex);
            }
            throw new TPCServerException(bTPCMsg, ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
                
            throw pEx;
        } catch (RuntimeException pEx) {
            TPCMessage bTPCMsg = new TPCMessage("BTAVM1503E", null);
             if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                 this.getClass().getName(), methodName, bTPCMsg.getMessage(), pEx);
             
            throw new TPCServerException(bTPCMsg, pEx);
        } finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,  this.getClass().getName(), 
                    methodName, mResult);
            }
            try {
                if (c != null) {
                    c.close();   
                }
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                //noooop
            }
        }
        return mResult;
    }
    
    
    /**
     * Modifies 1 or more VMWare datasources. Since VMDatasourceManager is a singleton, access 
     * to the service method has to be synchronized.
     * 
     * @params ds Array of VMWareDatasource objects to be modified
     * @exception com.ibm.tpc.common.api.TPCServerException
     */    
    public synchronized void modifyDatasources(VMWareDatasource[] ds) throws TPCServerException 
	{
        String methodName = "modifyDatasources";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, ds);
        }

        boolean mModifySuccess = false;
        DBConnection con = null;
        
        // If the connection cannot be opened, the method throws before any part of the input array
        // is read.
        try {
            con = ServiceUtils.getConnection();        	
            if (con == null) {
                // Unable to create connection
                TPCMessage bTPCMsg = new TPCMessage("BTAVM2004E",
                    new String[] { this.getClass().getName() });
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, 
                    bTPCMsg.getMessage());
                }
                throw new TPCServerException(bTPCMsg);
            }
            
            /*
             * Before modifying a datasource (or a set of datasources), an existing 
             * record must be found for each datasource ID. So if there is only one
             * single recordID that does not fit, than no datasources will be modified. 
             * Therefore we need to retrieve all records that will be modified first.
             */         
            
            // Collect datasource IDs for each datasource
            ArrayList datasourceIDs = new ArrayList();
            for (int i = 0; i < ds.length; i++) {
                int dsID = ds[i].getUniqueId();
                // An id of 0 is treated as "no id", so the whole call is rejected and nothing is
                // written.
                if (dsID != 0) {
                    datasourceIDs.add(new Integer(dsID).toString());
                } else {
                    TPCMessage bTPCMsg = new TPCMessage("BTAVM2002E",
                        new String[] { "VMWareDatasource array at index " + i });
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
                            methodName, bTPCMsg.getMessage());
                    }
                    throw new TPCServerException(bTPCMsg);
                }
            }
            
            // All ids are checked up front in one query. A single unknown id makes the row count
            // differ from ds.length, and the method then fails before any update is made.
            // Duplicate ids in ds also cause this mismatch, because the query returns each row
            // only once.
            Object[] o = getVMwareDatasources((String[])datasourceIDs.toArray(
            		new String[datasourceIDs.size()]));
            if(o.length != ds.length) {
                // Missing parameter, or at least not all ids are valid
                TPCMessage bTPCMsg = new TPCMessage("BTAVM2002E",
                    new String[] { "VMWareDatasource array"});
                
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                    	methodName, bTPCMsg.getMessage());
                }
                throw new TPCServerException(bTPCMsg);
            }
            
            // Now we can try to modify the datasources. Each successful update is committed
            // separately.
            AbstractDBAttributeMapper m =
                new PROPRIETARYVMWARE_DatasourceToDBMapper();
            
            // Each datasource is committed on its own. If a later entry fails, the rollback only
            // undoes that entry, and the datasources committed before it stay changed.
            for (int j = 0; j < ds.length; j++) 
            {
                
                Hashtable params = convertDatasourceToMapperParam(ds[j]);
                MapperResult mr = m.persist(con, params, null);
                
                // An update is accepted only if the mapper reports exactly one updated row. Any
                // other count, or a null result, rolls back and aborts the rest of the array.
                if (mr == null || mr.getUpdatedRows().size() != 1) {
                    con.rollback();
                    // Unable to update the datasource
	                TPCMessage bTPCMsg = new TPCMessage("BTAVM2015E", new String[] {ds[j].getHost()});
	                if (traceLogger.isLogging()) {
	                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, 
	                    	bTPCMsg.getMessage());
	                }
                    msgLogger.message(Level.INFO,
                        this.getClass(), 
                        methodName, 
                        "BTAVM2015E",
                        new Object[] {ds[j].getHost()});
                    throw new TPCServerException(bTPCMsg);  
                } 
                // Everything is ok, commit the change
                con.commit();
                
                msgLogger.message(Level.INFO,
                    this.getClass(), 
                    methodName, 
                    "BTAVM0005I",
                    new Object[] {ds[j].getHost()});
            }
        } catch (SQLException ex) {
            try {
                if (con != null) {
                    con.rollback();
                }
            } catch (SQLException e) {
              //noooop
            }
            TPCMessage bTPCMsg = new TPCMessage("BTAVM2003E",
                new String[] { this.getClass().getName() });
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                	methodName, bTPCMsg.getMessage());
            }
            throw new TPCServerException(bTPCMsg);
        } catch (MissingParameterException ex) {
            // Missing parameter, or at least not all ids are valid
            TPCMessage bTPCMsg = new TPCMessage("BTAVM2001E",
                new String[] { "VMWareDatasource array"});
            
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                	methodName, bTPCMsg.getMessage(), ex);
            }
            throw new TPCServerException(bTPCMsg, ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            try {
                if (con != null) {
                    con.rollback();
                }
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
                    	"TPCRuntimeException occured. All changes have been rolled back.", pEx);
                }
            } catch (SQLException e) {
                //noooop
            }
            
            throw pEx;
		} catch (RuntimeException pEx) {
            try {
    			if (con != null) {
    				con.rollback();
    			}
    			if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
    						"RuntimeException occured. All changes have been rolled back.", pEx);
    			}
    		} catch (SQLException e) {
    			// noooop
    		}
    			
			TPCMessage bTPCMsg = new TPCMessage("BTAVM1503E", null);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						bTPCMsg.getMessage(), pEx);
			}
            throw new TPCServerException(bTPCMsg);
        } finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), 
                	methodName, (Object)null);
            }
            try {
                if (con != null) {
                    con.close();   
                }
            } catch (SQLException e) {
                // noooop
            }
        }
    }

	/**
	 * Deletes 1 or more VMWare datasources. Since VMDatasourceManager is a
	 * singleton, access to the service method has to be synchronized.
	 * 
	 * @params dsHosts Array of host names of VMWareDatasource objects to be
	 *         deleted
	 * 
	 * @exception com.ibm.tpc.common.api.TPCServerException
	 */
	public synchronized void deleteDatasources(String[] dsHosts) throws TPCServerException 
	{
        String methodName = "deleteDatasources";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, dsHosts);
        }
        DBConnection con = null;
        DBPreparedStatement pstmt = null;
        
        boolean mDelSuccess = false;
        try {
            con = ServiceUtils.getConnection();
			if (con == null) {
	    		// Unable to create connection
	    		TPCMessage bTPCMsg = new TPCMessage("BTAVM2004E",
	    			new String[] { this.getClass().getName() });
	    		if (traceLogger.isLogging()) {
	    			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
	    				methodName, bTPCMsg.getMessage());
	    		}
	    		throw new TPCServerException(bTPCMsg);
			}
			// This clause is built once and reused by all three statements, so they always bind
			// the same number of parameters. It has one "?" per host, for example three hosts give
			// "HOST IN (?,?,?)".
			StringBuffer mWhereClause = new StringBuffer("HOST IN (");
			
			// Iterate over all submitted parameters
			for(int i=0; i < dsHosts.length-1; i++) {
				mWhereClause.append("?,");
			}
			mWhereClause.append("?)");
			
			// Set detectable to 0 (false) before deleting the datasource
			StringBuffer mUpdateHypervisorDetectable = new StringBuffer(SQL_UPDATE_HYPERVISOR_SET_DETECTABLE_TO_0);
			mUpdateHypervisorDetectable.append(mWhereClause).append(")");
			pstmt = con.prepareStatement(mUpdateHypervisorDetectable.toString());
			
			// Add parameter for the prepared statement
	        for(int i=1; i <= dsHosts.length; i++) {
	            pstmt.setString(i, dsHosts[i-1]);
	        }
	        pstmt.executeUpdate();
	        pstmt.close();
	        
	        /*
	         * Mark the element probe status of related hypervisors/datasources as not found.
	         */
	        StringBuffer mUpdateElementProbeStatusFound = new StringBuffer(SQL_UPDATE_FOUND1);
	        mUpdateElementProbeStatusFound.append(mWhereClause);
	        mUpdateElementProbeStatusFound.append(SQL_UPDATE_FOUND2);
	        mUpdateElementProbeStatusFound.append(mWhereClause);
	        mUpdateElementProbeStatusFound.append(")");
	        
	        pstmt = con.prepareStatement(mUpdateElementProbeStatusFound.toString());
	        
	        // Add parameter for the prepared statement
			for (int i = 1; i <= dsHosts.length; i++) {
				pstmt.setString(i, dsHosts[i - 1]);
				pstmt.setString(i + dsHosts.length, dsHosts[i - 1]);
			}
	        pstmt.executeUpdate();
	        pstmt.close();
	        
	        
            // Now that the hypervisors are marked undetectable we can try to delete the
            // datasources themselves.
            StringBuffer sb = new StringBuffer(SQL_BASE_DELETE);
            sb.append(mWhereClause);
			pstmt = con.prepareStatement(sb.toString());
			
			// Add parameter for the prepared statement
            for(int i=1; i <= dsHosts.length; i++) {
                pstmt.setString(i, dsHosts[i-1]);
            }
            int rows = pstmt.executeUpdate();
            con.commit();
			
            // A count that does not match is only traced, not thrown. The flag below then stays
            // false, and the finally block logs BTAVM2014E for every host.
            if(rows != dsHosts.length) {
                // Not all submitted hosts have been deleted
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(),
                        methodName, "Only " + rows + " rows have been deleted. While " + 
                                    dsHosts.length + " parameters had been submitted.");
                }
            } else {
                mDelSuccess = true;
            }
    
		} catch (SQLException ex) {
            try {
                if (con != null) {
                    con.rollback();
                }
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                    	methodName, "DatabaseError occured. All changes will be rolled back.", ex);
                }
            } catch (SQLException e) {
                //noooop
            }
            
            TPCMessage bTPCMsg = new TPCMessage("BTAVM2003E",
                new String[] { this.getClass().getName() });
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 
                    methodName, bTPCMsg.getMessage(), ex);
            }
            // On a database error this loop logs BTAVM0004I for each host before throwing. The
            // finally block then also logs BTAVM2014E for each host, because mDelSuccess is still
            // false.
            for(int i=0; i<dsHosts.length; i++) {
                msgLogger.message(Level.INFO,
                    this.getClass(), 
                    methodName, 
                    "BTAVM0004I",
                    new Object[] {dsHosts[i]});
            }            
            throw new TPCServerException(bTPCMsg);
		} catch (MissingParameterException ex) {
            // Missing parameter
	        TPCMessage bTPCMsg = new TPCMessage("BTAVM2001E",
	            new String[] { "Host name array"});
               
	        if (traceLogger.isLogging()) {
	            traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
	            	methodName, bTPCMsg.getMessage(), ex);
	        }
	        throw new TPCServerException(bTPCMsg, ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
		
            try {
    			if (con != null) {
    				con.rollback();
    			}
    			if (traceLogger.isLogging()) {
    				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
    						"TPCRuntimeException occured. All changes have been rolled back.", pEx);
    			}
    		} catch (SQLException e) {
    			// noooop
    		}
            
            throw pEx;
		} catch (RuntimeException pEx) {
			try {
				if (con != null) {
					con.rollback();
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
							"RuntimeException occured. All changes have been rolled back.", pEx);
				}
			} catch (SQLException e) {
				// noooop
			}
			
			TPCMessage bTPCMsg = new TPCMessage("BTAVM1503E", null);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), 	methodName, 
					bTPCMsg.getMessage(), pEx);
			}
			throw new TPCServerException(bTPCMsg, pEx);
		} finally {             
            // This runs on both the success path and the exception paths. Each host gets exactly
            // one outcome message here, either BTAVM0004I or BTAVM2014E, keyed only on
            // mDelSuccess.
            if(mDelSuccess) {
               for(int i=0; i<dsHosts.length; i++) {
                  msgLogger.message(Level.INFO,
                     this.getClass(), 
                     methodName, 
                     "BTAVM0004I",
                     new Object[] {dsHosts[i]});
               }
            } else {
                for(int i=0; i<dsHosts.length; i++) {
                    msgLogger.message(Level.ERROR,
                        this.getClass(), 
                        methodName, 
                        "BTAVM2014E",
                        new Object[] {dsHosts[i]});
                }
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(),
                	methodName, (Object)null);
            }
            try {
                // pstmt only ever holds the last prepared statement, which is the delete. The two
                // earlier statements are closed inline right after they run.
                if(pstmt != null) {
                    pstmt.close();
            	}
                if (con != null) {
                    con.close();
            	}
            } catch (SQLException e) {
                // noooop
            }
        }
    }

    
    /**
     * Tests the connection for a set of VMWare datasources.
     * 
     * @params dss VMWare datasources to be tested if connection can successfully be established.
     * @return An array of VMWareConnectionStatus, indicating the connection status for each datasource.
     * @exception com.ibm.tpc.common.api.TPCServerException
     */    
    public VMWareConnectionStatus[] testConnection(VMWareDatasource[] dss) throws TPCServerException
    {
        String methodName = "testConnection";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, dss);
        }

        VMWareConnectionStatus[] mResult = null;
        
        try {
        	// Test datasources, return result, modify datasources which are persisted
        	// and have a new connection-state
            if (dss != null) {
                // A null input makes the method return null, not an empty array.
                mResult = new VMWareConnectionStatus[dss.length];
                ArrayList mDSToPersist = new ArrayList(dss.length);
                for (int i = 0; i < dss.length; i++) {
                    VMWareDatasource mSingleSource = testSingleConnection(dss[i]);
                    mResult[i] = mSingleSource.getConnectionStatus();
                    
                    // Fill up existing vmware table entry with additional attributes derived from
                    // the connection test
                    dss[i] = mSingleSource;
                    
                    // Check if connection to datasource is actually successful
                    VersionHelper.isSupportedDatasource(dss[i]);
                    
                    // Check if datasource is valid, add it to list that we have to modify
                    if (mSingleSource.getUniqueId() != -1) {
                        mDSToPersist.add(mSingleSource);
                    }
                }
                
                // Modify all datasources which are already managed by TPC and have
                // an new connection status
                if (mDSToPersist.size() > 0) {
                    VMWareDatasource[] bDSS = new VMWareDatasource[mDSToPersist.size()];
                    for (int i = 0; i < mDSToPersist.size(); i++) {
                        bDSS[i] = (VMWareDatasource) mDSToPersist.get(i);
                    }
                    modifyDatasources(bDSS);
                }
            }
        } catch (TPCRuntimeException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                    this.getClass().getName(), methodName,
                    "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            }
            throw pEx;
        } catch (RuntimeException pEx) {
            TPCMessage bTPCMsg = new TPCMessage("BTAVM1503E", null);
             if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                    this.getClass().getName(), methodName, bTPCMsg.getMessage(), pEx);
             }
            throw new TPCServerException(bTPCMsg, pEx);
        } finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                    this.getClass().getName(), methodName, mResult);
            }
        }
        return mResult;
    }
    
	/**
	 * Testconnection for a single datasource
	 * @param pDss datasource
	 * 
	 * @return the modified datasource 
	 * @exception com.ibm.tpc.common.api.TPCServerException
	 */      
	public VMWareDatasource testSingleConnection(VMWareDatasource pDss)
			throws TPCServerException {
		String methodName = "testSingleConnection";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					pDss);
		}
		VIClientWrapperIf mClient = null;
		// This is the caller's own object, not a copy. Its status and version fields are
		// overwritten in place, and UNKNOWN stays set if the connection attempt throws.
		VMWareDatasource mDataSource = pDss;
		mDataSource.setConnectionStatus(VMWareConnectionStatus.UNKNOWN);
		boolean mConTestSuccess = false;

		try {
			VIClientWrapper.ConnectionType mConType = VIClientWrapper.ConnectionType.HTTP_CONNECTION;
			if (pDss.isSSL()) {
				mConType = VIClientWrapper.ConnectionType.HTTPS_CONNECTION;
			}
			try {
				msgLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM0010I", new Object[] { pDss.getHost() });
				mClient = VIClientPool.getInstance().getClient(pDss.getHost(), mConType,
						pDss.getUser(), pDss.getPassword(), new Integer(pDss.getPort()));
				mDataSource.setConnectionStatus(mClient.getConnectionState());
				if (mDataSource.getConnectionStatus() == VMWareConnectionStatus.SUCCESS) {
					mDataSource.setApiVersion(mClient.getAPIVersion());
					mDataSource.setSoftwareVersion(mClient.getProductVersion());
					mDataSource.setSoftwareFullName(mClient.getProductName());
					short mType = -1;
					// The client type string is mapped to the stored TYPE code: "esx" becomes 1
					// and "vpx" becomes 0. Any other string becomes -1.
					if (mClient.getType().equals("esx")) {
						mType = (short) 1;
					} else if (mClient.getType().equals("vpx")) {
						mType = (short) 0;
					}
					mDataSource.setType(mType);
					mConTestSuccess = true;
				}
			} catch (VIException pEx) {
				TPCMessage bTPCMsg = new TPCMessage("BTAVM1503E", null);
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
							methodName, bTPCMsg.getMessage(), pEx);
				}
				throw new TPCServerException(bTPCMsg, pEx);
			}
		} catch (TPCRuntimeException pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"TPCRuntimeException during Virtualization Manager service method execution.",
						pEx);
			}
			throw pEx;
		} catch (RuntimeException pEx) {
			// Other runtime errors are passed on without logging or wrapping. The finally block
			// still frees the client.
			throw pEx;
		} finally {
			// The pooled client is handed back whether the test succeeded or threw, so a failed
			// test does not keep a pool entry checked out.
			if (mClient != null) {
				VIClientPool.getInstance().freeClient(mClient);
			}
			if (mConTestSuccess) {
				msgLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM0011I", new Object[] { pDss.getHost() });
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName,
						mDataSource);
			}
		}
		return mDataSource;
	}
	
	/**
	 * This method gets the VMWare Hypervisors with the given IDs from the underlying TPC
	 * database. If no IDs are supplied, all hypervisors are returned.
	 * 
	 * @return	Array of the matching persisted TPC Hypervisors. This is NOT a deep copy and hence the particular
	 * objects are not considered to be managed by the VM Manager. Changes on any form of the VM Object
	 * will not be published to any client component or TPC. This array may be empty but will 
	 * not be null.
	 * @exception TPCServerException which hides any other Exception occurring during service execution.
	 */
	public VMWareHypervisor[] getVMwareHypervisors(String[] hypervisorIDs) throws TPCServerException {
		String methodName = "getVMwareHypervisors";
		// This entry trace is written even when tracing is off, unlike the guarded exit trace in
		// the finally block.
		traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, hypervisorIDs);
		
		VMWareHypervisor[] mReturn = null;
		DBConnection con = null;
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		try{
			// In case none or an empty Array was submitted, return all known hypervisors.
			if(hypervisorIDs == null || hypervisorIDs.length==0) {
				return getVMwareHypervisor();
			}

			con = ServiceUtils.getConnection(); 
			if(con == null) {
				// Unable to create connection
				throw new TPCServerException(new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
			}
			
			StringBuffer sb = new StringBuffer(SQL_SELECT_FROM_HYPERVISOR);
			// Add WHERE-condition for each supplied hypervisor id
			sb.append(" WHERE ");
			sb.append("HYPERVISOR_ID");
			sb.append(" IN (");
			
			// One "?" is added per id, for example three ids give "HYPERVISOR_ID IN (?,?,?)". The
			// loop stops one short because the closing "?)" adds the last placeholder.
			for(int i=0; i < hypervisorIDs.length-1; i++) {
				sb.append("?,");
			}
			sb.append("?)");
            pstmt = con.prepareStatement(sb.toString());
            // Add parameter for the prepared statement
            for(int i=1; i <= hypervisorIDs.length; i++) {
                pstmt.setString(i, hypervisorIDs[i-1]);
            }
			rs = pstmt.executeQuery();
			ArrayList mHypervisorList = new ArrayList();
            while(rs.next()) {
            	// Create VMWareHypervisor objects for each supplied record.
                VMWareHypervisor mHypervisor = new VMWareHypervisor( 
                    rs.getString("UUID"),
                    rs.getInt("HYPERVISOR_ID"),
                    rs.getInt("VMWARE_DATA_SOURCE_ID"),
                    rs.getInt("LAST_VMW_DATA_SOURCE_ID"),
                    rs.getLong("KERNEL_MEMORY"),
                    rs.getString("NAME"),
                    rs.getLong("SC_MEMORY"),
                    rs.getString("SOFTWARE_API_VERSION"),
                    rs.getString("SOFTWARE_FULL_NAME"),
                    rs.getShort("DETECTABLE"),
                    rs.getTimestamp("UPDATE_TIMESTAMP"));
    
                mHypervisorList.add(mHypervisor);
            }
            mReturn = (VMWareHypervisor[]) mHypervisorList.toArray(new VMWareHypervisor[mHypervisorList.size()]);
		} catch (SQLException ex) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, 
                   "SQLException during Virtualization Manager service method execution.", ex);
            }
            throw new TPCServerException(new TPCMessage("BTAVM2003E", new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            throw pEx;
		} catch (RuntimeException pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"RuntimeException during Virtualization Manager service method execution.", pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} catch (Exception pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"Exception during Virtualization Manager service method execution.", pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mReturn);
            }
            try {
                if (rs != null) {
				    rs.close();
                }
                if (pstmt != null) {
				    pstmt.close();
                }
                if (con != null) {
				    con.close(); 
                }
            } catch (SQLException e) {
            	//noooop
            }
		}
		return mReturn;
	}
	
	/**
	 * This method gets ALL, even undetectable VMWare Hypervisors currently registered with TPC 
	 * from the underlying TPC database.
	 * 
	 * @return	Array of all persisted TPC Hypervisors. This is NOT a deep copy and hence the particular
	 * objects are not considered to be managed by the VM Manager. Changes on any form of the VM Object
	 * will not be published to any client component or TPC. This array may be empty but will 
	 * not be null.
	 * @exception TPCServerException which hides any other Exception occurring during service execution.
	 */
	public VMWareHypervisor[] getVMwareHypervisor() throws TPCServerException {
		String methodName = "getVMwareHypervisor";
		traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName);
		
		VMWareHypervisor[] mReturn = null;
		DBConnection con = null;
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		try {
			con = ServiceUtils.getConnection(); 
			if (con == null) {
				// Unable to create connection
				throw new TPCServerException(new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
			}
			pstmt = con.prepareStatement(SQL_SELECT_FROM_HYPERVISOR);
			rs = pstmt.executeQuery();
			ArrayList mHypervisorList = new ArrayList();
            while(rs.next()) {
            	// Create VMWareHypervisor objects for each supplied record.
                VMWareHypervisor mHypervisor = new VMWareHypervisor( 
                    rs.getString("UUID"),
                    rs.getInt("HYPERVISOR_ID"),
                    rs.getInt("VMWARE_DATA_SOURCE_ID"),
                    rs.getInt("LAST_VMW_DATA_SOURCE_ID"),
                    rs.getLong("KERNEL_MEMORY"),
                    rs.getString("NAME"),
                    rs.getLong("SC_MEMORY"),
                    rs.getString("SOFTWARE_API_VERSION"),
                    rs.getString("SOFTWARE_FULL_NAME"),
                    rs.getShort("DETECTABLE"),
                    rs.getTimestamp("UPDATE_TIMESTAMP"));
    
                mHypervisorList.add(mHypervisor);
            }
            mReturn = (VMWareHypervisor[]) mHypervisorList.toArray(new VMWareHypervisor[mHypervisorList.size()]);
		} catch (SQLException ex) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, 
                   "SQLException during Virtualization Manager service method execution.", ex);
            }
			throw new TPCServerException(new TPCMessage("BTAVM2003E", 
				new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            throw pEx;
		} catch (RuntimeException pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"RuntimeException during Virtualization Manager service method execution.", pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} catch (Exception pEx) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
						"Exception during Virtualization Manager service method execution.", pEx);
			}
			throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
		} finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mReturn);
            }
            try {
                if (rs != null) {
				    rs.close();
                }
                if (pstmt != null) {
				    pstmt.close();
                }
                if (con != null) {
				    con.close(); 
                }
            } catch (SQLException e) {
            	//noooop
            }
		}
		return mReturn;
	}
	
    /**
     * Searches for all hypervisors for a given array of VMware datasource IDs.
     * 
     * @return All persisted Hypervisors which belong to any of the supplied Datasource IDs.  
     * This array may be empty but will not be null.
     * @exception TPCServerException indicating a problem occurring during Service execution.
     */ 
    public VMWareHypervisor[] getHypervisorsForDatasources(String[] datasourceIDs) throws TPCServerException {
        String methodName = "getHypervisorsForDatasources";
        traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName, datasourceIDs);
        
        VMWareHypervisor[] mReturn = null;
        DBConnection con = null;
        DBResultSet rs = null;
        DBPreparedStatement pstmt = null;
        try {
            // In case none or an empty Array was submitted, return all hypervisors.
            if(datasourceIDs == null || datasourceIDs.length==0) {
                // A null or empty array returns every hypervisor, not an empty result.
                return getVMwareHypervisor();
            }
            con = ServiceUtils.getConnection(); 
            if(con == null) {
                // Unable to create connection
                throw new TPCServerException(new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
            }    
            
            StringBuffer sb = new StringBuffer(SQL_SELECT_FROM_HYPERVISOR);
            // Add WHERE-condition for each supplied datasource id
            sb.append(" WHERE ");
            sb.append("VMWARE_DATA_SOURCE_ID");
            sb.append(" IN (");
            
            // The placeholder count must equal datasourceIDs.length, because the binding loop
            // below sets exactly that many parameters.
            for(int i=0; i < datasourceIDs.length-1; i++) {
                sb.append("?,");
            }
            sb.append("?)");
            pstmt = con.prepareStatement(sb.toString());
            // Add parameter for the prepared statement
            for(int i=1; i <= datasourceIDs.length; i++) {
                pstmt.setString(i, datasourceIDs[i-1]);
            }
            rs = pstmt.executeQuery();
            ArrayList mHypervisorList = new ArrayList();
            while(rs.next()) {
                // Create VMWareHypervisor objects for each supplied record.
                VMWareHypervisor mHypervisor = new VMWareHypervisor( 
                    rs.getString("UUID"),
                    rs.getInt("HYPERVISOR_ID"),
                    rs.getInt("VMWARE_DATA_SOURCE_ID"),
                    rs.getInt("LAST_VMW_DATA_SOURCE_ID"),
                    rs.getLong("KERNEL_MEMORY"),
                    rs.getString("NAME"),
                    rs.getLong("SC_MEMORY"),
                    rs.getString("SOFTWARE_API_VERSION"),
                    rs.getString("SOFTWARE_FULL_NAME"),
                    rs.getShort("DETECTABLE"),
                    rs.getTimestamp("UPDATE_TIMESTAMP"));
                
                mHypervisorList.add(mHypervisor);
            }
            mReturn = (VMWareHypervisor[]) mHypervisorList.toArray(new VMWareHypervisor[mHypervisorList.size()]);
        } catch (SQLException ex) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName, 
                   "SQLException during Virtualization Manager service method execution.", ex);
            }
            throw new TPCServerException(new TPCMessage("BTAVM2003E", 
                new String[] { this.getClass().getName() }), ex);
        } catch (TPCRuntimeException pEx) {
            if ( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_ERROR,
                this.getClass().getName(), methodName,
                "TPCRuntimeException during Virtualization Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
                        "RuntimeException during Virtualization Manager service method execution.", pEx);
            }
            throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
        } catch (Exception pEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), methodName,
                        "Exception during Virtualization Manager service method execution.", pEx);
            }
            throw new TPCServerException(new TPCMessage("BTAVM1503E", null), pEx);
        } finally {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mReturn);
            }
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();   
                }
                if (con != null) {
                    con.close(); 
                }
            } catch (SQLException e) {
                //noooop
            }
        }
        return mReturn;
    }
    
    
	/**
	 * Convenience methods
	 */

	private Hashtable convertDatasourceToMapperParam(VMWareDatasource ds) {
		// Any exception during mapping makes this return null. addVMWareDatasources checks for
		// that null, but modifyDatasources passes the result straight to the mapper.
		try {
			Hashtable ht = new Hashtable();
			if (ds.getPassword() != null) {
				// The password is stored encrypted, and it is left out of the map when null. The
				// other optional fields also follow this rule: a null field is left out instead of
				// being stored as null.
				ht.put("PASSWORD", SRMCrypto.encrypt(ds.getPassword()));
			}
			ht.put("HOST", ds.getHost());
			ht.put("PORT", Integer.toString(ds.getPort()));
			ht.put("TYPE", Short.toString(ds.getType()));
			ht.put("PROTOCOL", ds.isSSL() ? "1" : "0");
			if (ds.getDescription() != null) {
				ht.put("DESCRIPTION", ds.getDescription());
			}
			if (ds.getLabel() != null) {
				ht.put("LABEL", ds.getLabel());
			}
			if (ds.getApiVersion() != null) {
				ht.put("SOFTWARE_API_VERSION", ds.getApiVersion());
			}
			if (ds.getSoftwareVersion() != null) {
				ht.put("SOFTWARE_VERSION", ds.getSoftwareVersion());
			}
			if (ds.getSoftwareFullName() != null) {
				ht.put("SOFTWARE_FULL_NAME", ds.getSoftwareFullName());
			}
			if (ds.getUser() != null) {
				ht.put("USER_NAME", ds.getUser());
			}
			// CONNECTION_STATUS is always written, so the datasource must have a non-null status.
			// A null status ends up in the catch and returns null.
			ht.put("CONNECTION_STATUS", Short.toString(ds.getConnectionStatus().toID()));
			return ht;
		} catch (Exception e) {
			return null;
		}
	}

	private Hashtable convertDatasourceToDBHelperUpdateParam(VMWareDatasource ds) {
		try {
			Hashtable ht = new Hashtable();
			if (ds.getPassword() != null) {
				// The keys here are column info objects rather than column names. The values are
				// typed Shorts instead of strings, except PORT, which is a string.
				ht.put(VmwareDataSource.getColumnInfo("PASSWORD"), SRMCrypto.encrypt(ds.getPassword()));
			}
			ht.put(VmwareDataSource.getColumnInfo("HOST"), ds.getHost());
			ht.put(VmwareDataSource.getColumnInfo("PORT"), Integer.toString(ds.getPort()));
			ht.put(VmwareDataSource.getColumnInfo("TYPE"), new Short(ds.getType()));
			ht.put(VmwareDataSource.getColumnInfo("PROTOCOL"),
					ds.isSSL() ? new Short((short) 1) : new Short((short) 0));
			if (ds.getDescription() != null) {
				ht.put(VmwareDataSource.getColumnInfo("DESCRIPTION"), ds.getDescription());
			}
			if (ds.getLabel() != null) {
				ht.put(VmwareDataSource.getColumnInfo("LABEL"), ds.getLabel());
			}
			if (ds.getApiVersion() != null) {
				ht.put(VmwareDataSource.getColumnInfo("SOFTWARE_API_VERSION"), ds.getApiVersion());
			}
			if (ds.getSoftwareVersion() != null) {
				ht.put(VmwareDataSource.getColumnInfo("SOFTWARE_VERSION"), ds.getSoftwareVersion());
			}
			if (ds.getSoftwareFullName() != null) {
				ht.put(VmwareDataSource.getColumnInfo("SOFTWARE_FULL_NAME"), ds.getSoftwareFullName());
			}
			if (ds.getUser() != null) {
				ht.put(VmwareDataSource.getColumnInfo("USER_NAME"), ds.getUser());
			}
			ht.put(VmwareDataSource.getColumnInfo("CONNECTION_STATUS"), new Short(ds.getConnectionStatus()
					.toID()));
			// Only this variant carries the timestamp, and only when one is set.
			if (ds.getStatusTimestamp() != null) {
				ht.put(VmwareDataSource.getColumnInfo("UPDATE_TIMESTAMP"), ds.getStatusTimestamp());
			}
			return ht;
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * Convenience methods
     */
    
    private VmwareDataSource convertDatasourceToDBHelper(VMWareDatasource ds) {
        try {
            VmwareDataSource d = new VmwareDataSource();
            if (ds.getPassword() != null) {
                // The password field of the helper holds the encrypted form, matching what
                // convertDBHelperToDatasource decrypts.
                d.setPassword(SRMCrypto.encrypt(ds.getPassword()));
            }
            if (ds.getHost() != null) {
                d.setHost(ds.getHost());
            }
            d.setPort(ds.getPort());
            d.setType(ds.getType());
            d.setProtocol(ds.isSSL() ? (short) 1 : (short) 0);
            if (ds.getDescription() != null) {
                d.setDescription(ds.getDescription());
            }
            if (ds.getLabel() != null) {
                d.setLabel(ds.getLabel());
            }
            if (ds.getApiVersion() != null) {
                d.setSoftwareApiVersion(ds.getApiVersion());
            }
            if (ds.getSoftwareFullName() != null) {
                d.setSoftwareFullName(ds.getSoftwareFullName());
            }
            if (ds.getUser() != null) {
                d.setUserName(ds.getUser());
            }
            d.setConnectionStatus(ds.getConnectionStatus().toID());
                        
            return d;
        } catch (Exception e) {
            return null;
        }
    }
    
    private VMWareDatasource convertDBHelperToDatasource(VmwareDataSource d) {
        VMWareDatasource ds = null;
        // If decryption or construction throws, null is returned and added to the list by
        // getVMwareDatasources as a null element.
        try {
            ds = new VMWareDatasource(d.getVmwareDataSourceId(), d.getHost(), 
            	d.getProtocol() == 1 ? true : false, d.getPort(), d.getUserName(),
                SRMCrypto.decrypt(d.getPassword()), d.getLabel(), 
                d.getDescription(), d.getType(), d.getSoftwareFullName(),
                d.getSoftwareVersion(), d.getSoftwareApiVersion(),d.getConnectionStatus(), 
                d.getUpdateTimestamp());
        } catch (Exception e) {
            //noooop
        }
        return ds;
    }
    
	/**
	 * Resolve Hostname and check if one of its Ip addresses matches an existent host
	 * 
	 * @param NewHostName
	 * 
	 * @return true if the host resolves to an address already used by an existing datasource,
	 *         false otherwise
	 *         
	 */
	boolean validate_host(String NewHostName) {

		// Resolve New Host Name: return set of Ip Addresses
		Set IPforNewHostName = aIP(NewHostName);

		// Verify conditions if IP associated with New Host Name exist
		if (!IPforNewHostName.isEmpty()) {

			// get set of HosNames already present in database
			VMWareDatasource[] ds = getVMwareDatasources();
			Set existentHostNames = new HashSet();

			// Include all hostnames from datasource table into a set
			for (int i = 0; i < ds.length; i++) {
				VMWareDatasource d = ds[i];
				existentHostNames.add(d.getHost());
			}

			Iterator ehn = existentHostNames.iterator();

			// If set of existent hostnames is not empty
			if (!existentHostNames.isEmpty()) {

				// while exist hostnames exist
				while (ehn.hasNext()) {
					Object hostName = ehn.next();

					// resolve ip addresses of all existent host names
					Set IPforexistentHostNames = aIP(hostName
							.toString());

					// A stored host that no longer resolves is skipped, so it cannot block a new
					// host.
					if (!IPforexistentHostNames.isEmpty()) {

						// verify if ip Exist for New Host Name
						// loop over all ip for new hosts name
						Iterator nh = IPforNewHostName.iterator();

						while (nh.hasNext()) {
							Object newAddress = nh.next();

							// loop over all ip for existent hostnames
							Iterator eh = IPforexistentHostNames.iterator();

							while (eh.hasNext()) {
								Object existingAddress = eh.next();

								if (newAddress.equals(existingAddress)) {

									return true;

								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Resolve IP Addresses associated with hostname parameter
	 * 
	 * @param hostname
	 * 
	 * @return Set of ip addresses associated with hostname
	 *         
	 */
	public Set aIP(String hostname) {

		Set s = new HashSet();

		try {
			InetAddress[] addr = InetAddress.getAllByName(hostname);

			for (int i = 0; i < addr.length; i++) {
				s.add(addr[i].getHostAddress());
			}
		} catch (UnknownHostException e) {
		}
		return s;
	}

    

    /**
     * Deploys this server's extension to the vCenter of the data source, with the vCenter
     * credentials given; the extension calls back this server at its host name and port
     * (manager.port, as the service registry reads it).
     */
    public void registerVMWareExtension(VMWareDatasource pDatasource, String vCenterServerUserName,
            String vCenterServerPassword, String tpcServerUserName, String tpcServerPassword) throws TPCServerException {
        TPCVMWareExtnVASAProviderReg session = null;
        try {
            String vcPort = Integer.toString(pDatasource.getPort());
            session = new TPCVMWareExtnVASAProviderReg(pDatasource.getHost(), vcPort, vCenterServerUserName,
                    vCenterServerPassword, msgLogger, traceLogger);
            TPCVMWareExtnDeployment deployment = new TPCVMWareExtnDeployment(session.getVimPort(),
                    session.getServiceContent(), msgLogger, traceLogger);
            deployment.deployTPCExtension(pDatasource.getHost(), vcPort, vCenterServerUserName, vCenterServerPassword,
                    InetAddress.getLocalHost().getCanonicalHostName(), System.getProperty("manager.port", "9550"));
            deployment.cleanup();
        } catch (TPCServerException e) {
            throw e;
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("BTAVM2244E", null), e);
        } finally {
            if (session != null)
                session.cleanup();
        }
    }

    /**
     * Registers this server as the VASA provider of the data source's vCenter, with the vCenter
     * credentials and the user the vCenter logs in to this server with.
     */
    public void registerVASAProvider(VMWareDatasource pDatasource, String vCenterServerUserName,
            String vCenterServerPassword, String tpcServerUserName, String tpcServerPassword) throws TPCServerException {
        TPCVMWareExtnVASAProviderReg session = null;
        try {
            session = new TPCVMWareExtnVASAProviderReg(pDatasource.getHost(), Integer.toString(pDatasource.getPort()),
                    vCenterServerUserName, vCenterServerPassword, msgLogger, traceLogger);
            TPCVasaProviderRegistration registration = new TPCVasaProviderRegistration(session.getWebServiceUrl(),
                    pDatasource.getHost(), vCenterServerUserName, vCenterServerPassword, session.getVimPort(),
                    session.getServiceContent(), session.getSessionCookie(), msgLogger, traceLogger);
            registration.registerTPCVASAProvider(InetAddress.getLocalHost().getCanonicalHostName(),
                    System.getProperty("manager.port", "9550"), tpcServerUserName, tpcServerPassword);
        } catch (TPCServerException e) {
            throw e;
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("BTAVM2248E", null), e);
        } finally {
            if (session != null)
                session.cleanup();
        }
    }

    /**
     * Removes the hypervisors with the given names from monitoring: they are marked not
     * detectable (as the hypervisors of a deleted data source are) and this is handed on to their
     * hosts and virtual machines. A hypervisor that a probe is collecting now is left alone
     * (BTAVM2234E in its result).
     */
    public synchronized TPCResult[] deleteHypervisors(String[] pHypervisorNames) throws TPCServerException {
        TPCResult[] mResults = new TPCResult[pHypervisorNames.length];
        DBConnection con = ServiceUtils.getConnection();
        if (con == null) {
            throw new TPCServerException(new TPCMessage("BTAVM2004E", new String[] { this.getClass().getName() }));
        }
        DBPreparedStatement pstmt = null;
        try {
            pstmt = con.prepareStatement("UPDATE " + Hypervisor.getTablename() + " SET DETECTABLE=0 WHERE NAME=?");
            for (int i = 0; i < pHypervisorNames.length; i++) {
                if (isHypervisorDataInUse(pHypervisorNames[i])) {
                    mResults[i] = new TPCResult(-1, new TPCMessage("BTAVM2234E", new String[] { pHypervisorNames[i] }));
                    continue;
                }
                pstmt.setString(1, pHypervisorNames[i]);
                pstmt.executeUpdate();
                mResults[i] = new TPCResult(0);
            }
            con.commit();
        } catch (SQLException e) {
            try {
                con.rollback();
            } catch (SQLException ex) {
                // noooop
            }
            throw new TPCServerException(new TPCMessage("BTAVM2003E", new String[] { this.getClass().getName() }), e);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
                con.close();
            } catch (SQLException e) {
                // noooop
            }
        }
        VMMgrPropagateDetectableHelper.propagateNotDetected();
        return mResults;
    }

    /**
     * Adds the certificate under the alias to the VMware truststore (conf/keystore/ of the server,
     * named by the TruststoreName setting); an alias already there is replaced only if forced.
     */
    public synchronized void importCertificate(String pAlias, Certificate pCertificate, boolean pForce)
            throws VMKeystoreException, TPCServerException {
        if (pAlias == null || pAlias.length() == 0) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2228E", null).getMessage());
        }
        if (pCertificate == null) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2229E", null).getMessage());
        }
        File mDir = new File(System.getProperty("tsnm.baseDir", "") + File.separator + "conf" + File.separator + "keystore");
        if (!mDir.isDirectory() && !mDir.mkdirs()) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2230E", null).getMessage());
        }
        File mFile = new File(mDir, VMManagerConfigSvc.getConfigValue("TruststoreName", "vmware.jks"));
        KeyStore mKeyStore;
        try {
            mKeyStore = KeyStore.getInstance("JKS");
        } catch (KeyStoreException e) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2216E", null).getMessage(), e);
        }
        try {
            if (mFile.exists()) {
                FileInputStream mIn = new FileInputStream(mFile);
                try {
                    mKeyStore.load(mIn, null);
                } finally {
                    mIn.close();
                }
            } else {
                mKeyStore.load(null, null);
            }
        } catch (Exception e) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2217E", null).getMessage(), e);
        }
        try {
            if (mKeyStore.containsAlias(pAlias) && !pForce) {
                throw new VMKeystoreException(new TPCMessage("BTAVM2226E", null).getMessage());
            }
            mKeyStore.setCertificateEntry(pAlias, pCertificate);
        } catch (KeyStoreException e) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2218E", null).getMessage(), e);
        }
        try {
            FileOutputStream mOut = new FileOutputStream(mFile);
            try {
                mKeyStore.store(mOut, new char[0]);
            } finally {
                mOut.close();
            }
        } catch (Exception e) {
            throw new VMKeystoreException(new TPCMessage("BTAVM2222E", null).getMessage(), e);
        }
    }

    /**
     * The certificate the data source presents at its host and port, if it is not trusted yet;
     * null for a trusted one.
     */
    public Certificate getCertificateFromDatasource(VMWareDatasource pDatasource) throws TPCServerException {
        try {
            return CertificateDownloadHelper.getCertificate(pDatasource.getHost(), pDatasource.getPort());
        } catch (Exception e) {
            throw new TPCServerException(new TPCMessage("BTAVM2231E", new String[] { pDatasource.getHost() }), e);
        }
    }

    /**
     * For each data source whether its user holds the administrator role (role id -1) on the
     * root folder, given to the user itself; false where the data source can't be reached.
     */
    public boolean[] getDatasourceAdminRole(VMWareDatasource[] pDatasources) throws TPCServerException {
        boolean[] mAdmin = new boolean[pDatasources.length];
        for (int i = 0; i < pDatasources.length; i++) {
            VIClientWrapperIf mClient = null;
            try {
                mClient = VIClientPool.getInstance().getClient(pDatasources[i].getHost(),
                        pDatasources[i].isSSL() ? VIClientWrapper.ConnectionType.HTTPS_CONNECTION
                                : VIClientWrapper.ConnectionType.HTTP_CONNECTION,
                        pDatasources[i].getUser(), pDatasources[i].getPassword(), new Integer(pDatasources[i].getPort()));
                List<Permission> mPermissions = mClient.getVimPort().retrieveEntityPermissions(
                        mClient.getServiceContent().getAuthorizationManager(), mClient.getRootFolder(), true);
                for (Permission mPermission : mPermissions) {
                    String mPrincipal = mPermission.getPrincipal();
                    // The principal may carry the domain ("DOMAIN\\user").
                    mPrincipal = mPrincipal.substring(mPrincipal.lastIndexOf('\\') + 1);
                    if (!mPermission.isGroup() && mPermission.getRoleId() == -1
                            && mPrincipal.equalsIgnoreCase(pDatasources[i].getUser())) {
                        mAdmin[i] = true;
                    }
                }
            } catch (Exception e) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(), "getDatasourceAdminRole",
                            new TPCMessage("BTAVM2232E", new String[] { pDatasources[i].getHost() }).getMessage(), e);
                }
            } finally {
                if (mClient != null) {
                    VIClientPool.getInstance().freeClient(mClient);
                }
            }
        }
        return mAdmin;
    }

    /**
     * Tests the connection of the hypervisor's data source and stores the connection state the
     * test finds for the data source; rc 0 if it connects, -1 (BTAVM2232E) otherwise.
     */
    public TPCResult testDeviceConnectionAndUpdateStatus(String pHypervisorId, VMWareDatasource pDatasource)
            throws TPCServerException {
        VMWareConnectionStatus[] mStatus = testConnection(new VMWareDatasource[] { pDatasource });
        if (mStatus[0] == VMWareConnectionStatus.SUCCESS) {
            return new TPCResult(0);
        }
        return new TPCResult(-1, new TPCMessage("BTAVM2232E", new String[] { pDatasource.getHost() }));
    }
}
