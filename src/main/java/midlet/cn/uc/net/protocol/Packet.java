package midlet.cn.uc.net.protocol;

/**
 * A unit of data sent or received.
 */
public interface Packet {
}
