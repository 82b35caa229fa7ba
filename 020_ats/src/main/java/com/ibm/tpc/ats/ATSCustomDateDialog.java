/*
 * Shows a modal dialog where the user edits a start and an end date-time, prefilled from two
 * Calendar objects supplied by the caller. The text fields display values through a strict
 * formatter whose pattern ends in padding spaces. Select trims the text and parses it with a
 * second format that lacks those spaces. On success the dialog writes the parsed times into the
 * same Calendar objects it was given, so the caller's instances change in place, and succeeded
 * turns true. Cancel or Escape closes it with the calendars untouched.
 */
package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class ATSCustomDateDialog extends JDialog
{
	private static final long serialVersionUID = -8813117461974593956L;
	private JFormattedTextField m_ftfStartDate;
	private JFormattedTextField m_ftfEndDate;
	/**
	 * These fields hold references to the caller's Calendar objects, and getStartDate and
	 * getEndDate hand those same instances back.
	 */
	private Calendar m_dateStart;
	private Calendar m_dateEnd;
	/**
	 * Set only after both fields parse, so it stays false on Cancel, Escape or closing the window.
	 */
	private boolean m_bSelectionSuccessful = false;

	public ATSCustomDateDialog(ATSCollector collector, Calendar startDate, Calendar endDate) throws Exception, ATSCancelException
	{
		super(collector, "Date Range", true);
		
		m_dateStart = startDate;
		m_dateEnd = endDate;
		
		final JPanel panelTextFields = new JPanel(new ATSDialogLayout());
		panelTextFields.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5,5,5,5)));
		
		// Used only for display and editing in the fields. Its trailing spaces pad the shown text,
		// and trim removes them before converter parses it.
		final SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy HH:mm         ");
		final SimpleDateFormat converter = new SimpleDateFormat("MMMM dd, yyyy HH:mm");
		formatter.setLenient(false);
		
		panelTextFields.add(new JLabel("Start Date:"));
		m_ftfStartDate = new JFormattedTextField(formatter);
		m_ftfStartDate.setValue(startDate.getTime());
		
		panelTextFields.add(m_ftfStartDate);

		panelTextFields.add(new JLabel("End Date:"));
		m_ftfEndDate = new JFormattedTextField(formatter);
		m_ftfEndDate.setValue(endDate.getTime());
		
		panelTextFields.add(m_ftfEndDate);
		
		final JPanel panelButtons = new JPanel(new ATSDialogLayout());
		panelButtons.setBorder(new EmptyBorder(10,10,10,10));
		panelButtons.add(panelTextFields);

		final JButton selectButton = new JButton("Select");
		final ActionListener lsnrSelect = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				try
				{
					final String sStartDate = m_ftfStartDate.getText().trim();
					final String sEndDate = m_ftfEndDate.getText().trim();
					
					// Both strings are parsed before either Calendar is touched, so a
					// ParseException on the end date also leaves the start date unchanged.
					final Date dateStart = converter.parse(sStartDate);
					final Date dateEnd = converter.parse(sEndDate);
					
					m_dateStart.setTime(dateStart);
					m_dateEnd.setTime(dateEnd);
					
					m_bSelectionSuccessful = true;
					dispose();
				}
				catch(Exception exception)
				{
					// A parse error is shown and the dialog stays open, so the user can correct
					// the text and press Select again.
					JOptionPane.showMessageDialog(ATSCustomDateDialog.this, exception.toString(), "Date Dialog Exception", JOptionPane.ERROR_MESSAGE);
				}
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

	public boolean succeeded()
	{
		return m_bSelectionSuccessful;
	}

	public Calendar getStartDate()
	{
		return m_dateStart;
	}

	public Calendar getEndDate()
	{
		return m_dateEnd;
	}

}
