/*
 * Models one SQL query inside an embedded transformation: a Type byte plus links to query tables,
 * union sides, a parent query and child queries, a top join and a top union. Each link is
 * two-sided: every add or remove writes both this object's field and the matching field or
 * collection on the other object, so the two ends never disagree. Collection links stay null until
 * first used and go back to null when emptied, and readers treat null as empty. The query's
 * meta-class, built once and shared, describes the Type attribute and the seven links by name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRSqlQuery extends MIREmbeddedTransformation {

	public MIRSqlQuery() {
		super();
	}

	public MIRSqlQuery(MIRSqlQuery from) {
		super();
		// Fills a fresh object from another query; only what setFrom copies is carried over.
		setFrom(from);
	}

	public Object clone() {
		return new MIRSqlQuery(this);
	}

	public short getElementType() {
		return MIRElementType.SQL_QUERY;
	}

	public void setFrom(MIR_Object source) {
		// The Type byte is copied only when the source is itself a SQL query, so copying from
		// another element kind leaves aType at 0.
		super.setFrom(source);
		if (source.isInstanceOf(MIRElementType.SQL_QUERY))
			setType(((MIRSqlQuery) source).getType());
	}

	//{{ PARENT LINK

	 public MIRObject getParent() {
		// A query nested under another query reports that query as its parent before any parent
		// known to the superclass.
		if (hasSubOfSqlQuery != null)
			return hasSubOfSqlQuery;
		return super.getParent();
	}

	public int getParentCount() {
		// Adds one for the enclosing query, if any, to the superclass count.
		return ((hasSubOfSqlQuery != null) ? 1 : 0) + super.getParentCount();
	}


	//}} PARENT LINK

	//{{ TYPE

	protected transient byte aType = 0;

	public final void setType(byte value) {
		aType = value;
	}

	public final byte getType() {
		return aType;
	}

	//}} TYPE

	//{{ CALLQUERYTABLE

	protected transient MIRObjectCollection<MIRQueryTable> callQueryTables = null;

	protected MIRObjectCollection<MIRQueryTable> getCallQueryTableCollection() {
		// The returned collection is stored back in the field, so later calls and the null checks
		// in the other accessors see the same collection.
		callQueryTables = MIRObjectCollections.get(callQueryTables, MIRSdkCollection.Type.OBJECT);
		return callQueryTables;
	}

	public SortedSet<MIRQueryTable> getCallQueryTables() {
		// Passes the field itself, which may be null when no table is linked.
		return MIRObjectCollections.<MIRQueryTable>sortedSet(callQueryTables);
	}


	public final void addCallQueryTable(MIRQueryTable table) {
		if (table == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "CallQueryTable"}));
		// The checks run in order, so a null table fails before any other test and no state
		// changes unless every check passes.
		if (table._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "CallQueryTable"}));
		// A table may be called by only one query; it has to be removed from its current query
		// before it can be added here.
		if (table.hasCalledBySqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "CalledBySqlQuery"}));
		if ((callQueryTables != null) && (callQueryTables.contains(table)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "CallQueryTable"}));
		getCallQueryTableCollection().add(table);
		// The back-pointer is set only after the add, so the table points here exactly when this
		// collection holds it.
		table.hasCalledBySqlQuery = this;
	}

	public final int getCallQueryTableCount() {
		if (callQueryTables != null)
			return callQueryTables.size();
		return 0;
	}

	public final boolean containsCallQueryTable(MIRQueryTable table) {
		if ((table != null) && (callQueryTables != null))
			return callQueryTables.contains(table);
		return false;
	}

	public final MIRQueryTable getCallQueryTable(String name) {
		if (callQueryTables != null)
			return callQueryTables.get(name);
		return null;
	}

	public final Iterator<MIRQueryTable> getCallQueryTableIterator() {
		if (callQueryTables != null)
			return callQueryTables.iterator();
		// With no tables linked the iterator comes from an empty set, so callers can loop without
		// a null check.
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeCallQueryTable(MIRQueryTable table) {
		if ((table != null) && (callQueryTables != null)) {
			if (callQueryTables.remove(table) == true) {
				table.hasCalledBySqlQuery = null;
				// The collection goes back to null once emptied, which keeps "null means none"
				// true for getCallQueryTableCount and the other readers.
				if (callQueryTables.isEmpty() == true)
					callQueryTables = null;
				return true;
			}
		}
		return false;
	}

	public final void removeCallQueryTables() {
		if (callQueryTables != null) {
			// Every table's back-pointer is cleared before the collection is dropped, so no table
			// is left pointing at this query.
			Iterator i = callQueryTables.iterator();
			while (i.hasNext()) {
				((MIRQueryTable) i.next()).hasCalledBySqlQuery = null;
			}
			callQueryTables = null;
		}
	}

	//}} CALLQUERYTABLE

	//{{ LEFTOFQUERYUNION

	protected transient MIRQueryUnion hasLeftOfQueryUnion = null;

	public final void addLeftOfQueryUnion(MIRQueryUnion source) {
		if (source == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "LeftOfQueryUnion"}));
		if (source._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "LeftOfQueryUnion"}));
		// This side holds one union at a time: re-adding the same union throws CANNOT_ADD_TWICE, a
		// different one throws ALREADY_LINKED, so the old link has to be removed first.
		if (hasLeftOfQueryUnion != null) {
			if (hasLeftOfQueryUnion._equals(source))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "LeftOfQueryUnion"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "LeftOfQueryUnion"}));
		}
		// The union side is checked too, so a union already holding another query as its left side
		// is refused.
		if (source.hasLeftSqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryUnion", "LeftSqlQuery"}));
		hasLeftOfQueryUnion = source;
		hasLeftOfQueryUnion.hasLeftSqlQuery = this;
	}

	public final MIRQueryUnion getLeftOfQueryUnion() {
		return hasLeftOfQueryUnion;
	}

	public final boolean removeLeftOfQueryUnion() {
		if (hasLeftOfQueryUnion != null) {
			// Clears the union's side first, while the field still refers to it.
			hasLeftOfQueryUnion.hasLeftSqlQuery = null;
			hasLeftOfQueryUnion = null;
			return true;
		}
		return false;
	}

	//}} LEFTOFQUERYUNION

	//{{ RIGHTOFQUERYUNION

	protected transient MIRQueryUnion hasRightOfQueryUnion = null;

	public final void addRightOfQueryUnion(MIRQueryUnion source) {
		if (source == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "RightOfQueryUnion"}));
		if (source._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "RightOfQueryUnion"}));
		// Same one-at-a-time rule as the left side: the same union gives CANNOT_ADD_TWICE, any
		// other gives ALREADY_LINKED.
		if (hasRightOfQueryUnion != null) {
			if (hasRightOfQueryUnion._equals(source))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "RightOfQueryUnion"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "RightOfQueryUnion"}));
		}
		if (source.hasRightSqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryUnion", "RightSqlQuery"}));
		hasRightOfQueryUnion = source;
		hasRightOfQueryUnion.hasRightSqlQuery = this;
	}

	public final MIRQueryUnion getRightOfQueryUnion() {
		return hasRightOfQueryUnion;
	}

	public final boolean removeRightOfQueryUnion() {
		if (hasRightOfQueryUnion != null) {
			hasRightOfQueryUnion.hasRightSqlQuery = null;
			hasRightOfQueryUnion = null;
			return true;
		}
		return false;
	}

	//}} RIGHTOFQUERYUNION

	//{{ SUBOFSQLQUERY

	protected transient MIRSqlQuery hasSubOfSqlQuery = null;

	/**
	 * Links this query under a parent query; the parent's child collection is the other end of the
	 * same link that addSubSqlQuery writes from the parent side.
	 */
	public final void addSubOfSqlQuery(MIRSqlQuery source) {
		if (source == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "SubOfSqlQuery"}));
		if (source._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "SubOfSqlQuery"}));
		// A query has at most one parent, so changing it takes removeSubOfSqlQuery first.
		if (hasSubOfSqlQuery != null) {
			if (hasSubOfSqlQuery._equals(source))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "SubOfSqlQuery"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "SubOfSqlQuery"}));
		}
		hasSubOfSqlQuery = source;
		// Goes through getSubSqlQueryCollection so the parent's collection exists before the add.
		hasSubOfSqlQuery.getSubSqlQueryCollection().add(this);
	}

	public final MIRSqlQuery getSubOfSqlQuery() {
		return hasSubOfSqlQuery;
	}

	public final boolean removeSubOfSqlQuery() {
		if (hasSubOfSqlQuery != null) {
			// Removes this query from the parent's child collection and, as removeSubSqlQuery
			// does, sets that collection back to null once it is empty.
			hasSubOfSqlQuery.subSqlQueries.remove(this);
			if (hasSubOfSqlQuery.subSqlQueries.isEmpty() == true)
				hasSubOfSqlQuery.subSqlQueries = null;
			hasSubOfSqlQuery = null;
			return true;
		}
		return false;
	}

	//}} SUBOFSQLQUERY

	//{{ SUBSQLQUERY

	protected transient MIRObjectCollection<MIRSqlQuery> subSqlQueries = null;

	protected MIRObjectCollection<MIRSqlQuery> getSubSqlQueryCollection() {
		subSqlQueries = MIRObjectCollections.get(subSqlQueries, MIRSdkCollection.Type.OBJECT);
		return subSqlQueries;
	}

	public SortedSet<MIRSqlQuery> getSubSqlQueries() {
		return MIRObjectCollections.<MIRSqlQuery>sortedSet(subSqlQueries);
	}


	/**
	 * Parent-side twin of addSubOfSqlQuery: both end with this query in the child's
	 * hasSubOfSqlQuery and the child in subSqlQueries.
	 */
	public final void addSubSqlQuery(MIRSqlQuery query) {
		if (query == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "SubSqlQuery"}));
		if (query._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "SubSqlQuery"}));
		// A child already placed under any query is refused, even if that query is this one.
		if (query.hasSubOfSqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "SubOfSqlQuery"}));
		if ((subSqlQueries != null) && (subSqlQueries.contains(query)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "SubSqlQuery"}));
		getSubSqlQueryCollection().add(query);
		query.hasSubOfSqlQuery = this;
	}

	public final int getSubSqlQueryCount() {
		if (subSqlQueries != null)
			return subSqlQueries.size();
		return 0;
	}

	public final boolean containsSubSqlQuery(MIRSqlQuery query) {
		if ((query != null) && (subSqlQueries != null))
			return subSqlQueries.contains(query);
		return false;
	}

	public final MIRSqlQuery getSubSqlQuery(String name) {
		// Lookup is by name, which is why _rename updates this collection when a child is renamed.
		if (subSqlQueries != null)
			return subSqlQueries.get(name);
		return null;
	}

	public final Iterator<MIRSqlQuery> getSubSqlQueryIterator() {
		if (subSqlQueries != null)
			return subSqlQueries.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeSubSqlQuery(MIRSqlQuery query) {
		if ((query != null) && (subSqlQueries != null)) {
			if (subSqlQueries.remove(query) == true) {
				query.hasSubOfSqlQuery = null;
				if (subSqlQueries.isEmpty() == true)
					subSqlQueries = null;
				return true;
			}
		}
		return false;
	}

	public final void removeSubSqlQuerys() {
		if (subSqlQueries != null) {
			// Each child's parent pointer is cleared so the children no longer report this query
			// from getParent.
			Iterator i = subSqlQueries.iterator();
			while (i.hasNext()) {
				((MIRSqlQuery) i.next()).hasSubOfSqlQuery = null;
			}
			subSqlQueries = null;
		}
	}

	//}} SUBSQLQUERY

	//{{ TOPQUERYJOIN

	protected transient MIRQueryJoin hasTopQueryJoin = null;

	/**
	 * A query has at most one top join; the join's hasTopOfSqlQuery is its other end.
	 */
	public final void addTopQueryJoin(MIRQueryJoin source) {
		if (source == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "TopQueryJoin"}));
		if (source._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "TopQueryJoin"}));
		if (hasTopQueryJoin != null) {
			if (hasTopQueryJoin._equals(source))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "TopQueryJoin"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "TopQueryJoin"}));
		}
		// The join may serve as top of only one query.
		if (source.hasTopOfSqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryJoin", "TopOfSqlQuery"}));
		hasTopQueryJoin = source;
		hasTopQueryJoin.hasTopOfSqlQuery = this;
	}

	public final MIRQueryJoin getTopQueryJoin() {
		return hasTopQueryJoin;
	}

	public final boolean removeTopQueryJoin() {
		if (hasTopQueryJoin != null) {
			hasTopQueryJoin.hasTopOfSqlQuery = null;
			hasTopQueryJoin = null;
			return true;
		}
		return false;
	}

	//}} TOPQUERYJOIN

	//{{ TOPQUERYUNION

	protected transient MIRQueryUnion hasTopQueryUnion = null;

	/**
	 * Works like addTopQueryJoin, but against the union's hasTopOfSqlQuery field.
	 */
	public final void addTopQueryUnion(MIRQueryUnion source) {
		if (source == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SqlQuery", "TopQueryUnion"}));
		if (source._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SqlQuery", "TopQueryUnion"}));
		if (hasTopQueryUnion != null) {
			if (hasTopQueryUnion._equals(source))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SqlQuery", "TopQueryUnion"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SqlQuery", "TopQueryUnion"}));
		}
		if (source.hasTopOfSqlQuery != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryUnion", "TopOfSqlQuery"}));
		hasTopQueryUnion = source;
		hasTopQueryUnion.hasTopOfSqlQuery = this;
	}

	public final MIRQueryUnion getTopQueryUnion() {
		return hasTopQueryUnion;
	}

	public final boolean removeTopQueryUnion() {
		if (hasTopQueryUnion != null) {
			hasTopQueryUnion.hasTopOfSqlQuery = null;
			hasTopQueryUnion = null;
			return true;
		}
		return false;
	}

	//}} TOPQUERYUNION

	//{{ METALINK

	private static MIRMetaClass metaClass = staticGetMetaClass();

	 public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent meta-class comes from MIREmbeddedTransformation, matching the Java
			// superclass.
			metaClass = new MIRMetaClass(MIREmbeddedTransformation.staticGetMetaClass(),
										 MIRElementType.SQL_QUERY, "SqlQuery", false);
			// Registers the Type attribute as a Byte backed by the MIRSqlQueryType enumeration,
			// with default 0.
			new MIRMetaAttribute(metaClass, (short) 486, "Type", "java.lang.Byte", MIRSqlQueryType.class, (byte) 0);
			// Each MIRMetaLink below registers one of the seven link names used by the accessors
			// in this class.
			new MIRMetaLink(metaClass, (short) 1024, "CallQueryTable", false, (byte) 3, (short) 243, (short) 1025);
			new MIRMetaLink(metaClass, (short) 1058, "LeftOfQueryUnion", true, (byte) 1, (short) 337, (short) 1064);
			new MIRMetaLink(metaClass, (short) 1061, "RightOfQueryUnion", true, (byte) 1, (short) 337, (short) 1068);
			new MIRMetaLink(metaClass, (short) 1043, "SubOfSqlQuery", true, (byte) 2, (short) 318, (short) 1042);
			new MIRMetaLink(metaClass, (short) 1042, "SubSqlQuery", false, (byte) 3, (short) 318, (short) 1043);
			new MIRMetaLink(metaClass, (short) 1060, "TopQueryJoin", true, (byte) 0, (short) 334, (short) 1049);
			new MIRMetaLink(metaClass, (short) 1087, "TopQueryUnion", true, (byte) 0, (short) 337, (short) 1089);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		// Every instance returns the one shared meta-class.
		return staticGetMetaClass();
	}

	//}} METALINK

	//{{ RENAME

	protected void _rename(String name) {
		// The parent's collection is told of the new name while this query still carries its old
		// one, keeping lookups by name in getSubSqlQuery correct afterwards.
		if (hasSubOfSqlQuery != null) {
			hasSubOfSqlQuery.subSqlQueries.rename(this, name);
		}
		super._rename(name);
	}

	//}} RENAME
}
