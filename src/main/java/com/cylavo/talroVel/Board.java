/*
 * A scene panel that animates itself in and out in fixed 12-frame steps. Each update in Appear or
 * Disappear moves it to the next stored position, and after the last frame it runs the matching
 * end hook. When Appear ends, it also adds the queued items and switches to Stay. When Disappear
 * ends, it marks the board finished, which isFinished then reports.
 */
package com.cylavo.talroVel;

import java.util.LinkedList;
import java.util.ListIterator;

public class Board extends Scene {

	// 面板状态
	enum Status {
		Appear, Stay, Disappear
	}

	// 入场动画帧序列
	private float[] appearX, appearY;
	// 出场动画帧序列
	private float[] disappearX, disappearY;
	// 入场动画帧索引
	private int appearIndex;
	// 出场动画帧索引
	private int disappearIndex ;
	// 状态
	Status status;
	// 延迟添加的物品
	private LinkedList pendingItems = new LinkedList();
	
	private boolean finished;
	
	protected Board() {
		super(null, null, 0, 0, 0, 0);
	}
	
	@Override
	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * 每帧更新游戏逻辑
	 */
	@Override
	public void update() {
		// The position arrays for the current phase need at least 12 entries, because indices 0 to
		// 11 are read, one per update.
		switch (status) {
		case Appear:
			// 动画共12帧
			if (appearIndex < 12) {
                // 播放入场动画
				this.setPosition(appearX[appearIndex], appearY[appearIndex]);
				appearIndex++;
			} else {
				// 入场动画播放完毕
				// 1. 添加延迟添加的物品
				drainItems();
				// 2.运行入场结束事件
				onAppearEnd();
                // 3.切换到待机状态
				this.status = Status.Stay;
			} 
			break;
		case Disappear:
			if (disappearIndex < 12) {
                // 播放出场动画
				this.setPosition(disappearX[disappearIndex], disappearY[disappearIndex]);
				disappearIndex++;
			} else {
				// 出场动画播放结束
				// 1.运行出场结束事件
				onDisappearEnd();
				// 2. 结束出场
				finishDisappear();
			}
			break;
		default:
			break;
		}
		
		// The base scene update runs every frame whatever the status, so in Stay this is all that
		// happens.
		super.update();
	}
	
	protected void onAppearEnd() {
		
	}
	
	protected void onDisappearEnd() {
		
	}
	
	public void finishDisappear() {
		this.finished = true;
	}
	
	/**
	 * Adds each queued item through addItem in queue order, then empties the queue so no item is
	 * added twice.
	 */
	private void drainItems() {
		ListIterator iter = pendingItems.listIterator();
		while (iter.hasNext()) {
			BoardItem item = (BoardItem)iter.next();
			this.addItem(item);
		}
		pendingItems.clear();
	}
	
}
