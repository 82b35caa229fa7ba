package com.ibm.tpc.disk.monitor.test;

import java.util.Calendar;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * The base class for all test Disk Drive instance modification indication ev's
 * which should be used by the test framework.
 */
public class DiskDriveInstanceModification extends DiskDriveIndication implements IInstanceModification
{
	/**
	 * Constructs a <code>DiskDriveInstanceModification</code> with the sample source instance
	 * and correlated cop set to n/a.
	 */
	public DiskDriveInstanceModification()	{
		// Uses the shared disk drive sample path and a null correlated path as the default
		// modification event.
		this(COP_SAMPLE, CORRELATED_COP_SAMPLE );
	}

	/**
	 * Constructs a <code>DiskDriveInstanceModification</code> with the given cop
	 * and correlated cop.
	 * 
	 * @param pCop source instance
	 * @param pCorrelatedCop correlated cop
	 */
	public DiskDriveInstanceModification(String pCop, String pCorrelatedCop) {

		// This modification indication also carries a PreviousInstance property below.
		CIMObjectPath mCOP = new CIMObjectPath("CIM_InstModification");

		// create CIM indication instance
		cInstance = new CIMInstance(mCOP);
		
		// void <- addProperty(SourceInstance)
		cInstance.addProperty(IndicationHelper.getPropertySourceInstance(pCop));

		// void <- addProperty(PreviousInstance)
		cInstance.addProperty(IndicationHelper.getPropertyPreviousInstance(pCop));
		
		// void <- addProperty(IndicationIdentifier)
		cInstance.addProperty(IndicationHelper.getPropertyIndicationIdentifier());
		
		// void <- addProperty(CorrelatedIndications)
		cInstance.addProperty(IndicationHelper.getPropertyCorrelatedIndication(pCorrelatedCop));
		
		// void <- addProperty(IndicationTime=now)
		Calendar bDateTime = Calendar.getInstance();
		// The timestamp is taken at construction, so it reflects build time rather than post time.
		cInstance.addProperty(IndicationHelper.getPropertyIndicationTime(bDateTime));
		
		// void <- addQualifier(Indication=true)
		cInstance.addQualifier(IndicationHelper.getQualifierIndicationTrue());
		
		// void <- addQualifier(Version)
		cInstance.addQualifier(IndicationHelper.getQualifierVersionDefault());
		
		// void <- addQualifier(Description)
		cInstance.addQualifier(IndicationHelper.getQualifierDescriptionForInstModification());
		
	}

	/**
	 * Returns the indication class name of the generated indication.
	 * 
	 * @return the indication class class name
	 */
	public String getIndicationClassName() {

		return "CIM_InstModification";
	}

}
