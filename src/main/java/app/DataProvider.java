package app;

// Hands out the mod's settings kept with the game options
public interface DataProvider {
    CosmeticOption provideData();
}
