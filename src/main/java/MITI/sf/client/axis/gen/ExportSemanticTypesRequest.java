package MITI.sf.client.axis.gen;

/**
 * Asks the agent to write the semantic types of its data profiler to a file.
 */
public class ExportSemanticTypesRequest {

	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
