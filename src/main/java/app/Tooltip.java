package app;

// A tooltip a Label shows
public interface Tooltip {
}
