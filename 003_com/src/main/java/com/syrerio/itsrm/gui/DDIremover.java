/*
 * Lists every open data display without pending changes as a pre-checked box, lets All and None
 * toggle them, and on OK removes each checked display and closes. The constructor shows the modal
 * dialog only when at least one such display exists. Otherwise it asks the current display to
 * close itself through fileClose and records the outcome in wasDDIremoved.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class DDIremover extends JDialog implements ActionListener {
	/**
	 * Stays true whenever the dialog is shown, whatever the user checks; it is false only when
	 * nothing was listed and the current display is null, unchanged, or its fileClose returns
	 * false.
	 */
	public boolean wasDDIremoved = true;
	private JTextPane textPane = new JTextPane();
	private JPanel listPanel = new JPanel();
	private JScrollPane jScrollPane = new JScrollPane(listPanel);
	private JPanel buttonPanel = new JPanel();
	private JButton allButton =   new JButton(MessageLog.getMessageNoID("GUI0137L"));
	private JButton noneButton =  new JButton(MessageLog.getMessageNoID("GUI0138L"));
	private JButton okButton =    new JButton(MessageLog.getMessageNoID("GUI0113L"));

	/**
	 * Ties each box to its display so OK can call remove on it; it starts checked and is labeled
	 * with the display's description.
	 */
	private class DDICheckBox extends JCheckBox {
		DataDisplayInfo ddi;

		DDICheckBox(DataDisplayInfo ddi) {
		    super(ddi.getDescription(), true);
	        this.ddi = ddi;
		}
	}

	public DDIremover() {
	    DataDisplayInfo ddi;

		Dimension screenSize = getToolkit().getScreenSize();
		// Centers a 500x500 dialog: on a 1920x1080 screen, x = 710 and y = 290.
		int x = (screenSize.width  - 500) / 2;
		int y = (screenSize.height - 500) / 2;
		setBounds(x, y, 500, 500);
		setModal(true);
		setTitle(MessageLog.getMessageNoID("GUI0135T"));

		getContentPane().add(textPane,     BorderLayout.NORTH);
		getContentPane().add(jScrollPane,  BorderLayout.CENTER);
		getContentPane().add(buttonPanel,  BorderLayout.SOUTH);
		textPane.setText(MessageLog.getMessageNoID("GUI0136T"));
		textPane.setEditable(false);

		buttonPanel.add(allButton);
		buttonPanel.add(noneButton);
		buttonPanel.add(okButton);
		allButton.addActionListener(this);
		noneButton.addActionListener(this);
		okButton.addActionListener(this);
		GuiUtil.setAccessible(allButton, allButton.getText(), allButton.getText());
		GuiUtil.setAccessible(noneButton, noneButton.getText(), noneButton.getText());
		GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());

				// place check boxes for all open DDIs without pending changes
		listPanel.setLayout(new GridLayout(0, 1));
		// Walks the display chain from getRoot through getNext; only displays whose changesPending
		// is false become boxes.
		int numUnchangedDDIs = 0;
		for (ddi = DataDisplayInfo.getRoot(); ddi != null; ddi = ddi.getNext()) {
		    if (!ddi.changesPending()) {
			    DDICheckBox cb = new DDICheckBox(ddi);
			    listPanel.add(cb);
			    numUnchangedDDIs++;
		    }
		}

		if (numUnchangedDDIs > 0) {
		    // Being modal, this blocks until actionPerformed disposes the dialog.
		    show();  // the dialog is shown only if there are DDIs to choose from
		} else {
		    ddi = DataDisplayInfo.getCurrent();
	        wasDDIremoved = false;
	        if (ddi!=null && ddi.changesPending()) {
	            if (ddi.fileClose()) {
	                wasDDIremoved = true;
	            } else {
	                // user cancelled
	                wasDDIremoved = false;
	                // The current display is brought back into view.
	                GuiMain.setView(ddi);
	            }
	        }
		}
	}

	public void actionPerformed(ActionEvent e) {
		// listPanel holds only DDICheckBox components, so the casts in these loops hold.
		if (e.getSource() == allButton)
			for (int i=listPanel.getComponentCount(); i>0; i--)
				((DDICheckBox)listPanel.getComponent(i-1)).setSelected(true);
		else
		if (e.getSource() == noneButton)
			for (int i=listPanel.getComponentCount(); i>0; i--)
				((DDICheckBox)listPanel.getComponent(i-1)).setSelected(false);
		else { // ok button
		    // The flag is set only for the duration of the removal loop and cleared before
		    // dispose.
		    DataDisplayInfo.removeWithoutShow = true;
			for (int i=listPanel.getComponentCount(); i>0; i--) {
				DDICheckBox cb = (DDICheckBox)listPanel.getComponent(i-1);
				if (cb.isSelected()) {
				    cb.ddi.remove();
				}
			}
			DataDisplayInfo.removeWithoutShow = false;
			dispose();
		}
	}

}
