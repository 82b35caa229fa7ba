package com.syrerio.itsrm.server;

import java.io.PrintWriter;
import java.lang.reflect.Constructor;

// Descriptor for a server service.
public class Service {

// public
  /** Name of service. For internal use only. */
  public String serviceName;
  /** Name of service class. For internal use only. */
  public String className;
  /** Thread-safe queue for service requests. For internal use only. */
  public ServiceQueue queue;
  /** Type code of requests for the service. For internal use only. */
  public short requestType;

// protected
  /** Class object of the service class. */
  protected Class serviceClass;
  /** Constructor of the service class. */
  protected Constructor constructor;
  /** Initialization parameters for service's constructor. */
  protected String[] constructorArgs;
  /** Instance of the service. */
  protected ServiceProvider instance;
  /** Copy of log writer used during service startup. */
  protected PrintWriter logWriter;

  /** Create a new Service object.
      @param className the name of the ServiceProvider class.
      @param args service initialization arguments */

  protected Service(String className, String[] args) {
    // Class name is relative; loadService prefixes it with the package root before loading.
    this.className = className;
    this.constructorArgs = args;
    // Every descriptor owns its own queue from construction, so routing and draining never see a
    // null queue.
    queue = new ServiceQueue();
  }
}
