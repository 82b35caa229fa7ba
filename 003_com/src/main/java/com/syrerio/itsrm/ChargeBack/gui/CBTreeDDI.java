package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * This class is responsible for creating the panels on the right side
 * of the Gui when the user selects a branch on the left side.
 **/
public class CBTreeDDI extends DataDisplayInfo implements ActionListener
{
   private int type;
   /**
    * Indexed by the type value, so the order must match CBTreeNode.DEFINITION and ONLINEEXEC.
    */
   private static final String[] classes = new String[]
   {"com.syrerio.itsrm.ChargeBack.gui.CBDefinition",
    "com.syrerio.itsrm.ChargeBack.gui.OnlineExec"};

   private static final String[] label = new String[]
   {MessageLog.getMessageNoID("CBG0006L"),
    MessageLog.getMessageNoID("CBG0007L")};

   private static final String[] help = new String[]
   {"paramdef", "onlineexec"};

   /**
    * Constructor for the ChargeBack DDI.
    **/
   public CBTreeDDI(int type)
   {
      super(label[type]);
      this.type          = type;
      helpID             = help[type];
      displayInScrollPane= false;
   }

   /**
    * (re)Display this DataDisplayInfo.
    **/
   @Override
   public void reDisplay()
   {
      // Made by reflection only once and then reused; if creation fails, panel stays null and the
      // error is only printed.
      if (panel == null)
         try
         { panel = (JPanel) Class.forName(classes[type]).newInstance(); }
         catch (Exception e)
         {
            e.printStackTrace();
            System.out.println("CBG0300M" + classes[type]);
         }

      show();

      if (type == CBTreeNode.DEFINITION)
      {
         // Enable save menu/button
         GuiMain.fileSave.setEnabled(true);
         GuiMain.saveButton.setEnabled(true);
         String s = MessageLog.getMessageNoID("CBG0009L");
         GuiMain.saveButton.setToolTipText(s);
         // Register action listeners
         GuiMain.fileSave.addActionListener(this);
         GuiMain.saveButton.addActionListener(this);
      }
   }

   /**
    * Presently viewed panel is losing visibility to another panel.
    **/
   @Override
   public void losingFocus()
   {
      // Disable menu/button
      GuiMain.fileSave.setEnabled(false);
      GuiMain.saveButton.setEnabled(false);
      GuiMain.saveButton.setToolTipText(null);
      // Remove action listeners
      GuiMain.fileSave.removeActionListener(this);
      GuiMain.saveButton.removeActionListener(this);
      // Convert panel to CBConfig before losing visibility
      if (type == CBTreeNode.DEFINITION)
         ((CBDefinition) panel).setConfigOUT();
   }

   /**
    * The active panel will become null.
    **/
   @Override
   public void panelToBeNulled()
   {
      if ((type == CBTreeNode.DEFINITION) && (panel != null))
         ((CBDefinition) panel).setConfigOUT();
   }

   /**
    * This DataDisplayInfo is being removed.
    **/
   @Override
   public void goingAway()
   {
      // Perform cleanup when this object is no longer needed, e.g. null objects.
      if ((type == CBTreeNode.DEFINITION) && (panel != null))
         ((CBDefinition) panel).goingAway();
   }

   /**
    * Is this display editable?
    **/
   @Override
   public boolean isEditable()
   {
      return (type == CBTreeNode.DEFINITION);
   }

   /**
    * Have any changes been made to the panel?
    **/
   @Override
   public boolean changesPending()
   {
      if (type == CBTreeNode.DEFINITION)
      {
         // Update panel if this is the active DDI.
         if ((panel != null) && (getCurrent() == this))
            ((CBDefinition) panel).setConfigOUT();
         return CBDefinition.changesPending();
      }
      else
         return false;
   }

   /**
    * GUI wants to save changes to this panel.
    **/
   @Override
   public void saveAndClose()
   {
      // Save is asynchronous, so remove runs before the server has answered.
      save();
      remove();
   }

   /**
    * Handle button event.
    **/
   @Override
   public void actionPerformed(ActionEvent event)
   {
      save();
   }

   /**
    * Call the save method.
    **/
   private void save()
   {
      // Handle the Save DDI.
      ((CBDefinition) panel).save();
   }
}
