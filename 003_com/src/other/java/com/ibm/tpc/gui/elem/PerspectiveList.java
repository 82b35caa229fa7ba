/*
 * Combo box that switches the main window between the default perspective and the element manager
 * perspective, and records which one is shown in current_selection. Choosing the element manager,
 * either by selecting it or through the add_ds8K_em action command, has one of two effects. Where
 * dmcEmbedModeSupported allows it, it reveals the embedded browser held by
 * GuiMain.pGuiMain.swtThread and disables the main window's actions. Otherwise it snaps the combo
 * back to the default entry and opens the URL in a separate window with ext=1 appended. The URL
 * comes from getDmcUrl, which asks the device server for its host and port and passes them to
 * GuiMain.dmcLauncher.
 */
package com.ibm.tpc.gui.elem;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class PerspectiveList extends JComboBox implements ActionListener
{
   public PerspectiveList()
   { 
      // Entry order must match INDEX_TPC (0) and INDEX_DS8K (1), because selected indexes are
      // compared directly with those constants.
      super(new String[] { GuiUtil.getString("DMC_PERSPECTIVE_TPC"),
	                          GuiUtil.getString("DMC_PERSPECTIVE_DS_ELEMGR") });
      // A heavyweight popup can draw over heavyweight components such as the AWT canvas that hosts
      // the browser.
      setLightWeightPopupEnabled(false);
      setSelectedIndex(INDEX_TPC);
      current_selection = INDEX_TPC;
      // The listener is registered after the initial selection, so setting index 0 above fires no
      // actionPerformed.
      addActionListener(this);
      setMaximumSize(getPreferredSize());
      
   }
      
   public void actionPerformed(ActionEvent event)
   {
      event.getSource();
      
      boolean displayAddEmDialog = false;
      if ((event.getActionCommand() != null) &&
          (event.getActionCommand().equalsIgnoreCase("add_ds8K_em")))
      {
          displayAddEmDialog = true;
      }
      // The add_ds8K_em command forces the element manager whatever is selected; for example, with
      // index 0 selected it still yields mode 1.
      int mode = (displayAddEmDialog ? INDEX_DS8K : getSelectedIndex());
      // Nothing happens when the mode already matches what is shown or when no main window exists
      // yet.
      if ((mode != current_selection) && (GuiMain.pGuiMain != null))
      {
         if (dmcEmbedModeSupported())
         {
            // current_selection is updated before any setSelectedIndex call below, so the action
            // event that call fires sees mode equal to current_selection and returns without work.
            current_selection = mode;
            if (mode == INDEX_DS8K)
            {
               if (displayAddEmDialog)
               {
                 // Add &addEM=1 as a param to the element manager URL
                 GuiMain.pGuiMain.swtThread.resetUrl(getDmcUrl() + "&addEM=1");
                 setSelectedIndex(INDEX_DS8K);
              }
              GuiMain.pGuiMain.swtThread.setVisible(true);
              GuiMain.pGuiMain.swtThread.refresh();
              GuiMain.pGuiMain.activateActions(false);
            }
            else
            {
               GuiMain.pGuiMain.swtThread.setVisible(false);
               GuiMain.pGuiMain.activateActions(true);
            }
         }
         else
         {
            // When current_selection already holds INDEX_TPC, the action event fired by this call
            // finds no change and does nothing.
            setSelectedIndex(INDEX_TPC);
            current_selection = INDEX_TPC;
            if (displayAddEmDialog)
            {
                ElementManagerManager.getInstance().doLaunch(getDmcUrl() + "&ext=1" + "&addEM=1");
            }
            else
            {
                ElementManagerManager.getInstance().doLaunch(getDmcUrl() + "&ext=1");
            }
         }
      }
   }

   public String getHelpID()
   {
      // A help topic is given only for the element manager perspective; otherwise null.
      return (current_selection == INDEX_DS8K) ? 
                 "sspc_dmc_ds" : 
                 null;
   }
   
   public int getCurrentPerspective()
   {
      return current_selection;
   }
   
   public String getDmcUrl()
   {
      return getDmcUrl(null);
   }
   
   public String getDmcUrl(String elementTpcId)
   {
       return getDmcUrl(elementTpcId, null);
   }
   /**
    * Returns null when the request state comes back as 12. Otherwise it builds an http URL from
    * the server name and port, preferring emUrl, then elementTpcId, then the default page.
    */
   public String getDmcUrl(String elementTpcId, String emUrl)
   {
      String url = null;
      short[] state = {(short) 0};
      DeviceServerStatusResp status = null;
      
      DeviceRequest req = new DeviceRequest((short) 5, (short) 112);
      req.requestData = null;
      // state is a one-element array so doRefreshRequest can hand back a status code, which is
      // read on the next line.
      Response resp = GuiClient.doRefreshRequest(req, state, new StringBuffer());
      if (state[0] != 12)
      {
         status = (DeviceServerStatusResp)resp.responseData;   
         if (emUrl != null)
         {
             url = GuiMain.dmcLauncher.getDmcLaunchUrl("http",status.getServerName(), status.getPort(), emUrl, "");
         }
         else if (elementTpcId == null)
         {
             url = GuiMain.dmcLauncher.getDmcLaunchUrl("http",status.getServerName(), status.getPort());
         }
         else
         {
             url = GuiMain.dmcLauncher.getDmcLaunchUrl("http",status.getServerName(), status.getPort(), elementTpcId);
         }
                
         
      }
      return url;
   }
   
   
   /**
    * Runs the same probe as isServerUp and shows an error dialog when the server is down;
    * SwtThread.refresh uses the result to skip its refresh.
    */
   public static boolean checkServerUp()
   {
      boolean up = isServerUp();
      if (!up)
      {
         GuiMain.displayErrorMessage(GuiUtil.getString("EMSG_DMC_DEVICE_SERVER_DOWN"));
      }
      return up;
   }
   
   /**
    * Reports up only when the request state is not 12 and the returned status has state 1; any
    * other outcome gives false.
    */
   public static boolean isServerUp()
   {
      boolean isUp = false;
      short[] state = {(short) 0};
      DeviceServerStatusResp status = null;
      DeviceRequest req = new DeviceRequest((short) 5, (short) 112);
      req.requestData = null;
      Response response = GuiClient.doRefreshRequest(req, state, new StringBuffer());
      if (state[0] != 12)
      {
         status = (DeviceServerStatusResp)response.responseData;
         if (status.getState() == 1)
         {
            isUp = true;   
         }
      }
      return isUp;      
   }
   
   public static boolean dmcEmbedModeSupported()
   {
      boolean result = true;
      
      // The OS name is upper-cased, so any name starting with aix or linux, in any case, disables
      // embedding.
      if (System.getProperty("os.name").toUpperCase().startsWith("AIX") ||
          System.getProperty("os.name").toUpperCase().startsWith("LINUX"))
      {
         result = false;
      }
      
      // Embedded launch can be disabled through the disableEmbeddedLaunch
      // system property on platforms where it is otherwise supported.
      String prop = System.getProperty("disableEmbeddedLaunch");
      if ((result == true) && (prop != null) && prop.equals("true")) 
      {
         result = false;
      }
      
      return result;
   }
    
    public void launchElementManager(String elementTpcId)
    {
        launchElementManager(elementTpcId, null);
    }
   /**
    * This handles the launching of the Element Manager. It will either set 
    * the combo box, make the Element Manager visible, and point the browser, 
    * or it will launch a separate window with a URL to the Element Manager.
    * <p>
    * If the elementTpcId parameter is not null, then the UI will be set to the 
    * item identified by that parameter
    * 
    * @param elementTpcId The identifier for an item in the chosen TPC (subsystem
    * or group).
    * 
    * @param emUrl Alternate URL to DMC to point the browser to after login. If
    * null, the default page will be displayed.
    */
   public void launchElementManager(String elementTpcId, String emUrl)
   {      
      // When the index actually changes, setSelectedIndex fires actionPerformed, which already
      // shows the browser. The explicit steps below still run so the requested URL is loaded even
      // when the element manager was already showing.
      String url = getDmcUrl(elementTpcId, emUrl);
      if (dmcEmbedModeSupported())
      { 
         int mode = getSelectedIndex();
         if (mode != INDEX_DS8K) 
         {
            setSelectedIndex(INDEX_DS8K);
         }
         current_selection = INDEX_DS8K;
         GuiMain.pGuiMain.swtThread.resetUrl(url);
         GuiMain.pGuiMain.swtThread.setVisible(true);
         GuiMain.pGuiMain.activateActions(false);
      }
      else
      {
         ElementManagerManager.getInstance().doLaunch(url + "&ext=1");
      }
   }
   
   /**
    * Perspective actually shown, compared in actionPerformed with the combo's index to detect a
    * real switch; the constructor replaces the initial -1.
    */
   public int current_selection = -1;
   public static final int INDEX_TPC = 0;
   public static final int INDEX_DS8K = 1;
	private boolean displayAddEmDialog = false;

}
