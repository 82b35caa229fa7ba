/*
 * Holds a list of Report messages. The builder is the ReportList itself, so build() returns this
 * object and later edits change what was returned. Adders create the list on first use and skip
 * null values. The Report.Builder overloads call build() first, and mergeJsonObject parses each
 * JSON array element with Report.fromJsonObject and appends it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Report;
import com.ibm.srm.utils.api.datamodel.ReportList;

import java.io.IOException;

/**
 * Builder class for ReportList.
 */
public final class ReportListBuilder extends ReportList implements ReportList.Builder
{
    /**
     * Stores the given list itself with no copy, so later adds and removes change the caller's
     * list.
     */
    public Builder setReports( java.util.List<Report> reports)
    {
        this.reports = reports;
        return this;
    }

    public Builder addReports(Report value)
    {
        if ( value == null)
        {
            return this;
        }
        else
        {
            if ( reports == null)
            {
                this.reports = new java.util.ArrayList<>();
            }
            reports.add(value);
        }
        return this;
    }

    /**
     * Builds the report once and adds that result; a null builder is ignored.
     */
    public Builder addReports( Report.Builder value)
    {
        if ( value == null)
        {
            return this;
        }
        else
        {
            if ( reports == null)
            {
                this.reports = new java.util.ArrayList<>();
            }
            reports.add(value.build());
        }
        return this;
    }

    public Builder addAllReports(java.util.Collection<Report> reports)
    {
        if ( reports == null)
        {
            return this;
        }
        else
        {
            if ( this.reports == null)
            {
                this.reports = new java.util.ArrayList<>();
            }
            // Only a null collection is ignored; null elements inside it are added as given.
            this.reports.addAll(reports);
        }
        return this;
    }

    public Builder removeReports(Report value)
    {
        // List.remove drops only the first element equal to value, using Report's equals.
        if ( (value == null) || ( reports == null) || ( reports.size() == 0) )
        {
            return this;
        }
        else
        {
            reports.remove(value);
        }
        return this;
    }

    public Builder removeReports(Report.Builder value)
    {
        if ( (value == null) || ( reports == null) || ( reports.size() == 0) )
        {
            return this;
        }
        else
        {
            // The builder is built first, so removal matches the resulting report by equals, not
            // by identity with an element already in the list.
            reports.remove(value.build());
        }
        return this;
    }

    public ReportList build()
    {
        return this;
    }

    public Builder clear()
    {
        this.reports = null;

        return this;
    }

    public Builder mergeJsonObject( JsonObject obj) throws IOException
    {
        if ( obj == null)
        {
            return this;
        }

        try
        {
            com.google.gson.JsonElement element = null;

            element = obj.get("reports");

            if ( element != null && !element.isJsonNull() )
            {
                JsonArray array = element.getAsJsonArray();
                // Reports are appended: two existing reports merged with an array of three give
                // five, and an empty array changes nothing.
                if ( array.size() > 0)
                {
                    if ( this.reports == null) {   this.reports = new java.util.ArrayList<>();  }
                    for ( com.google.gson.JsonElement elem : array) {
                        // A JSON null or non-object element makes getAsJsonObject throw, which is
                        // wrapped in IOException; reports added before it stay in the list.
                        this.reports.add(Report.fromJsonObject(elem.getAsJsonObject()));
                    }
                }

            }

                   }
        catch ( Throwable t)
        {
            throw new IOException(t);
        }

        return this;
    }
}
