/*
 * Protostuff schema for ComponentMetricsFilter, mapping typeFilter to field 1, idFilter to field 2
 * and metricTypeFilter to field 3. Fields 1 and 2 are the two alternatives of a one-of, so writeTo
 * emits at most one of them, chosen by the message's case, while field 3 is written on its own
 * whenever present. mergeFrom reads fields in any order and delegates each nested value to its own
 * schema instance. It applies them through the builder's setters, which keep the one-of case in
 * step with the value.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ComponentMetricsFilter;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * ComponentMetricsFilter protostuff serializer
 */
public class ComponentMetricsFilterSchema implements Schema<ComponentMetricsFilter>
{
	private static ComponentMetricsFilterSchema instance = new ComponentMetricsFilterSchema();

	private ComponentMetricsFilterSchema()
	{
	}

	public static ComponentMetricsFilterSchema getInstance()
	{
		return instance;
	}

	@Override
	public String getFieldName(int number)
	{
		switch(number)
		{
			case 1:
				return "typeFilter";
			case 2:
				return "idFilter";
			case 3:
				return "metricTypeFilter";
			default:
				return null;
		}
	}

	@Override
	public int getFieldNumber(String name)
	{
		switch(name)
		{
			case "typeFilter":
				return 1;
			case "idFilter":
				return 2;
			case "metricTypeFilter":
				return 3;
			default:
				return 0;
		}
	}

	@Override
	public boolean isInitialized(ComponentMetricsFilter message)
	{
		return true;
	}

	@Override
	public ComponentMetricsFilter newMessage()
	{
		return ComponentMetricsFilter.newBuilder().build();
	}

	@Override
	public String messageName()
	{
		return ComponentMetricsFilter.class.getSimpleName();
	}

	@Override
	public String messageFullName()
	{
		return ComponentMetricsFilter.class.getName();
	}

	@Override
	public Class<? super ComponentMetricsFilter> typeClass()
	{
		return ComponentMetricsFilter.class;
	}

	@Override
	public void mergeFrom(Input input, ComponentMetricsFilter message) throws IOException
	{
		// Reading starts from the builder of the message being merged into.
		ComponentMetricsFilter.Builder builder = message.toBuilder();

		while(true)
		{
			int number = input.readFieldNumber(this);
			switch(number)
			{
				case 0:
					return;
				case 3:
					builder.setMetricTypeFilter(input.mergeObject(null, MetricTypeFilterSchema.getInstance()));
					break;
				case 1:
					// Setting one alternative replaces the other, so if the input holds both
					// fields 1 and 2, whichever appears later is kept.
					builder.setTypeFilter(input.mergeObject(null, ComponentTypeFilterSchema.getInstance()));
					break;
				case 2:
					builder.setIdFilter(input.mergeObject(null, ComponentIDFilterSchema.getInstance()));
					break;
				default:
					input.handleUnknownField(number, this);
			}
		}
	}

	@Override
	public void writeTo(Output output, ComponentMetricsFilter message) throws IOException
	{
		// Field 3 is written before the one-of fields; protostuff reads fields in any order, so
		// this does not affect decoding.
		if(message.getMetricTypeFilter() != null)
			output.writeObject(3, message.getMetricTypeFilter(), MetricTypeFilterSchema.getInstance(), false);

		// With no alternative set, neither field 1 nor field 2 is written.
		if(message.getComponentIDFilterCase() != ComponentMetricsFilter.ComponentIDFilterCase.COMPONENTIDFILTER_NOT_SET)
		{
			switch(message.getComponentIDFilterCase())
			{
				case TYPEFILTER:
					output.writeObject(1, message.getTypeFilter(), ComponentTypeFilterSchema.getInstance(), false);
					break;

				case IDFILTER:
					output.writeObject(2, message.getIdFilter(), ComponentIDFilterSchema.getInstance(), false);
					break;

				default:
					// Any case value other than the two alternatives aborts serialization instead
					// of writing a partial message.
					throw new IOException("The oneof is setup incorrectly");
			}
		}
	}
}
