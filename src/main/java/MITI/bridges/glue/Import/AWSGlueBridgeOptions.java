package MITI.bridges.glue.Import;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRAmazonGlue.MBI_AWSGLUE;
import MITI.util.MiscParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AWS Glue specific options
 */
public class AWSGlueBridgeOptions
{
    /** Import all jobs. */
    private boolean	m_importAllJobs = false;
    
    /** Jobs to import. */
    private List<String> m_jobsToImport = new ArrayList<String>();

    /** AWS Region. */
    private String	m_awsRegion = "us-west-2";
    
    /** AWS AccessKey. */
    private String	m_awsAccessKey = "";

    /** AWS SecretKey. */
    private String	m_awsSecretKey = "";

    /** True if we use code graph instead of code parsing. */
    private boolean m_useGraph = false;
    
    /** Constructor.
     */
    private AWSGlueBridgeOptions() { 
    	super();
    }
    
	/**
	 * AWSGlueBridgeOptions factory.
	 * @param	options - options.
	 * @return Created AWSGlueBridgeOptions object.
	 */
    public static AWSGlueBridgeOptions create(BridgeOptions options) {
    	// The constructor is private, so every instance comes from here and the field defaults for
    	// region and keys are always overwritten.
    	AWSGlueBridgeOptions awsGlueBridgeOptions = new AWSGlueBridgeOptions();
 
    	String value = options.getValue(MBI_AWSGLUE.BP_JOBS_LIST);
    	// Only the exact value "*" selects all jobs. A null value throws NullPointerException.
    	if (value.equals("*")) {
    		awsGlueBridgeOptions.m_importAllJobs = true;
    	} else {
	    	// The list is semicolon-separated and names are not trimmed, so "a; b" gives "a" and "
	    	// b". String.split drops trailing empty entries ("a;b;" gives [a, b]), but an empty
	    	// value gives [""].
	    	String [] jobLists = value.split(";");
	    	awsGlueBridgeOptions.m_jobsToImport.addAll(Arrays.asList(jobLists));
    	}
    	
    	awsGlueBridgeOptions.m_awsRegion = options.getValue(MBI_AWSGLUE.BP_REGION);
    	awsGlueBridgeOptions.m_awsAccessKey = options.getValue(MBI_AWSGLUE.BP_ACCESS_KEY);
    	awsGlueBridgeOptions.m_awsSecretKey = options.getValue(MBI_AWSGLUE.BP_SECRET_KEY);
        
    	List<String> customOptions = MiscParams.parse(options.getValue(MBI_AWSGLUE.BP_MISCELLANEOUS));
    	// Matches a whole parsed token only. "-useGraph" must appear as its own option.
    	awsGlueBridgeOptions.m_useGraph = customOptions.contains("-useGraph");

    	return awsGlueBridgeOptions;
    }
    
    /**
     * @return true to import all jobs.
     */
    public boolean isImportAllJobs() {
    	return m_importAllJobs;
    }
    /**
     * @return job list to import.
     */
    public List<String> getJobsToImport() {
    	return m_jobsToImport;
    }
    /**
     * @return	AWS region.
     */
    public String getAwsRegion() {
    	return m_awsRegion;
    }
    /**
     * @return	AWS AccessKey.
     */
    public String getAwsAccessKey() {
    	return m_awsAccessKey;
    }
    /**
     * @return	AWS SecretKey.
     */
    public String getAwsSecretKey() {
    	return m_awsSecretKey;
    }
    /**
     * @return <code>true</code> if we use the code graph instead of the code.
     */
    public boolean useGraph() {
    	return m_useGraph;
    }
	/**
	 * @return parameters declarations applicable to AWSGlueBridgeOptions
	 */
	public static Parameters getParameters()
	{
		Parameters parameters = new Parameters();
    	parameters.addParameter(MBI_AWSGLUE.BP_REGION, false, null, Parameter.OpenMode.READ, true);
    	parameters.addParameter(MBI_AWSGLUE.BP_ACCESS_KEY, false, null, Parameter.OpenMode.DEFAULT, true);
    	parameters.addParameter(MBI_AWSGLUE.BP_SECRET_KEY, false, null, Parameter.OpenMode.DEFAULT, true);
    	parameters.addParameter(MBI_AWSGLUE.BP_JOBS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);
    	parameters.addParameter(MBI_AWSGLUE.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}
}
