package MITI.server.services.search;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.CustomAttribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.filters.Page;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.SearchText;
import MITI.server.services.search.lucene.LuceneSort;
import MITI.util.Pair;

import java.util.Collection;
import java.util.List;

import org.apache.lucene.search.Query;

/**
 * Search contract over the index. Every query method can throw authentication, authorization or
 * service failures.
 */
public abstract class Search {

  /**
   * Reports READY, FAILED or BUILDING for one model's index without waiting.
   */
  public abstract SearchIndexStatus getSearchIndexStatus(SessionHandle handle, ObjectIdentifier modelId)
      throws AuthenticationException, AuthorizationException, ServiceException;

  /**
   * Wait for search index creation completion
   *
   * @param handle
   * @param modelId
   * @return SearchIndexStatus
   * @throws AuthenticationException,
   *             AuthorizationException, ServiceException
   */
  public abstract SearchIndexStatus waitForSearchIndex(SessionHandle handle,
      ObjectIdentifier modelId) throws AuthenticationException,
      AuthorizationException, ServiceException;

  /**
   * Force merge all deletes in the whole lucene index.
   * 
   * @throws ServiceException
   */
  public abstract void mergeDeletes() throws ServiceException;

  /**
   * Technical and custom entity type ids are separate filters. Page bounds the returned slice, and
   * isAutoComplete marks the request as coming from auto complete.
   */
  public abstract Entity[] searchTechnicalEntities(SessionHandle handle,
      ObjectIdentifier modelId, AttributeType[] attributes,
      int[] technicalEntityTypeIds, int[] customEntityTypeIds,
      SearchText text, int[] objectIdentifierTypeIds, Page page, boolean isAutoComplete)
      throws AuthenticationException, AuthorizationException,
      ServiceException;

	/**
	 * Count counterpart of searchTechnicalEntities, taking neither attributes, page nor the auto
	 * complete flag.
	 */
	public abstract int countTechnicalEntities(SessionHandle handle,
			ObjectIdentifier modelId, int[] technicalEntityTypeIds,
			int[] customEntityTypeIds, SearchText text, int[] objectIdentifierTypeIds) 
					throws AuthenticationException, AuthorizationException, ServiceException;
   
  /**
   * <p>
   * Returns a list of auto complete textual candidates for a given entry based
   * on index inspection.
   * </p>
   * 
   */
  public abstract List<String> autoComplete(Query booleanQuery, String word, int maxResults)
      throws AuthenticationException, AuthorizationException,
      ServiceException;

  /**
   * Search object identifiers in the scope of given query and sort criteria
   * rank sorted.
   * 
   * @param query
   * @param sort
   * @param page
   * @param prioritizeTechnical if true, give technical objectIdentifiers higher priority before custom ones
	 *
   * @return List<ObjectIdentifier>
   * @throws AuthenticationException,
   *             AuthorizationException, ServiceException
   */
  public abstract List<ObjectIdentifier> search(Query query, LuceneSort sort, Page page, boolean prioritizeTechnical)
      throws AuthenticationException, AuthorizationException,
      ServiceException;

  /**
   * Overload without paging that takes an explicit identifier collection and a whitelist flag.
   */
  public abstract List<ObjectIdentifier> search(Query query, LuceneSort sort,
			boolean useWhiteList, Collection<ObjectIdentifier> objectIdentifiers, boolean removeAccess)
			throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * collectStatistics requests statistics gathering alongside the count.
	 */
	public abstract int count(Query query, boolean collectStatistics) 
    throws AuthenticationException,
          AuthorizationException, ServiceException;
  
	/**
	 * top bounds how many statistics come back, and showTechnical selects whether technical
	 * objects are included.
	 */
	public abstract SearchStatistic[] getStatistics(Query query, boolean showTechnical, int top)
    throws AuthenticationException,
          AuthorizationException, ServiceException;


  /**
   * Each result pairs an identifier with a float value, and at most maxResults are returned.
   */
  public abstract List<Pair<ObjectIdentifier, Float>> searchRelatedResults(ObjectIdentifier subject, Query query, int maxResults)
    throws AuthenticationException,
          AuthorizationException, ServiceException;

	public abstract int countCustomAttributeUsage(CustomAttribute customAttribute)
			throws AuthenticationException, AuthorizationException,
			ServiceException;

}
