/*
 * Indexes SMIS components by type code, giving each enum constant a name, a SystemType and two
 * sets of short codes: expected counters and post-aggregation counters. The static block keys the
 * constants by their code widened to int so getSchematic can resolve a numeric type; codes 14, 19,
 * 22, 6 and 1 are distinct. None of these constants overrides getPostAggregationMetrics, and only
 * BLOCK_SYSTEM overrides getRemainsInMemory, so the rest take the interface's versions. The
 * returned sets are the constants' own HashSets, shared across callers.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum SMISComponentSchematic implements IComponentSchematic{
    VOLUME((short) 14) {
        // NODE's expected set is this one without 61, and BLOCK_SYSTEM's is NODE's without 102;
        // each is typed out separately, so a new counter must be added to every list that should
        // hold it.
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 1, (short) 2, (short) 3, (short) 4, (short) 5, (short) 6, (short) 9, (short) 10, (short) 11, (short) 12, (short) 13, (short) 14, (short) 15, (short) 18, (short) 19, (short) 20, (short) 21, (short) 25, (short) 26, (short) 27, (short)61, (short)99, (short)100, (short)102));
        // Codes 801 to 827 plus 1001 and 1002 match NODE and BLOCK_SYSTEM; 978 appears only here.
        private final Set<Short> processedMetrics = new HashSet<Short>(Arrays.asList((short) 801, (short) 802, (short) 803, (short) 804, (short) 805, (short) 806, (short) 807, (short) 808, (short) 809, (short) 810, 
        		(short) 811, (short) 812, (short) 813, (short) 814, (short) 815, (short) 816, (short) 817, (short) 818, (short) 819, (short) 820, (short) 821, (short) 822, (short) 823, (short) 824, (short) 825, (short) 826, (short) 827,(short) 978, (short)1001, (short)1002));

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        @Override
        public String getComponentName() {
            return "Volume";
        }

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedMetrics;
        }
    },
    DRIVE((short) 19) {
        // Includes 61, which VOLUME also expects, alongside the 201 to 212 codes that only DRIVE
        // lists.
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 201, (short) 202, (short) 203, (short) 204, (short) 205, (short) 206, (short) 210, (short) 211, (short) 212, (short)61));
        private final Set<Short> processedMetrics = new HashSet<Short>(Arrays.asList((short) 835, (short) 836, (short) 837, (short) 838, (short) 839, (short) 840, (short) 841, (short) 842, (short) 843, (short) 847, 
        		(short) 848, (short) 849, (short) 850));

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        @Override
        public String getComponentName() {
            return "Drive";
        }

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedMetrics;
        }
    },
    PORT((short) 22) {
        // Compared with FlashComponentSchematic.PORT, this adds 403, 418 and 432 and lacks 492 and
        // 493.
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short) 401, (short) 402, (short) 403, (short) 416, (short) 417, (short) 418, (short) 430, (short) 431, (short) 432));
        // The same twelve codes as FlashComponentSchematic.PORT's post-aggregation set; elements
        // are Short, so contains(852) with an int literal returns false.
        private final Set<Short> processedMetrics = new HashSet<Short>(Arrays.asList((short) 852, (short) 853, (short) 854, (short) 858, (short) 859, (short) 860, (short) 863, (short) 864, (short) 865, (short) 866, (short) 867, (short) 868));

        // Returns DATA where the Flash PORT returns BOTH, so the same code 22 resolves to a
        // different SystemType depending on which enum is asked.
        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        @Override
        public String getComponentName() {
            return "Port";
        }

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedMetrics;
        }
    },
    NODE((short)6) {
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short)1, (short)2, (short)3, (short)4, (short)5, (short)6, (short)9, (short)10, (short)11, (short)12, (short)13,
                (short)14, (short)15, (short)18, (short)19, (short)20, (short)21, (short)25, (short)26, (short)27, (short)99, (short)100, (short)102));
        private final Set<Short> processedMetrics = new HashSet<Short>(Arrays.asList((short) 801, (short) 802, (short) 803, (short) 804, (short) 805, (short) 806, (short) 807, (short) 808, (short) 809, (short) 810, 
        		(short) 811, (short) 812, (short) 813, (short) 814, (short) 815, (short) 816, (short) 817, (short) 818, (short) 819, (short) 820, (short) 821, (short) 822, (short) 823, (short) 824, (short) 825, (short) 826, (short) 827,
                (short)1001, (short)1002));

        @Override
        public String getComponentName() {
            return "Node";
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
            return processedMetrics;
        }
    },
    /**
     * Code 1 is also the number FlashComponentSchematic.SUBSYSTEM carries; each enum's
     * getSchematic searches only its own map.
     */
    BLOCK_SYSTEM((short) 1) {
        private final Set<Short> expectedCounters = new HashSet<Short>(Arrays.asList((short)1, (short)2, (short)3, (short)4, (short)5, (short)6, (short)9, (short)10, (short)11, (short)12, (short)13, (short)14, (short)15, (short)18, (short)19,
                (short)20, (short)21, (short)25, (short)26, (short)27, (short)99, (short)100));
        private final Set<Short> processedMetrics = new HashSet<Short>(Arrays.asList((short) 801, (short) 802, (short) 803, (short) 804, (short) 805,(short) 806, (short) 807, (short) 808, (short) 809,
        		(short) 810,(short) 811, (short) 812, (short) 813, (short) 814, (short) 815, (short) 816, (short) 817, (short) 818, (short) 819, (short) 820, (short) 821, (short) 822, (short) 823, (short) 824, (short) 825, (short) 826, (short) 827, 
        		(short)1001, (short)1002));

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        @Override
        public String getComponentName() {
            return "BlockSystem";
        }

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedMetrics;
        }
        
        @Override
        public boolean getRemainsInMemory() {
        	return true;
        }
        
    };

    private short componentType;
    private static Map<Integer, SMISComponentSchematic> schematicMap = new HashMap<Integer, SMISComponentSchematic>();

    static {
        for (SMISComponentSchematic schematic : SMISComponentSchematic.values()) {
            // Runs after all five constants exist, since enum constructors may not reference this
            // static field; a repeated code would leave only the later constant in the map.
            schematicMap.put((int) schematic.getComponentType(), schematic);
        }
    }

    SMISComponentSchematic(short compType) {
        this.componentType = compType;
    }

    public short getComponentType() {
        return this.componentType;
    }
    /**
     * Because this method is abstract, every constant must supply a body that overrides it, or the
     * enum does not compile.
     */
    public abstract String getComponentName();

    /**
     * Returns null for an unknown code such as 2, which only ElasticComponentSchematic uses;
     * callers must check before dereferencing.
     */
    public static SMISComponentSchematic getSchematic(int componentType) {
        return schematicMap.get(componentType);
    }
}
