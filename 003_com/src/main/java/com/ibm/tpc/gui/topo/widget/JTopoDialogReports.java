/*
 * Shows a modal, resizable dialog in which the user picks a report from a tree and then either
 * creates it or cancels. The constructor builds the layout through getMainPanel, which creates the
 * TopoReportSelector before the button panel, so reportEditor is already set when actionPerformed
 * runs. The OK button starts disabled and becomes usable only when enableActionButton(true) is
 * called from outside this class. Confirming asks the selector for the chosen node path, has the
 * selector link to that path, and then closes the dialog.
 */
package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.TStorm.gui.TopoReportSelector;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeNode;

/**
 *  A dialog for choosing a topology report.
 */

public class JTopoDialogReports extends JDialog implements ActionListener
{	
	private JComboBox refreshCB;
	
	private NameList rootName;
	private JTree sourceTree;
	final static String systemWideTitle = GuiUtil.getString("STG1002L");
	final static String reportsTitle = GuiUtil.getString("TOPO_LABEL_REPORTS");
	private TopoReportSelector reportEditor = null;
	
	//-------------------------------------------------------------------------
    // buttons
    //-------------------------------------------------------------------------

	private JButton okB = null;           // the OK button
	private JPanel mainPanel, buttonP;
	private Container         cp;
	/**
	 * Report types chosen by the caller; the constructor stores them before building the layout
	 * because getTreePanel passes them to the selector.
	 */
	private int types;
	
	private boolean includeHypervisors;
	  
    //-------------------------------------------------------------------------
    // constructors
    //-------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param frame        the parent frame
     * @param types        the report types to offer
     */

    public JTopoDialogReports(Frame frame, int types)
    {
        super(frame, reportsTitle, true);

      	this.types = types;
      	cp = (JPanel)getContentPane();
	      
	    // set up help support
        configureHelp();
 
        setResizable(true);
         
        // Added without constraints, so the content pane's default BorderLayout puts it in the
        // center; configureHelp has already run, so the help keys are registered before the dialog
        // is packed.
        cp.add(getMainPanel());
       
        pack();
        
        setLocationRelativeTo(frame);
    }
    
    private JPanel getMainPanel()
    {
    	JPanel mainPanel = new JPanel();
    	mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
    	JTextArea ta = new JTextArea(GuiUtil.getString("TOPO_LABEL_SELECT_A_REPORT"));
  		ta.setBackground(this.getBackground());
  		ta.setEditable(false);
  		
  		gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.insets = new Insets(2, 5, 5, 2);
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(ta, gbc);
   
        // RELATIVE places the tree directly below the instruction text, and the 8 by 8 span with
        // fill BOTH and weight 1 lets it take all the extra space when the dialog is resized.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 8;
        gbc.gridheight = 8;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        mainPanel.add(getTreePanel(), gbc);
        
        // gridx 0, width 8 and the WEST anchor carry over from the tree, so the buttons sit in one
        // row at the left under the tree and keep their natural size.
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        mainPanel.add(getButtonPanel(), gbc);
    	return mainPanel;
    }
    
    private JScrollPane getTreePanel()
    {
    	reportEditor = new TopoReportSelector(this, types);
    	JScrollPane reportPanel = reportEditor.build();
  		return reportPanel;
    }
    
    private JPanel getButtonPanel()
    {
    	// configure the buttons

        JPanel buttonPanel = new JPanel();

        // OK button

        okB = new JButton(GuiUtil.getString("TOPO_LABEL_CREATE_REPORT"));
        GuiUtil.setAccessible(okB, okB.getText(),
					          okB.getText());
        okB.addActionListener(this);
        // Starts disabled; nothing in this class passes true, so the button stays off until an
        // outside call enables it.
        enableActionButton(false);
        buttonPanel.add(okB);

        // Cancel button

        JButton cancelB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_CANCEL"));
        GuiUtil.setAccessible(cancelB, cancelB.getText(),
				              cancelB.getText());
        cancelB.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	dispose();
            }
        });
        buttonPanel.add(cancelB);	

        return buttonPanel;
    }
    
		    
    public void actionPerformed(ActionEvent e)
    {
    	// A null result means no report node is selected, and the dialog still closes without
    	// linking anything.
    	TreeNode[] tn = reportEditor.getReportNode();
    	if(tn!=null) reportEditor.linkToPath(tn);
    	dispose();
    }
    
    public void enableActionButton(boolean state)
    {
    	okB.setEnabled(state);
    }
        
    
    private void configureHelp()
    {
        String helpID = "";
        Help.setHelpID(getRootPane(), helpID);

        // Both the HELP key and F1 open the help for this dialog

        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
