package MITI.bridges.bridgelib.parsers;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The base of the SQL parsers of the bridges: an expression analyzer with the lookups of names in
 * a model (packages, tables, columns) as the database compares them.
 */
public abstract class ParserBase extends MIRExpressionAnalyzer {

	/** Lineage option of an element whose name is quoted (compared as written). */
	public static final int LINEAGE_QUOTED = 4096;

	/** The model parsed (null when the parser finds its elements otherwise). */
	protected MIRModel model;

	/**
	 * A qualified name of a table: catalog (database), schema and name; the parts not written are
	 * "".
	 */
	public static class QualifiedName {
		public String catalog = "";
		public String schema = "";
		public String name = "";
		public boolean quoted;

		public QualifiedName(MIRElementNode node) {
			List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
			int size = parts.size();
			if (size > 0) {
				name = parts.get(size - 1).getName();
				quoted = parts.get(size - 1).getQuoted();
			}
			schema = size > 1 ? parts.get(size - 2).getName() : "";
			catalog = size > 2 ? parts.get(size - 3).getName() : "";
		}
	}

	protected ParserBase(MIRLogger log, MIRModel model, int databaseType, int instanceId) {
		super(log, databaseType, instanceId);
		this.model = model;
	}

	/**
	 * The connection package (schema) of this name in the store connections of the model; when
	 * missing and asked for, created in its first store connection.
	 */
	public MIRConnectionPackage getConnectionPackage(String packageName, boolean canCreate) {
		if (model == null) {
			return null;
		}
		for (MIRStoreConnection connection : model.getStoreConnections()) {
			MIRConnectionPackage found = getItem(packageName, false, connection.getConnectionPackages());
			if (found != null) {
				return found;
			}
		}
		if (!canCreate || model.getStoreConnectionCount() == 0) {
			return null;
		}
		MIRConnectionPackage created = new MIRConnectionPackage();
		created.setName(packageName);
		model.getStoreConnections().first().addConnectionPackage(created);
		return created;
	}

	/**
	 * The connection package of the schema a table name gives ("" when it gives none).
	 */
	protected MIRConnectionPackage getConnectionPackage(MIRElementNode node, boolean canCreate) {
		return getConnectionPackage(new QualifiedName(node).schema, canCreate);
	}

	/**
	 * The package (schema) of a qualified table name.
	 */
	protected MIRDataPackage getDataPackage(QualifiedName name, boolean canCreate) {
		return getConnectionPackage(name.schema, canCreate);
	}

	/**
	 * The schema of the store model of this name (created when asked for), searched in its data
	 * packages.
	 */
	protected MIRDataPackage getSchema(MIRStoreModel storeModel, String name, boolean quoted, boolean canCreate) {
		MIRDataPackage schema = getItem(name, quoted, storeModel.getDataPackages());
		if (schema == null && canCreate) {
			schema = new MIRDatabaseSchema();
			schema.setName(name);
			storeModel.addDataPackage(schema);
		}
		return schema;
	}

	/**
	 * The table (view, data set) of this name in a package, or null.
	 */
	public MIRClassifier getClassifier(String name, boolean quoted, MIRDataPackage dataPackage) {
		if (dataPackage == null) {
			return null;
		}
		List<MIRNamespaceElement> elements = new ArrayList<MIRNamespaceElement>(dataPackage.getNamespaceElements());
		if (dataPackage instanceof MIRConnectionDataPackage) {
			elements.addAll(((MIRConnectionDataPackage) dataPackage).getClassifiers());
		}
		for (MIRNamespaceElement element : elements) {
			if (element instanceof MIRClassifier && sameName(element.getName(), name, quoted)) {
				return (MIRClassifier) element;
			}
		}
		return null;
	}

	/**
	 * A new table of this name in a schema of a store model.
	 */
	protected MIRClassifier createTable(MIRDataPackage schema, String name, boolean quoted) {
		MIRClass table = new MIRClass();
		table.setName(name);
		table.setNativeType("TABLE");
		table.setCppPersistent(true);
		schema.addNamespaceElement(table);
		setCollationLineageOption(table, quoted);
		return table;
	}

	/**
	 * The first element of the collection named so, or null.
	 */
	public <T extends MIRElement> T getItem(String name, boolean quoted, Collection<T> elements) {
		for (T element : elements) {
			if (sameName(element.getName(), name, quoted)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * The elements of the collection named so.
	 */
	public <T extends MIRElement> List<T> getItems(String name, boolean quoted, Collection<T> elements) {
		List<T> items = new ArrayList<T>();
		for (T element : elements) {
			if (sameName(element.getName(), name, quoted)) {
				items.add(element);
			}
		}
		return items;
	}

	/**
	 * The features of the classifiers named so.
	 */
	public List<MIRFeature> getFeatures(String name, boolean quoted, Collection<MIRClassifier> classifiers) {
		List<MIRFeature> features = new ArrayList<MIRFeature>();
		for (MIRClassifier classifier : classifiers) {
			features.addAll(getItems(name, quoted, classifier.getFeatures()));
		}
		return features;
	}

	/**
	 * Marks a table or a column whose quoted name is compared as written (lineage option 4096),
	 * for a database that folds or ignores the case of unquoted names.
	 */
	public void setCollationLineageOption(MIRElement element, boolean quoted) {
		if (!quoted || getOptions().getCollationMode() == CollationMode.CaseSensitive) {
			return;
		}
		if (element instanceof MIRClassifier) {
			((MIRClassifier) element).setLineageOption(LINEAGE_QUOTED);
		} else if (element instanceof MIRFeature) {
			((MIRFeature) element).setLineageOption(LINEAGE_QUOTED);
		}
	}
}
