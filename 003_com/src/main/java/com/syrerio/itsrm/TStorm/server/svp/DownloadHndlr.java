package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Sends upgrade and support files from the server to client machines.
 */
public class DownloadHndlr implements RequestHandler, ThreadSafe {
  
  /* Table of cached sizes of upgrade.zip files, keyed by file path */
  private static HashMap upgradeZipSizes = new HashMap();
  
  /**
   * Transfers the data from a file to a client.
   * 
   * @param request Request from client.
   * @param fileName Name of file to send.
   * @param in The input stream to read bytes from.
   * @param transceiver The connection to the client.
   */
  private static void transfer(
      Request request,
      String fileName,
      InputStream in,
      SocketTransceiver transceiver) 
    throws GeneralException
  {
    OutputStream out = transceiver.getOutputStream();
    // The file is streamed in 3000-byte chunks, so memory use does not grow with file size.
    byte[] block = new byte[3000];
    int buffSize;
    // reading is false only while write runs, so an IOException is reported as a file read error
    // (GEN0133E) or a client write error (GEN0221E).
    boolean reading = true;

    try {
      // read returns -1 at end of stream, which ends the loop.
      while ((buffSize = in.read(block)) > 0) {
        reading = false;
        
        out.write(block, 0, buffSize);
        reading = true;
      }
	}
    catch (IOException e) {
      String msgID;
      String parm;
      
      /* If we weren't reading, we were writing */
      if (reading) {
        msgID = "GEN0133E";
        parm = fileName;
      }
      else {
        msgID = "GEN0221E";
        parm = request.machineName;
        if (parm == null) parm = "(UNKNOWN)";
      };

      Object[] parms = { parm };
      String text = MessageLog.getMessageWithException(msgID, e, parms);
      throw new GeneralException(text);
    }
  }
  
  /**
   * @param nl   the NameList that contains the platform and cpu info
   * @param buf  the directory for the platform and cpu combo appended to this
   *             StringBuffer
   * @return     the internal operating system name (one of the 
   *             Constants.INTERNAL_OSTYPES)
   *
   * @see        com.syrerio.itsrm.TStorm.server.svp.DownloadHndlr#appendUpgradeSubdir()
   */
  public static String appendUpgradeDirectory (NameList nl, StringBuffer buf) {
    buf.append ("upgrade");
    buf.append (File.separatorChar);
    return appendUpgradeSubdir (nl.nlID, nl.nlID2, buf);
  }

  /**
   * @param os    the short int representing the operating system of the requester
   * @param arch  the short int representing the cpu architecture of the
   *              requester
   * @param buf   the directory for the platform and cpu combo appended to this
   *              StringBuffer
   * @return      the internal operating system name (one of the 
   *              Constants.INTERNAL_OSTYPES)
   */
  public static String appendUpgradeSubdir (int os, int arch, StringBuffer buf) {
    String osType;
    // os values 3 and 7 both map to "hp-ux". Any other value indexes INTERNAL_OSTYPES, and an
    // out-of-range or negative value keeps entry 0.
    if (os != 3 && os != 7) {
      // fall back to the first OS type when os is out of range
      osType = Constants.INTERNAL_OSTYPES [0];
      try {
        osType = Constants.INTERNAL_OSTYPES [os];
      } catch (ArrayIndexOutOfBoundsException ignored) {}
    }
    else
      osType = "hp-ux";

    // The result has the form "<osType>_<cpu>/", giving for example upgrade/<osType>_<cpu>/ after
    // appendUpgradeDirectory.
    buf.append (osType);
    buf.append ('_');
    buf.append (Constants.getCPUArchInternalName (arch));
    buf.append (File.separatorChar);
    return osType;
  }
  
  /**
   * With this method, this class implements the RequestHandler
   * interface. See details in the interface.
   *
   * @param request request for data from monitor/client
   * 
   */
  public Response handle (Request request, Transceiver xceiver) {
    NameList nl = new NameList();
    Response response = Response.getResponse((short) 0, nl);
    
    /* First, check that we were handed the appropriate type */
    if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
      return response;
    }
    
    /* Then, check that the connection is a socket connection */
    if (!(xceiver instanceof SocketTransceiver)) {
      RequestChecker.errorResponse("STS0601E", null, response);
      return response;
    }
    SocketTransceiver transceiver = (SocketTransceiver) xceiver;
    
    NameList requestData = (NameList) request.requestData;
    String path = null;
    StringBuffer buf = null; // initialized only if relevant
    String osType = null; // initialized only when used, in case 3
  
    // Construct path to appropriate file, according to requestData.
    
    switch (requestData.nlInfo) {
      case 1:
        buf = new StringBuffer (80);
        appendUpgradeDirectory (requestData, buf);
        buf.append ("upgrade.zip");
        path = buf.toString();
        break;
      
      case 2:
        path = "server" + File.separator + "TSRMgraph.jar";
        break;
      
      case 3: 
        buf = new StringBuffer (80);
        osType = appendUpgradeDirectory (requestData, buf);
        buf.append (Constants.getBundleName (osType, 
            Constants.getCPUArchInternalName(requestData.nlID2)));
        path = buf.toString();
        break;

      case 4: 
        buf = new StringBuffer (80);
        appendUpgradeDirectory (requestData, buf);
        buf.append ("AgentMaint.zip");
        path = buf.toString();
        break;

      case 5:
        buf = new StringBuffer (80);
        buf.append ("upgrade");
        buf.append (File.separator);
        buf.append ("cert");
        buf.append (File.separator);
        buf.append ("agentTrust.jks");
        path = buf.toString();
        break;
      
      default:
        Object[] parms = { Integer.toString (requestData.nlInfo) };
        RequestChecker.errorResponse ("STS0602E", parms, response);
    }
    
    // Say if the specified file is found, send the data, else return a
    // failure response.
    InputStream in = null;
    if (path != null) {
      try {
        // For the upgrade zip, pass its uncompressed size to the client.
        if (requestData.nlInfo == 1) {
          if (upgradeZipSizes.get(path) != null) {
            nl.nlName = (String) upgradeZipSizes.get(path);
          }
          else {
            in = new FileInputStream (path);
            nl.nlName = sizeZIP (path, in);
            // sizeZIP consumes this stream, so it is closed and the file is reopened to send from
            // the first byte.
            in.close();
            upgradeZipSizes.put (path, nl.nlName);
          }
        }
      
        in = new FileInputStream (path);
      }
      catch (FileNotFoundException e) {
        // A missing agent-maintenance zip or trust store gives status 4. A missing file of any
        // other kind gives 12.
        if (requestData.nlInfo == 5
            || requestData.nlInfo == 4) {
          response.status = 4;
          response.errorMessage = MessageLog.getMessageWithException("GEN0029E", e);
        } else {
          response.status = 12;
          response.errorMessage = MessageLog.getMessageWithException("GEN0029E", e);
        }
      }
      catch (IOException e) {
        if (requestData.nlInfo == 4) {
          response.status = 4;
        } else {
          response.status = 12;
        }
        response.errorMessage = MessageLog.getMessage ("GEN1002E", path);
			}
      
      // in is non-null only when the file was opened, and then this method sends the response
      // itself.
      if (in != null) {
        // Send the response first, then transfer the file data.
        if (xceiver.transmitResponse(request, response)) {
          try {
            // The client already has a success status, so a transfer failure can only be printed
            // here.
            transfer(request, path, in, transceiver);
          } catch (GeneralException e) {
            e.print();
          };
        }

        // The response was already transmitted (or its transmission failed), so null is returned
        // in its place.
        response = null;
        try {
          in.close();
        } catch (IOException e) {}
      }
    }

    return response;
  }
  
  /**
   * Calls ZipInputStream.getNextEntry method. Called by sizeZIP method.
   */
  private static ZipEntry nextEntry(ZipInputStream in, MutableBoolean status) {
    ZipEntry result = null;
    
    try {
      // An IOException is not thrown. It clears status, which ends the sizing loop with the total
      // counted so far.
      result = in.getNextEntry();
    }
    catch (IOException e) {
      MessageLog.logException("GEN0552E", e);
      status.value = false;
    }
    
    return result;
  }
  
  /**
   * Calculates the uncompressed size of the upgrade.zip file.
   *
   * @param path path to the zip file.
   * @return uncompressed size of the ZIP in bytes.
   */
  private synchronized static String sizeZIP(String path, InputStream raw) {
    ZipInputStream in = new ZipInputStream(raw);
    ZipEntry  entry;
	MutableBoolean status = new MutableBoolean(true);
    String name;
    long totalZIPSize = 0, fileSize;
    
    // Check for cached size.
    if (upgradeZipSizes.get(path) != null) {
      return (String) upgradeZipSizes.get(path);
    }
        
    // Otherwise, calc the size.
 	while ((status.value) && (entry = nextEntry(in, status)) != null) {
      name = entry.getName();
      
      // directories are not counted
	  if (entry.isDirectory())
	    name = name.substring(0, name.length() - 1);
	  else {
		fileSize = entry.getSize();
        // getSize returns -1 when the entry header does not record the size. Such entries are
        // skipped, so the total can come out lower than the real size.
        if (fileSize != -1)
          totalZIPSize += fileSize;
      }
    }

    return String.valueOf(totalZIPSize);
  }
}
