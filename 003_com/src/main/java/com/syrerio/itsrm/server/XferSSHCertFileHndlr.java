/*
 * Stores a certificate file sent by a client in the sracertfiles directory under the server home,
 * creating that directory when needed. handle rejects other request types and refuses names that
 * resolve outside the directory, which isInsideDirectory checks. It also refuses to replace an
 * existing file unless the request allows overwriting. Failures are reported through the response
 * error rather than thrown, and most write failures name the target path.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.XferSSHFileRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class XferSSHCertFileHndlr implements RequestHandler, ThrowAway
{	
	/**
	 * Writes the transferred SSH certificate file into the server's
	 * sracertfiles directory.
	 */
	public Response handle(Request request, Transceiver transceiver)
	{	
		final String methodName = "handle";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(XferSSHCertFileHndlr.class.getName(), methodName, 
							  "request, transceiver");
		Response response = Response.getResponse((short) 0, null);
		if (!RequestChecker.isDesiredType(XferSSHFileRequest.class, request, response))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(XferSSHCertFileHndlr.class.getName(),
					methodName, response);
			return response;
		}
		XferSSHFileRequest req = (XferSSHFileRequest)request.requestData;
		String strLocalOutputDir;
		strLocalOutputDir = Server.gethomeDirectory() + java.io.File.separator + "sracertfiles";
		try
		{
			File file = new File(strLocalOutputDir);
			// The result of mkdirs is not checked; an existing directory is fine, and a directory
			// that cannot be created shows up when the file cannot be opened.
			file.mkdirs();
			strLocalOutputDir = strLocalOutputDir + java.io.File.separator + req.getFileName();
			File chkit = new File(strLocalOutputDir);
			// The name is joined to the directory before this check, so a name such as ../x is
			// caught here; the resulting IOException is reported through the GEN0152E handler
			// below.
			if (!isInsideDirectory(file, chkit))
				throw new IOException("File name resolves outside of " + file.getPath());
			// This branch returns early with SRV0096E and puts the full target path in
			// responseData, so the caller learns which file already exists.
			if (chkit.exists() && !req.getOverWriteExistingFile() )
			{
				StorageException e = new StorageException("SRV0096E", new Object[] {"File", strLocalOutputDir}, null);
	            Server.setResponseError(response, e);
	            response.responseData = strLocalOutputDir;
	            return response;				
			}
			// FileOutputStream throws FileNotFoundException when it cannot create the file; the
			// first handler below reports it as GEN0152E.
			FileOutputStream fos2 = new FileOutputStream(strLocalOutputDir);
			fos2.write(req.getFileContent());
			fos2.close();
		}
		catch(FileNotFoundException ex)
		{
			// The file could not be created, e.g. an unwritable directory or a name that denotes a
			// directory; reported as GEN0152E like the other write failures.
			System.out.println("FileNotFoundException : " + ex);
			StorageException e = new StorageException("GEN0152E", 
				new Object[] {strLocalOutputDir}, null);
			Server.setResponseError(response, e);
			return response;
		}
		catch(IOException ioe)
		{
			StorageException e = new StorageException("GEN0152E", 
				new Object[] {strLocalOutputDir}, null);
			Server.setResponseError(response, e);
			return response;
        }
		catch(Exception e)
    	{
        	// Errors that already carry a message key pass through unchanged; anything else
        	// becomes GEN0152E for the target path.
        	if (e instanceof StorageException || 
        		e instanceof LocalizableException)
            	Server.setResponseError(response, e);
        	else
            	Server.setResponseError(response, new StorageException("GEN0152E", 
            		new Object[] {strLocalOutputDir}, null));
    	}
		finally
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(XferSSHCertFileHndlr.class.getName(), 
								 methodName, response);
		}
		return response;
	}

	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved first. The
	 * separator appended to the base stops a sibling such as /h/sracertfilesX/a from matching
	 * /h/sracertfiles, and it also means the directory itself never counts as inside.
	 */
	private static boolean isInsideDirectory(File dir, File target) throws IOException
	{
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		return target.getCanonicalPath().startsWith(base);
	}
}
