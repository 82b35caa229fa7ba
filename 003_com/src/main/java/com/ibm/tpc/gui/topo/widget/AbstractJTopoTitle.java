/*
 * Draws the title strip of a topology entity: optional health, performance and change-rover icons,
 * the type icon, a text label, and optional pin and alert icons, in that order. layoutItself first
 * computes preferredSizeD from the font and icon widths, then, once the component has a size, sets
 * the bounds of each icon and of the label, centred in the width that is left. When the label does
 * not fit, it also builds clippedStrLabel with a trailing "...". Selection sets the background
 * colour, and a click is treated as a click on this unit itself.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

/**
 * Entity title.
 * 
 * @see TopoResource
 */
public abstract class AbstractJTopoTitle extends AbstractJTopoIcon {

  /**
   * Fixed content height added to the insets for the preferred height; icons and label are centred
   * vertically in the actual height.
   */
  protected static final int TITLE_HEIGHT = 22;

  /**
   * Margin kept at both the left and the right end of the strip.
   */
  protected static final int GAP5 = 5;

  /**
   * Constructor/1.
   */
  protected AbstractJTopoTitle() {
    this(null, // nodeModel
        true // isWidgetModelListener
        );
  }

  /**
   * Constructor/2.
   */
  protected AbstractJTopoTitle(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
    super(nodeModel, isWidgetModelListener);

    initState();
  }

  private void initState() {
    // Mode 1 caps the label's preferred width at maxLabelWidth_relax; mode 0 always reserves
    // maxLabelWidth_compact, and any other value uses the full label width.
    labelMode = 1;
  }

  /*
   * @see AbstractJTopoUnit#resetState()
   */
  public void resetState() {
    super.resetState();

    // Restores labelMode after the superclass reset.
    initState();
  }

  //
  // EVENT LISTENING
  //
  /*
   * @see AbstractJTopoIcon#modelChanged_setSelection()
   */
  protected void modelChanged_setSelection() {
    // Adds the background colour for the selection state to whatever the superclass does.
    super.modelChanged_setSelection();

    ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;

    Color color = null;
    if (nodeModel.isSelected()) {
      color = TopoResource.COLOR_SELECTED;
    } else {
      color = TopoResource.COLOR_UNSELECTED;
    }
    setBackground(color);
  }

  //
  // MOUSE ACTION
  //
  /*
   * @see AbstractJTopoUnit#handleMouseClick(MouseEvent)
   */
  protected void handleMouseClick(MouseEvent e) {
    // Replaces AbstractJTopoUnit's default background handling, so a click on the title selects
    // this unit instead of being passed up to the parent or the canvas.
    handleMouseClick_regular(e);
  }

  //
  // LAYOUT
  //

  /*
   * @see AbstractJTopoIcon#layoutItself()
   */
  protected void layoutItself() {
    //
    // COMPUTE PREFERRED SIZE
    //
    Graphics g = getGraphics();
    // getGraphics returns null while the component cannot be displayed; preferredSizeD then keeps
    // its previous value.
    if (g == null) {
      // NOT VISIBLE
      return;
    }

    if (focusEntity == null) {
      // NO DATA MODEL
      return;
    }

    // Width and ascent are measured with FONT_PLAIN, so they match the rendering only if the label
    // is painted in that font.
    g.setFont(TopoResource.FONT_PLAIN);
    FontMetrics fm = g.getFontMetrics();

    int strLabelW = 0;
    int strLabelH = 0;
    int strOffset = 0;
    // A null label adds no width or height and gets an empty rectangle below.
    if (strLabel != null) {
      strLabelW = fm.stringWidth(strLabel);
      strLabelH = fm.getHeight();
      strOffset = fm.getAscent();
    }

    Insets insets = getInsets();
    int totalWidth = insets.left + insets.right;
    int totalHeight = insets.top + insets.bottom;

    // Each icon adds its width plus a 3-pixel gap, the same amounts the placement pass uses.
    totalWidth += GAP5 + GAP5;
    // iconHealth
    if (iconHealth != null) {
      totalWidth += iconHealth.getIconWidth() + 3;
    }
    // iconPerf
    if (iconPerf != null) {
      totalWidth += iconPerf.getIconWidth() + 3;
    }
    // iconCRStatus
    if (iconCRStatus != null) {
      totalWidth += iconCRStatus.getIconWidth() + 3;
    }
    //
    totalWidth += 3 + 3;
    // iconType
    totalWidth += iconType.getIconWidth() + 3;
    // strLabel(String Only)
    if (labelMode == 0) {
      totalWidth += maxLabelWidth_compact;
    } else if (labelMode == 1) {
      // Example: a label 150 wide with maxLabelWidth_relax 100 adds 100.
      totalWidth += (strLabelW < maxLabelWidth_relax) ? strLabelW : maxLabelWidth_relax;
    } else {
      totalWidth += strLabelW;
    }
    // iconPin
    if (iconPin != null) {
      totalWidth += 3 + iconPin.getIconWidth();
    }
    // iconAlert
    if (iconAlert != null) {
      totalWidth += 3 + iconAlert.getIconWidth();
    }

    // The height is fixed; icon heights do not enlarge it.
    totalHeight += TITLE_HEIGHT;

    preferredSizeD = new Dimension(totalWidth, totalHeight);

    //
    // LAYOUT ITSELF
    //
    int totalWidth1 = getWidth();
    int totalHeight1 = getHeight();
    // The preferred size is already stored, so a parent layout can use it before this component
    // has been given a size.
    if (totalWidth1 == 0 || totalHeight1 == 0) {
      // NOT VISIBLE
      return;
    }

    int nextX = insets.left + GAP5;
    int nextY = insets.top;

    // MAX WIDTH
    int offsetX = totalWidth1 - insets.left - insets.right - (GAP5 + GAP5);
    // iconHealth
    if (iconHealth != null) {
      offsetX -= iconHealth.getIconWidth() + 3;
    }
    // iconPerf
    if (iconPerf != null) {
      offsetX -= iconPerf.getIconWidth() + 3;
    }
    // iconCRStatus
    if (iconCRStatus != null) {
      offsetX -= iconCRStatus.getIconWidth() + 3;
    }
    //
    offsetX -= 3 + 3;
    // iconType
    offsetX -= iconType.getIconWidth() + 3;
    // iconPin
    if (iconPin != null) {
      offsetX -= 3 + iconPin.getIconWidth();
    }
    // iconAlert
    if (iconAlert != null) {
      offsetX -= 3 + iconAlert.getIconWidth();
    }
    // max is the room left for the label after margins, icons and gaps; offsetX then becomes the
    // spare width.
    int max = offsetX;
    // Example: width 200, no insets, one health icon and a type icon each 16 wide, label 100:
    // offsetX goes 190, 171, 165, 146 (max), then 46, and the row starts at 5 + 23 = 28.
    offsetX -= strLabelW;

    // MAX CENTER
    nextX += (offsetX > 0 ? (offsetX / 2) : 0);

    // iconHealth
    if (iconHealth != null) {
      // Centres the icon vertically; a negative offset is clamped to 0, so an icon taller than the
      // strip aligns to the top.
      int offsetY = (totalHeight1 - insets.top - insets.bottom - iconHealth.getIconHeight()) / 2;
      offsetY = (offsetY > 0) ? offsetY : 0;
      iconHealthR.setBounds(nextX, nextY + offsetY, iconHealth.getIconWidth(),
          iconHealth.getIconHeight());

      nextX += iconHealth.getIconWidth() + 3;
    } else {
      // An absent icon gets an empty rectangle instead of keeping its old bounds.
      iconHealthR.setBounds(0, 0, 0, 0);
    }
    // iconPerf
    if (iconPerf != null) {
      int offsetY = (totalHeight1 - insets.top - insets.bottom - iconPerf.getIconHeight()) / 2;
      offsetY = (offsetY > 0) ? offsetY : 0;
      iconPerfR.setBounds(nextX, nextY + offsetY, iconPerf.getIconWidth(),
          iconPerf.getIconHeight());

      nextX += iconPerf.getIconWidth() + 3;
    } else {
      iconPerfR.setBounds(0, 0, 0, 0);
    }
    // iconCRStatusR
    if (iconCRStatus != null) {
      int offsetY = (totalHeight1 - insets.top - insets.bottom - iconCRStatus.getIconHeight()) / 2;
      offsetY = (offsetY > 0) ? offsetY : 0;
      iconCRStatusR.setBounds(nextX, nextY + offsetY, iconCRStatus.getIconWidth(),
          iconCRStatus.getIconHeight());

      nextX += iconCRStatus.getIconWidth() + 3;
    } else {
      iconCRStatusR.setBounds(0, 0, 0, 0);
    }

    // This gap and the one after the status icons make up the 3 + 3 counted in both width sums.
    nextX += 3;
    // iconType
    int offsetY = (totalHeight1 - insets.top - insets.bottom - iconType.getIconHeight()) / 2;
    offsetY = (offsetY > 0) ? offsetY : 0;
    iconTypeR.setBounds(nextX, nextY + offsetY, iconType.getIconWidth(), iconType.getIconHeight());

    nextX += iconType.getIconWidth() + 3;
    // strLabel
    if (strLabel != null) {
      int offsetY1 = (totalHeight1 - insets.top - insets.bottom - strLabelH) / 2;
      offsetY1 = (offsetY1 > 0) ? offsetY1 : 0;

      // If the label fits, the box is the label's own width; otherwise it is max, all the room
      // that is left.
      int labelBoxW = (offsetX > 0) ? strLabelW : max;
      // The text point adds the ascent, so it is the baseline, while the rectangle starts at the
      // top of the text.
      strLabelP.setLocation(nextX, nextY + offsetY1 + strOffset);
      strLabelR.setBounds(nextX, nextY + offsetY1, labelBoxW, strLabelH);

      nextX += labelBoxW + 3;

      // CLIPPED LABEL FOR RENDERING WHEN THE LABEL DOES NOT FIT
      if (offsetX < 0) {
        // Tries ever longer prefixes followed by "..." and keeps the longest that fits in max; for
        // example, where "sto..." fits and "stor..." does not, "storage" becomes "sto...". If even
        // "..." does not fit, the result stays empty.
        clippedStrLabel = "";
        for (int i = 0; i < strLabel.length(); i++) {
          String s = strLabel.substring(0, i) + "...";
          int w = fm.stringWidth(s);
          if (w <= max) {
            clippedStrLabel = s;
          } else {
            break;
          }
        }
      } else {
        clippedStrLabel = strLabel;
      }
    } else {
      strLabelR.setBounds(0, 0, 0, 0);
    }
    // Gap before the pin icon, matching the 3 counted with the pin in the width sums.
    nextX += 3;
    // iconPin
    if (iconPin != null) {
      int offsetY1 = (totalHeight1 - insets.top - insets.bottom - iconPin.getIconHeight()) / 2;
      offsetY1 = (offsetY1 > 0) ? offsetY1 : 0;
      iconPinR.setBounds(nextX, nextY + offsetY1, iconPin.getIconWidth(), iconPin.getIconHeight());

      nextX += iconPin.getIconWidth() + 3;
    } else {
      // The pin rectangle is emptied when there is no pin icon.
      iconPinR.setBounds(0, 0, 0, 0);
    }
    // iconAlert
    if (iconAlert != null) {
      int offsetY1 = (totalHeight1 - insets.top - insets.bottom - iconAlert.getIconHeight()) / 2;
      offsetY1 = (offsetY1 > 0) ? offsetY1 : 0;
      iconAlertR.setBounds(nextX, nextY + offsetY1, iconAlert.getIconWidth(),
          iconAlert.getIconHeight());

      nextX += iconAlert.getIconWidth() + 3;
    } else {
      // The alert rectangle is emptied when there is no alert icon.
      iconAlertR.setBounds(0, 0, 0, 0);
    }
  }
}
