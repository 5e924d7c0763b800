/*
 * Static, so it outlives activities; App.reset clears it between tests.
 */
package app.bike.photo.frame.util;

import java.util.ArrayList;

/**
 * The saved pictures' paths, shared by the gallery and the full-screen viewer.
 */
public class SavedImages {
    public static ArrayList<String> paths = new ArrayList<>();
}
