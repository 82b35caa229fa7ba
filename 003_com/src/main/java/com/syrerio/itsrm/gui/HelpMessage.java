package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A popup message window to show on-line help messages.
 * <p>
 * The help page for a message ID is loaded from help/&lt;message ID&gt;.html
 * and displayed in an HTML viewer.  If the page cannot be found or opened,
 * the user is notified of an error.
 * <p>
 * The HTML view has a browser-like look and feel, with back and forward navigation buttons.
 * Activated hyperlinks are followed, the title bar shows the message ID, and the history
 * of visited pages is saved in case the back or next buttons are pressed.
 *
 * @see		com.syrerio.itsrm.xmsg.MessageLog
 */
public class HelpMessage extends JDialog implements HyperlinkListener, ActionListener {

  // The title for the dialog panel.
  private String title = MessageLog.getMessageNoID("GUI0071T");

  /**
   * The one and only instance of HelpMessage.
   */
  private static HelpMessage pHelpMessage;

  /**
   * Holds the back and the next button.
   */
  private JToolBar toolBar = new JToolBar();

  /**
   * Back button.
   */
  private JButton backButton = new JButton();

  /**
   * Next button.
   */
  private JButton nextButton = new JButton();

  /**
   * Maximum number of URLs to store.  If it reaches this number, it will
   * wrap around and set itself to the 25th URL it has encountered and will
   * begin saving subsequent URLs from that point on.
   */
  private static final int MAX_URL = 50;

  /**
   * The URLs visited by the user.
   */
  private URL[]	urlChain = new URL[MAX_URL];

  /**
   * The current index into the URL array.
   */
  private int currentURL = -1;

  /**
   * The highest index reached thus far.
   * This value will change whenever the currentURL is changed because of
   * forward or backward navigation amongst the URLs already visited or
   * when the currentURL is set to a new value.  If the currentURL is set to 
   * a new value, we reset the lastURL since we have established 
   * a new branch in the navigation chain.
   */
  private int lastURL = 0;
  
  /**
   * Pane used to display the HTML and scroll through it.
   * Place the HTML page in the scroll pane.
   */
  private JScrollPane scrollPane = new JScrollPane();

  /**
   * Editor pane containing the HTML.
   */
  private JEditorPane editorPane = new JEditorPane();
  
  /**
   * Used to store the last type of help used for this window.
   *
   * possible values: -1 = not help yet
   *                   0 = tree
   *                   1 = panels
   */
  private int helpType = -1;
  /**
   * Help types are ranked, so setDialogSize only resizes when moving from tree help to panel help,
   * never back.
   */
  public static final int TREE_HELP = 0;
  public static final int PANEL_HELP = 1;

  /**
   * Constructor creates the HTML viewer.
   */
  private HelpMessage() {
    // Non-modal, so the user can keep working in the main window while help stays open.
    super(GuiMain.pGuiMain, false);
    
    backButton.setToolTipText("   " + MessageLog.getMessageNoID("GUI0007L", null) + "   ");
    backButton.setIcon(IconFactory.getBackIcon());
    backButton.setRolloverIcon(IconFactory.getRolloverBackIcon());
    backButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    backButton.setHorizontalTextPosition(SwingConstants.CENTER);
    backButton.setMargin(new Insets(2,2,2,2));
    backButton.setFocusPainted(false);
    backButton.addActionListener(this);
    toolBar.add(backButton);

    nextButton.setToolTipText(MessageLog.getMessageNoID("GUI0008L", null));
    nextButton.setIcon(IconFactory.getNextIcon());
    nextButton.setRolloverIcon(IconFactory.getRolloverNextIcon());
    nextButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    nextButton.setHorizontalTextPosition(SwingConstants.CENTER);
    nextButton.setMargin(new Insets(2,2,2,2));
    nextButton.setFocusPainted(false);
    nextButton.addActionListener(this);
    toolBar.add(nextButton);

    editorPane.setEditable(false);
    editorPane.addHyperlinkListener(this);
    scrollPane.getViewport().add(editorPane);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(toolBar, "North");
    getContentPane().add(scrollPane, "Center");
    
    // Closing the window drops the singleton, so the next showMsg call builds a fresh dialog with
    // an empty history.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
    	pHelpMessage.dispose();
    	pHelpMessage = null;
      }
    });
  }

  /**
   * Set the dialog size and position.  The dialog is only resized
   * when the requested help type is greater than the last one used.
   *
   * @param type specifies the type of dialog (i.e. help type)
   */
  private void setDialogSize(int type) {
    // Tree help always gets the 420x400 size centered; panel help, once used, keeps the 600x600
    // bounds for the life of the dialog.
    if (type > helpType) {
      helpType = type;
      if (type == TREE_HELP) {
        setSize(420,400);    
        GuiUtil.centerDialog(this);
      } else {
        setBounds(0, 0, 600, 600);
      }
    }
  }

  /** 
   * React to the user clicking a hyperlink in the HTML viewer.
   * The URL of the hyperlink is added to the chain and displayed.
   *
   * @param event	a hyperlink event (e.g. hyperlink clicked)
   */
  public void hyperlinkUpdate(HyperlinkEvent event) {
    // Only activation (a click) navigates; entered and exited hover events are ignored.
    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	  
      // Add the new URL to the url chain.
      addURL(event.getURL());

	  // Show the message.
      if (!showMsg(event.getDescription()))
        currentURL--;	// Show msg failed, remove the URL from the chain.

      // Following a link starts a new branch, so any forward history beyond the current page is
      // discarded.
      lastURL = currentURL;  // Reset the forward URL limit.
      setButtons();
    }
  }

  /**
   * Handle an action, like a button press.
   *
   * @param ae	the ActionEvent
   */
  public void actionPerformed(ActionEvent ae) {

    if (ae.getSource() == backButton) {
      // Step first, then roll back if the page cannot be shown, so currentURL always points at the
      // page on screen.
      currentURL--;
      if (showMsg(null))
        backButton.getModel().setRollover(currentURL > 0);
      else
        currentURL++;
    }
    else {
      currentURL++;
      if (showMsg(null))
        nextButton.getModel().setRollover(currentURL < lastURL);
      else
        currentURL--;
    }
  
    backButton.setEnabled(currentURL > 0);
    nextButton.setEnabled(currentURL < lastURL);
  }

  /**
   * A static method that other objects can call to initiate the display 
   * of the help message.
   *
   * @param msgID 	a message ID
   * @param type type of help requested.
   */
  public static void showMsg(String msgID, int type){
    // Lazily creates the single dialog; every call reuses it and appends to the same history.
    if (pHelpMessage == null)
      pHelpMessage = new HelpMessage();

    pHelpMessage.newMessage(msgID, type);
  }

  /**
   * Handles creating a new message panel.
   *
   * @param msgID 	a message ID
   * @param type type of help requested.
   */
  private void newMessage(String msgID, int type) {
    // Create the URL associated with the message ID.
    // Add the new URL to the url chain and show the message.
    addURL(HelpMessage.class.getResource("help/" + msgID + ".html") );
    // A missing resource yields a null URL, which showMsg reports using the message ID as the
    // description.
    if (!showMsg(msgID))
      currentURL--;  // Show msg failed, remove the URL from the chain.

    // If this is the only element in the chain and it could not be shown, then
    // Clean up the HelpMessage object.
    if (currentURL < 0) {
      // Nothing was ever shown, so the dialog is discarded rather than left empty and hidden.
      pHelpMessage = null;
      dispose();
      return;
    }

    setDialogSize(type);

    // The dialog is shown before the forward limit and buttons are updated.
    show();

    lastURL = currentURL;  // Reset the forward URL limit.

    setButtons();
  }

  /**
   * Shows the message that matches the URL at the current position (currentURL) in 
   * the stack of browsed URLs.
   *
   * @param DescriptionIfUrlNull 	information about the message if the url is not valid.
   * @return true if the message was shown, false otherwise
   */
  private boolean showMsg(String DescriptionIfUrlNull) {
    // Precondition: currentURL is within 0..MAX_URL-1 and was filled by addURL.
    URL url = urlChain[currentURL];
    
    if (url == null) {
      // Show an error message.
      JOptionPane.showMessageDialog(
    		  this, MessageLog.getMessageNoID("GUI0069T") + "   " + DescriptionIfUrlNull,
    		  title, JOptionPane.ERROR_MESSAGE); 
      return false;
    }
    else {
      try {
        // This call actually opens the html page and fills the HTML 
    	// viewer with the contents.
        editorPane.setPage(url);

        // Try to set the title to the message ID.
        String file = url.getFile();
        // Assumes the file ends in a 7-character ID plus ".html", e.g. ".../help/GUI0071.html"
        // gives "GUI0071"; a shorter path makes substring throw.
        int offset = file.length() - 12;  // Back 7 for ID and 5 for ".html"
        String msgID = file.substring(offset, offset + 7);
        setTitle(title + msgID); 

        return true;
      } catch (IOException e) {
        // Show an error message.
        JOptionPane.showMessageDialog(this,
          MessageLog.getMessageNoID("GUI0070T") + "\n     " + e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
  }

  /**
   * Add a URL to the chain.
   */
  private void addURL(URL newURL) {
    // When full (index 49), the newer half (25..49) is shifted to 0..24 and the new URL goes to
    // index 25, so the oldest 25 entries are lost.
    if (currentURL == MAX_URL - 1) {	  // Need to wrap around.
      int half = MAX_URL / 2;
      for (int i=0; i<half; i++)
        urlChain[i] = urlChain[half + i];
      currentURL = half - 1;
    }
    // Pre-increment: the first call moves currentURL from -1 to 0.
    urlChain[++currentURL] = newURL;
  }

  /**
   * Set the state of the back and next buttons.
   */
  private void setButtons() {
    backButton.setEnabled(currentURL > 0);
    nextButton.setEnabled(currentURL < lastURL);
    // Rollover state is cleared so that a button just disabled does not keep showing its
    // highlighted icon.
    backButton.getModel().setRollover(false);
    nextButton.getModel().setRollover(false);
    backButton.setRolloverEnabled(true);
    nextButton.setRolloverEnabled(true);
  }
}
