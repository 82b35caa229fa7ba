package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.common.Group;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Serializable container for planner metadata passed between the GUI and the back end. The
 * operation type decides which fields are filled, and fields not filled are null.
 */
public class Metadata implements Serializable {

  private static final long serialVersionUID = 4254719048920306513L;

  public int type;

  public Hashtable wrkldProfile;


  public GraphModel fabric2entity;

  // Selection Graph Model and SRG model (from gmSelectionInput)
  public HashMap gModelSRGs;

  /*
   * Following fields are used in case of Storage Planner, Encryption and Storage Pools				
   */
  public HashMap provisioningProfile;

  public HashSet selectionInput;

  public GraphModel selectionInputModel;

  public GraphModel selectionInputModelPinList;

  /*
   * Candidate SRG to closet session data from Back End
   */
  public Group candidateSRG;

  /*
   * Fullgraph model to get model data from backend
   */
  public GraphModel fullGraphModel;

  /*
   * Encryption Group
   */
  public Hashtable encryptionGroup;     

  public HashMap hmClusterInfo;

  public Vector selectionSVC;

  public HashMap  hmSVCBackendInfo;   
}
