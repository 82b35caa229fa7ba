/*
 * Runs as a discovery post-processing step that writes the device type of a NAPI and of its
 * optional secondary NAPI. During discovery it also links that secondary NAPI to the storage
 * subsystem found by the NAPI's IP address. process opens one database connection and drives the
 * steps in order: device types first, then the subsystem ID lookup, then the upsert of the
 * NAPI-to-device row. The writing helpers commit their own changes. Any failure triggers a
 * rollback and is rethrown as a server exception, and the connection is closed in the finally
 * block.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class IFS_TypeUpdatePostProcess extends DiscoverProcess {
    /**
     * OS type code written by updateType together with DEVICE_TYPE.
     */
    private static final int OS_TYPE = 44;
    private static final String DEVICE_TYPE = "Storwize V7000U";

    public IFS_TypeUpdatePostProcess() {
        // Uses the default description; the protected constructor lets a subclass supply another.
        this("IFS type update Post Processing");
    }

    protected IFS_TypeUpdatePostProcess(String pName) {
        // Declares seven named inputs with their type names in matching order, for example CIMOM
        // as a String array and TL_CS as a CIMObjectPath.
        super(pName,false,
        		new String[]{"DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL",	"VENDOR", "CIMOMSWLVL"},
        		new String[]{String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName()});
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"IFS_TypeUpdatePostProcess",null);
        mLTH.exit(null);
    }

    /**
     * Registers under IFSTypeUpdatePostProcess with every other registration field null, so no
     * vendor key is given.
     */
    public static RegistrationData[] getRegistrationData() {
        return new RegistrationData[]{
                new RegistrationData("IFSTypeUpdatePostProcess", null, null, null, null, null)
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{pRequest,pParameters});
        // Starts as failure (1) and becomes 0 only after every step in the try block finishes.
        TPCResult mReturn = new TPCResult(1);
        DBConnection conn = null;
        try {
        	// A missing NAPI entry leaves napi null, so the next line throws, and the catch turns
        	// that into a server exception.
        	NAPI napi = (NAPI) pParameters.get("NAPI");
        	String napiIP = napi.getNapiIP();
            conn = ServiceUtils.getConnection();
            // modifyNAPIDeviceType traps its own errors, so a failed type update does not stop the
            // later steps.
            modifyNAPIDeviceType(conn, napi.getCliId(), napi.getDeviceType().toString());
            // When no secondary NAPI exists, only the primary type is updated and no link row is
            // written.
            NAPI sonasnapi = napi.getSecondaryNapi();
            if (sonasnapi != null)
            	modifyNAPIDeviceType(conn, sonasnapi.getCliId(), sonasnapi.getDeviceType().toString());
        	
        	BasicExternalProcess mExtProbeProcess = (BasicExternalProcess)pParameters.get("ExternalProcess"); 
        	// The subsystem link is made only when the external process ran the discovery
        	// operation; a null process or null operation skips it.
        	if (mExtProbeProcess != null	&& mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("discovery")) {  		
            	// Returns -1 when no subsystem has this IP; no link row is written in that case.
            	int ssID = getSubsystemID(conn, napiIP);
            	
            	// The link row ties the subsystem to the secondary NAPI's CLI id and capability,
            	// not to the primary NAPI.
            	if (sonasnapi != null && ssID != -1) {
                	persistNAPI2SS(conn, ssID, sonasnapi.getCliId(), sonasnapi.getCapabilityId());
            	}
        	}
        	
            mReturn = new TPCResult(0);
        } catch (Exception pEx) {
            // Changes the helpers already committed stay in place; only uncommitted work is rolled
            // back, and a rollback error is ignored so the original exception is reported.
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException pInnerEx) {}
            }
            mReturn = new TPCResult(1);
            // Throwing skips the final return, so the value set just above is seen only by the
            // exit trace in finally.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException pInnerEx) {}
            }
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    /**
     * Sets OS_TYPE and TYPE to the fixed constants on every subsystem row with the given IP,
     * binding the IP as the only parameter, then commits.
     */
    private void updateType(DBConnection pCon, String deviceIP) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateType", new Object[]{pCon, deviceIP});
        try {
            Hashtable params1 = new Hashtable(1);
            params1.put(StorageSubsystem.getColumnInfo("IP_ADDRESS"), deviceIP);
            
            String mSQLUpdateStmt = "update "
                    + StorageSubsystem.getTablename()
                    + " set "
                    + "OS_TYPE"
                    + " = "
                    + OS_TYPE
                    + ", "
                    + "TYPE"
                    + " = '"
                    + DEVICE_TYPE
                    + "' " + "where "
                    + "IP_ADDRESS"
                    + " = ? "
                    ;

            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStmt, params1);
            mLTH.traceInfo("Updated rows : " + mReturn);
            pCon.commit();
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Upserts the NAPI-to-device link: tries an update, inserts when no row was updated, then
     * commits. Any exception, SQL or otherwise, is wrapped in DiscoveryException.
     */
    private void persistNAPI2SS(DBConnection conn, int ssID, int napiID, int capabilityId) throws DiscoveryException{
    	Napi2device napi2dev = new Napi2device();
    	try {
    		napi2dev.setDeviceId(ssID);
    		napi2dev.setNapiId(napiID);
    		napi2dev.setCapabilityId(capabilityId);
    		napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(conn));
    		
    		// update an existing row; insert when none was updated
    		if (napi2dev.update(conn) < 1) {
    			napi2dev.insert(conn);
    		}
    		conn.commit();
    	} catch (Exception e) {
    		throw new DiscoveryException(e);
    	}
    }
    
	/**
	 * Retrieve a storage subsystem id from a subsystem ip address
	 * @param pConn  DBConnection
	 * @param napiIP String
	 * @return int - subsystem id
	 * @throws DiscoveryException
	 */
	private int getSubsystemID(DBConnection pConn, String napiIP) throws DiscoveryException {
		final String SELECT_SS_ID = 
			  "select "
			+ StorageSubsystem.getTablename()
			+ "."
			+ "SUBSYSTEM_ID"
			+ " from "
			+ StorageSubsystem.getTablename()
			+ " where "
			+ "IP_ADDRESS"
			+ " = ? ";
		
		// Stays -1 when no subsystem row has the IP; if several rows match, only the first one
		// returned is used.
		int ssID = -1;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Uses the JDBC connection beneath DBConnection; this lookup only reads and issues no
			// commit.
			ps = pConn.getConnection().prepareStatement(SELECT_SS_ID);
			ps.setString(1, napiIP);
			
			rs = ps.executeQuery();
			if (rs.next()) {
				ssID = rs.getInt(1);
			}
		} catch (SQLException e) {
			// process catches this DiscoveryException along with every other exception.
			throw new DiscoveryException(e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {
				}
			}
		}
		
		return (ssID);
	}
	
	/**
	 * Updates the device type of a registered NAPI; failures are only traced.
	 * @param conn
	 * @param napiID
	 * @param paramType
	 * @throws DiscoveryException
	 */
	private void modifyNAPIDeviceType(DBConnection conn, int napiID, String paramType) throws DiscoveryException {
        final String className = IFS_TypeUpdatePostProcess.class.getName();
        final String methodName = "modifyNAPIDeviceType";
        final String UPDATE_NAPI_DEVTYPE_SQL = " update "
                + RegisteredNapi.getTablename()
                + " napi set napi."
                + "DEVICE_TYPE"
                + " = ? "
                + " where "
                + "NAPI_ID"
                + " = ?";
                       
        DBPreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(UPDATE_NAPI_DEVTYPE_SQL);
            // Binds the type first and the ID second, matching the placeholder order in the SQL.
            int i = 1;
            ps.setString(i++, paramType);
            ps.setInt(i++, napiID);
            // An update that matches no row is not treated as an error; the trace message below is
            // still written.
            ps.executeUpdate();
            conn.commit();
            TraceLogger.traceMessage(2, className, methodName, "NAPI device type updated to " + paramType+" for napiID "+ napiID);
        } catch (Exception ignore) {
            if (TraceLogger.enableTrace){
                TraceLogger.exception(className, methodName, ignore);
            }
        }
        finally{
            if(ps != null){
                try {
                    ps.close();
                } catch (Exception ignore) {

                }
            }
        }
	}

}
