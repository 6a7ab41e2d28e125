package MITI.bridges.json.Import.mimb;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.MiscParams;

/**
 * Options of the inference of a model from JSON documents: the file or folder that holds them,
 * the miscellaneous options and the number of documents of each file that are read (the
 * -samples.number option; all of them when it is not given).
 */
public class JsonImportOptions {

	public static final String SAMPLES_NUMBER = "-samples.number";

	private String filePath = "";
	private String misc = "";
	private MiscParams miscParams = MiscParams.parse("");
	private int sampleSize = 0;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath == null ? "" : filePath;
	}

	public String getMisc() {
		return misc;
	}

	public MiscParams getMiscParams() {
		return miscParams;
	}

	/**
	 * The number of documents of each file read for the inference, 0 for all.
	 */
	public int getSampleSize() {
		return sampleSize;
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = Math.max(0, sampleSize);
	}

	/**
	 * Sets the miscellaneous options line (null is taken as none) and reads the number of sampled
	 * documents from it.
	 *
	 * @throws MIRException
	 *             when the -samples.number value is not a number
	 */
	public void setMiscellaneous(String misc) throws MIRException {
		this.misc = misc == null ? "" : misc;
		this.miscParams = MiscParams.parse(this.misc);
		String samples = miscParams.getValue(SAMPLES_NUMBER);
		if (samples != null) {
			try {
				setSampleSize(Integer.parseInt(samples.trim()));
			} catch (NumberFormatException e) {
				throw new MIRException(MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage(samples, SAMPLES_NUMBER), e);
			}
		}
	}
}
