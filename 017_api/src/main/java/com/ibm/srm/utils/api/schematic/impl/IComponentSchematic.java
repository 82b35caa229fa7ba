package com.ibm.srm.utils.api.schematic.impl;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.CounterMetricConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The schematic of the representation of the component
 */
public interface IComponentSchematic extends CounterMetricConstants, PropertyConstants, ComponentConstants
{
	/**
	 * SystemType of a schematic; createSystemFilter skips DATA schematics, so only RELATIONSHIP
	 * and BOTH components can appear in a system filter.
	 */
	enum SystemType
	{
		DATA,
		RELATIONSHIP,
		BOTH
	}

	/*
	 * the integer value of the component
	 */
	public short getComponentType();

	/**
	 * May return null; createSystemFilter treats null like DATA and leaves the component out of
	 * the system filter.
	 */
	public SystemType getBelongingSystem();

	/*
	 * Indicates if this component will remain in memory
	 */
	default public boolean getRemainsInMemory()
	{
		return false;
	}

	/*
	 * compound types of the component
	 */
	default public LinkedHashSet<Short> getCompoundTypes()
	{
		// Null means no compound types; callers must check for null before iterating.
		return null;
	}

	/*
	 * List of property types of the component
	 */
	default public Set<String> getPropertyTypes()
	{
		// Null and empty both count as no properties when the system filter is built.
		return null;
	}

	/*
	 * List of types related to the component
	 */
	default public Set<Short> getRelatedTypes()
	{
		return null;
	}

	/**
	 * Capacity metric types used in the system filter at SAMPLE summarization level; null means
	 * none.
	 */
	default public Set<Short> getCapacityMetricTypes()
	{
		return null;
	}

	/*
	 * This list of counters was made for to easily determine the
	 * counters that were needed when calculating/aggregating/deriving
	 * the metrics
	 */
	default public Set<Short> getExpectedCounterTypes()
	{
		return null;
	}

	/*
	 * This list of metric types was made for to easily determine the
	 * metrics that will be persisted
	 */
	default public Set<Short> getExpectedMetricTypes()
	{
		return null;
	}

	/*
	 * summary counters of the components that actually go in the DB
	 * (as a side result from processing done for rolling up or
	 * deriving summaries)
	 */
	default public Set<Short> getPostAggregationCounters()
	{
		// Together with getPostAggregationMetrics, this is the set essential metrics are validated
		// against; if both are null or empty, validation fails.
		return null;
	}

	/*
	 * same as above except for metrics
	 */
	default public Set<Short> getPostAggregationMetrics()
	{
		return null;
	}
}
