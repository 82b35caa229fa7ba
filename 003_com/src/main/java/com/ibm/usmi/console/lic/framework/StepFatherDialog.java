package com.ibm.usmi.console.lic.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Launch In Context Framework
 * 
 * This class ... is responsible for managing a dialog that contains a
 * number of Steps. It also manages feeding the Step objects into the
 * dialog using listeners.
 */
public class StepFatherDialog extends JDialog implements
		ActionListener, StepEventListener {
	
	private JButton					m_cancel;
	private JLabel					m_description;
	private JLabel					m_status;
	private NarrowOptionPane				m_optionpane;
	
	private transient Step[]				m_steps;		// list of steps to process
	/**
	 * Only moves forward, one step at a time, when a step reports STEP_COMPLETE.
	 */
	private int						m_stepIndex = 0;// current index of which step we're processing
	private boolean					m_cancelled;	// USER has cancelled the task
	private volatile boolean			m_closeRequested;	// the steps have asked for the dialog to close
	
	/**
	 * A shared hidden owner frame for all dialogs; it is iconified at class load so it does not
	 * appear as a window.
	 */
	private static Frame	m_parent = new Frame();

	private static final String LOG_CLS = StepFatherDialog.class.getName();
	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";
	
	static {
		m_parent.setIconImage(new ImageIcon(StepFatherDialog.class.getResource("/com/ibm/usmi/console/lic/framework/images/lic_16.gif")).getImage());
		m_parent.setExtendedState(m_parent.getExtendedState() | Frame.ICONIFIED);
	}
	
	/**
	 * Constructor.  Uses parent (launch) frame
	 * 
	 * @param steps list of steps to process within this dialog
	 * @param taskName		name of current task to process, or blank if no task involved
	 * @param messageId		key of the message text in the message bundle
	 * @param consoleName	name of console that contains the launch point
	 * @throws ClientConsoleException
     */
    public StepFatherDialog(Step[] steps, String taskName, String messageId, String consoleName) throws ClientConsoleException {
        // Modal, so setVisible(true) in display blocks the caller.
        super(m_parent,
					LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"), 
					true);

        LicLogger.licLogger.entering(LOG_CLS, "CTOR");
        
        m_parent.setTitle(LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"));
		this.m_steps = steps;

		String msg = null;
		// An empty task name uses the message from messageId with the console name; otherwise the
		// CONSOLE_REQUIRED message takes both names.
		if ((taskName == null) || (taskName.equals(""))) {
			msg = MessageFormat.format(LicUtils.getString(messageId), consoleName);
		}
		else {
			msg = MessageFormat.format(LicUtils.getString("CONSOLE_REQUIRED"), taskName, consoleName);
		}

		this.m_description = new JLabel("", new ImageIcon(getClass().getResource("/com/ibm/usmi/console/lic/framework/images/lic_ani_64.gif")), JLabel.LEFT);
		
		JTextArea msgtext = new JTextArea(msg);
		msgtext.setBackground(getBackground());
		JScrollPane scroll = new JScrollPane(msgtext);
		scroll.setPreferredSize(new Dimension(420, 100));
		msgtext.setLineWrap(true);
		msgtext.setBorder(null);
		scroll.setBorder(null);
        msgtext.setWrapStyleWord(true);
        Font fnt = msgtext.getFont();
        // XOR flips the bold bit: a bold default font becomes plain and a plain one becomes bold.
        msgtext.setFont(fnt.deriveFont(fnt.getStyle() ^ Font.BOLD));

        // Where the status bar goes to
		this.m_status = new JLabel(m_steps[m_stepIndex].getStatus());
        
        // The button to cancel the task launch
		m_cancel = new JButton(LicUtils.getString("CANCEL_REQUEST"));
		m_cancel.addActionListener(this);
        
        this.addWindowListener(
        		new WindowAdapter() {
        			public void windowClosing(WindowEvent e) {
        				setCancelled();
        			}
        			public void windowOpened(WindowEvent e) {
        				if (m_closeRequested) {
        					setVisible(false);
        				}
        			}
        		}
        	);

		// special panel to nest title within option pane
		JPanel pnlStatus = new JPanel();
		pnlStatus.setLayout(new BorderLayout());
		pnlStatus.add(m_status, BorderLayout.CENTER);
		pnlStatus.setBorder(BorderFactory.createTitledBorder(LicUtils.getString("STATUS")));
		

		// option pane does the actual button management and positioning
		m_optionpane = new NarrowOptionPane(new Object[] { m_description, scroll, pnlStatus },
								NarrowOptionPane.PLAIN_MESSAGE, NarrowOptionPane.DEFAULT_OPTION,
								null, new Object[] {m_cancel});
		
		// Finish window setup
		this.setContentPane(m_optionpane);
		this.setResizable(false);
        this.pack();

        // Center ourselves horizontally, but make sure we are at the top of the screen
		java.awt.Dimension screensize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Centered horizontally, e.g. width 1280 and dialog 500 gives x = 640 - 250 = 390, with y
		// fixed at 0.
		this.setLocation(((int) screensize.getWidth() / 2) - (int) (this.getWidth() / 2), 0);

        LicLogger.licLogger.exiting(LOG_CLS, "CTOR", this);
    }

	 public void display() throws ClientConsoleException {
		LicLogger.licLogger.entering(LOG_CLS,"display");
		// The listener is set before start so the first events from the step are not missed.
		m_steps[m_stepIndex].addStepListener(this);
		// Tell the step processor here to start the whole process up
		m_steps[m_stepIndex].start();
		// the modal dialog blocks here until the steps close it or the user cancels
		setVisible(true);
		// On OS type 1 the shared frame is disposed one second after the dialog closes.
		if(LicUtils.getOSType() == 1) {
		// Release the hidden parent frame shortly after the dialog closes
		TimerTask timerTask=new TimerTask() {
			public void run() {
				m_parent.dispose();
				cancel();
		}
		};   	
		// First create a timer object 
		Timer timer=new Timer(); 
		// Schedule execution of TimerTask after delay specified 
		timer.schedule(timerTask,1000); 
		}

		// A cancel is checked first; it also marks the step failed, but it must surface as a
		// cancel and not as a step error.
		if (isCancelled()) {
			throw new ClientConsoleException("User has cancelled task launch.", true);
		}
		if (m_steps[m_stepIndex].isFailed()) {
			String message = m_steps[m_stepIndex].getErrorMessage();
			// An empty message makes a placeholder text and sets the flag so the error is not
			// shown to the user.
			throw new ClientConsoleException(message.length() > 0? message : "DO NOT SURFACE A MESSAGE",
					message.length() <= 0);
		}
		LicLogger.licLogger.exiting(LOG_CLS, "display", this);
	 }
	
	 /**
	 * Method used by callback to announce progress from the steps
	 * 
	 * @param se StepEvent from current step
	 */
	public void stepChanged(StepEvent se) {
			LicLogger.licLogger.entering(LOG_CLS, "stepChanged");
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "stepChanged", se.toString());
			switch (se.getType()) {
			case StepEvent.STEP_CHANGED:
				m_status.setText(m_steps[m_stepIndex].getStatus());
				break;
			case StepEvent.STEP_COMPLETE:
				// get next step up and running
				if (m_stepIndex == m_steps.length - 1) {
					// This is the last step.
					close();
				}
				else {
					m_stepIndex++;
					m_status.setText(m_steps[m_stepIndex].getStatus());
					// Each next step is started from inside the event of the step before it, on
					// that step's thread.
					m_steps[m_stepIndex].addStepListener(this);
					m_steps[m_stepIndex].start();
				}
				break;
			case StepEvent.STEP_FAILED:
				// Cancel goes through here too, since setCancelled marks the current step as
				// failed.
				close();
				break;
			}
			LicLogger.licLogger.exiting(LOG_CLS, "stepChanged", this);
	}
	
	/**
	 * Implement the actionPerformed routine for the button press
	 * @param ae the button event
	 */
	public void actionPerformed(ActionEvent ae) {
			if (ae.getSource().equals(this.m_cancel)) {
				setCancelled();
			}
		}
	
	/**
	 * Returns whether or not the USER has cancelled the task launch.
	 *
	 * @return True indicates the LiC task has been cancelled.
	 */
	protected boolean isCancelled() {
		return this.m_cancelled;
	}

	/**
	 * Hides the dialog
	 */
	private void close() {
		m_closeRequested = true;
		setVisible(false);
	}

	/**
	 * Called by the cancel button and when the dialog window is closed
	 */
	protected void setCancelled() {
		this.m_cancelled = true;
		LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setCancelled", "LiC task has been cancelled by the user");
		// Marking the step failed fires STEP_FAILED, which closes the dialog.
		m_steps[m_stepIndex].setFailed("Step was cancelled by the user.");
	}

	/**
	 * For testing cancellation of a step, this method can be called by another thread
	 * to cause the cancel event to happen as if the user clicked on Cancel when prompted
	 */
	public void simulateCancel() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// doClick takes the same path as a real button press, so it has to run on the
					// event thread.
					m_cancel.doClick();
				}
			});
	}
}
