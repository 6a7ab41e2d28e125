/*
 * Declares the navigation surface over profiled objects: the root profile and object, iteration of
 * the links of a model, identity, attributes, parent and path lookups, classification queries such
 * as store type, case sensitivity and temporariness, and bridges between profiled objects and
 * model objects. Most lookups can fail with MIRException; getRootProfile, getRootObject,
 * getObjectDefinition, setSkipOverOlapModels and setOptions declare no checked exception.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Iterator;

public interface Profiler {

	/**
	 * Kinds of data store an object can belong to, as returned by getStoreType.
	 */
	public static enum StoreType {
		RELATIONAL,
		OLAP,
		FILE,
		LOGICAL,
		REPORT
	}

	MIRProfile getRootProfile();

	/**
	 * Yields the links of the given model object one at a time as ProfileLink instances, so
	 * callers can branch on getLinkType to tell aggregation, lineage, stitching and other
	 * relations apart.
	 */
	Iterator<ProfileLink> createIterator(ProfiledObject modelDefinition) throws MIRException;

	@Deprecated
	String getObjectIdentity(ProfiledObject object) throws MIRException;
	
	@Deprecated
	boolean isRepeatableIdentity(ProfiledObject object) throws MIRException;

	String getProfiledObjectIdentity(ProfiledObject object) throws MIRException;
			
	ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException;
	
	ProfiledObject[] getLinks(ProfiledObject object) throws MIRException;
	
	ProfiledObject getRootObject();

	ProfiledObject getRootModel(ProfiledObject object) throws MIRException;

	ProfiledObject[] getObjectPath(ProfiledObject object, ProfiledObject parent) throws MIRException;

	ProfiledObject getParent(ProfiledObject object) throws MIRException;
		
	MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException;
	
	MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException;

	MIRObject getMIRObject(ObjectIdentifier id) throws MIRException;

	ObjectDefinition getObjectDefinition(MIRObject object);

	ProfiledObject getClassifier(ProfiledObject object) throws MIRException;

	ProfiledObject getDataPackage(ProfiledObject object) throws MIRException;

	boolean isConnection(ProfiledObject object) throws MIRException;

	boolean isCaseSensitive(ProfiledObject object) throws MIRException;

	boolean isTemporary(ProfiledObject object) throws MIRException;

	StoreType getStoreType(ProfiledObject object) throws MIRException;

	ProfiledObject getReportItemParent(ProfiledObject object) throws MIRException;

	void setSkipOverOlapModels(boolean skipOverOlapModels);

	String getNativeId(ProfiledObject object) throws MIRException;

	void setRootProfile(int rootModelProfileId) throws MIRException;

	ProfiledObject getSynonymTargetSchema(ProfiledObject table) throws MIRException;

	String getChecksum(ProfiledObject profiledObject)  throws MIRException;

	void setOptions(ProfilerOptions options);
}
