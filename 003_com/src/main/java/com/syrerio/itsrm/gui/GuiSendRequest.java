/*
 * A background thread that sends one Request to GuiClient.server and GuiClient.port over a new
 * socket and turns the reply into a status and an error message. Name-list replies are filtered
 * for hidden nodes and unpacked into one list. Every outcome, including a missing reply or any
 * exception, is passed with the node to GuiGotResponse on the Swing event thread; failures use
 * status 12.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

import javax.swing.SwingUtilities;

public class GuiSendRequest extends Thread
{
   private Request request;
   private GuiClient.RequestNode node;
   /**
    * Static, so all instances share it and each constructor overwrites it. With gui.timeout=45
    * both values start at 45; an unparsable value is caught, which leaves 30.
    */
   private static int timeout = 30;
   private static int defaultTimeout = 30;
   
   static{
	   try { String timeoutstr = System.getProperty("gui.timeout");
	   		if(timeoutstr!=null)
	   			timeout = defaultTimeout = Integer.parseInt(timeoutstr);
	   		}catch (Throwable t) {}
   }
   public GuiSendRequest(Request pRequest, 
		                 GuiClient.RequestNode pNode)
   {
      request = pRequest;
      node = pNode;
      // Resets to the gui.timeout value, or 30 if none is set.
      timeout = defaultTimeout;
   }
   
   public GuiSendRequest(Request pRequest, 
           GuiClient.RequestNode pNode,
           int time)
   {
	request = pRequest;
	node = pNode;
	timeout = time;
   }

  

   public void run()
   {
      // 12 stays the status when no reply arrives or the send throws.
      short status = 12; // default response status
      String errorMessage = null;
      Response response = null;

      if (response == null) {
         try {
            Socket socket = new Socket(GuiClient.server, GuiClient.port);
            // The timeout is multiplied by 60 before it is passed on, so the default of 30 becomes
            // 1800.
            SocketTransceiver t = new SocketTransceiver(socket, GuiClient.server, timeout*60);
            response = t.transmitRequest(request, null);
            t.close();
            if (response == null) {
               status = 12;
               errorMessage = MessageLog.getMessage("GUI0022M", null);
            }
            else {
               status = response.status;
               errorMessage = response.getErrorMessage();
               // if request returning name list, remove hidden nodes
               if (response.responseData instanceof NameList[]) {
                  // change response data to NameList[] with just elements visible to requestor
                  response.responseData = GuiUtil.filterHiddenNodeNames((NameList[]) response.responseData, node.requestor);
               
                  // unpack into a single nl list
                  response.responseData = NameList.unpackList((NameList[]) response.responseData);
               }
            }
         } catch (Exception e) {
            status = 12;
            errorMessage = MessageLog.getMessage("GUI0023M", null);
         }
      }

      // invokeLater makes GuiGotResponse run on the event dispatch thread, not this worker thread.
      SwingUtilities.invokeLater(new GuiGotResponse(status, response, errorMessage, node));
   }
}
