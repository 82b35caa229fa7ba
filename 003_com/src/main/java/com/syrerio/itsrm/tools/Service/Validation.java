package com.syrerio.itsrm.tools.Service;

import com.ibm.tpc.common.helper.InstalledComponentsRegistry;
import com.syrerio.itsrm.tools.Service.Utils.OperatingSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This is the class that will control all the validation and retrieval of the parameters
 * and outputs of those parameters.  Error and help text validation is retrieved and the
 * isValid flag is exposed to the public.
 * 
 * Also supports specifying the filename for the zip file.
 */
public class Validation 
{
    private final static String WINDOWS_SERVICE_NAME_SCRIPT = "service.bat";
    private final static String UNIX_SERVICE_NAME_SCRIPT = "service.sh";
    private boolean isValid;
    private String validationError;
    private String helpText;
    private String[] args;
    protected String outputLocation;
    private boolean hasComponentArgs;
    private String filename;
    private List<Component> compList = new ArrayList<Component>();
    
    public List<Component> getCompList() {
        return compList;
    }

    public void setValid(boolean isValid)
    {
        this.isValid = isValid;
    }
    
    public boolean passed()
    {
        return isValid;
    }
    
    public boolean getHasComponentArgs ()
    {
        return hasComponentArgs;
    }
    
    public void setValidationError(String validationError)
    {
        this.validationError = validationError;
    }
    
    public String getValidationError()
    {
        return this.validationError;
    }

    public void setHelpText(String helpText)
    {
        this.helpText = helpText;
    }
    
    public String getHelpText()
    {
        return this.helpText;
    }

    public void setOutputLocation(String outputLocation)
    {
        this.outputLocation = outputLocation;
    }
    
    public String getOutputLocation()
    {
        return this.outputLocation;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public String getFilename()
    {
        return this.filename;
    }

    public Validation(String[] args)
    {
        // The arguments are cloned so that later changes to the caller's array do not affect
        // validation.
        this.args = args.clone();
        setValid(validateParameters());
    }
    
    public Validation()
    {
    }
    
    /**
     * Validates input parameters
     * 
     * @return boolean representing the validity of the parameters
     */
    public boolean validateParameters()
    {
        // The first two arguments are never inspected here. Components start at index 2, so at
        // least one component argument is required.
        if (args.length < 3)
        {
            setValidationError("Not enough paramaters, refer to the usage message");
            setHelpText(ProductInformation.SERVICE_USAGE);
            return false;
        }
        if (args[2].equalsIgnoreCase(Component.HELP.toString()))
        {
            return exitWithHelp();
        }
        return validateComponents(args);   
    }
    
    /**
     * Retrieves the help menu for the user.
     * 
     * @return boolean always returns false to indicate that the program should
     * exit.
     */
    private boolean exitWithHelp()
    {
        setValidationError("Help menu requested");
        setHelpText(ProductInformation.SERVICE_USAGE);
        return false;
    }

    /** method validates if the service script is present in the calculated service
     * folder.
     * 
     * @return boolean value indicating validity.
     */
    public boolean validateServiceScript(String serviceLocation)
    {   
        // The path is built with backslash separators, then safePath is applied, and the separator
        // matching the OS is appended. If the OS is neither Windows nor Unix, no script name is
        // appended and only the folder's existence is checked.
        String scriptPath = Service.safePath(serviceLocation + "\\..\\..\\service\\");
        if (OperatingSystem.isWindows())
        {
            if (!scriptPath.endsWith("\\"))
            {
                scriptPath = scriptPath.concat("\\");
            }
            scriptPath = scriptPath.concat(Validation.WINDOWS_SERVICE_NAME_SCRIPT);
        }   
        else if (OperatingSystem.isUnix())
        {
            if (!scriptPath.endsWith("/"))
            {
                scriptPath = scriptPath.concat("/");
            }
            scriptPath = scriptPath.concat(Validation.UNIX_SERVICE_NAME_SCRIPT);
        }
        File script = new File(scriptPath);
        if (!script.exists())
        {
            setValidationError("Invalid service script");
            setHelpText("Ensure that the service script is service.sh for UNIX systems and service.bat for Windows systems");
            return false;            
        }
        
        return true;
    }
    
    /**
     * Validates the installed folder for the operating system
     * 
     * @return boolean representing the valid status of the folder.  True
     * if the folder exists.
     */
    public boolean validateApplicationsFolder(String programFilesLocation)
    {
        // This is a substring test: the location passes when its safe form appears anywhere inside
        // the OS applications folder string.
        if (OperatingSystem.getApplicationsFolder().indexOf(Service.safePath(programFilesLocation)) < 0)
        {
            setValidationError("The application directory for the system was not found");
            setHelpText("The application folder for Windows systems is located in " + 
                "C:\\Program Files and Unix systems/opt");
            return false;
        }   
        return true;
    }
    
    /**
     * Validates the components passed as arguments, reporting an error if they
     * are not a defined component
     * @return boolean determines if there was an error or not.
     */
    private boolean validateComponents(String[] argValues)
    {
        // Callers must ensure the array holds at least 2 elements, or this size is negative.
        String[] componentValues = new String[argValues.length - 2];
        for (int i = 2; i < argValues.length; i++)
        {
            componentValues[i - 2] = argValues[i];
        }
        
        List<String> components = Arrays.asList(componentValues);
        // The -all handling runs first. It may fill compList from the registry before the
        // per-argument checks add to it again.
        if (!validateAllParameter(components))
        {
            return false;
        }
        
        if (!validateParameters(components))
        {
            return false;
        }
        return true;
    }
    
    /**
     * validates all the "parameters" that are passed in with "-" in front of them
     * 
     * @param components list of components to validate
     * @return boolean determiningif there was an error
     */
    public boolean validateParameters(List<String> components)
    {
        Component comp = null;
        // The options -output and -filename consume the next element from the same iterator. Their
        // values are therefore skipped as component names, as long as they look up as a component
        // or cause no lookup failure first.
        for (Iterator<String> iterator = components.iterator(); iterator.hasNext();)
        {
            String parameter = iterator.next();
            comp = Component.getComponent(parameter);
            if (comp == null)
            {
                setValidationError("Invalid components passed");
                setHelpText("One or more of the options that were entered are invalid. See the help menu (option -help) for more information.");
                return false;
            }
            if (comp.equals(Component.HELP))
            {
                return exitWithHelp();
            }
            if (!validateOutputParameter(iterator, parameter))
            {
                return false;
            }
            if (!validateFilenameParameter(iterator, parameter))
            {
                return false;
            }
            if (!validateComponent(comp)) {
                return false;
            }
        }
        
        // At least one of these collectable services must end up in compList. Options such as
        // -output or -filename alone do not satisfy this check.
        String[] services = new String [] {"-install", "-data", "-device",
                "-repl", "-sra", "-db", "-cli",
                "-gui", "-tcr", Component.CEP.toString()};
        boolean serviceAddedFlag = false;
        for (String serv: services) {
            comp = Component.getComponent(serv);
            
            if (comp != null) {
                if (compList.contains(comp)) {
                    serviceAddedFlag = true;
                    break;
                }
            } else {
                System.out.println("Found an invalid service component.");
            }			
        }
        
        if (!serviceAddedFlag)
        {
            setValidationError("None of the specified components were found installed");
            setHelpText("Specify at least one component which is installed on the system");
            return false;
        }        
        
        return true;
    }
    
    /**
     * validates that the output directory is passed in as a parameter
     * following the -output
     * 
     * if it is not the 'parameter' or if "-output" is the last parameter listed
     * an error will be returned
     * 
     * if the next parameter does have a "-" before it, then this fails as well
     * 
     * @param iterator list of parameters
     * @param parameter check to see that the parameter passed is -output
     * @return boolean true if no error occured and false if there was an error
     */
    public boolean validateOutputParameter(Iterator<String> iterator, String parameter)
    {
        // A value that starts with "-" is rejected, so a following option cannot be mistaken for
        // the directory. The value is stored even when it is rejected.
        if (parameter.equals(Component.OUTPUT.toString()) && (!iterator.hasNext()))
        {
            setValidationError("Invalid output directory");
            setHelpText("Paramater passed after -output must be a directory");
            return false;
        }
        else if (parameter.equals(Component.OUTPUT.toString()) && iterator.hasNext())
        {
            outputLocation = iterator.next();
            if (outputLocation.indexOf("-") == 0)
            {
                setValidationError("Invalid output directory");
                setHelpText("Paramater passed after -output must be a directory");
                return false;
            }
            
        }
        return true;
    }
    
    /**
     * validates that a filename is passed in as a parameter
     * following the -filename
     * 
     * if it is not the 'parameter' or if "-filename" is the last parameter listed
     * an error will be returned
     * 
     * if the next parameter does have a "-" before it, then this fails as well
     * 
     * @param iterator list of parameters
     * @param parameter check to see that the parameter passed is -filename
     * @return boolean true if no error occured and false if there was an error
     */
    public boolean validateFilenameParameter(Iterator<String> iterator, String parameter) {
        // This mirrors the -output rule. The rejected value still stays in filename.
        if (parameter.equals(Component.FILENAME.toString()) && (!iterator.hasNext())) {
            setValidationError("Invalid filename parameter");
            setHelpText("Paramater passed after -filename must be a filename");
            return false;
        } else if (parameter.equals(Component.FILENAME.toString()) && iterator.hasNext()) {
            filename = iterator.next();
            if (filename.indexOf("-") == 0) {
                setValidationError("Invalid filename parameter");
                setHelpText("Paramater passed after -filename must be a filename");
                return false;
            }	
        }
        return true;
    }
    
    /**validates that the component is installed, adding it to the component list
     * if it is and printing a warning otherwise
     * 
     * @param component component to validate
     * @return boolean false if the installed components registry could not be
     * loaded or lists no installed component, true otherwise.
     */
    public boolean validateComponent(Component component) 
    {
    	// The path is relative to the working directory, so results depend on where the tool is
    	// started.
    	String tpcRegistryFilePath = ".." + File.separator + "_uninst"
    	+ File.separator + ".tpcreg";
    	
    	InstalledComponentsRegistry registry = InstalledComponentsRegistry.getInstance();
    	
    	Boolean isInstalledComponentsRegistryLoaded = registry.loadRegistry(tpcRegistryFilePath);

    	// The check fails only when the registry cannot be loaded or reports nothing installed at
    	// all. A component that is simply missing produces a warning, not a failure.
    	if (!isInstalledComponentsRegistryLoaded
    			|| (!registry.isCliInstalled() 
    			&& !registry.isDataServerInstalled()
    			&& !registry.isDbInstalled()
    			&& !registry.isDeviceServerInstalled()
    			&& !registry.isEwasInstalled()
    			&& !registry.isCEPInstalled()	
    			&& !registry.isJavaGuiInstalled()
    			&& !registry.isReplicationInstalled()
    			&& !registry.isSraInstalled()
    			&& !registry.isWebGuiInstalled()
    			&& !registry.isTcrInstalled()))
    	{
    		this.setValidationError("Can not validate any installed component or no installed component was found");
    		this.setHelpText("Verify the registry file for the installed components");
    		return false;
    	}

		boolean warningMessageFlag = false;
		
		switch (component) {
		case DATA:
			if (!registry.isDataServerInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case CLI:
			if (!registry.isCliInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case DB:
			if (!registry.isDbInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case DEVICE:
			if (!registry.isDeviceServerInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case GUI:
			// The GUI counts as installed if either the Java GUI or the web GUI is present.
			if (!registry.isJavaGuiInstalled() && !registry.isWebGuiInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case REPL:
			if (!registry.isReplicationInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case SRA:
			if (!registry.isSraInstalled()) {
				warningMessageFlag = true;
			}
			break;
		case TCR:
			if (!registry.isTcrInstalled()) {
				warningMessageFlag = true;
			}
			break;				

		// Components not listed, such as INSTALL or CEP, are always added without a registry
		// check.
		default:
			// No need to check for other component.
			break;
		}
		if (warningMessageFlag) {
			String compName = component.getComponentName();			
			System.out.println("Can not collect the service logs for the component " + compName+ " because the component " + compName + " is not installed on the system.");
		} else {
			// No duplicate check is made, so a component given twice, or also added by -all, can
			// appear in the list more than once.
			compList.add(component);
		}
		
		return true;
    }
    
    public boolean validateAllParameter(List<String> components) {
        // Comparisons here are case-sensitive except for a lone "-all", so "-ALL" mixed with other
        // arguments falls to the final branch.
        if (components.size() == 1 && components.get(0).equalsIgnoreCase(Component.ALL.toString())) {
            hasComponentArgs = true;

            return validateRegistries();
        } else if (components.size() > 0 &&  !components.contains(Component.ALL.toString()) && !components.contains(Component.HELP.toString())) {
            if (components.contains(Component.CLI.toString()) 
                || components.contains(Component.DATA.toString())
                || components.contains(Component.DB.toString())
                || components.contains(Component.DEVICE.toString())
                || components.contains(Component.GUI.toString())
                || components.contains(Component.INSTALL.toString())
                || components.contains(Component.REPL.toString())
                || components.contains(Component.SRA.toString())
                || components.contains(Component.TCR.toString())
                || components.contains(Component.CEP.toString())
                )  {
                hasComponentArgs = true;
            } else {
                hasComponentArgs = false;
                return validateRegistries();
            }
        } else if (components.size() > 1 && components.contains(Component.ALL.toString())) {
            if (components.contains(Component.CLI.toString()) 
                || components.contains(Component.DATA.toString())
                || components.contains(Component.DB.toString())
                || components.contains(Component.DEVICE.toString())
                || components.contains(Component.GUI.toString())
                || components.contains(Component.INSTALL.toString())
                || components.contains(Component.REPL.toString())
                || components.contains(Component.SRA.toString())
                || components.contains(Component.TCR.toString())
                || components.contains(Component.CEP.toString())
                ) { 
                setValidationError("Too many components");
                setHelpText("When specifying -all, do not pass more components");
                return false;
            }
            
            hasComponentArgs = true;
            return validateRegistries();
        }
        
        // This branch is reached for an empty list, or when "-help" appears. The help case is
        // handled later in validateParameters.
        return true;
    }
    
    /**
     * Check the installed components registry file for valid registry file
     * and check at least one component has been installed
     * 
     * 
     * @return returns true if a valid registry file exists and one or more
     * components are installed. Otherwise it returns false.
     */
	private boolean validateRegistries() {
		String tpcRegistryFilePath = ".." + File.separator + "_uninst"
		+ File.separator + ".tpcreg";
		
		InstalledComponentsRegistry registry = InstalledComponentsRegistry.getInstance();
		Boolean isInstalledComponentsRegistryLoaded = registry.loadRegistry(tpcRegistryFilePath);

		if (!isInstalledComponentsRegistryLoaded
				|| (!registry.isCliInstalled() 
				&& !registry.isDataServerInstalled()
				&& !registry.isDbInstalled()
				&& !registry.isDeviceServerInstalled()
				&& !registry.isEwasInstalled()
				&& !registry.isCEPInstalled()
				&& !registry.isJavaGuiInstalled()
				&& !registry.isReplicationInstalled()
				&& !registry.isSraInstalled()
				&& !registry.isWebGuiInstalled()
				&& !registry.isTcrInstalled()))
		{
			this.setValidationError("No installed component was found");
			this.setHelpText("When specifying -all, at least one component must be installed");
			return false;
		}
		// The list is rebuilt from the registry, dropping anything added earlier. INSTALL is added
		// unconditionally, so a successful -all always includes it.
		compList.clear();
		if (registry.isCliInstalled())	{
			compList.add(Component.CLI);
		}
		if (registry.isDataServerInstalled()) {
			compList.add(Component.DATA);
		}
		if (registry.isDbInstalled()) {
			compList.add(Component.DB);
		}
		if (registry.isDeviceServerInstalled()) {
			compList.add(Component.DEVICE);
		}
        if (registry.isCEPInstalled()) {
            compList.add(Component.CEP);
        }
		if (registry.isJavaGuiInstalled()
				|| registry.isWebGuiInstalled()) {
			compList.add(Component.GUI);
		}
		// The service install task has to be always added.
		compList.add(Component.INSTALL);
		
		if (registry.isReplicationInstalled()) {
			compList.add(Component.REPL);
		}
		if (registry.isSraInstalled()) {
			compList.add(Component.SRA);
		}
		if (registry.isTcrInstalled()) {
			compList.add(Component.TCR);
		}
		
		return true;
	}
}
