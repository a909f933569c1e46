package com.welrovan.os14.launcher.hideapps;

/** An app kept in the private folder, as its saved list holds it. */
public class App {
    /**
     * The component name as a string; null until it is set.
     */
    public String componentName;
}
