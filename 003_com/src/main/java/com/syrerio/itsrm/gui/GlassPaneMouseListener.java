package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * This class is the mouse listener for the glass pane.  It passes clicks that
 * fall on the Stop button through to the button.  While the mouse is over the
 * Stop button it shows the default cursor, elsewhere the wait cursor.
 */
public class GlassPaneMouseListener extends MouseAdapter
                                    implements MouseMotionListener {
  /**
   * The stop button.
   */ 
  private JButton stopButton;

  /**
   * The glass pane.
   */
  private Component glassPane;

  /**
   * The content pane.
   */
  private Container contentPane;
  
  /**
   * The window we are in, a frame or a dialog.
   */
  private Window window;

  /**
   * Bounds of the stop button.
   */
  private Rectangle stopBounds;

  /**
   * This constructor is used to pass into this class information about the
   * stop button, its frame, the glass pane of the frame, and the frame's
   * content pane.  This class listens for mouse events on the glass pane.
   * 
   * @param sb a <code>JButton</code> that is the stop button.
   * @param gp a <code>Component</code> that is the glass pane.
   * @param cp a <code>Container</code> that is the content pane.
   * @param w  a <code>JFrame</code> that is the frame this is in.
   */
  public GlassPaneMouseListener(JButton sb, Component gp, Container cp, JFrame w) {
    this(sb, gp, cp, (Window)w);
  }
  
  /**
   * This constructor is used to pass into this class information about the
   * stop button, its frame, the glass pane of the frame, and the frame's
   * content pane.  This class listens for mouse events on the glass pane.
   * 
   * @param sb a <code>JButton</code> that is the stop button.
   * @param gp a <code>Component</code> that is the glass pane.
   * @param cp a <code>Container</code> that is the content pane.
   * @param w  a <code>Window</code> that is the window this is in, either
   *           a frame or a dialog.  
   */
  public GlassPaneMouseListener(JButton sb, Component gp, Container cp, Window w) {
    stopButton = sb;
    glassPane = gp;
    contentPane = cp;
    window = w;
  }
  
  /**
   * This method redispatches the mouse events to the button if the mouse
   * falls inside of the button's Shape.
   * 
   * @param e the <code>MouseEvent</code> that is passed into this class.
   * 
   * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
   */
  public void mouseClicked(MouseEvent e) {
    Point point = e.getPoint();
    Component component = null;
    
    // Clicks land on the glass pane, so the point is mapped into content pane coordinates to find
    // the component underneath.
    Point contentPanePoint = SwingUtilities.convertPoint(glassPane, point, contentPane);
    component =
      SwingUtilities.getDeepestComponentAt(contentPane,
      contentPanePoint.x, contentPanePoint.y);
    // Only the Stop button receives clicks; every other click is swallowed by the glass pane.
    if (component == stopButton) {
    	stopButton.doClick();
    }
  }
  
  /**
   * This method changes the cursor if it moves into the button.
   * 
   * @param event the <code>MouseEvent</code> that is passed into this class.
   * 
   * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
   */
  public void mouseMoved(MouseEvent event) {
    // setStopBounds must be called before motion events arrive, and again after the button moves
    // or resizes, since stopBounds is not recomputed here.
    if (stopBounds.contains(event.getX(), event.getY())) {
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      // The cursor is set on both the glass pane and the window so the cursor shown matches
      // whichever one is under the pointer.
      window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    } else {
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }
  
  /**
   * This method changes the cursor if it drags into the button.
   * 
   * @param event the <code>MouseEvent</code> that is passed into this class.
   * 
   * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
   */
  public void mouseDragged(MouseEvent event) {
    if (stopBounds.contains(event.getX(), event.getY())) {
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    } else {
      glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }

  /**
   * This method sets the Shape to the mouse is compared to when it is within
   * the glass pane's bounds.  The shape is translated into glass pane
   * coordinates. 
   */
  public void setStopBounds() {
    // The button's origin is converted to glass pane coordinates so it can be compared directly
    // with glass pane mouse events.
    Point stopLoc = SwingUtilities.convertPoint(stopButton,
      0, 0, glassPane);
    stopBounds = new Rectangle(stopLoc, stopButton.getSize());
  }
}
