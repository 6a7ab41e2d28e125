/*
 * Declares the internal search operations on top of Search: adding and deleting models and single
 * objects in the index, logging a user's query string, paging through query matches and counting
 * them. Every operation except logging can fail with an authentication, authorization or service
 * exception.
 */
package MITI.server.services.search.internal;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.search.Search;
import MITI.server.services.search.lucene.LuceneSort;

import java.util.Collection;
import java.util.List;

import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;

public abstract class SearchInternal extends Search {

	public abstract void addModel(ObjectIdentifier modelOid) throws AuthenticationException, AuthorizationException, ServiceException;
	public abstract void deleteModel(ObjectIdentifier modelOid) throws AuthenticationException, AuthorizationException, ServiceException;
	public abstract void addObject(ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, ServiceException;
	public abstract void deleteObject(ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, ServiceException;
	public abstract void logSearchQuery(SessionHandle session, ObjectIdentifier maid, String queryString);
	/**
	 * The caller supplies the ScoreDoc to continue after and a page size, and a ScoreDoc is the
	 * only value handed back.
	 */
	public abstract ScoreDoc searchAfter(ScoreDoc last, int size, Query query, LuceneSort sort, boolean business, boolean groups, List<ObjectIdentifier> numbers) throws AuthenticationException, AuthorizationException, ServiceException;
	/**
	 * The flag named continuos is passed through as is, beside the query, the business flag and
	 * the models to count within.
	 */
	public abstract int count(Query query, boolean business, Collection<ObjectIdentifier> models, boolean continuos) throws AuthenticationException, AuthorizationException, ServiceException;
	
}
