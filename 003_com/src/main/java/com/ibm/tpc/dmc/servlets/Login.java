package com.ibm.tpc.dmc.servlets;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet will allow the user to auto login into the DMC.
 *
 */

public class Login extends HttpServlet implements Servlet {
	
    private static final String CLASSNAME =
    	com.ibm.tpc.dmc.servlets.Login.class.getName();
	
	// constants to store the TPC user name and token as session attributes
	public static final String tpcUserAttribute  = "tpc_user";
	public static final String tpcTokenAttribute = "tpc_token";
	public static final String tpcModeAttribute = "tpc_mode";
	
	private IDiskManagerService dms = null;
	
	static final private ILogger trcLogger =
		LogManagerFactory.getTraceLogger("san.ElementManagerMgmtTrcLogger");
	
	/**
	 * Handle the HTTP GET method by delegating to the POST handler.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
       doPost(req,resp);
	}
    
	/**
	 * Handle the HTTP POST method by validating the access token and redirecting to the DMC page.
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final String methodName = "doPost";
		
		if ( trcLogger.isLogging() ) {
			trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, null);
		}
		
		try {
			// Must run before the first getParameter call, since the request body encoding is
			// fixed once parameters are read.
			req.setCharacterEncoding("UTF-8");	
		}
		catch (UnsupportedEncodingException ex) {
			trcLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
						   "Unable to convert request to UTF-8");
		}
		
		String token = req.getParameter("token");
		String tpcUserName = null;
		
		if ( token == null || token.length() == 0 ) {
			
			if ( trcLogger.isLogging() ) {
				trcLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
						   "Token was null or zero length");
			}
			handleErrorMessage(resp, "HWNEM0143E", null);
		}
		else {
			
			//validate the token
            boolean bvalid = false;
			String stok = (String) req.getSession().getAttribute(tpcTokenAttribute);
			// A token already stored in this session is accepted again without revalidation, which
			// lets reloads work after the one-time access token has been deleted below.
			if ( stok != null && stok.equals(token) ) {
				bvalid = true;
				// Looked up after the access token may already have been deleted on an earlier
				// request, so this relies on TokenManager still resolving the name.
				tpcUserName = TokenManager.getTpcUserName(token);
			}
			else if ( TokenManager.validateAccessToken(token) ){
				bvalid = true;
				tpcUserName = TokenManager.getTpcUserName(token);
				
				//create the attributes
				req.getSession().setAttribute(tpcUserAttribute, tpcUserName);  
			    req.getSession().setAttribute(tpcTokenAttribute, token);
			    
			    // create the cookies and set timeout to -1 to ensure
                // that the cookies are deleted when the browser dies.
			    Cookie userCookie = new Cookie(tpcUserAttribute, tpcUserName);
			    Cookie tokenCookie = new Cookie(tpcTokenAttribute, token);
			    userCookie.setMaxAge(-1);
			    tokenCookie.setMaxAge(-1);
			    resp.addCookie(userCookie);
			    resp.addCookie(tokenCookie);
			    
			    // Deleted only after the session and cookies hold it, making the access token
			    // single-use outside this session.
			    TokenManager.deleteAccessToken(token);        
			    
			    //check to see if the 'ext' parm was specified.
				String ext = req.getParameter("ext");
				// Only the exact value "1" sets external mode; the attribute is only ever set
				// here, never cleared.
				if ( ext != null && ext.equals("1") ) {
					//set the external dmc attribute for the session
					req.getSession().setAttribute(tpcModeAttribute, ext);
				}
			}
			
			if ( bvalid ) {
				try {
					String addEM = req.getParameter("addEM");
					if ( addEM == null ) addEM = "";
					
					//first see if a manager url was specified
					String cimomId = "";
					String emUrl = req.getParameter("emUrl");
					// An explicit emUrl takes precedence; elementTpcId is consulted only when
					// emUrl is absent or blank, and cimomId then stays empty.
					if ( emUrl == null || emUrl.trim().length() == 0 ) 
					{
						emUrl = "";
					
						//see if the elementTpcId was specified to look up the cimom and element manager
						String elementId = req.getParameter("elementTpcId");      
						if ( elementId == null || elementId.trim().length() == 0 ) {
							;//empty strings already initialized at the top of the method
						}
						else {
							//get the storage subsystem for the id
					        HashMap ssMap = getStorageSubsystems(new String[] { elementId });
					        if ( ssMap == null || !ssMap.containsKey(elementId) ) {
					        	if ( trcLogger.isLogging() ) {
									trcLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
												   "Could not find storage subsystem");
								}
					        	// Each early exit logs its own trace exit because returning skips
					        	// the common exit trace at the end of the method.
					        	handleErrorMessage(resp, "HWNEM0111E", tpcUserName);				        	
								if ( trcLogger.isLogging() ) {
                                    trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, null);
								}
								return;
					        }
					        GUIStorageSubsystem ss = (GUIStorageSubsystem) ssMap.get(elementId);
					        emUrl = ss.getElementManager();
					        
					        //get the cimom info
					        CIMOMSelectorDbHelper.CIMOMInformation [] cimomInfo = CIMOMSelectorDbHelper.Subsystem.getCimomInformation(ss.getInternalId());
					        // Exactly one CIMOM is required; zero or several are both treated as
					        // not found.
					        if ( cimomInfo == null || cimomInfo.length != 1 ) {
					        	if ( trcLogger.isLogging() ) {
									trcLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
												   "Could not find CIMOM");
								}
					        	handleErrorMessage(resp, "HWNEM0114E", tpcUserName);				        	
								if ( trcLogger.isLogging() ) {
                                    trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, null);
								}
								return;
							}
					        
					        int cimId = cimomInfo[0].getId();         
					        cimomId = Integer.toString(cimId);
					        
						}
					}
					//redirect to the DMC page
				    resp.sendRedirect(new StringBuffer().append("DMC?emUrl=")
				    								 .append(URLEncoder.encode(emUrl, "UTF-8"))
				                                     .append("&cimomId=")
				                                     .append(URLEncoder.encode(cimomId, "UTF-8"))
				                                     .append("&addEM=")
				                                     .append(URLEncoder.encode(addEM, "UTF-8"))
				                                     .toString());				
				}
				catch (Exception sqe) {
					if ( trcLogger.isLogging() ) {
						trcLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, sqe);
					}
					handleErrorMessage(resp, "HWNEM0114E", tpcUserName);
				}
				
			}
			else {
				if ( trcLogger.isLogging() ) {
					trcLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName,
								   "Token was invalid");
				}
				handleErrorMessage(resp, "HWNEM0143E", null);
			}
		}
				
		if ( trcLogger.isLogging() ) {
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, null);
		}
			    			    
	}
	/**
	 * Return the storage subsystems for the given ids, keyed by id, or null on error.
	 */
	private HashMap getStorageSubsystems(String[] subsysIds) {
		final String methodName = "getStorageSubsystems";
		
		if ( trcLogger.isLogging() ) {
			// Assumes at least one id; an empty array throws ArrayIndexOutOfBoundsException when
			// tracing is on.
			trcLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, subsysIds[0]);
		}
		
		HashMap storageSubsystems = new HashMap();

        //Bind into the TPC disk service
        if (dms == null)
        {
            try
            {
                // A failed bind leaves dms null and is retried on the next call; the method then
                // returns an empty map rather than null.
                dms = (IDiskManagerService)ServiceRegistry.bindLocal("DiskManagerService", classForName("com.ibm.tpc.disk.api.IDiskManagerService"));
            }
            catch (Exception ex)
            {
                dms = null;
            } 
        }
        

        try 
        {
        	if ( dms != null ) {
        		//get the list of attributes
                HashMap[] subsysAttrs = dms.getStorageSubsystemAttributes(subsysIds, 
                                                                          GUIStorageSubsystem.DB_ATTRIBUTES );
                
                // Results are used only when the counts match, since they are paired with the ids
                // by position; a mismatch yields an empty map.
                if ( subsysAttrs != null && subsysAttrs.length > 0 && subsysAttrs.length == subsysIds.length ) {
                    //Iterate the attributes and create a GUIStorageSubsystem
                    for (int i=0; i < subsysAttrs.length; i++ ) {
                    	HashMap subsysAttr = subsysAttrs[i];
                    	GUIStorageSubsystem subsys = GUIStorageSubsystem.getInstance(subsysAttr,subsysIds[i]);
                    	// Keyed by the subsystem's own id, so the caller's containsKey check
                    	// depends on it equalling the requested id string.
                    	storageSubsystems.put(subsys.getId(), subsys);
                    }
                }
        	}
        	
        }
        catch (TPCRemoteException tre) {
            if ( trcLogger.isLogging() ) {
                trcLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, tre);
            }        	        	
        	storageSubsystems = null;
        }
        catch (TPCServerException tse) {
            if ( trcLogger.isLogging() ) {
                trcLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, tse);
            }        	        	
        	storageSubsystems = null;
        }
        catch (InvalidParameterException ipe) {
            if ( trcLogger.isLogging() ) {
                trcLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, ipe);
            }        	        	
        	storageSubsystems = null;
        }
        catch (MissingParameterException mpe) {
            if ( trcLogger.isLogging() ) {
                trcLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, mpe);
            }        	        	
        	storageSubsystems = null;
        }

        if ( trcLogger.isLogging() ) {
            trcLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, null);
		}

		return storageSubsystems;
	}
	
	/**
	 * Redirects the user to the error page with an appropriate error message
	 * and, when the user is known, a new access token they can use to launch again.
	 */
	private void handleErrorMessage(HttpServletResponse resp, String msgKey, String username) throws IOException {
		// The message is URL-encoded before it is appended to the redirect, so characters such
		// as spaces or '&' in the localized text stay part of the message parameter.
		TPCMessage message =
            new TPCMessage(msgKey, null);
		String msg = message.getLocalizedMessage();
		
		if ( username == null ) {
			//send back to error page without any launch link
			resp.sendRedirect(new StringBuffer().append("TokenAccessError?message=")
			                         .append(URLEncoder.encode(msg, "UTF-8"))
			                         .toString());
		}
		else {
			//we think we know who you are, so send back a link you can click.
			String token = TokenManager.getAccessToken(username);
			
			resp.sendRedirect(new StringBuffer().append("TokenAccessError?message=")
			                         .append(URLEncoder.encode(msg, "UTF-8"))
			                         .append("&token=")
			                         .append(token)
			                         .toString());
		}		
	}
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
