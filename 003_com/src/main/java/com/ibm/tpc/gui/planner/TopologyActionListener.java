/*
 * Switches the planner between a source-tree mode and a topology mode each time its button fires.
 * Turning topology on swaps every listener on the add button for the single topology listener,
 * opens the split pane and hides the source tree. Turning it off restores the add button's
 * listeners captured at construction, saves and collapses the divider, and shows the tree again.
 */
package com.ibm.tpc.gui.planner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JSplitPane;

class TopologyActionListener implements ActionListener {
	/**
	 * False means source-tree mode, which is the state before the first click.
	 */
	boolean toggle = false;
	/**
	 * -1 means no position has been saved yet, so the first opening splits the pane in half.
	 */
	int dividerLocation = -1;
	JButton button;
	JButton addButton;
	JSplitPane split;
	Component sourceTree;
	ActionListener[] actionListeners;
	ActionListener actionListener;

	public TopologyActionListener (
		JButton button,
		JSplitPane split, 
		Component sourceTree,
		JButton addButton,
		ActionListener addListener)
	{	
		this.button = button;
		this.split = split;
		this.sourceTree = sourceTree;
		this.addButton = addButton;
		this.actionListener = addListener;
		// Captured only once, so the add button's normal listeners must be attached before this
		// object is built; any added later are not restored when switching back.
		actionListeners = addButton.getActionListeners();
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		toggle = !toggle;
		if (toggle)
		{
			// Remove old add listeners.
			ActionListener[] al = addButton.getActionListeners();
			for ( int i = 0; i < al.length; ++i )
			{
				addButton.removeActionListener( al[i] );
			}
			
			// Add new millipede action listener to add button.
			addButton.addActionListener( actionListener );
			
			// Turn on topology view.
			if ( button instanceof MutableButton ) { ((MutableButton) button).toggleButton(); } 			
			split.setEnabled( true );
			if ( dividerLocation == -1 ) 
			{ 
				split.setDividerLocation( 0.5 ); 
			}
			else
			{
				split.setDividerLocation( dividerLocation );
			}
		}
        else
        {
              // Remove old add listeners.
			  ActionListener[] al = addButton.getActionListeners();
        		for ( int i = 0; i < al.length; ++i )
        		{
        			addButton.removeActionListener( al[i] );
        		}

				// Add old action listeners to add button.
        		for ( int i = 0; i < actionListeners.length; ++i )
        		{
        			addButton.addActionListener( actionListeners[i] );
        		}
        		
				// Turn off topology view.
        		if ( button instanceof MutableButton ) { ((MutableButton) button).toggleButton(); }
				// Saved before collapsing, so the next switch to topology reopens the divider
				// where the user left it.
				dividerLocation = split.getDividerLocation();
				split.setDividerLocation( 0 );
				split.setEnabled( false );
        }
		sourceTree.setVisible( ! toggle );
	}
}
