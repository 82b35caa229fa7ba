/*
 * protostuff schema for DataCollectorList with a single repeated field, number 1, holding
 * collectors encoded by DataCollectorSchema. One shared instance is exposed through getInstance.
 * mergeFrom and writeTo must agree on that field number, and getFieldName and getFieldNumber give
 * the same mapping by name.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DataCollectorList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectorListSchema implements Schema<DataCollectorList> {
	
	private static DataCollectorListSchema instance = new DataCollectorListSchema();
	private DataCollectorListSchema() {
	}
	public static DataCollectorListSchema getInstance() {
		return instance;
	}
	
	
	@Override
	public String getFieldName(int number) {
		switch(number)
		{
			case 1: return "collectors";
			default: return null;
		}
	}
	
	/**
	 * Unknown names map to 0, the number mergeFrom treats as the end of the message. A null name
	 * makes the String switch throw NullPointerException.
	 */
	@Override
	public int getFieldNumber(String name) {
		switch (name) {
			case "collectors": return 1;
			default: return 0;
		}
	}
	
	@Override
	public boolean isInitialized(DataCollectorList message) {
		return true;
	}
	
	@Override
	public DataCollectorList newMessage() {
		return DataCollectorList.newBuilder().build();
	}
	
	@Override
	public String messageName() {
		return DataCollectorList.class.getSimpleName();
	}
	
	@Override
	public String messageFullName() {
		return DataCollectorList.class.getName();
	}
	
	@Override
	public Class<? super DataCollectorList> typeClass() {
		return DataCollectorList.class;
	}
	
	@Override
	public void mergeFrom(final Input input, final DataCollectorList message) throws IOException {
		DataCollectorList.Builder builder = message.toBuilder();
		// readFieldNumber returns 0 when no fields remain, which ends the loop. Each occurrence of
		// field 1 decodes one new DataCollector and adds it through the builder, so repeated
		// entries accumulate in order.
		for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
			switch(number) {
			case 0:
				return;
			case 1:
				builder.addCollectors(input.mergeObject(null, DataCollectorSchema.getInstance()));
				break;
			default:
				input.handleUnknownField(number, this);
			}
		}
	}
	
	/**
	 * Writes each non-null collector as its own field 1 entry, marked repeated. A null or empty
	 * list writes nothing, and null elements are dropped.
	 */
	public void writeTo(final Output output, final DataCollectorList message) throws IOException {
		if( message.getCollectors() != null  && message.getCollectors().size() != 0 ) {
			for( DataCollector obj: message.getCollectors() ) {
				if(obj != null){
					output.writeObject(1, obj, DataCollectorSchema.getInstance(), true);
				}
			}
		}
	}
	
}
