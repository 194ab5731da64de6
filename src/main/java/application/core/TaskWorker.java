package application.core;

import midlet.cn.uc.net.protocol.Message;
import a.cn.uc.engine.model.TaskSink;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.util.Vector;

/**
 * Runs queued tasks in passes. Callers add entries to queue and notify lock to wake it.
 */
public final class TaskWorker extends Thread {
  Vector queue;
  Object lock;
  private final AppController owner;

  TaskWorker(AppController owner) {
    this.owner = owner;
    this.queue = new Vector();
    this.lock = new Object();
  }

  public final void run() {
    // Every error is swallowed here, so the worker never stops.
    boolean held = false;
    while (true) {
      try {
        for(;;) {
    	//---------------------------
    	//  等待工作
    	//--------------
            try {
              synchronized (this.lock) {
                // Waits with no timeout while the queue is empty or the last pass stopped at a
                // locked message. After waking it runs a pass even if the queue is still empty.
                if (held || (this.queue == null) || (this.queue.size() == 0))
                  this.lock.wait();
              } 
            } catch (InterruptedException ignored) {
            }
            held = false;
        //---------------------------
        //  执行工作
        //--------------

        if (GraphicsUtil.checkFlag(262144)) {
          try {
        	  Message msg = (Message)((Object[])this.queue.elementAt(0))[0];
        	  AppController.dispatch(1,msg);
          } catch (Throwable ignored) {
          }
        }

        
        short state = -1;
        int code = -1;
        int oldValue = -1;
        int newValue = -1;
        int size = 0;
        long millis = System.currentTimeMillis();
        for (int i = 0; i < this.queue.size(); i++, size++) {
          try {
	          Object[] arr = (Object[])this.queue.elementAt(i);
	          // Entries must be Object[5]: message, sink, result key, {viewIndex, itemId} and an
	          // int[]. Other entries are skipped.
	          if ((arr != null) && (arr.length == 5)) {//是否合法请求对象			
	        	  Message msg = (Message)arr[0];
	        	  TaskSink sink = (TaskSink)arr[1];
	        	  int viewIndex = ((int[])arr[3])[0];
	        	  int itemId = ((int[])arr[3])[1];
	        	  int[] arrSub = (int[])arr[4];
	        	  
	        	  // A locked message ends the pass. Its entry and all later ones stay queued for the
	        	  // next wake-up.
	        	  if (GraphicsUtil.isLocked(msg.lockFlags, 1)) {
	        		  held = true;
	        		  break; 
	        	  }
	
	        	  try {
	        		  boolean local = msg.isLocal();
		        	  state = local ? msg.localState : msg.remoteState;
		        	  code = local ? msg.localCode : msg.remoteCode;
		        	  oldValue = local ? msg.toLocalValue(msg.localAmount) : (int)msg.localAmount;
		        	  newValue = local ? msg.toRemoteValue(msg.remoteAmount) : (int)msg.remoteAmount;
	        	  } catch(Exception ignore){	        		  
	        		  state = -1;
	        	  }
	        	  if (msg.apply(sink, viewIndex, state, code, oldValue, newValue,0))
	        		  if (AppController.takeResult(arr[2]) == null) {
	        	  		AppController.putResult(arr[2], AppController.buildResult(msg, itemId, arrSub));
	        	  	  }
	          		
	        	  // The UI refreshes at most every 300 ms, plus once after the last entry.
	        	  if (System.currentTimeMillis() - millis >= 300L) {//每300毫秒刷新一次
	                msg.updateCount++;
	                this.owner.refresh();//刷新界面
	                millis = System.currentTimeMillis();
	        	  } else if (i == this.queue.size() - 1) {	        		  
	                msg.updateCount++;
	                this.owner.refresh();  
	        	  }//最后一项时刷新一次
	          }
          } catch (Throwable ignored) {
          }
        }//顺序执行队列中的请求
        // Removes the entries this pass went through, skipped ones included; entries added
        // meanwhile stay.
        while (size-- > 0)
          this.queue.removeElementAt(0);
        }
      } catch (Throwable ignored) {
      } 
    } 
  }
}
