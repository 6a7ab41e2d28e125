/*
 * Wraps an AWS Glue client and an S3 client, both built from one region and one static key pair,
 * to fetch Glue jobs, their script text, the dataflow graph Glue derives from a script, and
 * database, table and crawler records. Job lookups share the cached jobList field. loadJobList
 * fills it page by page, and getJobNames fills it on first use. getJob, getJobScript and getGraph
 * only read it, so one of those two must run before a job is looked up by name. getGraph chains
 * getJobScript, loadScript and the dataflow graph request, while the static readFile does its own
 * S3 read with a client of its own.
 */
package MITI.bridges.glue.Import;

import MITI.bridges.glue.Import.graph.adapter.JobGraph;
import MITI.messages.MIRModelBridge.BLIB;

import com.amazonaws.AmazonWebServiceResult;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.glue.AWSGlue;
import com.amazonaws.services.glue.AWSGlueClientBuilder;
import com.amazonaws.services.glue.model.Crawler;
import com.amazonaws.services.glue.model.Database;
import com.amazonaws.services.glue.model.GetCrawlerRequest;
import com.amazonaws.services.glue.model.GetCrawlerResult;
import com.amazonaws.services.glue.model.GetDatabaseRequest;
import com.amazonaws.services.glue.model.GetDatabaseResult;
import com.amazonaws.services.glue.model.GetDatabasesRequest;
import com.amazonaws.services.glue.model.GetDatabasesResult;
import com.amazonaws.services.glue.model.GetDataflowGraphRequest;
import com.amazonaws.services.glue.model.GetDataflowGraphResult;
import com.amazonaws.services.glue.model.GetJobsRequest;
import com.amazonaws.services.glue.model.GetJobsResult;
import com.amazonaws.services.glue.model.GetTableRequest;
import com.amazonaws.services.glue.model.GetTableResult;
import com.amazonaws.services.glue.model.Job;
import com.amazonaws.services.glue.model.Table;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.AmazonS3URI;
import com.amazonaws.services.s3.model.S3ObjectInputStream;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MIRAwsGlueClient
{
	private AWSGlue bridgeClient	= null;
	private AmazonS3 s3Client		= null;
	/**
	 * Cache of the jobs from the last loadJobList: null until the first load, and an empty list
	 * after a failed one.
	 */
	private List<Job> jobList		= null;
	
	public MIRAwsGlueClient(AWSGlueBridgeOptions bridgeOptions)
	{
		this(bridgeOptions.getAwsRegion(), bridgeOptions.getAwsAccessKey(), bridgeOptions.getAwsSecretKey());
	}
	
	/**
	 * Both clients share one credentials provider and one region, so the Glue and S3 calls act as
	 * the same account in the same region.
	 */
	public MIRAwsGlueClient(String region, String awsAccessKeyId, String awsSecretKey)
	{
		BasicAWSCredentials credentials = new BasicAWSCredentials(awsAccessKeyId, awsSecretKey);
		AWSStaticCredentialsProvider provider = new AWSStaticCredentialsProvider(credentials);
		AWSGlueClientBuilder glueBuilder = AWSGlueClientBuilder.standard();
		glueBuilder.setRegion(region);
		glueBuilder.setCredentials(provider);
		bridgeClient = glueBuilder.build();
	
		AmazonS3ClientBuilder AmazonS3Builder = AmazonS3ClientBuilder.standard();
		AmazonS3Builder.setRegion(region);
		AmazonS3Builder.setCredentials(provider);
		s3Client = AmazonS3Builder.build();
	}

	public MIRAwsGlueClient()
	{
		// Delegates to the three-argument constructor with region us-west-2 and the literal key
		// strings shown.
		this("us-west-2", "YOUR_AWS_ACCESS_KEY_ID", "YOUR_AWS_SECRET_ACCESS_KEY");
	}
	
	public boolean loadJobList()
	{
		// first load the JobName's
		GetJobsRequest request = new GetJobsRequest();
		// Requests are repeated with each next token; the jobs of all pages become the cache.
		GetJobsResult result = bridgeClient.getJobs(request);
		List<Job> jobs = new ArrayList<>();
		// The loop ends at the first non-200 page or at the last page, which has a null next
		// token. The last page's jobs are added after the loop, so a single-page answer still
		// lands in the list.
		while (isResultOk(result) && result.getNextToken() != null)
		{
			jobs.addAll(result.getJobs());
			request.setNextToken(result.getNextToken());
			result = bridgeClient.getJobs(request);
		}
		
		if (isResultOk(result))
		{
			jobs.addAll(result.getJobs());
			jobList = jobs;
			return true;
		}
		else
		{
			System.out.println("Failed to get job list. Code = " + result.getSdkHttpMetadata().getHttpStatusCode());
		}
		// On a failed page, jobs gathered from earlier pages are dropped and the cache becomes
		// empty, so callers see no jobs rather than a partial list.
		jobList = new ArrayList<>();
		return false;
	}
	
	public List<String> getJobNames()
	{
		// This local list holds names and shadows the field, which is reached through
		// this.jobList.
		List<String> jobList = new ArrayList<>();
		if (this.jobList == null)
		{
			// The boolean from loadJobList is ignored, because a failure still leaves an empty
			// list and so gives an empty name list.
			loadJobList();
		}
		for (Job job :  this.jobList)
		{
			jobList.add(job.getName());
		}
		return jobList;
	}
	
	private boolean isResultOk(AmazonWebServiceResult<?> webServiceResult)
	{
		// Only an exact HTTP 200 counts as success; any other status, including other 2xx codes,
		// is a failure.
		return webServiceResult.getSdkHttpMetadata().getHttpStatusCode() == 200;
	}
	
	private Job getJob(String name)
	{
		// Linear search by exact, case-sensitive name that returns the first match or null; the
		// field must already be filled.
		for (Job job :  jobList)
		{
			if (job.getName().equals(name))
			{
				return job;
			}
		}
		return null;
	}

	public String getJobScript(String jobName)
	{
		Job job = getJob(jobName);
		if (job != null)
		{
			// The script location is an S3 path, read through loadScript.
			return loadScript(job.getCommand().getScriptLocation());
		}
		return null;
	}
	
	private String loadScript(String path)
	{
		AmazonS3URI amazonS3URI = new AmazonS3URI(path);
		com.amazonaws.services.s3.model.S3Object s3Object = s3Client.getObject(amazonS3URI.getBucket(), amazonS3URI.getKey());
		S3ObjectInputStream contentStream = s3Object.getObjectContent();
		StringBuilder builder = new StringBuilder();
		try
		{
			int c;
			

			// Each character decoded as UTF-8 becomes one char of the result.
			InputStreamReader reader = new InputStreamReader(contentStream, StandardCharsets.UTF_8);
			while ((c = reader.read()) != -1)
			        builder.append((char) c); 
		} catch (IOException e)
		{
			// A read error is logged, and null is returned.
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return null;
		}
		return builder.toString();
	}

	public JobGraph getGraph(String jobName)
	{
		String script = getJobScript(jobName);
		
		// Null here means the job name is unknown or the script could not be read; in both cases
		// no graph request is sent.
		if (script != null)
		{
			GetDataflowGraphRequest request = new GetDataflowGraphRequest();
			// Glue parses the script text itself and answers with DAG nodes and edges, which
			// JobGraph pairs with the job record found again by name.
			request.setPythonScript(script);
			GetDataflowGraphResult result = bridgeClient.getDataflowGraph(request);
			if (isResultOk(result))
			{
				return new JobGraph(getJob(jobName), result.getDagNodes(), result.getDagEdges());
			}
		}
		// Reached for an unknown job, an unreadable script or a non-200 graph response.
		return null;
	}
	
	public List<Database>getDatabases()
	{
		GetDatabasesRequest request = new GetDatabasesRequest();
		GetDatabasesResult result = bridgeClient.getDatabases(request);
		// One request is made and the database list of that response is returned; its status is
		// not checked here.
		return result.getDatabaseList();
	
	}
	
	public Database getDatabase(String name)
	{
		GetDatabaseRequest request = new GetDatabaseRequest();
		request.setName(name);
		// As in the table and crawler lookups, the response status is not checked and its record
		// is returned as is.
		GetDatabaseResult result = bridgeClient.getDatabase(request);
		return result.getDatabase();
	}
	
	public Table getTable(String databaseName, String tableName)
	{
		GetTableRequest request = new GetTableRequest();
		request.setDatabaseName(databaseName);
		request.setName(tableName);
		GetTableResult result = bridgeClient.getTable(request);
		return result.getTable();
	}
	
	public Crawler getCrawler(String name)
	{
		GetCrawlerRequest request = new GetCrawlerRequest();
		request.setName(name);
		GetCrawlerResult result = bridgeClient.getCrawler(request);
		return result.getCrawler();
	}

	/**
	 * Builds its own S3 client fixed to us-west-2, independent of any instance's region. Error
	 * handling matches loadScript.
	 */
	public static String readFile(String path, AWSStaticCredentialsProvider provider)
	{
		AmazonS3ClientBuilder AmazonS3Builder = AmazonS3ClientBuilder.standard();
		AmazonS3Builder.setRegion("us-west-2");
		AmazonS3Builder.setCredentials(provider);
		AmazonS3 s3Client = AmazonS3Builder.build();
		AmazonS3URI amazonS3URI = new AmazonS3URI(path);
		com.amazonaws.services.s3.model.S3Object s3Object = s3Client.getObject(amazonS3URI.getBucket(), amazonS3URI.getKey());
		S3ObjectInputStream contentStream = s3Object.getObjectContent();

		StringBuilder builder = new StringBuilder();
		try
		{
			int c;
			

			// Reads raw bytes, not characters: each byte value from 0 to 255 becomes one char,
			// unlike the UTF-8 reader in loadScript.
			while ((c = contentStream.read()) != -1)
			        builder.append((char) c); 
		} catch (IOException e)
		{
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return null;
		} finally
		{
			// The per-call client is shut down after a successful read and after a read error.
			s3Client.shutdown();
		}
		return builder.toString();
	}

}
