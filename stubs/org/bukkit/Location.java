// Stand-in for the Bukkit API (stubs/): a plain server part that lets the plug-in run, not the real server.
package org.bukkit;

/**
 * A place in a world; the stand-in has no worlds, so it carries nothing.
 */
public class Location {
}
