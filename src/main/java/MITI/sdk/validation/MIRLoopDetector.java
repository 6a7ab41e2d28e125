package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Traversal operation that, before descending into each class (type 13) or SQL view entity (type
 * 25), checks it for generalization, aggregation, foreign key and SQL view association loops and
 * logs each loop found.
 */
public class MIRLoopDetector implements MIR_Object.MIRTraversalOperation {

	private ArrayList<MIRElement> detectedInheritLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedFKLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedAggLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedAssLoopElements = new ArrayList<MIRElement>();

	/**
	 * Determines if loops occur within inheritance relations.
	 * @param startClass the root class. 
	 * @param generalizationLoopElements this list receives all elements involved in the loop.
	 * @return <code>true</code> if a loop has been detected, else <code>false</code>
	 */
	public boolean hasGeneralizationLoop(MIRClass startClass, ArrayList<MIRElement> generalizationLoopElements) {
		// Every walk keeps list as its visited set with the start at index 0. Only a return to
		// index 0 counts as a loop. Entries are never removed, so the receiving list gets every
		// element reached before the loop closed.
		ArrayList<MIRElement> list = new ArrayList<MIRElement>(16);
		list.add(startClass);
		return hasGeneralizationLoop(startClass, list, generalizationLoopElements);
	}
	private boolean hasGeneralizationLoop(MIRClass startClass, ArrayList<MIRElement> list, ArrayList<MIRElement> generalizationLoopElements) {
		Iterator<?> iterator = startClass.getGeneralizationRoleIterator();
		while (iterator.hasNext()) {
			MIRGeneralizationRole role = (MIRGeneralizationRole) iterator.next();
			// Roles without a subtype generalization have no supertypes to follow.
			if (role.getSubtypeOfGeneralization() == null) {
				continue;
			}
			Iterator<?> supertypeIterator = role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoleIterator();
			while (supertypeIterator.hasNext()) {
				role = (MIRGeneralizationRole) supertypeIterator.next();
				MIRClass cls = role.getAssociatedClass();
				// A visited element that is not the start is skipped; without this, a cycle that
				// does not pass through the start would recurse forever.
				if (list.contains(cls)) {
					if (list.get(0) == cls) {
						generalizationLoopElements.addAll(list); // the list contains all elements that are involved in one loop. 
						return true;
					}
					continue;
				}
				list.add(cls);
				if (hasGeneralizationLoop(cls, list, generalizationLoopElements)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Determines if loops occur within associations.
	 * @param startClass the root class. 
	 * @param associationLoopElements this list receives all elements involved in the loop.
	 * @return <code>true</code> if a loop has been detected, else <code>false</code>
	 */	
	private boolean hasAssociationLoop(MIRClass startClass, ArrayList<MIRElement> associationLoopElements) {
		ArrayList<MIRElement> list = new ArrayList<MIRElement>(16);
		list.add(startClass);
		return hasAssociationLoop(startClass, list, associationLoopElements);
	}
	/**
	 * Determines if loops occur within associations or inheritance hierarchies.
	 * @param startClass the root class. 
	 * @param list list to store visited elements in. 
	 * @param loopElements list to store involved elements if loop has been detected. 
	 * @return <code>true</code> if a loop has been detected, else <code>false</code>
	 */
	private boolean hasAssociationLoop(MIRClass startClass, ArrayList<MIRElement> list, ArrayList<MIRElement> loopElements) {
		Iterator<?> iterator = startClass.getAssociationRoleIterator();
		while (iterator.hasNext()) {
			MIRAssociationRole role = (MIRAssociationRole) iterator.next();
			// Only roles where this class is not the source are followed. The other, source-side
			// roles of the same association give the aggregator class.
			if (role.getSource()) {
				continue;
			}
			MIRAssociation association = role.getAssociation();
			// Plain associations are ignored; only aggregations form this kind of loop.
			if ((association == null) || !association.getAggregation()) {
				continue;
			}
			Iterator<?> associationRoleIterator = association.getAssociationRoleIterator();
			while (associationRoleIterator.hasNext()) {
				MIRAssociationRole associationRole = (MIRAssociationRole) associationRoleIterator.next();
				if (associationRole == role) {
					continue;
				}
				if (!associationRole.getSource()) {
					continue;
				}
				MIRClass aggregatorClass = associationRole.getAssociatedClass();
				if (aggregatorClass == null) {
					continue;
				}
				if (list.contains(aggregatorClass)) {
					if (list.get(0) == aggregatorClass) {
						loopElements.addAll(list); // the list contains all elements that are involved in one loop. 
						return true;
					}
					continue;
				}
				list.add(aggregatorClass);
				if (hasAssociationLoop(aggregatorClass, list, loopElements)) {
					return true;
				}
			}
		}
		// Supertypes are walked too, with the same list, so an aggregation loop that passes
		// through inheritance is also found.
		iterator = startClass.getGeneralizationRoleIterator();
		while (iterator.hasNext()) {
			MIRGeneralizationRole role = (MIRGeneralizationRole) iterator.next();
			if (role.getSubtypeOfGeneralization() == null) {
				continue;
			}
			Iterator<?> supertypeIterator = role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoleIterator();
			while (supertypeIterator.hasNext()) {
				role = (MIRGeneralizationRole) supertypeIterator.next();
				MIRClass aggregatorClass = role.getAssociatedClass();
				if (list.contains(aggregatorClass)) {
					if (list.get(0) == aggregatorClass) {
						loopElements.addAll(list); // the list contains all elements that are involved in one loop. 
						return true;
					}
					continue;
				}
				list.add(aggregatorClass);
				if (hasAssociationLoop(aggregatorClass, list, loopElements)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Determines if loops occur within SQLViewAssociations.
	 * @param startClass the root class. 
	 * @param loopElements this list receives all elements involved in the loop.
	 * @return <code>true</code> if a loop has been detected, else <code>false</code>
	 */	
	private boolean hasSQLViewAssociationLoop(MIRSQLViewEntity startClass, ArrayList<MIRElement> loopElements) {
		ArrayList<MIRElement> list = new ArrayList<MIRElement>(16);
		list.add(startClass);
		return hasSQLViewAssociationLoop(startClass, list, loopElements);
	}
	/**
	 * Determines if loops occur within SQLViewAssociations.
	 * @param startClass the root class. 
	 * @param list list to store visited elements in. 
	 * @param loopElements list to store involved elements if loop has been detected. 
	 * @return <code>true</code> if a loop has been detected, else <code>false</code>
	 */
	private boolean hasSQLViewAssociationLoop(MIRSQLViewEntity startClass, ArrayList<MIRElement> list, ArrayList<MIRElement> loopElements) {
		// Follows associations where this entity is the destination, on to their source
		// classifier.
		Iterator<?> iterator = startClass.getDestinationOfSQLViewAssociationIterator();
		while (iterator.hasNext()) {
			MIRSQLViewAssociation sqlViewAssociation = (MIRSQLViewAssociation) iterator.next();
			MIRClassifier child = sqlViewAssociation.getSourceClassifier();			
			if(child.getElementType()!=MIRElementType.SQL_VIEW_ENTITY){
				//only SQL view entities (element type 25) are followed
				continue;
			}			
			if (list.contains(child)) {
				if (list.get(0) == child) {
					loopElements.addAll(list); // the list contains all elements that are involved in one loop. 
					return true;
				}
				continue;
			}
			list.add(child);
			if (hasSQLViewAssociationLoop((MIRSQLViewEntity)child, list, loopElements)) {
				return true;
			}
						
		}
		return false;
	}
	
	/**
	 * Checks if the specified foreign key has a loop.
	 * @param startFK the foreign key to check.
	 * @param foreignKeyLoopElements this list receives all elements involved in the loop.
	 * @return
	 * 	<code>true</code> if a loop has been found, otherwise <code>false</code>
	 */
	private boolean hasForeignKeyLoop(MIRForeignKey startFK, ArrayList<MIRElement> foreignKeyLoopElements) {		
		ArrayList<MIRElement> list = new ArrayList<MIRElement>(16);
		list.add(startFK);
		return hasForeignKeyLoop(startFK, list, foreignKeyLoopElements);		
	}
	
	/**
	 * Checks if the specified foreign key has a loop.
	 * @param startFK 
	 * 	the foreign key to check.
	 * @param list 
	 *  a list collecting all visited foreign keys.
	 * @param foreignKeyLoopElements 
	 *  this list receives all elements involved in the loop.
	 * @return
	 * 	<code>true</code> if a loop has been found, otherwise <code>false</code>
	 */
	private boolean hasForeignKeyLoop(MIRForeignKey startFK, ArrayList<MIRElement> list, ArrayList<MIRElement> foreignKeyLoopElements) {
		// Only keys whose attributes all lie in their own class's primary key continue the chain;
		// any other key ends it with no loop.
		if (! FK_Belongs_PK(startFK)) {
			return false;
		}
		MIRCandidateKey primaryKey = startFK.getCandidateKey();
		if (primaryKey == null) {
			return false;
		}
		MIRClass pkClass = primaryKey.getAssociatedClass();
		if (pkClass == null) {
			return false;
		}
		// From the referenced key's class, each of its foreign keys is followed next.
		Iterator<?> iterator = pkClass.getKeyIterator();
		while (iterator.hasNext()) {
			MIRKey next = (MIRKey) iterator.next();
			if ((next == null) || (next.getElementType() != MIRElementType.FOREIGN_KEY)) {
				continue;
			}
			MIRForeignKey fk = (MIRForeignKey) next;
			if (list.contains(fk)) {
				if (list.get(0) == fk) {
					foreignKeyLoopElements.addAll(list); // the list contains all elements that are involved in one loop.
					return true;
				}
				return false;
			}
			list.add(fk);
			if (hasForeignKeyLoop(fk, list, foreignKeyLoopElements)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks whether each attribute of the specified foreign key belongs to the primary key of the foreign key's class.
	 * @param fk
	 *  the foreign key to check
	 * @return
	 *  <code>true</code> if each attribute of the foreign key belongs to the primary key, otherwise false.
	 */
	private boolean FK_Belongs_PK(MIRForeignKey fk) {
		MIRCandidateKey primaryKey = fk.getAssociatedClass().getPrimaryCandidateKey();
		if (primaryKey == null) {
			return false;
		}
		// A key with no attributes passes this check.
		Iterator<?> iterator = fk.getAttributeIterator();
		while (iterator.hasNext()) {
			MIRAttribute nextAttribute = (MIRAttribute) iterator.next();
			if (! primaryKey.containsAttribute(nextAttribute)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Starts the loop detection.
	 */
	private void hasLoop(MIRClassifier classifier) {
		// One list is reused for each check and cleared after it, so one check's members never
		// leak into the next report.
		ArrayList<MIRElement> loopElements = new ArrayList<MIRElement>();

		if (classifier.getElementType() == MIRElementType.CLASS) {
			// Classifiers in the most recently reported loop are skipped, so that loop is not
			// logged again from another member. Each new loop replaces the list rather than
			// extending it.
			if (! detectedInheritLoopElements.contains(classifier)) {			

				if (hasGeneralizationLoop((MIRClass) classifier, loopElements)) {
					MVLD.VALID_GENERALIZATION_LOOP.log(MIRValidation.buildValidationName(classifier), getLoopElementNames(loopElements));
					detectedInheritLoopElements = new ArrayList<MIRElement>(loopElements);
				}
				loopElements.clear();
			}
			
			if (! detectedAggLoopElements.contains(classifier)) {
				if (hasAssociationLoop((MIRClass) classifier, loopElements)) {
					MVLD.VALID_ASSOCIATION_LOOP.log(MIRValidation.buildValidationName(classifier), getLoopElementNames(loopElements));
					detectedAggLoopElements = new ArrayList<MIRElement>(loopElements);
				}
				loopElements.clear();
			}
			
			// Each foreign key of the class is checked separately; keys of any other type than 22
			// are skipped.
			Iterator<?> iterator = ((MIRClass) classifier).getKeyIterator();
			while (iterator.hasNext()) {
				MIRKey next = (MIRKey) iterator.next();
				if (next.getElementType() != MIRElementType.FOREIGN_KEY) {
					continue;
				}
				if (! detectedFKLoopElements.contains(next)) {
					if (hasForeignKeyLoop((MIRForeignKey) next, loopElements)) {
						MVLD.VALID_FOREIGNKEY_LOOP.log(MIRValidation.buildValidationName(next), getLoopElementNames(loopElements));
						detectedFKLoopElements = new ArrayList<MIRElement>(loopElements);
					}
					loopElements.clear();
				}
			}
		}
		else if (classifier.getElementType() == MIRElementType.SQL_VIEW_ENTITY) {
			if (! detectedAssLoopElements.contains(classifier)) {
				if (hasSQLViewAssociationLoop((MIRSQLViewEntity) classifier, loopElements)) {
					MVLD.VALID_SQLVIEWASSOCIATION_LOOP.log(MIRValidation.buildValidationName(classifier), getLoopElementNames(loopElements));
					detectedAssLoopElements = new ArrayList<MIRElement>(loopElements);
				}
				loopElements.clear();
			}			
		}
	}
	
	/**
	 * Joins names with "', '"; e.g. elements A and B give A', 'B, and an empty list gives an empty
	 * string.
	 */
	private String getLoopElementNames(ArrayList<MIRElement> list) {
		String retVal = "";
		for (int i = 0; i <list.size(); i++) {
			MIRObject element = list.get(i);
			if (! retVal.isEmpty()) {
				retVal = retVal + "', '" + MIRValidation.buildValidationName(element);
			}
			else {
				retVal = MIRValidation.buildValidationName(element);
			}			
		}
		return retVal;
	}
	
	
	/**
	 * Checks if the specified foreign key has a loop  
	 * @param foreignKey
	 *  the foreign key to check.
	 * @return
	 * 	<code>true</code> if a loop has been found, otherwise <code>false</code>
	 */
	public boolean hasFKLoop(MIRForeignKey foreignKey) {
		// Reports without logging. detectedFKLoopElements is emptied before and after, so this
		// call leaves nothing behind for later detection. list receives any loop members and is
		// then discarded.
		ArrayList<MIRElement> list = new ArrayList<MIRElement>(16);
		detectedFKLoopElements.clear();
		boolean hasLoop = hasForeignKeyLoop(foreignKey, list);
		list.clear();
		detectedFKLoopElements.clear();
		return hasLoop;
	}	
	
	/**
	 * Starts the loop detection.
	 */
	public void hasLoop(MIRObject object) throws MIRException {
		// Exceptions from the traversal propagate to the caller.
		object.depthTraversal(this);
	}

	@Override
	public boolean traverse(MIRObject obj) throws MIRException {
		// Always true, so every nested object is visited.
		return true;
	}
	@Override
	public void pre_process(MIRObject obj, boolean traverse) throws MIRException {
		// element types 13: class, 25: SQL view entity
		if ((obj.getElementType() == MIRElementType.CLASS) || (obj.getElementType() == MIRElementType.SQL_VIEW_ENTITY)) {
			hasLoop((MIRClassifier) obj);
		}
	}

	@Override
	public void post_process(MIRObject obj) {
	}
}
