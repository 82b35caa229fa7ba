package com.syrerio.itsrm.server;

// An abstract class that provides a generic server service.
public abstract class ServiceProvider {

// public
  /** Return the request type code associated with the server service.
      @return the request type associated with the server service */
  public abstract short getTypeCode();

  /** Start the processing of requests associated with a service.
      This method is invoked by the server during server startup.
      @param queue queue of requests for the service
      @exception Exception if anything goes wrong during startup */
  public abstract void startup(ServiceQueue queue) throws Exception;

  /** Stop the processing of requests associated with the service.
      This method is invoked by the server during server shutdown.
      @param stopOption information regarding reason for termination */
  public abstract void shutdown(byte stopOption);
}
