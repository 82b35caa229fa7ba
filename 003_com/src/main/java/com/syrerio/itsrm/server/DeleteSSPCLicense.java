/*
 * Deletes config/licenseagreement.txt under the server home directory and answers with a Boolean.
 * It is true when the file was absent or removed and false when File.delete fails; when deletion
 * throws, no Boolean is returned and an error is set on the response instead.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.io.File;

public class DeleteSSPCLicense implements RequestHandler {

  public Response handle(Request request, Transceiver comm) {
    if (TraceLogger.enableTrace) TraceLogger.entry(DeleteSSPCLicense.class.getName(), "handle", "request, comm");
    Response response = Response.getResponse((short) 0, null);
    
    String fileName = Server.gethomeDirectory() + File.separator + "config" + File.separator + "licenseagreement.txt";
    File f = new File (fileName);
    if ( f.exists() ){
    	
        boolean fileDeleted = false;
        try{
          fileDeleted = f.delete();
        }catch (Exception e) {
          // An exception from delete, such as a SecurityException, returns early with the error
          // recorded by Server.setResponseError and no responseData.
          if (TraceLogger.enableTrace) TraceLogger.exception(DeleteSSPCLicense.class.getName(), "handle", e);
          Server.setResponseError(response, e);
          if (TraceLogger.enableTrace) TraceLogger.exit(DeleteSSPCLicense.class.getName(), "handle", response);
          return response;
      }
    	
        response.responseData = new Boolean(fileDeleted);
    	    	
    }else{
    	
    	response.responseData = new Boolean(true);
    }
    
    if (TraceLogger.enableTrace) TraceLogger.exit(DeleteSSPCLicense.class.getName(), "handle", response);
    return response; 
    
  }
  
}
