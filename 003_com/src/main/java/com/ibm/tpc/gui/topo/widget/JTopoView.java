/*
 * Shows one topology view as a Swing panel: a graph canvas sits above a table in a vertical split
 * pane, and a translucent overlay covers both while the panel is disabled. setSessionModel must
 * run first. It takes a canvas, a mini map and a table from the shared WidgetPool, chosen by the
 * focus level of the controller view's model ID, and wires them to that controller view.
 * setDataModel then builds the title and tooltip, hands the model to the canvas and table, and
 * restores the divider from the per-view-type setting. Moving the divider writes the new ratio
 * back into that setting. resetState returns the pooled widgets and clears every field, so the
 * panel can be reused.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Widget to show one Topology View.
 */
public class JTopoView extends AbstractJTopoBase {

  /**
   * Set by setSessionModel. setDataModel, setTitle, setStatus and the divider listener all reach
   * the app and its settings through it, so it must be set before any of them run.
   */
  protected ControllerView controllerView;
  /**
   * Assigned only by setDataModel, and only with a non-null model. initState clears it. While it
   * is null or empty, the divider listener saves nothing.
   */
  protected GraphModel dataModel;

  // Child.
  protected JSplitPane split;
  /**
   * Pooled canvas chosen by focus level and placed as the top component of the split.
   */
  protected AbstractJTopoCanvas canvas;
  /**
   * Pooled mini map built over the canvas, and enabled or disabled together with this panel.
   */
  protected JTopoMiniMap miniMap;
  protected JTopoChangeRoverWindow changeRover;
  /**
   * Pooled table chosen by the same focus level as the canvas and placed as the bottom component
   * of the split.
   */
  protected AbstractJTopoTabular tabular;
  /**
   * Read and written only while holding refreshInProgressLock, so callers on other threads see a
   * consistent value.
   */
  protected boolean refreshInProgress;
  protected Object refreshInProgressLock;

  // View Title.
  protected InvalidPanel invalidPanel;
  protected String viewTitle;
  /**
   * Null means no status. setDataModel resets it to null each time a new model arrives.
   */
  protected Integer viewStatus;

  //tooltip for view
  protected String toolTipTitle;

  /**
   * Localized type labels. In a data path tooltip, one of these comes before the first focus
   * entity.
   */
  private static final String LABEL_VOLUME = GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME");
  private static final String LABEL_COMPUTER = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
  private static final String LABEL_SUBSYSTEM = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
  private static final String LABEL_DISK = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK");
  private static final String LABEL_SRG = GuiUtil.getString("TOPO_LABEL_ENTITY_SRG");

  public JTopoView() {
    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, constructor");
    }

    // The custom layout gives every child the full area, so the invalid overlay can lie on top of
    // the split pane.
    setLayout(createDefaultLayout());
    split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    split.setDividerSize(5);
    // Fires on every divider move, including the one SplitDividerLocation makes after a new model
    // is loaded.
    split.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt)
      {
        if((dataModel == null) || (dataModel.isEmpty()))
        {
          return;
        }
        // The divider position as a fraction of the split height. For example, a divider at 300 on
        // a 600-pixel split gives 0.5.
        double ratio = (double)JTopoView.this.split.getDividerLocation() / (double)JTopoView.this.split.getHeight();

        TopoSetting setting = controllerView.getControllerApp().getTopoSetting();
        // In this listener, topo modes 0 and 5 both count as normal mode when the per-view-type
        // setting is looked up.
        boolean isNormalTopoMode = (controllerView.getControllerApp().getTopoMode() == 0 ||
                                    controllerView.getControllerApp().getTopoMode() == 5);
        TopoSetting.SettingPerViewType settingPerViewType = setting.getSettingPerViewType(dataModel.getModelID().getFocusLevel(),
                              isNormalTopoMode);
        // SplitRatio is stored per view type.
        settingPerViewType.setSplitRatio(ratio);
      }
    }
    );
    add(split);
    // The lock is created before initState runs so the refresh flag is usable from the first call
    // onward.
    refreshInProgressLock = new Object();
    invalidPanel = new InvalidPanel();
    // initState calls setEnabled(true), which removes invalidPanel. The overlay therefore has to
    // exist before this call.
    initState();
  }

  /**
   * Detaches the split's children and clears all references, without returning widgets to the
   * pool. resetState does the recycling before calling this.
   */
  private void initState() {
    controllerView = null;
    dataModel = null;
    split.setTopComponent(null);
    split.setBottomComponent(null);
    canvas = null;
    miniMap = null;
    tabular = null;
    changeRover = null;
    refreshInProgress = false;
    viewTitle = null;
    toolTipTitle = null;
    viewStatus = null;
    setEnabled(true);
  }

  @Override
  public void resetState() {
    // Free Widget.
    WidgetPool widgetPool = WidgetPool.getInstance();
    // Widgets go back to the pool before initState drops the references to them.
    widgetPool.recycleWidget(canvas);
    widgetPool.recycleWidget(miniMap);
    widgetPool.recycleWidget(changeRover);
    widgetPool.recycleWidget(tabular);
    if(changeRover != null) {
      widgetPool.recycleWidget(changeRover);
    }
    // Init state.
    initState();
  }

  public ControllerView getControllerView() {
    return controllerView;
  }

  /**
   * The canvas is created before the mini map because the mini map is built from the canvas. The
   * table is created last, and both are given the controller view only after they sit in the
   * split.
   */
  public void setSessionModel(ControllerView controllerView) {

    GraphModel.ID modelID = controllerView.getModelID();
    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, setSessionModel(), modelID=" + modelID + ", controllerView=" + controllerView);
    }
    this.controllerView = controllerView;

    // Create canvas.
    canvas = createCanvas(modelID);
    split.setTopComponent(canvas);

    // Create mini map.
    ControllerApp controllerApp = controllerView.getControllerApp();
    int topoMode = controllerApp.getTopoMode();
    miniMap = createMiniMap(canvas, topoMode);

    // Update change rover frame.
    if(topoMode == 2 ||
        topoMode == 1) {
      // In topo modes 1 and 2, the change rover frame is refreshed here with the controller view's
      // current model.
      controllerView.getControllerApp().getTopoApp().updateChangeRoverFrame(controllerView.getDataModel());
    }

    // Create tabular pane.
    tabular = createTabular(modelID);
    split.setBottomComponent(tabular);

    canvas.setSessionModel(controllerView);
    tabular.setSessionModel(controllerView);

    // Adjusts the table's columns to the app's topo mode, read from its field rather than from
    // getTopoMode().
    tabular.correctColumns(controllerView.getControllerApp().topoMode);

  }

  public GraphModel getDtataModel() {
    return dataModel;
  }

  /**
   * A null model is logged and ignored, which keeps the previous model, title and widgets.
   * Otherwise canvas, tabular and controllerView must already be set by setSessionModel.
   */
  public void setDataModel(GraphModel dataModel) {

    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, setDataModel(), modelID=" + (dataModel != null ? dataModel.getModelID() : null));
    }

    if (dataModel == null) {
      if (GraphDebug.isErrorVisible()) {
        GraphDebug.error("JTopoView.setDataModel(), dataModel=null");
      }
      return;
    }
    this.dataModel = dataModel;
    GraphModel.ID modelID = dataModel.getModelID();
    String title = null;
    String tooltip = null;
    // Data path titles list the child focus entities. For a first entity of type GraphComputer,
    // with names hostA and hostB, the tooltip is "DPE:" + LABEL_COMPUTER + "-hostA, hostB". An
    // unknown type adds no label but still adds the "-".
    if (modelID instanceof GraphModelDataPath.ID) {
      // DataPath.
      GraphModelDataPath.ID dataPathModelID = (GraphModelDataPath.ID)modelID;
      Vector entities = dataPathModelID.getChildFocusEntityIDs();
      StringBuffer sbTooltip = new StringBuffer("DPE:");
      if (entities != null) {
        int totalEntities = entities.size();
        for (int i = 0; i < totalEntities; i++) {
          GraphEntity.ID focusEntityID = (GraphEntity.ID)entities.get(i);
          GraphEntity focusEntity = dataModel.get(focusEntityID);
          if (i != 0) {
            sbTooltip.append(", ");
          }
          else {
            // The 1st one: add entity type.
            String entityType = focusEntityID.getType().toString();
            if (entityType.equals("GraphComputer")) {
              sbTooltip.append(LABEL_COMPUTER);
            }
            else if (entityType.equals("GraphVolume")) {
              sbTooltip.append(LABEL_VOLUME);
            }
            else if (entityType.equals("GraphSubsystem")) {
              sbTooltip.append(LABEL_SUBSYSTEM);
            }
            else if (entityType.equals("GraphDisk")) {
              sbTooltip.append(LABEL_DISK);
            }
            else if (entityType.equals("GraphSRG")) {
              sbTooltip.append(LABEL_SRG);
            }
            sbTooltip.append("-");
          }
          // When an entity ID is not found in the model, its raw ID string is used instead of a
          // display name.
          if (focusEntity != null) {
            sbTooltip.append(focusEntity.getDisplayName());
          }
          else {
            sbTooltip.append(focusEntityID.getID().toString());
          }
        }
      }
      tooltip = sbTooltip.toString();
      // The tooltip is cut to 64 characters. The title is then cut to the first 15 of those plus
      // "...", so a 40-character tooltip yields an 18-character title.
      if (tooltip.length() > 64) {
        tooltip = tooltip.substring(0, 64);
      }
      title = tooltip.toString();
      if (title.length() > 15) {
        title = title.substring(0, 15)+"...";
      }
    }
    else {
      // For other views, the title starts with the alias of the focus level. Without a focus
      // entity, the tooltip stays null and the title is the alias alone.
      String focusLevel = modelID.getFocusLevel();
      title = GraphModelUtilities.getViewAlias(focusLevel);
      GraphEntity.ID focusEntityID = modelID.getFocusEntityID();
      if (focusEntityID != null) {
        GraphEntity focusEntity = dataModel.get(focusEntityID);
        String ss = null;
        if (focusEntity != null) {
          ss = focusEntity.getDisplayName();
        }
        else {
          ss = focusEntityID.getID().toString();
        }
        tooltip = title + "-" + ss;

        // Shorten the entity name in the title.
        if (ss.length() > 6) {
          ss = ss.substring(0, 6)+"...";
        }
        title = title + "-" + ss;
      }
    }
    // Both setters push their values to the view group through controllerView. Passing null to
    // setStatus clears any earlier status.
    setTitle(title, tooltip);
    setStatus(null);
    canvas.setDataModel(dataModel);
    tabular.setDataModel(dataModel);

    ControllerApp controllerApp = controllerView.getControllerApp();
    if(controllerApp.getTopoMode() == 2 ||
       controllerApp.getTopoMode() == 1){
      controllerView.getControllerApp().getTopoApp().updateChangeRoverFrame(dataModel);
    }

    TopoSetting setting = controllerView.getControllerApp().getTopoSetting();
    // Unlike the divider listener, this lookup counts only mode 0 as normal.
    boolean isNormalTopoMode = controllerView.getControllerApp().getTopoMode() == 0;
    TopoSetting.SettingPerViewType settingPerViewType = setting.getSettingPerViewType(dataModel.getModelID().getFocusLevel(),
                          isNormalTopoMode);

    double ratio = settingPerViewType.getSplitRatio();

    // Deferred to the event queue so the split has been laid out and has a real height before the
    // ratio is turned into pixels.
    SwingUtilities.invokeLater(new SplitDividerLocation(split, ratio));
    // Update now.
    updateContainer();
  }

  /**
   * Turns a stored ratio into a divider position. For example, a ratio of 0.3 on a 500-pixel split
   * puts the divider at 150. It also sets the resize weight to the ratio, so Swing shares later
   * height changes between the two panes in that same proportion.
   */
  private class SplitDividerLocation implements Runnable
    {
      private JSplitPane split;
      private double ratio;

      public SplitDividerLocation(JSplitPane split, double ratio)
      {
        this.split = split;
        this.ratio = ratio;
      }

      public void run()
      {
        // The int cast drops the fraction, so 0.3 × 333 = 99.9 gives 99.
        split.setDividerLocation((int)(ratio*split.getHeight()));
        split.setResizeWeight(ratio);
      }
 }

  @Override
  protected void reattach() {
  }

  public JSplitPane getSplitPane() {
    return split;
  }

  public AbstractJTopoCanvas getCanvas() {
    return canvas;
  }

  public AbstractJTopoTabular getTabular() {
    return tabular;
  }

  public JTopoMiniMap getMiniMap() {
    return miniMap;
  }

  public JTopoChangeRoverWindow getChangeRoverWindow() {
    return changeRover;
  }

  /**
   * Maps a focus-level string to its pooled canvas class. An unrecognised level is logged, and the
   * method returns null. This list must stay in step with createTabular so the canvas and table
   * always match.
   */
  protected AbstractJTopoCanvas createCanvas(GraphModel.ID modelID) {
    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, createCanvas(), modelID="+modelID);
    }
    String focusLevel = modelID.getFocusLevel();
    WidgetPool widgetPool = WidgetPool.getInstance();
    AbstractJTopoCanvas c = null;
    if ("Overview".equals(focusLevel)) {
      c = (JTopoCanvasOverview)widgetPool.getWidget(JTopoCanvasOverview.class);
    }
    else if ("FabricL0".equals(focusLevel)) {
      c = (JTopoCanvasFabricL0)widgetPool.getWidget(JTopoCanvasFabricL0.class);
    }
    else if ("FabricL2".equals(focusLevel)) {
      c = (JTopoCanvasFabricL2)widgetPool.getWidget(JTopoCanvasFabricL2.class);
    }
    else if ("ComputerL0".equals(focusLevel)) {
      c = (JTopoCanvasComputerL0)widgetPool.getWidget(JTopoCanvasComputerL0.class);
    }
    else if ("ComputerL1".equals(focusLevel)) {
      c = (JTopoCanvasComputerL1)widgetPool.getWidget(JTopoCanvasComputerL1.class);
    }
    else if ("ComputerL2".equals(focusLevel)) {
      c = (JTopoCanvasComputerL2)widgetPool.getWidget(JTopoCanvasComputerL2.class);
    }
    else if ("SwitchL0".equals(focusLevel)) {
      c = (JTopoCanvasSwitchL0)widgetPool.getWidget(JTopoCanvasSwitchL0.class);
    }
    else if ("SwitchL1".equals(focusLevel)) {
      c = (JTopoCanvasSwitchL1)widgetPool.getWidget(JTopoCanvasSwitchL1.class);
    }
    else if ("SwitchL2".equals(focusLevel)) {
      c = (JTopoCanvasSwitchL2)widgetPool.getWidget(JTopoCanvasSwitchL2.class);
    }
    else if ("StorageL0".equals(focusLevel)) {
      c = (JTopoCanvasStorageL0)widgetPool.getWidget(JTopoCanvasStorageL0.class);
    }
    else if ("SubsystemL1".equals(focusLevel)) {
      c = (JTopoCanvasSubsystemL1)widgetPool.getWidget(JTopoCanvasSubsystemL1.class);
    }
    else if ("SubsystemL2".equals(focusLevel)) {
      c = (JTopoCanvasSubsystemL2)widgetPool.getWidget(JTopoCanvasSubsystemL2.class);
    }
    else if ("TapeLibraryL1".equals(focusLevel)) {
      c = (JTopoCanvasTapeLibraryL1)widgetPool.getWidget(JTopoCanvasTapeLibraryL1.class);
    }
    else if ("TapeLibraryL2".equals(focusLevel)) {
      c = (JTopoCanvasTapeLibraryL2)widgetPool.getWidget(JTopoCanvasTapeLibraryL2.class);
    }
    else if ("SRGL0".equals(focusLevel)) {
      c = (JTopoCanvasSRGL0)widgetPool.getWidget(JTopoCanvasSRGL0.class);
    }
    else if ("SRGL2".equals(focusLevel)) {
      c = (JTopoCanvasSRGL2)widgetPool.getWidget(JTopoCanvasSRGL2.class);
    }
    else if ("OtherL0".equals(focusLevel)) {
      c = (JTopoCanvasOtherL0)widgetPool.getWidget(JTopoCanvasOtherL0.class);
    }
    else if ("OtherL1".equals(focusLevel)) {
      c = (JTopoCanvasOtherL1)widgetPool.getWidget(JTopoCanvasOtherL1.class);
    }
    else if ("OtherL2".equals(focusLevel)) {
      c = (JTopoCanvasOtherL2)widgetPool.getWidget(JTopoCanvasOtherL2.class);
    }
    else if ("DataPath".equals(focusLevel)) {
        c = (JTopoCanvasDataPath)widgetPool.getWidget(JTopoCanvasDataPath.class);
    }
    else if ("PlanPreview".equals(focusLevel)) {
      c = (JTopoCanvasPlanPreview)widgetPool.getWidget(JTopoCanvasPlanPreview.class);
    }
    else {
      if (GraphDebug.isErrorVisible()) {
        GraphDebug.error("JTopoViewer, createCanvas(), invalid focusLevel="+focusLevel);
      }
    }
    return c;
  }

  /**
   * The mini map is given the canvas, not a graph model. Its topo mode is set before the canvas is
   * attached.
   */
  protected JTopoMiniMap createMiniMap(AbstractJTopoCanvas c, int topoMode) {
    WidgetPool widgetPool = WidgetPool.getInstance();
    JTopoMiniMap m = (JTopoMiniMap)widgetPool.getWidget(JTopoMiniMap.class);
    m.setTopoMode(topoMode);
    m.setDataModel(c);
    return m;
  }

  protected JTopoChangeRoverWindow createChangeRoverWindow(GraphModel c) {
    WidgetPool widgetPool = WidgetPool.getInstance();
    JTopoChangeRoverWindow m = (JTopoChangeRoverWindow)widgetPool.getWidget(JTopoChangeRoverWindow.class);
    m.setDataModel(c);
    return m;
  }

  /**
   * Follows the same focus-level mapping as createCanvas. Only a non-null table gets its minimum
   * pane size corrected. An unknown level is logged and returns null.
   */
  protected AbstractJTopoTabular createTabular(GraphModel.ID modelID) {

    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, createTabular(), modelID="+modelID);
    }

    String focusLevel = modelID.getFocusLevel();
    WidgetPool widgetPool = WidgetPool.getInstance();
    AbstractJTopoTabular t = null;
    if ("Overview".equals(focusLevel)) {
      t = (JTopoTabularOverview)widgetPool.getWidget(JTopoTabularOverview.class);
    }
    else if ("FabricL0".equals(focusLevel)) {
      t = (JTopoTabularFabricL0)widgetPool.getWidget(JTopoTabularFabricL0.class);
    }
    else if ("FabricL2".equals(focusLevel)) {
      t = (JTopoTabularFabricL2)widgetPool.getWidget(JTopoTabularFabricL2.class);
    }
    else if ("ComputerL0".equals(focusLevel)) {
      t = (JTopoTabularComputerL0)widgetPool.getWidget(JTopoTabularComputerL0.class);
    }
    else if ("ComputerL1".equals(focusLevel)) {
      t = (JTopoTabularComputerL1)widgetPool.getWidget(JTopoTabularComputerL1.class);
    }
    else if ("ComputerL2".equals(focusLevel)) {
      t = (JTopoTabularComputerL2)widgetPool.getWidget(JTopoTabularComputerL2.class);
    }
    else if ("SwitchL0".equals(focusLevel)) {
      t = (JTopoTabularSwitchL0)widgetPool.getWidget(JTopoTabularSwitchL0.class);
    }
    else if ("SwitchL1".equals(focusLevel)) {
      t = (JTopoTabularSwitchL1)widgetPool.getWidget(JTopoTabularSwitchL1.class);
    }
    else if ("SwitchL2".equals(focusLevel)) {
      t = (JTopoTabularSwitchL2)widgetPool.getWidget(JTopoTabularSwitchL2.class);
    }
    else if ("StorageL0".equals(focusLevel)) {
      t = (JTopoTabularStorageL0)widgetPool.getWidget(JTopoTabularStorageL0.class);
    }
    else if ("SubsystemL1".equals(focusLevel)) {
      t = (JTopoTabularSubsystemL1)widgetPool.getWidget(JTopoTabularSubsystemL1.class);
    }
    else if ("SubsystemL2".equals(focusLevel)) {
      t = (JTopoTabularSubsystemL2)widgetPool.getWidget(JTopoTabularSubsystemL2.class);
    }
    else if ("TapeLibraryL1".equals(focusLevel)) {
      t = (JTopoTabularTapeLibraryL1)widgetPool.getWidget(JTopoTabularTapeLibraryL1.class);
    }
    else if ("TapeLibraryL2".equals(focusLevel)) {
      t = (JTopoTabularTapeLibraryL2)widgetPool.getWidget(JTopoTabularTapeLibraryL2.class);
    }
    else if ("SRGL0".equals(focusLevel)) {
      t = (JTopoTabularSRGL0)widgetPool.getWidget(JTopoTabularSRGL0.class);
    }
    else if ("SRGL2".equals(focusLevel)) {
      t = (JTopoTabularSRGL2)widgetPool.getWidget(JTopoTabularSRGL2.class);
    }
    else if ("OtherL0".equals(focusLevel)) {
      t = (JTopoTabularOtherL0)widgetPool.getWidget(JTopoTabularOtherL0.class);
    }
    else if ("OtherL1".equals(focusLevel)) {
      t = (JTopoTabularOtherL1)widgetPool.getWidget(JTopoTabularOtherL1.class);
    }
    else if ("OtherL2".equals(focusLevel)) {
      t = (JTopoTabularOtherL2)widgetPool.getWidget(JTopoTabularOtherL2.class);
    }
    else if ("DataPath".equals(focusLevel)) {
        t = (JTopoTabularDataPath)widgetPool.getWidget(JTopoTabularDataPath.class);
    }
    else if ("PlanPreview".equals(focusLevel)) {
        t = (JTopoTabularPlanPreview)widgetPool.getWidget(JTopoTabularPlanPreview.class);
    }
    else {
      if (GraphDebug.isErrorVisible()) {
        GraphDebug.error("JTopoViewer, createTabular(), invalid focusLevel="+focusLevel);
      }
    }
    if(t != null) {
      t.correctTabularPaneMinSize();
    }
    return t;
  }

  public String getTitle() {
    return viewTitle;
  }

  public String getToolTipTitle()
  {
      return toolTipTitle;
  }

  /**
   * Stores the title and tooltip locally and forwards them to the view group. controllerView must
   * already be set.
   */
  public void setTitle(String viewTitle, String tooltip) {
    this.viewTitle = viewTitle;
    this.toolTipTitle = tooltip;
    controllerView.getControllerApp().getTopoApp().getTopoViewGroup().setViewTitle(this, viewTitle, tooltip);
  }

  public Integer getStatus() {
    return viewStatus;
  }

  public void setStatus(Integer viewStatus) {
    this.viewStatus = viewStatus;
    controllerView.getControllerApp().getTopoApp().getTopoViewGroup().setViewStatus(this, viewStatus);
  }

  public boolean isRefreshInProgress() {
    // Uses the same lock as setRefreshInProgress, so reads and writes of the flag never
    // interleave.
    synchronized (refreshInProgressLock) {
      return refreshInProgress;
    }
  }

  public void setRefreshInProgress(boolean inProgress) {
    synchronized (refreshInProgressLock) {
      refreshInProgress = inProgress;
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (GraphDebug.isTraceVisible()) {
      GraphDebug.trace("JTopoView, setEnabled(), enabled="+enabled);
    }
    // The overlay is always removed first, so it can never be added twice. Removing it when it is
    // not a child has no effect.
    remove(invalidPanel);
    if (!enabled) {
      // Index 0 puts the overlay at the front of Swing's stacking order, so it paints over the
      // split and receives mouse events first.
      add(invalidPanel, 0);
    }
    super.setEnabled(enabled);
    // A null check is needed because initState calls this after clearing miniMap.
    if (miniMap != null)
      miniMap.setEnabled(enabled);
  }

  // =================
  // inner class
  // =================

  protected class InvalidPanel
      extends JPanel {

    public InvalidPanel() {
      // White with alpha 200 of 255, so the view still shows faintly through the overlay.
      setBackground(new Color(255,255,255,200));
      // The listener has no behaviour of its own. Registering any mouse listener makes the overlay
      // take mouse events, so clicks do not reach the canvas or table beneath it.
      addMouseListener(new DummyMouseAdapter());
    }

    @Override
    protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D g2D = (Graphics2D)g;
      g2D.setPaint(TopoResource.COLOR_MISSING);
      g2D.setFont(TopoResource.FONT_CANVASPANELCONTAINER);
      // Draws the localized invalid-view label at the left edge, with its baseline 70 pixels down.
      g2D.drawString(GuiUtil.getString("TOPO_LABEL_VIEW_INVALID"), 0, 70);
    }

    protected class DummyMouseAdapter
        extends MouseAdapter {
    }
  }

  // =================
  // inner class
  // =================

  protected LayoutManager createDefaultLayout() {
    return new DefaultLayout();
  }

  /**
   * Gives every child the same full area inside the parent's insets, so the split pane and the
   * overlay overlap exactly.
   */
  protected class DefaultLayout
      implements LayoutManager {
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
      // Reports no preferred or minimum size, which leaves this panel's size entirely to its
      // container.
      return new Dimension(0,0);
    }

    public Dimension minimumLayoutSize(Container parent) {
      return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
      Insets insets = parent.getInsets();
      int x = insets.left;
      int y = insets.top;
      int w = parent.getWidth() - insets.left - insets.right;
      int h = parent.getHeight() - insets.top - insets.bottom;
      // All components occupy the same area.
      Component[] comps = parent.getComponents();
      for (int i=0; i<comps.length; i++) {
        comps[i].setBounds(x, y, w, h);
      }
    }
  }
}
