// Stand-in for Paper's org.bukkit.scheduler.BukkitTask: a task waiting for its tick.
package org.bukkit.scheduler;

/**
 * A class here; in Paper BukkitTask is an interface with cancel().
 */
public class BukkitTask {

    final int taskId;
    final Runnable runnable;
    final long period;
    long nextTick;

    BukkitTask(int taskId, Runnable runnable, long nextTick, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() { return taskId; }
}
