/*
 * Captures a photo from the device camera and attaches it to the current message. show() creates
 * the canvas, whose constructor sets up a shared result form and starts a run() thread plus a
 * DispatchThread; run() polls the state byte every 300 ms and acts on changes made by
 * startCamera(), takeSnapshot(), keys and commands. A captured image is shown on the form, and
 * confirming stores the bytes in the message's photos vector under a numbered photo name.
 * snapshotData, form and instance are static, shared between the canvas and that form.
 */
package ported.cn.uc.application.app;

import a.Static;
import application.core.AppController;
import midlet.cn.uc.net.protocol.Message;
import midlet.cn.uc.platform.Platform;
import midlet.cn.uc.graphics.GraphicsUtil;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public final class PhotoCaptureCanvas extends Canvas implements Runnable,
		CommandListener {
	// 11 starting, 12 preview running, 13 camera start failed,
	// 21 capture requested, 22 capturing, 23 captured, 24 capture failed,
	// -10 exit requested, -11 finished
	private byte state = 11;

	/**
	 * Set by startCamera() and cleared, with videoControl, by closePlayer().
	 */
	private Player player = null;

	private VideoControl videoControl = null;

	private Command captureCommand = new Command(StringTable.get(369),
			Command.OK, 1);

	private Command backCommand = new Command(StringTable.get(112), Command.CANCEL, 1);

	private int screenWidth = 0;

	private int screenHeight = 0;

	private Command newPhotoCommand = new Command(StringTable.get(370),
			Command.OK, 0);

	private Command confirmCommand = new Command(StringTable.get(29),
			Command.CANCEL, 1);

	/**
	 * Latest snapshot bytes, kept after the canvas is released until confirmed.
	 */
	public static byte[] snapshotData = null;

	/**
	 * Created once and reused by later canvases until clearForm() drops it; its commands go to the
	 * canvas that created it.
	 */
	public static Form form = null;
	
	public static PhotoCaptureCanvas instance = null;

	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void show() {
		instance = new PhotoCaptureCanvas();		
		AppController.getInstance().display.setCurrent(instance);
	}
	
	private static void release() {
		if (instance != null) {
			instance.closePlayer();
			instance = null;
		}
	}
	
	/**
	 * Full exit: closes the camera, drops the form and saves application state.
	 */
	private static void exitCanvas() {
		release();
		clearForm();
		AppController.getInstance().saveState();
	}

	private PhotoCaptureCanvas() {

		if (form == null) {
			form = new Form("");
			form.addCommand(newPhotoCommand);
			form.addCommand(confirmCommand);
			form.setCommandListener(this);
		}

		screenWidth = getWidth();
		screenHeight = getHeight();

		new Thread(this).start();
		new DispatchThread(14, this).start();

		setCommandListener(this);
	}

	/**
	 * Does nothing without an open video control. getSnapshot(null) asks for the default encoding;
	 * the decoded image is shown alone on the form with its size in the title, and state 23 lets
	 * run() switch to the form. Any failure closes the camera and sets 24.
	 */
	public final void takeSnapshot() {
		if (videoControl != null) {
			if (snapshotData != null) {
				snapshotData = null;
			}

			try {
				snapshotData = videoControl.getSnapshot(null);

				Image img = GraphicsUtil.decodeImage(snapshotData,
						snapshotData.length);

				form.deleteAll();

				form.setTitle(StringTable.get(134)
						+ GraphicsUtil
								.formatSize(snapshotData == null ? 0
										: snapshotData.length));

				form.append(img);

				state = 23;
			} catch (Throwable ex) {
				closePlayer();
				state = 24;
			}
		}
	}

	/**
	 * The finally clears both fields even when stopping or closing throws.
	 */
	private void closePlayer() {
		try {
			if (videoControl != null) {
				videoControl.setVisible(false);
			}
			if (player != null) {
				if (player.getState() == Player.STARTED)
					player.stop();

				player.close();
			}
		} catch (Throwable ex) {
			return;
		} finally {
			videoControl = null;
			player = null;
		}
	}

	protected final void paint(Graphics g) {
		String text = null;
		byte fontSize = AppController.fontSize;
		Font font = GraphicsUtil.getFont(fontSize);
		g.setFont(font);

		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);

		switch (state) {
		default:
			break;
		case 13:
			text = StringTable.get(135);
			break;
		case 22:
			text = StringTable.get(136);
			break;
		case 11:
			text = StringTable.get(133);
			break;
		}

		if (state == 11 || state == 22 || state == 13) {
			int textWidth = GraphicsUtil.stringWidth(fontSize, text);
			int textHeight = GraphicsUtil.getFontHeight(fontSize);
			// Subtraction binds before the shift, so the text is centred.
			g.drawString(text, screenWidth - textWidth >> 1, screenHeight - textHeight >> 1,
					Graphics.LEFT | Graphics.TOP);
		} else if (state == 24) {
			// State 24 stacks four wrapped messages from the top, the first in red.
			int lineHeight = font.getHeight() + 4;
			int y = 4;
			int[] messageIds = { 137, 138, 139, 140 };

			for (int index = 0; index < 4; index++) {
				if (index == 0)
					g.setColor(0xff0000);
				else
					g.setColor(0xffffff);

				char[][] lines = GraphicsUtil.wrap(StringTable.get(messageIds[index]),
						screenWidth - 4, null, fontSize);

				for (int i = 0; i < lines.length; i++) {
					g.drawString(new String(lines[i]), 4, y,
							Graphics.TOP | Graphics.LEFT);
					y += lineHeight;
				}
			}

			return;
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == captureCommand) {
			if (state == 12)
				state = 21;
			return;
		} else if (c == backCommand) {
			state = -10;
			return;
		}else if (c == confirmCommand) {
			// Confirm without a snapshot only clears the form.
			if (snapshotData != null) {
				Message msg = AppController.getInstance().getNetworkState().getMessage();				
				byte[] bytes = msg.toBytes();
				String name = msg.codec.decode(bytes);
				if (msg.photos == null)
					msg.photos = new Vector();
				int index = -1;
				// A name already carrying a photo index gets its picture replaced there; otherwise
				// the message is renamed with the next index and the bytes appended, so with two
				// photos stored the name ends in _2.png and the bytes land at position 2.
				if(!GraphicsUtil.isEmpty(name) && name.startsWith("photo://UC_Photo_")){
					index = Integer.parseInt(name.substring("photo://UC_Photo_".length(),name.indexOf(".png")));
					msg.photos.setElementAt(snapshotData, index);
				}else{	
					msg.setName(("photo://UC_Photo_" + msg.photos.size() + ".png").toCharArray());					
					msg.photos.addElement(snapshotData);
				}
				
				
				snapshotData = null;
				AppController.getInstance().saveState();
			}
			
			// Dropping the form makes the next canvas build a new one.
			clearForm();
			
			return;
		}else if(c == newPhotoCommand){
			PhotoCaptureCanvas.show();
		}
	}

	public final void keyPressed(int keyCode) {
		// Capture starts only from a running preview.
		if ((keyCode == Canvas.KEY_NUM5 || getGameAction(keyCode) == Canvas.FIRE)
				&& state == 12) {
			// Only flags the request; run() moves it to 22 and starts the capture thread on its
			// next tick.
			state = 21;
		}
	}

	/**
	 * Each tick handles the current state, then repaints unless it returned.
	 */
	public final void run() {
		try {
			for (;;) {
				try {
					Thread.sleep(300L);
				} catch (InterruptedException ignored) {
				}

				switch (state) {

				case 12:
					// Repeated each preview tick; adding a command already present has no effect.
					this.addCommand(captureCommand);
					break;

				case 13:
					this.repaint();
					break;

				case 23:
					// -11 stops further handling before the form replaces the canvas.
					state = -11;
					release();
					WebClient.appContext.display.setCurrent(form);
					return;

				case 21:
					state = 22;
					// State 22 shows the capturing message while capture runs on its own thread.
					new DispatchThread(15, this).start();
					break;

				case 24:
					this.removeCommand(captureCommand);
					this.repaint();
					break;
				
				case -10:
					exitCanvas();
					return;
					
				default:
					break;
				}

				this.repaint();
			}
		} catch (Throwable ex) {
			exitCanvas();
		} finally {
			release();
		}
	}

	/**
	 * Opens the camera after a 100 ms pause, choosing the image or video locator by platform, and
	 * shows full-screen preview on this canvas. Success sets 12; failure sets 13, which paint
	 * shows as an error. The back command is added either way so the user can leave.
	 */
	public final void startCamera() {
		try {
			Thread.sleep(100L);
		} catch (Exception ex) {
		}

		try {
			player = Manager.createPlayer(Platform.isImageCapture() ? "capture://image"
					: "capture://video");
			player.realize();
			player.prefetch();
			videoControl = (VideoControl) player.getControl("VideoControl");
			videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
			videoControl.setDisplayFullScreen(true);
			player.start();
			videoControl.setVisible(true);
			state = 12;
		} catch (Throwable ex) {
			state = 13;
			return;
		} finally {
			addCommand(backCommand);
		}
	}
	
	private static void clearForm(){
		if(form != null){
			form.deleteAll();
			form = null;
		}
	}

	/**
	 * Resets the shared statics; run from the static initializer.
	 */
	public static void cinitclone() {
		snapshotData = null;
		form = null;
		instance = null;
	}
}
