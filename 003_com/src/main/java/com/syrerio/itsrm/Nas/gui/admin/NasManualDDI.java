package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespManNas;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionListener;

/**
 * This creates a DDI for the objects associated with the NAS filer devices
 */
public class NasManualDDI extends DataDisplayInfo implements GuiRequestor, ActionListener
{
  private boolean dataRetrieved = false;
  private RespManNas[] dataArray;
  private NameList[] windowsAgents;
  private NameList[] unixAgents;
  private NameList[] ldapNameList;
  private LdapTree[] ldapTrees;
  private Object[] data;
  private boolean closing;

  /**
   * Create an instance of NasManualDDI.
   *
   */
  public NasManualDDI()
  {
    setDescription(MessageLog.getMessageNoID("NAG0012L"));
    displayInScrollPane = false;
    helpID = "asco100";
  }

  /**
   * Re-show the data display, either after first showing it, or after viewing another data
   * display and then coming back to this one.
   */
  public void reDisplay()
  {
    if (!dataRetrieved)
    {
      Request r = new Request();
      GuiRequest.manNasList(r);
      GuiClient.doRequest(this, r);
    }
    else
    {
      if (panel == null)
      {
        buildEditor();
      }
      showAndAddListeners();
    }
  }

  /**
   * Build the panel.
   */
  private void buildEditor()
  {
    panel = new NasManualPanel(this, data);
  }

  /**
   * Show the panel.
   */
  private void showAndAddListeners()
  {
    show();
    // Save is disabled because this display does not allow edits; isEditable and changesPending
    // always return false.
    GuiMain.fileSave.setEnabled(false);
    GuiMain.saveButton.setEnabled(false);
  }

  /**
   * Indicates whether the editor allows changes to data.  Not applicable
   * to the NAS manual lists.
   *
   * @return false
   */
  public boolean isEditable()
  {
    return false;
  }

  /**
   * Indicates if changes pending.  Not applicable
   * to the NAS manual lists.
   *
   * @return false
   */
  public boolean changesPending()
  {
    return false;
  }

  /**
   * Handle the response and set the data.
   */
  public void handleResponse(short status, Response response)
  {
    // The closing flag is cleared before the status check, so a failed response also cancels a
    // pending close.
    boolean wasClosing = closing;
    closing = false;
    if (status > 4)
    {
      return;
    }
    if (wasClosing)
    {
      // When a close was pending, the response data is dropped and the display is removed.
      remove();
    }
    else {
      this.data = (Object[]) response.responseData;
      // The editor is rebuilt from fresh data on every successful response, not only the first
      // one.
      buildEditor();
      // Only the first successful response shows the display; later responses just replace the
      // panel.
      if (!dataRetrieved)
      {
        dataRetrieved = true;
        showAndAddListeners();
      }
    }
  }
}
