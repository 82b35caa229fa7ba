package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Runnable which runs on GUI thread to handle incoming requests.
 * 
 * This class is used by ViewerRequestDispatcher on GUI layer to show no-data-returned errors.
 */
class ViewerGuiGotResponse implements Runnable
{
  /**
   * Error status.
   */
  private short status;
  
  /**
   * Error message.
   */
  private String errorMessage;
  
  /**
   * Request response.
   */
  private Response response;
  
  /**
   * The request caller.
   */
  private ViewerRequestDispatcher requestor;
  
  /**
   * The request caller node.
   */
  private ViewerRequestNode  node;
  
  /**
   * The request.
   */
  private Request request;
  
  /**
   * This is the constant text "Server".
   */
  private static final String SERVER = MessageLog.getMessageNoID ("GUI0001L", null);

  /**
   * This is the constant text "<status>".
   */
  private static final String STATUS = MessageLog.getMessageNoID ("GUI0002L", null);
  
  
  /**
   *  Used to identify if there is currently an error displayed or not.
   */
  static int cntr = 0;


  /**
   * Shows and logs a server error.
   * 
   * @param status The server status, which upper level server callers have returned.
   * @param errorMessage The error message (e.g. stack trace) if available.
   */
  static void serverError (short status, String errorMessage)
  {
    String titleID;
    String headerID;
    int severity;

    // Status 4 shows a warning with its own message IDs. Every other status shows an error.
    if (status == 4)
    {
      titleID = "GUI0057M";
      headerID = "GUI0058M";
      severity = JOptionPane.WARNING_MESSAGE;
    }
    else
    {
      titleID = "GUI0020M";
      headerID = "GUI0021M";
      severity = JOptionPane.ERROR_MESSAGE;
    }

    // ===== Prepare message string ======================================================================================
    StringBuffer buffer = new StringBuffer(128);
    buffer.append(MessageLog.getMessageNoID(headerID));
    buffer.append ('\n');
    buffer.append (SERVER);
    buffer.append (" ");
    buffer.append ("           ");
    buffer.append (STATUS);
    buffer.append (" ");
    buffer.append (status);
    buffer.append ('\n');
    buffer.append (" ");
    buffer.append ('\n');

    // A message containing this marker is dropped, so only the header and status line show.
    if (errorMessage != null && errorMessage.indexOf("<text unavailable>") >= 0)
    {
      // bring us to the old state (clear msg).
      errorMessage = "";
    }
    if (errorMessage != null && errorMessage.length() > 0)
    {
      // append error message, though it is somewhat uninformative.
      buffer.append(errorMessage);
    }
    
    // ===== Show the message and log it =================================================================================
    String title =  MessageLog.getMessageNoID(titleID);
    JOptionPane optPane = new JOptionPane (buffer, severity);
    
    // find the dialog window and its parent so that the Ok dialog
    // can be a child of the window and know its location
    Window[] windows = GuiMain.pGuiMain.getOwnedWindows();
    Dialog parent = null;
    if (windows != null)
    {
      for (int i = 0; i < windows.length; i++)
      {
        if (windows[i] instanceof java.awt.Dialog && windows[i].getFocusOwner() != null)
        {
          parent = (java.awt.Dialog) windows[i];
          break;
        }
      }
    }
    JDialog optDialog;
    if (parent != null)
    {
      optDialog = optPane.createDialog(parent, title);
    }
    else
    {
      optDialog = optPane.createDialog(GuiMain.pGuiMain, title);
    }

    GuiUtil.centerDialog (optDialog);
    optDialog.pack();
    // createDialog gives a modal dialog, so this call returns only after the user closes it.
    optDialog.show();
  }


  /**
   * Constructor.
   * 
   * @param response The response from the request.
   */
  protected ViewerGuiGotResponse(short  status,  Request request, Response response, String errorMessage, ViewerRequestDispatcher requestor, ViewerRequestNode node)
  {
    this.status = status;
    this.response = response;
    this.errorMessage = errorMessage;
    this.requestor = requestor;
    this.node = node;
    this.request = request;
  }
  
  
  /**
   * Before an error is shown, a lock should be aquired.
   * @return true if lock is active.
   */
  public static synchronized boolean lock()
  {
    // Only one caller at a time gets true. Only a caller that got true may call unlock.
    if (cntr == 0)
    {
      cntr++;
      return true;
    }
    
    return false;
  }
  
  
  /**
   * After an error is shown, a lock should be released.
   */
  public static synchronized void unlock()
  {
    cntr--;
  }
  

  /**
   * Show the error message in the GUI (hopefully, there was no data!).
   * Lock is held max. for time of error dialog!
   */
  public void run()
  {
    // node removed?
    if (!requestor.removeNode(node))
    {
      // if parent dialog or dataNodeTemplate was closed already, ignore silently.
      requestor.finishRefresh(request);
      // The node was already gone, so only the refresh is finished and no error is shown.
      return;
    }
    
    ViewerResponse rsp = null;
    Object o = null;
    if (response != null)
    {
      // A translatable message is shown here and returns early. It takes no lock, leaves the timer
      // running and skips handleResponse.
      if (response.responseData instanceof GuiTranslatableMessage)
      {
        GuiTranslatableMessage gtm = (GuiTranslatableMessage) response.responseData;
        String errorMessage = MessageLog.getMessageNoID(gtm.getMsgId());
        serverError(status, errorMessage);
        return;
      }
      // Otherwise responseData must be a ViewerResponse or null.
      rsp = (ViewerResponse) response.responseData;
      if (rsp != null)
      {
        o = rsp.getResponse();
      }
    }
    
    // show an error only for a failed status or a returned throwable, and only one at a time
    if ( (status != 0 || (o instanceof Throwable)) && lock())
    {
      // A failing status or a Throwable payload shows a dialog only when none is open. Otherwise
      // the error is skipped and handling goes on.
      try
      {
        // stop timer during error, so no more errors might occur
        if (requestor.getTimer() != null)
        {
          // The timer is stopped, so refreshes cannot raise more errors behind the dialog. Nothing
          // here restarts it.
          requestor.getTimer().stopTimer();
        }
    
        if (o instanceof Throwable)
        {
          GuiClient.serverError(status, ((Throwable) o).getMessage());
        }
        else
        {
          // Blocks until the dialog closes. The finally then releases the lock.
          GuiClient.serverError(status, errorMessage); // blocking - release lock after return!!!
        }
      }
      finally
      {
        unlock();
      }
    }
    
    // Runs on every path past the node check, including when the error dialog was skipped.
    requestor.handleResponse(status, request, response);
  }
}
