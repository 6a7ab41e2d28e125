package MITI.server.services.repository.backup;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRLinkType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.profiles.RepositoryProfiles;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the backup of a model and hands its records to the process methods.
 * <p>
 * The backup is a model in MIR XML (MIX) format: a model file, or a multi-model file (main.xml,
 * or the directory that holds it, see MIRMixManager.getFile). It is read in the MIR profile
 * (RepositoryProfiles): its objects are the entities, numbered 1 (the model) to getObjectCount()
 * in depth-first order of containment under the given model id; their attribute values are the
 * attributes; the objects each aggregates are its relationships of system type 1 (and its data
 * packaging links), at the position the object's Position attribute gives, and the objects it
 * refers to its relationships of system type 0, the type of both being the MIR link. Each content of a multi-model gives a content record, its model being
 * identified by the content's number, and an external relationship (system type 2) to it.
 * <p>
 * The records are handed in this order: the model, the entities each followed by its attributes,
 * then the relationships, links and contents, so that every entity is known before a record
 * names it. Custom attributes, diagrams, lineage and semantic links and stewards have no record
 * in a MIX file: this reader never calls their methods.
 *
 * @param <E> the exception the process methods throw
 */
public abstract class BackupReader<E extends Exception>
{
	/**
	 * The system types of the MIR attributes that have one, by attribute name.
	 */
	private static final Map<String, AttributeType> SYSTEM_TYPES = Map.of("Name", AttributeSystemType.NAME,
		"PhysicalName", AttributeSystemType.PHYSICAL_NAME, "NativeId", AttributeSystemType.NATIVE_ID,
		"Description", AttributeSystemType.DESCRIPTION);

	private final int modelId;
	private final List<MIRObject> objects = new ArrayList<MIRObject>();
	private final Map<MIRObject, ObjectIdentifier> ids = new IdentityHashMap<MIRObject, ObjectIdentifier>();
	private MIRException loadError = null;

	/**
	 * Loads the model; a failure is thrown by readFile.
	 *
	 * @param modelId the model id of the identifiers of the records
	 * @param file the model file, or the multi-model file or its directory
	 */
	protected BackupReader(int modelId, File file)
	{
		this.modelId = modelId;
		try
		{
			MIRModel model = new MIRMixManager().readFile(MIRMixManager.getFile(file));
			model.depthTraversal(new MIR_Object.MIRTraversalOperation() {
				@Override
				public boolean traverse(MIRObject object)
				{
					return true;
				}

				@Override
				public void pre_process(MIRObject object, boolean traverse)
				{
					objects.add(object);
					ids.put(object, new ObjectIdentifier(BackupReader.this.modelId, objects.size()));
				}

				@Override
				public void post_process(MIRObject object)
				{
				}
			});
		}
		catch (MIRException e)
		{
			loadError = e;
		}
	}

	/**
	 * @return the number of objects, which is the highest object id; 0 if the model did not load
	 */
	public int getObjectCount()
	{
		return objects.size();
	}

	/**
	 * Hands all records of the backup to the process methods.
	 *
	 * @throws MIRException if the model could not be loaded
	 */
	protected void readFile() throws E, MIRException
	{
		if (loadError != null)
			throw loadError;
		MIRObject model = objects.get(0);
		processModel(ids.get(model), (int) model.getElementType(), RepositoryProfiles.MIR_PROFILE, RepositoryProfiles.MIR_PROFILE);
		for (MIRObject object : objects)
		{
			ObjectIdentifier id = ids.get(object);
			int type = object.getElementType();
			processEntity(id, RepositoryProfiles.getEntitySystemType(type), type, type, object.getName());
			int offset = 0;
			for (MIRMetaAttribute attribute : object.getMetaClass().getAttributes())
			{
				String value = attribute.getString(object, false);
				// the element type, the model and object ids only tell what and where the object is
				if (value == null || attribute.getID() == 172 || attribute.getID() == 251 || attribute.getID() == 252)
					continue;
				int attributeType = attribute.getID();
				processAttribute(id, getSystemType(attribute), attributeType, attributeType, offset++, value);
			}
		}
		for (MIRObject object : objects)
		{
			ObjectIdentifier id = ids.get(object);
			for (MIRMetaLink link : object.getMetaClass().getLinks())
			{
				boolean aggregation = link.getType() == MIRLinkType.AGGREGATION_PART;
				if (!aggregation && link.getType() != MIRLinkType.REFERENCE)
					continue;
				for (MIRObject linked : link.getList(object))
				{
					ObjectIdentifier linkedId = ids.get(linked);
					if (linkedId == null)
						continue;
					int position = aggregation ? getPosition(linked) : 0;
					processRelationship(id, linkedId, aggregation ? 1 : 0, (int) link.getID(), (int) link.getID(), 0, position);
					if (aggregation)
						processDataPackagingLink(id, linkedId, 7, position);
				}
			}
			if (object.isInstanceOf(MIRElementType.CONTENT))
			{
				ObjectIdentifier contentModelId = new ObjectIdentifier(id.getObjectId(), 1);
				processContent(contentModelId, object.getName(), getString(object, "NativeId"),
					getString(object, "LastModificationTime"), getString(object, "ModelKey"));
				processExternalRelationship(id, contentModelId, 2, null, null, 0, 0);
			}
		}
	}

	/**
	 * The system type of a MIR attribute: name, physical name, native id or description, else 0.
	 */
	private static int getSystemType(MIRMetaAttribute attribute)
	{
		AttributeType type = SYSTEM_TYPES.get(attribute.getName());
		return type != null ? type.getSystemType() : 0;
	}

	/**
	 * The position of an aggregated object: its Position attribute (features, roles, ...), else 0.
	 */
	private static int getPosition(MIRObject object)
	{
		MIRMetaAttribute attribute = object.getMetaClass().getAttributeByName("Position");
		Object value = attribute != null ? attribute.get(object) : null;
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private static String getString(MIRObject object, String attributeName)
	{
		MIRMetaAttribute attribute = object.getMetaClass().getAttributeByName(attributeName);
		String value = attribute != null ? attribute.getString(object, false) : null;
		return value != null ? value : "";
	}

	protected abstract void processModel(ObjectIdentifier objectId, Integer major, Integer technical, Integer business) throws E;

	protected abstract void processCustomAttribute(Integer id, String name) throws E;

	/**
	 * @param major the system type of the entity
	 * @param technical its type in the technical profile
	 * @param business its type in the business profile
	 */
	protected abstract void processEntity(ObjectIdentifier objectId, Integer major, Integer technical, Integer business, String name) throws E;

	/**
	 * @param major the system type of the attribute
	 * @param technical its type in the technical profile
	 * @param business its type in the business profile
	 * @param offset its position among the values of the entity
	 */
	protected abstract void processAttribute(ObjectIdentifier objectId, Integer major, Integer technical, Integer business, Integer offset, String value) throws E;

	/**
	 * @param systemType 1 aggregation, 0 reference
	 * @param major the relationship type in the technical profile
	 * @param technical the relationship type in the business profile
	 * @param position the position of the destination among those of the link
	 */
	protected abstract void processRelationship(ObjectIdentifier source, ObjectIdentifier destination, Integer systemType, Integer major, Integer technical, Integer groupType, Integer position) throws E;

	/**
	 * @param linkType 7 for a parent to child link
	 */
	protected abstract void processDataPackagingLink(ObjectIdentifier source, ObjectIdentifier destination, Integer linkType, Integer position) throws E;

	protected abstract void processDiagram(ObjectIdentifier objectId, String name, String diagram) throws E;

	protected abstract void processLineageLink(ObjectIdentifier source, ObjectIdentifier destination, ObjectIdentifier viaId, Integer systemType) throws E;

	/**
	 * A relationship to an object outside the model; as processRelationship, system type 2 from
	 * a content to its model.
	 */
	protected abstract void processExternalRelationship(ObjectIdentifier source, ObjectIdentifier destination, Integer systemType, Integer major, Integer technical, Integer groupType, Integer position) throws E;

	protected abstract void processOldSemanticLink(Integer arg0, Integer arg1, Integer arg2, String arg3, String arg4, String arg5, Integer arg6, Integer arg7, String arg8, String arg9, String arg10) throws E;

	protected abstract void processSemanticLink(Integer arg0, String arg1, byte[] arg2, Integer arg3, String arg4, byte[] arg5, String arg6, byte[] arg7, Integer arg8, String arg9, byte[] arg10) throws E;

	protected abstract void processSteward(ObjectIdentifier objectId, Integer stewardId, String stewardName) throws E;

	/**
	 * @param modelId identifies the model of the content
	 */
	protected abstract void processContent(ObjectIdentifier modelId, String name, String nativeId, String importDate, String modelKey) throws E;
}
