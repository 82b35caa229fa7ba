/*
 * Holds the topology display options: global overlay, filter and refresh settings, the minimap
 * bounds, the set of open views, and per-view-type settings kept in two tables, one for normal
 * mode and one for history mode. The constructor puts the overview ID into the open views and
 * builds both tables through initializeSettingsPerView. Each table maps a view-type string to a
 * SettingPerViewType, whose own table maps GraphScopedType keys to Integer grouping bitmaps.
 * Callers read or replace a view type's entry by its string name plus a mode flag. Both classes
 * are Serializable, so renaming or retyping fields changes what a stored settings object holds.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphGroupingUtilities;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL0;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.GraphModelFabricL2;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL0;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL2;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL0;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelStorageL0;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL1;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL1;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.GraphScopedType;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashSet;

/**
 * The element that describes the topology settings/options.
 */
public class TopoSetting implements Serializable {
    /**
     * Defaults until a setter runs: the health and alert overlays are on, and the performance and
     * alert-cleared overlays are off.
     */
    protected boolean isOverlayHealthEnabled = true;
    protected boolean isOverlayPerfEnabled = false;
    protected boolean isOverlayAlertEnabled = true;
    protected boolean isOverlayAlertClearedEnabled = false;
    /**
     * Starts at 0; setFilteringLevel stores any int without a range check.
     */
    protected int filteringLevel = 0;
    protected boolean isShowConnectionEnabled = true;
    protected boolean isShowZoneEnabled = false;
    /**
     * Starts at 5; the code states no unit, and setRefreshRate stores any int, including zero or
     * negative values.
     */
    protected int refreshRate = 5;
    /**
     * The default places a 120 by 90 rectangle at x=660, y=50. getMinimapBounds returns this same
     * Rectangle instance, so a caller that moves or resizes it changes the stored bounds directly.
     */
    protected Rectangle minimapBounds = new Rectangle(660, 50, 120, 90);
    /**
     * Insertion order is kept, so iterating yields views in the order they were first added, and
     * adding an ID already present does nothing. Matching depends on GraphModel.ID's equals and
     * hashCode.
     */
    protected LinkedHashSet openedViews = new LinkedHashSet();    //store GraphModel.ID
    /**
     * Both tables get the same view-type keys from initializeSettingsPerView and differ only in
     * the L0 grouping defaults.
     */
    protected Hashtable settingPerViewTypeNormalTopoH;  //view STRING:SettingPerViewType
    protected Hashtable settingPerViewTypeHistoryTopoH;  //view STRING:SettingPerViewType

    /**
     * The overview ID is added first, so a new settings object always starts with that one open
     * view. The true and false arguments build the normal-mode and history-mode tables as separate
     * objects, so editing one mode never touches the other.
     */
    public TopoSetting() {
        openedViews.add(new GraphModelOverview.ID());
        settingPerViewTypeNormalTopoH = initializeSettingsPerView(true);
        settingPerViewTypeHistoryTopoH = initializeSettingsPerView(false);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, except that openedViews comes before
        // minimapBounds. The nested tables print through Hashtable.toString, which in turn uses
        // SettingPerViewType.toString for each entry.
        StringBuffer sb = new StringBuffer();
        sb.append("TopoSetting {");
        sb.append("isOverlayHealthEnabled="+isOverlayHealthEnabled);
        sb.append(",isOverlayPerfEnabled="+isOverlayPerfEnabled);
        sb.append(",isOverlayAlertEnabled="+isOverlayAlertEnabled);
        sb.append(",isOverlayAlertClearedEnabled="+isOverlayAlertClearedEnabled);
        sb.append(",filteringLevel="+filteringLevel);
        sb.append(",isShowConnectionEnabled="+isShowConnectionEnabled);
        sb.append(",isShowZoneEnabled="+isShowZoneEnabled);
        sb.append(",refreshRate="+refreshRate);
        sb.append(",openedViews="+openedViews);
        sb.append(",minimapBounds="+minimapBounds);
        sb.append(",settingPerViewTypeNormalTopoH="+settingPerViewTypeNormalTopoH);
        sb.append(",settingPerViewTypeHistoryTopoH="+settingPerViewTypeHistoryTopoH);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Gets/Sets Overall Settings.
     */
    public boolean isOverlayHealthEnabled() {
        return isOverlayHealthEnabled;
    }

    public void setOverlayHealthEnabled(boolean enabled) {
        isOverlayHealthEnabled = enabled;
    }

    public boolean isOverlayPerfEnabled() {
        return isOverlayPerfEnabled;
    }

    public void setOverlayPerfEnabled(boolean enabled) {
        isOverlayPerfEnabled = enabled;
    }

    public boolean isOverlayAlertEnabled() {
        return isOverlayAlertEnabled;
    }

    public void setOverlayAlertEnabled(boolean enabled) {
        isOverlayAlertEnabled = enabled;
    }

    public boolean isOverlayAlertClearedEnabled() {
        return isOverlayAlertClearedEnabled;
    }

    public void setOverlayAlertClearedEnabled(boolean enabled) {
        isOverlayAlertClearedEnabled = enabled;
    }

    public int getFilteringLevel() {
        return filteringLevel;
    }

    public void setFilteringLevel(int filteringLevel) {
        this.filteringLevel = filteringLevel;
    }

    public boolean isShowConnectionEnabled() {
        return isShowConnectionEnabled;
    }

    public void setShowConnectionEnabled(boolean enabled) {
        isShowConnectionEnabled = enabled;
    }

    public boolean isShowZoneEnabled() {
        return isShowZoneEnabled;
    }

    public void setShowZoneEnabled(boolean enabled) {
        isShowZoneEnabled = enabled;
    }

    public int getRefreshRate() {
        return refreshRate;
    }

    public void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    /**
     * Gets/Sets the minimap bounds and the opened views (a set of GraphModel.ID).
     */
    public Rectangle getMinimapBounds() {
        return minimapBounds;
    }

    public void setMinimapBounds(Rectangle bounds) {
        this.minimapBounds = bounds;
    }

    /**
     * Returns the live set, so callers that add or remove through it change the stored views just
     * as addOpenedView and removeOpenedView do.
     */
    public LinkedHashSet getOpenedViews() {
        return this.openedViews;
    }

    /**
     * Replaces the set reference instead of copying it. If null is passed, the later contains, add
     * and remove calls throw NullPointerException.
     */
    public void setOpenedViews(LinkedHashSet views) {
        this.openedViews = views;
    }

    /**
     * True only if an equal ID was added and not removed since. The set starts holding the
     * overview ID, so that ID counts as opened until it is removed.
     */
    public boolean isViewOpened(GraphModel.ID modelID) {
        return this.openedViews.contains(modelID);
    }

    public void addOpenedView(GraphModel.ID modelID) {
        this.openedViews.add(modelID);
    }

    public void removeOpenedView(GraphModel.ID modelID) {
        this.openedViews.remove(modelID);
    }

    /**
     * Gets the settings per view type for the normal or history mode.
     */
    public SettingPerViewType getSettingPerViewType(String viewType, boolean isNormalTopoMode) {
        SettingPerViewType settingsPerView = null;

        if (isNormalTopoMode) {
            settingsPerView = (SettingPerViewType)this.settingPerViewTypeNormalTopoH.get(viewType);
        } else {
            settingsPerView = (SettingPerViewType)this.settingPerViewTypeHistoryTopoH.get(viewType);
        }

        return settingsPerView;
    }

    /**
     * Sets group by settings per view type.
     * @param viewType    the view type.
     * @param isNormalTopoMode    the normal/history mode.
     * @param setting    the settings per view type.
     */
    public void setSettingPerViewType(String viewType, boolean isNormalTopoMode, SettingPerViewType setting) {
        // Replaces any existing entry for that name, or adds a new view type. Hashtable rejects a
        // null name or a null setting with NullPointerException.
        if (isNormalTopoMode) {
            this.settingPerViewTypeNormalTopoH.put(viewType, setting);
        } else {
            this.settingPerViewTypeHistoryTopoH.put(viewType, setting);
        }
    }

    /**
     * Initializes the default settings per view type.
     * @param   isNormalMode    true is in normal mode, otherwise in history mode.
     */
    private Hashtable initializeSettingsPerView(boolean isNormalMode) {
        // Builds one fresh SettingPerViewType for each of the 21 view-type names, so changing one
        // view's grouping never affects another. Each instance is put into the table before its
        // bitmaps are set; this works because the table holds the same reference, so later
        // setGroupByBitmap calls fill the stored entry.
        Hashtable settingPerViewH = new Hashtable();    //view STRING:SettingPerViewType

        // Only the L0 views use this value: ComputerL0, SwitchL0, both StorageL0 groups, SRGL0 and
        // OtherL0. They group by health in normal mode and by GROUPBY_ALL in history mode. All
        // other views get the same defaults in both modes.
        Integer defaultL0Group = GraphGroupingUtilities.GROUPBY_HEALTH;
        if (!isNormalMode) {
            defaultL0Group = GraphGroupingUtilities.GROUPBY_ALL;
        }

        // Overview, FabricL0, DataPath and PlanPreview get no bitmaps, so getGroupByBitmap on them
        // returns null for every scoped type, and only their split ratio has a default.
        SettingPerViewType settingPerViewType = new SettingPerViewType();

        settingPerViewH.put("Overview", settingPerViewType);

        // The variable is reassigned to a new instance before every put. Reusing the previous
        // instance would make two view names share one settings object.
        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("FabricL0", settingPerViewType);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("FabricL2", settingPerViewType);
        // In FabricL2, all five device groups (computer, switch, subsystem, tape library, other)
        // default to GROUPBY_ALL, the same pattern SwitchL1 uses.
        settingPerViewType.setGroupByBitmap(GraphModelFabricL2.COMPUTERGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelFabricL2.SWGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelFabricL2.SUBSYSTEMGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelFabricL2.TAPELIBRARYGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelFabricL2.OTHERGROUP, GraphGroupingUtilities.GROUPBY_ALL);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("ComputerL0", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelComputerL0.COMPUTERGROUP, defaultL0Group);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("ComputerL1", settingPerViewType);
        // The L1 and L2 views mostly group switches by fabric. ComputerL2 adds computers by
        // virtualizer, and volumes are grouped by subsystem.
        settingPerViewType.setGroupByBitmap(GraphModelComputerL1.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);
        settingPerViewType.setGroupByBitmap(GraphModelComputerL1.VOLUMEGROUP, GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("ComputerL2", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelComputerL2.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);
        settingPerViewType.setGroupByBitmap(GraphModelComputerL2.VOLUMEGROUP, GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM);
        settingPerViewType.setGroupByBitmap(GraphModelComputerL2.COMPUTERGROUP, GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SwitchL0", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL0.SWGROUP, defaultL0Group);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SwitchL1", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL1.COMPUTERGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL1.SWGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL1.SUBSYSTEMGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL1.TAPELIBRARYGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL1.OTHERGROUP, GraphGroupingUtilities.GROUPBY_ALL);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SwitchL2", settingPerViewType);
        // SwitchL2 orders switch FC ports with GROUPBY_SWFCPORTBYORDER and sets the same five
        // GROUPBY_ALL device groups as SwitchL1.
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.SWFCPORTGROUP, GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.COMPUTERGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.SWGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.SUBSYSTEMGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.TAPELIBRARYGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSwitchL2.OTHERGROUP, GraphGroupingUtilities.GROUPBY_ALL);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("StorageL0", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelStorageL0.SUBSYSTEMGROUP, defaultL0Group);
        settingPerViewType.setGroupByBitmap(GraphModelStorageL0.TAPELIBRARYGROUP, defaultL0Group);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SubsystemL1", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL1.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SubsystemL2", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);
        // SubsystemL2 sets eight groups, the most of any view. Its internal and external variants
        // get different rules: internal disks by pool but external disks by device, and internal
        // volumes by pool but external volumes by subsystem.
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.VOLUMEGROUP_EXTERNAL, GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.DISKGROUP, GraphGroupingUtilities.GROUPBY_DISKBYPOOL);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.POOLGROUP, GraphGroupingUtilities.GROUPBY_POOLBYRAID);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.VOLUMEGROUP, GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.DISKGROUP_EXTERNAL, GraphGroupingUtilities.GROUPBY_DISKBYDEVICE);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.NSDGROUP, GraphGroupingUtilities.GROUPBY_NSDBYFILEPOOL);
        settingPerViewType.setGroupByBitmap(GraphModelSubsystemL2.FILESETGROUP, GraphGroupingUtilities.GROUPBY_FILESETBYFILESYSTEM);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("TapeLibraryL1", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelTapeLibraryL1.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("TapeLibraryL2", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelTapeLibraryL2.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);
        settingPerViewType.setGroupByBitmap(GraphModelTapeLibraryL2.TAPEDRIVEGROUP, GraphGroupingUtilities.GROUPBY_ALL);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SRGL0", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL0.SRGGROUP, defaultL0Group);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("SRGL2", settingPerViewType);
        // SRGL2 groups SRGs by relationship and reuses the SubsystemL2 rules for disks, external
        // disks and volumes, plus switches by fabric and GROUPBY_ALL for tape libraries and
        // others.
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.SRGGROUP, GraphGroupingUtilities.GROUPBY_SRGBYRELATIONSHIP);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.DISKGROUP, GraphGroupingUtilities.GROUPBY_DISKBYPOOL);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.DISKGROUP_EXTERNAL, GraphGroupingUtilities.GROUPBY_DISKBYDEVICE);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.VOLUMEGROUP, GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.TAPELIBRARYGROUP, GraphGroupingUtilities.GROUPBY_ALL);
        settingPerViewType.setGroupByBitmap(GraphModelSRGL2.OTHERGROUP, GraphGroupingUtilities.GROUPBY_ALL);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("OtherL0", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelOtherL0.OTHERGROUP, defaultL0Group);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("OtherL1", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelOtherL1.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("OtherL2", settingPerViewType);
        settingPerViewType.setGroupByBitmap(GraphModelOtherL2.SWGROUP, GraphGroupingUtilities.GROUPBY_SWBYFABRIC);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("DataPath", settingPerViewType);

        settingPerViewType = new SettingPerViewType();
        settingPerViewH.put("PlanPreview", settingPerViewType);

        return settingPerViewH;
    }

    /**
     * The element that describes the per-view-type topology settings/options.
     */
    protected class SettingPerViewType implements Serializable {
        /**
         * A fixed value lets stored instances keep loading after changes to the class body, as
         * long as this number stays the same.
         */
        static final long serialVersionUID = -6668634023292195251L;
        /**
         * Defaults to 0.62 for every view type. setSplitRatio stores any double without clamping
         * it to the 0 to 1 range.
         */
        protected double splitRatio = 0.62;    // the panel split ratio per view type.
        /**
         * Keys are GraphScopedType and values are Integer bitmaps, so lookups depend on
         * GraphScopedType's equals and hashCode.
         */
        protected Hashtable groupByH = new Hashtable(); //GraphScopedType:Integer(groupByBitmap)

        public SettingPerViewType() {
        }

        @Override
        public String toString() {
            // Labels the table as groupingH in the output although the field is groupByH, so text
            // searches of logs must use that label.
            StringBuffer sb = new StringBuffer();
            sb.append("PerViewType{");
            sb.append("splitRatio="+splitRatio);
            sb.append(",groupingH="+groupByH);
            sb.append("}");
            return sb.toString();
        }

        public double getSplitRatio() {
            return splitRatio;
        }

        public void setSplitRatio(double ratio) {
            splitRatio = ratio;
        }

        /**
         * Returns the live table; entries changed through it change this view's grouping.
         * setGroupBySet replaces the reference without copying.
         */
        public Hashtable getGroupBySet() {
            return this.groupByH;
        }

        public void setGroupBySet(Hashtable groupByH) {
            this.groupByH = groupByH;
        }

        /**
         * Returns null when the scoped type has no entry, as it always does for the four views
         * left empty in initializeSettingsPerView. Callers must handle that before unboxing.
         */
        public Integer getGroupByBitmap(GraphScopedType scopedType) {
            return (Integer)this.groupByH.get(scopedType);
        }

        /**
         * Overwrites any earlier bitmap for the same scoped type. A null type or a null bitmap
         * throws NullPointerException from Hashtable.put.
         */
        public void setGroupByBitmap(GraphScopedType scopedType, Integer groupByBitmap) {
            this.groupByH.put(scopedType, groupByBitmap);
        }
    }
}
