package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphScopedID;
import com.ibm.tpc.gui.topo.widget.event.TopoUnitModelListener;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * The smallest widget elements.
 * <p>
 * 
 * It is a combination of
 * <ul>
 * <li>1)session - the canvas and the scope it is shown in;
 * <li>2)data - the focus entity it presents;
 * <li>3)widget model - its own model, or one shared with a derived unit.
 * </ul>
 */
public abstract class AbstractJTopoUnit extends AbstractJTopoBase implements TopoUnitModelListener {

  /**
   * Controller Session.
   */
  protected AbstractJTopoCanvas canvas;

  /**
   * Topo Scope.
   */
  protected String scope;

  /**
   * Cache Entity Scoped ID.
   * <p>
   * (EntityID + TopoScope).
   * <p>
   */
  protected GraphScopedID scopedID;

  /**
   * Cache Entity ID.
   * <p>
   * (EntityID).
   * <p>
   */
  protected GraphEntity.ID focusEntityID;

  /**
   * Cache Entity.
   */
  protected GraphEntity focusEntity;

  /**
   * Widget Model.
   */
  protected Object widgetModel;

  /**
   * Whether <code>this</code> is a ModelListener.
   */
  protected boolean isWidgetModelListener;

  /**
   * Mouse Adapter: Click.
   */
  protected ML_Click mlClick;

  /**
   * Mouse Adapter: Drag.
   */
  protected ML_Drag mlDrag;

  //
  // SPECIFIED STATE
  //
  /**
   * Keep it shown whatever setVisible is given.
   */
  protected boolean isAlwaysVisible;

  protected boolean isChecked;

  //
  // TREE STRUCTURE
  //
  /**
   * Parent.
   */
  protected AbstractJTopoEntity logicalParent;

  /**
   * Constructor/1.
   */
  protected AbstractJTopoUnit() {
    // A null model makes this unit create its own widget model and always listen to it.
    this(null, // unitModel
        true // isWidgetModelListener
        );
  }

  /**
   * Constructor/2.
   */
  protected AbstractJTopoUnit(ITopoUnitModel unitModel, boolean isWidgetModelListener) {
    super();

    //
    // WIDGET MODEL
    //
    if (unitModel == null) {
      // NEW
      widgetModel = createWidgetModel();
      // A unit that owns its model always listens to it, whatever flag was passed.
      this.isWidgetModelListener = true;
    } else {
      // DERIVED
      widgetModel = unitModel;
      this.isWidgetModelListener = isWidgetModelListener;
    }

    //
    // INIT UI
    //

    // INIT LAYOUT
    setLayout(createDefaultLayout());

    // INIT BACKGROUND COLOR
    setBackground(TopoResource.COLOR_BACKGROUND);

    // ADD MOUSE LISTENERS
    mlClick = new ML_Click();
    addMouseListener(mlClick);
    //
    mlDrag = new ML_Drag();
    addMouseListener(mlDrag);
    addMouseMotionListener(mlDrag);

    //
    // STATE
    //
    initState();
  }

  private void initState() {
    // Also run on reuse: every session and data reference is cleared so nothing from the last
    // entity is kept.
    canvas = null;
    scope = null;
    scopedID = null;
    focusEntityID = null;
    focusEntity = null;
    isAlwaysVisible = false;
    isChecked = false;
    logicalParent = null;

    //
    // TREE STRUCTURE
    //
    Container parent = getParent();
    if (parent != null) {
      // Detaching from the Swing parent is part of the reset, so a reused unit must be added
      // again.
      parent.remove(this);
    }

    // RESET BOUNDS
    setBounds(0, 0, 0, 0);
    // RESET VISIBLE
    setVisible(true);

    //
    // SET LISTENER
    //
    ITopoUnitModel unitModel = (ITopoUnitModel) widgetModel;
    // init and addModelChangeListener run on each reset; units that share another unit's model
    // leave it alone.
    if (isWidgetModelListener) {
      unitModel.init();
      unitModel.addModelChangeListener(this);
    }
  }

  /**
   * Set as initial - CLEAR ALL INTERNAL STATES.
   * <p>
   * 
   * For ReUsing Purpose.
   */
  public void resetState() {
    initState();
  }

  //
  // SESSION MODEL => XxxController
  //
  /**
   * Get Graph Canvas.
   * 
   * @return AbstractJTopoCanvas
   */
  public AbstractJTopoCanvas getCanvas() {
    return canvas;
  }

  public String getScope() {
    return scope;
  }

  /**
   * Set Session Model with the null scope.
   * 
   * @param canvas
   *        Graph Canvas
   */
  public void setSessionModel(AbstractJTopoCanvas canvas) {
    setSessionModel(canvas, GraphModelConstant.SCOPE_NULL);
  }

  /**
   * Set Session Model - canvas and scope; the overlays follow the topo setting and mode.
   */
  public void setSessionModel(AbstractJTopoCanvas canvas, String scope) {
    this.canvas = canvas;
    this.scope = scope;

    // Needs a non-null canvas; the overlays are set from the app's topo setting at once.
    TopoSetting setting = canvas.getControllerView().getControllerApp().getTopoSetting();

    //
    // HEALTH
    //
    setOverlayHealthEnabled(setting.isOverlayHealthEnabled());

    //
    // PERF, ALERT
    //
    boolean changeRoverEnabled = false;
    boolean perfOverlayEnabled = setting.isOverlayPerfEnabled();
    boolean alertOverlayEnabled = setting.isOverlayAlertEnabled();

    // CHANGE ROVER
    if (canvas.getControllerView().getControllerApp().getTopoMode() == 1) {
      // In topo mode 1 the change rover overlay is shown alone; the perf and alert overlays are
      // forced off whatever the setting says.
      changeRoverEnabled = true;

      // TURN OFF OTHERS
      perfOverlayEnabled = false;
      alertOverlayEnabled = false;
    }

    setOverlayPerfEnabled(perfOverlayEnabled);
    setOverlayAlertEnabled(alertOverlayEnabled);
    setOverlayChangeRoverEnabled(changeRoverEnabled);
  }

  //
  // DATA MODEL => XxxAgent
  //
  /**
   * Get Focus Entity ID.
   * 
   * @return GraphEntity.ID
   */
  public GraphEntity.ID getFocusEntityID() {
    return focusEntityID;
  }

  /**
   * Get Focus Entity.
   * 
   * @return GraphEntity
   */
  public GraphEntity getFocusEntity() {
    return focusEntity;
  }

  /**
   * Get EntityID + Scope.
   * 
   * @return GraphScopedID
   */
  public GraphScopedID getScopedID() {
    return scopedID;
  }

  /**
   * Set Data Model.
   * 
   * @param focusEntity
   *        Focus entity; if null, the current one is kept.
   */
  public void setDataModel(GraphEntity focusEntity) {
    if (focusEntity != null) {
      this.focusEntity = focusEntity;
      this.focusEntityID = focusEntity.getEntityID();
      // The scoped ID uses the current scope, so setSessionModel must come first for it to hold
      // the right scope.
      this.scopedID = new GraphScopedID(focusEntityID, scope);
    }

    // REFRESH UI
    updateContainer();
  }

  //
  // WIDGET MODEL - ITopoUnitModel
  //
  /**
   * Create Widget Model.
   * 
   * @return Object
   */
  protected abstract Object createWidgetModel();

  /**
   * Get WidgetModel.
   * 
   * @return Object
   */
  public Object getWidgetModel() {
    return widgetModel;
  }

  /**
   * Set WidgetModel.
   */
  public void setWidgetModel(Object widgetModel) {
    this.widgetModel = widgetModel;
  }

  //
  // EVENT LISTENING
  //
  /*
   * @see TopoUnitModelListener#modelChanged()
   */
  public void modelChanged() {

  }

  /*
   * @see TopoUnitModelListener#selectionChanged()
   */
  public void selectionChanged() {

  }

  /*
   * @see TopoUnitModelListener#highlightChanged()
   */
  public void highlightChanged() {

  }

  /*
   * @see TopoUnitModelListener#pinChanged()
   */
  public void pinChanged() {
    // DO NOTHING
  }

  /*
   * @see java.awt.Component#setVisible(boolean)
   */
  public void setVisible(boolean visible) {
    // When isAlwaysVisible is set, a call to hide is turned into show.
    boolean alwaysShown = isAlwaysVisible ? true : visible;
    super.setVisible(alwaysShown);
  }

  //
  // TREE STRUCTURE
  //
  /**
   * Get Logical Parent.
   * 
   * @return AbstractJTopoEntity
   */
  public AbstractJTopoEntity getLogicalParent() {
    return logicalParent;
  }

  /**
   * Set Logical Parent.
   */
  public void setLogicalParent(AbstractJTopoEntity logicalParent) {
    this.logicalParent = logicalParent;
  }

  //
  // OVERLAY PRESENTATION
  //
  /**
   * Enable<code>true</code> or disable<code>false</code> the health overlay.
   * 
   * @param enabled
   */
  public abstract void setOverlayHealthEnabled(boolean enabled);

  /**
   * Enable<code>true</code> or disable<code>false</code> the performance overlay.
   * 
   * @param enabled
   */
  public abstract void setOverlayPerfEnabled(boolean enabled);

  /**
   * Enable<code>true</code> or disable<code>false</code> the alert overlay.
   * 
   * @param enabled
   */
  public abstract void setOverlayAlertEnabled(boolean enabled);

  /**
   * Toggle Change Rover Status.
   * 
   * @param enabled
   */
  public abstract void setOverlayChangeRoverEnabled(boolean enabled);

  //
  // ARRANGE
  //
  /**
   * Select Arrange View for the Unit.
   * 
   * @param arrange
   */
  public abstract void setArrange(AbstractJTopoCanvas.ArrangeRecord arrange);

  //
  // SPECIFIED STATE (from session model)
  //
  /**
   * Get Unit Visibility.
   * <p>
   * 
   * If <code>true</code>, the Unit is always shown, whatever setVisible is given.
   * <p>
   * 
   * @return boolean
   */
  public boolean isAlwaysVisible() {
    return isAlwaysVisible;
  }

  /**
   * Set Unit Visibility.
   * <p>
   * 
   * If <code>true</code>, the Unit is always shown, whatever setVisible is given.
   */
  public void setAlwaysVisible(boolean alwaysVisible) {
    this.isAlwaysVisible = alwaysVisible;
  }

  /**
   * Is Checked.
   * <p>
   * 
   * if true,it means selected with a checkbox
   * <p>
   * 
   * @return boolean
   */
  public boolean isChecked() {
    return isChecked;
  }

  /**
   * Set Checked.
   * <p>
   * 
   * if true,it means selected with a checkbox
   */
  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  /**
   * Get the outermost collapsed group holding this unit, or this unit itself if there is none.
   * 
   * @return AbstractJTopoUnit
   */
  public AbstractJTopoUnit getLastVisibleUnit() {
    // IS OUTER MOST
    AbstractJTopoUnit target = this;

    // WALK UP A PARENT LINK
    for (AbstractJTopoUnit c = this; c != null; c = c.getLogicalParent()) {
      // IF ANY GROUP COLLAPSED UNDER INVERSE DIRECTION, GET TARGET
      if (c instanceof AbstractJTopoGroup) {
        // The loop keeps walking up, so the outermost collapsed group wins over inner ones.
        if (!((AbstractJTopoGroup) c).isExpanded()) {
          target = c;
        }
      }
    }

    return target;
  }

  //
  // TOPO
  //
  /**
   * Get the absolute point at which the connection link should be connected to this object.
   * <p>
   * 
   * Derived class may override to create a fancy point for linking, for example , falling on
   * the border of a rounded outline, etc.
   * <p>
   * 
   * @return Point
   */
  protected Point getConnectingPoint() {
    // Default point is the centre of the bounds in parent coordinates; e.g. at (10,20) with size
    // 60x40 it is (40,40).
    Point point = new Point(getX() + (getWidth() / 2), getY() + (getHeight() / 2));
    return point;
  }

  //
  // INNER CLASS
  //
  /**
   * Mouse Adapter: Click.
   */
  protected class ML_Click extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
      // The source is replaced by a TopoEventSource, which handleMouseClick_regular and _recursive
      // cast back to; a click that skips this step would fail that cast.
      e.setSource(new TopoEventSource(e));
      handleMouseClick(e);
    }
  }

  /**
   * Handle Mouse Click; by default it is handled as a background click.
   * 
   * @param e
   */
  protected void handleMouseClick(MouseEvent e) {
    handleMouseClick_background(e); // DEFAULT
  }

  /**
   * Pass the click to the logical parent, or to the canvas when there is none.
   * 
   * @param e
   */
  protected final void handleMouseClick_background(MouseEvent e) {
    // With no logical parent the canvas must be set, or this throws.
    if (logicalParent != null) {
      // PROPAGATING UP THE HIERARCHY
      logicalParent.handleMouseClick_regular(e);
    } else {
      // PROPAGATING UP TO THE BACKGROUND
      canvas.handleMouseClick(e);
    }
  }

  /**
   * Handle the click as a click on this unit.
   * 
   * @param e
   */
  protected final void handleMouseClick_regular(MouseEvent e) {
    TopoEventSource eventSource = (TopoEventSource) e.getSource();
    eventSource.setHandler(this);

    // DON'T NEED RECURSIVE
    boolean recursive = false;
    canvas.handleUnitClick(e, recursive);
  }

  /**
   * Handle the click as a recursive click on the logical parent.
   * 
   * @param e
   */
  protected final void handleMouseClick_recursive(MouseEvent e) {
    TopoEventSource eventSource = (TopoEventSource) e.getSource();
    eventSource.setHandler(logicalParent);

    // NEED RECURSIVE
    boolean recursive = true;
    canvas.handleUnitClick(e, recursive);
  }

  /**
   * Create the default LayoutManager.
   * 
   * @return LayoutManager
   */
  protected abstract LayoutManager createDefaultLayout();

  /**
   * Mouse Action Adapter: Drag with 'alt' held down.
   */
  protected class ML_Drag extends MouseAdapter implements MouseMotionListener {

    /**
     * Point where the drag started.
     */
    protected Point last;

    protected boolean isCursorSet;

    /*
     * @see MouseAdapter#mouseClicked(MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {
    }

    /*
     * @see MouseAdapter#mousePressed(MouseEvent)
     */
    public void mousePressed(MouseEvent e) {
      // ALT DRAG START
      if (e.isAltDown()) {
        // Drag only starts when alt is held at press; last stays null otherwise so later drags are
        // ignored.
        last = e.getPoint();
      }
    }

    public void mouseDragged(MouseEvent e) {
      // DRAG
      if (e.isAltDown() && last != null) {
        if (!isCursorSet) {
          canvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
          isCursorSet = true;
        }

        Point drag = e.getPoint();
        // The offset is from the press point each time, not from the previous drag event.
        Point offset = new Point(drag.x - last.x, drag.y - last.y);

        canvas.handleUnitMouseDrag(offset);
      }
    }

    public void mouseReleased(MouseEvent e) {
      // Clearing last ends the drag; the move cursor is restored only if it was set.
      last = null;

      if (isCursorSet) {
        canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        isCursorSet = false;
      }
    }

    /*
     * @see MouseMotionListener#mouseMoved(MouseEvent)
     */
    public void mouseMoved(MouseEvent e) {
      // IDLE
    }
  }
}
