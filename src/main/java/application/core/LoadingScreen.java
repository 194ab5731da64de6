/*
 * Shows a progress screen while a background task runs and lets the user act on it by soft key,
 * key or touch. The constructor starts a thread in run(), which refreshes every 300 ms (1000 ms in
 * mode 2) so paintScreen() advances the spinner or progress bar, until setStatus(99) ends the loop
 * and run() picks the next screen. Other code drives it through setStatus(), addProgress() and the
 * public fields online, mode, resultCode and stateCode, which paintScreen() reads to choose its
 * text. drawButton() records button bounds while painting, and keyPressed(), pointerPressed() and
 * commandAction() route input using those bounds plus hasButton() and showsFailureActions().
 */
package application.core;

import ported.cn.uc.application.app.StringTable;
import ported.cn.uc.application.app.WebClient;
import midlet.cn.uc.net.connection.ConnectionManager;
import midlet.cn.uc.platform.BaseScreen;
import midlet.cn.uc.platform.CanvasGraphics;
import midlet.cn.uc.platform.Platform;
import midlet.cn.uc.graphics.GraphicsUtil;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends BaseScreen implements
		Runnable, CommandListener {

	/**
	 * Supplies the Display in the constructor and gets showLastPage set when run() ends.
	 */
	private WebClient client = null;
	
	private Display display = null;
	
	private int width = 0;

	private int height = 0;

	/**
	 * Set by showNotify() and sizeChanged() and cleared after a full redraw outside mode 2; while
	 * false, a platform that allows it skips repainting background and icons.
	 */
	private boolean needsRedraw = true;

	/**
	 * Task progress code set through setStatus(); paintScreen() maps 1, 2, 3, 20 to 23, 50, 51 and
	 * 99 to messages, and 99 makes run() stop.
	 */
	private int status = 0;
	
	/** 点击左键区域:左边界 */
	private short leftButtonMinX = 0;	
	/** 点击左键区域:右边边界 */	
	private short leftButtonMaxX = 0;	
	/** 点击右键区域:左边边界 */	
	private short rightButtonMinX = 0;
	/** 点击右键区域:上边边界 */	
	private int buttonY = 0;
	
	/**
	 * Index, 0 to 4, of the highlighted spinner slot.
	 */
	private int frameIndex = 0;

	/**
	 * Set to -1 by retryTask(); while -1 the status line shows one fixed message whatever the
	 * status.
	 */
	public byte stateCode = 0;
	/**
	 * Read in mode 3 once status is 99: 0 makes run() leave the screen, any other value keeps it
	 * with the failure text, and only 1 enables the key and touch actions.
	 */
	public byte resultCode = -1;
	
	private Command retryCommand, closeCommand, backCommand;
	/**
	 * In mode 0 picks the status prefix, and in any mode makes hasButton() true.
	 */
	public boolean online = false;
	/**
	 * 2 draws the percentage-bar splash, 3 ends in a result-dependent outcome, 0 lets retryTask()
	 * re-request and prefixes the status text, 1 always offers the back action.
	 */
	public byte mode = 0;
	public boolean showIntro = false;
	
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int lineHeight = 0;

	/**
	 * Decoded on demand in paintScreen() and dropped after each redraw when the platform may skip
	 * repaints, so they are reloaded only when a redraw is needed.
	 */
	private Image largeIcon = null;
	private Image smallIcon = null;
	/**
	 * Index 0 draws idle spinner slots, index 1 the highlighted one; loaded on the first paint
	 * that reaches the spinner.
	 */
	private Image[] spinnerFrames = null;
	/**
	 * Top of the status band; the status text is drawn from here.
	 */
	private int buttonsTop = 0;
	/**
	 * In mode 2 the bottom of the icon; otherwise the spinner row, one line plus one spacing unit
	 * below buttonsTop.
	 */
	private int contentY = 0;
	/**
	 * Height of the band cleared before each status update: one line, one spacing unit and 10 more
	 * pixels.
	 */
	private int footerHeight = 0;

	/**
	 * Percentage shown in mode 2; addProgress() raises it and each paint creeps it from 60 towards
	 * 99.
	 */
	private int progress = 0;
	private boolean firstPaint = true;
	
	public LoadingScreen(WebClient client) {
		this(client, 0);
	}

	/**
	 * The refresh thread starts last, after mode and the back command exist, because run() reads
	 * mode straight away.
	 */
	public LoadingScreen(WebClient client, int mode){
		this.client = client;
		display = client.display;
		this.mode = (byte) mode;
		backCommand = new Command(StringTable.get(112), Command.CANCEL, 0);
		try {
			// Without soft keys the screen takes the whole display and draws its own buttons.
			if (!Platform.hasSoftKeys())
				setFullScreenMode(true);
		} catch (Throwable err) {
		}
		lineHeight = font.getHeight() + 2;
		// Small fonts get the line height of the large font plus 1, instead of their own height
		// plus 2.
		if (font.getHeight() <= 9)
			lineHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE).getHeight() + 1;
		GraphicsUtil.init();
		// The back command is added only with soft keys and when a back action applies at
		// creation; otherwise keys and touch handle it.
		if (Platform.hasSoftKeys() && hasButton()) {
			addCommand(backCommand);
			setCommandListener(this);
		}
		new Thread(this).start();
	}

	/**
	 * In mode 3 each time this screen becomes visible it asks the main screen to show and update
	 * itself, ignoring failures; the forced redraw makes the next paint draw the full layout.
	 */
	protected final void showNotify() {
		if (mode == 3) {
			try {
				AppController.getInstance().mainScreen.show();
				AppController.getInstance().mainScreen.update(true, false);
			} catch (Exception ignored) {
			}
		}
		needsRedraw = true;
	}

	/**
	 * Only marks a full redraw; paintScreen() reads the new size itself.
	 */
	public final void sizeChanged(int w, int h) {
		needsRedraw = true;
	}

	/**
	 * Other commands are ignored.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (backCommand == c){
			retryTask();
		} else 
		if (retryCommand == c){
			startTask();
		} else 
		if (closeCommand == c){
			returnToMain();
		}
	}

	public final void keyPressed(int keyCode) {
		// Any of these codes acts as the right-hand button: the back action when hasButton()
		// holds, else close after a failed mode 3 task.
		if (keyCode == -7 || keyCode == -22 || keyCode == 22 || keyCode == 67 	||
			keyCode == 68 || keyCode == 106 || keyCode == -203 || keyCode == 'p' ||	//按右键
			keyCode == 57346) {
			if (hasButton()) {
				retryTask();
			} else if (showsFailureActions()) {
				returnToMain();
			}
		} else if (keyCode == -6) {
			if (showsFailureActions())
				startTask();
		}
	}

	/**
	 * Hit areas use the bounds drawButton() stored during the last paint and only count below
	 * buttonY, the top of the button row; the close action is tried before the back action.
	 */
	protected final void pointerPressed(int x, int y) {
		
		if (x > rightButtonMinX && y > buttonY) {
			if (showsFailureActions()) {
				returnToMain();
			} else if (hasButton()) {
				retryTask();
			}
		}
		//点击左键
		if (leftButtonMinX < x && x < leftButtonMaxX && y > buttonY) {
			if (showsFailureActions())
				startTask();
		}
	}

	private void returnToMain(){
		display.setCurrent(AppController.getInstance());
	}
		
	/**
	 * Shows the application canvas with nextAction set to 1 and asks it to show its status.
	 */
	private void startTask(){
		AppController app = AppController.getInstance();
		display.setCurrent(app);
		app.nextAction = 1;
		app.showStatus();
	}
	
	/**
	 * Paints the stateCode -1 message at once, then returns quietly when there is no open
	 * connection.
	 */
	private void retryTask() {
		stateCode = -1;
		serviceRepaints();
		
		ConnectionManager conn = null;
		boolean canRetry = false;
		NetworkState state = WebClient.appContext!=null?WebClient.appContext.getNetworkState():null;
		if(state==null
			||(conn =state.connection)==null
			||!conn.isOpen()){
			return;
		}
		
		// Reactivates the connection and resets the network state to 0 before any new request.
		conn.setActive(true);
		state.setState(0);
		// Only mode 0 with status 0 to 50 re-requests; other cases get just the reset above.
		canRetry = (status < 51 && status >= 0 && mode == 0);
			
		if (canRetry) {
			try {
				conn.request(false);
			} catch (Throwable err) {
				// A failed request finishes the task, so run() leaves the screen on its next tick.
				setStatus(99);
			}
		}
	}

	/**
	 * orient 1 right-aligns the text 2 pixels from the edge and records rightButtonMinX; orient 0
	 * places it at x 2 and records the left bounds. Example: width 240 and a 40-pixel label give
	 * rightButtonMinX 198. A bg of -1 skips the fill.
	 */
	private void drawButton(CanvasGraphics g, String text, int bg, byte orient) {
		short buttonStartX = 2;
		if (orient == 1)
			buttonStartX= rightButtonMinX = (short) (width
					- font.stringWidth(text) - 2);
		else
			leftButtonMinX = 2;

		if (orient == 0)
			leftButtonMaxX = (short) (leftButtonMinX +font.stringWidth(text));
		
		// The row is one line plus 2 pixels high at the bottom; its top becomes buttonY.
		int buttonHeight = lineHeight + 2;
		buttonY = height - buttonHeight;
		if (bg != -1) {
			g.setColor(bg);
			g.fillRect(buttonStartX, buttonY, width - buttonStartX,buttonHeight);
		}
		g.setFont(font);
		g.setColor(0x9BD5F9);
		g.drawString(text, buttonStartX, buttonY, Graphics.TOP
				| Graphics.LEFT);
	}

	public final void paintScreen(CanvasGraphics g) {
		width = getWidth();
		height = getHeight();
		try {
			if (mode == 2) {
				if (width == getWidth() && height == getHeight()
						&& !needsRedraw && Platform.canSkipRepaint()) {
					// skip redrawing
				} else {
					// Screens at least 200 pixels high use the bigger icon.
					if(largeIcon == null)
						largeIcon = (height >= 200) ? GraphicsUtil
								.loadImage("30") : GraphicsUtil.loadImage("29");
					g.setColor(0x2B96D7);
					g.fillRect(0, 0, width, height);
					// Centres the icon plus four lines vertically; contentY then points just below
					// the icon.
					int frameHeight = largeIcon.getHeight()+(lineHeight << 2);
					contentY = (height - frameHeight) >> 1;
					g.drawImage(largeIcon, (width - largeIcon.getWidth()) >> 1,
							contentY, Graphics.TOP
									| Graphics.LEFT);
					contentY += largeIcon.getHeight();
					if (Platform.canSkipRepaint())
						largeIcon = null;
				}
				int lineWidth = width - 40;
				char[][] lines = GraphicsUtil.wrap(StringTable.get(188),
						lineWidth, font, -1);
				// Centres the wrapped text plus three more lines below the icon, raised 10 pixels;
				// startY grows before each line is drawn.
				int startY = contentY
						+ ((height - contentY - lineHeight
								* (lines.length + 3)) >> 1) - 10;
				g.setFont(font);
				g.setColor(0x9BD5F9);
				for (int i = 0; i < lines.length; i++)
					g.drawChars(lines[i], 0, lines[i].length,
							(width - font.charsWidth(lines[i], 0,
									lines[i].length)) >> 1, startY += lineHeight);
				g.setColor(0x878787);
				// One and a half lines below the last text line, moved up if it would reach the
				// bottom line.
				int progressY = startY + (lineHeight  + (lineHeight >> 1));
				if (progressY >= height - lineHeight)
					progressY = height - lineHeight - 2;
				g.drawRect(20, progressY, lineWidth, lineHeight - 2);
				// Values below 60 and exactly 100 stay; otherwise each paint adds one up to 99,
				// e.g. 60, 61, 62 … 99.
				progress = progress == 100 || progress < 60 ? progress
						: Math.min(++progress, 99);
				g.setColor(0xE1760B);
				// Example: width 240 gives lineWidth 200, so 50 percent fills 97 pixels.
				g.fillRect(22, progressY + 2, ((progress * lineWidth) / 100) - 3,
						lineHeight - 5);
				g.setColor(0x878787);
				String progressText = progress + "%";
				int progressWidth = font.stringWidth(progressText);
				g.drawText(progressText, (width -  progressWidth) - 23, progressY , progressWidth, lineHeight, 2, 2);
				return;
			}
						
			// Only on the first mode 0 paint, and where supported, preloads graphics, clears the
			// cache and asks the application canvas to redraw.
			if (mode == 0 && firstPaint && Platform.supportsPreload()) {
				GraphicsUtil.preload();
				GraphicsUtil.clearCache();
				firstPaint = false;
				AppController.getInstance().redraw();
			}

			if (width == getWidth() && height == getHeight() && !needsRedraw
					&& Platform.canSkipRepaint()) {
				// skip redrawing
			} else {
				g.setColor(0x2B96D7);
				g.fillRect(0, 0, width, height);
				// Screens under 220 pixels high leave the large icon out of the layout.
				boolean hasIcon = height >= 220;
				if(largeIcon == null)
					largeIcon = GraphicsUtil.loadImage("30");
				if(smallIcon == null)
					smallIcon = GraphicsUtil.loadImage("29");
				int iconHeight = hasIcon ? largeIcon.getHeight() : 0;
				int smallIconHeight = smallIcon.getHeight();
				int totalHeight = iconHeight + smallIconHeight + lineHeight + 10;
				int space = ((height - totalHeight) - lineHeight) / 6;
				// With space 10 or less the extra top offset shrinks to 2 pixels.
				int gap = (space > 10 ? space : 2);
				int startY = space * 3 / 2 + gap;
				int smallIconY = startY + iconHeight + (space >> 1);
				if (hasIcon)
					g.drawImage(largeIcon, (width - largeIcon.getWidth()) >> 1,
							startY, Graphics.TOP
									| Graphics.LEFT);
				g.drawImage(smallIcon, (width - smallIcon.getWidth()) >> 1,
						smallIconY, Graphics.TOP
								| Graphics.LEFT);
				buttonsTop = smallIconY + smallIconHeight + space;
				footerHeight = lineHeight + space;
				contentY = buttonsTop + footerHeight;
				footerHeight += 10;
				if (hasButton()) {
					drawButton(g, StringTable.get(112), -1,
							(byte) 1);
				}
				if (Platform.canSkipRepaint()) {
					largeIcon = null;
					smallIcon = null;
				}
				needsRedraw = false;
			}

			// After a failed mode 3 task with resultCode 1, the retry label goes left and the
			// close label right over a background fill.
			if (showsFailureActions()) {
				drawButton(g, StringTable.get(5), -1, (byte) 0);
				drawButton(g, StringTable.get(8), 0x2B96D7,
						(byte) 1);
			}

			// Cleared each paint so new text and spinner do not draw over the previous frame.
			g.setColor(0x2B96D7);
			g.fillRect(0, buttonsTop, width, footerHeight);

			// Read once so the whole text choice uses one value, since setStatus() changes it
			// without this method holding the lock.
			int currentStatus = status;

			String statusText = "";
			if (mode == 3) {
				// Mode 3 shows the failure message once status is 99 with resultCode not 0,
				// otherwise the waiting one.
				statusText = (currentStatus == 99 && resultCode != 0) ? StringTable
						.get(200)
						: StringTable.get(199);
			} else {
				String prefix = mode == 0 ? (online ? StringTable.get(177)
						: StringTable.get(186)) : "";
				if (stateCode == -1) {
					statusText = StringTable.get(183);
				} else if (currentStatus == 1) {
					statusText = prefix + StringTable.get(178);
				} else if (currentStatus == 2) {
					statusText = prefix + StringTable.get(179);
				} else if (currentStatus == 3) {
					statusText = prefix + StringTable.get(180);
				} else if (currentStatus == 99) {
					statusText = prefix + StringTable.get(mode == 1 ? 187 : 179);
				} else if (currentStatus >= 20 && currentStatus <= 23) {
					// Statuses 20 to 23 show step 1 to 4 between two copies of string 189; status
					// 21 shows 2.
					statusText = prefix
							+ StringTable.get(184)
							+ "["
							+ StringTable.get(189)
							+ (currentStatus - 19) + StringTable.get(189) + "]";
				} else if (currentStatus == 50) {
					statusText = prefix + StringTable.get(181);
				} else if (currentStatus == 51) {
					statusText = prefix + StringTable.get(182);
				} else {
					// Unknown statuses show only the prefix, empty outside mode 0.
					statusText = prefix;
				}
			}
			g.setFont(font);
			g.setColor(0x9BD5F9);
			g.drawString(statusText, (width - font.stringWidth(statusText)) >> 1,
					buttonsTop, Graphics.TOP | Graphics.LEFT);

			if (spinnerFrames == null) {
				spinnerFrames = new Image[2];
				spinnerFrames[0] = GraphicsUtil
						.loadImage("31");
				spinnerFrames[1] = GraphicsUtil
						.loadImage("32");
			}

			// Five slots 15 pixels apart, starting 35 pixels left of centre.
			int spinnerStartX = (width - 70) >> 1;
			for (int i = 0; i < 5; i++) {
				if (i == frameIndex) {
					g.drawImage(spinnerFrames[1], spinnerStartX + i * 15,
							contentY, Graphics.TOP
									| Graphics.LEFT);
				} else {
					g.drawImage(spinnerFrames[0], spinnerStartX + i * 15,
							contentY, Graphics.TOP
									| Graphics.LEFT);
				}
			}

			// Cycles 0 to 4, so each refresh moves the highlight one slot right.
			frameIndex = ++frameIndex % 5;
		} catch (Throwable err) {
		}
	}

	/**
	 * Only writes here take the lock; run() and paintScreen() read status without it.
	 */
	public final synchronized void setStatus(int newStatus) {
		status = newStatus;
		this.refresh();
	}
	
	public final void run() {
		long sleepTime = (mode == 2) ? 1000L : 300L;
		try {
			for (;;) {
				Thread.sleep(sleepTime);

				// Status 99 ends the loop after one of three outcomes.
				if (status == 99) {
					if (mode == 3) {
						// A successful mode 3 task switches to the application context and ends
						// the session.
						if (resultCode == 0) {
							display.setCurrent(WebClient.appContext);
							AppController.getInstance().closeSession();//结束本次会话
						} else {
							// Failure keeps the screen; with soft keys it adds retry and close
							// commands for commandAction().
							if (Platform.hasSoftKeys()) {
								retryCommand = new Command(StringTable.get(5),
										Command.OK, 0);
								addCommand(retryCommand);

								closeCommand = new Command(
										StringTable.get(8),
										Command.CANCEL, 0);
								addCommand(closeCommand);
							}							
							serviceRepaints();
						}
					} else {
						// Other modes show the final status one more tick, then leave only if this
						// screen is still current.
						this.refresh();
						Thread.sleep(sleepTime);
						if (equals(display.getCurrent()))
							display.setCurrent(WebClient.appContext);
					}
					break;
				}
				this.refresh();
			}
		} catch (Throwable ex) {
			// On any error it falls back to the application context, waiting 10 seconds first when
			// that is not yet set.
			try {
				if (WebClient.appContext != null) {
					display.setCurrent(WebClient.appContext);
				} else {
					Thread.sleep(10000L);
					display.setCurrent(WebClient.appContext);
				}
			} catch (Exception ignored) {
			}
		} finally {
			// Runs however the loop ends. After releaseResources() this screen cannot be drawn
			// again, so a failed mode 3 task, still shown for the user's choice, keeps them.
			client.showLastPage = true;
			if (!showsFailureActions())
				releaseResources();
			WebClient.instance.pageScreen = null;
		}
	}

	/**
	 * Small steps add while the total stays below 60; a step reaching 60 is taken as an absolute
	 * value and only raises progress. Example: 50 then 20 leaves 50; 10 then 70 gives 70. Paints
	 * at once instead of waiting for the next tick.
	 */
	public final void addProgress(int percent) {
		if (progress + percent < 60)
			progress += percent;
		else if (progress <= percent)
			progress = percent;
		repaint();
		serviceRepaints();
	}

	/**
	 * && binds tighter than ||, so this is online, mode 1, or mode 3 with resultCode other than 1.
	 */
	private boolean hasButton() {
		return online || mode == 1 || (mode == 3) && resultCode != 1;
	}
	
	private boolean showsFailureActions() {
		return mode == 3 && status == 99 && resultCode == 1;
	}
	
	private void releaseResources() {
		font = null;
		backCommand = null;
		spinnerFrames = null;
		largeIcon = null;
		smallIcon = null;
	}
}
