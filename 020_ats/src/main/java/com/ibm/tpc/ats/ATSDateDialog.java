/*
 * Lets the user pick a date range from three presets in a modal dialog and turns the choice into a
 * start and an end Calendar. Each radio button's label doubles as its action command, and
 * selectedItem compares that command to decide the range. The variable option opens
 * ATSCustomDateDialog prefilled with the last week and takes its result. Callers check succeeded
 * and then read getStartDate and getEndDate.
 */
package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class ATSDateDialog extends JDialog
{
	private static final long serialVersionUID = -8535159751145199066L;
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * weekButton starts selected, and a ButtonGroup lets the user switch but not clear the choice,
	 * so selectedItem reads getSelection without a null check.
	 */
	ButtonGroup group;
	private boolean m_bSelectionSuccessful;
	String weekLabel, dayLabel, varLabel;
	ATSCollector collector;
	public ATSDateDialog(ATSCollector collector)
	{
		super(collector, "Select Date Range", true);
		
		weekLabel = "Last 7 days";
		dayLabel = "Last 24 hours";
		varLabel = "Variable date range";
		this.collector = collector;
		m_bSelectionSuccessful = false;

        
    	final JPanel panelList = new JPanel(new ATSDialogLayout());
    	panelList.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5,5,5,5)));
    	JRadioButton weekButton = new JRadioButton(weekLabel, true);
    	weekButton.setActionCommand(weekLabel);
    	JRadioButton dayButton = new JRadioButton(dayLabel, false);
    	dayButton.setActionCommand(dayLabel);
    	JRadioButton varButton = new JRadioButton(varLabel, false);
    	varButton.setActionCommand(varLabel);
    	//put the radio buttons into a group
    	group = new ButtonGroup();
    	group.add(weekButton);
    	group.add(dayButton);
    	group.add(varButton);
    	//add the buttons to the panel
    	panelList.add(weekButton);
    	panelList.add(dayButton);
    	panelList.add(varButton);
    	// Replaces the ATSDialogLayout given at construction so the three options stack
    	// vertically.
    	panelList.setLayout(new BoxLayout(panelList, BoxLayout.Y_AXIS));
    	
    	final JPanel panelButtons = new JPanel(new ATSDialogLayout());
    	panelButtons.setBorder(new EmptyBorder(10,10,10,10));
    	panelButtons.add(panelList);

        final JButton selectButton = new JButton("Select");
        final ActionListener lsnrSelect = new ActionListener()
        {
			public void actionPerformed(ActionEvent evt)
			{
				selectedItem();
			}
        };
		selectButton.addActionListener(lsnrSelect);
		getRootPane().setDefaultButton(selectButton);
        getRootPane().registerKeyboardAction(lsnrSelect, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(selectButton);
        
        final JButton cancelButton = new JButton("Cancel");
        final ActionListener lsnrCancel = new ActionListener()
        {
			public void actionPerformed(ActionEvent evt)
			{
				dispose();
			}
        };
		cancelButton.addActionListener(lsnrCancel);
        getRootPane().registerKeyboardAction(lsnrCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        panelButtons.add(cancelButton);
        
        getContentPane().add(panelButtons, BorderLayout.CENTER);
        
        pack();
        setResizable(false);
        setLocationRelativeTo(collector);	
	}
	/**
	 * Both dates come from one timestamp taken once, so start and end are identical before the
	 * offset is applied. Both have minutes and seconds zeroed but keep their milliseconds. For
	 * example, "Last 24 hours" chosen at 14:37:12 gives an end of 14:00:00 today and a start of
	 * 14:00:00 the previous day, each plus the original milliseconds.
	 */
	void selectedItem()
	{
		String selected = group.getSelection().getActionCommand();
		long end;
		long start = end = System.currentTimeMillis();
		endDate = Calendar.getInstance();
		endDate.setTimeInMillis(end);
		startDate = Calendar.getInstance();
		startDate.setTimeInMillis(start);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		endDate.set(Calendar.MINUTE, 0);
		endDate.set(Calendar.SECOND, 0);
		start = startDate.getTimeInMillis();
		end = endDate.getTimeInMillis();
		if(selected.equals(weekLabel))
		{
			// 604800000 ms is 7 × 24 × 3600 × 1000, one week.
			start -= 604800000;
			startDate.setTimeInMillis(start);
		}
		else if(selected.equals(dayLabel))
		{
			// 86400000 ms is 24 × 3600 × 1000, one day.
			start -= 86400000;
			startDate.setTimeInMillis(start);
		}
		else if(selected.equals(varLabel))
		{
			start = startDate.getTimeInMillis();
			// The product 604800000 fits in an int, so this prefill equals the week preset.
			start -= (86400000 * 7);
			startDate.setTimeInMillis(start);
			try
			{
				ATSCustomDateDialog customdlg = new ATSCustomDateDialog(collector, startDate, endDate);
				customdlg.setVisible(true);
				// If the custom dialog is cancelled, this dialog stays open and the flag stays
				// false, so the user can choose again.
				if(!customdlg.succeeded())
					return;
				// These are the same objects that were passed in, now updated in place by the
				// custom dialog.
				startDate = customdlg.getStartDate();
				endDate = customdlg.getEndDate();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				e.printStackTrace(collector.getATSCollectorStream());
				collector.flushStream();
				this.dispose();
				// Both dates are null after a failure, so callers must check succeeded before
				// using the getters.
				startDate = endDate = null;
				return;
			}
		}
		else
		{
			return;
		}
		m_bSelectionSuccessful = true;
		dispose();
		return;
	}

	public boolean succeeded()
	{
		return m_bSelectionSuccessful;
	}

	public Calendar getStartDate()
	{
		return startDate;
	}

	public Calendar getEndDate()
	{
		return endDate;
	}
}
