/*
 * A panel that shows one service's name with its active or inactive state, plus pending, processed
 * and waiting-thread counts taken from a ServicesTreeNode. It uses the same label and value grid
 * as the server panel. Values are read only once, in the constructor.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays service status values.
 *
 */
public class ServiceData extends JPanel{

   private GridBagLayout gridBag = new GridBagLayout();
   private GridBagConstraints gbConstraints = new GridBagConstraints();

   /**
    * The trailing spaces separate the label column from the values.
    */
   private JLabel sNameLabel = new JLabel(MessageLog.getMessageNoID("ADG0114L",null) + "    ");
   private JLabel sName = new JLabel();
   private JLabel sBlank1 = new JLabel(" ");

   private JLabel sPendLabel = new JLabel(MessageLog.getMessageNoID("ADG0112L",null)  + "    ");
   private JLabel sPending = new JLabel();
   private JLabel sProcLabel = new JLabel(MessageLog.getMessageNoID("ADG0113L",null)  + "    ");
   private JLabel sProcessed = new JLabel();
   private JLabel sWaitLabel = new JLabel(MessageLog.getMessageNoID("ADG0132L",null)  + "    ");
   private JLabel sWaiting = new JLabel();

   private JLabel sFiller1 = new JLabel("                         ");
   private JLabel sFiller2 = new JLabel("  ");

   /**
    * Creates service data panel.
    *
    * @param node Selected <code>ServicesTreeNode</code>
    */
   public ServiceData(ServicesTreeNode node) {

      setLayout(gridBag);

      // A 2-column, 30-row left margin filler plus a full-width top spacer. Only five rows follow,
      // so everything stays within the filler's span.
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.weightx = 0.0;
      gbConstraints.weighty = 1.0;
      gbConstraints.gridwidth = 2;
      gbConstraints.gridheight = 30;
      add(sFiller1, gbConstraints);
      gbConstraints.gridheight = 1;
      gbConstraints.weightx = 1.0;
      gbConstraints.weighty = 0.0;
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sFiller2,gbConstraints);
      gbConstraints.weightx = 0.0;
      gbConstraints.gridwidth = 1;
      // Each label has gridwidth 1, and its value uses REMAINDER to close the row.
      add(sNameLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sName,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sPendLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sPending,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sProcLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sProcessed,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sWaitLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sWaiting,gbConstraints);

      sName.setSize(20,50);
      // Only state 1 reads as active; every other state, such as 0 or 3, uses the inactive text.
      sName.setText(node.getState()==1?
	     GuiUtil.getString("TEXT_STATE_ACTIVE",node.getUserObject().toString()):
	     GuiUtil.getString("TEXT_STATE_INACTIVE",node.getUserObject().toString()));
      sPending.setText(Integer.toString(node.pendingRequests));
      sProcessed.setText(Integer.toString(node.processedRequests));
      sWaiting.setText(Integer.toString(node.threadsWaiting));
   }

}
