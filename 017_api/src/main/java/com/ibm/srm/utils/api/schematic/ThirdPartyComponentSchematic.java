/*
 * Maps each third-party storage component type code to a fixed catalogue entry giving its display
 * name, its system (DATA for every entry), and the set of metric codes expected for it. Each
 * constant builds its own metric set once, when the constant is created, and returns that same set
 * from both the expected-metrics getter and the post-aggregation getter. A static map is filled
 * after all constants exist, so getSchematic can turn a numeric type code back into a constant.
 * Callers only read the sets; nothing here changes them after construction.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum ThirdPartyComponentSchematic implements IComponentSchematic{
	/**
	 * Component type 1. Its 52 codes are the widest list in this enum, and FILER_SUBSYSTEM and
	 * NODE repeat exactly the same codes. The element type is Short, so a membership test must
	 * pass a short value: contains(812) with an int literal boxes to Integer and returns false.
	 */
	BLOCK_SUBSYSTEM((short) 1){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(
				new Short[]{812, 815, 818, 835,
							836, 837, 838,
							839, 840, 841,
							842, 843, 847,
							848, 849, 1207,
							1208, 1209, 1210,
							1211, 1212, 1213,
							1214, 1215, 1235,
							1236, 1237, 852,
							853, 854, 858,
							859, 860, 863,
							864, 865, 866,
							867, 868, 900,
							803, 806, 809,
							819, 820, 821,
							822, 823, 824,
							825, 826, 827}
				));

		// This is the same Set object as expectedMetrics, not a copy. Both getters return one
		// instance, so a change made through either getter shows up in the other.
		private final Set<Short> postAggregationCounters=expectedMetrics;

		@Override
		public String getComponentName() {
			return "BlockSubsystem";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}
		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}

		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 2. Its codes match BLOCK_SUBSYSTEM's, but this constant holds its own set instance.
	 */
	FILER_SUBSYSTEM((short) 2){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(
				new Short[]{812, 815, 818, 835,
							836, 837, 838,
							839, 840, 841,
							842, 843, 847,
							848, 849, 1207,
							1208, 1209, 1210,
							1211, 1212, 1213,
							1214, 1215, 1235,
							1236, 1237, 852,
							853, 854, 858,
							859, 860, 863,
							864, 865, 866,
							867, 868, 900,
							803, 806, 809,
							819, 820, 821,
							822, 823, 824,
							825, 826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "FilerSubsystem";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}
		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 14. Its 15 codes are 812, 815 and 818, plus 803, 806 and 809, plus 819 through 827, a
	 * subset of the subsystem list.
	 */
	VOLUME((short) 14){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{812, 815, 818,
							803, 806, 809,
							819, 820, 821,
							822, 823, 824,
							825, 826, 827}
				));

		private final Set<Short> postAggregationCounters=expectedMetrics;

		@Override
		public String getComponentName() {
			return "Volume";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}

		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 6. The list is identical to BLOCK_SUBSYSTEM's 52 codes.
	 */
	NODE((short) 6){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{812, 815, 818, 835,
							836, 837, 838,
							839, 840, 841,
							842, 843, 847,
							848, 849, 1207,
							1208, 1209, 1210,
							1211, 1212, 1213,
							1214, 1215, 1235,
							1236, 1237, 852,
							853, 854, 858,
							859, 860, 863,
							864, 865, 866,
							867, 868, 900,
							803, 806, 809,
							819, 820, 821,
							822, 823, 824,
							825, 826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Node";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}

		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 10. This is the subsystem list without 812, 815, 818, the 852 to 868 group and 900,
	 * which leaves 36 codes.
	 */
	POOL((short) 10){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{835, 836, 837, 838,
							839, 840, 841,
							842, 843, 847,
							848, 849, 1207,
							1208, 1209, 1210,
							1211, 1212, 1213,
							1214, 1215, 1235,
							1236, 1237, 803,
							806, 809, 819,
							820, 821, 822,
							823, 824, 825,
							826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Pool";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}

		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 27. Its 24 codes are the 1207 to 1215 and 1235 to 1237 groups plus 803, 806, 809 and
	 * 819 to 827.
	 */
	FILESYSTEM((short) 27){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{1207, 1208, 1209, 1210,
							1211, 1212, 1213,
							1214, 1215, 1235,
							1236, 1237, 803,
							806, 809, 819,
							820, 821, 822,
							823, 824, 825,
							826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Filesystem";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}
		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 19. Its 24 codes are 835 to 849 (without 844 to 846) plus 803, 806, 809 and 819 to 827.
	 */
	DISK((short) 19){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{835, 836, 837, 838,
							839, 840, 841,
							842, 843, 847,
							848, 849, 803,
							806, 809, 819,
							820, 821, 822,
							823, 824, 825,
							826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Disk";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}
		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	},
	/**
	 * Type 22. Its 24 codes are the 852 to 868 group plus 803, 806, 809 and 819 to 827.
	 */
	PORT((short) 22){
		private final Set<Short> expectedMetrics = new HashSet<>(Arrays.asList(
				new Short[]{852, 853, 854, 858,
							859, 860, 863,
							864, 865, 866,
							867, 868, 803,
							806, 809, 819,
							820, 821, 822,
							823, 824, 825,
							826, 827}
				));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Port";
		}
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}
		@Override
		public Set<Short> getExpectedMetricTypes() {return expectedMetrics;}
		@Override
		public Set<Short> getPostAggregationCounters(){return postAggregationCounters;}
	};
	/**
	 * Every constant overrides this with a fixed literal, so the names are constant per type.
	 */
	public abstract String getComponentName();
	@Override
	public short getComponentType() {return componentType;}
	/**
	 * Each constant passes its type code here. The codes must stay distinct, because the static
	 * map keeps only the last constant registered for a given code.
	 */
	ThirdPartyComponentSchematic(short compType){
		componentType=compType;
	}
	private short componentType;
	/**
	 * The map is keyed by Integer rather than Short so that getSchematic can look it up directly
	 * from an int argument.
	 */
	private static Map<Integer,ThirdPartyComponentSchematic> schematicMap;
	static {
		schematicMap=new HashMap<>();
		// The static block runs after every enum constant has been constructed, so values()
		// returns the complete list. It is walked in declaration order, so if two constants shared
		// a code, put would let the later one replace the earlier.
		for(ThirdPartyComponentSchematic schematic: ThirdPartyComponentSchematic.values()){
			schematicMap.put((int)schematic.getComponentType(), schematic);
		}
	}
	/**
	 * This returns null for any code with no constant, for example 3. A short code widens to int,
	 * so getSchematic(VOLUME.getComponentType()) returns VOLUME.
	 */
	public static ThirdPartyComponentSchematic getSchematic(int componentType){
		return schematicMap.get(componentType);
	}
}
