/*
 * Answers a request with a Boolean that tells whether licenseagreement.txt exists in the config
 * folder under the server home directory; the request data is never read.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.io.File;

/**
 * Reports whether the license agreement file exists in the config directory.
 */
public class VerifySSPCLicense implements RequestHandler
{

    public VerifySSPCLicense()
    {		
    }

    public Response handle(Request request, Transceiver transceiver)
    {
        Response response = Response.getResponse((short) 0, null);
        String strLocalInputFileName;
        
        strLocalInputFileName = Server.gethomeDirectory() + 
		java.io.File.separator + 
		"config" + java.io.File.separator + 
		"licenseagreement.txt";
            
        File f = new File(strLocalInputFileName);
        // A directory with that name also counts as present, because exists does not check the
        // entry's type.
        if(f.exists()) 
        	response.responseData = new Boolean(true);
        else 
        	response.responseData = new Boolean(false);
        return response;
    }
}
