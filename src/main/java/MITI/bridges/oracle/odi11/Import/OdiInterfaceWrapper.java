/*
 * Presents an ODI interface through ITransformation by passing each getter on to the wrapped
 * OdiInterface. It builds identifiers in two ways: getUniqueId uses the injected generator, and
 * getExecutableNativeId uses AbstractEntityProcessor's static builder. Repository dates are
 * wrapped in MIRDate.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.bridges.oracle.odi.Import.ITransformation;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.sdk.MIRDate;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;

/**
 * Exposes an ODI interface as a transformation
 * 
 *
 */
public class OdiInterfaceWrapper implements ITransformation {
	
	private AbstractIdGenerator idGenerator = null;
	
	private OdiInterface transformation = null;
	
	/**
	 * Neither argument is checked. Only getNativeType works without the wrapped interface.
	 */
	public OdiInterfaceWrapper(OdiInterface i, AbstractIdGenerator gen) {
		this.transformation = i;
		this.idGenerator = gen;
	}
	
	@Override
	public String getName() {
		return transformation.getName();
	}

	public String getInternalId() {
		// This is the raw decimal interface id, without the prefix that getUniqueId adds.
		return transformation.getInterfaceId().toString();
	}

	public String getNativeType() {
		return OdiInterface.class.getSimpleName();
	}

	public String getExecutableNativeId() {
		return AbstractEntityProcessor.buildUniqueId(transformation);
	}

	public OdiFolder getFolder() {
		return transformation.getFolder();
	}

	public String getUniqueId() {
		return idGenerator.buildUniqueId(transformation);
	}

	public MIRDate getFirstDate() {
		return new MIRDate(transformation.getFirstDate());
	}

	public MIRDate getLastDate() {
		return new MIRDate(transformation.getLastDate());
	}

	public String getDescription() {
		return transformation.getDescription();
	}

	public String getTransformationGroupName() {
		// With an OdiIdGenerator this returns "Interfaces".
		return idGenerator.getProjectTransformationFolderPrefix();
	}
}
