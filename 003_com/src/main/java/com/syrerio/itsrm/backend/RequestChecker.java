package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

// This class checks whether the request has a non-null
// request.requestData object, and if so, this object is
// of the specified desired class. If the request-data object
// is null, it is an error, and this class returns an error
// in the Response.

public class RequestChecker
{
    // Post an error into the response.
    public static void errorResponse(String id, Object[] args,
                                     Response response)
    {
        // Build the message text.
        String message = MessageLog.getMessage(id, args);

        // Status 12 marks an error. Any response data already present is cleared.
        response.status = 12;
        response.errorMessage = message;
        response.responseData = null;
    }

    // Make sure that the object is not null.
    public static boolean objectNotNull(Class desired, Object object,
                                        Response response, String id)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RequestChecker.class.getName(),
                              "objectNotNull", "desired, object, response, id");
        }

        // if enable trace is on, please only use traceResult, DO NOT use
        // "object", etc, directly
        boolean traceResult;
        if (object != null)
        {
            traceResult = true;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RequestChecker.class.getName(),
                                 "objectNotNull", traceResult);
            }

            return traceResult;
        }

        Object[] args = new Object[] { desired.getName(), "null" };

        errorResponse(id, args, response);

        traceResult = false;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RequestChecker.class.getName(),
                             "objectNotNull", traceResult);
        }

        return traceResult;
    }

    // Make sure that the object is of desired type.
    public static boolean objectIsDesiredType(Class desired, Object object,
                                              Response response, String id)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RequestChecker.class.getName(),
                              "objectIsDesiredType",
                              "desired, object, response, id");
        }

        // if enable trace is on, please only use traceResult, DO NOT use
        // "object", etc, directly
        boolean traceResult;
        if (desired.isInstance(object))
        {
            traceResult = true;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RequestChecker.class.getName(),
                                 "objectIsDesiredType", traceResult);
            }

            return traceResult;
        }

        // A null object gets a null-specific message from objectNotNull. A non-null object of the
        // wrong type gets a message that names its actual class.
        if (objectNotNull(desired, object, response, id))
        {
            Object[] args = new Object[] { desired.getName(),
                                           object.getClass().getName() };

            errorResponse(id, args, response);
        }

        traceResult = false;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RequestChecker.class.getName(),
                             "objectIsDesiredType", traceResult);
        }

        return traceResult;
    }

    // Make sure that Request.requestData is not null, and then
    // make sure that the object is non-null.
    public static boolean hasData(Class desired, Request request,
                                  Response response)
    {
        // Both checks report problems under the same message ID, GEN0022E.
        return objectNotNull(desired, request.requestData,
                             response, "GEN0022E");
    }

    // Make sure that Request.requestData is not null, and then
    // make sure that the object is of desired type.
    public static boolean isDesiredType(Class desired, Request request,
                                        Response response)
    {
        return objectIsDesiredType(desired, request.requestData,
                                   response, "GEN0022E");
    }
}
