/*
 * Shows a report panel built by the caller in a modal dialog titled with a job name, and binds F1
 * and the Help key to the optimizer view help topic. When used as an action listener, it writes an
 * HTML print file of the report. openDialog stores the report, invoker and combo box that
 * actionPerformed later passes to OptimizerHTMLPrint, so it must run before any action event
 * arrives.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;

public class ViewOptimizationReport extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;

    private static final String SPACE = "";

    protected OptimizerReport optimizerReport;

    protected OptimizerInvoker optimizerInvoker;
    
    protected OptimizerComboBox orb;

    protected String jobname;

    protected int dataType;

    public ViewOptimizationReport(Frame owner, String name, int dtype)
    {
        super(owner, (GuiUtil.getString("STG9393L")) + " " + name);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Because the dialog is modal, setVisible in openDialog blocks the caller until the dialog
        // closes.
        setModal(true);
        jobname = name;
        dataType = dtype;
    }

    public void openDialog(JPanel panel, OptimizerReport report, OptimizerInvoker invoker, OptimizerComboBox vorb)
    {
        this.orb = vorb;
        buildPanel(getContentPane(), panel, report, invoker);
        setSize(new Dimension(830, 800));
        pack(); // Make to the correct size
        GuiUtil.centerDialog(this);
        setVisible(true);
    }

    private void buildPanel(Container contentPane, JPanel panel, OptimizerReport report, OptimizerInvoker invoker)
    {
        optimizerReport = report;
        optimizerInvoker = invoker;
        contentPane.setLayout(new BorderLayout());
        contentPane.add(panel, BorderLayout.CENTER);

        // The panel's root pane is the dialog's only after the panel has been added above, so this
        // binding must follow the add.
        Help.setHelpID(panel.getRootPane(), "fqz0_r_analytics_strg_opt_view");
        panel.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panel.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void actionPerformed(ActionEvent e)
    {
    	// Uses the job name and data type set in the constructor and the report, invoker and combo
    	// box set in openDialog; before openDialog runs, those last three are null.
    	OptimizerHTMLPrint ohp = new OptimizerHTMLPrint(optimizerInvoker, optimizerReport, jobname, dataType, orb, 0);
    	ohp.createHtmlPrintFile();
    }
}
