package MITI.code.analyzer;

/**
 * Immutable source range tagged with a module id.
 */
class Position {
    final int startIndex ;
    final int stopIndex ;
    final short moduleId;
    
    Position(int startIndex, int stopIndex, short moduleId) {
        this.startIndex = startIndex ;
        this.stopIndex = stopIndex ;
        this.moduleId = moduleId ;
    }

    /**
     * Constructor
     * @param position : Position object to copy the data from
     */
    Position(Position position) {
        this(position.startIndex, position.stopIndex, position.moduleId) ;
    }
}
