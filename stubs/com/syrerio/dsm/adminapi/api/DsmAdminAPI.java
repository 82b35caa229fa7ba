// Stand-in for the DSM administration API (plain stand-in).
package com.syrerio.dsm.adminapi.api;

public class DsmAdminAPI {
}
