/*
 * Displays a pool information panel built by the caller in a modal dialog with a single OK button
 * that closes it. F1 and the Help key open the same optimizer view help topic. openDialog builds
 * the content, sizes and centres the dialog, then blocks on setVisible until the dialog is closed.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class ViewOptimizerPoolInfo extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private JButton okButton;

    public ViewOptimizerPoolInfo(Frame owner, String name)
    {
        // The name is appended directly to the label text, with no separator.
        super(owner, (GuiUtil.getString("STG9436L")) + name);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
    }

    public void openDialog(JPanel panel)
    {
        buildPanel(getContentPane(), panel);
        setSize(new Dimension(500, 300));
        pack(); // Make to the correct size
        GuiUtil.centerDialog(this);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        // Only the OK button created in buildPanel disposes the dialog; events from any other
        // source are ignored.
        if (source == okButton)
            dispose();
    }

    private void buildPanel(Container contentPane, JPanel panel)
    {
        contentPane.setLayout(new BorderLayout());
        contentPane.add(panel, BorderLayout.CENTER);
        // The OK button sits in its own row in the south region under the panel. okButton is
        // created here, so it is null until openDialog runs.
        Panel buttonPanel = new Panel();
        okButton = new JButton(GuiUtil.getString("STG9437L"));
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);

        Help.setHelpID(panel.getRootPane(), "fqz0_r_analytics_strg_opt_view");
        panel.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panel.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
