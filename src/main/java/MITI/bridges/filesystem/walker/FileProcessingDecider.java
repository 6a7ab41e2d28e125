/*
 * Interface for deciding whether a file path should be processed.
 */
package MITI.bridges.filesystem.walker;

import MITI.MIRException;

import java.io.IOException;

import org.apache.hadoop.fs.Path;

public interface FileProcessingDecider {
	boolean canProcessFile(Path newFilePath) throws IOException, MIRException;
}
