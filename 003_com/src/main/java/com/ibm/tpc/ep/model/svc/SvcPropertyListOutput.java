package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This is one CLI property-list table: a type, an optional command id, column headers, and rows
 * split on commas. Constructing it registers it with the system if one is given.
 */
public class SvcPropertyListOutput {

	//	The type of properties
	private SvcModelConstants.SvcPropertyListType propertyListType = null;	
	//	id used for some CLI commands
	private int idForCommand = -1;	
	//	The column header names from the properties output
	private String[] columns = null;	
	//	List of String arrays representing each row of the CLI command output
	private List<String[]> propertyListOutput = null;

	// The parent IBM SAN Volume Controller component.
	private SvcStorageSystemComponent system = null;



	/**
	 * The class constructor.
	 * @param system The parent IBM SAN Volume Controller component.
	 */
	public SvcPropertyListOutput(SvcStorageSystemComponent system){

		this.system = system;
		if(system != null){
			system.addPropertyListOutput(this);
		}
		propertyListOutput = new ArrayList<String[]>();
	}

	
	/**
	 * Returns the number of rows in this property list output.
	 * @return The number of rows in this SvcPropertyListOutput.
	 */
	public int getSize(){
		
		return propertyListOutput.size();
	}
	
	
	/**
	 * This method is used to generate a String containing the formatted text for this model
	 * component that can be written to an output file.
	 * @param type The output file type for the text that should be generated.
	 * @return A String containing the formatted text for this model
	 * component that can be written to an output file.
	 */
	public String generateTextForOutputFile(ModelComponent.OutputFileType type){
		
		StringBuffer buffer = new StringBuffer();		
		if(type.equals(ModelComponent.OutputFileType.probe)){

			buffer.append(propertyListType.getSection()).append(SvcModelConstants.NEWLINE);
			buffer.append(propertyListType.getCli());
			// -1 means that no id was parsed from the CLI line, so none is written.
			if(idForCommand != -1){
				buffer.append(" ").append(idForCommand);
			}
			if(propertyListType.equals(SvcModelConstants.SvcPropertyListType.MDISKEXTENT)){
				buffer.append(" ").append(SvcModelConstants.generateTimeStamp());
			}
			buffer.append(SvcModelConstants.NEWLINE);
			if(columns != null){
				for(String column : columns){				
					buffer.append(column).append(",");
				}		
				// This removes the trailing comma after the last column. An empty header array
				// leaves no trailing comma, so an earlier comma in the buffer would be removed
				// instead.
				buffer.deleteCharAt(buffer.lastIndexOf(","));
				buffer.append(SvcModelConstants.NEWLINE);	
			}			
			for(String[] columnData : propertyListOutput){				
				for(String data : columnData){					
					buffer.append(data).append(",");
				}
				buffer.deleteCharAt(buffer.lastIndexOf(","));
				buffer.append(SvcModelConstants.NEWLINE);
			}	
		}
		return buffer.toString();
	}


	/**
	 * This method is used to load data into this model component from the formatted
	 * data contained in the String parameter.
	 * @param data A formatted String of data for one or more model components to be loaded.
	 * @param type The output file type from which the data was loaded.
	 */
	public void loadDataFromOutputFile(String data, ModelComponent.OutputFileType type){

		if(data == null || data.trim().isEmpty()){

			//	Empty data String cannot be loaded!
			return;
		}
		if(type.equals(ModelComponent.OutputFileType.probe)){

			//	Tokenize the data by lines
			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String line = null;
			// Only the first line that is not a header and not a CLI line becomes the column
			// headers; every later line is a data row.
			boolean columnHeaders = true;
			//	Process each line separately
			while(lines.hasMoreTokens()){

				line = lines.nextToken();
				if(line == null || line.trim().isEmpty()){
					continue;
				}
				if(line.startsWith("PropertyList ,")){

					// A "# svcinfo" line that arrives before any PropertyList line would throw
					// here, because the list type would still be null.
					propertyListType = SvcModelConstants.SvcPropertyListType.getPropertyListType(line);	
				}else if(line.startsWith("# svcinfo")){

					//	Only these list types carry an id in the CLI line; other CLI lines are ignored
					if(propertyListType.equals(SvcModelConstants.SvcPropertyListType.HOSTIOGRP) || propertyListType.equals(SvcModelConstants.SvcPropertyListType.MDISKEXTENT)){

						//	Strip out the id that follows the first delimiter
						int delimLocation = line.indexOf(",");
						// In a line such as "...lshostiogrp -delim , 5 ts", the part after the
						// first comma is trimmed to "5 ts" and then cut at the space to give 5.
						// Anything that is not numeric throws NumberFormatException.
						line = line.substring(delimLocation + 1).trim();
						delimLocation = line.indexOf(" ");
						if(delimLocation != -1){
							line = line.substring(0, delimLocation);
						}
						idForCommand = Integer.parseInt(line);						
					}
				}else if(columnHeaders){
					
					columns = line.split(",");
					columnHeaders = false;
				}else {
					
					// The negative limit keeps trailing empty fields, so a row that ends in empty
					// values keeps all of its cells.
					propertyListOutput.add(line.split(",", -1));
				}
			}					
		}
		// This also runs for types other than probe; if no PropertyList line has set the type,
		// nothing is associated.
		if(SvcModelConstants.SvcPropertyListType.DATAPATH.equals(propertyListType)){
			
			associateVdisksToHosts();
		}		
	}


	/**
	 * Associate all vdisks to their hosts using the propertyList data from a datapath CLI output.
	 */
	public void associateVdisksToHosts(){
		
		if(!propertyListType.equals(SvcModelConstants.SvcPropertyListType.DATAPATH)){
			
			//	This property list is not of the correct SvcPropertyListType.
			return;
		}
		if(propertyListOutput.isEmpty()){
			
			//	The property list is empty.
			return;			
		}
		int hostIdColumn = -1;		
		int vdiskIdColumn = -1;	
		//	Find the host id and vdisk id column numbers
        for(int i=0; i<columns.length; i++){  
			if(columns[i].equalsIgnoreCase("id")){
				hostIdColumn = i;
			}else if(columns[i].equalsIgnoreCase("vdisk_id")){
				vdiskIdColumn = i;
			}else if(hostIdColumn != -1 && vdiskIdColumn != -1){
				//	Both columns have been found
				break;
			}
		}		
		//	Cycle through each property and associate vdisk to host
		for(String[] row : propertyListOutput){
			String hostId = row[hostIdColumn];
			String vdiskId = row[vdiskIdColumn];			
			// Hosts and vdisks are looked up by their unique names, each in the form type, a
			// comma, then the id. Rows whose host or vdisk is unknown are skipped, and the link is
			// added in both directions.
			SvcHostComponent host = system.getHost(SvcHostComponent.getComponentType().getType() + "," + hostId);
			SvcVdiskComponent vdisk = system.getVdisk(SvcVdiskComponent.getComponentType().getType() + "," + vdiskId);
			if(host != null && vdisk != null){
				host.addComponent(vdisk);
				vdisk.addComponent(host);
			}
		}
	}
	
	
	/**
	 * Returns the SvcPropertyListType of this SvcPropertyListOutput.
	 * @return The SvcPropertyListType of this SvcPropertyListOutput.
	 */
	public SvcModelConstants.SvcPropertyListType getListType(){
		
		return propertyListType;
	}
	
    
	/**
	 * Removes all rows of the specified Vdisk from this property list output and renumbers
	 * the SCSI ids per host. This method should only be used with datapath property list outputs.
	 * @param vdisk The Vdisk whose rows are to be removed.
	 */
	public void removeVdisk( SvcVdiskComponent vdisk){

		if(!propertyListType.equals(SvcModelConstants.SvcPropertyListType.DATAPATH)){
			
			//	Only a datapath property list output can be changed!
			return;
		}		
		// A column that is not found stays at 0, so it silently reads the first column.
		int hostNameColumn = 0;
		int vdiskNameColumn = 0;
		int scsiIdColumn = 0;
		//	Get column numbers
		for(int column=0; column<columns.length; column++){
			if(columns[column].equalsIgnoreCase("name")){
				hostNameColumn = column;
			}
			if(columns[column].equalsIgnoreCase("vdisk_name")){
				vdiskNameColumn = column;				
			}
			if(columns[column].equalsIgnoreCase("SCSI_id")){
				scsiIdColumn = column;
			}
		}		
		// The loop walks backwards so that removing a row does not shift the rows still to be
		// checked.
		for(int i=propertyListOutput.size(); i>0; i--){
			String[] row = propertyListOutput.get(i-1);
			if(row[vdiskNameColumn].equals(vdisk.getName())){
				propertyListOutput.remove(i-1);
			}
		}
		//	Update all SCSI IDs
		String currentHostName = "";
		int currentScsiId = 0;
		for(String[] props : propertyListOutput){
			if(props == null || props.length == 0){
				continue;
			}
			if(!props[hostNameColumn].equals(currentHostName)){
				currentHostName = props[hostNameColumn];
				currentScsiId = 0;
			}
			props[scsiIdColumn] = String.valueOf(currentScsiId);
			currentScsiId++;
		}
	}
}
