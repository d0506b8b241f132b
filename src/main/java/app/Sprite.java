package app;

// A sprite a Label draws behind its text
public interface Sprite {
}
