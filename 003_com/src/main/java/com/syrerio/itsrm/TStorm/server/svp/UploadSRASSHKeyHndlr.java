/*
 * Handles a client request that stores an uploaded SSH key as a file in the sra/ssh_certs
 * directory under the server's working directory. After checking that the request carries an
 * SSHKey, it creates the directory if it is absent and writes the key bytes to a file named by the
 * key name. On success it returns that file's path in responseData. On failure it sets status 12
 * with a translatable message.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadSRASSHKeyHndlr implements RequestHandler {

  /*
   * (non-Javadoc)
   * 
   * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
   *      com.syrerio.itsrm.request.Transceiver)
   */
  public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UploadSRASSHKeyHndlr.class.getName(), "handle",
          "request, transceiver");

    Response response = Response.getResponse((short) 0,
        null);
    if (!RequestChecker.isDesiredType(SSHKey.class, request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(this.getClass().getName(), "handle", response);
      return response;
    }
    
    SSHKey pKey = (SSHKey) request.requestData; // get key from client
    try {
      // user.dir is the JVM's working directory, so where the key lands depends on where the
      // server was started.
      String dataServerBaseDir = System.getProperty("user.dir");
      FileOutputStream fileWriter = null;

      try {
        File sraCertDir = new File(dataServerBaseDir + File.separator + "sra"
            + File.separator + "ssh_certs");
        // mkdir creates only the last directory level, so if sra itself is missing the creation
        // fails and NAD0216E is returned.
        if (!sraCertDir.exists() && !sraCertDir.mkdir()) {
          MessageLog.logMessage("NAD0216E");
          response.status = 12;
          response.responseData = new GuiTranslatableMessage("NAD0216E",
              sraCertDir.getPath());
        } else {
          File certToBeCreated = new File(sraCertDir + File.separator
              + pKey.getKeyName());
          // the key must be written directly into the certificate directory
          if (!sraCertDir.getCanonicalFile().equals(
              certToBeCreated.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid key name");
          }
          // The result of createNewFile is ignored, so an existing file of that name is truncated
          // and overwritten by the stream below.
          certToBeCreated.createNewFile();
          fileWriter = new FileOutputStream(certToBeCreated);
          fileWriter.write(pKey.getKey());
          // This close runs on success; the close in finally covers a failed write, and closing an
          // already closed FileOutputStream has no effect.
          fileWriter.close();
          response.responseData = certToBeCreated.getPath();
        }
      } catch (Exception e) {
        MessageLog.logMessage("NAD0078E");
        response.status = 12;
        response.responseData = new GuiTranslatableMessage(
            "NAD0078E", pKey.getKeyName());
      } finally {
        try {
          if (fileWriter != null)
            fileWriter.close();
        } catch (Exception e) {
          // ignore
        }
      }
      // Returning inside the outer try lets its finally log the trace exit for both success and
      // error responses.
      return response;
    } finally {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(this.getClass().getName(), "handle", response);
    }
  }
}
