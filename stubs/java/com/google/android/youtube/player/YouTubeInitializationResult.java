// Stand-in for the YouTube Android Player API's initialization error; this stand-in never fails.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
