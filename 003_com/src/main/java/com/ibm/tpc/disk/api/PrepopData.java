package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.Set;

/**
 * The data of a cache prepopulation operation on a NAS cache: running a prepopulation of a cache
 * with a policy, or listing the runs of a cache or of a file system. Each accessor works only for
 * the options of the operation the object was made for; for the others it throws
 * InvalidDataException.
 */
public class PrepopData extends DiskManagerOperationData {

	private static final long serialVersionUID = -2750964328104517683L;

	/**
	 * The default of latestPrepop. validate accepts it, and it means all runs are listed.
	 */
	public final static int NO_VALUE = -1;

	private enum Option {
		CACHE_ID,
		FILESYSTEM_ID,
		POLICY_NAME,
		LATEST_PREPOP
	};

	/**
	 * Supported prepopulation operations
	 */
	public enum Operation {
		/**
		 * These sets decide which accessors work: RUN allows the cache and policy, LIST allows the
		 * cache, file system and latest count. Asking a LIST for its policy throws.
		 */
		RUN(EnumSet.of(Option.CACHE_ID, Option.POLICY_NAME)),
		LIST(EnumSet.of(Option.CACHE_ID, Option.FILESYSTEM_ID, Option.LATEST_PREPOP));

		private final Set<Option> options;

		Operation(Set<Option> options) {
			this.options = options;
		}
	};

	private Operation operation;
	private String cache_id;
	private String filesystem_id;
	private String policyName;
	private int latestPrepop = NO_VALUE;

	/**
	 * Objects are made only through the factories, which always set the operation, so it is never
	 * null.
	 */
	private PrepopData(Operation operation) {
		this.operation = operation;
	}

	/**
	 * Create a Prepop Data object to prepopulate a cache
	 *
	 * @param cache_id the id of the cache
	 * @param policyName the policy that selects the files
	 */
	public static PrepopData newRunPrepopData(String cache_id, String policyName) {
		PrepopData prepopData = new PrepopData(Operation.RUN);
		prepopData.cache_id = cache_id;
		prepopData.policyName = policyName;
		return prepopData;
	}

	/**
	 * Create a Prepop Data object to list the prepopulation runs of a cache or, with no cache, of a
	 * file system
	 *
	 * @param cache_id the id of the cache, or null
	 * @param filesystem_id the id of the file system, or null
	 */
	public static PrepopData newListPrepopData(String cache_id, String filesystem_id) {
		PrepopData prepopData = new PrepopData(Operation.LIST);
		prepopData.cache_id = cache_id;
		prepopData.filesystem_id = filesystem_id;
		return prepopData;
	}

	public Operation getOperation() {
		return operation;
	}

	private void check(Option option) throws InvalidDataException {
		if (!operation.options.contains(option)) {
			// The message is the option's name, for example "POLICY_NAME".
			throw new InvalidDataException(option.toString());
		}
	}

	public String getCacheId() throws InvalidDataException {
		check(Option.CACHE_ID);
		return cache_id;
	}

	public String getFilesystemId() throws InvalidDataException {
		check(Option.FILESYSTEM_ID);
		return filesystem_id;
	}

	public String getPolicyName() throws InvalidDataException {
		check(Option.POLICY_NAME);
		return policyName;
	}

	/**
	 * @return how many of the latest runs to list, or NO_VALUE for all
	 */
	public int getLatestPrepop() throws InvalidDataException {
		check(Option.LATEST_PREPOP);
		return latestPrepop;
	}

	/**
	 * Only a LIST accepts a count; setting one on a RUN throws.
	 */
	public void setLatestPrepop(int latestPrepop) throws InvalidDataException {
		check(Option.LATEST_PREPOP);
		this.latestPrepop = latestPrepop;
	}

	/**
	 * Checks that the data of the operation is complete: a run needs a cache and a policy, a
	 * listing a cache or a file system, and a count of latest runs that is positive if given.
	 */
	public void validate() throws InvalidDataException {
		// The fields are read directly here, not through the checked getters. An empty string
		// counts as missing, the same as null.
		if (operation == Operation.RUN) {
			if (cache_id == null || cache_id.isEmpty()) {
				throw new InvalidDataException(Option.CACHE_ID.toString());
			}
			if (policyName == null || policyName.isEmpty()) {
				throw new InvalidDataException(Option.POLICY_NAME.toString());
			}
		} else {
			// A listing needs either id. When both are missing, the error names FILESYSTEM_ID.
			if ((cache_id == null || cache_id.isEmpty()) && (filesystem_id == null || filesystem_id.isEmpty())) {
				throw new InvalidDataException(Option.FILESYSTEM_ID.toString());
			}
			// NO_VALUE passes, but any other value below 1, such as 0 or -5, fails.
			if (latestPrepop != NO_VALUE && latestPrepop < 1) {
				throw new InvalidDataException(Option.LATEST_PREPOP.toString());
			}
		}
	}

	@Override
	public String toString() {
		return super.toString() + "operation:" + operation + ",cache:" + cache_id + ",filesystem:" + filesystem_id
				+ ",policy:" + policyName + ",latest:" + latestPrepop;
	}
}
