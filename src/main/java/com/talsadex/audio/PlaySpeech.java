/*
 * Declares an empty class with no fields or methods.
 */
package com.talsadex.audio;

public class PlaySpeech {
}
