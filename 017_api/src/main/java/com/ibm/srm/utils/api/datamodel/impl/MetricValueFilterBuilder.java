/*
 * Implements MetricValueFilter.Builder by extending the message class itself, so setters write
 * straight into the message fields and build returns the same object. mergeJsonObject reads the
 * JSON keys metric, statistic, condition and value. It routes each key through the matching
 * setter, so enum nulls get the same substitution as direct calls.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ConditionOperator;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;
import com.ibm.srm.utils.api.datamodel.MetricValueFilter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;

import java.io.IOException;

@SuppressWarnings("unchecked")
public final class MetricValueFilterBuilder extends MetricValueFilter implements MetricValueFilter.Builder{
	

	@Override
	public Builder setMetric(short metric) {
		this.metric = metric;
		return this;
	}

	@Override
	public Builder setStatistic(MetricStatisticsType statistic) {
		// A null statistic is replaced by the constant numbered 0, so the field is not null after
		// this setter. clear, by contrast, sets it to null.
		if(statistic == null) {
			this.statistic = MetricStatisticsType.forNumber(0);
		} else {
			this.statistic = statistic;
		}
		return this;
	}

	@Override
	public Builder setCondition(ConditionOperator condition) {
		if(condition == null) {
			this.condition = ConditionOperator.forNumber(0);
		} else {
			this.condition = condition;
		}
		return this;
	}

	@Override
	public PropertyValue.Builder getValueBuilder() {
		// When no value is set, a freshly built default PropertyValue is stored, so the field is
		// non-null from this call on. The method then returns a builder derived from it.
		if(value == null) {
			value = PropertyValue.newBuilder().build();
		}
		return value.toBuilder();
	}

	@Override
	public Builder setValue(PropertyValue value) {
		this.value = value;
		return this;
	}

	@Override
	public Builder setValue(PropertyValue.Builder value) {
		this.value = (value == null ? null : value.build());
		return this;
	}

	@Override
	public MetricValueFilter build() {
		// No copy is made, so later setter calls on this builder also change the object returned
		// here.
		return this;
	}

	@Override
	public Builder clear() {
		this.metric = 0;
		this.statistic = null;
		this.condition = null;
		this.value = null;
		return this;
	}
	

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if(obj == null) {
			return this;
		}
		try {
			JsonElement element;
			
			element = obj.get("metric");
			if(element != null && !element.isJsonNull()) {
				setMetric(element.getAsShort());
			}
			element = obj.get("statistic");
			if(element != null && !element.isJsonNull()) {
				setStatistic(MetricStatisticsType.forName(element.getAsString()));
			}
			element = obj.get("condition");
			if(element != null && !element.isJsonNull()) {
				setCondition(ConditionOperator.forName(element.getAsString()));
			}
			element = obj.get("value");
			if(element != null && !element.isJsonNull()) {
				setValue(PropertyValue.fromJsonObject(element.getAsJsonObject()));
			}
			return this;
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
}
