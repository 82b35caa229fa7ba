package com.syrerio.itsrm.install;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.syrerio.itsrm.repository.SQLUtil;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Reads, writes and deletes configuration data rows and server rows
 * through the database connection.
 */
public class SilentDatabaseInstall
{
    private DBConnection m_dbConn;

    // ConfigData row access
    String getConfigDataContext(String aAttribute) throws SilentInstallException
    {
        trace("DEBUG SDI getConfigDataContext entry aAttribute = " + aAttribute);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getConfigDataContext no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getConfigDataContext attribute not found " +
                                                 aAttribute);
            }
            trace("DEBUG SDI getConfigDataContext exit");
            return configData.getContext();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getConfigDataContext sql exception");
        }
    }

    String[][] getConfigDataTable() throws SilentInstallException
    {
        trace("DEBUG SDI getConfigDataTable entry");
        String sTable[][] = null;
        String sAttributeTable[] = null;
        String sValueTable[] = null;
        String sContextTable[] = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getConfigDataTable no dbConn");
        }
        try
        {
            ConfigData.ConfigDataCursor cursor = ConfigData.getCursor(m_dbConn, null, null);
            Vector vAttribute = new Vector();
            Vector vValue = new Vector();
            Vector vContext = new Vector();
            while (cursor.next())
            {
                ConfigData configData = cursor.getObject();
                vAttribute.add(configData.getAttribute());
                vValue.add(configData.getValue());
                vContext.add(configData.getContext());
            }
            sTable = new String[vAttribute.size()][3];
            sAttributeTable = new String[vAttribute.size()];
            sValueTable = new String[vValue.size()];
            sContextTable = new String[vContext.size()];
            vAttribute.toArray(sAttributeTable);
            vValue.toArray(sValueTable);
            vContext.toArray(sContextTable);
            for (int index = 0; index < vAttribute.size(); index++)
            {
                sTable[index][0] = sAttributeTable[index];
                sTable[index][1] = sValueTable[index];
                sTable[index][2] = sContextTable[index];
            }
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + "getConfigDataTable sql exception");
        }
        trace("DEBUG SDI getConfigDataTable exit");
        return sTable;
    }

    void setConfigDataValue(String aAttribute, String aValue) throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataValue entry aAttribute = " + aAttribute +
            ", aValue = " + aValue);
        int iResult = 0;
        ConfigData aConfigData = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigDataValue no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setConfigDataValue attribute not found " +
                                                 aAttribute);
            }
            configData.setValue(aValue);
            iResult = configData.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataValue sql error");
        }
        trace("DEBUG SDI setConfigDataValue exit");
    }

    void setConfigDataContext(String aAttribute, String aContext) throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataContext entry aAttribute = " + aAttribute +
            ", aContext = " + aContext);
        int iResult = 0;
        ConfigData aConfigData = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigContext no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            if (!configData.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setConfigDataContext attribute not found " +
                                                 aAttribute);
            }
            configData.setContext(aContext);
            iResult = configData.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataContext sql error");
        }
        trace("DEBUG SDI setConfigDataContext exit");
    }

    void setConfigDataRow(String aAttribute, String aValue, String aContext)
        throws SilentInstallException
    {
        trace("DEBUG SDI setConfigDataContext entry aAttribute = " + aAttribute +
            ", aValue = " + aValue + ", aContext = " + aContext);
        String currValue = null;
        boolean bResult = false;
        int iResult = 0;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setConfigDataRow no dbConn");
        }
        try
        {
            currValue = getConfigDataValue(aAttribute);
        }
        catch (SilentInstallException sie)
        {
            // no current value: the row is inserted below
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            configData.setValue(aValue);
            configData.setContext(aContext);
            if (currValue == null)
            {
                bResult = configData.insert(m_dbConn);
            }
            else
            {
                iResult = configData.update(m_dbConn);
            }
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setConfigDataRow sql error");
        }
        trace("DEBUG SDI setConfigDataContext exit");
    }

    void deleteConfigDataRow(String aAttribute) throws SilentInstallException
    {
        trace("DEBUG SDI deleteConfigDataRow entry aAttribute = " + aAttribute);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("deleteConfigDataRow no dbConn");
        }
        try
        {
            ConfigData configData = new ConfigData();
            configData.setAttribute(aAttribute);
            configData.delete(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " deleteConfigDataRow sql error");
        }
        trace("DEBUG SDI deleteConfigDataRow exit");
    }

    // Server row access

    int[] getServerIds() throws SilentInstallException
    {
        trace("DEBUG SDI getServerIds entry");
        int iIds[] = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerIds no dbConn");
        }
        try
        {
            Server.ServerCursor cursor = Server.getCursor(m_dbConn, null, null);
            Vector v = new Vector();
            while (cursor.next())
            {
                Server server = cursor.getObject();
                v.add(new Integer(server.getServerId()));
            }
            iIds = new int[v.size()];
            Integer iIntegers[] = new Integer[v.size()];
            v.toArray(iIntegers);
            for (int index = 0; index < v.size(); index++)
            {
                iIds[index] = iIntegers[index].intValue();
            }
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerIds sql exception");
        }
        trace("DEBUG SDI getServerIds exit");
        return iIds;
    }

    String getServerName(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerName entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerName id not found " + aServerId);
            }
            trace("DEBUG SDI getServerName exit server.getServerName() = " +
                  server.getServerName());
            return server.getServerName();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerName sql exception");
        }
    }

    double getServerToken(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerToken entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerToken no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerToken id not found " + aServerId);
            }
            trace("DEBUG SDI getServerToken exit server.getServerToken() = " +
                  server.getServerToken());
            return server.getServerToken();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerToken sql exception");
        }
    }

    int getServerComputerId(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerComputerId entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerComputerId id not found " + aServerId);
            }
            trace("DEBUG SDI getServerComputerId exit server.getComputerId() = " +
                  server.getComputerId());
            return server.getComputerId();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerComputerId sql exception");
        }
    }

    int getServerPortNumber(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerPortNumber entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerPortNumber id not found " + aServerId);
            }
            trace("DEBUG SDI getServerPortNumber exit server.getPortNumber() = " +
                  server.getPortNumber());
            return server.getPortNumber();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerPortNumber sql exception");
        }
    }

    int getServerType(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerType entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerType id not found " + aServerId);
            }
            trace("DEBUG SDI getServerType exit server.getServerType() = " +
                  server.getServerType());
            return server.getServerType();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerType sql exception");
        }
    }

    String getServerPassWord(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI getServerPassWord entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("getServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("getServerPassWord id not found " + aServerId);
            }
            trace("DEBUG SDI getServerPassWord exit server.getPassword() = ******");
            return server.getPassword();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " getServerPassWord sql exception");
        }
    }

    void setServerName(int aServerId, String aServerName)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerName entry aServerId = " + aServerId +
            ", aServerName = " + aServerName);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerName no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerName id not found" + aServerId);
            }
            server.setServerName(aServerName);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerName sql error");
        }
        trace("DEBUG SDI setServerName exit");
    }

    void setServerToken(int aServerId, double aServerToken)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerToken entry aServerId = " + aServerId +
            ", aServerToken = " + aServerToken);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerToken no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerToken id not found" + aServerId);
            }
            server.setServerToken(aServerToken);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerToken sql error");
        }
        trace("DEBUG SDI setServerToken exit");
    }

    void setServerComputerId(int aServerId, int aComputerId)
        throws SilentInstallException
    {
        trace("DEBUG SDI aComputerId entry aServerId = " + aServerId +
            ", aComputerId = " + aComputerId);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerComputerId no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerComputerId id not found" + aServerId);
            }
            server.setComputerId(aComputerId);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerComputerId sql error");
        }
        trace("DEBUG SDI aComputerId exit");
    }

    void setServerPortNumber(int aServerId, int aPortNumber)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerPortNumber entry aServerId = " + aServerId +
            ", aPortNumber = " + aPortNumber);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerPortNumber id not found" + aServerId);
            }
            server.setPortNumber(aPortNumber);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerPortNumber sql error");
        }
        trace("DEBUG SDI setServerPortNumber exit");
    }

    void setServerType(int aServerId, int aServerType)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerType entry aServerId = " + aServerId +
            ", aServerType = " + aServerType);
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerType no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerType id not found" + aServerId);
            }
            server.setServerType(aServerType);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerType sql error");
        }
        trace("DEBUG SDI setServerType exit");
    }

    void setServerPassWord(int aServerId, String aServerPassWord)
        throws SilentInstallException
    {
        trace("DEBUG SDI setServerPassWord entry aServerId = " + aServerId +
            ", aServerPassWord = ******");
        int iResult = 0;
        Server aServer = null;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPassWord no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            if (!server.retrieve(m_dbConn))
            {
                throw new SilentInstallException("setServerPassWord id not found" + aServerId);
            }
            server.setPassword(aServerPassWord);
            iResult = server.update(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerPassWord sql error");
        }
        trace("DEBUG SDI setServerPassWord exit");
    }

    int getNewServerId()
    {
        trace("DEBUG SDI getNewServerId entry");
        int id = -1;
        try
        {
            id = AutoIdentifier.getIdentifier(1, 1);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        trace("DEBUG SDI getNewServerId exit id = " + id);
        return id;
    }

    void setServerRow(int aServerId, String aServerName, double aServerToken,
                      int aComputerId, int aPortNumber, int aServerType,
                      String aPassWord) throws SilentInstallException
    {
        trace("DEBUG SDI setServerRow entry aServerId = " + aServerId +
            ", aServerName = " + aServerName +
            ", aServerToken = " + aServerToken +
            ", aComputerId = " + aComputerId +
            ", aPortNumber = " + aPortNumber +
            ", aServerType = " + aServerType +
            ", aPassWord = ******");
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            boolean bExists = server.retrieve(m_dbConn);
            server.setServerName(aServerName);
            server.setServerToken(aServerToken);
            server.setComputerId(aComputerId);
            server.setPortNumber(aPortNumber);
            server.setServerType(aServerType);
            server.setPassword(aPassWord);
            if (bExists)
            {
                server.update(m_dbConn);
            }
            else
            {
                server.insert(m_dbConn);
            }
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " setServerRow sql error");
        }
        trace("DEBUG SDI setServerRow exit");
    }

    void setServerRow(String aServerName, double aServerToken,
                      int aComputerId, int aPortNumber, int aServerType,
                      String aPassWord) throws SilentInstallException
    {
        trace("DEBUG SDI setServerRow entry " +
            " aServerName = " + aServerName +
            ", aServerToken = " + aServerToken +
            ", aComputerId = " + aComputerId +
            ", aPortNumber = " + aPortNumber +
            ", aServerType = " + aServerType +
            ", aPassWord = ******");
        int aServerId = -1;
        if (m_dbConn == null)
        {
            throw new SilentInstallException("setServerPortNumber no dbConn");
        }
        aServerId = getNewServerId();
        if (aServerId == -1)
        {
            throw new SilentInstallException("setServerRow couldn't get new id");
        }
        setServerRow(aServerId, aServerName, aServerToken, aComputerId,
                     aPortNumber, aServerType, aPassWord);
        trace("DEBUG SDI setServerRow exit");
    }

    void deleteServerRow(int aServerId) throws SilentInstallException
    {
        trace("DEBUG SDI deleteServerRow entry aServerId = " + aServerId);
        if (m_dbConn == null)
        {
            throw new SilentInstallException("deleteServerRow no dbConn");
        }
        try
        {
            Server server = new Server();
            server.setServerId(aServerId);
            server.delete(m_dbConn);
            m_dbConn.commit();
        }
        catch (SQLException sqle)
        {
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
            throw new SilentInstallException(errorMsg + " deleteServerRow sql error");
        }
        trace("DEBUG SDI deleteServerRow exit");
    }
}
