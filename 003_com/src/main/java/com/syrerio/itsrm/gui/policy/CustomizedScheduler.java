/*
 * Puts the inherited schedule panel under a toggle button that shows or hides it. While it is
 * hidden, a short row of run-now, run-once and repeat radio buttons takes its place. These buttons
 * share button models with the inherited runNow, runOnce and runRepeat, so a choice made in either
 * place is the same state. build must run before actionPerformed, since it creates the fields that
 * method uses.
 */
package com.syrerio.itsrm.gui.policy;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public class CustomizedScheduler extends JSgcScheduleCreateWhenData 
{
	private static final String SCHEDULING =MessageLog.getMessageNoID("STG8767L");
	JPanel m_panel ;
	JPanel m_schComponent;
	GridBagConstraints m_gbc;
	JToggleButton m_schButton;
	JRadioButton m_now;
	JRadioButton m_once;
	JRadioButton m_repeat;
	  
	public CustomizedScheduler(short jobType, CreateOrEditDDI pDDI) {
		super(jobType, pDDI); 
	}
	
	public JPanel build(ScheduleHeader header)
    {
    	m_panel = new JPanel(new GridBagLayout());
    	m_panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 0 ) );
    	
    	m_gbc = new GridBagConstraints();
    	
     	m_schComponent = super.build(header); 
    	
    	m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.gridheight = 1;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.WEST;
		
		
		// add the button used to display the schedule panel
		m_schButton = new JToggleButton(SCHEDULING);
		// Starts selected, so the full schedule shows and the short row is hidden, matching the
		// visibility set at the end of build.
		m_schButton.setSelected(true);
		m_panel.add(m_schButton, m_gbc);
		
		m_schButton.setActionCommand("SHOWSCHEDULER");
		// This object already handles the inherited panel's actions, so the toggle's command
		// reaches the same actionPerformed.
		m_schButton.addActionListener(this);
	
		// run option buttons sharing the models of the schedule panel, shown while it is hidden
		m_now = new JRadioButton(runNow.getText());
		// Sharing the model rather than copying state keeps the two buttons selected together.
		m_now.setModel(runNow.getModel());
		m_once = new JRadioButton(runOnce.getText());
		m_once.setModel(runOnce.getModel());
		m_repeat = new JRadioButton(runRepeat.getText());
		m_repeat.setModel(runRepeat.getModel());
		
		// A group of their own keeps just one of the three copies selected at a time.
		ButtonGroup bgr = new ButtonGroup();
		bgr.add(m_now);
		bgr.add(m_once);
		bgr.add(m_repeat);
		
		m_gbc.gridx = 1;
		m_panel.add( m_now, m_gbc );

		m_gbc.gridx = 2;
		m_panel.add( m_once, m_gbc );
		m_gbc.gridx = 3;
		// Giving the last column the spare width keeps the radio buttons packed to the left.
		m_gbc.weightx = 1;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_panel.add( m_repeat, m_gbc );
		
		m_gbc.gridy = 1;
		m_gbc.gridx = 0;
		m_gbc.weightx = 1;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_panel.add(m_schComponent, m_gbc);

		m_schComponent.setVisible(true);
	  
		m_now.setVisible(false);
		m_once.setVisible(false);
		m_repeat.setVisible(false);
		
		return m_panel;
    }
	
	public void actionPerformed(ActionEvent e)
	{
		// The inherited handler runs first for every command, so its own commands still work.
		super.actionPerformed(e);
		boolean selected = m_schButton.isSelected();
	 	if ( e.getActionCommand().equals("SHOWSCHEDULER") )
	 	{
      		// Selected shows the full schedule and hides the short row; deselected does the
      		// reverse.
      		m_schComponent.setVisible(selected);

      		((JPanel)m_panel.getParent()).revalidate();

      		m_now.setVisible(!selected);
      		m_once.setVisible(!selected);
      		m_repeat.setVisible(!selected);
	 	}
 
	}
	
	/**
	 * Makes each child, and recursively each nested panel's children, non-opaque so the outer
	 * panel's background shows through; the color argument is only passed down, and a child that
	 * is not a JComponent fails the cast.
	 */
	public void recursivelyColor(Container container, Color color)
	{
		Component[] comps = container.getComponents();
		for(int i=0; i<comps.length; i++)
		{
			if(comps[i] instanceof JPanel)
			{
				((JComponent)comps[i]).setOpaque(false);
				recursivelyColor((JPanel)comps[i], color);
			}
			else
				((JComponent)comps[i]).setOpaque(false);
			
		}
	}

	public void setBackground(JPanel panel)
	{
		// The panel gets the gray itself, and its children are then cleared of their own
		// backgrounds.
		panel.setBackground(Color.LIGHT_GRAY);
		recursivelyColor(panel, Color.LIGHT_GRAY);
	
	}
	 
}
