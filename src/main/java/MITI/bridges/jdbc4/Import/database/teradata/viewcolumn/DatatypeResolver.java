package MITI.bridges.jdbc4.Import.database.teradata.viewcolumn;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.cache.ModelCacheManager;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * The data types of the columns of Teradata views, which the database does not always give: a view
 * column of no known type takes the type of the column it comes from (its source feature, its
 * "from field"), in its own model, or, when that column stands for one of a table of another schema,
 * from the model of that schema once all the models of the directory are written.
 */
public class DatatypeResolver
{
	private DatatypeResolver()
	{
	}

	private static String getSchemaName(MIRFeature feature)
	{
		MIRClassifier classifier = feature.getClassifier();
		MIRModelObject schema = classifier == null ? null : classifier.getNamespace();
		return schema == null ? null : schema.getName();
	}

	private static ObjectCollector<MIRSQLViewAttribute> viewColumns(MIRStoreModel model)
	{
		ObjectCollector<MIRSQLViewAttribute> columns = new ObjectCollector<>(new short[] { MIRElementType.SQL_VIEW_ATTRIBUTE });
		columns.process(model);
		return columns;
	}

	/**
	 * Records, for a model just written, the schemas whose models its view columns of no known type
	 * come from.
	 */
	public static void registerExternalViewsSources(MIRStoreModel model, ModelCacheManager cacheManager)
	{
		for (MIRSQLViewAttribute column : viewColumns(model).getObjects())
		{
			MIRFeature source = column.getSourceFeature();
			if (MIRDataTypeConverter.isUndefined(column.getType()) && source != null && getSchemaName(source) != null
					&& !getSchemaName(source).equals(getSchemaName(column)))
			{
				cacheManager.registerSource(model.getName(), getSchemaName(source));
			}
		}
	}

	/**
	 * Gives the view columns of no known type of the models of the directory the type of their
	 * source column, and saves the models changed.
	 */
	public static void resolve(MIRMixManager manager, MIRDirectoryStructureModel directory)
	{
		ObjectCollector<MIRStoreContent> contents = new ObjectCollector<>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(directory);
		Map<String, MIRStoreContent> bySchema = new HashMap<>();
		for (MIRStoreContent content : contents.getObjects())
		{
			bySchema.put(content.getName(), content);
		}
		for (MIRStoreContent content : contents.getObjects())
		{
			try
			{
				MIRStoreModel model = (MIRStoreModel) manager.loadModel(content);
				boolean changed = false;
				for (MIRSQLViewAttribute column : viewColumns(model).getObjects())
				{
					MIRFeature source = column.getSourceFeature();
					if (!MIRDataTypeConverter.isUndefined(column.getType()) || source == null)
					{
						continue;
					}
					MIRType type = source.getType();
					MIRStoreContent sourceContent = bySchema.get(getSchemaName(source));
					if (MIRDataTypeConverter.isUndefined(type) && sourceContent != null && sourceContent != content)
					{
						type = findType(manager, sourceContent, source);
					}
					if (!MIRDataTypeConverter.isUndefined(type))
					{
						column.removeType();
						column.addType(type.getRootModel() == model ? type : copy(model, type));
						changed = true;
					}
				}
				if (changed)
				{
					manager.saveModel(content);
				}
				content.removeModel();
				model.delete();
			}
			catch (MIRException e)
			{
				BLIB.DBG_DEBUG.log("The data types of the view columns of '" + content.getName() + "' are not resolved: " + e.getMessage());
			}
		}
	}

	/**
	 * The type of the column of the model of another schema that the source stands for.
	 */
	private static MIRType findType(MIRMixManager manager, MIRStoreContent content, MIRFeature source) throws MIRException
	{
		MIRStoreModel model = (MIRStoreModel) manager.loadModel(content);
		try
		{
			MIRNamespaceElement table = model.getDataPackage(getSchemaName(source)) == null ? null
					: model.getDataPackage(getSchemaName(source)).getNamespaceElement(source.getClassifier().getName());
			MIRFeature column = table instanceof MIRClassifier ? ((MIRClassifier) table).getFeature(source.getName()) : null;
			return column == null ? null : copy(null, column.getType());
		}
		finally
		{
			content.removeModel();
			model.delete();
		}
	}

	/**
	 * A copy of a type (its name, data types, length and scale), in the model given (none for
	 * null).
	 */
	private static MIRType copy(MIRStoreModel model, MIRType type)
	{
		if (type == null)
		{
			return null;
		}
		MIRDerivedType copy = new MIRDerivedType();
		copy.setName(type.getName());
		copy.setDataType(type.getDataType());
		copy.setLength(type.getLength());
		copy.setScale(type.getScale());
		copy.setNativeDataType(type.getNativeDataType());
		if (model != null)
		{
			model.addType(copy);
		}
		return copy;
	}
}
