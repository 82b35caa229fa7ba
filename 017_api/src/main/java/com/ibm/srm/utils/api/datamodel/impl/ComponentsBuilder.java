/*
 * Acts as both the builder and the storage for Components, a list of Component entries plus one
 * optional RequestSummary. Because it extends Components, build() returns this same instance.
 * Setters and adders mutate the inherited fields in place. The list is created lazily on the first
 * add or merge that needs it. mergeJsonObject reads the same two fields from a Gson JsonObject,
 * appending any components and replacing the request summary when one is present.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Components;
import com.ibm.srm.utils.api.datamodel.RequestSummary;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public final class ComponentsBuilder extends Components implements Components.Builder {

  @Override
  public Builder setComponents(List<Component> components) {
    this.components = components;
    return this;
  }

  @Override
  public Builder addComponents(Component value) {
    // A null value is skipped, so no null element can enter the list through this method.
    if (value == null) return this;
    if (this.components == null)
      this.components = new java.util.ArrayList<Component>();
    this.components.add(value);
    return this;
  }

  @Override
  public Builder addComponents(Component.Builder value) {
    if (value == null) return this;
    if (this.components == null)
      this.components = new java.util.ArrayList<Component>();
    // The nested builder is converted at the time of the call, and edits made to it afterwards are
    // not reflected in the list.
    this.components.add(value.build());
    return this;
  }
  
  @Override
  public Builder addAllComponents(Collection<Component> components) {
    if (components == null) return this;
    if (this.components == null) this.components = new java.util.ArrayList<Component>();
    this.components.addAll(components);
    return this;
  }

  @Override
  public Builder removeComponents(Component value) {
    // This also guards against a list that was never created. Otherwise List.remove deletes only
    // the first element equal to the argument.
    if (value == null || this.components == null || this.components.size() == 0) return this;
    this.components.remove(value);
    return this;
  }
   
  @Override
  public Builder removeComponents(Component.Builder value) {
    if (value == null || this.components == null || this.components.size() == 0) return this;
    this.components.remove(value.build());
    return this;
  }


  @Override
  public RequestSummary.Builder getRequestSummaryBuilder() {
    // When none is set, an empty RequestSummary is created and stored first. After this call the
    // field is never null.
    if (this.requestSummary == null)
      this.requestSummary = RequestSummary.newBuilder().build();
    return this.requestSummary.toBuilder();
  }

  @Override
  public Builder setRequestSummary(RequestSummary requestSummary) {
    this.requestSummary = requestSummary;
    return this;
  }

  @Override
  public Builder setRequestSummary(RequestSummary.Builder requestSummary) {
    // A null builder clears the field instead of throwing.
    this.requestSummary = requestSummary == null ? null : requestSummary.build();
    return this;
  }
  

  @Override
  public Components build() {
    return this;
  }
  @Override
  public Builder clear() {
    // Both fields go back to null, matching a freshly created instance.
    this.components = null;
    this.requestSummary = null;
    return this;
  }

  @Override
  public Builder mergeJsonObject(JsonObject obj) throws IOException {
    if (obj == null) return this;
    try {
      JsonElement json = obj.get("components");
      if (json != null && !json.isJsonNull()) {
        // An element that is not a JSON object throws, and the whole merge then fails with an
        // IOException.
        JsonArray into = json.getAsJsonArray();
        if (into.size() > 0) {
          if (this.components == null)
            this.components = new java.util.ArrayList<Component>();
          for (JsonElement e : into) {
            this.components.add(Component.fromJsonObject(e.getAsJsonObject()));
          }
        }
      }
    
      // A present, non-null value replaces the whole current summary rather than merging into it.
      // An explicit JSON null leaves the existing value untouched.
      json = obj.get("requestSummary");
      if (json != null && !json.isJsonNull())
        setRequestSummary( RequestSummary.fromJsonObject(json.getAsJsonObject()));
    
    } catch (Throwable t) {
      // Components already appended before the failure remain in the list.
      throw new IOException(t);
    }
    return this;
  }
  
}
