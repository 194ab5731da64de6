/*
 * A plain holder of public fields with no behaviour. Code that creates one sets whichever fields
 * it needs. Most fields start at null or zero, but kind starts at 1 and state at -1.
 */
package ported.cn.uc.application.app;

import a.cn.uc.platform.DeviceInfo;

public final class ItemData {
    public String title = null; 			// 标题
    
    public String subtitle = null; 			// 子标题
    
    public String url = null; 				// 绑定的资源路径(相对路径)

    public String path = null; 				// 绑定的资源路径(绝对路径)
    
	public byte[] data = null;				// 数据内容
    
    public String tag = null; 				// 绑定的标示，有时表现字符元数据提供额外信息
    
    public String key = null; 				// 左软键描述
    
    public String hint = null; 				// 操作提示
    
	public int index = 0; 					// 当前选中的索引号，还可作为其他用途
    
	public int flags = 0; 					// 状态标识
    
    public DeviceInfo info = null; 			// 当前设备信息
    
    public int width = 0; 					// 区域宽度
    
    public int height = 0; 					// 区域高度
    
    public long timestamp = 0; 				// 时间戳(数据修改时间等)
    
    public int x = 0; 						// 绝对起始x坐标位置
    
    public int y = 0; 						// 绝对起始y坐标位置
    
    /**
     * kind and state start at 1 and -1, not zero, so code that checks them gets these values until
     * it assigns its own.
     */
    public byte kind = (byte) 1; 			// 对象分类，根据该属性来判别对象逻辑过程
    
    public byte state = (byte) -1; 			// 当前处理状态
    
    public Object payload = null; 			// 额外载荷
}
