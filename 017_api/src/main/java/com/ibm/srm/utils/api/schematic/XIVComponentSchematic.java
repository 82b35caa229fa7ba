/*
 * Maps numeric component type codes to the static description of each XIV component: which system
 * it belongs to (DATA or RELATIONSHIP), which component types compound it, and which counter,
 * metric and property codes go with it. Each constant overrides only the getters that apply to it;
 * getters it does not override come from IComponentSchematic. A static map, filled once all
 * constants exist, lets getSchematic turn an int code back into its constant. The sets are built
 * once per constant and returned as is, so every caller shares the same instance.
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
 * The returned sets are mutable HashSet or LinkedHashSet objects owned by these singleton
 * constants, so callers must treat them as read-only or every later caller will see the change.
 */
public enum XIVComponentSchematic implements IComponentSchematic {
	/**
	 * Type 59 is compounded from codes 9 (MODULE) and 14 (VOL), both of which are defined further
	 * down this enum.
	 */
	MODVOL((short) 59) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}

		// A LinkedHashSet keeps insertion order, so iteration yields 9 before 14; the
		// LinkedHashSet return type makes that order part of what callers get.
		private final LinkedHashSet<Short> compoundTypes = new LinkedHashSet<Short>(
				Arrays.asList((short) 9, (short) 14));

		@Override
		public LinkedHashSet<Short> getCompoundTypes() {
			return compoundTypes;
		}

		// Holds 60 codes: 104 through 151 and 153 through 164, so a lookup of 152 returns false.
		private final Set<Short> expectedCounters = new HashSet<Short>(Arrays
				.asList((short) 104, (short) 105, (short) 106, (short) 107,
						(short) 108, (short) 109, (short) 110, (short) 111,
						(short) 112, (short) 113, (short) 114, (short) 115,
						(short) 116, (short) 117, (short) 118, (short) 119,
						(short) 120, (short) 121, (short) 122, (short) 123,
						(short) 124, (short) 125, (short) 126, (short) 127,
						(short) 128, (short) 129, (short) 130, (short) 131,
						(short) 132, (short) 133, (short) 134, (short) 135,
						(short) 136, (short) 137, (short) 138, (short) 139,
						(short) 140, (short) 141, (short) 142, (short) 143,
						(short) 144, (short) 145, (short) 146, (short) 147,
						(short) 148, (short) 149, (short) 150, (short) 151,
						(short) 153, (short) 154, (short) 155, (short) 156,
						(short) 157, (short) 158, (short) 159, (short) 160,
						(short) 161, (short) 162, (short) 163, (short) 164));

		@Override
		public Set<Short> getExpectedCounterTypes() {
			return expectedCounters;
		}

		@Override
		public String getComponentName() {
			return "MODVOL";
		}

	},
	/**
	 * Compound order here is 22 (PORT) then 20 (HOSTCONN), and iteration follows that order.
	 */
	PORTPORT((short) 61) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.DATA;
		}

		private final LinkedHashSet<Short> compoundTypes = new LinkedHashSet<Short>(
				Arrays.asList((short) 22, (short) 20));

		@Override
		public LinkedHashSet<Short> getCompoundTypes() {
			return compoundTypes;
		}

		// Same 60 codes as MODVOL, but held in a separate set instance, so changing one set does
		// not affect the other.
		private final Set<Short> expectedCounters = new HashSet<Short>(Arrays
				.asList((short) 104, (short) 105, (short) 106, (short) 107,
						(short) 108, (short) 109, (short) 110, (short) 111,
						(short) 112, (short) 113, (short) 114, (short) 115,
						(short) 116, (short) 117, (short) 118, (short) 119,
						(short) 120, (short) 121, (short) 122, (short) 123,
						(short) 124, (short) 125, (short) 126, (short) 127,
						(short) 128, (short) 129, (short) 130, (short) 131,
						(short) 132, (short) 133, (short) 134, (short) 135,
						(short) 136, (short) 137, (short) 138, (short) 139,
						(short) 140, (short) 141, (short) 142, (short) 143,
						(short) 144, (short) 145, (short) 146, (short) 147,
						(short) 148, (short) 149, (short) 150, (short) 151,
						(short) 153, (short) 154, (short) 155, (short) 156,
						(short) 157, (short) 158, (short) 159, (short) 160,
						(short) 161, (short) 162, (short) 163, (short) 164));

		@Override
		public Set<Short> getExpectedCounterTypes() {
			return expectedCounters;
		}

		@Override
		public String getComponentName() {
			return "PORTPORT";
		}
	},
	/**
	 * VOL relates to 10 (POOL) and 20 (HOSTCONN); its getComponentName value "Volume" differs from
	 * the constant's name(), so lookups by name() and by getComponentName do not match.
	 */
	VOL((short) 14) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		private final Set<Short> relatedTypes = new HashSet<Short>(Arrays
				.asList((short) 10, (short) 20));

		@Override
		public Set<Short> getRelatedTypes() {
			return relatedTypes;
		}

		@Override
		public String getComponentName() {
			return "Volume";
		}

		// Holds 39 codes: 803 to 818 in steps of three, 819 to 827, 998 to 1018, and 1020 to 1022.
		// POOL, MODULE, HOSTCONN and SUBSYSTEM each hold the same codes in their own sets.
		private final Set<Short> processedVolumeMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809,
						(short) 812, (short) 815, (short) 818, (short) 819,
						(short) 820, (short) 821, (short) 822, (short) 823,
						(short) 824, (short) 825, (short) 826, (short) 827,
						(short) 998, (short) 999, (short) 1000, (short) 1001,
						(short) 1002, (short) 1003, (short) 1004, (short) 1005,
						(short) 1006, (short) 1007, (short) 1008, (short) 1009,
						(short) 1010, (short) 1011, (short) 1012, (short) 1013,
						(short) 1014, (short) 1015, (short) 1016, (short) 1017,
						(short) 1018, (short) 1020, (short) 1021, (short) 1022));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedVolumeMetrics;
		}

		// Only 978 here; PORT is the only other constant whose getPostAggregationMetrics returns a
		// non-null set.
		private final Set<Short> postAggregationMetrics = new HashSet<Short>(
				Arrays.asList((short) 978));

		@Override
		public Set<Short> getPostAggregationMetrics() {
			return postAggregationMetrics;
		}

	},

	POOL((short) 10) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		private final Set<Short> processedPoolMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809,
						(short) 812, (short) 815, (short) 818, (short) 819,
						(short) 820, (short) 821, (short) 822, (short) 823,
						(short) 824, (short) 825, (short) 826, (short) 827,
						(short) 998, (short) 999, (short) 1000, (short) 1001,
						(short) 1002, (short) 1003, (short) 1004, (short) 1005,
						(short) 1006, (short) 1007, (short) 1008, (short) 1009,
						(short) 1010, (short) 1011, (short) 1012, (short) 1013,
						(short) 1014, (short) 1015, (short) 1016, (short) 1017,
						(short) 1018, (short) 1020, (short) 1021, (short) 1022));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedPoolMetrics;
		}

		// Returns null, not an empty set, so callers iterating the result must check for null
		// first; MODULE, HOSTCONN and SUBSYSTEM do the same.
		@Override
		public Set<Short> getPostAggregationMetrics() {
			return null;
		}

		// POOL, MODULE, HOSTCONN and SUBSYSTEM return true here; VOL, PORT, MODVOL and PORTPORT do
		// not override this getter.
		@Override
		public boolean getRemainsInMemory() {
			return true;
		}

		@Override
		public String getComponentName() {
			return "Pool";
		}

	},
	MODULE((short) 9) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		private final Set<Short> processedModuleMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809,
						(short) 812, (short) 815, (short) 818, (short) 819,
						(short) 820, (short) 821, (short) 822, (short) 823,
						(short) 824, (short) 825, (short) 826, (short) 827,
						(short) 998, (short) 999, (short) 1000, (short) 1001,
						(short) 1002, (short) 1003, (short) 1004, (short) 1005,
						(short) 1006, (short) 1007, (short) 1008, (short) 1009,
						(short) 1010, (short) 1011, (short) 1012, (short) 1013,
						(short) 1014, (short) 1015, (short) 1016, (short) 1017,
						(short) 1018, (short) 1020, (short) 1021, (short) 1022));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedModuleMetrics;
		}

		@Override
		public Set<Short> getPostAggregationMetrics() {
			return null;
		}

		@Override
		public boolean getRemainsInMemory() {
			return true;
		}

		@Override
		public String getComponentName() {
			return "Module";
		}

	},
	HOSTCONN((short) 20) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		private final Set<Short> processedHostMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809,
						(short) 812, (short) 815, (short) 818, (short) 819,
						(short) 820, (short) 821, (short) 822, (short) 823,
						(short) 824, (short) 825, (short) 826, (short) 827,
						(short) 998, (short) 999, (short) 1000, (short) 1001,
						(short) 1002, (short) 1003, (short) 1004, (short) 1005,
						(short) 1006, (short) 1007, (short) 1008, (short) 1009,
						(short) 1010, (short) 1011, (short) 1012, (short) 1013,
						(short) 1014, (short) 1015, (short) 1016, (short) 1017,
						(short) 1018, (short) 1020, (short) 1021, (short) 1022));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedHostMetrics;
		}

		@Override
		public Set<Short> getPostAggregationMetrics() {
			return null;
		}

		@Override
		public boolean getRemainsInMemory() {
			return true;
		}

		@Override
		public String getComponentName() {
			return "HostConn";
		}

	},
	PORT((short) 22) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		// PORT's nine counter codes (852 to 865) fall outside the range shared by the volume,
		// pool, module, host and subsystem sets.
		private final Set<Short> processedPortMetrics = new HashSet<Short>(
				Arrays.asList((short) 852, (short) 853, (short) 854,
						(short) 858, (short) 859, (short) 860, (short) 863,
						(short) 864, (short) 865));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedPortMetrics;
		}

		// PORT carries three post-aggregation metrics, 975, 976 and 977, where VOL carries only
		// 978.
		private final Set<Short> postAggregationMetrics = new HashSet<Short>(
				Arrays.asList((short) 975, (short) 976, (short) 977));

		@Override
		public Set<Short> getPostAggregationMetrics() {
			return postAggregationMetrics;
		}

		// Property types are string keys, not short codes; PORT is the only constant that
		// overrides getPropertyTypes.
		private final Set<String> propertyTypes = new HashSet<String>(Arrays
				.asList("speed_gbps"));

		@Override
		public Set<String> getPropertyTypes() {
			return propertyTypes;
		}

		@Override
		public String getComponentName() {
			return "PORT";
		}
	},
	SUBSYSTEM((short) 1) {
		@Override
		public SystemType getBelongingSystem() {
			return SystemType.RELATIONSHIP;
		}

		private final Set<Short> processedSystemMetrics = new HashSet<Short>(
				Arrays.asList((short) 803, (short) 806, (short) 809,
						(short) 812, (short) 815, (short) 818, (short) 819,
						(short) 820, (short) 821, (short) 822, (short) 823,
						(short) 824, (short) 825, (short) 826, (short) 827,
						(short) 998, (short) 999, (short) 1000, (short) 1001,
						(short) 1002, (short) 1003, (short) 1004, (short) 1005,
						(short) 1006, (short) 1007, (short) 1008, (short) 1009,
						(short) 1010, (short) 1011, (short) 1012, (short) 1013,
						(short) 1014, (short) 1015, (short) 1016, (short) 1017,
						(short) 1018, (short) 1020, (short) 1021, (short) 1022));

		@Override
		public Set<Short> getPostAggregationCounters() {
			return processedSystemMetrics;
		}

		@Override
		public Set<Short> getPostAggregationMetrics() {
			return null;
		}

		@Override
		public String getComponentName() {
			return "SubsystemComponent";
		}

		@Override
		public boolean getRemainsInMemory() {
			return true;

		}
	},

	/**
	 * Ends the constant list; it is required because fields and methods follow.
	 */
	;

	/**
	 * Set once by the constructor and never reassigned in this enum.
	 */
	private short componentType;
	/**
	 * Keyed by Integer rather than Short so getSchematic can take an int. It must be declared
	 * before the static block below, because static initializers run in textual order after the
	 * constants are built, and the block would otherwise find this field still null.
	 */
	private static Map<Integer, XIVComponentSchematic> schematicMap = new HashMap<Integer, XIVComponentSchematic>();

	static {
		// The eight codes (59, 61, 14, 10, 9, 20, 22, 1) are distinct; a duplicate would make the
		// later constant overwrite the earlier one in the map.
		for (XIVComponentSchematic schematic : values()) {
			// The key must be widened to int before boxing, because a boxed Short key never equals
			// the Integer that getSchematic looks up.
			schematicMap.put((int) schematic.getComponentType(), schematic);
		}
	}

	/**
	 * Abstract, so every constant has to declare a body that supplies a display name.
	 */
	public abstract String getComponentName();

	/**
	 * Runs once per constant while the enum class initializes, before schematicMap exists.
	 */
	XIVComponentSchematic(short compType) {
		this.componentType = compType;
	}

	@Override
	public short getComponentType() {
		return this.componentType;
	}

	/**
	 * Boxes the code to Integer and returns null for any unknown code: getSchematic(14) gives VOL,
	 * getSchematic(152) gives null.
	 */
	public static XIVComponentSchematic getSchematic(int componentType) {
		return schematicMap.get(componentType);
	}
}
