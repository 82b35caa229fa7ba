/*
 * Converts a CustomDashboard to and from protostuff field numbers 1 to 6: id, type as an enum
 * number, name, nested systems, and two signed counts. Reading goes through message.toBuilder()
 * and the builder's setters. Nested systems are delegated to TopLevelSystemsSchema, and
 * CustomDashboardsSchema uses this schema for each element of its list. Writing leaves out null
 * values, zero counts and a type whose number is 0.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.CustomDashboard;
import com.ibm.srm.utils.api.datamodel.TopLevelSystems;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class CustomDashboardSchema implements Schema<CustomDashboard> {
	  private static CustomDashboardSchema instance = new CustomDashboardSchema();

	  private CustomDashboardSchema() {
	  }

	  public static CustomDashboardSchema getInstance() {
	        return instance;
	  }

	  /**
	   * Numbers 1 to 6 must match those used in mergeFrom and writeTo. Any other number gives
	   * null.
	   */
	  public String getFieldName(int fieldNumber)
	  {
	    switch (fieldNumber)
	    {
	      case 1:
	        return "id";
	      case 2:
	        return "type";
	      case 3:
	        return "name";
	      case 4:
	        return "systems";
	      case 5:
	        return "errorCount";
	      case 6:
	        return "warningCount";
	    }
	    return null;
	  }

	  public int getFieldNumber(String fieldName)
	  {
	    switch (fieldName)
	    {
	      case "id":
	        return 1;
	      case "type":
	        return 2;
	      case "name":
	        return 3;
	      case "systems":
	        return 4;
	      case "errorCount":
	        return 5;
	      case "warningCount":
	        return 6;
	    }
	    return 0;
	  }

	  public boolean isInitialized(CustomDashboard message)
	  {
	    return true;
	  }

	  public CustomDashboard newMessage()
	  {
	    return CustomDashboard.newBuilder().build();
	  }

	  public String messageName()
	  {
	    return com.ibm.srm.utils.api.datamodel.CustomDashboard.class.getSimpleName();
	  }

	  public String messageFullName()
	  {
	    return com.ibm.srm.utils.api.datamodel.CustomDashboard.class.getName();
	  }

	  public Class<? super com.ibm.srm.utils.api.datamodel.CustomDashboard> typeClass()
	  {
	    return com.ibm.srm.utils.api.datamodel.CustomDashboard.class;
	  }

	  /**
	   * Here break leaves only the switch, and the while loop goes on to the next field. The loop
	   * ends when readFieldNumber returns 0.
	   */
	  public void mergeFrom(Input input, CustomDashboard message) throws IOException
	  {
	    CustomDashboard.Builder builder = message.toBuilder();
	    while (true)
	    {
	      int number = input.readFieldNumber(this);
	      switch (number)
	      {
	        case 0:
	          return;
	        case 1:
	          builder.setId(input.readString());
	          break;
	        case 2:
	          // The number is turned into a constant with forNumber. setType turns a null result
	          // into the number-0 constant.
	          builder.setType( CustomDashboard.CustomDashboardType.forNumber(input.readEnum()) );
	          break;
	        case 3:
	          builder.setName(input.readString());
	          break;
	        case 4:
	          builder.setSystems(input.mergeObject(null, TopLevelSystemsSchema.getInstance()));
	          break;
	        case 5:
	          // sint32 uses zigzag encoding, which keeps negative counts short: -1 is sent as 1.
	          // This must match writeSInt32 in writeTo.
	          builder.setErrorCount(input.readSInt32());
	          break;
	        case 6:
	          builder.setWarningCount(input.readSInt32());
	          break;
	        default:
	          input.handleUnknownField(number, this);
	      }
	    }
	  }

	  public void writeTo(Output output, CustomDashboard message) throws IOException
	  {
	    if (message.getId() != null) {
	      output.writeString(1, message.getId(), false);
	    }
	    // A type with number 0 is not written. This is the same constant setType puts in place of
	    // null.
	    if (message.getType() != null) {
	      if (message.getType().getNumber() != 0) {
	        output.writeEnum(2, message.getType().getNumber(), false);
	      }
	    }
	    if (message.getName() != null) {
	      output.writeString(3, message.getName(), false);
	    }
	    if (message.getSystems() != null) {
	      output.writeObject(4, message.getSystems(), TopLevelSystemsSchema.getInstance(), false);
	    }
	    // Counts of zero are not written, so a reader sees these fields as absent.
	    if (message.getErrorCount() != 0) {
	      output.writeSInt32(5, message.getErrorCount(), false);
	    }
	    if (message.getWarningCount() != 0)
	      output.writeSInt32(6, message.getWarningCount(), false);
	  }
}
