/*
 * Builds the Swing panel for editing database history settings: two bordered groups, for
 * tablespaces and for tables, each with daily, weekly and monthly rows holding a checkbox, a label
 * and a small text field. getComponent creates the checkBoxes, fields, leadingLabels and values
 * arrays that makeGroup and restOfLine fill, then pushes the given Settings onto the panel. The
 * values array holds the six numbers in table-then-tablespace order; fillSettingsFromValues and
 * fillValuesFromSettings copy them to and from Settings in that order. Two buttons either restore
 * the values from a default Settings or zero all six values.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.gui.ResourceSettingsEditor;
import com.syrerio.itsrm.TStorm.gui.SettingsDDI;
import com.syrerio.itsrm.TStorm.gui.SettingsEditor;
import com.syrerio.itsrm.TStorm.gui.StatisticsPanel;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * SettingsEditor for the database history settings.
 */

public class DbHistorySettingsEditor extends ResourceSettingsEditor implements SettingsEditor, ActionListener {

    /**
     * Row offsets within a group; a field's slot in the shared arrays is group * FIELDS_PER_GROUP
     * + row.
     */
    private static final int DAYS = 0;
    private static final int WEEKS = 1;
    private static final int MONTHS = 2;
    private static final int FIELDS_PER_GROUP = 3;

    /**
     * Group numbers, which also index groupLabels and dailyLabels; TABLE takes slots 0-2 and
     * TABLESPACE slots 3-5, for TOTAL_FIELDS = 6.
     */
    private static final int TABLE = 0;
    private static final int TABLESPACE = 1;
    private static final int N_GROUPS = 2;
    private static final int TOTAL_FIELDS = N_GROUPS * FIELDS_PER_GROUP;

    private static final String[] groupLabels = { "DBG0146L", "STG6020L" };
    private static final String[] dailyLabels = { "STG3094L", "STG3243L" };

    /**
     * Target panel for makeGroup and restOfLine while a group is being built; getComponent uses
     * its own local panel instead.
     */
    private JComponent panel;

    private static final char NO_HISTORY = 'N';
    private static final char DEFAULTS = 'D';

    public DbHistorySettingsEditor(SettingsDDI settingsDDI) {
        super();
        ddi = settingsDDI;
    }

    /**
     * All three arrays must exist before makeGroup runs, since it and restOfLine store each
     * checkbox, label and field by slot.
     */
    public JComponent getComponent(Settings settings) {
        checkBoxes = new JCheckBox[TOTAL_FIELDS];
        fields = new JTextField[TOTAL_FIELDS];
        leadingLabels = new JLabel[TOTAL_FIELDS];
        JComponent panel = new JPanel(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.insets.left = 4;
        c.insets.top = 4;
        c.weightx = 0.5;

        String title = MessageLog.getMessageNoID("STG3245T");
        JLabel label = new JLabel(title);
        label.setFont(BaseTree.boldFont);
        panel.add(label, c);
        JButton noHistoryButton = null;
        String text = MessageLog.getMessageNoID("STG3246L"); // NO_HISTORY button
        noHistoryButton = new JButton(text);
        GuiUtil.setAccessible(noHistoryButton, noHistoryButton.getText(), noHistoryButton.getText());
        Container subPanel = new JPanel(new BorderLayout());
        subPanel.add(noHistoryButton, BorderLayout.WEST);
        subPanel.add(Box.createHorizontalStrut(10), BorderLayout.CENTER);

        JButton defaultsButton = null;
        text = MessageLog.getMessageNoID("STG3247L"); // DEFAULTS button
        defaultsButton = new JButton(text);
        GuiUtil.setAccessible(defaultsButton, defaultsButton.getText(), defaultsButton.getText());
        subPanel.add(defaultsButton, BorderLayout.EAST);
        // The button row spans the rest of the first grid row, to the right of the bold title.
        c.anchor = GridBagConstraints.NORTHEAST; // Position to top right
        c.insets.right = 4;
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(subPanel, c);
        // The tablespace group takes the left column with weight 0; the table group ends the row.
        subPanel = makeGroup(TABLESPACE);
        c.anchor = GridBagConstraints.NORTH;
        c.insets.left = 4;
        c.insets.top = 4;
        c.insets.right = 0;
        c.weightx = 0.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 1;
        panel.add(subPanel, c);
        subPanel = makeGroup(TABLE);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.right = 4;
        panel.add(subPanel, c);
        // An invisible strut with vertical weight 1.0 takes up any spare height, so both groups
        // stay at the top.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        panel.add(Box.createVerticalStrut(1), c);
        // Both groups are built by now, so the field is cleared and keeps no reference to the
        // table group's panel.
        this.panel = null;
        // One short per slot, matching the six values copied by fillValuesFromSettings and
        // fillSettingsFromValues.
        values = new short[TOTAL_FIELDS];
        // Change listeners are registered before the settings are pushed onto the panel, and the
        // button listeners after it.
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].addChangeListener(this);
        }
        pushSettingsOntoPanel(settings);
        // Each button's action command is a single character, 'N' or 'D', which actionPerformed
        // reads back with charAt(0).
        char[] charArray = new char[1];
        charArray[0] = NO_HISTORY;
        text = new String(charArray);
        noHistoryButton.setActionCommand(text);
        noHistoryButton.addActionListener(this);
        charArray[0] = DEFAULTS;
        text = new String(charArray);
        defaultsButton.setActionCommand(text);
        defaultsButton.addActionListener(this);
        return panel;
    }

    /**
     * Builds one bordered group and returns it; it also replaces the panel field, which restOfLine
     * adds into. Example: which = TABLESPACE gives base 3, so the monthly row fills slot 5, which
     * maps to seTSMonthlyHist.
     */
    private Container makeGroup(int which) {
        panel = new JPanel(new GridBagLayout());
        panel.setBorder(GuiMain.getBorder());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.top = 4;
        c.insets.left = 6;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        String text = MessageLog.getMessageNoID(groupLabels[which]);
        JLabel label = new JLabel(text);
        label.setFont(BaseTree.boldFont);
        panel.add(label, c);

        // One row each for daily, weekly and monthly history
        text = MessageLog.getMessageNoID(dailyLabels[which]);
        JCheckBox checkBox = new JCheckBox(text);
        // Every row index in this group is offset by base, so the two groups never overwrite each
        // other's slots.
        int base = which * FIELDS_PER_GROUP;
        checkBoxes[base + DAYS] = checkBox;
        c.insets.bottom = 0;
        c.insets.left = 23;
        c.gridwidth = 1;
        panel.add(checkBox, c);
        label = restOfLine(base, DAYS, c);
        panel.add(label, c);
        text = MessageLog.getMessageNoID("STG3088L");
        checkBox = new JCheckBox(text);
        checkBoxes[base + WEEKS] = checkBox;
        c.insets.top = 0;
        c.insets.left = 23;
        c.gridwidth = 1;
        panel.add(checkBox, c);
        label = restOfLine(base, WEEKS, c);
        panel.add(label, c);
        text = MessageLog.getMessageNoID("STG3089L");
        checkBox = new JCheckBox(text);
        checkBoxes[base + MONTHS] = checkBox;
        c.insets.bottom = 4;
        c.insets.left = 23;
        // The monthly row is the group's last, so it takes the remaining height, and its trailing
        // label the spare width (weightx 1.0).
        c.gridheight = GridBagConstraints.REMAINDER;
        c.gridwidth = 1;
        panel.add(checkBox, c);
        label = restOfLine(base, MONTHS, c);
        c.weightx = 1.0;
        panel.add(label, c);
        return panel;
    }

    /**
     * Adds the row's trailing label and text field straight into the panel field, then returns an
     * empty label with gridwidth set to REMAINDER; the caller adds that label to end the grid row.
     */
    private JLabel restOfLine(int base, int which, GridBagConstraints c) {
        int index = base + which;
        // The label text is chosen by row (which), not by slot, so both groups share the same day,
        // week and month wording.
        String text = MessageLog.getMessageNoID(StatisticsPanel.moreTrailingIDs[which]);
        JLabel label = new JLabel(text);
        label.setForeground(Color.black);
        // Label and field start disabled; they are stored by slot so other code can enable them
        // later.
        label.setEnabled(false);
        leadingLabels[index] = label;
        c.insets.left = 3;
        panel.add(label, c);
        JTextField field = TTextField.newTTextField(null, 3, 5, true);
        String labelText = label.getText();
        if (labelText != null) {
            // The accessible name is set only when the label's text matches one of these three
            // English phrases; for any other label text the field gets none.
            if (labelText.equalsIgnoreCase("Number of days to keep:")) {
                GuiUtil
                        .setAccessible(field, MessageLog.getMessageNoID("STG3091L"),
                                MessageLog.getMessageNoID("STG3091L"));
            } else if (labelText.equalsIgnoreCase("Number of weeks to keep:")) {
                GuiUtil
                        .setAccessible(field, MessageLog.getMessageNoID("STG3092L"),
                                MessageLog.getMessageNoID("STG3091L"));
            } else if (labelText.equalsIgnoreCase("Number of months to keep:")) {
                GuiUtil
                        .setAccessible(field, MessageLog.getMessageNoID("STG3093L"),
                                MessageLog.getMessageNoID("STG3091L"));
            }
        }

        field.setEnabled(false);
        fields[index] = field;
        panel.add(field, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        label = new JLabel("");
        return label;
    }

    @Override
    protected void fillSettingsFromValues(Settings settings) {
        int index = 0;
        // Slots 0-2 are the table values and 3-5 the tablespace values, following base = group *
        // FIELDS_PER_GROUP.
        settings.seTbDailyHist = values[index++];
        settings.seTbWeeklyHist = values[index++];
        settings.seTbMonthlyHist = values[index++];
        settings.seTSDailyHist = values[index++];
        settings.seTSWeeklyHist = values[index++];
        settings.seTSMonthlyHist = values[index++];
    }

    @Override
    protected void fillValuesFromSettings(Settings settings) {
        int index = 0;
        values[index++] = settings.seTbDailyHist;
        values[index++] = settings.seTbWeeklyHist;
        values[index++] = settings.seTbMonthlyHist;
        values[index++] = settings.seTSDailyHist;
        values[index++] = settings.seTSWeeklyHist;
        values[index++] = settings.seTSMonthlyHist;
    }

    public void actionPerformed(ActionEvent event) {
        Settings settings;
        // Only the two one-character commands set in getComponent are handled; any other first
        // character does nothing.
        int i, cmd = event.getActionCommand().charAt(0);
        switch (cmd) {
            case DEFAULTS:
                // A new Settings(true) carries the defaults and goes through the same push path
                // used when the panel was first built.
                settings = new Settings(true); // default values are in there
                pushSettingsOntoPanel(settings);
                break;
            case NO_HISTORY:
                // Zeroes all six slots at once, for both tables and tablespaces, then redraws from
                // values without touching any Settings object.
                for (i = 0; i < values.length; i++) {
                    values[i] = 0;
                }
                pushValuesOntoPanel();
                break;
        }
    }

}
