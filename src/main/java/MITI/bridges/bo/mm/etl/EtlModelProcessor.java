package MITI.bridges.bo.mm.etl;

import MITI.MIRException;
import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.StitchingUtil;

import com.bobj.mm.sdk.ConfigurationObject;
import com.sap.icc.logging.Logging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * ETL importer - Model processor. This processes the loaded ETL models. For
 * every summary map (mapping feature - source feature pair), it tries to find
 * out the related BO objects and generates lineage links.
 * 
 * This relies on stitching.
 */
public class EtlModelProcessor {
	private File xmiFolder = null;
	private MIRMixCache mixManager = null;
	private EtlIntegrator etlIntegrator;
	private boolean importedData = false;
	
	// reference path set
	private Set<String> refSet = new HashSet<String>();

	static boolean isEmpty(String s) {
		return (s == null) || (s.length() == 0);
	}

	/**
	 * Creates ETL model processor.
	 * 
	 * @param xmiFolder folder of ETL XMI model
	 */
	public EtlModelProcessor(File xmiFolder) {
		this.xmiFolder = xmiFolder;
	}

	/**
	 * Creates ETL model processor
	 * 
	 * @param etlIntegrator importer
	 */
	public EtlModelProcessor(EtlIntegrator etlIntegrator) {
		this.etlIntegrator = etlIntegrator;
		this.xmiFolder = etlIntegrator.getEtlModelDir();
	}

	/**
	 * Builds "designName/runtimeName", e.g. design "D1" and runtime "R1" give "D1/R1". A null
	 * content gives "", so all null contents share one log key.
	 */
	private String computeRefPath(MIRDiRuntimeContent content) {
		String result = "";
        if (content != null) {
			String name = content.getName();
			MIRContent depend = (MIRContent) content.getExecutedByDiDesignContents().first();
			result = depend.getName()+"/"+name;
		}
        return result;
	}

	// only log once for task
	private void processingContentReference(MIRDiRuntimeContent content) {
		String refPath = computeRefPath(content);
        // Set.add returns false for a path already seen, so each task is logged once per run,
        // however many summary maps point at it.
        if(refSet.add(refPath)){
        	log(Logging.Level.INFO,"Processing task '%s'...",refPath);
        }
	}

    // log in ETL or, if not available, output to stdout
    private void log(Logging.Level logLevel, String format, Object... params) {
        // A processor built from a folder alone has no integrator, so messages go to stdout
        // through printf with the same format and parameters.
        if(etlIntegrator!=null) {
            etlIntegrator.log(logLevel,format,params);
        } else {
            System.out.printf(format,params);
            System.out.println("");
        }
    }

    private void logException(Throwable e, String message) {
        if(etlIntegrator!=null) {
            etlIntegrator.log(Logging.Level.ERROR, message, e);
        } else {
            if(e!=null) {
                e.printStackTrace();
            }
            System.out.println(message);
        }
    }

    String formatObjectStats(MIRObject object) {
        if(object==null) return "<null object>";

        String technicalName = IntegratorUtil.getAdjustedTechnicalName(object);

        String elementTypeName = MIRElementType.getName(object.getElementType());

        ObjectDefinition od = null;
        Integer modelId = od==null?-1:od.getModelId();
        Integer objectId = od==null?0:od.getObjectId();

        return String.format("'%s' [%s,%d,%d]",technicalName, elementTypeName, modelId, objectId);
    }

	private void doProcessModels() throws Exception{
		// Fail before the cache is built if the main multi-model file is missing, so no later step
		// runs against an empty directory.
		File etlMain = MIRMixManager.getMultiModelFile(this.xmiFolder);

		if (!etlMain.exists()) {
			throw new IOException("Multi-model main file does not exist: "
					+ etlMain.getAbsolutePath());
		}
		mixManager = new MIRMixCache(new MIRMixManager(etlMain));
		MIRDirectoryStructureModel etlDirectoryModel = mixManager
				.loadDirectoryStructure();
		// collect the lineage summary (runtime activity) contents
		Set directoryContents = new ObjectCollector(
				new short[] { MIRElementType.LINEAGE_SUMMARY_CONTENT })
				.collect(etlDirectoryModel);
		// Now process only first runtime activity content
		if (directoryContents.size() > 0) {
			MIRLineageSummaryContent rtContent = (MIRLineageSummaryContent) directoryContents
					.iterator().next();
			processLineageSummaryContent(rtContent);
		} 

		// importedData is set only after stitching has run for a content that has summary maps. An
		// empty directory or a map-less model therefore ends with this warning.
		if (!importedData) {
            log(Logging.Level.WARNING, "No lineage was created for the imported ETL model: No runtime activities or mapping models were found");
		}
	}

	// loads its connected executers (mapping models), collect data providers
	// and consumers for all mappings,
	// load summary maps and aggregate the results.
	private void processLineageSummaryContent(MIRLineageSummaryContent rtContent) throws Exception {
	    log(Logging.Level.INFO, "ETL: processing runtime activity content '%s'...", rtContent.getName());
		MIRDiModel diModel = (MIRDiModel)mixManager.loadModel(rtContent);
		// collect the summary maps
		Set summaryMaps = new ObjectCollector(
				new short[] { MIRElementType.SUMMARY_MAP })
				.collect(diModel);

        // No summary maps found. We cannot make any links!
        if(summaryMaps.size()==0) {
            log(Logging.Level.WARNING, "No summary maps found for RT activity '%s'!", rtContent.getName());
            return;
        }

		Iterator i = rtContent.getClientOfConnectionIterator();
		// One table gathers the stitching results of all connections. A client matched through
		// several connections keeps the suppliers from every one of them.
		EtlSameObjects sameObjectTable = new EtlSameObjects();
		// for each 'data supplier' of RT activity content, run stitching
		while (i.hasNext()) {
			MIRConnection connection = (MIRConnection) i.next();
			String connectionName = connection.getName();
			MIRStoreContent connectedContent = connection.getSupplierStoreContent();
			MIRStoreModel storeContent = (MIRStoreModel)mixManager.loadModel(connectedContent);
            log(Logging.Level.APP_TRACE, "Connection: '%s', supplier store model: '%s'...",
                    connectionName, IntegratorUtil.getTechnicalName(storeContent));
			// Create stitching between mapping model(s) and supplier store content
			Stitching stitching = matchModels(connectedContent,rtContent,connection);
			// mimic stitching results to sameObjectTable
			collectSameObjects(sameObjectTable, stitching);
		}
		importedData = true;
		processSummaryMaps(summaryMaps, sameObjectTable);
		// The table is only needed for this content's summary maps.
		sameObjectTable.clear();
	}

	// generate stitching result
	private final Stitching matchModels(MIRStoreContent content1, MIRContent content2,
			MIRConnection connection) throws MIRException {
		Stitching stitching = StitchingUtil.matchModels(this.mixManager, content2, connection, content1);
		return stitching;
	}

	// find objects that have counterpart features in stitching
	private void collectSameObjects(EtlSameObjects sameObjectsTable, Stitching stitching) {
		Collection stitchingLinks = stitching.getLinks();
		Iterator i = stitchingLinks.iterator();
		for (; i.hasNext();) {
			StitchingLink link = (StitchingLink) i.next();
			MirStitchableObject stitchableObject1 = (MirStitchableObject) link.getClientObject();
			MirStitchableObject stitchableObject2 = (MirStitchableObject) link.getSupplierObject();
			sameObjectsTable.addClientSupplier(stitchableObject1.getObject(), stitchableObject2.getObject());
		}
	}

	private ConfigurationObject findOrCreateClassLevelObject(MIRDiRuntimeContent content, 
	                                                         MIRClassifier classifier) throws Exception {
		MIRDataPackage dataPackage = classifier.getDataPackage();
		short elementType = classifier.getElementType();
		// element types 13 and 25: table-like classifiers in a database schema
		if ((dataPackage instanceof MIRDatabaseSchema) && 
		    ((elementType == MIRElementType.CLASS) || (elementType == MIRElementType.SQL_VIEW_ENTITY))) {
			
			return findOrCreateBommTableObject(content, (MIRDatabaseSchema) dataPackage, classifier);
		}

		if ((dataPackage instanceof MIRFileDirectory) && (classifier instanceof MIRFlatTextFile)) {
			return findOrCreateBommFile(content, (MIRFileDirectory) dataPackage, (MIRFlatTextFile) classifier);
		}
		
		// no supported structure: continue processing without an object
		return null;
	}
	
	private ConfigurationObject findOrCreateBommTableObject(MIRDiRuntimeContent content,
			                                                MIRDatabaseSchema databaseSchema,
			                                                MIRClassifier classifier) throws Exception {
		// Without an integrator no object is created. Standalone processing therefore never
		// produces links.
		if (etlIntegrator != null) {
			return etlIntegrator.findOrCreateBommTableObject(content, databaseSchema, classifier);
		}

		return null;
	}

	private ConfigurationObject findOrCreateBommFile(MIRDiRuntimeContent content, MIRFileDirectory fileDirectory,
	                                                 MIRFlatTextFile flatTextFile) throws Exception {
		if (etlIntegrator != null) {
			return etlIntegrator.findOrCreateBommFile(content, fileDirectory, flatTextFile);
		}
		
		return null;
	}

	private MIRDiRuntimeContent getContentReference(int externalContentId) {
		MIRDiRuntimeContent content = null;
		
		// Contents are looked up under model id 0 by their external id. A missing object or one of
		// another type yields null.
		ObjectIdentifier refId = new ObjectIdentifier(0, externalContentId);
		MIRObject refObj = mixManager.getMirObject(refId);
		if (refObj instanceof MIRDiRuntimeContent) {
			content = (MIRDiRuntimeContent) refObj;
		}
		return content;
	}

	private String getMappingName(MIRSummaryMap summaryMap) {
		// Falls back to "" when the referenced content is not found. The id was already parsed by
		// processSummaryMaps, so parseInt cannot fail here first.
		String result = "";
		
		MIRDiRuntimeContent detailedMapping = getContentReference(Integer.parseInt(summaryMap.getExternalContentId()));
		if(detailedMapping != null) {
		    result = detailedMapping.getName();
		} 

		return result;
    }

	private void buildSummaryLineageLinks(
		MIRSummaryMap summaryMap, 
		String mappingName, 
		EtlSameObjects sameObjectsTable,		
        ConfigurationObject targetClass,
        ConfigurationObject targetFeature
    ) throws Exception {
        String mappingOperation = summaryMap.getOperation();

        Iterator sumMapSourceFeatures = summaryMap.getSourceFeatureIterator();
        while(sumMapSourceFeatures.hasNext()) {
            MIRObject sourceFeature = (MIRObject) sumMapSourceFeatures.next();
            // getSuppliers returns null, not an empty set, for features that stitching did not
            // match. Those features are skipped.
            Set fields = sameObjectsTable.getSuppliers(sourceFeature);
            if(fields == null) {
                continue;
            }
            
            Iterator sameObjectsiterator2 = fields.iterator();
            for(; sameObjectsiterator2.hasNext();) {                                        
                MIRObject sourceObject = (MIRObject) sameObjectsiterator2.next();
                // Only feature-level counterparts can carry a feature link; other stitched objects
                // are ignored.
                if(!(sourceObject instanceof MIRFeature)) {
                    continue;
                }
                
                MIRFeature sourceFeature2 = (MIRFeature) sourceObject;
                MIRClassifier classifier = sourceFeature2.getClassifier();
                MIRDiRuntimeContent detailedMapping = getContentReference(Integer.parseInt(summaryMap.getExternalContentId()));
                ConfigurationObject sourceClass = findOrCreateClassLevelObject(detailedMapping, classifier);
                
                // A non-null sourceClass can only come from the integrator, so etlIntegrator is
                // set whenever these calls run.
                if(sourceClass != null) {   // source data package can be another model and is not integrated into BOMM					
                    etlIntegrator.createClassLineageLink(detailedMapping, mappingName, sourceClass, targetClass);
				    etlIntegrator.createFeatureLineageLink(mappingName, sourceFeature2, targetFeature, mappingOperation);
                }
            }
        }
    }

	/**
	 * Mirrors buildSummaryLineageLinks for control features. The class-level control link takes no
	 * runtime content.
	 */
	private void buildSummaryControlLinks(
		MIRSummaryMap summaryMap,
		String mappingName,
		EtlSameObjects sameObjectsTable,
		ConfigurationObject targetClass,
        ConfigurationObject targetFeature
	) throws Exception {
		String mappingOperation = summaryMap.getOperation();

        Iterator sumMapControlFeatures = summaryMap.getControlFeatureIterator();
        while(sumMapControlFeatures.hasNext()) {
            MIRObject controlFeature1 = (MIRObject) sumMapControlFeatures.next();
            Set fields = sameObjectsTable.getSuppliers(controlFeature1);
            if(fields == null) {
                continue;
            }
            
            Iterator sameObjectsiterator = fields.iterator();
            for(; sameObjectsiterator.hasNext();) {
                MIRObject object = (MIRObject) sameObjectsiterator.next();
                if(!(object instanceof MIRFeature)) {
                    continue;
                }

                MIRFeature controlFeature2 = (MIRFeature) object;
                MIRClassifier classifier = controlFeature2.getClassifier();
                MIRDiRuntimeContent detailedMapping = getContentReference(Integer.parseInt(summaryMap.getExternalContentId()));
                ConfigurationObject sourceClass = findOrCreateClassLevelObject(detailedMapping, classifier);

                if(sourceClass != null) {   // source data package can be another model and is not integrated into BOMM					
                    etlIntegrator.createClassControlLink(mappingName, sourceClass, targetClass);
				    etlIntegrator.createFeatureControlLink(mappingName, controlFeature2, targetFeature, mappingOperation);
                }
            }
        }
    }

    // source feature with the operation determined for it
    class FeatureInfo {
        MIRFeature feature = null;  // source feature
        String operation = null;    // determined operation

        FeatureInfo(MIRFeature feat) {
            feature = feat;
        }
    }

	/**
	 * getSourceFeaturesThrough(feature, ...) follows the original features
	 * through feature maps if available, otherwise it goes to simple
	 * source/controlfeatures
	 */
	private void getSourceFeaturesThrough(
        MIRFeature feature, 
        String operation,
        ArrayList<FeatureInfo> lineageInfoList, // collection of sources that will be processed through 'lineage'
        ArrayList<FeatureInfo> controlInfoList, // collection of sources that will be processed through 'control'
        boolean isControl
    ) {
		MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
		if (featureMap == null)
			return;

        // merge with current/last determined operation---------------------------------------
		operation = IntegratorUtil.getMergedExpression(
            featureMap.getOperation(),  // feature mapping
            operation                   // previous operation(s)
        );

        // process all the 'lineage' source features--------------------------------
		Iterator e = featureMap.getSourceFeatureIterator();
		for (; e.hasNext();) {
			MIRFeature sourceFeature = (MIRFeature) e.next();
			MIRClassifier f_classifier = sourceFeature.getClassifier();		
			if(f_classifier instanceof MIRQueryTable) {                 // source data package matches BOMM model. we are done, add to collection
			    FeatureInfo featureInfo = new FeatureInfo(sourceFeature);
                featureInfo.operation = operation;
                if(isControl) {
                    controlInfoList.add(featureInfo);
                } else {
                    lineageInfoList.add(featureInfo);
                }
			} else {    // source data package is stored in other models, follows it through
			    getSourceFeaturesThrough(sourceFeature,operation,lineageInfoList,controlInfoList,isControl);
			}
		}

        // process all the 'control' source features--------------------------------
		e = featureMap.getControlFeatureIterator();
		for (; e.hasNext();) {
			MIRFeature controlFeature = (MIRFeature) e.next();
			MIRClassifier f_classifier = controlFeature.getClassifier();	
			if(f_classifier instanceof MIRQueryTable) {                 // source data package matches BOMM model. we are done, add to collection
                FeatureInfo featureInfo = new FeatureInfo(controlFeature);
                featureInfo.operation = operation;
                controlInfoList.add(featureInfo);
			} else {    // source data package is stored in other models, follows it through. note that we continue with 'control'=true.
                getSourceFeaturesThrough(controlFeature,operation,lineageInfoList,controlInfoList,true);
			}
		}
	}

	// creates summary-level and mapping-level links.
	private void processSummaryMaps(Set summaryMaps, EtlSameObjects sameObjectsTable) throws Exception {
		// Either argument null means there is nothing to link.
		if (summaryMaps == null || sameObjectsTable == null) {
			return;
		}
		
		for (Iterator summaryMapIt = summaryMaps.iterator(); summaryMapIt.hasNext();) {
			MIRSummaryMap summaryMap = (MIRSummaryMap) summaryMapIt.next();
			MIRFeature summaryFeature = summaryMap.getDestinationFeature();
			// parseInt throws NumberFormatException on a non-numeric external id. That aborts all
			// remaining summary maps.
			MIRDiRuntimeContent detailedMapping = getContentReference(Integer.parseInt(summaryMap.getExternalContentId()));
			
			// no ETL mapping found
			if (detailedMapping == null) {
                continue;
            }

			// a. sameObjectsTable will give us the source mapping features
			// b. We need to find MIRClassifiers (objects) that contains these
			// mapping features.
			Set objects = sameObjectsTable.getSuppliers(summaryFeature);
			if (objects == null || objects.isEmpty())
				continue;
			// Logged only once the map has stitched counterparts, so tasks that yield nothing stay
			// silent.
			processingContentReference(detailedMapping);
			
			// object represents a feature in the summary map destination
			Iterator objIt = objects.iterator();
			for (; objIt.hasNext();) {
				MIRObject object = (MIRObject) objIt.next();
				if (!(object instanceof MIRFeature)) {
                    continue;
                }

				MIRFeature targetFeature = (MIRFeature) object;
				MIRClassifier classifier = targetFeature.getClassifier();
				// source data package can be another model and is not integrated into BOMM
				ConfigurationObject targetClass = findOrCreateClassLevelObject(detailedMapping,classifier);
				ConfigurationObject targetFeatureB = null;

				if (etlIntegrator != null) {
					targetFeatureB = etlIntegrator.getBommObject(targetFeature);
				}

				// cannot create links without source and destination structures
				if ((targetClass != null) && (targetFeatureB != null)) {
                    String mappingName = getMappingName(summaryMap);

					// Create summary level lineage link...
					buildSummaryLineageLinks(summaryMap, mappingName, sameObjectsTable, targetClass, targetFeatureB);
					// Create summary level control link...
					buildSummaryControlLinks(summaryMap, mappingName, sameObjectsTable, targetClass, targetFeatureB);
				}
			}
		}
	}

	/**
	 * destroy always runs, even when processing fails. It clears the fields and sets refSet to
	 * null, so an instance serves a single processModels call.
	 */
	void processModels() throws Exception {
		try {
			doProcessModels();
		} 
        catch (Exception e) {
		    throw e;
        }
        finally {
			destroy();
		}
	}

    private void destroy() {
        this.mixManager = null;
        this.xmiFolder = null;
        this.etlIntegrator = null;
        this.refSet.clear();
        this.refSet = null;
    }
}
