package a.cn.uc.engine.model;

/**
 * Takes the updates that Message.apply hands over; the program's page view implements it.
 */
public interface TaskSink {

    /**
     * One update for the item at index: its state and code, and its value before and after.
     * Returns false when the update was not taken.
     */
    boolean onTask(int index, short state, int code, int oldValue, int newValue);
}
