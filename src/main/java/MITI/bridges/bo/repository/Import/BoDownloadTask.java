package MITI.bridges.bo.repository.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.DownloadTask;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.sdk.MIRStoreContent;

import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.properties.IProperty;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * BoDownloadTask downloads the native document of a Business Objects repository object into its
 * cache file: the XML data (SI_DATA) of an Analytic, the file of a Desktop Intelligence document
 * from the file repository.
 */
public class BoDownloadTask extends DownloadTask {
	/**
	 * The repository object, queried with its SI_DATA (Analytic) or SI_FILES (Document)
	 */
	private IInfoObject iInfoObject;
	/**
	 * The model version of the object
	 */
	private MIRStoreContent content;

	public BoDownloadTask(MIMBCacheResourceFile nativeResource, IInfoObject iInfoObject, MIRStoreContent content) {
		super(nativeResource);
		this.iInfoObject = iInfoObject;
		this.content = content;
	}

	@Override
	public boolean download() throws Exception {
		File file = nativeResource.getFile();
		if (content.getNativeType().equals("Analytic")) {
			IProperty data = iInfoObject.properties().getProperty("SI_DATA");
			if (data == null || data.getValue() == null) {
				return false;
			}
			Files.write(file.toPath(), data.getValue().toString().getBytes(StandardCharsets.UTF_8));
			return true;
		}
		IFiles files = iInfoObject.getFiles();
		if (files.isEmpty()) {
			return false;
		}
		files.get(0).download(file.getAbsolutePath());
		return true;
	}

	@Override
	public void displayErrorMessage() {
		if (content.getNativeType().equals("Analytic")) {
			MBI_BOREP.BOREPO_I_ANALYTIC_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(), content.getNativeId() });
		} else {
			MBI_BOREP.BOREPO_I_REPORTER_IMPORT_ERROR.log(logger, exception, new Object[] { content.getName(), content.getNativeId() });
		}
	}
}
