package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.ReusableObjectPool;
import com.syrerio.itsrm.request.Transceiver;

/**
 * Stores a request to be processed sequencially
 * @see ListElement
 */
public class ServiceRequest extends ListElement {
   static final long serialVersionUID = 2334139220668185108L;

   /** ReusableObjectPool size */
   private static final int POOL_SIZE = 40;

   /**
    * Pool shared by all threads; at most POOL_SIZE spare objects are meant to be held for reuse.
    */
   private static ReusableObjectPool  pool = new ReusableObjectPool(POOL_SIZE);

   /** the request */
   public Request request;

   /** the transport mechanism */
   public Transceiver comm;

   private ServiceRequest(Request request, Transceiver comm) {
      init(request, comm);
   }

   private void init(Request request, Transceiver comm) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceRequest.class.getName(), "init", "request, transceiver");
      this.request = request;
      this.comm = comm;
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceRequest.class.getName(), "init");
   }

   /**
    * Get a ServiceRequest object from the static pool if there is one otherwise get a new object
    * @param request Request
    * @param transceiver the transport mechanism
    * @return ServiceRequest
    */
   public static ServiceRequest getServiceRequest(Request request, Transceiver transceiver) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceRequest.class.getName(), "getServiceRequest", "request, transceiver");
      // A null from the pool means no spare object, so a fresh one is built with the same fields.
      ServiceRequest sr = (ServiceRequest)pool.getObject();
      if (sr == null) {
         ServiceRequest result = new ServiceRequest(request, transceiver);
         if (TraceLogger.enableTrace) TraceLogger.exit(ServiceRequest.class.getName(), "getServiceRequest", result);
         return result;
      }
      // A pooled object keeps whatever link it had in the list; ServiceQueue.add resets it on
      // insert.
      sr.init(request, transceiver);
      ServiceRequest result = sr;
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceRequest.class.getName(), "getServiceRequest", result);
      return result;
   }

   /** Returns the ServiceRequest object to the pool of reusable objects*/
   void returnServiceRequest() {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceRequest.class.getName(), "returnServiceRequest", "");
      // References are dropped before pooling so a spare object does not keep a finished request
      // or its transport alive.
      comm = null;
      request = null;
      // Once returned, this object may be handed to another caller at any time, so the caller must
      // not use it afterwards.
      pool.returnObject(this);
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceRequest.class.getName(), "returnServiceRequest");
   }
}
