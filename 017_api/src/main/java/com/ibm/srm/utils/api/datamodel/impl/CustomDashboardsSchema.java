/*
 * Converts a CustomDashboards to and from protostuff, where the message has one repeated field,
 * number 1. Each element is a nested CustomDashboard handled by CustomDashboardSchema. Callers
 * share the one instance from getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CustomDashboard;
import com.ibm.srm.utils.api.datamodel.CustomDashboards;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CustomDashboardsSchema implements Schema<CustomDashboards>
{
  private static CustomDashboardsSchema instance = new CustomDashboardsSchema();

  private CustomDashboardsSchema() {
  }

  public static CustomDashboardsSchema getInstance() {
        return instance;
  }

  /**
   * Only field 1 is known. Other numbers give null, and other names give 0 in getFieldNumber.
   */
  public String getFieldName(int fieldNumber)
  {
    switch (fieldNumber)
    {
      case 1:
        return "customDashboards";
    }
    return null;
  }

  public int getFieldNumber(String fieldName)
  {
    switch (fieldName)
    {
      case "customDashboards":
        return 1;
    }
    return 0;
  }

  public boolean isInitialized(CustomDashboards message)
  {
    return true;
  }

  public CustomDashboards newMessage()
  {
    return CustomDashboards.newBuilder().build();
  }

  public String messageName()
  {
    return com.ibm.srm.utils.api.datamodel.CustomDashboards.class.getSimpleName();
  }

  public String messageFullName()
  {
    return com.ibm.srm.utils.api.datamodel.CustomDashboards.class.getName();
  }

  public Class<? super com.ibm.srm.utils.api.datamodel.CustomDashboards> typeClass()
  {
    return com.ibm.srm.utils.api.datamodel.CustomDashboards.class;
  }

  /**
   * Each field-1 occurrence decodes a new dashboard. addCustomDashboards appends it after any
   * dashboards the builder already holds, and the loop stops at field number 0.
   */
  public void mergeFrom(Input input, CustomDashboards message) throws IOException
  {
    CustomDashboards.Builder builder = message.toBuilder();
    while (true)
    {
      int number = input.readFieldNumber(this);
      switch (number)
      {
        case 0:
          return;
        case 1:
          builder.addCustomDashboards(input.mergeObject(null, CustomDashboardSchema.getInstance()));
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  /**
   * A null or empty list writes nothing, and null elements are skipped. The true flag marks the
   * field as repeated, so each dashboard goes out as its own field-1 entry.
   */
  public void writeTo(Output output, CustomDashboards message) throws IOException
  {
    if (message.getCustomDashboards() != null) {
      if (message.getCustomDashboards().size() != 0) {
        for (CustomDashboard obj : message.getCustomDashboards()) {
          if (obj != null)
            output.writeObject(1, obj, CustomDashboardSchema.getInstance(), true);
        }
      }
    }
  }
}
