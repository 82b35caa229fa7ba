/*
 * Defines a fixed registry of component schematics. Each constant pairs a short component type
 * code with the sets of counter, metric, property and related-type codes that it reports through
 * IComponentSchematic; these sets are built in the constant's own class body. Callers resolve a
 * schematic from a numeric code with getSchematic. That method reads a map that the static
 * initializer fills once from values(), so a lookup is one hash probe and an unknown code gives
 * null. Every getter hands back the constant's own set instance, and all callers share it for the
 * life of the class. Getters a constant does not override fall back to the interface's default
 * methods, except getOptionalCounters, which this enum answers with null.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each constant must pass a component type that no other constant uses. schematicMap keeps one
 * entry per code, so a repeated code would leave only the later-declared constant reachable
 * through getSchematic. The 21 codes declared below are all distinct.
 */
public enum SVCComponentSchematic implements IComponentSchematic{

    /**
     * NNODE is the only constant that overrides getOptionalCounters. It splits its counters into
     * two sets of ten codes each, with no code in both. The remote set is reported as expected and
     * the local set as optional, so a caller that needs every NNODE counter has to combine both
     * calls.
     */
    NNODE((short)57) {
        // A LinkedHashSet keeps insertion order, so iterating the compound types follows the order
        // written here. The single code 6 equals NODE's component type, and 6 is also the first
        // compound code of every constant below that declares compound types.
        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList((short) 6));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }
        // The field is public, but it belongs to the constant's anonymous body. Outside code sees
        // NNODE as SVCComponentSchematic and cannot name this field, so it reaches the set only
        // through getExpectedCounterTypes.
        public final Set<Short> remoteCounters = new HashSet<Short>(
                Arrays.asList((short) 751, (short) 752, (short) 472, (short) 473,
                        (short) 476, (short) 475, (short) 481, (short) 482,
                        (short) 766, (short) 767));

        public final Set<Short> localCounters = new HashSet<Short>(
                Arrays.asList((short) 753, (short) 754, (short) 466, (short) 467,
                        (short) 469, (short) 470, (short) 478, (short) 479,
                        (short) 768, (short) 769));
        // The set returned here is the live field, not a copy. Adding or removing a code through
        // the returned reference changes what every later caller sees.
        @Override
        public Set<Short> getExpectedCounterTypes() {
            return remoteCounters;
        }

        @Override
        public Set<Short> getOptionalCounters() {
            return localCounters;
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

        @Override
        public String getComponentName() {
            return "NNODE";
        }
    },
    /**
     * The compound codes 6 and 17 match the component types of NODE and MDISK. The LinkedHashSet
     * keeps them in that order.
     */
    NMDISK((short)58) {
        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 17));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }

        // These fourteen codes are NDDISK's twelve expected counters plus 657 and 658. The two
        // constants hold separate set instances, so editing one list never reaches the other.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 201, (short) 202, (short) 204, (short) 205,
                        (short) 210, (short) 211, (short) 216, (short) 217,
                        (short) 219, (short) 220, (short) 222, (short) 223,
                        (short) 657, (short) 658));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }


        @Override
        public String getComponentName() {
            return "NMDISK";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

    },
    /**
     * The compound codes 6, 14 and 81 match NODE, VOL and FILEVOL. NVCOPY declares the same three
     * codes in its own separate set, so a change here must be repeated there to keep them in step.
     */
    NVDISK((short)60) {
        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 14, (short) 81));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }

        // This set holds 45 codes. The codes 78 and 80 also appear in NVCOPY's expected counters;
        // sets of different constants may overlap freely.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 3, (short) 6, (short) 19, (short) 20,
                        (short) 25, (short) 26, (short) 62, (short) 63,
                        (short) 65, (short) 66, (short) 67, (short) 68, (short) 69,
                        (short) 78, (short) 79, (short) 80, (short) 81,
                        (short) 88, (short) 89, (short) 90, (short) 91, (short) 92,
                        (short) 95, (short) 178, (short) 179, (short) 180,
                        (short) 610, (short) 612, (short) 615, (short) 617,
                        (short) 620, (short) 622, (short) 624, (short) 626,
                        (short) 628, (short) 630, (short) 632, (short) 636,
                        (short) 638, (short) 640, (short) 735, (short) 736,
                        (short) 737, (short) 738, (short) 739));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public String getComponentName() {
            return "MVDISK";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
    },
    /**
     * The compound codes 6 and 99 match NODE and VOLUMEGROUP.
     */
    NVG((short)102) {
        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 99));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }

        // The four codes 1711 to 1714 are written out of numeric order, which a HashSet ignores.
        // The same four codes appear among VOLUMEGROUP's post-aggregation metrics.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 1711, (short) 1714, (short) 1712, (short) 1713));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public String getComponentName() {
            return "NVG";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
    },
    /**
     * NVCOPY is the only constant that declares compound types and also reports SystemType.BOTH;
     * the other six that declare compound types report DATA.
     */
    NVCOPY((short)64){

        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 14, (short) 81));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }

        // This set holds 23 codes. Only 78 and 80 are shared with NVDISK's expected counters.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 78, (short) 80, (short) 601, (short) 602,
                        (short) 603, (short) 604, (short) 605, (short) 606,
                        (short) 607, (short) 608, (short) 609, (short) 611,
                        (short) 613, (short) 614, (short) 616, (short) 618,
                        (short) 619, (short) 621, (short) 623, (short) 625,
                        (short) 635, (short) 637, (short) 639));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public String getComponentName() {
            return "NVCOPY";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.BOTH;
        }
    },
    /**
     * The compound codes 6 and 19 match NODE and DISK.
     */
    NDDISK((short)62) {
        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 19));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }
        // This set contains the same twelve codes that form the start of NMDISK's list, but it is
        // a separate instance.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 201, (short) 202, (short) 204, (short) 205,
                        (short) 210, (short) 211, (short) 216, (short) 217,
                        (short) 219, (short) 220, (short) 222, (short) 223));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public String getComponentName() {
            return "NDDISK";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
    },
    /**
     * The compound codes 6 and 10 match NODE and MDGRP.
     */
    NPOOL((short)65) {

        private final LinkedHashSet<Short> compoundTypes =
                new LinkedHashSet<Short>(Arrays.asList(
                        (short) 6, (short) 10));
        @Override
        public LinkedHashSet<Short> getCompoundTypes() {
            return compoundTypes;
        }

        // This set holds twelve codes. Unlike the compound types, it is an ordinary HashSet, so
        // its iteration order does not follow the listing.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 616, (short) 617, (short) 621, (short) 622,
                        (short) 627, (short) 628, (short) 633, (short) 634,
                        (short) 635, (short) 636, (short) 748, (short) 749));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        @Override
        public String getComponentName() {
            return "NPOOL";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }

    },
    /**
     * EXPFRAME overrides only the abstract display name and the belonging system. Its counter,
     * metric, property, compound and related-type getters come from the interface defaults, and
     * getOptionalCounters comes from the enum-level method that returns null.
     */
    EXPFRAME((short)16) {

        @Override
        public String getComponentName() {
            // This is the only display name in the enum that contains a space, so any code that
            // splits or matches on these names must allow for it.
            return "Expansion Frame";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.DATA;
        }
    },
	/**
	 * NODE's code 6 is the first compound type of every constant above that declares compound
	 * types. It also appears in the related types of PORT, VOL and FILEVOL.
	 */
	NODE((short)6) { 

		// The single related code 4 matches IOGRP's component type.
		private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 4));

		// The property key site_id is also listed by MDGRP, in a separate set.
		private final Set<String> propertyTypes = new HashSet<String>(
				Arrays.asList("site_id"));

		// This getter is declared before the field it returns. That is fine because instance field
		// initializers run when the constant is constructed, before any method can be called on
		// it.
		@Override
		public Set<Short> getExpectedCounterTypes() {
			return expectedCounters;
		}
        
		@Override
		public String getComponentName() {
			return "NODE";
		}

		// The codes 1088–1095, 1153–1160, 1169–1184 and 1682–1697 appear both here and in metrics.
		// Membership in one set does not exclude a code from another.
		private final Set<Short> expectedCounters = new HashSet<Short>(
				Arrays.asList((short) 176, (short) 182, (short) 183, (short) 184,
						(short) 629, (short) 631, (short) 740, (short) 741,
						(short) 742, (short) 743, (short) 744, (short) 745,
						(short) 746, (short) 747, (short) 1088, (short) 1089,
						(short) 1090, (short) 1091, (short) 1092, (short) 1093,
						(short) 1094, (short) 1095, (short) 1153, (short) 1154,
						(short) 1155, (short) 1156, (short) 1157, (short) 1158,
						(short) 1159, (short) 1160, (short) 1169, (short) 1170,
						(short) 1171, (short) 1172, (short) 1173, (short) 1174,
						(short) 1175, (short) 1176, (short) 1177, (short) 1178,
						(short) 1179, (short) 1180, (short) 1181, (short) 1182,
						(short) 1183, (short) 1184, (short) 1682, (short) 1683,
						(short) 1684, (short) 1685, (short) 1686, (short) 1687,
						(short) 1688, (short) 1689, (short) 1690, (short) 1691,
						(short) 1692, (short) 1693, (short) 1694, (short) 1695,
						(short) 1696, (short) 1697, (short) 761, (short) 762,
						(short) 763, (short) 764, (short) 765, (short) 775,
						(short) 776, (short) 778, (short) 779, (short) 777));

		// getPostAggregationMetrics returns this set. getPostAggregationCounters returns
		// processedNodeMetrics instead; the field names and getter names do not line up one to
		// one.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 950, (short) 951,
						(short) 952, (short) 953, (short) 990, (short) 1088,
						(short) 1089, (short) 1090, (short) 1091, (short) 1092,
						(short) 1093, (short) 1094, (short) 1095, (short) 1153,
						(short) 1154, (short) 1155, (short) 1156, (short) 1157,
						(short) 1158, (short) 1159, (short) 1160, (short) 1169,
						(short) 1170, (short) 1171, (short) 1172, (short) 1173,
						(short) 1174, (short) 1175, (short) 1176, (short) 1177,
						(short) 1178, (short) 1179, (short) 1180, (short) 1181,
						(short) 1182, (short) 1183, (short) 1184, (short) 1682,
						(short) 1683, (short) 1684, (short) 1685, (short) 1686,
						(short) 1687, (short) 1688, (short) 1689, (short) 1690,
						(short) 1691, (short) 1692, (short) 1693, (short) 1694,
						(short) 1695, (short) 1696, (short) 1697, (short) 1114,
						(short) 1204, (short) 1227, (short) 1229, (short) 1230,
						(short) 1231, (short) 1232, (short) 1263, (short) 1264,
						(short) 1265, (short) 1275, (short) 1725, (short) 1726));

		// getPostAggregationCounters returns this set. Each schematic that reports
		// post-aggregation data keeps its own copy of a similar list, so an edit here does not
		// change IOGRP, BLOCK_SUBSYSTEM or FILE_SUBSYSTEM.
		private final Set<Short> processedNodeMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 835,
						(short) 836, (short) 837, (short) 838, (short) 839,
						(short) 840, (short) 841, (short) 842, (short) 843,
						(short) 844, (short) 845, (short) 846, (short) 847,
						(short) 848, (short) 849, (short) 852, (short) 853,
						(short) 854, (short) 858, (short) 859, (short) 860,
						(short) 874, (short) 875, (short) 876, (short) 877,
						(short) 890, (short) 891, (short) 894, (short) 895,
						(short) 896, (short) 897, (short) 898, (short) 899,
						(short) 900, (short) 901, (short) 902, (short) 903,
						(short) 904, (short) 905, (short) 906, (short) 907,
						(short) 908, (short) 909, (short) 910, (short) 911,
						(short) 912, (short) 913, (short) 914, (short) 915,
						(short) 916, (short) 917, (short) 918, (short) 919,
						(short) 920, (short) 921, (short) 922, (short) 923,
						(short) 924, (short) 925, (short) 926, (short) 927,
						(short) 928, (short) 929, (short) 930, (short) 931,
						(short) 932, (short) 933, (short) 934, (short) 935,
						(short) 936, (short) 937, (short) 938, (short) 939,
						(short) 942, (short) 948, (short) 988, (short) 989,
						(short) 1019, (short) 1029, (short) 1038, (short) 1039,
						(short) 1040, (short) 1041, (short) 1042, (short) 1043,
						(short) 1044, (short) 1045, (short) 1046, (short) 1047,
						(short) 1048, (short) 1049, (short) 1050, (short) 1051,
						(short) 1052, (short) 1053, (short) 1054, (short) 1055,
						(short) 1056, (short) 1057, (short) 1058, (short) 1059,
						(short) 1060, (short) 1061, (short) 1062, (short) 1063,
						(short) 1064, (short) 1065, (short) 1066, (short) 1067,
						(short) 1068, (short) 1069, (short) 1070, (short) 1071,
						(short) 1072, (short) 1073, (short) 1074, (short) 1075,
						(short) 1085, (short) 1106, (short) 1107, (short) 1145,
						(short) 1146, (short) 1147, (short) 1148, (short) 1149,
						(short) 1150, (short) 1151, (short) 1152, (short) 1201,
						(short) 1202, (short) 1203, (short) 1205, (short) 1223,
						(short) 1224, (short) 1225, (short) 1226, (short) 1228,
						(short) 1252, (short) 1253, (short) 1254, (short) 1255,
						(short) 1256, (short) 1257, (short) 1258, (short) 1259,
						(short) 1260, (short) 1261, (short) 1262, (short) 1266,
						(short) 1267, (short) 1268, (short) 1269, (short) 1270,
						(short) 1271, (short) 1272, (short) 1273, (short) 1274,
						(short) 1276, (short) 1277, (short) 1278, (short) 1279,
						(short) 1280));

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.BOTH;
		}

		// NODE is one of seven constants overriding this to return true: NODE, VOLUMEGROUP, MDGRP,
		// IOGRP, HOSTCONN, BLOCK_SUBSYSTEM and FILE_SUBSYSTEM. The rest take the interface
		// default.
		@Override
		public boolean getRemainsInMemory() {
			return true;
		}

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		public Set<Short> getRelatedTypes() {
			return relatedTypes;
		}

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedNodeMetrics;
		}

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
	
	},
    /**
     * PORT reports BOTH, like NODE and NVCOPY. It pairs ordinary expected counters with
     * post-aggregation sets.
     */
    PORT((short)22) {
        // The single related code 6 matches NODE's component type.
        private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 6));

        @Override
        public String getComponentName() {
            return "PORT";
        }

        @Override
        public SystemType getBelongingSystem() {
            return SystemType.BOTH;
        }


        // getPostAggregationCounters returns this set of 43 codes.
        private final Set<Short> processedPortMetrics = new HashSet<Short>(
                Arrays.asList((short) 852, (short) 853, (short) 854, (short) 858,
                        (short) 859, (short) 860, (short) 874, (short) 875,
                        (short) 876, (short) 877, (short) 901, (short) 902,
                        (short) 903, (short) 904, (short) 905, (short) 906,
                        (short) 907, (short) 908, (short) 909, (short) 910,
                        (short) 911, (short) 912, (short) 913, (short) 914,
                        (short) 915, (short) 916, (short) 917, (short) 918,
                        (short) 919, (short) 920, (short) 921, (short) 922,
                        (short) 923, (short) 924, (short) 988, (short) 989,
                        (short) 1019, (short) 1024, (short) 1029, (short) 1145,
                        (short) 1146, (short) 1281, (short) 1282));

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedPortMetrics;
        }

        @Override
        public Set<Short> getRelatedTypes() {
            return relatedTypes;
        }

        // The codes are listed in pairs rather than numeric order; the HashSet stores no order, so
        // reordering the literal has no effect.
        private final Set<Short> expectedCounters = new HashSet<Short>(
                Arrays.asList((short) 443, (short) 442, (short) 454, (short) 455,
                        (short) 457, (short) 458, (short) 445, (short) 446,
                        (short) 461, (short) 460, (short) 448, (short) 449,
                        (short) 463, (short) 464, (short) 451, (short) 452,
                        (short) 547, (short) 548, (short) 549, (short) 506,
                        (short) 507, (short) 508, (short) 510, (short) 511,
                        (short) 509, (short) 528, (short) 1249, (short) 1250,
                        (short) 1251));

        @Override
        public Set<Short> getExpectedCounterTypes() {
            return expectedCounters;
        }

        // The codes 1249, 1250 and 1251 appear both here and in expectedCounters. They are
        // reported through both getExpectedCounterTypes and getPostAggregationMetrics.
        private final Set<Short> metrics = new HashSet<Short>(
                Arrays.asList((short) 975, (short) 976, (short) 977, (short) 990,
                        (short) 1249, (short) 1250, (short) 1251));

        @Override
        public Set<Short> getPostAggregationMetrics() {
            return metrics;
        }

        // speed_gbps is the only property key PORT reports.
        private final Set<String> propertyTypes = new HashSet<String>(
                Arrays.asList("speed_gbps"));

        @Override
        public Set<String> getPropertyTypes() {
            return propertyTypes;
        }
    },
	/**
	 * VOL reports RELATIONSHIP and takes its compound types and expected counters from the
	 * interface defaults, because it overrides neither.
	 */
	VOL((short)14) {

		@Override
		public String getComponentName() {
			return "VOLUME";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		@Override
		public Set<Short> getRelatedTypes() {
			return relatedTypes;
		}
		
		// The four codes match MDGRP (10), HOSTCONN (20), NODE (6) and VOLUMEGROUP (99). FILEVOL
		// lists the first three of these without 99.
		private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 10, (short) 20, (short) 6, (short) 99));
		
		// VOLUMEGROUP, FILEVOL and HOSTCONN each declare this same list of codes in their own set.
		// A change meant for all four has to be made four times.
		private final Set<Short> processedVolumeMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 890,
						(short) 891, (short) 894, (short) 895, (short) 896,
						(short) 897, (short) 898, (short) 899, (short) 937,
						(short) 938, (short) 939, (short) 942, (short) 948,
						(short) 1038, (short) 1039, (short) 1040, (short) 1041,
						(short) 1042, (short) 1043, (short) 1044, (short) 1045,
						(short) 1046, (short) 1047, (short) 1048, (short) 1049,
						(short) 1050, (short) 1051, (short) 1052, (short) 1053,
						(short) 1054, (short) 1055, (short) 1056, (short) 1057,
						(short) 1058, (short) 1059, (short) 1060, (short) 1061,
						(short) 1062, (short) 1063, (short) 1064, (short) 1065,
						(short) 1066, (short) 1067, (short) 1068, (short) 1069,
						(short) 1070, (short) 1071, (short) 1072, (short) 1073,
						(short) 1074, (short) 1075, (short) 1085, (short) 1086,
						(short) 1106, (short) 1107, (short) 1201, (short) 1202,
						(short) 1203, (short) 1205, (short) 1252, (short) 1253));
		
		// The first five codes here, 940, 941, 949, 978 and 1204, are all of FILEVOL's metrics.
		// VOL adds 1715 to 1724.
		private Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 949, (short) 978,
						(short) 1204, (short) 1715, (short) 1716, (short) 1717,
						(short) 1718, (short) 1719, (short) 1720, (short) 1721,
						(short) 1722, (short) 1723, (short) 1724));

		@Override 
		public Set<Short> getPostAggregationMetrics(){	
			return metrics;
		}
		
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedVolumeMetrics;
		}
		
		// The key is_compressed is also declared by VOLUMEGROUP and FILEVOL, each in its own set.
		private final Set<String> propertyTypes = new HashSet<String>(
		        Arrays.asList("is_compressed"));

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}
					
	},	
	/**
	 * VOLUMEGROUP declares no related types, so getRelatedTypes falls back to the interface
	 * default. VOL, in contrast, lists 99 as one of its related types.
	 */
	VOLUMEGROUP((short)99) {

		// This set has seven codes: the four NVG expected counters 1711–1714 plus 940, 941 and
		// 1204.
		private Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 1711, (short) 1712, (short) 1713, (short) 1714,
						(short) 940, (short) 941, (short) 1204));

		// The contents match VOL's post-aggregation counters.
		private final Set<Short> processedVolumeGroupMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 890,
						(short) 891, (short) 894, (short) 895, (short) 896,
						(short) 897, (short) 898, (short) 899, (short) 937,
						(short) 938, (short) 939, (short) 942, (short) 948,
						(short) 1038, (short) 1039, (short) 1040, (short) 1041,
						(short) 1042, (short) 1043, (short) 1044, (short) 1045,
						(short) 1046, (short) 1047, (short) 1048, (short) 1049,
						(short) 1050, (short) 1051, (short) 1052, (short) 1053,
						(short) 1054, (short) 1055, (short) 1056, (short) 1057,
						(short) 1058, (short) 1059, (short) 1060, (short) 1061,
						(short) 1062, (short) 1063, (short) 1064, (short) 1065,
						(short) 1066, (short) 1067, (short) 1068, (short) 1069,
						(short) 1070, (short) 1071, (short) 1072, (short) 1073,
						(short) 1074, (short) 1075, (short) 1085, (short) 1086,
						(short) 1106, (short) 1107, (short) 1201, (short) 1202,
						(short) 1203, (short) 1205, (short) 1252, (short) 1253));

		private final Set<String> propertyTypes = new HashSet<String>(
		        Arrays.asList("is_compressed"));

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedVolumeGroupMetrics;
		}

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}

		@Override
		public String getComponentName() {
			return "VOLUMEGROUP";
		}

		// Because this override returns true, VOLUMEGROUP is one of the components whose models
		// are kept in memory.
		@Override
		public boolean getRemainsInMemory() {
			return true;
		}
	},
	/**
	 * FILEVOL mirrors VOL in counters and properties. Its related types drop 99, and its metrics
	 * stop at VOL's first five codes.
	 */
	FILEVOL((short)81) {

		// The three codes match MDGRP (10), HOSTCONN (20) and NODE (6).
		private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 10, (short) 20, (short) 6));

		private Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 949, (short) 978,
						(short) 1204));

		// The contents match VOL's post-aggregation counters.
		private final Set<Short> processedVolumeMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 890,
						(short) 891, (short) 894, (short) 895, (short) 896,
						(short) 897, (short) 898, (short) 899, (short) 937,
						(short) 938, (short) 939, (short) 942, (short) 948,
						(short) 1038, (short) 1039, (short) 1040, (short) 1041,
						(short) 1042, (short) 1043, (short) 1044, (short) 1045,
						(short) 1046, (short) 1047, (short) 1048, (short) 1049,
						(short) 1050, (short) 1051, (short) 1052, (short) 1053,
						(short) 1054, (short) 1055, (short) 1056, (short) 1057,
						(short) 1058, (short) 1059, (short) 1060, (short) 1061,
						(short) 1062, (short) 1063, (short) 1064, (short) 1065,
						(short) 1066, (short) 1067, (short) 1068, (short) 1069,
						(short) 1070, (short) 1071, (short) 1072, (short) 1073,
						(short) 1074, (short) 1075, (short) 1085, (short) 1086,
						(short) 1106, (short) 1107, (short) 1201, (short) 1202,
						(short) 1203, (short) 1205, (short) 1252, (short) 1253));

		private final Set<String> propertyTypes = new HashSet<String>(
		        Arrays.asList("is_compressed"));

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		public Set<Short> getRelatedTypes() {
			return relatedTypes;
		}

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedVolumeMetrics;
		}

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}

		@Override
		public String getComponentName() {
			return "FILE_VOLUME";
		}
	},
	/**
	 * MDGRP reports the display name POOL rather than its constant name. Code that matches on
	 * getComponentName will not see the string MDGRP.
	 */
	MDGRP((short)10) {

		@Override
		public String getComponentName() {
			return "POOL";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		@Override
		public boolean getRemainsInMemory() {
			return true;
		}
		// Two property keys are listed here. site_id is shared with NODE, and PARENT_POOL_ID is
		// reported only by this constant.
		private final Set<String> propertyTypes = new HashSet<String>(
		        Arrays.asList("PARENT_POOL_ID", "site_id"));

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}

		// MDGRP is the only constant that overrides getCapacityMetricTypes. Every other schematic
		// gets the interface default from that getter.
		private final Set<Short> capacityMetrcTypes = new HashSet<Short>(
		        Arrays.asList((short) 1416));

		@Override
		public Set<Short> getCapacityMetricTypes() {
			return capacityMetrcTypes;
		}
		
		// The extra parentheses around Arrays.asList change nothing; the set still holds nine
		// codes.
		private final Set<Short> metrics = new HashSet<Short>(
				(Arrays.asList((short) 940, (short) 941, (short) 950, (short) 951,
						(short) 952, (short) 953, (short) 1204, (short) 1233,
						(short) 1234)));

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
		
		// This is VOL's post-aggregation list plus the fifteen codes 835 to 849, which are exactly
		// the MDISK and DISK post-aggregation counters.
		private final Set<Short> processedMdiskGroupMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 835,
						(short) 836, (short) 837, (short) 838, (short) 839,
						(short) 840, (short) 841, (short) 842, (short) 843,
						(short) 844, (short) 845, (short) 846, (short) 847,
						(short) 848, (short) 849, (short) 890, (short) 891,
						(short) 894, (short) 895, (short) 896, (short) 897,
						(short) 898, (short) 899, (short) 937, (short) 938,
						(short) 939, (short) 942, (short) 948, (short) 1038,
						(short) 1039, (short) 1040, (short) 1041, (short) 1042,
						(short) 1043, (short) 1044, (short) 1045, (short) 1046,
						(short) 1047, (short) 1048, (short) 1049, (short) 1050,
						(short) 1051, (short) 1052, (short) 1053, (short) 1054,
						(short) 1055, (short) 1056, (short) 1057, (short) 1058,
						(short) 1059, (short) 1060, (short) 1061, (short) 1062,
						(short) 1063, (short) 1064, (short) 1065, (short) 1066,
						(short) 1067, (short) 1068, (short) 1069, (short) 1070,
						(short) 1071, (short) 1072, (short) 1073, (short) 1074,
						(short) 1075, (short) 1085, (short) 1086, (short) 1106,
						(short) 1107, (short) 1201, (short) 1202, (short) 1203,
						(short) 1205, (short) 1252, (short) 1253));
		
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedMdiskGroupMetrics;
		}
	},
	/**
	 * IOGRP declares no related types or properties. Its code 4 is NODE's only related type.
	 */
	IOGRP((short)4) {

		@Override
		public String getComponentName() {
			return "IOGROUP";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

        // This is the largest post-aggregation counter set after the subsystem ones.
        // getPostAggregationCounters returns it directly.
        private final Set<Short> processedIoGroupMetrics = new HashSet<Short>(
                Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
                        (short) 815, (short) 818, (short) 819, (short) 820,
                        (short) 821, (short) 822, (short) 823, (short) 824,
                        (short) 825, (short) 826, (short) 827, (short) 830,
                        (short) 831, (short) 832, (short) 833, (short) 835,
                        (short) 836, (short) 837, (short) 838, (short) 839,
                        (short) 840, (short) 841, (short) 842, (short) 843,
                        (short) 844, (short) 845, (short) 846, (short) 847,
                        (short) 848, (short) 849, (short) 852, (short) 853,
                        (short) 854, (short) 858, (short) 859, (short) 860,
                        (short) 874, (short) 875, (short) 876, (short) 877,
                        (short) 890, (short) 891, (short) 894, (short) 895,
                        (short) 896, (short) 897, (short) 898, (short) 899,
                        (short) 900, (short) 901, (short) 902, (short) 903,
                        (short) 904, (short) 905, (short) 906, (short) 907,
                        (short) 908, (short) 909, (short) 910, (short) 911,
                        (short) 912, (short) 913, (short) 914, (short) 915,
                        (short) 916, (short) 917, (short) 918, (short) 919,
                        (short) 920, (short) 921, (short) 922, (short) 923,
                        (short) 924, (short) 925, (short) 926, (short) 927,
                        (short) 928, (short) 929, (short) 930, (short) 931,
                        (short) 932, (short) 933, (short) 934, (short) 935,
                        (short) 936, (short) 937, (short) 938, (short) 939,
                        (short) 942, (short) 948, (short) 988, (short) 989,
                        (short) 1019, (short) 1029, (short) 1038, (short) 1039,
                        (short) 1040, (short) 1041, (short) 1042, (short) 1043,
                        (short) 1044, (short) 1045, (short) 1046, (short) 1047,
                        (short) 1048, (short) 1049, (short) 1050, (short) 1051,
                        (short) 1052, (short) 1053, (short) 1054, (short) 1055,
                        (short) 1056, (short) 1057, (short) 1058, (short) 1059,
                        (short) 1060, (short) 1061, (short) 1062, (short) 1063,
                        (short) 1064, (short) 1065, (short) 1066, (short) 1067,
                        (short) 1068, (short) 1069, (short) 1070, (short) 1071,
                        (short) 1072, (short) 1073, (short) 1074, (short) 1075,
                        (short) 1085, (short) 1106, (short) 1107, (short) 1145,
                        (short) 1146, (short) 1147, (short) 1148, (short) 1149,
                        (short) 1150, (short) 1151, (short) 1152, (short) 1201,
                        (short) 1202, (short) 1203, (short) 1205, (short) 1225,
                        (short) 1252, (short) 1253, (short) 1254, (short) 1255,
                        (short) 1256, (short) 1257, (short) 1258, (short) 1259,
                        (short) 1260, (short) 1261, (short) 1262, (short) 1266,
                        (short) 1267, (short) 1268, (short) 1269, (short) 1270,
                        (short) 1271, (short) 1272, (short) 1273, (short) 1274,
                        (short) 1276, (short) 1277, (short) 1278, (short) 1279,
                        (short) 1280));

        // The codes 1263, 1264, 1265 and 1275 here are also IPPORT's whole metrics set.
        private final Set<Short> metrics = new HashSet<Short>(
                Arrays.asList((short) 940, (short) 941, (short) 949, (short) 950,
                        (short) 951, (short) 952, (short) 953, (short) 990,
                        (short) 1088, (short) 1089, (short) 1090, (short) 1091,
                        (short) 1092, (short) 1093, (short) 1094, (short) 1095,
                        (short) 1153, (short) 1154, (short) 1155, (short) 1156,
                        (short) 1157, (short) 1158, (short) 1159, (short) 1160,
                        (short) 1169, (short) 1170, (short) 1171, (short) 1172,
                        (short) 1173, (short) 1174, (short) 1175, (short) 1176,
                        (short) 1177, (short) 1178, (short) 1179, (short) 1180,
                        (short) 1181, (short) 1182, (short) 1183, (short) 1184,
                        (short) 1682, (short) 1683, (short) 1684, (short) 1685,
                        (short) 1686, (short) 1687, (short) 1688, (short) 1689,
                        (short) 1690, (short) 1691, (short) 1692, (short) 1693,
                        (short) 1694, (short) 1695, (short) 1696, (short) 1697,
                        (short) 1204, (short) 1263, (short) 1264, (short) 1265,
                        (short) 1275));

        @Override
        public Set<Short> getPostAggregationCounters() {
            return processedIoGroupMetrics;
        }
        
        @Override 
        public Set<Short> getPostAggregationMetrics(){
            return metrics;
        }
        
        /**
         * @return Indicates whether this component's models remain in memory
         */
        @Override
        public boolean getRemainsInMemory() {
            return true;
        }
	},
	/**
	 * MDISK's code 17 is NMDISK's second compound type. Its only related type, 10, matches MDGRP.
	 */
	MDISK((short)17) {

		@Override
		public String getComponentName() {
			return "MDISK";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		@Override
		public Set<Short> getRelatedTypes() {
			return relatedTypes;
		}

		private final Set<Short> relatedTypes = new HashSet<Short>(Arrays.asList((short) 10));
		
		// The fifteen codes 835 to 849 are also DISK's post-aggregation counters, held in a
		// separate set.
		private final Set<Short> processedMDiskMetrics = new HashSet<Short>(
				Arrays.asList((short) 835, (short) 836, (short) 837, (short) 838,
						(short) 839, (short) 840, (short) 841, (short) 842,
						(short) 843, (short) 844, (short) 845, (short) 846,
						(short) 847, (short) 848, (short) 849)); 
		
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedMDiskMetrics;
		}
	
		// These are DISK's four metrics 950 to 953 plus 1104 and 1105.
		private final Set<Short> metrics = new HashSet<Short>(Arrays.asList((short) 950, (short) 951, 
				(short) 952, (short) 953, (short) 1104, (short) 1105));

		@Override 
		public Set<Short> getPostAggregationMetrics(){

            return metrics;
        }

	},
	
	/**
	 * DISK's code 19 is NDDISK's second compound type. DISK declares no related types.
	 */
	DISK((short)19) {

		@Override
		public String getComponentName() {
			return "DISK";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}


		private final Set<Short> processedDiskMetrics = new HashSet<Short>(
				Arrays.asList((short) 835, (short) 836, (short) 837, (short) 838,
						(short) 839, (short) 840, (short) 841, (short) 842,
						(short) 843, (short) 844, (short) 845, (short) 846,
						(short) 847, (short) 848, (short) 849));
		
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedDiskMetrics;
		}
		
		// The four codes here are the first four of MDISK's metrics.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 950, (short) 951, (short) 952, (short) 953));

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
	},
	/**
	 * HOSTCONN's code 20 appears in the related types of VOL and FILEVOL.
	 */
	HOSTCONN((short)20) {

		@Override
		public String getComponentName() {
			return "HOSTCONN";
		}

		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}


        // The contents match VOL's post-aggregation counters.
        private final Set<Short> processedHostConnectionMetrics = new HashSet<Short>(
                Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
                        (short) 815, (short) 818, (short) 819, (short) 820,
                        (short) 821, (short) 822, (short) 823, (short) 824,
                        (short) 825, (short) 826, (short) 827, (short) 830,
                        (short) 831, (short) 832, (short) 833, (short) 890,
                        (short) 891, (short) 894, (short) 895, (short) 896,
                        (short) 897, (short) 898, (short) 899, (short) 937,
                        (short) 938, (short) 939, (short) 942, (short) 948,
                        (short) 1038, (short) 1039, (short) 1040, (short) 1041,
                        (short) 1042, (short) 1043, (short) 1044, (short) 1045,
                        (short) 1046, (short) 1047, (short) 1048, (short) 1049,
                        (short) 1050, (short) 1051, (short) 1052, (short) 1053,
                        (short) 1054, (short) 1055, (short) 1056, (short) 1057,
                        (short) 1058, (short) 1059, (short) 1060, (short) 1061,
                        (short) 1062, (short) 1063, (short) 1064, (short) 1065,
                        (short) 1066, (short) 1067, (short) 1068, (short) 1069,
                        (short) 1070, (short) 1071, (short) 1072, (short) 1073,
                        (short) 1074, (short) 1075, (short) 1085, (short) 1086,
                        (short) 1106, (short) 1107, (short) 1201, (short) 1202,
                        (short) 1203, (short) 1205, (short) 1252, (short) 1253));
		
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedHostConnectionMetrics;
		}
		
		// This is VOL's metrics set cut down to 940, 941, 949 and 1204.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 949, (short) 1204));

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
		@Override
        public boolean getRemainsInMemory() {
            return true;
        }
		
	},
	/**
	 * BLOCK_SUBSYSTEM uses code 1, while FILE_SUBSYSTEM uses 2. getSchematic(1) returns this
	 * constant.
	 */
	BLOCK_SUBSYSTEM((short)1){
		// raw_cap_bytes is the only property key reported for this subsystem.
		private final Set<String> propertyTypes = new HashSet<String>(
                Arrays.asList("raw_cap_bytes"));
		
		// Code 1204 is listed both here and in metrics. FILE_SUBSYSTEM's counter set repeats this
		// list only up to 1225, without 1252 to 1280.
		private final Set<Short> processedSystemMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 835,
						(short) 836, (short) 837, (short) 838, (short) 839,
						(short) 840, (short) 841, (short) 842, (short) 843,
						(short) 844, (short) 845, (short) 846, (short) 847,
						(short) 848, (short) 849, (short) 852, (short) 853,
						(short) 854, (short) 858, (short) 859, (short) 860,
						(short) 874, (short) 875, (short) 876, (short) 877,
						(short) 890, (short) 891, (short) 894, (short) 895,
						(short) 896, (short) 897, (short) 898, (short) 899,
						(short) 900, (short) 901, (short) 902, (short) 903,
						(short) 904, (short) 905, (short) 906, (short) 907,
						(short) 908, (short) 909, (short) 910, (short) 911,
						(short) 912, (short) 913, (short) 914, (short) 915,
						(short) 916, (short) 917, (short) 918, (short) 919,
						(short) 920, (short) 921, (short) 922, (short) 923,
						(short) 924, (short) 925, (short) 926, (short) 927,
						(short) 928, (short) 929, (short) 930, (short) 931,
						(short) 932, (short) 933, (short) 934, (short) 935,
						(short) 936, (short) 937, (short) 938, (short) 939,
						(short) 942, (short) 948, (short) 988, (short) 989,
						(short) 1019, (short) 1029, (short) 1038, (short) 1039,
						(short) 1040, (short) 1041, (short) 1042, (short) 1043,
						(short) 1044, (short) 1045, (short) 1046, (short) 1047,
						(short) 1048, (short) 1049, (short) 1050, (short) 1051,
						(short) 1052, (short) 1053, (short) 1054, (short) 1055,
						(short) 1056, (short) 1057, (short) 1058, (short) 1059,
						(short) 1060, (short) 1061, (short) 1062, (short) 1063,
						(short) 1064, (short) 1065, (short) 1066, (short) 1067,
						(short) 1068, (short) 1069, (short) 1070, (short) 1071,
						(short) 1072, (short) 1073, (short) 1074, (short) 1075,
						(short) 1085, (short) 1106, (short) 1107, (short) 1145,
						(short) 1146, (short) 1147, (short) 1148, (short) 1149,
						(short) 1150, (short) 1151, (short) 1152, (short) 1201,
						(short) 1202, (short) 1203, (short) 1204, (short) 1205,
						(short) 1225, (short) 1252, (short) 1253, (short) 1254,
						(short) 1255, (short) 1256, (short) 1257, (short) 1258,
						(short) 1259, (short) 1260, (short) 1261, (short) 1262,
						(short) 1266, (short) 1267, (short) 1268, (short) 1269,
						(short) 1270, (short) 1271, (short) 1272, (short) 1273,
						(short) 1274, (short) 1276, (short) 1277, (short) 1278,
						(short) 1279, (short) 1280)); 
		
		// This set extends FILE_SUBSYSTEM's metrics with 1263–1265, 1275 and 1727–1730.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 950, (short) 951,
						(short) 952, (short) 953, (short) 990, (short) 1088,
						(short) 1089, (short) 1090, (short) 1091, (short) 1092,
						(short) 1093, (short) 1094, (short) 1095, (short) 1153,
						(short) 1154, (short) 1155, (short) 1156, (short) 1157,
						(short) 1158, (short) 1159, (short) 1160, (short) 1169,
						(short) 1170, (short) 1171, (short) 1172, (short) 1173,
						(short) 1174, (short) 1175, (short) 1176, (short) 1177,
						(short) 1178, (short) 1179, (short) 1180, (short) 1181,
						(short) 1182, (short) 1183, (short) 1184, (short) 1682,
						(short) 1683, (short) 1684, (short) 1685, (short) 1686,
						(short) 1687, (short) 1688, (short) 1689, (short) 1690,
						(short) 1691, (short) 1692, (short) 1693, (short) 1694,
						(short) 1695, (short) 1696, (short) 1697, (short) 1204,
						(short) 1229, (short) 1230, (short) 1231, (short) 1232,
						(short) 1263, (short) 1264, (short) 1265, (short) 1275,
						(short) 1727, (short) 1728, (short) 1729, (short) 1730));
		

		@Override
		public String getComponentName() {
			return "SUBSYSTEM";
		}

        /**
         * @return Indicates whether this component's models remain in memory
         */
        @Override
        public boolean getRemainsInMemory() {
            return true;
        }
        /**
         * @return Returns the properties on this component that are of interest.
         */
        @Override
        public Set<String> getPropertyTypes() {
            return propertyTypes;
        }
        
		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedSystemMetrics;
		}
		
		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
		
		/**
		 * @return Indicates the logical system that we should tie the model/insights to
		 */
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

	},
	
	/**
	 * FILE_SUBSYSTEM declares no property types, so getPropertyTypes falls back to the interface
	 * default.
	 */
	FILE_SUBSYSTEM((short)2){
		// This list is the same as BLOCK_SUBSYSTEM's up to and including 1225; the later codes
		// 1252 to 1280 are not present.
		private final Set<Short> processedSystemMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809, (short) 812,
						(short) 815, (short) 818, (short) 819, (short) 820,
						(short) 821, (short) 822, (short) 823, (short) 824,
						(short) 825, (short) 826, (short) 827, (short) 830,
						(short) 831, (short) 832, (short) 833, (short) 835,
						(short) 836, (short) 837, (short) 838, (short) 839,
						(short) 840, (short) 841, (short) 842, (short) 843,
						(short) 844, (short) 845, (short) 846, (short) 847,
						(short) 848, (short) 849, (short) 852, (short) 853,
						(short) 854, (short) 858, (short) 859, (short) 860,
						(short) 874, (short) 875, (short) 876, (short) 877,
						(short) 890, (short) 891, (short) 894, (short) 895,
						(short) 896, (short) 897, (short) 898, (short) 899,
						(short) 900, (short) 901, (short) 902, (short) 903,
						(short) 904, (short) 905, (short) 906, (short) 907,
						(short) 908, (short) 909, (short) 910, (short) 911,
						(short) 912, (short) 913, (short) 914, (short) 915,
						(short) 916, (short) 917, (short) 918, (short) 919,
						(short) 920, (short) 921, (short) 922, (short) 923,
						(short) 924, (short) 925, (short) 926, (short) 927,
						(short) 928, (short) 929, (short) 930, (short) 931,
						(short) 932, (short) 933, (short) 934, (short) 935,
						(short) 936, (short) 937, (short) 938, (short) 939,
						(short) 942, (short) 948, (short) 988, (short) 989,
						(short) 1019, (short) 1029, (short) 1038, (short) 1039,
						(short) 1040, (short) 1041, (short) 1042, (short) 1043,
						(short) 1044, (short) 1045, (short) 1046, (short) 1047,
						(short) 1048, (short) 1049, (short) 1050, (short) 1051,
						(short) 1052, (short) 1053, (short) 1054, (short) 1055,
						(short) 1056, (short) 1057, (short) 1058, (short) 1059,
						(short) 1060, (short) 1061, (short) 1062, (short) 1063,
						(short) 1064, (short) 1065, (short) 1066, (short) 1067,
						(short) 1068, (short) 1069, (short) 1070, (short) 1071,
						(short) 1072, (short) 1073, (short) 1074, (short) 1075,
						(short) 1085, (short) 1106, (short) 1107, (short) 1145,
						(short) 1146, (short) 1147, (short) 1148, (short) 1149,
						(short) 1150, (short) 1151, (short) 1152, (short) 1201,
						(short) 1202, (short) 1203, (short) 1204, (short) 1205,
						(short) 1225)); 

		// The list ends at 1232, so it lacks the last eight codes of BLOCK_SUBSYSTEM's metrics.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 940, (short) 941, (short) 950, (short) 951,
						(short) 952, (short) 953, (short) 990, (short) 1088,
						(short) 1089, (short) 1090, (short) 1091, (short) 1092,
						(short) 1093, (short) 1094, (short) 1095, (short) 1153,
						(short) 1154, (short) 1155, (short) 1156, (short) 1157,
						(short) 1158, (short) 1159, (short) 1160, (short) 1169,
						(short) 1170, (short) 1171, (short) 1172, (short) 1173,
						(short) 1174, (short) 1175, (short) 1176, (short) 1177,
						(short) 1178, (short) 1179, (short) 1180, (short) 1181,
						(short) 1182, (short) 1183, (short) 1184, (short) 1682,
						(short) 1683, (short) 1684, (short) 1685, (short) 1686,
						(short) 1687, (short) 1688, (short) 1689, (short) 1690,
						(short) 1691, (short) 1692, (short) 1693, (short) 1694,
						(short) 1695, (short) 1696, (short) 1697, (short) 1204,
						(short) 1229, (short) 1230, (short) 1231, (short) 1232));

		@Override
		public String getComponentName() {
			return "FILESUBSYSTEM";
		}
	

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedSystemMetrics;
		}
		
		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}
		
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}
		@Override
        public boolean getRemainsInMemory() {
            return true;
        }
	},
	/**
	 * IPPORT's two sets are small slices of the codes the subsystem schematics also report.
	 */
	IPPORT((short)23) {

		// The four codes 1263, 1264, 1265 and 1275 also appear in the metrics of NODE, IOGRP and
		// BLOCK_SUBSYSTEM.
		private final Set<Short> metrics = new HashSet<Short>(
				Arrays.asList((short) 1263, (short) 1264, (short) 1265, (short) 1275));

		// The codes 1276 to 1280 also close the post-aggregation counter lists of NODE, IOGRP and
		// BLOCK_SUBSYSTEM.
		private final Set<Short> processedpartnershipMetrics = new HashSet<Short>(
				Arrays.asList((short) 1276, (short) 1277, (short) 1278, (short) 1279,
						(short) 1280));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedpartnershipMetrics;
		}

		@Override 
		public Set<Short> getPostAggregationMetrics(){
			return metrics;
		}

		@Override
		public String getComponentName() {
			return "IPPORT";
		}

		// This is the only constant whose belonging system is null rather than a SystemType value.
		// A caller that switches on or dereferences the result has to check for null first.
		@Override
		public SystemType getBelongingSystem() {
			return null;
		}
	};



	/**
	 * Only the enum constructor assigns this value, so it stays fixed per constant after class
	 * initialization.
	 */
	private short componentType;
	/**
	 * The map is keyed by Integer rather than Short, so getSchematic can take an int directly. The
	 * static block casts each short code to int before boxing it to match that key type.
	 */
	private static Map<Integer, SVCComponentSchematic> schematicMap = new HashMap<>();

	/**
	 * Being abstract, this forces every constant body to supply a display name. That name can
	 * differ from name(); for example, VOL gives VOLUME and MDGRP gives POOL.
	 */
	public abstract String getComponentName();

	static {
		// The map is filled here rather than in the constructor. Enum constants are created before
		// the other static fields are initialized, so schematicMap would still be null inside the
		// constructor. By the time this block runs, values() holds all 21 constants.
		for (SVCComponentSchematic schematic : SVCComponentSchematic.values()){
			// The cast makes the key an Integer. For example, DISK's short code 19 is stored under
			// Integer 19, which a later getSchematic(19) finds.
			schematicMap.put((int)schematic.getComponentType(), schematic);
		}
	}

	private SVCComponentSchematic(short compType) {
		this.componentType = compType;
	}

	public short getComponentType() {
		return componentType;
	}
	
	/**
	 * This enum-level default returns null, not an empty set; NNODE is the only constant that
	 * overrides it. Callers must test for null before iterating.
	 */
	public Set<Short> getOptionalCounters(){
	    return null;
	}
	
	/**
	 * The lookup works by boxing the int and reading the map. getSchematic(17) returns MDISK,
	 * while a code no constant declares, such as 3, returns null.
	 */
	public static SVCComponentSchematic getSchematic(int componentType){
		return schematicMap.get(componentType);
	}

}
