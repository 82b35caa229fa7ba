/*
 * Presents three check boxes for choosing which repository tables to export, and records the
 * choice as an export type in an OptionInfo. The OptionInfo given to the constructor is held by
 * reference, so each click updates the caller's object in place, and getOptionInfo returns that
 * same object. Each box sends its own name as its action command, and actionPerformed then
 * recomputes the export type from the two optional boxes.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 
 * This panel allows the user to select which tables of the Repository to Export.
 * 
 */
public class ExportTablePanel extends JPanel implements ActionListener {
	/**
	 * Each of these strings is both a check box's name and its action command, which
	 * actionPerformed compares case-insensitively.
	 */
	private String baseTables = "baseTables";

	private String pmTables = "pmTables";

	private String historyTables = "historyTables";

	private JCheckBox baseTablesCheckBox;

	private JCheckBox pmTablesCheckBox;

	private JCheckBox histTablesCheckBox;

	private OptionInfo oInfo;

	/**
	 * This constructor constructs a panel with default options.
	 */
    public ExportTablePanel() {
        // Builds no check boxes; only a default OptionInfo is created.
        oInfo = new OptionInfo();
    }

    public ExportTablePanel(OptionInfo oInfo) {

        // exportType is written only when a box fires an action, so until the first click it keeps
        // whatever value this OptionInfo already had.
        this.oInfo = oInfo;
        baseTablesCheckBox = new JCheckBox(baseTables);
        baseTablesCheckBox.setText(GuiUtil.getString("BUTTON_REPOCOPY_BASETABLS"));
        baseTablesCheckBox.setMnemonic(KeyEvent.VK_E);
        baseTablesCheckBox.setActionCommand(baseTables);
        // Disabled while selected, so base tables stay ticked and cannot be cleared;
        // setExportOption never reads this box.
        baseTablesCheckBox.setEnabled(false);
        baseTablesCheckBox.setSelected(true);
        baseTablesCheckBox.addActionListener(this);

        pmTablesCheckBox = new JCheckBox(pmTables);
        pmTablesCheckBox.setText(GuiUtil.getString("BUTTON_REPOCOPY_PMTABLES"));
        pmTablesCheckBox.setMnemonic(KeyEvent.VK_E);
        pmTablesCheckBox.setActionCommand(pmTables);
        pmTablesCheckBox.addActionListener(this);

        histTablesCheckBox = new JCheckBox(historyTables);
        histTablesCheckBox.setText(GuiUtil.getString("BUTTON_REPOCOPY_HISTTABLES"));
        histTablesCheckBox.setMnemonic(KeyEvent.VK_E);
        histTablesCheckBox.setActionCommand(historyTables);
        histTablesCheckBox.addActionListener(this);

        // checkBoxPanel holds the check boxes in a single column
        JPanel checkBoxPanel = new JPanel();
        checkBoxPanel.setLayout(new GridLayout(0, 1));
        checkBoxPanel.add(baseTablesCheckBox);
        checkBoxPanel.add(pmTablesCheckBox);
        checkBoxPanel.add(histTablesCheckBox);

        setLayout(new BorderLayout());
        // This BoxLayout replaces the BorderLayout set just above, so the check box panel is laid
        // out on a vertical axis.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(checkBoxPanel, BorderLayout.WEST);
        setMaximumSize(new Dimension(800, 400));
    }

	/**
     * This method handles user events.
     *   
     */
    public void actionPerformed(ActionEvent event) {

        String choice = event.getActionCommand();
        // pmtables checked?
        if (choice.compareToIgnoreCase(pmTables) == 0) {
            if (pmTablesCheckBox.isSelected()) {
                pmTablesCheckBox.setSelected(true);
            } else {
                pmTablesCheckBox.setSelected(false);
            }
            // hist tables checked?
        } else
            if (choice.compareToIgnoreCase(historyTables) == 0) {
                if (histTablesCheckBox.isSelected()) {
                    histTablesCheckBox.setSelected(true);
                } else {
                    histTablesCheckBox.setSelected(false);
                }
            }
        // Runs for every event, whichever box fired, and reads both boxes; for example, ticking
        // history while PM is already ticked gives ALLTABLES.
        setExportOption();
    }

    private void setExportOption() {
        // Mapping: both boxes give ALLTABLES, PM only gives PMTABLES, history only gives
        // HISTTABLES. With neither ticked, exportType goes back to BASETABLES.
        if (pmTablesCheckBox.isSelected() && histTablesCheckBox.isSelected()) {
            oInfo.setExportType(OptionInfo.ALLTABLES);
        } else
            if (pmTablesCheckBox.isSelected()) {
                oInfo.setExportType(OptionInfo.PMTABLES);
            } else
                if (histTablesCheckBox.isSelected()) {
                    oInfo.setExportType(OptionInfo.HISTTABLES);
                } else {
                    oInfo.setExportType(OptionInfo.BASETABLES);
                }
    }

    /**
     * Get the set of options. 
     * 
     * @return OptionInfo
     */
    public OptionInfo getOptionInfo() {
        return oInfo;
    }

}
