/*
 * Builds a dashboard panel that lists alert totals by category, one row per category, with a title
 * above. getComponent creates a new BorderLayout panel on each call and fills its centre panel row
 * by row through addLine. The panels and grid constraints are kept in fields that addLine reads,
 * so those fields must be set before the first addLine call. Each row pairs a message-catalogue
 * label with a count from the totals row. Counts above zero are drawn in red bold italic with an
 * accessible description, and negative counts show the NA text.
 */
package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Construct component for Total Alerts Summary.
 */
public class AlertSummary extends PanelClasses {

	/**
	 * Constructor.
	 * @param passedTotalsRow The totals
	 */
	public AlertSummary(DashTotalsRow passedTotalsRow) {
		// Only hands the totals row to the superclass; getComponent later reads the per-category
		// counts through the inherited totalsRow field.
		super(passedTotalsRow);
	}

	/**
	 * Builds and returns component for Total Alerts Summary.
	 * @param whatever Ignored
	 * @param AddListener Ignored
	 * @return The new component
	 */
	public Component getComponent(Object whatever, boolean AddListener) {

		// These constraints are rebuilt on every call, so each returned component gets its own
		// set. The three instances place a row's label, its count and a trailing filler cell, in
		// that order.
		gbcIndent = new GridBagConstraints();
		gbcPlop = new GridBagConstraints();
		gbcLast = new GridBagConstraints();

		// Insets are top, left, bottom, right. The 9-pixel right inset on insetA keeps each label
		// clear of its count, insetB leaves 1 pixel after the count, and insetC leaves none after
		// the filler.
		insetA = new Insets(1,0,2,9);
		insetB = new Insets(1,0,2,1);
		insetC = new Insets(1,0,2,0);

		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;

		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;

		// REMAINDER makes the filler the last cell of its grid row, so the next addLine call
		// starts a new row.
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;

		panel = new JPanel();
		panel.setLayout(new BorderLayout());

		titlePanel = new JPanel();
		// alertPanel must be assigned here, before any addLine call, because addLine adds its
		// cells to this field.
		alertPanel = GuiMain.getPanel();

		titlePanel.add(getLabel("STG5240L"));   

		BoldLabel allAlertsLabel = getLabel("STG0005T");
		BoldLabel computerAlertsLabel = getLabel("STG1102L");
		BoldLabel hardDiskAlertsLabel = getLabel("STG1240L");
		BoldLabel filesystemAlertsLabel = getLabel("STG5003L");
		BoldLabel directoryAlertsLabel = getLabel("STG3143L");
		BoldLabel userQuotaAlertsLabel = getLabel("STG5242L");
		BoldLabel groupQuotaAlertsLabel = getLabel("STG5243L");
		BoldLabel storageSubsystemLabel = getLabel("SAG0001L");
		BoldLabel switchLabel = getLabel("STG2702L");
		BoldLabel fabricLabel = getLabel("STG2700L");
		BoldLabel endpointDeviceLabel = getLabel("STG2704L");
		BoldLabel externalLabel = getLabel("STG2707L");
		BoldLabel tapeLibraryLabel = getLabel("STG7737L");
		BoldLabel hypervisorLabel = getLabel("STG8018L");
		BoldLabel authConfigLabel = getLabel("STG7950L");
		BoldLabel replicationLabel = getLabel("STG7900L");
		BoldLabel configurationAnalysisLabel = getLabel("STG8761L");
		BoldLabel nasNodeLabel = getLabel("STG9681L");
		BoldLabel nasFilesetLabel = getLabel("STG9682L");
		BoldLabel exportLabel = getLabel("STG9683L");

		String allAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTALL_ACTIVE");
		String computerAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTCOMPUTER_ACTIVE");
		String hardDiskAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTDISK_ACTIVE");
		String filesystemAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTFS_ACTIVE");
		String directoryAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTDIR_ACTIVE");
		String userQuotaAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTUQUOTA_ACTIVE");
		String groupQuotaAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTGQUOTA_ACTIVE");
		String strorageSubsytemAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERT_SSUBSYST_ACTIVE");
		String switchAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTSWITCH_ACTIVE");
		String fabricAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTFABRIC_ACTIVE");
		String endpointDeviceAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTENDPOINT_ACTIVE");
		String externalAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTEXTERNAL_ACTIVE");
		String tapeLibraryAlertsActiveDesc = GuiUtil.getString("TAPE_LIB_ALERTS");
		String hypervisorAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTHYPERVISOR_ACTIVE");
		String authConfigAlertsActiveDesc =GuiUtil.getString("DESC_DASH_ALERTAUTHCONFIG_ACTIVE");
		String replicationAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTREPLICATION_ACTIVE");
		String configurationAnalysisAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTCONFIGURATIONANALYSIS_ACTIVE");
		String nasNodeAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTNASNODE_ACTIVE");
		String nasFilesetAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTNASFILESET_ACTIVE");
		String exportAlertsActiveDesc = GuiUtil.getString("DESC_DASH_ALERTEXPORT_ACTIVE");

		// The user-specific row is the only one whose label and accessible description are
		// formatted with an argument: the current user name is passed to both messages.
		Object[] args = new Object[]{GuiMain.getUserName()};
		String userMsg = MessageLog.getMessageNoID("STG5241L", args);
		BoldLabel userAlertsLabel = new BoldLabel(userMsg);

		String userAlertsActiveDesc = MessageLog.getMessageNoID("STG5279L", args);

		// Rows appear in call order, so the user row sits between the group quota and storage
		// subsystem rows. Each count is an int field of the totals row, and addLine styles it
		// according to its sign.
		addLine(allAlertsLabel,totalsRow.dtrAllAlerts, allAlertsActiveDesc);
		addLine(computerAlertsLabel,totalsRow.dtrComputerAlerts, computerAlertsActiveDesc);
		addLine(hardDiskAlertsLabel,totalsRow.dtrHardDiskAlerts, hardDiskAlertsActiveDesc);
		addLine(filesystemAlertsLabel,totalsRow.dtrFilesystemAlerts, filesystemAlertsActiveDesc);
		addLine(directoryAlertsLabel,totalsRow.dtrDirectoryAlerts, directoryAlertsActiveDesc);
		addLine(userQuotaAlertsLabel,totalsRow.dtrUserQuotaAlerts, userQuotaAlertsActiveDesc);
		addLine(groupQuotaAlertsLabel,totalsRow.dtrGroupQuotaAlerts, groupQuotaAlertsActiveDesc);
		addLine(userAlertsLabel,totalsRow.dtrUserAlerts, userAlertsActiveDesc);
		addLine(storageSubsystemLabel,totalsRow.dtrStorageSubsystemAlerts, strorageSubsytemAlertsActiveDesc);
		addLine(switchLabel,totalsRow.dtrSwitchAlerts, switchAlertsActiveDesc);
		addLine(fabricLabel,totalsRow.dtrFabricAlerts, fabricAlertsActiveDesc);
		addLine(endpointDeviceLabel,totalsRow.dtrEndpointDeviceAlerts, endpointDeviceAlertsActiveDesc);
		addLine(externalLabel,totalsRow.dtrExternalAlerts, externalAlertsActiveDesc);
		addLine(tapeLibraryLabel,totalsRow.dtrTapeLibraryAlerts, tapeLibraryAlertsActiveDesc);
		addLine(hypervisorLabel,totalsRow.dtrHypervisorAlerts,hypervisorAlertsActiveDesc);
		addLine(authConfigLabel,totalsRow.dtrAuthConfigAlerts, authConfigAlertsActiveDesc);
		addLine(replicationLabel,totalsRow.dtrReplicationAlerts, replicationAlertsActiveDesc);
		addLine(configurationAnalysisLabel,totalsRow.dtrConfigurationAnalysisAlerts, configurationAnalysisAlertsActiveDesc);
		addLine(nasNodeLabel,totalsRow.dtrNasNodeAlerts, nasNodeAlertsActiveDesc);
		addLine(nasFilesetLabel,totalsRow.dtrNasFilesetAlerts, nasFilesetAlertsActiveDesc);
		addLine(exportLabel,totalsRow.dtrExportAlerts, exportAlertsActiveDesc);

		// Called after every row has been added and before the panel is placed in the returned
		// component.
		GuiMain.completePanel(alertPanel);

		panel.add(titlePanel, BorderLayout.NORTH);
		panel.add(alertPanel, BorderLayout.CENTER);

		return panel;
	}

	// data and constants:

	private JPanel panel, titlePanel, alertPanel;

	private GridBagConstraints gbcIndent, gbcPlop, gbcLast;
	private Insets insetA, insetB, insetC;

	/**
	 * Shared by all instances. new DecimalFormat() uses the default locale's pattern, so under an
	 * English locale 12345 displays as 12,345.
	 */
	private static final DecimalFormat decimalFormatter = new DecimalFormat();
	/**
	 * Resolved once when the class loads, and shown in place of any negative count.
	 */
	private static final String NA = MessageLog.getMessageNoID("STG0019T");

	private BoldLabel getLabel(String msg) {
		return new BoldLabel(MessageLog.getMessageNoID(msg));
	}

	private JLabel getNumber(int num) {
		// A negative count yields the NA text; zero and positive counts are formatted, so 0 shows
		// as 0.
		if (num < 0) return new JLabel(NA);
		return new JLabel(decimalFormatter.format(num));
	}

	/**
	 * Appends one grid row of three cells: the label, its count, and a blank filler that closes
	 * the row.
	 */
	private void addLine(JLabel label, int number, String activeAlert) {
		JLabel datum = getNumber(number);
		// if any alerts are present, highlight them
		if (number > 0) {
			// Only counts above zero are highlighted. A zero or negative count keeps the label's
			// default colour and font, and no accessible description is set here.
			label.setForeground(Color.red);
			datum.setForeground(Color.red);
			GuiUtil.setAccessibleDescription(label, activeAlert);
			// deriveFont keeps the label's current size and family and only switches the style to
			// bold italic.
			label.setFont(label.getFont().deriveFont(Font.ITALIC|Font.BOLD));
		}
		// The order of these three adds fixes the column each cell lands in.
		alertPanel.add(label, gbcIndent);
		alertPanel.add(datum, gbcPlop);
		alertPanel.add(new JLabel(" "), gbcLast);
	}

}
