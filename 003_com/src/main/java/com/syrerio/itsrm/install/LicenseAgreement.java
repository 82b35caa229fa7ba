/*
 * Shows the license text with an accept checkbox, keeping Next enabled only while the box is
 * ticked. validateEntries then asks for confirmation, and the static agreed flag remembers a yes
 * for the rest of the run. If either license text can't be read, the install is aborted. The
 * highlight helpers paint and remove yellow highlights made with their own painter class.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.install.licenses.LicenseText;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class LicenseAgreement
    extends InstallPanel
    implements ActionListener
{
  /** so we don't have to ask again */
  private static boolean agreed = false;

  /**
   * The license is shown only when installing, and not for a forced remote
   * install.
   *
   * @return true if the page should be displayed, false otherwise
   */
  @Override
  boolean shouldBeDisplayed()
  {
    return InstallData.install && !InstallData.isForcedRemoteInstall;
  }

  @Override
  boolean validateEntries()
  {
    // agreed is static, so once confirmed the dialog is not shown again on later visits.
    if (agreed)
    {
      return true;
    }

    int answer = JOptionPane.showConfirmDialog(
        Install.frame, MessageLog.getMessageNoID("INS0012I"),
        MessageLog.getMessageNoID("INS0011I"),
        JOptionPane.YES_NO_OPTION);

    if (answer == JOptionPane.YES_OPTION)
    {
      MessageLog.logMessage("INS0014I");
      agreed = true;
      return true;
    }
    else
    {
      // On No the checkbox is cleared and Next disabled, so the user must tick the box again
      // before retrying.
      MessageLog.logMessage("INS0015W");
      agreed = false;
      aBox.setSelected(false);
      Install.frame.nextButton.setEnabled(false);
      Install.frame.nextButton.getModel().setRollover(false);
      return false;
    }
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.install.InstallPanel#getDisplay()
   */
  @Override
  JComponent getDisplay()
  {
    if (panel == null)
    {
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      aBox = new JCheckBox(MessageLog.getMessageNoID("INS0010I"), false);
      panel.add(Box.createVerticalStrut(10));
      JLabel latitle = new JLabel(MessageLog.getMessageNoID("INS0013I"));
      latitle.setForeground(Color.black);
      panel.add(latitle);
      LicenseText lt = new LicenseText();
      String la = lt.readText("LA");
      String li = lt.readText("LI");

      // If either text is missing, panel stays null so a later call retries, the install is
      // aborted, and an empty panel is returned.
      if (la == null || li == null)
      {
        MessageLog.logMessage("INS3019E");
        agreed = false;
        panel = null;
        Install.frame.nextButton.setEnabled(false);
        Install.frame.nextButton.getModel().setRollover(false);
        Install.my.abort();
        return new JPanel();
      }
      else
      {
        final JTextArea ta = new JTextArea(la + "\n\n" + li);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        // Caret at 0 makes the scroll pane open at the start of the text.
        ta.setCaretPosition(0);

        // Tab and any key other than a navigation key move the focus out of
        // the text area.

        ta.registerKeyboardAction(new ActionListener()
          {
            public void actionPerformed(ActionEvent event)
            {
              // Tab moves the focus on
              ta.transferFocus();
            }
          }, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
          JComponent.WHEN_FOCUSED);

        ta.addKeyListener(new KeyAdapter()
          {
            // Only the Control, Page-Up, Page-Down, Home, End, or
            // Arrow keys keep the focus in the text area.

            public void keyPressed(KeyEvent event)
            {
              switch (event.getKeyCode())
              {
              case KeyEvent.VK_CONTROL:
              case KeyEvent.VK_UP:
              case KeyEvent.VK_DOWN:
              case KeyEvent.VK_LEFT:
              case KeyEvent.VK_RIGHT:
              case KeyEvent.VK_PAGE_UP:
              case KeyEvent.VK_PAGE_DOWN:
              case KeyEvent.VK_HOME:
              case KeyEvent.VK_END:
                break;
              default:
                ta.transferFocus();
                break;
              }
            }

          });

        JScrollPane sp = new JScrollPane(ta);
        sp.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        panel.add(sp);
        panel.add(aBox);
        aBox.addActionListener(this);
        aBox.setFocusPainted(true);
      }
    }
    // Next follows the checkbox on every display, including return visits.
    Install.frame.nextButton.setEnabled(aBox.isSelected());
    return panel;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Resetting rollover stops the button from staying drawn as hovered after its state changes.
    Install.frame.nextButton.setEnabled(aBox.isSelected());
    Install.frame.nextButton.getModel().setRollover(false);
  }

  // could be used to highlight a selection

  class MyHighlightPainter
      extends DefaultHighlighter.DefaultHighlightPainter
  {
    public MyHighlightPainter(Color color)
    {
      super(color);
    }
  }

  /**
   * Exceptions from adding the highlight are caught and ignored.
   */
  public void highlight(JTextComponent textComp, int startPos, int length)
  {
    // First remove all old highlights
    removeHighlights(textComp);

    try
    {
      Highlighter hilite = textComp.getHighlighter();
      hilite.addHighlight(startPos, length, myHighlightPainter);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Only highlights drawn by MyHighlightPainter are removed; others, such as the selection, stay.
   */
  public void removeHighlights(JTextComponent textComp)
  {
    Highlighter hilite = textComp.getHighlighter();
    Highlighter.Highlight[] hilites = hilite.getHighlights();

    for (int i = 0; i < hilites.length; i++)
    {
      if (hilites[i].getPainter() instanceof MyHighlightPainter)
      {
        hilite.removeHighlight(hilites[i]);
      }
    }
  }

  /**
   * One shared yellow painter, whose class lets removeHighlights recognise its highlights.
   */
  Highlighter.HighlightPainter myHighlightPainter =
      new MyHighlightPainter(Color.yellow);

  private JPanel panel;

  private JCheckBox aBox;
}
