package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.FabricDiscovery;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;
import javax.jms.MessageListener;

/**
 * Service Provider for the IBM Tivoli Storage Productivity Center Fabric Manager Component.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener
{

	private static ILogger msgLogger;
	private static ILogger traceLogger;
	static final String className;

	public HashMap[] getComputerExtAttributes(int[] pComputerIDs, String[] pAttribList) throws TPCRemoteException, 
	TPCServerException {
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getComputerExtAttributes", new Object[] { pComputerIDs, pAttribList });
	    HashMap[] mReturn = null;
	    ParameterChecker.assertMandatoryParameter( 1, "ComputerIDs", pComputerIDs, mLTH );
	    
	    // A null or empty attribute list means the request covers every computer statistic
	    // attribute. A non-empty list is checked against that same set, and that check is reported
	    // as parameter 2.
	    if( pAttribList != null && pAttribList.length > 0 ) {
	        validateParam( pAttribList, FabricManagerConstants.COMPUTER_STAT_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, "getComputerExtAttributes" );
	    }
	    else {
	        pAttribList = FabricManagerConstants.COMPUTER_STAT_ATTRS;
	    }
	    
	    try {
	        mReturn = FabricDbAccess.getComputerExtAttributes( pComputerIDs, pAttribList );
	        return mReturn;
	    }
	    catch( TPCRuntimeException pEx ) {
	    	mLTH.traceError("TPCRuntimeException during Fabric Manager service method execution.",pEx);
	        throw pEx;
	    }
	    catch( Exception pEx ) {
	        throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, pEx, mLTH );
	    }  
	    finally {
	    	mLTH.traceDMReturn(mReturn);
	        mLTH.exit(mReturn);
	    }
	}

    /**
     * Get switch blades for a switch.
     * @param switchWWN Switch WWN.
     * @return Returns an array of HashMaps, one HashMap for each blade, containing
     * the attributes "Blade Slot Number", "Blade Serial Number" and "Blade Vendor". 
     * @throws TPCRemoteException if any client-side call error occurs
     * @throws TPCServerException if any server-side error occurs
     */
    public HashMap[] getSwitchBlades(String switchWWN) throws TPCRemoteException, TPCServerException {
        final String methodName = "getSwitchBlades";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(switchWWN, "switchWWN", 1, methodName);
        
        HashMap[] hma = null;
        DBConnection connection = null;
        DBResultSet dbrs = null;
        try {
            connection = ServiceUtils.getConnection();
            // The result set and the connection are both owned by this method and are closed in
            // the finally block. Each close failure is only traced, so it cannot hide the result
            // or an earlier exception.
            dbrs = FabricDbAccess.getSwitchBlades(connection, switchWWN);
            Vector v = new Vector();
            if (dbrs != null) {
                // Each row becomes one map, with the slot, serial number and vendor columns stored
                // under display-name keys. For example, two blade rows give an array of two maps.
                while (dbrs.next()) {
                    HashMap hm = new HashMap();
                    hm.put("Blade Slot Number", dbrs.getString("SLOT"));
                    hm.put("Blade Serial Number", dbrs.getString("SERNUM"));
                    hm.put("Blade Vendor", dbrs.getString("VNAME"));
                    v.addElement(hm);
                }
            }
            hma = (HashMap[]) v.toArray(new HashMap[0]);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            try {
                if (dbrs != null) {
                    dbrs.close();
                }
            }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing recordset: ", e);
                }
            } 
            try {
                if (connection != null) {
                    connection.close();
                }
            }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing connection: ", e);
                }
            }            
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Callers get an empty array rather than null when nothing is found. A null can still
        // remain here only if throwTPCServerException returned without throwing.
        if (hma == null) {
            hma = new HashMap[0];
        }
        return hma;
    }

	/**
	 * @param bladeSerialNum Blade serial number
	 * @param bladeVendor SMIS vendor name of blade
	 * @param attributes Attribute name(s)
	 */
	public String[] getPortsForSwitchBlade(String bladeSerialNum, String bladeVendor, HashMap attributes) throws TPCRemoteException, TPCServerException {
	    final String methodName = "getPortsForSwitchBlade";
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    
	    checkMandatoryParam(bladeSerialNum, "bladeSerialNum", 1, methodName);
	    checkMandatoryParam(bladeVendor, "bladeVendor", 2, methodName);
	    
	    String[] ports = null;
	    try {
	        // The attributes map is passed through without checks, so a null map is allowed at
	        // this level.
	        ports = FabricDbAccess.getPortsForSwitchBlade(bladeSerialNum, bladeVendor, attributes);
	    }
	    catch (Exception e) {
	        throwTPCServerException(e, methodName);
	    }
	    finally {
	        if (traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }
	    }
	    
	    // An empty result from the database layer is returned as a zero-length array, never as
	    // null. The same rule applies in getPortsForHBA, getControllersForComputer and
	    // getPortsForController.
	    if (ports == null) {
	        ports = new String[0];
	    }
	    return ports;
	}
	
	/**
	 * @param hbaID FC HBA id.
	 */
	public String[] getPortsForHBA(String hbaID) throws TPCRemoteException, TPCServerException {
        final String methodName = "getPortsForHBA";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(hbaID, "hbaID", 1, methodName);
        
        String[] ports = null;
        try {
            ports = FabricDbAccess.getPortsForHBA(hbaID);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        
        if (ports == null) {
	        ports = new String[0];
	    }
	    return ports;
	}
	
    /**
     * @param computerKey Computer key
     */
	public String[] getControllersForComputer(String computerKey) throws TPCRemoteException, TPCServerException {
	    final String methodName = "getControllersForComputer";
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    
	    checkMandatoryParam(computerKey, "computerKey", 1, methodName);
	    
	    String[] controllers = null;
	    try {
	        controllers = FabricDbAccess.getControllersForComputer(computerKey);
	    }
	    catch (Exception e) {
	        throwTPCServerException(e, methodName);
	    }
	    finally {
	        if (traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }
	    }
	    
	    if (controllers == null) {
	        controllers = new String[0];
	    }
	    return controllers;
	}

	/**
	 * @param controllerKey Controller key of a Disk controller
	 */
	public String[] getPortsForController(String controllerKey) throws TPCRemoteException, TPCServerException {
        final String methodName = "getPortsForController";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        checkMandatoryParam(controllerKey, "controllerKey", 1, methodName);
        
        String[] ports = null;
        try {
            ports = FabricDbAccess.getPortsForController(controllerKey);
        }
        catch (Exception e) {
            throwTPCServerException(e, methodName);
        }
        finally {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        
        if (ports == null) {
            ports = new String[0];
        }
        return ports;
	}

	/**
	 * @param pComputerIds Ids of computer objects
	 */
	public HashMap[] hasNeverComputerId(String[] pComputerIds) throws TPCServerException,
	        InvalidParameterException, MissingParameterException {
	    
	    final String methodName = "hasNeverComputerId";
	    HashMap[] computerIdsArray = null;
	    if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	    }
	    // Unlike the sibling lookups, a null result is returned as it is, not replaced with an
	    // empty array.
	    checkMandatoryParam(pComputerIds, "computerKeys", 1, methodName);
	    
	    try {
	    	computerIdsArray = FabricDbAccess.hasNeverComputerId(pComputerIds);
	       }
	        catch (Exception e) {
	            throwTPCServerException(e, methodName);
	        } 
	        finally {
	            if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	            }
	        }
		return computerIdsArray;
	}
		
	
	
	/**
     * @param type One of the SIA.ASSET_* constants indicating the type of object desired
     */
	public Vector getSanAssets(int type) {
	    // This is neither traced nor checked, and any exception reaches the caller unwrapped.
	    return FabricDbAccess.getSanAssets(type);
	}
	
	/**
     * Clear the SMIS source bit for the switches probed under the given scanID
     * that were not found by any DS2 scanner, for all their ports, and for
     * the node ports attached to those ports.
     * @param pConn A DBConnection to the TPC database 
     * @param scanID This DS2 probe's scanID for the SMIS probe
     */
    public static void clearSMISSourceBits(DBConnection pConn, String scanID) {
        // The trace name differs from the method name.
        final String methodName = "clearSMISSourceBit( DBConnection pConn, String scanID )";
        if( traceLogger != null && traceLogger.isLogging() ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, new Object[]{ pConn, scanID } );
        }
        PreparedStatement switchQueryPS = null;
        PreparedStatement switchUpdatePS = null;
        PreparedStatement portQueryPS = null;
        PreparedStatement portUpdatePS = null;
        PreparedStatement nodePortQueryPS = null; //query for the NODE_ID linked ports to the PortID in question
        
        ResultSet switchQueryRS = null;
        ResultSet portQueryRS = null;
        ResultSet nodePortQueryRS = null;
        
        try {
            // element type 28 selects switch entries
            String switchQueryPS_string = "SELECT eps.ELEMENT_ID, switch.SWITCH_WWN, switch.OPERATIONAL_STATUS FROM " + ElementProbeStatus.getTablename() + " eps, " + Switch.getTablename() + " switch " + " WHERE eps.ELEMENT_TYPE=28 and eps.ELEMENT_ID = switch.SWITCH_ID and eps.SCANNER_ID=? and (SELECT max(eps2.FOUND) FROM " + ElementProbeStatus.getTablename() + " eps2 WHERE eps2.ELEMENT_ID = eps.ELEMENT_ID and eps2.SCANNER_ID like 'DS2:%') = 0";
            switchQueryPS = pConn.getConnection().prepareStatement( switchQueryPS_string );
            switchQueryPS.setString( 1, scanID );
            
            String switchUpdatePS_string = "UPDATE " + Switch.getTablename() + " set OPERATIONAL_STATUS=? WHERE SWITCH_ID =?";
            switchUpdatePS = pConn.getConnection().prepareStatement( switchUpdatePS_string );
            
            String portQueryPS_string = "SELECT p.PORT_ID, p.OPERATIONAL_STATUS FROM " + Port.getTablename() + " p, " + Switch2port.getTablename() + " s2p WHERE s2p.SWITCH_WWN=? and p.PORT_ID=s2p.PORT_ID";
            portQueryPS = pConn.getConnection().prepareStatement( portQueryPS_string );
            
            String portUpdatePS_string =  "UPDATE " + Port.getTablename() + " set OPERATIONAL_STATUS = ? WHERE PORT_ID = ?";
            portUpdatePS = pConn.getConnection().prepareStatement( portUpdatePS_string );
            
            // A switch port can appear on either side of a Port2port link, so both columns are
            // bound to the same id. The NODE_ID filter keeps only node ports, so the switch port
            // does not match itself and the ports of other switches are not cleared.
            String nodePortQueryPS_string = "SELECT p.PORT_ID, p.OPERATIONAL_STATUS FROM " + Port.getTablename() + " p, " + Port2port.getTablename() + " p2p " + "WHERE (p2p.PORT_ID1=? or p2p.PORT_ID2=?) and " + " (p2p.PORT_ID1=p.PORT_ID or p2p.PORT_ID2=p.PORT_ID) and p.NODE_ID is not null";
            nodePortQueryPS = pConn.getConnection().prepareStatement( nodePortQueryPS_string );
            
            if( traceLogger != null && traceLogger.isLogging() ) {
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "switchQueryPS: " + switchQueryPS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "switchUpdatePS: " + switchUpdatePS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "portQueryPS: " + portQueryPS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "portUpdatePS: " + portUpdatePS_string );
                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "nodePortQueryPS: " + nodePortQueryPS_string );
            }
            
            switchQueryRS = switchQueryPS.executeQuery();
            while( switchQueryRS.next() ) {
                int switchID = switchQueryRS.getInt( 1 );
                String switchWWN = switchQueryRS.getString( 2 );
    
                int opStat = switchQueryRS.getInt( 3 );
    
                // A write happens only when clearing the flag changes the value. Rows whose SMIS
                // bit is already clear cost no UPDATE, and running this again over the same scanID
                // changes nothing.
                int opStat2 = DBConstants.clearSMISSourceBitFlag(opStat);
                //are these values different?
                if( opStat != opStat2 ) {
                    //need to update the new value...
                    switchUpdatePS.setInt( 1, opStat2 );
                    switchUpdatePS.setInt( 2, switchID );
                    
                    //update!
                    switchUpdatePS.execute();
    
                }
    
                //query all ports for this switch
                portQueryPS.setString( 1, switchWWN );
                // A new result set is assigned on every pass without closing the previous one. The
                // prepared statement is reused across all switches, so its parameter must be reset
                // before each execute.
                portQueryRS = portQueryPS.executeQuery();
                while( portQueryRS.next() ) {
                    int portID = portQueryRS.getInt( 1 );
    
                    opStat = portQueryRS.getInt( 2 );
                    opStat2 = DBConstants.clearSMISSourceBitFlag(opStat);
                    if( opStat != opStat2 ) {
                        //need to update the new value...
                        portUpdatePS.setInt( 1, opStat2 );
                        portUpdatePS.setInt( 2, portID );
    
                        //update!
                        portUpdatePS.execute();
                    }
    
                    //clear the SMIS bit on the node ports attached to this switch port
                    nodePortQueryPS.setInt( 1, portID );
                    // Both placeholders take the same port id because the query matches either end
                    // of the link.
                    nodePortQueryPS.setInt( 2, portID );
                    nodePortQueryRS = nodePortQueryPS.executeQuery();
                    while( nodePortQueryRS.next() ) {
                        int nodePortID = nodePortQueryRS.getInt( 1 );
                        int nodePortOpStat = nodePortQueryRS.getInt( 2 );
                        int nodePortOpStat2 = DBConstants.clearSMISSourceBitFlag(nodePortOpStat);
    
                        if( nodePortOpStat != nodePortOpStat2 ) {
                            //need to update the new value...
                            portUpdatePS.setInt( 1, nodePortOpStat2 );
                            portUpdatePS.setInt( 2, nodePortID );
    
                            //update!
                            portUpdatePS.execute();
                        }
                    }
                }//end for each switch port...
            }//end for each switch... 
        }
        catch( Exception e ) {
            // Any failure stops the walk partway, and all earlier updates stay as they were.
            // Nothing is rethrown, so the caller cannot tell a partial clear from a complete one.
            // This line dereferences traceLogger without a null check, unlike the other trace
            // calls.
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally {
            // Only the statements are closed here, not the result sets or the connection. The
            // connection belongs to the caller.
            if( switchQueryPS != null ) {
                try {
                    switchQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if(switchUpdatePS != null ) {
                try {
                    switchUpdatePS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if(portQueryPS != null ) {
                try {
                    portQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            if(portUpdatePS != null ) {
                try {
                    portUpdatePS.close();
                }
                catch( Exception ignore ) { }
            }
            if(nodePortQueryPS != null ) {
                try {
                    nodePortQueryPS.close();
                }
                catch( Exception ignore ) { }
            }
            
            if( traceLogger != null && traceLogger.isLogging() ) {
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
    }

	/**
	 * Invoke and process SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 */
	public void invokeAndProcess( String ipAddress) {
		String methodName = "invokeAndProcess";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "invokeAndProcess", "ipAddress");

		com.ibm.tpc.discovery.FabricDiscovery sraFabricDiscovery = new com.ibm.tpc.discovery.FabricDiscovery();
		// The true flag is passed on as it is. invokeFabricDiscovery makes the same call but can
		// be used without an instance.
		sraFabricDiscovery.invokeAndProcess(ipAddress, true);
       	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "invokeAndProcess");
	}
	
	/**
	 * Process fabrics during SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 * @param fileName String which contains Fabric Manager file name
	 */
	public void processFabrics(String ipAddress, String fileName) {
		String methodName = "processFabrics";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "processFabrics", "ipAddress");

     	// construct a FabricDiscovery object with the IP addr
		FabricDiscovery sraFabricDiscovery = new FabricDiscovery(ipAddress);
  	
     	// issue the discovery call
		Fabric[] fabrics = sraFabricDiscovery.process(ipAddress, fileName, false);

		// process the fabric data only when a file name was given
		if (fileName != null) 
		sraFabricDiscovery.processFabrics(fabrics, ipAddress);
     	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "processFabrics");
	}


	/**
	 * @param computerID is the computer_ID of the SRA for which to perform probe processing if it has been disabled
	 */
	public void performDisabledAgentProcessing(int computerID)
	{
		try{
				FabricDiscovery fabricDiscovery = new FabricDiscovery();
		
				// A computer id is resolved to the address of its agent before the disabled-agent
				// handling runs.
				String hostname = fabricDiscovery.getIPAddressForSRA(computerID);
				
				fabricDiscovery.performDisabledAgentProcessing(hostname, true, false); 

				// clean up corrupt element probe status entries
				FabricProbeAgentAssigner fpaa = new FabricProbeAgentAssigner(null);
				fpaa.cleanupCorruptElementProbeStatusEntries();
		}
		catch (Exception e)
		{
			// ignored: this method never throws
		} 
		catch (Throwable t)
		{
			// ignored: this method never throws
		}
	}
	
	/**
	 * Invoke and process SRA Fabric Discovery with the specified IP address of Fabric Manager
	 * @param ipAddress String which contains Fabric Manager IP address
	 */
	public static void invokeFabricDiscovery( String ipAddress) {
		// Trace records use the name invokeAndProcess, the same as the instance method, so the two
		// entry points cannot be told apart in the trace.
		String methodName = "invokeAndProcess";
		if (TraceLogger.enableTrace)
     		TraceLogger.entry(className, "invokeAndProcess", "ipAddress");

		FabricDiscovery sraFabricDiscovery = new FabricDiscovery();
		sraFabricDiscovery.invokeAndProcess(ipAddress, true);
       	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "invokeAndProcess");
	}

	/**
	 * This method is the SRA Agent callback for Fabric probe completion
	 * @param fabricCommand Command for JMS message
	 * @param discoveryRequestId Discovery request ID for JMS message
	 * @param jobId JobID for JMS messages
	 * @param fabricProbeJobTimestamp String
	 * @param returnCode Integer
	 */
	public void completeSRAFabricProbeProcessing(String fabricCommand, String discoveryRequestId, String jobId, String fabricProbeJobTimestamp, int returnCode) {
	    final String methodName = "completeSRAFabricProbeProcessing";
	    // Failures are logged to both loggers but never rethrown, so the caller of this completion
	    // callback cannot see them.
	    try {
	    	SRAFabricBackgroundProcessor sraFabricBackgroundProcessor = new SRAFabricBackgroundProcessor();
	    	sraFabricBackgroundProcessor.completeSRAFabricProbeProcessing(fabricCommand, discoveryRequestId, jobId, fabricProbeJobTimestamp, returnCode);
	    }
	    catch(Exception e) {
	        if(msgLogger != null) {
	            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }
	        if( traceLogger != null && traceLogger.isLogging() ) {
	            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Exception while invoking completeSRAFabricProbeProcessing" );
	        }
	 
	        if( traceLogger != null && traceLogger.isLogging() ) {
	            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }
	    }
	}
}
