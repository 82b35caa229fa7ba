/*
 * Modal dialog that lets the user edit the value list of a report column filter. It picks an
 * editor widget from the column's valid-value list, the filter's data type and its condition.
 * Edits go into a clone of the filter. Only when OK is pressed and the editor's getData succeeds
 * are the data type and value list copied back onto the caller's filter. The caller builds the
 * dialog and then calls show, which blocks until the dialog is disposed or hidden and returns
 * whether OK succeeded.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.gui.ReportingSelectionDriver;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * dialog for providing input for a report filter value
 */
public class ValueEditorDialog
implements ActionListener, WindowListener
{

//*****************************************************************************
//* INSTANCE VARIABLES
//*****************************************************************************
   private ColumnFilter original;
   /**
    * Working copy handed to the editor; the caller's filter stays unchanged unless OK succeeds.
    */
   private ColumnFilter changed;
   private ValueEditor  editor;
   private JDialog      dialog;
   private JButton      okButton;
   /**
    * Reset by show and set only in actionPerformed after a successful OK; it is the value show
    * returns.
    */
   private boolean      okPressed;

//*****************************************************************************
//* CLASS VARIABLES
//*****************************************************************************
   private static char   OK               = 'K';
   /**
    * Action command characters for the two buttons; actionPerformed only checks whether the first
    * character equals OK, so this value and any other command fall through to closing without
    * saving.
    */
   private static char   CANCEL           = 'X';

   public
   ValueEditorDialog
   (Dialog       FNC_parent,
    ColumnFilter FNC_filter)
   {
      original = FNC_filter;
      // Cloning first means Cancel or closing the window discards every edit made through the
      // editor.
      changed  = (ColumnFilter)FNC_filter.clone();

      ColumnDescriptor cd = FNC_filter.clfColumn;

      // Modal, so dialog.show() inside show() blocks until the dialog is disposed or hidden.
      dialog = new JDialog(FNC_parent,
                           cd.cdReportName,
                           true);
      Container content = dialog.getContentPane();
      content.setLayout(new BorderLayout());
      content.add(Box.createHorizontalStrut(10),BorderLayout.WEST );
      content.add(Box.createHorizontalStrut(10),BorderLayout.EAST );
      // 10-pixel margins on three sides; the south side holds the button panel, whose bottom inset
      // leaves 15 pixels under the buttons.
      content.add(Box.createVerticalStrut  (10),BorderLayout.NORTH);

      JPanel jp = new JPanel(new GridBagLayout());

      String s = MessageLog.getMessageNoID("GUI0113L");  // OK
      okButton = new JButton(s);
      s        = ReportingSelectionDriver.charToString(OK);
      okButton.setActionCommand(s);
      okButton.addActionListener(this);

      GridBagConstraints c = new GridBagConstraints();
      c.insets.top    = 10;
      c.insets.bottom = 15;
      c.insets.right  = 3;
      c.gridheight    = GridBagConstraints.REMAINDER;
      jp.add(okButton,c);
      dialog.getRootPane().setDefaultButton(okButton);

      s = MessageLog.getMessageNoID("GUI0114L");      // Cancel
      JButton cancel = new JButton(s);
      s              = ReportingSelectionDriver.charToString(CANCEL);
      cancel.setActionCommand(s);
      cancel.addActionListener(this);

      // The constraints object is reused: OK's right inset 3 plus Cancel's left inset 3 give a
      // 6-pixel gap, and REMAINDER width ends the row after Cancel.
      c.insets.right = 0;
      c.insets.left  = 3;
      c.gridwidth    = GridBagConstraints.REMAINDER;
      jp.add(cancel,c);
      content.add(jp,BorderLayout.SOUTH);

      // A non-null valid-value list wins over data type and condition, so such columns always get
      // the enumerated editor.
      if (FNC_filter.clfColumn.cdValidValue != null)
      {
         editor = new EnumeratedMultipleEditor(changed,this);
      }
      else
      {
         // Stays null for any data type code not matched below, which triggers the exception after
         // the switch.
         editor = null;
         // conditions 11 and 12 take a range of two values
         switch (FNC_filter.clfDataType)
         {
            case 1:
               editor = new StringMultipleEditor(changed,this);
               break;
            case 2:
               editor = new IntegerMultipleEditor(changed,this);
               break;
            case 3:
            // Codes 3 and 6 share the date editors.
            case 6:
               if (FNC_filter.clfCondition == 11 ||
                  FNC_filter.clfCondition == 12)
               {
                  editor = new DateBetweenEditor(changed,this);
               }
               else
               {
                  editor = new DateEditor(changed,this);
               }
               break;
            case 4:
               if (FNC_filter.clfCondition == 11 ||
                  FNC_filter.clfCondition == 12)
               {
                  // The duration and storage single and between editors are built without this
                  // dialog as an argument, unlike the other editors.
                  editor = new DurationBetweenEditor(changed);
               }
               else
               {
                  editor = new DurationEditor(changed);
               }
               break;
            case 5:
               switch (FNC_filter.clfCondition)
               {
               // For storage, condition 7 takes the multiple-value editor, 11 and 12 take the
               // range editor and any other condition takes the single-value editor.
               case 7:
                  editor = new StorageMultipleEditor(changed,this);
                  break;
               case 11:
               case 12:
                  editor = new StorageBetweenEditor(changed);
                  break;
               default:
                  editor = new StorageEditor(changed);
               }
               break;
         }
      }

      // The enumerated branch always sets an editor, so only an unmatched data type reaches here
      // with null.
      if (editor == null)
      {
         s = "Unknown data type: " +
             Integer.toString(FNC_filter.clfDataType);
         throw new RuntimeException(s);
      }

      content.add(editor.getWholeComponent(),BorderLayout.CENTER);

      dialog.addWindowListener(this);
   }

   /**
    * Resets okPressed so each call reports only its own outcome, then sizes and centres the dialog
    * and blocks in the modal show until it closes.
    */
   public boolean
   show()
   {
      okPressed = false;
      dialog.pack();
      GuiUtil.centerDialog(dialog);
      dialog.show();
      return okPressed;
   }
   public void
   setOKEnabled
   (boolean b)
   {
      okButton.setEnabled(b);
   }
   public void
   actionPerformed
   (ActionEvent FNC_evt)
   {
      String s = FNC_evt.getActionCommand();
      // Assumes a non-empty command; every command whose first character is not OK, including
      // Cancel's, skips straight to dispose.
      if (s.charAt(0) == OK)
      {
         try
         {
            // On failure the dialog beeps, shows the error only when it carries a message, and
            // returns without disposing so the user can correct the input.
            editor.getData();
         }
         catch (GeneralException ge)
         {
            Toolkit.getDefaultToolkit().beep();
            if (ge.getMessage() != null)
            {
               GuiMain.displayException(ge);
            }
            return;
         }

         // Only these two fields are copied back; any other change made on the clone is not
         // carried over.
         original.clfDataType       = changed.clfDataType;
         original.clfValueList      = changed.clfValueList;
         okPressed                  = true;
      }

      // Disposing ends the blocking show call, which then returns okPressed.
      dialog.dispose();
   }
   /**
    * Closing through the title bar needs no handler: JDialog hides on close by default, which ends
    * show with okPressed still false.
    */
   public void windowClosing(WindowEvent FNC_evt) { }
   public void windowClosed(WindowEvent FNC_evt) { }
   public void windowIconified(WindowEvent FNC_evt) { }
   public void windowDeiconified(WindowEvent FNC_evt) { }
   public void windowDeactivated(WindowEvent FNC_evt) { }
   public void windowActivated(WindowEvent FNC_evt) { }
   public void windowOpened(WindowEvent FNC_evt)
   {
      // Focus is given to the editor only once the window is actually open.
      editor.setFocus();
   }
}
