/*
 * Chains three registered discovery processes. It runs subsystem discovery and waits for it, then
 * performs storage-pool discovery once per subsystem stored in the database, waits, and performs
 * volume discovery once per stored pool. The database is read between stages, so each stage works
 * on rows the earlier one wrote. One parameters map goes to every call, with "SYSTEM" or "POOL"
 * overwritten before each.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

class DiscoverByAssociation extends DiscoverProcess{
  public DiscoverByAssociation(){
    // Declares one parameter, "CIMOM", of type String[]. It is not read here but travels on in
    // parameters to each performed process.
    super("Discover By Association",true,new String[]{"CIMOM"},new String[]{String[].class.getName()});
  }
  
  public TPCResult process(Request discoverRequest,Map parameters) throws ParameterException {
    String job[] = Router.getRouter().perform(Discover.discoverSubsystems,parameters,new Integer(discoverRequest.getId()).toString()); 
    // Waiting here lets subsystem discovery finish before the cursor below reads subsystem rows.
    Router.getRouter().waitTilComplete(job);
    DBConnection connection = ServiceUtils.getConnection();
    StoragePool.StoragePoolCursor spCursor = null;
    StorageSubsystem.StorageSubsystemCursor ssCursor = null;
    try{
        
      ssCursor = StorageSubsystem.getCursor(connection,null,null);
      while(ssCursor.next()){
	StorageSubsystem ss = ssCursor.getObject();
	parameters.put("SYSTEM",ss);
	Router.getRouter().perform(Discover.discoverStoragePools,parameters,job);
      }
      // Waits on the job handle the pool runs were started under before pools are read, so the
      // volume stage can see the pools just found.
      Router.getRouter().waitTilComplete(job);
      
      spCursor = StoragePool.getCursor(connection, null, null);
      
      while(spCursor.next()){
	StoragePool pool = spCursor.getObject();
	parameters.put("POOL",pool);
	// Volume runs are started but not waited on before TPCResult(0) is returned.
	Router.getRouter().perform(Discover.discoverStorageVolumes,parameters,job);
      }
      connection.commit();
    }
    catch(Exception e){
      e.printStackTrace();
      // Any failure in the stages returns 99; errors while closing in finally are ignored.
      return new TPCResult(99);
    }
    finally{
      if(ssCursor != null){
        try{
          ssCursor.close();
        }
        catch(SQLException e){
          
        }
      }
      if(spCursor != null){
        try{
          spCursor.close();
        }
        catch(SQLException e){
          
        }
      }
      if(connection != null){
        try{
          connection.close();
        }
        catch(SQLException e){
          
        }
      }
    }
    return new TPCResult(0);
  }
}
