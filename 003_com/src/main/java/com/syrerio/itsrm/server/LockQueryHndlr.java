/*
 * Answers a lock query by passing the product ID, and optionally a resource type and name, to
 * LockManager and packing the result into the response. A resource string of the form type.name
 * selects the narrower query.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

/**
 * This class implements the request handler for a lock query. The handle()
 * method splits the requested resource into type and name, if given, and
 * calls the lock query method in LockManager.
 */
public class LockQueryHndlr implements RequestHandler, ThreadSafe
{
   public Response handle(Request request, Transceiver comm)
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(
               LockQueryHndlr.class.getName(), "handle", "request, comm");

      Response response = Response.getResponse((short) 0, null);
      if (!RequestChecker.isDesiredType(LockResource.class, request, response))
      {
         if (TraceLogger.enableTrace) TraceLogger.exit(
                  LockQueryHndlr.class.getName(), "handle", response);
         return response;
      }
      LockResource resource = (LockResource) request.requestData;
      LockResource results;

      int i = 0;
      // The string is split at the first dot only, so "table.a.b" gives type "table" and name
      // "a.b". A null resource, one without a dot, or one starting with a dot queries the whole
      // product.
      if (resource.lrsResource != null
               && (i = resource.lrsResource.indexOf('.')) > 0)
      {
         String rType = resource.lrsResource.substring(0, i);
         String rName = resource.lrsResource.substring(i + 1);
         results = LockManager.lockQuery(resource.lrsProductID, rType, rName);
      }
      else results = LockManager.lockQuery(resource.lrsProductID);
      // The client receives the result in the form LockResource.pack produces, not the
      // LockResource object itself.
      response.responseData = LockResource.pack(results);

      if (TraceLogger.enableTrace) TraceLogger.exit(LockQueryHndlr.class
               .getName(), "handle", response);
      return response;
   }
}
