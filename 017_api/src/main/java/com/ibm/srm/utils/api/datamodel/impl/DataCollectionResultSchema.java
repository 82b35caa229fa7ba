/*
 * Serializes and deserializes DataCollectionResult with protostuff under fixed field numbers: 1
 * for the collection type enum, 2 for a nested Result, 3 for a nested TopLevelSystem and 4 for the
 * first-collection flag. writeTo emits only the fields that carry a value. mergeFrom reads tagged
 * fields until the input reports field 0, and passes nested messages to the ResultSchema and
 * TopLevelSystemSchema singletons. getFieldName and getFieldNumber must stay in step with the
 * numbers used in both methods.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class DataCollectionResultSchema implements Schema<DataCollectionResult>{

	/**
	 * A single stateless instance is shared by every caller; the private constructor leaves
	 * getInstance as the only way to reach it.
	 */
	private static DataCollectionResultSchema instance = new DataCollectionResultSchema();

	private DataCollectionResultSchema(){

	}

	public static DataCollectionResultSchema getInstance(){
		return instance;
	}

	public String getFieldName(int number) {
		switch (number) {
		case 1:
			return "dataCollectionType";
		case 2:
			return "result";
		case 3:
			return "topLevelSystem";
		case 4:
			return "firstDataCollection";
		default:
			// An unknown number has no name and yields null.
			return null;
		}
	}

	public int getFieldNumber(String name) {
		switch (name) {
		case "dataCollectionType":
			return 1;
		case "result":
			return 2;
		case "topLevelSystem":
			return 3;
		case "firstDataCollection":
			return 4;
		default:
			// An unknown name maps to 0, the number protostuff reserves for "no field".
			return 0;
		}
	}

	@Override
	public boolean isInitialized(DataCollectionResult message) {
		return true;
	}

	@Override
	public DataCollectionResult newMessage() {
		return DataCollectionResult.newBuilder().build();
	}

	@Override
	public String messageName() {
		return DataCollectionResult.class.getSimpleName();
	}

	@Override
	public String messageFullName() {
		return DataCollectionResult.class.getName();
	}

	@Override
	public Class<? super DataCollectionResult> typeClass() {
		return DataCollectionResult.class;
	}

	@Override
	public void mergeFrom(Input input, DataCollectionResult message) throws IOException {
		DataCollectionResult.Builder builder = message.toBuilder();
loop1:
		while(true){
			// readFieldNumber returns 0 once the message ends, and case 0 then leaves the loop.
			int number = input.readFieldNumber(this);
			switch(number){
			case 1:
				// The enum travels as its number and is turned back into a constant with
				// forNumber.
				builder.setDataCollectionType(DataCollectionType.forNumber(input.readEnum()));
				break;

			case 2:
				builder.setResult(input.mergeObject(null, ResultSchema.getInstance()));
				break;

			case 3:
				builder.setTopLevelSystem(input.mergeObject(null, TopLevelSystemSchema.getInstance()));
				break;

			case 4:
				// Any nonzero value reads as true, which matches writeTo writing 1 for true.
				builder.setFirstDataCollection(input.readUInt32() != 0);
				break;

			case 0:
				break loop1;

			default:
				// Tags this schema does not know are handed back to the input to skip or keep.
				input.handleUnknownField(number, this);
			}

		}


	}

	@Override
	public void writeTo(Output output, DataCollectionResult message)
			throws IOException {
		// Number 0 counts as the default and is not written, so an absent field 1 stands for it on
		// read.
		if(message.getDataCollectionType() != null && message.getDataCollectionType().getNumber() != 0){
			output.writeEnum(1, message.getDataCollectionType().getNumber(), false);
		}

		if(message.getResult() != null){
			output.writeObject(2, message.getResult(), ResultSchema.getInstance(), false);
		}

		if(message.getTopLevelSystem() != null){
			output.writeObject(3, message.getTopLevelSystem(), TopLevelSystemSchema.getInstance(), false);
		}

		// False is never written; a missing field 4 therefore reads back as false.
		if(message.isFirstDataCollection()){
			output.writeUInt32(4, 1, false);
		}

	}

}
