/*
 * Wraps a MIMBCache whose key is built from the bridge id plus the user name, authentication file
 * and node name, and stores native files in it that count as stale once they are older than a set
 * number of minutes. Reads go through getCachedFile, which returns the file only if it was marked
 * written and was modified within the timeout, and returns null otherwise. Writes go through
 * cacheFile, which writes lines of text as UTF-8, or cacheXmiFile, which copies an existing file
 * as type "xml". Each write marks the entry written only after it succeeds. A failed write is
 * logged rather than thrown, so the caller carries on without a cache entry.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRInformaticaDeveloperRepository.MBI_IDR;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CacheManager {

    private final MIMBCache cache;

    /**
     * Given in minutes and turned into milliseconds at read time, so a timeout of 30 gives
     * 1,800,000 ms.
     */
    private final long cacheTimeoutMinutes;

    public CacheManager(final String studioUserName, final String nodeName, final String authenticationFile,
            final long cacheTimeoutMinutes) throws MIRException {
        this.cache = new MIMBCache(
                MBLST.BRIDGE_SPEC_INFORMATICADEVELOPERIMPORT_INFORMATICABIGDATAMANAGEMENT.getBridge_Id(),
                this.calculateCacheId(studioUserName, nodeName, authenticationFile), 1,
                1
        );
        this.cacheTimeoutMinutes = cacheTimeoutMinutes;
    }

    public File getCachedFile(final String fileName, final String fileType) throws MIRException {
        MIMBCacheResourceFile cacheResourceFile = this.cache.getNativeFile(fileName, fileType);
        if (cacheResourceFile.isWritten()) {
            // A file is expired when it is older than now minus the timeout. With a timeout of 60,
            // a file last modified 61 minutes ago fails the check, so null is returned. The stale
            // file stays in place until a later write replaces it.
            if (System.currentTimeMillis() - this.cacheTimeoutMinutes * 60L * 1000L > cacheResourceFile.getFile()
                    .lastModified()) {
                MBI_IDR.DBG_CACHE_EXPIRED.log(fileName + "." + fileType);
                return null;
            }
            MBI_IDR.DBG_CACHE_READ.log(fileName + "." + fileType);
            return cacheResourceFile.getFile();
        }
        // An entry that was never marked written also gives null, so callers cannot tell a miss
        // from an expiry.
        return null;
    }

    public File getCachedXmiFile(final String xmiFileName) throws MIRException {
        return this.getCachedFile(xmiFileName, "xml");
    }

    public void cacheFile(final String fileName, final String fileType, final Iterable<String> contents)
            throws MIRException {
        final MIMBCacheResourceFile cacheResourceFile = this.cache.getNativeFile(fileName, fileType);
        try {
            // Each element becomes one line followed by the line separator. setWritten is reached
            // only when this write succeeds.
            Files.write(cacheResourceFile.getFile().toPath(), contents, StandardCharsets.UTF_8);
            cacheResourceFile.setWritten();
            MBI_IDR.DBG_CACHE_WRITE.log(fileName + "." + fileType);
        } catch (IOException e) {
            MBI_IDR.INFO_CACHE_ISSUE.log("file write failed: " + e.getMessage());
        }
    }

    public void cacheXmiFile(final String xmiFileName, final File xmiFile) throws MIRException {
        final MIMBCacheResourceFile cacheResourceFile = this.cache.getNativeFile(xmiFileName, "xml");
        try {
            // REPLACE_EXISTING lets a stale entry be overwritten instead of failing with an
            // IOException.
            Files.copy(xmiFile.toPath(), cacheResourceFile.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
            cacheResourceFile.setWritten();
            MBI_IDR.DBG_CACHE_WRITE.log(xmiFileName + ".xml");
        } catch (IOException e) {
            MBI_IDR.INFO_CACHE_ISSUE.log("file write failed: " + e.getMessage());
        }
    }

    private String calculateCacheId(final String studioUserName, final String nodeName,
            final String authenticationFile) {
        // The parts are joined in the order user, authentication file, node, with no separator.
        // For example, "u", "f.txt" and "n1" give "uf.txtn1". A null part becomes the text "null".
        final String cacheId = String.format("%s%s%s", studioUserName, authenticationFile, nodeName);
        BLIB.DBG_DEBUG.log("Initializing cache with key '" + cacheId + "'");
        return cacheId;
    }

}
