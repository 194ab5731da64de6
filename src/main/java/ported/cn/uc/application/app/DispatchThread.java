/*
 * Runs one job on its own thread, picked by the action code given to the constructor. Cases that
 * need an object cast target to the type that job expects, and cases that call static methods
 * ignore target. Codes 16, 17, 18 and 23, and any other code with no case, make the thread end at
 * once without doing anything.
 */
package ported.cn.uc.application.app;

import application.core.Config;
import midlet.cn.uc.application.loader.Loader;

public final class DispatchThread extends Thread {

    /**
     * Only read by cases 2 to 7, 11, 12, 14, 15, 20 and 21, so it may be null for the static-call
     * cases.
     */
    private Object target = null;
    private int action = 0;

    public DispatchThread(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final void run() {
        // The cast in each case must match the object passed in. A mismatch throws
        // ClassCastException, which run does not catch, so the thread ends with it.
        switch (action) {
        	case 0: {
        		midlet.cn.uc.net.connection.ConnectionManager.detectNetworkIdle();
        		break;
        	}
        	
        	case 1: {
        		midlet.cn.uc.net.connection.ConnectionManager.runCloseThread();
        		break;
        	}
        	
        	case 2: {
        		midlet.cn.uc.net.connection.ConnectionManager.handleCallback((midlet.cn.uc.net.protocol.Message)target);
        		break;
        	}
        	
            case 3: {
                ((PlatformTask) target).notifyReadyAsync();
                break;
            }

            case 4: {
                ((PlatformTask) target).notifyReadySync();
                break;
            }

            case 5: {
                ((ActionTask) target).begin();
                break;
            }

            case 6: {
                ((ActionTask) target).proceed();
                break;
            }
            
            case 7: {
                ((ActionTask) target).finish();
                break;
            }
            
        	case 8: {
        		midlet.cn.uc.net.connection.ConnectionManager.dnsReserve();
        		break;
        	}
        	
        	case 9: {
        		application.core.AppController.resumeProxyReaderOpen();
        		break;
        	}
        	
        	case 10: {
        		application.core.AppController.resumeProxyReaderClosed();
        		break;
        	}
        
	    	case 11: {
	    		((application.core.AppController)target).runPendingAction();
	    		break;
	    	}    	
            
            case 12: {
            	// Java thread priorities run from 1 to 10, with 5 as normal, so the content reload
            	// runs below normal priority. It reloads the content of the controller's current
            	// view into the same controller.
            	setPriority(3);
            	((application.core.AppController) target).loadContent(((application.core.AppController) target).getCurrentView().getContent());
            	break;
            }

        	case 13: {
        		application.core.AppController.processQueue();
        		break;
        	}
        	
        	case 14: {
                ((PhotoCaptureCanvas) target).startCamera();
                break;
            }
            
        	case 15: {
                ((PhotoCaptureCanvas) target).takeSnapshot();
                break;
            }
        		
        	case 19: {
        		midlet.cn.uc.net.session.SessionManager.getInstance().refreshCircleKey();
        		break;
        	}
        	
            // The three-element array lets a single target carry the task and both arguments of
            // wrapContent.
            case 20: {
            	// target 为 {ActionTask, Message, String}
            	Object[] arr = (Object[])target;
                ((ActionTask)arr[0]).wrapContent((midlet.cn.uc.net.protocol.Message)arr[1], (String)arr[2]);
                break;
            }
            case 21: {
            	// The array goes to the screen buffer of the controller singleton, which comes
            	// from getInstance and not from target.
            	byte[] data = (byte[])target;
            	application.core.AppController.getInstance().screenBuffer.setImageData(data);
            	break;
            }
            
    		case 22: {
    			Loader.loadAll();
    			break;
    		}
    		
    		// Writes the Config singleton. target is not used.
    		case 24: {
    			Config.getInstance().save();
    		}
            	
        }
    }

}
