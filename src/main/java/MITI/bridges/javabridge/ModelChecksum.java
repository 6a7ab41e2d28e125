package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.checksum.MixChecksum;

/**
 * A model import bridge that computes the checksum written with its model, instead of the
 * default one.
 */
public interface ModelChecksum {

	MixChecksum compute(MIRModel model) throws MIRException;
}
