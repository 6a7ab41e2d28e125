/*
 * Fetches secrets from AWS Secrets Manager, obtains temporary credentials, and downloads bucket
 * objects into a local staging directory through hand-signed SigV4 query-string requests.
 * getAccessToken signs an STS AssumeRole GET with a caller's key pair and parses the XML
 * credentials. getImdsAccessToken reads instance credentials from the metadata service in three
 * chained requests. ObjectUrl splits a bucket URL into signing inputs and builds presigned GET
 * URLs. downloadStorageObjects pages through listings with a marker shared with listStorageObjects
 * and calls downloadObject for each key.
 */
package MITI.CloudIdentity;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.cloudidentity.CloudIdentityToken.Credential;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.util.StringDigest;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueRequest;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueResponse;

/**
 * Amazon cloud identity implementation
 */
public class AmazonCloudIdentity extends CloudProvider {
	
	/**
	 * The token endpoint is called with PUT and the credentials resource with GET by
	 * getImdsAccessToken; every IMDS URL is built on this base.
	 */
	static final String AWS_IMDS_EC2_METADATA_SERVICE_URL = "http://169.254.169.254/";
	static final String AWS_IMDS_API_TOKEN_END_POINT =  AWS_IMDS_EC2_METADATA_SERVICE_URL + "latest/api/token";
	static final String AWS_IMDS_INSTANCE_IDENTITY_END_POINT = AWS_IMDS_EC2_METADATA_SERVICE_URL +
			"latest/meta-data/identity-credentials/ec2/security-credentials/ec2-instance";
	static final String AWS_IMDS_SECURITY_CREDENTIALS_RESOURCE = AWS_IMDS_EC2_METADATA_SERVICE_URL +
			"latest/meta-data/iam/security-credentials/";
	
	static final String AWS_STS_HOST_COMMON_PART = "amazonaws.com";
	static final String AWS_STS_SERVICE_NAME = "sts";
	static final String AWS_STS_DEFAULT_REGION = "us-east-1";
	/**
	 * The host is the service, region and common part joined by dots, and the default endpoint
	 * prefixes it with https, so getAccessToken always signs for the default region.
	 */
	static final String AWS_STS_DEFAULT_HOST = AWS_STS_SERVICE_NAME + "." + AWS_STS_DEFAULT_REGION + "." + AWS_STS_HOST_COMMON_PART;
	static final String AWS_STS_DEFAULT_ENDPOINT = "https://" + AWS_STS_DEFAULT_HOST;
	/**
	 * Prefixed to the secret key to form the first HMAC key in deriveSignKey.
	 */
	static final String AWS_REQUEST_SIGNING_V4_TAG = "AWS4";
	/**
	 * Last element of the credential scope and the final input of the key-derivation chain.
	 */
	static final String AWS_REQUEST_TERMINATION_STRING = "aws4_request";
	static final String AWS_REQUEST_SIGNING_ALGORITHM_NAME_JAVA = "HmacSHA256";
	static final String AWS_REQUEST_SIGNING_ALGORITHM_NAME_AWS = "AWS4-HMAC-SHA256";
	static final String AWS_REQUEST_ASSUMEROLE_ACTION = "AssumeRole";
	static final String AWS_REQUEST_ASSUMEROLE_VERSION = "2011-06-15";
	/**
	 * Sent unencoded in the query string, which works because it holds only letters and
	 * underscores.
	 */
	static final String AWS_REQUEST_ASSUMEROLE_DEFAULT_ROLESESSIONNAME = "MITI_CLOUD_IDENTITY_ASSUMEROLE_SESSION";

	/**
	 * Missing map entries come back as null, which makes getAwsSecret fall back to the client's
	 * default credentials.
	 */
	@Override
	public String getSecret(String secretFullName, final Map<CloudProviderOption, String> storageOptions) throws Exception {
		return getSecret(secretFullName,
				storageOptions.get(CloudProviderOption.ACCESS_KEY_ID),
				storageOptions.get(CloudProviderOption.SECRET_ACCESS_KEY)
				);
	}
	
	/**
	 * Passes no keys, so the Secrets Manager client always resolves its default credentials.
	 */
	@Override
	public String getSecret(String secretFullName) throws Exception {
		return getSecret(secretFullName, null, null);
	}
	
	
	/**
	 * Get from AWS secret manager the secret value (string / byte array)
	 * if input string <i>secretFullName</i> is valid AWS secret resource descriptor:
	 * <br> <code>arn:aws:secretsmanager:&lt;region&gt;:&lt;secret-id&gt;:...&lt;secret-name&gt;</code>
	 * <p>
	 * The <i>amazon_region</i> is parsed from the descriptor.
	 * Refer to {@link #getAwsSecret(String, String, String, String, String)} for details.
	 * </p>
	 * @param secretFullName - candidate to SecretsManager secret resource FULL name as:
	 * <br> <code>arn:aws:secretsmanager:&lt;region&gt;:&lt;secret-id&gt;:...&lt;secret-name&gt;</code>
	 * @param accessKeyId 		[optional] input AWS access key
	 * @param secretAccessKey	[optional] corresponding AWS secret key
	 * @return secret value or null if <i>secretFullName</i> is not a valid descriptor
	 */
	public static String getSecret(String secretFullName, String accessKeyId, String secretAccessKey) {
		String secret = null;
		if (secretFullName != null && !secretFullName.isEmpty()) {
			String amazonRegion = null;
			String secretUID = null;
			String secretName = null;
			// An ARN split on ':' gives at least seven fields when it carries a secret name;
			// shorter input leaves the result null without calling AWS.
			String[] nameArgs = secretFullName.split(":");
			if (nameArgs != null && nameArgs.length >= 7) {
				// get secret from amazon secret manager:
				amazonRegion	= nameArgs[3];
				secretUID 		= nameArgs[6];
				// The region comes from field index 3, while the whole descriptor, not a single
				// field, is sent as the secret id.
				secret = getAwsSecret(accessKeyId, secretAccessKey, amazonRegion, secretFullName, null);
			}}
		return secret;
	}
	
	/**
	 * Get from AWS secret manager the secret value (string / byte array).
	 * <p>If <i>accessKeyId</i> or <i>secretAccessKey</i> is empty then the client's default
	 * credentials are used.
	 * </p>
	 * @param accessKeyId		[in] 	aws access key ID
	 * @param secretAccessKey	[in]	aws secret key
	 * @param amazonRegion		[in] 	amazon service region
	 * @param secretName 		[in]	secret name
	 * @param secretVersion		[in]	secret version [optional]
	 * @return aws secret string value 
	 * {@link SecretsManagerClient#getSecretValue(GetSecretValueRequest)}
	 */
	public static String getAwsSecret(String accessKeyId, String secretAccessKey,
			String amazonRegion, String secretName, String secretVersion
			) {
		String secret = null;
		final SecretsManagerClient awsSecretClient;
		Object secretValue = null;
		// Both keys must be non-empty to use an explicit provider; if either is null or empty, the
		// builder keeps its own credential resolution.
		if (	accessKeyId == null || accessKeyId.isEmpty() ||
				secretAccessKey == null || secretAccessKey.isEmpty()
			) {
			awsSecretClient = SecretsManagerClient.builder()
					.region(Region.of(amazonRegion))
					.build();
		} else {
			awsSecretClient = SecretsManagerClient.builder()
					.credentialsProvider(new AwsCredentialsProvider() { 
						public AwsCredentials resolveCredentials() {
							return AwsBasicCredentials.create(accessKeyId, secretAccessKey);
						}
					})
					.region(Region.of(amazonRegion))
			.build();			
		}

		// With a null version the builder leaves the field unset, so the request names no version.
		GetSecretValueRequest secretValueRequest =  GetSecretValueRequest.builder()
				.secretId(secretName)
				.versionId(secretVersion)
				.build();
		GetSecretValueResponse secretValueResponse =
				awsSecretClient.getSecretValue(secretValueRequest);
		
		// A string payload is returned as is; otherwise the binary payload is Base64-decoded and
		// turned into a String with the platform charset.
		if (secretValueResponse.secretString() != null) {
			secret = secretValueResponse.secretString();
		} else {
			secret = new String(Base64.getDecoder().decode(secretValueResponse.secretBinary().asByteBuffer()).array());
		}
		return secret;
	}
	
	/***********************************************************************************************************/
	/*************************************** AWS SIGNING REQUEST ROUTINES **************************************/
	/***********************************************************************************************************/

	static public String byteArrayToHex(byte[] a) {
		// Each byte becomes two lowercase hex digits, with negatives formatted unsigned, e.g.
		// {0x0a, -1} gives "0aff", so the output is twice the input length.
		StringBuilder sb = new StringBuilder(a.length * 2);
		for(byte b: a)
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	/**
	 * Returns the raw HMAC-SHA256 bytes of data, encoded with the inherited request encoding,
	 * under the given key; callers hex-encode it only for the final signature.
	 */
	static byte[] signHmacSHA256(String data, byte[] key) throws Exception  {
		String algorithm = AWS_REQUEST_SIGNING_ALGORITHM_NAME_JAVA;
		Mac mac = Mac.getInstance(algorithm);
		mac.init(new SecretKeySpec(key, algorithm));
		return mac.doFinal(data.getBytes(REQUEST_DEFAULT_ENCODING));
	}

	/**
	 * Each HMAC result becomes the key for the next step: the date stamp, then region, service and
	 * terminator. The order and the yyyyMMdd date must match the credential scope, or the service
	 * rejects the signature.
	 */
	static byte[] deriveSignKey(String secretKey, String dateStamp, String region, String service) throws Exception {
		byte[] signKey = signHmacSHA256(dateStamp, (AWS_REQUEST_SIGNING_V4_TAG + secretKey).getBytes("UTF-8"));
		signKey = signHmacSHA256(region, signKey);
		signKey = signHmacSHA256(service, signKey);
		signKey = signHmacSHA256(AWS_REQUEST_TERMINATION_STRING, signKey);
		return signKey;
	}
	
	/**
	 * Builds a presigned STS AssumeRole GET signed with the caller's key pair for the role in
	 * ASSUME_ROLE_ARN, sends it, and returns the temporary credentials from the XML reply.
	 */
	@Override
	public CloudIdentityToken getAccessToken(String accessUrl, Map<CloudProviderOption, String> params) throws Exception {
		String accessKeyId = params.get(CloudProviderOption.ACCESS_KEY_ID);
		String secretAccessKey = params.get(CloudProviderOption.SECRET_ACCESS_KEY);
		String roleArn = params.get(CloudProviderOption.ASSUME_ROLE_ARN);
		
		URL url = null;
		StringDigest sha256 = StringDigest.getSha256();
		// One UTC instant feeds both the full timestamp and the date stamp so the scope date and
		// X-Amz-Date cannot fall on different days.
		ZonedDateTime zdt = ZonedDateTime.now( ZoneId.of( "UTC" ) );
		String amzDate = DateTimeFormatter.ofPattern( "yyyyMMdd'T'HHmmss'Z'" ).format( zdt );
		String dateStamp = DateTimeFormatter.ofPattern( "yyyyMMdd" ).format( zdt );
		String region = AWS_STS_DEFAULT_REGION;
		String host = AWS_STS_DEFAULT_HOST;
		String endpoint = AWS_STS_DEFAULT_ENDPOINT;
		// Scope format is date/region/service/aws4_request; the same string goes into
		// X-Amz-Credential and into the string to sign, so both must match.
		String credentialScope = dateStamp + "/" + region + "/" + AWS_STS_SERVICE_NAME + "/" + AWS_REQUEST_TERMINATION_STRING;
	    // A GET carries no body, so the payload hash is the SHA-256 of the empty byte sequence.
	    String payloadHash = sha256.update("".getBytes(REQUEST_DEFAULT_ENCODING)).toString();
	    byte[] signingKey = deriveSignKey(secretAccessKey, dateStamp, region, AWS_STS_SERVICE_NAME);
		
		// Only the host header is signed, and canonicalHeaders must end with a newline before the
		// blank separator line below.
		String httpRequestMethod = "GET";
		String canonicalUri = "/";
		String canonicalHeaders = "host:" + host + "\n";
		String signedHeaders = "host";
		
		// query arguments should be sorted by name for signing completeness:
		String canonicalQueryString =
				"Action=" + AWS_REQUEST_ASSUMEROLE_ACTION +
				"&RoleArn="	+ URLEncoder.encode(roleArn, REQUEST_DEFAULT_ENCODING) +
				"&RoleSessionName="	+ AWS_REQUEST_ASSUMEROLE_DEFAULT_ROLESESSIONNAME +
				"&Version="	+ AWS_REQUEST_ASSUMEROLE_VERSION +
				"&X-Amz-Algorithm=" + AWS_REQUEST_SIGNING_ALGORITHM_NAME_AWS +
				"&X-Amz-Credential=" + URLEncoder.encode(accessKeyId + "/" + credentialScope, REQUEST_DEFAULT_ENCODING) +
				"&X-Amz-Date=" + amzDate +
				"&X-Amz-SignedHeaders=" + signedHeaders;
		
		// build canonical request identifying the request authorize eventually:		
		String canonicalRequest = httpRequestMethod + "\n" +
		        canonicalUri + "\n" +
		        canonicalQueryString + "\n" +
		        canonicalHeaders + "\n" +
		        signedHeaders + "\n" +
		        payloadHash;
		
		// build string needs to sign:
		String stringToSign = AWS_REQUEST_SIGNING_ALGORITHM_NAME_AWS + "\n" +
			    amzDate + "\n" +
			    credentialScope + "\n" +
			    sha256.update(canonicalRequest.getBytes(REQUEST_DEFAULT_ENCODING)).toString();
		
		// generate signature:
		String signature = byteArrayToHex(signHmacSHA256(stringToSign, signingKey));

		// Add signature (plain text) to the query string parameters:
		String canonicalQueryStringToken = canonicalQueryString + "&X-Amz-Signature=" + signature;		// final string
		// The signature is appended after the signed query string, so it is not part of what it
		// signs; changing any earlier parameter invalidates it.
		url = new URL(endpoint + canonicalUri + "?" + canonicalQueryStringToken);
		
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// Asking for the response message sends the request; getInputStream then throws an
		// IOException for error statuses, so an STS failure surfaces as an exception.
		con.getResponseMessage();
	    InputStream is = con.getInputStream();
	    String respone = RestUtil.readStream(is, REQUEST_DEFAULT_ENCODING);
	    String attrSessionToken = null, attrAccessKeyId = null, attrSecretAccessKey = null, attrExpiration = null;
	    
	    Element element;
	    // Credentials are looked up under AssumeRoleResult then Credentials; if either level is
	    // missing, all four values stay null.
	    Element rootElement = XmlUtil.getFirstElement(XmlUtil.parseString(respone), "AssumeRoleResult");
	    if (rootElement != null) {
	    	rootElement = XmlUtil.getFirstElement(rootElement, "Credentials");
	    }
	    if (rootElement != null) {
	    	if ((element = XmlUtil.getFirstElement(rootElement, Credential.ACCESS_KEY_ID.getName()))!= null)
	    		attrAccessKeyId = XmlUtil.getElementValue(element);
	    	if ((element = XmlUtil.getFirstElement(rootElement, Credential.SECRET_ACCESS_KEY.getName())) != null)
	    		attrSecretAccessKey = XmlUtil.getElementValue(element);
	    	if ((element = XmlUtil.getFirstElement(rootElement, Credential.SESSION_TOKEN.getName()))!= null)
	    		attrSessionToken = XmlUtil.getElementValue(element);
	    	if ((element = XmlUtil.getFirstElement(rootElement, Credential.EXPIRATION.getName()))!= null)
	    		attrExpiration = XmlUtil.getElementValue(element);
	    }
		
		// A missing child element puts a null value for that credential into the token rather than
		// failing.
		return new CloudIdentityToken()
				.putCredentials(Credential.ACCESS_KEY_ID, attrAccessKeyId)
				.putCredentials(Credential.SECRET_ACCESS_KEY, attrSecretAccessKey)
				.putCredentials(Credential.SESSION_TOKEN, attrSessionToken)
				.putCredentials(Credential.EXPIRATION, attrExpiration);
	}
	
	/**
	 * JSON response of IMDS security credentials request
	 */
	static class AccessTokenRespons {
		/**
		 * Field names match the JSON keys exactly because Gson binds by field name; Gson builds
		 * this class through its no-argument constructor, so a key absent from the reply leaves
		 * its field as the empty string.
		 */
		public String Code = "";
		public String LastUpdated = "";
		public String Type = "";
		public String AccessKeyId = "";
		public String SecretAccessKey = "";
		public String Token = "";
		public String Expiration = "";
	}
	
	/**
	 * Three chained metadata calls: a PUT for a session token, a GET listing the credentials
	 * resource to get a name, then a GET of the credentials under that name, whose JSON fills the
	 * token.
	 */
	@Override
	public CloudIdentityToken getImdsAccessToken(String role) throws Exception {
		URL url = new URL(AWS_IMDS_API_TOKEN_END_POINT);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// Asks for a session token valid for 600 seconds; it is sent back in the header of both
		// later GETs.
		con.setRequestProperty("X-aws-ec2-metadata-token-ttl-seconds", "600");
		con.setRequestMethod("PUT");
		String httpResponseMsg = con.getResponseMessage();
		
		CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log(new Object[] {"Amazon response message of get 'API token' request: '"
				+ httpResponseMsg + "'. URL: '" + url + "'"});

        // The response body is the session token itself.
        String apiToken = RestUtil.readStream(con.getInputStream(), REQUEST_DEFAULT_ENCODING);

        url = new URL(AWS_IMDS_SECURITY_CREDENTIALS_RESOURCE);
		con = (HttpURLConnection) url.openConnection();
		con.setRequestProperty("X-aws-ec2-metadata-token", apiToken);
		con.setRequestMethod("GET");

		httpResponseMsg = con.getResponseMessage();
        // The listing body is trimmed and used as the single path element appended to the resource
        // URL below.
        String instance = RestUtil.readStream(con.getInputStream(), REQUEST_DEFAULT_ENCODING).trim();
        
		CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log(new Object[] {"Amazon response message of get 'EC2 instance' request: '"
				+ httpResponseMsg + "'. URL: '" + url + "'"});

		url = new URL(AWS_IMDS_SECURITY_CREDENTIALS_RESOURCE + instance);
		con = (HttpURLConnection) url.openConnection();
		con.setRequestProperty("X-aws-ec2-metadata-token", apiToken);
		con.setRequestMethod("GET");		
		
		httpResponseMsg = con.getResponseMessage();
		CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log(new Object[] {"Amazon response message of get IMDS token request: '"
				+ httpResponseMsg + "'. URL: '" + url + "'"});

        String imdsToken = RestUtil.readStream(con.getInputStream(), REQUEST_DEFAULT_ENCODING).trim();
		// The credentials JSON is mapped onto AccessTokenRespons, and its four credential fields
		// are copied into the returned token.
		AccessTokenRespons accessTokenResp = new GsonBuilder().create().fromJson(imdsToken, AccessTokenRespons.class);

		// put IMDS token fields:
		return new CloudIdentityToken()
				.putCredentials(Credential.ACCESS_KEY_ID, accessTokenResp.AccessKeyId)
				.putCredentials(Credential.SECRET_ACCESS_KEY, accessTokenResp.SecretAccessKey)
				.putCredentials(Credential.SESSION_TOKEN, accessTokenResp.Token)
				.putCredentials(Credential.EXPIRATION, accessTokenResp.Expiration);
		
	}
	
	/**
	 * Splits a bucket URL into protocol, host, path and host labels, then builds presigned GET
	 * URLs for objects in that bucket.
	 */
	static class ObjectUrl {
		private String imvProtocol;
		private String imvHost;
		private String imvCanonicalUri;
		private String imvBacketName;
		private String imvService;
		private String imvRegion;
		private String imvAmazon;
		
		public ObjectUrl(String objectUrl) throws MIRException, MalformedURLException {
			URL url = new URL(objectUrl);
			imvProtocol = url.getProtocol();
			imvHost = url.getHost();
			
			imvCanonicalUri = url.getPath();
			// The leading slash is dropped so the stored path can be used as a listing prefix and
			// compared with object keys, which have no leading slash.
			imvCanonicalUri = imvCanonicalUri.startsWith("/") ? imvCanonicalUri.substring(1, imvCanonicalUri.length()) : imvCanonicalUri;
			
			// The host needs at least five dot-separated labels: for a.b.c.d.e, bucket is a,
			// service b, region c and the last part "d.e". Fewer labels throw, and labels past the
			// fifth are ignored.
			String[] hostArgs = imvHost.split("\\.");
			if (hostArgs.length >= 5) {
				imvBacketName = hostArgs[0];
				imvService = hostArgs[1];
				imvRegion = hostArgs[2];
				imvAmazon = hostArgs[3] + "." + hostArgs[4];
			} else {
				throw new MIRException("Wrong host format: '" + imvHost + "'");
			}
		}

		public String getProtocol() {
			return imvProtocol;
		}

		public String getHost() {
			return imvHost;
		}

		/**
		 * Protocol and host only; makeRestUrl appends the encoded path and query.
		 */
		public String getEndpoint() {
			return imvProtocol + "://" + imvHost;
		}

		public String getCanonicalUri() {
			return imvCanonicalUri;
		}

		public String getBacketName() {
			return imvBacketName;
		}

		public String getService() {
			return imvService;
		}

		public String getRegion() {
			return imvRegion;
		}

		public String getAmazon() {
			return imvAmazon;
		}
		
		/**
		 * Returns a URL valid for 30 seconds after amzDate; extra parameters from headers are sent
		 * as query parameters, not HTTP headers, and are covered by the signature.
		 */
		public URL makeRestUrl(CloudIdentityToken accessToken, String canonicalUri, Map<String, String> headers) throws Exception {
			URL url = null;
			String encodedCanonicalUri = null;
			String accessKeyId = accessToken.getCredentials(Credential.ACCESS_KEY_ID);
			String secretAccessKey = accessToken.getCredentials(Credential.SECRET_ACCESS_KEY);
			String sessionToken = accessToken.getCredentials(Credential.SESSION_TOKEN);
			// URLEncoder form-encodes, so '+' is turned back into %20 and %2F back into '/' to
			// keep path separators, e.g. "/dir/a b.txt" becomes "/dir/a%20b.txt".
			encodedCanonicalUri = URLEncoder.encode(canonicalUri, REQUEST_DEFAULT_ENCODING).replace("+", "%20").replace("%2F", "/");
			
			// One UTC instant gives both date formats so the scope date and X-Amz-Date agree.
			ZonedDateTime zdt = ZonedDateTime.now( ZoneId.of( "UTC" ) );
			String amzDate = DateTimeFormatter.ofPattern( "yyyyMMdd'T'HHmmss'Z'" ).format( zdt );
			String dateStamp = DateTimeFormatter.ofPattern( "yyyyMMdd" ).format( zdt );
			String httpRequestMethod = "GET";
			
			String host = getHost();
			canonicalUri = encodedCanonicalUri;
			// Only host is signed, and the trailing newline is required before the blank separator
			// line in the canonical request.
			String canonicalHeaders = "host:" + host + "\n";		// don't forget final line separator !!
			String signedHeaders = "host";
			// Region and service come from the host labels parsed in the constructor, so the scope
			// follows the bucket's own region.
			String credentialScope = dateStamp + "/" + getRegion() +
									"/" + getService() + "/" + AWS_REQUEST_TERMINATION_STRING;
			
			// query arguments should be sorted by name for signing completeness:
			String canonicalQueryString =
					"X-Amz-Algorithm=" + AWS_REQUEST_SIGNING_ALGORITHM_NAME_AWS +
					"&X-Amz-Credential=" + URLEncoder.encode(accessKeyId + "/" + credentialScope, REQUEST_DEFAULT_ENCODING) +
					"&X-Amz-Date=" + amzDate + "&X-Amz-Expires=30" +
					(sessionToken == null || sessionToken.isEmpty() ? "" : "&X-Amz-Security-Token=" + URLEncoder.encode(sessionToken, "UTF-8")) +
					"&X-Amz-SignedHeaders=" + signedHeaders
					;
			
			// The canonical string is both signed and sent, so parameters must stay in byte order:
			// the optional X-Amz-Security-Token sits between Expires and SignedHeaders, and extra
			// keys must sort after X-Amz-SignedHeaders, which lowercase keys such as marker,
			// prefix and range do.
			if (headers != null) {
				for (String headerKey : headers.keySet()) {
					canonicalQueryString += "&" + headerKey + "=" + URLEncoder.encode(headers.get(headerKey), REQUEST_DEFAULT_ENCODING).replace("+", "%20");
				}
			}

			// build canonical request identifying the request authorize eventually:		
			String canonicalRequest = httpRequestMethod + "\n" +
			        canonicalUri + "\n" +
			        canonicalQueryString + "\n" +
			        canonicalHeaders + "\n" +
			        signedHeaders + "\n" +
			        "UNSIGNED-PAYLOAD";

			// The digest hashes the canonical request, whose payload hash is the literal
			// UNSIGNED-PAYLOAD, so no body hash is computed.
			StringDigest sha256 = StringDigest.getSha256();	                    

			// build string needs to sign:
			String stringToSign = AWS_REQUEST_SIGNING_ALGORITHM_NAME_AWS + "\n" +
				    amzDate + "\n" +
				    credentialScope + "\n" +
				    sha256.update(canonicalRequest.getBytes(REQUEST_DEFAULT_ENCODING)).toString();

			// generate signature:
			String signature = byteArrayToHex(signHmacSHA256(stringToSign, deriveSignKey(secretAccessKey, dateStamp, getRegion(), getService())));

			// Add signature (plain text) to the query string parameters:
			String canonicalQueryStringToken = canonicalQueryString + "&X-Amz-Signature=" + signature;		// final string
			// The signature is added last, outside the signed query string; the path is the
			// encoded one, and the object path in canonicalUri must begin with '/'.
			url = new URL(getEndpoint() + canonicalUri + "?" + canonicalQueryStringToken);
			return url;
		}
		
	}

	/**
	 * Lists one page of keys under prefix from the bucket root, starting after the key in
	 * nextMarker. It then rewrites nextMarker in place to the last key returned, or to empty when
	 * the page is empty, which is how the caller's loop ends.
	 */
	private List<String> listStorageObjects(CloudIdentityToken accessToken, ObjectUrl objectUrl, String prefix, StringBuilder nextMarker) throws Exception {
		String marker = nextMarker.toString();
		Map<String, String> headers = new LinkedHashMap<>();
		// The insertion order of LinkedHashMap keeps marker before prefix, the sorted order the
		// signature needs; on the first call the marker is empty.
		headers.put("marker", marker);
		headers.put("prefix", prefix);
		
		HttpURLConnection con = (HttpURLConnection) objectUrl.makeRestUrl(accessToken, "/", headers).openConnection();
		con.getResponseMessage();
		
	    final String S3_RESPONE_OBJ_BODY_ATTR = "Contents";
	    final String S3_RESPONSE_OBJ_KEY_ATTR = "Key";

        String baseObjKeys = RestUtil.readStream(con.getInputStream(), REQUEST_DEFAULT_ENCODING);

	    List<String> obejctsList = new LinkedList<>();
        // Every Key element inside each Contents element is collected in document order, so the
        // last entry becomes the next marker.
        NodeList obejctsArry = XmlUtil.parseString(baseObjKeys).getElementsByTagName(S3_RESPONE_OBJ_BODY_ATTR);
		for (int i = 0; i < obejctsArry.getLength(); i++) {
			Node node = obejctsArry.item(i);
			if (node instanceof Element) {
				Element element = (Element) node;
				NodeList keys = element.getElementsByTagName(S3_RESPONSE_OBJ_KEY_ATTR);
				for (int j = 0; j < keys.getLength(); j++) {
					String objKey = keys.item(j).getTextContent();
					obejctsList.add(objKey);
				}
			}			
		}
		
		// update marker:
		nextMarker.setLength(0);
		// Clearing first means an empty page leaves the marker empty and stops the paging loop.
		if (!obejctsList.isEmpty())
			nextMarker.append(obejctsList.get(obejctsList.size() - 1));
		
        return obejctsList;
	}
	
	/**
	 * Streams one object, addressed by canonicalUri, into targetFile and replaces any earlier
	 * content of the file.
	 */
	private void downloadObject(CloudIdentityToken accessToken, ObjectUrl objectUrl, 
			String canonicalUri, File targetFile) throws Exception {
		Map<String, String> headers = new HashMap<>();
		// Sent as a signed query parameter; the open-ended range starting at byte 0 covers the
		// whole object.
		headers.put("range", "bytes=0-");			// download full
		URL url = objectUrl.makeRestUrl(accessToken, canonicalUri, headers);

		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.getResponseMessage();
		try(InputStream is = con.getInputStream();
				FileOutputStream out = new FileOutputStream(targetFile)) {
			// Copies in 16 KiB chunks until read returns -1; both streams are closed by
			// try-with-resources even on failure.
			byte[] buffer = new byte[16 * 1024];
			int count = 0; 
			while ((count = is.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		}
	}
	

	/**
	 * Iterate ALL objects under specified top level request path or first <i>maxFilesToCopy</i> objects
	 * 
	 * @param accessToken
	 * @param objectUrl
	 * @param stagingDir
	 * @param maxFilesToCopy
	 * @return local path of the requested file, or the staging directory path
	 * @throws Exception
	 */
	private String downloadStorageObjects(CloudIdentityToken accessToken, ObjectUrl objectUrl, 
			String stagingDir, int maxFilesToCopy) throws Exception {
		// Set only when a key equals the request path itself, i.e. the URL names one file; that
		// local file path is then returned instead of the directory.
		String callerProgrammicExitCode = null;
		String requestPrefix = objectUrl.getCanonicalUri();
		Files.createDirectories(new File(stagingDir).toPath());

		File outDirectory = new File(stagingDir); 
		// Absolute normalized form used by the containment check for every target file.
		Path outDirectoryPath = outDirectory.toPath().toAbsolutePath().normalize();
		StringBuilder nextMarker = new StringBuilder();
		int objectsCount = 0;
		do {
			// Pages until listStorageObjects leaves the shared marker empty.
			List<String> objectsChunk = listStorageObjects(accessToken, objectUrl, requestPrefix, nextMarker);
			// The prefix as a Path, so key matching below works by whole path elements, not by
			// string prefix; an empty prefix disables the filter.
			Path startPath = Paths.get(requestPrefix);
			for (String objKey : objectsChunk) {
				// Keys ending in '/' are folder placeholders and produce no file.
				if (objKey.endsWith("/"))
					continue; 			// is folder
				// Once maxFilesToCopy files are copied, unless it is the copy-all value, a warning
				// is logged and the marker is cleared so the do-while ends after this break; with
				// a limit of 0 the first file triggers it.
				if (objectsCount >= maxFilesToCopy && maxFilesToCopy != MIRCloudIdentity.NUMBER_OF_FILES_TO_COPY_ALL) {
					CLOUDID.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT.log(new Object[] { String.valueOf(maxFilesToCopy) });
					nextMarker.setLength(0);
					break;
				}
				
				Path objKeyPath = Paths.get(objKey);
				if (!startPath.toString().isEmpty()) {
					// Path.startsWith compares elements, so prefix "data" skips key "database/x",
					// which the listing returns because it shares the string.
					if (!objKeyPath.startsWith(startPath))
						continue;			// sibling key sharing the prefix string only
					// Keys become relative to the prefix, so "dir/sub/a.txt" under prefix "dir" is
					// stored as "sub/a.txt" in the staging directory.
					objKeyPath = startPath.relativize(objKeyPath).normalize();
					// A key equal to the prefix relativizes to an empty path, e.g. prefix and key
					// "dir/m.json"; the file is saved as "m.json" and its path becomes the return
					// value.
					if (objKeyPath.toString().isEmpty()) {
						// full path (file in the: 'requestPrefix')
						objKeyPath = startPath.getFileName();
						// local manifest file:
						callerProgrammicExitCode = new File(outDirectory, objKeyPath.toString()).getPath();
					}
				}
				File file = new File(outDirectory, objKeyPath.toString());
				Path filePath = file.toPath().toAbsolutePath().normalize();
				// A key whose resolved path leaves the staging directory or is the directory
				// itself aborts the whole copy with an exception.
				if (!filePath.startsWith(outDirectoryPath) || filePath.equals(outDirectoryPath)) {
					throw new MIRException("Object key resolves outside of the staging directory: '" + objKey + "'");
				}
				// mkdirs also creates the leaf as a directory; delete removes that leaf, or a
				// stale file already there, leaving only the parent directories for the download.
				file.mkdirs();
				file.delete();
				// The full key, not the relative path, addresses the object, with the leading
				// slash makeRestUrl needs.
				downloadObject(accessToken, objectUrl, "/" + objKey, file);											// download object
				objectsCount++;
			}
		} while (!nextMarker.toString().isEmpty());
		// Without a file named exactly by the request path, the staging directory path is
		// returned.
		return callerProgrammicExitCode != null ? callerProgrammicExitCode : outDirectory.getPath();
	}
	
	@Override
	public String copyCloudStorageObjects(String restRequstUrl, String stagingDir,
			final Map<CloudProviderOption, String> storageOptions, int maxFilesToCopy) throws Exception {

		// The token carries only the key pair from the options, and its null session token means
		// makeRestUrl adds no security-token parameter.
		return downloadStorageObjects(new CloudIdentityToken()
				.putCredentials(Credential.ACCESS_KEY_ID, storageOptions.get(CloudProviderOption.ACCESS_KEY_ID))
				.putCredentials(Credential.SECRET_ACCESS_KEY, storageOptions.get(CloudProviderOption.SECRET_ACCESS_KEY))
				.putCredentials(Credential.SESSION_TOKEN, null),
					new ObjectUrl(restRequstUrl),
					stagingDir, maxFilesToCopy);
	}
	
	@Override
	public String copyCloudStorageObjects(String restRequstUrl, String stagingDir, String accessToken, int maxFilesToCopy) throws Exception {
		
		// The access token string is passed straight to the CloudIdentityToken constructor; the
		// listing and download steps are the same as in the key-pair overload.
		return downloadStorageObjects(new CloudIdentityToken(accessToken),
				new ObjectUrl(restRequstUrl),
				stagingDir, maxFilesToCopy);
	}
	
}
