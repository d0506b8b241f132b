package app;

// An icon a Label shows beside its text
public interface Icon {
}
