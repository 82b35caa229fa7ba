/*
 * Popup menu that records where on screen it was shown, so that dismiss can later ask the
 * invoker's root pane to repaint that area.
 */
package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;

public class SelfEffacingPopup extends JPopupMenu
{
  private int screenX;
  private int screenY;


public void show(Component invoker, int x, int y)
{
  super.show(invoker, x, y);
  Point invokerOrigin = invoker.getLocationOnScreen();
  screenX = invokerOrigin.x + x;
  screenY = invokerOrigin.y + y;
}


/**
 * Requires an earlier show and a JComponent invoker; the stored screen point is converted to
 * root-pane coordinates before repainting.
 */
public void dismiss()
{
  JComponent invoker = (JComponent)getInvoker();
  JRootPane rootPane = invoker.getRootPane();
  Point p = rootPane.getLocationOnScreen();
  p.x = screenX - p.x;
  p.y = screenY - p.y;
  Dimension r = getSize();
  rootPane.repaint(p.x, p.y, p.x + r.width, p.y + r.height);
}

} // End of SelfEffacingPopup
