package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.GlassPaneMouseListener;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/** 
 * The main frame for all install and uninstall activity.  It is presented
 * as a set of vertically <code>BoxLayout</code> panels.
 * Navigation is controlled with Previous and Next buttons.  
 * <p>
 * The Previous and Next buttons can be removed from the frame with
 * {@link #removePrevNext()}.  The counterpart, {@link #reinstallPrevNext()}
 * is provided, too.
 * <p>
 * Below the main content, separated by a split pane, is the install log.
 */
public class InstallFrame extends JFrame {
  /**
   * The name of the cancel action command
   */
  public static final char CANCEL = 'C';
  /**
   * Default bold font
   */
  static Font boldFont = new JLabel().getFont().deriveFont(Font.BOLD);
  /**
   * Default GridBagConstraints 
   */
  static GridBagConstraints gbcWEST = new GridBagConstraints();
  static {
    //==============================================================
    // gbcWEST
    //     Left-justified with full width
    //==============================================================
    gbcWEST.gridwidth = gbcWEST.REMAINDER;
    // Without a positive weight the grid bag centres the cell, so the WEST anchor would have no
    // visible effect.
    gbcWEST.weightx = 1;  // forces left justification
    gbcWEST.anchor = GridBagConstraints.WEST;
  }
  //==================================================================
  // Navigation buttons.
  //==================================================================
  JButton prevButton = new JButton();
  JButton nextButton = new JButton();
  JButton cancelButton;
  //==================================================================
  // Panel for holding the dialog pages
  //==================================================================
  JPanel dialogPanel = new JPanel(new BorderLayout());
  //==================================================================
  // Panel for holding the navigation and Cancel buttons
  //==================================================================
  JPanel buttonPanel = new JPanel();
  //==================================================================
  // Vertical split between everything above and the Log pane.
  //==================================================================
  JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  //==============================================================
  // Size of the main window.
  //==============================================================
  static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  /**
   * The extra 100 pixels are added after the screen clamp, so on a screen narrower than 800 the
   * frame is 100 pixels wider than the screen; on larger screens it is 900 by 600.
   */
  static int MAX_X = Math.min(800, screenSize.width) + 100;
  static int MAX_Y = Math.min(600, screenSize.height);
  //==============================================================
  // Glass pane - comes on to provide busy cursor effect without
  // alternatively disabling all of the components.
  //==============================================================
  Component glassPane;
  
  /**
   * Handles mouse events on the glass pane while it is up; see
   * {@link com.syrerio.itsrm.gui.GlassPaneMouseListener} for details.
   */
  private GlassPaneMouseListener ml;
  //==============================================================
  // Convert from a char to a String.
  //==============================================================
  public static String charToString(char c) {
    char[] array = {c};
    return new String(array);
  }
  public InstallFrame() {
    URL iURL = GuiUtil.class.getResource("images/setup_icon.gif");
    setIconImage(Toolkit.getDefaultToolkit().getImage(iURL));    
    cancelButton = new JButton();
    // The action command is the one-character string "C"; listeners compare against CANCEL
    // converted the same way.
    cancelButton.setActionCommand(charToString(CANCEL));
    // The original content pane is captured before being replaced, so it can become the top half
    // of the split pane.
    JPanel contentPane = (JPanel)getContentPane();
    // The splitPane is the only component in the InstallFrame
    setContentPane(splitPane);
    // Above the split is the main content
    splitPane.setTopComponent(contentPane);
    // Setup the install frame title and size
    setTitle(MessageLog.getMessageNoID("INS0000I"));
    // Sizing must come before centerDialog, which positions the frame from its current size.
    setSize(new Dimension(MAX_X, MAX_Y));
    // Closing the window does nothing here, so every exit goes through the Cancel button's
    // handling.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    //==============================================================
    // Center the dialog on the screen
    //==============================================================
    GuiUtil.centerDialog(this);
    //==============================================================
    // Layout is BoxLayout with vertical orientation.
    //==============================================================
    contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
    //==============================================================
    // Add the dialog panel to the content pane
    //==============================================================
    contentPane.add(dialogPanel);
    //==============================================================
    // Add the navigation and cancel buttons to the content pane
    // in a horizontal box  
    //==============================================================
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    // reinstallPrevNext reinserts the buttons at indices 1 and 3, so this order (strut, prev,
    // strut, next) must be kept; inserting anything before the glue shifts those indices.
    buttonPanel.add(Box.createRigidArea(new Dimension(20, 0)));
    buttonPanel.add(prevButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    buttonPanel.add(nextButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createRigidArea(new Dimension(20, 0)));
    contentPane.add(buttonPanel);
    nextButton.setFocusPainted(true);
    prevButton.setFocusPainted(true);
    cancelButton.setFocusPainted(true);
    //==============================================================
    // Button label centered and just below the icon
    //==============================================================
    nextButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    prevButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    nextButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    prevButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    //==============================================================
    // Button names
    //==============================================================
    nextButton.setText(MessageLog.getMessageNoID("INS0002I"));
    prevButton.setText(MessageLog.getMessageNoID("INS0003I"));
    cancelButton.setText(MessageLog.getMessageNoID("INS0004I"));
    
    //==============================================================
    // There's a little bit of separation between the button
    // panel and the log panel.
    //==============================================================
    contentPane.add(Box.createVerticalStrut(5));
    //==============================================================
    // Add the log panel.
    //==============================================================
    splitPane.setBottomComponent(new InstallLog());
    //==============================================================
    // Glass pane used during lengthy operations; it keeps the
    // focus while it is visible.
    //==============================================================
    glassPane = getGlassPane();
    // The listener is given the cancel button and the split pane, so it can tell which areas stay
    // reachable while the glass pane is up.
    ml =
      new GlassPaneMouseListener(
        cancelButton,
        glassPane,
        splitPane,
        this);
    glassPane.addMouseListener(ml);
    glassPane.addMouseMotionListener(ml);
    glassPane.addFocusListener(
      new FocusAdapter() {
        // Focus is handed back later on the event thread, because requesting it inside the
        // focus-lost callback can be overridden by the transfer still in progress.
        public void focusLost(FocusEvent e) {
          // Once the glass pane is hidden, focus is allowed to leave normally.
          if (glassPane.isVisible()) 
          SwingUtilities.invokeLater(
            new Runnable() {
              public void run() {
                glassPane.requestFocus();
              }
            }
          );
        }
      }
    );
  }
  //==============================================================
  // protect - shows or hides the glass pane over the frame,
  // switching between the wait cursor and the default cursor.
  //==============================================================
  void protect(boolean enabled) {
    // Showing the glass pane first means the cursor and focus calls below apply to a visible
    // component.
    glassPane.setVisible(enabled);
    if (enabled) {
      // The cursor is set through Install.frame, not this, so the two must refer to the same frame
      // for the wait cursor to show.
      Install.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      glassPane.requestFocus();
      // The stop bounds are recomputed on each protect call, since the frame may have been moved
      // or resized since the last one.
      ml.setStopBounds();
    } else {
      Install.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }
  
  //==============================================================
  // removePrevNext - the prev and next buttons go away.
  //==============================================================
  void removePrevNext() {
    // Removing an absent button does nothing, so calling this twice is harmless; the layout is
    // recomputed and redrawn so the gap closes at once.
    buttonPanel.remove(prevButton);
    buttonPanel.remove(nextButton);
    buttonPanel.revalidate();
    buttonPanel.repaint();
  }
  
  //==============================================================
  // reinstallPrevNext - the prev and next buttons return.
  //==============================================================
  void reinstallPrevNext() {
    // Indices assume removePrevNext ran first: prev goes back after the leading strut (1) and next
    // after the 5-pixel strut (3). Calling this while the buttons are present moves them to those
    // positions again.
    buttonPanel.add(prevButton, 1);
    buttonPanel.add(nextButton, 3);
    buttonPanel.revalidate();
    buttonPanel.repaint();
  }
}
