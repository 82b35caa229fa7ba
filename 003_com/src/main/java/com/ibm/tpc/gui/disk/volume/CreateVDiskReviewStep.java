/*
 * A review page for a wizard that creates virtual disks. It shows, read-only, the settings
 * gathered by earlier pages, plus the lists of generated disk names, zone actions, host ports and
 * subsystem ports. The constructor calls create(), which builds an empty layout once. invalidate()
 * fills that layout from the parent wizard's data map, but only while this page is the wizard's
 * current step and only once, guarded by isData. previousBegin() clears that flag so the page
 * reloads on its next visit. While filling, the page also writes the generated name list back to
 * the wizard and wires up help the first time it runs.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIIOGroup;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Extends TJCWizardPage, so the wizard hosts it; every value shown comes from
 * CreateVDiskWizard.getData() and not from this page's own inputs.
 */
public class CreateVDiskReviewStep extends TJCWizardPage {
    /**
     * Builds the whole component tree during construction, so every label and list field is
     * non-null before invalidate() can run. SVC_ID is only stored in subsystemID. The page's name
     * is set to its fully qualified class name.
     */
    public CreateVDiskReviewStep(int buttons, String SVC_ID) {
        super(buttons);
        subsystemID = SVC_ID;
        setName(this.getClass().getName());
        create();
    }

    /**
     * Lays the content pane out top to bottom: a bold title, a wrapped description, a grid of
     * caption/value rows, then four captioned lists. The value components start empty and
     * invalidate() fills them later.
     */
    public void create() {
        pane = this.getContentPane();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        titleLabel = new JLabel(GuiUtil.getString("DISK_VDISK_REVIEW_SETTINGS_LABEL"));
        titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
        titlePanel.add(titleLabel);
        titlePanel.add(Box.createHorizontalGlue());
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        pane.add(titlePanel);

        JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        // The read-only JTextArea takes the label background, foreground and font from UIManager,
        // so it looks like a label but still wraps long text at word boundaries.
        descLabel = new JTextArea(GuiUtil.getString("DISK_VDISK_REVIEW_SETTINGS_DESC_LABEL"));
        descLabel.setEditable(false);
        descLabel.setLineWrap(true);
        descLabel.setWrapStyleWord(true);
        descLabel.setBackground((Color) UIManager.get("Label.background"));
        descLabel.setForeground((Color) UIManager.get("Label.foreground"));
        descLabel.setFont((Font) UIManager.get("Label.font"));
        descLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 2, 5));
        descPanel.add(descLabel);
        pane.add(descPanel);

        // One constraints object is reused for every grid row. gridx switches between 0 (caption)
        // and 1 (value), and gridy goes up by one before each row after the first. This gives rows
        // 0 to 10: quantity, size, I/O group, MDisk group, type, host port type, name, format,
        // round robin, managed disks and summary.
        GridBagConstraints con = new GridBagConstraints();
        con.anchor = GridBagConstraints.WEST;
        con.insets = new Insets(1, 1, 1, 1);
        con.gridx = 0;
        con.gridy = 0;
        con.gridwidth = 1;
        con.gridheight = 1;

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new GridBagLayout());
        quantityLabel = new JLabel(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL"));
        quantityTextLabel = new JLabel();
        con.gridx = 0;
        textPanel.add(quantityLabel, con);
        // Placement inside the grid comes from con.anchor (WEST). alignmentX is read by BoxLayout,
        // not by GridBagLayout.
        quantityLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(quantityTextLabel, con);
        quantityTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        sizeLabel = new JLabel(GuiUtil.getString("DISK_VDISK_SIZE_LABEL"));
        sizeTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(sizeLabel, con);
        sizeLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(sizeTextLabel, con);
        sizeTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        ioGroupLabel = new JLabel(GuiUtil.getString("DISK_VDISK_IOGROUP_LABEL"));
        ioGroupTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(ioGroupLabel, con);
        ioGroupLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(ioGroupTextLabel, con);
        ioGroupTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        mdiskGroupLabel = new JLabel(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"));
        mdiskGroupTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(mdiskGroupLabel, con);
        mdiskGroupLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(mdiskGroupTextLabel, con);
        mdiskGroupTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        typeLabel = new JLabel(GuiUtil.getString("DISK_TYPE_LABEL"));
        typeTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(typeLabel, con);
        typeLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(typeTextLabel, con);
        typeTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        hostPortTypeLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_HOST_PORT_TYPE_LABEL"));
        hostPortTypeTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(hostPortTypeLabel, con);
        hostPortTypeLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(hostPortTypeTextLabel, con);
        hostPortTypeTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        nameLabel = new JLabel(GuiUtil.getString("DISK_VDISK_NAME_PREFIX_LABEL"));
        nameTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(nameLabel, con);
        nameLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(nameTextLabel, con);
        nameTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        formatLabel = new JLabel(GuiUtil.getString("DISK_VDISK_FORMAT_LABEL"));
        formatTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(formatLabel, con);
        formatLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(formatTextLabel, con);
        formatTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        roundRobinLabel = new JLabel(GuiUtil.getString("DISK_VDISK_ROUNDROBIN_LABEL"));
        roundRobinTextLabel = new JLabel();
        con.gridx = 0;
        con.gridy++;
        textPanel.add(roundRobinLabel, con);
        roundRobinLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(roundRobinTextLabel, con);
        roundRobinTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        mdisksLabel = new JLabel(GuiUtil.getString("DISK_VDISK_MANAGED_DISK_LABEL"));
        // Starts as 2 rows by 18 columns, but the scroll pane's preferred size set below decides
        // how much space this area gets.
        mdisksTextLabel = new JTextArea(2, 18);
        mdisksTextLabel.setEditable(false);
        mdisksTextLabel.setLineWrap(true);
        mdisksTextLabel.setWrapStyleWord(true);
        mdisksTextLabel.setBackground((Color) UIManager.get("Label.background"));
        mdisksTextLabel.setForeground((Color) UIManager.get("Label.foreground"));
        mdisksTextLabel.setFont((Font) UIManager.get("Label.font"));
        mdiskScrollPanel = new JScrollPane(mdisksTextLabel);
        // Sized with the page's font (getFont()), not the text area's. Width is 60 times the width
        // of the character with code 0, plus 50. Height is TEXT_AREA_ROWS*2 = 4 font lines plus 5,
        // so a 16-pixel line height gives 4*16+5 = 69.
        width = 60 * mdisksTextLabel.getFontMetrics(getFont()).charWidth(0) + 50;
        height = (TEXT_AREA_ROWS * 2) * mdisksTextLabel.getFontMetrics(getFont()).getHeight() + 5;
        mdiskScrollPanel.setPreferredSize(new Dimension(width, height));
        con.gridx = 0;
        con.gridy++;
        textPanel.add(mdisksLabel, con);
        mdisksLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(mdiskScrollPanel, con);
        mdisksTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        summaryLabel = new JLabel(GuiUtil.getString("DISK_VDISK_SPACE_EFFICIENT_LABEL"));
        // No explicit size is set here, so the scroll pane's preferred size follows the 2-row by
        // 18-column text area.
        summaryTextLabel = new JTextArea(TEXT_AREA_ROWS, TEXT_AREA_COLUMNS);
        summaryTextLabel.setEditable(false);
        summaryTextLabel.setLineWrap(true);
        summaryTextLabel.setWrapStyleWord(true);
        summaryTextLabel.setBackground((Color) UIManager.get("Label.background"));
        summaryTextLabel.setForeground((Color) UIManager.get("Label.foreground"));
        summaryTextLabel.setFont((Font) UIManager.get("Label.font"));
        summaryScrollPanel = new JScrollPane(summaryTextLabel);
        con.gridx = 0;
        con.gridy++;
        textPanel.add(summaryLabel, con);
        summaryLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        con.gridx = 1;
        textPanel.add(summaryScrollPanel, con);
        summaryTextLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        pane.add(textPanel);

        // Each of the four list sections below follows the same pattern: a caption row indented 5
        // pixels with glue to its right, then a row holding a scroll-wrapped JList with fixed size
        // limits.
        JPanel vdiskListPanel = new JPanel();
        JPanel vdiskLabelPanel = new JPanel();
        vdiskLabelPanel.setLayout(new BoxLayout(vdiskLabelPanel, BoxLayout.X_AXIS));
        vdiskListLabel = new JLabel(GuiUtil.getString("DISK_VDISK_CREATE_VDISK_LABEL"));
        vdiskLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        vdiskLabelPanel.add(vdiskListLabel);
        vdiskLabelPanel.add(Box.createHorizontalGlue());
        vdiskListPanel.setLayout(new BoxLayout(vdiskListPanel, BoxLayout.X_AXIS));
        // The model is replaced in invalidate(), so this JList starts empty.
        vdiskList = new JList();

        JScrollPane vdiskScrollPanel = new JScrollPane(vdiskList);
        vdiskListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        vdiskListPanel.add(vdiskScrollPanel);

        pane.add(vdiskLabelPanel);
        pane.add(vdiskListPanel);
        // Width is 80 'W' widths (40*2). Height is three rows of font height plus 4. For example,
        // an 11-pixel 'W' and a 15-pixel line give 880 by 57. The maximum size allows twice the
        // width but not more height, so BoxLayout can widen the row without making it taller.
        width = (40 * vdiskList.getFontMetrics(getFont()).charWidth('W') * 2);
        height = ((vdiskList.getFontMetrics(getFont()).getHeight() + 4) * 3);
        vdiskListPanel.setMinimumSize(new Dimension(width, height));
        vdiskListPanel.setPreferredSize(new Dimension(width, height));
        vdiskListPanel.setMaximumSize(new Dimension(width * 2, height));
        vdiskListPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 3, 5));
        // Only the name list is limited to single selection; the other three lists keep the JList
        // default.
        vdiskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Ties the caption to the list for accessibility, using the caption text as both name and
        // description.
        GuiUtil.setAccessibleLabel(vdiskListLabel, vdiskList, "", vdiskListLabel.getText(), vdiskListLabel.getText());

        JPanel zoneListPanel = new JPanel();
        JPanel zoneLabelPanel = new JPanel();
        zoneLabelPanel.setLayout(new BoxLayout(zoneLabelPanel, BoxLayout.X_AXIS));
        zoneActionLabel = new JLabel(GuiUtil.getString("DISK_ZONE_ACTIONS_LABEL"));
        zoneLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        zoneLabelPanel.add(zoneActionLabel);
        zoneLabelPanel.add(Box.createHorizontalGlue());
        zoneListPanel.setLayout(new BoxLayout(zoneListPanel, BoxLayout.X_AXIS));
        zoneActionList = new JList();
        JScrollPane zoneScrollPanel = new JScrollPane(zoneActionList);
        zoneListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        zoneListPanel.add(zoneScrollPanel);
        pane.add(zoneLabelPanel);
        pane.add(zoneListPanel);
        // Same sizing rule as the name list: 80 'W' widths by three rows of (font height + 4).
        width = (40 * zoneActionList.getFontMetrics(getFont()).charWidth('W') * 2);
        height = (((zoneActionList.getFontMetrics(getFont()).getHeight()) + 4) * 3);
        zoneListPanel.setMinimumSize(new Dimension(width, height));
        zoneListPanel.setPreferredSize(new Dimension(width, height));
        zoneListPanel.setMaximumSize(new Dimension(width * 2, height));
        zoneListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 3, 5));
        GuiUtil.setAccessibleLabel(zoneActionLabel, zoneActionList, "", zoneActionLabel.getText(),
                zoneActionLabel.getText());

        JPanel portListPanel = new JPanel();
        JPanel portLabelPanel = new JPanel();
        portLabelPanel.setLayout(new BoxLayout(portLabelPanel, BoxLayout.X_AXIS));
        hostPortLabel = new JLabel(GuiUtil.getString("DISK_HOSTPORTS_LABEL"));
        portLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        portLabelPanel.add(hostPortLabel);
        portLabelPanel.add(Box.createHorizontalGlue());
        portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.X_AXIS));
        hostPortList = new JList();
        JScrollPane portScrollPanel = new JScrollPane(hostPortList);
        portListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        portListPanel.add(portScrollPanel);
        pane.add(portLabelPanel);
        pane.add(portListPanel);
        // Same sizing rule as the name and zone lists.
        width = (40 * hostPortList.getFontMetrics(getFont()).charWidth('W') * 2);
        height = (((hostPortList.getFontMetrics(getFont()).getHeight()) + 4) * 3);
        portListPanel.setMinimumSize(new Dimension(width, height));
        portListPanel.setPreferredSize(new Dimension(width, height));
        portListPanel.setMaximumSize(new Dimension(width * 2, height));
        portListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 3, 5));
        GuiUtil.setAccessibleLabel(hostPortLabel, hostPortList, "", hostPortLabel.getText(), hostPortLabel.getText());

        JPanel ssportListPanel = new JPanel();
        JPanel ssportLabelPanel = new JPanel();
        ssportLabelPanel.setLayout(new BoxLayout(ssportLabelPanel, BoxLayout.X_AXIS));
        ssPortLabel = new JLabel(GuiUtil.getString("DISK_SUBSYSTEMPORTS_LABEL"));
        ssportLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ssportLabelPanel.add(ssPortLabel);
        ssportLabelPanel.add(Box.createHorizontalGlue());
        ssportListPanel.setLayout(new BoxLayout(ssportListPanel, BoxLayout.X_AXIS));
        ssPortList = new JList();
        JScrollPane ssportScrollPanel = new JScrollPane(ssPortList);
        ssportListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        ssportListPanel.add(ssportScrollPanel);
        pane.add(ssportLabelPanel);
        pane.add(ssportListPanel);
        GuiUtil.setAccessibleLabel(ssPortLabel, ssPortList, "", ssPortLabel.getText(), ssPortLabel.getText());
        width = (40 * ssPortList.getFontMetrics(getFont()).charWidth('W') * 2);
        // This list adds 2 pixels per row instead of 4. A 15-pixel line therefore gives a height
        // of 51 rather than 57.
        height = (((ssPortList.getFontMetrics(getFont()).getHeight()) + 2) * 3);
        ssportListPanel.setMinimumSize(new Dimension(width, height));
        ssportListPanel.setPreferredSize(new Dimension(width, height));
        ssportListPanel.setMaximumSize(new Dimension(width * 2, height));
        ssportListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
        // Reassigned on every invalidate() call, so the value cached here does not have to stay
        // valid.
        cvWizard = (CreateVDiskWizard) this.getParent();
        // The page opens with Next disabled, and nothing in this class enables it again.
        getNextButton().setEnabled(false);
    }

    /**
     * Swing calls invalidate() for many layout changes, so this override only copies data when the
     * wizard's current step is this page and isData is false. After one successful fill, later
     * invalidations leave the display as it is until previousBegin() clears isData.
     */
    public void invalidate() {
        super.invalidate();

        cvWizard = (CreateVDiskWizard) this.getParent();
        cvWizard.getCurrentStep();

        if (cvWizard.getCurrentStep() == this) {
            if (isData) {
                return;
            }

            // Most keys in the data map are localized label strings from GuiUtil.getString, so
            // they must match the keys the earlier pages stored. If quantity, size, units, type,
            // name, host port type, format or round robin is absent, the toString() call throws
            // NullPointerException.
            vdiskData = cvWizard.getData();

            quantityTextLabel.setText(vdiskData.get(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL")).toString());
            sizeTextLabel.setText(vdiskData.get(GuiUtil.getString("DISK_VDISK_SIZE_LABEL")).toString() + " "
                    + vdiskData.get(GuiUtil.getString("DISK_UNITS_LABEL")).toString());
            typeTextLabel.setText(vdiskData.get(GuiUtil.getString("DISK_TYPE_LABEL")).toString());

            // An empty name is replaced with the system I/O group label text, the same string used
            // below when no I/O group is chosen.
            String vName = vdiskData.get(GuiUtil.getString("DISK_VDISK_NAME_LABEL")).toString();
            if (vName.length() <= 0) {
                vName = GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL");
            }
            nameTextLabel.setText(vName);
            // The host port type name is read under a key defined by
            // CreateVolumeSelectHostPortsStep, while the host port list below uses
            // CreateVDiskSelectHostPortsStep keys.
            hostPortTypeTextLabel.setText(vdiskData.get(CreateVolumeSelectHostPortsStep.HOSTPORTS_TYPE_NAME_DATA)
                    .toString());

            // A null I/O group means none was chosen, and the system label is shown instead.
            GUIIOGroup tempio = (GUIIOGroup) vdiskData.get(GuiUtil.getString("DISK_VDISK_IOGROUP_LABEL"));
            if (tempio == null) {
                ioGroupTextLabel.setText(GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL"));
            } else {
                ioGroupTextLabel.setText(tempio.toString());
            }

            // The MDisk group must be present; getDeviceId() on a null entry would throw.
            GUIMDiskGroup mdg = (GUIMDiskGroup) vdiskData.get(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"));
            mdiskGroupTextLabel.setText(mdg.getDeviceId());

            formatTextLabel.setText(vdiskData.get(GuiUtil.getString("DISK_VDISK_FORMAT_LABEL")).toString());
            roundRobinTextLabel.setText(vdiskData.get(GuiUtil.getString("DISK_VDISK_ROUNDROBIN_LABEL")).toString());

            Vector mdisks = (Vector) vdiskData.get(GuiUtil.getString("DISK_VDISK_MDISKS_LABEL"));
            String mdiskString = new String();
            int currentLineLength = 0;
            // Only the names count toward currentLineLength; the ", " separators do not. The first
            // name never wraps. For example, with 30-character names: first name gives 30; second
            // name gives 30+30 = 60, below 63, so it stays on the line; third name gives 60+30 =
            // 90, at least 63, so a newline starts and the count resets to 30.
            if (mdisks != null && mdisks.size() > 0) {
                // Comma-separated list, wrapped onto a new line once a line would reach 63 characters
                for (int i = 0; i < mdisks.size(); i++) {
                    String currentMdisk = mdisks.get(i) + "";
                    if (i > 0 && (currentMdisk.length() + currentLineLength) >= 63) {
                        mdiskString += "\n" + currentMdisk + ", ";
                        currentLineLength = currentMdisk.length();
                    } else {
                        currentLineLength += currentMdisk.length();
                        mdiskString += mdisks.get(i) + ", ";
                    }
                }
                // Every entry ends with ", ", so the last comma is always the trailing separator,
                // and cutting there removes it. A null or empty list skips this block and leaves
                // an empty string.
                int lastCommaIndex = mdiskString.lastIndexOf(",");
                mdiskString = mdiskString.substring(0, lastCommaIndex);
            }
            mdisksTextLabel.setText(mdiskString);

            // Built after the data map is set, because buildSummaryText() reads vdiskData.
            summaryTextLabel.setText(buildSummaryText());

            if (typeTextLabel.getText().equals(GuiUtil.getString("DISK_STRIPED_LABEL"))) {
                mdisks = new Vector();
            }

            // vdiskNames feeds the visible list, and vdiskNameList is what goes back to the
            // wizard. The single-name check uses vdiskNameList but reads from vdiskNames, so both
            // vectors must be present. For one name, the name label shows the generated name cut
            // to 63 characters: a 70-character name shows its first 63.
            Vector vdiskNames = (Vector) vdiskData.get(GuiUtil.getString("DISK_GENERATED_NAMES_LABEL"));
            vdiskNameList = (Vector) vdiskData.get(GuiUtil.getString("DISK_GENERATED_NAMELIST_LABEL"));
            if (vdiskNameList.size() == 1) {
                String displayedVDiskName = vdiskNames.get(0).toString();
                if (null != displayedVDiskName) {
                    if (displayedVDiskName.length() >= 63) {
                        displayedVDiskName = displayedVDiskName.substring(0, 63);
                    }
                }
                nameTextLabel.setText(displayedVDiskName);
            }

            // An empty name list is stored in the wizard as null rather than as an empty vector.
            if (vdiskNameList.size() == 0) {
                vdiskNameList = null;
            }
            // Writes the names back into the wizard's data under the create-disk label key, for
            // later use by code that reads that key.
            cvWizard.addVDiskData(GuiUtil.getString("DISK_VDISK_CREATE_VDISK_LABEL"), vdiskNameList);

            vdiskListModel = addVectorToModel(vdiskNames);
            vdiskList.setModel(vdiskListModel);

            // Each port is shown as its WWPN followed by "( host )" when the host name is not
            // blank. The type name is added only when it is not blank and getType() is greater
            // than 0. For example, WWPN W, host h1, type name T and type 2 give "W( h1, T )". A
            // blank host name leaves just the WWPN.
            Vector hostports = (Vector) vdiskData.get(CreateVDiskSelectHostPortsStep.HOSTPORTS_DATA);
            Vector hostportString = new Vector();
            GUIPort port = null;
            String portItem = new String();
            String hostName = new String();
            String hostTypeName = new String();
            for (int i = 0; (hostports != null) && (i < hostports.size()); i++) {
                // An element that is not a GUIPort is caught here as a ClassCastException, so the
                // list can mix ports and plain entries.
                try {
                    port = (GUIPort) hostports.get(i);
                } catch (ClassCastException ce) {
                    port = null;
                }

                if (port != null) {
                    portItem = port.getWwpn();
                    hostName = port.getHostName();
                    hostTypeName = port.getTypeName();

                    if (hostName != null && hostName.trim().length() > 0) {
                        portItem = portItem + "( " + hostName;
                        if (hostTypeName != null && hostTypeName.trim().length() > 0 && port.getType() > 0) {
                            portItem = portItem + ", " + hostTypeName;
                        }
                        portItem = portItem + " )";
                    }

                    hostportString.add(portItem);
                } else {
                    // Not a GUIPort: add the element as is
                    hostportString.add(hostports.get(i));
                }
            }

            hostPortListModel = addVectorToModel(hostportString);
            hostPortList.setModel(hostPortListModel);

            // Only the map's values are listed, in the map's iteration order. A missing map gives
            // an empty list.
            HashMap zoneAction = (HashMap) vdiskData.get(CreateVDiskZoneActionStep.ZONE_LIST_DATA);

            Vector zoneVector = new Vector();
            if (zoneAction != null) {
                zoneVector = new Vector(zoneAction.values());
            }

            zoneActionListModel = addVectorToModel(zoneVector);
            zoneActionList.setModel(zoneActionListModel);

            // Subsystem ports are shown as "WWPN (host)". Unlike the host port loop, this loop
            // does not catch a ClassCastException, so every element must be a GUIPort.
            Vector sshostports = (Vector) vdiskData.get(CreateVDiskSelectHostPortsStep.SUBSYSTEM_DATA);
            Vector sshostportString = new Vector();
            port = null;
            for (int i = 0; (sshostports != null) && (i < sshostports.size()); i++) {
                port = (GUIPort) sshostports.get(i);
                portItem = port.getWwpn();
                hostName = port.getHostName();
                if (hostName != null && hostName.trim().length() > 0) {
                    portItem = portItem + " (" + hostName + ")";
                }
                sshostportString.add(portItem);
            }
            ssPortListModel = addVectorToModel(sshostportString);
            ssPortList.setModel(ssPortListModel);

            // isHelpSet limits this block to the first fill, so a later visit after
            // previousBegin() does not attach a second listener or key binding.
            if (!isHelpSet) {
                isHelpSet = true;

                JButton helpButton = getHelpButton();
                helpButton.addActionListener(Help.getDisplayHelpFromSource());
                Help.setHelpID(helpButton, "fqz0_r_create_virtual_disk_wizard_4");
                Help.setHelpID(getRootPane(), "fqz0_r_create_virtual_disk_wizard_4");

                // Both the Help key and F1 open help while any component in this window has focus,
                // because the bindings are on the root pane with WHEN_IN_FOCUSED_WINDOW.
                getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW); // Help key
                getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW); // F1 key
                getRootPane().requestFocusInWindow();
            }

            // Set only after every step above succeeds. If any lookup throws, isData stays false
            // and the next invalidate() tries the whole fill again.
            isData = true;
        }
    }

    /**
     * Clears the loaded flag so that returning to this page rebuilds every label and list from the
     * wizard's current data. Always returns true.
     */
    public boolean previousBegin() {
        isData = false;
        return true;
    }

    /**
     * Adds each element of vv at its own index, in order, into a new DefaultListModel. A null
     * vector gives an empty model, so callers can pass absent map entries straight in.
     */
    private DefaultListModel addVectorToModel(Vector vv) {
        DefaultListModel model = new DefaultListModel();

        if (vv == null) {
            return model;
        }

        for (int i = 0; i < vv.size(); i++)
            model.add(i, vv.get(i));
        return model;
    }

    /**
     * Treats the disk as space efficient exactly when a real size string is present. In that case
     * the grain size and warning size must be stored as Short and autoexpand as Boolean, or the
     * casts and unboxing fail. Otherwise the defaults (grain 32, warning -1, autoexpand false) are
     * passed on. The real size gets its unit from the literal key "VDISK_REAL_SIZE_UNITS_ID"
     * rather than a localized one, so "10" with unit "GB" becomes "10 GB".
     */
    private String buildSummaryText() {
        short warningSize = -1;
        short grainSize = 32;
        boolean autoexpand = false;
        String sRealSize = (String) vdiskData.get(GuiUtil.getString("DISK_VDISK_REAL_SIZE"));
        boolean isSpaceEfficient = (sRealSize != null);
        if (isSpaceEfficient) {
            sRealSize += " " + vdiskData.get("VDISK_REAL_SIZE_UNITS_ID");
            grainSize = ((Short) vdiskData.get(GuiUtil.getString("DISK_VDISK_GRAIN_SIZE"))).shortValue();
            warningSize = ((Short) vdiskData.get(GuiUtil.getString("DISK_VDISK_WARNING_SIZE"))).shortValue();
            autoexpand = ((Boolean) vdiskData.get(GuiUtil.getString("DISK_VDISK_AUTOEXPAND"))).booleanValue();
        }
        return CreateVDiskWizard.buildSummaryAreaText(isSpaceEfficient, sRealSize, grainSize, warningSize, autoexpand);
    }

    private JLabel titleLabel = null;
    private JTextArea descLabel = null;

    private JLabel quantityLabel = null;
    private JLabel sizeLabel = null;
    private JLabel typeLabel = null;
    private JLabel nameLabel = null;
    private JLabel vdiskListLabel = null;

    private JLabel formatLabel = null;
    private JLabel roundRobinLabel = null;
    private JLabel ioGroupLabel = null;
    private JLabel mdiskGroupLabel = null;

    private JLabel zoneActionLabel = null;

    private JLabel hostPortLabel = null;
    private JLabel ssPortLabel = null;

    private JLabel mdisksLabel = null;
    private JScrollPane mdiskScrollPanel = null;

    private JLabel hostPortTypeLabel = null;
    private JLabel hostPortTypeTextLabel = null;

    private JLabel quantityTextLabel = null;
    private JLabel sizeTextLabel = null;
    private JLabel typeTextLabel = null;
    private JLabel mdiskGroupTextLabel = null;
    private JLabel ioGroupTextLabel = null;
    private JTextArea mdisksTextLabel = null;

    private JLabel nameTextLabel = null;
    private JLabel formatTextLabel = null;
    private JLabel roundRobinTextLabel = null;
    private JList vdiskList = null;
    private JList zoneActionList = null;
    private JList hostPortList = null;
    private JList ssPortList = null;

    private DefaultListModel vdiskListModel = null;
    private DefaultListModel zoneActionListModel = null;
    private DefaultListModel hostPortListModel = null;
    private DefaultListModel ssPortListModel = null;

    private JLabel summaryLabel = null;
    private JTextArea summaryTextLabel = null;
    private JScrollPane summaryScrollPanel = null;

    /**
     * The page's content pane, set at the start of create() and used as the parent of every
     * section.
     */
    private Container pane = null;

    private CreateVDiskWizard cvWizard = null;

    /**
     * Map shared with the wizard. It is replaced on each fill and read by buildSummaryText().
     */
    private HashMap vdiskData = null;

    /**
     * Scratch values reused by each sizing step in create(); they carry no state after create()
     * finishes.
     */
    private int width = -1;
    private int height = -1;

    /**
     * Becomes true after the first fill attaches the help listener and key bindings.
     */
    private boolean isHelpSet = false;

    /**
     * Set once in the constructor from the SVC_ID argument.
     */
    private String subsystemID;
    private HashMap vdisksmap = new HashMap();
    /**
     * True once invalidate() has filled the page and false again after previousBegin(); decides
     * whether the next invalidate() reloads the data.
     */
    private boolean isData = false;
    /**
     * Holds the generated name list last read from the wizard's data, or null when that list was
     * empty.
     */
    private Vector vdiskNameList = new Vector();

    /**
     * Column and row counts for the summary area. TEXT_AREA_ROWS also sets the managed disk area's
     * height, at twice this value in lines.
     */
    private static final short TEXT_AREA_COLUMNS = 18;
    private static final short TEXT_AREA_ROWS = 2;
}
