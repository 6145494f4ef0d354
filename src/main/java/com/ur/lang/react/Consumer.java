/*
 * A callback taking one value; Recipe sends each published value to one.
 */
package com.ur.lang.react;

public interface Consumer<T>
{
   void accept(T value);
}
