package ported.cn.uc.application.app;

/**
 * Node linked to its parent, siblings and first child, with a separate children array and count;
 * nothing here keeps the two in step. Coordinates and sizes start at -1.
 */
public final class TreeNode {
    public short x = (short) -1;			// 实际X坐标
    
    public short y = (short) -1;			// 实际Y坐标
    
	public TreeNode parent = null;			// 指向关联节点，请注意内存问题
    
	public TreeNode next = null;			// 指向关联节点
	
	public TreeNode prev = null;			// 指向关联节点
	
	public TreeNode child = null;			// 指向关联节点
	
    public String name = null;				// 标题
    
    public String label = null;				// 显示内容

    public byte depth = (byte) -1;			// 阅读模式下的深度
  
    public byte level = (byte) -1;			// 图形化模式下的层级
  
    public Object value = null;				// 载荷数据  
    
    public Object[] children = null; 		// 子元素列表(多叉树结构)
    
    public int count = 0; 					// 子元素数量
 
   	public boolean visible = true; 			// 是否可视化状态(可视层下的可视状态)
    
    public short w = (short) -1; 			// 图形化显示模式宽度

    public short h = (short) -1; 			// 图形化显示模式高度

    public short left = (short) -1; 		// 图形化显示模式绝对x坐标

    public short top = (short) -1; 			// 图形化显示模式绝对y坐标
}
