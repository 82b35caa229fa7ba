package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.ESSNIVolAssignmentData;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Volume assignment details specific to ESS NI. Each call to createTaskSet adds one task set, per
 * initiator port, to taskSetList. Every accessor here casts cDataObj to ESSNIVolAssignmentData, so
 * the object must be built on that data type.
 */
public class ESSNIVolAssignmentOD extends VolumeAssignmentOD
{

	/*
	 * This class will contain the details required for each task in an assignment request.
	 * A single ESSNIVolAssignmentOD object may hold one task set per initiator port.
	 */
	public class AssignTaskSet
	{

		// Set of tasks for group assignment
		private List<ASSIGNMENT_TASKS> assignTasks = new ArrayList<ASSIGNMENT_TASKS>();
		// Target initator port for this task set
		private VolumeAssignmentData.InitiatorPort initPort = null;
		// ESS NI specific volume assignment data object for this task set
		private ESSNIVolAssignmentData volAssignDataObj = null;
		// Host ID for this task set
		private String hostID = null;
		// Actual Name of Volume Group
		private String cVolGrpName = defaultVolumeGroupName;
		// Volume Group ID for this task set
		private String cVolGrpID = null;


		/**
		 * Private constructor - Only can be instantiated within enclosing class,
		 * via 'createTaskSet' interface
		 */
		private AssignTaskSet(ESSNIVolAssignmentData assignData, VolumeAssignmentData.InitiatorPort iPort)
		{
			// The port and the data object are fixed when the task set is built; the host ID,
			// group name and group ID are set later through the setters.
			initPort = iPort;
			volAssignDataObj = assignData;
		}


		/**
		 * Add a new task to this task set
		 */
		public void addTask(ASSIGNMENT_TASKS task)
		{
			// Tasks are kept in the order they are added, and a duplicate task is stored again
			// rather than rejected.
			assignTasks.add(task);
		}


		/**
		 * Return list of tasks for this task set
		 */
		public List<ASSIGNMENT_TASKS> getTasks()
		{
			// Returns the live list, so changes made by the caller alter this task set.
			return assignTasks;
		}


		/**
		 * Initiator port which is the target of this assignment
		 */
		public VolumeAssignmentData.InitiatorPort getInitiatorPort()
		{
			return initPort;
		}


		/**
		 * ESS NI Volume Assignment Data for this Task Set
		 */
		public ESSNIVolAssignmentData getVolAssignmentData()
		{
			return volAssignDataObj;
		}


		/*
			Get and Set Host ID
		 */
		public String getHostID()
		{
			return hostID;
		}


		public void setHostID(String hid)
		{
			hostID = hid;
		}


		/**
		 * Get Actual Volume Group Name
		 */
		public String getVolumeGroupName()
		{
			// The group name starts as the value of the static defaultVolumeGroupName at the
			// moment the task set is built. Task sets built before fillInPolicyData runs keep
			// whatever the default was then, possibly null.
			return cVolGrpName;
		}


		/*
		 * Set Actual Volume Group Name to be used for this task set
		 */
		public void setVolumeGroupName(String vgn)
		{
			cVolGrpName = vgn;
		}


		/*
		 * Get the Volume Group ID
		 */
		public String getVolGrpID()
		{
			return cVolGrpID;
		}


		/*
		 * Set Volume Group ID for this task set
		 */
		public void setVolGrpID(String pVolGrpID)
		{
			cVolGrpID = pVolGrpID;
		}
	};



	/**
	 * Tasks that may make up an assignment task set
	 */
	public enum ASSIGNMENT_TASKS
	{
		CREATE_HOST,
		CREATE_VOLUME_GROUP,
		ADD_TO_VOLUME_GROUP,
		REMOVE_FROM_VOLUME_GROUP,
		DELETE_VOLUME_GROUP,
		ASSIGN_HOST_TO_VOLUME_GROUP,
		UNASSIGN_HOST_FROM_VOLUME_GROUP,
		DELETE_HOST
	};

	//	Default name for a new Volume Group, taken from the policy data
	public static String defaultVolumeGroupName = null;

	// List of Tasksets for this assignment object
	private ArrayList<AssignTaskSet> taskSetList = new ArrayList<AssignTaskSet>();



	/**
	 * Constructor for this class
	 */
	public ESSNIVolAssignmentOD(ESSNIVolAssignmentData pData)
	{
		super(pData);
	}


	/**
	 * Cloning constructor...
	 *
	 * @param pCloneData
	 */
	public ESSNIVolAssignmentOD(VolumeAssignmentOD pCloneData)
	{
		super(pCloneData);
	}


	/**
	 * Create a new AssignmentTaskSet for the supplied Initiator port
	 */
	public AssignTaskSet createTaskSet(VolumeAssignmentData.InitiatorPort iPort)
	{
		// The new task set is appended to this object's list and also returned, so the caller can
		// add tasks to it.
		AssignTaskSet taskSet = new AssignTaskSet((ESSNIVolAssignmentData) cDataObj, iPort);
		taskSetList.add(taskSet);
		return taskSet;
	}


	/**
	 * Get list of tasksets for this assignment
	 */
	public ArrayList<AssignTaskSet> getTaskSetList()
	{
		// Returns the live list rather than a copy.
		return taskSetList;
	}


	/**
	 * Fill in the applicable field of this object based on the volume assignment policy
	 * properties.
	 */
	@Override
	public void fillInPolicyData(DiskManagerConstants.ControlOperation pOp, Properties pPolicyData)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fillInPolicyData", new Object[]{pOp, pPolicyData});

		try
		{
			switch (pOp)
			{
				case VOL_ASSIGN :
					// A volume group type that is already set takes priority over the policy
					// value.
					if (getVolumeGroupType() == null)
					{
						// valueOf throws IllegalArgumentException for a name that is not in the
						// enum, and NullPointerException when the ".vgt" property is missing. The
						// keys are the operation name plus a suffix, e.g. "VOL_ASSIGN.vgt".
						setVolumeGroupType(ESSNIVolAssignmentData.VolumeGroupType.valueOf(pPolicyData.getProperty(pOp.toString() + ".vgt")));
					}
					// This overwrites a static field, so the value is shared by every instance and
					// by task sets built after this call. A missing ".vgn" property sets it to
					// null.
					defaultVolumeGroupName = pPolicyData.getProperty(pOp.toString() + ".vgn");
					break;

				// Operations other than VOL_ASSIGN take nothing from the policy data.
				default :
					break;
			}
		}
		finally
		{
			// The trace exit runs even when valueOf throws.
			mLTH.exit(this);
		}
	}


	/**
	 * Do any validation required, which requires volume specifics.
	 */
	@Override
	public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException,
			MissingParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "validatePreExecution", new Object[]{pOp});

		mLTH.exit(this);
	}


	/**
	 * Do any validation required, which requires storage specifics.
	 */
	@Override
	public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException,
			MissingParameterException
	{
		super.validate(pOp);
	}


	/*
		Return host_type for this ESS-NI volume assignment request
	 */
	@Override
	public String getHostType()
	{
		return ((ESSNIVolAssignmentData) cDataObj).getHostType();
	}


	/*
		Set the Host Type for this ESS-NI volume assignment request
	 */
	@Override
	public void setHostType(String ht)
	{
		((ESSNIVolAssignmentData) cDataObj).setHostType(ht);
	}


	/*
 		Return the volume group type
	 */
	public ESSNIVolAssignmentData.VolumeGroupType getVolumeGroupType()
	{
		return ((ESSNIVolAssignmentData) cDataObj).getVolumeGroupType();
	}


	/*
		Set the volume group type
	 */
	public void setVolumeGroupType(ESSNIVolAssignmentData.VolumeGroupType vgt)
	{
		((ESSNIVolAssignmentData) cDataObj).setVolumeGroupType(vgt);
	}


	/**
	 * Returns AddressDiscoveryMode enumeration
	 */
	public ESSNIVolAssignmentData.AddressDiscoveryMode getAddrDiscMode()
	{
		return ((ESSNIVolAssignmentData) cDataObj).getAddrDiscMode();
	}


	/**
	 * Set the ADDRESS DISCOVERY MODE to use.
	 *
	 * @param pAddrDiscMode
	 */
	public void setAddrDiscMode(ESSNIVolAssignmentData.AddressDiscoveryMode pAddrDiscMode)
	{
		((ESSNIVolAssignmentData) cDataObj).setAddrDiscMode(pAddrDiscMode);
	}


	/**
	 * Make into a string suitable for use in logging...
	 */
	@Override
	public String toString()
	{
		StringBuilder mSB = new StringBuilder();

		mSB.append("volume_group_type:").append(getVolumeGroupType()).append(",");
		mSB.append("addr_disc:").append(getAddrDiscMode()).append(",");

		// The fields specific to ESS NI are added after the base class text, and each one ends
		// with a comma.
		return super.toString() + mSB.toString();
	}

}
