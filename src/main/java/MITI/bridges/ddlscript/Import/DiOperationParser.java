/*
 * Resolves the elements that parsed script statements point at, looking them up in connection
 * packages and creating placeholder data sets, columns, stored procedures, flat files and stage
 * entries when nothing matches. The getSrcElements overloads branch on the node's destination
 * element type. getDstClassifier, getDstFeature and getDstCondition build the targets that
 * statements write to, and getOutput records synonyms. Per-instance state links these calls:
 * tables made by CREATE TABLE go into fullyDefinedTables and are checked again by later lookups,
 * drops, synonyms and move. Rename targets are gathered at name position 0 and renamed at position
 * 1, so those two calls must come in that order. Lookups by position depend on features carrying
 * lineage option 512, and star lookups on option 256.
 */
package MITI.bridges.ddlscript.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.DiParser;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Extends DiParser with lookup and creation rules for tables, columns, arguments, procedures and
 * files. It keeps per-parse state in the instance fields below, so one instance should serve one
 * script.
 */
public class DiOperationParser extends DiParser {

	/**
	 * Name of the column placed at position 1 in a new stored procedure's result data set when the
	 * call is not in a classifier context.
	 */
	private static final String SP_RETURNVALUE = "ReturnValue";
	/**
	 * Appended to the procedure token to name its parameters data set; for example, token P gives
	 * P_params.
	 */
	private static final String SP_PARAMETERS_SUFFIX = "_params";
	/**
	 * Native type written by setTemporary. Lookups accept a table with this native type from any
	 * connection package, not only the current one.
	 */
	private static final String TEMPORARY = "Temporary";
	
	/**
	 * Receives argument features from the feature section, which are created here on their first
	 * reference by name or position. It must be non-null whenever argument nodes are resolved.
	 */
	protected MIRClassifier paramsDataSet;

	/**
	 * Tables created by CREATE TABLE statements, in order of creation. Source lookups,
	 * getDstClassifier, getDstFeature, synonyms, isClassifierDefined and move all consult this
	 * list.
	 */
	private List<MIRQueryTable> fullyDefinedTables = new LinkedList<MIRQueryTable>();
	
	/**
	 * Elements matched by the old name at rename position 0, held until the position 1 node
	 * supplies the new name. Each new rename replaces the list instead of adding to it.
	 */
	List<MIRNamespaceElement> namespaceElementsToRename = new ArrayList<MIRNamespaceElement>();

	/**
	 * Class types built for type-definition destinations, keyed by the raw last name part.
	 * getDataType reads them back.
	 */
	private Map<String, MIRClassType> tableTypes = new HashMap<String, MIRClassType>();
	
	/**
	 * Held per parser instance, like fullyDefinedTables, so entries are not shared. Keys are the
	 * synonym node names exactly as written, and each value is the table the synonym points to.
	 */
	private Map<String, MIRQueryTable> synonyms = new HashMap<String, MIRQueryTable>();

	/**
	 * Prefix for unnamed destination features, followed by the position. Only a name-based lookup
	 * with an empty canonical name reaches it, and position is still 0 there, so the result is
	 * Output_0.
	 */
	private static final String OUTPUT = "Output_";

	/**
	 * The parameters classifier is kept for argument lookups, and the other arguments go to
	 * DiParser.
	 */
	public DiOperationParser(MIRDiModel theModel, MIRNamespaceElement theMapObject, MIRLogger theLogger, int theMode, int importSensors, MIRClassifier paramsDataSet) {
		super(theLogger, theModel, theMapObject, theMode, importSensors);
		this.paramsDataSet = paramsDataSet;	
	}	
	
	/**
	 * Only one statement type under one database type changes state. It takes the last name part
	 * of the first element under the first delimiter and makes that schema the default, inside the
	 * current default catalog or an empty catalog name when there is none. The method returns true
	 * in every case.
	 */
	public boolean startStatement(MIRStatementNode theStatement) {
		// switch of the default schema for the session
		if (theStatement.getStatementType() == 30 && getDatabaseType() == 11) {
			MIRDelimiterNode delimiterNode = (MIRDelimiterNode)theStatement.getExpressionNodeByPosition().get(0);
			MIRElementNode schemaNameElement = (MIRElementNode)delimiterNode.getExpressionNodeByPosition().get(0);
			MIRElementNamePart enp = schemaNameElement.getElementNamePartByPosition().get(schemaNameElement.getElementNamePartCount() - 1);
			String schemaName = enp.getName(); 
			// This goes through the override below, so the catalog name is upper-cased. The final
			// true requests a connection package.
			defaultSchema = getDataPackage(defaultCatalog != null ? defaultCatalog.getName() : "", schemaName, enp.getQuoted(), true);
		}
		return true;
	}

	/**
	 * Wraps the node in LookupOptions, passing false as the second argument, and hands it to the
	 * main lookup below.
	 */
	public void getSrcElements(MIRElementNode theNode, Collection<MIRClassifier> theCandidates, Collection<MIRElement> theElements) {
		getSrcElements(new LookupOptions(theNode, false), theCandidates, theElements);
	}
	
	/**
	 * Applies the new name to each element gathered at position 0. If nothing was gathered,
	 * nothing changes.
	 */
	private void renameTables(String newName) {
		for (MIRNamespaceElement namespaceElement : namespaceElementsToRename) {
			namespaceElement.setName(newName);
		}
	}

	/**
	 * Resolves the node into elements appended to theElements, based on its destination element
	 * type. Classifier, argument, feature and flat-text-file nodes are handled, and any other type
	 * adds nothing. The canonical name, computed from the database type and the quoting, is used
	 * both for lookups and for naming anything created.
	 */
	public void getSrcElements(LookupOptions options, Collection<MIRClassifier> theCandidates, Collection<MIRElement> theElements) {

		MIRElementNode theNode = options.getNode();

		String normalizedName = MIRExpressionAnalyzerHelper.getCanonicalName(options.getName(), options.isQuoted(), getDatabaseType());
		
		/////////////////////////////////////////
		// SRC in MAIN TABLE SECTION
		/////////////////////////////////////////

		if (theNode.getDestinationElementType() == MIRElementType.CLASSIFIER) {
			
			// A synonym-creating node adds no source element.
			if (MIRExpressionAnalyzerHelper.isCreateSynonym(theNode)) return;
			
			MIRElement element = null;

			MIRConnectionPackage connectionPackage = getConnectionPackage(theNode, true);
			
			// A rename node arrives in two name positions. Position 0 gathers every namespace
			// element, imported element and classifier carrying the old name. Position 1 gives
			// each of them the last name part as its new name. Neither position adds anything to
			// theElements.
			if (MIRExpressionAnalyzerHelper.isRenameTable(theNode)) {
				if (theNode.getPosition() == 0) {
					namespaceElementsToRename.clear();
					namespaceElementsToRename = getItems(normalizedName, options.isQuoted(), connectionPackage.getNamespaceElements());
					namespaceElementsToRename.addAll(getItems(normalizedName, options.isQuoted(), connectionPackage.getImportedNamespaceElements()));
					namespaceElementsToRename.addAll(getItems(normalizedName, options.isQuoted(), connectionPackage.getClassifiers()));
				}
				else if (theNode.getPosition() == 1){
					MIRElementNamePart lastPart = MIRDecorUtil.getLastPart(theNode);
					renameTables(lastPart.getName());
				}
				return;
			}
			
			// A synonym recorded by getOutput is tried before any classifier of the same name.
			if (!synonyms.isEmpty()) {
				element = synonyms.get(normalizedName);				
			}
			
			//check if namespace element
			if (element == null) {
				element = getClassifier(normalizedName, options.isQuoted(), connectionPackage);
			}
			
			//maybe a class type
			if (element == null && "%ROWTYPE".equalsIgnoreCase(theNode.getDataType())) {
				element = getItem(connectionPackage, normalizedName, options.isQuoted());
			}

			// A table from an earlier CREATE TABLE is used only if it is temporary or belongs to
			// this same connection package. Same-named tables from other packages are therefore
			// ignored.
			if (element == null) {
				MIRClassifier tmp = (MIRClassifier) getItem(normalizedName, options.isQuoted(), fullyDefinedTables);
				if (tmp != null && (TEMPORARY.equals(tmp.getNativeType()) || tmp.getConnectionDataPackage() == connectionPackage)) {
					element = tmp;					
				}
			}

			//create dataset if an element could not be found
			if (connectionPackage != null && element == null) {
				MIRClassifier tmpTable = new MIRConnectionDataSet();
				tmpTable.setName(normalizedName);
				
				MIRElement tmp = getItem(connectionPackage, normalizedName, options.isQuoted());
				if (tmp instanceof MIRClassifier) {
					MIRClassifier classifier = (MIRClassifier)tmp;
					tmpTable.setLineageOptions(classifier.getLineageOptions());
				}					
				
				// A reserved classifier keyword gets lineage option 1, just as reserved or
				// ambiguous features do further below.
				if (getOptions().isReservedClassifierKeyword(normalizedName)) tmpTable.setLineageOption(1);
				
				connectionPackage.addNamespaceElement(tmpTable);
				
				setCollationLineageOption(tmpTable, options.isQuoted());
				element = tmpTable;
			}

			if (element != null) {
				theElements.add(element);
			}
		}

		/////////////////////////////////////////
		// SRC in FEATURE SECTION
		/////////////////////////////////////////
		
		else if (theNode.getDestinationElementType() == MIRElementType.ARGUMENT) {
			// Arguments resolve against paramsDataSet. By position, an existing positioned feature
			// is reused, or a new one is named ':' plus the position, so position 2 gives ':2'. By
			// name, a missing feature is created, and an empty name becomes '$' plus the position,
			// such as '$1'.
			MIRFeature feature = null;
			if (options.isPositionBased()) {
				feature = getFeatureByPosition(paramsDataSet, options.getPosition());
				if (feature == null) {
					feature = createFeature(paramsDataSet);						
					feature.setPosition((short)options.getPosition());
					// getFeatureByPosition looks for option 512, so setting it here lets the next
					// reference to the same position find this feature.
					feature.setLineageOption(512);
					feature.setName(":" + String.valueOf(options.getPosition()));
					paramsDataSet.addFeature(feature);					
				}
			}
			
			else {
				feature = paramsDataSet.getFeature(normalizedName);
				if (feature == null) { 
					feature = createFeature(paramsDataSet);								
					if (normalizedName.isEmpty()) {
						int position = options.getPosition();
						normalizedName = "$" + position;
					}
					
					feature.setName(normalizedName);
					paramsDataSet.addFeature(feature);
					setCollationLineageOption(feature, options.isQuoted());
				}
			}
			
			theElements.add(feature);
		}		
		
		/////////////////////////////////////////
		// SRC in ATTRIBUTE SECTION
		/////////////////////////////////////////
		
		else if (theNode.getDestinationElementType() == MIRElementType.FEATURE) {

			//the star wildcard
			List<MIRFeature> features = new LinkedList<MIRFeature>();
			
			// A star lookup takes, for each candidate, the first feature in sorted-set order that
			// has option 256. This gives at most one feature per candidate.
			if (options.hasStar()) {
				//return the first star feature of each candidate
				for (MIRClassifier classifier : theCandidates) {
					SortedSet<MIRFeature> set = classifier.getFeatures();
					for (MIRFeature feature : set) {
						if (feature.hasLineageOption(256)) {
							features.add(feature);
							break;
						}						
					}					
				}
			}
			
			else if (options.isPositionBased()) {
				// A candidate with no positioned feature at that position contributes nothing. If
				// every candidate comes up empty, features are created below.
				for (MIRClassifier classifier : theCandidates) {
					MIRFeature feature = getFeatureByPosition(classifier, options.getPosition());
					if (feature != null) {
						features.add(feature);
					}
				}				
			}			

			//return all  features matching given name			
			else {
				List<MIRFeature> tmp = getFeatures(normalizedName, options.isQuoted(), theCandidates);
				features.addAll(tmp);
			}	
			
			// Creation happens only when no candidate matched, and then one feature is made or
			// reused in every candidate. Query tables reuse their first feature matching the name
			// before creating a query column. Flat files get an attribute named ':' plus its
			// position when the name is empty. Other classifiers get whatever createFeature
			// returns.
			if (features.isEmpty()) {
				boolean multiCandidates = theCandidates.size() > 1;
				//create new features
				for (MIRClassifier classifier : theCandidates) {
					MIRFeature feature;
					if (classifier instanceof MIRQueryTable) {
						List<MIRFeature> list = getItems(normalizedName, options.isQuoted(), classifier.getFeatures());
						if (list.isEmpty()) {
							feature = new MIRQueryColumn();
							feature.setName(normalizedName);
							classifier.addFeature(feature);
						}
						else {
							feature = list.get(0);
						}
					}
					
					else if (classifier instanceof MIRFlatTextFile) {
						feature = new MIRAttribute();
						feature.setLineageOption(512);
						feature.addType(getType(options));
						feature.setPosition(getPosition(classifier, options));
						if (!normalizedName.isEmpty()) feature.setName(normalizedName);	
						else feature.setName(":" + String.valueOf(feature.getPosition()));
						classifier.addFeatureUniqueName(feature);
					}
					
					else {
						feature = createFeature(classifier);
						if (options.isPositionBased()) {
							feature.setPosition((short)options.getPosition());
							feature.setLineageOption(512);
							feature.setName(":" + String.valueOf(options.getPosition()));							
						}
						else {
							feature.setName(normalizedName);
						}
						classifier.addFeature(feature);
					}
					
					setCollationLineageOption(feature, options.isQuoted());
					
					// Option 1 marks a reference that is ambiguous across several candidates or a
					// name that is a reserved feature keyword. Option 1024 is copied down from a
					// classifier that setTemporary has marked.
					if (multiCandidates || getOptions().isReservedFeatureKeyword(feature.getName())) {
						feature.setLineageOption(1);
					}
					
					if (classifier.hasLineageOption(1024))
						feature.setLineageOption(1024);
									
					features.add(feature);
				}
			}
			theElements.addAll(features);
		}

		else if (theNode.getDestinationElementType() == MIRElementType.FLAT_TEXT_FILE) {
			
			// There are two routes. Under database type 20, a name starting with '@' is split by
			// getStageNameParts into catalog, schema and table. Any other name is treated as a
			// file path under a connection namespace.
			String name = options.getName();
			
			if (getDatabaseType() == 20 && theNode != null && theNode.getName() != null && theNode.getName().startsWith("@")) {
				String[] stageNameParts = getStageNameParts(theNode);
				String catalogName = stageNameParts[0];
				String schemaName = stageNameParts[1];
				String tableName = stageNameParts[2];
				
				MIRDataPackage dataPackage = getDataPackage(catalogName , schemaName, false, true);
				
				MIRElement item = getClassifier(tableName, options.isQuoted(), dataPackage);

				
				// A missing entry is created. In a connection package it becomes a connection data
				// set. In a database schema, only names beginning with '@%', '%' or '@~' become a
				// class: '@%T' or '%T' is given TABLE STAGE and '@~' is given USER STAGE. Any
				// other name adds nothing.
				if (dataPackage != null && item == null) {
					if (dataPackage instanceof MIRConnectionPackage) {
						MIRClassifier classifier = new MIRConnectionDataSet();
						classifier.setName(tableName);
						dataPackage.addNamespaceElement(classifier);
						setCollationLineageOption(classifier, options.isQuoted());
						item = classifier;
						
					} else if (dataPackage instanceof MIRDatabaseSchema) {
						if (tableName.startsWith("@%") || tableName.startsWith("%") || tableName.startsWith("@~")) {
							MIRClassifier classifier = new MIRClass();
							classifier.setName(tableName);
							if (tableName.startsWith("@%") || tableName.startsWith("%")) {
								classifier.setNativeType("TABLE STAGE");
							} else if (tableName.startsWith("@~")) {
								classifier.setNativeType("USER STAGE");
							}
							dataPackage.addNamespaceElement(classifier);
							setCollationLineageOption(classifier, options.isQuoted());
							item = classifier;							
						}
					}					
				}					
	
				if (item != null) {
					theElements.add(item);
				}
			} else {
			
				// The trailing slash is dropped so that 'dir/' and 'dir' resolve to the same
				// namespace. After the call, the text in localName replaces name as the element
				// name.
				if (name.endsWith("/")) name = name.substring(0, name.length() - 1);
				
				StringBuilder localName = new StringBuilder();
				MIRConnectionNamespace nameSpace = MIRBridgeLib.getConnectionNamespace(model, name, localName);
				name = localName.toString();
				
				// Makes sure the namespace's store connection exists and is marked as a flat-file
				// source. The returned connection is not used here.
				getFileConnection(MIRBridgeLib.getStoreConnection(nameSpace).getName());
				MIRNamespaceElement item = nameSpace.getNamespaceElement(name);
				
				// A missing file is created with a new, empty delimited descriptor.
				if (item == null) {
					MIRFlatTextFile file = new MIRFlatTextFile();
					file.setName(name);
					setFlatFileDescriptor(file);
					nameSpace.addNamespaceElement(file);
					item = file;				
				}
	
				theElements.add(item);
			}			
		}
	}
	
	/**
	 * Upper-cases the catalog name before every package lookup, so catalog names match whatever
	 * their case. The schema token is passed through unchanged.
	 */
	@Override
	protected MIRDataPackage getDataPackage(String catalogName, String token, boolean isQuoted, boolean isConnectionPackage) {
		return super.getDataPackage(catalogName.toUpperCase(), token, isQuoted, isConnectionPackage);
	}
	
	////////////////////////////////////////////////////
	//////// FEATURE VARIANTS (FLAT FILE,..)
	////////////////////////////////////////////////////

	private MIRFeature createFeature(MIRClassifier classifier) {
		MIRFeature feature = null;
		if (classifier instanceof MIRDataSet) {
			feature = new MIRDataAttribute();
			feature.addType(MIRTypeLib.getUndefinedBaseType(model));
		}
		else if (classifier instanceof MIRQueryTable) {
			feature = new MIRQueryColumn();
		}
		else if (classifier instanceof MIRFlatTextFile) {
			feature = new MIRAttribute();
			feature.addType(MIRTypeLib.getUndefinedBaseType(model));
		}
		else {
			feature = new MIRConnectionDataAttribute();
		}
		return feature;
	}

	/**
	 * Resolves a procedure call by its last name part, prefixed with the node's package name when
	 * there is one, so schema S and token P give 'S.P'. An existing element with that name is used
	 * only if it is a stored procedure; otherwise the debug message is logged and nothing is
	 * added. If no element exists, a stored procedure is created with a parameters data set and a
	 * result data set named after the token.
	 */
	public void getSrcElements(MIROperationNode operationNode, Collection<MIRElement> objects) {
		
		List elementNamePartByPosition = operationNode.getElementNamePartByPosition();
		MIRElementNamePart elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(elementNamePartByPosition.size() - 1);
		
		boolean isQuoted = elementNamePart.getQuoted();
		
		String token = MIRExpressionAnalyzerHelper.getCanonicalName(elementNamePart.getName(), isQuoted, getDatabaseType());
		MIRConnectionPackage connectionPackage = getConnectionPackage(operationNode, true);
		
		String schemaName = getPackageName(operationNode);
	    String operationName = (schemaName != null ? (schemaName + ".") : "") + token;
	    
		MIRNamespaceElement operation = connectionPackage.getNamespaceElement(operationName);
		MIRStoredProcedure storedProcedure = null;
		if (operation != null) {
			if (operation instanceof MIRStoredProcedure) {
				storedProcedure = (MIRStoredProcedure) operation;	
			}
		}
		else {
			storedProcedure = new MIRStoredProcedure();
			storedProcedure.setName(operationName);			
			
			MIRDataSet paramsDataSet = new MIRDataSet();
			paramsDataSet.setName(token + SP_PARAMETERS_SUFFIX);
			
			storedProcedure.addParametersDataSet(paramsDataSet);
			
			MIRDataSet resultsDataSet = new MIRDataSet();
			resultsDataSet.setName(token);
			
			// Outside a classifier context, the result data set gets the ReturnValue column at
			// position 1, marked with 512 so that position lookups find it.
			if (!MIRExpressionAnalyzerHelper.isInClassifierContext(operationNode)) {
				//add special return value column
				MIRFeature returnValueColumn = createFeature(resultsDataSet);
				returnValueColumn.setPosition((short)1);
				returnValueColumn.setName(SP_RETURNVALUE);
				returnValueColumn.setLineageOption(512);
				resultsDataSet.addFeature(returnValueColumn);
			}
			
			storedProcedure.addResultDataSet(resultsDataSet);		
			connectionPackage.addNamespaceElement(storedProcedure);
		}
		
		if (storedProcedure != null) {
			objects.add(storedProcedure);
		}			
		else {
			EXPLIB.DBG_CANNOT_FIND_SRC_OPERATION.log(getLog(), new Object[]{operationNode.getName()});
		}
	}	

    ////////////////////////////////////////////////////
    //////// DST ELEMENTS
    ////////////////////////////////////////////////////

	@Override
    public MIRClassifierMap getOutput(MIRElementNode theNode, Collection<MIRClassifier> theStartSet, byte theElementType) {
		
		// The base result is computed for every node. Class-type nodes then return null instead.
		// Synonym nodes map the synonym's node name to a table from fullyDefinedTables whose name
		// matches the referenced table, and getSrcElements later consults that map.
		MIRClassifierMap classifierMap = super.getOutput(theNode, theStartSet, theElementType);
		
		if (theNode.getDestinationElementType() == MIRElementType.CLASS_TYPE) return null;

		// synonym definition: remember the referenced table
		if (theNode.getDestinationElementType() == MIRElementType.SYNONYM) {
    		MIRElementNamePart lastPart = MIRDecorUtil.getLastPart(theNode);
    		
    		String referencedTableName = MIRExpressionAnalyzerHelper.getSynonymReferencedTable(theNode);
    		List<MIRQueryTable> tables = getItems(referencedTableName, lastPart.getQuoted(), fullyDefinedTables);
    		
    		MIRQueryTable referencedTable = null;
    		if (tables != null) {
    			// Every match is visited, so the last one in list order is the one kept.
    			for (MIRQueryTable table : tables) {
    				referencedTable = table;
    			}
    		}
    		
    		if (referencedTable != null) {
    			// A synonym pointing to a table that was not created earlier in the script is not
    			// recorded.
    			synonyms.put(theNode.getName(), referencedTable);
    		}
    		
    		return classifierMap;
		}
		return classifierMap;
	}	

	/**
	 * Returns a class type recorded by getDstClassifier for a type definition. An unknown name
	 * gives null.
	 */
	public MIRType getDataType(String type) {
		return tableTypes.get(type);
	}

	/**
	 * Every flat-file attribute gets the model's undefined base type, whatever the options
	 * contain.
	 */
	MIRType getType(LookupOptions options) {
		return MIRTypeLib.getUndefinedBaseType(model);
	}

	/**
	 * Attaches a new delimited descriptor to a flat file created as a source.
	 */
	void setFlatFileDescriptor(MIRFlatTextFile file) {
	    MIRDelimitedFileDescriptor descriptor = new MIRDelimitedFileDescriptor();
	    file.addFlatFileDescriptor(descriptor);
	}

	/**
	 * Attaches a new delimited descriptor to a file-backed destination table.
	 */
	void setFlatFileDescriptor(MIRQueryTable table) {
	    MIRDelimitedFileDescriptor descriptor = new MIRDelimitedFileDescriptor();
	    table.addFlatFileDescriptor(descriptor);
	}	

	/**
	 * Takes the position straight from the options and narrows it to short.
	 */
	short getPosition(MIRClassifier classifier, LookupOptions options) {
		return (short)options.getPosition();
	}

	/**
	 * Finds or creates the model's store connection with this name, and sets its store type to
	 * FILE and its system type to 'Flat file' on every call. It is registered as a source store
	 * connection only while getSourceOfMappingModel returns null.
	 */
	private MIRStoreConnection getFileConnection(String name) {
		MIRStoreConnection storeConnection = model.getStoreConnection(name);
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(name);
			model.addStoreConnection(storeConnection);
		}
		
		storeConnection.setStoreType(MIRStoreType.FILE);
		storeConnection.setSystemType("Flat file");
		
		if (storeConnection.getSourceOfMappingModel() == null) {
			model.addSourceStoreConnection(storeConnection);
		}

		return storeConnection;
	}

	/**
	 * Only features marked with option 512 count, so a feature that merely has a position is
	 * skipped. Returns the first match in the classifier's feature order, or null.
	 */
	private MIRFeature getFeatureByPosition(MIRClassifier classifier, int position) {
		for (MIRFeature feature : classifier.getFeatures()) {
			
			if (feature.hasLineageOption(512)) {
				if (feature.getPosition() == position) {
					return feature;
				}
			}
		}
		return null;
	}

	/**
	 * Finds or creates the destination feature for a select item. A star item reuses a position-0
	 * feature marked 256, or creates one named after the option name or '*'. A positional item
	 * looks up by position and names a new feature ':' plus the position. A named item looks up by
	 * its canonical name.
	 */
	public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options) {
		MIRFeature feature = null;
		String newFeatureName;
		short position = 0;
		if (options.hasStar()) {
			if (options.getName() != null && !options.getName().isEmpty()) {
				newFeatureName = options.getName();
			}
			else {
				newFeatureName = "*";
			}
			
			for (MIRFeature feat : classifier.getFeatures()) {
				if (feat.getPosition() == position && feat.hasLineageOption(256)) {
					feature = feat;
					break;
				}
			}
			
			if (feature == null) {
				feature = createFeature(classifier);
				feature.setName(newFeatureName);
				feature.setLineageOption(256);
				classifier.addFeatureUniqueName(feature);
			}
		}
		else {
			if (options.isPositionBased()) {
				position = (short)options.getPosition();
				newFeatureName = ":" + String.valueOf(position);
				feature = getFeatureByPosition(classifier, position);				
			}
			else {
				newFeatureName = MIRExpressionAnalyzerHelper.getCanonicalName(options.getName(), options.isQuoted(), getDatabaseType());
				feature = getItem(newFeatureName, options.isQuoted(), classifier.getFeatures());
			}
		}
		
		if (feature == null) {
			feature = createFeature(classifier);
						
			if (options.isPositionBased()) {
				feature.setPosition(position);
				feature.setLineageOption(512);
			}
			
			// Only a name-based lookup with an empty canonical name gets here, and such a feature
			// is not given the collation option.
			if (newFeatureName.isEmpty()) 	{
				feature.setName(OUTPUT + position);
				classifier.addFeatureUniqueName(feature);
			}
			else {
				feature.setName(newFeatureName);
				classifier.addFeatureUniqueName(feature);
				setCollationLineageOption(feature, options.isQuoted());
			}
			
			// For a table from CREATE TABLE, or the classifier the current map writes to, a new
			// feature takes its position from the options even when the lookup was not
			// position-based.
			if (fullyDefinedTables.contains(classifier) || getClassifierMap().getDestinationClassifier() == classifier) {
				feature.setPosition((short) options.getPosition());
			}
		}
		
		// Features of a temporary classifier carry option 1024, matching what setTemporary gives
		// its existing features.
		if (classifier.hasLineageOption(1024))
			feature.setLineageOption(1024);

		return feature;
	}	
	
	/**
	 * Reuses the feature named SQL CONDITION only if it is a query filter. Otherwise it adds a new
	 * filter at position 32767, the largest short value, marked with option 128 and added through
	 * addFeatureUniqueName with '_'.
	 */
	public MIRFeature getDstCondition(MIRClassifier classifier) {
		MIRFeature condition = classifier.getFeature("SQL CONDITION");
		
		if (condition == null || !condition.isInstanceOf(MIRElementType.QUERY_FILTER)) {
			condition = new MIRQueryFilter();
			condition.setName("SQL CONDITION");
			classifier.addFeatureUniqueName(condition, '_');
			condition.setPosition((short) 32767);
			condition.setLineageOption(128);
		}

		return condition;
	}

	private String removeAt(String str) {		
		if (str.startsWith("@")) {
			return str.substring(1);
		}
		return str;
	}
	
	private String[] getStageNameParts(MIRElementNode root) {
		String catalogName = null;
		String schemaName = null;
		String tableName = null;
		String filePath = null;
		
		List elementNamePartByPosition = root.getElementNamePartByPosition();
		MIRElementNamePart elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(elementNamePartByPosition.size() - 1);

		if (elementNamePart.getName().startsWith("/")) {
			filePath = elementNamePart.getName();

			if (elementNamePartByPosition.size() == 2) {					
				catalogName = defaultCatalog.getName();
				schemaName = defaultSchema.getName();
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				tableName = elementNamePart.getName();
			}
			
			else if (elementNamePartByPosition.size() == 3) {
				catalogName = defaultCatalog.getName();

				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				schemaName = removeAt(elementNamePart.getName());
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(1);						
				tableName = "@" + elementNamePart.getName();
			}
			
			else if (elementNamePartByPosition.size() == 4) {
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				catalogName = removeAt(elementNamePart.getName());

				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(1);						
				schemaName = elementNamePart.getName();
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(2);						
				tableName = "@" + elementNamePart.getName();
			}
		}
		
		else {						
			if (elementNamePartByPosition.size() == 1) {
				catalogName = defaultCatalog.getName();
				schemaName = defaultSchema.getName();
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				tableName = elementNamePart.getName();
			}
			
			else if (elementNamePartByPosition.size() == 2) {
				catalogName = defaultCatalog.getName();

				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				schemaName = removeAt(elementNamePart.getName());
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(1);						
				tableName = "@" + elementNamePart.getName();
			}
			
			else if (elementNamePartByPosition.size() == 3) {
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(0);						
				catalogName = removeAt(elementNamePart.getName());

				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(1);						
				schemaName = elementNamePart.getName();
				
				elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(2);						
				tableName = "@" + elementNamePart.getName();
			}
		}			
		return new String[] {catalogName, schemaName, tableName, filePath};
	}
	
	/**
	 * Builds the query table that a statement writes to. A flat-text destination becomes a stage
	 * table in a connection package, or a file-backed table under a connection namespace. A type
	 * definition becomes a 'TYPE' table plus a class type kept in tableTypes. Anything else is
	 * named by its canonical last name part and then adjusted by earlier CREATE TABLE results and
	 * by whether this statement creates or drops it.
	 */
	protected MIRClassifier getDstClassifier(MIRElementNode dstNode) {
		
		MIRQueryTable table = new MIRQueryTable();
		
		List elementNamePartByPosition = dstNode.getElementNamePartByPosition();				
		MIRElementNamePart elementNamePart = (MIRElementNamePart) elementNamePartByPosition.get(elementNamePartByPosition.size() - 1);
			
		if (dstNode.getDestinationElementType() == MIRElementType.FLAT_TEXT_FILE) {				
			String name = dstNode.getName();
			
			if (name.startsWith("@") && getDatabaseType() == 20) {
				String[] stageNameParts = getStageNameParts(dstNode);
				String catalogName = stageNameParts[0];
				String schemaName = stageNameParts[1];
				String tableName = stageNameParts[2];
				
				MIRDataPackage dataPackage = getDataPackage(catalogName , schemaName, false, true);				
				
				// Only a connection package receives the stage table. For other packages, the
				// unnamed new table is returned without being added anywhere.
				if (dataPackage != null && dataPackage instanceof MIRConnectionPackage) {
					table.setName(tableName);
					setCollationLineageOption(table, elementNamePart.getQuoted());
					((MIRConnectionPackage) dataPackage).addClassifier(table);
				}
			} else {
				StringBuilder localName = new StringBuilder();

				if (name.endsWith("/")) name = name.substring(0, name.length() - 1);
				
				MIRConnectionNamespace nameSpace = MIRBridgeLib.getConnectionNamespace(model, name, localName);
				getFileConnection(MIRBridgeLib.getStoreConnection(nameSpace).getName());				
	
				table.setName(localName.toString());
				setFlatFileDescriptor(table);
				nameSpace.addClassifier(table);
			}
		}

		else if (dstNode.getDestinationElementType() == MIRElementType.CLASS_TYPE) {
			MIRConnectionPackage connectionPackage = getConnectionPackage(dstNode, false);
			table.setNativeType("TYPE");
			String name = elementNamePart.getName();
			table.setName(name);
			connectionPackage.addClassifier(table);

			// The class and its class type are added to no package here. Only tableTypes holds
			// them, for getDataType.
			MIRClass mirClass = new MIRClass();
			mirClass.setNativeType("TYPE");
			mirClass.setName(name);
			
			MIRClassType classType = new MIRClassType();		
			classType.setName(name);
			classType.addAssociatedClass(mirClass);
			
			tableTypes.put(name, classType);
		}
		
		else {			
			MIRConnectionPackage connectionPackage = getConnectionPackage(dstNode, false);
			
			table.setName(MIRExpressionAnalyzerHelper.getCanonicalName(elementNamePart.getName(), elementNamePart.getQuoted(), getDatabaseType()));
			
			//take the element if any based on its name
			List<MIRQueryTable> items = getItems(table.getName(), elementNamePart.getQuoted(), fullyDefinedTables);
			MIRQueryTable existingTable = null;
			if (items != null) {
				for (MIRQueryTable item : items) {
					if (TEMPORARY.equals(item.getNativeType()) || item.getConnectionDataPackage() == connectionPackage) {
						existingTable = item;
						break;
					}						
				}
			}				
				
			// A temporary table is reused as the same object and kept out of the package. A
			// permanent one is not reused, but the new table copies its lineage options and
			// columns.
			if (existingTable != null) {
				if (TEMPORARY.equals(existingTable.getNativeType())) {
					connectionPackage = null;
					table = existingTable;
				}
				
				else {
					table.setLineageOptions(existingTable.getLineageOptions());
					//copy features
					copyFeatures(existingTable, table);
				}
			}

			// CREATE TABLE records the table for later lookups. A temporary create also keeps the
			// table out of the package and marks it temporary.
			if (MIRExpressionAnalyzerHelper.isCreateTable(dstNode)) {
				if (MIRExpressionAnalyzerHelper.isCreateTmpTable(dstNode, getDatabaseType())) {
					connectionPackage = null;
					setTemporary(table);
				}
				fullyDefinedTables.add(table);
			}
			else if (MIRExpressionAnalyzerHelper.isDropTable(dstNode)) {
				if (connectionPackage != null) {
					if (existingTable != null) {
						//make all existing temporary if found
						List<MIRClassifier> synonymsToMakeTemporaryList = getItems(table.getName(), elementNamePart.getQuoted(), connectionPackage.getClassifiers());
						for (MIRClassifier synonym : synonymsToMakeTemporaryList) {
							setTemporary(synonym);
						}					
					}
					
					MIRNamespaceElement elem = connectionPackage.getNamespaceElement(table.getName());				
					if (elem != null && elem instanceof MIRConnectionDataSet) {
						MIRConnectionDataSet dataSet = (MIRConnectionDataSet)elem;
						setTemporary(dataSet);
					}
				}
				
				setTemporary(table);
			}
			
			// Temporary tables had the package cleared above, so they are not added to it.
			if (connectionPackage != null) connectionPackage.addClassifier(table);
			setCollationLineageOption(table, elementNamePart.getQuoted());			
		}
		
		return table;
	}

	
	/**
	 * Marks the classifier and each feature it currently has with option 1024, and sets its native
	 * type to Temporary. Features added later carry 1024 only where callers copy it from the
	 * classifier.
	 */
	private void setTemporary(MIRClassifier classifier) {
		classifier.setLineageOption(1024);	
		classifier.setNativeType(TEMPORARY);			
		SortedSet<MIRFeature> features = classifier.getFeatures();
		for (MIRFeature feature : features) {
			feature.setLineageOption(1024);	
		}
	}

	/**
	 * Searches namespace elements, then imported namespace elements, then classifiers, and returns
	 * the first hit in that order.
	 */
	private MIRNamespaceElement getItem(MIRConnectionPackage connectionPackage, String normalizedName, boolean isQuoted) {
		MIRNamespaceElement namespaceElement = getItem(normalizedName, isQuoted, connectionPackage.getNamespaceElements());
		if (namespaceElement == null) {
			namespaceElement = getItem(normalizedName, isQuoted, connectionPackage.getImportedNamespaceElements());
		}
		if (namespaceElement == null) {
			namespaceElement = (MIRNamespaceElement) getItem(normalizedName, isQuoted, connectionPackage.getClassifiers());
		}
		return namespaceElement;
	}

	/**
	 * Copies each column into a new query column marked 512 and 1024 and adds it by unique name.
	 * Each source feature is cast to MIRQueryColumn, so the source must contain only query
	 * columns.
	 */
	private void copyFeatures(MIRClassifier from, MIRClassifier to) {
		for (MIRFeature feature : from.getFeatures()) {
			MIRQueryColumn column = new MIRQueryColumn((MIRQueryColumn) feature); 
			column.setLineageOption(512);
			column.setLineageOption(1024);	
			to.addFeatureUniqueName(column);			
		}
	}

	/**
	 * Null is undefined. Tables from CREATE TABLE, and classifiers that already have a positioned
	 * (512) or star (256) feature, are defined. Any other classifier first gets a '*' star feature
	 * added, so every non-null classifier ends up reported as defined.
	 */
	public boolean isClassifierDefined(MIRClassifier classifier) {

		if (classifier == null) return false;
		
		if (fullyDefinedTables.contains(classifier)) return true;
		
		//if not among fully defined tables, assume the table is defined if there is any feature defined (even a star one) 
		SortedSet<MIRFeature> features = classifier.getFeatures();
		for (MIRFeature feature : features) {
			if (feature.hasLineageOption(512) || feature.hasLineageOption(256)) return true;
		}

		MIRFeature feature = createFeature(classifier);
		feature.setName("*");
		feature.setLineageOption(256);
		classifier.addFeature(feature);
		
		return true;
	}

	/**
	 * A feature is a star candidate only when startCategoryConcept is set and it either has a
	 * position above 0 or carries option 256.
	 */
	public boolean isStarCandidate(MIRFeature feature, boolean startCategoryConcept) {		
		if (startCategoryConcept) {
			if (feature.getPosition() > 0 || feature.hasLineageOption(256)) return true;
		}
		return false;
	}
	
	/**
	 * Constant expressions are captured in every case.
	 */
	public boolean captureConstantExpressions() {
		return true;
	}
	
	/**
	 * Function calls are supported in every case.
	 */
	public boolean supportFunctionCalls() {
		return true;
	}

	/**
	 * When dst is non-null and still has no features, builds its columns from src and maps each
	 * dst column to its src feature. The column layout comes from the first same-named classifier
	 * in src's namespace that has positioned features. Without one, src's first star feature, or a
	 * new '*' star feature, stands in.
	 */
	public void move(MIRClassifier src, MIRClassifier dst) {
		if (dst != null && dst.getFeatureCount() == 0) {
			boolean hasDefinedFeatures = false;
			// src's namespace must be a MIRConnectionDataPackage. Option 4096 is passed wherever a
			// lookup here takes an isQuoted flag.
			MIRConnectionDataPackage namespace = (MIRConnectionDataPackage)src.getNamespace();
			List<MIRFeature> features = new LinkedList<MIRFeature>();
			List<MIRClassifier> items = getItems(src.getName(), src.hasLineageOption(4096), namespace.getClassifiers());
			outer: for (MIRClassifier item : items) {
				for (MIRFeature feature : item.getFeatures()) {
					if (feature.getPosition() > 0) {
						hasDefinedFeatures = true;
						features.add(feature);
					} 
				}
				// Stops at the first classifier that contributes positioned features, so features
				// from later same-named classifiers are not mixed in.
				if (hasDefinedFeatures) {
					break outer;
				}
			}
			if (!hasDefinedFeatures) {
				for (MIRFeature feature : src.getFeatureByPosition()) {
					//attempt to capture features having the star lineage option
					 if (feature.hasLineageOption(256)) {
						features.add(feature);
						break;
					}
				}
				if (features.isEmpty()) {
					MIRFeature star = createFeature(src);
					star.setName("*");
					star.setLineageOption(256);
					src.addFeature(star);
					features.add(star);
				}
			}
			else {
				// Each template feature is matched in src by position, or by name when it has no
				// position. A missing one is created in src with the template's name, options and
				// position.
				for (MIRFeature existing : features) {
					MIRFeature sourceFeature = null;
					if (existing.getPosition() > 0) {
						sourceFeature = getFeatureByPosition(src, existing.getPosition());
					}
					else {
						sourceFeature = getItem(existing.getName(), existing.hasLineageOption(4096), src.getFeatures());
					}
					if (sourceFeature == null) {
						sourceFeature = createFeature(src);
						sourceFeature.setName(existing.getName());
						sourceFeature.setLineageOptions(existing.getLineageOptions());
						sourceFeature.setPosition(existing.getPosition());
						if (existing.getPosition() > 0) {
							src.addFeatureUniqueName(sourceFeature);
						}
						else {
							src.addFeature(sourceFeature);
						}
					}
				}				
			}

			// Each src feature, in position order, gets a dst query column with the same name,
			// options and position, plus a feature map sourced from it. Maps whose source is a
			// star feature are marked bulk.
			List<MIRFeature> featureByPosition = src.getFeatureByPosition();

			for (MIRFeature sourceFeature : featureByPosition) {
				MIRFeature feature = new MIRQueryColumn();
				feature.setName(sourceFeature.getName());
				feature.setLineageOptions(sourceFeature.getLineageOptions());
				feature.setPosition(sourceFeature.getPosition());
				
				dst.addFeature(feature);				
				MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				if (sourceFeature.hasLineageOption(256)) {
					map.setBulk(true);
				}

				MIRBridgeLib.addSourceFeature(map, sourceFeature);
			}
		}
		
		// This step runs even when dst already had features. src becomes temporary when a table of
		// the same name was created earlier in the script.
		List<MIRQueryTable> items = getItems(src.getName(), src.hasLineageOption(4096), fullyDefinedTables);
		if (items != null && !items.isEmpty()) {
			setTemporary(src);
		}
	}	
}
