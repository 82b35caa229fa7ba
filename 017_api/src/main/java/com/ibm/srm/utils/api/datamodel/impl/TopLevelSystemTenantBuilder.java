/*
 * Builder for a TopLevelSystemTenant that holds one top-level system and a list of tenant system
 * info entries. It extends the message type itself, so build() returns the same object, and any
 * later change made through the builder shows in the built value. The list is created lazily on
 * the first add or JSON merge. Null arguments to add and remove are ignored. mergeJsonObject reads
 * the two fields from a Gson object, replacing the system and appending to the list.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.TenantTopLevelSystemInfo;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemTenant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopLevelSystemTenantBuilder extends TopLevelSystemTenant implements TopLevelSystemTenant.Builder {

    /**
     * If no system is set, an empty one is built and stored first, then a builder derived from it
     * is returned.
     */
    public TopLevelSystem.Builder getTopLevelSystemBuilder() {
        if (topLevelSystem == null) {
            topLevelSystem = TopLevelSystem.newBuilder().build();
        }
        return topLevelSystem.toBuilder();
    }

    public TopLevelSystemTenant.Builder setTopLevelSystem(TopLevelSystem topLevelSystem) {
        // Stores the reference as given. Passing null clears the field.
        this.topLevelSystem = topLevelSystem;
        return this;
    }

    public TopLevelSystemTenant.Builder setTopLevelSystem(TopLevelSystem.Builder topLevelSystem) {
        // A null builder clears the field. Otherwise the builder's build() result is stored.
        this.topLevelSystem = (topLevelSystem == null ? null : topLevelSystem.build());
        return this;
    }


    public TopLevelSystemTenant.Builder setTenantSystemInfo(List<TenantTopLevelSystemInfo> tenantSystemInfo) {
        // The caller's list is stored without copying, so later add and remove calls change that
        // same list.
        this.tenantSystemInfo = tenantSystemInfo;
        return this;
    }

    public TopLevelSystemTenant.Builder addTenantSystemInfo(TenantTopLevelSystemInfo tenantSystemInfo) {
        if (tenantSystemInfo == null) {
            return this;
        }

        // The list is created on first use, so a builder with no additions keeps a null list.
        if (this.tenantSystemInfo == null) {
            this.tenantSystemInfo = new ArrayList<TenantTopLevelSystemInfo>();
        }
        this.tenantSystemInfo.add(tenantSystemInfo);
        return this;
    }

    public TopLevelSystemTenant.Builder addTenantSystemInfo(TenantTopLevelSystemInfo.Builder tenantSystemInfo) {
        if (tenantSystemInfo == null) {
            return this;
        }

        if (this.tenantSystemInfo == null) {
            this.tenantSystemInfo = new ArrayList<TenantTopLevelSystemInfo>();
        }
        this.tenantSystemInfo.add(tenantSystemInfo.build());
        return this;
    }

    /**
     * A null collection is ignored. Otherwise every element is appended in iteration order after
     * the existing entries.
     */
    public TopLevelSystemTenant.Builder addAllTenantSystemInfo(Collection<TenantTopLevelSystemInfo> tenantSystemInfo) {
        if (tenantSystemInfo == null) {
            return this;
        }
        if (this.tenantSystemInfo == null) {
            this.tenantSystemInfo = new ArrayList<TenantTopLevelSystemInfo>();
        }
        this.tenantSystemInfo.addAll(tenantSystemInfo);
        return this;
    }

    public TopLevelSystemTenant.Builder removeTenantSystemInfo(TenantTopLevelSystemInfo tenantSystemInfo) {
        if (tenantSystemInfo == null || this.tenantSystemInfo == null || this.tenantSystemInfo.size() == 0) {
            return this;
        }
        // Removes only the first element equal to the argument, following List.remove(Object).
        this.tenantSystemInfo.remove(tenantSystemInfo);
        return this;
    }

    public TopLevelSystemTenant.Builder removeTenantSystemInfo(TenantTopLevelSystemInfo.Builder tenantSystemInfo) {
        if (tenantSystemInfo == null || this.tenantSystemInfo == null || this.tenantSystemInfo.size() == 0) {
            return this;
        }
        // The builder is built first, so removal depends on the built value being equal to a
        // stored entry.
        this.tenantSystemInfo.remove(tenantSystemInfo.build());
        return this;
    }


    public TopLevelSystemTenant build() {
        // Returns this object, not a copy, so the builder and the result share state.
        return this;
    }

    public TopLevelSystemTenant.Builder clear() {
        // Resets both fields to null rather than to empty values.
        this.topLevelSystem = null;
        this.tenantSystemInfo = null;
        return this;
    }


    /**
     * A null object leaves the builder unchanged. Absent or JSON-null members are skipped, so only
     * fields present in m are touched.
     */
    public TopLevelSystemTenant.Builder mergeJsonObject(JsonObject m) throws IOException {
        if (m == null) {
            return this;
        }
        try {
            JsonElement childElem = null;

            // topLevelSystem
            childElem = m.get("topLevelSystem");
            if (childElem != null && !childElem.isJsonNull()) {
                // Replaces any existing system with the one parsed from JSON.
                setTopLevelSystem(TopLevelSystem.fromJsonObject(childElem.getAsJsonObject()));
            }

            // tenantSystemInfo
            childElem = m.get("tenantSystemInfo");
            if (childElem != null && !childElem.isJsonNull()) {
                JsonArray childArray = childElem.getAsJsonArray();
                // An empty array creates no list. Entries are appended to any existing list rather
                // than replacing it, so merging [x] into [a] gives [a, x].
                if (childArray.size() > 0) {
                    if (this.tenantSystemInfo == null) {
                        this.tenantSystemInfo = new ArrayList<TenantTopLevelSystemInfo>();
                    }
                    for (JsonElement value : childArray) {
                        this.tenantSystemInfo.add(TenantTopLevelSystemInfo.fromJsonObject(value.getAsJsonObject()));
                    }
                }
            }

            return this;
        } catch (Throwable e) {
            // Any failure, such as an array element that is not a JSON object, is rethrown as an
            // IOException. Fields merged before the failure stay applied.
            throw new IOException(e);
        }
    }
}
