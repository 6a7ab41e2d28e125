package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiModel;

import java.util.Collection;
import java.util.Date;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;

/**
 * 
 * ODI Sequence Parameters import.
 *
 */
public class SequencesProcessor extends VariablesProcessor {
	/**
	 * Constructor
	 * @param importer - the import driver object
	 * @param currentProject - the project we are currently importing
	 * @throws MIRException
	 */
	public SequencesProcessor(AbstractMetadataImporter importer, OdiProject currentProject) throws MIRException
	{
		// "Sequences" is handed to VariablesProcessor.
		super(importer, currentProject, "Sequences");
	}

	@Override
	public MIRContent importParameters(IOdiEntityManager finder)	throws MIRException 
	{
		MIRDiModel parentDesignModel = getModel();
		if (parentDesignModel == null)
			return null;

		// Lookup all sequences
		Collection<OdiSequence> sequences = finder.findAll(OdiSequence.class);
		// With no sequences, the modification time is left as it was and the content is still
		// returned.
		if(sequences.iterator().hasNext())
		{
			OdiSequence firstDateSeq = sequences.iterator().next();
			
			if(firstDateSeq != null)
			{
				// The latest date is taken only from sequences kept by the project check below.
				Date lastModificationDate = null; 
				for (OdiSequence seq : sequences)
				{
					OdiProject sequenceProject = seq.getProject();
					// The project is compared by reference, so only sequences of the current
					// project and global ones are kept.
					if(sequenceProject != project && !seq.isGlobal())
						continue;
					
					if(seq.isGlobal())
					{
						addModelSequence(parentDesignModel, sequenceProject, seq, "GlobalSequence");
					}
					else
					{
						addModelSequence(parentDesignModel, sequenceProject, seq, "Sequence");
					}
					
					// Update the model modification date
					if(lastModificationDate == null || seq.getLastDate().after(lastModificationDate))
						lastModificationDate = seq.getLastDate();
				}
				
				if(lastModificationDate != null)
					parentDesignModel.setModificationTime(new MIRDate(lastModificationDate));
			}
		}
		
		return parentDesignModel.getContent();
	}
	
	protected void addModelSequence(MIRDiModel model, OdiProject project, OdiSequence seq, String parameterClass)
	{
		// The value takes the form "SCHEMA.TABLE.COLUMN".
		String sequenceValue = seq.getLogicalSchemaName() + "." + 
				 seq.getTableName() + "." + seq.getColumnName();

		// Each sequence is registered under three names: 
		// :SEQ_NAME
		// :SEQ_NAME_NEXTVAL
		// #SEQ_NAME
		String sequenceName = ":" + seq.getName();
		getImportProcessor().registerSequence(sequenceName);		// Register the sequence name and variable
		addParameter(model, project, sequenceName, sequenceValue, seq.getIncrementValue(), parameterClass, OdiVariable.DataType.NUMERIC);

		// This builds on the colon name, e.g. ":ID_SEQ" becomes ":ID_SEQ_NEXTVAL". The "#" form
		// starts again from the bare name.
		sequenceName = sequenceName + "_NEXTVAL";
		getImportProcessor().registerSequence(sequenceName);		// Register the sequence name and variable		
		addParameter(model, project, sequenceName, sequenceValue, seq.getIncrementValue(), parameterClass, OdiVariable.DataType.NUMERIC);
		
		sequenceName = "#" + seq.getName();
		getImportProcessor().registerSequence(sequenceName);		// Register the sequence name and variable		
		addParameter(model, project, sequenceName, sequenceValue, seq.getIncrementValue(), parameterClass, OdiVariable.DataType.NUMERIC);
	}
	
}
