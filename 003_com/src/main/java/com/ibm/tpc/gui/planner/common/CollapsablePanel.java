/*
 * Links an expand/collapse button and an enabling checkbox to one body panel. The constructor
 * builds a single CollapsableActionListener that shows or hides the body and flips a
 * MutableButton's icon. That same listener is handed to the checkbox's DisablablePanel, so
 * unchecking can collapse the body through reset and both share one toggle state.
 */
package com.ibm.tpc.gui.planner.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CollapsablePanel extends JPanel{
	JButton expandCollapseButton;
	JCheckBox checkBox;
	JPanel body;
	JPanel title;
	Vector enablableItems;
	public CollapsablePanel(JCheckBox checkBox,JButton expandCollapseButton,Vector disablableItems,JPanel body){
		this.checkBox = checkBox;
		this.body = body;
		this.expandCollapseButton = expandCollapseButton;
                
                // One instance serves both the button and the checkbox handler, so a reset from
                // the checkbox also changes what the next button press does.
                CollapsableActionListener listener = new CollapsableActionListener(expandCollapseButton,body);
		expandCollapseButton.addActionListener(listener);
		checkBox.addActionListener(new DisablablePanel(checkBox,body,disablableItems,listener));
	}

	public void setTitle(JPanel title){
		this.title = title;
	}
	
        public class CollapsableActionListener implements ActionListener{
                boolean toggle = false;
                JPanel mainPanel;
                JButton button;
                
                public CollapsableActionListener(JButton button, JPanel mainPanel){
                        this.mainPanel =mainPanel;
                        this.button = button;
                }
        
                public void actionPerformed(ActionEvent e) {
                        // toggle starts false, so the first press makes the body visible and the
                        // second hides it again.
                        toggle = ! toggle;
                        mainPanel.setVisible(toggle);
                        
                        if (button instanceof MutableButton){
                                ((MutableButton)button).toggleButton();
                        }
                }
                
                /**
                 * Hides the body and clears toggle, so the next press shows it again; the button
                 * icon is left alone here, and DisablablePanel resets it separately.
                 */
                public void reset(){
                        toggle=false;
                        mainPanel.setVisible(toggle);
                }
        }

}
