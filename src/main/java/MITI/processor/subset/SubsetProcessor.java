/*
 * Cuts a stored model down to one design package described by a separate subset file, then writes
 * the result. run reads the source model through a SubsetCache and imports the subset fragment
 * with SubsetImport using that cache's id map. It attaches the package to the model if it has no
 * parent, then calls subset. subset moves the package's imported namespace elements into it and
 * walks each class and SQL view entity through associations, joins, view associations, features
 * and maps. Links whose ends all lie in the package are moved into it, the rest are cut from their
 * ends, and then every other design package is removed. Nothing is written unless the model is a
 * store model and the fragment is a design package.
 */
package MITI.processor.subset;

import MITI.MIRException;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.Processor;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public class SubsetProcessor extends Processor {


	/*
	 * Run subset algorithm
	 */
	@Override
	protected void run() throws MIRException {
		File subsetFile = new File(options.get(MPROC.BP_SUBSET_FILE.getParameterId()));
		// readFile runs on this same SubsetCache before readFragment, and readFragment passes this
		// cache's ids map to the importer, so the fragment is read against the same id map as the
		// model.
		SubsetCache subsetCache = new SubsetCache(cache, srcFile.getName());

		MIRModel model = subsetCache.readFile(srcFile);
		if(model instanceof MIRStoreModel){
			MIRStoreModel storeModel = (MIRStoreModel) model;
			MIRObject object = subsetCache.readFragment(subsetFile);
			if(object != null && object.getElementType() == MIRElementType.DESIGN_PACKAGE){
				MIRDesignPackage subsetModel = (MIRDesignPackage) object;
				// A package that already has a parent is not added again.
				if(subsetModel.getParent() == null){
					storeModel.addDesignPackage(subsetModel);
				}
				subset(storeModel, subsetModel);
				subsetCache.writeFile(dstFile, storeModel);
			}
		}
	}

	/*
	 * MIRMixCache for importing the subset model
	 */

	class SubsetCache extends MIRMixCache {

		private SubsetImport importer;

		private SubsetCache(MIRMixCache cache, String docId) {
			super(cache);
			// The source file name becomes the document id used for every read this importer
			// performs.
			importer = new SubsetImport(docId);
		}

		private MIRObject readFragment(File inFile) throws MIRException {
			return importer.run(inFile, MIRLogger.getLogger(), ids);
		}

	}


	/*
	 * MIRMIXImport specialization to import a subset model
	 */

	class SubsetImport extends MIRMIXImport {

		private String docId;

		private SubsetImport(String docId) {
			this.docId = docId;
		}

		private MIRObject run(File file, MIRLogger logger, MIRMixIdMap ids) throws MIRException {
			return run(file, ids, null);
		}

		@Override
		protected Object read(InputStream inFile, String unused, short[] maxSts) throws MIRException {
			// The caller's document id is ignored and replaced by the source file name.
			return super.read(inFile, docId, maxSts);
		}

		@Override
		public void processLink(Object parent, MIRMetaLink link, Object object) {
			// A link already present between these two objects is not added a second time.
			if(!link.contains((MIRObject) parent, (MIRObject) object)){
				super.processLink(parent, link, object);
			}
		}
	}


	private void subset(MIRStoreModel model, MIRDesignPackage dp) {
		MPROC.STS_SUBSETTING_MODEL.log();
		if(dp == null){
			return;
		}
		// Marks the subset package as user-defined before elements are moved into it.
		dp.setUserDefined(true);
		// Iterating a snapshot keeps the loop unaffected when removeNamespace and
		// removeImportedByPackages change what dp reports.
		Set<MIRNamespaceElement> nsElements = new HashSet<MIRNamespaceElement>(
				dp.getImportedNamespaceElements());
		for (MIRNamespaceElement nse : nsElements) {
			nse.removeNamespace();
			nse.removeImportedByPackages();
			dp.addNamespaceElementUniqueName(nse);
		}
		// This pass runs only after every element has moved into dp, because the process methods
		// test each far end with getNamespace() != dp. Run inside the first loop, a link to a
		// class that had not yet moved would be judged outside and cut.
		for (MIRNamespaceElement nse : nsElements) {
			// element type 13: class, 25: SQL view entity
			if (nse.getElementType() == MIRElementType.CLASS) {
				processClass(model, (MIRClass) nse, dp);
			} else if (nse.getElementType() == MIRElementType.SQL_VIEW_ENTITY) {
				processView(model, (MIRSQLViewEntity) nse, dp);
			}
		}
		// A copy is iterated because design packages are removed from the model during the loop.
		for (MIRDesignPackage p : new HashSet<MIRDesignPackage>(model.getDesignPackages())) {
			if (p != dp) {
				model.removeDesignPackage(p);
			}
		}
		SortedSet<MIRType> types = model.getTypes();
		for (MIRType type : types) {
			for (MIRFeature feature : new HashSet<MIRFeature>(type.getFeatures())) {
				// A feature stays on a type only if its classifier ended up in dp; features of
				// classes in removed packages are stripped.
				if (feature.getClassifier().getNamespace() != dp) {
					type.removeFeature(feature);
				}
			}
			type.removeImportedByPackages();
			if (type instanceof MIRConcreteType) {
				MIRConcreteType ct = (MIRConcreteType) type;
				for (MIRDerivedType dt : new HashSet<MIRDerivedType>(ct.getDerivedTypes())) {
					// Derived types with no model are dropped; those moved into the model by
					// processDerivedType are kept.
					if (dt.getModel() == null) {
						ct.removeDerivedType(dt);
					}
				}
			}
		}
		model.removePropertyElementTypeScopes();
		MPROC.STS_DELETING_OBJECTS.log();
		MPROC.STS_SUBSETTING_COMPLETED.log();
	}

	/**
	 * A set is used because several roles of one class can share an association, such as the two
	 * ends of a self-association, which must be processed once.
	 */
	private Set<MIRAssociation> getRelatedAssociations(MIRClass cls) {
		Set<MIRAssociation> cas = new HashSet<MIRAssociation>();
		for (MIRAssociationRole role : cls.getAssociationRoles()) {
			cas.add(role.getAssociation());
		}
		return cas;
	}

	private Set<MIRJoin> getRelatedJoins(MIRClass cls) {
		Set<MIRJoin> js = new HashSet<MIRJoin>();
		for (MIRJoinRole jr2 : cls.getAssociatedJoinRoles()) {
			js.add(jr2.getJoin());
		}
		return js;
	}

	private void processView(MIRStoreModel model, MIRSQLViewEntity sqlve, MIRDesignPackage dp) {
		// A view can be both source and destination of one association; the set processes it only
		// once.
		Set<MIRSQLViewAssociation> asoc = new HashSet<MIRSQLViewAssociation>();
		asoc.addAll(sqlve.getDestinationOfSQLViewAssociations());
		asoc.addAll(sqlve.getSourceOfSQLViewAssociations());
		for (MIRSQLViewAssociation association : asoc) {
			processViewAssociation(model, association, dp);
		}
		processClassifier(model, sqlve, dp);
	}

	private void processClassifier(MIRStoreModel model, MIRClassifier classifier, MIRDesignPackage dp) {
		for (MIRFeature mea : classifier.getFeatures()) {
			processFeature(model, mea, dp);
		}
		// Combines the single destination map, if any, with all source maps, without duplicates.
		Set<MIRClassifierMap> cm = new HashSet<MIRClassifierMap>();
		MIRClassifierMap destinationOfClassifierMap = classifier.getDestinationOfClassifierMap();
		if (destinationOfClassifierMap != null) {
			cm.add(destinationOfClassifierMap);
		}
		cm.addAll(classifier.getSourceOfClassifierMaps());
		for (MIRClassifierMap clsMap : cm) {
			processClassifierMap(model, clsMap, dp);
		}
		processModelElement(model, classifier);
	}


	private void processClassifierMap(MIRStoreModel model, MIRClassifierMap clsMap, MIRDesignPackage dp) {
		// A map stays whole only when all source classifiers and its classifier are in dp. For
		// example, sources A in dp and B outside make isRemove false, and every end is detached.
		boolean isRemove = true;
		for (MIRClassifier sourceClassifier : clsMap.getSourceClassifiers()) {
			if (sourceClassifier.getNamespace() != dp) {
				isRemove = false;
				break;
			}
		}
		if (clsMap.getClassifier().getNamespace() != dp) {
			isRemove = false;
		}
		if (!isRemove) {
			clsMap.removeSourceClassifiers();
			clsMap.removeClassifier();
			clsMap.removeDestinationClassifier();
		}
	}

	private void processModelElement(MIRStoreModel model, MIRModelElement modelElement) {
		// Every processed model element loses its diagrams and, through processModelObject, its
		// property values.
		modelElement.removeDiagrams();
		processModelObject(model, modelElement);
	}

	private void processModelObject(MIRStoreModel model, MIRModelObject modelObject) {
		modelObject.removePropertyValues();
	}

	private void processClass(MIRStoreModel model, MIRClass cls, MIRDesignPackage dp) {
		for (MIRAssociation ca : getRelatedAssociations(cls)) {
			processAssociation(model, ca, dp);
		}
		for (MIRJoin jn : getRelatedJoins(cls)) {
			processJoin(model, jn, dp);
		}
		// Only the source side is read here, since the destination of a view association is always
		// a view entity.
		Set<MIRSQLViewAssociation> asoc = new HashSet<MIRSQLViewAssociation>(cls
				.getSourceOfSQLViewAssociations());
		for (MIRSQLViewAssociation association : asoc) {
			processViewAssociation(model, association, dp);
		}
		processClassifier(model, cls, dp);
	}

	private void processFeature(MIRStoreModel model, MIRFeature mea, MIRDesignPackage dp) {
		// Pulls the feature's derived type into the model before the feature's maps are checked.
		processDerivedType(model, dp, mea.getType());
		Set<MIRFeatureMap> asoc = new HashSet<MIRFeatureMap>();
		MIRFeatureMap destinationOfFeatureMap = mea.getDestinationOfFeatureMap();
		if (destinationOfFeatureMap != null) {
			asoc.add(destinationOfFeatureMap);
		}
		asoc.addAll(mea.getSourceOfFeatureMaps());
		for (MIRFeatureMap meaMap : asoc) {
			processFeatureMap(model, meaMap, dp);
		}
		if (mea instanceof MIRSQLViewAttribute) {
			MIRSQLViewAttribute sqla = (MIRSQLViewAttribute) mea;
			// A view attribute keeps its source feature only if that feature's classifier is in
			// dp.
			if (sqla.getSourceFeature() != null
					&& sqla.getSourceFeature().getClassifier().getNamespace() != dp) {
				sqla.removeSourceFeature();
			}
		}
		// A snapshot is iterated because removeSourceOfSQLViewAttribute changes the live
		// collection.
		for (MIRSQLViewAttribute mixSQLViewAttrs : new HashSet<MIRSQLViewAttribute>(mea
				.getSourceOfSQLViewAttributes())) {
			if (mixSQLViewAttrs.getClassifier().getNamespace() != dp) {
				mea.removeSourceOfSQLViewAttribute(mixSQLViewAttrs);
			}
		}
		processModelObject(model, mea);
	}

	private void processFeatureMap(MIRStoreModel model, MIRFeatureMap meaMap, MIRDesignPackage dp) {
		// Same rule as for classifier maps: the sources and destination feature must all be in dp,
		// or the map is cut from every end.
		boolean isRemove = true;
		for (MIRFeature featureSrc : meaMap.getSourceFeatures()) {
			if (featureSrc.getClassifier().getNamespace() != dp) {
				isRemove = false;
				break;
			}
		}
		if (meaMap.getDestinationFeature().getClassifier().getNamespace() != dp) {
			isRemove = false;
		}
		if (!isRemove) {
			meaMap.removeClassifierMap();
			meaMap.removeSourceFeatures();
			meaMap.removeDestinationFeature();
		}
	}

	private void processAssociation(MIRStoreModel model, MIRAssociation mixAssociation, MIRDesignPackage dp) {
		Set<MIRAssociationRole> assRoles = mixAssociation.getAssociationRoles();
		boolean isRemove = true;
		// The association moves into dp only if every role's class is in dp. Otherwise every role,
		// including those in dp, is detached, and each role's foreign key is deleted.
		for (MIRAssociationRole role : assRoles) {
			if (role.getAssociatedClass().getNamespace() != dp) {
				isRemove = false;
				break;
			}
		}
		if (isRemove) {
			mixAssociation.removeNamespace();
			dp.addNamespaceElement(mixAssociation);
		} else {
			for (MIRAssociationRole role2 : assRoles) {
				role2.removeAssociatedClass();
				MIRForeignKey key = role2.getForeignKey();
				if (key != null) {
					key.removeAssociatedClass();
					key.delete();
				}
			}
		}
		processModelElement(model, mixAssociation);
	}

	private void processJoin(MIRStoreModel model, MIRJoin join, MIRDesignPackage dp) {
		Set<MIRJoinRole> joinRoles = join.getJoinRoles();
		boolean isRemove = true;
		// Same rule as for associations; because a join is also a classifier, processClassifier
		// then handles its features and maps.
		for (MIRJoinRole role : joinRoles) {
			if (role.getClassifier().getNamespace() != dp) {
				isRemove = false;
				break;
			}
		}
		if (isRemove) {
			join.removeNamespace();
			dp.addNamespaceElement(join);
		} else {
			for (MIRJoinRole role2 : joinRoles) {
				role2.removeClassifier();
			}
		}
		processClassifier(model, join, dp);
	}

	private void processViewAssociation(MIRStoreModel model, MIRSQLViewAssociation mixAssociation,
			MIRDesignPackage dp) {
		boolean isRemove = true;
		// The view association is kept only when both the destination view entity and the source
		// classifier are in dp.
		if (mixAssociation.getDestinationSQLViewEntity().getNamespace() != dp
				|| mixAssociation.getSourceClassifier().getNamespace() != dp) {
			isRemove = false;
		}
		if (isRemove) {
			mixAssociation.removeNamespace();
			dp.addNamespaceElement(mixAssociation);
		} else {
			mixAssociation.removeDestinationSQLViewEntity();
			mixAssociation.removeSourceClassifier();
		}
		processModelElement(model, mixAssociation);
	}

	private void processDerivedType(MIRStoreModel model, MIRDesignPackage dp, MIRType type) {
		// A feature with no type ends the recursion here.
		if (type == null) {
			return;
		}

		if (type.getElementType() == MIRElementType.DERIVED_TYPE) {
			MIRDerivedType dt = (MIRDerivedType) type;
			MIRNamespace namespace = dt.getNamespace();

			// A derived type from another namespace is detached, added to the model's types, and
			// its concrete base is followed. A concrete type matches no branch, which stops the
			// recursion. Property values are cleared on every derived type reached, including
			// those already in dp.
			if (namespace != null && namespace != dp) {
				dt.removeNamespace();
				model.addType(dt);
				processDerivedType(model, dp, dt.getDerivedFromConcreteType());
			}
			processModelObject(model, type);
		}
	}
}
