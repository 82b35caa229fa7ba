/*
 * Wizard page on which the user applies either an existing monitoring group or one of three
 * templates (basic, standard, advanced) to the devices picked on earlier pages, for the device
 * type chosen on the device-type page. refresh rebuilds the page: setDeviceTypeData loads the
 * type-specific titles and template choices, and the layout is then built. Choosing an item in the
 * method combo makes actionPerformed swap between the group controls and the prefix plus template
 * radio buttons. On Next, nextBegin takes one of two paths. In group mode it asks the server for
 * the group definition and its alert names through callbacks. In template mode it checks the
 * prefix, builds TemplateData through a per-type nextBegin_ method, checks the generated names for
 * duplicates with a blocking request, and fills in default alert settings; both paths end by
 * refreshing the wizard's summary page.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Handles events from both combo boxes itself, so actionPerformed tells them apart by event
 * source.
 */
public class DataCollectionStep extends TUIWizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Owning wizard; its device-type, device-selection and summary pages are read or refreshed
	 * from here.
	 */
	AutoConfigWizard acWiz;

	/**
	 * Created afresh on each template-mode Next and filled by the nextBegin_ method for the chosen
	 * device type; it stays null in group mode.
	 */
	protected TemplateData templateData = null;

	// layout controls
	private JComboBox cbGroupOrTemplate = null; // group or template combo box
	/**
	 * Indices into cbGroupOrTemplate; they match the order create adds groupCBStr (0) and then
	 * templateCBStr (1).
	 */
	private int GROUP = 0;
	private int TEMPLATE = 1;
	protected JComboBox cbGroup = null; // group combo box
	protected JLabel groupLabel = null; // group label
	private JLabel templateLabel = null; // template label
	protected JLabel collectionLabel = null; // prefix label
	protected JTextField prefix = null; // prefix textfield
	protected JLabel description = null; // group description

	private JRadioButton basicBtn = null;
	private JRadioButton standardBtn = null;
	private JRadioButton advancedBtn = null;

	private JTextArea basicDesc = null;
	private JTextArea standardDesc = null;
	private JTextArea advancedDesc = null;

	// storage data
	private short devType; // device type short
	/**
	 * Filled by the populateGroupCB response handler; its order matches the items in cbGroup, and
	 * actionPerformed and nextBegin rely on that to map a combo entry back to a Group.
	 */
	protected Group[] groups = null; // group array
	/**
	 * Set only inside the response handler of the group-definition request in nextBegin, and only
	 * when the reply status is 4 or less and carries data.
	 */
	protected GroupDefinition selectedGroupDef = null; // selected group Definition

	private javax.swing.JLabel selLabel; // method selector label

	private String groupCBStr; // group combo box string
	private String templateCBStr; // template combo box string

	// storage data
	private String bscTemplateStr; // basic template string
	private String stdTemplateStr; // standard template string
	private String advTemplateStr; // advanced template string

	/**
	 * Read by row from Template.getTemplateChoices: row 0 feeds the advanced text, row 1 standard,
	 * row 2 basic. Column 1 is a resource key for the description, and column 2 is the argument to
	 * the alert-count message.
	 */
	private String[][] templateChoices = null;
	private String[] alertNames = null;

	/**
	 * Description of the selected group with newlines already turned into paragraph tags; the
	 * alert-names handler in nextBegin reuses it.
	 */
	private String grpDescription;

	GridBagPanel gridbag = null; // contents in wizard page (except the
									// header)
	GridBagPanel templatePanel = null; // panel to contain the template stuff
	JPanel methodPanel; // panel to contain the method selector
	JPanel groupPanel = null; // panel to contain the group desc

	/**
	 * Kept in step with cbGroupOrTemplate by actionPerformed and nextBegin; callers read it
	 * through getIsGroupSelected.
	 */
	public boolean isGroupSelected = true; // true if user choses group
											// page
	public String groupOrTemplateName = null; // name of group or
														// template
														// chosen
	public String groupOrTemplateDescription = null; // description or
																// group or
																// template
																// chosen

	public DataCollectionStep(AutoConfigWizard acWiz) {
		// The header starts with the subsystem wording; setDeviceTypeData replaces it on each
		// refresh to match the chosen device type.
		super(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TITLE"), GuiUtil.getString(
				"AUTOCONFIG_PAGE_DATA_COL_DESC", GuiUtil.getString("AUTOCONFIG_DEV_SUBSYSTEM")), GuiUtil
				.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));
		this.acWiz = acWiz;
		setName(this.getClass().getName());
		getPreviousButton().setEnabled(true);
		getNextButton().setEnabled(true);
		getFinishButton().setEnabled(false);
	}

	/**
	 * Rebuilds the page contents.
	 */
	public void refresh() {
		// Every component is rebuilt from scratch, so any earlier combo selection, prefix text or
		// radio choice is discarded; revalidate then lays out the new tree.
		create();
		revalidate();
	}

	/**
	 * Device-type data must be loaded before createTemplatePanel runs, because the radio-button
	 * titles and the description texts come from the fields it sets.
	 */
	private void create() {
		selLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DATA_SELECT_TITLE"));
		groupCBStr = GuiUtil.getString("AUTOCONFIG_DATA_BUTTON_GROUP");
		templateCBStr = GuiUtil.getString("AUTOCONFIG_DATA_BUTTON_TEMPLATE");

		// set TUIHead strings and ToC string
		setDeviceTypeData();

		// Old content is removed first so that repeated refresh calls do not stack copies of the
		// page.
		Container pane = getContentPane();
		pane.removeAll();
		pane.setLayout(new BorderLayout());
		// gridbag stays empty here; actionPerformed fills it with either the group view or the
		// template view.
		gridbag = new GridBagPanel();

		// create method panel
		methodPanel = new JPanel();
		methodPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5, 0, 0, 5);
		methodPanel.add(selLabel, gbc);

		// set combo box
		cbGroupOrTemplate = new JComboBox();
		cbGroupOrTemplate.addItem(groupCBStr);
		cbGroupOrTemplate.addItem(templateCBStr);
		gbc.gridx = 1;
		methodPanel.add(cbGroupOrTemplate, gbc);

		// create group panel
		groupLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DATA_LABEL_GROUP")); // group
																					// label
		cbGroup = new JComboBox(); // group combo box
		// Listener is attached before populateGroupCB adds items, so selecting a group, including
		// the automatic selection of the first added item, updates the description label.
		cbGroup.addActionListener(this);

		// create collection panel
		collectionLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DATA_LABEL_PREFIX")); // prefix
																							// label
		prefix = TTextField.newTTextField("", 10, 10, false);
		groupPanel = new JPanel();
		description = new JLabel();
		groupPanel.add(description);

		// create template panel
		createTemplatePanel();

		// JComboBox.setSelectedItem fires an action event even when the item is already selected,
		// so registering the listener first makes the next call run actionPerformed and build the
		// group view; without that order the page would stay blank.
		cbGroupOrTemplate.addActionListener(this);

		cbGroupOrTemplate.setSelectedItem(groupCBStr);

		pane.add(gridbag, BorderLayout.WEST);
	}

	/**
	 * Builds three radio buttons, each followed by a read-only wrapping description area inside a
	 * scroll pane with no horizontal bar, on grid rows 0 to 5 of one panel. The ButtonGroup lets
	 * only one be selected at a time.
	 */
	private void createTemplatePanel() {
		templatePanel = new GridBagPanel();

		templatePanel.newRow();
		templateLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DATA_LABEL_TEMPLATE"));
		templatePanel.add(templateLabel);

		templatePanel.newRow();
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		Insets btnInset = new Insets(5, 10, 0, 5);
		Insets descInset = new Insets(1, 30, 10, 5);

		// Each description area is sized as 6 rows by 60 columns, or by 30 columns under the
		// condition below.
		int rows = 6;
		int cols = 60;

		// narrower description areas for Chinese, Korean and Japanese on AIX
		Locale locale = Locale.getDefault(); 
		if (System.getProperty("os.name").toUpperCase()
				.startsWith("AIX")) {
			if (locale.getLanguage().equalsIgnoreCase("zh")  		//Chinese Language
				|| locale.getLanguage().equalsIgnoreCase("ko")  	//Korean Language
				|| locale.getLanguage().equalsIgnoreCase("ja")) {	//Japanese language
				cols = 30;
			}
		}
		

		// The localized title serves as both label and component name; nextBegin later reads the
		// name back as groupOrTemplateName, which the per-type nextBegin_ methods compare to the
		// same titles.
		basicBtn = new JRadioButton(bscTemplateStr);
		basicBtn.setName(bscTemplateStr);
		gbc.insets = btnInset;
		btnPanel.add(basicBtn, gbc);
		basicBtn.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiUtil.setAccessible(basicBtn, basicBtn.getText(),
				basicBtn.getText());
		JScrollPane bscrollPanel = new JScrollPane();
		bscrollPanel
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		basicDesc = new JTextArea("");
		basicDesc.setEditable(false);
		basicDesc.setRows(rows);
		basicDesc.setColumns(cols);
		basicDesc.setFont(templateLabel.getFont());
		basicDesc.setBorder(BorderFactory.createEmptyBorder(4, 15, 1, 1));
		basicDesc.setBackground(templatePanel.getBackground());
		basicDesc.setAlignmentX(Component.LEFT_ALIGNMENT);
		basicDesc.setLineWrap(true);
		basicDesc.setWrapStyleWord(true);
		// Description text is the template's own description, a blank line, then the alert-count
		// message built from the same row; basic reads row 2.
		basicDesc
				.setText(GuiUtil.getString(this.templateChoices[2][1])
						+ "\n\n"
						+ GuiUtil.getString("AUTOCONFIG_TEMPLATE_ALERTS_DESC",
								this.templateChoices[2][2]));
		bscrollPanel.setViewportView(basicDesc);
		gbc.gridy = 1;
		gbc.insets = descInset;
		btnPanel.add(bscrollPanel, gbc);

		standardBtn = new JRadioButton(stdTemplateStr);
		standardBtn.setName(stdTemplateStr);
		gbc.gridy = 2;
		gbc.insets = btnInset;
		btnPanel.add(standardBtn, gbc);
		standardBtn.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiUtil.setAccessible(standardBtn, standardBtn.getText(),
				standardBtn.getText());
		JScrollPane sscrollPanel = new JScrollPane();
		sscrollPanel
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		standardDesc = new JTextArea("");
		standardDesc.setEditable(false);
		standardDesc.setRows(rows);
		standardDesc.setColumns(cols);
		standardDesc.setFont(templateLabel.getFont());
		standardDesc.setBorder(BorderFactory.createEmptyBorder(4, 15, 1, 1));
		standardDesc.setBackground(templatePanel.getBackground());
		standardDesc.setAlignmentX(Component.LEFT_ALIGNMENT);
		standardDesc.setLineWrap(true);
		standardDesc.setWrapStyleWord(true);
		standardDesc.setText(GuiUtil.getString(this.templateChoices[1][1])
				+ "\n\n"
				+ GuiUtil.getString("AUTOCONFIG_TEMPLATE_ALERTS_DESC",
						this.templateChoices[1][2]));
		sscrollPanel.setViewportView(standardDesc);
		gbc.gridy = 3;
		gbc.insets = descInset;
		btnPanel.add(sscrollPanel, gbc);

		advancedBtn = new JRadioButton(advTemplateStr);
		advancedBtn.setName(advTemplateStr);
		gbc.gridy = 4;
		gbc.insets = btnInset;
		btnPanel.add(advancedBtn, gbc);
		advancedBtn.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiUtil.setAccessible(advancedBtn, advancedBtn.getText(),
				advancedBtn.getText());
		JScrollPane ascrollPanel = new JScrollPane();
		ascrollPanel
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		advancedDesc = new JTextArea("");
		advancedDesc.setEditable(false);
		advancedDesc.setRows(rows);
		advancedDesc.setColumns(cols);
		advancedDesc.setFont(templateLabel.getFont());
		advancedDesc.setBorder(BorderFactory.createEmptyBorder(4, 15, 1, 1));
		advancedDesc.setBackground(templatePanel.getBackground());
		advancedDesc.setAlignmentX(Component.LEFT_ALIGNMENT);
		advancedDesc.setLineWrap(true);
		advancedDesc.setWrapStyleWord(true);
		advancedDesc.setText(GuiUtil.getString(this.templateChoices[0][1])
				+ "\n\n"
				+ GuiUtil.getString("AUTOCONFIG_TEMPLATE_ALERTS_DESC",
						this.templateChoices[0][2]));
		ascrollPanel.setViewportView(advancedDesc);
		gbc.gridy = 5;
		gbc.insets = descInset;
		btnPanel.add(ascrollPanel, gbc);

		// Grouping the buttons makes selecting one clear the others, so nextBegin's if/else chain
		// sees exactly one selected.
		ButtonGroup templateRBG = new ButtonGroup();
		templateRBG.add(basicBtn);
		templateRBG.add(standardBtn);
		templateRBG.add(advancedBtn);

		templatePanel.add(btnPanel);

		// Basic is the default here, but switching to template mode in actionPerformed selects
		// standard instead.
		basicBtn.setSelected(true);
	}

	/**
	 * Sets the header, devType, templateChoices, the three template titles and the help topic for
	 * the type reported by the device-type page. For any other value nothing changes, so devType
	 * keeps its earlier value (0 on a new page) and templateChoices may still be null.
	 */
	public void setDeviceTypeData() {
		switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {
		case 1: // SS
			setHeaderAndToc(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TITLE"),
					GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_DESC",
							GuiUtil.getString("AUTOCONFIG_DEV_SUBSYSTEM")), GuiUtil
							.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));

			// getGroupType maps this value to the group type sent in server requests (78 gives
			// 77).
			devType = 78;
			this.templateChoices = Template.getTemplateChoices(devType);
			bscTemplateStr = GuiUtil.getString("AUTOCONFIG_SSTEMPLATE_BASIC_TITLE");
			stdTemplateStr = GuiUtil.getString("AUTOCONFIG_SSTEMPLATE_STD_TITLE");
			advTemplateStr = GuiUtil.getString("AUTOCONFIG_SSTEMPLATE_ADV_TITLE");
			setUpHelp("fqz0_t_configure_devices_storagesystems");
			break;
		case 2: // FAB
			setHeaderAndToc(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TITLE"),
					GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_DESC",
							GuiUtil.getString("AUTOCONFIG_DEV_FAB")), GuiUtil
							.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));
			devType = 114;
			this.templateChoices = Template.getTemplateChoices(devType);
			bscTemplateStr = GuiUtil.getString("AUTOCONFIG_FABRICTEMPLATE_BASIC_TITLE");
			stdTemplateStr = GuiUtil.getString("AUTOCONFIG_FABRICTEMPLATE_STD_TITLE");
			advTemplateStr = GuiUtil.getString("AUTOCONFIG_FABRICTEMPLATE_ADV_TITLE");
			setUpHelp("fqz0_t_configure_devices_fabrics");
			break;
		case 3: // COMP
			setHeaderAndToc(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TITLE"),
					GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_DESC",
							GuiUtil.getString("AUTOCONFIG_DEV_COMP")), GuiUtil
							.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));
			devType = 1;
			this.templateChoices = Template.getTemplateChoices(devType);
			bscTemplateStr = GuiUtil.getString("AUTOCONFIG_COMPTEMPLATE_BASIC_TITLE");
			stdTemplateStr = GuiUtil.getString("AUTOCONFIG_COMPTEMPLATE_STD_TITLE");
			advTemplateStr = GuiUtil.getString("AUTOCONFIG_COMPTEMPLATE_ADV_TITLE");
			setUpHelp("fqz0_t_configure_devices_computers");
			break;
		case 4: // TAPE
			setHeaderAndToc(GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_TITLE"),
					GuiUtil.getString("AUTOCONFIG_PAGE_DATA_COL_DESC",
							GuiUtil.getString("AUTOCONFIG_DEV_TAPE")), GuiUtil
							.getString("AUTOCONFIG_PAGE_DATA_COL_TOC"));
			devType = 134;
			this.templateChoices = Template.getTemplateChoices(devType);
			bscTemplateStr = GuiUtil.getString("AUTOCONFIG_TLTEMPLATE_BASIC_TITLE");
			stdTemplateStr = GuiUtil.getString("AUTOCONFIG_TLTEMPLATE_STD_TITLE");
			advTemplateStr = GuiUtil.getString("AUTOCONFIG_TLTEMPLATE_ADV_TITLE");
			setUpHelp("fqz0_t_configure_devices_tape");
			break;
		// Unknown selections leave every field as it was.
		default:
			break;
		}
	}

	/**
	 * Process <code>Next</code> button pushed . When pressed, set ending
	 * variables, indicating a creation.
	 * 
	 * @return true if success, false if error
	 */
	@Override
	public boolean nextBegin() {
		// Returns false, keeping the wizard on this page, when the step cannot finish; otherwise
		// it records the user's choice in the public fields and starts whatever server work the
		// chosen mode needs.
		if (cbGroupOrTemplate.getSelectedIndex() == GROUP) {
			this.isGroupSelected = true;
			// groups stays null until populateGroupCB's reply arrives, and the combo can be empty,
			// so Next is refused in both cases.
			if (cbGroup.getSelectedItem() == null || groups == null) {
				return false;
			}
			groupOrTemplateName = cbGroup.getSelectedItem().toString();
			groupOrTemplateDescription = description.getText();

			// Request for the full definition of the chosen group; the reply arrives through the
			// GuiRequestor callback and is not returned here.
			Request request = GuiUtil.newGUIRequest((short) 9);
			request.flags = 5;

			GroupDefinition def = new GroupDefinition();
			String translatedName = null;
			// The combo shows translated names, so each stored name is translated and compared. If
			// none matches, def keeps its default name and ID.
			for (int i = 0; i < groups.length; i++) {
				//
				// The DB contains names in English, but this combo box
				// has translated names.
				//
				translatedName = Util.getTranslatedName(groups[i].getName());
				if (translatedName.equals(groupOrTemplateName)) {
					// set name and ID.
					// The actual name for special groups is different than the
					// translation.
					def.setName(groups[i].getName());
					def.ID = groups[i].grpGroupID;
					break;
				}
			}

			// The group type comes from devType, so setDeviceTypeData must have run with a known
			// type; otherwise -1 is sent.
			def.groupType = getGroupType();
			def.members = null;
			request.requestData = def;
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {

					// Status values above 4 are treated as failure and leave selectedGroupDef
					// unchanged.
					if (status > 4) {
						return;
					} else if (status <= 4 && response != null
							&& response.responseData != null) {
						selectedGroupDef = (GroupDefinition) response.responseData;
					}
				}
			}, request);

		} else {
			// The description is turned into HTML by replacing each newline with a paragraph tag,
			// for example "Desc\n\nAlerts" becomes "<HTML>Desc<p> <p> Alerts</HTML>".
			isGroupSelected = false;

			if (basicBtn.isSelected()) {
				groupOrTemplateName = basicBtn.getName();
				groupOrTemplateDescription = "<HTML>"
						+ basicDesc.getText().replaceAll("\n", "<p> ") + "</HTML>";
			} else if (standardBtn.isSelected()) {
				groupOrTemplateName = standardBtn.getName();
				groupOrTemplateDescription = "<HTML>"
						+ standardDesc.getText().replaceAll("\n", "<p> ") + "</HTML>";
			} else if (advancedBtn.isSelected()) {
				groupOrTemplateName = advancedBtn.getName();
				groupOrTemplateDescription = "<HTML>"
						+ advancedDesc.getText().replaceAll("\n", "<p> ") + "</HTML>";
			}

			// A fresh TemplateData is needed on every Next so that values from an earlier pass
			// through this page are not reused.
			this.templateData = new TemplateData();
		}
		
		boolean ret = true;
		ArrayList dupNames = null;
		if (!this.isGroupSelected) {
			
			// An invalid prefix stops the step with a message before any template data is built.
			boolean legalPrefix  = isLegalPrefix();
			if (legalPrefix == true) {
				
				// Each nextBegin_ method returns false when groupOrTemplateName matches none of
				// its three titles. Only the computer path also gets ping defaults.
				switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {
				case 1: // SS
					ret = nextBegin_subsystem();
					break;
				case 2: // FAB
					ret = nextBegin_fabric();
					break;
				case 3: // COMP

					ret = nextBegin_computer();
					setDefaultPingData();
					break;
				case 4: // TAPE
					ret = nextBegin_tape();
					break;
				default:
					break;
				}
			} else {
				
				GuiMain.displayMessage( this, Util
						.getString("CNFG_TemplatePrefixInvalid"), 0 );
				return false;
			}

			// Stops here when no template matched, before the duplicate check reads templateData.
			if (!ret)
				return ret;

			// validate that names will not result in duplicates in monitors or
			// alerts
			String alNames[] = new String[0];

			// Alert names come from the template's alert map keys; a template without alerts falls
			// back to the probe name with the prefix cut off, for example prefix "lab_" and probe
			// "lab_Probe" give "Probe".
			if (this.templateData.template.getAlerts() != null) {
				Set set = templateData.template.getAlerts().keySet();
				alNames = (String[]) set.toArray((String[]) Array
						.newInstance(String.class, 0));
			} else {
				alNames = new String[1];
				alNames[0] = this.templateData.probe.getName().substring(
						this.templateData.prefix.length());
			}

			// validatePrefix sends these names, with the prefix added, to the server; a non-empty
			// result lists names that already exist.
			dupNames = validatePrefix(alNames);

			if (dupNames != null && dupNames.size() >= 1) {

				// Message arguments are the prefix, the number of clashes and the first clashing
				// name.
				String oa[] = { prefix.getText(),
						Integer.toString(dupNames.size()),
						(String) dupNames.get(0) };
				GuiMain.displayMessage(this,
						Util.getString("CNFG_TemplatePrefixDuplicate", oa),
						0);
				return false;
			}

			// populate probe & ping
			setDefaultProbeData();
			// create AlertNames lists
			this.alertNames = alNames;
			// Defaults are applied only after the names pass validation; the summary page is then
			// rebuilt from the new data.
			this.acWiz.summaryStep.refresh();
			return true;
		} else {
			// Second request, this time for the alert names of the chosen group, keyed by the
			// grpGroupID whose translated name matches the combo entry; with no match requestData
			// is left unset.
			Request gr = GuiUtil.newGUIRequest((short) 192);
			// set the requestData
			for( int i=0; i<groups.length; i++ ){
				String translatedName = Util.getTranslatedName(groups[i].getName());				
				if( translatedName.equals( groupOrTemplateName ) ){
					gr.requestData = groups[i].grpGroupID;
					break;
				}
			}
			
			// The summary page is refreshed whatever the reply status, so it redraws once the
			// reply is handled; the method itself returns true without waiting for it.
			GuiClient.doRequest(new GuiRequestor(){
				public void handleResponse(short status, Response response){
					if(status <= 4){
						if(response != null && response.responseData != null){
  						  String[] alertnames = (String[])response.responseData;
	                      setAlertNames(alertnames);
	                      int alCount = 0;
	                      if(alertnames != null || alertnames.length > 0){
	                    	  alCount = alertnames.length;
	                      }

	                      // Description becomes the group description plus a line giving the alert
	                      // total, wrapped in HTML for the summary page.
	                      groupOrTemplateDescription = "<HTML>" + grpDescription + GuiUtil.getString("AUTOCONFIG_REVIEW_LABEL_GRPALERT_TOTAL", String.valueOf(alCount))+ "</HTML>";
						} else {
							// A successful reply with no data clears any alert names left from an
							// earlier pass.
							setAlertNames(null);
						}
					}

					acWiz.summaryStep.refresh();
				}
			}, gr);
			
			return true;
		}
	}

	/* Checks that the prefix is not blank and has none of the reserved characters.
	 */
	public boolean isLegalPrefix(){
		
		// Example: "lab_" is legal, "a.b" and "x/y" are not, and a prefix of only spaces is
		// rejected by the trim check.
		boolean legal = true;
		String pref = prefix.getText();
		boolean invalidChars = false;
		 if (pref != null) {
			 invalidChars  = 
					( (pref.indexOf('\\') != -1) 
							|| (pref.indexOf('/') != -1) 
							|| (pref.indexOf(':') != -1) 
							|| (pref.indexOf('*') != -1) 
							|| (pref.indexOf('?') != -1) 
							|| (pref.indexOf('\"') != -1) 
							|| (pref.indexOf('<') != -1) 
							|| (pref.indexOf('>') != -1) 
							|| (pref.indexOf('|') != -1) 
							|| (pref.indexOf('.') >= 0) );
		 }
		 
		// A null text yields false here even though the character scan was skipped.
		if( (pref == null) 
				|| (pref.trim().length() == 0)
				|| invalidChars ) {
			legal = false;
		}
		
		return legal;
		
	}

	/**
	 * Returns null when the server reports no clashes, or the server's list of clashing names
	 * otherwise. A synchronous request is used so that the caller can act on the result before
	 * leaving the page.
	 */
	public ArrayList<String> validatePrefix(String alNames[]) {
		
		boolean valid = true;
		ArrayList monNames = new ArrayList();

		// Monitor names to check are the probe for every type, plus the ping for computers, since
		// only that path creates one.
		switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {
		case 1: // SS
		case 2: // FAB
		case 4: // TAPE

			monNames.add(this.templateData.probe.getName());
			break;
			
		case 3: // COMP

			monNames.add(this.templateData.probe.getName());
			monNames.add(this.templateData.ping.getName());
			break;
			
		default:
			break;
		}

		// With an empty alNames array this list stays null and is sent as null.
		ArrayList fullAlNames = null;

		for (String alName : alNames) {

			if (fullAlNames == null) {
				fullAlNames = new ArrayList();
			}
			// Each alert key is translated and prefixed, the same form the generated alert names
			// will take.
			fullAlNames.add(this.templateData.prefix
					+ GuiUtil.getString(alName));
		}
		// Request data is a fixed three-element array: user name, monitor names, alert names, in
		// that order.
		ArrayList userId = new ArrayList();
		userId.add(GuiMain.getUserName());

		Request valreq = GuiUtil
				.newGUIRequest((short) 215);

		// place user id, monitor names and alert names in array
		final ArrayList[] probesAndAlerts = { userId, monNames, fullAlNames };

		valreq.requestData = probesAndAlerts;

		// Send request to MS and wait.
		Response vresp = GuiClient.doSynchronousRequest(valreq);
		// Any answer other than a successful reply with null data counts as invalid. When no
		// response arrives at all, the returned list is still null, so the caller sees no
		// duplicates.
		if (vresp != null) {
			if (vresp.status <= 4) {
				if (vresp.responseData == null) {
					valid = true;
				} else {
					valid = false;
				}
			} else {
				valid = false;
			}
		} else {
			valid = false;
		}

		if (valid) {
			return null;
		} else {
			ArrayList dupNames = vresp == null ? null : (ArrayList) vresp.responseData;
			return dupNames;
		}
	}

	/**
	 * Maps the chosen subsystem title to template 0 (advanced), 1 (standard) or 2 (basic), and
	 * names the probe prefix plus a localized suffix. It returns false for any other title, before
	 * any device list is read.
	 */
	public boolean nextBegin_subsystem() {
		// init data values
		if (groupOrTemplateName
				.equals(GuiUtil.getString("AUTOCONFIG_SSTEMPLATE_ADV_TITLE"))) {

			// setTemplateData takes the probe, the prefix and the template
			// we want to use
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(0));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_SSADV_PROBE_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_SSTEMPLATE_STD_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(1));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_SSSTD_PROBE_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_SSTEMPLATE_BASIC_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(2));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_SSBASIC_PROBE_NAME"));
		} else
			return false;
		// finish init data values

		// set the pbDiskArray for the probe
		if (acWiz.selectDeviceStep.isExistingSelected() == false) {
			// Devices come from the new-device page or the existing-device page, depending on
			// which one the user used.
			templateData.probe.pbDiskArrays = acWiz.selectNewDeviceStep.nlSelectedDevices;
		} else {
			templateData.probe.pbDiskArrays = acWiz.selectDeviceStep.nlSelectedDevices;

		}

		return true;
	}

	/**
	 * Same pattern as the subsystem case, with templates 3, 4 and 5 for advanced, standard and
	 * basic; the chosen devices go into the probe's pbFabrics.
	 */
	public boolean nextBegin_fabric() {
		// init data values
		if (groupOrTemplateName
				.equals(GuiUtil.getString("AUTOCONFIG_FABRICTEMPLATE_ADV_TITLE"))) {

			// setTemplateData takes the probe, the prefix and the template
			// we want to use
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(3));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_FABADV_PROBE_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_FABRICTEMPLATE_STD_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(4));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_FABSTD_PROBE_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_FABRICTEMPLATE_BASIC_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(5));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_FABBASIC_PROBE_NAME"));
		} else
			return false;
		// finish init data values

		// set the pbFabrics for the probe
		if (acWiz.selectDeviceStep.isExistingSelected() == false) {
			templateData.probe.pbFabrics = acWiz.selectNewDeviceStep.nlSelectedDevices;
		} else {
			templateData.probe.pbFabrics = acWiz.selectDeviceStep.nlSelectedDevices;

		}

		return true;
	}

	/**
	 * Computer templates 6, 7 and 8 create both a probe and a ping, each named prefix plus a
	 * localized suffix. Both take their device list from selectDeviceStep only.
	 */
	public boolean nextBegin_computer() {
		// init data values
		if (groupOrTemplateName
				.equals(GuiUtil.getString("AUTOCONFIG_COMPTEMPLATE_ADV_TITLE"))) {

			// setTemplateData takes the probe, the ping, the prefix and the
			// template we want to use
			templateData.setTemplateData(new ProbePing((short) 16),
					new ProbePing((short) 17), prefix.getText(),
					new Template(6));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPADV_PROBE_NAME"));
			templateData.ping.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPADV_PING_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_COMPTEMPLATE_STD_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16),
					new ProbePing((short) 17), prefix.getText(),
					new Template(7));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPSTD_PROBE_NAME"));
			templateData.ping.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPSTD_PING_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_COMPTEMPLATE_BASIC_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16),
					new ProbePing((short) 17), prefix.getText(),
					new Template(8));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPBASIC_PROBE_NAME"));
			templateData.ping.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_COMPBASIC_PING_NAME"));
		} else
			return false;
		// finish init data values

		// set the pbComputer for probe
		templateData.probe.pbComputers = this.acWiz.selectDeviceStep.nlSelectedDevices;
		// set the pbComputer for ping
		templateData.ping.pbComputers = this.acWiz.selectDeviceStep.nlSelectedDevices;

		// nextBegin then calls setDefaultPingData to give the ping created here its alert
		// defaults.
		return true;
	}

	/**
	 * Tape templates 9, 10 and 11 follow the same pattern as the other types; the selected devices
	 * are stored in the probe's pbFabrics field.
	 */
	public boolean nextBegin_tape() {
		// init data values
		if (groupOrTemplateName
				.equals(GuiUtil.getString("AUTOCONFIG_TLTEMPLATE_ADV_TITLE"))) {

			// setTemplateData takes the probe, the prefix and the template
			// we want to use
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(9));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_TAPEADV_PROBE_NAME"));
		}

		else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_TLTEMPLATE_STD_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(10));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_TAPESTD_PROBE_NAME"));
		} else if (groupOrTemplateName.equals(GuiUtil
				.getString("AUTOCONFIG_TLTEMPLATE_BASIC_TITLE"))) {
			templateData.setTemplateData(new ProbePing((short) 16), prefix
					.getText(), new Template(11));
			templateData.probe.setName(templateData.prefix
					+ GuiUtil.getString("AUTOCONFIG_TAPEBASIC_PROBE_NAME"));
		} else
			return false;
		// finish init data values

		// set the selected devices for the probe
		if (acWiz.selectDeviceStep.isExistingSelected() == false) {
			templateData.probe.pbFabrics = acWiz.selectNewDeviceStep.nlSelectedDevices;
		} else {
			templateData.probe.pbFabrics = acWiz.selectDeviceStep.nlSelectedDevices;

		}

		return true;
	}

	/**
	 * Translates devType into the group type used by group requests, for example 114 gives 113.
	 * Any devType not listed, including 0 before setDeviceTypeData has matched a type, gives -1.
	 */
	public short getGroupType() {
		switch (devType) {
		case 1:
			return 0;
		case 114:
			return 113;
		case 134:
			return 133;
		case 78:
			return 77;
		default:
			return -1;
		}

	}

	/**
	 * Switching the method combo rebuilds gridbag and swaps the controls on methodPanel's later
	 * row. Selecting a group updates the description label.
	 */
	public void actionPerformed(ActionEvent e) {

		// Shared constraints put the swapped-in controls on row 5, a later row than the selector
		// at row 0; gridx moves from 0 to 1 for the second control.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 0, 0, 5);

		if (e.getSource().equals(cbGroupOrTemplate)) {
			// if group or template combo box
			if (cbGroupOrTemplate.getSelectedIndex() == GROUP) {
				this.isGroupSelected = true;

				// The other mode's controls are removed before adding, because methodPanel is
				// reused and would otherwise show both sets.
				gridbag.removeAll();
				methodPanel.remove(collectionLabel);
				methodPanel.remove(prefix);

				methodPanel.add(groupLabel, gbc);
				gbc.gridx = 1;
				methodPanel.add(cbGroup, gbc);
				gridbag.add(methodPanel, GridBagConstraints.WEST, 0);
				gridbag.newRow();
				gridbag.newRow();
				gridbag.add(groupPanel, GridBagConstraints.WEST, 1);

				// Reloading the groups on every switch into group mode means the list reflects the
				// server's current state.
				populateGroupCB();
				gridbag.revalidate();
			} else {
				this.isGroupSelected = false;

				gridbag.removeAll();
				methodPanel.remove(groupLabel);
				methodPanel.remove(cbGroup);

				gbc.insets = new Insets(10, 0, 0, 5);
				methodPanel.add(collectionLabel, gbc);
				gbc.gridx = 1;
				gbc.insets = new Insets(10, 0, 0, 5);
				methodPanel.add(prefix, gbc);

				gridbag.add(methodPanel, GridBagConstraints.WEST, 0);
				gridbag.newRow();
				gridbag.add(templatePanel, GridBagConstraints.WEST, 1, new Insets(10, 0,
						0, 5));
				// Each switch into template mode selects standard, overriding the basic default
				// set when the panel was built.
				standardBtn.setSelected(true);
				gridbag.revalidate();
			}
		} else if (e.getSource().equals(cbGroup)) {
			int comboIndex = cbGroup.getSelectedIndex();
			// The index is -1 while the combo is empty, as after removeAllItems, so that case is
			// skipped. Otherwise the index is used directly in groups, which shares the combo's
			// order.
			if (description != null && comboIndex >= 0) {
				// set description to reflect change to new group selection
				this.grpDescription = groups[comboIndex].buildGroupDescription().replaceAll("\n", "<p> ");
				description.setText("<HTML>" + this.grpDescription	+ "</HTML>");
			}
		}
	}

	/**
	 * @return Returns the alertNames.
	 */
	public String[] getAlertNames() {
		return this.alertNames;
	}

	/**
	 * @param alNames
	 *            The alertNames to set.
	 */
	public void setAlertNames(String[] alNames) {
		// Stores a copy of the caller's array so later changes to it do not affect this page.
		this.alertNames = alNames == null ? null : alNames.clone();
	}

	public String getGroupOrTemplateName() {
		return this.groupOrTemplateName;
	}

	public void setgroupOrTemplateName(String name) {
		groupOrTemplateName = name;
	}

	/**
	 * @return Returns the groupOrTemplateDescription
	 */
	public String getGroupOrTemplateDescription() {
		return this.groupOrTemplateDescription;
	}

	/**
	 * @param desc
	 *            The groupOrTemplateDescription to set.
	 */
	public void setGroupOrTemplateDescription(String desc) {
		groupOrTemplateDescription = desc;

	}

	public boolean getIsGroupSelected() {
		return isGroupSelected;
	}

	public void setIsGroupSelected(boolean isGroup) {
		this.isGroupSelected = isGroup;
	}

	/**
	 * The combo is emptied at once and refilled only when the server replies. Until then groups
	 * may still hold the previous list.
	 */
	private void populateGroupCB() {
		// clean-up current group entries
		cbGroup.removeAllItems();
		
		// request the groups of the current type to populate group combo box
		final Request gr = GuiUtil.newGUIRequest((short) 190);
		// Asks for groups of the type matching devType, as given by getGroupType.
		gr.requestData = getGroupType();

		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// Replies with a status above 4, or with data that is not a Group array, leave the
				// combo empty.
				if (status > 4) {
					return;
				}

				if (status <= 4 && response != null
						&& response.responseData != null) {
					if (response.responseData instanceof Group[]) {
						groups = (Group[]) response.responseData;
					} else {
						return;
					}

					// The first group whose stored name is one of the four standard-group keys is
					// selected; each entry is added under its translated name, the form nextBegin
					// later matches against.
					boolean found = false;
					for (int i = 0; i < groups.length; i++) {
						String gname = groups[i].getName();
						cbGroup.addItem(Util.getTranslatedName(gname));
						// look-for and select the standard group
						if( !found && (gname.equals("SQL_NAME_SS_STANDARD_MON_GROUP") || gname.equals("SQL_NAME_FABRIC_STANDARD_MON_GROUP") ||
								gname.equals("SQL_NAME_COMPUTER_STANDARD_MON_GROUP") || gname.equals("SQL_NAME_TAPE_STANDARD_MON_GROUP") )){
							cbGroup.setSelectedItem( Util.getTranslatedName(gname) );
							found = true;
						}
					}

					// The first entry becomes selected when no standard group is present.
					if (!found) {
						// the standard group wasn't found so select the
						// first item in the list
						cbGroup.setSelectedIndex(0);
					}
				}
			}
		}, gr);
	}

	/**
	 * Fills in the probe's creator, last modifier and its own alert: condition 0, threshold type 0
	 * with value -1.0, and no SNMP, event, log, email or login notice. The alert name is the
	 * prefix plus the localized probe name, for example "lab_" followed by that string.
	 */
	private void setDefaultProbeData() {
		// set up defaults for probe
		templateData.probe.creator = GuiMain.getUserName();
		templateData.probe.lastModUser = templateData.probe.creator;
		templateData.probe.pbAlert = new AlertDefinition();
		templateData.probe.pbAlert.aldCreator = templateData.probe.creator;
		templateData.probe.pbAlert.aldCondition = 0;
		templateData.probe.pbAlert
				.setAldName(templateData.prefix + GuiUtil.getString("SQL_NAME_PROBE"));
		templateData.probe.pbAlert.aldDescription = "SQL_DESC_PROBE_ALERT";
		templateData.probe.pbAlert.aldSnmpTrap = false;
		templateData.probe.pbAlert.aldTecEvent = false;
		templateData.probe.pbAlert.aldNotifyOnLogin = null;
		templateData.probe.pbAlert.aldOsLog = false;
		templateData.probe.pbAlert.aldEmail = false;
		templateData.probe.pbAlert.aldThresholdType = 0;
		templateData.probe.pbAlert.aldThresholdValue = -1.0;

	}

	/**
	 * Ping counterpart of setDefaultProbeData, used only for computers: alert condition 25,
	 * threshold type 1 with value 4.0, the same notification flags turned off, and an alert name
	 * built from the prefix and the localized ping name.
	 */
	private void setDefaultPingData() {
		templateData.ping.creator = GuiMain.getUserName();
		templateData.ping.lastModUser = templateData.ping.creator;
		templateData.ping.pbAlert = new AlertDefinition();
		templateData.ping.pbAlert.aldCreator = templateData.ping.creator;
		templateData.ping.pbAlert.aldCondition = 25;
		templateData.ping.pbAlert
				.setAldName(templateData.prefix + GuiUtil.getString("SQL_NAME_PING"));
		templateData.ping.pbAlert.aldDescription = "SQL_DESC_PING_ALERT";
		templateData.ping.pbAlert.aldSnmpTrap = false;
		templateData.ping.pbAlert.aldTecEvent = false;
		templateData.ping.pbAlert.aldNotifyOnLogin = null;
		templateData.ping.pbAlert.aldOsLog = false;
		templateData.ping.pbAlert.aldEmail = false;
		templateData.ping.pbAlert.aldThresholdType = 1;
		templateData.ping.pbAlert.aldThresholdValue = 4.0;
	}
}
