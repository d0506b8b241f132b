package app;

/**
 * Row and column counts, a lock flag and a scale. Scale has no setter.
 */
public interface BackpackSettings {

	int getRows();
	int getColumns();
	boolean isLocked();
	void setColumns(int value);
	void setRows(int value);
	void setLocked(boolean value);
	float getScale();
}
