/*
 * Implements Metrics.Builder by extending Metrics, so the builder and the built message are the
 * same object and build returns this. The metrics list is created on the first add, stored by
 * reference when passed to setMetrics, and shared by later adds and removes. mergeJsonObject
 * appends each element of the JSON metrics array through Metric.fromJsonObject. It replaces
 * statistics through MetricStatistics.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Metric;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;
import com.ibm.srm.utils.api.datamodel.Metrics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MetricsBuilder extends Metrics implements Metrics.Builder{
	

	@Override
	public Builder setMetrics(List<Metric> metrics) {
		// The caller's list is kept, not copied, so later addMetrics and removeMetrics calls
		// modify that same list.
		this.metrics = metrics;
		return this;
	}

	@Override
	public Builder addMetrics(Metric value) {
		if(value == null) {
			return this;
		}
		if(this.metrics == null) {
			this.metrics = new ArrayList<>();
		}
		this.metrics.add(value);
		return this;
	}

	@Override
	public Builder addMetrics(Metric.Builder value) {
		if(value == null) {
			return this;
		}
		if(this.metrics == null) {
			this.metrics = new ArrayList<>();
		}
		this.metrics.add(value.build());
		return this;
	}

	@Override
	public Builder addAllMetrics(Collection<Metric> metrics) {
		// An empty collection still creates an empty list when metrics was null, while a null
		// collection leaves the field untouched.
		if(metrics == null) {
			return this;
		}
		if(this.metrics == null) {
			this.metrics = new ArrayList<>();
		}
		this.metrics.addAll(metrics);
		return this;
	}

	@Override
	public Builder removeMetrics(Metric value) {
		if(value == null || this.metrics == null || this.metrics.size() == 0) {
			return this;
		}
		// List.remove drops only the first element equal to value. The builder overload below
		// builds first and removes by the same equality.
		this.metrics.remove(value);
		return this;
	}

	@Override
	public Builder removeMetrics(Metric.Builder value) {
		if(value == null || this.metrics == null || this.metrics.size() == 0) {
			return this;
		}
		this.metrics.remove(value.build());
		return this;
	}

	@Override
	public MetricStatistics.Builder getStatisticsBuilder() {
		if(statistics == null) {
			// The default statistics object is stored before toBuilder is called, so statistics is
			// non-null from here on.
			statistics = MetricStatistics.newBuilder().build();
		}
		return statistics.toBuilder();
	}

	@Override
	public Builder setStatistics(MetricStatistics statistics) {
		this.statistics = statistics;
		return this;
	}

	@Override
	public Builder setStatistics(MetricStatistics.Builder statistics) {
		this.statistics = (statistics == null ? null : statistics.build());
		return this;
	}

	@Override
	public Metrics build() {
		return this;
	}

	@Override
	public Builder clear() {
		this.metrics = null;
		this.statistics = null;
		return this;
	}
	

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		if(obj == null) {
			return this;
		}
		try {
			JsonElement element;
			
			element = obj.get("metrics");
			if(element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				// Elements are appended to any existing list rather than replacing it. An empty
				// array leaves a null list null.
				if(array.size() > 0) {
					if(this.metrics == null) {
						this.metrics = new ArrayList<>();
					}
					for(JsonElement elem : array) {
						this.metrics.add(Metric.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("statistics");
			if(element != null && !element.isJsonNull()) {
				setStatistics(MetricStatistics.fromJsonObject(element.getAsJsonObject()));
			}
			return this;
		} catch(Throwable t) {
			throw new IOException(t);
		}
	}
}
