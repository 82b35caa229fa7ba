package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLogsPathNameConstants;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;


/**
 * This class is responsible for creating a modal dialog panel that displays the
 * contents of the specified log file in a non-editable text area.
 *
 */
public class GuiLogsDisplayPanel extends JDialog
	implements GuiLogsPathNameConstants, ActionListener
{
	JButton closeButton = new JButton(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
	private JFrame parent;
	private JTextArea textArea = new JTextArea();
	private Logger log = null;

	private String pathName;
	private Tracer trace = null;


	/**
	 * Creates an instance of log display panel object.
	 *
	 * @param pathName the path name of the file to read log entries from
	 * @param parent   the JFrame object that spawned this instance
	 */
	public GuiLogsDisplayPanel(String pathName, JFrame parent)
	{
		super(parent);
		this.pathName = pathName;
		this.parent = parent;
		this.log = LogMgr.getLogger("migration.msg.general");
		this.trace = LogMgr.getTracer("migration.trc.general");
	}


	/**
	 * Disposes the log display panel object on clicking the close button.
	 *
	 * @param e the <code>ActionEvent</code> object
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The listener is registered only on closeButton, but the source check keeps any other
		// source from disposing the dialog.
		if (closeButton == e.getSource())
		{
			dispose();
		}
	}


	/**
	 * Initializes and displays the log display panel object.
	 */
	public void init()
	{
		// Reading comes first so the text is in place before setupFrame makes the modal dialog
		// visible, since setVisible(true) blocks this caller until the dialog closes.
		readLogAndDisplay();
		setupFrame();
	}


	/**
	 * Reads the log file that has been specified and writes its contents to a
	 * non-editable text area.
	 */
	private void readLogAndDisplay()
	{
		String line = null;
		final String METHOD = "readLogAndDisplay";
		trace.traceEntry(this,METHOD);

		String newLine = "\n";

		try
		{
			// If the reader throws partway, in.close() is skipped, so the text area keeps the
			// lines read so far followed by the error text.
			FileReader fin = new FileReader(pathName);
			BufferedReader in = new BufferedReader(fin);
			while ((line=in.readLine()) != null)
			{
				// readLine strips the line terminator, so one "\n" is put back per line; an empty
				// file leaves the area empty.
				textArea.append(line + newLine);
			}
			in.close();
		}
		catch(FileNotFoundException e)
		{
			// No newline is added, so this message is the whole content of the area because
			// nothing was read before the open failed.
			textArea.append(GuiUtilities.getStringKey("FILE_NOT_FOUND") + ": " + pathName);
			trace.trace(10, this, METHOD, "Log file not found " + pathName);
			trace.traceException(this,METHOD,e);
			log.logException((short) 3, this, METHOD, e);
		}
		catch(IOException e)
		{
			textArea.append(GuiUtilities.getStringKey("ERROR") + e.getMessage());
			trace.traceException(this,METHOD,e);
			log.logException((short) 3, this, METHOD, e);
		}

		trace.traceExit(this,METHOD);
	}


	/**
	 * Set up the log display frame.
	 */
	private void setupFrame()
	{
		//set the title of frame
		super.setTitle(pathName);
		super.setSize(new Dimension(700, 600));
		//create button for close
		JPanel closeButtonPanel = new JPanel();
		closeButtonPanel.add(closeButton);
		//set Layout
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		//format text area
		textArea.setEditable(false);
		textArea.setMargin(new Insets(10, 10, 10, 10));
		// add actionListener for Close button
		closeButton.addActionListener(this);
		//add all Components to c (content pane)
		c.add(new JScrollPane(textArea), BorderLayout.CENTER);
		c.add(closeButtonPanel, BorderLayout.SOUTH);
		setLocationRelativeTo(parent);
		// Modality is set just before setVisible so the caller waits here until Close disposes the
		// dialog.
		setModal(true);
		//set Visible to true
		setVisible(true);

	}
}
