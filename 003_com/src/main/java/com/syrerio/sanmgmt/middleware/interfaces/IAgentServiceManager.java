package com.syrerio.sanmgmt.middleware.interfaces;

/**
 * Lifecycle control for all registered agent services: deploy, start, stop and undeploy.
 */
public interface IAgentServiceManager {
   /**
    * Service name
    */
   public static final String SERVICE_NAME = "ServiceManager";

   /**
    * This operation deploy the registered service descriptors.
    * If the autoStart flag is set it starts up the service.
    */
   public void deployServices();
   
   /**
    * This operation starts up all services that are configured to start automatically.
    */
   public void startServices();
   
   /**
    * This operation stops all services and undeploys all registered service descriptors.
    */
   public void undeployServices();
   
   /**
    * This operation stops all services.
    * Services are not removed from service manager.
    * This means that services can be started again by calling startServices.
    */
   public void stopServices();
}
