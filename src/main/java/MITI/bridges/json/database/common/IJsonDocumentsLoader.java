package MITI.bridges.json.database.common;

import MITI.MIRException;

import java.io.PrintWriter;
import java.util.Set;

/**
 * Reads the collections of a document database and a sample of their documents.
 */
public interface IJsonDocumentsLoader
{
	/**
	 * The names of the collections of the database.
	 */
	Set<String> getAllCollectionsNames() throws MIRException;

	/**
	 * Writes the documents of a collection as a JSON array.
	 */
	void saveJsonDocumentsToFile(String collectionName, PrintWriter writer) throws MIRException;
}
