/*
 * Declares an empty class with no fields or methods.
 */
package me.mironex.core.hooks;

public class PAPI {
}
