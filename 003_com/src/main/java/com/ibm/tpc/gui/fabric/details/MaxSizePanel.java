package com.ibm.tpc.gui.fabric.details;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * This makes GUI table panels not get bigger than 600 pixels across
 */
class MaxSizePanel extends JPanel {
  final static int maxWidth = 600;


  public MaxSizePanel() {
  }

  /**
   * Caps the width at maxWidth but keeps the height the superclass reports, so the panel can still
   * grow vertically.
   */
  public Dimension getMaximumSize() {
    return new Dimension(maxWidth, super.getMaximumSize().height);
  }

  /**
   * Preferred width is always maxWidth, whatever the contents ask for.
   */
  public Dimension getPreferredSize() {
    return new Dimension(maxWidth, super.getPreferredSize().height);
  }
}
