/*
 * Swing panel where the user picks an output file path and runs a chargeback report. Pressing the
 * exec button first makes sure the file's parent directory exists, then sends a REPORT request
 * through GuiClient with this panel as the requestor. The server's reply comes back through
 * handleResponse, which writes either an invoice file or a CIMS file. The path used is whatever
 * the text field holds when the reply arrives, so editing the field after pressing exec changes
 * where the output goes.
 */
package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.ChargeBack.common.WriteCIMS;
import com.syrerio.itsrm.ChargeBack.common.WriteInvoice;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OnlineExec extends JPanel implements GuiRequestor,
                                                    ActionListener {

   /**
    * gui widgets
    */
   private TTextField fileName= TTextField.newTTextField("filename", 30,
      300, false);
   private JButton browseButton= new JButton(MessageLog.
      getMessageNoID("CBG0103L"));
   private JButton execButton= new JButton(MessageLog.
      getMessageNoID("CBG0104L"));

   /**
    * Builds a titled column holding two rows: the label, path field and browse button, then the
    * exec button. Both buttons report to this panel's actionPerformed.
    */
   public OnlineExec()
   {
      JPanel centerPanel;
      JPanel rowPanel;
      BlackLabel label;

      //tool tips
      browseButton.setToolTipText(GuiUtil.getString("TOOLTIP_EXECUTE_BROWSE"));
      execButton.setToolTipText(GuiUtil.getString("TOOLTIP_EXECUTE_GENERATE"));
      fileName.setToolTipText(GuiUtil.getString("TOOLTIP_EXECUTE_OUTFILE"));

      centerPanel= new JPanel();
      centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
      centerPanel.setBorder(GuiUtil.getBorder(
         MessageLog.getMessageNoID("CBG0100L")));
      centerPanel.add(new JLabel(" "));

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(new JLabel(" "));
      add(centerPanel);

      // Rows may grow to any width but are capped at 80 pixels high, so the vertical BoxLayout
      // does not stretch them to fill spare height.
      Dimension maxSize= new Dimension(Short.MAX_VALUE, 80);

      // The default output is a file in the user's home directory, joined with the platform
      // separator.
      fileName.setText(System.getProperty("user.home") +
                        File.separatorChar + "StorageChargeBack.txt");

      // output file name
      rowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      rowPanel.setMaximumSize(maxSize);

      label= new BlackLabel(MessageLog.getMessageNoID("CBG0102L"));
      label.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_EXECUTE_FIELD_OUTFILE"));
      // Binding the label to the field lets its mnemonic move focus to the path field.
      label.setLabelFor(fileName);
      
      rowPanel.add(label);
      rowPanel.add(fileName);
      rowPanel.add(browseButton);
      centerPanel.add(rowPanel);
      // Both buttons share this listener, and actionPerformed tells them apart by event source.
      browseButton.addActionListener(this);

      //exec button
      rowPanel= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
      rowPanel.setMaximumSize(maxSize);
      rowPanel.add(execButton);
      centerPanel.add(rowPanel);
      execButton.addActionListener(this);
   }

   /**
    * Response callback method
    * @param status completion status; values above 4 mean the request
    *               failed and the response is ignored
    * @param response contains the response to the request
    */
   public void handleResponse(short status, Response response)
   {

       // A status above 4 means the request failed, and the method returns without writing any
       // file.
       if (status > 4)
       {
           return;
       }

      // The cast assumes every reply routed here carries a CBDataResp.
      CBDataResp cbResp= (CBDataResp)response.responseData;

      // A reportType of 0 selects the invoice writer, and any other value selects the CIMS writer.
      if (cbResp.config.reportType == 0)
      {
         //write out invoice file
         new WriteInvoice(fileName.getText(), cbResp).create();
      }
      else
      {
         //write out CIMS file
         new WriteCIMS(fileName.getText(), cbResp).create();
      }
   }

   /**
    * Used to handle action events on the browse and exec buttons
    *
    * @param event the event object containing the event data
    */
   public void actionPerformed(ActionEvent event)
   {
      // Any event whose source is not the browse button is handled as the exec button.
      if (event.getSource() == browseButton)
      {
         // The chooser opens at the path currently typed, and the field changes only when the user
         // approves a selection.
         JFileChooser chooser= new JFileChooser(fileName.getText());
         int returnVal= chooser.showOpenDialog(this);

         if (returnVal == JFileChooser.APPROVE_OPTION)
         {
            fileName.setText(chooser.getSelectedFile().getPath());
         }
      }
      else
      {
         //exec button pushed
         File file= new File(fileName.getText());

         // getParent is null for a bare file name, so in that case no directory is created.
         if (!file.exists() && file.getParent() != null)
         {
            //make sure directory exists so a file can be made
            File direc= new File(file.getParent());

            if (!direc.exists())
            {
               try
               {
                  // mkdirs creates every missing ancestor, not just the last directory.
                  direc.mkdirs();
               }
               catch (Exception e)
               {
                  e.printStackTrace();

                  return;
               }
            }
         }
         // Only reqType is set on the request, and its config is left unset for a report run.
         CBDataReq cbdr= new CBDataReq();
         cbdr.reqType= CBDataReq.REPORT;
         Request request= new Request();
         request.typeCode= RequestCode.STORM_GUI;
         request.serviceName= RequestCode.serviceNames[request.typeCode];
         request.subType= 38;
         request.requestData= cbdr;
         request.flags= Request.MUST_COMPLETE;
         // The call returns without the report data, which later reaches handleResponse on this
         // panel.
         GuiClient.doRequest(this, request);
      }
   }
}
