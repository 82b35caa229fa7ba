/*
 * Shows details for one selected tree component: a title, then a three-row grid of storage type,
 * available capacity and utilization. The constructor builds all the labels once. populate fills
 * them from the ComponentNameList's AdvisorNodeEss. Type and capacity get real values only for
 * node types 6 and 4, while the utilization text and icon are set for every node. Each populate
 * call overwrites every result label, so one panel is reused across selections.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Provides a panel to inform user about the state of a selected component.
 */

public class ComponentDetailPanel extends GridBagPanel {

    /**
     * Node and type code from the last populate call; both are read only inside populate.
     */
    private AdvisorNodeEss an;
    private short type;

    /**
     * Result labels rewritten by populate; their caption labels are constructor locals because
     * their text never changes.
     */
    private JLabel titleLabel;
    private JLabel typeResultLabel;
    private JLabel capResultLabel;
    private JLabel perfResultLabel;

    ComponentDetailPanel() {

        setDefaultInsets(new Insets(2, 2, 2, 2));
        setBackground(Color.white);

        titleLabel = new JLabel();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        Font font = titleLabel.getFont();
        // Every label gets a plain-style copy of the default label font at its own size, so the
        // whole panel has one look.
        titleLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        add(titleLabel);
        newRow();

        // Three rows by two columns, filled in add order: caption on the left, result on the
        // right.
        JPanel infoPanel = new JPanel(new GridLayout(3, 2, 2, 2));
        infoPanel.setBackground(Color.white);

        JLabel typeLabel = new JLabel(Util.getString("PERF_LABEL_STORAGE_TYPE"));
        typeLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(typeLabel);
        typeResultLabel = new JLabel();
        typeResultLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(typeResultLabel);
        // Links the caption to its result label for assistive technology, so the result is
        // announced with its caption.
        GuiUtil.setAccessibleLabel(typeLabel, typeResultLabel, null, typeLabel.getText(),                                       
                typeLabel.getText());

        JLabel capLabel = new JLabel(Util.getString("PERF_LABEL_AVAILABLE_CAPACITY"));
        capLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(capLabel);
        capResultLabel = new JLabel();
        capResultLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(capResultLabel);
        GuiUtil.setAccessibleLabel(capLabel, capResultLabel, null, capLabel.getText(),                                       
                capLabel.getText());

        JLabel perfLabel = new JLabel(Util.getString("PERF_LABEL_AVAILABLE_PERFORMANCE"));
        perfLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(perfLabel);
        perfResultLabel = new JLabel();
        perfResultLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        infoPanel.add(perfResultLabel);
        GuiUtil.setAccessibleLabel(perfLabel, perfResultLabel, null, perfLabel.getText(),                                       
                perfLabel.getText());

        add(infoPanel);
        newRow();
    }

    public void populate(String name, ComponentNameList nl) {

        an = nl.getAdvisorNodeEss();
        // nlID is narrowed to short so it can be compared with the type codes below.
        type = (short) nl.nlID;

        setDetailTitle(name);

        // -- storage type and capacity only apply to node types 6 and 4
        if ((type == 6) || (type == 4)) {
            setType(an.getRaidType());
            setCapacity(an.getFreeSpace());
        }
        else {
            typeResultLabel.setText(Util.getString("PERF_TEXT_NOT_APPLICABLE"));
            capResultLabel.setText(Util.getString("PERF_TEXT_NOT_APPLICABLE"));
        }

        // Utilization is shown for every node type, whichever branch ran above.
        setUtilized(an.getUtilization());
    }

    private void setDetailTitle(String title) {

        // The component name is substituted into the localized details title resource.
        String titleString = Util.getString("PERF_TITLE_DETAILS", title);
        titleLabel.setText(titleString);
    }

    private void setType(short type) {

        String strType = "";

        // Maps the raid code to a localized label key. 0 maps to JBOD and -1 to none. Any unlisted
        // code, such as 6, falls to the unknown label.
        switch (type) {
        case -1:
            strType = Util.getString("PERF_LABEL_RAID_NONE");
            break;
        case 1:
            strType = Util.getString("PERF_LABEL_RAID_0");
            break;
        case 2:
            strType = Util.getString("PERF_LABEL_RAID_1");
            break;
        case 3:
            strType = Util.getString("PERF_LABEL_RAID_3");
            break;
        case 4:
            strType = Util.getString("PERF_LABEL_RAID_5");
            break;
        case 5:
            strType = Util.getString("PERF_LABEL_RAID_10");
            break;
        case 0:
            strType = Util.getString("PERF_LABEL_RAID_JBOD");
            break;
        default:
            strType = Util.getString("PERF_LABEL_UNKNOWN");
        }

        typeResultLabel.setText(strType);
    }

    private void setCapacity(long cap) {

        // -- convert from unit 0 to unit 3 (GB) with 2 decimals
        double capInGB = GUIEntityUtil.convertStorageCapacity(cap, 0, 3, 2);

        // Uses the default locale so digit grouping and the decimal mark follow the user's
        // settings; the GB suffix is a separate resource string.
        String value = GUIEntityUtil.getNumberString(new Double(capInGB), Locale.getDefault());

        capResultLabel.setText(value + Util.getString("PERF_LABEL_UNITS_GB"));
    }

    private void setUtilized(short perc) {

        String strUtilized = "";
        ImageIcon icon = null;

        // Bands are tested in order: 0 to HIGH_LIMIT picks the high text and icon, above that up
        // to MODERATE_LIMIT picks moderate, then up to LOW_LIMIT picks low. A negative value, or
        // one above LOW_LIMIT, matches no band. That leaves empty text and a null icon, which also
        // clears what an earlier populate showed.
        if ((perc >= 0) && (perc <= PerfConstants.UTILIZED_HIGH_LIMIT)) {

            strUtilized = Util.getString("PERF_LABEL_UTILIZED_HIGH", String.valueOf(perc));
            icon = PerfConstants.highIcon;
        }
        else if ((perc > PerfConstants.UTILIZED_HIGH_LIMIT)
            && (perc <= PerfConstants.UTILIZED_MODERATE_LIMIT)) {

            strUtilized = Util.getString("PERF_LABEL_UTILIZED_MODERATE", String.valueOf(perc));
            icon = PerfConstants.moderateIcon;
        }
        else if ((perc > PerfConstants.UTILIZED_MODERATE_LIMIT)
            && (perc <= PerfConstants.UTILIZED_LOW_LIMIT)) {

            strUtilized = Util.getString("PERF_LABEL_UTILIZED_LOW", String.valueOf(perc));
            icon = PerfConstants.lowIcon;
        }

        perfResultLabel.setText(strUtilized);
        perfResultLabel.setIcon(icon);
    }
}
