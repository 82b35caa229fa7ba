/*
 * Draws a topology node as a fixed-size component: a central type icon, optional overlay icons in
 * columns to its left and right, and a text label below that is shortened with "..." when it does
 * not fit. modelChanged copies icons, tooltips, background and border from the widget model into
 * fields, and so do the narrower selectionChanged, highlightChanged, pinChanged and
 * setOverlayXxxEnabled methods; the ones that call revalidate reach the overridden invalidate.
 * That runs layoutItself, which computes the preferred size and one rectangle per part.
 * paintComponent, getToolTipText, handleMouseClick and getConnectingPoint all read those
 * rectangles, so they reflect the last layout pass.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

public abstract class AbstractJTopoIcon extends AbstractJTopoNode {

    /**
     * Values for labelMode, set through setLabelMode; any other value is laid out like
     * LABELMODE_FULL, since layoutItself handles it in its final else branch.
     */
    public static final int LABELMODE_COMPACT = 0;
    public static final int LABELMODE_RELAX   = 1;
    public static final int LABELMODE_FULL    = 2;
    
    /**
     * Horizontal gap in pixels between the type icon and the right-hand column of pin and alert
     * overlays.
     */
    protected static final int GAP3 = 3;
    
    /**
     * Label widths used by layoutItself: compact mode reserves exactly maxLabelWidth_compact
     * pixels whatever the label is, and relax mode caps the measured label width at
     * maxLabelWidth_relax.
     */
    protected int maxLabelWidth_compact = 60;
    protected int maxLabelWidth_relax = 180;

    protected String strLabel;
    
    protected String tooltipLabel;
    protected String tooltipHealth;
    protected String tooltipPerf;
    protected String tooltipPin;
    protected String tooltipAlert; // automatically determined
    protected String tooltipCRStatus; // automatically determined

    protected ImageIcon iconType;
    protected ImageIcon iconHealth;
    protected ImageIcon iconPerf;
    protected ImageIcon iconPin;
    protected ImageIcon iconAlert;
    protected ImageIcon iconCRStatus;
    
    // Set by the corresponding setOverlayXxxEnabled()
    protected boolean isOverlayHealthEnabled;
    protected boolean isOverlayPerfEnabled;
    protected boolean isOverlayAlertEnabled;
    protected boolean isOverlayCRStatusEnabled;
    
    protected int labelMode;
    protected String clippedStrLabel; // the str to be displayed.
    
    /**
     * Layout results written by layoutItself, in this component's coordinates: strLabelP is where
     * the label baseline starts, and each rectangle is the paint and hit area of one part. An
     * absent part gets a 0x0 rectangle at the origin, which contains no point, so clicks and
     * tooltips ignore it.
     */
    protected Point strLabelP   = new Point();
    protected Rectangle strLabelR   = new Rectangle();
    protected Rectangle iconTypeR   = new Rectangle();
    protected Rectangle iconHealthR = new Rectangle();
    protected Rectangle iconPerfR = new Rectangle();
    protected Rectangle iconPinR    = new Rectangle();
    protected Rectangle iconAlertR = new Rectangle();
    protected Rectangle iconCRStatusR = new Rectangle();
    
    /**
     * Reported as preferred, minimum and maximum size; layoutItself replaces this field with a new
     * Dimension rather than changing the object.
     */
    protected Dimension preferredSizeD = new Dimension();
    
    /**
     * Resource strings loaded once, when the class is initialised, and used to build the alert
     * tooltip.
     */
    protected static final String LABEL_ALERTS_NUMBER     = GuiUtil.getString("TOPO_LABEL_ALERT_NUMBER");
    protected static final String LABEL_LAST_TRIGGERED     = GuiUtil.getString("TOPO_LABEL_LAST_TRIGGERED");

    protected AbstractJTopoIcon() {
        this(null, true);
    }
    
    protected AbstractJTopoIcon(ITopoNodeModel nodeModel, boolean isWidgetModelListener) {
        super(nodeModel, isWidgetModelListener);
        // A non-null tooltip text registers the component with Swing's tooltip manager, so the
        // getToolTipText(MouseEvent) override below is asked for a tooltip at each point.
        this.setToolTipText("");

        initState();
    }
    /**
     * Clears every cached icon, tooltip and layout result, and resets the rectangles and the point
     * in place so the same objects are kept. The overlay enable flags and the label width limits
     * are left alone, so they survive resetState.
     */
    private void initState() {
        strLabel        = null;
        tooltipLabel    = null;
        tooltipHealth   = null;
        tooltipPerf     = null;
        tooltipPin      = null;
        tooltipAlert    = null;
        tooltipCRStatus = null;
        iconType        = null;
        iconHealth      = null;
        iconPerf        = null;
        iconPin         = null;
        iconAlert       = null;
        iconCRStatus    = null;
        
        labelMode       = LABELMODE_COMPACT;
        clippedStrLabel = null;
        
        strLabelP.setLocation(0, 0);
        strLabelR.setBounds(0, 0, 0, 0);
        iconTypeR.setBounds(0, 0, 0, 0);
        iconHealthR.setBounds(0, 0, 0, 0);
        iconPerfR.setBounds(0, 0, 0, 0);
        iconPinR.setBounds(0, 0, 0, 0);
        iconAlertR.setBounds(0, 0, 0, 0);
        iconCRStatusR.setBounds(0, 0, 0, 0);
        preferredSizeD.setSize(0, 0);
    }

    public void resetState() {
        super.resetState();
        initState();
    }
    
    /**
     * modelChanged_setSelection runs before revalidate because layoutItself reads iconType.
     * revalidate then recomputes the size and rectangles, and only after that does repaint draw
     * them.
     */
    public void modelChanged() {
        modelChanged_setBackground();
        modelChanged_setLabel();
        modelChanged_setTooltip();
        modelChanged_setHealth();
        modelChanged_setPerf();
        modelChanged_setPin();
        modelChanged_setAlert();
        modelChanged_setCRStatus();
        modelChanged_setSelection();
        modelChanged_setHighlight();
        revalidate();
        repaint();
    }
    /**
     * Repaints without revalidate, so the rectangles from the last layout are kept.
     */
    public void selectionChanged() 
    {
        modelChanged_setSelection();
        repaint();
    }
    public void highlightChanged() 
    {
        modelChanged_setHighlight();
        repaint();
    }
    /**
     * Revalidates, unlike the selection and highlight changes, so the pin rectangle is recomputed
     * from the new pin icon.
     */
    public void pinChanged() 
    {
        modelChanged_setPin();
        revalidate();
        repaint();
    }
    
    // The following modelChanged_xxx() methods are called by modelChanged().
    protected void modelChanged_setBackground() {
        // A null status gives the normal background and each known status picks its version
        // colour. Any other non-null status leaves bgColor null, and it is passed to setBackground
        // as null.
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
        Integer changeRoverStatus    = entityModel.getChangeRoverStatus();

        Color bgColor = null;
        if (changeRoverStatus != null) {
            if (GraphModelConstant.STATUS_REMOVED.equals(changeRoverStatus))
                bgColor = TopoResource.COLOR_REMOVED_VERSION;
            else if (GraphModelConstant.STATUS_MODIFIED.equals(changeRoverStatus))
                bgColor = TopoResource.COLOR_MODIFIED_VERSION;
            else if (GraphModelConstant.STATUS_ADDED.equals(changeRoverStatus))
                bgColor = TopoResource.COLOR_ADDED_VERSION;
            else if (GraphModelConstant.STATUS_NORMAL.equals(changeRoverStatus))
                bgColor = TopoResource.COLOR_NORMAL_VERSION;
            else if (GraphModelConstant.STATUS_INEXISTENT.equals(changeRoverStatus))
                bgColor = TopoResource.COLOR_INEXISTENT_VERSION;
        } else {
            bgColor = TopoResource.COLOR_BACKGROUND;
        }
        setBackground(bgColor);
    }

    protected void modelChanged_setLabel() {
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
        strLabel = entityModel.getLabel();
    }

    /**
     * The tooltip for the label area reads "type: label"; a null type or label appears as the text
     * null, because StringBuffer.append writes it that way.
     */
    protected void modelChanged_setTooltip() {
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
        String label = entityModel.getLabel();
        String type  = entityModel.getType();
        
        StringBuffer sb = new StringBuffer();
        sb.append(type);
        sb.append(": ");
        sb.append(label);
        tooltipLabel = sb.toString();
    }

    /**
     * When the overlay is off, only the icon is cleared. tooltipHealth keeps its old text but
     * cannot be reached, because layout gives a null icon an empty rectangle.
     */
    protected void modelChanged_setHealth() 
    {
        if (isOverlayHealthEnabled) {
            ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
            Integer health               = entityModel.getHealth();
    
            iconHealth  = TopoResource.getIconHealth(health);
            tooltipHealth = GraphModelUtilities.getTooltipHealth(health);
        } else {
            iconHealth = null;
        }
    }
    protected void modelChanged_setPerf() 
    {
        if (isOverlayPerfEnabled) {
            ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
            Integer perf                 = entityModel.getPerf();
    
            iconPerf  = TopoResource.getIconPerf(perf);
            // A tooltip supplied by the model takes precedence; the generic perf text is built
            // only when the model returns null.
            tooltipPerf = entityModel.getPerfTooltip();
            if (tooltipPerf == null)
                tooltipPerf = GraphModelUtilities.getTooltipPerf(perf);
        } else {
            iconPerf = null;
        }
    }
    protected void modelChanged_setPin() {
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
        boolean isPinned             = entityModel.isPinned();
    
        iconPin = TopoResource.getIconPin(isPinned);
        tooltipPin = GraphModelUtilities.getTooltipPin(isPinned);
    }

    protected void modelChanged_setAlert() {
        if (isOverlayAlertEnabled) {
            ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
            boolean isAlerted      = entityModel.isAlerted();
            
            iconAlert = TopoResource.getIconAlert(isAlerted);
            // The alert tooltip is HTML holding the alert count. Only when a last-triggered time
            // exists is a second paragraph added, with that time in the default locale's date-time
            // style. An entity that is not alerted has no alert tooltip.
            if (isAlerted) {
                StringBuffer sb = new StringBuffer("<HTML>");
                sb.append(LABEL_ALERTS_NUMBER);
                sb.append(entityModel.getAlertCounter());
                
                // The model's Long is taken as epoch milliseconds by new Date(long), and is
                // converted only when present.
                Date lastTriggered
                = entityModel.getLastTriggeredAlertTime() == null ? null : new Date(entityModel.getLastTriggeredAlertTime().longValue());
                if (lastTriggered != null) {
                    DateFormat formatter = DateFormat.getDateTimeInstance();
                    sb.append("<P>");
                    sb.append(LABEL_LAST_TRIGGERED + " ");
                    sb.append(formatter.format(lastTriggered));
                }
                sb.append("</HTML>");
                
                tooltipAlert = sb.toString();
            } else {
                tooltipAlert = null;
            }
        } else {
            iconAlert = null;
        }
    }
    
    protected void modelChanged_setCRStatus() {
        if (isOverlayCRStatusEnabled) {
            ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
            Integer crStatus             = entityModel.getChangeRoverStatus();
            iconCRStatus = TopoResource.getIconChange(crStatus);
            tooltipCRStatus = GraphModelUtilities.getTooltipCRStatus(crStatus);
        } else {
            iconCRStatus = null;
        }
    }
    
    /**
     * Selection wins over the missing state: a selected node whose health is STATUS_MISSING still
     * shows the selected icon.
     */
    protected void modelChanged_setSelection() {
        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
        if (nodeModel.isSelected()) {
            iconType = nodeModel.getIconSelected();
            
        } else if(GraphModelConstant.STATUS_MISSING.equals(nodeModel.getHealth())){
            iconType = nodeModel.getIconMissing();
        }else{
            iconType = nodeModel.getIconUnselected();
        }
    }

    /**
     * Called from modelChanged() or highlightChanged().
     *
     */
    protected void modelChanged_setHighlight() {
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;

        Border border = null;
        if (entityModel.isHighlighted()) 
            border = TopoResource.BORDER_HIGHLIGHTED;
        else
            border = TopoResource.BORDER_UNHIGHLIGHTED;
        setBorder(border);
    }
    
    /**
     * A click on the label or on any placed icon is a regular click. Anywhere else inside the
     * component, including the border area, goes to the background handler.
     */
    protected void handleMouseClick(MouseEvent e) {
        Point p = e.getPoint();
        if (strLabelR.contains(p)
         || iconTypeR.contains(p) 
         || iconHealthR.contains(p) 
         || iconPerfR.contains(p) 
         || iconPinR.contains(p)
         || iconAlertR.contains(p)
         || iconCRStatusR.contains(p)
        ) {
            handleMouseClick_regular(e);
        } else {
            handleMouseClick_background(e);
        }
    }

    /**
     * The first rectangle that matches wins, in this order. The type icon has no entry, so a point
     * that lies only over it yields null and no tooltip.
     */
    public String getToolTipText(MouseEvent e) {
        Point p = e.getPoint();
        String s = null;
        if (strLabelR.contains(p)) {
            s = tooltipLabel;
        } else if (iconHealthR.contains(p)) {
            s = tooltipHealth;
        } else if (iconPerfR.contains(p)) {
            s = tooltipPerf;
        } else if (iconPinR.contains(p)) {
            s = tooltipPin;
        } else if (iconAlertR.contains(p)) {
            s = tooltipAlert;
        } else if (iconCRStatusR.contains(p)) {
            s = tooltipCRStatus;
        }
        return s;
    }
    
    /**
     * Adds this component's location to the type icon's centre, giving a point in the parent's
     * coordinates. Example: at x 100 with iconTypeR x 31 and width 32, the x is 100 + 31 + 16 =
     * 147.
     */
    protected Point getConnectingPoint() {
        Point p = null;
        if (iconType != null) {
            p = new Point(getX() + iconTypeR.x + iconTypeR.width/2,
                                  getY() + iconTypeR.y + iconTypeR.height/2);
        } else {
            p = super.getConnectingPoint();
        }
        return p;
    }
    
    /**
     * Minimum, maximum and preferred size are all the same computed Dimension, so a layout manager
     * cannot stretch or shrink the node.
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return preferredSizeD;
    }

    /**
     * Every invalidate, including the one revalidate performs, recomputes the layout at once;
     * createDefaultLayout returns null, so no layout manager does this work.
     */
    public void invalidate() {
        super.invalidate();
        layoutItself();
    }
    
    /**
     * Computes preferredSizeD first. Only when the component already has a non-zero width and
     * height does it place each rectangle within those actual bounds. It does nothing until
     * getGraphics returns a context and focusEntity is set. Any exception is printed and the rest
     * of the pass is skipped.
     */
    protected void layoutItself() {
        try {
            Graphics g = getGraphics();
            if (g == null) {
                return;
            }
            if (focusEntity == null) {
                return;
            }
            
            g.setFont(TopoResource.FONT_PLAIN);
            FontMetrics fm = g.getFontMetrics();
            int strLabelW  = 0;
            int strLabelH  = 0;
            int strOffset  = 0;
            if (strLabel != null) {
                strLabelW = fm.stringWidth(strLabel);
                strLabelH = fm.getHeight();
                strOffset = fm.getAscent();
            }

            Insets insets = getInsets();
            // type icon plus the overlay columns on either side
            int minimumTopWidth  = 28 + iconType.getIconWidth();
            
            int minimumTopHeight = 0; 
            // The top row is at least 25 pixels tall, or as tall as the type icon if that is
            // larger.
            minimumTopHeight = 25 > iconType.getIconHeight() ? 25 : iconType.getIconHeight();
            int totalWidth
            = insets.left + insets.right;
            int totalHeight
            = insets.top  + insets.bottom;
            
            int w = 0;
            // Example for a 250 pixel label: it takes 60 in compact mode, 180 in relax mode and
            // 250 in full mode. The total width is the larger of that and minimumTopWidth, plus
            // the insets.
            if (labelMode == LABELMODE_COMPACT) {
                w = maxLabelWidth_compact;
            } else if (labelMode == LABELMODE_RELAX) {
                w = strLabelW < maxLabelWidth_relax ? strLabelW : maxLabelWidth_relax;
            } else {
                w = strLabelW;
            }
            totalWidth += (w > minimumTopWidth ? w : minimumTopWidth); 
            totalHeight += minimumTopHeight;
    
            // preferred sizes
            totalHeight += strLabelH;
            // A new object is stored, so a Dimension returned earlier by getPreferredSize keeps
            // its old value.
            preferredSizeD = new Dimension(totalWidth, totalHeight);
            
            // bounds size and their coordinates
            int totalWidth1  = getWidth();
            int totalHeight1 = getHeight();
            // Positions come from the actual size, which can differ from the preferred size just
            // computed; with a zero width or height, the rectangles keep their previous values.
            if ((totalWidth1 != 0) && (totalHeight1 != 0)) {
                int nextX = insets.left;
                int nextY = insets.top;
                
                // center the top row
                int offsetX = totalWidth1 - insets.left - insets.right;
                // Example: with width 100, no insets and minimumTopWidth 60, the top row starts 20
                // pixels in. A narrower component starts the row at the left inset.
                offsetX = offsetX - minimumTopWidth;
                nextX += (offsetX > 0 ? offsetX/2 : 0);
                
                // left column: health, perf and change status overlays
                if (iconHealth != null) {
                    iconHealthR.setBounds(
                        nextX, nextY,
                        iconHealth.getIconWidth(),
                        iconHealth.getIconHeight());
                } else {
                    iconHealthR.setBounds(0, 0, 0, 0);
                }
                
                // Perf and change status share the same spot, 11 pixels below the top.
                // paintComponent draws change status after perf, while hit tests and
                // getToolTipText check perf first.
                if (iconPerf != null) {
                    iconPerfR.setBounds(
                        nextX, nextY + 11,
                        iconPerf.getIconWidth(),
                        iconPerf.getIconHeight());
                        
                }else{
                    iconPerfR.setBounds(0, 0, 0, 0);
                }
                
                if (iconCRStatus != null) {
                    iconCRStatusR.setBounds(
                        nextX, nextY + 11,
                        iconCRStatus.getIconWidth(),
                        iconCRStatus.getIconHeight());
                }else{
                    iconCRStatusR.setBounds(0, 0, 0, 0);
                }

                // The left overlay column takes 11 pixels before the type icon.
                nextX += 11;
                // CENTER icon
                iconTypeR.setBounds(nextX, nextY, 
                    iconType.getIconWidth(),
                    iconType.getIconHeight()
                );

                // right column: pin and alert overlays
                nextX += (iconType.getIconWidth() + GAP3);
                if (iconPin != null) {
                    iconPinR.setBounds(
                    nextX, 
                    nextY, 
                    iconPin.getIconWidth(),
                    iconPin.getIconHeight() 
                    );
                } else {
                    iconPinR.setBounds(0, 0, 0, 0);
                }
                
                if (iconAlert != null) {
                    iconAlertR.setBounds(nextX, nextY + 15, 
                        iconAlert.getIconWidth(),
                        iconAlert.getIconHeight());
                }else{
                    iconAlertR.setBounds(0, 0, 0, 0);
                }

                nextX = insets.left;
                
                nextY += minimumTopHeight;
                if (strLabel != null) {
                    int max = totalWidth1 - insets.left - insets.right;
                    // The label is centred in the width between the insets. A wider label starts
                    // at the left inset, and its rectangle spans the full inner width.
                    offsetX = max - strLabelW;
                    
                    nextX += (offsetX > 0 ? offsetX/2 : 0);
                    
                    strLabelP.setLocation(nextX, nextY + strOffset);
                    strLabelR.setBounds(nextX, nextY, 
                        offsetX > 0 ? strLabelW : max, strLabelH);
                     
                    // Clipping happens only when the label is strictly wider; an exact fit keeps
                    // the whole label. The loop tries prefixes of length 0, 1, 2 and so on, each
                    // followed by "...", and keeps the last one that fits. The result stays empty
                    // if even "..." alone is too wide.
                    if (offsetX < 0) {
                        // longest prefix plus "..." that still fits
                        clippedStrLabel = "";
                        for (int i=0; i<strLabel.length(); i++) {
                            String s = strLabel.substring(0, i) + "...";
                            int w1 =  fm.stringWidth(s);
                            if (w1 > max)
                                break;
                            clippedStrLabel = s;
                        }
                    } else {
                        clippedStrLabel = strLabel;
                    }
                } else {
                    strLabelR.setBounds(0, 0, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Draws at the positions from the last layout: the left column first, then the type icon, then
     * the right column. The label is drawn as clippedStrLabel, the fitted text, starting at the
     * baseline point strLabelP.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (iconHealth != null) {
            iconHealth.paintIcon(this, g, iconHealthR.x, iconHealthR.y);
        }
        if (iconPerf != null) {
            iconPerf.paintIcon(this, g, iconPerfR.x, iconPerfR.y);
        }
        if (iconCRStatus != null) {
            iconCRStatus.paintIcon(this, g, iconCRStatusR.x, iconCRStatusR.y);
        }

        if (iconType != null) {
            iconType.paintIcon(this, g, iconTypeR.x, iconTypeR.y);
        }
        if (iconPin != null) {
            iconPin.paintIcon(this, g, iconPinR.x, iconPinR.y);
        }
        if (iconAlert != null) {
            iconAlert.paintIcon(this, g, iconAlertR.x, iconAlertR.y);
        }
        
        if (strLabel != null) {
            g.setFont(TopoResource.FONT_PLAIN);
            g.setColor(TopoResource.COLOR_FONT);
            g.drawString(clippedStrLabel, strLabelP.x, strLabelP.y);
        }
    }

    /**
     * Each overlay switch recomputes only its own icon and tooltip. It then revalidates, because
     * that overlay's rectangle depends on whether the icon is present.
     */
    public void setOverlayHealthEnabled(boolean b) {
        isOverlayHealthEnabled = b;
        modelChanged_setHealth();
        revalidate();
        repaint();
    }

    public void setOverlayPerfEnabled(boolean b) {
        isOverlayPerfEnabled = b;
        modelChanged_setPerf();
        revalidate();
        repaint();
    }

    public void setOverlayAlertEnabled(boolean b) {
        isOverlayAlertEnabled = b;
        modelChanged_setAlert();
        revalidate();
        repaint();
    }
    
    public void setOverlayChangeRoverEnabled(boolean b) {
        isOverlayCRStatusEnabled = b;
        modelChanged_setCRStatus();
        revalidate();
        repaint();
    }

    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) 
    {
        // Nothing to do
    }
    
    /**
     * Stores the mode only; the new width takes effect at the next invalidate or revalidate.
     */
    public void setLabelMode(int mode) {
        labelMode = mode;
    }
    
    protected LayoutManager createDefaultLayout() 
    {
        // By default, no layout manager is needed.
        return null;
    }
    

}
