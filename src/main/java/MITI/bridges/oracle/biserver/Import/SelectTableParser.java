package MITI.bridges.oracle.biserver.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Parses the SQL of a SELECT physical table: the tables it reads are tables of the table's own
 * database (the proxy tables of its schemas, made when missing), and the columns it selects are
 * the columns of the select table, matched by name.
 */
public class SelectTableParser extends MIRExpressionAnalyzer
{
	private final MIROracleBIServerImport bridge;
	/** The select table being parsed. */
	private OBITable table = null;

	public SelectTableParser(MIROracleBIServerImport bridge, MIRLogger log)
	{
		super(log, 0, 0);
		this.bridge = bridge;
	}

	/**
	 * The select table whose SQL is parsed next; the dialect is the one of its database.
	 */
	public void setContext(OBITable table)
	{
		this.table = table;
		MIROracleBIServerImport.setDatabaseType(this, table.connectionPackage);
	}

	@Override
	public void getSrcElements(MIRElementNode element, Collection<MIRClassifier> tables, Collection<MIRElement> results)
	{
		List<MIRElementNamePart> parts = element.getElementNamePartByPosition();
		String name = parts.get(parts.size() - 1).getName();
		if (element.getDestinationElementType() == NODE_CLASSIFIER)
		{
			if (table == null || table.connectionPackage == null)
				return;
			MIRConnectionPackage schema = table.connectionPackage;
			if (parts.size() > 1)
			{
				MIRStoreConnection connection = schema.getStoreConnection();
				if (connection != null)
					schema = bridge.createProxySchema(connection, parts.get(parts.size() - 2).getName());
			}
			MIRClass source = bridge.createProxyTable(schema, name);
			if (source != null)
				results.add(source);
		}
		else if (element.getDestinationElementType() == NODE_FEATURE)
		{
			for (MIRClassifier source : tables)
			{
				if (source instanceof MIRClass)
				{
					MIRFeature feature = MIROracleBIServerImport.createProxyFeature((MIRClass) source, name, bridge.getBaseType("undefined"));
					if (feature != null)
					{
						results.add(feature);
						return;
					}
				}
			}
		}
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions source)
	{
		String name = MIRBridgeLib.removeQuotes(source.getName());
		for (MIRFeature feature : classifier.getFeatures())
			if (MIRBridgeLib.getPhysicalName(feature).equalsIgnoreCase(name))
				return feature;
		return null;
	}
}
