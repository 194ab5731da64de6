/*
 * Stand-in for the porting layer's Stack: the base of the static registries. It keeps the Vector
 * of registered class ids it is given; subclasses reset (clears) and re-run (cinitclones) a
 * class's statics by id.
 */
package lib;

import java.util.Vector;

public abstract class Stack {
    public final Vector classIds;

    protected Stack(Vector classIds) {
        this.classIds = classIds;
    }

    public abstract void cinitclones(int classId);

    public abstract void clears(int classId);
}
