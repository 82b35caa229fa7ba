package com.ibm.tpc.gui.autoconfig;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.autoconfig.fabric.FabricConnectionsStep;
import com.ibm.tpc.gui.autoconfig.subsystem.DiscoverStep;
import com.ibm.tpc.gui.autoconfig.subsystem.SubsystemConnectionsStep;
import com.ibm.tpc.gui.autoconfig.tape.TapeConnectionsStep;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizard;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * Wizard whose page list depends on how it was launched: the full flow from device type selection,
 * or a shortcut straight to the connection pages for one device type.
 */
public class AutoConfigWizard extends TUIWizard implements JCWizardListener, WindowListener
{
   private static final long serialVersionUID = 1L;
   public SelectDeviceTypeStep selectDeviceTypeStep = null;
   public SelectDeviceStep selectDeviceStep = null;
   public DataCollectionStep dataCollectionStep = null;
   public SummaryStep summaryStep = null;
   public ResultsStep resultsStep = null;
   public ConnectionsStep connectionsStep = null;
   public DiscoverStep discoverStep = null;
   public SelectDeviceStep selectNewDeviceStep = null;

   /**
    * These constants are used to identify where in the CFG GUI the request to launch the Auto Config
    * wizard came from. Options are: create a new subsystem from the Subsystem Profiles panel, create
    * a new fabric from the Fabric Profiles panel, create a new tape library from the Tape Library
    * profiles panel OR a non-wizard modify request from the subsystem profiles panel
    */
   public static final int JUMP_TO_ADD_NEW_SUBSYSTEM = 0;
   public static final int JUMP_TO_ADD_NEW_FABRIC = 1;
   public static final int JUMP_TO_ADD_NEW_TAPELIBRARY = 2;
   public static final int JUMP_TO_MOD_SUBSYSTEM = 3;

   /**
    * Device type the wizard was launched for directly, or -1 when it starts at the first page
    */
   public int jumpedToDeviceType = -1;

   /**
    * True only when launched with JUMP_TO_MOD_SUBSYSTEM.
    */
   public boolean isExternalModify = false;

   public AutoConfigWizard()
   {
      this(-1);

   }

   /**
    * whereToJump is -1 for the full wizard or one of the JUMP_TO constants; any other value adds
    * no pages.
    */
   public AutoConfigWizard(int whereToJump)
   {
      this.addWizardListener(this);
      prepareSteps();
      addSteps(whereToJump, null);
   }

   public AutoConfigWizard(int whereToJump, ArrayList<DeviceConnection> devList)
   {
      this.addWizardListener(this);
      prepareSteps();
      addSteps(whereToJump, devList);
   }

   /**
    * Height depends on platform and default language, e.g. 720 for English, 830 for Japanese, 930
    * for Japanese on AIX.
    */
   public static int getAcWizHeight()
   {
      int height = 0;
      // Chinese, Korean and Japanese get a larger wizard
      Locale locale = java.util.Locale.getDefault();
      /* if AIX and (zh, ko, ja */
      if (System.getProperty("os.name").toUpperCase().startsWith("AIX")
            && (locale.getLanguage().equalsIgnoreCase("zh")
                  || locale.getLanguage().equalsIgnoreCase("ko") || locale.getLanguage()
                  .equalsIgnoreCase("ja")))
      {
         height = 930;
      }
      else if (locale.getLanguage().equalsIgnoreCase("zh")
            || locale.getLanguage().equalsIgnoreCase("ko")
            || locale.getLanguage().equalsIgnoreCase("ja"))
      {
         /* else if (zh, ko, ja) */height = 830;
      }
      else
      {
         /* else */height = 720;
      }
      /* end if */
      return height;
   }

   /**
    * Width follows the same rules as the height: 850, 900 or 920.
    */
   public static int getAcWizWidth()
   {
      int width = 0;
      // Chinese, Korean and Japanese get a larger wizard
      Locale locale = java.util.Locale.getDefault();
      /* if AIX and (zh, ko, ja */
      if (System.getProperty("os.name").toUpperCase().startsWith("AIX")
            && (locale.getLanguage().equalsIgnoreCase("zh")
                  || locale.getLanguage().equalsIgnoreCase("ko") || locale.getLanguage()
                  .equalsIgnoreCase("ja")))
      {
         width = 920;
      }
      else if (locale.getLanguage().equalsIgnoreCase("zh")
            || locale.getLanguage().equalsIgnoreCase("ko")
            || locale.getLanguage().equalsIgnoreCase("ja"))
      {
         /* else if (zh, ko, ja) */width = 900;
      }
      else
      {
         /* else */width = 850;
      }
      /* end if */
      return width;
   }

   /**
    * Centres the dialog horizontally and places it a third of the way down on screens wider than
    * 1024 pixels. Example: a 1280x1024 screen in English gives x=(1280-850)/2=215 and
    * y=(1024-720)/3=101. Narrower screens get the top-left corner.
    */
   public static int[] getDialogLocation()
   {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int x = 0;
      int y = 0;

      /* if (width > 1024) */
      if (screenSize.width > 1024)
      {
         x = (screenSize.width - AutoConfigWizard.getAcWizWidth()) / 2;
         y = (screenSize.height - AutoConfigWizard.getAcWizHeight()) / 3;
      }
      else
      {
         /* else */
         x = 0;
         y = 0;/* end if */
      }

      int[] ret = new int[2];
      ret[0] = x;
      ret[1] = y;

      return ret;
   }

   /**
    * Creates the pages shared by all flows. The device-specific connection, discover and
    * new-device pages are made later by defineSubSteps.
    */
   private void prepareSteps()
   {

      this.setWorkAreaSize(AutoConfigWizard.getAcWizWidth(), AutoConfigWizard.getAcWizHeight());
      // create the appropriate wizard PanelSteps
      selectDeviceTypeStep = new SelectDeviceTypeStep(this);
      selectDeviceTypeStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_PAGE_SEL_TYPE_TOC"));

      selectDeviceStep = new SelectDeviceStep(this, false);
      selectDeviceStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC"));
      selectDeviceStep.setName("SelectDeviceStep");

      dataCollectionStep = new DataCollectionStep(this);
      dataCollectionStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));

      summaryStep = new SummaryStep(this);
      summaryStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC"));

      resultsStep = new ResultsStep(this);
      resultsStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_PAGE_RESULTS_TOC"));

   }

   /**
    * Builds the page sequence for the launch mode. The optional data collection and results pages
    * appear only when device management is enabled.
    */
   private void addSteps(int whereToJump, ArrayList<DeviceConnection> devList)
   {
      if (whereToJump == JUMP_TO_MOD_SUBSYSTEM)
      {
         isExternalModify = true;
      }

      /* if (whereToJump == -1) */
      if (whereToJump == -1)
      {
         // add all standard wizard paneSteps
         add(selectDeviceTypeStep);
         add(selectDeviceStep);
         if (GuiMain.enableDeviceManagement)
            add(dataCollectionStep);
         add(summaryStep);
         if (GuiMain.enableDeviceManagement)
            add(resultsStep);
         updateToc();
      }
      else if (whereToJump == JUMP_TO_ADD_NEW_SUBSYSTEM)
      {
         /* else if (whereToJump == 0) */

         // jump directly to the new subsystem specific steps (connections, discover and
         // select new dev)
         jumpedToDeviceType = 1;
         // The device codes passed here must match the cases in defineSubSteps, or no connections
         // page is created.
         defineSubSteps(jumpedToDeviceType, false);
      }
      else if (whereToJump == JUMP_TO_ADD_NEW_FABRIC)
      {
         // jump directly to the new fabric specific steps (connections, discover and
         // select new dev)
         jumpedToDeviceType = 2;
         defineSubSteps(jumpedToDeviceType, false);
      }
      else if (whereToJump == JUMP_TO_ADD_NEW_TAPELIBRARY)
      {
         // jump directly to the new tape library specific steps (connections, discover and
         // select new dev)
         jumpedToDeviceType = 4;
         defineSubSteps(jumpedToDeviceType, false);
      }
      else if (whereToJump == JUMP_TO_MOD_SUBSYSTEM)
      {
         /* else if (whereToJump == 3) */
         // jump directly to the new connections page with a pre-existing list of connections

         // set jump to device type
         jumpedToDeviceType = 1;

         // define the subsystem specific steps
         defineSubSteps(jumpedToDeviceType, true);

         // devList is handed over as given, so the modify flow opens with the existing
         // connections.
         connectionsStep.setConnections(devList);
      }
      /* end if */

      switch (whereToJump)
      {
         case JUMP_TO_ADD_NEW_SUBSYSTEM:
         case JUMP_TO_ADD_NEW_FABRIC:
         case JUMP_TO_ADD_NEW_TAPELIBRARY:
         case JUMP_TO_MOD_SUBSYSTEM:
         {
            // The shortcut flows start at the connections page, so there is nothing before it to
            // go back to.
            connectionsStep.getPreviousButton().setEnabled(false);
            add(connectionsStep);
            add(discoverStep);
            add(selectNewDeviceStep);
            if (GuiMain.enableDeviceManagement)
            {
               add(dataCollectionStep);
            }
            add(summaryStep);
            if (GuiMain.enableDeviceManagement)
            {
               add(resultsStep);
            }
            updateToc();
            connectionsStep.refresh();
            break;
         }
      }
      validate();
   }

   /**
    * Creates or relabels the device-specific pages. The discover page is created only once, with
    * the first deviceType it receives; later calls just relabel it. The connections page is
    * rebuilt only when the device selection has changed or none exists yet, and the change flag is
    * then cleared so the next call reuses that page.
    */
   private void defineSubSteps(int deviceType, boolean isExistingDeviceSelected)
   {
      if (discoverStep == null)
      {
         discoverStep = new DiscoverStep(this, deviceType);
      }

      if (selectNewDeviceStep == null)
      {
         selectNewDeviceStep = new SelectDeviceStep(this, true);
      }
      selectNewDeviceStep.setName("SelectNewDeviceStep");

      // Any deviceType other than 1, 2 or 4 leaves the labels untouched and connectionsStep
      // possibly null.
      switch (deviceType)
      {
         case 1:
         {
            // if a new type of connection has been selected reset the connection's page
            if ((selectDeviceStep.getDeviceSelectionSection() != null && selectDeviceStep
                  .getDeviceSelectionSection().selectionChanged) || connectionsStep == null)
            {
               connectionsStep = new SubsystemConnectionsStep(this, isExistingDeviceSelected);
               if (selectDeviceStep.getDeviceSelectionSection() != null)
               {
                  selectDeviceStep.getDeviceSelectionSection().selectionChanged = false;
               }
            }
            connectionsStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_SSPAGE_CONNECTIONS_TOC"));

            discoverStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_SSPAGE_DISCOVER_TOC"));
            selectNewDeviceStep.setTocLabel(GuiUtil
                  .getString("AUTOCONFIG_SSPAGE_SS_SEL_NEW_DEVICE_TITLE"));
            break;
         }
         case 2:
            // if a new type of connection has been selected reset the connection's page
            if ((selectDeviceStep.getDeviceSelectionSection() != null && selectDeviceStep
                  .getDeviceSelectionSection().selectionChanged) || connectionsStep == null)
            {
               connectionsStep = new FabricConnectionsStep(this);
               if (selectDeviceStep.getDeviceSelectionSection() != null)
               {
                  selectDeviceStep.getDeviceSelectionSection().selectionChanged = false;
               }
            }

            connectionsStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_FABPAGE_CONNECTIONS_TOC"));

            discoverStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_FABPAGE_DISCOVER_TOC"));
            selectNewDeviceStep.setTocLabel(GuiUtil
                  .getString("AUTOCONFIG_FABPAGE_SEL_NEW_DEVICE_TITLE"));
            break;
         case 4:
            // if a new type of connection has been selected reset the connection's page
            if ((selectDeviceStep.getDeviceSelectionSection() != null && selectDeviceStep
                  .getDeviceSelectionSection().selectionChanged) || connectionsStep == null)
            {
               connectionsStep = new TapeConnectionsStep(this);
               if (selectDeviceStep.getDeviceSelectionSection() != null)
               {
                  selectDeviceStep.getDeviceSelectionSection().selectionChanged = false;
               }
            }

            connectionsStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_TLPAGE_CONNECTIONS_TOC"));

            discoverStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_TAPEPAGE_DISCOVER_TOC"));
            selectNewDeviceStep.setTocLabel(GuiUtil.getString("AUTOCONFIG_SELNEWDEVICE_TITLE",
                  "AUTOCONFIG_DEV_TAPE"));
            break;

         default:
            break;
      }
   }

   /**
    * Forward navigation. The current page validates itself first, and the target page is chosen
    * only when that check passes.
    */
   public void nextBegin(JCWizardEvent e)
   {
      TUIWizardPage currPage = (TUIWizardPage) e.getCurrentPage();

      boolean stepForward = currPage.nextBegin();

      e.setAllowChange(stepForward);

      if (stepForward)
      {
         if (currPage == selectDeviceTypeStep)
         {
            // move to select device page
            e.setNewPage(selectDeviceStep);
         }
         else if (currPage == selectDeviceStep)
         {
            // if an existing device and no connection updates required jump to Data Collection
            // page, or to the Summary page when device management is disabled
            if (selectDeviceStep.isExistingSelected()
                  && selectDeviceStep.connectionUpgradesRequired() == false)
            {
               // reset the steps to make them refresh next time they are accessed and clear data
               // previously collected
               discoverStep = null;
               selectNewDeviceStep = null;
               connectionsStep = null;
               if (GuiMain.enableDeviceManagement)
                  e.setNewPage(dataCollectionStep);
               else
                  e.setNewPage(summaryStep);
            }
            else
            {
               // otherwise go to the connections page
               defineSubSteps(selectDeviceTypeStep.getDeviceTypeSelected(), selectDeviceStep
                     .isExistingSelected());
               connectionsStep.refresh();
               // Each insert anchors on the page inserted just before it, so this order keeps
               // connections, discover and new device in sequence after the device selection page.
               insertAfter(connectionsStep, true, selectDeviceStep);
               insertAfter(discoverStep, true, connectionsStep);
               insertAfter(selectNewDeviceStep, true, discoverStep);

               e.setNewPage(connectionsStep);
            }
         }
         else if (currPage == connectionsStep)
         {
            e.setNewPage(discoverStep);
         }
         else if (currPage == discoverStep)
         {
            e.setNewPage(selectNewDeviceStep);
         }
         else if (currPage == selectNewDeviceStep)
         {
            if (GuiMain.enableDeviceManagement)
            {
               e.setNewPage(dataCollectionStep);
            }
            else
            {
               e.setNewPage(summaryStep);
            }
         }
         else if (currPage == dataCollectionStep)
         {
            e.setNewPage(summaryStep);
         }
         else if (currPage == summaryStep)
         {
            // Without device management, summary is the final page and no new page is set.
            if (GuiMain.enableDeviceManagement)
               e.setNewPage(resultsStep);
         }
         updateToc((TUIWizardPage) e.getNewPage());
      }
   }

   /**
    * Back navigation. Leaving the device selection page discards the device-specific pages so they
    * start empty next time.
    */
   public void previousBegin(JCWizardEvent e)
   {
      TUIWizardPage currPage = (TUIWizardPage) e.getCurrentPage();

      e.setAllowChange(currPage.previousBegin());

      if (currPage == selectDeviceStep)
      {
         // reset the steps below to make them refresh next time they are accessed and
         // clear data previously collected
         discoverStep = null;
         selectNewDeviceStep = null;
         connectionsStep = null;
         e.setNewPage(selectDeviceTypeStep);
      }
      else if (currPage == dataCollectionStep)
      {
         // In a shortcut launch the device selection page was never added, so going back lands on
         // the new-device page instead.
         if (jumpedToDeviceType == -1)
         {
            e.setNewPage(selectDeviceStep);
         }
         else
         {
            e.setNewPage(selectNewDeviceStep);
         }
      }
      else if (currPage == summaryStep)
      {
         if (GuiMain.enableDeviceManagement)
         {
            e.setNewPage(dataCollectionStep);
         }
         else
         {
            e.setNewPage(selectNewDeviceStep != null ? selectNewDeviceStep : selectDeviceStep);
         }
      }
      else if (currPage == resultsStep)
      {
         e.setNewPage(summaryStep);
      }
      else if (currPage == connectionsStep)
      {
         e.setNewPage(selectDeviceStep);
      }
      else if (currPage == discoverStep)
      {
         e.setNewPage(connectionsStep);
      }
      else if (currPage == selectNewDeviceStep)
      {
         e.setNewPage(discoverStep);
      }
      updatePreviousToc((TUIWizardPage) e.getNewPage());
   }

   // On Finished: Close the UI.
   public void finished(JCWizardEvent e)
   {
      super.finished(e);
      closeWizard();
   }

   /**
    * The confirmation text escalates: discovery jobs take precedence over new connections, which
    * take precedence over the plain message. On the results page cancel asks nothing and does
    * nothing here.
    */
   public void canceled(JCWizardEvent e)
   {
      String message = GuiUtil.getString("AUTOCONFIG_CANCEL_MESSAGE");
      if (connectionsStep != null && connectionsStep.getNewConnections() != null
            && connectionsStep.getNewConnections().size() > 0)
         message = GuiUtil.getString("AUTOCONFIG_CANCEL_CONNECTIONS_MESSAGE");

      if (discoverStep != null && discoverStep.jobArray != null && discoverStep.jobArray.length > 0)
         message = GuiUtil.getString("AUTOCONFIG_CANCEL_DISCOVERED_MESSAGE");

      TUIWizardPage currPage = (TUIWizardPage) e.getCurrentPage();

      if (currPage != resultsStep)
      {
         int action = GuiMain.displayConfirmMessage(this, message,
               javax.swing.JOptionPane.YES_NO_OPTION, false);
         switch (action)
         {
            case javax.swing.JOptionPane.YES_OPTION:
               super.canceled(e);
               closeWizard();

            case javax.swing.JOptionPane.NO_OPTION:
               ;
         }
      }
   }

   private void closeWizard()
   {
      // This depends on the wizard sitting exactly six containers below its JDialog (viewport,
      // scroll pane and the dialog's root panes). Changing the nesting in AutoConfigDDI breaks
      // this cast.
      JDialog wizardDialog = (JDialog) this.getParent().getParent().getParent().getParent()
            .getParent().getParent();
      wizardDialog.dispose();
      
      // After the dialog closes, the current display entry is redrawn, or the empty view is shown
      // if there is none.
      DataDisplayInfo prev = DataDisplayInfo.getCurrent();
      if (prev != null)
      {
         prev.reDisplay();
      }
      else
      {
         GuiMain.showNull();
      }
   }

   public void windowActivated(WindowEvent e)
   {
   }

   public void windowClosed(WindowEvent e)
   {
   }

   /**
    * The close box goes through the same confirmation as the Cancel button.
    */
   public void windowClosing(WindowEvent e)
   {
      JCWizardEvent we = new JCWizardEvent(this, this.getCurrentPage(), null, false, true);
      canceled(we);
   }

   public void windowDeactivated(WindowEvent e)
   {
   }

   public void windowDeiconified(WindowEvent e)
   {
   }

   public void windowIconified(WindowEvent e)
   {
   }

   public void windowOpened(WindowEvent e)
   {
   }
}
