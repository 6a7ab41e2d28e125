package MITI.comparison.complete;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * This class saves a list of Matches between a source and a destination model.
 * <p/> 
 *
 */
public class Matches {
	/**
	 * srcEntities is defined by number objects in source model
	 */
	private Entity [] srcEntities;

	/**
	 * srcParentEntities is also defined by number objects in source model
	 */
	private int [] srcParentEntities;
	
	/**
	 * dstEntities is also defined by number objects in source model
	 */
	private Entity [] dstEntities;

	/**
	 * srcModelId for the source model
	 */
	private int srcModelId;
	
	/**
	 * dstModelId for the destination model
	 */
	private int dstModelId;
	
	/**
	 * The arrays stay null until load reads a header line, so lookups need load first.
	 */
	public Matches(int srcModelId, int dstModelId) {
		super();
		this.srcModelId = srcModelId;
		this.dstModelId = dstModelId;
	}
	
	/**
	 * A missing file leaves this object empty.
	 */
	public void load(File file) {
	    Scanner scanner = null;
		try {
		    scanner = new Scanner(file, StandardCharsets.UTF_8.name());
		    //read file line by line
		    boolean firstLine = true;
		    while(scanner.hasNextLine()) {
		        String line = scanner.nextLine();
		        processLine(line, firstLine);
		        // Only the very first line is the header. If it is empty it is skipped, and no
		        // other line sizes the arrays.
		        firstLine = false;
		    }
		}
		catch (FileNotFoundException e) {
			//  no matches list found
		}
		finally {
		    if (scanner != null) {
		    	scanner.close();
		    }
		}
	}
	
	public static void printLine(Writer writer, ComparedObjects comparedObjects) throws IOException {
		ComparedObjects parentObjects = comparedObjects.getOwner();
		Entity srcParent = parentObjects != null ? parentObjects.getSrcObject() : null;
		Entity dstParent = parentObjects != null ? parentObjects.getDstObject() : null;

		//  note, added objects have null in the source, deleted in destination
		//  and output only the source
		if (comparedObjects.getSrcObject() != null && comparedObjects.getDstObject() != null) {
			printEntity(writer, comparedObjects.getSrcObject(), srcParent);
			writer.write("=");
			printEntity(writer, comparedObjects.getDstObject(), dstParent);
			writer.write("\n");
		} else if (comparedObjects.getSrcObject() != null && comparedObjects.getDstObject() == null) {
			printEntity(writer, comparedObjects.getSrcObject(), srcParent);
			writer.write("=");
			writer.write("\n");
		}
	}
	
	/**
	 * Print the source or destination entity
	 * @param writer
	 * @param entity
	 * @param parentEntity
	 * @throws IOException
	 */
	private static void printEntity(Writer writer, Entity entity, Entity parentEntity) throws IOException {
		// For example, object 12 of type 7 with parent 3 writes "12:7:3", and without a parent
		// writes "12:7:".
		writer.write(String.valueOf(entity.getId().getObjectId()));
	    writer.write(":");
	    writer.write(String.valueOf(entity.getEntityType().getId()));
	    writer.write(":");
	    if (parentEntity != null) {
		    writer.write(String.valueOf(parentEntity.getId().getObjectId()));
	    }
	}
	
	private void processLine(String line, boolean firstLine) {
		if (line.isEmpty()) {
			return;
		}
		
		// The line is split at the first '=' only, and lines without one are ignored.
		int equalsPosition = line.indexOf("=");
		if (equalsPosition != -1) {
			String srcValue = line.substring(0, equalsPosition);
			String dstValue = line.substring(equalsPosition + 1, line.length());
			if (firstLine) {
				//  first entry represents the number objects
				int numberObjects = Integer.valueOf(srcValue);
				// Sized count + 1 so that ids 1..count index directly. Slot 0 is unused, and 0 in
				// srcParentEntities means no parent. For example, "5=" gives arrays of length 6.
				srcEntities = new Entity[numberObjects + 1];
				srcParentEntities = new int[numberObjects + 1];
				dstEntities = new Entity[numberObjects + 1];
			} else {
				Entity srcEntity = processEntity(srcValue, srcModelId, true);
				Entity dstEntity = processEntity(dstValue, dstModelId, false);
				if (srcEntity != null) {
					putSrcEntity(srcEntity);
				}
				// The destination is recorded only when the source parsed, and is stored under the
				// source object id.
				if (srcEntity != null && dstEntity != null) {
					putDstEntity(srcEntity, dstEntity);
				}
			}
		}
	}

	/**
	 * Both the source and the destination will specify the entities using the following format:
	 * &lt;id&gt;:&lt;entity type&gt;:&lt;parent object id&gt;
	 * @param value
	 * @param modelId
	 * @param isSrc
	 * @return
	 */
	private Entity processEntity(String value, int modelId, boolean isSrc) {
		if (value != null && !value.isEmpty()) {
			String [] tokens = value.split(":");
			// Missing tokens become "", which fails to parse, so an entry without both id and type
			// yields null. The parent is optional.
			String entityIdString = tokens.length >= 1 ? tokens[0] : "";
			String entityTypeString = tokens.length >= 2 ? tokens[1] : "";
			String parentIdString = tokens.length >= 3 ? tokens[2] : "";
			try {
				Integer entityId = Integer.valueOf(entityIdString);
				Integer entityType = Integer.valueOf(entityTypeString);
				Entity entity = new Entity();
				entity.setId(new ObjectIdentifier(modelId, entityId));
				entity.setEntityType(new EntityType(entityType.intValue(), 0));
				//  only save the parent ID for the source model
				if (parentIdString != null && !parentIdString.isEmpty()) {
					int parentId = Integer.valueOf(parentIdString);
					if (isSrc) {
						srcParentEntities[entityId] = parentId;
					}
				}
				return entity;
			} catch (NumberFormatException exception) {
				return null;
			}
		}
		
		return null;
	}
	
	public void putSrcEntity(Entity entity) {
		srcEntities[entity.getId().getObjectId()] = entity;
	}

	public void putDstEntity(Entity srcEntity, Entity dstEntity) {
		dstEntities[srcEntity.getId().getObjectId()] = dstEntity;
	}
	
	public Entity getSrcEntity(ObjectIdentifier id) {
		// Ids index the arrays directly, so an id above the header count throws
		// ArrayIndexOutOfBoundsException.
		return srcEntities[id.getObjectId()];
	}
	
	public Entity getDstEntity(ObjectIdentifier id) {
		return dstEntities[id.getObjectId()];
	}
	
	public Entity getSrcParentEntity(Entity entity) {
		int parentObjectId = srcParentEntities[entity.getId().getObjectId()];
		return parentObjectId != 0 ? srcEntities[parentObjectId] : null;
	}
}
