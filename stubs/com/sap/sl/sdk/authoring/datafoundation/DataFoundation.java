package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Resource;
import com.sap.sl.sdk.authoring.connection.RelationalConnection;

import java.util.List;

/**
 * Stands in for the Semantic Layer Java SDK's DataFoundation
 * (com.sap.sl.sdk.authoring.datafoundation): the tables of a universe (database, derived and alias
 * tables), their joins and the connection they read (a single-source data foundation).
 */
public interface DataFoundation extends Resource
{
	List<Table> getTables();

	List<Join> getJoins();

	RelationalConnection getConnection();
}
