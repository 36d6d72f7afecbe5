/*
 * Runs the game loop on its own thread. Each pass first waits until the engine's frame interval
 * has elapsed, then, only while running, updates the engine and draws a frame scaled from game
 * units to screen pixels. Other threads change the status through pause, resumeGame and quit, and
 * the volatile field makes that change visible to the loop, which exits once it sees Quit.
 * setSurfaceSize must be called before drawing, or both scale factors are zero.
 */
package com.cylavo.talroVel;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameViewThread extends Thread {

	// 线程状态
	enum Status {
		Pause, Run, Quit
	}

	private SurfaceHolder surfaceHolder;
	GameEngine game;
	private volatile Status status = Status.Run;
	private Drawable renderer = new GameRenderer(this);
	private long lastFrameTime;
	/** 屏幕的宽度 */
	private int surfaceWidth;
	/** 屏幕的高度 */
	private int surfaceHeight;

	public GameViewThread(Context context, SurfaceHolder _holder, GameEngine _game, GameView view) {
		this.game = _game;
		this.surfaceHolder = _holder;
	}

	/**
	 * 设定屏幕的大小
	 * 
	 * @param _w
	 *            屏幕的宽度
	 * @param _h
	 *            屏幕的高度
	 */
	public void setSurfaceSize(int _w, int _h) {
		this.surfaceWidth = _w;
		this.surfaceHeight = _h;
	}

	/**
	 * 设置显示的场景内容
	 * 
	 */
	public void setGame(GameEngine game) {
		this.game = game;
	}

	/**
	 * 暂停
	 */
	public void pause() {
		this.status = Status.Pause;
	}

	/**
	 * 恢复
	 */
	public void resumeGame() {
		this.status = Status.Run;
	}

	/**
	 * 银幕停止
	 */
	public void quit() {
		this.status = Status.Quit;
	}

	/**
	 * 游戏状态是否为暂停
	 */
	public boolean isPaused() {
		return this.status == Status.Pause;
	}

	@Override
	public void run() {
		try {
			// While paused the loop still sleeps for each interval, so it idles rather than
			// spinning.
			while (this.status != Status.Quit) {
				// 限制帧数
				this.limitFrameRate();
				// 根据游戏状态处理
				switch (this.status) {
				case Run:
					// 更新模型
					this.game.update();
					// 绘制图像
					this.drawFrame(renderer);
					break;
				default:
					break;
				}
			}
		} catch (InterruptedException e) {
			// 输出堆栈信息
			e.printStackTrace();
		}
	}

	/**
	 * 绘制帧
	 * 
	 * 
	 */
	private void drawFrame(Drawable _r) {
		// 取得SurfaceHolder的画布
		Canvas c = null;
		try {
			c = surfaceHolder.lockCanvas();
			synchronized (this.surfaceHolder) {
				// The scale maps game width and height onto the surface; for example, a game 480
				// units wide on a 960-pixel surface gets a factor of 2.
				if (c != null) {
					// 将画布规格化
					c.scale((float) this.surfaceWidth / this.game.width,
							(float) this.surfaceHeight / this.game.height);

					// 绘制帧
					_r.draw(c);
				}
			}
		} finally {
			// 发送画完帧的消息
			if (c != null) {
				// Only a canvas that was actually locked is posted, and the finally block releases
				// it even if drawing throws.
				surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}

	/**
	 * 限制帧数
	 */
	private void limitFrameRate() throws InterruptedException {
		long currentTime = System.currentTimeMillis();
		// For example, with a 33 ms interval and the last frame 20 ms ago, it sleeps 13 ms and
		// records the time after waking; if 40 ms have passed, it does not sleep and records the
		// current time.
		if (currentTime - this.lastFrameTime < this.game.getFrameInterval()) {
			Thread.sleep(this.game.getFrameInterval()
					- (currentTime - this.lastFrameTime));
			this.lastFrameTime = System.currentTimeMillis();
		} else {
			this.lastFrameTime = currentTime;
		}
	}
}
