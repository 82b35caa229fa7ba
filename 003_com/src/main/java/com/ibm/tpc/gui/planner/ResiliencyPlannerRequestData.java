/*
 * Carries the inputs of a resiliency planner request as public fields that callers read and write
 * directly: a type code, session types, a copy type, region and practice flags, session details,
 * input and output groups, and a removal flag. It is Serializable, so it can be passed in
 * serialized form.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.ibm.tpc.planner.storage.resiliency.data.SesTypes;
import com.syrerio.itsrm.common.Group;

import java.io.Serializable;

public class ResiliencyPlannerRequestData implements Serializable {
  private static final long serialVersionUID = -8996807635800342136L;

	public int type;
	public SesTypes[] sessionTypes;
	public short iCopyType;
	public boolean iSameRegion;
	public boolean iAcrossRegion;
	public boolean iPracticeVolume;
	public boolean virtualization;
	public ResiliencySessionDetails[] sessionDetails;
  public Group inputSRG;
  public Group outputSRG;
  public boolean rmFromTPCR;


}
