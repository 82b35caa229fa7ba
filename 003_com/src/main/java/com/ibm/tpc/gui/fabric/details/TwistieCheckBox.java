/*
 * Checkbox drawn with Metal's tree control icons, collapsed when unselected and expanded when
 * selected, with no margin.
 */
package com.ibm.tpc.gui.fabric.details;

import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.plaf.metal.MetalIconFactory;

/**
 * A checkbox with Tree Control icons
 */
public class TwistieCheckBox extends JCheckBox {

  public TwistieCheckBox(String title) {
    setIcon(new MetalIconFactory.TreeControlIcon(true));
    setSelectedIcon(new MetalIconFactory.TreeControlIcon(false));
    setMargin(new Insets(0,0,0,0));
    setText(title);
  }
  

  
  
}
