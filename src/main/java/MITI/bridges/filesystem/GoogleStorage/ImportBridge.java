/*
 * Imports or browses Google Cloud Storage as a directory-structure model. run reads an optional
 * cloud identity token, calls init, and builds a directory builder that marks level-0 folders as
 * buckets. loadMetadata then walks the root path with a Hadoop-backed FilesIterator, using the
 * config that createOptions set up with either the token provider or a service account key file.
 * browse uses the Storage JSON API instead. listBuckets builds the shared client, listDirectories
 * fans subfolder listings out on a thread pool into a shared queue, and browse polls a
 * pending-task counter until it reaches zero before turning the queue into a model.
 */
package MITI.bridges.filesystem.GoogleStorage;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.storage.Storage;
import com.google.api.services.storage.model.Bucket;
import com.google.api.services.storage.model.Buckets;
import com.google.api.services.storage.model.Objects;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.OAuth2Credentials;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class ImportBridge extends MITI.bridges.filesystem.ImportBridge {
    private static final String SCOPE = "https://www.googleapis.com/auth/devstorage.read_only";

    private static final HttpTransport TRANSPORT = new NetHttpTransport();
    private static final JsonFactory JSON_FACTORY = new JacksonFactory();

    private static final String GS_PREFIX = "gs://";

    /**
     * Rebuilt by every listBuckets call. listDirectories tasks read it, so it must be
     * built before any listing task is submitted.
     */
    private Storage storage;
    /**
     * Holds only SCOPE, so credentials built from a JSON key in getJsonCredential are limited to
     * read-only storage access.
     */
    private static Collection<String> scopes = new ArrayList<>();

    static {
        scopes.add(SCOPE);
    }

    private ImportOptions importOptions = new ImportOptions();

    @Override
    protected void loadMetadata() throws MIRException {
        fileSystemProcessor = new FileSystemProcessor("gs", importOptions.getMisc(), logger, this);
        filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, importOptions, config);
        filesIterator.iterate(importOptions.getRootFolderPath());

        mergePartitions();
        iterateAdditionalPaths();
        filesIterator.printStatistic();
    }

    private String preparePath(String value) {
        if (!value.startsWith("gs") && value.startsWith("gs") && value.contains("://"))
            value = "gs:" + value.split(":")[1];

        // add missed prefix gs://
        if (!value.contains("://"))
            value = GS_PREFIX + value;

        // add tailed slash gs://bucket/
        if (!value.endsWith("/"))
            value += "/";
        return value;
    }

    private CloudIdentityToken cloudIdentityToken = null;

    /**
     * Returns null unless the cloudIdentityToken field is set. EXPIRE is read as a decimal string
     * of milliseconds since the epoch, because it goes straight into new Date(long).
     */
    AccessToken createGoogleOAuthAccessToken(CloudIdentityToken cloudToken) {
        AccessToken oauthAccessToken = null;
        if (cloudIdentityToken != null) {
            oauthAccessToken = new AccessToken(cloudToken.getCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN), new Date(Long.parseLong(cloudToken.getCredentials(CloudIdentityToken.Credential.EXPIRE))));
        }

        return oauthAccessToken;
    }

    String keyFilePath = "";

    @Override
    protected void createOptions(BridgeOptions options) throws MIRException {
        keyFilePath         = options.getValue(MBI_GOOGLESTORAGE.BP_KEYFILE_PATH, false);
        String misc         = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
        String path         = options.getValue(MBI_GOOGLESTORAGE.BP_ROOT_DIR, false);
        String partitions   = options.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
        String includeFilter = options.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
        String excludeFilter = options.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);

        importOptions.setFolderRootPath(preparePath(path));
        importOptions.setMiscellaneous(misc);
        importOptions.setPartitionsFilter(partitions);
        importOptions.setIncludeFilter(includeFilter);
        importOptions.setExcludeFilter(excludeFilter);
        importOptions.setSampleSize(extractSampleSize(options));

        config = new Configuration();
        config.set("fs.defaultFS", GS_PREFIX + importOptions.getBucket());

        if (cloudIdentityToken != null) {
            BLIB.DBG_DEBUG.log("Create options with Cloud Identity Access Token");
            config.set(GoogleAccessTokenProviderForHadoop.OAUTH2_CONFIG_ACCESS_TOKEN_VALUE, cloudIdentityToken.getCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN));
            config.set(GoogleAccessTokenProviderForHadoop.OAUTH2_CONFIG_ACCESS_TOKEN_EXPIRE, cloudIdentityToken.getCredentials(CloudIdentityToken.Credential.EXPIRE));

            // Hadoop loads this provider by class name, so the string must match
            // GoogleAccessTokenProviderForHadoop's full name. Its setConf reads the two keys set
            // just above.
            config.set("fs.gs.auth.access.token.provider.impl", "MITI.bridges.filesystem.GoogleStorage.GoogleAccessTokenProviderForHadoop");
        } else {
            BLIB.DBG_DEBUG.log("Create options Google Credential File");
            config.set("fs.gs.auth.service.account.json.keyfile", keyFilePath);
        }
        setHadoopConfigFromMisc(importOptions);
    }

    /**
     * Any failure, such as a missing file or invalid JSON, is rethrown as MIRException carrying
     * only the message. The stream is closed by try-with-resources whether or not parsing
     * succeeds.
     */
    private GoogleCredential getJsonCredential(String path) throws MIRException {
        try {
            try (InputStream in = new FileInputStream(path)) {
                return GoogleCredential.fromStream(in, TRANSPORT, JSON_FACTORY).createScoped(scopes);
            }
        } catch(Exception e) {
            throw new MIRException(e.getMessage());
        }
    }

    @Override
    protected ImportOptions getOptions() {
        return importOptions;
    }

    private String extractBucketName(Path path) {
        return path.toString().substring(GS_PREFIX.length()).split("/")[0];
    }

    private ConcurrentLinkedQueue<String> listingResult = new ConcurrentLinkedQueue<>();

    /**
     * Counts listing tasks from just before submit until their finally block runs. browse waits
     * for it to return to zero.
     */
    private final AtomicInteger pendingTasks = new AtomicInteger();

    /**
     * Initialised when the bridge object is constructed, after importOptions, so its size comes
     * from a fresh ImportOptions before any bridge options are applied. browse closes it when
     * listing ends.
     */
    private volatile SimpleThreadPool executorService = new SimpleThreadPool("browse", importOptions.getThreadsCount());

    /**
     * Lists one folder level under parentPrefix in bucket, records each subfolder, and submits a
     * task for the next level. The index is 0 at the bucket root, and calls with index above 2
     * return at once. So folders are recorded down to three levels below the bucket: index 0
     * records level 1, index 1 records level 2, and index 2 records level 3. Errors are logged at
     * debug level and stop only this branch.
     */
    private Boolean listDirectories(final String parentPrefix, final Bucket bucket, int index, SimpleThreadPool executorService) {
        if (index > 2)
            return false;

        try {
            // Reads the storage field, so listBuckets must have built it before any task runs.
            // With a "/" delimiter, the response's prefixes are the immediate subfolders of the
            // listed prefix.
            Storage.Objects.List listObjects = storage.objects().list(bucket.getName())
                    .setDelimiter("/")
                    .setIncludeTrailingDelimiter(true);

            // A null prefix lists from the bucket root.
            if (parentPrefix != null)
                listObjects.setPrefix(parentPrefix);

            List<String> directories = new ArrayList<>();
            String pageToken = null;
            // The first request goes out with a null page token, and requests repeat until no next
            // page token is returned, so subfolders from every page are gathered before any are
            // submitted.
            do {
                Objects objects = listObjects.setPageToken(pageToken).execute();
                if (objects.getPrefixes() != null)
                    directories.addAll(objects.getPrefixes());
                pageToken = objects.getNextPageToken();
            } while (pageToken != null);
            // Empty means no subfolders, so this branch is a leaf.
            if (directories.isEmpty())
                return false;

            for (String directory : directories) {
                listingResult.add(GS_PREFIX + bucket.getName() + "/" + directory);

                final String prefix = directory;
                final int fIndex = index + 1;
                pendingTasks.incrementAndGet();
                executorService.submit(new SimpleTask() {
                    @Override
                    public Boolean internalCall() {
                        try {
                            // Passes the same pool on, so every level of one browse shares its
                            // threads.
                            return listDirectories(prefix, bucket, fIndex, executorService);
                        } finally {
                            pendingTasks.decrementAndGet();
                        }
                    }

                });
            }
        } catch(Exception e) {
            BLIB.DBG_DEBUG.log(e, e.getMessage());
        }
        return true;
    }

    /**
     * Builds the storage field and returns the project's buckets. It uses an OAuth2 adapter with
     * the token's project ID when a cloud identity token is set, and otherwise the JSON key with
     * the service account's project. If the response has no items, an empty list is returned
     * rather than null.
     */
    private List<Bucket> listBuckets() throws MIRException {
        String projectId = "";
        GoogleCredential credential = null;
        HttpCredentialsAdapter adapter = null;
        if (cloudIdentityToken != null) {
            OAuth2Credentials oauth2Credentials = OAuth2Credentials.create(createGoogleOAuthAccessToken(cloudIdentityToken));
            adapter = new HttpCredentialsAdapter(oauth2Credentials);
            projectId = cloudIdentityToken.getCredentials(CloudIdentityToken.Credential.PROJECT_ID);
        } else {
            credential = getJsonCredential(keyFilePath);
            projectId =  credential.getServiceAccountProjectId();
            BLIB.DBG_DEBUG.log("Loaded JSON certificate file " + keyFilePath);
        }

        // Exactly one of credential and adapter is non-null here, depending on the branch taken
        // above.
        storage = new Storage.Builder(TRANSPORT, JSON_FACTORY, credential != null ? credential : adapter)
                .build();

        Storage.Buckets bucketsApi = storage.buckets();
        try {
            Storage.Buckets.List listBuckets = bucketsApi.list(projectId);
            Buckets buckets = listBuckets.execute();
            return buckets.getItems() != null ? buckets.getItems() : new ArrayList<Bucket>();
        } catch(Exception e) {
            throw new MIRException(e.getMessage());
        }
    }

    @Override
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        String cloudReadableToken = options.getValue(MBI_GOOGLESTORAGE.BP_SECRET_GOOGLE_ACCESS_TOKEN, false);
        if (cloudReadableToken != null && !cloudReadableToken.isEmpty())
            cloudIdentityToken = new CloudIdentityToken(cloudReadableToken);

        MBI_FILEMCOM.MSG_STARTING_IMPORT.log();
        init(options);
        manager = mixManager;

        cache = new MIMBCache("GoogleStorageBridge", fileSystemUniqueId, 8, 0);
        directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), importOptions.getRootElementName(), importOptions) {
            @Override
            protected MIRFolder createFolder(String baseName, int level) {
                MIRFolder folder = new MIRFolder();
                folder.setName(baseName);
                if (level == 0)
                    folder.setNativeType("BUCKET");
                return folder;
            };
        };

        loadMetadata();
        directoryBuilder.buildFakeRootFolder();
        // The directory is passed to the statistics printout only in incremental debug mode;
        // otherwise null is passed.
        CacheManager.printStatistic(importOptions.isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
        return directoryBuilder.getDirectory();
    }

    @Override
    public MIRDirectoryStructureModel browse(String url, BridgeOptions options) throws MIRException {
        String cloudReadableToken = options.getValue(MBI_GOOGLESTORAGE.BP_SECRET_GOOGLE_ACCESS_TOKEN, false);
        if (cloudReadableToken != null && !cloudReadableToken.isEmpty())
            cloudIdentityToken = new CloudIdentityToken(cloudReadableToken);

        init(options);

        List<Bucket> buckets = listBuckets();
        for (final Bucket b : buckets) {
            // The bucket root goes into the results before its listing task starts, so buckets
            // with no folders still appear.
            listingResult.add(GS_PREFIX + b.getName() + "/");
            pendingTasks.incrementAndGet();
            executorService.submit(new SimpleTask() {

                @Override
                public Boolean internalCall() {
                    try {
                        return listDirectories(null, b, 0, ImportBridge.this.executorService);
                    } finally {
                        pendingTasks.decrementAndGet();
                    }
                }

            });
        }

        // Each task is counted from before it is submitted until it returns, and children are
        // counted before their parent returns. Waiting until the count is zero
        // therefore covers every level.
        do {
            try { Thread.sleep(100); } catch (InterruptedException e) {};
        } while (pendingTasks.get() != 0);
        executorService.close();

        MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
        model.setName(GS_PREFIX.split("://")[0]);
        model.setImportDate(MIRDate.getCurrentDate());
        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
        model.addMetadataOrigin(origin);

        for (String result : listingResult) {
            BLIB.DBG_DEBUG.log(result);
            Path path = new Path(result);

            // Each result is added to the model under its own bucket name, taken from the path.
            String bucketName = extractBucketName(path);
            processBrowsingPathRecursively(path, bucketName, model);
        }
        return model;
    }

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        String cloudReadableToken = options.getValue(MBI_GOOGLESTORAGE.BP_SECRET_GOOGLE_ACCESS_TOKEN, false);
        if (cloudReadableToken != null && !cloudReadableToken.isEmpty())
            cloudIdentityToken = new CloudIdentityToken(cloudReadableToken);
        return super.test(options);
    }

}
