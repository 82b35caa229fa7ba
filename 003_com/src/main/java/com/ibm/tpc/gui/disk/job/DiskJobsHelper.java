/*
 * Links the Disk Control Jobs tree node to the job management panel. It also supplies the
 * child-node factory and the key used when NameList elements become tree nodes. DiskJobsNode
 * builds one with its panel title and schedule id 113, then calls showDiskControlJobs on selection
 * and from its history menu command.
 */
package com.ibm.tpc.gui.disk.job;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.syrerio.itsrm.TStorm.gui.EditableObjectHistoryNode;
import com.syrerio.itsrm.TStorm.gui.NameListToTreeNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

public class DiskJobsHelper implements NameListToTreeNode 
{
  private DiskJobsNode jobNode;
  private int scheduleID;
  private String description;
 
  public DiskJobsHelper(DiskJobsNode pJobNode, String pDescription, int pScheduleID)
  {
    jobNode = pJobNode;
    description = pDescription;
    scheduleID = pScheduleID;
  }

  /**
   * Launches the client Job Management component
   */
  public void showDiskControlJobs()
  {
    // Opens the panel scoped by the schedule id given at construction.
    JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(scheduleID));
  }

  public BaseTreeNode makeChild(NameList element)
  {
    // Each child is a history node labelled with this helper's description.
    return new EditableObjectHistoryNode(element, description);
  }

  public int getKey(NameList element)
  {
    // The key is the element's nlID2 value.
    return element.nlID2;
  }
}
