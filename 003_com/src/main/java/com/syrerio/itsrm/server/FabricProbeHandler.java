/*
 * Reads the completion record of a fabric probe job from a socket and passes it on to a remote
 * fabric processing service. handle first reads a one-byte job status and an int exit code. It
 * then reads five length-prefixed text fields in a fixed order (command, fabrics, job timestamp,
 * discover request ID, job ID), each through readData into one shared 1024-byte buffer. Next it
 * gets the device server host and port, binds to "FabricManagerService" there and calls
 * completeSRAFabricProbeProcessing with the exit code and four of those fields. An exception in
 * either phase is recorded on the response instead of being thrown, and the second phase runs even
 * when reading failed.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.fabric.api.ISRAFabricProcessing;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.io.InputStream;

public class FabricProbeHandler  implements RequestHandler  
{
	private static final String className = FabricProbeHandler.class.getName();
    /**
     * Caps every field at 1024 bytes: readData throws an IOException when a larger length is
     * announced, and that ends the whole read phase.
     */
    private static final int byteBufferLength = 1024;

	/**
	 * Method that handles job requests
	 * @param request the request to be handled
	 * @param transceiver the transceiver handling the request
	 * @return response the response from this request
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
	    // Initialize local variables for method and return status
	    String methodName = "handle";
	    int iDataLength = 0;
	    int iDataRead = 0;
	    String fabricCommand = null;
	    String fabricProbeFabrics = null;
	    String fabricProbeJobTimestamp = null;
	    String discoverRequestId = null;
	    String jobId = null;
	    // Stays -1 and is still passed to the remote service if reading fails before the exit code
	    // arrives.
	    int exitCode = -1;
	    // Status 0 is returned unless one of the catch blocks marks the response with an error.
	    Response response = Response.getResponse((short) 0, null);

	    if (TraceLogger.enableTrace)
	    {
	        TraceLogger.entry(className, methodName,
	                           new String[] { "request", "transceiver" },
	                           new Object[] { request, transceiver });
	    }


	  //   Read the SRA fabric managed job information from the SocketTransceiver
	    try {
	    	byte [] byteBuffer = new byte[byteBufferLength];
   	     	// The cast requires a SocketTransceiver; any other transceiver throws
   	     	// ClassCastException, which the catch below records on the response.
   	     	InputStream inputStream  = ((SocketTransceiver)transceiver).getInputStream();
	   	    
   	     	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"reading job status \n"
								);
	    	// This byte must be consumed so that the exit code read next starts at the right
	    	// offset in the stream.
	    	byte jobStatus = (byte) inputStream.read();
 	    	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"reading exit code \n"
								);
	    	exitCode = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"exit code read is " + exitCode + "\n"
								);
            
	    	// Each field is an int length followed by that many bytes, and the read order must
	    	// match the sender's write order. A length of zero or less skips the field and leaves
	    	// it null; a length of 12 fills buffer[0..11].
	    	iDataLength = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataLength is " + iDataLength + "\n"
								);
            if (iDataLength > 0) {
        	    // readData returns -1 when the stream ends before any byte of the field arrives,
        	    // which leaves the field null; a short read gives a shorter string.
        	    iDataRead = readData(inputStream, byteBuffer, iDataLength);
    	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataRead is " + iDataRead + "\n"
								);
    	       	if(iDataRead >0){
    	       		// Only bytes 0 to iDataRead-1 are used, so leftover bytes from a longer
    	       		// earlier field in the shared buffer are excluded; the platform default
    	       		// charset decodes them.
    	       		fabricCommand = new String (byteBuffer,0,iDataRead);
    	       		if (TraceLogger.enableTrace) TraceLogger.traceMessage
									(3, className, methodName,
											"fabricCommand is " + fabricCommand + "\n"
									);
    	       	}
            }
            
	    	// The buffer is reused here, which is safe because the previous field has already been
	    	// copied into its own String.
	    	iDataLength = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataLength is " + iDataLength + "\n"
								);
            if (iDataLength > 0) {
        	    iDataRead = readData(inputStream, byteBuffer, iDataLength);
    	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataRead is " + iDataRead + "\n"
								);
    	       	if(iDataRead >0){
    	       		fabricProbeFabrics = new String (byteBuffer,0,iDataRead);
    	       		if (TraceLogger.enableTrace) TraceLogger.traceMessage
									(3, className, methodName,
											"fabricProbeFabrics is " + fabricProbeFabrics + "\n"
									);
    	       	}
            }

	    	iDataLength = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataLength is " + iDataLength + "\n"
								);
            if (iDataLength > 0) {
        	    iDataRead = readData(inputStream, byteBuffer, iDataLength);
    	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataRead is " + iDataRead + "\n"
								);
    	       	if(iDataRead >0){
    	       		fabricProbeJobTimestamp = new String (byteBuffer,0,iDataRead);
    	       		if (TraceLogger.enableTrace) TraceLogger.traceMessage
									(3, className, methodName,
											"fabricProbeJobTimestamp is " + fabricProbeJobTimestamp + "\n"
									);
    	       	}
            }

	    	iDataLength = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataLength is " + iDataLength + "\n"
								);
            if (iDataLength > 0) {
        	    iDataRead = readData(inputStream, byteBuffer, iDataLength);
    	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataRead is " + iDataRead + "\n"
								);
    	       	if(iDataRead >0){
    	       		discoverRequestId = new String (byteBuffer,0,iDataRead);
    	       		if (TraceLogger.enableTrace) TraceLogger.traceMessage
									(3, className, methodName,
											"discoverRequestId is " + discoverRequestId + "\n"
									);
    	       	}
            }

	    	
	    	iDataLength = ((SocketTransceiver) transceiver).readInt(inputStream);
	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataLength is " + iDataLength + "\n"
								);
            if (iDataLength > 0) {
        	    iDataRead = readData(inputStream, byteBuffer, iDataLength);
    	       	if (TraceLogger.enableTrace) TraceLogger.traceMessage
								(3, className, methodName,
										"iDataRead is " + iDataRead + "\n"
								);
    	       	if(iDataRead >0){
    	       		jobId = new String (byteBuffer,0,iDataRead);
    	       		if (TraceLogger.enableTrace) TraceLogger.traceMessage
									(3, className, methodName,
											"jobId is " + jobId + "\n"
									);
    	       	}
            }

	  	    
	    }
	    catch (Exception e) {
	        // An exception keeps the fields read so far, leaves the later ones null, and execution
	        // still goes on to the service call.
	        Server.setResponseError(response, e);
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e);
	        }
	    }
	    
	    // Hand the probe results to the FabricManagerService on the device server
	    try {
	    	String hostName = null;
	    	int hostPort = -1;
			DeviceRequest dr = new DeviceRequest();
			// Fills dr.deviceServerHost and dr.deviceServerPort, which the bind below needs.
			DeviceRequestHndlr.initDeviceServerComm(dr);
			hostName =  dr.deviceServerHost;
			hostPort = dr.deviceServerPort;
	    	
	    	if (TraceLogger.enableTrace)
	    	{
	    		TraceLogger.traceMessage(3, className, methodName, "doing a bind to FabricManagerService device server host is " 
	    				+ hostName + "device server port is " + hostPort + "\n");
	    	}

	    	// Looks up the service by name on that host and port and casts the returned proxy to
	    	// ISRAFabricProcessing.
	    	ISRAFabricProcessing iSRA = (ISRAFabricProcessing) ServiceRegistry.bind
					(hostName,
	    					hostPort,
	    			 "FabricManagerService",
	    			 ISRAFabricProcessing.class);
	    	
	    	if (TraceLogger.enableTrace)
	    	{
	    		TraceLogger.traceMessage(1, className, methodName, 
	    				"Invoking completeSRAFabricProbeProcessing fabricCommand is " + fabricCommand
	    				+ "discoverRequestId is " + discoverRequestId + "jobId is " + jobId 
	    				+ "fabricProbeJobTimestamp is " + fabricProbeJobTimestamp
	    				+ "exitCode is " + exitCode + "\n"  
	    		);
	    	}	    	
	    	
			// Arguments are positional: command, discover request ID, job ID, timestamp, then exit
			// code.
			iSRA.completeSRAFabricProbeProcessing
			(fabricCommand, discoverRequestId, jobId,fabricProbeJobTimestamp, exitCode);
	    }
	    catch (Exception e) {
	        // Bind or call failures are recorded on the same response object that handle returns.
	        Server.setResponseError(response, e);
	        if (TraceLogger.enableTrace)
	        {
	            TraceLogger.exception(className, methodName, e);
	        }
	    }
	    
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(className, methodName, null);
		}
		return response;
	}

	/**
	 * Reads a field of the given length from the stream into the buffer
	 * @param in the stream to read from
	 * @param buffer the buffer receiving the data
	 * @param length the number of bytes announced for the field
	 * @return the number of bytes read, or -1 if the stream ended first
	 */
	private static int readData(InputStream in, byte[] buffer, int length)
		throws IOException
	{
		// Keeps in.read within the buffer's bounds, since each read starts at offset 0.
		if (length > buffer.length)
		{
			throw new IOException("data length " + length
					+ " exceeds buffer size " + buffer.length);
		}
		int total = 0;
		// One read may return fewer bytes than requested. For a length of 300, a first read of 200
		// leads to a second read of up to 100 bytes at offset 200.
		while (total < length)
		{
			int n = in.read(buffer, total, length - total);
			if (n < 0)
			{
				break;
			}
			total += n;
		}
		// Returns -1 only when nothing was read; a partial field returns its count. For a length
		// of 10, a stream that ends after 4 bytes returns 4, and one that ends at once returns -1.
		return (total == 0 && length > 0) ? -1 : total;
	}
}
//end of class FabricProbeHandler
