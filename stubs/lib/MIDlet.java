/*
 * Stand-in for the porting layer's MIDlet: the MIDP MIDlet the sources are written against.
 */
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
