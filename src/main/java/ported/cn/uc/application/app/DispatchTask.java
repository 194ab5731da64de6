/*
 * A timer task that calls one method on the stored target when the timer fires, picked by the
 * action code. Code 0 is the connection idle check, 1 the screen saver and 2 the menu level. Any
 * Throwable is swallowed, because an exception escaping a java.util.Timer task would stop that
 * timer's thread.
 */
package ported.cn.uc.application.app;

import java.util.TimerTask;

public final class DispatchTask extends TimerTask {

    private Object target = null;
    private byte action = 0;

    public DispatchTask(int action, Object target) {
        // Narrowed to a byte, so 256 becomes 0 and runs case 0. A code with no case makes run do
        // nothing.
        this.action = (byte) action;
        this.target = target;
    }

    public final void run() {
        try {
            switch (action) {
            
            	case 0: {
            		((midlet.cn.uc.net.connection.ConnectionManager)target).checkConnectionIdle();
            		break;
            	}
            
	            case 1: {
	                ((application.core.AppController) target).showScreenSaver();
	                break;
	            }
	
	            case 2: {
	                ((midlet.cn.uc.platform.BaseScreen) target).locateMenuLevel();
	                break;
	            }
	        }
        } catch (Throwable t) {
            // 定时任务中的异常被忽略
        }
    }
}
