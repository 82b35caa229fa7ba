package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMAccessTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.ExtrinsicMethodException;
import com.syrerio.itsrm.cim.util.StorageObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt16;
import org.sblim.wbem.cim.UnsignedInt64;

/**
 * class to invoke CreateOrModifyElementFromStoragePool extrinsic method
 * to create Storage Element objects from a Storage Pool object.
 * This class contains a add(...) method that can be used to add a Volume
 */
public class ControlCreate {  
  // tivoli cim client object
  private TivCIMClient client = null;
  // CIM Service
  private CIMService cimservice;
  // connection parameters object
  private CIMAccessParameterSet cimaccessparam;
  // the namespace for cim to run on
  private String namespace = null;
  // disconnect flag
  private boolean disconnect = false;
  
  /**
   * constructor   
   *
   * @param cimservice  CIM service to connect to
   * @param cimaccessparams CIM access parameter set
   * @param namespace the namespace for cim to run on
   */
  public ControlCreate(CIMService cimservice, CIMAccessParameterSet cimaccessparams, String namespace) {
    
    this.cimservice = cimservice;
    this.cimaccessparam = cimaccessparams;
    this.namespace = namespace;
    disconnect = true;
  }
  
  /**
   * constructor, when initialising given a connected client 
   *
   * @param client connected client
   */
  public ControlCreate(TivCIMClient client) {
    this.client = client;
    disconnect = false;
  }
  
  /**
    * add a Volume to a given storage pool
    *
    * @param storagePool the storage pool that will hold the volume.
    * @param size the size in bytes of the volume that will be added.
    * 
    * @return Volume that has been added
    * @throws StorageException         if at least 1 input parameter is null or content is invalid   
    */
  public Volume add(StoragePool storagePool, String size) throws StorageException {
    if (TraceLogger.enableTrace)   
      TraceLogger.entry(ControlCreate.class.getName(), "add",
              "storagePool, size");

    Vector<CIMArgument> inParams = new Vector<CIMArgument>();
    Vector<CIMArgument> outParams = new Vector<CIMArgument>();
    String sizeMb = size;// for reporting
    if(storagePool!=null && size!=null) {

      CIMObjectPath storagePoolObjPath;
      CIMObjectPath storageConfigurationService;

      try {
    	  // A client given to the constructor is reused here and never disconnected; a client
    	  // this instance connects itself is disconnected and set to null below, so a later call
    	  // connects again through cimservice.
    	  if(client==null){
    		  client = CIMOMAccessTool.connectToCIMOM(cimservice,
                      cimaccessparam, namespace);  
          }    		        
        // The string is parsed as an unsigned 64-bit count of bytes. A non-numeric or negative
        // value throws here and is reported as BTM0200E.
        UnsignedInt64 sizeUnits = new UnsignedInt64(size);
        if (client.getCimVersion() == 2) {
          // Do nothing -- bytes expected for size units
        }
        else if (client.getCimVersion() == 1) {
          // Exspect MB for SizeUnits - convert bytes to MB
          float newSize = sizeUnits.floatValue() / 1000000;
          sizeUnits = new UnsignedInt64(Long.toString((long) newSize));
        }
        // This value is only used in messages and divides by 1024*1024 whatever the version. For a
        // version 1 client, sizeUnits already holds megabytes, so the reported figure is 1048576
        // times too small.
        sizeMb = Float.toString(sizeUnits.floatValue() / (float) (1024*1024));//for reporting
        inParams
                .add(new CIMArgument("ElementType", new CIMValue(
                        new UnsignedInt16(2), CIMDataType
                                .getPredefinedType(CIMDataType.UINT16))));
        
        inParams.add(new CIMArgument("Size", new CIMValue(sizeUnits, CIMDataType
                .getPredefinedType(CIMDataType.UINT64))));
        
        // CIM path for InPool param - needs CIMDataType.getPredefinedType(CIMDataType.REFERENCE)
        String storagePoolObjPathString = storagePool.getObjPathString();
        storagePoolObjPath = ObjectPathFactory.buildCIMObjectPath(storagePoolObjPathString);
        inParams.add(new CIMArgument("InPool", new CIMValue(storagePoolObjPath, CIMDataType
                .getPredefinedType(CIMDataType.REFERENCE))));               

        // get the storage config service by querying the CIMOM
        storageConfigurationService = getStorageConfig(storagePoolObjPath);
        
      } catch (StorageException se) {       
    	  if (TraceLogger.enableTrace) 
              TraceLogger.exception(ControlCreate.class.getName(),
                      "add", se);
    	  // The original exception is chained beneath a message that carries the reported size and
    	  // the pool path. sizeMb still holds the raw byte string if the failure happened before
    	  // it was reassigned.
    	  StorageException se2 = new StorageException("BTM0200E",
    			  new Object[] { sizeMb,storagePool.getObjPathString() });
          // disconnect from cimom 
          if (disconnect) {
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
          }
    	  se2.addException(se);    	 
    	  if (TraceLogger.enableTrace) 
              TraceLogger.exit(ControlCreate.class.getName(), "add");          
          throw (se2);    
          
      } catch (Exception e) {
        if (TraceLogger.enableTrace) 
              TraceLogger.exception(ControlCreate.class.getName(),
                      "add", e);
        StorageException se = new StorageException("BTM0200E",
              new Object[] { sizeMb,storagePool.getObjPathString() },null,e);
        // disconnect from cimom 
        if (disconnect) {
          CIMOMAccessTool.disconnectFromCIMOM(client);
          client = null;
        }
        if (TraceLogger.enableTrace) 
            TraceLogger.exit(ControlCreate.class.getName(), "add");
        throw (se);
      }    
      
      // get CreateOrModifyElementFromStoragePool method return code
      int rc;
      try {
        // The pool path and the configuration service are both assigned inside the try above, and
        // every catch there rethrows. So both are set by the time this line runs.
        rc = client.invokeMethod(storageConfigurationService,
                "CreateOrModifyElementFromStoragePool", inParams, outParams);        
      }catch (CIMException ce){
    	  if (TraceLogger.enableTrace) 
              TraceLogger.exception(ControlCreate.class.getName(),
                      "add", ce);
    	  StorageException se = new StorageException("BTM0200E",
    			  new Object[] { sizeMb,storagePool.getObjPathString()});
    	  StorageException se2 = new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce);    	  
          se.addException(se2);          
          // disconnect from cimom 
          if (disconnect) {
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
          }
          if (TraceLogger.enableTrace) 
              TraceLogger.exit(ControlCreate.class.getName(), "add");
          throw (se);
      }catch (Exception e) {        
          if (TraceLogger.enableTrace) 
              TraceLogger.exception(ControlCreate.class.getName(), "add", e);
          StorageException se = new StorageException("BTM0200E",
                  new Object[] { sizeMb,storagePool.getObjPathString()},null,e);
          // disconnect from cimom 
          if (disconnect) {
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
          }
          if (TraceLogger.enableTrace) 
              TraceLogger.exit(ControlCreate.class.getName(), "add");
          throw (se);
      }
                 
      // A non-zero return code from the extrinsic method means the element was not created. The
      // code travels inside an ExtrinsicMethodException chained under BTM0201E.
      if (rc != 0) {
    	ExtrinsicMethodException methodException = new ExtrinsicMethodException("CreateOrModifyElementFromStoragePool", rc);  
        StorageException se = new StorageException("BTM0201E",new Object[]{sizeMb,storagePool.getObjPathString()});
        se.addException(methodException);
        // disconnect from cimom 
        if (disconnect) {
          CIMOMAccessTool.disconnectFromCIMOM(client);
          client = null;
        }
        if (TraceLogger.enableTrace) 
            TraceLogger.exit(ControlCreate.class.getName(), "add");
        throw se;
      }
        
      
      // When this instance made its own connection, the finally block disconnects the client on
      // every exit from here. That covers the return of the volume, each rethrow, and falling out of the loop.
      try {
    	//Get the new volume from the output args of the createorModifyElementFromStoragePool method  
        for(int i=0; i < outParams.size(); i++){
          CIMArgument arg = outParams.elementAt(i);
          // Only the first output argument named TheElement is used. If the method reports success
          // but returns none, the loop ends and BTM0235E is thrown below.
          if(arg.getName().equals("TheElement")) {
            CIMObjectPath volumeObjPath = (CIMObjectPath)arg.getValue().getValue();
            CIMClass volClass =  client.getClassWithQualifiers(volumeObjPath);
            CIMInstance volumeInstance = client.getInstance(volumeObjPath,volClass );                    
            // This step runs a second association query after creation. If it fails, the volume
            // already exists on the array, yet the caller still gets an exception.
            CIMObjectPath storageSystemPath = getStorageSystem(storagePoolObjPath);
            String ssVendor = CIMCommonTool.getVendorName(storageSystemPath, client);
            Volume volume = StorageObjectCreationTool.createVolume(client,ssVendor,
                    volumeInstance,true);
            if (TraceLogger.enableTrace) 
                TraceLogger.exit(ControlCreate.class.getName(), "add", volume);
            return volume;
          }
        }
        
      } catch (StorageException se) {        
          if (TraceLogger.enableTrace) 
              TraceLogger.exception(ControlCreate.class.getName(),
                      "add", se);
          StorageException se2 = new StorageException("BTM0235E",
                  new Object[] {sizeMb,storagePool.getObjPathString() });
          se2.addException(se);        
          if (TraceLogger.enableTrace) 
              TraceLogger.exit(ControlCreate.class.getName(), "add");
          throw se2;
                
      } catch(CIMException ce){
	      if (TraceLogger.enableTrace) 
	          TraceLogger.exception(ControlCreate.class.getName(),
	                  "add", ce);
	      StorageException se = new StorageException("BTM0235E",
	    		  new Object[] {sizeMb,storagePool.getObjPathString() });	      
	      StorageException se2 = new StorageException("BTM0002E",new Object[] { ce.toString() },null, ce);
	      se.addException(se2);
	      if (TraceLogger.enableTrace) 
	          TraceLogger.exit(ControlCreate.class.getName(), "add");      
	      throw (se);
	    
      } catch (Exception e) {
	        if (TraceLogger.enableTrace) 
	              TraceLogger.exception(ControlCreate.class.getName(),
	                      "add", e);
	        StorageException se = new StorageException("BTM0235E",
	        		new Object[] { sizeMb,storagePool.getObjPathString() } ,null,e);
	          if (TraceLogger.enableTrace) 
	              TraceLogger.exit(ControlCreate.class.getName(), "add");
	          throw (se);
      } finally {
    	if (disconnect) {
    	  CIMOMAccessTool.disconnectFromCIMOM(client);
    	  client = null;
    	}
      }
      
      // The method reached this point with rc 0 but without a TheElement output argument.
      StorageException se = new StorageException("BTM0235E",
      		new Object[] { sizeMb,storagePool.getObjPathString() });
      if (TraceLogger.enableTrace) 
          TraceLogger.exit(ControlCreate.class.getName(), "add");
      throw se;
    	  
    } else {
      StorageException se = null;      
      // Each combination of null inputs has its own message: BTM0204E for a missing pool, BTM0205E
      // for a missing size, and BTM0206E when both are missing.
      if (storagePool==null && size!=null) {
        se = new StorageException("BTM0204E",
        		new Object[] {size } );
      } else if (storagePool!=null && size==null) {
        se = new StorageException("BTM0205E",new Object[]{storagePool.getObjPathString()});
      }else{
    	se = new StorageException("BTM0206E",null);
      }
      
      if (TraceLogger.enableTrace) 
          TraceLogger.exit(ControlCreate.class.getName(), "add");
      throw (se);
    
    }
  }
  
  /**
   * queries the CIM-OM to get the storage configuration service of the system hosting the pool
   *
   * @param vsCIMObjPath the CIM pool
   *
   * @return CIMObjectPath the storage configuration service CIM path
   * @throws StorageException if there is a problem getting the storage configuration service
   */
   private CIMObjectPath getStorageConfig(
                        CIMObjectPath vsCIMObjPath) throws StorageException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ControlCreate.class.getName(), "getStorageConfig",
              "vsCIMObjPath");
      
    try{
      // This follows CIM_HostedStoragePool from the pool to the computer systems that host it.
      // Only the system with type 1 is considered.
      Enumeration ssEnum = client.associatorNames(vsCIMObjPath, "CIM_HostedStoragePool", 
              "CIM_ComputerSystem");
      
      while(ssEnum.hasMoreElements()) {
        CIMObjectPath computerSystemOpPath = (CIMObjectPath)ssEnum.nextElement();
        int sysType = CIMCommonTool.getSystemType(computerSystemOpPath, client);
        if(sysType==1) {
          Enumeration en = client.associatorNames(computerSystemOpPath,"CIM_HostedService",
                "CIM_StorageConfigurationService");
          // A type 1 system that has no configuration service does not end the search. The loop
          // moves on to the next hosting system, and if none match, the method ends with BTM0202E.
          if(en.hasMoreElements()) {
            CIMObjectPath storageConfigOpPath = (CIMObjectPath) en.nextElement();
            // More than one configuration service on a single system is treated as ambiguous and
            // rejected with BTM0234E, rather than picking the first.
            if(en.hasMoreElements()) {          
              StorageException se = new StorageException("BTM0234E", new Object[] { computerSystemOpPath.toString() });
              if (TraceLogger.enableTrace)
                TraceLogger.exit(ControlCreate.class.getName(), "getStorageConfig");
              throw se;
            }
            // we found it
            if (TraceLogger.enableTrace)
              TraceLogger.exit(ControlCreate.class.getName(), "getStorageConfig", storageConfigOpPath);
            return storageConfigOpPath;
          }
        }
      }
        
           
    } catch(CIMException ce) {
        if (TraceLogger.enableTrace) 
            TraceLogger.exception(ControlCreate.class.getName(), 
                    "getStorageConfig", ce);
        StorageException se = new StorageException("BTM0202E", 
                new Object[] 
                             { vsCIMObjPath.toString() });
        StorageException se2 = new StorageException("BTM0002E", new Object[] { ce.toString() }, null, ce);
        se.addException(se2);
        if (TraceLogger.enableTrace) 
            TraceLogger.exit(ControlCreate.class.getName(), "getStorageConfig");
        throw (se);

    }
    
  
    // This is reached when no hosting system of type 1 has a configuration service.
    StorageException se = new StorageException("BTM0202E", 
            new Object[] { vsCIMObjPath.toString() });
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ControlCreate.class.getName(), "getStorageConfig");
    throw se;
        
  }
   
   /**
    * queries the CIM-OM to get the computer system for a given storage pool
    *
    * @param vsCIMObjPath CIM path for storage pool
    *
    * @return CIMObjectPath the CIM path for the computer system hosting the pool
    * @throws StorageException if no hosting computer system is found
    */
    private CIMObjectPath getStorageSystem(
                         CIMObjectPath vsCIMObjPath) 
                         throws StorageException, CIMException {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(ControlCreate.class.getName(), "getStorageSystem",
               "vsCIMObjPath");

     
     // The hosting system is looked up with the same association and type test as
     // getStorageConfig. CIM errors propagate unwrapped to the caller, which maps them to
     // BTM0235E.
     Enumeration ssEnum = client.associatorNames(vsCIMObjPath, "CIM_HostedStoragePool", 
             "CIM_ComputerSystem");
     
     while(ssEnum.hasMoreElements()) {
       CIMObjectPath computerSystemOpPath = (CIMObjectPath)ssEnum.nextElement();
       int sysType = CIMCommonTool.getSystemType(computerSystemOpPath, client);
       if(sysType==1) {
         if (TraceLogger.enableTrace)
           TraceLogger.exit(ControlCreate.class.getName(), "getStorageSystem", computerSystemOpPath);
         return computerSystemOpPath;         
       }
     }
    
       // No hosting system of type 1 was found.
       StorageException se = new StorageException("BTM0203E", 
               new Object[] 
                            { vsCIMObjPath.toString() });
       if (TraceLogger.enableTrace)
         TraceLogger.exit(ControlCreate.class.getName(), "getStorageSystem");
       throw se;
    
   }
}
