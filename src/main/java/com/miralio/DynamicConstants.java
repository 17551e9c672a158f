package com.miralio;

/**
 * Build settings. Not final, so that the start and the tests can point them at this machine.
 */
public class DynamicConstants {

    /**
     * True in the stage (preview) build, which this is.
     */
    public static boolean MiraLio_Stage = true;

    /**
     * The content server's base address, ending in a slash.
     */
    public static String BASE_URL = "http://localhost:8080/";
}
