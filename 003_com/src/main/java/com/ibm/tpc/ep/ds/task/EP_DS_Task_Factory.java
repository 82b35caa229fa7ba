/*
 * Maps a task name to a new task instance. Each call constructs a fresh object, so tasks share no
 * state through this factory.
 */
package com.ibm.tpc.ep.ds.task;

public class EP_DS_Task_Factory {

  // returns the task matching the given task name, or null if the name is unknown
  public static EP_DS_Task getTask(String taskName) {

    // Stays null for any unrecognized name, and callers must handle that. Matching is exact and
    // case-sensitive, and a null taskName throws NullPointerException at the first equals call.
    EP_DS_Task task = null;
    if (taskName.equals("create_volume")) {
      task = new EP_DS_Task_CreateVolume();
    }
    
    else if (taskName.equals("delete_volume")) {
      task = new EP_DS_Task_DeleteVolume();
    }
    
    else if (taskName.equals("create_volume_group")) {
      task = new EP_DS_Task_CreateVolumeGroup();
    }
    
    else if (taskName.equals("add_to_volume_group")) {
      task = new EP_DS_Task_AddtoVolumeGroup();
    }
    
    else if (taskName.equals("remove_from_volume_group")) {
      task = new EP_DS_Task_RemoveFromVolumeGroup();
    } 
    
    else if (taskName.equals("delete_volume_group")) {
      task = new EP_DS_Task_DeleteVolumeGroup();
    }
    
    else if (taskName.equals("assign_host_to_volume_group")) {
      task = new EP_DS_Task_AssignHostToVolumeGroup();
    }
    
    else if (taskName.equals("create_host")) {
      task = new EP_DS_Task_CreateHost();
    }
    
    else if (taskName.equals("increase_pool_vcap")) {
      task = new EP_DS_Task_ChangePoolVirtualCapacity();
    }
    
    else if (taskName.equals("resize_volume")) {
      task = new EP_DS_Task_ResizeVolume();
    }
    
    return task;
  }
}
