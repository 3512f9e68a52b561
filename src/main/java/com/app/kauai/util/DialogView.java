package com.app.kauai.util;

/**
 * The loading dialog of the weather screen. WeatherActivity holds one; no member is called.
 */
public class DialogView {
}
