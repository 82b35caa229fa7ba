/*
 * Swing window and file logger that drive report extraction. In window mode it shows Start, Batch
 * and Exit buttons below a read-only text area, and Start or Batch each launch an ATSExtractThread
 * bound to this collector. When main receives any command-line argument it runs headless: it
 * builds the collector without widgets, passes the arguments to ATSExtractThread and exits.
 * Messages pass through addStatusMessage, addTextMessage or flushStream to a logger that writes
 * collector.log, and to the text area when widgets exist. The static batch flag must be set before
 * construction, because initialize reads it to decide whether to build any widgets.
 */
package com.ibm.tpc.ats;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ATSCollector extends JFrame {
	private static final long serialVersionUID = 7277326190120460975L;
	/**
	 * Set by main when any argument is given. It is static so that initialize, which runs from the
	 * constructor, can see it; when it is true no Swing components are created, so the methods
	 * that touch them check it first.
	 */
	private static boolean m_bBatchMode = false;
	public String version = "1.0.5";
	/**
	 * In-memory sink behind ATSCollectorStream. It is never reset, so after printing "a" and
	 * flushing, then printing "b", the second flushStream sends "ab".
	 */
	private ByteArrayOutputStream ostream = new ByteArrayOutputStream();
	private PrintStream ATSCollectorStream = new PrintStream(ostream);
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JButton jButton2 = null;

	private JScrollPane jScrollPane = null;
	private JTextArea jTextArea = null;

	private Logger m_logCollector;
	private static String[] m_saArgs;
	/**
	 * When false, addTextMessage only logs and does not echo to the text area.
	 */
	public boolean debugInfo = false;

	/**
	 * The flush pushes any buffered bytes into ostream before its whole contents are read out as a
	 * string.
	 */
	public void flushStream() {
		ATSCollectorStream.flush();
		addTextMessage(ostream.toString());
	}

	/**
	 * Always logs at INFO. In window mode it also appends the text and moves the caret to the end
	 * so the view scrolls to the newest text; no newline is added, so callers supply their own.
	 */
	public void addStatusMessage(String sMessage) {
		logInfoMessage(sMessage);
		if (m_bBatchMode != true) {
			jTextArea.append(sMessage);
			jTextArea.setCaretPosition(jTextArea.getText().length());
		}
	}

	/**
	 * Echoing to the text area depends on debugInfo rather than on batch mode; the text is logged
	 * in every case.
	 */
	public void addTextMessage(String sMessage) {
		if (debugInfo) {
		jTextArea.append(sMessage);
		jTextArea.setCaretPosition(jTextArea.getText().length());
		}
		logInfoMessage(sMessage);
	}

	/**
	 * Enables or disables all three buttons together; in batch mode it does nothing.
	 */
	public void setButtons(boolean bEnabled) {
		if (m_bBatchMode != true) {
			jButton.setEnabled(bEnabled);
			jButton1.setEnabled(bEnabled);
			jButton2.setEnabled(bEnabled);
		}
	}

	/**
	 * These three methods need the logger that initialize sets up; records go only to the
	 * collector.log handler.
	 */
	public void logSevereMessage(String sMessage) {
		m_logCollector.severe(sMessage);
	}

	public void logWarningMessage(String sMessage) {
		m_logCollector.warning(sMessage);
	}

	public void logInfoMessage(String sMessage) {
		m_logCollector.info(sMessage);
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Created once; the panel's default flow layout puts the buttons left to right as Start,
		// Batch, Exit.
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.add(getJButton1(), null);
			jPanel.add(getJButton2(), null);
			jPanel.add(getJButton(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Exit");
			jButton.setToolTipText("Exit the reporter");
			// Exit disposes the frame rather than calling System.exit.
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("Start");
			jButton1.setToolTipText("Create performance report");
			jButton1
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Each click starts a fresh extraction thread, so the work runs off
							// the Swing event thread.
							ATSExtractThread extract = new ATSExtractThread(
									ATSCollector.this);
							extract.start();
						}
					});
		}
		return jButton1;
	}

	/**
	 * This method initializes jButton2
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText("Batch");
			jButton2.setToolTipText("Creates an executable batch file to be used with the Windows Task Scheduler");
			jButton2
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Same as Start, but it passes true to the two-argument
							// ATSExtractThread constructor.
							ATSExtractThread extract = new ATSExtractThread(
									ATSCollector.this, true);
							extract.start();
						}
					});
		}
		return jButton2;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			// Read-only output; Escape typed while the text area has focus closes the window, like
			// Exit.
			jTextArea.setEditable(false);
			jTextArea.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					// keyTyped reports characters, and the Escape character's code, 27, equals
					// VK_ESCAPE, so this comparison catches the Escape key.
					if ((int) e.getKeyChar() == KeyEvent.VK_ESCAPE) {
						dispose();
					}
				}

			});
		}
		return jTextArea;
	}

	public static void main(String[] args) {

		// Kept in a static field so the batch path can hand the arguments on.
		m_saArgs = args;
		// Any argument at all switches to batch mode; the arguments themselves are read by
		// ATSExtractThread.
		if (args.length != 0) {
			m_bBatchMode = true;
		}

		ATSCollector ctr = new ATSCollector();
		if (m_bBatchMode != true) {
			ctr.setVisible(true);
		} else {
			// The thread is constructed but never started, so only work done inside its
			// constructor completes before System.exit ends the JVM.
			new ATSExtractThread(ctr, m_saArgs);
			System.exit(0);
		}
	}

	/**
	 * This is the default constructor
	 */
	public ATSCollector() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		// Widgets are built only in window mode; in batch mode the text area and buttons stay
		// null.
		if (m_bBatchMode != true) {
			this.setIconImage(Toolkit.getDefaultToolkit().getImage(
					this.getClass().getResource("/collector.gif")));
			this.setSize(405, 252);
			this.setContentPane(getJContentPane());
			// Must follow setContentPane(getJContentPane()), which creates jButton1; pressing
			// Enter then triggers Start.
			this.getRootPane().setDefaultButton(jButton1);
			this.setTitle("IBM TPC Reporter for Disk - Version " + version);

			// Closing the window disposes the frame, the same action as Exit.
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					dispose();
				}
			});
		}

		m_logCollector = Logger.getLogger("collector");

		// Keeps records off the root logger's console handler, so they reach only the file handler
		// added below.
		m_logCollector.setUseParentHandlers(false);
		try {
			// Create a file handler that writes log records to a disk file,
			// overwriting any previous content
			FileHandler handler = new FileHandler("collector.log", false);
			SimpleFormatter formatter = new SimpleFormatter();
			handler.setFormatter(formatter);
			m_logCollector.addHandler(handler);
			// The version banner is logged only if the file handler was created.
			logInfoMessage("TPC Reporter version " + version);
		} catch (Exception e1) {
			// If collector.log cannot be opened, the error goes to stderr and the logger has no
			// handlers, so later log messages go nowhere.
			System.err.println("Exception: " + e1.toString());
		}

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Buttons sit at the bottom and the scrolling text area fills the rest.
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.SOUTH);
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Text printed here reaches the log only when flushStream is called.
	 */
	public PrintStream getATSCollectorStream() {
		return ATSCollectorStream;
	}
}
