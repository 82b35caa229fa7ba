/*
 * Builds the review page of the auto-configuration wizard and, when Next is pressed, sends the
 * configuration request to the server. refresh() rebuilds the page from the choices held by the
 * other wizard steps reached through acWiz: the device type, the selected devices, and the group
 * or template with its alerts. nextBegin() turns the same choices into one of two requests. For a
 * group it is a group definition with the devices added to the members; for a template it is the
 * template data. The response callback stores a status and a list of ResultData in this object and
 * then refreshes the results step.
 */
package com.ibm.tpc.gui.autoconfig;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class SummaryStep extends TUIWizardPage
{
	 
	private static final long serialVersionUID = 1L;
	/**
	 * The owning wizard; every section of the page and both requests read their data from its
	 * other steps, so it must be set before refresh() or nextBegin() runs.
	 */
	protected AutoConfigWizard    acWiz = null;
	/**
	 * Stays -1 until a response callback stores the server status; the template callback may
	 * replace it with 12.
	 */
	protected short addConfigStatus = -1;
	/**
	 * Null until a response arrives; then holds one entry per action reported by the callback, or
	 * stays null when the template request returns no list.
	 */
	protected ArrayList<ResultData> addConfigResults = null;
	
	// instance fields
	private JLabel      titleLabel;
	/**
	 * Both labels are recreated by every create() call, so text set on earlier instances does not
	 * carry over to a rebuilt page.
	 */
	private JLabel      devLabel;
	
	/**
	 * The header keys depend on GuiMain.enableDeviceManagement: "REVIEW" keys when it is on,
	 * "SUMMARY" keys when it is off. The device type is not known yet, so the storage-subsystem
	 * noun fills the description until setDeviceTypeData() replaces it.
	 */
	public SummaryStep(AutoConfigWizard wiz) {
		super(
			(GuiMain.enableDeviceManagement) ?
				GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TITLE") :
				GuiUtil.getString("AUTOCONFIG_PAGE_SUMMARY_TITLE"),
			(GuiMain.enableDeviceManagement) ? 
				GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_DESC", GuiUtil.getString("AUTOCONFIG_DEV_SUBSYSTEM")) :
				GuiUtil.getString("AUTOCONFIG_PAGE_SUMMARY_DESC", GuiUtil.getString("AUTOCONFIG_DEV_SUBSYSTEM")),
			(GuiMain.enableDeviceManagement) ?
				GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC") :
				GuiUtil.getString("AUTOCONFIG_PAGE_SUMMARY_TOC"));	
		acWiz = wiz;			
		this.setName(getClass().getName());
		getPreviousButton().setEnabled(true);
		// With device management enabled more steps follow, so Next is offered and Finish is
		// withheld; otherwise this is the last page and only Finish is enabled.
		if (GuiMain.enableDeviceManagement) {
			getNextButton().setEnabled(true);
			getFinishButton().setEnabled(false);
		} else {
			getNextButton().setEnabled(false);
			getFinishButton().setEnabled(true);
		}
	}
	 	
	
	 /**
	  * Rebuilds the whole page, then revalidates so Swing lays out the new components.
	  */
	 public void refresh() {
		 create();
		 this.revalidate();
	 }
	
	
	 
	 /**
	  * Lays out the sections top to bottom, each a bold heading with a trailing separator:
	  * devices, monitoring group or template, probe (templates only), then alerts. Every row goes
	  * on a fresh GridBagPanel, which finally replaces all content in the pane.
	  */
	 private void create() {
		 
		 // The labels must exist before setDeviceTypeData() runs, because it writes their text.
		 titleLabel = new JLabel();
		 devLabel = new JLabel();
		 
		 setDeviceTypeData();

		 Container      pane = getContentPane();
		 pane.setLayout(new BorderLayout());
		 GridBagPanel reviewPanel = new GridBagPanel();

		 // Two empty rows give top spacing; if there are no device names they are all the panel
		 // holds.
		 reviewPanel.newRow();	 
		 reviewPanel.newRow();
		 
		 String[] devNames = null;
		 // Device names come from whichever device step the user chose, existing devices or newly
		 // added ones.
		 if (acWiz.selectDeviceStep.isExistingSelected()) {
			 devNames = acWiz.selectDeviceStep.getDeviceNames();
		 } else {
			 devNames = acWiz.selectNewDeviceStep.getDeviceNames();
		 }
		 // A null name array skips every section, so the page shows only the empty spacer rows.
		 if (devNames != null) {
			 //device(s) to configure
			reviewPanel.add(new Box.Filler(
				new Dimension(20, 20), new Dimension(20, 20),
				new Dimension(20, 20)));
 			
			reviewPanel.newRow();
			 
			JPanel box = new JPanel();
			box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
			 devLabel.setFont(BaseTree.boldFont);
			 devLabel.setForeground(Color.DARK_GRAY);
			 // In an X_AXIS BoxLayout, vertical alignment 0.5 keeps the heading text level with
			 // the separator that fills the rest of the row.
			 devLabel.setAlignmentY((float).5);
			 box.add(devLabel);
			 JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
			 separator.setAlignmentX((float).5);
			 separator.setAlignmentY(0);
			 box.add(separator);
			 reviewPanel.add(box, new Insets(0, 10, 10, 10));
			 reviewPanel.newRow();		 
			 
			 
			 // Joins the names one per line, for example {"a","b"} becomes "a\nb\n", so each
			 // device sits on its own row of the read-only text area.
			 StringBuffer devString = new StringBuffer();
			 for (int i = 0; i < devNames.length; i++) {
				 devString.append(devNames[i] + "\n");
			 }
			 // Horizontal scrolling is turned off, so the 40-column area only grows a vertical
			 // scroll bar once there are more than four names.
			 JScrollPane devScrollPane = new JScrollPane();
			 devScrollPane.setHorizontalScrollBarPolicy(
				 javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			 JTextArea taDev = new JTextArea();
			 taDev.setRows(4);
			 taDev.setColumns(40);
			 taDev.setEnabled(true);
			 taDev.setEditable(false);
			 taDev.setWrapStyleWord(true);
			 taDev.setText(devString.toString());
			 devScrollPane.setViewportView(taDev);
			 reviewPanel.add(devScrollPane, new Insets(4, 30, 0, 30));
			 reviewPanel.newRow();
			 
			 reviewPanel.add(new Box.Filler(
					 new Dimension(20, 20), new Dimension(20, 20),
					 new Dimension(20, 20)));
			 reviewPanel.newRow();
		 
			 //Monitoring group or template
			 JLabel monitoring = new JLabel("");
			 // Heading choice: the group heading when a group is picked. Otherwise, a non-empty
			 // template prefix selects the formatted "using" message, and no prefix falls back to
			 // the plain template heading.
			 if (acWiz.dataCollectionStep.getIsGroupSelected()) {
				 monitoring = new JLabel(
				 GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_GROUP") + "   ");
			 } else if ( acWiz.dataCollectionStep.templateData.prefix != null &&
				 !acWiz.dataCollectionStep.templateData.prefix.equals("")) {
				 // The label starts empty here, so its text becomes just the formatted message
				 // with the prefix inserted.
				 monitoring.setText(monitoring.getText() + GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_TEMP_USING",
			 		acWiz.dataCollectionStep.templateData.prefix));
			 } else {
				 monitoring = new JLabel(
					 GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_TEMPLATE") + "   ");
			 }
			 monitoring.setFont(BaseTree.boldFont);
			 monitoring.setForeground(Color.DARK_GRAY);
			 monitoring.setAlignmentY((float).5);
			 box = new JPanel();
			 box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
			 box.add(monitoring);
			 separator = new JSeparator(SwingConstants.HORIZONTAL);
			 separator.setAlignmentX((float).5);
			 separator.setAlignmentY(0);
			 box.add(separator);
			 reviewPanel.add(box, new Insets(0, 10, 10, 10));		
			 reviewPanel.newRow();
			 
			 JLabel nameLabel = new JLabel(GuiUtil.getString("LABEL_NAME"));
			 // HTML lets the name and description sit in one label, split by two paragraph breaks;
			 // it takes the plain font of a normal label instead of the bold heading font.
			 JLabel description1 = new JLabel("<HTML>" +
				 acWiz.dataCollectionStep.getGroupOrTemplateName() +
				 "<p><p>" +
				 acWiz.dataCollectionStep.getGroupOrTemplateDescription() + "</HTML>");
			 description1.setFont(nameLabel.getFont());
			 description1.setBorder(BorderFactory.createEmptyBorder(4, 4, 0, 4));
			 description1.setBackground(reviewPanel.getBackground());
			 description1.setAlignmentX(JLabel.LEFT_ALIGNMENT);
			 reviewPanel.add(description1);
			 reviewPanel.newRow();
			 
			 reviewPanel.add(new Box.Filler(
					 new Dimension(20, 20), new Dimension(20, 20),
					 new Dimension(20, 20)));
			 reviewPanel.newRow();
			 
			 // A probe section exists only for templates, so with a group selected the page goes
			 // straight from the description to the alerts.
			 if (!acWiz.dataCollectionStep.getIsGroupSelected()) {
				 JLabel probeLabel = new JLabel(
					 MessageLog.getMessageNoID("STG3152L") + "   ");
				 probeLabel.setFont(BaseTree.boldFont);
				 probeLabel.setForeground(Color.DARK_GRAY);
				 probeLabel.setAlignmentY((float).5);
				 box = new JPanel();
				 box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
				 box.add(probeLabel);
				 separator = new JSeparator(SwingConstants.HORIZONTAL);
				 separator.setAlignmentX((float).5);
				 separator.setAlignmentY(0);
				 box.add(separator);
				 reviewPanel.add(box, new Insets(0, 10, 10, 10));
				 reviewPanel.newRow();
				 // The probe name is indented 30 pixels to match the device and alert lists.
				 reviewPanel.add(new JLabel(acWiz.dataCollectionStep.templateData.probe.getName()), new Insets(4, 30, 0, 0));
				 reviewPanel.newRow();
				 reviewPanel.add(new Box.Filler(
						 new Dimension(20, 20), new Dimension(20, 20),
						 new Dimension(20, 20)));
				 reviewPanel.newRow();
			 }
			 
			 //Alerts
			 JLabel alerts = new JLabel(
				 GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_ALERTS") + "   ");
			 alerts.setFont(BaseTree.boldFont);
			 alerts.setForeground(Color.DARK_GRAY);
			 alerts.setAlignmentY((float).5);
			 box = new JPanel();
			 box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
			 box.add(alerts);
			 separator = new JSeparator(SwingConstants.HORIZONTAL);
			 separator.setAlignmentX((float).5);
			 separator.setAlignmentY(0);
			 box.add(separator);
			 reviewPanel.add(box, new Insets(0, 10, 10, 10));		
			 reviewPanel.newRow();
			 
			 String alertTotal = null;
			 String[] alNames = acWiz.dataCollectionStep.getAlertNames();
			 if (alNames != null && alNames.length > 0) {
				 StringBuffer alertString = new StringBuffer();
				 for (int i = 0; i < alNames.length; i++) {
					 // Each alert entry is a resource key resolved to display text. In template
					 // mode the template prefix goes in front, so prefix "P_" and text "Alert"
					 // show as "P_Alert".
					 String tmpAlertName = GuiUtil.getString(alNames[i]);
					 if (!acWiz.dataCollectionStep.getIsGroupSelected()) {
						 tmpAlertName = acWiz.dataCollectionStep.templateData.prefix + tmpAlertName;
					 }
					 alertString.append(tmpAlertName + "\n");
				 }
				 JScrollPane alertScrollPane = new JScrollPane();
				 alertScrollPane.setHorizontalScrollBarPolicy(
				 	javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				 JTextArea taAlerts = new JTextArea();
				 taAlerts.setRows(6);
				 taAlerts.setColumns(40);
				 taAlerts.setEnabled(true);
				 taAlerts.setEditable(false);
				 taAlerts.setWrapStyleWord(true);
				 taAlerts.setText(alertString.toString());
				 alertScrollPane.setViewportView(taAlerts);
				 reviewPanel.add(alertScrollPane, new Insets(4, 30, 0, 30));
				 reviewPanel.newRow();
			 } else {
				 // With no alerts, a single count label replaces the list: "0" for a group and "1"
				 // for a template.
				 if (acWiz.dataCollectionStep.getIsGroupSelected()) {
					 alertTotal = GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_GRPALERT_TOTAL", "0");
				 } else {
					 alertTotal = GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_TMPALERT_TOTAL", "1");
				 }
				 reviewPanel.add(new JLabel(alertTotal));
				 reviewPanel.newRow();
			 }
		 }
		 
		 // Clearing the pane first makes each refresh replace the previous page instead of
		 // stacking a second panel below it.
		 pane.removeAll();
		 // Placed at SOUTH, the panel takes its preferred height at the bottom of the BorderLayout
		 // pane.
		 pane.add(reviewPanel, BorderLayout.SOUTH);
	 }

	 
	 /**
	  * Also called from create() after the labels are recreated, since it writes to both of them.
	  */
	 public void setDeviceTypeData() {
		 titleLabel.setText(GuiUtil.getString("AUTOCONFIG_REVIEW_TITLE"));
		 // Device type 1 is storage subsystems, 2 fabrics, 3 computers and 4 tape. Each case sets
		 // the header with the matching device noun, the devices heading and the help topic.
		 switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {
		 case 1:
			 setHeaderAndToc(
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TITLE"),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_DESC", GuiUtil.getString("AUTOCONFIG_DEV_SUBSYSTEM")),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC"));
			 devLabel.setText(GuiUtil.getString("AUTOCONFIG_SUM_SUBSYSTEM") + "   ");
			 setUpHelp("fqz0_t_configure_devices_storagesystems");
			 break;
		 case 2:
			 setHeaderAndToc(
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TITLE"),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_DESC", GuiUtil.getString("AUTOCONFIG_DEV_FAB")),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC"));
			 devLabel.setText(GuiUtil.getString("AUTOCONFIG_SUM_FAB") + "   ");
			 setUpHelp("fqz0_t_configure_devices_fabrics");
			 break;
		 case 3:
			 setHeaderAndToc(
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TITLE"),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_DESC", GuiUtil.getString("AUTOCONFIG_DEV_COMP")),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC"));
			 devLabel.setText(GuiUtil.getString("AUTOCONFIG_SUM_COMP") + "   ");
			 setUpHelp("fqz0_t_configure_devices_computers");
			 break;
		 case 4:
			 setHeaderAndToc(
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TITLE"),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_DESC", GuiUtil.getString("AUTOCONFIG_DEV_TAPE")),
				 GuiUtil.getString("AUTOCONFIG_PAGE_REVIEW_TOC"));
			 devLabel.setText(GuiUtil.getString("AUTOCONFIG_SUM_TAPE") + "   ");
			 setUpHelp("fqz0_t_configure_devices_tape");
			 break;
		 // Any other type leaves the constructor header in place and the devices heading empty.
		 default:
			 break;
		 }
	 }
	 	 
	 
	 /** Handle the event when the Next button is selected. */
	 @Override
	 public boolean nextBegin() {
		// Builds and sends one request, then returns true without waiting; success or failure
		// reaches the wizard only through the callback and the results step refresh.
		boolean ret = false;
		
		NameList nlSelectedHead = null;
		NameList nlSelectedTail = null;
		// Takes the device list from the existing-device step, or from the new-device step when
		// that path was chosen.
		NameList tmp = acWiz.selectDeviceStep.nlSelectedDevices;
		if (!acWiz.selectDeviceStep.isExistingSelected()) {
			tmp = acWiz.selectNewDeviceStep.nlSelectedDevices;
		}
		if (tmp != null) {
			// Links are added after the tail of the clone, so the walk to the last node must
			// finish first.
			nlSelectedHead = (NameList)tmp.clone();
			nlSelectedTail = nlSelectedHead;			
			while (nlSelectedTail.nlNext != null) {
				nlSelectedTail = nlSelectedTail.nlNext;
			}
		//if no devices used - nlSelectedTail becomes nlSelectedHead which is null
		} else {
			nlSelectedTail = nlSelectedHead;
		}
		
		if (acWiz.dataCollectionStep.getIsGroupSelected()) { //group selected
			GroupDefinition gdef = new GroupDefinition();
			Group [] gdata = acWiz.dataCollectionStep.groups;
			NameList existingMembers = null;
			// Current group members are cloned so they can be chained after the selected devices
			// without relinking the group definition held by the data-collection step.
			if (acWiz.dataCollectionStep.selectedGroupDef != null && acWiz.dataCollectionStep.selectedGroupDef.members != null) {
				existingMembers = (NameList)acWiz.dataCollectionStep.selectedGroupDef.members.clone();
			}
			
			if (existingMembers != null) {
				// With no selected devices the existing members alone become the member list; with
				// neither, members stays null.
				if (nlSelectedTail != null) {
					nlSelectedTail.nlNext = existingMembers;
				} else {
					nlSelectedHead = existingMembers;
				}
			}			
			gdef.members = nlSelectedHead;
			gdef.groupType = acWiz.dataCollectionStep.getGroupType();
			gdef.lastModified = System.currentTimeMillis();
			gdef.enabled = true;
			gdef.maskList = null;
			
			String collTypeName = acWiz.dataCollectionStep.getGroupOrTemplateName();
			String translatedName = null;
			// Matches the displayed group name against each group's translated name. The first
			// match supplies the untranslated name, ID, creator and description. If none matches,
			// those fields keep their GroupDefinition defaults.
			for (int i = 0; i < gdata.length; i++) {
				translatedName = Util.getTranslatedName(gdata[i].getName());
				//if same name found, set all properties in gdef
				if (translatedName.equals(collTypeName)) {
					gdef.setName(gdata[i].getName());
					gdef.ID = gdata[i].grpGroupID;
					gdef.creator = gdata[i].grpCreator;
					gdef.lastModUser = GuiMain.getUserName();
					gdef.setDescription(gdata[i].getDescription());
					break;
				}
			}
			gdef.forRetrieve = false;
			
			// group update request
			Request request = GuiUtil.newGUIRequest((short) 9);
			request.requestData = gdef;
			GuiClient.doRequest(
				new GuiRequestor() {
					public void handleResponse(short status, Response response) {
						// Group callback: the result list always has exactly one entry. Status 4
						// or higher adds the response's error message, and a null response is
						// reported as not run.
						addConfigStatus = status;
						addConfigResults = new ArrayList<ResultData>();
						ResultData result = new ResultData("AUTOCONFIG_ACTION_GROUP");
						result.setStatus(status);
						if (response != null) {
							if (status >= 4){
								//For global response failures that don't actually populate a 
								//GuiTranslatableMessage					
								result.setFailedMsg(response.getErrorMessage());
							}
						} else {
							result.setFailedMsg(GuiUtil.getString("AUTOCONFIG_REASON_NOTRUN"));
						}
						// A clone is stored, so the list entry is independent of the local result
						// object.
						addConfigResults.add(result.clone());
						acWiz.resultsStep.refresh();	
					}
				},
				request);
			ret = true;
			return ret;
		} else { //template selected
			// data collection add request
			Request tr = GuiUtil.newGUIRequest((short) 204);
			tr.userName = GuiMain.getUserName();
			tr.requestData = acWiz.dataCollectionStep.templateData;
	
			GuiClient.doRequest(
				new GuiRequestor() {
					public void handleResponse(short status, Response response) {
						addConfigStatus = status;
						GuiTranslatableMessage addConfigTMsg = null;
						ResultData result = new ResultData("AUTOCONFIG_ACTION_PROBE");
						result.setStatus(status);
						// Only statuses above 4 count as failure here, and the failure result is
						// placed in a new list straight away.
						if (status > 4) {
							result.setReasonID("AUTOCONFIG_RESULTS_FAILURE");
							addConfigResults = new ArrayList<ResultData>();
							// The list holds this same object, so failure messages set on result
							// below still appear in the list.
							addConfigResults.add(result);
							if (response != null && response.responseData != null) { 
								if (response.responseData instanceof GuiTranslatableMessage) {
									addConfigTMsg = (GuiTranslatableMessage)response.responseData;
									if (addConfigTMsg.getReason() != null) {
										result.setFailedMsg(addConfigTMsg.getReason());
									}	
								} else if (response.responseData instanceof ArrayList) {
									// A list in the failure response replaces the single failure
									// entry with the server's per-action results.
									addConfigResults = (ArrayList) response.responseData;
								}
							} else if (response != null){
								//For global response failures that don't actually populate a 
								//GuiTranslatableMessage					
								result.setFailedMsg(response.getErrorMessage());
							}
						} else {
							// On success the server's list becomes the results; any other payload
							// is treated as an error by forcing status 12 and clearing the
							// results.
							if (response != null && response.responseData instanceof ArrayList) {
								addConfigResults = (ArrayList) response.responseData;
							} else {
								addConfigStatus = 12;
								addConfigResults = null;
							}
						}
						// The results step is refreshed only after both fields are set.
						acWiz.resultsStep.refresh();	
					}
				},
				tr);

			ret = true;
			return ret;
		}	 
	 }
}
