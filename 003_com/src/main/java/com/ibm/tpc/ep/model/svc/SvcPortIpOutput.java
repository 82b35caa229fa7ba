package com.ibm.tpc.ep.model.svc;

import com.ibm.tpc.ep.model.components.ModelComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This holds the raw lsportip output lines as loaded and writes them back with blank lines
 * restored between blocks.
 */
public class SvcPortIpOutput{

	//	The lines of the lsportip CLI output
	private List<String> portIpOutput = null;
	

	/**
	 * The class constructor.
	 */
	public SvcPortIpOutput(){

		portIpOutput = new ArrayList<String>();
	}

	
	/**
	 * Returns the number of stored output lines.
	 * @return The number of stored output lines.
	 */
	public int getSize(){
		
		return portIpOutput.size();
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
			
			// The flag is true only directly after the CLI line, so the first "id" block that
			// follows gets no leading blank line.
			boolean lsportip = true;
			for(String outputLine : portIpOutput){

				// A blank line is written before each PropertyList header, to separate it from the
				// block before it.
				if(outputLine.startsWith("PropertyList ,")){
					buffer.append(SvcModelConstants.NEWLINE);
				}else if(outputLine.startsWith("# svcinfo lsportip -delim ,  ")){
					lsportip = true;
				}

				//	Separate each port block, except the one right after the CLI line
				if(outputLine.startsWith("id") && !lsportip){
					buffer.append(SvcModelConstants.NEWLINE);
				}

				buffer.append(outputLine).append(SvcModelConstants.NEWLINE);

				if(!outputLine.startsWith("# svcinfo lsportip -delim ,  ")){
					lsportip = false;
				}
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
		if(type == ModelComponent.OutputFileType.probe){	// load lsportip data

			StringTokenizer lines = new StringTokenizer(data, SvcModelConstants.NEWLINE);
			String line = null;
			while(lines.hasMoreTokens()){

				line = lines.nextToken();
				// Blank lines are dropped on load. The generator adds its separators again, so
				// they do not build up over repeated load and save cycles.
				if(line != null && !line.trim().isEmpty()){

					portIpOutput.add(line);
				}
			}
		}
	}
}
