/*
 * Describes each Flash component type with an enum constant: its name, the SystemType it belongs
 * to, and sets of short codes for expected counters, post-aggregation counters and
 * post-aggregation metrics, with PORT also listing related types and property names. A static
 * block indexes the constants by their code widened to int, and getSchematic turns a numeric type
 * back into a constant. The getters hand out the constants' own sets, which every caller shares,
 * so callers must not modify them. Several methods return null instead of a set or a SystemType,
 * and callers have to expect that.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum FlashComponentSchematic implements IComponentSchematic {
    PORT((short) 22) {
        // Holds 6, the component type code NODE carries in this enum, as a Short.
        private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 6)); 
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 401, (short) 402, (short) 416, (short) 417, (short) 430, (short) 431, (short) 492, (short) 493));
        private final Set<String> propertyTypes = new HashSet<String>(Arrays.asList("speed_gbps"));
        private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList((short) 975, (short) 976, (short) 977));
        // The same twelve codes sit at the end of NODE's and SUBSYSTEM's post-aggregation sets,
        // each a separate literal, so a change here is not carried over to them.
        private final Set<Short> processedPortMetrics = new HashSet<Short>(Arrays.asList((short) 852, (short) 853, (short) 854, (short) 858, (short) 859, (short) 860, (short) 863, (short) 864, (short) 865, (short) 866, (short) 867, (short) 868));

        @Override
        public Set<Short> getRelatedTypes() {
            return relatedTypes;
        }

        @Override
        public String getComponentName() {
            return "Port";
        }

        @Override
        public SystemType getBelongingSystem() {
            // PORT is the only constant in this enum that returns BOTH.
            return SystemType.BOTH;
        }
        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedPortMetrics;
        }
        @Override
        public Set<String> getPropertyTypes() {
            return propertyTypes;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            return postAggregationMetrics;
        }
    },
    
    DRIVE((short) 19) {
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 225, (short) 231, (short) 238, (short) 243, (short) 244, (short) 245, (short)246));
        // Identical to SUBSYSTEM's post-aggregation metrics set, but held as a separate instance.
        private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList((short) 1115, (short) 1118, (short) 1119, (short)1120));
        private final Set<Short> processedDiskMetrics = new HashSet<Short>(Arrays.asList((short) 838, (short) 839, (short) 840));

        @Override
        public String getComponentName() {
            return "Disk";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }
        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedDiskMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            return postAggregationMetrics;
        }
    },
    NODE((short) 6) {
        // NODE does not override getExpectedCounterTypes, so the interface's version applies; this
        // set is SUBSYSTEM's post-aggregation set minus DRIVE's 838, 839 and 840.
        private final Set<Short> processedNodeMetrics = new HashSet<Short>(Arrays.asList((short) 803, (short) 806, (short) 809, (short) 819, (short) 820, (short) 821, (short) 822, (short) 823, (short) 824, (short) 825, (short) 826, (short) 827,
                (short) 852, (short) 853, (short) 854, (short) 858, (short) 859, (short) 860, (short) 863, (short) 864, (short) 865, (short) 866, (short) 867, (short) 868));

        @Override
        public String getComponentName() {
            return "Node";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.RELATIONSHIP;
        }
        
        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedNodeMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            // Unlike PORT, DRIVE and SUBSYSTEM, NODE has no post-aggregation metrics here and
            // returns null.
            return null;
        }
    },
    SUBSYSTEM((short) 1) {
        private final Set<Short> processedSystemMetrics = new HashSet<Short>(Arrays.asList((short) 803, (short) 806, (short) 809, (short) 819, (short) 820, (short) 821, (short) 822, (short) 823, (short) 824, (short) 825, (short) 826, (short) 827,
                (short) 852, (short) 853, (short) 854, (short) 858, (short) 859, (short) 860, (short) 863, (short) 864, (short) 865, (short) 866, (short) 867, (short) 868, (short) 838, (short) 839, (short) 840));
        private final Set<Short> postAggregationMetrics = new HashSet<Short>(Arrays.asList((short) 1115, (short) 1118, (short) 1119, (short)1120));

        @Override
        public String getComponentName() {
            return "SubsystemComponent";
        }

        @Override
        public SystemType getBelongingSystem(){
            // Returns null, not a SystemType constant, so a caller that switches on the result
            // throws NullPointerException unless it checks first.
            return null;
        }

        @Override
        public Set<Short> getPostAggregationCounters(){
            return processedSystemMetrics;
        }
        @Override
        public Set<Short> getPostAggregationMetrics() {
            return postAggregationMetrics;
        }
    };

    private short componentType;
    private static Map<Integer, FlashComponentSchematic> schematicMap = new HashMap<Integer, FlashComponentSchematic>();

    static {
        for (FlashComponentSchematic schematic : FlashComponentSchematic.values()) {
            // The map is filled here because enum constructors may not reference this static
            // field; codes 22, 19, 6 and 1 are distinct, so no constant is overwritten.
            FlashComponentSchematic.schematicMap.put((int) schematic.getComponentType(), schematic);
        }
    }

    FlashComponentSchematic(short compType) {
        this.componentType = compType;
    }

    public short getComponentType() {
        return this.componentType;
    }
    public abstract String getComponentName();

    /**
     * The code is looked up as an Integer key; an int that matches no constant, such as 14, yields
     * null.
     */
    public static FlashComponentSchematic getSchematic(int componentType) {
        return schematicMap.get(componentType);
    }
}
