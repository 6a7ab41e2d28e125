/*
 * Identifies a cached lineage tree by root version, starting object ids and trace parameters.
 * equals compares the ids as a set, and hashCode XORs their hashes, so the order of ids does not
 * matter. The modification time is left out of both, so a key with a newer time still finds the
 * stored item. LineageCache then compares the times itself and drops the stale tree.
 */
package MITI.server.services.lineage.cache;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.TraceParameters;

import java.util.Collection;

public class LineageTreeKey
	{
	// these are the 3 variables needed to uniquely identify a lineage
	private ObjectIdentifier rootVersionId;
	private long lastModificationTime;
	private Collection<ObjectIdentifier> objIds;
	private TraceParameters params;
	/**
	 * objIds is kept by reference, so the caller must not change that collection while the key
	 * sits in a map, or its hash and equality change. params may be null, giving a TraceParameters
	 * built from a null trace type. Otherwise its trace type, control type and business-trace flag
	 * are copied.
	 */
	protected LineageTreeKey(ObjectIdentifier rootVersionId, long lastModificationTime,
		Collection<ObjectIdentifier> objIds, TraceParameters params)
		{
		this.rootVersionId = rootVersionId;
		this.lastModificationTime = lastModificationTime;
		// save a reference to the objIds
		this.objIds = objIds;
		// copy the trace parameters
		this.params = new TraceParameters(params == null ? null : params.getTraceType());
		if (params != null)
			{
			this.params.setControlType(params.getControlType());
			this.params.setBusinessTrace(params.isBusinessTrace());
			}
		}
	/**
	 * Shares other's objIds collection but copies its root id and trace parameters. other.params
	 * is never null because both constructors create it.
	 */
	@SuppressWarnings("exports")
	protected LineageTreeKey(LineageTreeKey other)
		{
		this.rootVersionId = new ObjectIdentifier(other.rootVersionId);
		this.lastModificationTime = other.lastModificationTime;
		this.objIds = other.objIds;
		this.params = new TraceParameters(other.params.getTraceType());
		this.params.setControlType(other.params.getControlType());
		this.params.setBusinessTrace(other.params.isBusinessTrace());
		}

	
	public boolean equals(Object other)
		{
		if(other instanceof LineageTreeKey)
			{
			LineageTreeKey right = (LineageTreeKey)other;
			// Equal size plus containsAll means the same ids in any order: [a, b] equals [b, a].
			if(! rootVersionId.equals(right.rootVersionId))
				{
				return false;
				}
			// compare the object ids
			if(objIds.size() != right.objIds.size() ||
				! objIds.containsAll(right.objIds))
				{
				return false;
				}
			// check the trace params
			if(params.getTraceType() != right.params.getTraceType())
				{
				return false;
				}
			if(params.getControlType() != right.params.getControlType())
				{
				return false;
				}
			if(params.isBusinessTrace() != right.params.isBusinessTrace())
				{
				return false;
				}
			return true;
			}
		return false;
		}
	public int hashCode()
		{
		// start with the hash code of the root version id
		int ret = rootVersionId.hashCode();
		// add in the hashCodes of the objIds
		for(ObjectIdentifier objId: objIds)
			{
			// XOR is order independent, which matches equals. The trace parameters are not hashed,
			// so keys differing only there share a bucket but are still told apart by equals.
			ret ^= objId.hashCode();
			}
		return ret;
		}
	

	
	public ObjectIdentifier getRootVersionId()
		{
		return(rootVersionId);
		}

	/**
	 * Not part of equals or hashCode; LineageCache compares it separately to detect a stale tree.
	 */
	public long getRootLastModificationTime()
		{
		return(lastModificationTime);
		}
	}
