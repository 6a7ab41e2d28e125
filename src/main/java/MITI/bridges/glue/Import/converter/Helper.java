/*
 * Static helpers that build the data-flow part of the model. They copy classifiers into connection
 * or transformation datasets, link them with classifier and feature maps by feature name, and
 * trace a feature back through those maps. Others get or create store connections, their store
 * content and their connection packages. The copies made by convert are what connectClassifiers
 * and makeSourceFeature later match by name.
 */
package MITI.bridges.glue.Import.converter;

import MITI.bridges.glue.Import.AWSGlueImportBridge;
import MITI.bridges.glue.Import.TypeImport;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;

import com.amazonaws.services.glue.model.Column;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class Helper
{
	
	/**
	 * Walks a feature upstream. For each chosen source of the map that ends at the feature's
	 * classifier, it finds or creates a feature of the same name, maps it to this one, then
	 * recurses on it. The walk stops at a classifier that is the destination of no map.
	 */
	public static void makeSourceFeature(MIRDiModel model, MIRFeature feature)
	{
		MIRClassifier classifier = feature.getClassifier();
		if (classifier != null)
		{
			MIRClassifierMap map = classifier.getDestinationOfClassifierMap();
			if (map != null)
			{
				Set<MIRClassifier> set = new HashSet<>();
				// Example: sources A with a "*" feature and B without one give the set {A}; if no
				// source has "*", or there is just one source, every source is used.
				if (map.getSourceClassifierCount() > 1)
				{
					/*
					 * with several sources, only those having a "*" feature are used
					 */
					for (MIRClassifier source : (SortedSet<MIRClassifier>) (SortedSet) map.getSourceClassifiers())
					{
						MIRFeature check = source.getFeature("*");
						if (check != null)
						{
							set.add(source);
						}
					}
				}
				if (set.size() == 0)
				{
					// case of 0:1
					set.addAll(map.getSourceClassifiers());
				}
				for (MIRClassifier classi : set)
				{
					MIRFeature sourceFeature = classi.getFeature(feature.getName());
					if (sourceFeature == null)
					{
						// A created feature copies the name and type of the downstream feature and
						// is added to the source, so the next recursion step finds it.
						if (classi instanceof MIRTransformationDataSet)
						{
							sourceFeature = new MIRTransformationDataAttribute(); 
						}
						if (classi instanceof MIRConnectionDataSet)
						{
							sourceFeature = new MIRConnectionDataAttribute();
						}
						sourceFeature = convert(model, feature, sourceFeature);
						classi.addFeature(sourceFeature);
					}
					// The feature map is added whether the source feature was found or created.
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.addSourceFeature(sourceFeature);
					featureMap.addDestinationFeature(feature);
					map.addFeatureMap(featureMap);		
					makeSourceFeature(model, sourceFeature);
				}
			}
		}
		
		
	}
	
	public static MIRClassifierMap connectClassifiers(MIRClassifier src, MIRClassifier dst)
	{
		// Reuses the destination's existing classifier map, so several sources feeding one
		// destination share a single map, and a source already present is not added twice.
		MIRClassifierMap classifierMap = dst.getDestinationOfClassifierMap();
		if (classifierMap == null)
		{
			classifierMap = new MIRClassifierMap();	
			classifierMap.addDestinationClassifier(dst);
		}
		if (!classifierMap.containsSourceClassifier(src))
		{
			classifierMap.addSourceClassifier(src);
		}
		// Each destination feature gets a feature map from the source feature of the same name;
		// features with no namesake in the source stay unmapped.
		for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) dst.getFeatures())
		{
			MIRFeature sourceFeature = src.getFeature(feature.getName());
			if (sourceFeature != null)
			{
				MIRFeatureMap featmap = new MIRFeatureMap();
				featmap.addSourceFeature(sourceFeature);
				featmap.addDestinationFeature(feature);
				classifierMap.addFeatureMap(featmap);
			}
		}
		return classifierMap;
	}
	
	
	/**
	 * Makes a new classifier of clazz with the source's name and one copied feature per
	 * non-condition feature. Entries are only created for connection and transformation datasets,
	 * so other classes come back without features.
	 */
	public static <T extends MIRClassifier> T convert(MIRDiModel diModel, MIRClassifier classifier, Class<T> clazz)
	{
		MIRClassifier result = null;
		try
		{
			result = clazz.newInstance();
			result.setName(classifier.getName());
			
for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures())
			{
				if (feature instanceof MIRCondition)
				{
					continue;
				}
				MIRFeature entry = null;
				if (clazz == MIRConnectionDataSet.class)
					entry = new MIRConnectionDataAttribute();
				
				if (clazz == MIRTransformationDataSet.class)
					entry = new MIRTransformationDataAttribute();
				
				if (entry != null)
				{
					convert(diModel, feature, entry);
					result.addFeature(entry);
				}
			}
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			// A reflection failure is logged, and null is returned.
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
		return (T)result;
	}
	/**
	 * Works like the classifier copy above, but the features come from Glue table columns, with
	 * their type strings imported through TypeImport.
	 */
	public static <T extends MIRClassifier> T convert(MIRDiModel diModel, String name, List<Column> list, Class<T> clazz)
	{
		MIRClassifier result = null;
		try
		{
			result = clazz.newInstance();
			result.setName(name);	
			for (Column column : list)
			{
				MIRFeature entry = null;
				if (clazz == MIRConnectionDataSet.class)
					entry = new MIRConnectionDataAttribute();
				
				if (clazz == MIRTransformationDataSet.class)
					entry = new MIRTransformationDataAttribute();
				
				if (entry != null)
				{
					convert(diModel, column.getName(),column.getType(), entry);
					result.addFeature(entry);
				}
			}
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
		return (T)result;
	}
	
	
	public static MIRFeature convert(MIRDiModel diModel, MIRFeature feature, MIRFeature target)
	{
		// setFrom copies the source feature's properties; the type is linked separately and only
		// when present.
		target.setFrom(feature);
		if (feature.getType() != null)
		{
			target.addType(feature.getType());
		}
		return target;
	}
	
	public static MIRFeature convert(MIRDiModel diModel, String name, String typeName, MIRFeature target)
	{
		target.setName(name);
		MIRType type = TypeImport.importType(diModel, typeName);
		target.addType(type);
		return target;
	}
	
	/**
	 * Looks up store content by name in the shared directory structure model. On first use it
	 * creates the content with one store model carrying the name, system type, store type and URL,
	 * registers that model as a metadata origin and adds the content to the directory.
	 */
	public static MIRStoreContent getOrCreateStoreContent(MIRDiModel dimodel, String name, String url, String instantiation, byte catagory)
	{
		MIRDirectoryStructureModel directory = AWSGlueImportBridge.DirectoryStructureModel;
		MIRStoreContent content = directory.getConnectionStoreContent(name);
		MIRStoreModel originModel = null;
		
		if (content == null)
		{
			content = new MIRStoreContent();
			content.setName(name);
			content.setNativeType(url);
			MIRStoreModel snapshot = new MIRStoreModel();
			snapshot.setName(name);
			snapshot.setSystemType(instantiation);
			snapshot.setStoreType(catagory);
			snapshot.setNativeType(url);
			content.addModel(snapshot);
			
			AWSGlueImportBridge.addMetadataOrigin(snapshot);
			
			
			directory.addConnectionStoreContent(content);
			originModel = snapshot;
		}
		else
		{
			originModel = (MIRStoreModel)content.getModel();
		}
		return content;	
	}
	/**
	 * Gets or creates the named store connection on the model; a connection created here also gets
	 * store content of the same name with an empty URL.
	 */
	public static MIRStoreConnection getStoreConnection(MIRDiModel dimodel, String name, String instantiation, byte category)
	{
		MIRStoreConnection result = dimodel.getStoreConnection(name);
		if (result == null)
		{
			result = new MIRStoreConnection();
			result.setName(name);
			result.setSystemType(instantiation);
			result.setStoreType(category);
			dimodel.addStoreConnection(result);
			getOrCreateStoreContent(dimodel, name, "", instantiation, category);
		}
		return result;	
	}
	/**
	 * Gets or creates the connection package named after the database, so repeated calls for one
	 * database share one package.
	 */
	public static MIRConnectionPackage getConnectionPackage(MIRStoreConnection connection, String databaseName)
	{
		MIRConnectionPackage crawler = connection.getConnectionPackage(databaseName);
		if (crawler == null)
		{
			crawler = new MIRConnectionPackage();
			crawler.setName(databaseName);
			connection.addConnectionPackage(crawler);
		}
		return crawler;
	}
}
