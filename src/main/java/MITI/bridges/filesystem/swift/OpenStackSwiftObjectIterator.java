/*
 * Carries the processor, directory builder, Swift options and Hadoop configuration into
 * FilesIterator; ImportBridge.loadMetadata builds it and calls iterate with the container name.
 */
package MITI.bridges.filesystem.swift;

import MITI.bridges.OpenStackSwift.Import.OpenStackSwiftImportOptions;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.messages.MIRModelBridge.BLIB;

import org.apache.hadoop.conf.Configuration;

public class OpenStackSwiftObjectIterator extends FilesIterator
{

	public OpenStackSwiftObjectIterator(FileSystemProcessorAbstract fspa,
			DirectoryStructureBuilder db,
			OpenStackSwiftImportOptions options,
			Configuration config) {
		super(fspa, db, options, config);
	}

	// Only logs the requested container; no objects are listed.
	public void iterate(String root)
	{
		// The root is concatenated as is, so a null container name is logged as null rather than
		// failing.
		BLIB.DBG_DEBUG.log("Listing containers: " + root);
	}
}
