/*
 * Holds thresholds for one metric: device, entity and metric type codes, four double levels for
 * stress and idle in critical and warning grades, a unit code, an ascending flag, an operator
 * string and an id. All fields are private with plain getters and setters, and start at -1, false
 * or null until set. There is only the default constructor, so a caller fills each field through
 * its setter.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;

public class MetricConstraint implements JSONAbleFields, Serializable 
{
	private short deviceType = -1;
	private short entityType = -1;
	private short metricType = -1;
	
	/**
	 * Doubles, unlike the long stress levels of Constraint, so fractional thresholds keep their
	 * decimals.
	 */
	private double stressCritical = -1;
	private double stressWarning = -1;
	private double idleCritical = -1;
	private double idleWarning = -1;
	
	private short unit = -1;
	private boolean ascending = false;
	private String operator = null;
	
	/**
	 * Stays -1 until setMetricConstraintId is called.
	 */
	private int metricConstraintId = -1;

	public short getDeviceType() 
    {
		return deviceType;
	}

	public void setDeviceType(short deviceType) 
    {
		this.deviceType = deviceType;
	}

	public short getEntityType() 
    {
		return entityType;
	}

	public void setEntityType(short entityType) 
    {
		this.entityType = entityType;
	}

	public short getMetricType() 
    {
		return metricType;
	}

	public void setMetricType(short metricType) 
    {
		this.metricType = metricType;
	}
	
	public double getStressCritical() 
    {
		return stressCritical;
	}

	public void setStressCritical(double stressCritical) 
    {
		this.stressCritical = stressCritical;
	}

	public double getStressWarning() 
    {
		return stressWarning;
	}

	public void setStressWarning(double stressWarning) 
    {
		this.stressWarning = stressWarning;
	}

	public double getIdleCritical() 
    {
		return idleCritical;
	}

	public void setIdleCritical(double idleCritical) 
    {
		this.idleCritical = idleCritical;
	}

	public double getIdleWarning() 
    {
		return idleWarning;
	}

	public void setIdleWarning(double idleWarning) 
    {
		this.idleWarning = idleWarning;
	}

	public short getUnit()
    {
		return unit;
	}

	public void setUnit(short unit) 
    {
		this.unit = unit;
	}
	
	public boolean isAscending() 
    {
		return ascending;
	}

	public void setAscending(boolean ascending) 
    {
		this.ascending = ascending;
	}

	public String getOperator() 
    {
		return operator;
	}

	public void setOperator(String operator) 
    {
		this.operator = operator;
	}

	public int getMetricConstraintId() 
    {
		return metricConstraintId;
	}

	public void setMetricConstraintId(int metricConstraintId) 
    {
		this.metricConstraintId = metricConstraintId;
	}

	/**
	 * Writes the three type codes, the stress critical and warning levels, the idle critical and
	 * warning levels and then unit, colon-separated; ascending, operator and metricConstraintId
	 * are left out. A fresh object gives "-1:-1:-1:-1.0:-1.0:-1.0:-1.0:-1".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(deviceType).append(":").append(entityType).append(":").append(metricType).append(":");
		sb.append(stressCritical).append(":").append(stressWarning).append(":");
		sb.append(idleCritical).append(":").append(idleWarning).append(":").append(unit);
		return sb.toString();
	}
}
