package com.ur.polyscope.scriptwriter;

/**
 * Writes the program's script when it plays; play listeners are handed it.
 */
public class ScriptWriter
{
}
