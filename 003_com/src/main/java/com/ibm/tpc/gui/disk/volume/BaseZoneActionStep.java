/*
 * Runs a wizard page that steps through the fabrics shared by the host ports and the subsystem
 * ports, one fabric at a time, and records for each one whether to create a zone, update an
 * existing zone in the active zone set, or take no action. fillData loads fabrics and ports
 * through overridable hooks, keeps fabrics that have an active zone set and support zoning,
 * intersects the host and subsystem fabric lists, and collects the ports that fall outside the
 * common fabrics. getFabricsInfo loads one fabric and pings its zone agent asynchronously.
 * nextBegin validates the choice and stores it in zoneSteps and zoneList keyed by fabric id, and
 * previousBegin restores stored choices when stepping back. currentFabric, fabrics and the getData
 * and getRefreshData flags are state shared by these calls, so fillData has to load the fabric
 * list before nextBegin or previousBegin index into it.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIFabric;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIZone;
import com.ibm.tpc.gui.disk.common.model.GUIZoneSet;
import com.ibm.tpc.gui.fabric.zone.ZoneUIAccessor;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Response;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * One page instance walks every common fabric itself, using currentFabric as the cursor, instead
 * of the wizard showing one page per fabric; it also handles the ActionEvents of its own radio
 * buttons.
 */
public class BaseZoneActionStep extends TJCWizardPage implements ActionListener {

	/**
	 * The UI is built at once through create(), while the fabric and port data are loaded later by
	 * fillData.
	 */
	public BaseZoneActionStep(int buttonFlags, String ssID) {
		super(buttonFlags);
		setName(this.getClass().getName());
		diskAccessor = DiskDataAccessor.getInstance();
		// store a reference to the subsystem
		subSystemID = ssID;
		// Finish is disabled as soon as the page is built, and nothing in this class enables it
		// again.
		getFinishButton().setEnabled(false);
		// The Next button is kept in a field so the asynchronous ping and port-query callbacks can
		// disable it while a request is pending and re-enable it when the response arrives.
		nextButton = getNextButton();
		create();
	}

	public void create() {
		// Both maps are created here, so they are empty whenever create runs; fillData does not
		// clear them on a reload.
		zoneSteps = new HashMap();
		zoneList = new HashMap();
		pane = this.getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		// setup for fabric selection

		fabricPanel = new JPanel();
		fabricPanel.setLayout(new BoxLayout(fabricPanel, BoxLayout.Y_AXIS));
		// fabricPanel is the body shown from the start; fillData swaps it for noFabricPanel,
		// zoneNoPorts or zoneCommonPorts depending on what it finds.
		pane.add(fabricPanel);
		// panel shown when no fabric is available
		noFabricPanel = new JPanel();
		noFabricPanel.setLayout(new BoxLayout(noFabricPanel, BoxLayout.PAGE_AXIS));
		noFabricLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_FABRICS_LABEL"));
		noFabricLabel.setBorder(BorderFactory.createEmptyBorder(40, 20, 10, 5));
		Font font = noFabricLabel.getFont();
		GuiUtil.setAccessible(noFabricLabel, noFabricLabel.getText(), noFabricLabel.getText());

		noFabricLabel.setFont(font.deriveFont(Font.BOLD));

		noFabricPanel.add(noFabricLabel);

		// setup for title

		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		titleLabel = new JLabel();
		titlePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		titlePanel.add(titleLabel);
		titlePanel.add(Box.createHorizontalGlue());
		font = titleLabel.getFont();
		titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());

		titleLabel.setFont(font.deriveFont(Font.BOLD));

		// setup the panels for no ZoneAction case

		zoneNoPorts = new JPanel();
		zoneNoPorts.setLayout(new BoxLayout(zoneNoPorts, BoxLayout.X_AXIS));
		// This is the body for the case with no common fabric: an intro line, four reason
		// paragraphs and a suggested solution, each a read-only wrapping text area painted in the
		// panel's background so it reads as a label.
		GridBagPanel zonePanel = new GridBagPanel();
		JTextArea intro = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE1"));
		intro.setBorder(null);
		intro.setFont(font.deriveFont(Font.PLAIN));
		intro.setEditable(false);
		intro.setLineWrap(true);
		intro.setWrapStyleWord(GuiUtil.wrapAtWords());
		intro.setBackground(zonePanel.getBackground());

		JTextArea reason1 = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE2"));
		reason1.setBorder(null);
		reason1.setFont(font.deriveFont(Font.PLAIN));
		reason1.setEditable(false);
		reason1.setLineWrap(true);
		reason1.setWrapStyleWord(GuiUtil.wrapAtWords());
		reason1.setBackground(zonePanel.getBackground());
		// The fixed 480x50 preferred size gives each reason paragraph the width it wraps at.
		reason1.setPreferredSize(new Dimension(480, 50));
		reason1.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

		JTextArea reason2 = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE3"));
		reason2.setBorder(null);
		reason2.setFont(font.deriveFont(Font.PLAIN));
		reason2.setEditable(false);
		reason2.setLineWrap(true);
		reason2.setWrapStyleWord(GuiUtil.wrapAtWords());
		reason2.setBackground(zonePanel.getBackground());
		reason2.setPreferredSize(new Dimension(480, 50));
		reason2.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

		JTextArea reason3 = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE4"));
		reason3.setBorder(null);
		reason3.setFont(font.deriveFont(Font.PLAIN));
		reason3.setEditable(false);
		reason3.setLineWrap(true);
		reason3.setWrapStyleWord(GuiUtil.wrapAtWords());
		reason3.setBackground(zonePanel.getBackground());
		reason3.setPreferredSize(new Dimension(480, 50));
		reason3.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

		JTextArea reason4 = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE5"));
		reason4.setBorder(null);
		reason4.setFont(font.deriveFont(Font.PLAIN));
		reason4.setEditable(false);
		reason4.setLineWrap(true);
		reason4.setWrapStyleWord(GuiUtil.wrapAtWords());
		reason4.setBackground(zonePanel.getBackground());
		reason4.setPreferredSize(new Dimension(480, 50));
		reason4.setFont(font.deriveFont(Font.PLAIN, font.getSize()));

		zonePanel.newRow();
		zonePanel.add(intro, 0, 1, 2);
		zonePanel.newRow();
		GridBagPanel reasonsPanel = new GridBagPanel();
		reasonsPanel.add(reason1, 0);
		reasonsPanel.newRow();
		reasonsPanel.add(reason2, 0);
		reasonsPanel.newRow();
		reasonsPanel.add(reason3, 0);
		reasonsPanel.newRow();
		reasonsPanel.add(reason4, 0);
		reasonsPanel.newRow();
		zonePanel.add(reasonsPanel);
		zonePanel.newRow();
		JTextArea solution = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_SOLUTION"));
		solution.setBorder(null);
		solution.setFont(font.deriveFont(Font.PLAIN));
		solution.setEditable(false);
		solution.setLineWrap(true);
		solution.setWrapStyleWord(GuiUtil.wrapAtWords());
		solution.setBackground(zonePanel.getBackground());
		// Six rows and a 480x120 preferred size give the solution text more room than the 50-pixel
		// reason paragraphs.
		solution.setRows(6);
		solution.setPreferredSize(new Dimension(480, 120));
		solution.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
		zonePanel.add(solution);
		zoneNoPorts.add(zonePanel);

		// panel for the common zone case
		zoneCommonPorts = new JPanel();
		// This is the body shown when an existing zone in the active zone set already contains
		// every port WWPN collected for the fabric, as decided in getFabricsInfo.
		zoneCommonPorts.setLayout(new BoxLayout(zoneCommonPorts, BoxLayout.Y_AXIS));
		JPanel comZonePanel = new JPanel();
		comZonePanel.setLayout(new BoxLayout(comZonePanel, BoxLayout.Y_AXIS));
		commonZoneLabel = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_COMMON_ZONE_LABEL"));
		commonZoneLabel.setEditable(false);
		commonZoneLabel.setLineWrap(true);
		commonZoneLabel.setWrapStyleWord(true);
		// Label colours and font from the look and feel make this read-only text area look like a
		// JLabel while still wrapping long text.
		commonZoneLabel.setBackground((Color) UIManager.get("Label.background"));
		commonZoneLabel.setForeground((Color) UIManager.get("Label.foreground"));
		commonZoneLabel.setFont((Font) UIManager.get("Label.font"));
		commonZoneLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		commonZoneLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		comZonePanel.add(titleLabel);
		comZonePanel.add(commonZoneLabel);
		zoneCommonPorts.add(comZonePanel);

		// setup for title

		JPanel titlePanel2 = new JPanel();
		titlePanel2.setLayout(new BoxLayout(titlePanel2, BoxLayout.Y_AXIS));
		// The explanation under the title joins two resource strings with a single space.
		titleLabel3 = new JTextArea(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_TITLE3_LABEL") + " "
				+ GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_TITLE4_LABEL"));
		titleLabel3.setEditable(false);
		titleLabel3.setLineWrap(true);
		titleLabel3.setWrapStyleWord(true);
		titleLabel3.setBackground((Color) UIManager.get("Label.background"));
		titleLabel3.setForeground((Color) UIManager.get("Label.foreground"));
		titleLabel3.setFont((Font) UIManager.get("Label.font"));
		titleLabel3.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		titleLabel3.setAlignmentX(Component.LEFT_ALIGNMENT);
		titlePanel2.add(titlePanel);
		titlePanel2.add(titleLabel3);
		fabricPanel.add(titlePanel2);

		// zoneset indicator

		JPanel zoneSetPanel = new JPanel();
		zoneSetPanel.setLayout(new BoxLayout(zoneSetPanel, BoxLayout.X_AXIS));
		// The zone set label starts with an empty name; fillData, nextBegin and the restore paths
		// later fill in the active zone set's device id.
		String zoneset = new String();
		zoneSetLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL", zoneset));
		zoneSetLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		zoneSetLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		zoneSetPanel.add(zoneSetLabel);
		// The width is an estimate: the length of the unformatted resource pattern times the width
		// of 'W', plus 20 pixels. For example, a 30-character pattern with an 8-pixel 'W' gives
		// 30*8+20 = 260. The maximum size is twice that, so the label can grow but stays one line
		// high.
		width = GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL").length()
				* zoneSetLabel.getFontMetrics(BaseZoneActionStep.this.getFont()).charWidth('W') + 20;
		height = zoneSetLabel.getFontMetrics(BaseZoneActionStep.this.getFont()).getHeight() + 5;
		zoneSetLabel.setMinimumSize(new Dimension(width, height));
		zoneSetLabel.setPreferredSize(new Dimension(width, height));
		zoneSetLabel.setMaximumSize(new Dimension(width * 2, height));
		zoneSetPanel.add(Box.createHorizontalGlue());
		fabricPanel.add(zoneSetPanel);

		// zonePane wraps actionPanel, the titled box that holds the three radio choices, the name
		// field, the zone combo and the two port lists.
		zonePane = new JPanel();
		zonePane.setLayout(new BoxLayout(zonePane, BoxLayout.PAGE_AXIS));
		actionPanel = new JPanel();
		actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));
		actionPanel
				.setBorder(BorderFactory.createTitledBorder(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ACTION_LABEL")));
		zonePane.add(actionPanel);

		// new zone radio button and edit text box

		JPanel newZonePanel = new JPanel();
		newZonePanel.setLayout(new BoxLayout(newZonePanel, BoxLayout.X_AXIS));
		newZoneRadioButton = new JRadioButton(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NEW_ZONE_LABEL"));
		newZonePanel.add(newZoneRadioButton);
		// The page itself receives the button's events; actionPerformed keeps the name field and
		// the zone combo in step with the chosen option.
		newZoneRadioButton.addActionListener(this);
		newZoneRadioButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		newZonePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		newZonePanel.add(Box.createRigidArea(new Dimension(5, 0)));

		newZonePanel.add(Box.createHorizontalGlue());
		GuiUtil.setAccessible(newZoneRadioButton, newZoneRadioButton.getText(), newZoneRadioButton.getText());
		actionPanel.add(newZonePanel);

		JPanel zoneNamePanel = new JPanel();
		zoneNamePanel.setLayout(new BoxLayout(zoneNamePanel, BoxLayout.X_AXIS));
		zoneNameLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_NAME_LABEL"));
		zoneNameTextField = new JTextField();
		zoneNamePanel.add(Box.createRigidArea(new Dimension(50, 0)));
		zoneNamePanel.add(zoneNameLabel);
		// limit the zone name to 15 characters
		PlainDocument pd = new PlainDocument() {
			// An insert that would push the total past 15 characters is dropped whole, not cut
			// short. With 12 characters present, pasting 4 more adds nothing (12+4=16). A null
			// insert is ignored as well.
			public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException {
				if (text != null && text.length() + getLength() <= 15) {
					super.insertString(offs, text, attrs);
				}
			}
		};
		// The field is rebuilt on the length-limited document with 15 columns; this instance is
		// the one placed in the panel and read by nextBegin.
		zoneNameTextField = new JTextField(pd, "", 15);
		// The field is sized for 16 'W' characters plus 2 pixels, one more than the 15-character
		// limit. For example, an 8-pixel 'W' gives 16*8+2 = 130 pixels.
		width = 16 * zoneNameTextField.getFontMetrics(BaseZoneActionStep.this.getFont()).charWidth('W') + 2;
		height = zoneNameTextField.getFontMetrics(BaseZoneActionStep.this.getFont()).getHeight() + 5;
		zoneNameTextField.setMinimumSize(new Dimension(width, height));
		zoneNameTextField.setPreferredSize(new Dimension(width, height));
		zoneNameTextField.setMaximumSize(new Dimension(width * 2, height));
		zoneNamePanel.add(zoneNameTextField);
		zoneNamePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		zoneNamePanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		zoneNamePanel.add(Box.createHorizontalGlue());
		actionPanel.add(zoneNamePanel);
		GuiUtil.setAccessibleLabel(zoneNameLabel, zoneNameTextField, "", zoneNameLabel.getText(),
				zoneNameLabel.getText());

		// existing zone radio button and edit text box

		JPanel zoneExistPanel = new JPanel();
		zoneExistPanel.setLayout(new BoxLayout(zoneExistPanel, BoxLayout.X_AXIS));
		updateZoneRadioButton = new JRadioButton(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_UPDATE_ZONE_LABEL"));
		updateZoneRadioButton.addActionListener(this);
		zoneExistPanel.add(updateZoneRadioButton);
		// The combo starts empty; getFabricsInfo, actionPerformed and the restore paths install
		// models built from the current fabric's zones.
		Vector existingZones = new Vector();
		zoneExistComboBox = new JComboBox(existingZones);
		zoneExistPanel.add(zoneExistComboBox);
		zoneExistPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		zoneExistPanel.add(Box.createHorizontalGlue());
		GuiUtil.setAccessible(updateZoneRadioButton, updateZoneRadioButton.getText(), updateZoneRadioButton.getText());
		GuiUtil.setAccessible(zoneExistComboBox, zoneExistComboBox.getName(), zoneExistComboBox.getName());
		actionPanel.add(zoneExistPanel);

		// don't do anything radio button

		JPanel dontDoPanel = new JPanel();
		dontDoPanel.setLayout(new BoxLayout(dontDoPanel, BoxLayout.X_AXIS));
		dontDoRadioButton = new JRadioButton(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_DONTDO_LABEL"));
		dontDoPanel.add(dontDoRadioButton);
		dontDoRadioButton.addActionListener(this);
		dontDoPanel.add(Box.createHorizontalGlue());
		// "Do nothing" is the default choice, matching the default action value 2 in ZoneAction.
		dontDoRadioButton.setSelected(true);
		GuiUtil.setAccessible(dontDoRadioButton, dontDoRadioButton.getText(), dontDoRadioButton.getText());
		dontDoPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		actionPanel.add(dontDoPanel);

		// group

		ButtonGroup group = new ButtonGroup();
		// The group makes the three choices exclusive, so the chain of isSelected tests in
		// nextBegin takes at most one branch.
		group.add(newZoneRadioButton);
		group.add(updateZoneRadioButton);
		group.add(dontDoRadioButton);

		// disable items
		zoneNameTextField.setEnabled(false);
		zoneExistComboBox.setEnabled(false);

		fabricPanel.add(Box.createVerticalGlue());

		// host and subsystem ports
		JPanel portPanel = new JPanel();
		// do the host port
		JPanel hostportPanel = new JPanel();
		// Host ports go on the left and subsystem ports on the right, separated by 5-pixel struts;
		// getFabricsInfo replaces both list models for each fabric it loads.
		portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.LINE_AXIS));
		hostportPanel.setLayout(new BoxLayout(hostportPanel, BoxLayout.PAGE_AXIS));
		portListLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_HOST_PORTS_LABEL"));

		hostportPanel.add(portListLabel);
		portList = new JList();

		jportPanel = new JScrollPane(portList);
		jportPanel.setPreferredSize(new Dimension(50, 80));
		hostportPanel.add(jportPanel);

		GuiUtil.setAccessibleLabel(portListLabel, portList, "", portListLabel.getText(), portListLabel.getText());
		Vector portData = new Vector();
		portList.setListData(portData);

		// do the subsystem port
		JPanel ssportPanel = new JPanel();
		ssportPanel.setLayout(new BoxLayout(ssportPanel, BoxLayout.PAGE_AXIS));
		ssportListLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_SUBSYSTEM_PORTS_LABEL"));
		ssportPanel.add(ssportListLabel);
		ssportList = new JList();

		ssjportPanel = new JScrollPane(ssportList);
		ssjportPanel.setPreferredSize(new Dimension(40, 80));
		ssportPanel.add(ssjportPanel);
		GuiUtil.setAccessibleLabel(ssportListLabel, ssportList, "", ssportListLabel.getText(),
				ssportListLabel.getText());

		portPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		portPanel.add(hostportPanel);
		portPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		portPanel.add(ssportPanel);
		portPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		actionPanel.add(portPanel);

		fabricPanel.add(zonePane);
		// This is only a placeholder; nextBegin creates its own ZoneAction before recording a
		// choice.
		zoneAction = new ZoneAction();

		nextButton = getNextButton();

	}

	/**
	 * Reloads only while getData is true (initially, and after nextComplete or previousComplete),
	 * so later calls skip the reload and keep the user's choices. The second block restores the
	 * stored choice for currentFabric when nextBegin has set getRefreshData.
	 */
	public void fillData() {
		if (getData == true) {
			// The flag is cleared before loading, so even the no-fabric early return counts as a
			// completed load.
			getData = false;
			getFabricsFromSystem();
			// The base getFabricsFromSystem does nothing, so a null map here means nothing filled
			// fabricsMap; the page then shows only the no-fabric panel.
			if (fabricsMap == null) {
				getData = false;
				pane.remove(fabricPanel);
				pane.add(noFabricPanel);
				return;
			}
			GUIFabric ff = null;
			// Looping over a copy of the key set lets entries be removed from fabricsMap inside
			// the loop without disturbing the iteration.
			Vector fabricids = new Vector(fabricsMap.keySet());
			String fabid = new String();
			// remove invalid fabric ids
			for (int i = 0; i < fabricids.size(); i++) {
				fabid = (String) fabricids.get(i);
				ff = (GUIFabric) fabricsMap.get(fabid);
				// if no fabric zoneset remove
				if (ff.getActiveZoneSet() == null) {
					// A fabric that fails both tests is removed twice; the second remove simply
					// finds nothing.
					fabricsMap.remove(fabid);
				}
				// if zoning not supported
				if (ff.isZoningSupported() == false) {
					fabricsMap.remove(fabid);
				}
			}
			// get the hport information and the ssport information
			hostportData = this.getHostPorts();
			// Host ports come from the getHostPorts hook and subsystem ports from
			// getSubsystemPorts; both are sorted so the display lists come out in a stable order.
			hostportData = GUIEntityUtil.sort(hostportData);
			ssportData = this.getSubsystemPorts();
			if (ssportData != null) {
				ssportData = GUIEntityUtil.sort(ssportData);
			}
			// 1. create host port fabric list
			Vector hfabs = new Vector();
			Vector fabs = new Vector();
			GUIPort hport = null;
			GUIPort sport = null;
			// Port fabric lists hold fabric id strings that are looked up in fabricsMap, so
			// fabrics filtered out above give null and are skipped. Each fabric is added to hfabs
			// once.
			for (int i = 0; i < hostportData.size(); i++) {

				// Entries that are not GUIPort are tolerated here; getFabricsInfo treats such
				// entries as bare WWPN strings.
				try {
					hport = (GUIPort) hostportData.get(i);
				} catch (ClassCastException ce) {
					hport = null;
				}
				if (hport != null) {
					fabs = hport.getFabrics();
				}
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					ff = (GUIFabric) fabricsMap.get((String) fabs.get(j));
					if (ff != null && hfabs.contains(ff) == false) {
						hfabs.add(ff);
					}
				}

			}
			Vector sfabs = new Vector();
			// 2. create subsystem fabric list
			for (int i = 0; ssportData != null && i < ssportData.size(); i++) {
				sport = (GUIPort) ssportData.get(i);
				fabs = sport.getFabrics();
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					ff = (GUIFabric) fabricsMap.get((String) fabs.get(j));
					if (ff != null && sfabs.contains(ff) == false) {
						sfabs.add(ff);
					}
				}

			}

			// 3. correlate the hport fabric list with the sport fabric list
			fabrics = new Vector();
			// The longer list keeps only the fabrics that are also in the shorter one, giving the
			// common fabrics in the longer list's order; on a tie the host order wins. For
			// example, host [A,B] and subsystem [B,C,D]: the subsystem list is longer, so
			// retainAll leaves [B].
			if (sfabs.size() > hfabs.size()) {
				sfabs.retainAll(hfabs);
				fabrics = sfabs;
			} else {
				hfabs.retainAll(sfabs);
				fabrics = hfabs;
			}
			// 4. collect the host ports outside the common fabrics
			fabricids = new Vector();
			// fabricids is reused to hold the ids of the common fabrics for the membership tests
			// below.
			for (int f = 0; f < fabrics.size(); f++) {
				fabricids.add(((GUIFabric) fabrics.get(f)).getId());
			}
			boolean contains = false;
			excludedHostports = new Vector();
			sport = null;
			// A host port is excluded when none of its fabric ids belongs to a common fabric; a
			// GUIPort with a null fabric list is excluded as well.
			for (int i = 0; i < hostportData.size(); i++) {
				contains = false;

				try {
					sport = (GUIPort) hostportData.get(i);
				} catch (ClassCastException ce) {
					sport = null;
				}
				if (sport != null) {
					fabs = sport.getFabrics();
				}
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					String tfabric = (String) fabs.get(j);
					if (fabricids.contains(tfabric)) {
						contains = true;
						break;
					}
				}
				if (sport != null && contains == false) {
					String portItem = sport.getWwpn();
					String hostName = sport.getHostName();
					String hostTypeName = sport.getTypeName();
					portItem = sport.getWwpn();
					hostName = sport.getHostName();
					hostTypeName = sport.getTypeName();

					// The display form is WWPN( host, type ). The host part is added only for a
					// non-blank host name, and the type only when it is non-blank and getType() is
					// not 0; for example, wwpn1( hostA, typeX ).
					if (hostName != null && hostName.trim().length() > 0) {
						portItem += "( " + hostName;
						if (hostTypeName != null && hostTypeName.trim().length() > 0 && sport.getType() != 0) {
							portItem += (", " + hostTypeName);
						}
						portItem += " )";
					}
					excludedHostports.add(portItem);
				}

			}
			// 5. collect the subsystem ports outside the common fabrics
			excludedSSports = new Vector();
			sport = null;
			for (int i = 0; ssportData != null && i < ssportData.size(); i++) {
				contains = false;
				sport = (GUIPort) ssportData.get(i);
				fabs = sport.getFabrics();
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					String tfabric = (String) fabs.get(j);
					if (fabricids.contains(tfabric)) {
						contains = true;
						break;
					}
				}
				// Excluded subsystem ports use the form WWPN (host), with the host part only when
				// the host name is non-blank.
				if (contains == false) {
					String portname = sport.getWwpn();
					String hostname = sport.getHostName();
					if (hostname != null && hostname.trim().length() > 0) {
						portname += " (" + hostname + ")";
					}
					excludedSSports.add(portname);
				}
			}
			// totalFabrics is assigned only here, so it stays -1 when no fabric map was found,
			// which keeps the restore block below from running.
			totalFabrics = fabrics.size();
			if (totalFabrics > 0) {
				// The title combines the fabric's device id with a position pattern filled from
				// currentFabric+1 and totalFabrics; for the first of three fabrics that is 1 and
				// 3.
				currentFabric = 0;
				GUIFabric firstFabric = (GUIFabric) fabrics.get(currentFabric);
				String title1 = GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL", firstFabric.getDeviceId(),
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL", String.valueOf(currentFabric + 1),
								String.valueOf(totalFabrics)));

				titleLabel.setText(title1);
				// getFabricsInfo must run before the switch because it sets zoneActionDisplay for
				// this fabric.
				getFabricsInfo(firstFabric);
				zoneSetLabel.setText(
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL", firstFabric.getActiveZoneSet().getDeviceId()));
				// Each case removes the other two bodies before adding its own; remove does
				// nothing when the component is not in the pane.
				switch (zoneActionDisplay) {
				case -1: {
					pane.remove(zoneNoPorts);
					pane.remove(zoneCommonPorts);
					pane.add(fabricPanel);
					break;
				}
				case 0: {
					pane.remove(zoneCommonPorts);
					pane.remove(fabricPanel);
					pane.add(zoneNoPorts);
					break;
				}
				case 1: {
					pane.remove(fabricPanel);
					pane.remove(zoneNoPorts);
					pane.add(zoneCommonPorts);
					break;
				}
				}

				// A freshly loaded fabric starts at "do nothing" with both inputs disabled.
				zoneNameTextField.setText("");
				dontDoRadioButton.setSelected(true);
				zoneExistComboBox.setEnabled(false);
				zoneNameTextField.setEnabled(false);
			} else {
				// no common fabric, show the no zone action panel
				pane.remove(zoneCommonPorts);
				pane.remove(fabricPanel);
				pane.add(zoneNoPorts);
			}
		}
		// Restores the choice recorded for the current fabric, looked up by getId(), the same key
		// that nextBegin() stores choices under.
		if (this.getRefreshData == true && totalFabrics > 0) {
			fab = (GUIFabric) fabrics.get(currentFabric);
			// When no choice is recorded for this fabric, it falls back to "do nothing" with an
			// empty name.
			if (this.zoneSteps != null && this.zoneSteps.size() > 0) {
				zoneAction = (BaseZoneActionStep.ZoneAction) this.zoneSteps.get(fab.getId());
				if (zoneAction != null) {
					// Case 1 rebuilds the combo from the zones stored with the choice and
					// reselects the recorded zone; when no zone set was recorded, the combo keeps
					// the model getFabricsInfo installed.
					switch (zoneAction.action) {
					case 0: {
						newZoneRadioButton.setSelected(true);
						zoneNameTextField.setText(zoneAction.zoneName);
						zoneExistComboBox.setEnabled(false);
						zoneNameTextField.setEnabled(true);
						break;
					}
					case 1: {
						updateZoneRadioButton.setSelected(true);
						zoneNameTextField.setEnabled(false);
						if (zoneAction.zoneset != null) {
							// setup the zone boxes
							zoneSetLabel.setText(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL",
									zoneAction.zoneset.getDeviceId()));
							zoneExistComboBox.setEnabled(true);
							DefaultComboBoxModel existZoneModel = new DefaultComboBoxModel(zoneAction.eZones);
							zoneExistComboBox.setModel(existZoneModel);
							zoneExistComboBox.setSelectedItem(zoneAction.zone);
						}
						break;
					}
					case 2: {
						zoneNameTextField.setEnabled(false);
						zoneExistComboBox.setEnabled(false);
						dontDoRadioButton.setSelected(true);
						break;
					}
					}
				} else {
					zoneNameTextField.setText(new String());
					dontDoRadioButton.setSelected(true);
				}

			}
			// Cleared so the restore runs once for each nextBegin.
			getRefreshData = false;
		}
		return;
	}

	/**
	 * Only the new-zone choice enables the name field and only the update choice enables the zone
	 * combo; events from any other source, or a null event or source, are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = null;
		String mdiskGroupID = null;
		int selectedIndex = -1;
		if (e == null)
			return;
		source = e.getSource();
		if (source == null)
			return;
		if (source.equals(updateZoneRadioButton)) {
			zoneNameTextField.setText(new String());
			zoneNameTextField.setEnabled(false);
			zoneExistComboBox.setEnabled(true);
			// Choosing update installs a fresh model from the current fabric's existingZones;
			// DefaultComboBoxModel selects the first zone when the list is not empty.
			DefaultComboBoxModel existZoneModel = new DefaultComboBoxModel(existingZones);
			zoneExistComboBox.setModel(existZoneModel);
		} else if (source.equals(newZoneRadioButton)) {
			zoneExistComboBox.setEnabled(false);
			zoneNameTextField.setEnabled(true);
		} else if (source.equals(dontDoRadioButton)) {
			zoneNameTextField.setText(new String());
			zoneExistComboBox.setEnabled(false);
			zoneNameTextField.setEnabled(false);
		}
	}

	/**
	 * Asks the disk accessor asynchronously for the ports of one zone and keeps Next disabled
	 * until the handler runs. A status of 4 or less stores the returned array in portsInZone; Next
	 * is re-enabled whatever the status.
	 */
	public void getPortsByZone(String fabricID, String zoneSetID, String zoneID) {
		nextButton.setEnabled(false);
		diskAccessor.getPortsByZone(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status <= 4) {
					portsInZone = (String[]) response.responseData;
				}
				nextButton.setEnabled(true);
			}
		}, fabricID, zoneSetID, zoneID);
	}

	/**
	 * Loads one fabric into the page: the sorted zones of its active zone set, the host and
	 * subsystem ports on it with their display strings, and the display mode in zoneActionDisplay.
	 * It also sends an asynchronous ping whose handler sets zoneError and the fabric's zone
	 * capabilities, which nextBegin and checkZoneNameString read later. The fabric's active zone
	 * set must not be null; fillData's filter keeps only such fabrics.
	 */
	public void getFabricsInfo(GUIFabric thisFabric) {
		// reset the data structures
		hostportsVector = new Vector();
		ssportsVector = new Vector();
		hostportsVectorString = new Vector();
		ssportsVectorString = new Vector();
		existingZones = new Vector();
		fabricID = thisFabric.getId();
		zoneset = thisFabric.getActiveZoneSet();
		// zoneMap can be null; existingZones then stays empty, which makes checkZones disable the
		// update choice.
		zoneMap = zoneset.getZones();
		if (zoneMap != null) {
			existingZones = new Vector(zoneMap.values());
			existingZones = GUIEntityUtil.sort(existingZones);
		}

		// Each zone's toString is both key and value; checkZoneNameString rejects a new name that
		// matches one of these exactly.
		zoneNameMap = new HashMap();

		for (int i = 0; i < existingZones.size(); i++) {
			String zname = ((GUIZone) existingZones.get(i)).toString();
			zoneNameMap.put(zname, zname);

		}

		DefaultComboBoxModel existZoneModel = new DefaultComboBoxModel(existingZones);
		zoneExistComboBox.setModel(existZoneModel);
		// set the enable checking
		checkZones();
		// fab is set before the ping so the handler stores capabilities on this fabric; the
		// handler reads fab when the response arrives, not when the request is sent.
		fab = thisFabric;
		// The handler disables Next while it works and enables it at the end. Only a status below
		// 4 is processed; any other status leaves zoneError and the capabilities unchanged.
		zoneAccessor.ping(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				nextButton.setEnabled(false);
				if (status < 4) {
					HashMap hashMap = (HashMap) response.responseData;
					zoneCap = (ZoneCapabilities) hashMap.get("pingZoneAgent");
					// A reply without capabilities means the zone agent could not be used. The
					// pingError code picks the messages, and a code with no case leaves both
					// empty. zoneStep is the dialog parent because this, inside the requestor,
					// refers to the requestor.
					if (zoneCap == null) {
						if (hashMap.containsKey("pingError")) {
							int errorInt = ((Integer) hashMap.get("pingError")).intValue();
							String error = "";
							String msg = "";
							switch (errorInt) {
							case 1: {
								error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
								msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
								break;
							}
							case 3: {
								error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
								msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
								break;
							}
							case 4: {
								error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
								msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
								break;
							}
							case 5: {
								error = GuiUtil.getString("FabricZone_TokenError");
								msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
								break;
							}
							}
							zoneError = true;
							dontDoRadioButton.setSelected(true);
							zoneExistComboBox.setEnabled(false);
							zoneNameTextField.setEnabled(false);
							JOptionPane.showMessageDialog(zoneStep, msg,
									GuiUtil.getString("DISK_ZONE_ACTIONS_LABEL"), JOptionPane.ERROR_MESSAGE);

						}
						// A default ZoneCapabilities takes the place of the missing one so the
						// getters on the fabric's capabilities have an object to call. When the
						// reply has neither capabilities nor a pingError key, zoneError keeps its
						// previous value.
						zoneCap = new ZoneCapabilities();
					} else {
						zoneError = false;
					}
					fab.setZoneCapabilities(zoneCap);
				}
				nextButton.setEnabled(true);
			}

		}, fabricID);

		// Ports are matched to this fabric by fabric id. portWWPNs collects the WWPN of each
		// matched port, plus any entry that is a plain string, for the zone-coverage test below.
		Vector fabs = new Vector();
		GUIPort hport = null;
		Vector portWWPNs = new Vector();
		String hostname = new String();
		String portname = new String();
		HashMap hportMap = new HashMap();
		for (int i = 0; i < hostportData.size(); i++) {
			try {
				hport = (GUIPort) hostportData.get(i);
				fabs = hport.getFabrics();
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					if (fabricID.equals((String) fabs.get(j))) {
						portname = hport.getWwpn();
						hostname = hport.getHostName();
						// hportMap is keyed on WWPN across all host ports, so a WWPN shows once in
						// the host list even when several entries carry it; for example, two
						// entries with wwpn1 on this fabric give one row.
						if (hportMap.get(portname) == null) {
							hportMap.put(portname, portname);
							hostportsVector.add(hport);
							if (hostname != null && hostname.trim().length() > 0) {
								portname += (" (" + hostname + ")");
							}
							hostportsVectorString.add(portname);
							portWWPNs.add(hport.getWwpn());
						}
					}
				}
			} catch (ClassCastException ce) {
				portWWPNs.add((String) hostportData.get(i));
			}
		}
		hport = null;
		for (int i = 0; i < ssportData.size(); i++) {
			try {
				hport = (GUIPort) ssportData.get(i);
				fabs = hport.getFabrics();
				// sportMap is created for each subsystem port, so it only collapses repeats of
				// this fabric id within that one port's fabric list.
				HashMap sportMap = new HashMap();
				for (int j = 0; fabs != null && j < fabs.size(); j++) {
					if (fabricID.equals((String) fabs.get(j))) {
						portname = hport.getWwpn();
						hostname = hport.getHostName();
						if (sportMap.get(portname) == null) {
							sportMap.put(portname, portname);
							ssportsVector.add(hport);
							if (hostname != null && hostname.trim().length() > 0) {
								portname += (" (" + hostname + ")");
							}
							ssportsVectorString.add(portname);
							portWWPNs.add(hport.getWwpn());
						}
					}
				}
			} catch (ClassCastException ce) {
				portWWPNs.add((String) ssportData.get(i));
			}
		}

		if (hostportsVector.size() < 0 && ssportsVector.size() < 0) {
			zoneActionDisplay = 0;
		} else {
			zoneActionDisplay = -1;
		}
		// zoneActionDisplay stays -1 (show the choices) unless this loop finds a zone whose ports
		// include every WWPN in portWWPNs, which selects the common-zone panel (1). For example,
		// portWWPNs [w1,w2] against zone ports [w1,w2,w3] gives 1. An empty portWWPNs is contained
		// by any zone, so in that case the first zone selects 1.
		GUIZone ezone = null;
		boolean found = false;
		Vector zonePorts = new Vector();
		for (int i = 0; i < existingZones.size(); i++) {
			ezone = (GUIZone) existingZones.get(i);
			// portsInZone is the field that getPortsByZone also writes; here it holds the current
			// zone's ports.
			portsInZone = ezone.getPorts();
			zonePorts = new Vector();
			for (int j = 0; j < portsInZone.length; j++) {
				zonePorts.add(portsInZone[j]);
			}

			if (zonePorts.containsAll(portWWPNs) == true) {
				found = true;
				zoneActionDisplay = 1;
				break;
			}
		}
		// DefaultComboBoxModel also implements ListModel, so it serves as the model for both
		// JLists.
		DefaultComboBoxModel hpmodel = new DefaultComboBoxModel(hostportsVectorString);
		portList.setModel(hpmodel);
		DefaultComboBoxModel ssmodel = new DefaultComboBoxModel(ssportsVectorString);
		ssportList.setModel(ssmodel);
		return;
	}

	/**
	 * Hook for the host port list; the base returns an empty Vector. Entries may be GUIPort
	 * objects or WWPN strings, since fillData and getFabricsInfo catch ClassCastException for
	 * them.
	 */
	public Vector getHostPorts() {
		return new Vector();

	}

	/**
	 * Hook for the subsystem port list; the base returns an empty Vector.
	 */
	public Vector getSubsystemPorts() {
		return new Vector();

	}

	/**
	 * Hook that fillData calls before reading fabricsMap; the base does nothing, so fabricsMap
	 * keeps whatever value it already had.
	 */
	public void getFabricsFromSystem() {
		return;
	}

	/**
	 * Handles Next. It records the choice for the shown fabric, then either loads the next fabric
	 * on this same page and returns false, or, after the last fabric, calls addData, writes the
	 * excluded-port entries and returns true. An invalid new zone name also returns false, without
	 * moving on. Setting getRefreshData first makes the next fillData restore the stored choice
	 * for currentFabric.
	 */
	public boolean nextBegin() {
		boolean breturn = false;
		getRefreshData = true;
		// A negative cursor means no fabric is shown, as after previousComplete or when no common
		// fabric was found. There is no choice to record, so only the excluded-port summaries are
		// written.
		if (currentFabric < 0) {
			breturn = true;
			currentFabric--;
			addData();
			// zoneList gets one entry per kind of excluded port, keyed by a localized label; when
			// there are none, a stale entry is removed, so zoneList reflects the latest
			// exclusions.
			if (excludedHostports.size() > 0) {
				zoneList.put(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL"),
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_EXCLUDED_HOSTPORTS_LABEL",
								excludedHostports.toString()));

			} else {
				// remove the hostport data from the command list
				if (zoneList.get(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL")) != null) {
					zoneList.remove(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL"));
				}
			}
			if (excludedSSports.size() > 0) {
				zoneList.put(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"),
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_EXCLUDED_SUBSYSTEMPORTS_LABEL",
								excludedSSports.toString()));
			} else {
				// remove the subsystem port data from the command list
				if (zoneList.get(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL")) != null) {
					zoneList.remove(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"));
				}
			}

			return true;
		}
		// zoneset is the active zone set from the last getFabricsInfo call, which is the shown
		// fabric's zone set.
		fab = (GUIFabric) fabrics.get(currentFabric);
		zoneAction = new ZoneAction();
		zoneAction.fabricID = ((GUIFabric) fabrics.get(currentFabric)).getId();
		zoneAction.zoneset = zoneset;
		// After a failed ping, new and update are disabled and "do nothing" is selected, so the
		// branches below record action 2 for this fabric.
		if (zoneError) {
			dontDoRadioButton.setSelected(true);
			newZoneRadioButton.setEnabled(false);
			updateZoneRadioButton.setEnabled(false);
		} else {
			newZoneRadioButton.setEnabled(true);
			updateZoneRadioButton.setEnabled(true);
		}
		if (newZoneRadioButton.isSelected()) {
			zoneAction.action = 0;
			zoneAction.zoneName = zoneNameTextField.getText();
			// An invalid name shows the error and keeps the page on this fabric; nothing is
			// recorded for it.
			String error = this.checkZoneNameString(zoneAction.zoneName);
			if (error != null) {
				JOptionPane.showMessageDialog(this, error,
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_NEW_ZONE_LABEL"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			zoneAction.actionString = new String(GuiUtil.getString("DISK_VOLUME_ZONE_ACTIONSTRING_CREATE_ZONE_LABEL",
					zoneAction.zoneName, zoneAction.fabricID));
		} else if (updateZoneRadioButton.isSelected()) {
			zoneAction.action = 1;
			// With an empty combo the selected zone is null, and zoneName stays an empty string.
			zoneAction.zone = (GUIZone) zoneExistComboBox.getSelectedItem();
			if (zoneAction.zone != null) {
				zoneAction.zoneName = zoneAction.zone.getName();
			}
			zoneAction.actionString = new String(GuiUtil.getString("DISK_VOLUME_ZONE_ACTIONSTRING_UPDATE_ZONE_LABEL",
					zoneAction.zoneName, zoneAction.fabricID));
		} else if (dontDoRadioButton.isSelected()) {
			zoneAction.action = 2;
			zoneAction.actionString = new String(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_DONTDO_WARNING_LABEL",
					zoneAction.fabricID));
		}
		// A fabric revisited through Back replaces its earlier record and command string instead
		// of adding a second one.
		if (zoneSteps.containsKey(zoneAction.fabricID)) {
			// remove this entry from the data structure
			zoneSteps.remove(zoneAction.fabricID);
			// remove the command
			zoneList.remove(zoneAction.fabricID);
		}
		zoneSteps.put(zoneAction.fabricID, zoneAction);
		zoneList.put(zoneAction.fabricID, zoneAction.actionString);
		// The ports and zones are attached after put; the map holds this same object, so the
		// stored record sees them.
		zoneAction.hostPorts = this.hostportsVector;
		zoneAction.ssPorts = this.ssportsVector;
		zoneAction.eZones = existingZones;
		// A fresh object ensures that later edits cannot change the record just stored.
		zoneAction = new ZoneAction();
		currentFabric++;
		// Past the last fabric, currentFabric is moved back to a valid index; with 3 fabrics, 2+1
		// = 3 >= 3 sets it back to 2.
		if (currentFabric >= totalFabrics) {
			breturn = true;
			currentFabric--;
			addData();
			// put the Host Port and subsystem port
			if (excludedHostports.size() > 0) {
				zoneList.put(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL"),
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_EXCLUDED_HOSTPORTS_LABEL",
								excludedHostports.toString()));

			} else {
				// remove the hostport data from the command list
				if (zoneList.get(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL")) != null) {
					zoneList.remove(GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL"));
				}
			}
			if (excludedSSports.size() > 0) {
				zoneList.put(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"),
						GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_EXCLUDED_SUBSYSTEMPORTS_LABEL",
								excludedSSports.toString()));
			} else {
				// remove the subsystem port data from the command list
				if (zoneList.get(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL")) != null) {
					zoneList.remove(GuiUtil.getString("DISK_VOLUME_SUBSYSTEM_PORT_LABEL"));
				}
			}

			String excludedMessage = null;
			// When any port was excluded, a warning dialog lists the host and subsystem exclusions
			// side by side.
			if (excludedHostports.size() > 0 || excludedSSports.size() > 0) {
				displayMessage(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_EXCLUDED_PORTS_LABEL"), this.excludedHostports,
						this.excludedSSports);
			}
		} else {
			// The next fabric is loaded and shown with the same title, zone-set label and body
			// selection as in fillData, starting at "do nothing".
			fab = (GUIFabric) fabrics.get(currentFabric);
			this.getFabricsInfo(fab);
			zoneSetLabel.setText(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL", fab.getActiveZoneSet().getDeviceId()));
			String title1 = GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL", fab.getDeviceId(),
					GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL",
							String.valueOf(currentFabric + 1), String.valueOf(totalFabrics)));
			titleLabel.setText(title1);
			zoneNameTextField.setText("");
			dontDoRadioButton.setSelected(true);
			switch (zoneActionDisplay) {
			case -1: {
				pane.remove(zoneNoPorts);
				pane.remove(zoneCommonPorts);
				pane.add(fabricPanel);
				break;
			}
			case 0: {
				pane.remove(zoneCommonPorts);
				pane.remove(fabricPanel);
				pane.add(zoneNoPorts);
				break;
			}
			case 1: {
				pane.remove(fabricPanel);
				pane.remove(zoneNoPorts);
				pane.add(zoneCommonPorts);
				break;
			}
			}
			// Returning false keeps the wizard on this page, which now shows the next fabric.
			breturn = false;
		}
		return breturn;
	}

	/**
	 * Returns a localized error for the first rule the name breaks, or null when it passes. The
	 * rules are checked in order: empty, contains a space, starts with a digit when the
	 * capabilities forbid that, holds a disallowed special character, or matches an existing zone
	 * name. For example, "9abc" on a fabric that disallows a numeric start gets the numeric error.
	 * Capabilities come from fab, as set by the ping handler.
	 */
	private String checkZoneNameString(String name) {
		String error = null;
		if (name.length() <= 0) {
			return GuiUtil.getString("FabricZoneFrame_NoZoneNameErrorMsg");
		}
		if (name.indexOf(" ") != -1) {
			return GuiUtil.getString("FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg");
		}
		// check to see if zone name can start with a numerical
		if (this.fab.getZoneCapabilities().isAllowsNumericNameStart() == false
				&& Character.isDigit(name.charAt(0))) {
			error = GuiUtil.getString("FabricZoneFrame_NumericalZoneNameErrorMsg");
			return error;
		}
		// check for special characters the fabric does not support
		if (this.fab.getZoneCapabilities().isSupportsSpecialCharacters() == false) {
			char[] chars = name.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '$' || chars[i] == '-' || chars[i] == ' ' || chars[i] == '%' || chars[i] == '&') {
					error = GuiUtil.getString("FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg");
					return error;
				}
				// The period test sits inside the special-character block, so '.' is rejected only
				// when the fabric supports neither special characters nor periods; for example,
				// "a.b" passes when special characters are supported.
				if (this.fab.getZoneCapabilities().isSupportsPeriodCharacter() == false) {
					if (chars[i] == '.') {
						error = GuiUtil.getString("FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg");
						return error;
					}
				}

			}

		}
		if (zoneNameMap.get(name) != null) {
			error = GuiUtil.getString("FabricZoneFrame_DuplicateZoneNameErrorMsg");
			return error;
		}
		return error;
	}

	/**
	 * Sets the enabled state for a freshly loaded zone list: with no zones, both the update choice
	 * and its combo are disabled; otherwise the combo follows the update button. It does not
	 * enable the update button itself; nextBegin does that when there is no zone error.
	 */
	private void checkZones() {
		if (existingZones.size() <= 0) {
			updateZoneRadioButton.setEnabled(false);
			zoneExistComboBox.setEnabled(false);
		} else if (updateZoneRadioButton.isSelected()) {
			zoneExistComboBox.setEnabled(true);
		} else {
			zoneExistComboBox.setEnabled(false);
		}
	}

	/**
	 * Hook called by nextBegin once no further fabric is left, before the excluded-port entries
	 * are written to zoneList; the base does nothing.
	 */
	public void addData() {

	}

	public JDialog getWizardDialog() {
		return null;
	}

	/**
	 * Marks the step as skipped through the protected skipStep flag.
	 */
	public void skip() {
		skipStep = true;
		return;
	}

	/**
	 * Handles Back. It moves the cursor back and, while still on a fabric, reloads that fabric and
	 * restores the choice stored in zoneSteps, returning false to stay on the page; it returns
	 * true once it moves before the first fabric. For example, at index 1 of 3, Back shows the
	 * first fabric as 1 of 3. getRefreshData is cleared so fillData does not repeat the restore.
	 */
	public boolean previousBegin() {
		boolean bret = false;
		getRefreshData = false;
		currentFabric--;
		if (currentFabric >= 0) {
			bret = false;
			String fabricID = ((GUIFabric) fabrics.get(currentFabric)).getId();
			this.getFabricsInfo((GUIFabric) fabrics.get(currentFabric));
			String title1 = GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL", fabricID,
					GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL",
							String.valueOf(currentFabric + 1), String.valueOf(totalFabrics)));
			titleLabel.setText(title1);
			// The record is looked up by fabric id; nextBegin stores one for each fabric it
			// passes, so a fabric reached by stepping back has one.
			zoneAction = (ZoneAction) zoneSteps.get(fabricID);
			switch (zoneAction.action) {
			case 0: {
				newZoneRadioButton.setSelected(true);
				zoneNameTextField.setEnabled(true);
				zoneExistComboBox.setSelectedIndex(0);
				zoneExistComboBox.setEnabled(false);
				zoneNameTextField.setText(zoneAction.zoneName);
				break;
			}
			case 1: {
				updateZoneRadioButton.setSelected(true);
				zoneNameTextField.setEnabled(false);
				if (zoneAction.zoneset != null) {
					zoneSetLabel.setText(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL",
							zoneAction.zoneset.getDeviceId()));
					zoneExistComboBox.setEnabled(true);
					DefaultComboBoxModel existZoneModel = new DefaultComboBoxModel(zoneAction.eZones);
					zoneExistComboBox.setModel(existZoneModel);
					zoneExistComboBox.setSelectedItem(zoneAction.zone);
				}
				zoneNameTextField.setText(new String());
				break;
			}
			case 2: {
				dontDoRadioButton.setSelected(true);
				if (zoneExistComboBox.getItemCount() > 0) {
					zoneExistComboBox.setSelectedIndex(0);
				}
				zoneNameTextField.setText(new String());
				zoneNameTextField.setEnabled(false);
				zoneExistComboBox.setEnabled(false);
				break;
			}
			}
		} else {
			bret = true;
		}
		return bret;
	}

	/**
	 * Resets the cursor and requests a full reload, so the next fillData starts again at the first
	 * common fabric.
	 */
	public boolean previousComplete() {

		currentFabric = -1;
		getData = true;
		return true;
	}

	/**
	 * Requests a full reload on the next fillData; the entries in zoneSteps and zoneList are kept,
	 * because the reload does not clear them.
	 */
	public boolean nextComplete() {
		getData = true;
		return true;
	}

	/**
	 * Shows a warning dialog that holds the message and the two lists built by getMsgTextArea.
	 */
	protected void displayMessage(String msg, Vector leftList, Vector rightList) {
		Object ta = this.getMsgTextArea(msg, leftList, rightList);
		JOptionPane.showMessageDialog(this, ta,
				GuiUtil.getString("DISK_ZONE_ACTIONS_LABEL"), JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Builds a 600x250 panel with the text as its description, a row with the host and subsystem
	 * port headings, and a row with the two lists in scroll panes, left for host ports and right
	 * for subsystem ports.
	 */
	private Object getMsgTextArea(String text, Vector leftList, Vector rightList) {
		JList llist = new JList(leftList);
		JScrollPane lPane = new JScrollPane(llist);
		JList rlist = new JList(rightList);
		JScrollPane rPane = new JScrollPane(rlist);
		GridBagPanel contentPanel = new GridBagPanel();
		contentPanel.setDescription(text);
		contentPanel.setPreferredSize(new Dimension(600, 250));
		contentPanel.newRow();
		JLabel hpl = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_HOST_PORTS_LABEL"));
		hpl.setAlignmentX(Component.CENTER_ALIGNMENT);
		contentPanel.add(hpl, 2, 1, 1);
		JLabel sspl = new JLabel(GuiUtil.getString("DISK_VOLUME_ZONE_ACTION_SUBSYSTEM_PORTS_LABEL"));
		hpl.setAlignmentX(Component.CENTER_ALIGNMENT);
		contentPanel.add(sspl, 2, 1, 1);
		contentPanel.newRow();

		contentPanel.add(lPane, 2, 3, 1);
		contentPanel.add(rPane, 2, 3, 1);
		Object ta = contentPanel;
		return ta;
	}

	private DiskDataAccessor diskAccessor = null;
	private ZoneUIAccessor zoneAccessor = ZoneUIAccessor.getInstance();
	private ZoneCapabilities zoneCap = null;
	private GUIFabric fab = null;
	/**
	 * This is the page itself, kept for use as the dialog parent inside anonymous callbacks, where
	 * this means the callback.
	 */
	private BaseZoneActionStep zoneStep = this;

	/**
	 * Set by the ping handler when the zone agent reported an error; nextBegin then forces "do
	 * nothing" for the fabric.
	 */
	private boolean zoneError = false;
	/**
	 * The number of common fabrics, or -1 until a fillData reload finds a fabric map.
	 */
	private int totalFabrics = -1;
	private int fabricSize = -1;
	/**
	 * The index into fabrics of the fabric shown; it is -1 before the first load and after
	 * previousComplete.
	 */
	private int currentFabric = -1;
	private ZoneAction zoneAction = null;
	// -1 zone action panel, 0 no ports panel, 1 common zone panel
	private int zoneActionDisplay = -1;
	private String fabricID = new String();
	private String zonesetID = new String();
	private GUIZoneSet zoneset = null;
	/**
	 * Maps fabric id to GUIFabric. fillData reads it after getFabricsFromSystem and removes the
	 * fabrics it cannot use.
	 */
	protected HashMap fabricsMap = null;
	private HashMap zoneMap = null;
	private HashMap zoneNameMap = null;
	private String[] portsInZone;
	/**
	 * Maps fabric id to the ZoneAction recorded for it.
	 */
	protected HashMap zoneSteps = null;
	/**
	 * Maps fabric id to its action string, plus entries under the host and subsystem port labels
	 * that list the excluded ports.
	 */
	protected HashMap zoneList = null;
	/**
	 * The common fabrics, in the order fillData derived them.
	 */
	private Vector fabrics = new Vector();
	private Vector existingZones = null;
	/**
	 * The sorted port lists loaded by fillData; getFabricsInfo filters them for each fabric.
	 */
	private Vector hostportData = null;
	private Vector ssportData = null;
	/**
	 * The GUIPort objects on the shown fabric; the matching String vectors hold their display
	 * forms.
	 */
	private Vector hostportsVector = null;
	private Vector ssportsVector = null;
	private Vector hostportsVectorString = null;
	private Vector ssportsVectorString = null;
	/**
	 * Display strings of the ports that are on no common fabric.
	 */
	private Vector excludedHostports = new Vector();
	private Vector excludedSSports = new Vector();
	private Container zonePane = null;
	private Container pane = null;
	private JPanel zoneNoPorts = null;
	private JPanel zoneCommonPorts = null;
	private JPanel actionPanel = null;
	private JPanel noFabricPanel = null;
	private JPanel fabricPanel = null;
	private JButton nextButton = null;
	private JLabel titleLabel = null;
	private JTextArea titleLabel2 = null;
	private JTextArea titleLabel3 = null;
	private JLabel zoneActionLabel = null;
	private JLabel titleLabelNoZoneAction = null;
	private JLabel newZoneLabel = null;
	private JLabel zoneNameLabel = null;
	private JLabel updateZoneLabel = null;
	private JLabel dontDoLabel = null;
	private JLabel portListLabel = null;
	private JLabel ssportListLabel = null;
	private JLabel zoneSetLabel = null;
	private JLabel noZoneLabel = null;
	private JLabel noFabricLabel = null;
	private JTextArea commonZoneLabel = null;
	private JDialog wizardDialog = null;
	private JRadioButton newZoneRadioButton = null;
	private JRadioButton updateZoneRadioButton = null;
	private JRadioButton dontDoRadioButton = null;
	private JTextField zoneNameTextField = null;
	private JComboBox zoneExistComboBox = null;

	// Host port and Subsystem port lists
	private JList portList = null;
	private JList ssportList = null;
	private JScrollPane jportPanel = null;
	private JScrollPane ssjportPanel = null;
	public static String ZONE_ACTION_DATA = "Zone Actions";
	public static String ZONE_LIST_DATA = "Zone List";
	private String subSystemID = null;
	private int width = -1;
	private int height = -1;
	protected boolean skipStep = false;
	/**
	 * True when fillData must reload; set initially and by nextComplete and previousComplete.
	 */
	private boolean getData = true;
	protected boolean isHelpSet = false;
	/**
	 * Set by nextBegin so the next fillData restores the choice stored for currentFabric.
	 */
	private boolean getRefreshData = false;

	/**
	 * One record per fabric: the chosen action, the zone set and zone involved, the summary string
	 * copied into zoneList, and the ports and zones shown for that fabric.
	 */
	protected class ZoneAction {
		public String fabricID = new String();
		public GUIZoneSet zoneset = null;
		public GUIZone zone = null;
		public String zoneName = new String();
		// 0 new zone, 1 update zone, 2 no action
		public int action = 2;
		public String actionString = new String();
		public Vector eZones = new Vector();
		public Vector hostPorts = new Vector();
		public Vector ssPorts = new Vector();

		/**
		 * Joins the main fields with commas; the three vectors are left out.
		 */
		public String toString() {
			return fabricID + "," + zoneset + "," + zone + "," + zoneName + "," + action + "," + actionString;
		}

	}

}
