/*
 * Shows a modal dialog with a single checkbox and sends its state, for a given set of agents, to
 * the server. The constructor lays out the label, the checkbox and the Save and Cancel buttons.
 * Save collects the nlID of every agent passed in, wraps those IDs with the checkbox value in a
 * NativeAgentsScriptConfig, sends request type 191 and closes without waiting for a result. Cancel
 * or closing the window just disposes the dialog and sends nothing.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.NativeAgentsScriptConfig;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The popup for advance script configuration dialog
 */
public class NativeAgentScriptConfigDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 3810170795225080232L;
    
    /**
     * Agents the setting applies to; only their nlID values are sent.
     */
    private final NameList[] agentList; // list selection
      
    private final JButton okButton;
    private final JButton cancelButton;
  
    private final JCheckBox acceptScriptCheckBox;
        
    /**
     * Resolved once when the class loads, then shared by every instance.
     */
    private static final String TITLE = MessageLog.getMessageNoID("ADG0652L");
    
    /**
     * Construct the dialog. This will create the dialog contents. You need to
     * call dialog.setVisible(true) to make it visible after creation.
     */
    public NativeAgentScriptConfigDialog(NameList[] agents)
    {
        super(GuiMain.pGuiMain, TITLE, true);
        
        this.agentList = agents;
                
        final JPanel container = new JPanel(new GridBagLayout());
        getContentPane().add(container, BorderLayout.CENTER);
        
        final GridBagConstraints labelC = new GridBagConstraints();
        labelC.gridheight = 1;
        // The label takes RELATIVE and the field takes REMAINDER, so each label and field pair
        // fills one row.
        labelC.gridwidth    = GridBagConstraints.RELATIVE;
        labelC.insets.top   = 5;
        labelC.insets.left  = 8;
        labelC.insets.bottom = 0;
        labelC.insets.right  = 2;
        labelC.anchor = GridBagConstraints.WEST;
        labelC.weightx = 0.0;
        labelC.fill = GridBagConstraints.NONE;

        final GridBagConstraints fieldC = new GridBagConstraints();
        fieldC.gridheight = 1;
        fieldC.gridwidth    = GridBagConstraints.REMAINDER;
        fieldC.insets.top   = 5;
        fieldC.insets.left  = 4;
        fieldC.insets.bottom = 0;
        fieldC.insets.right  = 8;
        fieldC.anchor = GridBagConstraints.WEST;
        fieldC.weightx = 1.0;
        fieldC.fill = GridBagConstraints.HORIZONTAL;
        
       
        JLabel label;

        label = new BlackLabel(MessageLog.getMessageNoID("INS1158L"));
        container.add(label, labelC);
        label.setOpaque(false);
        // Starts unchecked and is not preloaded, so Save sends false unless the user ticks it.
        acceptScriptCheckBox = new JCheckBox();
        label.setLabelFor(acceptScriptCheckBox);
        container.add(acceptScriptCheckBox, fieldC);
        
        // create buttons
        okButton = new JButton(GuiUtil.getString("LABEL_SAVE"));
        okButton.addActionListener(this);
        cancelButton = new JButton(MessageLog.getMessageNoID("INS0004I"));
        cancelButton.addActionListener(this);
        
        // create a separate panel for them
        fieldC.anchor = GridBagConstraints.SOUTHEAST;
        fieldC.fill = GridBagConstraints.NONE;
        fieldC.weightx = 0.0;
        fieldC.insets.top = 15;
        fieldC.insets.bottom = 5;
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 13, 0));
        buttonPanel.setOpaque(false);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        container.add(buttonPanel, fieldC);
        

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
        GuiUtil.centerDialog(this);
    
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == okButton)
        {
            saveChanges();
        }   
        else if (source == cancelButton)
        {
	        // Do nothing, just dispose of the window
	        dispose();
        }
    }
    
    private void saveChanges()
    {
    	// The IDs keep the order of agentList; an empty list sends an empty array.
    	int[] computerIds = new int[agentList.length];
    	int i = 0;
    	for(NameList agent : agentList)
    	{
    		int compId = agent.nlID;
    		computerIds[i] = compId;
    		i++;
    	}
    	
    	NativeAgentsScriptConfig scriptConfig = new NativeAgentsScriptConfig(
    			computerIds, acceptScriptCheckBox.isSelected());
    	Request request = GuiRequest.newRequest((short) 191, scriptConfig);
    
    	request.flags = Request.MUST_COMPLETE;

    	GuiRequestor gr = new GuiRequestor() 
    	{
    		// Nothing is shown for either success or failure.
    		@Override    
    		public void handleResponse(short status, Response response) 
    		{  
    			// the response is not evaluated
    		}
    	};    	

    	GuiClient.doRequest(gr, request);

    	// Closes straight after handing the request to GuiClient, without waiting for the reply.
    	dispose();
    }
    
}
