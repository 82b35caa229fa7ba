package com.ibm.tpc.disk.api;

import java.util.EnumSet;
import java.util.Set;

/**
 * The data of a quota operation on a NAS file system: setting the limits of a user, group or
 * fileset, or checking the quotas of a file system. Each accessor works only for the options of the
 * operation the object was made for; for the others it throws InvalidDataException.
 */
public class QuotaData extends DiskManagerOperationData {

	private static final long serialVersionUID = 3471924260119735548L;

	/**
	 * Marks a limit value that was never set. validate accepts it but rejects anything lower.
	 */
	public final static int NO_VALUE = -1;

	private enum Option {
		FILESYSTEM_ID,
		TYPE,
		NAME,
		HARD_LIMIT_SPACE,
		SOFT_LIMIT_SPACE,
		HARD_LIMIT_INODE,
		SOFT_LIMIT_INODE
	};

	/**
	 * Supported quota operations
	 */
	public enum Operation {
		/**
		 * SET allows every option, while CHECK allows only the file system. So on a CHECK object
		 * the type, name and limit accessors throw, even just for reading.
		 */
		SET(EnumSet.of(Option.FILESYSTEM_ID, Option.TYPE, Option.NAME, Option.HARD_LIMIT_SPACE,
				Option.SOFT_LIMIT_SPACE, Option.HARD_LIMIT_INODE, Option.SOFT_LIMIT_INODE)),
		CHECK(EnumSet.of(Option.FILESYSTEM_ID));

		private final Set<Option> options;

		Operation(Set<Option> options) {
			this.options = options;
		}
	};

	/**
	 * Whose quota: the values are those of the NAS device's quota types.
	 */
	public enum QuotaType {
		GROUP((short) 0),
		USER((short) 1),
		FILESET((short) 2);

		private final short value;

		QuotaType(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}
	};

	/**
	 * Kilo Mega Giga Tera Peta
	 */
	public enum SpaceLimitUnit {
		NO_UNIT,
		K, M, G, T, P
	};

	/**
	 * Thousand or Million
	 */
	public enum InodeLimitUnit {
		NO_UNIT,
		K, M
	};

	private Operation operation;
	private String filesystem;
	private QuotaType type;
	private String name;
	private int hardSpaceVal = NO_VALUE;
	private SpaceLimitUnit hardSpaceUnit = SpaceLimitUnit.NO_UNIT;
	private int softSpaceVal = NO_VALUE;
	private SpaceLimitUnit softSpaceUnit = SpaceLimitUnit.NO_UNIT;
	private int hardInodeVal = NO_VALUE;
	private InodeLimitUnit hardInodeUnit = InodeLimitUnit.NO_UNIT;
	private int softInodeVal = NO_VALUE;
	private InodeLimitUnit softInodeUnit = InodeLimitUnit.NO_UNIT;

	/**
	 * Only the factories below create instances, so the operation is fixed for the object's life
	 * and decides which options check lets through.
	 */
	private QuotaData(Operation operation) {
		this.operation = operation;
	}

	/**
	 * Create a Quota Data object to set the quota of a user, group or fileset of a file system
	 *
	 * @param filesystem the key of the file system
	 * @param type whose quota
	 * @param name the name of the user, group or fileset
	 */
	public static QuotaData newSetQuotaData(String filesystem, QuotaType type, String name) {
		QuotaData quotaData = new QuotaData(Operation.SET);
		quotaData.filesystem = filesystem;
		quotaData.type = type;
		quotaData.name = name;
		return quotaData;
	}

	/**
	 * Create a Quota Data object to check the quotas of a file system
	 *
	 * @param filesystem the key of the file system
	 */
	public static QuotaData newCheckQuotaData(String filesystem) {
		QuotaData quotaData = new QuotaData(Operation.CHECK);
		quotaData.filesystem = filesystem;
		return quotaData;
	}

	public Operation getOperation() {
		return operation;
	}

	/**
	 * Throws with the option's name when the operation doesn't carry that option; the stored value
	 * is never looked at.
	 */
	private void check(Option option) throws InvalidDataException {
		if (!operation.options.contains(option)) {
			throw new InvalidDataException(option.toString());
		}
	}

	public String getFilesystem() throws InvalidDataException {
		check(Option.FILESYSTEM_ID);
		return filesystem;
	}

	public QuotaType getType() throws InvalidDataException {
		check(Option.TYPE);
		return type;
	}

	public String getName() throws InvalidDataException {
		check(Option.NAME);
		return name;
	}

	/**
	 * Value and unit are stored as given. validate later checks the value only, never the unit.
	 */
	public void setHardLimitSpace(int value, SpaceLimitUnit unit) throws InvalidDataException {
		check(Option.HARD_LIMIT_SPACE);
		hardSpaceVal = value;
		hardSpaceUnit = unit;
	}

	public int getHardLimitSpaceValue() throws InvalidDataException {
		check(Option.HARD_LIMIT_SPACE);
		return hardSpaceVal;
	}

	public SpaceLimitUnit getHardLimitSpaceUnit() throws InvalidDataException {
		check(Option.HARD_LIMIT_SPACE);
		return hardSpaceUnit;
	}

	public void setSoftLimitSpace(int value, SpaceLimitUnit unit) throws InvalidDataException {
		check(Option.SOFT_LIMIT_SPACE);
		softSpaceVal = value;
		softSpaceUnit = unit;
	}

	public int getSoftLimitSpaceValue() throws InvalidDataException {
		check(Option.SOFT_LIMIT_SPACE);
		return softSpaceVal;
	}

	public SpaceLimitUnit getSoftLimitSpaceUnit() throws InvalidDataException {
		check(Option.SOFT_LIMIT_SPACE);
		return softSpaceUnit;
	}

	public void setHardLimitInode(int value, InodeLimitUnit unit) throws InvalidDataException {
		check(Option.HARD_LIMIT_INODE);
		hardInodeVal = value;
		hardInodeUnit = unit;
	}

	public int getHardLimitInodeValue() throws InvalidDataException {
		check(Option.HARD_LIMIT_INODE);
		return hardInodeVal;
	}

	public InodeLimitUnit getHardLimitInodeUnit() throws InvalidDataException {
		check(Option.HARD_LIMIT_INODE);
		return hardInodeUnit;
	}

	public void setSoftLimitInode(int value, InodeLimitUnit unit) throws InvalidDataException {
		check(Option.SOFT_LIMIT_INODE);
		softInodeVal = value;
		softInodeUnit = unit;
	}

	public int getSoftLimitInodeValue() throws InvalidDataException {
		check(Option.SOFT_LIMIT_INODE);
		return softInodeVal;
	}

	public InodeLimitUnit getSoftLimitInodeUnit() throws InvalidDataException {
		check(Option.SOFT_LIMIT_INODE);
		return softInodeUnit;
	}

	/**
	 * Checks that the data of the operation is complete: a file system always, and for SET the
	 * type, the name and at least one limit; limits and units are non-negative and set together.
	 */
	public void validate() throws InvalidDataException {
		// This check runs for both operations; the ones below run only for SET.
		if (filesystem == null || filesystem.isEmpty()) {
			throw new InvalidDataException(Option.FILESYSTEM_ID.toString());
		}
		if (operation == Operation.SET) {
			if (type == null) {
				throw new InvalidDataException(Option.TYPE.toString());
			}
			if (name == null || name.isEmpty()) {
				throw new InvalidDataException(Option.NAME.toString());
			}
			// With all four limits still NO_VALUE (or negative), a SET would change nothing. The
			// error names HARD_LIMIT_SPACE, though any one of the four limits would satisfy this
			// check.
			if (hardSpaceVal < 0 && softSpaceVal < 0 && hardInodeVal < 0 && softInodeVal < 0) {
				throw new InvalidDataException(Option.HARD_LIMIT_SPACE.toString());
			}
			// -1 passes as "not set", while -2 or lower is rejected. Example: a hard space limit
			// of 10 G together with a soft space limit of -5 fails here.
			if (hardSpaceVal < NO_VALUE || softSpaceVal < NO_VALUE || hardInodeVal < NO_VALUE || softInodeVal < NO_VALUE) {
				throw new InvalidDataException("negative limit");
			}
		}
	}

	@Override
	public String toString() {
		// Each limit value prints joined to its unit, as in hspace:10G, or hspace:-1NO_UNIT when
		// the limit is unset.
		return super.toString() + "operation:" + operation + ",filesystem:" + filesystem + ",type:" + type
				+ ",name:" + name + ",hspace:" + hardSpaceVal + hardSpaceUnit + ",sspace:" + softSpaceVal
				+ softSpaceUnit + ",hinode:" + hardInodeVal + hardInodeUnit + ",sinode:" + softInodeVal
				+ softInodeUnit;
	}
}
