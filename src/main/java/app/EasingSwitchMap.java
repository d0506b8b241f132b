/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package app;

public class EasingSwitchMap {
}
