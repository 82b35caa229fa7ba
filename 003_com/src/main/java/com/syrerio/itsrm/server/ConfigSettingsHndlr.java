/*
 * Handles a request that reads or updates controller configuration settings kept in the repository
 * and passes updates on to Server. handle takes subType and a ConfigSettings payload from the
 * request. It then applies subtype 55 directly, returns the stored settings when no payload is
 * held, or calls save and then Server.updateSettings. subType and settings are instance fields, so
 * a request without data reuses the values left by an earlier call on the same instance.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TConfigSettings;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.ConfigSettings;

import java.sql.Connection;

// *******************************************************************
// This class handles a request to retrieve or update controller
// configuration settings and notifies the listeners of an update.
// These settings include retention values currently.
// Expected data: a ConfigSettings object
// Return data: a ConfigSettings object
// *******************************************************************
public class ConfigSettingsHndlr implements RequestHandler, ThrowAway
{
    private short subType;
    private ConfigSettings settings;

    private void save(TConfigSettings accessor) throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigSettingsHndlr.class.getName(), "save", "accessor");

        // 23: retention update, 18: network update
        if (subType == 23 || subType == 18)
        {
            int rowsChanged;
            // Subtype 18 also pushes the SMTP part of the settings through the static
            // updateSmtpSettings.
            if (subType == 23)
                rowsChanged = accessor.updateRetention(settings);
            else
            {
                rowsChanged = accessor.updateNetwork(settings);
                TConfigSettings.updateSmtpSettings(settings.csSmtp);
            }
            // When no row was updated, the settings are inserted as new. Otherwise they are
            // reloaded from the repository, so the object later given to Server.updateSettings is
            // what was stored, not what the client sent.
            if (rowsChanged > 0)
                settings = accessor.getConfigSettings(true);
            else
                accessor.insert(settings);
            // One commit covers whichever of the update or insert ran; subtype 54 below takes no
            // part in it.
            accessor.commit();
        }

        // 54: data administrator e-mail update
        if (subType == 54)
            TConfigSettings.updateDataAdminEmail(settings.csSmtp);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigSettingsHndlr.class.getName(), "save");
    }

    public Response handle(Request request, Transceiver transceiver)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ConfigSettingsHndlr.class.getName(), "handle", "request, transceiver");
        // Starts with code 0 and no data; the read path fills responseData, and failures overwrite
        // the response through Server.setResponseError.
        Response response = Response.getResponse((short) 0, null);

        if (request.requestData != null)
        {
            subType = request.subType;
            // When the payload is not a ConfigSettings, the response prepared by RequestChecker is
            // returned and the stored fields are left untouched.
            if (!RequestChecker.isDesiredType(ConfigSettings.class, request, response))
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(ConfigSettingsHndlr.class.getName(), "handle", response);
                return response;
            }
            settings = (ConfigSettings)request.requestData;
        }

        // 55: server system settings update
        if(subType == 55)
        {
            // Subtype 55 skips the repository and passes false instead of the true used after a
            // save.
            Server.updateSettings(settings, false);
        }
        else
        {
           Connection connection = Server.getConnection();
           TConfigSettings accessor = new TConfigSettings(connection);
           try
           {
               // With no settings, the call is a read; getConfigSettings is called with false here
               // and with true after an update.
               if (settings == null)
                   response.responseData = accessor.getConfigSettings(false);
               else
               {
                   save(accessor);
                   Server.updateSettings(settings, true);
               }
           }
           catch (GeneralException e)
           {
               if (TraceLogger.enableTrace)
                   TraceLogger.exception(ConfigSettingsHndlr.class.getName(), "handle", e);
               Server.setResponseError(response, e);
           }
           finally
           {
               // The connection is handed back on every path, including when save throws.
               Server.returnConnection(connection);
           }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ConfigSettingsHndlr.class.getName(), "handle", response);
        return response;
    }
}
