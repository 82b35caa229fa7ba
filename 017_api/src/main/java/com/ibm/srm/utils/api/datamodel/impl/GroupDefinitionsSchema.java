/*
 * Converts a GroupDefinitions message to and from protostuff form. Its only content is a map from
 * a string key to a GroupDefinition, sent as field 1. Each map entry travels as its own nested
 * message carried in a Tuple. writeTo walks the map and passes each non-null key and value pair to
 * the nested UuidToGroupDefinitionsSchema. That schema writes the key as field 1 and the value as
 * field 2 through GroupDefinitionSchema. mergeFrom runs the same path backwards and puts each
 * decoded Tuple into the builder, and callers share the one instance returned by getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.GroupDefinition;
import com.ibm.srm.utils.api.datamodel.GroupDefinitions;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class GroupDefinitionsSchema implements Schema<GroupDefinitions> { 
	
    private static GroupDefinitionsSchema instance = new GroupDefinitionsSchema();
    
    /**
     * Shared schema for a single map entry; being static final, one instance serves every read and
     * write.
     */
    private static final Schema<Tuple> uuidToGroupDefinitionsSchema = new UuidToGroupDefinitionsSchema();
    
    private GroupDefinitionsSchema() {}
    
    public static GroupDefinitionsSchema getInstance() {
    	return instance;
    }

	public String getFieldName(int number) {
		switch(number) {
			case 1: return "uuidToGroupDefinitions";
			default: return null;
		}
	}

	public int getFieldNumber(String fieldName) {
		switch(fieldName) {
			case "uuidToGroupDefinitions": return 1;
			default: return 0;
		}
	}

	public boolean isInitialized(GroupDefinitions message) { return true; }
	public GroupDefinitions newMessage() { return GroupDefinitions.newBuilder().build(); }
	public String messageName() { return GroupDefinitions.class.getSimpleName(); }
	public String messageFullName() { return GroupDefinitions.class.getName(); }
	public Class<? super GroupDefinitions> typeClass() { return GroupDefinitions.class; }

	public void mergeFrom(Input input, GroupDefinitions message) throws IOException { 
		GroupDefinitions.Builder builder = message.toBuilder();
		
		// readFieldNumber returns 0 when the message ends, which leaves the loop through case 0.
		// Field numbers this schema does not know are handed to handleUnknownField.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) { 
				case 0: return;
				case 1:
					// Passing null makes protostuff create a new message through the entry schema,
					// so each entry is decoded into its own Tuple.
					Tuple uuidToGroupDefinitionsEntry = input.mergeObject(null, uuidToGroupDefinitionsSchema);
					
					// An entry missing its key or its value is dropped without error instead of
					// being stored. A repeated key is simply passed to putUuidToGroupDefinitions
					// again.
					if((uuidToGroupDefinitionsEntry != null) && (uuidToGroupDefinitionsEntry.obj1 != null) && (uuidToGroupDefinitionsEntry.obj2 != null)) {
						builder.putUuidToGroupDefinitions((String) uuidToGroupDefinitionsEntry.obj1, (GroupDefinition) uuidToGroupDefinitionsEntry.obj2);
					}
				break;
				default:
					input.handleUnknownField(number, this);
			}			
		}
	}

	public void writeTo(Output output, GroupDefinitions message) throws IOException {
		// A null or empty map writes nothing, so the message encodes with no fields at all.
		if((message.getUuidToGroupDefinitions() != null) && (message.getUuidToGroupDefinitions().size() != 0)) {
			for(Object key : message.getUuidToGroupDefinitions().keySet()) {
				if(key != null) {
					Object value = message.getUuidToGroupDefinitions().get(key);
					
					if(value != null) {
						Tuple entry = new Tuple();
						entry.obj1 = key;
						entry.obj2 = value;
						
						// The final true marks field 1 as repeated, one nested message per map
						// entry. Null keys and null values were already skipped above.
						output.writeObject(1, entry, uuidToGroupDefinitionsSchema, true); 
					}
				}
			}
		}
	}
	
	private static class UuidToGroupDefinitionsSchema extends TupleSchemaBase {
		
		@Override
		public void mergeFrom(Input input, Tuple message) throws IOException {
			// Inside an entry, any field number other than 1 or 2 is treated as corrupt data and
			// raises an IOException rather than being skipped.
			for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
				switch(number) {
					case 0: return;
					case 1: message.obj1 = input.readString(); break;
					case 2: message.obj2 = input.mergeObject(null, GroupDefinitionSchema.getInstance()); break;
					default:
						throw new IOException("The map was incorrectly serialized"); 
				}
			}
		}
		
		@Override
		public void writeTo(Output output, Tuple message) throws IOException {
			// An entry with either side null writes no fields, giving an empty nested message that
			// the outer mergeFrom then discards.
			if((message.obj1 != null) && (message.obj2 != null)) {
				output.writeString(1, (String) message.obj1, false);
				output.writeObject(2, (GroupDefinition) message.obj2, GroupDefinitionSchema.getInstance(), false);
			}
		}		
	};	
}
