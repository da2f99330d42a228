/**
 * Callback that Notify calls with its client id, or the lock index, each time one of its timed
 * waits ends.
 */
public interface WaitNotify
{
    public void waitNotify(int id);
}
