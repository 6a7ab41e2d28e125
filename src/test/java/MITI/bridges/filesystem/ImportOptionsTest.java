package MITI.bridges.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.apache.hadoop.fs.Path;
import org.junit.jupiter.api.Test;

/**
 * The folder that a partition pattern makes one data set.
 */
class ImportOptionsTest {

	/**
	 * A [dataset] marker followed by '/' names its own folder; otherwise the folder is the path
	 * before the first marker (a folder of column partitions, or of the files of a data set).
	 */
	@Test
	void thePartitionedFolderOfAPattern() {
		ImportOptions options = new ImportOptions();
		options.setFolderRootPath("/data");
		options.setPartitionsFilter("[orders]\\**;sales/{year}/*.csv;logs/[app]");

		assertEquals(Arrays.asList("[orders]/**"), options.getDirectoryRelatedCustomerDefinedPartitionedPattern(new Path("file:/data/orders")));
		assertEquals(Arrays.asList("sales/{year}/*.csv"), options.getDirectoryRelatedCustomerDefinedPartitionedPattern(new Path("/data/sales")));
		assertEquals(Arrays.asList("logs/[app]"), options.getDirectoryRelatedCustomerDefinedPartitionedPattern(new Path("/data/logs")));
		assertNull(options.getDirectoryRelatedCustomerDefinedPartitionedPattern(new Path("/data")));
	}
}
