package com.app.kauai.Model;

/**
 * One forecast period of the weather.gov forecast for Poipu.
 */
public class PoipuResponseModel extends ForecastPeriodModel {
}
