package com.syrerio.itsrm.install;

import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * This class controls the GUI screen for the remote install phase of
 * the installation.
 */

public class RemoteInstaller extends InstallPanel
   implements ActionListener, Runnable, DocumentListener, MouseListener

   {

   //
   // Class variables
   //

   public static RemoteInstaller self;
   public static long reqdWithoutJava;

   //
   // Class constants
   //

   private static final int N_COLUMNS = 7;

   //
   // Borders and colors
   //

   private static Border emptyBorder;
   private static Border lineBorder;
   /** Darker green for status labels. */
   private static Color darkerGreen = Color.green.darker();
   private boolean remoteInstallDirOK = true;
   private char invalidChars[] = {'(', ')'};

   /**
    * Editable fields get a black line border and are opaque. Read-only fields get an empty border
    * of matching side insets and are transparent, so they look like plain labels.
    */
   private static void setEditable(JTextComponent field, boolean yes)
      {
      Border border;

      if (yes)
         border = lineBorder;
      else
         border = emptyBorder;

      field.setBorder(border);
      field.setEditable(yes);
      field.setOpaque(yes);
      }

   //
   // Instance variables
   //

   private JComponent panel;
   private JLabel[] osLabels;
   private JLabel[] computerLabels;
   private JLabel[] statusLabels;
   private JTextComponent[] directories;
   // used for Remote port
   private TTextField [] ports;
   private Document[] dirDocuments;
   private JLabel[] reqdLabels;
   private JLabel[] availLabels;
   private AbstractButton cancelButton;
   private AbstractButton doneButton;
   private AbstractButton nextButton;
   private AbstractButton prevButton;
   private String nextText;
   private JLabel statusBar;
   private JCheckBox scanAgent;
   private JCheckBox runSentScripts;

   //
   // Instance methods
   //

   @Override
   JComponent getDisplay()
      {
      //
      // Remember myself as a static
      //

      self = this;

      //
      // Tell LogWriter not to use dialog boxes
      //

      LogWriter.setDialogOnError(false);

      //
      // Get panels and other stuff from main window
      //

      cancelButton = Install.frame.cancelButton;
      // Cancel is handled here while the investigation runs. run() hands it back to Install.my
      // afterwards.
      cancelButton.removeActionListener(Install.my);
      cancelButton.addActionListener(this);

      doneButton = new JButton(MessageLog.getMessageNoID("INS3006L"));
      doneButton.addActionListener(this);

      //
      // One header row, then one row per computer with these columns:
      // OS, name, stage, install directory, port, required space,
      // available space.
      //

      panel = new BackGroundPanel(false);
      panel.setLayout(new GridBagLayout());

      String s = MessageLog.getMessageNoID("INS3076L");     // OS
      JLabel label = new BlackLabel(s);
      label.setOpaque(false);

      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.insets.top = 6;
      c.insets.left = 6;
      c.insets.right = 10;  // Added 10 pixels
      c.insets.bottom = 10;  // Added 10 pixels
      c.gridx = 0;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS1104L");     // Name
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.gridx = 1;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS1106L");     // Stage
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.gridx = 2;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS1105L");     // Install Directory
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.weightx = 1;
      c.gridx = 3;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS2151I");     // Remote Port
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.anchor = GridBagConstraints.EAST;
      c.weightx = 0;
      c.gridx = 4;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS1129L");     // Amount of space required
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.insets.right = 17;
      c.gridx = 5;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("INS1130L");     // Amount of space available
      label = new BlackLabel(s);
      label.setOpaque(false);
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.right = 6; // Restore insets right
      c.gridx = 6;
      panel.add(label, c);
      c.insets.top = 0;
      c.insets.bottom = 0;
      c.weightx = 0;

      //
      // Now add a row for each computer
      //

      Font plainFont = label.getFont().deriveFont(Font.PLAIN);
      // Computers are numbered from 1 in RCManager, and every array index below is that number
      // minus 1.
      int nRows = RCManager.getNComputers();

      osLabels = new JLabel[nRows];
      computerLabels = new JLabel[nRows];
      statusLabels = new JLabel[nRows];
      directories = new JTextComponent[nRows];
      ports = new TTextField[nRows];
      dirDocuments = new Document[nRows];
      reqdLabels = new JLabel[nRows];
      availLabels = new JLabel[nRows];

      RCManager.resetCollectedValues();

      for (int i = 1; i <= nRows; ++i)
         {
         RemoteComputer row = RCManager.lookup(i);
         // A computer without remote access is shown as Windows. For Windows with remote access,
         // the OS name is trimmed to start at "Windows" when that word appears.
         String os = "Windows";
         if (row.ra != null)
            {
			if( row.ra.isWindows() )
			{
			 os = row.ra.getOSInfo().freeformOSName;
			 int val;

	           val = os.indexOf("Windows");
			   if (-1 != val)
			      os = os.substring(val);
            }
            else
                os = row.ra.getOSInfo().freeformOSName;
		}

         label = new BlackLabel(os);
         label.setFont(plainFont);
         label.setOpaque(false);
         osLabels[i - 1] = label;
         c.anchor = GridBagConstraints.NORTHWEST;
         c.gridwidth = 1;
         c.insets.left = 6;
         c.insets.right = 10;  // 10 pixel separation between columns
         c.gridx = 0;
         panel.add(label, c);

         label = new BlackLabel(row.ourNameForIt);
         label.setFont(plainFont);
         label.setOpaque(false);
         computerLabels[i - 1] = label;
         c.gridx = 1;
         panel.add(label, c);

         label = new BlackLabel(row.getStageString());
         label.setFont(plainFont);
         label.setOpaque(false);
         statusLabels[i - 1] = label;
         c.gridx = 2;
         panel.add(label, c);

         JTextComponent directory = new JTextField();
         // This runs once per class because the borders are static. The first field's default
         // border is used only to measure its insets. emptyBorder keeps the left and right insets
         // with top and bottom set to 0, so text does not shift sideways when a field toggles
         // between editable and read-only. lineBorder is then replaced by a plain black line.
         if (lineBorder == null)
            {
            lineBorder = directory.getBorder();
            Insets insets = lineBorder.getBorderInsets(directory);
            insets.top = 0;
            insets.bottom = 0;
            emptyBorder = new EmptyBorder(insets);
            lineBorder = BorderFactory.createLineBorder(Color.black);
            }
         setEditable(directory, false);
         directory.setOpaque(false);
         directories[i - 1] = directory;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.gridx = 3;
         panel.add(directory, c);

         // Now add port to extract value for later use
         TTextField port = TTextField.newTTextField(null, 5, 5, true);
         port.setHorizontalAlignment(SwingConstants.RIGHT);
         port.setOpaque(false);
         setEditable(port, false);
         ports[i - 1] = port;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.NONE;
         c.gridx = 4;
         panel.add(port, c);

         Document document = directory.getDocument();
         dirDocuments[i - 1] = document;

         label = new BlackLabel(MessageLog.getMessageNoID("INS1109L"));
         label.setFont(plainFont);
         label.setOpaque(false);
         reqdLabels[i - 1] = label;
         c.insets.right = 17;  // 17 pixel separation between columns
         c.gridx = 5;
         panel.add(label, c);

         label = new BlackLabel(MessageLog.getMessageNoID("INS1109L"));
         label.setFont(plainFont);
         label.setOpaque(false);
         availLabels[i - 1] = label;
         c.gridwidth = GridBagConstraints.REMAINDER;
         c.insets.right = 6; // Restore insets
         c.gridx = 6;
         panel.add(label, c);
         }

      //
      // Add a big rigid vertical spring to prevent vertical centering
      //

      c.gridheight = GridBagConstraints.REMAINDER;
      c.weighty = 1;
      panel.add(Box.createVerticalStrut(1), c);

      //
      // This panel may be larger than the panel itself, so add a scroll bar.
      //

      Component scrollPane = new JScrollPane(panel);

      statusBar = new BlackLabel(" ");
      statusBar.setHorizontalAlignment(SwingConstants.CENTER);

      JComponent superPanel = new JPanel(new BorderLayout());
      superPanel.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
      superPanel.add(Box.createHorizontalStrut(10), BorderLayout.WEST);
      superPanel.add(Box.createHorizontalStrut(10), BorderLayout.EAST);
      superPanel.add(scrollPane, BorderLayout.CENTER);

         // make a small panel to hold the check boxes...
         // One for the scan agent option, and one for agent sent scripts.

      // Force check boxes to line up widthwise...
      JPanel checkPanel = new JPanel(new GridBagLayout());
      c = new GridBagConstraints();
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets.left = 6;

      // add scan agent check box...
      scanAgent = new JCheckBox(MessageLog.getMessageNoID("INS0077T"), true);
      scanAgent.setOpaque(false);
      scanAgent.setFocusPainted(true);
      c.gridy = 0;
      checkPanel.add(scanAgent, c);

         // add run sent scripts...
      runSentScripts = new JCheckBox(MessageLog.getMessageNoID("INS1158L"));
      runSentScripts.setSelected(InstallData.agentRunsSentScripts);
      runSentScripts.setOpaque(false);
      runSentScripts.setFocusPainted(true);
      c.gridy = 1;
      c.insets.bottom = 5; // No others follow, add a bit of bottom margin...
      checkPanel.add(runSentScripts, c);

         //
         // Now use a border layout to place these two panels on screen.
      JPanel comboPanel = new JPanel(new BorderLayout());
      comboPanel.add(statusBar, BorderLayout.NORTH);
      comboPanel.add(checkPanel, BorderLayout.WEST);
      superPanel.add(comboPanel, BorderLayout.SOUTH);

         //
         // Now kick off the long running process.
         //

      LongRunner job = new RunInvestigation();
      // When the investigation finishes it calls run(), which finishes the labels and takes over
      // the Next and Previous buttons.
      new LongRunningProcess(job, this, false);

      return (superPanel);
      }

   public void installIsDone()
      {
      //
      // Enable the "Previous" button, but not "Next"
      //

      Install.frame.prevButton.setEnabled(true);

      //
      // Make computer name labels clickable
      //

      for (int i = 0; i < directories.length; ++i)
         computerLabels[i].addMouseListener(this);

      //
      // Add the "Done" button
      //

      Install.frame.buttonPanel.add(doneButton, 5);
      Install.frame.buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)), 6);

      //
      // Explain what is going on
      //

      statusBar.setText(MessageLog.getMessageNoID("INS1141L"));

      //
      // Allow use of LogWriter
      //

      LogWriter.setDialogOnError(true);
      }

   //
   // Shows the free space for this computer and works out the space it needs.
   //
   private long setAvailLabel(RemoteComputer rc)
   {
	long reqd = reqdWithoutJava;

	// get the available label for this computer...
	// ---and set its value to show the amount of freespace...
	JLabel al = availLabels[rc.seqNo-1];
      al.setText(InstallDirectory.formatSpace(rc.freeSpace));

	// get the amount of space required.  Without remote access this adds
	// ---the CA size when the endpoint is not installed, plus a fixed 25 MB.
      if (rc.ra != null)
         reqd = getRequiredSize(rc);
      else
      {
         // The CA size is added only when epInstallState is not 1.
         if (rc.epInstallState != 1)
            reqd += getCAReqdSpace(rc);
         // 26214400 bytes is 25 * 1024 * 1024, which is 25 MB.
         reqd += 26214400L;
      }

	// update out rc object for the required space so we can use it later...
      rc.requiredSpace = reqd;

	// set the color of the disk space label...and set its value.
      Color color;
      // rc.requiredSpace is stored above so that updateInstallButton can compare it against
      // freeSpace later. Red marks too little space.
      if (reqd > rc.freeSpace)
         color = Color.red;
      else color = Color.black;
      al.setForeground(color);
	return reqd;
   }

   private void removeRow(int row)
      {
      // Every computer row adds exactly N_COLUMNS components, which are removed by reference so
      // that earlier removals do not shift them. A component already removed is left alone.
      int i = row - 1;

      panel.remove(osLabels[i]);
      panel.remove(computerLabels[i]);
      panel.remove(statusLabels[i]);
      panel.remove(directories[i]);
      panel.remove(ports[i]);
      panel.remove(reqdLabels[i]);
      panel.remove(availLabels[i]);
      }

   private void viewLogFile(RemoteComputer rc)
   {
    BufferedReader in = null;
    String fileName = null;
    String logFile = null;
    String outputLogFile = null;
    ProgramOutput po = null;

    if( null != rc.ra )
    {     
        //handle remote agents
        String sCmd = new String();

      	// The separator comes from the remote computer, so the path suits its platform.
      	if( rc.ra != null )
		       logFile = rc.installDirectory + rc.ra.getRemoteSeparator() + "subagents" + rc.ra.getRemoteSeparator() + "TPC" +
			                                 rc.ra.getRemoteSeparator() + "Data" + rc.ra.getRemoteSeparator() + "log" +
			                                 rc.ra.getRemoteSeparator() + "dataAgentInstall.log";

        try
        {
                      RemoteAccess ra = rc.ra.getRemoteAccess();

                      if( rc.ra.isWindows() )
                         sCmd = "cmd /c type";
                      else
                         sCmd = "cat";

		              sCmd = sCmd + " \"" + logFile + "\"";

				             po = ra.run( sCmd );
				             // A non-zero return code logs stderr and shows no dialog. The session
				             // is ended only on success.
				             if(0 != po.getReturnCode())
				             {
					        MessageLog.logMessage("INS3079E", po.getStderr());
					        return;
				             }
				             outputLogFile = po.getStdout();
				             ra.endSession();
		    }
		    catch(Exception e)
		    {
		       MessageLog.logMessage("INS3079E", e.toString());
		       return;
		    }
    }
    else   
    {   
	
      // Build fully qualified file name ready for FileReader
      StringBuffer buf = new StringBuffer();
      // This branch runs only without remote access. It reads the log through the drive's
      // administrative share. For example, "C:\tpc" becomes
      // \\host\C$\tpc\subagents\TPC\Data\log\dataAgentInstall.log. This assumes installDirectory
      // starts with a drive letter and a colon.
      buf.append("\\\\");
      buf.append(rc.ourNameForIt);
      buf.append('\\');
      buf.append(rc.installDirectory.charAt(0));
      buf.append('$');
      buf.append(rc.installDirectory.substring(2));  // skip drive letter and colon
      if (buf.charAt(buf.length() - 1) != '\\')
         buf.append('\\');
      buf.append("subagents\\TPC\\Data\\log\\dataAgentInstall.log");
      fileName = buf.toString();
      buf = null;

      // Open with a buffered reader
      try
         {
         in = new BufferedReader(new FileReader(fileName));
         }
      catch (IOException e)
         {
         MessageLog.logMessage("INS1021E", e.getMessage());
         }
      if (in == null)
         return;
      }
      
   // Transfer data to JTextArea
   JTextArea textArea = new JTextArea();
   textArea.setEditable(false);
   textArea.setLineWrap(false);
   
   // outputLogFile is non-null only on the remote path. Otherwise the local reader is read and
   // closed here.
   if( outputLogFile == null )
   {   			
	   try
      	{
         String line;
         while ((line = in.readLine()) != null)
            {
            textArea.append(line);
            textArea.append("\n");
            }
      	}
      	catch (IOException e)
      	{
        	 MessageLog.logMessage("INS1023E", fileName, e.getMessage());
         return;
      	}
      	finally
      	{
         try
         	{
         	in.close();
         	}
         catch (IOException e)
         	{
         	// Don't care
         	}
      	}
   	in = null;
   } else {
   	textArea.append( outputLogFile );
   }
  
   // Close if still open
   if (in != null)
      {
      try
      	{
         in.close();
      	}
      catch (IOException e)
      	{
      	// Don't care
      	}
      }

   // Display JTextArea in modal dialog
   String title = MessageLog.getMessageNoID("INS1142L", rc.ourNameForIt);
   JDialog dialog = new JDialog(Install.frame, title, true);
   Container pane = dialog.getContentPane();
   pane.setLayout(new GridBagLayout());
   GridBagConstraints c = new GridBagConstraints();
   c.gridwidth = GridBagConstraints.REMAINDER;
   c.fill = GridBagConstraints.BOTH;
   c.weightx = 1;  // Allow me to fill up unused space
   c.weighty = 1;  // Allow me to fill up unused space
   pane.add(textArea, c);
   JButton okButton = new JButton(MessageLog.getMessageNoID("INS2109L"));
   c.fill = GridBagConstraints.NONE;
   c.gridheight = GridBagConstraints.REMAINDER;
   c.weightx = 0;
   c.weighty = 0;
   c.insets.top = 10;
   c.insets.bottom = 10;
   pane.add(okButton, c);
   dialog.pack();
   GuiUtil.centerDialog(dialog);
   okButton.addActionListener(new Dismisser(dialog));
   dialog.show();
   }

   //
   // CONCURRENCY CONTROL:
   // Install wants us to run in the event queue.
   //

   public void run()
      {
      //
      // Switch external buttons
      //

      cancelButton.removeActionListener(this);
      cancelButton.addActionListener(Install.my);

      nextButton = Install.frame.nextButton;
      nextButton.removeActionListener(Install.my);
      nextButton.addActionListener(this);
      nextText = nextButton.getText();
      nextButton.setText(MessageLog.getMessageNoID("INS1128L"));

      prevButton = Install.frame.prevButton;
      prevButton.removeActionListener(Install.my);
      prevButton.addActionListener(this);

      //
      // Finish up labels
      //

      int n = RCManager.getNComputers();

      // lookup takes the 1-based number, then n is decremented, so the arrays below are indexed
      // with the zero-based row.
      while (n > 0)
         {
         RemoteComputer rc = RCManager.lookup(n);
         --n;

         short stage = rc.getStage();
         // Only rows at stage 3 or 18 that already have an install directory get space figures and
         // a listener. Other rows keep the placeholder text and are not rechecked on edit.
         if ((stage != 3 &&
             stage != 18) ||
             rc.installDirectory == null)
            continue;

		// Set the available label, using common code.
		long reqd = setAvailLabel(rc);

         // Refresh the required space label.  No color required, it is always black.
         JLabel rl = reqdLabels[n];
         rl.setText(InstallDirectory.formatSpace(reqd));

         Document document = dirDocuments[n];
         // The listener is added after the labels are filled, so edits made from here on recompute
         // the space.
         document.addDocumentListener(this);
         }

      //
      // Fix state of "Install" button
      //

      updateInstallButton();
      }

   //
   // INTERFACE to javax.swing.DocumentListener
   //

   public void changedUpdate(DocumentEvent event)
      {
      }

   public void insertUpdate(DocumentEvent event)
   {
      Document doc = event.getDocument();

	// Look for which rc (row) was edited
      int i;
      // Each row's field owns a distinct Document, so identity comparison finds the edited row. An
      // unknown document is ignored.
      for (i = 0; i < dirDocuments.length; ++i)
      {
         if (dirDocuments[i] == doc)
            break;
      }

	if (i >= dirDocuments.length)
	  {
	  return;
	  }

	// Get the rc
	RemoteComputer rc;
	rc = RCManager.lookup(i + 1);
	rc = RCManager.lookup(i + 1);
	// freeSpace is cleared first, so a failed or skipped lookup leaves 0. The available label then
	// turns red whenever any space is required.
	rc.freeSpace = 0;

	// Get the install directory from the editable text field...
	// ---and check the drive letter for space
	String dir = directories[i].getText( );

	// Is the remote computer a Windows machine?
	if (( ((rc.ra != null) && ( !rc.ra.isWindows()))) ||
		(( (rc.ra != null) && ( !Install.isWindows)))  )
	{
     	// Unix...
		if (dir != null && dir.length() > 0)
		{
		try
		{
		RemoteAccess ra = rc.ra.getRemoteAccess();
		if( ra != null )
		{
			rc.installDirectory = dir;
			if( rc.ra.isWindows() )
			{
			 // Only the drive part, such as "C:", is passed for Windows. A one-character path
			 // reports 0.
			 if (dir.length() > 1)
			   rc.freeSpace = rc.ra.getFreeSpace(dir.substring(0,2),ra);
			 else 
			   rc.freeSpace = 0;
			}
			else
			   rc.freeSpace = rc.ra.getFreeSpace(dir,ra);
		}
		}
     	catch (Exception e)
     	{
    		 MessageLog.logMessage("INS3080E", "insertUpdate",e.toString());
     	}
		}
	}
	else
	{
     	// Windows...
		if (dir != null && dir.length() > 0)
	    {
		char ch = Character.toUpperCase(dir.charAt(0));
		if ((ch >= 'A' && ch <= 'Z'))
		{
		int shift = ch - 'A';
		int mask = 1 << shift;
		// A drive listed in driveMask is measured through the administrative share, for example
		// \\host\C$\. Other drives fall back to remote access when it exists.
		if ((mask & rc.driveMask) != 0)
		{
     		String lname = "\\\\" + rc.ourNameForIt + "\\" + ch + "$\\";
     		rc.freeSpace = Util.getDirFreeSpace(lname);   
		}
		else if (rc.ra != null)
		{
		try
		{
			RemoteAccess ra = rc.ra.getRemoteAccess();
			if( ra != null )
			{
			 if (dir.length() > 1)
			   rc.freeSpace = rc.ra.getFreeSpace(dir.substring(0,2),ra);
			 else 
			   rc.freeSpace = 0;
			}
		}
     	catch (Exception e)
     	{
    		   MessageLog.logMessage("INS3080E", "insertUpdate",e.toString());
     	}
		}
		}
		}
		}

	setAvailLabel(rc);
	updateInstallButton();
   }	// END insertUpdate

   public void removeUpdate(DocumentEvent event)
      {
      // Insertions and removals both require the same full recomputation of space for the edited
      // row.
      insertUpdate(event); // I have to do nothing different
      }

   //
   // INTERFACE to MouseListener - make computer name labels clickable
   //

   public void mouseEntered(MouseEvent event)
      {
      }

   public void mouseExited(MouseEvent event)
      {
      }

   public void mouseReleased(MouseEvent event)
      {
      }

   public void mousePressed(MouseEvent event)
      {
      }

   public void mouseClicked(MouseEvent event)
      {
      // Only double clicks open the log. The labels get this listener only after installIsDone.
      if (event.getClickCount() <= 1)
         return;

      Object source = event.getSource();

      int i;
      for (i = 0; i < computerLabels.length; ++i)
         {
         if (source == computerLabels[i])
            break;
         }

      if (i < computerLabels.length)
         viewLogFile(RCManager.lookup(i + 1));
      }

   //
   // INTERFACE to ActionListener - Buttons on the panel
   //

   public void actionPerformed(ActionEvent event)
   {
   RemoteComputer rc = null;
   Object source = event.getSource();

   if (source == cancelButton)
	{
	// The installer's own cancel (it asks, then ends the install).
	Install.my.actionPerformed(event);
	}
   else if (source == doneButton)
	{
	Install.done();
	}
   else if (source == prevButton)
	{ // Press previous button
	// Restore buttons
	nextButton.setText(nextText);
	nextButton.removeActionListener(this);
	nextButton.addActionListener(Install.my);
	nextButton.setEnabled(true);

	prevButton.removeActionListener(this);
	prevButton.addActionListener(Install.my);
	// The listeners are swapped back before the event is forwarded, so the main handler sees its
	// own buttons again.
	Install.my.actionPerformed(event);

	// Remove done button
	if (Install.frame.buttonPanel.getComponentCount() == 9)
	   {
	   Install.frame.buttonPanel.remove(6);
	   Install.frame.buttonPanel.remove(5);
	   Install.frame.buttonPanel.repaint();
	   }

	// We are out of here
	LogWriter.setDialogOnError(true);
	}
   else if (source == nextButton)
	{
	// Scan all directory fields...write messages if one is not valid

	LinkedInteger head = null;	// list of rows to be removed
	boolean ok = true;		   // assume directories are ok
    	boolean badDrive = false;
    	boolean portOK = true;    // assume remote port value is ok
	char badDriveLetter = 'A';
	String dir;
	int nRows = RCManager.getNComputers();

		// scan the rows, removing the done ones
    	int i;
	
	// The loop stops on the first bad directory or bad port. For a bad directory, ok becomes false
	// and ++i still runs before the test, so that row is i - 1. For a bad port, the break skips
	// the increment, so that row is i. This is why ports[i] and directories[i - 1] are used below.
	for (i = 0; ok && i < nRows; ++i)
		{
		rc = RCManager.lookup(i + 1);	// This creates the object
		
		// Rows not at stage 3 or 18 are queued for removal from the grid and are not validated.
		if (rc.getStage() != 3 &&
		      rc.getStage() != 18)
			{
			LinkedInteger rowno = new LinkedInteger(i + 1);	// Save row numbers for deletion
			rowno.next = head;	// Push onto list
			head = rowno;
			continue;
			}

		if ((rc.installState != 0) &&
              (rc.installState != 3))
			continue;

		dir = directories[i].getText();
		rc.installDirectory = dir;

		// Check length and first char
		ok = false;
		badDrive = false;

		// Skip check if it is a remote agent install...
		if( (dir != null && dir.length() >= 3) && (rc.ra == null) )
		   {
		   char drive_letter = dir.charAt(0);
		   drive_letter = Character.toUpperCase(drive_letter);
		   if ((drive_letter >= 'A' && drive_letter <= 'Z') &&
			      dir.charAt(1) == ':' &&
			      dir.charAt(2) == '\\')
		   	{
		  	int shift = drive_letter - 'A';
		  	// Bit 0 of driveMask is drive A. For example, 'C' gives shift 2 and mask 4, and the
		  	// drive is bad when that bit is clear.
		  	badDrive = (((1 << shift) & (rc.driveMask)) == 0);
		  	ok = !badDrive;
			badDriveLetter = drive_letter;
		  	}
		   }
		  else
		     ok = true;
		  // The port is checked for every row except those whose epInstallState is 1.
		  if( rc.epInstallState != 1 || 
                 rc.epInstallState == 3 )
           {     
              portOK = checkRemotePort(i, rc);
           
              if( !portOK )
                 break;
           }
		}

	// If there was an error on the directory, complain to the user
	if ( !ok && rc.ra == null || !portOK)
		{// Bad directory, bad port value or no directory
                if (!portOK)
                {// bad remote port value give it back to the user
                 ports[i].requestFocus();
                 return;                    
                }
		LogWriter.setDialogOnError(true);

		if (!badDrive)
			MessageLog.logMessage("INS1131E", rc.ourNameForIt);
		else
			{
			StringBuffer buf = new StringBuffer(50);
			boolean needComma = false;
			int driveMask = rc.driveMask;
		       buf.append(badDriveLetter);
		       String driveString = buf.toString();
			buf.setLength(0);
			// This turns the mask back into letters for the message. For example, mask 0b1100
			// yields "C, D". The mask is shifted right once per letter from A to Z.
			for (badDriveLetter = 'A'; badDriveLetter <= 'Z'; ++badDriveLetter)
				{
				if ((driveMask & 1) != 0)
					{
					if (needComma)
						buf.append(", ");
					needComma = true;
					buf.append(badDriveLetter);
					}
				driveMask >>= 1;
				}

			Object [] args = {rc.ourNameForIt, driveString, buf.toString()};
			MessageLog.logMessage("INS1132E", args);
			}

		// Dialogs are turned on only while the error message is logged, then turned off again for
		// the rest of this screen.
		LogWriter.setDialogOnError(false);
		directories[i - 1].requestFocus();
		return;
		}

	// Should the agent scan?
	boolean aScan = scanAgent.isSelected( );
	if(aScan != InstallData.scanAgent)
	{
        InstallData.scanAgent = aScan;
        if ( InstallData.scanAgent)
	    MessageLog.logMessage( "INS0077T");
        else MessageLog.logMessage( "INS0078T");
    	} 

	// Save the check-box for running sent scripts from central server...
      InstallData.agentRunsSentScripts = runSentScripts.isSelected();

	// All directories are ok. Grey out nextButton and prevButton
    	Install.frame.nextButton.setEnabled(false);
    	Install.frame.prevButton.setEnabled(false);

	// Eliminate done rows...
	while ( head != null)
	{
	removeRow( head.value);
	head = head.next;
	}

	// Make directories unchangeable
	int l;
	for (l = 0; l < directories.length; ++l)
	  setEditable(directories[l], false);

	// Make remote ports unchangeable
	for (l = 0; l < ports.length; ++l)
	  setEditable(ports[l], false);

	// Out the door...
	LongRunner job = new RunPush();
	Runnable starter = new StartLongRunner(job);
	// The push runs on its own thread, so the event queue stays free to handle the StatusChange
	// updates it posts.
	Thread thread = new Thread(starter);
	thread.start();
	}
   return;
   }

   //
   // INTERFACE TO CLASS StatusChange - Update status and labels
   //

   public void setInfo(RemoteComputer rc)
   {
    // Status changes may arrive from the push thread, so label updates are queued onto the event
    // thread.
    Runnable updater = new StatusChange(rc);
    SwingUtilities.invokeLater(updater);
   }

   private boolean checkRemotePort(int line, RemoteComputer rc)
   {
     boolean portOK = false;
     String sPort1 = ports[line].getText();
     Socket aSocket = null;
     String sPortStr = null;
     int iPort1 = 0;        // current port on the panel
     // Empty text leaves iPort1 at 0, which falls into the invalid-port message INS0053E.
     if( !com.syrerio.itsrm.common.Util.isEmpty(sPort1)) 
         iPort1 = Integer.parseInt(sPort1);
 
     // Valid TCP ports are 1 to 65535.
     if( iPort1 > 0 && iPort1 <= 65535 )   
     {
        if( iPort1 != InstallData.numericServerPort )
        {
           int iTmpPort = iPort1;       // Temp port to check endpoint
           int ii =0;              
           String sTmpPort = new String( sPort1 );        
           // Three ports are probed: the entered port, port + 4 and port + 5. For example, 9510
           // probes 9510, 9514 and 9515.
           sPortStr = sPort1 + ", " + sPort1 + " + 4, " + sPort1 + " + 5";
           
           for( ii = 0; ii < 3; ii++)
           {
              if( 1 == ii )
              {
                iTmpPort = iPort1 + 4;
                sTmpPort = Integer.toString( iTmpPort );
              }
              if( 2 == ii )
              {
                iTmpPort = iPort1 + 5;
                sTmpPort = Integer.toString( iTmpPort );
              }
              // A successful connection means something is already listening on that port on the
              // computer, so the port is rejected.
              if( iTmpPort != rc.naPort )
              {
                  try
                  {
                    aSocket = new Socket( rc.ourNameForIt, iTmpPort );
                    MessageLog.logMessage( "INS7000E", sTmpPort, rc.ourNameForIt, sPortStr );
                    portOK = false;
                    break;               
                  }
                  catch( java.io.IOException ioe )
                  {
                    portOK = true;  
                    if( aSocket != null )
                    try
                    {
                       aSocket.close();
                    }
                    catch( java.io.IOException aExc )
                    {
                       // Don't care
                    }   
                  }
              }
              else
              {              
                // When a probed port equals the existing endpoint port, it is only an error if an
                // install directory is known and the endpoint runs more than one instance.
                // Otherwise the existing endpoint is flagged to be stopped.
                if( rc.naInstallDirectory != null && rc.naMultiSrv > 1)
                { // install directory is specified and EP is multi-instance
                   MessageLog.logMessage( "INS8301E", sTmpPort, rc.ourNameForIt );
                   portOK = false;
                   break;
                }
                rc.naStop = 1;
              }
           }
           // epPort is recorded only when the port differs from the central server port. It is
           // recorded even if a probe failed.
           rc.epPort = iPort1;
        }
        else
        { // this port is the same as central server port
          // The endpoint may not share the central server's port.
          portOK = false;
          MessageLog.logMessage( "INS0054E" );

        } 
      }
      else
      { // invalid port number 
         portOK = false;
         MessageLog.logMessage( "INS0053E" );       
      }

      return( portOK );
   }	// END checkRemotePort

   private static class Dismisser implements ActionListener
	{
	private JDialog dialog;
	public Dismisser(JDialog pDialog)
		{
		dialog = pDialog;
		}
	public void actionPerformed(ActionEvent event)
		{
		dialog.dispose();
		}
	}	// END Dismisser

   private class StatusChange implements Runnable
	{
	private RemoteComputer rc;
	public StatusChange(RemoteComputer pRC)
		{
		rc = pRC;
		}

	// CONCURRENCY CONTROL:
	// We run in the event queue
	public void run()
		{
		// Turn on correct status label
		int i = rc.seqNo - 1;	// row number, zero based
		JLabel lname = computerLabels[i];
		JLabel status = statusLabels[i];
		JLabel reqd = reqdLabels[i];
		JLabel avail = availLabels[i];
		short stage = rc.getStage();
        // Negative stages are failures. The computer name is greyed out and setupStatus is set to
        // 1.
        boolean isPrerequisiteState = stage < 0;
        String statusString = rc.getStageString();

        lname.setEnabled(!isPrerequisiteState);
        status.setText(statusString);
    
		Color color;
		if (isPrerequisiteState)
		{
		color = Color.red;

		// Mark the setup status as incorrect.
		rc.setupStatus = 1;

		// For failure stages -5 and above, blank the
		// required/available space.
		if( stage >= -5 )
		{
			// Clean up the labels.
			reqd.setText("---");
			avail.setText("---");
		}
		}
	else switch (stage)
		{
         case 7:
			{
			// Success.
			color = darkerGreen;
			rc.setupStatus = 1;
			}
			break;
		case 6:
		case 15:
		case 16:
		case 17:
		case 19:
		case 20:
			color = Color.blue;
			break;
          case 18:
                    color = Color.orange;
                    break;
		default:
			color = Color.black;
			break;
		}

    //
    // If things go wrong, change back to editable.
    //
	if (stage == 3 || stage == -12 || stage == -14 ||
              stage == 18)
		{
		// Let the user edit the install directory again
		JTextComponent tc = directories[i];
		tc.setText(rc.installDirectory);
		// Editing is allowed only when epInstallState is 0 and installState is 0 or 3, the same
		// installState values the Next check accepts.
		boolean editable = (rc.epInstallState == 0) &&
                                         (rc.installState == 0 ||
                                          rc.installState == 3);
		setEditable(tc, editable);

		// Restore remote port value for editing
        TTextField port = ports[i];
        // An unset endpoint port is shown as 9510.
        if (rc.epPort == 0)
            rc.epPort = 9510;
        port.setText(Integer.toString(rc.epPort));
		setEditable(port, editable);
		// For the reopened failure stage -12, the colour is set to green instead of red. Stage -14
		// is set back to red below and logs INS5257E.
		if (isPrerequisiteState)
			{// Make them visible, but more muted than red.
			color = darkerGreen;
			}

		if (stage == -14)
			{
			// Indicate a reason for the error...
			// ---documented in the corresponding message.
			MessageLog.logMessage( "INS5257E", rc.ourNameForIt );
			color = Color.red;
			}
		}

    status.setForeground(color);
    }
  }

   private static class StartLongRunner implements Runnable
	{
	private LongRunner lr;
	public StartLongRunner(LongRunner pLR)
		{
		lr = pLR;
		}
	public void run()
		{
		lr.go();
		}
	}	// END StartLongRunner

   private void updateInstallButton()
   {
      int n = RCManager.getNComputers();

      while (n > 0)
      {
         RemoteComputer rc = RCManager.lookup(n);
         --n;

         // Next stays disabled at the first row that lacks space or has an invalid path. The
         // invalid-path case logs INS8130E on every recheck, including every keystroke.
         if (rc.requiredSpace > rc.freeSpace)
         {
            // Grey out the install button
            Install.frame.nextButton.setEnabled(false);
            return;
         }

         if (isPathOK(directories[n].getText()) != true)
         {
            int i = 0;
            String sInvalidChars = "";

            for (i = 0; i < invalidChars.length; ++i)
               sInvalidChars = sInvalidChars + invalidChars[i];
            // With the current invalidChars this produces "()" in the message.
            sInvalidChars = '\"' + sInvalidChars + '\"';
            // Grey out the install button
            MessageLog.logMessage("INS8130E", sInvalidChars, directories[n].getText(), rc.ourNameForIt);
            Install.frame.nextButton.setEnabled(false);
            return;
         }
      }

      // Activate the arrow button
      Install.frame.nextButton.setEnabled(true);

   }//END updateInstallButton

   /**
    * Determine if path is valid or not.
    * @param dir the directory to check
    * @return false if dir is null or contains an invalid character
    */
   private boolean isPathOK(String dir)
   {
      boolean bIsOK = true;
      int pos = -1;

      if (dir == null)
         return false;

      for (int i = 0; i < invalidChars.length; i++)
      {
         pos = dir.indexOf(invalidChars[i]);
         if (pos != -1)
            return false;
      }
      return bIsOK;
   }

  public long getCAReqdSpace(RemoteComputer rc)
   {
      // Only element 0 of each size array is used. Without remote access, the Windows size
      // applies.
      long caSize = 0;
      RemoteComputerAccess rca = rc.ra;

      if (rca != null)
      {
         if (rca.isAIX())
         {
            caSize = Constants.AIX_CA_INSTALL_SIZES[0];
         }
         else if (rca.isHPUX())
         {
            caSize = Constants.HP_CA_INSTALL_SIZES[0];
         }
         else if (rca.isLinux())
         {
            // Linux has separate sizes for s390, PowerPC and the rest.

            try
            {
               RemoteAccess ra = rca.getRemoteAccess();
               if (ra != null)
               {
                  if (rca.isS390(ra))
                     caSize = Constants.LIN_390_CA_INSTALL_SIZES[0];
                  else if (rca.isPowerPC(ra))
                     caSize = Constants.LIN_PPC_CA_INSTALL_SIZES[0];
                  else
                     caSize = Constants.LINUX_CA_INSTALL_SIZES[0];
               }
               else // Couldn't get at RemoteAccess, fall back on generic LINUX_CA_INSTALL_SIZES[0]
                  caSize = Constants.LINUX_CA_INSTALL_SIZES[0];
            }
            catch (Exception e)
            {
               MessageLog.logMessage("INS3080E", "getCAReqdSpace", e.toString());
               caSize = Constants.LINUX_CA_INSTALL_SIZES[0];
            }

         }
         else if (rca.isSolaris())
         {
            caSize = Constants.SOL_CA_INSTALL_SIZES[0];
         }
         else if (rca.isWindows())
         {
            caSize = Constants.WIN_CA_INSTALL_SIZES[0];
         }
      }
      else
         caSize = Constants.WIN_CA_INSTALL_SIZES[0];
      return caSize;
   }

  // Space needed for an agent install on the remote computer's platform
  public long getRequiredSize(RemoteComputer rc)
  {
      long longSize = 0L;

      RemoteComputerAccess rca = rc.ra;

      if( rca.isAIX() ) {
         // The size is in bytes: 214 MB becomes 219136 KB, then * 1024 gives 224395264 bytes.
         longSize = convertMeg2KB( 214 );
         longSize = longSize * 1024;
      } else if( rca.isHPUX() ) {
          longSize = convertMeg2KB( 270 );
          longSize = longSize * 1024;
      } else if( rca.isLinux() ) {
          // Linux has separate sizes for s390, PowerPC and the rest.
          try {
              RemoteAccess ra = rca.getRemoteAccess();
              // If remote access is unavailable, a Linux computer gets 0 here.
              if( ra != null ) {
                  if( rca.isS390( ra ) ) {
                      longSize = convertMeg2KB( 178 );
                      longSize = longSize * 1024;
                  } else if( rca.isPowerPC( ra ) ) {
                      longSize = convertMeg2KB( 230 );
                      longSize = longSize * 1024;
                  } else {
                      longSize = convertMeg2KB( 196 );
                      longSize = longSize * 1024;
                  }
              }
          } catch( Exception e ) {
              MessageLog.logMessage( "INS3080E", "getCAReqdSpace", e.toString() );
              longSize = Constants.LINUX_CA_INSTALL_SIZES[0];
          }
      } else if( rca.isSolaris() ) {
          longSize = convertMeg2KB( 226 );
          longSize = longSize * 1024;
      } else if( rca.isWindows() ) {
          longSize = convertMeg2KB( 150 );
          longSize = longSize * 1024;
      }
      return( longSize );
   } // getRequiredSize

   /**
    * The multiplication is done in int and then widened to long. It stays exact for values up to
    * about two million megabytes.
    */
   private long convertMeg2KB( int val)
   {
      long retval = 0L;

      // For example, 150 becomes 153600.
      retval = val * 1024;

      return( retval );
   }

}	// END RemoteInstaller
