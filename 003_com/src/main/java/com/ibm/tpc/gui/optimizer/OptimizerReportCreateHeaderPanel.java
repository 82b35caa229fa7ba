/*
 * Header panel for creating or editing an optimizer report. Under the inherited header fields it
 * adds a help text of numbered steps and a box with the analysis start and end dates. The
 * constructor requires the CreateHeader to be an OptimizerInvoker, whose perfInputs supply the
 * dates, and stacks the inherited panel, the steps and the date box in one column. getData marks
 * the header enabled and copies an edited description back before returning it.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptimizerReportCreateHeaderPanel extends CreateHeaderPanel {
    static final long serialVersionUID = 375L;

    private JLabel getDateLabel(String hdrStr, Calendar iDate) {
        // Formats the calendar's instant in the default locale's date-time style and appends it,
        // after a space, to the localized caption.
        DateFormat df = DateFormat.getDateTimeInstance();
        JLabel dateLabel = new JLabel(GuiUtil.getString(hdrStr)
                + " "
                + df.format(new Date(iDate.getTimeInMillis())));
        return dateLabel;
    }

    @Override
    public CreateHeader getData() {
        // Each call sets enabled, so any header read back through this panel is enabled.
        createHeader.enabled = true;
        // The description is written only when the text field differs from the stored value.
        if (!createHeader.getDescription().equals(description.getText()))
            createHeader.setDescription(description.getText());
        return createHeader;
    }

    public OptimizerReportCreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, boolean pDisableSaveOnly, String explainText) {
        super(createHeader, caller, DDI, pDisableSaveOnly, explainText);
        // Any other CreateHeader type throws ClassCastException here.
        OptimizerInvoker optimizerHeader = (OptimizerInvoker)createHeader;
        JLabel startDateLabel = getDateLabel("STG9305L", optimizerHeader.perfInputs.startDate);
        JLabel endDateLabel = getDateLabel("STG9306L", optimizerHeader.perfInputs.endDate);
        JPanel optimizationPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9304L"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0d; 
        gbc.weighty = 1.0d; 
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 10, 0, 5);
        optimizationPanel.add(startDateLabel, gbc);
        gbc.gridy = 1;
        // The start label has no bottom gap, and the end label gets a 5-pixel bottom inset that
        // closes the box.
        gbc.insets = new Insets(5, 10, 5, 5);
        optimizationPanel.add(endDateLabel, gbc);
        
        /**
         * Steps Panel
         */
        JPanel stepsPanel = GuiMain.getTitledBorderedPanel(GuiUtil
                .getString("STG9395L"));
        GridBagConstraints gbcSteps = new GridBagConstraints();
        String[] stepsArray = {
        		GuiUtil.getString("STG9401L"),  //step1
        		GuiUtil.getString("STG9402L"),  //step2
        		GuiUtil.getString("STG9403L"),  //step3
        		GuiUtil.getString("STG9404L"),  //step4
        		GuiUtil.getString("STG9405L") };//step5
        // OptimizerUtil.getSteps turns the five localized steps into the text area shown, and its
        // font is then reset to the plain default label font.
        OptimizerTextArea stepsArea = OptimizerUtil.getSteps(stepsArray);
        stepsArea.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
        gbcSteps.insets = new Insets(2, 7, 5, 10);
        gbcSteps.fill = GridBagConstraints.HORIZONTAL;
        gbcSteps.weightx = 1.0d;
        gbcSteps.anchor = GridBagConstraints.WEST;
        stepsPanel.add(stepsArea, gbcSteps);
        
        /**
         * Header panel
         */
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        // The same constraints object is reused, so the insets go back to zero, and the fill plus
        // REMAINDER width make each section take a full row.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridy = 0;
        // The inherited panel stays at the top, with the steps second and the dates third.
        headerPanel.add(panel, gbc);
        gbc.gridy = 1;
        headerPanel.add(stepsPanel, gbc);
        gbc.gridy = 2;
        headerPanel.add(optimizationPanel, gbc);
        setFields();
        add(headerPanel, BorderLayout.NORTH);
    }

    public OptimizerReportCreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, boolean pDisableSaveOnly) {
        this(createHeader, caller, DDI, false, null);
    }

    public OptimizerReportCreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI) {
        this(createHeader, caller, DDI, false, null);
    }

    public OptimizerReportCreateHeaderPanel(CreateHeader createHeader, CreateOrEdit caller, CreateOrEditDDI DDI, String text) {
        // Passes the given text as the explain text, with the save-only flag false.
        this(createHeader, caller, DDI, false, text);
    }

}
