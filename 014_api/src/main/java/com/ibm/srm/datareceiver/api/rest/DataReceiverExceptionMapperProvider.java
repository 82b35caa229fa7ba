package com.ibm.srm.datareceiver.api.rest;

import com.ibm.srm.datareceiver.api.DataReceiverException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * 
 * A JAX-RS exception mapper provider for the Data Receiver service.  Exception mappers serialize
 * exceptions and return the serialized data back to the caller.
 *
 */
public class DataReceiverExceptionMapperProvider implements ExceptionMapper<DataReceiverException> 
{
	/**
	 * The response status is always 500 whatever the cause, and the body is empty. The message
	 * travels only in a header named after the exception class.
	 */
	@Override
	public Response toResponse(DataReceiverException exception) 
	{
		// The cause and stack trace are not sent, only getMessage(). A null message gives a header
		// with a null value, and how that is handled is up to the JAX-RS runtime.
		return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                .header(DataReceiverException.EXCEPTION_HEADER, exception.getMessage())
                .build();
	}
}
