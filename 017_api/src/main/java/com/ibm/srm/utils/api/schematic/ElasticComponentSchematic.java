/*
 * Maps each Elastic component type code to an enum constant that carries a component name, the
 * SystemType it belongs to, and sets of short counter codes. A static block fills a map keyed by
 * each constant's code widened to int, and getSchematic reads that map to turn a numeric type back
 * into its constant. The set getters return the constant's own set, not a copy, so all callers
 * share one instance.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum ElasticComponentSchematic implements IComponentSchematic {
    FILESYSTEM((short) 27) {
        // Every code here is also in the post-aggregation set below, which adds 1209, 1212 and
        // 1215. Elements are Short, so contains(1207) with an int literal boxes to Integer and
        // returns false.
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 1207, (short) 1208, (short) 1210, (short) 1211, (short) 1213, (short) 1214));
        private final Set<Short> processedFileSystemMetrics = new HashSet<Short>(Arrays.asList((short) 1207, (short) 1208, (short) 1209, (short) 1210, (short) 1211, (short) 1212, (short) 1213, (short) 1214, (short) 1215));
        public String getComponentName() {
            return "Filesystem";
        }

        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
        @Override
        public Set<Short> getPostAggregationCounters(){
            return processedFileSystemMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            // Returns null rather than an empty set, as NODE and SUBSYSTEM do too, so callers must
            // check for null before iterating.
            return null;
        }
    },
    NODE((short) 35) {
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 1207,(short)1208,(short) 1216, (short) 1217, (short) 1218, (short) 1219, (short) 1220, (short) 1221));
        private final Set<Short> processedNodeMetrics = new HashSet<Short>(Arrays.asList((short) 1207, (short) 1208, (short) 1209, (short) 1108, (short) 1109, (short) 1110, (short) 1111, (short) 1112, (short) 1113));

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        public String getComponentName() {
            return "Node";
        }

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedNodeMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            return null;
        }
    },
    SUBSYSTEM((short) 2) {
        // Holds the same nine codes, 1207 to 1215, as FILESYSTEM's post-aggregation set, but as a
        // separate literal, so editing one leaves the other unchanged.
        private final Set<Short> processedSystemMetrics = new HashSet<Short>(Arrays.asList((short) 1207, (short) 1208, (short) 1209, (short) 1210, (short) 1211, (short) 1212, (short) 1213, (short) 1214, (short) 1215));

        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        public String getComponentName(){
            return "SubsystemComponent";
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedSystemMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            return null;
        }
    };

    private short componentType;
    private static Map<Integer, ElasticComponentSchematic> schematicMap = new HashMap<Integer, ElasticComponentSchematic>();

    static {
        // The map is filled here because enum constructors may not reference this static field;
        // the loop runs after all three constants exist.
        for (ElasticComponentSchematic schematic : ElasticComponentSchematic.values()) {
            schematicMap.put((int) schematic.getComponentType(), schematic);
        }
    }

    ElasticComponentSchematic(short compType) {
        this.componentType = compType;
    }

    public short getComponentType() {
        return this.componentType;
    }
    public abstract String getComponentName();

    /**
     * Returns null for any code no constant carries, such as 5.
     */
    public static ElasticComponentSchematic getSchematic(int componentType) {
        return schematicMap.get(componentType);
    }
}
