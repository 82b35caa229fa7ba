/*
 * Modal dialog that lets the user edit the element manager configuration in an editable details
 * panel, then save it, reset it, or cancel. The constructor builds the content, packs, centers and
 * shows the dialog. The details panel reports edits through dirtyTalk, which enables Save. Save
 * and Reset hand the result to ElementManagerManager and close the dialog only if that call
 * returns true.
 */
package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class EditElementManagerConfigDialog extends JDialog implements ActionListener, DirtyListenerInterface {
    private static final long serialVersionUID = -8403162025451118455L;

    HashMapDetailsPanel hashMapPanel;

    /**
     * Labels double as action commands, so actionPerformed compares against these same localized
     * strings.
     */
    private static final String CANCEL_ACTION = GuiUtil.getString("LABEL_CANCEL");
    private static final String SAVE_ACTION = GuiUtil.getString("LABEL_SAVE");
    private static final String RESET_ACTION = GuiUtil.getString("LABEL_RESET");

    private JButton saveButton;
    
    private static final String CONFIGURE_LAUNCH_HELP_ID = "fqz0_r_config_element_launch"; 


    public EditElementManagerConfigDialog(final Frame owner) throws HeadlessException {
        super(owner, GuiUtil.getString("ELEMENT_MANAGER_CONFIG_DIALOG_TITLE"));
        // Closing the window discards edits, just as Cancel does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setModal(true);
        buildPanel(getContentPane());
        GuiMain.setHelp(getRootPane(), CONFIGURE_LAUNCH_HELP_ID);
        pack();
        GuiUtil.centerDialog(this);
        // Must stay last: the dialog is modal, so this call blocks until the dialog is closed.
        setVisible(true);
    }

    private void buildPanel(final Container contentPane) {
        hashMapPanel =
                new HashMapDetailsPanel(ElementManagerManager.getInstance().getConfig());
        hashMapPanel.makeAllEditable();
        hashMapPanel.addDirtyListener(this);
        contentPane.add(hashMapPanel, BorderLayout.NORTH);
        contentPane.add(buildButtonPanel(), BorderLayout.SOUTH);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    public void actionPerformed(final ActionEvent e) {
        boolean result = true;

        if (e.getActionCommand().equals(SAVE_ACTION)) {
            result = ElementManagerManager.getInstance().setConfig(
                    hashMapPanel.getModel());

            // On failure the dialog stays open so the user can retry or cancel.
            if (result) {
                this.setVisible(false);
                this.dispose();
            }

        } else if (e.getActionCommand().equals(RESET_ACTION)) {
            // reset data object to the default value and refresh panel
            result = ElementManagerManager.getInstance().setConfig(null);
            if (result) {
                this.setVisible(false);
                this.dispose();
                // A fresh dialog rereads getConfig, so its panel shows the reset values.
                new EditElementManagerConfigDialog(GuiMain.pGuiMain);
            }
        } else if (e.getActionCommand().equals(CANCEL_ACTION)) {
            this.setVisible(false);
            this.dispose();
        }
    }

    private JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout());

        saveButton = buildButton(SAVE_ACTION);
        // Save stays disabled until the details panel reports an edit through dirtyTalk.
        saveButton.setEnabled(false);
        buttonPanel.add(saveButton);
        buttonPanel.add(buildButton(CANCEL_ACTION));
        buttonPanel.add(buildButton(RESET_ACTION));
        return buttonPanel;
    }

    private JButton buildButton(String labelAction) {

        JButton button = new JButton(labelAction);

        button.setActionCommand(labelAction);
        button.addActionListener(this);
        button.setEnabled(true);
        GuiUtil.setAccessible(button, button.getText(), button.getText());
        return button;
    }
    
    /**
     * Ignores the talker and the message; any reported change just enables Save.
     */
    public void dirtyTalk(JComponent talker, String msg) {
            saveButton.setEnabled(true);
    }

}
