/*
 * Builds one topology node out of a title panel stacked above a summary panel, both built on the
 * same group widget model that the superclass holds. Lifecycle calls (reset, session, data), model
 * events, overlay switches and arrange records are passed on to both panels, so the panels never
 * need to listen to the model themselves. The summary list methods change only that shared model.
 * Links attach at the title's connecting point, and DefaultLayout stretches both panels to the
 * node's inner width.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.border.Border;

/**
 * Summaries with a Title panel.
 */
public abstract class AbstractJTopoSummaryWithTitle extends AbstractJTopoNode {

  //
  // Component
  //
  protected TitlePanel titlePanel;

  protected SummaryPanel summaryPanel;

  /**
   * Constructor/1.
   */
  protected AbstractJTopoSummaryWithTitle() {
    this(null, // groupModel
        true // isWidgetModelListener
        );
  }

  /**
   * Constructor/2.
   */
  protected AbstractJTopoSummaryWithTitle(ITopoGroupModel groupModel, boolean isWidgetModelListener) {
    super(groupModel, isWidgetModelListener);

    // Re-reads the model the superclass actually holds, so that when null was passed in, both
    // panels are built on the model the superclass created and not on null; from here on the node
    // and its panels share one model.
    groupModel = (ITopoGroupModel) widgetModel;

    //
    // CREATE COMPONENT
    //
    titlePanel = new TitlePanel(groupModel);
    // Each panel passes false as its listener flag with a non-null model, so AbstractJTopoUnit
    // does not register it with the model; this node receives the events and relays them in
    // modelChanged, selectionChanged and highlightChanged.
    summaryPanel = new SummaryPanel(groupModel);

    //
    // INIT STATE
    //
    initState();
  }

  /**
   * Init state of this object.
   */
  private void initState() {
    //
    // SET LOGICAL PARENT
    //
    titlePanel.setLogicalParent(this);
    // With this node as logical parent, a click that a panel handles as a background click in
    // AbstractJTopoUnit reaches this node instead of going to the canvas.
    summaryPanel.setLogicalParent(this);

    //
    // ADD COMPONENT
    //
    add(titlePanel);
    // DefaultLayout places each panel through its field, not by its child index.
    add(summaryPanel);

  }

  /*
   * @see AbstractJTopoUnit#resetState()
   */
  public void resetState() {
    super.resetState();

    titlePanel.resetState();
    summaryPanel.resetState();

    // Resetting the panels runs AbstractJTopoUnit's initState, which clears their logical parent
    // and removes them from this container, so initState has to run afterwards to link them and
    // add them again.
    initState();
  }

  /*
   * @see AbstractJTopoUnit#setSessionModel(AbstractJTopoCanvas, String)
   */
  public void setSessionModel(AbstractJTopoCanvas canvas, String scope) {
    // The superclass stores canvas and scope, then calls the overlay setters overridden below, so
    // the panels receive the overlay settings here as well as through their own setSessionModel.
    super.setSessionModel(canvas, scope);

    titlePanel.setSessionModel(canvas, scope);
    summaryPanel.setSessionModel(canvas, scope);
  }

  /*
   * @see AbstractJTopoUnit#setDataModel(GraphEntity)
   */
  public void setDataModel(GraphEntity focusEntity) {
    // A null entity keeps the current one; the superclass then refreshes the container either way.
    super.setDataModel(focusEntity);

    titlePanel.setDataModel(focusEntity);
    summaryPanel.setDataModel(focusEntity);
  }

  /**
   * Get Title Panel.
   * 
   * @return TitlePanel
   */
  public TitlePanel getTitlePanel() {
    return titlePanel;
  }

  /**
   * Get Summary Panel.
   * 
   * @return SummaryPanel
   */
  public SummaryPanel getSummaryPanel() {
    return summaryPanel;
  }

  /*
   * @see AbstractJTopoUnit#createWidgetModel()
   */
  protected Object createWidgetModel() {
    return new DefaultTopoGroupModel();
  }

  //
  // EVENT LISTENING
  //
  /*
   * @see TopoUnitModelListener#modelChanged()
   */
  public void modelChanged() {
    // The border is updated first, then each panel refreshes from the shared model.
    modelChanged_setHighlight();

    titlePanel.modelChanged();
    summaryPanel.modelChanged();
  }

  /*
   * @see TopoUnitModelListener#selectionChanged()
   */
  public void selectionChanged() {
    // Selection does not affect this node's border, so the change is only relayed.
    titlePanel.selectionChanged();
    summaryPanel.selectionChanged();
  }

  /*
   * @see TopoUnitModelListener#highlightChanged()
   */
  public void highlightChanged() {
    modelChanged_setHighlight();

    titlePanel.highlightChanged();
    summaryPanel.highlightChanged();
  }

  /**
   * Set highlight border from the widget model.
   */
  protected void modelChanged_setHighlight() {
    // The widget model must also implement ITopoEntityModel, or this cast throws a
    // ClassCastException.
    ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;

    Border border = null;
    if (entityModel.isHighlighted()) {
      border = TopoResource.BORDER_CONTAINERHIGHLIGHTED;
    } else {
      border = TopoResource.BORDER_CONTAINERUNHIGHLIGHTED;
    }
    setBorder(border);
  }

  //
  // specific
  //

  public Vector getSummaries() {
    // These methods only read or change the shared group model, which the summary panel was built
    // on too.
    ITopoGroupModel summaryModel = (ITopoGroupModel) widgetModel;
    return summaryModel.getSummaries();
  }

  public void setSummaries(Vector summaryV) {
    ITopoGroupModel summaryModel = (ITopoGroupModel) widgetModel;
    summaryModel.setSummaries(summaryV);
  }

  public void addSummary(ITopoGroupModel.Summary summary) {
    ITopoGroupModel summaryModel = (ITopoGroupModel) widgetModel;
    summaryModel.addSummary(summary);
  }

  public void removeSummary(ITopoGroupModel.Summary summary) {
    ITopoGroupModel summaryModel = (ITopoGroupModel) widgetModel;
    summaryModel.removeSummary(summary);
  }

  public void removeAllSummaries() {
    ITopoGroupModel summaryModel = (ITopoGroupModel) widgetModel;
    summaryModel.removeAllSummaries();
  }

  /**
   * Get the absolute point at which the connection link should be connected to
   * this object; it is the title panel's connecting point.
   * 
   * @return Point
   */
  protected Point getConnectingPoint() {
    Point titlePoint = titlePanel.getConnectingPoint();
    // The title's point is relative to this node, so adding this node's origin gives a point in
    // the parent's coordinates; for example, title point (50, 11) on a node at (200, 300) gives
    // (250, 311).
    Point point = new Point(getX() + titlePoint.x, getY() + titlePoint.y);
    return point;
  }

  //
  // OVERLAY PRESENTATION
  //
  /*
   * @see AbstractJTopoUnit#setOverlayHealthEnabled(boolean)
   */
  public void setOverlayHealthEnabled(boolean enabled) {
    // The node itself draws no overlay; only the panels act on the switch.
    titlePanel.setOverlayHealthEnabled(enabled);
    summaryPanel.setOverlayHealthEnabled(enabled);
  }

  /*
   * @see AbstractJTopoUnit#setOverlayPerfEnabled(boolean)
   */
  public void setOverlayPerfEnabled(boolean enabled) {
    titlePanel.setOverlayPerfEnabled(enabled);
    summaryPanel.setOverlayPerfEnabled(enabled);
  }

  /*
   * @see AbstractJTopoUnit#setOverlayAlertEnabled(boolean)
   */
  public void setOverlayAlertEnabled(boolean enabled) {
    titlePanel.setOverlayAlertEnabled(enabled);
    summaryPanel.setOverlayAlertEnabled(enabled);
  }

  /*
   * @see AbstractJTopoUnit#setOverlayChangeRoverEnabled(boolean)
   */
  public void setOverlayChangeRoverEnabled(boolean enabled) {
    titlePanel.setOverlayChangeRoverEnabled(enabled);
    summaryPanel.setOverlayChangeRoverEnabled(enabled);
  }

  //
  // ARRANGE
  //
  /*
   * @see AbstractJTopoUnit#setArrange(AbstractJTopoCanvas.ArrangeRecord)
   */
  public void setArrange(AbstractJTopoCanvas.ArrangeRecord arrange) {
    // Arrange records are only relayed; this node keeps no arrange state.
    titlePanel.setArrange(arrange);
    summaryPanel.setArrange(arrange);
  }

  /**
   * Title panel, sharing the widget model; it shows no counter.
   */
  protected class TitlePanel extends AbstractJTopoGroupTitle {

    /**
     * Constructor.
     */
    public TitlePanel(ITopoNodeModel nodeModel) {
      super(nodeModel, false);

      // The counter is switched off here, and modelChanged_setCounter below is left empty so that
      // model changes do not bring it back.
      setStrCounterEnabled(false);
    }

    /*
     * @see AbstractJTopoNode#reattach()
     */
    protected void reattach() {
      // DON'T NEED
    }

    /*
     * @see AbstractJTopoGroupTitle#modelChanged_setCounter()
     */
    protected void modelChanged_setCounter() {
      // DISABLE
    }
  }

  /**
   * Summary panel, sharing the widget model.
   */
  protected class SummaryPanel extends AbstractJTopoSummary {

    /**
     * Constructor.
     */
    public SummaryPanel(ITopoGroupModel groupModel) {
      super(groupModel, false);
    }

    /*
     * @see AbstractJTopoNode#reattach()
     */
    protected void reattach() {
      // DON'T NEED
    }
  }

  //
  // WIDGET
  //

  /*
   * @see AbstractJTopoUnit#createDefaultLayout()
   */
  protected LayoutManager createDefaultLayout() {
    return new DefaultLayout();
  }

  /**
   * Layout with the title panel above the summary panel.
   */
  protected class DefaultLayout implements LayoutManager {
    /**
     * Constructor.
     */
    public DefaultLayout() {
    }

    /*
     * @see LayoutManager#addLayoutComponent(String, Component)
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    /*
     * @see LayoutManager#removeLayoutComponent(Component)
     */
    public void removeLayoutComponent(Component comp) {
    }

    /*
     * @see LayoutManager#preferredLayoutSize(Container)
     */
    public Dimension preferredLayoutSize(Container parent) {
      // Width is the wider preferred width and height is the sum of both, plus insets; for
      // example, insets of 1, title 120x22 and summary 90x40 give 122x64.
      Dimension dim = new Dimension(0, 0);
      Insets insets = parent.getInsets();
      dim.width += insets.left + insets.right;
      dim.height += insets.top + insets.bottom;

      int w = 0;
      int h = 0;

      Dimension titleSize = titlePanel.getPreferredSize();
      w += titleSize.width;
      h += titleSize.height;

      Dimension summarySize = summaryPanel.getPreferredSize();
      w = summarySize.width > w ? summarySize.width : w;
      h += summarySize.height;

      dim.width += w;
      dim.height += h;

      return dim;
    }

    /*
     * @see LayoutManager#minimumLayoutSize(Container)
     */
    public Dimension minimumLayoutSize(Container parent) {
      // The minimum is the preferred size, so the node never asks for less room than its panels
      // need.
      return preferredLayoutSize(parent);
    }

    /*
     * @see LayoutManager#layoutContainer(Container)
     */
    public void layoutContainer(Container parent) {
      Insets insets = parent.getInsets();
      int nextX = insets.left;
      int nextY = insets.top;

      //
      // TITLE
      //
      Dimension titleSize = titlePanel.getPreferredSize();

      Rectangle titleBounds = new Rectangle();
      titleBounds.x = nextX;
      titleBounds.y = nextY;
      // The title takes the container's full inner width, not its preferred width.
      titleBounds.width = parent.getWidth() - insets.left - insets.right;
      titleBounds.height = titleSize.height;

      titlePanel.setBounds(titleBounds);

      // Uses the height just set, so the summary starts right below the title.
      nextY += titlePanel.getHeight();

      //
      // SUMMARY
      //
      Dimension summarySize = summaryPanel.getPreferredSize();

      Rectangle summaryBounds = new Rectangle();
      summaryBounds.x = nextX;
      summaryBounds.y = nextY;
      // Matching the title's width keeps both panels flush; the summary's height is its preferred
      // height and is not clipped to the container.
      summaryBounds.width = titlePanel.getWidth();
      summaryBounds.height = summarySize.height;

      summaryPanel.setBounds(summaryBounds);
    }
  }
}
