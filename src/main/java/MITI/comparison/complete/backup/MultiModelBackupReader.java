/*
 * Collects the content records of a backup file as Content objects and returns them from call once
 * the inherited readFile has run. Every other callback is empty, so entities, attributes,
 * relationships and links in the file leave no trace. The list belongs to the instance and is
 * never cleared, so a second call appends to the same list and returns it again.
 */
package MITI.comparison.complete.backup;

import MITI.comparison.complete.Content;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.backup.BackupReader;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MultiModelBackupReader extends BackupReader<Exception> implements Callable<List<Content>> {
	
	/**
	 * Filled only by processContent, in the order the records arrive; getContents hands out this
	 * list itself rather than a copy.
	 */
	private List<Content> contents = new ArrayList<Content>();
	
    /**
     * Passes repositoryId to the base reader in the place where ModelBackupReader passes its model
     * id.
     */
    public MultiModelBackupReader(File file, int repositoryId, MIRLogger logger) {
        super(repositoryId, file);
    }

    public List<Content> getContents(){
    	return contents;
    }
    
	@Override
	public List<Content> call() throws Exception {
        // The list is returned only after readFile has returned, so it holds whatever
        // processContent received during that read.
        readFile();
        return getContents();
	}

	@Override
	protected void processCustomAttribute(Integer arg0, String arg1)
			throws Exception {
	}

	@Override
	protected void processDataPackagingLink(ObjectIdentifier arg0,
			ObjectIdentifier arg1, Integer arg2, Integer arg3) throws Exception {
	}

	@Override
	protected void processDiagram(ObjectIdentifier arg0, String arg1,
			String arg2) throws Exception {
	}

	@Override
	protected void processEntity(ObjectIdentifier arg0, Integer arg1,
			Integer arg2, Integer arg3, String arg4) throws Exception {
	}

	@Override
	protected void processAttribute(ObjectIdentifier arg0, Integer arg1,
			Integer arg2, Integer arg3, Integer arg4, String arg5)
			throws Exception {
	}

	@Override
	protected void processLineageLink(ObjectIdentifier arg0,
			ObjectIdentifier arg1, ObjectIdentifier arg2, Integer arg3)
			throws Exception {
	}

	@Override
	protected void processModel(ObjectIdentifier arg0, Integer arg1,
			Integer arg2, Integer arg3) throws Exception {
	}

	@Override
	protected void processRelationship(ObjectIdentifier arg0,
			ObjectIdentifier arg1, Integer arg2, Integer arg3, Integer arg4,
			Integer arg5, Integer arg6) throws Exception {
	}

	@Override
	protected void processExternalRelationship(ObjectIdentifier arg0,
			ObjectIdentifier arg1, Integer arg2, Integer arg3, Integer arg4,
			Integer arg5, Integer arg6) throws Exception {
	}

	@Override
	protected void processOldSemanticLink(Integer arg0, Integer arg1,
			Integer arg2, String arg3, String arg4, String arg5, Integer arg6,
			Integer arg7, String arg8, String arg9, String arg10)
			throws Exception {
	}

	@Override
	protected void processSemanticLink(Integer arg0, String arg1, byte[] arg2,
			Integer arg3, String arg4, byte[] arg5, String arg6, byte[] arg7,
			Integer arg8, String arg9, byte[] arg10) throws Exception {
	}

	@Override
	protected void processSteward(ObjectIdentifier arg0, Integer arg1,
			String arg2) throws Exception {
	}

	@Override
	protected void processContent(ObjectIdentifier modelId, String name, String nativeId, String importDate, String modelKey)
			throws Exception {
		// Copies the five values one to one without checks, so null values and repeated model ids
		// each end up in their own entry.
		Content content = new Content();
		content.setModelId(modelId);
		content.setName(name);
		content.setNativeId(nativeId);
		content.setImportDate(importDate);
		content.setModelKey(modelKey);
		contents.add(content);
	}
    }
