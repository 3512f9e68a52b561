package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast for Lihue.
 */
public class LihueResponseModel extends ForecastPeriodModel {
}
