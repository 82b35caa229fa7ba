/*
 * Hands a port number to another process by writing it as decimal text to a file or named pipe
 * whose path comes from a system property. Nothing is thrown: an unset property, an open failure
 * or a write failure is logged and the method returns.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class ServicePipe {
  public static void sendPort(int port) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ServicePipe.class.getName(), "sendPort", "port");
    
    // When the property is unset, the method returns without opening anything.
    String pipeName = System.getProperty("TivoliTSRM.servicePipe");
    if (pipeName == null) {
    	if (TraceLogger.enableTrace) TraceLogger.exit(ServicePipe.class.getName(), "sendPort");
      return;
    }
    Writer out = null;
    // If the open fails, GEN0029E is logged and nothing is written.
    try {
      out = new FileWriter(pipeName);
    } catch (IOException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(ServicePipe.class.getName(), "sendPort", e);
      MessageLog.logException("GEN0029E", e);
      if (TraceLogger.enableTrace) TraceLogger.exit(ServicePipe.class.getName(), "sendPort");
      return;
    }
    
    // For example, port 8080 is written as the four characters "8080", with no line end.
    try {
      out.write(Integer.toString(port));
    } catch (IOException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(ServicePipe.class.getName(), "sendPort", e);
      MessageLog.logException("GEN0067W", e, pipeName);
    }
    
    // Close runs even after a failed write, so the handle is still released.
    try {
      out.close();
    } catch (IOException e) {
	  if (TraceLogger.enableTrace) TraceLogger.exception(ServicePipe.class.getName(), "sendPort", e);
      MessageLog.logException("GEN0067W", e, pipeName);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(ServicePipe.class.getName(), "sendPort");
  }
}
