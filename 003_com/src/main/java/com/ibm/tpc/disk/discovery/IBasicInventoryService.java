package com.ibm.tpc.disk.discovery;

/**
 * Interface the describes the basic inventory service
 */
public interface IBasicInventoryService {
   /**
    * The name of the service handled by this interface
    */
   public static final String SERVICE_NAME = "BasicInventoryService";
   
   /**
    * The description of the service handled by this interface
    */
   public static final String SERVICE_DESCRIPTION = "Harmony-Basic storage susbystem inventory using customer numbers";
}
