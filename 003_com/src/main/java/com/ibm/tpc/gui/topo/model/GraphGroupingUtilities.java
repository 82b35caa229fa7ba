/*
 * Splits a vector of topology graph entities into labelled groups by running a chain of grouping
 * strategies chosen from a bitmap of flags. applyGrouping starts with one group under an empty
 * GraphGroupKey and passes the whole group table to each selected strategy in turn. Each strategy
 * splits every existing group into subgroups and adds one more level to that group's key, so
 * setting several flags gives nested groupings. The strategies live in a static table keyed by
 * flag and share no state beyond the model passed in. Two further helpers add virtual zone sets,
 * zones and associations to a model, so zones and aliases that have no parent still appear in the
 * hierarchy.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphAlias;
import com.ibm.tpc.gui.topo.model.bean.GraphAlias2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2Alias;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Alias;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2Zone;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneFabric2ZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds only static members (flag constants, the flag-to-strategy table, the strategy classes and
 * two model helpers), so callers never need an instance.
 */
public class GraphGroupingUtilities {
    // Bit flags combined into the bitmap passed to applyGrouping()
    public static final Integer GROUPBY_ALL = new Integer(0);
    /**
     * Each flag below is a distinct power of two, so flags can be OR-ed into one bitmap and tested
     * separately. GROUPBY_ALL is zero and is never tested as a bit; it is used only when the whole
     * bitmap is zero. Example: GROUPBY_HEALTH | GROUPBY_UDP1 is 2 + 4 = 6, which applyGrouping
     * splits back into those two strategies.
     */
    public static final Integer GROUPBY_HEALTH = new Integer(2);
    public static final Integer GROUPBY_UDP1 = new Integer(4);
    public static final Integer GROUPBY_UDP2 = new Integer(8);
    public static final Integer GROUPBY_UDP3 = new Integer(16);
    public static final Integer GROUPBY_COMPUTERBYOS = new Integer(32);
    public static final Integer GROUPBY_SWBYFABRIC = new Integer(64);
    public static final Integer GROUPBY_SUBSYSTEMBYMODEL = new Integer(128);
    public static final Integer GROUPBY_DISKBYPOOL = new Integer(256);
    public static final Integer GROUPBY_DISKBYDEVICE = new Integer(512);
    public static final Integer GROUPBY_POOLBYRAID = new Integer(1024);
    public static final Integer GROUPBY_VOLUMEBYPOOL = new Integer(2048);
    public static final Integer GROUPBY_VOLUMEBYSUBSYSTEM = new Integer(4096);
    public static final Integer GROUPBY_SWFCPORTBYSLOT = new Integer(8192);
    public static final Integer GROUPBY_SWFCPORTBYENABLEDSTATE = new Integer(16384);
    public static final Integer GROUPBY_SWFCPORTBYORDER = new Integer(32768);
    public static final Integer GROUPBY_CHANGE = new Integer(65536);
    public static final Integer GROUPBY_COMPUTERBYVIRTUALIZER = new Integer(131072);
    public static final Integer GROUPBY_SWITCHBYVIRTUALIZER = new Integer(262144);
    public static final Integer GROUPBY_SRGBYRELATIONSHIP = new Integer(524288);
    public static final Integer GROUPBY_NSDBYFILEPOOL = new Integer(1048576);
    /**
     * A new flag must also get its own test in applyGrouping and an entry in groupByH; a flag with
     * a value but no test or entry has no effect on the result.
     */
    public static final Integer GROUPBY_FILESETBYFILESYSTEM = new Integer(2097152);

    /**
     * Returns a table that maps each GraphGroupKey to the Vector of entities in that group. The
     * input vector becomes the single starting group under an empty key, and each set flag then
     * replaces the whole table with its strategy's output. Strategies run in the fixed order of
     * the tests below, not in the order bits were set, so key levels always nest health first,
     * then UDP1, and so on. Bits that no test checks are ignored, and groupByBitmap must not be
     * null.
     */
    public static Hashtable applyGrouping(Vector entityV, Integer groupByBitmap, GraphModel dataModel)  {
        Hashtable groupH = new Hashtable();
        GraphGroupKey key = new GraphGroupKey();
        groupH.put(key, entityV);

        int bitmap = groupByBitmap.intValue();

        // A zero bitmap selects GroupingMethod_All, which only relabels the single starting group.
        // Returning here skips every other test, all of which would fail for zero anyway.
        if(bitmap == 0) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_ALL);
            groupH = groupBy.applyGrouping(groupH, dataModel);
            return groupH;
        }

        // Example: bitmap 6 first splits the entities by health status; the UDP1 test then splits
        // each health group by its UDP1 value. Every final key therefore carries two levels,
        // health first, then UDP1.
        if((bitmap & GROUPBY_HEALTH.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_HEALTH);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_UDP1.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_UDP1);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_UDP2.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_UDP2);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_UDP3.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_UDP3);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        // From here on most strategies cast each entity to one concrete bean type, so only flags
        // that match the kind of entity in entityV should be set; a mismatched flag ends in a
        // ClassCastException.
        if((bitmap & GROUPBY_COMPUTERBYOS.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_COMPUTERBYOS);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SWBYFABRIC.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SWBYFABRIC);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SUBSYSTEMBYMODEL.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SUBSYSTEMBYMODEL);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        // The two disk flags can be combined. By-pool runs first, so disks are split by pool, and
        // each pool group is then split by the computer or subsystem that holds its disks.
        if((bitmap & GROUPBY_DISKBYPOOL.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_DISKBYPOOL);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_DISKBYDEVICE.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_DISKBYDEVICE);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_POOLBYRAID.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_POOLBYRAID);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        // With both volume flags set, volumes are grouped by pool first and each pool group is
        // then split by owning subsystem.
        if((bitmap & GROUPBY_VOLUMEBYPOOL.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_VOLUMEBYPOOL);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_VOLUMEBYSUBSYSTEM.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_VOLUMEBYSUBSYSTEM);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        // When the slot, enabled-state and order flags are combined, order runs last. Its rows of
        // sixteen are therefore cut inside each slot and state group, not across the whole port
        // list.
        if((bitmap & GROUPBY_SWFCPORTBYSLOT.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SWFCPORTBYSLOT);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SWFCPORTBYENABLEDSTATE.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SWFCPORTBYENABLEDSTATE);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SWFCPORTBYORDER.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SWFCPORTBYORDER);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_CHANGE.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_CHANGE);
            groupH = groupBy.applyGrouping(groupH, dataModel);            
        }

        if((bitmap & GROUPBY_COMPUTERBYVIRTUALIZER.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_COMPUTERBYVIRTUALIZER);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SWITCHBYVIRTUALIZER.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SWITCHBYVIRTUALIZER);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_SRGBYRELATIONSHIP.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_SRGBYRELATIONSHIP);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_NSDBYFILEPOOL.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_NSDBYFILEPOOL);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        if((bitmap & GROUPBY_FILESETBYFILESYSTEM.intValue()) != 0 ) {
            IGroupingMethod groupBy = (IGroupingMethod) groupByH.get(GROUPBY_FILESETBYFILESYSTEM);
            groupH = groupBy.applyGrouping(groupH, dataModel);
        }

        // If the bitmap is non-zero but none of the tested bits is set, the starting table comes
        // back unchanged, with one group under the empty key. An empty entity vector yields an
        // empty table from every strategy except GroupingMethod_All, which keeps one empty group.
        return groupH;
    }

    //================================================================================
    //  GroupingMethod Interface and Implementations
    //================================================================================
    protected static final Hashtable groupByH = new Hashtable();

    static {
        // Maps each flag Integer to one shared strategy instance; the strategies have no fields,
        // so one instance serves every call. Hashtable lookup compares Integer values, so any
        // Integer equal to a flag finds its strategy. This block depends on the flag constants
        // being declared above it: static initialisers run in text order, and a flag declared
        // below would still be null here, making put throw NullPointerException.
        groupByH.put(GROUPBY_ALL, new GroupingMethod_All());
        groupByH.put(GROUPBY_HEALTH, new GroupingMethod_Health());
        groupByH.put(GROUPBY_UDP1, new GroupingMethod_UDP1());
        groupByH.put(GROUPBY_UDP2, new GroupingMethod_UDP2());
        groupByH.put(GROUPBY_UDP3, new GroupingMethod_UDP3());
        groupByH.put(GROUPBY_COMPUTERBYOS, new GroupingMethod_ComputerByOS());
        groupByH.put(GROUPBY_SWBYFABRIC, new GroupingMethod_SwitchByFabric());
        groupByH.put(GROUPBY_SUBSYSTEMBYMODEL, new GroupingMethod_SubsystemByModel());
        groupByH.put(GROUPBY_DISKBYPOOL, new GroupingMethod_DiskByPool());
        groupByH.put(GROUPBY_DISKBYDEVICE, new GroupingMethod_DiskByDevice());
        groupByH.put(GROUPBY_POOLBYRAID, new GroupingMethod_PoolByRAID());
        groupByH.put(GROUPBY_VOLUMEBYPOOL, new GroupingMethod_VolumeByPool());
        groupByH.put(GROUPBY_VOLUMEBYSUBSYSTEM, new GroupingMethod_VolumeBySubsystem());
        groupByH.put(GROUPBY_SWFCPORTBYSLOT, new GroupingMethod_SWFCPortBySlot());
        groupByH.put(GROUPBY_SWFCPORTBYENABLEDSTATE, new GroupingMethod_SWFCPortByEnabledState());
        groupByH.put(GROUPBY_SWFCPORTBYORDER, new GroupingMethod_SWFCPortByOrder());
        groupByH.put(GROUPBY_CHANGE, new GroupingMethod_Change());
        groupByH.put(GROUPBY_COMPUTERBYVIRTUALIZER, new GroupingMethod_ComputerByVirtualizer());
        groupByH.put(GROUPBY_SWITCHBYVIRTUALIZER, new GroupingMethod_SwitchByVirtualizer());
        groupByH.put(GROUPBY_SRGBYRELATIONSHIP, new GroupingMethod_SRGByRelationship());
        groupByH.put(GROUPBY_NSDBYFILEPOOL, new GroupingMethod_NSDByFilepool());
        groupByH.put(GROUPBY_FILESETBYFILESYSTEM, new GroupingMethod_FilesetByFilesystem());
    }

    /**
     * Strategy used for a zero bitmap. It keeps each incoming group's entities unchanged and adds
     * one key level whose value is the localized "all" label, so even the ungrouped view has one
     * named group.
     */
    protected static class GroupingMethod_All implements IGroupingMethod {
		public String getMethodName() {
			return GuiUtil.getString("TOPO_LABEL_GROUPING_BYSINGLEGROUP");
		}

		public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                // Every group gets the same label. With the single starting group this gives
                // exactly one output group, and the incoming entity vector itself is put into the
                // new table rather than a copy.
                String value = GuiUtil.getString("TOPO_LABEL_GROUPING_ALL");

                GraphGroupKey newKey = new GraphGroupKey(key);
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                newGroupH.put(newKey, entityV);
            }

            return newGroupH;
        }

    }

    /**
     * Splits each group by the entity's health status Integer. The key value is the status, and
     * the alias is the text that GraphModelUtilities.getStatusAlias returns for it.
     */
    protected static class GroupingMethod_Health implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYHEALTH");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphEntity entity = (GraphEntity) entityV.elementAt(i);

                    Integer value = entity.getHealthStatus();
                    // A missing status is treated as STATUS_NA, so entities without health data
                    // share one group instead of getting a key with a null value.
                    if(value == null) value = GraphModelConstant.STATUS_NA;
                    String valueAlias = GraphModelUtilities.getStatusAlias(value);

                    // Copying the parent key before adding the new level keeps all earlier levels.
                    // As a result, entities from different parent groups never merge, even when
                    // their status is the same.
                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    // Entities share a vector only when their new keys are equal under
                    // GraphGroupKey's equals and hashCode. The first entity with a given key
                    // creates the vector, and later ones are appended in input order.
                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Splits each group by the entity's UDP1 string and uses the two-argument key, which carries
     * no separate alias.
     */
    protected static class GroupingMethod_UDP1 implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP1");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphEntity entity = (GraphEntity) entityV.elementAt(i);

                    String value = entity.getUDP1();
                    // A null UDP1 is replaced by the localized not-available label, so entities
                    // with no value share one group. An entity whose UDP1 text happens to equal
                    // that label gets exactly the same key arguments.
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Same scheme as the UDP1 strategy but reads getUDP2; null values go to the not-available
     * label in the same way.
     */
    protected static class GroupingMethod_UDP2 implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP2");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphEntity entity = (GraphEntity) entityV.elementAt(i);

                    String value = entity.getUDP2();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Same scheme as the UDP1 strategy but reads getUDP3, with the same not-available fallback for
     * null.
     */
    protected static class GroupingMethod_UDP3 implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP3");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphEntity entity = (GraphEntity) entityV.elementAt(i);

                    String value = entity.getUDP3();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Requires every entity in every incoming group to be a GraphComputer, because the cast fails
     * on anything else. Computers are grouped by their OS type string, and a null type goes to the
     * not-available label.
     */
    protected static class GroupingMethod_ComputerByOS implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYOS");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphComputer entity = (GraphComputer) entityV.elementAt(i);

                    String value = entity.getOSType();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Groups switches by the fabric that the model's GraphFabric2Switch associations link them to.
     * Switches with no such link go into one not-available group per parent group.
     */
    protected static class GroupingMethod_SwitchByFabric implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYFABRIC");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                // Indexes the group's switches by entity ID so each association can be matched
                // with one lookup. If two entries share an ID, only the last one put is kept.
                Hashtable swH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphSwitch entity = (GraphSwitch) entityV.elementAt(i);
                    GraphSwitch.ID entityID = (GraphSwitch.ID) entity.getEntityID();
                    swH.put(entityID, entity);
                }

                Hashtable fabricH = new Hashtable();
                // Walks every fabric-to-switch association in the whole model, once for each
                // parent group. Associations whose switch is not in this group find nothing in swH
                // and are skipped.
                Enumeration enu2 = dataModel.enumerate(GraphFabric2Switch.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphFabric2Switch fabric2sw = (GraphFabric2Switch) enu2.nextElement();
                    GraphSwitch.ID swID = fabric2sw.getSwitchID();
                    // Removing the switch instead of just reading it places each switch at most
                    // once. If a switch is linked to two fabrics, only the first association
                    // enumerated counts, and anything still in swH after the loop has no fabric.
                    GraphSwitch entity = (GraphSwitch) swH.remove(swID);
                    if(entity == null) continue;

                    GraphFabric.ID fabricID = fabric2sw.getFabricID();
                    GraphFabric fabric = (GraphFabric) fabricH.get(fabricID);
                    if(fabric == null) {
                        fabric = (GraphFabric) dataModel.get(fabricID);
                    }

                    // The fabric ID's string form is the key value and the display name is only
                    // the alias. Two fabrics with the same display name therefore still form
                    // separate groups.
                    String value = fabricID.toString();
                    String valueAlias = fabric.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    GraphGroupKey.Key k = new GraphGroupKey.Key(getMethodName(), value, valueAlias);
                    k.setJumping(fabric, "ICON_FABRIC_16_SELECTED", "ICON_FABRIC_16_UNSELECTED");
                    newKey.addKey(k);

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Switch are not in a Fabric.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                // Leftover switches are read in Hashtable order, so the not-available group does
                // not keep the input order.
                Enumeration enu3 = swH.elements();
                while(enu3.hasMoreElements()) {
                    GraphSwitch entity = (GraphSwitch) enu3.nextElement();
                    v.add(entity);
                }

                // The not-available group is added only when some switches remain. A parent group
                // whose switches all have fabrics produces no empty extra group.
                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Requires subsystem entities and groups them by their model string, with null mapped to the
     * not-available label.
     */
    protected static class GroupingMethod_SubsystemByModel implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYMODEL");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphSubsystem entity = (GraphSubsystem) entityV.elementAt(i);

                    String value = entity.getModel();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Groups disks by pool through GraphPool2Disk associations, using the same scheme as the
     * switch-by-fabric strategy: index by ID, remove on match, then collect leftovers.
     */
    protected static class GroupingMethod_DiskByPool implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable diskH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphDisk entity = (GraphDisk) entityV.elementAt(i);
                    GraphDisk.ID entityID = (GraphDisk.ID) entity.getEntityID();
                    diskH.put(entityID, entity);
                }

                Hashtable poolH = new Hashtable();
                Enumeration enu2 = dataModel.enumerate(GraphPool2Disk.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphPool2Disk pool2disk = (GraphPool2Disk) enu2.nextElement();
                    GraphDisk.ID diskID = pool2disk.getDiskID();
                    // A disk linked to several pools ends up only in the pool whose association is
                    // enumerated first. A disk with no link stays in diskH and goes to
                    // not-available.
                    GraphDisk entity = (GraphDisk) diskH.remove(diskID);
                    if(entity == null) continue;

                    GraphPool.ID poolID = pool2disk.getPoolID();
                    GraphPool pool = (GraphPool) poolH.get(poolID);
                    if(pool == null) {
                        pool = (GraphPool) dataModel.get(poolID);
                    }

                    String value = poolID.toString();
                    String valueAlias = pool.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    // The key value is the pool ID string and the alias is the pool's display
                    // name. Unlike the fabric and subsystem keys, this key carries no jumping
                    // target or icons.
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Disk are not in a Pool.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = diskH.elements();
                while(enu3.hasMoreElements()) {
                    GraphDisk entity = (GraphDisk) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Requires pool entities and groups them by RAID level string, with null mapped to the
     * not-available label.
     */
    protected static class GroupingMethod_PoolByRAID implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYRAID");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphPool entity = (GraphPool) entityV.elementAt(i);

                    String value = entity.getRAIDLevel();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Groups volumes by owning subsystem through GraphSubsystem2Volume associations. The
     * remove-once and leftover rules match the other association-based strategies.
     */
    protected static class GroupingMethod_VolumeBySubsystem implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYSUBSYSTEM");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable volumeH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphVolume entity = (GraphVolume) entityV.elementAt(i);
                    GraphVolume.ID entityID = (GraphVolume.ID) entity.getEntityID();
                    volumeH.put(entityID, entity);
                }

                Hashtable subsystemH = new Hashtable();
                Enumeration enu2 = dataModel.enumerate(GraphSubsystem2Volume.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphSubsystem2Volume subsystem2volume = (GraphSubsystem2Volume) enu2.nextElement();
                    GraphVolume.ID volumeID = subsystem2volume.getVolumeID();
                    GraphVolume entity = (GraphVolume) volumeH.remove(volumeID);
                    if(entity == null) continue;

                    GraphSubsystem.ID subsystemID = subsystem2volume.getSubsystemID();
                    GraphSubsystem subsystem = (GraphSubsystem) subsystemH.get(subsystemID);
                    if(subsystem == null) {
                        subsystem = (GraphSubsystem) dataModel.get(subsystemID);
                    }

                    String value = subsystemID.toString();
                    String valueAlias = subsystem.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    GraphGroupKey.Key k = new GraphGroupKey.Key(getMethodName(), value, valueAlias);
                    // Boolean.TRUE.equals treats a null virtualizer flag as false. Such subsystems
                    // get the plain subsystem icons, and only an explicit TRUE selects the
                    // virtualizer icons.
                    if(Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
                        k.setJumping(subsystem, "ICON_SVC_16_SELECTED", "ICON_SVC_16_UNSELECTED");
                    } else {
                        k.setJumping(subsystem, "ICON_SUBSYSTEM_16_SELECTED", "ICON_SUBSYSTEM_16_UNSELECTED");
                    }
                    newKey.addKey(k);

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Volume are not in a Subsystem.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = volumeH.elements();
                while(enu3.hasMoreElements()) {
                    GraphVolume entity = (GraphVolume) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Groups volumes by pool through GraphPool2Volume associations. It returns the same method
     * label as the disk-by-pool strategy, so the key levels from both read the same.
     */
    protected static class GroupingMethod_VolumeByPool implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable volumeH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphVolume entity = (GraphVolume) entityV.elementAt(i);
                    GraphVolume.ID entityID = (GraphVolume.ID) entity.getEntityID();
                    volumeH.put(entityID, entity);
                }

                Hashtable poolH = new Hashtable();
                Enumeration enu2 = dataModel.enumerate(GraphPool2Volume.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphPool2Volume pool2volume = (GraphPool2Volume) enu2.nextElement();
                    GraphVolume.ID volumeID = pool2volume.getVolumeID();
                    // As in the other association walks, each volume is placed by the first pool
                    // association that mentions it, and later links for the same volume find
                    // nothing to remove.
                    GraphVolume entity = (GraphVolume) volumeH.remove(volumeID);
                    if(entity == null) continue;

                    GraphPool.ID poolID = pool2volume.getPoolID();
                    GraphPool pool = (GraphPool) poolH.get(poolID);
                    if(pool == null) {
                        pool = (GraphPool) dataModel.get(poolID);
                    }

                    String value = poolID.toString();
                    String valueAlias = pool.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Volume are not in a Pool.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = volumeH.elements();
                while(enu3.hasMoreElements()) {
                    GraphVolume entity = (GraphVolume) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Groups disks by the computer or the subsystem that holds them, in two passes over the
     * model's associations that share one diskH.
     */
    protected static class GroupingMethod_DiskByDevice implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYDEVICE");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable diskH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphDisk entity = (GraphDisk) entityV.elementAt(i);
                    GraphDisk.ID entityID = (GraphDisk.ID) entity.getEntityID();
                    diskH.put(entityID, entity);
                }

                Hashtable computerH = new Hashtable();
                Hashtable subsystemH = new Hashtable();

                // Computer associations are read first. Matched disks are removed from diskH, so a
                // disk linked to both a computer and a subsystem is grouped under the computer
                // only.
                Enumeration enu2 = dataModel.enumerate(GraphComputer2Disk.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphComputer2Disk computer2disk = (GraphComputer2Disk) enu2.nextElement();
                    GraphDisk.ID diskID = computer2disk.getDiskID();
                    GraphDisk entity = (GraphDisk) diskH.remove(diskID);
                    if(entity == null) continue;

                    GraphComputer.ID computerID = computer2disk.getComputerID();
                    GraphComputer computer = (GraphComputer) computerH.get(computerID);
                    if(computer == null) {
                        computer = (GraphComputer) dataModel.get(computerID);
                    }

                    String value = computerID.toString();
                    String valueAlias = computer.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    GraphGroupKey.Key k = new GraphGroupKey.Key(getMethodName(), value, valueAlias);
                    k.setJumping(computer, "ICON_COMPUTER_16_SELECTED", "ICON_COMPUTER_16_UNSELECTED");
                    newKey.addKey(k);

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }


                // This pass sees only disks that no computer claimed. Both passes use the same
                // method name, so computer groups and subsystem groups sit side by side at one key
                // level.
                enu2 = dataModel.enumerate(GraphSubsystem2Disk.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphSubsystem2Disk subsystem2disk = (GraphSubsystem2Disk) enu2.nextElement();
                    GraphDisk.ID diskID = subsystem2disk.getDiskID();
                    GraphDisk entity = (GraphDisk) diskH.remove(diskID);
                    if(entity == null) continue;

                    GraphSubsystem.ID subsystemID = subsystem2disk.getSubsystemID();
                    GraphSubsystem subsystem = (GraphSubsystem) subsystemH.get(subsystemID);
                    if(subsystem == null) {
                        subsystem = (GraphSubsystem) dataModel.get(subsystemID);
                    }

                    String value = subsystemID.toString();
                    String valueAlias = subsystem.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    GraphGroupKey.Key k = new GraphGroupKey.Key(getMethodName(), value, valueAlias);
                    // Subsystem keys choose their icons as in the volume-by-subsystem strategy:
                    // the virtualizer icons for TRUE, and the plain subsystem icons for FALSE or
                    // null.
                    if(Boolean.TRUE.equals(subsystem.getIsVirtualizer())) {
                        k.setJumping(subsystem, "ICON_SVC_16_SELECTED", "ICON_SVC_16_UNSELECTED");
                    } else {
                        k.setJumping(subsystem, "ICON_SUBSYSTEM_16_SELECTED", "ICON_SUBSYSTEM_16_UNSELECTED");
                    }
                    newKey.addKey(k);

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Disk are not in a Computer/Subsystem.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = diskH.elements();
                while(enu3.hasMoreElements()) {
                    GraphDisk entity = (GraphDisk) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Groups Fibre Channel port entities by slot. The key's alias is the slot text and its value
     * is the slot parsed as an Integer.
     */
    protected static class GroupingMethod_SWFCPortBySlot implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYSLOT");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphFCPort entity = (GraphFCPort) entityV.elementAt(i);

                    String valueAlias = entity.getSlot();
                    if(valueAlias == null) valueAlias = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    // Key value is the numeric slot, or -1 when the slot is not a number.
                    Integer value = new Integer(-1);
                    // Example: slot "3" gives value 3 and alias "3". A slot that is not a number,
                    // or a missing slot whose alias is now the not-available label, fails to parse
                    // and leaves value at -1. Any parse exception is swallowed, so one bad slot
                    // never stops the grouping.
                    try {
                        if(valueAlias != null) value = new Integer(Integer.parseInt(valueAlias));
                    } catch(Exception ignore) {
                    }

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Groups ports by their enabled-state Integer. The alias comes from
     * GraphModelUtilities.getEnabledState and falls back to the not-available label when that
     * returns null.
     */
    protected static class GroupingMethod_SWFCPortByEnabledState implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYENABLEDSTATE");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphFCPort entity = (GraphFCPort) entityV.elementAt(i);

                    // Unlike the health strategy, a null state is not replaced here, so the key
                    // value itself can be null while the alias reads not-available.
                    Integer value = entity.getEnabledState();
                    String valueAlias = GraphModelUtilities.getEnabledState(value);
                    if(valueAlias == null) valueAlias = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Splits each group into consecutive rows of at most sixteen ports after sorting them, and
     * labels each row with its first and last port.
     */
    protected static class GroupingMethod_SWFCPortByOrder implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYORDER");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                // Sorts the incoming group's vector in place, so the caller's vector is reordered
                // as well. Row boundaries follow DEFAULT_COMPARATOR order.
                Collections.sort(entityV, GraphModelUtilities.DEFAULT_COMPARATOR);

                Vector rowV = new Vector();
                Vector newRow = null;
                // newRow is set back to null after the sixteenth element, so the next element
                // opens a new row. Example: 40 ports give rows of 16, 16 and 8 with values 0, 1
                // and 2. An empty group gives no rows and disappears from the result.
                for(int i=0; i<entityV.size(); i++) {
                    if(newRow == null) {
                        newRow = new Vector();
                        rowV.add(newRow);
                    }

                    newRow.add(entityV.elementAt(i));
                    if(newRow.size() == 16) newRow = null;
                }

                // Every row holds at least one port by construction, so elementAt(0) and the last
                // element always exist.
                for(int i=0; i<rowV.size(); i++) {
                    Vector v = (Vector) rowV.elementAt(i);
                    GraphFCPort startFCPort = (GraphFCPort) v.elementAt(0);
                    GraphFCPort endFCPort = (GraphFCPort) v.elementAt(v.size()-1);

                    StringBuffer sb = new StringBuffer();
                    // A port is labelled by its index if set, else by its port number, else by its
                    // display name, and the two ends of a row may use different fallbacks.
                    // Example: a row of ports indexed 0 to 15 gets the alias "0-15".
                    sb.append(startFCPort.getIndex() != null ? startFCPort.getIndex() : startFCPort.getPortNumber() != null ? startFCPort.getPortNumber() : startFCPort.getDisplayName());
                    sb.append("-");
                    sb.append(endFCPort.getIndex() != null ? endFCPort.getIndex() : endFCPort.getPortNumber() != null ? endFCPort.getPortNumber() : endFCPort.getDisplayName());

                    // Key value is the row index; the alias shows the port range.
                    Integer value = new Integer(i);
                    String valueAlias = sb.toString();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    // Rows are put straight into the table without a merge lookup. The row index
                    // already makes each key distinct within one parent group.
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Groups entities by their change status Integer, with the alias taken from
     * TopoResource.getChangeStringValue.
     */
    protected static class GroupingMethod_Change implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYCHANGE");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphEntity entity = (GraphEntity) entityV.elementAt(i);

                    Integer value = entity.getChangeRoverStatus();
                    // A missing change status counts as STATUS_MODIFIED, so such entities join the
                    // modified group instead of getting a null key value.
                    if(value == null) value = GraphModelConstant.STATUS_MODIFIED;
                    String valueAlias = TopoResource.getChangeStringValue(value);

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Groups switches under the display name of the switch whose WWN equals their parent WWN,
     * looking for that parent only among switches in the same incoming group.
     */
    protected static class GroupingMethod_SwitchByVirtualizer implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYVIRTUALIZER");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                // The first pass maps WWN to display name for this group only. Switches missing
                // either field are left out and cannot act as a parent, and a later switch with
                // the same WWN replaces the earlier name.
                HashMap swDisplayNames = new HashMap();
                for(int i=0;i<entityV.size();i++) {
                    GraphSwitch entity = (GraphSwitch) entityV.elementAt(i);
                    String swWwn = entity.getWWN();
                    String swDispName = entity.getDisplayName();
                    if(swWwn != null && swDispName != null) {
                        swDisplayNames.put(swWwn, swDispName);
                    }
            
                }
                for(int i=0;i<entityV.size();i++) {
                    GraphSwitch entity = (GraphSwitch) entityV.elementAt(i);
                    String value = entity.getParentWWN();
                    // Example: if switch S2's parent WWN equals S1's WWN, S2 joins the group named
                    // by S1's display name, while S1 with no parent goes to not-available. A
                    // parent outside this group also gives not-available. Because the value is the
                    // display name, parents that share a display name share one group.
                    if(value != null && swDisplayNames.containsKey(value)) {
                        value = (String)swDisplayNames.get(value);
                    } else {
                        value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                    }

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Requires computer entities and groups them by their parent label string, with null mapped to
     * the not-available label. No model lookup is made.
     */
    protected static class GroupingMethod_ComputerByVirtualizer implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYVIRTUALIZER");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphComputer entity = (GraphComputer) entityV.elementAt(i);

                    String value = entity.getParentLabel();
                    if(value == null) value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

            }

            return newGroupH;
        }

    }

    /**
     * Splits each group of GraphSRG entries into a parents group and a children group according to
     * each entry's relationship string.
     */
    protected static class GroupingMethod_SRGByRelationship implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYOS");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                for(int i=0;i<entityV.size();i++) {
                    GraphSRG srg = (GraphSRG) entityV.elementAt(i);

                    // Entries that carry the Focus scope are skipped and appear in no output
                    // group.
                    if(srg.containScope("Focus")){
                        continue;
                    }
                    
                    String value = srg.getRelationship();

                    // Entries with a null relationship are skipped as well, so the output can hold
                    // fewer entities than the input.
                    if(value != null){

                        String methodName = null;

                        // The comparison ignores case, so "Parent" and "PARENT" both get the
                        // parents label; every other non-null string gets the children label.
                        if(value.toLowerCase().equals("parent")){

                           methodName = GuiUtil.getString("TOPO_LABEL_ENTITY_PARENTS");

                        }else{

                           methodName = GuiUtil.getString("TOPO_LABEL_ENTITY_CHILDREN");

                        }
                    
                        GraphGroupKey newKey = new GraphGroupKey(key);
                        // This key level is built from the raw relationship string and the chosen
                        // label, not from getMethodName as in the other strategies.
                        newKey.addKey(new GraphGroupKey.Key(value, methodName));

                        Vector v = (Vector) newGroupH.get(newKey);
                        if(v == null) {
                            v = new Vector();
                            newGroupH.put(newKey, v);
                        }
                        v.add(srg);
                    }
                }

            }

            return newGroupH;
        }

    }

    /**
     * Adds to the model one virtual zone set, created from "Orphan", that holds every zone no zone
     * set contains, so such zones still have a parent. Nothing is added when every zone already
     * belongs to a zone set.
     */
    protected static void groupOrphanZone(GraphModel model) {
        // 1) check orphan Zone
        GraphZoneSet zset = null;
        GraphZoneSet.ID zsetID = null;

        Enumeration zoneIDEnu = model.enumerateID(GraphZone.TYPE);
        Vector entityV = new Vector();
        while(zoneIDEnu.hasMoreElements()) {
            GraphZone.ID zoneID = (GraphZone.ID) zoneIDEnu.nextElement();

            Enumeration zsetIDEnu = model.associatorID(GraphZoneSet2Zone.TYPE, zoneID);
            // Any zone-set association at all means the zone is not an orphan, and it is skipped.
            if(zsetIDEnu.hasMoreElements()) continue;  // not the orphan Zone

            GraphEntity zone = model.get(zoneID);

            // The virtual zone set is created on the first orphan only, so a model without orphans
            // gets no extra entity. It is marked inactive, scoped Orphan, and put into the model
            // before any association refers to it.
            if(zset == null) {
                // 1.1) create a virtual ZoneSet
                zset = new GraphZoneSet("Orphan");
                zsetID = (GraphZoneSet.ID) zset.getEntityID();

                zset.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_ORPHANZONES"));
                zset.setActive(Boolean.FALSE);
                zset.addScope("Orphan");
                model.put(zset);

                // 1.2) associate the ZoneFabric which zone belongs to with virtual ZoneSet
                Enumeration zfabricIDEnu = model.associatorID(GraphZoneFabric2Zone.TYPE, zoneID);
                // These fabric links are made only while the zone set is being created, so they
                // come from the zone fabrics of the first orphan zone found. Each link ID joins
                // the fabric ID and the zone set ID with a plus sign.
                while(zfabricIDEnu.hasMoreElements()) {
                    GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID) zfabricIDEnu.nextElement();

                    GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet(zfabricID.getID()+"+"+ zsetID.getID());
                    zfabric2zset.setZoneFabricID(zfabricID);
                    zfabric2zset.setZoneSetID(zsetID);
                    model.put(zfabric2zset);
                }
            }

            // The orphan zones collected here feed the change-status aggregation after the loop.
            entityV.add(zone);

            // 1.3) associate zone with virtual ZoneSet
            GraphZoneSet2Zone zset2zone = new GraphZoneSet2Zone(zsetID.getID() + "+" + zoneID.getID());
            zset2zone.setZoneSetID(zsetID);
            zset2zone.setZoneID(zoneID);
            // The association ID joins the zone set ID and the zone ID with a plus sign, for
            // example zone set ID X and zone ID Z give "X+Z"; each orphan zone gets one such link.
            model.put(zset2zone);
        }

        // The virtual zone set's change status is aggregated from its orphan zones. With no
        // orphans zset stays null and nothing is set.
        if(zset != null) {
            zset.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
        }
    }


    /**
     * Groups NSD entities by file pool through GraphFilepool2NSD associations. The remove-once
     * rule and the non-empty not-available leftover group match the other association-based
     * strategies.
     */
    protected static class GroupingMethod_NSDByFilepool implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYFILEPOOL");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable nsdH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphNSD entity = (GraphNSD) entityV.elementAt(i);
                    GraphNSD.ID entityID = (GraphNSD.ID) entity.getEntityID();
                    nsdH.put(entityID, entity);
                }

                Hashtable filepoolH = new Hashtable();
                Enumeration enu2 = dataModel.enumerate(GraphFilepool2NSD.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphFilepool2NSD filepool2nsd = (GraphFilepool2NSD) enu2.nextElement();
                    GraphNSD.ID nsdID = filepool2nsd.getNSDID();
                    GraphNSD entity = (GraphNSD) nsdH.remove(nsdID);
                    if(entity == null) continue;

                    GraphFilepool.ID filepoolID = filepool2nsd.getFilepoolID();
                    GraphFilepool filepool = (GraphFilepool) filepoolH.get(filepoolID);
                    if(filepool == null) {
                        filepool = (GraphFilepool) dataModel.get(filepoolID);
                    }

                    // The file pool ID string is the key value and its display name the alias, so
                    // file pools with the same name still form separate groups.
                    String value = filepoolID.toString();
                    String valueAlias = filepool.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining NSD are not in a Filepool.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = nsdH.elements();
                while(enu3.hasMoreElements()) {
                    GraphNSD entity = (GraphNSD) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Groups filesets by file system through GraphFilesystem2Fileset associations, placing each
     * fileset under the first file system linked to it. Unlinked filesets go to a not-available
     * group only when there are any.
     */
    protected static class GroupingMethod_FilesetByFilesystem implements IGroupingMethod {
        public String getMethodName() {
            return GuiUtil.getString("TOPO_LABEL_GROUPING_BYFILESYSTEM");
        }

        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel) {
            Hashtable newGroupH = new Hashtable();

            Enumeration enu = groupH.keys();
            while (enu.hasMoreElements()) {
                GraphGroupKey key = (GraphGroupKey) enu.nextElement();
                Vector entityV = (Vector) groupH.get(key);

                Hashtable filesetH = new Hashtable();
                for(int i=0; i<entityV.size(); i++) {
                    GraphFileset entity = (GraphFileset) entityV.elementAt(i);
                    GraphFileset.ID entityID = (GraphFileset.ID) entity.getEntityID();
                    filesetH.put(entityID, entity);
                }

                Hashtable filesystemH = new Hashtable();
                Enumeration enu2 = dataModel.enumerate(GraphFilesystem2Fileset.TYPE);
                while(enu2.hasMoreElements()) {
                    GraphFilesystem2Fileset f2f = (GraphFilesystem2Fileset) enu2.nextElement();
                    GraphFileset.ID nsdID = f2f.getFilesetID();
                    // Removing the fileset from filesetH on its first match stops a second link
                    // from placing it twice, and leaves only unlinked filesets behind for the
                    // leftover group.
                    GraphFileset entity = (GraphFileset) filesetH.remove(nsdID);
                    if(entity == null) continue;

                    GraphFilesystem.ID filesystemID = f2f.getFilesystemID();
                    GraphFilesystem filesystem = (GraphFilesystem) filesystemH.get(filesystemID);
                    if(filesystem == null) {
                        filesystem = (GraphFilesystem) dataModel.get(filesystemID);
                    }

                    String value = filesystemID.toString();
                    String valueAlias = filesystem.getDisplayName();

                    GraphGroupKey newKey = new GraphGroupKey(key);
                    newKey.addKey(new GraphGroupKey.Key(getMethodName(), value, valueAlias));

                    Vector v = (Vector) newGroupH.get(newKey);
                    if(v == null) {
                        v = new Vector();
                        newGroupH.put(newKey, v);
                    }
                    v.add(entity);
                }

                // The remaining Fileset are not in a Filesystem.
                GraphGroupKey newKey = new GraphGroupKey(key);
                String value = GuiUtil.getString("TOPO_LABEL_COMMON_NA");
                newKey.addKey(new GraphGroupKey.Key(getMethodName(), value));

                Vector v = new Vector();
                Enumeration enu3 = filesetH.elements();
                while(enu3.hasMoreElements()) {
                    GraphFileset entity = (GraphFileset) enu3.nextElement();
                    v.add(entity);
                }

                if(v.size() > 0) {
                    newGroupH.put(newKey, v);
                }
            }

            return newGroupH;
        }

    }

    /**
     * Gives every alias that no zone references a place in the zone hierarchy. It adds one virtual
     * zone set created from "Orphan_Alias" and, for each orphan alias, one virtual zone linked to
     * that alias's zone members.
     */
    protected static void groupOrphanAlias(GraphModel model) {
        // 1) check orphan Alias
        GraphZoneSet zset = null;
        GraphZoneSet.ID zsetID = null;
        
        GraphZone zone = null;
        GraphZone.ID zoneID = null;
        
        String prefix = "Alias: ";
        String aliasDisplayName = prefix;

        GraphZoneSet2Zone zset2zone = null;
        
        Enumeration aliasIDEnu = model.enumerateID(GraphAlias.TYPE);
        Vector entityV = new Vector();
        
        while(aliasIDEnu.hasMoreElements()) {
            // Resetting the name to the bare prefix on each pass stops names from running
            // together. Example: orphans named hostA then hostB become "Alias: hostA" and "Alias:
            // hostB"; without the reset the second would read "Alias: hostAhostB".
            aliasDisplayName = prefix;
            
            GraphAlias.ID aliasID = (GraphAlias.ID) aliasIDEnu.nextElement();
            
            Enumeration zoneIDEnu = model.associatorID(GraphZone2Alias.TYPE, aliasID);
            // An alias that any zone references through GraphZone2Alias is not an orphan and is
            // skipped.
            if(zoneIDEnu.hasMoreElements()) continue;  // not an orphan Alias

            GraphEntity alias = model.get(aliasID);
            
            // Created only on the first orphan alias, with the same Orphan scope as the
            // orphan-zone set but its own ID and display label. Its fabric links come from the
            // ZoneFabric2Alias associations of that first orphan alias.
            if(zset == null) {
                // 1.1) create a virtual ZoneSet
                zset = new GraphZoneSet("Orphan_Alias");
                zsetID = (GraphZoneSet.ID) zset.getEntityID();

                zset.setDisplayName(GuiUtil.getString("TOPO_LABEL_ENTITY_ORPHANALIASES"));
                zset.setActive(Boolean.FALSE);
                zset.addScope("Orphan");
                model.put(zset);

                // 1.2) associate the ZoneFabric which alias belongs to with virtual ZoneSet
                Enumeration zfabricIDEnu = model.associatorID(GraphZoneFabric2Alias.TYPE, aliasID);
                while(zfabricIDEnu.hasMoreElements()) {
                    GraphZoneFabric.ID zfabricID = (GraphZoneFabric.ID) zfabricIDEnu.nextElement();

                    GraphZoneFabric2ZoneSet zfabric2zset = new GraphZoneFabric2ZoneSet(zfabricID.getID()+"+"+ zsetID.getID());
                    zfabric2zset.setZoneFabricID(zfabricID);
                    zfabric2zset.setZoneSetID(zsetID);
                    model.put(zfabric2zset);
                }
            }

            // The orphan aliases themselves, not the virtual zones, are collected for the
            // change-status aggregation.
            entityV.add(alias);
            
            // 1.3) create virtual zone
            zone = new GraphZone("Orphan_Alias"+aliasID.getID());
            // Each virtual zone ID is "Orphan_Alias" followed by the alias ID, so every orphan
            // alias maps to exactly one zone.
            zoneID = (GraphZone.ID) zone.getEntityID();
            aliasDisplayName = aliasDisplayName + alias.getDisplayName();
            zone.setDisplayName(aliasDisplayName);
            model.put(zone);
            
            // 1.4) associate zoneMembers with virtual zone
            Enumeration memberEnum = model.associatorID(GraphAlias2ZoneMember.TYPE, aliasID);
            // The alias's members are linked directly to the virtual zone, so the zone shows the
            // alias's members. An alias with no members gets an empty zone. Link IDs join zone ID
            // and member ID with a plus sign.
            while(memberEnum.hasMoreElements()) {
                GraphZoneMember.ID memberID = (GraphZoneMember.ID)memberEnum.nextElement();
                GraphZone2ZoneMember zone2member = new GraphZone2ZoneMember(zoneID.getID()+"+"+memberID.getID());
                zone2member.setZoneID(zoneID);
                zone2member.setZoneMemberID(memberID);
                model.put(zone2member);
            }
            
            // 1.5) associate zone with virtual ZoneSet
            zset2zone = new GraphZoneSet2Zone(zsetID.getID() + "+" + zoneID.getID());
            zset2zone.setZoneSetID(zsetID);
            zset2zone.setZoneID(zoneID);
            model.put(zset2zone);
        }

        if(zset != null) {
            // The zone set's change status is aggregated from the orphan aliases. It stays unset
            // when no alias was an orphan, because zset is then null.
            zset.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
        }
    }

    /**
     * Defines one grouping level. getMethodName gives the localized label that every strategy
     * except the SRG one uses as the method part of new key levels. applyGrouping turns a table of
     * GraphGroupKey to entity Vector into a new such table with one more key level, and every
     * implementation builds a fresh table rather than editing the one passed in.
     */
    protected interface IGroupingMethod {
        public String getMethodName();
        public Hashtable applyGrouping(Hashtable groupH, GraphModel dataModel);
    }

}
