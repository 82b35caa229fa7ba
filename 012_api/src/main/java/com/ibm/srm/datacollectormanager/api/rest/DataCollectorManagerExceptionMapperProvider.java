/*
 * Maps a DataCollectorManagerException escaping a REST call to an HTTP 500 response after logging
 * it through the component tracer. The client gets the error text in a response header, taken from
 * the exception itself or, when it wraps a different exception type, from that cause.
 */
package com.ibm.srm.datacollectormanager.api.rest;

import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

public class DataCollectorManagerExceptionMapperProvider implements ExceptionMapper<DataCollectorManagerException>
{
    ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER);
    
    @Override
    public Response toResponse(DataCollectorManagerException dcme)
    {
        tracer.error(DataCollectorManagerExceptionMapperProvider.class.getName(),"toResponse", "REST call failed.", dcme);
        String message = null;
        
        if (dcme.getCause() == null || dcme.getCause() instanceof DataCollectorManagerException) { // DataCollectorManagerException thrown from service
            message = dcme.getMessage();
        } else {
            message = dcme.getCause().getMessage(); // Get the original cause and pass it to client.
        }        
        
        // No body is set, so clients must read this header; the text is null when the chosen
        // exception carries no message.
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).header(DataCollectorManagerException.EXCEPTION_HEADER, message).build();
    }
}
