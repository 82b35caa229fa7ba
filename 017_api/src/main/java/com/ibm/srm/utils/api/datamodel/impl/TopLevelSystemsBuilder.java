/*
 * Builder for TopLevelSystems, which holds a list of top-level systems and a request summary.
 * Because the builder extends the message, build() returns the same object and the two share all
 * state. The list is created lazily on the first add or JSON merge. Null arguments to add and
 * remove calls are ignored. mergeJsonObject appends systems from a JSON array and replaces the
 * summary when the JSON provides one.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.RequestSummary;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystems;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemsBuilder extends TopLevelSystems implements TopLevelSystems.Builder {

    public TopLevelSystems.Builder setTopLevelSystems(List<TopLevelSystem> topLevelSystems) {
        // Keeps the caller's list reference without copying. Later adds and removes modify that
        // list.
        this.topLevelSystems = topLevelSystems;
        return this;
    }

    public TopLevelSystems.Builder addTopLevelSystems(TopLevelSystem topLevelSystems) {
        if (topLevelSystems == null) {
            return this;
        }

        // The list is created only on first add, so it stays null until something is added.
        if (this.topLevelSystems == null) {
            this.topLevelSystems = new ArrayList<TopLevelSystem>();
        }
        this.topLevelSystems.add(topLevelSystems);
        return this;
    }

    public TopLevelSystems.Builder addTopLevelSystems(TopLevelSystem.Builder topLevelSystems) {
        if (topLevelSystems == null) {
            return this;
        }

        if (this.topLevelSystems == null) {
            this.topLevelSystems = new ArrayList<TopLevelSystem>();
        }
        this.topLevelSystems.add(topLevelSystems.build());
        return this;
    }

    /**
     * A null collection is ignored. Otherwise all elements are appended after existing ones.
     */
    public TopLevelSystems.Builder addAllTopLevelSystems(Collection<TopLevelSystem> topLevelSystems) {
        if (topLevelSystems == null) {
            return this;
        }
        if (this.topLevelSystems == null) {
            this.topLevelSystems = new ArrayList<TopLevelSystem>();
        }
        this.topLevelSystems.addAll(topLevelSystems);
        return this;
    }

    public TopLevelSystems.Builder removeTopLevelSystems(TopLevelSystem topLevelSystems) {
        if (topLevelSystems == null || this.topLevelSystems == null || this.topLevelSystems.size() == 0) {
            return this;
        }
        // Removes the first element equal to the argument, per List.remove(Object). Nothing
        // happens when the list is null or empty.
        this.topLevelSystems.remove(topLevelSystems);
        return this;
    }

    public TopLevelSystems.Builder removeTopLevelSystems(TopLevelSystem.Builder topLevelSystems) {
        if (topLevelSystems == null || this.topLevelSystems == null || this.topLevelSystems.size() == 0) {
            return this;
        }
        // The builder is built before the lookup, so a match needs an equal stored TopLevelSystem.
        this.topLevelSystems.remove(topLevelSystems.build());
        return this;
    }

    public RequestSummary.Builder getRequestSummaryBuilder() {
        // With no summary set, an empty one is created and stored before a builder derived from it
        // is returned.
        if (requestSummary == null) {
            requestSummary = RequestSummary.newBuilder().build();
        }
        return requestSummary.toBuilder();
    }

    public TopLevelSystems.Builder setRequestSummary(RequestSummary requestSummary) {
        this.requestSummary = requestSummary;
        return this;
    }

    public TopLevelSystems.Builder setRequestSummary(RequestSummary.Builder requestSummary) {
        // A null builder clears the summary. Otherwise the built value is stored.
        this.requestSummary = (requestSummary == null ? null : requestSummary.build());
        return this;
    }

    public TopLevelSystems build() {
        // Returns the builder itself, so later edits still change the returned object.
        return this;
    }

    public TopLevelSystems.Builder clear() {
        // Both fields return to null, the same state as a freshly created builder.
        this.topLevelSystems = null;
        this.requestSummary = null;
        return this;
    }


    /**
     * A null object leaves the builder unchanged. Absent or JSON-null members are skipped.
     */
    public TopLevelSystems.Builder mergeJsonObject(JsonObject m) throws IOException {
        if (m == null) {
            return this;
        }
        try {
            JsonElement childElem = null;

            // topLevelSystems
            childElem = m.get("topLevelSystems");
            if (childElem != null && !childElem.isJsonNull()) {
                JsonArray childArray = childElem.getAsJsonArray();
                // An empty array leaves the list untouched (still null if it was never set).
                // Elements are appended, so merging [s2] into [s1] gives [s1, s2].
                if (childArray.size() > 0) {
                    if (this.topLevelSystems == null) {
                        this.topLevelSystems = new ArrayList<TopLevelSystem>();
                    }
                    for (JsonElement value : childArray) {
                        this.topLevelSystems.add(TopLevelSystem.fromJsonObject(value.getAsJsonObject()));
                    }
                }
            }

            // requestSummary
            childElem = m.get("requestSummary");
            if (childElem != null && !childElem.isJsonNull()) {
                // A present summary replaces any existing one.
                setRequestSummary(RequestSummary.fromJsonObject(childElem.getAsJsonObject()));
            }

            return this;
        } catch (Throwable e) {
            // Any Throwable, for example from a non-object array element, becomes an IOException.
            // Systems appended before the failure remain in the list.
            throw new IOException(e);
        }
    }
}
