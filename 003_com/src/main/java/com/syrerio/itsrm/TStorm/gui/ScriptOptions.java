package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScriptOptions extends JPanel {

    private Script script;
    private GridBagConstraints gbcIndent = new GridBagConstraints();
    private GridBagConstraints gbcRegular = new GridBagConstraints();
    /**
     * insetA's left inset of 60 indents the label, and insetB starts each row 20 pixels below the
     * one before.
     */
    private Insets insetA = new Insets(20, 60, 0, 0);
    private Insets insetB = new Insets(20, 9, 0, 0);
    private JLabel scriptHelp;
    private JLabel scriptLabel;
    private JComboBox scriptBox;
    private ComboBoxEditor editor;
    final static String SCRIPT_TITLE = MessageLog.getMessageNoID("GUI2069L");

    public ScriptOptions(Script pScript) {
        script = pScript;
        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.gridwidth = 1;
        gbcIndent.insets = insetA;
        gbcRegular.anchor = GridBagConstraints.WEST;
        gbcRegular.gridwidth = GridBagConstraints.REMAINDER;
        gbcRegular.insets = insetB;

        GuiUtil.initPanel(this);
        scriptHelp = new JLabel(MessageLog.getMessageNoID("STG5226L"));
        // script Target
        String labelText = MessageLog.getMessageNoID("GUI2077L");
        scriptLabel = new JLabel(labelText);
        if (script.nameArray != null) {
            scriptBox = new JComboBox(script.nameArray);
        } else {
            scriptBox = new JComboBox();
        }
        GuiUtil.setAccessibleLabel(scriptLabel, scriptBox,
                "MNEMONIC_SCRIPTNAME", labelText, "DESCRIPTION_SCRIPTNAME");
        scriptBox.setEditable(true);
        // A selection of -1 clears the combo box's default first item, so a script name is only
        // shown if it matched below or is written into the editor.
        scriptBox.setSelectedIndex(-1);
        editor = scriptBox.getEditor();

        add(scriptHelp, gbcRegular);
        add(scriptLabel, gbcIndent);
        add(scriptBox, gbcRegular);
        GuiUtil.completePanel(this);

        // Set the values for starting this dialog. If the script name is in
        // the list of scripts, select it; otherwise show the name in the editor.

        boolean empty = Util.isEmpty(script.scrName);
        // A name found in the list is selected by its index; otherwise it is shown as typed text
        // in the editable field, also when the list is null. An empty name is replaced with "".
        if (!empty && script.nameArray != null) {
            int result = 0;
            int i = 0;
            while (i < script.nameArray.length && !script.scrName.equals(script.nameArray[i])) i++;
            if (i < script.nameArray.length) {
                scriptBox.setSelectedIndex(i);
            } else {
                scriptBox.configureEditor(editor, script.scrName);
            }
        } else if (!empty) {
            scriptBox.configureEditor(editor, script.scrName);
        } else {
            // An empty or missing name clears scrName to "", so later code
            // never sees null here.
            script.scrName = "";
            scriptBox.configureEditor(editor, script.scrName);
        }
    }

    public void getData(Script script) {
        editor = scriptBox.getEditor();
        // The text is read from the editor, not from the selection, so a typed name that is not in
        // the list is kept too.
        script.scrName = (String) editor.getItem();
        if (script.scrName == null) {
            script.scrName = "";
        }
    }

    public void validateData(Script script) throws GeneralException {
        boolean empty = Util.isEmpty(script.scrName);
        // An empty name is rejected; the caller has already set the tab index to the script tab.
        if (empty) {
            String s = MessageLog.getMessageNoTS("STG3253E");
            throw new GeneralException(s);
        }
    }

    public void replace(Script script) {
    }
}
