/*
 * Maps ApplicationFilter to and from the protostuff wire format using the fixed field numbers 1
 * through 9. writeTo emits a field only when it holds a non-default value: a non-null string or
 * object, a non-zero number or a true flag. mergeFrom reads field numbers until 0 and passes each
 * value to the matching builder setter. Short values travel as signed 32-bit integers, the flag as
 * an unsigned integer, and filterComponentIDs as a nested message through ComponentIDsSchema.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ApplicationFilter;
import com.ibm.srm.utils.api.datamodel.ComponentIDs;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class ApplicationFilterSchema implements Schema<ApplicationFilter> {
  
  /**
   * A shared, stateless singleton, reachable only through getInstance().
   */
  private static ApplicationFilterSchema instance = new ApplicationFilterSchema();
  
  private ApplicationFilterSchema(){}
  
  public static ApplicationFilterSchema getInstance() {
    return instance;
  }
  
  /**
   * Must stay the inverse of getFieldNumber and match the numbers used in mergeFrom and writeTo;
   * unknown numbers give null.
   */
  @Override
  public String getFieldName(int number) {
    switch(number) {
      case 1: return "applicationUUID";
      case 2: return "filterUUID";
      case 3: return "filterCompType";
      case 4: return "filter";
      case 5: return "belongsTo";
      case 6: return "belongsToCompType";
      case 7: return "belongsToFilter";
      case 8: return "filterMatches";
      case 9: return "filterComponentIDs";
      default: return null;
    }
  }
  
  @Override
  public int getFieldNumber(String name) {
    switch(name) {
      case "applicationUUID": return 1;
      case "filterUUID": return 2;
      case "filterCompType": return 3;
      case "filter": return 4;
      case "belongsTo": return 5;
      case "belongsToCompType": return 6;
      case "belongsToFilter": return 7;
      case "filterMatches": return 8;
      case "filterComponentIDs": return 9;
      default: return 0;
    }
  }
  
  @Override
  public boolean isInitialized(ApplicationFilter message) {
    return true;
  }
  
  @Override
  public ApplicationFilter newMessage() {
    return ApplicationFilter.newBuilder().build();
  }
  @Override
  public String messageName() {
    return ApplicationFilter.class.getSimpleName();
  }
  @Override
  public String messageFullName() {
    return ApplicationFilter.class.getName();
  }
  
  @Override
  public Class<? super ApplicationFilter> typeClass() {
    return ApplicationFilter.class;
  }
  
  @Override
  public void mergeFrom(Input input, ApplicationFilter message) throws IOException {
    com.ibm.srm.utils.api.datamodel.ApplicationFilter.Builder builder = message.toBuilder();
    loop:
    for(;;) {
      // 0 ends the loop. Any number not matched below goes to handleUnknownField.
      int number = input.readFieldNumber(this);
      switch(number) {
      
        case 0:
          break loop;
      
        case 1: 
          builder.setApplicationUUID(input.readString());
          break;
        
        case 2: 
          builder.setFilterUUID(input.readString());
          break;
        
        case 3: 
          // The cast keeps only the low 16 bits, so a wire value of 70000 becomes 4464 (70000 −
          // 65536); field 6 behaves the same way.
          builder.setFilterCompType((short)input.readSInt32());
          break;
        
        case 4: 
          builder.setFilter(input.readString());
          break;
        
        case 5: 
          // Any non-zero value reads as true; for example, 2 yields true.
          builder.setBelongsTo((input.readUInt32() == 0)? false : true);
          break;
        
        case 6: 
          builder.setBelongsToCompType((short)input.readSInt32());
          break;
        
        case 7: 
          builder.setBelongsToFilter(input.readString());
          break;
        
        case 8: 
          builder.setFilterMatches(input.readSInt32());
          break;
        
        case 9: 
          // Passing null lets the input create a new ComponentIDs message, which replaces any
          // existing value.
          builder.setFilterComponentIDs(input.mergeObject( null,  ComponentIDsSchema.getInstance() ));
          break;
        
        default:
          input.handleUnknownField( number, this );
          break;
      }
    }
  }
  
  @Override
  public void writeTo(Output output, ApplicationFilter message) throws IOException {
    if (message.getApplicationUUID() != null) {
      output.writeString( 1, message.getApplicationUUID(), false );
    } 
    
    if (message.getFilterUUID() != null) {
      output.writeString( 2, message.getFilterUUID(), false );
    } 
    
    // Zero is not written, so a filterCompType of 0 and an absent field look the same on the wire.
    if (message.getFilterCompType() != 0) {
      output.writeSInt32( 3, message.getFilterCompType(), false );
    } 
    
    if (message.getFilter() != null) {
      output.writeString( 4, message.getFilter(), false );
    } 
    
      // false is never written. Inside this branch the flag is always true, so the value sent is
      // always 1.
      if (message.isBelongsTo()) {
        output.writeUInt32( 5, (message.isBelongsTo() == true)? 1: 0, false );
      } 
    
    if (message.getBelongsToCompType() != 0) {
      output.writeSInt32( 6, message.getBelongsToCompType(), false );
    } 
    
    if (message.getBelongsToFilter() != null) {
      output.writeString( 7, message.getBelongsToFilter(), false );
    } 
    
    // sint32 uses zigzag encoding, which keeps negative counts compact; zero is skipped.
    if (message.getFilterMatches() != 0) {
      output.writeSInt32( 8, message.getFilterMatches(), false );
    } 
    
    if (message.getFilterComponentIDs() != null) {
      output.writeObject( 9, message.getFilterComponentIDs(), ComponentIDsSchema.getInstance(), false );
    } 
    
  }
}
