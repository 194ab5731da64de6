package a.cn.uc.platform;

/**
 * Information about the current device, as ItemData carries it.
 */
public interface DeviceInfo {
}
