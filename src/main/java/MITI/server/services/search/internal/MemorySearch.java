/*
 * Indexes the objects of models in memory and answers search queries over them with Lucene. The
 * add and delete methods write through one IndexWriter and commit after each change, while every
 * search opens a fresh reader on the same directory, so queries see only committed documents. Each
 * object becomes one document holding its serialized identifier, its model id, its names, a
 * lowercased sort key and its element type. nameQuery, modelQuery and the type filters are joined
 * as filter clauses. The set of indexed model ids backs the index status, which is ready only
 * after a model was added and committed.
 */
package MITI.server.services.search.internal;

import MITI.MIRException;
import MITI.messages.MIRServices.SVCC;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRModelObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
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
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.server.services.search.SearchIndexStatus;
import MITI.server.services.search.SearchStatistic;
import MITI.server.services.search.lucene.LuceneSort;
import MITI.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.IntPoint;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.apache.lucene.util.BytesRef;

/**
 * The search service over the models of a MIR XML directory structure held in memory: each object
 * of an added model is a document of a Lucene index in memory, with its identifier, model, name
 * and entity type (its MIR element type, in the MIR profile that the search profiles read).
 * Technical entities are those of the models; custom entities and custom attributes are not held,
 * so no query finds them.
 */
public class MemorySearch extends SearchInternal {

	/** Fields of the documents. */
	public static final String ID = "id", MODEL = "model", NAME = "name", FULL_NAME = "fullname", TYPE = "type", SORT = "sort";

	private MIRMixCache cache;
	/**
	 * Holds the whole index in memory; the writer and every reader opened by search share it.
	 */
	private ByteBuffersDirectory directory = new ByteBuffersDirectory();
	/**
	 * The one writer for all index changes; each changing method commits so that readers opened
	 * afterwards see the change.
	 */
	private IndexWriter writer;
	/**
	 * Ids of the models added and not deleted since; getSearchIndexStatus reports ready only for
	 * these.
	 */
	private Set<Integer> models = new TreeSet<Integer>();

	/**
	 * @param cache loads the models of the contents and identifies their objects
	 */
	public MemorySearch(MIRMixCache cache) throws ServiceException {
		this.cache = cache;
		try {
			// StandardAnalyzer splits the TextField names into lowercase words, which is why
			// nameQuery lowercases its text before building terms.
			writer = new IndexWriter(directory, new IndexWriterConfig(new StandardAnalyzer()));
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * @return the query of the objects whose name holds the word, or a word that starts with the
	 *         text before a trailing '*', or is the text
	 */
	public static Query nameQuery(String text) {
		// Lowercasing matches the analyzed NAME words and the lowercased FULL_NAME values; e.g.
		// "Cust*" becomes the prefix "cust", which matches the name "Customer Orders" by its first
		// word and by its whole name.
		String word = text.toLowerCase(Locale.ROOT).trim();
		BooleanQuery.Builder query = new BooleanQuery.Builder();
		if (word.endsWith("*")) {
			word = word.substring(0, word.length() - 1);
			// A prefix on NAME matches any word of the name or physical name; on FULL_NAME it
			// matches the start of the whole name.
			query.add(new PrefixQuery(new Term(NAME, word)), Occur.SHOULD);
			query.add(new PrefixQuery(new Term(FULL_NAME, word)), Occur.SHOULD);
		} else {
			// A single word matches a NAME word; text with spaces, such as "customer orders",
			// matches only through FULL_NAME, which holds the whole lowercased name as one term.
			query.add(new TermQuery(new Term(NAME, word)), Occur.SHOULD);
			query.add(new TermQuery(new Term(FULL_NAME, word)), Occur.SHOULD);
		}
		// With only SHOULD clauses, a document has to match at least one of them.
		return query.build();
	}

	/**
	 * @return the query of the objects of the model
	 */
	public static Query modelQuery(int modelId) {
		// Model ids are indexed as decimal strings in an untokenized field, so this is an exact
		// match.
		return new TermQuery(new Term(MODEL, String.valueOf(modelId)));
	}

	private static Query typeQuery(int[] types) {
		// Matches the documents whose TYPE point equals any of the given element types.
		return IntPoint.newSetQuery(TYPE, types);
	}

	private static Query and(Query... queries) {
		BooleanQuery.Builder query = new BooleanQuery.Builder();
		for (Query clause : queries) {
			if (clause != null) {
				// Every FILTER clause has to match but none adds to the score; null clauses are
				// skipped so callers can pass optional filters.
				query.add(clause, Occur.FILTER);
			}
		}
		return query.build();
	}

	/* Indexing */

	/**
	 * Adds the objects of the model of the content (or of the model) with the given identifier.
	 */
	@Override
	public void addModel(ObjectIdentifier modelOid) throws AuthenticationException, AuthorizationException, ServiceException {
		// The identifier may name a content, whose model is loaded through the cache, or a model
		// itself; any other object fails the cast and is reported as a ServiceException.
		MIRObject object = cache.getMirObject(modelOid);
		try {
			MIRModel model = object instanceof MIRContent ? cache.loadModel((MIRContent) object) : (MIRModel) object;
			if (model == null) {
				throw new ServiceException(SVCC.ERR_SPECIFIED_PATH_DOES_NOT_EXIST.getMessage(new Object[] { String.valueOf(modelOid) }));
			}
			// Removing the model's documents first makes adding a model again replace its entries
			// instead of duplicating them.
			writer.deleteDocuments(modelQuery(model.getModelId()));
			// Indexes each object collected from the model; addDocument skips those without
			// identifier or name.
			for (MIRObject child : new ObjectCollector<MIRObject>(null).collect(model)) {
				addDocument(child);
			}
			// The id is recorded only after the commit, so the status turns ready only once
			// searches can see the documents.
			writer.commit();
			models.add(model.getModelId());
		} catch (MIRException | IOException | IllegalArgumentException | ClassCastException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteModel(ObjectIdentifier modelOid) throws AuthenticationException, AuthorizationException, ServiceException {
		MIRObject object = cache.getMirObject(modelOid);
		// Resolves the model as addModel does, and falls back to the model id inside the
		// identifier when the object can no longer be found.
		MIRModel model = object instanceof MIRContent ? ((MIRContent) object).getModel() : object != null ? object.getRootModel() : null;
		int modelId = model != null ? model.getModelId() : modelOid.getModelId();
		try {
			writer.deleteDocuments(modelQuery(modelId));
			writer.commit();
			models.remove(modelId);
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	@Override
	public void addObject(ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, ServiceException {
		MIRObject object = cache.getMirObject(oid);
		if (object == null) {
			throw new ServiceException(SVCC.ERR_SPECIFIED_PATH_DOES_NOT_EXIST.getMessage(new Object[] { String.valueOf(oid) }));
		}
		try {
			// Deleting by the serialized identifier first turns this into a replace for an object
			// already indexed.
			writer.deleteDocuments(new Term(ID, oid.serialize()));
			addDocument(object);
			writer.commit();
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteObject(ObjectIdentifier oid) throws AuthenticationException, AuthorizationException, ServiceException {
		try {
			// Deleting an identifier that has no document changes nothing.
			writer.deleteDocuments(new Term(ID, oid.serialize()));
			writer.commit();
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	private void addDocument(MIRObject object) throws IOException {
		ObjectIdentifier id = cache.getObjectIdentifier(object);
		String name = object.getName();
		// Objects without an identifier or a non-empty name could not be found or shown, so they
		// get no document.
		if (id == null || name == null || name.isEmpty()) {
			return;
		}
		Document document = new Document();
		document.add(new StringField(ID, id.serialize(), Field.Store.YES));
		// Not stored: modelQuery only uses it to filter or delete by model.
		document.add(new StringField(MODEL, String.valueOf(object.getRootModel().getModelId()), Field.Store.NO));
		// Only this first NAME value is stored, so the name read back from a hit is the object's
		// name, not its physical name.
		document.add(new TextField(NAME, name, Field.Store.YES));
		if (object instanceof MIRModelObject && !((MIRModelObject) object).getPhysicalName().isEmpty()) {
			// Indexing the physical name under NAME as well lets a search word match either name.
			document.add(new TextField(NAME, ((MIRModelObject) object).getPhysicalName(), Field.Store.NO));
		}
		// The whole lowercased name as a single term, for phrases and whole-name prefixes that the
		// separate NAME words cannot match.
		document.add(new StringField(FULL_NAME, name.toLowerCase(Locale.ROOT), Field.Store.NO));
		// Lowercased so that name order ignores case; the sort built by sort() reads this field.
		document.add(new SortedDocValuesField(SORT, new BytesRef(name.toLowerCase(Locale.ROOT))));
		// Indexed as a point for the set filter of typeQuery and stored separately, because points
		// cannot be read back from a hit.
		document.add(new IntPoint(TYPE, object.getElementType()));
		document.add(new StoredField(TYPE, object.getElementType()));
		writer.addDocument(document);
	}

	@Override
	public void mergeDeletes() throws ServiceException {
		try {
			// Purges the documents removed by earlier deletes from the segments, then commits so
			// new readers see the merged index.
			writer.forceMergeDeletes();
			writer.commit();
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Models are indexed as they are added: an added model is ready, any other failed.
	 */
	@Override
	public SearchIndexStatus getSearchIndexStatus(SessionHandle handle, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, ServiceException {
		// Resolves the model as deleteModel does; an unknown identifier, or a model never added or
		// deleted since, reports FAILED.
		MIRObject object = cache.getMirObject(modelId);
		MIRModel model = object instanceof MIRContent ? ((MIRContent) object).getModel() : object != null ? object.getRootModel() : null;
		return model != null && models.contains(model.getModelId()) ? SearchIndexStatus.READY : SearchIndexStatus.FAILED;
	}

	@Override
	public SearchIndexStatus waitForSearchIndex(SessionHandle handle, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, ServiceException {
		// Indexing completes inside addModel, so there is nothing to wait for.
		return getSearchIndexStatus(handle, modelId);
	}

	@Override
	public void logSearchQuery(SessionHandle session, ObjectIdentifier maid, String queryString) {
		SVCC.DBG_SEARCH_QUERY.log(new Object[] { String.valueOf(maid), queryString });
	}

	/* Searching */

	private interface Search<T> {
		/**
		 * Has to build its whole result before returning, because the reader it searches is closed
		 * right after.
		 */
		T run(IndexSearcher searcher) throws IOException;
	}

	private <T> T search(Search<T> search) throws ServiceException {
		// A new reader for each search sees the latest commit; try-with-resources closes it even
		// when the search throws.
		try (DirectoryReader reader = DirectoryReader.open(directory)) {
			return search.run(new IndexSearcher(reader));
		} catch (IOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	private static Sort sort(LuceneSort sort) {
		// Both name orders use the lowercased SORT field; any other choice, null included, ranks
		// by relevance.
		return sort == LuceneSort.NAME || sort == LuceneSort.BUSINESS_NAME ? new Sort(new SortField(SORT, SortField.Type.STRING)) : Sort.RELEVANCE;
	}

	private static ObjectIdentifier id(IndexSearcher searcher, ScoreDoc hit) throws IOException {
		return ObjectIdentifier.deserialize(searcher.storedFields().document(hit.doc).get(ID));
	}

	private static int all(IndexSearcher searcher) {
		// Lucene needs a positive number of hits, so an empty index still asks for one; maxDoc
		// counts every document, deleted ones included, so no hit is cut off.
		return Math.max(1, searcher.getIndexReader().maxDoc());
	}

	private Query technicalQuery(ObjectIdentifier modelId, int[] technicalEntityTypeIds, int[] customEntityTypeIds, SearchText text, int[] objectIdentifierTypeIds) {
		// custom entities are not held: asking for custom types only finds nothing
		if ((technicalEntityTypeIds == null || technicalEntityTypeIds.length == 0) && customEntityTypeIds != null && customEntityTypeIds.length > 0) {
			return new TermQuery(new Term(TYPE, ""));
		}
		MIRObject object = modelId != null ? cache.getMirObject(modelId) : null;
		// An identifier that resolves to no model leaves the search spanning all indexed models.
		MIRModel model = object instanceof MIRContent ? ((MIRContent) object).getModel() : object != null ? object.getRootModel() : null;
		// Without text every document passes the name part; technical types and identifier types
		// are two separate filters, so when both are given a hit has to satisfy both.
		return and(text != null ? nameQuery(text.getText()) : new MatchAllDocsQuery(),
				model != null ? modelQuery(model.getModelId()) : null,
				technicalEntityTypeIds != null && technicalEntityTypeIds.length > 0 ? typeQuery(technicalEntityTypeIds) : null,
				objectIdentifierTypeIds != null && objectIdentifierTypeIds.length > 0 ? typeQuery(objectIdentifierTypeIds) : null);
	}

	/**
	 * The entities (identifier, name, type) of the objects of the model whose name matches the
	 * text, in name order, the page of them asked for.
	 */
	@Override
	public Entity[] searchTechnicalEntities(SessionHandle handle, ObjectIdentifier modelId, AttributeType[] attributes, int[] technicalEntityTypeIds,
			int[] customEntityTypeIds, SearchText text, int[] objectIdentifierTypeIds, Page page, boolean isAutoComplete)
			throws AuthenticationException, AuthorizationException, ServiceException {
		Query query = technicalQuery(modelId, technicalEntityTypeIds, customEntityTypeIds, text, objectIdentifierTypeIds);
		return search(searcher -> {
			// Lucene returns the top offset plus size hits and the loop skips the first offset of
			// them; e.g. offset 20 and size 10 fetch 30 hits and keep hits 20 to 29. Without a
			// page every document is taken.
			int offset = page != null ? page.getOffset() : 0;
			int size = page != null ? page.getSize() : all(searcher);
			TopDocs hits = searcher.search(query, Math.max(1, offset + size), sort(LuceneSort.NAME));
			List<Entity> entities = new ArrayList<Entity>();
			for (int i = offset; i < hits.scoreDocs.length && entities.size() < size; i++) {
				Document document = searcher.storedFields().document(hits.scoreDocs[i].doc);
				// The entity type is rebuilt from the stored element type through the MIR profile,
				// which gives its display name and system type.
				int type = document.getField(TYPE).numericValue().intValue();
				Entity entity = new Entity();
				entity.setId(ObjectIdentifier.deserialize(document.get(ID)));
				entity.setName(document.get(NAME));
				entity.setEntityType(RepositoryProfiles.getEntityType(type, RepositoryProfiles.getEntitySystemType(type)));
				entities.add(entity);
			}
			return entities.toArray(new Entity[entities.size()]);
		});
	}

	@Override
	public int countTechnicalEntities(SessionHandle handle, ObjectIdentifier modelId, int[] technicalEntityTypeIds, int[] customEntityTypeIds, SearchText text,
			int[] objectIdentifierTypeIds) throws AuthenticationException, AuthorizationException, ServiceException {
		Query query = technicalQuery(modelId, technicalEntityTypeIds, customEntityTypeIds, text, objectIdentifierTypeIds);
		// Uses the same query as searchTechnicalEntities, so the count agrees with the hits that
		// paging walks through.
		return search(searcher -> searcher.count(query));
	}

	/**
	 * The names of the objects the query finds that start with the word, each once, in name order.
	 */
	@Override
	public List<String> autoComplete(Query booleanQuery, String word, int maxResults) throws AuthenticationException, AuthorizationException, ServiceException {
		// Appending '*' turns the word into a prefix query, which the query passed in narrows
		// further.
		Query query = and(booleanQuery, nameQuery(word + "*"));
		return search(searcher -> {
			Set<String> names = new LinkedHashSet<String>();
			for (ScoreDoc hit : searcher.search(query, all(searcher), sort(LuceneSort.NAME)).scoreDocs) {
				String name = searcher.storedFields().document(hit.doc).get(NAME);
				// A prefix can match a later word or the physical name, so only names whose
				// display text starts with the word are kept; the set drops repeats, keeps name
				// order and takes nothing more once maxResults names are held.
				if (name.toLowerCase(Locale.ROOT).startsWith(word.toLowerCase(Locale.ROOT)) && names.size() < maxResults) {
					names.add(name);
				}
			}
			return new ArrayList<String>(names);
		});
	}

	@Override
	public List<ObjectIdentifier> search(Query query, LuceneSort sort, Page page, boolean prioritizeTechnical)
			throws AuthenticationException, AuthorizationException, ServiceException {
		return search(searcher -> {
			int offset = page != null ? page.getOffset() : 0;
			int size = page != null ? page.getSize() : all(searcher);
			// Paged as in searchTechnicalEntities, but in the order asked for.
			TopDocs hits = searcher.search(query, Math.max(1, offset + size), sort(sort));
			List<ObjectIdentifier> ids = new ArrayList<ObjectIdentifier>();
			for (int i = offset; i < hits.scoreDocs.length && ids.size() < size; i++) {
				ids.add(id(searcher, hits.scoreDocs[i]));
			}
			return ids;
		});
	}

	/**
	 * The objects the query finds, kept to the given identifiers (white list) or without them.
	 */
	@Override
	public List<ObjectIdentifier> search(Query query, LuceneSort sort, boolean useWhiteList, Collection<ObjectIdentifier> objectIdentifiers, boolean removeAccess)
			throws AuthenticationException, AuthorizationException, ServiceException {
		List<ObjectIdentifier> ids = new ArrayList<ObjectIdentifier>();
		// Runs the unpaged search, then keeps the listed identifiers for a white list and the
		// unlisted ones otherwise; a null collection lists nothing, so a white list then yields
		// nothing and the other mode yields every hit.
		for (ObjectIdentifier id : search(query, sort, null, true)) {
			boolean listed = objectIdentifiers != null && objectIdentifiers.contains(id);
			if (listed == useWhiteList) {
				ids.add(id);
			}
		}
		return ids;
	}

	@Override
	public int count(Query query, boolean collectStatistics) throws AuthenticationException, AuthorizationException, ServiceException {
		return search(searcher -> searcher.count(query));
	}

	@Override
	public int count(Query query, boolean business, Collection<ObjectIdentifier> models, boolean continuos)
			throws AuthenticationException, AuthorizationException, ServiceException {
		BooleanQuery.Builder inModels = new BooleanQuery.Builder();
		// Each model adds an alternative clause, so a hit may lie in any of them; with no models
		// the query is counted as given.
		for (ObjectIdentifier model : models != null ? models : new ArrayList<ObjectIdentifier>()) {
			inModels.add(modelQuery(model.getModelId()), Occur.SHOULD);
		}
		Query counted = models == null || models.isEmpty() ? query : and(query, inModels.build());
		return search(searcher -> searcher.count(counted));
	}

	/**
	 * How many objects of each entity type the query finds, the most frequent first, at most top
	 * of them.
	 */
	@Override
	public SearchStatistic[] getStatistics(Query query, boolean showTechnical, int top) throws AuthenticationException, AuthorizationException, ServiceException {
		if (!showTechnical) {
			// Only technical entities are indexed, so without them there is nothing to count.
			return new SearchStatistic[0];
		}
		Map<Integer, Integer> counts = search(searcher -> {
			// The TreeMap keeps the counts keyed by type id in ascending order.
			Map<Integer, Integer> types = new TreeMap<Integer, Integer>();
			for (ScoreDoc hit : searcher.search(query, all(searcher)).scoreDocs) {
				types.merge(searcher.storedFields().document(hit.doc).getField(TYPE).numericValue().intValue(), 1, Integer::sum);
			}
			return types;
		});
		List<SearchStatistic> statistics = new ArrayList<SearchStatistic>();
		for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
			statistics.add(new SearchStatistic(count.getKey(), count.getValue()));
		}
		// The list sort is stable, so equal counts keep ascending type order; e.g. counts {3: 5,
		// 12: 9, 20: 5} with top 2 give type 12 (9) and then type 3 (5).
		statistics.sort((a, b) -> Integer.compare(b.getCount(), a.getCount()));
		return statistics.subList(0, Math.min(top, statistics.size())).toArray(new SearchStatistic[0]);
	}

	@Override
	public List<Pair<ObjectIdentifier, Float>> searchRelatedResults(ObjectIdentifier subject, Query query, int maxResults)
			throws AuthenticationException, AuthorizationException, ServiceException {
		return search(searcher -> {
			List<Pair<ObjectIdentifier, Float>> results = new ArrayList<Pair<ObjectIdentifier, Float>>();
			// One extra hit is fetched so that dropping the subject itself still leaves up to
			// maxResults others.
			for (ScoreDoc hit : searcher.search(query, maxResults + 1).scoreDocs) {
				ObjectIdentifier id = id(searcher, hit);
				if (!id.equals(subject) && results.size() < maxResults) {
					results.add(new Pair<ObjectIdentifier, Float>(id, hit.score));
				}
			}
			return results;
		});
	}

	/**
	 * Custom attributes are not held: none is used.
	 */
	@Override
	public int countCustomAttributeUsage(CustomAttribute customAttribute) throws AuthenticationException, AuthorizationException, ServiceException {
		// No document has a field of this name, so the count is zero.
		return search(searcher -> searcher.count(new TermQuery(new Term("custom." + customAttribute.getId(), ""))));
	}

	/**
	 * The next hits after the last one of the previous page, their identifiers added to numbers.
	 */
	@Override
	public ScoreDoc searchAfter(ScoreDoc last, int size, Query query, LuceneSort sort, boolean business, boolean groups, List<ObjectIdentifier> numbers)
			throws AuthenticationException, AuthorizationException, ServiceException {
		return search(searcher -> {
			// Lucene continues after last, which has to come from a search with the same query and
			// sort; asking for at least one hit keeps the count valid.
			TopDocs hits = searcher.searchAfter(last, query, Math.max(1, size), sort(sort), true);
			// Starting from last means a search with no further hits returns last unchanged.
			ScoreDoc next = last;
			for (ScoreDoc hit : hits.scoreDocs) {
				numbers.add(id(searcher, hit));
				next = hit;
			}
			return next;
		});
	}
}
