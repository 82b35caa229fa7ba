/*
 * A panel that shows a server status snapshot as rows of localized labels and values in a
 * GridBagLayout. The constructor first adds every row, then fills the values. Most values come
 * from the shared GuiClient.serverStatusResp; the pending and processed counts come from the given
 * ServicesTreeNode. Values are read only once, at construction, so newer data needs a new panel.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays server status values.
 *
 */
public class ServerData extends JPanel{

   private GridBagLayout gridBag = new GridBagLayout();
   /**
    * One constraints object is reused for every add. GridBagLayout keeps a copy per component, so
    * changing it after an add does not affect components already added.
    */
   private GridBagConstraints gbConstraints = new GridBagConstraints();

   /**
    * The trailing spaces widen the label column, leaving a gap before the value.
    */
   private JLabel sNameLabel = new JLabel(MessageLog.getMessageNoID("ADG0120L",null) + "    ");
   private JLabel sName = new JLabel();
   private JLabel sBlank0 = new JLabel("  ");

   private JLabel sPortLabel = new JLabel(MessageLog.getMessageNoID("ADG0121L",null) + "    ");
   private JLabel sPort = new JLabel();
   private JLabel sBlank1 = new JLabel("  ");

   private JLabel sStartedLabel = new JLabel(MessageLog.getMessageNoID("ADG0014L",null) + "    ");
   private JLabel sStarted = new JLabel();

   private JLabel sElapsedLabel = new JLabel(MessageLog.getMessageNoID("ADG0241L",null) + "    ");
   private JLabel sElapsed = new JLabel();

   private JLabel sVmSizeLabel = new JLabel(MessageLog.getMessageNoID("ADG0242L",null) + "    ");
   private JLabel sVmSize = new JLabel();

   private JLabel sCurrentLabel = new JLabel(MessageLog.getMessageNoID("ADG0110L",null) + "    ");
   private JLabel sCurrent = new JLabel();

   private JLabel sMaxLabel = new JLabel(MessageLog.getMessageNoID("ADG0111L",null) + "    ");
   private JLabel sMax = new JLabel();
   private JLabel sBlank2 = new JLabel("  ");

   private JLabel sPendLabel = new JLabel(MessageLog.getMessageNoID("ADG0112L",null) + "    ");
   private JLabel sPending = new JLabel();

   private JLabel sProcLabel = new JLabel(MessageLog.getMessageNoID("ADG0113L",null) + "    ");
   private JLabel sProcessed = new JLabel();
   private JLabel sBlank3 = new JLabel("  ");

   /**
    * Heading for the database section. Its sub-labels start with three spaces so they appear
    * indented under it; the agents section below works the same way.
    */
   private JLabel sDBLabel = new JLabel(MessageLog.getMessageNoID("ADG0122L",null) + "    ");
   private JLabel sJdbcUrlLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0123L",null) + "    ");
   private JLabel sJdbcUrl = new JLabel();
   private JLabel sJdbcDrvLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0124L",null) + "    ");
   private JLabel sJdbcDrv = new JLabel();
   private JLabel sDbConnLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0125L",null) + "    ");
   private JLabel sDbConn = new JLabel();
   private JLabel sDbPoolLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0131L", null) + "    ");
   private JLabel sDbPool = new JLabel();
   private JLabel sBlank4 = new JLabel("  ");
   
   private JLabel sAgentsLabel = new JLabel(MessageLog.getMessageNoID("ADG0126L",null) + "    ");
   private JLabel sTotalLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0133L",null) + "    ");
   private JLabel sTotal = new JLabel();
   private JLabel sOnlineLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0127L",null) + "    ");
   private JLabel sOnline = new JLabel();
   private JLabel sOfflineLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0128L",null) + "    ");
   private JLabel sOffline = new JLabel();
   private JLabel sUnreachableLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0134L",null) + "    ");
   private JLabel sUnreachable = new JLabel();
   private JLabel sUpgradingLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0135L",null) + "    ");
   private JLabel sUpgrading = new JLabel();
   private JLabel sUpgradeNeededLabel = new JLabel("   " + MessageLog.getMessageNoID("ADG0136L",null) + "    ");
   private JLabel sUpgradeNeeded = new JLabel();
   
   /**
    * Padding labels whose text widths set the left margin column and the top spacer row.
    */
   private JLabel sFiller1 = new JLabel("                         ");
   private JLabel sFiller2 = new JLabel("  ");
   private JLabel sFiller3 = new JLabel("           ");


   /**
    * Creates status values panel.
    *
    * @param node Selected <code>ServicesTreeNode</code>
    */

   public ServerData(ServicesTreeNode node) {

      setLayout(gridBag);

      // sFiller1 spans 2 columns and 30 rows as a left margin. Its weighty of 1.0, with 0 on every
      // later row, gives it the spare height. gridheight goes back to 1 afterwards so each later
      // component sits in one row.
      gbConstraints.fill = GridBagConstraints.BOTH;
      gbConstraints.weightx = 0.0;
      gbConstraints.weighty = 1.0;
      gbConstraints.gridwidth = 2;
      gbConstraints.gridheight = 30;
      add(sFiller1, gbConstraints);
      gbConstraints.gridheight = 1;

      // sFiller2 takes the rest of the first row and, with weightx 1.0, the spare width; weightx
      // returns to 0 for every later component.
      gbConstraints.weightx = 1.0;
      gbConstraints.weighty = 0.0;
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sFiller2,gbConstraints);
      gbConstraints.weightx = 0.0;
      gbConstraints.gridwidth = 1;
      // Each row repeats the same pattern: a label with gridwidth 1, then a value with REMAINDER,
      // which ends the row. The panel has 26 rows counting the spacer, which fits inside the 30
      // rows the margin filler spans; rows beyond its span would start at the left edge.
      add(sNameLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sName,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sPortLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sPort,gbConstraints);
      // REMAINDER is still set, so the blank label fills a whole row as a gap between sections.
      add(sBlank1,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sStartedLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sStarted,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sElapsedLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sElapsed,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sVmSizeLabel, gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sVmSize,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sCurrentLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sCurrent,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sMaxLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sMax,gbConstraints);
      add(sBlank2,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sPendLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sPending,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sProcLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sProcessed,gbConstraints);
      add(sBlank3,gbConstraints);
      // The heading is added while REMAINDER is still set, so it takes a full row before the
      // indented database rows.
      add(sDBLabel,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sJdbcUrlLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sJdbcUrl,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sJdbcDrvLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sJdbcDrv,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sDbConnLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sDbConn,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sDbPoolLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sDbPool,gbConstraints);
      add(sBlank4,gbConstraints);
      // Same full-row heading for the agent counts.
      add(sAgentsLabel,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sTotalLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sTotal,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sOnlineLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sOnline,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sOfflineLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sOffline,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sUnreachableLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sUnreachable,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sUpgradingLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sUpgrading,gbConstraints);
      gbConstraints.gridwidth = 1;
      add(sUpgradeNeededLabel,gbConstraints);
      gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
      add(sUpgradeNeeded,gbConstraints);

      // GuiClient.serverStatusResp must already be populated; if it is null, the first field
      // access below throws.
      ServerStatusResp status = GuiClient.serverStatusResp;

      sName.setSize(20,50);

      sName.setText(status.serverName);
      // State 3 replaces the plain server name with the upgrading text built around it.
      if (node.getState()==3) {
         sName.setText(GuiUtil.getString("TEXT_STATE_UPGRADING",status.serverName));
      }

      // The host name of the computer looked up by computerID, then the COLON string, then the
      // listener port number.
      sPort.setText(GuiMain.getComputer(status.computerID).gcTSName +
          GuiUtil.getString("COLON")+Integer.toString(status.listenerPort));
      // Formatted in the default locale's date-time style.
      sStarted.setText(DateFormat.getDateTimeInstance().format(status.startTime));
      // The 1000L multiplier forces long arithmetic, so an uptime of 3,000,000 becomes
      // 3,000,000,000 instead of wrapping past Integer.MAX_VALUE.
      sElapsed.setText(GuiUtil.formatElapsed(status.upTime*1000L, false));
      sVmSize.setText(GuiUtil.formatBytes(status.totalMemory));
      sCurrent.setText(Integer.toString(status.connectionCount));
      sMax.setText(Integer.toString(status.maxConnections));
      // Request counters come from the tree node, not from the status response.
      sPending.setText(Integer.toString(node.pendingRequests));
      sProcessed.setText(Integer.toString(node.processedRequests));

      sJdbcUrl.setText(status.jdbcURL);
      sJdbcDrv.setText(status.jdbcDriver);
      sDbConn.setText(Integer.toString(status.dbConnections));
      sDbPool.setText(Integer.toString(status.dbPoolCount));
      // The agent counts are shorts, hence Short.toString.
      sTotal.setText(Short.toString(status.totalAgents));
      sOnline.setText(Short.toString(status.onlineAgents));
      sOffline.setText(Short.toString(status.offlineAgents));
      sUnreachable.setText(Short.toString(status.unreachableAgents));
      sUpgrading.setText(Short.toString(status.upgradingAgents));
      sUpgradeNeeded.setText(Short.toString(status.upgradeNeededAgents));
   }

}
