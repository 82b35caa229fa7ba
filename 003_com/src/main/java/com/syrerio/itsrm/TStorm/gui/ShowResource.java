/*
 * Shows the resources of a group in a read-only table inside a modal dialog, with a Close button
 * and F1 help. The constructor builds the table model and the type-specific renderers, assembles
 * the dialog and queues it to appear; actionPerformed hides it, and keyPressed opens help chosen
 * by the type code.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.HelpBrokerTS;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ShowResource implements ActionListener, KeyListener
{
    private JDialog dialog;
    private JButton close;
    private Vector resources;
    private short type;

    /**
     * Constructor for ShowResource. Creates dialog to display the
     * resources that make up a group.
     * @param v - Vector
     * @param array - Column names for the resources.
     * @param type - short
     */
    public ShowResource(Vector v, Vector array, short type)
    {
        resources = v;
        this.type = type;
        close = new JButton(GuiUtil.getString("LABEL_CLOSE"));
        close.addActionListener(this);
        TableColumnModel columnModel;
        TableColumn column;

        JTable jTable = new JTable();
	    // array supplies the column headers and v the rows; the table is disabled so its cells
	    // cannot be edited.
	    jTable.setModel(new ShowResourceTableModel(type, array, v));
	    jTable.setEnabled(false);

	    columnModel = (DefaultTableColumnModel)jTable.getColumnModel();
	    column = columnModel.getColumn(0);
	    // Column 0 always gets the type-aware renderer, so the headers must name at least one
	    // column.
	    column.setCellRenderer(new MyTableCellRenderer(type));

	    // Type 3 also needs a second column and type 0 a third, because getColumn throws for a
	    // missing index.
	    if (type == 3) {
	        column = columnModel.getColumn(1);
		    column.setCellRenderer(new ComputerTableCellRenderer((short) 1));
	    }

	    if (type == 0) {
	        column = columnModel.getColumn(2);
		    column.setCellRenderer(new DBTableCellRenderer((short) 0,
                    2));

	        column = columnModel.getColumn(1);
		    column.setCellRenderer(new DBTableCellRenderer((short) 0,
		        1));
	    }

        jTable.setVisible(true);

        // make dialog to display the list of resources in group
        dialog = new JDialog(GuiMain.pGuiMain, true);
        dialog.setTitle(GuiUtil.getString("TITLE_RESOURCES"));
        dialog.addKeyListener(this);
        Container con = dialog.getContentPane();
        con.setLayout(new BorderLayout());
        JScrollPane j = new JScrollPane(jTable);
        con.add(j, BorderLayout.CENTER);
        JPanel p = new JPanel(new BorderLayout());
        p.add(close, BorderLayout.EAST);
        JScrollPane jp = new JScrollPane(p);
        con.add(jp, BorderLayout.SOUTH);

        dialog.pack();
        GuiUtil.centerDialog(dialog);
	    // The dialog is shown later on the event thread, so the constructor returns first and the
	    // default button below is set before the modal dialog blocks.
	    showList();
        dialog.getRootPane().setDefaultButton(close); // make close default button
    }

    private void showList()
    {
        Runnable runnable = new Runnable() {
            public void run()
            {
                // setVisible on a modal dialog blocks until the dialog is hidden.
                dialog.setVisible(true);
            }
        };
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Hides the dialog when Close is pressed.
     * @param e
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        // Only the Close button is handled, and the dialog is hidden, not disposed.
        if (obj == close) {
		    if (dialog.isVisible())
	            dialog.setVisible(false); // close
        }
    }

    /**
     * Adds ability to get to context-senstive help.
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {
        String keyPressed = KeyEvent.getKeyText(e.getKeyCode());
        if (keyPressed.equalsIgnoreCase("F1")) {
            HelpBrokerTS hb = GuiUtil.getHelpBroker();
            // Types 1, 3 and 170 share one help ID and type 0 uses another; any other type opens
            // help at whatever ID is current.
            if (type == 1 ||
        	    type == 3 ||
        	    type == 170)
	            hb.setCurrentID("repgrp25");
            else if (type == 0)
	            hb.setCurrentID("repgrpdb25");
            hb.setDisplayed(true);
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }
}
