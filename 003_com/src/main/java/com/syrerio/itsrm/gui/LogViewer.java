/*
 * Shows a window of lines from a remote log file in a read-only, styled text pane, and lets the
 * user page through it, jump to either end, refresh and search. Each constructor fills a
 * LogViewerDDI with the log's kind, id, name and title, and most of them then call main. main
 * hands the shared ReadLogRequest to the ServerRequest builder for that log kind, builds the
 * controls and asks for the end of the log. Every later action rewrites only the position,
 * direction, line count or search text of that same ReadLogRequest, records the kind of move in
 * type, and re-sends the same Request through GuiClient. handleResponse then reads type to decide
 * whether the returned lines replace, precede or follow the document, and it updates logStart and
 * logEnd, the file positions that bound the text on screen.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * As a GuiRequestor it receives the replies to its own requests in handleResponse, and as an
 * ActionListener it handles every button that main wires up.
 */
public class LogViewer extends JPanel
                       implements ActionListener, GuiRequestor
{
   private static final long serialVersionUID = 1L;
   /**
    * Line count for a full load (initial, top, bottom and refresh); the page buttons ask for 30
    * lines instead.
    */
   private int LINES = 90;
   /**
    * Holds the panel, title, log kind and log id; main and the tabbed constructors read and write
    * it, and its panel field is what gets displayed.
    */
   private LogViewerDDI ddi;
   
   //request
   private Request request = new Request();
   /**
    * The one request body used for every read; main passes it to the ServerRequest builder once,
    * and each navigation step only changes its fields before calling getLogData again.
    */
   private ReadLogRequest rlreq = new ReadLogRequest();
   /**
    * File position of the first line on screen; page up and find previous start from here, and UP,
    * BOTTOM and PREV replies move it.
    */
   private LogFilePos logStart = new LogFilePos();
   /**
    * File position after the last line on screen; a bottom load sets its offset to END so that
    * page down knows nothing follows, and TOP, DOWN and NEXT replies replace it.
    */
   private LogFilePos logEnd = new LogFilePos();
   
   //response
   private ReadLogResponse rlresp;
   
   //find next, find previous
   private GridBagPanel buttonPanel = new GridBagPanel(new Insets(0, 0, 0, 0));
   private JLabel findLabel = new JLabel(MessageLog.getMessageNoID("GUI0026L", null));
   private JTextField find = new JTextField(15);
   private JButton findPrevButton = new JButton(IconFactory.getUpArrowIcon()); 
   private JButton findNextButton = new JButton(IconFactory.getDownArrowIcon());
   private JButton topButton = new JButton(MessageLog.getMessageNoID("GUI0036L", null));
   private JButton bottomButton = new JButton(MessageLog.getMessageNoID("GUI0038L", null));
   private JButton refreshButton = new JButton(MessageLog.getMessageNoID("JSG0003L", null));
   
/*
 *  Text attribute setup...
 */
  protected JScrollPane scrollPane = new JScrollPane();

   private JPanel pageUpPanel = new JPanel();
   private JButton pageUpButton = new JButton(IconFactory.getDoubleUpArrowIcon());  
   private JPanel pageDownPanel = new JPanel();
   private JButton pageDownButton = new JButton(IconFactory.getDoubleDownArrowIcon());
   
   /**
    * Reports that it does not track the viewport width, so Swing lays the pane out at its
    * preferred width; long log lines stay on one line and are reached with the horizontal scroll
    * bar instead of wrapping.
    */
   private class MyTextPane extends JTextPane
   {                                   
	   private static final long serialVersionUID = 1L;
       public boolean getScrollableTracksViewportWidth ()
      {                                      
         return false;
      }                                      
   }                                      
   
   protected JTextPane textPane = new MyTextPane();
   private Document doc = textPane.getDocument();
   private Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);   
   /**
    * All three styles start from the default style; main later makes warning blue italic and error
    * bold red, while info stays plain.
    */
   private Style info = textPane.addStyle("info", def);
   private Style warning = textPane.addStyle("warning", def);
   private Style error = textPane.addStyle("error", def);

/*
 * Navigation controls...
 */
  
   private int type;
   /**
    * Values for type, naming the request in flight so that handleResponse knows how to merge its
    * reply.
    */
   private static final int UP = 1;
   private static final int DOWN = 2;
   private static final int TOP = 3;
   private static final int BOTTOM = 4;
   private static final int PREV = 5;
   private static final int NEXT = 6;
   /**
    * Written into logEnd.offset after a bottom load; page down compares against it to stop asking
    * for lines past the end of the file.
    */
   private static final int END = -99;

   private int docend;
   /**
    * Search state shared by the find methods and handleResponse: findlen sizes the selection made
    * when a server-side search answers, and current is the document offset being tested or
    * selected.
    */
   private int findlen;
   private int current;
   private String searchFor;
   /**
    * Only the wizard constructor sets this; main then puts the title and text into wizardPanel
    * instead of adding the toolbar and text to this panel.
    */
   private Boolean wizardFlag = new Boolean(false);
   private JPanel wizardPanel = null;

   
   /**
    * When ddi.lvcs is set, this object only builds other viewers: it creates one child viewer per
    * context, puts each on a tab and points ddi.panel at the tab pane, without calling main for
    * itself. Otherwise it shows this panel and loads the log that ddi names.
    */
   public LogViewer(LogViewerDDI ddi)
   {
     this.ddi = ddi;
     // If there are context instances to process, do so
 	 if (ddi.lvcs != null) //Process each one and put them on separate tabs.
	 {
 		JTabbedPane jtp = new JTabbedPane();
 		for (int i=0; i < ddi.lvcs.size(); i++) {
 			LogViewerContext lvc = ddi.lvcs.get(i);
 			LogViewer lv = new LogViewer(lvc.computerID, lvc.logFile, lvc.deviceRunNumber, lvc.resourceType, lvc.tpcServerProbe);
 			// Tabs are numbered from 1 through the JSG0199L text, and each tab's tooltip is the
 			// file's base name; for example, a logFile of "logs/run7.log" gives the tooltip
 			// "run7.log".
 			jtp.addTab(MessageLog.getMessageNoID("JSG0199L", Integer.valueOf(i+1)), null, lv, new File(lvc.logFile).getName());
 		}
 		ddi.panel = jtp;
 	    ddi.title = MessageLog.getMessageNoID("JSG0198L");
 		ddi.name = ddi.title;
 		ddi.setDescription(ddi.title);		
	 } 
	 else  // no context instances to process going with normal
	 {
    	 ddi.panel = this;
 	     main();
	 }
   }

   /**
    * Opens a service log; service indexes RequestCode.logFileNames for both the file name and the
    * title, so it must be a valid index into that array. Index 13 is read as a device log and any
    * other index as a service log, which changes how main builds the request.
    */
   public LogViewer(BaseTreeNode treeNode, int service)
   {       
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;     
      this.ddi.treeNode = treeNode;   
      this.ddi.logID = service;
      this.ddi.name = RequestCode.logFileNames[service];
      if (service == 13) {
    	  this.ddi.logType = LogViewerDDI.DEVICE_LOG;
      } else {
    	  this.ddi.logType = LogViewerDDI.SERVICE; 
      }
      Object[] args = {RequestCode.logFileNames[service]};
      this.ddi.title = MessageLog.getMessageNoID("GUI0031T", args);
      this.ddi.setDescription(ddi.title);
      this.ddi.show();
      main(); 
   }   
   
   /**
    * The tree node's toString text serves as the agent name shown in the title.
    */
   public LogViewer(int computerID, BaseTreeNode treeNode)
   { 
	   this(computerID, treeNode, treeNode.toString(), 0);
   }
   
   /**
    * Opens an agent's own log: the file name always comes from entry 2 of
    * RequestCode.logFileNames, and the computer id becomes the log id.
    */
   public LogViewer(int computerID, BaseTreeNode treeNode, String agentName, int x)
   {    
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;  
      this.ddi.treeNode = treeNode;  
      this.ddi.logType = LogViewerDDI.AGENT;
      this.ddi.logID = computerID;
      this.ddi.name = RequestCode.logFileNames[2];
      this.ddi.title = MessageLog.getMessageNoID("GUI0029T", null) + " " + agentName;
      this.ddi.setDescription(ddi.title);
      this.ddi.show();
      main(); 
   }   
        
   /**
    * Opens a job log on an agent; resourceType is fixed at 1 and the given file name is sent as
    * the log name.
    */
   public LogViewer(int computerID, BaseTreeNode treeNode, String logFile)
   {      
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;    
      this.ddi.treeNode = treeNode;  
      this.ddi.logType = LogViewerDDI.AGENT_JOB;  
      this.ddi.logID = computerID;   
      this.ddi.resourceType = 1;      
      this.ddi.name = logFile;
      Object[] args = {logFile};
      this.ddi.title = MessageLog.getMessageNoID("GUI0030T", args);
      this.ddi.setDescription(ddi.title);
      this.ddi.show();
      main(); 
   } 
   
   /**
    * Wizard variant: it skips ddi.show and fixes the log kind as DEVICE_JOB, and main builds a
    * separate wizardPanel, reached through getWizardPanel, that holds only the title and the
    * scrolling text. Because no paging or search buttons are placed in that panel, the viewer
    * shows only its initial load.
    */
   public LogViewer(String logFile, short resourceType)
   {      
	  wizardFlag = new Boolean(true);
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;    
      this.ddi.logID = -999999999;   
      this.ddi.resourceType = resourceType;      
      this.ddi.name = logFile;
      Object[] args = {logFile};
      this.ddi.title = MessageLog.getMessageNoID("GUI0030T", args);
      this.ddi.setDescription(ddi.title);
      this.ddi.logType = LogViewerDDI.DEVICE_JOB;
      main(); 
   } 
 
   /**
    * Builds a tabbed view of several job logs, one child viewer per context, and keeps the list in
    * a new LogViewerDDI; main is not called, so this object's own text pane is never filled.
    */
   public LogViewer(List<LogViewerContext> lvcs)
   {
	  JTabbedPane jtp = new JTabbedPane();
	  for (int i=0; i < lvcs.size(); i++) {
		  LogViewerContext lvc = lvcs.get(i);
		  LogViewer lv = new LogViewer(lvc.computerID, lvc.logFile, lvc.deviceRunNumber, lvc.resourceType, lvc.tpcServerProbe);
		  jtp.addTab(MessageLog.getMessageNoID("JSG0199L", Integer.valueOf(i+1)), null, lv, new File(lvc.logFile).getName());
	  }
	        
	  this.ddi = new LogViewerDDI();
	  this.ddi.lvcs = lvcs;
      this.ddi.panel = jtp;
      this.ddi.title = MessageLog.getMessageNoID("JSG0198L");
      this.ddi.name = ddi.title;
      this.ddi.setDescription(ddi.title);
      this.ddi.show();
   }	   
		   
   /**
    * Job-log viewer used for each tab of a tabbed view; it leaves treeNode null and does not call
    * ddi.show, because the list constructor shows the DDI that holds the tab pane.
    */
   public LogViewer(int computerID, String logFile, int deviceRunNumber, short rType, boolean tpcRUT)
	{      
	      this.ddi = new LogViewerDDI();
	      this.ddi.panel = this;    
	      this.ddi.treeNode = null;  
	      this.ddi.logID = computerID;   
	      this.ddi.resourceType = rType;      
	      this.ddi.name = logFile;
	      Object[] args = {logFile};
	      this.ddi.title = MessageLog.getMessageNoID("GUI0030T", args);
	      this.ddi.setDescription(ddi.title);
	      // The TPC flag takes precedence over the run number: (-1, false) gives AGENT_JOB, (5,
	      // true) or (-1, true) gives TPC_RU_JOB, and (5, false) gives DEVICE_JOB.
	      if (deviceRunNumber == -1 && !tpcRUT) {
	    	  this.ddi.logType = LogViewerDDI.AGENT_JOB;
	      } else if (tpcRUT) {
	    	  this.ddi.logType = LogViewerDDI.TPC_RU_JOB;
	      } else {
	    	  this.ddi.logType = LogViewerDDI.DEVICE_JOB;
	      }
	      main(); 
	}
   
   /**
    * Makes the same job-log choice as the tab variant, but it is attached to a tree node and shown
    * at once; the log kind depends on deviceRunNumberFromAgent and tpcServerProbe, not on
    * deviceRunNumber.
    */
   public LogViewer(int computerID, BaseTreeNode treeNode, String logFile,
		   int deviceRunNumber, int deviceRunNumberFromAgent, short rType, boolean tpcServerProbe)
   {      
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;    
      this.ddi.treeNode = treeNode;  
      this.ddi.logID = computerID;   
      this.ddi.resourceType = rType;      
      this.ddi.name = logFile;
      Object[] args = {logFile};
      this.ddi.title = MessageLog.getMessageNoID("GUI0030T", args);
      this.ddi.setDescription(ddi.title);
      if (deviceRunNumberFromAgent == -1 && !tpcServerProbe) {
    	  this.ddi.logType = LogViewerDDI.AGENT_JOB;
      } else if (tpcServerProbe) {
    	  this.ddi.logType = LogViewerDDI.TPC_RU_JOB;
      } else {
    	  this.ddi.logType = LogViewerDDI.DEVICE_JOB;
      }
      this.ddi.show();
      main(); 
   }   
 
   /**
    * The caller picks the log kind directly through type; the title is built with a single space
    * as its file argument, and ddi.name is not set here.
    */
   public LogViewer(int whatAgent, BaseTreeNode treeNode, int type)
   {      
      this.ddi = new LogViewerDDI();
      this.ddi.panel = this;    
      this.ddi.treeNode = treeNode;  
      this.ddi.logID = whatAgent;   
      this.ddi.logType = type;
      Object[] args = {" "};
      this.ddi.title = MessageLog.getMessageNoID("GUI0030T", args);
      this.ddi.setDescription(ddi.title);
      this.ddi.show();
      main(); 
   } 
	  
   /**
    * Builds the first read request, wires and lays out all controls, then sends the request. It
    * must run once per viewer, after the constructor has filled ddi, because the log name, kind,
    * id and title are read from ddi here.
    */
   private void main()
   {
	  this.ddi.panel = this;    
      rlreq.name = ddi.name;
      // The first read starts from the fresh logEnd position going backward for LINES lines, the
      // same combination that the bottom and refresh buttons send; type is set to BOTTOM below so
      // the reply fills the pane.
      rlreq.position = logEnd;
      rlreq.direction = -1;
      rlreq.linesDesired = LINES;      
      Object jobStatusRequest = null;
      
      // Picks the ServerRequest builder by log kind; each builder gets the same request and rlreq
      // that every later getLogData call re-sends.
      if (ddi.logType == LogViewerDDI.AGENT) 
    	  jobStatusRequest = ServerRequest.agentReadLog(request, ddi.logID, rlreq);
      else if (ddi.logType == LogViewerDDI.AGENT_JOB)
    	  jobStatusRequest = ServerRequest.agentReadJobLog(request, ddi.logID, rlreq, ddi.resourceType);    
      else if (ddi.logType == LogViewerDDI.AGENT_INBAND) 
    	  ServerRequest.readInbandAgentLog(request, ddi.logID, rlreq);    
      else if (ddi.logType == LogViewerDDI.DEVICE_JOB)   
    	  jobStatusRequest = ServerRequest.deviceReadJobLog(request, ddi.logID, rlreq);
      // TPC RU AND PROBE JOB READING
      else if (ddi.logType == LogViewerDDI.TPC_RU_JOB) {
    	  // TPC and device-log reads go out with a log id of -1 in place of the computer id, and
    	  // ddi.logID keeps that value afterward.
    	  ddi.logID = -1;
    	  jobStatusRequest = ServerRequest.agentReadJobLog(request, ddi.logID, rlreq, ddi.resourceType);
      } else if (ddi.logType == LogViewerDDI.DEVICE_LOG) {
    	  ddi.logID = -1;
    	  jobStatusRequest = ServerRequest.deviceReadJobLog(request, ddi.logID, rlreq);
      } else 
    	  jobStatusRequest = ServerRequest.readServiceLog(request, rlreq);        
                                 
      // Styles used by addLogData: warnings are blue italic and errors are bold red.
      StyleConstants.setForeground(warning, Color.blue);
      StyleConstants.setItalic(warning, true);                        
      StyleConstants.setForeground(error, Color.red);         
      StyleConstants.setBold(error, true);         
                                       
      textPane.setEditable(false);                                          
           
      // The page buttons sit in the scroll pane's right-hand corners; placing them at SOUTH and
      // NORTH of their BorderLayout panels puts them against the ends of the vertical scroll bar.
      pageUpButton.setToolTipText("   " + MessageLog.getMessageNoID("GUI0024T", null) + "   ");
      pageUpButton.addActionListener(this);      
      pageUpPanel.setLayout(new BorderLayout()); 
      pageUpPanel.add(pageUpButton, BorderLayout.SOUTH);
      
      pageDownButton.setToolTipText(MessageLog.getMessageNoID("GUI0025T", null));                                              
      pageDownButton.addActionListener(this);      
      pageDownPanel.setLayout(new BorderLayout());                       
      pageDownPanel.add(pageDownButton, BorderLayout.NORTH);                    
                                      
      // Find previous and find next both search the text already loaded first, and ask the server
      // only when that text holds no match.
      findPrevButton.setToolTipText("   " + MessageLog.getMessageNoID("GUI0027T", null) + "   ");                                                 findPrevButton.addActionListener(this);      findNextButton.setToolTipText(MessageLog.getMessageNoID("GUI0028T", null));
      findNextButton.addActionListener(this);
      
      find.setMinimumSize(new Dimension(80,20));
      
      
      topButton.setToolTipText(MessageLog.getMessageNoID("GUI0037M", null));                                                 
      topButton.addActionListener(this);        
      
      bottomButton.setToolTipText(MessageLog.getMessageNoID("GUI0039M", null));
      bottomButton.addActionListener(this);
      
      refreshButton.setToolTipText(MessageLog.getMessageNoID("JSG0003L", null));                                                 
      refreshButton.addActionListener(this);        
                                             
      GuiUtil.setAccessible(textPane, "NAME_TEXTPANE", "DESCRIPTION_TEXTPANE");
      GuiUtil.setAccessible(find, "NAME_SEARCH", "DESCRIPTION_SEARCH");
      GuiUtil.setAccessible(topButton, topButton.getText(), topButton.getToolTipText());
      GuiUtil.setAccessible(bottomButton, bottomButton.getText(), bottomButton.getToolTipText());
      
      JLabel titleLabel = new JLabel(ddi.title);      
      titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
      titleLabel.setForeground(Color.DARK_GRAY);
      
      // The first toolbar row holds only the title, spanning eight grid columns; newRow starts the
      // row with the search field and the buttons.
      buttonPanel.add(titleLabel, 0, 0, 8, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                  new Insets(5, 5, 5, 0));
      buttonPanel.newRow();
                                                                                     
      buttonPanel.add(findLabel, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 2));
      buttonPanel.add(find, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2));
      buttonPanel.add(findPrevButton, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(2, 0, 2, 2));      
      buttonPanel.add(findNextButton, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(2, 0, 2, 2));      
            
      // An empty panel that fills horizontally takes up the spare width, pushing top, bottom and
      // refresh to the right edge.
      buttonPanel.add(new JPanel(null), GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);     
      
      buttonPanel.add(topButton, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(2, 0, 2, 2));
      buttonPanel.add(bottomButton, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(2, 0, 2, 10));
      buttonPanel.add(refreshButton, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 2, 5));
      
      //padding
      JPanel dummyPanel = new JPanel();
      // A one-space label in the column header leaves a thin strip above the text, and it also
      // gives the upper-right corner a header row to sit beside.
      dummyPanel.setLayout(new BoxLayout(dummyPanel, BoxLayout.X_AXIS));
      JLabel space = new JLabel(" ");
      space.setMinimumSize(new Dimension(5, 12));
      dummyPanel.add(space);
      
                                   
      scrollPane.setViewportView(textPane);                                 
      // Both scroll bars are always shown, so both right-hand corners, and the page buttons inside
      // them, stay visible.
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);      
      scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, pageUpPanel);
      scrollPane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, pageDownPanel);
      scrollPane.setColumnHeaderView(dummyPanel);
      scrollPane.getViewport().setBackground(Color.white);

      if (wizardFlag.booleanValue()) {
    	  wizardPanel = new JPanel();
    	  wizardPanel.setLayout(new BorderLayout());
    	  // Adding titleLabel here takes it out of buttonPanel, because a Swing component has only
    	  // one parent; the wizard panel therefore carries the title but no toolbar.
    	  wizardPanel.add(titleLabel, BorderLayout.NORTH);   
    	  wizardPanel.add(scrollPane, BorderLayout.CENTER);
      } else {                                                                                                                                                        
          setBackground(java.awt.Color.white);               
          setLayout(new BorderLayout());            
          add(buttonPanel, BorderLayout.NORTH);     
          add(scrollPane, BorderLayout.CENTER);      
      }        
         
      // The first reply is handled as BOTTOM, which clears the document, inserts the lines and
      // leaves the caret at the end.
      type = BOTTOM; 
      getLogData();           
	 
      try
	  {     
         // A single space in the info style is placed at the start of the document after the first
         // request has been sent.
         doc.insertString(0, " ", info);                           
      }
      catch(BadLocationException ble)
	  {                                   
         System.err.println("Couldn't insert text into log.");         
      }                                 

      // disable Ctrl-D in the text pane
      InputMap input = textPane.getInputMap();
      // Binding Ctrl-D to "none" stops the text pane's default action for that key from running.
      input.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK),"none");
      textPane.requestFocus();                              
   }

   public JPanel getWizardPanel() {
	   return (wizardPanel);
   }
 
   /**
    * Returns the index of the first colon whose preceding character is I, W or E, or -1 when there
    * is none; each miss recurses from the next character. For "x:y W: z" the colon at 1 follows
    * 'x', so the search resumes at 2 and returns 5.
    */
   private int lookForColon(String message, int startPosition) {
	   int position = message.indexOf(':', startPosition);
	   if ((position != -1)&&((message.charAt(position-1) != 'I')&&(message.charAt(position-1) != 'W')&&(message.charAt(position-1) != 'E'))) {
		   position = lookForColon(message, position + 1);
	   }
	   
	   return(position);
   }
   
   /**
    * Inserts the lines one after another from location, adding no separator, and styles each one
    * by its severity marker. displayAs carries over from line to line: a line with no I/W/E colon,
    * or whose marker fails the digit check, keeps the previous line's style, so lines that follow
    * an error stay red.
    */
   private void addLogData(String[] msgs, int location)
   {                  
	   Style displayAs = info;
	   try
       {                                                           
          if (msgs != null)
          {                                                       
              for (int i = 0; i < msgs.length; i++)
              {
             int position = lookForColon(msgs[i], 0);
               if (position > -1){
                   // A line is an error when it contains "E: ", is longer than 7 characters after
                   // trimming, and the character two places before the colon is a digit; in
                   // "ABC1234E: disk full" the colon is at 8 and charAt(6) is '4', so the line
                   // shows as an error. A line containing "E: " is never tested for the warning
                   // style.
                   if ((msgs[i].indexOf("E: ") != -1) && (msgs[i].trim().length() > 7)){
                       if ((position - 2 > 0) && (Character.isDigit(msgs[i].charAt(position - 2)))){
                           displayAs = error;
                       }
                   }else if ((msgs[i].indexOf("W: ") != -1) && (msgs[i].trim().length() > 7)){
                       if ((position - 2 > 0) && (Character.isDigit(msgs[i].charAt(position - 2)))){
                           displayAs = warning;
                       }
                   }else{
                       displayAs = info;
                   }
                }
               doc.insertString(location, msgs[i], displayAs);
                  // Advancing location by each line's length keeps the lines in the order they
                  // were received.
                  location += msgs[i].length(); 
               }
             }                                                      
        }
        catch(BadLocationException ble)
        {                                   
           System.err.println("Couldn't insert text into log.");         
        }                                                                
     }
      
   /**
    * Each navigation button sets the request's position, direction and line count and records the
    * move in type before sending; handleResponse applies the reply. The two find buttons hand off
    * to findPrev and findNext.
    */
   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();                  
                                                
      if (source == pageUpButton)
      {                                      
         // Page up first moves the caret to the top of the loaded text; a request for 30 earlier
         // lines is sent only while logStart.offset is positive, that is, while the loaded text
         // does not start at file offset 0.
         textPane.setCaretPosition(0);
         if (logStart.offset > 0) {
            rlreq.position = logStart;
            rlreq.direction = -1;
            rlreq.linesDesired = 30;
            type = UP;
            getLogData();            
         }
      }
      else if (source == pageDownButton)
      {              
         // After a bottom load has marked logEnd with END, page down only moves the caret to the
         // last character; otherwise it asks for 30 lines after logEnd, which the DOWN reply
         // appends.
         if (logEnd.offset != END)
         {                
            docend = doc.getLength();                  
            rlreq.position = logEnd; 
            rlreq.direction = 1;
            rlreq.linesDesired = 30;
            type = DOWN;
            getLogData();
         }
         else
            textPane.setCaretPosition(Math.max(0, doc.getLength()-1));
      }
      else if (source == topButton)
      {                         
         // Top sends a fresh LogFilePos going forward; the TOP reply replaces the text and sets
         // logStart's offset to 0.
         rlreq.position = new LogFilePos();
         rlreq.direction = 1;        
         rlreq.linesDesired = LINES;                   
         type = TOP;
         getLogData();            
      }
      else if (source == bottomButton || source == refreshButton)
      {                                                                    
         // Bottom and refresh send the same request as the initial load, so refresh reloads the
         // end of the log and discards the current view.
         rlreq.position = new LogFilePos();
         rlreq.direction = -1;
         rlreq.linesDesired = LINES;             
         type = BOTTOM;
         getLogData();                     
      }
      else if (source == findPrevButton)
         findPrev();   
      else if (source == findNextButton)
         findNext();
   }
      
   
   /**
    * Searches backward, ignoring case, from the start of the current selection or the caret
    * through the loaded text, and asks the server only when nothing matches. With an empty search
    * field it uses the selected text as the search string, and it shows a message and stops if
    * there is none.
    */
   private void findPrev()
   {
      if (find.getText().length() == 0)
      {                
         find.setText(textPane.getSelectedText());
         if (find.getText().length() == 0)
         {            
			   JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI0032M", null), 
			                              MessageLog.getMessageNoID("GUI0034T", null),                                                                 JOptionPane.INFORMATION_MESSAGE);            
            return;
         }                
      }                             
      current = textPane.getSelectionStart();           
      String text = "";
      try
      {                                
         // Only the text before the selection start is searched, so a match must end at or before
         // that point and the current selection itself is skipped.
         text = textPane.getText(0, current);
      }
      catch(BadLocationException ble)
      {                                
         System.err.println("Couldn't get text from log.");
		}                                          
      searchFor = find.getText();
      findlen = searchFor.length();
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            textPane.requestFocusInWindow();
         }
      });                           
      // regionMatches returns false when the pattern would run past the end of text, so the first
      // start that can match is current minus findlen. For example, with text "abcabc", current 6
      // and "BC", starts 6 and 5 fail, 4 matches, and offsets 4 to 6 are selected.
      while (current >= 0)
      {                 
         if (text.regionMatches(true, current, searchFor, 0, findlen))
         {                          
            textPane.setSelectionStart(current);
            textPane.setSelectionEnd(current + findlen);            
            return;
         }
         else
            current--;
      }                                               
      // With no local match, the server searches backward from logStart; the PREV reply clears
      // rlreq.searchFor again.
      rlreq.position = logStart;      
      rlreq.direction = -1;
      rlreq.searchFor = searchFor;
      type = PREV;
      getLogData();               
   }
  
   /**
    * Forward counterpart of findPrev: it searches the loaded text from the selection end, ignoring
    * case, selects the first match, and otherwise asks the server to search from logEnd.
    */
   private void findNext()
   {
      if (find.getText().length() == 0)
      {         
         find.setText(textPane.getSelectedText());   
         if (find.getText().length() == 0)
         {            
			   JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI0032M", null), 
			                              MessageLog.getMessageNoID("GUI0034T", null),                                                                 JOptionPane.INFORMATION_MESSAGE);            
            return;
         }                
      }                
      current = textPane.getSelectionEnd();                                       
      String text = "";          
      try
      {               
         // text begins at the selection end, so a hit at index i in text lies at current + i in
         // the document.
         text = textPane.getText(current, doc.getLength()-current);         
      }
      catch(BadLocationException ble)
      {                                
         System.err.println("Couldn't get text from log.");
      }                                                                            
      searchFor = find.getText();
      findlen = searchFor.length();
      int findend = text.length()-findlen;
      javax.swing.SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            textPane.requestFocusInWindow();
         }
      });                                
      for (int i = 0; i < findend; i++)
      {       
         if (text.regionMatches(true, i, searchFor, 0, findlen))
         {                                           
            textPane.setSelectionStart(current+i);          
            textPane.setSelectionEnd(current+i+findlen);
            return;
         }
      }                                               
      // The server search runs forward from logEnd; handleResponse places the selection using the
      // reply's foundIndex and foundOffset.
      rlreq.position = logEnd;      
      rlreq.direction = 1;
      rlreq.searchFor = searchFor;
      type = NEXT;
      getLogData();               
   }

   /**
    * Re-sends the shared request with rlreq in whatever state the caller left it; the reply comes
    * back through handleResponse, which reads type to know how to use it.
    */
   private void getLogData()
   {               
	   GuiClient.doRequest(this, request);
	  
   }   
   
   /**
    * Any status up to 4 is read as a ReadLogResponse. A response status of 3 means the file was
    * not found: the user sees an error naming rlreq.name, and the reply still goes through the
    * switch below.
    */
   public void handleResponse(short status, Response response)
   { 
      if (status > 4) {
         return;
      }
      rlresp = (ReadLogResponse)response.responseData;
    
      String[] logmsgs = new String[0];
      logmsgs = rlresp.lineArray;
      // status 3: log file not found
      if (rlresp.status == 3){
    	  Object[] args = {rlreq.name};
		  GuiMain.displayMessage(this, MessageLog.getMessage("GEN0049E", args),
		               GuiUtil.getString("GUI0020M"),
		               JOptionPane.ERROR_MESSAGE, true);	 
      }
      
          // UP prepends the lines and moves logStart, DOWN appends them and moves logEnd, and TOP
          // and BOTTOM replace the whole document.
          switch (type)
          {
             case UP:        
                addLogData(logmsgs, 0);
                logStart = rlresp.start;                
                break;
             
             case DOWN:                
                addLogData(logmsgs, doc.getLength());               
                logEnd = rlresp.end;                
                textPane.setCaretPosition(Math.max(0, doc.getLength()-1));
                break;
             
             case TOP:                
                try
                {                   
                   doc.remove(0, doc.getLength());                   
                }
                catch(BadLocationException ble)
                {                
                   System.err.println("Couldn't remove text from log.");
                }                                        
                addLogData(logmsgs, 0);
                // Setting logStart's offset to 0, rather than taking rlresp.start, is what later
                // stops page up from sending a request.
                if (logStart != null) logStart.offset = 0;               
                logEnd = rlresp.end; 
                textPane.setCaretPosition(0);
                break;
             
             case BOTTOM:                   
                try
                {                   
                   doc.remove(0, doc.getLength());                             
                }
                catch(BadLocationException ble)
                {                
                   System.err.println("Couldn't remove text from log.");
                }                                        
                addLogData(logmsgs, 0);
                logStart = rlresp.start;                
                // This changes the LogFilePos object in place; page down stops requesting until
                // another reply replaces logEnd.
                if (logEnd != null) logEnd.offset = END;               
                textPane.setCaretPosition(Math.max(0, doc.getLength()-1));
                break;              
                         
             case PREV:    
                // searchFor is cleared so that later page requests, which reuse rlreq, do not
                // carry the old search text.
                rlreq.searchFor = null;           
                if (rlresp.status == 0)
                {                                                  
                   // A found block that ends exactly where the loaded text begins is prepended to
                   // the current text; otherwise the view is replaced and logEnd moves to the
                   // block's end.
                   if (!logStart.equals(rlresp.end))
                   {                
                      logEnd = rlresp.end;
                      try
                      {                            
                         doc.remove(0, doc.getLength());
                      }
                      catch(BadLocationException ble)
                      {
                         System.err.println("Couldn't remove text from log.");
                      }
                      
                   }                                                   
                   logStart = rlresp.start;                 
                   addLogData(logmsgs, 0);                                                    
                   javax.swing.SwingUtilities.invokeLater(new Runnable()
                   {
                      public void run()
                      {
                         textPane.requestFocusInWindow();
                      }
                   });                             
              
                   // The match offset is the total length of the lines before foundIndex plus
                   // foundOffset, counted from 0 because the block was inserted at the start of
                   // the document. For example, lines "ab\n" and "cde\n" with foundIndex 1 and
                   // foundOffset 2 give 3 + 2 = 5, so the selection runs from 5 to 5 + findlen.
                   current = 0;
                   for (int i = 0; i < rlresp.foundIndex; i++) {
                      current += logmsgs[i].length();
                   }
                   current += rlresp.foundOffset;                             
                   textPane.setSelectionStart(current);
                   textPane.setSelectionEnd(current+findlen);              
                }
                else
                {
	               // A nonzero status means the server found no match, and the dialog names the
	               // search text.
	               JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
	                                          MessageLog.getMessageNoID("GUI0033M", null) + " " + searchFor, 
	                                          MessageLog.getMessageNoID("GUI0034T", null),                                                                                                                                                       JOptionPane.INFORMATION_MESSAGE);                  
                }
                break;
                
              case NEXT:    	  
                rlreq.searchFor = null;                 
                if (rlresp.status == 0)
                {                                                  
                   // Mirrors PREV: a block that starts exactly at logEnd is appended to the
                   // current text; otherwise the document is cleared and logStart moves to the
                   // block's start.
                   if (!logEnd.equals(rlresp.start))
                   {                   
                      logStart = rlresp.start;
                      try
                      {                      
                         doc.remove(0, doc.getLength());
                      }
                      catch(BadLocationException ble)
                      {
                         System.err.println("Couldn't remove text from log.");
                      }
                   }                     
                   logEnd = rlresp.end;                       
                   // current is read before the insert, so it is the block's base offset: 0 after
                   // a clear, or the old document length when appending. The lengths of the lines
                   // before foundIndex, then foundOffset, are added to it.
                   current = doc.getLength();                 
                   addLogData(logmsgs, current);
                   for (int i = 0; i < rlresp.foundIndex; i++) {
                      current += logmsgs[i].length();
                   }
                   javax.swing.SwingUtilities.invokeLater(new Runnable()
                   {
                      public void run()
                      {
                         textPane.requestFocusInWindow();
                      }
                   });                                               
                   current += rlresp.foundOffset;                                                                                     
                   textPane.setSelectionStart(current);
                   textPane.setSelectionEnd(current+findlen);                
                }
                else
                {
	               // A nonzero status means the server found no match after logEnd, and the dialog
	               // names the search text.
	               JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
												  MessageLog.getMessageNoID("GUI0033M", null) + " " + searchFor, 
                                                  MessageLog.getMessageNoID("GUI0034T", null),                                                                                                                                                       JOptionPane.INFORMATION_MESSAGE);                  
			   }                
			   break;                                                 
	   }
   }      
}
