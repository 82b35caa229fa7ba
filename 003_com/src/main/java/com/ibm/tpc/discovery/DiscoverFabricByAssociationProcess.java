/*
 * Starts fabric discovery and subsystem discovery under the caller's request id before waiting on
 * either, so the two can be in progress together. It then waits for both and commits a fresh
 * connection. It returns 0 on success and 99 if the commit fails.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

class DiscoverFabricByAssociationProcess extends DiscoverProcess {
  public DiscoverFabricByAssociationProcess(){
    super("Discover Fabric By Association",true,new String[]{"CIMOM"},new String[]{String[].class.getName()});
  }
  
  public TPCResult process(Request discoverRequest,Map parameters) throws ParameterException {
    String cimom[] = (String[]) getParameter(parameters, "CIMOM", String[].class.getName());
    String job1[] = Router.getRouter().perform(Discover.discoverFabric,parameters,new Integer(discoverRequest.getId()).toString()); 
    String job2[] = Router.getRouter().perform(Discover.discoverSubsystems,parameters,new Integer(discoverRequest.getId()).toString()); 
    Router.getRouter().waitTilComplete(job1);
    Router.getRouter().waitTilComplete(job2);
    // This connection runs no query; it is opened only to be committed and closed.
    DBConnection connection = ServiceUtils.getConnection();
    try{
      connection.commit();
    }
    catch(Exception e){
      e.printStackTrace();
      return new TPCResult(99);
    }
    finally{
      if(connection != null){
        try{
          connection.close();
        }
        catch(Exception e){
          e.printStackTrace();
        }
      }
    }    
    return new TPCResult(0);
  }

}
