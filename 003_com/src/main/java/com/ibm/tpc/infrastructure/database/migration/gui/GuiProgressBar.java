package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.MigrationHandler;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * This class provides the GUI elements on a modal dialog box: progress bar
 * and a button to cancel the migration or close the dialog, and displays the
 * information and error messages which occur during migration run.
 *
 */
public class GuiProgressBar implements ProgressMeter,
	GuiLabelConstants, ErrorConstants
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
		"(C)Copyright IBM Corporation 2004." +
		"\nAll Rights Reserved." +
		"\nUS Government Users Restricted Rights - Use, duplication " +
		"\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private Gui gui = null;

	private JFrame parent = null;

	private MigrationHandler handler = null;


	/**
	 * Creates an GuiProgressBar object.
	 *
	 * @param parent the <code>JFrame</code> for the parent
	 */
	public GuiProgressBar(JFrame parent)
	{
		this.parent = parent;
	}


	/**
	 * Shows the migration complete message, stops the progress bar and
	 * changes the text label for the Cancel button to 'Close'.
	 */
	public void setCompleted()
	{
		// The popup is modal, so the bar keeps running and the button keeps its cancel text until
		// the user dismisses it.
		JOptionPane.showMessageDialog(gui, GuiUtilities.getStringKey("MIGRATION_COMPLETE"),
			GuiUtilities.getStringKey("MIGRATION_COMPLETE_TITLE"),
			JOptionPane.INFORMATION_MESSAGE);
		gui.stopProgressBar();
		gui.setCancelButtonText(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
	}


	/** Stops the progress bar and changes the text label for the Cancel
	 * button to 'Close', without showing a message.
	 */
	public void complete()
	{
		gui.stopProgressBar();
		gui.setCancelButtonText(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
	}


	/**
	 * Sets the specified text in the text area on the modal dialog box.
	 *
	 * @param statusText the text to set in the text area on the modal dialog box
	 */
	public void changeStatusText(String statusText)
	{
		gui.setStatusText(statusText);
	}


	/**
	 * Creates an instance of the Gui class and runs it on a new thread
	 * with normal priority.
	 *
	 * @param titleText the text to set as the title of the modal dialog box
	 * @param handler   the <code>MigrationHandler</code> object
	 */
	public void init(String titleText, MigrationHandler handler)
	{
		this.handler = handler;

		//instantiate gui
		gui = new Gui(titleText);

		//create a thread to run the GUI
		Thread t = new Thread(gui);
		// The thread only builds the timer and blocks in setVisible on the modal dialog, so init
		// returns while the migration goes on in the caller.
		t.setPriority(Thread.NORM_PRIORITY);
		//start driver thread
		t.start();
	}

	
	/**
	 * Retrieves the appropriate error message for the description of the error, 
	 * and displays a popup box with the appropriate error message. Also sets 
	 * the status text area for the error message, and changes the text label 
	 * for the Cancel button to 'Close'.
	 *
	 * @param exception the <code>MigrationException</code> object
	 */
	public void injectException(MigrationException exception)
	{
		short errorType = exception.getCode();
		String errMsg = exception.getLocalizedMessage();
		//set the content of the status text area
		gui.setStatusText("\n" + GuiUtilities.getStringKey("ERROR"));
		gui.setStatusText(exception.getLocalizedMessage());

		// The code picks a localized popup text; the exception's own message is shown only for
		// codes without a case here, such as 5.
		switch (errorType)
		{
			case 1: 
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_STATEMENT_CREATION"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 2:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_QUERY"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 3:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("UPDATE_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 4:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_DB_CONNECTION"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 6:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_COMMIT"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 7:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_ROLLBACK"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 8:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("CLOSE_DB_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 9:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("SCHEMA_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 10:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("TABLE_TRANSFER_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 11:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("RESULT_ITERATION_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 12:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_CHECK_TABLE_EXISTENCE_FAILED"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break; 
			case 13:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 14:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_SCHEMA_UPGRADE_FAILED"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 15:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_SET_AUTOCOMMIT_FAILED"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 16:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_FILE_NOT_FOUND"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 17:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_I_O_EXCEPTION"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 18:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_ADD_BATCH_EXCEPTION"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 19:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_NO_DATA_TO_MIGRATE"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.WARNING_MESSAGE);
				break;
			case 20:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("RESULT_SETS_CLOSE_ERROR"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 21:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_ID_GENERATION"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			case 22:
				JOptionPane.showMessageDialog(gui,GuiUtilities.getStringKey("ERROR_COMPONENT_ALREADY_RUN"),
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			// Code 28 reuses the cancel label as both the message and the title, as an information
			// message.
			case 28:
				JOptionPane.showMessageDialog(gui, GuiUtilities.getStringKey("CANCEL_LABEL"),
				GuiUtilities.getStringKey("CANCEL_LABEL"), JOptionPane.INFORMATION_MESSAGE);
				break;
			case 32:
			{
				String msg = GuiUtilities.getStringKey("SCHEMA_ACCESS_ERROR");
				JOptionPane.showMessageDialog(gui,msg,
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			}
			case 33:
			{
				String msg = GuiUtilities.getStringKey("SCHEMA_LEVEL_ERROR");
				JOptionPane.showMessageDialog(gui,msg,
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			}
			case 34:
			{
				String msg = GuiUtilities.getStringKey("SCHEMA_CREATE_ERROR");
				JOptionPane.showMessageDialog(gui,msg,
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			}
			case 35:
			{
				String msg = GuiUtilities.getStringKey("NO_CD_ERROR");
				JOptionPane.showMessageDialog(gui,msg,
				GuiUtilities.getStringKey("ERROR"),JOptionPane.ERROR_MESSAGE);
				break;
			}
			// Unlisted codes fall back to the localized exception message, which may be null.
			default:
			{
				JOptionPane.showMessageDialog(gui, errMsg,
				GuiUtilities.getStringKey("ERROR"), JOptionPane.ERROR_MESSAGE);
				break;
			}
		}

		// Every path stops the bar and offers Close, so after an error the next click disposes the
		// dialog rather than cancelling.
		gui.stopProgressBar();
		gui.setCancelButtonText(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
	}


	/**
	 * Returns this GUI object.
	 *
	 * @return the actual dialog box
	 */
	public JDialog getGui()
	{
		return gui;
	}


	/**
	 *
	 * This class is responsible for creating the GUI items, displaying the GUI
	 * and running a timer while the migration is in progress.
	 *
	 */
	private class Gui extends JDialog implements GuiLabelConstants, GuiSizeConstants,
		ActionListener,Runnable
	{

		private JButton cancelButton;
		private JPanel cancelButtonPanel;
		private JPanel progressPanel;
		private JProgressBar progressBar;
		private JTextArea taskOutput;
		private Timer timer = null;

		
		/**
		 * Constructs the modal dialog box, its buttons, and the progress bar.
		 *
		 * @param titleText the text to set as the title of the modal dialog box
		 */
		public Gui(String titleText)
		{
			super(parent, titleText);
			// The dialog stays hidden until run shows it on the thread started by init.
			setVisible(false);

			//create container for gui
			Container c = this.getContentPane();
			c.setLayout(new BorderLayout());

			//create progress bar
			progressBar = new JProgressBar();

			//create a panel for the progressbar
			progressPanel = new JPanel();
			progressPanel.add(progressBar);
			progressBar.setIndeterminate(true);
			// The size is set before setLocationRelativeTo because centring uses the current size.
			this.setSize(400, 200);
			this.setLocationRelativeTo(parent);

			//create button panel
			cancelButtonPanel = new JPanel();
			//create button(s)
			cancelButton = new JButton(GuiUtilities.getStringKey("CANCEL_LABEL"));
			//add actionlistener to button
			cancelButton.addActionListener(this);
			//add button to panel
			cancelButtonPanel.add(cancelButton);

			//create notes field and set formatting attributes
			taskOutput = new JTextArea();
			taskOutput.setMargin(new Insets(5,5,5,5));
			taskOutput.setEditable(false);

			//add components
			c.add(progressPanel, BorderLayout.NORTH);
			c.add(new JScrollPane(taskOutput), BorderLayout.CENTER);
			c.add(cancelButtonPanel, BorderLayout.SOUTH);

			//set modal
			this.setModal(true);
		}


		/**
		 * Sets the text for the Cancel button on the modal dialog box.
		 *
		 * @param text the text to set for the Cancel button
		 */
		public void setCancelButtonText(String text)
		{
			this.cancelButton.setText(text);
		}


		/**
		 * Sets the specified text in the text area on the modal dialog box.
		 *
		 * @param text the text to set in the text area on the modal dialog box
		 * @see GuiUtilities GuiUtilities
		 */
		public void setStatusText(String text)
		{
			taskOutput.append(text + "\n");
			// Moving the caret to the end of the document scrolls the view to the newest line.
			taskOutput.setCaretPosition(taskOutput.getDocument().getLength());
		}


		/**
		 * Performs the action for clicking on the Cancel button. If the Cancel button is 
		 * clicked while the migration is still in progress, the text 'Cancel' changes 
		 * to 'Close', the progress bar stops and the migration is cancelled. If the 
		 * button is clicked when it shows 'Close', the dialog box is disposed. 
		 */
		public void actionPerformed(ActionEvent evt)
		{
			if(evt.getSource() == cancelButton)
			{
				// The button's label doubles as state: while it reads the cancel text a click
				// cancels, and once it is switched to the close text a later click disposes.
				if(cancelButton.getText().equals(GuiUtilities.getStringKey("CANCEL_LABEL")))
				{
					// The label is switched before cancelMigration so that a second click during
					// cancellation only closes the dialog and does not cancel twice.
					setCancelButtonText(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
					stopProgressBar();
					handler.cancelMigration();
				}
				else
				{
					dispose();
				}
			}
		}


		/**
		 * Starts the timer and shows the modal dialog box.
		 */
		public void run()
		{
			// With a 1 ms delay and this dialog as listener, every tick calls actionPerformed,
			// which ignores any source but cancelButton; the timer mainly marks, through a
			// non-null value, that run has started.
			timer = new Timer(1, this);
			timer.start();
			setVisible(true);
		}


		/**
		 * Stops the timer and the progress bar once the migration has
		 * finished, failed or been cancelled.
		 */
		public void stopProgressBar ()
		{
			// Before run has created the timer this does nothing, so a stop that comes before the
			// thread starts leaves the bar running.
			if(timer != null)
			{
				timer.stop();
				progressBar.setEnabled(false);
				// Clearing the string and ending indeterminate mode leaves a disabled bar with
				// nothing animating or showing.
				progressBar.setString("");
				progressBar.setIndeterminate(false);
			}
		}
	}

}
