package app;

// Gives an option's translation key
public interface LabelSource {
    String getLabel();
}
