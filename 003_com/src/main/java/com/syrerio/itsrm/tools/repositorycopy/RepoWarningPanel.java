package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class contains the warning GUI shown before the repository copy tool is used.
 *
 */

public class RepoWarningPanel extends JPanel
{

  private static final long serialVersionUID = 1L;
  private JPanel pan;
  private JLabel warningLabel;
  //URL for DB2 documentation.
  private static final String DB2BACKKUPLINK = "http://www.ibm.com/support/knowledgecenter/SSEPGG/";
  private static URI db2URI;

  /**
   * Static initializer, used to create the URI.
   */
  static
  {
    // URI construction can only fail on a malformed string; on failure db2URI stays null and only
    // the plain-text link is shown.
    try
    {
      db2URI = new URI(DB2BACKKUPLINK);
    } catch (Exception e)
    {
      // Shouldn't ever happen, but set to null if it does
      db2URI = null;
    }
  }

  /**
   * Creates a new instance of WarningPanel containing warning text
   */
  public RepoWarningPanel()
  {
    // Create the component that contains the warning
    JLabel textLabel1 = new JLabel(GuiUtil.getString("TEXT_REPOCOPY_USAGE_WARNING1"));
    JLabel textLabel2 = new JLabel(GuiUtil.getString("TEXT_REPOCOPY_USAGE_WARNING2"));

    String db2LinkStr = GuiUtil.getString("TEXT_REPOCOPY_USAGE_WARNING3");

    warningLabel = new JLabel();

      // Show a clickable html link if a browser can be opened
    if (isBrowsingSupported() && db2URI != null)
    {
      // The empty href is only for styling; clicks are handled by LinkMouseListener, not by the
      // anchor.
      String db2URL = "<html> " + db2LinkStr + " <a href=\"\">" + DB2BACKKUPLINK + "</a></html>";
      warningLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
      warningLabel.addMouseListener(new LinkMouseListener());
      warningLabel.setText(db2URL);
    } else {
      // No browser support, show the plain link
      warningLabel.setText(db2LinkStr + DB2BACKKUPLINK);
    }

    pan = new JPanel();
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.add(pan, BorderLayout.WEST);
    this.setMaximumSize(new Dimension(1000, 150));

    // Add the components to the panel pan
    pan.add(textLabel1);
    pan.add(textLabel2);
    pan.add(warningLabel);

  }

  /**
   * Inner class which handles mouse clicks when the link is displayed
   */
  private static class LinkMouseListener extends MouseAdapter
  {

    /**
     * Handles the mouse click events
     *
     * @param evt The mouse click event
     */
    @Override
    public void mouseClicked(MouseEvent evt)
    {
      // This can use db2URI without a null check because the listener is attached only when db2URI
      // is non-null.
      openURI(db2URI);
    }
  }

  /**
   * Determines if a web browser is available to display the link
   *
   * @return True if an available Browser is detected, false otherwise
   */
  private static boolean isBrowsingSupported()
  {
    // Must be checked first, because getDesktop throws on platforms without desktop support.
    if (!Desktop.isDesktopSupported())
    {
      return false;
    }
    boolean result = false;
    Desktop desktop = java.awt.Desktop.getDesktop();
    if (desktop.isSupported(Desktop.Action.BROWSE))
    {
      result = true;
    }
    return result;
  }

  /**
   * Opens the specified URI using the local browser application
   * if the desktop is supported on the current platform.
   *
   * @param uri The URI to be opened
   */
  private static void openURI(URI uri)
  {
    if (Desktop.isDesktopSupported())
    {
      try
      {
        // IOException, for example when no browser can be launched, is ignored, so a failed click
        // does nothing.
        Desktop.getDesktop().browse(uri);
      } catch (IOException ioe)
      {
      }
    }
  }
}
