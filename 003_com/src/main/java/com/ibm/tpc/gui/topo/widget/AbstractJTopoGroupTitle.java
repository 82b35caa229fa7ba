package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphGroupKey;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * This is a sample of abstract group title class.
 * <p>
 * There are more graphics information to be paint for group.
 * - Group type icon+string
 * - Recursive selection icon
 * - Counter
 *
 */
public abstract class AbstractJTopoGroupTitle extends AbstractJTopoTitle {
    /**
     * Six spaces are put into the label wherever a key has a jumping entity, keeping room in the
     * text where the key icon is painted over it.
     */
    private static final String GAP_ICONJUMPING = "      "; // For group by
                                                             // key

    /** String for the group type */
    protected String strType;

    /** Icon for the group key, if is any */
    protected ImageIcon[] iconJumping;

    /** Icon for the recursive */
    protected ImageIcon iconRecursive;

    /** String for the counter */
    protected String strCounter;

    /** Position coordinate for the group type string */
    protected Point strTypeP;

    /** Position and size for the group type string */
    protected Rectangle strTypeR;

    /** String to specify the group key icon position. */
    protected String[] iconJumpingPositionStr;

    /** Position and size for the group key icons */
    protected Rectangle[] iconJumpingR;

    /** Position and size for the recursive icon */
    protected Rectangle iconRecursiveR;

    /** Position coordinate for the counter string */
    protected Point strCounterP;

    /** Position and size for the counter string */
    protected Rectangle strCounterR;

    /** Whether to paint the recursive icon */
    protected boolean isIconRecursiveEnabled;

    /** Whether to paint the counter string */
    protected boolean isStrCounterEnabled;

    /** Background color used when the title is not selected */
    protected Color changeStatusColor = null;

    /**
     * Constructor
     */
    protected AbstractJTopoGroupTitle() {
        this(null, true);
    }

    /**
     * Constructor
     *
     * @param boolean isWidgetModelListener Whether the widget model is model listener of itself
     */
    protected AbstractJTopoGroupTitle(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
        super(nodeModel, isWidgetModelListener);

        // Initializa itself
        setBorder(null);
        // This is also the fallback background that modelChanged_setSelection uses when the title
        // is neither selected nor given a status color.
        setBackground(TopoResource.COLOR_TITLE_BACKGROUND);

        // Initialize graphics objects
        iconRecursive = TopoResource.ICON_BOX_RECURSIVE_SELECTION;

        // Initialize position objects
        strTypeP = new Point();
        strTypeR = new Rectangle();
        iconRecursiveR = new Rectangle();
        strCounterP = new Point();
        strCounterR = new Rectangle();

        // Initialize state objects
        initState();
    }

    /**
     * Initialize state
     *
     * @return void
     */
    private void initState() {
        // Initialize state objects
        isIconRecursiveEnabled = true;
        isStrCounterEnabled = true;

        // Initialize graphics objects
        strType = null;
        // After a reset the jump arrays are null until modelChanged_setLabel rebuilds them;
        // layoutItself and paintComponent index them, so the label step must run before those.
        iconJumping = null;
        strCounter = null;

        // Initialize position objects
        strTypeP.setLocation(0, 0);
        strTypeR.setBounds(0, 0, 0, 0);

        iconJumpingPositionStr = null;
        iconJumpingR = null;

        iconRecursiveR.setBounds(0, 0, 0, 0);
        strCounterP.setLocation(0, 0);
        strCounterR.setBounds(0, 0, 0, 0);
    }

    /**
     * Reset the state of itself when canvas is reinitialized.
     *
     * @return void
     */
    public void resetState() {
        super.resetState();
        initState();
    }

    /**
     * Model is changed, update the view
     *
     * @return void
     */
    public void modelChanged() {
        // The counter is set before the superclass update, which may lay out from strCounter.
        modelChanged_setCounter();
        super.modelChanged();
    }

    /**
     * Model is changed, update label
     *
     * @return void
     */
    protected void modelChanged_setLabel() {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        strType = groupModel.getType();
        GraphGroupKey groupKey = groupModel.getGroupKey();

        // Group key
        if (groupKey != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(" (");
            Vector keyV = groupKey.getKeys();

            // Keys are joined with "+"; with keys Name and Status, and a jumping entity on Status,
            // the label is " (Name+      Status)".
            for (int i = 0; i < keyV.size(); i++) {
                if (i != 0) {
                    sb.append("+");
                }

                GraphGroupKey.Key key = (GraphGroupKey.Key)keyV.elementAt(i);

                if (key.getJumpingEntity() != null) {
                    sb.append(GAP_ICONJUMPING);
                }

                sb.append(key.getMethodValueAlias());
            }

            sb.append(")");
            strLabel = sb.toString();

        } else {
            // Other group types
            String s = groupModel.getLabel();

            // The label is hidden when it just repeats the type; a null label from the model
            // throws here.
            if (s.equals(strType)) {
                strLabel = "";

            } else {
                strLabel = " (" + s + ")";
            }
        }

        if (groupKey != null) {
            Vector keyV = groupKey.getKeys();
            // All three arrays are sized to the key count, so index i in each refers to key i, the
            // same index handleMouseClick passes to getKey(i).
            iconJumpingPositionStr = new String[keyV.size()];
            iconJumping = new ImageIcon[keyV.size()];
            iconJumpingR = new Rectangle[keyV.size()];
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < keyV.size(); i++) {
                if (i != 0) {
                    sb.append("+");
                }

                // Position string for icon, e.g " (Name) + Status"
                iconJumpingPositionStr[i] = " (" + sb.toString();
                // Icon
                iconJumping[i] = null;
                // Icon position and size, initialize it to 0.
                iconJumpingR[i] = new Rectangle();
                // The loop mirrors the label loop above; if one changes, change the other, or icon
                // offsets drift from the text.
                GraphGroupKey.Key key = (GraphGroupKey.Key)keyV.elementAt(i);

                if (key.getJumpingEntity() != null) {
                    sb.append(GAP_ICONJUMPING);
                }

                sb.append(key.getMethodValueAlias());
            }

        } else {
            iconJumpingPositionStr = new String[0];
            iconJumping = new ImageIcon[0];
            iconJumpingR = new Rectangle[0];
        }
    }

    /**
     * Model is changed, update tooltip
     *
     * @return void
     */
    protected void modelChanged_setTooltip() {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        String title = groupModel.getLabel();
        String type = groupModel.getType();
        GraphGroupKey groupKey = groupModel.getGroupKey();

        StringBuffer sb = new StringBuffer();
        sb.append(type);

        // When the label equals the type, only the type is shown; otherwise the full key label is
        // preferred over the plain label.
        if (!title.equals(type)) {
            sb.append(" (");

            if (groupKey != null && !groupKey.isEmpty()) {
                sb.append(groupKey.getFullLabel());

            } else {
                sb.append(title);
            }

            sb.append(")");
        }

        tooltipLabel = sb.toString();
    }

    /**
     * Model is changed, update counter
     *
     * @return void
     */
    protected void modelChanged_setCounter() {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        int totalCount = groupModel.getTotalCount();
        int unfileredCount = groupModel.getUnfilteredCount();

        TopoSetting setting = canvas.getControllerView().getControllerApp().getTopoSetting();
        int filteringLevel = setting.getFilteringLevel();

        StringBuffer sb = new StringBuffer();
        sb.append("[");

        // Compose the counter.
        // If there is filtering level specified, show these 2 numbers.
        // Otherwise, show the direct count number.
        if (filteringLevel != 0) {
            sb.append(unfileredCount);
            sb.append(" / ");
        }

        sb.append(totalCount);
        sb.append("]");
        strCounter = sb.toString();
    }

    /**
     * Model is changed, update selection
     *
     * @return void
     */
    protected void modelChanged_setSelection() {
        super.modelChanged_setSelection();

        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;

        Color color = null;

        // Selection color wins over the status color, which wins over the default background.
        if (nodeModel.isSelected()) {
            color = TopoResource.COLOR_SELECTED;

        } else if (changeStatusColor != null) {
            color = changeStatusColor;

        } else {
            color = TopoResource.COLOR_TITLE_BACKGROUND;
        }

        setBackground(color);

        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        GraphGroupKey groupKey = groupModel.getGroupKey();

        // Group key
        if (groupKey != null) {
            Vector keyV = groupKey.getKeys();

            for (int i = 0; i < keyV.size(); i++) {
                GraphGroupKey.Key key = (GraphGroupKey.Key)keyV.elementAt(i);

                if (key.getJumpingEntity() != null) {
                    if (nodeModel.isSelected()) {
                        // iconJumping must already hold as many slots as there are keys, from
                        // modelChanged_setLabel, or this index fails.
                        iconJumping[i] = TopoResource.getIconByName(key.getIconSelected());

                    } else {
                        iconJumping[i] = TopoResource.getIconByName(key.getIconUnselected());
                    }
                }
            }
        }
    }

    /**
     * Model is changed, highlight is not shown for group titles
     *
     * @return void
     */
    protected void modelChanged_setHighlight() {
    }
    
    protected void handleMouseClick(MouseEvent e) {
        Point p = e.getPoint(); // Mouse click point

        // Double click and jump
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK && e.getClickCount() == 2) {
            for (int i = 0; i < iconJumpingR.length; i++) {
                Rectangle r = iconJumpingR[i];

                // Rectangles for hidden or icon-less keys are set to zero size, so they never hold
                // the click.
                if (r.contains(p)) {
                    ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
                    GraphGroupKey groupKey = groupModel.getGroupKey();
                    GraphGroupKey.Key key = groupKey.getKey(i);
                    GraphEntity entity = key.getJumpingEntity();

                    // Open this entity
                    ControllerApp controllerApp = canvas.getControllerView().getControllerApp();
                    // Only the first icon hit opens a view; the click then ends without recursive
                    // or background handling.
                    controllerApp.openView(entity, null);
                    return;
                }
            }
        }

        // Recursive select
        if (iconRecursiveR.contains(p)) {
            handleMouseClick_recursive(e);

        } else {
            handleMouseClick_background(e);
        }
    }
    
    public String getToolTipText(MouseEvent e) {
        Point p = e.getPoint(); // Mouse point

        String s = null;
        // Only the recursive icon gets its own tooltip; any other point uses the superclass
        // tooltip.
        if (iconRecursiveR.contains(p)) {
            s = GuiUtil.getString("TOPO_LABEL_MENU_CANVAS_SELECTALL");
            
        } else {
            s = super.getToolTipText(e);
        }
        return s;
    }

    /**
     * Layout itself, remember to make sure the g is same as in paint method.
     */
    protected void layoutItself() {
        // Safety net
        Graphics g = getGraphics();

        // Without a Graphics, for example before the component is shown, there are no font
        // metrics, so both size and layout are skipped.
        if (g == null) {
            return;
        }

        if (focusEntity == null) {
            return;
        }

        // Calculate the real size of the string
        // Get following information:
        // a. Whole widget size, determined by prefix string,
        // topology info string (no clipping)
        // b. Remaining space for topology info string,
        // and the clipped string
        g.setFont(TopoResource.FONT_BOLD);

        // Bold metrics are used for the type string only because paintComponent draws it bold; the
        // label and counter use the plain font metrics below.
        FontMetrics fm = g.getFontMetrics();

        // Group type string spacial requirement
        int strTypeW = 0;
        int strTypeH = 0;
        int strOffset = 0;
        if (strType != null) {
            strTypeW = fm.stringWidth(strType);
            strTypeH = fm.getHeight();
            strOffset = fm.getAscent();
        }

        // Group label string spacial requirement, full string length
        g.setFont(TopoResource.FONT_PLAIN);
        fm = g.getFontMetrics();

        int strLabelW = 0;
        int strLabelH = 0;
        if (strLabel != null) {
            strLabelW = fm.stringWidth(strLabel);
            strLabelH = fm.getHeight();
        }

        // Counter string spacial requirement
        int strCounterW = 0;
        int strCounterH = 0;
        if (strCounter != null) {
            strCounterW = fm.stringWidth(strCounter);
            strCounterH = fm.getHeight();
        }

        // Layouting
        Insets insets = getInsets();

        int totalWidth = insets.left + insets.right;
        int totalHeight = insets.top + insets.bottom;

        // Calculate and set preferred size
        // Calculate preferred size in following strategy: Everything displays,
        // no clipping
        // Leftside: from left, health, cr status, perf, type, type str, label
        // str
        // Rightside: from right, pin, alert, recursive, counter

        // Left side
        // Health icon
        // CR status icon
        // Perf icon
        // type icon, type str, label str

        // Left side
        // Space
        totalWidth += 10;

        // Health icon
        if (iconHealth != null) {
            totalWidth += iconHealth.getIconWidth() + 3;
        }

        // CR status icon
        if (iconCRStatus != null) {
            totalWidth += iconCRStatus.getIconWidth() + 3;

        }

        // Perf icon
        if (iconPerf != null) {
            totalWidth += iconPerf.getIconWidth() + 3;
        }

        // This 6 matches the 3 added before the type icon plus the 3 after the left icons in the
        // layout pass below.
        totalWidth += 6;

        // Type icon
        totalWidth += iconType.getIconWidth() + 3;

        // Type string
        totalWidth += strTypeW + 3;

        // Title
        if (labelMode == 0) {
            // Label mode 0 always reserves maxLabelWidth_compact, mode 1 takes the label width up
            // to maxLabelWidth_relax, and any other mode takes the full label width.
            totalWidth += maxLabelWidth_compact;

        } else if (labelMode == 1) {
            totalWidth += strLabelW < maxLabelWidth_relax ? strLabelW : maxLabelWidth_relax;

        } else // Stretch mode
        {
            totalWidth += strLabelW;
        }

        // Right side
        // Pin icon
        if (iconPin != null) {
            totalWidth += 3 + iconPin.getIconWidth();
        }

        // Alert icon
        if (iconAlert != null) {
            totalWidth += 3 + iconAlert.getIconWidth();
        }

        // Recursive icon
        if (isIconRecursiveEnabled) {
            totalWidth += 3 + iconRecursive.getIconWidth();
        }

        // Counter string
        if (isStrCounterEnabled) {
            totalWidth += 3 + strCounterW;
        }

        // Preferred height is a fixed 22 plus insets, whatever the font height.
        totalHeight += 22;

        preferredSizeD = new Dimension(totalWidth, totalHeight);

        // Layout itself
        // Real width and height of this widget
        int totalWidth1 = getWidth();
        int totalHeight1 = getHeight();

        // Sure there is actual width or height, otherwise just skip it.
        if (totalWidth1 == 0 || totalHeight1 == 0) {
            return;
        }

        // Inner space from left
        int nextX = insets.left + 5;
        int nextY = insets.top;

        // Calculate the remaining space for type string and group title
        int offsetX = totalWidth1 - insets.left - insets.right - 10; // 10 is the buffer between
                                                                     // different contents

        // a. Left
        // Health icon
        if (iconHealth != null) {
            offsetX -= iconHealth.getIconWidth() + 3;
        }

        // CR Status icon
        if (iconCRStatus != null) {
            offsetX -= iconCRStatus.getIconWidth() + 3;
        }

        // Perf icon
        if (iconPerf != null) {
            offsetX -= iconPerf.getIconWidth() + 3;
        }

        offsetX -= 6;

        // Type icon
        offsetX -= iconType.getIconWidth();
        offsetX -= 3;

        // Group type string
        offsetX -= strTypeW;
        offsetX -= 3;

        // b. Right
        // Pin icon
        if (iconPin != null) {
            offsetX -= 3 + iconPin.getIconWidth();
        }

        // Alert icon
        if (iconAlert != null) {
            offsetX -= 3 + iconAlert.getIconWidth();
        }

        // Recursive icon
        if (isIconRecursiveEnabled) {
            offsetX -= 3 + iconRecursive.getIconWidth();
        }

        // Counter string
        if (isStrCounterEnabled) {
            offsetX -= 3 + strCounterW;
        }

        // c. Remaining space
        int max = offsetX;

        offsetX -= strLabelW;
        // Spare space is split evenly to center the content; for example 40 spare pixels shift
        // everything right by 20. With no spare space nothing shifts.
        nextX += offsetX > 0 ? offsetX / 2 : 0;

        // Health icon
        if (iconHealth != null) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconHealth.getIconHeight())
                    / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconHealthR.setBounds(nextX, nextY + offsetY, iconHealth.getIconWidth(),
                    iconHealth.getIconHeight());
            nextX += iconHealth.getIconWidth() + 3;

        } else {
            iconHealthR.setBounds(0, 0, 0, 0);
        }

        // CR Status icon
        if (iconCRStatus != null) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconCRStatus
                    .getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconCRStatusR.setBounds(nextX, nextY + offsetY, iconCRStatus.getIconWidth(),
                    iconCRStatus.getIconHeight());
            nextX += iconCRStatus.getIconWidth() + 3;

        } else {
            iconCRStatusR.setBounds(0, 0, 0, 0);
        }

        // Perf icon
        if (iconPerf != null) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconPerf.getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconPerfR.setBounds(nextX, nextY + offsetY, iconPerf.getIconWidth(), iconPerf
                    .getIconHeight());
            nextX += iconPerf.getIconWidth() + 3;

        } else {
            iconPerfR.setBounds(0, 0, 0, 0);
        }

        nextX += 3;

        // Type icon
        {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconType.getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconTypeR.setBounds(nextX, nextY + offsetY, iconType.getIconWidth(), iconType
                    .getIconHeight());
            nextX += iconType.getIconWidth() + 3;
        }

        // String length
        {
            // The y offset centers the text box, and strOffset adds the bold ascent to reach the
            // baseline; the label and counter use this same bold ascent.
            int offsetY = (totalHeight1 - insets.top - insets.bottom - strTypeH) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            strTypeP.setLocation(nextX, nextY + offsetY + strOffset);
            strTypeR.setBounds(nextX, nextY + offsetY, strTypeW, strTypeH);
            nextX += strTypeW + 3;
        }

        // Title string
        {
            if (strLabel != null) {
                // Calculate the string with remained width
                int offsetY = (totalHeight1 - insets.top - insets.bottom - strLabelH) / 2;
                offsetY = offsetY > 0 ? offsetY : 0;

                // Set the successfully clipped length in width
                int w2 = offsetX > 0 ? strLabelW : max;

                strLabelP.setLocation(nextX, nextY + offsetY + strOffset);
                strLabelR.setBounds(nextX, nextY + offsetY, w2, strLabelH);

                // If no enough space for the full string, clip string.
                if (offsetX < 0) {
                     clippedStrLabel = "";

                    // The longest prefix plus "..." that fits in max is kept; if not even "..."
                    // fits, the clipped label stays "".
                    for (int i = 0; i < strLabel.length(); i++) {
                        String s = strLabel.substring(0, i) + "...";
                        int w = fm.stringWidth(s);

                        if (w > max) {
                            break;
                        }

                        clippedStrLabel = s;
                    }

                } else {
                    clippedStrLabel = strLabel;
                }

                for (int i = 0; i < iconJumpingR.length; i++) {
                    Rectangle r = iconJumpingR[i];
                    ImageIcon icon = iconJumping[i];

                    if (icon != null) {
                        // Width of title string plus adding icon must be less than title string
                        // total width

                        int w = fm.stringWidth(iconJumpingPositionStr[i]);

                        // An icon is placed only if it ends inside the label box, so icons of
                        // clipped keys get a zero rectangle and are not painted.
                        if (w + icon.getIconWidth() < w2) {
                            r.setBounds(nextX + w, nextY + offsetY, icon.getIconWidth(), icon
                                    .getIconHeight());

                        } else {
                            r.setBounds(0, 0, 0, 0);
                        }

                    } else {
                        r.setBounds(0, 0, 0, 0);
                    }
                }

                nextX += w2 + 3;

            } else {
                strLabelR.setBounds(0, 0, 0, 0);
            }
        }

        // From here on nextX continues rightward, so right-side items follow the label instead of
        // being anchored to the right edge.
        nextX += 3;

        // c. Right side, from right to left
        // Pin icon
        if (iconPin != null) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconPin.getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconPinR.setBounds(nextX, nextY + offsetY, iconPin.getIconWidth(), iconPin.getIconHeight());
            nextX += iconPin.getIconWidth() + 3;

        } else {
            iconPinR.setBounds(0, 0, 0, 0);
        }

        // Alert icon
        if (iconAlert != null) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconAlert.getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconAlertR.setBounds(nextX, nextY + offsetY, iconAlert.getIconWidth(), iconAlert
                    .getIconHeight());
            nextX += iconAlert.getIconWidth() + 3;

        } else {
            iconAlertR.setBounds(0, 0, 0, 0);
        }

        // Recursive icon
        if (isIconRecursiveEnabled) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - iconRecursive.getIconHeight()) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            iconRecursiveR.setBounds(nextX, nextY + offsetY, iconRecursive.getIconWidth(),
                    iconRecursive.getIconHeight());
            // When the recursive icon is disabled its old rectangle is kept, so clicks and
            // tooltips can still hit that area.
            nextX += iconRecursive.getIconWidth() + 3;
        }

        // Counter string
        if (isStrCounterEnabled) {
            int offsetY = (totalHeight1 - insets.top - insets.bottom - strCounterH) / 2;
            offsetY = offsetY > 0 ? offsetY : 0;
            strCounterP.setLocation(nextX, nextY + offsetY + strOffset);
            strCounterR.setBounds(nextX, nextY + offsetY, strCounterW, strCounterH);
        }
    }

    /**
     * Paint itself.
     *
     * @param Graphics g
     * @return void
     */
    public void paintComponent(Graphics g) {
        // Paint background
        super.paintComponent(g);

        // Paint recursive icon
        if (isIconRecursiveEnabled) {
            iconRecursive.paintIcon(this, g, iconRecursiveR.x, iconRecursiveR.y);
        }

        // Paint group type string
        if (strType != null) {
            g.setFont(TopoResource.FONT_BOLD);
            g.setColor(TopoResource.COLOR_FONT);
            g.drawString(strType, strTypeP.x, strTypeP.y);
        }

        // Paint group key
        for (int i = 0; i < iconJumpingR.length; i++) {
            Rectangle r = iconJumpingR[i];
            ImageIcon icon = iconJumping[i];

            // A zero x marks a rectangle set to zero above; a real icon at x 0 would also be
            // skipped.
            if (r.getX() != 0 && icon != null) {
                icon.paintIcon(this, g, r.x, r.y);
            }
        }

        // Paint string counter
        if (isStrCounterEnabled && strCounter != null) {
            g.setFont(TopoResource.FONT_PLAIN);
            g.setColor(TopoResource.COLOR_FONT);
            g.drawString(strCounter, strCounterP.x, strCounterP.y);
        }
    }

    /**
     * Set if enable recursive icon.
     *
     * @return void
     */
    public void setIconRecursiveEnabled(boolean b) {
        isIconRecursiveEnabled = b;

        // Layout depends on these flags, so the title is revalidated as well as repainted.
        revalidate();
        repaint();
    }

    /**
     * Set if enable counter.
     *
     * @return void
     */
    public void setStrCounterEnabled(boolean b) {
        isStrCounterEnabled = b;

        revalidate();
        repaint();
    }

    /**
     * Set the background color used when the title is not selected.
     *
     * @param Color c
     *            the status color.
     */
    public void setSelectedColor(Color c) {
        // Takes effect only on the next selection update, since the background is set in
        // modelChanged_setSelection.
        changeStatusColor = c;
    }
}
