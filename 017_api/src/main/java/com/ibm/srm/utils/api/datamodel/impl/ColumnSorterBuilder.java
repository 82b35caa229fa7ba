/*
 * Fills in a ColumnSorter in place, and build returns the same object, so setter calls after build
 * still change that sorter. The column is a one-of: columnCase is 0 for none, 1 for a short metric
 * and 2 for a property string. mergeJsonObject sends each JSON field through the matching setter.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ColumnSorter;
import com.ibm.srm.utils.api.datamodel.MetricStatisticsType;

import java.io.IOException;

/**
 * Builder for ColumnSorter data type.   
 */
public final class ColumnSorterBuilder extends ColumnSorter implements ColumnSorter.Builder
{
    @Override
    public Builder setStatistic(MetricStatisticsType statistic)
    {
        if(statistic == null)
        {
            // Null becomes the type for number 0 instead of null; only clear leaves statistic
            // null.
            this.statistic = MetricStatisticsType.forNumber(0);
        }
        else
        {
            this.statistic = statistic;
        }
        return this;
    }

    @Override
    public Builder setDescending(boolean descending)
    {
        this.descending = descending;
        return this;
    }

    @Override
    public Builder clearColumn()
    {
        this.column = null;
        this.columnCase = 0;
        return this;
    }

    @Override
    public Builder setMetric(short metric)
    {
        // Metric and property share one slot, so this overwrites any property.
        this.column = metric;
        this.columnCase = 1;
        return this;
    }

    @Override
    public Builder setProperty(String property)
    {
        this.column = property;
        this.columnCase = 2;
        return this;
    }

    @Override
    public ColumnSorter build()
    {
        return this;
    }

    @Override
    public Builder clear()
    {
        this.statistic = null;
        this.descending = false;
        this.column = null;
        this.columnCase = 0;
        return this;
    }
    
    @Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException
	{
		if(obj == null)
		{
			return this;
		}
		
		try
		{
			JsonElement element = obj.get("statistic");
			if(element != null && !element.isJsonNull())
			{
				setStatistic(MetricStatisticsType.forName(element.getAsString()));
			}
			
			element = obj.get("descending");
			if(element != null && !element.isJsonNull())
			{
				setDescending(element.getAsBoolean());
			}
			
			element = obj.get("metric");
			if(element != null && !element.isJsonNull())
			{
				setMetric(element.getAsShort());
			}
			
			// Property is read after metric, so when both keys are present the property wins and
			// columnCase ends as 2.
			element = obj.get("property");
			if(element != null && !element.isJsonNull())
			{
				setProperty(element.getAsString());
			}
		}
		catch (Throwable t)
		{
			// Any parse or type failure, such as a non-boolean descending, becomes an IOException,
			// and fields set before it stay applied.
			throw new IOException(t);
		}
		
		return this;
	}
}
