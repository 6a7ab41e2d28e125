/*
 * Imports Kafka topics as a directory-structure model in two stages: it first writes each topic's
 * schemas or sample messages as files under a temporary directory, then runs the file-system
 * import over that directory. run checks the options and takes one of two paths. It either walks
 * schema registry subjects (retrieveSchemas) or reads the newest messages of each selected topic
 * (startConsuming, startPoolingLoop, processRecordValue). Both paths write one folder per topic
 * and return a map of MappedTopic entries. runFileSystemBridge walks that tree, reading Protobuf
 * outlines through FileSystemProtobufImportBridge and FileProcessorProtobuf, and saves the
 * structure; test and browse only contact the services.
 */
package MITI.bridges.file.ApacheKafka;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportBridge;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.Exec;
import MITI.util.MiscParams;

import com.squareup.wire.schema.internal.parser.FieldElement;
import com.squareup.wire.schema.internal.parser.MessageElement;
import com.squareup.wire.schema.internal.parser.ProtoFileElement;
import com.squareup.wire.schema.internal.parser.TypeElement;

import io.confluent.kafka.schemaregistry.ParsedSchema;
import io.confluent.kafka.schemaregistry.client.rest.entities.SchemaString;
import io.confluent.kafka.schemaregistry.client.rest.exceptions.RestClientException;
import io.confluent.kafka.schemaregistry.protobuf.ProtobufSchemaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileUtil;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.TopicDescription;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.KafkaFuture;
import org.apache.log4j.Level;

public class KafkaImportBridge extends ImportBridge {
    /**
     * Keys looked up in the parsed miscellaneous parameters; run, test and browse read the
     * consumer group and data flags, and only run reads the cache flag.
     */
    private static final String MISC_PARAM_NAME_CONSUMER_GROUP = "-consumer.group";
    private static final String MISC_PARAM_NAME_IMPORT_FROM_DATA = "-import.from.data";
    private static final String MISC_PARAM_NAME_CACHE_CLEAR = "-cache.clear";
    /**
     * Name of the folder, under a topic's directory, that receives raw message values carrying no
     * schema id.
     */
    protected static final String SMC_NO_VERSION = "no_version";
    /**
     * First byte of a registry-framed value; it is followed by a 4-byte big-endian schema id,
     * ByteBuffer's default order.
     */
    protected static final byte MAGIC_BYTE = 0x00;
    /**
     * Upper bound on the idle counter of startPoolingLoop.
     */
    protected static final int imcMaxCntIdleAttempt = 3;
    /**
     * Options of the file-system walk, created by runFileSystemBridge and returned by getOptions.
     */
    private MITI.bridges.filesystem.ImportOptions imopt1;
    private AdminClient kafkaAdmin;
    /**
     * Consulted by isInternalTopic; while it is null, only the fixed name list and the name
     * suffixes decide.
     */
    private Map<String, TopicDescription> topicDescriptions;

    /**
     * Bookkeeping for one topic: the temporary folder written for it and, per schema id, how many
     * messages were counted.
     */
    private static class MappedTopic {
        private static class Schema {
            /**
             * Messages counted under one schema id; for id -1 it also gives the next raw file name
             * in processRecordValue.
             */
            public int count;
        }

        /**
         * Keyed by the schema id as a decimal string, "-1" holding unframed values; TreeMap orders
         * keys as strings, so "10" comes before "9".
         */
        public TreeMap<String, Schema> schemas;
        public File directory;
        /**
         * Sum over all schema ids; startPoolingLoop compares it with the per-topic message limit
         * before counting each record.
         */
        public int getCnt() {
            int cnt = 0;
            for (String str : schemas.keySet()) {
                cnt += schemas.get(str).count;
            }
            return cnt;
        }
        /**
         * Keeps the missing-registry warning to one log line per topic.
         */
        public boolean warnShown = false;
        /**
         * Starts with no schema entries; callers in this class create the directory before
         * constructing the entry.
         */
        public MappedTopic(String name, File directory) {
            schemas = new TreeMap<String, Schema>();
            this.directory = directory;
        }
    }

    /**
     * Names always treated as internal by isInternalTopic, so startConsuming and browse skip them,
     * while retrieveSchemas uses the check only to choose a log line.
     */
    private Set<String> internalTopics = new HashSet<>(Arrays.asList(
            //------- Kafka Connect---------
            "connect-statuses", "connect-configs", "connect-offsets",
            //------- Kafka ---------
            "_confluent-license", "__consumer_offsets", "__confluent.support.metrics",
            "_confluent-command",
            //------ KSQL ---------
            "_confluent-ksql-default__command_topic",
            "_confluent-metrics", "_confluent-monitoring", "_confluent-telemetry-metrics",
            "_confluent_balancer_api_state", "_confluent_balancer_broker_samples",
            "_confluent_balancer_partition_samples",
            //----- Schema Registry ------
            "_schemas", "default_ksql_processing_log"
    ));

    /**
     * Describes the given topics with a new admin client and stores that client in kafkaAdmin. The
     * loop waits up to about one second (10 × 100 ms), but get() blocks until the future completes
     * either way. Any failure is logged and gives null.
     */
    private Map<String, TopicDescription> initInternalTopics(Properties props, Collection<String> allTopics) {
        try {
            kafkaAdmin = org.apache.kafka.clients.admin.AdminClient.create(props);
            KafkaFuture<Map<String, TopicDescription>> topicsFuture = kafkaAdmin.describeTopics(allTopics).all();
            for (int cnt = 0; cnt < 10; cnt++) {
                if (!topicsFuture.isDone()) {
                    Thread.sleep(100);
                } else {
                    break;
                }
            }
            return topicsFuture.get();
        } catch (Exception ex) {
            BLIB.DBG_DEBUG.log("Can't init internal topics list: '" + ex.getMessage() + "'");
            return null;
        }
    }

    /**
     * A name is internal if it is in the fixed list, if its description says so, or if it ends in
     * -changelog, -repartition, -rekey or -rekey-store. For example, "orders-repartition" is
     * internal, while "orders" is internal only if listed or flagged.
     */
    private boolean isInternalTopic(String nm) {
        boolean internal = false;
        // The assignment inside the test stores the list result, so the description is looked up
        // only when the list misses.
        if ((internal = internalTopics.contains(nm)) == false) {
            if (topicDescriptions != null) {
                final TopicDescription topicDescription = topicDescriptions.get(nm);
                if (topicDescription != null) {
                    internal = topicDescription.isInternal();
                }
            }
        }
        // The suffix checks run even when no description is known, so Kafka Streams style helper
        // topics are excluded by name alone.
        if (!internal) {
            if (
                    (internal = nm.endsWith("-changelog")) == false) {
                internal = nm.endsWith("-repartition");
            }
        }
        if (!internal) {
            if (
                    (internal = nm.endsWith("-rekey")) == false) {
                internal = nm.endsWith("-rekey-store");
            }
        }
        return internal;
    }

    /**
     * For a comma-separated list, returns the first non-empty entry, so ",host1:9092,host2:9092"
     * gives "host1:9092". A string without commas, or one made only of commas (which splits into
     * an empty array), is returned unchanged.
     */
    String makeRootName(String s) throws MIRException {
        if (s.contains(",")) {
            final String[] srv = s.split(",");
            if (srv != null) {
                for (int cnt = 0; cnt < srv.length; cnt++) {
                    if (srv[cnt] != null) {
                        if (!srv[cnt].isEmpty()) {
                            s = srv[cnt];
                            break;
                        }
                    }
                }
            }
        }
        return s;
    }

    /**
     * Parses Avro schema text from the registry and writes an Avro container file named dirname,
     * with no extension, into the topic folder, appending one freshly created record. Parse and
     * write failures are caught and only logged, so the caller goes on with the next schema.
     */
    protected void processAvroSchema(SchemaString str, String dirname, File topicdir) {
        final File jsondir = new java.io.File(topicdir, dirname);
        MBI_KAFKA.MSG_DBG.log("Store message as Avro file into: " + jsondir.getPath());
        Schema.Parser parser = new Schema.Parser();
        try {
            // GenericData.Record accepts only a record schema; any other schema type throws here
            // and ends in the catch below.
            Schema schema = parser.parse(str.getSchemaString());
            GenericRecord record = new GenericData.Record(schema);
            try (DataFileWriter<GenericRecord> dataFileWriter = new DataFileWriter<GenericRecord>(new GenericDatumWriter<GenericRecord>(record.getSchema()))) {
                dataFileWriter.create(record.getSchema(), jsondir);
                dataFileWriter.append(record);
            }
        } catch (Exception ex) {
            MBI_KAFKA.MSG_DBG.log("Exception on Avro file creation: '" + jsondir.getPath() + "'." + ex.getMessage());
        }
    }


    /**
     * Writes a plain-text outline of Protobuf messages into dirname.proto, which
     * FileProcessorProtobuf reads back. Each message becomes a "Name{" line, then one "field:type"
     * line per field, then its nested messages written recursively, then "}". For example, Event
     * with id:int64 and nested Detail with note:string gives Event{, id:int64, Detail{,
     * note:string, }, }.
     */
    protected void processProtoTypeElements(List<TypeElement> elements, String dirname, File topicdir) throws IOException {
        final File jsondir = new java.io.File(topicdir, dirname + ".proto");
        // Writing zero bytes with only CREATE makes the file exist without truncating it; this
        // matters because the recursive call for nested types runs this line again halfway through
        // the file.
        java.nio.file.Files.write(java.nio.file.Paths.get(jsondir.getPath()), "".getBytes(Charset.forName("UTF-8")), java.nio.file.StandardOpenOption.CREATE);
        MBI_KAFKA.MSG_DBG.log("Store message as Proto file into: " + jsondir.getPath());
        if (elements != null) {
            for (TypeElement elem : elements) {
                // Only message elements are written; enums and other type elements leave no lines.
                if (elem instanceof com.squareup.wire.schema.internal.parser.MessageElement) {
                    MessageElement m_elem = (MessageElement) elem;
                    java.nio.file.Files.write(java.nio.file.Paths.get(jsondir.getPath()), (m_elem.getName() + "{\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
                    List<FieldElement> f_lst = m_elem.getFields();
                    if (f_lst != null) {
                        for (FieldElement f_elem : f_lst) {
                            java.nio.file.Files.write(java.nio.file.Paths.get(jsondir.getPath()), (f_elem.getName() + ":" + f_elem.getType() + "\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
                        }
                    }
                    // Nested messages are written after the parent's fields and before its closing
                    // brace, which is what gives the reader its "Parent.Child" paths.
                    processProtoTypeElements(m_elem.getNestedTypes(), dirname, topicdir);
                    java.nio.file.Files.write(java.nio.file.Paths.get(jsondir.getPath()), ("}\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
                }
            }
        }
    }

    /**
     * Parses the schema text together with its references through the provider and writes the
     * outline of the resulting proto file's top-level types. Optional.get() throws on an empty
     * result, and that exception, like parse errors, reaches the caller.
     */
    protected void processProtoSchema(SchemaString str, ProtobufSchemaProvider provider, String dirname, File topicdir) throws IOException, RestClientException {
        if (str != null) {
            Optional<ParsedSchema> pschema = provider.parseSchema(str.getSchemaString(), str.getReferences());
            if (pschema != null) {
                final ParsedSchema ps = pschema.get();
                if (ps != null) {
                    final Object ps_o = ps.rawSchema();
                    if (ps_o != null) {
                        if (ps_o instanceof ProtoFileElement) {
                            ProtoFileElement elem = (ProtoFileElement) ps_o;
                            processProtoTypeElements(elem.getTypes(), dirname, topicdir);
                        }
                    }
                }
            }
        }
    }

    protected void processJsonSchema(SchemaString str, String dirname, File topicdir) {
        final File jsondir = new java.io.File(topicdir, dirname);
        MBI_KAFKA.MSG_DBG.log("Store JSON: '" + str.getSchemaString() + "' message as JSON file into: " + jsondir.getPath());
    }

    /**
     * Chooses the writer by the registry's schema type string: AVRO, PROTOBUF or JSON. Any other
     * type, or a null argument, writes nothing. dirname is the Avro file name or the stem of the
     * .proto file.
     */
    protected void processSchema(SchemaString str, String dirname, File topicdir) throws IOException, RestClientException {
        if (str != null) {
            if (str.getSchemaType().equals("AVRO")) {
                processAvroSchema(str, dirname, topicdir);
            } else if (str.getSchemaType().equals("PROTOBUF")) {
                processProtoSchema(str, new ProtobufSchemaProvider(), dirname, topicdir);
            } else if (str.getSchemaType().equals("JSON")) {
                processJsonSchema(str, dirname, topicdir);
            }
        }
    }

    /**
     * Counts one record value of a topic. A value that starts with the magic byte and has at least
     * 5 bytes is counted under its schema id, and on the first sighting of that id the schema is
     * fetched and written. Any other value is written raw as no_version/<n>. For example, bytes 00
     * 00 00 00 2A followed by payload give schema id 42.
     */
    protected void processRecordValue(MappedTopic mapped, io.confluent.kafka.schemaregistry.client.rest.RestService schemaRegistryClient, String topic, byte[] bval) throws Exception {
        final ByteBuffer buffer = ByteBuffer.wrap(bval);
        int schemaId = -1;
        // A schema id needs the magic byte followed by a 4-byte integer
        if (bval.length > 4 && buffer.get() == MAGIC_BYTE) {
            schemaId = buffer.getInt();
        }
        final String str_shemaid = Integer.toString(schemaId);
        if (schemaId != -1) {
            MBI_KAFKA.MSG_DBG.log("Found MAGIC_BYTE. Schema ID = " + schemaId);
            // Ids are cached per topic, so each schema is fetched from the registry at most once
            // per topic however many messages use it.
            MappedTopic.Schema current = mapped.schemas.get(str_shemaid);
            if (current == null) {
                current = new MappedTopic.Schema();
                mapped.schemas.put(str_shemaid, current);
                if (schemaRegistryClient != null) {
                    // Registry failures here are not caught in this class's polling path; they
                    // leave startConsuming and are wrapped in a MIRException by run.
                    final SchemaString schemaString = schemaRegistryClient.getId(schemaId);
                    processSchema(schemaString, str_shemaid, mapped.directory);
                } else if (mapped.warnShown == false) {
                    MBI_KAFKA.MSG_NO_SCHEMA_REGISTRY_URL.log(topic);
                    mapped.warnShown = true;
                }
            }
            current.count++;
        } else {
            Thread.sleep(10l);
            final File topic_dir0 = new File(mapped.directory, SMC_NO_VERSION);
            if (!topic_dir0.exists()) {
                topic_dir0.mkdir();
            }
            // All unframed values share the "-1" entry, whose count also numbers the raw files.
            MappedTopic.Schema current = mapped.schemas.get(str_shemaid);
            if (current == null) {
                current = new MappedTopic.Schema();
                mapped.schemas.put(str_shemaid, current);
            }
            // The file is named by the count before the increment, so raw values are stored as 0,
            // 1, 2, … in the order they arrive.
            final File message = new File(topic_dir0, Integer.toString(current.count));
            current.count++;
            try (OutputStream outputStream = new FileOutputStream(message)) {
                outputStream.write(bval);
                final long c_l = message.lastModified();

                MBI_KAFKA.MSG_DBG.log("Last Modified: [" + c_l + "] - Store message as byte array into: " + message);
            }
        }
    }

    /**
     * Polls until every mapped topic holds messagesCount messages or the idle limit is reached.
     * Records of unmapped topics, records of topics already at the limit, and null or non-byte[]
     * values are not counted. messagesCount_master only seeds the missing total, so a zero master
     * ends the loop at once. Returns the number of messages still missing.
     */
    protected int startPoolingLoop(TreeMap<String, MappedTopic> mappedTopics, io.confluent.kafka.schemaregistry.client.rest.RestService schemaRegistryClient, KafkaConsumer<String, ?> cons, int messagesCount, int messagesCount_master) throws Exception {
        int cntSpinZero = 0;
        int messagesCount_local = messagesCount_master;
        while (cntSpinZero < imcMaxCntIdleAttempt && messagesCount_local > 0) {
            MBI_KAFKA.MSG_DBG.log("Count idle attempts: " + cntSpinZero + ". Count need messages: " + messagesCount_local);
            // Each poll waits up to 1000 ms, so an idle loop ends after roughly three seconds.
            final ConsumerRecords<String, ?> records = cons.poll(1000);
            if (records.count() > 0) {
                cntSpinZero = 0;
                for (ConsumerRecord<?, ?> record : records) {
                    final String topic = record.topic();
                    final MappedTopic mapped = mappedTopics.get(topic);
                    if (mapped != null) {
                        // The limit is checked before every record, so no topic's count ever goes
                        // above messagesCount even if one poll returns more.
                        if (mapped.getCnt() < messagesCount) {
                            if (record.value() != null) {
                                if (record.value() instanceof byte[]) {
                                    processRecordValue(mapped, schemaRegistryClient, topic, (byte[]) record.value());
                                } else {
                                    MBI_KAFKA.MSG_DBG.log("The topic:'" + topic + "' contains message which has value not byte array.");
                                }
                            } else {
                                MBI_KAFKA.MSG_DBG.log("The topic:'" + topic + "' contains message with null value");
                            }
                        }
                    }
                }
            }
            // The missing total is recomputed from scratch after each poll. With a limit of 1000,
            // topic A at 1000 and B at 300, it gives 0 + 700 = 700, so polling goes on.
            messagesCount_local = 0;
            for (String str : mappedTopics.keySet()) {
                final MappedTopic mt = mappedTopics.get(str);
                if (mt != null) {
                    messagesCount_local += messagesCount - mt.getCnt();
                }
            }
            // Incremented even after a non-empty poll, which reset the counter to 0 just above.
            // The loop therefore ends after three empty polls at the start, or after two empty
            // polls following the last data.
            cntSpinZero++;
        }
        return messagesCount_local;
    }

    /**
     * Picks topics that match the glob and are not internal, creates a folder for each under
     * tmp_dir, and assigns all their partitions directly, with no group subscription. It then
     * moves each partition back messagesCount offsets from its end and runs the polling loop. A
     * topic whose folder cannot be created is left out. Returns the map of mapped topics, which
     * may be empty.
     */
    protected TreeMap<String, MappedTopic> startConsuming(io.confluent.kafka.schemaregistry.client.rest.RestService schemaRegistryClient, File tmp_dir, Properties props, String srcUrl, String topicFilter, MIRBridgeLib.GlobMatcher topicGlobMatcher, int messagesCount) throws Exception {
        final TreeMap<String, MappedTopic> mappedTopics = new TreeMap<String, MappedTopic>();
        int messagesCount_master = 0;
        try (KafkaConsumer<String, ?> cons = new KafkaConsumer(props);) {
            final List<org.apache.kafka.common.TopicPartition> partitions = new ArrayList<>();
            final Map<String, List<org.apache.kafka.common.PartitionInfo>> fullList = cons.listTopics();
            MBI_KAFKA.MSG_DBG.log("Topics: Found - " + fullList.size() + " topics: ");

            for (String topic : fullList.keySet()) {
                // A failure on one topic is logged so the remaining topics are still examined.
                try {
                    if (topicGlobMatcher.match(topic)) {
                        if (isInternalTopic(topic) == false) {
                            MBI_KAFKA.MSG_DBG.log("\tAssign topic: " + topic);
                            final File topic_dir00 = new File(tmp_dir, topic);
                            // mkdir returns false when the folder exists or cannot be created; run
                            // wipes tmp_dir beforehand, so existing folders from earlier runs are
                            // cleared.
                            if (topic_dir00.mkdir() == true) {
                                mappedTopics.put(topic, new MappedTopic(topic, topic_dir00));
                                messagesCount_master += messagesCount;
                                for (final org.apache.kafka.common.PartitionInfo info : cons.partitionsFor(topic)) {
                                    partitions.add(new org.apache.kafka.common.TopicPartition(info.topic(), info.partition()));
                                }
                            } else {
                                MBI_KAFKA.MSG_DBG.log("Can't create topic dir:" + topic_dir00.getPath());
                            }
                        } else {
                            MBI_KAFKA.MSG_DBG.log("\tSkip topic: " + topic);
                        }
                    } else {
                        MBI_KAFKA.MSG_DBG.log("\tSkip topic: " + topic);
                    }
                }catch(Exception ex){
                    BLIB.DBG_DEBUG.log("Topic: '"+topic+"' Exception:"+ex.getMessage());
                }
            }
            if (!partitions.isEmpty()) {
                cons.assign(partitions);
                // Each partition is moved on its own. seekToEnd is lazy until position() resolves
                // the end offset, and the seek goes back messagesCount offsets, floored at 0. For
                // example, an end offset of 250 with a limit of 1000 seeks to 0, and an end of
                // 5000 seeks to 4000. The rewind is per partition while the limit is per topic, so
                // surplus records are dropped by the polling loop.
                for (org.apache.kafka.common.TopicPartition partition : cons.assignment())
                {
                    List<org.apache.kafka.common.TopicPartition> tmpPartions = new ArrayList<org.apache.kafka.common.TopicPartition>();
                    tmpPartions.add(partition);
                    cons.seekToEnd(tmpPartions);
                    final long offset = cons.position(partition);
                    long cons_offs = offset - messagesCount;
                    if (cons_offs < 0l) cons_offs = 0l;
                    cons.seek(partition, cons_offs);
                    BLIB.DBG_DEBUG.log("Topic: '" + partition.topic() + "'. Partition: " + partition.partition() + ". Messages count/Offset: " + offset + "/" + cons_offs + ".");
                }
                startPoolingLoop(mappedTopics, schemaRegistryClient, cons, messagesCount, messagesCount_master);
                for (String topic : mappedTopics.keySet()) {
                    final MappedTopic mapped = mappedTopics.get(topic);
                    if (mapped != null) {
                        MBI_KAFKA.MSG_DBG.log("Topic: '" + topic + "'. Retrivied: " + mapped.getCnt() + " messages.");
                    }
                }
            } else {
                // Only logged; run still goes on to the file-system import with whatever folders
                // exist.
                MBI_KAFKA.MSG_NO_TOPICS.log(topicFilter);
            }
        }
        return mappedTopics;
    }


    /**
     * Static, so once the schema-only request fails in retrieveSchemaStr, every later call in the
     * same JVM goes straight to the version request.
     */
    static boolean useSchamaReq = true;

    /**
     * Gets a subject version's schema text, first through the schema-only request, then through
     * the full version request, whose JSON "schema" member is taken when it is a string. Text
     * wrapped in double quotes is unwrapped and its escaped quotes restored, so
     * "{\"type\":\"int\"}" with outer quotes becomes {"type":"int"}. Returns null when both
     * requests fail.
     */
    protected String retrieveSchemaStr(SchemaRegistryRestClient schemaRegistryClient, String id, String version) {
        String schema = null;
        // Try to get: https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)-schema
        if (useSchamaReq == true) {
            try {
                schema = schemaRegistryClient.getSchema(id, version);
            } catch (Exception e) {
                MBI_KAFKA.MSG_DBG.log("Can not get schema by: https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)-schema");
                useSchamaReq = false;
            }
        }
        if (schema == null) {
            // Try to get: https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)
            try {
                final String version_ = schemaRegistryClient.getVersion(id, version);
                if (version_ != null) {
                    final org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
                    final Object parsed = parser.parse(version_);
                    if (parsed instanceof org.json.simple.JSONObject) {
                        org.json.simple.JSONObject pobj = (org.json.simple.JSONObject) parsed;
                        final Object schema_ = pobj.get("schema");
                        if (schema_ != null) {
                            if (schema_ instanceof String) {
                                schema = (String) schema_;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                MBI_KAFKA.MSG_DBG.log("Can not get schema by: https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)");
            }
        }
        if (schema != null && schema.startsWith("\"") && schema.endsWith("\"")) {
            schema = schema.substring(1, schema.length() - 1).replace("\\\"", "\"");
        }
        return schema;
    }

    /**
     * Writes fname.avro into the given folder, holding one freshly created record of the parsed
     * schema. If parsing fails, its stack trace is logged and lschema stays null.
     * GenericData.Record then throws, the second catch logs that, and no file is created.
     */
    protected void createAvroFile(String schema, File partition, String fname) {
        final File ofile = new File(partition, fname + ".avro");
        MBI_KAFKA.MSG_DBG.log("Store schema into Avro file: '" + ofile + "'");
        Schema.Parser parser = new Schema.Parser();
        Schema lschema = null;
        try {
            lschema = parser.parse(schema);
        } catch (Exception ex) {
            final StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            final String stackTrace = sw.toString();
            MBI_KAFKA.MSG_DBG.log("Exception on Avro schema parsing:\n'" + schema + "'.\nMessage:" + ex.getMessage() + "\n.Stack:'" + stackTrace + "'");
        }
        try {
            GenericRecord record = new GenericData.Record(lschema);
            try (DataFileWriter<GenericRecord> dataFileWriter = new DataFileWriter<GenericRecord>(new GenericDatumWriter<GenericRecord>(record.getSchema()))) {
                dataFileWriter.create(record.getSchema(), ofile);
                dataFileWriter.append(record);
            }
        } catch (Exception ex) {
            MBI_KAFKA.MSG_DBG.log("Exception on Avro file creation: '" + ofile + "'." + ex.getMessage());
        }
    }


    /**
     * Builds the topic map from registry subjects. Each subject that matches the glob and has no
     * space gets a folder, and every version of it is written through processSchema under the
     * version number. Returns an empty map when the client is null. The internal-topic check here
     * only decides which log line is written; selection rests on the glob and the space test.
     */
    protected TreeMap<String, MappedTopic> retrieveSchemas(io.confluent.kafka.schemaregistry.client.rest.RestService schemaRegistryClient, File tmp_dir, String topicFilter, Path parentPath, Path destRoot) throws Exception {
        final TreeMap<String, MappedTopic> mappedTopics = new TreeMap<String, MappedTopic>();
        if (schemaRegistryClient != null) {
            final MIRBridgeLib.GlobMatcher glob = new MIRBridgeLib.GlobMatcher(topicFilter);
            MBI_KAFKA.MSG_DBG.log("Make tmp dir: '" + tmp_dir + "'");

            final List<String> allSubjects = schemaRegistryClient.getAllSubjects();
            for (String subject : allSubjects) {
                if (glob.match(subject) && isInternalTopic(subject) == false) {
                    MBI_KAFKA.MSG_DBG.log("\tAssign topic: " + subject);
                } else {
                    MBI_KAFKA.MSG_DBG.log("\tSkipp topic: " + subject);
                }
                try {
                    if (subject != null && !subject.contains(" ") && glob.match(subject)) {
                        MBI_KAFKA.MSG_DBG.log("Pick up: '" + subject + "'");
                        final String topic = subject;
                        final File topic_dir0 = new File(tmp_dir, topic);
                        // The versions below are written even when mkdir fails; the subject is
                        // then missing from the map, so preparePartitionsFilter adds no entry for
                        // it.
                        if (topic_dir0.mkdir() == true) {
                            mappedTopics.put(topic, new MappedTopic(topic, topic_dir0));
                        } else {
                            MBI_KAFKA.MSG_DBG.log("Can't create topic dir:" + topic_dir0.getPath());
                        }
                        final File topic_dir = new File(tmp_dir, topic);
                        List<Integer> allVersions = schemaRegistryClient.getAllVersions(subject);
                        // The schema is fetched again by the id carried in the version entry,
                        // giving processSchema the schema type and text. The output is named by
                        // version number k, so version 3 becomes file "3" for Avro or "3.proto".
                        for (int k : allVersions) {
                            final SchemaString io = schemaRegistryClient.getVersion(subject, k);
                            {
                                final String id_ = Integer.toString(k);
                                processSchema(schemaRegistryClient.getId(io.getId()), id_, topic_dir);
                            }
                        }
                    } else {
                        MBI_KAFKA.MSG_DBG.log("Skipp: '" + subject + "'");
                    }
                } catch (Exception ex) {
                    MBI_KAFKA.MSG_DBG.log("Can't process: '" + subject + "'Caused by:'" + ex.getMessage() + "'");
                }
            }
        }
        return mappedTopics;
    }

    /**
     * Builds the partition filter passed to the walk: a fixed leading pattern, then one
     * ";[topic]\**" entry per mapped topic in key order. For example, topics a and b give
     * [_]\*;[a]\**;[b]\** at runtime. A null map, or null entries, leave only the leading pattern.
     */
    protected String preparePartitionsFilter(TreeMap<String, MappedTopic> mappedTopics) {
        String res = "[_]\\*";
        if (mappedTopics != null) {
            for (String topic : mappedTopics.keySet()) {
                final MappedTopic currTopic = mappedTopics.get(topic);
                if (currTopic != null) {
                    res += ";[" + topic + "]\\**";
                }
            }
        }
        return res;
    }

    /**
     * A file written by processProtoTypeElements starts with the line of its first message.
     */
    protected static class FileFormatRecognizerProtobuf extends FileFormatRecognizer {

        @Override
        public boolean validateFormat(MetadataReader mr) {
            // Accepts only a first line that is one word followed directly by "{", such as
            // "Event{"; a first line like "syntax = ..." is rejected.
            final String[] first = mr.readFirstLines(1);
            return first.length == 1 && first[0].matches("\\w+\\{");
        }
    }

    /**
     * Reads the file written by processProtoTypeElements: a class per top-level message and an
     * attribute per field, a field of a message type holding the fields of that message.
     */
    protected static class FileProcessorProtobuf extends FileProcessorAbstract {
        /**
         * Parses the outline line by line, with a stack of open message paths, then adds one file
         * per top-level message. Any unexpected non-empty line, a stray "}", an unclosed message
         * or an outline with no message at all returns false before anything is added.
         */
        @Override
        public boolean processFile() {
            // Each message by its path ("Event", "Event.Detail") with its "field:type" pairs
            final Map<String, List<String[]>> messages = new java.util.LinkedHashMap<String, List<String[]>>();
            // The top of the stack is the innermost open message's full path; opening Detail
            // inside Event pushes "Event.Detail".
            final java.util.Deque<String> open = new java.util.ArrayDeque<String>();
            for (String line : new MetadataReader(fileSystem, targetFile).readLines()) {
                if (line.matches("\\w+\\{")) {
                    final String name = line.substring(0, line.length() - 1);
                    open.push(open.isEmpty() ? name : open.peek() + "." + name);
                    // A repeated path, such as two messages with the same name at the same level,
                    // replaces the earlier field list but keeps its first position in the
                    // LinkedHashMap.
                    messages.put(open.peek(), new ArrayList<String[]>());
                } else if (line.equals("}") && !open.isEmpty()) {
                    open.pop();
                } else if (line.matches("\\w+:.+") && !open.isEmpty()) {
                    // split with a limit of 2 keeps any further colons in the type, so "a:b:c"
                    // gives the name "a" and the type "b:c".
                    messages.get(open.peek()).add(line.split(":", 2));
                } else if (!line.isEmpty()) {
                    return false;
                }
            }
            if (messages.isEmpty() || !open.isEmpty()) {
                return false;
            }
            // The folder is named after the file's parent directory. Only paths without a dot
            // become files; nested messages appear only as nested columns.
            final FolderData folder = new FolderData(targetFile.getParent().toString());
            addFolderData(folder);
            for (String message : messages.keySet()) {
                if (!message.contains(".")) {
                    final FileData file = new FileData(folder, message);
                    addFileData(folder, file);
                    // Each top-level message starts with an empty set of opened messages.
                    for (ColumnData column : getColumns(messages, message, new HashSet<String>())) {
                        addColumnData(file, column);
                    }
                }
            }
            return true;
        }

        /**
         * The columns of the fields of a message. A field's type names a message nested in this
         * one or in one around it; a message already on the way (a recursive type) is not opened
         * again.
         */
        private static List<ColumnData> getColumns(Map<String, List<String[]>> messages, String message, Set<String> opened) {
            final List<ColumnData> columns = new ArrayList<ColumnData>();
            opened.add(message);
            // Positions start at 1 and follow the field order in the outline.
            short position = 1;
            for (String[] field : messages.get(message)) {
                final ColumnData column = new ColumnData(field[0]);
                column.setPosition(position++);
                column.setNativeType(field[1]);
                String nested = null;
                // Resolves the field type from the innermost scope outward. For type "Detail" in
                // "Event.Inner" it tries "Event.Inner.Detail", then "Event.Detail", then "Detail",
                // and takes the first key present. If none is present it stops once the empty
                // scope has been tried.
                for (String scope = message; nested == null; scope = scope.substring(0, Math.max(0, scope.lastIndexOf('.')))) {
                    final String candidate = scope.isEmpty() ? field[1] : scope + "." + field[1];
                    if (messages.containsKey(candidate)) {
                        nested = candidate;
                    } else if (scope.isEmpty()) {
                        break;
                    }
                }
                // An unresolved type is treated as a scalar; a resolved message gets its fields as
                // child columns and no ColumnDataType.
                if (nested == null) {
                    column.setType(new ColumnDataType(field[1], field[1], getFieldType(field[1])));
                } else if (!opened.contains(nested)) {
                    for (ColumnData child : getColumns(messages, nested, new HashSet<String>(opened))) {
                        column.addNestedColumnData(child);
                    }
                }
                columns.add(column);
            }
            return columns;
        }

        /**
         * The field type of a Protobuf scalar type; "int64", "double" and the like by their names.
         */
        private static ColumnDataType.FieldType getFieldType(String type) {
            // Unsigned, zigzag and fixed-width integer variants map by width to INT32 or INT64;
            // all other names go to the ColumnDataType lookup.
            switch (type) {
            case "bool":
                return ColumnDataType.FieldType.BOOLEAN;
            case "uint32": case "sint32": case "fixed32": case "sfixed32":
                return ColumnDataType.FieldType.INT32;
            case "uint64": case "sint64": case "fixed64": case "sfixed64":
                return ColumnDataType.FieldType.INT64;
            default:
                return ColumnDataType.FieldType.getFieldType(type);
            }
        }

        @Override
        public FileFormatRecognizer getFileFormatRecognizer() {
            // Ties this processor to the first-line check of FileFormatRecognizerProtobuf.
            return new FileFormatRecognizerProtobuf();
        }
    }

    /**
     * Per-file import bridge handed to FileSystemProcessor so that the .proto outlines written
     * earlier are read by FileProcessorProtobuf.
     */
    protected static class FileSystemProtobufImportBridge extends ImportBridgeCommon {
        MIRMixManager manager;
        DirectoryStructureBuilder builder;

        public FileSystemProtobufImportBridge(MIRMixManager manager, DirectoryStructureBuilder builder) {
            super();
            this.options = new MITI.bridges.file.common.bridge.ImportOptions();
            options.setFilePath("d:\\tmp\t");
            this.manager = manager;
            this.builder = builder;
        }

        @Override
        public ModelNativeType getModelNativeType() {
            return ModelNativeType.PROTOBUF;
        }

        @Override
        protected MIRDataStoreVersion getMIRDataStoreVersion() {
            return new MIRDataStoreVersion("APACHE ORC", 1, 0, 0);
        }

        @Override
        protected FileProcessorAbstract getFileProcessor() throws MIRException {
            return new FileProcessorProtobuf();
        }
    }

    /**
     * Walks the temporary tree with the topic folders as partitions, building the directory
     * structure with a MIMBCache keyed by parentName. The -subst entry pairs parentName with the
     * canonical temporary root. After the walk it merges partitions, adds the root folder, sets
     * the cluster profile on the metadata origin, deletes each model attached to a store content
     * and saves the structure through manager.
     */
    protected MIRDirectoryStructureModel runFileSystemBridge(MIRMixManager manager, TreeMap<String, MappedTopic> mappedTopics, File root, String miscParams, String parentName, boolean isClearCache) throws Exception {

        this.manager = manager;
        String partitionsFilter = preparePartitionsFilter(mappedTopics);
        MBI_KAFKA.MSG_DBG.log("Partition directories: " + partitionsFilter);

        if (isClearCache) {
            MIMBCache.setResetXmiCache(true);
        }

        cache = new MIMBCache("KafkaImportBridge", parentName, 8, 0);
        imopt1 = new MITI.bridges.filesystem.ImportOptions();
        // The fixed flags come first and the caller's miscellaneous parameters last; the same
        // string is given to the walk options, the Protobuf bridge and the FileSystemProcessor.
        String lclMisc = "-fresh.partition.models -clear.cache -subst \"'" + parentName + "' '" + root.getCanonicalPath() + "'\" " + miscParams;
        BLIB.DBG_DEBUG.log("lclMisc: " + lclMisc);
        imopt1.setMiscellaneous(lclMisc);
        imopt1.setFolderRootPath(root.getAbsolutePath());
        imopt1.setPartitionsFilter(partitionsFilter);
        setHadoopConfigFromMisc(imopt1);
        imopt1.calculateSubstitutes();
        imopt1.setIgnoreModificationDate(true);
        // The builder is shared: FilesIterator and the Protobuf bridge both receive it, and the
        // code after the walk reads its result.
        directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), imopt1.getRootElementName(), imopt1);

        // The Protobuf schemas, saved by processProtoTypeElements, are read by the bridge of their own
        final FileSystemProtobufImportBridge protobufBridge = new FileSystemProtobufImportBridge(manager, directoryBuilder);
        protobufBridge.getOptions().setMiscellaneous(lclMisc);
        protobufBridge.getOptions().calculateSubstitutes();
        protobufBridge.getOptions().setSimpleModelName(true);
        protobufBridge.setHadoopConfiguration(getHadoopConfiguration());
        FileSystemProcessor fsp = new FileSystemProcessor(InetAddress.getLocalHost().getHostName(), lclMisc, logger, this, protobufBridge);
        filesIterator = new FilesIterator(fsp, directoryBuilder, imopt1, getHadoopConfiguration());
        filesIterator.iterate(imopt1.getRootFolderPath());
        // Partitions are merged only after the whole tree has been iterated, and before the fake
        // root folder is built.
        mergePartitions();
        directoryBuilder.buildFakeRootFolder();
        MIRDirectoryStructureModel directory = directoryBuilder.getDirectory();
        MIRMetadataOrigin metadataOrigin = directory.getMetadataOrigin();
        if (metadataOrigin != null) {
            metadataOrigin.setProfileId(ProfileIds.APACHEKAFKA__CLUSTER);
        }
        // Collects every store-content element in a depth-first traversal; the models attached to
        // them are deleted before the structure is saved.
        ObjectCollector collector1 = new ObjectCollector(new short[]{MIRElementType.STORE_CONTENT});
        directory.depthTraversal(collector1);
        for (MIRStoreContent content : (Set<MIRStoreContent>) collector1.getObjects()) {
            if (content.getModel() != null) {
                MIRModel model = content.getModel();
                if (model != null) {
                    model.delete();
                }
            }
        }
        this.manager.saveDirectoryStructure(directory);
        return directoryBuilder.getDirectory();
    }

    /**
     * Returns a new default Hadoop Configuration on every call; runFileSystemBridge fetches one
     * for the Protobuf bridge and another for the FilesIterator.
     */
    public Configuration getHadoopConfiguration() {
        return new Configuration();
    }


    /**
     * Reads the options and requires a registry URL or bootstrap servers, with bootstrap servers
     * mandatory for -import.from.data. It takes the registry path when a URL is given and data
     * import is not requested, and consumes messages otherwise. Any exception that is not a
     * MIRException is rethrown as one whose message joins the messages of the whole cause chain,
     * one per line.
     */
    @Override
    public MIRDirectoryStructureModel run(BridgeOptions opt, MIRMixManager manager) throws MIRException {
        BLIB.DBG_DEBUG.log("Started Kafka import bridge");
        BLIB.DBG_DEBUG.log("ClassPath:'" + java.lang.management.ManagementFactory.getRuntimeMXBean().getClassPath() + "'");
        final org.apache.log4j.Logger wl = org.apache.log4j.Logger.getRootLogger();
        // Turns off the log4j root logger; the level stays off after this method returns.
        wl.setLevel(Level.OFF);
        final String schemaRegistryUrl = opt.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
        final String topicsPattern = opt.getValue(MBI_KAFKA.PRM_TOPICS_PATTERN, false).trim();
        final String bootStrapServers = opt.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, false).trim();
        final String messagesCount = opt.getValue(MBI_KAFKA.PRM_NUMBER_OF_MSSGS, false).trim();
        final String useSSL = opt.getValue(MBI_KAFKA.PRM_USE_SSL, false);
        final String trustStorePath = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
        final String trustStorePassword = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
        final String keyStorePath = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PATH, false).trim();
        final String keyStorePassword = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PASSWORD, false).trim();
        final String keyPassword = opt.getValue(MBI_KAFKA.PRM_KEY_PASSWORD, false).trim();
        final String kfkJaasConfig = opt.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
        final String kfkPrincipalName = opt.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
        final String kfkKInitPath = opt.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
        final String kfkKerberosConfig = opt.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();
        String miscParams = opt.getValue(MBI_KAFKA.PRM_MISCELLANEOUS, false).trim();

        final MiscParams mParsed = MiscParams.parse(miscParams);
        final String consumerGroup = mParsed.getValue(MISC_PARAM_NAME_CONSUMER_GROUP);
        // Only a case-insensitive "True" enables SSL; any other value, such as "yes", leaves it
        // off.
        final boolean useSSL_ = useSSL.equalsIgnoreCase("True") == true;
        final boolean isClearCache = mParsed.contains(MISC_PARAM_NAME_CACHE_CLEAR);

        final boolean dataProcessing = mParsed.contains(MISC_PARAM_NAME_IMPORT_FROM_DATA);

        if (schemaRegistryUrl.isEmpty() && bootStrapServers.isEmpty()) {
            throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_SERVICES_URL.getMessage((Object[]) null));
        } else {
            if (dataProcessing == true && bootStrapServers.isEmpty()) {
                throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_BOOTSTRAP_URL.getMessage((Object[]) null));
            }
        }
        io.confluent.kafka.schemaregistry.client.rest.RestService schemaRegistryClient = null;
        if (!schemaRegistryUrl.isEmpty()) {
            schemaRegistryClient = new io.confluent.kafka.schemaregistry.client.rest.RestService(schemaRegistryUrl);
        }
        final String jvmExtraSettings =
                (kfkJaasConfig.isEmpty() ? "" : " -Djava.security.auth.login.config=" + kfkJaasConfig + " ") +
                        (kfkKerberosConfig.isEmpty() ? "" : " -Djava.security.krb5.conf=" + kfkKerberosConfig + " ");
        // Removes a "-j" setting only when it matches the string built above exactly, spacing
        // included (two spaces after -j); any other form stays in the parameters.
        if (jvmExtraSettings.isEmpty() == false) {
            miscParams = miscParams.replace("-j " + jvmExtraSettings, "");
        }
        // Defaults to 1000 messages per topic. A non-numeric value throws NumberFormatException
        // here, before the try block, so it is not wrapped in a MIRException.
        int messagesCount_ = Integer.parseInt(messagesCount.isEmpty() ? "1000" : messagesCount);
        final MIRBridgeLib.GlobMatcher topicGlobMatcher = new MIRBridgeLib.GlobMatcher(topicsPattern);
        try {
            KafkaUploader.Upload(
                    Exec.getArguments(miscParams),
                    bootStrapServers,
                    schemaRegistryUrl,
                    consumerGroup,
                    useSSL_,
                    trustStorePath,
                    trustStorePassword,
                    keyStorePath,
                    keyStorePassword,
                    keyPassword,
                    kfkJaasConfig,
                    kfkPrincipalName,
                    kfkKInitPath,
                    kfkKerberosConfig,
                    s -> {
                        BLIB.DBG_DEBUG.log(s);
                    }
            );
            // Properties built with the byte-array serde choice; startPoolingLoop processes only
            // values that arrive as byte[].
            final Properties props = KafkaUploader.makeKafkaProperties(
                    KafkaUploader.eSerDe.esdByteArray,
                    bootStrapServers,
                    schemaRegistryUrl,
                    consumerGroup,
                    useSSL_,
                    trustStorePath,
                    trustStorePassword,
                    keyStorePath,
                    keyStorePassword,
                    keyPassword,
                    kfkJaasConfig,
                    kfkPrincipalName,
                    kfkKInitPath,
                    kfkKerberosConfig,
                    s -> {
                        BLIB.DBG_DEBUG.log(s);
                    }
            );

            // The root name comes from the bootstrap servers, or from the registry URL when no
            // servers are given; for a list, only the first entry is used.
            String rootPathForName = makeRootName(SchemaRegistryRestClient.cleanWinPath(bootStrapServers.isEmpty() ? schemaRegistryUrl : bootStrapServers));
            File tmp_dir = MIRBridgeLib.makeTempDir(SchemaRegistryRestClient.cleanWinPath(rootPathForName));

            // Clears any leftover content before use, since startConsuming and retrieveSchemas
            // treat a failed mkdir of a topic folder as a skip.
            FileUtil.fullyDelete(tmp_dir);
            tmp_dir.mkdir();
            tmp_dir.deleteOnExit();

            MBI_KAFKA.MSG_DBG.log("Temporary directory: " + tmp_dir);
            Object mirrootpath = null;
            TreeMap<String, MappedTopic> mappedTopics = null;
            // The registry path needs both a client and no data flag; with no registry URL,
            // messages are consumed even without the flag.
            if (dataProcessing == false && schemaRegistryClient != null) {
                MBI_KAFKA.MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY.log((Object[]) null);
                mappedTopics = retrieveSchemas(schemaRegistryClient, tmp_dir, topicsPattern, (Path) mirrootpath, null);
            } else {
                MBI_KAFKA.MSG_INFO_PROCESSING_BY_DATA.log((Object[]) null);
                mappedTopics = startConsuming(schemaRegistryClient, tmp_dir, props, schemaRegistryUrl, topicsPattern, topicGlobMatcher, messagesCount_);
            }
            return runFileSystemBridge(manager, mappedTopics, tmp_dir, miscParams, rootPathForName, isClearCache);

        } catch (MIRException ex) {
            throw ex;
        } catch (Exception ex) {
            String msg = "";
            Throwable w = ex;
            // Walks the cause chain, so an exception wrapping one cause yields a two-line message.
            while (w != null) {
                msg += (msg.isEmpty() ? "" : "\n") + w.getMessage();
                w = w.getCause();
            }
            throw new MIRException(msg, ex);
        }
    }

    /**
     * Checks connectivity along the same path run would take: it lists registry subjects, or lists
     * topics with a consumer that is closed at once. Any failure is wrapped in a MIRException;
     * otherwise it returns true.
     */
    @Override
    public boolean test(BridgeOptions opt) throws MIRException {
        final org.apache.log4j.Logger wl = org.apache.log4j.Logger.getRootLogger();
        wl.setLevel(Level.OFF);
        final String schemaRegistryUrl = opt.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
        final String bootStrapServers = opt.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, true).trim();
        final String useSSL = opt.getValue(MBI_KAFKA.PRM_USE_SSL, false);
        final String trustStorePath = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
        final String trustStorePassword = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
        final String keyStorePath = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PATH, false).trim();
        final String keyStorePassword = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PASSWORD, false).trim();
        final String keyPassword = opt.getValue(MBI_KAFKA.PRM_KEY_PASSWORD, false).trim();
        final String kfkJaasConfig = opt.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
        final String kfkPrincipalName = opt.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
        final String kfkKInitPath = opt.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
        final String kfkKerberosConfig = opt.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();
        final String miscParams = opt.getValue(MBI_KAFKA.PRM_MISCELLANEOUS, false).trim();
        final MiscParams mParsed = MiscParams.parse(miscParams);
        final String consumerGroup = mParsed.getValue(MISC_PARAM_NAME_CONSUMER_GROUP);
        final boolean useSSL_ = useSSL.equalsIgnoreCase("True") == true;

        final boolean dataProcessing = mParsed.contains(MISC_PARAM_NAME_IMPORT_FROM_DATA);

        if (schemaRegistryUrl.isEmpty() && bootStrapServers.isEmpty()) {
            throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_SERVICES_URL.getMessage((Object[]) null));
        } else {
            if (dataProcessing == true && bootStrapServers.isEmpty()) {
                throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_BOOTSTRAP_URL.getMessage((Object[]) null));
            }
        }
        SchemaRegistryRestClient schemaRegistryClient = null;
        if (!schemaRegistryUrl.isEmpty()) {
            schemaRegistryClient = new SchemaRegistryRestClient(schemaRegistryUrl, null, null);
        }

        if (dataProcessing == false && schemaRegistryClient != null) {
            MBI_KAFKA.MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY.log((Object[]) null);
            try {
                schemaRegistryClient.getSubjects();
            } catch (Exception ex) {
                throw new MIRException(ex.getMessage(), ex);
            }
        } else {
            MBI_KAFKA.MSG_INFO_PROCESSING_BY_DATA.log((Object[]) null);
            final Properties props = KafkaUploader.makeKafkaProperties(
                    KafkaUploader.eSerDe.esdByteArray,
                    bootStrapServers,
                    schemaRegistryUrl,
                    consumerGroup,
                    useSSL_,
                    trustStorePath,
                    trustStorePassword,
                    keyStorePath,
                    keyStorePassword,
                    keyPassword,
                    kfkJaasConfig,
                    kfkPrincipalName,
                    kfkKInitPath,
                    kfkKerberosConfig,
                    s -> {
                        BLIB.DBG_DEBUG.log(s);
                    }
            );
            try {
                // The consumer exists only for the listing and is closed by the
                // try-with-resources.
                try (KafkaConsumer<String, ?> cons = new KafkaConsumer(props);) {
                    cons.listTopics();
                }

            } catch (Exception ex) {
                throw new MIRException(ex.getMessage(), ex);
            }
        }
        return true;
    }

    /**
     * Returns a shallow model with one folder per registry subject or per non-internal topic,
     * without writing files or reading messages. The topic pattern is not read here, so no pattern
     * filtering applies. Failures are wrapped in a MIRException.
     */
    public MIRDirectoryStructureModel browse(String str, BridgeOptions opt) throws MIRException {
        final org.apache.log4j.Logger wl = org.apache.log4j.Logger.getRootLogger();
        wl.setLevel(Level.OFF);
        final String schemaRegistryUrl = opt.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false).trim();
        final String bootStrapServers = opt.getValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, false).trim();
        final String useSSL = opt.getValue(MBI_KAFKA.PRM_USE_SSL, false);
        final String trustStorePath = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false).trim();
        final String trustStorePassword = opt.getValue(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false).trim();
        final String keyStorePath = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PATH, false).trim();
        final String keyStorePassword = opt.getValue(MBI_KAFKA.PRM_KEYSTORE_PASSWORD, false).trim();
        final String keyPassword = opt.getValue(MBI_KAFKA.PRM_KEY_PASSWORD, false).trim();
        final String kfkJaasConfig = opt.getValue(MBI_KAFKA.PRM_JASS_CONFIG, false).trim();
        final String kfkPrincipalName = opt.getValue(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false).trim();
        final String kfkKInitPath = opt.getValue(MBI_KAFKA.PRM_KINIT_PATH, false).trim();
        final String kfkKerberosConfig = opt.getValue(MBI_KAFKA.PRM_KERBEROS_CONFIG, false).trim();
        final String miscParams = opt.getValue(MBI_KAFKA.PRM_MISCELLANEOUS, false).trim();

        final MiscParams mParsed = MiscParams.parse(miscParams);
        final String consumerGroup = mParsed.getValue(MISC_PARAM_NAME_CONSUMER_GROUP);
        final boolean useSSL_ = useSSL.equalsIgnoreCase("True") == true;

        final boolean dataProcessing = mParsed.contains(MISC_PARAM_NAME_IMPORT_FROM_DATA);

        if (schemaRegistryUrl.isEmpty() && bootStrapServers.isEmpty()) {
            throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_SERVICES_URL.getMessage((Object[]) null));
        } else {
            if (dataProcessing == true && bootStrapServers.isEmpty()) {
                throw new MIRException(MBI_KAFKA.MSG_ERR_EMPTY_BOOTSTRAP_URL.getMessage((Object[]) null));
            }
        }
        SchemaRegistryRestClient schemaRegistryClient = null;
        if (!schemaRegistryUrl.isEmpty()) {
            schemaRegistryClient = new SchemaRegistryRestClient(schemaRegistryUrl, null, null);
        }

        MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
        model.addMetadataOrigin(generateMetadataOrigin());
        model.setImportDate(MIRDate.getCurrentDate());
        if (dataProcessing == false && schemaRegistryClient != null) {
            MBI_KAFKA.MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY.log((Object[]) null);
            try {
                List<String> listOfSubject = Arrays.asList(schemaRegistryClient.getSubjects());
                for (String subject : listOfSubject) {
                    if (subject != null) {
                        final String topic = subject;
                        MIRFolder directory = new MIRFolder();
                        directory.setName(topic);
                        directory.setNativeId(topic);
                        // The name is set inside the loop, so with no subjects the model keeps no
                        // name; the topic branch below behaves the same way.
                        model.setName(schemaRegistryUrl);
                        model.addFolderContent(directory);
                    }
                }
            } catch (Exception ex) {
                throw new MIRException(ex.getMessage(), ex);
            }
        } else {
            MBI_KAFKA.MSG_INFO_PROCESSING_BY_DATA.log((Object[]) null);
            final Properties props = KafkaUploader.makeKafkaProperties(
                    KafkaUploader.eSerDe.esdByteArray,
                    bootStrapServers,
                    schemaRegistryUrl,
                    consumerGroup,
                    useSSL_,
                    trustStorePath,
                    trustStorePassword,
                    keyStorePath,
                    keyStorePassword,
                    keyPassword,
                    kfkJaasConfig,
                    kfkPrincipalName,
                    kfkKInitPath,
                    kfkKerberosConfig,
                    s -> {
                        BLIB.DBG_DEBUG.log(s);
                    }
            );
            try {
                try (KafkaConsumer<String, ?> cons = new KafkaConsumer(props);) {
                    final Map<String, List<org.apache.kafka.common.PartitionInfo>> fullList = cons.listTopics();
                    MBI_KAFKA.MSG_DBG.log("Topics: Found - " + fullList.size() + " topics: ");

                    for (String topic :
                            fullList.keySet()) {

                        // Only internal topics are skipped; every other topic the cluster lists
                        // becomes a folder.
                        if (isInternalTopic(topic) == false) {
                            MIRFolder directory = new MIRFolder();
                            directory.setName(topic);
                            directory.setNativeId(topic);
                            model.setName(bootStrapServers);
                            model.addFolderContent(directory);
                        }
                    }
                }

            } catch (Exception ex) {
                throw new MIRException(ex.getMessage(), ex);
            }
        }
        return model;
    }

    /**
     * Null until runFileSystemBridge has run.
     */
    protected ImportOptions getOptions() {
        return imopt1;
    }
}
