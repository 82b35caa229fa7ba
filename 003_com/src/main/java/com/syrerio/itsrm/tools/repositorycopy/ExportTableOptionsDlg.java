package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Frame;

/**
 *  Dialog to select the export table choices.
 */
public class ExportTableOptionsDlg extends WizardDialog {

    private ExportTablePanel tableChoicePane;
    private OptionInfo oInfo;


    /**
     * Create the dialog.
     */
    public ExportTableOptionsDlg(Frame parent) {
        super(parent, GuiUtil.getString("LABEL_REPOCOPY_TABLECHOICES"));
    }

    /**
     * Only this constructor builds the table panel; the one-argument form leaves tableChoicePane
     * null, and next() then does nothing.
     */
    public ExportTableOptionsDlg(Frame parent, OptionInfo oInfo) {
        super(parent, GuiUtil.getString("LABEL_REPOCOPY_TABLECHOICES"));

        tableChoicePane = null;

        this.oInfo = oInfo;
        tableChoicePane = new ExportTablePanel(this.oInfo);
        
        topPane.add(tableChoicePane);

        // Fixed size of 400 by 300 pixels, the same as the options dialog.
        setSize(400, 300);
    }


    /**
     * Handle the Next/Finish button
     */
    protected void next() {
        if (tableChoicePane == null)
            return;

        // Fires with a null old value, so listeners always get the event even when the options
        // object is unchanged.
        oInfo = tableChoicePane.getOptionInfo();

        setVisible(false);

        firePropertyChange("OptionsDlg.OptionsChanged", null, oInfo);
    }


    /**
     * Handle the Previous button.
     */
    protected void prev() {
        // Hiding before firing lets the listener show the choices dialog without this one still on
        // screen.
        setVisible(false);
        firePropertyChange("DisplayChoices", null, null);
    }

}
