package com.ibm.tpc.data.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for one group change: a group ID, ADD or REMOVE, and either member IDs or
 * tags.
 */
public class ModifyGroupOperation implements Serializable
{
	private static final long serialVersionUID = 8994214520547363713L;
	private int groupID;
	private TagKeyAndValue [] tags;
	private Integer [] memberids;
	protected GroupOperation operation;
	
	/**
	 * The numeric IDs must stay unique, because getType looks operations up by ID.
	 */
	public enum GroupOperation
	{		
		ADD ("Add Elements to Group", 1),
		REMOVE("Remove Elements from Group", 2);
		
		private final String label;
		private final int id;
		/**
		 * Filled in the static block below, because enum constants cannot reach a static map from
		 * their constructors.
		 */
		private static final Map<Integer,GroupOperation> lookup = new HashMap<Integer,GroupOperation>();

		static {
			for (GroupOperation element: EnumSet.allOf(GroupOperation.class))
			{
				lookup.put(Integer.valueOf(element.getTypeId()), element);
			}	
		}
		
		GroupOperation(String pLabel, int pId) {
			label = pLabel;
			id = pId;
		}

		/**
		 * Returns Label for the group operation
		 * 
		 * @return string label
		 */
		@Override
		public String toString()
		{
			return label;
		}

		/**
		 * Returns group operation type Id.
		 * 
		 * @return int Id
		 */
		public int getTypeId()
		{
			return id;
		}

		/**
		 * 
		 * @param pTypeId the operation type Id
		 * @return the matching operation, or null if none
		 */
		public static GroupOperation getType(int pTypeId)
		{
			return lookup.get(Integer.valueOf(pTypeId));
		}		
	}

	
	public int getGroupID()
	{
		return groupID;
	}

	/**
	 * @param deptGroupID
	 *            the groupID to set
	 */
	public void setGroupID(int deptGroupID)
	{
		this.groupID = deptGroupID;
	}
	
	/**
	 * @return the memberids
	 */
	public Integer[] getMemberIDs()
	{
		return memberids;
	}

	/**
	 * @param memberids
	 *            the memberids to set
	 */
	public void setMemberIDs(Integer[] memberids)
	{
		this.memberids = memberids;
	}

	public TagKeyAndValue[] getTags() {
		return tags;
	}

	public void setTags(TagKeyAndValue[] tags) {
		this.tags = tags;
	}

	/**
	 * @return the operation
	 */
	public GroupOperation getOperation()
	{
		return operation;
	}

	/**
	 * @param operation
	 *            the operation to set
	 */
	public void setOperation(GroupOperation operation)
	{
		this.operation = operation;
	}
	
	/**
	 * Arrays.toString prints "null" for an unset tags or memberids array.
	 */
	@Override
	public String toString()
	{
		return "ModifyGroupOperation [groupID=" + groupID + ", operation=" + operation + ", tags=" + Arrays.toString(tags)
				+ ", memberids=" + Arrays.toString(memberids) + "]";
	}


}
