package com.app.kauai.util;

/**
 * The session of the weather requests. WeatherURLFirstAsyncTask holds one; no member is called.
 */
public class SessionManager {
}
