/*
 * Maps VMware component type codes to catalogue entries, each carrying a name, the DATA system and
 * a fixed set of expected metric codes. As in the third-party enum, each constant builds its own
 * set when it is created and returns it from both metric getters. A static map built from values()
 * lets getSchematic resolve an int code back to a constant, or to null if the code is unknown.
 */
package com.ibm.srm.utils.api.schematic;

import com.ibm.srm.utils.api.schematic.impl.IComponentSchematic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum VMWareComponentSchematic implements IComponentSchematic{
	/**
	 * Type 36. Its 13 codes are 1238 through 1246, plus 1110, 1113, 1247 and 1248. The other three
	 * constants use only the 1238 to 1246 part of this list.
	 */
	HYPERVISOR_AND_VIRTUALMACHINE((short) 36){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(new Short[]{
				1238,
				1239,
				1240,
				1241,
				1242,

				1243,
				1244,
				1245,
				1246,
				1110,
				1113,
				1248,
				1247}));

		// This shares the expectedMetrics instance, so both getters hand back one set.
		private final Set<Short> postAggregationCounters=expectedMetrics;

		@Override
		public String getComponentName() {
			return "Hypervisor/VirtualMachine";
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
	 * Type 38. Its nine codes are 1238 through 1246. DATASTORE and VMDK list exactly the same
	 * codes in separate set instances.
	 */
	DRIVE((short) 38){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(new Short[]{
				1238,
				1239,
				1240,
				1241,
				1242,
				1243,
				1244,
				1245,
				1246}));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Drive";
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
	DATASTORE((short) 86){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(new Short[]{
				1238,
				1239,
				1240,
				1241,
				1242,
				1243,
				1244,
				1245,
				1246}));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "Datastore";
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
	VMDK((short) 87){
		private final Set<Short> expectedMetrics=new HashSet<>(Arrays.asList(new Short[]{
				1238,
				1239,
				1240,
				1241,
				1242,
				1243,
				1244,
				1245,
				1246}));

		private final Set<Short> postAggregationCounters = expectedMetrics;

		@Override
		public String getComponentName() {
			return "VMDK";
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
	public abstract String getComponentName();
	@Override
	public short getComponentType() {return componentType;}
	VMWareComponentSchematic(short compType){
		componentType=compType;
	}
	private short componentType;
	/**
	 * The keys are int codes widened from each constant's short type: 36, 38, 86 and 87. All four
	 * are distinct, so no entry replaces another.
	 */
	private static Map<Integer,VMWareComponentSchematic> schematicMap;
	static {
		schematicMap=new HashMap<>();
		for(VMWareComponentSchematic schematic: VMWareComponentSchematic.values()){
			schematicMap.put((int)schematic.getComponentType(), schematic);
		}
	}
	/**
	 * This returns null when componentType matches none of the four codes.
	 */
	public static VMWareComponentSchematic getSchematic(int componentType){
		return schematicMap.get(componentType);
	}
}
