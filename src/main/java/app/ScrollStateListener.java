/*
 * Callback pair for pushing a scroll index and an enabled state to a listener.
 */
package app;

public interface ScrollStateListener {
    public void setIndex(int index);

    public void setEnabled(boolean enabled);
}
