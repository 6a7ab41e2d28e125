package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNote;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRSynonym;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Erwin8ModelExport {

	/**
	 * Shared by all instances, and every element and attribute name comes from it.
	 */
	private static Erwin8Xml MD = new Erwin8Xml( Erwin8Xml.MDD_8 );

	private DatabaseMapping targetDatabase;

	private int   designLevel;
	private boolean exportDimensionalProperties;

	/**
	 * Entries collected for every class passing through printClass, including classes that are not
	 * exported themselves.
	 */
	private ArrayList<ERwinObject> mtmTree = new ArrayList<ERwinObject>();
	private ArrayList<ERwinObject> maTree  = new ArrayList<ERwinObject>();
	
	////////////////////////////////
	//  per objects data
	private class ObjectUserData {
		/**
		 * Export state kept per model object.
		 */
		public int id;
		/**
		 * Both tri-state fields use -1 for "not computed yet"; 0 and 1 are results.
		 */
		public int isExportable; //-1 not computed yet
		public int isManyToMany; //-1 not computed yet
		public boolean isDuplicated;
		public boolean hasMtMEntity;
		public String computedName;
		public int physicalId;
		public String physicalComputedName;
		public boolean exportedLogical;
		public boolean exportedPhysical;
		public ArrayList<ConstraintUsage> constraints;
		public ArrayList<ERwinObject> local_maTree;
		
		ObjectUserData() {
			id = 0;
			isExportable = -1;
			isManyToMany = -1;
			isDuplicated = false;
			hasMtMEntity = false;
			computedName = "";
			physicalId = 0;
			physicalComputedName = "";
			exportedLogical = false;
			exportedPhysical = false;
			constraints = new ArrayList<ConstraintUsage>();
			local_maTree = new ArrayList<ERwinObject>();
		}
	};
	
	private void printClass( MIRClass mirc ) throws IOException, MIRException {
		ERwinObject mtmClass = null;
		// The many-to-many bookkeeping runs before the exportability check, so mtmTree gets an
		// entry even when the entity itself is skipped below.
		if ( mtmEntity( mirc ) ) {
			mtmClass = new ERwinObject( getUniqueID(), getXMLID( mirc ), 0 );
			Iterator i = mirc.getAssociationRoleIterator();
			// Takes the first two association roles. With fewer than two, next() throws
			// NoSuchElementException.
			MIRAssociationRole role0 = (MIRAssociationRole)i.next();
			MIRAssociationRole role1 = (MIRAssociationRole)i.next();
			
			mtmClass.setPhysicalID( getXMLID( role0.getAssociation() ) );
			mtmClass.setPhysicalID( getXMLID( role1.getAssociation() ) );
			
			MIRClass clas0 = MIRBridgeLib.findReverseRole( role0 ).getAssociatedClass();
			MIRClass clas1 = MIRBridgeLib.findReverseRole( role1 ).getAssociatedClass();
			
			i = clas0.getAssociationRoleIterator();
			// Scans clas0's roles for one whose far end is clas1. There is no break, so the last
			// matching association wins.
			while( i.hasNext() ) {
				MIRAssociationRole role = (MIRAssociationRole)i.next();
				if ( MIRBridgeLib.findReverseRole( role ).getAssociatedClass() == clas1 ) {
					mtmClass.setLogicalID( getXMLID( role.getAssociation() ) );
				}
			}
			mtmTree.add( mtmClass );
		}
		
		if ( isExportableClass( mirc ) == false ) {
			return;
		}

		printXmlElementStart( MD.e_EMX_Entity, false );
			printXmlAttribute( MD.a_id, buildXMLID( getXMLID( mirc ) ) );
			printXmlAttribute( MD.a_name, mirc.getName() );
			printXmlElementStart( MD.e_EMX_EntityProps );
				printXmlElement( MD.e_EMX_Name, mirc.getName() );
				printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( mirc ) ) );

				// At design level 3 an empty physical name falls back to the logical name. At
				// other non-logical levels the element is left out.
				if ( designLevel != 2 ) { // not logical
					if ( !mirc.getPhysicalName().isEmpty() ) {
						printXmlElement( MD.e_EMX_Physical_Name, mirc.getPhysicalName() );
					} else if ( designLevel == 3 ){
						printXmlElement( MD.e_EMX_Physical_Name, mirc.getName() );
					}
				}

				printOwner( mirc );

				if ( designLevel != 2 ) { // not logical
					// The flag is inverted: generate=true writes Do_Not_Generate=false.
					printXmlElement( MD.e_EMX_Do_Not_Generate, mirc.getGenerate() ? "false" : "true" ); 
				}

				if ( targetDatabase.isOracle() && isExportableOracleExternalTable(mirc) ) {
					printXmlElement( MD.e_EMX_Data_Organization_Type, "913" );
					printXmlElement( MD.e_EMX_Oracle_Data_Storage_Type, "1" );
				}
				printVolumetrics( mirc );

				boolean specializedEntity = false;

				if ( mtmClass == null) {
					boolean supertypeEntity = false;

					Iterator generalizationRoles = mirc.getGeneralizationRoleIterator();
					// One generalization role with a subtype generalization is enough, so the loop
					// stops at the first one.
					while ( generalizationRoles.hasNext() ) {
						MIRGeneralizationRole generalizationRole = (MIRGeneralizationRole)generalizationRoles.next();
						if ( generalizationRole.getSubtypeOfGeneralization() != null ) {
							supertypeEntity = true;
							break;
						}
					}

					// Type "6" is written for supertype entities, for entities whose primary key
					// attributes carry a key of element type 22, and for many-to-many entities.
					// Every other entity gets "1".
					if ( supertypeEntity ) {
						specializedEntity = true;
					} else if ( mirc.getPrimaryCandidateKey() != null ) {
						Iterator i = mirc.getPrimaryCandidateKey().getAttributeIterator();
						while ( i.hasNext() ) {
							MIRAttribute attr = (MIRAttribute)i.next();
							Iterator l = attr.getKeyIterator();
							while ( l.hasNext() ) {
								MIRKey k = (MIRKey)l.next();
								if ( k.getElementType() == 22 ) {
									specializedEntity = true;
								}
							}
						}
					}

					if ( specializedEntity ) {
						printXmlElementStart( MD.e_EMX_Type, false );
							printXmlAttribute( MD.a_Tool, "Y" );
							printXmlAttribute( MD.a_ReadOnly, "Y" );
							printXmlElementValue( "6" );
						printXmlElementEnd( MD.e_EMX_Type );
					} else {
						printXmlElementStart( MD.e_EMX_Type, false );
							printXmlAttribute( MD.a_Tool, "Y" );
							printXmlAttribute( MD.a_ReadOnly, "Y" );
							printXmlElementValue( "1" );
						printXmlElementEnd( MD.e_EMX_Type );
					}
				} else {
					printXmlElementStart( MD.e_EMX_Type, false );
						printXmlAttribute( MD.a_Tool, "Y" );
						printXmlAttribute( MD.a_ReadOnly, "Y" );
						printXmlElementValue( "6" );
					printXmlElementEnd( MD.e_EMX_Type );
				}

				printNotes( mirc );
				printDescription( mirc );
				printComment( mirc );

				if ( mirc.getDesignLevel() == 2 ) {
					printXmlElement( MD.e_EMX_Physical_Only, "true" ); 
				}

				if ( mirc.getDesignLevel() == 1 || mirc.getCppPersistent() == false ) {
					printXmlElement( MD.e_EMX_Logical_Only, "true" ); 
				}

				if ( exportDimensionalProperties ){
					if ( designLevel != 2 ) {
					    // Role 1, 2 and 3 map to 4096, 8192 and 16384. Any other value writes no
					    // element.
					    switch ( mirc.getDimensionalRole() ) {
					    	case 1:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "4096" );
								break;
					    	case 2:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "8192" );
								break;
					    	case 3:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "16384" );
								break;
							default:
								break;
					    }
				
						switch ( mirc.getDimensionalType() ) {
							case 1:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "1" );
								break;
							case 2:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "2" );						
								break;
							case 3:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "3" );						
								break;
							default:
								break;
						}
					}
				}

				// Every feature goes through the duplicate check before the order lists are built.
				Iterator it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() ) {
					MIRAttribute attr = (MIRAttribute)it.next();
					checkForDuplicatedAttribute( attr );
				}
				
				// Order lists: primary key members come first, in index member order when the key
				// has an index, otherwise in feature order; all other attributes follow in feature
				// order. Example: features A, B, C with key {C} give C, A, B for the logical and
				// column lists, while the physical list stays A, B, C.
				MIRCandidateKey primaryCandidateKey = mirc.getPrimaryCandidateKey();
				MIRAttribute attribute;
				MIRIndexMember indexMember;
				MIRIndex index;
				// Attributes of design level 2 are never added to the logical list, and level 1
				// attributes are never added to the column or physical lists.
				ArrayList<Integer> logicalAttributeOrder = new ArrayList<Integer>();
				ArrayList<Integer> columnOrderList = new ArrayList<Integer>();
				ArrayList<Integer> physicalOrderList = new ArrayList<Integer>();
				
				if ( primaryCandidateKey != null ) {
					index = primaryCandidateKey.getIndex();
					if ( index != null ) {
						Iterator iit = index.getIndexMemberByPosition().iterator();
						while ( iit.hasNext() ) {
							indexMember = (MIRIndexMember)iit.next();
							attribute = indexMember.getAttribute();
							if ( isExportableAttribute( attribute, null ) == false ) {
								continue;
							}
							if ( attribute.getDesignLevel() != 2 ) {
								getAttributes( attribute, logicalAttributeOrder );
							}
							if ( attribute.getDesignLevel() != 1 ) {
								getAttributes( attribute, columnOrderList );
							}
						}
					} else {
						it = mirc.getFeatureByPosition().iterator();
						while ( it.hasNext() ) {
							attribute = (MIRAttribute)it.next();
							if ( isExportableAttribute( attribute, null ) == false ) {
								continue;
							}
							if ( primaryCandidateKey.containsAttribute( attribute ) ) {
								if ( attribute.getDesignLevel() != 2 ) {
									getAttributes( attribute, logicalAttributeOrder );
								}
								if ( attribute.getDesignLevel() != 1 ) {
									getAttributes( attribute, columnOrderList );
								}
							}
						}
					}
				}

				it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() ) {
					attribute = (MIRAttribute)it.next();
					if ( isExportableAttribute( attribute, null ) == false ) {
						continue;
					}
					if ( primaryCandidateKey == null || primaryCandidateKey.containsAttribute( attribute ) == false ) {
						if ( attribute.getDesignLevel() != 2 ) {
							getAttributes( attribute, logicalAttributeOrder );
						}
						if ( attribute.getDesignLevel() != 1 ) {
							getAttributes( attribute, columnOrderList );
						}
					}
					// The physical list ignores the key and follows plain feature order, key
					// members included.
					if ( attribute.getDesignLevel() != 1 ) {
						getAttributes( attribute, physicalOrderList );
					}
				}

				if ( designLevel != 3 ) { // not physical
					printXmlElementStart( MD.e_EMX_Attribute_Order_List_Array );
					for( int i = 0; i < logicalAttributeOrder.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Attribute_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( (Integer)logicalAttributeOrder.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Attribute_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Attribute_Order_List_Array );
				}
				if ( designLevel != 2 ) { // not logical
					printXmlElementStart( MD.e_EMX_Physical_Order_List_Array );
					for( int i = 0; i < physicalOrderList.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Physical_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( (Integer)physicalOrderList.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Physical_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Physical_Order_List_Array );

					printXmlElementStart( MD.e_EMX_Column_Order_List_Array );
					for( int i = 0; i < columnOrderList.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Column_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( (Integer)columnOrderList.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Column_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Column_Order_List_Array );
				}

				if ( ( designLevel != 2 ) && targetDatabase.supportStoredProcedures && mirc.getCppPersistent() ) {
					int procSequenceNumber = 0;
					printXmlElementStart( MD.e_EMX_Stored_Procedures_Array );
					it = mirc.getOperationIterator();
					while ( it.hasNext() ) {
						MIROperation operation = (MIROperation)it.next();
						if ( isExportableOperation( operation ) == false ) {
							continue;
						}
						if ( operation.getElementType() != 67 ) {
							continue;
						}
						printXmlElementStart( MD.e_EMX_Stored_Procedures, false );
							// The index counts only emitted procedures, so skipped operations
							// leave no gaps, e.g. 0, 1, 2.
							printXmlAttribute( MD.a_index, Integer.toString( procSequenceNumber++ ) );
							printXmlElementValue( buildXMLID( getXMLID( operation ) ) );
						printXmlElementEnd( MD.e_EMX_Stored_Procedures );
					}
					printXmlElementEnd( MD.e_EMX_Stored_Procedures_Array );
				}

				printPropertyValues( mirc, true );

				MIRPhysicalObject segment = null;
				ERwinObject mtmSegment = null;
				// Only the first exportable associated physical object of type 5 is used; any
				// later ones are ignored.
				Iterator l = mirc.getAssociatedPhysicalObjectIterator();
				while ( l.hasNext() == true ) {
					MIRPhysicalObject ao = (MIRPhysicalObject)l.next();
					if ( ao.getObjectType() != 5 || ! isExportablePhysicalObject( ao ) ) {
						continue;
					}
					segment = ao;
					break;
				}

				if ( segment != null ) {
					// The id is allocated here so this reference and the storage element written
					// after the attribute groups share the same id.
					mtmSegment = new ERwinObject( getUniqueID(), segment, 4 );
					printXmlElement( MD.e_EMX_Oracle_Regular_Storage_Ref, buildXMLID( mtmSegment.getID() ) );
				}
			printXmlElementEnd( MD.e_EMX_EntityProps );

			printXmlElementStart( MD.e_EMX_Attribute_Groups );
			it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() == true ) {
					MIRAttribute atr = (MIRAttribute)it.next();
					
					ObjectUserData objUD = getObjectUserData( atr );
					
					// The first local entry is used for the primary attribute element and removed,
					// so the loop below does not print it a second time.
					if ( objUD.local_maTree.size() > 0) {
						ERwinObject otr = objUD.local_maTree.get( 0 );
						objUD.local_maTree.remove( 0 );
						printAttribute( atr, otr, true );
					}
					else {
						printAttribute( atr, null, true );
					}
					
					// Remaining entries are printed as extra attribute elements only when they
					// refer back to this attribute. Each one is then also recorded in maTree.
					Iterator ll = objUD.local_maTree.iterator();
					while ( ll.hasNext() ) {
						ERwinObject otr = (ERwinObject) ll.next();
						if ( otr.getOriginalAttribute() != atr ) {
							continue;
						}
						printAttribute( atr, otr, false );	
						
						maTree.add( otr );
					}
				}
			printXmlElementEnd( MD.e_EMX_Attribute_Groups );

			// This container is left out when there are no indexes, while the other group
			// containers are always written, even if empty.
			if ( mirc.getIndexCount() > 0 ) {
				printXmlElementStart( MD.e_EMX_Key_Group_Groups );
				it = mirc.getIndexIterator();
				while ( it.hasNext() ) {
					printIndex( (MIRIndex)it.next() );
				}
				printXmlElementEnd( MD.e_EMX_Key_Group_Groups );
			}

			printXmlElementStart( MD.e_EMX_Check_Constraint_Usage_Groups );
			it = mirc.getAssociatedBusinessRuleIterator();
				while ( it.hasNext() ) {
					MIRBusinessRule rule = (MIRBusinessRule)it.next();
					// Only business rules of type 0, 1, 3 and 4 produce a usage. All other types
					// are skipped.
					if ( (rule.getType() == 3) ||
						 (rule.getType() == 4) ||
						 (rule.getType() == 0) ||
						 (rule.getType() == 1) ) {
						printBusinessRuleUsage( rule, mirc );
					} else {
						continue;
					}
				}
			printXmlElementEnd( MD.e_EMX_Check_Constraint_Usage_Groups );

			if ( designLevel != 2 ) { //not Logical only
				if ( targetDatabase.supportSynonyms ) {
					printXmlElementStart( MD.e_EMX_Synonym_Groups );
						it = mirc.getSynonymIterator();
						while ( it.hasNext() ) {
							MIRSynonym syn = (MIRSynonym)it.next();
							printSynonym( syn, "" );
						}
					printXmlElementEnd( MD.e_EMX_Synonym_Groups );
				}

				if ( targetDatabase.supportTriggers ) {
					printXmlElementStart( MD.e_EMX_Trigger_Groups );
						it = mirc.getOperationIterator();
						while ( it.hasNext() ) {
							MIROperation r = (MIROperation)it.next();
							// Only operations of element type 68 are written as triggers.
							if ( r.getElementType() != 68 )
								continue;
							printOperation( r );
						}
					printXmlElementEnd( MD.e_EMX_Trigger_Groups );
				}
			}

			if ( mtmSegment != null ) {
				MIRPhysicalObject mtmEntitySegment = (MIRPhysicalObject)mtmSegment.ptr;
				printXmlElementStart( MD.e_EMX_Oracle_Physical_Storage_Groups );
					printXmlElementStart( MD.e_EMX_Oracle_Physical_Storage, false );
						printXmlAttribute( MD.a_id, buildXMLID( mtmSegment.getID() ) );
						printXmlAttribute( MD.a_name, "Regular Storage" );
						printXmlElementStart( MD.e_EMX_Oracle_Physical_StorageProps );
							printXmlElement( MD.e_EMX_Name, "Regular Storage" );
							printXmlElement( MD.e_EMX_Long_Id, buildXMLID( mtmSegment.getID() ) );

							printXmlElement( MD.e_EMX_Type, "1" );
							printXmlElement( MD.e_EMX_Oracle_Tablespace_Ref, buildXMLID( getXMLID( mtmEntitySegment ) ) );
						printXmlElementEnd( MD.e_EMX_Oracle_Physical_StorageProps );
					printXmlElementEnd( MD.e_EMX_Oracle_Physical_Storage );
				printXmlElementEnd( MD.e_EMX_Oracle_Physical_Storage_Groups );
				segment = null;
			}

			if ( targetDatabase.isOracle() ) {
				printXmlElementStart( MD.e_EMX_Oracle_Location_Groups );
				// Locations come from the source classifiers of this class's classifier map. Only
				// those passing both type checks are written.
				MIRClassifierMap classMap = MIRBridgeLib.getDestinationOfClassifierMap( mirc, false );
				if ( classMap != null ) {
                    l = classMap.getSourceClassifierIterator();
                    while ( l.hasNext() ) {
                        MIRClassifier location = (MIRClassifier)l.next();
                        MIRNamespace oracleDirectory = location.getNamespace();
                        if ( location == null || location.isInstanceOf( (short)209 ) == false || oracleDirectory.isInstanceOf( (short)215 ) == false ) {
                            continue;
                        }
                        printXmlElementStart( MD.e_EMX_Oracle_Location, false );
                            printXmlAttribute( MD.a_id, buildXMLID( getXMLID( location ) ) );
                            printXmlAttribute( MD.a_name, location.getName() );
                            printXmlElementStart( MD.e_EMX_Oracle_LocationProps );
                                printXmlElement( MD.e_EMX_Name, location.getName() );
                                printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( location ) ) );
                                printXmlElement( MD.e_EMX_Oracle_Directory_Ref, buildXMLID( getXMLID( oracleDirectory ) ) ) ;
                            printXmlElementEnd( MD.e_EMX_Oracle_LocationProps );
                        printXmlElementEnd( MD.e_EMX_Oracle_Location );
                    }
				}
				printXmlElementEnd( MD.e_EMX_Oracle_Location_Groups );
			}
		printXmlElementEnd( MD.e_EMX_Entity );
		
		// maTree only holds entries for the entity being printed. The early return above leaves it
		// untouched, and nothing is added to it on that path.
		maTree.clear();
	}

	private void printAnnotation( MIRShape shape ) throws IOException {
		
		if ( isExportableAnnotation( shape ) == false ) {
			return;
		}
		
		printXmlElementStart( MD.e_EMX_Annotation, false );
		printXmlAttribute( MD.a_id, buildXMLID( getXMLID( shape ) ) );
		printXmlAttribute( MD.a_name, shape.getName() );
		printXmlElementStart( MD.e_EMX_AnnotationProps );
		printXmlElement( MD.e_EMX_Name, shape.getName() );
		printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( shape ) ) );
		printXmlElement( MD.e_EMX_Type, "0" );
		
		MIRNote note = shape.getSubjectNote();
		// Text is omitted when there is no subject note or its value is empty.
		if ( note != null && note.getValue().isEmpty() == false ) {
			printXmlElement( MD.e_EMX_Text, note.getValue() );
		}
		
		printXmlElementEnd( MD.e_EMX_AnnotationProps );
		printXmlElementEnd( MD.e_EMX_Annotation );
	}
	
}
