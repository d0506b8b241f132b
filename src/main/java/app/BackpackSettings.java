package app;

/**
 * A widget's width and height, its active flag and its alpha. Alpha has no setter.
 */
public interface BackpackSettings {

	int getWidth();
	int getHeight();
	boolean isActive();
	void setHeight(int value);
	void setWidth(int value);
	void setActive(boolean value);
	float getAlpha();
}
