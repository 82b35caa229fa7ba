/*
 * A Window menu that closes displays, returns to the dashboard and lists every open display. The
 * "show windows" submenu is rebuilt each time it opens, from the DataDisplayInfo chain starting at
 * getRoot(). Each item's action command holds its position in that chain, and actionPerformed
 * walks the chain again by that count to find the display to show. The submenu is a windowJMenu so
 * that its popup is placed to stay on screen.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class WindowMenu extends JMenu implements ActionListener, MenuListener
{
  private static final String WINDOW = GuiUtil.getString("LABEL_WINDOW_MENU"); //$NON-NLS-1$
  private static final String closeAllStr = MessageLog.getMessageNoID("GUI0063L"); //$NON-NLS-1$
  private static final String showDashStr = MessageLog.getMessageNoID("GUI6001L"); //$NON-NLS-1$
  private static final String showWindowsStr = MessageLog.getMessageNoID("GUI0082L"); //$NON-NLS-1$

  private static final JMenuItem closeAll = new JMenuItem(closeAllStr);
  private static final JMenuItem showDash = new JMenuItem(showDashStr);
  private final JMenu showWindows = new windowJMenu(showWindowsStr);

  private static Icon redPointer = IconFactory.getCurrentPointerChangesPendingIcon();
  private static Icon blackPointer = IconFactory.getCurrentPointerIcon();
  /**
   * Sized to the red pointer's width so that item text lines up whether or not an item has a
   * visible icon.
   */
  private static Icon blank = IconFactory.getBlankIcon(redPointer.getIconWidth());

  public WindowMenu()
  {
    super(WINDOW);
    
    super.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_WINDOW"));
    super.getAccessibleContext().setAccessibleName(WINDOW);
    super.getAccessibleContext().setAccessibleDescription(WINDOW);
    
    GuiUtil.setAccessible(closeAll, closeAllStr, closeAllStr);
    GuiUtil.setAccessible(showDash, showDashStr, showDashStr);
    GuiUtil.setAccessible(showWindows, showWindowsStr, showWindowsStr);
    
    closeAll.addActionListener(this);
    closeAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
    
    showDash.addActionListener(this);
    showWindows.addMenuListener(this);

    add(closeAll);
    add(showDash);
    add(showWindows);
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }

  /**
   * Discards the previous items and walks the chain from the root, numbering the items in order:
   * the root becomes "0", its next becomes "1", and so on. The icon shows whether the item is the
   * current display and whether it has pending changes.
   */
  public void menuSelected(MenuEvent e)
  {
    showWindows.removeAll();
    DataDisplayInfo ddi = DataDisplayInfo.getRoot();
    DataDisplayInfo ddiCurr = DataDisplayInfo.getCurrent();
    JMenuItem jmi;
    
    int i = 0;
    while (ddi != null)
    {
      jmi = new JMenuItem(ddi.getDescription());
      jmi.setActionCommand(Integer.toString(i++));
      jmi.addActionListener(this);
      // The current display gets a red pointer if it has changes, otherwise a black one. Other
      // displays get a red light if they have changes, otherwise the blank icon.
      if (ddi == ddiCurr)
      {
        if (ddi.changesPending())
        {
          jmi.setIcon(redPointer);
        }
        else
        {
          jmi.setIcon(blackPointer);
        }
      }
      else
      {
        if (ddi.changesPending())
        {
          jmi.setIcon(IconFactory.getRedLightIcon());
        }
        else
        {
          jmi.setIcon(blank);
        }
      }
      showWindows.add(jmi);
      ddi = ddi.getNext();
    }
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == closeAll)
    {
      // Closes the displays without changes, then shows either the dashboard view or the current
      // display that remains.
      DataDisplayInfo.removeAllWithoutChanges();
      GuiMain.removeAllDDIChanged();
      if (DataDisplayInfo.getCurrent() == null)
      {
        GuiMain.showNull();
      }
      else
      {
        DataDisplayInfo.getCurrent().reDisplay();
      }
    }
    else if (event.getSource() == showDash)
    {
      GuiMain.showNull();
    }
    else
    {
      // Steps that many times from the root. For example, command "2" advances twice. This relies
      // on the chain being unchanged since menuSelected numbered it.
      int ddiNum = Integer.decode(event.getActionCommand()).intValue();
      DataDisplayInfo ddi = DataDisplayInfo.getRoot();
      int i = 0;
      while (i++ < ddiNum)
      {
        ddi = ddi.getNext();
      }
      ddi.reDisplay();
    }
  }

  class windowJMenu extends JMenu
  {
    public windowJMenu(String text)
    {
      super(text);
    }

    /**
     * Returns the popup's offset relative to this menu. For example, with a 1280-pixel-wide
     * screen, x 1000, menu width 150 and popup width 200, 1350 is not less than 1280, so x = -200
     * and the popup opens to the left.
     */
    @Override
    protected Point getPopupMenuOrigin()
    {
      int x = 0;
      int y = 0;
      
      JPopupMenu popupMenu = getPopupMenu();
      // Packed first so that getPreferredSize reflects the items just added.
      popupMenu.pack();
      
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = getSize();
      Dimension pmSize = popupMenu.getPreferredSize();
      Point position = getLocationOnScreen();
      
      if (position.x + size.width + pmSize.width < screenSize.width)
      {
        x = size.width;
      }
      else
      {
        x = 0 - pmSize.width;
      }
      
      if (position.y + pmSize.height < screenSize.height - 26)
      {
        y = 0;
      }
      else
      {
        /* 26 is an ugly fudge */
        y = screenSize.height - 26 - position.y - pmSize.height;
      }
      
      return new Point(x, y);
    }
  }

  /**
   * Enables or disables only the "show windows" submenu. The close-all and dashboard items are not
   * affected.
   */
  public final void setShowWindowsEnabled(boolean isEnabled)
  {
    showWindows.setEnabled(isEnabled);
  }
}
