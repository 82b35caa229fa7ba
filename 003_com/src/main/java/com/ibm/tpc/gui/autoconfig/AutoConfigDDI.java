/*
 * Opens the auto-configuration wizard in a modal dialog each time this display entry is
 * redisplayed. reDisplay builds a new dialog whose size and position come from the wizard's static
 * helpers, which depend on locale and screen size. It then wraps a new wizard panel in a scroll
 * pane and shows the dialog. The entry reports that it is not editable and has no pending changes,
 * and closing it just removes it.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class AutoConfigDDI extends DataDisplayInfo implements ActionListener
{
    
   // Dialog holding the wizard panel
   JDialog acDialog;
   public static int currentTab = 0;
    
   public AutoConfigDDI()
   {
      setDescription(GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"));
   }
    
   public String getHelpID()
   {
      return "welcome_htm";
   }

   public void reDisplay()
   {
      launchAutoConfigWizard();
   }
   
   private void launchAutoConfigWizard()
   {
      //  create the wizard dialog
      acDialog = new JDialog(GuiMain.pGuiMain);
      // Because the dialog is modal, setVisible below blocks until the wizard disposes the dialog
      // on finish or on a confirmed cancel.
      acDialog.setModal(true);
      acDialog.setSize(new Dimension(AutoConfigWizard.getAcWizWidth(), AutoConfigWizard
            .getAcWizHeight()));
      acDialog.setTitle(GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"));

      // create a wizard panel
      AutoConfigWizard acPanel = null;
      acPanel = new AutoConfigWizard();

      // closing is handled by the wizard's window listener
      acDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      // With DO_NOTHING_ON_CLOSE set, the title-bar close reaches only the wizard's windowClosing.
      // That method routes it through canceled, which asks for confirmation before closing.
      acDialog.addWindowListener(acPanel);

      JScrollPane scrollPane = new JScrollPane();
      scrollPane.getViewport().add(acPanel);

      // add the panel to the dialog
      Container pane = acDialog.getContentPane();
      pane.add(scrollPane, BorderLayout.CENTER);

      // launch the dialog
      int[] loc = AutoConfigWizard.getDialogLocation();
      acDialog.setLocation(loc[0], loc[1]);

      acDialog.pack();
      acPanel.validate();
      acDialog.setVisible(true);

   }

   public static void checkRun()
   {
   }
   public void panelToBeNulled()
   {
   
   }
   public void goingAway()
   {

   }

   public boolean isEditable()
   {
      return false;
   }

   public boolean changesPending()
   {
      return false;
   }

   public void losingFocus()
   {

   }

   public void saveAndClose()
   {
      remove();
   }

}
