package app;

// The model an entity is drawn with, as EntityRenderData keeps it
public interface RenderModel {
}
