/*
 * Handles a port deletion indication. It maps the deleted port's permanent address to a database
 * port ID, then collects that ID with the connection and node IDs tied to it. It groups these IDs
 * by the scanners that know them and starts one background process for each scanner whose ID
 * contains this CIMOM's service URL. It then finds the port's fabric and triggers fabric discovery
 * on each of that fabric's SRAs. A pooled connection is held throughout and closed in a finally
 * block, and caught exceptions are rethrown wrapped in RuntimeException.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class FabricPortDeletionHandler extends FabricPortIndicationHandler implements
                ICIMIndicationHandler
{

    /**
     * Subscribes to instance-deletion indications for the generic FC port class, with a single
     * registration entry.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData()
    {
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData("CIM_FCPort", "CIM_InstDeletion");
        return new CIMIndicationHandler.RegistrationData[] { mR1 };
    }

    public FabricPortDeletionHandler(String pIndicationClassname, String pCIMClassname,
                    CIMIndicationEvent pEvent)
    {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
    {
        // A null instance makes the three-argument handle fall back to the event's own source
        // instance.
        return handle(pLTH, pProcessID, null);
    }

    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID, CIMInstance mCimInstance)
    {
        String method = "handle";
        mLTH.traceEntry(this, method, pProcessID, mCimInstance);

        CIMObjectPath mPortCop = null;
        CIMOM mCimom = null;
        String mCimNamespace = null;

        mPortCop = this.getEvent().getSourceCop();
        mCimom = this.getEvent().getCIMOM();
        mCimNamespace = this.getEvent().getCIMNameSpace();

        DBConnection mConnection = null;

        try
        {
            // if we were passed in a non-null CIMInstance object, use it
            // otherwise get it from Event

            if (mCimInstance == null)
            {
                mCimInstance = this.getEvent().getSourceInstance();
            }

            Hashtable mCimProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mCimInstance);
            // Looks up the exact key first, then its lowercase form; if neither is present the
            // name stays null for the checks below.
            String mPortName = (String) mCimProperties.get("PermanentAddress");
            if (mPortName == null)
                mPortName = (String) mCimProperties.get("PermanentAddress".toLowerCase());
            
            // This is to get the portName from Brocade_NodeFCPort in case of DCFM integrated agent
            boolean isDCFMIA = false;
            try {
            	// Any failure during the integrated-agent check is treated as a normal agent, so
            	// processing continues instead of aborting.
            	isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mCimom.getSoftwareLevel(), null, mCimNamespace);
            } catch (Exception e) {
                isDCFMIA = false;
            }
            
            // The DeviceID fallback applies only when no permanent address was found, the agent is
            // integrated, and the instance is a node port.
            if (mPortName == null && isDCFMIA && mCimInstance.getClassName().equalsIgnoreCase("Brocade_NodeFCPort"))
            	mPortName = (String) mCimProperties.get("DeviceID".toLowerCase());

            mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            try
            {
            	ArrayList entitiesList = new ArrayList();
            	// An unknown port is not an error: it is traced and reported as success, and no
            	// processes or discovery are started.
            	Integer mPortID = FabricDbAccess.getPortIdFromName(mPortName);
            	if (mPortID == null)
            	{
            		pLTH.traceInfo("PortID for "+mPortName+" could not be found in the database.");
            		return HandlingResult.SUCCESS;
            	}
            	
            	// When the node is removed, the node deletion indication handler will update the db.
            	// If this is the only node port of a node, return
            	if (isDCFMIA && FabricDbAccess.isOnlyNodePortForANode(mPortID))
            	{
            		pLTH.traceInfo(mPortName + " deletion handling will be handled by Node deletion handler");
                    return HandlingResult.SUCCESS;
            	}
            	
            	// The port's own ID goes first, followed by each connection row's PORT2PORT_ID and
            	// NODE_ID; repeated node IDs are kept, so one node seen on two connections appears
            	// twice.
            	entitiesList.add(mPortID);
            
	            DBResultSet rs = FabricDbAccess.getPortConnectionInfoForPortID(mConnection, mPortID);
		        
		        while (rs!= null && rs.next())
		       	{
		       		entitiesList.add(new Integer(rs.getInt("PORT2PORT_ID")));
		            
		       		Integer mNodeID = new Integer(rs.getInt("NODE_ID"));
		            if (mNodeID != null)
		            {
		                entitiesList.add(mNodeID);
		            }
		       	}

                try
                {
                	// only elements known to scanners of this CIMOM are handed on
                	String cimomUrl = mCimom.getServiceUrl();
                	
                	HashMap scanner2IDsMap = new HashMap();
                	
                	// put the removed entity ids into a map with the scanner id as a key.
                	Iterator iter = entitiesList.iterator();
        			while (iter.hasNext())
        			{
        				Integer id = (Integer)iter.next();
        				// Builds a scanner-to-IDs map. For example, IDs [5, 12], where 5 is known
        				// to scanners A and B and 12 only to A, give {A: [5, 12], B: [5]}.
        				String[] scanners = FabricDbAccess.getScannerIDsForElement(id.toString());
        				
        				// the entity may belong to multiple scanners
        				for(int i=0; i<scanners.length; i++)
        				{
        					ArrayList idList = (ArrayList) scanner2IDsMap.get(scanners[i]);
        					if (idList == null)
        					{
        						idList = new ArrayList();
        					}
        					idList.add(id);
        					scanner2IDsMap.put(scanners[i], idList);
        				}
        			}
        			
        			// for each scanner of this CIMOM, start a process with its entities_set_not_found_by_indication list
        			Iterator scannerIter = scanner2IDsMap.keySet().iterator();
        			while (scannerIter.hasNext())
        			{
        				String scanner = (String) scannerIter.next();
        				// This is a substring match on the scanner ID; scanners belonging to other
        				// CIMOMs are skipped, and their IDs are not passed on.
        				if (scanner.indexOf(cimomUrl)>=0)
        				{
	                        Hashtable properties = new Hashtable();
	                        properties.put("entities_set_not_found_by_indication", (ArrayList) scanner2IDsMap.get(scanner));
	                        properties.put("scanner", scanner);
	                        // The reported entity is rebuilt from the port's object path and its
	                        // keys only, not from the full source instance.
	                        properties.put("entity_caught_by_indication", new CIMInstance(mPortCop,
	                                        mPortCop.getKeys()));
	                        properties.put("CIMOM", new String[] { mCimom.getServiceUrl(),
	                                        mCimNamespace, mCimom.getInteropSchemaNamespace(),
	                                        mCimom.getUserId(), mCimom.getEncryptedPassword() });
	                        properties.put("indication_type", "deletion");
	                        // The started thread is not joined, so handle returns while the
	                        // per-scanner process may still be running.
	                        FabricCIMIndicationHandler.WaitTilComplete waitThread = new FabricCIMIndicationHandler.WaitTilComplete(
	                                        "fabricIndicationHandlerProcess", properties, null);
	                        waitThread.start();
        				}
        			}

                    // Determine the fabric of the port and launch a fabric
                    // discovery on each of its SRAs.
                	boolean isNodePort = mCimInstance.getClassName().equalsIgnoreCase("Brocade_NodeFCPort") || mCimInstance.getClassName().equalsIgnoreCase("IBM_NodeFCPort");
                	
                	String SAN = null;
                	// The fabric is resolved in one of three ways. A switch port's SystemName is a
                	// switch WWN, which is mapped to a fabric WWN. For an integrated-agent node
                	// port, SystemName is used directly as the fabric. For other node ports, the
                	// fabric is looked up in the database by port ID.
                	if (!isNodePort)
                	{
                		String switchWWN = (String) mCimProperties.get("SystemName".toLowerCase());
                        SAN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);	
                	}
                	else if (isDCFMIA) // node port from DCFM integrated agent
                	{
                		SAN = (String) mCimProperties.get("SystemName".toLowerCase());
                	}
                	else // node port from other agents
                	{
                		SAN = FabricDbAccess.getFabricFrmNodePort(mPortID.toString()); 
                	}
                	
                	// When no fabric is found, no discovery is triggered and the handler still
                	// returns success.
                	if (SAN != null)
                	{
                        String[] fabricWWN = new String[1];
                        fabricWWN[0] = SAN;
                        String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
                        
                        if (ipAddress != null)
                	    {
                        	// Discovery is invoked once for each SRA address of the fabric, in
                        	// array order.
                        	for (int i=0; i<ipAddress.length; i++)
                                FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
                        }

                	}

                }
                catch (Exception e)
                {
                    try
                    {
                        // A failure while dispatching processes or discovery is logged and rolled
                        // back, then rethrown wrapped, which skips the final SUCCESS return.
                        pLTH.traceError("Database update failed, calling rollback()", e);
                        mConnection.rollback();
                    }
                    catch (Throwable pTa)
                    {
                        throw pTa;
                    }

                    throw new RuntimeException(e);
                }
            }
            catch (Exception pE)
            {
                throw new RuntimeException(pE);
            }
            finally
            {
                // Runs on every exit from the inner block, including the early SUCCESS returns, so
                // the pooled connection is returned each time.
                if (mConnection != null)
                {
                    mConnection.close();
                }
            }
        }
        catch (SQLException pE)
        {
            throw new RuntimeException(pE);
        }
        catch (Exception pE)
        {
            throw new RuntimeException(pE);
        }
        finally
        {
            // The exit trace is written on every path, including rethrown exceptions.
            mLTH.traceExit(this, method);
        }

        return HandlingResult.SUCCESS;
    }

}
