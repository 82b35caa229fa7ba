/*
 * Mutable builder for MetricTypeFilter that is itself the filter, holding a summarization level
 * and a list of short metric type codes; build returns the same object. The list starts null and
 * is created on the first add, and mergeJsonObject appends codes from a Gson array rather than
 * replacing them.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;
import com.ibm.srm.utils.api.datamodel.MetricTypeFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MetricTypeFilterBuilder extends MetricTypeFilter implements MetricTypeFilter.Builder
{
    public MetricTypeFilter.Builder setSummarizationLevel(MetricSummarizationLevel summarizationLevel)
    {
        // A null level is replaced by forNumber(0), so this setter never stores null; only clear
        // does.
        if( summarizationLevel == null )
            this.summarizationLevel = MetricSummarizationLevel.forNumber( 0 );
        else
            this.summarizationLevel = summarizationLevel;

        return this;
    }

    public MetricTypeFilter.Builder setMetricTypes(List<Short> metricTypes)
    {
        // The caller's own list is kept, so later adds and removes change that list, and null
        // sends the next add back to a fresh ArrayList.
        this.metricTypes = metricTypes;

        return this;
    }

    public MetricTypeFilter.Builder addMetricTypes(Short value)
    {
        if( value == null )
            return this;

        if( metricTypes == null )
            this.metricTypes = new ArrayList<Short>();

        this.metricTypes.add( value );

        return this;
    }

    public MetricTypeFilter.Builder addAllMetricTypes(Collection<Short> metricTypes)
    {
        if( metricTypes == null )
            return this;

        if( this.metricTypes == null )
            this.metricTypes = new ArrayList<Short>();

        this.metricTypes.addAll( metricTypes );

        return this;
    }

    /**
     * Because value is a Short, List.remove(Object) runs rather than remove(int), and only the
     * first equal entry goes: [3, 3, 5] minus 3 gives [3, 5].
     */
    public MetricTypeFilter.Builder removeMetricTypes(Short value)
    {
        if( (value == null) || (metricTypes == null) || (metricTypes.size() == 0) )
            return this;

        metricTypes.remove( value );

        return this;
    }

    public MetricTypeFilter build()
    {
        return this;
    }

    public MetricTypeFilter.Builder clear()
    {
        this.summarizationLevel = null;
        this.metricTypes = null;

        return this;
    }

    public MetricTypeFilter.Builder mergeJsonObject(JsonObject obj) throws IOException
    {
        if( obj == null )
            return this;

        try
        {
            JsonElement element;

            element = obj.get("summarizationLevel");
            if ((element != null) && !element.isJsonNull())
                setSummarizationLevel(MetricSummarizationLevel.forName(element.getAsString()));

            element = obj.get("metricTypes");
            if( (element != null) && !element.isJsonNull() )
            {
                // A metricTypes value that is not an array makes getAsJsonArray throw, which
                // surfaces as IOException.
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves the list as it was, null included.
                if( array.size() > 0 )
                {
                    if ( metricTypes == null)
                        metricTypes = new ArrayList<>();

                    for( Iterator<JsonElement> it = array.iterator() ; it.hasNext() ; )
                    {
                        JsonElement elem = it.next();

                        // An element that is JSON null or an object throws, and codes appended
                        // before it stay in the list.
                        metricTypes.add( elem.getAsShort() );
                    }
                }
            }
        }
        catch( Throwable t )
        {
            throw new IOException( t );
        }

        return this;
    }
}
