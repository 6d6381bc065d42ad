/*
 * Runs one tick of a PeriodicTask, then either posts the task's tickRunnable again after step
 * milliseconds or, once running is false, stops it.
 */
package com.tencent.mapsdk.engine;

/**
 * 周期任务的定时执行体，运行中时按步长重复投递自身
 */
final class TickRunnable implements Runnable {
	private PeriodicTask animator;
	
	TickRunnable(PeriodicTask animator) {
		super();
		this.animator = animator;
	}

	@Override
	public final void run() {
		Logger.log("scale runing....");
		PeriodicTask.advance(this.animator);
        if(!this.animator.running) {
           this.animator.handler.removeCallbacks(this);
           this.animator.handler = null;
           this.animator.onStop();
        }
        else {
           // Posting before onTick measures the delay from this point rather than from the end of
           // onTick.
           this.animator.handler.postDelayed(this.animator.tickRunnable, this.animator.step);
           this.animator.onTick();
        }
	}
}
