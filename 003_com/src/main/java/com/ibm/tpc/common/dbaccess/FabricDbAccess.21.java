package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class FabricDbAccess {
	
	private static ILogger traceLogger = null ; 
	static final String className = FabricDbAccess.class.getName();
	
	/**
	 * Returns all DeviceAgents that have a relationship with the scanner
	 * 
	 * @param scanId - id of a scanner
	 * @return array of DeviceAgents that are the agents of the scanner
	 */
	public static DeviceAgent[] getDeviceAgentsForScanner(String scanId) throws Exception
	{
		String methodName = "getDeviceAgentsForScanner";
		
		if(traceLogger != null && traceLogger.isLogging())
		  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		String query = new StringBuffer()
                  .append("select HOST.HOST_URL as URL, ")
                  .append("HOST.GUID as GUID, ")
				  .append("HOST.IP_ADDRESS as IPADDRESS, ")
                  .append("HOST.NETWORK_NAME as NAME, ")
                  .append("HOST.DOMAIN_NAME as DOMAIN, ")
                  .append("AGENT.PORT as PORT, ") 
                  .append("AGENT.VERSION as VERSION, ")
                  .append("AGENT.STATUS as STATUS, ")
                  .append("AGENT.HOST_ID as HOSTID ")
                  .append("from T_RES_HOST HOST, T_RES_DEVICE_AGENT AGENT, T_RES_SCANNER SCANNER ")
                  .append("where AGENT.HOST_ID = HOST.COMPUTER_ID ")
                  .append("AND SCANNER.AGENT_NAME = '").append(scanId == null ? null : scanId.replace("'", "''")).append("' ")
                  .append("AND ").append("SCANNER.AGENT_NAME = HOST.GUID")
                  .toString();

		if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
		
		DBConnection connection = ServiceUtils.getConnection();

		ArrayList das = new ArrayList();
		DBResultSet dbr = null;
		
		try 
		{
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

			while(dbr.next())
			{
			  DeviceAgent da = new DeviceAgent(dbr.getString("URL"),
											   dbr.getString("PORT"),
											   dbr.getString("VERSION"),
											   dbr.getString("STATUS"),
											   dbr.getString("IPADDRESS"),
											   dbr.getString("NAME"),
											   dbr.getString("DOMAIN"),
											   dbr.getString("GUID"),
											   dbr.getString("HOSTID"));
			  					
                // the GUID may be padded with spaces
                if (dbr.getString("GUID") != null)
                    da.setGuid(dbr.getString("GUID").trim());                
                
			  das.add(da);
			}

			connection.commit();
		}
		catch(Exception e)
		{
            connection.rollback();
           	if(traceLogger != null && traceLogger.isLogging())
		      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			
            throw e;
		}
		finally
		{
			try
			{
				if (dbr != null)
					  dbr.getStatement().close();
			}
			catch(Exception e1)
			{
			  if(traceLogger != null && traceLogger.isLogging())
			  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);
			}

			try
			{
				if(connection != null)
					connection.close();
			}
			catch(Exception e1)
			{
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);				
			}
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, das.toString());
		}
		
		return (DeviceAgent[])das.toArray(new DeviceAgent[0]);
	}

	/**
	 * Returns ElementProbeStatus entries having a relationship with the
	 * passed scanner
	 * @param scanner - id of a scanner
	 * @return an array of ElementProbeStatus objects having a relationship with
	 *         the passed scanner.
	 */
	public static ElementProbeStatus[] getElementProbeStatusEntriesForScanner(
					DBConnection connection, String scanner) throws Exception
	{
		String methodName = "getElementProbeStatusEntriesForScanner";
		
        if(traceLogger != null && traceLogger.isLogging())
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, scanner); 
		
		String query = new StringBuffer()
      .append("select ")
      .append("EPS.ELEMENT_ID as ID, ")
      .append("EPS.ELEMENT_TYPE as TYPE, ")
      .append("EPS.SCANNER_ID as SCANNER_ID, ")
      .append("EPS.UPDATE_TIMESTAMP as UPDATE_TIMESTAMP, ")
      .append("EPS.FOUND as FOUND ")
      .append("from T_RES_ELEMENT_PROBE_STATUS EPS ")
      .append("where EPS.SCANNER_ID = '").append(scanner == null ? null : scanner.replace("'", "''")).append("'")
      .toString();

		if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
		
		ArrayList epsList = new ArrayList();
		DBResultSet dbr = null;
		
		try
		{			
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
			
			while(dbr.next())
			{
			   ElementProbeStatus eps = new ElementProbeStatus();
			   eps.setElementId(dbr.getInt("ID"));
			   eps.setElementType(dbr.getShort("TYPE"));
			   
               if (dbr.getString("SCANNER_ID") != null)
                   eps.setScannerId(dbr.getString("SCANNER_ID").trim());
               
               if (dbr.getTimestamp("UPDATE_TIMESTAMP") != null)
                   eps.setUpdateTimestamp(dbr.getTimestamp("UPDATE_TIMESTAMP"));
               
               eps.setFound(dbr.getShort("FOUND"));
							   
			   epsList.add(eps);
			}

            connection.commit();
		}
		catch(Exception e)
		{
           if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
			
			throw e;
		}
		finally
		{
			try
			{
				if (dbr != null)
					  dbr.getStatement().close();
			}
			catch(Exception e1)
			{
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);				
			}

			if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, epsList.toString());
		}
		
		return (ElementProbeStatus[])epsList.toArray(new ElementProbeStatus[0]);
	}
	
    public static String[] getNodeIdsForFabric(String fabricID) throws Exception {	
	
	    String methodName = "getNodeIdsForFabric";
	    
        if(traceLogger.isLogging())
        traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName, new StringBuffer("fabricID: ").append(fabricID).toString()); 
	    
        String query = new StringBuffer().append("Select o2f.other_ID as NODE_ID from T_VIEW_VOTHER2FABRIC ")
                                         .append("o2f where ").append(" o2f.fabric_id = ").append(toNumericLiteral(fabricID))   
                                         .append(" and ").append(" o2f.prefix_id = 'node:'").toString();
        
        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
        
        String[] nodeids = getIds(query, "NODE_ID",methodName);	    
        
        if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, nodeids);
        
        return nodeids;
	}
	
    /**
     * 
     * @param fabricID - id of a fabric
     * @return String, null if it can not be found
     * @throws Exception
     */
	public static String getFabricWWNFromId(String fabricID)  throws Exception
    {
        String methodName = "getFabricWWNFromId";
                          
        if(traceLogger.isLogging())
        traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName, new StringBuffer().append("fabricID: ").append(fabricID).toString()); 
        
        String query = new StringBuffer().append("Select fabric.fabric_wwn as FABRIC_WWN from T_RES_Fabric ")
                                         .append("fabric where ")
                                         .append(" fabric.fabric_id = ").append(toNumericLiteral(fabricID)).toString();
        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
        
        String[] fabricwwns = getIds(query, "FABRIC_WWN", methodName);
        String fabricWWN = null;
        if (fabricwwns != null && fabricwwns.length > 0)
            fabricWWN = fabricwwns[0];
        if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, fabricID);
        
        return fabricWWN;
	    
    }

    private static String toNumericLiteral(String value)
    {
        return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
    }
    
    public static String getQlogicSwitchFrmF2TMode(String mFabric) throws Exception {
        String methodName = "getQlogicSwitchFrmF2TMode";
        
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mFabric); 
        
        String query = new StringBuffer()
          .append("select cs.switch_wwn from   t_res_cimkey_switch cs, ")
          .append("       t_res_fabsw_capability_data fb, ")
          .append("       t_res_fabric2switch fs where  cs.fabsw_capability_data_id = fb.fabsw_capability_data_id and ")
          .append("       fb.SMIS_Profiles like '%GatewayExperimental' and ")  // F2T switches
          .append("       cs.switch_wwn = fs.switch_wwn and ")
          .append("       fs.fabric_wwn = '").append(mFabric == null ? null : mFabric.replace("'", "''")).append("' and ")     // by wwn
          .append("       fs.detectable=0")
          .toString();

        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
        
        String sList = "";
        
        DBResultSet dbr = null;

        DBConnection connection = ServiceUtils.getConnection();

        try 
        {
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while(dbr.next())
            {
               String mSwitchInFabric = dbr.getString(1);
               
               if (isQLogicWWN(mSwitchInFabric)){       // query by switch type
                   sList = new StringBuffer().append(sList).append("'").append(mSwitchInFabric).append("',").toString();
               }
            }
            if (sList.length() > 0)
                sList = sList.substring(0, sList.length()-1);   // remove the last ","
            connection.commit();
        }
        catch(Exception e)
        {
            connection.rollback();
            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
            
            throw e;
        }
        finally
        {
            try
            {
                if (dbr != null)
                      dbr.getStatement().close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
            }
            try
            {
                if(connection != null)
                    connection.close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
            }
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sList);
        }
        
        return sList;
 
    }

    public static int[] getSwitchPortRelatedElementIDsForSwitch(String switchFrmF2TMode) throws Exception {
        String methodName = "getSwitchPortRelatedElementIDsForSwitch";
        
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchFrmF2TMode); 
        
        // Get all the switchport related port ids
        String query = new StringBuffer()
          .append("(select switch2port_id ")
          .append(" from   t_res_switch2port ")
          .append(" where  switch_wwn in (").append(switchFrmF2TMode).append(")) ")
          .append(" UNION ")        
          .append("(select p.port_id ") 
          .append(" from   t_res_switch2port sp, ")
          .append("        t_res_port        p ")
          .append(" where  sp.port_id = p.port_id and ")
          .append("        sp.switch_wwn in (").append(switchFrmF2TMode).append("))")
          .append(" UNION ")        
          .append("(select cp.cimkey_port_id ") 
          .append(" from   t_res_switch2port sp, ")
          .append("        t_res_port        p, ")
          .append("        t_res_cimkey_port cp ")
          .append(" where  sp.port_id = p.port_id and ")
          .append("        p.port_id  = cp.port_id and ")
          .append("        sp.switch_wwn in (").append(switchFrmF2TMode).append("))")
          .toString();

        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
       
        ArrayList idList = new ArrayList();
        
        DBResultSet dbr = null;

        DBConnection connection = ServiceUtils.getConnection();
        int ids[] = null;

        try 
        {
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while(dbr.next())
            {
               idList.add(new Integer(dbr.getInt(1)));
            }
            connection.commit();
            if (idList!= null && idList.size() > 0) {
                ids = new int[idList.size()];
                Iterator idIter = idList.iterator();
                int count = 0;
                while (idIter.hasNext()){
                    ids[count] = ((Integer)idIter.next()).intValue();
                    count ++;
                }
            }
        }
        catch(Exception e)
        {
            connection.rollback();
            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
            
            throw e;
        }
        finally
        {
            try
            {
                if (dbr != null)
                      dbr.getStatement().close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
            }
            try
            {
                if(connection != null)
                    connection.close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
            }
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return ids ;
    }

    public static ArrayList getScannerId4FabricProbe(int[] ids, String mFabric) throws Exception {
        String methodName = "getScannerId4FabricProbe";

        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName); 

        ArrayList mScannerList = new ArrayList();
        
        String idstr = "";
        if (ids != null && ids.length != 0) {        // switch related elements exist in fabric
            for (int i = 0; i < ids.length; i++){
                idstr = new StringBuffer().append(idstr).append(ids[i]).append(",").toString();
             }
            idstr = idstr.substring(0, idstr.length() - 1);
            
            // query the scanners
            String query = new StringBuffer()
              .append("select distinct scanner_id ")
              .append("from   t_res_element_probe_status ")
              .append("where  element_id in (").append(idstr).append(") and ")
              .append("       scanner_id like 'PFST%' and ")
              .append("       scanner_id like '%").append(mFabric == null ? null : mFabric.replace("'", "''")).append("'")
              .toString();

            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     

            String sList = "";
            DBResultSet dbr = null;
            DBConnection connection = ServiceUtils.getConnection();
            try 
            {
                dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
                while(dbr.next())
                {
                    mScannerList.add(dbr.getString(1));
                }
                connection.commit();
            }
            catch(Exception e)
            {
                connection.rollback();
                if(traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  

                throw e;
            }
            finally
            {
                try
                {
                    if (dbr != null)
                        dbr.getStatement().close();
                }
                catch(Exception e1)
                {
                    if(traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
                }
                try
                {
                    if(connection != null)
                        connection.close();
                }
                catch(Exception e1)
                {
                    if(traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
                }

                if(traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sList);
            }
            return mScannerList;
        }

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);

        return mScannerList;
    }

}
