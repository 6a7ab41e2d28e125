/*
 * Parameter manager for the Spark import that keeps the chosen code language and registers each
 * file's entry node at most once, and only for Python.
 */
package MITI.bridges.spark.Import;

import MITI.code.astree.Node;
import MITI.code.tools.ParametersManagerBase;
import MITI.messages.MIRApacheSpark.MBI_SPRK;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

class ParametersManager extends ParametersManagerBase {
	private Set<String> processedFiles = new HashSet<> ();
	private final String language;
	
	ParametersManager(final String path, final String language) {
		super(path);
		
		this.language = language;
	}
	
	public void registerNamespaceItem(String name, Node node) {
		super.registerNamespaceItemInternal(name, node);
	}

	/**
	 * The key joins directoryPath and path with exactly one separator: where the separator is "/",
	 * "/src/" or "/src" with "a.py" both give "/src/a.py".
	 */
	public void registerEntryNode(Node node) {
		// python only, and each file's entry node is registered once
		if( MBI_SPRK.BP_LANGUAGE_ENUM_PYTHON.getId().equals( language ) && processedFiles.add( 
				directoryPath.endsWith( File.separator ) ?
						directoryPath + path : directoryPath + File.separator + path ) ){
			super.registerEntryNodeInternal(node);
		}
	}
	
	public String getLanguage() {
		return language;
	}
}
