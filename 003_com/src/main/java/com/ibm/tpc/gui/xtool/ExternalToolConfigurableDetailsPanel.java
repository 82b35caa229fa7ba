/*
 * Builds the external-tool details panel from tool, then calls makeEditable on its URL or command,
 * display name and description rows before equalizeEditableTextFieldsSize.
 */
package com.ibm.tpc.gui.xtool;

import com.ibm.tpc.gui.xtool.common.GUIExternalTool;

/**
 *  This class represents the details panel for external tool.
 */
public class ExternalToolConfigurableDetailsPanel extends ExternalToolDetailsPanel {

    
    public ExternalToolConfigurableDetailsPanel(GUIExternalTool tool) {
        super(tool);
        makeEditable(getTextFieldFromRow(URL_OR_CMD));
        makeEditable(getTextFieldFromRow(DISPLAY_NAME));
        makeEditable(getTextFieldFromRow(DESCRIPTION));
        
        equalizeEditableTextFieldsSize();
    }

}
