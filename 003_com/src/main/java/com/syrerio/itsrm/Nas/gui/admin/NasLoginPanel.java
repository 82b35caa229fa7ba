package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * Obtains and displays the data for the NAS login JTabbedPane.
 */

public class NasLoginPanel extends JTabbedPane implements GuiRequestor
{
  /**
   * Creates an instance of NasLoginPanel.
   * 
   * @param ddi               The DataDisplayInfo for the invoking panel.
   */
  public NasLoginPanel(DataDisplayInfo ddi)
  {
    // make server request
    Request req = new Request();
    // The request is sent from the constructor, so the tabs are added only later, when
    // handleResponse runs; until then the pane is empty.
    GuiRequest.nasTreeList(req);
    GuiClient.doRequest(this, req);
  }

  /**
   * Display panels when the response is received.
   */  
  public void handleResponse(short status, Response response)
  {
    // On a status above 4 no tabs are added and no retry is made.
    if (status <= 4)
    {
      Object[] array = (Object[]) response.responseData;
      String title = MessageLog.getMessageNoID("NAG0023L");

      addTab(title, new NasTreeLoginPanel(array));

      title = MessageLog.getMessageNoID("NAG0024L");
      // Expects the response array to hold the filer admins at index 2, the default login at 3 and
      // the default password at 4.
      addTab(title, new NasBoxLoginPanel((NasFilerAdmin[]) array[2], (String) array[3],
        (String) array[4]));
    }
  }
}
