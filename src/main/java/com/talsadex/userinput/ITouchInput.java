/*
 * Declares an interface with no methods or constants, so it adds no behavior.
 */
package com.talsadex.userinput;

public interface ITouchInput
{
}
