/*
 * Defines every kind of storage plan step as an enum constant that carries a short numeric id, a
 * message id (null for SERVER_START and OPTIMIZER_EXECUTION), a list of parameter types and a list
 * of indexes for building message arguments. A static map, filled once from all constants, turns a
 * stored short id back into its constant through getStoragePlanStepType. Each constant overrides
 * both abstract methods, and each call builds and returns a new list. Every index in an order list
 * is a valid position in the same constant's getParams list, and an index may repeat, so one
 * parameter can fill several message arguments.
 */
package com.ibm.tpc.planner.recommend;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ids are grouped in bands: subsystem steps 0 to 7, virtualizer steps 200 to 206 and 400 to 401,
 * zoning steps 600 to 603, server steps 1000 to 1015 (1004 is not used) and the optimizer step
 * 1200; every id is distinct, which the lookup map depends on.
 */
public enum StoragePlanStepType {
	// Subsystem steps
	SUBSYSTEM_UNASSIGN_VOLUME_FROM_SERVER ((short) 0, "BPCSM0011I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			// A new list is built on every call, so a caller that changes the returned list does
			// not affect later calls.
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			params.add(StoragePlanStepParamType.SERVER_ID);
			// The two port ids are added wrapped in StoragePlanStepParamTypeSet, unlike the three
			// plain ids before them; positions 3 and 4 are the wrapped ones, which the order list
			// below refers to.
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_PORT_ID));
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_PORT_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// Turns five parameters into seven message arguments: [1,0,2,2,3,0,4] gives volume id,
			// subsystem id, server id, server id again, server port set, subsystem id again,
			// subsystem port set.
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			order.add(2);
			order.add(2);
			order.add(3);
			order.add(0);
			order.add(4);
			return order;
		}
	},
	/**
	 * Six parameters: four plain ids followed by the subsystem port set at position 4 and the
	 * virtualizer port set at position 5.
	 */
	SUBSYSTEM_ASSIGN_VOLUME_TO_VIRTLZR_NODE ((short) 1, "BPCSM0012I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			params.add(StoragePlanStepParamType.VIRTLZR_NODE_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_PORT_ID));
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.VIRTLZR_PORT_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// [1,0,2,3,0,4,3,5] yields eight arguments: volume, subsystem, virtualizer, node,
			// subsystem, subsystem port set, node, virtualizer port set, so the subsystem id and
			// node id each appear twice.
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			order.add(2);
			order.add(3);
			order.add(0);
			order.add(4);
			order.add(3);
			order.add(5);
			return order;
		}
	},
	/**
	 * SUBSYSTEM_CHECK_IF_VOLUMES_IN_VOLGROUP is the multi-volume form, with the volume id wrapped
	 * in a set at the same position 1.
	 */
	SUBSYSTEM_CHECK_IF_VOLUME_IN_VOLGROUP ((short) 2, "BPCSM0008I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// The order [1,0] puts the volume id before the subsystem id in the message, the
			// reverse of their order in getParams.
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * Same parameters and argument order as SUBSYSTEM_CHECK_IF_VOLUME_IN_VOLGROUP; only the id and
	 * message id differ.
	 */
	SUBSYSTEM_CHECK_VOLUME_REPLICATION ((short) 3, "BPCSM0009I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 2: position 1 holds a set of volume ids instead of a single one, so
	 * the order [1,0] still puts the volumes first.
	 */
	SUBSYSTEM_CHECK_IF_VOLUMES_IN_VOLGROUP ((short) 4, "BPCSM0027I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 3, with the same layout as id 4.
	 */
	SUBSYSTEM_CHECK_VOLUMES_REPLICATION ((short) 5, "BPCSM0028I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * Mirrors id 0 position for position, so the order list below is identical and gives the same
	 * seven arguments, with a volume id set in the first argument.
	 */
	SUBSYSTEM_UNASSIGN_VOLUMES_FROM_SERVER ((short) 6, "BPCSM0029I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_PORT_ID));
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_PORT_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// Must stay in step with the single-volume order at id 0 if the parameter positions of
			// either constant change.
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			order.add(2);
			order.add(2);
			order.add(3);
			order.add(0);
			order.add(4);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 1; it keeps the six positions of that constant and wraps only the
	 * volume id.
	 */
	SUBSYSTEM_ASSIGN_VOLUMES_TO_VIRTLZR_NODE ((short) 7, "BPCSM0030I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			params.add(StoragePlanStepParamType.VIRTLZR_NODE_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_PORT_ID));
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.VIRTLZR_PORT_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// Same eight-argument order as id 1: volume set, subsystem, virtualizer, node,
			// subsystem, subsystem port set, node, virtualizer port set.
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			order.add(2);
			order.add(3);
			order.add(0);
			order.add(4);
			order.add(3);
			order.add(5);
			return order;
		}
	},
	
	// Virtualizer steps
	VIRTLZR_VOLUME_IMAGE_MODE_CREATION ( (short) 200, "BPCSM0018I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// [0,2,1] gives virtualizer id, volume id, subsystem id, so the last two parameters
			// are swapped in the message.
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			return order;
		}
	},
	/**
	 * Needs only the virtualizer id, which is the single message argument.
	 */
	VIRTLZR_VOLUME_IMAGE_MODE_CREATION_VERIFY ( (short) 201, "BPCSM0019I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	VIRTLZR_VOLUME_IMAGE_MODE_ADD_TO_POOL ( (short) 202, "BPCSM0020I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * Position 2 is a set of server port ids, passed to the message in the order it was added
	 * (identity order [0,1,2]).
	 */
	VIRTLZR_CREATE_PROFILE_FOR_SERVER ( (short) 203, "BPCSM0021I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_PORT_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(1);
			order.add(2);
			return order;
		}
	},
	/**
	 * Takes only the server id, with no virtualizer or volume parameter.
	 */
	VIRTLZR_VOLUME_IMAGE_MODE_ASSIGN_TO_PROFILE_FOR_SERVER ( (short) 204, "BPCSM0022I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 200; the order [0,2,1] again moves the volume id set ahead of the
	 * subsystem id.
	 */
	VIRTLZR_VOLUMES_IMAGE_MODE_CREATION ( (short) 205, "BPCSM0031I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			return order;
		}
	},
	/**
	 * Multi-server form of id 204, where position 0 is a set of server ids.
	 */
	VIRTLZR_VOLUME_IMAGE_MODE_ASSIGN_TO_PROFILE_FOR_SERVERS ( (short) 206, "BPCSM0035I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	
	
	/**
	 * Pool steps use the separate 400 band; both take only the virtualizer id.
	 */
	VIRTLZR_POOL_CREATION ( (short) 400, "BPCSM0016I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	VIRTLZR_POOL_CREATION_VERIFY ( (short) 401, "BPCSM0017I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	
	
	// Zoning generic steps
	ZONING_GEN_REMOVE_SERVER_TO_SUBSYSTEM ( (short) 600, "BPCSM0010I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(1);
			return order;
		}
	},
	/**
	 * Zone creation between virtualizer nodes, keyed only by the virtualizer id.
	 */
	ZONING_GEN_CREATE_ZONES_VIRTLZR_INTRA_NODE_COMM ( (short) 601, "BPCSM0013I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.VIRTLZR_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * The single parameter is a set of server ids, not a single server id.
	 */
	ZONING_GEN_CREATE_ZONES_SERVER_TO_VIRTLZR_COMM ( (short) 602, "BPCSM0014I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * The single parameter is a set of subsystem ids.
	 */
	ZONING_GEN_CREATE_ZONES_VIRTLZR_TO_SUBSYSTEM_COMM ( (short) 603, "BPCSM0015I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	
	// Server steps
	SERVER_SHUTDOWN_IO ( (short) 1000, "BPCSM0006I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// [0,2,1] gives server id, volume id, subsystem id.
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			return order;
		}
	},
	/**
	 * Has no message id and no message order; callers that format step messages must handle both
	 * nulls for this constant.
	 */
	SERVER_START ( (short) 1001, null) {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// Null rather than an empty list, so a caller that iterates the result without a null
			// check fails for this step.
			return null;
		}
	},
	SERVER_VERIFY_DATA_PATHS ( (short) 1002, "BPCSM0023I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	SERVER_CHECK_IF_IN_CLUSTER ( (short) 1003, "BPCSM0001I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * The second parameter is a virtualizer code version rather than an id.
	 */
	SERVER_CHECK_VIRTLZR_SUPPORT ( (short) 1005, "BPCSM0003I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.VIRTLZR_CODE_VERSION);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			// [0,1,1] puts the code version into two message arguments.
			order.add(0);
			order.add(1);
			order.add(1);
			return order;
		}
	},
	/**
	 * Three parameters feed six message arguments.
	 */
	SERVER_CHECK_IF_SRA_DEPLOYED ( (short) 1006, "BPCSM0004I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// [0,2,1,0,0,0] gives server, volume, subsystem, then the server id three more times.
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			order.add(0);
			order.add(0);
			order.add(0);
			return order;
		}
	},
	SERVER_CHECK_DEVICE_DRIVERS_FOR_VIRTLZR_SUPPORT ( (short) 1007, "BPCSM0005I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * Lists no SERVER_ID even though it sits in the server band; only the subsystem id and volume
	 * id are passed.
	 */
	SERVER_CHECK_IF_VOLUME_IS_SAN_BOOT ( (short) 1008, "BPCSM0007I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 1006 with the same six-argument order; position 2 is a set of volume
	 * ids.
	 */
	SERVER_CHECK_IF_SRA_DEPLOYED_MULTIPLE_VOLS ( (short) 1009, "BPCSM0024I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			order.add(0);
			order.add(0);
			order.add(0);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 1000, keeping the [0,2,1] order.
	 */
	SERVER_SHUTDOWN_IO_MULTIPLE_VOLS ( (short) 1010, "BPCSM0025I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SERVER_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(2);
			order.add(1);
			return order;
		}
	},
	/**
	 * Multi-volume form of id 1008; the order [1,0] still puts the volume ids first.
	 */
	SERVER_CHECK_IF_VOLUMES_ARE_SAN_BOOT ( (short) 1011, "BPCSM0026I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_ID);
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID));
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(1);
			order.add(0);
			return order;
		}
	},
	/**
	 * The ids from 1012 to 1015 are multi-server forms of single-server checks, each wrapping the
	 * server id in a set at position 0.
	 */
	SERVERS_CHECK_IF_IN_CLUSTER ( (short) 1012, "BPCSM0032I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	/**
	 * The server set is wrapped, but the code version stays a plain parameter, and it is still
	 * used twice in the message.
	 */
	SERVERS_CHECK_VIRTLZR_SUPPORT ( (short) 1013, "BPCSM0033I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));
			params.add(StoragePlanStepParamType.VIRTLZR_CODE_VERSION);
			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			order.add(1);
			order.add(1);
			return order;
		}
	},
	SERVERS_CHECK_DEVICE_DRIVERS_FOR_VIRTLZR_SUPPORT ( (short) 1014, "BPCSM0034I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	SERVERS_VERIFY_DATA_PATHS ( (short) 1015, "BPCSM0036I") {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(new StoragePlanStepParamTypeSet(StoragePlanStepParamType.SERVER_ID));

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			List<Integer> order = new ArrayList<Integer>();
			order.add(0);
			return order;
		}
	},
	
	
	// Optimizer steps
	OPTIMIZER_EXECUTION ( (short) 1200, null) {
		@Override
		public List<IStoragePlanStepParamType> getParams() {
			List<IStoragePlanStepParamType> params = new ArrayList<IStoragePlanStepParamType>();;
			params.add(StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_SOURCE_POOL_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_TARGET_POOL_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_COPY_SOURCE_POOL_ID);
			params.add(StoragePlanStepParamType.SUBSYSTEM_COPY_TARGET_POOL_ID);

			return params;
		}

		@Override
		public List<Integer> getParamsOrderForMessageArgs() {
			// Null, matching the null message id passed to this constant.
			return null;
		}
	};
	
	/**
	 * Key for the lookup map; getStoragePlanStepType accepts only values equal to one of these
	 * ids.
	 */
	private short id;
	/**
	 * Null for SERVER_START and OPTIMIZER_EXECUTION, so callers of getMessageId must check for
	 * null.
	 */
	private String messageId;

	/**
	 * Maps each id to its constant, so a short id that was read back can be turned into the enum
	 * without a linear search.
	 */
	private static final Map<Short, StoragePlanStepType> lookup = new HashMap<Short, StoragePlanStepType>();

	static {
		// EnumSet.allOf walks the constants in declaration order, so if two constants shared an
		// id, the later one would replace the earlier one in the map.
		for (StoragePlanStepType o : EnumSet.allOf(StoragePlanStepType.class)) {
			lookup.put(o.getId(), o);
		}
	}

	/**
	 * Each constant passes its own fixed id and message id; the two abstract methods are
	 * overridden in each constant's body.
	 */
	StoragePlanStepType(short id, String messageId) {
		this.id = id;
		this.messageId = messageId;
	}
	
	/**
	 * Looks up the id in the static map, which autoboxes the short to a Short key.
	 */
	public static StoragePlanStepType getStoragePlanStepType(short id) {
		StoragePlanStepType e = lookup.get(id);
		// An id that no constant uses, for example 1004 or 208, ends here, and an
		// IllegalArgumentException with no message is thrown instead of returning null.
		if (e == null) {
			throw new IllegalArgumentException();
		}
		return e;
	}
	
	public short getId() {
		return id;
	}

	public String getMessageId() {
		return messageId;
	}
	
	/**
	 * Returns the step's parameter types in a fixed order, with some entries wrapped in
	 * StoragePlanStepParamTypeSet.
	 */
	public abstract List<IStoragePlanStepParamType> getParams();
	/**
	 * Returns positions into the getParams list, one for each message argument, or null for the
	 * two constants without a message id.
	 */
	public abstract List<Integer> getParamsOrderForMessageArgs();
}
