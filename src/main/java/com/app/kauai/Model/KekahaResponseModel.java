package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast for Kekaha.
 */
public class KekahaResponseModel extends ForecastPeriodModel {
}
