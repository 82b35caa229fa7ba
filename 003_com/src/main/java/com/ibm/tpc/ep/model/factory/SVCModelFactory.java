/*
 * Builds an SVC device model by parsing a sectioned text output file line by line. Between
 * sections, lines starting with "##" and blank lines are skipped; each recognised header opens a
 * block that runs until the next line beginning with "Properties" or "PropertyList ,". The block
 * text goes to a new object's loadDataFromOutputFile. A cluster section creates the storage-system
 * root that later sections are built with or added to, and that root is the result.
 */
package com.ibm.tpc.ep.model.factory;

import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.svc.SvcControllerComponent;
import com.ibm.tpc.ep.model.svc.SvcFcPortComponent;
import com.ibm.tpc.ep.model.svc.SvcHostComponent;
import com.ibm.tpc.ep.model.svc.SvcIoGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcLdiskComponent;
import com.ibm.tpc.ep.model.svc.SvcMdiskComponent;
import com.ibm.tpc.ep.model.svc.SvcMdiskGroupComponent;
import com.ibm.tpc.ep.model.svc.SvcModelConstants;
import com.ibm.tpc.ep.model.svc.SvcNodeComponent;
import com.ibm.tpc.ep.model.svc.SvcPortIpOutput;
import com.ibm.tpc.ep.model.svc.SvcPropertyListOutput;
import com.ibm.tpc.ep.model.svc.SvcStorageSystemComponent;
import com.ibm.tpc.ep.model.svc.SvcVdiskComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class SVCModelFactory extends ModelFactory{

	public SVCModelFactory(){
		super();
	}

	/**
	 * Returns null for a null or empty name, a missing file, a performance file type, a file with
	 * no cluster section, or any exception while reading or parsing.
	 */
	@Override
	public ModelComponent buildDeviceModel(String fileName, ModelComponent.OutputFileType outputFileType){
		SvcStorageSystemComponent svcModel = null;

		if((fileName != null) && !(fileName.isEmpty())){
			File outputFile = new File(fileName);

			// Checked before opening, so a missing file returns null quietly instead of a
			// FileNotFoundException being printed by the catch below.
			if(!(outputFile.exists())){
				return null;
			}

			BufferedReader in = null;
			String line = null;
			// Reused for every section; each branch clears it with setLength(0) before collecting.
			StringBuffer buffer = new StringBuffer();

			ModelComponent component = null;

			try{
				in = new BufferedReader(new FileReader(outputFile));

				// Only discovery and probe files are parsed; a null outputFileType throws here,
				// and the catch below turns that into a null result.
				if(outputFileType.equals(ModelComponent.OutputFileType.discovery) || outputFileType.equals(ModelComponent.OutputFileType.probe)){
					while((line = in.readLine()) != null){
						// "##" and blank lines are dropped only here, between sections; inside a
						// collecting loop they are appended to the block like any other line.
						if(!(line.startsWith("##")) && !(line.isEmpty())){

							// Parsed for both file types. A second cluster section replaces
							// svcModel, so the last one is returned and later sections are built
							// with it.
							if(line.equals(SvcModelConstants.SvcComponentType.CLUSTER.getSection())){
								svcModel = new SvcStorageSystemComponent();
								component = svcModel;
								buffer.setLength(0);

								// collect lines until the next section header, then rewind to it
								while(true){
									// The mark lets the loop step back over the line that ends the
									// block. readLine looks one line ahead, and reset rewinds so
									// the outer loop reads that boundary line again and dispatches
									// it as the next header. This depends on the look-ahead
									// staying within the 80-character mark limit; if reset fails,
									// the IOException reaches the catch and the result is null.
									in.mark(80);

									// With lines H, a, b, "Properties , x", the buffer becomes H,
									// a and b, each followed by NEWLINE, and the outer loop next
									// reads "Properties , x".
									buffer.append(line).append(SvcModelConstants.NEWLINE);
									line = in.readLine();

									// Only the newly read line is tested, so a header that itself
									// starts with "Properties" or "PropertyList ," never ends its
									// own block. At end of file, reset makes the outer readLine
									// return null again.
									if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
										in.reset();

										component.loadDataFromOutputFile(buffer.toString(), outputFileType);
									
										break;
									}
								}
							} else{
								// Every other section is recognised only in probe files. In
								// discovery files, and for any unknown header, the outer loop
								// skips such lines one by one.
								if(outputFileType.equals(ModelComponent.OutputFileType.probe)){
									if(line.equals(SvcModelConstants.SvcComponentType.IOGROUP.getSection())){
										// Built with the current root, which is still null if no
										// cluster section came earlier.
										component = new SvcIoGroupComponent(svcModel);
										buffer.setLength(0);

										while(true){
											in.mark(80);

											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();

											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.NODE.getSection())){
										component = new SvcNodeComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.FCPORT.getSection())){
										component = new SvcFcPortComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									}else if(line.equals("Properties , ipport")){
										SvcPortIpOutput portIpOutput = new SvcPortIpOutput();
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												portIpOutput.loadDataFromOutputFile(buffer.toString(), outputFileType);
												// Needs an earlier cluster section: with svcModel
												// null this throws NullPointerException, which the
												// catch turns into a null result.
												svcModel.addPortIpOutput(portIpOutput);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.CONTROLLER.getSection())){
										component = new SvcControllerComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.MDISKGROUP.getSection())){
										component = new SvcMdiskGroupComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.MDISK.getSection())){
										component = new SvcMdiskComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.LDISK.getSection())){
										component = new SvcLdiskComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.VDISK.getSection())){
										component = new SvcVdiskComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.equals(SvcModelConstants.SvcComponentType.HOST.getSection())){
										component = new SvcHostComponent(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												component.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									} else if(line.startsWith("PropertyList ,")){
										SvcPropertyListOutput propertyList = new SvcPropertyListOutput(svcModel);
										buffer.setLength(0);
										
										while(true){
											in.mark(80);
											
											buffer.append(line).append(SvcModelConstants.NEWLINE);
											line = in.readLine();
											
											if((line == null) || line.startsWith("Properties") || line.startsWith("PropertyList ,")){
												in.reset();
												
												propertyList.loadDataFromOutputFile(buffer.toString(), outputFileType);
												
												break;
											}
										}
									}
								}
							}
						}
					}
				}
			} catch(Exception e){
				// Any failure, whether I/O, a component's parsing or a null root, discards the
				// partial model: the stack trace is printed and null is returned.
				e.printStackTrace();
				svcModel = null;
			} finally{
				// Runs on every path once the reader is open; a failure to close is ignored and
				// does not change the result.
				if(in != null){
					try{
						in.close();
					} catch(Exception e){
					}
				}
			}
		}

		return svcModel;
	}

}
