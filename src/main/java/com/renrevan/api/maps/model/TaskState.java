package com.renrevan.api.maps.model;

/**
 * 显示切片任务的状态
 * 
 */
public final class TaskState{
    public static int MODE_START = 1;
    public static int MODE_RUNNING = 2;
    public static int MODE_PAUSED = 3;
    public static int MODE_STOPPED = 4;

	/**
	 * tag
	 */
	private final String tag;
	
	/**
	 * This task's unique numeric ID.
	 * 该任务的唯一的数字ID
	 */
	private final int id;

	/**
	 * Available retry count.
	 * 可用的重试次数
	 */
	private int retryCount = 3;

	/**
	 * Indicates the time limit.
	 * 指示时间限制
	 */
	private int timeout = 20;
	
	/**
	 * Indicates the priority level.
	 * 表示优先级
	 */
	private final int priority;
	
	/**
	 * Indicates whether the execution is allowed of this task.
	 * 指示是否允许这个任务的执行。
	 */
	private boolean enabled = true;
	
	/**
	 * @param priority
	 * @param tag
	 */
	public TaskState(int priority, String tag) {
		this.tag = tag;
		this.priority = priority;
		// Each construction takes the next ID from the shared counter.
		this.id = TaskState.nextId();
	}
	
	/**
	 * Resets the available retry count.
	 * 重试次数重置为3
	 */
	public final void resetRetryCount() {
		// Restores the same 3 as the field initializer.
		this.retryCount = 3;
	}
	
	/**
	 * Reduces the time limit for executing a task.
	 * 调整执行任务的时间限制 
	 */
	public final void shortenTimeout() {
		// Cuts the default of 20 down to 10; calling it again changes nothing.
		this.timeout = 10;
	}
	
	/**
	 * Whether the execution is allowed.
	 * 
	 * @param enabled
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	private static int sequence = 0;

	/**
	 * Generates the next unique task ID, wrapping back to 1 before Integer.MAX_VALUE.
	 * 生成任务的唯一ID
	 * 
	 * @return
	 */
	private synchronized static int nextId() {
		// Synchronized so that concurrent constructors never get the same value. IDs run 1 to
		// Integer.MAX_VALUE - 1, then wrap to 1, so they repeat after the wrap.
		if (++sequence == Integer.MAX_VALUE) {
			sequence = 1;
		}
		return sequence;
	}
}
