/*
 * Describes a request to add or remove caching nodes on a storage cluster, built only through two
 * static factories that pair an Operation with a node ID array. Each Operation carries the set of
 * Options it permits, and getNodeIds checks that set before returning the array. Callers run
 * validate to reject a missing or empty ID list. hashCode and toString treat a null array and an
 * empty one the same way.
 */
package com.ibm.tpc.disk.api;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Storage Cluster configuration of the Caching Nodes to be added/removed from Storage Cluster
 */
public class CacheNodeData extends DiskManagerOperationData {

	private static final long serialVersionUID = 3855288427794667161L;

	/**
	 * Define field configuration options
	 */
	private static enum Option {
		NODEIDS,
	}

	/**
	 * Defines the possible CacheNode Action.
	 */
	public static enum Operation {
		MAKE(EnumSet.of(Option.NODEIDS)),
		REMOVE(EnumSet.of(Option.NODEIDS))
		;
		/**
		 * Both current operations list NODEIDS, so getNodeIds never throws for them.
		 */
		private final Set<Option> options;
		private Operation(Set<Option> options) {
			this.options = options;
		}
	}	

	private Operation operation = null;
	private String[] nodeIds = null;

	/**
	 * Private, so instances come only from the factories and operation is never null.
	 */
	private CacheNodeData(Operation operation) {
		this.operation = operation;
	}

	public static CacheNodeData newMakeCacheNodeData(String[] nodeIds) {
		CacheNodeData nodeData = new CacheNodeData(Operation.MAKE);
		// The caller's array is stored by reference, so later changes to it show through
		// getNodeIds.
		nodeData.nodeIds = nodeIds;
		return nodeData;
	}

	public static CacheNodeData newRemoveCacheNodeData(String[] nodeIds) {
		CacheNodeData nodeData = new CacheNodeData(Operation.REMOVE);
		nodeData.nodeIds = nodeIds;
		return nodeData;
	}

	public Operation getOperation() {
		return this.operation;
	}

	public String[] getNodeIds() throws InvalidDataException {
		// The exception message is the option name, "NODEIDS".
		if (!operation.options.contains(Option.NODEIDS)) {
			throw new InvalidDataException(Option.NODEIDS.toString());
		}
		return this.nodeIds;
	}

	/**
	 * Validating the data, check if data is complain to Operation type.
	 * @throws InvalidDataException
	 */
	public void validate() throws InvalidDataException {
		switch(operation) {
		case MAKE:
			if (nodeIds==null || nodeIds.length==0) {
				throw new InvalidDataException("Missing NodeIds");
			}
			break;
		case REMOVE:
			if (nodeIds==null || nodeIds.length==0) {
				throw new InvalidDataException("Missing NodeIds");
			}
			break;
		// Only reached if an Operation constant is added without its own case.
		default:
			throw new InvalidDataException("Unknown Operation");
		}
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (operation == null ? 0 : operation.hashCode());
		// Null and zero-length arrays both contribute 0, so they hash alike.
		result = prime * result + ((nodeIds == null || nodeIds.length==0) ? 0 : Arrays.deepHashCode(nodeIds));
		return result;
	}


	public String toString() {
		StringBuffer strbuff = new StringBuffer();
		// The hex of hashCode stands in for an identity hash here.
		strbuff.append("NodeData@"+Integer.toHexString(this.hashCode()));      
		strbuff.append("( Operation="+operation.toString());
		strbuff.append(", NodeIds="+((nodeIds==null || nodeIds.length==0) ? "NULL" : Arrays.deepToString(nodeIds)));
		strbuff.append(")");
		return strbuff.toString();
	}

	/**
	 * Builds both request kinds from the same two-node array and validates each, printing the
	 * stack trace if either fails.
	 */
	public static void main(String[] argv) {
		try {
			String[] nodes = new String[]{"int001st001+node1.example+203.0.113.10+0", "int002st001+node1.example+203.0.113.10+0"};
			CacheNodeData makeCacheNodeData = CacheNodeData.newMakeCacheNodeData(nodes);
			makeCacheNodeData.validate();
			CacheNodeData removeCacheNodeData = CacheNodeData.newRemoveCacheNodeData(nodes);
			removeCacheNodeData.validate();
		} catch (InvalidDataException e) {
			e.printStackTrace();
		}

	}

}
