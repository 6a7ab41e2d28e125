package MITI.sdk;

/**
 * Model Interchange class.
 * <p>
 * An object representing an explore diagram.
 * </p>
 * 
 */
public class MIRExploreDiagram extends MIRUserDiagram {
    /**
     * Constructs a MIRExploreDiagram object.
     */
    public MIRExploreDiagram() {
        super();
    }

    /**
     * Constructs a MIRExploreDiagram object from a copy.
     * @param exploreDiagram exploreDiagram to copy.
     */
    public MIRExploreDiagram(MIRExploreDiagram exploreDiagram) {
        super();
        // Starts from an empty object, then takes its state from the argument through setFrom.
        setFrom(exploreDiagram);
    }

    /**
     * Returns a copy of this MIRExploreDiagram.
     * @return the copy of this MIRExploreDiagram.
     */
    public Object clone() {
        // The copy is built through the copy constructor, so it holds what setFrom transfers.
        return new MIRExploreDiagram(this);
    }

    @Override
    public short getElementType() {
        // This id must stay equal to the id given to the MIRMetaClass in staticGetMetaClass (366).
        return MIRElementType.EXPLORE_DIAGRAM;
    }

    //
    //  metaclass
    //

    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            // Built lazily, after the parent metaclass, because the static field initializer also
            // calls this.
            metaClass = new MIRMetaClass(MIRUserDiagram.staticGetMetaClass(), 
                                         MIRElementType.EXPLORE_DIAGRAM, "ExploreDiagram", false);
        }

        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
