package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A DataDisplayInfo for the NAS login display.
 */

public class NasLoginDDI extends DataDisplayInfo implements GuiRequestor
{
  private Object[] dataArray;

  /**
   * Creates an instance of NasLoginDDI.
   */
  public NasLoginDDI()
  {
    setDescription(MessageLog.getMessageNoID("NAG0001L"));
    helpID = "asco50";
  }

  /**
   * Initiates showing the panel.
   */
  public void reDisplay()
  {
    // The server is asked for the list only once; after the data arrives, later displays reuse the
    // cached array.
    if (dataArray == null)
    {
      Request r = new Request();
      GuiRequest.nasTreeList(r);
      GuiClient.doRequest(this, r);
    }
    else
    {
      showPanel();
    }
  }

  private void showPanel()
  {
    if (panel == null)
    {
      // The panel is built once and then kept, so later responses do not rebuild it.
      panel = new NasTreeLoginPanel(dataArray);
    }
    show();
  }

  /**
   * Displays the panel when the response is received.
   */
  public void handleResponse(short status, Response response)
  {
    // Status values above 4 are treated as failures; dataArray stays null, so the next reDisplay
    // sends the request again.
    if (status <= 4)
    {
      dataArray = (Object[]) response.responseData;
      showPanel();
    }
  }
}
