/*
 * Holds the conditions list and logical expression of a FilteringConditions, and is itself that
 * FilteringConditions: every setter writes the inherited fields, and build() returns this same
 * object rather than a copy. Later builder calls therefore change every reference that build() has
 * already handed out. The list is created only when the first value is appended, and remove calls
 * on an absent or empty list do nothing. mergeJsonObject appends the decoded conditions and
 * overwrites the expression, and any failure while reading the JSON is rethrown as an IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.FilteringCondition;
import com.ibm.srm.utils.api.datamodel.FilteringConditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder pattern implementation of FilteringConditions, which represents filtering conditions.
 */
public final class FilteringConditionsBuilder extends FilteringConditions implements FilteringConditions.Builder {

    public FilteringConditionsBuilder() {
        super();
    }

    @Override
    public FilteringConditions.Builder setConditions(List<FilteringCondition> conditions) {
        // The caller's list reference is stored without a copy, so later add and remove calls
        // change that same list; passing null returns to the state where the next add creates a
        // fresh list.
        this.conditions = conditions;
        return this;
    }

    @Override
    public FilteringConditions.Builder addConditions(FilteringCondition value) {
        // A null argument is ignored, so this method never puts a null element into the list.
        if (value == null) {
            return this;
        }
        // The list is created lazily here, so a builder that is never given a condition keeps
        // conditions as null.
        if (conditions == null) {
            conditions = new ArrayList<>();
        }
        conditions.add(value);
        return this;
    }

    @Override
    public FilteringConditions.Builder addConditions(FilteringCondition.Builder value) {
        if (value == null) {
            return this;
        }
        if (conditions == null) {
            conditions = new ArrayList<>();
        }
        // The builder is converted with build() before storing, so the list only ever holds
        // FilteringCondition values.
        conditions.add(value.build());
        return this;
    }

    @Override
    public FilteringConditions.Builder addAllConditions(Collection<FilteringCondition> conditions) {
        if (conditions == null) {
            return this;
        }
        if (this.conditions == null) {
            this.conditions = new ArrayList<>();
        }
        // Elements are appended in the collection's iteration order after the existing ones, and
        // duplicates are kept.
        this.conditions.addAll(conditions);
        return this;
    }

    @Override
    public FilteringConditions.Builder removeConditions(FilteringCondition value) {
        if (value == null) {
            return this;
        }
        // With no list there is nothing to remove, and returning early keeps conditions null
        // instead of creating an empty list.
        if (conditions == null || conditions.size() == 0) {
            return this;
        }
        // List.remove(Object) drops only the first element that is equal to the value, and does
        // nothing if no element matches.
        conditions.remove(value);
        return this;
    }

    @Override
    public FilteringConditions.Builder removeConditions(FilteringCondition.Builder value) {
        if (value == null) {
            return this;
        }
        if (conditions == null || conditions.size() == 0) {
            return this;
        }
        // A fresh value is built from the builder, so removal succeeds only if a stored element is
        // equal to that built value.
        conditions.remove(value.build());
        return this;
    }

    @Override
    public FilteringConditions.Builder setLogicalExpression(String logicalExpression) {
        this.logicalExpression = logicalExpression;
        return this;
    }

    @Override
    public FilteringConditions build() {
        return this;
    }

    @Override
    public FilteringConditions.Builder clear() {
        // Fields go back to null rather than to an empty list, so the next add creates a new list;
        // a list passed earlier to setConditions is detached but not emptied.
        this.conditions = null;
        this.logicalExpression = null;
        return this;
    }

    @Override
    public FilteringConditions.Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj == null) {
            return this;
        }
        try {
            // fields to merge: conditions
            JsonElement element = obj.get("conditions");
            if (element != null && !element.isJsonNull()) {
                JsonArray array = element.getAsJsonArray();
                // An empty array leaves the existing conditions untouched; otherwise entries are
                // appended, not replaced, so 2 existing conditions plus an array of 3 gives 5.
                if (array.size() > 0) {
                    if (conditions == null) {
                        conditions = new ArrayList<>();
                    }
                    for (JsonElement elem : array) {
                        // A non-object array element makes getAsJsonObject throw, and any
                        // conditions already appended before it stay in the list.
                        conditions.add(FilteringCondition.fromJsonObject(elem.getAsJsonObject()));
                    }
                }
            }
            // fields to merge: logicalExpression
            element = obj.get("logicalExpression");
            // An absent key or a JSON null keeps the current expression.
            if (element != null && !element.isJsonNull()) {
                setLogicalExpression(element.getAsString());
            }
            return this;
        } catch (Throwable t) {
            // Catching Throwable turns Gson's unchecked errors, such as a wrong element type, into
            // the IOException that the method declares; fields merged before the failure stay set.
            throw new IOException(t);
        }
    }
}
