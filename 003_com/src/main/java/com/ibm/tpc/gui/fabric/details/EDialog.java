/*
 * A dialog that shows the fixed entity types in a list above a text field for an id, and records
 * both when OK is pressed.
 */
package com.ibm.tpc.gui.fabric.details;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* A dialog for picking an entity type and entering an entity id */

class EDialog extends JDialog implements ActionListener
{
    String entityType;
    String entityID;
    JList typeList;
    JButton okButton;
    JTextField entityIdField;
	
    /**
     * The order here is the row order of typeList.
     */
    protected static String[] detailTypes = {
            "cluster",
            "server",
            "pe",
            "fabric",
            "hba",
            "port",
            "node",
            "switch",
    };


    public EDialog (Frame owner, boolean modal)
    {
	super (owner, modal);

	getContentPane ().setLayout (new BorderLayout ());
	JPanel contentPanel = new JPanel ();
	contentPanel.setLayout (new BorderLayout ());

	// pick entity type and enter entity id
	JPanel listPanel = new JPanel ();
	listPanel.setLayout (new BorderLayout ());
	listPanel.add (typeList = new JList (detailTypes), BorderLayout.NORTH);
	listPanel.add (entityIdField = new JTextField (""), BorderLayout.SOUTH);
	contentPanel.add (listPanel, BorderLayout.NORTH);


	// make an OK button
	contentPanel.add ((okButton = new JButton ("OK")), BorderLayout.SOUTH);
	okButton.addActionListener (this);
	
	getContentPane().add (contentPanel, BorderLayout.CENTER);
    }

	
    public void actionPerformed(ActionEvent e)
    {
	// getSelectedValue returns null when no row is selected, so entityType can be null; the id
	// text is kept untrimmed. Both fields keep their values after dispose closes the dialog.
	entityType = (String)typeList.getSelectedValue ();
	entityID   = entityIdField.getText ();

	dispose ();
    }

}
